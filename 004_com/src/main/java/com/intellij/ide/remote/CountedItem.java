package com.intellij.ide.remote;

/** Kind of a panel item: a header that carries a count (its members are called reflectively). */
public interface CountedItem {
}
