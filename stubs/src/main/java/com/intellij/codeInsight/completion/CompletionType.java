// Stand-in for the absent IDE host: kinds of completion.
package com.intellij.codeInsight.completion;

public enum CompletionType { BASIC, SMART }
