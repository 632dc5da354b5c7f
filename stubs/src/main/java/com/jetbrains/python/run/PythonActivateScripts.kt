// Stand-in for the absent IDE host: finds the activate script of a Python virtual environment.
@file:JvmName("PythonActivateScripts")
package com.jetbrains.python.run

import java.io.File

/** The `activate` script beside the interpreter at [sdkPath] (a venv's bin/Scripts folder), with the conda env name (none here). */
fun findActivateScript(sdkPath: String?, condaEnvName: String?): Pair<String, String?>? {
  val bin = sdkPath?.let { File(it).parentFile } ?: return null
  val script = listOf("activate", "activate.bat").map { File(bin, it) }.firstOrNull { it.isFile } ?: return null
  return script.absolutePath to condaEnvName
}
