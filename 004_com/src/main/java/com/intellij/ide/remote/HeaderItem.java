package com.intellij.ide.remote;

/** Kind of a panel item: a header item (its members are called reflectively). */
public interface HeaderItem {
}
