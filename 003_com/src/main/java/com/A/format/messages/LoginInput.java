package com.A.format.messages;

import com.A.n.n.n.render.DialogKind;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.function.Consumer;

/** What a login form offers: dialogs that report the login state, the known users and key/button actions. */
public interface LoginInput {
  DialogKind addLoginListener(Consumer listener, char keyHigh, int keyMid, int keyLow);

  DialogKind addLoginListenerById(Consumer listener, long key);

  List getUsers(long key);

  void onKeyAction(char keyHigh, ActionEvent event, int keyMid, int keyLow);

  void onAction(long key, ActionEvent event);
}
