package com.intellij.ide.notification;

import com.intellij.ide.g.ActionHandler;
import com.intellij.jba.validation.SessionHandle;

/**
 * The texts the licensing components show for a product and its licences.
 */
public interface ComponentContext {
  String getActionText(long key, ActionHandler action);

  String getActionDescription(long key, ActionHandler action);

  String getStatusText(long key, SessionHandle handle);

  String getPresentableText(long key, SessionHandle handle);

  String getDateText(byte keyHigh, SessionHandle handle, long keyLow);

  String getHandleText(SessionHandle handle, long key);

  String getDescriptionText(byte keyHigh, SessionHandle handle, long keyLow);

  String getActionHint(SessionHandle handle, ActionHandler action, long key);
}
