package com.intellij.ide.notification;

/** The factory the licensing panels create their parts with (one shared instance). */
public class ComponentFactory {
  public static final ComponentFactory INSTANCE = new ComponentFactory();
}
