package com.g.A.W.V.banner;

import com.g.plugin.app.ui.store.RequestStore;

/** Banner dialog panel; its button's listener runs the action its store holds. */
class DialogPanel {
    final RequestStore store;

    DialogPanel(RequestStore store) {
        this.store = store;
    }
}
