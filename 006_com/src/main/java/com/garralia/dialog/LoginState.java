/*
 * Runs one step of a flow that tracks login state, keeping its values in Fallback holders
 * inherited from BaseStep plus two class-wide Boolean holders. The constructor checks its
 * collaborators for null before the superclass runs, then initialize resets the flags, loads
 * itemSet, linkItem and itemList through reflective calls, links derived values with derive and
 * combine, and registers a START handler and an observer. The START handler subscribes to
 * selection changes, which call updateLoginFlag or clearActiveFlag. The observer calls
 * scheduleUpdate, which asks the step's StepController to refresh. Seeded methods XOR the incoming
 * long with their own constants before use, and user-facing strings come from a table that the
 * static initializer fills and decodeString decodes on demand.
 */
package com.garralia.dialog;

import com.plugin.core.common.AccountSession;
import com.plugin.core.common.License2;
import com.plugin.core.common.Messages;
import com.runtime.support.reflect.cache.ReflectionHelper;
import com.g.task.AuthState;
import com.g.task.Account;
import com.g.plugin.ui.LicenseContext;
import com.g.plugin.ui.TextSource;
import com.g.plugin.ui.ViewContext;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Final step type that inherits its holders (license, sessionState, itemSet, itemList, linkItem,
 * swingFactory) and its helpers such as setValue and getValue. DoneStep is also the type the
 * selection listener tests selected items against.
 */
final class LoginState extends BaseStep implements DoneStep {
    /**
     * Class-wide holder observed together with license; updateLoginFlag writes it. Being static,
     * it is shared by every LoginState, and each initialize call resets it to false for all of
     * them.
     */
    @NotNull
    private static final Fallback<@NotNull Boolean> readyFlag;
    /**
     * Class-wide holder that updateLoginFlag sets to true and clearActiveFlag sets to false; the
     * observer reads it before it schedules an update. It is shared by all instances and reset by
     * each initialize.
     */
    @NotNull
    private static final Fallback<@NotNull Boolean> activeFlag;
    /**
     * Last item delivered by the selection listener, and null until the first selection arrives.
     * updateLoginFlag tests it with instanceof ViewerItem to decide whether itemSet is reloaded.
     */
    @Nullable
    private LicenseItem owner;
    /**
     * Raw table of eleven entries, filled once at the end of the static initializer. decodeString
     * reads entries by index and works on a copy, so it never changes them.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings: a null slot means that entry has not been decoded
     * yet, and a filled slot is returned as-is.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table and the two flag holders.
    static {
        // The size is fixed at 11, and decodeString indexes both arrays with the same range, 0 to
        // 10. A source that yielded more chunks than this would overflow the array.
        String[] strings = new String[11];
        int index = 0;
        // Each source is read as length-prefixed chunks: shift holds the size of the chunk being
        // cut, and after each chunk the char at the next position supplies the following size. The
        // size of the first chunk, 25, is given here rather than read from the source.
        String source = "";
        int sourceLength = "".length();
        char shift = 25;
        // pos starts at -1 so that the pos++ below lands on the first chunk char; on later passes
        // the same pos++ steps past the length char just read.
        int pos = -1;
        // Each pass of this labelled loop cuts one chunk of the first source; continue outer
        // restarts it for the next chunk, and break outer leaves only after the second source is
        // done.
        outer: while (true) {
            // XOR mask for chunks of the first source; the second source switches to 109 before
            // its first chunk is cut.
            int mask = 21;
            pos++;
            String chunk = source.substring(pos, pos + shift);
            // state is -1 while the first source is read and 0 for the second; it is copied into
            // mode and picks the switch branch once a chunk is fully processed.
            int state = -1;
            while (true) {
                int mode = state;
                int mode2 = state;
                char[] chars = chunk.toCharArray();
                int charsLength = chars.length;
                int j = 0;
                int len = charsLength;
                char[] chars1 = chars;
                int key = mask;
                int more;
                // more switches control between the finish check and the XOR step. A chunk longer
                // than one char enters the check first, which fails at j = 0; a one-char chunk
                // goes straight to the XOR step and then to the check.
                if (charsLength <= 1) {
                    more = 0;
                } else {
                    more = 1;
                }
                while (true) {
                    if (more != 0) {
                        int len2 = len;
                        char[] chars2 = chars1;
                        int key2 = key;
                        len = len2;
                        // j has reached the chunk length, so every char has been XORed; the chunk
                        // is interned and stored at the next free table slot.
                        if (len2 <= j) {
                            String decoded = new String(chars1).intern();
                            int len3 = len;
                            // mode -1 either continues the first source or, once it is exhausted,
                            // moves on to the second source. mode 0 either continues the second
                            // source or, once it is exhausted, publishes the arrays.
                            switch (mode) {
                                case 0:
                                    strings[index++] = decoded;
                                    // Advance past the finished chunk; if a length char remains,
                                    // it becomes the next size, and the code after the switch cuts
                                    // that chunk with mask 109.
                                    if ((pos += shift) < sourceLength) {
                                        shift = source.charAt(pos);
                                        break;
                                    }
                                    // Reached only after the last chunk of the second source, so
                                    // each static final field is assigned exactly once, after the
                                    // table is complete.
                                    encodedStrings = strings;
                                    decodedStrings = new String[11];
                                    readyFlag = new Fallback<>();
                                    activeFlag = new Fallback<>();
                                    break outer;
                                default:
                                    strings[index++] = decoded;
                                    // The first source still has chunks: take the next size and
                                    // restart the outer loop, which resets the mask to 21 and cuts
                                    // the chunk.
                                    if ((pos += shift) < sourceLength) {
                                        shift = source.charAt(pos);
                                        continue outer;
                                    }
                                    // The first source is exhausted: switch to the second, whose
                                    // first chunk is 6 chars long, and drop to the code after the
                                    // switch to cut it with state 0.
                                    source = "";
                                    sourceLength = "".length();
                                    shift = 6;
                                    pos = -1;
                                    break;
                            }
                            // Shared tail for both branches: set the second-source mask, step past
                            // the length char, cut the chunk and break back to the loop that
                            // rebuilds chars from the new chunk.
                            mask = 109;
                            pos++;
                            chunk = source.substring(pos, pos + shift);
                            state = 0;
                            break;
                        }
                        // The chunk is not yet finished: hand char j to the XOR step.
                        more = 0;
                        continue;
                    }
                    int key3 = key;
                    char[] chars3 = chars1;
                    int index2 = j;
                    while (true) {
                        char[] chars4 = chars3;
                        int index3 = index2;
                        int key4 = key3;
                        // The char at the current index is read from the same array that the XOR
                        // writes back into, so the chunk is decoded in place.
                        char ch = chars3[index2];
                        int k;
                        // The per-char constant repeats every 7 positions and is combined with the
                        // source mask. Example: with mask 21 and j = 7, j % 7 is 0, so the char is
                        // XORed with 21 ^ 98, which is 119.
                        switch (j % 7) {
                            case 0:
                                k = 98;
                                break;
                            case 1:
                                k = 64;
                                break;
                            case 2:
                                k = 18;
                                break;
                            case 3:
                                k = 96;
                                break;
                            case 4:
                                k = 56;
                                break;
                            case 5:
                                k = 15;
                                break;
                            default:
                                k = 110;
                                break;
                        }
                        chars4[index3] = (char) (ch ^ (key4 ^ k));
                        j++;
                        // key is the mask, which is 21 or 109 here, so after each char control
                        // always returns to the finish check rather than looping in place.
                        if (key != 0) {
                            more = 1;
                            break;
                        }
                        key3 = key;
                        chars3 = chars1;
                        index2 = key;
                    }
                }
            }
        }
    }

    LoginState(
            @NotNull AccountSession session,
            @NotNull long seed,
            @NotNull License2 license,
            @NotNull LicenseContext context,
            @NotNull Account licensed,
            @NotNull ViewContext viewContext
    ) {
        // checkArguments runs inside the super(...) argument list, so the null checks happen
        // before BaseStep's constructor receives the arguments. It returns seed unchanged, so the
        // superclass gets seed ^ 0x477c83a34c07L.
        super(session, checkArguments(seed, session, license, context, licensed, viewContext) ^ 0x477c83a34c07L, license, context, licensed, viewContext);
        // initialize gets a different derivation of the same seed. Because the two constants
        // differ, the value passed to super and key2 can never be equal.
        long key2 = seed ^ 0x534ad70f8c35L;
        // Runs after super(...) has returned, so BaseStep's constructor has finished before
        // initialize writes to the inherited holders.
        initialize(key2);
    }

    /**
     * Checks the collaborators in parameter order, mapping session to failure code 0 and so on up
     * to viewContext as code 4. throwFailure never returns normally, so the first null stops the
     * check, and a call with no nulls returns the long untouched.
     */
    private static long checkArguments(long seed, AccountSession session, License2 license, LicenseContext context, Account licensed, ViewContext viewContext) {
        if (session == null) {
            throwFailure(0);
        }
        if (license == null) {
            throwFailure(1);
        }
        if (context == null) {
            throwFailure(2);
        }
        if (licensed == null) {
            throwFailure(3);
        }
        if (viewContext == null) {
            throwFailure(4);
        }
        return seed;
    }

