/*
 * Generates a CLion project in a test by running a generator through its settings step without
 * showing a real wizard. createNewProject makes the target directory and installs the given test
 * dialog handler. It then builds the step around the generator and generates the project on the
 * EDT from the default project. The caller's assertions run on the result, and afterwards the
 * previous dialog handler is restored and the project is closed unsaved.
 */
package com.jetbrains.cidr.cpp.cmake.projectWizard

import com.intellij.clion.ide.core.projectWizard.CLionProjectSettingsStep
import com.intellij.ide.util.projectWizard.AbstractNewProjectStep
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.TestDialog
import com.intellij.openapi.ui.TestDialogManager
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.DirectoryProjectGenerator
import com.intellij.testFramework.PlatformTestUtil
import com.intellij.util.io.createDirectories
import com.jetbrains.cidr.cpp.cmake.projectWizard.generators.CLionProjectGenerator
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.jupiter.api.assertNotNull
import org.jetbrains.annotations.TestOnly

@TestOnly
abstract class CLionProjectWizardTestCase<T> {
  private class TestCLionProjectSettingsStep<T>(generator: DirectoryProjectGenerator<T>, callback: AbstractNewProjectStep.AbstractCallback<T>) : CLionProjectSettingsStep<T>(generator, callback) {
    init {
      // Assigns a fresh location field when the step is built, before createNewProject sets its
      // location.
      myLocationField = TextFieldWithBrowseButton()
    }
  }

  suspend fun <Generator> createNewProject(projectPath: Path,
                                           userProjectName: String,
                                           projectGenerator: Generator,
                                           checkingAssertsConsumer: (Project) -> Unit,
                                           testDialog: TestDialog)
  where Generator : CLionProjectGenerator<T> {
    val projectDir = getOrCreateProjectDir(projectPath, userProjectName)
    var oldValue: TestDialog? = null
    var createdProject: Project? = null
    try {
      // Keeps the handler that was installed before, so the finally block can put it back.
      oldValue = TestDialogManager.setTestDialog(testDialog)
      val callback = AbstractNewProjectStep.AbstractCallback<T>()
      // Settings come from the generator's lazy peer and are passed unchanged to
      // doGenerateProject.
      val projectSettings = projectGenerator.createLazyPeer().value.settings

      val projectSettingsStep = TestCLionProjectSettingsStep(projectGenerator, callback)
      projectSettingsStep.setLocation(projectDir.toString())

      val defaultProject = ProjectManager.getInstance().getDefaultProject()
      val generator = projectSettingsStep.getProjectGenerator()
      withContext(Dispatchers.EDT) {
        createdProject = AbstractNewProjectStep.doGenerateProject(defaultProject, projectSettingsStep.getProjectLocation(), generator, projectSettings)
      }
      // A null project fails here, before the caller's assertions run.
      assertNotNull(createdProject)
      checkingAssertsConsumer(createdProject)
    }
    finally {
      // A null oldValue means setTestDialog was never reached, so nothing is restored.
      if (oldValue != null) {
        TestDialogManager.setTestDialog(oldValue)
      }
      // Runs even when generation or an assertion throws, so no created project stays open.
      createdProject?.let { PlatformTestUtil.forceCloseProjectWithoutSaving(it) }
    }
  }

  protected fun getOrCreateProjectDir(projectPath: Path, userProjectName: String): Path {
    // The user-supplied name is sanitized before it becomes the last path segment under
    // projectPath.
    val path: Path = projectPath.resolve(FileUtil.sanitizeFileName(userProjectName))
    return path.createDirectories()
  }
}
