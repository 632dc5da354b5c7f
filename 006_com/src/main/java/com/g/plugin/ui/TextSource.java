package com.g.plugin.ui;

/** Source of a loader's texts (ProjectLoader.getSchema). */
public interface TextSource {

    /** The default text. */
    String defaults();
}
