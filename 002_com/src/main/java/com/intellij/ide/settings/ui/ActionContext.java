package com.intellij.ide.settings.ui;

/** The context a notification button action runs in (created by the panel model for its place). */
public class ActionContext {
}
