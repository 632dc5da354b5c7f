/*
 * Splits input into 128-byte blocks and compresses them into an eight-word chain with a
 * sixteen-word, twelve-round mixing function. update copies bytes into a 128-byte cache kept on a
 * shared holder object and compresses a block only once more input follows it. absorb then
 * zero-pads the last block, adds its fill to a two-word byte counter, sets two flag words and
 * compresses that block as well; writeLongs writes a long[] from the holder as little-endian
 * bytes, and anyMatch tests such bytes with a predicate. Almost every field access and call
 * between these methods goes through ReflectionTable by a numeric id plus a long key, and each
 * call passes arguments in the callee's parameter shape. The constructor builds the holder and
 * invokes a reset method, so the holder exists before any block work.
 */
package com.jetbrains.beans.reflect;

import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Every instance method takes a long that it passes, together with a fixed numeric id, to each
 * ReflectionTable lookup, and often also branches on that long's sign. A caller builds each
 * callee's long by XORing its own with a per-call constant. Any change to a constant or an id
 * therefore changes what the lookup is asked for, even where the surrounding Java looks the same.
 */
final class DigestState {

    private HashState state;
    /**
     * Allocated once in the static initializer with 128 entries, which Java sets to zero. 128 is
     * also the block length that update, absorb and loadBlock work in.
     */
    private static final byte[] blockBuffer;
    /**
     * Created as the first statement of the constructor, before any reflective lookup runs, so it
     * is non-null for the rest of construction.
     */
    private final ByteBuffer2 buffer;
    /**
     * Set once at class load to the negation of DigestHost's desired assertion status. It holds
     * true when assertions are off for that class and false when they are on.
     */
    static final boolean checksEnabled;
    /**
     * Two-slot table that the static initializer fills with the unmasked, interned chunks.
     * decodeString takes its input characters from the slot it computes.
     */
    private static final java.lang.String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings. A slot stays null until decodeString first fills it, and
     * from then on decodeString returns the stored interned String without recomputing it.
     */
    private static final java.lang.String[] decodedStrings;

    static {
        java.lang.String[] decoded = new java.lang.String[2];
        int count = 0;
        // Trace with chunk lengths 3 and then 2: position goes from -1 to 0 and the chunk is
        // [0,3). position then becomes 3 and the length character at index 3 is read. The next
        // pass raises position to 4 and takes the chunk [4,6).
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u001d';
        // Starts at -1 so that the pre-increment at the top of each pass moves past the length
        // character just read. On the first pass it lands on index 0.
        int position = -1;
        while (true) {
            position++;
            // toCharArray yields a new array, so the XOR below edits that copy and leaves packed
            // unchanged.
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int length = chars.length;
            int index = 0;
            // chunks of at most one character are unmasked before the length check
            boolean unmask = length <= 1;
            // This loop XORs each index from 0 to length - 1 exactly once. Trace for length 2:
            // unmask starts false and index 0 < 2, so unmask becomes true; chars[0] is XORed and
            // index becomes 1; 1 < 2, so chars[1] is XORed and index becomes 2; then 2 <= 2
            // breaks. The seeded unmask flag only matters when the chunk is a single character.
            while (true) {
                if (unmask) {
                    int salt;
                    // The salt repeats every seven characters, so characters at indices 0, 7 and
                    // 14 share the same salt.
                    switch (index % 7) {
                        case 0:
                            salt = 53;
                            break;
                        case 1:
                            salt = 26;
                            break;
                        case 2:
                            salt = 104;
                            break;
                        case 3:
                            salt = 119;
                            break;
                        case 4:
                            salt = 114;
                            break;
                        case 5:
                            salt = 79;
                            break;
                        default:
                            salt = 29;
                            break;
                    }
                    // The mask applied is 112 ^ salt, combined by XOR. Applying the same mask a
                    // second time would restore the input character.
                    chars[index] = (char) (chars[index] ^ (112 ^ salt));
                    index++;
                    unmask = false;
                    continue;
                }
                if (length <= index) {
                    break;
                }
                unmask = true;
            }
            // Interning makes equal chunks share one String instance. count moves to the next slot
            // of decoded.
            decoded[count++] = new String(chars).intern();
            // After the increment, position points at the character just past the chunk. If that
            // is still inside packed, it is read as the next chunk length and the loop goes on.
            // Otherwise all chunks are done.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            break;
        }
        encodedStrings = decoded;
        // Starts with both slots null, which decodeString treats as not yet computed.
        decodedStrings = new java.lang.String[2];
        boolean disabled;
        try {
            // desiredAssertionStatus reports whether assertions would be enabled for DigestHost if
            // it were initialized now. The flag stored below is its negation.
            disabled = !DigestHost.class.desiredAssertionStatus();
        } catch (IllegalArgumentException e) {
            // passThrough returns its argument, so this rethrows the same IllegalArgumentException
            // instance.
            throw passThrough(e);
        }
        checksEnabled = disabled;
        // Allocated last in the initializer, after the string tables and the flag are set.
        blockBuffer = new byte[128];
    }

