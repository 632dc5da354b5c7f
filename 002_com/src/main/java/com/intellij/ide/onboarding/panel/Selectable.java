package com.intellij.ide.onboarding.panel;

/** An item of the consent panel that may be selected. */
class Selectable {
}
