package com.intellij.ide.statistics.reflect;

/** What started a usage event (the user, a notification, a dialog). */
public class EventSource {
}
