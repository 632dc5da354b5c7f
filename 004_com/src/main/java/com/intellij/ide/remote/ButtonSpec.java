package com.intellij.ide.remote;

/** Kind of a panel item: an item shown as a button (its members are called reflectively). */
public interface ButtonSpec {
}
