/*
 * Runs a settings-built task in the background and reports each response to listeners, with one
 * instance tracking its latest submission and whether it has finished. scheduleTask cancels any
 * unfinished earlier submission before submitting a new task for the given input; a synchronous
 * scheduling failure is fed back through execute as a failure response. executeTask is the single
 * path every result takes, whether it arrives normally or through cancel: non-pending responses
 * first move state listeners to idle, then every listener gets the response, then finishing is
 * signalled. getMessage builds a localized progress text from the title, fallback title and
 * cancellable flag, taking bundle keys from a lazily filled string table guarded by a numeric key.
 */
package com.A.n.n.eap;

import com.A.format.messages.LabelText;
import com.A.n.n.proxy.ServerResponse;
import com.A.n.n.proxy.Scheduler;
import com.A.n.n.proxy.TaskSettings;
import com.intellij.ide.IdeBundle;

import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Listener collections, the idle status and submit are not declared in this class and come from
 * AbstractTask, so their threading and ordering rules are set there.
 */
public class BackgroundTask extends AbstractTask {

   /**
    * Supplies the title, the ready state and the task created for each input, so all three follow
    * whatever the settings object holds at call time.
    */
   @NotNull
   private final TaskSettings<LabelText> settings;
   /**
    * Chooses between the two titled message variants in getMessage; it has no effect on whether
    * cancel works.
    */
   private final boolean cancellable;
   /**
    * Used only when the settings report no title; if it is also null, the name comes from the
    * resource bundle instead.
    */
   @Nullable
   private final String fallbackTitle;
   /**
    * Set by executeTask once a non-pending response has been delivered; nothing shown resets it,
    * so a later scheduleTask leaves it true.
    */
   private boolean finished;
   /**
    * Holds only the most recent submission; earlier ones are cancelled with interruption before
    * being replaced, so at most one submission is tracked.
    */
   private Future<?> future;
   /**
    * Eighteen still-masked entries produced by the static initializer; decodeString reads them by
    * slot.
    */
   private static final String[] encryptedStrings;
   /**
    * Cache parallel to encryptedStrings, filled per slot on first use so each entry is unmasked
    * only once.
    */
   private static final String[] decodedStrings;

   // Unpacks the length-prefixed encrypted string table; each segment is XOR-masked with a 7-step key cycle.
   static {
      // The table size of 18 bounds every slot index decodeString may use.
      String[] strings = new String[18];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Each segment's length is carried in a char of the packed text; this first length comes
      // from the literal, and later ones are read from the character just after the previous
      // segment.
      char segmentLength = '$';
      int position = -1;
      // The salt is combined with the cycling mask, so the same character at the same position
      // decodes differently in each of the two blocks.
      int salt = 101;
      // Marks that the loop is processing the second packed block, so reaching the end of that
      // block stops the loop instead of starting another block.
      boolean secondBlock = false;
      while(true) {
         position++;
         // position is first advanced past the length character, so substring starts on the
         // segment's payload.
         char[] chars = packed.substring(position, position + segmentLength).toCharArray();
         int index = 0;
         do {
            int mask;
            // The mask cycles with period 7 over character positions: index 7 uses the case-0 mask
            // again, index 8 the case-1 mask, and so on.
            switch(index % 7) {
            case 0:
               mask = 105;
               break;
            case 1:
               mask = 23;
               break;
            case 2:
               mask = 39;
               break;
            case 3:
               mask = 6;
               break;
            case 4:
               mask = 96;
               break;
            case 5:
               mask = 20;
               break;
            default:
               mask = 19;
            }

            // XOR with (salt ^ mask) is its own inverse, so one pass over the segment unmasks it
            // completely.
            chars[index] = (char)(chars[index] ^ (salt ^ mask));
            index++;
         } while(index < chars.length);

         // Interning lets equal entries share one instance and gives stable references for later
         // lookups.
         strings[count++] = new String(chars).intern();
         // If characters remain in the block, the next one is the length of the following segment;
         // the loop's position++ then steps past it.
         if((position += segmentLength) < packedLength) {
            segmentLength = packed.charAt(position);
            continue;
         }

         // The second block is the last one; reaching its end exits the loop with count entries
         // filled.
         if(secondBlock) {
            break;
         }

         // Resets the parser for the second block, which has its own initial segment length and a
         // different salt.
         packed = "";
         packedLength = "".length();
         segmentLength = '\u0011';
         position = -1;
         salt = 104;
         secondBlock = true;
      }

      // Assigned only after both blocks are unpacked, so decodeString never sees a partly filled
      // table.
      encryptedStrings = strings;
      decodedStrings = new String[18];
   }


