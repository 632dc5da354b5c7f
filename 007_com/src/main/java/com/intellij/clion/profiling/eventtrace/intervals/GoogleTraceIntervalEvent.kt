/*
 * Holds one interval from an event trace, with its name, category, process and thread ids and
 * arguments, and renders it in two ways. toString builds an HTML summary, and toLabel builds a
 * scrollable Swing panel. Both show the same fields in the same order, with the duration formatted
 * in the event's timeUnit. In toLabel, each argument value is passed through an optional Filter,
 * and a value in which the filter finds a hyperlink becomes a clickable link whose listener comes
 * from hyperLinkCreator.
 */
package com.intellij.clion.profiling.eventtrace.intervals

import com.intellij.clion.profiling.CLionProfilingBundle
import com.intellij.execution.filters.Filter
import com.intellij.ide.nls.NlsMessages
import com.intellij.openapi.util.NlsSafe
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.intellij.ui.components.JBScrollPane
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.panel
import com.intellij.util.ui.HTMLEditorKitBuilder
import com.intellij.util.ui.JBEmptyBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.UIUtil
import org.jetbrains.annotations.Nls
import java.awt.Color
import java.util.concurrent.TimeUnit
import javax.swing.JComponent
import javax.swing.event.HyperlinkListener

class GoogleTraceIntervalEvent(
  @NlsSafe val name: @Nls String?,
  @NlsSafe val cat: @Nls String?,
  override val start: Long,
  override val end: Long,
  val pid: Long,
  val tid: Long,
  val args: Map<String, Any>?,
  override val color: Color?,
  override val timeUnit: TimeUnit
) : TraceLineIntervalEvent {

  /**
   * Computed once at construction from end minus start; for example, start 100 and end 350 give
   * 250 in timeUnit. It is a var, so an assigned value replaces that difference.
   */
  override var duration: Long = end - start

  /**
   * A nameless event yields an empty string.
   */
  override fun toShortString(): @Nls String = name ?: ""

  /**
   * Each field gets a bold label; the name and category lines are left out when null, while
   * duration, pid and tid always appear.
   */
  override fun toString(): @Nls String {
    val sb = HtmlBuilder()
    if (name != null) {
      sb.append(HtmlChunk.raw(CLionProfilingBundle.message("profiler.eventtracer.name")).bold()).nbsp().append(name).br()
    }
    if (cat != null) {
      sb.append(HtmlChunk.raw(CLionProfilingBundle.message("profiler.eventtracer.cat")).bold()).nbsp().append(cat).br()
    }
    sb.append(HtmlChunk.raw(CLionProfilingBundle.message("profiler.eventtracer.duration")).bold()).nbsp()
      .append(NlsMessages.NlsDurationFormatter().setNarrow(false).setDurationTimeUnit(timeUnit).formatDuration(duration)).br()
    sb.append(HtmlChunk.raw(CLionProfilingBundle.message("profiler.eventtracer.pid")).bold())
      .nbsp().append("$pid ").br()
    sb.append(HtmlChunk.raw(CLionProfilingBundle.message("profiler.eventtracer.tid")).bold())
      .nbsp().append("$tid").br()

    return sb.wrapWithHtmlBody().toString()
  }

  override fun toLabel(filter: Filter?, hyperLinkCreator: (() -> HyperlinkListener)?): JComponent {
    // Each helper wraps its text in its own HTML body, so every row label and value is a separate
    // HTML string.
    val bolder = { text: @Nls String -> HtmlBuilder().append(HtmlChunk.raw(text).bold()).wrapWithHtmlBody().toString() }
    val textual = { text: @Nls String -> HtmlBuilder().append(text).wrapWithHtmlBody().toString() }
    val link = { url: @Nls String, text: @Nls String -> HtmlBuilder().appendLink(url, text).wrapWithHtmlBody().toString() }
    // Builds a read-only, transparent, word-wrapping HTML pane for argument values that are shown
    // as plain text.
    val argumentLabel = { argument: @Nls String ->
      GoogleTraceIntervalEventToLabelArgumentLabelClosure1x1().apply {
        editorKit = HTMLEditorKitBuilder().withWordWrapViewFactory().build()
        text = argument
        isOpaque = false
        margin = JBInsets.emptyInsets()
        isEditable = false
      }
    }
    // Builds the same kind of pane with a link whose URL and text are both the value;
    // hyperLinkCreator is dereferenced with !!, so it must be non-null whenever the filter finds a
    // hyperlink.
    val argumentLink = { argument: @Nls String ->
      GoogleTraceIntervalEventToLabelArgumentLinkClosure1x1().apply {
        val editorKit = HTMLEditorKitBuilder().withWordWrapViewFactory().build()

        addHyperlinkListener(hyperLinkCreator!!())
        this.editorKit = editorKit
        text = link(argument, argument)
        isOpaque = false
        margin = JBInsets.emptyInsets()
        isEditable = false
      }
    }
    // The first group mirrors the fields and null rules of toString.
    return panel {
      group {
        if (name != null) {
          row(bolder(CLionProfilingBundle.message("profiler.eventtracer.name"))) { label(textual(name)) }
        }
        if (cat != null) {
          row(bolder(CLionProfilingBundle.message("profiler.eventtracer.cat"))) { label(textual(cat)) }
        }
        row(bolder(CLionProfilingBundle.message("profiler.eventtracer.duration"))) {
          label(textual(NlsMessages.NlsDurationFormatter().setNarrow(false).setDurationTimeUnit(timeUnit).formatDuration(duration))) }

        row(bolder(CLionProfilingBundle.message("profiler.eventtracer.pid"))) { label(textual("$pid ")) }
        row(bolder(CLionProfilingBundle.message("profiler.eventtracer.tid"))) { label(textual("$tid ")) }
      }
      // The arguments group appears only when args is non-null; an empty map gives a titled group
      // with no rows.
      if (args != null) {
        group(CLionProfilingBundle.message("profiler.eventtracer.args")) {
          for (arg in args) {
            row {
              label(bolder("${arg.key}:")).align(AlignY.TOP).gap(RightGap.SMALL)
              if (filter == null) {
                cell(argumentLabel(arg.value.toString()))
              }
              else {
                // The filter scans the whole value string, with its length passed as the end
                // offset; only a result that carries a hyperlink turns the value into a link, and
                // the key becomes the accessible name either way.
                val res = filter.applyFilter(arg.value.toString(), arg.value.toString().length)
                if (res == null || res.firstHyperlinkInfo == null) {
                  cell(argumentLabel(arg.value.toString())).applyToComponent { accessibleContext.accessibleName = arg.key }
                }
                else {
                  cell(argumentLink(arg.value.toString())).applyToComponent { accessibleContext.accessibleName = arg.key}
                }
              }
            }.layout(RowLayout.LABEL_ALIGNED)
          }
        }
      }
    }.let {
      // Only vertical scrolling is allowed, so long argument values depend on the word wrap set up
      // in the panes above.
      JBScrollPane(it, JBScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JBScrollPane.HORIZONTAL_SCROLLBAR_NEVER).apply {
        border = JBEmptyBorder(UIUtil.PANEL_REGULAR_INSETS)
      }
    }
  }
}
