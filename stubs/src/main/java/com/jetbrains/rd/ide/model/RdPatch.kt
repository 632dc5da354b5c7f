// Stand-in for the absent IDE host: the protocol's record of document edits made on one side.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter

data class RdPatch(val changes: List<String>) : IPrintable {
  override fun print(printer: PrettyPrinter) = printer.print("RdPatch$changes")
}
