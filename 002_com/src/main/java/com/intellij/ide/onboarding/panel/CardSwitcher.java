package com.intellij.ide.onboarding.panel;

/** Switches the consent panel cards to the section its presenter is in. */
final class CardSwitcher implements Renderer {
  private final ConsentPanel panel;
  private final java.awt.CardLayout layout;
  private final javax.swing.JPanel cards;

  CardSwitcher(ConsentPanel panel, java.awt.CardLayout layout, javax.swing.JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  /** Shows the card named after the section. */
  @Override
  public void render(Section section) {
    if (section != null) {
      layout.show(cards, section.name());
    }
  }
}
