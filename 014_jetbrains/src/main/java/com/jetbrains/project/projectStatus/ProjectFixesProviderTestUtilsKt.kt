/*
 * Test helpers that run a ProjectFixesProvider against a data context holding the project and the
 * opened file. They then compare the returned actions with an expected ActionGroupMock tree by
 * recursing through nested groups, checking child counts and, for leaf actions, the text each
 * action sets in update().
 */
package com.jetbrains.project.projectStatus

import com.intellij.clion.projectStatus.popup.ProjectFixesProvider
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.application.readAction
import com.intellij.openapi.progress.runBlockingMaybeCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.assertInstanceOf
import org.junit.jupiter.api.assertNotNull
import org.junit.jupiter.api.assertNull

fun doTest(provider: ProjectFixesProvider, openedFile: VirtualFile?, project: Project, expectedFixes: ActionGroupMock?) {
  // Uses the context builder unchanged.
  doTest(provider, openedFile, project, expectedFixes) { it }
}

fun doTest(provider: ProjectFixesProvider, openedFile: VirtualFile?, project: Project, expectedFixes: ActionGroupMock?, ctxBuilder: (SimpleDataContext.Builder) -> SimpleDataContext.Builder) {
  // The caller's builder runs first, then the file array and project are added; with no opened
  // file the file-array entry is null.
  val ctx = ctxBuilder(SimpleDataContext.builder())
    .add(CommonDataKeys.VIRTUAL_FILE_ARRAY, if (openedFile == null) null else arrayOf(openedFile))
    .add(CommonDataKeys.PROJECT, project)
    .build()
  val collectedFixes = runBlockingMaybeCancellable { provider.collectFixes(project, openedFile, ctx) }
  // Both a null and an empty result become null, so an expectation of null accepts either.
  val actual = if (collectedFixes.isNullOrEmpty()) null else object : ActionGroup() {
    override fun getChildren(e: AnActionEvent?): Array<out AnAction> = collectedFixes.toTypedArray()
  }
  assertFixes(expectedFixes, actual, ctx)
}

private fun assertFixes(expectedFixes: ActionGroupMock?, actualFixes: ActionGroup?, ctx: DataContext) {
  if (expectedFixes == null) {
    assertNull(actualFixes)
    return
  }
  assertNotNull(actualFixes)
  assertEquals(expectedFixes.text, actualFixes.templateText)

  val expectedChildren = expectedFixes.actions
  val actualChildren = actualFixes.getChildren(null)
  // Sizes are checked first because zip would silently drop the extra children of the longer list.
  assertEquals(expectedChildren.size, actualChildren.size)

  expectedChildren.zip(actualChildren).forEach { (expected, actual) ->
    if (expected is ActionGroupMock) {
      assertInstanceOf<ActionGroup>(actual)
      // Nested groups are compared recursively with the same context.
      assertFixes(expected, actual, ctx)
      return@forEach
    }
    // An expected leaf must not match a group.
    assertTrue(actual !is ActionGroup)
    // Cloning the template presentation lets update() change the event's copy and leave the
    // action's template untouched.
    val event = AnActionEvent.createFromDataContext("unknown", actual.templatePresentation.clone(), ctx)
    // update the action under a read lock, then take the text it set
    val text = runBlockingMaybeCancellable {
      readAction { actual.update(event) }
      event.presentation.text
    }
    assertEquals(expected.text, text)
  }
}
