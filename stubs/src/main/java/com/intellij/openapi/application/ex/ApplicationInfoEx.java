// Stand-in for the host's API: the product's extended info (its subscription tips form).
package com.intellij.openapi.application.ex;

public class ApplicationInfoEx {
  /** The id of the product's subscription form ({@code idea.subscription.form.id}; null: none). */
  public String getSubscriptionFormId() { return System.getProperty("idea.subscription.form.id"); }

  /** Whether subscription tips are offered (a subscription form id is set). */
  public boolean areSubscriptionTipsAvailable() { return getSubscriptionFormId() != null; }
}
