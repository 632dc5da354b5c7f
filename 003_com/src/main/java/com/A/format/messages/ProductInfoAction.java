/*
 * Handles a dialog event by choosing which licence-related dialog to show and then recording on
 * the model whether the current state counts as failing. handleEvent derives several sub-keys from
 * one long key by XOR with constants and hands them to the dialog builders and checks.
 * createDialog and createConfirmDialog build their content through an ActionCache whose work runs
 * on the Swing event thread. checkState is consulted both to decide whether an error dialog may
 * appear and, in a finally block, to set the model's result. Message texts come from a static
 * string table that decodeString turns into plain strings on first use and keeps in decodedCache.
 */
package com.A.format.messages;

import com.account.client.plugins.LookupResult;
import com.plugin.core.format.Messages2;
import com.account.client.plugins.ProjectContext;
import com.plugin.core.format.Services;
import com.A.n.n.n.render.ActionCache;
import com.A.n.n.n.render.DialogFactory;
import com.A.n.n.n.render.DialogListener;
import com.plugin.core.format.messages.dialog.DialogSection;
import com.A.n.n.n.render.EventPhase;
import com.app.format.messages.render.components.license.ProductFeature;
import com.plugin.core.format.messages.dialog.impl.EntrySection;
import com.plugin.core.format.model.SectionEntry;
import com.account.license.model.Asset;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stateless apart from the ActionCache, so one instance can serve repeated events; the static
 * tables are shared by all instances and filled once when the class loads.
 */
public class ProductInfoAction implements EventHandler {

    /**
     * Lower bound for the main dialog: createDialog only grows a packed window up to these values
     * and never shrinks it.
     */
    private static final Dimension DEFAULT_SIZE = new Dimension(860, 580);
    /**
     * Every task handed to this executor is queued with SwingUtilities.invokeLater, so work the
     * ActionCache submits runs later on the event dispatch thread rather than on the caller's
     * thread.
     */
    private static final Executor UI_EXECUTOR = (Runnable runnable) -> SwingUtilities.invokeLater(runnable);

    /**
     * Holds the 15 table entries built by the static block, indexed by the slot number that
     * decodeString computes.
     */
    private static final String[] encodedTable;
    /**
     * Parallel to encodedTable: each slot stays null until decodeString first decodes that entry,
     * then holds the interned result for reuse.
     */
    private static final String[] decodedCache;

    // Builds the encoded string table from two length-prefixed blocks
    static {
        // Each block is a sequence of chunks in which one char gives the length of the chunk that
        // follows it; every chunk becomes one table entry after each char is XORed with the block
        // key combined with a mask cycling through seven values.
        String[] decoded = new String[15];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '!';
        int offset = -1;
        int key = 25;
        boolean lastBlock = false;
        while (true) {
            char[] chars = data.substring(++offset, offset + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0: mask = 96; break;
                    case 1: mask = 44; break;
                    case 2: mask = 103; break;
                    case 3: mask = 13; break;
                    case 4: mask = 98; break;
                    case 5: mask = 105; break;
                    default: mask = 64; break;
                }
                // The mask repeats every seven chars, so the char at index 7 uses the same mask as
                // index 0.
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            // Moving past the chunk leaves offset on its length char, which is why the next pass
            // starts with ++offset.
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // Only two blocks are read: after the first ends, the fields are reset with a new key
            // and start length, and the second end leaves the loop.
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            data = "";
            dataLength = data.length();
            chunkLength = '\u0019';
            offset = -1;
            key = 60;
        }
        encodedTable = decoded;
        decodedCache = new String[15];
    }

    /**
     * Built with UI_EXECUTOR, so both dialog builders obtain their factories from a helper that
     * defers work to the Swing thread.
     */
    private final ActionCache helper;

    public ProductInfoAction() {
        this.helper = new ActionCache(UI_EXECUTOR);
    }

