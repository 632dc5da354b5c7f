/*
 * Picks up to two tip items for one license, keeps an enabled flag per tip id, and loads tip
 * content on request. The constructor chooses the tips from whether the license is the context's
 * active one or a secondary one, marks every tip off, and publishes the list, a timeout and an
 * enabled flag as step values. getTipsFuture sends the ids switched on through setTipEnabled to
 * the loader, or asks for anonymous content when logged out, and its handler writes the result or
 * an error into the dialog's content and icon values. Text constants come from a static table that
 * is decoded once per slot and then cached.
 */
package com.garralia.dialog;

import com.app.common.data.CacheEntry;
import com.plugin.core.common.AccountSession;
import com.plugin.core.common.License2;
import com.plugin.core.common.Messages;
import com.g.task.Account;
import com.g.task.AuthState;
import com.g.plugin.core.statistics.ProjectEvent;
import com.g.plugin.ui.LicenseChecker;
import com.g.plugin.ui.LicenseContext;
import com.g.plugin.ui.LicenseController;
import com.g.plugin.ui.ViewContext;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * Each long key passed in is split into a byte (its top 8 bits) and a 56-bit remainder before
 * being handed to helper calls; the receiving code joins the two parts back into one long.
 */
public final class SubscriptionTipsController extends BaseStep implements ActivationStep {
   private static final Logger LOG = Logger.getInstance(SubscriptionTipsController.class);
   /**
    * True when this step's license equals the context's active license; chosen once in the
    * constructor and used by loadTips and initProperties.
    */
   private final boolean isPrimary;
   /**
    * Set from the context's secondary check; it only affects tip selection when isPrimary is
    * false.
    */
   private final boolean isSecondary;
   /**
    * Runs the completion handler of each fetch started in getTipsFuture, so content and icon
    * values are written on this executor and not on the thread that finished the fetch.
    */
   @NotNull
   private final Executor executor;
   /**
    * Built once per instance from the same account, context and license; getTipsFuture calls it to
    * start each fetch.
    */
   @NotNull
   private LicenseController tipsLoader;
   @NotNull
   private final ApplicationInfoEx appInfo;
   /**
    * Maps tip id to enabled flag. LinkedHashMap keeps insertion order, so ids sent to the loader
    * keep the order of the tips list. Two tips with the same id share one entry.
    */
   private final Map<String, Boolean> settings = new LinkedHashMap<>();
   /**
    * Fixed at construction; it is empty when the license is neither primary nor secondary.
    */
   private final List<TipItem> tips;
   private final boolean tipsEnabled;
   /**
    * Filled by the static block, one entry per decoded part, in the order the parts are read.
    */
   private static final String[] encodedStrings;
   /**
    * Same size as encodedStrings; a null slot means that entry has not yet gone through
    * decodeString.
    */
   private static final String[] decodedStringCache;

   static {
      // Holds up to 22 parts; a 23rd part would overflow the array.
      String[] strings = new String[22];
      int count = 0;
      String data = "";
      int length = data.length();
      // The first part's length is fixed here; each later part's length comes from the character
      // that comes just before that part.
      int partLength = 53;
      int pos = -1;
      int key = 78;
      // Reads one part per pass until the second block runs out, then breaks.
      while (true) {
         pos++;
         // pos was just moved past the length character (or from -1 to 0 on the first pass), so
         // the part starts at pos and spans partLength characters.
         char[] chars = data.substring(pos, pos + partLength).toCharArray();
         int i = 0;
         do {
            int mask;
            // The mask cycles through seven values by position, so characters 0, 7, 14 and so on
            // use the same mask.
            switch (i % 7) {
               case 0:
                  mask = 77;
                  break;
               case 1:
                  mask = 42;
                  break;
               case 2:
                  mask = 89;
                  break;
               case 3:
                  mask = 20;
                  break;
               case 4:
                  mask = 127;
                  break;
               case 5:
                  mask = 101;
                  break;
               default:
                  mask = 46;
            }

            // Each character is XORed with key ^ mask. For the first character of a part in the
            // first block that is 78 ^ 77 = 3.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
            i++;
         } while (i < chars.length);

         // Interning means every use of an entry refers to one shared String instance.
         strings[count++] = (new String(chars)).intern();
         // After this step pos points at the next length character, or past the end of data when
         // the block is finished.
         pos += partLength;
         // A length character is left, so it gives the size of the next part and the loop goes
         // around again.
         if (pos < length) {
            partLength = data.charAt(pos);
         } else if (key == 78) {
            // the second block of encoded strings uses another key
            data = "";
            // Resetting length and pos to -1 makes the next pass start at index 0 of the new
            // block.
            length = data.length();
            partLength = 21;
            pos = -1;
            key = 81;
         } else {
            // Reached once the second block (key 81) is finished, so at most two blocks are ever
            // read.
            break;
         }
      }

      // Assigned only after the loop, so both arrays are set together when class initialization
      // completes.
      encodedStrings = strings;
      decodedStringCache = new String[22];
   }

