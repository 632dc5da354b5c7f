package com.intellij.clion.profiling.eventtrace.parser.events

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.intellij.clion.profiling.eventtrace.abstractevent.TraceTimeEvent
import com.intellij.clion.profiling.eventtrace.holder.ClosableEventHolder
import com.intellij.clion.profiling.eventtrace.holder.HolderFactory
import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineIntervalList
import com.intellij.clion.profiling.eventtrace.utils.compressRelaxTree
import java.io.File
import javax.swing.tree.DefaultMutableTreeNode

/**
 * Reads a JSON trace: a list of event objects, or an object holding them under "traceEvents".
 * Each object becomes at most one event ([toEvent]); after closing the holder the lines may be
 * reversed ([setReverseList]) and the tree compressed ([setCompact]).
 */
abstract class JSONTraceEventParser(val id: Int) : TraceEventParserTimeLine() {
  private var compactTree = false
  private var reverseLists = false

  fun setCompact(compact: Boolean) {
    compactTree = compact
  }

  fun setReverseList(reverse: Boolean) {
    reverseLists = reverse
  }

  protected abstract fun toEvent(json: JsonObject): TraceTimeEvent?

  override fun parse(fileName: String, s: File): ClosableEventHolder {
    val json = s.reader().use { JsonParser.parseReader(it) }
    val events = if (json.isJsonArray) json.asJsonArray else json.asJsonObject.getAsJsonArray("traceEvents")
                 ?: throw IllegalArgumentException("$fileName: no traceEvents")
    val holder = HolderFactory.getHolder(nodes, leaf)
    for (element in events) {
      indicator?.checkCanceled()
      if (element.isJsonObject) toEvent(element.asJsonObject)?.let(holder::add)
    }
    holder.close()
    if (reverseLists) {
      holder.root.depthFirstEnumeration().asSequence()
        .mapNotNull { (it as DefaultMutableTreeNode).userObject as? TraceEventLineIntervalList }
        .forEach { it.intervals.reverse() }
    }
    if (compactTree) compressRelaxTree(holder.root, indicator)
    return holder
  }
}
