package com.jetbrains.project.projectStatus

import com.intellij.clion.projectStatus.popup.ProjectFixesProvider
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.opentest4j.AssertionFailedError

class ProjectFixesProviderTestUtilsTest {
  private val project = object : Project {
    override fun getName() = "p"
    override fun getBasePath() = "/p"
  }

  /** Offers "Open NAME" for the file in the context and a "More" group, none without a file. */
  private val provider = object : ProjectFixesProvider {
    override suspend fun collectFixes(project: Project, file: VirtualFile?, dataContext: DataContext): List<AnAction> {
      if (file == null) return emptyList()
      val open = object : AnAction() {
        override fun actionPerformed(e: AnActionEvent) {}
        override fun update(e: AnActionEvent) {
          e.presentation.text = "Open " + e.getData(CommonDataKeys.VIRTUAL_FILE_ARRAY)!!.single().name
        }
      }
      val more = object : ActionGroup("More") {
        override fun getChildren(e: AnActionEvent?): Array<AnAction> = arrayOf(open)
      }
      return listOf(open, more)
    }
  }

  @Test
  fun `fixes are compared by the text their update sets, groups by their children`() {
    val file = VirtualFile(Path.of("/p/a.cpp"))
    doTest(provider, file, project, ActionGroupMock(null, listOf(ActionMock("Open a.cpp"), ActionGroupMock("More", listOf(ActionMock("Open a.cpp"))))))
    doTest(provider, null, project, null)
    assertThrows<AssertionFailedError> { doTest(provider, file, project, ActionGroupMock(null, listOf(ActionMock("Open b.cpp"), ActionMock("More")))) }
    assertThrows<AssertionFailedError> { doTest(provider, file, project, null) }
  }
}
