package com.intellij.clion.profiling.eventtrace.parser.events

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.intellij.clion.profiling.eventtrace.abstractevent.SplitType
import com.intellij.clion.profiling.eventtrace.abstractevent.TracePartialEvent
import com.intellij.clion.profiling.eventtrace.abstractevent.TraceSplitEvent
import com.intellij.clion.profiling.eventtrace.abstractevent.TraceTimeEvent
import com.intellij.clion.profiling.eventtrace.exception.IncompleteDurationEventException
import com.intellij.clion.profiling.eventtrace.holder.HolderFactory
import com.intellij.clion.profiling.eventtrace.intervals.GoogleTraceIntervalEvent
import com.intellij.clion.profiling.eventtrace.intervals.TraceEventLineInterval
import com.intellij.clion.profiling.eventtrace.parser.IteratorCombinatorParser
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Reads a Google trace (trace event format): complete events ("ph": "X", with "dur") and
 * begin/end pairs ("B"/"E") become intervals, one line per thread under its process; timestamps
 * are microseconds. Metadata events ("M": process_name, thread_name) name the tree nodes.
 */
class GoogleTraceEventParser(id: Int) : JSONTraceEventParser(id) {
  private val processNames = HashMap<Long, String>()
  private val threadNames = HashMap<Long, String>()

  override val nodes: List<HolderFactory.NodeHolderData> = listOf(
    HolderFactory.NodeHolderData("Process", "process", "pid", processNames),
    HolderFactory.NodeHolderData("Thread", "thread", "tid", threadNames))
  override val leaf: HolderFactory.LeafHolderData = HolderFactory.LeafHolderData("Events", "events", IteratorParser())

  /** A trace event of one thread: a complete event ([duration] set) or one end of a begin/end pair. */
  class GoogleTraceEvent(
    val name: String?,
    val cat: String?,
    override val start: Long,
    val duration: Long?,
    val pid: Long,
    val tid: Long,
    val args: Map<String, Any>?,
    override val splitType: SplitType,
  ) : TracePartialEvent, TraceSplitEvent {
    override val timeUnit: TimeUnit get() = TimeUnit.MICROSECONDS
    override val part: Map<String, Long> = mapOf("pid" to pid, "tid" to tid)
  }

  override fun toEvent(json: JsonObject): TraceTimeEvent? {
    val ph = json.get("ph")?.asString ?: return null
    val pid = json.get("pid")?.asLong ?: 0
    val tid = json.get("tid")?.asLong ?: 0
    @Suppress("UNCHECKED_CAST")
    val args = json.getAsJsonObject("args")?.let { Gson().fromJson(it, Map::class.java) as Map<String, Any> }
    if (ph == "M") {
      val name = args?.get("name")?.toString() ?: return null
      when (json.get("name")?.asString) {
        "process_name" -> processNames[pid] = name
        "thread_name" -> threadNames[tid] = name
      }
      return null
    }
    val splitType = when (ph) {
      "X", "B" -> SplitType.BEGIN
      "E" -> SplitType.END
      else -> return null
    }
    val ts = json.get("ts")?.asDouble?.toLong() ?: return null
    val duration = if (ph == "X") json.get("dur")?.asDouble?.toLong() ?: 0 else null
    return GoogleTraceEvent(json.get("name")?.asString, json.get("cat")?.asString, ts, duration, pid, tid, args, splitType)
  }

  /** Complete events are intervals as they stand; an end closes the latest open begin of the thread, its args added. */
  class IteratorParser : IteratorCombinatorParser<TraceTimeEvent, TraceEventLineInterval>() {
    override val enter: (Iterator<TraceTimeEvent>) -> Boolean
      get() = { it.hasNext() }

    override val apply: (Iterator<TraceTimeEvent>) -> List<TraceEventLineInterval>
      get() = {
        val list = mutableListOf<TraceEventLineInterval>()
        val open = LinkedList<GoogleTraceEvent>()
        for (event in it) {
          check(event is GoogleTraceEvent) { "Unsupported type of event: $event" }
          when {
            event.duration != null -> list += interval(event, event.start + event.duration, event.args)
            event.splitType == SplitType.BEGIN -> open.add(event)
            else -> {
              if (open.isEmpty()) throw IncompleteDurationEventException()
              val begin = open.removeLast()
              val args = if (event.args == null) begin.args else (begin.args ?: emptyMap()) + event.args
              list += interval(begin, event.start, args)
            }
          }
        }
        list
      }

    private fun interval(begin: GoogleTraceEvent, end: Long, args: Map<String, Any>?) = TraceEventLineInterval(
      GoogleTraceIntervalEvent(begin.name, begin.cat, begin.start, end, begin.pid, begin.tid, args, null, TimeUnit.MICROSECONDS))
  }
}
