// Stand-in for the absent IDE host: plugin manager facts.
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  private PluginManagerCore() {}

  /** The Kotlin object instance, as Java callers name it. */
  public static final PluginManagerCore INSTANCE = new PluginManagerCore();

  /** No plugins are loaded here. */
  public static boolean arePluginsInitialized() { return true; }

  public static IdeaPluginDescriptor[] getPlugins() { return new IdeaPluginDescriptor[0]; }

  public java.util.concurrent.CompletableFuture<java.util.List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    return java.util.concurrent.CompletableFuture.completedFuture(java.util.List.of());
  }

  /** Completed by the host once plugin initialization is done. */
  public static final kotlinx.coroutines.CompletableDeferred<PluginSet> initPluginFuture =
    kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);

  /** Whether the program runs from its sources (system property {@code idea.is.running.from.sources}). */
  /** Whether the vendor named is the host's maker (by the vendor's name). */
  public static boolean isDevelopedByJetBrains(String vendor) {
    return vendor != null && (vendor.trim().equals("JetBrains") || vendor.trim().equals("JetBrains s.r.o."));
  }

  public static boolean isRunningFromSources() { return Boolean.getBoolean("idea.is.running.from.sources"); }
}
