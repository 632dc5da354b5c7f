package com.intellij.ide.A.D.A;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.A.c.m;
import com.intellij.ide.A.D.Ac;
import com.intellij.ide.A.D.V;
import com.intellij.ide.A.R.Y;
import com.intellij.ide.A.T;
import com.intellij.ide.A.i;
import com.intellij.ide.A.v;
import com.jetbrains.codeWithMe.model.y;

public abstract class N extends P {
  @NotNull
  protected final T m;
  protected final V t;
  private boolean D;
  private static final String[] l;
  private static final String[] n;

  protected N(@NotNull T host, @NotNull v context, @NotNull int seedHigh, @NotNull V scope, byte seedMid, @NotNull Ac initial, int seedLow) {
    super(((long)seedHigh << 32 | (long)seedMid << 56 >>> 32 | (long)seedLow << 40 >>> 40) ^ 0x5a3e339e38L, initial);
    long seed = (long)seedHigh << 32 | (long)seedMid << 56 >>> 32 | (long)seedLow << 40 >>> 40;
    long superSeed = seed ^ 0x5a3e339e38L;
    long seed1 = seed ^ 0x75b6355c664cL;
    long seed2 = seed ^ 0x70d6e94a501eL;
    long seed3 = seed ^ 0xaf2f4bd3961L;
    int seed3High = (int)(seed3 >>> 32);
    int seed3Mid = (int)(seed3 << 32 >>> 56);
    int seed3Low = (int)(seed3 << 40 >>> 40);
    long seed4 = seed ^ 0x6e56c8db9a84L;
    long seed5 = seed ^ 0x39158ec6aae6L;

    if(host == null) {
      d(0);
    }

    if(context == null) {
      d(1);
    }

    if(scope == null) {
      d(2);
    }

    if(initial == null) {
      d(3);
    }

    try {
      this.m = host;
      this.t = scope;
      Object[] arguments = y.a(y.c(-385724362537989228L, seed).get(null), seed1, null);
      Method method = y.d(-384601220166159735L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(y.c(-407418728208853421L, seed).get(null), seed1, null);
      method = y.d(-384601220166159735L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(y.c(-386454727827178169L, seed).get(null), seed2, null);
      method = y.d(-368314099472003931L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(y.c(-383796850419032834L, seed).get(null), y.c(-407418728208853421L, seed).get(null),
          y.c(-385724362537989228L, seed).get(null), seed3High, (BiFunction<o, o, o>)(previous, current) -> {
        try {
          long bits = 138916240863002L;
          int[] flags = AW.A();
          if(flags != null) {
            return current;
          }
          if(current != null) {
            y.c(-6111580061599923798L, bits).setBoolean(this, true);
            return current;
          }
          y.c(-6111580061599923798L, bits).setBoolean(this, false);
          return previous;
        } catch(Throwable ex) {
          throw sneakyThrow(ex);
        }
      }, (byte)seed3Mid, seed3Low);
      method = y.d(-412518151798951376L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(seed4, y.c(-383796850419032834L, seed).get(null), (Consumer<o>)value -> {
        try {
          long bits = 65186138163183L;
          long argumentBits = bits ^ 0x732d28089970L;
          if(value != null) {
            return;
          }
          AW state;
          if(!y.c(277546757248166239L, bits).getBoolean(this)) {
            state = (AW)y.c(388585312207628655L, bits).get(null);
          } else {
            state = (AW)y.c(403537429599974568L, bits).get(null);
          }
          Object[] callArguments = y.a(state, argumentBits, null);
          Method callee = y.d(402396659671403957L, bits);

          try {
            callee.invoke(this, callArguments);
          } catch(InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch(Throwable ex) {
          throw sneakyThrow(ex);
        }
      });
      method = y.d(-388545001762483974L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(seed5, y.c(-379344079765603396L, seed).get(null), y.c(-384334417432092152L, seed).get(null),
          (Function<v, Ag>)this::A);
      method = y.d(-414220409443897048L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(y.c(-384276393152771897L, seed).get(null), seed2, null);
      method = y.d(-368314099472003931L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(seed4, y.c(-379344079765603396L, seed).get(null), (Consumer<Ag>)state -> {
        try {
          long bits = 4560122195031L;
          long checkBits = bits ^ 0x7d5469933848L;
          int checkHigh = (int)(checkBits >>> 32);
          int checkMid = (int)(checkBits << 32 >>> 56);
          int checkLow = (int)(checkBits << 40 >>> 40);
          long lookupBits = bits ^ 0x70222ecc8546L;
          int lookupHigh = (int)(lookupBits >>> 32);
          int lookupMid = (int)(lookupBits << 32 >>> 56);
          int lookupLow = (int)(lookupBits << 40 >>> 40);
          long argumentBits = bits ^ 0x49211cf4049aL;
          int[] flags = AW.A();
          Object found = state;
          if(flags == null) {
            Object[] callArguments = y.a(checkHigh, (byte)checkMid, checkLow);
            Method callee = y.d(-5897937919096300782L, bits);
            boolean done;

            try {
              done = (Boolean)callee.invoke(state, callArguments);
            } catch(InvocationTargetException e) {
              throw e.getTargetException();
            }

            if(done) {
              return;
            }

            callArguments = y.a(lookupHigh, (byte)lookupMid, lookupLow);
            callee = y.d(-5892816588808625880L, bits);

            try {
              found = callee.invoke(state, callArguments);
            } catch(InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          if(found != null) {
            Object[] callArguments = y.a(y.c(-5895494074412966845L, bits).get(null), argumentBits, null);
            Method callee = y.d(-5879654162760050655L, bits);

            try {
              callee.invoke(this, callArguments);
            } catch(InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch(Throwable ex) {
          throw sneakyThrow(ex);
        }
      });
      method = y.d(-388545001762483974L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(seed5, y.c(-349393680591139934L, seed).get(null), y.c(-384276393152771897L, seed).get(null),
          (Function<m, Runnable>)descriptor -> {
        long bits = 85667844256474L;
        return descriptor != null ? (() -> {
          try {
            long runBits = 124252528284268L;
            long callBits = runBits ^ 0x1799a9daddf9L;
            Object[] callArguments = y.a((int)(callBits >>> 32), (byte)(int)(callBits << 32 >>> 56),
                (int)(callBits << 40 >>> 40));
            Method callee = y.d(-7612781924430060908L, runBits);

            try {
              callee.invoke(this, callArguments);
            } catch(InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch(Throwable ex) {
            throw sneakyThrow(ex);
          }
        }) : null;
      });
      method = y.d(-414220409443897048L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(y.c(-384334417432092152L, seed).get(null), seed2, context);
      method = y.d(-368314099472003931L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(seed5, y.c(-411442427989961040L, seed).get(null), y.c(-384334417432092152L, seed).get(null),
          (Function<v, String>)node -> {
        try {
          long bits = 51376003487326L;
          Object[] callArguments = y.a(node, scope, bits ^ 0x4a6621d551b6L);
          Method callee = y.d(1327264146228941770L, bits);

          try {
            return (String)callee.invoke(null, callArguments);
          } catch(InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch(Throwable ex) {
          throw sneakyThrow(ex);
        }
      });
      method = y.d(-414220409443897048L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch(Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  protected final Ag<m> A(@NotNull v context) {
    try {
      long seed = 83281653517557L;
      long argumentSeed = seed ^ 0x31091e2676feL;
      int[] flags = AW.A();
      if(flags == null && context == null) {
        Object[] arguments = y.a(4);
        Method method = y.d(-3980713270590184756L, seed);

        try {
          method.invoke(null, arguments);
        } catch(InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] arguments = y.a(context, y.c(-3565384359543540995L, seed).get(this), argumentSeed);
      Method method = y.d(-3509807804448880884L, seed);

      Object created;
      try {
        created = method.invoke(null, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = y.a(created);
      method = y.d(-3565165054981410521L, seed);

      try {
        return (Ag)method.invoke(null, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch(Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @Nullable
  public static m A(@NotNull v context, @NotNull V scope, long seed) {
    try {
      long argumentSeed = seed ^ 0x34dd976a3be2L;
      int[] flags = AW.A();
      if(context == null) {
        Object[] arguments = y.a(5);
        Method method = y.d(-4737897488765184974L, seed);

        try {
          method.invoke(null, arguments);
        } catch(InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object result = scope;
      if(flags == null) {
        if(scope == null) {
          Object[] arguments = y.a(6);
          Method method = y.d(-4737897488765184974L, seed);

          try {
            method.invoke(null, arguments);
          } catch(InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] arguments = y.a(argumentSeed, context);
        Method method = y.d(-5183289565811327934L, seed);

        Object found;
        try {
          found = method.invoke(scope, arguments);
        } catch(InvocationTargetException e) {
          throw e.getTargetException();
        }

        arguments = y.a(found);
        method = y.d(-5161804634756406542L, seed);

        Object wrapped;
        try {
          wrapped = method.invoke(null, arguments);
        } catch(InvocationTargetException e) {
          throw e.getTargetException();
        }

        arguments = y.a((Function<i, m>)connection -> {
          try {
            long bits = 9769376052752L;
            Object[] callArguments = y.a(bits ^ 0x301dc51c0417L);
            Method callee = y.d(8604685852617598885L, bits);

            try {
              return (m)callee.invoke(connection, callArguments);
            } catch(InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch(Throwable ex) {
            throw sneakyThrow(ex);
          }
        });
        method = y.d(-5162171392409442476L, seed);

        Object mapped;
        try {
          mapped = method.invoke(wrapped, arguments);
        } catch(InvocationTargetException e) {
          throw e.getTargetException();
        }

        arguments = y.a(null);
        method = y.d(-5109053886557607401L, seed);

        try {
          result = method.invoke(mapped, arguments);
        } catch(InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return (m)result;
    } catch(Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  protected static String A_5(v context, @NotNull V scope, long bits) {
    try {
      int[] flags = AW.A();
      Object result = scope;
      if(bits >= 0L) {
        if(flags == null && scope == null) {
          Object[] arguments = y.a(7);
          Method method = y.d(4889929798047197649L, bits);

          try {
            method.invoke(null, arguments);
          } catch(InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] arguments = y.a(context);
        Method method = y.d(5033455296534847898L, bits);

        try {
          result = method.invoke(scope, arguments);
        } catch(InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return (String)result;
    } catch(Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  private void l(int seedHigh, byte seedMid, int seedLow) {
    try {
      long seed = (long)seedHigh << 32 | (long)seedMid << 56 >>> 32 | (long)seedLow << 40 >>> 40;
      long argumentSeed = seed ^ 0x4340d95b0021L;
      long valueSeed = seed ^ 0x2b9cc297e758L;
      Object target = y.c(5618829716983237882L, seed).get(null);
      Object[] arguments = y.a(argumentSeed, y.c(5615036429971373953L, seed).get(null));
      Method method = y.d(5610230515980597911L, seed);
      Object found;
      try {
        found = method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = y.a((m)found);
      method = y.d(5613121635876401735L, seed);
      Object converted;
      try {
        converted = method.invoke(null, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = y.a(target, valueSeed, converted);
      method = y.d(5594921049082412003L, seed);
      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = y.a(y.c(5615036429971373953L, seed).get(null), valueSeed, null);
      method = y.d(5594921049082412003L, seed);
      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch(Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  boolean d(int seedHigh, byte seedMid, int seedLow) {
    try {
      long seed = (long)seedHigh << 32 | (long)seedMid << 56 >>> 32 | (long)seedLow << 40 >>> 40;
      long argumentSeed = seed ^ 0x6917b82ae887L;
      long querySeed = seed ^ 0x6b383aefa74L;
      Object[] arguments = y.a(argumentSeed, y.c(-6536164521261875736L, seed).get(null));
      Method method = y.d(-6521879966980402639L, seed);
      Object found;
      try {
        found = method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
      v current = (v)found;
      Object holder = y.c(-6538326566008055493L, seed).get(this);
      arguments = y.a(querySeed);
      method = y.d(-6544992148251652149L, seed);
      v expected;
      try {
        expected = (v)method.invoke(holder, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
      return current.equals(expected);
    } catch(Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  public boolean m_3(long seed) {
    try {
      long checkSeed = seed ^ 0x40fb2b83eae6L;
      int checkHigh = (int)(checkSeed >>> 32);
      int checkMid = (int)(checkSeed << 32 >>> 56);
      int checkLow = (int)(checkSeed << 40 >>> 40);
      int[] flags = AW.A();
      Object[] arguments = y.a(checkHigh, (byte)checkMid, checkLow);
      Method method = y.d(5739269281464092070L, seed);
      boolean enabled;
      try {
        enabled = (Boolean)method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
      if(seed < 0L || flags != null || !enabled) {
        return enabled;
      }
      Object holder = y.c(5738771025164410762L, seed).get(this);
      arguments = y.d();
      method = y.d(5743481369600889519L, seed);
      try {
        return (Boolean)method.invoke(holder, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch(Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  void A(@NotNull int seedHigh, @NotNull Y listener, byte seedMid, int seedLow) {
    try {
      long seed = (long)seedHigh << 32 | (long)seedMid << 56 >>> 32 | (long)seedLow << 40 >>> 40;
      long checkSeed = seed ^ 0x50ff50d67bfeL;
      int checkHigh = (int)(checkSeed >>> 32);
      int checkMid = (int)(checkSeed << 32 >>> 56);
      int checkLow = (int)(checkSeed << 40 >>> 40);
      long argumentSeed = seed ^ 0x5134f3307400L;
      int[] flags = AW.A();
      if(listener == null) {
        Object[] arguments = y.a(8);
        Method method = y.d(-2811937414616648972L, seed);

        try {
          method.invoke(null, arguments);
        } catch(InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object first = flags;
      if(seedMid > 0) {
        if(flags == null) {
          Object[] arguments = y.a(checkHigh, (byte)checkMid, checkLow);
          Method method = y.d(-2396501021650119490L, seed);
          boolean allowed;

          try {
            allowed = (Boolean)method.invoke(this, arguments);
          } catch(InvocationTargetException e) {
            throw e.getTargetException();
          }

          if(!allowed) {
            return;
          }
        }

        first = y.c(-2402649957962196014L, seed).get(null);
      }

      Object[] arguments = y.a(first, argumentSeed, listener);
      Method method = y.d(-2378642063902234437L, seed);

      try {
        method.invoke(this, arguments);
      } catch(InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch(Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  // Throws an IllegalArgumentException describing the null parameter with the given index
  private static void d(int parameterIndex) {
    long seed = 73750793760888L;
    int[] flags = AW.A();

    String message;
    try {
      try {
        message = d(1910345250 - 13605, 1910345250 - 10672, (int)seed);
        Object[] args = new Object[3];
        if(flags == null) {
          switch(parameterIndex) {
          case 1:
            args[0] = d(1910345250 - 13603, 1910345250 - 3678, (int)seed);
            break;
          case 2:
            args[0] = d(1910345250 - 13604, -1910345250 - -14485, (int)seed);
            break;
          case 3:
            args[0] = d(1910345250 - 13609, -1910345250 - -4682, (int)seed);
            break;
          case 4:
          case 5:
            args[0] = d(1910345250 - 13610, 1910345250 - 30124, (int)seed);
            break;
          case 6:
          case 7:
            args[0] = d(1910345250 - 13607, -1910345250 - -29376, (int)seed);
            break;
          case 8:
            args[0] = d(1910345250 - 13608, -1910345250 - -9104, (int)seed);
            break;
          default:
            args[0] = d(1910345250 - 13606, 1910345250 - (char) -32136, (int)seed);
          }
        }

        args[1] = d(1910345250 - 13613, 1910345250 - (char) -32590, (int)seed);
        if(flags == null) {
          switch(parameterIndex) {
          case 4:
            args[2] = d(1910345250 - 13611, 1910345250 - 6416, (int)seed);
            break;
          case 5:
          case 6:
            args[2] = d(1910345250 - 13612, -1910345250 - -3699, (int)seed);
            break;
          case 7:
            args[2] = d(1910345250 - 13617, -1910345250 - -16746, (int)seed);
            break;
          case 8:
            args[2] = d(1910345250 - 13618, 1910345250 - 28371, (int)seed);
            break;
          default:
            args[2] = d(1910345250 - 13614, 1910345250 - 29611, (int)seed);
          }
        }

        String text = String.format(message, args);
        throw new IllegalArgumentException(text);
      } catch(IllegalArgumentException argumentException) {
        throw a(argumentException);
      }
    } catch(IllegalArgumentException illegalArgumentException) {
      throw a(illegalArgumentException);
    }
  }

  private static IllegalArgumentException a(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  // Decodes and caches one entry of the string table
  private static String d(int stringIdentifier, int structuralComponent, int rotationKey) {
    int stringIndex = stringIdentifier ^ rotationKey ^ '\u6885';
    stringIndex &= '\uffff';
    if(n[stringIndex] == null) {
      char[] characters = l[stringIndex].toCharArray();
      int keyIndex;
      switch(characters[0] & 255) {
      case 0:
        keyIndex = 218;
        break;
      case 1:
        keyIndex = 100;
        break;
      case 2:
        keyIndex = 104;
        break;
      case 3:
        keyIndex = 233;
        break;
      case 4:
        keyIndex = 40;
        break;
      case 5:
        keyIndex = 237;
        break;
      case 6:
        keyIndex = 236;
        break;
      case 7:
        keyIndex = 16;
        break;
      case 8:
        keyIndex = 88;
        break;
      case 9:
        keyIndex = 36;
        break;
      case 10:
        keyIndex = 53;
        break;
      case 11:
        keyIndex = 114;
        break;
      case 12:
        keyIndex = 212;
        break;
      case 13:
        keyIndex = 99;
        break;
      case 14:
        keyIndex = 59;
        break;
      case 15:
        keyIndex = 179;
        break;
      case 16:
        keyIndex = 43;
        break;
      case 17:
        keyIndex = 186;
        break;
      case 18:
        keyIndex = 1;
        break;
      case 19:
        keyIndex = 174;
        break;
      case 20:
        keyIndex = 37;
        break;
      case 21:
        keyIndex = 54;
        break;
      case 22:
        keyIndex = 160;
        break;
      case 23:
        keyIndex = 158;
        break;
      case 24:
        keyIndex = 190;
        break;
      case 25:
        keyIndex = 122;
        break;
      case 26:
        keyIndex = 240;
        break;
      case 27:
        keyIndex = 85;
        break;
      case 28:
        keyIndex = 31;
        break;
      case 29:
        keyIndex = 89;
        break;
      case 30:
        keyIndex = 7;
        break;
      case 31:
        keyIndex = 44;
        break;
      case 32:
        keyIndex = 130;
        break;
      case 33:
        keyIndex = 107;
        break;
      case 34:
        keyIndex = 79;
        break;
      case 35:
        keyIndex = 103;
        break;
      case 36:
        keyIndex = 0;
        break;
      case 37:
        keyIndex = 94;
        break;
      case 38:
        keyIndex = 155;
        break;
      case 39:
        keyIndex = 26;
        break;
      case 40:
        keyIndex = 30;
        break;
      case 41:
        keyIndex = 76;
        break;
      case 42:
        keyIndex = 159;
        break;
      case 43:
        keyIndex = 106;
        break;
      case 44:
        keyIndex = 119;
        break;
      case 45:
        keyIndex = 194;
        break;
      case 46:
        keyIndex = 10;
        break;
      case 47:
        keyIndex = 251;
        break;
      case 48:
        keyIndex = 8;
        break;
      case 49:
        keyIndex = 162;
        break;
      case 50:
        keyIndex = 45;
        break;
      case 51:
        keyIndex = 234;
        break;
      case 52:
        keyIndex = 246;
        break;
      case 53:
        keyIndex = 83;
        break;
      case 54:
        keyIndex = 78;
        break;
      case 55:
        keyIndex = 55;
        break;
      case 56:
        keyIndex = 75;
        break;
      case 57:
        keyIndex = 92;
        break;
      case 58:
        keyIndex = 9;
        break;
      case 59:
        keyIndex = 193;
        break;
      case 60:
        keyIndex = 143;
        break;
      case 61:
        keyIndex = 136;
        break;
      case 62:
        keyIndex = 58;
        break;
      case 63:
        keyIndex = 172;
        break;
      case 64:
        keyIndex = 249;
        break;
      case 65:
        keyIndex = 138;
        break;
      case 66:
        keyIndex = 187;
        break;
      case 67:
        keyIndex = 62;
        break;
      case 68:
        keyIndex = 120;
        break;
      case 69:
        keyIndex = 149;
        break;
      case 70:
        keyIndex = 112;
        break;
      case 71:
        keyIndex = 73;
        break;
      case 72:
        keyIndex = 93;
        break;
      case 73:
        keyIndex = 32;
        break;
      case 74:
        keyIndex = 244;
        break;
      case 75:
        keyIndex = 197;
        break;
      case 76:
        keyIndex = 128;
        break;
      case 77:
        keyIndex = 67;
        break;
      case 78:
        keyIndex = 15;
        break;
      case 79:
        keyIndex = 182;
        break;
      case 80:
        keyIndex = 50;
        break;
      case 81:
        keyIndex = 188;
        break;
      case 82:
        keyIndex = 137;
        break;
      case 83:
        keyIndex = 42;
        break;
      case 84:
        keyIndex = 198;
        break;
      case 85:
        keyIndex = 140;
        break;
      case 86:
        keyIndex = 133;
        break;
      case 87:
        keyIndex = 129;
        break;
      case 88:
        keyIndex = 46;
        break;
      case 89:
        keyIndex = 192;
        break;
      case 90:
        keyIndex = 204;
        break;
      case 91:
        keyIndex = 221;
        break;
      case 92:
        keyIndex = 28;
        break;
      case 93:
        keyIndex = 84;
        break;
      case 94:
        keyIndex = 247;
        break;
      case 95:
        keyIndex = 27;
        break;
      case 96:
        keyIndex = 96;
        break;
      case 97:
        keyIndex = 41;
        break;
      case 98:
        keyIndex = 238;
        break;
      case 99:
        keyIndex = 121;
        break;
      case 100:
        keyIndex = 167;
        break;
      case 101:
        keyIndex = 18;
        break;
      case 102:
        keyIndex = 90;
        break;
      case 103:
        keyIndex = 148;
        break;
      case 104:
        keyIndex = 189;
        break;
      case 105:
        keyIndex = 33;
        break;
      case 106:
        keyIndex = 19;
        break;
      case 107:
        keyIndex = 202;
        break;
      case 108:
        keyIndex = 152;
        break;
      case 109:
        keyIndex = 232;
        break;
      case 110:
        keyIndex = 4;
        break;
      case 111:
        keyIndex = 87;
        break;
      case 112:
        keyIndex = 69;
        break;
      case 113:
        keyIndex = 71;
        break;
      case 114:
        keyIndex = 108;
        break;
      case 115:
        keyIndex = 86;
        break;
      case 116:
        keyIndex = 38;
        break;
      case 117:
        keyIndex = 102;
        break;
      case 118:
        keyIndex = 170;
        break;
      case 119:
        keyIndex = 64;
        break;
      case 120:
        keyIndex = 98;
        break;
      case 121:
        keyIndex = 235;
        break;
      case 122:
        keyIndex = 215;
        break;
      case 123:
        keyIndex = 210;
        break;
      case 124:
        keyIndex = 242;
        break;
      case 125:
        keyIndex = 203;
        break;
      case 126:
        keyIndex = 117;
        break;
      case 127:
        keyIndex = 52;
        break;
      case 128:
        keyIndex = 191;
        break;
      case 129:
        keyIndex = 208;
        break;
      case 130:
        keyIndex = 132;
        break;
      case 131:
        keyIndex = 95;
        break;
      case 132:
        keyIndex = 35;
        break;
      case 133:
        keyIndex = 111;
        break;
      case 134:
        keyIndex = 175;
        break;
      case 135:
        keyIndex = 248;
        break;
      case 136:
        keyIndex = 154;
        break;
      case 137:
        keyIndex = 209;
        break;
      case 138:
        keyIndex = 207;
        break;
      case 139:
        keyIndex = 147;
        break;
      case 140:
        keyIndex = 180;
        break;
      case 141:
        keyIndex = 48;
        break;
      case 142:
        keyIndex = 56;
        break;
      case 143:
        keyIndex = 227;
        break;
      case 144:
        keyIndex = 169;
        break;
      case 145:
        keyIndex = 220;
        break;
      case 146:
        keyIndex = 6;
        break;
      case 147:
        keyIndex = 20;
        break;
      case 148:
        keyIndex = 105;
        break;
      case 149:
        keyIndex = 81;
        break;
      case 150:
        keyIndex = 156;
        break;
      case 151:
        keyIndex = 134;
        break;
      case 152:
        keyIndex = 255;
        break;
      case 153:
        keyIndex = 13;
        break;
      case 154:
        keyIndex = 205;
        break;
      case 155:
        keyIndex = 110;
        break;
      case 156:
        keyIndex = 116;
        break;
      case 157:
        keyIndex = 139;
        break;
      case 158:
        keyIndex = 25;
        break;
      case 159:
        keyIndex = 184;
        break;
      case 160:
        keyIndex = 168;
        break;
      case 161:
        keyIndex = 245;
        break;
      case 162:
        keyIndex = 135;
        break;
      case 163:
        keyIndex = 223;
        break;
      case 164:
        keyIndex = 29;
        break;
      case 165:
        keyIndex = 68;
        break;
      case 166:
        keyIndex = 164;
        break;
      case 167:
        keyIndex = 199;
        break;
      case 168:
        keyIndex = 14;
        break;
      case 169:
        keyIndex = 49;
        break;
      case 170:
        keyIndex = 217;
        break;
      case 171:
        keyIndex = 146;
        break;
      case 172:
        keyIndex = 185;
        break;
      case 173:
        keyIndex = 113;
        break;
      case 174:
        keyIndex = 12;
        break;
      case 175:
        keyIndex = 183;
        break;
      case 176:
        keyIndex = 252;
        break;
      case 177:
        keyIndex = 23;
        break;
      case 178:
        keyIndex = 231;
        break;
      case 179:
        keyIndex = 39;
        break;
      case 180:
        keyIndex = 21;
        break;
      case 181:
        keyIndex = 165;
        break;
      case 182:
        keyIndex = 201;
        break;
      case 183:
        keyIndex = 123;
        break;
      case 184:
        keyIndex = 109;
        break;
      case 185:
        keyIndex = 250;
        break;
      case 186:
        keyIndex = 57;
        break;
      case 187:
        keyIndex = 115;
        break;
      case 188:
        keyIndex = 230;
        break;
      case 189:
        keyIndex = 65;
        break;
      case 190:
        keyIndex = 213;
        break;
      case 191:
        keyIndex = 11;
        break;
      case 192:
        keyIndex = 125;
        break;
      case 193:
        keyIndex = 225;
        break;
      case 194:
        keyIndex = 97;
        break;
      case 195:
        keyIndex = 243;
        break;
      case 196:
        keyIndex = 77;
        break;
      case 197:
        keyIndex = 171;
        break;
      case 198:
        keyIndex = 72;
        break;
      case 199:
        keyIndex = 131;
        break;
      case 200:
        keyIndex = 124;
        break;
      case 201:
        keyIndex = 63;
        break;
      case 202:
        keyIndex = 151;
        break;
      case 203:
        keyIndex = 228;
        break;
      case 204:
        keyIndex = 157;
        break;
      case 205:
        keyIndex = 177;
        break;
      case 206:
        keyIndex = 224;
        break;
      case 207:
        keyIndex = 176;
        break;
      case 208:
        keyIndex = 142;
        break;
      case 209:
        keyIndex = 173;
        break;
      case 210:
        keyIndex = 181;
        break;
      case 211:
        keyIndex = 70;
        break;
      case 212:
        keyIndex = 150;
        break;
      case 213:
        keyIndex = 5;
        break;
      case 214:
        keyIndex = 163;
        break;
      case 215:
        keyIndex = 126;
        break;
      case 216:
        keyIndex = 2;
        break;
      case 217:
        keyIndex = 66;
        break;
      case 218:
        keyIndex = 178;
        break;
      case 219:
        keyIndex = 253;
        break;
      case 220:
        keyIndex = 80;
        break;
      case 221:
        keyIndex = 254;
        break;
      case 222:
        keyIndex = 219;
        break;
      case 223:
        keyIndex = 61;
        break;
      case 224:
        keyIndex = 211;
        break;
      case 225:
        keyIndex = 145;
        break;
      case 226:
        keyIndex = 3;
        break;
      case 227:
        keyIndex = 60;
        break;
      case 228:
        keyIndex = 141;
        break;
      case 229:
        keyIndex = 161;
        break;
      case 230:
        keyIndex = 226;
        break;
      case 231:
        keyIndex = 239;
        break;
      case 232:
        keyIndex = 34;
        break;
      case 233:
        keyIndex = 216;
        break;
      case 234:
        keyIndex = 101;
        break;
      case 235:
        keyIndex = 195;
        break;
      case 236:
        keyIndex = 74;
        break;
      case 237:
        keyIndex = 229;
        break;
      case 238:
        keyIndex = 206;
        break;
      case 239:
        keyIndex = 118;
        break;
      case 240:
        keyIndex = 51;
        break;
      case 241:
        keyIndex = 82;
        break;
      case 242:
        keyIndex = 17;
        break;
      case 243:
        keyIndex = 47;
        break;
      case 244:
        keyIndex = 127;
        break;
      case 245:
        keyIndex = 241;
        break;
      case 246:
        keyIndex = 166;
        break;
      case 247:
        keyIndex = 153;
        break;
      case 248:
        keyIndex = 144;
        break;
      case 249:
        keyIndex = 200;
        break;
      case 250:
        keyIndex = 214;
        break;
      case 251:
        keyIndex = 222;
        break;
      case 252:
        keyIndex = 22;
        break;
      case 253:
        keyIndex = 24;
        break;
      case 254:
        keyIndex = 91;
        break;
      default:
        keyIndex = 196;
      }

      int keys = structuralComponent ^ rotationKey;
      int hash1 = keys & 255;
      int key1 = hash1 - keyIndex;
      if(key1 < 0) {
        key1 += 256;
      }

      int hash2 = (keys & '\uffff') >>> 8;
      int key2 = hash2 - keyIndex;
      if(key2 < 0) {
        key2 += 256;
      }

      for(int i = 0; i < characters.length; ++i) {
        if(i % 2 == 0) {
          characters[i] = (char)(characters[i] ^ key1);
          key1 = ((key1 >>> 3 | key1 << 5) ^ characters[i]) & 255;
        } else {
          characters[i] = (char)(characters[i] ^ key2);
          key2 = ((key2 >>> 3 | key2 << 5) ^ characters[i]) & 255;
        }
      }

      n[stringIndex] = new String(characters).intern();
    }

    return n[stringIndex];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T)throwable;
  }

  // Builds the encrypted string table from two encoded blocks, each split into length-prefixed chunks
  static {
    String[] table = new String[14];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '>';
    int position = -1;
    int key = 16;
    boolean secondPart = false;
    while(true) {
      position++;
      char[] characters = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch(index % 7) {
        case 0:
          salt = 81;
          break;
        case 1:
          salt = 62;
          break;
        case 2:
          salt = 58;
          break;
        case 3:
          salt = 37;
          break;
        case 4:
          salt = 122;
          break;
        case 5:
          salt = 55;
          break;
        default:
          salt = 26;
        }
        characters[index] = (char)(characters[index] ^ (key ^ salt));
        index++;
      } while(index < characters.length);

      table[count++] = new String(characters).intern();
      position += chunkLength;
      if(position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }

      if(secondPart) {
        break;
      }

      secondPart = true;
      data = "";
      dataLength = "".length();
      chunkLength = '\u0007';
      position = -1;
      key = 123;
    }

    l = table;
    n = new String[14];
  }
}
