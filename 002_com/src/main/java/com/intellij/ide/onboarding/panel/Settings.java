package com.intellij.ide.onboarding.panel;

/** The consent panel settings (read by key). */
class Settings {
}
