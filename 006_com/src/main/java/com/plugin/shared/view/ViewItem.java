package com.plugin.shared.view;

/** An action a dialog view offers. */
public interface ViewItem {
}
