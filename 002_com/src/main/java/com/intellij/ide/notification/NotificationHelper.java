package com.intellij.ide.notification;

import com.intellij.config.options.NotificationSettings;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.notification.ActionSource;
import com.intellij.ide.account.NotificationContext;
import com.intellij.ide.account.NotificationProxy;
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
import com.jetbrains.base.util.ValueRef;
import com.jetbrains.codeWithMe.model.ReflectionTable;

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

public final class NotificationHelper {
  private static int state;
  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  static {
    String[] strings = new String[21];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u000b';
    setState(0);
    int index = -1;
    int key = 7;
    boolean secondTable = false;
    // Both tables hold chunks prefixed by their length; each chunk is XOR-decoded in place.
    while (true) {
      index++;
      char[] chars = packed.substring(index, index + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:
            mask = 47;
            break;
          case 1:
            mask = 28;
            break;
          case 2:
            mask = 77;
            break;
          case 3:
            mask = 88;
            break;
          case 4:
            mask = 8;
            break;
          case 5:
            mask = 7;
            break;
          default:
            mask = 14;
            break;
        }
        chars[position] = (char) (chars[position] ^ (key ^ mask));
        position++;
      } while (position < chars.length);
      strings[count++] = new String(chars).intern();
      index += chunkLength;
      if (index < packedLength) {
        chunkLength = packed.charAt(index);
        continue;
      }
      if (secondTable) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0018';
      index = -1;
      key = 10;
      secondTable = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[21];
  }

