package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspaceManager
import com.jetbrains.cidr.project.workspace.CidrWorkspaceState
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CMakeWorkspaceWaitersTest {
  private fun project(dir: Path) = object : Project {
    override fun getName() = dir.fileName.toString()
    override fun getBasePath() = dir.toString()
  }

  @Test
  fun reloadJobRunsCMakeAndWakesTheWaiters(@TempDir dir: Path) {
    Files.writeString(dir.resolve("CMakeLists.txt"),
                      "cmake_minimum_required(VERSION 3.10)\nproject(demo NONE)\nmessage(SEND_ERROR \"broken\")\n")
    val out = Main.run("cmake-reload", dir.toString()).toString()
    assertTrue(out.contains("waiter: initialized") && out.contains("waiter: ready"), out)
    assertTrue(out.contains("[0] ERROR: CMake Error at CMakeLists.txt:3 (message):"), out)
    assertTrue(out.contains("module name: ${dir.fileName}.CMake"), out)
    assertTrue(out.contains("settings profiles load contributor: done"), out)
    val base = dir.toAbsolutePath().normalize()
    assertTrue(out.contains("CMake file locations: project base $base, source directory of CMakeLists.txt $base"), out)
    assertTrue(out.contains("event: error"), out)
  }

  @Test
  fun readyWaiterWaitsForTheLoadedStateOfACMakeWorkspaceOnly(@TempDir dir: Path) {
    val project = project(dir)
    val workspace = CMakeWorkspace.getInstance(project)
    val manager = CidrWorkspaceManager.getInstance(project)
    val calls = ArrayList<String>()
    project.runAfterCMakeInitialized(workspace) { calls.add("initialized") }
    project.runAfterCMakeWorkspaceIsReady(workspace) { calls.add("ready") }
    manager.updateState(object : CidrWorkspace(project) {}, CidrWorkspaceState.Loaded)
    assertEquals(emptyList<String>(), calls)
    manager.updateState(workspace, CidrWorkspaceState.Initialized)
    assertEquals(listOf("initialized"), calls)
    manager.updateState(workspace, CidrWorkspaceState.Loaded)
    assertEquals(listOf("initialized", "ready"), calls)
    project.runAfterCMakeWorkspaceIsReady(workspace) { calls.add("ready at once") }
    assertEquals("ready at once", calls.last())
  }
}
