/*
 * Adapts a LoginAwareModel to the LoginInput interface. Each method takes or rebuilds a long key,
 * XORs it with its own constant and passes it to the model to open a dialog, forward a key or
 * action, or build a user list. Dialog results arrive through lambdas that call a method found by
 * ReflectionHelper with the entry's label and LabelText.EMPTY or LicenseState.LOGGED_OUT. They
 * hand the cast result to the caller's consumer. Any throwable from a reflective call, including
 * one wrapped in InvocationTargetException, is rethrown unchanged through sneakyThrow.
 */
package com.A.format.messages;

import com.A.n.n.eap.LicenseState;
import com.A.n.n.n.render.DialogKind;
import com.A.n.n.n.render.LicenseEntry;
import com.plugin.license.format.messages.render.LoginAwareModel;
import com.plugin.license.format.proxy.ReflectionHelper;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

class LoginModelBridge implements LoginInput {
  final LoginAwareModel val$loginAwareModel;
  
  LoginModelBridge(LoginAwareModel model) {
     this.val$loginAwareModel = model;
  }

  @Override
  public DialogKind addLoginListener(Consumer listener, char keyHigh, int keyMid, int keyLow) {
     // Rejoins the parts into one long: keyHigh fills the top 16 bits, keyMid bits 16 to 47, and
     // keyLow the lowest 16. Shifting keyMid left 32 and then unsigned right 16 removes sign
     // extension, so a negative int still lands only in its 32 bits.
     return this.val$loginAwareModel.openDialog(
        LoginAwareModel.KEY_DIALOG,
        ((long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48) ^ 0x8436d5e06c3L,
        (Consumer<LicenseEntry>) state -> notifyLoggedOut(listener, state)
     );
  }

  @Override
  public DialogKind addLoginListenerById(Consumer listener, long key) {
     return this.val$loginAwareModel.openDialog(
        LoginAwareModel.DIALOG,
        key ^ 0x291f10d2e7caL,
        (Consumer<LicenseEntry>) state -> notifyUserState(listener, state)
     );
  }

  @Override
  public List getUsers(long key) {
     try {
        // The arguments are a LoginModelSource wrapping the model with its own XORed key, plus a
        // LoginEntryMapper.
        Object[] args = ReflectionHelper.toArgs(
           new LoginModelSource(this.val$loginAwareModel, key ^ 0x33cb68eb75c1L), new LoginEntryMapper());
        // Looked up by a fixed id together with the caller's unaltered key.
        Method method = ReflectionHelper.findMethod(3220715651056345182L, key);
        try {
           // The receiver is null, so the located method must be static.
           return (List) method.invoke(null, args);
        } catch (InvocationTargetException e) {
           // Unwraps the reflective wrapper so callers see the invoked method's own exception.
           throw e.getTargetException();
        }
     } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
     }
  }

  @Override
  public void onKeyAction(char keyHigh, ActionEvent event, int keyMid, int keyLow) {
     // Same 16/32/16 rejoin as addLoginListener, XORed with a different constant.
     this.val$loginAwareModel.onKey(((long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48) ^ 0x7a733738932cL);
  }

  @Override
  public void onAction(long key, ActionEvent event) {
     this.val$loginAwareModel.onAction(key ^ 0x587244787a8eL);
  }

  private static void notifyUserState(Consumer listener, LicenseEntry entry) {
     try {
        long key = 104443844055073L;
        Object[] args = ReflectionHelper.toArgs((LabelText) entry.getLabel(), LabelText.EMPTY);
        Method method = ReflectionHelper.findMethod(5797821687419916672L, key);
        Object label;
        try {
           label = method.invoke(null, args);
        } catch (InvocationTargetException e) {
           throw e.getTargetException();
        }
        // If the reflective result is not a LabelText, the ClassCastException is caught below and
        // rethrown as is.
        listener.accept((LabelText) label);
     } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
     }
  }

  private static void notifyLoggedOut(Consumer listener, LicenseEntry entry) {
     try {
        long key = 107545822286601L;
        Object[] args = ReflectionHelper.toArgs((LicenseState) entry.getLabel(), LicenseState.LOGGED_OUT);
        Method method = ReflectionHelper.findMethod(-3216063638418107736L, key);
        Object state;
        try {
           state = method.invoke(null, args);
        } catch (InvocationTargetException e) {
           throw e.getTargetException();
        }
        // If the result is not a LicenseState, the cast fails and the exception is rethrown
        // unchanged by the catch below.
        listener.accept((LicenseState) state);
     } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
     }
  }

  // Rethrows any throwable without wrapping it or declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
     // The cast to T is erased, so the original throwable propagates as is. The RuntimeException
     // return type exists only so callers can write throw, and the method never returns.
     throw (T) thrown;
  }
}
