package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;

import java.util.List;

public class ObtainFreeLicenseRequest extends AbstractRequest<ObtainFreeLicenseResponse> {
  public static final String ACTION_NAME = "obtainFreeLicense.action";

  private String email;
  private String hostName;
  private String machineId;
  private String productCode;
  private String userName;
  private String clientVersion;
  private String password;
  private String requestID;
  private int expiration;
  private long userFirstAndLastNames;
  private List cabinetKey;

  public ObtainFreeLicenseRequest() {
  }

  public ObtainFreeLicenseRequest(long salt,
                                  String email,
                                  String hostName,
                                  String machineId,
                                  String productCode,
                                  String userName,
                                  String clientVersion,
                                  String password,
                                  String requestID,
                                  int expiration,
                                  long userFirstAndLastNames,
                                  List cabinetKey) {
    super(salt);
    this.email = email;
    this.hostName = hostName;
    this.machineId = machineId;
    this.productCode = productCode;
    this.userName = userName;
    this.clientVersion = clientVersion;
    this.password = password;
    this.requestID = requestID;
    this.expiration = expiration;
    this.userFirstAndLastNames = userFirstAndLastNames;
    this.cabinetKey = cabinetKey;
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

  public String getRequestID() {
    return requestID;
  }

  public void setRequestID(String requestID) {
    this.requestID = requestID;
  }

  public int getExpiration() {
    return expiration;
  }

  public void setExpiration(int expiration) {
    this.expiration = expiration;
  }

  public long getUserFirstAndLastNames() {
    return userFirstAndLastNames;
  }

  public void setUserFirstAndLastNames(long userFirstAndLastNames) {
    this.userFirstAndLastNames = userFirstAndLastNames;
  }

  public List getCabinetKey() {
    return cabinetKey;
  }

  public void setCabinetKey(List cabinetKey) {
    this.cabinetKey = cabinetKey;
  }
}
