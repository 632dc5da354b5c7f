package com.intellij.common.model;

/** An entry of an action's result that the startup prompt hands on (read through member ids). */
public class ResultEntry {
}
