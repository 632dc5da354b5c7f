package com.intellij.ide.g;

/**
 * A licensed product (or paid plugin) the licensing dialogs, panels and account services act for; its other members
 * are reached reflectively.
 */
public interface ActionHandler {
  String getDescription(long key);
}
