// Stand-in for the absent IDE host: what a data-flow analysis run returns (the functions it analyzed).
package com.intellij.rml.dfa

import com.intellij.rml.dfa.ir.ast.IrFunctionID

class DfaAnalysisRmlResult(val analyzedFunctions: Set<IrFunctionID>)
