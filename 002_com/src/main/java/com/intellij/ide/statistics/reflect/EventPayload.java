package com.intellij.ide.statistics.reflect;

/** Extra data a usage event carries. */
public class EventPayload {
}
