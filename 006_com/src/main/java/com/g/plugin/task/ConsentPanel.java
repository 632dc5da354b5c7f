package com.g.plugin.task;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** The data-sharing consent the login panel asks for: a check box with the consent's name, ticked if it was accepted. */
final class ConsentPanel extends JPanel {
    private final Consent consent;
    private final JCheckBox checkBox;
    private boolean accepted;

    ConsentPanel(long key, Consent consent) {
        this.consent = consent;
        this.accepted = consent.isAccepted();
        this.checkBox = new JCheckBox(consent.getName(), accepted);
        setOpaque(false);
        add(checkBox);
    }

    /** Takes the user's choice from the check box (on finishing the login). */
    void refresh(long key) {
        accepted = checkBox.isSelected();
    }
}
