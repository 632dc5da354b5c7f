package com.g.common.model;

/** Base of the entries of a licence list. */
public abstract class BaseEntry {
    protected BaseEntry() {
    }

    /** The text describing the entry; none by default. */
    protected String describe() {
        return null;
    }
}
