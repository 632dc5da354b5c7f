/*
 * Walks a JSON document held in a byte array with a Jackson streaming parser and reports each
 * object, array and scalar it meets to a FieldFilter, which decides whether to descend, skip or
 * stop. The public parse methods wrap mappers in SingleMapper or MultiMapper filters, run
 * parseInto and return what those filters collected. parseInto drives the recursion readObject →
 * readFields → readValue → readObject or readArray; the object and array readers expect the parser
 * on their opening token and leave it just past their closing token. A filter refusal throws
 * SkipException, which parseInto swallows so partial results survive, while an unexpected token
 * raises ParseException through fail with a prefix produced by decodeString. Message text comes
 * from a two-stage table: the static initializer fills STRINGS, and decodeString turns one slot of
 * it into plain text once and caches it in CACHE.
 */
package com.A.n.n.proxy;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;

/**
 * Only static members; no per-call state is kept in fields, so everything a parse collects lives
 * in the filter object passed in and handed back.
 */
@ApiStatus.Internal
public final class JsonBinder {
   /**
    * Entries after the static initializer's first pass; decodeString still has to apply its second
    * pass to an entry before it is readable text.
    */
   private static final String[] STRINGS;
   /**
    * Plain-text results of decodeString, indexed by the same slot as STRINGS; a null entry means
    * that slot has not been decoded yet, and once filled it is returned unchanged on every later
    * call.
    */
   private static final String[] CACHE;

   // Unpacks the encoded string table; entries are decoded lazily by decodeString.
   static {
      // Room for two entries; count is the next free position in it.
      String[] decoded = new String[2];
      int count = 0;
      // packed holds length-prefixed segments: the first segment's length is the initial value of
      // segmentLength, and after each segment one char holds the length of the next.
      String packed = "";
      int packedLength = "".length();
      char segmentLength = '\u0011';
      // Starts at -1 because each round begins with offset++, so the first segment begins at 0; on
      // later rounds the same increment steps over the length char just read.
      int offset = -1;
      while (true) {
         offset++;
         char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
         int index = 0;
         do {
            int mask;
            // The mask cycles with period 7 over the char's position inside the segment, so
            // positions 0 and 7 use the same value; it is combined with 100 before the XOR.
            switch (index % 7) {
               case 0:
                  mask = 53;
                  break;
               case 1:
                  mask = 102;
                  break;
               case 2:
                  mask = 42;
                  break;
               case 3:
                  mask = 127;
                  break;
               case 4:
                  mask = 30;
                  break;
               case 5:
                  mask = 4;
                  break;
               default:
                  mask = 88;
                  break;
            }
            // XOR is its own inverse, so applying the same position mask a second time would
            // restore the packed char.
            chars[index] = (char)(chars[index] ^ (100 ^ mask));
            index++;
         } while (index < chars.length);
         // intern makes equal strings share one instance.
         decoded[count++] = new String(chars).intern();
         // Moves past the segment; if text remains, the char at the new offset gives the next
         // segment's length and the next round's offset++ steps over it, otherwise the table is
         // complete.
         if ((offset += segmentLength) < packedLength) {
            segmentLength = packed.charAt(offset);
            continue;
         }
         break;
      }
      STRINGS = decoded;
      // CACHE has the same size as STRINGS so any slot valid for one is valid for the other.
      CACHE = new String[2];
   }

   /**
    * Same as the three-argument form with a null root name.
    */
   public static Object parse(byte[] content, Mapper rootMapper) throws Throwable {
      return parse(content, rootMapper, (String) null);
   }

   /**
    * Builds a SingleMapper around the mapper and name, runs parseInto on it and returns the
    * filter's value field; the bound on parseInto means SingleMapper is a FieldFilter. Failures
    * other than a filter refusal reach the caller.
    */
   public static Object parse(byte[] content, Mapper rootMapper, String rootName) throws Throwable {
      return parseInto(content, new SingleMapper(rootName, rootMapper)).value;
   }

