package com.A.format.messages;

import com.plugin.license.format.messages.render.LoginAwareModel;

/** The entries of a login model, read with a key. */
final class LoginModelSource {
  final LoginAwareModel model;
  final long key;

  LoginModelSource(LoginAwareModel model, long key) {
    this.model = model;
    this.key = key;
  }
}
