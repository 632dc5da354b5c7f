// Stand-in for the absent IDE host: prepares a function's tuples for the data-flow engine and builds the call graph
// (common `Function(f)` tuples are nodes, `Call(caller, callee)` tuples edges).
package com.jetbrains.cidr.lang.dfa

import com.intellij.rml.dfa.attributes.Attribute
import com.intellij.rml.dfa.attributes.DfaTuple
import com.intellij.rml.dfa.utils.Cancellation
import com.intellij.rml.dfa.utils.graph.Graph

class OCContextSensitiveBuilder(val function: Attribute, private val tuples: List<DfaTuple>, private val cancellation: Cancellation) {
  fun getTuples(pathSensitive: Boolean): List<DfaTuple>? {
    cancellation.checkCancelled()
    return tuples
  }

  companion object {
    fun getGlobalTuples(commonTuples: List<DfaTuple>): List<DfaTuple> =
      commonTuples.filter { it.relation != "Function" && it.relation != "Call" }

    fun getPredefinedTuples(): List<DfaTuple> = emptyList()

    fun buildCallGraph(commonTuples: List<DfaTuple>): Graph<Attribute> {
      val graph = Graph<Attribute>()
      for (tuple in commonTuples) {
        when {
          tuple.relation == "Function" && tuple.attributes.isNotEmpty() -> graph.addNode(tuple.attributes[0])
          tuple.relation == "Call" && tuple.attributes.size >= 2 -> graph.addEdge(tuple.attributes[0], tuple.attributes[1])
        }
      }
      return graph
    }
  }
}
