package com.dalvarel.ui;

import com.A.format.messages.DialogKind;
import javax.swing.JButton;

/** A plain transparent button of a licensing dialog of the given kind. */
class TextButton extends JButton {
  final DialogKind dialogKind;

  TextButton(String text, DialogKind dialogKind) {
    super(text);
    this.dialogKind = dialogKind;
    setOpaque(false);
  }
}
