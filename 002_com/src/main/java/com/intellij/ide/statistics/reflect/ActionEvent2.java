package com.intellij.ide.statistics.reflect;

/** The user action a usage event reports. */
public class ActionEvent2 {
}
