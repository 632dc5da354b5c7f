package com.intellij.ide.statistics.reflect;

/**
 * The licensing state recorded with a usage event (its members are reached reflectively).
 */
public interface EventPayload {
}
