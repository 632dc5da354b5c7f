package com.intellij.ide.plugin.info;

import java.io.File;

/** The licence record of a plug-in: the plug-in, the product code and the licence file (read through member ids). */
public class PluginRecord {
  private final PluginInfo plugin;
  private final String productCode;
  private final File licenseFile;

  public PluginRecord(PluginInfo plugin, String productCode, File licenseFile, long key) {
    this.plugin = plugin;
    this.productCode = productCode;
    this.licenseFile = licenseFile;
  }
}
