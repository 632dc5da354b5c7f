package com.A.n.n.proxy;

import com.A.format.messages.LabelText;
import com.A.n.n.eap.LoginContext;

/** The account session: the label of the user logged in, and the consents given. */
public class ConsentClient {
  private LabelText label = LabelText.EMPTY;
  private final java.util.Map<LoginContext, Boolean> consents = new java.util.EnumMap<>(LoginContext.class);

  public LabelText getLabel() { return label; }

  /** Logs the user out of the session. */
  public void clearSession() { label = LabelText.EMPTY; }

  public void restoreLabel(LabelText label) { this.label = label; }

  public void recordConsent(LoginContext context, boolean given) { consents.put(context, given); }

  public Boolean getConsent(LoginContext context) { return consents.get(context); }
}
