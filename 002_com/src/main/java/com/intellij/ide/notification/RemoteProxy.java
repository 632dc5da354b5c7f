package com.intellij.ide.notification;

/** The remote side of a product session on its host: requests and refreshes go to it. */
public class RemoteProxy {
  private final com.intellij.ide.g.A.Host host;
  private final Context context;
  private final com.intellij.ide.g.ActionHandler errorCallback;

  public RemoteProxy(byte keyHigh, com.intellij.ide.g.A.Host host, Context context, long keyLow,
                     com.intellij.ide.g.ActionHandler errorCallback) {
    this.host = host;
    this.context = context;
    this.errorCallback = errorCallback;
  }
}
