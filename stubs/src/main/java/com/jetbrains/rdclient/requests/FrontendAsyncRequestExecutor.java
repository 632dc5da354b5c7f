// Stand-in for the absent IDE host: queues a session's frontend requests for the backend, in order.
package com.jetbrains.rdclient.requests;

import com.intellij.openapi.client.ClientAppSession;
import com.jetbrains.rd.ide.model.RdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FrontendAsyncRequestExecutor {
  private static final Map<ClientAppSession, FrontendAsyncRequestExecutor> executors = new ConcurrentHashMap<>();
  private final List<RdRequest> queued = new ArrayList<>();
  private FrontendAsyncRequest lastQueuedRequest;

  public static FrontendAsyncRequestExecutor getInstance(ClientAppSession session) {
    return executors.computeIfAbsent(session, s -> new FrontendAsyncRequestExecutor());
  }

  public synchronized void submitRequest(FrontendAsyncRequest request) {
    if (request instanceof FrontendAsyncRequestWithImmediateResult immediate) immediate.assertClientId();
    if (request instanceof FrontendSimpleRequest simple) simple.markSubmitted(System.nanoTime());
    queued.add(request.createModel());
    lastQueuedRequest = request;
  }

  public void executeRequest(FrontendAsyncRequest request) { submitRequest(request); }

  public synchronized FrontendAsyncRequest getLastQueuedRequest() {
    return lastQueuedRequest;
  }

  /** The request models queued so far, for the backend to take. */
  public synchronized List<RdRequest> getQueuedModels() {
    return new ArrayList<>(queued);
  }
}
