package com.garralia.dialog;

/**
 * Drives the steps of a dialog flow and handles its events.
 */
public interface StepController extends EventReceiver {

    /** The event a step gets when a controller starts it (its value: the controller). */
    Guard<StepController> START = new Guard<>();

    /** The controller of the host: the host itself when it drives its steps, else none. */
    static StepController resolve(byte type, ControllerHost host, long data) {
        return host instanceof StepController ? (StepController) host : null;
    }

    /** The controller of the step (the same as {@link #resolve}). */
    static StepController forStep(byte type, ControllerHost host, long data) {
        return resolve(type, host, data);
    }

    /** Activates the licence (a trial under the account, or an anonymous one). */
    java.util.concurrent.CompletionStage<Void> activate();

    void showTitledStep();

    void showDetailsStep();

    void showDoneStep();

    void showLinksStep(long key);

    /** Shows the link to the shop page. */
    void openLink();

    void showLicenseController(byte keyHigh, long keyLow);

    /** Opens the shop page in the browser. */
    void browseLink(long key);

    /** Runs {@code handler} with each value of the controller's events of that type. */
    <T> void subscribe(Guard<T> type, byte keyHigh, long keyLow, java.util.function.Consumer<T> handler);

    /** Updates what the controller shows. */
    void refresh(long key);
}
