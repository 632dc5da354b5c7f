package com.g.task;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The login dialog of an account, opened from a context, for a product version. */
final class DialogFactory extends DialogWrapper {
    private final Account account;
    private final DialogContext context;
    private final String version;

    DialogFactory(long key, Account account, DialogContext context, String version) {
        super(null);
        this.account = account;
        this.context = context;
        this.version = version;
        init();
    }

    @Override
    protected JComponent createCenterPanel() {
        return new JPanel();
    }
}