    /**
     * Each sub-key is key XORed with its own constant, so one incoming value steers every check
     * and dialog below. Branches are checked in order: an enabled service shows the main dialog at
     * once; otherwise, once startup is complete, an inactive model gets the confirm dialog;
     * otherwise an error dialog may precede the main dialog.
     */
    @Override
    public void handleEvent(DialogModel model, long key) {
        long servicesKey = key ^ 0x7620ac3bff49L;
        long dialogKey = key ^ 0x4825d34a6369L;
        // The dialog key is passed as three parts: the top 16 bits as a char, bits 16 to 47 as an
        // int and the low 16 bits as an int. For 0x00012345_6789ABCD this gives code 0x0001, arg1
        // 0x23456789 and arg2 0xABCD, and createDialog joins them back into the same long.
        char dialogCode = (char) (dialogKey >>> 48);
        int dialogArg1 = (int) (dialogKey << 16 >>> 32);
        int dialogArg2 = (int) (dialogKey << 48 >>> 48);
        long activeKey = key ^ 0x54c710207cbeL;
        long confirmKey = key ^ 0xce1265ba976L;
        long checkKey = key ^ 0x13ca3a5c8a99L;
        // Split the same way as the dialog key, into a 16-bit char, a 32-bit middle int and a
        // 16-bit low int, matching the three arguments ErrorDialog.check takes.
        char checkCode = (char) (checkKey >>> 48);
        int checkArg1 = (int) (checkKey << 16 >>> 32);
        int checkArg2 = (int) (checkKey << 48 >>> 48);
        long errorKey = key ^ 0x1f9ee98494c7L;
        Services services = Services.getInstance();
        try {
            // One AssetData is created per event and handed to whichever dialog gets configured.
            AssetData context = new AssetData();
            boolean isEnabled = services.isEnabled(servicesKey);
            if (isEnabled) {
                createDialog(model, dialogCode, dialogArg1, context, dialogArg2).show();
                return;
            }
            // Both conditions must hold; before startup completes, or when isActive finds a
            // feature, control falls through to the error check and the main dialog.
            if (LicenseUtil.isStartupCompleted() && !isActive(model, activeKey)) {
                createConfirmDialog(model, confirmKey, context).show();
                return;
            }
            ProjectContext project = model.getProjectContext();
            // The error dialog appears only when checkState reports no failure and
            // ErrorDialog.check also agrees; the main dialog is shown afterwards in every case
            // that reaches this point.
            if (!checkState(model) && ErrorDialog.check(checkCode, project, checkArg1, checkArg2)) {
                new ErrorDialog(model.resolve(project), errorKey).show();
            }
            createDialog(model, dialogCode, dialogArg1, context, dialogArg2).show();
        } finally {
            boolean show = !checkState(model);
            model.setResult(show);
        }
    }

    /**
     * Builds the confirm window: the factory key picks the dialog from the helper for the project
     * context, and the config key is split into char, middle int and low int for configure. The
     * size 720 by 562 passes through JBUI.scale so it follows the IDE's display scaling.
     */
    @NotNull
    private DialogWrapper createConfirmDialog(DialogModel model, @NotNull long key, @NotNull AssetData context) {
        long factoryKey = key ^ 0x1203c9abd12aL;
        long configKey = key ^ 0x360c45131432L;
        DialogFactory dialog = this.helper.create(model, factoryKey, model.getProjectContext());
        dialog.configure((char) (configKey >>> 48), EventPhase.DEFAULT, context,
                (int) (configKey << 16 >>> 32), (int) (configKey << 48 >>> 48));
        ToggleDialog window = new ToggleDialog(dialog, model);
        window.setSize(JBUI.scale(720), JBUI.scale(562));
        return window;
    }

