// Stand-in for the absent IDE host: creates a directory with its parents.
@file:JvmName("PathCreateKt")
package com.intellij.util.io

import java.nio.file.Files
import java.nio.file.Path

fun Path.createDirectories(): Path = Files.createDirectories(this)

/** Creates the directories above the path; the path itself. */
fun Path.createParentDirectories(): Path = also { parent?.let { Files.createDirectories(it) } }

/** Moves the file or directory to [target], replacing what is there. */
fun Path.move(target: Path): Path = Files.move(this, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING)
