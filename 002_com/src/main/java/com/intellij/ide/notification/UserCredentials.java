/*
 * Account made from a user id and login. getUserId and getLogin read their values through
 * i.c(...).get(this) and cast them to String. getEmail and getName always return null, whatever
 * their argument.
 */
package com.intellij.ide.notification;

import com.jetbrains.codeWithMe.model.i;

import org.jetbrains.annotations.Nullable;

class UserCredentials implements Account {
  final String userId;
  final String login;

  UserCredentials(String userId, String login) {
    this.userId = userId;
    this.login = login;
  }

  @Override
  @Nullable
  public String getUserId() {
    try {
      // Uses a fixed second argument, unlike getLogin, which passes its version parameter through.
      return (String) i.c(214718645982271605L, 33858299823619L).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  @Nullable
  public String getEmail(long pin) {
    return null;
  }

  @Override
  @Nullable
  public String getLogin(long version) {
    try {
      // A failed lookup or a non-String value is rethrown unchanged by sneakyThrow.
      return (String) i.c(-230752812012091255L, version).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  @Nullable
  public String getName(long generation) {
    return null;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
