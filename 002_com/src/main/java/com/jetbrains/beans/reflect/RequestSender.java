/*
 * Builds ticket requests (ping, obtain, prolong and release), fills their fields through methods
 * resolved at run time from numeric ids, and hands each request, with a key derived from the
 * caller's key, to a further resolved method that returns the typed response. Every resolved call
 * goes through invokeById, which looks the Method up in ReflectionTable under an id and the
 * current key, so one key flows through a whole request. sendRequest also checks a response:
 * unless Guard reports a flow token, an OK response must carry a signature that passes a
 * verification call using two stored keys, and that signature's timestamp prefix must not fall
 * below a bound. Messages for Guard, and the string lookupName compares against, come from
 * decodeString, which decodes and caches entries of a small table built in the static block.
 * Public methods rethrow any failure unchanged through sneakyThrow.
 */
package com.jetbrains.beans.reflect;

import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static members, so calls share no instance state; the one mutable shared value is the
 * decryptedStrings cache.
 */
public class RequestSender extends ProtocolBase {

    /**
     * Creates an empty PingRequest, sets seven values on it (six through resolved setters and one
     * directly), then sends it. Each value comes from the caller's inputs or from a resolved
     * static call, and every lookup uses actualKey.
     */
    public static PingResponse ping(String buildNumber, String timestampString, Map props, long actualKey) throws Guard, IOException {
        try {
            PingRequest request = new PingRequest();
            // The pair (byte) ((k ^ C) >>> 56) and (k ^ C) << 8 >>> 8 splits one 64-bit value into
            // its top byte and its low 56 bits, the same split lookupName joins back into t. For k
            // ^ C = 0x1122334455667788 the byte is 0x11 and the long is 0x0022334455667788. The
            // inner call's result becomes the only argument of a setter invoked on request.
            invokeById(5090472745878033398L, actualKey, request, ReflectionTable.bootstrapByFirstKey(invokeById(5157896423093429905L, actualKey, null, ReflectionTable.bootstrapByFirstKey((byte) ((actualKey ^ 0x6be7a4003f57L) >>> 56), timestampString, (actualKey ^ 0x6be7a4003f57L) << 8 >>> 8))));
            invokeById(5091152915429002541L, actualKey, request, ReflectionTable.bootstrapByFirstKey(invokeById(5091054940483575421L, actualKey, null, ReflectionTable.bootstrapByFirstKey((byte) ((actualKey ^ 0x4aca2bbb8247L) >>> 56), (actualKey ^ 0x4aca2bbb8247L) << 8 >>> 8))));
            // Here the derived key value is passed whole, without the byte split.
            invokeById(5091298049775717909L, actualKey, request, ReflectionTable.bootstrapByFirstKey(invokeById(5091230621111757813L, actualKey, null, ReflectionTable.bootstrapByFirstKey(actualKey ^ 0x3361d3dbfe09L))));
            // timestampString goes straight to a setter, besides feeding the split-key call on the
            // first setter line.
            invokeById(5090783838830567721L, actualKey, request, ReflectionTable.bootstrapByFirstKey(timestampString));
            // setBuildNumber is called directly, and its value comes from a resolved static call;
            // the buildNumber parameter is used only as the first argument of the send call.
            request.setBuildNumber((String) invokeById(4913219369152686833L, actualKey, null, ReflectionTable.bootstrapByFirstKey((byte) ((actualKey ^ 0x7be796401400L) >>> 56), (actualKey ^ 0x7be796401400L) << 8 >>> 8)));
            // The resolved no-argument call must return a Long. Otherwise the cast throws
            // ClassCastException, or unboxing a null throws NullPointerException, and sneakyThrow
            // passes that on.
            invokeById(5090856697778304628L, actualKey, request, ReflectionTable.bootstrapByFirstKey((long) (Long) invokeById(4903765554680615860L, actualKey, null, ReflectionTable.noArgs())));
            // props is handed over as is; nothing here checks its contents.
            invokeById(5090946870110556869L, actualKey, request, ReflectionTable.bootstrapByFirstKey(props));

            // The send call takes buildNumber, a key derived from actualKey and the filled
            // request, the same argument shape sendRequest takes. Its result must already be a
            // PingResponse, or the cast fails.
            return (PingResponse) invokeById(5090969483113460521L, actualKey, null, ReflectionTable.bootstrapByFirstKey(buildNumber, actualKey ^ 0x4d373700c203L, request));
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked or not, without wrapping, so callers see the
            // original type, Guard and IOException included.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds an ObtainTicketRequest from the caller's product data plus five values from resolved
     * static calls, sets its build number and properties, then sends it under productCode. salt
     * does here what actualKey does in the other methods: it selects every resolved Method and
     * seeds every derived key.
     */
    public static ObtainTicketResponse obtainTicket(String productCode,
                                                    long salt,
                                                    String productCodeString,
                                                    int productVersion,
                                                    int licenseVersion,
                                                    boolean shouldLockTo4,
                                                    Map props) throws Guard, IOException {
        try {
            // Constructor arguments are evaluated left to right, so the resolved calls run in the
            // order written. The first must return a Long, and productCodeString is used both as a
            // field value and inside the split-key call.
            ObtainTicketRequest request = new ObtainTicketRequest(
                    (Long) invokeById(-8117541477856634655L, salt, null, ReflectionTable.noArgs()),
                    productCodeString,
                    productVersion,
                    licenseVersion,
                    shouldLockTo4,
                    (String) invokeById(-8304188310428963388L, salt, null, ReflectionTable.bootstrapByFirstKey((byte) ((salt ^ 0x74251a53f402L) >>> 56), productCodeString, (salt ^ 0x74251a53f402L) << 8 >>> 8)),
                    (String) invokeById(-8218312287964438368L, salt, null, ReflectionTable.bootstrapByFirstKey(salt ^ 0x2ca36d88355cL)),
                    (String) invokeById(-8218487969991453400L, salt, null, ReflectionTable.bootstrapByFirstKey((byte) ((salt ^ 0x550895e84912L) >>> 56), (salt ^ 0x550895e84912L) << 8 >>> 8)),
                    (String) invokeById(-8108106410326489470L, salt, null, ReflectionTable.bootstrapByFirstKey(salt ^ 0x11c45cf712caL))
            );
            // The build number set here comes from a resolved call, since obtainTicket takes no
            // build number parameter.
            request.setBuildNumber((String) invokeById(-8108065655578041948L, salt, null, ReflectionTable.bootstrapByFirstKey((byte) ((salt ^ 0x64252813df55L) >>> 56), (salt ^ 0x64252813df55L) << 8 >>> 8)));
            // props is attached through a resolved setter after construction, as in every request
            // method.
            invokeById(-8218028124634326640L, salt, request, ReflectionTable.bootstrapByFirstKey(props));

            // productCode is used only here, as the first argument of the send call, next to salt
            // ^ constant and the request.
            return (ObtainTicketResponse) invokeById(-8217980772619437956L, salt, null, ReflectionTable.bootstrapByFirstKey(productCode, salt ^ 0x52f589530956L, request));
        } catch (Throwable thrown) {
            // Same unchanged rethrow as in ping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Follows the obtainTicket flow for a ProlongTicketRequest. Five resolved values, together
     * with productCodeString and buildNumber, go into the constructor; then the build number and
     * props are set and the request is sent under ticketId.
     */
    public static ProlongTicketResponse prolongTicket(String ticketId,
                                                      String productCodeString,
                                                      String buildNumber,
                                                      Map props,
                                                      long actualKey) throws Guard, IOException {
        try {
            // buildNumber is passed both as a constructor argument and inside the split-key call
            // that yields the next argument.
            ProlongTicketRequest request = new ProlongTicketRequest(
                    (Long) invokeById(2293382587201652842L, actualKey, null, ReflectionTable.noArgs()),
                    productCodeString,
                    buildNumber,
                    (String) invokeById(2038601200157179215L, actualKey, null, ReflectionTable.bootstrapByFirstKey((byte) ((actualKey ^ 0x7c6224b06489L) >>> 56), buildNumber, (actualKey ^ 0x7c6224b06489L) << 8 >>> 8)),
                    (String) invokeById(2123931846944583723L, actualKey, null, ReflectionTable.bootstrapByFirstKey(actualKey ^ 0x24e4536ba5d7L)),
                    (String) invokeById(2123756166322652579L, actualKey, null, ReflectionTable.bootstrapByFirstKey((byte) ((actualKey ^ 0x5d4fab0bd999L) >>> 56), (actualKey ^ 0x5d4fab0bd999L) << 8 >>> 8)),
                    (String) invokeById(2301674118896915977L, actualKey, null, ReflectionTable.bootstrapByFirstKey(actualKey ^ 0x198362148241L))
            );
            // setBuildNumber receives a resolved value, not the buildNumber parameter given to the
            // constructor.
            request.setBuildNumber((String) invokeById(2301714865449496879L, actualKey, null, ReflectionTable.bootstrapByFirstKey((byte) ((actualKey ^ 0x6c6216f04fdeL) >>> 56), (actualKey ^ 0x6c6216f04fdeL) << 8 >>> 8)));
            // props goes through a resolved setter, with the same key as every other call in this
            // method.
            invokeById(2123652494010861851L, actualKey, request, ReflectionTable.bootstrapByFirstKey(props));

            // ticketId fills the first argument of the send call, the place productCode or
            // buildNumber takes in the other methods.
            return (ProlongTicketResponse) invokeById(2123682795005192439L, actualKey, null, ReflectionTable.bootstrapByFirstKey(ticketId, actualKey ^ 0x5ab2b7b099ddL, request));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same flow as prolongTicket, for a ReleaseTicketRequest keyed by key. Note that the
     * constructor takes buildNumber before productCodeString, the reverse of prolongTicket's
     * order.
     */
    public static ReleaseTicketResponse releaseTicket(String ticketId,
                                                      String productCodeString,
                                                      long key,
                                                      String buildNumber,
                                                      Map props) throws Guard, IOException {
        try {
            // Both of these arguments are String, so swapping them still compiles but hands each
            // value to the other's parameter.
            ReleaseTicketRequest request = new ReleaseTicketRequest(
                    (Long) invokeById(-2619440445348492260L, key, null, ReflectionTable.noArgs()),
                    buildNumber,
                    productCodeString,
                    (String) invokeById(-2865191540710213319L, key, null, ReflectionTable.bootstrapByFirstKey((byte) ((key ^ 0x27e6d03ea0ffL) >>> 56), buildNumber, (key ^ 0x27e6d03ea0ffL) << 8 >>> 8)),
                    (String) invokeById(-2805774144639355811L, key, null, ReflectionTable.bootstrapByFirstKey(key ^ 0x7f60a7e561a1L)),
                    (String) invokeById(-2805949826334998059L, key, null, ReflectionTable.bootstrapByFirstKey((byte) ((key ^ 0x6cb5f851defL) >>> 56), (key ^ 0x6cb5f851defL) << 8 >>> 8)),
                    (String) invokeById(-2628013185973529985L, key, null, ReflectionTable.bootstrapByFirstKey(key ^ 0x4207969a4637L))
            );
            // The build number again comes from a resolved call, separate from the buildNumber
            // constructor argument.
            request.setBuildNumber((String) invokeById(-2628115376317876903L, key, null, ReflectionTable.bootstrapByFirstKey((byte) ((key ^ 0x37e6e27e8ba8L) >>> 56), (key ^ 0x37e6e27e8ba8L) << 8 >>> 8)));
            invokeById(-2806057896173040275L, key, request, ReflectionTable.bootstrapByFirstKey(props));

            // Sends under ticketId with key ^ constant as the derived key; the result must be a
            // ReleaseTicketResponse.
            return (ReleaseTicketResponse) invokeById(-2806149640969622399L, key, null, ReflectionTable.bootstrapByFirstKey(ticketId, key ^ 0x136433e5dabL, request));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends an already built request and returns the response read from a field of the send
     * result, checking it first when no flow token is present. Non-OK responses are returned
     * unchecked. An OK response ends in an exception if it has no signature, if the verification
     * call rejects its signature, or if its timestamp is below the resolved bound.
     */
    @NotNull
    public static AbstractFloatingResponse sendRequest(String buildNumber,
                                                       long actualKey,
                                                       AbstractRequest abstractRequest) throws Guard, IOException {
        try {
            // The flow token is read before the send, so its value at call time decides whether
            // the checks below run.
            String flowToken = Guard.flowToken();
            // The send result is not the response itself; the response is held in one of its
            // fields.
            Object result = invokeById(-8909676428078266054L, actualKey, null,
                    ReflectionTable.bootstrapByFirstKey(buildNumber, actualKey ^ 0x4de3e25e76f1L, abstractRequest));
            // lookupField gives a reflective field, and get(result) reads the response from the
            // send result.
            AbstractFloatingResponse response = (AbstractFloatingResponse) ReflectionTable.lookupField(-8762361440334347922L, actualKey).get(result);

            // With a flow token present, the response is returned without any signature or
            // timestamp check.
            if (flowToken != null) {
                return response;
            }
            // Only OK responses are checked. Any other code returns early, so a failure response
            // never needs a signature.
            if (response.getResponseCode() != ResponseCode.OK) {
                return response;
            }
            // The signature and the signed data are both read from the response through resolved
            // no-argument methods.
            String signature = (String) invokeById(-8909748077249181904L, actualKey, response, ReflectionTable.noArgs());
            if (signature != null) {
                // Verification gets the signature, a key derived from actualKey, this data and a
                // two-element array of keys. Both keys are read from static fields (get(null)) on
                // every call.
                Object signedData = invokeById(-8909533903894979165L, actualKey, response, ReflectionTable.noArgs());
                // the verification call signals a bad signature by throwing
                invokeById(-8780619836456944690L, actualKey, null,
                        ReflectionTable.bootstrapByFirstKey(signature, actualKey ^ 0x576d82fd79edL, signedData,
                                new VerificationKey[]{(VerificationKey) ReflectionTable.lookupField(-8780611769616153593L, actualKey).get(null),
                                        (VerificationKey) ReflectionTable.lookupField(-8909623172358262986L, actualKey).get(null)}));
                // The signature must start with a decimal number followed by ':'. For "12345:xyz"
                // the timestamp is 12345. Without ':' indexOf gives -1 and substring throws
                // StringIndexOutOfBoundsException, and a non-numeric prefix throws
                // NumberFormatException; both leave through sneakyThrow.
                long timestamp = Long.parseLong(signature.substring(0, signature.indexOf(':')));
                // A timestamp strictly below the resolved bound is rejected, while one equal to it
                // passes.
                if (timestamp < (Long) invokeById(-8786837344674639433L, actualKey, null, ReflectionTable.noArgs())) {
                    // The message is taken from the string table; its index and decode key depend
                    // on the low 32 bits of actualKey.
                    throw new Guard(decodeString(415229760 + 15773, 415229760 + 10694, (int) actualKey));
                }
            } else {
                // A missing signature on an OK response is rejected with a different table entry
                // than a stale timestamp.
                throw new Guard(decodeString(415229760 + 15772, 415229760 + 19521, (int) actualKey));
            }

            // Reached only after verification returned normally and the timestamp check passed.
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds a 64-bit key t from serial as the top byte and actualKey's low 56 bits, and decodes
     * one table string under t. Unless a flow token is present, it then returns one of two
     * resolved strings, chosen by whether name equals the decoded string.
     */
    public static String lookupName(byte serial, String name, long actualKey) {
        try {
            int magicNumber = 27020;
            // (actualKey << 8) >>> 8 clears the top byte and serial << 56 fills it. serial is
            // sign-extended first, but the shift drops every bit above the byte, so serial (byte)
            // 0x80 with actualKey 0x1122334455667788 gives t = 0x8022334455667788.
            long t = ((long) serial << 56) | ((actualKey << 8) >>> 8);
            String flowToken = Guard.flowToken();
            // The table index and decode key use (int) t, whose low 32 bits all come from
            // actualKey; serial affects only the resolved calls below.
            String deobf = decodeString(-1950321600 - -25931, 1950321600 - magicNumber, (int) t);
            // With a flow token present, the decoded string itself is returned and name is
            // ignored.
            if (flowToken != null) {
                return deobf;
            }
            // deobf is never null, so a null name simply makes equals return false and takes the
            // else branch.
            if (deobf.equals(name)) {
                // Both branches resolve their Method under t, not actualKey, and pass t ^ a
                // branch-specific constant.
                return (String) invokeById(8723268776657840595L, t, null, ReflectionTable.bootstrapByFirstKey(t ^ 0x1a7fb2d6e5f7L));
            } else {
                return (String) invokeById(8897787056108248984L, t, null, ReflectionTable.bootstrapByFirstKey(t ^ 0x19c06954892aL));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Resolves the method after its arguments were built and rethrows what the invoked method threw.
    private static Object invokeById(long methodId, long key, Object target, Object[] args) throws Throwable {
        // The lookup needs both the id and the key; the methods above pass their own key on every
        // call, so all lookups for one request share it.
        Method method = ReflectionTable.bootstrapBySecondKey(methodId, key);
        try {
            // A null target invokes a static method. args must match the Method's parameters after
            // unboxing, or invoke throws IllegalArgumentException.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Failures inside nested resolved calls, such as a Guard thrown during verification,
            // reach callers as their own type rather than as InvocationTargetException.
            throw e.getTargetException();
        }
    }

    /**
     * Returns its argument unchanged; no wrapping takes place.
     */
    private static Exception wrapException(Exception exception) {
        return exception;
    }

    /**
     * encryptedStrings holds the entries unpacked in the static block. decryptedStrings is a cache
     * of the same size that decodeString fills the first time each index is used.
     */
    private static final String[] encryptedStrings, decryptedStrings;
    static {
        // Room for three entries; a packed text with more segments would overflow this array.
        String[] strings = new String[3];
        int counter = 0;
        String text = "";
        int length = text.length();
        // The first segment's length is the char 'K' used as a number; each later length is read
        // from the char just after the previous segment.
        char key = 'K';
        int decodedOffset = -1;
        while (true) {
            // decodedOffset starts at -1 and rises by one per segment, which steps over that
            // segment's length char.
            decodedOffset = decodedOffset + 1;
            // Takes key chars from decodedOffset on, with key widened from char to int.
            char[] chars = text.substring(decodedOffset, decodedOffset + key).toCharArray();
            int index = 0;
            do {
                int mask;
                // Masks repeat every seven chars of a segment, counted from its start, so position
                // 8 uses the same mask as position 1.
                switch (index % 7) {
                    case 0: mask = 104; break;
                    case 1: mask = 7; break;
                    case 2: mask = 109; break;
                    case 3: mask = 108; break;
                    case 4: mask = 81; break;
                    case 5: mask = 16; break;
                    default: mask = 12; break;
                }
                // Each char is XORed with 51 ^ mask, so running the step twice gives back the
                // input.
                chars[index] = (char) (chars[index] ^ (51 ^ mask));
                index++;
            } while (index < chars.length);
            // intern makes equal unpacked strings share one instance.
            strings[counter++] = new String(chars).intern();
            // The loop stops once the offset reaches the end of text; otherwise the char at the
            // new offset gives the next segment's length.
            if ((decodedOffset += key) < length) {
                key = text.charAt(decodedOffset);
                continue;
            }
            break;
        }
        encryptedStrings = strings;
        // Cache slots start null, which decodeString reads as not decoded yet.
        decryptedStrings = new String[3];
    }

    /**
     * Returns the table entry picked by magicNumber1 ^ magicNumber3, decoding it on first use with
     * a key from magicNumber2 ^ magicNumber3 and caching the result. Later calls for the same
     * index get the cached string whatever key they pass.
     */
    private static String decodeString(int magicNumber1, int magicNumber2, int magicNumber3) {
        // The low 16 bits of magicNumber1 ^ magicNumber3 ^ 0xffffa307 must come out as 0, 1 or 2;
        // any other value throws ArrayIndexOutOfBoundsException.
        int stringIndex = ((((magicNumber1) ^ (magicNumber3) ^ 0xffffa307)) & 0xffff);
        if (decryptedStrings[stringIndex] == null) { // decrypt
            char[] chars = encryptedStrings[stringIndex].toCharArray();
            int seed;
            // The low 8 bits of the entry's first char select the seed. Values 0 to 254 have their
            // own cases and the default covers 255; an empty entry would fail on chars[0].
            switch (chars[0] & 0xff) {
                case 0: seed = 109; break;
                case 1: seed = 102; break;
                case 2: seed = 181; break;
                case 3: seed = 214; break;
                case 4: seed = 36; break;
                case 5: seed = 41; break;
                case 6: seed = 190; break;
                case 7: seed = 24; break;
                case 8: seed = 3; break;
                case 9: seed = 154; break;
                case 10: seed = 107; break;
                case 11: seed = 176; break;
                case 12: seed = 120; break;
                case 13: seed = 34; break;
                case 14: seed = 123; break;
                case 15: seed = 108; break;
                case 16: seed = 99; break;
                case 17: seed = 103; break;
                case 18: seed = 8; break;
                case 19: seed = 55; break;
                case 20: seed = 178; break;
                case 21: seed = 148; break;
                case 22: seed = 215; break;
                case 23: seed = 85; break;
                case 24: seed = 58; break;
                case 25: seed = 32; break;
                case 26: seed = 125; break;
                case 27: seed = 93; break;
                case 28: seed = 17; break;
                case 29: seed = 244; break;
                case 30: seed = 29; break;
                case 31: seed = 132; break;
                case 32: seed = 95; break;
                case 33: seed = 138; break;
                case 34: seed = 149; break;
                case 35: seed = 173; break;
                case 36: seed = 15; break;
                case 37: seed = 158; break;
                case 38: seed = 81; break;
                case 39: seed = 54; break;
                case 40: seed = 0; break;
                case 41: seed = 204; break;
                case 42: seed = 20; break;
                case 43: seed = 112; break;
                case 44: seed = 96; break;
                case 45: seed = 45; break;
                case 46: seed = 70; break;
                case 47: seed = 27; break;
                case 48: seed = 40; break;
                case 49: seed = 61; break;
                case 50: seed = 180; break;
                case 51: seed = 211; break;
                case 52: seed = 197; break;
                case 53: seed = 11; break;
                case 54: seed = 131; break;
                case 55: seed = 22; break;
                case 56: seed = 90; break;
                case 57: seed = 171; break;
                case 58: seed = 199; break;
                case 59: seed = 145; break;
                case 60: seed = 218; break;
                case 61: seed = 164; break;
                case 62: seed = 97; break;
                case 63: seed = 241; break;
                case 64: seed = 202; break;
                case 65: seed = 72; break;
                case 66: seed = 210; break;
                case 67: seed = 250; break;
                case 68: seed = 59; break;
                case 69: seed = 141; break;
                case 70: seed = 92; break;
                case 71: seed = 48; break;
                case 72: seed = 191; break;
                case 73: seed = 56; break;
                case 74: seed = 98; break;
                case 75: seed = 222; break;
                case 76: seed = 94; break;
                case 77: seed = 49; break;
                case 78: seed = 209; break;
                case 79: seed = 153; break;
                case 80: seed = 30; break;
                case 81: seed = 83; break;
                case 82: seed = 21; break;
                case 83: seed = 152; break;
                case 84: seed = 203; break;
                case 85: seed = 91; break;
                case 86: seed = 47; break;
                case 87: seed = 43; break;
                case 88: seed = 187; break;
                case 89: seed = 28; break;
                case 90: seed = 119; break;
                case 91: seed = 216; break;
                case 92: seed = 35; break;
                case 93: seed = 139; break;
                case 94: seed = 175; break;
                case 95: seed = 255; break;
                case 96: seed = 124; break;
                case 97: seed = 74; break;
                case 98: seed = 84; break;
                case 99: seed = 249; break;
                case 100: seed = 196; break;
                case 101: seed = 144; break;
                case 102: seed = 242; break;
                case 103: seed = 105; break;
                case 104: seed = 155; break;
                case 105: seed = 66; break;
                case 106: seed = 232; break;
                case 107: seed = 130; break;
                case 108: seed = 236; break;
                case 109: seed = 227; break;
                case 110: seed = 26; break;
                case 111: seed = 19; break;
                case 112: seed = 166; break;
                case 113: seed = 126; break;
                case 114: seed = 86; break;
                case 115: seed = 25; break;
                case 116: seed = 142; break;
                case 117: seed = 7; break;
                case 118: seed = 118; break;
                case 119: seed = 10; break;
                case 120: seed = 248; break;
                case 121: seed = 127; break;
                case 122: seed = 252; break;
                case 123: seed = 174; break;
                case 124: seed = 68; break;
                case 125: seed = 193; break;
                case 126: seed = 71; break;
                case 127: seed = 143; break;
                case 128: seed = 53; break;
                case 129: seed = 42; break;
                case 130: seed = 177; break;
                case 131: seed = 167; break;
                case 132: seed = 223; break;
                case 133: seed = 213; break;
                case 134: seed = 134; break;
                case 135: seed = 221; break;
                case 136: seed = 240; break;
                case 137: seed = 51; break;
                case 138: seed = 226; break;
                case 139: seed = 69; break;
                case 140: seed = 206; break;
                case 141: seed = 254; break;
                case 142: seed = 245; break;
                case 143: seed = 38; break;
                case 144: seed = 114; break;
                case 145: seed = 253; break;
                case 146: seed = 79; break;
                case 147: seed = 4; break;
                case 148: seed = 157; break;
                case 149: seed = 200; break;
                case 150: seed = 165; break;
                case 151: seed = 57; break;
                case 152: seed = 186; break;
                case 153: seed = 9; break;
                case 154: seed = 2; break;
                case 155: seed = 76; break;
                case 156: seed = 12; break;
                case 157: seed = 168; break;
                case 158: seed = 229; break;
                case 159: seed = 243; break;
                case 160: seed = 234; break;
                case 161: seed = 128; break;
                case 162: seed = 129; break;
                case 163: seed = 151; break;
                case 164: seed = 46; break;
                case 165: seed = 233; break;
                case 166: seed = 77; break;
                case 167: seed = 135; break;
                case 168: seed = 89; break;
                case 169: seed = 62; break;
                case 170: seed = 224; break;
                case 171: seed = 161; break;
                case 172: seed = 212; break;
                case 173: seed = 100; break;
                case 174: seed = 170; break;
                case 175: seed = 140; break;
                case 176: seed = 208; break;
                case 177: seed = 185; break;
                case 178: seed = 121; break;
                case 179: seed = 163; break;
                case 180: seed = 65; break;
                case 181: seed = 147; break;
                case 182: seed = 237; break;
                case 183: seed = 67; break;
                case 184: seed = 160; break;
                case 185: seed = 31; break;
                case 186: seed = 179; break;
                case 187: seed = 52; break;
                case 188: seed = 225; break;
                case 189: seed = 205; break;
                case 190: seed = 235; break;
                case 191: seed = 13; break;
                case 192: seed = 23; break;
                case 193: seed = 44; break;
                case 194: seed = 78; break;
                case 195: seed = 219; break;
                case 196: seed = 37; break;
                case 197: seed = 201; break;
                case 198: seed = 14; break;
                case 199: seed = 16; break;
                case 200: seed = 88; break;
                case 201: seed = 183; break;
                case 202: seed = 113; break;
                case 203: seed = 104; break;
                case 204: seed = 156; break;
                case 205: seed = 137; break;
                case 206: seed = 169; break;
                case 207: seed = 50; break;
                case 208: seed = 194; break;
                case 209: seed = 1; break;
                case 210: seed = 188; break;
                case 211: seed = 33; break;
                case 212: seed = 192; break;
                case 213: seed = 116; break;
                case 214: seed = 146; break;
                case 215: seed = 115; break;
                case 216: seed = 238; break;
                case 217: seed = 184; break;
                case 218: seed = 228; break;
                case 219: seed = 122; break;
                case 220: seed = 110; break;
                case 221: seed = 220; break;
                case 222: seed = 64; break;
                case 223: seed = 150; break;
                case 224: seed = 18; break;
                case 225: seed = 60; break;
                case 226: seed = 189; break;
                case 227: seed = 195; break;
                case 228: seed = 217; break;
                case 229: seed = 182; break;
                case 230: seed = 117; break;
                case 231: seed = 87; break;
                case 232: seed = 230; break;
                case 233: seed = 82; break;
                case 234: seed = 251; break;
                case 235: seed = 101; break;
                case 236: seed = 239; break;
                case 237: seed = 6; break;
                case 238: seed = 75; break;
                case 239: seed = 5; break;
                case 240: seed = 39; break;
                case 241: seed = 246; break;
                case 242: seed = 136; break;
                case 243: seed = 207; break;
                case 244: seed = 231; break;
                case 245: seed = 162; break;
                case 246: seed = 73; break;
                case 247: seed = 247; break;
                case 248: seed = 198; break;
                case 249: seed = 133; break;
                case 250: seed = 63; break;
                case 251: seed = 111; break;
                case 252: seed = 80; break;
                case 253: seed = 106; break;
                case 254: seed = 159; break;
                default: seed = 172; break;
            }
            // encoderKey supplies two bytes. Its low byte minus the seed starts high, and its
            // second byte minus the seed starts low, each wrapped into 0 to 255.
            int encoderKey = (magicNumber2 ^ magicNumber3);
            // For encoderKey & 0xffff = 0x1234 and seed 0x50, high = 0x34 - 0x50 = -28, which the
            // next step raises to 228.
            int high = (encoderKey & 0xff) - seed;
            if (high < 0) {
                high += 256;
            }
            // Continuing the example, low = 0x12 - 0x50 = -62, raised to 194.
            int low = (((encoderKey & 0xffff) >>> 8) - seed);
            if (low < 0) {
                low += 256;
            }
            // Even positions use high and odd positions use low. After each char, the state for
            // its parity is rotated and mixed with the decoded char, so every char depends on the
            // earlier chars of the same parity and an entry can only be decoded from its start.
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] ^= high;
                    // (high >>> 3) | (high << 5) rotates the byte right by three, and & 0xff drops
                    // the bits shifted above it; for example 0x01 becomes 0x20 before the XOR with
                    // the decoded char.
                    high = (((high >>> 3) | (high << 5)) ^ chars[i]) & 0xff;
                } else {
                    chars[i] ^= low;
                    low = (((low >>> 3) | (low << 5)) ^ chars[i]) & 0xff;
                }
            }
            // Interned and stored, so each slot is decoded only once.
            decryptedStrings[stringIndex] = new String(chars).intern();
        }
        return decryptedStrings[stringIndex];
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause, and since the cast is erased, thrown leaves unchanged. The method never returns;
     * callers write throw sneakyThrow(x) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
