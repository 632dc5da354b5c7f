package com.g.plugin.ui;

import com.g.task.Account;

import javax.swing.JPanel;

/** The bar of account actions at the foot of the login panel's done card; its content is not in the sources, it keeps nothing. */
public final class ActionBar extends JPanel {
    public ActionBar(byte keyHigh, long keyLow, Account account) {
    }
}