  public static void applyFocusTraversalKeys(long key, JTextArea textArea) {
    try {
      Object[] forwardArgs = ReflectionTable.arguments(KeyStroke.getKeyStroke(
          decodeString(1451993460 + 28880, 1451993460 + (char) -29236, (int) key)));
      Method forwardMethod = ReflectionTable.resolveMethod(3547655503912776809L, key);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      textArea.setFocusTraversalKeys(0, forwardKeys);
      Object[] backwardArgs = ReflectionTable.arguments(KeyStroke.getKeyStroke(
          decodeString(1451993460 + 28881, 1451993460 + (char) -19521, (int) key)));
      Method backwardMethod = ReflectionTable.resolveMethod(3547655503912776809L, key);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      textArea.setFocusTraversalKeys(1, backwardKeys);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void notify(@NlsContexts.NotificationTitle String title,
      @NlsContexts.NotificationContent String content,
      NotificationType notificationType,
      byte keyHigh,
      long keyLow) {
    try {
      // The key's top byte is passed apart from its lower 56 bits.
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long parseKey = key ^ 0x1DB0787E4705L;
      long postKey = key ^ 0x770B67A1338BL;
      int postKeyHigh = (int) (postKey >>> 56);
      postKey = postKey << 8 >>> 8;
      long kindKey = key ^ 0x727CF4E77797L;
      long titleKey = key ^ 0x6CBF4E5B115CL;
      long contentKey = key ^ 0x544A8371EAC9L;
      int contentKeyHigh = (int) (contentKey >>> 56);
      contentKey = contentKey << 8 >>> 8;
      long typeKey = key ^ 0x53BEDFB4D646L;
      int threshold = getThreshold();
      Object[] parseArgs = ReflectionTable.arguments(parseKey, title, content);
      Method parseMethod = ReflectionTable.resolveMethod(2034138228740825970L, key);
      NotificationProxy proxy;
      try {
        proxy = (NotificationProxy) parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object kindSource = proxy;
      if (keyLow > 0L) {
        if (threshold != 0 && proxy == null) {
          Object[] postArgs = ReflectionTable.arguments(title, (byte) postKeyHigh, content, postKey, notificationType,
              (Function<Notification, Notification>) notification -> notification);
          Method postMethod = ReflectionTable.resolveMethod(2018838710703615320L, key);
          try {
            postMethod.invoke(null, postArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        Object[] kindArgs = ReflectionTable.arguments(kindKey);
        Method kindMethod = ReflectionTable.resolveMethod(2018921756269391827L, key);
        try {
          kindSource = kindMethod.invoke(proxy, kindArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      NotificationContext kind = (NotificationContext) kindSource;
      Object[] titleArgs = ReflectionTable.arguments(titleKey);
      Method titleMethod = ReflectionTable.resolveMethod(2019010848130264515L, key);
      String notificationTitle;
      try {
        notificationTitle = (String) titleMethod.invoke(proxy, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ReflectionTable.arguments((byte) contentKeyHigh, contentKey);
      Method contentMethod = ReflectionTable.resolveMethod(2019074074891576701L, key);
      String notificationContent;
      try {
        notificationContent = (String) contentMethod.invoke(proxy, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      NotificationType type;
      if (keyLow >= 0L && threshold != 0 && kind == null) {
        type = notificationType;
      } else {
        Object typeSource = kind;
        if (keyLow >= 0L) {
          Object[] typeArgs = ReflectionTable.arguments(typeKey);
          Method typeMethod = ReflectionTable.resolveMethod(2019148435418256479L, key);
          try {
            typeSource = typeMethod.invoke(kind, typeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        type = (NotificationType) typeSource;
      }
      Function decorator = (Function<Notification, Notification>) notification -> {
        try {
          long lambdaKey = 115692370523020L;
          long actionsKey = lambdaKey ^ 0x4806F4478077L;
          long actionKey = lambdaKey ^ 0x7FB4E9A42FDDL;
          int actionKeyHigh = (int) (actionKey >>> 56);
          actionKey = actionKey << 8 >>> 8;
          int actionThreshold = getThreshold();
          Object[] actionsArgs = ReflectionTable.arguments(actionsKey);
          Method actionsMethod = ReflectionTable.resolveMethod(-1022021462529035231L, lambdaKey);
          Object actions;
          try {
            actions = actionsMethod.invoke(proxy, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionTable.noArguments();
          Method iteratorMethod = ReflectionTable.resolveMethod(-949951685161711123L, lambdaKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          while (true) {
            Object[] hasNextArgs = ReflectionTable.noArguments();
            Method hasNextMethod = ReflectionTable.resolveMethod(-949991334716252952L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionTable.noArguments();
            Method nextMethod = ReflectionTable.resolveMethod(-950111224836178240L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ActionSource source = (ActionSource) next;
            Object[] actionArgs = ReflectionTable.arguments((byte) actionKeyHigh, actionKey);
            Method actionMethod = ReflectionTable.resolveMethod(-1021796691773843667L, lambdaKey);
            NotificationAction action;
            try {
              action = (NotificationAction) actionMethod.invoke(source, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Notification withAction = notification.addAction(action);
            if (actionThreshold == 0) {
              return withAction;
            }
          }
          return notification;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      Object[] postArgs = ReflectionTable.arguments(notificationTitle, (byte) postKeyHigh, notificationContent, postKey,
          type, decorator);
      Method postMethod = ReflectionTable.resolveMethod(2018838710703615320L, key);
      try {
        postMethod.invoke(null, postArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static NotificationProxy parseNotification(@NlsContexts.NotificationTitle long key,
      @NlsContexts.NotificationTitle String title,
      String xml) {
    @NlsSafe int threshold = getThreshold();
    try {
      @NlsSafe Element element = JDOMUtil.load(xml);
      if (decodeString(-403564530 - -22543, -403564530 - -14189, (int) key).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String idText = element.getChildText(decodeString(-403564530 - -22542, 403564530 - 217, (int) key), namespace);
        String bodyText = idText;
        if (threshold != 0) {
          if (bodyText == null) {
            return null;
          }
          bodyText = element.getChildText(decodeString(-403564530 - -22541, -403564530 - -19969, (int) key), namespace);
        }
        String kindText = element.getChildText(decodeString(-403564530 - -22540, 403564530 - 13257, (int) key), namespace);
        NotificationContext context;
        int matched = decodeString(-403564530 - -22539, 403564530 - 25157, (int) key).equals(kindText) ? 1 : 0;
        select: {
          if (key > 0L && threshold != 0) {
            if (matched != 0) {
              context = (NotificationContext) ReflectionTable.resolveField(6557840736328135637L, key).get(null);
              break select;
            }
            matched = decodeString(-403564530 - -22538, -403564530 - 4358, (int) key).equals(kindText) ? 1 : 0;
          }
          if (threshold != 0) {
            if (matched != 0) {
              context = (NotificationContext) ReflectionTable.resolveField(6558320572528039600L, key).get(null);
              matched = threshold;
              if (key >= 0L) {
                break select;
              }
            } else {
              matched = decodeString(-403564530 - -22537, -403564530 - -7529, (int) key).equals(kindText) ? 1 : 0;
            }
          }
          if (matched != 0) {
            context = (NotificationContext) ReflectionTable.resolveField(6558278669412347056L, key).get(null);
            if (threshold != 0) {
              break select;
            }
          }
          context = null;
        }
        Element actionsElement = element.getChild(decodeString(-403564530 - -22536, 403564530 - 7237, (int) key), namespace);
        List actions;
        collect: {
          Object actionsSource = actionsElement;
          if (key > 0L) {
            if (actionsSource != null) {
              actions = new ArrayList<>();
              List actionElements = actionsElement.getChildren(decodeString(-403564530 - -22535, 403564530 - 973,
                  (int) key), namespace);
              Object[] iteratorArgs = ReflectionTable.noArguments();
              Method iteratorMethod = ReflectionTable.resolveMethod(6358270377100900385L, key);
              Iterator iterator;
              try {
                iterator = (Iterator) iteratorMethod.invoke(actionElements, iteratorArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              do {
                Object[] hasNextArgs = ReflectionTable.noArguments();
                Method hasNextMethod = ReflectionTable.resolveMethod(6342087644215670331L, key);
                boolean hasNext;
                try {
                  hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!hasNext) {
                  break;
                }
                Object[] nextArgs = ReflectionTable.noArguments();
                Method nextMethod = ReflectionTable.resolveMethod(6342170164897813523L, key);
                Object next;
                try {
                  next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Element actionElement = (Element) next;
                String actionText = actionElement.getChildText(decodeString(-403564530 - -22534, 403564530 + 5563,
                    (int) key), namespace);
                if (threshold == 0) {
                  break collect;
                }
                if (actionText == null) {
                  continue;
                }
                String actionTarget = actionElement.getChildText(decodeString(-403564530 - -22533, 403564530 - 6943,
                    (int) key), namespace);
                if (key >= 0L && actionTarget != null) {
                  Object[] addArgs = ReflectionTable.arguments(new ActionEntry(actionText, actionTarget));
                  Method addMethod = ReflectionTable.resolveMethod(6355058392299516835L, key);
                  try {
                    addMethod.invoke(actions, addArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } while (threshold != 0);
              if (key <= 0L || threshold != 0) {
                break collect;
              }
            }
            Object[] emptyArgs = ReflectionTable.noArguments();
            Method emptyMethod = ReflectionTable.resolveMethod(6400469477676210792L, key);
            try {
              actionsSource = emptyMethod.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          actions = (List) actionsSource;
        }
        return new Notification2(context, bodyText, title, idText, actions);
      }
      return null;
    } catch (Throwable thrown) {
      return null;
    }
  }

  public static void updateNotification(NotificationSettings settings, long key, NotificationProxy proxy) {
    try {
      long flagKey = key ^ 0x7567FDDDF833L;
      long dialogKey = key ^ 0x2A3B1A1A1B0FL;
      long titleKey = key ^ 0x344A3D68D233L;
      long contentKey = key ^ 0xCBFF04229A6L;
      int contentKeyHigh = (int) (contentKey >>> 56);
      contentKey = contentKey << 8 >>> 8;
      long kindKey = key ^ 0x2A8987D4B4F8L;
      long typeKey = key ^ 0xB4BAC871529L;
      long postKey = key ^ 0x2FFE1492F0E4L;
      int postKeyHigh = (int) (postKey >>> 56);
      postKey = postKey << 8 >>> 8;
      int threshold = getThreshold();
      Object title = proxy;
      resolveTitle: {
        showBalloon: {
          Object[] flagArgs = ReflectionTable.arguments(flagKey);
          Method flagMethod = ReflectionTable.resolveMethod(-2343529153985024748L, key);
          int dialogState;
          try {
            dialogState = ((Boolean) flagMethod.invoke(settings, flagArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (threshold != 0) {
            if (dialogState == 0) {
              break showBalloon;
            }
            if (key <= 0L) {
              break resolveTitle;
            }
            Object[] dialogArgs = ReflectionTable.arguments(dialogKey);
            Method dialogMethod = ReflectionTable.resolveMethod(-2347657212277438791L, key);
            try {
              dialogState = (Integer) dialogMethod.invoke(proxy, dialogArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (key > 0L) {
            if (dialogState < 0) {
              break showBalloon;
            }
            dialogState = InProductNotificationDialog.enabled() ? 1 : 0;
          }
          if (dialogState == 0) {
            break showBalloon;
          }
          Application application = ApplicationManager.getApplication();
          Object[] laterArgs = ReflectionTable.arguments((Runnable) () -> {
            try {
              long lambdaKey = 97492739488884L;
              Object[] indexArgs = ReflectionTable.arguments(lambdaKey ^ 0x321BBABF3A4EL);
              Method indexMethod = ReflectionTable.resolveMethod(-132176602515314696L, lambdaKey);
              int dialogIndex;
              try {
                dialogIndex = (Integer) indexMethod.invoke(proxy, indexArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] timeArgs = ReflectionTable.noArguments();
              Method timeMethod = ReflectionTable.resolveMethod(-170873946983536103L, lambdaKey);
              long dialogTime;
              try {
                dialogTime = (Long) timeMethod.invoke(null, timeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              InProductNotificationDialog dialog = new InProductNotificationDialog(null, dialogIndex, dialogTime);
              dialog.show();
              dialog.handleAction();
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, ModalityState.nonModal());
          Method laterMethod = ReflectionTable.resolveMethod(-2533323293019685661L, key);
          try {
            laterMethod.invoke(application, laterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (threshold != 0) {
            return;
          }
        }
        Object[] titleArgs = ReflectionTable.arguments(titleKey);
        Method titleMethod = ReflectionTable.resolveMethod(-2347589961890058580L, key);
        try {
          title = titleMethod.invoke(proxy, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] contentArgs = ReflectionTable.arguments((byte) contentKeyHigh, contentKey);
      Method contentMethod = ReflectionTable.resolveMethod(-2347947874954828270L, key);
      Object content;
      try {
        content = contentMethod.invoke(proxy, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      byte postKeyByte = (byte) postKeyHigh;
      Object[] kindArgs = ReflectionTable.arguments(kindKey);
      Method kindMethod = ReflectionTable.resolveMethod(-2347503133064860484L, key);
      Object kind;
      try {
        kind = kindMethod.invoke(proxy, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionTable.arguments(typeKey);
      Method typeMethod = ReflectionTable.resolveMethod(-2348015633824229584L, key);
      Object type;
      try {
        type = typeMethod.invoke(kind, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] postArgs = ReflectionTable.arguments(title, postKeyByte, content, postKey, type,
          (Function<Notification, Notification>) notification -> {
        try {
          long lambdaKey = 85746179021600L;
          long actionsKey = lambdaKey ^ 0x6CC21868E8DBL;
          long actionKey = lambdaKey ^ 0x5B70058B4771L;
          int actionKeyHigh = (int) (actionKey >>> 56);
          actionKey = actionKey << 8 >>> 8;
          int currentState = getState();
          Object[] actionsArgs = ReflectionTable.arguments(actionsKey);
          Method actionsMethod = ReflectionTable.resolveMethod(-7386703687842866035L, lambdaKey);
          Object actions;
          try {
            actions = actionsMethod.invoke(proxy, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionTable.noArguments();
          Method iteratorMethod = ReflectionTable.resolveMethod(-7314633881216851647L, lambdaKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          while (true) {
            Object[] hasNextArgs = ReflectionTable.noArguments();
            Method hasNextMethod = ReflectionTable.resolveMethod(-7314735097915722684L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionTable.noArguments();
            Method nextMethod = ReflectionTable.resolveMethod(-7314793457528580500L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ActionSource source = (ActionSource) next;
            Object[] actionArgs = ReflectionTable.arguments((byte) actionKeyHigh, actionKey);
            Method actionMethod = ReflectionTable.resolveMethod(-7386468991016239231L, lambdaKey);
            NotificationAction action;
            try {
              action = (NotificationAction) actionMethod.invoke(source, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Notification withAction = notification.addAction(action);
            if (currentState != 0) {
              return withAction;
            }
          }
          return notification;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method postMethod = ReflectionTable.resolveMethod(-2347778481456665033L, key);
      try {
        postMethod.invoke(null, postArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void postNotification(@NlsContexts.NotificationTitle String title,
      @NlsContexts.NotificationContent byte keyHigh,
      @NlsContexts.NotificationContent String content,
      long keyLow,
      NotificationType type,
      Function function) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long edtKey = key ^ 0x428766561000L;
      Object[] edtArgs = ReflectionTable.arguments((DisposableHandle) application -> {
        try {
          long lambdaKey = 32945627235763L;
          long expireKey = lambdaKey ^ 0x6ADF4779441CL;
          int expireKeyHigh = (int) (expireKey >>> 56);
          expireKey = expireKey << 8 >>> 8;
          long notificationKey = lambdaKey ^ 0x1D11D19FE823L;
          // Earlier notifications with the same type, title and content are expired first.
          Object[] expireArgs = ReflectionTable.arguments((byte) expireKeyHigh,
              (Predicate<Notification>) notification -> {
            try {
              long predicateKey = 95835878280538L;
              int currentState = getState();
              boolean matches;
              compare: {
                Object[] typeArgs = ReflectionTable.arguments(type, notification.getType());
                Method typeEquals = ReflectionTable.resolveMethod(5533352190910949986L, predicateKey);
                try {
                  matches = (Boolean) typeEquals.invoke(null, typeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (currentState == 0) {
                  if (!matches) {
                    break compare;
                  }
                  Object[] titleArgs = ReflectionTable.arguments(title, notification.getTitle());
                  Method titleEquals = ReflectionTable.resolveMethod(5533352190910949986L, predicateKey);
                  try {
                    matches = (Boolean) titleEquals.invoke(null, titleArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                if (currentState == 0) {
                  if (!matches) {
                    break compare;
                  }
                  Object[] contentArgs = ReflectionTable.arguments(content, notification.getContent());
                  Method contentEquals = ReflectionTable.resolveMethod(5533352190910949986L, predicateKey);
                  try {
                    matches = (Boolean) contentEquals.invoke(null, contentArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                if (currentState != 0) {
                  return matches;
                }
                if (matches) {
                  return true;
                }
              }
              return false;
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, expireKey);
          Method expireMethod = ReflectionTable.resolveMethod(-8652399679207381901L, lambdaKey);
          try {
            expireMethod.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionTable.arguments(new ExpiringNotification(title, notificationKey, content, type));
          Method applyMethod = ReflectionTable.resolveMethod(-8915985309955487929L, lambdaKey);
          Object decorated;
          try {
            decorated = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) decorated);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (byte) (int) (edtKey >>> 56), edtKey << 8 >>> 8);
      Method edtMethod = ReflectionTable.resolveMethod(3184486026730625859L, key);
      try {
        edtMethod.invoke(null, edtArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void expireNotifications(byte keyHigh, Predicate predicate, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      ExpiringNotification[] notifications = NotificationsManager.getNotificationsManager()
          .getNotificationsOfType(ExpiringNotification.class, null);
      int currentState = getState();
      int length = notifications.length;
      int index = 0;
      while (index < length) {
        ExpiringNotification notification = notifications[index];
        if (keyHigh >= 0 && currentState == 0) {
          Object[] testArgs = ReflectionTable.arguments(notification);
          Method testMethod = ReflectionTable.resolveMethod(-4584705725197487084L, key);
          boolean matches;
          try {
            matches = (Boolean) testMethod.invoke(predicate, testArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            notification.expire();
          }
          index++;
        }
        if (currentState != 0) {
          break;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runWithConsumer(long key, Consumer consumer, Runnable runnable) {
    try {
      long edtKey = key ^ 0x675000D1C7DL;
      Object[] edtArgs = ReflectionTable.arguments(new ConsumerTask(consumer, runnable), (byte) (int) (edtKey >>> 56),
          edtKey << 8 >>> 8);
      Method edtMethod = ReflectionTable.resolveMethod(2327470236118439742L, key);
      try {
        edtMethod.invoke(null, edtArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void invokeOnEdt(@NotNull DisposableHandle handle, byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      int currentState = getState();
      if (currentState == 0 && handle == null) {
        Object[] errorArgs = ReflectionTable.arguments(0);
        Method errorMethod = ReflectionTable.resolveMethod(4579246713264984754L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SwingUtilities.invokeLater(() -> {
        try {
          long lambdaKey = 17196922836197L;
          long scheduleKey = lambdaKey ^ 0x66D5D1537562L;
          long disposedKey = lambdaKey ^ 0x2FA1AC6596CAL;
          int threshold = getThreshold();
          Application application = ApplicationManager.getApplication();
          schedule: {
            if (threshold != 0 && application != null && LoadingState.APP_READY.isOccurred()) {
              break schedule;
            }
            // Not ready yet: try again later.
            Object[] scheduleArgs = ReflectionTable.arguments(application == null ? 3000L : 100L, scheduleKey,
                (Runnable) () -> {
              try {
                long retryKey = 92526694756146L;
                long edtKey = retryKey ^ 0x79D592BED2E3L;
                Object[] edtArgs = ReflectionTable.arguments(handle, (byte) (int) (edtKey >>> 56), edtKey << 8 >>> 8);
                Method edtMethod = ReflectionTable.resolveMethod(-1237739507758818912L, retryKey);
                try {
                  edtMethod.invoke(null, edtArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
            Method scheduleMethod = ReflectionTable.resolveMethod(1622706477113524617L, lambdaKey);
            try {
              scheduleMethod.invoke(null, scheduleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (threshold != 0) {
              return;
            }
          }
          boolean disposed = application.isDisposed();
          if (disposed) {
            Object[] disposedArgs = ReflectionTable.arguments(disposedKey);
            Method disposedMethod = ReflectionTable.resolveMethod(1622777036821755371L, lambdaKey);
            try {
              disposedMethod.invoke(handle, disposedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (threshold != 0) {
              return;
            }
          }
          Object[] runArgs = ReflectionTable.arguments(application);
          Method runMethod = ReflectionTable.resolveMethod(1654956357900572653L, lambdaKey);
          try {
            runMethod.invoke(handle, runArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runWhenAppReady(@NotNull long key, @NotNull Runnable runnable) {
    try {
      if (key > 0L && runnable == null) {
        Object[] errorArgs = ReflectionTable.arguments(1);
        Method errorMethod = ReflectionTable.resolveMethod(172722666572214107L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ready: {
        LoadingState loadingState = LoadingState.APP_READY;
        if (key <= 0L) {
          return;
        }
        if (!loadingState.isOccurred()) {
          break ready;
        }
        Application application = ApplicationManager.getApplication();
        if (key <= 0L) {
          return;
        }
        if (application == null) {
          break ready;
        }
        ExecutorService executor = AppExecutorUtil.getAppExecutorService();
        Object[] executeArgs = ReflectionTable.arguments(runnable);
        Method executeMethod = ReflectionTable.resolveMethod(102601719601441891L, key);
        try {
          executeMethod.invoke(executor, executeArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
      Object[] scheduleArgs = ReflectionTable.arguments((Runnable) () -> {
        try {
          long retryKey = 117019219777435L;
          Object[] retryArgs = ReflectionTable.arguments(retryKey ^ 0x255925C4D7A3L, runnable);
          Method retryMethod = ReflectionTable.resolveMethod(-3043138613075827586L, retryKey);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, 3000L, TimeUnit.MILLISECONDS);
      Method scheduleMethod = ReflectionTable.resolveMethod(108871365717256791L, key);
      try {
        scheduleMethod.invoke(scheduler, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runOnAppStart(@NotNull byte keyHigh, long keyLow, @NotNull Runnable runnable) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long scheduleKey = key ^ 0x52E97546ABF2L;
      if (runnable == null) {
        Object[] errorArgs = ReflectionTable.arguments(2);
        Method errorMethod = ReflectionTable.resolveMethod(-4023729930287438570L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ready: {
        LoadingState loadingState = LoadingState.APP_READY;
        if (keyHigh < 0) {
          return;
        }
        if (!loadingState.isOccurred()) {
          break ready;
        }
        Application application = ApplicationManager.getApplication();
        if (keyHigh >= 0) {
          if (application == null) {
            break ready;
          }
          application = ApplicationManager.getApplication();
        }
        if (keyLow > 0L && application.isDisposed()) {
          runnable.run();
          return;
        }
        application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new ReferenceManager(runnable));
        return;
      }
      Object[] scheduleArgs = ReflectionTable.arguments(3000L, scheduleKey, (Runnable) () -> {
        try {
          long retryKey = 59192393612163L;
          long appStartKey = retryKey ^ 0xE4A91F7F1F6L;
          Object[] retryArgs = ReflectionTable.arguments((byte) (int) (appStartKey >>> 56), appStartKey << 8 >>> 8,
              runnable);
          Method retryMethod = ReflectionTable.resolveMethod(4197413682406987654L, retryKey);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method scheduleMethod = ReflectionTable.resolveMethod(-4029254036929241319L, key);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static boolean tryInvokeLater(byte keyHigh, long keyLow, Runnable runnable) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      Object[] invokeArgs = ReflectionTable.arguments(runnable, key ^ 0x278B2BD79AA6L, ModalityState.nonModal());
      Method invokeMethod = ReflectionTable.resolveMethod(6377095677831793069L, key);
      try {
        return (Boolean) invokeMethod.invoke(null, invokeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static boolean invokeAndWaitInModality(Runnable runnable, @NotNull long key,
      @NotNull ModalityState modalityState) {
    try {
      long refKey = key ^ 0x3EE3C8F02C0FL;
      long resultKey = key ^ 0x377A747A36DFL;
      int resultKeyHigh = (int) (resultKey >>> 56);
      resultKey = resultKey << 8 >>> 8;
      if (modalityState == null) {
        Object[] errorArgs = ReflectionTable.arguments(3);
        Method errorMethod = ReflectionTable.resolveMethod(-4428223730367189067L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ValueRef result = new ValueRef<>(Boolean.TRUE, refKey);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long lambdaKey = 51789814385681L;
          long setKey = lambdaKey ^ 0xC31DC5D154EL;
          int currentState = getState();
          Application application = ApplicationManager.getApplication();
          if (application != null && !ModalityState.current().accepts(modalityState)) {
            // The current modality does not accept the requested one: report failure.
            Object[] setArgs = ReflectionTable.arguments(setKey, Boolean.FALSE);
            Method setMethod = ReflectionTable.resolveMethod(5643958662434736673L, lambdaKey);
            try {
              setMethod.invoke(result, setArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (currentState == 0) {
              return;
            }
          }
          runnable.run();
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Object[] getArgs = ReflectionTable.arguments((byte) resultKeyHigh, resultKey);
      Method getMethod = ReflectionTable.resolveMethod(-4425859946629697503L, key);
      Object value;
      try {
        value = getMethod.invoke(result, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) value;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws the error for a null argument; the index tells which check failed.
  private static void throwFormattedError(int index) {
    long key = 78662771656961L;
    String format = decodeString(445638000 - 1316, 445638000 - 8099, (int) key);
    Object[] formatArgs = new Object[3];
    if (index == 3) {
      formatArgs[0] = decodeString(445638000 - 1314, 445638000 - 14049, (int) key);
    } else {
      formatArgs[0] = decodeString(445638000 - 1313, -445638000 - -22759, (int) key);
    }
    formatArgs[1] = decodeString(445638000 - 1311, -445638000 - -25241, (int) key);
    switch (index) {
      case 1:
        formatArgs[2] = decodeString(445638000 - 1309, -445638000 - -21079, (int) key);
        break;
      case 2:
        formatArgs[2] = decodeString(445638000 - 1310, 445638000 - 21612, (int) key);
        break;
      case 3:
        formatArgs[2] = decodeString(445638000 - 1307, 445638000 + 5589, (int) key);
        break;
      default:
        formatArgs[2] = decodeString(445638000 - 1312, 445638000 - 14337, (int) key);
        break;
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  public static void setState(int n) {
    state = n;
  }

  public static int getState() {
    return state;
  }

  public static int getThreshold() {
    return NotificationHelper.getState() == 0 ? 20 : 0;
  }

  private static Throwable unwrapThrowable(Throwable throwable) {
    return throwable;
  }

  private static String decodeString(int slotSeed, int maskSeed, int key) {
    int slot = (slotSeed ^ key ^ 10560) & 65535;
    if (decodedStrings[slot] == null) {
      int shift;
      char[] chars = encodedStrings[slot].toCharArray();
      switch (chars[0] & 0xff) {
        case 0: {
          shift = 179;
          break;
        }
        case 1: {
          shift = 148;
          break;
        }
        case 2: {
          shift = 21;
          break;
        }
        case 3: {
          shift = 93;
          break;
        }
        case 4: {
          shift = 201;
          break;
        }
        case 5: {
          shift = 25;
          break;
        }
        case 6: {
          shift = 243;
          break;
        }
        case 7: {
          shift = 59;
          break;
        }
        case 8: {
          shift = 37;
          break;
        }
        case 9: {
          shift = 142;
          break;
        }
        case 10: {
          shift = 166;
          break;
        }
        case 11: {
          shift = 255;
          break;
        }
        case 12: {
          shift = 124;
          break;
        }
        case 13: {
          shift = 108;
          break;
        }
        case 14: {
          shift = 206;
          break;
        }
        case 15: {
          shift = 70;
          break;
        }
        case 16: {
          shift = 144;
          break;
        }
        case 17: {
          shift = 10;
          break;
        }
        case 18: {
          shift = 14;
          break;
        }
        case 19: {
          shift = 39;
          break;
        }
        case 20: {
          shift = 218;
          break;
        }
        case 21: {
          shift = 147;
          break;
        }
        case 22: {
          shift = 54;
          break;
        }
        case 23: {
          shift = 216;
          break;
        }
        case 24: {
          shift = 211;
          break;
        }
        case 25: {
          shift = 7;
          break;
        }
        case 26: {
          shift = 141;
          break;
        }
        case 27: {
          shift = 61;
          break;
        }
        case 28: {
          shift = 159;
          break;
        }
        case 29: {
          shift = 74;
          break;
        }
        case 30: {
          shift = 53;
          break;
        }
        case 31: {
          shift = 4;
          break;
        }
        case 32: {
          shift = 209;
          break;
        }
        case 33: {
          shift = 234;
          break;
        }
        case 34: {
          shift = 221;
          break;
        }
        case 35: {
          shift = 197;
          break;
        }
        case 36: {
          shift = 67;
          break;
        }
        case 37: {
          shift = 217;
          break;
        }
        case 38: {
          shift = 2;
          break;
        }
        case 39: {
          shift = 33;
          break;
        }
        case 40: {
          shift = 76;
          break;
        }
        case 41: {
          shift = 202;
          break;
        }
        case 42: {
          shift = 229;
          break;
        }
        case 43: {
          shift = 23;
          break;
        }
        case 44: {
          shift = 107;
          break;
        }
        case 45: {
          shift = 79;
          break;
        }
        case 46: {
          shift = 163;
          break;
        }
        case 47: {
          shift = 86;
          break;
        }
        case 48: {
          shift = 230;
          break;
        }
        case 49: {
          shift = 46;
          break;
        }
        case 50: {
          shift = 97;
          break;
        }
        case 51: {
          shift = 227;
          break;
        }
        case 52: {
          shift = 125;
          break;
        }
        case 53: {
          shift = 182;
          break;
        }
        case 54: {
          shift = 178;
          break;
        }
        case 55: {
          shift = 203;
          break;
        }
        case 56: {
          shift = 109;
          break;
        }
        case 57: {
          shift = 117;
          break;
        }
        case 58: {
          shift = 81;
          break;
        }
        case 59: {
          shift = 83;
          break;
        }
        case 60: {
          shift = 190;
          break;
        }
        case 61: {
          shift = 58;
          break;
        }
        case 62: {
          shift = 196;
          break;
        }
        case 63: {
          shift = 19;
          break;
        }
        case 64: {
          shift = 71;
          break;
        }
        case 65: {
          shift = 8;
          break;
        }
        case 66: {
          shift = 228;
          break;
        }
        case 67: {
          shift = 160;
          break;
        }
        case 68: {
          shift = 210;
          break;
        }
        case 69: {
          shift = 60;
          break;
        }
        case 70: {
          shift = 235;
          break;
        }
        case 71: {
          shift = 129;
          break;
        }
        case 72: {
          shift = 172;
          break;
        }
        case 73: {
          shift = 177;
          break;
        }
        case 74: {
          shift = 198;
          break;
        }
        case 75: {
          shift = 130;
          break;
        }
        case 76: {
          shift = 57;
          break;
        }
        case 77: {
          shift = 96;
          break;
        }
        case 78: {
          shift = 164;
          break;
        }
        case 79: {
          shift = 204;
          break;
        }
        case 80: {
          shift = 225;
          break;
        }
        case 81: {
          shift = 89;
          break;
        }
        case 82: {
          shift = 45;
          break;
        }
        case 83: {
          shift = 162;
          break;
        }
        case 84: {
          shift = 231;
          break;
        }
        case 85: {
          shift = 150;
          break;
        }
        case 86: {
          shift = 224;
          break;
        }
        case 87: {
          shift = 20;
          break;
        }
        case 88: {
          shift = 38;
          break;
        }
        case 89: {
          shift = 26;
          break;
        }
        case 90: {
          shift = 12;
          break;
        }
        case 91: {
          shift = 253;
          break;
        }
        case 92: {
          shift = 213;
          break;
        }
        case 93: {
          shift = 16;
          break;
        }
        case 94: {
          shift = 205;
          break;
        }
        case 95: {
          shift = 101;
          break;
        }
        case 96: {
          shift = 24;
          break;
        }
        case 97: {
          shift = 174;
          break;
        }
        case 98: {
          shift = 90;
          break;
        }
        case 99: {
          shift = 88;
          break;
        }
        case 100: {
          shift = 157;
          break;
        }
        case 101: {
          shift = 133;
          break;
        }
        case 102: {
          shift = 35;
          break;
        }
        case 103: {
          shift = 223;
          break;
        }
        case 104: {
          shift = 104;
          break;
        }
        case 105: {
          shift = 99;
          break;
        }
        case 106: {
          shift = 149;
          break;
        }
        case 107: {
          shift = 75;
          break;
        }
        case 108: {
          shift = 254;
          break;
        }
        case 109: {
          shift = 168;
          break;
        }
        case 110: {
          shift = 47;
          break;
        }
        case 111: {
          shift = 248;
          break;
        }
        case 112: {
          shift = 251;
          break;
        }
        case 113: {
          shift = 140;
          break;
        }
        case 114: {
          shift = 66;
          break;
        }
        case 115: {
          shift = 167;
          break;
        }
        case 116: {
          shift = 138;
          break;
        }
        case 117: {
          shift = 62;
          break;
        }
        case 118: {
          shift = 128;
          break;
        }
        case 119: {
          shift = 114;
          break;
        }
        case 120: {
          shift = 49;
          break;
        }
        case 121: {
          shift = 192;
          break;
        }
        case 122: {
          shift = 65;
          break;
        }
        case 123: {
          shift = 95;
          break;
        }
        case 124: {
          shift = 29;
          break;
        }
        case 125: {
          shift = 105;
          break;
        }
        case 126: {
          shift = 184;
          break;
        }
        case 127: {
          shift = 103;
          break;
        }
        case 128: {
          shift = 120;
          break;
        }
        case 129: {
          shift = 9;
          break;
        }
        case 130: {
          shift = 64;
          break;
        }
        case 131: {
          shift = 165;
          break;
        }
        case 132: {
          shift = 176;
          break;
        }
        case 133: {
          shift = 199;
          break;
        }
        case 134: {
          shift = 122;
          break;
        }
        case 135: {
          shift = 242;
          break;
        }
        case 136: {
          shift = 87;
          break;
        }
        case 137: {
          shift = 50;
          break;
        }
        case 138: {
          shift = 249;
          break;
        }
        case 139: {
          shift = 77;
          break;
        }
        case 140: {
          shift = 13;
          break;
        }
        case 141: {
          shift = 68;
          break;
        }
        case 142: {
          shift = 84;
          break;
        }
        case 143: {
          shift = 245;
          break;
        }
        case 144: {
          shift = 100;
          break;
        }
        case 145: {
          shift = 48;
          break;
        }
        case 146: {
          shift = 121;
          break;
        }
        case 147: {
          shift = 175;
          break;
        }
        case 148: {
          shift = 17;
          break;
        }
        case 149: {
          shift = 115;
          break;
        }
        case 150: {
          shift = 1;
          break;
        }
        case 151: {
          shift = 18;
          break;
        }
        case 152: {
          shift = 247;
          break;
        }
        case 153: {
          shift = 30;
          break;
        }
        case 154: {
          shift = 127;
          break;
        }
        case 155: {
          shift = 145;
          break;
        }
        case 156: {
          shift = 113;
          break;
        }
        case 157: {
          shift = 180;
          break;
        }
        case 158: {
          shift = 143;
          break;
        }
        case 159: {
          shift = 85;
          break;
        }
        case 160: {
          shift = 156;
          break;
        }
        case 161: {
          shift = 123;
          break;
        }
        case 162: {
          shift = 186;
          break;
        }
        case 163: {
          shift = 94;
          break;
        }
        case 164: {
          shift = 91;
          break;
        }
        case 165: {
          shift = 232;
          break;
        }
        case 166: {
          shift = 155;
          break;
        }
        case 167: {
          shift = 31;
          break;
        }
        case 168: {
          shift = 36;
          break;
        }
        case 169: {
          shift = 6;
          break;
        }
        case 170: {
          shift = 183;
          break;
        }
        case 171: {
          shift = 226;
          break;
        }
        case 172: {
          shift = 0;
          break;
        }
        case 173: {
          shift = 240;
          break;
        }
        case 174: {
          shift = 191;
          break;
        }
        case 175: {
          shift = 161;
          break;
        }
        case 176: {
          shift = 136;
          break;
        }
        case 177: {
          shift = 222;
          break;
        }
        case 178: {
          shift = 158;
          break;
        }
        case 179: {
          shift = 32;
          break;
        }
        case 180: {
          shift = 131;
          break;
        }
        case 181: {
          shift = 110;
          break;
        }
        case 182: {
          shift = 193;
          break;
        }
        case 183: {
          shift = 119;
          break;
        }
        case 184: {
          shift = 139;
          break;
        }
        case 185: {
          shift = 55;
          break;
        }
        case 186: {
          shift = 200;
          break;
        }
        case 187: {
          shift = 212;
          break;
        }
        case 188: {
          shift = 15;
          break;
        }
        case 189: {
          shift = 56;
          break;
        }
        case 190: {
          shift = 137;
          break;
        }
        case 191: {
          shift = 126;
          break;
        }
        case 192: {
          shift = 195;
          break;
        }
        case 193: {
          shift = 233;
          break;
        }
        case 194: {
          shift = 239;
          break;
        }
        case 195: {
          shift = 185;
          break;
        }
        case 196: {
          shift = 27;
          break;
        }
        case 197: {
          shift = 11;
          break;
        }
        case 198: {
          shift = 236;
          break;
        }
        case 199: {
          shift = 220;
          break;
        }
        case 200: {
          shift = 78;
          break;
        }
        case 201: {
          shift = 154;
          break;
        }
        case 202: {
          shift = 42;
          break;
        }
        case 203: {
          shift = 214;
          break;
        }
        case 204: {
          shift = 72;
          break;
        }
        case 205: {
          shift = 40;
          break;
        }
        case 206: {
          shift = 80;
          break;
        }
        case 207: {
          shift = 111;
          break;
        }
        case 208: {
          shift = 34;
          break;
        }
        case 209: {
          shift = 28;
          break;
        }
        case 210: {
          shift = 116;
          break;
        }
        case 211: {
          shift = 92;
          break;
        }
        case 212: {
          shift = 52;
          break;
        }
        case 213: {
          shift = 219;
          break;
        }
        case 214: {
          shift = 135;
          break;
        }
        case 215: {
          shift = 118;
          break;
        }
        case 216: {
          shift = 189;
          break;
        }
        case 217: {
          shift = 3;
          break;
        }
        case 218: {
          shift = 208;
          break;
        }
        case 219: {
          shift = 153;
          break;
        }
        case 220: {
          shift = 69;
          break;
        }
        case 221: {
          shift = 5;
          break;
        }
        case 222: {
          shift = 51;
          break;
        }
        case 223: {
          shift = 241;
          break;
        }
        case 224: {
          shift = 207;
          break;
        }
        case 225: {
          shift = 132;
          break;
        }
        case 226: {
          shift = 244;
          break;
        }
        case 227: {
          shift = 188;
          break;
        }
        case 228: {
          shift = 169;
          break;
        }
        case 229: {
          shift = 250;
          break;
        }
        case 230: {
          shift = 237;
          break;
        }
        case 231: {
          shift = 187;
          break;
        }
        case 232: {
          shift = 63;
          break;
        }
        case 233: {
          shift = 112;
          break;
        }
        case 234: {
          shift = 246;
          break;
        }
        case 235: {
          shift = 134;
          break;
        }
        case 236: {
          shift = 152;
          break;
        }
        case 237: {
          shift = 181;
          break;
        }
        case 238: {
          shift = 102;
          break;
        }
        case 239: {
          shift = 171;
          break;
        }
        case 240: {
          shift = 170;
          break;
        }
        case 241: {
          shift = 215;
          break;
        }
        case 242: {
          shift = 44;
          break;
        }
        case 243: {
          shift = 73;
          break;
        }
        case 244: {
          shift = 22;
          break;
        }
        case 245: {
          shift = 238;
          break;
        }
        case 246: {
          shift = 41;
          break;
        }
        case 247: {
          shift = 106;
          break;
        }
        case 248: {
          shift = 98;
          break;
        }
        case 249: {
          shift = 43;
          break;
        }
        case 250: {
          shift = 151;
          break;
        }
        case 251: {
          shift = 146;
          break;
        }
        case 252: {
          shift = 173;
          break;
        }
        case 253: {
          shift = 82;
          break;
        }
        case 254: {
          shift = 194;
          break;
        }
        default: {
          shift = 252;
          break;
        }
      }
      int seedMix = maskSeed ^ key;
      int evenMask = (seedMix & 255) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((seedMix & 65535) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate masks, each rolled on with the decoded character.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 255;
        } else {
          chars[position] = (char) (chars[position] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 255;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
