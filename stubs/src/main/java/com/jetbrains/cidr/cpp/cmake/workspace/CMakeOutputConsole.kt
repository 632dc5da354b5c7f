// Stand-in for the absent IDE host: the CMake tool window's output: the messages each profile's generation reported.
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.execution.process.ProcessHandler
import com.jetbrains.cidr.cpp.cmake.model.CMakeMessage
import java.nio.file.Path

class CMakeOutputConsole {
  /** A quick fix offered with a message. */
  interface Fix {
    val name: String
  }

  private val lines = ArrayList<String>()

  /** What the console shows, one line per message: `[INDEX] LEVEL: text`. */
  val text: List<String> get() = synchronized(lines) { lines.toList() }

  private val tabs = LinkedHashMap<Int, String>()
  private val byTab = LinkedHashMap<Int, MutableList<CMakeMessage>>()

  /** A profile's generation starts: its messages go to a tab of its name. */
  fun startTab(index: Int, name: String) {
    synchronized(lines) { tabs[index] = name; byTab[index] = ArrayList() }
  }

  /** Each tab's messages, by the tab's (profile's) name. */
  val messages: com.jetbrains.cidr.cpp.cmake.model.CMakeData<List<CMakeMessage>>
    get() = synchronized(lines) {
      com.jetbrains.cidr.cpp.cmake.model.CMakeData(byTab.entries.associate { (tabs[it.key] ?: "[${it.key}]") to it.value.toList() })
    }

  fun reportMessage(index: Int, message: CMakeMessage) {
    synchronized(lines) {
      lines.add("[$index] ${message.level}: ${message.text.joinToString("\n")}")
      byTab.getOrPut(index) { ArrayList() }.add(message)
    }
  }

  fun reportMessage(index: Int, message: CMakeMessage, fix: Fix) {
    synchronized(lines) {
      lines.add("[$index] ${message.level}: ${message.text.joinToString("\n")} (fix: ${fix.name})")
      byTab.getOrPut(index) { ArrayList() }.add(message)
    }
  }

  fun attachConsoleToProcess(index: Int, profileInfo: CMakeProfileInfo, projectPath: Path?, handler: ProcessHandler) {}
}

/** A profile as the workspace generates it: its settings, environment and generation directory. */
data class CMakeProfileInfo(val profile: com.jetbrains.cidr.cpp.cmake.CMakeSettings.Profile,
                            val environment: com.jetbrains.cidr.cpp.toolchains.CPPEnvironment,
                            val generationDir: java.io.File)
