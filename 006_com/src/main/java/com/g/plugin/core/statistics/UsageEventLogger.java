/*
 * Records plugin usage events. Each public log method collects typed fields into an
 * EventDataBuilder, starting with this instance's session id and the milliseconds since it was
 * built, and passes the built list to logVarargEvent, which runs the event's log call through
 * AppInfo.execute. logWithFields is the exception: it returns early when account sessions are
 * present. Each log method takes a long, sometimes with a byte folded into its top eight bits. It
 * XORs that long with per-method constants to get three keys: one for createRecord, one split into
 * a byte and a 56-bit value that goes to every add, and one for logVarargEvent. The session and
 * flusher live in two volatile fields; the methods that call into them act only while
 * UsageEvents.getAccountSessions() returns null.
 */
package com.g.plugin.core.statistics;

import com.plugin.core.common.AccountSession;
import com.runtime.support.reflect.cache.ReflectionHelper;
import com.g.plugin.ui.AppInfo;
import com.garralia.dialog.ItemOption;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one session id and start time per instance; each record it emits repeats both, so events
 * from one logger can be grouped and timed.
 */
public class UsageEventLogger {

    /**
     * Static, so every logger instance draws its id from the same counter rather than one of its
     * own.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    /**
     * Captured once at construction; createRecord subtracts it from the current time, so a logger
     * built at 1000 that logs at 4500 reports a DURATION of 3500.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * Final and assigned exactly once, in the constructor, from the shared counter.
     */
    private final int sessionId;
    /**
     * Set by startSession and nulled by endSession; volatile so a write on one thread is seen by
     * later reads on other threads.
     */
    private volatile UsageSession session;
    /**
     * Set by initFlusher and nulled by setFlusherActive; volatile for the same cross-thread
     * visibility as session.
     */
    private volatile UsageFlusher flusher;