   public SubscriptionTipsController(@NotNull AccountSession session, @NotNull License2 license, @NotNull LicenseContext context, @NotNull Account account, @NotNull long key, @NotNull Executor executor, @NotNull ApplicationInfoEx appInfo, @NotNull ViewContext viewContext) {
      // The parent receives its own derived key, not the raw key passed in here.
      super(session, key ^ 0x546500a163b5L, license, context, account, viewContext);
      long listKey = key ^ 0x6e74d4cc43afL;
      int listKeyHigh = (int)(listKey >>> 56);
      // Shifting left 8 and then right 8 without sign fill clears the top byte and keeps the low
      // 56 bits.
      long listKeyLow = listKey << 8 >>> 8;
      long checkKey = key ^ 0x3845eeb8e49dL;
      int checkKeyHigh = (int)(checkKey >>> 56);
      long checkKeyLow = checkKey << 8 >>> 8;
      long propertiesKey = key ^ 0x41ca6fcc32dcL;
      this.isPrimary = license.equals(context.getActiveLicense());
      this.isSecondary = context.isSecondary(license);
      this.executor = executor;
      this.tipsLoader = new LicenseController(account, context, license);
      this.appInfo = appInfo;
      // The byte cast keeps only the top 8 bits; loadTips joins this byte and listKeyLow back into
      // listKey.
      this.tips = this.loadTips(license, (byte) listKeyHigh, listKeyLow, context);
      // Every selected tip starts out disabled; only setTipEnabled can switch it on.
      this.tips.forEach((tip) -> {
         this.settings.put(tip.getId(), false);
      });
      // Computed once; isTipsEnabled returns this stored value and never checks the license again.
      this.tipsEnabled = LicenseChecker.isLicensed(license, (byte) checkKeyHigh, context, checkKeyLow);
      this.initProperties(propertiesKey);
   }

   /**
    * Publishes three step values with the same derived key parts. The tips value is a List.copyOf
    * snapshot, so later changes to the source list do not show through it. The timeout is 30 for
    * the primary license and null otherwise. The enabled value is true for a primary or a
    * secondary license.
    */
   private void initProperties(long key) {
      long derivedKey = key ^ 0x35bf309a299aL;
      int keyHigh = (int)(derivedKey >>> 56);
      long keyLow = derivedKey << 8 >>> 8;
      this.setValue(this.tipsKey, List.copyOf(this.tips), (byte) keyHigh, keyLow);
      this.setValue(this.timeoutKey, this.isPrimary ? 30 : null, (byte) keyHigh, keyLow);
      this.setValue(this.enabledKey, this.isPrimary || this.isSecondary, (byte) keyHigh, keyLow);
   }

