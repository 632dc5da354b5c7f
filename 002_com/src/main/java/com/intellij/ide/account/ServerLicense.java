package com.intellij.ide.account;

import com.intellij.jba.validation.SessionHandle;

/**
 * A licence held by a licence server (its archive); its members are reached reflectively.
 */
public interface ServerLicense extends SessionHandle {
}
