/*
 * Describes a Docker host that runs on the local machine, so host paths are identical to local
 * ones. The temporary, cache and pretty-printer directories are all resolved lazily on first
 * access. On macOS, the bundled GDB STL and Qt pretty printers are copied into a temp directory
 * under ".clion-pretty-printers" before mounting. Elsewhere the bundled directories are mounted as
 * they are.
 */
package com.jetbrains.cidr.cpp.toolchains.docker.host

import com.intellij.docker.remote.DockerContainerSettings
import com.intellij.docker.remote.DockerCredentialsHolder
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.util.SystemInfo
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.util.registry.Registry
import com.intellij.util.PathMapper
import com.jetbrains.cidr.cpp.toolchains.docker.CidrDockerOptions
import com.jetbrains.cidr.cpp.toolchains.docker.CidrDockerUtil
import com.jetbrains.cidr.cpp.toolchains.docker.DockerHelper
import com.jetbrains.cidr.cpp.toolchains.docker.suggestDockerCacheDirectory
import com.jetbrains.cidr.execution.debugger.CidrDebuggerPathManager
import com.jetbrains.cidr.system.LocalHost
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.io.path.exists

class DockerHostLocal(
  credentialsHolder: DockerCredentialsHolder,
  containerSettings: DockerContainerSettings?,
  projectDir: File?,
  cidrDockerOptions: CidrDockerOptions
) : DockerHostBase<LocalHost>(credentialsHolder, containerSettings, projectDir, cidrDockerOptions, LocalHost.INSTANCE) {
  override val hostTemporaryDirectory: Path by lazy {
    // The "clion.docker.use.system.tmp" registry flag chooses the IDE temp path over the general
    // temp directory.
    val tmpLocation = if (Registry.`is`("clion.docker.use.system.tmp")) PathManager.getTempPath() else FileUtil.getTempDirectory()
    // The directory is created as soon as it is first resolved, so callers can write into it right
    // away.
    CidrDockerUtil.suggestPath(Path.of(tmpLocation).resolve("clion_docker_tmp"), credentialsHolder).also {
      FileUtil.createDirectory(it.toFile())
    }
  }
  override val cacheDirectory: File by lazy { suggestDockerCacheDirectory(PathManager.getSystemDir(), credentialsHolder).toFile() }
  /**
   * dockerMapper on its own serves as the complete mapping, because no extra host-side mapping
   * layer is needed.
   */
  override val totalMapper: PathMapper by lazy { dockerMapper }

  override val hostStlPrettyPrintersDirectory: Path by lazy { CidrDebuggerPathManager.getBundledGDBSTLPrettyPrinters().toPath() }
  override val hostStlPrettyPrintersDirectoryToMount: Path by lazy { getPrintersPathToMount(hostStlPrettyPrintersDirectory, "gdb") }

  override val hostQtPrettyPrintersDirectory: Path by lazy { CidrDebuggerPathManager.getBundledQtPrinters().toPath() }
  override val hostQtPrettyPrintersDirectoryToMount: Path by lazy { getPrintersPathToMount(hostQtPrettyPrintersDirectory, "qt") }

  /**
   * The host and local file systems are the same, so the path is returned unchanged.
   */
  override fun convertToHostPath(localPath: String): String = localPath

  override fun setupPrettyPrinters() {
    setupPrettyPrinters(hostStlPrettyPrintersDirectory, hostStlPrettyPrintersDirectoryToMount)
    setupPrettyPrinters(hostQtPrettyPrintersDirectory, hostQtPrettyPrintersDirectoryToMount)
  }

  private fun getPrintersPathToMount(printersPath: Path, tmpDirName: String): Path =
    if (useTemporaryDirectoryForPrettyPrinters)
      Path.of(FileUtil.getTempDirectory()).resolve(".clion-pretty-printers").resolve(tmpDirName)
    else
      printersPath

  private fun setupPrettyPrinters(bundledPrintersPath: Path, printersPathToMount: Path) {
    // When the mount path is the bundled directory itself, as on non-macOS systems, there is
    // nothing to copy.
    if (bundledPrintersPath == printersPathToMount) return

    val dockerService = DockerHelper.getInstance()
    // Locking on the shared DockerHelper instance keeps concurrent setups from interleaving
    // deletes and copies in the same temp directory.
    synchronized(dockerService) {
      // clear the previous copy, keeping the mount directory itself
      if (printersPathToMount.exists()) {
        // A walk of depth 1 yields the directory itself plus its direct children, and the root is
        // skipped so that only its contents get deleted.
        Files.walk(printersPathToMount, 1).use { paths -> paths.forEach { if (it != printersPathToMount) FileUtil.deleteRecursively(it) } }
      }
      FileUtil.copyDir(bundledPrintersPath.toFile(), printersPathToMount.toFile())
    }
  }

  /**
   * Each path segment is converted to its local form separately before the segments are joined.
   */
  override fun getPath(first: String, vararg more: String): Path =
    Paths.get(pathMapper.convertToLocal(first), *more.map { pathMapper.convertToLocal(it) }.toTypedArray())

  /**
   * The host is identified by the credentials' account name and image name.
   */
  override fun getHostId(): String = "Docker null ${credentialsHolder.accountName}-${credentialsHolder.imageName}"

  companion object {
    /**
     * This is evaluated once per class load and is true only on macOS.
     */
    private val useTemporaryDirectoryForPrettyPrinters = SystemInfo.isMac
  }
}
