// Stand-in for the absent IDE host: a request the frontend queues for the backend.
package com.jetbrains.rdclient.requests;

import com.jetbrains.rd.ide.model.RdRequest;

public interface FrontendAsyncRequest {
  com.jetbrains.rd.ide.model.RdPatch emptyPatch = new com.jetbrains.rd.ide.model.RdPatch(java.util.List.of());

  RdRequest createModel();

  String debugDescription();

  /** When the request was submitted (System.nanoTime()), or null while not submitted. */
  default Long getSubmissionTime() { return null; }
}
