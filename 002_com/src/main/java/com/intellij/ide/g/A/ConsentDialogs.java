/*
 * Shows consent dialogs and starts asynchronous consent requests for an AccountSessionManager.
 * Most methods split a long key into its top byte and low 56 bits, derive further keys by XOR with
 * constants, and hand these with their own arguments to call(), which looks up a Method in
 * ReflectionTable by id and key and invokes it. The dialog paths get a DialogWrapper this way,
 * hide the splash and show it. The asynchronous paths return CompletableFutures, one of them
 * created before a task is queued on the Swing event thread. Dialog titles and error text come
 * from msg(), which decodes entries of the table built at class load and caches them.
 */
package com.intellij.ide.g.A;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.account.ControlFlag;
import com.intellij.ide.notification.Account;
import com.intellij.ide.account.AccountHolder;
import com.intellij.ide.account.AccountSessionManager;
import com.intellij.ide.account.RequestOptions;
import com.intellij.ide.account.UserInfo;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionTable;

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

public final class ConsentDialogs {

  /**
   * Filled once by the static initializer as a 15-slot array; msg() only reads from it.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: a slot stays null until msg() first decodes that index.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table read by msg(int, int, int).
  static {
    String[] strings = new String[15];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // The length of each chunk is held in the char just before it in data; only the first length
    // is given here, and later ones are read at position after each chunk.
    char chunkLength = '\u0012';
    int position = -1;
    int key = 42;
    boolean lastGroup = false;
    while (true) {
      // position starts at -1, so this step puts the first chunk at offset 0; on later passes it
      // steps past the length char just read.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Each char is XORed with key ^ mask, and mask cycles through seven values by character
        // index, so equal input chars at different positions give different results.
        switch (index % 7) {
          case 0: mask = 126; break;
          case 1: mask = 105; break;
          case 2: mask = 74; break;
          case 3: mask = 20; break;
          case 4: mask = 86; break;
          case 5: mask = 90; break;
          default: mask = 73; break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      // While data still has chars, the char at position is the next chunk length and the loop
      // goes on in the same group.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Two groups are read: when the first is used up, data, starting length, position and key
      // are reset for the second, and lastGroup ends the loop once that group is finished.
      if (lastGroup) break;
      data = "";
      dataLength = ""
        .length();
      chunkLength = '\u0014';
      position = -1;
      key = 91;
      lastGroup = true;
    }
    encodedStrings = strings;
    // Sized to match the encoded table so every index msg() accepts has a cache slot.
    decodedStrings = new String[15];
  }

  public static void applyConsent(long key, @NotNull @NlsSafe AccountSessionManager manager, @NotNull @NlsSafe String name) {
    try {
      // The key is XORed with a constant, then cut into its top 8 bits and its low 56 bits;
      // showConsentPage and findConsent rebuild a key as (long)high << 56 | low. Example: derived
      // 0x0100000000000005 gives high 1 and low 5.
      long derived = key ^ 0x21b60429a8afL;
      int high = (int)(derived >>> 56);
      long low = derived << 8 >>> 8;
      // Guard for the @NotNull name: a reflected static call receives the small integer code 0.
      // The other null checks in this class follow the same pattern, each with its own code, and
      // these codes are among the values throwFormattedMessage switches on.
      if (name == null) {
        call(null, ReflectionTable.args(0), 8146667027897823716L, key);
      }
      // The second argument is a static field read through reflection with get(null), placed
      // between the manager and the name.
      Object[] args = ReflectionTable.args(manager, ReflectionTable.field(8146953120978455746L, key).get(null), name, (byte)high, low);
      call(null, args, 8145903455424284088L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void showConsentDialog(@NotNull @NlsSafe String name, long key) {
    try {
      long derived = key ^ 0x463e28247209L;
      int high = (int)(derived >>> 56);
      long low = derived << 8 >>> 8;
      // Two independent keys are derived, one for looking up the consent and one for building the
      // dialog.
      long dialogDerived = key ^ 0x7c361f873a45L;
      int dialogHigh = (int)(dialogDerived >>> 56);
      long dialogLow = dialogDerived << 8 >>> 8;
      if (name == null) {
        call(null, ReflectionTable.args(1), -8868785527827512319L, key);
      }
      // The arguments have the (byte, long) shape of findConsent's parameters.
      Consent consent = (Consent)call(null, ReflectionTable.args((byte)high, low), -8869412794188244210L, key);
      Object value = consent;

      // Only for a positive key: a null consent returns without showing anything. Otherwise the
      // name, the second split key and the consent are passed in buildPolicyDialog's parameter
      // order (title, byte, Consent, long).
      if (key > 0L) {
        if (value == null) return;
        value = call(null, ReflectionTable.args(name, (byte)dialogHigh, consent, dialogLow), -8869758882321145167L, key);
      }

      DialogWrapper wrapper = (DialogWrapper)value;
      // The startup splash is hidden before show() is called; showConsentPage uses the same order.
      SplashManagerKt.hideSplash();
      wrapper.show();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void forwardConsent(long key, AccountSessionManager manager, Status status) {
    try {
      long derived = key ^ 0x72a85fd3346L;
      int high = (int)(derived >>> 56);
      long low = derived << 8 >>> 8;
      // A no-argument static call yields a value that goes into the third slot of the next call.
      // The arguments (manager, status, value, byte, long) have the shape of showConsentPage's
      // parameters.
      Object value = call(null, ReflectionTable.noArgs(), -1521335093530516741L, key);
      call(null, ReflectionTable.args(manager, status, value, (byte)high, low), -1520749289164923311L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void showConsentPage(AccountSessionManager manager, Status status, @NotNull @NlsSafe String name, byte high, long low) {
    try {
      // Rebuilds the caller's key: high fills the top 8 bits, and the shifts drop low's own top
      // byte. Example: high 0x12 and low 0x34 give 0x1200000000000034.
      long key = (long)high << 56 | low << 8 >>> 8;
      long derived = key ^ 0x750c835ccb6cL;
      if (name == null) {
        call(null, ReflectionTable.args(2), -2764673842649163445L, key);
      }
      // The arguments (manager, status, long, name) are in createConsentDialog's parameter order,
      // and the result is cast to DialogWrapper before it is shown.
      final DialogWrapper wrapper = (DialogWrapper)call(null, ReflectionTable.args(manager, status, derived, name), -2764463075807334227L, key);
      SplashManagerKt.hideSplash();
      wrapper.show();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void notifyConsent(final long key, Host host, @Nullable boolean flag, @Nullable String text) {
    try {
      long derived = key ^ 0x5064cdce8252L;
      // The value from the no-argument call is placed in the fourth slot. The arguments (host,
      // flag, text, value, long) have the shape of showDialogWithConsent's parameters.
      Object value = call(null, ReflectionTable.noArgs(), 139111012928834038L, key);
      call(null, ReflectionTable.args(host, flag, text, value, derived), 137749896770102550L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void showDialogWithConsent(Host host, boolean flag, @Nullable String text, @NotNull @NlsSafe String name, long key) {
    try {
      // One derived key is used to build the dialog and the other for the call on host.
      long dialogDerived = key ^ 0x63a4986b8b16L;
      long syncDerived = key ^ 0x38bd338e3432L;
      if (name == null) {
        call(null, ReflectionTable.args(3), -8955220977867406510L, key);
      }
      // The arguments (long, host, field value, name) follow buildDialogWrapper's parameter order,
      // with a static field read by reflection in the Status slot.
      Object[] args = ReflectionTable.args(dialogDerived, host, ReflectionTable.field(-8954835267527107650L, key).get(null), name);
      DialogWrapper dialogWrapper = (DialogWrapper)call(null, args, -8955013336860297142L, key);

      // This call is made on host, not statically. It runs after the dialog is built and before
      // show(), and it receives the flag, the second key and the text.
      call(host, ReflectionTable.args(flag, syncDerived, text), -8954611700361356081L, key);

      dialogWrapper.show();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static CompletableFuture startConsentRequest(@Nullable String text, AccountSessionManager accountSessionManager, RequestOptions requestOptions, long key, Map map) {
    try {
      // An instance call on the manager receives the text, a derived key, the options and the map,
      // and returns a UserInfo that the supplier below closes over.
      Object[] args = ReflectionTable.args(text, key ^ 0x186eee185fcbL, requestOptions, map);
      UserInfo userInfo = (UserInfo)call(accountSessionManager, args, -7697687003558403397L, key);
      // The supplier uses its own fixed key, not the method key, to get an AccountHolder from the
      // UserInfo. It is paired with the application executor service, and the resulting future is
      // returned as is.
      Object[] supplyArgs = ReflectionTable.args((Supplier<AccountHolder>)() -> {
        try {
          long lambdaKey = 81611404053984L;
          return (AccountHolder)call(userInfo, ReflectionTable.noArgs(), -8332794291311888216L, lambdaKey);
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      return (CompletableFuture)call(null, supplyArgs, -7651715175851042590L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static CompletableFuture requestConsentAsync(AccountSessionManager accountSessionManager, long key, @NotNull @NlsSafe RequestOptions requestOptions, @NotNull @NlsSafe String name, Map map) {
    try {
      long derived = key ^ 0x124b64e2faecL;
      if (name == null) {
        call(null, ReflectionTable.args(5), -4241611715691870776L, key);
      }
      // The arguments match openConsentDialogLater's parameter order, with flag set to true and a
      // null text. chainConsentFuture uses the same shape with false.
      Object[] args = ReflectionTable.args(accountSessionManager, requestOptions, true, null, name, map, derived);
      return (CompletableFuture)call(null, args, -4241742362918693842L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static CompletableFuture openConsentDialogLater(AccountSessionManager accountSessionManager, RequestOptions requestOptions, boolean flag,
                                                          @Nullable String text, @NotNull @NlsSafe String name, Map map, long key) {
    try {
      // The null-name check runs only when the key is positive.
      if (key > 0L && name == null) {
        call(null, ReflectionTable.args(6), 4597848482054668068L, key);
      }

      // The caller gets this future at once, before the queued task runs. Inside the task it is
      // wrapped in a ConsentCallback, so it is completed only through that callback.
      CompletableFuture future = new CompletableFuture<>();

      // The work is run later on the Swing event dispatch thread. A throwable inside the task is
      // rethrown on that thread and does not reach the returned future.
      SwingUtilities.invokeLater(() -> {
        try {
          // Every key inside the task is derived from this fixed value and not from the method's
          // key.
          long lambdaKey = 138122711391386L;
          long callbackDerived = lambdaKey ^ 0x75884448e2ddL;
          long listenerDerived = lambdaKey ^ 0x74670920ee18L;
          int high = (int)(listenerDerived >>> 56);
          long low = listenerDerived << 8 >>> 8;
          long showDerived = lambdaKey ^ 0x9a00e2f5d72L;

          // A BeanContext wraps the manager and options. First an instance call on it receives the
          // split key and the callback, then a static call receives the context, flag, text, name
          // and a third key.
          BeanContext context = new BeanContext(accountSessionManager, requestOptions);
          Object[] listenerArgs = ReflectionTable.args((byte)high, low, new ConsentCallback(callbackDerived, future));
          call(context, listenerArgs, -2514610007272303712L, lambdaKey);

          call(null, ReflectionTable.args(context, flag, text, name, showDerived), -2393316813317998026L, lambdaKey);
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
      return future;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NlsSafe
  private static String getAppVersionName() {
    // Reads the version name directly from the shadow ApplicationInfo instance, with no key or
    // reflection.
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  private static boolean shouldShowConsent(AccountHolder accountHolder, long key) {
    try {
      long derived = key ^ 0x47de9e65e084L;
      // Whether this array is null decides which of the lookups below are made.
      ControlFlag[] flags = ControlFlags.current();
      Object value = accountHolder;

      // When flags are present, a null holder gives true without any reflected call.
      if (flags != null) {
        if (value == null) return true;
        value = call(accountHolder, ReflectionTable.noArgs(), 1252392711017559105L, key);
      }

      if (key >= 0L) {
        if (flags != null) {
          if (value == null) return true;
          if (key <= 0L) return (Boolean)call(accountHolder, flags, 1252431174974957537L, key);
          value = call(accountHolder, ReflectionTable.noArgs(), 1252392711017559105L, key);
        }
        // For a non-negative key, the intermediate value is cast to Account and an instance call
        // on it gives the string id checked below.
        value = call((Account)value, ReflectionTable.noArgs(), 1326081879523578955L, key);
      }

      String id = (String)value;
      // A missing id also gives true.
      if (id == null) return true;

      // In every remaining case the answer is the Boolean from an instance call on the holder with
      // the derived key.
      return (Boolean)call(accountHolder, ReflectionTable.args(derived), 1252431174974957537L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  static Consent findConsent(byte high, long low) {
    try {
      // Rebuilds the key from its two parts, as showConsentPage does.
      long key = (long)high << 56 | low << 8 >>> 8;
      ControlFlag[] flags = ControlFlags.current();
      // Takes the first element of the pair that ConsentOptions returns for the EAP feedback
      // condition and treats it as a List.
      List consents = (List)ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
        .getFirst();
      Iterator iterator = (Iterator)call(consents, ReflectionTable.noArgs(), -734019063067355700L, key);

      Object[] args = flags;
      if (low >= 0L) {
        if (args == null) return (Consent)(Object)iterator;
        args = ReflectionTable.noArgs();
      }

      // A Boolean from the iterator decides the result. False means there is nothing to return, so
      // the result is null. Otherwise a second call on the iterator supplies the Consent, so only
      // the first element is ever returned.
      boolean hasNext = (Boolean)call(iterator, args, -725431756506539050L, key);
      if (!hasNext) return null;

      return (Consent)call(iterator, ReflectionTable.noArgs(), -725419714894022146L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static DialogWrapper createConsentDialog(AccountSessionManager accountSessionManager, Status status, @NotNull @NlsSafe long key, @NotNull @NlsSafe String name) {
    try {
      long derived = key ^ 0x58960b341a63L;
      if (name == null) {
        call(null, ReflectionTable.args(7), 1354900438692516391L, key);
      }
      // The BeanContext is built from the manager and a RequestOptions read from a static field
      // through reflection. The arguments (long, context, status, name) are then passed to the
      // factory call.
      Object[] args = ReflectionTable.args(derived, new BeanContext(accountSessionManager, (RequestOptions)ReflectionTable.field(1238057732521258312L, key).get(null)), status, name);
      return (DialogWrapper)call(null, args, 1354560814430939455L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static DialogWrapper buildDialogWrapper(long key, Host host, @NotNull @NlsSafe Status status, @NotNull @NlsSafe String title) {
    try {
      long derived = key ^ 0x6f690d691ebbL;
      int high = (int)(derived >>> 56);
      long low = derived << 8 >>> 8;
      ControlFlag[] flags = ControlFlags.current();
      // The null-title check runs only when flags are present.
      if (flags != null && title == null) {
        call(null, ReflectionTable.args(8), 625659856912500804L, key);
      }

      // The supplier defers building the ConsentPanel until it is invoked. Its key comes from two
      // fixed constants, split into byte and 56-bit parts as elsewhere, and not from the method
      // key.
      Supplier supplier = () -> {
        long panelKey = 0x53da64307872L ^ 0x3883143d3206L;
        return new ConsentPanel((byte)(int)(panelKey >>> 56), host, status, title, panelKey << 8 >>> 8);
      };
      // The arguments (byte, title, supplier, long) are in wrapDialog's parameter order.
      Object[] args = ReflectionTable.args((byte)high, title, supplier, low);
      return (DialogWrapper)call(null, args, 625432126582914038L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static DialogWrapper buildPolicyDialog(@NotNull @NlsSafe String title, byte high, Consent consent, long low) {
    try {
      long key = (long)high << 56 | low << 8 >>> 8;
      long derived = key ^ 0x67810324a8bbL;
      int wrapHigh = (int)(derived >>> 56);
      long wrapLow = derived << 8 >>> 8;
      ControlFlag[] flags = ControlFlags.current();
      // The null-title check here also depends on the flags being present.
      if (flags != null && title == null) {
        call(null, ReflectionTable.args(9), -4706610451080774076L, key);
      }

      // The long passed to ConsentPolicy is a fixed XOR of two constants, unrelated to the
      // caller's key.
      Supplier supplier = () -> new ConsentPolicy(title, 0x72880339b58fL ^ 0x382f8d5483c0L, consent);
      // The supplier is handed on in wrapDialog's parameter order, like buildDialogWrapper does.
      Object[] args = ReflectionTable.args((byte)wrapHigh, title, supplier, wrapLow);
      return (DialogWrapper)call(null, args, -4706837906791412234L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static DialogWrapper wrapDialog(@NotNull @NlsSafe byte high, @NotNull @NlsSafe String title, @NotNull Supplier provider, long low) {
    try {
      long key = (long)high << 56 | low << 8 >>> 8;
      ControlFlag[] flags = ControlFlags.current();
      // The title check uses code 10, and the provider check below uses code 11 at the same method
      // id.
      if (title == null) {
        call(null, ReflectionTable.args(10), 1591359712880023295L, key);
      }

      Object value = provider;
      // With flags present, a reflected call on the provider produces the dialog that is
      // configured next.
      if (flags != null) {
        if (value == null) {
          call(null, ReflectionTable.args(11), 1591359712880023295L, key);
        }
        value = call(provider, ReflectionTable.noArgs(), 1549894084024969890L, key);
      }

      DialogWrapper wrapper = (DialogWrapper)value;

      // The dialog is fixed at 600 by 500 pixels and cannot be resized. The content panel and root
      // pane both take the theme background from JBColor.background().
      wrapper.setSize(600, 500);
      wrapper.getContentPanel().setBackground(JBColor.background());
      wrapper.getRootPane().setBackground(JBColor.background());
      wrapper.setResizable(false);
      // The bundle key comes from msg(), whose table index depends on the low 32 bits of the key.
      // The caller's title is the only message parameter.
      wrapper.setTitle(IdeBundle.message(msg(1475848200 + 20815, -1475848200 - -5258, (int)key), new Object[]{title}));

      // The listener is attached only after size, colours and title are set, and it receives the
      // same wrapper that is returned.
      wrapper.getWindow().addWindowListener(new ConsentDialogListener(wrapper));

      return wrapper;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static AccountHolder resolveHolder(UserInfo info) {
    try {
      long key = 55834578045044L;
      // Passes 30000 with TimeUnit.MILLISECONDS, a span of 30 seconds, to the reflected call on
      // the UserInfo.
      Object[] args = ReflectionTable.args(30000L, TimeUnit.MILLISECONDS);
      return (AccountHolder)call(info, args, -3953805024632499088L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static CompletionStage chainConsentFuture(AccountSessionManager account, RequestOptions options, String text, Map map, AccountHolder holder) {
    try {
      long key = 13357752420035L;
      long checkDerived = key ^ 0x116c343595f3L;
      long requestDerived = key ^ 0x73bf3e5bb5dL;
      ControlFlag[] flags = ControlFlags.current();

      if (flags != null) {
        // The arguments have the (holder, long) shape of shouldShowConsent's parameters. A true
        // result reopens the dialog path via openConsentDialogLater's argument shape with flag
        // false, using a value read from the holder as the text.
        boolean show = (Boolean)call(null, ReflectionTable.args(holder, checkDerived), -8893586298531780363L, key);
        if (show) {
          Object value = call(holder, ReflectionTable.noArgs(), -8893745997623662099L, key);
          Object[] args = ReflectionTable.args(account, options, false, value, text, map, requestDerived);
          return (CompletableFuture)call(null, args, -8893667274741377633L, key);
        }
      }

      // When the flags are absent or the check is false, a static call with only the holder
      // produces the returned future.
      return (CompletableFuture)call(null, ReflectionTable.args(holder), -8895474140679355164L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void throwFormattedMessage(int code) {
    long key = 66469945886036L;
    ControlFlag[] flags = ControlFlags.current();

    // This method always ends by throwing. With its fixed key, (int)key is 1032013140, and the id
    // for the format string reduces in msg() to table index 1.
    String format = msg(-1032045180 - -27331, 1032045180 - 28274, (int)key);
    Object[] formatArgs = new Object[3];

    // When the flags are absent, slots 0 and 2 stay null, and String.format prints them as the
    // word null.
    if (flags != null) {
      formatArgs[0] = code == 11
                      ? msg(-1032045180 - -27329, -1032045180 - -(char)-17200, (int)key)
                      : msg(-1032045180 - -27328, -1032045180 - -28413, (int)key);
    }

    formatArgs[1] = msg(-1032045180 - -27326, -1032045180 - -(char)-16817, (int)key);

    if (flags != null) {
      // Codes 7 and 8 share one text, as do 10 and 11; code 11 also chose a different first
      // argument above; any other code falls to the default text.
      switch (code) {
        case 1:
          formatArgs[2] = msg(-1032045180 - -27324, 1032045180 - (char)-26491, (int)key);
          break;
        case 2:
          formatArgs[2] = msg(-1032045180 - -27325, -1032045180 - -23966, (int)key);
          break;
        case 3:
          formatArgs[2] = msg(-1032045180 - -27338, 1032045180 - (char)-26496, (int)key);
          break;
        case 4:
          formatArgs[2] = msg(-1032045180 - -27339, 1032045180 - 17891, (int)key);
          break;
        case 5:
          formatArgs[2] = msg(-1032045180 - -27336, 1032045180 - 18895, (int)key);
          break;
        case 6:
          formatArgs[2] = msg(-1032045180 - -27337, -1032045180 - -26219, (int)key);
          break;
        case 7:
        case 8:
          formatArgs[2] = msg(-1032045180 - -27334, 1032045180 - (char)-20961, (int)key);
          break;
        case 9:
          formatArgs[2] = msg(-1032045180 - -27335, -1032045180 - -32367, (int)key);
          break;
        case 10:
        case 11:
          formatArgs[2] = msg(-1032045180 - -27332, 1032045180 - 21710, (int)key);
          break;
        default:
          formatArgs[2] = msg(-1032045180 - -27327, -1032045180 - -(char)-15939, (int)key);
          break;
      }
    }

    String message = String.format(format, formatArgs);
    // The formatted text is carried by an IllegalArgumentException, so callers never see a normal
    // return.
    throw new IllegalArgumentException(message);
  }

  // Resolves an encoded method handle and invokes it, unwrapping the target's exception.
  private static Object call(Object target, Object[] args, long id, long key) throws Throwable {
    Method method = ReflectionTable.method(id, key);
    try {
      // Static targets are called with a null receiver, which Method.invoke accepts for static
      // methods. Other reflection failures, such as access errors, propagate unchanged.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String msg(int id, int seed, int salt) {
    // Only the low 16 bits of id ^ salt ^ 0xffffed12 are kept, and the result must be in 0..14 to
    // address the 15-slot table; for example, a masked value of 0xED13 XORed with 0xED12 gives
    // index 1.
    int index = (id ^ salt ^ 0xffffed12) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The starting shift is chosen from a fixed 256-entry table by the low byte of the first
      // encoded char.
      switch (chars[0] & 0xff) {
        case 0: shift = 36; break;
        case 1: shift = 111; break;
        case 2: shift = 20; break;
        case 3: shift = 38; break;
        case 4: shift = 68; break;
        case 5: shift = 106; break;
        case 6: shift = 9; break;
        case 7: shift = 157; break;
        case 8: shift = 92; break;
        case 9: shift = 104; break;
        case 10: shift = 10; break;
        case 11: shift = 190; break;
        case 12: shift = 218; break;
        case 13: shift = 11; break;
        case 14: shift = 194; break;
        case 15: shift = 169; break;
        case 16: shift = 30; break;
        case 17: shift = 223; break;
        case 18: shift = 211; break;
        case 19: shift = 128; break;
        case 20: shift = 246; break;
        case 21: shift = 248; break;
        case 22: shift = 142; break;
        case 23: shift = 2; break;
        case 24: shift = 230; break;
        case 25: shift = 28; break;
        case 26: shift = 187; break;
        case 27: shift = 149; break;
        case 28: shift = 80; break;
        case 29: shift = 233; break;
        case 30: shift = 57; break;
        case 31: shift = 78; break;
        case 32: shift = 229; break;
        case 33: shift = 216; break;
        case 34: shift = 6; break;
        case 35: shift = 84; break;
        case 36: shift = 184; break;
        case 37: shift = 67; break;
        case 38: shift = 173; break;
        case 39: shift = 209; break;
        case 40: shift = 236; break;
        case 41: shift = 60; break;
        case 42: shift = 181; break;
        case 43: shift = 183; break;
        case 44: shift = 75; break;
        case 45: shift = 120; break;
        case 46: shift = 200; break;
        case 47: shift = 228; break;
        case 48: shift = 93; break;
        case 49: shift = 201; break;
        case 50: shift = 135; break;
        case 51: shift = 122; break;
        case 52: shift = 199; break;
        case 53: shift = 174; break;
        case 54: shift = 180; break;
        case 55: shift = 238; break;
        case 56: shift = 250; break;
        case 57: shift = 43; break;
        case 58: shift = 189; break;
        case 59: shift = 232; break;
        case 60: shift = 197; break;
        case 61: shift = 13; break;
        case 62: shift = 3; break;
        case 63: shift = 132; break;
        case 64: shift = 126; break;
        case 65: shift = 21; break;
        case 66: shift = 37; break;
        case 67: shift = 242; break;
        case 68: shift = 254; break;
        case 69: shift = 129; break;
        case 70: shift = 58; break;
        case 71: shift = 146; break;
        case 72: shift = 59; break;
        case 73: shift = 162; break;
        case 74: shift = 164; break;
        case 75: shift = 105; break;
        case 76: shift = 53; break;
        case 77: shift = 5; break;
        case 78: shift = 100; break;
        case 79: shift = 145; break;
        case 80: shift = 214; break;
        case 81: shift = 117; break;
        case 82: shift = 70; break;
        case 83: shift = 221; break;
        case 84: shift = 115; break;
        case 85: shift = 66; break;
        case 86: shift = 198; break;
        case 87: shift = 82; break;
        case 88: shift = 151; break;
        case 89: shift = 134; break;
        case 90: shift = 46; break;
        case 91: shift = 0; break;
        case 92: shift = 172; break;
        case 93: shift = 62; break;
        case 94: shift = 47; break;
        case 95: shift = 24; break;
        case 96: shift = 203; break;
        case 97: shift = 137; break;
        case 98: shift = 244; break;
        case 99: shift = 247; break;
        case 100: shift = 141; break;
        case 101: shift = 7; break;
        case 102: shift = 97; break;
        case 103: shift = 176; break;
        case 104: shift = 171; break;
        case 105: shift = 148; break;
        case 106: shift = 65; break;
        case 107: shift = 118; break;
        case 108: shift = 87; break;
        case 109: shift = 252; break;
        case 110: shift = 76; break;
        case 111: shift = 35; break;
        case 112: shift = 191; break;
        case 113: shift = 165; break;
        case 114: shift = 4; break;
        case 115: shift = 44; break;
        case 116: shift = 130; break;
        case 117: shift = 22; break;
        case 118: shift = 101; break;
        case 119: shift = 42; break;
        case 120: shift = 26; break;
        case 121: shift = 217; break;
        case 122: shift = 177; break;
        case 123: shift = 220; break;
        case 124: shift = 73; break;
        case 125: shift = 14; break;
        case 126: shift = 99; break;
        case 127: shift = 107; break;
        case 128: shift = 96; break;
        case 129: shift = 85; break;
        case 130: shift = 71; break;
        case 131: shift = 186; break;
        case 132: shift = 143; break;
        case 133: shift = 206; break;
        case 134: shift = 19; break;
        case 135: shift = 74; break;
        case 136: shift = 109; break;
        case 137: shift = 159; break;
        case 138: shift = 224; break;
        case 139: shift = 29; break;
        case 140: shift = 125; break;
        case 141: shift = 170; break;
        case 142: shift = 8; break;
        case 143: shift = 161; break;
        case 144: shift = 16; break;
        case 145: shift = 192; break;
        case 146: shift = 140; break;
        case 147: shift = 81; break;
        case 148: shift = 255; break;
        case 149: shift = 18; break;
        case 150: shift = 108; break;
        case 151: shift = 150; break;
        case 152: shift = 240; break;
        case 153: shift = 79; break;
        case 154: shift = 249; break;
        case 155: shift = 95; break;
        case 156: shift = 195; break;
        case 157: shift = 167; break;
        case 158: shift = 239; break;
        case 159: shift = 237; break;
        case 160: shift = 241; break;
        case 161: shift = 147; break;
        case 162: shift = 245; break;
        case 163: shift = 234; break;
        case 164: shift = 86; break;
        case 165: shift = 212; break;
        case 166: shift = 63; break;
        case 167: shift = 227; break;
        case 168: shift = 40; break;
        case 169: shift = 41; break;
        case 170: shift = 131; break;
        case 171: shift = 210; break;
        case 172: shift = 98; break;
        case 173: shift = 33; break;
        case 174: shift = 168; break;
        case 175: shift = 12; break;
        case 176: shift = 136; break;
        case 177: shift = 243; break;
        case 178: shift = 222; break;
        case 179: shift = 175; break;
        case 180: shift = 1; break;
        case 181: shift = 110; break;
        case 182: shift = 50; break;
        case 183: shift = 188; break;
        case 184: shift = 121; break;
        case 185: shift = 251; break;
        case 186: shift = 39; break;
        case 187: shift = 127; break;
        case 188: shift = 152; break;
        case 189: shift = 219; break;
        case 190: shift = 163; break;
        case 191: shift = 213; break;
        case 192: shift = 52; break;
        case 193: shift = 45; break;
        case 194: shift = 123; break;
        case 195: shift = 90; break;
        case 196: shift = 103; break;
        case 197: shift = 31; break;
        case 198: shift = 89; break;
        case 199: shift = 138; break;
        case 200: shift = 231; break;
        case 201: shift = 124; break;
        case 202: shift = 61; break;
        case 203: shift = 235; break;
        case 204: shift = 88; break;
        case 205: shift = 49; break;
        case 206: shift = 64; break;
        case 207: shift = 94; break;
        case 208: shift = 166; break;
        case 209: shift = 156; break;
        case 210: shift = 15; break;
        case 211: shift = 225; break;
        case 212: shift = 102; break;
        case 213: shift = 205; break;
        case 214: shift = 153; break;
        case 215: shift = 77; break;
        case 216: shift = 69; break;
        case 217: shift = 83; break;
        case 218: shift = 193; break;
        case 219: shift = 56; break;
        case 220: shift = 119; break;
        case 221: shift = 215; break;
        case 222: shift = 179; break;
        case 223: shift = 144; break;
        case 224: shift = 72; break;
        case 225: shift = 178; break;
        case 226: shift = 208; break;
        case 227: shift = 27; break;
        case 228: shift = 253; break;
        case 229: shift = 55; break;
        case 230: shift = 54; break;
        case 231: shift = 185; break;
        case 232: shift = 154; break;
        case 233: shift = 112; break;
        case 234: shift = 202; break;
        case 235: shift = 196; break;
        case 236: shift = 32; break;
        case 237: shift = 48; break;
        case 238: shift = 155; break;
        case 239: shift = 116; break;
        case 240: shift = 204; break;
        case 241: shift = 91; break;
        case 242: shift = 34; break;
        case 243: shift = 23; break;
        case 244: shift = 160; break;
        case 245: shift = 51; break;
        case 246: shift = 133; break;
        case 247: shift = 17; break;
        case 248: shift = 158; break;
        case 249: shift = 139; break;
        case 250: shift = 114; break;
        case 251: shift = 113; break;
        case 252: shift = 182; break;
        case 253: shift = 25; break;
        case 254: shift = 207; break;
        default: shift = 226; break;
      }
      // The low two bytes of seed ^ salt become two starting keys, each reduced by shift modulo
      // 256. For example, a low byte of 10 with shift 20 gives -10, which wraps to 246.
      int mixed = seed ^ salt;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within 8 bits and XORed with the decoded char, so each output depends on every earlier
      // char of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Once cached, later calls for this index return the stored string without using seed or
      // salt again.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The unchecked cast to T is erased at run time, so the original throwable, checked or not, is
   * thrown without being declared. The RuntimeException return type lets callers write throw
   * rethrow(t), so the compiler sees that every path ends there, although the method itself always
   * throws.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
