package com.intellij.ide.remote2;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A final, package-private holder of static methods only. The methods share no state other than
 * the two string tables, which are filled once in the static initializer and then only read or
 * cached.
 */
final class JsonWalker {
  /**
   * Holds the strings unpacked by the static initializer, still in the form that decodeString has
   * to undo. decodeString reads entries by slot and never changes this array.
   */
  private static final String[] encodedStrings;

  /**
   * Cache of decoded strings with the same slots as encodedStrings. A slot is null until
   * decodeString first fills it, and later calls reuse the interned value.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by decodeString.
  static {
    // Room for exactly two strings; count indexes it, so the packed text must hold no more than
    // two chunks.
    String[] table = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // The length of the first chunk is fixed at 17 chars. The length of each later chunk is read
    // from the single char just before it.
    char chunkLength = '\u0011';
    // Starts at -1 so that the increment at the top of the outer loop lands on 0 for the first
    // chunk. For each later chunk, the same increment steps over its length char.
    int offset = -1;
    chunks:
    while (true) {
      offset++;
      // The chunk is copied into its own array, so decoding in place does not touch the packed
      // string.
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int chunkSize = chunk.length;
      int position = 0;
      int remaining = chunkSize;
      char[] buffer = chunk;
      // Fixed seed that is XORed with the per-position salt to form each char's key.
      int seed = 84;
      int state;
      // State 0 decodes one char and state 1 checks whether the chunk is done. A chunk of one char
      // starts by decoding it; longer chunks start with the check, which then switches to state 0.
      if (chunkSize <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          int mask = seed;
          char[] target = buffer;
          int index = position;
          while (true) {
            char original = target[index];
            int salt;
            // The salt depends on the char's position modulo 7. For position 9, 9 % 7 is 2, the
            // salt is 33 and the char is XORed with 84 ^ 33, which is 117.
            switch (position % 7) {
              case 0 -> salt = 80;
              case 1 -> salt = 45;
              case 2 -> salt = 33;
              case 3 -> salt = 57;
              case 4 -> salt = 127;
              case 5 -> salt = 67;
              default -> salt = 70;
            }
            // XOR is its own inverse, so the same key that encoded the char also restores it.
            target[index] = (char) (original ^ (mask ^ salt));
            position++;
            // seed holds 84 and never changes, so this exits after one char and each pass through
            // state 0 decodes exactly one char.
            if (seed != 0) {
              break;
            }
            mask = seed;
            target = buffer;
            index = seed;
          }
          state = 1;
          continue;
        }
        // The chunk is finished once position has reached its length.
        if (remaining <= position) {
          // Interning lets equal decoded text share one String instance.
          String text = new String(buffer).intern();
          table[count++] = text;
          // Moves offset to the first char after the chunk. If packed text remains, that char is
          // the next chunk's length, and the outer loop's increment then skips over it.
          if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            break;
          }
          // Both static finals are assigned only on this path, once every chunk has been stored.
          encodedStrings = table;
          // Sized like the encoded table so that a slot means the same entry in both arrays.
          decodedStrings = new String[2];
          break chunks;
        }
        state = 0;
      }
    }
  }

  /**
   * Rebuilds a 64-bit key from three parts, packs it XORed with a constant together with data,
   * reader and a null, and invokes the resolved Method as a static method. A failure inside the
   * invoked code comes out as its own exception, not wrapped in InvocationTargetException.
   */
  public static Object invokeWithBytes(byte[] data, int keyHigh, ReaderContext reader, int keyMid, short keyLow) throws Throwable {
    // keyHigh fills bits 32 to 63. The shifts keep only the low 16 bits of keyMid for bits 16 to
    // 31 and the low 16 bits of keyLow for bits 0 to 15, so sign extension of negative parts is
    // discarded. For example, 1, 2 and 3 give 0x0000000100020003, and keyLow -1 still contributes
    // only 0xFFFF.
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(key ^ 0x5e3344cfc8ffL, data, reader, null);
    Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-4975381149027178327L, key);
    try {
      return (Object) method.invoke(null, args);
    }
    catch (InvocationTargetException ex) {
      // getTargetException is the exception thrown by the invoked method itself, so callers see
      // the same failure a direct call would raise.
      throw ex.getTargetException();
    }
  }

  /**
   * Builds a ParseState from a key derived from the caller's key, split into an int from bits 32
   * to 63, an int from bits 16 to 31 and a short from bits 0 to 15, together with text and reader.
   * The resolved static Method is invoked with data and a second derived key, and the String in a
   * field resolved by resolveField is read from the ParseState it returns.
   */
  public static Object readString(long key, byte[] data, ReaderContext reader, String text) throws Throwable {
    long stateKey = key ^ 0x5062d30746efL;
    // The split below is the inverse of the reassembly in invokeWithBytes. A stateKey of
    // 0x0000000100020003 gives 1, 2 and 3 as ParseState's int, int and short arguments.
    Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(data, key ^ 0x54e700d31233L,
        new ParseState((int) (stateKey >>> 32), text, (int) (stateKey << 32 >>> 48), reader, (short) (int) (stateKey << 48 >>> 48)));
    Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(8441219422766540258L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    }
    catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }
    // The cast requires the invoked method to return a ParseState. Any other result raises
    // ClassCastException before the field is read.
    ParseState state = (ParseState) result;
    // The field is read reflectively from the returned state and cast to String, although the
    // declared return type is Object.
    return (String) com.jetbrains.codeWithMe.model.StringTable.resolveField(8441368005575928260L, key).get(state);
  }

  /**
   * Runs two reflective calls in sequence. The first receives a ChainContext made from children,
   * parent and a derived key and must return a ChainContext. The second is an instance method
   * invoked on that returned context with a third derived key, and its result is returned. Each of
   * the three keys is the caller's key XORed with a different constant.
   */
  public static Object callChain(long key, byte[] data, ReaderContext parent, ReaderContext... children) throws Throwable {
    long chainKey = key ^ 0x5d9e4880065dL;
    long argsKey = key ^ 0x74d5fe39ae81L;
    long callKey = key ^ 0x46059ac8842cL;
    Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(data, argsKey, new ChainContext(children, parent, chainKey));
    Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3920633728005957296L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    }
    catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }
    ChainContext chain = (ChainContext) result;
    // The second call receives only callKey; all other input reaches it through the chain object
    // it is invoked on.
    Object[] callArgs = com.jetbrains.codeWithMe.model.StringTable.pack(callKey);
    Method callMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3920470905439333340L, key);
    try {
      // The receiver is the ChainContext returned by the first call, not the one built above, so
      // the first call may replace it.
      return (Object) callMethod.invoke(chain, callArgs);
    }
    catch (InvocationTargetException ex) {
      throw ex.getTargetException();
    }
  }

  /**
   * Creates a parser over data, moves it to the first token and, if there is one, starts the walk
   * with a null field name. The parser is then closed and the same handler passed in is returned.
   * Failures close the parser before propagating, with a failure of close attached as suppressed.
   * A ParseAbortException is swallowed, so an aborted walk also returns the handler.
   */
  public static JsonHandler parseJson(byte[] data, long key, JsonHandler handler) throws Throwable {
    // The three parts below are the inverse of the reassembly done in visitObject. A seed of
    // 0x0000000100020003 yields seedHigh 1, seedMid 2 and seedLow 3, and seedMid always lies
    // between 0 and 65535.
    long seed = key ^ 0x5975bccdbda5L;
    int seedHigh = (int) (seed >>> 32);
    int seedMid = (int) (seed << 32 >>> 48);
    int seedLow = (int) (seed << 48 >>> 48);
    // When guardStrings returns null, the first token is never read and the method goes straight
    // to closing the parser.
    String[] guard = OuterHost.guardStrings();
    try {
      // Jackson's parser has read nothing yet; the first nextToken below moves it onto the
      // document's first token.
      JsonParser parser = (new JsonFactory()).createParser(data);
      JsonParser current;
      unguarded: {
        parsed: {
          try {
            Throwable failure;
            try {
              current = parser;
              if (guard == null) {
                break unguarded;
              }
              try {
                // For empty input nextToken returns null, nothing is visited and the handler comes
                // back with no callbacks made.
                if (current.nextToken() != null) {
                  // The argument list matches visitObject's parameters: key high part, null field
                  // name for the root, middle part, low part as a short, parser and handler.
                  // (short) keeps the low 16 bits even when bit 15 makes the short negative.
                  Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(seedHigh, null, seedMid, (short) seedLow, parser, handler);
                  Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(7428455074501054184L, key);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                }
                // A normal finish skips the error handling below and reaches the normal close.
                break parsed;
              }
              catch (Throwable ex) {
                failure = ex;
              }
            }
            catch (Throwable ex) {
              try {
                throw passThrough(ex);
              } catch (Throwable inner) {
                failure = inner;
              }
            }
            // Every failure, from the invoked code or from nextToken, is sent to the cleanup
            // handler below, which closes the parser and then rethrows it.
            throw passThrough(failure);
          }
          catch (Throwable ex) {
            suppressed: {
              Throwable closeFailure;
              closeFailed: {
                JsonParser closing;
                close: {
                  try {
                    // With a zero or negative key, the failure is rethrown without closing the
                    // parser.
                    if (key <= 0L) {
                      break suppressed;
                    }
                    closing = parser;
                    if (guard == null) {
                      break close;
                    }
                    // A null parser has nothing to close, so the failure is rethrown unchanged.
                    if (closing == null) {
                      break suppressed;
                    }
                  } catch (Throwable inner) {
                    throw passThrough(inner);
                  }
                  try {
                    closing = parser;
                  } catch (Throwable inner) {
                    closeFailure = inner;
                    break closeFailed;
                  }
                }
                try {
                  // Closing here stops a failed walk from leaving the parser open.
                  closing.close();
                  break suppressed;
                } catch (Throwable inner) {
                  closeFailure = inner;
                }
              }
              // A failure of close is attached as suppressed, so the original failure stays the
              // one that callers see.
              ex.addSuppressed(closeFailure);
            }
            throw ex;
          }
        }

        current = parser;
      }

      try {
        // On the normal path the parser is closed before the handler is returned. The null check
        // only returns early if no parser was created.
        if (guard != null) {
          if (current == null) {
            return handler;
          }
          current = parser;
        }
      }
      catch (Throwable ex) { throw passThrough(ex); }

      current.close();
    }
    catch (ParseAbortException ignored) { }

    return handler;
  }

  /**
   * Expects the parser on START_OBJECT. It asks the handler, through an instance call on the
   * handler with a derived key and the field name, whether to enter the object. If the handler
   * agrees, the fields are walked; otherwise the object is skipped. Either way the matching
   * END_OBJECT must follow, the handler's exit callback is called, and the parser is moved past
   * it. A start or end token of another kind is reported with the error key.
   */
  private static void visitObject(int keyHigh, String fieldName, int keyMid, short keyLow, JsonParser parser, JsonHandler handler) throws IOException {
    try {
      // Same reassembly as invokeWithBytes, and the inverse of the split in parseJson and
      // visitValue, so keyHigh 1, keyMid 2 and keyLow 3 give 0x0000000100020003.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      // Each derived key is this key XORed with its own constant. Only the exit key is split
      // again, because the exit callback takes it as three parts.
      long enterKey = key ^ 0x675eb8c00beaL;
      long fieldsKey = key ^ 0x52ce0b07a510L;
      long exitKey = key ^ 0x16369c6b29bbL;
      int exitHigh = (int) (exitKey >>> 32);
      int exitMid = (int) (exitKey << 32 >>> 48);
      int exitLow = (int) (exitKey << 48 >>> 48);
      long errorKey = key ^ 0x3d835d12ffd0L;
      String[] guard = OuterHost.guardStrings();
      // The token under the parser on entry is the one the caller has just read.
      JsonToken token = parser.currentToken();
      String[] activeGuard = guard;
      JsonToken startToken;

      report: {
        IOException failure;
        notObject: {
          IOException pending;
          IOException rethrown;
          failed: {
            IOException early;
            earlyFailed: {
              try {
                // The throw never runs, but its presence lets the try contain an IOException,
                // which Java requires before the catch below may name that type.
                if (false) {
                  throw (IOException) null;
                }
                startToken = token;
                // When guardStrings returns null, the start token is reported as unexpected
                // straight away.
                if (activeGuard == null) {
                  break report;
                }
                // An object must begin with START_OBJECT; any other token is reported with the
                // error key.
                if (startToken != JsonToken.START_OBJECT) {
                  break notObject;
                }
              } catch (IOException ex) {
                try {
                  throw passThrough(ex);
                } catch (IOException inner) {
                  early = inner;
                  break earlyFailed;
                }
              }

              visited: {
                rejected: {
                  try {
                    try {
                      Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(enterKey, fieldName);
                      Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-2688268378433971545L, key);
                      boolean entered;
                      try {
                        // The enter callback is invoked on the handler and must return a Boolean;
                        // a null result would fail when unboxed.
                        entered = (Boolean) method.invoke(handler, args);
                      } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                      // A false answer skips the object's fields but still leads to the exit
                      // callback below.
                      if (!entered) {
                        break rejected;
                      }
                    } catch (IOException ex) {
                      early = ex;
                      break earlyFailed;
                    }

                    // Moves from START_OBJECT to the first FIELD_NAME or, for an empty object, to
                    // END_OBJECT. This is the position visitObjectFields expects.
                    parser.nextToken();
                    // The argument list matches visitObjectFields: parser, derived key and
                    // handler.
                    Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(parser, fieldsKey, handler);
                    Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-2688326594321824623L, key);

                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException ex) { throw ex.getTargetException(); }

                    // After a walk of the fields, the parser already sits on END_OBJECT, so
                    // skipChildren is not needed.
                    if (activeGuard != null) {
                      break visited;
                    }
                  } catch (IOException ex) {
                    pending = ex;
                    break failed;
                  }
                }

                try {
                  // For a rejected object, skipChildren moves the parser to the matching
                  // END_OBJECT, so the end check below works the same way for both cases.
                  parser.skipChildren();
                } catch (IOException ex) {
                  rethrown = ex;
                  throw passThrough(rethrown);
                }
              }

              // Reads the token again, because the walk or the skip has moved the parser.
              token = parser.currentToken();
              reportEnd: {
                JsonToken endToken;
                checkEnd: {
                  notEnd: {
                    IOException exitFailure;
                    IOException exitRethrown;
                    exitFailed: {
                      IOException exitEarly;
                      exitEarlyFailed: {
                        try {
                          if (false) {
                            throw (IOException) null;
                          }
                          endToken = token;
                          // When keyMid comes from a split like the one in parseJson, it lies
                          // between 0 and 65535. This branch is therefore taken only if bits 16 to
                          // 31 of the key are zero, and then the end check and exit callback are
                          // skipped and the method returns.
                          if (keyMid <= 0) {
                            break reportEnd;
                          }
                          if (activeGuard == null) {
                            break checkEnd;
                          }
                          // Anything other than END_OBJECT here is reported with the error key.
                          if (endToken != JsonToken.END_OBJECT) {
                            break notEnd;
                          }
                        } catch (IOException ex) {
                          try {
                            throw passThrough(ex);
                          } catch (IOException inner) {
                            exitEarly = inner;
                            break exitEarlyFailed;
                          }
                        }

                        notExited: {
                          try {
                            try {
                              // The exit callback takes the exit key as an int, an int and a
                              // short, followed by the field name, which is null for the root
                              // object.
                              Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(exitHigh, exitMid, (short) exitLow, fieldName);
                              Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-2688146056714456124L, key);
                              boolean exited;
                              try {
                                exited = (Boolean) method.invoke(handler, args);
                              } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                              // A false answer from the exit callback stops the entire walk
                              // through ParseAbortException.
                              if (!exited) {
                                break notExited;
                              }
                            } catch (IOException ex) {
                              exitEarly = ex;
                              break exitEarlyFailed;
                            }

                            // Moves past END_OBJECT, so the caller sees the token that follows the
                            // object, such as the next FIELD_NAME.
                            parser.nextToken();
                            if (activeGuard != null) {
                              return;
                            }
                          } catch (IOException ex) {
                            exitFailure = ex;
                            break exitFailed;
                          }
                        }

                        try {
                          // ParseAbortException is caught here as an IOException and rethrown
                          // unchanged, so it travels up to parseJson.
                          throw new ParseAbortException();
                        } catch (IOException ex) {
                          exitRethrown = ex;
                          throw passThrough(exitRethrown);
                        }
                      }

                      try {
                        throw passThrough(exitEarly);
                      } catch (IOException ex) {
                        exitFailure = ex;
                      }
                    }

                    try {
                      throw passThrough(exitFailure);
                    } catch (IOException ex) {
                      exitRethrown = ex;
                    }
                    throw passThrough(exitRethrown);
                  }

                  endToken = token;
                }

                try {
                  // The argument list matches reportUnexpectedToken: error key and the token that
                  // was found.
                  Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(errorKey, endToken);
                  Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-2688205353699127392L, key);
                  try {
                    method.invoke(null, args);
                  } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                } catch (IOException ex) {
                  failure = ex;
                  throw passThrough(failure);
                }
              }

              try {
                if (false) {
                  throw (IOException) null;
                }
                if (activeGuard == null) {
                  break notObject;
                }
                // The normal path ends here after a report, provided the resolved report call
                // returned instead of throwing.
                return;
              } catch (IOException ex) {
                failure = ex;
                throw passThrough(failure);
              }
            }

            try {
              throw passThrough(early);
            } catch (IOException ex) {
              pending = ex;
            }
          }

          try {
            throw passThrough(pending);
          } catch (IOException ex) {
            rethrown = ex;
          }
          throw passThrough(rethrown);
        }

        try {
          if (false) {
            throw (IOException) null;
          }
          startToken = token;
          break report;
        } catch (IOException ex) {
          failure = ex;
        }
        throw passThrough(failure);
      }

      // Reports a start token that was not START_OBJECT, or any start token when guardStrings
      // returned null.
      Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(errorKey, startToken);
      Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-2688205353699127392L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      // Every throwable, including checked ones unwrapped from reflective calls, leaves the method
      // unchanged without being wrapped.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Loops over an object's fields starting at its first FIELD_NAME. For each one it reads the
   * name, moves to the value and passes both, with a derived key, to a call shaped like
   * visitValue. The loop returns on END_OBJECT or END_ARRAY. Any other token is reported with the
   * error key, and the loop goes on if that report returns.
   */
  private static void visitObjectFields(JsonParser parser, long key, JsonHandler handler) throws IOException {
    try {
      // valueKey goes to each field's value visit and errorKey to the report of an unexpected
      // token.
      long valueKey = key ^ 0x6feec210076aL;
      long errorKey = key ^ 0x6f4d56155ac0L;
      String[] guard = OuterHost.guardStrings();
      String[] activeGuard;

      do {
        // The token is read again on each pass, because every value visit leaves the parser on
        // whatever follows the value.
        JsonToken token = parser.currentToken();
        next: {
          IOException failure;
          IOException rethrown;
          failedOuter: {
            IOException pending;
            failedMiddle: {
              IOException early;
              failedInner: {
                if (token == JsonToken.FIELD_NAME) {
                  // The name is read before nextToken; once the parser advances, the current token
                  // is the value and no longer the name.
                  String currentName = parser.getCurrentName();
                  try {
                    parser.nextToken();
                    // The argument list matches visitValue: field name, parser, handler and
                    // derived key.
                    Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(currentName, parser, handler, valueKey);
                    Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(9196368517926829463L, key);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                    activeGuard = guard;
                    // With a positive key and a null result from guardStrings, the loop stops
                    // after this field.
                    if (key > 0L) {
                      if (activeGuard == null) {
                        return;
                      }
                      activeGuard = guard;
                    }
                    // In a do-while, continue jumps to the loop condition, which tests the
                    // activeGuard value set just above.
                    if (key < 0L) {
                      continue;
                    }
                    if (activeGuard != null) {
                      // The usual path after a field: go round the loop again and read the next
                      // token.
                      break next;
                    }
                  } catch (IOException ex) {
                    try {
                      throw passThrough(ex);
                    } catch (IOException inner) {
                      early = inner;
                      break failedInner;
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
                        // END_OBJECT closes the object normally, leaving the parser on it for
                        // visitObject's end check.
                        expected = JsonToken.END_OBJECT;
                        if (key < 0L || guard == null) {
                          break compare;
                        }
                      } catch (IOException ex) {
                        early = ex;
                        break failedInner;
                      }
                      // Returning here, and not advancing, leaves visitObject to consume
                      // END_OBJECT after calling the exit callback.
                      if (current == expected) {
                        return;
                      }
                    } catch (IOException ex) {
                      pending = ex;
                      break failedMiddle;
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
                        // With a key of exactly zero, the unrecognised token is not reported and
                        // the loop simply runs again.
                        if (key <= 0L) {
                          break next;
                        }
                        if (guard == null) {
                          break report;
                        }
                      } catch (IOException ex) {
                        failure = ex;
                        break failedOuter;
                      }
                      // END_ARRAY also ends the loop without a report.
                      expected = JsonToken.END_ARRAY;
                    } catch (IOException ex) {
                      rethrown = ex;
                      throw passThrough(rethrown);
                    }
                  }

                  try {
                    try {
                      if (false) {
                        throw (IOException) null;
                      }
                      if (current == expected && guard != null) {
                        return;
                      }
                    } catch (IOException ex) {
                      throw passThrough(ex);
                    }
                    current = token;
                  } catch (IOException ex) {
                    throw passThrough(ex);
                  }
                }

                // Reports the token that was neither a field name nor a closing token.
                Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(errorKey, current);
                Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(9196844906636798640L, key);
                try {
                  method.invoke(null, args);
                  // If the report returns without throwing, the loop reads the current token
                  // again.
                  break next;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }

              try {
                throw passThrough(early);
              } catch (IOException ex) {
                pending = ex;
              }
            }

            try {
              throw passThrough(pending);
            } catch (IOException ex) {
              failure = ex;
            }
          }

          try {
            throw passThrough(failure);
          } catch (IOException ex) {
            rethrown = ex;
          }
          throw passThrough(rethrown);
        }

        // The loop repeats as long as guardStrings returned a non-null result.
        activeGuard = guard;
      } while (activeGuard != null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Dispatches on the value token under the parser. For a scalar, it calls an instance method on
   * the handler with the field name, the token's text and a key split into parts; true moves the
   * parser on and false aborts the walk. START_OBJECT and START_ARRAY go to calls shaped like
   * visitObject and visitArray. Any other token is passed, as a message, to a call shaped like
   * fail. fieldName is null for array elements and for the root.
   */
  private static void visitValue(String fieldName, JsonParser parser, JsonHandler handler, long key) throws IOException {
    try {
      // Each derived key is split into 32-, 16- and 16-bit parts for the call it belongs to. For
      // example, a derived key 0x0000000100020003 gives 1, 2 and 3.
      long scalarKey = key ^ 0x44068cb1daf1L;
      int scalarHigh = (int) (scalarKey >>> 32);
      int scalarMid = (int) (scalarKey << 32 >>> 48);
      int scalarLow = (int) (scalarKey << 48 >>> 48);
      long objectKey = key ^ 0x3d20c917a27aL;
      int objectHigh = (int) (objectKey >>> 32);
      int objectMid = (int) (objectKey << 32 >>> 48);
      int objectLow = (int) (objectKey << 48 >>> 48);
      // Its constant is the same one visitArray uses for elementKey. Applying XOR twice cancels
      // out, so the elements of an array reached from here are visited with this method's own key.
      long arrayKey = key ^ 0x692cfd99b421L;
      int arrayHigh = (int) (arrayKey >>> 32);
      int arrayMid = (int) (arrayKey << 32 >>> 48);
      int arrayLow = (int) (arrayKey << 48 >>> 48);
      String[] guard = OuterHost.guardStrings();
      // On entry the parser sits on the value's first token, placed there by visitObjectFields or
      // visitArray.
      JsonToken token = parser.currentToken();
      String[] activeGuard = guard;
      JsonToken current;

      dispatch: {
        notScalar: {
          IOException failure;
          IOException rethrown;
          failed: {
            IOException early;
            earlyFailed: {
              try {
                if (false) {
                  throw (IOException) null;
                }
                current = token;
                // When guardStrings returns null, no dispatch happens and the token is reported as
                // unexpected.
                if (activeGuard == null) {
                  break dispatch;
                }
                // Jackson counts strings, numbers, true, false and null as scalar values.
                if (!current.isScalarValue()) {
                  break notScalar;
                }
              } catch (IOException ex) {
                try {
                  throw passThrough(ex);
                } catch (IOException inner) {
                  early = inner;
                  break earlyFailed;
                }
              }

              rejected: {
                try {
                  try {
                    // parser.getText() gives the token's textual form as Jackson returns it, for
                    // example the digits of a number. The key parts are placed among the arguments
                    // exactly as pack receives them here.
                    Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(fieldName, scalarHigh, parser.getText(), scalarMid, (short) scalarLow);
                    Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(8703263072044415041L, key);
                    boolean accepted;
                    try {
                      // The callback is invoked on the handler and must return a Boolean; a null
                      // result fails when unboxed.
                      accepted = (Boolean) method.invoke(handler, args);
                    } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                    // A false answer stops the entire walk through ParseAbortException.
                    if (!accepted) {
                      break rejected;
                    }
                  } catch (IOException ex) {
                    early = ex;
                    break earlyFailed;
                  }

                  // Moves past the scalar, so the caller's loop sees the next field name, element
                  // or closing token.
                  parser.nextToken();
                  if (activeGuard != null) {
                    return;
                  }
                } catch (IOException ex) {
                  failure = ex;
                  break failed;
                }
              }

              try {
                throw new ParseAbortException();
              } catch (IOException ex) {
                rethrown = ex;
                throw passThrough(rethrown);
              }
            }

            try {
              throw passThrough(early);
            } catch (IOException ex) {
              failure = ex;
            }
          }

          try {
            throw passThrough(failure);
          } catch (IOException ex) {
            rethrown = ex;
          }
          throw passThrough(rethrown);
        }

        current = token;
      }

      unexpected: {
        JsonToken expected;
        compare: {
          IOException failure;
          IOException rethrown;
          containerFailed: {
            notObject: {
              IOException objectFailure;
              objectFailed: {
                try {
                  if (false) {
                    throw (IOException) null;
                  }
                  // Objects are checked first, then arrays.
                  expected = JsonToken.START_OBJECT;
                  // With a negative key, or a null result from guardStrings, the object call is
                  // bypassed. Control then goes straight to the comparison below, where expected
                  // is still START_OBJECT.
                  if (key < 0L || activeGuard == null) {
                    break compare;
                  }
                  if (current != expected) {
                    break notObject;
                  }
                } catch (IOException ex) {
                  try {
                    throw passThrough(ex);
                  } catch (IOException inner) {
                    objectFailure = inner;
                    break objectFailed;
                  }
                }

                try {
                  try {
                    // The argument list matches visitObject: key parts around the field name, then
                    // parser and handler.
                    Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(objectHigh, fieldName, objectMid, (short) objectLow, parser, handler);
                    Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(8703286394661851447L, key);
                    try {
                      method.invoke(null, args);
                    } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                    if (activeGuard == null) {
                      break notObject;
                    }
                    // visitObject has already moved the parser past END_OBJECT, so nothing is left
                    // to do here.
                    return;
                  } catch (IOException ex) {
                    objectFailure = ex;
                  }
                } catch (IOException ex) {
                  failure = ex;
                  break containerFailed;
                }
              }

              try {
                throw passThrough(objectFailure);
              } catch (IOException ex) {
                failure = ex;
                break containerFailed;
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
                // Only a zero key reaches this point, because negative keys were diverted above;
                // in that case a non-object value is left unhandled and the method returns.
                if (key <= 0L) {
                  return;
                }
                if (activeGuard == null) {
                  break unexpected;
                }
              } catch (IOException ex) {
                failure = ex;
                break containerFailed;
              }
              // Next candidate is an array.
              expected = JsonToken.START_ARRAY;
              break compare;
            } catch (IOException ex) {
              rethrown = ex;
              throw passThrough(rethrown);
            }
          }

          try {
            throw passThrough(failure);
          } catch (IOException ex) {
            rethrown = ex;
          }
          throw passThrough(rethrown);
        }

        IOException failure;
        try {
          if (current == expected) {
            // The argument list matches visitArray: field name, key high, middle and low parts,
            // parser and handler.
            Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(fieldName, arrayHigh, arrayMid, (short) arrayLow, parser, handler);
            Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(8703448509222610464L, key);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
            if (activeGuard != null) {
              // visitArray has already moved the parser past END_ARRAY.
              return;
            }
          }
        } catch (IOException ex) {
          try {
            throw passThrough(ex);
          } catch (IOException inner) {
            failure = inner;
            throw passThrough(failure);
          }
        }

        try {
          if (false) {
            throw (IOException) null;
          }
          current = token;
          break unexpected;
        } catch (IOException ex) {
          failure = ex;
        }
        throw passThrough(failure);
      }

      // The enum constant's name is appended to a decoded prefix, for example END_OBJECT for a
      // value position that holds a closing token.
      String tokenName = current.name();
      // decodeString receives two constant expressions and the low 32 bits of the key. The single
      // resulting string is the argument for a call shaped like fail.
      Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(decodeString(1305981480 - 136, -1305981480 - -12105, (int) key) + tokenName);
      Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(8703367988038847475L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The array counterpart of visitObject. It expects START_ARRAY and calls the handler's enter
   * callback with a derived key and the field name. If accepted, each element is visited through a
   * call shaped like visitValue with a null field name until END_ARRAY; if rejected, the array is
   * skipped. Either way the exit callback runs at END_ARRAY and the parser is moved past it. Start
   * or end tokens of another kind are reported with the error key.
   */
  private static void visitArray(String fieldName, int keyHigh, int keyMid, short keyLow, JsonParser parser, JsonHandler handler) throws IOException {
    try {
      // Same reassembly as visitObject, so the three parts give back the key that visitValue
      // split.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long enterKey = key ^ 0x2858ff344ebL;
      // This constant matches the one visitValue XORs into arrayKey, so elements are visited with
      // the key visitValue itself received.
      long elementKey = key ^ 0x692cfd99b421L;
      long exitKey = key ^ 0x3fc080ea26dcL;
      long errorKey = key ^ 0x698f699ce98bL;
      String[] guard = OuterHost.guardStrings();
      // On entry the parser sits on the token the caller dispatched on.
      JsonToken token = parser.currentToken();
      String[] activeGuard = guard;
      JsonToken startToken;

      report: {
        IOException failure;
        notArray: {
          IOException pending;
          IOException rethrown;
          failed: {
            try {
              if (false) {
                throw (IOException) null;
              }
              startToken = token;
              // When guardStrings returns null, the start token is reported straight away.
              if (activeGuard == null) {
                break report;
              }
              // An array must begin with START_ARRAY.
              if (startToken != JsonToken.START_ARRAY) {
                break notArray;
              }
            } catch (IOException ex) {
              try {
                throw passThrough(ex);
              } catch (IOException inner) {
                pending = inner;
                break failed;
              }
            }

            reading: {
              finished: {
                rejected: {
                  try {
                    try {
                      Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(enterKey, fieldName);
                      Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3680715057667252511L, key);
                      boolean entered;
                      try {
                        // The enter callback is invoked on the handler and must return a Boolean.
                        entered = (Boolean) method.invoke(handler, args);
                      } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                      if (!entered) {
                        // A false answer skips every element, but the exit callback still runs at
                        // END_ARRAY.
                        break rejected;
                      }
                    } catch (IOException ex) {
                      pending = ex;
                      break failed;
                    }
                    // Moves to the first element or, for an empty array, to END_ARRAY, so an empty
                    // array visits no elements.
                    parser.nextToken();
                  } catch (IOException ex) {
                    rethrown = ex;
                    throw passThrough(rethrown);
                  }

                  elements:
                  while (true) {
                    // Each element visit leaves the parser on the token after that element, so
                    // this test sees either the next element or the closing END_ARRAY.
                    if (parser.currentToken() != JsonToken.END_ARRAY) {
                      IOException elementFailure;
                      try {
                        // Elements have no field name, so null goes where visitObjectFields passes
                        // the name. The argument list matches visitValue.
                        Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(null, parser, handler, elementKey);
                        Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3680823310493118756L, key);
                        try {
                          method.invoke(null, args);
                        } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                      } catch (IOException ex) {
                        elementFailure = ex;
                        throw passThrough(elementFailure);
                      }
                      while (true) {
                        try {
                          if (false) {
                            throw (IOException) null;
                          }
                          String[] loopGuard = activeGuard;
                          // keyLow holds bits 0 to 15 as a short, so it is negative exactly when
                          // bit 15 of the key is set.
                          if (keyLow < 0) {
                            if (loopGuard == null) {
                              break reading;
                            }
                            loopGuard = activeGuard;
                          }
                          if (loopGuard != null) {
                            // The usual path: test the next token for END_ARRAY.
                            continue elements;
                          }
                        } catch (IOException ex) {
                          elementFailure = ex;
                          break;
                        }
                        if (keyHigh >= 0) {
                          break elements;
                        }
                      }
                      throw passThrough(elementFailure);
                    }
                    // END_ARRAY reached: leave the loop with the parser still on it.
                    break finished;
                  }
                }

                // For a rejected array, skipChildren moves the parser to the matching END_ARRAY,
                // so the end check works as in the accepted case.
                parser.skipChildren();
              }

              // The token is read again after the elements or the skip have moved the parser.
              token = parser.currentToken();
            }

            exitReport: {
              JsonToken endToken;
              checkEnd: {
                notEnd: {
                  IOException exitFailure;
                  IOException exitRethrown;
                  exitFailed: {
                    IOException exitEarly;
                    exitEarlyFailed: {
                      try {
                        if (false) {
                          throw (IOException) null;
                        }
                        endToken = token;
                        // As in visitObject, a keyMid that is zero or negative skips the end check
                        // and exit callback and returns.
                        if (keyMid <= 0) {
                          break exitReport;
                        }
                        if (activeGuard == null) {
                          break checkEnd;
                        }
                        // Anything other than END_ARRAY here is reported with the error key.
                        if (endToken != JsonToken.END_ARRAY) {
                          break notEnd;
                        }
                      } catch (IOException ex) {
                        try {
                          throw passThrough(ex);
                        } catch (IOException inner) {
                          exitEarly = inner;
                          break exitEarlyFailed;
                        }
                      }

                      notExited: {
                        try {
                          try {
                            // The exit callback takes a single long key and the field name, unlike
                            // visitObject's, which takes three parts.
                            Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(exitKey, fieldName);
                            Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3680650172911929760L, key);
                            boolean exited;
                            try {
                              exited = (Boolean) method.invoke(handler, args);
                            } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
                            if (!exited) {
                              // A false answer from the exit callback stops the entire walk.
                              break notExited;
                            }
                          } catch (IOException ex) {
                            exitEarly = ex;
                            break exitEarlyFailed;
                          }

                          // Moves past END_ARRAY, so the caller sees what follows the array.
                          parser.nextToken();
                          if (activeGuard != null) {
                            return;
                          }
                        } catch (IOException ex) {
                          exitFailure = ex;
                          break exitFailed;
                        }
                      }

                      try {
                        // ParseAbortException is caught as an IOException and rethrown unchanged
                        // toward parseJson.
                        throw new ParseAbortException();
                      } catch (IOException ex) {
                        exitRethrown = ex;
                        throw passThrough(exitRethrown);
                      }
                    }

                    try {
                      throw passThrough(exitEarly);
                    } catch (IOException ex) {
                      exitFailure = ex;
                    }
                  }

                  try {
                    throw passThrough(exitFailure);
                  } catch (IOException ex) {
                    exitRethrown = ex;
                  }
                  throw passThrough(exitRethrown);
                }

                endToken = token;
              }

              try {
                // Reports the token found where END_ARRAY was required, through a call shaped like
                // reportUnexpectedToken.
                Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(errorKey, endToken);
                Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3680910439862248965L, key);
                try {
                  method.invoke(null, args);
                } catch (InvocationTargetException ex) { throw ex.getTargetException(); }
              } catch (IOException ex) {
                failure = ex;
                throw passThrough(failure);
              }
            }

            try {
              if (false) {
                throw (IOException) null;
              }
              if (activeGuard == null) {
                break notArray;
              }
              return;
            } catch (IOException ex) {
              failure = ex;
              throw passThrough(failure);
            }
          }

          try {
            throw passThrough(pending);
          } catch (IOException ex) {
            rethrown = ex;
          }
          throw passThrough(rethrown);
        }

        try {
          if (false) {
            throw (IOException) null;
          }
          startToken = token;
          break report;
        } catch (IOException ex) {
          failure = ex;
        }
        throw passThrough(failure);
      }

      // Reports a start token that was not START_ARRAY, or any start token when guardStrings
      // returned null.
      Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(errorKey, startToken);
      Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3680910439862248965L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message from a decoded prefix and the token's enum name, then passes it to a resolved
   * static Method with a single String argument, the shape of fail. A null token fails at
   * token.name() before any message is built.
   */
  private static void reportUnexpectedToken(long key, JsonToken token) throws IOException {
    try {
      String tokenName = token.name();
      // Two constant expressions and the key's low 32 bits select and decode the prefix; the token
      // name, such as FIELD_NAME, is appended to it.
      Object[] args = com.jetbrains.codeWithMe.model.StringTable.pack(decodeString(-640539090 - -(char) -14883, 640539090 - (char) -13959,
          (int) key) + tokenName);
      Method method = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(2693877915682772569L, key);
      try {
        // If the invoked method throws, that exception is unwrapped and rethrown by sneakyThrow
        // below.
        method.invoke(null, args);
        return;
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Every call throws a JsonFormatException carrying the given message; the method never returns
   * normally.
   */
  private static void fail(String message) throws IOException {
    throw new JsonFormatException(message);
  }

  /**
   * Returns its argument unchanged, so each throw passThrough(x) in this class rethrows x itself.
   */
  private static Throwable passThrough(Throwable error) {
    return error;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int index, int mask, int seed) {
    // index, seed and a fixed mask are XORed and cut to 16 bits. Both tables hold two entries, so
    // only results of 0 or 1 are valid slots.
    int slot = (index ^ seed ^ 0xffffcd61) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      // The low byte of the first encoded char selects a base from a fixed table with one case for
      // each of the 256 byte values; default covers 255.
      switch (chars[0] & 0xff) {
        case 0 -> base = 234;
        case 1 -> base = 164;
        case 2 -> base = 225;
        case 3 -> base = 123;
        case 4 -> base = 249;
        case 5 -> base = 155;
        case 6 -> base = 140;
        case 7 -> base = 204;
        case 8 -> base = 22;
        case 9 -> base = 88;
        case 10 -> base = 85;
        case 11 -> base = 238;
        case 12 -> base = 230;
        case 13 -> base = 170;
        case 14 -> base = 241;
        case 15 -> base = 81;
        case 16 -> base = 75;
        case 17 -> base = 205;
        case 18 -> base = 21;
        case 19 -> base = 59;
        case 20 -> base = 73;
        case 21 -> base = 23;
        case 22 -> base = 34;
        case 23 -> base = 13;
        case 24 -> base = 69;
        case 25 -> base = 159;
        case 26 -> base = 72;
        case 27 -> base = 106;
        case 28 -> base = 168;
        case 29 -> base = 150;
        case 30 -> base = 8;
        case 31 -> base = 237;
        case 32 -> base = 2;
        case 33 -> base = 31;
        case 34 -> base = 108;
        case 35 -> base = 58;
        case 36 -> base = 79;
        case 37 -> base = 32;
        case 38 -> base = 51;
        case 39 -> base = 70;
        case 40 -> base = 122;
        case 41 -> base = 218;
        case 42 -> base = 128;
        case 43 -> base = 143;
        case 44 -> base = 146;
        case 45 -> base = 191;
        case 46 -> base = 221;
        case 47 -> base = 89;
        case 48 -> base = 60;
        case 49 -> base = 11;
        case 50 -> base = 39;
        case 51 -> base = 120;
        case 52 -> base = 56;
        case 53 -> base = 103;
        case 54 -> base = 47;
        case 55 -> base = 48;
        case 56 -> base = 25;
        case 57 -> base = 227;
        case 58 -> base = 82;
        case 59 -> base = 90;
        case 60 -> base = 199;
        case 61 -> base = 112;
        case 62 -> base = 99;
        case 63 -> base = 136;
        case 64 -> base = 35;
        case 65 -> base = 65;
        case 66 -> base = 49;
        case 67 -> base = 96;
        case 68 -> base = 68;
        case 69 -> base = 141;
        case 70 -> base = 109;
        case 71 -> base = 207;
        case 72 -> base = 33;
        case 73 -> base = 36;
        case 74 -> base = 53;
        case 75 -> base = 232;
        case 76 -> base = 76;
        case 77 -> base = 133;
        case 78 -> base = 107;
        case 79 -> base = 254;
        case 80 -> base = 116;
        case 81 -> base = 192;
        case 82 -> base = 119;
        case 83 -> base = 43;
        case 84 -> base = 44;
        case 85 -> base = 216;
        case 86 -> base = 137;
        case 87 -> base = 175;
        case 88 -> base = 55;
        case 89 -> base = 193;
        case 90 -> base = 212;
        case 91 -> base = 0;
        case 92 -> base = 30;
        case 93 -> base = 91;
        case 94 -> base = 26;
        case 95 -> base = 160;
        case 96 -> base = 223;
        case 97 -> base = 210;
        case 98 -> base = 172;
        case 99 -> base = 6;
        case 100 -> base = 245;
        case 101 -> base = 118;
        case 102 -> base = 5;
        case 103 -> base = 247;
        case 104 -> base = 228;
        case 105 -> base = 27;
        case 106 -> base = 19;
        case 107 -> base = 4;
        case 108 -> base = 83;
        case 109 -> base = 18;
        case 110 -> base = 211;
        case 111 -> base = 40;
        case 112 -> base = 138;
        case 113 -> base = 16;
        case 114 -> base = 131;
        case 115 -> base = 163;
        case 116 -> base = 17;
        case 117 -> base = 61;
        case 118 -> base = 252;
        case 119 -> base = 15;
        case 120 -> base = 224;
        case 121 -> base = 3;
        case 122 -> base = 208;
        case 123 -> base = 104;
        case 124 -> base = 186;
        case 125 -> base = 244;
        case 126 -> base = 240;
        case 127 -> base = 98;
        case 128 -> base = 235;
        case 129 -> base = 37;
        case 130 -> base = 255;
        case 131 -> base = 80;
        case 132 -> base = 124;
        case 133 -> base = 251;
        case 134 -> base = 176;
        case 135 -> base = 66;
        case 136 -> base = 130;
        case 137 -> base = 127;
        case 138 -> base = 86;
        case 139 -> base = 200;
        case 140 -> base = 188;
        case 141 -> base = 129;
        case 142 -> base = 198;
        case 143 -> base = 134;
        case 144 -> base = 110;
        case 145 -> base = 197;
        case 146 -> base = 41;
        case 147 -> base = 248;
        case 148 -> base = 20;
        case 149 -> base = 165;
        case 150 -> base = 222;
        case 151 -> base = 115;
        case 152 -> base = 114;
        case 153 -> base = 174;
        case 154 -> base = 102;
        case 155 -> base = 242;
        case 156 -> base = 38;
        case 157 -> base = 63;
        case 158 -> base = 214;
        case 159 -> base = 231;
        case 160 -> base = 166;
        case 161 -> base = 132;
        case 162 -> base = 117;
        case 163 -> base = 182;
        case 164 -> base = 93;
        case 165 -> base = 183;
        case 166 -> base = 161;
        case 167 -> base = 187;
        case 168 -> base = 100;
        case 169 -> base = 158;
        case 170 -> base = 202;
        case 171 -> base = 162;
        case 172 -> base = 190;
        case 173 -> base = 97;
        case 174 -> base = 71;
        case 175 -> base = 139;
        case 176 -> base = 105;
        case 177 -> base = 189;
        case 178 -> base = 62;
        case 179 -> base = 12;
        case 180 -> base = 142;
        case 181 -> base = 243;
        case 182 -> base = 219;
        case 183 -> base = 125;
        case 184 -> base = 144;
        case 185 -> base = 253;
        case 186 -> base = 236;
        case 187 -> base = 217;
        case 188 -> base = 180;
        case 189 -> base = 145;
        case 190 -> base = 67;
        case 191 -> base = 135;
        case 192 -> base = 215;
        case 193 -> base = 1;
        case 194 -> base = 52;
        case 195 -> base = 169;
        case 196 -> base = 184;
        case 197 -> base = 206;
        case 198 -> base = 46;
        case 199 -> base = 196;
        case 200 -> base = 201;
        case 201 -> base = 179;
        case 202 -> base = 173;
        case 203 -> base = 84;
        case 204 -> base = 181;
        case 205 -> base = 10;
        case 206 -> base = 226;
        case 207 -> base = 195;
        case 208 -> base = 87;
        case 209 -> base = 147;
        case 210 -> base = 29;
        case 211 -> base = 14;
        case 212 -> base = 209;
        case 213 -> base = 126;
        case 214 -> base = 92;
        case 215 -> base = 24;
        case 216 -> base = 151;
        case 217 -> base = 121;
        case 218 -> base = 156;
        case 219 -> base = 213;
        case 220 -> base = 77;
        case 221 -> base = 113;
        case 222 -> base = 153;
        case 223 -> base = 78;
        case 224 -> base = 167;
        case 225 -> base = 246;
        case 226 -> base = 171;
        case 227 -> base = 111;
        case 228 -> base = 149;
        case 229 -> base = 157;
        case 230 -> base = 9;
        case 231 -> base = 64;
        case 232 -> base = 101;
        case 233 -> base = 28;
        case 234 -> base = 7;
        case 235 -> base = 239;
        case 236 -> base = 154;
        case 237 -> base = 50;
        case 238 -> base = 74;
        case 239 -> base = 233;
        case 240 -> base = 177;
        case 241 -> base = 94;
        case 242 -> base = 54;
        case 243 -> base = 45;
        case 244 -> base = 185;
        case 245 -> base = 250;
        case 246 -> base = 57;
        case 247 -> base = 42;
        case 248 -> base = 152;
        case 249 -> base = 220;
        case 250 -> base = 194;
        case 251 -> base = 178;
        case 252 -> base = 203;
        case 253 -> base = 229;
        case 254 -> base = 95;
        default -> base = 148;
      }

      // The even key is the low byte of mask ^ seed minus base, and the odd key is the next byte
      // minus base, each wrapped into 0 to 255. With combined 0x1234 and base 0x40, the even key
      // is 0x34 - 0x40 + 256 = 244 and the odd key is 0x12 - 0x40 + 256 = 210.
      int combined = mask ^ seed;
      int evenKey = (combined & 255) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((combined & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Chars at even positions use the even key and chars at odd positions use the odd key, so
      // each key stream depends only on its own half of the chars.
      for (int position = 0; position < chars.length; ++position) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // The key is rotated right by 3 within 8 bits and XORed with the char just decoded.
          // Because the plain char feeds the next key, a wrong char corrupts every later char at
          // the same parity. For example, key 1 rotates to 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
        }
      }

      // The decoded text is interned and cached, so later calls for the same slot skip decoding.
      decodedStrings[slot] = (new String(chars)).intern();
    }

    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, and T is inferred as RuntimeException at the call
    // sites. Any throwable, checked ones included, therefore passes through methods that do not
    // declare it. The method always throws; its return type only lets callers write throw
    // sneakyThrow(t).
    throw (T) thrown;
  }
}
