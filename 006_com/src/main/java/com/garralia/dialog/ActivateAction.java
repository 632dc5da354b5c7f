package com.garralia.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Offered when the product's licence is active: goes on with that licence. */
class ActivateAction extends AbstractAction {
    final TrialPresenter presenter;

    ActivateAction(TrialPresenter presenter, String text) {
        super(text);
        this.presenter = presenter;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        presenter.onActivated.run();
    }
}
