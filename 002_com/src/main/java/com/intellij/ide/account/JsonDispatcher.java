/*
 * Walks a JSON document from Jackson's token stream and reports each object, array and scalar to a
 * PropertyFilter, whose callbacks decide whether a container is entered, whether traversal goes on
 * after it, and whether a value is accepted. parseAndDispatch creates the parser and starts at the
 * root token. readObject, readFieldEntries, readScalarValue and readArrayElements hand work on
 * through Methods fetched from ReflectionTable; every argument list they pass to those static
 * calls is shaped like the parameters of one of these readers, of reportToken or of fail. A false
 * callback result throws StopSignal, which unwinds the readers back to parseAndDispatch. The
 * invoke helpers run reflectively found methods, and decodeString builds message text from a
 * lazily filled string table.
 */
package com.intellij.ide.account;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Dispatcher over Jackson's streaming tokens. Callbacks on the filter decide whether
 * an object or array is entered; the traversal handlers are resolved reflectively.
 */
@ApiStatus.Internal
public final class JsonDispatcher {
  /**
   * Decoded entries of the string table, filled by the static initializer; decodeString reads them
   * by index.
   */
  private static final String[] strings;
  /**
   * Lazily filled cache parallel to strings: an entry stays null until decodeString first handles
   * that index, and later calls return the cached, interned value.
   */
  private static final String[] internedStrings;

