package com.intellij.jba.validation;

/**
 * A licence as the account code validates, stores and shows it (a key, a server licence, an account licence); its
 * members are reached reflectively.
 */
public interface SessionHandle {
}
