// Stand-in for the absent IDE host: a parsed CMake file: its commands (`name(arguments)`, `#` comments skipped), each
// with its arguments (quoted, bracket and plain ones; nested parentheses kept in one argument list).
package com.jetbrains.cmake.psi

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

class CMakeFile(file: VirtualFile, text: String) : PsiFile(file, text) {
  private val commands: Array<PsiElement> by lazy { parse(text).toTypedArray() }

  override fun getChildren(): Array<PsiElement> = commands

  private companion object {
    fun parse(text: String): List<CMakeCommand> {
      val result = ArrayList<CMakeCommand>()
      var i = 0
      fun skipComment() {
        if (text.startsWith("#[[", i) || text.startsWith("#[=", i)) {
          val end = text.indexOf("]]", i).let { if (it < 0) text.length else it + 2 }
          i = end
        }
        else while (i < text.length && text[i] != '\n') i++
      }
      while (i < text.length) {
        val c = text[i]
        when {
          c == '#' -> skipComment()
          c.isLetter() || c == '_' -> {
            val start = i
            while (i < text.length && (text[i].isLetterOrDigit() || text[i] == '_')) i++
            val name = text.substring(start, i)
            var j = i
            while (j < text.length && (text[j] == ' ' || text[j] == '\t')) j++
            if (j < text.length && text[j] == '(') {
              i = j + 1
              val args = ArrayList<String>()
              var depth = 1
              val current = StringBuilder()
              fun flush() { if (current.isNotEmpty()) { args.add(current.toString()); current.clear() } }
              while (i < text.length && depth > 0) {
                val ch = text[i]
                when {
                  ch == '#' -> { flush(); skipComment(); continue }
                  ch == '"' -> {
                    flush(); i++
                    while (i < text.length && text[i] != '"') { if (text[i] == '\\' && i + 1 < text.length) i++; current.append(text[i]); i++ }
                    args.add(current.toString()); current.clear()
                  }
                  ch == '(' -> { depth++; current.append(ch) }
                  ch == ')' -> { depth--; if (depth > 0) current.append(ch) else flush() }
                  ch.isWhitespace() -> flush()
                  else -> current.append(ch)
                }
                i++
              }
              result.add(CMakeCommand(name, args, start))
            }
          }
          else -> i++
        }
      }
      return result
    }
  }
}

/** A literal argument of a command. */
class CMakeLiteral(private val value: String) : PsiElement {
  override fun getText(): String = value
}

class CMakeArgument(val cMakeLiteral: CMakeLiteral?) : PsiElement

/** A command invocation: its name and its arguments. */
class CMakeCommand(val name: String, arguments: List<String>, private val offset: Int) : PsiElement {
  val cMakeArgumentList: List<CMakeArgument> = arguments.map { CMakeArgument(CMakeLiteral(it)) }

  override fun getTextOffset(): Int = offset
}
