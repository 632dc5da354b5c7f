/*
 * Turns license data and cached account entries into the text an IntelliJ-based UI shows:
 * descriptions, labels, tooltips, display names, modification dates, attribute text and mnemonic
 * labels. ItemPresenterImpl implements ItemPresenter by passing license-level questions to a
 * LicenseContext and answering entry-level questions from the CacheEntry itself or, for
 * ContentEntry instances, from the attribute record it exposes. Most text comes from Messages,
 * with keys taken from a static encoded string table that is unpacked when the class loads and
 * decoded one entry at a time on first request. The long passed to the text methods supplies,
 * through its low 32 bits, the key for that decoding. The date method also invokes a method looked
 * up through ReflectCache by a numeric id.
 */
package com.g.plugin.ui;

import com.tool.account.data.CacheEntry;
import com.plugin.core.common.AccountSession;
import com.plugin.core.common.License2;
import com.plugin.core.common.Messages;
import com.g.A.W.cache.BooleanFlag;
import com.g.A.W.cache.ContentEntry;
import com.g.A.W.cache.DateValue;
import com.g.A.W.cache.LicenseChecker2;
import com.g.A.W.cache.NameAttribute;
import com.g.A.W.cache.ObjectAttribute;
import com.g.A.W.cache.ReflectCache;
import com.g.A.W.cache.TitleAttribute;
import com.intellij.BundleBase;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.DateFormatUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presenter that formats licenses and cache entries for display. The protected predicate and date
 * hooks let a subclass change how entries are classified and dated without touching the formatting
 * logic, because every public method reaches the entry only through those hooks or through direct
 * getters.
 */
public class ItemPresenterImpl implements ItemPresenter {
    /**
     * License-level calls (description, label and the "current" check in getDisplayName) all go to
     * this context; it is assigned once in the constructor and never replaced.
     */
    @NotNull
    private final LicenseContext delegate;

    /**
     * The annotation states the contract only; the constructor does not check for null, so a null
     * context would surface later as a NullPointerException in the first method that uses it.
     */
    public ItemPresenterImpl(@NotNull LicenseContext delegate) {
        this.delegate = delegate;
    }

    @Override
    @NlsSafe
    @NotNull
    public String describeItem(@NotNull License2 cardData) {
        // Passes the license straight to the context; nothing here adds to or caches the
        // description, so each call asks the context again.
        String description = this.delegate.describeLicense(cardData);
        return description;
    }

    @Override
    @Nullable
    public String getLabel(@NotNull License2 cardData, long watermark) {
        // The watermark is XORed with a fixed constant before it reaches the context, so the
        // context sees a changed value, not the caller's. XOR undoes itself: applying the same
        // constant to the result gives back the original watermark.
        return this.delegate.getLicenseLabel(cardData, watermark ^ 0x6d963be311c5L);
    }

    @Override
    @Nullable
    public String getTooltip(@NotNull CacheEntry item, long watermark) {
        // Folder and selectable entries share one message, and only entries that are neither get
        // checked for the pinned flag, so a pinned folder still gets the first message. The cast
        // keeps the low 32 bits of the watermark, for example 0x1_0000_0005L becomes 5, and that
        // int is the decoding key.
        if (this.isFolder(item) || this.isSelectable(item)) {
            return Messages.message(decryptString(-904120860 - 21130, -904120860 - 25290, (int) watermark));
        } else {
            // Entries that are not folders, not selectable and not pinned get no tooltip, which
            // the @Nullable return allows.
            return this.isPinned(item) ? Messages.message(decryptString(-904120860 - 21129, -904120860 - 25661, (int) watermark)) : null;
        }
    }

    /**
     * Overridable hook; the default just asks the entry. getTooltip is its only caller here.
     */
    protected boolean isFolder(@NotNull CacheEntry item) {
        return item.isFolder();
    }

