/*
 * Builds a Swing card where the user enters a license server address and drives connect, cancel
 * and refresh actions through a LicenseController, with the form wrapped in a LoadingDecorator
 * that covers it while work is pending. The constructor lays out a label, a text field and two
 * button rows with a GroupLayout, then registers two controller observers. One copies the
 * controller's address value into the field and revalidates it; the other feeds two flags that,
 * with a local refresh flag, decide a single busy state. updateLoadingState turns those flags into
 * busy and calls updateButtons, which enables controls from busy and URL validity. sendRequest and
 * setServerText guard each other with two re-entrancy flags, and display strings come from
 * decodeString, which lazily decodes a static table.
 */
package com.g.A.W.V.banner;

import com.plugin.core.common.AccountSession;
import com.plugin.core.common.Messages;
import com.g.plugin.ui.UrlValidator;
import com.g.plugin.ui.ViewContext;
import com.garralia.dialog.BoolValue;
import com.garralia.dialog.DialogKeys;
import com.garralia.dialog.LicenseController;
import com.plugin.core.shared.license.model.ValueFactory;
import com.g.A.W.cache.ReflectCache;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Card bound to a LicenseController; most of its behaviour branches on whether sessions() returns
 * null.
 */
class LicenseServerPanel extends CardPanelBase<LicenseController> {
    
    /**
     * Used only by the address observer to recompute valid from the latest controller value.
     */
    private final @NotNull UrlValidator validator = new UrlValidator();
    private final @NotNull JButton connectButton;
    /**
     * Nullable because createOptionButton may return null, so updateButtons checks it before use.
     */
    private final @Nullable JButton optionButton;
    private final @NotNull JButton cancelButton;
    private final @NotNull JButton refreshButton;
    /**
     * Package-visible, unlike the other controls.
     */
    final @NotNull JBTextField serverField;
    private final @NotNull JButton testButton;
    /**
     * Owns the inner form panel and shows the loading overlay whenever busy becomes true.
     */
    private final @NotNull LoadingDecorator loadingDecorator;
    
    /**
     * Set only while sendRequest is submitting; without a session it makes setServerText skip its
     * write.
     */
    private boolean inRequest;
    /**
     * Set only while setServerText writes the field; without a session it makes sendRequest drop
     * the call, so a value written from the controller is not submitted again.
     */
    private boolean settingText;
    /**
     * Taken from the first element of the observed pair; one of three inputs to busy.
     */
    private boolean hasPrimary;
    /**
     * Taken from the second element of the observed pair; one of three inputs to busy.
     */
    private boolean hasSecondary;
    /**
     * True from the start of beginLoad until its completion callback runs.
     */
    private boolean loading;
    /**
     * Last busy value that updateLoadingState applied, kept so the decorator and buttons change
     * only when the combined state flips.
     */
    private boolean busy;
    /**
     * Whether the last address pushed by the controller passed the validator; gates the connect
     * and refresh buttons.
     */
    private boolean valid;

    /**
     * Sixteen encoded entries filled once by the static initializer and read by decodeString.
     */
    private static final String[] STRING_TABLE;
    /**
     * Same indexing as STRING_TABLE; each slot is filled on first decodeString call for that index
     * and reused afterwards.
     */
    private static final String[] STRING_DECODE_CACHE;

