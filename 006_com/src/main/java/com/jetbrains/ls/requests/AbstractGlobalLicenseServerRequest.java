package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.AbstractResponse;

public abstract class AbstractGlobalLicenseServerRequest<R extends AbstractResponse> extends AbstractRequest<R> {
  private String productCode;
  private String machineId;
  private String machineUUID;
  private String hostName;
  private String userName;
  private String ideProductCode;

  protected AbstractGlobalLicenseServerRequest() {
  }

  protected AbstractGlobalLicenseServerRequest(long salt,
                                               String productCode,
                                               String machineId,
                                               String machineUUID,
                                               String hostName,
                                               String userName,
                                               String ideProductCode) {
    super(salt);
    this.productCode = productCode;
    this.machineId = machineId;
    this.machineUUID = machineUUID;
    this.hostName = hostName;
    this.userName = userName;
    this.ideProductCode = ideProductCode;
  }

  public String getProductCode() {
    return productCode;
  }

  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }

  public String getMachineId() {
    return machineId;
  }

  public void setMachineId(String machineId) {
    this.machineId = machineId;
  }

  public String getMachineUUID() {
    return machineUUID;
  }

  public void setMachineUUID(String machineUUID) {
    this.machineUUID = machineUUID;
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
}
