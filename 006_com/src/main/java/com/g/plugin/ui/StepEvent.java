package com.g.plugin.ui;

/** Type of dialog a step shows (the value of DialogKeys.dialogTypeKey). */
public class StepEvent {
}
