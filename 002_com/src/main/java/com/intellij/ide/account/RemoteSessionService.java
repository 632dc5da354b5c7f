package com.intellij.ide.account;

import com.intellij.ide.g.AccountSettings;
import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.g.ClientConnector;
import com.intellij.ide.g.RemoteAppInfoSource;
import com.intellij.ide.g.RemoteException;
import com.intellij.ide.g.ResultCarrier;
import com.intellij.ide.g.UnsupportedOperation;
import com.intellij.ide.diagnostics.SessionDescriptor;
import com.intellij.ide.notification.DisposableHandle;
import com.intellij.ide.notification.ErrorDialogs;
import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSessionService extends AccountSettings {
  public static final Key<String> SESSION_KEY;
  private ClientConnector presence;
  private RemoteAppInfoSource roster;
  private ErrorDialogs transport;
  private final ConcurrentMap<String, AccountUtils> sessions;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Fills the encoded string table and creates the session key.
  static {
    long seed = 116340475032126L;
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0005';
    int position = -1;
    outer:
    while (true) {
      int salt = 97;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        int mask = salt;
        int decodeFlag;
        if (charCount <= 1) {
          decodeFlag = 0;
        } else {
          decodeFlag = 1;
        }
        while (true) {
          if (decodeFlag != 0) {
            if (limit <= index) {
              String value = new String(chars).intern();
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[13];
                  SESSION_KEY = Key.create(decode(-1599054000 - 24999, 1599054000 + (char) -12124, (int) seed));
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0007';
                  position = -1;
                  break;
              }
              salt = 100;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            decodeFlag = 0;
            continue;
          }
          int keyMask = mask;
          int charIndex = index;
          while (true) {
            char original = chars[charIndex];
            int xor;
            switch (index % 7) {
              case 0:
                xor = 14;
                break;
              case 1:
                xor = 86;
                break;
              case 2:
                xor = 6;
                break;
              case 3:
                xor = 110;
                break;
              case 4:
                xor = 63;
                break;
              case 5:
                xor = 118;
                break;
              default:
                xor = 51;
                break;
            }
            chars[charIndex] = (char) (original ^ (keyMask ^ xor));
            index++;
            if (mask != 0) {
              decodeFlag = 1;
              break;
            }
            keyMask = mask;
            charIndex = mask;
          }
        }
      }
    }
  }

  public RemoteSessionService() {
    long seed = 70190662845348L;
    long nameKey = seed ^ 0x737f16121L;
    long rosterKey = seed ^ 0x6838e2f7f35aL;
    long presenceKey = seed ^ 0x677aa618730eL;
    long endpointKey = seed ^ 0x67b7b35d01caL;
    long descriptorKey = seed ^ 0x55e7a9d7382bL;
    int descriptorHigh = (int) (descriptorKey >>> 56);
    long descriptorLow = descriptorKey << 8 >>> 8;
    long transportKey = seed ^ 0x659d297a0979L;
    String marker = AccountUtils.flowMarker();
    try {
      this.sessions = new ConcurrentHashMap<>();
      SessionState state = new SessionState();
      ReflectionTable.field(-9057246937096674895L, seed).set(null, state);
      Object[] handlerArgs = ReflectionTable.args(ApplicationNamesInfo.getInstance()
          .getLowercaseProductName(), nameKey);
      Method handlerLookup = ReflectionTable.method(-9098834665378635028L, seed);
      ActionHandler handler;
      try {
        handler = (ActionHandler) handlerLookup.invoke(null, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      resolved: {
        try {
          if (marker != null) {
            return;
          }
          if (handler != null) {
            break resolved;
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        handler = (ActionHandler) ReflectionTable.field(-9098764264649074845L, seed).get(null);
      }
      this.roster = new RosterImpl(rosterKey, handler);
      this.presence = new ClientConnector(presenceKey, handler);
      Object[] endpointArgs = ReflectionTable.args(endpointKey);
      Method endpointGetter = ReflectionTable.method(-9069498102302476182L, seed);
      String endpoint;
      try {
        endpoint = (String) endpointGetter.invoke(handler, endpointArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.transport = new ErrorDialogs(new SessionDescriptor((byte) descriptorHigh, descriptorLow, endpoint), transportKey);
      ReflectionTable.field(-9044441593956380079L, seed).setBoolean(this, true);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Looks up the registered service, registering a new instance otherwise.
  public static synchronized RemoteSessionService getInstance(long key) {
    try {
      long checkKey = key ^ 0x5718a125e245L;
      int checkHigh = (int) (checkKey >>> 56);
      long checkLow = checkKey << 8 >>> 8;
      long lookupKey = key ^ 0x25e7980f7aa7L;
      int lookupHigh = (int) (lookupKey >>> 56);
      long lookupLow = lookupKey << 8 >>> 8;
      long registerKey = key ^ 0x6c40aa7f6538L;
      String marker = AccountUtils.flowMarker();
      AccountSettings settings;
      resolved: {
        try {
          Object[] checkArgs = ReflectionTable.args((byte) checkHigh, checkLow);
          Method check = ReflectionTable.method(4828705368099862085L, key);
          boolean present;
          try {
            present = (Boolean) check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (present) {
            Object[] lookupArgs = ReflectionTable.args((byte) lookupHigh, lookupLow);
            Method lookup = ReflectionTable.method(4641187205875488841L, key);
            try {
              settings = (AccountSettings) lookup.invoke(null, lookupArgs);
              break resolved;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
        Object[] registerArgs = ReflectionTable.args(new RemoteSessionService(), registerKey);
        Method register = ReflectionTable.method(4828633154113154581L, key);
        try {
          settings = (AccountSettings) register.invoke(null, registerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      AccountSettings instance = settings;
      AccountSettings result;
      checked: {
        IllegalStateException failure;
        try {
          result = instance;
          if (marker != null) {
            break checked;
          }
          if (!(result instanceof RemoteSessionService)) {
            return null;
          }
        } catch (IllegalStateException caught) {
          try {
            throw passThrough(caught);
          } catch (IllegalStateException wrapped) {
            failure = wrapped;
            throw passThrough(failure);
          }
        }
        try {
          result = instance;
          break checked;
        } catch (IllegalStateException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      return (RemoteSessionService) result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public AccountUtils createSession(long key, String name, Function factory) {
    try {
      Object map = ReflectionTable.field(-7545162424323855218L, key).get(this);
      Object[] callArgs = ReflectionTable.args(name, factory);
      Method compute = ReflectionTable.method(-7545537925698864769L, key);
      Object result;
      try {
        result = compute.invoke(map, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (AccountUtils) result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public AccountUtils findSession(long key, String name) {
    try {
      Object map = ReflectionTable.field(-7080989352868305281L, key).get(this);
      Object[] callArgs = ReflectionTable.args(name);
      Method lookup = ReflectionTable.method(-7095907596003607628L, key);
      Object result;
      try {
        result = lookup.invoke(map, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (AccountUtils) result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public AccountUtils getSession(long key, String name) {
    try {
      long initKey = key ^ 0x5e6f75db2b56L;
      String marker = AccountUtils.flowMarker();
      Object map = ReflectionTable.field(-6989570174749236028L, key).get(this);
      Object[] callArgs = ReflectionTable.args(name);
      Method lookup = ReflectionTable.method(-6972339857797524832L, key);
      Object found;
      try {
        found = lookup.invoke(map, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AccountUtils session = (AccountUtils) found;
      AccountUtils result;
      IllegalStateException failure;
      try {
        result = session;
        if (marker != null) {
          return result;
        }
        if (result == null) {
          result = session;
          return result;
        }
      } catch (IllegalStateException caught) {
        try {
          throw passThrough(caught);
        } catch (IllegalStateException wrapped) {
          failure = wrapped;
          throw passThrough(failure);
        }
      }
      try {
        Object[] initArgs = ReflectionTable.args(initKey);
        Method init = ReflectionTable.method(-6972222384985299498L, key);
        try {
          init.invoke(session, initArgs);
          result = session;
          return result;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalStateException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Iterable getSessions(long key) {
    try {
      try {
        Object[] listArgs = ReflectionTable.noArgs();
        Method listGetter = ReflectionTable.method(5703052508453719454L, key);
        List sessionList;
        try {
          sessionList = (List) listGetter.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && sessionList == null) {
          Object[] reportArgs = ReflectionTable.args(0);
          Method report = ReflectionTable.method(5527112476828496219L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return sessionList;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean isActive(long key) {
    try {
      String marker = AccountUtils.flowMarker();
      try {
        Object state = ReflectionTable.field(7787361747768104918L, key).get(this);
        Object[] checkArgs = ReflectionTable.noArgs();
        Method check = ReflectionTable.method(7795636967594381830L, key);
        boolean active;
        try {
          active = (Boolean) check.invoke(state, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (marker == null) {
          active = !active;
        }
        return active;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void onEvent(@Nullable String source, @Nullable long key, @Nullable String message, UnsupportedOperation operation) {
  }

  @Override
  public void register(@NotNull ResultCarrier carrier, long key) {
    try {
      try {
        if (key >= 0L && carrier == null) {
          Object[] reportArgs = ReflectionTable.args(1);
          Method report = ReflectionTable.method(4639599226979745164L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public RemoteException createHandler(byte high, long key) {
    try {
      long fullKey = (long) high << 56 | key << 8 >>> 8;
      Object[] wrapArgs = ReflectionTable.args(ReflectionTable.field(-8274998998458135107L,
          fullKey).get(this));
      Method wrap = ReflectionTable.method(-8275032674826099362L, fullKey);
      try {
        return (RemoteException) wrap.invoke(this, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private RemoteException wrapHandler(ErrorDialogs dialogs) {
    return new ReflectiveProxy(this, dialogs);
  }

  @Override
  @NotNull
  public ClientConnector getPresence(byte high, long key) {
    try {
      long fullKey = (long) high << 56 | key << 8 >>> 8;
      long presenceKey = fullKey ^ 0L;
      int presenceHigh = (int) (presenceKey >>> 56);
      long presenceLow = presenceKey << 8 >>> 8;
      String marker = AccountUtils.flowMarker();
      Object map = ReflectionTable.field(-4176211248696951345L, fullKey).get(this);
      Object[] valuesArgs = ReflectionTable.noArgs();
      Method values = ReflectionTable.method(-4176070710116829987L, fullKey);
      Object sessionValues;
      try {
        sessionValues = values.invoke(map, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionTable.noArgs();
      Method iteratorGetter = ReflectionTable.method(-4230159547430584713L, fullKey);
      Iterator iterator;
      String flag;
      try {
        iterator = (Iterator) iteratorGetter.invoke(sessionValues, iteratorArgs);
        flag = marker;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      found: {
        fallback: {
          IllegalStateException failure;
          try {
            current = iterator;
            InvocationTargetException invocationFailure;
            if (high >= 0) {
              if (flag != null) {
                break found;
              }
              Object[] hasNextArgs = ReflectionTable.noArgs();
              Method hasNext = ReflectionTable.method(-4230410164571542670L, fullKey);
              try {
                current = hasNext.invoke(current, hasNextArgs);
              } catch (InvocationTargetException caught) {
                invocationFailure = caught;
                throw invocationFailure.getTargetException();
              }
            }
            boolean hasMore;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              hasMore = (Boolean) current;
            } catch (InvocationTargetException caught) {
              invocationFailure = caught;
              throw invocationFailure.getTargetException();
            }
            if (!hasMore) {
              break fallback;
            }
          } catch (IllegalStateException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalStateException wrapped) {
              failure = wrapped;
              throw passThrough(failure);
            }
          }
          try {
            Object[] nextArgs = ReflectionTable.noArgs();
            Method next = ReflectionTable.method(-4230316649576920742L, fullKey);
            try {
              current = next.invoke(iterator, nextArgs);
              break found;
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          } catch (IllegalStateException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        try {
          ClientConnector connector = (ClientConnector) ReflectionTable.field(-4175991479484001533L,
              fullKey).get(this);
          if (high >= 0 && connector == null) {
            Object[] reportArgs = ReflectionTable.args(3);
            Method report = ReflectionTable.method(-4176127819619271708L, fullKey);
            try {
              report.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return connector;
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      AccountUtils session = (AccountUtils) current;
      try {
        Object[] presenceArgs = ReflectionTable.args((byte) presenceHigh, presenceLow);
        Method presenceGetter = ReflectionTable.method(-4192470467760203544L, fullKey);
        ClientConnector connector;
        try {
          connector = (ClientConnector) presenceGetter.invoke(session, presenceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (high >= 0 && connector == null) {
          Object[] reportArgs = ReflectionTable.args(2);
          Method report = ReflectionTable.method(-4176127819619271708L, fullKey);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return connector;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public String getDescription(byte high, long key) {
    try {
      long fullKey = (long) high << 56 | key << 8 >>> 8;
      long ownerKey = fullKey ^ 0x7278a184d8b7L;
      long detailKey = fullKey ^ 0x42069cc1431aL;
      long labelKey = fullKey ^ 0x6dfaafaf1fafL;
      Object[] ownerArgs = ReflectionTable.args(ownerKey);
      Method ownerGetter = ReflectionTable.method(-6926902270799931897L, fullKey);
      Object owner;
      try {
        owner = ownerGetter.invoke(this, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs = ReflectionTable.args(detailKey);
      Method detailGetter = ReflectionTable.method(-7204788407651707581L, fullKey);
      Object detail;
      try {
        detail = detailGetter.invoke(owner, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] labelArgs = ReflectionTable.args(labelKey);
      Method labelGetter = ReflectionTable.method(-7185596790855670257L, fullKey);
      String label;
      try {
        label = (String) labelGetter.invoke(detail, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return label + decode(-1787532660 - -10187, -1787532660 - -(char) -31115, (int) fullKey);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public RemoteAppInfoSource getRoster(long key) {
    try {
      long rosterKey = key ^ 0L;
      String marker = AccountUtils.flowMarker();
      Object map = ReflectionTable.field(5146295582971919535L, key).get(this);
      Object[] valuesArgs = ReflectionTable.noArgs();
      Method values = ReflectionTable.method(5146436519917794749L, key);
      Object sessionValues;
      try {
        sessionValues = values.invoke(map, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionTable.noArgs();
      Method iteratorGetter = ReflectionTable.method(4912082637749927703L, key);
      Iterator iterator;
      String flag;
      try {
        iterator = (Iterator) iteratorGetter.invoke(sessionValues, iteratorArgs);
        flag = marker;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object current;
      found: {
        fallback: {
          IllegalStateException failure;
          try {
            current = iterator;
            InvocationTargetException invocationFailure;
            if (key >= 0L) {
              if (flag != null) {
                break found;
              }
              Object[] hasNextArgs = ReflectionTable.noArgs();
              Method hasNext = ReflectionTable.method(4911981548755773970L, key);
              try {
                current = hasNext.invoke(current, hasNextArgs);
              } catch (InvocationTargetException caught) {
                invocationFailure = caught;
                throw invocationFailure.getTargetException();
              }
            }
            boolean hasMore;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              hasMore = (Boolean) current;
            } catch (InvocationTargetException caught) {
              invocationFailure = caught;
              throw invocationFailure.getTargetException();
            }
            if (!hasMore) {
              break fallback;
            }
          } catch (IllegalStateException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalStateException wrapped) {
              failure = wrapped;
              throw passThrough(failure);
            }
          }
          try {
            Object[] nextArgs = ReflectionTable.noArgs();
            Method next = ReflectionTable.method(4911923080694237242L, key);
            try {
              current = next.invoke(iterator, nextArgs);
              break found;
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          } catch (IllegalStateException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        try {
          RemoteAppInfoSource source = (RemoteAppInfoSource) ReflectionTable.field(5145485236801044021L,
              key).get(this);
          if (key > 0L && source == null) {
            Object[] reportArgs = ReflectionTable.args(5);
            Method report = ReflectionTable.method(5146247338283104900L, key);
            try {
              report.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return source;
        } catch (IllegalStateException e) {
          throw passThrough(e);
        }
      }
      AccountUtils session = (AccountUtils) current;
      try {
        Object[] rosterArgs = ReflectionTable.args(rosterKey);
        Method rosterGetter = ReflectionTable.method(4950685844719876900L, key);
        RemoteAppInfoSource source;
        try {
          source = (RemoteAppInfoSource) rosterGetter.invoke(session, rosterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && source == null) {
          Object[] reportArgs = ReflectionTable.args(4);
          Method report = ReflectionTable.method(5146247338283104900L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return source;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Deferred collectAsync(long key) {
    try {
      long asyncKey = key ^ 0x5b7858dcbe84L;
      try {
        Object[] asyncArgs = ReflectionTable.args(GlobalScope.INSTANCE, (Supplier<List>) () -> {
          try {
            long seed = 54624471165837L;
            long resultKey = seed ^ 0x4dae811a0c16L;
            long awaitKey = seed ^ 0x296799500a5eL;
            int awaitHigh = (int) (awaitKey >>> 56);
            long awaitLow = awaitKey << 8 >>> 8;
            SmartList results = new SmartList();
            String marker = AccountUtils.flowMarker();
            Object map = ReflectionTable.field(2994936480430854740L, seed).get(this);
            Object[] valuesArgs = ReflectionTable.noArgs();
            Method values = ReflectionTable.method(2995077310514682694L, seed);
            Object sessionValues;
            try {
              sessionValues = values.invoke(map, valuesArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionTable.noArgs();
            Method iteratorGetter = ReflectionTable.method(3085053084229030380L, seed);
            Iterator iterator;
            String flag;
            try {
              iterator = (Iterator) iteratorGetter.invoke(sessionValues, iteratorArgs);
              flag = marker;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            SmartList collected;
            while (true) {
              Object[] hasNextArgs = ReflectionTable.noArgs();
              Method hasNext = ReflectionTable.method(3085435772684141801L, seed);
              boolean hasMore;
              try {
                hasMore = (Boolean) hasNext.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasMore) {
                break;
              }
              Object[] nextArgs = ReflectionTable.noArgs();
              Method next = ReflectionTable.method(3085491624840652481L, seed);
              Object element;
              try {
                element = next.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              AccountUtils session = (AccountUtils) element;
              Object[] resultArgs = ReflectionTable.args(resultKey);
              Method resultGetter = ReflectionTable.method(3053909010245043474L, seed);
              Deferred pending;
              try {
                pending = (Deferred) resultGetter.invoke(session, resultArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              try {
                Object[] awaitArgs = ReflectionTable.args(pending, (byte) awaitHigh, awaitLow);
                Method await = ReflectionTable.method(2993319880980267130L, seed);
                try {
                  await.invoke(null, awaitArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                collected = results;
                if (flag != null) {
                  return collected;
                }
                Object[] addArgs = ReflectionTable.args(pending.getCompleted());
                Method add = ReflectionTable.method(3090462818766537073L, seed);
                try {
                  add.invoke(collected, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flag == null) {
                  continue;
                }
              } catch (IllegalStateException e) {
                throw passThrough(e);
              }
              break;
            }
            collected = results;
            return collected;
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        }, asyncKey);
        Method launch = ReflectionTable.method(2703287796762417415L, key);
        Deferred deferred;
        try {
          deferred = (Deferred) launch.invoke(null, asyncArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && deferred == null) {
          Object[] reportArgs = ReflectionTable.args(6);
          Method report = ReflectionTable.method(2703883071273343081L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return deferred;
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static void dispatch(byte high, @NotNull long key, Future future, @NotNull DisposableHandle handle) {
    try {
      long fullKey = (long) high << 56 | key << 8 >>> 8;
      try {
        if (handle == null) {
          Object[] reportArgs = ReflectionTable.args(7);
          Method report = ReflectionTable.method(8637635337865185840L, fullKey);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      SwingUtilities.invokeLater(new DispatchTask(future, handle));
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Builds and throws the failure for a violated not-null check with the given index.
  private static void fail(int index) {
    long seed = 129818867821798L;
    String marker = AccountUtils.flowMarker();
    String format;
    formatChosen: {
      try {
        switch (index) {
          case 1:
          case 7:
            break;
          default:
            format = decode(-813682560 - -13042, 813682560 - 15877, (int) seed);
            break formatChosen;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      format = decode(-813682560 - -13043, 813682560 - 500, (int) seed);
    }
    int size;
    sizeChosen: {
      IllegalStateException failure;
      try {
        size = index;
        if (marker != null) {
          break sizeChosen;
        }
        switch (size) {
          case 1:
          case 7:
            size = 3;
            break sizeChosen;
          default:
            break;
        }
      } catch (IllegalStateException caught) {
        try {
          throw passThrough(caught);
        } catch (IllegalStateException wrapped) {
          failure = wrapped;
          throw passThrough(failure);
        }
      }
      try {
        size = 2;
        break sizeChosen;
      } catch (IllegalStateException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    }
    Object[] formatArgs;
    argsFilled: {
      IllegalStateException failure;
      nameSlot: {
        IllegalStateException nestedFailure;
        nameSlotFailed: {
          try {
            formatArgs = new Object[size];
            if (marker != null) {
              break argsFilled;
            }
            switch (index) {
              case 1:
              case 7:
                break nameSlot;
              default:
                break;
            }
          } catch (IllegalStateException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalStateException wrapped) {
              nestedFailure = wrapped;
              break nameSlotFailed;
            }
          }
          try {
            try {
              formatArgs[0] = decode(-813682560 - -13044, 813682560 + 1663, (int) seed);
              if (marker != null) {
                break nameSlot;
              }
              break argsFilled;
            } catch (IllegalStateException caught) {
              nestedFailure = caught;
            }
          } catch (IllegalStateException caught) {
            failure = caught;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(nestedFailure);
        } catch (IllegalStateException wrapped) {
          failure = wrapped;
          throw passThrough(failure);
        }
      }
      try {
        formatArgs[0] = decode(-813682560 - -13045, 813682560 + 4886, (int) seed);
        break argsFilled;
      } catch (IllegalStateException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    }
    detailSet: {
      IllegalStateException failure;
      caseSix: {
        IllegalStateException nestedFailure;
        caseFourFiveFailed: {
          caseFourFive: {
            IllegalStateException innerFailure;
            caseTwoThreeFailed: {
              caseTwoThree: {
                IllegalStateException deepFailure;
                caseOneSevenFailed: {
                  try {
                    switch (index) {
                      case 1:
                      case 7:
                        break;
                      case 2:
                      case 3:
                        break caseTwoThree;
                      case 4:
                      case 5:
                        break caseFourFive;
                      case 6:
                        break caseSix;
                      default:
                        formatArgs[1] = decode(-813682560 - -13046, -813682560 - -2196, (int) seed);
                        if (marker != null) {
                          break;
                        }
                        break detailSet;
                    }
                  } catch (IllegalStateException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (IllegalStateException wrapped) {
                      deepFailure = wrapped;
                      break caseOneSevenFailed;
                    }
                  }
                  try {
                    try {
                      formatArgs[1] = decode(-813682560 - -13047, -813682560 - -16136, (int) seed);
                      if (marker != null) {
                        break caseTwoThree;
                      }
                      break detailSet;
                    } catch (IllegalStateException caught) {
                      deepFailure = caught;
                    }
                  } catch (IllegalStateException caught) {
                    innerFailure = caught;
                    break caseTwoThreeFailed;
                  }
                }
                try {
                  throw passThrough(deepFailure);
                } catch (IllegalStateException wrapped) {
                  innerFailure = wrapped;
                  break caseTwoThreeFailed;
                }
              }
              try {
                try {
                  formatArgs[1] = decode(-813682560 - -13048, -813682560 - -18518, (int) seed);
                  if (marker != null) {
                    break caseFourFive;
                  }
                  break detailSet;
                } catch (IllegalStateException caught) {
                  innerFailure = caught;
                }
              } catch (IllegalStateException caught) {
                nestedFailure = caught;
                break caseFourFiveFailed;
              }
            }
            try {
              throw passThrough(innerFailure);
            } catch (IllegalStateException wrapped) {
              nestedFailure = wrapped;
              break caseFourFiveFailed;
            }
          }
          try {
            try {
              formatArgs[1] = decode(-813682560 - -13049, 813682560 - 1714, (int) seed);
              if (marker != null) {
                break caseSix;
              }
              break detailSet;
            } catch (IllegalStateException caught) {
              nestedFailure = caught;
            }
          } catch (IllegalStateException caught) {
            failure = caught;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(nestedFailure);
        } catch (IllegalStateException wrapped) {
          failure = wrapped;
          throw passThrough(failure);
        }
      }
      try {
        formatArgs[1] = decode(-813682560 - -13050, 813682560 + 270, (int) seed);
        break detailSet;
      } catch (IllegalStateException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    }
    lastSet: {
      IllegalStateException failure;
      caseSeven: {
        IllegalStateException nestedFailure;
        caseOneFailed: {
          try {
            switch (index) {
              case 1:
                break;
              case 7:
                break caseSeven;
              default:
                if (marker != null) {
                  break;
                }
                break lastSet;
            }
          } catch (IllegalStateException caught) {
            try {
              throw passThrough(caught);
            } catch (IllegalStateException wrapped) {
              nestedFailure = wrapped;
              break caseOneFailed;
            }
          }
          try {
            try {
              formatArgs[2] = decode(-813682560 - -13051, 813682560 - 1887, (int) seed);
              if (marker != null) {
                break caseSeven;
              }
              break lastSet;
            } catch (IllegalStateException caught) {
              nestedFailure = caught;
            }
          } catch (IllegalStateException caught) {
            failure = caught;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(nestedFailure);
        } catch (IllegalStateException wrapped) {
          failure = wrapped;
          throw passThrough(failure);
        }
      }
      try {
        formatArgs[2] = decode(-813682560 - -13052, 813682560 - 1906, (int) seed);
        break lastSet;
      } catch (IllegalStateException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    }
    RuntimeException error;
    errorChosen: {
      String message;
      try {
        message = String.format(format, formatArgs);
        switch (index) {
          case 1:
          case 7:
            break;
          default:
            error = new IllegalStateException(message);
            break errorChosen;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      error = new IllegalArgumentException(message);
    }
    throw error;
  }

  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  private static String decode(int id, int mix, int key) {
    int slot = (id ^ key ^ 0xf96) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0:
          offset = 243;
          break;
        case 1:
          offset = 21;
          break;
        case 2:
          offset = 86;
          break;
        case 3:
          offset = 25;
          break;
        case 4:
          offset = 70;
          break;
        case 5:
          offset = 59;
          break;
        case 6:
          offset = 189;
          break;
        case 7:
          offset = 166;
          break;
        case 8:
          offset = 180;
          break;
        case 9:
          offset = 97;
          break;
        case 10:
          offset = 178;
          break;
        case 11:
          offset = 201;
          break;
        case 12:
          offset = 28;
          break;
        case 13:
          offset = 181;
          break;
        case 14:
          offset = 66;
          break;
        case 15:
          offset = 82;
          break;
        case 16:
          offset = 46;
          break;
        case 17:
          offset = 8;
          break;
        case 18:
          offset = 26;
          break;
        case 19:
          offset = 143;
          break;
        case 20:
          offset = 99;
          break;
        case 21:
          offset = 176;
          break;
        case 22:
          offset = 249;
          break;
        case 23:
          offset = 137;
          break;
        case 24:
          offset = 237;
          break;
        case 25:
          offset = 149;
          break;
        case 26:
          offset = 235;
          break;
        case 27:
          offset = 38;
          break;
        case 28:
          offset = 117;
          break;
        case 29:
          offset = 41;
          break;
        case 30:
          offset = 247;
          break;
        case 31:
          offset = 103;
          break;
        case 32:
          offset = 43;
          break;
        case 33:
          offset = 244;
          break;
        case 34:
          offset = 147;
          break;
        case 35:
          offset = 186;
          break;
        case 36:
          offset = 96;
          break;
        case 37:
          offset = 248;
          break;
        case 38:
          offset = 255;
          break;
        case 39:
          offset = 198;
          break;
        case 40:
          offset = 191;
          break;
        case 41:
          offset = 229;
          break;
        case 42:
          offset = 232;
          break;
        case 43:
          offset = 167;
          break;
        case 44:
          offset = 73;
          break;
        case 45:
          offset = 11;
          break;
        case 46:
          offset = 16;
          break;
        case 47:
          offset = 241;
          break;
        case 48:
          offset = 42;
          break;
        case 49:
          offset = 40;
          break;
        case 50:
          offset = 134;
          break;
        case 51:
          offset = 19;
          break;
        case 52:
          offset = 150;
          break;
        case 53:
          offset = 109;
          break;
        case 54:
          offset = 63;
          break;
        case 55:
          offset = 78;
          break;
        case 56:
          offset = 32;
          break;
        case 57:
          offset = 135;
          break;
        case 58:
          offset = 231;
          break;
        case 59:
          offset = 157;
          break;
        case 60:
          offset = 51;
          break;
        case 61:
          offset = 161;
          break;
        case 62:
          offset = 115;
          break;
        case 63:
          offset = 12;
          break;
        case 64:
          offset = 238;
          break;
        case 65:
          offset = 156;
          break;
        case 66:
          offset = 47;
          break;
        case 67:
          offset = 240;
          break;
        case 68:
          offset = 132;
          break;
        case 69:
          offset = 33;
          break;
        case 70:
          offset = 185;
          break;
        case 71:
          offset = 72;
          break;
        case 72:
          offset = 9;
          break;
        case 73:
          offset = 197;
          break;
        case 74:
          offset = 228;
          break;
        case 75:
          offset = 202;
          break;
        case 76:
          offset = 208;
          break;
        case 77:
          offset = 140;
          break;
        case 78:
          offset = 128;
          break;
        case 79:
          offset = 37;
          break;
        case 80:
          offset = 194;
          break;
        case 81:
          offset = 188;
          break;
        case 82:
          offset = 113;
          break;
        case 83:
          offset = 98;
          break;
        case 84:
          offset = 152;
          break;
        case 85:
          offset = 75;
          break;
        case 86:
          offset = 245;
          break;
        case 87:
          offset = 123;
          break;
        case 88:
          offset = 253;
          break;
        case 89:
          offset = 124;
          break;
        case 90:
          offset = 165;
          break;
        case 91:
          offset = 3;
          break;
        case 92:
          offset = 218;
          break;
        case 93:
          offset = 254;
          break;
        case 94:
          offset = 223;
          break;
        case 95:
          offset = 64;
          break;
        case 96:
          offset = 91;
          break;
        case 97:
          offset = 30;
          break;
        case 98:
          offset = 88;
          break;
        case 99:
          offset = 224;
          break;
        case 100:
          offset = 139;
          break;
        case 101:
          offset = 118;
          break;
        case 102:
          offset = 20;
          break;
        case 103:
          offset = 226;
          break;
        case 104:
          offset = 227;
          break;
        case 105:
          offset = 163;
          break;
        case 106:
          offset = 27;
          break;
        case 107:
          offset = 230;
          break;
        case 108:
          offset = 5;
          break;
        case 109:
          offset = 174;
          break;
        case 110:
          offset = 53;
          break;
        case 111:
          offset = 179;
          break;
        case 112:
          offset = 56;
          break;
        case 113:
          offset = 17;
          break;
        case 114:
          offset = 168;
          break;
        case 115:
          offset = 76;
          break;
        case 116:
          offset = 207;
          break;
        case 117:
          offset = 108;
          break;
        case 118:
          offset = 187;
          break;
        case 119:
          offset = 83;
          break;
        case 120:
          offset = 6;
          break;
        case 121:
          offset = 222;
          break;
        case 122:
          offset = 125;
          break;
        case 123:
          offset = 95;
          break;
        case 124:
          offset = 234;
          break;
        case 125:
          offset = 183;
          break;
        case 126:
          offset = 54;
          break;
        case 127:
          offset = 233;
          break;
        case 128:
          offset = 212;
          break;
        case 129:
          offset = 50;
          break;
        case 130:
          offset = 62;
          break;
        case 131:
          offset = 151;
          break;
        case 132:
          offset = 31;
          break;
        case 133:
          offset = 216;
          break;
        case 134:
          offset = 93;
          break;
        case 135:
          offset = 79;
          break;
        case 136:
          offset = 49;
          break;
        case 137:
          offset = 52;
          break;
        case 138:
          offset = 242;
          break;
        case 139:
          offset = 169;
          break;
        case 140:
          offset = 195;
          break;
        case 141:
          offset = 184;
          break;
        case 142:
          offset = 145;
          break;
        case 143:
          offset = 105;
          break;
        case 144:
          offset = 170;
          break;
        case 145:
          offset = 39;
          break;
        case 146:
          offset = 29;
          break;
        case 147:
          offset = 44;
          break;
        case 148:
          offset = 209;
          break;
        case 149:
          offset = 154;
          break;
        case 150:
          offset = 121;
          break;
        case 151:
          offset = 122;
          break;
        case 152:
          offset = 210;
          break;
        case 153:
          offset = 148;
          break;
        case 154:
          offset = 101;
          break;
        case 155:
          offset = 35;
          break;
        case 156:
          offset = 126;
          break;
        case 157:
          offset = 80;
          break;
        case 158:
          offset = 4;
          break;
        case 159:
          offset = 193;
          break;
        case 160:
          offset = 214;
          break;
        case 161:
          offset = 200;
          break;
        case 162:
          offset = 92;
          break;
        case 163:
          offset = 1;
          break;
        case 164:
          offset = 67;
          break;
        case 165:
          offset = 215;
          break;
        case 166:
          offset = 217;
          break;
        case 167:
          offset = 14;
          break;
        case 168:
          offset = 171;
          break;
        case 169:
          offset = 85;
          break;
        case 170:
          offset = 48;
          break;
        case 171:
          offset = 119;
          break;
        case 172:
          offset = 175;
          break;
        case 173:
          offset = 221;
          break;
        case 174:
          offset = 162;
          break;
        case 175:
          offset = 111;
          break;
        case 176:
          offset = 211;
          break;
        case 177:
          offset = 90;
          break;
        case 178:
          offset = 160;
          break;
        case 179:
          offset = 182;
          break;
        case 180:
          offset = 136;
          break;
        case 181:
          offset = 107;
          break;
        case 182:
          offset = 141;
          break;
        case 183:
          offset = 114;
          break;
        case 184:
          offset = 219;
          break;
        case 185:
          offset = 74;
          break;
        case 186:
          offset = 61;
          break;
        case 187:
          offset = 2;
          break;
        case 188:
          offset = 251;
          break;
        case 189:
          offset = 144;
          break;
        case 190:
          offset = 34;
          break;
        case 191:
          offset = 196;
          break;
        case 192:
          offset = 22;
          break;
        case 193:
          offset = 220;
          break;
        case 194:
          offset = 131;
          break;
        case 195:
          offset = 155;
          break;
        case 196:
          offset = 69;
          break;
        case 197:
          offset = 0;
          break;
        case 198:
          offset = 177;
          break;
        case 199:
          offset = 77;
          break;
        case 200:
          offset = 104;
          break;
        case 201:
          offset = 250;
          break;
        case 202:
          offset = 23;
          break;
        case 203:
          offset = 7;
          break;
        case 204:
          offset = 206;
          break;
        case 205:
          offset = 127;
          break;
        case 206:
          offset = 65;
          break;
        case 207:
          offset = 146;
          break;
        case 208:
          offset = 120;
          break;
        case 209:
          offset = 236;
          break;
        case 210:
          offset = 130;
          break;
        case 211:
          offset = 71;
          break;
        case 212:
          offset = 116;
          break;
        case 213:
          offset = 89;
          break;
        case 214:
          offset = 172;
          break;
        case 215:
          offset = 158;
          break;
        case 216:
          offset = 192;
          break;
        case 217:
          offset = 239;
          break;
        case 218:
          offset = 68;
          break;
        case 219:
          offset = 153;
          break;
        case 220:
          offset = 24;
          break;
        case 221:
          offset = 225;
          break;
        case 222:
          offset = 173;
          break;
        case 223:
          offset = 205;
          break;
        case 224:
          offset = 18;
          break;
        case 225:
          offset = 100;
          break;
        case 226:
          offset = 81;
          break;
        case 227:
          offset = 203;
          break;
        case 228:
          offset = 142;
          break;
        case 229:
          offset = 87;
          break;
        case 230:
          offset = 45;
          break;
        case 231:
          offset = 13;
          break;
        case 232:
          offset = 133;
          break;
        case 233:
          offset = 58;
          break;
        case 234:
          offset = 10;
          break;
        case 235:
          offset = 164;
          break;
        case 236:
          offset = 84;
          break;
        case 237:
          offset = 190;
          break;
        case 238:
          offset = 138;
          break;
        case 239:
          offset = 110;
          break;
        case 240:
          offset = 57;
          break;
        case 241:
          offset = 252;
          break;
        case 242:
          offset = 55;
          break;
        case 243:
          offset = 129;
          break;
        case 244:
          offset = 102;
          break;
        case 245:
          offset = 36;
          break;
        case 246:
          offset = 60;
          break;
        case 247:
          offset = 106;
          break;
        case 248:
          offset = 159;
          break;
        case 249:
          offset = 204;
          break;
        case 250:
          offset = 94;
          break;
        case 251:
          offset = 112;
          break;
        case 252:
          offset = 15;
          break;
        case 253:
          offset = 199;
          break;
        case 254:
          offset = 213;
          break;
        default:
          offset = 246;
          break;
      }
      int combined;
      int low = ((combined = mix ^ key) & 0xff) - offset;
      if (low < 0) {
        low += 256;
      }
      int high = ((combined & 0xffff) >>> 8) - offset;
      if (high < 0) {
        high += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
