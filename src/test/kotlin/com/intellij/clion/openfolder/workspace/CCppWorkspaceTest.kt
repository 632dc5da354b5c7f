package com.intellij.clion.openfolder.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectServices
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.intellij.platform.backend.workspace.WorkspaceModel
import com.jetbrains.cidr.lang.workspace.OCWorkspace
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class CCppWorkspaceTest {
  @TempDir
  lateinit var dir: File

  private fun properties(path: String, name: String, merge: Boolean) = File(dir, path).apply {
    parentFile.mkdirs()
    writeText("""{"configurations": [{"name": "$name", "includePath": ["inc"], "mergeConfigurations": $merge}], "version": 4}""")
  }

  private fun project() = object : Project {
    override fun getName() = "p"
    override fun getBasePath() = dir.path
  }

  private fun started(project: Project) = project.getService(CCppPropertiesService::class.java).also {
    it.start()
    ProjectServices.awaitBackgroundTasks(project)
  }

  @Test
  fun jobMergesIncludesIntoBuildConfigurationsAndChoosesTheSelectedOnesVariant() {
    properties(".idea/c_cpp_properties.json", "Mine", true)
    File(dir, "a.cpp").writeText("")
    val out = host.Main.run("ccpp-workspace", dir.path, "Debug=a.cpp", "Release") as String
    assertTrue(out.contains("configuration Debug+Mine (CCppProperties::Mine::build:Debug)\n  CPP includes [${dir.path}, inc]\n" +
                            "  a.cpp CPP includes [${dir.path}, inc]\nconfiguration Release+Mine"), out)
    assertTrue(out.endsWith("chosen for the selected run configuration: Debug+Mine"), out)
  }

  @Test
  fun configurationWithoutMergeAddsNoResolveConfigurationAndNoFileNoEntity() {
    val project = project()
    started(project)
    assertNull(WorkspaceModel.getInstance(project).getCCppWorkspaceEntity())
    properties("c_cpp_properties.json", "Plain", false)
    val other = project()
    started(other)
    assertEquals(listOf("Plain"), WorkspaceModel.getInstance(other).getCCppWorkspaceEntity()!!.configurations.map { it.name })
    assertTrue(OCWorkspace.getInstance(other).getConfigurations(CCppPropertiesService.MODEL_KEY).isEmpty())
  }

  @Test
  fun fileChangeUpdatesTheEntityOnlyForASupportedLocation() {
    val file = properties(".vscode/c_cpp_properties.json", "One", false)
    val project = project()
    started(project)
    val bus = project.messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES_BG)
    val elsewhere = properties("sub/c_cpp_properties.json", "Two", false)
    file.writeText(elsewhere.readText())
    bus.after(mutableListOf(VFileEvent(LocalFileSystem.getInstance().findFileByPath(elsewhere.path))))
    ProjectServices.awaitBackgroundTasks(project)
    assertEquals("One", WorkspaceModel.getInstance(project).getCCppWorkspaceEntity()!!.configurations.single().name)
    bus.after(mutableListOf(VFileEvent(LocalFileSystem.getInstance().findFileByPath(file.path))))
    ProjectServices.awaitBackgroundTasks(project)
    assertEquals("Two", WorkspaceModel.getInstance(project).getCCppWorkspaceEntity()!!.configurations.single().name)
  }
}
