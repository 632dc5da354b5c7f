/*
 * Turns a plain text file into a timeline of bracket intervals for the profiling tool window.
 * BracketEventParser scans every character and emits a BracketEvent for each bracket, using the
 * line as the "l" part and the column as the start time. Events go into a holder built from one
 * file node keyed on "l" and a line leaf that uses IteratorParser. IteratorParser pairs each
 * closing event with the latest unmatched opening one, producing BracketInterval spans.
 * BracketToolWindowUI runs a fresh parser in a cancellable background task and passes it to the
 * base addTab, with a time-line panel for display.
 */
package com.intellij.clion.profiling.eventtrace.example

import com.intellij.clion.profiling.CLionProfilingBundle
import com.intellij.clion.profiling.eventtrace.abstractevent.SplitType
import com.intellij.clion.profiling.eventtrace.abstractevent.TraceColorizedEvent
import com.intellij.clion.profiling.eventtrace.abstractevent.TracePartialEvent
import com.intellij.clion.profiling.eventtrace.abstractevent.TraceSplitEvent
import com.intellij.clion.profiling.eventtrace.abstractevent.TraceTimeEvent
import com.intellij.clion.profiling.eventtrace.exception.IncompleteDurationEventException
import com.intellij.clion.profiling.eventtrace.holder.ClosableEventHolder
import com.intellij.clion.profiling.eventtrace.holder.HolderFactory
import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineInterval
import com.intellij.clion.profiling.eventtrace.intervals.TraceLineIntervalEvent
import com.intellij.clion.profiling.eventtrace.parser.IteratorCombinatorParser
import com.intellij.clion.profiling.eventtrace.parser.events.TraceEventParserTimeLine
import com.intellij.clion.profiling.eventtrace.parser.panels.EventTraceTimelineModel
import com.intellij.clion.profiling.eventtrace.parser.panels.TraceEventPanel
import com.intellij.clion.profiling.eventtrace.parser.panels.TraceEventTimeLinePanel
import com.intellij.clion.profiling.eventtrace.toolwindow.EventTraceToolWindowUi
import com.intellij.execution.filters.Filter
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.ui.JBColor
import com.intellij.ui.components.JBLabel
import java.awt.Color
import java.io.File
import java.nio.file.Path
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.swing.JComponent
import javax.swing.event.HyperlinkListener

/**
 * Example of using profiling view for some text file.
 */
class BracketEventTracer {
  /**
   * Event for some parentheses type in line.
   */
  class BracketEvent(
    line: Long,
    position: Long,
    override val splitType: SplitType,
    override val color: JBColor?,
  ) :
    TraceColorizedEvent,
    TracePartialEvent,
    TraceSplitEvent
  {
    override val timeUnit: TimeUnit
      get() = TimeUnit.MILLISECONDS

    // The part key "l" is the same key given to the file node in BracketEventParser.nodes; its
    // value is the zero-based line index.
    override val part: Map<String, Long> = hashMapOf("l" to line)

    // The column is scaled by 1000 and read as milliseconds, so a bracket at column 3 starts at
    // 3000.
    override val start: Long = position * 1000
  }

  /**
   * Interval between two bracket events.
   */
  class BracketInterval(
    bracketEventStart: BracketEvent,
    bracketEventEnd: BracketEvent
  ) :
    TraceLineIntervalEvent
  {
    override val start: Long = bracketEventStart.start
    override val end: Long  = bracketEventEnd.start
    // The interval takes its colour from the opening bracket only.
    override val color: Color? = bracketEventStart.color
    // Duration uses the same scaled units. For example, a '(' at column 2 closed at column 7 gives
    // 7000 - 2000 = 5000.
    override var duration: Long = end - start
    override val timeUnit: TimeUnit
      get() = TimeUnit.MILLISECONDS

    override fun toShortString(): String {
      return ""
    }

    override fun toString(): String {
      return "start=$start, end=$end"
    }

    override fun toLabel(filter: Filter?, hyperLinkCreator: (() -> HyperlinkListener)?): JComponent {
      return JBLabel(toString())
    }
  }

  /**
   * Parser which provide matching parenthesis (unfold intervals).
   * If can't match parenthesis then an exception occurs: [IncompleteDurationEventException].
   */
  class IteratorParser : IteratorCombinatorParser<TraceTimeEvent, TraceEventLineInterval>() {
    override val enter: (Iterator<TraceTimeEvent>) -> Boolean
      get() = { true }

