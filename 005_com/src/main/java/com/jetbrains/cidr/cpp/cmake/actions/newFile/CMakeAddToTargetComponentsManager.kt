/*
 * Supplies the CMake versions of the two UI pieces that the generic add-to-target manager asks
 * for: a preview text field and a field for declaring a new target. Both are built from the
 * project given to each factory method.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile

import com.intellij.openapi.observable.properties.GraphProperty
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.AddToTargetComponentsManagerBase
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.NewTargetFieldBase
import com.jetbrains.cidr.cpp.cmake.actions.newFile.base.PreviewTextFieldBase

class CMakeAddToTargetComponentsManager(
  project: Project
) : AddToTargetComponentsManagerBase<CMakeNewFileTarget, CMakeTargetType>(project) {

  override fun createPreviewTextFieldComponentInternal(project: Project): PreviewTextFieldBase<CMakeNewFileTarget> =
    CMakePreviewTextField(project)

  override fun createAddTargetComponentInternal(project: Project,
                                                defaultPsiFile: PsiFile,
                                                focusedTarget: GraphProperty<CMakeNewFileTarget?>,
                                                targets: GraphProperty<List<CMakeNewFileTarget>>,
                                                existingTargetNames: GraphProperty<Set<String>>,
                                                selectedTargets: GraphProperty<List<CMakeNewFileTarget>>,
                                                addTarget: GraphProperty<Boolean>): NewTargetFieldBase<CMakeNewFileTarget, CMakeTargetType> {
    // Passes each graph property through unchanged, so the new-target field reads and updates the
    // same focused target, target list, taken names, selection and add-target flag as the caller.
    return CMakeNewTargetField(project, defaultPsiFile,
                               focusedTarget,
                               targets, existingTargetNames,
                               selectedTargets, addTarget);
  }

}
