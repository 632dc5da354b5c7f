package com.g.A.W.V.banner;

import com.garralia.dialog.StoreListener;

/** Banner panel with a segmented button; the selected activation is dispatched to its store. */
class SegmentPanel {
    final StoreListener store;

    SegmentPanel(StoreListener store) {
        this.store = store;
    }
}
