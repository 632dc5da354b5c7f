package com.product.plugin.licensing;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The licensing services of the product: its web addresses and the application's build. */
public class Services {
  private static final Services instance = new Services("https://account.example.org", 0);

  private final Urls urls;
  private final AppInfo appInfo;

  public Services(String baseUrl, int buildNumber) {
    this.urls = new Urls(baseUrl);
    this.appInfo = new AppInfo(buildNumber);
  }

  public static Services getInstance() { return instance; }

  public Urls getUrls() { return urls; }

  public AppInfo getAppInfo() { return appInfo; }

  /** The product's web pages. */
  public static final class Urls {
    private final String baseUrl;

    Urls(String baseUrl) { this.baseUrl = baseUrl; }

    /** The page that starts a trial of the product (of a plugin, when asked). */
    public String trialUrl(com.account.client.plugins.ProjectContext product, boolean plugin) {
      String code = product == null || product.getProductCode() == null ? "" : product.getProductCode();
      return baseUrl + "/trial?product=" + encode(code) + (plugin ? "&plugin=true" : "");
    }

    public UrlBuilder getUrlBuilder() { return new UrlBuilder(baseUrl); }
  }

  /** Builds the feedback page's address for a licence. */
  public static final class UrlBuilder {
    private final String baseUrl;

    UrlBuilder(String baseUrl) { this.baseUrl = baseUrl; }

    public String build(String ticket, String build, String text, char keyHigh, int keyMid, int keyLow) {
      StringBuilder url = new StringBuilder(baseUrl).append("/feedback?build=").append(encode(build));
      if (ticket != null) url.append("&ticket=").append(encode(ticket));
      if (text != null) url.append("&user=").append(encode(text));
      return url.toString();
    }
  }

  /** The running application's build. */
  public static final class AppInfo {
    private final int buildNumber;

    AppInfo(int buildNumber) { this.buildNumber = buildNumber; }

    public int getBuildNumber() { return buildNumber; }
  }

  private static String encode(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
}
