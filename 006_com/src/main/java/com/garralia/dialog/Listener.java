package com.garralia.dialog;

/** Receiver of a dialog's option changes; flush writes them out. */
public interface Listener {

    void flush();
}
