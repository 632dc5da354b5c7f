package com.g.task;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Cancels the dialog when its window is closed. */
final class DialogCloseListener extends WindowAdapter {
    private final DialogWrapper dialog;

    DialogCloseListener(DialogWrapper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.doCancelAction();
    }
}
