/*
 * Creates CMake query files and deletes generated CMake output by fanning the work out as parallel
 * coroutine jobs on the IO dispatcher. The blocking entry points wrap that work in
 * runBlockingCancellable, so the caller waits until every job has finished. All deletion goes
 * through one private routine. It deletes local paths directly. For remote paths it runs rm on the
 * host and falls back to recursive NIO deletion when rm does not succeed. For mapped hosts it also
 * deletes the local counterpart of the path.
 */
package com.jetbrains.cidr.cpp.cmake

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.NioFiles
import com.intellij.openapi.util.io.NioPathUtil
import com.intellij.ssh.nio.UnixSshFileSysProvider
import com.intellij.util.ThrowableConsumer
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorUtils
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiException
import com.jetbrains.cidr.system.HostMachine
import com.jetbrains.cidr.system.MappedHost
import java.io.IOException
import java.nio.file.Path
import kotlin.io.path.absolutePathString
import kotlin.io.path.isDirectory
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object CMakeCoroutinesHelper {
  private val LOG: Logger = logger<CMakeCoroutinesHelper>()

  @JvmStatic
  @Throws(CMakeApiException::class)
  fun ensurePathExists(queryDir: Path, fileNames: List<String>, onFailure: ThrowableConsumer<String, CMakeApiException>) {
    runBlockingCancellable {
      for (fileName in fileNames) {
        launch(Dispatchers.IO) {
          try {
            CMakeGeneratorUtils.createPathIfDoesNotExist(queryDir.resolve(fileName), false)
          }
          catch (e: IOException) {
            onFailure.consume(CMakeBundle.message("cmake.api.can.not.create.query", fileName, e.localizedMessage))
          }
        }
      }
    }
  }

  @JvmStatic
  @Throws(IOException::class)
  fun removeFile(vararg files: MachinePath) {
    runBlockingCancellable {
      removeFilesSuspend(files.asList())
    }
  }

  /**
   * Launches one child job per path; withContext returns only after all of them complete.
   */
  suspend fun removeFilesSuspend(files: List<MachinePath>) {
    withContext(Dispatchers.IO) {
      files.map { launch { removeFile(it.path, it.hostMachine) } }
    }
  }

  private fun removeFile(file: Path, hostMachine: HostMachine) {
    if (!UnixSshFileSysProvider.isRemotePath(file)) {
      NioFiles.deleteRecursively(file)
    }
    else {
      // Remote deletion runs rm on the host machine, so it needs the absolute path string and a
      // directory check to decide on -r.
      val absoluteFile = file.absolutePathString()
      val parameters = if (file.isDirectory()) {
        listOf("-r", absoluteFile)
      }
      else {
        listOf(absoluteFile)
      }

      runCatching {
        val commandLine = GeneralCommandLine().withExePath("rm").withParameters(parameters)
        LOG.info("Executing command: ${commandLine.commandLineString}")
        // Gives rm up to five minutes, which is 300000 ms.
        val ps = hostMachine.runProcess(commandLine,
                                        5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds.toInt())
        ps.checkSuccess(LOG)
      }.onFailure {
        LOG.warn("Can't delete file: $absoluteFile", it)
      }.getOrElse {
        false
      }.also {
        // When rm failed, deletes through the NIO file system instead.
        if (!it) {
          NioFiles.deleteRecursively(file)
        }
      }

      // Only mapped hosts have a local path to clean as well.
      if (hostMachine !is MappedHost) {
        return
      }

      // Also removes the local copy that the path mapper resolves the remote path to, provided it
      // converts to a valid NIO path.
      if (hostMachine.pathMapper.canReplaceRemote(file.toString())) {
        val localPath = hostMachine.pathMapper.convertToLocal(file.toString())
        val nioPath = NioPathUtil.toNioPathOrNull(localPath)
        if (nioPath != null) {
          NioFiles.deleteRecursively(nioPath)
        }
      }
    }
  }

  /**
   * Cleans the generated CMake files. For remote paths the files are deleted with the rm command,
   * falling back to recursive deletion if rm fails.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun cleanGeneratedCMakeFilesWithRmTry(project: Project, generationDir: MachinePath) {
    // Local directories use the shared cleanup. Remote ones lose only CMakeFiles, CMakeCache.txt
    // and the file API reply directory, which are deleted in parallel.
    if (!UnixSshFileSysProvider.isRemotePath(generationDir.path)) {
      CMakeGeneratorUtils.cleanGeneratedCMakeFiles(project, generationDir.path)
    }
    else {
      removeFile(
        generationDir.resolve("CMakeFiles"),
        generationDir.resolve("CMakeCache.txt"),
        generationDir.resolve(".cmake/api/v1").resolve("reply")
      )
    }
  }
}
