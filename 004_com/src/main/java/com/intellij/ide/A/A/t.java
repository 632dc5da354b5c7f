package com.intellij.ide.A.A;

import com.intellij.ide.plugin.info.PluginRecord;

import java.io.File;

/** The licence record of a plug-in (plugin.info/PluginRecord under this name). */
public class t extends PluginRecord {
  public t(m plugin, String productCode, File licenseFile, long key) {
    super(plugin, productCode, licenseFile, key);
  }
}
