/*
 * Runs a startup step for a project task. ApplicationRunner extends RemoteClientProxy, checks its
 * constructor arguments, and overrides scheduleStart to do one of three things: queue work on the
 * platform Application, hand off to the superclass, or return without doing either. Nearly every
 * call to another class goes through MemberLookup, which resolves a Method or Field from a numeric
 * id and a long key; the result is then invoked reflectively. Keys travel either as one long or
 * split into an int high part, a byte middle part and an int low part, and each method derives its
 * callees' keys by XOR with constants. Message text comes from a table built in the static
 * initializer and decrypted on demand by decodeString, and throwables raised inside the reflective
 * methods are passed up unwrapped through rethrow.
 */
package com.intellij.ide.cache;

import com.intellij.common.model.ResultEntry;
import com.intellij.ide.core.ActionResult;
import com.intellij.ide.core.Description;
import com.intellij.ide.core.ModelContext;
import com.intellij.ide.core.dialog.ActionCallback;
import com.intellij.ide.dialog.ActionContext;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * Holds its ProjectStartupTask alongside what the superclass receives, plus two flags computed
 * once from the text argument; scheduleStart is the only override here, and applyChanges is the
 * work it can queue on the Application.
 */
final class ApplicationRunner
extends RemoteClientProxy {
    // Enclosing task instance.
    final ProjectStartupTask promptRunner;
    /**
     * Set once in the constructor from a reflective call that gets text and the three-part form of
     * key ^ 0x7653AD341972L; it is computed after eligible.
     */
    private final boolean enabled;
    /**
     * Set once in the constructor from a reflective call that gets text and key ^ 0x2C31EBF63AC0L
     * as a single long.
     */
    private final boolean eligible;
    /**
     * Encrypted entries filled by the static initializer; decodeString reads an entry only when
     * the matching cache slot is still empty.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings, with the same seven slots; once a slot is filled,
     * decodeString returns it for any later salt or key.
     */
    private static final String[] decodedStrings;

    // Throws for a null argument at the given index.
    private static void failWith(int index) {
        // A fixed key, not taken from any caller; its low 32 bits seed every decodeString call in
        // this method.
        long key = 57494636326254L;
        String[] flags = Flags.getStrings();
        // The format has three arguments: the index chooses only the first, and the other two are
        // fixed table entries.
        String format = ApplicationRunner.decodeString(-2090828640 + -(char)-24162, 2090828640 + (char)-4791, (int)key);
        Object[] arguments = new Object[3];
        // arguments[0] is filled only while Flags.getStrings() returns null; otherwise that slot
        // is left as the array's default.
        if (flags == null) {
            // Index 1, which requireArg passes for actionCallback, picks its own entry; index 0
            // and any other value share the default entry.
            switch (index) {
                case 1: {
                    arguments[0] = ApplicationRunner.decodeString(-2090828640 + -(char)-24164, 2090828640 + (char)-15840, (int)key);
                    break;
                }
                default: {
                    arguments[0] = ApplicationRunner.decodeString(-2090828640 + -(char)-24163, -2090828640 + -(char)-1116, (int)key);
                }
            }
        }
        // The second and third arguments are filled whatever Flags.getStrings() returned.
        arguments[1] = ApplicationRunner.decodeString(-2090828640 + -(char)-24165, 2090828640 + (char)-1411, (int)key);
        arguments[2] = ApplicationRunner.decodeString(-2090828640 + -(char)-24166, -2090828640 + -(char)-13255, (int)key);
        // The method always ends by throwing, so requireArg never hands a null value back to the
        // constructor.
        String message = String.format(format, arguments);
        throw new IllegalArgumentException(message);
    }

    /**
     * Tests value in two stages. The first reflective call gets value and supportKey as one long.
     * Only when that call answers false and Flags.getStrings() is null does a second call run,
     * getting value and flagKey split into high, middle and low parts. The argument shapes match
     * those of checkSupported and checkFlag. The constructor passes null instead of text to the
     * superclass when this returns true.
     */
    private static boolean checkFlags(String value, long key) {
        try {
            // Each stage gets its own key, both derived from the caller's single long by XOR.
            long supportKey = key ^ 0x305D2141DBB9L;
            long flagKey = key ^ 0x6A3F6783F80BL;
            // Splits flagKey into bits 32 to 63, bits 24 to 31 and bits 0 to 23. For
            // 0x0000123456789ABC this gives 0x1234, (byte)0x56 and 0x789ABC, which the three-part
            // callees pack back into the same long.
            int flagKeyHigh = (int)(flagKey >>> 32);
            byte flagKeyMiddle = (byte)(flagKey << 32 >>> 56);
            int flagKeyLow = (int)(flagKey << 40 >>> 40);
            String[] flags = Flags.getStrings();
            Object[] supportArguments = MemberLookup.arguments(value, supportKey);
            // The method is resolved with the caller's key itself, while the call receives the
            // derived supportKey.
            Method supportMethod = MemberLookup.method(4563548276409986152L, key);
            boolean result;
            try {
                // The callee is static, so invoke gets null as the receiver; the returned Boolean
                // is unboxed here.
                result = (Boolean)supportMethod.invoke(null, supportArguments);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the outer catch, and then rethrow, pass on the
                // exception the callee itself threw.
                throw e.getTargetException();
            }
            // A true first answer, or a non-null Flags.getStrings(), ends the test without the
            // second call.
            if (flags != null || result) {
                return result;
            }
            Object[] flagArguments = MemberLookup.arguments(value, flagKeyHigh, flagKeyMiddle, flagKeyLow);
            Method flagMethod = MemberLookup.method(4563558107800475513L, key);
            try {
                result = (Boolean)flagMethod.invoke(null, flagArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return result;
        } catch (Throwable throwable) {
            // rethrow throws without wrapping; writing throw here only tells the compiler that
            // this path ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Decrypts a table entry from two fixed numbers and the low 32 bits of key, then reflectively
     * passes that text and value to a static method and returns its Boolean answer.
     */
    private static boolean checkSupported(String value, long key) {
        try {
            // id and salt are fixed and only seed varies with the caller, so the table slot is (id
            // ^ seed ^ 0x366E) & 0xFFFF.
            long id = (long)(-1512285660 - -30295);
            long salt = (long)(-1512285660 - -18783);
            int seed = (int)key;
            Object[] arguments = MemberLookup.arguments(ApplicationRunner.decodeString((int)id, (int)salt, seed), value);
            // Resolved with the full 64-bit key, although only the low 32 bits reached
            // decodeString.
            Method method = MemberLookup.method(-1755929540180222309L, key);
            try {
                return (Boolean)method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same flow as checkSupported, except the key arrives in three parts and is packed back into a
     * long first.
     */
    private static boolean checkFlag(String value, int keyHigh, byte keyMiddle, int keyLow) {
        try {
            // Puts high into bits 32 to 63, the middle byte into bits 24 to 31 and the low 24 bits
            // of keyLow into bits 0 to 23. Shifting through bit 56 drops the byte's sign
            // extension, and the <<40>>>40 pair drops the top byte of keyLow. With 0x1234,
            // (byte)0x56 and 0x789ABC the result is 0x0000123456789ABC.
            long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
            long id = (long)(-484565790 - -(char)-10522);
            long salt = (long)(-484565790 - -27105);
            // The fixed id and salt, together with this seed, choose the decrypted entry.
            int seed = (int)key;
            Object[] arguments = MemberLookup.arguments(ApplicationRunner.decodeString((int)id, (int)salt, seed), value);
            Method method = MemberLookup.method(-4317838234346095319L, key);
            try {
                return (Boolean)method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Java requires the super call first, so the superclass arguments are checked and prepared
     * inline. Arguments are evaluated left to right: a null actionContext fails through requireArg
     * with index 0 before actionCallback is checked with index 1. Then checkFlags runs, and text
     * becomes null when it returns true. The superclass gets key ^ 0xCFDCAE83FCL, not key. Only
     * after the super call returns are promptRunner, eligible and enabled set, in that order.
     */
    ApplicationRunner(ProjectStartupTask projectStartupTask, String name, @NotNull ModelContext modelContext, @NotNull long key, @NotNull ActionContext actionContext, @NlsContexts.DetailedDescription ActionCallback actionCallback, @NlsContexts.DetailedDescription Description description, String text) {
        super(key ^ 0xCFDCAE83FCL, projectStartupTask, name, modelContext, ApplicationRunner.requireArg(actionContext, 0), ApplicationRunner.requireArg(actionCallback, 1), description, ApplicationRunner.checkFlags(text, key ^ 0x1C6CCAB7E179L) ? null : text);
        // The task is stored here as well as being passed to the superclass.
        this.promptRunner = projectStartupTask;
        try {
            // Both keys derive from the constructor's key; enabledKey is split because its callee
            // takes the three-part form.
            long eligibleKey = key ^ 0x2C31EBF63AC0L;
            long enabledKey = key ^ 0x7653AD341972L;
            int enabledKeyHigh = (int)(enabledKey >>> 32);
            byte enabledKeyMiddle = (byte)(enabledKey << 32 >>> 56);
            int enabledKeyLow = (int)(enabledKey << 40 >>> 40);
            Object[] eligibleArguments = MemberLookup.arguments(text, eligibleKey);
            // Both methods are resolved with the constructor's own key, while each call gets its
            // derived key.
            Method eligibleMethod = MemberLookup.method(-2437038290336707311L, key);
            boolean eligibleValue;
            try {
                eligibleValue = (Boolean)eligibleMethod.invoke(null, eligibleArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // If either reflective call fails, rethrow ends construction, so no instance exists
            // with only one of the two flags set.
            this.eligible = eligibleValue;
            Object[] enabledArguments = MemberLookup.arguments(text, enabledKeyHigh, enabledKeyMiddle, enabledKeyLow);
            Method enabledMethod = MemberLookup.method(-2437538632056506880L, key);
            boolean enabledValue;
            try {
                enabledValue = (Boolean)enabledMethod.invoke(null, enabledArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.enabled = enabledValue;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Members of other classes are resolved through MemberLookup by numeric id.
    @Override
    public void scheduleStart(int keyHigh, boolean force, byte keyMiddle, int keyLow) {
        // Has three outcomes. It returns at once when Flags.getStrings() is non-null. It queues
        // applyChanges on the Application and returns when the check on the computed state answers
        // false. Otherwise it delegates to super.scheduleStart with the same key. With force true
        // it always delegates unless Flags.getStrings() is non-null. Without force it also
        // delegates directly when keyMiddle and keyHigh are non-negative and two boolean fields of
        // this are both false.
        try {
            // Packs the key the same way as checkFlag; keyMiddle and keyHigh are also tested by
            // sign below, so the key's bits steer the branches.
            long key = (long)keyHigh << 32 | (long)keyMiddle << 56 >>> 32 | (long)keyLow << 40 >>> 40;
            // Each callee gets its own XOR-derived key; stateKey and superKey are split again for
            // callees that take three parts.
            long resultKey = key ^ 0x1E996C404D9BL;
            long stateKey = key ^ 0x6F444E2AF1DDL;
            int stateKeyHigh = (int)(stateKey >>> 32);
            byte stateKeyMiddle = (byte)(stateKey << 32 >>> 56);
            int stateKeyLow = (int)(stateKey << 40 >>> 40);
            long lookupKey = key ^ 0x1F2EA8DFF25L;
            long checkKey = key ^ 0x7230C1891ED0L;
            // XOR with 0 leaves superKey equal to key, so the superclass gets the parts this
            // method received, repacked. The only change is that keyLow loses its top byte:
            // 0x12789ABC comes back as 0x789ABC.
            long superKey = key ^ 0L;
            int superKeyHigh = (int)(superKey >>> 32);
            byte superKeyMiddle = (byte)(superKey << 32 >>> 56);
            int superKeyLow = (int)(superKey << 40 >>> 40);
            String[] flags = Flags.getStrings();
            // With a non-null Flags.getStrings() nothing is started and the superclass is not
            // called.
            if (flags != null) {
                return;
            }
            // The two fields are read as booleans on this through MemberLookup. The flags == null
            // term always holds here, because the non-null case has already returned.
            if (!force && !(keyMiddle >= 0 && flags == null && keyHigh >= 0 && !MemberLookup.field(3393847589767638355L, key).getBoolean(this) && !MemberLookup.field(3393804541278351921L, key).getBoolean(this))) {
                Object target = this;
                Object[] resultArguments = flags;
                // With a non-negative middle part, the result method is called on an object two
                // fields deep from this, with resultKey. Otherwise it is called on this with the
                // null flags array, which Method.invoke treats as no arguments.
                if (keyMiddle >= 0) {
                    Object owner = MemberLookup.field(3394004133684135941L, key).get(target);
                    target = MemberLookup.field(3200071623160010435L, key).get(owner);
                    resultArguments = MemberLookup.arguments(resultKey);
                }
                Method resultMethod = MemberLookup.method(3189432269683907041L, key);
                ActionResult actionResult;
                try {
                    actionResult = (ActionResult)resultMethod.invoke(target, resultArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ActionState state;
                // A null ActionResult takes a default state from a static field, read with a null
                // receiver.
                if (keyMiddle >= 0 && flags == null && actionResult == null) {
                    state = (ActionState)MemberLookup.field(3201879712951289404L, key).get(null);
                } else {
                    Object[] entryArguments = flags;
                    // With a non-negative middle part, the entry call gets MemberLookup's empty
                    // argument array; otherwise it gets the null flags array.
                    if (keyMiddle >= 0) {
                        entryArguments = MemberLookup.emptyArguments();
                    }
                    Method entryMethod = MemberLookup.method(3201296374182512149L, key);
                    ResultEntry entry;
                    try {
                        entry = (ResultEntry)entryMethod.invoke(actionResult, entryArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A non-null entry builds the state from a context and the result; a null
                    // entry falls back to the same static default used for a null result.
                    if (entry != null) {
                        // The same field of this is read twice: once to serve as the receiver of
                        // the state method and once to reach the provider.
                        Object owner = MemberLookup.field(3394004133684135941L, key).get(this);
                        Object stateOwner = MemberLookup.field(3394004133684135941L, key).get(this);
                        Object provider = MemberLookup.field(3200071623160010435L, key).get(stateOwner);
                        // The provider gets stateKey in its three-part form; what it returns is
                        // the context passed to the state method along with actionResult and
                        // lookupKey.
                        Object[] providerArguments = MemberLookup.arguments(stateKeyHigh, stateKeyMiddle, stateKeyLow);
                        Method providerMethod = MemberLookup.method(3189951719080204170L, key);
                        Object context;
                        try {
                            context = providerMethod.invoke(provider, providerArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] stateArguments = MemberLookup.arguments(context, actionResult, lookupKey);
                        Method stateMethod = MemberLookup.method(3201621144472620366L, key);
                        try {
                            state = (ActionState)stateMethod.invoke(owner, stateArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else {
                        state = (ActionState)MemberLookup.field(3201879712951289404L, key).get(null);
                    }
                }
                // checkResult starts as the flags array and is replaced by the check method's
                // answer when the high part is non-negative.
                Object checkResult = flags;
                if (keyHigh >= 0) {
                    if (checkResult != null) {
                        return;
                    }
                    // checkKey is the only argument; the receiver is the state chosen above,
                    // either built from the entry or the static default.
                    Object[] checkArguments = MemberLookup.arguments(checkKey);
                    Method checkMethod = MemberLookup.method(3200669020883106540L, key);
                    try {
                        checkResult = checkMethod.invoke(state, checkArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // A false check defers applyChanges: the method reference is wrapped as a Runnable
                // and handed to a method resolved on the Application, and scheduleStart returns
                // without calling the superclass.
                if (!(Boolean)checkResult) {
                    Application application = ApplicationManager.getApplication();
                    // this::applyChanges binds this instance, so the Runnable keeps it reachable
                    // until the Application runs it.
                    Object[] laterArguments = MemberLookup.arguments((Runnable)this::applyChanges);
                    Method laterMethod = MemberLookup.method(3172173923252756986L, key);
                    try {
                        laterMethod.invoke(application, laterArguments);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Reached when force is set, when the direct-delegation condition holds, or when the
            // check answered true.
            super.scheduleStart(superKeyHigh, force, superKeyMiddle, superKeyLow);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs as the Runnable queued by scheduleStart, so it takes no parameters and uses a fixed
     * key. It fetches a target from an object held in a field of this, then fetches a value from a
     * provider held in a field of that same object. Finally it calls an update on the target with
     * the value, updateKey, false and a boolean field of this.
     */
    private void applyChanges() {
        try {
            long key = 42972934445835L;
            long targetKey = key ^ 0x4C5B54144842L;
            long valueKey = key ^ 0x4D815E8226D4L;
            long updateKey = key ^ 0xB974DE2E44CL;
            // This field is read again before the provider lookup instead of reusing owner; both
            // reads use the same id and key.
            Object owner = MemberLookup.field(1869996494143258351L, key).get(this);
            Object[] targetArguments = MemberLookup.arguments(targetKey);
            Method targetMethod = MemberLookup.method(1937244050541342466L, key);
            Object target;
            try {
                target = targetMethod.invoke(owner, targetArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object valueOwner = MemberLookup.field(1869996494143258351L, key).get(this);
            Object provider = MemberLookup.field(1910250887219224617L, key).get(valueOwner);
            Object[] valueArguments = MemberLookup.arguments(valueKey);
            Method valueMethod = MemberLookup.method(1918326880313682994L, key);
            Object value;
            try {
                value = valueMethod.invoke(provider, valueArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The boolean field is read when the queued Runnable runs, so its value at that
            // moment, not at queue time, is passed to the update.
            Object[] updateArguments = MemberLookup.arguments(value, updateKey, false, MemberLookup.field(1869930764939936987L, key).getBoolean(this));
            Method updateMethod = MemberLookup.method(1913020575622607036L, key);
            try {
                updateMethod.invoke(target, updateArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns value unchanged when it is non-null. For null, failWith throws
     * IllegalArgumentException, so the return is reached only with a non-null value. The index
     * chooses the message and follows the constructor's numbering: 0 for actionContext, 1 for
     * actionCallback.
     */
    private static <T> T requireArg(T value, int index) {
        if (value == null) {
            ApplicationRunner.failWith(index);
        }
        return value;
    }

    // Decrypts one entry of the string table on first use and caches it.
    private static String decodeString(int id, int salt, int key) {
        // slot indexes both tables, so it must fall within their seven entries; it depends on id
        // and key but not on salt. For example, id 0x366E with key 3 gives slot 3.
        int slot = (id ^ key ^ 0x366E) & 0xFFFF;
        // salt affects only the decryption keys, through mix.
        int mix = salt ^ key;
        // A cache hit returns before any work, so a second call for the same slot ignores its salt
        // and key.
        if (decodedStrings[slot] != null) return decodedStrings[slot];
        char[] chars = encodedStrings[slot].toCharArray();
        int offset;
        // The low byte of the first stored char selects an offset from a fixed table, with 255
        // falling to the default branch; the first char is itself decrypted below like the others.
        switch (chars[0] & 0xFF) {
            case 0: {
                offset = 238;
                break;
            }
            case 1: {
                offset = 101;
                break;
            }
            case 2: {
                offset = 180;
                break;
            }
            case 3: {
                offset = 176;
                break;
            }
            case 4: {
                offset = 102;
                break;
            }
            case 5: {
                offset = 90;
                break;
            }
            case 6: {
                offset = 223;
                break;
            }
            case 7: {
                offset = 216;
                break;
            }
            case 8: {
                offset = 76;
                break;
            }
            case 9: {
                offset = 157;
                break;
            }
            case 10: {
                offset = 17;
                break;
            }
            case 11: {
                offset = 73;
                break;
            }
            case 12: {
                offset = 171;
                break;
            }
            case 13: {
                offset = 124;
                break;
            }
            case 14: {
                offset = 61;
                break;
            }
            case 15: {
                offset = 98;
                break;
            }
            case 16: {
                offset = 48;
                break;
            }
            case 17: {
                offset = 239;
                break;
            }
            case 18: {
                offset = 228;
                break;
            }
            case 19: {
                offset = 32;
                break;
            }
            case 20: {
                offset = 243;
                break;
            }
            case 21: {
                offset = 88;
                break;
            }
            case 22: {
                offset = 99;
                break;
            }
            case 23: {
                offset = 68;
                break;
            }
            case 24: {
                offset = 190;
                break;
            }
            case 25: {
                offset = 227;
                break;
            }
            case 26: {
                offset = 129;
                break;
            }
            case 27: {
                offset = 170;
                break;
            }
            case 28: {
                offset = 58;
                break;
            }
            case 29: {
                offset = 5;
                break;
            }
            case 30: {
                offset = 78;
                break;
            }
            case 31: {
                offset = 196;
                break;
            }
            case 32: {
                offset = 6;
                break;
            }
            case 33: {
                offset = 22;
                break;
            }
            case 34: {
                offset = 148;
                break;
            }
            case 35: {
                offset = 128;
                break;
            }
            case 36: {
                offset = 100;
                break;
            }
            case 37: {
                offset = 59;
                break;
            }
            case 38: {
                offset = 240;
                break;
            }
            case 39: {
                offset = 139;
                break;
            }
            case 40: {
                offset = 7;
                break;
            }
            case 41: {
                offset = 189;
                break;
            }
            case 42: {
                offset = 35;
                break;
            }
            case 43: {
                offset = 115;
                break;
            }
            case 44: {
                offset = 95;
                break;
            }
            case 45: {
                offset = 122;
                break;
            }
            case 46: {
                offset = 1;
                break;
            }
            case 47: {
                offset = 205;
                break;
            }
            case 48: {
                offset = 226;
                break;
            }
            case 49: {
                offset = 188;
                break;
            }
            case 50: {
                offset = 15;
                break;
            }
            case 51: {
                offset = 28;
                break;
            }
            case 52: {
                offset = 135;
                break;
            }
            case 53: {
                offset = 214;
                break;
            }
            case 54: {
                offset = 29;
                break;
            }
            case 55: {
                offset = 79;
                break;
            }
            case 56: {
                offset = 195;
                break;
            }
            case 57: {
                offset = 203;
                break;
            }
            case 58: {
                offset = 220;
                break;
            }
            case 59: {
                offset = 136;
                break;
            }
            case 60: {
                offset = 186;
                break;
            }
            case 61: {
                offset = 106;
                break;
            }
            case 62: {
                offset = 105;
                break;
            }
            case 63: {
                offset = 39;
                break;
            }
            case 64: {
                offset = 137;
                break;
            }
            case 65: {
                offset = 4;
                break;
            }
            case 66: {
                offset = 206;
                break;
            }
            case 67: {
                offset = 229;
                break;
            }
            case 68: {
                offset = 119;
                break;
            }
            case 69: {
                offset = 143;
                break;
            }
            case 70: {
                offset = 26;
                break;
            }
            case 71: {
                offset = 231;
                break;
            }
            case 72: {
                offset = 91;
                break;
            }
            case 73: {
                offset = 252;
                break;
            }
            case 74: {
                offset = 66;
                break;
            }
            case 75: {
                offset = 18;
                break;
            }
            case 76: {
                offset = 123;
                break;
            }
            case 77: {
                offset = 158;
                break;
            }
            case 78: {
                offset = 89;
                break;
            }
            case 79: {
                offset = 156;
                break;
            }
            case 80: {
                offset = 80;
                break;
            }
            case 81: {
                offset = 57;
                break;
            }
            case 82: {
                offset = 178;
                break;
            }
            case 83: {
                offset = 92;
                break;
            }
            case 84: {
                offset = 166;
                break;
            }
            case 85: {
                offset = 169;
                break;
            }
            case 86: {
                offset = 146;
                break;
            }
            case 87: {
                offset = 164;
                break;
            }
            case 88: {
                offset = 202;
                break;
            }
            case 89: {
                offset = 46;
                break;
            }
            case 90: {
                offset = 233;
                break;
            }
            case 91: {
                offset = 194;
                break;
            }
            case 92: {
                offset = 175;
                break;
            }
            case 93: {
                offset = 77;
                break;
            }
            case 94: {
                offset = 160;
                break;
            }
            case 95: {
                offset = 54;
                break;
            }
            case 96: {
                offset = 187;
                break;
            }
            case 97: {
                offset = 94;
                break;
            }
            case 98: {
                offset = 108;
                break;
            }
            case 99: {
                offset = 235;
                break;
            }
            case 100: {
                offset = 213;
                break;
            }
            case 101: {
                offset = 182;
                break;
            }
            case 102: {
                offset = 87;
                break;
            }
            case 103: {
                offset = 232;
                break;
            }
            case 104: {
                offset = 177;
                break;
            }
            case 105: {
                offset = 21;
                break;
            }
            case 106: {
                offset = 179;
                break;
            }
            case 107: {
                offset = 52;
                break;
            }
            case 108: {
                offset = 2;
                break;
            }
            case 109: {
                offset = 69;
                break;
            }
            case 110: {
                offset = 74;
                break;
            }
            case 111: {
                offset = 245;
                break;
            }
            case 112: {
                offset = 218;
                break;
            }
            case 113: {
                offset = 184;
                break;
            }
            case 114: {
                offset = 201;
                break;
            }
            case 115: {
                offset = 30;
                break;
            }
            case 116: {
                offset = 250;
                break;
            }
            case 117: {
                offset = 174;
                break;
            }
            case 118: {
                offset = 191;
                break;
            }
            case 119: {
                offset = 253;
                break;
            }
            case 120: {
                offset = 9;
                break;
            }
            case 121: {
                offset = 130;
                break;
            }
            case 122: {
                offset = 10;
                break;
            }
            case 123: {
                offset = 168;
                break;
            }
            case 124: {
                offset = 114;
                break;
            }
            case 125: {
                offset = 67;
                break;
            }
            case 126: {
                offset = 65;
                break;
            }
            case 127: {
                offset = 56;
                break;
            }
            case 128: {
                offset = 71;
                break;
            }
            case 129: {
                offset = 131;
                break;
            }
            case 130: {
                offset = 33;
                break;
            }
            case 131: {
                offset = 72;
                break;
            }
            case 132: {
                offset = 215;
                break;
            }
            case 133: {
                offset = 241;
                break;
            }
            case 134: {
                offset = 51;
                break;
            }
            case 135: {
                offset = 152;
                break;
            }
            case 136: {
                offset = 149;
                break;
            }
            case 137: {
                offset = 121;
                break;
            }
            case 138: {
                offset = 110;
                break;
            }
            case 139: {
                offset = 107;
                break;
            }
            case 140: {
                offset = 237;
                break;
            }
            case 141: {
                offset = 132;
                break;
            }
            case 142: {
                offset = 165;
                break;
            }
            case 143: {
                offset = 217;
                break;
            }
            case 144: {
                offset = 210;
                break;
            }
            case 145: {
                offset = 104;
                break;
            }
            case 146: {
                offset = 44;
                break;
            }
            case 147: {
                offset = 62;
                break;
            }
            case 148: {
                offset = 38;
                break;
            }
            case 149: {
                offset = 151;
                break;
            }
            case 150: {
                offset = 70;
                break;
            }
            case 151: {
                offset = 81;
                break;
            }
            case 152: {
                offset = 127;
                break;
            }
            case 153: {
                offset = 159;
                break;
            }
            case 154: {
                offset = 153;
                break;
            }
            case 155: {
                offset = 236;
                break;
            }
            case 156: {
                offset = 222;
                break;
            }
            case 157: {
                offset = 138;
                break;
            }
            case 158: {
                offset = 230;
                break;
            }
            case 159: {
                offset = 50;
                break;
            }
            case 160: {
                offset = 133;
                break;
            }
            case 161: {
                offset = 96;
                break;
            }
            case 162: {
                offset = 244;
                break;
            }
            case 163: {
                offset = 141;
                break;
            }
            case 164: {
                offset = 112;
                break;
            }
            case 165: {
                offset = 147;
                break;
            }
            case 166: {
                offset = 36;
                break;
            }
            case 167: {
                offset = 248;
                break;
            }
            case 168: {
                offset = 103;
                break;
            }
            case 169: {
                offset = 41;
                break;
            }
            case 170: {
                offset = 211;
                break;
            }
            case 171: {
                offset = 219;
                break;
            }
            case 172: {
                offset = 249;
                break;
            }
            case 173: {
                offset = 208;
                break;
            }
            case 174: {
                offset = 204;
                break;
            }
            case 175: {
                offset = 162;
                break;
            }
            case 176: {
                offset = 42;
                break;
            }
            case 177: {
                offset = 85;
                break;
            }
            case 178: {
                offset = 200;
                break;
            }
            case 179: {
                offset = 199;
                break;
            }
            case 180: {
                offset = 212;
                break;
            }
            case 181: {
                offset = 23;
                break;
            }
            case 182: {
                offset = 109;
                break;
            }
            case 183: {
                offset = 75;
                break;
            }
            case 184: {
                offset = 173;
                break;
            }
            case 185: {
                offset = 125;
                break;
            }
            case 186: {
                offset = 172;
                break;
            }
            case 187: {
                offset = 181;
                break;
            }
            case 188: {
                offset = 224;
                break;
            }
            case 189: {
                offset = 140;
                break;
            }
            case 190: {
                offset = 255;
                break;
            }
            case 191: {
                offset = 63;
                break;
            }
            case 192: {
                offset = 13;
                break;
            }
            case 193: {
                offset = 111;
                break;
            }
            case 194: {
                offset = 14;
                break;
            }
            case 195: {
                offset = 185;
                break;
            }
            case 196: {
                offset = 154;
                break;
            }
            case 197: {
                offset = 225;
                break;
            }
            case 198: {
                offset = 86;
                break;
            }
            case 199: {
                offset = 163;
                break;
            }
            case 200: {
                offset = 161;
                break;
            }
            case 201: {
                offset = 197;
                break;
            }
            case 202: {
                offset = 11;
                break;
            }
            case 203: {
                offset = 8;
                break;
            }
            case 204: {
                offset = 3;
                break;
            }
            case 205: {
                offset = 209;
                break;
            }
            case 206: {
                offset = 142;
                break;
            }
            case 207: {
                offset = 31;
                break;
            }
            case 208: {
                offset = 40;
                break;
            }
            case 209: {
                offset = 55;
                break;
            }
            case 210: {
                offset = 37;
                break;
            }
            case 211: {
                offset = 97;
                break;
            }
            case 212: {
                offset = 207;
                break;
            }
            case 213: {
                offset = 254;
                break;
            }
            case 214: {
                offset = 43;
                break;
            }
            case 215: {
                offset = 118;
                break;
            }
            case 216: {
                offset = 120;
                break;
            }
            case 217: {
                offset = 150;
                break;
            }
            case 218: {
                offset = 53;
                break;
            }
            case 219: {
                offset = 113;
                break;
            }
            case 220: {
                offset = 0;
                break;
            }
            case 221: {
                offset = 34;
                break;
            }
            case 222: {
                offset = 247;
                break;
            }
            case 223: {
                offset = 27;
                break;
            }
            case 224: {
                offset = 193;
                break;
            }
            case 225: {
                offset = 83;
                break;
            }
            case 226: {
                offset = 198;
                break;
            }
            case 227: {
                offset = 16;
                break;
            }
            case 228: {
                offset = 126;
                break;
            }
            case 229: {
                offset = 246;
                break;
            }
            case 230: {
                offset = 234;
                break;
            }
            case 231: {
                offset = 60;
                break;
            }
            case 232: {
                offset = 84;
                break;
            }
            case 233: {
                offset = 251;
                break;
            }
            case 234: {
                offset = 155;
                break;
            }
            case 235: {
                offset = 144;
                break;
            }
            case 236: {
                offset = 167;
                break;
            }
            case 237: {
                offset = 145;
                break;
            }
            case 238: {
                offset = 45;
                break;
            }
            case 239: {
                offset = 25;
                break;
            }
            case 240: {
                offset = 47;
                break;
            }
            case 241: {
                offset = 116;
                break;
            }
            case 242: {
                offset = 134;
                break;
            }
            case 243: {
                offset = 20;
                break;
            }
            case 244: {
                offset = 82;
                break;
            }
            case 245: {
                offset = 64;
                break;
            }
            case 246: {
                offset = 221;
                break;
            }
            case 247: {
                offset = 117;
                break;
            }
            case 248: {
                offset = 24;
                break;
            }
            case 249: {
                offset = 49;
                break;
            }
            case 250: {
                offset = 19;
                break;
            }
            case 251: {
                offset = 93;
                break;
            }
            case 252: {
                offset = 242;
                break;
            }
            case 253: {
                offset = 183;
                break;
            }
            case 254: {
                offset = 192;
                break;
            }
            default: {
                offset = 12;
            }
        }
        // evenKey is the low byte of mix minus offset, wrapped into 0 to 255. A low byte of 0x10
        // with offset 0x30 gives -32, which becomes 224.
        int evenKey = (mix & 0xFF) - offset;
        if (evenKey < 0) {
            evenKey+=256;
        }
        // oddKey is computed the same way from the second byte of mix.
        int oddKey = (mix & 0xFFFF) >>> 8;
        if ((oddKey-=offset) < 0) {
            oddKey+=256;
        }
        int position = 0;
        // Two independent running keys are used: even positions use evenKey and odd positions use
        // oddKey, so each stream depends only on the chars of its own parity.
        while (position < chars.length) {
            char ch = chars[position];
            switch (position % 2) {
                case 0: {
                    chars[position] = ch = (char)(ch ^ evenKey);
                    // After each char, its key is rotated left by five bits within a byte and
                    // mixed with the decrypted char, so a wrong char alters every later char of
                    // the same parity. Rotating 0x81 gives 0x30.
                    evenKey=((evenKey << 5 | evenKey >>> 3) ^ chars[position]) & 0xFF;
                    break;
                }
                default: {
                    chars[position] = ch = (char)(ch ^ oddKey);
                    oddKey=((oddKey << 5 | oddKey >>> 3) ^ chars[position]) & 0xFF;
                }
            }
            ++position;
        }
        // The text is interned and cached, so later calls return the identical String instance.
        decodedStrings[slot] = new String(chars).intern();
        return decodedStrings[slot];
    }

    // Builds the encrypted string table; the second segment uses a different key.
    static {
        // Fills the encrypted table from two segments of packed data. Within a segment, each
        // chunk's length is the char that follows the previous chunk, and the first length is the
        // fixed chunkLength. Each char is XORed with the segment key combined with one of seven
        // masks, chosen by position modulo 7. When the first segment runs out, the loop switches
        // to the second segment's data, chunk length and key, and it stops when that one runs out.
        // count grows by one per chunk across both segments.
        String[] strings = new String[7];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = ')';
        // index starts at -1 because the substring call pre-increments it: the first chunk begins
        // at 0, and each later chunk begins just past its length char.
        int index = -1;
        int key = 85;
        boolean lastSegment = false;
        while (true) {
            String chunk = data.substring(++index, index + chunkLength);
            char[] chars = chunk.toCharArray();
            int position = 0;
            // A do-while loop, so each chunk must hold at least one char.
            do {
                int mask;
                switch (position % 7) {
                    case 0: {
                        mask = 0x3F;
                        break;
                    }
                    case 1: {
                        mask = 0x23;
                        break;
                    }
                    case 2: {
                        mask = 6;
                        break;
                    }
                    case 3: {
                        mask = 0x38;
                        break;
                    }
                    case 4: {
                        mask = 0x6C;
                        break;
                    }
                    case 5: {
                        mask = 0x61;
                        break;
                    }
                    default: {
                        mask = 0x72;
                    }
                }
                // Key and mask combine first; for key 85 (0x55) at position 0, each char is XORed
                // with 0x55 ^ 0x3F = 0x6A.
                chars[position] = (char)(chars[position] ^ (key ^ mask));
                ++position;
            } while (position < chars.length);
            strings[count++] = new String(chars).intern();
            // More data remains in this segment: the char at index gives the next chunk's length.
            if ((index+=chunkLength) < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            // Both segments have been read.
            if (lastSegment) {
                break;
            }
            // Switches to the second segment's data, chunk length and key; lastSegment makes the
            // next exhaustion end the loop.
            data = "";
            dataLength = data.length();
            chunkLength = '\u0016';
            index = -1;
            key = 24;
            lastSegment = true;
        }
        // Published only after both segments are read; decodedStrings starts with every slot null,
        // so each slot is decrypted on first use.
        encodedStrings = strings;
        decodedStrings = new String[7];
    }

    /**
     * Throws throwable as it is. The cast to T is unchecked and erased, and T is inferred as
     * RuntimeException at each call site, so checked exceptions pass through without wrapping and
     * without a throws clause. The declared return value is never produced; it only lets callers
     * write throw rethrow(t) so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
