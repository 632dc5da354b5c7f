package com.intellij.ide.notification;

/** The factory the licensing panels create their parts with (one shared instance). */
public enum ComponentFactory {
  INSTANCE
}