    /**
     * Gives a fresh step its starting state: it resets three Boolean holders, loads itemSet,
     * linkItem and itemList through static or chained reflective calls looked up by numeric ids
     * and this seed, and then registers derived values and listeners. Every throwable leaves
     * through rethrow, with the same object that was thrown.
     */
    private void initialize(long seed) {
        try {
            // Each key is seed XORed with a constant; for the keys passed to setValue-style calls,
            // the top byte becomes a flag and the low 56 bits become the key. Example: key1 =
            // 0xAB00000000001234L gives flag 0xAB (the byte -85) and key1b 0x1234. All five
            // constants fit in 48 bits, so every flag here equals the top byte of seed.
            long key1 = seed ^ 0x34260b5bb8c1L;
            int flag = (int) (key1 >>> 56);
            long key1b = key1 << 8 >>> 8;
            long key2 = seed ^ 0x2e86a43c8702L;
            int flag2 = (int) (key2 >>> 56);
            long key2b = key2 << 8 >>> 8;
            // key3 is passed whole to combine, without the top-byte split the other keys get.
            long key3 = seed ^ 0x3c86ce66dde0L;
            long key4 = seed ^ 0x27d9d0c60a4fL;
            int flag3 = (int) (key4 >>> 56);
            long key4b = key4 << 8 >>> 8;
            long key5 = seed ^ 0x11a3b1f42d85L;
            int flag4 = (int) (key5 >>> 56);
            long key5b = key5 << 8 >>> 8;
            // The license holder and both class-wide flags start from false before any listener is
            // registered. Because the flags are static, building another LoginState also resets
            // them for steps that already exist.
            this.setValue(this.license, false, (byte) flag, key1b);
            this.setValue(readyFlag, false, (byte) flag, key1b);
            this.setValue(activeFlag, false, (byte) flag, key1b);
            // The initial item set comes from a static no-arg method resolved by id; the result
            // must be a Set or the cast fails.
            Fallback fallback = this.itemSet;
            Object[] value = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.getMethod(-543295343806791879L, seed);
            Set setres;
            try {
                setres = (Set) method.invoke(null, value);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.setValue(fallback, setres, (byte) flag, key1b);
            // The link target string is built by three chained reflective calls: a static call on
            // the activation value, a call on that result taking TextSource::defaults, and a call
            // on the second result taking a string argument. The last result is cast to String.
            Object[] value1 = ReflectionHelper.pack(this.context.getActivation());
            Method method1 = ReflectionHelper.getMethod(-548608049620687926L, seed);
            Object res;
            try {
                res = method1.invoke(null, value1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] value2 = ReflectionHelper.pack((Function<TextSource, String>) TextSource::defaults);
            Method method2 = ReflectionHelper.getMethod(-548565358203404371L, seed);
            Object res2;
            try {
                res2 = method2.invoke(res, value2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] value3 = ReflectionHelper.pack("");
            Method method3 = ReflectionHelper.getMethod(-552551516648681580L, seed);
            Object res3;
            try {
                res3 = method3.invoke(res2, value3);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String str = (String) res3;
            // The link label is a Messages entry whose key comes from the string table; it is
            // shown with the external-link icon and points at str.
            this.setValue(
                    this.linkItem,
                    new LinkItem(
                            Messages.message(decodeString(-2081391600 - -(char) -20708, -2081391600 - -(char) -4942, (int) seed)),
                            AllIcons.Ide.External_link_arrow,
                            str
                    ),
                    (byte) flag,
                    key1b
            );
            // itemList comes from a static reflective call that takes the four entries in the
            // fixed order firstEntry, secondEntry, thirdEntry, lastEntry; the call must return a
            // List.
            Fallback fallback1 = this.itemList;
            Object[] value4 = ReflectionHelper.pack(this.firstEntry, this.secondEntry, this.thirdEntry, LoginState.lastEntry);
            Method method4 = ReflectionHelper.getMethod(-524554054261008279L, seed);
            List listres;
            try {
                listres = (List) method4.invoke(null, value4);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.setValue(fallback1, listres, (byte) flag, key1b);
            // swingFactory is derived from itemSet. The function runs a no-arg Boolean method on
            // the set and negates the answer when Fallback.mode() returns 0.
            this.derive(
                    this.swingFactory,
                    this.itemSet,
                    (byte) flag2,
                    (Function<Set, Boolean>) items -> {
                        try {
                            // The lambda uses a fixed literal key rather than the seed of
                            // initialize, so its method lookup does not depend on which seed built
                            // the step.
                            long key6 = 37501183650981L;
                            int mode = Fallback.mode();
                            boolean booleanValue;
                            try {
                                Object[] value5 = ReflectionHelper.noArgs();
                                Method method5 = ReflectionHelper.getMethod(-1397356049353478762L, key6);
                                try {
                                    booleanValue = (Boolean) method5.invoke(items, value5);
                                } catch (InvocationTargetException e1) {
                                    throw e1.getTargetException();
                                }
                                if (mode == 0) {
                                    booleanValue = !booleanValue;
                                }
                            } catch (IllegalArgumentException e1) {
                                // Catching IllegalArgumentException only to throw it through
                                // unwrap leaves the exception object unchanged; the enclosing
                                // catch then passes any throwable through rethrow.
                                throw unwrap(e1);
                            }
                            return booleanValue;
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    },
                    key2b
            );
            // combine computes a Boolean from license, sessionState and itemSet. When
            // Fallback.mode() returns 0, the result is true only if the session BoolValue is
            // non-null, not invalid, its state is AuthState.LOGGED_IN and the reflective query on
            // the set returns false; all other cases give false.
            this.combine(
                    this.license,
                    this.sessionState,
                    this.itemSet,
                    key3,
                    (BiFunction<BoolValue, Set, Boolean>) (value5, items) -> {
                        try {
                            long key6 = 7949064952033L;
                            int mode = Fallback.mode();
                            boolean booleanValue;
                            outer:
                            {
                                middle:
                                {
                                    Object value6;
                                    try {
                                        value6 = value5;
                                        if (mode == 0) {
                                            // A missing session value goes straight to the false
                                            // result at the end of the middle block.
                                            if (value6 == null) {
                                                break middle;
                                            }
                                            value6 = value5;
                                        }
                                    } catch (IllegalArgumentException e1) {
                                        throw unwrap(e1);
                                    }
                                    inner:
                                    {
                                        IllegalArgumentException e1;
                                        try {
                                            if (mode != 0) {
                                                break inner;
                                            }
                                            // An invalid value also gives false, before getState
                                            // is read.
                                            if (((BoolValue) value6).isInvalid()) {
                                                break middle;
                                            }
                                        } catch (IllegalArgumentException e2) {
                                            try {
                                                throw unwrap(e2);
                                            } catch (IllegalArgumentException e3) {
                                                e1 = e3;
                                                throw unwrap(e1);
                                            }
                                        }
                                        try {
                                            // On the mode-0 path, the state object replaces the
                                            // BoolValue for the comparison below.
                                            value6 = value5.getState();
                                            break inner;
                                        } catch (IllegalArgumentException e2) {
                                            e1 = e2;
                                        }
                                        throw unwrap(e1);
                                    }
                                    IllegalArgumentException e1;
                                    try {
                                        // Only LOGGED_IN reaches the set query; any other state,
                                        // including a null returned by getState, gives false.
                                        if (value6 != AuthState.LOGGED_IN) {
                                            break middle;
                                        }
                                        Object[] value7 = ReflectionHelper.noArgs();
                                        Method method5 = ReflectionHelper.getMethod(6404045218529761746L, key6);
                                        try {
                                            // This no-arg method, called on the set, must return a
                                            // Boolean; a null result would fail on unboxing.
                                            booleanValue = (Boolean) method5.invoke(items, value7);
                                        } catch (InvocationTargetException e2) {
                                            throw e2.getTargetException();
                                        }
                                        if (mode != 0) {
                                            break outer;
                                        }
                                    } catch (IllegalArgumentException e2) {
                                        try {
                                            throw unwrap(e2);
                                        } catch (IllegalArgumentException e3) {
                                            e1 = e3;
                                            throw unwrap(e1);
                                        }
                                    }
                                    try {
                                        // The query's answer is inverted: true gives false and
                                        // false gives true.
                                        if (booleanValue) {
                                            break middle;
                                        }
                                        booleanValue = true;
                                        break outer;
                                    } catch (IllegalArgumentException e2) {
                                        e1 = e2;
                                    }
                                    throw unwrap(e1);
                                }
                                // Every break middle lands here, so each path that rejects the
                                // value yields false.
                                booleanValue = false;
                            }
                            return booleanValue;
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }
            );
            // The START handler subscribes to selection changes on the controller it receives.
            // When Fallback.altMode() is nonzero, a null controller makes it return without
            // subscribing.
            this.onEvent(
                    StepController.START,
                    (byte) flag3,
                    key4b,
                    (Consumer<StepController>) controller -> {
                        // Both literals fit in 48 bits, so key6 has a top byte of 0, and flag5 is
                        // 0 for every subscription; the key is fixed and does not depend on the
                        // seed.
                        long key6 = 0x159b62a8ebccL ^ 0x2988ce6019bdL;
                        int flag5 = (int) (key6 >>> 56);
                        long key6b = key6 << 8 >>> 8;
                        int mode = Fallback.altMode();
                        StepController controller1;
                        try {
                            controller1 = controller;
                            if (mode != 0) {
                                if (controller1 == null) {
                                    return;
                                }
                                controller1 = controller;
                            }
                        } catch (IllegalArgumentException e1) {
                            throw unwrap(e1);
                        }
                        // Selection listener. When Fallback.altMode() is nonzero, a DoneStep item
                        // triggers updateLoginFlag, and any other item, null included, triggers
                        // clearActiveFlag. When it is zero, every item clears the flag.
                        controller1.subscribe(Listener.SELECTION, (byte) flag5, key6b, (Consumer<LicenseItem>) item -> {
                            // key8 and key9 are derived from a fixed literal, so the two callbacks
                            // get the same seeds on every selection.
                            long key7 = 53957568592848L;
                            long key8 = key7 ^ 0x1337f4a12ee0L;
                            long key9 = key7 ^ 0x3fae1bae0f69L;
                            int mode1 = Fallback.altMode();
                            outer:
                            {
                                IllegalArgumentException e2;
                                middle:
                                {
                                    inner:
                                    {
                                        IllegalArgumentException e3;
                                        try {
                                            if (mode1 == 0) {
                                                break inner;
                                            }
                                            // instanceof is false for null, so a cleared selection
                                            // takes the clearActiveFlag branch.
                                            if (!(item instanceof DoneStep)) {
                                                break middle;
                                            }
                                        } catch (IllegalArgumentException e4) {
                                            try {
                                                throw unwrap(e4);
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                throw unwrap(e3);
                                            }
                                        }
                                        try {
                                            this.updateLoginFlag(key8);
                                            break inner;
                                        } catch (IllegalArgumentException e4) {
                                            e3 = e4;
                                        }
                                        throw unwrap(e3);
                                    }
                                    try {
                                        if (mode1 != 0) {
                                            break outer;
                                        }
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                        throw unwrap(e2);
                                    }
                                }
                                try {
                                    this.clearActiveFlag(key9);
                                    break outer;
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                                throw unwrap(e2);
                            }
                            // Every path that does not throw ends here. owner is written after the
                            // branch above, so the updateLoginFlag call just made read the owner
                            // left by the previous selection.
                            this.owner = item;
                        });
                    }
            );
            // Watches license and readyFlag and passes the callback a Pair. When
            // Fallback.altMode() is nonzero, an update is scheduled only if both pair values are
            // true and activeFlag holds true. When it is zero, only the first value is checked.
            this.observe(
                    this.license,
                    readyFlag,
                    (byte) flag4,
                    key5b,
                    (Consumer<Pair>) pair -> {
                        // Fixed seeds: key7 is used to read activeFlag and key8 is handed to
                        // scheduleUpdate.
                        long key6 = 70170076242565L;
                        long key7 = key6 ^ 0x46a2dbd24688L;
                        long key8 = key6 ^ 0x1427499ecf9cL;
                        int mode = Fallback.altMode();
                        boolean booleanValue;
                        outer:
                        {
                            IllegalArgumentException e1;
                            try {
                                // Pair values are unboxed as Boolean, so a null value would throw
                                // here and a value of another type would fail the cast.
                                booleanValue = (Boolean) pair.getFirst();
                                if (mode == 0) {
                                    break outer;
                                }
                                // A false first value ends the callback without scheduling
                                // anything.
                                if (!booleanValue) {
                                    return;
                                }
                            } catch (IllegalArgumentException e2) {
                                try {
                                    throw unwrap(e2);
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    throw unwrap(e1);
                                }
                            }
                            try {
                                // The second value overwrites booleanValue, and the check that
                                // follows tests it.
                                booleanValue = (Boolean) pair.getSecond();
                                break outer;
                            } catch (IllegalArgumentException e2) {
                                e1 = e2;
                            }
                            throw unwrap(e1);
                        }
                        LoginState self;
                        middle:
                        {
                            inner:
                            {
                                IllegalArgumentException e1;
                                IllegalArgumentException e2;
                                deep:
                                {
                                    try {
                                        if (mode == 0) {
                                            break inner;
                                        }
                                        if (!booleanValue) {
                                            return;
                                        }
                                    } catch (IllegalArgumentException e3) {
                                        try {
                                            throw unwrap(e3);
                                        } catch (IllegalArgumentException e4) {
                                            e1 = e4;
                                            break deep;
                                        }
                                    }
                                    try {
                                        try {
                                            self = this;
                                            if (mode == 0) {
                                                break middle;
                                            }
                                        } catch (IllegalArgumentException e3) {
                                            e1 = e3;
                                            break deep;
                                        }
                                        // Reads the shared activeFlag. A selection that cleared it
                                        // suppresses the update even when both pair values are
                                        // true.
                                        booleanValue = (Boolean) self.getValue(key7, activeFlag);
                                        break inner;
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                        throw unwrap(e2);
                                    }
                                }
                                try {
                                    throw unwrap(e1);
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                                throw unwrap(e2);
                            }
                            if (!booleanValue) {
                                return;
                            }
                            self = this;
                        }
                        // Paths that pass every check reach here and schedule the refresh with the
                        // fixed key8.
                        self.scheduleUpdate(key8);
                    }
            );
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * When Fallback.mode() returns 0, marks activeFlag true and reloads itemSet from a static
     * reflective call unless owner is a ViewerItem. It then stores in readyFlag the negation of
     * the test "sessionState holds a BoolValue whose state is LOGGED_IN". Example: a logged-in
     * session stores false, and a null or other state stores true.
     */
    private void updateLoginFlag(long seed) {
        try {
            // key1 is split into a flag and a 56-bit key for the writes; key2 is passed whole to
            // the single read.
            long key1 = seed ^ 0xdc97a4115cfL;
            int flag = (int) (key1 >>> 56);
            long key1b = key1 << 8 >>> 8;
            long key2 = seed ^ 0x5b5668b1f13dL;
            int mode = Fallback.mode();
            // The ViewerItem test uses owner as it is at entry; null is not a ViewerItem, so with
            // no owner the set is reloaded.
            boolean isViewer = this.owner instanceof ViewerItem;
            int mode2 = mode;
            LoginState self;
            Fallback fallback;
            outer:
            {
                inner:
                {
                    IllegalArgumentException e;
                    try {
                        self = this;
                        fallback = activeFlag;
                        // A nonzero mode skips both the activeFlag write and the reload, and the
                        // read below then uses activeFlag instead of sessionState.
                        if (mode2 != 0) {
                            break outer;
                        }
                        self.setValue(fallback, true, (byte) flag, key1b);
                        if (isViewer) {
                            break inner;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw unwrap(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw unwrap(e);
                        }
                    }
                    try {
                        Fallback fallback2 = this.itemSet;
                        Object[] value = ReflectionHelper.noArgs();
                        // The reload uses the incoming seed for the method lookup, and the result
                        // must be a Set.
                        Method method = ReflectionHelper.getMethod(6159774390484406839L, seed);
                        Set setres;
                        try {
                            setres = (Set) method.invoke(null, value);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        this.setValue(fallback2, setres, (byte) flag, key1b);
                        break inner;
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw unwrap(e);
                }
                self = this;
                // On the mode-0 path the login state is read from sessionState.
                fallback = this.sessionState;
            }
            // The selected holder is read with key2 and cast to BoolValue.
            BoolValue value = (BoolValue) self.getValue(key2, fallback);
            boolean ready;
            middle:
            {
                deep:
                {
                    Object value1;
                    inner:
                    {
                        IllegalArgumentException e;
                        try {
                            value1 = value;
                            if (mode2 != 0) {
                                break inner;
                            }
                            // A null value counts as not logged in and ends with ready = false.
                            if (value1 == null) {
                                break deep;
                            }
                        } catch (IllegalArgumentException e1) {
                            try {
                                throw unwrap(e1);
                            } catch (IllegalArgumentException e2) {
                                e = e2;
                                throw unwrap(e);
                            }
                        }
                        try {
                            value1 = value.getState();
                            break inner;
                        } catch (IllegalArgumentException e1) {
                            e = e1;
                        }
                        throw unwrap(e);
                    }
                    try {
                        // Only an exact match with AuthState.LOGGED_IN sets ready to true.
                        if (value1 == AuthState.LOGGED_IN) {
                            ready = true;
                            break middle;
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }
                }
                ready = false;
            }
            boolean ready2 = ready;
            Fallback readyRef;
            boolean ready3;
            try {
                readyRef = readyFlag;
                ready3 = ready2;
                if (mode2 == 0) {
                    // On the mode-0 path the stored value is the inverse of ready, so readyFlag
                    // holds true exactly when the session is not logged in.
                    ready3 = !ready3;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            // Written with the same flag and key1b as the activeFlag write above.
            this.setValue(readyRef, ready3, (byte) flag, key1b);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the shared activeFlag to false. The flag byte is the top byte of seed ^ 0x2150954e3446L
     * and the key is its low 56 bits, the same split used elsewhere.
     */
    private void clearActiveFlag(long seed) {
        long key1 = seed ^ 0x2150954e3446L;
        this.setValue(activeFlag, false, (byte) (int) (key1 >>> 56), key1 << 8 >>> 8);
    }

    /**
     * Replaces itemSet with an updated copy instead of changing the stored set: the current value
     * is copied into a new HashSet, one of two reflective methods is applied to the copy with
     * option, and the copy is written back. A null option fails with code 5 before anything is
     * read.
     */
    @Override
    public void addItem(@NotNull ItemOption option, long seed, boolean enabled) {
        try {
            // key1 is used whole for the read; key2 is split into a flag and a 56-bit key for the
            // write.
            long key1 = seed ^ 0x3224ecf7b1dbL;
            long key2 = seed ^ 0x64bbfe075529L;
            int flag = (int) (key2 >>> 56);
            long key2b = key2 << 8 >>> 8;
            int mode = Fallback.mode();
            try {
                if (option == null) {
                    throwFailure(5);
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            // The copy leaves the previously stored set untouched. getValue must return a
            // Collection or the cast fails.
            HashSet set = new HashSet((Collection) this.getValue(key1, this.itemSet));
            outer:
            {
                IllegalArgumentException e;
                middle:
                {
                    IllegalArgumentException e1;
                    inner:
                    {
                        try {
                            // With a nonzero mode the copy is written back unchanged. With mode 0,
                            // enabled true picks the first reflective method and false picks the
                            // second.
                            if (mode != 0) {
                                break outer;
                            }
                            if (!enabled) {
                                break middle;
                            }
                        } catch (IllegalArgumentException e2) {
                            try {
                                throw unwrap(e2);
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break inner;
                            }
                        }
                        try {
                            try {
                                Object[] value = ReflectionHelper.pack(option);
                                // Both methods are looked up with the incoming seed and called on
                                // the copy with option as the only argument.
                                Method method = ReflectionHelper.getMethod(1536021417309174341L, seed);
                                try {
                                    method.invoke(set, value);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                                if (mode != 0) {
                                    break middle;
                                }
                                break outer;
                            } catch (IllegalArgumentException e2) {
                                e1 = e2;
                            }
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw unwrap(e);
                        }
                    }
                    try {
                        throw unwrap(e1);
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw unwrap(e);
                    }
                }
                try {
                    Object[] value = ReflectionHelper.pack(option);
                    Method method = ReflectionHelper.getMethod(1536234561187331292L, seed);
                    try {
                        ((Boolean) method.invoke(set, value)).booleanValue();
                        break outer;
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (IllegalArgumentException e1) {
                    e = e1;
                }
                throw unwrap(e);
            }
            // The write stores a new set instance even when nothing changed.
            this.setValue(this.itemSet, set, (byte) flag, key2b);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Finds the StepController for this step by a top-byte flag and a 56-bit key and asks it to
     * refresh with a second derived key. When Fallback.altMode() is nonzero and no controller is
     * found, it returns quietly; when it is zero, the null check is skipped.
     */
    @Override
    public void scheduleUpdate(long seed) {
        long key1 = seed ^ 0x539a227c8537L;
        int flag = (int) (key1 >>> 56);
        long key1b = key1 << 8 >>> 8;
        long key2 = seed ^ 0x2b554b84f70L;
        int mode = Fallback.altMode();
        // Both lookup values come from seed ^ 0x539a227c8537L; key2 is passed to refresh without a
        // split.
        StepController controller = StepController.forStep((byte) flag, this, key1b);
        int mode2 = mode;
        StepController controller1;
        try {
            controller1 = controller;
            if (mode2 != 0) {
                if (controller1 == null) {
                    return;
                }
                controller1 = controller;
            }
        } catch (IllegalArgumentException e) {
            throw unwrap(e);
        }
        controller1.refresh(key2);
    }

    /**
     * Never returns normally; it ends by throwing IllegalArgumentException with a message that
     * String.format builds from a table format string and three argument slots. When
     * Fallback.altMode() is nonzero, codes 0 to 5 each pick their own first argument, and unknown
     * codes behave like 0; the second argument is fixed, and the third has one entry for code 5
     * and another for all other codes.
     */
    private static void throwFailure(int code) {
        long key = 22030739161073L;
        int mode = Fallback.altMode();
        String format;
        Object[] args;
        outer:
        {
            IllegalArgumentException e;
            l2:
            {
                IllegalArgumentException e1;
                l3:
                {
                    l4:
                    {
                        IllegalArgumentException e2;
                        l5:
                        {
                            l6:
                            {
                                IllegalArgumentException e3;
                                l7:
                                {
                                    l8:
                                    {
                                        IllegalArgumentException e4;
                                        l9:
                                        {
                                            l10:
                                            {
                                                IllegalArgumentException e5;
                                                l11:
                                                {
                                                    try {
                                                        // format and the three-slot array are set before the
                                                        // code switch, so every path formats with the same
                                                        // array.
                                                        format = decodeString(-1851888030 - 384, 1851888030 + 18817, (int) key);
                                                        args = new Object[3];
                                                        // When the mode is 0, all of the first-argument
                                                        // writes are skipped and slot 0 stays null.
                                                        if (mode == 0) {
                                                            break outer;
                                                        }
                                                        // Each case breaks out to the label whose following
                                                        // block writes the first argument for that code;
                                                        // default falls into the block for code 0.
                                                        switch (code) {
                                                            case 1:
                                                                break l10;
                                                            case 2:
                                                                break l8;
                                                            case 3:
                                                                break l6;
                                                            case 4:
                                                                break l4;
                                                            case 5:
                                                                break l2;
                                                            default:
                                                                break;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        try {
                                                            throw unwrap(e6);
                                                        } catch (IllegalArgumentException e7) {
                                                            e5 = e7;
                                                            break l11;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            // First argument for code 0 and any unknown code;
                                                            // break outer then skips every other code's block.
                                                            args[0] = decodeString(-1851888030 - 385, 1851888030 + 16495, (int) key);
                                                            if (mode == 0) {
                                                                break l10;
                                                            }
                                                            break outer;
                                                        } catch (IllegalArgumentException e6) {
                                                            e5 = e6;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e4 = e6;
                                                        break l9;
                                                    }
                                                }
                                                try {
                                                    throw unwrap(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l9;
                                                }
                                            }
                                            try {
                                                try {
                                                    // First argument for code 1, reached through break
                                                    // l10.
                                                    args[0] = decodeString(-1851888030 - 386, 1851888030 + 9132, (int) key);
                                                    if (mode == 0) {
                                                        break l8;
                                                    }
                                                    break outer;
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l7;
                                            }
                                        }
                                        try {
                                            throw unwrap(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                            break l7;
                                        }
                                    }
                                    try {
                                        try {
                                            // First argument for code 2, reached through break l8.
                                            args[0] = decodeString(-1851888030 - 379, -1851888030 - -4414, (int) key);
                                            if (mode == 0) {
                                                break l6;
                                            }
                                            break outer;
                                        } catch (IllegalArgumentException e4) {
                                            e3 = e4;
                                        }
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l5;
                                    }
                                }
                                try {
                                    throw unwrap(e3);
                                } catch (IllegalArgumentException e4) {
                                    e2 = e4;
                                    break l5;
                                }
                            }
                            try {
                                try {
                                    // First argument for code 3, reached through break l6.
                                    args[0] = decodeString(-1851888030 - 380, 1851888030 + 3442, (int) key);
                                    if (mode == 0) {
                                        break l4;
                                    }
                                    break outer;
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break l3;
                            }
                        }
                        try {
                            throw unwrap(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            break l3;
                        }
                    }
                    try {
                        try {
                            // First argument for code 4, reached through break l4.
                            args[0] = decodeString(-1851888030 - 381, -1851888030 - 19298, (int) key);
                            if (mode == 0) {
                                break l2;
                            }
                            break outer;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw unwrap(e);
                    }
                }
                try {
                    throw unwrap(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw unwrap(e);
                }
            }
            try {
                // First argument for code 5, reached through break l2; it is the last block before
                // the label outer ends.
                args[0] = decodeString(-1851888030 - 382, 1851888030 + 8760, (int) key);
                break outer;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw unwrap(e);
        }
        l13:
        {
            IllegalArgumentException e;
            l14:
            {
                IllegalArgumentException e1;
                l15:
                {
                    try {
                        // The second argument is the same for every code and is written even when
                        // the mode is 0.
                        args[1] = decodeString(-1851888030 - 375, 1851888030 + 21910, (int) key);
                        if (mode == 0) {
                            break l13;
                        }
                        // Only code 5 gets a different third argument; every other code, unknown
                        // ones included, shares the entry written just below.
                        switch (code) {
                            case 5:
                                break l14;
                            default:
                                break;
                        }
                    } catch (IllegalArgumentException e2) {
                        try {
                            throw unwrap(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            break l15;
                        }
                    }
                    try {
                        try {
                            args[2] = decodeString(-1851888030 - 376, -1851888030 - 657, (int) key);
                            if (mode == 0) {
                                break l14;
                            }
                            break l13;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw unwrap(e);
                    }
                }
                try {
                    throw unwrap(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw unwrap(e);
                }
            }
            try {
                // Third argument for code 5, the failure raised by addItem for a null option.
                args[2] = decodeString(-1851888030 - 377, -1851888030 - 20179, (int) key);
                break l13;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw unwrap(e);
        }
        // String.format ignores surplus arguments and prints null for slots left empty, so the
        // message is built on every path.
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns its argument unchanged, so throw unwrap(e) rethrows the same exception object with
     * its original stack trace.
     */
    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }

    // Decodes and caches one entry of the string table.
    private static String decodeString(int slot, int mix, int seedKey) {
        // The index is the low 16 bits of slot ^ seedKey ^ 0xffffd312, and it must fall between 0
        // and 10 or the array read throws. Because seedKey takes part, the same slot maps to
        // different entries under different seeds.
        int index = (slot ^ seedKey ^ 0xffffd312) & 0xffff;
        // A filled slot is returned straight away, skipping the decode below.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            // The low byte of the first encoded char picks a starting value from a 256-entry
            // lookup, with default covering 255. The first char is then decoded like all the
            // others.
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 43;
                    break;
                case 1:
                    seed = 47;
                    break;
                case 2:
                    seed = 182;
                    break;
                case 3:
                    seed = 242;
                    break;
                case 4:
                    seed = 131;
                    break;
                case 5:
                    seed = 51;
                    break;
                case 6:
                    seed = 161;
                    break;
                case 7:
                    seed = 183;
                    break;
                case 8:
                    seed = 235;
                    break;
                case 9:
                    seed = 50;
                    break;
                case 10:
                    seed = 128;
                    break;
                case 11:
                    seed = 129;
                    break;
                case 12:
                    seed = 148;
                    break;
                case 13:
                    seed = 240;
                    break;
                case 14:
                    seed = 145;
                    break;
                case 15:
                    seed = 178;
                    break;
                case 16:
                    seed = 231;
                    break;
                case 17:
                    seed = 158;
                    break;
                case 18:
                    seed = 156;
                    break;
                case 19:
                    seed = 29;
                    break;
                case 20:
                    seed = 218;
                    break;
                case 21:
                    seed = 112;
                    break;
                case 22:
                    seed = 251;
                    break;
                case 23:
                    seed = 126;
                    break;
                case 24:
                    seed = 194;
                    break;
                case 25:
                    seed = 253;
                    break;
                case 26:
                    seed = 164;
                    break;
                case 27:
                    seed = 62;
                    break;
                case 28:
                    seed = 212;
                    break;
                case 29:
                    seed = 250;
                    break;
                case 30:
                    seed = 74;
                    break;
                case 31:
                    seed = 216;
                    break;
                case 32:
                    seed = 44;
                    break;
                case 33:
                    seed = 70;
                    break;
                case 34:
                    seed = 241;
                    break;
                case 35:
                    seed = 27;
                    break;
                case 36:
                    seed = 37;
                    break;
                case 37:
                    seed = 28;
                    break;
                case 38:
                    seed = 143;
                    break;
                case 39:
                    seed = 169;
                    break;
                case 40:
                    seed = 80;
                    break;
                case 41:
                    seed = 207;
                    break;
                case 42:
                    seed = 63;
                    break;
                case 43:
                    seed = 9;
                    break;
                case 44:
                    seed = 100;
                    break;
                case 45:
                    seed = 104;
                    break;
                case 46:
                    seed = 93;
                    break;
                case 47:
                    seed = 149;
                    break;
                case 48:
                    seed = 248;
                    break;
                case 49:
                    seed = 95;
                    break;
                case 50:
                    seed = 185;
                    break;
                case 51:
                    seed = 209;
                    break;
                case 52:
                    seed = 66;
                    break;
                case 53:
                    seed = 75;
                    break;
                case 54:
                    seed = 92;
                    break;
                case 55:
                    seed = 25;
                    break;
                case 56:
                    seed = 32;
                    break;
                case 57:
                    seed = 114;
                    break;
                case 58:
                    seed = 159;
                    break;
                case 59:
                    seed = 160;
                    break;
                case 60:
                    seed = 11;
                    break;
                case 61:
                    seed = 53;
                    break;
                case 62:
                    seed = 154;
                    break;
                case 63:
                    seed = 59;
                    break;
                case 64:
                    seed = 255;
                    break;
                case 65:
                    seed = 99;
                    break;
                case 66:
                    seed = 229;
                    break;
                case 67:
                    seed = 232;
                    break;
                case 68:
                    seed = 77;
                    break;
                case 69:
                    seed = 49;
                    break;
                case 70:
                    seed = 123;
                    break;
                case 71:
                    seed = 48;
                    break;
                case 72:
                    seed = 193;
                    break;
                case 73:
                    seed = 68;
                    break;
                case 74:
                    seed = 23;
                    break;
                case 75:
                    seed = 85;
                    break;
                case 76:
                    seed = 226;
                    break;
                case 77:
                    seed = 198;
                    break;
                case 78:
                    seed = 170;
                    break;
                case 79:
                    seed = 76;
                    break;
                case 80:
                    seed = 214;
                    break;
                case 81:
                    seed = 79;
                    break;
                case 82:
                    seed = 254;
                    break;
                case 83:
                    seed = 180;
                    break;
                case 84:
                    seed = 219;
                    break;
                case 85:
                    seed = 227;
                    break;
                case 86:
                    seed = 184;
                    break;
                case 87:
                    seed = 35;
                    break;
                case 88:
                    seed = 215;
                    break;
                case 89:
                    seed = 191;
                    break;
                case 90:
                    seed = 107;
                    break;
                case 91:
                    seed = 5;
                    break;
                case 92:
                    seed = 125;
                    break;
                case 93:
                    seed = 105;
                    break;
                case 94:
                    seed = 52;
                    break;
                case 95:
                    seed = 96;
                    break;
                case 96:
                    seed = 103;
                    break;
                case 97:
                    seed = 139;
                    break;
                case 98:
                    seed = 151;
                    break;
                case 99:
                    seed = 117;
                    break;
                case 100:
                    seed = 244;
                    break;
                case 101:
                    seed = 15;
                    break;
                case 102:
                    seed = 8;
                    break;
                case 103:
                    seed = 234;
                    break;
                case 104:
                    seed = 67;
                    break;
                case 105:
                    seed = 109;
                    break;
                case 106:
                    seed = 31;
                    break;
                case 107:
                    seed = 61;
                    break;
                case 108:
                    seed = 7;
                    break;
                case 109:
                    seed = 224;
                    break;
                case 110:
                    seed = 40;
                    break;
                case 111:
                    seed = 144;
                    break;
                case 112:
                    seed = 84;
                    break;
                case 113:
                    seed = 120;
                    break;
                case 114:
                    seed = 108;
                    break;
                case 115:
                    seed = 189;
                    break;
                case 116:
                    seed = 223;
                    break;
                case 117:
                    seed = 243;
                    break;
                case 118:
                    seed = 89;
                    break;
                case 119:
                    seed = 86;
                    break;
                case 120:
                    seed = 64;
                    break;
                case 121:
                    seed = 140;
                    break;
                case 122:
                    seed = 55;
                    break;
                case 123:
                    seed = 71;
                    break;
                case 124:
                    seed = 225;
                    break;
                case 125:
                    seed = 146;
                    break;
                case 126:
                    seed = 147;
                    break;
                case 127:
                    seed = 60;
                    break;
                case 128:
                    seed = 0;
                    break;
                case 129:
                    seed = 176;
                    break;
                case 130:
                    seed = 33;
                    break;
                case 131:
                    seed = 201;
                    break;
                case 132:
                    seed = 236;
                    break;
                case 133:
                    seed = 115;
                    break;
                case 134:
                    seed = 173;
                    break;
                case 135:
                    seed = 133;
                    break;
                case 136:
                    seed = 233;
                    break;
                case 137:
                    seed = 10;
                    break;
                case 138:
                    seed = 217;
                    break;
                case 139:
                    seed = 188;
                    break;
                case 140:
                    seed = 252;
                    break;
                case 141:
                    seed = 54;
                    break;
                case 142:
                    seed = 14;
                    break;
                case 143:
                    seed = 192;
                    break;
                case 144:
                    seed = 124;
                    break;
                case 145:
                    seed = 155;
                    break;
                case 146:
                    seed = 245;
                    break;
                case 147:
                    seed = 19;
                    break;
                case 148:
                    seed = 150;
                    break;
                case 149:
                    seed = 41;
                    break;
                case 150:
                    seed = 196;
                    break;
                case 151:
                    seed = 102;
                    break;
                case 152:
                    seed = 97;
                    break;
                case 153:
                    seed = 135;
                    break;
                case 154:
                    seed = 141;
                    break;
                case 155:
                    seed = 18;
                    break;
                case 156:
                    seed = 186;
                    break;
                case 157:
                    seed = 152;
                    break;
                case 158:
                    seed = 121;
                    break;
                case 159:
                    seed = 221;
                    break;
                case 160:
                    seed = 2;
                    break;
                case 161:
                    seed = 168;
                    break;
                case 162:
                    seed = 202;
                    break;
                case 163:
                    seed = 203;
                    break;
                case 164:
                    seed = 167;
                    break;
                case 165:
                    seed = 57;
                    break;
                case 166:
                    seed = 162;
                    break;
                case 167:
                    seed = 101;
                    break;
                case 168:
                    seed = 206;
                    break;
                case 169:
                    seed = 127;
                    break;
                case 170:
                    seed = 3;
                    break;
                case 171:
                    seed = 46;
                    break;
                case 172:
                    seed = 87;
                    break;
                case 173:
                    seed = 39;
                    break;
                case 174:
                    seed = 138;
                    break;
                case 175:
                    seed = 237;
                    break;
                case 176:
                    seed = 153;
                    break;
                case 177:
                    seed = 13;
                    break;
                case 178:
                    seed = 249;
                    break;
                case 179:
                    seed = 165;
                    break;
                case 180:
                    seed = 197;
                    break;
                case 181:
                    seed = 228;
                    break;
                case 182:
                    seed = 38;
                    break;
                case 183:
                    seed = 30;
                    break;
                case 184:
                    seed = 179;
                    break;
                case 185:
                    seed = 200;
                    break;
                case 186:
                    seed = 204;
                    break;
                case 187:
                    seed = 113;
                    break;
                case 188:
                    seed = 210;
                    break;
                case 189:
                    seed = 166;
                    break;
                case 190:
                    seed = 83;
                    break;
                case 191:
                    seed = 24;
                    break;
                case 192:
                    seed = 230;
                    break;
                case 193:
                    seed = 42;
                    break;
                case 194:
                    seed = 72;
                    break;
                case 195:
                    seed = 58;
                    break;
                case 196:
                    seed = 90;
                    break;
                case 197:
                    seed = 211;
                    break;
                case 198:
                    seed = 65;
                    break;
                case 199:
                    seed = 132;
                    break;
                case 200:
                    seed = 94;
                    break;
                case 201:
                    seed = 136;
                    break;
                case 202:
                    seed = 22;
                    break;
                case 203:
                    seed = 213;
                    break;
                case 204:
                    seed = 222;
                    break;
                case 205:
                    seed = 239;
                    break;
                case 206:
                    seed = 175;
                    break;
                case 207:
                    seed = 78;
                    break;
                case 208:
                    seed = 205;
                    break;
                case 209:
                    seed = 134;
                    break;
                case 210:
                    seed = 110;
                    break;
                case 211:
                    seed = 116;
                    break;
                case 212:
                    seed = 16;
                    break;
                case 213:
                    seed = 187;
                    break;
                case 214:
                    seed = 81;
                    break;
                case 215:
                    seed = 171;
                    break;
                case 216:
                    seed = 12;
                    break;
                case 217:
                    seed = 195;
                    break;
                case 218:
                    seed = 177;
                    break;
                case 219:
                    seed = 111;
                    break;
                case 220:
                    seed = 246;
                    break;
                case 221:
                    seed = 73;
                    break;
                case 222:
                    seed = 34;
                    break;
                case 223:
                    seed = 82;
                    break;
                case 224:
                    seed = 91;
                    break;
                case 225:
                    seed = 247;
                    break;
                case 226:
                    seed = 190;
                    break;
                case 227:
                    seed = 26;
                    break;
                case 228:
                    seed = 208;
                    break;
                case 229:
                    seed = 4;
                    break;
                case 230:
                    seed = 122;
                    break;
                case 231:
                    seed = 181;
                    break;
                case 232:
                    seed = 98;
                    break;
                case 233:
                    seed = 119;
                    break;
                case 234:
                    seed = 106;
                    break;
                case 235:
                    seed = 174;
                    break;
                case 236:
                    seed = 6;
                    break;
                case 237:
                    seed = 157;
                    break;
                case 238:
                    seed = 163;
                    break;
                case 239:
                    seed = 88;
                    break;
                case 240:
                    seed = 172;
                    break;
                case 241:
                    seed = 220;
                    break;
                case 242:
                    seed = 45;
                    break;
                case 243:
                    seed = 20;
                    break;
                case 244:
                    seed = 137;
                    break;
                case 245:
                    seed = 36;
                    break;
                case 246:
                    seed = 238;
                    break;
                case 247:
                    seed = 56;
                    break;
                case 248:
                    seed = 1;
                    break;
                case 249:
                    seed = 21;
                    break;
                case 250:
                    seed = 130;
                    break;
                case 251:
                    seed = 142;
                    break;
                case 252:
                    seed = 17;
                    break;
                case 253:
                    seed = 199;
                    break;
                case 254:
                    seed = 118;
                    break;
                default:
                    seed = 69;
                    break;
            }
            int seed2 = seed;
            int combined;
            // lo and hi are the low and high bytes of mix ^ seedKey, each reduced by the looked-up
            // value modulo 256. Example: mix ^ seedKey = 0x1234 with a looked-up value of 43 gives
            // lo = 0x34 - 43 = 9 and hi = 0x12 - 43 + 256 = 231.
            int lo = ((combined = mix ^ seedKey) & 0xff) - seed2;
            if (lo < 0) {
                lo += 256;
            }
            int hi = ((combined & 0xffff) >>> 8) - seed2;
            if (hi < 0) {
                hi += 256;
            }
            // Even positions are XORed with lo and odd positions with hi. After each char its key
            // is rotated right by 3 within 8 bits and XORed with the char just decoded, so each
            // key depends on all earlier chars of the same parity. Example: lo = 9 rotates to 0x21
            // before that XOR.
            for (int n = 0; n < chars.length; n++) {
                int parity = n % 2;
                int idx = n;
                char c = chars[idx];
                if (parity == 0) {
                    chars[idx] = (char) (c ^ lo);
                    lo = ((lo >>> 3 | lo << 5) ^ chars[n]) & 0xff;
                } else {
                    chars[idx] = (char) (c ^ hi);
                    hi = ((hi >>> 3 | hi << 5) ^ chars[n]) & 0xff;
                }
            }
            // The decoded text is interned and cached; encodedStrings keeps its encoded entry
            // because toCharArray returned a copy.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable is thrown
        // as-is, checked or not. The RuntimeException return type only lets callers write throw
        // rethrow(t); the method never returns.
        throw (T) t;
    }
}
