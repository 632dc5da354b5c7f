/*
 * Turns a CMake macro call's arguments into the variables its body sees. Each formal parameter is
 * bound to the argument named ARGV plus its index. The raw arguments follow, then synthetic ARGC,
 * ARGV and ARGN entries.
 */
package com.jetbrains.cidr.cpp.execution.debugger

import org.eclipse.lsp4j.debug.Variable

class CMakeMacroCallArgs(
  private val formalParamNames: List<String>,
  private val argumentValues: Array<Variable>
) {
  val variables: List<Variable>
  val variableByName: Map<String, Variable>

  init {
    val argByName = argumentValues.groupBy(Variable::getName)
    val variables = ArrayList<Variable>()
    this.variables = variables
    for ((idx, formalParamName) in formalParamNames.withIndex()) {
      // A formal parameter is left out when no ARGVn argument matches it or when several do.
      val value = argByName["ARGV$idx"]?.singleOrNull() ?: continue
      variables.add(value.copy { name = formalParamName })
    }
    for (value in argumentValues) {
      variables.add(value)
    }
    variables.add(Variable().apply {
      this.name = "ARGC"
      this.value = argumentValues.size.toString()
    })
    variables.add(Variable().apply {
      this.name = "ARGV"
      this.value = argumentValues.joinToString(";") { it.value }
    })
    variables.add(Variable().apply {
      this.name = "ARGN"
      // ARGN takes array positions past the formal count; for example, formals [a] and arguments
      // x, y give ARGC 2, ARGV "x;y" and ARGN "y".
      this.value = argumentValues.drop(formalParamNames.size).joinToString(";") { it.value }
    })
    // On duplicate names the later entry wins, so the synthetic entries hide same-named arguments.
    variableByName = variables.associateBy(Variable::getName)
  }

  fun isMacroArgument(varName: String): Boolean {
    return variableByName[varName] != null || isPositionalArgument(varName)
  }

  companion object {
    fun isPositionalArgument(varName: String): Boolean {
      if (!varName.startsWith("ARGV")) return false
      // "ARGV" alone has an empty suffix and is not positional; "ARGV12" is.
      return varName.substring(4).toIntOrNull() != null
    }
  }
}
