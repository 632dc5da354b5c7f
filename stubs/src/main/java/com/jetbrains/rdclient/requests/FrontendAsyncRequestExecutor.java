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

  /** The id of the last queued request (its place in the queue), or -1 while none is queued. */
  public synchronized long getLastQueuedRequest() {
    return queued.size() - 1L;
  }

  public synchronized FrontendAsyncRequest getLastQueued() {
    return lastQueuedRequest;
  }

  /** The request models queued so far, for the backend to take. */
  public synchronized List<RdRequest> getQueuedModels() {
    return new ArrayList<>(queued);
  }
}
