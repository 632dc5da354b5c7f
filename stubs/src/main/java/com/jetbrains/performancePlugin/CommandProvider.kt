// Stand-in for the absent IDE host: the performance-test script runner's command contract.
package com.jetbrains.performancePlugin

import com.intellij.openapi.project.Project

/** Gives the runner the commands a plug-in adds, by the name that starts a script line (such as "%waitForSymbols"). */
interface CommandProvider {
  fun getCommands(): Map<String, CreateCommand>
}

fun interface CreateCommand {
  fun create(text: String, line: Int): AbstractCommand
}

/** One script line: its whole text and line number; the runner calls execute, waits for it and reports what it returns. */
abstract class AbstractCommand(val text: String, val line: Int) {
  abstract suspend fun execute(context: PlaybackContext): String?
}

class PlaybackContext(val project: Project)