    override val apply: (Iterator<TraceTimeEvent>) -> List<TraceEventLineInterval>
      get() = {
        val list = mutableListOf<TraceEventLineInterval>()
        val returnIterator = list.listIterator()

        val openEvents: Deque<TraceTimeEvent> = LinkedList()

        for (event in it) {
          // Only BracketEvent is accepted; any other event type makes check throw
          // IllegalStateException.
          check(event is BracketEvent) { "Unsupported type of event: $event" }

          // Pairing ignores the bracket kind. A closer of any kind pops the latest opener,
          // whatever its shape.
          when (event.splitType) {
            SplitType.BEGIN -> openEvents.add(event)
            SplitType.END -> {
              // A closer with no open bracket throws IncompleteDurationEventException. Openers
              // still unmatched when the events run out are dropped without error.
              if (openEvents.isEmpty()) {
                throw IncompleteDurationEventException()
              }
              // removeLast takes the most recent BEGIN, which gives nested matching. In "([])",
              // ']' pairs with '[' and ')' pairs with '('.
              val previous = openEvents.removeLast()

              // Adding through the list iterator appends at its cursor, so intervals come out in
              // the order their closing brackets occur.
              returnIterator.add(
                TraceEventLineInterval(
                  BracketInterval(previous as BracketEvent, event)
                )
              )
            }
          }
        }

        list
      }
  }

  /**
   * Parser for file [File].
   * For each line, for each symbol creates corresponding event from
   * parentheses.
   */
  class BracketEventParser : TraceEventParserTimeLine() {

    override val nodes = arrayListOf(HolderFactory.NodeHolderData("File", "file", "l", null))
    override val leaf = HolderFactory.LeafHolderData("Line", "line", IteratorParser())

    override fun parse(fileName: String, s: File): ClosableEventHolder {
      val holderForEvents = HolderFactory.getHolder(nodes, leaf)

      val str = s.readText()

      // Splitting is on "\n" only, so a preceding '\r' stays in the line as an ordinary
      // non-bracket character. The index i becomes the event's line.
      for (i in str.split("\n").indices) {
        val line = str.split("\n")[i]

        // j is the zero-based column and becomes the event position.
        for (j in line.indices) {
          var color: JBColor
          var splitEvent: SplitType?

          when (line[j]) {
            '(' -> { color = JBColor.RED; splitEvent = SplitType.BEGIN }
            ')' -> { color = JBColor.RED; splitEvent = SplitType.END }
            '[' -> { color = JBColor.YELLOW; splitEvent = SplitType.BEGIN }
            ']' -> { color = JBColor.YELLOW; splitEvent = SplitType.END }
            '{' -> { color = JBColor.BLUE; splitEvent = SplitType.BEGIN }
            '}' -> { color = JBColor.BLUE; splitEvent = SplitType.END }
            else -> { color = JBColor.PINK; splitEvent = null }
          }

          // Characters that are not brackets leave splitEvent null, so no event is added for them.
          if (splitEvent != null) {
            holderForEvents.add(
              BracketEvent(
                i.toLong(),
                j.toLong(),
                splitEvent,
                color
              )
            )
          }
        }
      }

      // close is called only after every line has been scanned, and before the holder is returned.
      holderForEvents.close()
      return holderForEvents
    }
  }

  /**
   * Tool window UI for adding new tab into profiling view.
   */
  class BracketToolWindowUI(project: Project) : EventTraceToolWindowUi<EventTraceTimelineModel>(project) {

    override val panel: TraceEventPanel<EventTraceTimelineModel> = TraceEventTimeLinePanel()

    /**
     * Each call builds a new BracketEventParser, and the Int argument is ignored.
     */
    override val parser: ((Int) -> TraceEventParserTimeLine)
      get() = { BracketEventParser() }

    /**
     * Add some new tab in project tool window.
     * See [EventTraceToolWindowUi.addTab] at base class for more details.
     */
    fun addNewTab(@NlsSafe name: String, path: Path) {
      val title = CLionProfilingBundle.message("profiler.eventtracer.getting.profiling.info") + " $name"
      // The title is the bundle message followed by the tab name, and the true flag makes the task
      // cancellable.
      ProgressManager.getInstance().run(object : Task.Backgroundable(project, title, true) {
        override fun run(indicator: ProgressIndicator) {
          // If the project was disposed before the task ran, nothing is parsed and no tab is
          // added.
          if (!this@BracketToolWindowUI.project.isDisposed) {
            val parser = this@BracketToolWindowUI.parser(1)

            // The task's indicator is set on the parser before the parser is handed to addTab.
            parser.setProgressIndicator(indicator)
            addTab(
              name,
              path,
              parser
            )
          }
        }
      })
    }
  }
}
