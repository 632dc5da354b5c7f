package com.g.plugin.task;

import com.g.task.AuthState;

import java.awt.CardLayout;
import java.util.function.Consumer;
import javax.swing.JPanel;

/** Shows the login panel's card of the account's login state (its cards are named after the states). */
final class ActivationModeMap implements Consumer<AuthState> {
    private final CardLayout layout;
    private final JPanel cards;

    ActivationModeMap(LoginPanel panel, CardLayout layout, JPanel cards) {
        this.layout = layout;
        this.cards = cards;
    }

    @Override
    public void accept(AuthState state) {
        if (state != null) {
            layout.show(cards, state.name());
        }
    }
}