   /**
    * The object under the field the first mapper names (read by its key), its fields picked by the others: one value
    * for one field mapper, else an array of them in order; null when there is no such object.
    */
   public static Object parse(byte[] content, Mapper object, Mapper... fields) throws Throwable {
      // Only a KeyMapper supplies a field name; any other mapper leads to a null root name.
      String name = object instanceof Mapper.KeyMapper ? ((Mapper.KeyMapper) object).key : null;
      // The lambda becomes the root mapper: it receives the located object's values and applies
      // each field mapper to them in order.
      return parse(content, values -> {
         // With one field mapper the value comes back bare, not inside a one-element array; with
         // zero field mappers an empty array results.
         if (fields.length == 1) return fields[0].map(values);
         Object[] picked = new Object[fields.length];
         for (int i = 0; i < fields.length; i++) picked[i] = fields[i].map(values);
         return picked;
      }, name);
   }

   /**
    * Wraps the element mappers and root mapper in a MultiMapper, parses, and returns what its get
    * method yields afterwards, also when the walk was cut short by a refusal.
    */
   public static Object parseAll(byte[] content, Mapper rootMapper, Mapper... elementMappers) throws Throwable {
      return parseInto(content, new MultiMapper(elementMappers, rootMapper)).get();
   }

   /**
    * Hands back the same filter it was given, so callers read results from it; a document with no
    * first token leaves the filter untouched.
    */
   public static <T extends FieldFilter> T parseInto(byte[] content, T filter) throws Throwable {
      String guard = StringsGen.key();
      // try-with-resources closes the Jackson parser whether the walk ends normally, by
      // SkipException or by any other exception.
      try (JsonParser parser = new JsonFactory().createParser(content)) {
         // nextToken moves the parser onto the first token, which readObject requires to be
         // START_OBJECT; a document whose top level is an array or a scalar ends in
         // ParseException.
         if (guard != null && parser.nextToken() != null) {
            // The top-level object is offered to the filter with a null name.
            readObject(null, parser, filter);
         }
      } catch (SkipException ignored) {
         // a rejected element ends parsing; the filter keeps what it has collected
      }

      return filter;
   }

   /**
    * Precondition: the current token is START_OBJECT. On success the parser is left on the token
    * after the matching END_OBJECT, which is what readFields and readArray expect before they look
    * at the next token.
    */
   private static void readObject(String name, JsonParser parser, FieldFilter filter) throws IOException {
      String guard = StringsGen.key();
      JsonToken token = parser.currentToken();
      if (guard != null && token == JsonToken.START_OBJECT) {
         // A refused object is passed over whole: skipChildren moves to its matching END_OBJECT
         // without reporting nested fields, but endsObject is still asked below.
         if (filter.accepts(name)) {
            parser.nextToken();
            readFields(parser, filter);
         } else {
            parser.skipChildren();
         }

         // After readFields the current token is the closing token it stopped on; if that is
         // END_ARRAY rather than END_OBJECT, failOnToken reports it.
         token = parser.currentToken();
         if (token == JsonToken.END_OBJECT) {
            // endsObject returning false aborts the whole parse through SkipException; returning
            // true consumes the closing brace.
            if (filter.endsObject(name)) {
               parser.nextToken();
               return;
            }

            throw new SkipException();
         }
      }

      // Reached when the starting token was not START_OBJECT or the object did not close on
      // END_OBJECT; the message carries that token's name.
      failOnToken(token);
   }

   // Returns once the closing token of the enclosing object or array is reached.
   private static void readFields(JsonParser parser, FieldFilter filter) throws IOException {
      String guard = StringsGen.key();
      do {
         JsonToken token = parser.currentToken();
         // Each field name is followed by one value; readValue leaves the parser on the token
         // after it, so the next round sees another FIELD_NAME or the closing token.
         if (token == JsonToken.FIELD_NAME) {
            // The name is taken before nextToken because the parser then moves on to the value.
            String name = parser.getCurrentName();
            parser.nextToken();
            readValue(name, parser, filter);
            // With a null key only the first field is read before returning.
            if (guard == null) {
               return;
            }

            continue;
         }

         // The closing token is left in place; readObject checks and consumes it.
         if (guard != null && (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY)) {
            return;
         }

         // Any other token, such as a bare value with no field name in front of it, ends in
         // ParseException.
         failOnToken(token);
      } while (guard != null);
   }

