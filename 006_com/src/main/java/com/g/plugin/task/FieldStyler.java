package com.g.plugin.task;

import javax.swing.JTextField;

/** Styles the login panel's code field: the code is centred. */
final class FieldStyler {
    private FieldStyler() {
    }

    static void apply(JTextField field) {
        field.setHorizontalAlignment(JTextField.CENTER);
    }
}
