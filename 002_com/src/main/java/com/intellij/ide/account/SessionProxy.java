package com.intellij.ide.account;

import com.intellij.openapi.diagnostic.Logger;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SessionProxy {
  @NotNull private final com.intellij.ide.g.RemoteAppInfoSource session;
  @NotNull
  private final Collection<com.intellij.ide.g.ClientEntity<?>> handlers;
  @Nullable private volatile com.intellij.ide.g.ClientEntity<?> activeHandler;
  final PluginHost host;
  private static final String[] stringTable;
  private static final String[] decodedStrings;

  SessionProxy(byte b,
               long l,
               PluginHost host,
               @NotNull com.intellij.ide.g.RemoteAppInfoSource session) {
    this(host,
         (byte) ((joinKey(b, l) ^ 0x64f0f4d69a1L) >>> 56),
         session,
         (joinKey(b, l) ^ 0x64f0f4d69a1L) << 8 >>> 8,
         List.of(
           new ProlongTicketService(session, joinKey(b, l) ^ 0x52cf403b2b4bL, host),
           new ProviderEntity(joinKey(b, l) ^ 0x58a0c9a59b92L, host, session),
           new PrefsSyncService(session,
                                (byte) ((joinKey(b, l) ^ 0xad0a1d076dbL) >>> 56),
                                host,
                                (joinKey(b, l) ^ 0xad0a1d076dbL) << 8 >>> 8),
           new HelperEntity(joinKey(b, l) ^ 0x2593378cdfe9L, session)
         )
    );
  }

  protected SessionProxy(PluginHost host,
                         byte b,
                         @NotNull com.intellij.ide.g.RemoteAppInfoSource session,
                         long l,
                         @NotNull Collection<com.intellij.ide.g.ClientEntity<?>> handlers) {
    long key = joinKey(b, l);
    long capabilitiesKey = key ^ 0x26ada1d40f6aL;
    long ticketKey = key ^ 0x4539c6006e40L;
    long updateKey = key ^ 0x4afad46f298fL;
    long restrictedKey = key ^ 0x6a32f9bc3b29L;
    this.host = host;
    this.session = session;
    if (!session.getCapabilities(capabilitiesKey).hasJtxSupport((byte) (ticketKey >>> 56), ticketKey << 8 >>> 8)) {
      handlers = handlers.stream().filter(SessionProxy::isNotTicketService).toList();
    }
    if (!session.getCapabilities(capabilitiesKey).hasUpdateSupport(updateKey)) {
      handlers = handlers.stream().filter(SessionProxy::isNotProviderEntity).toList();
    }
    this.handlers = PluginHost.isRestricted(restrictedKey, session.getCapabilities(capabilitiesKey))
                    ? PluginHost.restrictedHandlers()
                    : handlers;
  }

  // Combines the high byte and the low 56 bits of the long into one key.
  private static long joinKey(byte high, long low) {
    return (long) high << 56 | low << 8 >>> 8;
  }

  @NotNull
  public com.intellij.ide.g.ActionHandler findWidget(long l) {
    return session.findActionHandler(l ^ 0x52bad0624998L);
  }

  @NotNull
  public String getLabel(long l) {
    return findWidget(l ^ 0x462c6912dd09L).getDescription(l ^ 0x3b6a8a1ec824L);
  }

  @NotNull
  public String getDisplayName() {
    long key = 97761304961434L;
    return getSession(key ^ 0x7dce0a0d76d9L).getDisplayName(key ^ 0x5c37fe37244bL);
  }

  @NotNull
  public Date getTimestamp(long l) {
    long timestampKey = l ^ 0x5db304c22c8fL;
    return getSession(l ^ 0x75ef34801c0cL).getCreationTimestamp((byte) (timestampKey >>> 56), timestampKey << 8 >>> 8);
  }

  @NotNull
  public com.intellij.ide.g.RemoteAppInfoSource getSession(long l) {
    return session;
  }

  public
    @Nullable
    com.intellij.jba.validation.SessionHandle findView(byte cap, long capArg) {
    com.intellij.ide.g.ClientEntity<?> service = getHandler(joinKey(cap, capArg) ^ 0x24b4094dcdbL);
    if (service == null) return null;

    return service.getManagedView();
  }

  @Nullable
  public com.intellij.ide.g.ClientEntity<?> getHandler(long key) {
    return activeHandler;
  }

  public void setHandler(long key, @Nullable com.intellij.ide.g.ClientEntity<?> handler, boolean bindView) {
    com.intellij.ide.g.ClientEntity<?> active = activeHandler;
    activeHandler = handler;
    if (bindView && handler instanceof com.intellij.ide.remote.BindableEntity) {
      com.intellij.jba.validation.SessionHandle view = handler.getManagedView();
      try {
        ((com.intellij.ide.remote.BindableEntity) handler).bind(key ^ 0x57ce11285879L, view);
      }
      catch (HandlerException e) {
        Logger log = PluginHost.LOG;
        String message = e.getMessage() != null
                         ? e.getMessage()
                         : decodeString(-1204140090 - -1364, 1204140090 - 2354, (int) key);
        log.error(decodeString(-1204140090 - -1365, 1204140090 + 14558, (int) key) + message, e);
        long reporterKey = key ^ 0x3d18be801044L;
        host.getErrorReporter((byte) (reporterKey >>> 56), reporterKey << 8 >>> 8)
          .reportError(key ^ 0x563baaf0d708L, getSession(key ^ 0x698e9e12080fL), e);
      }
    }
    if (active == handler) {
      return;
    }
    if (active instanceof TransactionHandler) {
      TransactionHandler txh = (TransactionHandler)active;
      txh.setName(key ^ 0x593e6e39c354L);
    }
    else if (active instanceof PrefsSyncService) {
      PrefsSyncService prefs = (PrefsSyncService)active;
      prefs.setKey(null, key ^ 0x2846231a3183L);
    }
    else if (active instanceof ProviderEntity) {
      ProviderEntity updater = (ProviderEntity)active;
      updater.setConfig(null, key ^ 0x2846231a3183L);
    }
    else if (active instanceof HelperEntity) {
      HelperEntity jba = (HelperEntity)active;
      jba.setConfig(null, key ^ 0x2846231a3183L);
    }
  }

  @NotNull
  public Collection<com.intellij.ide.g.ClientEntity<?>> getHandlers(long l) {
    return handlers;
  }

  public com.intellij.ide.g.ClientEntity<?> findHandler(byte group, long id, Class type) {
    Iterator<com.intellij.ide.g.ClientEntity<?>> it = getHandlers(joinKey(group, id) ^ 0x62316f68e672L).iterator();
    while (it.hasNext()) {
      com.intellij.ide.g.ClientEntity<?> h = it.next();
      if (type.isAssignableFrom(h.getClass())) {
        return (com.intellij.ide.g.ClientEntity<?>)type.cast(h);
      }
    }
    return null;
  }

  private static boolean isNotProviderEntity(com.intellij.ide.g.ClientEntity<?> handler) {
    return !(handler instanceof ProviderEntity);
  }

  private static boolean isNotTicketService(com.intellij.ide.g.ClientEntity<?> handler) {
    return !(handler instanceof ProlongTicketService);
  }

    // Decodes the string table entry selected by index, keyed by seed, and caches it.
    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xFFFFD256) & 0xFFFF;
        if (decodedStrings[slot] == null) {
            int shift;
            char[] chars = stringTable[slot].toCharArray();
            switch (chars[0] & 0xFF) {
                case 0: {
                    shift = 130;
                    break;
                }
                case 1: {
                    shift = 90;
                    break;
                }
                case 2: {
                    shift = 138;
                    break;
                }
                case 3: {
                    shift = 198;
                    break;
                }
                case 4: {
                    shift = 126;
                    break;
                }
                case 5: {
                    shift = 241;
                    break;
                }
                case 6: {
                    shift = 204;
                    break;
                }
                case 7: {
                    shift = 121;
                    break;
                }
                case 8: {
                    shift = 35;
                    break;
                }
                case 9: {
                    shift = 122;
                    break;
                }
                case 10: {
                    shift = 141;
                    break;
                }
                case 11: {
                    shift = 242;
                    break;
                }
                case 12: {
                    shift = 66;
                    break;
                }
                case 13: {
                    shift = 156;
                    break;
                }
                case 14: {
                    shift = 98;
                    break;
                }
                case 15: {
                    shift = 64;
                    break;
                }
                case 16: {
                    shift = 151;
                    break;
                }
                case 17: {
                    shift = 67;
                    break;
                }
                case 18: {
                    shift = 243;
                    break;
                }
                case 19: {
                    shift = 172;
                    break;
                }
                case 20: {
                    shift = 228;
                    break;
                }
                case 21: {
                    shift = 238;
                    break;
                }
                case 22: {
                    shift = 171;
                    break;
                }
                case 23: {
                    shift = 250;
                    break;
                }
                case 24: {
                    shift = 120;
                    break;
                }
                case 25: {
                    shift = 69;
                    break;
                }
                case 26: {
                    shift = 248;
                    break;
                }
                case 27: {
                    shift = 84;
                    break;
                }
                case 28: {
                    shift = 45;
                    break;
                }
                case 29: {
                    shift = 174;
                    break;
                }
                case 30: {
                    shift = 168;
                    break;
                }
                case 31: {
                    shift = 236;
                    break;
                }
                case 32: {
                    shift = 140;
                    break;
                }
                case 33: {
                    shift = 33;
                    break;
                }
                case 34: {
                    shift = 12;
                    break;
                }
                case 35: {
                    shift = 159;
                    break;
                }
                case 36: {
                    shift = 99;
                    break;
                }
                case 37: {
                    shift = 105;
                    break;
                }
                case 38: {
                    shift = 210;
                    break;
                }
                case 39: {
                    shift = 65;
                    break;
                }
                case 40: {
                    shift = 146;
                    break;
                }
                case 41: {
                    shift = 223;
                    break;
                }
                case 42: {
                    shift = 183;
                    break;
                }
                case 43: {
                    shift = 229;
                    break;
                }
                case 44: {
                    shift = 177;
                    break;
                }
                case 45: {
                    shift = 185;
                    break;
                }
                case 46: {
                    shift = 38;
                    break;
                }
                case 47: {
                    shift = 101;
                    break;
                }
                case 48: {
                    shift = 144;
                    break;
                }
                case 49: {
                    shift = 27;
                    break;
                }
                case 50: {
                    shift = 200;
                    break;
                }
                case 51: {
                    shift = 39;
                    break;
                }
                case 52: {
                    shift = 82;
                    break;
                }
                case 53: {
                    shift = 63;
                    break;
                }
                case 54: {
                    shift = 23;
                    break;
                }
                case 55: {
                    shift = 51;
                    break;
                }
                case 56: {
                    shift = 37;
                    break;
                }
                case 57: {
                    shift = 157;
                    break;
                }
                case 58: {
                    shift = 175;
                    break;
                }
                case 59: {
                    shift = 114;
                    break;
                }
                case 60: {
                    shift = 75;
                    break;
                }
                case 61: {
                    shift = 25;
                    break;
                }
                case 62: {
                    shift = 158;
                    break;
                }
                case 63: {
                    shift = 112;
                    break;
                }
                case 64: {
                    shift = 170;
                    break;
                }
                case 65: {
                    shift = 73;
                    break;
                }
                case 66: {
                    shift = 233;
                    break;
                }
                case 67: {
                    shift = 15;
                    break;
                }
                case 68: {
                    shift = 124;
                    break;
                }
                case 69: {
                    shift = 108;
                    break;
                }
                case 70: {
                    shift = 176;
                    break;
                }
                case 71: {
                    shift = 89;
                    break;
                }
                case 72: {
                    shift = 87;
                    break;
                }
                case 73: {
                    shift = 129;
                    break;
                }
                case 74: {
                    shift = 0;
                    break;
                }
                case 75: {
                    shift = 145;
                    break;
                }
                case 76: {
                    shift = 85;
                    break;
                }
                case 77: {
                    shift = 251;
                    break;
                }
                case 78: {
                    shift = 149;
                    break;
                }
                case 79: {
                    shift = 195;
                    break;
                }
                case 80: {
                    shift = 160;
                    break;
                }
                case 81: {
                    shift = 68;
                    break;
                }
                case 82: {
                    shift = 192;
                    break;
                }
                case 83: {
                    shift = 77;
                    break;
                }
                case 84: {
                    shift = 20;
                    break;
                }
                case 85: {
                    shift = 41;
                    break;
                }
                case 86: {
                    shift = 92;
                    break;
                }
                case 87: {
                    shift = 118;
                    break;
                }
                case 88: {
                    shift = 44;
                    break;
                }
                case 89: {
                    shift = 24;
                    break;
                }
                case 90: {
                    shift = 227;
                    break;
                }
                case 91: {
                    shift = 79;
                    break;
                }
                case 92: {
                    shift = 31;
                    break;
                }
                case 93: {
                    shift = 54;
                    break;
                }
                case 94: {
                    shift = 83;
                    break;
                }
                case 95: {
                    shift = 230;
                    break;
                }
                case 96: {
                    shift = 57;
                    break;
                }
                case 97: {
                    shift = 207;
                    break;
                }
                case 98: {
                    shift = 109;
                    break;
                }
                case 99: {
                    shift = 94;
                    break;
                }
                case 100: {
                    shift = 104;
                    break;
                }
                case 101: {
                    shift = 211;
                    break;
                }
                case 102: {
                    shift = 143;
                    break;
                }
                case 103: {
                    shift = 232;
                    break;
                }
                case 104: {
                    shift = 152;
                    break;
                }
                case 105: {
                    shift = 249;
                    break;
                }
                case 106: {
                    shift = 103;
                    break;
                }
                case 107: {
                    shift = 153;
                    break;
                }
                case 108: {
                    shift = 199;
                    break;
                }
                case 109: {
                    shift = 234;
                    break;
                }
                case 110: {
                    shift = 18;
                    break;
                }
                case 111: {
                    shift = 165;
                    break;
                }
                case 112: {
                    shift = 186;
                    break;
                }
                case 113: {
                    shift = 81;
                    break;
                }
                case 114: {
                    shift = 246;
                    break;
                }
                case 115: {
                    shift = 117;
                    break;
                }
                case 116: {
                    shift = 208;
                    break;
                }
                case 117: {
                    shift = 131;
                    break;
                }
                case 118: {
                    shift = 245;
                    break;
                }
                case 119: {
                    shift = 48;
                    break;
                }
                case 120: {
                    shift = 72;
                    break;
                }
                case 121: {
                    shift = 193;
                    break;
                }
                case 122: {
                    shift = 163;
                    break;
                }
                case 123: {
                    shift = 196;
                    break;
                }
                case 124: {
                    shift = 111;
                    break;
                }
                case 125: {
                    shift = 70;
                    break;
                }
                case 126: {
                    shift = 16;
                    break;
                }
                case 127: {
                    shift = 43;
                    break;
                }
                case 128: {
                    shift = 139;
                    break;
                }
                case 129: {
                    shift = 206;
                    break;
                }
                case 130: {
                    shift = 220;
                    break;
                }
                case 131: {
                    shift = 217;
                    break;
                }
                case 132: {
                    shift = 10;
                    break;
                }
                case 133: {
                    shift = 14;
                    break;
                }
                case 134: {
                    shift = 61;
                    break;
                }
                case 135: {
                    shift = 161;
                    break;
                }
                case 136: {
                    shift = 128;
                    break;
                }
                case 137: {
                    shift = 222;
                    break;
                }
                case 138: {
                    shift = 201;
                    break;
                }
                case 139: {
                    shift = 32;
                    break;
                }
                case 140: {
                    shift = 189;
                    break;
                }
                case 141: {
                    shift = 52;
                    break;
                }
                case 142: {
                    shift = 240;
                    break;
                }
                case 143: {
                    shift = 2;
                    break;
                }
                case 144: {
                    shift = 136;
                    break;
                }
                case 145: {
                    shift = 239;
                    break;
                }
                case 146: {
                    shift = 97;
                    break;
                }
                case 147: {
                    shift = 6;
                    break;
                }
                case 148: {
                    shift = 162;
                    break;
                }
                case 149: {
                    shift = 100;
                    break;
                }
                case 150: {
                    shift = 8;
                    break;
                }
                case 151: {
                    shift = 127;
                    break;
                }
                case 152: {
                    shift = 154;
                    break;
                }
                case 153: {
                    shift = 244;
                    break;
                }
                case 154: {
                    shift = 202;
                    break;
                }
                case 155: {
                    shift = 147;
                    break;
                }
                case 156: {
                    shift = 29;
                    break;
                }
                case 157: {
                    shift = 3;
                    break;
                }
                case 158: {
                    shift = 191;
                    break;
                }
                case 159: {
                    shift = 55;
                    break;
                }
                case 160: {
                    shift = 205;
                    break;
                }
                case 161: {
                    shift = 46;
                    break;
                }
                case 162: {
                    shift = 40;
                    break;
                }
                case 163: {
                    shift = 221;
                    break;
                }
                case 164: {
                    shift = 95;
                    break;
                }
                case 165: {
                    shift = 197;
                    break;
                }
                case 166: {
                    shift = 235;
                    break;
                }
                case 167: {
                    shift = 47;
                    break;
                }
                case 168: {
                    shift = 255;
                    break;
                }
                case 169: {
                    shift = 132;
                    break;
                }
                case 170: {
                    shift = 71;
                    break;
                }
                case 171: {
                    shift = 187;
                    break;
                }
                case 172: {
                    shift = 116;
                    break;
                }
                case 173: {
                    shift = 9;
                    break;
                }
                case 174: {
                    shift = 135;
                    break;
                }
                case 175: {
                    shift = 252;
                    break;
                }
                case 176: {
                    shift = 179;
                    break;
                }
                case 177: {
                    shift = 253;
                    break;
                }
                case 178: {
                    shift = 254;
                    break;
                }
                case 179: {
                    shift = 93;
                    break;
                }
                case 180: {
                    shift = 11;
                    break;
                }
                case 181: {
                    shift = 78;
                    break;
                }
                case 182: {
                    shift = 188;
                    break;
                }
                case 183: {
                    shift = 224;
                    break;
                }
                case 184: {
                    shift = 36;
                    break;
                }
                case 185: {
                    shift = 155;
                    break;
                }
                case 186: {
                    shift = 58;
                    break;
                }
                case 187: {
                    shift = 22;
                    break;
                }
                case 188: {
                    shift = 59;
                    break;
                }
                case 189: {
                    shift = 106;
                    break;
                }
                case 190: {
                    shift = 231;
                    break;
                }
                case 191: {
                    shift = 173;
                    break;
                }
                case 192: {
                    shift = 115;
                    break;
                }
                case 193: {
                    shift = 216;
                    break;
                }
                case 194: {
                    shift = 190;
                    break;
                }
                case 195: {
                    shift = 148;
                    break;
                }
                case 196: {
                    shift = 178;
                    break;
                }
                case 197: {
                    shift = 34;
                    break;
                }
                case 198: {
                    shift = 53;
                    break;
                }
                case 199: {
                    shift = 28;
                    break;
                }
                case 200: {
                    shift = 180;
                    break;
                }
                case 201: {
                    shift = 142;
                    break;
                }
                case 202: {
                    shift = 62;
                    break;
                }
                case 203: {
                    shift = 21;
                    break;
                }
                case 204: {
                    shift = 26;
                    break;
                }
                case 205: {
                    shift = 50;
                    break;
                }
                case 206: {
                    shift = 80;
                    break;
                }
                case 207: {
                    shift = 247;
                    break;
                }
                case 208: {
                    shift = 17;
                    break;
                }
                case 209: {
                    shift = 5;
                    break;
                }
                case 210: {
                    shift = 30;
                    break;
                }
                case 211: {
                    shift = 181;
                    break;
                }
                case 212: {
                    shift = 91;
                    break;
                }
                case 213: {
                    shift = 166;
                    break;
                }
                case 214: {
                    shift = 119;
                    break;
                }
                case 215: {
                    shift = 60;
                    break;
                }
                case 216: {
                    shift = 194;
                    break;
                }
                case 217: {
                    shift = 7;
                    break;
                }
                case 218: {
                    shift = 4;
                    break;
                }
                case 219: {
                    shift = 184;
                    break;
                }
                case 220: {
                    shift = 86;
                    break;
                }
                case 221: {
                    shift = 150;
                    break;
                }
                case 222: {
                    shift = 226;
                    break;
                }
                case 223: {
                    shift = 215;
                    break;
                }
                case 224: {
                    shift = 76;
                    break;
                }
                case 225: {
                    shift = 123;
                    break;
                }
                case 226: {
                    shift = 209;
                    break;
                }
                case 227: {
                    shift = 56;
                    break;
                }
                case 228: {
                    shift = 49;
                    break;
                }
                case 229: {
                    shift = 102;
                    break;
                }
                case 230: {
                    shift = 225;
                    break;
                }
                case 231: {
                    shift = 1;
                    break;
                }
                case 232: {
                    shift = 134;
                    break;
                }
                case 233: {
                    shift = 219;
                    break;
                }
                case 234: {
                    shift = 203;
                    break;
                }
                case 235: {
                    shift = 42;
                    break;
                }
                case 236: {
                    shift = 218;
                    break;
                }
                case 237: {
                    shift = 182;
                    break;
                }
                case 238: {
                    shift = 107;
                    break;
                }
                case 239: {
                    shift = 214;
                    break;
                }
                case 240: {
                    shift = 19;
                    break;
                }
                case 241: {
                    shift = 164;
                    break;
                }
                case 242: {
                    shift = 169;
                    break;
                }
                case 243: {
                    shift = 96;
                    break;
                }
                case 244: {
                    shift = 167;
                    break;
                }
                case 245: {
                    shift = 110;
                    break;
                }
                case 246: {
                    shift = 133;
                    break;
                }
                case 247: {
                    shift = 137;
                    break;
                }
                case 248: {
                    shift = 88;
                    break;
                }
                case 249: {
                    shift = 113;
                    break;
                }
                case 250: {
                    shift = 13;
                    break;
                }
                case 251: {
                    shift = 74;
                    break;
                }
                case 252: {
                    shift = 213;
                    break;
                }
                case 253: {
                    shift = 125;
                    break;
                }
                case 254: {
                    shift = 237;
                    break;
                }
                case 255: {
                    shift = 212;
                    break;
                }
                default: {
                    shift = 212;
                }
            }
            int offset = shift;
            int mixedSeed = seed ^ key;
            int evenKey = (mixedSeed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixedSeed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ evenKey);
                    evenKey = (chars[i] ^ (evenKey = evenKey >>> 3 | evenKey << 5)) & 0xFF;
                    continue;
                }
                chars[i] = (char)(chars[i] ^ oddKey);
                oddKey = (chars[i] ^ (oddKey = oddKey >>> 3 | oddKey << 5)) & 0xFF;
            }
            SessionProxy.decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Fills the string table from length-prefixed, XOR-masked parts of the data strings.
    static {
        String[] decrypted = new String[15];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0003';
        int position = -1;
        outer: while (true) {
            int xorKey = 64;
            String part = data.substring(++position, position + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0: {
                            mask = 78;
                            break;
                        }
                        case 1: {
                            mask = 32;
                            break;
                        }
                        case 2: {
                            mask = 51;
                            break;
                        }
                        case 3: {
                            mask = 25;
                            break;
                        }
                        case 4: {
                            mask = 103;
                            break;
                        }
                        case 5: {
                            mask = 92;
                            break;
                        }
                        default: {
                            mask = 89;
                        }
                    }
                    chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
                    index++;
                } while (index < chars.length);
                String decoded = new String(chars).intern();
                switch (stage) {
                    case 0: {
                        decrypted[count++] = decoded;
                        if ((position += partLength) < dataLength) {
                            partLength = data.charAt(position);
                            break;
                        }
                        stringTable = decrypted;
                        decodedStrings = new String[15];
                        break outer;
                    }
                    default: {
                        decrypted[count++] = decoded;
                        if ((position += partLength) < dataLength) {
                            partLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = data.length();
                        partLength = '\n';
                        position = -1;
                        break;
                    }
                }
                xorKey = 113;
                part = data.substring(++position, position + partLength);
                stage = 0;
            }
        }
    }

}
