/*
 * Registers two performance-plugin commands, mapping each percent-prefixed name to the constructor
 * that builds its command.
 */
package com.intellij.clion.radler.performance;

import com.jetbrains.performancePlugin.CommandProvider;
import com.jetbrains.performancePlugin.CreateCommand;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RadCommandProvider implements CommandProvider {

  @Override
  public @NotNull Map<String, CreateCommand> getCommands() {
    // Map.of yields an immutable map and throws on duplicate keys, so each name here must stay
    // unique.
    return Map.of(
      "%waitForSymbols", RadWaitForSymbolsCommand::new,
      "%captureIndexingMetrics", RadCaptureIndexingMetricsCommand::new
    );
  }
}
