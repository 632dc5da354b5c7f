/*
 * Runs a callback that may fetch an Af value, turns the stored O error into a message text, and
 * then either notifies the user or hands the outcome to a widget. Nearly every field read and
 * method call goes through com.jetbrains.codeWithMe.model.i with a numeric id and a seed, and each
 * Method.invoke is followed by unwrapping of InvocationTargetException. A(Application) and A(long)
 * both start by invoking a method with false on a state object reached from the outer instance,
 * then read an Af held in a Ref. Texts come from a small table that the static initializer fills
 * and a(int, int, int) decodes on first use. The static A predicate picks the notifications to
 * expire.
 */
package com.intellij.ide.g.g;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Both public A methods override members of com.intellij.ide.g.V.D. The objects they act on are
 * all reached through reads performed on this instance, and a and b are static state shared by
 * every text lookup.
 */
class Ws implements com.intellij.ide.g.V.D {
    /**
     * The constructor fills these five final fields from its arguments, and nothing reassigns
     * them. The methods below read this instance through i.c(...).get(this) calls keyed by number,
     * so a field's name alone does not show where that field is used.
     */
    final Ref val$errorRef;
    final boolean val$allowOldTicketReuse;
    final String val$serverUrl;
    final Ref val$newLicenseRef;
    final g7 this$0;
    /**
     * Holds the strings built by the static initializer, three slots long. a(int, int, int) takes
     * an entry from here and decodes it a second time before caching it in b.
     */
    private static final String[] a;
    /**
     * Cache parallel to a, created empty with the same length of three. A slot stays null until
     * a(int, int, int) first decodes that index, and after that the same interned string is
     * returned.
     */
    private static final String[] b;

