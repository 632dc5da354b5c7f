package com.intellij.ide.remote;

/** Kind of a panel item: an item that runs an action (its members are called reflectively). */
public interface ActionItem {
}
