package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.PingResponse;

public class PingRequest extends AbstractRequest<PingResponse> {
  public static final String ACTION_NAME = "ping.action";

  public PingRequest() {
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }
}
