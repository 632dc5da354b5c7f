package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ValidateLicenseResponse;

public class ValidateLicenseRequest extends AbstractRequest<ValidateLicenseResponse> {
  public static final String ACTION_NAME = "validateLicense.action";

  private String email;
  private String password;
  private String userFirstAndLastNames;
  private String hostName;
  private String machineId;
  private String productCode;
  private String userName;
  private String clientVersion;
  private String userAccountID;
  private String expiration;
  private int service;
  private long period;

  public ValidateLicenseRequest() {
  }

  public ValidateLicenseRequest(long salt,
                                String email,
                                String password,
                                String userFirstAndLastNames,
                                String hostName,
                                String machineId,
                                String productCode,
                                String userName,
                                String clientVersion,
                                String userAccountID,
                                String expiration,
                                int service,
                                long period) {
    super(salt);
    this.email = email;
    this.password = password;
    this.userFirstAndLastNames = userFirstAndLastNames;
    this.hostName = hostName;
    this.machineId = machineId;
    this.productCode = productCode;
    this.userName = userName;
    this.clientVersion = clientVersion;
    this.userAccountID = userAccountID;
    this.expiration = expiration;
    this.service = service;
    this.period = period;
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

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getUserFirstAndLastNames() {
    return userFirstAndLastNames;
  }

  public void setUserFirstAndLastNames(String userFirstAndLastNames) {
    this.userFirstAndLastNames = userFirstAndLastNames;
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

  public String getUserAccountID() {
    return userAccountID;
  }

  public void setUserAccountID(String userAccountID) {
    this.userAccountID = userAccountID;
  }

  public String getExpiration() {
    return expiration;
  }

  public void setExpiration(String expiration) {
    this.expiration = expiration;
  }

  public int getService() {
    return service;
  }

  public void setService(int service) {
    this.service = service;
  }

  public long getPeriod() {
    return period;
  }

  public void setPeriod(long period) {
    this.period = period;
  }
}
