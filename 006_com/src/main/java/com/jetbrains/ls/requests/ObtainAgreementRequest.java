package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ObtainAgreementResponse;

public class ObtainAgreementRequest extends AbstractRequest<ObtainAgreementResponse> {
  public static final String ACTION_NAME = "obtainAgreement.action";

  private String licenseServerState;
  private String hostName;
  private String machineId;
  private String productCode;
  private String userName;
  private String clientVersion;
  private String userFirstAndLastNames;
  private String cabinetKey;
  private String signedPublicKey;
  private String offlineKey;
  private String license;
  private long expiration;
  private boolean extensibleRequest;

  public ObtainAgreementRequest() {
  }

  public ObtainAgreementRequest(long salt,
                                String licenseServerState,
                                String hostName,
                                String machineId,
                                String productCode,
                                String userName,
                                String clientVersion,
                                String userFirstAndLastNames,
                                String cabinetKey,
                                String signedPublicKey,
                                String offlineKey,
                                String license,
                                long expiration,
                                boolean extensibleRequest) {
    super(salt);
    this.licenseServerState = licenseServerState;
    this.hostName = hostName;
    this.machineId = machineId;
    this.productCode = productCode;
    this.userName = userName;
    this.clientVersion = clientVersion;
    this.userFirstAndLastNames = userFirstAndLastNames;
    this.cabinetKey = cabinetKey;
    this.signedPublicKey = signedPublicKey;
    this.offlineKey = offlineKey;
    this.license = license;
    this.expiration = expiration;
    this.extensibleRequest = extensibleRequest;
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }

  public String getLicenseServerState() {
    return licenseServerState;
  }

  public void setLicenseServerState(String licenseServerState) {
    this.licenseServerState = licenseServerState;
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

  public String getCabinetKey() {
    return cabinetKey;
  }

  public void setCabinetKey(String cabinetKey) {
    this.cabinetKey = cabinetKey;
  }

  public String getSignedPublicKey() {
    return signedPublicKey;
  }

  public void setSignedPublicKey(String signedPublicKey) {
    this.signedPublicKey = signedPublicKey;
  }

  public String getOfflineKey() {
    return offlineKey;
  }

  public void setOfflineKey(String offlineKey) {
    this.offlineKey = offlineKey;
  }

  public String getLicense() {
    return license;
  }

  public void setLicense(String license) {
    this.license = license;
  }

  public long getExpiration() {
    return expiration;
  }

  public void setExpiration(long expiration) {
    this.expiration = expiration;
  }

  public boolean isExtensibleRequest() {
    return extensibleRequest;
  }

  public void setExtensibleRequest(boolean extensibleRequest) {
    this.extensibleRequest = extensibleRequest;
  }
}
