package com.g.A.W.V.banner;

import javax.swing.JButton;

/**
 * A banner's text entry with the button that submits it; Enter in its text area clicks the button.
 */
class Counter {
  final JButton button;

  Counter(JButton button) {
    this.button = button;
  }
}
