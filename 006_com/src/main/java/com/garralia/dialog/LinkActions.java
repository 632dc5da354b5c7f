package com.garralia.dialog;

/** What a licence view's links and buttons do. */
public interface LinkActions {

    /** Logs the account out. */
    void close(long key);

    /** Shows the login dialog. */
    void hide(long key);

    /** Reads the products again when they are out of date. */
    void init();

    /** Opens the account page in the browser. */
    void openInBrowser(byte keyHigh, long keyLow);

    /** Opens the page of the product shown. */
    void openUrl(long key);
}
