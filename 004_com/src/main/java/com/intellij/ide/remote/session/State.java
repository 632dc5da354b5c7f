package com.intellij.ide.remote.session;

import com.intellij.ide.dialog.Context;
import com.intellij.ide.remote.ModelContext;
import com.intellij.ide.remote2.ClientSession;

/** The state of the external links experiment: the session, dialog state and model it was made for. */
public final class State {
  final ClientSession session;
  final Context context;
  final ModelContext model;

  public State(int keyHigh, byte keyMid, int keyLow, ClientSession session, Context context, ModelContext model) {
    this.session = session;
    this.context = context;
    this.model = model;
  }
}
