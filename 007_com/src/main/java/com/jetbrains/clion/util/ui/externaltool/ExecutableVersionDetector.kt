package com.jetbrains.clion.util.ui.externaltool

import java.nio.file.Path

/** Tells the version of a tool's executable, or null when it cannot. */
fun interface ExecutableVersionDetector {
  fun detectVersion(executable: Path): String?
}
