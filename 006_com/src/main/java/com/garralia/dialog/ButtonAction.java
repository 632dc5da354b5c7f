/*
 * Swing button action whose click records an event on the presenter's tracker, then runs the
 * presenter's onActivated callback.
 */
package com.garralia.dialog;

import com.g.plugin.core.statistics.TrackingPlace;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ButtonAction extends AbstractAction {

    final TrialPresenter tracker;

    ButtonAction(TrialPresenter tracker, String text) {
        super(text);
        this.tracker = tracker;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Recorded first, so the event is logged even if onActivated throws.
        tracker.tracker.record((TrackingPlace)null, 0x6a312051bb8fL ^ 0x4aea11ec5aaL);
        tracker.onActivated.run();
    }
}