    static {
        // The table is read as length-prefixed chunks: each chunk is XOR-decoded and stored in the
        // next slot, and the character after it gives the next chunk's length.
        String[] table = new String[16];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0018';
        // Starts at -1 because the loop increments first, so each chunk begins one character past
        // its length prefix.
        int pos = -1;
        // Pass key for the first pass; the second pass switches it to 65.
        int xorKey = 94;
        boolean secondPart = false;
        for (;;) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            // each character is XORed with the pass key and a rotating 7-entry key
            do {
                int rotating;
                // The per-character mask is the pass key XOR a seven-value cycle chosen by index %
                // 7, so for example index 8 gives 8 % 7 = 1 and uses 67.
                switch (index % 7) {
                    case 0: rotating = 75; break;
                    case 1: rotating = 67; break;
                    case 2: rotating = 109; break;
                    case 3: rotating = 119; break;
                    case 4: rotating = 47; break;
                    case 5: rotating = 48; break;
                    default: rotating = 69; break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ rotating));
                index++;
            } while (index < chars.length);
            // Interning lets equal decoded entries share one String instance.
            table[count++] = new String(chars).intern();
            // Advancing pos past the chunk lands on the next length character; once pos reaches
            // the end, the current pass is finished.
            if ((pos += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            // Only two passes run: the first end sets secondPart and restarts with new data and
            // key, the second end leaves the loop.
            if (secondPart) {
                break;
            }
            secondPart = true;
            encoded = "";
            encodedLength = "".length();
            chunkLength = '\u0018';
            pos = -1;
            xorKey = 65;
        }
        STRING_TABLE = table;
        // Cache array matches the table size so decodeString can use one index for both.
        STRING_DECODE_CACHE = new String[16];
    }

    LicenseServerPanel(byte keyHigh, long mask,
            @NotNull ViewContext viewContext,
            @NotNull LicenseController controller,
            @NotNull Disposable parentDisposable) {
        super(controller);

        // Packs keyHigh into the top byte and the low 56 bits of mask below it; for example
        // keyHigh 0x12 with mask -1 gives 0x12FFFFFFFFFFFFFF.
        long key = (long) keyHigh << 56 | mask << 8 >>> 8;
        // Each derived key is the packed key XOR its own constant, and call sites split it back
        // into a top byte (>>> 56) and a 56-bit value (<< 8 >>> 8).
        long connectKey = key ^ 0x2d5959bafebbL;
        long optionKey = key ^ 0x434777687ac9L;
        long linkKey = key ^ 0x1df95a211c8fL;
        long rowKey = key ^ 0x19a78bfe5f38L;
        long urlObserverKey = key ^ 0x620f1a017f1cL;
        long stateObserverKey = key ^ 0x54757b3358d6L;
        // Snapshot used at the end of the constructor; the observers and helpers call sessions()
        // again each time.
        AccountSession[] session = sessions();

        // The form lives in an inner panel; the card itself uses a one-cell GridLayout so the
        // decorator component fills all of it.
        JBPanel panel = ComponentFactory.createPanel(new GridBagLayout());
        setLayout(new GridLayout(1, 1));

        // The decorator is tied to parentDisposable, and 300 is its delay in milliseconds before
        // the overlay appears.
        loadingDecorator = new LoadingDecorator(panel, parentDisposable, 300);
        // Every label text is found by decoding a table entry with the packed key and passing the
        // result to Messages.message as a key.
        loadingDecorator.setLoadingText(Messages.message(decodeString(-1228256970 + -(char) -14561, -1228256970 + -(char) -22158, (int) key)));
        add(loadingDecorator.getComponent());

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);

        JLabel label = new JLabel(Messages.message(decodeString(-1228256970 + -(char) -14560, -1228256970 + -(char) -23111, (int) key)));

        // Thirty columns sets the field's preferred width.
        serverField = new JBTextField(30);
        ComponentFactory.makeTransparent(serverField);
        // Placeholder shown only while the field is empty.
        serverField.getEmptyText().setText(Messages.message(decodeString(-1228256970 + -(char) -14559, -1228256970 - 25882, (int) key)));
        label.setLabelFor(serverField);

        String connectText = Messages.message(decodeString(-1228256970 + -(char) -14558, 1228256970 + 30473, (int) key));
        // Invokes a static method found by id and key, passing the controller; a failure inside it
        // is unwrapped by the catch below.
        Object[] connectArgs = ReflectCache.pack(controller);
        Method connectMethod = ReflectCache.getMethod(-8282684784908121909L, key);
        try {
            connectMethod.invoke(null, connectArgs);
        } catch (InvocationTargetException e) {
            // Rethrows the method's own exception rather than the reflection wrapper, so callers
            // see the underlying cause.
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }

