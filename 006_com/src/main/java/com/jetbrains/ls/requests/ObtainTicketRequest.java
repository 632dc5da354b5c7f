package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ObtainTicketResponse;

public class ObtainTicketRequest extends AbstractObtainTicketRequest<ObtainTicketResponse> {
  public static final String ACTION_NAME = "obtainTicket.action";

  public ObtainTicketRequest() {
  }

  public ObtainTicketRequest(long salt,
                             String productFamilyId,
                             int productVersion,
                             int licenseVersion,
                             boolean shouldLockTo4,
                             String machineId,
                             String hostName,
                             String userName,
                             String ideProductCode) {
    super(salt, productFamilyId, machineId, hostName, userName, ideProductCode, productVersion, licenseVersion, shouldLockTo4);
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }
}
