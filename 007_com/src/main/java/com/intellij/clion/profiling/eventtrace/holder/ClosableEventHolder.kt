package com.intellij.clion.profiling.eventtrace.holder

import com.intellij.clion.profiling.eventtrace.abstractevent.TracePartialEvent
import com.intellij.clion.profiling.eventtrace.abstractevent.TraceTimeEvent
import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineIntervalList
import javax.swing.tree.DefaultMutableTreeNode

/**
 * Collects events, grouped by the node levels; [close] turns each group into a line of intervals
 * and builds the tree: String nodes for the levels, TraceEventLineIntervalList leaves.
 */
class ClosableEventHolder(private val nodes: List<HolderFactory.NodeHolderData>, private val leaf: HolderFactory.LeafHolderData) {
  private val groups = LinkedHashMap<List<Long?>, MutableList<TraceTimeEvent>>()

  val root: DefaultMutableTreeNode = DefaultMutableTreeNode("")

  var isClosed: Boolean = false
    private set

  fun add(event: TraceTimeEvent) {
    check(!isClosed) { "holder is closed" }
    val part = (event as? TracePartialEvent)?.part ?: emptyMap()
    groups.getOrPut(nodes.map { part[it.key] }) { mutableListOf() }.add(event)
  }

  /** Combines every group's events (sorted by start, in adding order for equal starts) and builds the tree. */
  fun close() {
    if (isClosed) return
    isClosed = true
    for ((path, events) in groups) {
      var node = root
      nodes.forEachIndexed { level, data ->
        val value = path[level]
        val label = value?.let { data.names?.get(it) } ?: "${data.name} ${value ?: ""}".trim()
        node = node.children().asSequence().map { it as DefaultMutableTreeNode }.firstOrNull { it.userObject == label }
               ?: DefaultMutableTreeNode(label).also(node::add)
      }
      val intervals = leaf.parser.parse(events.sortedBy { it.start })
      node.add(DefaultMutableTreeNode(TraceEventLineIntervalList(leaf.name, intervals.toMutableList())))
    }
  }
}
