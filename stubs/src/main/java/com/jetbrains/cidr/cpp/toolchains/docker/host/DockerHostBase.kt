// Stand-in for the absent IDE host: a docker toolchain host: the container's path mapping from its volume bindings.
package com.jetbrains.cidr.cpp.toolchains.docker.host

import com.intellij.docker.remote.DockerContainerSettings
import com.intellij.docker.remote.DockerCredentialsHolder
import com.intellij.util.PathMapper
import com.intellij.util.PathMappingSettings
import com.jetbrains.cidr.cpp.toolchains.docker.CidrDockerOptions
import java.io.File
import java.nio.file.Path

abstract class DockerHostBase<H>(
  protected val credentialsHolder: DockerCredentialsHolder,
  protected val containerSettings: DockerContainerSettings?,
  protected val projectDir: File?,
  protected val cidrDockerOptions: CidrDockerOptions,
  val host: H
) {
  abstract val hostTemporaryDirectory: Path
  abstract val cacheDirectory: File
  abstract val totalMapper: PathMapper
  abstract val hostStlPrettyPrintersDirectory: Path
  abstract val hostStlPrettyPrintersDirectoryToMount: Path
  abstract val hostQtPrettyPrintersDirectory: Path
  abstract val hostQtPrettyPrintersDirectoryToMount: Path

  /** Host path -> container path, from the container's volume bindings. */
  protected val dockerMapper: PathMapper by lazy {
    PathMappingSettings().apply {
      containerSettings?.volumeBindings?.forEach { add(convertToHostPath(it.hostPath), it.containerPath) }
    }
  }

  val pathMapper: PathMapper get() = totalMapper

  abstract fun convertToHostPath(localPath: String): String
  abstract fun setupPrettyPrinters()
  abstract fun getPath(first: String, vararg more: String): Path
  abstract fun getHostId(): String
}
