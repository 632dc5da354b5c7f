// Stand-in for the host's API: the running product's extended info (subscription form and tips).
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  /** The id of the product's newsletter subscription form; the stand-in product has none unless set. */
  public String getSubscriptionFormId() { return System.getProperty("idea.subscription.form.id"); }

  public boolean areSubscriptionTipsAvailable() { return Boolean.getBoolean("idea.subscription.tips"); }
}
