package com.intellij.ide.session;

import com.intellij.ide.remote.CallResult;

/**
 * What the user chose in a licensing dialog; the answers are constants reached reflectively.
 */
public interface DialogResult extends CallResult {
}
