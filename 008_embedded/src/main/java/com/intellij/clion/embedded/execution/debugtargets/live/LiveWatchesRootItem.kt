/*
 * A placeholder tree root with id 0, the default format, an empty expression and description, and
 * size 0. It has no live expression, and its sampling does nothing.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.jetbrains.cidr.execution.debugger.CidrEvaluator

class LiveWatchesRootItem(liveWatchesTreeTable: LiveWatchesTreeTable) : LiveWatchesItem(0, LiveWatchesFormat.DEFAULT, "", liveWatchesTreeTable) {
  override fun liveExpression(): LiveWatchesService.LiveItemProducer? {
    return null
  }

  override val expression: String = ""

  override val size: Int = 0

  override fun doSample(debugProcess: LiveWatchesSubProcess, evaluator: CidrEvaluator) {}
}