    /**
     * Overridable hook used by both getTooltip and getMnemonicLabel, so an override changes both
     * the tooltip choice and whether a mnemonic label is produced at all.
     */
    protected boolean isSelectable(@NotNull CacheEntry item) {
        return item.isSelectable();
    }

    /**
     * True only for a ContentEntry whose record holds Boolean.TRUE under BooleanFlag. Comparing
     * through Boolean.TRUE.equals means a missing value (null) or a non-Boolean value counts as
     * false without any unboxing or cast.
     */
    protected boolean isPinned(@NotNull CacheEntry item) {
        return item instanceof ContentEntry && Boolean.TRUE.equals(((ContentEntry) item).getRecord().get(new BooleanFlag()));
    }

    @Override
    @NlsSafe
    @NotNull
    public String getDisplayName(@NotNull CacheEntry item, long watermark) {
        // The name is built first, then wrapped in one of two messages depending on whether the
        // context reports the entry as current.
        String itemName;
        if (item instanceof ContentEntry) {
            LicenseChecker2 record = ((ContentEntry) item).getRecord();
            // Objects.toString with a null default keeps a missing title as null rather than the
            // text "null", so the emptiness check below can tell "no title" apart from a real one.
            String titleName = Objects.toString(record.get(new TitleAttribute()), null);
            // String.valueOf does turn a missing name into the four-character text "null", unlike
            // the title above, so a ContentEntry without a name still produces a display string.
            String baseName = String.valueOf(record.get(new NameAttribute()));
            // StringUtil.isEmpty treats both null and "" as empty. With a name "A" and title "B"
            // the result is "A", then the decoded separator, then "B"; with no title it stays "A".
            baseName = !StringUtil.isEmpty(titleName) ? baseName + decryptString(334621710 - 23784, 334621710 - 4165, (int) watermark) + titleName : baseName;
            itemName = baseName;
        } else {
            // Entries that are not ContentEntry use their own name unchanged, with no title added.
            itemName = item.getName();
        }

        String message;
        // The context decides whether this entry is the current one; both branches pass the same
        // itemName and differ only in the message key.
        if (this.delegate.isCurrent(item)) {
            message = Messages.message(decryptString(334621710 - 23783, -334621710 - -26832, (int) watermark), new Object[]{itemName});
            return message;
        } else {
            message = Messages.message(decryptString(334621710 - 23790, -334621710 - -6516, (int) watermark), new Object[]{itemName});
            return message;
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String formatModifiedDate(@NotNull CacheEntry entry, long encOffset) {
        // Both hooks are read before the null check, so an override of either is called even when
        // the other one returns null.
        Date date = this.getDate(entry);
        Date rawDate = this.getRawDate(entry);
        // Output appears only when both dates exist. Since getRawDate returns null for anything
        // that is not a ContentEntry, other entries get null here unless a subclass overrides that
        // hook.
        if (date != null && rawDate != null) {
            // A fresh Date taken at call time, so the outcome of the comparison below can change
            // between calls for the same entry.
            Date today = new Date();

            // Compares today with the raw date through a cached reflective method.
            Object[] invokeArgs = ReflectCache.pack(rawDate);
            // The method is looked up by a fixed id together with encOffset, so the same encOffset
            // that serves as the string key also has to suit this lookup. The reflective call is
            // made on today with rawDate as its argument.
            Method compareMethod = ReflectCache.getMethod(5635273350003301051L, encOffset);

            boolean same;
            try {
                // The result is cast straight to Boolean, so the looked-up method has to return a
                // boolean; a null return would fail when unboxed.
                same = (Boolean) compareMethod.invoke(today, invokeArgs);
            } catch (InvocationTargetException e) {
                // The exception thrown inside the invoked method is unwrapped and rethrown as it
                // is, so callers see the real exception, not the reflection wrapper.
                throw sneakyThrow(e.getTargetException());
            } catch (IllegalAccessException e) {
                // IllegalAccessException is checked, but sneakyThrow lets it pass through this
                // method, which declares no exceptions.
                throw sneakyThrow(e);
            }

            // A true result formats the date from getDate; a false result formats rawDate under a
            // different message key. DateFormatUtil.formatDate renders only the date part, so the
            // two values are shown in the same style.
            return same ? Messages.message(decryptString(-805163010 - -20898, -805163010 - -(char) -20031, (int) encOffset),
                    DateFormatUtil.formatDate(date)) : Messages.message(decryptString(-805163010 - -20901, 805163010 - (char) -22678, (int) encOffset),
                    DateFormatUtil.formatDate(rawDate));
        } else {
            // Reached when either date is missing; the UI then shows no modification text.
            return null;
        }
    }

    /**
     * Overridable hook; by default the entry's own date, which may be null.
     */
    @Nullable
    protected Date getDate(@NotNull CacheEntry item) {
        return item.getDate();
    }

    @Nullable
    protected Date getRawDate(@NotNull CacheEntry item) {
        // Only ContentEntry records carry the second date, stored under a DateValue key made from
        // the entry's id, so each entry looks up its own value.
        if (item instanceof ContentEntry) {
            ContentEntry card = (ContentEntry) item;
            // The record value is cast to Date, so a record holding any other type under that key
            // throws ClassCastException; a missing value comes back as null.
            return (Date) card.getRecord().get(new DateValue(card.getId()));
        } else {
            return null;
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String getSubtitle(@NotNull CacheEntry item) {
        // Passed through unchanged, with no message wrapping and no decoding key needed.
        return item.getSubtitle();
    }

    @Override
    @NlsSafe
    @Nullable
    public String getAttributeText(@NotNull long encOffset, @NotNull CacheEntry item) {
        // Only a ContentEntry can supply the attribute; for other entries, or when the record has
        // no value under ObjectAttribute, the result is null.
        Object attr = item instanceof ContentEntry ? ((ContentEntry) item).getRecord().get(new ObjectAttribute()) : null;
        // toString is called only on a non-null value, so a missing attribute never reaches the
        // message.
        String itemName = attr == null ? null : attr.toString();
        // The attribute's text is the single argument to the decoded message key.
        return itemName == null ? null : Messages.message(
                decryptString(-1906282080 - -(char) -10389, 1906282080 - (char) -15255, (int) encOffset), itemName);
    }

    @Override
    @Nullable
    public String getMnemonicLabel(@NotNull CacheEntry item, @NotNull License2 license, long key) {
        // Non-selectable entries get no label, and no formatter lookup or decoding happens for
        // them.
        if (this.isSelectable(item)) {
            // The license name comes from the formatter held by the AccountSession singleton,
            // called with the flag false; the result becomes the message argument.
            String licenseName = AccountSession.getInstance().getLicenseFormatter().format(license, false);
            // BundleBase.replaceMnemonicAmpersand rewrites ampersand mnemonic markers in the
            // license name before it is put into the message, so such markers in the name are not
            // left as literal ampersands.
            return Messages.message(
                    decryptString(-1667603610 - 7556, -1667603610 - 2517, (int) key), BundleBase.replaceMnemonicAmpersand(licenseName));
        } else {
            return null;
        }
    }

    /**
     * Generic rethrow: at each call site T is inferred as RuntimeException, so the compiler does
     * not require the checked exception to be declared, and because of erasure the cast does
     * nothing at run time, so the original throwable is thrown unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Nothing is ever returned; the RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)" so the compiler treats that branch as finished.
        throw (T) thrown;
    }

    // Decodes an entry of the string table on first use and caches the result.
    private static String decryptString(int id, int seed, int key)
    {
        // 65535 keeps only the low 16 bits, so the slot lies in 0..65535; the call must still land
        // inside the 34-entry table, or the array access below throws.
        int mask = 65535;
        // The slot depends on id and key together, so one id with different keys can select
        // different entries; the seed plays no part in choosing the slot.
        int slot = (id ^ key ^ 0xffffcfcc) & mask;

        // The cache is keyed only by slot, so the seed and key of the first call for a slot decide
        // the text that every later call for that slot receives. No lock is taken, so two threads
        // can both decode a slot and both store a result.
        if (decodedStrings[slot] == null)
        {
            // Works on a copy of the encoded entry, so the source table is left as it is and can
            // be decoded again if needed.
            char[] chars = strings[slot].toCharArray();
            int offset;

            // The low byte of the first encoded character picks a base offset from a fixed 256-way
            // table; values 0 to 254 have their own case and 255 falls to the default.
            switch (chars[0] & 255)
            {
                case 0:
                    offset = 182;
                    break;

                case 1:
                    offset = 49;
                    break;

                case 2:
                    offset = 30;
                    break;

                case 3:
                    offset = 219;
                    break;

                case 4:
                    offset = 251;
                    break;

                case 5:
                    offset = 15;
                    break;

                case 6:
                    offset = 254;
                    break;

                case 7:
                    offset = 113;
                    break;

                case 8:
                    offset = 227;
                    break;

                case 9:
                    offset = 202;
                    break;

                case 10:
                    offset = 178;
                    break;

                case 11:
                    offset = 33;
                    break;

                case 12:
                    offset = 102;
                    break;

                case 13:
                    offset = 232;
                    break;

                case 14:
                    offset = 40;
                    break;

                case 15:
                    offset = 209;
                    break;

                case 16:
                    offset = 248;
                    break;

                case 17:
                    offset = 45;
                    break;

                case 18:
                    offset = 142;
                    break;

                case 19:
                    offset = 91;
                    break;

                case 20:
                    offset = 229;
                    break;

                case 21:
                    offset = 191;
                    break;

                case 22:
                    offset = 212;
                    break;

                case 23:
                    offset = 172;
                    break;

                case 24:
                    offset = 82;
                    break;

                case 25:
                    offset = 81;
                    break;

                case 26:
                    offset = 123;
                    break;

                case 27:
                    offset = 72;
                    break;

                case 28:
                    offset = 21;
                    break;

                case 29:
                    offset = 175;
                    break;

                case 30:
                    offset = 29;
                    break;

                case 31:
                    offset = 250;
                    break;

                case 32:
                    offset = 243;
                    break;

                case 33:
                    offset = 210;
                    break;

                case 34:
                    offset = 1;
                    break;

                case 35:
                    offset = 69;
                    break;

                case 36:
                    offset = 107;
                    break;

                case 37:
                    offset = 184;
                    break;

                case 38:
                    offset = 95;
                    break;

                case 39:
                    offset = 53;
                    break;

                case 40:
                    offset = 63;
                    break;

                case 41:
                    offset = 230;
                    break;

                case 42:
                    offset = 105;
                    break;

                case 43:
                    offset = 64;
                    break;

                case 44:
                    offset = 23;
                    break;

                case 45:
                    offset = 253;
                    break;

                case 46:
                    offset = 106;
                    break;

                case 47:
                    offset = 71;
                    break;

                case 48:
                    offset = 197;
                    break;

                case 49:
                    offset = 236;
                    break;

                case 50:
                    offset = 222;
                    break;

                case 51:
                    offset = 145;
                    break;

                case 52:
                    offset = 150;
                    break;

                case 53:
                    offset = 83;
                    break;

                case 54:
                    offset = 38;
                    break;

                case 55:
                    offset = 139;
                    break;

                case 56:
                    offset = 47;
                    break;

                case 57:
                    offset = 108;
                    break;

                case 58:
                    offset = 100;
                    break;

                case 59:
                    offset = 115;
                    break;

                case 60:
                    offset = 43;
                    break;

                case 61:
                    offset = 28;
                    break;

                case 62:
                    offset = 155;
                    break;

                case 63:
                    offset = 127;
                    break;

                case 64:
                    offset = 126;
                    break;

                case 65:
                    offset = 161;
                    break;

                case 66:
                    offset = 180;
                    break;

                case 67:
                    offset = 225;
                    break;

                case 68:
                    offset = 103;
                    break;

                case 69:
                    offset = 133;
                    break;

                case 70:
                    offset = 10;
                    break;

                case 71:
                    offset = 235;
                    break;

                case 72:
                    offset = 16;
                    break;

                case 73:
                    offset = 3;
                    break;

                case 74:
                    offset = 46;
                    break;

                case 75:
                    offset = 179;
                    break;

                case 76:
                    offset = 221;
                    break;

                case 77:
                    offset = 14;
                    break;

                case 78:
                    offset = 220;
                    break;

                case 79:
                    offset = 162;
                    break;

                case 80:
                    offset = 169;
                    break;

                case 81:
                    offset = 6;
                    break;

                case 82:
                    offset = 207;
                    break;

                case 83:
                    offset = 59;
                    break;

                case 84:
                    offset = 86;
                    break;

                case 85:
                    offset = 241;
                    break;

                case 86:
                    offset = 160;
                    break;

                case 87:
                    offset = 187;
                    break;

                case 88:
                    offset = 52;
                    break;

                case 89:
                    offset = 2;
                    break;

                case 90:
                    offset = 170;
                    break;

                case 91:
                    offset = 112;
                    break;

                case 92:
                    offset = 188;
                    break;

                case 93:
                    offset = 223;
                    break;

                case 94:
                    offset = 54;
                    break;

                case 95:
                    offset = 4;
                    break;

                case 96:
                    offset = 121;
                    break;

                case 97:
                    offset = 7;
                    break;

                case 98:
                    offset = 231;
                    break;

                case 99:
                    offset = 65;
                    break;

                case 100:
                    offset = 199;
                    break;

                case 101:
                    offset = 135;
                    break;

                case 102:
                    offset = 195;
                    break;

                case 103:
                    offset = 146;
                    break;

                case 104:
                    offset = 119;
                    break;

                case 105:
                    offset = 185;
                    break;

                case 106:
                    offset = 66;
                    break;

                case 107:
                    offset = 42;
                    break;

                case 108:
                    offset = 48;
                    break;

                case 109:
                    offset = 110;
                    break;

                case 110:
                    offset = 247;
                    break;

                case 111:
                    offset = 157;
                    break;

                case 112:
                    offset = 58;
                    break;

                case 113:
                    offset = 85;
                    break;

                case 114:
                    offset = 226;
                    break;

                case 115:
                    offset = 242;
                    break;

                case 116:
                    offset = 62;
                    break;

                case 117:
                    offset = 44;
                    break;

                case 118:
                    offset = 104;
                    break;

                case 119:
                    offset = 39;
                    break;

                case 120:
                    offset = 211;
                    break;

                case 121:
                    offset = 84;
                    break;

                case 122:
                    offset = 122;
                    break;

                case 123:
                    offset = 163;
                    break;

                case 124:
                    offset = 156;
                    break;

                case 125:
                    offset = 88;
                    break;

                case 126:
                    offset = 181;
                    break;

                case 127:
                    offset = 167;
                    break;

                case 128:
                    offset = 37;
                    break;

                case 129:
                    offset = 228;
                    break;

                case 130:
                    offset = 196;
                    break;

                case 131:
                    offset = 200;
                    break;

                case 132:
                    offset = 245;
                    break;

                case 133:
                    offset = 137;
                    break;

                case 134:
                    offset = 143;
                    break;

                case 135:
                    offset = 148;
                    break;

                case 136:
                    offset = 144;
                    break;

                case 137:
                    offset = 201;
                    break;

                case 138:
                    offset = 26;
                    break;

                case 139:
                    offset = 215;
                    break;

                case 140:
                    offset = 77;
                    break;

                case 141:
                    offset = 173;
                    break;

                case 142:
                    offset = 68;
                    break;

                case 143:
                    offset = 138;
                    break;

                case 144:
                    offset = 93;
                    break;

                case 145:
                    offset = 97;
                    break;

                case 146:
                    offset = 111;
                    break;

                case 147:
                    offset = 101;
                    break;

                case 148:
                    offset = 76;
                    break;

                case 149:
                    offset = 214;
                    break;

                case 150:
                    offset = 149;
                    break;

                case 151:
                    offset = 176;
                    break;

                case 152:
                    offset = 183;
                    break;

                case 153:
                    offset = 205;
                    break;

                case 154:
                    offset = 99;
                    break;

                case 155:
                    offset = 239;
                    break;

                case 156:
                    offset = 74;
                    break;

                case 157:
                    offset = 129;
                    break;

                case 158:
                    offset = 118;
                    break;

                case 159:
                    offset = 56;
                    break;

                case 160:
                    offset = 166;
                    break;

                case 161:
                    offset = 0;
                    break;

                case 162:
                    offset = 80;
                    break;

                case 163:
                    offset = 218;
                    break;

                case 164:
                    offset = 96;
                    break;

                case 165:
                    offset = 73;
                    break;

                case 166:
                    offset = 171;
                    break;

                case 167:
                    offset = 117;
                    break;

                case 168:
                    offset = 67;
                    break;

                case 169:
                    offset = 194;
                    break;

                case 170:
                    offset = 31;
                    break;

                case 171:
                    offset = 244;
                    break;

                case 172:
                    offset = 154;
                    break;

                case 173:
                    offset = 233;
                    break;

                case 174:
                    offset = 41;
                    break;

                case 175:
                    offset = 238;
                    break;

                case 176:
                    offset = 252;
                    break;

                case 177:
                    offset = 204;
                    break;

                case 178:
                    offset = 12;
                    break;

                case 179:
                    offset = 18;
                    break;

                case 180:
                    offset = 190;
                    break;

                case 181:
                    offset = 177;
                    break;

                case 182:
                    offset = 246;
                    break;

                case 183:
                    offset = 50;
                    break;

                case 184:
                    offset = 192;
                    break;

                case 185:
                    offset = 203;
                    break;

                case 186:
                    offset = 34;
                    break;

                case 187:
                    offset = 61;
                    break;

                case 188:
                    offset = 240;
                    break;

                case 189:
                    offset = 159;
                    break;

                case 190:
                    offset = 189;
                    break;

                case 191:
                    offset = 165;
                    break;

                case 192:
                    offset = 141;
                    break;

                case 193:
                    offset = 136;
                    break;

                case 194:
                    offset = 217;
                    break;

                case 195:
                    offset = 134;
                    break;

                case 196:
                    offset = 114;
                    break;

                case 197:
                    offset = 224;
                    break;

                case 198:
                    offset = 116;
                    break;

                case 199:
                    offset = 131;
                    break;

                case 200:
                    offset = 32;
                    break;

                case 201:
                    offset = 124;
                    break;

                case 202:
                    offset = 9;
                    break;

                case 203:
                    offset = 152;
                    break;

                case 204:
                    offset = 51;
                    break;

                case 205:
                    offset = 20;
                    break;

                case 206:
                    offset = 27;
                    break;

                case 207:
                    offset = 79;
                    break;

                case 208:
                    offset = 151;
                    break;

                case 209:
                    offset = 109;
                    break;

                case 210:
                    offset = 24;
                    break;

                case 211:
                    offset = 158;
                    break;

                case 212:
                    offset = 78;
                    break;

                case 213:
                    offset = 89;
                    break;

                case 214:
                    offset = 5;
                    break;

                case 215:
                    offset = 13;
                    break;

                case 216:
                    offset = 237;
                    break;

                case 217:
                    offset = 255;
                    break;

                case 218:
                    offset = 216;
                    break;

                case 219:
                    offset = 125;
                    break;

                case 220:
                    offset = 60;
                    break;

                case 221:
                    offset = 147;
                    break;

                case 222:
                    offset = 87;
                    break;

                case 223:
                    offset = 25;
                    break;

                case 224:
                    offset = 36;
                    break;

                case 225:
                    offset = 11;
                    break;

                case 226:
                    offset = 206;
                    break;

                case 227:
                    offset = 128;
                    break;

                case 228:
                    offset = 22;
                    break;

                case 229:
                    offset = 208;
                    break;

                case 230:
                    offset = 35;
                    break;

                case 231:
                    offset = 140;
                    break;

                case 232:
                    offset = 70;
                    break;

                case 233:
                    offset = 193;
                    break;

                case 234:
                    offset = 75;
                    break;

                case 235:
                    offset = 249;
                    break;

                case 236:
                    offset = 174;
                    break;

                case 237:
                    offset = 153;
                    break;

                case 238:
                    offset = 132;
                    break;

                case 239:
                    offset = 8;
                    break;

                case 240:
                    offset = 98;
                    break;

                case 241:
                    offset = 198;
                    break;

                case 242:
                    offset = 186;
                    break;

                case 243:
                    offset = 17;
                    break;

                case 244:
                    offset = 168;
                    break;

                case 245:
                    offset = 94;
                    break;

                case 246:
                    offset = 213;
                    break;

                case 247:
                    offset = 120;
                    break;

                case 248:
                    offset = 57;
                    break;

                case 249:
                    offset = 55;
                    break;

                case 250:
                    offset = 19;
                    break;

                case 251:
                    offset = 90;
                    break;

                case 252:
                    offset = 92;
                    break;

                case 253:
                    offset = 130;
                    break;

                case 254:
                    offset = 164;
                    break;

                default:
                    offset = 234;
            }

            // The base offset is subtracted from both bytes of the mixed value to form the
            // starting keys for even and odd positions.
            int base = offset;
            // Seed and key are combined first, so a change in either one changes both starting
            // keys.
            int mixed = seed ^ key;
            // Low byte minus base, wrapped into 0..255: for a low byte of 10 and a base of 30, 10
            // - 30 = -20, and adding 256 gives 236.
            int evenKey = (mixed & 255) - base;

            if (evenKey < 0)
            {
                evenKey += 256;
            }

            int oddKey = ((mixed & '\uffff') >>> 8) - base;

            if (oddKey < 0)
            {
                oddKey += 256;
            }

            // Even and odd positions use separate running keys, so each character depends only on
            // earlier characters of the same parity; decoding has to run front to back.
            for (int position = 0; position < chars.length; ++position)
            {
                if (position % 2 == 0)
                {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // The key is rotated right by 3 within 8 bits, then XORed with the
                    // just-decoded character: for key 0x01, 0x01 >>> 3 is 0 and 0x01 << 5 is 0x20,
                    // giving 0x20 before the XOR. Any wrong character therefore spoils the rest of
                    // its parity chain.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
                }
                else
                {
                    // Same step as the even branch, driven by the key taken from the high byte.
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
                }
            }

            // The interned result is stored so later calls for this slot skip decoding, and equal
            // decoded texts share one String instance.
            decodedStrings[slot] = (new String(chars)).intern();
        }

        return decodedStrings[slot];
    }

    /**
     * Encoded entries filled by the static block; decryptString reads them by slot and never
     * changes them.
     */
    private static final String[] strings;

    /**
     * Decoded results per slot, the same length as the encoded table; a null element means that
     * slot has not been decoded yet.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table; entries are decoded lazily by decryptString.
    static
    {
        // Holds 34 entries, and count is the next free index; more chunks than that would overflow
        // the array.
        String[] table = new String[34];
        int count = 0;
        // The packed source for the first phase; each chunk is read by position and length, and
        // the length of each later chunk is stored as one character just before it.
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk of the first phase; each later length is read from the packed
        // text.
        char chunkLength = '\u0018';
        // Starts at -1 because each pass first steps position forward to skip the length
        // character, so the first chunk begins at index 0.
        int position = -1;

    // One pass per chunk: take the chunk, decode it in the inner loops, store it, then either go
    // on to the next chunk, switch to the second phase, or finish.
    outer:
        while (true)
        {
            // First-phase seed; the second phase switches to 43.
            int seed = 38;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            // -1 marks the first phase and sends results to the default branch below; the second
            // phase sets it to 0.
            int mode = -1;

            while (true)
            {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int end = charCount;
                char[] target = chars;
                int key = seed;
                int ready;

                // A chunk of one character goes straight to the decode step; longer chunks check
                // the end first, which also happens after each decoded character.
                if (charCount <= 1)
                {
                    ready = 0;
                }
                else
                {
                    ready = 1;
                }

                while (true)
                {
                    // Reached with ready set after each decoded character; once index passes the
                    // end the chunk is fully decoded.
                    if (ready != 0)
                    {
                        if (end <= index)
                        {
                            // The decoded chunk is interned before it is stored, like the results
                            // of decryptString.
                            String decoded = new String(target).intern();

                            // Both branches store the chunk and move position past it; they differ
                            // in what happens once their packed text runs out.
                            switch (currentMode)
                            {
                                case 0:
                                    table[count++] = decoded;

                                    // After moving past the chunk, position points at the next
                                    // length character, which becomes the next chunk length; the
                                    // outer pass then steps over it.
                                    if ((position += chunkLength) < packedLength)
                                    {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }

                                    // Only the end of the second phase publishes the table, so
                                    // both static fields are set once and together.
                                    strings = table;
                                    decodedStrings = new String[34];
                                    break outer;

                                // First-phase results land here; with more input the outer loop
                                // reads the next chunk with seed 38.
                                default:
                                    table[count++] = decoded;

                                    if ((position += chunkLength) < packedLength)
                                    {
                                        chunkLength = packed.charAt(position);
                                        continue outer;
                                    }

                                    // The first phase has run out, so the state is reset for the
                                    // second packed text, which starts with a chunk of 12
                                    // characters and position -1 once more.
                                    packed = "";
                                    packedLength = "".length();
                                    chunkLength = '\f';
                                    position = -1;
                                    break;
                            }

                            // Prepares the next second-phase chunk directly: seed 43, step over
                            // the length character, take the chunk, and set mode 0 so its result
                            // goes to case 0.
                            seed = 43;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }

                        ready = 0;
                        continue;
                    }

                    // Copies of key, array and index taken for one decode step.
                    int rowKey = key;
                    char[] row = target;
                    int rowIndex = index;

                    while (true)
                    {
                        char original = row[rowIndex];
                        int mask;

                        // The mask cycles with the character's index modulo 7. For index 8, 8 % 7
                        // is 1, so the mask is 89, and with seed 38 the character is XORed with 38
                        // ^ 89 = 127.
                        switch (index % 7)
                        {
                            case 0:
                                mask = 51;
                                break;

                            case 1:
                                mask = 89;
                                break;

                            case 2:
                                mask = 93;
                                break;

                            case 3:
                                mask = 125;
                                break;

                            case 4:
                                mask = 80;
                                break;

                            case 5:
                                mask = 65;
                                break;

                            default:
                                mask = 53;
                                break;
                        }

                        // One character is decoded in place by XOR with the seed combined with the
                        // position mask, then the index moves on.
                        row[rowIndex] = (char) (original ^ (rowKey ^ mask));
                        index++;

                        // With the nonzero seeds used here, control returns to the end check after
                        // each character, so chunks are decoded one character at a time.
                        if (key != 0)
                        {
                            ready = 1;
                            break;
                        }

                        rowKey = key;
                        row = target;
                        rowIndex = key;
                    }
                }
            }
        }
    }

}
