package com.garralia.dialog;

/**
 * Drives the steps of a dialog flow and handles its events.
 */
public interface StepController extends EventReceiver {

    /** The controller of the host: the host itself when it drives its steps, else none. */
    static StepController resolve(byte type, ControllerHost host, long data) {
        return host instanceof StepController ? (StepController) host : null;
    }
}
