// Stand-in for the absent IDE host: the console-filter test data the marker builder produces (clean text, its markers).
package com.jetbrains.cidr.execution.console

/** What a marker expects of the hyperlink found there; a null field is not checked. */
data class MarkerData(val line: Int?, val column: Int?, val filePath: String?)

/** A marked span of the clean text: its text, start/end offsets in the whole text, 1-based line, expected data. */
data class TextMarker(val text: String, val startPosition: Int, val endPosition: Int, val lineNumber: Int, val data: MarkerData)

/** The input with its markers removed, and the markers found in it. */
data class ProcessedText(val text: String, val markers: List<TextMarker>)
