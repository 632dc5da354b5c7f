// Stand-in for the host's API: the kinds of UI DSL labels.
package com.intellij.ui.dsl.builder.components;

public enum DslLabelType { LABEL, COMMENT }
