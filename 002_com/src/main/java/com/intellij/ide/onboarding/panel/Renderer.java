package com.intellij.ide.onboarding.panel;

/** Renders the consent panel for the section its presenter is in. */
@FunctionalInterface
interface Renderer {
  /** Shows the panel for the section. */
  void render(Section section);
}
