package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ObtainAnonTrialResponse;

public class ObtainAnonTrialRequest extends AbstractRequest<ObtainAnonTrialResponse> {
  public static final String ACTION_NAME = "obtainAnonTrial.action";

  private String password;
  private String hostName;
  private String machineId;
  private String productCode;
  private String userName;
  private String clientVersion;
  private String userFirstAndLastNames;
  private int uniqueUsersCount;
  private long expiration;

  public ObtainAnonTrialRequest() {
  }

  public ObtainAnonTrialRequest(long salt,
                                String password,
                                String hostName,
                                String machineId,
                                String productCode,
                                String userName,
                                String clientVersion,
                                String userFirstAndLastNames,
                                int uniqueUsersCount,
                                long expiration) {
    super(salt);
    this.password = password;
    this.hostName = hostName;
    this.machineId = machineId;
    this.productCode = productCode;
    this.userName = userName;
    this.clientVersion = clientVersion;
    this.userFirstAndLastNames = userFirstAndLastNames;
    this.uniqueUsersCount = uniqueUsersCount;
    this.expiration = expiration;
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

  public String getUserFirstAndLastNames() {
    return userFirstAndLastNames;
  }

  public void setUserFirstAndLastNames(String userFirstAndLastNames) {
    this.userFirstAndLastNames = userFirstAndLastNames;
  }

  public int getUniqueUsersCount() {
    return uniqueUsersCount;
  }

  public void setUniqueUsersCount(int uniqueUsersCount) {
    this.uniqueUsersCount = uniqueUsersCount;
  }

  public long getExpiration() {
    return expiration;
  }

  public void setExpiration(long expiration) {
    this.expiration = expiration;
  }
}
