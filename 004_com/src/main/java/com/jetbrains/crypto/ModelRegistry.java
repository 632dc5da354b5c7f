/*
 * Checks a received signature block against a digest of a message, and picks a hash-backed
 * CertificateSource for an algorithm name; hex-digit helpers and a lazily filled string cache
 * support both. The static initializer must fill the strings table before decryptString can serve
 * the names and messages that createHandler, verifyMac and hexDigitValue look up. It then builds
 * five registry objects and stores each through ReflectionBridge.findField. verifyMac takes a
 * context and reads a hash function and an AlgorithmId from its fields by reflection. Most calls
 * on the crypto objects go through ReflectionBridge.findMethod and Method.invoke, and whether
 * CallGate.flowGuards() returns null decides which branches run.
 */
package com.jetbrains.crypto;

import com.intellij.ide.guard.ApplicationInfo2;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.crypto.verification.lib.core.crypto.HashFunction;
import com.jetbrains.crypto.verification.lib.core.crypto.digests.PrimaryHash;
import com.jetbrains.crypto.verification.lib.core.crypto.digests.QuaternaryHash;
import com.jetbrains.crypto.verification.lib.core.crypto.digests.QuinaryHash;
import com.jetbrains.crypto.verification.lib.core.crypto.digests.SecondaryHash;
import com.jetbrains.crypto.verification.lib.core.crypto.digests.TertiaryHash;
import com.jetbrains.crypto.verification.lib.core.crypto.engines.CipherEngine;
import com.jetbrains.crypto.verification.lib.core.crypto.padding.PaddedCipher;
import com.jetbrains.crypto.verification.lib.core.crypto.params.RsaKeyParams;
import com.jetbrains.crypto.verification.lib.core.encoding.AlgorithmId;
import com.jetbrains.crypto.verification.lib.core.encoding.ParameterValue;
import com.jetbrains.crypto.verification.lib.core.encoding.structures.AlgorithmDescriptor;
import com.jetbrains.crypto.verification.lib.core.encoding.structures.DigestRecord;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ModelRegistry {

    /**
     * No method in this class calls this; each concrete registry supplies its own way of building
     * a CertificateSource from these arguments.
     */
    public abstract CertificateSource createContext(String handler, int port, String mode,
                                                    byte keyAuthTransform, int discardWordAuthLen) throws CallGate;
    /**
     * Marked volatile, so a value written on one thread is visible to readers on other threads
     * without locking.
     */
    private static volatile String registryName;
    /**
     * The target is a static field that ReflectionBridge resolves from a fixed id and the caller's
     * key, because set(null, ...) only works on a static field.
     */
    public static void setRegistryName(String name, long key) {
        try {
            ReflectionBridge.findField(-7807411983515326964L, key).set(null, name);
        } catch (Throwable t) {
            // Any reflective failure leaves unchanged through rethrow, even a checked one, so this
            // method declares nothing.
            throw rethrow(t);
        }
    }

    /**
     * Package-private, so only classes in this same package can extend ModelRegistry.
     */
    ModelRegistry() {}

    // Shared instances
    public static ModelRegistry instance;
    public static ModelRegistry sessionInstance;
    public static ModelRegistry cacheInstance;
    public static ModelRegistry debugInstance;
    public static ModelRegistry mainInstance;

    // Decodes the packed string table, then creates the shared instances and stores them reflectively
    static {
        // A failure anywhere in this block, whether in the string loop or a reflective write, is
        // rethrown and makes initialization of ModelRegistry fail.
        try {
            // One key shared by all five field lookups below; unlike the static methods, this
            // block has no caller-supplied key.
            long fieldKey = 25067711114550L;
            // Room for seven entries, the same size as the stringCache built after the loop.
            String[] decoded = new String[7];
            int count = 0;
            String packed = "";
            int packedLength = packed.length();
            // '!' is char 33, so the first chunk is 33 chars long; each later length is read from
            // the char just before its chunk.
            char chunkLength = '!';
            // Starts at -1 because offset is incremented at the top of each pass; in later passes
            // that same increment steps over the length char.
            int offset = -1;
            // Mixed into every per-position mask; the second table uses 62 instead.
            int seed = 50;
            // False while the first table is read; set once the loop switches to the second table,
            // so the loop ends when that table is used up.
            boolean lastBlock = false;
            while (true) {
                offset++;
                char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
                int pos = 0;
                do {
                    int mask;
                    // Seven masks cycle by position and each is XORed with seed. With seed 50, a
                    // char at position 8 (8 % 7 = 1) is XORed with 50 ^ 46 = 28.
                    switch (pos % 7) {
                        case 0:
                            mask = 90;
                            break;
                        case 1:
                            mask = 46;
                            break;
                        case 2:
                            mask = 53;
                            break;
                        case 3:
                            mask = 47;
                            break;
                        case 4:
                            mask = 112;
                            break;
                        case 5:
                            mask = 110;
                            break;
                        default:
                            mask = 23;
                            break;
                    }
                    chunk[pos] = (char) (chunk[pos] ^ (seed ^ mask));
                    pos++;
                } while (pos < chunk.length);
                // count grows by one per chunk, so entries keep the order of their chunks across
                // both tables.
                decoded[count++] = new String(chunk).intern();
                // Move past the chunk; if data remains, the char there gives the next chunk's
                // length.
                if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue;
                }
                // Both tables are used up, so the loop stops.
                if (lastBlock) {
                    break;
                }
                // Switch to the second table, with its own first length ('\r', 13), its own seed
                // and a restarted offset.
                packed = "";
                packedLength = packed.length();
                chunkLength = '\r';
                offset = -1;
                seed = 62;
                lastBlock = true;
            }
            // Both tables are final and are assigned exactly once, here, after the loop has
            // finished.
            strings = decoded;
            // One empty slot per table entry; decryptString fills each slot on first use.
            stringCache = new String[7];
            // Each registry object is written to a static field that ReflectionBridge resolves
            // from a fixed id and fieldKey.
            PrimaryRegistry primary = new PrimaryRegistry();
            ReflectionBridge.findField(3365312793240193166L, fieldKey).set(null, primary);
            SecondaryRegistry secondary = new SecondaryRegistry();
            ReflectionBridge.findField(3452884394729165443L, fieldKey).set(null, secondary);
            TertiaryRegistry tertiary = new TertiaryRegistry();
            ReflectionBridge.findField(3209539484670053632L, fieldKey).set(null, tertiary);
            QuaternaryRegistry quaternary = new QuaternaryRegistry();
            ReflectionBridge.findField(3447245317223172908L, fieldKey).set(null, quaternary);
            QuinaryRegistry quinary = new QuinaryRegistry();
            ReflectionBridge.findField(2973055505257451121L, fieldKey).set(null, quinary);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * Verifies a signature: the context's hash function digests the message, the
     * received block is recovered with the given key parameters and compared with
     * the encoded digest.
     *
     * @param ctx        current channel context
     * @param key        obfuscation key
     * @param messageLen key parameters used to recover the received block
     * @param message    message bytes to digest
     * @param received   received signature block
     * @return true when the recovered block matches the encoded digest
     */
    public static boolean verifyMac(CertificateSource ctx, long key, RsaKeyParams messageLen, byte[] message,
                                    byte[] received) {
        // Every value passed below as a key is key XORed with its own constant, so each reflective
        // call receives a different value derived from the one caller key.
        final long EXPR_metaKey = key ^ 0x7c11bd59b787L;
        final long EXPR_key = key ^ 0x55f31ffce4f3L;
        final long EXPR_metaKey4 = key ^ 0x685d60a9b34L;
        final int EXPR_maskA3 = (int) (EXPR_metaKey4 >>> 32);
        // Each triple splits one derived long into the high 32 bits, bits 24 to 31, and the low 24
        // bits. For 0x123456789ABC that gives 0x1234, 0x56 and 0x789ABC. The middle part is passed
        // as a byte, so values from 0x80 up arrive negative.
        final int EXPR_maskB3 = (int) (EXPR_metaKey4 << 32 >>> 56);
        final int EXPR_maskChain3 = (int) (EXPR_metaKey4 << 40 >>> 40);
        final long key2 = key ^ 0x12098aad0a4dL;
        final long EXPR_metaKey5 = key ^ 0xc2256a70655L;
        final long key4 = key ^ 0x438600c950cL;
        final int EXPR_maskA4 = (int) (key4 >>> 32);
        final int EXPR_maskB4 = (int) (key4 << 32 >>> 56);
        final int EXPR_maskChain4 = (int) (key4 << 40 >>> 40);
        final long key5 = key ^ 0x13db07a2e49bL;
        final long EXPR_metaKey6 = key ^ 0x6594578442aeL;
        final long keyState = key ^ 0x7da55d4cf40cL;
        final long keySeed = key ^ 0x32a2472bf3dL;
        final int EXPR_maskA5 = (int) (keySeed >>> 32);
        final int EXPR_maskB5 = (int) (keySeed << 32 >>> 56);
        final int EXPR_maskChain5 = (int) (keySeed << 40 >>> 40);
        // Whether this is null decides the branches of the comparison below; the byte-wise match
        // only finishes as described when it is non-null.
        ApplicationInfo2[] ap = CallGate.flowGuards();
        // Hash the message with the context's hash function
        try {
            // The hash object is read from a field of ctx; if ctx lacks that field or holds no
            // usable value, the exception ends in the outer catch and the method returns false.
            HashFunction engine = (HashFunction) ReflectionBridge.findField(-6582078161248810023L, key).get(ctx);
            Object[] prepareArgs = ReflectionBridge.packArgs(EXPR_metaKey);
            Method prepare = ReflectionBridge.findMethod(-6799184898870877375L, key);
            try {
                // Runs on the engine before any message bytes are fed in. Unwrapping
                // InvocationTargetException lets the target's own exception reach the outer catch;
                // the same pattern follows every reflective call below.
                prepare.invoke(engine, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Feeds the whole message, from index 0 for message.length bytes. A null message fails
            // here, which ends as false.
            Object[] updateArgs = ReflectionBridge.packArgs(message, 0, EXPR_key, message.length);
            Method update = ReflectionBridge.findMethod(-6799275601427948430L, key);
            try {
                update.invoke(engine, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The three parts split from EXPR_metaKey4 configure a PaddedCipher over a fresh
            // CipherEngine; this object later turns the received block back into bytes.
            PaddedCipher hmac = new PaddedCipher(EXPR_maskA3, (byte) EXPR_maskB3, new CipherEngine(), EXPR_maskChain3);
            // init gets false plus the key parameters and must run before process below, since
            // process uses the key it was given.
            Object[] initArgs = ReflectionBridge.packArgs(false, messageLen, key2);
            Method init = ReflectionBridge.findMethod(-6799090312558445415L, key);
            try {
                init.invoke(hmac, initArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sizeArgs = ReflectionBridge.emptyArgs();
            Method size = ReflectionBridge.findMethod(-6799116468956269721L, key);
            int macLen;
            try {
                // The digest buffer is sized from the engine's reported length, so finish can fill
                // it from index 0 without a fixed size in this method.
                macLen = (Integer) size.invoke(engine, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] digest = new byte[macLen];
            Object[] finishArgs = ReflectionBridge.packArgs(digest, 0, EXPR_metaKey5);
            Method finish = ReflectionBridge.findMethod(-6798916947870218113L, key);
            try {
                finish.invoke(engine, finishArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Recover the received block and encode the expected digest
            byte[] keyBytes;
            byte[] authTagBytes;
            // Failures during recovery or encoding are caught as Exception and count as no match.
            // Errors skip this catch and reach the outer one, which also returns false.
            try {
                Object[] processArgs = ReflectionBridge.packArgs(EXPR_maskA4, (byte) EXPR_maskB4, EXPR_maskChain4,
                        received, 0, received.length);
                Method process = ReflectionBridge.findMethod(-6799001232379145651L, key);
                try {
                    // Processes the whole received array, from index 0 for its full length, using
                    // the split key4 values; the result is the block compared below.
                    keyBytes = (byte[]) process.invoke(hmac, processArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // Wrap returned digest with the selected algorithm
                DigestRecord cs = new DigestRecord(
                        new AlgorithmDescriptor((AlgorithmId) ReflectionBridge.findField(-6582765170024347148L, key).get(ctx),
                                (ParameterValue) ReflectionBridge.findField(-6798785582114125429L, key).get(null), key5),
                        digest, EXPR_metaKey6
                );
                // The format name passed to encode comes from the string table; both its slot and
                // its decoding depend on (int) key.
                Object[] encodeArgs = ReflectionBridge.packArgs(decryptString(3276750 - (char) -26829,
                        -3276750 - -(char) -31843, (int) key), keyState);
                Method encode = ReflectionBridge.findMethod(-6798817229633853702L, key);
                try {
                    authTagBytes = (byte[]) encode.invoke(cs, encodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Exception ignored) {
                // Return false on verification failure
                return false;
            }

            // Compare the recovered block with the expected encoding
            int length = keyBytes.length;
            int expectedLength = authTagBytes.length;
            // With guards present, equal lengths go straight to a whole-array check by a static
            // method, and its answer is returned as the result.
            if (ap != null) {
                if (length == expectedLength) {
                    Object[] compareArgs = ReflectionBridge.packArgs(EXPR_maskA5, (byte) EXPR_maskB5, EXPR_maskChain5,
                            keyBytes, authTagBytes);
                    Method compare = ReflectionBridge.findMethod(-6799801161475008156L, key);
                    try {
                        return (Boolean) compare.invoke(null, compareArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Otherwise the only accepted shape is an expected encoding exactly two bytes
                // longer than the recovered block.
                length = keyBytes.length;
                expectedLength = authTagBytes.length - 2;
            }
            if (length == expectedLength) {
                // The expected encoding is two bytes longer: adjust its length bytes, then compare
                // the digest part and the leading part separately
                authTagBytes[1] -= 2;
                authTagBytes[3] -= 2;
                // off is where the two extra bytes sit: a 4-byte header plus the adjusted value at
                // index 3. If index 3 holds 13, then off = 17 and expectedOff = 19. With 51 and 49
                // bytes, the tail pairs keyBytes[17..48] with authTagBytes[19..50], and the prefix
                // covers 0..16.
                int off = 4 + authTagBytes[3];
                int expectedOff = off + 2;
                // Collects the OR of every byte XOR. It stays 0 only when all compared bytes are
                // equal, and a mismatch does not stop either loop early.
                int diff = 0;
                int t = 0;
                int scratch = 0;
                boolean comparePrefix;
                // Tail loop. For a non-negative key with guards present, t walks every byte after
                // the two-byte gap, comparing at a shift of two. At the end t is reset to 0 and
                // the loop exits with comparePrefix false.
                while (true) {
                    if (t < authTagBytes.length - expectedOff) {
                        scratch = diff | keyBytes[off + t] ^ authTagBytes[expectedOff + t];
                        if (key >= 0L) {
                            diff = scratch;
                            t++;
                            if (ap == null) {
                                comparePrefix = false;
                                break;
                            }
                            continue;
                        }
                        comparePrefix = true;
                        break;
                    }
                    t = 0;
                    comparePrefix = false;
                    break;
                }
                // Prefix loop. scratch mirrors t, so while t < off each pass ORs keyBytes[t] ^
                // authTagBytes[t] into diff. Once t reaches off, scratch takes diff, and the
                // result is whether it equals 0. This path needs a positive key and guards
                // present.
                while (true) {
                    if (comparePrefix) {
                        if (key > 0L) {
                            if (scratch < off) {
                                diff |= keyBytes[t] ^ authTagBytes[t];
                                t++;
                                if (ap == null) {
                                    return false;
                                }
                                comparePrefix = false;
                                continue;
                            }
                            scratch = diff;
                        }
                        if (ap == null) {
                            return (scratch & 1) != 0;
                        }
                        return scratch == 0;
                    }
                    scratch = t;
                    comparePrefix = true;
                }
            }
            // Any other pair of lengths counts as no match.
            return false;
        } catch (Throwable e) {
            // Every Throwable, including unwrapped target exceptions, becomes false, so callers
            // never see an exception from verification.
            return false;
        }
    }

    /**
     * Creates the handler whose algorithm name matches the given name.
     *
     * @param address algorithm name to look up
     * @param key     obfuscation key
     * @return the matching handler, or null when no name matches
     */
    public static CertificateSource createHandler(String address, long key) {
        try {
            // With guards present and a positive key, each candidate below is tried in order.
            ApplicationInfo2[] ap = CallGate.flowGuards();
            // Each candidate name is decoded with a different first argument, so each check reads
            // a different slot of the string table. equals is called on the decoded name, so a
            // null address simply never matches.
            boolean matches = decryptString(-1735104660 + -(char) -3839, 1735235730 - (char) -9880, (int) key)
                    .equals(address);
            // Candidates are tried in a fixed order, Primary through Quinary. The first match
            // returns at once, and later names are not decoded.
            if (key > 0L) {
                if (ap != null) {
                    if (matches) {
                        // A raw CertificateSource pairs a new hash object with the AlgorithmId
                        // held in a static field resolved for this candidate; the other four
                        // branches follow the same pattern.
                        return new CertificateSource<>(new PrimaryHash(),
                                (AlgorithmId) ReflectionBridge.findField(-4661199657932573821L, key).get(null)
                        );
                    }
                    matches = decryptString(-1735104660 + -(char) -3838, -1735235730 - -(char) -1317, (int) key)
                            .equals(address);
                }
                if (ap != null) {
                    if (matches) {
                        return new CertificateSource<>(new SecondaryHash(),
                                (AlgorithmId) ReflectionBridge.findField(-4661136476029534409L, key).get(null)
                        );
                    }
                    matches = decryptString(-1735104660 + -(char) -3841, 1735235730 - (char) -22772, (int) key)
                            .equals(address);
                }
            }
            if (key >= 0L && ap != null) {
                if (matches) {
                    return new CertificateSource<>(new TertiaryHash(),
                            (AlgorithmId) ReflectionBridge.findField(-4661040005095869102L, key).get(null)
                    );
                }
                matches = decryptString(-1735104660 + -(char) -3840, 1735235730 - (char) -15783, (int) key)
                        .equals(address);
            }
            if (ap != null) {
                if (matches) {
                    return new CertificateSource<>(new QuaternaryHash(),
                            (AlgorithmId) ReflectionBridge.findField(-4660971995898303714L, key).get(null)
                    );
                }
                matches = decryptString(-1735104660 + -(char) -3843, -1735235730 - -(char) -4719, (int) key)
                        .equals(address);
            }
            if (matches) {
                return new CertificateSource<>(new QuinaryHash(),
                        (AlgorithmId) ReflectionBridge.findField(-4660318673538446556L, key).get(null)
                );
            }
            // No decoded name equals address.
            return null;
        } catch (Throwable t) {
            // Reflective or decoding failures leave unchanged through rethrow, so callers get the
            // original exception rather than null.
            throw rethrow(t);
        }
    }

    // Decodes pairs of hexadecimal digits into bytes
    private static byte[] decodeHex(long key, String string) throws CallGate {
        try {
            // Derived once and passed with every character to the digit method.
            long digitKey = key ^ 0xf9b56cfcb89L;
            ApplicationInfo2[] ap = CallGate.flowGuards();
            // The output length is the floor of half the input length, so a trailing odd character
            // is never read: "abc" yields one byte, built from 'a' and 'b'.
            byte[] result = new byte[string.length() / 2];
            int i = 0, ptr = 0;
            while (ptr < result.length) {
                Object[] highArgs = ReflectionBridge.packArgs(string.charAt(i++), digitKey);
                // The high digit and the low digit go through the same method id with the same
                // digitKey, so both must be valid hex characters or the call throws.
                Method highDigit = ReflectionBridge.findMethod(-3870027409190183910L, key);
                int d1;
                try {
                    d1 = (Integer) highDigit.invoke(null, highArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                do {
                    Object[] lowArgs = ReflectionBridge.packArgs(string.charAt(i++), digitKey);
                    Method lowDigit = ReflectionBridge.findMethod(-3870027409190183910L, key);
                    int d2;
                    try {
                        d2 = (Integer) lowDigit.invoke(null, lowArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (key >= 0L) {
                        if (ap == null) {
                            return result;
                        }
                        // Joins the two digits: "7f" gives (7 << 4) + 15 = 127, and ptr moves to
                        // the next byte.
                        result[ptr] = (byte) ((d1 << 4) + d2);
                        ptr++;
                    }
                } while (ap == null);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Value of a single hexadecimal digit; other characters are rejected
    private static int hexDigitValue(char c, long key) throws CallGate {
        try {
            ApplicationInfo2[] ap = CallGate.flowGuards();
            // lower and upper are reused as the two ends of each range test, so every branch
            // reloads them before the next test.
            int lower = 48;
            char upper = c;
            if (ap != null) {
                // First range: at or above '0' and at or below '9' returns c - 48, so '7' gives 7.
                if (lower <= upper) {
                    lower = c;
                    upper = '9';
                    if (key > 0L) {
                        if (lower <= upper) {
                            return c - 48;
                        }
                        // Below '0' or above '9', so the uppercase range is tested next.
                        lower = 65;
                        upper = c;
                    }
                } else {
                    lower = 65;
                    upper = c;
                }
            }
            if (ap != null) {
                // Second range: 'A'..'F' returns c - 65 + 10, so 'C' gives 12. A char such as 'G'
                // (71) passes the lower bound but fails 71 <= 'F'.
                if (lower <= upper) {
                    lower = c;
                    upper = 'F';
                    if (key > 0L) {
                        if (lower <= upper) {
                            return c - 65 + 10;
                        }
                        lower = 97;
                        upper = c;
                    }
                } else {
                    lower = 97;
                    upper = c;
                }
            }
            if (key > 0L && ap != null) {
                if (lower > upper) {
                    // A char below 'a' that missed both earlier ranges is rejected with a message
                    // decoded from the string table. Tracing 'G': 97 <= 71 fails, so it ends here.
                    throw new CallGate(decryptString(317844750 - 9235, 317844750 + 3718, (int) key));
                }
                lower = c;
                // Next, the upper bound of the lowercase range is tested.
                upper = 'f';
            }
            if (ap != null) {
                if (lower > upper) {
                    throw new CallGate(decryptString(317844750 - 9235, 317844750 + 3718, (int) key));
                }
                // Lowercase value split across lower and upper so the final sum gives c - 97 + 10:
                // 'b' gives 1 + 10 = 11.
                lower = c - 97;
                upper = '\n';
            }
            return lower + upper;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * Returns the exception it receives, unchanged.
     */
    private static Exception passThrough(Exception e){return e;}

    private static String decryptString(int k1, int k2, int id) {
        // The low 16 bits of k1 ^ id ^ 0xffffcd4c choose the table slot, so a caller's k1 and id
        // must together land on one of the seven entries.
        int index = ((((k1 ^ id) ^ 0xffffcd4c) & 0xffff));
        // Each slot is decoded only once; later calls for the same slot return the cached string,
        // whatever k2 they pass.
        if (stringCache[index] == null) {
            char[] array = strings[index].toCharArray();
            int r1 = 0;
            // The low byte of the first encoded char selects r1 from a fixed 256-way table. That
            // first char is then decoded along with the rest.
            switch (array[0] & 0xff) {
                case 0x0:
                    r1 = 0x87;
                    break;
                case 0x1:
                    r1 = 0x65;
                    break;
                case 0x2:
                    r1 = 0xba;
                    break;
                case 0x3:
                    r1 = 0x45;
                    break;
                case 0x4:
                    r1 = 0x4e;
                    break;
                case 0x5:
                    r1 = 0x8e;
                    break;
                case 0x6:
                    r1 = 0x81;
                    break;
                case 0x7:
                    r1 = 0xb3;
                    break;
                case 0x8:
                    r1 = 0x78;
                    break;
                case 0x9:
                    r1 = 0xea;
                    break;
                case 0xa:
                    r1 = 0xb2;
                    break;
                case 0xb:
                    r1 = 0xf8;
                    break;
                case 0xc:
                    r1 = 0x9;
                    break;
                case 0xd:
                    r1 = 0xa9;
                    break;
                case 0xe:
                    r1 = 0xaf;
                    break;
                case 0xf:
                    r1 = 0x11;
                    break;
                case 0x10:
                    r1 = 0x13;
                    break;
                case 0x11:
                    r1 = 0x36;
                    break;
                case 0x12:
                    r1 = 0x2a;
                    break;
                case 0x13:
                    r1 = 0xc0;
                    break;
                case 0x14:
                    r1 = 0x76;
                    break;
                case 0x15:
                    r1 = 0xcd;
                    break;
                case 0x16:
                    r1 = 0x5e;
                    break;
                case 0x17:
                    r1 = 0xbb;
                    break;
                case 0x18:
                    r1 = 0xc;
                    break;
                case 0x19:
                    r1 = 0xe3;
                    break;
                case 0x1a:
                    r1 = 0xc7;
                    break;
                case 0x1b:
                    r1 = 0xf;
                    break;
                case 0x1c:
                    r1 = 0x17;
                    break;
                case 0x1d:
                    r1 = 0x24;
                    break;
                case 0x1e:
                    r1 = 0xb9;
                    break;
                case 0x1f:
                    r1 = 0xc9;
                    break;
                case 0x20:
                    r1 = 0x51;
                    break;
                case 0x21:
                    r1 = 0x63;
                    break;
                case 0x22:
                    r1 = 0x75;
                    break;
                case 0x23:
                    r1 = 0x1d;
                    break;
                case 0x24:
                    r1 = 0x6d;
                    break;
                case 0x25:
                    r1 = 0xbf;
                    break;
                case 0x26:
                    r1 = 0x9a;
                    break;
                case 0x27:
                    r1 = 0xf0;
                    break;
                case 0x28:
                    r1 = 0x86;
                    break;
                case 0x29:
                    r1 = 0x82;
                    break;
                case 0x2a:
                    r1 = 0x73;
                    break;
                case 0x2b:
                    r1 = 0x6;
                    break;
                case 0x2c:
                    r1 = 0x92;
                    break;
                case 0x2d:
                    r1 = 0x4b;
                    break;
                case 0x2e:
                    r1 = 0x3f;
                    break;
                case 0x2f:
                    r1 = 0x60;
                    break;
                case 0x30:
                    r1 = 0x0;
                    break;
                case 0x31:
                    r1 = 0x90;
                    break;
                case 0x32:
                    r1 = 0xd2;
                    break;
                case 0x33:
                    r1 = 0x21;
                    break;
                case 0x34:
                    r1 = 0xd;
                    break;
                case 0x35:
                    r1 = 0x57;
                    break;
                case 0x36:
                    r1 = 0x43;
                    break;
                case 0x37:
                    r1 = 0x3c;
                    break;
                case 0x38:
                    r1 = 0xfe;
                    break;
                case 0x39:
                    r1 = 0xb4;
                    break;
                case 0x3a:
                    r1 = 0x30;
                    break;
                case 0x3b:
                    r1 = 0x6f;
                    break;
                case 0x3c:
                    r1 = 0xd6;
                    break;
                case 0x3d:
                    r1 = 0x35;
                    break;
                case 0x3e:
                    r1 = 0xc6;
                    break;
                case 0x3f:
                    r1 = 0xbd;
                    break;
                case 0x40:
                    r1 = 0x77;
                    break;
                case 0x41:
                    r1 = 0x26;
                    break;
                case 0x42:
                    r1 = 0xcc;
                    break;
                case 0x43:
                    r1 = 0x69;
                    break;
                case 0x44:
                    r1 = 0xbe;
                    break;
                case 0x45:
                    r1 = 0x1f;
                    break;
                case 0x46:
                    r1 = 0xc5;
                    break;
                case 0x47:
                    r1 = 0xd5;
                    break;
                case 0x48:
                    r1 = 0xda;
                    break;
                case 0x49:
                    r1 = 0x25;
                    break;
                case 0x4a:
                    r1 = 0xce;
                    break;
                case 0x4b:
                    r1 = 0x28;
                    break;
                case 0x4c:
                    r1 = 0x7e;
                    break;
                case 0x4d:
                    r1 = 0x79;
                    break;
                case 0x4e:
                    r1 = 0x7f;
                    break;
                case 0x4f:
                    r1 = 0xb6;
                    break;
                case 0x50:
                    r1 = 0xa1;
                    break;
                case 0x51:
                    r1 = 0x5;
                    break;
                case 0x52:
                    r1 = 0x6b;
                    break;
                case 0x53:
                    r1 = 0x7a;
                    break;
                case 0x54:
                    r1 = 0xf2;
                    break;
                case 0x55:
                    r1 = 0x8a;
                    break;
                case 0x56:
                    r1 = 0xee;
                    break;
                case 0x57:
                    r1 = 0xbc;
                    break;
                case 0x58:
                    r1 = 0x47;
                    break;
                case 0x59:
                    r1 = 0xe;
                    break;
                case 0x5a:
                    r1 = 0xa5;
                    break;
                case 0x5b:
                    r1 = 0xe6;
                    break;
                case 0x5c:
                    r1 = 0xcb;
                    break;
                case 0x5d:
                    r1 = 0xef;
                    break;
                case 0x5e:
                    r1 = 0xe9;
                    break;
                case 0x5f:
                    r1 = 0x3;
                    break;
                case 0x60:
                    r1 = 0x5a;
                    break;
                case 0x61:
                    r1 = 0x46;
                    break;
                case 0x62:
                    r1 = 0xd0;
                    break;
                case 0x63:
                    r1 = 0xe8;
                    break;
                case 0x64:
                    r1 = 0x5f;
                    break;
                case 0x65:
                    r1 = 0x2b;
                    break;
                case 0x66:
                    r1 = 0xde;
                    break;
                case 0x67:
                    r1 = 0x91;
                    break;
                case 0x68:
                    r1 = 0x4c;
                    break;
                case 0x69:
                    r1 = 0xa3;
                    break;
                case 0x6a:
                    r1 = 0xaa;
                    break;
                case 0x6b:
                    r1 = 0xed;
                    break;
                case 0x6c:
                    r1 = 0xf5;
                    break;
                case 0x6d:
                    r1 = 0x71;
                    break;
                case 0x6e:
                    r1 = 0x3d;
                    break;
                case 0x6f:
                    r1 = 0x48;
                    break;
                case 0x70:
                    r1 = 0xa7;
                    break;
                case 0x71:
                    r1 = 0x5c;
                    break;
                case 0x72:
                    r1 = 0x83;
                    break;
                case 0x73:
                    r1 = 0xc1;
                    break;
                case 0x74:
                    r1 = 0x68;
                    break;
                case 0x75:
                    r1 = 0xfd;
                    break;
                case 0x76:
                    r1 = 0x53;
                    break;
                case 0x77:
                    r1 = 0x7b;
                    break;
                case 0x78:
                    r1 = 0xf9;
                    break;
                case 0x79:
                    r1 = 0x6e;
                    break;
                case 0x7a:
                    r1 = 0x40;
                    break;
                case 0x7b:
                    r1 = 0x61;
                    break;
                case 0x7c:
                    r1 = 0x66;
                    break;
                case 0x7d:
                    r1 = 0x10;
                    break;
                case 0x7e:
                    r1 = 0xfa;
                    break;
                case 0x7f:
                    r1 = 0x54;
                    break;
                case 0x80:
                    r1 = 0xb7;
                    break;
                case 0x81:
                    r1 = 0xca;
                    break;
                case 0x82:
                    r1 = 0xd7;
                    break;
                case 0x83:
                    r1 = 0xc2;
                    break;
                case 0x84:
                    r1 = 0xd3;
                    break;
                case 0x85:
                    r1 = 0x4;
                    break;
                case 0x86:
                    r1 = 0x1c;
                    break;
                case 0x87:
                    r1 = 0x70;
                    break;
                case 0x88:
                    r1 = 0x2d;
                    break;
                case 0x89:
                    r1 = 0x3e;
                    break;
                case 0x8a:
                    r1 = 0xf7;
                    break;
                case 0x8b:
                    r1 = 0x38;
                    break;
                case 0x8c:
                    r1 = 0x9d;
                    break;
                case 0x8d:
                    r1 = 0x4a;
                    break;
                case 0x8e:
                    r1 = 0x2c;
                    break;
                case 0x8f:
                    r1 = 0xeb;
                    break;
                case 0x90:
                    r1 = 0x33;
                    break;
                case 0x91:
                    r1 = 0x62;
                    break;
                case 0x92:
                    r1 = 0xe1;
                    break;
                case 0x93:
                    r1 = 0xfc;
                    break;
                case 0x94:
                    r1 = 0x29;
                    break;
                case 0x95:
                    r1 = 0x42;
                    break;
                case 0x96:
                    r1 = 0xff;
                    break;
                case 0x97:
                    r1 = 0x27;
                    break;
                case 0x98:
                    r1 = 0xd1;
                    break;
                case 0x99:
                    r1 = 0x52;
                    break;
                case 0x9a:
                    r1 = 0x8c;
                    break;
                case 0x9b:
                    r1 = 0x4d;
                    break;
                case 0x9c:
                    r1 = 0xf1;
                    break;
                case 0x9d:
                    r1 = 0x5b;
                    break;
                case 0x9e:
                    r1 = 0x41;
                    break;
                case 0x9f:
                    r1 = 0x3a;
                    break;
                case 0xa0:
                    r1 = 0x56;
                    break;
                case 0xa1:
                    r1 = 0x22;
                    break;
                case 0xa2:
                    r1 = 0x8;
                    break;
                case 0xa3:
                    r1 = 0x89;
                    break;
                case 0xa4:
                    r1 = 0x50;
                    break;
                case 0xa5:
                    r1 = 0x6c;
                    break;
                case 0xa6:
                    r1 = 0x6a;
                    break;
                case 0xa7:
                    r1 = 0xb0;
                    break;
                case 0xa8:
                    r1 = 0xa;
                    break;
                case 0xa9:
                    r1 = 0xcf;
                    break;
                case 0xaa:
                    r1 = 0x97;
                    break;
                case 0xab:
                    r1 = 0x8d;
                    break;
                case 0xac:
                    r1 = 0xc8;
                    break;
                case 0xad:
                    r1 = 0xec;
                    break;
                case 0xae:
                    r1 = 0x37;
                    break;
                case 0xaf:
                    r1 = 0x9f;
                    break;
                case 0xb0:
                    r1 = 0x9e;
                    break;
                case 0xb1:
                    r1 = 0xc4;
                    break;
                case 0xb2:
                    r1 = 0x20;
                    break;
                case 0xb3:
                    r1 = 0x74;
                    break;
                case 0xb4:
                    r1 = 0xe5;
                    break;
                case 0xb5:
                    r1 = 0x19;
                    break;
                case 0xb6:
                    r1 = 0xae;
                    break;
                case 0xb7:
                    r1 = 0x8b;
                    break;
                case 0xb8:
                    r1 = 0xf4;
                    break;
                case 0xb9:
                    r1 = 0x32;
                    break;
                case 0xba:
                    r1 = 0xa2;
                    break;
                case 0xbb:
                    r1 = 0x8f;
                    break;
                case 0xbc:
                    r1 = 0x15;
                    break;
                case 0xbd:
                    r1 = 0xac;
                    break;
                case 0xbe:
                    r1 = 0x55;
                    break;
                case 0xbf:
                    r1 = 0x23;
                    break;
                case 0xc0:
                    r1 = 0xd9;
                    break;
                case 0xc1:
                    r1 = 0xb;
                    break;
                case 0xc2:
                    r1 = 0xa8;
                    break;
                case 0xc3:
                    r1 = 0xe4;
                    break;
                case 0xc4:
                    r1 = 0x1a;
                    break;
                case 0xc5:
                    r1 = 0xa0;
                    break;
                case 0xc6:
                    r1 = 0x12;
                    break;
                case 0xc7:
                    r1 = 0x88;
                    break;
                case 0xc8:
                    r1 = 0x14;
                    break;
                case 0xc9:
                    r1 = 0xb8;
                    break;
                case 0xca:
                    r1 = 0x49;
                    break;
                case 0xcb:
                    r1 = 0xdb;
                    break;
                case 0xcc:
                    r1 = 0xb5;
                    break;
                case 0xcd:
                    r1 = 0x95;
                    break;
                case 0xce:
                    r1 = 0xf3;
                    break;
                case 0xcf:
                    r1 = 0x1e;
                    break;
                case 0xd0:
                    r1 = 0x18;
                    break;
                case 0xd1:
                    r1 = 0x84;
                    break;
                case 0xd2:
                    r1 = 0x39;
                    break;
                case 0xd3:
                    r1 = 0x72;
                    break;
                case 0xd4:
                    r1 = 0xc3;
                    break;
                case 0xd5:
                    r1 = 0x31;
                    break;
                case 0xd6:
                    r1 = 0x44;
                    break;
                case 0xd7:
                    r1 = 0x2;
                    break;
                case 0xd8:
                    r1 = 0x67;
                    break;
                case 0xd9:
                    r1 = 0xad;
                    break;
                case 0xda:
                    r1 = 0x59;
                    break;
                case 0xdb:
                    r1 = 0x2f;
                    break;
                case 0xdc:
                    r1 = 0x64;
                    break;
                case 0xdd:
                    r1 = 0x7d;
                    break;
                case 0xde:
                    r1 = 0xdf;
                    break;
                case 0xdf:
                    r1 = 0xa6;
                    break;
                case 0xe0:
                    r1 = 0xb1;
                    break;
                case 0xe1:
                    r1 = 0xab;
                    break;
                case 0xe2:
                    r1 = 0x9b;
                    break;
                case 0xe3:
                    r1 = 0x99;
                    break;
                case 0xe4:
                    r1 = 0xe0;
                    break;
                case 0xe5:
                    r1 = 0xd4;
                    break;
                case 0xe6:
                    r1 = 0x7;
                    break;
                case 0xe7:
                    r1 = 0xe2;
                    break;
                case 0xe8:
                    r1 = 0x34;
                    break;
                case 0xe9:
                    r1 = 0xe7;
                    break;
                case 0xea:
                    r1 = 0xf6;
                    break;
                case 0xeb:
                    r1 = 0xfb;
                    break;
                case 0xec:
                    r1 = 0x16;
                    break;
                case 0xed:
                    r1 = 0x2e;
                    break;
                case 0xee:
                    r1 = 0x85;
                    break;
                case 0xef:
                    r1 = 0x93;
                    break;
                case 0xf0:
                    r1 = 0xd8;
                    break;
                case 0xf1:
                    r1 = 0xdd;
                    break;
                case 0xf2:
                    r1 = 0xdc;
                    break;
                case 0xf3:
                    r1 = 0x58;
                    break;
                case 0xf4:
                    r1 = 0x9c;
                    break;
                case 0xf5:
                    r1 = 0x3b;
                    break;
                case 0xf6:
                    r1 = 0x98;
                    break;
                case 0xf7:
                    r1 = 0x4f;
                    break;
                case 0xf8:
                    r1 = 0x1b;
                    break;
                case 0xf9:
                    r1 = 0x1;
                    break;
                case 0xfa:
                    r1 = 0x94;
                    break;
                case 0xfb:
                    r1 = 0x7c;
                    break;
                case 0xfc:
                    r1 = 0x80;
                    break;
                case 0xfd:
                    r1 = 0x5d;
                    break;
                case 0xfe:
                    r1 = 0x96;
                    break;
                default:
                    r1 = 0xa4;
                    break;
            }
            // l1 and l2 start from the low and high bytes of the low 16 bits of k2 ^ id, each
            // reduced by r1 modulo 256. For 0x1234 with r1 = 0x40: l1 = 0x34 - 0x40 + 256 = 244
            // and l2 = 0x12 - 0x40 + 256 = 210.
            int l1 = (k2 ^ id) & 0xff;
            l1 -= r1;
            if (l1 < 0) l1 += 256;
            int l2 = ((((k2 ^ id) & 0xffff) >>> 8)) - r1;
            if (l2 < 0) l2 += 256;
            // Even positions use l1 and odd positions use l2, so the two running keys never mix.
            for (int i = 0; i < array.length; i++) {
                if (i % 2 == 0) {
                    array[i] = (char) (array[i] ^ l1);
                    // Next key: the byte rotated right by 3 (0x01 becomes 0x20), XORed with the
                    // char just decoded, then masked to 8 bits. Each output char therefore shapes
                    // the key for the next char of the same parity.
                    l1 = (((char) ((l1 >>> 3) | (l1 << 5))) ^ (array[i]));
                    l1 &= 0xff;
                } else {
                    array[i] = (char) (array[i] ^ l2);
                    l2 = (((char) ((l2 >>> 3) | (l2 << 5))) ^ (array[i]));
                    l2 &= 0xff;
                }
            }
            // Interned before caching, like the table entries made by the static initializer.
            stringCache[index] = new String(array).intern();
        }
        return stringCache[index];
    }
    /**
     * Seven raw entries, filled once by the static initializer and read only by decryptString.
     */
    private static final String strings[];
    /**
     * Holds the decoded strings, one slot per entry of strings, each filled the first time
     * decryptString reaches that slot.
     */
    private static final String stringCache[];
    /**
     * The unchecked cast to the inferred T is erased, so the original object is thrown as is,
     * checked or not, without being declared. The RuntimeException return type only lets callers
     * write throw rethrow(t), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable o) throws T {
        throw (T) o;
    }

}
