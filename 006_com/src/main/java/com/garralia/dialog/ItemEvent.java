package com.garralia.dialog;

/**
 * The licence item a dialog currently shows (its title, header, icon and buttons follow it).
 */
public interface ItemEvent {
}
