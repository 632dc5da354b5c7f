// Stand-in for the absent IDE host: how much of a file is highlighted.
package com.intellij.codeInsight.daemon.impl.analysis;

public enum FileHighlightingSetting { SKIP_HIGHLIGHTING, ESSENTIAL, FORCE_HIGHLIGHTING }
