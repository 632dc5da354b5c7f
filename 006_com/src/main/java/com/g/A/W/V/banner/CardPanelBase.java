package com.g.A.W.V.banner;

import com.plugin.core.common.AccountSession;

import java.awt.CardLayout;

import javax.swing.JPanel;

/** A panel showing one of its cards at a time. */
class CardPanelBase extends JPanel {
   protected final CardLayout cards = new CardLayout();

   CardPanelBase() {
      setLayout(cards);
      setOpaque(false);
   }

   /** The account sessions the banner components are held by (see {@link Sessions#active()}). */
   static AccountSession[] getSessions() {
      return Sessions.active();
   }

   void showCard(String name) {
      cards.show(this, name);
   }
}
