/*
 * Listens to a segmented button and, when an item is selected, dispatches that ActivationSession
 * to the owning SegmentPanel's store as a SELECTION event. Dispatch is skipped when
 * Sessions.active() returns non-null or when no item is selected.
 */
package com.g.A.W.V.banner;

import com.g.plugin.ui.ActivationSession;
import com.garralia.dialog.StoreListener;
import com.plugin.core.common.AccountSession;
import com.intellij.ui.dsl.builder.components.SegmentedButtonComponent;

class SegmentedSelectionListener implements SegmentedButtonComponent.ModelListener {
    final SegmentPanel this$0;
    final SegmentedButtonComponent buttonComponent;

    SegmentedSelectionListener(SegmentPanel segmentPanel, SegmentedButtonComponent segmentedButtonComponent) {
        this.this$0 = segmentPanel;
        this.buttonComponent = segmentedButtonComponent;
    }

    public void onItemSelected() {
        long key = 0x64ef64dfaecfL ^ 0x4b03138aee30L;
        // top byte and the remaining 56 bits of the key are passed separately
        int keyHigh = (int)(key >>> 56);
        // Shifting left and then unsigned right by 8 clears the top byte, so keyHigh and keyLow
        // between them carry all 64 bits with no overlap.
        long keyLow = key << 8 >>> 8;
        AccountSession[] accountSessionArray = Sessions.active();
        // The cast assumes every item in the button's model is an ActivationSession.
        ActivationSession activationSession = (ActivationSession)this.buttonComponent.getSelectedItem();
        if (!(accountSessionArray != null || activationSession == null)) {
            this.this$0.store.dispatch(StoreListener.SELECTION, activationSession, (byte)keyHigh, keyLow);
        }
    }
}
