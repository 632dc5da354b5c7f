package com.intellij.clion.profiling.eventtrace.parser.panels

import com.intellij.execution.filters.Filter
import javax.swing.tree.DefaultMutableTreeNode

class TraceEventTimeLinePanel : TraceEventPanel<EventTraceTimelineModel>() {
  override fun createModel(root: DefaultMutableTreeNode, filter: Filter?): EventTraceTimelineModel = EventTraceTimelineModel(root, filter)
}