    /**
     * Package-private; if the lookup or the call fails, construction is aborted and the original
     * throwable is rethrown unchecked.
     */
    UsageEventLogger() {
        try {
            long key = 92941617517879L;
            Object[] args = ReflectionHelper.noArgs();
            // ReflectionHelper resolves the method from the two numeric keys; the result is
            // invoked on the static counter with the arguments from noArgs.
            Method method = ReflectionHelper.findMethod(-3045133214159224148L, key);
            int value;
            try {
                // the id is taken from the shared counter through a reflective call
                value = (Integer) method.invoke(counter, args);
            } catch (InvocationTargetException e) {
                // Unwrapping lets the invoked method's own exception reach the outer catch instead
                // of the reflection wrapper.
                throw e.getTargetException();
            }
            sessionId = value;
        } catch (Throwable throwable) {
            // Written as a throw so the compiler sees this path end, which is what lets the final
            // sessionId stay unassigned here.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Emits one event: XORs the incoming key with a constant and passes AppInfo.execute the top
     * byte, a callback that logs the prepared list on eventId, and the low 56 bits. Whether and
     * when the callback runs is up to AppInfo.execute.
     */
    private static void logVarargEvent(VarargEventId eventId, long unbox, List list) {
        // For a key of 0x0300000000000010, the byte passed is 3 and the long passed is 0x10.
        long key = unbox ^ 0x1fe64168dd50L;
        // the top byte and the low 56 bits of the key are passed separately
        AppInfo.execute(
                (byte) (int) (key >>> 56),
                () -> {
                    // The list is captured by the callback and handed to VarargEventId.log only
                    // when AppInfo.execute runs it.
                    eventId.log(list);
                },
                key << 8 >>> 8
        );
    }

    /**
     * Starts every record with SESSION_ID and then DURATION, both written with the halves of unbox
     * XOR a constant; callers chain their own fields onto the returned builder.
     */
    @NotNull
    private EventDataBuilder createRecord(long unbox) {
        long key = unbox ^ 0x1384a07076c1L;
        // The unsigned shift leaves the top byte as 0..255; the later (byte) cast turns values
        // above 127 negative, so 0xC8 becomes -56.
        int fieldHigh = (int) (key >>> 56);
        // Shifting left and then unsigned right by eight clears the top byte and keeps the low 56
        // bits.
        long fieldLow = key << 8 >>> 8;

            return new EventDataBuilder()
                    .add(UsageEvents.SESSION_ID, sessionId, (byte) fieldHigh, fieldLow)
                    .add(UsageEvents.DURATION, System.currentTimeMillis() - startTime, (byte) fieldHigh, fieldLow);

    }

    /**
     * Delegates to the static UsageCollector.flush without touching this instance's session or
     * flusher.
     */
    public void flush() {
        UsageCollector.flush();

    }

    /**
     * Logs STATE_EVENT with FLAG, INCLUDE and LEFT after the common fields; the three keys are
     * unbox XOR three different constants, so one input gives distinct keys for record, fields and
     * event.
     */
    public void logState(boolean first, boolean include, long unbox, boolean left) {
        long recordKey = unbox ^ 0x272eac413687L;
        long fieldKey = unbox ^ 0x34aa0c314046L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = unbox ^ 0x53632d797feeL;
        EventDataBuilder record =
                createRecord(recordKey)
                        .add(UsageEvents.FLAG, first, (byte) fieldHigh, fieldLow)
                        .add(UsageEvents.INCLUDE, include, (byte) fieldHigh, fieldLow)
                        .add(UsageEvents.LEFT, left, (byte) fieldHigh, fieldLow);
        List list = record.build();
        logVarargEvent(UsageEvents.STATE_EVENT, eventKey, list);

    }

    /**
     * Logs ACTION_EVENT with CHECKED and FREEMIUM; the key is rebuilt from cost and unbox first,
     * so the top byte of unbox is discarded.
     */
    public void logAction(byte cost, boolean checked, long unbox, boolean freemium) {
        // For cost 0x05 and unbox 0xFF00000000000009, seed is 0x0500000000000009; a negative cost
        // still adds only its low eight bits, because the sign-extended higher bits shift out.
        long seed = (long) cost << 56 | unbox << 8 >>> 8;
        long recordKey = seed ^ 0x70a008594a11L;
        long fieldKey = seed ^ 0x6324a8293cd0L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = seed ^ 0x4ed89610378L;
        EventDataBuilder recordAction = createRecord(recordKey)
                .add(UsageEvents.CHECKED, checked, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.FREEMIUM, freemium, (byte) fieldHigh, fieldLow);
        List eventData = recordAction.build();
        logVarargEvent(UsageEvents.ACTION_EVENT, eventKey, eventData);

    }

    /**
     * Logs START_EVENT with only the common session id and duration.
     */
    public void logStart(long unbox) {
        logVarargEvent(UsageEvents.START_EVENT, unbox ^ 0x11b726d8f20fL,
                createRecord(unbox ^ 0x65faa7e0bb66L).build());

    }

    /**
     * Same shape as logStart, but for STOP_EVENT with its own pair of constants.
     */
    public void logStop(long unbox) {
        logVarargEvent(UsageEvents.STOP_EVENT, unbox ^ 0x3deeb7450becL,
                createRecord(unbox ^ 0x49a3367d4285L).build());

    }

    /**
     * CLICK_EVENT with only the common fields.
     */
    public void logClick(long unbox) {
        logVarargEvent(UsageEvents.CLICK_EVENT, unbox ^ 0x669f161587a4L,
                createRecord(unbox ^ 0x12d2972dcecdL).build());

    }

    /**
     * ERROR_EVENT with only the common fields; no error detail is recorded.
     */
    public void logError(long unbox) {
        logVarargEvent(UsageEvents.ERROR_EVENT, unbox ^ 0x6756c1cf09d4L,
                createRecord(unbox ^ 0x131b40f740bdL).build());

    }

    /**
     * Passes a null step set, so the FIELDS_EVENT carries SUCCESS and
     * ERROR_WITH_RESOLUTION_AVAILABLE but none of the four step fields; unbox is XORed once here
     * and again inside logWithFields.
     */
    public void logFlagged(long unbox, boolean success, boolean repeate) {
       logWithFields(success, unbox ^ 0x4a8692afe569L, repeate,
                null);

    }

    /**
     * Logs FIELDS_EVENT with SUCCESS, ERROR_WITH_RESOLUTION_AVAILABLE and, when a set is given,
     * four step flags. Reflective failures are unwrapped and rethrown unchecked.
     */
    public void logWithFields(boolean success, long unbox, @Nullable boolean errorWithResolutionAvailable,
                              @Nullable Set<ItemOption> performedEscalationStepsSet) {
        try {
            long recordKey = unbox ^ 0x2883a4849f44L;
            long fieldKey = unbox ^ 0x3b0704f4e985L;
            int fieldHigh = (int) (fieldKey >>> 56);
            long fieldLow = fieldKey << 8 >>> 8;
            long eventKey = unbox ^ 0x5cce25bcd62dL;
            // Fetched before the record is built; a non-null result makes the method return at the
            // check below.
            AccountSession[] performedEscalationSteps = UsageEvents.getAccountSessions();

            EventDataBuilder record = createRecord(recordKey)
                    .add(UsageEvents.SUCCESS, success, (byte) fieldHigh, fieldLow)
                    .add(UsageEvents.ERROR_WITH_RESOLUTION_AVAILABLE, errorWithResolutionAvailable, (byte) fieldHigh, fieldLow);
            // The builder started above is dropped here, so no FIELDS_EVENT is emitted while
            // getAccountSessions returns an array.
            if (performedEscalationSteps != null) {
                return;
            }
            // A null set skips all four step fields. Otherwise each ItemOption constant is checked
            // against the set, and the Boolean result is added in first-to-fourth order.
            if (performedEscalationStepsSet != null) {
                Object[] firstArgs = ReflectionHelper.argsOf(ItemOption.FIRST_STEP);
                // The lookup keys are the same for all four steps; only the argument built from
                // the ItemOption constant changes.
                Method firstMethod = ReflectionHelper.findMethod(-8060549347028934125L, unbox);
                boolean firstDone;
                try {
                    // The result is cast to Boolean and unboxed, so a null return would throw
                    // NullPointerException here.
                    firstDone = (Boolean) firstMethod.invoke(performedEscalationStepsSet, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                record.add(UsageEvents.FIRST_STEP_DONE, firstDone, (byte) fieldHigh, fieldLow);

                Object[] secondArgs = ReflectionHelper.argsOf(ItemOption.SECOND_STEP);
                Method secondMethod = ReflectionHelper.findMethod(-8060549347028934125L, unbox);
                boolean secondDone;
                try {
                    secondDone = (Boolean) secondMethod.invoke(performedEscalationStepsSet, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                record.add(UsageEvents.SECOND_STEP_DONE, secondDone, (byte) fieldHigh, fieldLow);

                Object[] thirdArgs = ReflectionHelper.argsOf(ItemOption.THIRD_STEP);
                Method thirdMethod = ReflectionHelper.findMethod(-8060549347028934125L, unbox);
                boolean thirdDone;
                try {
                    thirdDone = (Boolean) thirdMethod.invoke(performedEscalationStepsSet, thirdArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                record.add(UsageEvents.THIRD_STEP_DONE, thirdDone, (byte) fieldHigh, fieldLow);

                Object[] fourthArgs = ReflectionHelper.argsOf(ItemOption.FOURTH_STEP);
                Method fourthMethod = ReflectionHelper.findMethod(-8060549347028934125L, unbox);
                boolean fourthDone;
                try {
                    fourthDone = (Boolean) fourthMethod.invoke(performedEscalationStepsSet, fourthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                record.add(UsageEvents.FOURTH_STEP_DONE, fourthDone, (byte) fieldHigh, fieldLow);
            }
            List list = record.build();
            logVarargEvent(UsageEvents.FIELDS_EVENT, eventKey, list);
        }
        catch (Throwable throwable) {
            // Catches the unwrapped exceptions from the reflective calls and rethrows them
            // unchanged, without a throws clause on this method.
            throw rethrowUnchecked(throwable);
        }

    }

    /**
     * Logs SWITCH_EVENT with FLAG set to next; current becomes the top byte of the key, as in
     * logAction.
     */
    public void logSwitch(byte current, boolean next, long unbox) {
        long seed = (long) current << 56 | unbox << 8 >>> 8;
        long recordKey = seed ^ 0x628a4f184cc6L;
        long fieldKey = seed ^ 0x710eef683a07L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = seed ^ 0x16c7ce2005afL;
        EventDataBuilder record = createRecord(recordKey)
                .add(UsageEvents.FLAG, next, (byte) fieldHigh, fieldLow);
        List list = record.build();
        logVarargEvent(UsageEvents.SWITCH_EVENT, eventKey, list );
    }

    /**
     * Logs REQUEST_EVENT with FACTORY and PLACE; extraMeta is handed to add as is, even when null.
     */
    public void logRequest(@NotNull long eventId, @NotNull @Nullable SwingFactory instance,
                           @Nullable TrackingPlace extraMeta) {
        long recordKey = eventId ^ 0x1370349c797fL;
        long fieldKey = eventId ^ 0xf494ec0fbeL;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = eventId ^ 0x673db5a43016L;
        EventDataBuilder record = createRecord(recordKey);
        record
                .add(UsageEvents.FACTORY, instance, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.PLACE, extraMeta, (byte) fieldHigh, fieldLow);
        List requestError = record.build();
        logVarargEvent(UsageEvents.REQUEST_EVENT, eventKey, requestError );

    }

    /**
     * The long key here is the second parameter, not the first; logs SINGLE_EVENT with only
     * FACTORY.
     */
    public void logOne(@NotNull SwingFactory unbox, long factories) {
        long recordKey = factories ^ 0x117ada2c2dc9L;
        long fieldKey = factories ^ 0x2fe7a5c5b08L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = factories ^ 0x65375b1464a0L;
        EventDataBuilder record = createRecord(recordKey)
                        .add(UsageEvents.FACTORY, unbox, (byte) fieldHigh, fieldLow);
        List requestError = record.build();
        logVarargEvent(UsageEvents.SINGLE_EVENT, eventKey, requestError );

    }

    /**
     * Same fields as logRequest, FACTORY and PLACE, but with its own constants and
     * WITH_DATA_EVENT.
     */
    public void logWithData(@NotNull SwingFactory instance, @Nullable long userId, @Nullable TrackingPlace
            extraMeta) {
        long recordKey = userId ^ 0x174912f19857L;
        long fieldKey = userId ^ 0x4cdb281ee96L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = userId ^ 0x630493c9d13eL;
        EventDataBuilder responseRecord = createRecord(recordKey);
        responseRecord.add(UsageEvents.FACTORY, instance, (byte) fieldHigh, fieldLow)
                        .add(UsageEvents.PLACE, extraMeta, (byte) fieldHigh, fieldLow);
        List responseList = responseRecord.build();
        logVarargEvent(UsageEvents.WITH_DATA_EVENT, eventKey, responseList );

    }

    /**
     * Logs FUS_INPUT_EVENT with INPUT_EVENT, PLACE and FACTORY; failModeSwitch becomes the top
     * byte of the key.
     */
    public void logFusEvent(@Nullable FusInputEvent fusInputEvent, @Nullable TrackingPlace namePlaceSwitch, @NotNull
            SwingFactory key, byte failModeSwitch, long remember) {
        long seed = (long) failModeSwitch << 56 | remember << 8 >>> 8;
        long recordKey = seed ^ 0x42901c13eb72L;
        long fieldKey = seed ^ 0x5114bc639db3L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = seed ^ 0x36dd9d2ba21bL;
        EventDataBuilder record = createRecord(recordKey)
                .add(UsageEvents.INPUT_EVENT, fusInputEvent, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.PLACE, namePlaceSwitch, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.FACTORY, key, (byte) fieldHigh, fieldLow);
        List errorName = record.build();
        logVarargEvent(UsageEvents.FUS_INPUT_EVENT, eventKey, errorName );
    }

    /**
     * Stops the current session only when there is one and getAccountSessions returns null; the
     * field is left set, unlike endSession.
     */
    public void stopSession() {
        AccountSession[] performedEscalationSteps = UsageEvents.getAccountSessions();
        if (performedEscalationSteps == null && session != null) {
            session.stop();
        }
    }

    /**
     * Creates a new UsageSession and logs SESSION_START_EVENT with PLACE, PREVIOUS, INPUT_EVENT
     * and FACTORY; current becomes the top byte of the key.
     */
    public void startSession(@NotNull SwingFactory unused, @Nullable byte current, @Nullable long version,
                             @Nullable TrackingPlace license, @Nullable String previous, @Nullable FusInputEvent hasLicense) {
        long seed = (long) current << 56 | version << 8 >>> 8;
        long recordKey = seed ^ 0x244ad9c8d0adL;
        long fieldKey = seed ^ 0x37ce79b8a66cL;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = seed ^ 0x500758f099c4L;
        UsageEvents.getAccountSessions();
        // Replaced unconditionally before logging, so a session from an earlier start is dropped
        // without stop or end being called on it.
        session = new UsageSession(this, unused, license, previous, hasLicense);
        EventDataBuilder record = createRecord(recordKey)
                .add(UsageEvents.PLACE, license, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.PREVIOUS, previous, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.INPUT_EVENT, hasLicense, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.FACTORY, unused, (byte) fieldHigh, fieldLow);
        List settings = record.build();
        logVarargEvent(UsageEvents.SESSION_START_EVENT, eventKey, settings);
        // When AccountSession reports it is not initialized, a two-slot array is stored. While
        // getAccountSessions returns a non-null array, the session and flusher calls and
        // logWithFields skip their work.
        if (!AccountSession.isInitialized()) {
            UsageEvents.setAccountSessions(new AccountSession[2]);
        }
    }

    /**
     * The key combines version as the top byte with the low 56 bits of error, XORed with a
     * constant, and is passed to session.end.
     */
    public void endSession(byte version, long error, boolean visitor) {
        long seed = ((long) version << 56 | error << 8 >>> 8) ^ 0x16b2805788c6L;
        AccountSession[] performedEscalationSteps = UsageEvents.getAccountSessions();
        if (performedEscalationSteps == null && session != null) {
            session.end(visitor, seed);
        }
        // Cleared even when the guard skipped end, so later endSession or stopSession calls do
        // nothing until startSession runs again.
        session = null;


    }

    /**
     * Forwards to the flusher only if one exists and getAccountSessions returns null.
     */
    public void flushFlusher() {
        AccountSession[] performedEscalationSteps = UsageEvents.getAccountSessions();
        if (performedEscalationSteps == null && flusher != null) {
            flusher.flush();
        }
    }

    /**
     * Same guard as flushFlusher; passes the error flag to the flusher's update.
     */
    public void updateFlusher(boolean error) {
        AccountSession[] performedEscalationSteps = UsageEvents.getAccountSessions();
        if (performedEscalationSteps == null && flusher != null) {
            flusher.update(error);
        }
    }

    /**
     * Same guard; closes the flusher but keeps the reference, so it can still be reached
     * afterwards.
     */
    public void closeFlusher() {
        AccountSession[] performedEscalationSteps = UsageEvents.getAccountSessions();
        if (performedEscalationSteps == null && flusher != null) {
            flusher.close();
        }
    }

    /**
     * Replaces any existing flusher without closing or finishing it.
     */
    public void initFlusher() {
        flusher = new UsageFlusher(this);
    }

    /**
     * Finishes the flusher with proxy XOR a constant when the guard allows, then clears the field
     * whether or not finish ran.
     */
    public void setFlusherActive(boolean error, long proxy) {
        long seed = proxy ^ 0x4dcc06d91527L;
        AccountSession[] performedEscalationSteps = UsageEvents.getAccountSessions();
        if (performedEscalationSteps == null && flusher != null) {
            flusher.finish(seed, error);
        }
        flusher = null;

    }

    /**
     * Logs DETAILED_EVENT with FLAG, FACTORY, LICENSE_TYPE and PROJECT_EVENT; the adds are
     * separate statements on the same builder instead of one chain.
     */
    public void logDetailed(boolean list, @NotNull SwingFactory failedEscalationStepsSize, @NotNull LicenseType
            flag, @Nullable ProjectEvent data, long name) {
        long recordKey = name ^ 0x6e42730a7899L;
        long fieldKey = name ^ 0x7dc6d37a0e58L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = name ^ 0x1a0ff23231f0L;

        EventDataBuilder licenseTypeErrorList = createRecord(recordKey);
        licenseTypeErrorList.add(UsageEvents.FLAG, list, (byte) fieldHigh, fieldLow);
        licenseTypeErrorList.add(UsageEvents.FACTORY, failedEscalationStepsSize, (byte) fieldHigh, fieldLow);
        licenseTypeErrorList.add(UsageEvents.LICENSE_TYPE, flag, (byte) fieldHigh, fieldLow);
        licenseTypeErrorList.add(UsageEvents.PROJECT_EVENT, data, (byte) fieldHigh, fieldLow);

        List eventList = licenseTypeErrorList.build();
        logVarargEvent(UsageEvents.DETAILED_EVENT, eventKey, eventList);
    }

    /**
     * The long key comes first; logs PAIR_EVENT with FLAG set to pair and FACTORY.
     */
    public void logPair(long error, @NotNull boolean pair, @NotNull SwingFactory _error) {
        long recordKey = error ^ 0x2515c702f087L;
        long fieldKey = error ^ 0x369167728646L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = error ^ 0x5158463ab9eeL;
        EventDataBuilder pairError_error_error = createRecord(recordKey);
        pairError_error_error.add(UsageEvents.FLAG, pair, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.FACTORY, _error, (byte) fieldHigh, fieldLow);

        List errorError = pairError_error_error.build();
        logVarargEvent(UsageEvents.PAIR_EVENT, eventKey, errorError);
    }


    /**
     * Logs LICENSE_EVENT with FLAG and LICENSE_TYPE; the key is the second parameter.
     */
    public void logWith(boolean error, long error1, LicenseType EBusSaveGameListener) {
        long recordKey = error1 ^ 0x4f7202d31c51L;
        long fieldKey = error1 ^ 0x5cf6a2a36a90L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = error1 ^ 0x3b3f83eb5538L;
        EventDataBuilder errorError_1 = createRecord(recordKey)
                .add(UsageEvents.FLAG, error, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.LICENSE_TYPE, EBusSaveGameListener, (byte) fieldHigh, fieldLow);

        List errorText = errorError_1.build();
        logVarargEvent(UsageEvents.LICENSE_EVENT, eventKey, errorText);

    }

    /**
     * Logs MIXED_EVENT with FLAG, LICENSE_TYPE and PLACE; the key is the third parameter.
     */
    public void logMixed(boolean error, LicenseType mixed, @Nullable long error1, @Nullable TrackingPlace
            onEnsureInitError) {
        long recordKey = error1 ^ 0x2077814e44e4L;
        long fieldKey = error1 ^ 0x33f3213e3225L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = error1 ^ 0x543a00760d8dL;
        EventDataBuilder errorError_1 = createRecord(recordKey)
                .add(UsageEvents.FLAG, error, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.LICENSE_TYPE, mixed, (byte) fieldHigh, fieldLow)
                .add(UsageEvents.PLACE, onEnsureInitError, (byte) fieldHigh, fieldLow);
        List out = errorError_1.build();
        logVarargEvent(UsageEvents.MIXED_EVENT, eventKey, out );
    }

    /**
     * HISTORY_EVENT with only the common fields.
     */
    public void logHistory(long unbox) {
        logVarargEvent(UsageEvents.HISTORY_EVENT, unbox ^ 0x31c590c97c30L,
                createRecord(unbox ^ 0x458811f13559L).build());

    }

    /**
     * Logs DATA_EVENT with PLACE; the field key is split inline rather than into named locals,
     * with the same top-byte and low-56-bit halves.
     */
    public void logData(@Nullable TrackingPlace description, long location) {
        long recordKey = location ^ 0x3208152a7109L;
        long fieldKey = location ^ 0x218cb55a07c8L;
        logVarargEvent(UsageEvents.DATA_EVENT, location ^ 0x464594123860L,
                createRecord(recordKey).add(UsageEvents.PLACE, description,
                        (byte) (int) (fieldKey >>> 56), fieldKey << 8 >>> 8)
                .build());
    }

    /**
     * ALTERNATE_EVENT with only the common fields.
     */
    public void logAlternate(long unbox) {
        logVarargEvent(UsageEvents.ALTERNATE_EVENT, unbox ^ 0x28e7add63358L,
                createRecord(unbox ^ 0x5caa2cee7a31L).build());

    }

    /**
     * RUN_EVENT with only the common fields.
     */
    public void logRun(long unbox) {
        logVarargEvent(UsageEvents.RUN_EVENT, unbox ^ 0x31d5edf271f0L,
                createRecord(unbox ^ 0x45986cca3899L).build());

    }

    /**
     * BEGIN_EVENT with only the common fields.
     */
    public void logBegin(long unbox) {
        logVarargEvent(UsageEvents.BEGIN_EVENT, unbox ^ 0x348f95edf456L,
                createRecord(unbox ^ 0x40c214d5bd3fL).build());

    }

    /**
     * END_EVENT with only the common fields; it is separate from endSession, which leaves the
     * session field alone.
     */
    public void logEnd(long unbox) {
        logVarargEvent(UsageEvents.END_EVENT, unbox ^ 0x428617053b9L,
                createRecord(unbox ^ 0x7065e0481ad0L).build());
    }

    /**
     * Logs TYPED_EVENT with a single LICENSED field after the common ones.
     */
    public void logTyped(long unbox, Licensed EBusSaveGameListener) {
        long recordKey = unbox ^ 0x661b00828df7L;
        long fieldKey = unbox ^ 0x759fa0f2fb36L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = unbox ^ 0x125681bac49eL;
        List activeUysWithIds = createRecord(recordKey)
                .add(UsageEvents.LICENSED, EBusSaveGameListener, (byte) fieldHigh, fieldLow)
                .build();
        logVarargEvent(UsageEvents.TYPED_EVENT, eventKey, activeUysWithIds );
    }

    /**
     * Logs TARGET_EVENT with a single PLACE field, which may be null.
     */
    public void logTarget(@Nullable long unbox,
                          @Nullable TrackingPlace namePlace) {
        long recordKey = unbox ^ 0x5eea89e16cb0L;
        long fieldKey = unbox ^ 0x4d6e29911a71L;
        int fieldHigh = (int) (fieldKey >>> 56);
        long fieldLow = fieldKey << 8 >>> 8;
        long eventKey = unbox ^ 0x2aa708d925d9L;
        List namePlaceError = createRecord(recordKey).add(UsageEvents.PLACE, namePlace, (byte) fieldHigh, fieldLow)
                .build();
        logVarargEvent(UsageEvents.TARGET_EVENT, eventKey, namePlaceError);

    }

    /**
     * At the call sites T is inferred as RuntimeException, so no throws clause is needed. The cast
     * is erased, so the original throwable is thrown unchanged. The method never returns; its
     * return type exists only so callers can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T)throwable;

    }
}
