package com.intellij.ide.A.D.c;

import javax.swing.JPanel;

/** The licence dialog's toolbar over an action. */
public class A9 extends JPanel {
}
