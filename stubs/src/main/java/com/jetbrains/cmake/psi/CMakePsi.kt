// Stand-in for the absent IDE host: the CMake language's parsed form: a file of commands `name(arguments)`, each argument
// with its source text (quoted and bracket arguments keep their quotes/brackets; `#` and `#[[…]]` comments are skipped).
package com.jetbrains.cmake.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

class CMakeFile(name: String, text: String, virtualFile: VirtualFile? = null) : PsiFile(name, text) {
  private val file = virtualFile

  val commands: List<CMakeCommand> = CMakeElementFactory.parseCommands(text, this)

  override fun getVirtualFile(): VirtualFile? = file

  override fun isValid(): Boolean = file == null || file.isValid

  override fun getChildren(): Array<PsiElement> = commands.toTypedArray()
}

class CMakeCommand(val name: String, private val arguments: List<CMakeArgument>, private val parent: PsiElement) : PsiElement {
  val cMakeArgumentList: List<CMakeArgument>? get() = arguments

  override fun getParent(): PsiElement = parent

  override fun getChildren(): Array<PsiElement> = arguments.toTypedArray()
}

class CMakeArgument(private val source: String) : PsiElement {
  override fun getText(): String = source

  /** The argument's value without its quotes. */
  val cMakeLiteral: CMakeLiteral? get() = CMakeLiteral(source.removeSurrounding("\""))
}

/** A literal argument of a command. */
class CMakeLiteral(private val value: String) : PsiElement {
  override fun getText(): String = value
}

object CMakeElementFactory {
  @JvmStatic
  fun createFile(project: Project, text: String): CMakeFile = CMakeFile("CMakeLists.txt", text)

  fun createFile(project: Project, text: String, file: VirtualFile): CMakeFile = CMakeFile(file.name, text, file)

  internal fun parseCommands(text: String, parent: PsiElement): List<CMakeCommand> {
    val commands = ArrayList<CMakeCommand>()
    var i = 0
    fun bracketEnd(from: Int): Int {   // from at '[': returns the index after the closing ]=*]
      var j = from + 1
      while (j < text.length && text[j] == '=') j++
      if (j >= text.length || text[j] != '[') return -1
      val close = "]" + "=".repeat(j - from - 1) + "]"
      val end = text.indexOf(close, j + 1)
      return if (end < 0) text.length else end + close.length
    }
    fun skipComment(): Boolean {
      if (text[i] != '#') return false
      val b = if (i + 1 < text.length && text[i + 1] == '[') bracketEnd(i + 1) else -1
      i = if (b > 0) b else text.indexOf('\n', i).let { if (it < 0) text.length else it }
      return true
    }
    while (i < text.length) {
      val c = text[i]
      when {
        c.isWhitespace() -> i++
        skipComment() -> {}
        c.isLetter() || c == '_' -> {
          val start = i
          while (i < text.length && (text[i].isLetterOrDigit() || text[i] == '_')) i++
          val name = text.substring(start, i)
          while (i < text.length && (text[i] == ' ' || text[i] == '\t')) i++
          if (i >= text.length || text[i] != '(') continue
          i++
          val args = ArrayList<CMakeArgument>()
          var depth = 0
          while (i < text.length) {
            val ch = text[i]
            when {
              ch.isWhitespace() -> i++
              skipComment() -> {}
              ch == '(' -> { depth++; i++ }
              ch == ')' -> { i++; if (depth-- == 0) break }
              ch == '"' -> {
                val s = i++
                while (i < text.length && text[i] != '"') i += if (text[i] == '\\') 2 else 1
                i = minOf(i + 1, text.length)
                args.add(CMakeArgument(text.substring(s, i)))
              }
              ch == '[' && bracketEnd(i) > 0 -> { val s = i; i = bracketEnd(i); args.add(CMakeArgument(text.substring(s, i))) }
              else -> {
                val s = i
                while (i < text.length && !text[i].isWhitespace() && text[i] != '(' && text[i] != ')' && text[i] != '#') {
                  when (text[i]) {
                    '"' -> { i++; while (i < text.length && text[i] != '"') i += if (text[i] == '\\') 2 else 1; i++ }
                    '\\' -> i += 2
                    else -> i++
                  }
                }
                args.add(CMakeArgument(text.substring(s, minOf(i, text.length))))
              }
            }
          }
          commands.add(CMakeCommand(name, args, parent))
        }
        else -> i++
      }
    }
    return commands
  }
}
