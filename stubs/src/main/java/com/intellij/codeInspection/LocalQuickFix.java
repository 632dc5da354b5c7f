// Stand-in for the host's API: a fix for a problem in one file.
package com.intellij.codeInspection;

public interface LocalQuickFix extends QuickFix {
}
