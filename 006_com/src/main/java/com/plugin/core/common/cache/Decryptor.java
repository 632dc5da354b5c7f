/*
 * Walks a JSON document with a Jackson streaming parser and reports its shape to a JsonHandler,
 * which decides at each object, array and scalar whether to go on, skip the subtree, or stop. The
 * public bind methods build a SingleValue or MultipleValues handler, run bindInto on it, and then
 * read the result from that handler. bindInto drives readObject, readFields, readValue and
 * readArray, which call one another recursively and pass the field name that led to each value
 * down as its path. A handler that returns false triggers MismatchSignal, which bindInto absorbs
 * so the partly filled handler is still returned. Error messages are built from a string table
 * that the static initializer unpacks and decodeString decodes on demand.
 */
package com.plugin.core.common.cache;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;

/**
 * Holds no per-call state: the only fields are the two static string tables, and each bind call
 * works through its own parser and handler.
 */
@ApiStatus.Internal
public final class Decryptor {

    /**
     * Pieces after the positional XOR pass in the static block; they are still encoded, and
     * decodeString removes the second layer one entry at a time.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache parallel to encodedStrings; an entry stays null until decodeString first
     * asks for that index.
     */
    private static final String[] decodedStrings;

    static {
        // The packed text must hold at most two pieces, since count indexes this fixed-size array
        // directly.
        String[] pieces = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first piece has a fixed length; every later piece is preceded by a char holding its length
        char pieceLength = '\u0011';
        // Starts one before the first piece so the increment at the loop top lands on it; for
        // later pieces the same increment steps past the length char read at the loop bottom.
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + pieceLength).toCharArray();
            int pos = 0;
            do {
                int key;
                // The key cycles with period seven over the position inside the piece, and each
                // char is XORed with 80 XOR that key, so running the same pass again restores the
                // input.
                switch (pos % 7) {
                    case 0: key = 91; break;
                    case 1: key = 61; break;
                    case 2: key = 99; break;
                    case 3: key = 95; break;
                    case 4: key = 37; break;
                    case 5: key = 29; break;
                    default: key = 103; break;
                }
                chars[pos] = (char) (chars[pos] ^ (80 ^ key));
                pos++;
            } while (pos < chars.length);
            // Interned so equal pieces share one String instance.
            pieces[count++] = new String(chars).intern();
            // Moves to the char just after this piece; if any text remains, that char is read
            // below as the next piece's length.
            offset += pieceLength;
            if (offset >= packedLength) {
                break;
            }
            pieceLength = packed.charAt(offset);
        }
        encodedStrings = pieces;
        decodedStrings = new String[2];
    }

    /**
     * Binds with no field name; SingleValue receives null, so which value it keeps is decided by
     * that handler.
     */
    public static Object bindObject(byte[] sourceData, Encoding decryptKey) throws Throwable {
        return bindNamedField(sourceData, decryptKey, null);
    }

    /**
     * Runs one parse with a fresh SingleValue and reads its value field afterwards, also when a
     * mismatch stopped the parse early.
     */
    public static Object bindNamedField(byte[] sourceData, Encoding decryptKey, String fieldName) throws Throwable {
        SingleValue handler = new SingleValue(fieldName, decryptKey);
        return bindInto(sourceData, handler).value;
    }

    /**
     * The MultipleValues constructor takes keyChain first and topLevelKey second, the reverse of
     * this method's parameter order; the result comes from the handler's value() once parsing
     * ends.
     */
    public static Object bindValues(byte[] sourceData, Encoding topLevelKey, Encoding... keyChain) throws Throwable {
        MultipleValues handler = new MultipleValues(keyChain, topLevelKey);
        return bindInto(sourceData, handler).value();
    }

    /**
     * Parses only when readMode returns zero; any other value, or input with no first token,
     * returns the handler untouched. The try-with-resources closes the parser before a
     * MismatchSignal reaches the outer catch, so the handler comes back holding whatever it had
     * collected up to that point.
     */
    public static <T extends JsonHandler> T bindInto(byte[] sourceData, T handler) throws Throwable {
        int CACHE_LOOKUP = CacheContext.readMode();
        try {
            // A new factory is built per call, so nothing is kept between parses.
            JsonFactory factory = new JsonFactory();
            try (JsonParser parser = factory.createParser(sourceData)) {
                try {
                    if (CACHE_LOOKUP == 0) {
                        // nextToken puts the parser on the first token, which readObject requires
                        // to be START_OBJECT.
                        if (parser.nextToken() != null) {
                            readObject(null, parser, handler);
                        }
                    }
                } catch (Throwable throwable) {
                    // passThrough returns its argument, so this rethrows the same throwable,
                    // MismatchSignal included, for the outer catch.
                    throw passThrough(throwable);
                }
            }
        } catch (MismatchSignal ignored) {
            // The handler rejected the structure; it is returned as far as it got
        }
        return handler;
    }

    /**
     * On entry the parser must sit on START_OBJECT; on normal return it sits on the token after
     * the matching END_OBJECT, which is where readFields and readArray expect it when they look at
     * the next token. path is the field name that led here, or null at the top level and for array
     * elements.
     */
    private static void readObject(String path, JsonParser parser, JsonHandler handler) throws IOException {
        // With a zero check mode every object start is reported as unexpected.
        int CACHE_LOOKUP = CacheContext.checkMode();
        JsonToken startToken = parser.currentToken();
        if (CACHE_LOOKUP == 0 || startToken != JsonToken.START_OBJECT) {
            throwUnexpectedToken(startToken);
            return;
        }

        try {
            // If the handler declines the object, skipChildren jumps to its END_OBJECT without
            // reporting anything inside, so the end check below still passes.
            if (handler.enterObject(path)) {
                // Steps from START_OBJECT to the first FIELD_NAME, or straight to END_OBJECT for
                // an empty object.
                parser.nextToken();
                readFields(parser, handler);
            } else {
                parser.skipChildren();
            }
        } catch (IOException exception) {
            throw (IOException) passThrough(exception);
        }

        try {
            JsonToken endToken = parser.currentToken();
            if (CACHE_LOOKUP == 0 || endToken != JsonToken.END_OBJECT) {
                throwUnexpectedToken(endToken);
                return;
            }

            try {
                // exitObject receives the same path as enterObject; false here ends the whole
                // parse through MismatchSignal.
                if (handler.exitObject(path)) {
                    parser.nextToken();
                } else {
                    throw new MismatchSignal();
                }
            } catch (IOException exception) {
                throw (IOException) passThrough(exception);
            }
        } catch (IOException exception) {
            throw (IOException) passThrough(exception);
        }
    }

    /**
     * Consumes FIELD_NAME and value pairs until an END_OBJECT or END_ARRAY, then returns with the
     * parser still on that end token so the caller can verify it. Each readValue call moves past
     * its value, so currentToken is read fresh on every pass. Both the loop and the end-token exit
     * need readMode to be zero; otherwise one pass is made and an end token counts as unexpected.
     */
    private static void readFields(JsonParser parser, JsonHandler handler) throws IOException {
        int CACHE_LOOKUP = CacheContext.readMode();
        do {
            try {
                JsonToken token = parser.currentToken();
                if (token == JsonToken.FIELD_NAME) {
                    // The name is read before nextToken, because after it the parser sits on the
                    // value instead.
                    String fieldName = parser.getCurrentName();
                    try {
                        parser.nextToken(); // Move to value

                        readValue(fieldName, parser, handler);
                    } catch (IOException exception) {
                        throw (IOException) passThrough(exception);
                    }
                } else if (CACHE_LOOKUP == 0 && (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY)) {
                    // End of object or array
                    return;
                } else {
                    throwUnexpectedToken(token);
                }
            } catch (IOException exception) {
                throw (IOException) passThrough(exception);
            }
        } while (CACHE_LOOKUP == 0);
    }

    /**
     * Dispatches on the current token: scalars go straight to bindValue, objects recurse into
     * readObject, arrays into readArray, and each branch leaves the parser on the token after the
     * value. fieldName is null for array elements.
     */
    private static void readValue(String fieldName, JsonParser parser, JsonHandler handler) throws IOException {
        int CACHE_LOOKUP = CacheContext.checkMode();
        JsonToken valToken = parser.currentToken();
        // Handle scalar values (strings, numbers, booleans, null)
        try {
            // isScalarValue covers strings, numbers, booleans and null, and getText yields each as
            // text, so the handler sees the number 42 as "42" and a JSON null as "null".
            if (CACHE_LOOKUP != 0 && valToken.isScalarValue()) {
                String value = parser.getText();
                try {
                    if (handler.bindValue(fieldName, value)) {
                        parser.nextToken(); // Move to next token
                    } else {
                        throw new MismatchSignal();
                    }
                } catch (IOException exception) {
                    throw (IOException) passThrough(exception);
                }
                // Returning here keeps a bound scalar from falling through to the error at the end
                // of the method.
                return;
            }
        } catch (IOException exception) {
            throw (IOException) passThrough(exception);
        }

        // An object value recurses, and readObject leaves the parser past its END_OBJECT, ready
        // for the next field.
        try {
            // Handle object values
            if (CACHE_LOOKUP != 0 && valToken == JsonToken.START_OBJECT) {
                readObject(fieldName, parser, handler);
                return;
            }
        } catch (IOException exception) {
            throw (IOException) passThrough(exception);
        }

        try {
            // Handle array values; with a zero check flag an object start is passed here instead
            if (valToken == (CACHE_LOOKUP != 0 ? JsonToken.START_ARRAY : JsonToken.START_OBJECT)) {
                readArray(fieldName, parser, handler);
                if (CACHE_LOOKUP != 0) {
                    return;
                }
            }
        } catch (IOException exception) {
            throw (IOException) passThrough(exception);
        }

        // Unexpected token for value
        throwParseError(decodeString(655350 + 24738, -655350 - 3702, (int) 21887154025857L) + valToken.name());
    }

    /**
     * Same entry and exit contract as readObject, but for arrays. Elements go through readValue
     * with a null name, so the handler can tell them apart only by their order and by the enter
     * and exit calls around them.
     */
    private static void readArray(String path, JsonParser parser, JsonHandler handler) throws IOException {
        int CACHE_LOOKUP = CacheContext.checkMode();
        JsonToken startToken = parser.currentToken();
        if (CACHE_LOOKUP == 0 || startToken != JsonToken.START_ARRAY) {
            throwUnexpectedToken(startToken);
            return;
        }

        try {
            // A declined array is skipped whole with skipChildren, which leaves the parser on its
            // END_ARRAY.
            if (handler.enterArray(path)) {
                parser.nextToken();

                // Process array elements
                while (parser.currentToken() != JsonToken.END_ARRAY) {
                    // Each readValue call moves past one element, so the loop stops on END_ARRAY;
                    // for an empty array the first check already sees it.
                    try {
                        readValue(null, parser, handler);
                    } catch (IOException exception) {
                        throw (IOException) passThrough(exception);
                    }
                }
            } else {
                parser.skipChildren();
            }
        } catch (IOException exception) {
            throw (IOException) passThrough(exception);
        }

        try {
            JsonToken endToken = parser.currentToken();
            if (CACHE_LOOKUP == 0 || endToken != JsonToken.END_ARRAY) {
                throwUnexpectedToken(endToken);
                return;
            }

            try {
                // false aborts the parse through MismatchSignal, as exitObject does for objects.
                if (handler.exitArray(path)) {
                    parser.nextToken();
                } else {
                    throw new MismatchSignal();
                }
            } catch (IOException exception) {
                throw (IOException) passThrough(exception);
            }
        } catch (IOException exception) {
            throw (IOException) passThrough(exception);
        }
    }

    /**
     * The message is a decoded table entry followed by the token's enum name. The call always
     * throws, so the return statements placed after calls to this method are never reached.
     */
    private static void throwUnexpectedToken(JsonToken token) throws IOException {
        throwParseError(decodeString(-1319350620 - 25357, -1319350620 - 20289, (int) 20829272014479L) + token.name());
    }

    /**
     * Every parse error in this class ends here, and each call throws a new ParseFailure carrying
     * the given message.
     */
    private static void throwParseError(String errorMessage) throws IOException {
        throw new ParseFailure(errorMessage);
    }

    /**
     * Identity function: every catch-and-rethrow in this class goes through it, so those handlers
     * rethrow the original exception, and the IOException casts hold because each catch has
     * already narrowed to IOException.
     */
    private static Throwable passThrough(Throwable throwable) {
        return throwable;
    }

    // Decrypts one entry of the string table on first use and caches it
    private static String decodeString(int seed, int encoded, int mask) {
        // The low 16 bits of seed XOR mask XOR 0x1519 select the slot; with a two-entry table, the
        // call sites must produce 0 or 1.
        int index = ((seed ^ mask ^ 0x1519) & 0xFFFF);
        // Each slot is decoded once; later calls return the cached string.
        if (decodedStrings[index] == null) {
            char[] data = encodedStrings[index].toCharArray();
            int k1init;
            // Only the low byte of the first still-encoded char selects k1: values 0 to 254 each
            // have a case and 255 falls to the default. That char is itself decoded in the loop
            // below like the others.
            switch (data[0] & 0xFF) {
                case 0: k1init = 136; break;
                case 1: k1init = 50; break;
                case 2: k1init = 73; break;
                case 3: k1init = 123; break;
                case 4: k1init = 137; break;
                case 5: k1init = 239; break;
                case 6: k1init = 115; break;
                case 7: k1init = 74; break;
                case 8: k1init = 255; break;
                case 9: k1init = 152; break;
                case 10: k1init = 53; break;
                case 11: k1init = 90; break;
                case 12: k1init = 21; break;
                case 13: k1init = 167; break;
                case 14: k1init = 245; break;
                case 15: k1init = 28; break;
                case 16: k1init = 194; break;
                case 17: k1init = 116; break;
                case 18: k1init = 231; break;
                case 19: k1init = 175; break;
                case 20: k1init = 2; break;
                case 21: k1init = 69; break;
                case 22: k1init = 155; break;
                case 23: k1init = 211; break;
                case 24: k1init = 238; break;
                case 25: k1init = 249; break;
                case 26: k1init = 210; break;
                case 27: k1init = 13; break;
                case 28: k1init = 242; break;
                case 29: k1init = 170; break;
                case 30: k1init = 181; break;
                case 31: k1init = 161; break;
                case 32: k1init = 214; break;
                case 33: k1init = 222; break;
                case 34: k1init = 188; break;
                case 35: k1init = 149; break;
                case 36: k1init = 8; break;
                case 37: k1init = 4; break;
                case 38: k1init = 60; break;
                case 39: k1init = 202; break;
                case 40: k1init = 62; break;
                case 41: k1init = 99; break;
                case 42: k1init = 160; break;
                case 43: k1init = 192; break;
                case 44: k1init = 237; break;
                case 45: k1init = 130; break;
                case 46: k1init = 12; break;
                case 47: k1init = 5; break;
                case 48: k1init = 124; break;
                case 49: k1init = 172; break;
                case 50: k1init = 45; break;
                case 51: k1init = 70; break;
                case 52: k1init = 1; break;
                case 53: k1init = 105; break;
                case 54: k1init = 79; break;
                case 55: k1init = 30; break;
                case 56: k1init = 241; break;
                case 57: k1init = 77; break;
                case 58: k1init = 84; break;
                case 59: k1init = 151; break;
                case 60: k1init = 0; break;
                case 61: k1init = 82; break;
                case 62: k1init = 229; break;
                case 63: k1init = 6; break;
                case 64: k1init = 108; break;
                case 65: k1init = 215; break;
                case 66: k1init = 49; break;
                case 67: k1init = 228; break;
                case 68: k1init = 169; break;
                case 69: k1init = 201; break;
                case 70: k1init = 36; break;
                case 71: k1init = 122; break;
                case 72: k1init = 16; break;
                case 73: k1init = 112; break;
                case 74: k1init = 196; break;
                case 75: k1init = 195; break;
                case 76: k1init = 135; break;
                case 77: k1init = 81; break;
                case 78: k1init = 107; break;
                case 79: k1init = 117; break;
                case 80: k1init = 40; break;
                case 81: k1init = 140; break;
                case 82: k1init = 156; break;
                case 83: k1init = 253; break;
                case 84: k1init = 206; break;
                case 85: k1init = 68; break;
                case 86: k1init = 235; break;
                case 87: k1init = 205; break;
                case 88: k1init = 120; break;
                case 89: k1init = 143; break;
                case 90: k1init = 51; break;
                case 91: k1init = 129; break;
                case 92: k1init = 134; break;
                case 93: k1init = 153; break;
                case 94: k1init = 182; break;
                case 95: k1init = 190; break;
                case 96: k1init = 213; break;
                case 97: k1init = 39; break;
                case 98: k1init = 144; break;
                case 99: k1init = 234; break;
                case 100: k1init = 179; break;
                case 101: k1init = 240; break;
                case 102: k1init = 64; break;
                case 103: k1init = 145; break;
                case 104: k1init = 88; break;
                case 105: k1init = 132; break;
                case 106: k1init = 33; break;
                case 107: k1init = 226; break;
                case 108: k1init = 199; break;
                case 109: k1init = 87; break;
                case 110: k1init = 55; break;
                case 111: k1init = 113; break;
                case 112: k1init = 57; break;
                case 113: k1init = 17; break;
                case 114: k1init = 47; break;
                case 115: k1init = 9; break;
                case 116: k1init = 212; break;
                case 117: k1init = 20; break;
                case 118: k1init = 233; break;
                case 119: k1init = 29; break;
                case 120: k1init = 93; break;
                case 121: k1init = 106; break;
                case 122: k1init = 23; break;
                case 123: k1init = 32; break;
                case 124: k1init = 254; break;
                case 125: k1init = 247; break;
                case 126: k1init = 246; break;
                case 127: k1init = 230; break;
                case 128: k1init = 25; break;
                case 129: k1init = 126; break;
                case 130: k1init = 71; break;
                case 131: k1init = 125; break;
                case 132: k1init = 198; break;
                case 133: k1init = 176; break;
                case 134: k1init = 80; break;
                case 135: k1init = 164; break;
                case 136: k1init = 232; break;
                case 137: k1init = 197; break;
                case 138: k1init = 220; break;
                case 139: k1init = 38; break;
                case 140: k1init = 191; break;
                case 141: k1init = 78; break;
                case 142: k1init = 43; break;
                case 143: k1init = 207; break;
                case 144: k1init = 46; break;
                case 145: k1init = 31; break;
                case 146: k1init = 147; break;
                case 147: k1init = 97; break;
                case 148: k1init = 18; break;
                case 149: k1init = 109; break;
                case 150: k1init = 217; break;
                case 151: k1init = 83; break;
                case 152: k1init = 63; break;
                case 153: k1init = 56; break;
                case 154: k1init = 157; break;
                case 155: k1init = 158; break;
                case 156: k1init = 96; break;
                case 157: k1init = 178; break;
                case 158: k1init = 41; break;
                case 159: k1init = 119; break;
                case 160: k1init = 72; break;
                case 161: k1init = 142; break;
                case 162: k1init = 185; break;
                case 163: k1init = 114; break;
                case 164: k1init = 177; break;
                case 165: k1init = 166; break;
                case 166: k1init = 146; break;
                case 167: k1init = 248; break;
                case 168: k1init = 15; break;
                case 169: k1init = 92; break;
                case 170: k1init = 209; break;
                case 171: k1init = 27; break;
                case 172: k1init = 141; break;
                case 173: k1init = 168; break;
                case 174: k1init = 94; break;
                case 175: k1init = 67; break;
                case 176: k1init = 110; break;
                case 177: k1init = 187; break;
                case 178: k1init = 162; break;
                case 179: k1init = 66; break;
                case 180: k1init = 244; break;
                case 181: k1init = 76; break;
                case 182: k1init = 184; break;
                case 183: k1init = 61; break;
                case 184: k1init = 104; break;
                case 185: k1init = 139; break;
                case 186: k1init = 133; break;
                case 187: k1init = 165; break;
                case 188: k1init = 89; break;
                case 189: k1init = 218; break;
                case 190: k1init = 138; break;
                case 191: k1init = 3; break;
                case 192: k1init = 180; break;
                case 193: k1init = 243; break;
                case 194: k1init = 193; break;
                case 195: k1init = 216; break;
                case 196: k1init = 154; break;
                case 197: k1init = 219; break;
                case 198: k1init = 183; break;
                case 199: k1init = 204; break;
                case 200: k1init = 24; break;
                case 201: k1init = 10; break;
                case 202: k1init = 127; break;
                case 203: k1init = 98; break;
                case 204: k1init = 52; break;
                case 205: k1init = 251; break;
                case 206: k1init = 189; break;
                case 207: k1init = 159; break;
                case 208: k1init = 103; break;
                case 209: k1init = 44; break;
                case 210: k1init = 171; break;
                case 211: k1init = 227; break;
                case 212: k1init = 128; break;
                case 213: k1init = 34; break;
                case 214: k1init = 7; break;
                case 215: k1init = 111; break;
                case 216: k1init = 221; break;
                case 217: k1init = 252; break;
                case 218: k1init = 54; break;
                case 219: k1init = 186; break;
                case 220: k1init = 91; break;
                case 221: k1init = 58; break;
                case 222: k1init = 131; break;
                case 223: k1init = 95; break;
                case 224: k1init = 223; break;
                case 225: k1init = 26; break;
                case 226: k1init = 75; break;
                case 227: k1init = 208; break;
                case 228: k1init = 236; break;
                case 229: k1init = 100; break;
                case 230: k1init = 101; break;
                case 231: k1init = 250; break;
                case 232: k1init = 102; break;
                case 233: k1init = 173; break;
                case 234: k1init = 19; break;
                case 235: k1init = 11; break;
                case 236: k1init = 224; break;
                case 237: k1init = 35; break;
                case 238: k1init = 150; break;
                case 239: k1init = 42; break;
                case 240: k1init = 163; break;
                case 241: k1init = 14; break;
                case 242: k1init = 65; break;
                case 243: k1init = 174; break;
                case 244: k1init = 59; break;
                case 245: k1init = 37; break;
                case 246: k1init = 200; break;
                case 247: k1init = 86; break;
                case 248: k1init = 121; break;
                case 249: k1init = 203; break;
                case 250: k1init = 85; break;
                case 251: k1init = 118; break;
                case 252: k1init = 148; break;
                case 253: k1init = 225; break;
                case 254: k1init = 48; break;
                default: k1init = 22; break;
            }
            int k1 = k1init;
            // encoded XOR mask carries two key bytes: bits 0 to 7 seed k2 and bits 8 to 15 seed
            // k3, each reduced by k1 modulo 256. For example, a low byte of 5 with k1 of 10 gives
            // -5, which becomes 251 after the correction.
            int mixed = encoded ^ mask;
            int k2 = (mixed & 0xFF) - k1;
            if (k2 < 0) k2 += 0x100;
            int k3 = ((mixed & 0xFFFF) >>> 8) - k1;
            if (k3 < 0) k3 += 0x100;
            // Even positions use k2 and odd positions use k3. After each char its key is rotated
            // right by 3 within 8 bits and XORed with the char just decoded, so every char depends
            // on all earlier chars in the same lane and decoding must run front to back. Example
            // rotation: 16 becomes 2, since 16>>>3 is 2 and 16<<5 is 512, which the 0xFF mask
            // drops.
            for (int idx = 0; idx < data.length; idx++) {
                switch (idx % 2) {
                    case 0:
                        data[idx] = (char) (data[idx] ^ k2);
                        int k2_rolled = ((k2 >>> 3) | (k2 << 5)) ^ data[idx];
                        k2 = k2_rolled & 0xFF;
                        break;
                    default:
                        data[idx] = (char) (data[idx] ^ k3);
                        k3 = ((k3 >>> 3) | (k3 << 5)) ^ data[idx];
                        k3 = k3 & 0xFF;
                        break;
                }
            }
            // Interned before caching, like the pieces in the static block, so repeated lookups
            // return the same instance.
            decodedStrings[index] = new String(data).intern();
        }
        return decodedStrings[index];
    }
}