   /**
    * Marks the content as pending, starts a fetch under this.lock and returns a future that
    * completes after the handler has stored the outcome. Because handleAsync turns a failed fetch
    * into a normal completion with null, the returned future does not complete exceptionally when
    * the fetch fails; failures show up only in the content and icon values.
    */
   @Override
   public CompletionStage<Void> getTipsFuture() {
      // The key is a fixed local constant, and each sub-key below is it XORed with its own
      // constant.
      long key = 38553985050356L;
      long lookupKey = key ^ 0x5a63e930c2f9L;
      long pendingKey = key ^ 0xcfcfbc0260bL;
      int pendingHigh = (int)(pendingKey >>> 56);
      long pendingLow = pendingKey << 8 >>> 8;
      long anonymousKey = key ^ 0x42066acaf88bL;
      int anonymousHigh = (int)(anonymousKey >>> 56);
      long anonymousLow = anonymousKey << 8 >>> 8;
      long fetchKey = key ^ 0x35daab8b60f4L;
      int fetchHigh = (int)(fetchKey >>> 56);
      long fetchLow = fetchKey << 8 >>> 8;
      BoolValue state = (BoolValue)this.getValue(lookupKey, this.stateKey);
      // An invalid state stops the call before anything changes, so the content value is not set
      // to pending.
      if (state.isInvalid()) {
         // The message is decoded from the string table and logged before the throw, so it reaches
         // the log even if the caller catches the exception.
         String message = decodeString(1936428180 - (char) -28750, -1936428180 - -(char) -3214, (int) key);
         LOG.error(message);
         throw new IllegalStateException(message);
      } else {
         // Collects ids whose flag is true, in map order. For tips [a, b] with only b switched on,
         // the list is [b].
         List<String> enabledTips = this.settings.entrySet().stream().filter((entry) -> {
            return (Boolean)entry.getValue();
         }).map((entry) -> {
            return (String)entry.getKey();
         }).toList();
         // Setting pending first means the content shows a loading state until the handler
         // replaces it with a result or with null.
         this.setValue(DialogKeys.contentKey, Stats.pending(), (byte) pendingHigh, pendingLow);
         // Captured once so that the fetch choice and the event reported in the handler agree.
         boolean isLoggedOut = state.getAuthState() == AuthState.LOGGED_OUT;
         CompletableFuture<Void> future;
         synchronized(this.lock) {
            // A logged-out user gets the anonymous fetch, and the enabled tip ids are not sent;
            // otherwise those ids go with the fetch.
            CompletableFuture<CacheEntry> cacheFuture = isLoggedOut ? this.tipsLoader.fetchAnonymous((byte) anonymousHigh, anonymousLow) : this.tipsLoader.fetch((byte) fetchHigh, fetchLow, enabledTips);
            // handleAsync runs the handler on this.executor whether the fetch succeeded or failed;
            // entry is the result when ex is null.
            future = cacheFuture.handleAsync((entry, ex) -> {
               long handlerKey = 32159828968286L;
               long eventKey = handlerKey ^ 0x4432237b9a5cL;
               long resultKey = handlerKey ^ 0x32d3bc7bc3a1L;
               int resultHigh = (int)(resultKey >>> 56);
               long resultLow = resultKey << 8 >>> 8;
               long clearKey = handlerKey ^ 0x6e652b4790b1L;
               long errorKey = handlerKey ^ 0xafe59b60c54L;
               if (ex == null) {
                  // The event reported depends on the login state captured before the fetch, not
                  // on the state at completion.
                  ProjectEvent projectEvent = isLoggedOut ? ProjectEvent.AnonymousTrial : ProjectEvent.JBA;
                  this.reportEvent(projectEvent, eventKey);
                  this.setValue(DialogKeys.contentKey, Stats.of(entry), (byte) resultHigh, resultLow);
                  // Clears any error icon left by an earlier failed fetch on this step.
                  this.putValue(clearKey, DialogKeys.iconKey, null);
               } else {
                  // Content is set to an empty value rather than left pending, so the view stops
                  // waiting after a failure.
                  this.setValue(DialogKeys.contentKey, Stats.of((Object)null), (byte) resultHigh, resultLow);
                  this.setValue(DialogKeys.iconKey, Errors.create(errorKey, ex), (byte) resultHigh, resultLow);
               }

               // Returning null lets the future complete normally with no value in both branches.
               return null;
            }, this.executor);
         }

         return future;
      }
   }

