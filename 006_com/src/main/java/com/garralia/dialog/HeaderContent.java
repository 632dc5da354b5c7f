package com.garralia.dialog;

/**
 * Header of a dialog: its text.
 */
public interface HeaderContent {
}
