package com.intellij.ide.session;

import com.intellij.ide.account.NotifyArgument;
import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.g.RemoteException;
import com.intellij.ide.remote.CallResult;
import com.intellij.ide.notification.ReflectiveProxyBase;
import com.intellij.ide.session.account.AccountException;
import com.intellij.jba.validation.SessionHandle;

import java.util.List;

/**
 * Shows a product's licensing errors and the choices they offer (buy, browse, report), and the texts they use.
 * It is the account handler ({@link RemoteException}) under the names the error dialogs give its calls; each
 * handler call below goes to the dialog call of the same place.
 */
public interface ErrorReporter extends RemoteException {
  void showErrorDialog(long key, ActionHandler handler);

  void showExceptionDialog(long key, ActionHandler handler, AccountException exception);

  List collectLogEntries(byte keyByte, ActionHandler handler, long keyBits, SessionHandle sessionHandle);

  DialogResult showLinkDialog(ActionHandler handler, boolean productSpecific, boolean alternative, long key);

  boolean showChoiceDialog(ActionHandler handler, boolean productSpecific, boolean alternative, long key);

  void showBrowseDialog(ActionHandler handler, long key, boolean productSpecific, boolean alternative);

  String getDialogMessage(long key, ActionHandler handler, boolean productSpecific);

  String getBrowseUrl(ActionHandler handler, byte keyByte, long keyBits, boolean productSpecific);

  String getFeedbackUrl(byte keyByte, ActionHandler handler, long keyBits, boolean productSpecific);

  String getHelpText(ActionHandler handler, long key, boolean productSpecific);

  String getAboutText(ActionHandler handler, boolean productSpecific, long key);

  ReflectiveProxyBase getDelegate(long key);

  String getReportHeader(long key, ActionHandler handler);

  String getDetailsText(ActionHandler handler, long key);

  String getSettingsText(ActionHandler handler, long key);

  String getFormattedMessage(ActionHandler handler, long key, String value);

  String getLocalizedString(String value, byte keyByte, long keyBits);

  @Override
  default CallResult callForResult(ActionHandler message, boolean selectMessage, boolean performSelect, long protoKey) {
    return showLinkDialog(message, selectMessage, performSelect, protoKey);
  }

  @Override
  default boolean callForBoolean(ActionHandler message, boolean selectMessage, boolean performSelect, long protoKey) {
    return showChoiceDialog(message, selectMessage, performSelect, protoKey);
  }

  @Override
  default void callVoid(ActionHandler message, long protoKey, boolean selectMessage, boolean cancel) {
    showBrowseDialog(message, protoKey, selectMessage, cancel);
  }

  @Override
  default void notifyVoid(long protoKey, ActionHandler message) {
    showErrorDialog(protoKey, message);
  }

  @Override
  default void notifyWithArg(long protoKey, ActionHandler message, NotifyArgument n) {
    showExceptionDialog(protoKey, message, (AccountException) n);
  }

  @Override
  default List fetchList(byte messageKeyInt0, ActionHandler messageKeyObj, long messageKeyInt1, SessionHandle handle) {
    return collectLogEntries(messageKeyInt0, messageKeyObj, messageKeyInt1, handle);
  }

  @Override
  default String fetchString(long protoKey, ActionHandler message, boolean selectMessage) {
    return getDialogMessage(protoKey, message, selectMessage);
  }

  @Override
  default String fetchStringByte(ActionHandler message, byte selectMessage, long performSelect, boolean cancel) {
    return getBrowseUrl(message, selectMessage, performSelect, cancel);
  }

  @Override
  default String fetchStringFlagged(byte selectMessage, ActionHandler cancel, long performSelect, boolean deleting) {
    return getFeedbackUrl(selectMessage, cancel, performSelect, deleting);
  }

  @Override
  default String readString(ActionHandler selectMessage, long cancel, boolean deleting) {
    return getHelpText(selectMessage, cancel, deleting);
  }

  @Override
  default String readStringFlagged(ActionHandler deleting, boolean filter, long message) {
    return getAboutText(deleting, filter, message);
  }

  @Override
  default ReflectiveProxyBase getHandle(long message) {
    return getDelegate(message);
  }

  @Override
  default String resolveKey(long group, ActionHandler message) {
    return getReportHeader(group, message);
  }

  @Override
  default String resolveName(ActionHandler message, long group) {
    return getDetailsText(message, group);
  }

  @Override
  default String resolveLabel(ActionHandler key, long message) {
    return getSettingsText(key, message);
  }

  @Override
  default String resolveWithDefault(ActionHandler backup, long key, String group) {
    return getFormattedMessage(backup, key, group);
  }

  @Override
  default String lookupString(String key, byte group, long objRef) {
    return getLocalizedString(key, group, objRef);
  }
}