  // Decodes the encoded string table in chunks; each chunk's length follows it.
  static {
    // Holds one entry per chunk, with count as the next free slot, so the encoded data may contain
    // at most two chunks.
    String[] decoded = new String[2];
    int count = 0;
    String encoded = "";
    int length = encoded.length();
    // Length of the first chunk, 17 characters; the lengths of later chunks are read from the data
    // itself.
    char chunkLength = '\u0011';
    // Starts at -1 so the increment at the top of the loop lands on 0; on later rounds the same
    // increment steps over the length character read at the end of the previous round.
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int key;
        // The key depends on the position modulo 7, so characters 0, 7, 14 and so on share one
        // key.
        switch (index % 7) {
          case 0:
            key = 75;
            break;
          case 1:
            key = 69;
            break;
          case 2:
            key = 108;
            break;
          case 3:
            key = 105;
            break;
          case 4:
            key = 18;
            break;
          case 5:
            key = 59;
            break;
          default:
            key = 120;
            break;
        }
        // The mask is 50 XOR the position key: for position 8, 8 % 7 = 1 selects key 69, giving
        // the mask 50 ^ 69.
        chars[index] = (char) (chars[index] ^ (50 ^ key));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // offset now points just past the chunk; if characters remain, the one there gives the next
      // chunk's length, otherwise the table is complete.
      if ((offset += chunkLength) < length) {
        chunkLength = encoded.charAt(offset);
        continue;
      }
      break;
    }
    strings = decoded;
    // Sized like the decoded table so decodeString can use one index for both arrays.
    internedStrings = new String[2];
  }

  /**
   * Runs the method ReflectionTable finds for a key built from b and id as a static call (null
   * receiver) and returns its result.
   */
  public static Object invokeByBytes(byte b, byte[] bytesOrNull, ObjectMatcher matcher, long id) throws Throwable {
    // b fills the top byte and id keeps only its low 56 bits: for b = 0x02 and id =
    // 0x7F00000000000005, id << 8 >>> 8 is 0x05 and key is 0x0200000000000005. readFieldEntries
    // packs its byte and long the same way.
    long key = (long) b << 56 | id << 8 >>> 8;
    Object[] args = ReflectionTable.toArgs(key ^ 0x1BA49F697E73L, bytesOrNull, matcher, null);
    Method method = ReflectionTable.findMethod(8103362001067754965L, key);
    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException e) {
      // Method.invoke wraps whatever the target throws; rethrowing the cause keeps the original
      // exception type, which matters for StopSignal, since parseAndDispatch catches it by type.
      throw e.getTargetException();
    }
  }

  /**
   * Wraps format, matcher and an id-derived key in a StringHolder, passes it with the bytes to the
   * static method found for id, and reads a String field from the holder that comes back; the
   * declared return type is Object, but the value is a String or null.
   */
  public static Object invokeForStringResult(long id, byte[] bytesOrNull, ObjectMatcher matcher,
                             String format) throws Throwable {
    Object[] args = ReflectionTable.toArgs(id ^ 0x7A0A0F431E80L, bytesOrNull,
                                           new StringHolder(format, matcher, id ^ 0x361454FDC82AL));
    Method method = ReflectionTable.findMethod(660862408902718978L, id);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The cast fails with ClassCastException if the invoked method returns anything but a
    // StringHolder.
    StringHolder holder = (StringHolder) result;

    // findField gives a reflective field that is read with the returned holder as receiver; the
    // cast requires that field to hold a String.
    return (String) ReflectionTable.findField(660341657142778238L, id).get(holder);
  }

  /**
   * Makes two reflective calls in sequence: a static one receives a PropertyValueHolder built from
   * extra, matcher and a derived key and must return such a holder, then a second method is
   * invoked on that returned holder and its result is returned.
   */
  public static Object invokeWithTargets(byte[] bytesOrNull, long id,
                                         ObjectMatcher matcher, ObjectMatcher... extra) throws Throwable {
    // Three keys are derived from id by XOR with fixed constants, so one id selects matching
    // values for the holder, the first call's arguments and the second call's arguments.
    long holderId = id ^ 0x52A8EAE727AAL;
    long argsId = id ^ 0x65C08C821710L;
    long resultId = id ^ 0x812D8685CEDL;
    Object[] args = ReflectionTable.toArgs(argsId, bytesOrNull,
      new PropertyValueHolder(/* methodParam= */ extra,
                              /* localCapture= */ matcher,
                              /* tail= */ holderId));
    Method method = ReflectionTable.findMethod(52852521270460306L, id);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    PropertyValueHolder holder = (PropertyValueHolder) result;

    // The second call's arguments come from resultId alone, and it runs with the holder as
    // receiver, so the method found must be an instance method callable on PropertyValueHolder.
    Object[] resultArgs = ReflectionTable.toArgs(resultId);
    Method resultMethod = ReflectionTable.findMethod(52494703435266179L, id);
    try {
      return resultMethod.invoke(holder, resultArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Parses the bytes and dispatches the root value. A {@link StopSignal} raised by a
   * callback ends the traversal and the filter is returned as it is.
   */
  public static PropertyFilter parseAndDispatch(long id, byte[] bytes, PropertyFilter filter) throws Throwable {
    // id2 is the key handed to the root reader, derived by XOR in the same way each reader derives
    // the keys it passes down.
    long id2 = id ^ 0xB91F9EF2880L;
    // When controlFlag returns non-null, no token is read and no callback runs: the parser is only
    // created and closed, and the filter comes back untouched.
    String flag = AccountUtils.controlFlag();
    try {
      // The parser reads the whole byte array; an empty or whitespace-only input makes nextToken
      // return null, which also skips dispatch.
      JsonParser parser = new JsonFactory().createParser(bytes);
      try {
        // Start recursive descent from the root token.
        if (flag == null && parser.nextToken() != null) {
          // The argument list matches readObject's parameters (name, id, parser, visitor), with a
          // null name for the root and the parser already positioned on the first token.
          Object[] args = ReflectionTable.toArgs(null, id2, parser, filter);
          Method method = ReflectionTable.findMethod(1705410448919226622L, id);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable e) {
        // The parser is closed on the error path only when id is positive; a failure while closing
        // is attached to the original throwable as suppressed, so the first cause is kept.
        if (id > 0L) {
          try {
            parser.close();
          } catch (Throwable closeError) {
            e.addSuppressed(closeError);
          }
        }
        // unwrapError returns its argument unchanged, so a StopSignal from a callback passes
        // through here and reaches the outer catch.
        throw unwrapError(e);
      }
      // Normal completion closes the parser here; after a StopSignal this line is skipped and only
      // the error path above closes it.
      parser.close();
    } catch (StopSignal stop) {
      // A callback stopped the traversal.
    }

    // The same filter instance is returned whether traversal finished, stopped early or never
    // started.
    return filter;
  }

  /**
   * Handles one JSON object: it requires START_OBJECT, asks the visitor whether to enter, walks or
   * skips the fields, checks for END_OBJECT, asks whether to go on, then steps past the object.
   * name is the field holding the object, null at the root and for array elements.
   */
  private static void readObject(String name, long id, JsonParser parser, PropertyFilter visitor) throws IOException {
    try {
      // Each key is split into its top byte and its low 56 bits: for sId = 0x0A00000000000007 the
      // high part is 10 and the low part is 7. The parts travel separately and readFieldEntries
      // rejoins its pair the same way.
      long sId = id ^ 0x3DDC8FADB278L;
      int sHigh = (int) (sId >>> 56);
      long sLow = sId << 8 >>> 8;
      long fieldId = id ^ 0x4FF9181F56A1L;
      int fieldHigh = (int) (fieldId >>> 56);
      long fieldLow = fieldId << 8 >>> 8;
      long booleanId = id ^ 0x3620CA72A316L;
      int booleanHigh = (int) (booleanId >>> 56);
      long booleanLow = booleanId << 8 >>> 8;
      long endId = id ^ 0x402D847BFB0FL;
      String flag = AccountUtils.controlFlag();
      JsonToken jsonToken = parser.currentToken();
      // A non-object token or a set control flag goes to the reporting call, whose (key, token)
      // arguments match reportToken; no callback runs.
      if (flag != null || jsonToken != JsonToken.START_OBJECT) {
        Object[] args = ReflectionTable.toArgs(endId, jsonToken);
        Method method = ReflectionTable.findMethod(4599330438736417176L, id);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      // The callback decides whether the object is entered or skipped as a whole.
      Object[] enterArgs = ReflectionTable.toArgs((byte) sHigh, sLow, name);
      Method enterMethod = ReflectionTable.findMethod(4599802031878632016L, id);
      boolean enter;
      try {
        enter = (Boolean) enterMethod.invoke(visitor, enterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (enter) {
        // Moves from START_OBJECT to the first FIELD_NAME, or to END_OBJECT for an empty object,
        // which is where the field reader expects to start.
        parser.nextToken();
        Object[] args = ReflectionTable.toArgs((byte) fieldHigh, parser, visitor, fieldLow);
        Method method = ReflectionTable.findMethod(4599753511866909677L, id);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // Jackson's skipChildren on START_OBJECT advances to the matching END_OBJECT, so both
        // branches leave the parser on the closing token.
        parser.skipChildren();
      }

      jsonToken = parser.currentToken();
      // A negative id returns here, before the END_OBJECT check and the leave callback, and
      // without stepping past the closing token.
      if (id < 0L) {
        return;
      }
      // Any token other than END_OBJECT at this point is reported and the leave callback is not
      // made.
      if (jsonToken != JsonToken.END_OBJECT) {
        Object[] args = ReflectionTable.toArgs(endId, jsonToken);
        Method method = ReflectionTable.findMethod(4599330438736417176L, id);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      // The leave callback gets the name and the split boolean key; returning false throws
      // StopSignal, ending the whole traversal.
      Object[] leaveArgs = ReflectionTable.toArgs(name, (byte) booleanHigh, booleanLow);
      Method leaveMethod = ReflectionTable.findMethod(4599372605486446259L, id);
      boolean leave;
      try {
        leave = (Boolean) leaveMethod.invoke(visitor, leaveArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!leave) {
        throw new StopSignal();
      }
      // Stepping past END_OBJECT is needed because an enclosing readFieldEntries tests the current
      // token and would otherwise take this END_OBJECT as its own and return early.
      parser.nextToken();
    } catch (Throwable undeclared) {
      // rethrow lets any checked throwable, such as one from a callback, leave this method even
      // though only IOException is declared.
      throw rethrow(undeclared);
    }
  }

  // Dispatches each field of the current object until its closing token is reached;
  // any other token is reported.
  private static void readFieldEntries(byte b, JsonParser parser, PropertyFilter visitor, long id) throws IOException {
    try {
      // Rejoins the byte b and the low 56 bits of id into one key, the reverse of the split
      // readObject performs; the sign of b also selects a branch below.
      long key = (long) b << 56 | id << 8 >>> 8;
      long id2 = key ^ 0xC12EF61B0B1L;
      long id3 = key ^ 0xFD49C64ADAEL;
      String flag = AccountUtils.controlFlag();

      while (true) {
        // The current token is re-read on every pass, so the loop relies on each dispatched reader
        // advancing the parser.
        JsonToken jsonToken = parser.currentToken();
        if (jsonToken == JsonToken.FIELD_NAME) {
          // After reading the name, the parser moves onto the value so the value reader starts on
          // the scalar, START_OBJECT or START_ARRAY it must handle; the argument list matches
          // readScalarValue.
          String fieldName = parser.getCurrentName();
          parser.nextToken();
          Object[] args = ReflectionTable.toArgs(fieldName, parser, visitor, id2);
          Method method = ReflectionTable.findMethod(7599190679214131285L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With the control flag set, at most one field is handled before returning.
          if (flag != null) {
            return;
          }
          continue;
        }

        // With a negative id or a set flag, only END_OBJECT with no flag returns; every other
        // token falls through to the report below.
        if (id < 0L || flag != null) {
          if (jsonToken == JsonToken.END_OBJECT && flag == null) {
            return;
          }
        } else {
          // For a non-negative id, END_OBJECT ends the loop and leaves the parser on it for
          // readObject to check.
          if (jsonToken == JsonToken.END_OBJECT) {
            return;
          }
          // A negative b skips the END_ARRAY check and the report and tests the same token again.
          if (b < 0) {
            continue;
          }
          // END_ARRAY also ends the loop on this path, leaving the parser on it.
          if (jsonToken == JsonToken.END_ARRAY) {
            return;
          }
        }

        // Any other token goes to the reporting call with id3; the loop only goes on afterwards if
        // that call returns normally.
        Object[] args = ReflectionTable.toArgs(id3, jsonToken);
        Method method = ReflectionTable.findMethod(7599073763201238841L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With the flag set, the method returns after one report instead of looping again.
        if (flag != null) {
          return;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Passes scalars to the callback and hands objects and arrays to their readers;
  // any other token fails with a message naming the token.
  private static void readScalarValue(String name, JsonParser parser, PropertyFilter visitor, long id) throws IOException {
    try {
      // Three keys: idx for the scalar callback, id2 for the object reader and id3 for the array
      // reader.
      long idx = id ^ 0x4182835256B4L;
      long id2 = id ^ 0x43EBF77EE610L;
      long id3 = id ^ 0x710F2AE483EL;
      String flag = AccountUtils.controlFlag();
      // The current token is the value after a field name or at an array element position.
      JsonToken jsonToken = parser.currentToken();

      // A scalar callback can request that the traversal stop.
      if (flag == null && jsonToken.isScalarValue()) {
        // The scalar callback is invoked on the visitor with the field name, null inside arrays,
        // and the text from getText, so numbers, booleans and null also arrive as text.
        Object[] args = ReflectionTable.toArgs(idx, name, parser.getText());
        Method method = ReflectionTable.findMethod(-2793655455560237416L, id);
        boolean accepted;
        try {
          accepted = (Boolean) method.invoke(visitor, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!accepted) {
          throw new StopSignal();
        }
        // Stepping past the scalar is what lets readFieldEntries and readArrayElements make
        // progress; without it their loops would dispatch the same token again.
        parser.nextToken();
        return;
      }

      // expected is the container token that can still reach the array reader below; it starts as
      // START_OBJECT and becomes START_ARRAY only on the non-negative, no-flag path.
      JsonToken expected = JsonToken.START_OBJECT;
      if (id >= 0L && flag == null) {
        if (jsonToken == JsonToken.START_OBJECT) {
          Object[] args = ReflectionTable.toArgs(name, id2, parser, visitor);
          Method method = ReflectionTable.findMethod(-2793747177136970130L, id);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        // Reached only with id >= 0, so this returns only when id is exactly 0, without any
        // report.
        if (id <= 0L) {
          return;
        }
        // Worked case: id = 5, no flag, token START_ARRAY; the object test fails, id is positive,
        // expected becomes START_ARRAY and the array reader is dispatched with id3.
        expected = JsonToken.START_ARRAY;
      }

      if (jsonToken == expected) {
        // The argument list (key, name, parser, visitor) matches readArrayElements.
        Object[] args = ReflectionTable.toArgs(id3, name, parser, visitor);
        Method method = ReflectionTable.findMethod(-2754737856232430817L, id);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With the flag set, the call above is followed by the failure report below as well.
        if (flag == null) {
          return;
        }
      }

      // Reached for any token not handled above, such as END_OBJECT or FIELD_NAME; the message is
      // decoded text followed by the token's enum name, and the single String argument matches
      // fail.
      String tokenName = jsonToken.name();
      Object[] args = ReflectionTable.toArgs(decodeString(1960676130 + 6019, -1960676130 - 13186, (int) id) + tokenName);
      Method method = ReflectionTable.findMethod(-2754708172713806118L, id);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Handles one JSON array: it requires START_ARRAY, asks the visitor whether to enter, sends each
   * element to the value reader with a null name or skips the whole array, checks for END_ARRAY,
   * asks whether to go on, then steps past the array.
   */
  private static void readArrayElements(long id, String name, JsonParser parser, PropertyFilter visitor) throws IOException {
    try {
      // id4 uses the same XOR constant as id3 in readScalarValue, so for equal ids both give the
      // same key.
      long id3 = id ^ 0x486F049CC0FCL;
      long id4 = id ^ 0x710F2AE483EL;
      long id5 = id ^ 0x49C87680BE22L;
      long id6 = id ^ 0x4D681AB5521L;
      String flag = AccountUtils.controlFlag();
      JsonToken jsonToken = parser.currentToken();
      // Same entry rule as readObject: a wrong token or a set flag is reported through the (key,
      // token) call and nothing else happens.
      if (flag != null || jsonToken != JsonToken.START_ARRAY) {
        Object[] args = ReflectionTable.toArgs(id6, jsonToken);
        Method method = ReflectionTable.findMethod(-7927920490296492106L, id);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      // The enter callback gets only the array's name and a key, without the split byte the object
      // enter callback receives.
      Object[] enterArgs = ReflectionTable.toArgs(name, id3);
      Method enterMethod = ReflectionTable.findMethod(-7927804321662921938L, id);
      boolean enter;
      try {
        enter = (Boolean) enterMethod.invoke(visitor, enterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (enter) {
        // Moves onto the first element, or onto END_ARRAY for an empty array so the loop body
        // never runs.
        parser.nextToken();
        // Each pass must move the parser forward; the value reader steps past scalars and, through
        // the object and array readers, past their closing tokens.
        while (parser.currentToken() != JsonToken.END_ARRAY) {
          // A null name marks array elements, so scalar callbacks for them receive null as the
          // field name.
          Object[] args = ReflectionTable.toArgs(null, parser, visitor, id4);
          Method method = ReflectionTable.findMethod(-7927825547318824742L, id);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } else {
        // skipChildren on START_ARRAY moves to the matching END_ARRAY, the same place the loop
        // above ends.
        parser.skipChildren();
      }

      jsonToken = parser.currentToken();
      // Unlike readObject, zero as well as negative ids return here, skipping the END_ARRAY check,
      // the leave callback and the final advance.
      if (id <= 0L) {
        return;
      }
      if (jsonToken != JsonToken.END_ARRAY) {
        Object[] args = ReflectionTable.toArgs(id6, jsonToken);
        Method method = ReflectionTable.findMethod(-7927920490296492106L, id);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      // A false result from the leave callback throws StopSignal, ending the whole traversal.
      Object[] leaveArgs = ReflectionTable.toArgs(id5, name);
      Method leaveMethod = ReflectionTable.findMethod(-7928286625585383754L, id);
      boolean leave;
      try {
        leave = (Boolean) leaveMethod.invoke(visitor, leaveArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!leave) {
        throw new StopSignal();
      }
      // Steps past END_ARRAY so the enclosing loop sees the next field or element.
      parser.nextToken();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a message from decoded text and the token's enum name and passes it to the method found
   * for id; the single String argument matches fail. jsonToken must be non-null because name() is
   * called on it.
   */
  private static void reportToken(long id, JsonToken jsonToken) throws IOException {
    try {
      String tokenName = jsonToken.name();
      // slot and mask come from constants here, while key is the low 32 bits of id, so which entry
      // is read and how it is decoded both depend on id.
      Object[] args = ReflectionTable.toArgs(decodeString(131594280 + (char) -14445, 131594280 + (char) -424,
          (int) id) + tokenName);
      Method method = ReflectionTable.findMethod(-4262010236463600699L, id);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * The throws IOException clause compiles only because ParseFailure is either unchecked or a
   * subtype of IOException.
   */
  private static void fail(String message) throws IOException {
    throw new ParseFailure(message);
  }

  /**
   * Returns its argument as is, so parseAndDispatch rethrows the same throwable it caught.
   */
  private static Throwable unwrapError(Throwable th) {
    return th;
  }

  /**
   * Returns the table entry chosen by slot and key, decoding it on first use with a running XOR
   * keyed by mask, key and a seed picked from the entry's first character, and caches the interned
   * result.
   */
  private static String decodeString(int slot, int mask, int key) {
    // The low 16 bits of slot ^ key ^ 0x7FE0 pick the entry; with two entries in each table, only
    // 0 and 1 are valid indexes.
    int index = (slot ^ key ^ 0x7FE0) & 0xFFFF;
    if (internedStrings[index] == null) {
      char[] chars = strings[index].toCharArray();
      int seed;
      // The seed comes from a 256-way lookup on the low byte of the first, still encoded
      // character; that character is then decoded by the loop below like the rest.
      switch (chars[0] & 0xFF) {
        case 0:
          seed = 26;
          break;
        case 1:
          seed = 71;
          break;
        case 2:
          seed = 98;
          break;
        case 3:
          seed = 204;
          break;
        case 4:
          seed = 157;
          break;
        case 5:
          seed = 123;
          break;
        case 6:
          seed = 198;
          break;
        case 7:
          seed = 92;
          break;
        case 8:
          seed = 42;
          break;
        case 9:
          seed = 185;
          break;
        case 10:
          seed = 221;
          break;
        case 11:
          seed = 235;
          break;
        case 12:
          seed = 20;
          break;
        case 13:
          seed = 126;
          break;
        case 14:
          seed = 52;
          break;
        case 15:
          seed = 203;
          break;
        case 16:
          seed = 220;
          break;
        case 17:
          seed = 172;
          break;
        case 18:
          seed = 106;
          break;
        case 19:
          seed = 139;
          break;
        case 20:
          seed = 124;
          break;
        case 21:
          seed = 227;
          break;
        case 22:
          seed = 121;
          break;
        case 23:
          seed = 180;
          break;
        case 24:
          seed = 4;
          break;
        case 25:
          seed = 156;
          break;
        case 26:
          seed = 6;
          break;
        case 27:
          seed = 247;
          break;
        case 28:
          seed = 145;
          break;
        case 29:
          seed = 33;
          break;
        case 30:
          seed = 202;
          break;
        case 31:
          seed = 39;
          break;
        case 32:
          seed = 86;
          break;
        case 33:
          seed = 113;
          break;
        case 34:
          seed = 78;
          break;
        case 35:
          seed = 149;
          break;
        case 36:
          seed = 11;
          break;
        case 37:
          seed = 0;
          break;
        case 38:
          seed = 13;
          break;
        case 39:
          seed = 41;
          break;
        case 40:
          seed = 9;
          break;
        case 41:
          seed = 61;
          break;
        case 42:
          seed = 229;
          break;
        case 43:
          seed = 129;
          break;
        case 44:
          seed = 96;
          break;
        case 45:
          seed = 234;
          break;
        case 46:
          seed = 173;
          break;
        case 47:
          seed = 48;
          break;
        case 48:
          seed = 19;
          break;
        case 49:
          seed = 154;
          break;
        case 50:
          seed = 215;
          break;
        case 51:
          seed = 160;
          break;
        case 52:
          seed = 77;
          break;
        case 53:
          seed = 200;
          break;
        case 54:
          seed = 168;
          break;
        case 55:
          seed = 250;
          break;
        case 56:
          seed = 1;
          break;
        case 57:
          seed = 36;
          break;
        case 58:
          seed = 44;
          break;
        case 59:
          seed = 109;
          break;
        case 60:
          seed = 237;
          break;
        case 61:
          seed = 72;
          break;
        case 62:
          seed = 79;
          break;
        case 63:
          seed = 53;
          break;
        case 64:
          seed = 212;
          break;
        case 65:
          seed = 122;
          break;
        case 66:
          seed = 253;
          break;
        case 67:
          seed = 125;
          break;
        case 68:
          seed = 138;
          break;
        case 69:
          seed = 83;
          break;
        case 70:
          seed = 230;
          break;
        case 71:
          seed = 87;
          break;
        case 72:
          seed = 40;
          break;
        case 73:
          seed = 242;
          break;
        case 74:
          seed = 161;
          break;
        case 75:
          seed = 73;
          break;
        case 76:
          seed = 76;
          break;
        case 77:
          seed = 211;
          break;
        case 78:
          seed = 140;
          break;
        case 79:
          seed = 187;
          break;
        case 80:
          seed = 93;
          break;
        case 81:
          seed = 158;
          break;
        case 82:
          seed = 16;
          break;
        case 83:
          seed = 70;
          break;
        case 84:
          seed = 141;
          break;
        case 85:
          seed = 100;
          break;
        case 86:
          seed = 12;
          break;
        case 87:
          seed = 119;
          break;
        case 88:
          seed = 175;
          break;
        case 89:
          seed = 159;
          break;
        case 90:
          seed = 152;
          break;
        case 91:
          seed = 116;
          break;
        case 92:
          seed = 151;
          break;
        case 93:
          seed = 47;
          break;
        case 94:
          seed = 130;
          break;
        case 95:
          seed = 236;
          break;
        case 96:
          seed = 226;
          break;
        case 97:
          seed = 238;
          break;
        case 98:
          seed = 162;
          break;
        case 99:
          seed = 146;
          break;
        case 100:
          seed = 85;
          break;
        case 101:
          seed = 38;
          break;
        case 102:
          seed = 94;
          break;
        case 103:
          seed = 133;
          break;
        case 104:
          seed = 75;
          break;
        case 105:
          seed = 32;
          break;
        case 106:
          seed = 18;
          break;
        case 107:
          seed = 22;
          break;
        case 108:
          seed = 103;
          break;
        case 109:
          seed = 64;
          break;
        case 110:
          seed = 195;
          break;
        case 111:
          seed = 174;
          break;
        case 112:
          seed = 8;
          break;
        case 113:
          seed = 205;
          break;
        case 114:
          seed = 223;
          break;
        case 115:
          seed = 108;
          break;
        case 116:
          seed = 137;
          break;
        case 117:
          seed = 114;
          break;
        case 118:
          seed = 209;
          break;
        case 119:
          seed = 176;
          break;
        case 120:
          seed = 74;
          break;
        case 121:
          seed = 56;
          break;
        case 122:
          seed = 163;
          break;
        case 123:
          seed = 148;
          break;
        case 124:
          seed = 144;
          break;
        case 125:
          seed = 167;
          break;
        case 126:
          seed = 27;
          break;
        case 127:
          seed = 104;
          break;
        case 128:
          seed = 246;
          break;
        case 129:
          seed = 192;
          break;
        case 130:
          seed = 23;
          break;
        case 131:
          seed = 169;
          break;
        case 132:
          seed = 60;
          break;
        case 133:
          seed = 196;
          break;
        case 134:
          seed = 91;
          break;
        case 135:
          seed = 84;
          break;
        case 136:
          seed = 57;
          break;
        case 137:
          seed = 214;
          break;
        case 138:
          seed = 178;
          break;
        case 139:
          seed = 14;
          break;
        case 140:
          seed = 112;
          break;
        case 141:
          seed = 127;
          break;
        case 142:
          seed = 181;
          break;
        case 143:
          seed = 134;
          break;
        case 144:
          seed = 222;
          break;
        case 145:
          seed = 193;
          break;
        case 146:
          seed = 207;
          break;
        case 147:
          seed = 171;
          break;
        case 148:
          seed = 147;
          break;
        case 149:
          seed = 55;
          break;
        case 150:
          seed = 243;
          break;
        case 151:
          seed = 15;
          break;
        case 152:
          seed = 232;
          break;
        case 153:
          seed = 90;
          break;
        case 154:
          seed = 191;
          break;
        case 155:
          seed = 25;
          break;
        case 156:
          seed = 206;
          break;
        case 157:
          seed = 210;
          break;
        case 158:
          seed = 95;
          break;
        case 159:
          seed = 224;
          break;
        case 160:
          seed = 88;
          break;
        case 161:
          seed = 179;
          break;
        case 162:
          seed = 3;
          break;
        case 163:
          seed = 54;
          break;
        case 164:
          seed = 255;
          break;
        case 165:
          seed = 183;
          break;
        case 166:
          seed = 240;
          break;
        case 167:
          seed = 251;
          break;
        case 168:
          seed = 58;
          break;
        case 169:
          seed = 68;
          break;
        case 170:
          seed = 21;
          break;
        case 171:
          seed = 131;
          break;
        case 172:
          seed = 107;
          break;
        case 173:
          seed = 182;
          break;
        case 174:
          seed = 177;
          break;
        case 175:
          seed = 166;
          break;
        case 176:
          seed = 49;
          break;
        case 177:
          seed = 46;
          break;
        case 178:
          seed = 228;
          break;
        case 179:
          seed = 184;
          break;
        case 180:
          seed = 62;
          break;
        case 181:
          seed = 252;
          break;
        case 182:
          seed = 5;
          break;
        case 183:
          seed = 120;
          break;
        case 184:
          seed = 110;
          break;
        case 185:
          seed = 188;
          break;
        case 186:
          seed = 34;
          break;
        case 187:
          seed = 197;
          break;
        case 188:
          seed = 2;
          break;
        case 189:
          seed = 82;
          break;
        case 190:
          seed = 101;
          break;
        case 191:
          seed = 213;
          break;
        case 192:
          seed = 241;
          break;
        case 193:
          seed = 186;
          break;
        case 194:
          seed = 201;
          break;
        case 195:
          seed = 10;
          break;
        case 196:
          seed = 208;
          break;
        case 197:
          seed = 105;
          break;
        case 198:
          seed = 65;
          break;
        case 199:
          seed = 81;
          break;
        case 200:
          seed = 164;
          break;
        case 201:
          seed = 59;
          break;
        case 202:
          seed = 248;
          break;
        case 203:
          seed = 66;
          break;
        case 204:
          seed = 69;
          break;
        case 205:
          seed = 97;
          break;
        case 206:
          seed = 31;
          break;
        case 207:
          seed = 170;
          break;
        case 208:
          seed = 115;
          break;
        case 209:
          seed = 111;
          break;
        case 210:
          seed = 136;
          break;
        case 211:
          seed = 219;
          break;
        case 212:
          seed = 118;
          break;
        case 213:
          seed = 189;
          break;
        case 214:
          seed = 194;
          break;
        case 215:
          seed = 7;
          break;
        case 216:
          seed = 233;
          break;
        case 217:
          seed = 249;
          break;
        case 218:
          seed = 43;
          break;
        case 219:
          seed = 218;
          break;
        case 220:
          seed = 50;
          break;
        case 221:
          seed = 89;
          break;
        case 222:
          seed = 165;
          break;
        case 223:
          seed = 245;
          break;
        case 224:
          seed = 17;
          break;
        case 225:
          seed = 153;
          break;
        case 226:
          seed = 231;
          break;
        case 227:
          seed = 150;
          break;
        case 228:
          seed = 244;
          break;
        case 229:
          seed = 102;
          break;
        case 230:
          seed = 239;
          break;
        case 231:
          seed = 24;
          break;
        case 232:
          seed = 37;
          break;
        case 233:
          seed = 128;
          break;
        case 234:
          seed = 225;
          break;
        case 235:
          seed = 67;
          break;
        case 236:
          seed = 135;
          break;
        case 237:
          seed = 143;
          break;
        case 238:
          seed = 155;
          break;
        case 239:
          seed = 29;
          break;
        case 240:
          seed = 132;
          break;
        case 241:
          seed = 117;
          break;
        case 242:
          seed = 45;
          break;
        case 243:
          seed = 216;
          break;
        case 244:
          seed = 63;
          break;
        case 245:
          seed = 254;
          break;
        case 246:
          seed = 199;
          break;
        case 247:
          seed = 217;
          break;
        case 248:
          seed = 28;
          break;
        case 249:
          seed = 35;
          break;
        case 250:
          seed = 51;
          break;
        case 251:
          seed = 30;
          break;
        case 252:
          seed = 190;
          break;
        case 253:
          seed = 80;
          break;
        case 254:
          seed = 99;
          break;
        default:
          seed = 142;
          break;
      }

      // The low byte of mask ^ key starts the even-position key and the second byte the odd one,
      // each minus the seed modulo 256: a low byte of 16 with seed 26 gives 16 - 26 = -10, which
      // wraps to 246.
      int mixed = mask ^ key;
      int evenKey = (mixed & 0xFF) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The key rotates right by 3 within 8 bits and mixes in the low byte of the decoded
          // character: a key of 1 becomes 32 before the XOR, so each key depends on every earlier
          // decoded character of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      // Caching the interned result means each index is decoded once; later calls skip straight to
      // the return.
      internedStrings[index] = new String(chars).intern();
    }

    return internedStrings[index];
  }

  /**
   * Declaring T as the thrown type lets a checked Throwable leave a method that does not declare
   * it, since erasure makes the cast a no-op at run time. The RuntimeException return type lets
   * callers write throw rethrow(x), which the compiler treats as ending the block.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
