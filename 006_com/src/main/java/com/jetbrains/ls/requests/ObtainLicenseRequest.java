package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ObtainLicenseResponse;

public class ObtainLicenseRequest extends AbstractRequest<ObtainLicenseResponse> {
  public static final String ACTION_NAME = "obtainLicense.action";

  private String email;
  private String hostName;
  private String machineId;
  private String productCode;
  private String userName;
  private String clientVersion;
  private String password;
  private String licenseServerState;
  private int uniqueUsersCount;
  private long period;
  private int version;

  public ObtainLicenseRequest() {
  }

  public ObtainLicenseRequest(long salt,
                              String email,
                              String hostName,
                              String machineId,
                              String productCode,
                              String userName,
                              String clientVersion,
                              String password,
                              String licenseServerState,
                              int uniqueUsersCount,
                              long period,
                              int version) {
    super(salt);
    this.email = email;
    this.hostName = hostName;
    this.machineId = machineId;
    this.productCode = productCode;
    this.userName = userName;
    this.clientVersion = clientVersion;
    this.password = password;
    this.licenseServerState = licenseServerState;
    this.uniqueUsersCount = uniqueUsersCount;
    this.period = period;
    this.version = version;
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getHostName() {
    return hostName;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public String getMachineId() {
    return machineId;
  }

  public void setMachineId(String machineId) {
    this.machineId = machineId;
  }

  public String getProductCode() {
    return productCode;
  }

  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getClientVersion() {
    return clientVersion;
  }

  public void setClientVersion(String clientVersion) {
    this.clientVersion = clientVersion;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getLicenseServerState() {
    return licenseServerState;
  }

  public void setLicenseServerState(String licenseServerState) {
    this.licenseServerState = licenseServerState;
  }

  public int getUniqueUsersCount() {
    return uniqueUsersCount;
  }

  public void setUniqueUsersCount(int uniqueUsersCount) {
    this.uniqueUsersCount = uniqueUsersCount;
  }

  public long getPeriod() {
    return period;
  }

  public void setPeriod(long period) {
    this.period = period;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }
}
