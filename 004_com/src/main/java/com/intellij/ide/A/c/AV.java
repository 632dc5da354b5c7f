package com.intellij.ide.A.c;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AV extends AR {
  private static final String l;
  private final com.intellij.ide.A.t C;
  private final BiConsumer<? super Project, Boolean> Q;
  private final BiConsumer<? super Project, ? super LicensingFacade> T;
  private final Future<? extends Project> j;
  private final com.intellij.ide.A.v X;
  private final Date z;
  private final int B;
  private final String W;
  private final Collection<com.intellij.ide.A.A.m> S;
  private final String Z;
  private final String g;
  private volatile boolean v;
  @NotNull
  private File f;
  private static final String[] s;
  private static final String[] u;

  // Decodes the encoded string table and builds the label.
  static {
    try {
      long seed = 46204598040328L;
      long argKey = seed ^ 0x126276da4b36L;
      String[] table = new String[14];
      int count = 0;
      String data = "";
      int dataLength = ""
          .length();
      char partLength = '\u001a';
      int offset = -1;
      block1: while (true) {
        int mask = 47;
        offset++;
        String part = data.substring(offset, offset + partLength);
        int stage = -1;
        while (true) {
          int currentStage = stage;
          int stageCopy = stage;
          char[] chars = part.toCharArray();
          int charCount = chars.length;
          int pos = 0;
          int limit = charCount;
          char[] buffer = chars;
          int currentMask = mask;
          int decoding;
          if (charCount <= 1) {
            decoding = 0;
          } else {
            decoding = 1;
          }
          while (true) {
            if (decoding != 0) {
              int savedLimit = limit;
              char[] savedBuffer = buffer;
              int savedMask = currentMask;
              limit = savedLimit;
              if (savedLimit <= pos) {
                String decoded = new String(buffer).intern();
                int limitCopy = limit;
                switch (currentStage) {
                  case 0:
                    {
                      table[count++] = decoded;
                      if ((offset += partLength) < dataLength) {
                        partLength = data.charAt(offset);
                        break;
                      }
                      s = table;
                      u = new String[14];
                      Object holder = com.jetbrains.codeWithMe.model.y.c(3958379632367313108L, seed)
                          .get(null);
                      Object[] args = com.jetbrains.codeWithMe.model.y.a(argKey);
                      Method method = com.jetbrains.codeWithMe.model.y.d(3926113678084526044L, seed);
                      String suffix;
                      try {
                        suffix = (String) method.invoke(holder, args);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      l = d(660068520 + (char) -4434, -660068520 + -(char) -2166, (int) seed) + suffix
                          + "";
                      break block1;
                    }
                  default:
                    table[count++] = decoded;
                    if ((offset += partLength) < dataLength) {
                      partLength = data.charAt(offset);
                      continue block1;
                    }
                    data = "";
                    dataLength = ""
                        .length();
                    partLength = '\u0019';
                    offset = -1;
                    break;
                }
                mask = 24;
                offset++;
                part = data.substring(offset, offset + partLength);
                stage = 0;
                break;
              }
              decoding = 0;
              continue;
            }
            int xorBase = currentMask;
            char[] target = buffer;
            int at = pos;
            while (true) {
              char[] out = target;
              int outPos = at;
              int base = xorBase;
              char ch = target[at];
              int rotor;
              switch (pos % 7) {
                case 0:
                  rotor = 27;
                  break;
                case 1:
                  rotor = 94;
                  break;
                case 2:
                  rotor = 110;
                  break;
                case 3:
                  rotor = 69;
                  break;
                case 4:
                  rotor = 6;
                  break;
                case 5:
                  rotor = 7;
                  break;
                default:
                  rotor = 127;
                  break;
              }
              out[outPos] = (char) (ch ^ (base ^ rotor));
              pos++;
              if (currentMask != 0) {
                decoding = 1;
                break;
              }
              xorBase = currentMask;
              target = buffer;
              at = currentMask;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public AV(com.intellij.ide.A.v projectHandle, Date date, int priority, String name, String description, long l,
      Collection entries, String location, Future projectFuture, BiConsumer onProjectReady,
      @NotNull BiConsumer onLicensingReady, @NotNull File workDir) {
    super(new Rm(name, projectHandle), l ^ 0x3b1c8fff260aL);
    long key1 = l ^ 0x3b1c8fff260aL;
    long key2 = l ^ 0x204197a86f5dL;
    long key3 = l ^ 0x1af37b5f3352L;
    long key4 = l ^ 0x429d718fab66L;
    int keyHi = (int) (key4 >>> 32);
    int keyMid = (int) (key4 << 32 >>> 56);
    int keyLo = (int) (key4 << 40 >>> 40);
    String[] guard = AB.A_21();
    if (workDir == null) {
      d(0);
    }
    try {
      com.jetbrains.codeWithMe.model.y.c(-617913228904905774L, l).setBoolean(this, true);
      X = projectHandle;
      Date created = date;
      if (guard == null) {
        created = created != null ? date : new Date();
      }
      z = created;
      B = priority;
      W = name;
      this.g = description;
      Z = location;
      Object[] args = com.jetbrains.codeWithMe.model.y.a(entries);
      Method method = com.jetbrains.codeWithMe.model.y.d(-637687878905759009L, l);
      Collection copied;
      try {
        copied = (Collection) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      S = copied;
      this.j = projectFuture;
      Object[] args1 = com.jetbrains.codeWithMe.model.y.a(key2);
      Method method1 = com.jetbrains.codeWithMe.model.y.d(-645763166836962695L, l);
      String id;
      try {
        id = (String) method1.invoke(projectHandle, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = com.jetbrains.codeWithMe.model.y.a(keyHi, (byte) keyMid,
          new com.intellij.ide.A.A.A(key3, id), keyLo);
      Method method2 = com.jetbrains.codeWithMe.model.y.d(-617828885295475049L, l);
      com.intellij.ide.A.t controller;
      try {
        controller = (com.intellij.ide.A.t) method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      C = controller;
      Q = onProjectReady;
      T = onLicensingReady;
      com.jetbrains.codeWithMe.model.y.c(-617765360150752794L, l).set(this, workDir);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected boolean Y(long key) {
    try {
      return com.jetbrains.codeWithMe.model.y.c(-1407452698917283639L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public com.intellij.ide.A.t A_5(long key) {
    try {
      return (com.intellij.ide.A.t) com.jetbrains.codeWithMe.model.y.c(5954660424506784096L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private com.intellij.ide.A.t A(int hi, byte mid, com.intellij.ide.A.D.A6 source, int lo) {
    return new cn(this, source, ((long) hi << 32 | (long) mid << 56 >>> 32 | (long) lo << 40 >>> 40) ^ 0x385c1b4aa461L);
  }

  @Override
  @NotNull
  protected com.intellij.ide.A.M c_6(long key) {
    try {
      return new cW(this,
          (com.intellij.ide.A.v) com.jetbrains.codeWithMe.model.y.c(6028902591454356921L, key).get(this),
          com.jetbrains.codeWithMe.model.y.c(6028771816691346335L, key).getInt(this),
          String.valueOf(com.jetbrains.codeWithMe.model.y.c(6028771816691346335L, key).getInt(this)),
          (String) com.jetbrains.codeWithMe.model.y.c(6028428461496974095L, key).get(this), key ^ 0x7aa2d8918cf4L,
          this, (File) com.jetbrains.codeWithMe.model.y.c(6026945189893174575L, key).get(this));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  protected com.intellij.ide.A.D.V A(com.intellij.ide.A.v projectHandle, @NotNull com.intellij.ide.A.D.Ap schedulingPolicy,
      com.intellij.ide.A.D.@NotNull Ab taskIds, com.intellij.ide.A.Y handle, @Nullable long key, @Nullable String text) {
    try {
      long key1 = key ^ 0x12c45ff66589L;
      try {
        if (schedulingPolicy == null) {
          Object[] args = com.jetbrains.codeWithMe.model.y.a(1);
          Method method = com.jetbrains.codeWithMe.model.y.d(-5136070096204742182L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw d(e);
      }
      try {
        if (key >= 0L && taskIds == null) {
          Object[] args = com.jetbrains.codeWithMe.model.y.a(2);
          Method method = com.jetbrains.codeWithMe.model.y.d(-5136070096204742182L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw d(e);
      }
      return new r(this, (String) com.jetbrains.codeWithMe.model.y.c(-5136239636187895045L, key).get(this),
          projectHandle, key1, schedulingPolicy, taskIds, handle, text);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void A(@NotNull long key, @NotNull com.intellij.ide.A.Y handle) {
    try {
      long key1 = key ^ 0x55f56f4f96f4L;
      long key2 = key ^ 0x171d4fa1e25bL;
      long key3 = key ^ 0x1f672e1d7c12L;
      int hi = (int) (key3 >>> 32);
      int mid = (int) (key3 << 32 >>> 56);
      int lo = (int) (key3 << 40 >>> 40);
      long key4 = key ^ 0x362b5d0cb104L;
      long key5 = key ^ 0x31c8b3bfea29L;
      long key6 = key ^ 0x27f8bc281d9L;
      long key7 = key ^ 0x61c02e28c0feL;
      long key8 = key ^ 0x51c7773930bcL;
      long key9 = key ^ 0x1ff277b9a03bL;
      long key10 = key ^ 0x532cb00dcd48L;
      long key11 = key ^ 0x41d940aa8cc2L;
      String[] guard = AB.A_21();
      com.intellij.ide.A.Y target;
      block1: {
        block2: {
          IllegalArgumentException e;
          try {
            target = handle;
            if (guard != null) {
              break block1;
            }
            try {
              if (target == null) {
                Object[] args = com.jetbrains.codeWithMe.model.y.a(3);
                Method method = com.jetbrains.codeWithMe.model.y.d(-996883120417961143L, key);
                try {
                  method.invoke(null, args);
                } catch (InvocationTargetException e1) {
                  throw e1.getTargetException();
                }
              }
              break block2;
            } catch (IllegalArgumentException e1) {
              e = e1;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw d(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
            }
          }
          throw d(e);
        }
        Object[] args = com.jetbrains.codeWithMe.model.y.a(key1);
        Method method = com.jetbrains.codeWithMe.model.y.d(-990139762074206515L, key);
        com.intellij.ide.A.M context;
        try {
          context = (com.intellij.ide.A.M) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        A8 wrapper = new A8(this, key2, context);
        com.jetbrains.codeWithMe.model.y.c(-988852520474162963L, key).set(this, wrapper);
        target = handle;
      }
      try {
        Object[] args = com.jetbrains.codeWithMe.model.y.d();
        Method method = com.jetbrains.codeWithMe.model.y.d(-984378820946903584L, key);
        com.intellij.ide.A.Y receiver = target;
        try {
          method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        Object[] args = com.jetbrains.codeWithMe.model.y.a(hi, (byte) mid, lo, (Iterable<Object>) () -> {
          try {
            long seed = 13770321600721L;
            Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed ^ 0x7c9bf7fb5b79L,
                com.jetbrains.codeWithMe.model.y.c(-6829656332135029569L, seed).get(this));
            Method method6 = com.jetbrains.codeWithMe.model.y.d(-6829209356786413139L, seed);
            Object source;
            try {
              source = method6.invoke(null, args7);
            } catch (InvocationTargetException e7) {
              throw e7.getTargetException();
            }
            Object[] args8 = com.jetbrains.codeWithMe.model.y.a(source,
                (Function<com.intellij.ide.A.A.m, AL>) entry -> {
                  try {
                    long seed1 = 50370749045991L;
                    return new AL(this, entry, seed1 ^ 0x7cf52e1db370L,
                        new com.intellij.ide.A.A.t(entry,
                            (String) com.jetbrains.codeWithMe.model.y.c(-7129992479135599189L, seed1).get(this),
                            (File) com.jetbrains.codeWithMe.model.y.c(-7133586820983473269L, seed1).get(this),
                            seed1 ^ 0x6556b0c009d2L));
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                });
            Method method7 = com.jetbrains.codeWithMe.model.y.d(-6813151587353607462L, seed);
            try {
              return (Iterator) method7.invoke(null, args8);
            } catch (InvocationTargetException e7) {
              throw e7.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        Method method = com.jetbrains.codeWithMe.model.y.d(-985002448210962396L, key);
        cg result;
        try {
          result = (cg) method.invoke(this, args);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
        cg state = result;
        Object[] args1 = com.jetbrains.codeWithMe.model.y.a(true, key4, null);
        Method method1 = com.jetbrains.codeWithMe.model.y.d(-984420731032962259L, key);
        Collection items;
        try {
          items = (Collection) method1.invoke(this, args1);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
        Collection entries = items;
        com.jetbrains.codeWithMe.model.y.c(-984591707454200519L, key).setBoolean(this, true);
        Object holder = com.jetbrains.codeWithMe.model.y.c(-988852520474162963L, key).get(this);
        Object[] args2 = com.jetbrains.codeWithMe.model.y.a(key5);
        Method method2 = com.jetbrains.codeWithMe.model.y.d(-988961895630846126L, key);
        com.intellij.A.c.m license;
        try {
          license = (com.intellij.A.c.m) method2.invoke(holder, args2);
        } catch (InvocationTargetException e1) {
          throw e1.getTargetException();
        }
        IllegalArgumentException e1;
        IllegalArgumentException e2;
        block3: {
          cg stateRef;
          Object[] pending;
          block4: {
            block5: {
              block6: {
                IllegalArgumentException e3;
                try {
                  stateRef = state;
                  pending = guard;
                  if (key < 0L) {
                    break block4;
                  }
                  if (pending != null) {
                    break block5;
                  }
                  if (stateRef != (cg) com.jetbrains.codeWithMe.model.y.c(-985356546808705483L, key)
                      .get(null) || license == null) {
                    break block6;
                  }
                } catch (IllegalArgumentException e4) {
                  try {
                    throw d(e4);
                  } catch (IllegalArgumentException e5) {
                    try {
                      throw d(e5);
                    } catch (IllegalArgumentException e6) {
                      e3 = e6;
                      throw d(e3);
                    }
                  }
                }
                try {
                  Object registry = com.jetbrains.codeWithMe.model.y.c(-984743653483179305L, key).get(this);
                  Object wrapperValue = com.jetbrains.codeWithMe.model.y.c(-988852520474162963L, key).get(this);
                  Object[] args4 = com.jetbrains.codeWithMe.model.y.d();
                  Method method3 = com.jetbrains.codeWithMe.model.y.d(-989278691729167832L, key);
                  Object current;
                  try {
                    current = method3.invoke(wrapperValue, args4);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                  Object[] args5 = com.jetbrains.codeWithMe.model.y.a(key6, current, license, new Date());
                  Method method4 = com.jetbrains.codeWithMe.model.y.d(-958833060510420988L, key);
                  try {
                    method4.invoke(registry, args5);
                    break block6;
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                } catch (IllegalArgumentException e4) {
                  e3 = e4;
                }
                throw d(e3);
              }
              stateRef = state;
            }
            try {
              pending = com.jetbrains.codeWithMe.model.y.a(key7);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break block3;
            }
          }
          block7: {
            IllegalArgumentException e3;
            block8: {
              boolean booleanValue;
              block9: {
                try {
                  Method method3 = com.jetbrains.codeWithMe.model.y.d(-989353255660919614L, key);
                  cg stateArg = stateRef;
                  Object[] args4 = pending;
                  try {
                    booleanValue = (Boolean) method3.invoke(stateArg, args4);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                  if (guard != null) {
                    break block9;
                  }
                  if (!booleanValue) {
                    break block8;
                  }
                } catch (IllegalArgumentException e4) {
                  e1 = e4;
                  break block3;
                }
                try {
                  Object[] args4 = com.jetbrains.codeWithMe.model.y.d();
                  Method method3 = com.jetbrains.codeWithMe.model.y.d(-988965190795608782L, key);
                  try {
                    booleanValue = (Boolean) method3.invoke(entries, args4);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  throw d(e2);
                }
              }
              try {
                if (booleanValue) {
                  Object[] args4 = com.jetbrains.codeWithMe.model.y.a(
                      com.jetbrains.codeWithMe.model.y.c(-983112968443729503L, key).get(null), key8);
                  Method method3 = com.jetbrains.codeWithMe.model.y.d(-982928607104504465L, key);
                  try {
                    method3.invoke(this, args4);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                  Object[] args5 = com.jetbrains.codeWithMe.model.y.a(
                      com.jetbrains.codeWithMe.model.y.c(-996934637025711427L, key).get(this), key9,
                      (com.intellij.ide.A.D.d) application -> {
                        try {
                          long seed = 62302775811569L;
                          long seed1 = seed ^ 0x1fb50d0ab8f3L;
                          long seed2 = seed ^ 0x322e7555a732L;
                          int hi1 = (int) (seed2 >>> 32);
                          int mid1 = (int) (seed2 << 32 >>> 56);
                          int lo1 = (int) (seed2 << 40 >>> 40);
                          long seed3 = seed ^ 0x5ab768e53541L;
                          long seed4 = seed ^ 0x49dd6aad24d7L;
                          int hi2 = (int) (seed4 >>> 32);
                          int mid2 = (int) (seed4 << 32 >>> 56);
                          int lo2 = (int) (seed4 << 40 >>> 40);
                          String[] innerGuard = AB.A_21();
                          AV task;
                          block18: {
                            block19: {
                              try {
                                IllegalArgumentException e7;
                                block20: {
                                  IllegalArgumentException e8;
                                  block21: {
                                    IllegalArgumentException e9;
                                    block22: {
                                      IllegalArgumentException e10;
                                      try {
                                        task = this;
                                        if (innerGuard != null) {
                                          break block18;
                                        }
                                        try {
                                          Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed1);
                                          Method method6 = com.jetbrains.codeWithMe.model.y.d(2051523971643277294L, seed);
                                          AV taskRef = task;
                                          boolean booleanValue1;
                                          try {
                                            booleanValue1 = (Boolean) method6.invoke(taskRef, args7);
                                          } catch (InvocationTargetException e11) {
                                            throw e11.getTargetException();
                                          }
                                          if (booleanValue1) {
                                            try {
                                              task = this;
                                              if (innerGuard == null) {
                                                try {
                                                  Object[] args8 = com.jetbrains.codeWithMe.model.y.a(hi1, (byte) mid1, lo1);
                                                  Method method7 = com.jetbrains.codeWithMe.model.y.d(2052383449788703348L, seed);
                                                  AV taskRef2 = task;
                                                  Object component;
                                                  try {
                                                    component = method7.invoke(taskRef2, args8);
                                                  } catch (InvocationTargetException e11) {
                                                    throw e11.getTargetException();
                                                  }
                                                  Object[] args9 = com.jetbrains.codeWithMe.model.y.a(seed3);
                                                  Method method8 = com.jetbrains.codeWithMe.model.y.d(2052448987321550070L, seed);
                                                  boolean booleanValue2;
                                                  try {
                                                    booleanValue2 = (Boolean) method8.invoke(component, args9);
                                                  } catch (InvocationTargetException e11) {
                                                    throw e11.getTargetException();
                                                  }
                                                  try {
                                                    if (booleanValue2
                                                        && (Boolean) ConsentOptions.getInstance()
                                                        .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                        .getSecond()) {
                                                      Object[] args10 = com.jetbrains.codeWithMe.model.y.a((Runnable) () -> {
                                                        try {
                                                          long runKey = 35895194677527L;
                                                          Object[] args11 = com.jetbrains.codeWithMe.model.y.a(true,
                                                              runKey ^ 0x1379fb661263L);
                                                          Method method10 = com.jetbrains.codeWithMe.model.y.d(-1108913705868445475L, runKey);
                                                          try {
                                                            method10.invoke(this, args11);
                                                            return;
                                                          } catch (InvocationTargetException e13) {
                                                            throw e13.getTargetException();
                                                          }
                                                        } catch (Throwable thrown) {
                                                          throw rethrow(thrown);
                                                        }
                                                      }, ModalityState.nonModal());
                                                      Method method9 = com.jetbrains.codeWithMe.model.y.d(2048397283636483754L, seed);
                                                      try {
                                                        method9.invoke(application, args10);
                                                      } catch (InvocationTargetException e11) {
                                                        throw e11.getTargetException();
                                                      }
                                                    }
                                                    break block19;
                                                  } catch (IllegalArgumentException e11) {
                                                    e7 = e11;
                                                    break block20;
                                                  }
                                                } catch (IllegalArgumentException e11) {
                                                  e8 = e11;
                                                  break block21;
                                                }
                                              }
                                              break block18;
                                            } catch (IllegalArgumentException e11) {
                                              e9 = e11;
                                              break block22;
                                            }
                                          }
                                          break block19;
                                        } catch (IllegalArgumentException e11) {
                                          e10 = e11;
                                        }
                                      } catch (IllegalArgumentException e11) {
                                        try {
                                          throw d(e11);
                                        } catch (IllegalArgumentException e12) {
                                          e10 = e12;
                                        }
                                      }
                                      try {
                                        throw d(e10);
                                      } catch (IllegalArgumentException e11) {
                                        e9 = e11;
                                      }
                                    }
                                    try {
                                      throw d(e9);
                                    } catch (IllegalArgumentException e10) {
                                      e8 = e10;
                                    }
                                  }
                                  try {
                                    throw d(e8);
                                  } catch (IllegalArgumentException e9) {
                                    e7 = e9;
                                  }
                                }
                                throw d(e7);
                              } catch (Throwable e7) {
                                Object[] args7 = com.jetbrains.codeWithMe.model.y.a(hi2, (byte) mid2, lo2);
                                Method method6 = com.jetbrains.codeWithMe.model.y.d(2024097807419392189L, seed);
                                try {
                                  method6.invoke(this, args7);
                                } catch (InvocationTargetException e8) {
                                  throw e8.getTargetException();
                                }
                                throw e7;
                              }
                            }
                            task = this;
                          }
                          Object[] args7 = com.jetbrains.codeWithMe.model.y.a(hi2, (byte) mid2, lo2);
                          Method method6 = com.jetbrains.codeWithMe.model.y.d(2024097807419392189L, seed);
                          AV taskRef = task;
                          try {
                            method6.invoke(taskRef, args7);
                            return;
                          } catch (InvocationTargetException e7) {
                            throw e7.getTargetException();
                          }
                        } catch (Throwable thrown) {
                          throw rethrow(thrown);
                        }
                      });
                  Method method4 = com.jetbrains.codeWithMe.model.y.d(-996535596396902503L, key);
                  try {
                    method4.invoke(null, args5);
                  } catch (InvocationTargetException e4) {
                    throw e4.getTargetException();
                  }
                  if (guard == null) {
                    break block7;
                  }
                }
              } catch (IllegalArgumentException e4) {
                try {
                  throw d(e4);
                } catch (IllegalArgumentException e5) {
                  e3 = e5;
                  throw d(e3);
                }
              }
            }
            try {
              Object registry = com.jetbrains.codeWithMe.model.y.c(-984743653483179305L, key).get(this);
              Object[] args4 = com.jetbrains.codeWithMe.model.y.a(key10);
              Method method3 = com.jetbrains.codeWithMe.model.y.d(-984847813957130686L, key);
              long longValue;
              try {
                longValue = (Long) method3.invoke(null, args4);
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
              Object[] args5 = com.jetbrains.codeWithMe.model.y.a(Math.min(Math.max(5000L, longValue),
                  900000L), this, key11);
              Method method4 = com.jetbrains.codeWithMe.model.y.d(-986505149477484559L, key);
              try {
                method4.invoke(registry, args5);
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
              Object[] args6 = com.jetbrains.codeWithMe.model.y.a(
                  com.jetbrains.codeWithMe.model.y.c(-996934637025711427L, key).get(this), key9,
                  (com.intellij.ide.A.D.d) application -> {
                    try {
                      long seed = 51888452081678L;
                      long seed1 = seed ^ 0x82dcb19bd0cL;
                      long seed2 = seed ^ 0xe05003b3c04L;
                      long seed3 = seed ^ 0x63804371fdedL;
                      long seed4 = seed ^ 0x293394f6db7dL;
                      long seed5 = seed ^ 0x1934cde72b3fL;
                      long seed6 = seed ^ 0x1c66d6ba6f89L;
                      long seed7 = seed ^ 0x493c507001e8L;
                      long seed8 = seed ^ 0x45a50c3d25d1L;
                      long seed9 = seed ^ 0x25fd5dce8ff2L;
                      long seed10 = seed ^ 0x1225963d42c0L;
                      int hi1 = (int) (seed10 >>> 32);
                      int mid1 = (int) (seed10 << 32 >>> 56);
                      int lo1 = (int) (seed10 << 40 >>> 40);
                      String[] innerGuard = AB.A_21();
                      IllegalArgumentException e7;
                      IllegalArgumentException e8;
                      block18: {
                        IllegalArgumentException e9;
                        block19: {
                          block20: {
                            AV task;
                            block21: {
                              IllegalArgumentException e10;
                              IllegalArgumentException e11;
                              block22: {
                                try {
                                  if (state != (cg) com.jetbrains.codeWithMe.model.y.c(1845652976180606941L, seed).get(null)) {
                                    break block20;
                                  }
                                  task = this;
                                  if (innerGuard != null) {
                                    break block21;
                                  }
                                } catch (IllegalArgumentException e12) {
                                  try {
                                    throw d(e12);
                                  } catch (IllegalArgumentException e13) {
                                    e10 = e13;
                                    break block22;
                                  }
                                }
                                try {
                                  try {
                                    Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed1);
                                    Method method6 = com.jetbrains.codeWithMe.model.y.d(1839559601522866705L, seed);
                                    AV taskRef = task;
                                    boolean booleanValue1;
                                    try {
                                      booleanValue1 = (Boolean) method6.invoke(taskRef, args7);
                                    } catch (InvocationTargetException e12) {
                                      throw e12.getTargetException();
                                    }
                                    if (!booleanValue1) {
                                      return;
                                    }
                                    task = this;
                                    break block21;
                                  } catch (IllegalArgumentException e12) {
                                    e10 = e12;
                                  }
                                } catch (IllegalArgumentException e12) {
                                  e11 = e12;
                                  throw d(e11);
                                }
                              }
                              try {
                                throw d(e10);
                              } catch (IllegalArgumentException e12) {
                                e11 = e12;
                              }
                              throw d(e11);
                            }
                            try {
                              Object[] args7 = com.jetbrains.codeWithMe.model.y.a(application, seed2);
                              Method method6 = com.jetbrains.codeWithMe.model.y.d(1845239362055780618L, seed);
                              AV taskRef = task;
                              try {
                                method6.invoke(taskRef, args7);
                              } catch (InvocationTargetException e10) {
                                throw e10.getTargetException();
                              }
                              if (innerGuard == null) {
                                return;
                              }
                            } catch (IllegalArgumentException e10) {
                              e9 = e10;
                              break block19;
                            }
                          }
                          block23: {
                            AV task;
                            block24: {
                              try {
                                try {
                                  task = this;
                                  if (innerGuard != null) {
                                    break block24;
                                  }
                                } catch (IllegalArgumentException e10) {
                                  e9 = e10;
                                  break block19;
                                }
                                Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed3, state, entries);
                                Method method6 = com.jetbrains.codeWithMe.model.y.d(1845343906498857831L, seed);
                                AV taskRef = task;
                                boolean booleanValue1;
                                try {
                                  booleanValue1 = (Boolean) method6.invoke(taskRef, args7);
                                } catch (InvocationTargetException e10) {
                                  throw e10.getTargetException();
                                }
                                if (!booleanValue1) {
                                  break block23;
                                }
                              } catch (IllegalArgumentException e10) {
                                e7 = e10;
                                break block18;
                              }
                              try {
                                task = this;
                              } catch (IllegalArgumentException e10) {
                                e8 = e10;
                                throw d(e8);
                              }
                            }
                            Object[] args7 = com.jetbrains.codeWithMe.model.y.a(
                                com.jetbrains.codeWithMe.model.y.c(1844856275823428192L, seed).get(null), seed4);
                            Method method6 = com.jetbrains.codeWithMe.model.y.d(1844953398860351150L, seed);
                            AV taskRef = task;
                            try {
                              method6.invoke(taskRef, args7);
                            } catch (InvocationTargetException e10) {
                              throw e10.getTargetException();
                            }
                            if (innerGuard == null) {
                              return;
                            }
                          }
                          com.intellij.ide.A.v found = null;
                          block25: {
                            boolean booleanValue1;
                            block26: {
                              IllegalArgumentException e10;
                              try {
                                Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed5);
                                Method method6 = com.jetbrains.codeWithMe.model.y.d(1838705050088345347L, seed);
                                try {
                                  booleanValue1 = (Boolean) method6.invoke(state, args7);
                                } catch (InvocationTargetException e11) {
                                  throw e11.getTargetException();
                                }
                                if (innerGuard != null) {
                                  break block26;
                                }
                                if (!booleanValue1) {
                                  break block25;
                                }
                              } catch (IllegalArgumentException e11) {
                                try {
                                  throw d(e11);
                                } catch (IllegalArgumentException e12) {
                                  e10 = e12;
                                  throw d(e10);
                                }
                              }
                              try {
                                booleanValue1 = license instanceof y;
                                break block26;
                              } catch (IllegalArgumentException e11) {
                                e10 = e11;
                              }
                              throw d(e10);
                            }
                            block27: {
                              block28: {
                                IllegalArgumentException e10;
                                try {
                                  if (innerGuard != null) {
                                    break block28;
                                  }
                                  if (!booleanValue1) {
                                    break block27;
                                  }
                                } catch (IllegalArgumentException e11) {
                                  try {
                                    throw d(e11);
                                  } catch (IllegalArgumentException e12) {
                                    e10 = e12;
                                    throw d(e10);
                                  }
                                }
                                try {
                                  y typed = (y) license;
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed6);
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(1845900357249109057L, seed);
                                  try {
                                    booleanValue1 = (Boolean) method6.invoke(typed, args7);
                                    break block28;
                                  } catch (InvocationTargetException e11) {
                                    throw e11.getTargetException();
                                  }
                                } catch (IllegalArgumentException e11) {
                                  e10 = e11;
                                }
                                throw d(e10);
                              }
                              if (!booleanValue1) {
                                break block25;
                              }
                            }
                            Object[] args7 = com.jetbrains.codeWithMe.model.y.d();
                            Method method6 = com.jetbrains.codeWithMe.model.y.d(1824329376391777167L, seed);
                            Iterator iterator;
                            try {
                              iterator = (Iterator) method6.invoke(entries, args7);
                            } catch (InvocationTargetException e10) {
                              throw e10.getTargetException();
                            }
                            while (true) {
                              Object[] args8 = com.jetbrains.codeWithMe.model.y.d();
                              Method method7 = com.jetbrains.codeWithMe.model.y.d(1827201578045014926L, seed);
                              boolean booleanValue2;
                              try {
                                booleanValue2 = (Boolean) method7.invoke(iterator, args8);
                              } catch (InvocationTargetException e10) {
                                throw e10.getTargetException();
                              }
                              if (!booleanValue2) {
                                break;
                              }
                              Object[] args9 = com.jetbrains.codeWithMe.model.y.d();
                              Method method8 = com.jetbrains.codeWithMe.model.y.d(1827332178329882753L, seed);
                              Object element;
                              try {
                                element = method8.invoke(iterator, args9);
                              } catch (InvocationTargetException e10) {
                                throw e10.getTargetException();
                              }
                              AL item = (AL) element;
                              AL candidate;
                              block30: {
                                IllegalArgumentException e10;
                                IllegalArgumentException e11;
                                block31: {
                                  try {
                                    if (innerGuard != null) {
                                      return;
                                    }
                                    candidate = item;
                                    if (innerGuard != null) {
                                      break block30;
                                    }
                                  } catch (IllegalArgumentException e12) {
                                    try {
                                      throw d(e12);
                                    } catch (IllegalArgumentException e13) {
                                      e10 = e13;
                                      break block31;
                                    }
                                  }
                                  try {
                                    try {
                                      Object[] args10 = com.jetbrains.codeWithMe.model.y.a(seed7);
                                      Method method9 = com.jetbrains.codeWithMe.model.y.d(1839712277298228371L, seed);
                                      AL candidateRef = candidate;
                                      com.intellij.A.c.m entryLicense;
                                      try {
                                        entryLicense = (com.intellij.A.c.m) method9.invoke(candidateRef, args10);
                                      } catch (InvocationTargetException e12) {
                                        throw e12.getTargetException();
                                      }
                                      if (entryLicense != null) {
                                        continue;
                                      }
                                      candidate = item;
                                      break block30;
                                    } catch (IllegalArgumentException e12) {
                                      e10 = e12;
                                    }
                                  } catch (IllegalArgumentException e12) {
                                    e11 = e12;
                                    throw d(e11);
                                  }
                                }
                                try {
                                  throw d(e10);
                                } catch (IllegalArgumentException e12) {
                                  e11 = e12;
                                }
                                throw d(e11);
                              }
                              Object[] args10 = com.jetbrains.codeWithMe.model.y.a(seed8);
                              Method method9 = com.jetbrains.codeWithMe.model.y.d(1844870586460876599L, seed);
                              AL candidateRef = candidate;
                              try {
                                found = (com.intellij.ide.A.v) method9.invoke(candidateRef, args10);
                              } catch (InvocationTargetException e10) {
                                throw e10.getTargetException();
                              }
                              break;
                            }
                          }
                          com.intellij.ide.A.D.Ab kind;
                          block32: {
                            cg current;
                            cg expected;
                            block33: {
                              block34: {
                                IllegalArgumentException e10;
                                try {
                                  current = state;
                                  expected = (cg) com.jetbrains.codeWithMe.model.y.c(1845369026322013465L, seed).get(null);
                                  if (innerGuard != null) {
                                    break block33;
                                  }
                                  if (current != expected) {
                                    break block34;
                                  }
                                } catch (IllegalArgumentException e11) {
                                  try {
                                    throw d(e11);
                                  } catch (IllegalArgumentException e12) {
                                    e10 = e12;
                                    throw d(e10);
                                  }
                                }
                                try {
                                  kind = (com.intellij.ide.A.D.Ab) com.jetbrains.codeWithMe.model.y.c(1844260071149807200L, seed).get(null);
                                  break block32;
                                } catch (IllegalArgumentException e11) {
                                  e10 = e11;
                                }
                                throw d(e10);
                              }
                              current = state;
                              expected = (cg) com.jetbrains.codeWithMe.model.y.c(1845074282980309652L, seed).get(null);
                            }
                            try {
                              if (current == expected) {
                                kind = (com.intellij.ide.A.D.Ab) com.jetbrains.codeWithMe.model.y.c(1840722265157114803L, seed).get(null);
                                break block32;
                              }
                            } catch (IllegalArgumentException e10) {
                              throw d(e10);
                            }
                            kind = (com.intellij.ide.A.D.Ab) com.jetbrains.codeWithMe.model.y.c(1840832713775021456L, seed).get(null);
                          }
                          com.intellij.ide.A.D.Ab kindValue = kind;
                          com.intellij.ide.A.v foundValue;
                          com.intellij.ide.A.D.Ap policy;
                          com.jetbrains.A.c.s pair;
                          block35: {
                            block36: {
                              boolean booleanValue1;
                              block37: {
                                IllegalArgumentException e10;
                                try {
                                  foundValue = found;
                                  policy = (com.intellij.ide.A.D.Ap) com.jetbrains.codeWithMe.model.y.c(1839745808314043887L, seed).get(null);
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed5);
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(1838705050088345347L, seed);
                                  try {
                                    booleanValue1 = (Boolean) method6.invoke(state, args7);
                                  } catch (InvocationTargetException e11) {
                                    throw e11.getTargetException();
                                  }
                                  if (innerGuard != null) {
                                    break block37;
                                  }
                                  if (booleanValue1) {
                                    break block36;
                                  }
                                } catch (IllegalArgumentException e11) {
                                  try {
                                    throw d(e11);
                                  } catch (IllegalArgumentException e12) {
                                    e10 = e12;
                                    throw d(e10);
                                  }
                                }
                                try {
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed1);
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(1839559601522866705L, seed);
                                  try {
                                    booleanValue1 = (Boolean) method6.invoke(this, args7);
                                    break block37;
                                  } catch (InvocationTargetException e11) {
                                    throw e11.getTargetException();
                                  }
                                } catch (IllegalArgumentException e11) {
                                  e10 = e11;
                                }
                                throw d(e10);
                              }
                              try {
                                if (booleanValue1) {
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed9,
                                      d(-952223550 - -(char) -20593, -952223550 - -(char) -23161, (int) seed),
                                      new Object[]{});
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(1831339683017757090L, seed);
                                  String message;
                                  try {
                                    message = (String) method6.invoke(null, args7);
                                  } catch (InvocationTargetException e10) {
                                    throw e10.getTargetException();
                                  }
                                  pair = new com.jetbrains.A.c.s<>(null, message);
                                  break block35;
                                }
                              } catch (IllegalArgumentException e10) {
                                throw d(e10);
                              }
                            }
                            pair = null;
                          }
                          com.jetbrains.A.c.s pairValue = pair;
                          Object[] args7 = com.jetbrains.codeWithMe.model.y.a(application, hi1, foundValue, policy,
                              (byte) mid1, lo1, kindValue, pairValue);
                          Method method6 = com.jetbrains.codeWithMe.model.y.d(1844371359296702115L, seed);
                          try {
                            method6.invoke(this, args7);
                            return;
                          } catch (InvocationTargetException e10) {
                            throw e10.getTargetException();
                          }
                        }
                        try {
                          throw d(e9);
                        } catch (IllegalArgumentException e10) {
                          e7 = e10;
                        }
                      }
                      try {
                        throw d(e7);
                      } catch (IllegalArgumentException e9) {
                        e8 = e9;
                      }
                      throw d(e8);
                    } catch (Throwable thrown) {
                      throw rethrow(thrown);
                    }
                  });
              Method method5 = com.jetbrains.codeWithMe.model.y.d(-996535596396902503L, key);
              try {
                method5.invoke(null, args6);
                break block7;
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
            } catch (IllegalArgumentException e4) {
              e3 = e4;
            }
            throw d(e3);
          }
          throw e;
        }
        try {
          throw d(e1);
        } catch (IllegalArgumentException e3) {
          e2 = e3;
        }
        throw d(e2);
      }
      Object[] args = com.jetbrains.codeWithMe.model.y.a(hi, (byte) mid, lo, (Iterable<Object>) () -> {
        try {
          long seed = 13770321600721L;
          Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed ^ 0x7c9bf7fb5b79L,
              com.jetbrains.codeWithMe.model.y.c(-6829656332135029569L, seed).get(this));
          Method method6 = com.jetbrains.codeWithMe.model.y.d(-6829209356786413139L, seed);
          Object source;
          try {
            source = method6.invoke(null, args7);
          } catch (InvocationTargetException e7) {
            throw e7.getTargetException();
          }
          Object[] args8 = com.jetbrains.codeWithMe.model.y.a(source,
              (Function<com.intellij.ide.A.A.m, AL>) entry -> {
                try {
                  long seed1 = 50370749045991L;
                  return new AL(this, entry, seed1 ^ 0x7cf52e1db370L,
                      new com.intellij.ide.A.A.t(entry,
                          (String) com.jetbrains.codeWithMe.model.y.c(-7129992479135599189L, seed1).get(this),
                          (File) com.jetbrains.codeWithMe.model.y.c(-7133586820983473269L, seed1).get(this),
                          seed1 ^ 0x6556b0c009d2L));
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });
          Method method7 = com.jetbrains.codeWithMe.model.y.d(-6813151587353607462L, seed);
          try {
            return (Iterator) method7.invoke(null, args8);
          } catch (InvocationTargetException e7) {
            throw e7.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method method = com.jetbrains.codeWithMe.model.y.d(-985002448210962396L, key);
      cg result;
      try {
        result = (cg) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      cg state = result;
      Object[] args1 = com.jetbrains.codeWithMe.model.y.a(true, key4, null);
      Method method1 = com.jetbrains.codeWithMe.model.y.d(-984420731032962259L, key);
      Collection items;
      try {
        items = (Collection) method1.invoke(this, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Collection entries = items;
      com.jetbrains.codeWithMe.model.y.c(-984591707454200519L, key).setBoolean(this, true);
      Object holder = com.jetbrains.codeWithMe.model.y.c(-988852520474162963L, key).get(this);
      Object[] args2 = com.jetbrains.codeWithMe.model.y.a(key5);
      Method method2 = com.jetbrains.codeWithMe.model.y.d(-988961895630846126L, key);
      com.intellij.A.c.m license;
      try {
        license = (com.intellij.A.c.m) method2.invoke(holder, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      IllegalArgumentException e;
      block10: {
        IllegalArgumentException e1;
        block11: {
          cg stateRef;
          Object[] pending;
          block12: {
            block13: {
              block14: {
                IllegalArgumentException e2;
                block15: {
                  IllegalArgumentException e3;
                  try {
                    stateRef = state;
                    pending = guard;
                    if (key <= 0L) {
                      break block12;
                    }
                    if (pending != null) {
                      break block13;
                    }
                    try {
                      if (stateRef == (cg) com.jetbrains.codeWithMe.model.y.c(-985356546808705483L, key)
                          .get(null) && license != null) {
                        break block15;
                      }
                      break block14;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    try {
                      throw d(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                    }
                  }
                  try {
                    throw d(e3);
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    throw d(e2);
                  }
                }
                try {
                  Object registry = com.jetbrains.codeWithMe.model.y.c(-984743653483179305L, key).get(this);
                  Object wrapperValue = com.jetbrains.codeWithMe.model.y.c(-988852520474162963L, key).get(this);
                  Object[] args4 = com.jetbrains.codeWithMe.model.y.d();
                  Method method3 = com.jetbrains.codeWithMe.model.y.d(-989278691729167832L, key);
                  Object current;
                  try {
                    current = method3.invoke(wrapperValue, args4);
                  } catch (InvocationTargetException e3) {
                    throw e3.getTargetException();
                  }
                  Object[] args5 = com.jetbrains.codeWithMe.model.y.a(key6, current, license, new Date());
                  Method method4 = com.jetbrains.codeWithMe.model.y.d(-958833060510420988L, key);
                  try {
                    method4.invoke(registry, args5);
                    break block14;
                  } catch (InvocationTargetException e3) {
                    throw e3.getTargetException();
                  }
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
                throw d(e2);
              }
              stateRef = state;
            }
            try {
              pending = com.jetbrains.codeWithMe.model.y.a(key7);
            } catch (IllegalArgumentException e2) {
              e1 = e2;
              break block11;
            }
          }
          IllegalArgumentException e2;
          block16: {
            block17: {
              boolean booleanValue;
              try {
                Method method3 = com.jetbrains.codeWithMe.model.y.d(-989353255660919614L, key);
                cg stateArg = stateRef;
                Object[] args4 = pending;
                try {
                  booleanValue = (Boolean) method3.invoke(stateArg, args4);
                } catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
                if (guard == null) {
                  try {
                    if (!booleanValue) {
                      break block17;
                    }
                    Object[] args5 = com.jetbrains.codeWithMe.model.y.d();
                    Method method4 = com.jetbrains.codeWithMe.model.y.d(-988965190795608782L, key);
                    try {
                      booleanValue = (Boolean) method4.invoke(entries, args5);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                  } catch (IllegalArgumentException e3) {
                    e = e3;
                    break block10;
                  }
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break block11;
              }
              try {
                if (booleanValue) {
                  try {
                    Object[] args4 = com.jetbrains.codeWithMe.model.y.a(
                        com.jetbrains.codeWithMe.model.y.c(-983112968443729503L, key).get(null), key8);
                    Method method3 = com.jetbrains.codeWithMe.model.y.d(-982928607104504465L, key);
                    try {
                      method3.invoke(this, args4);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    Object[] args5 = com.jetbrains.codeWithMe.model.y.a(
                        com.jetbrains.codeWithMe.model.y.c(-996934637025711427L, key).get(this), key9,
                        (com.intellij.ide.A.D.d) application -> {
                          try {
                            long seed = 62302775811569L;
                            long seed1 = seed ^ 0x1fb50d0ab8f3L;
                            long seed2 = seed ^ 0x322e7555a732L;
                            int hi1 = (int) (seed2 >>> 32);
                            int mid1 = (int) (seed2 << 32 >>> 56);
                            int lo1 = (int) (seed2 << 40 >>> 40);
                            long seed3 = seed ^ 0x5ab768e53541L;
                            long seed4 = seed ^ 0x49dd6aad24d7L;
                            int hi2 = (int) (seed4 >>> 32);
                            int mid2 = (int) (seed4 << 32 >>> 56);
                            int lo2 = (int) (seed4 << 40 >>> 40);
                            String[] innerGuard = AB.A_21();
                            AV task;
                            block18: {
                              block19: {
                                try {
                                  IllegalArgumentException e7;
                                  block20: {
                                    IllegalArgumentException e8;
                                    block21: {
                                      IllegalArgumentException e9;
                                      block22: {
                                        IllegalArgumentException e10;
                                        try {
                                          task = this;
                                          if (innerGuard != null) {
                                            break block18;
                                          }
                                          try {
                                            Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed1);
                                            Method method6 = com.jetbrains.codeWithMe.model.y.d(2051523971643277294L, seed);
                                            AV taskRef = task;
                                            boolean booleanValue1;
                                            try {
                                              booleanValue1 = (Boolean) method6.invoke(taskRef, args7);
                                            } catch (InvocationTargetException e11) {
                                              throw e11.getTargetException();
                                            }
                                            if (booleanValue1) {
                                              try {
                                                task = this;
                                                if (innerGuard == null) {
                                                  try {
                                                    Object[] args8 = com.jetbrains.codeWithMe.model.y.a(hi1, (byte) mid1, lo1);
                                                    Method method7 = com.jetbrains.codeWithMe.model.y.d(2052383449788703348L, seed);
                                                    AV taskRef2 = task;
                                                    Object component;
                                                    try {
                                                      component = method7.invoke(taskRef2, args8);
                                                    } catch (InvocationTargetException e11) {
                                                      throw e11.getTargetException();
                                                    }
                                                    Object[] args9 = com.jetbrains.codeWithMe.model.y.a(seed3);
                                                    Method method8 = com.jetbrains.codeWithMe.model.y.d(2052448987321550070L, seed);
                                                    boolean booleanValue2;
                                                    try {
                                                      booleanValue2 = (Boolean) method8.invoke(component, args9);
                                                    } catch (InvocationTargetException e11) {
                                                      throw e11.getTargetException();
                                                    }
                                                    try {
                                                      if (booleanValue2
                                                          && (Boolean) ConsentOptions.getInstance()
                                                          .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                          .getSecond()) {
                                                        Object[] args10 = com.jetbrains.codeWithMe.model.y.a((Runnable) () -> {
                                                          try {
                                                            long runKey = 35895194677527L;
                                                            Object[] args11 = com.jetbrains.codeWithMe.model.y.a(true,
                                                                runKey ^ 0x1379fb661263L);
                                                            Method method10 = com.jetbrains.codeWithMe.model.y.d(-1108913705868445475L, runKey);
                                                            try {
                                                              method10.invoke(this, args11);
                                                              return;
                                                            } catch (InvocationTargetException e13) {
                                                              throw e13.getTargetException();
                                                            }
                                                          } catch (Throwable thrown) {
                                                            throw rethrow(thrown);
                                                          }
                                                        }, ModalityState.nonModal());
                                                        Method method9 = com.jetbrains.codeWithMe.model.y.d(2048397283636483754L, seed);
                                                        try {
                                                          method9.invoke(application, args10);
                                                        } catch (InvocationTargetException e11) {
                                                          throw e11.getTargetException();
                                                        }
                                                      }
                                                      break block19;
                                                    } catch (IllegalArgumentException e11) {
                                                      e7 = e11;
                                                      break block20;
                                                    }
                                                  } catch (IllegalArgumentException e11) {
                                                    e8 = e11;
                                                    break block21;
                                                  }
                                                }
                                                break block18;
                                              } catch (IllegalArgumentException e11) {
                                                e9 = e11;
                                                break block22;
                                              }
                                            }
                                            break block19;
                                          } catch (IllegalArgumentException e11) {
                                            e10 = e11;
                                          }
                                        } catch (IllegalArgumentException e11) {
                                          try {
                                            throw d(e11);
                                          } catch (IllegalArgumentException e12) {
                                            e10 = e12;
                                          }
                                        }
                                        try {
                                          throw d(e10);
                                        } catch (IllegalArgumentException e11) {
                                          e9 = e11;
                                        }
                                      }
                                      try {
                                        throw d(e9);
                                      } catch (IllegalArgumentException e10) {
                                        e8 = e10;
                                      }
                                    }
                                    try {
                                      throw d(e8);
                                    } catch (IllegalArgumentException e9) {
                                      e7 = e9;
                                    }
                                  }
                                  throw d(e7);
                                } catch (Throwable e7) {
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(hi2, (byte) mid2, lo2);
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(2024097807419392189L, seed);
                                  try {
                                    method6.invoke(this, args7);
                                  } catch (InvocationTargetException e8) {
                                    throw e8.getTargetException();
                                  }
                                  throw e7;
                                }
                              }
                              task = this;
                            }
                            Object[] args7 = com.jetbrains.codeWithMe.model.y.a(hi2, (byte) mid2, lo2);
                            Method method6 = com.jetbrains.codeWithMe.model.y.d(2024097807419392189L, seed);
                            AV taskRef = task;
                            try {
                              method6.invoke(taskRef, args7);
                              return;
                            } catch (InvocationTargetException e7) {
                              throw e7.getTargetException();
                            }
                          } catch (Throwable thrown) {
                            throw rethrow(thrown);
                          }
                        });
                    Method method4 = com.jetbrains.codeWithMe.model.y.d(-996535596396902503L, key);
                    try {
                      method4.invoke(null, args5);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    if (guard == null) {
                      return;
                    }
                  } catch (IllegalArgumentException e3) {
                    e2 = e3;
                    break block16;
                  }
                }
              } catch (IllegalArgumentException e3) {
                try {
                  throw d(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break block16;
                }
              }
            }
            try {
              Object registry = com.jetbrains.codeWithMe.model.y.c(-984743653483179305L, key).get(this);
              Object[] args4 = com.jetbrains.codeWithMe.model.y.a(key10);
              Method method3 = com.jetbrains.codeWithMe.model.y.d(-984847813957130686L, key);
              long longValue;
              try {
                longValue = (Long) method3.invoke(null, args4);
              } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
              }
              Object[] args5 = com.jetbrains.codeWithMe.model.y.a(Math.min(Math.max(5000L, longValue),
                  900000L), this, key11);
              Method method4 = com.jetbrains.codeWithMe.model.y.d(-986505149477484559L, key);
              try {
                method4.invoke(registry, args5);
              } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
              }
              Object[] args6 = com.jetbrains.codeWithMe.model.y.a(
                  com.jetbrains.codeWithMe.model.y.c(-996934637025711427L, key).get(this), key9,
                  (com.intellij.ide.A.D.d) application -> {
                    try {
                      long seed = 51888452081678L;
                      long seed1 = seed ^ 0x82dcb19bd0cL;
                      long seed2 = seed ^ 0xe05003b3c04L;
                      long seed3 = seed ^ 0x63804371fdedL;
                      long seed4 = seed ^ 0x293394f6db7dL;
                      long seed5 = seed ^ 0x1934cde72b3fL;
                      long seed6 = seed ^ 0x1c66d6ba6f89L;
                      long seed7 = seed ^ 0x493c507001e8L;
                      long seed8 = seed ^ 0x45a50c3d25d1L;
                      long seed9 = seed ^ 0x25fd5dce8ff2L;
                      long seed10 = seed ^ 0x1225963d42c0L;
                      int hi1 = (int) (seed10 >>> 32);
                      int mid1 = (int) (seed10 << 32 >>> 56);
                      int lo1 = (int) (seed10 << 40 >>> 40);
                      String[] innerGuard = AB.A_21();
                      IllegalArgumentException e7;
                      IllegalArgumentException e8;
                      block18: {
                        IllegalArgumentException e9;
                        block19: {
                          block20: {
                            AV task;
                            block21: {
                              IllegalArgumentException e10;
                              IllegalArgumentException e11;
                              block22: {
                                try {
                                  if (state != (cg) com.jetbrains.codeWithMe.model.y.c(1845652976180606941L, seed).get(null)) {
                                    break block20;
                                  }
                                  task = this;
                                  if (innerGuard != null) {
                                    break block21;
                                  }
                                } catch (IllegalArgumentException e12) {
                                  try {
                                    throw d(e12);
                                  } catch (IllegalArgumentException e13) {
                                    e10 = e13;
                                    break block22;
                                  }
                                }
                                try {
                                  try {
                                    Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed1);
                                    Method method6 = com.jetbrains.codeWithMe.model.y.d(1839559601522866705L, seed);
                                    AV taskRef = task;
                                    boolean booleanValue1;
                                    try {
                                      booleanValue1 = (Boolean) method6.invoke(taskRef, args7);
                                    } catch (InvocationTargetException e12) {
                                      throw e12.getTargetException();
                                    }
                                    if (!booleanValue1) {
                                      return;
                                    }
                                    task = this;
                                    break block21;
                                  } catch (IllegalArgumentException e12) {
                                    e10 = e12;
                                  }
                                } catch (IllegalArgumentException e12) {
                                  e11 = e12;
                                  throw d(e11);
                                }
                              }
                              try {
                                throw d(e10);
                              } catch (IllegalArgumentException e12) {
                                e11 = e12;
                              }
                              throw d(e11);
                            }
                            try {
                              Object[] args7 = com.jetbrains.codeWithMe.model.y.a(application, seed2);
                              Method method6 = com.jetbrains.codeWithMe.model.y.d(1845239362055780618L, seed);
                              AV taskRef = task;
                              try {
                                method6.invoke(taskRef, args7);
                              } catch (InvocationTargetException e10) {
                                throw e10.getTargetException();
                              }
                              if (innerGuard == null) {
                                return;
                              }
                            } catch (IllegalArgumentException e10) {
                              e9 = e10;
                              break block19;
                            }
                          }
                          block23: {
                            AV task;
                            block24: {
                              try {
                                try {
                                  task = this;
                                  if (innerGuard != null) {
                                    break block24;
                                  }
                                } catch (IllegalArgumentException e10) {
                                  e9 = e10;
                                  break block19;
                                }
                                Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed3, state, entries);
                                Method method6 = com.jetbrains.codeWithMe.model.y.d(1845343906498857831L, seed);
                                AV taskRef = task;
                                boolean booleanValue1;
                                try {
                                  booleanValue1 = (Boolean) method6.invoke(taskRef, args7);
                                } catch (InvocationTargetException e10) {
                                  throw e10.getTargetException();
                                }
                                if (!booleanValue1) {
                                  break block23;
                                }
                              } catch (IllegalArgumentException e10) {
                                e7 = e10;
                                break block18;
                              }
                              try {
                                task = this;
                              } catch (IllegalArgumentException e10) {
                                e8 = e10;
                                throw d(e8);
                              }
                            }
                            Object[] args7 = com.jetbrains.codeWithMe.model.y.a(
                                com.jetbrains.codeWithMe.model.y.c(1844856275823428192L, seed).get(null), seed4);
                            Method method6 = com.jetbrains.codeWithMe.model.y.d(1844953398860351150L, seed);
                            AV taskRef = task;
                            try {
                              method6.invoke(taskRef, args7);
                            } catch (InvocationTargetException e10) {
                              throw e10.getTargetException();
                            }
                            if (innerGuard == null) {
                              return;
                            }
                          }
                          com.intellij.ide.A.v found = null;
                          block25: {
                            boolean booleanValue1;
                            block26: {
                              IllegalArgumentException e10;
                              try {
                                Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed5);
                                Method method6 = com.jetbrains.codeWithMe.model.y.d(1838705050088345347L, seed);
                                try {
                                  booleanValue1 = (Boolean) method6.invoke(state, args7);
                                } catch (InvocationTargetException e11) {
                                  throw e11.getTargetException();
                                }
                                if (innerGuard != null) {
                                  break block26;
                                }
                                if (!booleanValue1) {
                                  break block25;
                                }
                              } catch (IllegalArgumentException e11) {
                                try {
                                  throw d(e11);
                                } catch (IllegalArgumentException e12) {
                                  e10 = e12;
                                  throw d(e10);
                                }
                              }
                              try {
                                booleanValue1 = license instanceof y;
                                break block26;
                              } catch (IllegalArgumentException e11) {
                                e10 = e11;
                              }
                              throw d(e10);
                            }
                            block27: {
                              block28: {
                                IllegalArgumentException e10;
                                try {
                                  if (innerGuard != null) {
                                    break block28;
                                  }
                                  if (!booleanValue1) {
                                    break block27;
                                  }
                                } catch (IllegalArgumentException e11) {
                                  try {
                                    throw d(e11);
                                  } catch (IllegalArgumentException e12) {
                                    e10 = e12;
                                    throw d(e10);
                                  }
                                }
                                try {
                                  y typed = (y) license;
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed6);
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(1845900357249109057L, seed);
                                  try {
                                    booleanValue1 = (Boolean) method6.invoke(typed, args7);
                                    break block28;
                                  } catch (InvocationTargetException e11) {
                                    throw e11.getTargetException();
                                  }
                                } catch (IllegalArgumentException e11) {
                                  e10 = e11;
                                }
                                throw d(e10);
                              }
                              if (!booleanValue1) {
                                break block25;
                              }
                            }
                            Object[] args7 = com.jetbrains.codeWithMe.model.y.d();
                            Method method6 = com.jetbrains.codeWithMe.model.y.d(1824329376391777167L, seed);
                            Iterator iterator;
                            try {
                              iterator = (Iterator) method6.invoke(entries, args7);
                            } catch (InvocationTargetException e10) {
                              throw e10.getTargetException();
                            }
                            while (true) {
                              Object[] args8 = com.jetbrains.codeWithMe.model.y.d();
                              Method method7 = com.jetbrains.codeWithMe.model.y.d(1827201578045014926L, seed);
                              boolean booleanValue2;
                              try {
                                booleanValue2 = (Boolean) method7.invoke(iterator, args8);
                              } catch (InvocationTargetException e10) {
                                throw e10.getTargetException();
                              }
                              if (!booleanValue2) {
                                break;
                              }
                              Object[] args9 = com.jetbrains.codeWithMe.model.y.d();
                              Method method8 = com.jetbrains.codeWithMe.model.y.d(1827332178329882753L, seed);
                              Object element;
                              try {
                                element = method8.invoke(iterator, args9);
                              } catch (InvocationTargetException e10) {
                                throw e10.getTargetException();
                              }
                              AL item = (AL) element;
                              AL candidate;
                              block30: {
                                IllegalArgumentException e10;
                                IllegalArgumentException e11;
                                block31: {
                                  try {
                                    if (innerGuard != null) {
                                      return;
                                    }
                                    candidate = item;
                                    if (innerGuard != null) {
                                      break block30;
                                    }
                                  } catch (IllegalArgumentException e12) {
                                    try {
                                      throw d(e12);
                                    } catch (IllegalArgumentException e13) {
                                      e10 = e13;
                                      break block31;
                                    }
                                  }
                                  try {
                                    try {
                                      Object[] args10 = com.jetbrains.codeWithMe.model.y.a(seed7);
                                      Method method9 = com.jetbrains.codeWithMe.model.y.d(1839712277298228371L, seed);
                                      AL candidateRef = candidate;
                                      com.intellij.A.c.m entryLicense;
                                      try {
                                        entryLicense = (com.intellij.A.c.m) method9.invoke(candidateRef, args10);
                                      } catch (InvocationTargetException e12) {
                                        throw e12.getTargetException();
                                      }
                                      if (entryLicense != null) {
                                        continue;
                                      }
                                      candidate = item;
                                      break block30;
                                    } catch (IllegalArgumentException e12) {
                                      e10 = e12;
                                    }
                                  } catch (IllegalArgumentException e12) {
                                    e11 = e12;
                                    throw d(e11);
                                  }
                                }
                                try {
                                  throw d(e10);
                                } catch (IllegalArgumentException e12) {
                                  e11 = e12;
                                }
                                throw d(e11);
                              }
                              Object[] args10 = com.jetbrains.codeWithMe.model.y.a(seed8);
                              Method method9 = com.jetbrains.codeWithMe.model.y.d(1844870586460876599L, seed);
                              AL candidateRef = candidate;
                              try {
                                found = (com.intellij.ide.A.v) method9.invoke(candidateRef, args10);
                              } catch (InvocationTargetException e10) {
                                throw e10.getTargetException();
                              }
                              break;
                            }
                          }
                          com.intellij.ide.A.D.Ab kind;
                          block32: {
                            cg current;
                            cg expected;
                            block33: {
                              block34: {
                                IllegalArgumentException e10;
                                try {
                                  current = state;
                                  expected = (cg) com.jetbrains.codeWithMe.model.y.c(1845369026322013465L, seed).get(null);
                                  if (innerGuard != null) {
                                    break block33;
                                  }
                                  if (current != expected) {
                                    break block34;
                                  }
                                } catch (IllegalArgumentException e11) {
                                  try {
                                    throw d(e11);
                                  } catch (IllegalArgumentException e12) {
                                    e10 = e12;
                                    throw d(e10);
                                  }
                                }
                                try {
                                  kind = (com.intellij.ide.A.D.Ab) com.jetbrains.codeWithMe.model.y.c(1844260071149807200L, seed).get(null);
                                  break block32;
                                } catch (IllegalArgumentException e11) {
                                  e10 = e11;
                                }
                                throw d(e10);
                              }
                              current = state;
                              expected = (cg) com.jetbrains.codeWithMe.model.y.c(1845074282980309652L, seed).get(null);
                            }
                            try {
                              if (current == expected) {
                                kind = (com.intellij.ide.A.D.Ab) com.jetbrains.codeWithMe.model.y.c(1840722265157114803L, seed).get(null);
                                break block32;
                              }
                            } catch (IllegalArgumentException e10) {
                              throw d(e10);
                            }
                            kind = (com.intellij.ide.A.D.Ab) com.jetbrains.codeWithMe.model.y.c(1840832713775021456L, seed).get(null);
                          }
                          com.intellij.ide.A.D.Ab kindValue = kind;
                          com.intellij.ide.A.v foundValue;
                          com.intellij.ide.A.D.Ap policy;
                          com.jetbrains.A.c.s pair;
                          block35: {
                            block36: {
                              boolean booleanValue1;
                              block37: {
                                IllegalArgumentException e10;
                                try {
                                  foundValue = found;
                                  policy = (com.intellij.ide.A.D.Ap) com.jetbrains.codeWithMe.model.y.c(1839745808314043887L, seed).get(null);
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed5);
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(1838705050088345347L, seed);
                                  try {
                                    booleanValue1 = (Boolean) method6.invoke(state, args7);
                                  } catch (InvocationTargetException e11) {
                                    throw e11.getTargetException();
                                  }
                                  if (innerGuard != null) {
                                    break block37;
                                  }
                                  if (booleanValue1) {
                                    break block36;
                                  }
                                } catch (IllegalArgumentException e11) {
                                  try {
                                    throw d(e11);
                                  } catch (IllegalArgumentException e12) {
                                    e10 = e12;
                                    throw d(e10);
                                  }
                                }
                                try {
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed1);
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(1839559601522866705L, seed);
                                  try {
                                    booleanValue1 = (Boolean) method6.invoke(this, args7);
                                    break block37;
                                  } catch (InvocationTargetException e11) {
                                    throw e11.getTargetException();
                                  }
                                } catch (IllegalArgumentException e11) {
                                  e10 = e11;
                                }
                                throw d(e10);
                              }
                              try {
                                if (booleanValue1) {
                                  Object[] args7 = com.jetbrains.codeWithMe.model.y.a(seed9,
                                      d(-952223550 - -(char) -20593, -952223550 - -(char) -23161, (int) seed),
                                      new Object[]{});
                                  Method method6 = com.jetbrains.codeWithMe.model.y.d(1831339683017757090L, seed);
                                  String message;
                                  try {
                                    message = (String) method6.invoke(null, args7);
                                  } catch (InvocationTargetException e10) {
                                    throw e10.getTargetException();
                                  }
                                  pair = new com.jetbrains.A.c.s<>(null, message);
                                  break block35;
                                }
                              } catch (IllegalArgumentException e10) {
                                throw d(e10);
                              }
                            }
                            pair = null;
                          }
                          com.jetbrains.A.c.s pairValue = pair;
                          Object[] args7 = com.jetbrains.codeWithMe.model.y.a(application, hi1, foundValue, policy,
                              (byte) mid1, lo1, kindValue, pairValue);
                          Method method6 = com.jetbrains.codeWithMe.model.y.d(1844371359296702115L, seed);
                          try {
                            method6.invoke(this, args7);
                            return;
                          } catch (InvocationTargetException e10) {
                            throw e10.getTargetException();
                          }
                        }
                        try {
                          throw d(e9);
                        } catch (IllegalArgumentException e10) {
                          e7 = e10;
                        }
                      }
                      try {
                        throw d(e7);
                      } catch (IllegalArgumentException e9) {
                        e8 = e9;
                      }
                      throw d(e8);
                    } catch (Throwable thrown) {
                      throw rethrow(thrown);
                    }
                  });
              Method method5 = com.jetbrains.codeWithMe.model.y.d(-996535596396902503L, key);
              try {
                method5.invoke(null, args6);
                return;
              } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
              }
            } catch (IllegalArgumentException e3) {
              e2 = e3;
            }
          }
          throw d(e2);
        }
        try {
          throw d(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
        }
      }
      throw d(e);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected cg A(long key, com.intellij.ide.A.M context, boolean force) {
    try {
      long key1 = key ^ 0x13ad63fe9894L;
      long key2 = key ^ 0x42b9dddd913bL;
      long key3 = key ^ 0x4d839bd9902bL;
      long key4 = key ^ 0x22a8c4b666ddL;
      long key5 = key ^ 0L;
      String[] guard = AB.A_21();
      Object[] args = com.jetbrains.codeWithMe.model.y.a(key1);
      Method method = com.jetbrains.codeWithMe.model.y.d(3772995377055053998L, key);
      com.intellij.ide.A.v descriptor;
      String[] guardCopy;
      try {
        descriptor = (com.intellij.ide.A.v) method.invoke(context, args);
        guardCopy = guard;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AR base;
      block1: {
        block2: {
          boolean booleanValue;
          block3: {
            IllegalArgumentException e;
            IllegalArgumentException e1;
            block4: {
              try {
                Object[] args1 = com.jetbrains.codeWithMe.model.y.a(key2);
                Method method1 = com.jetbrains.codeWithMe.model.y.d(3805192534491700870L, key);
                try {
                  booleanValue = (Boolean) method1.invoke(descriptor, args1);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                if (guardCopy != null) {
                  break block3;
                }
                if (!booleanValue) {
                  break block2;
                }
              } catch (IllegalArgumentException e2) {
                try {
                  throw d(e2);
                } catch (IllegalArgumentException e3) {
                  e = e3;
                  break block4;
                }
              }
              try {
                try {
                  base = this;
                  if (guardCopy != null) {
                    break block1;
                  }
                } catch (IllegalArgumentException e2) {
                  e = e2;
                  break block4;
                }
                Object[] args1 = com.jetbrains.codeWithMe.model.y.a(key3);
                Method method1 = com.jetbrains.codeWithMe.model.y.d(3792074971387123510L, key);
                AV task = (AV) base;
                try {
                  booleanValue = (Boolean) method1.invoke(task, args1);
                  break block3;
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              } catch (IllegalArgumentException e2) {
                e1 = e2;
                throw d(e1);
              }
            }
            try {
              throw d(e);
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
            throw d(e1);
          }
          try {
            if (!booleanValue) {
              Object[] args1 = com.jetbrains.codeWithMe.model.y.a(
                  com.jetbrains.codeWithMe.model.y.c(3804433791683095643L, key).get(this), key4,
                  (com.intellij.ide.A.D.d) application -> {
                    try {
                      long seed = 138811248853987L;
                      Object[] args2 = com.jetbrains.codeWithMe.model.y.a((Runnable) () -> {
                        try {
                          long runKey = 140008211358461L;
                          long runKey1 = runKey ^ 0x14180dde71b4L;
                          long runKey2 = runKey ^ 0x53d41428ddbaL;
                          Object[] args3 = com.jetbrains.codeWithMe.model.y.a(runKey1);
                          Method method3 = com.jetbrains.codeWithMe.model.y.d(2527682057560872692L, runKey);
                          Object manager;
                          try {
                            manager = method3.invoke(this, args3);
                          } catch (InvocationTargetException e5) {
                            throw e5.getTargetException();
                          }
                          Object[] args4 = com.jetbrains.codeWithMe.model.y.a(descriptor, runKey2, false, force);
                          Method method4 = com.jetbrains.codeWithMe.model.y.d(2556411060487031114L, runKey);
                          try {
                            method4.invoke(manager, args4);
                            return;
                          } catch (InvocationTargetException e5) {
                            throw e5.getTargetException();
                          }
                        } catch (Throwable thrown) {
                          throw rethrow(thrown);
                        }
                      });
                      Method method2 = com.jetbrains.codeWithMe.model.y.d(-4465343860234645512L, seed);
                      try {
                        method2.invoke(application, args2);
                        return;
                      } catch (InvocationTargetException e4) {
                        throw e4.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw rethrow(thrown);
                    }
                  });
              Method method1 = com.jetbrains.codeWithMe.model.y.d(3804879216918708607L, key);
              try {
                method1.invoke(null, args1);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return (cg) com.jetbrains.codeWithMe.model.y.c(3799444017903770362L, key).get(null);
            }
          } catch (IllegalArgumentException e) {
            throw d(e);
          }
        }
        base = this;
      }
      return ((AV) base).callSuper(key5, context, force);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void A_11(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.y.a(false, key ^ 0x458ecaa76424L);
      Method method = com.jetbrains.codeWithMe.model.y.d(-3835782077241528425L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void c_3(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.y.a(true, key ^ 0x2e8a3d23786dL);
      Method method = com.jetbrains.codeWithMe.model.y.d(-2986454437856185378L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void d(boolean opened, long key) {
    String[] guard = AB.A_21();
    try {
      Object futureRef = com.jetbrains.codeWithMe.model.y.c(-5841408086488385928L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.y.a(10L, TimeUnit.MILLISECONDS);
      Method method = com.jetbrains.codeWithMe.model.y.d(-5841227399437716660L, key);
      Object result;
      try {
        result = method.invoke(futureRef, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) result;
      Project checked;
      try {
        checked = project;
        if (guard == null) {
          if (checked == null) {
            return;
          }
          checked = project;
        }
      } catch (Throwable e) {
        throw d(e);
      }
      if (!checked.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Application app;
        Object[] pending;
        block1: {
          try {
            app = application;
            pending = guard;
            if (key < 0L) {
              break block1;
            }
            if (pending == null) {
              if (app == null) {
                return;
              }
              app = application;
            }
          } catch (Throwable e) {
            throw d(e);
          }
          pending = com.jetbrains.codeWithMe.model.y.a((Runnable) () -> {
            try {
              long seed = 6479136194304L;
              try {
                if (!project.isDisposed()) {
                  Object listener = com.jetbrains.codeWithMe.model.y.c(9144609514299695559L, seed).get(this);
                  Object[] args3 = com.jetbrains.codeWithMe.model.y.a(project, Boolean.valueOf(opened));
                  Method method2 = com.jetbrains.codeWithMe.model.y.d(9107999979513637441L, seed);
                  try {
                    method2.invoke(listener, args3);
                  } catch (InvocationTargetException e1) {
                    throw e1.getTargetException();
                  }
                }
                return;
              } catch (IllegalArgumentException e1) {
                throw d(e1);
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, ModalityState.nonModal());
        }
        Method method1 = com.jetbrains.codeWithMe.model.y.d(-5866437248386030511L, key);
        Application receiver = app;
        Object[] args2 = pending;
        try {
          method1.invoke(receiver, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable e) {}
  }

  @Override
  @NotNull
  public Deferred A_9(int hi, byte mid, int lo) {
    try {
      long key = (long) hi << 32 | (long) mid << 56 >>> 32 | (long) lo << 40 >>> 40;
      long key1 = key ^ 0L;
      int hi1 = (int) (key1 >>> 32);
      int mid1 = (int) (key1 << 32 >>> 56);
      int lo1 = (int) (key1 << 40 >>> 40);
      long key2 = key ^ 0x61ba2a4c2846L;
      String[] guard = AB.A_21();
      Deferred deferred = super.A_9(hi1, (byte) mid1, lo1);
      String[] guardCopy = guard;
      IllegalArgumentException e;
      IllegalArgumentException e1;
      block1: {
        block2: {
          boolean booleanValue;
          block3: {
            IllegalArgumentException e2;
            try {
              Object state = com.jetbrains.codeWithMe.model.y.c(4090125580505014356L, key).get(this);
              Object[] args = com.jetbrains.codeWithMe.model.y.d();
              Method method = com.jetbrains.codeWithMe.model.y.d(4056190492904745167L, key);
              try {
                booleanValue = (Boolean) method.invoke(state, args);
              } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
              }
              if (guardCopy != null) {
                break block3;
              }
              if (!booleanValue) {
                break block2;
              }
            } catch (IllegalArgumentException e3) {
              try {
                throw d(e3);
              } catch (IllegalArgumentException e4) {
                e2 = e4;
                throw d(e2);
              }
            }
            try {
              Object state = com.jetbrains.codeWithMe.model.y.c(4090125580505014356L, key).get(this);
              Object[] args = com.jetbrains.codeWithMe.model.y.d();
              Method method = com.jetbrains.codeWithMe.model.y.d(4093269698571717690L, key);
              try {
                booleanValue = (Boolean) method.invoke(state, args);
                break block3;
              } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
              }
            } catch (IllegalArgumentException e3) {
              e2 = e3;
            }
            throw d(e2);
          }
          try {
            if (booleanValue) {
              break block2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            break block1;
          }
          try {
            Object[] args = com.jetbrains.codeWithMe.model.y.a(GlobalScope.INSTANCE, key2, deferred,
                (Function<Object, Object>) value -> {
                  try {
                    long seed = 12058926479723L;
                    String[] innerGuard = AB.A_21();
                    Object outcome;
                    block4: {
                      try {
                        outcome = value;
                        if (innerGuard != null) {
                          return outcome;
                        }
                        if (!(outcome instanceof LicensingFacade)) {
                          break block4;
                        }
                      } catch (Throwable e5) {
                        throw d(e5);
                      }
                      try {
                        Object holder = com.jetbrains.codeWithMe.model.y.c(8687003913804914713L, seed)
                            .get(this);
                        Object[] args2 = com.jetbrains.codeWithMe.model.y.d();
                        Method method2 = com.jetbrains.codeWithMe.model.y.d(8687151127679504997L, seed);
                        Object result;
                        try {
                          result = method2.invoke(holder, args2);
                        } catch (InvocationTargetException e5) {
                          throw e5.getTargetException();
                        }
                        Project project = (Project) result;
                        Application application = ApplicationManager.getApplication();
                        Object[] args3 = com.jetbrains.codeWithMe.model.y.a((Runnable) () -> {
                          try {
                            long runKey = 73901471118833L;
                            Object listener = com.jetbrains.codeWithMe.model.y.c(3753380360732581793L, runKey)
                                .get(this);
                            Object[] args4 = com.jetbrains.codeWithMe.model.y.a(project,
                                (LicensingFacade) value);
                            Method method4 = com.jetbrains.codeWithMe.model.y.d(3789598129483915440L, runKey);
                            try {
                              method4.invoke(listener, args4);
                              return;
                            } catch (InvocationTargetException e6) {
                              throw e6.getTargetException();
                            }
                          } catch (Throwable thrown) {
                            throw rethrow(thrown);
                          }
                        }, ModalityState.any());
                        Method method3 = com.jetbrains.codeWithMe.model.y.d(8716554506962367024L, seed);
                        try {
                          method3.invoke(application, args3);
                        } catch (InvocationTargetException e5) {
                          throw e5.getTargetException();
                        }
                      } catch (Throwable e5) {}
                    }
                    outcome = value;
                    return outcome;
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                });
            Method method = com.jetbrains.codeWithMe.model.y.d(4093475888400750016L, key);
            Deferred deferred1;
            try {
              deferred1 = (Deferred) method.invoke(null, args);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
            if (mid < 0 && deferred1 == null) {
              Object[] args1 = com.jetbrains.codeWithMe.model.y.a(5);
              Method method1 = com.jetbrains.codeWithMe.model.y.d(4090247731972817312L, key);
              try {
                method1.invoke(null, args1);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            }
            return deferred1;
          } catch (IllegalArgumentException e2) {
            throw d(e2);
          }
        }
        try {
          try {
            if (deferred != null) {
              return deferred;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            break block1;
          }
          Object[] args = com.jetbrains.codeWithMe.model.y.a(4);
          Method method = com.jetbrains.codeWithMe.model.y.d(4090247731972817312L, key);
          try {
            method.invoke(null, args);
            return deferred;
          } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
          }
        } catch (IllegalArgumentException e2) {
          e1 = e2;
          throw d(e1);
        }
      }
      try {
        throw d(e);
      } catch (IllegalArgumentException e2) {
        e1 = e2;
      }
      throw d(e1);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void D_3(long key) {
    try {
      long key1 = key ^ 0x2473f3e1516aL;
      long key2 = key ^ 0x32dc43065519L;
      long key3 = key ^ 0L;
      String[] guard = AB.A_21();
      try {
        com.jetbrains.codeWithMe.model.y.c(3236319373325310039L, key).setBoolean(this, false);
        Object holder = com.jetbrains.codeWithMe.model.y.c(3213860350578695809L, key).get(this);
        Object[] args = com.jetbrains.codeWithMe.model.y.a(key1, null);
        Method method = com.jetbrains.codeWithMe.model.y.d(3211306437055580001L, key);
        try {
          method.invoke(holder, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        SmartList list = new SmartList();
        A8 wrapper = (A8) com.jetbrains.codeWithMe.model.y.c(3208459109713745453L, key).get(this);
        block1: {
          block2: {
            IllegalArgumentException e;
            try {
              if (guard != null) {
                return;
              }
              try {
                if (key >= 0L) {
                  if (wrapper != null) {
                    Object[] args1 = com.jetbrains.codeWithMe.model.y.a(wrapper);
                    Method method1 = com.jetbrains.codeWithMe.model.y.d(3215697155012301650L, key);
                    try {
                      method1.invoke(list, args1);
                    } catch (InvocationTargetException e1) {
                      throw e1.getTargetException();
                    }
                  }
                  break block2;
                }
                break block1;
              } catch (IllegalArgumentException e1) {
                e = e1;
              }
            } catch (IllegalArgumentException e1) {
              try {
                throw d(e1);
              } catch (IllegalArgumentException e2) {
                e = e2;
              }
            }
            throw d(e);
          }
          Object[] args1 = com.jetbrains.codeWithMe.model.y.a(
              com.jetbrains.codeWithMe.model.y.c(3213283413318636879L, key).get(this));
          Method method1 = com.jetbrains.codeWithMe.model.y.d(3236199408544897254L, key);
          try {
            method1.invoke(list, args1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args1 = com.jetbrains.codeWithMe.model.y.a(key2, list);
        Method method1 = com.jetbrains.codeWithMe.model.y.d(3227982679325873067L, key);
        try {
          method1.invoke(null, args1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        super.D_3(key3);
        throw e;
      }
      super.D_3(key3);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Reports a null argument or a null return value.
  private static void d(int code) {
    try {
      long key = 89373587666929L;
      String[] guard = AB.A_21();
      String format;
      block1: {
        try {
          switch (code) {
            case 4:
            case 5:
              break;
            default:
              format = d(386787570 + 7866, 386787570 + 13149, (int) key);
              break block1;
          }
        } catch (IllegalArgumentException e) {
          throw d(e);
        }
        format = d(386787570 + 7867, 386787570 + 26179, (int) key);
      }
      int size;
      block3: {
        IllegalArgumentException e;
        try {
          size = code;
          if (guard != null) {
            break block3;
          }
          switch (size) {
            case 4:
            case 5:
              size = 2;
              break block3;
            default:
              break;
          }
        } catch (IllegalArgumentException e1) {
          try {
            throw d(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw d(e);
          }
        }
        try {
          size = 3;
          break block3;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw d(e);
      }
      Object[] args;
      block5: {
        IllegalArgumentException e;
        block6: {
          IllegalArgumentException e1;
          block7: {
            block8: {
              IllegalArgumentException e2;
              block9: {
                block10: {
                  IllegalArgumentException e3;
                  block11: {
                    block12: {
                      IllegalArgumentException e4;
                      block13: {
                        try {
                          args = new Object[size];
                          if (guard != null) {
                            break block5;
                          }
                          switch (code) {
                            case 1:
                              break block12;
                            case 2:
                              break block10;
                            case 3:
                              break block8;
                            case 4:
                            case 5:
                              break block6;
                            default:
                              break;
                          }
                        } catch (IllegalArgumentException e5) {
                          try {
                            throw d(e5);
                          } catch (IllegalArgumentException e6) {
                            e4 = e6;
                            break block13;
                          }
                        }
                        try {
                          try {
                            args[0] = d(386787570 + 7864, -386787570 - 25918, (int) key);
                            if (guard != null) {
                              break block12;
                            }
                            break block5;
                          } catch (IllegalArgumentException e5) {
                            e4 = e5;
                          }
                        } catch (IllegalArgumentException e5) {
                          e3 = e5;
                          break block11;
                        }
                      }
                      try {
                        throw d(e4);
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                        break block11;
                      }
                    }
                    try {
                      try {
                        args[0] = d(386787570 + 7865, 386787570 + 30758, (int) key);
                        if (guard != null) {
                          break block10;
                        }
                        break block5;
                      } catch (IllegalArgumentException e4) {
                        e3 = e4;
                      }
                    } catch (IllegalArgumentException e4) {
                      e2 = e4;
                      break block9;
                    }
                  }
                  try {
                    throw d(e3);
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break block9;
                  }
                }
                try {
                  try {
                    args[0] = d(386787570 + 7862, 386787570 + 25404, (int) key);
                    if (guard != null) {
                      break block8;
                    }
                    break block5;
                  } catch (IllegalArgumentException e3) {
                    e2 = e3;
                  }
                } catch (IllegalArgumentException e3) {
                  e1 = e3;
                  break block7;
                }
              }
              try {
                throw d(e2);
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break block7;
              }
            }
            try {
              try {
                args[0] = d(386787570 + 7863, 386787570 + 23797, (int) key);
                if (guard != null) {
                  break block6;
                }
                break block5;
              } catch (IllegalArgumentException e2) {
                e1 = e2;
              }
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw d(e);
            }
          }
          try {
            throw d(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw d(e);
          }
        }
        try {
          args[0] = d(386787570 + 7860, -386787570 - 26232, (int) key);
          break block5;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw d(e);
      }
      block15: {
        IllegalArgumentException e;
        try {
          switch (code) {
            case 4:
            case 5:
              break;
            default:
              args[1] = d(386787570 + 7861, 386787570 + (char) -30859, (int) key);
              if (guard != null) {
                break;
              }
              break block15;
          }
        } catch (IllegalArgumentException e1) {
          try {
            throw d(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw d(e);
          }
        }
        try {
          args[1] = d(386787570 + 7858, -386787570 - 31496, (int) key);
          break block15;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw d(e);
      }
      block17: {
        IllegalArgumentException e;
        IllegalArgumentException e1;
        block18: {
          block19: {
            IllegalArgumentException e2;
            block20: {
              try {
                switch (code) {
                  case 1:
                  case 2:
                    break;
                  case 3:
                    break block19;
                  case 4:
                  case 5:
                    break block17;
                  default:
                    args[2] = d(386787570 + 7859, -386787570 - 29596, (int) key);
                    if (guard != null) {
                      break;
                    }
                    break block17;
                }
              } catch (IllegalArgumentException e3) {
                try {
                  throw d(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break block20;
                }
              }
              try {
                try {
                  args[2] = d(386787570 + 7856, 386787570 + (char) -30793, (int) key);
                  if (guard != null) {
                    break block19;
                  }
                  break block17;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e = e3;
                break block18;
              }
            }
            try {
              throw d(e2);
            } catch (IllegalArgumentException e3) {
              e = e3;
              break block18;
            }
          }
          try {
            try {
              args[2] = d(386787570 + 7857, -386787570 - 17566, (int) key);
              break block17;
            } catch (IllegalArgumentException e2) {
              e = e2;
            }
          } catch (IllegalArgumentException e2) {
            e1 = e2;
            throw d(e1);
          }
        }
        try {
          throw d(e);
        } catch (IllegalArgumentException e2) {
          e1 = e2;
        }
        throw d(e1);
      }
      RuntimeException error;
      block22: {
        String message;
        try {
          message = String.format(format, args);
          switch (code) {
            case 4:
            case 5:
              break;
            default:
              error = new IllegalArgumentException(message);
              break block22;
          }
        } catch (IllegalArgumentException e1) {
          throw d(e1);
        }
        error = new IllegalStateException(message);
      }
      throw error;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Throwable d(Throwable e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String d(int idPart, int maskPart, int key) {
    int index = (idPart ^ key ^ 0xfffff05f) & 0xffff;
    if (u[index] == null) {
      char[] chars = s[index].toCharArray();
      int rotor;
      switch (chars[0] & 0xff) {
        case 0: rotor = 149; break;
        case 1: rotor = 247; break;
        case 2: rotor = 66; break;
        case 3: rotor = 19; break;
        case 4: rotor = 80; break;
        case 5: rotor = 26; break;
        case 6: rotor = 62; break;
        case 7: rotor = 71; break;
        case 8: rotor = 83; break;
        case 9: rotor = 165; break;
        case 10: rotor = 241; break;
        case 11: rotor = 198; break;
        case 12: rotor = 58; break;
        case 13: rotor = 59; break;
        case 14: rotor = 124; break;
        case 15: rotor = 30; break;
        case 16: rotor = 176; break;
        case 17: rotor = 131; break;
        case 18: rotor = 5; break;
        case 19: rotor = 22; break;
        case 20: rotor = 185; break;
        case 21: rotor = 157; break;
        case 22: rotor = 106; break;
        case 23: rotor = 139; break;
        case 24: rotor = 38; break;
        case 25: rotor = 90; break;
        case 26: rotor = 237; break;
        case 27: rotor = 21; break;
        case 28: rotor = 167; break;
        case 29: rotor = 110; break;
        case 30: rotor = 224; break;
        case 31: rotor = 100; break;
        case 32: rotor = 108; break;
        case 33: rotor = 120; break;
        case 34: rotor = 223; break;
        case 35: rotor = 25; break;
        case 36: rotor = 76; break;
        case 37: rotor = 6; break;
        case 38: rotor = 12; break;
        case 39: rotor = 53; break;
        case 40: rotor = 126; break;
        case 41: rotor = 158; break;
        case 42: rotor = 15; break;
        case 43: rotor = 81; break;
        case 44: rotor = 24; break;
        case 45: rotor = 190; break;
        case 46: rotor = 133; break;
        case 47: rotor = 249; break;
        case 48: rotor = 154; break;
        case 49: rotor = 175; break;
        case 50: rotor = 202; break;
        case 51: rotor = 73; break;
        case 52: rotor = 0; break;
        case 53: rotor = 163; break;
        case 54: rotor = 14; break;
        case 55: rotor = 214; break;
        case 56: rotor = 92; break;
        case 57: rotor = 75; break;
        case 58: rotor = 191; break;
        case 59: rotor = 212; break;
        case 60: rotor = 253; break;
        case 61: rotor = 91; break;
        case 62: rotor = 205; break;
        case 63: rotor = 64; break;
        case 64: rotor = 93; break;
        case 65: rotor = 74; break;
        case 66: rotor = 112; break;
        case 67: rotor = 234; break;
        case 68: rotor = 151; break;
        case 69: rotor = 248; break;
        case 70: rotor = 195; break;
        case 71: rotor = 173; break;
        case 72: rotor = 245; break;
        case 73: rotor = 166; break;
        case 74: rotor = 153; break;
        case 75: rotor = 96; break;
        case 76: rotor = 1; break;
        case 77: rotor = 192; break;
        case 78: rotor = 63; break;
        case 79: rotor = 189; break;
        case 80: rotor = 211; break;
        case 81: rotor = 49; break;
        case 82: rotor = 129; break;
        case 83: rotor = 235; break;
        case 84: rotor = 109; break;
        case 85: rotor = 102; break;
        case 86: rotor = 169; break;
        case 87: rotor = 140; break;
        case 88: rotor = 171; break;
        case 89: rotor = 181; break;
        case 90: rotor = 187; break;
        case 91: rotor = 28; break;
        case 92: rotor = 84; break;
        case 93: rotor = 159; break;
        case 94: rotor = 47; break;
        case 95: rotor = 232; break;
        case 96: rotor = 155; break;
        case 97: rotor = 199; break;
        case 98: rotor = 99; break;
        case 99: rotor = 43; break;
        case 100: rotor = 70; break;
        case 101: rotor = 221; break;
        case 102: rotor = 95; break;
        case 103: rotor = 220; break;
        case 104: rotor = 118; break;
        case 105: rotor = 45; break;
        case 106: rotor = 180; break;
        case 107: rotor = 34; break;
        case 108: rotor = 113; break;
        case 109: rotor = 51; break;
        case 110: rotor = 136; break;
        case 111: rotor = 217; break;
        case 112: rotor = 218; break;
        case 113: rotor = 98; break;
        case 114: rotor = 82; break;
        case 115: rotor = 196; break;
        case 116: rotor = 183; break;
        case 117: rotor = 128; break;
        case 118: rotor = 161; break;
        case 119: rotor = 137; break;
        case 120: rotor = 222; break;
        case 121: rotor = 4; break;
        case 122: rotor = 216; break;
        case 123: rotor = 97; break;
        case 124: rotor = 29; break;
        case 125: rotor = 130; break;
        case 126: rotor = 144; break;
        case 127: rotor = 65; break;
        case 128: rotor = 225; break;
        case 129: rotor = 177; break;
        case 130: rotor = 210; break;
        case 131: rotor = 50; break;
        case 132: rotor = 135; break;
        case 133: rotor = 244; break;
        case 134: rotor = 215; break;
        case 135: rotor = 2; break;
        case 136: rotor = 39; break;
        case 137: rotor = 107; break;
        case 138: rotor = 89; break;
        case 139: rotor = 172; break;
        case 140: rotor = 164; break;
        case 141: rotor = 114; break;
        case 142: rotor = 69; break;
        case 143: rotor = 119; break;
        case 144: rotor = 141; break;
        case 145: rotor = 36; break;
        case 146: rotor = 238; break;
        case 147: rotor = 94; break;
        case 148: rotor = 250; break;
        case 149: rotor = 8; break;
        case 150: rotor = 10; break;
        case 151: rotor = 231; break;
        case 152: rotor = 88; break;
        case 153: rotor = 103; break;
        case 154: rotor = 111; break;
        case 155: rotor = 57; break;
        case 156: rotor = 242; break;
        case 157: rotor = 168; break;
        case 158: rotor = 170; break;
        case 159: rotor = 72; break;
        case 160: rotor = 184; break;
        case 161: rotor = 204; break;
        case 162: rotor = 188; break;
        case 163: rotor = 121; break;
        case 164: rotor = 146; break;
        case 165: rotor = 134; break;
        case 166: rotor = 179; break;
        case 167: rotor = 33; break;
        case 168: rotor = 77; break;
        case 169: rotor = 35; break;
        case 170: rotor = 32; break;
        case 171: rotor = 105; break;
        case 172: rotor = 11; break;
        case 173: rotor = 27; break;
        case 174: rotor = 23; break;
        case 175: rotor = 254; break;
        case 176: rotor = 20; break;
        case 177: rotor = 156; break;
        case 178: rotor = 104; break;
        case 179: rotor = 152; break;
        case 180: rotor = 228; break;
        case 181: rotor = 46; break;
        case 182: rotor = 148; break;
        case 183: rotor = 116; break;
        case 184: rotor = 226; break;
        case 185: rotor = 219; break;
        case 186: rotor = 86; break;
        case 187: rotor = 252; break;
        case 188: rotor = 125; break;
        case 189: rotor = 246; break;
        case 190: rotor = 79; break;
        case 191: rotor = 48; break;
        case 192: rotor = 145; break;
        case 193: rotor = 150; break;
        case 194: rotor = 147; break;
        case 195: rotor = 37; break;
        case 196: rotor = 201; break;
        case 197: rotor = 122; break;
        case 198: rotor = 142; break;
        case 199: rotor = 186; break;
        case 200: rotor = 42; break;
        case 201: rotor = 31; break;
        case 202: rotor = 160; break;
        case 203: rotor = 54; break;
        case 204: rotor = 207; break;
        case 205: rotor = 7; break;
        case 206: rotor = 56; break;
        case 207: rotor = 3; break;
        case 208: rotor = 230; break;
        case 209: rotor = 209; break;
        case 210: rotor = 194; break;
        case 211: rotor = 117; break;
        case 212: rotor = 227; break;
        case 213: rotor = 162; break;
        case 214: rotor = 61; break;
        case 215: rotor = 55; break;
        case 216: rotor = 203; break;
        case 217: rotor = 123; break;
        case 218: rotor = 13; break;
        case 219: rotor = 115; break;
        case 220: rotor = 9; break;
        case 221: rotor = 236; break;
        case 222: rotor = 200; break;
        case 223: rotor = 60; break;
        case 224: rotor = 40; break;
        case 225: rotor = 229; break;
        case 226: rotor = 240; break;
        case 227: rotor = 206; break;
        case 228: rotor = 68; break;
        case 229: rotor = 208; break;
        case 230: rotor = 182; break;
        case 231: rotor = 18; break;
        case 232: rotor = 239; break;
        case 233: rotor = 193; break;
        case 234: rotor = 233; break;
        case 235: rotor = 143; break;
        case 236: rotor = 213; break;
        case 237: rotor = 197; break;
        case 238: rotor = 138; break;
        case 239: rotor = 17; break;
        case 240: rotor = 44; break;
        case 241: rotor = 178; break;
        case 242: rotor = 255; break;
        case 243: rotor = 41; break;
        case 244: rotor = 52; break;
        case 245: rotor = 101; break;
        case 246: rotor = 16; break;
        case 247: rotor = 87; break;
        case 248: rotor = 78; break;
        case 249: rotor = 127; break;
        case 250: rotor = 85; break;
        case 251: rotor = 132; break;
        case 252: rotor = 67; break;
        case 253: rotor = 243; break;
        case 254: rotor = 174; break;
        default: rotor = 251; break;
      }
      int shift = rotor;
      int mixed;
      int evenKey = ((mixed = maskPart ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      u[index] = new String(chars).intern();
    }
    return u[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private cg callSuper(long key, com.intellij.ide.A.M context, boolean force) {
    return super.A(key, context, force);
  }
}
