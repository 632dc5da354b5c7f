package com.intellij.ide.account;

import com.intellij.ide.Prefs;
import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.account.EntryProvider;
import com.intellij.ide.g.FlagMarker;
import com.intellij.ide.g.NotReadyError;
import com.intellij.ide.g.RemoteAppInfoSource;
import com.intellij.ide.account.connection.ConnectionInfo;
import com.intellij.jba.validation.SessionHandle;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.beans.reflect.AssetFormatException;
import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PrefsSyncService extends SyncServiceBase implements EntryProvider {
  private static final Logger logger;

  private static final long shortInterval;

  private static final long longInterval;

  private final AtomicReference<LicensedAsset> entryRef = new AtomicReference<>(null);

  private final long sourceKind;

  private final PluginHost owner;

  private final EntryStore store;

  private final AtomicBoolean paused;

  @NotNull private final EntryWorker worker;

  private volatile ScheduledFuture<?> refreshTask;

  private final AtomicBoolean refreshing;

  private volatile List<LicensedAsset> entryList;

  private volatile boolean stale;

  private volatile long lastRefresh;

  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  static {
    try {
      long key = 74839865678263L;
      String[] table = new String[28];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char segmentLength = '7';
      int offset = -1;
      int mask = 55;
      boolean lastBlob = false;
      int[] rotation = {27, 103, 68, 1, 25, 60, 24};
      // Each blob holds length-prefixed segments; every segment is one encoded table entry.
      while (true) {
        offset++;
        char[] chars = blob.substring(offset, offset + segmentLength).toCharArray();
        int index = 0;
        do {
          chars[index] = (char) (chars[index] ^ (mask ^ rotation[index % 7]));
          index++;
        } while (index < chars.length);
        table[count++] = new String(chars).intern();
        if ((offset += segmentLength) < blobLength) {
          segmentLength = blob.charAt(offset);
          continue;
        }
        if (lastBlob) {
          break;
        }
        lastBlob = true;
        blob = "";
        blobLength = "".length();
        segmentLength = '\u0006';
        offset = -1;
        mask = 51;
      }
      encodedStrings = table;
      decodedStrings = new String[28];
      logger = Logger.getInstance(decodeString(60554340 - 2528, 60554340 - 25372, (int) key));
      shortInterval = (Long) call(-2847465568920051635L, key, TimeUnit.HOURS, ReflectionTable.packArgs(1L));
      longInterval = (Long) call(-2847465568920051635L, key, TimeUnit.DAYS, ReflectionTable.packArgs(2L));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  public PrefsSyncService(@NotNull RemoteAppInfoSource remoteAppInfoSource, byte b, PluginHost pluginHost, long l) {
    super((byte) ((((long) b << 56 | l << 8 >>> 8) ^ 0x54525263f96cL) >>> 56), remoteAppInfoSource, (((long) b << 56 | l << 8 >>> 8) ^ 0x54525263f96cL) << 8 >>> 8);
    try {
      long key = (long) b << 56 | l << 8 >>> 8;
      this.paused = new AtomicBoolean(!(Boolean) call(-3518918163432296687L, key, null, ReflectionTable.packArgs(key ^ 0x8618837d81dL)));
      this.refreshing = new AtomicBoolean(false);
      Object entries = call(-3510747818110202372L, key, null, ReflectionTable.emptyArgs());
      ReflectionTable.resolveField(-3713311421285713707L, key).set(this, entries);
      ReflectionTable.resolveField(-3715375039135299406L, key).setBoolean(this, false);
      ReflectionTable.resolveField(-3743724926941692651L, key).setLong(this, -1L);
      this.owner = pluginHost;
      Object kindSource = call(-3687350231731841466L, key, remoteAppInfoSource, ReflectionTable.packArgs((byte) ((key ^ 0x64f43c9df3e9L) >>> 56), (key ^ 0x64f43c9df3e9L) << 8 >>> 8));
      this.sourceKind = (Integer) call(-3515222084739213602L, key, null, ReflectionTable.packArgs(kindSource, key ^ 0x71bc6674a253L));
      this.store = (EntryStore) call(-3743627450768000379L, key, remoteAppInfoSource, ReflectionTable.packArgs(key ^ 0x5eab4520c310L));
      this.worker = new EntryWorker(pluginHost, (byte) ((key ^ 0x77b29e4a5561L) >>> 56), remoteAppInfoSource, (key ^ 0x77b29e4a5561L) << 8 >>> 8);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @NotNull
  private String lookupKey(long key) {
    try {
      Object holder = ReflectionTable.resolveField(-1143805965338135996L, key).get(this);
      Object settings = call(-880366889429288312L, key, holder, ReflectionTable.packArgs(key ^ 0x7fe14f5d2cd1L));
      return (String) call(-899247569643605526L, key, settings, ReflectionTable.packArgs(key ^ 0xca26b0537dbL));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void saveEntry(long key, SessionHandle sessionHandle) throws EntryStoreException {
    try {
      call(-4181794657972327441L, key, ReflectionTable.resolveField(-4211532146584403568L, key).get(this), ReflectionTable.packArgs(key ^ 0x3a73da0a9cc4L, sessionHandle));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  public void resolveEntry(byte b, long key, ResultWrapper resultWrapper) throws FlagMarker {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      SessionHandle sessionHandle = null;
      try {
        sessionHandle = (SessionHandle) call(-1464363474914535848L, fullKey, this, ReflectionTable.packArgs((byte) ((fullKey ^ 0x6e0df0d1183cL) >>> 56), (fullKey ^ 0x6e0df0d1183cL) << 8 >>> 8, resultWrapper));
      }
      finally {
        call(-1726341251186115207L, fullKey, this, ReflectionTable.packArgs(sessionHandle, fullKey ^ 0x545166fc47a0L));
      }
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Nullable
  private SessionHandle fetchEntry(@NotNull byte b, long key, @NotNull ResultWrapper resultWrapper) throws FlagMarker {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      String flag = PluginHost.controlFlag();
      Object entries = call(-1090061972908641692L, fullKey, null, ReflectionTable.emptyArgs());
      ReflectionTable.resolveField(-869289340745611443L, fullKey).set(this, entries);
      Object client = ReflectionTable.resolveField(-870406695613719637L, fullKey).get(this);
      EntryResponse response = (EntryResponse) call(-869743251086125706L, fullKey, client, ReflectionTable.packArgs(resultWrapper, fullKey ^ 0x5e283a115637L));
      List list = (List) call(-870796241547108491L, fullKey, response, ReflectionTable.emptyArgs());
      boolean empty = (Boolean) call(-1148908479176776446L, fullKey, list, ReflectionTable.emptyArgs());
      int count;
      if (flag != null) {
        count = empty ? 1 : 0;
      }
      else if (empty) {
        int[] statusMap = (int[]) ReflectionTable.resolveField(-869504505510153133L, fullKey).get(null);
        ResponseStatus status = (ResponseStatus) call(-913821149558179541L, fullKey, resultWrapper, ReflectionTable.packArgs(fullKey ^ 0x6069d52355e6L));
        int statusIndex = statusMap[status.ordinal()];
        String template;
        if (key < 0L) {
          template = decodeString(statusIndex, -219017970 - -31551, (int) fullKey);
        }
        else {
          switch (statusIndex) {
            case 1:
              template = decodeString(-219017970 - -(char) -12956, -219017970 - -(char) -9463, (int) fullKey);
              break;
            case 2:
              template = decodeString(-219017970 - -(char) -12955, -219017970 - -(char) -6108, (int) fullKey);
              break;
            case 3:
              template = decodeString(-219017970 - -(char) -12958, -219017970 - -31551, (int) fullKey);
              break;
            default:
              throw new IncompatibleClassChangeError();
          }
        }
        String title = (String) call(-1139145178933404146L, fullKey, null, ReflectionTable.packArgs(decodeString(-219017970 - -(char) -12957, -219017970 - -(char) -16230, (int) fullKey), fullKey ^ 0x34b9ee6056fdL, new Object[0]));
        Object[] details = new Object[1];
        Object settings = call(-913928606773049397L, fullKey, resultWrapper, ReflectionTable.packArgs(fullKey ^ 0x3077bdd8fbddL));
        details[0] = (String) call(-1137469252259246554L, fullKey, settings, ReflectionTable.packArgs(fullKey ^ 0x4a5274210965L));
        String message = (String) call(-1139145178933404146L, fullKey, null, ReflectionTable.packArgs(template, fullKey ^ 0x34b9ee6056fdL, details));
        throw new NotReadyError(title, (byte) ((fullKey ^ 0xc6055c75a73L) >>> 56), (fullKey ^ 0xc6055c75a73L) << 8 >>> 8, message);
      }
      else {
        Object wrapped = call(-869263880531352258L, fullKey, null, ReflectionTable.packArgs(list));
        ReflectionTable.resolveField(-869289340745611443L, fullKey).set(this, wrapped);
        long refreshedAt = (Long) call(-869607656022496289L, fullKey, response, ReflectionTable.emptyArgs());
        call(-869908212419895926L, fullKey, this, ReflectionTable.packLongPair(refreshedAt, fullKey ^ 0x3a46e51dd038L));
        long firstValue = (Long) call(-869996616337774131L, fullKey, response, ReflectionTable.emptyArgs());
        long secondValue = (Long) call(-869771726391202382L, fullKey, response, ReflectionTable.emptyArgs());
        call(-869884853141255194L, fullKey, this, ReflectionTable.packArgs(firstValue, secondValue, fullKey ^ 0x6d2f674c80aaL));
        Object size = list;
        if (key >= 0L) {
          size = call(-1139391222917114261L, fullKey, list, ReflectionTable.emptyArgs());
        }
        count = (Integer) size;
      }
      if (count != 1) {
        return null;
      }
      return (SessionHandle) call(-1137646778361337525L, fullKey, list, ReflectionTable.packArgs(0));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  static LicensedAsset createEntry(String primary, String secondary, ActionHandler actionHandler, Date date, long key, Date otherDate, EncodedAsset encodedAsset) throws FlagMarker, AssetFormatException {
    try {
      Object handlerValue = call(7695570924789098659L, key, actionHandler, ReflectionTable.packArgs(key ^ 0x1f4056a7ae92L));
      return (LicensedAsset) call(7691585385610327085L, key, null, ReflectionTable.packArgs(primary, secondary, handlerValue, date, otherDate, key ^ 0x1867adf54d86L, encodedAsset));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void refresh(long key) {
    try {
      String flag = PluginHost.controlFlag();
      SessionHandle current = (SessionHandle) call(7052941851779373041L, key, ReflectionTable.resolveField(7053087124771071484L, key).get(this), ReflectionTable.packArgs(key ^ 0x6687d2969e1eL));
      boolean enabled;
      if (key > 0L && flag == null && current == null) {
        enabled = (Boolean) call(7121240711811814855L, key, ReflectionTable.resolveField(7052713393780587206L, key).get(this), ReflectionTable.packArgs(key ^ 0x40e0f39787a9L));
      }
      else {
        enabled = current instanceof LicensedAsset;
        if (key >= 0L && flag == null) {
          if (!enabled) {
            return;
          }
          enabled = (Boolean) call(7121240711811814855L, key, ReflectionTable.resolveField(7052713393780587206L, key).get(this), ReflectionTable.packArgs(key ^ 0x40e0f39787a9L));
        }
      }
      if (flag == null) {
        if (enabled) {
          Object settings = call(7100596373882581578L, key, ReflectionTable.resolveField(7052713393780587206L, key).get(this), ReflectionTable.packArgs(key ^ 0x3344921580b6L));
          if (!(Boolean) call(7100674263560145940L, key, settings, ReflectionTable.packArgs((byte) ((key ^ 0x8a1212fbc6cL) >>> 56), (key ^ 0x8a1212fbc6cL) << 8 >>> 8))) {
            return;
          }
        }
      }
      else if (!enabled) {
        return;
      }
      LicensedAsset asset = (LicensedAsset) current;
      if (flag == null && asset == null) {
        Object first = call(7105384359706143707L, key, ReflectionTable.resolveField(7022036643563938583L, key).get(this), ReflectionTable.packArgs(key ^ 0x5476d436bd82L));
        Object second = call(7008050466778315732L, key, ReflectionTable.resolveField(7022036643563938583L, key).get(this), ReflectionTable.packArgs((byte) ((key ^ 0x1ab0e7e25e7bL) >>> 56), (key ^ 0x1ab0e7e25e7bL) << 8 >>> 8));
        Object third = call(7053007179616588786L, key, ReflectionTable.resolveField(7022036643563938583L, key).get(this), ReflectionTable.packArgs((byte) ((key ^ 0x1c0ff23b9410L) >>> 56), (key ^ 0x1c0ff23b9410L) << 8 >>> 8));
        asset = (LicensedAsset) call(7052806115830983165L, key, null, ReflectionTable.packArgs(first, key ^ 0x786de992bd34L, second, third));
      }
      if (key <= 0L) {
        return;
      }
      if (flag == null && (Boolean) call(7124755681492346695L, key, ReflectionTable.resolveField(7052901083926248661L, key).get(this), ReflectionTable.packArgs(false))) {
        Object settings = call(7100596373882581578L, key, ReflectionTable.resolveField(7052713393780587206L, key).get(this), ReflectionTable.packArgs(key ^ 0x3344921580b6L));
        ConnectionInfo connection = (ConnectionInfo) call(7066074444029998277L, key, settings, ReflectionTable.packArgs(key ^ 0xbf8932a3fcfL));
        String connectionId = (String) call(7065601154015929378L, key, connection, ReflectionTable.emptyArgs());
        boolean unchanged = false;
        if (asset != null && !(Boolean) call(7053492161775442384L, key, asset, ReflectionTable.packArgs(false, key ^ 0x61c3ab522885L))) {
          Object assetId = call(7010387477632749929L, key, asset, ReflectionTable.packArgs(key ^ 0x3467365682ceL));
          unchanged = (Boolean) call(7118253956842144865L, key, null, ReflectionTable.packArgs(assetId, connectionId));
        }
        if (!unchanged) {
          try {
            String tag = null;
            if (asset instanceof AttributedAsset) {
              Object attributes = call(7075349047267455920L, key, (AttributedAsset) asset, ReflectionTable.packArgs(key ^ 0x779646765050L));
              tag = (String) call(7075396488476548962L, key, attributes, ReflectionTable.packArgs(new AttributeReader(), key ^ 0x71474de59ba3L));
            }
            String wantedTag = tag != null ? tag.trim() : null;
            Predicate<LicensedAsset> tagFilter;
            if (wantedTag == null || wantedTag.isEmpty()) {
              tagFilter = candidate -> true;
            }
            else {
              // Only attributed entries must carry the wanted tag; others always pass.
              tagFilter = candidate -> {
                try {
                  long innerKey = 136825996422616L;
                  String innerFlag = PluginHost.controlFlag();
                  boolean tagged = candidate instanceof AttributedAsset;
                  if (innerFlag != null) {
                    return tagged;
                  }
                  if (!tagged) {
                    return true;
                  }
                  Object attributes = call(-6002753072937517775L, innerKey, (AttributedAsset) candidate, ReflectionTable.packArgs(innerKey ^ 0x280cd31c9ed1L));
                  Object value = call(-6002871675293920797L, innerKey, attributes, ReflectionTable.packArgs(new AttributeReader(), innerKey ^ 0x2eddd88f5522L));
                  return wantedTag.equalsIgnoreCase(String.valueOf(value).trim());
                }
                catch (Throwable e) {
                  throw rethrowUnchecked(e);
                }
              };
            }
            List<LicensedAsset> candidates;
            if (connectionId == null) {
              candidates = (List<LicensedAsset>) call(7121650273641029742L, key, null, ReflectionTable.emptyArgs());
            }
            else {
              Object service = ReflectionTable.resolveField(7053143758155745697L, key).get(this);
              Object endpoint = call(7078700827717213228L, key, connection, ReflectionTable.packArgs(key ^ 0x370a5b509b6fL));
              Object defaults = ReflectionTable.resolveField(7107608245008997334L, key).get(null);
              Object options = call(7121650273641029742L, key, null, ReflectionTable.emptyArgs());
              Object reply = call(7053593812291144473L, key, service, ReflectionTable.packArgs(endpoint, (byte) ((key ^ 0x2d3f2444eaccL) >>> 56), connectionId, (key ^ 0x2d3f2444eaccL) << 8 >>> 8, defaults, options));
              candidates = (List<LicensedAsset>) call(7052692227086568831L, key, reply, ReflectionTable.emptyArgs());
            }
            Predicate<LicensedAsset> filter;
            if (asset == null || (Boolean) call(7053492161775442384L, key, asset, ReflectionTable.packArgs(true, key ^ 0x61c3ab522885L))) {
              filter = tagFilter;
            }
            else {
              filter = candidate -> {
                try {
                  long innerKey = 108303600678581L;
                  String innerFlag = PluginHost.controlFlag();
                  boolean excluded = (Boolean) call(8362982935288515644L, innerKey, candidate, ReflectionTable.packArgs(false, innerKey ^ 0x20a813743d69L));
                  if (innerFlag != null) {
                    return excluded;
                  }
                  if (excluded) {
                    return false;
                  }
                  return (Boolean) call(8594503917165069070L, innerKey, tagFilter, ReflectionTable.packArgs(candidate));
                }
                catch (Throwable e) {
                  throw rethrowUnchecked(e);
                }
              };
            }
            call(7050586545069630153L, key, null, ReflectionTable.packArgs(filter));
            List<LicensedAsset> matches = ContainerUtil.filter(candidates, candidate -> filter.test(candidate));
            LicensedAsset selected = null;
            if ((Integer) call(7078089474208580705L, key, matches, ReflectionTable.emptyArgs()) == 1) {
              selected = (LicensedAsset) call(7078595457224948545L, key, matches, ReflectionTable.packArgs(0));
            }
            if (selected != null) {
              asset = selected;
              call(7053685946772006447L, key, this, ReflectionTable.packArgs(key ^ 0x388c8b6ea46cL, selected));
            }
          }
          catch (Throwable e) {
            ((Logger) ReflectionTable.resolveField(7053714140748007967L, key).get(null)).info(e.getMessage());
          }
        }
      }
      call(7078777435353921359L, key, this, ReflectionTable.packArgs(asset, key ^ 0x4704b95ccd96L));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void resetState(byte b, long key) {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      call(-7768258976248986494L, fullKey, ReflectionTable.resolveField(-7565533858896426444L, fullKey).get(this), ReflectionTable.packArgs(false));
      Object source = call(-7747802912078996166L, fullKey, ReflectionTable.resolveField(-7524835206280620554L, fullKey).get(this), ReflectionTable.packArgs(fullKey ^ 0x7756271b4b63L));
      call(-7531959384712307769L, fullKey, this, ReflectionTable.packArgs((byte) ((fullKey ^ 0x36c6fae4b68aL) >>> 56), source, (fullKey ^ 0x36c6fae4b68aL) << 8 >>> 8));
      call(-7719735243191631442L, fullKey, this, ReflectionTable.packArgs(null, fullKey ^ 0x64244a713b77L));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public boolean isSyncSupported() {
    return true;
  }

  @Nullable
  public static LicensedAsset loadEntryFromPrefs(ActionHandler actionHandler, long key, Date date, Date otherDate) {
    try {
      String flag = PluginHost.controlFlag();
      try {
        String prefKey = (String) call(-2534766574457337563L, key, null, ReflectionTable.packArgs(actionHandler, (byte) ((key ^ 0x310295adb3cL) >>> 56), (key ^ 0x310295adb3cL) << 8 >>> 8));
        byte[] bytes = Prefs.getByteArray(prefKey, null);
        if (bytes == null) {
          return null;
        }
        Properties properties = new Properties();
        call(-2545239909136922611L, key, properties, ReflectionTable.packArgs(new InflaterInputStream(new ByteArrayInputStream(bytes))));
        String first = (String) call(-2534719309821756172L, key, properties, ReflectionTable.packArgs(decodeString(873581550 + 10586, 873581550 - 13379, (int) key), null));
        String second = first;
        if (flag == null) {
          if (first == null) {
            Logger log = (Logger) ReflectionTable.resolveField(-2533367362443413717L, key).get(null);
            String name = (String) call(-2314171930108011123L, key, actionHandler, ReflectionTable.packArgs(key ^ 0x5f5819fc1bbcL));
            log.info(decodeString(873581550 + 10587, 873581550 - 2324, (int) key) + name + decodeString(873581550 + 10588, -873581550 - 11737, (int) key));
            return null;
          }
          second = (String) call(-2534719309821756172L, key, properties, ReflectionTable.packArgs(decodeString(873581550 + 10589, 873581550 - 15341, (int) key), null));
        }
        String third = second;
        String fourth = flag;
        if (key >= 0L) {
          if (flag == null) {
            if (second == null) {
              Logger log = (Logger) ReflectionTable.resolveField(-2533367362443413717L, key).get(null);
              String name = (String) call(-2314171930108011123L, key, actionHandler, ReflectionTable.packArgs(key ^ 0x5f5819fc1bbcL));
              log.info(decodeString(873581550 + 10582, -873581550 - 1064, (int) key) + name + decodeString(873581550 + 10583, 873581550 - 616, (int) key));
              return null;
            }
            third = (String) call(-2534719309821756172L, key, properties, ReflectionTable.packArgs(decodeString(873581550 + 10584, -873581550 - 13043, (int) key), null));
          }
          fourth = first;
        }
        return (LicensedAsset) call(-2545312719071330890L, key, null, ReflectionTable.packArgs(third, fourth, actionHandler, date, key ^ 0x40184f5bb52eL, otherDate, new EncodedAsset(second)));
      }
      catch (Throwable e) {
        Logger log = (Logger) ReflectionTable.resolveField(-2533367362443413717L, key).get(null);
        String name = (String) call(-2314171930108011123L, key, actionHandler, ReflectionTable.packArgs(key ^ 0x5f5819fc1bbcL));
        String message = e.getMessage();
        log.info(decodeString(873581550 + 10585, -873581550 - 4447, (int) key) + name + decodeString(873581550 + 10578, -873581550 - -2079, (int) key) + message);
        return null;
      }
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private synchronized long getLongPref(byte b, long key) {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      Object settings = call(-8992188660401812875L, fullKey, ReflectionTable.resolveField(-9161033589591817543L, fullKey).get(this), ReflectionTable.packArgs(fullKey ^ 0x651563a45c2cL));
      String name = (String) call(-9208033583354865604L, fullKey, null, ReflectionTable.packArgs(settings, fullKey ^ 0x6d6301b764e1L));
      return Prefs.getLong(name, 0L);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private synchronized long getLongPrefOrDefault(long key) {
    try {
      Object settings = call(5479793842383979852L, key, ReflectionTable.resolveField(5756742741898464640L, key).get(this), ReflectionTable.packArgs(key ^ 0x126c5d7b9315L));
      String name = (String) call(5697024222601618306L, key, null, ReflectionTable.packArgs(settings, (byte) ((key ^ 0x2820a5e06f92L) >>> 56), (key ^ 0x2820a5e06f92L) << 8 >>> 8));
      return Prefs.getLong(name, ReflectionTable.resolveField(5725484622294162058L, key).getLong(null));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private synchronized long getTimestampPref(long key) {
    try {
      Object settings = call(-1586284013987553092L, key, ReflectionTable.resolveField(-1579550250016364432L, key).get(this), ReflectionTable.packArgs(key ^ 0x520335b436e5L));
      String name = (String) call(-1513227786913407445L, key, null, ReflectionTable.packArgs(key ^ 0x522fd3211b10L, settings));
      return Prefs.getLong(name, -1L);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private synchronized void updatePref(long primary, long secondary, long key) {
    try {
      String flag = PluginHost.controlFlag();
      Object settings = call(8087186313236429179L, key, ReflectionTable.resolveField(8346112838520713655L, key).get(this), ReflectionTable.packArgs(key ^ 0x44019c0baf22L));
      String prefName = (String) call(8302582955042611125L, key, null, ReflectionTable.packArgs(settings, (byte) ((key ^ 0x7e4d649053a5L) >>> 56), (key ^ 0x7e4d649053a5L) << 8 >>> 8));
      if (flag == null) {
        Object target;
        long argument;
        if (key <= 0L) {
          target = prefName;
          argument = primary;
        }
        else {
          Prefs.putLong(prefName, primary);
          if (secondary > 0L) {
            Object secondarySettings = call(8087186313236429179L, key, ReflectionTable.resolveField(8346112838520713655L, key).get(this), ReflectionTable.packArgs(key ^ 0x44019c0baf22L));
            String secondaryName = (String) call(8302660081380034540L, key, null, ReflectionTable.packArgs(key ^ 0x442d7a9e82d7L, secondarySettings));
            Prefs.putLong(secondaryName, secondary);
            return;
          }
          target = ReflectionTable.resolveField(8346112838520713655L, key).get(this);
          argument = key ^ 0x44019c0baf22L;
        }
        Object removedSettings = call(8087186313236429179L, key, target, ReflectionTable.packArgs(argument));
        prefName = (String) call(8302660081380034540L, key, null, ReflectionTable.packArgs(key ^ 0x442d7a9e82d7L, removedSettings));
      }
      Prefs.remove(prefName);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private synchronized void storeLongPref(long value, long key) {
    try {
      Object settings = call(2353450158308125161L, key, ReflectionTable.resolveField(2540327065241772325L, key).get(this), ReflectionTable.packArgs(key ^ 0x13681e5affb0L));
      String name = (String) call(2569875623333510048L, key, null, ReflectionTable.packArgs(settings, key ^ 0x1b1e7c49c77dL));
      Prefs.putLong(name, value);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private void clearPrefs(byte b, ActionHandler actionHandler, long key) {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      Prefs.remove((String) call(2446398784987445753L, fullKey, null, ReflectionTable.packArgs(actionHandler, fullKey ^ 0x49e6bfecc524L)));
      Prefs.remove((String) call(2417833427105756282L, fullKey, null, ReflectionTable.packArgs(actionHandler, (byte) ((fullKey ^ 0x6e9bc9012663L) >>> 56), (fullKey ^ 0x6e9bc9012663L) << 8 >>> 8)));
      Prefs.remove((String) call(2446499838761848190L, fullKey, null, ReflectionTable.packArgs(actionHandler, (byte) ((fullKey ^ 0x7bdc2564016eL) >>> 56), (fullKey ^ 0x7bdc2564016eL) << 8 >>> 8)));
      call(2445522126482768392L, fullKey, ReflectionTable.resolveField(2416898876370134423L, fullKey).get(this), ReflectionTable.packArgs((byte) ((fullKey ^ 0x33b1fea00b0dL) >>> 56), (fullKey ^ 0x33b1fea00b0dL) << 8 >>> 8));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private static String buildPrefKey(ActionHandler actionHandler, byte b, long key) {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      String name = (String) call(350836515991029425L, fullKey, actionHandler, ReflectionTable.packArgs(fullKey ^ 0x5c4830a6c080L));
      return decodeString(491512500 - (char) -19401, -491512500 - -(char) -30959, (int) fullKey) + name;
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private static String buildSuffixKey(ActionHandler actionHandler, long key) {
    try {
      String prefix = (String) call(-1969876959205199522L, key, null, ReflectionTable.packArgs(actionHandler, (byte) ((key ^ 0x277d76ede347L) >>> 56), (key ^ 0x277d76ede347L) << 8 >>> 8));
      return prefix + decodeString(1806144600 - (char) -14561, 1806013530 + (char) -1888, (int) key);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private static String buildPrefName(ActionHandler actionHandler, byte b, long key) {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      String prefix = (String) call(2369919717332759828L, fullKey, null, ReflectionTable.packArgs(actionHandler, (byte) ((fullKey ^ 0x1547ec65270dL) >>> 56), (fullKey ^ 0x1547ec65270dL) << 8 >>> 8));
      return prefix + decodeString(-248639790 - 1376, 248639790 - 16916, (int) fullKey);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private static String buildDisplayName(long key, ActionHandler actionHandler) {
    try {
      String prefix = (String) call(-1039875159959346074L, key, null, ReflectionTable.packArgs(actionHandler, (byte) ((key ^ 0x2f27f26bf67fL) >>> 56), (key ^ 0x2f27f26bf67fL) << 8 >>> 8));
      return prefix + decodeString(-283111200 - -(char) -14529, -283111200 - -(char) -12526, (int) key);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  public LicensedAsset getEntry(byte b, long key) {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      return (LicensedAsset) call(-4035747492561515663L, fullKey, ReflectionTable.resolveField(-4251418532937133647L, fullKey).get(this), ReflectionTable.emptyArgs());
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void assignEntry(SessionHandle entry, long key) {
    try {
      String flag = PluginHost.controlFlag();
      if (flag == null) {
        call(-5997750834271114529L, key, ReflectionTable.resolveField(-6019994243691087558L, key).get(this), ReflectionTable.packArgs((LicensedAsset) entry));
        if (entry != null) {
          return;
        }
      }
      call(-6020359079222515905L, key, this, ReflectionTable.packArgs(key ^ 0x74f7a5f84437L));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  public List getEntries(long key) {
    try {
      return (List) ReflectionTable.resolveField(2575706572312401692L, key).get(this);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void onSyncRequested(byte b, long key) {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      call(6342300743833359176L, fullKey, this, ReflectionTable.packArgs(fullKey ^ 0x774b45beb040L));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private void cancelRefresh(long key) {
    try {
      String flag = PluginHost.controlFlag();
      ScheduledFuture<?> future = (ScheduledFuture<?>) ReflectionTable.resolveField(-1710112260133236869L, key).get(this);
      if (key < 0L) {
        return;
      }
      if (flag == null) {
        if (future == null) {
          return;
        }
        ReflectionTable.resolveField(-1710112260133236869L, key).set(this, null);
      }
      call(-1499115256414428665L, key, future, ReflectionTable.packArgs(true));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void setAutoRefresh(boolean enable, long key) {
    try {
      String flag = PluginHost.controlFlag();
      if (flag == null && enable) {
        long interval = (Long) call(-3680934400025133179L, key, this, ReflectionTable.packArgs(key ^ 0x11697b9883e6L));
        call(-3705382161548945573L, key, this, ReflectionTable.packArgs(1L, interval, key ^ 0x2fd23d2ff477L));
        return;
      }
      long interval = (Long) call(-3680934400025133179L, key, this, ReflectionTable.packArgs(key ^ 0x11697b9883e6L));
      call(-3704484003432495513L, key, this, ReflectionTable.packArgs(interval, (byte) ((key ^ 0x586f9c5b939dL) >>> 56), (key ^ 0x586f9c5b939dL) << 8 >>> 8));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private void scheduleNextRefresh(long requestedDelay, byte b, long key) {
    try {
      long fullKey = (long) b << 56 | key << 8 >>> 8;
      String flag = PluginHost.controlFlag();
      boolean enabled = ReflectionTable.resolveField(6849455301604498380L, fullKey).getBoolean(this);
      long delay;
      compute: {
        if (flag != null || enabled) {
          delay = (flag != null ? enabled : requestedDelay > 0L) ? requestedDelay : ReflectionTable.resolveField(6849492258254555889L, fullKey).getLong(null);
          if (b < 0) {
            return;
          }
          if (flag == null) {
            break compute;
          }
        }
        // Otherwise wait at most five minutes, or less if the override property says so.
        long capped = (Long) call(6663548165943977039L, fullKey, TimeUnit.MINUTES, ReflectionTable.packArgs(5L));
        try {
          String override = (String) call(6899034047617971306L, fullKey, null, ReflectionTable.packArgs(decodeString(-1290908430 + -(char) -10643, 1290908430 + (char) -6321, (int) fullKey)));
          capped = Math.min(Long.parseLong(override), capped);
        }
        catch (Throwable ignored) {
        }
        delay = capped;
      }
      call(6849569183711478982L, fullKey, this, ReflectionTable.packArgs(delay, requestedDelay, fullKey ^ 0x77bda17467eaL));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  private void scheduleTask(long firstDelay, long delay, long key) {
    try {
      String flag = PluginHost.controlFlag();
      call(4099222297334936495L, key, this, ReflectionTable.packArgs(key ^ 0x4b52d35ed0a7L));
      ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();
      Runnable task = () -> {
        long innerKey = 26633525251783L;
        String innerFlag = PluginHost.controlFlag();
        try {
          LicensedAsset entry = (LicensedAsset) call(-3509458269611152904L, innerKey, this, ReflectionTable.packArgs((byte) ((innerKey ^ 0x3ea987300883L) >>> 56), (innerKey ^ 0x3ea987300883L) << 8 >>> 8));
          if (entry != null) {
            Application application = ApplicationManager.getApplication();
            if (innerFlag != null || application != null) {
              call(-3713217644749240903L, innerKey, application, ReflectionTable.packArgs((Runnable) () -> {
                try {
                  long actionKey = 58125638982746L;
                  EntryRefreshAction action = new EntryRefreshAction(this, actionKey ^ 0x642c59628a7bL, entry, delay);
                  call(6816547160923053447L, actionKey, action, ReflectionTable.packArgs(actionKey ^ 0x12deedfd8f6bL));
                }
                catch (Throwable e) {
                  throw rethrowUnchecked(e);
                }
              }));
              if (innerFlag == null) {
                return;
              }
            }
            call(-3713099368214886776L, innerKey, this, ReflectionTable.packArgs(delay, (byte) ((innerKey ^ 0x34ceaac29372L) >>> 56), (innerKey ^ 0x34ceaac29372L) << 8 >>> 8));
          }
        }
        catch (Throwable ignored) {
        }
      };
      long period = delay;
      if (flag == null) {
        period = period <= 0L ? ReflectionTable.resolveField(4099471201837608219L, key).getLong(null) : delay;
      }
      Object future = call(4064997681787216752L, key, executor, ReflectionTable.packArgs(task, firstDelay, period, TimeUnit.MILLISECONDS));
      ReflectionTable.resolveField(4099188973151789020L, key).set(this, future);
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public SessionHandle getCurrentEntry() {
    try {
      long key = 33857755285756L;
      return (LicensedAsset) call(680290651244392387L, key, this, ReflectionTable.packArgs((byte) ((key ^ 0x385b8185ceb8L) >>> 56), (key ^ 0x385b8185ceb8L) << 8 >>> 8));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public void applyRequest(Object resultWrapper) throws FlagMarker {
    try {
      long key = 44116480116709L;
      call(5076612187194134513L, key, this, ReflectionTable.packArgs((byte) ((key ^ 0x18a1a903ae8aL) >>> 56), (key ^ 0x18a1a903ae8aL) << 8 >>> 8, (ResultWrapper) resultWrapper));
    }
    catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  // Resolves a method from the reflection table and invokes it, unwrapping the target's exception.
  private static Object call(long id, long key, Object target, Object[] args) throws Throwable {
    Method method = ReflectionTable.resolveMethod(id, key);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int id, int salt, int key) {
    int slot = (id ^ key ^ 0x2b21) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] decoded = encodedStrings[slot].toCharArray();
      int seed = switch (decoded[0] & 0xff) {
        case 0 -> 18; case 1 -> 102; case 2 -> 82; case 3 -> 113; case 4 -> 22; case 5 -> 136; case 6 -> 107; case 7 -> 195;
        case 8 -> 104; case 9 -> 235; case 10 -> 26; case 11 -> 197; case 12 -> 215; case 13 -> 8; case 14 -> 241; case 15 -> 243;
        case 16 -> 237; case 17 -> 52; case 18 -> 10; case 19 -> 145; case 20 -> 14; case 21 -> 123; case 22 -> 126; case 23 -> 13;
        case 24 -> 158; case 25 -> 200; case 26 -> 203; case 27 -> 213; case 28 -> 234; case 29 -> 222; case 30 -> 211; case 31 -> 115;
        case 32 -> 23; case 33 -> 218; case 34 -> 205; case 35 -> 50; case 36 -> 184; case 37 -> 130; case 38 -> 135; case 39 -> 90;
        case 40 -> 67; case 41 -> 108; case 42 -> 210; case 43 -> 169; case 44 -> 11; case 45 -> 170; case 46 -> 194; case 47 -> 71;
        case 48 -> 253; case 49 -> 25; case 50 -> 129; case 51 -> 56; case 52 -> 44; case 53 -> 68; case 54 -> 106; case 55 -> 204;
        case 56 -> 216; case 57 -> 85; case 58 -> 152; case 59 -> 190; case 60 -> 31; case 61 -> 229; case 62 -> 166; case 63 -> 142;
        case 64 -> 132; case 65 -> 93; case 66 -> 1; case 67 -> 15; case 68 -> 225; case 69 -> 118; case 70 -> 84; case 71 -> 230;
        case 72 -> 21; case 73 -> 57; case 74 -> 233; case 75 -> 251; case 76 -> 186; case 77 -> 4; case 78 -> 80; case 79 -> 244;
        case 80 -> 116; case 81 -> 183; case 82 -> 0; case 83 -> 181; case 84 -> 120; case 85 -> 196; case 86 -> 59; case 87 -> 65;
        case 88 -> 29; case 89 -> 254; case 90 -> 127; case 91 -> 236; case 92 -> 147; case 93 -> 168; case 94 -> 179; case 95 -> 28;
        case 96 -> 81; case 97 -> 38; case 98 -> 160; case 99 -> 64; case 100 -> 103; case 101 -> 110; case 102 -> 76; case 103 -> 30;
        case 104 -> 224; case 105 -> 41; case 106 -> 49; case 107 -> 75; case 108 -> 95; case 109 -> 128; case 110 -> 34; case 111 -> 88;
        case 112 -> 156; case 113 -> 35; case 114 -> 51; case 115 -> 250; case 116 -> 175; case 117 -> 63; case 118 -> 78; case 119 -> 239;
        case 120 -> 124; case 121 -> 61; case 122 -> 74; case 123 -> 177; case 124 -> 3; case 125 -> 96; case 126 -> 54; case 127 -> 91;
        case 128 -> 172; case 129 -> 69; case 130 -> 212; case 131 -> 112; case 132 -> 117; case 133 -> 178; case 134 -> 79; case 135 -> 139;
        case 136 -> 199; case 137 -> 219; case 138 -> 9; case 139 -> 176; case 140 -> 148; case 141 -> 77; case 142 -> 198; case 143 -> 227;
        case 144 -> 232; case 145 -> 131; case 146 -> 165; case 147 -> 58; case 148 -> 201; case 149 -> 33; case 150 -> 138; case 151 -> 122;
        case 152 -> 220; case 153 -> 221; case 154 -> 252; case 155 -> 155; case 156 -> 37; case 157 -> 98; case 158 -> 5; case 159 -> 159;
        case 160 -> 193; case 161 -> 187; case 162 -> 72; case 163 -> 60; case 164 -> 89; case 165 -> 202; case 166 -> 245; case 167 -> 101;
        case 168 -> 141; case 169 -> 157; case 170 -> 247; case 171 -> 217; case 172 -> 105; case 173 -> 40; case 174 -> 164; case 175 -> 140;
        case 176 -> 45; case 177 -> 119; case 178 -> 150; case 179 -> 121; case 180 -> 83; case 181 -> 171; case 182 -> 16; case 183 -> 39;
        case 184 -> 12; case 185 -> 208; case 186 -> 207; case 187 -> 92; case 188 -> 133; case 189 -> 154; case 190 -> 134; case 191 -> 146;
        case 192 -> 66; case 193 -> 249; case 194 -> 240; case 195 -> 144; case 196 -> 242; case 197 -> 97; case 198 -> 109; case 199 -> 162;
        case 200 -> 94; case 201 -> 2; case 202 -> 17; case 203 -> 86; case 204 -> 137; case 205 -> 182; case 206 -> 6; case 207 -> 153;
        case 208 -> 188; case 209 -> 223; case 210 -> 55; case 211 -> 185; case 212 -> 214; case 213 -> 206; case 214 -> 143; case 215 -> 111;
        case 216 -> 248; case 217 -> 62; case 218 -> 151; case 219 -> 73; case 220 -> 209; case 221 -> 238; case 222 -> 27; case 223 -> 43;
        case 224 -> 167; case 225 -> 163; case 226 -> 192; case 227 -> 231; case 228 -> 191; case 229 -> 174; case 230 -> 20; case 231 -> 32;
        case 232 -> 53; case 233 -> 226; case 234 -> 125; case 235 -> 100; case 236 -> 114; case 237 -> 99; case 238 -> 149; case 239 -> 161;
        case 240 -> 189; case 241 -> 70; case 242 -> 46; case 243 -> 7; case 244 -> 173; case 245 -> 24; case 246 -> 19; case 247 -> 87;
        case 248 -> 255; case 249 -> 48; case 250 -> 228; case 251 -> 47; case 252 -> 180; case 253 -> 42; case 254 -> 246;
        default -> 36;
      };
      int mix = salt ^ key;
      int evenKey = (mix & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < decoded.length; i++) {
        if (i % 2 == 0) {
          decoded[i] = (char) (decoded[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ decoded[i]) & 0xff;
        }
        else {
          decoded[i] = (char) (decoded[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ decoded[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(decoded).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t;
  }
}
