/*
 * Decides the C/C++ language kind of a file for the shared language machinery. A PSI file goes
 * through the resolve configuration chosen by RadResolveConfigurationProvider.Util. The kind that
 * configuration declares for the file is used first; otherwise the file name is matched against
 * the configuration's enabled kinds. A bare name is mapped by its extension alone.
 */
package com.intellij.clion.radler.core.projectmodel

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.OCFileTypeHelpers
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.workspace.OCLanguageKindCalculatorBase
import com.jetbrains.cidr.lang.workspace.OCLanguageKindCalculatorHelper
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration

class RadLanguageKindCalculatorHelper : OCLanguageKindCalculatorHelper {
  override fun getLanguageByPsiFile(file: PsiFile): OCLanguageKind =
    calculateLanguageKind(file)

  /**
   * Always null, so callers never get a per-file language override from this helper.
   */
  override fun getSpecifiedLanguage(project: Project, file: VirtualFile): OCLanguageKind? = null

  /**
   * Don't use resolve configuration here.
   */
  override fun getLanguageByExtension(project: Project, name: String): OCLanguageKind? =
    OCFileTypeHelpers.getLanguageKind(name)

  /**
   * Calculates the language kind from the resolve configuration of the file.
   */
  private fun calculateLanguageKind(file: PsiFile): OCLanguageKind {
    // Throws a NullPointerException when the PSI file has no backing virtual file.
    val virtualFile = file.virtualFile!!
    val util = RadResolveConfigurationProvider.Util
    val project = file.project
    val resolveConfiguration = util.getResolveConfigurationOrFallback(project, virtualFile)
    return calculateLanguageKind(resolveConfiguration, virtualFile)
  }

  private fun calculateLanguageKind(resolveConfiguration: OCResolveConfiguration?, virtualFile: VirtualFile): OCLanguageKind {
    // With a null configuration this is null, and findLanguageKind gets null as the enabled kinds,
    // leaving only the file name to decide.
    val languageKind = resolveConfiguration?.getDeclaredLanguageKind(virtualFile)
    if (languageKind != null) {
      return languageKind
    }

    return OCLanguageKindCalculatorBase.findLanguageKind(resolveConfiguration?.enabledLanguageKinds, virtualFile.name, false)
  }
}
