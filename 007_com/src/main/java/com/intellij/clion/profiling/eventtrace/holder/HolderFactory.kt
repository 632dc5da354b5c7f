package com.intellij.clion.profiling.eventtrace.holder

import com.intellij.clion.profiling.eventtrace.abstractevent.TraceTimeEvent
import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineInterval
import com.intellij.clion.profiling.eventtrace.parser.IteratorCombinatorParser

object HolderFactory {
  /**
   * One level of the event tree: events are grouped by the value they hold under [key]
   * (see TracePartialEvent.part); a group is shown as "[name] value", or by the value's entry in [names].
   */
  data class NodeHolderData(val name: String, val id: String, val key: String, val names: Map<Long, String>?)

  /** The leaf level: the events of one group, in time order, become a line of intervals through [parser]. */
  data class LeafHolderData(val name: String, val id: String,
                            val parser: IteratorCombinatorParser<TraceTimeEvent, TraceEventLineInterval>)

  fun getHolder(nodes: List<NodeHolderData>, leaf: LeafHolderData): ClosableEventHolder = ClosableEventHolder(nodes, leaf)
}