   /**
    * The host goes to the superclass; nothing is submitted until scheduleTask is called.
    */
   public BackgroundTask(ComponentHost host, @NotNull TaskSettings<LabelText> settings, boolean cancellable, @Nullable String fallbackTitle) {
      super(host);
      this.settings = settings;
      this.cancellable = cancellable;
      this.fallbackTitle = fallbackTitle;
   }

   /**
    * Reads the title from the settings on every call rather than caching it, so getMessage follows
    * changes to the settings.
    */
   @Nullable
   public String getTitle() {
      return this.settings.getTitle();
   }

   /**
    * Normal delivery path, including the scheduling-failure response from scheduleTask; it always
    * reports cancelled as false.
    */
   @Override
   protected void execute(@NotNull ServerResponse<LabelText> response) {
      this.executeTask(response, false);
   }

   /**
    * Shared by execute and cancel, so both paths notify listeners in the same order.
    */
   private void executeTask(@NotNull ServerResponse<LabelText> response, boolean cancelled) {
      // Only a final response returns state listeners to idle, and this happens before any
      // response listener is called.
      if(!response.isPending()) {
         stateListeners.forEach((listener) -> {
            listener.onStateChanged(status.idle());
         });
      }

      // Every response, pending or final, reaches all listeners.
      listeners.forEach((listener) -> {
         listener.onResponse(response, 0x19d017cefb85L ^ 0x6ae06ccf2a21L);
      });
      // Pending responses stop here, so finished stays false and no onFinished is sent.
      if(response.isPending()) {
         return;
      }

      // The flag is set before onFinished fires, so a listener that queries isFinished from inside
      // that callback already sees true.
      this.finished = true;
      listeners.forEach((listener) -> {
         listener.onFinished(cancelled, 0x3aabb686165dL ^ 0x1f0ec33ca07L);
      });
   }

   /**
    * The key argument is narrowed to int and mixed into every table lookup, so only the key
    * matching the table selects the intended bundle keys.
    */
   @NotNull
   @Nls
   public String getMessage(long key) {
      String title = this.getTitle();
      String message;
      // With no title, the message is built from a name plus two further table entries passed as
      // format arguments; a title selects one of two single-argument messages.
      if(title == null) {
         String name;
         if(this.fallbackTitle != null) {
            name = this.fallbackTitle;
         } else {
            // Falls back to a bundle message with no arguments when neither the settings nor the
            // constructor supplied a name.
            name = IdeBundle.message(decodeString(-2063041800 - 29654, -2063041800 - 30054, (int) key), new Object[0]);
         }

         // The name from the branch above fills the first format argument; the other two arguments
         // are looked up from the string table.
         message = IdeBundle.message(decodeString(-2063041800 - 29653, -2063041800 - 21134, (int) key), new Object[]{name, decodeString(-2063041800 - 29656, -2063041800 - -270, (int) key), decodeString(-2063041800 - 29655, -2063041800 - -486, (int) key)});
      } else if(this.isCancellable()) {
         // Cancellable tasks with a title use their own message key, with the title as its only
         // argument.
         message = IdeBundle.message(decodeString(-2063041800 - 29650, 2063041800 + 28830, (int) key), new Object[]{title});
      } else {
         // Titled tasks that cannot be cancelled use a separate key, again with the title as the
         // only argument.
         message = IdeBundle.message(decodeString(-2063041800 - 29649, 2063041800 + 26634, (int) key), new Object[]{title});
      }

      return message;
   }

   /**
    * Delegates to the settings; this class keeps no readiness state of its own.
    */
   public boolean isReady() {
      return this.settings.isReady();
   }