   /**
    * Stores the flag under the given id. An id that is not in tips is added as a new entry and, if
    * true, is sent with the next logged-in fetch.
    */
   @Override
   public void setTipEnabled(byte keyHigh, String tipId, boolean enabled, long keyLow) {
      this.settings.put(tipId, enabled);
   }

   /**
    * An id with no entry gives false, because Boolean.TRUE.equals(null) is false.
    */
   @Override
   public boolean isTipEnabled(long key, String tipId) {
      return Boolean.TRUE.equals(this.settings.get(tipId));
   }

   @Override
   public boolean isTipsEnabled() {
      return this.tipsEnabled;
   }

   /**
    * Both tip items are built before the choice is made, so their strings are decoded and their
    * messages formatted on every call, even when the result is empty. The first tip's message
    * includes the license's display name from the context.
    */
   @NotNull
   private List loadTips(@NotNull License2 license, @NotNull byte keyHigh, long keyLow, @NotNull LicenseContext context) {
      // Joins the parts split in the constructor: (long) keyHigh << 56 puts the byte's 8 bits at
      // the top, because sign-extended bits are shifted out, and keyLow << 8 >>> 8 supplies the
      // low 56 bits.
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      TipItem firstTip = new TipItem(decodeString(53476560 + (char) -31439, 53476560 + (char) -20255, (int) key), Messages.message(decodeString(53476560 + (char) -31438, 53476560 + (char) -15463, (int) key), context.getDisplayName(license)));
      TipItem secondTip = new TipItem(decodeString(53476560 + (char) -31437, 53476560 + (char) -23011, (int) key), Messages.message(decodeString(53476560 + (char) -31436, -53476560 + -(char) -18528, (int) key)));
      // Neither primary nor secondary gives no tips; secondary alone gives both, with no check on
      // appInfo.
      if (!this.isPrimary) {
         if (!this.isSecondary) {
            return List.of();
         } else {
            return List.of(firstTip, secondTip);
         }
      } else if (this.appInfo.getSubscriptionFormId() == null) {
         return List.of();
      } else {
         // A mutable list is returned here, while the other branches return immutable ones; the
         // constructor only iterates over it.
         ArrayList<TipItem> tipItems = new ArrayList<>();
         // The first tip is added only when subscription tips are available; the second is always
         // added, so a primary license with a form id gets one or two tips.
         if (this.appInfo.areSubscriptionTipsAvailable()) {
            tipItems.add(firstTip);
         }

         tipItems.add(secondTip);
         return tipItems;
      }
   }

