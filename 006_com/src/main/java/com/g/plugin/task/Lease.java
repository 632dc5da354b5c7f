package com.g.plugin.task;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;
import javax.swing.JButton;

/** The login panel's buttons and label colour. */
final class Lease {
    /** The colour of the panel's secondary labels. */
    static final Color LABEL_COLOR = JBColor.GRAY;

    private Lease() {
    }

    /** A button with the text that runs the listener when pressed. */
    static JButton createButton(String text, long key, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }
}