   /**
    * The three key parts are reassembled into one 64-bit value before submission; input is passed
    * unchanged to the settings to build the task.
    */
   public void scheduleTask(@NotNull char keyHigh, int keyMiddle, @NotNull String input, int keyLow) {
      // keyHigh fills bits 48 to 63, the low 32 bits of keyMiddle fill bits 16 to 47, and the low
      // 16 bits of keyLow fill bits 0 to 15. For keyHigh 1, keyMiddle 2 and keyLow 3 this gives
      // 0x0001000000020003. The unsigned right shifts drop sign extension, so keyMiddle -1
      // contributes 0x0000FFFFFFFF0000 rather than filling the upper bits.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      // The assembled key is masked again with a constant before it reaches submit.
      long submitKey = key ^ 0x563715eff908L;
      // Interrupts an earlier submission that is still running, so its result is not tracked
      // alongside the new one.
      if(this.future != null && !this.future.isDone()) {
         this.future.cancel(true);
      }

      // createTask runs inside the try, so a Scheduler thrown while building the task or while
      // submitting it is handled the same way.
      try {
         this.future = submit(submitKey, this.settings.createTask(input));
      } catch (Scheduler e) {
         this.execute(ServerResponse.failure(e));
      }

   }

   /**
    * Affects only which message text getMessage chooses.
    */
   public boolean isCancellable() {
      return this.cancellable;
   }

   /**
    * Returns the flag set by executeTask; the key argument does not change the result.
    */
   @Override
   public boolean isFinished(long key) {
      return this.finished;
   }

   /**
    * Listeners are notified even when no future exists or it has already completed, so they
    * receive a cancelled response and onFinished with cancelled set to true.
    */
   @Override
   public void cancel(long key) {
      // The future is cancelled with interruption before the cancelled response is delivered, so
      // listeners hear of the cancellation after the interrupt has been requested.
      if(this.future != null && !this.future.isDone()) {
         this.future.cancel(true);
      }

      // Runs the shared path with cancelled set to true, so onFinished tells listeners the task
      // ended through cancellation.
      this.executeTask(ServerResponse.cancelled(), true);
   }

   /**
    * Tells every listener that this task changed, passing the task itself; the three key parts do
    * not affect what is sent.
    */
   @Override
   void notifyListeners(char keyHigh, int keyMiddle, int keyLow) {
      listeners.forEach((listener) -> {
         listener.onChanged(this, 0x2ced1e9d4378L ^ 0x32e31ee7bc9dL);
      });
   }

