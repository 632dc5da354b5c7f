/*
 * Drives licence actions for one product from the plugin's UI. Each action runs on the
 * application's shared executor and hands back a CompletableFuture. The constructor picks at most
 * one licence item of each of four kinds from the context's items for the product. When
 * AppInfo.getId() returns non-null, an action that needs a missing item logs an error and returns
 * a future failed with ServiceUnavailableException. Most actions change their item inside
 * runAsync, and then findLicenseState applies the item to the context and returns the product's
 * resulting cache entry. Log and exception text comes from a string table that decryptString
 * decodes on first use and caches.
 */
package com.g.plugin.ui;

import com.app.common.data.CacheEntry;
import com.plugin.core.common.AccountSession;
import com.app.plugin.licensing.License2;
import com.plugin.core.common.LicenseCancelException;
import com.plugin.core.common.LicenseCheckException;
import com.plugin.core.common.LicenseException;
import com.plugin.core.common.LicenseItem;
import com.plugin.core.common.LicenseNotFoundException;
import com.plugin.core.common.LicenseState;
import com.plugin.core.common.Messages;
import com.g.task.Account;
import com.g.task.AuthState;
import com.g.A.W.cache.AssetCache;
import com.g.A.W.cache.Awaiting;
import com.g.A.W.cache.BooleanFlag;
import com.g.A.W.cache.CacheKey;
import com.g.A.W.cache.ContentEntry;
import com.g.A.W.cache.LicenseCallback;
import com.g.A.W.cache.LicenseFile;
import com.app.plugin.licensing.model.LicenseSnapshot;
import com.app.plugin.licensing.model.LicenseType;
import com.g.A.W.cache.NoOpCallback;
import com.g.A.W.cache.TicketClient;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseController {
    private static final Logger LOG = Logger.getInstance(LicenseController.class);
    /**
     * Holds 18 encoded entries, filled once in the static block and read only by decryptString.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Uses the same indices as ENCODED_STRINGS; each slot stays null until decryptString decodes
     * that entry, and then keeps the result.
     */
    private static final String[] DECODED_STRINGS;
    @NotNull
    private final ExecutorService executor;
    @NotNull
    private final Account session;
    @NotNull
    private final LicenseContext licenseManager;
    @NotNull
    private final License2 product;
    @Nullable
    private final AssetCache trialLicense;
    @Nullable
    private final Awaiting primaryLicense;
    @Nullable
    private final TicketClient subscription;
    @Nullable
    private final NoOpCallback offlineLicense;

    static {
        // Both unpack calls write into this one array.
        String[] strings = new String[18];
        int count = unpackStrings("", '0', 26, strings, 0);
        // The second call starts at the count returned by the first, so its parts follow the first
        // call's parts without overwriting them.
        unpackStrings("", '\u0010', 94, strings, count);
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[18];
    }

    /**
     * Each null argument makes throwBadArgument throw before any field is set, passing 0, 1 or 2
     * for account, context and product.
     */
    public LicenseController(@NotNull Account account, @NotNull LicenseContext context, @NotNull License2 product) {
        if (account == null) {
            throwBadArgument(0);
        }

        if (context == null) {
            throwBadArgument(1);
        }

        if (product == null) {
            throwBadArgument(2);
        }

        this.executor = AppExecutorUtil.getAppExecutorService();
        this.session = account;
        this.licenseManager = context;
        this.product = product;
        // ContainerUtil.find returns the first item of the matching type, or null when there is
        // none, so the collection's order decides which item wins if several share a type.
        Collection items = context.getLicenseItems(product);
        this.primaryLicense = (Awaiting) ContainerUtil.find(items, item -> item instanceof Awaiting);
        this.trialLicense = (AssetCache) ContainerUtil.find(items, item -> item instanceof AssetCache);
        this.subscription = (TicketClient) ContainerUtil.find(items, item -> item instanceof TicketClient);
        this.offlineLicense = (NoOpCallback) ContainerUtil.find(items, item -> item instanceof NoOpCallback);
    }

    /** The controller of the product known by the licence's name. */
    public LicenseController(@NotNull Account account, @NotNull LicenseContext context, @NotNull com.plugin.core.common.License2 license) {
        // Wraps the core licence's name in a new License2 and then runs the checks and item lookup
        // of the main constructor.
        this(account, context, new License2(license.getName()));
    }

    /** Starts a trial under the logged-in account with the given options switched on. */
    public CompletableFuture<CacheEntry> fetch(byte result, long entityId, List<String> options) {
        return this.activateTrialLicense(result, entityId, options);
    }

    /** Starts a trial with no account (the session's user is none while logged out). */
    public CompletableFuture<CacheEntry> fetchAnonymous(byte result, long entityId) {
        // An empty list gives the trial's CacheKey no products.
        return this.activateTrialLicense(result, entityId, List.of());
    }

    public CompletableFuture activateFreeLicense(byte result, long entityId, List<String> products) {
        // the two key parts are joined into one value
        long key = (long) result << 56 | entityId << 8 >>> 8;
        // Worked example: result 1 and entityId 5 give key 0x0100000000000005. The shifts on
        // entityId clear its top byte, so the byte owns bits 56 to 63. A negative byte
        // sign-extends, but the shift by 56 leaves only its eight bits. taskKey is key XOR a
        // constant that differs in each method.
        long taskKey = key ^ 0x6ffad15339c0L;
        // The checks below run only when this id is non-null; with a null id the method goes
        // straight to the failed future at the end.
        String marker = AppInfo.getId();
        if (marker != null) {
            // With no trial item the error is logged and control falls through to the
            // ServiceUnavailableException future.
            if (this.trialLicense == null) {
                LOG.error(new IllegalStateException(decryptString(1537713240 - 18130, 1537713240 - 16449, (int) key)));
            } else {
                // The product list must contain one particular entry; otherwise the future fails
                // at once with a message looked up through Messages.message.
                if (!products.contains(decryptString(1537713240 - 18129, -1537713240 - -19957, (int) key))) {
                    return CompletableFuture.failedFuture(new IllegalStateException(Messages.message(
                            decryptString(1537713240 - 18132, -1537713240 - -16714, (int) key))));
                }

                // A free licence needs the LOGGED_IN state; any other state fails the future
                // without touching the trial item.
                if (this.session.getAuthState() != AuthState.LOGGED_IN) {
                    return CompletableFuture.failedFuture(new IllegalStateException(Messages.message(
                            decryptString(1537713240 - 18131, 1537713240 - (char) -30389, (int) key))));
                }

                // The key captures the current user and the product list on the caller's thread,
                // before the task is queued.
                CacheKey cacheKey = new CacheKey(this.session.getUser(), LicenseType.FREE, products);
                // Submitting and reading the state both happen on the executor, and the future
                // completes with the entry, or null when the context has no state.
                return this.runAsync(taskKey, () -> {
                    this.trialLicense.submit(cacheKey);
                    return this.findLicenseState(this.trialLicense);
                });
            }
        }

        return CompletableFuture.failedFuture(new ServiceUnavailableException());
    }

    /**
     * Re-reads the primary licence and, when its entry carries the flag, opens the licence page
     * after the state has been read.
     */
    public CompletableFuture refreshPrimaryLicense(byte result, long entityId) {
        long key = (long) result << 56 | entityId << 8 >>> 8;
        long taskKey = key ^ 0x6399935408b1L;
        String marker = AppInfo.getId();
        // With a non-null id and no primary item, the method logs and fails before anything is
        // queued.
        if (marker != null) {
            if (this.primaryLicense == null) {
                LOG.error(new IllegalStateException(decryptString(429909600 + (char) -31085, 429909600 + 30044, (int) key)));
                return CompletableFuture.failedFuture(new ServiceUnavailableException());
            }
        }

        return this.runAsync(taskKey, () -> {
            // One constant is split the same way the public methods join their arguments: the high
            // byte goes to pageKeyHigh and the low 56 bits go to pageKeyLow.
            long pageKey = 0x376b97866628L ^ 0x6c8bfcfff6e4L;
            int pageKeyHigh = (int) (pageKey >>> 56);
            long pageKeyLow = pageKey << 8 >>> 8;
            // Sets the item's current key on it again, so that the apply inside findLicenseState
            // works from that key.
            this.primaryLicense.setKey(this.primaryLicense.getKey());
            CacheEntry entry = this.findLicenseState(this.primaryLicense);
            // The page is opened only after the entry has been captured, so the future's value
            // does not depend on whether a browser opened.
            this.openLicensePage((byte) pageKeyHigh, pageKeyLow, this.primaryLicense);
            return entry;
        });
    }

    // Opens the license page in the browser when the entry carries the flag.
    private void openLicensePage(byte result, long entityId, Awaiting license) {
        // A null license, or a null entry from getEntry, gives an empty Optional and nothing
        // happens. Only a ContentEntry whose BooleanFlag property is Boolean.TRUE passes; a
        // missing or FALSE value does not.
        Optional.ofNullable(license)
                .map(Awaiting::getEntry)
                .filter(entry -> {
                    String marker = AppInfo.getId();
                    if (marker != null && !(entry instanceof ContentEntry)) {
                        return false;
                    }
                    return Boolean.TRUE.equals(((ContentEntry) entry).getProperties().get(new BooleanFlag()));
                })
                .ifPresent(entry -> {
                    // This constant goes unchanged to the URL builder as its last argument.
                    long urlKey = 0xb7a910d7b53L ^ 0x6dec6fbc13eL;
                    String marker = AppInfo.getId();
                    // The URL is built from the product's code and the licence id from the item's
                    // details; a null URL, when the id check is active, means no browser is
                    // opened.
                    String licenseId = Integer.toString(license.getDetails().getId());
                    String productCode = this.product.getCode();
                    String url = AccountSession.getInstance().getServices().getUrlBuilder()
                            .build(productCode, licenseId, null, urlKey);
                    if (marker != null) {
                        if (url == null) {
                            return;
                        }
                    }

                    // Opens the URL in the system browser through the IntelliJ platform helper.
                    BrowserUtil.browse(url);
                });
    }

    /**
     * Works like activateFreeLicense but with LicenseType.TRIAL, and with no product-list or login
     * checks.
     */
    public CompletableFuture activateTrialLicense(byte result, long entityId, List<String> products) {
        long key = (long) result << 56 | entityId << 8 >>> 8;
        long taskKey = key ^ 0x1445521590ceL;
        String marker = AppInfo.getId();
        if (marker != null) {
            if (this.trialLicense == null) {
                LOG.error(new IllegalStateException(decryptString(-656267490 - 12946, -656267490 - 25435, (int) key)));
            } else {
                CacheKey cacheKey = new CacheKey(this.session.getUser(), LicenseType.TRIAL, products);
                return this.runAsync(taskKey, () -> {
                    this.trialLicense.submit(cacheKey);
                    return this.findLicenseState(this.trialLicense);
                });
            }
        }

        return CompletableFuture.failedFuture(new ServiceUnavailableException());
    }

    /**
     * Takes the task key directly as one long; a null snapshot throws through throwBadArgument(3)
     * before the item check.
     */
    public CompletableFuture runWithTask(@NotNull long result, @NotNull LicenseSnapshot task) {
        long taskKey = result ^ 0x28b61869415bL;
        String marker = AppInfo.getId();
        if (task == null) {
            throwBadArgument(3);
        }

        if (marker != null) {
            if (this.trialLicense == null) {
                LOG.error(new IllegalStateException(decryptString(-1835242140 - -(char) -18507,
                        -1835242140 - -(char) -23310, (int) result)));
                return CompletableFuture.failedFuture(new ServiceUnavailableException());
            }
        }

        // The result is cast to LicenseSnapshot, so an entry of another type ends the future with
        // a ClassCastException through runAsync's general catch.
        return this.runAsync(taskKey, () -> {
            this.trialLicense.setSnapshot(task);
            return (LicenseSnapshot) this.findLicenseState(this.trialLicense);
        });
    }

    public CompletableFuture activateLicenseKey(@NotNull String licenseKey, long defaultValue) {
        long taskKey = defaultValue ^ 0xb445e5de1d0L;
        String marker = AppInfo.getId();
        // A null key throws through throwBadArgument(4) before the item check.
        if (licenseKey == null) {
            throwBadArgument(4);
        }

        if (marker != null) {
            if (this.primaryLicense == null) {
                LOG.error(new IllegalStateException(decryptString(-727045290 + -(char) -23100, -727045290 - 30841,
                        (int) defaultValue)));
                return CompletableFuture.failedFuture(new ServiceUnavailableException());
            }
        }

        return this.runAsync(taskKey, () -> {
            long baseKey = 70929413476221L;
            long validationKey = baseKey ^ 0x420dff7519b3L;
            String taskMarker = AppInfo.getId();
            // Leading and trailing whitespace is removed before the key reaches the item.
            this.primaryLicense.setKey(licenseKey.trim());

            LicenseException error = null;
            // Breaking out of this block skips validation and leaves error null, which the code
            // then treats as success.
            validation: {
                try {
                    CacheEntry entry = this.primaryLicense.getEntry();
                    Object outcome = entry;
                    if (taskMarker != null) {
                        // An entry whose BooleanFlag property is TRUE counts as valid without
                        // calling validate.
                        if (entry instanceof ContentEntry
                                && Boolean.TRUE.equals(((ContentEntry) entry).getProperties().get(new BooleanFlag()))) {
                            break validation;
                        }

                        // validate in the background and wait at most five seconds
                        CompletableFuture future = this.runAsync(validationKey, () -> {
                            try {
                                this.primaryLicense.validate();
                                return null;
                            } catch (LicenseException e) {
                                return e;
                            }
                        });
                        // Waits at most 5000 ms. A timeout, an interrupt or any other failure here
                        // is caught below and leaves error null. A timed-out validation is not
                        // cancelled and keeps running on its pool thread.
                        outcome = future.get(5000L, TimeUnit.MILLISECONDS);
                    }

                    // A null outcome means validate finished without an exception.
                    error = (LicenseException) outcome;
                } catch (Throwable ignored) {
                }
            }

            // With no error the state is read and returned; otherwise the validation exception is
            // thrown, and runAsync passes it on as the future's failure.
            if (taskMarker != null && error == null) {
                return this.findLicenseState(this.primaryLicense);
            }

            throw error;
        });
    }

    /**
     * Lists the user's licences through the trial item without leaving the item's snapshot
     * changed.
     */
    public CompletableFuture fetchLicenseList(long entityId) {
        long taskKey = entityId ^ 0x7261a5cef148L;
        String marker = AppInfo.getId();
        if (marker != null) {
            if (this.trialLicense == null) {
                LOG.error(new IllegalStateException(decryptString(792318150 + (char) -15292,
                        792318150 + (char) -11905, (int) entityId)));
                return CompletableFuture.failedFuture(new ServiceUnavailableException());
            }
        }

        return this.runAsync(taskKey, () -> {
            // The snapshot is saved here and put back in the finally block, whether listing
            // succeeds, finds nothing or fails.
            LicenseSnapshot snapshot = this.trialLicense.getSnapshot();
            try {
                // This key carries only the user, with no licence type or product list.
                this.trialLicense.submit(new CacheKey(this.session.getUser()));
                return this.trialLicense.listLicenses();
            } catch (LicenseNotFoundException e) {
                // A not-found result becomes an empty list instead of a failed future.
                return Collections.emptyList();
            } finally {
                this.trialLicense.setSnapshot(snapshot);
            }
        });
    }

    /**
     * A null key throws through throwBadArgument(5); the task prepares the subscription, submits
     * the key with a response callback, and returns the resulting state as a LicenseFile.
     */
    public CompletableFuture runAfterLogin(@NotNull long result, @NotNull @Nullable String licenseKey, @Nullable Runnable page) {
        long taskKey = result ^ 0x26a03d3f2696L;
        String marker = AppInfo.getId();
        if (licenseKey == null) {
            throwBadArgument(5);
        }

        if (marker != null) {
            if (this.subscription == null) {
                LOG.error(new IllegalStateException(decryptString(-1211480010 - -(char) -1378,
                        -1211348940 + -(char) -11623, (int) result)));
                return CompletableFuture.failedFuture(new ServiceUnavailableException());
            }
        }

        return this.runAsync(taskKey, () -> {
            String taskMarker = AppInfo.getId();
            try {
                // prepare runs before submit on the same pool thread.
                this.subscription.prepare();
                // The callback ignores a null response and runs page only when page is non-null.
                this.subscription.submit(new LicenseCallback(licenseKey, response -> {
                    String callbackMarker = AppInfo.getId();
                    if (response == null) {
                        return;
                    }

                    if (callbackMarker != null && page == null) {
                        return;
                    }

                    page.run();
                }));
                return (LicenseFile) this.findLicenseState(this.subscription);
            } catch (LicenseCheckException e) {
                // The subscription is reset only when the exception asks for it or has no
                // response; either way the exception is rethrown and fails the future.
                if (taskMarker != null && (e.shouldReset() || e.getResponse() == null)) {
                    this.subscription.reset();
                }

                throw e;
            } catch (Throwable e) {
                // Any other failure, including a failed cast to LicenseFile, resets the
                // subscription before the error is rethrown.
                this.subscription.reset();
                throw e;
            }
        });
    }

    /**
     * Changes nothing on the offline item; the task only applies it and returns the resulting
     * entry.
     */
    public CompletableFuture syncOfflineLicense(long result) {
        long taskKey = result ^ 0x546539d5b265L;
        String marker = AppInfo.getId();
        if (marker != null) {
            if (this.offlineLicense == null) {
                LOG.error(new IllegalStateException(decryptString(-1289597730 - 30392, -1289597730 - 22354, (int) result)));
                return CompletableFuture.failedFuture(new ServiceUnavailableException());
            }
        }

        return this.runAsync(taskKey, () -> {
            return this.findLicenseState(this.offlineLicense);
        });
    }

    @Nullable
    private CacheEntry findLicenseState(LicenseItem<?> nextKey) throws Exception {
        String marker = AppInfo.getId();
        this.licenseManager.apply(this.product, nextKey);
        LicenseState state = this.licenseManager.getState(this.product);
        if (marker != null) {
            if (state == null) {
                return null;
            }
        }

        return state.getEntry();
    }

    /**
     * The computation never runs on the caller's thread, and the future is completed exactly once
     * by the pool task. On LicenseCancelException the session is invalidated before the future
     * fails, so code reacting to the failure already sees the invalidated session.
     */
    private CompletableFuture runAsync(long result, ThrowableComputable asyncMeh) {
        CompletableFuture future = new CompletableFuture<>();
        this.executor.execute(() -> {
            try {
                future.complete(asyncMeh.compute());
            } catch (LicenseCancelException e) {
                this.session.invalidate();
                future.completeExceptionally(e);
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    /**
     * Never returns normally. By its call sites, n is 0 for account, 1 for context, 2 for product,
     * 3 for the snapshot, and 4 or 5 for a licence key.
     */
    private static void throwBadArgument(int n) {
        long key = 6756630749432L;
        String marker = AppInfo.getId();
        // The message is a decoded format filled with three decoded parts: the first chosen by n,
        // with the default covering 0; the second fixed; the third differing only for 3, 4 and 5.
        String format = decryptString(-647223660 - -27618, -647223660 - -(char) -25587, (int) key);
        Object[] args = new Object[3];
        if (marker != null) {
            switch (n) {
                case 1:
                    args[0] = decryptString(-647223660 - -27620, 647223660 - (char) -16909, (int) key);
                    break;
                case 2:
                    args[0] = decryptString(-647223660 - -27621, 647223660 - (char) -31028, (int) key);
                    break;
                case 3:
                    args[0] = decryptString(-647223660 - -27622, 647223660 - (char) -29501, (int) key);
                    break;
                case 4:
                    args[0] = decryptString(-647223660 - -27623, 647223660 - 27588, (int) key);
                    break;
                case 5:
                    args[0] = decryptString(-647223660 - -27624, 647223660 - (char) -17937, (int) key);
                    break;
                default:
                    args[0] = decryptString(-647223660 - -27619, 647223660 - (char) -22011, (int) key);
                    break;
            }
        }

        args[1] = decryptString(-647223660 - -27625, -647223660 - -(char) -12017, (int) key);
        if (marker != null) {
            switch (n) {
                case 3:
                    args[2] = decryptString(-647223660 - -27627, 647223660 - 26221, (int) key);
                    break;
                case 4:
                    args[2] = decryptString(-647223660 - -27596, -647223660 - -(char) -14306, (int) key);
                    break;
                case 5:
                    args[2] = decryptString(-647223660 - -27597, 647223660 - (char) -10797, (int) key);
                    break;
                default:
                    args[2] = decryptString(-647223660 - -27626, -647223660 - -25989, (int) key);
                    break;
            }
        }

        throw new IllegalArgumentException(String.format(format, args));
    }

    // Splits a packed blob into strings; every part after the first is preceded by its length.
    private static int unpackStrings(String blob, int partLength, int key, String[] target, int count) {
        // Each char is XORed with key ^ mixByte(index % 7), so the mask repeats every seven chars.
        // For example, index 8 uses mixByte(1). The return value is the next free slot, so a
        // second call can continue the same array.
        int offset = 0;
        while (true) {
            char[] chars = blob.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                // Worked example: with key 26 at index 0, the mask is 26 ^ 92 = 70.
                chars[index] = (char) (chars[index] ^ (key ^ mixByte(index % 7)));
                index++;
            } while (index < chars.length);
            target[count++] = new String(chars).intern();
            offset += partLength;
            // Stops once offset reaches or passes the end of the blob; otherwise the next char
            // gives the following part's length.
            if (offset >= blob.length()) {
                return count;
            }
            partLength = blob.charAt(offset);
            offset++;
        }
    }

    /**
     * Supplies one of seven values, for positions 0 to 6, in the XOR mask of unpackStrings.
     */
    private static int mixByte(int position) {
        switch (position) {
            case 0:
                return 92;
            case 1:
                return 123;
            case 2:
                return 7;
            case 3:
                return 116;
            case 4:
                return 28;
            case 5:
                return 68;
            default:
                return 65;
        }
    }

    // Decodes a string of the table once and caches the result.
    private static String decryptString(int id, int mask, int key) {
        // Only the low 16 bits of id ^ key ^ the constant form the index, and they must land in 0
        // to 17 or the array access throws. Callers pass their own key here, so each id argument
        // only works together with that key.
        int index = (id ^ key ^ 0xfffff288) & 0xffff;
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            // The seed is taken from the fixed substitute mapping, applied to the low byte of the
            // encoded string's first char.
            int seed = substitute(chars[0] & 0xff);
            int mixed = mask ^ key;
            // Subtracting the seed can go negative, so 256 is added back to keep the key in 0 to
            // 255. For example, a low byte of 10 and a seed of 20 give -10, which becomes 246.
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key uses bits 8 to 15 of mask ^ key, wrapped the same way.
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each have their own rolling key. After each char the key is
            // rotated right by 3 within eight bits, so 1 becomes 32, and is then XORed with the
            // decoded char. Each output therefore depends on the earlier chars of the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Later calls with the same index return this interned string without decoding again.
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }

    /**
     * A fixed mapping of the values 0 to 254 to bytes, with 179 for any other value; it is only
     * called with a char's low byte, so its input lies in 0 to 255.
     */
    private static int substitute(int value) {
        switch (value) {
            case 0: return 203;
            case 1: return 21;
            case 2: return 147;
            case 3: return 238;
            case 4: return 229;
            case 5: return 58;
            case 6: return 3;
            case 7: return 60;
            case 8: return 143;
            case 9: return 228;
            case 10: return 235;
            case 11: return 221;
            case 12: return 131;
            case 13: return 84;
            case 14: return 239;
            case 15: return 202;
            case 16: return 231;
            case 17: return 5;
            case 18: return 161;
            case 19: return 188;
            case 20: return 151;
            case 21: return 80;
            case 22: return 106;
            case 23: return 104;
            case 24: return 105;
            case 25: return 176;
            case 26: return 234;
            case 27: return 28;
            case 28: return 209;
            case 29: return 41;
            case 30: return 48;
            case 31: return 174;
            case 32: return 88;
            case 33: return 110;
            case 34: return 98;
            case 35: return 244;
            case 36: return 214;
            case 37: return 167;
            case 38: return 69;
            case 39: return 193;
            case 40: return 2;
            case 41: return 11;
            case 42: return 119;
            case 43: return 217;
            case 44: return 77;
            case 45: return 254;
            case 46: return 82;
            case 47: return 150;
            case 48: return 129;
            case 49: return 133;
            case 50: return 132;
            case 51: return 126;
            case 52: return 204;
            case 53: return 35;
            case 54: return 36;
            case 55: return 155;
            case 56: return 210;
            case 57: return 250;
            case 58: return 113;
            case 59: return 85;
            case 60: return 163;
            case 61: return 253;
            case 62: return 206;
            case 63: return 57;
            case 64: return 25;
            case 65: return 222;
            case 66: return 251;
            case 67: return 86;
            case 68: return 158;
            case 69: return 37;
            case 70: return 56;
            case 71: return 233;
            case 72: return 232;
            case 73: return 67;
            case 74: return 160;
            case 75: return 91;
            case 76: return 31;
            case 77: return 184;
            case 78: return 124;
            case 79: return 90;
            case 80: return 220;
            case 81: return 8;
            case 82: return 97;
            case 83: return 32;
            case 84: return 136;
            case 85: return 240;
            case 86: return 19;
            case 87: return 93;
            case 88: return 18;
            case 89: return 10;
            case 90: return 224;
            case 91: return 146;
            case 92: return 159;
            case 93: return 34;
            case 94: return 30;
            case 95: return 89;
            case 96: return 114;
            case 97: return 164;
            case 98: return 152;
            case 99: return 72;
            case 100: return 148;
            case 101: return 4;
            case 102: return 166;
            case 103: return 237;
            case 104: return 169;
            case 105: return 223;
            case 106: return 242;
            case 107: return 175;
            case 108: return 74;
            case 109: return 248;
            case 110: return 130;
            case 111: return 208;
            case 112: return 200;
            case 113: return 139;
            case 114: return 23;
            case 115: return 120;
            case 116: return 6;
            case 117: return 111;
            case 118: return 125;
            case 119: return 135;
            case 120: return 154;
            case 121: return 52;
            case 122: return 1;
            case 123: return 201;
            case 124: return 14;
            case 125: return 12;
            case 126: return 177;
            case 127: return 162;
            case 128: return 49;
            case 129: return 138;
            case 130: return 153;
            case 131: return 189;
            case 132: return 83;
            case 133: return 211;
            case 134: return 245;
            case 135: return 141;
            case 136: return 187;
            case 137: return 47;
            case 138: return 87;
            case 139: return 76;
            case 140: return 45;
            case 141: return 225;
            case 142: return 40;
            case 143: return 112;
            case 144: return 216;
            case 145: return 247;
            case 146: return 15;
            case 147: return 50;
            case 148: return 227;
            case 149: return 226;
            case 150: return 63;
            case 151: return 252;
            case 152: return 241;
            case 153: return 109;
            case 154: return 191;
            case 155: return 66;
            case 156: return 53;
            case 157: return 62;
            case 158: return 65;
            case 159: return 118;
            case 160: return 173;
            case 161: return 79;
            case 162: return 205;
            case 163: return 212;
            case 164: return 190;
            case 165: return 0;
            case 166: return 236;
            case 167: return 178;
            case 168: return 183;
            case 169: return 219;
            case 170: return 29;
            case 171: return 170;
            case 172: return 64;
            case 173: return 194;
            case 174: return 16;
            case 175: return 68;
            case 176: return 102;
            case 177: return 24;
            case 178: return 43;
            case 179: return 75;
            case 180: return 121;
            case 181: return 46;
            case 182: return 54;
            case 183: return 182;
            case 184: return 149;
            case 185: return 44;
            case 186: return 17;
            case 187: return 198;
            case 188: return 145;
            case 189: return 157;
            case 190: return 20;
            case 191: return 22;
            case 192: return 134;
            case 193: return 39;
            case 194: return 192;
            case 195: return 55;
            case 196: return 78;
            case 197: return 213;
            case 198: return 255;
            case 199: return 70;
            case 200: return 199;
            case 201: return 100;
            case 202: return 180;
            case 203: return 122;
            case 204: return 168;
            case 205: return 181;
            case 206: return 185;
            case 207: return 71;
            case 208: return 13;
            case 209: return 94;
            case 210: return 107;
            case 211: return 33;
            case 212: return 230;
            case 213: return 195;
            case 214: return 156;
            case 215: return 249;
            case 216: return 165;
            case 217: return 61;
            case 218: return 99;
            case 219: return 218;
            case 220: return 243;
            case 221: return 186;
            case 222: return 123;
            case 223: return 51;
            case 224: return 172;
            case 225: return 144;
            case 226: return 196;
            case 227: return 27;
            case 228: return 96;
            case 229: return 215;
            case 230: return 38;
            case 231: return 92;
            case 232: return 115;
            case 233: return 171;
            case 234: return 140;
            case 235: return 81;
            case 236: return 59;
            case 237: return 246;
            case 238: return 42;
            case 239: return 116;
            case 240: return 7;
            case 241: return 101;
            case 242: return 128;
            case 243: return 142;
            case 244: return 127;
            case 245: return 108;
            case 246: return 103;
            case 247: return 9;
            case 248: return 207;
            case 249: return 95;
            case 250: return 197;
            case 251: return 117;
            case 252: return 26;
            case 253: return 137;
            case 254: return 73;
            default: return 179;
        }
    }
}
