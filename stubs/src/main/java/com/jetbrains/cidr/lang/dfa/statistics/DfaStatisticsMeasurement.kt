// Stand-in for the absent IDE host: the usage statistics of one data-flow run over a file.
package com.jetbrains.cidr.lang.dfa.statistics

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.rml.dfa.utils.measurements.DfaMeasurement

class DfaStatisticsMeasurement(val maxTasksPerTime: Int, val file: VirtualFile) : DfaMeasurement {
  var hasErrors: Boolean = false
  var analyzedFunctions: Int = 0

  override fun onFinished(analyzedFunctions: Int) {
    this.analyzedFunctions = analyzedFunctions
  }
}
