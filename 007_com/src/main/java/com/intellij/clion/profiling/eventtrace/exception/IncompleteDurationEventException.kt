package com.intellij.clion.profiling.eventtrace.exception

/** An interval's end came without its beginning. */
class IncompleteDurationEventException : Exception("an end event has no matching begin event")
