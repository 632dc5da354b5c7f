/*
 * Live-watch item for a memory-mapped register: each sample dumps the register's bytes through the
 * inner debug process and turns them into a number. The dump is posted as a suspended-debugger
 * command. On completion, an error goes to samplingError; otherwise readValue's result goes to
 * newSample, and either path releases the item's busy flag. readValue is open so that a subclass
 * can change the byte order.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.CLionEmbeddedIcons
import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.debugger.peripheralview.SvdRegister
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import com.jetbrains.cidr.execution.debugger.CidrEvaluator
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.LLMemoryHunk
import com.jetbrains.cidr.execution.debugger.memory.Address
import com.jetbrains.cidr.execution.debugger.memory.AddressRange
import javax.swing.Icon

open class LiveWatchesRegister(
  exprId: Int,
  override val expression: String,
  val address: Address,
  override val size: Int,
  description: String,
  format: LiveWatchesFormat,
  liveWatchesTreeTable: LiveWatchesTreeTable,
) : LiveWatchesItem(exprId, format, description, liveWatchesTreeTable) {

  override val icon: Icon = CLionEmbeddedIcons.CustomGdbRunConfiguration

  /**
   * The range is inclusive, so its end is address + size - 1; for example, address 0x1000 with
   * size 4 covers 0x1000 to 0x1003.
   */
  private val addressRange = AddressRange(address, address + size - 1)

  override fun liveExpression(): LiveWatchesService.LiveItemProducer =
    LiveWatchesService.Register(expression, address.toStringNoZeroPad(), description, size, format)

  open fun readValue(hunk: LLMemoryHunk): Long = SvdRegister.readLittleEndianValue(hunk, 0, size)

  override fun doSample(debugProcess: LiveWatchesSubProcess, evaluator: CidrEvaluator) {
    debugProcess
      .postCommand(CidrDebugProcess.SuspendedDebuggerCommand { driver: DebuggerDriver -> driver.dumpMemory(addressRange) })
      .whenComplete { hunks, exception ->
        if (exception != null) {
          samplingError(exception.localizedMessage)
        } else {
          // Exactly one hunk is required, and it must cover the whole range; otherwise the sample
          // becomes the generic type-error label.
          val hunk = hunks?.singleOrNull()
          if (hunk == null) {
            logger<LiveWatchesRegister>().debug("Address range $addressRange was not read")
            samplingError(EmbeddedBundle.message("label.type.error"))
          } else if (!hunk.range.contains(addressRange)) {
            logger<LiveWatchesRegister>().debug("Address range $addressRange was read inconsistently")
            samplingError(EmbeddedBundle.message("label.type.error"))
          } else {
            newSample(readValue(hunk))
          }
        }
      }
  }
}
