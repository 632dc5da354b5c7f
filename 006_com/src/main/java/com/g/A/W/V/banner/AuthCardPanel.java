package com.g.A.W.V.banner;

import com.garralia.dialog.BoolValue;
import com.garralia.dialog.DialogKeys;
import com.garralia.dialog.OptionStore;

import java.util.function.Consumer;

import javax.swing.JComponent;

/** Shows a loading card while the store's content is being loaded, else the content card. */
class AuthCardPanel extends CardPanelBase {
   static final String LOADING = "loading";
   static final String CONTENT = "content";

   AuthCardPanel(OptionStore store, JComponent loading, JComponent content, long key) {
      add(loading, LOADING);
      add(content, CONTENT);
      showCard(CONTENT);
      store.subscribe(DialogKeys.contentKey, (byte) (key >>> 56), key, (Consumer<BoolValue>) value ->
            showCard(value != null && value.isPending() ? LOADING : CONTENT));
   }
}
