// Stand-in for the absent IDE host: a data-flow analysis session. The analysis engine is not here: a run
// only takes in the functions and reports their count to the registered measurements.
package com.intellij.rml.dfa

import com.intellij.rml.dfa.attributes.Attribute
import com.intellij.rml.dfa.attributes.DfaTuple
import com.intellij.rml.dfa.ir.IrLocation
import com.intellij.rml.dfa.ir.ast.IrFunctionID
import com.intellij.rml.dfa.utils.RMLOptions
import com.intellij.rml.dfa.utils.graph.Graph
import com.intellij.rml.dfa.utils.measurements.DfaMeasurement

class DfaSummarySession(val description: String, val options: RMLOptions) {
  private val measurements = mutableListOf<DfaMeasurement>()

  fun registerMeasurement(measurement: DfaMeasurement) {
    measurements.add(measurement)
  }

  fun runDfaForProject(functions: Map<IrFunctionID, Map<PathSensitiveMode, List<DfaTuple>>>,
                       globalTuples: List<DfaTuple>,
                       predefinedTuples: List<DfaTuple>,
                       callGraph: Graph<Attribute>,
                       locations: Map<Attribute, IrLocation>): DfaAnalysisRmlResult {
    measurements.forEach { it.onFinished(functions.size) }
    return DfaAnalysisRmlResult(functions.mapValues { (_, modes) -> modes.mapValues { it.value.size } },
                                globalTuples.size, predefinedTuples.size, callGraph.nodes().size, options)
  }
}
