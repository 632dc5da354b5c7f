package com.intellij.ide.dialog;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.A.c.R5;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import com.jetbrains.codeWithMe.model.y;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

/**
 * Provides utility methods to display notifications and dialogs.
 */
public final class NotificationHelper {
  private static String[] strings;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the packed string table.
  static {
    String[] decoded = new String[21];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    char partLength = '\u000b';
    setStrings(null);
    int position = -1;
    outer:
    while (true) {
      int xorKey = 114;
      position++;
      String part = packed.substring(position, position + partLength);
      int stage = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 18;
              break;
            case 1:
              salt = 4;
              break;
            case 2:
              salt = 124;
              break;
            case 3:
              salt = 96;
              break;
            case 4:
              salt = 33;
              break;
            case 5:
              salt = 22;
              break;
            default:
              salt = 54;
              break;
          }
          chars[index] = (char)(chars[index] ^ (xorKey ^ salt));
          index++;
        }
        while (index < chars.length);
        decoded[count++] = new String(chars).intern();
        position += partLength;
        if (stage == 0) {
          if (position >= packedLength) {
            break outer;
          }
          partLength = packed.charAt(position);
        }
        else {
          if (position < packedLength) {
            partLength = packed.charAt(position);
            continue outer;
          }
          packed = "";
          packedLength = ""
            .length();
          partLength = '\u0018';
          position = -1;
        }
        xorKey = 10;
        position++;
        part = packed.substring(position, position + partLength);
        stage = 0;
      }
    }
    encodedStrings = decoded;
    decodedStrings = new String[21];
  }

  public static void setTraversalKeys(int keyHigh, byte keyMiddle, int keyLow, JTextArea area) {
    try {
      // Packs the key parts into one lookup key.
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      Object[] forwardArgs = y.a(KeyStroke.getKeyStroke(decryptString(1481877420 - 2793,
                                                                       -1481877420 - 16234, (int)key)));
      Method toKeySet = y.d(-4461538150922138254L, key);
      Set forwardKeys;
      try {
        forwardKeys = (Set)toKeySet.invoke(null, forwardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      area.setFocusTraversalKeys(0, forwardKeys);
      Object[] backwardArgs = y.a(KeyStroke.getKeyStroke(decryptString(1481877420 - 2794,
                                                                        1481877420 + 13701, (int)key)));
      Method toBackwardKeySet = y.d(-4461538150922138254L, key);
      Set backwardKeys;
      try {
        backwardKeys = (Set)toBackwardKeySet.invoke(null, backwardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      area.setFocusTraversalKeys(1, backwardKeys);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Parses the notification XML and shows it; falls back to a plain notification when it can't be parsed.
   */
  public static void showNotification(@NlsContexts.NotificationTitle String title,
                                      @NlsContexts.NotificationContent String content,
                                      long key,
                                      NotificationType type) {
    try {
      long parseKey = key ^ 0x7eeb9ad8048cL;
      int parseHigh = (int)(parseKey >>> 32);
      int parseMiddle = (int)(parseKey << 32 >>> 56);
      int parseLow = (int)(parseKey << 40 >>> 40);
      long showKey = key ^ 0x386bc498526L;
      int showHigh = (int)(showKey >>> 32);
      int showMiddle = (int)(showKey << 32 >>> 56);
      int showLow = (int)(showKey << 40 >>> 40);
      long levelKey = key ^ 0x779c0ac12e81L;
      long titleKey = key ^ 0x6b02df85de4aL;
      int titleHigh = (int)(titleKey >>> 32);
      int titleMiddle = (int)(titleKey << 32 >>> 56);
      int titleLow = (int)(titleKey << 40 >>> 40);
      long textKey = key ^ 0xe344cd82061L;
      long typeKey = key ^ 0x30677ae050eeL;
      int typeHigh = (int)(typeKey >>> 32);
      int typeMiddle = (int)(typeKey << 32 >>> 56);
      int typeLow = (int)(typeKey << 40 >>> 40);
      String[] flags = getStrings();
      Object[] parseArgs = y.a(parseHigh, title, (byte)parseMiddle, parseLow, content);
      Method parse = y.d(-1159415749318524785L, key);
      R5 record;
      try {
        record = (R5)parse.invoke(null, parseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] levelArgs;
      if (key < 0L) {
        levelArgs = flags;
      }
      else {
        if (flags == null && record == null) {
          // not a parsable notification, show the raw text
          Object[] plainArgs = y.a(showHigh, title, content, type, (byte)showMiddle,
                                   (Function<Notification, Notification>)notification -> notification, showLow);
          Method show = y.d(-1420577592230571870L, key);
          try {
            show.invoke(null, plainArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        levelArgs = y.a(levelKey);
      }
      Method getLevel = y.d(-1157542663683881247L, key);
      com.intellij.ide.A.c.g level;
      try {
        level = (com.intellij.ide.A.c.g)getLevel.invoke(record, levelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] titleArgs = y.a(titleHigh, (byte)titleMiddle, titleLow);
      Method getTitle = y.d(-1157448475384248110L, key);
      String notificationTitle;
      try {
        notificationTitle = (String)getTitle.invoke(record, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = y.a(textKey);
      Method getText = y.d(-1159662740740266293L, key);
      String notificationText;
      try {
        notificationText = (String)getText.invoke(record, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      NotificationType notificationType;
      if (key > 0L && flags == null && level == null) {
        notificationType = type;
      }
      else {
        Object[] typeArgs = key <= 0L ? flags : y.a(typeHigh, (byte)typeMiddle, typeLow);
        Method getType = y.d(-1159542044001477888L, key);
        try {
          notificationType = (NotificationType)getType.invoke(level, typeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Function addActions = (Function<Notification, Notification>)notification -> {
        try {
          long lambdaKey = 66316896428528L;
          long actionsKey = lambdaKey ^ 0x5c33adcdc30dL;
          long actionKey = lambdaKey ^ 0x349e7368230cL;
          String[] lambdaFlags = getStrings();
          Object[] actionsArgs = y.a(actionsKey);
          Method getActions = y.d(-2030376550853318910L, lambdaKey);
          Object actions;
          try {
            actions = getActions.invoke(record, actionsArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = y.d();
          Method iteratorMethod = y.d(-2256511739310329231L, lambdaKey);
          Iterator iterator;
          try {
            iterator = (Iterator)iteratorMethod.invoke(actions, iteratorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          while (true) {
            Object[] hasNextArgs = y.d();
            Method hasNextMethod = y.d(-2259235509578171792L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = y.d();
            Method nextMethod = y.d(-2259136242271475329L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            com.intellij.ide.A.c.AS spec = (com.intellij.ide.A.c.AS)next;
            Object[] actionArgs = y.a(actionKey);
            Method toAction = y.d(-2030311674788082948L, lambdaKey);
            NotificationAction action;
            try {
              action = (NotificationAction)toAction.invoke(spec, actionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Notification added = notification.addAction(action);
            if (lambdaFlags != null) {
              return added;
            }
          }
          return notification;
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };

      Object[] showArgs = y.a(showHigh, notificationTitle, notificationText, notificationType, (byte)showMiddle,
                              addActions, showLow);
      Method show = y.d(-1420577592230571870L, key);
      try {
        show.invoke(null, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static R5 parseNotificationXml(@NlsContexts.NotificationTitle int keyHigh,
                                         @NlsContexts.NotificationTitle String title,
                                         byte keyMiddle,
                                         int keyLow,
                                         String xml) {
    @NlsSafe long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
    String[] flags = getStrings();
    try {
      Element root = JDOMUtil.load(xml);
      if (decryptString(-28442190 - -(char)-19484, -28442190 - -(char)-26146, (int)key).equals(root.getName())) {
        Namespace namespace = root.getNamespace();
        String id = root.getChildText(decryptString(-28442190 - -(char)-19483, 28442190 - (char)-7797, (int)key),
                                      namespace);
        String text = id;
        if (flags == null) {
          if (id == null) {
            return null;
          }
          text = root.getChildText(decryptString(-28442190 - -(char)-19490, -28442190 - -(char)-19300, (int)key),
                                   namespace);
        }
        String kind = root.getChildText(decryptString(-28442190 - -(char)-19489, 28442190 - (char)-15224, (int)key),
                                        namespace);

        // maps the kind element to one of the three notification levels
        com.intellij.ide.A.c.g level;
        resolveLevel:
        {
          boolean matches = decryptString(-28442190 - -(char)-19488, 28442190 - (char)-13951, (int)key).equals(kind);
          if (keyMiddle < 0 && flags == null) {
            if (matches) {
              level = (com.intellij.ide.A.c.g)y.c(-1485559343091791328L, key).get(null);
              break resolveLevel;
            }
            matches = decryptString(-28442190 - -(char)-19487, 28442190 - (char)-15798, (int)key).equals(kind);
          }
          if (flags == null) {
            if (matches) {
              level = (com.intellij.ide.A.c.g)y.c(-1485543774243396667L, key).get(null);
              break resolveLevel;
            }
            matches = decryptString(-28442190 - -(char)-19478, -28442190 - -(char)-8648, (int)key).equals(kind);
          }
          if (matches) {
            level = (com.intellij.ide.A.c.g)y.c(-1485699771884452240L, key).get(null);
            if (flags == null) {
              break resolveLevel;
            }
          }
          level = null;
        }

        Element actionsElement = root.getChild(decryptString(-28442190 - -(char)-19477, -28442190 - -(char)-12569,
                                                             (int)key), namespace);
        Object source = actionsElement;
        List actions;
        collect:
        {
          if (keyHigh > 0) {
            if (source != null) {
              actions = new ArrayList<>();
              List children = actionsElement.getChildren(decryptString(-28442190 - -(char)-19476, 28442190 - 32420,
                                                                       (int)key), namespace);
              Object[] iteratorArgs = y.d();
              Method iteratorMethod = y.d(-1723180092364692715L, key);
              Iterator iterator;
              try {
                iterator = (Iterator)iteratorMethod.invoke(children, iteratorArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              while (true) {
                Object[] hasNextArgs = y.d();
                Method hasNextMethod = y.d(-1723248647284985152L, key);
                boolean hasNext;
                try {
                  hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (hasNext) {
                  Object[] nextArgs = y.d();
                  Method nextMethod = y.d(-1723276991073771057L, key);
                  try {
                    source = nextMethod.invoke(iterator, nextArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                else {
                  source = flags;
                  if (keyMiddle <= 0) {
                    if (keyLow > 0) {
                      if (source != null) {
                        break;
                      }
                      break collect;
                    }
                    actions = (List)source;
                    break collect;
                  }
                }
                Element action = (Element)source;
                String actionTitle = action.getChildText(decryptString(-28442190 - -(char)-19475,
                                                                       -28442190 - -(char)-19097, (int)key), namespace);
                if (flags != null) {
                  break collect;
                }
                if (actionTitle != null) {
                  String actionUrl = action.getChildText(decryptString(-28442190 - -(char)-19482,
                                                                       -28442190 - -(char)-792, (int)key), namespace);
                  if (actionUrl != null) {
                    Object[] addArgs = y.a(new ActionSpec(actionTitle, actionUrl));
                    Method add = y.d(-1662082826087442659L, key);
                    try {
                      add.invoke(actions, addArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                }
              }
            }
            Object[] emptyArgs = y.d();
            Method emptyList = y.d(-1665448915500932606L, key);
            try {
              source = emptyList.invoke(null, emptyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          actions = (List)source;
        }
        return new NotificationData(level, text, title, id, actions);
      }
      return null;
    }
    catch (Throwable e) {
      return null;
    }
  }

  /**
   * Shows the in-product notification dialog when it is enabled, otherwise a balloon notification.
   */
  public static void showInProductDialog(com.intellij.A.c.m settings,
                                         int keyHigh,
                                         byte keyMiddle,
                                         int keyLow,
                                         R5 record) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      long enabledKey = key ^ 0x2f654860fabL;
      long versionKey = key ^ 0x2b63360ba40L;
      long titleKey = key ^ 0x5907417e477fL;
      int titleHigh = (int)(titleKey >>> 32);
      int titleMiddle = (int)(titleKey << 32 >>> 56);
      int titleLow = (int)(titleKey << 40 >>> 40);
      long textKey = key ^ 0x3c31d223b954L;
      long levelKey = key ^ 0x4599943ab7b4L;
      long typeKey = key ^ 0x262e41bc9dbL;
      int typeHigh = (int)(typeKey >>> 32);
      int typeMiddle = (int)(typeKey << 32 >>> 56);
      int typeLow = (int)(typeKey << 40 >>> 40);
      long showKey = key ^ 0x318322b21c13L;
      int showHigh = (int)(showKey >>> 32);
      int showMiddle = (int)(showKey << 32 >>> 56);
      int showLow = (int)(showKey << 40 >>> 40);
      String[] flags = getStrings();
      Object[] titleArgs;
      notify:
      {
        check:
        {
          Object[] enabledArgs = y.a(enabledKey);
          Method isEnabled = y.d(8568669096821512981L, key);
          int state;
          try {
            state = ((Boolean)isEnabled.invoke(settings, enabledArgs)).booleanValue() ? 1 : 0;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flags == null) {
            if (state == 0) {
              break check;
            }
            if (keyLow <= 0) {
              titleArgs = flags;
              break notify;
            }
            Object[] versionArgs = y.a(versionKey);
            Method getVersion = y.d(8564252373889906728L, key);
            try {
              state = (Integer)getVersion.invoke(record, versionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (keyMiddle < 0) {
            if (state < 0) {
              break check;
            }
            state = InProductNotificationDialog.enabled() ? 1 : 0;
          }
          if (state == 0) {
            break check;
          }
          Application application = ApplicationManager.getApplication();
          Object[] laterArgs = y.a((Runnable)() -> {
            try {
              long lambdaKey = 127970308463514L;
              Object[] kindArgs = y.a(lambdaKey ^ 0x5951a1cad523L);
              Method getKind = y.d(1853527905190713163L, lambdaKey);
              int kind;
              try {
                kind = (Integer)getKind.invoke(record, kindArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] timeArgs = y.d();
              Method currentTime = y.d(1878426087189301995L, lambdaKey);
              long time;
              try {
                time = (Long)currentTime.invoke(null, timeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              InProductNotificationDialog dialog = new InProductNotificationDialog(null, kind, time);
              dialog.show();
              dialog.handleAction();
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }, ModalityState.nonModal());
          Method invokeLater = y.d(8459248113209081762L, key);
          try {
            invokeLater.invoke(application, laterArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flags == null) {
            return;
          }
        }
        titleArgs = y.a(titleHigh, (byte)titleMiddle, titleLow);
      }

      Method getTitle = y.d(8564395942895948263L, key);
      Object title;
      try {
        title = getTitle.invoke(record, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = y.a(textKey);
      Method getText = y.d(8565071216242606078L, key);
      Object text;
      try {
        text = getText.invoke(record, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] levelArgs = y.a(levelKey);
      Method getLevel = y.d(8564341333126864852L, key);
      Object level;
      try {
        level = getLevel.invoke(record, levelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = y.a(typeHigh, (byte)typeMiddle, typeLow);
      Method getType = y.d(8565081927283032629L, key);
      Object type;
      try {
        type = getType.invoke(level, typeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = y.a(showHigh, title, text, type, (byte)showMiddle,
                              (Function<Notification, Notification>)notification -> {
        try {
          long lambdaKey = 69796314586866L;
          long actionsKey = lambdaKey ^ 0x5f198e49bc0fL;
          long actionKey = lambdaKey ^ 0x37b450ec5c0eL;
          String[] lambdaFlags = getStrings();
          Object[] actionsArgs = y.a(actionsKey);
          Method getActions = y.d(-7147031863836633088L, lambdaKey);
          Object actions;
          try {
            actions = getActions.invoke(record, actionsArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = y.d();
          Method iteratorMethod = y.d(-6940819237519962765L, lambdaKey);
          Iterator iterator;
          try {
            iterator = (Iterator)iteratorMethod.invoke(actions, iteratorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          while (true) {
            Object[] hasNextArgs = y.d();
            Method hasNextMethod = y.d(-6942414909965564558L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = y.d();
            Method nextMethod = y.d(-6942320108233107843L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            com.intellij.ide.A.c.AS spec = (com.intellij.ide.A.c.AS)next;
            Object[] actionArgs = y.a(actionKey);
            Method toAction = y.d(-7146964789772028418L, lambdaKey);
            NotificationAction action;
            try {
              action = (NotificationAction)toAction.invoke(spec, actionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Notification added = notification.addAction(action);
            if (lambdaFlags != null) {
              return added;
            }
          }
          return notification;
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, showLow);
      Method show = y.d(8465687790729562519L, key);
      try {
        show.invoke(null, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Expires earlier notifications with the same type, title and content, then shows a new one
   * after passing it through the given function.
   */
  public static void showNotificationWithActions(@NlsContexts.NotificationTitle int keyHigh,
                                                 @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title,
                                                 @NlsContexts.NotificationContent String content,
                                                 NotificationType type,
                                                 byte keyMiddle,
                                                 Function function,
                                                 int keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      Object[] runArgs = y.a(key ^ 0x612063b5deb5L, (ModelBlock)application -> {
        try {
          long lambdaKey = 32805513580328L;
          long expireKey = lambdaKey ^ 0x28bf2ddb6de1L;
          int expireHigh = (int)(expireKey >>> 32);
          int expireMiddle = (int)(expireKey << 32 >>> 56);
          int expireLow = (int)(expireKey << 40 >>> 40);
          long notificationKey = lambdaKey ^ 0x7056dfc5e261L;
          Object[] expireArgs = y.a(expireHigh, (byte)expireMiddle, (Predicate<Notification>)notification -> {
            try {
              long predicateKey = 83260099776977L;
              String[] flags = getStrings();
              Object[] typeArgs = y.a(type, notification.getType());
              Method equalsMethod = y.d(-3430104043114567329L, predicateKey);
              boolean matches;
              try {
                matches = (Boolean)equalsMethod.invoke(null, typeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flags == null) {
                if (!matches) {
                  return false;
                }
                Object[] titleArgs = y.a(title, notification.getTitle());
                Method titleEquals = y.d(-3430104043114567329L, predicateKey);
                try {
                  matches = (Boolean)titleEquals.invoke(null, titleArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!matches) {
                  return false;
                }
                Object[] contentArgs = y.a(content, notification.getContent());
                Method contentEquals = y.d(-3430104043114567329L, predicateKey);
                try {
                  matches = (Boolean)contentEquals.invoke(null, contentArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              return matches;
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }, expireLow);
          Method expire = y.d(-3671350298740735899L, lambdaKey);
          try {
            expire.invoke(null, expireArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = y.a(new ExpirableNotification(title, content, notificationKey, type));
          Method apply = y.d(-3559171534911929545L, lambdaKey);
          Object result;
          try {
            result = apply.invoke(function, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification)result);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method runWhenReady = y.d(7597774440234987253L, key);
      try {
        runWhenReady.invoke(null, runArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Expires the notifications that match the filter.
   */
  public static void expireNotifications(int keyHigh, byte keyMiddle, Predicate filter, int keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      ExpirableNotification[] notifications = NotificationsManager.getNotificationsManager()
        .getNotificationsOfType(ExpirableNotification.class, null);
      int length = notifications.length;
      String[] flags = getStrings();
      int index = 0;
      while (index < length) {
        ExpirableNotification notification = notifications[index];
        if (keyHigh >= 0 && flags == null) {
          Object[] testArgs = y.a(notification);
          Method test = y.d(-6672764650034673927L, key);
          boolean matches;
          try {
            matches = (Boolean)test.invoke(filter, testArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            notification.expire();
          }
          index++;
        }
        if (flags != null) {
          break;
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void addLifecycleCallback(long key, Consumer consumer, Runnable runnable) {
    try {
      Object[] args = y.a(key ^ 0x7beb911c13bfL, new LifecycleCallback(consumer, runnable));
      Method register = y.d(-6594768133627157505L, key);
      try {
        register.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs the block on the UI thread once the application is ready, retrying later until then.
   */
  public static void invokeLaterSafely(@NotNull long key, @NotNull ModelBlock block) {
    try {
      String[] flags = getStrings();
      if (key <= 0L) {
        return;
      }
      if (flags == null && block == null) {
        Object[] errorArgs = y.a(0);
        Method fail = y.d(-5441397924535696675L, key);
        try {
          fail.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SwingUtilities.invokeLater(() -> {
        try {
          long lambdaKey = 86395016538235L;
          long retryKey = lambdaKey ^ 0x710ad2c35e48L;
          long disposedKey = lambdaKey ^ 0x49f174899724L;
          String[] lambdaFlags = getStrings();
          Application application = ApplicationManager.getApplication();
          if (lambdaFlags != null || application == null || !LoadingState.APP_READY.isOccurred()) {
            // not ready yet, try again later
            Object[] retryArgs = y.a(application == null ? 3000L : 100L, retryKey, (Runnable)() -> {
              try {
                long retryLambdaKey = 4321445540233L;
                Object[] againArgs = y.a(retryLambdaKey ^ 0x7cc9915347d6L, block);
                Method again = y.d(-1147386079027316842L, retryLambdaKey);
                try {
                  again.invoke(null, againArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
            Method schedule = y.d(7664687986158904264L, lambdaKey);
            try {
              schedule.invoke(null, retryArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (lambdaFlags == null) {
              return;
            }
          }
          boolean disposed = application.isDisposed();
          if (disposed) {
            Object[] disposedArgs = y.a(disposedKey);
            Method onDisposed = y.d(7664616293665036174L, lambdaKey);
            try {
              onDisposed.invoke(block, disposedArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (lambdaFlags == null) {
              return;
            }
          }
          Object[] runArgs = y.a(application);
          Method run = y.d(7613902957493600610L, lambdaKey);
          try {
            run.invoke(block, runArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Executes the runnable in a pooled thread, or schedules it to be retried in 3 seconds
   * while the application is not ready.
   */
  public static void runOnPooledThread(@NotNull Runnable runnable, long key) {
    try {
      if (key > 0L && runnable == null) {
        Object[] errorArgs = y.a(1);
        Method fail = y.d(-4517833799165544468L, key);
        try {
          fail.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LoadingState state = LoadingState.APP_READY;
      if (key < 0L) {
        return;
      }
      if (state.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (key <= 0L) {
          return;
        }
        if (application != null) {
          ExecutorService executor = AppExecutorUtil.getAppExecutorService();
          Object[] executeArgs = y.a(runnable);
          Method execute = y.d(-4419310443074855487L, key);
          try {
            execute.invoke(executor, executeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
      Object[] scheduleArgs = y.a((Runnable)() -> {
        try {
          long lambdaKey = 122232362640428L;
          Object[] runArgs = y.a(runnable, lambdaKey ^ 0x3b7e8f1fe742L);
          Method run = y.d(2751042733790346489L, lambdaKey);
          try {
            run.invoke(null, runArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, 3000L, TimeUnit.MILLISECONDS);
      Method schedule = y.d(-4466990691183684415L, key);
      try {
        schedule.invoke(scheduler, scheduleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Registers the runnable with an application lifecycle listener once the application is ready,
   * retrying later until then.
   */
  public static void runWhenAppStarted(@NotNull int keyHigh, byte keyMiddle, int keyLow, @NotNull Runnable runnable) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      long retryKey = key ^ 0x48915b47b217L;
      if (runnable == null) {
        Object[] errorArgs = y.a(2);
        Method fail = y.d(-8788971186891804506L, key);
        try {
          fail.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LoadingState state = LoadingState.APP_READY;
      if (keyHigh < 0) {
        return;
      }
      if (state.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (keyMiddle > 0 || application != null) {
          if (keyMiddle <= 0) {
            application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
              // the application is already disposed, run the callback directly
              runnable.run();
              return;
            }
          }
          application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
                                                                new RunOnAppCloseListener(runnable));
          return;
        }
      }
      Object[] retryArgs = y.a(3000L, retryKey, (Runnable)() -> {
        try {
          long lambdaKey = 79446271811005L;
          long restartKey = lambdaKey ^ 0x3f49670ed999L;
          Object[] restartArgs = y.a((int)(restartKey >>> 32), (byte)(int)(restartKey << 32 >>> 56),
                                     (int)(restartKey << 40 >>> 40), runnable);
          Method restart = y.d(6685772319978661999L, lambdaKey);
          try {
            restart.invoke(null, restartArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method schedule = y.d(-8790665254323335273L, key);
      try {
        schedule.invoke(null, retryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static boolean invokeLaterNonModal(Runnable runnable, long key) {
    try {
      Object[] args = y.a(key ^ 0x79003b68b75dL, runnable, ModalityState.nonModal());
      Method invoke = y.d(-2462180563863885089L, key);
      try {
        return (Boolean)invoke.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs the runnable on the UI thread and waits for it.
   *
   * @return false if the current modality state does not accept the given one and the runnable was skipped
   */
  public static boolean invokeAndWaitSafely(long key, @NotNull Runnable runnable, @NotNull ModalityState state) {
    try {
      long resultKey = key ^ 0x2e510c73ef1cL;
      long readKey = key ^ 0x5d5cf911d6c1L;
      int readHigh = (int)(readKey >>> 32);
      int readMiddle = (int)(readKey << 32 >>> 56);
      int readLow = (int)(readKey << 40 >>> 40);
      if (state == null) {
        Object[] errorArgs = y.a(3);
        Method fail = y.d(7595129290625277894L, key);
        try {
          fail.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      com.jetbrains.A.c.g result = new com.jetbrains.A.c.g<>(resultKey, Boolean.TRUE);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long lambdaKey = 31558175327287L;
          long setKey = lambdaKey ^ 0x214249611334L;
          int setHigh = (int)(setKey >>> 32);
          int setMiddle = (int)(setKey << 32 >>> 56);
          int setLow = (int)(setKey << 40 >>> 40);
          String[] flags = getStrings();
          Application application = ApplicationManager.getApplication();
          if (application != null && !ModalityState.current().accepts(state)) {
            Object[] setArgs = y.a(Boolean.FALSE, setHigh, (byte)setMiddle, setLow);
            Method set = y.d(-8776763072987952642L, lambdaKey);
            try {
              set.invoke(result, setArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == null) {
              return;
            }
          }
          runnable.run();
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Object[] getArgs = y.a(readHigh, (byte)readMiddle, readLow);
      Method get = y.d(7584403870128133840L, key);
      Object value;
      try {
        value = get.invoke(result, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean)value;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void throwFormattedError(int kind) {
    long key = 42185338718416L;
    String format = decryptString(169997790 - (char)-24107, -169997790 - -(char)-22918, (int)key);
    Object[] args = new Object[3];
    switch (kind) {
      case 3:
        args[0] = decryptString(169997790 - (char)-24109, 169997790 - (char)-15197, (int)key);
        break;
      default:
        args[0] = decryptString(169997790 - (char)-24108, 169997790 - (char)-9930, (int)key);
        break;
    }

    args[1] = decryptString(169997790 - (char)-24118, -169997790 - -(char)-3968, (int)key);
    switch (kind) {
      case 1:
        args[2] = decryptString(169997790 - (char)-24120, 169997790 - (char)-4279, (int)key);
        break;
      case 2:
        args[2] = decryptString(169997790 - (char)-24121, -169997790 - -(char)-12833, (int)key);
        break;
      case 3:
        args[2] = decryptString(169997790 - (char)-24114, -169997790 - -(char)-8095, (int)key);
        break;
      default:
        args[2] = decryptString(169997790 - (char)-24119, 169997790 - (char)-17362, (int)key);
        break;
    }

    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  public static void setStrings(String[] s) {
    strings = s;
  }

  public static String[] getStrings() {
    return strings;
  }

  // Decodes and caches one entry of the string table.
  private static String decryptString(int index, int mask, int seed) {
    int slot = (index ^ seed ^ 0x5cd4) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 4; break;
        case 1: shift = 198; break;
        case 2: shift = 91; break;
        case 3: shift = 107; break;
        case 4: shift = 11; break;
        case 5: shift = 246; break;
        case 6: shift = 171; break;
        case 7: shift = 40; break;
        case 8: shift = 226; break;
        case 9: shift = 129; break;
        case 10: shift = 115; break;
        case 11: shift = 237; break;
        case 12: shift = 212; break;
        case 13: shift = 183; break;
        case 14: shift = 20; break;
        case 15: shift = 88; break;
        case 16: shift = 121; break;
        case 17: shift = 197; break;
        case 18: shift = 166; break;
        case 19: shift = 208; break;
        case 20: shift = 164; break;
        case 21: shift = 65; break;
        case 22: shift = 80; break;
        case 23: shift = 231; break;
        case 24: shift = 60; break;
        case 25: shift = 111; break;
        case 26: shift = 109; break;
        case 27: shift = 251; break;
        case 28: shift = 245; break;
        case 29: shift = 79; break;
        case 30: shift = 67; break;
        case 31: shift = 168; break;
        case 32: shift = 158; break;
        case 33: shift = 50; break;
        case 34: shift = 7; break;
        case 35: shift = 81; break;
        case 36: shift = 48; break;
        case 37: shift = 149; break;
        case 38: shift = 134; break;
        case 39: shift = 37; break;
        case 40: shift = 0; break;
        case 41: shift = 114; break;
        case 42: shift = 74; break;
        case 43: shift = 83; break;
        case 44: shift = 45; break;
        case 45: shift = 54; break;
        case 46: shift = 244; break;
        case 47: shift = 26; break;
        case 48: shift = 12; break;
        case 49: shift = 128; break;
        case 50: shift = 55; break;
        case 51: shift = 136; break;
        case 52: shift = 219; break;
        case 53: shift = 173; break;
        case 54: shift = 188; break;
        case 55: shift = 253; break;
        case 56: shift = 193; break;
        case 57: shift = 225; break;
        case 58: shift = 211; break;
        case 59: shift = 254; break;
        case 60: shift = 57; break;
        case 61: shift = 102; break;
        case 62: shift = 182; break;
        case 63: shift = 133; break;
        case 64: shift = 35; break;
        case 65: shift = 203; break;
        case 66: shift = 73; break;
        case 67: shift = 209; break;
        case 68: shift = 206; break;
        case 69: shift = 120; break;
        case 70: shift = 44; break;
        case 71: shift = 228; break;
        case 72: shift = 199; break;
        case 73: shift = 118; break;
        case 74: shift = 161; break;
        case 75: shift = 110; break;
        case 76: shift = 3; break;
        case 77: shift = 21; break;
        case 78: shift = 218; break;
        case 79: shift = 29; break;
        case 80: shift = 229; break;
        case 81: shift = 213; break;
        case 82: shift = 185; break;
        case 83: shift = 184; break;
        case 84: shift = 97; break;
        case 85: shift = 255; break;
        case 86: shift = 195; break;
        case 87: shift = 243; break;
        case 88: shift = 125; break;
        case 89: shift = 53; break;
        case 90: shift = 119; break;
        case 91: shift = 200; break;
        case 92: shift = 242; break;
        case 93: shift = 157; break;
        case 94: shift = 38; break;
        case 95: shift = 154; break;
        case 96: shift = 68; break;
        case 97: shift = 221; break;
        case 98: shift = 196; break;
        case 99: shift = 1; break;
        case 100: shift = 47; break;
        case 101: shift = 234; break;
        case 102: shift = 6; break;
        case 103: shift = 113; break;
        case 104: shift = 135; break;
        case 105: shift = 61; break;
        case 106: shift = 28; break;
        case 107: shift = 98; break;
        case 108: shift = 78; break;
        case 109: shift = 167; break;
        case 110: shift = 123; break;
        case 111: shift = 92; break;
        case 112: shift = 201; break;
        case 113: shift = 214; break;
        case 114: shift = 86; break;
        case 115: shift = 100; break;
        case 116: shift = 41; break;
        case 117: shift = 156; break;
        case 118: shift = 210; break;
        case 119: shift = 22; break;
        case 120: shift = 153; break;
        case 121: shift = 69; break;
        case 122: shift = 190; break;
        case 123: shift = 52; break;
        case 124: shift = 215; break;
        case 125: shift = 2; break;
        case 126: shift = 39; break;
        case 127: shift = 90; break;
        case 128: shift = 194; break;
        case 129: shift = 14; break;
        case 130: shift = 16; break;
        case 131: shift = 160; break;
        case 132: shift = 24; break;
        case 133: shift = 220; break;
        case 134: shift = 72; break;
        case 135: shift = 192; break;
        case 136: shift = 232; break;
        case 137: shift = 71; break;
        case 138: shift = 18; break;
        case 139: shift = 235; break;
        case 140: shift = 207; break;
        case 141: shift = 33; break;
        case 142: shift = 223; break;
        case 143: shift = 85; break;
        case 144: shift = 189; break;
        case 145: shift = 159; break;
        case 146: shift = 132; break;
        case 147: shift = 101; break;
        case 148: shift = 13; break;
        case 149: shift = 51; break;
        case 150: shift = 155; break;
        case 151: shift = 9; break;
        case 152: shift = 174; break;
        case 153: shift = 151; break;
        case 154: shift = 130; break;
        case 155: shift = 84; break;
        case 156: shift = 146; break;
        case 157: shift = 56; break;
        case 158: shift = 224; break;
        case 159: shift = 204; break;
        case 160: shift = 147; break;
        case 161: shift = 227; break;
        case 162: shift = 247; break;
        case 163: shift = 141; break;
        case 164: shift = 131; break;
        case 165: shift = 162; break;
        case 166: shift = 77; break;
        case 167: shift = 150; break;
        case 168: shift = 144; break;
        case 169: shift = 124; break;
        case 170: shift = 222; break;
        case 171: shift = 126; break;
        case 172: shift = 191; break;
        case 173: shift = 106; break;
        case 174: shift = 202; break;
        case 175: shift = 19; break;
        case 176: shift = 127; break;
        case 177: shift = 139; break;
        case 178: shift = 239; break;
        case 179: shift = 96; break;
        case 180: shift = 32; break;
        case 181: shift = 137; break;
        case 182: shift = 23; break;
        case 183: shift = 172; break;
        case 184: shift = 143; break;
        case 185: shift = 230; break;
        case 186: shift = 46; break;
        case 187: shift = 142; break;
        case 188: shift = 241; break;
        case 189: shift = 179; break;
        case 190: shift = 36; break;
        case 191: shift = 170; break;
        case 192: shift = 248; break;
        case 193: shift = 42; break;
        case 194: shift = 76; break;
        case 195: shift = 87; break;
        case 196: shift = 236; break;
        case 197: shift = 58; break;
        case 198: shift = 116; break;
        case 199: shift = 122; break;
        case 200: shift = 163; break;
        case 201: shift = 176; break;
        case 202: shift = 145; break;
        case 203: shift = 187; break;
        case 204: shift = 117; break;
        case 205: shift = 89; break;
        case 206: shift = 8; break;
        case 207: shift = 66; break;
        case 208: shift = 5; break;
        case 209: shift = 216; break;
        case 210: shift = 233; break;
        case 211: shift = 62; break;
        case 212: shift = 10; break;
        case 213: shift = 178; break;
        case 214: shift = 148; break;
        case 215: shift = 99; break;
        case 216: shift = 25; break;
        case 217: shift = 17; break;
        case 218: shift = 217; break;
        case 219: shift = 34; break;
        case 220: shift = 93; break;
        case 221: shift = 59; break;
        case 222: shift = 82; break;
        case 223: shift = 70; break;
        case 224: shift = 186; break;
        case 225: shift = 140; break;
        case 226: shift = 181; break;
        case 227: shift = 205; break;
        case 228: shift = 64; break;
        case 229: shift = 165; break;
        case 230: shift = 49; break;
        case 231: shift = 112; break;
        case 232: shift = 75; break;
        case 233: shift = 252; break;
        case 234: shift = 240; break;
        case 235: shift = 250; break;
        case 236: shift = 138; break;
        case 237: shift = 177; break;
        case 238: shift = 95; break;
        case 239: shift = 175; break;
        case 240: shift = 238; break;
        case 241: shift = 94; break;
        case 242: shift = 104; break;
        case 243: shift = 31; break;
        case 244: shift = 15; break;
        case 245: shift = 169; break;
        case 246: shift = 30; break;
        case 247: shift = 27; break;
        case 248: shift = 105; break;
        case 249: shift = 249; break;
        case 250: shift = 180; break;
        case 251: shift = 103; break;
        case 252: shift = 43; break;
        case 253: shift = 152; break;
        case 254: shift = 63; break;
        default: shift = 108; break;
      }
      int mixed = mask ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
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
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