   // Decodes an encoded string constant once and caches the result.
   private static String decodeString(int index, int salt, int key) {
      // The slot is the low 16 bits of index ^ key ^ -26090. It must be below the table size of
      // 22, or the array access throws.
      int slot = (index ^ key ^ -26090) & '\uffff';
      if (decodedStringCache[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int shift;
         // The low byte of the entry's first character selects one of 256 shift values from this
         // table.
         switch (chars[0] & 255) {
            case 0:
               shift = 164;
               break;
            case 1:
               shift = 124;
               break;
            case 2:
               shift = 125;
               break;
            case 3:
               shift = 197;
               break;
            case 4:
               shift = 254;
               break;
            case 5:
               shift = 29;
               break;
            case 6:
               shift = 152;
               break;
            case 7:
               shift = 64;
               break;
            case 8:
               shift = 181;
               break;
            case 9:
               shift = 188;
               break;
            case 10:
               shift = 219;
               break;
            case 11:
               shift = 32;
               break;
            case 12:
               shift = 100;
               break;
            case 13:
               shift = 30;
               break;
            case 14:
               shift = 91;
               break;
            case 15:
               shift = 27;
               break;
            case 16:
               shift = 15;
               break;
            case 17:
               shift = 165;
               break;
            case 18:
               shift = 44;
               break;
            case 19:
               shift = 7;
               break;
            case 20:
               shift = 198;
               break;
            case 21:
               shift = 194;
               break;
            case 22:
               shift = 25;
               break;
            case 23:
               shift = 59;
               break;
            case 24:
               shift = 81;
               break;
            case 25:
               shift = 12;
               break;
            case 26:
               shift = 127;
               break;
            case 27:
               shift = 80;
               break;
            case 28:
               shift = 35;
               break;
            case 29:
               shift = 42;
               break;
            case 30:
               shift = 55;
               break;
            case 31:
               shift = 236;
               break;
            case 32:
               shift = 19;
               break;
            case 33:
               shift = 115;
               break;
            case 34:
               shift = 253;
               break;
            case 35:
               shift = 239;
               break;
            case 36:
               shift = 153;
               break;
            case 37:
               shift = 69;
               break;
            case 38:
               shift = 14;
               break;
            case 39:
               shift = 113;
               break;
            case 40:
               shift = 214;
               break;
            case 41:
               shift = 0;
               break;
            case 42:
               shift = 220;
               break;
            case 43:
               shift = 224;
               break;
            case 44:
               shift = 6;
               break;
            case 45:
               shift = 147;
               break;
            case 46:
               shift = 62;
               break;
            case 47:
               shift = 1;
               break;
            case 48:
               shift = 106;
               break;
            case 49:
               shift = 241;
               break;
            case 50:
               shift = 37;
               break;
            case 51:
               shift = 47;
               break;
            case 52:
               shift = 83;
               break;
            case 53:
               shift = 223;
               break;
            case 54:
               shift = 196;
               break;
            case 55:
               shift = 255;
               break;
            case 56:
               shift = 43;
               break;
            case 57:
               shift = 162;
               break;
            case 58:
               shift = 4;
               break;
            case 59:
               shift = 167;
               break;
            case 60:
               shift = 158;
               break;
            case 61:
               shift = 245;
               break;
            case 62:
               shift = 85;
               break;
            case 63:
               shift = 84;
               break;
            case 64:
               shift = 116;
               break;
            case 65:
               shift = 70;
               break;
            case 66:
               shift = 139;
               break;
            case 67:
               shift = 190;
               break;
            case 68:
               shift = 154;
               break;
            case 69:
               shift = 230;
               break;
            case 70:
               shift = 205;
               break;
            case 71:
               shift = 8;
               break;
            case 72:
               shift = 87;
               break;
            case 73:
               shift = 184;
               break;
            case 74:
               shift = 61;
               break;
            case 75:
               shift = 217;
               break;
            case 76:
               shift = 90;
               break;
            case 77:
               shift = 40;
               break;
            case 78:
               shift = 34;
               break;
            case 79:
               shift = 141;
               break;
            case 80:
               shift = 229;
               break;
            case 81:
               shift = 103;
               break;
            case 82:
               shift = 185;
               break;
            case 83:
               shift = 53;
               break;
            case 84:
               shift = 163;
               break;
            case 85:
               shift = 202;
               break;
            case 86:
               shift = 232;
               break;
            case 87:
               shift = 24;
               break;
            case 88:
               shift = 89;
               break;
            case 89:
               shift = 132;
               break;
            case 90:
               shift = 173;
               break;
            case 91:
               shift = 174;
               break;
            case 92:
               shift = 128;
               break;
            case 93:
               shift = 212;
               break;
            case 94:
               shift = 123;
               break;
            case 95:
               shift = 222;
               break;
            case 96:
               shift = 111;
               break;
            case 97:
               shift = 249;
               break;
            case 98:
               shift = 18;
               break;
            case 99:
               shift = 98;
               break;
            case 100:
               shift = 200;
               break;
            case 101:
               shift = 99;
               break;
            case 102:
               shift = 46;
               break;
            case 103:
               shift = 159;
               break;
            case 104:
               shift = 109;
               break;
            case 105:
               shift = 234;
               break;
            case 106:
               shift = 48;
               break;
            case 107:
               shift = 11;
               break;
            case 108:
               shift = 129;
               break;
            case 109:
               shift = 227;
               break;
            case 110:
               shift = 216;
               break;
            case 111:
               shift = 17;
               break;
            case 112:
               shift = 148;
               break;
            case 113:
               shift = 168;
               break;
            case 114:
               shift = 156;
               break;
            case 115:
               shift = 120;
               break;
            case 116:
               shift = 218;
               break;
            case 117:
               shift = 118;
               break;
            case 118:
               shift = 5;
               break;
            case 119:
               shift = 121;
               break;
            case 120:
               shift = 192;
               break;
            case 121:
               shift = 131;
               break;
            case 122:
               shift = 102;
               break;
            case 123:
               shift = 110;
               break;
            case 124:
               shift = 126;
               break;
            case 125:
               shift = 38;
               break;
            case 126:
               shift = 161;
               break;
            case 127:
               shift = 155;
               break;
            case 128:
               shift = 136;
               break;
            case 129:
               shift = 208;
               break;
            case 130:
               shift = 39;
               break;
            case 131:
               shift = 172;
               break;
            case 132:
               shift = 176;
               break;
            case 133:
               shift = 23;
               break;
            case 134:
               shift = 206;
               break;
            case 135:
               shift = 52;
               break;
            case 136:
               shift = 248;
               break;
            case 137:
               shift = 209;
               break;
            case 138:
               shift = 104;
               break;
            case 139:
               shift = 134;
               break;
            case 140:
               shift = 235;
               break;
            case 141:
               shift = 160;
               break;
            case 142:
               shift = 114;
               break;
            case 143:
               shift = 178;
               break;
            case 144:
               shift = 49;
               break;
            case 145:
               shift = 226;
               break;
            case 146:
               shift = 250;
               break;
            case 147:
               shift = 251;
               break;
            case 148:
               shift = 10;
               break;
            case 149:
               shift = 101;
               break;
            case 150:
               shift = 135;
               break;
            case 151:
               shift = 149;
               break;
            case 152:
               shift = 231;
               break;
            case 153:
               shift = 195;
               break;
            case 154:
               shift = 82;
               break;
            case 155:
               shift = 191;
               break;
            case 156:
               shift = 57;
               break;
            case 157:
               shift = 122;
               break;
            case 158:
               shift = 144;
               break;
            case 159:
               shift = 33;
               break;
            case 160:
               shift = 112;
               break;
            case 161:
               shift = 207;
               break;
            case 162:
               shift = 21;
               break;
            case 163:
               shift = 92;
               break;
            case 164:
               shift = 54;
               break;
            case 165:
               shift = 95;
               break;
            case 166:
               shift = 169;
               break;
            case 167:
               shift = 94;
               break;
            case 168:
               shift = 203;
               break;
            case 169:
               shift = 105;
               break;
            case 170:
               shift = 240;
               break;
            case 171:
               shift = 143;
               break;
            case 172:
               shift = 189;
               break;
            case 173:
               shift = 177;
               break;
            case 174:
               shift = 3;
               break;
            case 175:
               shift = 166;
               break;
            case 176:
               shift = 213;
               break;
            case 177:
               shift = 246;
               break;
            case 178:
               shift = 97;
               break;
            case 179:
               shift = 36;
               break;
            case 180:
               shift = 50;
               break;
            case 181:
               shift = 225;
               break;
            case 182:
               shift = 179;
               break;
            case 183:
               shift = 56;
               break;
            case 184:
               shift = 73;
               break;
            case 185:
               shift = 170;
               break;
            case 186:
               shift = 60;
               break;
            case 187:
               shift = 2;
               break;
            case 188:
               shift = 75;
               break;
            case 189:
               shift = 211;
               break;
            case 190:
               shift = 193;
               break;
            case 191:
               shift = 20;
               break;
            case 192:
               shift = 237;
               break;
            case 193:
               shift = 68;
               break;
            case 194:
               shift = 233;
               break;
            case 195:
               shift = 242;
               break;
            case 196:
               shift = 41;
               break;
            case 197:
               shift = 140;
               break;
            case 198:
               shift = 76;
               break;
            case 199:
               shift = 58;
               break;
            case 200:
               shift = 204;
               break;
            case 201:
               shift = 9;
               break;
            case 202:
               shift = 146;
               break;
            case 203:
               shift = 130;
               break;
            case 204:
               shift = 74;
               break;
            case 205:
               shift = 186;
               break;
            case 206:
               shift = 138;
               break;
            case 207:
               shift = 13;
               break;
            case 208:
               shift = 180;
               break;
            case 209:
               shift = 215;
               break;
            case 210:
               shift = 93;
               break;
            case 211:
               shift = 78;
               break;
            case 212:
               shift = 247;
               break;
            case 213:
               shift = 133;
               break;
            case 214:
               shift = 183;
               break;
            case 215:
               shift = 108;
               break;
            case 216:
               shift = 142;
               break;
            case 217:
               shift = 137;
               break;
            case 218:
               shift = 107;
               break;
            case 219:
               shift = 145;
               break;
            case 220:
               shift = 187;
               break;
            case 221:
               shift = 244;
               break;
            case 222:
               shift = 199;
               break;
            case 223:
               shift = 238;
               break;
            case 224:
               shift = 175;
               break;
            case 225:
               shift = 86;
               break;
            case 226:
               shift = 117;
               break;
            case 227:
               shift = 71;
               break;
            case 228:
               shift = 221;
               break;
            case 229:
               shift = 88;
               break;
            case 230:
               shift = 65;
               break;
            case 231:
               shift = 28;
               break;
            case 232:
               shift = 79;
               break;
            case 233:
               shift = 210;
               break;
            case 234:
               shift = 63;
               break;
            case 235:
               shift = 151;
               break;
            case 236:
               shift = 119;
               break;
            case 237:
               shift = 16;
               break;
            case 238:
               shift = 182;
               break;
            case 239:
               shift = 66;
               break;
            case 240:
               shift = 252;
               break;
            case 241:
               shift = 67;
               break;
            case 242:
               shift = 26;
               break;
            case 243:
               shift = 96;
               break;
            case 244:
               shift = 243;
               break;
            case 245:
               shift = 201;
               break;
            case 246:
               shift = 31;
               break;
            case 247:
               shift = 157;
               break;
            case 248:
               shift = 77;
               break;
            case 249:
               shift = 72;
               break;
            case 250:
               shift = 150;
               break;
            case 251:
               shift = 51;
               break;
            case 252:
               shift = 228;
               break;
            case 253:
               shift = 45;
               break;
            case 254:
               shift = 171;
               break;
            default:
               shift = 22;
         }

         // salt ^ key supplies two starting bytes: bits 0 to 7 for even positions and bits 8 to 15
         // for odd positions.
         int seed = salt ^ key;
         // Subtracting the shift and then adding 256 when the result is negative keeps the key in
         // 0 to 255. For a low byte of 10 and a shift of 30, 10 - 30 = -20, which becomes 236.
         int evenKey = (seed & 255) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // Masking to 16 bits and then shifting right 8 keeps only the second byte of seed.
         int oddKey = ((seed & '\uffff') >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions each use their own running key, so the two interleaved streams
         // do not affect each other.
         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               // The key is rotated right by 3 within 8 bits and XORed with the character just
               // decoded. For a key of 1, 1 >>> 3 = 0 and 1 << 5 = 32, so the rotation gives 32
               // before the XOR.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         // Storing the interned result means later calls for this slot skip decoding and get the
         // same instance.
         decodedStringCache[slot] = (new String(chars)).intern();
      }

      return decodedStringCache[slot];
   }
}
