package com.jetbrains.cidr.cpp.cmake.presets

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.charset.StandardCharsets
import java.nio.file.Path
import org.apache.commons.io.input.BOMInputStream

class FilePresetContent(override val file: Path) : PresetContent {
  override val data: String by lazy {
    try {
      val result = StringBuilder()
      BOMInputStream(FileInputStream(file.toFile())).reader(StandardCharsets.UTF_8)
        .buffered()
        .use {
          it.lineSequence().forEach { line ->
            getCommentIdx(line).takeIf { idx -> idx >= 0 }?.let {
              result.append(line.substring(0, it)).append('\n')
            } ?: result.append(line).append('\n')
          }
        }
      result.toString()
    } catch (ex: FileNotFoundException) {
      throw InvalidSchemaException(ex)
    }
  }

  companion object {
    /**
     * Find "//" that begins a single-line comment. The goal is to find comments that
     * are outside a string e.g.:
     *   "string with //" // this should be a comment
     *   "this should be // part of string"
     *
     *   Returns the index of the first duplicate comment symbol.
     */
    private fun getCommentIdx(str: String) : Int {
      var openStr = false
      for(i in 0 until str.length - 1) {
        if (str[i] == '\"')
          openStr = !openStr
        if (str[i] == str[i + 1] && str[i] == '/' && !openStr)
          return i
      }
      return -1
    }
  }
}
