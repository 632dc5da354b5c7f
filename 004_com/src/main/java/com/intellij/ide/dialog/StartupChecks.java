package com.intellij.ide.dialog;

import com.intellij.checks.status.StatusModel;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.session.ApplicationInfo2;
import com.intellij.ide.session.Connection;
import com.intellij.ide.session.ModelContext;
import com.intellij.ide.reflective.flags.Locator;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public final class StartupChecks {
  @NotNull
  public static final ModelContext session;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    try {
      long key = 136712998433436L;
      long sessionKey = key ^ 0x1cbdcd6d6d5aL;

      /* Unpacks the scrambled string table: two packed segments of length-prefixed chunks. */
      String[] strings = new String[26];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0004';
      int index = -1;
      int segmentKey = 100;
      boolean lastSegment = false;
      while (true) {
        index++;
        char[] chars = packed.substring(index, index + chunkLength).toCharArray();
        int i = 0;
        do {
          int mask;
          switch (i % 7) {
            case 0:
              mask = 114;
              break;
            case 1:
              mask = 1;
              break;
            case 2:
              mask = 79;
              break;
            case 3:
              mask = 58;
              break;
            case 4:
              mask = 52;
              break;
            case 5:
              mask = 77;
              break;
            default:
              mask = 61;
              break;
          }
          chars[i] = (char) (chars[i] ^ (segmentKey ^ mask));
          i++;
        } while (i < chars.length);
        strings[count++] = new String(chars).intern();
        index += chunkLength;
        if (index < packedLength) {
          chunkLength = packed.charAt(index);
          continue;
        }
        if (lastSegment) {
          break;
        }
        lastSegment = true;
        packed = "";
        packedLength = packed.length();
        chunkLength = '\u0018';
        index = -1;
        segmentKey = 63;
      }
      encodedStrings = strings;
      decodedStrings = new String[26];

      Object[] args = ReflectionBridge.args(
          decodeString(-105511350 + -(char) -5767, 105511350 + (char) -9391, (int) key), sessionKey,
          decodeString(-105511350 + -(char) -5780, -105511350 + -(char) -24340, (int) key));
      Method method = ReflectionBridge.method(3480131497723382537L, key);
      session = (ModelContext) invoke(method, null, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /* Opens the dialog through the local or the remote implementation, always finishing the enter call afterwards. */
  public static void showDialog(long key, Context context) {
    try {
      long enterKey = key ^ 0x3eb9392d45eeL;
      long dialogKey = key ^ 0x7b20851ac203L;
      long finishKey = key ^ 0x7955881bef97L;
      int finishHigh = (int) (finishKey >>> 32);
      int finishMid = (int) (finishKey << 32 >>> 56);
      int finishLow = (int) (finishKey << 40 >>> 40);
      Object[] args = ReflectionBridge.args(enterKey);
      Method method = ReflectionBridge.method(-6923444736375431024L, key);
      invoke(method, null, args);
      try {
        String expected = decodeString(922470660 - 6398, 922470660 - 7248, (int) key);
        args = ReflectionBridge.args(decodeString(922470660 - 6397, 922470660 + 11833, (int) key));
        method = ReflectionBridge.method(-6952056660021733715L, key);
        String actual = (String) invoke(method, null, args);
        Object client = expected.equalsIgnoreCase(actual) ? new CodeWithMeDialogs() : new RemoteClient();
        args = ReflectionBridge.args(dialogKey, context);
        method = ReflectionBridge.method(-7162758543280359253L, key);
        invoke(method, client, args);
      } finally {
        Object[] finishArgs = ReflectionBridge.args(enterKey);
        Method enterMethod = ReflectionBridge.method(-6923444736375431024L, key);
        Object state = invoke(enterMethod, null, finishArgs);
        finishArgs = ReflectionBridge.args(finishHigh, (byte) finishMid, finishLow);
        Method finishMethod = ReflectionBridge.method(-6923399150034349947L, key);
        invoke(finishMethod, state, finishArgs);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean hasVisibleFrame(int keyHigh, byte keyMid, int keyLow) {
    Window[] windows = Window.getWindows();

    for (Window window : windows) {
      if (window instanceof Frame && window.isVisible()) {
        return true;
      }
    }

    return false;
  }

  /* True while the initial startup has not completed yet. */
  public static boolean isStartupCompleted(long key) {
    CompletableDeferred<?> startupDeferred = StartupUtil.isInitialStart;
    if (startupDeferred == null) {
      return false;
    }

    return !startupDeferred.isCompleted();
  }

  public static boolean isSessionInstance(@NotNull int keyHigh, @NotNull ModelContext stateHolder,
      byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      if (stateHolder == null) {
        Object[] args = ReflectionBridge.args(0);
        Method method = ReflectionBridge.method(-190121439159641413L, key);
        invoke(method, null, args);
      }
      ModelContext expectedInstance =
          (ModelContext) ReflectionBridge.field(-193603403984626614L, key).get(null);
      return stateHolder == expectedInstance;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean matchesClient(@NotNull ModelContext stateHolder,
      @NotNull int keyHigh, byte keyMid, @NotNull Context context, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long matchKey = key ^ 0x4fbdcd830753L;
      Object[] args;
      Method method;
      if (stateHolder == null) {
        args = ReflectionBridge.args(1);
        method = ReflectionBridge.method(6674202478193982328L, key);
        invoke(method, null, args);
      }
      if (keyLow >= 0 && context == null) {
        args = ReflectionBridge.args(2);
        method = ReflectionBridge.method(6674202478193982328L, key);
        invoke(method, null, args);
      }

      String expected = decodeString(79690560 + 29891, -79690560 - 14611, (int) key);
      args = ReflectionBridge.args(decodeString(79690560 + 29890, -79690560 - 24587, (int) key));
      method = ReflectionBridge.method(6882134146643121834L, key);
      String actual = (String) invoke(method, null, args);
      if (expected.equalsIgnoreCase(actual)) {
        return true;
      }

      args = ReflectionBridge.args(stateHolder, matchKey, context);
      method = ReflectionBridge.method(6636732094446480035L, key);
      return (Boolean) invoke(method, null, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean verifyOwnership(@NotNull ModelContext client, @NotNull long key,
      @NotNull Context context) {
    try {
      long ownerKey = key ^ 0x6bbf4989045fL;
      long checkKey = key ^ 0x58695157323aL;
      int checkHigh = (int) (checkKey >>> 32);
      int checkMid = (int) (checkKey << 32 >>> 56);
      int checkLow = (int) (checkKey << 40 >>> 40);
      Object[] args;
      Method method;
      if (client == null) {
        args = ReflectionBridge.args(3);
        method = ReflectionBridge.method(6614882366434032683L, key);
        invoke(method, null, args);
      }
      if (key >= 0L && context == null) {
        args = ReflectionBridge.args(4);
        method = ReflectionBridge.method(6614882366434032683L, key);
        invoke(method, null, args);
      }

      args = ReflectionBridge.args(ownerKey);
      method = ReflectionBridge.method(6557497645837496800L, key);
      ModelContext owner = (ModelContext) invoke(method, context, args);
      if (client.equals(owner)) {
        return false;
      }

      args = ReflectionBridge.args(checkHigh, (byte) checkMid, checkLow, client);
      method = ReflectionBridge.method(6611314690562787559L, key);
      boolean matched = (Boolean) invoke(method, context, args);
      if (matched) {
        return false;
      }
      return true;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean hasActiveConnection(@NotNull long key,
      @NotNull ModelContext instanceScope, @NotNull Context connState) {
    try {
      long connectionKey = key ^ 0x20d4bb35cf8aL;
      long activeKey = key ^ 0x360841105e55L;
      Object[] args;
      Method method;
      if (instanceScope == null) {
        args = ReflectionBridge.args(5);
        method = ReflectionBridge.method(5528035546454993744L, key);
        invoke(method, null, args);
      }
      if (connState == null) {
        args = ReflectionBridge.args(6);
        method = ReflectionBridge.method(5528035546454993744L, key);
        invoke(method, null, args);
      }

      args = ReflectionBridge.args(connectionKey, instanceScope);
      method = ReflectionBridge.method(5510529709073254442L, key);
      Connection connection = (Connection) invoke(method, connState, args);
      if (connection == null) {
        return false;
      }

      args = ReflectionBridge.args(activeKey);
      method = ReflectionBridge.method(5756321690680050109L, key);
      return (Boolean) invoke(method, connection, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  static Locator resolveProvider(@NotNull Context ctx, long key) {
    try {
      long modelKey = key ^ 0x3e3aeb64e560L;
      long connectionKey = key ^ 0x3a2c67bd39ceL;
      long blockedKey = key ^ 0x357c5bd0656L;
      long statusKey = key ^ 0x4cb93282ca20L;
      long firstCheckKey = key ^ 0x5934c545c375L;
      long secondCheckKey = key ^ 0x393be2e411c8L;
      long thirdCheckKey = key ^ 0x19d3d41b768bL;
      int thirdHigh = (int) (thirdCheckKey >>> 32);
      int thirdMid = (int) (thirdCheckKey << 32 >>> 56);
      int thirdLow = (int) (thirdCheckKey << 40 >>> 40);
      long fourthCheckKey = key ^ 0x4f7b0313df86L;
      int fourthHigh = (int) (fourthCheckKey >>> 32);
      int fourthMid = (int) (fourthCheckKey << 32 >>> 56);
      int fourthLow = (int) (fourthCheckKey << 40 >>> 40);
      long fifthCheckKey = key ^ 0x250ebeb60169L;
      int fifthHigh = (int) (fifthCheckKey >>> 32);
      int fifthMid = (int) (fifthCheckKey << 32 >>> 56);
      int fifthLow = (int) (fifthCheckKey << 40 >>> 40);
      Object[] args;
      Method method;
      Locator result;
      if (ctx == null) {
        args = ReflectionBridge.args(7);
        method = ReflectionBridge.method(-4975459497642926828L, key);
        invoke(method, null, args);
      }

      args = ReflectionBridge.args(modelKey);
      method = ReflectionBridge.method(-5026091023198629665L, key);
      ModelContext model = (ModelContext) invoke(method, ctx, args);
      if (model == null) {
        result = (Locator) ReflectionBridge.field(-4975852061072412820L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(8);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      args = ReflectionBridge.args(connectionKey, model);
      method = ReflectionBridge.method(-5026774284521652626L, key);
      Connection connection = (Connection) invoke(method, ctx, args);
      if (connection == null) {
        result = (Locator) ReflectionBridge.field(-4975852061072412820L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(9);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      args = ReflectionBridge.args(blockedKey);
      method = ReflectionBridge.method(-5070014754202748947L, key);
      if ((Boolean) invoke(method, connection, args)) {
        result = (Locator) ReflectionBridge.field(-4975667066063963430L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(10);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      args = ReflectionBridge.args(statusKey);
      method = ReflectionBridge.method(-5089489149455029870L, key);
      StatusModel status = (StatusModel) invoke(method, connection, args);
      if (status == null) {
        result = (Locator) ReflectionBridge.field(-4975852061072412820L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(11);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      args = ReflectionBridge.args(firstCheckKey);
      method = ReflectionBridge.method(-5029292734508558389L, key);
      if ((Boolean) invoke(method, status, args)) {
        result = (Locator) ReflectionBridge.field(-4975747561306226624L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(12);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      args = ReflectionBridge.args(secondCheckKey);
      method = ReflectionBridge.method(-5028874759184347123L, key);
      if ((Boolean) invoke(method, status, args)) {
        result = (Locator) ReflectionBridge.field(-4975925572575395437L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(13);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      args = ReflectionBridge.args(thirdHigh, (byte) thirdMid, thirdLow);
      method = ReflectionBridge.method(-5028942686280322541L, key);
      if ((Boolean) invoke(method, status, args)) {
        result = (Locator) ReflectionBridge.field(-4976162358105486921L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(14);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      args = ReflectionBridge.args(fourthHigh, (byte) fourthMid, fourthLow);
      method = ReflectionBridge.method(-5028346494295607158L, key);
      if ((Boolean) invoke(method, status, args)) {
        result = (Locator) ReflectionBridge.field(-4976019546547406798L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(15);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      args = ReflectionBridge.args(fifthHigh, (byte) fifthMid, fifthLow);
      method = ReflectionBridge.method(-5029326958291149796L, key);
      if ((Boolean) invoke(method, status, args)) {
        result = (Locator) ReflectionBridge.field(-4976375465004560799L, key).get(null);
        if (result == null) {
          args = ReflectionBridge.args(16);
          method = ReflectionBridge.method(-4975459497642926828L, key);
          invoke(method, null, args);
        }
        return result;
      }

      result = (Locator) ReflectionBridge.field(-4976058246181551008L, key).get(null);
      if (key >= 0L && result == null) {
        args = ReflectionBridge.args(17);
        method = ReflectionBridge.method(-4975459497642926828L, key);
        invoke(method, null, args);
      }
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean isApplicationUnlocked(long key) {
    try {
      long checkKey = key ^ 0x5016b7042990L;
      Application application = ApplicationManager.getApplication();
      Object[] args = ReflectionBridge.noArgs();
      Method method = ReflectionBridge.method(-2169826009159272214L, key);
      if (!(Boolean) invoke(method, application, args)) {
        return true;
      }

      args = ReflectionBridge.args(checkKey);
      method = ReflectionBridge.method(-2114230747244905795L, key);
      return (Integer) invoke(method, null, args) != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean verifySession(@NotNull ModelContext state, long key) {
    try {
      long sourceKey = key ^ 0x607c2bfac792L;
      long checkKey = key ^ 0xfccd8dcfe9L;
      int checkHigh = (int) (checkKey >>> 32);
      int checkMid = (int) (checkKey << 32 >>> 56);
      int checkLow = (int) (checkKey << 40 >>> 40);
      Object[] args;
      Method method;
      if (state == null) {
        args = ReflectionBridge.args(18);
        method = ReflectionBridge.method(184273493531747689L, key);
        invoke(method, null, args);
      }

      args = ReflectionBridge.args(sourceKey);
      method = ReflectionBridge.method(85176205858509396L, key);
      Object source = invoke(method, null, args);

      args = ReflectionBridge.args(source, checkHigh, (byte) checkMid, checkLow, state);
      method = ReflectionBridge.method(204366847815934706L, key);
      return (Boolean) invoke(method, null, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean canClose(@Nullable ApplicationInfo2 info, @NotNull int keyHigh, byte keyMid,
      int keyLow, @NotNull ModelContext session) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long sessionKey = key ^ 0x182b1f2965b3L;
      long infoKey = key ^ 0x6590fe276ab1L;
      Object[] args;
      Method method;
      if (session == null) {
        args = ReflectionBridge.args(19);
        method = ReflectionBridge.method(-3645757112720086400L, key);
        invoke(method, null, args);
      }

      args = ReflectionBridge.args(sessionKey);
      method = ReflectionBridge.method(-3646579903292726094L, key);
      if (!(Boolean) invoke(method, session, args)) {
        return false;
      }

      if (info == null) {
        return false;
      }

      args = ReflectionBridge.args(infoKey);
      method = ReflectionBridge.method(-3586554105015620180L, key);
      return !(Boolean) invoke(method, info, args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /* Title built from the session name, or from the version name when there is none; long names are shortened. */
  @Nls
  @NotNull
  static String getAppTitle(@NotNull long key, @NotNull Context context) {
    try {
      long nameKey = key ^ 0x769f0752b012L;
      long messageKey = key ^ 0x362fe2977aa9L;
      Object[] args;
      Method method;
      if (context == null) {
        args = ReflectionBridge.args(20);
        method = ReflectionBridge.method(-1188434255457286042L, key);
        invoke(method, null, args);
      }

      args = ReflectionBridge.args(nameKey);
      method = ReflectionBridge.method(-1203036703749503571L, key);
      Object model = invoke(method, context, args);

      args = ReflectionBridge.args(model);
      method = ReflectionBridge.method(-1223905578456156756L, key);
      Object holder = invoke(method, null, args);

      args = ReflectionBridge.args((Function<ModelContext, String>) value -> {
        try {
          long lambdaKey = 5535513446188L;
          Object[] nameArgs = ReflectionBridge.args(value);
          Method nameMethod = ReflectionBridge.method(368746768175849822L, lambdaKey);
          return (String) invoke(nameMethod, context, nameArgs);
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = ReflectionBridge.method(-1224400566262616054L, key);
      Object mapped = invoke(method, holder, args);

      args = ReflectionBridge.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance()
          .getVersionName());
      method = ReflectionBridge.method(-1188912805176753425L, key);
      String name = (String) invoke(method, mapped, args);

      if (StringUtil.isEmptyOrSpaces(name)) {
        String title = decodeString(-2020050840 - -19123, 2020050840 - 17366, (int) key);
        args = ReflectionBridge.args(messageKey, title, new Object[0]);
        method = ReflectionBridge.method(-1427312948086283015L, key);
        title = (String) invoke(method, null, args);
        if (title == null) {
          args = ReflectionBridge.args(21);
          method = ReflectionBridge.method(-1188434255457286042L, key);
          invoke(method, null, args);
        }
        return title;
      }

      if (name.length() > 25) {
        name = name.substring(0, 24) + decodeString(-2020050840 - -19122, 2020050840 - 13232, (int) key);
      }
      String title = decodeString(-2020050840 - -19121, 2020050840 - 13390, (int) key);
      args = ReflectionBridge.args(messageKey, title, new Object[]{name});
      method = ReflectionBridge.method(-1427312948086283015L, key);
      title = (String) invoke(method, null, args);
      if (title == null) {
        args = ReflectionBridge.args(22);
        method = ReflectionBridge.method(-1188434255457286042L, key);
        invoke(method, null, args);
      }
      return title;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /* Plugins that are disabled and carry a product code. */
  @NotNull
  public static @Unmodifiable List getDisabledCommercialPlugins(long key) {
    try {
      List<IdeaPluginDescriptor> plugins = ContainerUtil.filter(PluginManager.getPlugins(),
          descriptor -> !descriptor.isEnabled() && descriptor.getProductCode() != null);
      if (key >= 0L && plugins == null) {
        Object[] args = ReflectionBridge.args(23);
        Method method = ReflectionBridge.method(-5734871275014301810L, key);
        invoke(method, null, args);
      }
      return plugins;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /* Builds the message for a failed argument or result check and throws it. */
  private static void fail(int code) {
    long key = 139868709514615L;
    String fmt = switch (code) {
      case 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23 ->
          decodeString(-1195489470 - -31733, 1195489470 - 18862, (int) key);
      default -> decodeString(-1195489470 - -31730, -1195489470 - -21399, (int) key);
    };
    Object[] args = new Object[switch (code) {
      case 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23 -> 2;
      default -> 3;
    }];

    switch (code) {
      case 2, 4, 6, 7, 20:
        args[0] = decodeString(-1195489470 - -31727, 1195489470 - 22727, (int) key);
        break;
      case 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23:
        args[0] = decodeString(-1195489470 - -31726, -1195489470 - -(char) -25523, (int) key);
        break;
      case 18, 19:
        args[0] = decodeString(-1195489470 - -31729, 1195489470 - 28931, (int) key);
        break;
      default:
        args[0] = decodeString(-1195489470 - -31732, -1195489470 - -(char) -22527, (int) key);
        break;
    }
    switch (code) {
      case 8, 9, 10, 11, 12, 13, 14, 15, 16, 17:
        args[1] = decodeString(-1195489470 - -31723, -1195489470 - -32582, (int) key);
        break;
      case 21, 22:
        args[1] = decodeString(-1195489470 - -31722, 1195489470 - 14840, (int) key);
        break;
      case 23:
        args[1] = decodeString(-1195489470 - -31725, 1195489470 - 22159, (int) key);
        break;
      default:
        args[1] = decodeString(-1195489470 - -31728, 1195489470 - (char) -29375, (int) key);
        break;
    }
    switch (code) {
      case 1, 2:
        args[2] = decodeString(-1195489470 - -31719, 1195489470 - 28290, (int) key);
        break;
      case 3, 4:
        args[2] = decodeString(-1195489470 - -31718, -1195489470 - -(char) -22020, (int) key);
        break;
      case 5, 6:
        args[2] = decodeString(-1195489470 - -31721, -1195489470 - -22093, (int) key);
        break;
      case 7:
        args[2] = decodeString(-1195489470 - -31720, 1195489470 - (char) -18658, (int) key);
        break;
      case 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23:
        break;
      case 18, 19:
        args[2] = decodeString(-1195489470 - -31715, 1195489470 - 25735, (int) key);
        break;
      case 20:
        args[2] = decodeString(-1195489470 - -31714, 1195489470 - 23599, (int) key);
        break;
      default:
        args[2] = decodeString(-1195489470 - -31724, 1195489470 - 21508, (int) key);
        break;
    }
    String r = String.format(fmt, args);
    throw switch (code) {
      case 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23 -> new IllegalStateException(r);
      default -> new IllegalArgumentException(r);
    };
  }

  /* Decodes an entry of the string table on first use and caches it. */
  private static String decodeString(int p1, int p2, int key) {
    int combined = (p1 ^ key ^ 0x2e4a) & 0xFFFF;

    if (decodedStrings[combined] == null) {
      char[] chars = encodedStrings[combined].toCharArray();

      int key2;
      switch (chars[0] & 255) {
        case 0:
          key2 = 131;
          break;
        case 1:
          key2 = 4;
          break;
        case 2:
          key2 = 45;
          break;
        case 3:
          key2 = 77;
          break;
        case 4:
          key2 = 149;
          break;
        case 5:
          key2 = 223;
          break;
        case 6:
          key2 = 252;
          break;
        case 7:
          key2 = 17;
          break;
        case 8:
          key2 = 246;
          break;
        case 9:
          key2 = 103;
          break;
        case 10:
          key2 = 129;
          break;
        case 11:
          key2 = 54;
          break;
        case 12:
          key2 = 25;
          break;
        case 13:
          key2 = 48;
          break;
        case 14:
          key2 = 195;
          break;
        case 15:
          key2 = 226;
          break;
        case 16:
          key2 = 153;
          break;
        case 17:
          key2 = 68;
          break;
        case 18:
          key2 = 244;
          break;
        case 19:
          key2 = 219;
          break;
        case 20:
          key2 = 10;
          break;
        case 21:
          key2 = 229;
          break;
        case 22:
          key2 = 141;
          break;
        case 23:
          key2 = 132;
          break;
        case 24:
          key2 = 128;
          break;
        case 25:
          key2 = 135;
          break;
        case 26:
          key2 = 104;
          break;
        case 27:
          key2 = 243;
          break;
        case 28:
          key2 = 118;
          break;
        case 29:
          key2 = 231;
          break;
        case 30:
          key2 = 23;
          break;
        case 31:
          key2 = 95;
          break;
        case 32:
          key2 = 247;
          break;
        case 33:
          key2 = 18;
          break;
        case 34:
          key2 = 24;
          break;
        case 35:
          key2 = 143;
          break;
        case 36:
          key2 = 139;
          break;
        case 37:
          key2 = 1;
          break;
        case 38:
          key2 = 150;
          break;
        case 39:
          key2 = 175;
          break;
        case 40:
          key2 = 156;
          break;
        case 41:
          key2 = 171;
          break;
        case 42:
          key2 = 64;
          break;
        case 43:
          key2 = 85;
          break;
        case 44:
          key2 = 49;
          break;
        case 45:
          key2 = 89;
          break;
        case 46:
          key2 = 214;
          break;
        case 47:
          key2 = 105;
          break;
        case 48:
          key2 = 124;
          break;
        case 49:
          key2 = 167;
          break;
        case 50:
          key2 = 237;
          break;
        case 51:
          key2 = 106;
          break;
        case 52:
          key2 = 53;
          break;
        case 53:
          key2 = 209;
          break;
        case 54:
          key2 = 133;
          break;
        case 55:
          key2 = 66;
          break;
        case 56:
          key2 = 154;
          break;
        case 57:
          key2 = 168;
          break;
        case 58:
          key2 = 0;
          break;
        case 59:
          key2 = 178;
          break;
        case 60:
          key2 = 216;
          break;
        case 61:
          key2 = 205;
          break;
        case 62:
          key2 = 222;
          break;
        case 63:
          key2 = 196;
          break;
        case 64:
          key2 = 19;
          break;
        case 65:
          key2 = 14;
          break;
        case 66:
          key2 = 59;
          break;
        case 67:
          key2 = 230;
          break;
        case 68:
          key2 = 191;
          break;
        case 69:
          key2 = 239;
          break;
        case 70:
          key2 = 225;
          break;
        case 71:
          key2 = 213;
          break;
        case 72:
          key2 = 210;
          break;
        case 73:
          key2 = 13;
          break;
        case 74:
          key2 = 136;
          break;
        case 75:
          key2 = 41;
          break;
        case 76:
          key2 = 101;
          break;
        case 77:
          key2 = 232;
          break;
        case 78:
          key2 = 212;
          break;
        case 79:
          key2 = 43;
          break;
        case 80:
          key2 = 55;
          break;
        case 81:
          key2 = 127;
          break;
        case 82:
          key2 = 166;
          break;
        case 83:
          key2 = 138;
          break;
        case 84:
          key2 = 201;
          break;
        case 85:
          key2 = 240;
          break;
        case 86:
          key2 = 158;
          break;
        case 87:
          key2 = 250;
          break;
        case 88:
          key2 = 197;
          break;
        case 89:
          key2 = 5;
          break;
        case 90:
          key2 = 88;
          break;
        case 91:
          key2 = 179;
          break;
        case 92:
          key2 = 224;
          break;
        case 93:
          key2 = 84;
          break;
        case 94:
          key2 = 110;
          break;
        case 95:
          key2 = 249;
          break;
        case 96:
          key2 = 122;
          break;
        case 97:
          key2 = 74;
          break;
        case 98:
          key2 = 32;
          break;
        case 99:
          key2 = 140;
          break;
        case 100:
          key2 = 254;
          break;
        case 101:
          key2 = 161;
          break;
        case 102:
          key2 = 73;
          break;
        case 103:
          key2 = 108;
          break;
        case 104:
          key2 = 2;
          break;
        case 105:
          key2 = 56;
          break;
        case 106:
          key2 = 61;
          break;
        case 107:
          key2 = 62;
          break;
        case 108:
          key2 = 117;
          break;
        case 109:
          key2 = 58;
          break;
        case 110:
          key2 = 162;
          break;
        case 111:
          key2 = 82;
          break;
        case 112:
          key2 = 94;
          break;
        case 113:
          key2 = 111;
          break;
        case 114:
          key2 = 52;
          break;
        case 115:
          key2 = 116;
          break;
        case 116:
          key2 = 200;
          break;
        case 117:
          key2 = 251;
          break;
        case 118:
          key2 = 81;
          break;
        case 119:
          key2 = 151;
          break;
        case 120:
          key2 = 187;
          break;
        case 121:
          key2 = 255;
          break;
        case 122:
          key2 = 42;
          break;
        case 123:
          key2 = 47;
          break;
        case 124:
          key2 = 180;
          break;
        case 125:
          key2 = 36;
          break;
        case 126:
          key2 = 198;
          break;
        case 127:
          key2 = 21;
          break;
        case 128:
          key2 = 234;
          break;
        case 129:
          key2 = 34;
          break;
        case 130:
          key2 = 207;
          break;
        case 131:
          key2 = 126;
          break;
        case 132:
          key2 = 100;
          break;
        case 133:
          key2 = 7;
          break;
        case 134:
          key2 = 80;
          break;
        case 135:
          key2 = 119;
          break;
        case 136:
          key2 = 6;
          break;
        case 137:
          key2 = 76;
          break;
        case 138:
          key2 = 217;
          break;
        case 139:
          key2 = 228;
          break;
        case 140:
          key2 = 93;
          break;
        case 141:
          key2 = 130;
          break;
        case 142:
          key2 = 170;
          break;
        case 143:
          key2 = 27;
          break;
        case 144:
          key2 = 235;
          break;
        case 145:
          key2 = 15;
          break;
        case 146:
          key2 = 144;
          break;
        case 147:
          key2 = 137;
          break;
        case 148:
          key2 = 125;
          break;
        case 149:
          key2 = 199;
          break;
        case 150:
          key2 = 29;
          break;
        case 151:
          key2 = 39;
          break;
        case 152:
          key2 = 70;
          break;
        case 153:
          key2 = 83;
          break;
        case 154:
          key2 = 227;
          break;
        case 155:
          key2 = 190;
          break;
        case 156:
          key2 = 60;
          break;
        case 157:
          key2 = 20;
          break;
        case 158:
          key2 = 115;
          break;
        case 159:
          key2 = 155;
          break;
        case 160:
          key2 = 183;
          break;
        case 161:
          key2 = 98;
          break;
        case 162:
          key2 = 8;
          break;
        case 163:
          key2 = 189;
          break;
        case 164:
          key2 = 157;
          break;
        case 165:
          key2 = 152;
          break;
        case 166:
          key2 = 241;
          break;
        case 167:
          key2 = 165;
          break;
        case 168:
          key2 = 120;
          break;
        case 169:
          key2 = 67;
          break;
        case 170:
          key2 = 146;
          break;
        case 171:
          key2 = 69;
          break;
        case 172:
          key2 = 211;
          break;
        case 173:
          key2 = 142;
          break;
        case 174:
          key2 = 30;
          break;
        case 175:
          key2 = 51;
          break;
        case 176:
          key2 = 57;
          break;
        case 177:
          key2 = 148;
          break;
        case 178:
          key2 = 194;
          break;
        case 179:
          key2 = 78;
          break;
        case 180:
          key2 = 12;
          break;
        case 181:
          key2 = 109;
          break;
        case 182:
          key2 = 215;
          break;
        case 183:
          key2 = 107;
          break;
        case 184:
          key2 = 63;
          break;
        case 185:
          key2 = 188;
          break;
        case 186:
          key2 = 236;
          break;
        case 187:
          key2 = 40;
          break;
        case 188:
          key2 = 163;
          break;
        case 189:
          key2 = 173;
          break;
        case 190:
          key2 = 186;
          break;
        case 191:
          key2 = 72;
          break;
        case 192:
          key2 = 181;
          break;
        case 193:
          key2 = 185;
          break;
        case 194:
          key2 = 75;
          break;
        case 195:
          key2 = 91;
          break;
        case 196:
          key2 = 220;
          break;
        case 197:
          key2 = 22;
          break;
        case 198:
          key2 = 114;
          break;
        case 199:
          key2 = 31;
          break;
        case 200:
          key2 = 37;
          break;
        case 201:
          key2 = 184;
          break;
        case 202:
          key2 = 134;
          break;
        case 203:
          key2 = 248;
          break;
        case 204:
          key2 = 38;
          break;
        case 205:
          key2 = 193;
          break;
        case 206:
          key2 = 28;
          break;
        case 207:
          key2 = 164;
          break;
        case 208:
          key2 = 3;
          break;
        case 209:
          key2 = 79;
          break;
        case 210:
          key2 = 9;
          break;
        case 211:
          key2 = 242;
          break;
        case 212:
          key2 = 86;
          break;
        case 213:
          key2 = 44;
          break;
        case 214:
          key2 = 182;
          break;
        case 215:
          key2 = 145;
          break;
        case 216:
          key2 = 159;
          break;
        case 217:
          key2 = 177;
          break;
        case 218:
          key2 = 174;
          break;
        case 219:
          key2 = 11;
          break;
        case 220:
          key2 = 26;
          break;
        case 221:
          key2 = 245;
          break;
        case 222:
          key2 = 203;
          break;
        case 223:
          key2 = 206;
          break;
        case 224:
          key2 = 33;
          break;
        case 225:
          key2 = 35;
          break;
        case 226:
          key2 = 176;
          break;
        case 227:
          key2 = 99;
          break;
        case 228:
          key2 = 253;
          break;
        case 229:
          key2 = 50;
          break;
        case 230:
          key2 = 71;
          break;
        case 231:
          key2 = 208;
          break;
        case 232:
          key2 = 102;
          break;
        case 233:
          key2 = 192;
          break;
        case 234:
          key2 = 218;
          break;
        case 235:
          key2 = 16;
          break;
        case 236:
          key2 = 113;
          break;
        case 237:
          key2 = 46;
          break;
        case 238:
          key2 = 160;
          break;
        case 239:
          key2 = 172;
          break;
        case 240:
          key2 = 121;
          break;
        case 241:
          key2 = 238;
          break;
        case 242:
          key2 = 204;
          break;
        case 243:
          key2 = 65;
          break;
        case 244:
          key2 = 202;
          break;
        case 245:
          key2 = 221;
          break;
        case 246:
          key2 = 97;
          break;
        case 247:
          key2 = 92;
          break;
        case 248:
          key2 = 147;
          break;
        case 249:
          key2 = 90;
          break;
        case 250:
          key2 = 233;
          break;
        case 251:
          key2 = 96;
          break;
        case 252:
          key2 = 112;
          break;
        case 253:
          key2 = 87;
          break;
        case 254:
          key2 = 123;
          break;
        case 255:
        default:
          key2 = 169;
      }
      int mixed = p2 ^ key;
      int k1 = (mixed & 0xff) - key2;
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = ((mixed & 0xffff) >>> 8) - key2;
      if (k2 < 0) {
        k2 += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[combined] = new String(chars).intern();
    }

    return decodedStrings[combined];
  }

  /* Calls the method and rethrows what the invoked code threw. */
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /* Throws any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
