package com.intellij.clion.profiling.eventtrace.toolwindow

import com.intellij.clion.profiling.eventtrace.parser.events.TraceEventParserTimeLine
import com.intellij.clion.profiling.eventtrace.parser.panels.TraceEventPanel
import com.intellij.openapi.project.Project
import java.nio.file.Path

/** The profiling tool window: one tab per parsed file, each holding the model its panel showed. */
abstract class EventTraceToolWindowUi<M>(val project: Project) {
  abstract val panel: TraceEventPanel<M>
  abstract val parser: (Int) -> TraceEventParserTimeLine

  val tabs: MutableMap<String, M> = LinkedHashMap()

  /** Parses [path] with [parser] and adds its tree as the tab [name]. */
  fun addTab(name: String, path: Path, parser: TraceEventParserTimeLine) {
    val holder = parser.parse(name, path.toFile())
    panel.show(holder.root, null)
    panel.model?.let { tabs[name] = it }
  }
}
