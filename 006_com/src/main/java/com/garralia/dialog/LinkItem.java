package com.garralia.dialog;

import javax.swing.Icon;

/** A link a step shows: its text, icon and the address it opens. */
public record LinkItem(String text, Icon icon, String url) {
}