    /**
     * Reassembles the split key, derives factory, config and window sub-keys from it and builds a
     * modal ConfirmWindow.
     */
    @NotNull
    private DialogWrapper createDialog(DialogModel model, @NotNull char code , int arg1, @NotNull AssetData context, int arg2) {
        // The three parts together form the key for this call
        long key = (long) code << 48 | (long) arg1 << 32 >>> 16 | (long) arg2 << 48 >>> 48;
        long factoryKey = key ^ 0x4cb7714517aL;
        long configKey = key ^ 0x72c8b002de2dL;
        long windowKey = key ^ 0x7c50417c236dL;
        // The chain lists the project context first, only when present, followed by the model's
        // own context; the helper receives it in that order.
        ArrayList<Object> componentChain = new ArrayList<>();
        ProjectContext project = model.getProjectContext();
        if (project != null) {
            componentChain.add(project);
        }
        componentChain.add(model.getContext());
        DialogListener dialog = this.helper.createForChain(model, factoryKey, componentChain);
        dialog.configure((char) (configKey >>> 48), EventPhase.DEFAULT, context,
                (int) (configKey << 16 >>> 32), (int) (configKey << 48 >>> 48));
        ConfirmWindow window = new ConfirmWindow(windowKey, dialog, model);
        // pack sets the preferred size first, then each dimension is raised to at least
        // DEFAULT_SIZE. A packed 700 by 600 window becomes 860 by 600.
        window.pack();
        Dimension size = window.getSize();
        window.setSize(Math.max(size.width, DEFAULT_SIZE.width), Math.max(size.height, DEFAULT_SIZE.height));
        window.setModal(true);
        return window;
    }

    /**
     * Returns true when there is no project context, no lookup result, or an asset that reports
     * itself invalid. A lookup result with no asset returns false, so an absent asset counts as
     * not failing while an absent lookup counts as failing.
     */
    private static boolean checkState(DialogModel model) {
        ProjectContext project = model.getProjectContext();
        if (project == null) {
            return true;
        }
        LookupResult product = model.lookup(project);
        if (product == null) {
            return true;
        }
        Asset item = product.getAsset();
        if (item == null) {
            return false;
        }
        return !item.isValid();
    }

    /**
     * True only when a project context exists and ProductFeature.resolve, given a key derived from
     * the argument, returns a non-null value; a missing context always yields false.
     */
    private static boolean isActive(@NotNull DialogModel model, long key) {
        ProjectContext product = model.getProjectContext();
        if (product == null) {
            return false;
        }
        return ProductFeature.resolve(product, key ^ 0x38ec3eb3f4f1L, model) != null;
    }

    /**
     * Asks the user to choose between two options and returns true only when the first one is
     * picked; a closed model returns true without showing anything. Title, message and both button
     * labels are fetched through Messages2 from decoded keys, and the title is filled with the
     * full product name.
     */
    private static boolean showConfirm(DialogModel model, long key, Component component) {
        if (model.isClosed()) {
            return true;
        }
        String titleParams = ApplicationNamesInfo.getInstance().getFullProductName();
        // Each call passes a different state value with the same seed, so the four texts land in
        // different slots of the string table.
        String title = Messages2.getMessage(decodeString(-1199973869, -1199975378, (int) key), titleParams);
        String message = Messages2.getMessage(decodeString(-1199973870, 1199990677, (int) key));
        String firstOption = Messages2.getMessage(decodeString(-1199973871, -1199968586, (int) key));
        String secondOption = Messages2.getMessage(decodeString(-1199973872, -1199979374, (int) key));
        // MessageDialogBuilder returns the text of the pressed button, so comparing it with
        // firstOption decides the result; the second option is the default, so pressing Enter or
        // dismissing the dialog yields false.
        return firstOption.equals(new MessageDialogBuilder.Message(message, title)
                .buttons(firstOption, secondOption)
                .defaultButton(secondOption)
                .show(null, component));
    }

    /**
     * Returns null for any section that is not an EntrySection; otherwise it looks up the entry
     * under the given key XORed with a fixed constant.
     */
    @Nullable
    private static SectionEntry findEntry(DialogSection section, long key) {
        if (!(section instanceof EntrySection)) {
            return null;
        }
        return ((EntrySection) section).getEntry(key ^ 0x4cdbe164c05L);
    }

