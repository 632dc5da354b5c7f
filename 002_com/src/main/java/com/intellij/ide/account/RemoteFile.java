package com.intellij.ide.account;

import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.g.FlagMarker;
import com.intellij.jba.validation.SessionHandle;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteFile implements SessionStore {
    private static final Logger LOG;
    @NotNull
    private final ActionHandler owner;
    private final Date created;
    private final Date modified;
    private final String name;
    private final String url;
    private final String version;

    // unpacks two blobs of length-prefixed chunks; every character is masked with the blob's value and a per-position salt
    static {
        String[] decoded = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = '\u0004';
        int mask = 47;
        boolean lastBlob = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 23;
                        break;
                    case 1:
                        salt = 77;
                        break;
                    case 2:
                        salt = 37;
                        break;
                    case 3:
                        salt = 101;
                        break;
                    case 4:
                        salt = 88;
                        break;
                    case 5:
                        salt = 38;
                        break;
                    default:
                        salt = 21;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0016';
            mask = 75;
            lastBlob = true;
            position = -1;
        }
        strings = decoded;
        internedCache = new String[20];
        long key = 122714233832572L;
        LOG = Logger.getInstance(decodeString(-1571660370 + -(char) -2275, 1571791440 - (char) -11471, (int) key));
    }

    public RemoteFile(@NotNull ActionHandler owner, Date created, long idMS, @Nullable Date modified, @Nullable @NonNls String name, @NonNls String url, @NonNls String version) {
        this.owner = owner;
        this.url = url;
        this.version = version;
        this.created = created;
        this.modified = modified;
        this.name = name;
    }

    @Override
    public boolean exists2(long idMS) {
        try {
            Field field = ReflectionTable.resolveField(-8313976297298158058L, idMS);
            return new File((String) field.get(this)).exists();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean deleteFile(byte fileType, long idMS) {
        try {
            long key = (long) fileType << 56 | idMS << 8 >>> 8;
            Field field = ReflectionTable.resolveField(3103440735692339609L, key);
            String path = (String) field.get(this);
            return FileUtil.delete(new File(path));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void save(long idMS, SessionHandle session) throws StoreException {
        try {
            long nameKey = idMS ^ 0x62fbe5033ff5L;
            long writeKey = idMS ^ 0x5f8995484762L;
            long assetKey = idMS ^ 0x2bacb21b1973L;
            long tokenKey = idMS ^ 0x72aecc25ea69L;
            int tokenHigh = (int) (tokenKey >>> 56);
            long tokenLow = tokenKey << 8 >>> 8;
            String flag = PluginHost.mode();

            try (OutputStream stream = new BufferedOutputStream(new FileOutputStream((String) ReflectionTable.resolveField(6403984807506102871L, idMS).get(this)))) {
                stream.write(255);
                stream.write(255);
                boolean matches = session instanceof ServerLicense;
                if (flag == null) {
                    if (matches) {
                        ServerLicense license = (ServerLicense) session;
                        Object[] nameArgs = ReflectionTable.packArgs(nameKey);
                        Method nameMethod = ReflectionTable.resolveMethod(6467413944210286418L, idMS);

                        String licenseName;
                        try {
                            licenseName = (String) nameMethod.invoke(license, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] writeArgs = ReflectionTable.packArgs(writeKey, stream, decodeString(-1931054310 - -(char) -14855, -1931054310 - -(char) -6011, (int) idMS) + licenseName);
                        Method writeMethod = ReflectionTable.resolveMethod(6404116951862148400L, idMS);

                        try {
                            writeMethod.invoke(null, writeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        return;
                    }

                    matches = session instanceof LicensedAsset;
                }

                if (idMS >= 0L && flag == null) {
                    if (matches) {
                        Object[] prefixArgs = ReflectionTable.packArgs(writeKey, stream, decodeString(-1931054310 - -(char) -14856, -1931054310 - -(char) -3373, (int) idMS));
                        Method prefixMethod = ReflectionTable.resolveMethod(6404116951862148400L, idMS);

                        try {
                            prefixMethod.invoke(null, prefixArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] encoderArgs = ReflectionTable.emptyArgs();
                        Method encoderMethod = ReflectionTable.resolveMethod(6401085143695794686L, idMS);

                        Object encoder;
                        try {
                            encoder = encoderMethod.invoke(null, encoderArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] serializeArgs = ReflectionTable.packArgs((LicensedAsset) session, assetKey);
                        Method serializeMethod = ReflectionTable.resolveMethod(6403583130160030156L, idMS);

                        byte[] data;
                        try {
                            data = (byte[]) serializeMethod.invoke(null, serializeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] encodeArgs = ReflectionTable.packArgs(data);
                        Method encodeMethod = ReflectionTable.resolveMethod(6403964385461286056L, idMS);

                        Object encoded;
                        try {
                            encoded = encodeMethod.invoke(encoder, encodeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] dataArgs = ReflectionTable.packArgs(writeKey, stream, encoded);
                        Method dataMethod = ReflectionTable.resolveMethod(6404116951862148400L, idMS);

                        try {
                            dataMethod.invoke(null, dataArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        return;
                    }

                    matches = session instanceof SessionApi;
                }

                if (matches) {
                    Object[] prefixArgs = ReflectionTable.packArgs(writeKey, stream, decodeString(-1931054310 - -(char) -14857, 1931054310 - (char) -14499, (int) idMS));
                    Method prefixMethod = ReflectionTable.resolveMethod(6404116951862148400L, idMS);

                    try {
                        prefixMethod.invoke(null, prefixArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    Object[] tokenArgs = ReflectionTable.packArgs((byte) tokenHigh, tokenLow);
                    Method tokenMethod = ReflectionTable.resolveMethod(6533855955918823810L, idMS);

                    Object token;
                    try {
                        token = tokenMethod.invoke(session, tokenArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    Object[] tokenWriteArgs = ReflectionTable.packArgs(writeKey, stream, token);
                    Method tokenWriteMethod = ReflectionTable.resolveMethod(6404116951862148400L, idMS);

                    try {
                        tokenWriteMethod.invoke(null, tokenWriteArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (Throwable e) {
                Field field = ReflectionTable.resolveField(6403406886299160219L, idMS);
                ((Logger) field.get(null)).info(
                        decodeString(-1931054310 - -(char) -14858, -1931054310 - -(char) -21741, (int) idMS) + e.getMessage()
                );
                throw new StoreWriteException(this, e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static byte[] serialize(LicensedAsset asset, long idMS) throws IOException {
        try {
            long nameKey = idMS ^ 0x1d34d529a315L;
            long detailKey = idMS ^ 0x6403438704c7L;
            long contentKey = idMS ^ 0x7d801f136dd2L;
            int contentHigh = (int) (contentKey >>> 56);
            long contentLow = contentKey << 8 >>> 8;
            String flag = PluginHost.mode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);

            try {
                Object[] nameArgs = ReflectionTable.packArgs(nameKey);
                Method nameMethod = ReflectionTable.resolveMethod(4653009064016130226L, idMS);

                String first;
                try {
                    first = (String) nameMethod.invoke(asset, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                out.writeUTF(first);
                Object[] detailArgs = ReflectionTable.packArgs(detailKey);
                Method detailMethod = ReflectionTable.resolveMethod(4653070830019883020L, idMS);

                String second;
                try {
                    second = (String) detailMethod.invoke(asset, detailArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                second = second == null && flag == null ? "" : second;
                out.writeUTF(second);
                Object[] contentArgs = ReflectionTable.packArgs((byte) contentHigh, contentLow);
                Method contentMethod = ReflectionTable.resolveMethod(4653170523841653875L, idMS);

                Object content;
                try {
                    content = contentMethod.invoke(asset, contentArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] textArgs = ReflectionTable.emptyArgs();
                Method textMethod = ReflectionTable.resolveMethod(4732578416552491655L, idMS);

                String third;
                try {
                    third = (String) textMethod.invoke(content, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                third = third == null && flag == null ? "" : third;
                out.writeUTF(third);
            } catch (Throwable e) {
                try {
                    out.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }

                throw e;
            }

            out.close();
            return bytes.toByteArray();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    private SessionHandle parseAsset(long idMS, String link) {
        try {
            long assetKey = idMS ^ 0x49068763676eL;
            long entryKey = idMS ^ 0xbd6e2f16ceaL;
            String flag = PluginHost.mode();

            boolean matches;
            try {
                matches = link.startsWith(decodeString(362015340 + 20189, 362015340 + 20481, (int) idMS));
                if (flag == null) {
                    if (matches) {
                        Object[] assetArgs = ReflectionTable.packArgs(
                                link.substring(decodeString(362015340 + 20189, 362015340 + 20481, (int) idMS).length()),
                                assetKey,
                                ReflectionTable.resolveField(6377355975641833664L, idMS).get(this),
                                ReflectionTable.resolveField(6385859495416324264L, idMS).get(this)
                        );
                        Method assetMethod = ReflectionTable.resolveMethod(6385958050698301789L, idMS);

                        try {
                            return (LicensedAsset) assetMethod.invoke(this, assetArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    matches = link.startsWith(decodeString(362015340 + 20188, -362015340 - 6377, (int) idMS));
                }
            } catch (IllegalArgumentException e) {
                throw asThrowable(e);
            }

            try {
                if (matches) {
                    Object[] entryArgs = ReflectionTable.packArgs(
                            link.substring(decodeString(362015340 + 20188, -362015340 - 6377, (int) idMS).length()),
                            ReflectionTable.resolveField(6377355975641833664L, idMS).get(this),
                            entryKey,
                            ReflectionTable.resolveField(6385859495416324264L, idMS).get(this)
                    );
                    Method entryMethod = ReflectionTable.resolveMethod(6385966251305496078L, idMS);

                    try {
                        return (ClientSession2) entryMethod.invoke(this, entryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw asThrowable(e);
            }

            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // writes each character as a little-endian pair of bytes
    private static void writeString(long idMS, OutputStream stream, String value) throws IOException {
        String flag = PluginHost.mode();
        int index = 0;

        while (true) {
            if (index < value.length()) {
                char ch = value.charAt(index);
                byte low = (byte) (ch & 255);
                byte high = (byte) (ch >> 8 & 255);
                stream.write(low);
                stream.write(high);
                index++;
                if (flag == null) {
                    continue;
                }
            }

            return;
        }
    }

    @Override
    @Nullable
    public SessionHandle load(long idMS) {
        try {
            long readKey = idMS ^ 0x6d29820e6280L;
            long parseKey = idMS ^ 0x4cfe1a81a6e8L;

            try {
                Object[] readArgs = ReflectionTable.packArgs(readKey);
                Method readMethod = ReflectionTable.resolveMethod(-114157213165115081L, idMS);

                Object text;
                try {
                    text = readMethod.invoke(this, readArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] parseArgs = ReflectionTable.packArgs(parseKey, text);
                Method parseMethod = ReflectionTable.resolveMethod(-114562835716452209L, idMS);

                try {
                    return (SessionHandle) parseMethod.invoke(this, parseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (FileNotFoundException e) {
                // nothing stored yet
            } catch (Throwable e) {
                Field field = ReflectionTable.resolveField(-113965641163839443L, idMS);
                ((Logger) field.get(null)).info(e.getMessage());
            }

            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    @Override
    public ServerLicense findArchive(byte type, long idMS) {
        try {
            long key = (long) type << 56 | idMS << 8 >>> 8;
            long readKey = key ^ 0x453513ce44e1L;
            long parseKey = key ^ 0x285cbcf8abbcL;
            long pathKey = key ^ 0x631a2410bdf7L;
            long fallbackKey = key ^ 0x37f24e1e36a8L;
            String flag = PluginHost.mode();

            try {
                Object[] readArgs = ReflectionTable.packArgs(readKey);
                Method readMethod = ReflectionTable.resolveMethod(-2879130012521427114L, key);

                Object text;
                try {
                    text = readMethod.invoke(this, readArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] parseArgs = ReflectionTable.packArgs(parseKey, text);
                Method parseMethod = ReflectionTable.resolveMethod(-2879173644056102594L, key);

                try {
                    return (ServerLicense) parseMethod.invoke(null, parseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException readError) {
                Object[] pathArgs = ReflectionTable.packArgs(pathKey, ReflectionTable.resolveField(-2878957617798590397L, key).get(this));
                Method pathMethod = ReflectionTable.resolveMethod(-2879016175249197486L, key);

                String path;
                try {
                    path = (String) pathMethod.invoke(null, pathArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                if (flag == null && path == null) {
                    String envName = decodeString(-1630117590 + -(char) -22680, 1630117590 + (char) -29521, (int) key);
                    Object[] envArgs = ReflectionTable.packArgs(pathKey, EnvironmentUtil.getValue(envName));
                    Method envMethod = ReflectionTable.resolveMethod(-2879016175249197486L, key);

                    try {
                        path = (String) envMethod.invoke(null, envArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if (idMS < 0L) {
                        Object result = path;
                        return (ServerLicense) result;
                    }

                    if (path == null) {
                        String lookupName = decodeString(-1630117590 + -(char) -22681, 1630117590 + (char) -18860, (int) key);
                        Object[] lookupArgs = ReflectionTable.packArgs(lookupName, null);
                        Method lookupMethod = ReflectionTable.resolveMethod(-2686942198729846293L, key);

                        Object lookedUp;
                        try {
                            lookedUp = lookupMethod.invoke(null, lookupArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] valueArgs = ReflectionTable.packArgs(pathKey, lookedUp);
                        Method valueMethod = ReflectionTable.resolveMethod(-2879016175249197486L, key);

                        try {
                            path = (String) valueMethod.invoke(null, valueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }

                Object[] licenseArgs = ReflectionTable.packArgs(fallbackKey, path);
                Method licenseMethod = ReflectionTable.resolveMethod(-2879963011118920495L, key);

                try {
                    return (ServerLicense) licenseMethod.invoke(null, licenseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable e) {
                return null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static String normalizePath(long idMS, String value) {
        try {
            String flag = PluginHost.mode();

            String trimmed;
            try {
                trimmed = value;
                if (flag == null) {
                    if (value == null) {
                        return null;
                    }

                    trimmed = value.strip();
                }
            } catch (IllegalArgumentException e) {
                throw asThrowable(e);
            }

            try {
                String prefix = flag;
                if (idMS > 0L) {
                    if (flag != null) {
                        return trimmed;
                    }

                    prefix = decodeString(-1161542340 - -(char) -16641, -1161411270 + -(char) -3618, (int) idMS);
                }

                if (StringUtilRt.startsWithIgnoreCase(trimmed, prefix)) {
                    return trimmed;
                }

                if (flag != null) {
                    return trimmed;
                }

                if (StringUtilRt.startsWithIgnoreCase(trimmed, decodeString(-1161542340 - -(char) -16642, 1161542340 - (char) -15026, (int) idMS))) {
                    return trimmed;
                }

                return null;
            } catch (IllegalArgumentException e) {
                throw asThrowable(e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    private static ServerLicense parseTokens(long idMS, String tokens) {
        try {
            long licenseKey = idMS ^ 0x1faef2e69d14L;
            String flag = PluginHost.mode();
            StringTokenizer tokenizer = new StringTokenizer(tokens, decodeString(573431250 - (char) -13472, 573431250 - (char) -27677, (int) idMS));

            if (flag == null) {
                Object[] hasArgs = ReflectionTable.emptyArgs();
                Method hasMethod = ReflectionTable.resolveMethod(8334665322250744201L, idMS);

                boolean hasMore;
                try {
                    hasMore = (Boolean) hasMethod.invoke(tokenizer, hasArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                if (!hasMore) {
                    return null;
                }
            }

            Object[] nextArgs = ReflectionTable.emptyArgs();
            Method nextMethod = ReflectionTable.resolveMethod(8334846702385790979L, idMS);

            String token;
            try {
                token = (String) nextMethod.invoke(tokenizer, nextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String prefix = flag;
            if (idMS >= 0L) {
                if (flag == null && token == null) {
                    return null;
                }

                prefix = decodeString(573431250 - (char) -13473, 573431250 - 26912, (int) idMS);
            }

            if (flag == null && !token.startsWith(prefix)) {
                return null;
            }

            Object[] licenseArgs = ReflectionTable.packArgs(licenseKey, token.substring(prefix.length()));
            Method licenseMethod = ReflectionTable.resolveMethod(8337421554036418413L, idMS);

            try {
                return (ServerLicense) licenseMethod.invoke(null, licenseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // skips the two marker bytes, then reads characters stored as little-endian byte pairs
    private String readText(long idMS) throws IOException {
        try {
            String flag = PluginHost.mode();
            Field field = ReflectionTable.resolveField(-7136384634111711906L, idMS);

            try (InputStream stream = new BufferedInputStream(new FileInputStream((String) field.get(this)))) {
                stream.read();
                stream.read();
                StringBuilder builder = new StringBuilder();

                while (true) {
                    int low = stream.read();
                    if (low == -1) {
                        break;
                    }

                    int high = stream.read();
                    if (idMS >= 0L) {
                        if (flag != null) {
                            break;
                        }

                        if (high == -1) {
                            break;
                        }

                        builder.append((char) ((high << 8) + low));
                    }

                    if (flag != null) {
                        break;
                    }
                }

                return builder.toString();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private ClientSession2 newEntry(String value, Date created, long idMS, Date modified) {
        try {
            long idKey = idMS ^ 0x69ada88f294L;
            long entryKey = idMS ^ 0x28f93263074cL;
            long reasonKey = idMS ^ 0x215445531c64L;
            int reasonHigh = (int) (reasonKey >>> 56);
            long reasonLow = reasonKey << 8 >>> 8;
            String flag = PluginHost.mode();

            try {
                Field field = ReflectionTable.resolveField(3776734125829435399L, idMS);
                Object source = field.get(this);
                Object[] idArgs = ReflectionTable.packArgs(idKey);
                Method idMethod = ReflectionTable.resolveMethod(3948022042217919653L, idMS);

                String id;
                try {
                    id = (String) idMethod.invoke(source, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                return new ClientSession2(entryKey, value, id, created, modified);
            } catch (FlagMarker error) {
                Object[] reasonArgs = ReflectionTable.packArgs((byte) reasonHigh, reasonLow);
                Method reasonMethod = ReflectionTable.resolveMethod(3900216832206215911L, idMS);

                String reason;
                try {
                    reason = (String) reasonMethod.invoke(error, reasonArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                StringBuilder message = new StringBuilder(error.getMessage());
                Object logger = flag;
                if (idMS > 0L) {
                    if (flag != null) {
                        return null;
                    }

                    if (reason != null) {
                        message.append(decodeString(-144308070 + -(char) -19729, -144308070 + -(char) -26924, (int) idMS)).append(reason);
                    }

                    Field loggerField = ReflectionTable.resolveField(3776650859910570543L, idMS);
                    logger = loggerField.get(null);
                }

                ((Logger) logger).info(message.toString());
                return null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private LicensedAsset createItem(String encoded, long idMS, Date created, Date modified) {
        try {
            long assetKey = idMS ^ 0x5b0ae9bd5782L;
            long reasonKey = idMS ^ 0x638420c117e0L;
            int reasonHigh = (int) (reasonKey >>> 56);
            long reasonLow = reasonKey << 8 >>> 8;
            String flag = PluginHost.mode();

            try {
                Object[] decoderArgs = ReflectionTable.emptyArgs();
                Method decoderMethod = ReflectionTable.resolveMethod(4472194059253222060L, idMS);

                Object decoder;
                try {
                    decoder = decoderMethod.invoke(null, decoderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] decodeArgs = ReflectionTable.packArgs(encoded);
                Method decodeMethod = ReflectionTable.resolveMethod(4606484519404291174L, idMS);

                byte[] data;
                try {
                    data = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
                    String first = in.readUTF();
                    String second = in.readUTF();
                    String third = in.readUTF();
                    Object[] createArgs = ReflectionTable.packArgs(
                            second,
                            first,
                            ReflectionTable.resolveField(4606590319050013571L, idMS).get(this),
                            created,
                            assetKey,
                            modified,
                            new EncodedAsset(third)
                    );
                    Method createMethod = ReflectionTable.resolveMethod(4467888056495431450L, idMS);

                    try {
                        return (LicensedAsset) createMethod.invoke(null, createArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (FlagMarker error) {
                Object[] reasonArgs = ReflectionTable.packArgs((byte) reasonHigh, reasonLow);
                Method reasonMethod = ReflectionTable.resolveMethod(4441701911803236707L, idMS);

                String reason;
                try {
                    reason = (String) reasonMethod.invoke(error, reasonArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                StringBuilder message = new StringBuilder(error.getMessage());
                Object logger = flag;
                if (idMS >= 0L) {
                    if (flag != null) {
                        return null;
                    }

                    if (reason != null) {
                        message.append(decodeString(-1829343990 - -(char) -3804, 1829343990 - (char) -68, (int) idMS)).append(reason);
                    }

                    Field loggerField = ReflectionTable.resolveField(4606365631786690987L, idMS);
                    logger = loggerField.get(null);
                }

                ((Logger) logger).info(message.toString());
            } catch (Throwable e) {
                Field loggerField = ReflectionTable.resolveField(4606365631786690987L, idMS);
                ((Logger) loggerField.get(null)).info(decodeString(-1829343990 - -(char) -3805, 1829343990 - (char) -4416, (int) idMS));
            }

            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static Throwable asThrowable(Throwable error) {
        return error;
    }

    // decodes an entry of the string table on first use and caches it
    private static String decodeString(int i, int j, int key) {
        int offset = ((i ^ key ^ 25314) & 0xFFFF);
        String cache = internedCache[offset];
        if (cache != null)
            return cache;
        char[] chars = strings[offset].toCharArray();
        int jj;
        switch (chars[0] & 0xFF) {
            case 0:
                jj = 55;
                break;
            case 1:
                jj = 114;
                break;
            case 2:
                jj = 172;
                break;
            case 3:
                jj = 198;
                break;
            case 4:
                jj = 186;
                break;
            case 5:
                jj = 237;
                break;
            case 6:
                jj = 179;
                break;
            case 7:
                jj = 24;
                break;
            case 8:
                jj = 12;
                break;
            case 9:
                jj = 65;
                break;
            case 10:
                jj = 52;
                break;
            case 11:
                jj = 185;
                break;
            case 12:
                jj = 103;
                break;
            case 13:
                jj = 71;
                break;
            case 14:
                jj = 153;
                break;
            case 15:
                jj = 115;
                break;
            case 16:
                jj = 144;
                break;
            case 17:
                jj = 51;
                break;
            case 18:
                jj = 203;
                break;
            case 19:
                jj = 46;
                break;
            case 20:
                jj = 80;
                break;
            case 21:
                jj = 42;
                break;
            case 22:
                jj = 199;
                break;
            case 23:
                jj = 229;
                break;
            case 24:
                jj = 189;
                break;
            case 25:
                jj = 141;
                break;
            case 26:
                jj = 129;
                break;
            case 27:
                jj = 210;
                break;
            case 28:
                jj = 53;
                break;
            case 29:
                jj = 93;
                break;
            case 30:
                jj = 82;
                break;
            case 31:
                jj = 217;
                break;
            case 32:
                jj = 183;
                break;
            case 33:
                jj = 238;
                break;
            case 34:
                jj = 25;
                break;
            case 35:
                jj = 118;
                break;
            case 36:
                jj = 243;
                break;
            case 37:
                jj = 7;
                break;
            case 38:
                jj = 3;
                break;
            case 39:
                jj = 247;
                break;
            case 40:
                jj = 56;
                break;
            case 41:
                jj = 38;
                break;
            case 42:
                jj = 150;
                break;
            case 43:
                jj = 193;
                break;
            case 44:
                jj = 70;
                break;
            case 45:
                jj = 121;
                break;
            case 46:
                jj = 158;
                break;
            case 47:
                jj = 182;
                break;
            case 48:
                jj = 232;
                break;
            case 49:
                jj = 161;
                break;
            case 50:
                jj = 72;
                break;
            case 51:
                jj = 164;
                break;
            case 52:
                jj = 108;
                break;
            case 53:
                jj = 197;
                break;
            case 54:
                jj = 178;
                break;
            case 55:
                jj = 133;
                break;
            case 56:
                jj = 92;
                break;
            case 57:
                jj = 85;
                break;
            case 58:
                jj = 195;
                break;
            case 59:
                jj = 19;
                break;
            case 60:
                jj = 57;
                break;
            case 61:
                jj = 173;
                break;
            case 62:
                jj = 162;
                break;
            case 63:
                jj = 211;
                break;
            case 64:
                jj = 147;
                break;
            case 65:
                jj = 50;
                break;
            case 66:
                jj = 88;
                break;
            case 67:
                jj = 113;
                break;
            case 68:
                jj = 149;
                break;
            case 69:
                jj = 219;
                break;
            case 70:
                jj = 90;
                break;
            case 71:
                jj = 255;
                break;
            case 72:
                jj = 216;
                break;
            case 73:
                jj = 224;
                break;
            case 74:
                jj = 95;
                break;
            case 75:
                jj = 134;
                break;
            case 76:
                jj = 207;
                break;
            case 77:
                jj = 200;
                break;
            case 78:
                jj = 241;
                break;
            case 79:
                jj = 2;
                break;
            case 80:
                jj = 45;
                break;
            case 81:
                jj = 190;
                break;
            case 82:
                jj = 184;
                break;
            case 83:
                jj = 68;
                break;
            case 84:
                jj = 131;
                break;
            case 85:
                jj = 105;
                break;
            case 86:
                jj = 240;
                break;
            case 87:
                jj = 196;
                break;
            case 88:
                jj = 1;
                break;
            case 89:
                jj = 177;
                break;
            case 90:
                jj = 180;
                break;
            case 91:
                jj = 104;
                break;
            case 92:
                jj = 166;
                break;
            case 93:
                jj = 139;
                break;
            case 94:
                jj = 202;
                break;
            case 95:
                jj = 163;
                break;
            case 96:
                jj = 40;
                break;
            case 97:
                jj = 230;
                break;
            case 98:
                jj = 48;
                break;
            case 99:
                jj = 148;
                break;
            case 100:
                jj = 0;
                break;
            case 101:
                jj = 206;
                break;
            case 102:
                jj = 218;
                break;
            case 103:
                jj = 5;
                break;
            case 104:
                jj = 146;
                break;
            case 105:
                jj = 156;
                break;
            case 106:
                jj = 63;
                break;
            case 107:
                jj = 132;
                break;
            case 108:
                jj = 171;
                break;
            case 109:
                jj = 221;
                break;
            case 110:
                jj = 167;
                break;
            case 111:
                jj = 21;
                break;
            case 112:
                jj = 49;
                break;
            case 113:
                jj = 236;
                break;
            case 114:
                jj = 107;
                break;
            case 115:
                jj = 151;
                break;
            case 116:
                jj = 212;
                break;
            case 117:
                jj = 16;
                break;
            case 118:
                jj = 154;
                break;
            case 119:
                jj = 246;
                break;
            case 120:
                jj = 135;
                break;
            case 121:
                jj = 18;
                break;
            case 122:
                jj = 242;
                break;
            case 123:
                jj = 244;
                break;
            case 124:
                jj = 98;
                break;
            case 125:
                jj = 62;
                break;
            case 126:
                jj = 37;
                break;
            case 127:
                jj = 75;
                break;
            case 128:
                jj = 205;
                break;
            case 129:
                jj = 78;
                break;
            case 130:
                jj = 11;
                break;
            case 131:
                jj = 231;
                break;
            case 132:
                jj = 112;
                break;
            case 133:
                jj = 169;
                break;
            case 134:
                jj = 106;
                break;
            case 135:
                jj = 79;
                break;
            case 136:
                jj = 73;
                break;
            case 137:
                jj = 175;
                break;
            case 138:
                jj = 100;
                break;
            case 139:
                jj = 87;
                break;
            case 140:
                jj = 33;
                break;
            case 141:
                jj = 143;
                break;
            case 142:
                jj = 36;
                break;
            case 143:
                jj = 44;
                break;
            case 144:
                jj = 213;
                break;
            case 145:
                jj = 251;
                break;
            case 146:
                jj = 32;
                break;
            case 147:
                jj = 128;
                break;
            case 148:
                jj = 168;
                break;
            case 149:
                jj = 174;
                break;
            case 150:
                jj = 89;
                break;
            case 151:
                jj = 81;
                break;
            case 152:
                jj = 76;
                break;
            case 153:
                jj = 208;
                break;
            case 154:
                jj = 84;
                break;
            case 155:
                jj = 10;
                break;
            case 156:
                jj = 145;
                break;
            case 157:
                jj = 41;
                break;
            case 158:
                jj = 4;
                break;
            case 159:
                jj = 14;
                break;
            case 160:
                jj = 39;
                break;
            case 161:
                jj = 223;
                break;
            case 162:
                jj = 187;
                break;
            case 163:
                jj = 110;
                break;
            case 164:
                jj = 126;
                break;
            case 165:
                jj = 215;
                break;
            case 166:
                jj = 59;
                break;
            case 167:
                jj = 86;
                break;
            case 168:
                jj = 234;
                break;
            case 169:
                jj = 67;
                break;
            case 170:
                jj = 138;
                break;
            case 171:
                jj = 214;
                break;
            case 172:
                jj = 245;
                break;
            case 173:
                jj = 96;
                break;
            case 174:
                jj = 204;
                break;
            case 175:
                jj = 83;
                break;
            case 176:
                jj = 31;
                break;
            case 177:
                jj = 94;
                break;
            case 178:
                jj = 176;
                break;
            case 179:
                jj = 249;
                break;
            case 180:
                jj = 64;
                break;
            case 181:
                jj = 47;
                break;
            case 182:
                jj = 233;
                break;
            case 183:
                jj = 99;
                break;
            case 184:
                jj = 226;
                break;
            case 185:
                jj = 152;
                break;
            case 186:
                jj = 101;
                break;
            case 187:
                jj = 209;
                break;
            case 188:
                jj = 165;
                break;
            case 189:
                jj = 222;
                break;
            case 190:
                jj = 188;
                break;
            case 191:
                jj = 30;
                break;
            case 192:
                jj = 17;
                break;
            case 193:
                jj = 160;
                break;
            case 194:
                jj = 8;
                break;
            case 195:
                jj = 124;
                break;
            case 196:
                jj = 127;
                break;
            case 197:
                jj = 111;
                break;
            case 198:
                jj = 136;
                break;
            case 199:
                jj = 6;
                break;
            case 200:
                jj = 60;
                break;
            case 201:
                jj = 61;
                break;
            case 202:
                jj = 74;
                break;
            case 203:
                jj = 239;
                break;
            case 204:
                jj = 119;
                break;
            case 205:
                jj = 20;
                break;
            case 206:
                jj = 157;
                break;
            case 207:
                jj = 54;
                break;
            case 208:
                jj = 122;
                break;
            case 209:
                jj = 26;
                break;
            case 210:
                jj = 155;
                break;
            case 211:
                jj = 191;
                break;
            case 212:
                jj = 235;
                break;
            case 213:
                jj = 220;
                break;
            case 214:
                jj = 15;
                break;
            case 215:
                jj = 109;
                break;
            case 216:
                jj = 22;
                break;
            case 217:
                jj = 254;
                break;
            case 218:
                jj = 225;
                break;
            case 219:
                jj = 159;
                break;
            case 220:
                jj = 23;
                break;
            case 221:
                jj = 43;
                break;
            case 222:
                jj = 170;
                break;
            case 223:
                jj = 228;
                break;
            case 224:
                jj = 142;
                break;
            case 225:
                jj = 123;
                break;
            case 226:
                jj = 227;
                break;
            case 227:
                jj = 91;
                break;
            case 228:
                jj = 192;
                break;
            case 229:
                jj = 102;
                break;
            case 230:
                jj = 35;
                break;
            case 231:
                jj = 28;
                break;
            case 232:
                jj = 120;
                break;
            case 233:
                jj = 201;
                break;
            case 234:
                jj = 13;
                break;
            case 235:
                jj = 140;
                break;
            case 236:
                jj = 181;
                break;
            case 237:
                jj = 29;
                break;
            case 238:
                jj = 194;
                break;
            case 239:
                jj = 130;
                break;
            case 240:
                jj = 250;
                break;
            case 241:
                jj = 252;
                break;
            case 242:
                jj = 9;
                break;
            case 243:
                jj = 116;
                break;
            case 244:
                jj = 27;
                break;
            case 245:
                jj = 66;
                break;
            case 246:
                jj = 58;
                break;
            case 247:
                jj = 137;
                break;
            case 248:
                jj = 117;
                break;
            case 249:
                jj = 248;
                break;
            case 250:
                jj = 34;
                break;
            case 251:
                jj = 97;
                break;
            case 252:
                jj = 77;
                break;
            case 253:
                jj = 253;
                break;
            case 254:
                jj = 125;
                break;
            default:
                jj = 69;
                break;
        }
        int mask = j ^ key;
        j = (mask & 0xFF) - jj;
        if (j < 0)
            j += 256;
        i = (mask & 0xFFFF) >>> 8;
        i -= jj;
        if (i < 0)
            i += 256;
        for (int pos = 0; pos < chars.length; pos++) {
            int rotated;
            switch (pos % 2) {
                case 0:
                    chars[pos] = (char) (chars[pos] ^ j);
                    rotated = j >>> 3 | j << 5;
                    j = (rotated ^ chars[pos]) & 0xFF;
                    break;
                case 1:
                    chars[pos] = (char) (chars[pos] ^ i);
                    rotated = i >>> 3 | i << 5;
                    i = (rotated ^ chars[pos]) & 0xFF;
                    break;
            }
        }
        String decoded = new String(chars).intern();
        internedCache[offset] = decoded;
        return decoded;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] strings;
    private static final String[] internedCache;

}
