package com.intellij.ide.cache;

/** A plugin's build record: update URL, id, code signatures, use count and versions. */
public final class BuildInfoRecord {
  final String updateUrl;
  final long id;
  final String codeSignature1;
  final String codeSignature2;
  final int usedCount;
  final String codeSignature3;
  final String pluginVersion;
  final String version;

  public BuildInfoRecord(int keyHigh, byte keyMid, String updateUrl, int keyLow, long id, String codeSignature1,
                         String codeSignature2, int usedCount, String codeSignature3, String pluginVersion, String version) {
    this.updateUrl = updateUrl;
    this.id = id;
    this.codeSignature1 = codeSignature1;
    this.codeSignature2 = codeSignature2;
    this.usedCount = usedCount;
    this.codeSignature3 = codeSignature3;
    this.pluginVersion = pluginVersion;
    this.version = version;
  }
}
