package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.AbstractResponse;

public abstract class AbstractObtainTicketRequest<R extends AbstractResponse> extends AbstractRequest<R> {
  private String productFamilyId;
  private String machineId;
  private String hostName;
  private String userName;
  private String ideProductCode;
  private int productVersion;
  private int licenseVersion;
  private boolean shouldLockTo4;

  protected AbstractObtainTicketRequest() {
  }

  protected AbstractObtainTicketRequest(long salt,
                                        String productFamilyId,
                                        String machineId,
                                        String hostName,
                                        String userName,
                                        String ideProductCode,
                                        int productVersion,
                                        int licenseVersion,
                                        boolean shouldLockTo4) {
    super(salt);
    this.productFamilyId = productFamilyId;
    this.machineId = machineId;
    this.hostName = hostName;
    this.userName = userName;
    this.ideProductCode = ideProductCode;
    this.productVersion = productVersion;
    this.licenseVersion = licenseVersion;
    this.shouldLockTo4 = shouldLockTo4;
  }

  public String getProductFamilyId() {
    return productFamilyId;
  }

  public void setProductFamilyId(String productFamilyId) {
    this.productFamilyId = productFamilyId;
  }

  public String getMachineId() {
    return machineId;
  }

  public void setMachineId(String machineId) {
    this.machineId = machineId;
  }

  public String getHostName() {
    return hostName;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getIdeProductCode() {
    return ideProductCode;
  }

  public void setIdeProductCode(String ideProductCode) {
    this.ideProductCode = ideProductCode;
  }

  public int getProductVersion() {
    return productVersion;
  }

  public void setProductVersion(int productVersion) {
    this.productVersion = productVersion;
  }

  public int getLicenseVersion() {
    return licenseVersion;
  }

  public void setLicenseVersion(int licenseVersion) {
    this.licenseVersion = licenseVersion;
  }

  public boolean isShouldLockTo4() {
    return shouldLockTo4;
  }

  public void setShouldLockTo4(boolean shouldLockTo4) {
    this.shouldLockTo4 = shouldLockTo4;
  }
}
