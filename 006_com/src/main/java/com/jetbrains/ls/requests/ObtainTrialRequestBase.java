package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ObtainTrialResponse;

public abstract class ObtainTrialRequestBase extends AbstractGlobalLicenseServerRequest<ObtainTrialResponse> {
  private String userId;
  private String edition;
  private int version;
  private long buildDate;
  private String ideLicenseId;

  protected ObtainTrialRequestBase() {
  }

  protected ObtainTrialRequestBase(long salt,
                                   String productCode,
                                   String userId,
                                   String machineId,
                                   String machineUUID,
                                   String hostName,
                                   String userName,
                                   String ideProductCode,
                                   String edition,
                                   int version,
                                   long buildDate,
                                   String ideLicenseId) {
    super(salt, productCode, machineId, machineUUID, hostName, userName, ideProductCode);
    this.userId = userId;
    this.edition = edition;
    this.version = version;
    this.buildDate = buildDate;
    this.ideLicenseId = ideLicenseId;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getEdition() {
    return edition;
  }

  public void setEdition(String edition) {
    this.edition = edition;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public long getBuildDate() {
    return buildDate;
  }

  public void setBuildDate(long buildDate) {
    this.buildDate = buildDate;
  }

  public String getIdeLicenseId() {
    return ideLicenseId;
  }

  public void setIdeLicenseId(String ideLicenseId) {
    this.ideLicenseId = ideLicenseId;
  }
}
