package com.intellij.ide.onboarding.panel;

/** The section of the consent panel its presenter is in (its name is the card shown). */
enum Section {
  ;

  private static volatile com.intellij.ide.onboarding.AccountSettings[] settings;

  /** The consent panels' flag settings (set when the first panel is created). */
  static com.intellij.ide.onboarding.AccountSettings[] getSettings() {
    return settings;
  }

  static void setSettings(com.intellij.ide.onboarding.AccountSettings[] value) {
    settings = value;
  }
}
