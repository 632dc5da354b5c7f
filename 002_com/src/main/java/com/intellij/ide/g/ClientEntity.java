package com.intellij.ide.g;

import com.intellij.jba.validation.SessionHandle;

/**
 * One of an account session's services (licence sync, ticket prolongation, updates, account helper); it manages a
 * licence view.
 */
public interface ClientEntity<T extends SessionHandle> {
  T getManagedView();
}
