/*
 * Supplies console filters for cl6x compiler output: a single Cl6xCompilerConsoleFilter using the
 * global editor colour scheme, or an empty array when the registry key cidr.compiler.support.cl6x
 * is switched off (true is its fallback value).
 */
package com.intellij.clion.embedded.cl6x

import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry

class Cl6xCompilerConsoleFilterProvider: ConsoleFilterProvider {
  override fun getDefaultFilters(project: Project): Array<out Filter?> =
    if (Registry.`is`("cidr.compiler.support.cl6x", true)) arrayOf(Cl6xCompilerConsoleFilter(project, EditorColorsManager.getInstance().globalScheme)) else emptyArray()
}
