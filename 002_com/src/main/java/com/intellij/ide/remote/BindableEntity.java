package com.intellij.ide.remote;

import com.intellij.ide.account.HandlerException;
import com.intellij.jba.validation.SessionHandle;

/**
 * A session service that binds to the licence view it manages when it becomes the active one.
 */
public interface BindableEntity {
  void bind(long key, SessionHandle view) throws HandlerException;
}
