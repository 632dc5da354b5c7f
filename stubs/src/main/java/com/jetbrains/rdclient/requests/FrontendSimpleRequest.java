// Stand-in for the absent IDE host: a frontend request that only sends its model.
package com.jetbrains.rdclient.requests;

public abstract class FrontendSimpleRequest implements FrontendAsyncRequest {
  private final boolean speculative;

  protected FrontendSimpleRequest(boolean speculative) {
    this.speculative = speculative;
  }

  protected FrontendSimpleRequest() {
    this(false);
  }

  public boolean isSpeculative() {
    return speculative;
  }

  private Long submissionTime;

  @Override
  public Long getSubmissionTime() { return submissionTime; }

  void markSubmitted(long nanoTime) { submissionTime = nanoTime; }
}
