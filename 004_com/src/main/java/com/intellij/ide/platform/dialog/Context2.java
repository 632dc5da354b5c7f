package com.intellij.ide.platform.dialog;

/** The dialog state a remote session handler locks on while it runs. */
public interface Context2 {
}
