package com.intellij.ide.g.V.g;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H extends O implements d {

  @NotNull
  private static final AX<@NotNull Boolean> q;
  @NotNull
  private static final AX<@NotNull Boolean> o;
  @Nullable
  private Ak x;
  private static final String[] a;
  private static final String[] b;

  // Decodes the encoded string table.
  static {
    String[] table = new String[11];
    int count = 0;
    String encoded = "";
    int encodedLength = ""
      .length();
    char chunkLength = '\u0019';
    int position = -1;
    chunks:
    while (true) {
      int mask = 125;
      position++;
      String chunk = encoded.substring(position, position + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int phaseCopy = phase;
        char[] chunkChars = chunk.toCharArray();
        int charCount = chunkChars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] chars = chunkChars;
        int maskCopy = mask;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] charsAlias = chars;
            int maskAlias = maskCopy;
            limit = limitCopy;
            if (limitCopy <= charIndex) {
              String decoded = new String(chars).intern();
              int limitValue = limit;
              switch (currentPhase) {
                case 0:
                  table[count++] = decoded;
                  if ((position += chunkLength) < encodedLength) {
                    chunkLength = encoded.charAt(position);
                    break;
                  }
                  a = table;
                  b = new String[11];
                  q = new AX<>();
                  o = new AX<>();
                  break chunks;
                default:
                  table[count++] = decoded;
                  if ((position += chunkLength) < encodedLength) {
                    chunkLength = encoded.charAt(position);
                    continue chunks;
                  }
                  encoded = "";
                  encodedLength = ""
                    .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              mask = 23;
              position++;
              chunk = encoded.substring(position, position + chunkLength);
              phase = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int maskSource = maskCopy;
          char[] target = chars;
          int targetIndex = charIndex;
          while (true) {
            char[] writeChars = target;
            int writeIndex = targetIndex;
            int maskBase = maskSource;
            char original = target[targetIndex];
            int salt;
            switch (charIndex % 7) {
              case 0:
                salt = 64;
                break;
              case 1:
                salt = 123;
                break;
              case 2:
                salt = 111;
                break;
              case 3:
                salt = 5;
                break;
              case 4:
                salt = 67;
                break;
              case 5:
                salt = 46;
                break;
              default:
                salt = 63;
                break;
            }
            writeChars[writeIndex] = (char) (original ^ (maskBase ^ salt));
            charIndex++;
            if (maskCopy != 0) {
              decoding = 1;
              break;
            }
            maskSource = maskCopy;
            target = chars;
            targetIndex = maskCopy;
          }
        }
      }
    }
  }

  H(@NotNull byte keyPart,
    @NotNull com.intellij.ide.g.q settings,
    @NotNull com.intellij.ide.g.w actionHandler,
    @NotNull com.intellij.ide.g.V.X context,
    @NotNull long key,
    @NotNull com.intellij.ide.g.A.Z host,
    @NotNull com.intellij.ide.g.V.H factory) {
    super(
      requireArg(settings, 0),
      requireArg(actionHandler, 1),
      ((long) keyPart << 56 | key << 8 >>> 8) ^ 0x2084ed0b53c4L,
      requireArg(context, 2),
      requireArg(host, 3),
      requireArg(factory, 4)
    );
    long ownKey = (long) keyPart << 56 | key << 8 >>> 8;
    long initKey = ownKey ^ 0x1f8a0b8fef13L;
    try {
      // Members are reached through the reflection table.
      Object[] initArgs = com.jetbrains.codeWithMe.model.i.a(initKey);
      Method init = com.jetbrains.codeWithMe.model.i.d(-6334373665479509535L, ownKey);
      try {
        init.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Reports a null argument before the superclass is initialized.
  private static <T> T requireArg(@Nullable T arg, int index) {
    if (arg == null) A(index);
    //noinspection ConstantConditions
    return arg;
  }

  private void H(long key) {
    try {
      long putKey = key ^ 0x5c21753a9257L;
      int putKeyHigh = (int) (putKey >>> 56);
      long putKeyLow = putKey << 8 >>> 8;
      long ownerKey = key ^ 0x758ea1b70a21L;
      long messageKey = key ^ 0x124bfe5e343L;
      long linkObjectKey = key ^ 0x3aa35b8848ccL;
      long visibilityKey = key ^ 0x67bf8b150d58L;
      long conditionKey = key ^ 0x13a0bc16ceacL;
      long listenerKey = key ^ 0x2576b7e864d1L;
      long pairKey = key ^ 0x38f4c97e66b6L;
      int pairKeyHigh = (int) (pairKey >>> 56);
      long pairKeyLow = pairKey << 8 >>> 8;
      Object[] firstResetArgs = com.jetbrains.codeWithMe.model.i.a((byte) putKeyHigh,
        com.jetbrains.codeWithMe.model.i.c(5065053543444462595L, key).get(null), putKeyLow, Boolean.valueOf(false));
      Method firstReset = com.jetbrains.codeWithMe.model.i.d(5010979069824865491L, key);
      try {
        firstReset.invoke(this, firstResetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondResetArgs = com.jetbrains.codeWithMe.model.i.a((byte) putKeyHigh,
        com.jetbrains.codeWithMe.model.i.c(5118932019650821854L, key).get(null), putKeyLow, Boolean.valueOf(false));
      Method secondReset = com.jetbrains.codeWithMe.model.i.d(5010979069824865491L, key);
      try {
        secondReset.invoke(this, secondResetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdResetArgs = com.jetbrains.codeWithMe.model.i.a((byte) putKeyHigh,
        com.jetbrains.codeWithMe.model.i.c(5119127306318516205L, key).get(null), putKeyLow, Boolean.valueOf(false));
      Method thirdReset = com.jetbrains.codeWithMe.model.i.d(5010979069824865491L, key);
      try {
        thirdReset.invoke(this, thirdResetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      byte defaultPutKeyByte = (byte) putKeyHigh;
      Object defaultValueKey = com.jetbrains.codeWithMe.model.i.c(5064996105184878227L, key).get(null);
      Object[] noArgs = com.jetbrains.codeWithMe.model.i.d();
      Method defaultValueFactory = com.jetbrains.codeWithMe.model.i.d(5108213264122100189L, key);
      Object defaultValue;
      try {
        defaultValue = defaultValueFactory.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] putDefaultArgs = com.jetbrains.codeWithMe.model.i.a(defaultPutKeyByte, defaultValueKey, putKeyLow, defaultValue);
      Method putDefault = com.jetbrains.codeWithMe.model.i.d(5010979069824865491L, key);
      try {
        putDefault.invoke(this, putDefaultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object owner = com.jetbrains.codeWithMe.model.i.c(5088153595889046637L, key).get(this);
      Object[] ownerArgs = com.jetbrains.codeWithMe.model.i.a(ownerKey);
      Method ownerGetter = com.jetbrains.codeWithMe.model.i.d(5120152152013113161L, key);
      Object ownerValue;
      try {
        ownerValue = ownerGetter.invoke(owner, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = com.jetbrains.codeWithMe.model.i.a(ownerValue);
      Method wrap = com.jetbrains.codeWithMe.model.i.d(5005541020885504342L, key);
      Object wrapped;
      try {
        wrapped = wrap.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = com.jetbrains.codeWithMe.model.i.a((Function<com.intellij.ide.g.V.AC, String>) com.intellij.ide.g.V.AC::A);
      Method map = com.jetbrains.codeWithMe.model.i.d(5005500799906029145L, key);
      Object mapped;
      try {
        mapped = map.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] defaultTextArgs = com.jetbrains.codeWithMe.model.i.a("");
      Method valueOrDefault = com.jetbrains.codeWithMe.model.i.d(5180140891419492409L, key);
      Object textValue;
      try {
        textValue = valueOrDefault.invoke(mapped, defaultTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String linkValue = (String) textValue;
      AX linkKey = (AX) com.jetbrains.codeWithMe.model.i.c(5063207130780786559L, key).get(null);
      Object[] messageArgs = com.jetbrains.codeWithMe.model.i.a(a(-1552524150 - -(char) -8493,
        -1552393080 + -(char) -5254, (int) key), messageKey, new Object[0]);
      Method message = com.jetbrains.codeWithMe.model.i.d(5012159917089811376L, key);
      String linkText;
      try {
        linkText = (String) message.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] putLinkArgs = com.jetbrains.codeWithMe.model.i.a((byte) putKeyHigh, linkKey, putKeyLow,
        new S(linkObjectKey, linkText, AllIcons.Ide.External_link_arrow, linkValue));
      Method putLink = com.jetbrains.codeWithMe.model.i.d(5010979069824865491L, key);
      try {
        putLink.invoke(this, putLinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      byte optionPutKeyByte = (byte) putKeyHigh;
      Object optionKey = com.jetbrains.codeWithMe.model.i.c(5065383931827382294L, key).get(null);
      Object[] optionArgs = com.jetbrains.codeWithMe.model.i.a(
        com.jetbrains.codeWithMe.model.i.c(5045892264060301002L, key).get(null),
        com.jetbrains.codeWithMe.model.i.c(5044416227967016165L, key).get(null),
        com.jetbrains.codeWithMe.model.i.c(5044325562297975137L, key).get(null),
        com.jetbrains.codeWithMe.model.i.c(5044538856103085948L, key).get(null));
      Method optionFactory = com.jetbrains.codeWithMe.model.i.d(5137657846726473592L, key);
      Object option;
      try {
        option = optionFactory.invoke(null, optionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] putOptionArgs = com.jetbrains.codeWithMe.model.i.a(optionPutKeyByte, optionKey, putKeyLow, option);
      Method putOption = com.jetbrains.codeWithMe.model.i.d(5010979069824865491L, key);
      try {
        putOption.invoke(this, putOptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] visibilityArgs = com.jetbrains.codeWithMe.model.i.a(
        com.jetbrains.codeWithMe.model.i.c(5063545437909583354L, key).get(null),
        com.jetbrains.codeWithMe.model.i.c(5064996105184878227L, key).get(null), visibilityKey,
        (Function<Set, Boolean>) set -> {
          try {
            long checkKey = 57631175174078L;
            com.intellij.ide.g.q[] guard = AX.A();
            boolean result;
            try {
              Object[] checkArgs = com.jetbrains.codeWithMe.model.i.d();
              Method check = com.jetbrains.codeWithMe.model.i.d(7382524124347963516L, checkKey);
              try {
                result = (Boolean) check.invoke(set, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (guard != null) {
                result = !result;
              }
            } catch (IllegalArgumentException e) {
              throw c(e);
            }
            return result;
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
      Method bindVisibility = com.jetbrains.codeWithMe.model.i.d(5078348124335151051L, key);
      try {
        bindVisibility.invoke(this, visibilityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] conditionArgs = com.jetbrains.codeWithMe.model.i.a(
        com.jetbrains.codeWithMe.model.i.c(5065053543444462595L, key).get(null),
        com.jetbrains.codeWithMe.model.i.c(5085590180097477801L, key).get(null), conditionKey,
        com.jetbrains.codeWithMe.model.i.c(5064996105184878227L, key).get(null),
        (BiFunction<AP, Set, Boolean>) (entry, set) -> {
          try {
            long conditionLambdaKey = 55928425287545L;
            long checkKey = conditionLambdaKey ^ 0x4c49ca0a3ea7L;
            long valueKey = conditionLambdaKey ^ 0x24d8112e68d4L;
            com.intellij.ide.g.q[] guard = AX.A();
            boolean result;
            decided:
            {
              rejected:
              {
                Object value;
                try {
                  value = entry;
                  if (guard != null) {
                    if (value == null) {
                      break rejected;
                    }
                    value = entry;
                  }
                } catch (IllegalArgumentException e) {
                  throw c(e);
                }
                resolved:
                {
                  IllegalArgumentException failure;
                  try {
                    if (guard == null) {
                      break resolved;
                    }
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.i.a(checkKey);
                    Method check = com.jetbrains.codeWithMe.model.i.d(939989373765537909L, conditionLambdaKey);
                    Object checked = value;
                    boolean matches;
                    try {
                      matches = (Boolean) check.invoke(checked, checkArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (matches) {
                      break rejected;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw c(e);
                    } catch (IllegalArgumentException inner) {
                      failure = inner;
                      throw c(failure);
                    }
                  }
                  try {
                    Object[] valueArgs = com.jetbrains.codeWithMe.model.i.a(valueKey);
                    Method getValue = com.jetbrains.codeWithMe.model.i.d(939514336351942068L, conditionLambdaKey);
                    try {
                      value = (Object) getValue.invoke(entry, valueArgs);
                      break resolved;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException e) {
                    failure = e;
                  }
                  throw c(failure);
                }
                IllegalArgumentException failure;
                try {
                  if (value != (com.intellij.ide.g.A.f) com.jetbrains.codeWithMe.model.i.c(1021975738492422472L,
                    conditionLambdaKey).get(null)) {
                    break rejected;
                  }
                  Object[] emptyArgs = com.jetbrains.codeWithMe.model.i.d();
                  Method checkSet = com.jetbrains.codeWithMe.model.i.d(1059744646878884027L, conditionLambdaKey);
                  try {
                    result = (Boolean) checkSet.invoke(set, emptyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (guard == null) {
                    break decided;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw c(e);
                  } catch (IllegalArgumentException inner) {
                    failure = inner;
                    throw c(failure);
                  }
                }
                try {
                  if (result) {
                    break rejected;
                  }
                  result = true;
                  break decided;
                } catch (IllegalArgumentException e) {
                  failure = e;
                }
                throw c(failure);
              }
              result = false;
            }
            return result;
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
      Method bindCondition = com.jetbrains.codeWithMe.model.i.d(5078930218788124578L, key);
      try {
        bindCondition.invoke(this, conditionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listenerArgs = com.jetbrains.codeWithMe.model.i.a(
        com.jetbrains.codeWithMe.model.i.c(5073284961088804112L, key).get(null), listenerKey,
        (Consumer<r>) target -> {
          try {
            long listenerLambdaKey = 13224358751581L;
            long subscribeKey = listenerLambdaKey ^ 0x425f1dab8d61L;
            com.intellij.ide.g.q[] guard = AX.A();
            r receiver;
            try {
              receiver = target;
              if (guard != null) {
                if (receiver == null) {
                  return;
                }
                receiver = target;
              }
            } catch (IllegalArgumentException e) {
              throw c(e);
            }
            Object[] subscribeArgs = com.jetbrains.codeWithMe.model.i.a(
              com.jetbrains.codeWithMe.model.i.c(-5774107879522650730L, listenerLambdaKey).get(null), subscribeKey,
              (Consumer<Ak>) item -> {
                try {
                  long itemKey = 2500508609032L;
                  long matchingKey = itemKey ^ 0x5b9e8a5055e1L;
                  long otherKey = itemKey ^ 0x42b83bbacb38L;
                  com.intellij.ide.g.q[] itemGuard = AX.A();
                  notified:
                  {
                    IllegalArgumentException failure;
                    otherItem:
                    {
                      matchingDone:
                      {
                        IllegalArgumentException pending;
                        try {
                          if (itemGuard == null) {
                            break matchingDone;
                          }
                          if (!(item instanceof d)) {
                            break otherItem;
                          }
                        } catch (IllegalArgumentException e) {
                          try {
                            throw c(e);
                          } catch (IllegalArgumentException inner) {
                            pending = inner;
                            throw c(pending);
                          }
                        }
                        try {
                          Object[] matchingArgs = com.jetbrains.codeWithMe.model.i.a(matchingKey);
                          Method notifyMatching = com.jetbrains.codeWithMe.model.i.d(7629625551456702747L, itemKey);
                          try {
                            notifyMatching.invoke(this, matchingArgs);
                            break matchingDone;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        } catch (IllegalArgumentException e) {
                          pending = e;
                        }
                        throw c(pending);
                      }
                      try {
                        if (itemGuard != null) {
                          break notified;
                        }
                      } catch (IllegalArgumentException e) {
                        failure = e;
                        throw c(failure);
                      }
                    }
                    try {
                      Object[] otherArgs = com.jetbrains.codeWithMe.model.i.a(otherKey);
                      Method notifyOther = com.jetbrains.codeWithMe.model.i.d(7629701539811712751L, itemKey);
                      try {
                        notifyOther.invoke(this, otherArgs);
                        break notified;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (IllegalArgumentException e) {
                      failure = e;
                    }
                    throw c(failure);
                  }
                  com.jetbrains.codeWithMe.model.i.c(7633581093077524716L, itemKey).set(this, item);
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });
            Method subscribe = com.jetbrains.codeWithMe.model.i.d(-5821694257329310551L, listenerLambdaKey);
            r subscriber = receiver;
            try {
              subscribe.invoke(subscriber, subscribeArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
      Method addListener = com.jetbrains.codeWithMe.model.i.d(5001635569804449769L, key);
      try {
        addListener.invoke(this, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] pairListenerArgs = com.jetbrains.codeWithMe.model.i.a(
        com.jetbrains.codeWithMe.model.i.c(5065053543444462595L, key).get(null),
        com.jetbrains.codeWithMe.model.i.c(5118932019650821854L, key).get(null), (byte) pairKeyHigh,
        (Consumer<Pair>) pair -> {
          try {
            long pairLambdaKey = 120097048838409L;
            long checkKey = pairLambdaKey ^ 0xac3f73787e0L;
            long refreshKey = pairLambdaKey ^ 0x5d11708c117eL;
            int refreshKeyHigh = (int) (refreshKey >>> 56);
            long refreshKeyLow = refreshKey << 8 >>> 8;
            com.intellij.ide.g.q[] guard = AX.A();
            boolean ready;
            firstRead:
            {
              IllegalArgumentException pending;
              try {
                ready = (Boolean) pair.getFirst();
                if (guard == null) {
                  break firstRead;
                }
                if (!ready) {
                  return;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw c(e);
                } catch (IllegalArgumentException inner) {
                  pending = inner;
                  throw c(pending);
                }
              }
              try {
                ready = (Boolean) pair.getSecond();
                break firstRead;
              } catch (IllegalArgumentException e) {
                pending = e;
              }
              throw c(pending);
            }
            H handler;
            ownerChosen:
            {
              checked:
              {
                IllegalArgumentException pending;
                IllegalArgumentException failure;
                failed:
                {
                  try {
                    if (guard == null) {
                      break checked;
                    }
                    if (!ready) {
                      return;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw c(e);
                    } catch (IllegalArgumentException inner) {
                      pending = inner;
                      break failed;
                    }
                  }
                  try {
                    try {
                      handler = this;
                      if (guard == null) {
                        break ownerChosen;
                      }
                    } catch (IllegalArgumentException e) {
                      pending = e;
                      break failed;
                    }
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.i.a(checkKey,
                      com.jetbrains.codeWithMe.model.i.c(4823017914104154633L, pairLambdaKey).get(null));
                    Method check = com.jetbrains.codeWithMe.model.i.d(4648846554571153929L, pairLambdaKey);
                    H checkReceiver = handler;
                    Object checkResult;
                    try {
                      checkResult = check.invoke(checkReceiver, checkArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    ready = (Boolean) checkResult;
                    break checked;
                  } catch (IllegalArgumentException e) {
                    failure = e;
                    throw c(failure);
                  }
                }
                try {
                  throw c(pending);
                } catch (IllegalArgumentException e) {
                  failure = e;
                }
                throw c(failure);
              }
              if (!ready) {
                return;
              }
              handler = this;
            }
            Object[] refreshArgs = com.jetbrains.codeWithMe.model.i.a((byte) refreshKeyHigh, refreshKeyLow);
            Method refresh = com.jetbrains.codeWithMe.model.i.d(4819343064630974383L, pairLambdaKey);
            H refreshReceiver = handler;
            try {
              refresh.invoke(refreshReceiver, refreshArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, pairKeyLow);
      Method addPairListener = com.jetbrains.codeWithMe.model.i.d(4993430841210574169L, key);
      try {
        addPairListener.invoke(this, pairListenerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void v(long key) {
    try {
      long putKey = key ^ 0x6ed76df0e953L;
      int putKeyHigh = (int) (putKey >>> 56);
      long putKeyLow = putKey << 8 >>> 8;
      long lookupKey = key ^ 0x3e210965f900L;
      long valueKey = key ^ 0x4fdd737f5844L;
      com.intellij.ide.g.q[] guard = AX.A();
      boolean specialOwner = com.jetbrains.codeWithMe.model.i.c(4327596479357547789L, key).get(this) instanceof B;
      com.intellij.ide.g.q[] guardCopy = guard;
      H receiver = this;
      AX flagKey = (AX) com.jetbrains.codeWithMe.model.i.c(4327671031173248233L, key).get(null);
      if (guardCopy != null) {
        Boolean enabled = true;
        AX enabledFlag = flagKey;
        try {
          Object[] enableArgs = com.jetbrains.codeWithMe.model.i.a((byte) putKeyHigh, enabledFlag, putKeyLow, enabled);
          Method enable = com.jetbrains.codeWithMe.model.i.d(4507716319988051927L, key);
          H enableReceiver = receiver;
          try {
            enable.invoke(enableReceiver, enableArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!specialOwner) {
            byte defaultPutKeyByte = (byte) putKeyHigh;
            Object defaultFlag = com.jetbrains.codeWithMe.model.i.c(4417549551158846871L, key).get(null);
            Object[] noArgs = com.jetbrains.codeWithMe.model.i.d();
            Method defaultFactory = com.jetbrains.codeWithMe.model.i.d(4458623074184839897L, key);
            Object defaultValue;
            try {
              defaultValue = defaultFactory.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] putDefaultArgs = com.jetbrains.codeWithMe.model.i.a(defaultPutKeyByte, defaultFlag, putKeyLow, defaultValue);
            Method putDefault = com.jetbrains.codeWithMe.model.i.d(4507716319988051927L, key);
            try {
              putDefault.invoke(this, putDefaultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw c(e);
        }
        receiver = this;
        flagKey = (AX) com.jetbrains.codeWithMe.model.i.c(4438182692271863725L, key).get(null);
      }
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.i.a(lookupKey, flagKey);
      Method lookup = com.jetbrains.codeWithMe.model.i.d(4495772949048024297L, key);
      H lookupReceiver = receiver;
      Object found;
      try {
        found = lookup.invoke(lookupReceiver, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AP participant = (AP) found;
      boolean matches;
      decided:
      {
        rejected:
        {
          Object value;
          Object expected;
          IllegalArgumentException failure;
          compared:
          {
            resolved:
            {
              IllegalArgumentException pending;
              try {
                value = participant;
                expected = guardCopy;
                if (key < 0L) {
                  break compared;
                }
                if (expected == null) {
                  break resolved;
                }
                if (value == null) {
                  break rejected;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw c(e);
                } catch (IllegalArgumentException inner) {
                  pending = inner;
                  throw c(pending);
                }
              }
              try {
                Object[] valueArgs = com.jetbrains.codeWithMe.model.i.a(valueKey);
                Method getValue = com.jetbrains.codeWithMe.model.i.d(4438781539038643492L, key);
                try {
                  value = (Object) getValue.invoke(participant, valueArgs);
                  break resolved;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                pending = e;
              }
              throw c(pending);
            }
            try {
              expected = com.jetbrains.codeWithMe.model.i.c(4521229753540786648L, key).get(null);
            } catch (IllegalArgumentException e) {
              failure = e;
              throw c(failure);
            }
          }
          try {
            if (value == (com.intellij.ide.g.A.f) expected) {
              matches = true;
              break decided;
            }
            break rejected;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw c(failure);
        }
        matches = false;
      }
      boolean sameValue = matches;
      AX resultFlag;
      boolean resultValue;
      try {
        resultFlag = (AX) com.jetbrains.codeWithMe.model.i.c(4327444098901509594L, key).get(null);
        resultValue = sameValue;
        if (guardCopy != null) {
          resultValue = !resultValue;
        }
      } catch (IllegalArgumentException e) {
        throw c(e);
      }
      Object[] putResultArgs = com.jetbrains.codeWithMe.model.i.a((byte) putKeyHigh, resultFlag, putKeyLow,
        Boolean.valueOf(resultValue));
      Method putResult = com.jetbrains.codeWithMe.model.i.d(4507716319988051927L, key);
      try {
        putResult.invoke(this, putResultArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void Z(long key) {
    try {
      long resetKey = key ^ 0x77f1dc1a778aL;
      Object[] resetArgs = com.jetbrains.codeWithMe.model.i.a((byte) (int) (resetKey >>> 56),
        com.jetbrains.codeWithMe.model.i.c(-6712649359449724368L, key).get(null), resetKey << 8 >>> 8,
        Boolean.valueOf(false));
      Method reset = com.jetbrains.codeWithMe.model.i.d(-6892837043744476914L, key);
      try {
        reset.invoke(this, resetArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void A(@NotNull Ay documentSession, boolean enabled, long key) {
    try {
      long readKey = key ^ 0x3729e97759eL;
      long writeKey = key ^ 0x5384fa0265cdL;
      int writeKeyHigh = (int) (writeKey >>> 56);
      long writeKeyLow = writeKey << 8 >>> 8;
      com.intellij.ide.g.q[] guard = AX.A();
      try {
        if (documentSession == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.i.a(5);
          Method report = com.jetbrains.codeWithMe.model.i.d(-5719755876774441102L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw c(e);
      }
      Object[] readArgs = com.jetbrains.codeWithMe.model.i.a(readKey,
        com.jetbrains.codeWithMe.model.i.c(-5633874788248131319L, key).get(null));
      Method read = com.jetbrains.codeWithMe.model.i.d(-5550109301875158921L, key);
      Object current;
      try {
        current = read.invoke(this, readArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet items = new HashSet<>((Collection) current);
      updated:
      {
        IllegalArgumentException failure;
        otherBranch:
        {
          IllegalArgumentException pending;
          branchFailed:
          {
            try {
              if (guard == null) {
                break updated;
              }
              if (!enabled) {
                break otherBranch;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw c(e);
              } catch (IllegalArgumentException inner) {
                pending = inner;
                break branchFailed;
              }
            }
            try {
              try {
                Object[] enabledArgs = com.jetbrains.codeWithMe.model.i.a(documentSession);
                Method applyEnabled = com.jetbrains.codeWithMe.model.i.d(-5719851444494147788L, key);
                try {
                  applyEnabled.invoke(items, enabledArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (key > 0L) {
                  if (guard == null) {
                    break otherBranch;
                  }
                  break updated;
                }
                return;
              } catch (IllegalArgumentException e) {
                pending = e;
              }
            } catch (IllegalArgumentException e) {
              failure = e;
              throw c(failure);
            }
          }
          try {
            throw c(pending);
          } catch (IllegalArgumentException e) {
            failure = e;
            throw c(failure);
          }
        }
        try {
          Object[] disabledArgs = com.jetbrains.codeWithMe.model.i.a(documentSession);
          Method applyDisabled = com.jetbrains.codeWithMe.model.i.d(-5719626256983877762L, key);
          try {
            ((Boolean) applyDisabled.invoke(items, disabledArgs)).booleanValue();
            break updated;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw c(failure);
      }
      Object[] writeArgs = com.jetbrains.codeWithMe.model.i.a((byte) writeKeyHigh,
        com.jetbrains.codeWithMe.model.i.c(-5633874788248131319L, key).get(null), writeKeyLow, items);
      Method write = com.jetbrains.codeWithMe.model.i.d(-5615815769902488759L, key);
      try {
        write.invoke(this, writeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void O(byte keyPart, long key) {
    try {
      long ownKey = (long) keyPart << 56 | key << 8 >>> 8;
      long createKey = ownKey ^ 0x26fbf25d9f98L;
      int createKeyHigh = (int) (createKey >>> 56);
      long createKeyLow = createKey << 8 >>> 8;
      long showKey = ownKey ^ 0x7f379d96dc1dL;
      com.intellij.ide.g.q[] guard = AX.A();
      Object[] createArgs = com.jetbrains.codeWithMe.model.i.a((byte) createKeyHigh, createKeyLow, this);
      Method create = com.jetbrains.codeWithMe.model.i.d(6025316419769556430L, ownKey);
      r created;
      com.intellij.ide.g.q[] guardCopy;
      try {
        created = (r) create.invoke(null, createArgs);
        guardCopy = guard;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      r receiver;
      Object[] showArgs;
      prepared:
      {
        try {
          receiver = created;
          showArgs = guardCopy;
          if (keyPart < 0) {
            break prepared;
          }
          if (showArgs != null) {
            if (receiver == null) {
              return;
            }
            receiver = created;
          }
        } catch (IllegalArgumentException e) {
          throw c(e);
        }
        showArgs = com.jetbrains.codeWithMe.model.i.a(showKey);
      }
      Method show = com.jetbrains.codeWithMe.model.i.d(6025373186715638626L, ownKey);
      r showReceiver = receiver;
      Object[] showArguments = showArgs;
      try {
        show.invoke(showReceiver, showArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws for a null argument at the given position.
  private static void A(int index) {
    long key = 72581650801466L;
    com.intellij.ide.g.q[] guard = AX.A();
    String format;
    Object[] formatArgs;
    chosen:
    {
      IllegalArgumentException failure;
      caseFive:
      {
        IllegalArgumentException caseFourFailure;
        caseFourFailed:
        {
          caseFour:
          {
            IllegalArgumentException caseThreeFailure;
            caseThreeFailed:
            {
              caseThree:
              {
                IllegalArgumentException caseTwoFailure;
                caseTwoFailed:
                {
                  caseTwo:
                  {
                    IllegalArgumentException caseOneFailure;
                    caseOneFailed:
                    {
                      caseOne:
                      {
                        IllegalArgumentException initialFailure;
                        initialFailed:
                        {
                          try {
                            format = a(998491260 - (char) -22543, 998491260 - 21768, (int) key);
                            formatArgs = new Object[3];
                            if (guard == null) {
                              break chosen;
                            }
                            switch (index) {
                              case 1:
                                break caseOne;
                              case 2:
                                break caseTwo;
                              case 3:
                                break caseThree;
                              case 4:
                                break caseFour;
                              case 5:
                                break caseFive;
                              default:
                                break;
                            }
                          } catch (IllegalArgumentException e) {
                            try {
                              throw c(e);
                            } catch (IllegalArgumentException inner) {
                              initialFailure = inner;
                              break initialFailed;
                            }
                          }
                          try {
                            try {
                              formatArgs[0] = a(998491260 - (char) -22540,
                                -998491260 - -(char) -20889, (int) key);
                              if (guard == null) {
                                break caseOne;
                              }
                              break chosen;
                            } catch (IllegalArgumentException e) {
                              initialFailure = e;
                            }
                          } catch (IllegalArgumentException e) {
                            caseOneFailure = e;
                            break caseOneFailed;
                          }
                        }
                        try {
                          throw c(initialFailure);
                        } catch (IllegalArgumentException e) {
                          caseOneFailure = e;
                          break caseOneFailed;
                        }
                      }
                      try {
                        try {
                          formatArgs[0] = a(998491260 - (char) -22541, 998491260 - 29791, (int) key);
                          if (guard == null) {
                            break caseTwo;
                          }
                          break chosen;
                        } catch (IllegalArgumentException e) {
                          caseOneFailure = e;
                        }
                      } catch (IllegalArgumentException e) {
                        caseTwoFailure = e;
                        break caseTwoFailed;
                      }
                    }
                    try {
                      throw c(caseOneFailure);
                    } catch (IllegalArgumentException e) {
                      caseTwoFailure = e;
                      break caseTwoFailed;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = a(998491260 - (char) -22546, -998491260 - -31976, (int) key);
                      if (guard == null) {
                        break caseThree;
                      }
                      break chosen;
                    } catch (IllegalArgumentException e) {
                      caseTwoFailure = e;
                    }
                  } catch (IllegalArgumentException e) {
                    caseThreeFailure = e;
                    break caseThreeFailed;
                  }
                }
                try {
                  throw c(caseTwoFailure);
                } catch (IllegalArgumentException e) {
                  caseThreeFailure = e;
                  break caseThreeFailed;
                }
              }
              try {
                try {
                  formatArgs[0] = a(998491260 - (char) -22547, -998491260 - -29033, (int) key);
                  if (guard == null) {
                    break caseFour;
                  }
                  break chosen;
                } catch (IllegalArgumentException e) {
                  caseThreeFailure = e;
                }
              } catch (IllegalArgumentException e) {
                caseFourFailure = e;
                break caseFourFailed;
              }
            }
            try {
              throw c(caseThreeFailure);
            } catch (IllegalArgumentException e) {
              caseFourFailure = e;
              break caseFourFailed;
            }
          }
          try {
            try {
              formatArgs[0] = a(998491260 - (char) -22544, 998491260 - 32689, (int) key);
              if (guard == null) {
                break caseFive;
              }
              break chosen;
            } catch (IllegalArgumentException e) {
              caseFourFailure = e;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            throw c(failure);
          }
        }
        try {
          throw c(caseFourFailure);
        } catch (IllegalArgumentException e) {
          failure = e;
          throw c(failure);
        }
      }
      try {
        formatArgs[0] = a(998491260 - (char) -22545, -998491260 - -(char) -27868, (int) key);
        break chosen;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw c(failure);
    }
    detailChosen:
    {
      IllegalArgumentException failure;
      detailCaseFive:
      {
        IllegalArgumentException pending;
        detailFailed:
        {
          try {
            formatArgs[1] = a(998491260 - (char) -22534, 998491260 - 30102, (int) key);
            if (guard == null) {
              break detailChosen;
            }
            switch (index) {
              case 5:
                break detailCaseFive;
              default:
                break;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw c(e);
            } catch (IllegalArgumentException inner) {
              pending = inner;
              break detailFailed;
            }
          }
          try {
            try {
              formatArgs[2] = a(998491260 - (char) -22535, -998491260 - -(char) -32591, (int) key);
              if (guard == null) {
                break detailCaseFive;
              }
              break detailChosen;
            } catch (IllegalArgumentException e) {
              pending = e;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            throw c(failure);
          }
        }
        try {
          throw c(pending);
        } catch (IllegalArgumentException e) {
          failure = e;
          throw c(failure);
        }
      }
      try {
        formatArgs[2] = a(998491260 - (char) -22532, -998491260 - -28259, (int) key);
        break detailChosen;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw c(failure);
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  // Returns the exception unchanged.
  private static IllegalArgumentException c(IllegalArgumentException e) {
    return e;
  }

  // Decodes and caches the string stored at the selected slot.
  private static String a(int arrayInit, int ySum, int index) {
    int seed = (arrayInit ^ index ^ 32688) & 0xFFFF;
    if (b[seed] == null) {
      char[] chars = a[seed].toCharArray();
      int input;
      switch (chars[0] & 0xFF) {
        case 0:
          input = 107;
          break;
        case 1:
          input = 172;
          break;
        case 2:
          input = 15;
          break;
        case 3:
          input = 221;
          break;
        case 4:
          input = 51;
          break;
        case 5:
          input = 194;
          break;
        case 6:
          input = 64;
          break;
        case 7:
          input = 86;
          break;
        case 8:
          input = 63;
          break;
        case 9:
          input = 126;
          break;
        case 10:
          input = 216;
          break;
        case 11:
          input = 38;
          break;
        case 12:
          input = 32;
          break;
        case 13:
          input = 104;
          break;
        case 14:
          input = 83;
          break;
        case 15:
          input = 206;
          break;
        case 16:
          input = 76;
          break;
        case 17:
          input = 159;
          break;
        case 18:
          input = 143;
          break;
        case 19:
          input = 99;
          break;
        case 20:
          input = 124;
          break;
        case 21:
          input = 61;
          break;
        case 22:
          input = 239;
          break;
        case 23:
          input = 195;
          break;
        case 24:
          input = 238;
          break;
        case 25:
          input = 211;
          break;
        case 26:
          input = 29;
          break;
        case 27:
          input = 80;
          break;
        case 28:
          input = 232;
          break;
        case 29:
          input = 33;
          break;
        case 30:
          input = 23;
          break;
        case 31:
          input = 184;
          break;
        case 32:
          input = 109;
          break;
        case 33:
          input = 146;
          break;
        case 34:
          input = 189;
          break;
        case 35:
          input = 45;
          break;
        case 36:
          input = 127;
          break;
        case 37:
          input = 17;
          break;
        case 38:
          input = 170;
          break;
        case 39:
          input = 188;
          break;
        case 40:
          input = 136;
          break;
        case 41:
          input = 90;
          break;
        case 42:
          input = 219;
          break;
        case 43:
          input = 95;
          break;
        case 44:
          input = 115;
          break;
        case 45:
          input = 165;
          break;
        case 46:
          input = 181;
          break;
        case 47:
          input = 156;
          break;
        case 48:
          input = 58;
          break;
        case 49:
          input = 50;
          break;
        case 50:
          input = 217;
          break;
        case 51:
          input = 130;
          break;
        case 52:
          input = 154;
          break;
        case 53:
          input = 120;
          break;
        case 54:
          input = 18;
          break;
        case 55:
          input = 231;
          break;
        case 56:
          input = 25;
          break;
        case 57:
          input = 226;
          break;
        case 58:
          input = 19;
          break;
        case 59:
          input = 207;
          break;
        case 60:
          input = 7;
          break;
        case 61:
          input = 113;
          break;
        case 62:
          input = 185;
          break;
        case 63:
          input = 158;
          break;
        case 64:
          input = 227;
          break;
        case 65:
          input = 164;
          break;
        case 66:
          input = 177;
          break;
        case 67:
          input = 43;
          break;
        case 68:
          input = 210;
          break;
        case 69:
          input = 26;
          break;
        case 70:
          input = 168;
          break;
        case 71:
          input = 98;
          break;
        case 72:
          input = 138;
          break;
        case 73:
          input = 39;
          break;
        case 74:
          input = 163;
          break;
        case 75:
          input = 251;
          break;
        case 76:
          input = 133;
          break;
        case 77:
          input = 31;
          break;
        case 78:
          input = 74;
          break;
        case 79:
          input = 161;
          break;
        case 80:
          input = 37;
          break;
        case 81:
          input = 34;
          break;
        case 82:
          input = 55;
          break;
        case 83:
          input = 197;
          break;
        case 84:
          input = 30;
          break;
        case 85:
          input = 125;
          break;
        case 86:
          input = 77;
          break;
        case 87:
          input = 3;
          break;
        case 88:
          input = 129;
          break;
        case 89:
          input = 101;
          break;
        case 90:
          input = 131;
          break;
        case 91:
          input = 53;
          break;
        case 92:
          input = 93;
          break;
        case 93:
          input = 110;
          break;
        case 94:
          input = 193;
          break;
        case 95:
          input = 254;
          break;
        case 96:
          input = 248;
          break;
        case 97:
          input = 145;
          break;
        case 98:
          input = 139;
          break;
        case 99:
          input = 9;
          break;
        case 100:
          input = 162;
          break;
        case 101:
          input = 191;
          break;
        case 102:
          input = 73;
          break;
        case 103:
          input = 49;
          break;
        case 104:
          input = 82;
          break;
        case 105:
          input = 57;
          break;
        case 106:
          input = 65;
          break;
        case 107:
          input = 2;
          break;
        case 108:
          input = 87;
          break;
        case 109:
          input = 237;
          break;
        case 110:
          input = 69;
          break;
        case 111:
          input = 114;
          break;
        case 112:
          input = 149;
          break;
        case 113:
          input = 81;
          break;
        case 114:
          input = 175;
          break;
        case 115:
          input = 179;
          break;
        case 116:
          input = 12;
          break;
        case 117:
          input = 137;
          break;
        case 118:
          input = 72;
          break;
        case 119:
          input = 89;
          break;
        case 120:
          input = 171;
          break;
        case 121:
          input = 240;
          break;
        case 122:
          input = 202;
          break;
        case 123:
          input = 196;
          break;
        case 124:
          input = 52;
          break;
        case 125:
          input = 186;
          break;
        case 126:
          input = 6;
          break;
        case 127:
          input = 205;
          break;
        case 128:
          input = 233;
          break;
        case 129:
          input = 20;
          break;
        case 130:
          input = 203;
          break;
        case 131:
          input = 220;
          break;
        case 132:
          input = 141;
          break;
        case 133:
          input = 214;
          break;
        case 134:
          input = 1;
          break;
        case 135:
          input = 0;
          break;
        case 136:
          input = 91;
          break;
        case 137:
          input = 112;
          break;
        case 138:
          input = 135;
          break;
        case 139:
          input = 244;
          break;
        case 140:
          input = 118;
          break;
        case 141:
          input = 182;
          break;
        case 142:
          input = 94;
          break;
        case 143:
          input = 8;
          break;
        case 144:
          input = 250;
          break;
        case 145:
          input = 117;
          break;
        case 146:
          input = 229;
          break;
        case 147:
          input = 54;
          break;
        case 148:
          input = 10;
          break;
        case 149:
          input = 230;
          break;
        case 150:
          input = 247;
          break;
        case 151:
          input = 236;
          break;
        case 152:
          input = 225;
          break;
        case 153:
          input = 27;
          break;
        case 154:
          input = 153;
          break;
        case 155:
          input = 28;
          break;
        case 156:
          input = 119;
          break;
        case 157:
          input = 92;
          break;
        case 158:
          input = 66;
          break;
        case 159:
          input = 71;
          break;
        case 160:
          input = 199;
          break;
        case 161:
          input = 152;
          break;
        case 162:
          input = 78;
          break;
        case 163:
          input = 79;
          break;
        case 164:
          input = 234;
          break;
        case 165:
          input = 235;
          break;
        case 166:
          input = 62;
          break;
        case 167:
          input = 243;
          break;
        case 168:
          input = 249;
          break;
        case 169:
          input = 174;
          break;
        case 170:
          input = 246;
          break;
        case 171:
          input = 144;
          break;
        case 172:
          input = 212;
          break;
        case 173:
          input = 252;
          break;
        case 174:
          input = 148;
          break;
        case 175:
          input = 88;
          break;
        case 176:
          input = 103;
          break;
        case 177:
          input = 46;
          break;
        case 178:
          input = 35;
          break;
        case 179:
          input = 40;
          break;
        case 180:
          input = 178;
          break;
        case 181:
          input = 150;
          break;
        case 182:
          input = 204;
          break;
        case 183:
          input = 11;
          break;
        case 184:
          input = 44;
          break;
        case 185:
          input = 4;
          break;
        case 186:
          input = 84;
          break;
        case 187:
          input = 166;
          break;
        case 188:
          input = 41;
          break;
        case 189:
          input = 134;
          break;
        case 190:
          input = 215;
          break;
        case 191:
          input = 96;
          break;
        case 192:
          input = 241;
          break;
        case 193:
          input = 155;
          break;
        case 194:
          input = 187;
          break;
        case 195:
          input = 147;
          break;
        case 196:
          input = 47;
          break;
        case 197:
          input = 140;
          break;
        case 198:
          input = 106;
          break;
        case 199:
          input = 24;
          break;
        case 200:
          input = 132;
          break;
        case 201:
          input = 85;
          break;
        case 202:
          input = 142;
          break;
        case 203:
          input = 242;
          break;
        case 204:
          input = 169;
          break;
        case 205:
          input = 151;
          break;
        case 206:
          input = 70;
          break;
        case 207:
          input = 67;
          break;
        case 208:
          input = 36;
          break;
        case 209:
          input = 123;
          break;
        case 210:
          input = 13;
          break;
        case 211:
          input = 160;
          break;
        case 212:
          input = 56;
          break;
        case 213:
          input = 213;
          break;
        case 214:
          input = 16;
          break;
        case 215:
          input = 192;
          break;
        case 216:
          input = 228;
          break;
        case 217:
          input = 173;
          break;
        case 218:
          input = 176;
          break;
        case 219:
          input = 167;
          break;
        case 220:
          input = 59;
          break;
        case 221:
          input = 198;
          break;
        case 222:
          input = 42;
          break;
        case 223:
          input = 105;
          break;
        case 224:
          input = 75;
          break;
        case 225:
          input = 224;
          break;
        case 226:
          input = 5;
          break;
        case 227:
          input = 201;
          break;
        case 228:
          input = 121;
          break;
        case 229:
          input = 245;
          break;
        case 230:
          input = 116;
          break;
        case 231:
          input = 255;
          break;
        case 232:
          input = 200;
          break;
        case 233:
          input = 128;
          break;
        case 234:
          input = 97;
          break;
        case 235:
          input = 190;
          break;
        case 236:
          input = 21;
          break;
        case 237:
          input = 253;
          break;
        case 238:
          input = 180;
          break;
        case 239:
          input = 22;
          break;
        case 240:
          input = 157;
          break;
        case 241:
          input = 102;
          break;
        case 242:
          input = 48;
          break;
        case 243:
          input = 68;
          break;
        case 244:
          input = 222;
          break;
        case 245:
          input = 218;
          break;
        case 246:
          input = 111;
          break;
        case 247:
          input = 208;
          break;
        case 248:
          input = 223;
          break;
        case 249:
          input = 122;
          break;
        case 250:
          input = 100;
          break;
        case 251:
          input = 108;
          break;
        case 252:
          input = 14;
          break;
        case 253:
          input = 183;
          break;
        case 254:
          input = 60;
          break;
        default:
          input = 209;
          break;
      }
      int grade = input;
      int low = (ySum ^ index) & 0xFF;
      int high = ((ySum ^ index) & 0xFFFF) >>> 8;
      int h = low - grade;
      if (h < 0) {
        h += 256;
      }
      int h1 = high - grade;
      if (h1 < 0) {
        h1 += 256;
      }
      for (int l = 0; l < chars.length; l++) {
        if (l % 2 == 0) {
          chars[l] = (char) (chars[l] ^ h);
          h = (h << 5 | h >>> 3) & 0xFF;
          h = (h ^ chars[l]) & 0xFF;
        } else {
          chars[l] = (char) (chars[l] ^ h1);
          h1 = (h1 << 5 | h1 >>> 3) & 0xFF;
          h1 = (h1 ^ chars[l]) & 0xFF;
        }
      }
      b[seed] = new String(chars).intern();
    }
    return b[seed];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
