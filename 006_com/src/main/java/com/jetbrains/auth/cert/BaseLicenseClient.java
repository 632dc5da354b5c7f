package com.jetbrains.auth.cert;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** What a licence-server request tells about this machine and product (settings `ls.*` as system properties). */
public class BaseLicenseClient {
  protected static String getHostName() {
    try {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e) {
      return "localhost";
    }
  }

  protected static String getMachineId() {
    String id = System.getProperty("ls.machineId");
    if (id != null) return id;
    return UUID.nameUUIDFromBytes((getHostName() + "/" + getUserName()).getBytes(StandardCharsets.UTF_8)).toString();
  }

  protected static String getUserName() {
    return System.getProperty("user.name");
  }

  protected static String getProductCode() {
    return System.getProperty("ls.productCode");
  }

  protected static String getClientVersion() {
    return System.getProperty("ls.clientVersion");
  }

  protected static String getBuildNumber() {
    return System.getProperty("ls.buildNumber");
  }
}
