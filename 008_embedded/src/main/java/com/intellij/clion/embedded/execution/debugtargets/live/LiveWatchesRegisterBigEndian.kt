/*
 * A register item whose value is read through the big-endian reader instead of the little-endian
 * one. Its producer is RegisterBigEndian, so the byte order travels along with the expression,
 * address, description, size and format.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.debugger.peripheralview.SvdRegisterBigEndian
import com.jetbrains.cidr.execution.debugger.backend.LLMemoryHunk
import com.jetbrains.cidr.execution.debugger.memory.Address

class LiveWatchesRegisterBigEndian(
  exprId: Int,
  expression: String,
  address: Address,
  size: Int,
  description: String,
  format: LiveWatchesFormat,
  liveWatchesTreeTable: LiveWatchesTreeTable,
): LiveWatchesRegister(exprId, expression, address, size, description, format, liveWatchesTreeTable) {

  override fun liveExpression(): LiveWatchesService.LiveItemProducer =
    LiveWatchesService.RegisterBigEndian(expression, address.toStringNoZeroPad(), description, size, format)

  override fun readValue(hunk: LLMemoryHunk): Long = SvdRegisterBigEndian.readBigEndianValue(hunk, 0, size)
}
