/*
 * Builds a non-null RemoteProxy for a host, request id and context, with an ActionHandler for
 * errors.
 */
package com.intellij.ide.notification;

import org.jetbrains.annotations.NotNull;

import com.intellij.ide.g.A.Host;
import com.intellij.ide.g.ActionHandler;

public interface ClientSessionFactory {
  @NotNull
  RemoteProxy createSession(@NotNull Host host, @NotNull long requestId, @NotNull Context context, @NotNull ActionHandler errorCallback);
}