   /**
    * Dispatches on the current token: scalars go straight to the filter, objects and arrays to
    * their readers. fieldName is null for array elements and the field's name otherwise. On return
    * the parser sits on the token after the value.
    */
   private static void readValue(String fieldName, JsonParser parser, FieldFilter filter) throws IOException {
      // Only the low 32 bits of this long reach decodeString, through the int cast.
      long decodeKey = 50277234843681L;
      String guard = StringsGen.key();
      JsonToken token = parser.currentToken();
      if (guard != null) {
         // Scalars cover strings, numbers, booleans and null; getText gives each as text, so the
         // filter receives a number 42 as "42", true as "true" and a JSON null as "null".
         if (token.isScalarValue()) {
            // A rejected scalar stops the whole parse, not just this field.
            if (!filter.acceptsValue(fieldName, parser.getText())) {
               throw new SkipException();
            }

            parser.nextToken();
            return;
         }

         if (token == JsonToken.START_OBJECT) {
            readObject(fieldName, parser, filter);
            return;
         }

         if (token == JsonToken.START_ARRAY) {
            readArray(fieldName, parser, filter);
            return;
         }
      } else if (token == JsonToken.START_OBJECT) {
         readArray(fieldName, parser, filter);
      }

      // Reached for tokens that start no value, such as a closing bracket where a value was
      // expected; the decoded prefix is joined with the token's name.
      String tokenName = token.name();
      // The char casts bring the negative literals into 0..65535 before the arithmetic, so the
      // arguments are fixed ints that choose the message's slot and keys.
      fail(decodeString(-347728710 - -(char) -13406, -347728710 - -(char) -6492, (int)decodeKey) + tokenName);
   }

   /**
    * Precondition: the current token is START_ARRAY. Elements carry no name of their own;
    * entersArray and exitsArray bracket them with the array's field name.
    */
   private static void readArray(String fieldName, JsonParser parser, FieldFilter filter) throws IOException {
      String guard = StringsGen.key();
      JsonToken token = parser.currentToken();
      if (guard != null && token == JsonToken.START_ARRAY) {
         if (filter.entersArray(fieldName)) {
            parser.nextToken();
            // Each readValue leaves the parser past one element, so the loop stops on the array's
            // END_ARRAY; an empty array makes no readValue call.
            while (parser.currentToken() != JsonToken.END_ARRAY) {
               readValue(null, parser, filter);
            }
         } else {
            // A refused array is skipped to its matching END_ARRAY, yet exitsArray is still asked
            // below.
            parser.skipChildren();
         }

         token = parser.currentToken();
         if (token == JsonToken.END_ARRAY) {
            // exitsArray returning false aborts the parse through SkipException; returning true
            // consumes the closing bracket.
            if (filter.exitsArray(fieldName)) {
               parser.nextToken();
               return;
            }

            throw new SkipException();
         }
      }

      failOnToken(token);
   }

   /**
    * Shared error path for readers that meet a token they cannot handle; the message is a decoded
    * prefix followed by the token's enum name, for example START_ARRAY.
    */
   private static void failOnToken(JsonToken token) throws IOException {
      long decodeKey = 11475006189270L;
      String tokenName = token.name();
      fail(decodeString(1146469290 - (char) -29440, -1146469290 - -(char) -26895, (int)decodeKey) + tokenName);
   }

   /**
    * Every parse error funnels through here and leaves as a ParseException carrying the built
    * message.
    */
   private static void fail(String message) throws IOException {
      throw new ParseException(message);
   }

