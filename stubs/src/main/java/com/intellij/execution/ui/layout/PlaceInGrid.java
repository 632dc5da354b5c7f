// Stand-in for the host's API: where a content goes in a run layout.
package com.intellij.execution.ui.layout;

public enum PlaceInGrid { left, center, right, bottom }
