package com.g.plugin.ui;

/**
 * Credentials holding nothing: no user, display name, token or password ({@link Credentials#NONE}).
 */
final class EmptyCredentials implements Credentials {

  @Override
  public String getUsername() {
    return null;
  }

  @Override
  public String getDisplayName() {
    return null;
  }

  @Override
  public String getToken() {
    return null;
  }

  @Override
  public String getPassword() {
    return null;
  }
}
