package com.intellij.ide.A.D;

import com.intellij.ide.dialog.AppReadyCallback;

/** Run once the application is ready (dialog/AppReadyCallback under this name). */
@FunctionalInterface
public interface d extends AppReadyCallback {
}
