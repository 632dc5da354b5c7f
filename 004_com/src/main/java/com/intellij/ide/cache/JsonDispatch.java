package com.intellij.ide.cache;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Apart from the two string tables every member is static and holds nothing between calls.
 * Parsers, handlers and keys move only through method arguments, and Method.invoke matches those
 * arguments by position, so the order inside each ReflectionBridge.args call matters.
 */
@ApiStatus.Internal
public final class JsonDispatch {
  /**
   * Encoded entries as left by the static initializer, indexed by the slot that fail() computes;
   * written once during class initialization and only read afterwards.
   */
  private static final String[] encodedStrings;
  /**
   * Decode cache that runs parallel to encodedStrings and has the same length. A null slot means
   * that entry has not been decoded yet; fail() fills it on first request and returns the stored
   * string from then on.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by fail().
  static {
    // The table has room for exactly two entries and count is the next free slot, so a third chunk
    // would throw ArrayIndexOutOfBoundsException.
    String[] strings = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk. Each later length is read from the character that follows the
    // previous chunk, so the packed text alternates one length character with that many payload
    // characters.
    char chunkLength = '\u0011';
    int offset = -1;
    unpack: while (true) {
      // Starting at -1 makes the first chunk begin at index 0. On later rounds this increment
      // steps over the length character that was read at the end of the previous chunk.
      offset++;
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int chunkSize = chunk.length;
      int index = 0;
      int limit = chunkSize;
      char[] buffer = chunk;
      // Every character is masked with this fixed seed combined with a salt chosen by its
      // position, so the same packed text always unpacks to the same strings.
      int seed = 71;
      int state;
      // State 1 checks whether the chunk is finished and state 0 unmasks one character. A chunk of
      // more than one character starts with the check, while a one-character chunk goes straight
      // to unmasking.
      if (chunkSize <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          int currentSeed = seed;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] destination = target;
            int destinationIndex = position;
            int mask = currentSeed;
            char value = target[position];
            int salt;
            // The salt repeats every seven positions and the effective mask is 71 ^ salt. For
            // example, position 0 uses 71 ^ 30 = 89 and position 3 uses 71 ^ 113 = 54, while
            // positions 1, 8, 15 and so on use 71 ^ 71 = 0 and pass through unchanged.
            switch (index % 7) {
              case 0:
                salt = 30;
                break;
              case 1:
                salt = 71;
                break;
              case 2:
                salt = 44;
                break;
              case 3:
                salt = 113;
                break;
              case 4:
                salt = 43;
                break;
              case 5:
                salt = 23;
                break;
              default:
                salt = 35;
                break;
            }
            // Rewrites the chunk's own char array in place. Applying the same mask twice restores
            // a character, since XOR is its own inverse.
            destination[destinationIndex] = (char) (value ^ (mask ^ salt));
            index++;
            if (seed != 0) {
              break;
            }
            currentSeed = seed;
            target = buffer;
            position = seed;
          }
          state = 1;
          continue;
        }
        // index reaches limit once every character of the chunk has been unmasked. The string is
        // interned, so equal entries share one instance.
        if (limit <= index) {
          String decoded = new String(buffer).intern();
          strings[count++] = decoded;
          // offset now points just past the chunk. While it is still inside the packed text, the
          // character there gives the next chunk length and the outer loop starts another round.
          if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            break;
          }
          // Reached only after the last chunk: the table is published and a cache of the same size
          // is created, which fail() fills one slot at a time.
          encodedStrings = strings;
          decodedStrings = new String[2];
          break unpack;
        }
        state = 0;
      }
    }
  }

  /**
   * Splits the XOR-mixed key into a 32-bit high part, a byte and a 24-bit low part, then invokes
   * the resolved static method with the data, the provider and a null String. That argument order
   * matches invokeForString's parameter list. The result is returned unchanged.
   */
  public static Object invokeStatic(long key, byte[] data, KeyProvider provider) throws Throwable {
    // Worked split: for mixed = 0x123456789ABCL, the high part is mixed >>> 32 = 0x1234, the byte
    // is mixed << 32 >>> 56 = 0x56 and the low part is mixed << 40 >>> 40 = 0x789ABC. Together
    // they cover all 64 bits, so the key can be rebuilt exactly.
    long mixed = key ^ 0x2c4eb408e767L;
    Object[] args = ReflectionBridge.args(data, (int) (mixed >>> 32), provider, (byte) (int) (mixed << 32 >>> 56),
        null, (int) (mixed << 40 >>> 40));
    // The Method comes from ReflectionBridge, given the id constant and the runtime key. Passing
    // null as the receiver below means the target has to be static.
    Method method = ReflectionBridge.method(-2520178996107484206L, key);
    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException invocationError) {
      // Method.invoke wraps whatever the target throws in InvocationTargetException. Unwrapping
      // here restores the original exception, so callers see its real type; parseDocument's catch
      // of StacklessIOException depends on this at every reflective layer.
      throw invocationError.getTargetException();
    }
  }

  /**
   * Rebuilds the 64-bit key from its three parts and calls the resolved static method with the
   * data, a derived key and a new StringHolder carrying value and provider. It then returns one
   * field of the StringHolder that comes back, read reflectively and cast to String.
   */
  public static Object invokeForString(byte[] data, int keyHigh, KeyProvider provider, byte keyMid, String value, int keyLow) throws Throwable {
    // Reassembly undoes the split in invokeStatic. keyMid is sign-extended to long, but << 56
    // pushes the extension out and >>> 32 lands the byte at bits 24 to 31, so (byte) 0x9A
    // contributes 0x9A000000. keyLow << 40 >>> 40 keeps only its low 24 bits, and keyHigh << 32
    // likewise drops its own sign extension.
    long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    Object[] args = ReflectionBridge.args(data, key ^ 0x53f23d78c04cL, new StringHolder(value, provider, key ^ 0x71761bf46b49L));
    Method method = ReflectionBridge.method(4445365731728957898L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException invocationError) {
      throw invocationError.getTargetException();
    }
    // The call has to return a StringHolder or this cast throws ClassCastException. The field to
    // read is located from another id constant and the same key.
    StringHolder holder = (StringHolder) result;
    return (String) ReflectionBridge.field(4445603030768420824L, key).get(holder);
  }

  /**
   * Works in two reflective steps. First a static method receives the data, a derived key and a
   * new ArgHolder bundling the extra providers with the main one. Then a method is invoked on the
   * ArgHolder that comes back, using the split packedKey as arguments, and its result is returned.
   */
  public static Object invokeVarargs(byte[] data, KeyProvider provider, long key, KeyProvider... providers) throws Throwable {
    long holderKey = key ^ 0x3e83773394b5L;
    long dispatchKey = key ^ 0x6832e2161566L;
    // Each of the three XOR constants is distinct, so the holder key, the first call key and
    // packedKey all differ from one another. packedKey is split into high, byte and low parts
    // exactly as in invokeStatic.
    long packedKey = key ^ 0x5ffb8c130061L;
    int keyHigh = (int) (packedKey >>> 32);
    int keyMid = (int) (packedKey << 32 >>> 56);
    int keyLow = (int) (packedKey << 40 >>> 40);
    Object[] args = ReflectionBridge.args(data, dispatchKey, new ArgHolder(holderKey, providers, provider));
    Method method = ReflectionBridge.method(-1685710392597613344L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException invocationError) {
      throw invocationError.getTargetException();
    }
    ArgHolder holder = (ArgHolder) result;
    // The byte cast keeps only the 8 bits that packedKey << 32 >>> 56 isolated, so no information
    // is lost; the arguments go in as int, byte, int.
    Object[] callArgs = ReflectionBridge.args(keyHigh, (byte) keyMid, keyLow);
    Method call = ReflectionBridge.method(-1685558161023368354L, key);
    try {
      return call.invoke(holder, callArgs);
    } catch (InvocationTargetException invocationError) {
      throw invocationError.getTargetException();
    }
  }

  /**
   * Creates a Jackson parser over the whole byte array, moves it to the first token and, if there
   * is one, passes it on with the argument shape of parseObject. The same handler object is
   * returned after it has received its callbacks, and the parser is closed on both the normal and
   * the failure path.
   */
  private static ParseHandler parseDocument(byte[] data, long key, ParseHandler handler) throws Throwable {
    long objectKey = key ^ 0x27c8cc8d668eL;
    String[] flags = Flags.names();
    try {
      // createParser reads straight from the array. The nested blocks below exist to close this
      // parser both after a normal parse and when parsing fails.
      JsonParser parser = new JsonFactory().createParser(data);
      JsonParser current;
      closing: {
        parsed: {
          try {
            Throwable failure;
            try {
              current = parser;
              // When Flags.names() returns non-null, parsing is skipped entirely and control jumps
              // to the close at the end, so the handler comes back without any callbacks.
              if (flags != null) {
                break closing;
              }
              try {
                // Empty or whitespace-only input gives a null first token, and then no handler
                // method is called at all.
                if (current.nextToken() != null) {
                  // The argument positions (long, String, JsonParser, ParseHandler) line up with
                  // parseObject. The root value has no field name, hence the null.
                  Object[] args = ReflectionBridge.args(objectKey, null, parser, handler);
                  Method method = ReflectionBridge.method(-148036463987913021L, key);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                  }
                }
                break parsed;
              } catch (Throwable caught) {
                failure = caught;
              }
            } catch (Throwable caught) {
              try {
                throw passThrough(caught);
              } catch (Throwable rethrown) {
                failure = rethrown;
              }
            }
            throw passThrough(failure);
          } catch (Throwable error) {
            suppress: {
              Throwable closeFailure;
              record: {
                JsonParser toClose;
                close: {
                  try {
                    if (key <= 0L) {
                      break suppress;
                    }
                    toClose = parser;
                    if (flags != null) {
                      break close;
                    }
                    if (toClose == null) {
                      break suppress;
                    }
                  } catch (Throwable inner) {
                    throw passThrough(inner);
                  }
                  try {
                    toClose = parser;
                  } catch (Throwable inner) {
                    closeFailure = inner;
                    break record;
                  }
                }
                try {
                  // A successful close leaves the original error untouched, and a failing close is
                  // not allowed to replace it.
                  toClose.close();
                  break suppress;
                } catch (Throwable inner) {
                  closeFailure = inner;
                }
              }
              // The close failure is attached to the parse error as a suppressed exception, so the
              // parse error is still the one that propagates.
              error.addSuppressed(closeFailure);
            }
            throw error;
          }
        }
        current = parser;
      }
      try {
        // Normal exit after a full parse or after the flags shortcut: the parser is closed here,
        // just before the handler is returned.
        if (flags == null) {
          if (current == null) {
            return handler;
          }
          current = parser;
        }
      } catch (Throwable error) {
        throw passThrough(error);
      }
      current.close();
    } catch (StacklessIOException ignored) {}
    return handler;
  }

  /**
   * Reads one JSON object whose START_OBJECT is the current token. The start callback gets the
   * field name (null for the root) and decides whether the fields are read through a
   * parseFields-shaped call or skipped with skipChildren. Either way the parser must then sit on
   * END_OBJECT, where the end callback runs and the parser moves past the object.
   */
  private static void parseObject(long key, String name, JsonParser parser, ParseHandler handler) throws IOException {
    try {
      // Every callback and nested call gets its own key, derived from the incoming key with a
      // separate XOR constant. fieldsKey is split into int, byte and int parts because the fields
      // reader takes its key in that form.
      long enterKey = key ^ 0x74178d66815bL;
      long fieldsKey = key ^ 0x34682bc632edL;
      int fieldsHigh = (int) (fieldsKey >>> 32);
      int fieldsMid = (int) (fieldsKey << 32 >>> 56);
      int fieldsLow = (int) (fieldsKey << 40 >>> 40);
      long exitKey = key ^ 0x3ecf1bc805fL;
      long errorKey = key ^ 0x54d4c4417614L;
      String[] flags = Flags.names();
      JsonToken token = parser.currentToken();
      String[] flagState = flags;
      JsonToken unexpected;
      report: {
        IOException error;
        mismatch: {
          IOException errorB;
          IOException errorC;
          failB: {
            IOException errorA;
            failA: {
              try {
                if (false) {
                  throw (IOException) null;
                }
                unexpected = token;
                if (flagState != null) {
                  break report;
                }
                // Any token other than START_OBJECT jumps to the report block at the end, which
                // passes that token to the error method.
                if (unexpected != JsonToken.START_OBJECT) {
                  break mismatch;
                }
              } catch (IOException caught) {
                try {
                  throw passThrough(caught);
                } catch (IOException rethrown) {
                  errorA = rethrown;
                  break failA;
                }
              }
              afterChildren: {
                skip: {
                  try {
                    try {
                      // The start callback is invoked on the handler with (enterKey, name). Its
                      // Boolean result, unboxed below, decides whether the object's fields are
                      // read.
                      Object[] args = ReflectionBridge.args(enterKey, name);
                      Method method = ReflectionBridge.method(-7242595835454806351L, key);
                      boolean accepted;
                      try {
                        accepted = (Boolean) method.invoke(handler, args);
                      } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                      }
                      if (!accepted) {
                        break skip;
                      }
                    } catch (IOException caught) {
                      errorA = caught;
                      break failA;
                    }
                    // Steps from START_OBJECT to the first FIELD_NAME, or to END_OBJECT for an
                    // empty object, which is the token the fields loop expects to start on.
                    parser.nextToken();
                    // The argument order (parser, int, byte, handler, int) is parseFields'
                    // parameter order. The byte cast keeps the 8 bits that fieldsKey << 32 >>> 56
                    // isolated.
                    Object[] args = ReflectionBridge.args(parser, fieldsHigh, (byte) fieldsMid, handler, fieldsLow);
                    Method method = ReflectionBridge.method(-7242524551046618434L, key);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException invocationError) {
                      throw invocationError.getTargetException();
                    }
                    if (flagState == null) {
                      break afterChildren;
                    }
                  } catch (IOException caught) {
                    errorB = caught;
                    break failB;
                  }
                }
                try {
                  // Reached when the start callback returned false: skipChildren moves the parser
                  // to the matching END_OBJECT without any callbacks for the fields inside.
                  parser.skipChildren();
                } catch (IOException caught) {
                  errorC = caught;
                  throw passThrough(errorC);
                }
              }
              // Both branches should leave the parser on the object's closing token. parseFields
              // can also return on END_ARRAY, and that token then fails the END_OBJECT check below
              // and is reported.
              token = parser.currentToken();
              done: {
                JsonToken current;
                tokenReady: {
                  notEnd: {
                    IOException endErrorB;
                    IOException endErrorC;
                    endFailB: {
                      IOException endErrorA;
                      endFailA: {
                        try {
                          if (false) {
                            throw (IOException) null;
                          }
                          current = token;
                          // A negative key skips the end check and the end callback, and the
                          // method returns with the parser still on the closing token.
                          if (key < 0L) {
                            break done;
                          }
                          if (flagState != null) {
                            break tokenReady;
                          }
                          if (current != JsonToken.END_OBJECT) {
                            break notEnd;
                          }
                        } catch (IOException caught) {
                          try {
                            throw passThrough(caught);
                          } catch (IOException rethrown) {
                            endErrorA = rethrown;
                            break endFailA;
                          }
                        }
                        rejected: {
                          try {
                            try {
                              // End callback, invoked on the handler with (name, exitKey). True
                              // lets parsing go on; false aborts the whole parse.
                              Object[] args = ReflectionBridge.args(name, exitKey);
                              Method method = ReflectionBridge.method(-7242473415737479764L,
                                  key);
                              boolean accepted;
                              try {
                                accepted = (Boolean) method.invoke(handler, args);
                              } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                              }
                              if (!accepted) {
                                break rejected;
                              }
                            } catch (IOException caught) {
                              endErrorA = caught;
                              break endFailA;
                            }
                            // Consumes END_OBJECT so the caller's loop sees the token after this
                            // object, such as the parent's next FIELD_NAME or an enclosing array's
                            // END_ARRAY.
                            parser.nextToken();
                            if (flagState == null) {
                              return;
                            }
                          } catch (IOException caught) {
                            endErrorB = caught;
                            break endFailB;
                          }
                        }
                        try {
                          // Reached when the end callback returned false. StacklessIOException
                          // travels unwrapped through every reflective layer up to parseDocument,
                          // which drops it and returns the handler.
                          throw new StacklessIOException();
                        } catch (IOException caught) {
                          endErrorC = caught;
                          throw passThrough(endErrorC);
                        }
                      }
                      try {
                        throw passThrough(endErrorA);
                      } catch (IOException caught) {
                        endErrorB = caught;
                      }
                    }
                    try {
                      throw passThrough(endErrorB);
                    } catch (IOException caught) {
                      endErrorC = caught;
                    }
                    throw passThrough(endErrorC);
                  }
                  current = token;
                }
                try {
                  // The closing token was not END_OBJECT. The token and errorKey go to a method
                  // shaped like unexpectedToken, which reports it with the token name appended.
                  Object[] args = ReflectionBridge.args(current, errorKey);
                  Method method = ReflectionBridge.method(-7242402215823106565L, key);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                  }
                } catch (IOException caught) {
                  error = caught;
                  throw passThrough(error);
                }
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                if (flagState != null) {
                  break mismatch;
                }
                return;
              } catch (IOException caught) {
                error = caught;
                throw passThrough(error);
              }
            }
            try {
              throw passThrough(errorA);
            } catch (IOException caught) {
              errorB = caught;
            }
          }
          try {
            throw passThrough(errorB);
          } catch (IOException caught) {
            errorC = caught;
          }
          throw passThrough(errorC);
        }
        try {
          if (false) {
            throw (IOException) null;
          }
          unexpected = token;
          break report;
        } catch (IOException caught) {
          error = caught;
        }
        throw passThrough(error);
      }
      // Mismatch report for a first token that is not START_OBJECT. If the error method returns
      // instead of throwing, parseObject returns with the parser left where it was.
      Object[] args = ReflectionBridge.args(unexpected, errorKey);
      Method method = ReflectionBridge.method(-7242402215823106565L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      // Every throwable, checked or not, leaves through rethrow unchanged, so callers see exactly
      // what was thrown even though the signature lists only IOException.
      throw rethrow(thrown);
    }
  }

  /**
   * Loops over the fields of an object whose START_OBJECT has already been consumed. For each
   * FIELD_NAME it reads the name, advances to the value and passes both on with parseScalar's
   * argument shape; that call is relied on to move the parser past the value, so the next pass
   * starts on the following FIELD_NAME. The loop returns on END_OBJECT, or on END_ARRAY where that
   * check is reached, without consuming it; any other token goes to the error method.
   */
  private static void parseFields(JsonParser parser, int keyHigh, byte keyMid, ParseHandler handler, int keyLow) throws IOException {
    try {
      // Rebuilds the key the caller split, exactly as invokeForString does, then derives the
      // per-field key and the error key from it.
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long fieldKey = key ^ 0x292321fbf10L;
      long errorKey = key ^ 0x60bcef8744f9L;
      String[] flags = Flags.names();
      String[] flagState;
      do {
        JsonToken token = parser.currentToken();
        next: {
          IOException error;
          IOException errorB;
          failB: {
            IOException errorC;
            failC: {
              IOException errorA;
              failA: {
                // Only FIELD_NAME starts a field; every other token drops through to the
                // end-of-fields checks below.
                if (token == JsonToken.FIELD_NAME) {
                  // The name has to be read before nextToken, because after that move the current
                  // token is the value.
                  String fieldName = parser.currentName();
                  try {
                    parser.nextToken();
                    // The argument order (name, parser, key, handler) matches parseScalar's
                    // parameters.
                    Object[] args = ReflectionBridge.args(fieldName, parser, fieldKey, handler);
                    Method method = ReflectionBridge.method(-6227631473321187053L, key);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException invocationError) {
                      throw invocationError.getTargetException();
                    }
                    flagState = flags;
                    // Which way the loop leaves this point depends on the signs of keyLow and
                    // keyMid. With flags null, every combination goes round the loop again.
                    if (keyLow >= 0) {
                      if (flagState != null) {
                        return;
                      }
                      flagState = flags;
                    }
                    if (keyMid > 0) {
                      continue;
                    }
                    if (flagState == null) {
                      break next;
                    }
                  } catch (IOException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (IOException rethrown) {
                      errorA = rethrown;
                      break failA;
                    }
                  }
                }
                JsonToken current;
                report: {
                  JsonToken expected;
                  compare: {
                    try {
                      if (false) {
                        throw (IOException) null;
                      }
                      try {
                        if (false) {
                          throw (IOException) null;
                        }
                        current = token;
                        expected = JsonToken.END_OBJECT;
                        if (keyHigh < 0 || flags != null) {
                          break compare;
                        }
                      } catch (IOException caught) {
                        errorA = caught;
                        break failA;
                      }
                      // END_OBJECT ends the fields normally. The token is left in place for
                      // parseObject, which checks it again and runs the end callback.
                      if (current == expected) {
                        return;
                      }
                    } catch (IOException caught) {
                      errorC = caught;
                      break failC;
                    }
                    try {
                      if (false) {
                        throw (IOException) null;
                      }
                      try {
                        if (false) {
                          throw (IOException) null;
                        }
                        current = token;
                        if (keyMid > 0) {
                          break next;
                        }
                        if (flags != null) {
                          break report;
                        }
                      } catch (IOException caught) {
                        error = caught;
                        break failB;
                      }
                      // END_ARRAY is the second end token compared on this path. When it matches,
                      // the method returns and leaves the token for the caller.
                      expected = JsonToken.END_ARRAY;
                    } catch (IOException caught) {
                      errorB = caught;
                      throw passThrough(errorB);
                    }
                  }
                  try {
                    try {
                      if (false) {
                        throw (IOException) null;
                      }
                      if (current == expected && flags == null) {
                        return;
                      }
                    } catch (IOException caught) {
                      throw passThrough(caught);
                    }
                    current = token;
                  } catch (IOException caught) {
                    throw passThrough(caught);
                  }
                }
                // The token is neither a field nor an accepted end token. It goes, with errorKey,
                // to a method shaped like unexpectedToken.
                Object[] args = ReflectionBridge.args(current, errorKey);
                Method method = ReflectionBridge.method(-6228225507195179242L, key);
                try {
                  method.invoke(null, args);
                  break next;
                } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
                }
              }
              try {
                throw passThrough(errorA);
              } catch (IOException caught) {
                errorC = caught;
              }
            }
            try {
              throw passThrough(errorC);
            } catch (IOException caught) {
              error = caught;
            }
          }
          try {
            throw passThrough(error);
          } catch (IOException caught) {
            errorB = caught;
          }
          throw passThrough(errorB);
        }
        // The loop continues while Flags.names() returned null.
        flagState = flags;
      } while (flagState == null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads whatever value is current, under an optional field name that is null for array elements.
   * A scalar token goes to the handler's value callback with the token's text. START_OBJECT and
   * START_ARRAY are passed on with the argument shapes of parseObject and parseArray. Any other
   * token becomes an error whose message ends with the token's enum name.
   */
  private static void parseScalar(String name, JsonParser parser, long key, ParseHandler handler) throws IOException {
    try {
      long scalarKey = key ^ 0x1ad82d5c9edcL;
      long objectKey = key ^ 0x36fa19d98dfdL;
      long arrayKey = key ^ 0x405fac5a6c27L;
      int arrayHigh = (int) (arrayKey >>> 32);
      int arrayMid = (int) (arrayKey << 32 >>> 56);
      int arrayLow = (int) (arrayKey << 40 >>> 40);
      String[] flags = Flags.names();
      JsonToken token = parser.currentToken();
      String[] flagState = flags;
      JsonToken current;
      structured: {
        notScalar: {
          IOException error;
          IOException errorB;
          failB: {
            IOException errorA;
            failA: {
              try {
                if (false) {
                  throw (IOException) null;
                }
                current = token;
                if (flagState != null) {
                  break structured;
                }
                // isScalarValue is true for the VALUE_ tokens such as strings, numbers, true,
                // false and null. START_OBJECT, START_ARRAY and every other token go to the
                // dispatch below.
                if (!current.isScalarValue()) {
                  break notScalar;
                }
              } catch (IOException caught) {
                try {
                  throw passThrough(caught);
                } catch (IOException rethrown) {
                  errorA = rethrown;
                  break failA;
                }
              }
              rejected: {
                try {
                  try {
                    // getText gives the value's textual form, so numbers and booleans reach the
                    // handler as strings and a JSON null arrives as the text null.
                    Object[] args = ReflectionBridge.args(name, parser.getText(), scalarKey);
                    Method method = ReflectionBridge.method(1621669523674701992L, key);
                    boolean accepted;
                    try {
                      accepted = (Boolean) method.invoke(handler, args);
                    } catch (InvocationTargetException invocationError) {
                      throw invocationError.getTargetException();
                    }
                    if (!accepted) {
                      break rejected;
                    }
                  } catch (IOException caught) {
                    errorA = caught;
                    break failA;
                  }
                  // The value was accepted, so the parser moves past it and the caller's field or
                  // element loop starts on the next token.
                  parser.nextToken();
                  if (flagState == null) {
                    return;
                  }
                } catch (IOException caught) {
                  error = caught;
                  break failB;
                }
              }
              try {
                // The value callback returned false, which ends the whole parse through
                // parseDocument's StacklessIOException handling.
                throw new StacklessIOException();
              } catch (IOException caught) {
                errorB = caught;
                throw passThrough(errorB);
              }
            }
            try {
              throw passThrough(errorA);
            } catch (IOException caught) {
              error = caught;
            }
          }
          try {
            throw passThrough(error);
          } catch (IOException caught) {
            errorB = caught;
          }
          throw passThrough(errorB);
        }
        current = token;
      }
      report: {
        JsonToken expected;
        dispatchArray: {
          IOException error;
          IOException errorB;
          failB: {
            notObject: {
              IOException errorA;
              failA: {
                try {
                  if (false) {
                    throw (IOException) null;
                  }
                  // Object dispatch: for a positive key, START_OBJECT is passed on with
                  // parseObject's argument shape and this field's name, and the method returns
                  // after that call.
                  expected = JsonToken.START_OBJECT;
                  if (key <= 0L || flagState != null) {
                    break dispatchArray;
                  }
                  if (current != expected) {
                    break notObject;
                  }
                } catch (IOException caught) {
                  try {
                    throw passThrough(caught);
                  } catch (IOException rethrown) {
                    errorA = rethrown;
                    break failA;
                  }
                }
                try {
                  try {
                    Object[] args = ReflectionBridge.args(objectKey, name, parser, handler);
                    Method method = ReflectionBridge.method(1621578080024192432L, key);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException invocationError) {
                      throw invocationError.getTargetException();
                    }
                    if (flagState != null) {
                      break notObject;
                    }
                    return;
                  } catch (IOException caught) {
                    errorA = caught;
                  }
                } catch (IOException caught) {
                  error = caught;
                  break failB;
                }
              }
              try {
                throw passThrough(errorA);
              } catch (IOException caught) {
                error = caught;
                break failB;
              }
            }
            try {
              if (false) {
                throw (IOException) null;
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                current = token;
                if (key <= 0L) {
                  return;
                }
                if (flagState != null) {
                  break report;
                }
              } catch (IOException caught) {
                error = caught;
                break failB;
              }
              // Array dispatch: the token is now compared with START_ARRAY.
              expected = JsonToken.START_ARRAY;
              break dispatchArray;
            } catch (IOException caught) {
              errorB = caught;
              throw passThrough(errorB);
            }
          }
          try {
            throw passThrough(error);
          } catch (IOException caught) {
            errorB = caught;
          }
          throw passThrough(errorB);
        }
        IOException error;
        try {
          if (current == expected) {
            // The argument order (int, String, byte, JsonParser, ParseHandler, int) matches
            // parseArray, with arrayKey split into high, byte and low parts.
            Object[] args = ReflectionBridge.args(arrayHigh, name, (byte) arrayMid, parser, handler, arrayLow);
            Method method = ReflectionBridge.method(1621769918082691133L, key);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
            if (flagState == null) {
              return;
            }
          }
        } catch (IOException caught) {
          try {
            throw passThrough(caught);
          } catch (IOException rethrown) {
            error = rethrown;
            throw passThrough(error);
          }
        }
        try {
          if (false) {
            throw (IOException) null;
          }
          current = token;
          break report;
        } catch (IOException caught) {
          error = caught;
        }
        throw passThrough(error);
      }
      // The token is neither a scalar, an object nor an array. The message is fail()'s decoded
      // entry with the enum name appended, for instance END_OBJECT, and the single String argument
      // matches reportError. (int) key keeps the low 32 bits, of which fail() uses 16 to pick the
      // entry.
      String tokenName = current.name();
      Object[] args = ReflectionBridge.args(fail(-2123071860 - -(char) -13230, 2123071860 - (char) -7271,
          (int) key) + tokenName);
      Method method = ReflectionBridge.method(1621795938077918798L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads one JSON array whose START_ARRAY is current. The start callback receives (name, key). On
   * true, the parser steps inside and each element is passed on with a null name and parseScalar's
   * argument shape until END_ARRAY; on false, the elements are skipped with skipChildren. The end
   * callback then runs on END_ARRAY: true moves past it, false aborts with StacklessIOException,
   * and any other closing token is reported through the error method.
   */
  private static void parseArray(int keyHigh, String name, byte keyMid, JsonParser parser, ParseHandler handler, int keyLow) throws IOException {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long enterKey = key ^ 0x2ffd2592353bL;
      // elementKey uses the same XOR constant as parseScalar's arrayKey. So when arrayKey from
      // parseScalar arrives here as key, the two XORs cancel and the elements are called with the
      // key that parseScalar itself received.
      long elementKey = key ^ 0x405fac5a6c27L;
      long exitKey = key ^ 0x7c7f8255af34L;
      int exitHigh = (int) (exitKey >>> 32);
      int exitMid = (int) (exitKey << 32 >>> 56);
      int exitLow = (int) (exitKey << 40 >>> 40);
      long errorKey = key ^ 0x227171c297ceL;
      String[] flags = Flags.names();
      JsonToken token = parser.currentToken();
      String[] flagState = flags;
      JsonToken unexpected;
      report: {
        IOException error;
        mismatch: {
          IOException errorA;
          IOException errorB;
          failA: {
            try {
              if (false) {
                throw (IOException) null;
              }
              unexpected = token;
              if (flagState != null) {
                break report;
              }
              // Anything but START_ARRAY goes to the mismatch report at the end.
              if (unexpected != JsonToken.START_ARRAY) {
                break mismatch;
              }
            } catch (IOException caught) {
              try {
                throw passThrough(caught);
              } catch (IOException rethrown) {
                errorA = rethrown;
                break failA;
              }
            }
            afterElements: {
              elementsRead: {
                skip: {
                  try {
                    try {
                      // Start callback with (name, enterKey), where name is the field name, or
                      // null when this array is itself an element.
                      Object[] args = ReflectionBridge.args(name, enterKey);
                      Method method = ReflectionBridge.method(8837257065910862357L, key);
                      boolean accepted;
                      try {
                        accepted = (Boolean) method.invoke(handler, args);
                      } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                      }
                      if (!accepted) {
                        break skip;
                      }
                    } catch (IOException caught) {
                      errorA = caught;
                      break failA;
                    }
                    // Steps onto the first element, or straight onto END_ARRAY for an empty array,
                    // in which case the loop below runs zero times.
                    parser.nextToken();
                  } catch (IOException caught) {
                    errorB = caught;
                    throw passThrough(errorB);
                  }
                  elements: while (true) {
                    // The loop relies on each element call leaving the parser on the token after
                    // the element; otherwise the same token would be passed on again.
                    if (parser.currentToken() != JsonToken.END_ARRAY) {
                      IOException elementError;
                      try {
                        // Elements have no field name, hence the null. The argument order matches
                        // parseScalar's parameters.
                        Object[] args = ReflectionBridge.args(null, parser, elementKey, handler);
                        Method method = ReflectionBridge.method(8837259726449293860L,
                            key);
                        try {
                          method.invoke(null, args);
                        } catch (InvocationTargetException invocationError) {
                          throw invocationError.getTargetException();
                        }
                      } catch (IOException caught) {
                        elementError = caught;
                        throw passThrough(elementError);
                      }
                      while (true) {
                        try {
                          if (false) {
                            throw (IOException) null;
                          }
                          String[] loopState = flagState;
                          // With flags null, this inner loop always continues the element loop;
                          // the keyHigh and flags checks only change the outcome when
                          // Flags.names() is non-null.
                          if (keyHigh > 0) {
                            if (loopState != null) {
                              break afterElements;
                            }
                            loopState = flagState;
                          }
                          if (loopState == null) {
                            continue elements;
                          }
                        } catch (IOException caught) {
                          elementError = caught;
                          break;
                        }
                        if (keyHigh > 0) {
                          break elements;
                        }
                      }
                      throw passThrough(elementError);
                    }
                    // END_ARRAY has been reached, so skipChildren is bypassed because the parser
                    // already sits on the closing token.
                    break elementsRead;
                  }
                }
                // The start callback returned false, so skipChildren jumps to the matching
                // END_ARRAY without any element callbacks.
                parser.skipChildren();
              }
              token = parser.currentToken();
            }
            done: {
              JsonToken current;
              tokenReady: {
                notEnd: {
                  IOException endErrorB;
                  IOException endErrorC;
                  endFailB: {
                    IOException endErrorA;
                    endFailA: {
                      try {
                        if (false) {
                          throw (IOException) null;
                        }
                        current = token;
                        // A negative keyLow skips the end check and the end callback, and the
                        // method returns with the parser still on the closing token.
                        if (keyLow < 0) {
                          break done;
                        }
                        if (flagState != null) {
                          break tokenReady;
                        }
                        if (current != JsonToken.END_ARRAY) {
                          break notEnd;
                        }
                      } catch (IOException caught) {
                        try {
                          throw passThrough(caught);
                        } catch (IOException rethrown) {
                          endErrorA = rethrown;
                          break endFailA;
                        }
                      }
                      rejected: {
                        try {
                          try {
                            // End callback on the handler. Its arguments are the split exitKey
                            // parts followed by the name, and its Boolean result decides between
                            // moving on and aborting.
                            Object[] args = ReflectionBridge.args(exitHigh, (byte) exitMid,
                                exitLow, name);
                            Method method = ReflectionBridge.method(8837452151644454640L,
                                key);
                            boolean accepted;
                            try {
                              accepted = (Boolean) method.invoke(handler, args);
                            } catch (InvocationTargetException invocationError) {
                              throw invocationError.getTargetException();
                            }
                            if (!accepted) {
                              break rejected;
                            }
                          } catch (IOException caught) {
                            endErrorA = caught;
                            break endFailA;
                          }
                          // Consumes END_ARRAY so the caller continues on the token after the
                          // array.
                          parser.nextToken();
                          if (flagState == null) {
                            return;
                          }
                        } catch (IOException caught) {
                          endErrorB = caught;
                          break endFailB;
                        }
                      }
                      try {
                        // The end callback returned false, so StacklessIOException ends the parse
                        // and parseDocument drops it.
                        throw new StacklessIOException();
                      } catch (IOException caught) {
                        endErrorC = caught;
                        throw passThrough(endErrorC);
                      }
                    }
                    try {
                      throw passThrough(endErrorA);
                    } catch (IOException caught) {
                      endErrorB = caught;
                    }
                  }
                  try {
                    throw passThrough(endErrorB);
                  } catch (IOException caught) {
                    endErrorC = caught;
                  }
                  throw passThrough(endErrorC);
                }
                current = token;
              }
              try {
                // The closing token was not END_ARRAY. It is reported with errorKey through a
                // method shaped like unexpectedToken.
                Object[] args = ReflectionBridge.args(current, errorKey);
                Method method = ReflectionBridge.method(8838216600233409569L, key);
                try {
                  method.invoke(null, args);
                } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
                }
              } catch (IOException caught) {
                error = caught;
                throw passThrough(error);
              }
            }
            try {
              if (false) {
                throw (IOException) null;
              }
              if (flagState != null) {
                break mismatch;
              }
              return;
            } catch (IOException caught) {
              error = caught;
              throw passThrough(error);
            }
          }
          try {
            throw passThrough(errorA);
          } catch (IOException caught) {
            errorB = caught;
          }
          throw passThrough(errorB);
        }
        try {
          if (false) {
            throw (IOException) null;
          }
          unexpected = token;
          break report;
        } catch (IOException caught) {
          error = caught;
        }
        throw passThrough(error);
      }
      Object[] args = ReflectionBridge.args(unexpected, errorKey);
      Method method = ReflectionBridge.method(8838216600233409569L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a message from a decoded table entry with the token's enum name appended. It passes
   * that message as the only argument to a resolved static method whose shape matches reportError,
   * and any throwable from it leaves unchanged through rethrow.
   */
  private static void unexpectedToken(JsonToken token, long key) throws IOException {
    try {
      String tokenName = token.name();
      // The id and salt are constant expressions, so only (int) key varies between calls. The low
      // 16 bits of id ^ key ^ 0x58d7 have to select an existing table slot.
      Object[] args = ReflectionBridge.args(fail(1559077650 + 3620, -1559077650 - -2451, (int) key) + tokenName);
      Method method = ReflectionBridge.method(-1339639474038587993L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Always throws a JsonFormatException built from the given message and never returns normally.
   */
  private static void reportError(String message) throws IOException {
    throw new JsonFormatException(message);
  }

  /**
   * Returns its argument unchanged, so throw passThrough(x) rethrows x exactly as it was, with no
   * wrapping.
   */
  private static Throwable passThrough(Throwable error) {
    return error;
  }

  // Decodes an entry of the string table and caches the result.
  private static String fail(int id, int salt, int key) {
    // Only the low 16 bits of id ^ key ^ 0x58d7 form the index. The result has to fall inside the
    // table, which the static initializer sized to two entries, or the array access throws
    // ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0x58d7) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      // The seed is chosen by the low byte of the first encoded character through a fixed
      // 256-entry table, and it is read before that character is itself decoded. For example, a
      // low byte of 0 gives 137, and a low byte of 255 falls to the default of 96.
      switch (chars[0] & 0xff) {
        case 0:
          seed = 137;
          break;
        case 1:
          seed = 142;
          break;
        case 2:
          seed = 182;
          break;
        case 3:
          seed = 203;
          break;
        case 4:
          seed = 156;
          break;
        case 5:
          seed = 119;
          break;
        case 6:
          seed = 148;
          break;
        case 7:
          seed = 59;
          break;
        case 8:
          seed = 227;
          break;
        case 9:
          seed = 224;
          break;
        case 10:
          seed = 245;
          break;
        case 11:
          seed = 90;
          break;
        case 12:
          seed = 84;
          break;
        case 13:
          seed = 131;
          break;
        case 14:
          seed = 42;
          break;
        case 15:
          seed = 118;
          break;
        case 16:
          seed = 196;
          break;
        case 17:
          seed = 129;
          break;
        case 18:
          seed = 91;
          break;
        case 19:
          seed = 5;
          break;
        case 20:
          seed = 250;
          break;
        case 21:
          seed = 130;
          break;
        case 22:
          seed = 217;
          break;
        case 23:
          seed = 43;
          break;
        case 24:
          seed = 168;
          break;
        case 25:
          seed = 83;
          break;
        case 26:
          seed = 163;
          break;
        case 27:
          seed = 151;
          break;
        case 28:
          seed = 77;
          break;
        case 29:
          seed = 11;
          break;
        case 30:
          seed = 53;
          break;
        case 31:
          seed = 219;
          break;
        case 32:
          seed = 238;
          break;
        case 33:
          seed = 6;
          break;
        case 34:
          seed = 31;
          break;
        case 35:
          seed = 164;
          break;
        case 36:
          seed = 76;
          break;
        case 37:
          seed = 60;
          break;
        case 38:
          seed = 20;
          break;
        case 39:
          seed = 98;
          break;
        case 40:
          seed = 181;
          break;
        case 41:
          seed = 14;
          break;
        case 42:
          seed = 200;
          break;
        case 43:
          seed = 24;
          break;
        case 44:
          seed = 149;
          break;
        case 45:
          seed = 244;
          break;
        case 46:
          seed = 167;
          break;
        case 47:
          seed = 8;
          break;
        case 48:
          seed = 155;
          break;
        case 49:
          seed = 97;
          break;
        case 50:
          seed = 175;
          break;
        case 51:
          seed = 243;
          break;
        case 52:
          seed = 173;
          break;
        case 53:
          seed = 205;
          break;
        case 54:
          seed = 68;
          break;
        case 55:
          seed = 160;
          break;
        case 56:
          seed = 23;
          break;
        case 57:
          seed = 186;
          break;
        case 58:
          seed = 108;
          break;
        case 59:
          seed = 170;
          break;
        case 60:
          seed = 141;
          break;
        case 61:
          seed = 25;
          break;
        case 62:
          seed = 55;
          break;
        case 63:
          seed = 140;
          break;
        case 64:
          seed = 171;
          break;
        case 65:
          seed = 251;
          break;
        case 66:
          seed = 225;
          break;
        case 67:
          seed = 138;
          break;
        case 68:
          seed = 1;
          break;
        case 69:
          seed = 153;
          break;
        case 70:
          seed = 105;
          break;
        case 71:
          seed = 231;
          break;
        case 72:
          seed = 56;
          break;
        case 73:
          seed = 78;
          break;
        case 74:
          seed = 28;
          break;
        case 75:
          seed = 139;
          break;
        case 76:
          seed = 134;
          break;
        case 77:
          seed = 73;
          break;
        case 78:
          seed = 206;
          break;
        case 79:
          seed = 21;
          break;
        case 80:
          seed = 46;
          break;
        case 81:
          seed = 237;
          break;
        case 82:
          seed = 102;
          break;
        case 83:
          seed = 157;
          break;
        case 84:
          seed = 234;
          break;
        case 85:
          seed = 40;
          break;
        case 86:
          seed = 18;
          break;
        case 87:
          seed = 166;
          break;
        case 88:
          seed = 147;
          break;
        case 89:
          seed = 26;
          break;
        case 90:
          seed = 179;
          break;
        case 91:
          seed = 232;
          break;
        case 92:
          seed = 122;
          break;
        case 93:
          seed = 128;
          break;
        case 94:
          seed = 112;
          break;
        case 95:
          seed = 54;
          break;
        case 96:
          seed = 74;
          break;
        case 97:
          seed = 190;
          break;
        case 98:
          seed = 226;
          break;
        case 99:
          seed = 72;
          break;
        case 100:
          seed = 103;
          break;
        case 101:
          seed = 201;
          break;
        case 102:
          seed = 154;
          break;
        case 103:
          seed = 52;
          break;
        case 104:
          seed = 213;
          break;
        case 105:
          seed = 17;
          break;
        case 106:
          seed = 248;
          break;
        case 107:
          seed = 62;
          break;
        case 108:
          seed = 37;
          break;
        case 109:
          seed = 121;
          break;
        case 110:
          seed = 209;
          break;
        case 111:
          seed = 94;
          break;
        case 112:
          seed = 51;
          break;
        case 113:
          seed = 197;
          break;
        case 114:
          seed = 158;
          break;
        case 115:
          seed = 100;
          break;
        case 116:
          seed = 228;
          break;
        case 117:
          seed = 218;
          break;
        case 118:
          seed = 192;
          break;
        case 119:
          seed = 239;
          break;
        case 120:
          seed = 99;
          break;
        case 121:
          seed = 13;
          break;
        case 122:
          seed = 116;
          break;
        case 123:
          seed = 241;
          break;
        case 124:
          seed = 188;
          break;
        case 125:
          seed = 7;
          break;
        case 126:
          seed = 88;
          break;
        case 127:
          seed = 113;
          break;
        case 128:
          seed = 159;
          break;
        case 129:
          seed = 104;
          break;
        case 130:
          seed = 208;
          break;
        case 131:
          seed = 216;
          break;
        case 132:
          seed = 41;
          break;
        case 133:
          seed = 247;
          break;
        case 134:
          seed = 184;
          break;
        case 135:
          seed = 127;
          break;
        case 136:
          seed = 233;
          break;
        case 137:
          seed = 35;
          break;
        case 138:
          seed = 75;
          break;
        case 139:
          seed = 125;
          break;
        case 140:
          seed = 44;
          break;
        case 141:
          seed = 230;
          break;
        case 142:
          seed = 66;
          break;
        case 143:
          seed = 235;
          break;
        case 144:
          seed = 194;
          break;
        case 145:
          seed = 165;
          break;
        case 146:
          seed = 93;
          break;
        case 147:
          seed = 195;
          break;
        case 148:
          seed = 240;
          break;
        case 149:
          seed = 177;
          break;
        case 150:
          seed = 207;
          break;
        case 151:
          seed = 71;
          break;
        case 152:
          seed = 111;
          break;
        case 153:
          seed = 95;
          break;
        case 154:
          seed = 187;
          break;
        case 155:
          seed = 120;
          break;
        case 156:
          seed = 136;
          break;
        case 157:
          seed = 4;
          break;
        case 158:
          seed = 27;
          break;
        case 159:
          seed = 22;
          break;
        case 160:
          seed = 69;
          break;
        case 161:
          seed = 109;
          break;
        case 162:
          seed = 132;
          break;
        case 163:
          seed = 180;
          break;
        case 164:
          seed = 106;
          break;
        case 165:
          seed = 0;
          break;
        case 166:
          seed = 89;
          break;
        case 167:
          seed = 39;
          break;
        case 168:
          seed = 126;
          break;
        case 169:
          seed = 63;
          break;
        case 170:
          seed = 3;
          break;
        case 171:
          seed = 169;
          break;
        case 172:
          seed = 86;
          break;
        case 173:
          seed = 2;
          break;
        case 174:
          seed = 174;
          break;
        case 175:
          seed = 115;
          break;
        case 176:
          seed = 48;
          break;
        case 177:
          seed = 81;
          break;
        case 178:
          seed = 202;
          break;
        case 179:
          seed = 246;
          break;
        case 180:
          seed = 58;
          break;
        case 181:
          seed = 249;
          break;
        case 182:
          seed = 222;
          break;
        case 183:
          seed = 253;
          break;
        case 184:
          seed = 210;
          break;
        case 185:
          seed = 198;
          break;
        case 186:
          seed = 161;
          break;
        case 187:
          seed = 162;
          break;
        case 188:
          seed = 10;
          break;
        case 189:
          seed = 36;
          break;
        case 190:
          seed = 199;
          break;
        case 191:
          seed = 214;
          break;
        case 192:
          seed = 45;
          break;
        case 193:
          seed = 110;
          break;
        case 194:
          seed = 61;
          break;
        case 195:
          seed = 16;
          break;
        case 196:
          seed = 254;
          break;
        case 197:
          seed = 49;
          break;
        case 198:
          seed = 12;
          break;
        case 199:
          seed = 47;
          break;
        case 200:
          seed = 255;
          break;
        case 201:
          seed = 80;
          break;
        case 202:
          seed = 123;
          break;
        case 203:
          seed = 172;
          break;
        case 204:
          seed = 223;
          break;
        case 205:
          seed = 34;
          break;
        case 206:
          seed = 114;
          break;
        case 207:
          seed = 87;
          break;
        case 208:
          seed = 32;
          break;
        case 209:
          seed = 117;
          break;
        case 210:
          seed = 252;
          break;
        case 211:
          seed = 242;
          break;
        case 212:
          seed = 92;
          break;
        case 213:
          seed = 82;
          break;
        case 214:
          seed = 67;
          break;
        case 215:
          seed = 220;
          break;
        case 216:
          seed = 178;
          break;
        case 217:
          seed = 176;
          break;
        case 218:
          seed = 65;
          break;
        case 219:
          seed = 211;
          break;
        case 220:
          seed = 135;
          break;
        case 221:
          seed = 191;
          break;
        case 222:
          seed = 107;
          break;
        case 223:
          seed = 189;
          break;
        case 224:
          seed = 29;
          break;
        case 225:
          seed = 38;
          break;
        case 226:
          seed = 64;
          break;
        case 227:
          seed = 70;
          break;
        case 228:
          seed = 133;
          break;
        case 229:
          seed = 150;
          break;
        case 230:
          seed = 101;
          break;
        case 231:
          seed = 124;
          break;
        case 232:
          seed = 19;
          break;
        case 233:
          seed = 143;
          break;
        case 234:
          seed = 185;
          break;
        case 235:
          seed = 193;
          break;
        case 236:
          seed = 33;
          break;
        case 237:
          seed = 57;
          break;
        case 238:
          seed = 146;
          break;
        case 239:
          seed = 183;
          break;
        case 240:
          seed = 212;
          break;
        case 241:
          seed = 204;
          break;
        case 242:
          seed = 85;
          break;
        case 243:
          seed = 50;
          break;
        case 244:
          seed = 144;
          break;
        case 245:
          seed = 229;
          break;
        case 246:
          seed = 79;
          break;
        case 247:
          seed = 9;
          break;
        case 248:
          seed = 15;
          break;
        case 249:
          seed = 152;
          break;
        case 250:
          seed = 221;
          break;
        case 251:
          seed = 145;
          break;
        case 252:
          seed = 30;
          break;
        case 253:
          seed = 215;
          break;
        case 254:
          seed = 236;
          break;
        default:
          seed = 96;
          break;
      }
      int base = seed;
      int mixed;
      // The two starting keys come from salt ^ key: evenKey from its low byte and oddKey from its
      // second byte, each minus the seed and wrapped into 0..255. For example, with salt ^ key
      // ending in 0x0310 and seed 137, evenKey = 0x10 - 137 + 256 = 135 and oddKey = 0x03 - 137 +
      // 256 = 122.
      int evenKey = ((mixed = salt ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions use oddKey, so the two key streams
      // interleave; the first character is decoded too.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int slot = position;
        char current = chars[slot];
        if (parity == 0) {
          chars[slot] = (char) (current ^ evenKey);
          // After each step the key is rotated right by three within 8 bits and XORed with the
          // character just decoded, so each key in a stream depends on every earlier output of
          // that stream. For example, 135 rotates to 240 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[slot] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and cached, so later calls that land on the same slot return the identical String
      // without decoding again.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Declared to return RuntimeException so callers can write throw rethrow(x) and keep Java's flow
   * rules satisfied, yet it never returns. When T is inferred as an unchecked type, the cast lets
   * a checked Throwable leave a method that does not declare it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
