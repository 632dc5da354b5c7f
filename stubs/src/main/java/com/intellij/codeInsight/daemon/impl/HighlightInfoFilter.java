// Stand-in for the host's API: drops highlightings.
package com.intellij.codeInsight.daemon.impl;

public interface HighlightInfoFilter {
}
