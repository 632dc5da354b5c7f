// Stand-in for the absent IDE host: registers part 003's jobs (licence message formatting) with the launcher.
package host;

import com.A.format.messages.UrlValidator;

public final class Part003 {
  public static void register(Main.Jobs jobs) {
    jobs.add("url-validate", "003_com", "URL …",
             "each URL and whether UrlValidator accepts it (needs a protocol and a host)", Part003::urlValidate);
  }

  static Object urlValidate(String[] args) {
    UrlValidator validator = new UrlValidator();
    StringBuilder out = new StringBuilder();
    for (String url : args) {
      out.append(url).append(" -> ").append(validator.isValidUrl(url) ? "valid" : "invalid").append('\n');
    }
    return out.toString().trim();
  }
}
