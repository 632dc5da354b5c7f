package com.garralia.dialog;

/** Where the wizard shows links: in its view, or in the browser. */
public interface StepView {

    void show(Object link);

    void browse(String url);
}
