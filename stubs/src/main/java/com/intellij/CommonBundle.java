// Stand-in for the absent IDE host: the platform's common texts.
package com.intellij;

public final class CommonBundle {
  private CommonBundle() {}

  public static String getLoadingTreeNodeText() { return "Loading..."; }
}
