// Stand-in for the absent IDE host: the data-flow engine's function key.
package com.intellij.rml.dfa.ir.ast

import com.intellij.rml.dfa.attributes.Attribute

data class IrFunctionID(val function: Attribute)
