package com.intellij.ide.statistics.reflect;

/** Where a group of usage events ends (the step that closed it). */
public class EventSink {
}