    /**
     * Constructs the shared holder, runs a consistency check on values read through
     * ReflectionTable, and finishes by invoking a reset method. Any exception raised inside a
     * reflectively invoked method is unwrapped and leaves this constructor as itself, through
     * rethrow.
     */
    DigestState() {
        try {
            // Every other key in this constructor is this value XORed with its own constant. Each
            // call site therefore gets a different long, while all lookups below share key as
            // their second argument.
            long key = 37580072983871L;
            long sizeKey = key ^ 0x1b4d7e3feeaL;
            long stateKey = key ^ 0x74c029301046L;
            // Takes the top eight bits of stateKey. The line below keeps the low 56 bits. For a
            // value of 0x0102030405060708, that gives 0x01 here and 0x02030405060708 below.
            // matchesAll and absorb rebuild a long from exactly such a byte-and-56-bit pair.
            int stateKeyHigh = (int) (stateKey >>> 56);
            long stateKeyLow = stateKey << 8 >>> 8;
            long countKey = key ^ 0x161641039fabL;
            long indexKey = key ^ 0x7c9220251754L;
            long valueKey = key ^ 0x5e226308def1L;
            int valueKeyHigh = (int) (valueKey >>> 56);
            long valueKeyLow = valueKey << 8 >>> 8;
            long limitKey = key ^ 0xe7c22b3cf0dL;
            long resetKey = key ^ 0x48034f8e9731L;
            // Created before any lookup, so the reflective reads that follow never see a null
            // buffer.
            buffer = new ByteBuffer2();
            // Reads a field from this instance and invokes a method on the value it holds. The
            // same field id is read again before each of the later calls instead of being cached,
            // so every call sees the field's current value.
            Object sizeSource = ReflectionTable.resolveField(-7351131358427660554L, key).get(this);
            Object[] sizeArgs = ReflectionTable.packArgs(sizeKey);
            Method sizeMethod = ReflectionTable.resolveMethod(-7351948976292090069L, key);
            int size;
            try {
                // Method.invoke returns a boxed result, and the cast unboxes it as the size passed
                // to HashState. A non-Integer result would fail this cast with a
                // ClassCastException.
                size = (Integer) sizeMethod.invoke(sizeSource, sizeArgs);
            } catch (InvocationTargetException e) {
                // Method.invoke wraps anything the target throws in InvocationTargetException.
                // getTargetException retrieves that original exception, and rethrowing it lets the
                // outer catch pass it on unchanged.
                throw e.getTargetException();
            }
            // Built from the byte-and-56-bit split of stateKey and the size just read.
            HashState created = new HashState((byte) stateKeyHigh, stateKeyLow, size);
            // Stores the new holder with a reflective set on this instance. The later lookups with
            // id -7351061783468782279 read this same slot back.
            ReflectionTable.resolveField(-7351061783468782279L, key).set(this, created);
            Object countSource = ReflectionTable.resolveField(-7351131358427660554L, key).get(this);
            Object[] countArgs = ReflectionTable.packArgs(countKey);
            Method countMethod = ReflectionTable.resolveMethod(-7351881323293913143L, key);
            int count;
            try {
                // The count obtained here gates the whole check below. With 0 or 1, construction
                // goes straight to the reset call.
                count = (Integer) countMethod.invoke(countSource, countArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            checked: {
                // The check runs only when count is at least 2. It compares an index and a value
                // against count - 1 and a separate limit.
                if (count > 1) {
                    Object indexSource = ReflectionTable.resolveField(-7351131358427660554L, key).get(this);
                    Object[] indexArgs = ReflectionTable.packArgs(indexKey);
                    Method indexMethod = ReflectionTable.resolveMethod(-7352394222314847023L, key);
                    int indexValue;
                    try {
                        // The index that is compared with the last position, count - 1, a few
                        // lines below.
                        indexValue = (Integer) indexMethod.invoke(indexSource, indexArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    int index = indexValue;
                    Object valueSource = ReflectionTable.resolveField(-7351131358427660554L, key).get(this);
                    Object[] valueArgs = ReflectionTable.packArgs((byte) valueKeyHigh, valueKeyLow);
                    Method valueMethod = ReflectionTable.resolveMethod(-7352294118246696143L, key);
                    long value;
                    try {
                        // Obtained with the byte-and-56-bit split of valueKey. It is later
                        // compared with zero and with limit - 1.
                        value = (Long) valueMethod.invoke(valueSource, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    lastIndex: {
                        IllegalArgumentException failure;
                        try {
                            // The count is fetched again through the same field, method id and
                            // countKey instead of reusing count. This comparison therefore uses
                            // the value current at this moment.
                            Object recountSource = ReflectionTable.resolveField(-7351131358427660554L, key).get(this);
                            Object[] recountArgs = ReflectionTable.packArgs(countKey);
                            Method recountMethod = ReflectionTable.resolveMethod(-7351881323293913143L, key);
                            int recount;
                            try {
                                recount = (Integer) recountMethod.invoke(recountSource, recountArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Only an index equal to the last position continues into this block.
                            // For a count of 3 that means index 2; any other index jumps to the
                            // limit check.
                            if (index != recount - 1) {
                                break lastIndex;
                            }
                            Object flagOwner = ReflectionTable.resolveField(-7351061783468782279L, key).get(this);
                            // Sets a boolean field on the holder just stored to true. The same id
                            // is set to true in the limit branch below.
                            ReflectionTable.resolveField(-7351702944943332249L, key).setBoolean(flagOwner, true);
                            // If a static boolean reached with a null owner is true, or value is
                            // zero, the limit check is skipped and construction goes on to the
                            // reset call. Otherwise the AssertionError below is raised.
                            if (ReflectionTable.resolveField(-7352200978829632128L, key).getBoolean(null)
                                    || value == 0L) {
                                break checked;
                            }
                        } catch (IllegalArgumentException caught) {
                            // Each nested catch rethrows the same exception object through
                            // passThrough. The net effect is that the original
                            // IllegalArgumentException leaves this block.
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException rethrown) {
                                try {
                                    throw passThrough(rethrown);
                                } catch (IllegalArgumentException last) {
                                    failure = last;
                                    throw passThrough(failure);
                                }
                            }
                        }
                        try {
                            // AssertionError is not an IllegalArgumentException, so the catch
                            // beside it does not take it. It goes to the outer Throwable handler
                            // and leaves the constructor through rethrow, carrying the message
                            // decodeString produces for this slot.
                            throw new AssertionError(decodeString(890882790 - (char) -17242, 890882790 - 30623, (int) key));
                        } catch (IllegalArgumentException caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    try {
                        // Reached when the index was not the last position. The limit is read
                        // through its own method id using limitKey.
                        Object limitSource = ReflectionTable.resolveField(-7351131358427660554L, key).get(this);
                        Object[] limitArgs = ReflectionTable.packArgs(limitKey);
                        Method limitMethod = ReflectionTable.resolveMethod(-7352166198508826435L, key);
                        int limit;
                        try {
                            limit = (Integer) limitMethod.invoke(limitSource, limitArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // For a limit of 5 this branch fires only when value is 4. It sets the
                        // same holder flag as the last-index branch.
                        if (value == limit - 1) {
                            Object flagOwner = ReflectionTable.resolveField(-7351061783468782279L, key).get(this);
                            ReflectionTable.resolveField(-7351702944943332249L, key).setBoolean(flagOwner, true);
                        }
                    } catch (IllegalArgumentException e) {
                        throw passThrough(e);
                    }
                }
            }
            // The reset call comes last, after the holder is stored and any flag is set. It is
            // invoked on this instance with resetKey as its only argument.
            Object[] resetArgs = ReflectionTable.packArgs(resetKey);
            Method resetMethod = ReflectionTable.resolveMethod(-7352633372137373345L, key);
            try {
                resetMethod.invoke(this, resetArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            // The catch covers checked exceptions from reflection as well as unwrapped target
            // exceptions. rethrow passes each one on without wrapping it.
            throw rethrow(undeclared);
        }
    }

    /**
     * Copies eight long words from a value returned by a reflectively invoked method into a long[]
     * held by another object on this instance. The long argument named bit serves only as the
     * lookup key, plus the XOR base for wordsKey.
     */
    private void copyState(long bit) {
        try {
            // The only key derived here; it is passed as the sole argument to the method that
            // returns the words.
            long wordsKey = bit ^ 0x69ff3f4debd0L;
            Object source = ReflectionTable.resolveField(1065876439454296519L, bit).get(this);
            Object[] args = ReflectionTable.packArgs(wordsKey);
            Method method = ReflectionTable.resolveMethod(1066028044865695742L, bit);
            long[] words;
            try {
                words = (long[]) method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object target = ReflectionTable.resolveField(1065805283418855944L, bit).get(this);
            // The arguments are (words, 0, target array, 0, 8). Both arrays are addressed from
            // index 0, and 8 is the count handed over, matching the eight-word width.
            Object[] copyArgs = ReflectionTable.packArgs(words, 0,
                    (long[]) ReflectionTable.resolveField(1065957013542912359L, bit).get(target), 0, 8);
            Method copy = ReflectionTable.resolveMethod(1036289186137359676L, bit);
            try {
                // A null receiver means the resolved method is static.
                copy.invoke(null, copyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Appends target_len bytes of input, starting at start_offset, to the holder's 128-byte cache
     * and compresses blocks as needed. With a positive byteCount, a full block is compressed only
     * once more data follows it, so the last full block of a call stays buffered for absorb. Trace
     * with an empty cache and 300 bytes: two blocks are compressed straight from input (300 -> 172
     * -> 44), then 44 bytes are copied into the cache. The counter grows by 256.
     */
    private void update(long byteCount, byte[] input, int start_offset, int target_len) {
        try {
            // Passed to the block-compression call along with the block array and its offset,
            // which is the argument shape loadBlock takes.
            long blockKey = byteCount ^ 0x4ec7cf3d3c0aL;
            try {
                // A null input is rejected before any holder state is touched, with an
                // IllegalArgumentException whose message comes from decodeString.
                if (input == null) {
                    throw new IllegalArgumentException(decodeString(1411623900 - (char) -7019, 1411623900 - (char) -8308, (int) byteCount));
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            Object counterOwner = ReflectionTable.resolveField(5835987607646831679L, byteCount).get(this);
            // temp is the two-word byte counter: temp[0] is the low word and temp[1] the high word
            // that takes carries. cache is the 128-byte block buffer. Both come from the same
            // holder.
            long[] temp = (long[]) ReflectionTable.resolveField(5835761569525365757L, byteCount).get(counterOwner);
            Object cacheOwner = ReflectionTable.resolveField(5835987607646831679L, byteCount).get(this);
            byte[] cache = (byte[]) ReflectionTable.resolveField(5835684170257733799L, byteCount).get(cacheOwner);
            IllegalArgumentException outerError;
            while (true) {
                int filled;
                copyTail: {
                    takeLength: {
                        IllegalArgumentException flushError;
                        flushFailed: {
                            checkFull: {
                                refresh: {
                                    IllegalArgumentException pendingError;
                                    IllegalArgumentException carryError;
                                    carryFailed: {
                                        IllegalArgumentException loopError;
                                        loopFailed: {
                                            IllegalArgumentException headError;
                                            headFailed: {
                                                try {
                                                    // Each pass starts here. Once all input has been
                                                    // taken, including a call with zero or negative
                                                    // length, the method returns.
                                                    if (target_len <= 0) {
                                                        return;
                                                    }
                                                    Object holder = ReflectionTable.resolveField(5835987607646831679L,
                                                            byteCount).get(this);
                                                    // filled is the number of bytes already in cache. It
                                                    // is read fresh on every pass because copying and
                                                    // flushing both change it.
                                                    filled = ReflectionTable.resolveField(5836480319510908603L, byteCount)
                                                            .getInt(holder);
                                                    // Every branch on byteCount in this method depends
                                                    // only on its sign, which stays fixed for the whole
                                                    // call. The tracing comments assume a positive
                                                    // byteCount.
                                                    if (byteCount <= 0L) {
                                                        break checkFull;
                                                    }
                                                    // A partly or fully filled cache must be topped up
                                                    // or flushed first. Only an empty cache lets whole
                                                    // blocks be compressed directly from input.
                                                    if (filled != 0) {
                                                        break refresh;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    try {
                                                        throw passThrough(caught);
                                                    } catch (IllegalArgumentException rethrown) {
                                                        headError = rethrown;
                                                        break headFailed;
                                                    }
                                                }
                                                // whole blocks are compressed straight from the input
                                                while (true) {
                                                    long high;
                                                    long carry;
                                                    carrySet: {
                                                        noCarry: {
                                                            try {
                                                                try {
                                                                    // The bound is strictly greater than 128, so an
                                                                    // exact final 128 bytes is not compressed here but
                                                                    // copied into the cache. For 256 bytes: the first
                                                                    // block is compressed, 128 remain, the loop exits,
                                                                    // and the last block is buffered.
                                                                    if (target_len <= 128 || byteCount <= 0L) {
                                                                        break takeLength;
                                                                    }
                                                                } catch (IllegalArgumentException caught) {
                                                                    headError = caught;
                                                                    break;
                                                                }
                                                                // The counter advances by one block before the block
                                                                // is compressed, so the compression sees a count
                                                                // that includes this block.
                                                                temp[0] += 128L;
                                                                high = temp[1];
                                                                // A non-negative low word skips the carry. Otherwise
                                                                // the carry is decided by comparing the cache fill
                                                                // with the negated low word.
                                                                if (temp[0] >= 0L) {
                                                                    break noCarry;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                loopError = caught;
                                                                break loopFailed;
                                                            }
                                                            try {
                                                                try {
                                                                    Object holder = ReflectionTable.resolveField(5835987607646831679L,
                                                                            byteCount).get(this);
                                                                    if (ReflectionTable.resolveField(5836480319510908603L,
                                                                            byteCount).getInt(holder) > -temp[0]) {
                                                                        carry = 1L;
                                                                        break carrySet;
                                                                    }
                                                                } catch (IllegalArgumentException caught) {
                                                                    pendingError = caught;
                                                                    break carryFailed;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                carryError = caught;
                                                                throw passThrough(carryError);
                                                            }
                                                        }
                                                        carry = 0L;
                                                    }
                                                    // The high word takes the carry chosen above, and
                                                    // both counter words are updated before the
                                                    // compression call.
                                                    temp[1] = high + carry;
                                                    // Compresses 128 bytes read directly from input at
                                                    // start_offset, without copying them into cache.
                                                    Object[] args = ReflectionTable.packArgs(blockKey, input, start_offset);
                                                    Method method = ReflectionTable.resolveMethod(5836391079245996802L,
                                                            byteCount);
                                                    try {
                                                        method.invoke(this, args);
                                                    } catch (InvocationTargetException caught) {
                                                        throw caught.getTargetException();
                                                    }
                                                    // Moves past the block just compressed. The loop
                                                    // then checks whether more than 128 bytes remain.
                                                    target_len -= 128;
                                                    start_offset += 128;
                                                    if (byteCount <= 0L) {
                                                        break refresh;
                                                    }
                                                }
                                            }
                                            // These catch-and-rethrow steps move the same
                                            // IllegalArgumentException instance between the
                                            // labelled blocks. In the end it leaves the method
                                            // unchanged.
                                            try {
                                                throw passThrough(headError);
                                            } catch (IllegalArgumentException caught) {
                                                loopError = caught;
                                            }
                                        }
                                        try {
                                            throw passThrough(loopError);
                                        } catch (IllegalArgumentException caught) {
                                            pendingError = caught;
                                        }
                                    }
                                    try {
                                        throw passThrough(pendingError);
                                    } catch (IllegalArgumentException caught) {
                                        carryError = caught;
                                    }
                                    throw passThrough(carryError);
                                }
                                try {
                                    Object holder = ReflectionTable.resolveField(5835987607646831679L, byteCount).get(this);
                                    // Re-read after the jump, so the full-buffer test below uses
                                    // the current fill.
                                    filled = ReflectionTable.resolveField(5836480319510908603L, byteCount).getInt(holder);
                                } catch (IllegalArgumentException caught) {
                                    flushError = caught;
                                    break flushFailed;
                                }
                            }
                            // a full buffered block is compressed and the buffer emptied
                            long high;
                            long carry;
                            try {
                                if (byteCount <= 0L) {
                                    break copyTail;
                                }
                                // Only an exactly full cache is flushed here. A partial cache,
                                // like 100 bytes, instead goes to the copy step to be topped up.
                                if (filled != 128) {
                                    break takeLength;
                                }
                                temp[0] += 128L;
                                high = temp[1];
                                // The counter has just grown by 128. A carry into the high word is
                                // taken only when the low word has wrapped exactly to zero, for
                                // example from -128 to 0.
                                carry = temp[0] == 0L ? 1L : 0L;
                            } catch (IllegalArgumentException caught) {
                                flushError = caught;
                                break flushFailed;
                            }
                            temp[1] = high + carry;
                            // Compresses the buffered block from cache index 0.
                            Object[] args = ReflectionTable.packArgs(blockKey, cache, 0);
                            Method method = ReflectionTable.resolveMethod(5836391079245996802L, byteCount);
                            try {
                                method.invoke(this, args);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            Object holder = ReflectionTable.resolveField(5835987607646831679L, byteCount).get(this);
                            // Emptying the cache lets the next pass go to the whole-block path,
                            // since it finds filled equal to 0. Trace: cache full and 10 bytes
                            // arriving; the block is flushed here, then the next pass copies the
                            // 10 bytes into an empty cache.
                            ReflectionTable.resolveField(5836480319510908603L, byteCount).setInt(holder, 0);
                            if (byteCount <= 0L) {
                                break takeLength;
                            }
                            // Goes round again with target_len and start_offset unchanged, because
                            // no input was consumed by the flush.
                            continue;
                        }
                        try {
                            throw passThrough(flushError);
                        } catch (IllegalArgumentException caught) {
                            throw passThrough(caught);
                        }
                    }
                    try {
                        // filled is reused to hold the remaining input length, which is then
                        // tested for zero.
                        filled = target_len;
                    } catch (IllegalArgumentException caught) {
                        outerError = caught;
                        break;
                    }
                }
                computeSpace: {
                    try {
                        if (byteCount <= 0L) {
                            break computeSpace;
                        }
                        // With no input left there is nothing to copy, so the method returns.
                        if (filled == 0) {
                            return;
                        }
                    } catch (IllegalArgumentException caught) {
                        outerError = caught;
                        break;
                    }
                    Object holder = ReflectionTable.resolveField(5835987607646831679L, byteCount).get(this);
                    // Free room in the cache: 128 minus the current fill. With a fill of 100, the
                    // space is 28.
                    filled = 128 - ReflectionTable.resolveField(5836480319510908603L, byteCount).getInt(holder);
                }
                int space = filled;
                int chunk;
                try {
                    chunk = target_len;
                    if (byteCount >= 0L) {
                        // Copies the smaller of the remaining input and the free room. For 50
                        // bytes against 28 free, 28 are taken now and 22 on a later pass, after
                        // the now-full cache has been flushed.
                        chunk = chunk > space ? space : target_len;
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
                int copied = chunk;
                Object holder = ReflectionTable.resolveField(5835987607646831679L, byteCount).get(this);
                // Arguments are (input, start_offset, cache, current fill, copied). The bytes land
                // right after those already buffered.
                Object[] args = ReflectionTable.packArgs(input, start_offset, cache,
                        ReflectionTable.resolveField(5836480319510908603L, byteCount).getInt(holder), copied);
                Method method = ReflectionTable.resolveMethod(5789012330754775819L, byteCount);
                try {
                    // Resolved as a static method, since the receiver is null.
                    method.invoke(null, args);
                } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                }
                HashState current = (HashState) ReflectionTable.resolveField(5835987607646831679L, byteCount).get(this);
                int newFilled = ReflectionTable.resolveField(5836480319510908603L, byteCount).getInt(current) + copied;
                // The fill grows by the copied count, so it never exceeds 128, because copied is
                // at most 128 minus the old fill.
                ReflectionTable.resolveField(5836480319510908603L, byteCount).setInt(current, newFilled);
                target_len -= copied;
                start_offset += copied;
                // A negative byteCount returns after this single copy. A positive one loops until
                // the input is used up.
                if (byteCount < 0L) {
                    return;
                }
            }
            // Reached only through the breaks that record an IllegalArgumentException. It rethrows
            // that exception.
            throw passThrough(outerError);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs a reflectively invoked method on the input bytes, using the (byte[], byte, long) shape
     * that absorb has. Then it sizes an output array from an int field on the holder and fills it
     * with a call shaped like writeLongs. The returned array is newly allocated here.
     */
    private byte[] digest(byte[] bytes, long byteCount) {
        try {
            long absorbKey = byteCount ^ 0x39c2e55839a3L;
            // Splits absorbKey into its top byte and low 56 bits, the pair that absorb recombines
            // into one long.
            int absorbKeyHigh = (int) (absorbKey >>> 56);
            long absorbKeyLow = absorbKey << 8 >>> 8;
            long writeKey = byteCount ^ 0x237dfe0a21eL;
            Object[] args = ReflectionTable.packArgs(bytes, (byte) absorbKeyHigh, absorbKeyLow);
            Method method = ReflectionTable.resolveMethod(-3647908378863852696L, byteCount);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object holder = ReflectionTable.resolveField(-3644064307149104721L, byteCount).get(this);
            // The output length is read from an int field of the holder. The write call below
            // reads the same field again for its length argument.
            byte[] out = new byte[ReflectionTable.resolveField(-3647665166096263176L, byteCount).getInt(holder)];
            Object lengthHolder = ReflectionTable.resolveField(-3644064307149104721L, byteCount).get(this);
            Object[] writeArgs = ReflectionTable.packArgs(out, 0,
                    ReflectionTable.resolveField(-3647665166096263176L, byteCount).getInt(lengthHolder), writeKey);
            Method write = ReflectionTable.resolveMethod(-3647726005611498433L, byteCount);
            try {
                write.invoke(this, writeArgs);
                // The filled array is returned only after the write call finishes without
                // throwing.
                return out;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rebuilds one long from byteCount and shift, then runs a method shaped like absorb on the
     * input bytes. It next invokes a method shaped like anyMatch with the predicate and an int
     * read from the holder, and returns that method's answer.
     */
    private boolean matchesAll(byte[] bytes, byte byteCount, long shift, Predicate<Byte> pred) {
        try {
            // Java sign-extends the byte, but the shift by 56 pushes all those extension bits out.
            // OR-ing with the low 56 bits of shift then rebuilds the exact long that was split.
            // For a byte 0x01 and low bits 0x02030405060708, the result is 0x0102030405060708.
            long count = (long) byteCount << 56 | shift << 8 >>> 8;
            long absorbKey = count ^ 0x5f402f9a0faeL;
            int absorbKeyHigh = (int) (absorbKey >>> 56);
            long absorbKeyLow = absorbKey << 8 >>> 8;
            long matchKey = count ^ 0x4237418f150dL;
            // The absorb-shaped call must complete before the holder's int is read below, so the
            // count reflects the absorbed input.
            Object[] args = ReflectionTable.packArgs(bytes, (byte) absorbKeyHigh, absorbKeyLow);
            Method method = ReflectionTable.resolveMethod(-329501460425075355L, count);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object holder = ReflectionTable.resolveField(-333046113291423838L, count).get(this);
            // Arguments (pred, matchKey, holder int). In anyMatch's shape the int is the number of
            // leading bytes the predicate is tested on.
            Object[] matchArgs = ReflectionTable.packArgs(pred, matchKey,
                    ReflectionTable.resolveField(-329460579330285067L, count).getInt(holder));
            Method match = ReflectionTable.resolveMethod(-329301409193901587L, count);
            try {
                // The boxed Boolean from the invoked method is unboxed as this method's result.
                return (Boolean) match.invoke(this, matchArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Finishes a message: it feeds bytes through an update-shaped call, zero-pads the cache, adds
     * the cache fill to the counter, sets two flag words, and compresses the cache one last time.
     * Steps happen in that order, so the final block's count and flags are in place before it is
     * compressed.
     */
    private void absorb(byte[] bytes, byte byteCount, long log) {
        try {
            // Same byte-and-56-bit recombination as in matchesAll, so a caller's split key comes
            // back whole before the constants are XORed in.
            long key = (long) byteCount << 56 | log << 8 >>> 8;
            long updateKey = key ^ 0xdc37b5a433L;
            long blockKey = key ^ 0x4e1bf8889839L;
            long[] flags;
            int flagIndex;
            long flagValue;
            storeFlag: {
                Field field;
                Object owner;
                IllegalArgumentException failure;
                lastFlag: {
                    firstFlag: {
                        long[] counter;
                        long high;
                        long carry;
                        try {
                            // Passes the whole array, from offset 0 for bytes.length bytes, as the
                            // tail of the message.
                            Object[] args = ReflectionTable.packArgs(updateKey, bytes, 0, bytes.length);
                            Method method = ReflectionTable.resolveMethod(-807060314144010844L, key);
                            try {
                                method.invoke(this, args);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            // the rest of the buffered block is padded with zeros
                            byte[] zeros = (byte[]) ReflectionTable.resolveField(-806857576462000236L, key).get(null);
                            // Pads from the current fill to the end of the block. With a fill of
                            // 44, 84 zero bytes are written starting at cache index 44.
                            Object cacheOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                            byte[] cache = (byte[]) ReflectionTable.resolveField(-806281730609595244L, key).get(cacheOwner);
                            Object filledOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                            int filled = ReflectionTable.resolveField(-807174364155598200L, key).getInt(filledOwner);
                            Object lengthOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                            // Arguments (zeros, 0, cache, fill, 128 - fill). The zero source is
                            // read from index 0 and the destination starts right after the
                            // buffered bytes.
                            Object[] padArgs = ReflectionTable.packArgs(zeros, 0, cache, filled,
                                    128 - ReflectionTable.resolveField(-807174364155598200L, key).getInt(lengthOwner));
                            Method pad = ReflectionTable.resolveMethod(-836063319737811144L, key);
                            try {
                                pad.invoke(null, padArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            Object checkOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                            field = ReflectionTable.resolveField(-807174364155598200L, key);
                            owner = checkOwner;
                            // A negative log takes the lastFlag branch, which skips the counter
                            // update and the first flag store.
                            if (log < 0L) {
                                break lastFlag;
                            }
                            // An empty final block adds nothing to the counter. The flags are
                            // still set, and the padded block is still compressed.
                            if (field.getInt(owner) <= 0) {
                                break firstFlag;
                            }
                            Object totalOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                            long[] total = (long[]) ReflectionTable.resolveField(-806202717895991346L, key).get(totalOwner);
                            long low = total[0];
                            Object addOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                            // Adds the bytes held in the last block to the low counter word.
                            // update only counted the blocks it compressed.
                            total[0] = low + ReflectionTable.resolveField(-807174364155598200L, key).getInt(addOwner);
                            Object counterOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                            counter = (long[]) ReflectionTable.resolveField(-806202717895991346L, key).get(counterOwner);
                            high = counter[1];
                            Object carryOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                            // A carry is taken when the low word has become exactly zero after the
                            // addition.
                            carry = ((long[]) ReflectionTable.resolveField(-806202717895991346L, key).get(carryOwner))[0]
                                    == 0L ? 1L : 0L;
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException rethrown) {
                                throw passThrough(rethrown);
                            }
                        }
                        // The high counter word takes the carry computed above.
                        counter[1] = high + carry;
                    }
                    try {
                        Object flagOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                        flags = (long[]) ReflectionTable.resolveField(-806973236789193854L, key).get(flagOwner);
                        flagIndex = 0;
                        // flags[0] is set to all ones (-1), which marks this block as the final
                        // one for the compression below.
                        flagValue = -1L;
                        // With a negative byteCount only flags[0] is stored; flags[1] keeps
                        // whatever value it had.
                        if (byteCount < 0) {
                            break storeFlag;
                        }
                        flags[flagIndex] = flagValue;
                        Object nextOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                        field = ReflectionTable.resolveField(-806973236789193854L, key);
                        owner = nextOwner;
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw passThrough(failure);
                    }
                }
                try {
                    flags = (long[]) field.get(owner);
                    flagIndex = 1;
                    Object nodeOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
                    // flags[1] becomes all ones when a boolean field on the holder is true, and 0
                    // otherwise.
                    flagValue = ReflectionTable.resolveField(-807025809989842606L, key).getBoolean(nodeOwner) ? -1L : 0L;
                    break storeFlag;
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            // The single store for whichever flag index and value the branches above chose.
            flags[flagIndex] = flagValue;
            Object blockOwner = ReflectionTable.resolveField(-806541174370557940L, key).get(this);
            Object[] args = ReflectionTable.packArgs(blockKey,
                    (byte[]) ReflectionTable.resolveField(-806281730609595244L, key).get(blockOwner), 0);
            Method method = ReflectionTable.resolveMethod(-807263500056213711L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes len bytes from a long[] on the holder into out, starting at offset, least significant
     * byte first. Whole words are written first, then any remaining bytes of the next word. Trace
     * for len 20: numWords is 2, so 16 bytes come from words 0 and 1, and then bytes 16 to 19 come
     * from the low four bytes of word 2.
     */
    private void writeLongs(byte[] out, int offset, int len, long context) {
        try {
            // An unsigned shift by 3 is division by 8: the number of complete words to write, 2
            // for len 20.
            int numWords = len >>> 3;
            long word = 0L;
            int position = offset;
            Object holder = ReflectionTable.resolveField(8030952664480234417L, context).get(this);
            long[] temp = (long[]) ReflectionTable.resolveField(8030523853525983454L, context).get(holder);
            int index = 0;
            // whole words are written little-endian
            while (index < numWords) {
                // For a value of 0x0807060504030201, the bytes written to out are 01, 02, 03 and
                // so on up to 08.
                long value = temp[index];
                out[position] = (byte) (int) value;
                value >>>= 8;
                out[position + 1] = (byte) (int) value;
                value >>>= 8;
                out[position + 2] = (byte) (int) value;
                value >>>= 8;
                out[position + 3] = (byte) (int) value;
                value >>>= 8;
                out[position + 4] = (byte) (int) value;
                value >>>= 8;
                out[position + 5] = (byte) (int) value;
                value >>>= 8;
                out[position + 6] = (byte) (int) value;
                word = value >>> 8;
                out[position + 7] = (byte) (int) word;
                position += 8;
                index++;
                // With a positive context every whole word is written. A zero or negative context
                // stops after the first one.
                if (context < 0L || context <= 0L) {
                    break;
                }
            }
            int base;
            int shift;
            tail: {
                try {
                    // With a negative context, base becomes len and shift 64. Java masks an int
                    // shift count to five bits, so len << 64 equals len and the tail loop writes
                    // nothing.
                    base = len;
                    shift = 64;
                    if (context < 0L) {
                        break tail;
                    }
                    // A 64-byte output is exactly eight whole words, so there is no tail.
                    if (base == shift) {
                        return;
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                // The word just past the last complete one supplies the tail bytes, lowest byte
                // first. It is read even when len is a multiple of 8 and the loop below then
                // writes nothing.
                word = temp[numWords];
                base = numWords;
                shift = 3;
            }
            // numWords << 3 is the first byte not yet written, 16 for len 20.
            int byteIndex = base << shift;
            while (byteIndex < len) {
                // Tail bytes are placed relative to offset, like the whole-word bytes written by
                // the loop above.
                out[offset + byteIndex] = (byte) (int) word;
                word >>>= 8;
                byteIndex++;
                if (context < 0L) {
                    break;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * With a null guard and non-negative seed, returns true when pred holds for every one of the
     * first offset bytes of a long[] on the holder. It reads those bytes lowest first, in the same
     * order writeLongs writes them. It returns false at the first failure. An offset of 0 tests
     * nothing and returns true.
     */
    private boolean anyMatch(Predicate<Byte> pred, long seed, int offset) {
        try {
            // The string returned by FlowFlag.value steers many branches below. With a non-null
            // value and non-negative seed, control reaches the return on current equal to offset,
            // so the result is whether offset is odd, and pred is not called.
            String flag = FlowFlag.value();
            // Number of complete eight-byte words to test. For offset 10 that is 1: all of word 0,
            // then the low two bytes of word 1.
            int alignedCount = offset >>> 3;
            Object holder = ReflectionTable.resolveField(-1266203756727387473L, seed).get(this);
            long[] locWords = (long[]) ReflectionTable.resolveField(-1266636948972625472L, seed).get(holder);
            String guard = flag;
            int wordIndex = 0;
            nextWord:
            while (true) {
                int current = wordIndex;
                restart:
                while (true) {
                    int phase;
                    // Phase 0 tests one complete word. Phase 1 handles what is left once all
                    // complete words are done.
                    if (current < alignedCount) {
                        phase = 0;
                    } else {
                        phase = 1;
                    }
                    IllegalArgumentException failure;
                    dispatch:
                    while (true) {
                        IllegalArgumentException pending;
                        failed: {
                            String seen;
                            tail: {
                                flagged: {
                                    if (phase == 0) {
                                        // Bytes are taken from the low end of the word and shifted
                                        // right by 8 after each test.
                                        long word = locWords[wordIndex];
                                        current = 0;
                                        seen = guard;
                                        while (seed >= 0L) {
                                            if (seen != null) {
                                                break flagged;
                                            }
                                            int byteIndex = current;
                                            while (true) {
                                                String check = null;
                                                int advance;
                                                if (byteIndex < 8) {
                                                    // Only the low eight bits of the word are passed,
                                                    // boxed as a Byte.
                                                    current = pred.test((byte) (int) word) ? 1 : 0;
                                                    if (guard != null) {
                                                        continue restart;
                                                    }
                                                    try {
                                                        seen = guard;
                                                        if (seed < 0L) {
                                                            break;
                                                        }
                                                        if (seen != null) {
                                                            return (current & 1) != 0;
                                                        }
                                                        // The first byte for which pred fails ends the scan
                                                        // with false, so later bytes are not tested.
                                                        if (current == 0) {
                                                            return false;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        throw passThrough(caught);
                                                    }
                                                    byteIndex++;
                                                    word >>>= 8;
                                                    check = guard;
                                                    advance = 0;
                                                } else {
                                                    advance = 1;
                                                }
                                                while (true) {
                                                    if (advance != 0) {
                                                        // After eight bytes the scan moves to the next word
                                                        // and starts again from the top, where the phase is
                                                        // chosen anew.
                                                        wordIndex++;
                                                        check = guard;
                                                        if (seed > 0L) {
                                                            if (check != null) {
                                                                phase = 1;
                                                                continue dispatch;
                                                            }
                                                            continue nextWord;
                                                        }
                                                        advance = 0;
                                                        continue;
                                                    }
                                                    if (check == null) {
                                                        break;
                                                    }
                                                    advance = 1;
                                                }
                                            }
                                        }
                                        break tail;
                                    }
                                    if (seed < 0L) {
                                        phase = 0;
                                        continue;
                                    }
                                    // Phase 1 starts from current equal to offset, so the test
                                    // below can tell whether all 64 bytes were covered by complete
                                    // words.
                                    current = offset;
                                }
                                try {
                                    seen = guard;
                                } catch (IllegalArgumentException caught) {
                                    pending = caught;
                                    break failed;
                                }
                            }
                            partial: {
                                try {
                                    if (seen != null) {
                                        return (current & 1) != 0;
                                    }
                                    // An offset of 64 means all eight words were complete and have
                                    // already passed, so the result is true without a partial
                                    // word.
                                    if (current != 64) {
                                        break partial;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    pending = caught;
                                    break failed;
                                }
                                try {
                                    return true;
                                } catch (IllegalArgumentException caught) {
                                    failure = caught;
                                    break;
                                }
                            }
                            // bytes of the last, partial word
                            long word = locWords[alignedCount];
                            // The first byte of the partial word. For offset 10 that is byte 8,
                            // and bytes 8 and 9 get tested.
                            int byteIndex = alignedCount << 3;
                            while (true) {
                                int advance;
                                if (byteIndex < offset) {
                                    advance = 0;
                                } else {
                                    advance = 1;
                                }
                                while (true) {
                                    boolean test;
                                    if (advance == 0) {
                                        IllegalArgumentException raised;
                                        try {
                                            // Same low-byte test as for complete words. The word
                                            // is shifted right by 8 after each passing byte.
                                            test = pred.test((byte) (int) word);
                                            String check = guard;
                                            if (seed > 0L) {
                                                if (check != null) {
                                                    return test;
                                                }
                                                check = guard;
                                            }
                                            if (check != null) {
                                                return test;
                                            }
                                        } catch (IllegalArgumentException caught) {
                                            try {
                                                throw passThrough(caught);
                                            } catch (IllegalArgumentException rethrown) {
                                                raised = rethrown;
                                                throw passThrough(raised);
                                            }
                                        }
                                        try {
                                            // A failing byte in the partial word also returns
                                            // false at once.
                                            if (!test) {
                                                return false;
                                            }
                                        } catch (IllegalArgumentException caught) {
                                            raised = caught;
                                            throw passThrough(raised);
                                        }
                                        word >>>= 8;
                                        byteIndex++;
                                        if (guard != null) {
                                            advance = 1;
                                            continue;
                                        }
                                        break;
                                    }
                                    // Reached once byteIndex equals offset, meaning every
                                    // requested byte has passed.
                                    if (seed >= 0L) {
                                        test = true;
                                        return test;
                                    }
                                    advance = 0;
                                }
                            }
                        }
                        try {
                            throw passThrough(pending);
                        } catch (IllegalArgumentException caught) {
                            failure = caught;
                        }
                        break;
                    }
                    throw passThrough(failure);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Compresses one 128-byte block of cache, starting at src_offset, into a long[] of eight chain
     * words on the holder. It reads sixteen message words, builds a sixteen-word work state from
     * the chain, the counter and the flags, runs twelve mixing rounds, and folds both halves of
     * the work state back into the chain.
     */
    private void loadBlock(long seed, byte[] cache, int src_offset) {
        try {
            Object messageOwner = ReflectionTable.resolveField(7851983107021486133L, seed).get(this);
            // Receives the sixteen message words. The rounds receive this array as their second
            // argument and read from it only.
            long[] temp = (long[]) ReflectionTable.resolveField(7852442851542511126L, seed).get(messageOwner);
            // sixteen message words are read from the block
            Object[] argsAt0 = ReflectionTable.packArgs(cache, src_offset);
            // The same static reader is used for all sixteen words at src_offset + 8i. The block
            // therefore needs 128 bytes available from src_offset.
            Method readerAt0 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt0;
            try {
                wordAt0 = (Long) readerAt0.invoke(null, argsAt0);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[0] = wordAt0;
            Object[] argsAt8 = ReflectionTable.packArgs(cache, src_offset + 8);
            Method readerAt8 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt8;
            try {
                wordAt8 = (Long) readerAt8.invoke(null, argsAt8);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[1] = wordAt8;
            Object[] argsAt16 = ReflectionTable.packArgs(cache, src_offset + 16);
            Method readerAt16 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt16;
            try {
                wordAt16 = (Long) readerAt16.invoke(null, argsAt16);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[2] = wordAt16;
            Object[] argsAt24 = ReflectionTable.packArgs(cache, src_offset + 24);
            Method readerAt24 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt24;
            try {
                wordAt24 = (Long) readerAt24.invoke(null, argsAt24);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[3] = wordAt24;
            Object[] argsAt32 = ReflectionTable.packArgs(cache, src_offset + 32);
            Method readerAt32 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt32;
            try {
                wordAt32 = (Long) readerAt32.invoke(null, argsAt32);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[4] = wordAt32;
            Object[] argsAt40 = ReflectionTable.packArgs(cache, src_offset + 40);
            Method readerAt40 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt40;
            try {
                wordAt40 = (Long) readerAt40.invoke(null, argsAt40);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[5] = wordAt40;
            Object[] argsAt48 = ReflectionTable.packArgs(cache, src_offset + 48);
            Method readerAt48 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt48;
            try {
                wordAt48 = (Long) readerAt48.invoke(null, argsAt48);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[6] = wordAt48;
            Object[] argsAt56 = ReflectionTable.packArgs(cache, src_offset + 56);
            Method readerAt56 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt56;
            try {
                wordAt56 = (Long) readerAt56.invoke(null, argsAt56);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[7] = wordAt56;
            Object[] argsAt64 = ReflectionTable.packArgs(cache, src_offset + 64);
            Method readerAt64 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt64;
            try {
                wordAt64 = (Long) readerAt64.invoke(null, argsAt64);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[8] = wordAt64;
            Object[] argsAt72 = ReflectionTable.packArgs(cache, src_offset + 72);
            Method readerAt72 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt72;
            try {
                wordAt72 = (Long) readerAt72.invoke(null, argsAt72);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[9] = wordAt72;
            Object[] argsAt80 = ReflectionTable.packArgs(cache, src_offset + 80);
            Method readerAt80 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt80;
            try {
                wordAt80 = (Long) readerAt80.invoke(null, argsAt80);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[10] = wordAt80;
            Object[] argsAt88 = ReflectionTable.packArgs(cache, src_offset + 88);
            Method readerAt88 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt88;
            try {
                wordAt88 = (Long) readerAt88.invoke(null, argsAt88);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[11] = wordAt88;
            Object[] argsAt96 = ReflectionTable.packArgs(cache, src_offset + 96);
            Method readerAt96 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt96;
            try {
                wordAt96 = (Long) readerAt96.invoke(null, argsAt96);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[12] = wordAt96;
            Object[] argsAt104 = ReflectionTable.packArgs(cache, src_offset + 104);
            Method readerAt104 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt104;
            try {
                wordAt104 = (Long) readerAt104.invoke(null, argsAt104);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[13] = wordAt104;
            Object[] argsAt112 = ReflectionTable.packArgs(cache, src_offset + 112);
            Method readerAt112 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt112;
            try {
                wordAt112 = (Long) readerAt112.invoke(null, argsAt112);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[14] = wordAt112;
            Object[] argsAt120 = ReflectionTable.packArgs(cache, src_offset + 120);
            Method readerAt120 = ReflectionTable.resolveMethod(7852468354124087277L, seed);
            long wordAt120;
            try {
                wordAt120 = (Long) readerAt120.invoke(null, argsAt120);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            temp[15] = wordAt120;
            Object workOwner = ReflectionTable.resolveField(7851983107021486133L, seed).get(this);
            long[] work = (long[]) ReflectionTable.resolveField(7852584856569784673L, seed).get(workOwner);
            Object chainOwner = ReflectionTable.resolveField(7851983107021486133L, seed).get(this);
            long[] chain = (long[]) ReflectionTable.resolveField(7851554309015053146L, seed).get(chainOwner);
            Object counterOwner = ReflectionTable.resolveField(7851983107021486133L, seed).get(this);
            long[] counter = (long[]) ReflectionTable.resolveField(7851609225721694199L, seed).get(counterOwner);
            Object flagOwner = ReflectionTable.resolveField(7851983107021486133L, seed).get(this);
            long[] flags = (long[]) ReflectionTable.resolveField(7850970445555059643L, seed).get(flagOwner);
            // The first half of the work state starts as a copy of the chain, so the chain itself
            // stays unchanged until the final XOR.
            work[0] = chain[0];
            work[1] = chain[1];
            work[2] = chain[2];
            work[3] = chain[3];
            work[4] = chain[4];
            work[5] = chain[5];
            work[6] = chain[6];
            work[7] = chain[7];
            // initialization vector; the last four words are mixed with the counter and the flags
            work[8] = 7640891576956012808L;
            work[9] = -4942790177534073029L;
            work[10] = 4354685564936845355L;
            work[11] = -6534734903238641935L;
            // The counter words go into work[12] and work[13], so blocks with equal content but
            // different counts start from different states.
            work[12] = counter[0] ^ 0x510e527fade682d1L;
            work[13] = counter[1] ^ 0x9b05688c2b3e6c1fL;
            // A flag of -1 inverts every bit of the constant it is XORed with, and a flag of 0
            // leaves it unchanged. This is how the final-block marking from absorb reaches the
            // rounds.
            work[14] = flags[0] ^ 0x1f83d9abfb41bd6bL;
            work[15] = flags[1] ^ 0x5be0cd19137e2179L;
            // twelve rounds; the last two repeat the first two schedules
            Object[] firstRoundArgs = ReflectionTable.packArgs(work, temp);
            // Arguments (work, temp): the work state is the round method's first parameter and is
            // changed in place, while the message words are only read.
            Method firstRound = ReflectionTable.resolveMethod(7852027518092423614L, seed);
            try {
                firstRound.invoke(this, firstRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondRoundArgs = ReflectionTable.packArgs(work, temp);
            Method secondRound = ReflectionTable.resolveMethod(7852129733097124565L, seed);
            try {
                secondRound.invoke(this, secondRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdRoundArgs = ReflectionTable.packArgs(work, temp);
            Method thirdRound = ReflectionTable.resolveMethod(7852183899489655719L, seed);
            try {
                thirdRound.invoke(this, thirdRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fourthRoundArgs = ReflectionTable.packArgs(work, temp);
            Method fourthRound = ReflectionTable.resolveMethod(7852268400852191260L, seed);
            try {
                fourthRound.invoke(this, fourthRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fifthRoundArgs = ReflectionTable.packArgs(work, temp);
            Method fifthRound = ReflectionTable.resolveMethod(7854034838514648435L, seed);
            try {
                fifthRound.invoke(this, fifthRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sixthRoundArgs = ReflectionTable.packArgs(work, temp);
            Method sixthRound = ReflectionTable.resolveMethod(7854088970449162586L, seed);
            try {
                sixthRound.invoke(this, sixthRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] seventhRoundArgs = ReflectionTable.packArgs(work, temp);
            Method seventhRound = ReflectionTable.resolveMethod(7854158917537138668L, seed);
            try {
                seventhRound.invoke(this, seventhRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] eighthRoundArgs = ReflectionTable.packArgs(work, temp);
            Method eighthRound = ReflectionTable.resolveMethod(7854249975776608830L, seed);
            try {
                eighthRound.invoke(this, eighthRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] ninthRoundArgs = ReflectionTable.packArgs(work, temp);
            Method ninthRound = ReflectionTable.resolveMethod(7853725324493770338L, seed);
            try {
                ninthRound.invoke(this, ninthRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] tenthRoundArgs = ReflectionTable.packArgs(work, temp);
            Method tenthRound = ReflectionTable.resolveMethod(7853798451534306635L, seed);
            try {
                tenthRound.invoke(this, tenthRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] eleventhRoundArgs = ReflectionTable.packArgs(work, temp);
            // Uses the same method id as the first round, and the twelfth uses the same id as the
            // second. The message orders of those rounds repeat.
            Method eleventhRound = ReflectionTable.resolveMethod(7852027518092423614L, seed);
            try {
                eleventhRound.invoke(this, eleventhRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] twelfthRoundArgs = ReflectionTable.packArgs(work, temp);
            Method twelfthRound = ReflectionTable.resolveMethod(7852129733097124565L, seed);
            try {
                twelfthRound.invoke(this, twelfthRoundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each chain word is XORed with both work[i] and work[i + 8], so all sixteen words of
            // the work state affect the new chain.
            chain[0] ^= work[0] ^ work[8];
            chain[1] ^= work[1] ^ work[9];
            chain[2] ^= work[2] ^ work[10];
            chain[3] ^= work[3] ^ work[11];
            chain[4] ^= work[4] ^ work[12];
            chain[5] ^= work[5] ^ work[13];
            chain[6] ^= work[6] ^ work[14];
            chain[7] ^= work[7] ^ work[15];
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * One round on the sixteen-word state temp using the message words in buffer, taken here in
     * order 0 to 15. A mixing step on (a, b, c, d) runs: a += b + m; d ^= a; rotate d by 32; c +=
     * d; b ^= c; rotate b right by 24; a += b + m'; d ^= a; rotate d right by 16; c += d; b ^= c;
     * rotate b left by 1. It is applied to columns (0,4,8,12) to (3,7,11,15), then to diagonals
     * (0,5,10,15), (1,6,11,12), (2,7,8,13) and (3,4,9,14). Long addition wraps modulo 2^64.
     */
    private void mixRound1(long[] temp,long[] buffer){
        // (x >>> 24) | (x << 40) rotates right by 24. A value with only bit 24 set becomes 1,
        // since the bits shifted off the low end come back in at the top.
        temp[0] += (long)(temp[4] + buffer[0]);temp[12] ^= (long)temp[0];temp[12] = (long) ((temp[12] << 32) | (temp[12] >>> 32)); temp[8] += temp[12];temp[4] ^= temp[8];temp[4] = (long)((temp[4] >>> 24) | (temp[4] << 40));temp[0] += temp[4] + buffer[1];
        // (x << 1) | (x >>> 63) rotates left by 1. 0x8000000000000000 becomes 1, because the top
        // bit wraps round to the bottom.
        temp[12] ^= temp[0];temp[12] = (long)((temp[12] >>> 16) | (temp[12] << 48));temp[8] += temp[12];temp[4] ^= temp[8]; temp[4] = (long)((temp[4] << 1) | (temp[4] >>> 63));temp[1] += temp[5] + buffer[2];
        temp[13] ^= temp[1];temp[13] = (long)((temp[13] << 32) | (temp[13] >>> 32));temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[3];temp[13] ^= temp[1]; temp[13] = temp[13] >>> 16 | temp[13] << 48;temp[9] += temp[13]; temp[5] ^= temp[9]; temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[4];temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14];temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[5]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10]; temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[6]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[7]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[8]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[9]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[10]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[11]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[12]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[13]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[14]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[15]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same column-then-diagonal steps as mixRound1, with the message words taken in pairs (14,10),
     * (4,8), (9,15), (13,6), (1,12), (0,2), (11,7), (5,3). Every index 0 to 15 is used exactly
     * once, so only the order differs from the first round.
     */
    private void mixRound2(long[] temp, long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[14]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[10]); temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[4]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[8]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[9]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[15]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[13]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[6]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[1]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[12]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[0]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[2]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[11]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[7]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[5]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[3]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same steps as mixRound1, with message pairs (11,8), (12,0), (5,2), (15,13), (10,14), (3,6),
     * (7,1), (9,4). Every index 0 to 15 appears once.
     */
    private void mixRound3(long[] temp, long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[11]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[8]); temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[12]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[0]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[5]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[2]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[15]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[13]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[10]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[14]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[3]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[6]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[7]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[1]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[9]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[4]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same steps as mixRound1, with message pairs (7,9), (3,1), (13,12), (11,14), (2,6), (5,10),
     * (4,0), (15,8). Every index 0 to 15 appears once.
     */
    private void mixRound4(long[] temp, long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[7]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[9]);temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[3]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[1]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[13]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[12]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[11]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[14]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[2]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[6]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[5]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[10]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[4]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[0]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[15]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[8]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same steps as mixRound1, with message pairs (9,0), (5,7), (2,4), (10,15), (14,1), (11,12),
     * (6,8), (3,13). Every index 0 to 15 appears once.
     */
    private void mixRound5(long[] temp, long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[9]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[0]); temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[5]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[7]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[2]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[4]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[10]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[15]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[14]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[1]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[11]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[12]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[6]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[8]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[3]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[13]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same steps as mixRound1, with message pairs (2,12), (6,10), (0,11), (8,3), (4,13), (7,5),
     * (15,14), (1,9). Every index 0 to 15 appears once.
     */
    private void mixRound6(long[] temp, long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[2]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[12]); temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[6]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[10]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[0]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[11]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[8]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[3]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[4]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[13]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[7]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[5]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[15]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[14]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[1]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[9]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same steps as mixRound1, with message pairs (12,5), (1,15), (14,13), (4,10), (0,7), (6,3),
     * (9,2), (8,11). Every index 0 to 15 appears once.
     */
    private void mixRound7(long[] temp,long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[12]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[5]); temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[1]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[15]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[14]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[13]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[4]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[10]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[0]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[7]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[6]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[3]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[9]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[2]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[8]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[11]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same steps as mixRound1, with message pairs (13,11), (7,14), (12,1), (3,9), (5,0), (15,4),
     * (8,6), (2,10). Every index 0 to 15 appears once.
     */
    private void mixRound8(long[] temp,long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[13]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[11]); temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[7]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[14]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[12]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[1]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[3]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[9]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[5]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[0]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[15]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[4]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[8]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[6]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[2]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[10]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same steps as mixRound1, with message pairs (6,15), (14,9), (11,3), (0,8), (12,2), (13,7),
     * (1,4), (10,5). Every index 0 to 15 appears once.
     */
    private void mixRound9(long[] temp, long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[6]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[15]); temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[14]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[9]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[11]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[3]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[0]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[8]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[12]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[2]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[13]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[7]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[1]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[4]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[10]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[5]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Same steps as mixRound1, with message pairs (10,2), (8,4), (7,6), (1,5), (15,11), (9,14),
     * (3,12), (13,0). Every index 0 to 15 appears once.
     */
    private void mixRound10(long[] temp,long[] buffer) {
        temp[0] += (long)(temp[4] + buffer[10]); temp[12] ^= temp[0];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[0] += (long)(temp[4] + buffer[2]); temp[12] ^= temp[0];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[8] += temp[12]; temp[4] ^= temp[8];temp[4] = temp[4] << 1 | temp[4] >>> 63;
        temp[1] += temp[5] + buffer[8]; temp[13] ^= temp[1];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[1] += temp[5] + buffer[4]; temp[13] ^= temp[1];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[9] += temp[13]; temp[5] ^= temp[9];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[2] += temp[6] + buffer[7]; temp[14] ^= temp[2];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[2] += temp[6] + buffer[6]; temp[14] ^= temp[2];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[10] += temp[14]; temp[6] ^= temp[10];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[3] += temp[7] + buffer[1]; temp[15] ^= temp[3];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[3] += temp[7] + buffer[5]; temp[15] ^= temp[3];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[11] += temp[15]; temp[7] ^= temp[11];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[0] += temp[5] + buffer[15]; temp[15] ^= temp[0];temp[15] = temp[15] << 32 | temp[15] >>> 32; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] >>> 24 | temp[5] << 40;
        temp[0] += temp[5] + buffer[11]; temp[15] ^= temp[0];temp[15] = temp[15] >>> 16 | temp[15] << 48; temp[10] += temp[15]; temp[5] ^= temp[10];temp[5] = temp[5] << 1 | temp[5] >>> 63;
        temp[1] += temp[6] + buffer[9]; temp[12] ^= temp[1];temp[12] = temp[12] << 32 | temp[12] >>> 32; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] >>> 24 | temp[6] << 40;
        temp[1] += temp[6] + buffer[14]; temp[12] ^= temp[1];temp[12] = temp[12] >>> 16 | temp[12] << 48; temp[11] += temp[12]; temp[6] ^= temp[11];temp[6] = temp[6] << 1 | temp[6] >>> 63;
        temp[2] += temp[7] + buffer[3]; temp[13] ^= temp[2];temp[13] = temp[13] << 32 | temp[13] >>> 32; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] >>> 24 | temp[7] << 40;
        temp[2] += temp[7] + buffer[12]; temp[13] ^= temp[2];temp[13] = temp[13] >>> 16 | temp[13] << 48; temp[8] += temp[13]; temp[7] ^= temp[8];temp[7] = temp[7] << 1 | temp[7] >>> 63;
        temp[3] += temp[4] + buffer[13]; temp[14] ^= temp[3];temp[14] = temp[14] << 32 | temp[14] >>> 32; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] >>> 24 | temp[4] << 40;
        temp[3] += temp[4] + buffer[0]; temp[14] ^= temp[3];temp[14] = temp[14] >>> 16 | temp[14] << 48; temp[9] += temp[14]; temp[4] ^= temp[9];temp[4] = temp[4] << 1 | temp[4] >>> 63;
    }

    /**
     * Returns its argument unchanged. Callers write throw passThrough(e), so the same exception
     * instance, with its original stack trace, is the one thrown.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    // decodes the string in the given slot once and caches it
    private static String decodeString(int key1, int key2, int key3) {
        // The slot is chosen from key1 XOR key3, then XOR a constant, masked to 16 bits. The same
        // pair of keys always selects the same slot, so later calls get the cached String.
        int ki12 = (((key1 ^ key3)) ^ 0xffff937f) & (0xffff);
        if(decodedStrings[ki12] != null)
            return decodedStrings[ki12];
        char[] encoded = encodedStrings[ki12].toCharArray();
        // The low eight bits of the first encoded character select a replacement key1 from this
        // 256-case table. It becomes the offset subtracted from both starting states below.
        switch((int)(encoded[0]) & 0xff) {
            case 0 : key1 = 135; break;
            case 1 : key1 = 142; break;
            case 2 : key1 = 3; break;
            case 3 : key1 = 34; break;
            case 4 : key1 = 124; break;
            case 5 : key1 = 199; break;
            case 6 : key1 = 45; break;
            case 7 : key1 = 140; break;
            case 8 : key1 = 255; break;
            case 9 : key1 = 113; break;
            case 10 : key1 = 14; break;
            case 11 : key1 = 144; break;
            case 12 : key1 = 80; break;
            case 13 : key1 = 64; break;
            case 14 : key1 = 155; break;
            case 15 : key1 = 181; break;
            case 16 : key1 = 247; break;
            case 17 : key1 = 106; break;
            case 18 : key1 = 88; break;
            case 19 : key1 = 200; break;
            case 20 : key1 = 40; break;
            case 21 : key1 = 2; break;
            case 22 : key1 = 67; break;
            case 23 : key1 = 39; break;
            case 24 : key1 = 70; break;
            case 25 : key1 = 52; break;
            case 26 : key1 = 111; break;
            case 27 : key1 = 177; break;
            case 28 : key1 = 15; break;
            case 29 : key1 = 118; break;
            case 30 : key1 = 195; break;
            case 31 : key1 = 41; break;
            case 32 : key1 = 202; break;
            case 33 : key1 = 20; break;
            case 34 : key1 = 178; break;
            case 35 : key1 = 240; break;
            case 36 : key1 = 151; break;
            case 37 : key1 = 72; break;
            case 38 : key1 = 197; break;
            case 39 : key1 = 251; break;
            case 40 : key1 = 237; break;
            case 41 : key1 = 204; break;
            case 42 : key1 = 139; break;
            case 43 : key1 = 233; break;
            case 44 : key1 = 6; break;
            case 45 : key1 = 189; break;
            case 46 : key1 = 187; break;
            case 47 : key1 = 77; break;
            case 48 : key1 = 241; break;
            case 49 : key1 = 87; break;
            case 50 : key1 = 89; break;
            case 51 : key1 = 194; break;
            case 52 : key1 = 44; break;
            case 53 : key1 = 57; break;
            case 54 : key1 = 201; break;
            case 55 : key1 = 153; break;
            case 56 : key1 = 32; break;
            case 57 : key1 = 103; break;
            case 58 : key1 = 9; break;
            case 59 : key1 = 16; break;
            case 60 : key1 = 130; break;
            case 61 : key1 = 245; break;
            case 62 : key1 = 81; break;
            case 63 : key1 = 235; break;
            case 64 : key1 = 152; break;
            case 65 : key1 = 174; break;
            case 66 : key1 = 99; break;
            case 67 : key1 = 242; break;
            case 68 : key1 = 211; break;
            case 69 : key1 = 209; break;
            case 70 : key1 = 193; break;
            case 71 : key1 = 26; break;
            case 72 : key1 = 167; break;
            case 73 : key1 = 105; break;
            case 74 : key1 = 148; break;
            case 75 : key1 = 114; break;
            case 76 : key1 = 158; break;
            case 77 : key1 = 208; break;
            case 78 : key1 = 198; break;
            case 79 : key1 = 218; break;
            case 80 : key1 = 78; break;
            case 81 : key1 = 95; break;
            case 82 : key1 = 76; break;
            case 83 : key1 = 47; break;
            case 84 : key1 = 161; break;
            case 85 : key1 = 132; break;
            case 86 : key1 = 74; break;
            case 87 : key1 = 157; break;
            case 88 : key1 = 97; break;
            case 89 : key1 = 17; break;
            case 90 : key1 = 137; break;
            case 91 : key1 = 163; break;
            case 92 : key1 = 93; break;
            case 93 : key1 = 110; break;
            case 94 : key1 = 7; break;
            case 95 : key1 = 252; break;
            case 96 : key1 = 116; break;
            case 97 : key1 = 58; break;
            case 98 : key1 = 75; break;
            case 99 : key1 = 232; break;
            case 100 : key1 = 131; break;
            case 101 : key1 = 217; break;
            case 102 : key1 = 66; break;
            case 103 : key1 = 231; break;
            case 104 : key1 = 33; break;
            case 105 : key1 = 222; break;
            case 106 : key1 = 24; break;
            case 107 : key1 = 56; break;
            case 108 : key1 = 90; break;
            case 109 : key1 = 107; break;
            case 110 : key1 = 147; break;
            case 111 : key1 = 37; break;
            case 112 : key1 = 94; break;
            case 113 : key1 = 179; break;
            case 114 : key1 = 230; break;
            case 115 : key1 = 196; break;
            case 116 : key1 = 100; break;
            case 117 : key1 = 248; break;
            case 118 : key1 = 215; break;
            case 119 : key1 = 13; break;
            case 120 : key1 = 91; break;
            case 121 : key1 = 127; break;
            case 122 : key1 = 203; break;
            case 123 : key1 = 225; break;
            case 124 : key1 = 104; break;
            case 125 : key1 = 206; break;
            case 126 : key1 = 102; break;
            case 127 : key1 = 53; break;
            case 128 : key1 = 30; break;
            case 129 : key1 = 146; break;
            case 130 : key1 = 169; break;
            case 131 : key1 = 175; break;
            case 132 : key1 = 126; break;
            case 133 : key1 = 96; break;
            case 134 : key1 = 12; break;
            case 135 : key1 = 5; break;
            case 136 : key1 = 29; break;
            case 137 : key1 = 43; break;
            case 138 : key1 = 18; break;
            case 139 : key1 = 172; break;
            case 140 : key1 = 192; break;
            case 141 : key1 = 150; break;
            case 142 : key1 = 149; break;
            case 143 : key1 = 207; break;
            case 144 : key1 = 138; break;
            case 145 : key1 = 243; break;
            case 146 : key1 = 101; break;
            case 147 : key1 = 71; break;
            case 148 : key1 = 54; break;
            case 149 : key1 = 79; break;
            case 150 : key1 = 234; break;
            case 151 : key1 = 120; break;
            case 152 : key1 = 19; break;
            case 153 : key1 = 48; break;
            case 154 : key1 = 168; break;
            case 155 : key1 = 42; break;
            case 156 : key1 = 1; break;
            case 157 : key1 = 49; break;
            case 158 : key1 = 250; break;
            case 159 : key1 = 92; break;
            case 160 : key1 = 220; break;
            case 161 : key1 = 239; break;
            case 162 : key1 = 23; break;
            case 163 : key1 = 216; break;
            case 164 : key1 = 223; break;
            case 165 : key1 = 46; break;
            case 166 : key1 = 154; break;
            case 167 : key1 = 143; break;
            case 168 : key1 = 55; break;
            case 169 : key1 = 121; break;
            case 170 : key1 = 122; break;
            case 171 : key1 = 0; break;
            case 172 : key1 = 190; break;
            case 173 : key1 = 166; break;
            case 174 : key1 = 236; break;
            case 175 : key1 = 68; break;
            case 176 : key1 = 65; break;
            case 177 : key1 = 4; break;
            case 178 : key1 = 191; break;
            case 179 : key1 = 115; break;
            case 180 : key1 = 50; break;
            case 181 : key1 = 156; break;
            case 182 : key1 = 27; break;
            case 183 : key1 = 125; break;
            case 184 : key1 = 59; break;
            case 185 : key1 = 31; break;
            case 186 : key1 = 176; break;
            case 187 : key1 = 159; break;
            case 188 : key1 = 112; break;
            case 189 : key1 = 51; break;
            case 190 : key1 = 117; break;
            case 191 : key1 = 8; break;
            case 192 : key1 = 11; break;
            case 193 : key1 = 128; break;
            case 194 : key1 = 83; break;
            case 195 : key1 = 38; break;
            case 196 : key1 = 60; break;
            case 197 : key1 = 21; break;
            case 198 : key1 = 141; break;
            case 199 : key1 = 10; break;
            case 200 : key1 = 63; break;
            case 201 : key1 = 173; break;
            case 202 : key1 = 226; break;
            case 203 : key1 = 253; break;
            case 204 : key1 = 205; break;
            case 205 : key1 = 69; break;
            case 206 : key1 = 212; break;
            case 207 : key1 = 183; break;
            case 208 : key1 = 249; break;
            case 209 : key1 = 22; break;
            case 210 : key1 = 228; break;
            case 211 : key1 = 224; break;
            case 212 : key1 = 254; break;
            case 213 : key1 = 129; break;
            case 214 : key1 = 85; break;
            case 215 : key1 = 229; break;
            case 216 : key1 = 84; break;
            case 217 : key1 = 119; break;
            case 218 : key1 = 170; break;
            case 219 : key1 = 36; break;
            case 220 : key1 = 213; break;
            case 221 : key1 = 86; break;
            case 222 : key1 = 62; break;
            case 223 : key1 = 133; break;
            case 224 : key1 = 246; break;
            case 225 : key1 = 214; break;
            case 226 : key1 = 244; break;
            case 227 : key1 = 180; break;
            case 228 : key1 = 162; break;
            case 229 : key1 = 145; break;
            case 230 : key1 = 25; break;
            case 231 : key1 = 210; break;
            case 232 : key1 = 35; break;
            case 233 : key1 = 171; break;
            case 234 : key1 = 123; break;
            case 235 : key1 = 82; break;
            case 236 : key1 = 28; break;
            case 237 : key1 = 136; break;
            case 238 : key1 = 188; break;
            case 239 : key1 = 98; break;
            case 240 : key1 = 134; break;
            case 241 : key1 = 164; break;
            case 242 : key1 = 221; break;
            case 243 : key1 = 182; break;
            case 244 : key1 = 238; break;
            case 245 : key1 = 185; break;
            case 246 : key1 = 227; break;
            case 247 : key1 = 184; break;
            case 248 : key1 = 160; break;
            case 249 : key1 = 219; break;
            case 250 : key1 = 108; break;
            case 251 : key1 = 165; break;
            case 252 : key1 = 73; break;
            case 253 : key1 = 186; break;
            case 254 : key1 = 61; break;
            default : key1 = 109; break;
        }
        // XORing with key3 gives the two bytes that seed the even and odd character streams.
        key2 = key2 ^ key3;
        // The low byte of key2 minus key1, brought back into 0 to 255 by adding 256 when negative.
        // For a low byte of 10 and key1 of 20, state0 is 246.
        int state0 = (key2 & 0xff) - key1;
        if(state0 < 0)
            state0 += 256;
        int state1 = ((key2 & 0xffff) >>> 8) - key1;
        if(state1 < 0)
            state1 += 256;
        // Even-index characters use state0 and odd-index ones state1. After each character its
        // state is rotated right by 3 within eight bits and XORed with the decoded character, so
        // every output depends on the earlier characters of the same parity.
        for(int i = 0; i < encoded.length; i++) {
            if(((i % 2)) == 0) {
                encoded[i] = (char)(encoded[i] ^ state0);
                state0 = ((((state0 >>> 3) | (state0 << 5)) ^ encoded[i])) & 0xff;
            } else {
                encoded[i] = (char)(encoded[i] ^ state1);
                state1 = ((((state1 >>> 3) | (state1 << 5)) ^ encoded[i])) & 0xff;
            }
        }
        // The interned result is stored before it is returned, so any later call for this slot
        // skips the work above.
        return decodedStrings[ki12] = (new String(encoded)).intern();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked, so any Throwable, checked or not, is
        // thrown as is. The RuntimeException return type lets callers write throw rethrow(e) where
        // the compiler needs a throw, but the method itself never returns normally.
        throw (T) thrown;
    }
}
