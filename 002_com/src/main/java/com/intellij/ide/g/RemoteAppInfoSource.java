package com.intellij.ide.g;

import java.util.Date;

/**
 * The account's roster: the product a session licenses, its name, when it was created and what it supports.
 */
public interface RemoteAppInfoSource {
  SessionCapabilities getCapabilities(long key);

  ActionHandler findActionHandler(long key);

  String getDisplayName(long key);

  Date getCreationTimestamp(byte keyHigh, long keyLow);
}
