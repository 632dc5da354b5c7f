// Stand-in for the host's API: opening a URL in the browser (here: printed).
package com.intellij.ide;

public final class BrowserUtil {
  private BrowserUtil() {}

  public static void browse(String url) {
    System.out.println("browse " + url);
  }
}
