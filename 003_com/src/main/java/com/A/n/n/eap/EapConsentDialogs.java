package com.A.n.n.eap;

import com.A.n.n.proxy.ConsentClient;

/** The early-access consent dialog asked before a login. */
public final class EapConsentDialogs {
  private EapConsentDialogs() {}

  /**
   * Asks for the early-access consent of this version. Here nobody can answer the dialog, so no consent is given
   * and the client stays logged out.
   */
  public static boolean showVersionedDialog(long key, ConsentClient client, LoginContext context) {
    client.recordConsent(context, false);
    return false;
  }
}
