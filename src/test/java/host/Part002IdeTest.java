package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Part002IdeTest {
  @Test
  void pluginInitWaiterHandsOverThePluginSetOnlyAfterInit() throws Throwable {
    assertEquals("before plugin init: (waiting)\nafter plugin init: PluginSet[a, b]",
      Main.run("plugin-init-await", "a", "b"));
  }

  @Test
  void timestampParserReportsThatItCannotLoad() throws Throwable {
    String out = (String) Main.run("timestamp-parse", "20231224000000000000X");
    assertTrue(out.startsWith("20231224000000000000X -> TimestampParser cannot load"), out);
  }
}
