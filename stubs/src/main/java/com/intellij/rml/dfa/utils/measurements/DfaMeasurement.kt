// Stand-in for the absent IDE host: a measurement the data-flow engine reports its run to.
package com.intellij.rml.dfa.utils.measurements

interface DfaMeasurement {
  fun onFinished(analyzedFunctions: Int) {}
}

open class DfaMeasurementRunner : DfaMeasurement
