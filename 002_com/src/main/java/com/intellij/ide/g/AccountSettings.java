package com.intellij.ide.g;

// The account settings registered for this session (none until an account registers them).
public abstract class AccountSettings {
  private static AccountSettings[] registered = new AccountSettings[0];

  // What an account session service answers (RemoteSessionService)
  public abstract Iterable getSessions(long key);

  public abstract boolean isActive(long key);

  public abstract void onEvent(String source, long key, String message, UnsupportedOperation operation);

  public abstract void register(ResultCarrier carrier, long key);

  public abstract RemoteException createHandler(byte high, long key);

  public abstract ClientConnector getPresence(byte high, long key);

  public abstract String getDescription(byte high, long key);

  public abstract RemoteAppInfoSource getRoster(long key);

  public abstract kotlinx.coroutines.Deferred collectAsync(long key);

  public static void register(AccountSettings[] settings) {
    registered = settings;
  }

  public static AccountSettings getInstance() {
    return registered.length == 0 ? null : registered[0];
  }

  public static AccountSettings getAccount() {
    return getInstance();
  }
}
