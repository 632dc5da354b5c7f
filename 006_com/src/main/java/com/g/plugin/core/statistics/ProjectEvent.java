package com.g.plugin.core.statistics;

/** Kind of trial a statistics event reports: an anonymous trial or one under a JetBrains Account. */
public enum ProjectEvent {
    AnonymousTrial,
    JBA
}
