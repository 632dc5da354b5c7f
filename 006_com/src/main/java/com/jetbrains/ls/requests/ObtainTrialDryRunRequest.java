package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ObtainTrialResponse;

public class ObtainTrialDryRunRequest extends AbstractRequest<ObtainTrialResponse> {
  public static final String ACTION_NAME = "obtainTrialDryRun.action";

  private String password;
  private String email;
  private String hostName;
  private String machineId;
  private String productCode;
  private String userName;
  private String clientVersion;
  private String licenseServerState;
  private int uniqueUsersCount;
  private long requestID;
  private String userFirstAndLastNames;

  public ObtainTrialDryRunRequest() {
  }

  public ObtainTrialDryRunRequest(long salt,
                                  String password,
                                  String email,
                                  String hostName,
                                  String machineId,
                                  String productCode,
                                  String userName,
                                  String clientVersion,
                                  String licenseServerState,
                                  int uniqueUsersCount,
                                  long requestID,
                                  String userFirstAndLastNames) {
    super(salt);
    this.password = password;
    this.email = email;
    this.hostName = hostName;
    this.machineId = machineId;
    this.productCode = productCode;
    this.userName = userName;
    this.clientVersion = clientVersion;
    this.licenseServerState = licenseServerState;
    this.uniqueUsersCount = uniqueUsersCount;
    this.requestID = requestID;
    this.userFirstAndLastNames = userFirstAndLastNames;
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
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

  public long getRequestID() {
    return requestID;
  }

  public void setRequestID(long requestID) {
    this.requestID = requestID;
  }

  public String getUserFirstAndLastNames() {
    return userFirstAndLastNames;
  }

  public void setUserFirstAndLastNames(String userFirstAndLastNames) {
    this.userFirstAndLastNames = userFirstAndLastNames;
  }
}