   // Decodes and caches an entry of the encrypted string table.
   private static String decodeString(int id, int seed, int key) {
      // XOR with the caller's id and key and a fixed value, then keeping the low 16 bits, picks
      // the table slot; the result must fall between 0 and 17 or the array access throws.
      int slot = (id ^ key ^ 4405) & '\uffff';
      // A null entry means the slot has not been decoded yet; once filled, later calls return the
      // cached string regardless of seed.
      if(decodedStrings[slot] == null) {
         char[] chars = encryptedStrings[slot].toCharArray();
         int shift;
         // The low byte of the first masked character selects one of 256 shift values; any value
         // outside 0 to 254 reaches the default.
         switch(chars[0] & 255) {
         case 0:
            shift = 153;
            break;
         case 1:
            shift = 223;
            break;
         case 2:
            shift = 174;
            break;
         case 3:
            shift = 109;
            break;
         case 4:
            shift = 1;
            break;
         case 5:
            shift = 25;
            break;
         case 6:
            shift = 65;
            break;
         case 7:
            shift = 106;
            break;
         case 8:
            shift = 253;
            break;
         case 9:
            shift = 138;
            break;
         case 10:
            shift = 162;
            break;
         case 11:
            shift = 50;
            break;
         case 12:
            shift = 27;
            break;
         case 13:
            shift = 98;
            break;
         case 14:
            shift = 130;
            break;
         case 15:
            shift = 100;
            break;
         case 16:
            shift = 56;
            break;
         case 17:
            shift = 224;
            break;
         case 18:
            shift = 21;
            break;
         case 19:
            shift = 183;
            break;
         case 20:
            shift = 226;
            break;
         case 21:
            shift = 205;
            break;
         case 22:
            shift = 49;
            break;
         case 23:
            shift = 31;
            break;
         case 24:
            shift = 160;
            break;
         case 25:
            shift = 96;
            break;
         case 26:
            shift = 165;
            break;
         case 27:
            shift = 158;
            break;
         case 28:
            shift = 37;
            break;
         case 29:
            shift = 22;
            break;
         case 30:
            shift = 117;
            break;
         case 31:
            shift = 90;
            break;
         case 32:
            shift = 17;
            break;
         case 33:
            shift = 14;
            break;
         case 34:
            shift = 151;
            break;
         case 35:
            shift = 77;
            break;
         case 36:
            shift = 66;
            break;
         case 37:
            shift = 239;
            break;
         case 38:
            shift = 61;
            break;
         case 39:
            shift = 12;
            break;
         case 40:
            shift = 94;
            break;
         case 41:
            shift = 108;
            break;
         case 42:
            shift = 32;
            break;
         case 43:
            shift = 5;
            break;
         case 44:
            shift = 246;
            break;
         case 45:
            shift = 248;
            break;
         case 46:
            shift = 250;
            break;
         case 47:
            shift = 136;
            break;
         case 48:
            shift = 182;
            break;
         case 49:
            shift = 251;
            break;
         case 50:
            shift = 164;
            break;
         case 51:
            shift = 15;
            break;
         case 52:
            shift = 89;
            break;
         case 53:
            shift = 67;
            break;
         case 54:
            shift = 29;
            break;
         case 55:
            shift = 44;
            break;
         case 56:
            shift = 184;
            break;
         case 57:
            shift = 243;
            break;
         case 58:
            shift = 156;
            break;
         case 59:
            shift = 111;
            break;
         case 60:
            shift = 132;
            break;
         case 61:
            shift = 134;
            break;
         case 62:
            shift = 64;
            break;
         case 63:
            shift = 38;
            break;
         case 64:
            shift = 11;
            break;
         case 65:
            shift = 228;
            break;
         case 66:
            shift = 212;
            break;
         case 67:
            shift = 80;
            break;
         case 68:
            shift = 23;
            break;
         case 69:
            shift = 35;
            break;
         case 70:
            shift = 159;
            break;
         case 71:
            shift = 30;
            break;
         case 72:
            shift = 219;
            break;
         case 73:
            shift = 114;
            break;
         case 74:
            shift = 20;
            break;
         case 75:
            shift = 237;
            break;
         case 76:
            shift = 60;
            break;
         case 77:
            shift = 112;
            break;
         case 78:
            shift = 54;
            break;
         case 79:
            shift = 62;
            break;
         case 80:
            shift = 155;
            break;
         case 81:
            shift = 254;
            break;
         case 82:
            shift = 192;
            break;
         case 83:
            shift = 69;
            break;
         case 84:
            shift = 194;
            break;
         case 85:
            shift = 110;
            break;
         case 86:
            shift = 2;
            break;
         case 87:
            shift = 76;
            break;
         case 88:
            shift = 247;
            break;
         case 89:
            shift = 48;
            break;
         case 90:
            shift = 209;
            break;
         case 91:
            shift = 172;
            break;
         case 92:
            shift = 36;
            break;
         case 93:
            shift = 84;
            break;
         case 94:
            shift = 71;
            break;
         case 95:
            shift = 200;
            break;
         case 96:
            shift = 113;
            break;
         case 97:
            shift = 40;
            break;
         case 98:
            shift = 238;
            break;
         case 99:
            shift = 107;
            break;
         case 100:
            shift = 220;
            break;
         case 101:
            shift = 203;
            break;
         case 102:
            shift = 187;
            break;
         case 103:
            shift = 199;
            break;
         case 104:
            shift = 249;
            break;
         case 105:
            shift = 85;
            break;
         case 106:
            shift = 190;
            break;
         case 107:
            shift = 170;
            break;
         case 108:
            shift = 189;
            break;
         case 109:
            shift = 144;
            break;
         case 110:
            shift = 193;
            break;
         case 111:
            shift = 176;
            break;
         case 112:
            shift = 7;
            break;
         case 113:
            shift = 168;
            break;
         case 114:
            shift = 18;
            break;
         case 115:
            shift = 146;
            break;
         case 116:
            shift = 197;
            break;
         case 117:
            shift = 75;
            break;
         case 118:
            shift = 145;
            break;
         case 119:
            shift = 244;
            break;
         case 120:
            shift = 135;
            break;
         case 121:
            shift = 126;
            break;
         case 122:
            shift = 58;
            break;
         case 123:
            shift = 217;
            break;
         case 124:
            shift = 215;
            break;
         case 125:
            shift = 47;
            break;
         case 126:
            shift = 133;
            break;
         case 127:
            shift = 167;
            break;
         case 128:
            shift = 201;
            break;
         case 129:
            shift = 99;
            break;
         case 130:
            shift = 157;
            break;
         case 131:
            shift = 6;
            break;
         case 132:
            shift = 230;
            break;
         case 133:
            shift = 43;
            break;
         case 134:
            shift = 86;
            break;
         case 135:
            shift = 52;
            break;
         case 136:
            shift = 213;
            break;
         case 137:
            shift = 163;
            break;
         case 138:
            shift = 119;
            break;
         case 139:
            shift = 68;
            break;
         case 140:
            shift = 45;
            break;
         case 141:
            shift = 72;
            break;
         case 142:
            shift = 169;
            break;
         case 143:
            shift = 128;
            break;
         case 144:
            shift = 125;
            break;
         case 145:
            shift = 180;
            break;
         case 146:
            shift = 83;
            break;
         case 147:
            shift = 105;
            break;
         case 148:
            shift = 127;
            break;
         case 149:
            shift = 148;
            break;
         case 150:
            shift = 101;
            break;
         case 151:
            shift = 81;
            break;
         case 152:
            shift = 142;
            break;
         case 153:
            shift = 91;
            break;
         case 154:
            shift = 185;
            break;
         case 155:
            shift = 240;
            break;
         case 156:
            shift = 41;
            break;
         case 157:
            shift = 221;
            break;
         case 158:
            shift = 222;
            break;
         case 159:
            shift = 255;
            break;
         case 160:
            shift = 227;
            break;
         case 161:
            shift = 179;
            break;
         case 162:
            shift = 216;
            break;
         case 163:
            shift = 186;
            break;
         case 164:
            shift = 26;
            break;
         case 165:
            shift = 82;
            break;
         case 166:
            shift = 104;
            break;
         case 167:
            shift = 206;
            break;
         case 168:
            shift = 143;
            break;
         case 169:
            shift = 229;
            break;
         case 170:
            shift = 241;
            break;
         case 171:
            shift = 34;
            break;
         case 172:
            shift = 55;
            break;
         case 173:
            shift = 73;
            break;
         case 174:
            shift = 210;
            break;
         case 175:
            shift = 51;
            break;
         case 176:
            shift = 8;
            break;
         case 177:
            shift = 74;
            break;
         case 178:
            shift = 231;
            break;
         case 179:
            shift = 3;
            break;
         case 180:
            shift = 103;
            break;
         case 181:
            shift = 53;
            break;
         case 182:
            shift = 9;
            break;
         case 183:
            shift = 234;
            break;
         case 184:
            shift = 19;
            break;
         case 185:
            shift = 147;
            break;
         case 186:
            shift = 33;
            break;
         case 187:
            shift = 218;
            break;
         case 188:
            shift = 181;
            break;
         case 189:
            shift = 139;
            break;
         case 190:
            shift = 196;
            break;
         case 191:
            shift = 204;
            break;
         case 192:
            shift = 78;
            break;
         case 193:
            shift = 28;
            break;
         case 194:
            shift = 188;
            break;
         case 195:
            shift = 173;
            break;
         case 196:
            shift = 149;
            break;
         case 197:
            shift = 235;
            break;
         case 198:
            shift = 207;
            break;
         case 199:
            shift = 214;
            break;
         case 200:
            shift = 131;
            break;
         case 201:
            shift = 208;
            break;
         case 202:
            shift = 175;
            break;
         case 203:
            shift = 150;
            break;
         case 204:
            shift = 154;
            break;
         case 205:
            shift = 115;
            break;
         case 206:
            shift = 0;
            break;
         case 207:
            shift = 245;
            break;
         case 208:
            shift = 92;
            break;
         case 209:
            shift = 97;
            break;
         case 210:
            shift = 225;
            break;
         case 211:
            shift = 16;
            break;
         case 212:
            shift = 137;
            break;
         case 213:
            shift = 141;
            break;
         case 214:
            shift = 79;
            break;
         case 215:
            shift = 59;
            break;
         case 216:
            shift = 152;
            break;
         case 217:
            shift = 4;
            break;
         case 218:
            shift = 93;
            break;
         case 219:
            shift = 63;
            break;
         case 220:
            shift = 171;
            break;
         case 221:
            shift = 236;
            break;
         case 222:
            shift = 24;
            break;
         case 223:
            shift = 191;
            break;
         case 224:
            shift = 70;
            break;
         case 225:
            shift = 39;
            break;
         case 226:
            shift = 124;
            break;
         case 227:
            shift = 195;
            break;
         case 228:
            shift = 242;
            break;
         case 229:
            shift = 252;
            break;
         case 230:
            shift = 10;
            break;
         case 231:
            shift = 118;
            break;
         case 232:
            shift = 87;
            break;
         case 233:
            shift = 42;
            break;
         case 234:
            shift = 13;
            break;
         case 235:
            shift = 122;
            break;
         case 236:
            shift = 211;
            break;
         case 237:
            shift = 198;
            break;
         case 238:
            shift = 161;
            break;
         case 239:
            shift = 120;
            break;
         case 240:
            shift = 121;
            break;
         case 241:
            shift = 233;
            break;
         case 242:
            shift = 116;
            break;
         case 243:
            shift = 102;
            break;
         case 244:
            shift = 177;
            break;
         case 245:
            shift = 140;
            break;
         case 246:
            shift = 202;
            break;
         case 247:
            shift = 166;
            break;
         case 248:
            shift = 95;
            break;
         case 249:
            shift = 232;
            break;
         case 250:
            shift = 46;
            break;
         case 251:
            shift = 88;
            break;
         case 252:
            shift = 123;
            break;
         case 253:
            shift = 57;
            break;
         case 254:
            shift = 178;
            break;
         default:
            shift = 129;
         }

         // Seed and key together determine both starting masks, so the same slot decodes correctly
         // only with the matching pair.
         int mixed = seed ^ key;
         // The low byte of the mixed value minus the shift, wrapped into 0 to 255: low byte 10
         // with shift 30 gives -20, then 236.
         int evenMask = (mixed & 255) - shift;
         // Adding 256 once is enough because both operands are between 0 and 255, so the
         // difference is never below -255.
         if(evenMask < 0) {
            evenMask += 256;
         }

         // The second byte of the mixed value gives the mask for odd positions, wrapped the same
         // way as the even one.
         int oddMask = ((mixed & '\uffff') >>> 8) - shift;
         if(oddMask < 0) {
            oddMask += 256;
         }

         // Even and odd positions keep separate running masks, so each character's mask depends on
         // the characters decoded before it at the same parity.
         for(int i = 0; i < chars.length; ++i) {
            if(i % 2 == 0) {
               chars[i] ^= evenMask;
               // The next mask is the decoded character XOR the previous mask rotated right by
               // three within eight bits: a mask of 0x01 rotates to 0x20.
               evenMask = ((chars[i] ^ (evenMask >>> 3 | evenMask << 5)) & 255);
            } else {
               chars[i] ^= oddMask;
               oddMask = ((chars[i] ^ (oddMask >>> 3 | oddMask << 5)) & 255);
            }
         }

         // The decoded string is interned and cached in its slot, so repeated message lookups
         // reuse it.
         decodedStrings[slot] = (new String(chars)).intern();
      }

      // Returns the cached entry, which was either filled just now or on an earlier call.
      return decodedStrings[slot];
   }

}
