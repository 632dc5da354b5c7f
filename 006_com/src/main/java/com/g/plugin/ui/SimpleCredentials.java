package com.g.plugin.ui;

/**
 * Credentials made of a username and a password; the username is also the display name, and there is no token.
 */
final class SimpleCredentials implements Credentials {
  private final String password;
  private final String username;

  SimpleCredentials(String password, String username) {
    this.password = password;
    this.username = username;
  }

  @Override
  public String getUsername() {
    return username;
  }

  @Override
  public String getDisplayName() {
    return username;
  }

  @Override
  public String getToken() {
    return null;
  }

  @Override
  public String getPassword() {
    return password;
  }
}
