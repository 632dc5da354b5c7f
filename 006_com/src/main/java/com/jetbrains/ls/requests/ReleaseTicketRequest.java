package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ReleaseTicketResponse;

public class ReleaseTicketRequest extends AbstractGlobalLicenseServerRequest<ReleaseTicketResponse> {
  public static final String ACTION_NAME = "releaseTicket.action";

  public ReleaseTicketRequest() {
  }

  public ReleaseTicketRequest(long salt,
                           String productCode,
                           String machineId,
                           String machineUUID,
                           String hostName,
                           String userName,
                           String ideProductCode) {
    super(salt, productCode, machineId, machineUUID, hostName, userName, ideProductCode);
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }
}
