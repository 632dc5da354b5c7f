/*
 * Shows the EAP feedback, login and consent dialogs and starts the asynchronous login requests
 * behind them, using a LicenseManager and the IDE's dialog classes. Most dialog entry points take
 * a long key, XOR it with their own constant and pass the result down. That chain of keys ends in
 * the ReflectionHelper method lookups and in decodeString, which picks the dialog title's message
 * key from a string table built once in the static initializer. Every dialog builder finishes in
 * configureDialog, which styles the DialogWrapper, and the EAP and consent show methods hide the
 * splash screen before showing. Several branches depend on AuthState.getState() being non-null,
 * and checked exceptions leave through rethrow without wrapping.
 */
package com.g.task;

import com.g.plugin.ui.Credentials;
import com.g.A.W.cache.ErrorSource;
import com.g.A.W.cache.ErrorWrapper;
import com.g.A.W.cache.LicenseFuture;
import com.g.A.W.cache.LicenseManager;
import com.runtime.support.reflect.cache.ReflectionHelper;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.remote2.DialogCloseListener;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EapDialogs {
  /**
   * Fifteen entries filled once by the static initializer and still encoded; decodeString only
   * copies their chars and never writes back into this array.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache parallel to encodedStrings: a null slot means not yet decoded. The first
   * string stored for a slot is what every later call returns, whatever seed and key that later
   * call passes.
   */
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed string table in two parts, each with its own key.
  static {
    String[] decoded = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk only; each later chunk's length is read from the packed string
    // itself, from the char just after the previous chunk.
    char chunkLength = '\u0012';
    // Starts at -1 because the loop increments before reading. With a first length of 18, the loop
    // reads substring(0, 18), moves position to 18, reads the next length char there, and the next
    // pass starts at 19.
    int position = -1;
    // Each char is XORed with key ^ mask, so the same mask gives different output in the two
    // parts, which use different keys.
    int key = 74;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven chars and restarts at index zero for each chunk, so chars
        // at index 0 and index 7 of a chunk get the same XOR value.
        switch (index % 7) {
          case 0:
            mask = 66;
            break;
          case 1:
            mask = 48;
            break;
          case 2:
            mask = 106;
            break;
          case 3:
            mask = 105;
            break;
          case 4:
            mask = 21;
            break;
          case 5:
            mask = 108;
            break;
          default:
            mask = 68;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // count advances once per chunk across both parts, so the two parts together must hold at
      // most fifteen chunks or this array store throws.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // More data remains in this part: the char at position gives the next chunk's length, and
      // the increment at the loop's top skips over it.
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // At the end of a part the loop stops if this was the second part; otherwise it resets
      // position, length and key and decodes the second packed string into the same array,
      // continuing the count.
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0014';
      position = -1;
      key = 94;
      secondPart = true;
    }
    // The table produced here is kept as encodedStrings for decodeString, while decodedStrings
    // starts with every slot null.
    encodedStrings = decoded;
    decodedStrings = new String[15];
  }

  /**
   * Always uses EAPContext. The caller's key is XORed here and again in showEapDialog, so the key
   * reaching the dialog builders reflects every XOR on the path; changing one constant changes
   * every value derived below it.
   */
  public static void showFeedbackDialog(LicenseManager manager, @NotNull @NlsSafe long key, @NotNull @NlsSafe String version) {
    long eapKey = key ^ 0x4798fce81d9bL;
    showEapDialog(manager, DialogContext.EAPContext, eapKey, version);
  }

  /**
   * Derives two separate keys from one input, one for the consent lookup and one for the dialog.
   * When no consent is found nothing is built or shown and the splash stays as it is; otherwise
   * the splash is hidden only once the dialog exists.
   */
  public static void showConsentDialog(@NotNull @NlsSafe String str, long key) {
    long consentKey = key ^ 0x15c7483cf9e0L;
    long dialogKey = key ^ 0x713b8b5a9bc8L;
    Consent consent = findFeedbackConsent(consentKey);
    if (consent != null) {
      DialogWrapper dlg = createConsentDialog(str, consent, dialogKey);
      SplashManagerKt.hideSplash();
      dlg.show();
    }
  }

  /**
   * Same as showEapDialog, except that the version text comes from the running application and the
   * key is the first parameter.
   */
  public static void showEapDialogWithVersion(long key, LicenseManager manager, DialogContext model) {
    showEapDialog(manager, model, key ^ 0x2b07f6545977L, getVersion());
  }

  /**
   * The dialog is built before the splash is hidden, so an exception while building propagates
   * with the splash still up; show runs only after hideSplash.
   */
  public static void showEapDialog(LicenseManager manager, DialogContext model, @NotNull @NlsSafe long key, @NotNull @NlsSafe String str) {
    long dialogKey = key ^ 0x46cd4667fd0aL;
    DialogWrapper dlg = createEapDialog(manager, model, dialogKey, str);
    SplashManagerKt.hideSplash();
    dlg.show();
  }

  /**
   * Supplies the application's version name as the last argument and applies its own XOR before
   * showLoginDialog applies two more.
   */
  public static void showLoginDialogWithVersion(Account account, boolean bl, @Nullable long context, @Nullable String context2) {
    showLoginDialog(account, bl, context ^ 0x79cec2e83d07L, context2, getVersion());
  }

  /**
   * Both derived keys come from the same context value. The dialog always uses ManualLoginContext,
   * and the account's show receives the flag and message before the dialog itself is shown. Unlike
   * the EAP and consent paths, this one does not hide the splash.
   */
  public static void showLoginDialog(Account account, boolean bl, @Nullable long context, @Nullable @NotNull @NlsSafe String string, @NotNull @NlsSafe String string2) {
    long dialogKey = context ^ 0x4c00f47bcd5fL;
    long showKey = context ^ 0x11c3a9c2d720L;
    DialogWrapper dlg = createFeedbackDialog(account, DialogContext.ManualLoginContext, dialogKey, string2);
    account.show(bl, showKey, string);
    dlg.show();
  }

  /**
   * Starts the login on the calling thread. It then passes a supplier for the login result,
   * together with the application executor, to a static method resolved through ReflectionHelper,
   * and returns that method's CompletableFuture.
   */
  public static CompletableFuture requestFeedbackAsync(@Nullable String key, byte value, LicenseManager context, ErrorSource errorSource, long info, Map demoCode) {
    try {
      // value supplies the top eight bits and info the low 56, with info's own top byte cleared.
      // For value 0x12 and info 0xFF00000000000005 the result is 0x1200000000000005; a negative
      // byte also works because its sign-extended bits shift out.
      long combinedKey = (long) value << 56 | info << 8 >>> 8;
      LicenseFuture future = context.login(key, errorSource, demoCode);
      // future.get() runs only when the supplier is called, so this thread does not wait for the
      // login here.
      Object[] args = ReflectionHelper.pack((Supplier<ErrorWrapper>) () -> (ErrorWrapper) future.get(), AppExecutorUtil.getAppExecutorService());
      Method method = ReflectionHelper.getMethod(6910958941616018936L, combinedKey);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping means callers see the exception thrown by the invoked method rather than the
        // reflection wrapper; rethrow then passes it on unchanged.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * First attempt of the flow: checkResponse is true and there is no earlier error message,
   * whereas chainLoadAsync reopens it with checkResponse false and the previous error.
   */
  public static CompletableFuture<ErrorWrapper<Credentials>> loadFeedbackAsync(LicenseManager requestHandler, ErrorSource errorSource, @NotNull @NlsSafe String string, Map<@NotNull String, @NotNull String> map) {
    return EapDialogs.openFeedbackAsync(requestHandler, errorSource, true, null, string, map);
  }

  /**
   * Returns at once with an incomplete future and defers all UI work to the Swing event thread
   * with invokeLater, so callers need not be on that thread. Nothing in this method completes the
   * future; it is handed to the FutureCallback registered on the new account.
   */
  private static CompletableFuture<ErrorWrapper<Credentials>> openFeedbackAsync(LicenseManager requestHandler, ErrorSource errorSource, boolean checkResponse, @Nullable String problemMessage, @NotNull @NlsSafe String targetPackage, Map<@NotNull String, @NotNull String> userInfo) {
    CompletableFuture<ErrorWrapper<Credentials>> feedbackFuture = new CompletableFuture<ErrorWrapper<Credentials>>();
    SwingUtilities.invokeLater(() -> {
      // These keys are fixed rather than taken from a caller, so every call registers and logs in
      // with the same derived values.
      long baseKey = 64010014122407L;
      long registerKey = baseKey ^ 0x424a44d76de5L;
      long loginKey = baseKey ^ 0x30862ca4dcd5L;
      Account feedbackAccount = new CategoryStore(requestHandler, errorSource);
      // Registration comes before showLoginDialog, so the callback is attached to the account
      // before its dialog is shown.
      feedbackAccount.register(registerKey, new FutureCallback(feedbackFuture));
      showLoginDialog(feedbackAccount, checkResponse, loginKey, problemMessage, targetPackage);
    });
    return feedbackFuture;
  }

  @NlsSafe
  private static String getVersion() {
    // Version name from the shadow ApplicationInfoImpl instance, used by the two WithVersion entry
    // points.
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * With a non-null auth state, returns true for a null response, a response without credentials,
   * or credentials without a username; only a complete response returns its isSuccess value. For
   * credentials with a username and isSuccess false the result is false, and chainLoadAsync then
   * takes its reflective path instead of reopening the dialog.
   */
  private static boolean hasFeedbackData(ErrorWrapper<Credentials> feedbackResponse) {
    String state = AuthState.getState();
    Object feedbackData = feedbackResponse;
    if (state != null) {
      if (feedbackResponse == null) {
        return true;
      }
      feedbackData = feedbackResponse.getCredentials();
      if (feedbackData == null) {
        return true;
      }
      feedbackData = feedbackResponse.getCredentials();
    }
    if (((Credentials) feedbackData).getUsername() == null) {
      return true;
    }
    return feedbackResponse.isSuccess();
  }

  @Nullable
  public static Consent findFeedbackConsent(long key) {
    try {
      String state = AuthState.getState();
      List userConsents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      // All three lookups use the caller's key unchanged, so the XOR in showConsentDialog decides
      // what is resolved here.
      Method iteratorMethod = ReflectionHelper.getMethod(-3764889929143008012L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(userConsents, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object feedbackConsent = iterator;
      if (state != null) {
        Object[] hasNextArgs = ReflectionHelper.noArgs();
        Method hasNextMethod = ReflectionHelper.getMethod(-3761825990417040394L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A false result returns null, and showConsentDialog then shows nothing.
        if (!hasNext) {
          return null;
        }
        Object[] nextArgs = ReflectionHelper.noArgs();
        Method nextMethod = ReflectionHelper.getMethod(-3761849006644745498L, key);
        try {
          feedbackConsent = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Consent) feedbackConsent;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static DialogWrapper createEapDialog(LicenseManager context, DialogContext context2, @NotNull @NlsSafe long string, @NotNull @NlsSafe String info) {
    // Wraps the manager in a new CategoryStore bound to ErrorSource.EAP, so every EAP dialog uses
    // that source whatever DialogContext the caller passes.
    long dialogKey = string ^ 0xe54081ca615L;
    return EapDialogs.createFeedbackDialog(new CategoryStore(context, ErrorSource.EAP), context2, dialogKey, info);
  }

  private static DialogWrapper createFeedbackDialog(Account account, DialogContext context, @NotNull @NlsSafe long createStack, @NotNull @NlsSafe String stack) {
    // Splits the derived key into its top byte and low 56 bits, and configureDialog reassembles
    // them into the same long. For 0xAB00000000000010, keyHigh is 0xAB, the byte cast makes it
    // -85, and the shift in configureDialog puts 0xAB back in the top bits.
    long dialogKey = createStack ^ 0x54b62d8007f7L;
    int keyHigh = (int) (dialogKey >>> 56);
    long keyLow = dialogKey << 8 >>> 8;
    // The factory's first argument is a constant XOR rather than the caller's key, and the factory
    // runs only if configureDialog invokes it.
    Supplier factory = () -> new DialogFactory(0x3fe5a09075f4L ^ 0x46e04180f98bL, account, context, stack);
    return EapDialogs.configureDialog((byte) keyHigh, stack, factory, keyLow);
  }

  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe String content, Consent feedbackConsent, long className) {
    long dialogKey = className ^ 0xcee2137de0aL;
    int keyHigh = (int) (dialogKey >>> 56);
    long keyLow = dialogKey << 8 >>> 8;
    Supplier factory = () -> {
      // The factory's byte and 56-bit key both come from this one constant, split the same way
      // configureDialog later reverses for its own key.
      long factoryKey = 0x50403222c3e5L ^ 0xaf8ca671c2eL;
      return new ConsentDialogFactory(content, (byte) (int) (factoryKey >>> 56), feedbackConsent, factoryKey << 8 >>> 8);
    };
    return EapDialogs.configureDialog((byte) keyHigh, content, factory, keyLow);
  }

  /**
   * Recombines the byte and 56-bit halves into one key and gets the dialog from the factory
   * through a method resolved with that key. It then applies fixed styling: 600 by 500, the theme
   * background on the content and root panes, not resizable, a title from IdeBundle with name as
   * its argument, and a DialogCloseListener on the window.
   */
  private static DialogWrapper configureDialog(@NotNull @NlsSafe byte n, @NotNull @NlsSafe String name, @NotNull Supplier factory, long parent) {
    try {
      long l = (long) n << 56 | parent << 8 >>> 8;
      String state = AuthState.getState();
      Object dialog = factory;
      if (state != null) {
        Object[] args = ReflectionHelper.noArgs();
        Method getMethod = ReflectionHelper.getMethod(8639953320138162655L, l);
        try {
          dialog = getMethod.invoke(factory, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper view = (DialogWrapper) dialog;
      view.setSize(600, 500);
      view.getContentPanel().setBackground(JBColor.background());
      view.getRootPane().setBackground(JBColor.background());
      view.setResizable(false);
      // The message key comes from decodeString, whose slot is (index ^ (int) l ^ 0x62a6) &
      // 0xffff, so the low 32 bits of l decide which table entry supplies the title; index and
      // seed are fixed here.
      view.setTitle(IdeBundle.message(decodeString(-1955040120 - 24332, 1955040120 + 1093, (int) l), new Object[]{name}));
      view.getWindow().addWindowListener(new DialogCloseListener(view));
      return view;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static ErrorWrapper awaitResult(LicenseFuture future) {
    // Blocks the calling thread for up to 30000 ms, thirty seconds, waiting for the login result.
    return (ErrorWrapper) future.get(30000L, TimeUnit.MILLISECONDS);
  }

  /**
   * Continuation after a login result. With a non-null auth state and hasFeedbackData true, it
   * reopens the login dialog with checkResponse false and the result's error message, reusing the
   * same manager, source, text and map. Otherwise it passes the result to a static method resolved
   * with a fixed key and returns that method's future.
   */
  private static CompletionStage chainLoadAsync(LicenseManager type, ErrorSource gUser, String authState, Map authState2, ErrorWrapper gCallback) {
    try {
      long completeKey = 16691954668564L;
      String state = AuthState.getState();
      if (state != null && hasFeedbackData(gCallback)) {
        return EapDialogs.openFeedbackAsync(type, gUser, false, gCallback.getErrorMessage(), authState, authState2);
      }
      Object[] args = ReflectionHelper.pack(gCallback);
      Method method = ReflectionHelper.getMethod(6074337424088693641L, completeKey);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Decodes one table entry on first use and caches it. The first char's low byte selects an
   * offset from a fixed table of 256 values. Two starting keys come from seed ^ key, each reduced
   * by that offset modulo 256, and even and odd positions then each use their own rolling key.
   */
  private static String decodeString(int index, int seed, int key) {
    // Keeps the low 16 bits, but the result must fall in 0 to 14, the table size, or the array
    // access throws.
    int slot = (index ^ key ^ 0x62a6) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      // Only the low byte of the first char counts, so chars that differ above bit 7 select the
      // same offset; values 0 to 254 have explicit cases and 255 falls to default.
      switch (chars[0] & 0xff) {
        case 0: offset = 201; break;
        case 1: offset = 4; break;
        case 2: offset = 138; break;
        case 3: offset = 176; break;
        case 4: offset = 75; break;
        case 5: offset = 137; break;
        case 6: offset = 28; break;
        case 7: offset = 254; break;
        case 8: offset = 63; break;
        case 9: offset = 213; break;
        case 10: offset = 119; break;
        case 11: offset = 81; break;
        case 12: offset = 7; break;
        case 13: offset = 241; break;
        case 14: offset = 199; break;
        case 15: offset = 235; break;
        case 16: offset = 147; break;
        case 17: offset = 79; break;
        case 18: offset = 209; break;
        case 19: offset = 192; break;
        case 20: offset = 184; break;
        case 21: offset = 189; break;
        case 22: offset = 255; break;
        case 23: offset = 30; break;
        case 24: offset = 59; break;
        case 25: offset = 22; break;
        case 26: offset = 212; break;
        case 27: offset = 68; break;
        case 28: offset = 188; break;
        case 29: offset = 124; break;
        case 30: offset = 29; break;
        case 31: offset = 219; break;
        case 32: offset = 163; break;
        case 33: offset = 126; break;
        case 34: offset = 196; break;
        case 35: offset = 33; break;
        case 36: offset = 64; break;
        case 37: offset = 102; break;
        case 38: offset = 205; break;
        case 39: offset = 162; break;
        case 40: offset = 148; break;
        case 41: offset = 157; break;
        case 42: offset = 97; break;
        case 43: offset = 114; break;
        case 44: offset = 13; break;
        case 45: offset = 225; break;
        case 46: offset = 174; break;
        case 47: offset = 10; break;
        case 48: offset = 223; break;
        case 49: offset = 16; break;
        case 50: offset = 40; break;
        case 51: offset = 129; break;
        case 52: offset = 155; break;
        case 53: offset = 53; break;
        case 54: offset = 193; break;
        case 55: offset = 194; break;
        case 56: offset = 142; break;
        case 57: offset = 49; break;
        case 58: offset = 185; break;
        case 59: offset = 198; break;
        case 60: offset = 43; break;
        case 61: offset = 178; break;
        case 62: offset = 246; break;
        case 63: offset = 122; break;
        case 64: offset = 151; break;
        case 65: offset = 243; break;
        case 66: offset = 159; break;
        case 67: offset = 78; break;
        case 68: offset = 202; break;
        case 69: offset = 76; break;
        case 70: offset = 169; break;
        case 71: offset = 242; break;
        case 72: offset = 14; break;
        case 73: offset = 58; break;
        case 74: offset = 206; break;
        case 75: offset = 41; break;
        case 76: offset = 230; break;
        case 77: offset = 80; break;
        case 78: offset = 218; break;
        case 79: offset = 229; break;
        case 80: offset = 144; break;
        case 81: offset = 92; break;
        case 82: offset = 175; break;
        case 83: offset = 245; break;
        case 84: offset = 118; break;
        case 85: offset = 15; break;
        case 86: offset = 38; break;
        case 87: offset = 181; break;
        case 88: offset = 98; break;
        case 89: offset = 210; break;
        case 90: offset = 221; break;
        case 91: offset = 73; break;
        case 92: offset = 60; break;
        case 93: offset = 95; break;
        case 94: offset = 39; break;
        case 95: offset = 12; break;
        case 96: offset = 31; break;
        case 97: offset = 150; break;
        case 98: offset = 71; break;
        case 99: offset = 239; break;
        case 100: offset = 56; break;
        case 101: offset = 52; break;
        case 102: offset = 19; break;
        case 103: offset = 6; break;
        case 104: offset = 94; break;
        case 105: offset = 250; break;
        case 106: offset = 216; break;
        case 107: offset = 86; break;
        case 108: offset = 100; break;
        case 109: offset = 226; break;
        case 110: offset = 133; break;
        case 111: offset = 87; break;
        case 112: offset = 99; break;
        case 113: offset = 222; break;
        case 114: offset = 146; break;
        case 115: offset = 47; break;
        case 116: offset = 167; break;
        case 117: offset = 21; break;
        case 118: offset = 236; break;
        case 119: offset = 57; break;
        case 120: offset = 84; break;
        case 121: offset = 82; break;
        case 122: offset = 164; break;
        case 123: offset = 211; break;
        case 124: offset = 191; break;
        case 125: offset = 170; break;
        case 126: offset = 149; break;
        case 127: offset = 113; break;
        case 128: offset = 93; break;
        case 129: offset = 187; break;
        case 130: offset = 115; break;
        case 131: offset = 141; break;
        case 132: offset = 48; break;
        case 133: offset = 0; break;
        case 134: offset = 172; break;
        case 135: offset = 72; break;
        case 136: offset = 182; break;
        case 137: offset = 70; break;
        case 138: offset = 227; break;
        case 139: offset = 145; break;
        case 140: offset = 34; break;
        case 141: offset = 234; break;
        case 142: offset = 35; break;
        case 143: offset = 1; break;
        case 144: offset = 109; break;
        case 145: offset = 160; break;
        case 146: offset = 112; break;
        case 147: offset = 131; break;
        case 148: offset = 232; break;
        case 149: offset = 152; break;
        case 150: offset = 65; break;
        case 151: offset = 136; break;
        case 152: offset = 233; break;
        case 153: offset = 220; break;
        case 154: offset = 252; break;
        case 155: offset = 132; break;
        case 156: offset = 195; break;
        case 157: offset = 46; break;
        case 158: offset = 244; break;
        case 159: offset = 88; break;
        case 160: offset = 61; break;
        case 161: offset = 108; break;
        case 162: offset = 173; break;
        case 163: offset = 140; break;
        case 164: offset = 143; break;
        case 165: offset = 166; break;
        case 166: offset = 8; break;
        case 167: offset = 156; break;
        case 168: offset = 249; break;
        case 169: offset = 237; break;
        case 170: offset = 5; break;
        case 171: offset = 180; break;
        case 172: offset = 153; break;
        case 173: offset = 90; break;
        case 174: offset = 183; break;
        case 175: offset = 116; break;
        case 176: offset = 9; break;
        case 177: offset = 24; break;
        case 178: offset = 253; break;
        case 179: offset = 134; break;
        case 180: offset = 3; break;
        case 181: offset = 20; break;
        case 182: offset = 228; break;
        case 183: offset = 103; break;
        case 184: offset = 127; break;
        case 185: offset = 125; break;
        case 186: offset = 77; break;
        case 187: offset = 42; break;
        case 188: offset = 96; break;
        case 189: offset = 91; break;
        case 190: offset = 158; break;
        case 191: offset = 128; break;
        case 192: offset = 186; break;
        case 193: offset = 251; break;
        case 194: offset = 54; break;
        case 195: offset = 248; break;
        case 196: offset = 207; break;
        case 197: offset = 74; break;
        case 198: offset = 11; break;
        case 199: offset = 37; break;
        case 200: offset = 66; break;
        case 201: offset = 110; break;
        case 202: offset = 224; break;
        case 203: offset = 139; break;
        case 204: offset = 62; break;
        case 205: offset = 50; break;
        case 206: offset = 105; break;
        case 207: offset = 154; break;
        case 208: offset = 89; break;
        case 209: offset = 17; break;
        case 210: offset = 85; break;
        case 211: offset = 25; break;
        case 212: offset = 18; break;
        case 213: offset = 217; break;
        case 214: offset = 168; break;
        case 215: offset = 238; break;
        case 216: offset = 69; break;
        case 217: offset = 165; break;
        case 218: offset = 197; break;
        case 219: offset = 231; break;
        case 220: offset = 26; break;
        case 221: offset = 101; break;
        case 222: offset = 51; break;
        case 223: offset = 27; break;
        case 224: offset = 83; break;
        case 225: offset = 130; break;
        case 226: offset = 55; break;
        case 227: offset = 200; break;
        case 228: offset = 117; break;
        case 229: offset = 123; break;
        case 230: offset = 120; break;
        case 231: offset = 190; break;
        case 232: offset = 171; break;
        case 233: offset = 67; break;
        case 234: offset = 247; break;
        case 235: offset = 106; break;
        case 236: offset = 111; break;
        case 237: offset = 215; break;
        case 238: offset = 121; break;
        case 239: offset = 208; break;
        case 240: offset = 2; break;
        case 241: offset = 179; break;
        case 242: offset = 177; break;
        case 243: offset = 23; break;
        case 244: offset = 107; break;
        case 245: offset = 104; break;
        case 246: offset = 203; break;
        case 247: offset = 161; break;
        case 248: offset = 45; break;
        case 249: offset = 44; break;
        case 250: offset = 214; break;
        case 251: offset = 36; break;
        case 252: offset = 135; break;
        case 253: offset = 240; break;
        case 254: offset = 32; break;
        default: offset = 204; break;
      }
      int mixed = seed ^ key;
      // Low byte of seed ^ key minus the offset, wrapped into 0 to 255: with a low byte of 5 and
      // an offset of 7 the difference is -2, corrected to 254.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The second byte of seed ^ key, reduced the same way, starts the key for odd positions.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          // After each char the key is rotated right by three within eight bits and XORed with the
          // char just produced, so each later char at the same parity depends on every earlier
          // one. From 254 the rotation gives 223 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned, so repeated calls and equal strings elsewhere share one instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Throws the given throwable unchanged, checked or not. T is inferred as RuntimeException at
   * each call site, so no throws clause is required. The declared return type lets callers write
   * throw rethrow(t), so the compiler treats that path as ending; it never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    throw (T) th;
  }
}
