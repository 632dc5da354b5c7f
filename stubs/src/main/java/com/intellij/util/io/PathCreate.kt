// Stand-in for the absent IDE host: creates a directory with its parents.
@file:JvmName("PathCreateKt")
package com.intellij.util.io

import java.nio.file.Files
import java.nio.file.Path

fun Path.createDirectories(): Path = Files.createDirectories(this)
