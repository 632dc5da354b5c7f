package com.intellij.ide.notification;

import org.jetbrains.annotations.Nullable;

/**
 * A signed-in user account as the notification and account code reads it.
 */
public interface Account {
  @Nullable String getUserId();

  @Nullable String getEmail(long pin);

  @Nullable String getLogin(long version);

  @Nullable String getName(long generation);
}
