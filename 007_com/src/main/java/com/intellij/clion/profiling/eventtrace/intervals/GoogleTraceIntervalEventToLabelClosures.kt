package com.intellij.clion.profiling.eventtrace.intervals

import javax.swing.JEditorPane

/** The read-only HTML pane showing one argument of an interval's label. */
class GoogleTraceIntervalEventToLabelArgumentLabelClosure1x1 : JEditorPane()

/** The read-only HTML pane showing one argument of an interval's label as a link. */
class GoogleTraceIntervalEventToLabelArgumentLinkClosure1x1 : JEditorPane()
