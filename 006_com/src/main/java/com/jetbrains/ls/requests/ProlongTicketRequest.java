package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ProlongTicketResponse;

public class ProlongTicketRequest extends AbstractGlobalLicenseServerRequest<ProlongTicketResponse> {
  public static final String ACTION_NAME = "prolongTicket.action";

  public ProlongTicketRequest() {
  }

  public ProlongTicketRequest(long salt,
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
