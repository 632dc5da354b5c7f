/*
 * Asks the server to check a license key. It sends the key, its hash, and the caller's edition,
 * version and build date, along with the machine and product fields that the superclass keeps. It
 * also overrides how property values become strings, so that a multi-line key is sent as a single
 * line.
 */
package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ValidateKeyResponse;

public class ValidateKeyRequest extends AbstractGlobalLicenseServerRequest<ValidateKeyResponse> {
  public static final String ACTION_NAME = "validateKey.action";

  private String licenseKey;
  private String licenseHash;
  private String edition;
  private int version;
  /**
   * Defaults to 0 after the no-arg constructor.
   */
  private long buildDate = 0;

  public ValidateKeyRequest() {
  }

  public ValidateKeyRequest(long salt,
                            String productCode,
                            String machineId,
                            String machineUUID,
                            String hostName,
                            String userName,
                            String ideProductCode,
                            String licenseKey,
                            String licenseHash,
                            String edition,
                            int version,
                            long buildDate) {
    super(salt, productCode, machineId, machineUUID, hostName, userName, ideProductCode);
    this.licenseKey = licenseKey;
    this.licenseHash = licenseHash;
    this.edition = edition;
    this.version = version;
    this.buildDate = buildDate;
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }

  public String getLicenseKey() {
    return licenseKey;
  }

  public void setLicenseKey(String licenseKey) {
    this.licenseKey = licenseKey;
  }

  public String getLicenseHash() {
    return licenseHash;
  }

  public void setLicenseHash(String licenseHash) {
    this.licenseHash = licenseHash;
  }

  public long getBuildDate() {
    return buildDate;
  }

  public void setBuildDate(long buildDate) {
    this.buildDate = buildDate;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public String getEdition() {
    return edition;
  }

  public void setEdition(String edition) {
    this.edition = edition;
  }

  @Override
  public String getPropertyValueString(String propertyName, Object propertyValue) {
    String value = super.getPropertyValueString(propertyName, propertyValue);
    // Matches the exact property name, so this check has to change along with any rename of the
    // licenseKey property.
    if (propertyName.equals("licenseKey")) {
      // Replaces each '\n' with '_', so "AB\nCD" is sent as "AB_CD". Other characters, such as
      // '\r', are left as they are.
      value = value.replace('\n', '_');
    }

    return value;
  }
}
