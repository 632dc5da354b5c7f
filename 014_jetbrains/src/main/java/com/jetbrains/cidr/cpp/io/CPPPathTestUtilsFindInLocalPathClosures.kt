package com.jetbrains.cidr.cpp.io

import java.nio.file.Files
import java.nio.file.Path

/** findInLocalPath keeps candidates that are files ... */
internal object CPPPathTestUtilsFindInLocalPathClosure3 : (Path) -> Boolean {
    override fun invoke(path: Path): Boolean = Files.isRegularFile(path)
}

/** ... and that can be run. */
internal object CPPPathTestUtilsFindInLocalPathClosure4 : (Path) -> Boolean {
    override fun invoke(path: Path): Boolean = Files.isExecutable(path)
}
