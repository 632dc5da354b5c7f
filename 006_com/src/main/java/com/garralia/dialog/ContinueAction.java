package com.garralia.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The trial dialog's default action: goes on to start the trial. */
class ContinueAction extends AbstractAction {
    final TrialPresenter presenter;

    ContinueAction(TrialPresenter presenter, String text) {
        super(text);
        this.presenter = presenter;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        presenter.startTrial(() -> {}, () -> {}, 0L);
    }
}
