// Stand-in for the absent IDE host: registers part 002's jobs with the launcher.
package host;

import com.intellij.ide.g.PluginInitAwaiterKt;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.PluginSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class Part002 {
  private Part002() {}

  public static void register(Main.Jobs jobs) {
    registerIdeJobs(jobs);
  }

  // com.intellij.ide.* / openapi jobs (issue 3)
  static void registerIdeJobs(Main.Jobs jobs) {
    jobs.add("plugin-init-await", "002_com", "PLUGIN_ID …",
      "what the plugin-init waiter hands its consumer before and after the host completes plugin initialization with those plugins",
      Part002::pluginInitAwait);
    jobs.add("timestamp-parse", "002_com", "TIMESTAMP …",
      "for each timestamp, the date TimestampParser reads from it, or why the parser cannot load",
      Part002::timestampParse);
  }

  static Object timestampParse(String[] args) {
    StringBuilder out = new StringBuilder();
    for (String text : args) {
      String result;
      try {
        result = String.valueOf(com.intellij.ide.account.TimestampParser.parseDate(0L, text));
      }
      catch (ExceptionInInitializerError | NoClassDefFoundError e) {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        result = "TimestampParser cannot load (its date pattern is a hidden string table, empty here): " + cause;
      }
      out.append(text).append(" -> ").append(result).append('\n');
    }
    return out.toString().stripTrailing();
  }

  static Object pluginInitAwait(String[] args) throws Exception {
    List<String> received = new CopyOnWriteArrayList<>();
    var block = PluginInitAwaiterKt.awaitPluginInit(set -> received.add(set.toString()));
    Thread waiter = new Thread(() -> {
      try {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
      }
      catch (InterruptedException ignored) {
      }
    });
    waiter.start();
    Thread.sleep(200);
    String before = received.isEmpty() ? "(waiting)" : String.join(", ", received);
    // the host completes plugin initialization
    PluginManagerCore.initPluginFuture.complete(new PluginSet(List.of(args)));
    waiter.join(5000);
    return "before plugin init: " + before + "\nafter plugin init: " + String.join(", ", received);
  }
}
