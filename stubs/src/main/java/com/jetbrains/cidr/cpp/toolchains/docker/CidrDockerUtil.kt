// Stand-in for the absent IDE host: docker toolchain helpers.
package com.jetbrains.cidr.cpp.toolchains.docker

import com.intellij.docker.remote.DockerCredentialsHolder
import com.intellij.openapi.util.io.FileUtil
import java.nio.file.Path

object CidrDockerUtil {
  @JvmStatic
  fun getWslConfiguratorId(): String = "DockerWslConnectionConfigurator"

  /** A directory under [base] named after the account and image. */
  @JvmStatic
  fun suggestPath(base: Path, credentialsHolder: DockerCredentialsHolder): Path =
    base.resolve(FileUtil.sanitizeFileName("${credentialsHolder.accountName}-${credentialsHolder.imageName}", true))
}

/** The docker cache directory under the system directory. */
fun suggestDockerCacheDirectory(systemDir: String, credentialsHolder: DockerCredentialsHolder): Path =
  CidrDockerUtil.suggestPath(Path.of(systemDir).resolve("docker"), credentialsHolder)
