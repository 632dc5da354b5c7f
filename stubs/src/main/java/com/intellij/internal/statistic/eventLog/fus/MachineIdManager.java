// Stand-in for the host's API: the usage-statistics machine id, anonymized per purpose (this machine's /etc/machine-id).
package com.intellij.internal.statistic.eventLog.fus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  /** A hash of this machine's id and the purpose, or null where the machine has no readable id. */
  public String getAnonymizedMachineId(String purpose) {
    try {
      String id = Files.readString(Path.of(System.getProperty("machine.id.file", "/etc/machine-id"))).trim();
      if (id.isEmpty()) return null;
      byte[] hash = MessageDigest.getInstance("SHA-256").digest((purpose + id).getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().formatHex(hash);
    }
    catch (Exception e) {
      return null;
    }
  }
}
