package com.garralia.dialog;

/**
 * A text a dialog shows (title, message, button label).
 */
public interface DisplayText {
}
