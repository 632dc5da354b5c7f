package com.intellij.ide.remote;

/** Kind of a panel item: a header with a localized text (its members are called reflectively). */
public interface LocalizedItem {
}