        connectButton = createRequestButton(connectKey, connectText, () -> controller.connect());
        // Starts disabled; updateButtons enables it only once valid is true and busy is false.
        connectButton.setEnabled(false);

        optionButton = createOptionButton(optionKey);

        cancelButton = createNamedButton(Messages.message(decodeString(-1228256970 + -(char) -14557, 1228256970 + 26975, (int) key)));
        refreshButton = createNamedButton(Messages.message(decodeString(-1228256970 + -(char) -14556, -1228256970 + -(char) -28603, (int) key)));
        // Also disabled until a valid address arrives and nothing is busy.
        refreshButton.setEnabled(false);

        // Link key is split into its top byte and low 56 bits, like the other derived keys.
        testButton = ComponentFactory.createExternalLink((byte) (linkKey >>> 56), linkKey << 8 >>> 8);

        // Both rows are built with the same row key; optionButton is passed even when null.
        JComponent row1 = ComponentFactory.createGroupedRow((byte) (rowKey >>> 56), rowKey << 8 >>> 8,
                connectButton, optionButton);

        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        // Separator colour comes from the current theme so it follows theme changes.
        separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());

        JComponent row2 = ComponentFactory.createGroupedRow((byte) (rowKey >>> 56), rowKey << 8 >>> 8,
                refreshButton, cancelButton, testButton);

        // Horizontally the label sits to the left of a four-pixel scaled gap, and field, rows and
        // separator share one left-aligned column.
        horizontal.addComponent(label).addGap(JBUI.scale(4))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(serverField)
                        .addComponent(row1)
                        .addComponent(separator)
                        .addComponent(row2));
        // The label and field share a baseline; PREFERRED_SIZE as the maximum keeps each row from
        // stretching vertically, with scaled eight-pixel gaps between rows.
        vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(serverField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(JBUI.scale(8))
                .addComponent(row1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(JBUI.scale(8))
                .addComponent(separator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(JBUI.scale(8))
                .addComponent(row2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        // Linking widths makes both button rows and the separator equally wide, so the separator
        // spans the full column.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { row1, separator, row2 });

        attachField(serverField);
        // The listener receives this panel, so field edits are routed back into this card.
        serverField.getDocument().addDocumentListener(new DocumentChangeListener(this));

        // Cancel passes the controller a fixed value formed by XOR of two constants.
        cancelButton.addActionListener(e -> controller.cancel(0xf881861ef9bL ^ 0x4a664ebf4155L));
        // Refresh starts an asynchronous fetch and shows the busy overlay until it completes.
        refreshButton.addActionListener(e -> beginLoad(0x30bb3a676a8eL ^ 0x6fd82b16792L));

        // Address observer: when a session exists it returns at once and changes nothing;
        // otherwise a null value or null text becomes the empty string, which is then validated.
        controller.observe(LicenseController.LICENSE_KEY, (byte) (urlObserverKey >>> 56), urlObserverKey << 8 >>> 8, (Consumer<BoolValue>) value -> {
            AccountSession[] currentSession = sessions();
            String url = "";
            if (currentSession != null) return;
            if (value != null) {
                String text = (String) value.getValue();
                if (text != null) url = text;
            }
            // valid is updated before updateButtons so the connect and refresh buttons reflect the
            // new address in the same pass.
            valid = validator.isValidUrl(url);
            updateButtons();
            // Writing through setServerText sets settingText, so the field change it triggers is
            // not submitted back.
            setServerText(url);
        });

        // Pair observer: both elements feed the busy flags, then updateLoadingState recomputes the
        // overlay and buttons.
        controller.observePair(DialogKeys.contentKey, LicenseController.LICENSE_KEY, (byte) (stateObserverKey >>> 56), stateObserverKey << 8 >>> 8, (Consumer<Pair>) pair -> {
            BoolValue first = (BoolValue) pair.first;
            AccountSession[] currentSession = sessions();
            BoolValue second = (BoolValue) pair.second;
            // With a session the value is read directly; without one a null element counts as
            // false.
            hasPrimary = currentSession != null ? first.get() : first != null && first.get();
            hasSecondary = currentSession != null ? second.get() : second != null && second.get();
            updateLoadingState();
        });

        // Runs only if a session existed when construction began, passing the current ready state
        // back to setReady.
        if (session != null) {
            AccountSession.setReady(AccountSession.isReady());
        }
    }

    private void beginLoad(long mask) {
        // Derives the fetch key by XOR with a constant; the reflective lookup below uses the raw
        // mask.
        long fetchKey = mask ^ 0x3a8f64d56ec7L;
        // Marking loading before starting the fetch shows the overlay at once; for example with
        // both pair flags false, loading true turns busy from false to true.
        loading = true;
        updateLoadingState();
        CompletionStage stage = licenseService.fetchAsync(fetchKey);
        // The callback ignores result and error and only clears loading; it is the sole place in
        // this code where loading goes back to false.
        Object[] args = ReflectCache.pack((BiConsumer<Void, Throwable>) (result, error) -> {
            loading = false;
            updateLoadingState();
        });
        // The reflective method is invoked on the returned stage with the packed callback as its
        // argument.
        Method method = ReflectCache.getMethod(964975068097952415L, mask);
        try {
            method.invoke(stage, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }
    }

    private void updateLoadingState() {
        // With a session, busy is not recomputed: the overlay is stopped, after a start call when
        // busy was set.
        AccountSession[] session = sessions();
        if (session != null) {
            if (busy) {
                loadingDecorator.startLoading(false);
            }
            loadingDecorator.stopLoading();
            return;
        }
        // Busy is the OR of three flags, so any one pending source keeps the overlay up.
        boolean nowBusy = hasPrimary || hasSecondary || loading;
        // Acting only on a change means repeated calls with unchanged flags neither touch the
        // buttons nor restart the decorator.
        if (busy != nowBusy) {
            busy = nowBusy;
            updateButtons();
            if (busy) {
                loadingDecorator.startLoading(false);
            }
            else {
                loadingDecorator.stopLoading();
            }
        }
    }

    private void updateButtons() {
        // The session branch enables controls from valid or busy directly and leaves optionButton
        // as it is.
        AccountSession[] session = sessions();
        if (session != null) {
            connectButton.setEnabled(valid);
            cancelButton.setEnabled(busy);
            serverField.setEnabled(busy);
            refreshButton.setEnabled(valid);
            testButton.setEnabled(busy);
            testButton.setVisible(true);
            return;
        }
        // Without a session, connect and refresh need a valid address and no pending work; for
        // example valid true and busy false enables both.
        connectButton.setEnabled(valid && !busy);
        cancelButton.setEnabled(!busy);
        if (optionButton != null) {
            optionButton.setEnabled(!busy);
        }
        serverField.setEnabled(!busy);
        refreshButton.setEnabled(valid && !busy);
        // The test link stays visible and is only disabled while busy.
        testButton.setEnabled(!busy);
        testButton.setVisible(true);
    }

    private void sendRequest(@NotNull String value, long mask) {
        // Derives the submit key by XOR with a constant, then splits it into a byte and 56 bits
        // for the service call.
        long requestKey = mask ^ 0x760f841cdb74L;
        AccountSession[] session = sessions();
        // Drops the call if a submit is already running, or if there is no session and
        // setServerText is writing the field.
        if (inRequest || session == null && settingText) return;
        inRequest = true;
        // The finally block clears inRequest even if submit throws, so later edits are not
        // blocked.
        try { licenseService.submit(LicenseController.LICENSE_KEY, ValueFactory.of(value), (byte) (requestKey >>> 56), requestKey << 8 >>> 8); }
        finally { inRequest = false; }
    }

    private void setServerText(@NotNull String value) {
        AccountSession[] session = sessions();
        // Mirrors the guard in sendRequest: skips re-entrant writes, and without a session skips
        // writes made during a submit.
        if (settingText || session == null && inRequest) return;
        settingText = true;
        // Clearing settingText in finally keeps an exception from setText from leaving sendRequest
        // permanently disabled.
        try { serverField.setText(value); }
        finally { settingText = false; }
    }

    @Override
    void onChanged(long mask) {
        // no-op
    }

    void clearState(long mask) {
        // Derives the reset key by XOR with a constant and passes its top byte and low 56 bits to
        // the service.
        long resetKey = mask ^ 0x7f3cb8cca874L;
        licenseService.reset((byte) (resetKey >>> 56), resetKey << 8 >>> 8);
    }

    // Decodes and caches an entry of the string table; the index and both XOR seeds come from the arguments.
    private static String decodeString(int indexKey, int seedKey, int key) {
        // The index mixes the first argument with the packed key and a constant and keeps the low
        // 16 bits; it must land in 0 to 15, or the array access throws
        // ArrayIndexOutOfBoundsException.
        int index = ((indexKey ^ key ^ 0xf7a) & 0xffff);
        // Decoding happens only on the first request for an index; later calls return the cached
        // string.
        if (STRING_DECODE_CACHE[index] == null) {
            char[] chars = STRING_TABLE[index].toCharArray();
            int shift;
            // The low byte of the first encoded character selects a shift from a fixed 256-entry
            // lookup.
            switch (chars[0] & 0xff) {
                case 0: shift = 57; break;
                case 1: shift = 46; break;
                case 2: shift = 161; break;
                case 3: shift = 87; break;
                case 4: shift = 124; break;
                case 5: shift = 114; break;
                case 6: shift = 2; break;
                case 7: shift = 115; break;
                case 8: shift = 132; break;
                case 9: shift = 230; break;
                case 10: shift = 14; break;
                case 11: shift = 158; break;
                case 12: shift = 234; break;
                case 13: shift = 119; break;
                case 14: shift = 247; break;
                case 15: shift = 12; break;
                case 16: shift = 215; break;
                case 17: shift = 6; break;
                case 18: shift = 77; break;
                case 19: shift = 70; break;
                case 20: shift = 183; break;
                case 21: shift = 15; break;
                case 22: shift = 147; break;
                case 23: shift = 40; break;
                case 24: shift = 227; break;
                case 25: shift = 210; break;
                case 26: shift = 101; break;
                case 27: shift = 41; break;
                case 28: shift = 17; break;
                case 29: shift = 53; break;
                case 30: shift = 174; break;
                case 31: shift = 54; break;
                case 32: shift = 171; break;
                case 33: shift = 18; break;
                case 34: shift = 43; break;
                case 35: shift = 97; break;
                case 36: shift = 121; break;
                case 37: shift = 146; break;
                case 38: shift = 208; break;
                case 39: shift = 72; break;
                case 40: shift = 79; break;
                case 41: shift = 221; break;
                case 42: shift = 109; break;
                case 43: shift = 83; break;
                case 44: shift = 19; break;
                case 45: shift = 148; break;
                case 46: shift = 88; break;
                case 47: shift = 74; break;
                case 48: shift = 11; break;
                case 49: shift = 96; break;
                case 50: shift = 160; break;
                case 51: shift = 26; break;
                case 52: shift = 47; break;
                case 53: shift = 21; break;
                case 54: shift = 192; break;
                case 55: shift = 222; break;
                case 56: shift = 166; break;
                case 57: shift = 34; break;
                case 58: shift = 136; break;
                case 59: shift = 20; break;
                case 60: shift = 175; break;
                case 61: shift = 61; break;
                case 62: shift = 32; break;
                case 63: shift = 58; break;
                case 64: shift = 48; break;
                case 65: shift = 165; break;
                case 66: shift = 202; break;
                case 67: shift = 130; break;
                case 68: shift = 206; break;
                case 69: shift = 99; break;
                case 70: shift = 37; break;
                case 71: shift = 156; break;
                case 72: shift = 201; break;
                case 73: shift = 42; break;
                case 74: shift = 188; break;
                case 75: shift = 31; break;
                case 76: shift = 145; break;
                case 77: shift = 140; break;
                case 78: shift = 44; break;
                case 79: shift = 251; break;
                case 80: shift = 195; break;
                case 81: shift = 152; break;
                case 82: shift = 62; break;
                case 83: shift = 38; break;
                case 84: shift = 173; break;
                case 85: shift = 86; break;
                case 86: shift = 253; break;
                case 87: shift = 60; break;
                case 88: shift = 167; break;
                case 89: shift = 229; break;
                case 90: shift = 135; break;
                case 91: shift = 30; break;
                case 92: shift = 125; break;
                case 93: shift = 241; break;
                case 94: shift = 9; break;
                case 95: shift = 246; break;
                case 96: shift = 82; break;
                case 97: shift = 198; break;
                case 98: shift = 205; break;
                case 99: shift = 84; break;
                case 100: shift = 184; break;
                case 101: shift = 22; break;
                case 102: shift = 207; break;
                case 103: shift = 102; break;
                case 104: shift = 181; break;
                case 105: shift = 149; break;
                case 106: shift = 226; break;
                case 107: shift = 49; break;
                case 108: shift = 129; break;
                case 109: shift = 213; break;
                case 110: shift = 73; break;
                case 111: shift = 33; break;
                case 112: shift = 116; break;
                case 113: shift = 252; break;
                case 114: shift = 8; break;
                case 115: shift = 118; break;
                case 116: shift = 137; break;
                case 117: shift = 179; break;
                case 118: shift = 128; break;
                case 119: shift = 106; break;
                case 120: shift = 224; break;
                case 121: shift = 238; break;
                case 122: shift = 55; break;
                case 123: shift = 75; break;
                case 124: shift = 134; break;
                case 125: shift = 190; break;
                case 126: shift = 94; break;
                case 127: shift = 212; break;
                case 128: shift = 236; break;
                case 129: shift = 69; break;
                case 130: shift = 7; break;
                case 131: shift = 103; break;
                case 132: shift = 112; break;
                case 133: shift = 186; break;
                case 134: shift = 1; break;
                case 135: shift = 66; break;
                case 136: shift = 131; break;
                case 137: shift = 27; break;
                case 138: shift = 141; break;
                case 139: shift = 235; break;
                case 140: shift = 29; break;
                case 141: shift = 228; break;
                case 142: shift = 240; break;
                case 143: shift = 153; break;
                case 144: shift = 50; break;
                case 145: shift = 214; break;
                case 146: shift = 178; break;
                case 147: shift = 63; break;
                case 148: shift = 67; break;
                case 149: shift = 189; break;
                case 150: shift = 237; break;
                case 151: shift = 51; break;
                case 152: shift = 10; break;
                case 153: shift = 209; break;
                case 154: shift = 65; break;
                case 155: shift = 91; break;
                case 156: shift = 16; break;
                case 157: shift = 225; break;
                case 158: shift = 105; break;
                case 159: shift = 176; break;
                case 160: shift = 138; break;
                case 161: shift = 233; break;
                case 162: shift = 81; break;
                case 163: shift = 64; break;
                case 164: shift = 98; break;
                case 165: shift = 177; break;
                case 166: shift = 45; break;
                case 167: shift = 23; break;
                case 168: shift = 159; break;
                case 169: shift = 68; break;
                case 170: shift = 197; break;
                case 171: shift = 151; break;
                case 172: shift = 78; break;
                case 173: shift = 163; break;
                case 174: shift = 95; break;
                case 175: shift = 93; break;
                case 176: shift = 59; break;
                case 177: shift = 204; break;
                case 178: shift = 245; break;
                case 179: shift = 92; break;
                case 180: shift = 110; break;
                case 181: shift = 187; break;
                case 182: shift = 248; break;
                case 183: shift = 239; break;
                case 184: shift = 216; break;
                case 185: shift = 126; break;
                case 186: shift = 211; break;
                case 187: shift = 250; break;
                case 188: shift = 196; break;
                case 189: shift = 243; break;
                case 190: shift = 150; break;
                case 191: shift = 244; break;
                case 192: shift = 200; break;
                case 193: shift = 3; break;
                case 194: shift = 89; break;
                case 195: shift = 143; break;
                case 196: shift = 194; break;
                case 197: shift = 133; break;
                case 198: shift = 218; break;
                case 199: shift = 255; break;
                case 200: shift = 144; break;
                case 201: shift = 172; break;
                case 202: shift = 254; break;
                case 203: shift = 232; break;
                case 204: shift = 142; break;
                case 205: shift = 28; break;
                case 206: shift = 203; break;
                case 207: shift = 180; break;
                case 208: shift = 220; break;
                case 209: shift = 139; break;
                case 210: shift = 108; break;
                case 211: shift = 13; break;
                case 212: shift = 185; break;
                case 213: shift = 5; break;
                case 214: shift = 155; break;
                case 215: shift = 56; break;
                case 216: shift = 36; break;
                case 217: shift = 242; break;
                case 218: shift = 90; break;
                case 219: shift = 76; break;
                case 220: shift = 0; break;
                case 221: shift = 164; break;
                case 222: shift = 154; break;
                case 223: shift = 111; break;
                case 224: shift = 249; break;
                case 225: shift = 231; break;
                case 226: shift = 80; break;
                case 227: shift = 4; break;
                case 228: shift = 217; break;
                case 229: shift = 182; break;
                case 230: shift = 117; break;
                case 231: shift = 199; break;
                case 232: shift = 52; break;
                case 233: shift = 39; break;
                case 234: shift = 193; break;
                case 235: shift = 127; break;
                case 236: shift = 122; break;
                case 237: shift = 113; break;
                case 238: shift = 123; break;
                case 239: shift = 107; break;
                case 240: shift = 219; break;
                case 241: shift = 25; break;
                case 242: shift = 104; break;
                case 243: shift = 157; break;
                case 244: shift = 100; break;
                case 245: shift = 191; break;
                case 246: shift = 223; break;
                case 247: shift = 35; break;
                case 248: shift = 24; break;
                case 249: shift = 120; break;
                case 250: shift = 170; break;
                case 251: shift = 169; break;
                case 252: shift = 85; break;
                case 253: shift = 71; break;
                case 254: shift = 168; break;
                default: shift = 162; break;
            }
            // Two 8-bit starting states come from the seed's low and second bytes minus the shift,
            // mod 256; for a seed ending in 0x1234 with shift 2, state is 0x32 and state2 is 0x10.
            int seed = (seedKey ^ key);
            int lowSeed = seed & 0xff;
            int state = ((lowSeed - shift) & 0xff);
            int highSeed = ((seed & 0xffff) >>> 8);
            int state2 = ((highSeed - shift) & 0xff);
            // Even positions use state and odd positions use state2; after each character, its
            // state is rotated right by three bits within a byte and XORed with the decoded
            // character, so each output depends on all earlier ones in its stream.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char)((chars[i]) ^ state);
                    state = ((state >>> 3 | (state << 5)) ^ chars[i]) & 0xff;
                }
                else {
                    chars[i] = (char)((chars[i]) ^ state2);
                    state2 = ((state2 >>> 3 | (state2 << 5)) ^ chars[i]) & 0xff;
                }
            }
            // The interned result is stored so any later call for this index returns the same
            // instance.
            STRING_DECODE_CACHE[index] = new String(chars).intern();
        }
        return STRING_DECODE_CACHE[index];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so checked exceptions pass through; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }

}
