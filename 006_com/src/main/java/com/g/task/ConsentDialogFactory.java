package com.g.task;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The dialog asking for a consent (such as sending early-access feedback). */
final class ConsentDialogFactory extends DialogWrapper {
    ConsentDialogFactory(String content, byte keyHigh, Consent consent, long keyLow) {
        super(null);
        init();
    }

    @Override
    protected JComponent createCenterPanel() {
        return new JPanel();
    }
}
