// Stand-in for the absent IDE host: what a data-flow analysis run returns. The engine is not here: it tells what the
// run took in (each function's tuple count per path-sensitive mode, the global and predefined tuples, the call graph
// size, the options).
package com.intellij.rml.dfa

import com.intellij.rml.dfa.ir.ast.IrFunctionID
import com.intellij.rml.dfa.utils.RMLOptions

class DfaAnalysisRmlResult(val functions: Map<IrFunctionID, Map<PathSensitiveMode, Int>>,
                           val globalTuples: Int,
                           val predefinedTuples: Int,
                           val callGraphNodes: Int,
                           val options: RMLOptions)
