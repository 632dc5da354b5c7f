// Stand-in for the absent IDE host: what Backspace does in leading whitespace.
package com.intellij.codeInsight.editorActions;

public enum SmartBackspaceMode { OFF, AUTOINDENT, INDENT }
