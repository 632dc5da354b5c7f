package com.intellij.ide.account;

import com.intellij.jba.validation.SessionHandle;

/**
 * A licence read from an encoded asset (a key); its members are reached reflectively.
 */
public interface LicensedAsset extends SessionHandle {
}
