package com.intellij.ide.g;

import com.intellij.ide.account.NotifyArgument;
import com.intellij.ide.notification.ReflectiveProxyBase;
import com.intellij.ide.remote.CallResult;
import com.intellij.jba.validation.SessionHandle;

import java.util.List;

/**
 * The calls an account session's handler answers for a product: its dialogs, notices, log entries and texts.
 */
public interface RemoteException {
  CallResult callForResult(ActionHandler message, boolean selectMessage, boolean performSelect, long protoKey);

  boolean callForBoolean(ActionHandler message, boolean selectMessage, boolean performSelect, long protoKey);

  void callVoid(ActionHandler message, long protoKey, boolean selectMessage, boolean cancel);

  void notifyVoid(long protoKey, ActionHandler message);

  void notifyWithArg(long protoKey, ActionHandler message, NotifyArgument n);

  List fetchList(byte messageKeyInt0, ActionHandler messageKeyObj, long messageKeyInt1, SessionHandle handle);

  String fetchString(long protoKey, ActionHandler message, boolean selectMessage);

  String fetchStringByte(ActionHandler message, byte selectMessage, long performSelect, boolean cancel);

  String fetchStringFlagged(byte selectMessage, ActionHandler cancel, long performSelect, boolean deleting);

  String readString(ActionHandler selectMessage, long cancel, boolean deleting);

  String readStringFlagged(ActionHandler deleting, boolean filter, long message);

  ReflectiveProxyBase getHandle(long message);

  String resolveKey(long group, ActionHandler message);

  String resolveName(ActionHandler message, long group);

  String resolveLabel(ActionHandler key, long message);

  String resolveWithDefault(ActionHandler backup, long key, String group);

  String lookupString(String key, byte group, long objRef);
}
