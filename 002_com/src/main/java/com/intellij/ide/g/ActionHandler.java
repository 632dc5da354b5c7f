package com.intellij.ide.g;

/**
 * A licensed product (or paid plugin) the licensing dialogs, panels and account services act for; its members are
 * reached reflectively, so it is passed around and compared only.
 */
public interface ActionHandler {
}
