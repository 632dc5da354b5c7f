package com.intellij.ide.onboarding.panel;

/** The host the consent panel is shown for: it is told the panel actions and asked for its state. */
public class Host {
}
