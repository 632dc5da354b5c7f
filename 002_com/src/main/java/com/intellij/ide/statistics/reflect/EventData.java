package com.intellij.ide.statistics.reflect;

/** The data of one usage event (built field by field by the logger). */
public class EventData {
}
