// Stand-in for the absent IDE host: copies a debug-protocol Variable, then applies the changes given.
package com.jetbrains.cidr.cpp.execution.debugger

import org.eclipse.lsp4j.debug.Variable

internal fun Variable.copy(change: Variable.() -> Unit): Variable = Variable().also {
  it.name = name
  it.value = value
  it.type = type
  it.presentationHint = presentationHint
  it.evaluateName = evaluateName
  it.variablesReference = variablesReference
  it.namedVariables = namedVariables
  it.indexedVariables = indexedVariables
  it.memoryReference = memoryReference
  it.change()
}