    // Decodes the packed string table
    static {
        // Receives the decoded chunks in order, with count as the next free slot. A fourth chunk
        // would throw ArrayIndexOutOfBoundsException.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        // total is the length of the packed text and bounds the walk. After each chunk the offset
        // moves past it, and decoding stops once the offset reaches total.
        int total = ""
                .length();
        // The first chunk's length is the char value of 'P', 80. Every later length is read from
        // the packed text at the position just after the previous chunk, so each chunk is preceded
        // by its own length char.
        char chunk = 'P';
        // Starts at -1 because the loop increments it before the first substring, so the first
        // chunk is read from index 0 and every later chunk from the index just past its length
        // char.
        int offset = -1;
        decode: while (true) {
            offset++;
            // Copies the chunk into a fresh array that is decoded in place. substring throws
            // StringIndexOutOfBoundsException if a length char points past the end of packed.
            char[] part = packed.substring(offset, offset + chunk).toCharArray();
            int partLength = part.length;
            int pos = 0;
            int limit = partLength;
            char[] target = part;
            // A fixed key mixed into every char of every chunk. pos restarts at 0 for each chunk,
            // so the per-position salt sequence also restarts with each chunk.
            int key = 93;
            int state;
            // A chunk of one char or none starts in state 0, which decodes the char at pos before
            // any bound check. Longer chunks start in state 1, which checks the bound first. For a
            // chunk of length 0, state 0 would read index 0 of an empty array and throw.
            if (partLength <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            // A two-state loop. State 1 checks whether pos has reached the chunk end, and then
            // either finishes the chunk or switches to state 0. State 0 decodes one char and
            // switches back, so each char of the chunk is handled exactly once.
            while (true) {
                if (state == 0) {
                    int keyCopy = key;
                    char[] buffer = target;
                    int index = pos;
                    while (true) {
                        char[] dest = buffer;
                        int destIndex = index;
                        int mixKey = keyCopy;
                        char current = buffer[index];
                        int salt;
                        // The salt repeats with period seven over the position within the chunk.
                        // For example, pos 8 gives 8 % 7 = 1, which selects salt 76, and pos 13
                        // gives 13 % 7 = 6, which falls to the default of 34.
                        switch (pos % 7) {
                            case 0:
                                salt = 82;
                                break;
                            case 1:
                                salt = 76;
                                break;
                            case 2:
                                salt = 21;
                                break;
                            case 3:
                                salt = 127;
                                break;
                            case 4:
                                salt = 70;
                                break;
                            case 5:
                                salt = 81;
                                break;
                            default:
                                salt = 34;
                                break;
                        }
                        // Each char is XORed with key ^ salt. With key 93 and salt 76 the mask is
                        // 93 ^ 76 = 17, so running the same step again would restore the input.
                        dest[destIndex] = (char) (current ^ (mixKey ^ salt));
                        pos++;
                        // key is the constant 93, so this exit is taken after one char, and
                        // control returns to the bound check in state 1.
                        if (key != 0) {
                            break;
                        }
                        keyCopy = key;
                        buffer = target;
                        index = key;
                    }
                    state = 1;
                    continue;
                }
                int limitCopy = limit;
                char[] buffer = target;
                int keyCopy = key;
                limit = limitCopy;
                // A chunk is complete once pos reaches its length. Its decoded chars become an
                // interned string stored in the next slot of decoded.
                if (limitCopy <= pos) {
                    String text = new String(target).intern();
                    int limitValue = limit;
                    decoded[count++] = text;
                    // Moves past the chunk. If text remains, the char found there is the next
                    // chunk's length, and the outer loop resumes after the offset++ that skips
                    // that length char.
                    if ((offset += chunk) < total) {
                        chunk = packed.charAt(offset);
                        break;
                    }
                    // Reached only after the last chunk. It publishes the decoded array, creates
                    // the empty cache b, and then leaves both loops.
                    a = decoded;
                    b = new String[3];
                    break decode;
                }
                state = 0;
            }
        }
    }

    /**
     * Stores the outer instance and the four captured values exactly as given. Nothing is checked,
     * so null arguments are kept.
     */
    Ws(g7 outer, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
        this$0 = outer;
        val$errorRef = errorRef;
        val$allowOldTicketReuse = allowOldTicketReuse;
        val$serverUrl = serverUrl;
        val$newLicenseRef = newLicenseRef;
    }

    /**
     * Runs in three stages. First it may fetch an Af, but only when a boolean read from this
     * instance is true and the stored O error is an H or an F; a gx or g9 from the fetch becomes
     * fetchError instead of propagating. Second, when no message exists yet, it builds
     * errorMessage from the error's kind, testing H, then c, then Z, then F. Third, depending on a
     * check call, it either applies the Af and notifies, or forwards two parts of the Af to an
     * update call.
     */
    @Override
    public void A(Application application) {
        try {
            // Every per-call key below is the seed XORed with its own constant. Each key travels
            // with the arguments that i.a builds for the matching reflective call, so renaming or
            // reordering these locals changes which call receives which key.
            long seed = 9270755350529L;
            long fetchKey = seed ^ 0x1297d0cdca71L;
            long describeKey = seed ^ 0x3f831811c12fL;
            long bundleKey = seed ^ 0x62649886ffafL;
            long detailsPacked = seed ^ 0x1d5a75d67b18L;
            // A packed key is split in two. The top byte, bits 56 to 63, becomes a byte argument,
            // and <<8>>>8 clears those bits so the low 56 bits remain as the key. Here both the
            // seed and the constant fit in 48 bits, so the extracted byte is 0 and the key keeps
            // every bit of the XOR.
            int detailsByte = (int) (detailsPacked >>> 56);
            long detailsKey = detailsPacked << 8 >>> 8;
            long formatKey = seed ^ 0x2c52d13547c9L;
            long checkKey = seed ^ 0x58f0782788fL;
            long applyKey = seed ^ 0x6c81e0cbf6ceL;
            long resetKey = seed ^ 0x746e453d7f9aL;
            long storeKey = seed ^ 0x576a7c810e08L;
            long notifyPacked = seed ^ 0x10101b98465bL;
            int notifyByte = (int) (notifyPacked >>> 56);
            long notifyKey = notifyPacked << 8 >>> 8;
            long expirePacked = seed ^ 0x7f47030599aeL;
            int expireByte = (int) (expirePacked >>> 56);
            long expireKey = expirePacked << 8 >>> 8;
            long stateKey = seed ^ 0x5b0eb7b67184L;
            long widgetKey = seed ^ 0x7ff38da186daL;
            long showKey = seed ^ 0x79818c696f9aL;
            long firstPartKey = seed ^ 0x4b81edf03c05L;
            long secondPartKey = seed ^ 0x99edf6b040aL;
            long updateKey = seed ^ 0x6d7f99c16921L;
            // Before anything else, the method reads an object from this instance, reads a second
            // object from that one, and invokes the Method from i.d on the second object with the
            // argument list built from false. A(long) opens with the same step through its own
            // ids.
            Object outer = com.jetbrains.codeWithMe.model.i.c(6616575408249689025L, seed).get(this);
            Object outerState = com.jetbrains.codeWithMe.model.i.c(6497266550699918585L, seed).get(outer);
            Object[] args = com.jetbrains.codeWithMe.model.i.a(false);
            Method method = com.jetbrains.codeWithMe.model.i.d(6451566152417691963L, seed);
            try {
                method.invoke(outerState, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The O read from a Ref held by this instance drives both the fetch decision and the
            // message chosen later. It may be null, and then every instanceof test below is false,
            // so no fetch runs and no message is built from it.
            O error = (O) ((Ref) com.jetbrains.codeWithMe.model.i.c(6617197398965977442L, seed).get(this)).get();
            // flowFlag is tested before most decisions below. When AY.g() returns null, the checks
            // run as the comments describe. When it returns a non-null value, many branches skip
            // their tests and take the next step directly.
            String flag = AY.g();
            String errorMessage = null;
            String flowFlag = flag;
            // Leaving this block by break resolved skips the fetch or the first message, so
            // errorMessage stays null. Reaching its end means the fetch ran without a result and
            // errorMessage came from the describe call.
            resolved: {
                boolean eligible;
                reuseChecked: {
                    gx pending;
                    try {
                        if (false) {
                            throw (gx) null;
                        }
                        // The boolean read here gates the fetch. When it is false, the block exits
                        // at break resolved and no fetch runs. When it is true, an H error goes
                        // straight to the fetch, and any other error is then tested for F.
                        eligible = com.jetbrains.codeWithMe.model.i.c(6617322770168410733L, seed).getBoolean(this);
                        if (flowFlag != null) {
                            break reuseChecked;
                        }
                        try {
                            if (false) {
                                throw (gx) null;
                            }
                            if (eligible) {
                                eligible = error instanceof H;
                                break reuseChecked;
                            }
                            break resolved;
                        } catch (gx caught) {
                            pending = caught;
                        }
                    } catch (gx caught) {
                        try {
                            // a(Exception) returns its argument, so each catch-and-throw pair like
                            // this one rethrows the same gx unchanged.
                            throw a(caught);
                        } catch (gx rethrown) {
                            pending = rethrown;
                        }
                    }
                    throw a(pending);
                }
                retry: {
                    kindChecked: {
                        gx pending;
                        try {
                            if (false) {
                                throw (gx) null;
                            }
                            if (flowFlag != null) {
                                break kindChecked;
                            }
                            try {
                                if (false) {
                                    throw (gx) null;
                                }
                                // eligible is false here only when the error was not an H, so an F
                                // error gets a second chance to reach the fetch. An eligible value
                                // of true jumps to the fetch through break retry.
                                if (!eligible) {
                                    eligible = error instanceof F;
                                    break kindChecked;
                                }
                                break retry;
                            } catch (gx caught) {
                                pending = caught;
                            }
                        } catch (gx caught) {
                            try {
                                throw a(caught);
                            } catch (gx rethrown) {
                                pending = rethrown;
                            }
                        }
                        throw a(pending);
                    }
                    // With a non-null flowFlag, both type tests were skipped, so the raw boolean
                    // alone decides whether the fetch runs.
                    if (!eligible) {
                        break resolved;
                    }
                }
                // license and fetchError stay null unless the call below returns a value or throws
                // one of the two caught types. Any other exception leaves the method through the
                // outer catch.
                Af license = null;
                String fetchError = null;
                try {
                    Object owner = com.jetbrains.codeWithMe.model.i.c(6616575408249689025L, seed).get(this);
                    // The fetch receives a value read from this instance plus fetchKey. It is
                    // invoked on the object read from this with the same id that later supplies
                    // the owner, the apply receiver and the store receiver.
                    Object[] fetchArgs = com.jetbrains.codeWithMe.model.i.a(com.jetbrains.codeWithMe.model.i.c(6617374078405898489L,
                            seed).get(this), fetchKey);
                    Method fetchMethod = com.jetbrains.codeWithMe.model.i.d(6499206491415959691L, seed);
                    try {
                        license = (Af) fetchMethod.invoke(owner, fetchArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (gx caught) {
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.i.d();
                    Method messageMethod = com.jetbrains.codeWithMe.model.i.d(6617415861766114747L, seed);
                    try {
                        fetchError = (String) messageMethod.invoke(caught, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (g9 rejected) {
                    fetchError = rejected.getMessage();
                }
                O reported;
                reportedReady: {
                    gx pending;
                    gx escalated;
                    reportFailed: {
                        try {
                            ((Ref) com.jetbrains.codeWithMe.model.i.c(6616920435434340302L, seed).get(this)).set(license);
                            // A non-null result ends the block with errorMessage still null. The
                            // error-kind chain below may still build a message from the stored O.
                            if (license != null) {
                                break resolved;
                            }
                            reported = error;
                            if (flowFlag != null) {
                                break reportedReady;
                            }
                        } catch (gx caught) {
                            try {
                                throw a(caught);
                            } catch (gx rethrown) {
                                pending = rethrown;
                                break reportFailed;
                            }
                        }
                        try {
                            if (false) {
                                throw (gx) null;
                            }
                            try {
                                if (false) {
                                    throw (gx) null;
                                }
                                // With no result and a null flowFlag, only an H error gets a
                                // message here. An F error whose fetch failed leaves errorMessage
                                // null, so the chain below formats it instead.
                                if (!(reported instanceof H)) {
                                    break resolved;
                                }
                                reported = error;
                                break reportedReady;
                            } catch (gx caught) {
                                pending = caught;
                            }
                        } catch (gx caught) {
                            escalated = caught;
                            throw a(escalated);
                        }
                    }
                    try {
                        throw a(pending);
                    } catch (gx caught) {
                        escalated = caught;
                    }
                    throw a(escalated);
                }
                // describe is a static Method, invoked on null. It receives the error, the fetch's
                // failure text (which may be null) and describeKey, and its String result becomes
                // errorMessage. The H, c and Z branches below call it again with other second
                // arguments.
                Object[] describeArgs = com.jetbrains.codeWithMe.model.i.a(reported, fetchError, describeKey);
                Method describeMethod = com.jetbrains.codeWithMe.model.i.d(6498711070768350229L, seed);
                try {
                    errorMessage = (String) describeMethod.invoke(null, describeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object result;
            // When no message exists yet, this block picks errorMessage by the error's kind, and
            // then reads the Af back from the Ref.
            licenseLoaded: {
                messageReady: {
                    gx pending;
                    gx escalated;
                    messageFailed: {
                        try {
                            if (false) {
                                throw (gx) null;
                            }
                            result = errorMessage;
                            // With a non-null flowFlag the kind chain is skipped, and result keeps
                            // errorMessage (which may be null) for the cast after the block.
                            if (flowFlag != null) {
                                break licenseLoaded;
                            }
                            // A message from the fetch step takes priority. The whole type chain
                            // is skipped, and control goes straight to the Ref read.
                            if (result != null) {
                                break messageReady;
                            }
                        } catch (gx caught) {
                            try {
                                throw a(caught);
                            } catch (gx rethrown) {
                                pending = rethrown;
                                break messageFailed;
                            }
                        }
                        boolean matched;
                        hChecked: {
                            gx nested;
                            notH: {
                                try {
                                    if (false) {
                                        throw (gx) null;
                                    }
                                    try {
                                        if (false) {
                                            throw (gx) null;
                                        }
                                        // The chain tests H, c, Z and F in that order and stops at
                                        // the first match, so an error that is both an H and an F
                                        // gets the H text.
                                        matched = error instanceof H;
                                        if (flowFlag != null) {
                                            break hChecked;
                                        }
                                    } catch (gx caught) {
                                        pending = caught;
                                        break messageFailed;
                                    }
                                    if (!matched) {
                                        break notH;
                                    }
                                } catch (gx caught) {
                                    escalated = caught;
                                    throw a(escalated);
                                }
                                // For an H error with no earlier message, describe gets null as
                                // its second argument, whereas the fetch path passes fetchError.
                                Object[] describeArgs = com.jetbrains.codeWithMe.model.i.a(error, null, describeKey);
                                Method describeMethod = com.jetbrains.codeWithMe.model.i.d(6498711070768350229L, seed);
                                try {
                                    errorMessage = (String) describeMethod.invoke(null, describeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                try {
                                    if (false) {
                                        throw (gx) null;
                                    }
                                    if (flowFlag == null) {
                                        break messageReady;
                                    }
                                } catch (gx caught) {
                                    nested = caught;
                                    throw a(nested);
                                }
                            }
                            try {
                                if (false) {
                                    throw (gx) null;
                                }
                                // The error is not an H. A c error is described with a text
                                // returned by the static bundle call below.
                                matched = error instanceof c;
                                break hChecked;
                            } catch (gx caught) {
                                nested = caught;
                            }
                            throw a(nested);
                        }
                        cChecked: {
                            gx nested;
                            notC: {
                                try {
                                    if (false) {
                                        throw (gx) null;
                                    }
                                    if (flowFlag != null) {
                                        break cChecked;
                                    }
                                    if (!matched) {
                                        break notC;
                                    }
                                } catch (gx caught) {
                                    throw a(caught);
                                }
                                // The bundle call takes a table string from a(int, int, int),
                                // bundleKey and an empty Object array, and its result is passed to
                                // describe as the second argument. The first two int arguments are
                                // constant expressions that choose the table slot and the decode
                                // key.
                                Object[] bundleArgs = com.jetbrains.codeWithMe.model.i.a(a(2079032340 + 13334,
                                        -2079032340 - 4406, (int) seed), bundleKey, new Object[0]);
                                Method bundleMethod = com.jetbrains.codeWithMe.model.i.d(6440894738583648092L, seed);
                                Object detail;
                                try {
                                    detail = bundleMethod.invoke(null, bundleArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] describeArgs = com.jetbrains.codeWithMe.model.i.a(error, detail, describeKey);
                                Method describeMethod = com.jetbrains.codeWithMe.model.i.d(6498711070768350229L, seed);
                                try {
                                    errorMessage = (String) describeMethod.invoke(null, describeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                try {
                                    if (false) {
                                        throw (gx) null;
                                    }
                                    if (flowFlag == null) {
                                        break messageReady;
                                    }
                                } catch (gx caught) {
                                    nested = caught;
                                    throw a(nested);
                                }
                            }
                            try {
                                if (false) {
                                    throw (gx) null;
                                }
                                // The error is neither an H nor a c. A Z error gets the same
                                // treatment with a different table entry.
                                matched = error instanceof Z;
                                break cChecked;
                            } catch (gx caught) {
                                nested = caught;
                            }
                            throw a(nested);
                        }
                        zChecked: {
                            gx nested;
                            gx deferred;
                            zFailed: {
                                notZ: {
                                    try {
                                        if (false) {
                                            throw (gx) null;
                                        }
                                        if (flowFlag != null) {
                                            break zChecked;
                                        }
                                        if (!matched) {
                                            break notZ;
                                        }
                                    } catch (gx caught) {
                                        throw a(caught);
                                    }
                                    // This follows the same pattern as the c branch. Only the
                                    // first two int arguments differ, so a different entry of the
                                    // table is decoded for the detail.
                                    Object[] bundleArgs = com.jetbrains.codeWithMe.model.i.a(a(2079032340 + 13335,
                                            2079032340 + 456, (int) seed), bundleKey, new Object[0]);
                                    Method bundleMethod = com.jetbrains.codeWithMe.model.i.d(6440894738583648092L, seed);
                                    Object detail;
                                    try {
                                        detail = bundleMethod.invoke(null, bundleArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] describeArgs = com.jetbrains.codeWithMe.model.i.a(error, detail, describeKey);
                                    Method describeMethod = com.jetbrains.codeWithMe.model.i.d(6498711070768350229L, seed);
                                    try {
                                        errorMessage = (String) describeMethod.invoke(null, describeArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    try {
                                        if (false) {
                                            throw (gx) null;
                                        }
                                        if (flowFlag == null) {
                                            break messageReady;
                                        }
                                    } catch (gx caught) {
                                        nested = caught;
                                        break zFailed;
                                    }
                                }
                                try {
                                    if (false) {
                                        throw (gx) null;
                                    }
                                    try {
                                        if (false) {
                                            throw (gx) null;
                                        }
                                        // In the last test the error is assigned to result and
                                        // checked for F. A non-null flowFlag here leaves the block
                                        // with the O itself as result.
                                        result = error;
                                        if (flowFlag != null) {
                                            break licenseLoaded;
                                        }
                                    } catch (gx caught) {
                                        nested = caught;
                                        break zFailed;
                                    }
                                    matched = result instanceof F;
                                    break zChecked;
                                } catch (gx caught) {
                                    deferred = caught;
                                    throw a(deferred);
                                }
                            }
                            try {
                                throw a(nested);
                            } catch (gx caught) {
                                deferred = caught;
                            }
                            throw a(deferred);
                        }
                        if (matched) {
                            // For an F, the text is built from its getMessage plus details. The
                            // details come from invoking a Method on the F itself with detailsByte
                            // and detailsKey, and a static format call combines the two into
                            // errorMessage.
                            F rejection = (F) error;
                            String message = rejection.getMessage();
                            Object[] detailsArgs = com.jetbrains.codeWithMe.model.i.a((byte) detailsByte, detailsKey);
                            Method detailsMethod = com.jetbrains.codeWithMe.model.i.d(6498374242910795508L, seed);
                            Object details;
                            try {
                                details = detailsMethod.invoke(rejection, detailsArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] formatArgs = com.jetbrains.codeWithMe.model.i.a(message, details, formatKey);
                            Method formatMethod = com.jetbrains.codeWithMe.model.i.d(6617053941887404948L, seed);
                            try {
                                errorMessage = (String) formatMethod.invoke(null, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // A null error, and an error of none of the four kinds, arrive here with
                        // errorMessage still null.
                        break messageReady;
                    }
                    try {
                        throw a(pending);
                    } catch (gx caught) {
                        escalated = caught;
                    }
                    throw a(escalated);
                }
                // The Af is read again from the Ref instead of being taken from the local, so when
                // the fetch was skipped this is whatever the Ref already held.
                result = ((Ref) com.jetbrains.codeWithMe.model.i.c(6616920435434340302L, seed).get(this)).get();
            }
            Af license = (Af) result;
            gx pending;
            gx escalated;
            finishFailed: {
                notRefreshed: {
                    g7 owner;
                    ownerReady: {
                        gx nested;
                        try {
                            // The check call asks the owner, read from this instance, whether to
                            // take the apply-and-notify path. A non-null flowFlag skips the
                            // question and takes that path directly.
                            owner = (g7) com.jetbrains.codeWithMe.model.i.c(6616575408249689025L, seed).get(this);
                            if (flowFlag != null) {
                                break ownerReady;
                            }
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.i.a(checkKey);
                            Method checkMethod = com.jetbrains.codeWithMe.model.i.d(6617122742302959338L, seed);
                            g7 receiver = owner;
                            boolean refreshed;
                            try {
                                refreshed = (Boolean) checkMethod.invoke(receiver, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // A false answer skips the apply, presenter, title and notify steps
                            // entirely and goes to the tail after the notified block.
                            if (!refreshed) {
                                break notRefreshed;
                            }
                        } catch (gx caught) {
                            try {
                                throw a(caught);
                            } catch (gx rethrown) {
                                nested = rethrown;
                                throw a(nested);
                            }
                        }
                        try {
                            Object holder = com.jetbrains.codeWithMe.model.i.c(6616575408249689025L, seed).get(this);
                            // Applies the Af, which may be null, to the holder. It then reads the
                            // owner again, so the steps below use whatever object this instance
                            // now supplies.
                            Object[] applyArgs = com.jetbrains.codeWithMe.model.i.a(license, applyKey);
                            Method applyMethod = com.jetbrains.codeWithMe.model.i.d(6452501900504901240L, seed);
                            try {
                                applyMethod.invoke(holder, applyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            owner = (g7) com.jetbrains.codeWithMe.model.i.c(6616575408249689025L, seed).get(this);
                            break ownerReady;
                        } catch (gx caught) {
                            nested = caught;
                        }
                        throw a(nested);
                    }
                    // Reads a presenter object from the owner and invokes a Method on it with
                    // resetKey as the only argument. This happens on every pass through the apply
                    // path, before the title and notify steps.
                    Object presenter = com.jetbrains.codeWithMe.model.i.c(6497432640127375691L, seed).get(owner);
                    Object[] resetArgs = com.jetbrains.codeWithMe.model.i.a(resetKey);
                    Method resetMethod = com.jetbrains.codeWithMe.model.i.d(6479997961494476446L, seed);
                    try {
                        resetMethod.invoke(presenter, resetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The title comes from the static bundle call with a third table entry. The
                    // same title is used for the notification, for matching notifications to
                    // expire, and in the AX given to the show call.
                    Object[] titleArgs = com.jetbrains.codeWithMe.model.i.a(a(2079032340 + 13332, -2079032340 - 288, (int) seed),
                            bundleKey, new Object[0]);
                    Method titleMethod = com.jetbrains.codeWithMe.model.i.d(6440894738583648092L, seed);
                    String title;
                    try {
                        title = (String) titleMethod.invoke(null, titleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    notified: {
                        gx lateFailure;
                        gx finalFailure;
                        showFailed: {
                            gx showFailure;
                            licensingFailed: {
                                gx stateFailure;
                                stateFailed: {
                                    gx notifyFailure;
                                    notifyFailed: {
                                        noLicense: {
                                            stored: {
                                                gx storeFailure;
                                                try {
                                                    if (false) {
                                                        throw (gx) null;
                                                    }
                                                    if (flowFlag != null) {
                                                        break stored;
                                                    }
                                                    // A non-null Af is stored through the holder, after
                                                    // which only the notification step runs. A null Af
                                                    // skips both and goes under noLicense to the widget
                                                    // path.
                                                    if (license == null) {
                                                        break noLicense;
                                                    }
                                                } catch (gx caught) {
                                                    try {
                                                        throw a(caught);
                                                    } catch (gx rethrown) {
                                                        storeFailure = rethrown;
                                                        throw a(storeFailure);
                                                    }
                                                }
                                                try {
                                                    Object holder = com.jetbrains.codeWithMe.model.i.c(6616575408249689025L,
                                                            seed).get(this);
                                                    // The key comes before the Af in this argument list,
                                                    // whereas the apply call puts the Af first.
                                                    Object[] storeArgs = com.jetbrains.codeWithMe.model.i.a(storeKey, license);
                                                    Method storeMethod = com.jetbrains.codeWithMe.model.i.d(6500293934734246658L,
                                                            seed);
                                                    try {
                                                        storeMethod.invoke(holder, storeArgs);
                                                        break stored;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                } catch (gx caught) {
                                                    storeFailure = caught;
                                                }
                                                throw a(storeFailure);
                                            }
                                            // The same severity serves both the notification and
                                            // the expire predicate, so only ERROR notifications
                                            // can be matched for expiry.
                                            NotificationType type = NotificationType.ERROR;
                                            errorShown: {
                                                O shownError;
                                                shownErrorReady: {
                                                    gx reportFailure;
                                                    skipBalloon: {
                                                        gx reportPending;
                                                        balloonFailed: {
                                                            gx reportCaught;
                                                            balloonCaught: {
                                                                try {
                                                                    if (false) {
                                                                        throw (gx) null;
                                                                    }
                                                                    // No message means no notification. Control jumps to
                                                                    // skipBalloon, which may expire earlier
                                                                    // notifications instead.
                                                                    if (errorMessage == null) {
                                                                        break skipBalloon;
                                                                    }
                                                                    shownError = error;
                                                                    if (flowFlag != null) {
                                                                        break shownErrorReady;
                                                                    }
                                                                } catch (gx caught) {
                                                                    try {
                                                                        throw a(caught);
                                                                    } catch (gx rethrown) {
                                                                        reportCaught = rethrown;
                                                                        break balloonCaught;
                                                                    }
                                                                }
                                                                try {
                                                                    try {
                                                                        if (false) {
                                                                            throw (gx) null;
                                                                        }
                                                                        // An F error is never shown as a notification here,
                                                                        // even when it has a message. It follows the same
                                                                        // route as a missing message.
                                                                        if (shownError instanceof F) {
                                                                            break skipBalloon;
                                                                        }
                                                                    } catch (gx caught) {
                                                                        reportCaught = caught;
                                                                        break balloonCaught;
                                                                    }
                                                                    // The static notify call receives the title, the
                                                                    // message, ERROR, notifyByte and notifyKey. With a
                                                                    // null flowFlag, the expire step is skipped
                                                                    // afterwards.
                                                                    Object[] notifyArgs = com.jetbrains.codeWithMe.model.i.a(title,
                                                                            errorMessage, type, (byte) notifyByte, notifyKey);
                                                                    Method notifyMethod = com.jetbrains.codeWithMe.model.i.d(6540777685689271562L,
                                                                            seed);
                                                                    try {
                                                                        notifyMethod.invoke(null, notifyArgs);
                                                                    } catch (InvocationTargetException e) {
                                                                        throw e.getTargetException();
                                                                    }
                                                                    if (flowFlag != null) {
                                                                        break skipBalloon;
                                                                    }
                                                                    break errorShown;
                                                                } catch (gx caught) {
                                                                    reportPending = caught;
                                                                    break balloonFailed;
                                                                }
                                                            }
                                                            try {
                                                                throw a(reportCaught);
                                                            } catch (gx caught) {
                                                                reportPending = caught;
                                                            }
                                                        }
                                                        try {
                                                            throw a(reportPending);
                                                        } catch (gx caught) {
                                                            reportFailure = caught;
                                                            throw a(reportFailure);
                                                        }
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (gx) null;
                                                        }
                                                        // Both skip routes set shownError to the stored
                                                        // error, so the expiry below runs only when that
                                                        // error is null.
                                                        shownError = error;
                                                        break shownErrorReady;
                                                    } catch (gx caught) {
                                                        reportFailure = caught;
                                                    }
                                                    throw a(reportFailure);
                                                }
                                                try {
                                                    // Runs only when no O error is stored. The lambda
                                                    // forwards each candidate notification to the static
                                                    // A predicate with the fixed ERROR type and this
                                                    // call's title.
                                                    if (shownError == null) {
                                                        // Expires earlier error notifications with the same title
                                                        Object[] expireArgs = com.jetbrains.codeWithMe.model.i.a((byte) expireByte,
                                                                (Predicate<Notification>) shown -> A(type, title, shown),
                                                                expireKey);
                                                        Method expireMethod = com.jetbrains.codeWithMe.model.i.d(6511806822387497409L,
                                                                seed);
                                                        try {
                                                            expireMethod.invoke(null, expireArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                } catch (gx caught) {
                                                    throw a(caught);
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (gx) null;
                                                }
                                                // With a null flowFlag the stored-Af path ends here.
                                                // A non-null flowFlag continues into the widget path
                                                // below, even after storing.
                                                if (flowFlag == null) {
                                                    break notified;
                                                }
                                            } catch (gx caught) {
                                                notifyFailure = caught;
                                                break notifyFailed;
                                            }
                                        }
                                        g7 source;
                                        sourceReady: {
                                            noLicensing: {
                                                try {
                                                    if (false) {
                                                        throw (gx) null;
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (gx) null;
                                                        }
                                                        source = (g7) com.jetbrains.codeWithMe.model.i.c(6616575408249689025L,
                                                                seed).get(this);
                                                        if (flowFlag != null) {
                                                            break sourceReady;
                                                        }
                                                    } catch (gx caught) {
                                                        notifyFailure = caught;
                                                        break notifyFailed;
                                                    }
                                                    // If the value read from the owner is an o, its
                                                    // state call decides whether anything is shown, and
                                                    // a true result ends the notify step silently. A
                                                    // value that is not an o, or a false state, leads to
                                                    // the widget call.
                                                    if (!(com.jetbrains.codeWithMe.model.i.c(6497395301562751055L, seed)
                                                            .get(source) instanceof com.intellij.ide.g.o)) {
                                                        break noLicensing;
                                                    }
                                                } catch (gx caught) {
                                                    stateFailure = caught;
                                                    break stateFailed;
                                                }
                                                try {
                                                    try {
                                                        if (false) {
                                                            throw (gx) null;
                                                        }
                                                        source = (g7) com.jetbrains.codeWithMe.model.i.c(6616575408249689025L,
                                                                seed).get(this);
                                                        if (flowFlag != null) {
                                                            break sourceReady;
                                                        }
                                                    } catch (gx caught) {
                                                        showFailure = caught;
                                                        break licensingFailed;
                                                    }
                                                    com.intellij.ide.g.o licensing = (com.intellij.ide.g.o) com.jetbrains.codeWithMe.model.i.c(6497395301562751055L,
                                                            seed).get(source);
                                                    Object[] stateArgs = com.jetbrains.codeWithMe.model.i.a(stateKey);
                                                    Method stateMethod = com.jetbrains.codeWithMe.model.i.d(6617184291370375274L,
                                                            seed);
                                                    boolean active;
                                                    try {
                                                        active = (Boolean) stateMethod.invoke(licensing, stateArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // A true state leaves the notified block with no
                                                    // notification and no widget. The method then
                                                    // returns, or goes on to the tail when flowFlag is
                                                    // non-null.
                                                    if (active) {
                                                        break notified;
                                                    }
                                                } catch (gx caught) {
                                                    lateFailure = caught;
                                                    break showFailed;
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (gx) null;
                                                }
                                                source = (g7) com.jetbrains.codeWithMe.model.i.c(6616575408249689025L, seed)
                                                        .get(this);
                                            } catch (gx caught) {
                                                finalFailure = caught;
                                                throw a(finalFailure);
                                            }
                                        }
                                        AY host;
                                        com.intellij.ide.g.w widget;
                                        com.jetbrains.A.A.AX pair;
                                        try {
                                            // The host is read from the owner with the same id as
                                            // the presenter reset earlier. The widget comes from
                                            // invoking a Method on the value read from the holder
                                            // with the same id as the o tested above.
                                            host = (AY) com.jetbrains.codeWithMe.model.i.c(6497432640127375691L, seed)
                                                    .get(source);
                                            Object holder = com.jetbrains.codeWithMe.model.i.c(6616575408249689025L, seed)
                                                    .get(this);
                                            Object licensingRef = com.jetbrains.codeWithMe.model.i.c(6497395301562751055L, seed)
                                                    .get(holder);
                                            Object[] widgetArgs = com.jetbrains.codeWithMe.model.i.a(widgetKey);
                                            Method widgetMethod = com.jetbrains.codeWithMe.model.i.d(6468100251284770947L, seed);
                                            try {
                                                widget = (com.intellij.ide.g.w) widgetMethod.invoke(licensingRef, widgetArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // The AX of title and message is built only when a
                                            // message exists. Otherwise the show call receives
                                            // null in its place.
                                            pair = errorMessage != null ? new com.jetbrains.A.A.AX<>(title, errorMessage) : null;
                                        } catch (gx caught) {
                                            throw a(caught);
                                        }
                                        // The show call is invoked on the host with the
                                        // Application passed to A, the widget, the optional AX and
                                        // showKey.
                                        Object[] showArgs = com.jetbrains.codeWithMe.model.i.a(application, widget, pair, showKey);
                                        Method showMethod = com.jetbrains.codeWithMe.model.i.d(6490663162494137863L, seed);
                                        try {
                                            showMethod.invoke(host, showArgs);
                                            break notified;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    try {
                                        throw a(notifyFailure);
                                    } catch (gx caught) {
                                        stateFailure = caught;
                                    }
                                }
                                try {
                                    throw a(stateFailure);
                                } catch (gx caught) {
                                    showFailure = caught;
                                }
                            }
                            try {
                                throw a(showFailure);
                            } catch (gx caught) {
                                lateFailure = caught;
                            }
                        }
                        try {
                            throw a(lateFailure);
                        } catch (gx caught) {
                            finalFailure = caught;
                        }
                        throw a(finalFailure);
                    }
                    try {
                        if (false) {
                            throw (gx) null;
                        }
                        // With a null flowFlag the apply path returns here. The apply path reaches
                        // the tail below only when flowFlag is non-null.
                        if (flowFlag == null) {
                            return;
                        }
                    } catch (gx caught) {
                        pending = caught;
                        break finishFailed;
                    }
                }
                try {
                    try {
                        if (false) {
                            throw (gx) null;
                        }
                        // When the check call answered false, the tail runs. Without an Af there
                        // is nothing to forward, so the method returns.
                        if (license == null) {
                            return;
                        }
                    } catch (gx caught) {
                        pending = caught;
                        break finishFailed;
                    }
                    // Two values are read from the Af by separate reflective calls and passed
                    // together to an update call on the owner. A(long) performs the same three
                    // calls through its own ids.
                    Object target = com.jetbrains.codeWithMe.model.i.c(6616575408249689025L, seed).get(this);
                    Object[] firstArgs = com.jetbrains.codeWithMe.model.i.a(firstPartKey);
                    Method firstMethod = com.jetbrains.codeWithMe.model.i.d(6498966723763168418L, seed);
                    Object firstPart;
                    try {
                        firstPart = firstMethod.invoke(license, firstArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] secondArgs = com.jetbrains.codeWithMe.model.i.a(secondPartKey);
                    Method secondMethod = com.jetbrains.codeWithMe.model.i.d(6499569829685239387L, seed);
                    Object secondPart;
                    try {
                        secondPart = secondMethod.invoke(license, secondArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] updateArgs = com.jetbrains.codeWithMe.model.i.a(firstPart, secondPart, updateKey);
                    Method updateMethod = com.jetbrains.codeWithMe.model.i.d(6500383785426226773L, seed);
                    try {
                        updateMethod.invoke(target, updateArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (gx caught) {
                    escalated = caught;
                    throw a(escalated);
                }
            }
            try {
                throw a(pending);
            } catch (gx caught) {
                escalated = caught;
            }
            throw a(escalated);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Repeats the opening and closing steps of A(Application) without the fetch or the
     * notifications. It invokes a Method with false on the state object, reads the Af from a Ref,
     * and forwards the Af's two parts to the update call. The seed is used both to derive the
     * three keys and, alongside every id, in each i.c and i.d call.
     */
    @Override
    public void A(long seed) {
        try {
            long firstPartKey = seed ^ 0x63ed3dfbe62bL;
            long secondPartKey = seed ^ 0x21f20f60de24L;
            long updateKey = seed ^ 0x451349cab30fL;
            Object outer = com.jetbrains.codeWithMe.model.i.c(-9080131872024622609L, seed).get(this);
            Object outerState = com.jetbrains.codeWithMe.model.i.c(-9222028518782345513L, seed).get(outer);
            Object[] args = com.jetbrains.codeWithMe.model.i.a(false);
            Method method = com.jetbrains.codeWithMe.model.i.d(-8960270625163603179L, seed);
            try {
                method.invoke(outerState, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // This read has no null check of its own. The branch below decides whether a null Af
            // stops the method.
            Af license = (Af) ((Ref) com.jetbrains.codeWithMe.model.i.c(-9080894574886525472L, seed).get(this)).get();
            try {
                Object target = license;
                // For a seed of 0 or more, a null Af returns at once, and otherwise the update is
                // invoked on the object read from this instance. For a negative seed, the null
                // check is skipped and the update's receiver stays the Af itself.
                if (seed >= 0L) {
                    if (target == null) {
                        return;
                    }
                    target = com.jetbrains.codeWithMe.model.i.c(-9080131872024622609L, seed).get(this);
                }
                Object[] firstArgs = com.jetbrains.codeWithMe.model.i.a(firstPartKey);
                Method firstMethod = com.jetbrains.codeWithMe.model.i.d(-9214681902001734004L, seed);
                Object firstPart;
                try {
                    firstPart = firstMethod.invoke(license, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondArgs = com.jetbrains.codeWithMe.model.i.a(secondPartKey);
                Method secondMethod = com.jetbrains.codeWithMe.model.i.d(-9215151820644039563L, seed);
                Object secondPart;
                try {
                    secondPart = secondMethod.invoke(license, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The update gets both parts plus updateKey, in the same order as the tail of
                // A(Application).
                Object[] updateArgs = com.jetbrains.codeWithMe.model.i.a(firstPart, secondPart, updateKey);
                Method updateMethod = com.jetbrains.codeWithMe.model.i.d(-9216571625854348165L, seed);
                Object receiver = target;
                try {
                    updateMethod.invoke(receiver, updateArgs);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (com.intellij.A.B.A.D caught) {
                throw a(caught);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Matches notifications of the given type whose title equals the given one
    private static boolean A(NotificationType type, String title, Notification notification) {
        try {
            long seed = 51863454314511L;
            // flag plays the same role as flowFlag above. When it is non-null, the comparison
            // result is returned directly.
            String flag = AY.g();
            boolean matches;
            com.intellij.A.B.A.D pending;
            try {
                // The type is compared by identity, which is enough for enum constants. A
                // notification of another type never matches, whatever its title.
                if (type != notification.getType()) {
                    matches = false;
                    return matches;
                }
                // The title comparison is a static reflective call that gets the expected title
                // first and the notification's title second. Its Boolean result is unboxed, so a
                // null return would throw NullPointerException.
                Object[] args = com.jetbrains.codeWithMe.model.i.a(title, notification.getTitle());
                Method method = com.jetbrains.codeWithMe.model.i.d(8187283000591800119L, seed);
                try {
                    matches = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag != null) {
                    return matches;
                }
            } catch (com.intellij.A.B.A.D caught) {
                try {
                    throw a(caught);
                } catch (com.intellij.A.B.A.D rethrown) {
                    pending = rethrown;
                    throw a(pending);
                }
            }
            try {
                // With a null flag the result becomes the literal true or false, which gives the
                // same answer as returning matches.
                if (!matches) {
                    matches = false;
                    return matches;
                }
                return true;
            } catch (com.intellij.A.B.A.D caught) {
                pending = caught;
            }
            throw a(pending);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * An identity helper that returns its argument, so throw a(e) rethrows e itself. Because the
     * parameter type is Exception, every type passed in here must be an Exception subtype.
     */
    private static Exception a(Exception e) {
        return e;
    }

    // Decrypts an entry of the string table once and caches it
    private static String a(int id, int salt, int seed) {
        // The slot comes from XORing id, seed and a fixed mask and keeping the low 16 bits. a and
        // b have only three slots, so any other result throws ArrayIndexOutOfBoundsException.
        int index = (id ^ seed ^ 0xffffe02b) & 0xffff;
        if (b[index] == null) {
            char[] chars = a[index].toCharArray();
            int mapped;
            // The first char's low byte picks the base key from a fixed table. Bytes 0 through 254
            // each have their own case, and 255 takes the default. That first char is then decoded
            // by the loop below like every other char.
            switch (chars[0] & 0xff) {
                case 0:
                    mapped = 86;
                    break;
                case 1:
                    mapped = 77;
                    break;
                case 2:
                    mapped = 181;
                    break;
                case 3:
                    mapped = 61;
                    break;
                case 4:
                    mapped = 124;
                    break;
                case 5:
                    mapped = 41;
                    break;
                case 6:
                    mapped = 236;
                    break;
                case 7:
                    mapped = 148;
                    break;
                case 8:
                    mapped = 9;
                    break;
                case 9:
                    mapped = 7;
                    break;
                case 10:
                    mapped = 176;
                    break;
                case 11:
                    mapped = 13;
                    break;
                case 12:
                    mapped = 184;
                    break;
                case 13:
                    mapped = 129;
                    break;
                case 14:
                    mapped = 22;
                    break;
                case 15:
                    mapped = 158;
                    break;
                case 16:
                    mapped = 21;
                    break;
                case 17:
                    mapped = 220;
                    break;
                case 18:
                    mapped = 242;
                    break;
                case 19:
                    mapped = 169;
                    break;
                case 20:
                    mapped = 187;
                    break;
                case 21:
                    mapped = 147;
                    break;
                case 22:
                    mapped = 238;
                    break;
                case 23:
                    mapped = 190;
                    break;
                case 24:
                    mapped = 155;
                    break;
                case 25:
                    mapped = 139;
                    break;
                case 26:
                    mapped = 199;
                    break;
                case 27:
                    mapped = 25;
                    break;
                case 28:
                    mapped = 109;
                    break;
                case 29:
                    mapped = 59;
                    break;
                case 30:
                    mapped = 160;
                    break;
                case 31:
                    mapped = 223;
                    break;
                case 32:
                    mapped = 52;
                    break;
                case 33:
                    mapped = 225;
                    break;
                case 34:
                    mapped = 79;
                    break;
                case 35:
                    mapped = 231;
                    break;
                case 36:
                    mapped = 247;
                    break;
                case 37:
                    mapped = 186;
                    break;
                case 38:
                    mapped = 55;
                    break;
                case 39:
                    mapped = 244;
                    break;
                case 40:
                    mapped = 213;
                    break;
                case 41:
                    mapped = 177;
                    break;
                case 42:
                    mapped = 121;
                    break;
                case 43:
                    mapped = 84;
                    break;
                case 44:
                    mapped = 90;
                    break;
                case 45:
                    mapped = 183;
                    break;
                case 46:
                    mapped = 89;
                    break;
                case 47:
                    mapped = 19;
                    break;
                case 48:
                    mapped = 27;
                    break;
                case 49:
                    mapped = 248;
                    break;
                case 50:
                    mapped = 113;
                    break;
                case 51:
                    mapped = 102;
                    break;
                case 52:
                    mapped = 47;
                    break;
                case 53:
                    mapped = 131;
                    break;
                case 54:
                    mapped = 126;
                    break;
                case 55:
                    mapped = 73;
                    break;
                case 56:
                    mapped = 48;
                    break;
                case 57:
                    mapped = 94;
                    break;
                case 58:
                    mapped = 188;
                    break;
                case 59:
                    mapped = 112;
                    break;
                case 60:
                    mapped = 82;
                    break;
                case 61:
                    mapped = 241;
                    break;
                case 62:
                    mapped = 96;
                    break;
                case 63:
                    mapped = 219;
                    break;
                case 64:
                    mapped = 156;
                    break;
                case 65:
                    mapped = 192;
                    break;
                case 66:
                    mapped = 103;
                    break;
                case 67:
                    mapped = 6;
                    break;
                case 68:
                    mapped = 101;
                    break;
                case 69:
                    mapped = 95;
                    break;
                case 70:
                    mapped = 117;
                    break;
                case 71:
                    mapped = 36;
                    break;
                case 72:
                    mapped = 191;
                    break;
                case 73:
                    mapped = 125;
                    break;
                case 74:
                    mapped = 42;
                    break;
                case 75:
                    mapped = 34;
                    break;
                case 76:
                    mapped = 65;
                    break;
                case 77:
                    mapped = 170;
                    break;
                case 78:
                    mapped = 141;
                    break;
                case 79:
                    mapped = 163;
                    break;
                case 80:
                    mapped = 45;
                    break;
                case 81:
                    mapped = 30;
                    break;
                case 82:
                    mapped = 81;
                    break;
                case 83:
                    mapped = 211;
                    break;
                case 84:
                    mapped = 194;
                    break;
                case 85:
                    mapped = 83;
                    break;
                case 86:
                    mapped = 0;
                    break;
                case 87:
                    mapped = 203;
                    break;
                case 88:
                    mapped = 64;
                    break;
                case 89:
                    mapped = 233;
                    break;
                case 90:
                    mapped = 167;
                    break;
                case 91:
                    mapped = 35;
                    break;
                case 92:
                    mapped = 8;
                    break;
                case 93:
                    mapped = 16;
                    break;
                case 94:
                    mapped = 201;
                    break;
                case 95:
                    mapped = 71;
                    break;
                case 96:
                    mapped = 224;
                    break;
                case 97:
                    mapped = 12;
                    break;
                case 98:
                    mapped = 111;
                    break;
                case 99:
                    mapped = 20;
                    break;
                case 100:
                    mapped = 92;
                    break;
                case 101:
                    mapped = 229;
                    break;
                case 102:
                    mapped = 157;
                    break;
                case 103:
                    mapped = 212;
                    break;
                case 104:
                    mapped = 251;
                    break;
                case 105:
                    mapped = 29;
                    break;
                case 106:
                    mapped = 153;
                    break;
                case 107:
                    mapped = 152;
                    break;
                case 108:
                    mapped = 23;
                    break;
                case 109:
                    mapped = 180;
                    break;
                case 110:
                    mapped = 206;
                    break;
                case 111:
                    mapped = 209;
                    break;
                case 112:
                    mapped = 179;
                    break;
                case 113:
                    mapped = 44;
                    break;
                case 114:
                    mapped = 168;
                    break;
                case 115:
                    mapped = 215;
                    break;
                case 116:
                    mapped = 72;
                    break;
                case 117:
                    mapped = 4;
                    break;
                case 118:
                    mapped = 234;
                    break;
                case 119:
                    mapped = 14;
                    break;
                case 120:
                    mapped = 240;
                    break;
                case 121:
                    mapped = 198;
                    break;
                case 122:
                    mapped = 78;
                    break;
                case 123:
                    mapped = 185;
                    break;
                case 124:
                    mapped = 63;
                    break;
                case 125:
                    mapped = 140;
                    break;
                case 126:
                    mapped = 189;
                    break;
                case 127:
                    mapped = 69;
                    break;
                case 128:
                    mapped = 136;
                    break;
                case 129:
                    mapped = 166;
                    break;
                case 130:
                    mapped = 134;
                    break;
                case 131:
                    mapped = 137;
                    break;
                case 132:
                    mapped = 216;
                    break;
                case 133:
                    mapped = 107;
                    break;
                case 134:
                    mapped = 172;
                    break;
                case 135:
                    mapped = 250;
                    break;
                case 136:
                    mapped = 38;
                    break;
                case 137:
                    mapped = 246;
                    break;
                case 138:
                    mapped = 217;
                    break;
                case 139:
                    mapped = 161;
                    break;
                case 140:
                    mapped = 252;
                    break;
                case 141:
                    mapped = 128;
                    break;
                case 142:
                    mapped = 74;
                    break;
                case 143:
                    mapped = 150;
                    break;
                case 144:
                    mapped = 226;
                    break;
                case 145:
                    mapped = 175;
                    break;
                case 146:
                    mapped = 214;
                    break;
                case 147:
                    mapped = 88;
                    break;
                case 148:
                    mapped = 200;
                    break;
                case 149:
                    mapped = 118;
                    break;
                case 150:
                    mapped = 3;
                    break;
                case 151:
                    mapped = 205;
                    break;
                case 152:
                    mapped = 235;
                    break;
                case 153:
                    mapped = 2;
                    break;
                case 154:
                    mapped = 208;
                    break;
                case 155:
                    mapped = 66;
                    break;
                case 156:
                    mapped = 228;
                    break;
                case 157:
                    mapped = 165;
                    break;
                case 158:
                    mapped = 104;
                    break;
                case 159:
                    mapped = 195;
                    break;
                case 160:
                    mapped = 151;
                    break;
                case 161:
                    mapped = 202;
                    break;
                case 162:
                    mapped = 196;
                    break;
                case 163:
                    mapped = 43;
                    break;
                case 164:
                    mapped = 99;
                    break;
                case 165:
                    mapped = 58;
                    break;
                case 166:
                    mapped = 31;
                    break;
                case 167:
                    mapped = 32;
                    break;
                case 168:
                    mapped = 18;
                    break;
                case 169:
                    mapped = 227;
                    break;
                case 170:
                    mapped = 15;
                    break;
                case 171:
                    mapped = 37;
                    break;
                case 172:
                    mapped = 174;
                    break;
                case 173:
                    mapped = 249;
                    break;
                case 174:
                    mapped = 138;
                    break;
                case 175:
                    mapped = 11;
                    break;
                case 176:
                    mapped = 26;
                    break;
                case 177:
                    mapped = 100;
                    break;
                case 178:
                    mapped = 49;
                    break;
                case 179:
                    mapped = 145;
                    break;
                case 180:
                    mapped = 80;
                    break;
                case 181:
                    mapped = 91;
                    break;
                case 182:
                    mapped = 116;
                    break;
                case 183:
                    mapped = 127;
                    break;
                case 184:
                    mapped = 33;
                    break;
                case 185:
                    mapped = 142;
                    break;
                case 186:
                    mapped = 115;
                    break;
                case 187:
                    mapped = 133;
                    break;
                case 188:
                    mapped = 159;
                    break;
                case 189:
                    mapped = 54;
                    break;
                case 190:
                    mapped = 68;
                    break;
                case 191:
                    mapped = 46;
                    break;
                case 192:
                    mapped = 57;
                    break;
                case 193:
                    mapped = 222;
                    break;
                case 194:
                    mapped = 10;
                    break;
                case 195:
                    mapped = 56;
                    break;
                case 196:
                    mapped = 39;
                    break;
                case 197:
                    mapped = 255;
                    break;
                case 198:
                    mapped = 218;
                    break;
                case 199:
                    mapped = 253;
                    break;
                case 200:
                    mapped = 197;
                    break;
                case 201:
                    mapped = 171;
                    break;
                case 202:
                    mapped = 53;
                    break;
                case 203:
                    mapped = 130;
                    break;
                case 204:
                    mapped = 62;
                    break;
                case 205:
                    mapped = 132;
                    break;
                case 206:
                    mapped = 75;
                    break;
                case 207:
                    mapped = 239;
                    break;
                case 208:
                    mapped = 67;
                    break;
                case 209:
                    mapped = 230;
                    break;
                case 210:
                    mapped = 70;
                    break;
                case 211:
                    mapped = 85;
                    break;
                case 212:
                    mapped = 1;
                    break;
                case 213:
                    mapped = 123;
                    break;
                case 214:
                    mapped = 110;
                    break;
                case 215:
                    mapped = 122;
                    break;
                case 216:
                    mapped = 87;
                    break;
                case 217:
                    mapped = 207;
                    break;
                case 218:
                    mapped = 120;
                    break;
                case 219:
                    mapped = 106;
                    break;
                case 220:
                    mapped = 178;
                    break;
                case 221:
                    mapped = 40;
                    break;
                case 222:
                    mapped = 173;
                    break;
                case 223:
                    mapped = 135;
                    break;
                case 224:
                    mapped = 149;
                    break;
                case 225:
                    mapped = 221;
                    break;
                case 226:
                    mapped = 143;
                    break;
                case 227:
                    mapped = 254;
                    break;
                case 228:
                    mapped = 76;
                    break;
                case 229:
                    mapped = 93;
                    break;
                case 230:
                    mapped = 60;
                    break;
                case 231:
                    mapped = 114;
                    break;
                case 232:
                    mapped = 119;
                    break;
                case 233:
                    mapped = 144;
                    break;
                case 234:
                    mapped = 97;
                    break;
                case 235:
                    mapped = 98;
                    break;
                case 236:
                    mapped = 245;
                    break;
                case 237:
                    mapped = 243;
                    break;
                case 238:
                    mapped = 28;
                    break;
                case 239:
                    mapped = 17;
                    break;
                case 240:
                    mapped = 154;
                    break;
                case 241:
                    mapped = 51;
                    break;
                case 242:
                    mapped = 182;
                    break;
                case 243:
                    mapped = 108;
                    break;
                case 244:
                    mapped = 5;
                    break;
                case 245:
                    mapped = 210;
                    break;
                case 246:
                    mapped = 232;
                    break;
                case 247:
                    mapped = 162;
                    break;
                case 248:
                    mapped = 164;
                    break;
                case 249:
                    mapped = 105;
                    break;
                case 250:
                    mapped = 193;
                    break;
                case 251:
                    mapped = 237;
                    break;
                case 252:
                    mapped = 24;
                    break;
                case 253:
                    mapped = 146;
                    break;
                case 254:
                    mapped = 50;
                    break;
                default:
                    mapped = 204;
                    break;
            }
            int key = mapped;
            int mix;
            // salt ^ seed yields two more bytes. The low byte minus the base key seeds the
            // even-position key, and the next byte minus it seeds the odd-position key, each
            // wrapped into 0 to 255. For example, a low byte of 10 with a base key of 86 gives 10
            // - 86 = -76, and adding 256 gives 180.
            int evenKey = ((mix = salt ^ seed) & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mix & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate rolling keys. After each char is XORed, its key
            // is rotated right by three within eight bits and mixed with that char, so every
            // output depends on the earlier chars at the same parity. For example, rotating 1
            // gives 1 >>> 3 = 0 and 1 << 5 = 32, combined and masked to 32.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    // chars[pos] has already been overwritten at this point, so the key takes in
                    // the decoded char rather than the stored one. Decoding must therefore run
                    // strictly from position 0 upward.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // The result is interned and cached, so later calls that reach the same slot skip the
            // decode. They return the identical String object even when their salt differs.
            b[index] = new String(chars).intern();
        }
        return b[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime and checks nothing, so the throwable passes through
        // unchanged. The declared RuntimeException return only lets callers write throw
        // rethrow$(x), because the method never returns normally.
        throw (T) thrown;
    }
}
