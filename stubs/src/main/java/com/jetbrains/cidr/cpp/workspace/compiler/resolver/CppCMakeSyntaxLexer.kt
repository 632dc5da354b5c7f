// Stand-in for the absent IDE host: reads the set(NAME args...) commands of a CMake-generated script.
// One argument gives a string, several give a list; comments (#) and other commands are skipped.
package com.jetbrains.cidr.cpp.workspace.compiler.resolver

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object CppCMakeSyntaxLexer {
  @JvmField
  val CMAKE_OUTPUT_CHARSET: Charset = StandardCharsets.UTF_8

  private val COMMAND_START = Regex("""(?i)\bset\s*\(""")
  private val ARGUMENT = Regex(""""((?:\\.|[^"\\])*)"|#[^\n]*|[^\s"#]+""")

  fun readVariables(text: String): Map<String, CppCMakeLanguageVariable> {
    val result = LinkedHashMap<String, CppCMakeLanguageVariable>()
    for (command in commandArguments(text.lines().filterNot { it.trimStart().startsWith("#") }.joinToString("\n"))) {
      val args = ARGUMENT.findAll(command)
        .filterNot { it.value.startsWith("#") }
        .map { if (it.value.startsWith("\"")) it.groupValues[1].replace(Regex("""\\(.)"""), "$1") else it.value }
        .toList()
      if (args.isEmpty()) continue
      val values = args.drop(1)
      result[args[0]] = if (values.size == 1) CppCMakeLanguageVariable.CppCMakeLanguageString(values[0])
                        else CppCMakeLanguageVariable.CppCMakeLanguageList(values)
    }
    return result
  }

  // The text between "set(" and its ")", scanned character by character (quoted text and comments may hold ")").
  private fun commandArguments(text: String): Sequence<String> = sequence {
    var from = 0
    while (true) {
      val start = COMMAND_START.find(text, from) ?: break
      from = start.range.last + 1
      var index = from
      scan@ while (index < text.length) {
        when (text[index]) {
          '"' -> {
            index++
            while (index < text.length && text[index] != '"') index += if (text[index] == '\\') 2 else 1
            index++
          }
          '#' -> while (index < text.length && text[index] != '\n') index++
          '(' -> break@scan
          ')' -> {
            val arguments = text.substring(from, index)
            from = index + 1
            yield(arguments)
            break@scan
          }
          else -> index++
        }
      }
    }
  }
}
