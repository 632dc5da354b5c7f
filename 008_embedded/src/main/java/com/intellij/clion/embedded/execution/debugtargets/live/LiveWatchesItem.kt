/*
 * Holds the sampled state of one live-watch tree node: the last value, the running min and max, a
 * change count and an UNCHANGED/CHANGED/ERROR state. All of these sit in atomics that sampling
 * threads and the tree table share. sample() claims a busy flag and calls the subclass's doSample,
 * which ends in newSample or samplingError. Both of those clear the flag, and a sample that
 * arrives while the flag is set is reported to the table as an overlap.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.cidr.execution.debugger.CidrEvaluator
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import javax.swing.Icon
import javax.swing.tree.DefaultMutableTreeNode

abstract class LiveWatchesItem(
  val exprId: Int,
  format: LiveWatchesFormat,
  @Volatile
  var description: String,
  val liveWatchesTreeTable: LiveWatchesTreeTable
) : DefaultMutableTreeNode() {
  @Volatile
  var format = format

  open val icon: Icon? = null

  val state: AtomicReference<ValueState> = AtomicReference(ValueState.UNCHANGED)

  internal val lastValue: AtomicReference<NumberStringValue> = AtomicReference<NumberStringValue>(NoData(""))

  internal var max: AtomicReference<NumberStringValue> = AtomicReference(NoData(""))

  internal var min: AtomicReference<NumberStringValue> = AtomicReference(NoData(""))

  var changeCount = AtomicInteger(0)

  // Set while a sample is in flight, so overlapping samples of the same item are detected
  private val busy = AtomicBoolean(false)

  abstract fun liveExpression(): LiveWatchesService.LiveItemProducer?

  abstract val expression: String
  abstract val size: Int

  internal fun formatText(value: AtomicReference<NumberStringValue>): String {
    return format.format(value.get(), size)
  }

  private fun checkFreeAndMarkBusy(): Boolean {
    return busy.compareAndSet(false, true)
  }

  private fun free() {
    if (!busy.compareAndSet(true, false)) {
      logger<LiveWatchesItem>().warn("Possible race condition: free() called on a variable '$expression' that was not busy before")
    }
  }

  protected fun newSample(text: String, numberText: String, dataType: String?) {
    newSample(text, { NumberStringValue(numberText, text) }, dataType)
  }

  protected fun newSample(number: Number) {
    val stringValue = format.formatNumber(number, size)
    newSample(stringValue, { NumberStringValue(number, stringValue) }, dataTypeUpdate = null)
  }

  private fun newSample(
    stringValue: String,
    newValueOnDemand: (() -> NumberStringValue),
    dataTypeUpdate: String?
  ) {
    try {
      // Values are compared by their formatted text. For an unchanged value the state goes back to
      // UNCHANGED, the table repaints only if the state was CHANGED or ERROR before, and the
      // history still gets an entry.
      if (lastValue.get().text == stringValue) {
        if (state.getAndSet(ValueState.UNCHANGED) != ValueState.UNCHANGED) {
          liveWatchesTreeTable.repaint()
        }
        liveWatchesTreeTable.historyUpdate(exprId, formatText(lastValue))
        return
      }
      // The value is built only once the text is known to differ, which is why it is passed in as
      // a lambda.
      val newValue : NumberStringValue = newValueOnDemand()
      lastValue.set(newValue)
      liveWatchesTreeTable.historyUpdate(exprId, formatText(lastValue))
      if (dataTypeUpdate != null) {
        description = dataTypeUpdate
      }
      state.set(ValueState.CHANGED)
      changeCount.incrementAndGet()
      // Each new value is folded into the running extremes that have been kept since the item was
      // constructed.
      min.updateAndGet { curMin: NumberStringValue -> curMin.min(newValue) }
      max.updateAndGet { curMax: NumberStringValue -> curMax.max(newValue) }
    } finally {
      // Runs even if a table call throws, so the item is not left busy.
      free()
    }
    liveWatchesTreeTable.repaint()
  }

  protected abstract fun doSample(debugProcess: LiveWatchesSubProcess, evaluator: CidrEvaluator)

  /**
   * Only one sample can be outstanding at a time; the flag is cleared later by newSample or
   * samplingError, possibly on another thread.
   */
  fun sample(debugProcess: LiveWatchesSubProcess, evaluator: CidrEvaluator) {
    if (checkFreeAndMarkBusy()) {
      doSample(debugProcess, evaluator)
    }
    else {
      liveWatchesTreeTable.samplingOverlap()
    }
  }

  protected fun samplingError(errorMessage: String) {
    liveWatchesTreeTable.historyUpdate(exprId, errorMessage)
    state.set(ValueState.ERROR)
    // NaN is stored as the number, with the message as its text; min, max and changeCount are left
    // as they were.
    lastValue.set(NumberStringValue(Double.NaN, errorMessage))
    free()
  }
}
