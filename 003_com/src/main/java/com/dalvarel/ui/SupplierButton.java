package com.dalvarel.ui;

import com.A.format.messages.DialogKind;
import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A button that starts a task when pressed and stays disabled until the task's stage completes. */
class SupplierButton extends TextButton {
  private final Supplier<? extends CompletionStage<?>> task;

  SupplierButton(String text, int mnemonic, String description, DialogKind dialogKind,
      Supplier<? extends CompletionStage<?>> task) {
    super(text, dialogKind);
    this.task = task;
    setMnemonic(mnemonic);
    if (description != null) setToolTipText(description);
    addActionListener(e -> run());
  }

  void run() {
    CompletionStage<?> stage = task.get();
    if (stage == null) return;
    setEnabled(false);
    stage.whenComplete((result, error) -> setEnabled(true));
  }
}
