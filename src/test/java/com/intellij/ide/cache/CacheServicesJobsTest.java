package com.intellij.ide.cache;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Their hidden string tables are empty here, so the collector, dispatcher and watcher fail at load. */
class CacheServicesJobsTest {
  private static void assertCannotLoad(String out) {
    assertTrue(out.contains("ExceptionInInitializerError") || out.contains("Could not initialize class"), out);
  }

  @Test
  void machineIdCollectorCannotLoad() throws Throwable {
    assertCannotLoad((String)host.Main.run("machine-id", "licensing"));
  }

  @Test
  void jsonDispatcherCannotLoad(@TempDir Path dir) throws Throwable {
    Path json = Files.writeString(dir.resolve("d.json"), "{\"a\":1}");
    assertCannotLoad((String)host.Main.run("json-dispatch", json.toString()));
  }

  @Test
  void pluginWatcherCannotLoad() throws Throwable {
    String out = (String)host.Main.run("plugin-watch", "p.one");
    assertTrue(!out.contains("p.one: loaded"), out);
    assertCannotLoad(out);
  }
}
