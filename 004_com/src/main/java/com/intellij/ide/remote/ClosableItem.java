package com.intellij.ide.remote;

/** Kind of a panel item: an item that closes the panel (its members are called reflectively). */
public interface ClosableItem {
}
