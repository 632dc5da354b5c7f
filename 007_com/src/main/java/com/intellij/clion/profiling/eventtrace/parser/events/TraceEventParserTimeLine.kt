package com.intellij.clion.profiling.eventtrace.parser.events

import com.intellij.clion.profiling.eventtrace.holder.ClosableEventHolder
import com.intellij.clion.profiling.eventtrace.holder.HolderFactory
import com.intellij.openapi.progress.ProgressIndicator
import java.io.File

/** Reads a file into a holder of events whose tree levels are [nodes] and whose lines are built by [leaf]. */
abstract class TraceEventParserTimeLine {
  abstract val nodes: List<HolderFactory.NodeHolderData>
  abstract val leaf: HolderFactory.LeafHolderData

  protected var indicator: ProgressIndicator? = null

  fun setProgressIndicator(indicator: ProgressIndicator?) {
    this.indicator = indicator
  }

  abstract fun parse(fileName: String, s: File): ClosableEventHolder
}
