package com.intellij.ide.onboarding.panel;

/** The presenter of the consent panel: it tells the panel its section. */
class Presenter {
}
