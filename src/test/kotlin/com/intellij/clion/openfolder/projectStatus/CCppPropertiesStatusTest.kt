package com.intellij.clion.openfolder.projectStatus

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.workspace.OCWorkspaceImpl
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class CCppPropertiesStatusTest {
  @TempDir
  lateinit var dir: File

  @Test
  fun jobOffersCreateThenWarnsAndOffersEdit() {
    File(dir, "a.cpp").writeText("")
    val created = host.Main.run("ccpp-status", dir.path, "a.cpp", "--fix") as String
    assertEquals("widget: none\nnotification: none\nfixes: Create c_cpp_properties.json\n" +
                 "opened ${dir.path}/.idea/c_cpp_properties.json: 15 lines", created)
    assertTrue((host.Main.run("ccpp-status", dir.path, "a.cpp") as String).endsWith("fixes: Edit .idea/c_cpp_properties.json"))
  }

  @Test
  fun noStatusForFilesTheProjectAlreadyCompilesOrWhenABuildWorkspaceIsUp() {
    File(dir, "CppProperties.json").writeText("{}")
    val project = object : Project {
      override fun getName() = "p"
      override fun getBasePath() = dir.path
    }
    fun file(name: String): VirtualFile = LocalFileSystem.getInstance().findFileByPath(File(dir, name).apply { writeText("") }.path)!!
    val provider = CCppPropertiesStatusAndFixesProvider()
    assertEquals("The project is not configured: code insight uses CppProperties.json",
                 runBlocking { provider.computeWidgetStatus(project, file("b.h")) }!!.text)
    val model = OCWorkspaceImpl.getInstanceImpl(project).getModifiableModel("build", true)
    model.addConfiguration("d", "Debug", null).addSource(file("b.h"), OCLanguageKind.CPP)
    model.commit()
    assertNull(runBlocking { provider.computeWidgetStatus(project, file("b.h")) })
    project.putUserData(CidrWorkspace.INITIALIZED, listOf(object : CidrWorkspace() {}))
    assertEquals(emptyList<Any>(), runBlocking { provider.collectFixes(project, file("c.cpp"), { null }) })
  }
}
