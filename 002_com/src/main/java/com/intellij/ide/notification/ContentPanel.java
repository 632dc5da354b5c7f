package com.intellij.ide.notification;

import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The content of a consent dialog for a context; disposed with its dialog.
 */
class ContentPanel extends JPanel implements Disposable {
  private final Context context;
  private final DialogView view;

  ContentPanel(Context context, long seed, DialogView view) {
    super(new BorderLayout());
    this.context = context;
    this.view = view;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
