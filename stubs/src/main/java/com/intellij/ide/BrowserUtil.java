// Stand-in for the host's API: opening a URL in the browser (here: printed, and kept as the last URL opened).
package com.intellij.ide;

public final class BrowserUtil {
  private static volatile String lastUrl;

  private BrowserUtil() {}

  public static void browse(String url) {
    lastUrl = url;
    System.out.println("browse " + url);
  }

  public static String lastUrl() {
    return lastUrl;
  }
}
