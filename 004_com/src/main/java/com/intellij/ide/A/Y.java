package com.intellij.ide.A;

import com.intellij.ide.licensing.ActionCallback;

/** Told when a licence check starts and how it ends (licensing/ActionCallback under this name). */
public interface Y extends ActionCallback {
}
