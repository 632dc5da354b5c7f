package com.g.task;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The login dialog of an account, opened from a context, for a product version. */
final class DialogFactory extends DialogWrapper {
    DialogFactory(long key, Account account, DialogContext context, String version) {
        super(null);
        init();
    }

    @Override
    protected JComponent createCenterPanel() {
        return new JPanel();
    }
}
