package com.plugin.license.format.messages.render;

import com.A.n.n.n.render.DialogKind;
import com.A.n.n.n.render.LicenseEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A login form's model: the dialogs it opened and whom they report to, and the keys and buttons pressed. */
public class LoginAwareModel {
  public static final String KEY_DIALOG = "key";
  public static final String DIALOG = "login";

  private final List<Long> actions = new ArrayList<>();

  public DialogKind openDialog(String kind, long key, Consumer<LicenseEntry> listener) {
    return new DialogKind(kind);
  }

  public void onKey(long key) { actions.add(key); }

  public void onAction(long key) { actions.add(key); }

  public List<Long> getActions() { return actions; }
}