   /**
    * Turns STRINGS[slot] into readable text on first request and caches it; later calls whose
    * arguments name the same slot return the cached instance without redoing the work.
    */
   private static String decodeString(int xorKey, int identityOffset, int quantifier) {
      // The slot is the low 16 bits of the XOR of the first and third arguments with a constant;
      // it has to land inside the two-entry tables.
      int slot = (xorKey ^ quantifier ^ 0xffffc07d) & 0xffff;
      // Decoding runs once per slot, so repeated error messages reuse the earlier result.
      if (CACHE[slot] == null) {
         char[] encoded = STRINGS[slot].toCharArray();
         int shift;
         // The first char's low byte picks one of 256 offsets; that char is read here before the
         // loop below rewrites it.
         switch (encoded[0] & 255) {
            case 0:
               shift = 10;
               break;
            case 1:
               shift = 82;
               break;
            case 2:
               shift = 170;
               break;
            case 3:
               shift = 210;
               break;
            case 4:
               shift = 101;
               break;
            case 5:
               shift = 166;
               break;
            case 6:
               shift = 197;
               break;
            case 7:
               shift = 215;
               break;
            case 8:
               shift = 162;
               break;
            case 9:
               shift = 68;
               break;
            case 10:
               shift = 141;
               break;
            case 11:
               shift = 140;
               break;
            case 12:
               shift = 97;
               break;
            case 13:
               shift = 143;
               break;
            case 14:
               shift = 158;
               break;
            case 15:
               shift = 81;
               break;
            case 16:
               shift = 122;
               break;
            case 17:
               shift = 176;
               break;
            case 18:
               shift = 156;
               break;
            case 19:
               shift = 236;
               break;
            case 20:
               shift = 76;
               break;
            case 21:
               shift = 107;
               break;
            case 22:
               shift = 157;
               break;
            case 23:
               shift = 100;
               break;
            case 24:
               shift = 51;
               break;
            case 25:
               shift = 131;
               break;
            case 26:
               shift = 181;
               break;
            case 27:
               shift = 98;
               break;
            case 28:
               shift = 26;
               break;
            case 29:
               shift = 229;
               break;
            case 30:
               shift = 38;
               break;
            case 31:
               shift = 57;
               break;
            case 32:
               shift = 39;
               break;
            case 33:
               shift = 2;
               break;
            case 34:
               shift = 137;
               break;
            case 35:
               shift = 115;
               break;
            case 36:
               shift = 206;
               break;
            case 37:
               shift = 30;
               break;
            case 38:
               shift = 221;
               break;
            case 39:
               shift = 191;
               break;
            case 40:
               shift = 165;
               break;
            case 41:
               shift = 21;
               break;
            case 42:
               shift = 195;
               break;
            case 43:
               shift = 207;
               break;
            case 44:
               shift = 24;
               break;
            case 45:
               shift = 182;
               break;
            case 46:
               shift = 138;
               break;
            case 47:
               shift = 186;
               break;
            case 48:
               shift = 22;
               break;
            case 49:
               shift = 183;
               break;
            case 50:
               shift = 11;
               break;
            case 51:
               shift = 41;
               break;
            case 52:
               shift = 15;
               break;
            case 53:
               shift = 77;
               break;
            case 54:
               shift = 226;
               break;
            case 55:
               shift = 146;
               break;
            case 56:
               shift = 211;
               break;
            case 57:
               shift = 16;
               break;
            case 58:
               shift = 201;
               break;
            case 59:
               shift = 116;
               break;
            case 60:
               shift = 35;
               break;
            case 61:
               shift = 144;
               break;
            case 62:
               shift = 179;
               break;
            case 63:
               shift = 139;
               break;
            case 64:
               shift = 223;
               break;
            case 65:
               shift = 69;
               break;
            case 66:
               shift = 224;
               break;
            case 67:
               shift = 159;
               break;
            case 68:
               shift = 199;
               break;
            case 69:
               shift = 190;
               break;
            case 70:
               shift = 71;
               break;
            case 71:
               shift = 196;
               break;
            case 72:
               shift = 18;
               break;
            case 73:
               shift = 123;
               break;
            case 74:
               shift = 241;
               break;
            case 75:
               shift = 20;
               break;
            case 76:
               shift = 58;
               break;
            case 77:
               shift = 135;
               break;
            case 78:
               shift = 177;
               break;
            case 79:
               shift = 203;
               break;
            case 80:
               shift = 111;
               break;
            case 81:
               shift = 168;
               break;
            case 82:
               shift = 151;
               break;
            case 83:
               shift = 167;
               break;
            case 84:
               shift = 171;
               break;
            case 85:
               shift = 243;
               break;
            case 86:
               shift = 105;
               break;
            case 87:
               shift = 72;
               break;
            case 88:
               shift = 74;
               break;
            case 89:
               shift = 56;
               break;
            case 90:
               shift = 132;
               break;
            case 91:
               shift = 110;
               break;
            case 92:
               shift = 40;
               break;
            case 93:
               shift = 254;
               break;
            case 94:
               shift = 202;
               break;
            case 95:
               shift = 106;
               break;
            case 96:
               shift = 95;
               break;
            case 97:
               shift = 209;
               break;
            case 98:
               shift = 114;
               break;
            case 99:
               shift = 238;
               break;
            case 100:
               shift = 48;
               break;
            case 101:
               shift = 43;
               break;
            case 102:
               shift = 117;
               break;
            case 103:
               shift = 27;
               break;
            case 104:
               shift = 250;
               break;
            case 105:
               shift = 65;
               break;
            case 106:
               shift = 13;
               break;
            case 107:
               shift = 118;
               break;
            case 108:
               shift = 119;
               break;
            case 109:
               shift = 164;
               break;
            case 110:
               shift = 62;
               break;
            case 111:
               shift = 50;
               break;
            case 112:
               shift = 84;
               break;
            case 113:
               shift = 54;
               break;
            case 114:
               shift = 25;
               break;
            case 115:
               shift = 109;
               break;
            case 116:
               shift = 67;
               break;
            case 117:
               shift = 78;
               break;
            case 118:
               shift = 53;
               break;
            case 119:
               shift = 37;
               break;
            case 120:
               shift = 129;
               break;
            case 121:
               shift = 14;
               break;
            case 122:
               shift = 245;
               break;
            case 123:
               shift = 251;
               break;
            case 124:
               shift = 234;
               break;
            case 125:
               shift = 99;
               break;
            case 126:
               shift = 34;
               break;
            case 127:
               shift = 1;
               break;
            case 128:
               shift = 113;
               break;
            case 129:
               shift = 213;
               break;
            case 130:
               shift = 36;
               break;
            case 131:
               shift = 252;
               break;
            case 132:
               shift = 73;
               break;
            case 133:
               shift = 75;
               break;
            case 134:
               shift = 247;
               break;
            case 135:
               shift = 133;
               break;
            case 136:
               shift = 126;
               break;
            case 137:
               shift = 214;
               break;
            case 138:
               shift = 9;
               break;
            case 139:
               shift = 0;
               break;
            case 140:
               shift = 188;
               break;
            case 141:
               shift = 89;
               break;
            case 142:
               shift = 217;
               break;
            case 143:
               shift = 103;
               break;
            case 144:
               shift = 93;
               break;
            case 145:
               shift = 161;
               break;
            case 146:
               shift = 169;
               break;
            case 147:
               shift = 163;
               break;
            case 148:
               shift = 148;
               break;
            case 149:
               shift = 94;
               break;
            case 150:
               shift = 149;
               break;
            case 151:
               shift = 212;
               break;
            case 152:
               shift = 124;
               break;
            case 153:
               shift = 80;
               break;
            case 154:
               shift = 153;
               break;
            case 155:
               shift = 47;
               break;
            case 156:
               shift = 96;
               break;
            case 157:
               shift = 178;
               break;
            case 158:
               shift = 7;
               break;
            case 159:
               shift = 130;
               break;
            case 160:
               shift = 237;
               break;
            case 161:
               shift = 17;
               break;
            case 162:
               shift = 49;
               break;
            case 163:
               shift = 235;
               break;
            case 164:
               shift = 55;
               break;
            case 165:
               shift = 248;
               break;
            case 166:
               shift = 220;
               break;
            case 167:
               shift = 175;
               break;
            case 168:
               shift = 184;
               break;
            case 169:
               shift = 104;
               break;
            case 170:
               shift = 219;
               break;
            case 171:
               shift = 52;
               break;
            case 172:
               shift = 92;
               break;
            case 173:
               shift = 44;
               break;
            case 174:
               shift = 218;
               break;
            case 175:
               shift = 19;
               break;
            case 176:
               shift = 63;
               break;
            case 177:
               shift = 5;
               break;
            case 178:
               shift = 232;
               break;
            case 179:
               shift = 45;
               break;
            case 180:
               shift = 88;
               break;
            case 181:
               shift = 85;
               break;
            case 182:
               shift = 255;
               break;
            case 183:
               shift = 222;
               break;
            case 184:
               shift = 60;
               break;
            case 185:
               shift = 253;
               break;
            case 186:
               shift = 66;
               break;
            case 187:
               shift = 121;
               break;
            case 188:
               shift = 185;
               break;
            case 189:
               shift = 120;
               break;
            case 190:
               shift = 240;
               break;
            case 191:
               shift = 33;
               break;
            case 192:
               shift = 233;
               break;
            case 193:
               shift = 228;
               break;
            case 194:
               shift = 155;
               break;
            case 195:
               shift = 70;
               break;
            case 196:
               shift = 8;
               break;
            case 197:
               shift = 145;
               break;
            case 198:
               shift = 128;
               break;
            case 199:
               shift = 152;
               break;
            case 200:
               shift = 32;
               break;
            case 201:
               shift = 127;
               break;
            case 202:
               shift = 180;
               break;
            case 203:
               shift = 242;
               break;
            case 204:
               shift = 172;
               break;
            case 205:
               shift = 208;
               break;
            case 206:
               shift = 61;
               break;
            case 207:
               shift = 193;
               break;
            case 208:
               shift = 198;
               break;
            case 209:
               shift = 46;
               break;
            case 210:
               shift = 90;
               break;
            case 211:
               shift = 31;
               break;
            case 212:
               shift = 225;
               break;
            case 213:
               shift = 227;
               break;
            case 214:
               shift = 150;
               break;
            case 215:
               shift = 239;
               break;
            case 216:
               shift = 154;
               break;
            case 217:
               shift = 134;
               break;
            case 218:
               shift = 108;
               break;
            case 219:
               shift = 87;
               break;
            case 220:
               shift = 244;
               break;
            case 221:
               shift = 12;
               break;
            case 222:
               shift = 28;
               break;
            case 223:
               shift = 136;
               break;
            case 224:
               shift = 173;
               break;
            case 225:
               shift = 64;
               break;
            case 226:
               shift = 189;
               break;
            case 227:
               shift = 249;
               break;
            case 228:
               shift = 230;
               break;
            case 229:
               shift = 246;
               break;
            case 230:
               shift = 83;
               break;
            case 231:
               shift = 112;
               break;
            case 232:
               shift = 205;
               break;
            case 233:
               shift = 91;
               break;
            case 234:
               shift = 192;
               break;
            case 235:
               shift = 194;
               break;
            case 236:
               shift = 23;
               break;
            case 237:
               shift = 102;
               break;
            case 238:
               shift = 29;
               break;
            case 239:
               shift = 125;
               break;
            case 240:
               shift = 200;
               break;
            case 241:
               shift = 231;
               break;
            case 242:
               shift = 204;
               break;
            case 243:
               shift = 4;
               break;
            case 244:
               shift = 42;
               break;
            case 245:
               shift = 86;
               break;
            case 246:
               shift = 160;
               break;
            case 247:
               shift = 79;
               break;
            case 248:
               shift = 3;
               break;
            case 249:
               shift = 142;
               break;
            case 250:
               shift = 174;
               break;
            case 251:
               shift = 147;
               break;
            case 252:
               shift = 59;
               break;
            case 253:
               shift = 216;
               break;
            case 254:
               shift = 187;
               break;
            default:
               shift = 6;
               break;
         }

         // The second and third arguments form the key: its low byte seeds the stream for even
         // positions and its next byte the stream for odd ones.
         int counterKey = identityOffset ^ quantifier;
         // The subtraction wraps into 0..255: a low byte of 5 with an offset of 10 gives -5,
         // corrected to 251.
         int lowMask = (counterKey & 255) - shift;
         if (lowMask < 0) {
            lowMask += 256;
         }

         // Masking to 16 bits and shifting right by 8 isolates the second byte, in 0..255; the
         // same wrap into range follows.
         int highMask = ((counterKey & 0xffff) >>> 8) - shift;
         if (highMask < 0) {
            highMask += 256;
         }

         // Even and odd positions run two independent key streams, each advanced from the char it
         // has just produced.
         for (int index = 0; index < encoded.length; index++) {
            if (index % 2 == 0) {
               encoded[index] = (char)(encoded[index] ^ lowMask);
               // On an 8-bit value, >>> 3 combined with << 5 and then & 255 rotates right by 3: a
               // mask of 1 becomes 32. XOR with the decoded char follows, so each output depends
               // on every earlier output in its stream.
               lowMask = ((lowMask >>> 3 | lowMask << 5) ^ encoded[index]) & 255;
            } else {
               encoded[index] = (char)(encoded[index] ^ highMask);
               highMask = ((highMask >>> 3 | highMask << 5) ^ encoded[index]) & 255;
            }
         }

         // intern makes equal decoded texts share one instance.
         CACHE[slot] = new String(encoded).intern();
      }

      return CACHE[slot];
   }
}
