package com.g.plugin.ui;

import com.g.task.Account;

import javax.swing.JPanel;

/** The bar of account actions at the foot of the login panel's done card; its content is not in the sources, it holds its account only. */
public final class ActionBar extends JPanel {
    private final Account account;

    public ActionBar(byte keyHigh, long keyLow, Account account) {
        this.account = account;
    }
}
