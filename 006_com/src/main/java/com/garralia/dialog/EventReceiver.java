package com.garralia.dialog;

/**
 * Receives dialog events: a type and its data.
 */
public interface EventReceiver {

    void handleEvent(byte type, long data);
}
