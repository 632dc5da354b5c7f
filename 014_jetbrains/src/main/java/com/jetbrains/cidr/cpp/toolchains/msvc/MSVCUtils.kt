/*
 * Finds a Visual Studio installation and a Windows 10 SDK under fixed install paths, and reads the
 * MSBuild version of the test MSVC toolchain. findMSVCToolchain walks the Visual Studio roots in
 * list order and pairs each versioned MSVC tools directory with the first complete Windows Kit
 * that findWindowsKitDirectory accepts. An exception inside one root is logged and the next root
 * is tried. Only when every root fails does it throw.
 */
package com.jetbrains.cidr.cpp.toolchains.msvc

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Version
import com.jetbrains.cidr.cpp.CPPTestUtil
import com.jetbrains.cidr.cpp.toolchains.MSVC
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import java.nio.file.Files
import java.nio.file.Path
import java.util.Comparator
import kotlin.io.path.exists
import kotlin.io.path.isDirectory

/**
 * Checked in this order, so the 2022 editions win over the 2019 ones when both are installed.
 */
val VS_BASE_PATHS = listOf(
  "C:/Program Files/Microsoft Visual Studio/2022/Community",
  "C:/Program Files/Microsoft Visual Studio/2022/Professional",
  "C:/Program Files/Microsoft Visual Studio/2022/Enterprise",
  "C:/Program Files (x86)/Microsoft Visual Studio/2019/Community",
  "C:/Program Files (x86)/Microsoft Visual Studio/2019/Professional",
  "C:/Program Files (x86)/Microsoft Visual Studio/2019/Enterprise",
)

/**
 * Prepares a vcvars-based build environment for the test MSVC and looks up the MSBuild version
 * from its PATH through the cached service. It throws NullPointerException if no test MSVC is set
 * or PATH is absent.
 */
fun getTestMSBuildVersion(): Version? {
  val msvc = MSVC(CPPTestUtil.getTestMSVC()!!.home).also { it.useVcVars = true }
  val cmd = GeneralCommandLine()
  msvc.prepareEnvironment(cmd, CidrToolEnvironment.PrepareFor.BUILD, emptyList())
  val path = cmd.environment["PATH"]!!
  return service<MSBuildVersionCache>().getMSBuildVersion(path)
}

internal val WINDOWS_KIT_BASE_PATHS = listOf(
  "C:/Program Files (x86)/Windows Kits/10/Include",
  "C:/Program Files/Windows Kits/10/Include",
)
fun findMSVCToolchain(logger: Logger) : MSVCToolchain {
  VS_BASE_PATHS.forEach { vsBasePathString ->
    val vsBasePath = Path.of(vsBasePathString)
    if (!vsBasePath.exists()) return@forEach
    try {
      val foundVCToolsMSVC = vsBasePath.resolve("VC/Tools/MSVC")
      if (!foundVCToolsMSVC.exists()) return@forEach

      // Reverse name order puts the lexically highest version folder first, and that folder is
      // tried first.
      Files.list(foundVCToolsMSVC).use { stream -> stream
        .filter { it.isDirectory() }
        .sorted(Comparator.reverseOrder())
        .toList() }
        .forEach {
          if (!it.exists()) return@forEach
          // The kit search does not depend on the MSVC folder, so without a kit every folder in
          // this root is skipped.
          val windowsKitDirectory = findWindowsKitDirectory(WINDOWS_KIT_BASE_PATHS, logger) ?: return@forEach
          // This non-local return ends both loops at the first match. The Visual Studio root
          // itself is stored as vcTools.
          return MSVCToolchain(it, windowsKitDirectory, vsBasePath)
        }
    }
    catch (e: Exception) {
      logger.info("Failed to find MSVC toolchain in $vsBasePathString. Will try next path.", e)
    }
  }
  error("Could not find MSVC toolchain")
}

fun findWindowsKitDirectory(windowsKitBasePaths: List<String>, logger: Logger): Path? {
  windowsKitBasePaths.forEach { windowsKitBase ->
    val windowsKitBaseDirectory = Path.of(windowsKitBase)
    if (!windowsKitBaseDirectory.exists()) return@forEach
    try {
      Files.list(windowsKitBaseDirectory).use { stream -> stream
        .filter { it.isDirectory() && it.fileName.toString().startsWith("10.0.") }
        .sorted(Comparator.reverseOrder())
        .toList() }
        .forEach {
          val ucrt = it.resolve("ucrt")
          val shared = it.resolve("shared")
          val um = it.resolve("um")
          // A version folder counts only if its ucrt, shared and um subfolders all exist.
          if (ucrt.exists() && shared.exists() && um.exists()) return it
        }
    }
    catch (e: Exception) {
      logger.info("Failed to find Windows Kit in $windowsKitBase. Will try next path.", e)
    }

  }
  // Null means no base path held a complete kit.
  return null
}
