package com.intellij.clion.profiling.eventtrace.parser

/**
 * Turns the events of one line, in time order, into the line's items: [enter] tells whether the
 * parser takes the events at all, [apply] combines them.
 */
abstract class IteratorCombinatorParser<E, R> {
  abstract val enter: (Iterator<E>) -> Boolean
  abstract val apply: (Iterator<E>) -> List<R>

  fun parse(events: List<E>): List<R> = if (enter(events.iterator())) apply(events.iterator()) else emptyList()
}
