package com.product.plugin.licensing.eap;

import com.A.format.messages.LabelText;
import com.A.n.n.eap.LicenseState;

/** Who the licence dialog runs for: the account's label and whether the user is logged in. */
public interface LicenseHost {
  LabelText getText();

  LicenseState getState();
}
