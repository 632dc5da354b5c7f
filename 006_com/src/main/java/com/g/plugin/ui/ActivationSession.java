package com.g.plugin.ui;

/** A way of activating the product that the user can select. */
public interface ActivationSession {
}
