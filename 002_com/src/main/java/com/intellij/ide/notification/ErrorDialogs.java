/*
 * Implements ErrorReporter by showing modal error, choice and browse dialogs through the platform
 * Messages API, and by building notice text, entry lists and URLs for callers. Most member and
 * text lookups go through ReflectionTable: a fixed long selector plus a call-specific key resolves
 * a Field or Method, packArgs builds the argument array, and each InvocationTargetException is
 * unwrapped so the target's own exception propagates. Pattern strings come from a 48-slot table
 * unpacked in the static initializer and decoded on first use by decodeString, which caches every
 * slot it decodes. Dialog work runs on the event dispatch thread through invokeAndWaitIfNeeded,
 * and most methods route any Throwable out unchecked through rethrow.
 */
package com.intellij.ide.notification;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.session.DialogResult;
import com.intellij.ide.session.ErrorReporter;
import com.intellij.ide.session.account.AccountException;
import com.intellij.ide.session.account.DateQuery;
import com.intellij.ide.account.Envelope;
import com.intellij.ide.session.account.GrantQuery;
import com.intellij.ide.account.ServerLicense;
import com.intellij.ide.account.SessionApi;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.jba.validation.SessionHandle;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

// Member access goes through ReflectionTable; the long keys select the target members.
public class ErrorDialogs implements ErrorReporter {
    /**
     * Never named directly in this class's bodies; the constructor and getDelegate reach their
     * field only through ReflectionTable.resolveField, so this field is not necessarily the one
     * they touch.
     */
    protected ReflectiveProxyBase delegate;
    /**
     * Raw entries produced by the static initializer, indexed by the slot that decodeString
     * computes; entries stay undecoded here and are never modified after class initialization.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings, where a null slot means not yet decoded; writes are
     * unsynchronized, but decoding is deterministic, so a repeated decode of a slot stores an
     * equal interned string.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table in two parts, each with its own xor key.
    static {
        // Both packed parts fill this one table, so count runs on from the first part into the
        // second and must not exceed 48 in total.
        String[] table = new String[48];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first chunk; every later chunk length is read from the character that
        // follows the previous chunk in the packed text.
        char chunkLength = '<';
        // Starts at -1 because the loop increments position before slicing, which on later rounds
        // also steps over the length character just read.
        int position = -1;
        int xorKey = 4;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // Each character is XORed with xorKey combined with a mask that cycles through seven
            // constants by index mod 7, so the same source character decodes differently depending
            // on where it sits in its chunk.
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 99;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 80;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    case 4:
                        mask = 44;
                        break;
                    case 5:
                        mask = 55;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                // XOR with the same combined value is self-inverse, so this step both packs and
                // unpacks a character.
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets equal decoded chunks share one String instance in the table.
            table[count++] = new String(chars).intern();
            // Moves position to the length character of the next chunk; if that index is still
            // inside the packed text, the loop reads the length and slices again.
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // secondPart guards termination: the loop ends only once the second packed text is
            // used up, never after the first.
            if (secondPart) {
                break;
            }
            // Switches to the second packed text with its own starting chunk length and xor key,
            // resetting position so the next increment starts at index zero.
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u001c';
            position = -1;
            xorKey = 24;
            secondPart = true;
        }
        // Publishing the filled table only after both parts are unpacked means decodeString never
        // sees a partially built array through this field.
        encodedStrings = table;
        // Sized the same as the raw table so any slot valid for encodedStrings is also valid for
        // the cache.
        decodedStrings = new String[48];
    }

    /**
     * Stores delegate into the field that ReflectionTable resolves for the given key; a failed
     * lookup or set is rethrown unchecked, so construction fails instead of leaving the field
     * unset.
     */
    public ErrorDialogs(ReflectiveProxyBase delegate, long key) {
        try {
            ReflectionTable.resolveField(-8550774266822017811L, key).set(this, delegate);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Shows an error message dialog whose message and title both come from one resolved static
     * method, each called with a different decoded pattern and no format arguments.
     */
    @Override
    public void showErrorDialog(long key, ActionHandler handler) {
        // Any Throwable raised inside the event-thread runnable ends up in the empty catch below,
        // so a failed lookup leaves no dialog and the caller sees no error.
        try {
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    // The reflection key is a fixed constant here, so lookups in this dialog do
                    // not depend on the key parameter; textKey is derived from it by XOR and
                    // passed along with each pattern.
                    long dialogKey = 119921864880189L;
                    long textKey = dialogKey ^ 0x71b60ba9793L;
                    Frame rootFrame = JOptionPane.getRootFrame();
                    // decodeString gets only the low 32 bits of dialogKey through the int cast;
                    // the index and seed arguments are constant sums evaluated at compile time.
                    Object[] messageArgs = ReflectionTable.packArgs(decodeString(2082964440 + (char) -28209,
                            2082964440 + (char) -30579, (int) dialogKey), textKey, new Object[0]);
                    Method messageMethod = ReflectionTable.resolveMethod(3557495007039037280L, dialogKey);
                    String message;
                    try {
                        // Called with a null receiver, so the resolved method must be static; its
                        // result is cast to String, and a non-String result would raise
                        // ClassCastException.
                        message = (String) messageMethod.invoke(null, messageArgs);
                    } catch (InvocationTargetException e) {
                        // Unwrapping the reflection wrapper makes the target's own exception reach
                        // rethrow instead of an InvocationTargetException.
                        throw e.getTargetException();
                    }
                    Object[] titleArgs = ReflectionTable.packArgs(decodeString(2082964440 + (char) -28210,
                            2082964440 + (char) -28395, (int) dialogKey), textKey, new Object[0]);
                    Method titleMethod = ReflectionTable.resolveMethod(3557495007039037280L, dialogKey);
                    String title;
                    try {
                        title = (String) titleMethod.invoke(null, titleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Parents the dialog on the Swing root frame from JOptionPane and uses the
                    // platform error icon.
                    Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
                } catch (Throwable t) {
                    // rethrow lets checked throwables escape the Runnable lambda, whose run method
                    // declares none.
                    throw rethrow(t);
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Shows an error dialog whose message embeds a reason taken from the exception; unlike
     * showErrorDialog there is no outer catch, so failures inside the runnable propagate to the
     * caller.
     */
    @Override
    public void showExceptionDialog(long key, ActionHandler handler, AccountException exception) {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            try {
                // Fixed lookup key for this dialog; textKey is derived from it and travels with
                // both text lookups.
                long dialogKey = 14737693889116L;
                long textKey = dialogKey ^ 0x676d7f90f5f2L;
                // The threshold value decides whether the exception's own message may be used when
                // it has no cause.
                int flag = NotificationHelper.getThreshold();
                Throwable cause = exception.getCause();
                String reason;
                // With a non-zero flag and no cause the exception's own message is used; in every
                // other case cause.getMessage() is called, so with flag zero the exception must
                // carry a cause or this line throws NullPointerException.
                if (flag != 0 && cause == null) {
                    reason = exception.getMessage();
                } else {
                    reason = cause.getMessage();
                }
                Frame rootFrame = JOptionPane.getRootFrame();
                // The reason is the single format argument of the message pattern, while the title
                // pattern below gets no arguments.
                Object[] messageArgs = ReflectionTable.packArgs(decodeString(1661050110 + (char) -9530,
                        1661050110 + (char) -18030, (int) dialogKey), textKey, new Object[]{reason});
                Method messageMethod = ReflectionTable.resolveMethod(5998692081183489281L, dialogKey);
                String message;
                try {
                    message = (String) messageMethod.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] titleArgs = ReflectionTable.packArgs(decodeString(1661050110 + (char) -9529,
                        1661050110 + (char) -28816, (int) dialogKey), textKey, new Object[0]);
                Method titleMethod = ReflectionTable.resolveMethod(5998692081183489281L, dialogKey);
                String title;
                try {
                    title = (String) titleMethod.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The dialog is modal and runs inside invokeAndWaitIfNeeded, so this method
                // returns only after the user closes it.
                Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }

    /**
     * Builds a list of user-facing notice lines for a session handle, taking one of two branches:
     * a single-string summary for non-SessionApi handles when the threshold flag is set, otherwise
     * an entry list built from SessionApi queries.
     */
    @Override
    public List collectLogEntries(byte keyByte, ActionHandler handler, long keyBits, SessionHandle sessionHandle) {
        try {
            // Rebuilds a 64-bit key: keyByte gives the top 8 bits and the low 56 bits of keyBits
            // give the rest, because the left-then-unsigned-right shift clears keyBits' top byte;
            // keyByte 1 with keyBits 2 gives 0x0100000000000002, and keyByte -1 gives a top byte
            // of 0xFF.
            long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
            // Each derived key is the rebuilt key XORed with its own constant, so every reflective
            // call gets a distinct argument tied to the same caller key.
            long envelopeKey = key ^ 0x221f609e6202L;
            long nameKey = key ^ 0x72bcd68694daL;
            long dateKey = key ^ 0x1e43a94a1b6L;
            long grantKey = key ^ 0x449974cc7d58L;
            long queryKey = key ^ 0x24ce6b0da9f1L;
            long messageKey = key ^ 0x1c68e7f9f6a5L;
            long expiryKey = key ^ 0x5a14db91d6f1L;
            // The expiry lookup takes its key in the split byte-plus-56-bit form, so expiryKey is
            // taken apart again with the inverse of the rebuild above.
            int expiryKeyByte = (int) (expiryKey >>> 56);
            long expiryKeyBits = expiryKey << 8 >>> 8;
            long limitKey = key ^ 0x254ad94d06fL;
            long textKey = key ^ 0x782e48006584L;
            long primaryKey = key ^ 0x5b9ad885eaddL;
            // Split the same way as expiryKey because the primary check also takes a byte and a
            // 56-bit value.
            int primaryKeyByte = (int) (primaryKey >>> 56);
            long primaryKeyBits = primaryKey << 8 >>> 8;
            long secondaryKey = key ^ 0x275a602347caL;
            long extraKey = key ^ 0xdb038719d12L;
            // Non-zero flag enables the summary branch and also changes several checks in the
            // SessionApi branch.
            int flag = NotificationHelper.getThreshold();
            // Only the SessionApi branch adds to this list; the summary branch returns its own
            // list.
            ArrayList list = new ArrayList<>();
            // The summary branch is taken only for a non-zero flag and a handle that is not a
            // SessionApi; with flag zero the later cast to SessionApi must succeed, so the handle
            // has to be one or a ClassCastException is rethrown.
            if (flag != 0 && !(sessionHandle instanceof SessionApi)) {
                StringBuilder builder = new StringBuilder();
                Object[] expiryArgs = ReflectionTable.packArgs((byte) expiryKeyByte, expiryKeyBits);
                Method expiryMethod = ReflectionTable.resolveMethod(5792016866145581192L, key);
                Date expiry;
                try {
                    // The expiry date is read from the handle itself and may be null, which
                    // disables the date-based notices below.
                    expiry = (Date) expiryMethod.invoke(sessionHandle, expiryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Date notices need both a non-negative keyBits and a known expiry; for example
                // keyBits -1 or a null expiry skips straight to the extra-check branch.
                boolean withDate = keyBits >= 0L && expiry != null;
                if (withDate) {
                    // choice is 0 for a ServerLicense handle and 1 otherwise; it picks notice
                    // patterns below and decides whether a plain date message is appended.
                    int choice = sessionHandle instanceof ServerLicense ? 0 : 1;
                    String datePattern = decodeString(-76807020 + -(char) -28712, -76807020 + -(char) -561, (int) key);
                    Object[] dateArgs = new Object[1];
                    // The expiry is formatted by one resolved static method, then inserted as the
                    // only argument of datePattern through another, giving dateMessage.
                    Object[] formatArgs = ReflectionTable.packArgs(expiry);
                    Method formatMethod = ReflectionTable.resolveMethod(5945846960340411124L, key);
                    String formattedDate;
                    try {
                        formattedDate = (String) formatMethod.invoke(null, formatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    dateArgs[0] = formattedDate;
                    Object[] dateMessageArgs = ReflectionTable.packArgs(datePattern, messageKey, dateArgs);
                    Method dateMessageMethod = ReflectionTable.resolveMethod(5794120269736640086L, key);
                    String dateMessage;
                    try {
                        dateMessage = (String) dateMessageMethod.invoke(null, dateMessageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] primaryArgs = ReflectionTable.packArgs((byte) primaryKeyByte, primaryKeyBits);
                    Method primaryMethod = ReflectionTable.resolveMethod(6000374169113753801L, key);
                    boolean found;
                    try {
                        // The primary boolean check is asked of the handle; the result is unboxed,
                        // so a null return would throw NullPointerException and be rethrown.
                        found = ((Boolean) primaryMethod.invoke(sessionHandle, primaryArgs)).booleanValue();
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A positive keyBits with a passing primary check appends one notice; a
                    // non-server handle with non-negative keyByte gets the pattern that embeds
                    // dateMessage, any other case gets a pattern without arguments.
                    if (keyBits > 0L && found) {
                        Object[] noticeArgs;
                        if (keyByte >= 0 && choice != 0) {
                            noticeArgs = ReflectionTable.packArgs(decodeString(-76807020 + -(char) -28711,
                                    76807020 + (char) -17617, (int) key), messageKey, new Object[]{dateMessage});
                        } else {
                            // With a negative keyByte the table index is choice itself, so the
                            // decoded slot depends on the handle type rather than on a constant.
                            int noticeIndex = keyByte < 0 ? choice : -76807020 + -(char) -28710;
                            noticeArgs = ReflectionTable.packArgs(decodeString(noticeIndex,
                                    76807020 + (char) -4078, (int) key), messageKey, new Object[0]);
                        }
                        Method noticeMethod = ReflectionTable.resolveMethod(5794120269736640086L, key);
                        String notice;
                        try {
                            notice = (String) noticeMethod.invoke(null, noticeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        builder.append(notice);
                    } else {
                        // Reached when keyBits is zero or the primary check failed; only a
                        // positive keyBits re-runs the test with the secondary check, so with
                        // keyBits 0 a true primary result still reaches the notice below.
                        if (keyBits > 0L) {
                            Object[] secondaryArgs = ReflectionTable.packArgs(secondaryKey);
                            Method secondaryMethod = ReflectionTable.resolveMethod(5999991620850241030L, key);
                            try {
                                found = ((Boolean) secondaryMethod.invoke(sessionHandle, secondaryArgs)).booleanValue();
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Same pattern choice as above but from a second set of notices:
                        // dateMessage is embedded only for non-server handles with non-negative
                        // keyByte.
                        if (found) {
                            Object[] noticeArgs;
                            if (keyByte >= 0 && choice != 0) {
                                noticeArgs = ReflectionTable.packArgs(decodeString(-76807020 + -(char) -28709,
                                        -76807020 + -(char) -8181, (int) key), messageKey, new Object[]{dateMessage});
                            } else {
                                int noticeIndex = keyByte < 0 ? choice : -76807020 + -(char) -28708;
                                noticeArgs = ReflectionTable.packArgs(decodeString(noticeIndex,
                                        -76807020 + -(char) -23269, (int) key), messageKey, new Object[0]);
                            }
                            Method noticeMethod = ReflectionTable.resolveMethod(5794120269736640086L, key);
                            String notice;
                            try {
                                notice = (String) noticeMethod.invoke(null, noticeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            builder.append(notice);
                        } else if (choice != 0) {
                            builder.append(dateMessage);
                        }
                    }
                } else if (keyByte >= 0) {
                    Object[] extraArgs = ReflectionTable.packArgs(extraKey);
                    Method extraMethod = ReflectionTable.resolveMethod(6000598144922485226L, key);
                    boolean extra;
                    try {
                        // Unboxed directly from the invoke result, so the resolved method must
                        // return a non-null Boolean.
                        extra = (Boolean) extraMethod.invoke(sessionHandle, extraArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (extra) {
                        Object[] extraNoticeArgs = ReflectionTable.packArgs(decodeString(-76807020 + -(char) -28707,
                                -76807020 + -(char) -25782, (int) key), messageKey, new Object[0]);
                        Method extraNoticeMethod = ReflectionTable.resolveMethod(5794120269736640086L, key);
                        String extraNotice;
                        try {
                            extraNotice = (String) extraNoticeMethod.invoke(null, extraNoticeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        builder.append(extraNotice);
                    }
                }
                // textSource becomes the handle's text only when withDate holds or keyByte is
                // non-negative; the cast to String follows either way.
                Object textSource = sessionHandle;
                if (withDate || keyByte >= 0) {
                    Object[] textArgs = ReflectionTable.packArgs(textKey);
                    Method textMethod = ReflectionTable.resolveMethod(5791744857794860611L, key);
                    try {
                        textSource = textMethod.invoke(textSource, textArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                String text = (String) textSource;
                if (text != null && !text.isEmpty()) {
                    // Captured before the text is appended so the separator and later steps know
                    // whether any notice came first.
                    boolean hadContent = !builder.isEmpty();
                    if (keyByte >= 0) {
                        // The separator is added only between an earlier notice and the text,
                        // never in front of the text alone.
                        if (hadContent) {
                            builder.append(decodeString(-76807020 + -(char) -28706, -76807020 + -(char) -18532,
                                    (int) key));
                        }
                        builder.append(text);
                    }
                    if (hadContent) {
                        if (keyBits < 0L) {
                            Object textResult = text;
                            return (List) textResult;
                        }
                        if (!text.endsWith("")) {
                            builder.append("");
                        }
                    }
                }
                // The assembled string is handed to a resolved static method that turns it into
                // the returned List, so an empty builder still yields whatever that method
                // produces for empty text.
                Object summary = builder.toString();
                Object[] summaryArgs = ReflectionTable.packArgs(summary);
                Method summaryMethod = ReflectionTable.resolveMethod(5803579873285302725L, key);
                Object entries;
                try {
                    entries = summaryMethod.invoke(null, summaryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return (List) entries;
            }
            // From here on the handle is treated as a SessionApi; the envelope, user name and
            // session date feed the grant query.
            SessionApi session = (SessionApi) sessionHandle;
            Object[] envelopeArgs = ReflectionTable.packArgs(envelopeKey);
            Method envelopeMethod = ReflectionTable.resolveMethod(5792444897871938018L, key);
            Envelope envelope;
            try {
                envelope = (Envelope) envelopeMethod.invoke(session, envelopeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] userNameArgs = ReflectionTable.packArgs(nameKey);
            Method userNameMethod = ReflectionTable.resolveMethod(5801838117195469547L, key);
            String userName;
            try {
                // The user name comes from the ActionHandler, not from the session, and is passed
                // into the GrantQuery.
                userName = (String) userNameMethod.invoke(handler, userNameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sessionDateArgs = ReflectionTable.packArgs(dateKey);
            Method sessionDateMethod = ReflectionTable.resolveMethod(5820234537811311483L, key);
            Date sessionDate;
            try {
                sessionDate = (Date) sessionDateMethod.invoke(session, sessionDateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The GrantQuery bundles the user name, session date and grantKey; queryKey is a
            // second argument to the envelope method next to it.
            Object[] grantArgs = ReflectionTable.packArgs(new GrantQuery(userName, sessionDate, grantKey), queryKey);
            Method grantMethod = ReflectionTable.resolveMethod(5792348302911008048L, key);
            Object grantResult;
            try {
                grantResult = grantMethod.invoke(envelope, grantArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Boolean.TRUE.equals treats a null or non-Boolean result as not granted without
            // throwing.
            boolean granted = Boolean.TRUE.equals(grantResult);
            // A granted query with a non-zero flag puts its notice first in the list, ahead of any
            // date notice or text line.
            if (flag != 0 && granted) {
                Object[] grantNoticeArgs = ReflectionTable.packArgs(decodeString(-76807020 + -(char) -28715,
                        76807020 + (char) -29003, (int) key), messageKey, new Object[0]);
                Method grantNoticeMethod = ReflectionTable.resolveMethod(5794120269736640086L, key);
                Object grantNotice;
                try {
                    grantNotice = grantNoticeMethod.invoke(null, grantNoticeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] addArgs = ReflectionTable.packArgs(grantNotice);
                Method addMethod = ReflectionTable.resolveMethod(5793247893762194423L, key);
                try {
                    ((Boolean) addMethod.invoke(list, addArgs)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Expiry is read again here because this branch did not run the summary code that
            // first read it.
            Object[] expiryArgs = ReflectionTable.packArgs((byte) expiryKeyByte, expiryKeyBits);
            Method expiryMethod = ReflectionTable.resolveMethod(5792016866145581192L, key);
            Date expiry;
            try {
                expiry = (Date) expiryMethod.invoke(sessionHandle, expiryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] limitNameArgs = ReflectionTable.packArgs(nameKey);
            Method limitNameMethod = ReflectionTable.resolveMethod(5801838117195469547L, key);
            String limitName;
            try {
                limitName = (String) limitNameMethod.invoke(handler, limitNameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The date query uses limitKey and a name fetched again from the handler, and is
            // answered by the same envelope method as the grant query.
            Object[] limitArgs = ReflectionTable.packArgs(new DateQuery(limitKey, limitName), queryKey);
            Method limitMethod = ReflectionTable.resolveMethod(5792348302911008048L, key);
            Object limitResult;
            try {
                limitResult = limitMethod.invoke(envelope, limitArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date limit = (Date) limitResult;
            Object textSource = limit;
            // Only a positive keyBits adds a date notice and replaces textSource with the handle's
            // text; otherwise textSource stays the limit date.
            if (keyBits > 0L) {
                // Needs a known limit, and with a non-zero flag also a known expiry.
                if (limit != null && (flag == 0 || expiry != null)) {
                    Date now = new Date();
                    Object[] compareArgs = ReflectionTable.packArgs(limit);
                    Method compareMethod = ReflectionTable.resolveMethod(5792236091896548819L, key);
                    boolean passed;
                    try {
                        // The resolved comparison runs on the current time with the limit as
                        // argument; its result picks which date the notice shows.
                        passed = (Boolean) compareMethod.invoke(now, compareArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] noticeArgs;
                    // When the check passes the notice shows the expiry date, otherwise the limit
                    // date, each formatted long style by NlsMessages.
                    if (passed) {
                        noticeArgs = ReflectionTable.packArgs(decodeString(-76807020 + -(char) -28714,
                                76807020 + (char) -26695, (int) key), messageKey,
                                new Object[]{NlsMessages.formatDateLong(expiry)});
                    } else {
                        noticeArgs = ReflectionTable.packArgs(decodeString(-76807020 + -(char) -28713,
                                -76807020 + -(char) -27025, (int) key), messageKey,
                                new Object[]{NlsMessages.formatDateLong(limit)});
                    }
                    Method noticeMethod = ReflectionTable.resolveMethod(5794120269736640086L, key);
                    String notice;
                    try {
                        notice = (String) noticeMethod.invoke(null, noticeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addArgs = ReflectionTable.packArgs(notice);
                    Method addMethod = ReflectionTable.resolveMethod(5793247893762194423L, key);
                    try {
                        addMethod.invoke(list, addArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] textArgs = ReflectionTable.packArgs(textKey);
                Method textMethod = ReflectionTable.resolveMethod(5791744857794860611L, key);
                try {
                    textSource = textMethod.invoke(sessionHandle, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) textSource;
            Object result = text;
            // With a non-negative keyByte the handle's text is appended as the last line and the
            // list passes through a resolved static method to produce the result.
            if (keyByte >= 0) {
                // StringUtil.isEmpty covers both null and empty text, so neither adds a line.
                if (!StringUtil.isEmpty(text)) {
                    String line;
                    if (flag != 0 && text.endsWith("")) {
                        line = text;
                    } else {
                        line = text + "";
                    }
                    Object[] lineArgs = ReflectionTable.packArgs(line);
                    Method lineMethod = ReflectionTable.resolveMethod(5793247893762194423L, key);
                    try {
                        lineMethod.invoke(list, lineArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] listArgs = ReflectionTable.packArgs(list);
                Method listMethod = ReflectionTable.resolveMethod(6032547280639247718L, key);
                try {
                    result = listMethod.invoke(null, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (List) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Resolves a URL first, then shows a two-option error dialog on the event thread and opens the
     * URL in a browser when option 1 was chosen, finally returning a DialogResult read from a
     * static field.
     */
    @Override
    public DialogResult showLinkDialog(ActionHandler handler, boolean productSpecific, boolean alternative, long key) {
        try {
            long handlerKey = key ^ 0x1addc48f5b2cL;
            long specificUrlKey = key ^ 0x4f802f138b4aL;
            long defaultUrlKey = key ^ 0x6a6d31d8091cL;
            // Single-element array so the lambda can report the exit code; it stays -1 if the
            // dialog never runs or throws.
            int[] exitCode = {-1};
            String url;
            // The URL is fixed before the dialog opens: product-specific mode asks the handler for
            // a product value and passes it with specificUrlKey, while default mode calls a
            // different method with defaultUrlKey only.
            if (productSpecific) {
                Object delegateObject = ReflectionTable.resolveField(-7100548974408652595L, key).get(this);
                Object[] handlerArgs = ReflectionTable.packArgs(handlerKey);
                Method handlerMethod = ReflectionTable.resolveMethod(-6957448557657318115L, key);
                Object product;
                try {
                    product = handlerMethod.invoke(handler, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] urlArgs = ReflectionTable.packArgs(specificUrlKey, product);
                Method urlMethod = ReflectionTable.resolveMethod(-7101049504245835139L, key);
                try {
                    url = (String) urlMethod.invoke(delegateObject, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object delegateObject = ReflectionTable.resolveField(-7100548974408652595L, key).get(this);
                Object[] urlArgs = ReflectionTable.packArgs(defaultUrlKey);
                Method urlMethod = ReflectionTable.resolveMethod(-7100916137068513569L, key);
                try {
                    url = (String) urlMethod.invoke(delegateObject, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                // Any Throwable from building or showing the dialog is swallowed by the catch
                // below, leaving exitCode at -1 so no browser opens.
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        long dialogKey = 29439828365955L;
                        long nameKey = dialogKey ^ 0xcc502699934L;
                        long textKey = dialogKey ^ 0x70cc6211b52dL;
                        long dialogArgKey = dialogKey ^ 0x5a0ca76659e0L;
                        int flag = NotificationHelper.getThreshold();
                        // The product name lookup receives the handler and the productSpecific
                        // flag and fills the title and message patterns.
                        Object[] nameArgs = ReflectionTable.packArgs(nameKey, handler, productSpecific);
                        Method nameMethod = ReflectionTable.resolveMethod(1227997906727603501L, dialogKey);
                        String productName;
                        try {
                            productName = (String) nameMethod.invoke(null, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String titlePattern;
                        // Title choice: with a non-zero flag and product-specific mode,
                        // alternative picks one of two patterns; otherwise selector is alternative
                        // when the flag is set and productSpecific when it is not, so flag 0,
                        // productSpecific true, alternative false selects the pattern guarded by
                        // selector being true.
                        if (flag != 0 && productSpecific) {
                            if (alternative) {
                                titlePattern = decodeString(2122547580 - 19027, -2122547580 - -5966, (int) dialogKey);
                            } else {
                                titlePattern = decodeString(2122547580 - 19028, -2122547580 - -9658, (int) dialogKey);
                            }
                        } else {
                            boolean selector = flag != 0 ? alternative : productSpecific;
                            if (selector) {
                                titlePattern = decodeString(2122547580 - 19045, 2122547580 - 15377, (int) dialogKey);
                            } else {
                                titlePattern = decodeString(2122547580 - 19046, -2122547580 - -20300, (int) dialogKey);
                            }
                        }
                        Object[] titleArgs = ReflectionTable.packArgs(titlePattern, textKey, new Object[]{productName});
                        Method titleMethod = ReflectionTable.resolveMethod(1432343741601070558L, dialogKey);
                        String title;
                        try {
                            title = (String) titleMethod.invoke(null, titleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String message;
                        // With alternative set the alternative message is built, and a non-zero
                        // flag keeps it; with flag zero control falls through and the default
                        // message below replaces it.
                        selectMessage: {
                            if (alternative) {
                                Object[] messageArgs = ReflectionTable.packArgs(decodeString(2122547580 - 19038,
                                        2122547580 - 18232, (int) dialogKey), textKey, new Object[]{productName});
                                Method messageMethod = ReflectionTable.resolveMethod(1432343741601070558L, dialogKey);
                                try {
                                    message = (String) messageMethod.invoke(null, messageArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flag != 0) {
                                    break selectMessage;
                                }
                            }
                            Object[] messageArgs = ReflectionTable.packArgs(decodeString(2122547580 - 19039,
                                    -2122547580 - -11545, (int) dialogKey), textKey, new Object[]{productName});
                            Method messageMethod = ReflectionTable.resolveMethod(1432343741601070558L, dialogKey);
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // The dialog always gets exactly two option labels, each from a decoded
                        // pattern with no arguments.
                        String[] options = new String[2];
                        Object[] firstOptionArgs = ReflectionTable.packArgs(decodeString(2122547580 - 19040,
                                2122547580 - 25824, (int) dialogKey), textKey, new Object[0]);
                        Method firstOptionMethod = ReflectionTable.resolveMethod(1432343741601070558L, dialogKey);
                        String firstOption;
                        try {
                            firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        options[0] = firstOption;
                        Object[] secondOptionArgs = ReflectionTable.packArgs(decodeString(2122547580 - 19050,
                                2122547580 - 29825, (int) dialogKey), textKey, new Object[0]);
                        Method secondOptionMethod = ReflectionTable.resolveMethod(1432343741601070558L, dialogKey);
                        String secondOption;
                        try {
                            secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        options[1] = secondOption;
                        // ChoiceDialog is created with option 0 as default, the error icon and
                        // dialogArgKey as an extra argument.
                        ChoiceDialog dialog = new ChoiceDialog(JOptionPane.getRootFrame(), message, title, dialogArgKey,
                                options, 0, Messages.getErrorIcon());
                        ((EventId2) ReflectionTable.resolveField(1227555899384262685L, dialogKey).get(null))
                                .log(productSpecific, alternative);
                        // The dialog is shown through a resolved method with no arguments, and its
                        // exit code is read afterwards.
                        Object[] showArgs = ReflectionTable.emptyArgs();
                        Method showMethod = ReflectionTable.resolveMethod(1227622089163654238L, dialogKey);
                        try {
                            showMethod.invoke(dialog, showArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Read right after the show call returns; the code relies on that call
                        // blocking until the dialog closes, otherwise a stale code would be
                        // reported.
                        exitCode[0] = dialog.getExitCode();
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                });
            } catch (Throwable ignored) {
            }
            // Browsing needs both a non-negative key and exit code 1; a key of -5 never opens the
            // URL whatever the user chose.
            int code = exitCode[0];
            if (key >= 0L && code == 1) {
                BrowserUtil.browse(url);
            }
            // The returned value is a static field resolved by key and does not depend on the
            // button the user pressed.
            return (DialogResult) ReflectionTable.resolveField(-7100013388523375691L, key).get(null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Shows a dialog on the event thread, may open a URL, and turns the chosen option index into a
     * boolean whose meaning depends on the helper's state.
     */
    @Override
    public boolean showChoiceDialog(ActionHandler handler, boolean productSpecific, boolean alternative, long key) {
        try {
            // Read once before the dialog; mode zero inverts how the index is mapped to the result
            // below.
            int mode = NotificationHelper.getState();
            // Carries the dialog index out of the lambda; if the lambda fails before setting it,
            // the unboxing of ref.get() below throws NullPointerException, which is rethrown.
            Ref ref = new Ref();
            try {
                EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                    try {
                        long dialogKey = 129007689212510L;
                        long nameKey = dialogKey ^ 0x63578d97a9e9L;
                        long textKey = dialogKey ^ 0x1f5eedef85f0L;
                        long handlerKey = dialogKey ^ 0x718adc90e78fL;
                        long urlKey = dialogKey ^ 0x79486315b89fL;
                        int flag = NotificationHelper.getThreshold();
                        Object[] nameArgs = ReflectionTable.packArgs(nameKey, handler, productSpecific);
                        Method nameMethod = ReflectionTable.resolveMethod(2438653042498878960L, dialogKey);
                        String productName;
                        try {
                            productName = (String) nameMethod.invoke(null, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String titlePattern;
                        // Same four-way title choice as in showLinkDialog: the flag and
                        // productSpecific decide whether alternative or productSpecific selects
                        // the pattern.
                        if (flag != 0 && productSpecific) {
                            if (alternative) {
                                titlePattern = decodeString(-243528060 - -(char) -1680, 243396990 + (char) -19567,
                                        (int) dialogKey);
                            } else {
                                titlePattern = decodeString(-243528060 - -(char) -1679, 243396990 + (char) -23707,
                                        (int) dialogKey);
                            }
                        } else {
                            boolean selector = flag != 0 ? alternative : productSpecific;
                            if (selector) {
                                titlePattern = decodeString(-243528060 - -(char) -1722, -243396990 + -(char) -26420,
                                        (int) dialogKey);
                            } else {
                                titlePattern = decodeString(-243528060 - -(char) -1721, 243528060 - (char) -2961,
                                        (int) dialogKey);
                            }
                        }
                        Object[] titleArgs = ReflectionTable.packArgs(titlePattern, textKey, new Object[]{productName});
                        Method titleMethod = ReflectionTable.resolveMethod(2539426118887050499L, dialogKey);
                        String title;
                        try {
                            title = (String) titleMethod.invoke(null, titleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        String messagePattern;
                        // The message pattern depends only on alternative; both patterns take the
                        // product name as their only argument.
                        if (alternative) {
                            messagePattern = decodeString(-243528060 - -(char) -1724, -243396990 + -(char) -20136,
                                    (int) dialogKey);
                        } else {
                            messagePattern = decodeString(-243528060 - -(char) -1723, 243396990 + (char) -28009,
                                    (int) dialogKey);
                        }
                        Object[] messageArgs = ReflectionTable.packArgs(messagePattern, textKey, new Object[]{productName});
                        Method messageMethod = ReflectionTable.resolveMethod(2539426118887050499L, dialogKey);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // With a non-zero flag, non-product-specific mode leaves this block at
                        // once for the two-option dialog, while product-specific mode shows a
                        // three-option dialog whose index decides whether the URL is opened.
                        twoOptions: {
                            int choice = productSpecific ? 1 : 0;
                            if (flag != 0) {
                                if (choice == 0) {
                                    break twoOptions;
                                }
                                // The three-option index is stored in ref and also becomes choice,
                                // so only index 1 goes on to open the URL.
                                Frame rootFrame = JOptionPane.getRootFrame();
                                String[] options = new String[3];
                                Object[] firstOptionArgs = ReflectionTable.packArgs(decodeString(-243528060
                                        - -(char) -1718, 243396990 + (char) -28394, (int) dialogKey), textKey,
                                        new Object[0]);
                                Method firstOptionMethod = ReflectionTable.resolveMethod(2539426118887050499L,
                                        dialogKey);
                                String firstOption;
                                try {
                                    firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                options[0] = firstOption;
                                Object[] secondOptionArgs = ReflectionTable.packArgs(decodeString(-243528060
                                        - -(char) -1717, -243396990 + -(char) -11684, (int) dialogKey), textKey,
                                        new Object[0]);
                                Method secondOptionMethod = ReflectionTable.resolveMethod(2539426118887050499L,
                                        dialogKey);
                                String secondOption;
                                try {
                                    secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                options[1] = secondOption;
                                Object[] thirdOptionArgs = ReflectionTable.packArgs(decodeString(-243528060
                                        - -(char) -1720, 243396990 + (char) -7751, (int) dialogKey), textKey,
                                        new Object[0]);
                                Method thirdOptionMethod = ReflectionTable.resolveMethod(2539426118887050499L,
                                        dialogKey);
                                String thirdOption;
                                try {
                                    thirdOption = (String) thirdOptionMethod.invoke(null, thirdOptionArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                options[2] = thirdOption;
                                ref.set(Messages.showDialog(rootFrame, message, title, options, 0,
                                        Messages.getErrorIcon()));
                                choice = (Integer) ref.get();
                            }
                            // Leaves the lambda with ref already holding the dialog index for any
                            // answer other than option 1.
                            if (choice != 1) {
                                return;
                            }
                            // The URL comes from a field resolved by key, queried with a product
                            // value fetched from the handler, and is opened in the system browser.
                            Object delegateObject = ReflectionTable.resolveField(2438315489701925998L, dialogKey).get(this);
                            Object[] handlerArgs = ReflectionTable.packArgs(handlerKey);
                            Method handlerMethod = ReflectionTable.resolveMethod(2580921238697779646L, dialogKey);
                            Object product;
                            try {
                                product = handlerMethod.invoke(handler, handlerArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] urlArgs = ReflectionTable.packArgs(product, urlKey);
                            Method urlMethod = ReflectionTable.resolveMethod(2438569799193056091L, dialogKey);
                            String url;
                            try {
                                url = (String) urlMethod.invoke(delegateObject, urlArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            BrowserUtil.browse(url);
                            // With a non-zero flag the three-option answer is final; with flag
                            // zero and product-specific mode the URL opens before any dialog and
                            // the two-option dialog below still runs.
                            if (flag != 0) {
                                return;
                            }
                        }
                        Frame rootFrame = JOptionPane.getRootFrame();
                        String[] options = new String[2];
                        Object[] firstOptionArgs = ReflectionTable.packArgs(decodeString(-243528060 - -(char) -1719,
                                -243396990 + -(char) -10078, (int) dialogKey), textKey, new Object[0]);
                        Method firstOptionMethod = ReflectionTable.resolveMethod(2539426118887050499L, dialogKey);
                        String firstOption;
                        try {
                            firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        options[0] = firstOption;
                        Object[] secondOptionArgs = ReflectionTable.packArgs(decodeString(-243528060 - -(char) -1730,
                                -243396990 + -(char) -22958, (int) dialogKey), textKey, new Object[0]);
                        Method secondOptionMethod = ReflectionTable.resolveMethod(2539426118887050499L, dialogKey);
                        String secondOption;
                        try {
                            secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        options[1] = secondOption;
                        // Messages.showDialog returns the chosen index, or -1 when the dialog is
                        // closed without a choice.
                        ref.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                });
            } catch (Throwable ignored) {
            }
            // When mode is zero, index 0 maps to 1 and any other index to 0; the boolean is then
            // the low bit, so with mode non-zero index 1 gives true and index 2 gives false, and
            // with mode zero index 0 gives true and -1 gives false.
            int result = (Integer) ref.get();
            if (mode == 0) {
                result = result == 0 ? 1 : 0;
            }
            return (result & 1) != 0;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Asks in a two-option dialog and then opens either a product-specific or a default URL in the
     * browser; unlike the other dialogs this one runs on the calling thread.
     */
    @Override
    public void showBrowseDialog(ActionHandler handler, long key, boolean productSpecific, boolean alternative) {
        try {
            long nameKey = key ^ 0x2b1e4d0c5ea5L;
            long textKey = key ^ 0x57172d7472bcL;
            long handlerKey = key ^ 0x39c31c0b10c3L;
            long specificUrlKey = key ^ 0x6c9ef797c0a5L;
            long defaultUrlKey = key ^ 0x4973e95c42f3L;
            int flag = NotificationHelper.getThreshold();
            Object[] nameArgs = ReflectionTable.packArgs(nameKey, handler, productSpecific);
            Method nameMethod = ReflectionTable.resolveMethod(-2982616277739517252L, key);
            String productName;
            try {
                productName = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String titlePattern;
            // Title patterns depend on the sign of key: a positive key picks among four fixed
            // slots, while key zero or negative uses selector, 0 or 1, directly as the
            // decodeString index.
            if (key > 0L && flag != 0 && productSpecific) {
                if (alternative) {
                    titlePattern = decodeString(837275160 - (char) -8852, -837275160 - -(char) -6688, (int) key);
                } else {
                    titlePattern = decodeString(837275160 - (char) -8853, 837275160 - (char) -7387, (int) key);
                }
            } else {
                // selector follows alternative only when key is positive and the flag set,
                // otherwise productSpecific; for example key 7, flag 0, productSpecific true gives
                // selector 1.
                int selector = (key > 0L && flag != 0 ? alternative : productSpecific) ? 1 : 0;
                if (key > 0L) {
                    if (selector != 0) {
                        titlePattern = decodeString(837275160 - (char) -8850, 837144090 + (char) -2892, (int) key);
                    } else {
                        titlePattern = decodeString(837275160 - (char) -8851, 837144090 + (char) -14845, (int) key);
                    }
                } else {
                    titlePattern = decodeString(selector, 837144090 + (char) -14845, (int) key);
                }
            }
            Object[] titleArgs = ReflectionTable.packArgs(titlePattern, textKey, new Object[]{productName});
            Method titleMethod = ReflectionTable.resolveMethod(-3138566043165296049L, key);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String messagePattern;
            // The message uses the same choice as the title, except that here key zero still takes
            // the fixed-slot path because the test below is key >= 0.
            if (key > 0L && flag != 0 && productSpecific) {
                if (alternative) {
                    messagePattern = decodeString(837275160 - (char) -8848, 837144090 + (char) -10312, (int) key);
                } else {
                    messagePattern = decodeString(837275160 - (char) -8849, -837275160 - -(char) -8820, (int) key);
                }
            } else {
                int selector = (key > 0L && flag != 0 ? alternative : productSpecific) ? 1 : 0;
                if (key >= 0L) {
                    if (selector != 0) {
                        messagePattern = decodeString(837275160 - (char) -8862, -837275160 - -(char) -8604, (int) key);
                    } else {
                        messagePattern = decodeString(837275160 - (char) -8863, 837144090 + (char) -11529, (int) key);
                    }
                } else {
                    messagePattern = decodeString(selector, 837144090 + (char) -11529, (int) key);
                }
            }
            Object[] messageArgs = ReflectionTable.packArgs(messagePattern, textKey, new Object[]{productName});
            Method messageMethod = ReflectionTable.resolveMethod(-3138566043165296049L, key);
            String message;
            try {
                message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Defaults to 1 so a failure while building or showing the dialog, swallowed below, is
            // treated like choosing option 1.
            int choice = 1;
            try {
                Frame rootFrame = JOptionPane.getRootFrame();
                String[] options = new String[2];
                Object[] firstOptionArgs = ReflectionTable.packArgs(decodeString(837275160 - (char) -8860,
                        -837144090 + -(char) -19385, (int) key), textKey, new Object[0]);
                Method firstOptionMethod = ReflectionTable.resolveMethod(-3138566043165296049L, key);
                String firstOption;
                try {
                    firstOption = (String) firstOptionMethod.invoke(null, firstOptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                options[0] = firstOption;
                Object[] secondOptionArgs = ReflectionTable.packArgs(decodeString(837275160 - (char) -8861,
                        837144090 + (char) -17003, (int) key), textKey, new Object[0]);
                Method secondOptionMethod = ReflectionTable.resolveMethod(-3138566043165296049L, key);
                String secondOption;
                try {
                    secondOption = (String) secondOptionMethod.invoke(null, secondOptionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                options[1] = secondOption;
                // Receives the option index, or -1 when the dialog is closed without a choice.
                choice = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());
            } catch (Throwable ignored) {
            }
            int urlChoice = choice;
            // With a non-negative key and a non-zero flag, only option 0 continues, and the URL
            // kind then follows productSpecific; otherwise any non-zero choice, including -1,
            // selects the product-specific URL.
            if (key >= 0L && flag != 0) {
                if (urlChoice != 0) {
                    return;
                }
                urlChoice = productSpecific ? 1 : 0;
            }
            String url;
            // Both URL paths read the same resolved field; only the product-specific path first
            // asks the handler for a product value to pass with specificUrlKey.
            if (urlChoice != 0) {
                Object delegateObject = ReflectionTable.resolveField(-2982813086586510558L, key).get(this);
                Object[] handlerArgs = ReflectionTable.packArgs(handlerKey);
                Method handlerMethod = ReflectionTable.resolveMethod(-3126326653583862030L, key);
                Object product;
                try {
                    product = handlerMethod.invoke(handler, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] urlArgs = ReflectionTable.packArgs(specificUrlKey, product);
                Method urlMethod = ReflectionTable.resolveMethod(-2982752912218599022L, key);
                try {
                    url = (String) urlMethod.invoke(delegateObject, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object delegateObject = ReflectionTable.resolveField(-2982813086586510558L, key).get(this);
                Object[] urlArgs = ReflectionTable.packArgs(defaultUrlKey);
                Method urlMethod = ReflectionTable.resolveMethod(-2982691940724277968L, key);
                try {
                    url = (String) urlMethod.invoke(delegateObject, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Browsing runs no matter which URL was chosen once this point is reached; only the
            // early return above skips it.
            BrowserUtil.browse(url);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the text for the dialog message: product-specific mode formats a pattern with a
     * product name, and default mode returns a fixed decoded text with no arguments.
     */
    @Override
    public String getDialogMessage(long key, ActionHandler handler, boolean productSpecific) {
        try {
            long nameKey = key ^ 0x7616fb06749fL;
            long textKey = key ^ 0xa1f9b7e5886L;
            if (productSpecific) {
                String pattern = decodeString(-2014545900 - -25204, -2014545900 - -(char) -31692, (int) key);
                Object[] patternArgs = new Object[1];
                // The name lookup is always made with productSpecific false, so the name comes
                // from the non-specific path even in product-specific mode.
                Object[] nameArgs = ReflectionTable.packArgs(nameKey, handler, false);
                Method nameMethod = ReflectionTable.resolveMethod(-242698203814436730L, key);
                String productName;
                try {
                    productName = (String) nameMethod.invoke(null, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                patternArgs[0] = productName;
                Object[] messageArgs = ReflectionTable.packArgs(pattern, textKey, patternArgs);
                Method messageMethod = ReflectionTable.resolveMethod(-122776035198676875L, key);
                try {
                    return (String) messageMethod.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] messageArgs = ReflectionTable.packArgs(decodeString(-2014545900 - -25205, -2014545900 - -23429,
                    (int) key), textKey, new Object[0]);
            Method messageMethod = ReflectionTable.resolveMethod(-122776035198676875L, key);
            try {
                return (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Formats with style 1, which is DateFormat.LONG, in the English locale so the result does not
     * follow the user's default locale.
     */
    private static String formatDate(Date date) {
        DateFormat format = DateFormat.getDateInstance(1, Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Returns the URL that showBrowseDialog would open: product-specific mode passes a product
     * value from the handler with specificUrlKey, and default mode calls a separate method with
     * defaultUrlKey only.
     */
    @Override
    public String getBrowseUrl(ActionHandler handler, byte keyByte, long keyBits, boolean productSpecific) {
        try {
            // Same rebuild as in collectLogEntries: keyByte fills the top byte and the low 56 bits
            // of keyBits the rest.
            long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
            long handlerKey = key ^ 0x55a6380140b2L;
            long specificUrlKey = key ^ 0xfbd39d90d4L;
            long defaultUrlKey = key ^ 0x2516cd561282L;
            if (productSpecific) {
                Object delegateObject = ReflectionTable.resolveField(-8724731247188397229L, key).get(this);
                Object[] handlerArgs = ReflectionTable.packArgs(handlerKey);
                Method handlerMethod = ReflectionTable.resolveMethod(-8868605685793421693L, key);
                Object product;
                try {
                    product = handlerMethod.invoke(handler, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] urlArgs = ReflectionTable.packArgs(specificUrlKey, product);
                Method urlMethod = ReflectionTable.resolveMethod(-8725075142268911133L, key);
                try {
                    return (String) urlMethod.invoke(delegateObject, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object delegateObject = ReflectionTable.resolveField(-8724731247188397229L, key).get(this);
            Object[] urlArgs = ReflectionTable.packArgs(defaultUrlKey);
            Method urlMethod = ReflectionTable.resolveMethod(-8725102921978532543L, key);
            try {
                return (String) urlMethod.invoke(delegateObject, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns null in product-specific mode; otherwise a value obtained from a method called on
     * this object is passed with urlKey to a URL method on the resolved field's object.
     */
    @Override
    public String getFeedbackUrl(byte keyByte, ActionHandler handler, long keyBits, boolean productSpecific) {
        try {
            // The rebuilt key drives both the field and method lookups and the two derived keys.
            long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
            long ownKey = key ^ 0x63f3ecfece7cL;
            long urlKey = key ^ 0xbb21fb181cbL;
            if (productSpecific) {
                return null;
            }
            Object delegateObject = ReflectionTable.resolveField(-4547595909616700069L, key).get(this);
            Object[] ownArgs = ReflectionTable.packArgs(ownKey);
            Method ownMethod = ReflectionTable.resolveMethod(-4548157328034056389L, key);
            Object own;
            try {
                // Invoked with this as receiver, so the resolved method must belong to this class
                // or one of its supertypes.
                own = ownMethod.invoke(this, ownArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = ReflectionTable.packArgs(own, urlKey);
            Method urlMethod = ReflectionTable.resolveMethod(-4548537853406989816L, key);
            try {
                return (String) urlMethod.invoke(delegateObject, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns a decoded table entry as is; no arguments are formatted into it despite the method's
     * name.
     */
    protected String getFormattedTitle(long key) {
        return decodeString(-1296020160 - -(char) -9355, 1296020160 - (char) -3832, (int) key);
    }

    /**
     * Passes one decoded pattern with a key-derived second argument and no format arguments to a
     * resolved static method and returns its String result; handler and productSpecific do not
     * affect the text.
     */
    @Override
    public String getHelpText(ActionHandler handler, long key, boolean productSpecific) {
        try {
            Object[] textArgs = ReflectionTable.packArgs(decodeString(-20577990 - 25070, -20577990 - 16760, (int) key),
                    key ^ 0x3d0ce2571d41L, new Object[0]);
            Method textMethod = ReflectionTable.resolveMethod(-4932293937724123726L, key);
            try {
                return (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same shape as getHelpText with its own table slot, derived key and resolved method; only the
     * key changes the outcome.
     */
    @Override
    public String getAboutText(ActionHandler handler, boolean productSpecific, long key) {
        try {
            Object[] textArgs = ReflectionTable.packArgs(decodeString(-1596432600 - -(char) -1001,
                    1596432600 - (char) -8375, (int) key), key ^ 0x43b6bc4bd93dL, new Object[0]);
            Method textMethod = ReflectionTable.resolveMethod(9219016259603583438L, key);
            try {
                return (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns whatever the resolved field holds on this instance, cast to ReflectiveProxyBase; a
     * failed lookup is rethrown unchecked.
     */
    @Override
    public ReflectiveProxyBase getDelegate(long key) {
        try {
            return (ReflectiveProxyBase) ReflectionTable.resolveField(-1750539931988143604L, key).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Finds a product name: product-specific mode asks the handler, default mode takes the full
     * product name from ApplicationNamesInfo.
     */
    private static String getProductName(long key, ActionHandler handler, boolean productSpecific) {
        try {
            long nameKey = key ^ 0x4e62463109d9L;
            int mode = NotificationHelper.getState();
            String name;
            if (productSpecific) {
                Object[] nameArgs = ReflectionTable.packArgs(nameKey);
                Method nameMethod = ReflectionTable.resolveMethod(-8488860530490838919L, key);
                try {
                    name = (String) nameMethod.invoke(handler, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                name = ApplicationNamesInfo.getInstance().getFullProductName();
            }
            // Any non-null name is returned, and so is a null name when mode is non-zero; only
            // mode zero with a null name falls back to the handler, so default mode with a null
            // application name still gets the handler's name.
            if (mode != 0 || name != null) {
                return name;
            }
            Object[] nameArgs = ReflectionTable.packArgs(nameKey);
            Method nameMethod = ReflectionTable.resolveMethod(-8488860530490838919L, key);
            try {
                return (String) nameMethod.invoke(handler, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns a fixed decoded text run through a resolved static method with a key-derived
     * argument and no format arguments.
     */
    @Override
    public String getReportHeader(long key, ActionHandler handler) {
        try {
            Object[] textArgs = ReflectionTable.packArgs(decodeString(1665375420 + 20907, -1665375420 - -4484, (int) key),
                    key ^ 0x1ac7fd16c64L, new Object[0]);
            Method textMethod = ReflectionTable.resolveMethod(-3843324841673202537L, key);
            try {
                return (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same lookup pattern as getReportHeader with a different table slot, derived key and method
     * selector.
     */
    @Override
    public String getDetailsText(ActionHandler handler, long key) {
        try {
            Object[] textArgs = ReflectionTable.packArgs(decodeString(490463940 + 19552, 490463940 + (char) -31845,
                    (int) key), key ^ 0x1b701aead24L, new Object[0]);
            Method textMethod = ReflectionTable.resolveMethod(858433190008563159L, key);
            try {
                return (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same lookup pattern again; the handler parameter does not take part in the result.
     */
    @Override
    public String getSettingsText(ActionHandler handler, long key) {
        try {
            Object[] textArgs = ReflectionTable.packArgs(decodeString(-1973127780 + -(char) -23727,
                    -1973127780 + -(char) -9457, (int) key), key ^ 0x68096f1504aL, new Object[0]);
            Method textMethod = ReflectionTable.resolveMethod(-682362105617033031L, key);
            try {
                return (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The single value is passed twice, so the pattern may refer to it in two format positions.
     */
    @Override
    public String getFormattedMessage(ActionHandler handler, long key, String value) {
        try {
            Object[] textArgs = ReflectionTable.packArgs(decodeString(-908052960 - 13157, 908052960 - 2700, (int) key),
                    key ^ 0x1f41d57280bdL, new Object[]{value, value});
            Method textMethod = ReflectionTable.resolveMethod(2769954044138063950L, key);
            try {
                return (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rebuilds the full key from keyByte and keyBits as the other split-key methods do, then
     * formats value into one decoded pattern.
     */
    @Override
    public String getLocalizedString(String value, byte keyByte, long keyBits) {
        try {
            long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
            Object[] textArgs = ReflectionTable.packArgs(decodeString(1807586370 + 9270, -1807586370 - 11708, (int) key),
                    key ^ 0x6bad772f3a7fL, new Object[]{value});
            Method textMethod = ReflectionTable.resolveMethod(-7155465086048652660L, key);
            try {
                return (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes an entry of the string table once and caches it.
    private static String decodeString(int index, int seed, int key) {
        // Slot is the XOR of index, key and a constant, masked to 16 bits; for example index 5
        // with key 0x25b0 gives 5 ^ 4 = 1, and callers must pick values that land inside the 48
        // slots or the array access throws.
        int slot = (index ^ key ^ 0x25b4) & 0xffff;
        // Decoding happens once per slot, and later calls return the cached interned string.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            // The low byte of the first encoded character picks an offset from a fixed 256-entry
            // table, and a byte of 255 falls to the default case.
            int offset = switch (chars[0] & 0xff) {
                case 0 -> 63;
                case 1 -> 84;
                case 2 -> 92;
                case 3 -> 87;
                case 4 -> 123;
                case 5 -> 103;
                case 6 -> 117;
                case 7 -> 169;
                case 8 -> 221;
                case 9 -> 99;
                case 10 -> 140;
                case 11 -> 106;
                case 12 -> 158;
                case 13 -> 69;
                case 14 -> 119;
                case 15 -> 37;
                case 16 -> 239;
                case 17 -> 7;
                case 18 -> 27;
                case 19 -> 94;
                case 20 -> 57;
                case 21 -> 73;
                case 22 -> 89;
                case 23 -> 36;
                case 24 -> 132;
                case 25 -> 71;
                case 26 -> 202;
                case 27 -> 21;
                case 28 -> 5;
                case 29 -> 127;
                case 30 -> 95;
                case 31 -> 176;
                case 32 -> 149;
                case 33 -> 235;
                case 34 -> 17;
                case 35 -> 133;
                case 36 -> 195;
                case 37 -> 39;
                case 38 -> 0;
                case 39 -> 22;
                case 40 -> 190;
                case 41 -> 6;
                case 42 -> 48;
                case 43 -> 109;
                case 44 -> 65;
                case 45 -> 240;
                case 46 -> 130;
                case 47 -> 28;
                case 48 -> 113;
                case 49 -> 193;
                case 50 -> 86;
                case 51 -> 126;
                case 52 -> 208;
                case 53 -> 248;
                case 54 -> 60;
                case 55 -> 58;
                case 56 -> 183;
                case 57 -> 81;
                case 58 -> 110;
                case 59 -> 141;
                case 60 -> 148;
                case 61 -> 76;
                case 62 -> 74;
                case 63 -> 217;
                case 64 -> 107;
                case 65 -> 178;
                case 66 -> 29;
                case 67 -> 116;
                case 68 -> 196;
                case 69 -> 128;
                case 70 -> 156;
                case 71 -> 252;
                case 72 -> 131;
                case 73 -> 114;
                case 74 -> 75;
                case 75 -> 20;
                case 76 -> 42;
                case 77 -> 160;
                case 78 -> 227;
                case 79 -> 147;
                case 80 -> 53;
                case 81 -> 229;
                case 82 -> 211;
                case 83 -> 52;
                case 84 -> 142;
                case 85 -> 88;
                case 86 -> 98;
                case 87 -> 249;
                case 88 -> 12;
                case 89 -> 121;
                case 90 -> 152;
                case 91 -> 255;
                case 92 -> 96;
                case 93 -> 201;
                case 94 -> 23;
                case 95 -> 182;
                case 96 -> 25;
                case 97 -> 219;
                case 98 -> 245;
                case 99 -> 31;
                case 100 -> 135;
                case 101 -> 67;
                case 102 -> 185;
                case 103 -> 177;
                case 104 -> 40;
                case 105 -> 134;
                case 106 -> 136;
                case 107 -> 47;
                case 108 -> 19;
                case 109 -> 172;
                case 110 -> 216;
                case 111 -> 162;
                case 112 -> 102;
                case 113 -> 105;
                case 114 -> 174;
                case 115 -> 11;
                case 116 -> 186;
                case 117 -> 200;
                case 118 -> 100;
                case 119 -> 4;
                case 120 -> 179;
                case 121 -> 194;
                case 122 -> 111;
                case 123 -> 46;
                case 124 -> 224;
                case 125 -> 3;
                case 126 -> 146;
                case 127 -> 32;
                case 128 -> 72;
                case 129 -> 30;
                case 130 -> 26;
                case 131 -> 150;
                case 132 -> 51;
                case 133 -> 61;
                case 134 -> 138;
                case 135 -> 49;
                case 136 -> 165;
                case 137 -> 108;
                case 138 -> 238;
                case 139 -> 151;
                case 140 -> 234;
                case 141 -> 139;
                case 142 -> 222;
                case 143 -> 145;
                case 144 -> 180;
                case 145 -> 199;
                case 146 -> 93;
                case 147 -> 168;
                case 148 -> 184;
                case 149 -> 16;
                case 150 -> 118;
                case 151 -> 91;
                case 152 -> 14;
                case 153 -> 242;
                case 154 -> 112;
                case 155 -> 70;
                case 156 -> 66;
                case 157 -> 213;
                case 158 -> 218;
                case 159 -> 90;
                case 160 -> 181;
                case 161 -> 237;
                case 162 -> 85;
                case 163 -> 56;
                case 164 -> 228;
                case 165 -> 232;
                case 166 -> 254;
                case 167 -> 62;
                case 168 -> 54;
                case 169 -> 59;
                case 170 -> 167;
                case 171 -> 212;
                case 172 -> 15;
                case 173 -> 80;
                case 174 -> 43;
                case 175 -> 2;
                case 176 -> 129;
                case 177 -> 18;
                case 178 -> 230;
                case 179 -> 13;
                case 180 -> 251;
                case 181 -> 215;
                case 182 -> 35;
                case 183 -> 236;
                case 184 -> 159;
                case 185 -> 97;
                case 186 -> 241;
                case 187 -> 41;
                case 188 -> 173;
                case 189 -> 246;
                case 190 -> 9;
                case 191 -> 209;
                case 192 -> 171;
                case 193 -> 82;
                case 194 -> 210;
                case 195 -> 198;
                case 196 -> 153;
                case 197 -> 204;
                case 198 -> 33;
                case 199 -> 101;
                case 200 -> 226;
                case 201 -> 253;
                case 202 -> 166;
                case 203 -> 192;
                case 204 -> 34;
                case 205 -> 55;
                case 206 -> 157;
                case 207 -> 104;
                case 208 -> 231;
                case 209 -> 207;
                case 210 -> 203;
                case 211 -> 137;
                case 212 -> 206;
                case 213 -> 8;
                case 214 -> 44;
                case 215 -> 120;
                case 216 -> 115;
                case 217 -> 45;
                case 218 -> 170;
                case 219 -> 163;
                case 220 -> 223;
                case 221 -> 189;
                case 222 -> 214;
                case 223 -> 125;
                case 224 -> 164;
                case 225 -> 78;
                case 226 -> 122;
                case 227 -> 244;
                case 228 -> 155;
                case 229 -> 233;
                case 230 -> 191;
                case 231 -> 50;
                case 232 -> 154;
                case 233 -> 205;
                case 234 -> 24;
                case 235 -> 161;
                case 236 -> 220;
                case 237 -> 144;
                case 238 -> 64;
                case 239 -> 83;
                case 240 -> 187;
                case 241 -> 38;
                case 242 -> 79;
                case 243 -> 10;
                case 244 -> 247;
                case 245 -> 124;
                case 246 -> 197;
                case 247 -> 175;
                case 248 -> 68;
                case 249 -> 225;
                case 250 -> 250;
                case 251 -> 1;
                case 252 -> 188;
                case 253 -> 143;
                case 254 -> 77;
                default -> 243;
            };
            // Two starting masks come from seed XOR key minus the offset, wrapping into 0..255;
            // for mixed 0x1234 and offset 0x40 the even mask is 0x34 - 0x40 + 256 = 244 and the
            // odd mask 0x12 - 0x40 + 256 = 210.
            int mixed = seed ^ key;
            int evenMask = (mixed & 0xff) - offset;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - offset;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even and odd positions use separate masks, and after each character is decoded its
            // mask is rotated right by 3 bits within a byte and XORed with the decoded character,
            // so each output depends on the previous one of the same parity; a mask of 0x01
            // rotates to 0x20 before that XOR.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning keeps cached strings identical to other interned equal strings.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    /**
     * The cast to the type parameter T is unchecked and erased, so any throwable, checked or not,
     * leaves without being declared; the RuntimeException return type only lets callers write
     * throw rethrow(t), as the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
