// Stand-in for the absent IDE host: a CMakeCache.txt read into its variables (`NAME:TYPE=VALUE`, `//` help lines).
package com.jetbrains.cidr.cpp.cmake.model

import com.jetbrains.cidr.cpp.cmake.CMakeException
import java.io.File
import java.io.IOException
import java.nio.charset.Charset

class CMakeCacheFile @Throws(CMakeException::class) constructor(file: File, charsetName: String) {
  val variables: List<CMakeVariable>

  init {
    val lines = try { file.readLines(Charset.forName(charsetName)) } catch (e: IOException) { throw CMakeException("Cannot read $file", e) }
    val result = ArrayList<CMakeVariable>()
    var help: String? = null
    for (line in lines) {
      when {
        line.startsWith("//") -> help = listOfNotNull(help, line.removePrefix("//")).joinToString("\n")
        line.isBlank() || line.startsWith("#") -> help = null
        else -> {
          val eq = line.indexOf('=')
          val colon = line.lastIndexOf(':', eq)
          if (eq < 0 || colon < 0) continue
          val type = CMakeVariable.Type.values().firstOrNull { it.name == line.substring(colon + 1, eq) } ?: CMakeVariable.Type.UNINITIALIZED
          result.add(CMakeVariable(line.substring(0, colon), help, type, line.substring(eq + 1)))
          help = null
        }
      }
    }
    variables = result
  }

  fun getVariable(name: String): CMakeVariable? = variables.firstOrNull { it.name == name }
}
