package com.intellij.ide.remote;

/** Kind of a panel item: what a consent panel's header shows (its members are called reflectively). */
public interface ItemDescriptor {
}
