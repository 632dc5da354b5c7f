package host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Part002IdeTest {
  @Test
  void pluginInitWaiterHandsOverThePluginSetOnlyAfterInit() throws Throwable {
    assertEquals("before plugin init: (waiting)\nafter plugin init: PluginSet[a, b]",
      Main.run("plugin-init-await", "a", "b"));
  }
}
