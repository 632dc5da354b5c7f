// Stand-in for the host's API: the input event a statistics event was triggered by.
package com.intellij.internal.statistic.eventLog.events;

public class FusInputEvent {
}
