package com.intellij.ide.notification;

import com.intellij.BundleBase;
import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.account.session.DescriptionRequest;
import com.intellij.ide.account.EmptyMarker;
import com.intellij.ide.account.Envelope;
import com.intellij.ide.account.session.NameRequest;
import com.intellij.ide.account.session.ScheduledRequest;
import com.intellij.ide.account.SessionApi;
import com.intellij.ide.account.session.TitleRequest;
import com.intellij.jba.validation.SessionHandle;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.DateFormatUtil;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds display texts for session handles and actions. Every call into the target,
 * the handles and the message bundle is resolved through {@link ReflectionTable}
 * from the numeric ids together with the {@code key} arguments.
 */
public class RemoteCallProxy implements ComponentContext {
  @NotNull
  private final Context target;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  static {
    // Reads length-prefixed segments and unmasks each one with the pass key.
    String[] decoded = new String[34];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    char segmentLength = '\u0018';
    int offset = -1;
    int key = 14;
    boolean lastPass = false;
    while (true) {
      offset++;
      char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 12;
            break;
          case 1:
            mask = 63;
            break;
          case 2:
            mask = 31;
            break;
          case 3:
            mask = 32;
            break;
          case 4:
            mask = 7;
            break;
          case 5:
            mask = 9;
            break;
          default:
            mask = 1;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += segmentLength) < encodedLength) {
        segmentLength = encoded.charAt(offset);
        continue;
      }
      if (lastPass) {
        break;
      }
      lastPass = true;
      encoded = "";
      encodedLength = "".length();
      segmentLength = '\f';
      offset = -1;
      key = 89;
    }
    ENCODED_STRINGS = decoded;
    DECODED_STRINGS = new String[34];
  }

  public RemoteCallProxy(@NotNull Context target, byte keyHigh, long keyLow) {
    long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
    this.target = target;
  }

  @Override
  public @NlsSafe @NotNull String getActionText(@NotNull long key, @NotNull ActionHandler action) {
    try {
      Object result = action;
      if (key > 0L) {
        Object delegate = ReflectionTable.field(-4603631782673780814L, key).get(this);
        Object[] arguments = ReflectionTable.args(action);
        Method method = ReflectionTable.method(-4399543055027932059L, key);
        try {
          result = method.invoke(delegate, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (String) result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public @Nullable String getActionDescription(@NotNull long key, @NotNull ActionHandler action) {
    try {
      long actionKey = key ^ 0x1e1233bbbaeaL;
      Object delegate = ReflectionTable.field(2213131999204225304L, key).get(this);
      Object[] arguments = ReflectionTable.args(actionKey, action);
      Method method = ReflectionTable.method(2213805494113975584L, key);
      try {
        return (String) method.invoke(delegate, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public @Nullable String getStatusText(@NotNull long key, @NotNull SessionHandle handle) {
    try {
      long primaryKey = key ^ 0x6bf95856bea8L;
      long secondaryKey = key ^ 0x55c701d68112L;
      long messageKey = key ^ 0xc689ca2ca66L;
      long markerKey = key ^ 0x2d5cb671925bL;
      int markerKeyHigh = (int) (markerKey >>> 56);
      long markerKeyLow = markerKey << 8 >>> 8;
      int flag = NotificationHelper.getThreshold();
      int selection;
      Object[] arguments = ReflectionTable.args(primaryKey, handle);
      Method method = ReflectionTable.method(7948668595484655396L, key);
      try {
        selection = ((Boolean) method.invoke(this, arguments)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      checks:
      {
        matchedFirst:
        {
          int state = flag;
          if (key >= 0L) {
            if (state != 0) {
              if (selection != 0) {
                break matchedFirst;
              }
              arguments = ReflectionTable.args(secondaryKey, handle);
              method = ReflectionTable.method(7948582224501549093L, key);
              try {
                selection = ((Boolean) method.invoke(this, arguments)).booleanValue() ? 1 : 0;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (key <= 0L) {
              break checks;
            }
            state = flag;
          }
          if (state == 0) {
            break checks;
          }
          if (selection != 0) {
            break matchedFirst;
          }
          arguments = ReflectionTable.args((byte) markerKeyHigh, handle, markerKeyLow);
          method = ReflectionTable.method(7948827044192702821L, key);
          try {
            selection = ((Boolean) method.invoke(this, arguments)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          break checks;
        }
        arguments = ReflectionTable.args(decodeString(2144305200 + 1879, -2144305200 - 13420, (int) key),
          messageKey, new Object[0]);
        method = ReflectionTable.method(7830574133603844757L, key);
        try {
          return (String) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L) {
        if (selection == 0) {
          return null;
        }
        selection = 2144305200 + 1878;
      }
      arguments = ReflectionTable.args(decodeString(selection, -2144305200 - 21295, (int) key), messageKey,
        new Object[0]);
      method = ReflectionTable.method(7830574133603844757L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected boolean hasPrimaryState(@NotNull long key, @NotNull SessionHandle handle) {
    try {
      long stateKey = key ^ 0x3877c904f666L;
      Object[] arguments = ReflectionTable.args(stateKey);
      Method method = ReflectionTable.method(-3373387751282285759L, key);
      try {
        return (Boolean) method.invoke(handle, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected boolean hasSecondaryState(@NotNull long key, @NotNull SessionHandle handle) {
    try {
      long stateKey = key ^ 0x6d5de30ead67L;
      Object[] arguments = ReflectionTable.args(stateKey);
      Method method = ReflectionTable.method(-1254908275717881901L, key);
      try {
        return (Boolean) method.invoke(handle, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected boolean hasMarker(@NotNull byte keyHigh, @NotNull SessionHandle handle, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long envelopeKey = key ^ 0x1f43adb4cc9aL;
      long queryKey = key ^ 0x1992a6270769L;
      int flag = NotificationHelper.getThreshold();
      if (flag != 0 && !(handle instanceof SessionApi)) {
        return false;
      }
      SessionApi session = (SessionApi) handle;
      Boolean expected = Boolean.TRUE;
      Object[] arguments = ReflectionTable.args(envelopeKey);
      Method method = ReflectionTable.method(-73508205627117702L, key);
      Object envelope;
      try {
        envelope = method.invoke(session, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionTable.args(new EmptyMarker(), queryKey);
      method = ReflectionTable.method(-73549307324513368L, key);
      Object value;
      try {
        value = method.invoke(envelope, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(value);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public @NlsSafe @NotNull String getPresentableText(@NotNull long key, @NotNull SessionHandle handle) {
    try {
      long envelopeKey = key ^ 0x4f3e4c789719L;
      long queryKey = key ^ 0x49ef47eb5ceaL;
      long textKey = key ^ 0x5f3196bf797bL;
      long checkKey = key ^ 0x1a66b5a5ea1cL;
      long messageKey = key ^ 0x7149cb1f03beL;
      int flag = NotificationHelper.getState();
      String text;
      if (key >= 0L && flag == 0 && handle instanceof SessionApi) {
        SessionApi session = (SessionApi) handle;
        Object[] arguments = ReflectionTable.args(envelopeKey);
        Method method = ReflectionTable.method(-6523032154941115143L, key);
        Envelope envelope;
        try {
          envelope = (Envelope) method.invoke(session, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ReflectionTable.args(new NameRequest(), queryKey);
        method = ReflectionTable.method(-6522932761806890965L, key);
        Object name;
        try {
          name = method.invoke(envelope, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String nameText = String.valueOf(name);
        arguments = ReflectionTable.args(new TitleRequest(), queryKey);
        method = ReflectionTable.method(-6522932761806890965L, key);
        Object title;
        try {
          title = method.invoke(envelope, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String titleText = String.valueOf(title);
        String suffix;
        if (StringUtil.isEmpty(nameText)) {
          suffix = "";
        } else {
          suffix = decodeString(678549390 + 30415, 678549390 + 26396, (int) key) + nameText;
        }
        text = titleText + suffix;
      } else {
        Object value = handle;
        if (key >= 0L) {
          Object[] arguments = ReflectionTable.args(textKey);
          Method method = ReflectionTable.method(-6522701453914014194L, key);
          try {
            value = method.invoke(value, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        text = (String) value;
      }
      Object delegate = ReflectionTable.field(-6370393143668864967L, key).get(this);
      Object[] arguments = ReflectionTable.args(checkKey, handle);
      Method method = ReflectionTable.method(-6370283347156414964L, key);
      boolean matched;
      try {
        matched = ((Boolean) method.invoke(delegate, arguments)).booleanValue();
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String message;
      if (matched) {
        message = decodeString(678549390 + 30414, -678549390 + -(char) -32498, (int) key);
        if (key <= 0L) {
          return message;
        }
      } else {
        message = decodeString(678549390 + 30413, -678549390 - 12307, (int) key);
        if (key < 0L) {
          return message;
        }
      }
      if (flag != 0) {
        return message;
      }
      arguments = ReflectionTable.args(message, messageKey, new Object[]{text});
      method = ReflectionTable.method(-6524672909335852211L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public @NlsSafe @Nullable String getDateText(@NotNull byte keyHigh, @NotNull SessionHandle handle, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long firstDateKey = key ^ 0x10a7bf2f1479L;
      long secondDateKey = key ^ 0x361c87e4ee9fL;
      int secondDateKeyHigh = (int) (secondDateKey >>> 56);
      long secondDateKeyLow = secondDateKey << 8 >>> 8;
      long messageKey = key ^ 0x146f2d0473c6L;
      int flag = NotificationHelper.getState();
      Object[] arguments = ReflectionTable.args(firstDateKey, handle);
      Method method = ReflectionTable.method(-2887157557956450921L, key);
      Date firstDate;
      try {
        firstDate = (Date) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionTable.args(handle, (byte) secondDateKeyHigh, secondDateKeyLow);
      method = ReflectionTable.method(-2887168178751887484L, key);
      Date secondDate;
      try {
        secondDate = (Date) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = firstDate;
      int state = flag;
      if (keyLow > 0L) {
        if (state == 0) {
          if (value == null) {
            return null;
          }
          value = secondDate;
        }
        state = flag;
      }
      if (state == 0) {
        if (value == null) {
          return null;
        }
        value = new Date();
      }
      arguments = ReflectionTable.args(secondDate);
      method = ReflectionTable.method(-3098159821161150288L, key);
      try {
        value = method.invoke(value, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int selection = ((Boolean) value).booleanValue() ? 1 : 0;
      if (keyLow >= 0L) {
        if (selection != 0) {
          arguments = ReflectionTable.args(decodeString(-831901290 + -(char) -3212, -831901290 + -(char) -5295,
            (int) key), messageKey, new Object[]{DateFormatUtil.formatDate(firstDate)});
          method = ReflectionTable.method(-3095149799310656715L, key);
          try {
            return (String) method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        selection = -831901290 + -(char) -3211;
      }
      arguments = ReflectionTable.args(decodeString(selection, 831901290 + (char) -2756, (int) key), messageKey,
        new Object[]{DateFormatUtil.formatDate(secondDate)});
      method = ReflectionTable.method(-3095149799310656715L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  protected Date getHandleDate(@NotNull long key, @NotNull SessionHandle handle) {
    try {
      long dateKey = key ^ 0x42b4ae4347ebL;
      int dateKeyHigh = (int) (dateKey >>> 56);
      long dateKeyLow = dateKey << 8 >>> 8;
      Object[] arguments = ReflectionTable.args((byte) dateKeyHigh, dateKeyLow);
      Method method = ReflectionTable.method(-4504875032765322862L, key);
      try {
        return (Date) method.invoke(handle, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  protected Date getScheduledDate(@NotNull SessionHandle handle, byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long envelopeKey = key ^ 0x1c042d8709feL;
      long nameKey = key ^ 0x6d716645583bL;
      long requestKey = key ^ 0x3c4fe08dbb93L;
      long queryKey = key ^ 0x1ad52614c20dL;
      int flag = NotificationHelper.getState();
      Date date = null;
      if (flag == 0 && !(handle instanceof SessionApi)) {
        return date;
      }
      SessionApi session = (SessionApi) handle;
      Object[] arguments = ReflectionTable.args(envelopeKey);
      Method method = ReflectionTable.method(4296112895507769886L, key);
      Envelope envelope;
      try {
        envelope = (Envelope) method.invoke(session, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionTable.args(nameKey);
      method = ReflectionTable.method(4295610712255036933L, key);
      String name;
      try {
        name = (String) method.invoke(session, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionTable.args(new ScheduledRequest(requestKey, name), queryKey);
      method = ReflectionTable.method(4296064664158176972L, key);
      Object value;
      try {
        value = method.invoke(envelope, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      date = (Date) value;
      return date;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public @NlsSafe @Nullable String getHandleText(@NotNull SessionHandle handle, long key) {
    try {
      long textKey = key ^ 0x7503f3fc566cL;
      Object[] arguments = ReflectionTable.args(textKey);
      Method method = ReflectionTable.method(7172092832972465579L, key);
      try {
        return (String) method.invoke(handle, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public @NlsSafe @Nullable String getDescriptionText(@NotNull byte keyHigh, @NotNull SessionHandle handle, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long envelopeKey = key ^ 0x120299795aeaL;
      long queryKey = key ^ 0x14d392ea9119L;
      long messageKey = key ^ 0x2c751e1ece4dL;
      int flag = NotificationHelper.getState();
      String description = null;
      if (flag != 0 || handle instanceof SessionApi) {
        SessionApi session = (SessionApi) handle;
        Object[] arguments = ReflectionTable.args(envelopeKey);
        Method method = ReflectionTable.method(7533068536844482826L, key);
        Envelope envelope;
        try {
          envelope = (Envelope) method.invoke(session, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ReflectionTable.args(new DescriptionRequest(), queryKey);
        method = ReflectionTable.method(7533042278428825048L, key);
        Object value;
        try {
          value = method.invoke(envelope, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag == 0 && value == null) {
          description = null;
        } else {
          description = value.toString();
        }
        if (keyLow >= 0L && flag != 0) {
          description = null;
        }
      }
      String messageFormat = description;
      int size = flag;
      if (keyHigh >= 0) {
        if (size == 0) {
          if (messageFormat == null) {
            return null;
          }
          messageFormat = decodeString(-42728820 - 32481, -42728820 - 29431, (int) key);
        }
        size = 1;
      }
      Object[] params = new Object[size];
      params[0] = description;
      Object[] arguments = ReflectionTable.args(messageFormat, messageKey, params);
      Method method = ReflectionTable.method(7530275528590083774L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public @Nullable String getActionHint(@NotNull SessionHandle handle, @NotNull ActionHandler action, long key) {
    try {
      long checkKey = key ^ 0x1f3902a1b818L;
      long instanceKey = key ^ 0x2788122a6f79L;
      int instanceKeyHigh = (int) (instanceKey >>> 56);
      long instanceKeyLow = instanceKey << 8 >>> 8;
      long serviceKey = key ^ 0x5d2d7a02dbcaL;
      int serviceKeyHigh = (int) (serviceKey >>> 56);
      long serviceKeyLow = serviceKey << 8 >>> 8;
      long textKey = key ^ 0x7de496abd1a1L;
      int textKeyHigh = (int) (textKey >>> 56);
      long textKeyLow = textKey << 8 >>> 8;
      long messageKey = key ^ 0x46969fd5f36cL;
      Object value = action;
      if (key >= 0L) {
        Object[] arguments = ReflectionTable.args(checkKey, handle);
        Method method = ReflectionTable.method(6288506763869229359L, key);
        try {
          value = method.invoke(this, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean matched = (Boolean) value;
      if (matched) {
        Object[] arguments = ReflectionTable.args((byte) instanceKeyHigh, instanceKeyLow);
        Method method = ReflectionTable.method(6176349630866836887L, key);
        Object instance;
        try {
          instance = method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ReflectionTable.args((byte) serviceKeyHigh, serviceKeyLow);
        method = ReflectionTable.method(6176406320090424347L, key);
        Object service;
        try {
          service = method.invoke(instance, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ReflectionTable.args(action, (byte) textKeyHigh, textKeyLow, false);
        method = ReflectionTable.method(6176483740230755328L, key);
        String text;
        try {
          text = (String) method.invoke(service, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ReflectionTable.args(decodeString(2092532550 - (char) -15167, -2092532550 - -(char) -24975,
          (int) key), messageKey, new Object[]{BundleBase.replaceMnemonicAmpersand(text)});
        method = ReflectionTable.method(6170357351471053727L, key);
        try {
          return (String) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffea4f) & 0xffff;
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int shift = number(chars[0] & 0xff);
      int mixed = seed ^ key;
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
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  private static int number(int op1) {
    switch (op1) {
      case 0:
        return 94;
      case 1:
        return 88;
      case 2:
        return 24;
      case 3:
        return 13;
      case 4:
        return 197;
      case 5:
        return 206;
      case 6:
        return 17;
      case 7:
        return 28;
      case 8:
        return 40;
      case 9:
        return 164;
      case 10:
        return 162;
      case 11:
        return 59;
      case 12:
        return 97;
      case 13:
        return 15;
      case 14:
        return 251;
      case 15:
        return 39;
      case 16:
        return 63;
      case 17:
        return 178;
      case 18:
        return 169;
      case 19:
        return 156;
      case 20:
        return 133;
      case 21:
        return 161;
      case 22:
        return 16;
      case 23:
        return 227;
      case 24:
        return 185;
      case 25:
        return 80;
      case 26:
        return 186;
      case 27:
        return 72;
      case 28:
        return 1;
      case 29:
        return 123;
      case 30:
        return 103;
      case 31:
        return 23;
      case 32:
        return 96;
      case 33:
        return 192;
      case 34:
        return 146;
      case 35:
        return 205;
      case 36:
        return 27;
      case 37:
        return 200;
      case 38:
        return 82;
      case 39:
        return 212;
      case 40:
        return 155;
      case 41:
        return 179;
      case 42:
        return 151;
      case 43:
        return 242;
      case 44:
        return 150;
      case 45:
        return 111;
      case 46:
        return 76;
      case 47:
        return 210;
      case 48:
        return 226;
      case 49:
        return 74;
      case 50:
        return 118;
      case 51:
        return 12;
      case 52:
        return 250;
      case 53:
        return 144;
      case 54:
        return 51;
      case 55:
        return 30;
      case 56:
        return 86;
      case 57:
        return 67;
      case 58:
        return 136;
      case 59:
        return 253;
      case 60:
        return 153;
      case 61:
        return 92;
      case 62:
        return 175;
      case 63:
        return 237;
      case 64:
        return 218;
      case 65:
        return 215;
      case 66:
        return 140;
      case 67:
        return 71;
      case 68:
        return 66;
      case 69:
        return 231;
      case 70:
        return 53;
      case 71:
        return 18;
      case 72:
        return 170;
      case 73:
        return 158;
      case 74:
        return 194;
      case 75:
        return 139;
      case 76:
        return 55;
      case 77:
        return 85;
      case 78:
        return 114;
      case 79:
        return 138;
      case 80:
        return 93;
      case 81:
        return 7;
      case 82:
        return 54;
      case 83:
        return 214;
      case 84:
        return 100;
      case 85:
        return 22;
      case 86:
        return 29;
      case 87:
        return 25;
      case 88:
        return 42;
      case 89:
        return 219;
      case 90:
        return 113;
      case 91:
        return 189;
      case 92:
        return 202;
      case 93:
        return 174;
      case 94:
        return 47;
      case 95:
        return 81;
      case 96:
        return 183;
      case 97:
        return 246;
      case 98:
        return 148;
      case 99:
        return 160;
      case 100:
        return 132;
      case 101:
        return 64;
      case 102:
        return 201;
      case 103:
        return 213;
      case 104:
        return 11;
      case 105:
        return 252;
      case 106:
        return 128;
      case 107:
        return 117;
      case 108:
        return 177;
      case 109:
        return 238;
      case 110:
        return 102;
      case 111:
        return 108;
      case 112:
        return 137;
      case 113:
        return 10;
      case 114:
        return 228;
      case 115:
        return 99;
      case 116:
        return 109;
      case 117:
        return 77;
      case 118:
        return 135;
      case 119:
        return 87;
      case 120:
        return 224;
      case 121:
        return 187;
      case 122:
        return 176;
      case 123:
        return 152;
      case 124:
        return 235;
      case 125:
        return 68;
      case 126:
        return 165;
      case 127:
        return 247;
      case 128:
        return 167;
      case 129:
        return 195;
      case 130:
        return 78;
      case 131:
        return 143;
      case 132:
        return 216;
      case 133:
        return 243;
      case 134:
        return 115;
      case 135:
        return 5;
      case 136:
        return 34;
      case 137:
        return 110;
      case 138:
        return 52;
      case 139:
        return 35;
      case 140:
        return 6;
      case 141:
        return 193;
      case 142:
        return 191;
      case 143:
        return 107;
      case 144:
        return 145;
      case 145:
        return 70;
      case 146:
        return 204;
      case 147:
        return 101;
      case 148:
        return 134;
      case 149:
        return 4;
      case 150:
        return 49;
      case 151:
        return 244;
      case 152:
        return 33;
      case 153:
        return 60;
      case 154:
        return 129;
      case 155:
        return 199;
      case 156:
        return 233;
      case 157:
        return 73;
      case 158:
        return 141;
      case 159:
        return 184;
      case 160:
        return 245;
      case 161:
        return 119;
      case 162:
        return 83;
      case 163:
        return 89;
      case 164:
        return 0;
      case 165:
        return 112;
      case 166:
        return 181;
      case 167:
        return 43;
      case 168:
        return 211;
      case 169:
        return 90;
      case 170:
        return 56;
      case 171:
        return 222;
      case 172:
        return 41;
      case 173:
        return 124;
      case 174:
        return 254;
      case 175:
        return 225;
      case 176:
        return 240;
      case 177:
        return 8;
      case 178:
        return 37;
      case 179:
        return 131;
      case 180:
        return 104;
      case 181:
        return 122;
      case 182:
        return 50;
      case 183:
        return 19;
      case 184:
        return 196;
      case 185:
        return 249;
      case 186:
        return 173;
      case 187:
        return 32;
      case 188:
        return 61;
      case 189:
        return 166;
      case 190:
        return 220;
      case 191:
        return 106;
      case 192:
        return 255;
      case 193:
        return 221;
      case 194:
        return 58;
      case 195:
        return 9;
      case 196:
        return 14;
      case 197:
        return 248;
      case 198:
        return 198;
      case 199:
        return 234;
      case 200:
        return 31;
      case 201:
        return 172;
      case 202:
        return 69;
      case 203:
        return 116;
      case 204:
        return 190;
      case 205:
        return 180;
      case 206:
        return 120;
      case 207:
        return 65;
      case 208:
        return 62;
      case 209:
        return 171;
      case 210:
        return 217;
      case 211:
        return 48;
      case 212:
        return 38;
      case 213:
        return 91;
      case 214:
        return 20;
      case 215:
        return 121;
      case 216:
        return 45;
      case 217:
        return 127;
      case 218:
        return 57;
      case 219:
        return 229;
      case 220:
        return 95;
      case 221:
        return 2;
      case 222:
        return 188;
      case 223:
        return 230;
      case 224:
        return 168;
      case 225:
        return 208;
      case 226:
        return 26;
      case 227:
        return 130;
      case 228:
        return 105;
      case 229:
        return 236;
      case 230:
        return 147;
      case 231:
        return 207;
      case 232:
        return 203;
      case 233:
        return 98;
      case 234:
        return 75;
      case 235:
        return 239;
      case 236:
        return 79;
      case 237:
        return 142;
      case 238:
        return 149;
      case 239:
        return 159;
      case 240:
        return 36;
      case 241:
        return 126;
      case 242:
        return 125;
      case 243:
        return 232;
      case 244:
        return 84;
      case 245:
        return 46;
      case 246:
        return 3;
      case 247:
        return 154;
      case 248:
        return 21;
      case 249:
        return 209;
      case 250:
        return 163;
      case 251:
        return 241;
      case 252:
        return 223;
      case 253:
        return 182;
      case 254:
        return 157;
      default:
        return 44;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
