/*
 * Opens consent, legal and login dialogs and requests consent asynchronously, with nearly every
 * step done by looking up a Method through ReflectionBridge from a numeric id plus the caller's
 * long key and then invoking it. Each entry point derives further keys by XORing its key with
 * constants and passes them on, so each call depends on the key the caller forwarded. A null
 * product name triggers a reflective error call carrying a small integer code before any other
 * work. Message text comes from a string table built once in the static initializer and decoded
 * lazily into a shared cache.
 */
package com.intellij.ide.remote2;

import com.intellij.ide.dialog.Account;
import com.intellij.ide.cache.AccountStore;
import com.intellij.ide.cache.ChangeEvent;
import com.intellij.ide.cache.Session;
import com.intellij.ide.cache.ServiceProvider;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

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

/**
 * All members are static and the only shared state is the pair of string tables, so the class
 * needs no instance and every method works from its arguments and key alone.
 */
public final class ConsentDialogs {
  /**
   * Filled once by the static initializer, with one entry per string slot; decodeString reads it
   * by the same slot index it uses for the cache.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache parallel to encodedStrings, with 15 slots; a null slot means that string
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  public static void showConsentDialogWithOnlyAccept(AccountStore accountStore, @NotNull @NlsSafe String productName, long bintr) {
    try {
      // The derived key is the fourth argument of the main call, so a change to bintr changes both
      // the method lookup and this forwarded value.
      long callKey = bintr ^ 0x3b46a39ed51bL;
      try {
        // The annotation alone does not stop a null from arriving, so the null case is handled
        // explicitly with error code 0 before anything else runs.
        if (productName == null) {
          Object[] errorArgs = ReflectionBridge.args(0);
          Method errorMethod = ReflectionBridge.method(-2549443898404868049L, bintr);
          try {
            // The error target is static, so the receiver is null; any exception it raises is
            // unwrapped from InvocationTargetException so callers see the original throwable.
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        // wrapError returns its argument unchanged, so the IllegalArgumentException is thrown as
        // is and then passes through the outer catch into rethrow.
        throw wrapError(e);
      }
      // The second argument is read from a static field located the same way as methods, by id and
      // key, and is fetched at call time, not cached.
      Object[] args = ReflectionBridge.args(accountStore,
          ReflectionBridge.field(-2549170499180616372L, bintr).get(null), productName, callKey);
      Method method = ReflectionBridge.method(-2550074785602916271L, bintr);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any Throwable, checked or not, leaves through rethrow, so this method declares no checked
      // exceptions yet can propagate them.
      throw rethrow(thrown);
    }
  }

  public static void showLegalWindow(@NotNull @NlsSafe String productName, long bintr) {
    try {
      // Two keys are derived up front: consentKey is forwarded to the consent lookup and promptKey
      // to the prompt builder.
      long consentKey = bintr ^ 0xcace1437981L;
      long promptKey = bintr ^ 0x679d34714e2dL;
      try {
        if (productName == null) {
          Object[] errorArgs = ReflectionBridge.args(1);
          Method errorMethod = ReflectionBridge.method(2838356413426404306L, bintr);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // The lookup takes only the derived key and returns a Consent, which may be null when
      // nothing applies.
      Object[] args = ReflectionBridge.args(consentKey);
      Method method = ReflectionBridge.method(2837821863472017548L, bintr);
      Consent consent;
      try {
        consent = (Consent) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = consent;
      // For a positive key the Consent is turned into a dialog by the prompt builder, whose
      // argument order (name, key, consent) matches createConsentPrompt.
      if (bintr > 0L) {
        // Nothing to show when there is no pending consent
        if (result == null) {
          return;
        }
        Object[] promptArgs = ReflectionBridge.args(productName, promptKey, consent);
        Method promptMethod = ReflectionBridge.method(2837274226784136524L, bintr);
        try {
          result = promptMethod.invoke(null, promptArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The splash screen is hidden before show so the dialog is not covered by it at startup.
      DialogWrapper dialog = (DialogWrapper) result;
      SplashManagerKt.hideSplash();
      dialog.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks up a value with no arguments first, then forwards it with the store, the view and a
   * derived key to a second call; the order matters because the first result is an argument of the
   * second.
   */
  public static void openLoginOptionsForWrongEmail(long bintr, AccountStore accountStore, ConsentView view) {
    try {
      long callKey = bintr ^ 0x61e9cb86bac5L;
      Object[] lookupArgs = ReflectionBridge.noArgs();
      Method lookupMethod = ReflectionBridge.method(-5526942932012112321L, bintr);
      Object value;
      try {
        value = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionBridge.args(accountStore, view, value, callKey);
      Method callMethod = ReflectionBridge.method(-5529845499065180273L, bintr);
      try {
        callMethod.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds the dialog through a reflective call with error code 2 for a null name, then hides the
   * splash and shows it; the argument order (store, key, view, name) matches makeConsentDialog.
   */
  public static void showLegal(AccountStore accountStore, ConsentView view, @NotNull @NlsSafe String productName, long bintr) {
    try {
      long dialogKey = bintr ^ 0x5658db8983c6L;
      try {
        if (productName == null) {
          Object[] errorArgs = ReflectionBridge.args(2);
          Method errorMethod = ReflectionBridge.method(686153592382727476L, bintr);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      Object[] args = ReflectionBridge.args(accountStore, dialogKey, view, productName);
      Method method = ReflectionBridge.method(686394402781516294L, bintr);
      DialogWrapper dialog;
      try {
        dialog = (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SplashManagerKt.hideSplash();
      dialog.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same two-step shape as openLoginOptionsForWrongEmail: a no-argument lookup whose result
   * becomes the last argument of the session call. Unlike the other overload, it performs no
   * product-name check and shows no dialog itself.
   */
  public static void acceptElementWhenClick(ClientSession session, long bintr, @Nullable boolean isNew, @Nullable String details) {
    try {
      long callKey = bintr ^ 0x14b1ac7f697L;
      Object[] lookupArgs = ReflectionBridge.noArgs();
      Method lookupMethod = ReflectionBridge.method(1279644001780647089L, bintr);
      Object value;
      try {
        value = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ReflectionBridge.args(session, callKey, isNew, details, value);
      Method callMethod = ReflectionBridge.method(1282894891874727531L, bintr);
      try {
        callMethod.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a dialog from the session, a static field value and the product name, then makes a call
   * on the session itself before showing the dialog. Unlike showLegal, it does not hide the splash
   * screen.
   */
  public static void acceptElementWhenClick(ClientSession session, long bintr, @Nullable boolean isNew,
      @Nullable @NotNull @NlsSafe String details, @NotNull @NlsSafe String productName) {
    try {
      long dialogKey = bintr ^ 0x6cd48eb8500bL;
      long sessionKey = bintr ^ 0x3c7b368e3077L;
      try {
        if (productName == null) {
          Object[] errorArgs = ReflectionBridge.args(3);
          Method errorMethod = ReflectionBridge.method(-1776183572915139608L, bintr);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      Object[] args = ReflectionBridge.args(dialogKey, session,
          ReflectionBridge.field(-1775761053729425365L, bintr).get(null), productName);
      Method method = ReflectionBridge.method(-1776553666920136556L, bintr);
      DialogWrapper dialog;
      try {
        dialog = (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sessionArgs = ReflectionBridge.args(isNew, details, sessionKey);
      Method sessionMethod = ReflectionBridge.method(-1775599753425793410L, bintr);
      try {
        // Invoked with the session as receiver, so this is an instance method of the session; it
        // runs after the dialog is built and before it is shown.
        sessionMethod.invoke(session, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dialog.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The key arrives split across three parameters of different types, and the remaining arguments
   * are interleaved with them, so parameter order here is part of the contract.
   */
  public static CompletableFuture requestConsent(@Nullable int keyHigh, @Nullable String productName, byte keyMiddle,
      AccountStore accountStore, int keyLow, ServiceProvider serviceProvider, Map map) {
    try {
      // The call key arrives split into three parts
      long bintr = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      Object[] args = ReflectionBridge.args(productName, serviceProvider, bintr ^ 0x5da7c85b1cc5L, map);
      Method method = ReflectionBridge.method(-4834667578234954694L, bintr);
      Session session;
      try {
        // Invoked on the account store with the name, provider, a derived key and the map,
        // returning the Session that the supplier below reads from.
        session = (Session) method.invoke(accountStore, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier captures the session and, when run, calls a no-argument method on it under a
      // fixed key, returning the result as a ChangeEvent; it is passed together with the
      // application executor service.
      Object[] supplyArgs = ReflectionBridge.args((Supplier<ChangeEvent>) () -> {
        try {
          long lambdaKey = 97134087922892L;
          Object[] lambdaArgs = ReflectionBridge.noArgs();
          Method lambdaMethod = ReflectionBridge.method(7323181060977912598L, lambdaKey);
          Object value;
          try {
            value = lambdaMethod.invoke(session, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (ChangeEvent) value;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionBridge.method(-4638737092903411501L, bintr);
      try {
        // Returns whatever future the reflective call produces from the supplier and executor;
        // nothing in this method waits on it.
        return (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Forwards to a single call whose argument list (store, provider, key, true, null, name, map)
   * has the same shape as showAfterPopupDialog's parameters, with the flag set and no details.
   */
  public static CompletableFuture requestConsentDialog(AccountStore accountStore, long bintr,
      @NotNull @NlsSafe ServiceProvider serviceProvider, @NotNull @NlsSafe String productName, Map map) {
    try {
      long dialogKey = bintr ^ 0x7f7f2bf6ee79L;
      try {
        if (productName == null) {
          Object[] errorArgs = ReflectionBridge.args(5);
          Method errorMethod = ReflectionBridge.method(6238808425052961317L, bintr);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      Object[] args = ReflectionBridge.args(accountStore, serviceProvider, dialogKey, true, null, productName, map);
      Method method = ReflectionBridge.method(6238716560471141345L, bintr);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static CompletableFuture showAfterPopupDialog(AccountStore accountStore, ServiceProvider serviceProvider, long bintr,
      @Nullable boolean isNew, @Nullable @NotNull @NlsSafe String details, @NotNull @NlsSafe String productName, Map map) {
    try {
      try {
        // Unlike the public entry points, the null-name check here also requires a non-negative
        // key, so for a negative key a null name goes through unchecked.
        if (bintr >= 0L && productName == null) {
          Object[] errorArgs = ReflectionBridge.args(6);
          Method errorMethod = ReflectionBridge.method(-5121212582664334244L, bintr);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // The future is returned at once and completed later by whatever holds it; exceptions thrown
      // inside the runnable surface on the event thread, not through this future.
      CompletableFuture future = new CompletableFuture<>();
      // The dialog work is posted to the Swing event dispatch thread, so this method can be called
      // from any thread.
      SwingUtilities.invokeLater(() -> {
        try {
          // The runnable uses its own fixed key, not the caller's bintr, so its lookups do not
          // depend on the outer call.
          long lambdaKey = 8650842518495L;
          long holderKey = lambdaKey ^ 0x79376f2b5cd2L;
          // Splits holderKey the reverse of requestConsent's join: bits 63 to 32, bits 31 to 24
          // and bits 23 to 0, passed in ConsentResultHolder's order of high, future, middle byte,
          // low.
          int holderHigh = (int) (holderKey >>> 32);
          int holderMiddle = (int) (holderKey << 32 >>> 56);
          int holderLow = (int) (holderKey << 40 >>> 40);
          long bindKey = lambdaKey ^ 0x52876fe1f49bL;
          long showKey = lambdaKey ^ 0x647a1b6bd692L;
          RemoteProxy proxy = new RemoteProxy(accountStore, serviceProvider);
          Object[] bindArgs = ReflectionBridge.args(
              new ConsentResultHolder(holderHigh, future, (byte) holderMiddle, holderLow), bindKey);
          Method bindMethod = ReflectionBridge.method(3587233532187350005L, lambdaKey);
          try {
            // The holder is bound to the proxy before the show call so the proxy already has the
            // future to complete when the dialog reports a result.
            bindMethod.invoke(proxy, bindArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] showArgs = ReflectionBridge.args(proxy, showKey, isNew, details, productName);
          Method showMethod = ReflectionBridge.method(3587300903842420334L, lambdaKey);
          try {
            showMethod.invoke(null, showArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      return future;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NlsSafe
  private static String openLandingPage() {
    // Returns the application's version name from the shadow ApplicationInfo instance; no other
    // method shown calls it directly.
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Returns true when the event or the name read from it is null; otherwise it returns the Boolean
   * from a check on the event made with a derived key.
   */
  private static boolean requiresConsent(ChangeEvent change, long bintr) {
    try {
      long checkKey = bintr ^ 0x649863e71823L;
      int[] flags = Guard.flags();
      Object value = change;
      // With Guard flags present, a null event short-circuits to true before any method is invoked
      // on it.
      if (flags != null) {
        if (value == null) {
          return true;
        }
        Object[] args = ReflectionBridge.noArgs();
        Method method = ReflectionBridge.method(-6423469394027595785L, bintr);
        try {
          value = method.invoke(change, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (bintr > 0L) {
        if (flags != null) {
          if (value == null) {
            return true;
          }
          Object[] args = ReflectionBridge.noArgs();
          Method method = ReflectionBridge.method(-6423469394027595785L, bintr);
          try {
            value = method.invoke(change, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For a positive key the value taken from the event is treated as an Account and a
        // no-argument call on it yields the name checked below.
        Account account = (Account) value;
        Object[] args = ReflectionBridge.noArgs();
        Method method = ReflectionBridge.method(-6530761168683103452L, bintr);
        try {
          value = method.invoke(account, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String name = (String) value;
      if (name == null) {
        return true;
      }
      Object[] args = ReflectionBridge.args(checkKey);
      Method method = ReflectionBridge.method(-6423334853367127129L, bintr);
      try {
        // The Boolean is unboxed here, so a null result from the reflective call would end in a
        // NullPointerException routed through rethrow.
        return (Boolean) method.invoke(change, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  static Consent getRelevantCondtition(long bintr) {
    try {
      int[] flags = Guard.flags();
      // Takes the first element of the pair that getConsents returns for the EAP feedback
      // condition, a list of candidate consents.
      List consents = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
      Object[] args = ReflectionBridge.noArgs();
      Method method = ReflectionBridge.method(6746498731424175779L, bintr);
      Iterator iterator;
      try {
        // The iterator is obtained reflectively on the list, and the following calls ask whether
        // it has an element and take the next one.
        iterator = (Iterator) method.invoke(consents, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = iterator;
      if (bintr > 0L) {
        if (flags == null) {
          return (Consent) value;
        }
        Object[] checkArgs = ReflectionBridge.noArgs();
        Method checkMethod = ReflectionBridge.method(6747415284696303478L, bintr);
        try {
          value = checkMethod.invoke(iterator, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean available = (Boolean) value;
      // No element means no relevant consent, so null is returned; showLegalWindow treats null as
      // nothing to show.
      if (!available) {
        return null;
      }
      // Only the first matching consent is used
      Object[] nextArgs = ReflectionBridge.noArgs();
      Method nextMethod = ReflectionBridge.method(6747474964465259641L, bintr);
      try {
        value = nextMethod.invoke(iterator, nextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Consent) value;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Wraps the store and a ServiceProvider read from a static field in a new RemoteProxy, then
   * passes key, proxy, view and name to the dialog builder.
   */
  private static DialogWrapper makeConsentDialog(AccountStore accountStore, long bintr, @NotNull @NlsSafe ConsentView view, @NotNull @NlsSafe String productName) {
    try {
      long dialogKey = bintr ^ 0x35f1a2e73d11L;
      try {
        if (productName == null) {
          Object[] errorArgs = ReflectionBridge.args(7);
          Method errorMethod = ReflectionBridge.method(-8483687313105410318L, bintr);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      Object[] args = ReflectionBridge.args(dialogKey,
          new RemoteProxy(accountStore, (ServiceProvider) ReflectionBridge.field(-8560404391162439851L, bintr).get(null)),
          view, productName);
      Method method = ReflectionBridge.method(-8484164875926262386L, bintr);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Hands a supplier of ConsentPanel to a builder whose argument order (name, key, supplier)
   * matches createWrapperDialog, so the panel is only created when the builder invokes it.
   */
  private static DialogWrapper createConsentWindow(long bintr, ClientSession session, @NotNull @NlsSafe ConsentView view, @NotNull @NlsSafe String productName) {
    try {
      long wrapperKey = bintr ^ 0x214c3aeba683L;
      int[] flags = Guard.flags();
      // Here the null-name check is applied only when Guard flags are present, and its
      // IllegalArgumentException is not routed through wrapError.
      if (flags != null && productName == null) {
        Object[] errorArgs = ReflectionBridge.args(8);
        Method errorMethod = ReflectionBridge.method(-5236887399799579677L, bintr);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionBridge.args(productName, wrapperKey,
          (Supplier<DialogWrapper>) () -> new ConsentPanel(0x2724a088c36dL ^ 0x71d02b55d6f4L, session, view, productName));
      Method method = ReflectionBridge.method(-5233677694339218180L, bintr);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same pattern as createConsentWindow, but the supplier builds a ConsentPrompt for the given
   * consent.
   */
  private static DialogWrapper createConsentPrompt(@NotNull @NlsSafe String productName, long bintr, Consent consent) {
    try {
      long wrapperKey = bintr ^ 0x4e68509b789fL;
      int[] flags = Guard.flags();
      if (flags != null && productName == null) {
        Object[] errorArgs = ReflectionBridge.args(9);
        Method errorMethod = ReflectionBridge.method(7588206397079864831L, bintr);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionBridge.args(productName, wrapperKey,
          (Supplier<DialogWrapper>) () -> new ConsentPrompt(productName, consent, 0x4ffafbfa8e0L ^ 0x5cec171b3f2aL));
      Method method = ReflectionBridge.method(7584715954705554144L, bintr);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Obtains the dialog from the factory, then applies the shared look: fixed size, theme
   * background on content and root panes, no resizing, a localized title and a close listener.
   */
  private static DialogWrapper createWrapperDialog(@NotNull @NlsSafe String productName, @NotNull long bintr, @NotNull Supplier factory) {
    try {
      int[] flags = Guard.flags();
      try {
        if (bintr > 0L && productName == null) {
          Object[] errorArgs = ReflectionBridge.args(10);
          Method errorMethod = ReflectionBridge.method(1284079960902974816L, bintr);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // The factory is only invoked reflectively when Guard flags are present; a null factory in
      // that case first triggers error code 11.
      Object value = factory;
      if (flags != null) {
        if (value == null) {
          Object[] errorArgs = ReflectionBridge.args(11);
          Method errorMethod = ReflectionBridge.method(1284079960902974816L, bintr);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args = ReflectionBridge.noArgs();
        Method method = ReflectionBridge.method(1349619704671861322L, bintr);
        try {
          value = method.invoke(factory, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper dialog = (DialogWrapper) value;
      // The dialog is fixed at 600 by 500 pixels and made non-resizable below, so its content must
      // fit that size.
      dialog.setSize(600, 500);
      // Both panes get JBColor.background() so the dialog follows the current light or dark theme.
      dialog.getContentPanel().setBackground(JBColor.background());
      dialog.getRootPane().setBackground(JBColor.background());
      dialog.setResizable(false);
      // The message key is taken from the string table, and the product name is passed as the
      // single message parameter.
      dialog.setTitle(IdeBundle.message(decodeString(2124644700 - (char) -13244, 2124644700 - (char) -1923, (int) bintr),
          new Object[]{productName}));
      // The listener receives the dialog itself so it can act on the same wrapper when its window
      // closes.
      dialog.getWindow().addWindowListener(new DialogCloseListener(dialog));
      return dialog;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static ChangeEvent getWithTimeout(Session session) {
    try {
      long bintr = 22718669246568L;
      // Waits on the session for at most 30000 milliseconds, i.e. 30 seconds, and returns the
      // result as a ChangeEvent.
      Object[] args = ReflectionBridge.args(30000L, TimeUnit.MILLISECONDS);
      Method method = ReflectionBridge.method(-3385110973676123098L, bintr);
      Object value;
      try {
        value = method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ChangeEvent) value;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Used as a continuation step after a ChangeEvent is available: it either starts a follow-up
   * consent dialog or turns the event into a future directly.
   */
  private static CompletionStage chainConsentRequest(AccountStore accountStore, ServiceProvider serviceProvider, String productName, Map map, ChangeEvent change) {
    try {
      long bintr = 137159350766379L;
      long checkKey = bintr ^ 0x4637bf20efe5L;
      long dialogKey = bintr ^ 0x6923bce5f1d2L;
      int[] flags = Guard.flags();
      if (flags != null) {
        // The check takes the event and a derived key, matching the parameter order of
        // requiresConsent.
        Object[] checkArgs = ReflectionBridge.args(change, checkKey);
        Method checkMethod = ReflectionBridge.method(5277968797038485323L, bintr);
        boolean needsDialog;
        try {
          needsDialog = (Boolean) checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (needsDialog) {
          Object[] detailsArgs = ReflectionBridge.noArgs();
          Method detailsMethod = ReflectionBridge.method(5276174098453088732L, bintr);
          Object details;
          try {
            details = detailsMethod.invoke(change, detailsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Same argument shape as in requestConsentDialog, but with the flag false and the
          // event's details included instead of null.
          Object[] dialogArgs = ReflectionBridge.args(accountStore, serviceProvider, dialogKey, false, details, productName, map);
          Method dialogMethod = ReflectionBridge.method(5278018604081198154L, bintr);
          try {
            return (CompletableFuture) dialogMethod.invoke(null, dialogArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Taken when Guard flags are absent or no dialog is needed: the event alone is passed on and
      // the resulting future returned.
      Object[] args = ReflectionBridge.args(change);
      Method method = ReflectionBridge.method(5276195598278675624L, bintr);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds an IllegalArgumentException message from a format string and three parameters taken
   * from the string table, then throws it.
   */
  private static void throwFormattedError(int code) {
    long bintr = 137923778068553L;
    int[] flags = Guard.flags();
    String format = decodeString(506716620 + 1225, 506716620 - 15378, (int) bintr);
    Object[] params = new Object[3];
    if (flags != null) {
      // The first parameter depends only on whether the code is 11; every other code shares one
      // entry.
      switch (code) {
        case 11:
          params[0] = decodeString(506716620 + 1227, 506716620 - 6101, (int) bintr);
          break;
        default:
          params[0] = decodeString(506716620 + 1226, 506716620 - 19798, (int) bintr);
          break;
      }
    }
    params[1] = decodeString(506716620 + 1220, -506716620 - -19145, (int) bintr);
    if (flags != null) {
      // The third parameter is chosen per code: codes 7 and 8 share an entry, as do 10 and 11, and
      // 0 and unknown codes fall to the default.
      switch (code) {
        case 1:
          params[2] = decodeString(506716620 + 1222, 506716620 + 6393, (int) bintr);
          break;
        case 2:
          params[2] = decodeString(506716620 + 1223, 506716620 + 5318, (int) bintr);
          break;
        case 3:
          params[2] = decodeString(506716620 + 1232, -506716620 - -9067, (int) bintr);
          break;
        case 4:
          params[2] = decodeString(506716620 + 1233, -506716620 - -5977, (int) bintr);
          break;
        case 5:
          params[2] = decodeString(506716620 + 1234, -506716620 - -22242, (int) bintr);
          break;
        case 6:
          params[2] = decodeString(506716620 + 1235, -506716620 - -15028, (int) bintr);
          break;
        case 7:
        case 8:
          params[2] = decodeString(506716620 + 1228, 506716620 - 18325, (int) bintr);
          break;
        case 9:
          params[2] = decodeString(506716620 + 1229, 506716620 - 6455, (int) bintr);
          break;
        case 10:
        case 11:
          params[2] = decodeString(506716620 + 1230, 506716620 - 4024, (int) bintr);
          break;
        default:
          params[2] = decodeString(506716620 + 1221, 506716620 - 14263, (int) bintr);
          break;
      }
    }
    // When Guard flags are absent, params[0] and params[2] stay null and are passed to
    // String.format that way.
    String message = String.format(format, params);
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns the exception unchanged, so the null checks that use it rethrow the original
   * IllegalArgumentException.
   */
  private static IllegalArgumentException wrapError(IllegalArgumentException exception) {
    return exception;
  }

  /**
   * Decodes and caches one string: the slot index comes from mode and bintr, and the starting keys
   * from delta and bintr, so the same slot must always be requested with the same key pair.
   */
  private static String decodeString(int mode, int delta, int bintr) {
    // Only the low 16 bits are kept, and the result must fall within the 15 table slots for the
    // array access to succeed.
    int index = (mode ^ bintr ^ 0xffffa6dd) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] charData = encodedStrings[index].toCharArray();
      // The low byte of the first stored character picks the shift that is subtracted from both
      // starting keys.
      int shift = getShiftForKey(charData[0] & 0xff);
      int combined = delta ^ bintr;
      // Subtraction can go negative, so 256 is added to stay in 0..255. Example: low byte 10 with
      // shift 20 gives -10, corrected to 246.
      int evenKey = (combined & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key starts from the second byte of combined, with the same wrap into
      // 0..255.
      int oddKey = ((combined & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < charData.length; i++) {
        if (i % 2 == 0) {
          charData[i] = (char) (charData[i] ^ evenKey);
          // After each character the key is rotated right by 3 within 8 bits and mixed with the
          // decoded character, so each position depends on all earlier ones of the same parity.
          // Example: key 0x01 rotates to 0x20 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charData[i]) & 0xff;
        } else {
          charData[i] = (char) (charData[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charData[i]) & 0xff;
        }
      }
      // Interned and cached, so the decoding loop runs once per slot and later calls return the
      // same instance.
      decodedStrings[index] = new String(charData).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Fixed lookup from a byte value to a shift; every input not listed, including 255, returns 230.
   */
  private static int getShiftForKey(int key) {
    switch (key) {
      case 0: return 106;
      case 1: return 137;
      case 2: return 171;
      case 3: return 252;
      case 4: return 32;
      case 5: return 61;
      case 6: return 47;
      case 7: return 63;
      case 8: return 250;
      case 9: return 81;
      case 10: return 136;
      case 11: return 62;
      case 12: return 103;
      case 13: return 221;
      case 14: return 140;
      case 15: return 206;
      case 16: return 76;
      case 17: return 192;
      case 18: return 0;
      case 19: return 36;
      case 20: return 167;
      case 21: return 3;
      case 22: return 219;
      case 23: return 125;
      case 24: return 21;
      case 25: return 13;
      case 26: return 201;
      case 27: return 1;
      case 28: return 126;
      case 29: return 216;
      case 30: return 108;
      case 31: return 55;
      case 32: return 153;
      case 33: return 14;
      case 34: return 207;
      case 35: return 109;
      case 36: return 115;
      case 37: return 247;
      case 38: return 237;
      case 39: return 118;
      case 40: return 2;
      case 41: return 180;
      case 42: return 186;
      case 43: return 72;
      case 44: return 23;
      case 45: return 197;
      case 46: return 205;
      case 47: return 238;
      case 48: return 211;
      case 49: return 96;
      case 50: return 157;
      case 51: return 163;
      case 52: return 19;
      case 53: return 113;
      case 54: return 199;
      case 55: return 104;
      case 56: return 88;
      case 57: return 73;
      case 58: return 77;
      case 59: return 195;
      case 60: return 31;
      case 61: return 52;
      case 62: return 42;
      case 63: return 155;
      case 64: return 39;
      case 65: return 90;
      case 66: return 170;
      case 67: return 223;
      case 68: return 240;
      case 69: return 231;
      case 70: return 143;
      case 71: return 226;
      case 72: return 120;
      case 73: return 173;
      case 74: return 172;
      case 75: return 116;
      case 76: return 107;
      case 77: return 128;
      case 78: return 6;
      case 79: return 166;
      case 80: return 145;
      case 81: return 150;
      case 82: return 203;
      case 83: return 8;
      case 84: return 169;
      case 85: return 236;
      case 86: return 119;
      case 87: return 200;
      case 88: return 110;
      case 89: return 151;
      case 90: return 30;
      case 91: return 218;
      case 92: return 46;
      case 93: return 254;
      case 94: return 80;
      case 95: return 95;
      case 96: return 48;
      case 97: return 5;
      case 98: return 224;
      case 99: return 112;
      case 100: return 232;
      case 101: return 83;
      case 102: return 142;
      case 103: return 33;
      case 104: return 114;
      case 105: return 129;
      case 106: return 176;
      case 107: return 253;
      case 108: return 235;
      case 109: return 91;
      case 110: return 191;
      case 111: return 225;
      case 112: return 245;
      case 113: return 217;
      case 114: return 234;
      case 115: return 139;
      case 116: return 158;
      case 117: return 71;
      case 118: return 241;
      case 119: return 18;
      case 120: return 144;
      case 121: return 209;
      case 122: return 93;
      case 123: return 177;
      case 124: return 101;
      case 125: return 78;
      case 126: return 178;
      case 127: return 181;
      case 128: return 239;
      case 129: return 255;
      case 130: return 28;
      case 131: return 141;
      case 132: return 160;
      case 133: return 229;
      case 134: return 51;
      case 135: return 70;
      case 136: return 227;
      case 137: return 12;
      case 138: return 156;
      case 139: return 133;
      case 140: return 16;
      case 141: return 182;
      case 142: return 87;
      case 143: return 213;
      case 144: return 34;
      case 145: return 53;
      case 146: return 29;
      case 147: return 127;
      case 148: return 121;
      case 149: return 40;
      case 150: return 134;
      case 151: return 148;
      case 152: return 50;
      case 153: return 196;
      case 154: return 68;
      case 155: return 147;
      case 156: return 75;
      case 157: return 162;
      case 158: return 132;
      case 159: return 152;
      case 160: return 185;
      case 161: return 220;
      case 162: return 189;
      case 163: return 244;
      case 164: return 4;
      case 165: return 97;
      case 166: return 179;
      case 167: return 60;
      case 168: return 7;
      case 169: return 84;
      case 170: return 249;
      case 171: return 54;
      case 172: return 204;
      case 173: return 194;
      case 174: return 79;
      case 175: return 193;
      case 176: return 99;
      case 177: return 44;
      case 178: return 131;
      case 179: return 45;
      case 180: return 49;
      case 181: return 208;
      case 182: return 146;
      case 183: return 212;
      case 184: return 69;
      case 185: return 248;
      case 186: return 86;
      case 187: return 122;
      case 188: return 159;
      case 189: return 251;
      case 190: return 20;
      case 191: return 82;
      case 192: return 35;
      case 193: return 56;
      case 194: return 135;
      case 195: return 89;
      case 196: return 65;
      case 197: return 43;
      case 198: return 22;
      case 199: return 57;
      case 200: return 154;
      case 201: return 41;
      case 202: return 102;
      case 203: return 202;
      case 204: return 15;
      case 205: return 10;
      case 206: return 66;
      case 207: return 246;
      case 208: return 210;
      case 209: return 98;
      case 210: return 190;
      case 211: return 149;
      case 212: return 94;
      case 213: return 138;
      case 214: return 24;
      case 215: return 37;
      case 216: return 64;
      case 217: return 165;
      case 218: return 164;
      case 219: return 228;
      case 220: return 161;
      case 221: return 26;
      case 222: return 85;
      case 223: return 175;
      case 224: return 222;
      case 225: return 215;
      case 226: return 11;
      case 227: return 111;
      case 228: return 117;
      case 229: return 184;
      case 230: return 38;
      case 231: return 25;
      case 232: return 58;
      case 233: return 168;
      case 234: return 233;
      case 235: return 183;
      case 236: return 243;
      case 237: return 59;
      case 238: return 198;
      case 239: return 17;
      case 240: return 174;
      case 241: return 214;
      case 242: return 92;
      case 243: return 9;
      case 244: return 130;
      case 245: return 27;
      case 246: return 188;
      case 247: return 124;
      case 248: return 187;
      case 249: return 242;
      case 250: return 100;
      case 251: return 123;
      case 252: return 74;
      case 253: return 105;
      case 254: return 67;
      default: return 230;
    }
  }

  /**
   * The unchecked cast to T is erased at runtime, so a checked exception passes through without
   * being declared. The RuntimeException return type lets callers write throw rethrow(...) so the
   * compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // Builds the encoded string table from two chunked parts, each with its own key
    String[] strings = new String[15];
    // Number of strings stored so far, which is also the next free slot in the 15-slot array.
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    // Each part is split into chunks, and the first chunk's length and the part's XOR key are set
    // here and reset for the second part below.
    int chunkLength = 18;
    int key = 89;
    int position = -1;
    boolean lastPart = false;
    while (true) {
      position++;
      // After position++ the chunk starts just past the length character read at the end of the
      // previous round, or at 0 for the first chunk of a part.
      char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the chunk's characters, and each character is XORed
        // with key ^ mask.
        switch (index % 7) {
          case 0:
            mask = 13;
            break;
          case 1:
            mask = 80;
            break;
          case 2:
            mask = 56;
            break;
          case 3:
            mask = 96;
            break;
          case 4:
            mask = 25;
            break;
          case 5:
            mask = 119;
            break;
          default:
            mask = 55;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < encodedLength) {
        // The character after a chunk is read as the next chunk's length, so lengths and data
        // alternate within a part.
        chunkLength = encoded.charAt(position);
        continue;
      }
      // After the second part is consumed the loop ends; otherwise the variables are reset for the
      // second part with its own chunk length and key.
      if (lastPart) {
        break;
      }
      encoded = "";
      encodedLength = encoded.length();
      chunkLength = 20;
      position = -1;
      key = 21;
      lastPart = true;
    }
    encodedStrings = strings;
    // The cache gets the same 15 slots as the table and starts empty, so each string is decoded on
    // its first request.
    decodedStrings = new String[15];
  }
}
