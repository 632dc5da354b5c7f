package com.intellij.ide.onboarding.panel;

/** The state the consent panel opens in (one constant needs no consent). */
public class Status {
}
