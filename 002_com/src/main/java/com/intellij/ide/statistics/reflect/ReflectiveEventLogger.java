package com.intellij.ide.statistics.reflect;

import com.intellij.ide.g.AccountSettings;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReflectiveEventLogger {
  private static final AtomicInteger ids = new AtomicInteger(0);

  private final long recorderId;
  private final int  systemBuild;
  private volatile EventContext context;
  private volatile EventSession session;

  // Decodes the encrypted string table that decodeString reads from.
  static {
    String[] decoded = new String[15];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int segmentLength = 42;
    setKeys(new int[1]);
    int key = 71;
    boolean lastBlock = false;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
      int j = 0;
      do {
        int salt;
        switch (j % 7) {
          case 0:
            salt = 90;
            break;
          case 1:
            salt = 119;
            break;
          case 2:
            salt = 21;
            break;
          case 3:
            salt = 68;
            break;
          case 4:
            salt = 103;
            break;
          case 5:
            salt = 105;
            break;
          default:
            salt = 73;
            break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ salt));
        j++;
      } while (j < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += segmentLength) < dataLength) {
        segmentLength = data.charAt(pos);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = 15;
      pos = -1;
      key = 22;
      lastBlock = true;
    }
    strings = decoded;
    internedStrings = new String[15];
  }

  ReflectiveEventLogger() {
    try {
      long key = 115648547363419L;
      Object[] recorderArgs = ReflectionTable.noArgs();
      Method recorderMethod = ReflectionTable.resolveMethod(-7237321395193902026L, key);
      long recorder;
      try {
        recorder = (Long) recorderMethod.invoke(null, recorderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      recorderId = recorder;
      Object buildOwner = ReflectionTable.resolveField(-7442691158609649786L, key).get(null);
      Object[] buildArgs = ReflectionTable.noArgs();
      Method buildMethod = ReflectionTable.resolveMethod(-7442621650630971256L, key);
      int build;
      try {
        build = (Integer) buildMethod.invoke(buildOwner, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      systemBuild = build;
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  private static void logVarargEvent(VarargEventId eventId, byte keyHigh, List values, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      Object[] args = ReflectionTable.args(key ^ 0x629b02069b6aL, (Runnable) () -> eventId.log(values));
      Method method = ReflectionTable.resolveMethod(-7418028576658331465L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  @NotNull
  private EventData buildEventData(long key) {
    try {
      long fieldSeed = key ^ 0x226ca390cf38L;
      try {
        EventData data = new EventData();
        Object[] buildArgs = ReflectionTable.args(ReflectionTable.resolveField(-7867022077693672927L, key).get(null),
          Integer.valueOf(ReflectionTable.resolveField(-7867441113627749183L, key).getInt(this)), fieldSeed);
        Method addBuild = ReflectionTable.resolveMethod(-7866150863645204565L, key);
        Object withBuild;
        try {
          withBuild = addBuild.invoke(data, buildArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField durationField = (EventField) ReflectionTable.resolveField(-7866983764765481373L, key).get(null);
        Object[] clockArgs = ReflectionTable.noArgs();
        Method clockMethod = ReflectionTable.resolveMethod(-7932094976305068462L, key);
        long now;
        try {
          now = (Long) clockMethod.invoke(null, clockArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] durationArgs = ReflectionTable.args(durationField,
          Long.valueOf(now - ReflectionTable.resolveField(-7867411923007525502L, key).getLong(this)), fieldSeed);
        Method addDuration = ReflectionTable.resolveMethod(-7866150863645204565L, key);
        EventData result;
        try {
          result = (EventData) addDuration.invoke(withBuild, durationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && result == null) {
          Object[] errorArgs = ReflectionTable.args(0);
          Method errorMethod = ReflectionTable.resolveMethod(-7867342805231742096L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logRecord(long key) {
    try {
      long recordSeed = key ^ 0x3aae91076bc4L;
      Object[] args = ReflectionTable.args((byte) (int) (recordSeed >>> 56), recordSeed << 8 >>> 8);
      Method method = ReflectionTable.resolveMethod(7044979743925402056L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logBooleanFlags(long key, boolean first, boolean second, boolean third) {
    try {
      long builderSeed = key ^ 0x33688e7cea2eL;
      long fieldSeed = key ^ 0x11042dec2516L;
      long listSeed = key ^ 0x38e973d9a8e1L;
      long logSeed = key ^ 0x20c598a2e143L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(8717291315608517851L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionTable.args(ReflectionTable.resolveField(8718930161091821451L, key).get(null),
        Boolean.valueOf(first), fieldSeed);
      Method addFirst = ReflectionTable.resolveMethod(8717810130113492357L, key);
      Object withFirst;
      try {
        withFirst = addFirst.invoke(builder, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionTable.args(ReflectionTable.resolveField(8718443868711639439L, key).get(null),
        Boolean.valueOf(second), fieldSeed);
      Method addSecond = ReflectionTable.resolveMethod(8717810130113492357L, key);
      Object withSecond;
      try {
        withSecond = addSecond.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionTable.args(ReflectionTable.resolveField(8718546147518279503L, key).get(null),
        Boolean.valueOf(third), fieldSeed);
      Method addThird = ReflectionTable.resolveMethod(8717810130113492357L, key);
      Object withThird;
      try {
        withThird = addThird.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(8717399687444231262L, key);
      List values;
      try {
        values = (List) listMethod.invoke(withThird, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(ReflectionTable.resolveField(8718585895623211507L, key).get(null),
        (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(8717471779085902568L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logFlagged(boolean first, long key, boolean second) {
    try {
      long builderSeed = key ^ 0x7150c01d601L;
      long fieldSeed = key ^ 0x2579af911939L;
      long listSeed = key ^ 0xc94f1a494ceL;
      long logSeed = key ^ 0x14b81adfdd6cL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(4959939002440106228L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionTable.args(ReflectionTable.resolveField(4957346132364449074L, key).get(null),
        Boolean.valueOf(first), fieldSeed);
      Method addFirst = ReflectionTable.resolveMethod(4959824807560104362L, key);
      Object withFirst;
      try {
        withFirst = addFirst.invoke(builder, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionTable.args(ReflectionTable.resolveField(4957450000999768479L, key).get(null),
        Boolean.valueOf(second), fieldSeed);
      Method addSecond = ReflectionTable.resolveMethod(4959824807560104362L, key);
      Object withSecond;
      try {
        withSecond = addSecond.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(4959968050532829297L, key);
      List values;
      try {
        values = (List) listMethod.invoke(withSecond, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(ReflectionTable.resolveField(4957486260479682416L, key).get(null),
        (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(4960039996138806983L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logCounterState(long key) {
    try {
      long builderSeed = key ^ 0x5edfaa434920L;
      long listSeed = key ^ 0x555e57e60befL;
      long logSeed = key ^ 0x4d72bc9d424dL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(-2600465050621702971L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-2597336784022085675L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-2597449560053164208L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-2597235776230538778L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logByteState(byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long builderSeed = key ^ 0x65963a48d79eL;
      long listSeed = key ^ 0x6e17c7ed9551L;
      long logSeed = key ^ 0x763b2c96dcf3L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(4996480824271365108L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(4992905105226678635L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(4992867091154651630L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(4993076485521432408L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logState(long key) {
    try {
      long builderSeed = key ^ 0x6e50942e1a8cL;
      long listSeed = key ^ 0x65d1698b5843L;
      long logSeed = key ^ 0x7dfd82f011e1L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(-8627257048619619963L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-8622045296712250247L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-8622086596157242116L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-8621873904740560310L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logSnapshot(long key) {
    try {
      long builderSeed = key ^ 0x7815ee9d05c1L;
      long listSeed = key ^ 0x73941338470eL;
      long logSeed = key ^ 0x6bb8f8430eacL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(-7563626006167577032L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-7560064662535892172L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-7560092791194838095L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-7559884507239052025L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void notifyFlags(boolean first, long key, boolean second) {
    try {
      Object[] args = ReflectionTable.args(key ^ 0x5476bc20822cL, first, second, null);
      Method method = ReflectionTable.resolveMethod(4136409618042444863L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logSetState(long key, boolean first, @Nullable boolean second, @Nullable Set flags) {
    try {
      long builderSeed = key ^ 0x4401ba67298cL;
      long fieldSeed = key ^ 0x666d19f7e6b4L;
      long listSeed = key ^ 0x4f8047c26b43L;
      long logSeed = key ^ 0x57acacb922e1L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      String settingsValue = EventLogSettings.getValue();
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-4947066567659962503L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionTable.args(ReflectionTable.resolveField(-4946639544460112433L, key).get(null),
        Boolean.valueOf(first), fieldSeed);
      Method addFirst = ReflectionTable.resolveMethod(-4946758377680357849L, key);
      Object withFirst;
      try {
        withFirst = addFirst.invoke(builder, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionTable.args(ReflectionTable.resolveField(-4946374432725573042L, key).get(null),
        Boolean.valueOf(second), fieldSeed);
      Method addSecond = ReflectionTable.resolveMethod(-4946758377680357849L, key);
      EventData data;
      try {
        data = (EventData) addSecond.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId;
      try {
        if (settingsValue == null) {
          return;
        }
        eventId = flags;
        if (key > 0L) {
          if (flags != null) {
            Object firstFlagField = ReflectionTable.resolveField(-4946466037861424934L, key).get(null);
            Object[] firstContainsArgs = ReflectionTable.args(ReflectionTable.resolveField(-4947048703602044012L, key).get(null));
            Method firstContains = ReflectionTable.resolveMethod(-4920472381764145188L, key);
            boolean hasFirst;
            try {
              hasFirst = (Boolean) firstContains.invoke(flags, firstContainsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] firstFlagArgs = ReflectionTable.args(firstFlagField, Boolean.valueOf(hasFirst), fieldSeed);
            Method addFirstFlag = ReflectionTable.resolveMethod(-4946758377680357849L, key);
            try {
              addFirstFlag.invoke(data, firstFlagArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object secondFlagField = ReflectionTable.resolveField(-4946800470786585741L, key).get(null);
            Object[] secondContainsArgs = ReflectionTable.args(ReflectionTable.resolveField(-4945149234736635461L, key).get(null));
            Method secondContains = ReflectionTable.resolveMethod(-4920472381764145188L, key);
            boolean hasSecond;
            try {
              hasSecond = (Boolean) secondContains.invoke(flags, secondContainsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] secondFlagArgs = ReflectionTable.args(secondFlagField, Boolean.valueOf(hasSecond), fieldSeed);
            Method addSecondFlag = ReflectionTable.resolveMethod(-4946758377680357849L, key);
            try {
              addSecondFlag.invoke(data, secondFlagArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object thirdFlagField = ReflectionTable.resolveField(-4946905492095391054L, key).get(null);
            Object[] thirdContainsArgs = ReflectionTable.args(ReflectionTable.resolveField(-4945204784719496129L, key).get(null));
            Method thirdContains = ReflectionTable.resolveMethod(-4920472381764145188L, key);
            boolean hasThird;
            try {
              hasThird = (Boolean) thirdContains.invoke(flags, thirdContainsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] thirdFlagArgs = ReflectionTable.args(thirdFlagField, Boolean.valueOf(hasThird), fieldSeed);
            Method addThirdFlag = ReflectionTable.resolveMethod(-4946758377680357849L, key);
            try {
              addThirdFlag.invoke(data, thirdFlagArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object fourthFlagField = ReflectionTable.resolveField(-4946649800136316585L, key).get(null);
            Object[] fourthContainsArgs = ReflectionTable.args(ReflectionTable.resolveField(-4944991486654219742L, key).get(null));
            Method fourthContains = ReflectionTable.resolveMethod(-4920472381764145188L, key);
            boolean hasFourth;
            try {
              hasFourth = (Boolean) fourthContains.invoke(flags, fourthContainsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] fourthFlagArgs = ReflectionTable.args(fourthFlagField, Boolean.valueOf(hasFourth), fieldSeed);
            Method addFourthFlag = ReflectionTable.resolveMethod(-4946758377680357849L, key);
            try {
              addFourthFlag.invoke(data, fourthFlagArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          eventId = ReflectionTable.resolveField(-4945077808040429578L, key).get(null);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-4947173692050425860L, key);
      Object values;
      try {
        values = listMethod.invoke(data, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-4946965543225417398L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logByteFlag(boolean flag, byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long builderSeed = key ^ 0x159da148a343L;
      long fieldSeed = key ^ 0x37f102d86c7bL;
      long listSeed = key ^ 0x1e1c5cede18cL;
      long logSeed = key ^ 0x630b796a82eL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(3573373992779986358L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionTable.args(ReflectionTable.resolveField(3572192591378478822L, key).get(null),
        Boolean.valueOf(flag), fieldSeed);
      Method addFlag = ReflectionTable.resolveMethod(3573259867819031784L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(3573406335338986803L, key);
      List values;
      try {
        values = (List) listMethod.invoke(withFlag, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(ReflectionTable.resolveField(3572427449869375585L, key).get(null),
        (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(3573474983359032197L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logWithEventSource(@NotNull long key, @NotNull @Nullable EventRecipient recipient, @Nullable EventSource source) {
    try {
      long builderSeed = key ^ 0x549b9c768b3cL;
      long fieldSeed = key ^ 0x76f73fe64404L;
      long listSeed = key ^ 0x5f1a61d3c9f3L;
      long logSeed = key ^ 0x47368aa88051L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      try {
        if (recipient == null) {
          Object[] errorArgs = ReflectionTable.args(1);
          Method errorMethod = ReflectionTable.resolveMethod(1868362714202069068L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object eventId = ReflectionTable.resolveField(1869418320497976106L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(1866862652462669257L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recipientArgs = ReflectionTable.args(ReflectionTable.resolveField(1869974628994329973L, key).get(null),
        recipient, fieldSeed);
      Method addRecipient = ReflectionTable.resolveMethod(1867170772581946519L, key);
      Object withRecipient;
      try {
        withRecipient = addRecipient.invoke(builder, recipientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionTable.args(ReflectionTable.resolveField(1869819417733248640L, key).get(null),
        source, fieldSeed);
      Method addSource = ReflectionTable.resolveMethod(1867170772581946519L, key);
      Object withSource;
      try {
        withSource = addSource.invoke(withRecipient, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(1866754308301428044L, key);
      Object values;
      try {
        values = listMethod.invoke(withSource, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(1866963692866896890L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logWithRecipient(@NotNull byte keyHigh, @NotNull EventRecipient recipient, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long builderSeed = key ^ 0x5dea308b0374L;
      long fieldSeed = key ^ 0x7f86931bcc4cL;
      long listSeed = key ^ 0x566bcd2e41bbL;
      long logSeed = key ^ 0x4e4726550819L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      try {
        if (recipient == null) {
          Object[] errorArgs = ReflectionTable.args(2);
          Method errorMethod = ReflectionTable.resolveMethod(-7951729059146969084L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object eventId = ReflectionTable.resolveField(-7946468061550928462L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-7953246160493832831L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recipientArgs = ReflectionTable.args(ReflectionTable.resolveField(-7945627968690281155L, key).get(null),
        recipient, fieldSeed);
      Method addRecipient = ReflectionTable.resolveMethod(-7952920859306320673L, key);
      Object withRecipient;
      try {
        withRecipient = addRecipient.invoke(builder, recipientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-7953354371234718460L, key);
      Object values;
      try {
        values = listMethod.invoke(withRecipient, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-7953144839722267726L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logWithRecipientSource(@NotNull EventRecipient recipient, @Nullable long key, @Nullable EventSource source) {
    try {
      long builderSeed = key ^ 0x59cf4de573aeL;
      long fieldSeed = key ^ 0x7ba3ee75bc96L;
      long listSeed = key ^ 0x524eb0403161L;
      long logSeed = key ^ 0x4a625b3b78c3L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      try {
        if (recipient == null) {
          Object[] errorArgs = ReflectionTable.args(3);
          Method errorMethod = ReflectionTable.resolveMethod(-2197813064730238754L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object eventId = ReflectionTable.resolveField(-2206170623091484832L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-2199338934878018213L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recipientArgs = ReflectionTable.args(ReflectionTable.resolveField(-2206357751110511129L, key).get(null),
        recipient, fieldSeed);
      Method addRecipient = ReflectionTable.resolveMethod(-2199013668728935419L, key);
      Object withRecipient;
      try {
        withRecipient = addRecipient.invoke(builder, recipientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionTable.args(ReflectionTable.resolveField(-2206513616817107438L, key).get(null),
        source, fieldSeed);
      Method addSource = ReflectionTable.resolveMethod(-2199013668728935419L, key);
      Object withSource;
      try {
        withSource = addSource.invoke(withRecipient, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-2199438372920922658L, key);
      Object values;
      try {
        values = listMethod.invoke(withSource, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-2199229127956759704L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logFusEvent(@Nullable byte keyHigh, @Nullable FusInputEvent event, @Nullable @NotNull EventSource source, long keyLow,
                          @NotNull EventRecipient recipient) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long builderSeed = key ^ 0x5d5032eda46eL;
      long fieldSeed = key ^ 0x7f3c917d6b56L;
      long listSeed = key ^ 0x56d1cf48e6a1L;
      long logSeed = key ^ 0x4efd2433af03L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      try {
        if (recipient == null) {
          Object[] errorArgs = ReflectionTable.args(4);
          Method errorMethod = ReflectionTable.resolveMethod(3945091937098430238L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object eventId = ReflectionTable.resolveField(3936874973871241093L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(3943574904550470299L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ReflectionTable.args(ReflectionTable.resolveField(3936973722283496602L, key).get(null),
        event, fieldSeed);
      Method addEvent = ReflectionTable.resolveMethod(3943899999504841669L, key);
      Object withEvent;
      try {
        withEvent = addEvent.invoke(builder, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionTable.args(ReflectionTable.resolveField(3936400135101422034L, key).get(null),
        source, fieldSeed);
      Method addSource = ReflectionTable.resolveMethod(3943899999504841669L, key);
      Object withSource;
      try {
        withSource = addSource.invoke(withEvent, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recipientArgs = ReflectionTable.args(ReflectionTable.resolveField(3936557084751430183L, key).get(null),
        recipient, fieldSeed);
      Method addRecipient = ReflectionTable.resolveMethod(3943899999504841669L, key);
      Object withRecipient;
      try {
        withRecipient = addRecipient.invoke(withSource, recipientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(3943467638694853150L, key);
      Object values;
      try {
        values = listMethod.invoke(withRecipient, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(3943675933264260264L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void flushSession(byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long flushSeed = key ^ 0x7587310af218L;
      String settingsValue = EventLogSettings.getValue();
      EventContext current;
      try {
        current = (EventContext) ReflectionTable.resolveField(984906548128100529L, key).get(this);
        if (settingsValue != null) {
          if (current == null) {
            return;
          }
          current = (EventContext) ReflectionTable.resolveField(984906548128100529L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object[] flushArgs = ReflectionTable.args(flushSeed);
      Method flushMethod = ReflectionTable.resolveMethod(984016160810201541L, key);
      try {
        flushMethod.invoke(current, flushArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logFullEvent(@NotNull EventRecipient recipient, @Nullable EventSource source, @Nullable byte keyHigh, @Nullable String detail, long keyLow,
                           @Nullable FusInputEvent event) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long contextSeed = key ^ 0x573d87aba05eL;
      long builderSeed = key ^ 0x6339397cd1f7L;
      long fieldSeed = key ^ 0x41559aec1ecfL;
      long listSeed = key ^ 0x68b8c4d99338L;
      long logSeed = key ^ 0x70942fa2da9aL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      EventLogSettings.getValue();
      try {
        if (recipient == null) {
          Object[] errorArgs = ReflectionTable.args(5);
          Method errorMethod = ReflectionTable.resolveMethod(4838825741675332231L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      EventContext created = new EventContext(this, recipient, source, detail, contextSeed, event);
      ReflectionTable.resolveField(4844777827175169574L, key).set(this, created);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(4837809459582551810L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionTable.args(ReflectionTable.resolveField(4844141984322186315L, key).get(null),
        source, fieldSeed);
      Method addSource = ReflectionTable.resolveMethod(4837624999700811356L, key);
      Object withSource;
      try {
        withSource = addSource.invoke(builder, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs = ReflectionTable.args(ReflectionTable.resolveField(4844881101441987828L, key).get(null),
        detail, fieldSeed);
      Method addDetail = ReflectionTable.resolveMethod(4837624999700811356L, key);
      Object withDetail;
      try {
        withDetail = addDetail.invoke(withSource, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ReflectionTable.args(ReflectionTable.resolveField(4844693237405851907L, key).get(null),
        event, fieldSeed);
      Method addEvent = ReflectionTable.resolveMethod(4837624999700811356L, key);
      Object withEvent;
      try {
        withEvent = addEvent.invoke(withDetail, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recipientArgs = ReflectionTable.args(ReflectionTable.resolveField(4843704579218044862L, key).get(null),
        recipient, fieldSeed);
      Method addRecipient = ReflectionTable.resolveMethod(4837624999700811356L, key);
      Object withRecipient;
      try {
        withRecipient = addRecipient.invoke(withEvent, recipientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(4837776968805437319L, key);
      List values;
      try {
        values = (List) listMethod.invoke(withRecipient, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] logArgs = ReflectionTable.args(ReflectionTable.resolveField(4845026585026076627L, key).get(null),
          (byte) logKeyHigh, values, logKeyLow);
        Method logMethod = ReflectionTable.resolveMethod(4837989927992449329L, key);
        try {
          logMethod.invoke(null, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyLow >= 0L && AccountSettings.getAccount() != null) {
          EventLogSettings.setValue("");
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void clearSession(boolean flag, long key) {
    try {
      long closeSeed = key ^ 0x571ddd64031fL;
      String settingsValue = EventLogSettings.getValue();
      try {
        if (settingsValue != null && (EventContext) ReflectionTable.resolveField(-6420873281016488962L, key).get(this) != null) {
          Object current = ReflectionTable.resolveField(-6420873281016488962L, key).get(this);
          Object[] closeArgs = ReflectionTable.args(flag, closeSeed);
          Method closeMethod = ReflectionTable.resolveMethod(-6419652119622374090L, key);
          try {
            closeMethod.invoke(current, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      ReflectionTable.resolveField(-6420873281016488962L, key).set(this, null);
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void flushGroup(byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long flushSeed = key ^ 0x3958e7e00ce1L;
      String settingsValue = EventLogSettings.getValue();
      EventSession current;
      try {
        current = (EventSession) ReflectionTable.resolveField(7597301078319765348L, key).get(this);
        if (settingsValue != null) {
          if (current == null) {
            return;
          }
          current = (EventSession) ReflectionTable.resolveField(7597301078319765348L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object[] flushArgs = ReflectionTable.args(flushSeed);
      Method flushMethod = ReflectionTable.resolveMethod(7597419083745252382L, key);
      try {
        flushMethod.invoke(current, flushArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void setSessionFlag(boolean flag, long key) {
    try {
      long flagSeed = key ^ 0x4a06d39a213dL;
      String settingsValue = EventLogSettings.getValue();
      EventSession current;
      try {
        current = (EventSession) ReflectionTable.resolveField(7232054511795051094L, key).get(this);
        if (settingsValue != null) {
          if (current == null) {
            return;
          }
          current = (EventSession) ReflectionTable.resolveField(7232054511795051094L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object[] flagArgs = ReflectionTable.args(flagSeed, flag);
      Method flagMethod = ReflectionTable.resolveMethod(7232195297359730634L, key);
      try {
        flagMethod.invoke(current, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void closeGroup(byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long closeSeed = key ^ 0x3d3477d8aea4L;
      String settingsValue = EventLogSettings.getValue();
      EventSession current;
      try {
        current = (EventSession) ReflectionTable.resolveField(-172505756533619824L, key).get(this);
        if (settingsValue != null) {
          if (current == null) {
            return;
          }
          current = (EventSession) ReflectionTable.resolveField(-172505756533619824L, key).get(this);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object[] closeArgs = ReflectionTable.args(closeSeed);
      Method closeMethod = ReflectionTable.resolveMethod(-172269571936500501L, key);
      try {
        closeMethod.invoke(current, closeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void createGroup(long key) {
    try {
      long sessionSeed = key ^ 0x4885e7082819L;
      EventSession created = new EventSession((byte) (int) (sessionSeed >>> 56), this, sessionSeed << 8 >>> 8);
      ReflectionTable.resolveField(-3413878031308837228L, key).set(this, created);
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void clearGroup(long key, boolean flag) {
    try {
      long closeSeed = key ^ 0x6101b323cad1L;
      String settingsValue = EventLogSettings.getValue();
      try {
        if (settingsValue != null && (EventSession) ReflectionTable.resolveField(-5392957971658126557L, key).get(this) != null) {
          Object current = ReflectionTable.resolveField(-5392957971658126557L, key).get(this);
          Object[] closeArgs = ReflectionTable.args(closeSeed, flag);
          Method closeMethod = ReflectionTable.resolveMethod(-5392126775783998440L, key);
          try {
            closeMethod.invoke(current, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      ReflectionTable.resolveField(-5392957971658126557L, key).set(this, null);
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logPayloadAction(boolean flag, @NotNull EventRecipient recipient, @NotNull EventPayload payload, @Nullable ActionEvent2 action,
                               long key) {
    try {
      long builderSeed = key ^ 0x7f6a7b2c63a3L;
      long fieldSeed = key ^ 0x5d06d8bcac9bL;
      long listSeed = key ^ 0x74eb8689216cL;
      long logSeed = key ^ 0x6cc76df268ceL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      try {
        if (recipient == null) {
          Object[] errorArgs = ReflectionTable.args(6);
          Method errorMethod = ReflectionTable.resolveMethod(-1048518422930673453L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object eventId;
      try {
        eventId = payload;
        if (key >= 0L) {
          if (eventId == null) {
            Object[] errorArgs = ReflectionTable.args(7);
            Method errorMethod = ReflectionTable.resolveMethod(-1048518422930673453L, key);
            try {
              errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          eventId = ReflectionTable.resolveField(-1050284777459119000L, key).get(null);
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-1047291142898322090L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionTable.args(ReflectionTable.resolveField(-1048616559188003322L, key).get(null),
        Boolean.valueOf(flag), fieldSeed);
      Method addFlag = ReflectionTable.resolveMethod(-1047458422969598968L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recipientArgs = ReflectionTable.args(ReflectionTable.resolveField(-1050367900698163734L, key).get(null),
        recipient, fieldSeed);
      Method addRecipient = ReflectionTable.resolveMethod(-1047458422969598968L, key);
      Object withRecipient;
      try {
        withRecipient = addRecipient.invoke(withFlag, recipientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionTable.args(ReflectionTable.resolveField(-1050395694395797283L, key).get(null),
        payload, fieldSeed);
      Method addPayload = ReflectionTable.resolveMethod(-1047458422969598968L, key);
      Object withPayload;
      try {
        withPayload = addPayload.invoke(withRecipient, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] actionArgs = ReflectionTable.args(ReflectionTable.resolveField(-1050244173604091211L, key).get(null),
        action, fieldSeed);
      Method addAction = ReflectionTable.resolveMethod(-1047458422969598968L, key);
      Object withAction;
      try {
        withAction = addAction.invoke(withPayload, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-1047332281583764013L, key);
      Object values;
      try {
        values = listMethod.invoke(withAction, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-1047119453399487643L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logRecipientFlag(boolean flag, @NotNull EventRecipient recipient, byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long builderSeed = key ^ 0x54c005d9b15L;
      long fieldSeed = key ^ 0x2720a3cd542dL;
      long listSeed = key ^ 0xecdfdf8d9daL;
      long logSeed = key ^ 0x16e116839078L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      try {
        if (recipient == null) {
          Object[] errorArgs = ReflectionTable.args(8);
          Method errorMethod = ReflectionTable.resolveMethod(703845955324233829L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object eventId = ReflectionTable.resolveField(710178730588064931L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(702909431541665248L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionTable.args(ReflectionTable.resolveField(703945749421903536L, key).get(null),
        Boolean.valueOf(flag), fieldSeed);
      Method addFlag = ReflectionTable.resolveMethod(702794893190628542L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recipientArgs = ReflectionTable.args(ReflectionTable.resolveField(709930279285308764L, key).get(null),
        recipient, fieldSeed);
      Method addRecipient = ReflectionTable.resolveMethod(702794893190628542L, key);
      Object withRecipient;
      try {
        withRecipient = addRecipient.invoke(withFlag, recipientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(702943006790485349L, key);
      Object values;
      try {
        values = listMethod.invoke(withRecipient, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(703010425373529043L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logPayloadFlag(boolean flag, EventPayload payload, byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long builderSeed = key ^ 0x54e1418b1842L;
      long fieldSeed = key ^ 0x768de21bd77aL;
      long listSeed = key ^ 0x5f60bc2e5a8dL;
      long logSeed = key ^ 0x474c5755132fL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-8460454135055610185L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionTable.args(ReflectionTable.resolveField(-8461213388416561689L, key).get(null),
        Boolean.valueOf(flag), fieldSeed);
      Method addFlag = ReflectionTable.resolveMethod(-8460146495310493719L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionTable.args(ReflectionTable.resolveField(-8463084874568881348L, key).get(null),
        payload, fieldSeed);
      Method addPayload = ReflectionTable.resolveMethod(-8460146495310493719L, key);
      EventData data;
      try {
        data = (EventData) addPayload.invoke(withFlag, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ReflectionTable.resolveField(-8463364454606428907L, key).get(null);
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-8460562351735634382L, key);
      Object values;
      try {
        values = listMethod.invoke(data, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-8460352832034336636L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logPayloadSource(byte keyHigh, boolean flag, @Nullable EventPayload payload, long keyLow, @Nullable EventSource source) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long builderSeed = key ^ 0x561e58a75c25L;
      long fieldSeed = key ^ 0x7472fb37931dL;
      long listSeed = key ^ 0x5d9fa5021eeaL;
      long logSeed = key ^ 0x45b34e795748L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-3534921958134461744L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionTable.args(ReflectionTable.resolveField(-3533995574509794944L, key).get(null),
        Boolean.valueOf(flag), fieldSeed);
      Method addFlag = ReflectionTable.resolveMethod(-3535176822202514546L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionTable.args(ReflectionTable.resolveField(-3536988331160408229L, key).get(null),
        payload, fieldSeed);
      Method addPayload = ReflectionTable.resolveMethod(-3535176822202514546L, key);
      Object withPayload;
      try {
        withPayload = addPayload.invoke(withFlag, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionTable.args(ReflectionTable.resolveField(-3536473188381761127L, key).get(null),
        source, fieldSeed);
      Method addSource = ReflectionTable.resolveMethod(-3535176822202514546L, key);
      EventData data;
      try {
        data = (EventData) addSource.invoke(withPayload, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ReflectionTable.resolveField(-3536591270687656239L, key).get(null);
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-3535033637329354155L, key);
      Object values;
      try {
        values = listMethod.invoke(data, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-3534820947675327261L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logCounter(long key) {
    try {
      long builderSeed = key ^ 0x729d43cb780L;
      long listSeed = key ^ 0xca82999f54fL;
      long logSeed = key ^ 0x1484c2e2bcedL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(2686457911751005126L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(2689843058781004149L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(2689872276256893424L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(2689944356884332358L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logWithSource(@Nullable long key, @Nullable EventSource source) {
    try {
      long builderSeed = key ^ 0x64a6930624fcL;
      long fieldSeed = key ^ 0x46ca3096ebc4L;
      long listSeed = key ^ 0x6f276ea36633L;
      long logSeed = key ^ 0x770b85d82f91L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(-5316628689380360496L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-5320900095488839159L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionTable.args(ReflectionTable.resolveField(-5317943124047259328L, key).get(null),
        source, fieldSeed);
      Method addSource = ReflectionTable.resolveMethod(-5320521572190143657L, key);
      Object withSource;
      try {
        withSource = addSource.invoke(builder, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-5320937976173413748L, key);
      Object values;
      try {
        values = listMethod.invoke(withSource, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-5320728445719499718L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logStep(long key) {
    try {
      long builderSeed = key ^ 0x5c46d8278340L;
      long listSeed = key ^ 0x57c72582c18fL;
      long logSeed = key ^ 0x4febcef9882dL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(1263283816339906233L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(1266748917113558453L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(1266641769109232944L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(1266849923294497670L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logVersion(long key) {
    try {
      long builderSeed = key ^ 0x1bde41b54491L;
      long listSeed = key ^ 0x105fbc10065eL;
      long logSeed = key ^ 0x873576b4ffcL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(-3001203532120650142L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-3006958739971845532L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-3006921984324969759L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-3006848932918473641L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logRelease(long key) {
    try {
      long builderSeed = key ^ 0x10e4b7971d7bL;
      long listSeed = key ^ 0x1b654a325fb4L;
      long logSeed = key ^ 0x349a1491616L;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(-8091884504572443034L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-8093204032709293170L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-8093162765736410357L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-8093093971850193475L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logBuild(long key) {
    try {
      long builderSeed = key ^ 0x39782fc88502L;
      long listSeed = key ^ 0x32f9d26dc7cdL;
      long logSeed = key ^ 0x2ad539168e6fL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object eventId = ReflectionTable.resolveField(1712790056540362488L, key).get(null);
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(1717560665709024247L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(1717673302413187954L, key);
      Object values;
      try {
        values = listMethod.invoke(builder, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(eventId, (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(1717741134506888644L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logSink(EventSink sink, byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long builderSeed = key ^ 0x208e52a33100L;
      long fieldSeed = key ^ 0x2e2f133fe38L;
      long listSeed = key ^ 0x2b0faf0673cfL;
      long logSeed = key ^ 0x3323447d3a6dL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(-6641655353154033675L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sinkArgs = ReflectionTable.args(ReflectionTable.resolveField(-6644359524867519781L, key).get(null),
        sink, fieldSeed);
      Method addSink = ReflectionTable.resolveMethod(-6641136023664808277L, key);
      Object withSink;
      try {
        withSink = addSink.invoke(builder, sinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(-6641543693781618832L, key);
      List values;
      try {
        values = (List) listMethod.invoke(withSink, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(ReflectionTable.resolveField(-6644330412317470010L, key).get(null),
        (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(-6641475177857697338L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  public void logSourceOnly(@Nullable long key, @Nullable EventSource source) {
    try {
      long builderSeed = key ^ 0x594560c1e766L;
      long fieldSeed = key ^ 0x7b29c351285eL;
      long listSeed = key ^ 0x52c49d64a5a9L;
      long logSeed = key ^ 0x4ae8761fec0bL;
      int logKeyHigh = (int) (logSeed >>> 56);
      long logKeyLow = logSeed << 8 >>> 8;
      Object[] builderArgs = ReflectionTable.args(builderSeed);
      Method builderMethod = ReflectionTable.resolveMethod(8480947073868132755L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = ReflectionTable.args(ReflectionTable.resolveField(8478275906734480090L, key).get(null),
        source, fieldSeed);
      Method addSource = ReflectionTable.resolveMethod(8481272272505174221L, key);
      Object withSource;
      try {
        withSource = addSource.invoke(builder, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionTable.args(listSeed);
      Method listMethod = ReflectionTable.resolveMethod(8480848718458517782L, key);
      List values;
      try {
        values = (List) listMethod.invoke(withSource, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionTable.args(ReflectionTable.resolveField(8479233292952220289L, key).get(null),
        (byte) logKeyHigh, values, logKeyLow);
      Method logMethod = ReflectionTable.resolveMethod(8481056864851029920L, key);
      try {
        logMethod.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw _sneakyThrow(t);
    }
  }

  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  public static void setKeys(int[] newKeys) {
    keys = newKeys;
  }

  public static int[] getKeys() {
    return keys;
  }
  private static int[] keys;

  private static <T extends Throwable> RuntimeException _sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decodeString(int key1, int key2, int index) {
    // Slot of the string in the table
    int slot = (key1 ^ index ^ 0xFFFFE048) & 0xFFFF; // 0xFFFFE048 == -8120

    if (internedStrings[slot] == null) {
      // Base key chosen by the low byte of the first encoded char
      char[] encoded = strings[slot].toCharArray();
      int base;
      switch (encoded[0] & 0xFF) {
        case 0: base = 130; break;
        case 1: base = 147; break;
        case 2: base = 175; break;
        case 3: base = 177; break;
        case 4: base = 69; break;
        case 5: base = 64; break;
        case 6: base = 228; break;
        case 7: base = 149; break;
        case 8: base = 35; break;
        case 9: base = 191; break;
        case 10: base = 59; break;
        case 11: base = 164; break;
        case 12: base = 57; break;
        case 13: base = 129; break;
        case 14: base = 48; break;
        case 15: base = 167; break;
        case 16: base = 193; break;
        case 17: base = 1; break;
        case 18: base = 113; break;
        case 19: base = 162; break;
        case 20: base = 252; break;
        case 21: base = 250; break;
        case 22: base = 114; break;
        case 23: base = 137; break;
        case 24: base = 116; break;
        case 25: base = 212; break;
        case 26: base = 244; break;
        case 27: base = 100; break;
        case 28: base = 3; break;
        case 29: base = 174; break;
        case 30: base = 56; break;
        case 31: base = 176; break;
        case 32: base = 245; break;
        case 33: base = 72; break;
        case 34: base = 219; break;
        case 35: base = 94; break;
        case 36: base = 13; break;
        case 37: base = 5; break;
        case 38: base = 158; break;
        case 39: base = 23; break;
        case 40: base = 239; break;
        case 41: base = 27; break;
        case 42: base = 200; break;
        case 43: base = 50; break;
        case 44: base = 183; break;
        case 45: base = 99; break;
        case 46: base = 227; break;
        case 47: base = 16; break;
        case 48: base = 139; break;
        case 49: base = 218; break;
        case 50: base = 146; break;
        case 51: base = 165; break;
        case 52: base = 211; break;
        case 53: base = 124; break;
        case 54: base = 150; break;
        case 55: base = 184; break;
        case 56: base = 119; break;
        case 57: base = 108; break;
        case 58: base = 172; break;
        case 59: base = 155; break;
        case 60: base = 81; break;
        case 61: base = 74; break;
        case 62: base = 148; break;
        case 63: base = 26; break;
        case 64: base = 240; break;
        case 65: base = 54; break;
        case 66: base = 0; break;
        case 67: base = 34; break;
        case 68: base = 73; break;
        case 69: base = 107; break;
        case 70: base = 236; break;
        case 71: base = 235; break;
        case 72: base = 109; break;
        case 73: base = 45; break;
        case 74: base = 78; break;
        case 75: base = 14; break;
        case 76: base = 226; break;
        case 77: base = 166; break;
        case 78: base = 49; break;
        case 79: base = 234; break;
        case 80: base = 18; break;
        case 81: base = 220; break;
        case 82: base = 110; break;
        case 83: base = 140; break;
        case 84: base = 199; break;
        case 85: base = 145; break;
        case 86: base = 84; break;
        case 87: base = 29; break;
        case 88: base = 53; break;
        case 89: base = 151; break;
        case 90: base = 157; break;
        case 91: base = 170; break;
        case 92: base = 186; break;
        case 93: base = 238; break;
        case 94: base = 189; break;
        case 95: base = 102; break;
        case 96: base = 221; break;
        case 97: base = 79; break;
        case 98: base = 247; break;
        case 99: base = 43; break;
        case 100: base = 80; break;
        case 101: base = 117; break;
        case 102: base = 106; break;
        case 103: base = 66; break;
        case 104: base = 20; break;
        case 105: base = 128; break;
        case 106: base = 24; break;
        case 107: base = 126; break;
        case 108: base = 10; break;
        case 109: base = 202; break;
        case 110: base = 86; break;
        case 111: base = 222; break;
        case 112: base = 88; break;
        case 113: base = 134; break;
        case 114: base = 169; break;
        case 115: base = 203; break;
        case 116: base = 178; break;
        case 117: base = 38; break;
        case 118: base = 68; break;
        case 119: base = 208; break;
        case 120: base = 17; break;
        case 121: base = 46; break;
        case 122: base = 187; break;
        case 123: base = 65; break;
        case 124: base = 83; break;
        case 125: base = 197; break;
        case 126: base = 120; break;
        case 127: base = 190; break;
        case 128: base = 71; break;
        case 129: base = 192; break;
        case 130: base = 95; break;
        case 131: base = 132; break;
        case 132: base = 121; break;
        case 133: base = 9; break;
        case 134: base = 11; break;
        case 135: base = 2; break;
        case 136: base = 7; break;
        case 137: base = 243; break;
        case 138: base = 103; break;
        case 139: base = 115; break;
        case 140: base = 181; break;
        case 141: base = 185; break;
        case 142: base = 97; break;
        case 143: base = 60; break;
        case 144: base = 223; break;
        case 145: base = 161; break;
        case 146: base = 209; break;
        case 147: base = 133; break;
        case 148: base = 225; break;
        case 149: base = 82; break;
        case 150: base = 4; break;
        case 151: base = 89; break;
        case 152: base = 125; break;
        case 153: base = 195; break;
        case 154: base = 19; break;
        case 155: base = 6; break;
        case 156: base = 144; break;
        case 157: base = 98; break;
        case 158: base = 156; break;
        case 159: base = 131; break;
        case 160: base = 136; break;
        case 161: base = 42; break;
        case 162: base = 30; break;
        case 163: base = 182; break;
        case 164: base = 242; break;
        case 165: base = 196; break;
        case 166: base = 127; break;
        case 167: base = 241; break;
        case 168: base = 87; break;
        case 169: base = 44; break;
        case 170: base = 105; break;
        case 171: base = 12; break;
        case 172: base = 39; break;
        case 173: base = 160; break;
        case 174: base = 76; break;
        case 175: base = 118; break;
        case 176: base = 188; break;
        case 177: base = 8; break;
        case 178: base = 179; break;
        case 179: base = 67; break;
        case 180: base = 122; break;
        case 181: base = 159; break;
        case 182: base = 201; break;
        case 183: base = 70; break;
        case 184: base = 75; break;
        case 185: base = 33; break;
        case 186: base = 213; break;
        case 187: base = 168; break;
        case 188: base = 52; break;
        case 189: base = 249; break;
        case 190: base = 255; break;
        case 191: base = 143; break;
        case 192: base = 123; break;
        case 193: base = 152; break;
        case 194: base = 204; break;
        case 195: base = 171; break;
        case 196: base = 205; break;
        case 197: base = 91; break;
        case 198: base = 251; break;
        case 199: base = 85; break;
        case 200: base = 61; break;
        case 201: base = 32; break;
        case 202: base = 92; break;
        case 203: base = 62; break;
        case 204: base = 237; break;
        case 205: base = 138; break;
        case 206: base = 248; break;
        case 207: base = 229; break;
        case 208: base = 101; break;
        case 209: base = 173; break;
        case 210: base = 154; break;
        case 211: base = 51; break;
        case 212: base = 210; break;
        case 213: base = 224; break;
        case 214: base = 253; break;
        case 215: base = 206; break;
        case 216: base = 111; break;
        case 217: base = 93; break;
        case 218: base = 254; break;
        case 219: base = 233; break;
        case 220: base = 25; break;
        case 221: base = 15; break;
        case 222: base = 141; break;
        case 223: base = 58; break;
        case 224: base = 104; break;
        case 225: base = 153; break;
        case 226: base = 142; break;
        case 227: base = 135; break;
        case 228: base = 90; break;
        case 229: base = 40; break;
        case 230: base = 215; break;
        case 231: base = 112; break;
        case 232: base = 77; break;
        case 233: base = 28; break;
        case 234: base = 22; break;
        case 235: base = 47; break;
        case 236: base = 96; break;
        case 237: base = 21; break;
        case 238: base = 163; break;
        case 239: base = 31; break;
        case 240: base = 41; break;
        case 241: base = 232; break;
        case 242: base = 207; break;
        case 243: base = 214; break;
        case 244: base = 180; break;
        case 245: base = 194; break;
        case 246: base = 55; break;
        case 247: base = 246; break;
        case 248: base = 231; break;
        case 249: base = 36; break;
        case 250: base = 63; break;
        case 251: base = 37; break;
        case 252: base = 216; break;
        case 253: base = 230; break;
        case 254: base = 198; break;
        default: base = 217; break;
      }

      // Even and odd chars use separate rolling keys derived from key2 and index
      int xorValue = key2 ^ index;
      int keyA = ((xorValue & 0xff) - base) & 0xff;
      int keyB = (((xorValue >>> 8) & 0xff) - base) & 0xff;

      int i = 0;
      while (i < encoded.length) {
        int pos = i % 2;
        char ch = encoded[i];
        if (pos == 0) {
          encoded[i] = (char) (ch ^ keyA);
          int rot = (keyA >>> 3 | keyA << 5);
          keyA = (rot ^ encoded[i]) & 0xff;
        } else {
          encoded[i] = (char) (ch ^ keyB);
          int rot = (keyB >>> 3 | keyB << 5);
          keyB = (rot ^ encoded[i]) & 0xff;
        }
        i++;
      }

      internedStrings[slot] = new String(encoded).intern();
    }

    return internedStrings[slot];
  }

  private static final String[] strings;

  private static final String[] internedStrings;

  // Builds the message for a failed argument check and throws it.
  private static void formatError(int errorCode) {
    long streamId = 84600721153256L;
    String settingsValue = EventLogSettings.getValue();
    String message;
    try {
      switch (errorCode) {
        case 1: case 2: case 3: case 4:
        case 5: case 6: case 7: case 8:
          message = decodeString(1544659950 - 10061, 1544659950 - (char) -24126, (int) streamId);
          break;
        default:
          message = decodeString(1544659950 - 10062, 1544659950 - 21948, (int) streamId);
      }
    } catch (IllegalStateException e) { throw passThrough(e); }

    int argCount;
    try {
      argCount = errorCode;
      if (settingsValue != null) {
        switch (errorCode) {
          case 1: case 2: case 3: case 4: case 5:
          case 6: case 7: case 8:
            argCount = 3;
            break;
          default:
            argCount = 2;
            break;
        }
      }
    } catch (IllegalStateException e) { throw passThrough(e); }

    Object[] args;
    try {
      args = new Object[argCount];
      if (settingsValue != null) {
        switch (errorCode) {
          case 1: case 4: case 5: case 6: case 8:
            args[0] = decodeString(1544659950 - 10059, -1544659950 - -9752, (int) streamId);
            break;
          case 2: case 3:
            args[0] = decodeString(1544659950 - 10058, -1544659950 - -12481, (int) streamId);
            break;
          case 7:
            args[0] = decodeString(1544659950 - 10057, -1544659950 - -26372, (int) streamId);
            break;
          default:
            args[0] = decodeString(1544659950 - 10060, 1544659950 - 19320, (int) streamId);
        }
      }
    } catch (IllegalStateException e) { throw passThrough(e); }

    try {
      switch (errorCode) {
        default:
          args[1] = decodeString(1544659950 - 10056, 1544659950 - 12710, (int) streamId);
          if (settingsValue != null) {
            break;
          }
        case 1: case 2: case 3: case 4: case 5:
        case 6: case 7: case 8:
          args[1] = decodeString(1544659950 - 10055, 1544659950 - (char) -24867, (int) streamId);
      }
    } catch (IllegalStateException e) { throw passThrough(e); }

    // Without settings every case falls through to the next one
    try {
      switch (errorCode) {
        default:
          if (settingsValue != null) {
            break;
          }
        case 1:
          args[2] = decodeString(1544659950 - 10054, -1544659950 - -(char) -31693, (int) streamId);
          if (settingsValue != null) {
            break;
          }
        case 2:
          args[2] = decodeString(1544659950 - 10053, -1544659950 - -15837, (int) streamId);
          if (settingsValue != null) {
            break;
          }
        case 3:
          args[2] = decodeString(1544659950 - 10052, -1544659950 - -(char) -26211, (int) streamId);
          if (settingsValue != null) {
            break;
          }
        case 4:
          args[2] = decodeString(1544659950 - 10051, 1544659950 - 23976, (int) streamId);
          if (settingsValue != null) {
            break;
          }
        case 5:
          args[2] = decodeString(1544659950 - 10050, -1544659950 - -31265, (int) streamId);
          if (settingsValue != null) {
            break;
          }
        case 6:
        case 7:
          args[2] = decodeString(1544659950 - 10049, 1544659950 - 15181, (int) streamId);
          if (settingsValue != null) {
            break;
          }
        case 8:
          args[2] = decodeString(1544659950 - 10048, -1544659950 - -10347, (int) streamId);
      }
    } catch (IllegalStateException e) { throw passThrough(e); }

    RuntimeException error;
    try {
      String formatted = String.format(message, args);
      switch (errorCode) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          error = new IllegalArgumentException(formatted);
          break;
        default:
          error = new IllegalStateException(formatted);
      }
    } catch (IllegalStateException e) { throw passThrough(e); }
    throw error;
  }
}
