package com.intellij.ide.licensing;

/** The settings a licence check keeps its licence in. */
public interface HelpController {
}
