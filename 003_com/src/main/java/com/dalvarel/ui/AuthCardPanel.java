package com.dalvarel.ui;

import com.A.format.messages.DialogKind;
import com.dalvarel.core.client.dialog.render.ActionHandler;
import com.intellij.ui.components.JBPanel;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.function.Consumer;
import javax.swing.JComponent;

/** Shows the logged-in or the logged-out content of a licensing dialog (one card each), with an optional panel below. */
class AuthCardPanel<T> extends JBPanel<AuthCardPanel<T>> {
  static final String LOGGED_IN = "loggedIn";
  static final String LOGGED_OUT = "loggedOut";

  private final JBPanel<?> cards = new JBPanel<>(new CardLayout());
  private boolean loggedIn;

  AuthCardPanel(DialogKind dialogKind, ActionHandler logoutHandler, JBPanel loggedInContent,
      JComponent loggedOutContent, JComponent supplementPanel, Consumer<AuthCardPanel> onClose, boolean loggedIn) {
    super(new BorderLayout());
    this.loggedIn = loggedIn;
    cards.add(loggedInContent, LOGGED_IN);
    cards.add(loggedOutContent, LOGGED_OUT);
    ComponentFactory.makeTransparent(this);
    ComponentFactory.makeTransparent(cards);
    add(cards, BorderLayout.CENTER);
    if (supplementPanel != null) add(supplementPanel, BorderLayout.SOUTH);
  }

  void updateCards(long key) {
    ((CardLayout) cards.getLayout()).show(cards, loggedIn ? LOGGED_IN : LOGGED_OUT);
  }
}
