// Stand-in for the absent IDE host: a message CMake printed while generating, with its level.
package com.jetbrains.cidr.cpp.cmake.model

import com.intellij.execution.process.ProcessHandler
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeOutputConsole

data class CMakeMessage(val level: MessageLevel, val text: List<String>) {
  /** A message of one line (or of the lines the text holds). */
  constructor(level: MessageLevel, text: String) : this(level, text.lines())

  enum class MessageLevel {
    INFO, WARNING, ERROR, FATAL_ERROR;

    val isError: Boolean get() = this == ERROR || this == FATAL_ERROR
    val isWarning: Boolean get() = this == WARNING
  }

  companion object {
    /** A line of CMake's output as a message: "CMake Error…" is an error, "CMake Warning…" a warning, else information. */
    @JvmStatic
    fun fromLine(line: String): CMakeMessage = when {
      line.startsWith("CMake Error") -> CMakeMessage(MessageLevel.ERROR, line)
      line.startsWith("CMake Warning") -> CMakeMessage(MessageLevel.WARNING, line)
      else -> CMakeMessage(MessageLevel.INFO, line)
    }
  }
}

/** Hears the messages of a CMake generation and the process that runs it. */
interface CMakeListener {
  fun message(message: CMakeMessage) {}
  fun messageWithFix(message: CMakeMessage, fix: CMakeOutputConsole.Fix) {}
  fun attachTo(handler: ProcessHandler) {}
}
