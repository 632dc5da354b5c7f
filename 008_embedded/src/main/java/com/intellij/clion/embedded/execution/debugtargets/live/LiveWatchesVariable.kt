/*
 * Watches one scalar expression by asking the debugger evaluator for its value, and acts as both
 * the evaluation callback and the value node that receives the result. doSample starts each
 * evaluation. evaluated then asks the returned XValue to present itself into this node. Each
 * setPresentation overload turns that text into a new sample with newSample, and evaluation errors
 * go to samplingError instead.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.icons.AllIcons
import com.intellij.openapi.util.NlsSafe
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator
import com.intellij.xdebugger.frame.XFullValueEvaluator
import com.intellij.xdebugger.frame.XValue
import com.intellij.xdebugger.frame.XValueNode
import com.intellij.xdebugger.frame.XValuePlace
import com.intellij.xdebugger.frame.presentation.XValuePresentation
import com.intellij.xdebugger.impl.ui.tree.nodes.XValuePresentationUtil
import com.jetbrains.cidr.execution.debugger.CidrEvaluator
import com.jetbrains.cidr.execution.debugger.evaluation.CidrNumberValuePresentation
import javax.swing.Icon

internal class LiveWatchesVariable(
  exprId: Int,
  override var expression: String,
  format: LiveWatchesFormat,
  liveWatchesTreeTable: LiveWatchesTreeTable
) : LiveWatchesItem(exprId, format, "", liveWatchesTreeTable), XDebuggerEvaluator.XEvaluationCallback, XValueNode {
  override val icon: Icon = AllIcons.Debugger.Db_primitive
  override fun liveExpression() = LiveWatchesService.Expression(expression, format)
  override val size: Int = 1

  override fun doSample(debugProcess: LiveWatchesSubProcess, evaluator: CidrEvaluator) {
    // Passing this as the callback means the result comes back through evaluated or errorOccurred;
    // no source position is given.
    evaluator.evaluate(expression, this, null)
  }

  override fun evaluated(value: XValue) {
    // computePresentation reports back through one of the setPresentation overloads below, which
    // record the sample.
    value.computePresentation(this, XValuePlace.TREE)
  }

  override fun setPresentation(icon: Icon?, type: @NlsSafe String?, value: @NlsSafe String, hasChildren: Boolean) {
    // The plain overload has no separate numeric text, so the same string serves as both the
    // display text and the number text.
    newSample(value, value, type)
  }

  override fun setPresentation(icon: Icon?, presentation: XValuePresentation, hasChildren: Boolean) {
    val text = XValuePresentationUtil.computeValueText(presentation)
    // A numeric presentation gives its own number text for parsing, while the display text may be
    // formatted differently; any other presentation falls back to the display text.
    val numberText = (presentation as? CidrNumberValuePresentation)?.numberText ?: text
    newSample(text, numberText, presentation.type)
  }

  override fun errorOccurred(errorMessage: String) {
    samplingError(errorMessage)
  }

  override fun setFullValueEvaluator(fullValueEvaluator: XFullValueEvaluator) {
    // This node cannot take a full-value evaluator, so any call that supplies one throws.
    throw UnsupportedOperationException()
  }
}
