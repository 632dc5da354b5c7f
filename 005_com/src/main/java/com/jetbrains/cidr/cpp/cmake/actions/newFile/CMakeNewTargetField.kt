/*
 * Supplies the CMake-specific parts of the new-target input that the base target field drives: the
 * list of target kinds, a file chooser limited to CMake files the workspace already depends on, a
 * name validator, and factories for call sites and placeholder targets. The typed name and the set
 * of existing names come from graph properties shared with the base class.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.fileChooser.FileChooserDescriptor
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.observable.properties.GraphProperty
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.psi.PsiFile
import com.intellij.psi.SmartPointerManager
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.CallSite
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.NewTargetFieldBase
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cmake.CMakeListsFileType
import java.util.function.Supplier
import javax.swing.JComponent
import kotlin.text.Regex

internal class CMakeNewTargetField(
  project: Project,
  defaultPsiFile: PsiFile,
  focusedTarget: GraphProperty<CMakeNewFileTarget?>,
  targets: GraphProperty<List<CMakeNewFileTarget>>,
  existingTargetNames: GraphProperty<Set<String>>,
  selectedTargets: GraphProperty<List<CMakeNewFileTarget>>,
  addTarget: GraphProperty<Boolean>,
) : NewTargetFieldBase<CMakeNewFileTarget, CMakeTargetType>(project, defaultPsiFile, focusedTarget, targets, existingTargetNames, selectedTargets,
                                                            addTarget) {

  override val allTargetTypes: List<CMakeTargetType>
    get() = CMakeTargetType.entries

  override val descriptor: FileChooserDescriptor
    get() {
      // The chooser offers one non-jar file. The filter keeps a file only if its name is a CMake
      // file name and its path equals one of the workspace's CMake dependency files, so CMake
      // files the workspace does not list are hidden.
      return FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor()
        .withTitle(CMakeBundle.message("cmake.addFileToProject.newTargets.action.chooser.title"))
        .withDescription(CMakeBundle.message("cmake.addFileToProject.newTargets.action.chooser.description"))
        .withExtensionFilter(CMakeBundle.message("cmake.addFileToProject.newTargets.action.chooser.filter"), *CMakeListsFileType.getAllExtensions())
        .withFileFilter { e ->
          CMakeListsFileType.isCMakeFileByName(e.name) &&
          CMakeWorkspace.getInstance(project).getCMakeDependencyFiles().any { it.toPath() == e.toNioPath() }
        }
    }

  /**
   * The command element from createCopyAndGetCommand is held through a smart pointer, so the
   * placeholder target can still reach it after PSI edits.
   */
  override fun createFakeFileTarget(targetName: String, type: CMakeTargetType, callSite: CallSite): CMakeNewFileTarget =
    CMakeNewFileNewTarget(
      SmartPointerManager.getInstance(project).createSmartPsiElementPointer(createCopyAndGetCommand(type, callSite, targetName)),
      targetName,
      type,
      callSite,
    )


  /**
   * A valid name is one or more letters, digits, dots, plus signs, underscores or hyphens. For
   * example, "core-1.0" passes, while "my lib" fails because of the space.
   */
  private val validator: Regex = "[a-zA-Z0-9.+_-]+".toRegex()

  override fun createValidate(targetName: JComponent): Supplier<ValidationInfo?> =
    Supplier {
      // An empty name skips the format check but is still compared against existingTargetNames.
      // Returning null from the supplier means the name is valid.
      if (currentName.get().isNotEmpty() && !validator.matches(currentName.get())) {
        return@Supplier ValidationInfo(CMakeBundle.message("cmake.addFileToProject.newTargets.invalidName"), targetName)
      }
      if (existingTargetNames.get().contains(currentName.get())) {
        return@Supplier ValidationInfo(CMakeBundle.message("cmake.addFileToProject.newTargets.duplicatingName", currentName.get()), targetName)
      }
      return@Supplier null
    }

  override fun createCallSite(file: PsiFile, line: Int): CallSite = CMakeCallSite(file, line)
}
