package com.garralia.dialog;

/** Receiver of a dialog's option changes; flush writes them out. */
public interface Listener {

    /** The event of a licence item being picked (its value: the item). */
    Guard<LicenseItem> SELECTION = new Guard<>();

    void flush();
}
