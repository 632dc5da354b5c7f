package com.intellij.ide.cache;

import com.intellij.ide.licensing.ActionCallback;
import com.intellij.ide.licensing.BuildInfoProvider;
import com.intellij.ide.licensing.Connection;
import com.intellij.ide.licensing.HelpController;
import com.intellij.ide.licensing.ModelContext;
import com.intellij.ide.plugin.info.PluginInfo;
import com.intellij.ide.plugin.info.PluginRecord;
import com.intellij.ide.plugin.info.PluginStateHolder;
import com.intellij.ide.dialog.AppReadyCallback;
import com.intellij.ide.dialog.ErrorDialogs;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

/**
 * License check bound to a project future; reports its outcome for that project to the given callbacks.
 */
public class LicenseCheckTask extends LicenseCheckTaskBase {

  private final Connection projectHolder;
  private final BuildInfoProvider settingsSource;
  private final HelpController licenseStore;
  private final BiConsumer<? super Project, Boolean> onSuccess;
  private final BiConsumer<? super Project, ? super LicensingFacade> onFacadeReady;
  private final Future<? extends Project> projectFuture;
  private final ModelContext owner;
  private final String productCode;
  private final File licenseFile;
  private final Collection<PluginInfo> facadeProviders;
  private final String serverUrl;
  private volatile boolean checkInProgress;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table.
  static {
    String[] encoded = new String[13];
    int count = 0;
    String data = "";
    int length = data.length();
    char chunkLength = '\u0015';
    int position = -1;
    int key = 110;
    boolean secondBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 51;
            break;
          case 1:
            mask = 61;
            break;
          case 2:
            mask = 112;
            break;
          case 3:
            mask = 109;
            break;
          case 4:
            mask = 104;
            break;
          case 5:
            mask = 101;
            break;
          default:
            mask = 72;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      encoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < length) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      data = "";
      length = data.length();
      chunkLength = '\u0006';
      position = -1;
      key = 39;
      secondBlock = true;
    }
    encodedStrings = encoded;
    decodedStrings = new String[13];
  }

  public LicenseCheckTask(ModelContext modelContext, long contextId, int encodedProductId, String userEmail,
      Collection plugins, String baseServerUrl, Future futureTask, BiConsumer onSuccessHandler,
      @NotNull BiConsumer onProjectEvent, @NotNull File metadata) {
    super(new LazyValue(() -> null), contextId ^ 0x61545fd919a3L);
    long settingsKey = contextId ^ 0x12a03dd37375L;
    long connectionKey = contextId ^ 0x7a0c9ba8b92eL;
    int connectionHigh = (int) (connectionKey >>> 32);
    int connectionMid = (int) (connectionKey << 32 >>> 56);
    int connectionLow = (int) (connectionKey << 40 >>> 40);
    long nameKey = contextId ^ 0x2e229236a9bdL;
    long holderKey = contextId ^ 0x14907ec1f5b2L;
    long storeKey = contextId ^ 0x62663e887364L;
    if (metadata == null) {
      reportNull(0);
    }

    try {
      ReflectionBridge.resolveField(3656974138969824082L, contextId).setBoolean(this, true);

      this.owner = modelContext;
      this.serverUrl = baseServerUrl;

      Object[] copyArgs = ReflectionBridge.args(plugins);
      Method copyMethod = ReflectionBridge.resolveMethod(3586681849899990079L, contextId);
      Collection pluginsCopy;
      try {
        pluginsCopy = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.facadeProviders = pluginsCopy;
      this.projectFuture = futureTask;
      this.productCode = userEmail;
      this.licenseFile = metadata;
      this.settingsSource = new ProxyHandler(modelContext, settingsKey, userEmail, encodedProductId);
      this.projectHolder = new Connection(connectionHigh, modelContext, (byte) connectionMid, connectionLow);
      Object[] nameArgs = ReflectionBridge.args(nameKey);
      Method nameMethod = ReflectionBridge.resolveMethod(3596625341297724569L, contextId);
      String name;
      try {
        name = (String) nameMethod.invoke(modelContext, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.licenseStore = new ErrorDialogs(new PluginStateHolder(holderKey, name), storeKey);
      this.onSuccess = onSuccessHandler;
      this.onFacadeReady = onProjectEvent;
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  protected boolean isCheckEnabled(long contextId) {
    try {
      return ReflectionBridge.resolveField(-1208333649619073367L, contextId).getBoolean(this);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public HelpController getSettings(long contextId) {
    try {
      return (HelpController) ReflectionBridge.resolveField(5900716558416222708L, contextId).get(this);
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  @NotNull
  public Connection getState(int keyHigh, byte keyMid, int keyLow) {
    try {
      long contextId = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      try {
        Connection connection = (Connection) ReflectionBridge.resolveField(-3495605824989584858L, contextId).get(this);
        if (connection == null) {
          Object[] reportArgs = ReflectionBridge.args(1);
          Method reportMethod = ReflectionBridge.resolveMethod(-3494983848248316549L, contextId);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return connection;
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  public String getLicenseName(long contextId) {
    try {
      Object[] nameArgs = ReflectionBridge.args(contextId ^ 0x30b14b3bfb56L,
          decodeString(775147980 + 27704, 775147980 + (char) -30157, (int) contextId),
          new Object[]{});
      Method nameMethod = ReflectionBridge.resolveMethod(7912311009802249478L, contextId);
      try {
        return (String) nameMethod.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  @NotNull
  public BuildInfoProvider getLicenseStatus(long contextId) {
    try {
      try {
        BuildInfoProvider status = (BuildInfoProvider) ReflectionBridge.resolveField(7462550852763011005L, contextId).get(this);
        if (contextId > 0L && status == null) {
          Object[] reportArgs = ReflectionBridge.args(2);
          Method reportMethod = ReflectionBridge.resolveMethod(7463146296340563350L, contextId);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return status;
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  protected final boolean isDisposedSafe(long contextId) {
    return false;
  }

  @Override
  public void checkLicense(@NotNull long contextId, @NotNull ActionCallback callback) {
    try {
      long entriesKey = contextId ^ 0x1f672e1d7c12L;
      int entriesHigh = (int) (entriesKey >>> 32);
      int entriesMid = (int) (entriesKey << 32 >>> 56);
      int entriesLow = (int) (entriesKey << 40 >>> 40);
      long collectKey = contextId ^ 0x362b5d0cb104L;
      long emptyKey = contextId ^ 0x51c7773930bcL;
      long intervalKey = contextId ^ 0x532cb00dcd48L;
      long scheduleKey = contextId ^ 0x41d940aa8cc2L;
      long contextKey = contextId ^ 0x3d51eff2ce10L;
      long readyKey = contextId ^ 0x1ff277b9a03bL;
      String[] flags = LicenseCheckTaskBase.getFlags();
      if (flags == null && callback == null) {
        Object[] reportArgs = ReflectionBridge.args(3);
        Method reportMethod = ReflectionBridge.resolveMethod(-1052089731209669790L, contextId);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The remaining steps also run when the callback fails; that failure is rethrown at the end.
      Throwable failure = null;
      try {
        Object[] startArgs = ReflectionBridge.noArgs();
        Method startMethod = ReflectionBridge.resolveMethod(-984378820946903584L, contextId);
        try {
          startMethod.invoke(callback, startArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable error) {
        failure = error;
      }

      Object[] registerArgs = ReflectionBridge.args(entriesHigh, (byte) entriesMid, entriesLow, (Iterable<Object>) () -> {
        try {
          long iteratorKey = 114254191788179L;
          Object[] sourceArgs = ReflectionBridge.args(iteratorKey ^ 0x17f4305ffb3bL,
              ReflectionBridge.resolveField(160081204820438053L, iteratorKey).get(this));
          Method sourceMethod = ReflectionBridge.resolveMethod(106869412213846511L, iteratorKey);
          Object source;
          try {
            source = sourceMethod.invoke(null, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] mapArgs = ReflectionBridge.args(source, (Function<PluginInfo, PluginLicenseEntry>) info -> {
            try {
              long entryKey = 97446758975055L;
              return new PluginLicenseEntry(this, info, entryKey ^ 0x99a63f329d8L,
                  new PluginRecord(info,
                      (String) ReflectionBridge.resolveField(352233674107749135L, entryKey).get(this),
                      (File) ReflectionBridge.resolveField(352143901603174241L, entryKey).get(this),
                      entryKey ^ 0x1039fd2e937aL));
            } catch (Throwable error) {
              throw rethrow(error);
            }
          });
          Method mapMethod = ReflectionBridge.resolveMethod(85772718963876504L, iteratorKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable error) {
          throw rethrow(error);
        }
      });
      Method registerMethod = ReflectionBridge.resolveMethod(-1006807249463529142L, contextId);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionBridge.args(true, collectKey, null);
      Method collectMethod = ReflectionBridge.resolveMethod(-984420731032962259L, contextId);
      Collection collection;
      try {
        collection = (Collection) collectMethod.invoke(this, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionBridge.resolveField(-984591707454200519L, contextId).setBoolean(this, true);
      Object result = collection;
      if (failure == null ? contextId >= 0L : contextId > 0L) {
        if (flags == null) {
          Object[] emptyArgs = ReflectionBridge.noArgs();
          Method emptyMethod = ReflectionBridge.resolveMethod(-988965190795608782L, contextId);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(result, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (empty) {
            Object[] finishArgs = ReflectionBridge.args(
                ReflectionBridge.resolveField(-983112968443729503L, contextId).get(null), emptyKey);
            Method finishMethod = ReflectionBridge.resolveMethod(-1006619035549121853L, contextId);
            try {
              finishMethod.invoke(this, finishArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (failure != null) {
              throw failure;
            }
            return;
          }
          Object scheduler = ReflectionBridge.resolveField(-984743653483179305L, contextId).get(this);
          Object[] intervalArgs = ReflectionBridge.args(intervalKey);
          Method intervalMethod = ReflectionBridge.resolveMethod(-984847813957130686L, contextId);
          long interval;
          try {
            interval = (Long) intervalMethod.invoke(null, intervalArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] scheduleArgs = ReflectionBridge.args(Math.min(Math.max(5000L, interval), 900000L), this, scheduleKey);
          Method scheduleMethod = ReflectionBridge.resolveMethod(-986505149477484559L, contextId);
          try {
            scheduleMethod.invoke(scheduler, scheduleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionBridge.noArgs();
          Method iteratorMethod = ReflectionBridge.resolveMethod(-968228762281074610L, contextId);
          Object iterator;
          try {
            iterator = iteratorMethod.invoke(collection, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nextArgs = ReflectionBridge.noArgs();
          Method nextMethod = ReflectionBridge.resolveMethod(-965313914924319936L, contextId);
          try {
            result = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        PluginLicenseEntry entry = (PluginLicenseEntry) result;
        Object[] contextArgs = ReflectionBridge.args(contextKey);
        Method contextMethod = ReflectionBridge.resolveMethod(-983133875479853834L, contextId);
        try {
          result = contextMethod.invoke(entry, contextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ModelContext context = (ModelContext) result;
      Object[] readyArgs = ReflectionBridge.args(ReflectionBridge.resolveField(-1051929874575983578L, contextId).get(this),
          readyKey, (AppReadyCallback) application -> {
            try {
              long notifyKey = 58837681080919L;
              long splitKey = notifyKey ^ 0x141d5821438eL;
              Object[] notifyArgs = ReflectionBridge.args(application, context, (int) (splitKey >>> 32), null,
                  (byte) (int) (splitKey << 32 >>> 56), (int) (splitKey << 40 >>> 40));
              Method notifyMethod = ReflectionBridge.resolveMethod(-8392971874549940503L, notifyKey);
              try {
                notifyMethod.invoke(this, notifyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable error) {
              throw rethrow(error);
            }
          });
      Method readyMethod = ReflectionBridge.resolveMethod(-996535596396902503L, contextId);
      try {
        readyMethod.invoke(null, readyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (failure != null) {
        throw failure;
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  protected final void resetState(long contextId) {
    try {
      Object[] notifyArgs = ReflectionBridge.args(false, contextId ^ 0x771b59272eb0L);
      Method notifyMethod = ReflectionBridge.resolveMethod(-3925565740396443217L, contextId);
      try {
        notifyMethod.invoke(this, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  protected final void markChecked(long contextId) {
    try {
      Object[] notifyArgs = ReflectionBridge.args(true, contextId ^ 0x1c1faea332f9L);
      Method notifyMethod = ReflectionBridge.resolveMethod(-3040776625785530906L, contextId);
      try {
        notifyMethod.invoke(this, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  private void notifyProjectClosing(boolean shouldClose, long contextId) {
    String[] flags = LicenseCheckTaskBase.getFlags();
    try {
      Object future = ReflectionBridge.resolveField(-1785691829140067721L, contextId).get(this);
      Object[] getArgs = ReflectionBridge.args(10L, TimeUnit.MILLISECONDS);
      Method getMethod = ReflectionBridge.resolveMethod(-1982718303071880744L, contextId);
      Object value;
      try {
        value = getMethod.invoke(future, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) value;
      if (flags == null && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Object[] invokeArgs = flags;
        if (contextId >= 0L) {
          if (flags == null && application == null) {
            return;
          }
          invokeArgs = ReflectionBridge.args((Runnable) () -> {
            try {
              long callbackKey = 54668181658346L;
              try {
                if (!project.isDisposed()) {
                  Object consumer = ReflectionBridge.resolveField(6359249076281881533L, callbackKey).get(this);
                  Object[] acceptArgs = ReflectionBridge.args(project, Boolean.valueOf(shouldClose));
                  Method acceptMethod = ReflectionBridge.resolveMethod(6596693618893574059L, callbackKey);
                  try {
                    acceptMethod.invoke(consumer, acceptArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } catch (IllegalArgumentException e) {
                throw wrapError(e);
              }
            } catch (Throwable error) {
              throw rethrow(error);
            }
          }, ModalityState.nonModal());
        }
        Method invokeMethod = ReflectionBridge.resolveMethod(-2017039847309119803L, contextId);
        try {
          invokeMethod.invoke(application, invokeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred startCheck(int keyHigh, byte keyMid, int keyLow) {
    try {
      long contextId = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long superKey = contextId ^ 0L;
      int superHigh = (int) (superKey >>> 32);
      int superMid = (int) (superKey << 32 >>> 56);
      int superLow = (int) (superKey << 40 >>> 40);
      long chainKey = contextId ^ 0x61ba2a4c2846L;
      String[] flags = LicenseCheckTaskBase.getFlags();
      Deferred deferred = super.startCheck(superHigh, (byte) superMid, superLow);
      Object futureHolder = ReflectionBridge.resolveField(4291910565463799503L, contextId).get(this);
      Object[] firstArgs = ReflectionBridge.noArgs();
      Method firstMethod = ReflectionBridge.resolveMethod(4056190492904745167L, contextId);
      boolean ready;
      try {
        ready = (Boolean) firstMethod.invoke(futureHolder, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean keepDeferred;
      if (flags != null) {
        keepDeferred = ready;
      } else if (!ready) {
        keepDeferred = true;
      } else {
        Object currentHolder = ReflectionBridge.resolveField(4291910565463799503L, contextId).get(this);
        Object[] secondArgs = ReflectionBridge.noArgs();
        Method secondMethod = ReflectionBridge.resolveMethod(4093269698571717690L, contextId);
        try {
          keepDeferred = (Boolean) secondMethod.invoke(currentHolder, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!keepDeferred) {
        Object[] chainArgs = ReflectionBridge.args(GlobalScope.INSTANCE, chainKey, deferred,
            (Function<Object, Object>) value -> {
              try {
                long facadeKey = 26072981523270L;
                String[] lambdaFlags = LicenseCheckTaskBase.getFlags();
                if (lambdaFlags != null) {
                  return value;
                }
                if (value instanceof LicensingFacade) {
                  try {
                    Object projectSource = ReflectionBridge.resolveField(5327629894367397039L, facadeKey).get(this);
                    Object[] projectArgs = ReflectionBridge.noArgs();
                    Method projectMethod = ReflectionBridge.resolveMethod(5378398212785872968L, facadeKey);
                    Object projectValue;
                    try {
                      projectValue = projectMethod.invoke(projectSource, projectArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Project project = (Project) projectValue;
                    Application application = ApplicationManager.getApplication();
                    Object[] laterArgs = ReflectionBridge.args((Runnable) () -> {
                      try {
                        long facadeCallbackKey = 55644086445482L;
                        Object consumer = ReflectionBridge.resolveField(-6412988551851053890L, facadeCallbackKey).get(this);
                        Object[] acceptArgs = ReflectionBridge.args(project, (LicensingFacade) value);
                        Method acceptMethod = ReflectionBridge.resolveMethod(-6571830723971305237L, facadeCallbackKey);
                        try {
                          acceptMethod.invoke(consumer, acceptArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                      } catch (Throwable error) {
                        throw rethrow(error);
                      }
                    }, ModalityState.any());
                    Method laterMethod = ReflectionBridge.resolveMethod(5393748184115200029L, facadeKey);
                    try {
                      laterMethod.invoke(application, laterArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (Throwable ignored) {
                  }
                }
                return value;
              } catch (Throwable error) {
                throw rethrow(error);
              }
            });
        Method chainMethod = ReflectionBridge.resolveMethod(4093475888400750016L, contextId);
        Deferred chained;
        try {
          chained = (Deferred) chainMethod.invoke(null, chainArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyMid <= 0 && chained == null) {
          Object[] reportArgs = ReflectionBridge.args(5);
          Method reportMethod = ReflectionBridge.resolveMethod(4291683363939981707L, contextId);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return chained;
      }
      if (deferred == null) {
        Object[] reportArgs = ReflectionBridge.args(4);
        Method reportMethod = ReflectionBridge.resolveMethod(4291683363939981707L, contextId);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return deferred;
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @Override
  protected void disposeResources(long contextId) {
    try {
      long stopKey = contextId ^ 0x32dc43065519L;
      long superKey = contextId ^ 0L;
      try {
        ReflectionBridge.resolveField(3433199332694033975L, contextId).setBoolean(this, false);
        Object[] stopArgs = ReflectionBridge.args(stopKey,
            ReflectionBridge.resolveField(3213283413318636879L, contextId).get(this));
        Method stopMethod = ReflectionBridge.resolveMethod(3227982679325873067L, contextId);
        try {
          stopMethod.invoke(null, stopArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.disposeResources(superKey);
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  // Builds and throws the exception for a null value passed to or returned from a @NotNull element.
  private static void reportNull(int index) {
    long key = 116935298166732L;
    String[] flags = LicenseCheckTaskBase.getFlags();
    String format;
    switch (index) {
      case 1:
      case 2:
      case 4:
      case 5:
        format = decodeString(518643990 - (char) -7243, -518643990 - -(char) -4630, (int) key);
        break;
      default:
        format = decodeString(518643990 - (char) -7242, 518643990 - (char) -5185, (int) key);
        break;
    }
    int size;
    if (flags != null) {
      size = index;
    } else {
      switch (index) {
        case 1:
        case 2:
        case 4:
        case 5:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] formatArgs = new Object[size];
    if (flags == null) {
      switch (index) {
        case 1:
        case 2:
        case 4:
        case 5:
          formatArgs[0] = decodeString(518643990 - (char) -7249, 518512920 + (char) -24745, (int) key);
          break;
        case 3:
          formatArgs[0] = decodeString(518643990 - (char) -7246, -518512920 + -(char) -17684, (int) key);
          break;
        default:
          formatArgs[0] = decodeString(518643990 - (char) -7248, 518512920 + (char) -5890, (int) key);
          break;
      }
    }
    switch (index) {
      default:
        formatArgs[1] = decodeString(518643990 - (char) -7247, -518512920 + -(char) -22558, (int) key);
        if (flags == null) {
          break;
        }
      case 1:
        formatArgs[1] = decodeString(518643990 - (char) -7252, 518512920 + (char) -11430, (int) key);
        if (flags == null) {
          break;
        }
      case 2:
        formatArgs[1] = decodeString(518643990 - (char) -7253, 518512920 + (char) -9582, (int) key);
        if (flags == null) {
          break;
        }
      case 4:
      case 5:
        formatArgs[1] = decodeString(518643990 - (char) -7250, -518512920 + -(char) -13483, (int) key);
        break;
    }
    switch (index) {
      case 1:
      case 2:
      case 4:
      case 5:
        if (flags != null) {
          formatArgs[2] = decodeString(518643990 - (char) -7256, -518512920 + -(char) -93, (int) key);
        }
        break;
      default:
        formatArgs[2] = decodeString(518643990 - (char) -7251, -518512920 + -(char) -7106, (int) key);
        if (flags == null) {
          break;
        }
      case 3:
        formatArgs[2] = decodeString(518643990 - (char) -7256, -518512920 + -(char) -93, (int) key);
        break;
    }
    String message = String.format(format, formatArgs);
    RuntimeException exception;
    switch (index) {
      case 1:
      case 2:
      case 4:
      case 5:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  private static Throwable wrapError(Throwable t) {
    return t;
  }

  // Decodes and caches the string table entry selected by the given values.
  private static String decodeString(int selector, int seed, int key) {
    int chunkIndex = (selector ^ key ^ 0x52ae) & 0xFFFF;
    if (decodedStrings[chunkIndex] == null) {
      char[] chars = encodedStrings[chunkIndex].toCharArray();
      int base;
      switch (chars[0] & 0xFF) {
        case 0:
          base = 0x2A;
          break;
        case 1:
          base = 0xC6;
          break;
        case 2:
          base = 0xC1;
          break;
        case 3:
          base = 0xE4;
          break;
        case 4:
          base = 0x1F;
          break;
        case 5:
          base = 0xB9;
          break;
        case 6:
          base = 0xBD;
          break;
        case 7:
          base = 0x19;
          break;
        case 8:
          base = 0x61;
          break;
        case 9:
          base = 0x41;
          break;
        case 10:
          base = 0xD0;
          break;
        case 11:
          base = 0x51;
          break;
        case 12:
          base = 0x2E;
          break;
        case 13:
          base = 0x2F;
          break;
        case 14:
          base = 0xC9;
          break;
        case 15:
          base = 0x15;
          break;
        case 16:
          base = 0xB4;
          break;
        case 17:
          base = 0xDE;
          break;
        case 18:
          base = 0xFB;
          break;
        case 19:
          base = 0x7A;
          break;
        case 20:
          base = 0x5D;
          break;
        case 21:
          base = 0x0A;
          break;
        case 22:
          base = 0xEB;
          break;
        case 23:
          base = 0x52;
          break;
        case 24:
          base = 0xF2;
          break;
        case 25:
          base = 0x57;
          break;
        case 26:
          base = 0xF8;
          break;
        case 27:
          base = 0x09;
          break;
        case 28:
          base = 0xA7;
          break;
        case 29:
          base = 0xEA;
          break;
        case 30:
          base = 0x81;
          break;
        case 31:
          base = 0xE7;
          break;
        case 32:
          base = 0x9A;
          break;
        case 33:
          base = 0xE2;
          break;
        case 34:
          base = 0x9C;
          break;
        case 35:
          base = 0xCC;
          break;
        case 36:
          base = 0xBE;
          break;
        case 37:
          base = 0x6F;
          break;
        case 38:
          base = 0x2D;
          break;
        case 39:
          base = 0x7C;
          break;
        case 40:
          base = 0x22;
          break;
        case 41:
          base = 0xE5;
          break;
        case 42:
          base = 0x3A;
          break;
        case 43:
          base = 0x2B;
          break;
        case 44:
          base = 0x35;
          break;
        case 45:
          base = 0x07;
          break;
        case 46:
          base = 0x64;
          break;
        case 47:
          base = 0x1D;
          break;
        case 48:
          base = 0xC4;
          break;
        case 49:
          base = 0x47;
          break;
        case 50:
          base = 0x13;
          break;
        case 51:
          base = 0x98;
          break;
        case 52:
          base = 0xBB;
          break;
        case 53:
          base = 0x16;
          break;
        case 54:
          base = 0x8E;
          break;
        case 55:
          base = 0xDC;
          break;
        case 56:
          base = 0x17;
          break;
        case 57:
          base = 0x8D;
          break;
        case 58:
          base = 0x1B;
          break;
        case 59:
          base = 0xC2;
          break;
        case 60:
          base = 0x3B;
          break;
        case 61:
          base = 0xF7;
          break;
        case 62:
          base = 0x28;
          break;
        case 63:
          base = 0x6A;
          break;
        case 64:
          base = 0x4A;
          break;
        case 65:
          base = 0x7D;
          break;
        case 66:
          base = 0xBC;
          break;
        case 67:
          base = 0x26;
          break;
        case 68:
          base = 0x9F;
          break;
        case 69:
          base = 0x79;
          break;
        case 70:
          base = 0x71;
          break;
        case 71:
          base = 0x20;
          break;
        case 72:
          base = 0x3D;
          break;
        case 73:
          base = 0x29;
          break;
        case 74:
          base = 0x70;
          break;
        case 75:
          base = 0x7F;
          break;
        case 76:
          base = 0x5A;
          break;
        case 77:
          base = 0x34;
          break;
        case 78:
          base = 0xDA;
          break;
        case 79:
          base = 0xD3;
          break;
        case 80:
          base = 0xCE;
          break;
        case 81:
          base = 0x4F;
          break;
        case 82:
          base = 0x42;
          break;
        case 83:
          base = 0xB1;
          break;
        case 84:
          base = 0x6B;
          break;
        case 85:
          base = 0xC3;
          break;
        case 86:
          base = 0x3C;
          break;
        case 87:
          base = 0x14;
          break;
        case 88:
          base = 0xFF;
          break;
        case 89:
          base = 0x67;
          break;
        case 90:
          base = 0xEE;
          break;
        case 91:
          base = 0xE1;
          break;
        case 92:
          base = 0x85;
          break;
        case 93:
          base = 0xDD;
          break;
        case 94:
          base = 0xD9;
          break;
        case 95:
          base = 0x59;
          break;
        case 96:
          base = 0x95;
          break;
        case 97:
          base = 0x7E;
          break;
        case 98:
          base = 0xE8;
          break;
        case 99:
          base = 0xCD;
          break;
        case 100:
          base = 0xD7;
          break;
        case 101:
          base = 0x12;
          break;
        case 102:
          base = 0x2C;
          break;
        case 103:
          base = 0xE9;
          break;
        case 104:
          base = 0x8F;
          break;
        case 105:
          base = 0x9B;
          break;
        case 106:
          base = 0xE3;
          break;
        case 107:
          base = 0xFA;
          break;
        case 108:
          base = 0xF5;
          break;
        case 109:
          base = 0xEC;
          break;
        case 110:
          base = 0xA4;
          break;
        case 111:
          base = 0x3F;
          break;
        case 112:
          base = 0x6C;
          break;
        case 113:
          base = 0x50;
          break;
        case 114:
          base = 0xD5;
          break;
        case 115:
          base = 0xD8;
          break;
        case 116:
          base = 0x05;
          break;
        case 117:
          base = 0x8C;
          break;
        case 118:
          base = 0xFC;
          break;
        case 119:
          base = 0x08;
          break;
        case 120:
          base = 0x0C;
          break;
        case 121:
          base = 0xA3;
          break;
        case 122:
          base = 0x82;
          break;
        case 123:
          base = 0x55;
          break;
        case 124:
          base = 0x36;
          break;
        case 125:
          base = 0x27;
          break;
        case 126:
          base = 0x8A;
          break;
        case 127:
          base = 0x02;
          break;
        case 128:
          base = 0x4E;
          break;
        case 129:
          base = 0x11;
          break;
        case 130:
          base = 0x10;
          break;
        case 131:
          base = 0xAB;
          break;
        case 132:
          base = 0x0F;
          break;
        case 133:
          base = 0xF1;
          break;
        case 134:
          base = 0x25;
          break;
        case 135:
          base = 0x7B;
          break;
        case 136:
          base = 0x45;
          break;
        case 137:
          base = 0xAA;
          break;
        case 138:
          base = 0x40;
          break;
        case 139:
          base = 0xB3;
          break;
        case 140:
          base = 0xB2;
          break;
        case 141:
          base = 0x5F;
          break;
        case 142:
          base = 0xAF;
          break;
        case 143:
          base = 0xDF;
          break;
        case 144:
          base = 0xDB;
          break;
        case 145:
          base = 0x78;
          break;
        case 146:
          base = 0x1C;
          break;
        case 147:
          base = 0xC5;
          break;
        case 148:
          base = 0x66;
          break;
        case 149:
          base = 0x4D;
          break;
        case 150:
          base = 0x18;
          break;
        case 151:
          base = 0xF4;
          break;
        case 152:
          base = 0xCA;
          break;
        case 153:
          base = 0x00;
          break;
        case 154:
          base = 0x83;
          break;
        case 155:
          base = 0x9D;
          break;
        case 156:
          base = 0x90;
          break;
        case 157:
          base = 0xB0;
          break;
        case 158:
          base = 0x56;
          break;
        case 159:
          base = 0xD6;
          break;
        case 160:
          base = 0x31;
          break;
        case 161:
          base = 0x6D;
          break;
        case 162:
          base = 0x03;
          break;
        case 163:
          base = 0xF9;
          break;
        case 164:
          base = 0x91;
          break;
        case 165:
          base = 0x33;
          break;
        case 166:
          base = 0x0D;
          break;
        case 167:
          base = 0xE0;
          break;
        case 168:
          base = 0x86;
          break;
        case 169:
          base = 0x96;
          break;
        case 170:
          base = 0xC0;
          break;
        case 171:
          base = 0x99;
          break;
        case 172:
          base = 0xED;
          break;
        case 173:
          base = 0x5C;
          break;
        case 174:
          base = 0xE6;
          break;
        case 175:
          base = 0xF6;
          break;
        case 176:
          base = 0x1E;
          break;
        case 177:
          base = 0xB8;
          break;
        case 178:
          base = 0xEF;
          break;
        case 179:
          base = 0x21;
          break;
        case 180:
          base = 0x62;
          break;
        case 181:
          base = 0x84;
          break;
        case 182:
          base = 0x04;
          break;
        case 183:
          base = 0xA2;
          break;
        case 184:
          base = 0x69;
          break;
        case 185:
          base = 0x32;
          break;
        case 186:
          base = 0xD2;
          break;
        case 187:
          base = 0xFE;
          break;
        case 188:
          base = 0x1A;
          break;
        case 189:
          base = 0xBF;
          break;
        case 190:
          base = 0x54;
          break;
        case 191:
          base = 0x49;
          break;
        case 192:
          base = 0x60;
          break;
        case 193:
          base = 0x01;
          break;
        case 194:
          base = 0xA1;
          break;
        case 195:
          base = 0x65;
          break;
        case 196:
          base = 0x23;
          break;
        case 197:
          base = 0x06;
          break;
        case 198:
          base = 0xAC;
          break;
        case 199:
          base = 0x3E;
          break;
        case 200:
          base = 0x4B;
          break;
        case 201:
          base = 0x53;
          break;
        case 202:
          base = 0x75;
          break;
        case 203:
          base = 0x39;
          break;
        case 204:
          base = 0xC7;
          break;
        case 205:
          base = 0x58;
          break;
        case 206:
          base = 0x92;
          break;
        case 207:
          base = 0x48;
          break;
        case 208:
          base = 0x93;
          break;
        case 209:
          base = 0x76;
          break;
        case 210:
          base = 0x37;
          break;
        case 211:
          base = 0xF3;
          break;
        case 212:
          base = 0xD4;
          break;
        case 213:
          base = 0xB5;
          break;
        case 214:
          base = 0x46;
          break;
        case 215:
          base = 0xFD;
          break;
        case 216:
          base = 0x68;
          break;
        case 217:
          base = 0x94;
          break;
        case 218:
          base = 0xF0;
          break;
        case 219:
          base = 0x77;
          break;
        case 220:
          base = 0xAE;
          break;
        case 221:
          base = 0x24;
          break;
        case 222:
          base = 0xC8;
          break;
        case 223:
          base = 0x38;
          break;
        case 224:
          base = 0x5E;
          break;
        case 225:
          base = 0xBA;
          break;
        case 226:
          base = 0x80;
          break;
        case 227:
          base = 0x89;
          break;
        case 228:
          base = 0x63;
          break;
        case 229:
          base = 0x73;
          break;
        case 230:
          base = 0x0E;
          break;
        case 231:
          base = 0xA5;
          break;
        case 232:
          base = 0x5B;
          break;
        case 233:
          base = 0x72;
          break;
        case 234:
          base = 0x4C;
          break;
        case 235:
          base = 0x44;
          break;
        case 236:
          base = 0x30;
          break;
        case 237:
          base = 0xD1;
          break;
        case 238:
          base = 0xCF;
          break;
        case 239:
          base = 0xA6;
          break;
        case 240:
          base = 0x9E;
          break;
        case 241:
          base = 0xA0;
          break;
        case 242:
          base = 0x6E;
          break;
        case 243:
          base = 0x74;
          break;
        case 244:
          base = 0xA9;
          break;
        case 245:
          base = 0xA8;
          break;
        case 246:
          base = 0xAD;
          break;
        case 247:
          base = 0x43;
          break;
        case 248:
          base = 0x87;
          break;
        case 249:
          base = 0x0B;
          break;
        case 250:
          base = 0xB7;
          break;
        case 251:
          base = 0xB6;
          break;
        case 252:
          base = 0x97;
          break;
        case 253:
          base = 0x88;
          break;
        case 254:
          base = 0x8B;
          break;
        default:
          base = 0xCB;
          break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xFF) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      decodedStrings[chunkIndex] = new String(chars).intern();
    }
    return decodedStrings[chunkIndex];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