    /**
     * Maps state and seed to a slot, decodes that table entry once and returns the cached,
     * interned string from then on. The slot is the low 16 bits of state XOR seed XOR 16552, and
     * it must fall between 0 and 14 to index the 15-entry arrays.
     */
    private static String decodeString(int state, int key, int seed) {
        final int slot = ((state ^ seed) ^ 16552) & 0xFFFF;
        if (decodedCache[slot] == null) {
            final char[] chars = encodedTable[slot].toCharArray();
            int log;
            // The first char of the entry, masked to a byte, selects a fixed offset from this
            // 256-way table; any value from 0xFF upward takes the default.
            switch (chars[0] & 0xFF) {
                case 0x00: log = 17; break;
                case 0x01: log = 122; break;
                case 0x02: log = 202; break;
                case 0x03: log = 24; break;
                case 0x04: log = 56; break;
                case 0x05: log = 190; break;
                case 0x06: log = 83; break;
                case 0x07: log = 216; break;
                case 0x08: log = 207; break;
                case 0x09: log = 209; break;
                case 0x0A: log = 49; break;
                case 0x0B: log = 200; break;
                case 0x0C: log = 36; break;
                case 0x0D: log = 7; break;
                case 0x0E: log = 99; break;
                case 0x0F: log = 179; break;
                case 0x10: log = 246; break;
                case 0x11: log = 87; break;
                case 0x12: log = 42; break;
                case 0x13: log = 93; break;
                case 0x14: log = 103; break;
                case 0x15: log = 210; break;
                case 0x16: log = 177; break;
                case 0x17: log = 191; break;
                case 0x18: log = 51; break;
                case 0x19: log = 124; break;
                case 0x1A: log = 97; break;
                case 0x1B: log = 174; break;
                case 0x1C: log = 10; break;
                case 0x1D: log = 35; break;
                case 0x1E: log = 134; break;
                case 0x1F: log = 189; break;
                case 0x20: log = 157; break;
                case 0x21: log = 217; break;
                case 0x22: log = 254; break;
                case 0x23: log = 135; break;
                case 0x24: log = 228; break;
                case 0x25: log = 145; break;
                case 0x26: log = 227; break;
                case 0x27: log = 224; break;
                case 0x28: log = 164; break;
                case 0x29: log = 29; break;
                case 0x2A: log = 25; break;
                case 0x2B: log = 208; break;
                case 0x2C: log = 66; break;
                case 0x2D: log = 67; break;
                case 0x2E: log = 69; break;
                case 0x2F: log = 120; break;
                case 0x30: log = 81; break;
                case 0x31: log = 48; break;
                case 0x32: log = 195; break;
                case 0x33: log = 194; break;
                case 0x34: log = 240; break;
                case 0x35: log = 79; break;
                case 0x36: log = 203; break;
                case 0x37: log = 106; break;
                case 0x38: log = 158; break;
                case 0x39: log = 23; break;
                case 0x3A: log = 171; break;
                case 0x3B: log = 72; break;
                case 0x3C: log = 96; break;
                case 0x3D: log = 175; break;
                case 0x3E: log = 12; break;
                case 0x3F: log = 232; break;
                case 0x40: log = 9; break;
                case 0x41: log = 154; break;
                case 0x42: log = 115; break;
                case 0x43: log = 90; break;
                case 0x44: log = 39; break;
                case 0x45: log = 82; break;
                case 0x46: log = 231; break;
                case 0x47: log = 31; break;
                case 0x48: log = 235; break;
                case 0x49: log = 212; break;
                case 0x4A: log = 241; break;
                case 0x4B: log = 182; break;
                case 0x4C: log = 55; break;
                case 0x4D: log = 204; break;
                case 0x4E: log = 131; break;
                case 0x4F: log = 3; break;
                case 0x50: log = 84; break;
                case 0x51: log = 234; break;
                case 0x52: log = 16; break;
                case 0x53: log = 127; break;
                case 0x54: log = 15; break;
                case 0x55: log = 62; break;
                case 0x56: log = 151; break;
                case 0x57: log = 46; break;
                case 0x58: log = 60; break;
                case 0x59: log = 129; break;
                case 0x5A: log = 196; break;
                case 0x5B: log = 162; break;
                case 0x5C: log = 104; break;
                case 0x5D: log = 239; break;
                case 0x5E: log = 143; break;
                case 0x5F: log = 21; break;
                case 0x60: log = 109; break;
                case 0x61: log = 219; break;
                case 0x62: log = 101; break;
                case 0x63: log = 0; break;
                case 0x64: log = 57; break;
                case 0x65: log = 222; break;
                case 0x66: log = 220; break;
                case 0x67: log = 113; break;
                case 0x68: log = 41; break;
                case 0x69: log = 249; break;
                case 0x6A: log = 44; break;
                case 0x6B: log = 4; break;
                case 0x6C: log = 20; break;
                case 0x6D: log = 140; break;
                case 0x6E: log = 156; break;
                case 0x6F: log = 86; break;
                case 0x70: log = 85; break;
                case 0x71: log = 188; break;
                case 0x72: log = 6; break;
                case 0x73: log = 213; break;
                case 0x74: log = 94; break;
                case 0x75: log = 117; break;
                case 0x76: log = 75; break;
                case 0x77: log = 192; break;
                case 0x78: log = 205; break;
                case 0x79: log = 141; break;
                case 0x7A: log = 133; break;
                case 0x7B: log = 149; break;
                case 0x7C: log = 136; break;
                case 0x7D: log = 32; break;
                case 0x7E: log = 178; break;
                case 0x7F: log = 165; break;
                case 0x80: log = 126; break;
                case 0x81: log = 223; break;
                case 0x82: log = 118; break;
                case 0x83: log = 14; break;
                case 0x84: log = 45; break;
                case 0x85: log = 77; break;
                case 0x86: log = 166; break;
                case 0x87: log = 186; break;
                case 0x88: log = 146; break;
                case 0x89: log = 238; break;
                case 0x8A: log = 111; break;
                case 0x8B: log = 226; break;
                case 0x8C: log = 198; break;
                case 0x8D: log = 105; break;
                case 0x8E: log = 253; break;
                case 0x8F: log = 181; break;
                case 0x90: log = 187; break;
                case 0x91: log = 1; break;
                case 0x92: log = 73; break;
                case 0x93: log = 68; break;
                case 0x94: log = 19; break;
                case 0x95: log = 11; break;
                case 0x96: log = 13; break;
                case 0x97: log = 114; break;
                case 0x98: log = 98; break;
                case 0x99: log = 152; break;
                case 0x9A: log = 125; break;
                case 0x9B: log = 160; break;
                case 0x9C: log = 185; break;
                case 0x9D: log = 184; break;
                case 0x9E: log = 52; break;
                case 0x9F: log = 197; break;
                case 0xA0: log = 163; break;
                case 0xA1: log = 28; break;
                case 0xA2: log = 155; break;
                case 0xA3: log = 173; break;
                case 0xA4: log = 211; break;
                case 0xA5: log = 54; break;
                case 0xA6: log = 108; break;
                case 0xA7: log = 18; break;
                case 0xA8: log = 64; break;
                case 0xA9: log = 130; break;
                case 0xAA: log = 255; break;
                case 0xAB: log = 237; break;
                case 0xAC: log = 144; break;
                case 0xAD: log = 215; break;
                case 0xAE: log = 147; break;
                case 0xAF: log = 176; break;
                case 0xB0: log = 159; break;
                case 0xB1: log = 132; break;
                case 0xB2: log = 218; break;
                case 0xB3: log = 170; break;
                case 0xB4: log = 102; break;
                case 0xB5: log = 59; break;
                case 0xB6: log = 5; break;
                case 0xB7: log = 221; break;
                case 0xB8: log = 30; break;
                case 0xB9: log = 80; break;
                case 0xBA: log = 89; break;
                case 0xBB: log = 206; break;
                case 0xBC: log = 201; break;
                case 0xBD: log = 172; break;
                case 0xBE: log = 150; break;
                case 0xBF: log = 110; break;
                case 0xC0: log = 121; break;
                case 0xC1: log = 252; break;
                case 0xC2: log = 229; break;
                case 0xC3: log = 95; break;
                case 0xC4: log = 63; break;
                case 0xC5: log = 43; break;
                case 0xC6: log = 22; break;
                case 0xC7: log = 137; break;
                case 0xC8: log = 180; break;
                case 0xC9: log = 183; break;
                case 0xCA: log = 169; break;
                case 0xCB: log = 112; break;
                case 0xCC: log = 71; break;
                case 0xCD: log = 138; break;
                case 0xCE: log = 161; break;
                case 0xCF: log = 61; break;
                case 0xD0: log = 26; break;
                case 0xD1: log = 214; break;
                case 0xD2: log = 27; break;
                case 0xD3: log = 107; break;
                case 0xD4: log = 248; break;
                case 0xD5: log = 47; break;
                case 0xD6: log = 251; break;
                case 0xD7: log = 37; break;
                case 0xD8: log = 142; break;
                case 0xD9: log = 193; break;
                case 0xDA: log = 100; break;
                case 0xDB: log = 76; break;
                case 0xDC: log = 168; break;
                case 0xDD: log = 53; break;
                case 0xDE: log = 250; break;
                case 0xDF: log = 233; break;
                case 0xE0: log = 92; break;
                case 0xE1: log = 70; break;
                case 0xE2: log = 116; break;
                case 0xE3: log = 91; break;
                case 0xE4: log = 65; break;
                case 0xE5: log = 153; break;
                case 0xE6: log = 247; break;
                case 0xE7: log = 148; break;
                case 0xE8: log = 58; break;
                case 0xE9: log = 50; break;
                case 0xEA: log = 8; break;
                case 0xEB: log = 119; break;
                case 0xEC: log = 243; break;
                case 0xED: log = 74; break;
                case 0xEE: log = 244; break;
                case 0xEF: log = 2; break;
                case 0xF0: log = 38; break;
                case 0xF1: log = 139; break;
                case 0xF2: log = 88; break;
                case 0xF3: log = 40; break;
                case 0xF4: log = 236; break;
                case 0xF5: log = 123; break;
                case 0xF6: log = 245; break;
                case 0xF7: log = 230; break;
                case 0xF8: log = 167; break;
                case 0xF9: log = 128; break;
                case 0xFA: log = 199; break;
                case 0xFB: log = 242; break;
                case 0xFC: log = 225; break;
                case 0xFD: log = 34; break;
                case 0xFE: log = 78; break;
                default: log = 33;
            }

            // The low and second bytes of key XOR seed, each reduced by the offset modulo 256,
            // seed the two running values. A low byte of 16 with an offset of 33 gives 16 minus 33
            // equals minus 17, so a becomes 239.
            int e = key ^ seed;
            int a = (e & 0xFF)      - log; if (a < 0) a += 256;
            int b = ((e & 0xFFFF) >>> 8) - log; if (b < 0) b += 256;

            // Even positions use a and odd positions use b, the first char included. After each
            // char is XORed, its running value is rotated right by three within eight bits and
            // XORed with the new char: a of 239, binary 11101111, rotates to 253, binary 11111101.
            // Each value therefore depends on every earlier char in its half.
            for (int i = 0; i < chars.length; i++) {
                switch (i % 2) {
                    case 0:
                        chars[i] = (char)(chars[i] ^ a);
                        a = (((a >>> 3)|(a << 5)) ^ chars[i]) & 0xFF;
                        break;
                    default:
                        chars[i] = (char)(chars[i] ^ b);
                        b = (((b >>> 3)|(b << 5)) ^ chars[i]) & 0xFF;
                }
            }
            // Interning and caching mean later calls with the same slot skip decoding and return
            // the same String instance.
            decodedCache[slot] = new String(chars).intern();
        }
        return decodedCache[slot];
    }
}
