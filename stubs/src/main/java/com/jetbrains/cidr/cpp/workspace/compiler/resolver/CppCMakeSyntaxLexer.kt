// Stand-in for the absent IDE host: reads the set(NAME args...) commands of a CMake-generated script.
// One argument gives a string, several give a list; comments (#) and other commands are skipped.
package com.jetbrains.cidr.cpp.workspace.compiler.resolver

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object CppCMakeSyntaxLexer {
  @JvmField
  val CMAKE_OUTPUT_CHARSET: Charset = StandardCharsets.UTF_8

  private val COMMAND = Regex("""(?i)\bset\s*\(((?:"(?:\\.|[^"\\])*"|#[^\n]*|[^()"#])*)\)""")
  private val ARGUMENT = Regex(""""((?:\\.|[^"\\])*)"|#[^\n]*|[^\s"#]+""")

  fun readVariables(text: String): Map<String, CppCMakeLanguageVariable> {
    val result = LinkedHashMap<String, CppCMakeLanguageVariable>()
    for (command in COMMAND.findAll(text.lines().filterNot { it.trimStart().startsWith("#") }.joinToString("\n"))) {
      val args = ARGUMENT.findAll(command.groupValues[1])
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
}
