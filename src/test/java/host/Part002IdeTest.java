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
  void remoteCallsWritesParametersAsJsonAndRejectsMalformedJson() throws Throwable {
    assertEquals("{\"user\":\"ann\",\"code\":\"II\"}", Main.run("remote-call-json", "user=ann", "code=II"));
    assertEquals("parameters read from {\"a\":1}", Main.run("remote-call-json", "--parse", "{\"a\":1}"));
    String out = (String) Main.run("remote-call-json", "--parse", "[1,2");
    assertTrue(out.startsWith("rejected: java.io.UncheckedIOException"), out);
  }

  @Test
  void timestampParserReportsThatItCannotLoad() throws Throwable {
    String out = (String) Main.run("timestamp-parse", "20231224000000000000X");
    assertTrue(out.startsWith("20231224000000000000X -> TimestampParser cannot load"), out);
  }
}
