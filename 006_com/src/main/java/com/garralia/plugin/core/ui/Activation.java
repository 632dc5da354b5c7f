package com.garralia.plugin.core.ui;

/** An activation of the product that the trial dialog shows. */
public interface Activation {
}
