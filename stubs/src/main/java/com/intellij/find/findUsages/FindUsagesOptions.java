// Stand-in for the host's API: what a usage search looks for.
package com.intellij.find.findUsages;

public class FindUsagesOptions {
  public boolean isUsages = true;
}
