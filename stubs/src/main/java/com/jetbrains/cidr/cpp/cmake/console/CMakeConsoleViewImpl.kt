// Stand-in for the absent IDE host: the console showing CMake's output for one profile.
package com.jetbrains.cidr.cpp.cmake.console

import com.intellij.execution.ui.ConsoleView
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeProfileInfo

open class CMakeConsoleViewImpl(val profileInfo: CMakeProfileInfo?) : ConsoleView
