/*
 * An action listener that fetches a Runnable from the owning DialogPanel's store under
 * StoreKeys.ACTION and runs it each time the action fires.
 */
package com.g.A.W.V.banner;

import com.plugin.core.common.AccountSession;
import com.g.plugin.app.ui.store.StoreKeys;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunnableActionListener implements ActionListener {
    final DialogPanel this$0;

    RunnableActionListener(DialogPanel dialogPanel) {
        this.this$0 = dialogPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        long key = 0x24dc5550801dL ^ 0x5daf30f52410L;
        AccountSession[] accountSessionArray = Sessions.active();
        // The store is queried on every event, so a Runnable placed in the store later is picked
        // up on the next action.
        Runnable runnable = (Runnable)this.this$0.store.request(key, StoreKeys.ACTION);
        if (accountSessionArray == null && runnable == null) {
            return;
        }
        runnable.run();
    }
}
