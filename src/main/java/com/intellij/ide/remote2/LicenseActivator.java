/*
 * Runs one licensing pass for the application and keeps its ticket stored. activate first calls a
 * method with false on an object held by the handler. Depending on a boolean field and the kind of
 * PolicyException in a Ref, it may request a BuildInfo ticket and writes the result back into a
 * Ref. It then builds a notification text and ends on one of three paths: accept and apply the
 * ticket with an ERROR notification, show a licensing view through a ProcessorHolder, or only
 * store the ticket's id and data. Instance fields and most calls are reached through
 * StringTable.resolveField and StringTable.resolveMethod lookups, each taking a long id and a key,
 * with arguments packed by StringTable.pack. onTicketChanged repeats the storing step,
 * decodeString serves strings from the table built by the static initializer, and passThrough and
 * rethrow carry exceptions out through the labelled blocks unchanged.
 */
package com.intellij.ide.remote2;

import com.intellij.ide.licensing.ClientContext;
import com.intellij.ide.licensing.Licensable;
import com.intellij.ide.onboarding.ApplicationRunnable;
import com.intellij.jbaccount.data.errors.DecodeException;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.StringTable;
import com.jetbrains.crypto.loader.Processor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Implements ApplicationRunnable. The five final fields are set once by the constructor. activate
 * and onTicketChanged read instance fields only through resolveField lookups by id, so the field
 * names never appear in their bodies.
 */
class LicenseActivator implements ApplicationRunnable {
  /**
   * Final references fixed at construction. No method here writes to them, but the Ref objects
   * they may point to are written through resolved lookups in activate.
   */
  final BaseHandler handler;
  final Ref errorRef;
  final boolean allowOldTicketReuse;
  final String serverUrl;
  final Ref newLicenseRef;
  /**
   * Pieces produced by the static initializer. decodeString indexes this array by a 16-bit slot,
   * so any slot past its three entries throws ArrayIndexOutOfBoundsException.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache that runs parallel to encodedStrings. A null entry means the slot has not been
   * decoded yet; decodeString fills it once and returns the stored interned String after that.
   */
  private static final String[] decodedStrings;

  // Decodes the encoded string table when the class is loaded.
  static {
    // Receives one interned piece per chunk, and count is its next free index. The source may
    // therefore hold at most three chunks before the store at the end of a chunk overflows.
    String[] table = new String[3];
    int count = 0;
    String source = "";
    int length = ""
        .length();
    // Length of the first chunk; 'P' is char value 80. Each later length is read from the
    // character that directly follows the previous chunk.
    char chunk = 'P';
    // Starts at -1 so that the increment at the top of the outer loop lands on 0. For every later
    // chunk that same increment steps over the length character.
    int offset = -1;
    outer: while (true) {
      offset++;
      // Copies the chunk into its own array so the decode can rewrite characters in place.
      // substring throws StringIndexOutOfBoundsException if a length runs past the end of source.
      char[] chars = source.substring(offset, offset + chunk).toCharArray();
      int charCount = chars.length;
      int position = 0;
      int limit = charCount;
      char[] buffer = chars;
      // Fixed salt of 63. Because it is non-zero, the inner decode loop handles exactly one
      // character per pass and then returns to the end-of-chunk check.
      int salt = 63;
      int state;
      // State 0 decodes the character at position and state 1 checks whether position has reached
      // limit. The loop alternates between the two until the chunk is complete.
      if (charCount <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          int currentSalt = salt;
          char[] target = buffer;
          int index = position;
          while (true) {
            char[] output = target;
            int outputIndex = index;
            int saltValue = currentSalt;
            char current = target[index];
            int mix;
            // The mix constant cycles with period 7 over the position inside the chunk. For
            // example, position 9 gives 9 % 7 = 2, which selects the case-2 value 37.
            switch (position % 7) {
              case 0: {
                mix = 69;
                break;
              }
              case 1: {
                mix = 40;
                break;
              }
              case 2: {
                mix = 37;
                break;
              }
              case 3: {
                mix = 125;
                break;
              }
              case 4: {
                mix = 82;
                break;
              }
              case 5: {
                mix = 53;
                break;
              }
              default: {
                mix = 25;
                break;
              }
            }
            // XORs the character with salt and mix combined. At position 0 that value is 63 ^ 69 =
            // 122. XOR with the same value is its own inverse, so applying the step twice returns
            // the input character.
            output[outputIndex] = (char) (current ^ (saltValue ^ mix));
            position++;
            if (salt != 0) {
              break;
            }
            currentSalt = salt;
            target = buffer;
            index = salt;
          }
          state = 1;
          continue;
        }
        int currentLimit = limit;
        char[] target = buffer;
        int currentSalt = salt;
        limit = currentLimit;
        // Once every character of the chunk is processed, the whole chunk becomes one table entry.
        // Interning makes equal pieces share a single String instance.
        if (currentLimit <= position) {
          String decoded = new String(buffer).intern();
          int previousLimit = limit;
          table[count++] = decoded;
          // Moves the offset past the chunk. If characters remain, the char at the new offset is
          // the next chunk's length and the outer loop starts again; otherwise both static arrays
          // are published and decoding ends.
          if ((offset += chunk) < length) {
            chunk = source.charAt(offset);
            break;
          }
          encodedStrings = table;
          // Created with the same length as table, so every slot that decodeString can read in
          // encodedStrings also exists in the cache.
          decodedStrings = new String[3];
          break outer;
        }
        state = 0;
      }
    }
  }

  /**
   * Stores the five arguments unchanged; none of them is checked here.
   */
  LicenseActivator(BaseHandler handler, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.handler = handler;
    this.errorRef = errorRef;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  /**
   * Runs the whole activation in one pass and returns nothing. The resolved-lookup results decide
   * three things: whether a ticket is requested, which text is built, and whether the pass ends by
   * applying the ticket, by showing the view, or by only storing the ticket. Any Throwable,
   * checked or not, leaves through rethrow unchanged.
   */
  @Override
  public void activate(Application application) {
    try {
      // Base key passed along with every resolveField and resolveMethod id in this method. Each
      // derived key below is this value XORed with a fixed constant, and it travels to its target
      // call as an extra packed argument.
      long key = 88627518564405L;
      long licenseKey = key ^ 0x3b09fe449d55L;
      long messageKey = key ^ 0x78ccafe919aaL;
      long bundleKey = key ^ 0xad4cc2594fcL;
      // Splits bundleKey into the (int, int, short) form that the bundle calls take: bits 32 and
      // up, bits 16 to 31, and bits 0 to 15. For example, a key of 0x123456789 gives 1, 0x2345 and
      // 0x6789; onTicketChanged shows the reverse assembly.
      int bundleKeyHigh = (int) (bundleKey >>> 32);
      int bundleKeyMid = (int) (bundleKey << 32 >>> 48);
      int bundleKeyLow = (int) (bundleKey << 48 >>> 48);
      long detailsKey = key ^ 0x4e79293933a6L;
      long formatKey = key ^ 0x5941994278faL;
      int formatKeyHigh = (int) (formatKey >>> 32);
      int formatKeyMid = (int) (formatKey << 32 >>> 48);
      int formatKeyLow = (int) (formatKey << 48 >>> 48);
      long checkKey = key ^ 0x5c44f6c09221L;
      long acceptKey = key ^ 0x29143e763e04L;
      long resetKey = key ^ 0x671c0469c46bL;
      long applyKey = key ^ 0x13e34327861fL;
      long notifyKey = key ^ 0x17ee7e4efff2L;
      long expireKey = key ^ 0x48291187dc8bL;
      long licensableCheckKey = key ^ 0x31e5a89a4724L;
      long contextKey = key ^ 0x356f51f1f5ceL;
      long showKey = key ^ 0x32b8ca6ecd42L;
      long ticketKey = key ^ 0x65a6d91e2f1fL;
      // Same three-way split for ticketKey. It is used only when the ticket's id is read just
      // before storing.
      int ticketKeyHigh = (int) (ticketKey >>> 32);
      int ticketKeyMid = (int) (ticketKey << 32 >>> 48);
      int ticketKeyLow = (int) (ticketKey << 48 >>> 48);
      long ticketDataKey = key ^ 0x825fcd6fc2dL;
      long storeKey = key ^ 0x499c1afce7d7L;
      // Reads the handler object from this, then an object held by that handler. A resolved method
      // is called on that inner object with false before any other step, so the call has already
      // happened even if a later step throws.
      Object outer = StringTable.resolveField(-1491795124168267779L, key).get(this);
      Object outerState = StringTable.resolveField(-1586881892692146433L, key).get(outer);
      Object[] stateArgs = StringTable.pack(false);
      Method stateSetter = StringTable.resolveMethod(-1635931282055934337L, key);
      try {
        // Unwrapping InvocationTargetException lets callers see the invoked method's own exception
        // instead of the reflection wrapper. The same pattern follows every invoke in this class.
        stateSetter.invoke(outerState, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // guard is only ever compared with null below. With a non-null table, the branches described
      // in these comments are the ones taken.
      String[] table = ProcessorHolder.stringTable();
      // The PolicyException held in a Ref field of this. Its subtype decides whether a ticket is
      // requested and which text is built; a null error makes every instanceof test below false.
      PolicyException error = (PolicyException) ((Ref) StringTable.resolveField(-1491605252612083979L, key).get(this)).get();
      String[] guard = table;
      // Stays null unless one of the text branches assigns it. A null text later means no
      // notification is posted and null content goes to the view.
      String notificationText = null;
      // Decides whether to request a ticket. With the boolean field set, the request runs only for
      // a TrialPolicy or LicenseException error; with the field clear, the whole block is skipped.
      licensing: {
        boolean proceed;
        trialCheck: {
          ProxyException pending;
          try {
            if (false) {
              throw (ProxyException) null;
            }
            // A boolean field of this read by id. A false value jumps straight past the ticket
            // request.
            proceed = StringTable.resolveField(-1491674635294906765L, key).getBoolean(this);
            if (guard == null) {
              break trialCheck;
            }
            try {
              if (false) {
                throw (ProxyException) null;
              }
              if (proceed) {
                // With the flag set, a TrialPolicy error goes straight on to the request. Any
                // other error falls through to the LicenseException test in the next block.
                proceed = error instanceof TrialPolicy;
                break trialCheck;
              }
              break licensing;
            } catch (ProxyException rethrown) {
              pending = rethrown;
            }
          } catch (ProxyException rethrown) {
            try {
              // Rethrowing through passThrough keeps the very same ProxyException object, so an
              // exception from the guarded code reaches the caller with its original stack trace.
              throw passThrough(rethrown);
            } catch (ProxyException failure) {
              pending = failure;
            }
          }
          throw passThrough(pending);
        }
        licenseErrorCheck: {
          errorCheck: {
            ProxyException pending;
            try {
              if (false) {
                throw (ProxyException) null;
              }
              if (guard == null) {
                break errorCheck;
              }
              try {
                if (false) {
                  throw (ProxyException) null;
                }
                if (!proceed) {
                  proceed = error instanceof LicenseException;
                  break errorCheck;
                }
                // Reached when the error was already a TrialPolicy, so the LicenseException test
                // is skipped.
                break licenseErrorCheck;
              } catch (ProxyException rethrown) {
                pending = rethrown;
              }
            } catch (ProxyException rethrown) {
              try {
                throw passThrough(rethrown);
              } catch (ProxyException failure) {
                pending = failure;
              }
            }
            throw passThrough(pending);
          }
          // Neither subtype matched, so no ticket is requested and choosing the text is left to
          // the next block.
          if (!proceed) {
            break licensing;
          }
        }
        // Both failure kinds are absorbed here. Either one leaves ticket null with errorMessage
        // set, so the failure becomes part of the text instead of an exception.
        BuildInfo ticket = null;
        String errorMessage = null;
        try {
          // Calls a method on the handler object with licenseKey and another field of this as its
          // arguments. A successful call returns the BuildInfo ticket.
          Object licenseOwner = StringTable.resolveField(-1491795124168267779L, key).get(this);
          Object[] licenseArgs = StringTable.pack(licenseKey,
              StringTable.resolveField(-1490856924047840806L, key).get(this));
          Method licenseMethod = StringTable.resolveMethod(-1592591513482332437L, key);
          try {
            ticket = (BuildInfo) licenseMethod.invoke(licenseOwner, licenseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (ProxyException proxyError) {
          Object[] codeArgs = StringTable.pack();
          // For a ProxyException, the message comes from a no-argument method resolved on the
          // exception object itself.
          Method codeMethod = StringTable.resolveMethod(-1490941909690385799L, key);
          try {
            errorMessage = (String) codeMethod.invoke(proxyError, codeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (MessageException messageError) {
          // For a MessageException, the message is its plain getMessage.
          errorMessage = messageError.getMessage();
        }
        PolicyException current;
        buildText: {
          ProxyException pending;
          ProxyException rethrown;
          rethrowLicense: {
            try {
              ((Ref) StringTable.resolveField(-1490748437758577518L, key).get(this)).set(ticket);
              if (ticket != null) {
                break licensing;
              }
              // The request failed. Only a TrialPolicy error builds a text at this point; any
              // other error ends the block with the text still null.
              current = error;
              if (guard == null) {
                break buildText;
              }
            } catch (ProxyException failure) {
              try {
                throw passThrough(failure);
              } catch (ProxyException fault) {
                pending = fault;
                break rethrowLicense;
              }
            }
            try {
              if (false) {
                throw (ProxyException) null;
              }
              try {
                if (false) {
                  throw (ProxyException) null;
                }
                if (!(current instanceof TrialPolicy)) {
                  break licensing;
                }
                current = error;
                break buildText;
              } catch (ProxyException failure) {
                pending = failure;
              }
            } catch (ProxyException failure) {
              rethrown = failure;
              throw passThrough(rethrown);
            }
          }
          try {
            throw passThrough(pending);
          } catch (ProxyException failure) {
            rethrown = failure;
          }
          throw passThrough(rethrown);
        }
        // A static method resolved by id builds the text from messageKey, the error and the
        // failure message. errorMessage stays null if the call returned normally with a null
        // ticket.
        Object[] textArgs = StringTable.pack(messageKey, current, errorMessage);
        Method textMethod = StringTable.resolveMethod(-1592717220534192595L, key);
        try {
          notificationText = (String) textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object result;
      // Picks a text if none was built yet. TrialPolicy builds one with no extra message;
      // AlternativePolicy and FallbackPolicy each add a bundle string; LicenseException formats
      // its message with details. The tests run in that order and the first match wins.
      resolved: {
        textReady: {
          ProxyException pending;
          ProxyException rethrown;
          rethrowText: {
            try {
              if (false) {
                throw (ProxyException) null;
              }
              result = notificationText;
              if (guard == null) {
                break resolved;
              }
              // A text from the ticket step wins and skips every subtype test below.
              if (result != null) {
                break textReady;
              }
            } catch (ProxyException failure) {
              try {
                throw passThrough(failure);
              } catch (ProxyException fault) {
                pending = fault;
                break rethrowText;
              }
            }
            boolean matched;
            alternativeCheck: {
              ProxyException failure;
              trialText: {
                try {
                  if (false) {
                    throw (ProxyException) null;
                  }
                  try {
                    if (false) {
                      throw (ProxyException) null;
                    }
                    // First subtype test; a match builds the text right away.
                    matched = error instanceof TrialPolicy;
                    if (guard == null) {
                      break alternativeCheck;
                    }
                  } catch (ProxyException fault) {
                    pending = fault;
                    break rethrowText;
                  }
                  if (!matched) {
                    break trialText;
                  }
                } catch (ProxyException fault) {
                  rethrown = fault;
                  throw passThrough(rethrown);
                }
                // Same text builder as after the failed request, but with null in place of the
                // failure message.
                Object[] textArgs = StringTable.pack(messageKey, error, null);
                Method textMethod = StringTable.resolveMethod(-1592717220534192595L, key);
                try {
                  notificationText = (String) textMethod.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                try {
                  if (false) {
                    throw (ProxyException) null;
                  }
                  if (guard != null) {
                    break textReady;
                  }
                } catch (ProxyException fault) {
                  failure = fault;
                  throw passThrough(failure);
                }
              }
              try {
                if (false) {
                  throw (ProxyException) null;
                }
                // Second subtype test; it runs only when the error is not a TrialPolicy.
                matched = error instanceof AlternativePolicy;
                break alternativeCheck;
              } catch (ProxyException fault) {
                failure = fault;
              }
              throw passThrough(failure);
            }
            fallbackCheck: {
              ProxyException failure;
              alternativeText: {
                try {
                  if (false) {
                    throw (ProxyException) null;
                  }
                  if (guard == null) {
                    break fallbackCheck;
                  }
                  if (!matched) {
                    break alternativeText;
                  }
                } catch (ProxyException fault) {
                  throw passThrough(fault);
                }
                // decodeString picks a table entry from the id and the low 32 bits of key. That
                // entry is the first argument of a static bundle call, which also takes bundleKey
                // in three parts and an empty argument array.
                Object[] bundleArgs = StringTable.pack(decodeString(-868338750 + -(char) -3025,
                    868338750 + (char) -6281, (int) key), bundleKeyHigh, bundleKeyMid, (short) bundleKeyLow, new Object[0]);
                Method bundleMethod = StringTable.resolveMethod(-1628752962439262980L, key);
                Object bundleText;
                try {
                  bundleText = bundleMethod.invoke(null, bundleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Same text builder as the TrialPolicy branch, with the bundle result as its third
                // argument.
                Object[] textArgs = StringTable.pack(messageKey, error, bundleText);
                Method textMethod = StringTable.resolveMethod(-1592717220534192595L, key);
                try {
                  notificationText = (String) textMethod.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                try {
                  if (false) {
                    throw (ProxyException) null;
                  }
                  if (guard != null) {
                    break textReady;
                  }
                } catch (ProxyException fault) {
                  failure = fault;
                  throw passThrough(failure);
                }
              }
              try {
                if (false) {
                  throw (ProxyException) null;
                }
                // Third subtype test; it runs only when neither earlier test matched.
                matched = error instanceof FallbackPolicy;
                break fallbackCheck;
              } catch (ProxyException fault) {
                failure = fault;
              }
              throw passThrough(failure);
            }
            licenseErrorText: {
              ProxyException failure;
              ProxyException fault;
              rethrowFallback: {
                fallbackText: {
                  try {
                    if (false) {
                      throw (ProxyException) null;
                    }
                    if (guard == null) {
                      break licenseErrorText;
                    }
                    if (!matched) {
                      break fallbackText;
                    }
                  } catch (ProxyException problem) {
                    throw passThrough(problem);
                  }
                  // Same bundle call as in the AlternativePolicy branch, but with a different
                  // decodeString id so that another table entry is used.
                  Object[] bundleArgs = StringTable.pack(decodeString(-868338750 + -(char) -3024,
                      868469820 - (char) -64, (int) key), bundleKeyHigh, bundleKeyMid, (short) bundleKeyLow, new Object[0]);
                  Method bundleMethod = StringTable.resolveMethod(-1628752962439262980L, key);
                  Object bundleText;
                  try {
                    bundleText = bundleMethod.invoke(null, bundleArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] textArgs = StringTable.pack(messageKey, error, bundleText);
                  Method textMethod = StringTable.resolveMethod(-1592717220534192595L, key);
                  try {
                    notificationText = (String) textMethod.invoke(null, textArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  try {
                    if (false) {
                      throw (ProxyException) null;
                    }
                    if (guard != null) {
                      break textReady;
                    }
                  } catch (ProxyException problem) {
                    failure = problem;
                    break rethrowFallback;
                  }
                }
                try {
                  if (false) {
                    throw (ProxyException) null;
                  }
                  try {
                    if (false) {
                      throw (ProxyException) null;
                    }
                    // No policy subtype matched. result takes the error only for the null-table
                    // path, because with a non-null table it is overwritten at textReady.
                    result = error;
                    if (guard == null) {
                      break resolved;
                    }
                  } catch (ProxyException problem) {
                    failure = problem;
                    break rethrowFallback;
                  }
                  matched = result instanceof LicenseException;
                  break licenseErrorText;
                } catch (ProxyException problem) {
                  fault = problem;
                  throw passThrough(fault);
                }
              }
              try {
                throw passThrough(failure);
              } catch (ProxyException problem) {
                fault = problem;
              }
              throw passThrough(fault);
            }
            if (matched) {
              // The cast holds because matched was just set by the instanceof test above. A
              // details value from a method on the exception joins the message and formatKey in a
              // static format call.
              LicenseException licenseError = (LicenseException) error;
              String message = licenseError.getMessage();
              Object[] detailsArgs = StringTable.pack(detailsKey);
              Method detailsMethod = StringTable.resolveMethod(-1586728451938103497L, key);
              Object details;
              try {
                details = detailsMethod.invoke(licenseError, detailsArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] formatArgs = StringTable.pack(message, details, formatKeyHigh, formatKeyMid, (short) formatKeyLow);
              Method formatMethod = StringTable.resolveMethod(-1490824888696126043L, key);
              try {
                notificationText = (String) formatMethod.invoke(null, formatArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Flow still reaches textReady even when nothing matched. The text then stays null,
            // and the ticket is reloaded the same way as on the other paths.
            break textReady;
          }
          try {
            throw passThrough(pending);
          } catch (ProxyException failure) {
            rethrown = failure;
          }
          throw passThrough(rethrown);
        }
        // Reloads the ticket from the Ref rather than using a local. When the request was skipped,
        // this is whatever the Ref already held before activate ran.
        result = ((Ref) StringTable.resolveField(-1490748437758577518L, key).get(this)).get();
      }
      BuildInfo ticket = (BuildInfo) result;
      ProxyException pending;
      ProxyException rethrown;
      rethrowPending: {
        notifyAndShow: {
          BaseHandler outerHandler;
          // Asks the handler through a boolean method. False skips the accept, reset, notification
          // and view steps and goes straight to storing the ticket's id and data. True passes the
          // ticket to another handler method first.
          accept: {
            ProxyException failure;
            try {
              outerHandler = (BaseHandler) StringTable.resolveField(-1491795124168267779L, key).get(this);
              if (guard == null) {
                break accept;
              }
              Object[] checkArgs = StringTable.pack(checkKey);
              Method checkMethod = StringTable.resolveMethod(-1491123913019300157L, key);
              BaseHandler checkedHandler = outerHandler;
              boolean booleanValue;
              try {
                booleanValue = (Boolean) checkMethod.invoke(checkedHandler, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!booleanValue) {
                break notifyAndShow;
              }
            } catch (ProxyException fault) {
              try {
                throw passThrough(fault);
              } catch (ProxyException problem) {
                failure = problem;
                throw passThrough(failure);
              }
            }
            try {
              Object acceptOwner = StringTable.resolveField(-1491795124168267779L, key).get(this);
              // ticket may be null here, after a failed or skipped request, and is passed as it
              // is.
              Object[] acceptArgs = StringTable.pack(acceptKey, ticket);
              Method acceptMethod = StringTable.resolveMethod(-1610629982044253638L, key);
              try {
                acceptMethod.invoke(acceptOwner, acceptArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Reads the handler again after the accept call, and the reset step below uses this
              // fresh read.
              outerHandler = (BaseHandler) StringTable.resolveField(-1491795124168267779L, key).get(this);
              break accept;
            } catch (ProxyException fault) {
              failure = fault;
            }
            throw passThrough(failure);
          }
          // Reads an object from the handler and calls a method on it with resetKey. The same
          // field id is read again later as the ProcessorHolder that shows the view.
          Object holder = StringTable.resolveField(-1586126494442515455L, key).get(outerHandler);
          Object[] resetArgs = StringTable.pack(resetKey);
          Method resetMethod = StringTable.resolveMethod(-1611311691417913894L, key);
          try {
            resetMethod.invoke(holder, resetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Title shared by the notification and by the view content. It comes from the same
          // bundle call, with a third decodeString id.
          Object[] titleArgs = StringTable.pack(decodeString(-868338750 + -(char) -3023,
              868338750 + (char) -16385, (int) key), bundleKeyHigh, bundleKeyMid, (short) bundleKeyLow, new Object[0]);
          Method titleMethod = StringTable.resolveMethod(-1628752962439262980L, key);
          String title;
          try {
            title = (String) titleMethod.invoke(null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          done: {
            ProxyException failure;
            ProxyException fault;
            rethrowFailure: {
              ProxyException problem;
              rethrowProblem: {
                ProxyException issue;
                rethrowIssue: {
                  ProxyException defect;
                  rethrowDefect: {
                    missingTicket: {
                      notify: {
                        ProxyException breach;
                        try {
                          if (false) {
                            throw (ProxyException) null;
                          }
                          // With a ticket, the path is apply plus notification handling. Without
                          // one, it jumps to the licensing view.
                          if (guard == null) {
                            break notify;
                          }
                          if (ticket == null) {
                            break missingTicket;
                          }
                        } catch (ProxyException glitch) {
                          try {
                            throw passThrough(glitch);
                          } catch (ProxyException lapse) {
                            breach = lapse;
                            throw passThrough(breach);
                          }
                        }
                        try {
                          Object applyOwner = StringTable.resolveField(-1491795124168267779L,
                              key).get(this);
                          // Packs the ticket first and applyKey second, the reverse of the order
                          // used by the accept call.
                          Object[] applyArgs = StringTable.pack(ticket, applyKey);
                          Method applyMethod = StringTable.resolveMethod(-1593774413335859812L,
                              key);
                          try {
                            applyMethod.invoke(applyOwner, applyArgs);
                            break notify;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        } catch (ProxyException glitch) {
                          breach = glitch;
                        }
                        throw passThrough(breach);
                      }
                      // ERROR type. The same type and title are later used to select older
                      // notifications for the predicate call.
                      NotificationType type = NotificationType.ERROR;
                      notified: {
                        PolicyException current;
                        expire: {
                          ProxyException breach;
                          skipNotify: {
                            ProxyException glitch;
                            rethrowGlitch: {
                              ProxyException lapse;
                              rethrowLapse: {
                                try {
                                  if (false) {
                                    throw (ProxyException) null;
                                  }
                                  // No text means nothing is posted. current then takes the error,
                                  // and the predicate call runs only when that error is null as
                                  // well.
                                  if (notificationText == null) {
                                    break skipNotify;
                                  }
                                  current = error;
                                  if (guard == null) {
                                    break expire;
                                  }
                                } catch (ProxyException slip) {
                                  try {
                                    throw passThrough(slip);
                                  } catch (ProxyException mishap) {
                                    lapse = mishap;
                                    break rethrowLapse;
                                  }
                                }
                                try {
                                  try {
                                    if (false) {
                                      throw (ProxyException) null;
                                    }
                                    // A LicenseException error is never posted, even when a text
                                    // exists. current stays non-null, so the predicate call is
                                    // skipped too.
                                    if (current instanceof LicenseException) {
                                      break skipNotify;
                                    }
                                  } catch (ProxyException slip) {
                                    lapse = slip;
                                    break rethrowLapse;
                                  }
                                  // Static call that receives the title, the text and the ERROR
                                  // type together with notifyKey.
                                  Object[] notifyArgs = StringTable.pack(notifyKey,
                                      title, notificationText, type);
                                  Method notifyMethod = StringTable.resolveMethod(-1545885115099528419L,
                                      key);
                                  try {
                                    notifyMethod.invoke(null, notifyArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  if (guard == null) {
                                    break skipNotify;
                                  }
                                  break notified;
                                } catch (ProxyException slip) {
                                  glitch = slip;
                                  break rethrowGlitch;
                                }
                              }
                              try {
                                throw passThrough(lapse);
                              } catch (ProxyException slip) {
                                glitch = slip;
                              }
                            }
                            try {
                              throw passThrough(glitch);
                            } catch (ProxyException lapse) {
                              breach = lapse;
                              throw passThrough(breach);
                            }
                          }
                          try {
                            if (false) {
                              throw (ProxyException) null;
                            }
                            current = error;
                            break expire;
                          } catch (ProxyException glitch) {
                            breach = glitch;
                          }
                          throw passThrough(breach);
                        }
                        try {
                          // Runs only when there is neither a text nor an error. A static call
                          // then receives a Predicate built on matchesNotification that selects
                          // notifications of ERROR type with this title.
                          if (current == null) {
                            Object[] expireArgs = StringTable.pack((Predicate<Notification>) notification -> matchesNotification(type,
                                title, notification), expireKey);
                            Method expireMethod = StringTable.resolveMethod(-1595727844303940415L,
                                key);
                            try {
                              expireMethod.invoke(null, expireArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                        } catch (ProxyException breach) {
                          throw passThrough(breach);
                        }
                      }
                      try {
                        if (false) {
                          throw (ProxyException) null;
                        }
                        // On the ticket path, done is reached here, so the view is not shown and
                        // activate returns.
                        if (guard != null) {
                          break done;
                        }
                      } catch (ProxyException breach) {
                        defect = breach;
                        break rethrowDefect;
                      }
                    }
                    BaseHandler currentHandler;
                    // No ticket. The view is skipped only if the handler holds a Licensable whose
                    // boolean check returns true; in every other case the view is shown.
                    show: {
                      defaultContext: {
                        try {
                          if (false) {
                            throw (ProxyException) null;
                          }
                          try {
                            if (false) {
                              throw (ProxyException) null;
                            }
                            currentHandler = (BaseHandler) StringTable.resolveField(-1491795124168267779L,
                                key).get(this);
                            if (guard == null) {
                              break show;
                            }
                          } catch (ProxyException breach) {
                            defect = breach;
                            break rethrowDefect;
                          }
                          // instanceof also rejects null, so a missing value goes straight to
                          // showing the view.
                          if (!(StringTable.resolveField(-1586389537453364175L, key)
                              .get(currentHandler) instanceof Licensable)) {
                            break defaultContext;
                          }
                        } catch (ProxyException breach) {
                          issue = breach;
                          break rethrowIssue;
                        }
                        try {
                          try {
                            if (false) {
                              throw (ProxyException) null;
                            }
                            currentHandler = (BaseHandler) StringTable.resolveField(-1491795124168267779L,
                                key).get(this);
                            if (guard == null) {
                              break show;
                            }
                          } catch (ProxyException breach) {
                            problem = breach;
                            break rethrowProblem;
                          }
                          Licensable licensable = (Licensable) StringTable.resolveField(-1586389537453364175L,
                              key).get(currentHandler);
                          Object[] licensableArgs = StringTable.pack(licensableCheckKey);
                          Method licensableMethod = StringTable.resolveMethod(-1491194037040938294L,
                              key);
                          boolean booleanValue;
                          try {
                            booleanValue = (Boolean) licensableMethod.invoke(licensable, licensableArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          // True means nothing is shown and activate returns.
                          if (booleanValue) {
                            break done;
                          }
                        } catch (ProxyException breach) {
                          failure = breach;
                          break rethrowFailure;
                        }
                      }
                      try {
                        if (false) {
                          throw (ProxyException) null;
                        }
                        currentHandler = (BaseHandler) StringTable.resolveField(-1491795124168267779L, key)
                            .get(this);
                      } catch (ProxyException breach) {
                        fault = breach;
                        throw passThrough(fault);
                      }
                    }
                    ProcessorHolder registry;
                    ClientContext context;
                    Processor content;
                    try {
                      // The ProcessorHolder comes from the same field id that was read before the
                      // reset call. The ClientContext comes from a method on the object in the
                      // Licensable field.
                      registry = (ProcessorHolder) StringTable.resolveField(-1586126494442515455L, key)
                          .get(currentHandler);
                      Object contextOwner = StringTable.resolveField(-1491795124168267779L, key)
                          .get(this);
                      Object licensableOwner = StringTable.resolveField(-1586389537453364175L, key)
                          .get(contextOwner);
                      Object[] contextArgs = StringTable.pack(contextKey);
                      Method contextMethod = StringTable.resolveMethod(-1633189919518885816L,
                          key);
                      try {
                        context = (ClientContext) contextMethod.invoke(licensableOwner, contextArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // Content exists only when a text was built; otherwise null is passed to the
                      // show call.
                      content = notificationText != null ? new Processor<>(title, notificationText) : null;
                    } catch (ProxyException breach) {
                      throw passThrough(breach);
                    }
                    // Shows the view on the registry, using the application that activate
                    // received.
                    Object[] showArgs = StringTable.pack(application, context, showKey, content);
                    Method showMethod = StringTable.resolveMethod(-1631472352775216512L, key);
                    try {
                      showMethod.invoke(registry, showArgs);
                      break done;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  try {
                    throw passThrough(defect);
                  } catch (ProxyException breach) {
                    issue = breach;
                  }
                }
                try {
                  throw passThrough(issue);
                } catch (ProxyException defect) {
                  problem = defect;
                }
              }
              try {
                throw passThrough(problem);
              } catch (ProxyException issue) {
                failure = issue;
              }
            }
            try {
              throw passThrough(failure);
            } catch (ProxyException problem) {
              fault = problem;
            }
            throw passThrough(fault);
          }
          try {
            if (false) {
              throw (ProxyException) null;
            }
            if (guard != null) {
              // With a non-null table, this is the normal end of every path that went through
              // accept. The storing step below is reached only when the handler check returned
              // false.
              return;
            }
          } catch (ProxyException failure) {
            pending = failure;
            break rethrowPending;
          }
        }
        try {
          try {
            if (false) {
              throw (ProxyException) null;
            }
            // There is nothing to store without a ticket.
            if (ticket == null) {
              return;
            }
          } catch (ProxyException failure) {
            pending = failure;
            break rethrowPending;
          }
          Object storeOwner = StringTable.resolveField(-1491795124168267779L, key).get(this);
          // Reads the ticket's id through a method that takes ticketKey in three parts, and its
          // data through one that takes ticketDataKey.
          Object[] ticketArgs = StringTable.pack(ticketKeyHigh, ticketKeyMid, (short) ticketKeyLow);
          Method ticketMethod = StringTable.resolveMethod(-1592900297313416994L, key);
          Object ticketId;
          try {
            ticketId = ticketMethod.invoke(ticket, ticketArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] ticketDataArgs = StringTable.pack(ticketDataKey);
          Method ticketDataMethod = StringTable.resolveMethod(-1592993898059831869L, key);
          Object ticketData;
          try {
            ticketData = ticketDataMethod.invoke(ticket, ticketDataArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The store call on the handler object takes the id, storeKey and the data, in that
          // order.
          Object[] storeArgs = StringTable.pack(ticketId, storeKey, ticketData);
          Method storeMethod = StringTable.resolveMethod(-1593408272411972033L, key);
          try {
            storeMethod.invoke(storeOwner, storeArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (ProxyException failure) {
          rethrown = failure;
          throw passThrough(rethrown);
        }
      }
      try {
        throw passThrough(pending);
      } catch (ProxyException failure) {
        rethrown = failure;
      }
      throw passThrough(rethrown);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Stores the current ticket's id and data through a store call again, after the same call with
   * false that activate makes first. It uses its own field ids, method ids and key constants.
   */
  @Override
  public void onTicketChanged(int keyHigh, int keyMid, short keyLow) {
    try {
      // Rebuilds the 48-bit key in the layout that activate splits: keyHigh fills bits 32 and up,
      // the low 16 bits of keyMid fill bits 16 to 31, and the low 16 bits of keyLow fill bits 0 to
      // 15. For example, the parts 1, 0x2345 and 0x6789 give 0x123456789.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long ticketKey = key ^ 0x28acf025854bL;
      int ticketKeyHigh = (int) (ticketKey >>> 32);
      int ticketKeyMid = (int) (ticketKey << 32 >>> 48);
      int ticketKeyLow = (int) (ticketKey << 48 >>> 48);
      long ticketDataKey = key ^ 0x452fd5ed5679L;
      long storeKey = key ^ 0x49633c74d83L;
      Object outer = StringTable.resolveField(4690597105259105705L, key).get(this);
      Object outerState = StringTable.resolveField(4876851224800816299L, key).get(outer);
      Object[] stateArgs = StringTable.pack(false);
      Method stateSetter = StringTable.resolveMethod(4834697902605526059L, key);
      try {
        stateSetter.invoke(outerState, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The ticket is read from a Ref field of this rather than passed in.
      BuildInfo ticket = (BuildInfo) ((Ref) StringTable.resolveField(4691485529870819014L, key).get(this)).get();
      try {
        Object target = ticket;
        // For a non-negative keyHigh, a null ticket returns with nothing stored, and otherwise the
        // store goes to the object read first in this method. A negative keyHigh keeps the ticket
        // itself as the store target.
        if (keyHigh >= 0) {
          if (target == null) {
            return;
          }
          target = StringTable.resolveField(4690597105259105705L, key).get(this);
        }
        // Same id-then-data sequence as the storing step at the end of activate, here with this
        // method's derived keys.
        Object[] ticketArgs = StringTable.pack(ticketKeyHigh, ticketKeyMid, (short) ticketKeyLow);
        Method ticketMethod = StringTable.resolveMethod(4877588150936838794L, key);
        Object ticketId;
        try {
          ticketId = ticketMethod.invoke(ticket, ticketArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] ticketDataArgs = StringTable.pack(ticketDataKey);
        Method ticketDataMethod = StringTable.resolveMethod(4877611114528821143L, key);
        Object ticketData;
        try {
          ticketData = ticketDataMethod.invoke(ticket, ticketDataArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] storeArgs = StringTable.pack(ticketId, storeKey, ticketData);
        Method storeMethod = StringTable.resolveMethod(4879472713133753451L, key);
        Object storeOwner = target;
        try {
          storeMethod.invoke(storeOwner, storeArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (DecodeException decodeError) {
        // A DecodeException from these calls is rethrown as the same object and then leaves
        // through the outer catch.
        throw passThrough(decodeError);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Predicate body used by activate. It returns true only when the notification has the given type
   * and a static compare call reports a match for the two titles. A type mismatch returns false
   * without comparing the titles.
   */
  private static boolean matchesNotification(NotificationType type, String title, Notification notification) {
    try {
      long key = 109688701607490L;
      String[] table = ProcessorHolder.stringTable();
      boolean matches;
      DecodeException pending;
      try {
        if (type != notification.getType()) {
          matches = false;
          return matches;
        }
        Object[] compareArgs = StringTable.pack(title, notification.getTitle());
        Method compareMethod = StringTable.resolveMethod(6907482897948646080L, key);
        try {
          matches = (Boolean) compareMethod.invoke(null, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // table is only tested for null here, and both branches return the compare result
        // unchanged.
        if (table == null) {
          return matches;
        }
      } catch (DecodeException caught) {
        try {
          throw passThrough(caught);
        } catch (DecodeException rethrown) {
          pending = rethrown;
          throw passThrough(pending);
        }
      }
      try {
        if (!matches) {
          matches = false;
          return matches;
        }
        return true;
      } catch (DecodeException caught) {
        pending = caught;
      }
      throw passThrough(pending);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Returns the exception unchanged so that it can be rethrown.
  private static Exception passThrough(Exception exception) {
    // Used as throw passThrough(x), so the thrown object is x itself with its original stack
    // trace.
    return exception;
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decodeString(int id, int seed, int key) {
    // The slot is the low 16 bits of id ^ key ^ 0xffffd7a6. Callers must pass an id and key that
    // land on 0, 1 or 2, or the array access fails.
    int slot = (id ^ key ^ 0xffffd7a6) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int m1Result;
      // The low byte of the first encoded character selects one constant from this switch. Cases
      // cover 0 to 254, and the default handles the only remaining value, 255.
      switch (chars[0] & 0xFF) {
        case 0: {
          m1Result = 23;
          break;
        }
        case 1: {
          m1Result = 111;
          break;
        }
        case 2: {
          m1Result = 81;
          break;
        }
        case 3: {
          m1Result = 120;
          break;
        }
        case 4: {
          m1Result = 71;
          break;
        }
        case 5: {
          m1Result = 7;
          break;
        }
        case 6: {
          m1Result = 201;
          break;
        }
        case 7: {
          m1Result = 26;
          break;
        }
        case 8: {
          m1Result = 134;
          break;
        }
        case 9: {
          m1Result = 6;
          break;
        }
        case 10: {
          m1Result = 78;
          break;
        }
        case 11: {
          m1Result = 189;
          break;
        }
        case 12: {
          m1Result = 177;
          break;
        }
        case 13: {
          m1Result = 63;
          break;
        }
        case 14: {
          m1Result = 228;
          break;
        }
        case 15: {
          m1Result = 200;
          break;
        }
        case 16: {
          m1Result = 92;
          break;
        }
        case 17: {
          m1Result = 133;
          break;
        }
        case 18: {
          m1Result = 67;
          break;
        }
        case 19: {
          m1Result = 159;
          break;
        }
        case 20: {
          m1Result = 33;
          break;
        }
        case 21: {
          m1Result = 114;
          break;
        }
        case 22: {
          m1Result = 199;
          break;
        }
        case 23: {
          m1Result = 223;
          break;
        }
        case 24: {
          m1Result = 86;
          break;
        }
        case 25: {
          m1Result = 225;
          break;
        }
        case 26: {
          m1Result = 245;
          break;
        }
        case 27: {
          m1Result = 143;
          break;
        }
        case 28: {
          m1Result = 103;
          break;
        }
        case 29: {
          m1Result = 135;
          break;
        }
        case 30: {
          m1Result = 137;
          break;
        }
        case 31: {
          m1Result = 32;
          break;
        }
        case 32: {
          m1Result = 60;
          break;
        }
        case 33: {
          m1Result = 49;
          break;
        }
        case 34: {
          m1Result = 34;
          break;
        }
        case 35: {
          m1Result = 39;
          break;
        }
        case 36: {
          m1Result = 193;
          break;
        }
        case 37: {
          m1Result = 155;
          break;
        }
        case 38: {
          m1Result = 85;
          break;
        }
        case 39: {
          m1Result = 251;
          break;
        }
        case 40: {
          m1Result = 101;
          break;
        }
        case 41: {
          m1Result = 178;
          break;
        }
        case 42: {
          m1Result = 219;
          break;
        }
        case 43: {
          m1Result = 195;
          break;
        }
        case 44: {
          m1Result = 56;
          break;
        }
        case 45: {
          m1Result = 249;
          break;
        }
        case 46: {
          m1Result = 242;
          break;
        }
        case 47: {
          m1Result = 4;
          break;
        }
        case 48: {
          m1Result = 150;
          break;
        }
        case 49: {
          m1Result = 234;
          break;
        }
        case 50: {
          m1Result = 233;
          break;
        }
        case 51: {
          m1Result = 188;
          break;
        }
        case 52: {
          m1Result = 73;
          break;
        }
        case 53: {
          m1Result = 238;
          break;
        }
        case 54: {
          m1Result = 154;
          break;
        }
        case 55: {
          m1Result = 130;
          break;
        }
        case 56: {
          m1Result = 112;
          break;
        }
        case 57: {
          m1Result = 204;
          break;
        }
        case 58: {
          m1Result = 247;
          break;
        }
        case 59: {
          m1Result = 194;
          break;
        }
        case 60: {
          m1Result = 14;
          break;
        }
        case 61: {
          m1Result = 87;
          break;
        }
        case 62: {
          m1Result = 54;
          break;
        }
        case 63: {
          m1Result = 98;
          break;
        }
        case 64: {
          m1Result = 229;
          break;
        }
        case 65: {
          m1Result = 175;
          break;
        }
        case 66: {
          m1Result = 246;
          break;
        }
        case 67: {
          m1Result = 100;
          break;
        }
        case 68: {
          m1Result = 149;
          break;
        }
        case 69: {
          m1Result = 117;
          break;
        }
        case 70: {
          m1Result = 218;
          break;
        }
        case 71: {
          m1Result = 10;
          break;
        }
        case 72: {
          m1Result = 152;
          break;
        }
        case 73: {
          m1Result = 131;
          break;
        }
        case 74: {
          m1Result = 140;
          break;
        }
        case 75: {
          m1Result = 161;
          break;
        }
        case 76: {
          m1Result = 224;
          break;
        }
        case 77: {
          m1Result = 38;
          break;
        }
        case 78: {
          m1Result = 58;
          break;
        }
        case 79: {
          m1Result = 20;
          break;
        }
        case 80: {
          m1Result = 44;
          break;
        }
        case 81: {
          m1Result = 106;
          break;
        }
        case 82: {
          m1Result = 168;
          break;
        }
        case 83: {
          m1Result = 105;
          break;
        }
        case 84: {
          m1Result = 151;
          break;
        }
        case 85: {
          m1Result = 43;
          break;
        }
        case 86: {
          m1Result = 243;
          break;
        }
        case 87: {
          m1Result = 203;
          break;
        }
        case 88: {
          m1Result = 214;
          break;
        }
        case 89: {
          m1Result = 187;
          break;
        }
        case 90: {
          m1Result = 227;
          break;
        }
        case 91: {
          m1Result = 184;
          break;
        }
        case 92: {
          m1Result = 208;
          break;
        }
        case 93: {
          m1Result = 30;
          break;
        }
        case 94: {
          m1Result = 62;
          break;
        }
        case 95: {
          m1Result = 5;
          break;
        }
        case 96: {
          m1Result = 77;
          break;
        }
        case 97: {
          m1Result = 165;
          break;
        }
        case 98: {
          m1Result = 248;
          break;
        }
        case 99: {
          m1Result = 174;
          break;
        }
        case 100: {
          m1Result = 55;
          break;
        }
        case 101: {
          m1Result = 170;
          break;
        }
        case 102: {
          m1Result = 25;
          break;
        }
        case 103: {
          m1Result = 139;
          break;
        }
        case 104: {
          m1Result = 192;
          break;
        }
        case 105: {
          m1Result = 64;
          break;
        }
        case 106: {
          m1Result = 171;
          break;
        }
        case 107: {
          m1Result = 35;
          break;
        }
        case 108: {
          m1Result = 84;
          break;
        }
        case 109: {
          m1Result = 51;
          break;
        }
        case 110: {
          m1Result = 75;
          break;
        }
        case 111: {
          m1Result = 142;
          break;
        }
        case 112: {
          m1Result = 16;
          break;
        }
        case 113: {
          m1Result = 57;
          break;
        }
        case 114: {
          m1Result = 157;
          break;
        }
        case 115: {
          m1Result = 209;
          break;
        }
        case 116: {
          m1Result = 126;
          break;
        }
        case 117: {
          m1Result = 90;
          break;
        }
        case 118: {
          m1Result = 24;
          break;
        }
        case 119: {
          m1Result = 235;
          break;
        }
        case 120: {
          m1Result = 213;
          break;
        }
        case 121: {
          m1Result = 121;
          break;
        }
        case 122: {
          m1Result = 180;
          break;
        }
        case 123: {
          m1Result = 182;
          break;
        }
        case 124: {
          m1Result = 163;
          break;
        }
        case 125: {
          m1Result = 102;
          break;
        }
        case 126: {
          m1Result = 226;
          break;
        }
        case 127: {
          m1Result = 82;
          break;
        }
        case 128: {
          m1Result = 216;
          break;
        }
        case 129: {
          m1Result = 88;
          break;
        }
        case 130: {
          m1Result = 27;
          break;
        }
        case 131: {
          m1Result = 172;
          break;
        }
        case 132: {
          m1Result = 66;
          break;
        }
        case 133: {
          m1Result = 41;
          break;
        }
        case 134: {
          m1Result = 116;
          break;
        }
        case 135: {
          m1Result = 125;
          break;
        }
        case 136: {
          m1Result = 104;
          break;
        }
        case 137: {
          m1Result = 29;
          break;
        }
        case 138: {
          m1Result = 96;
          break;
        }
        case 139: {
          m1Result = 72;
          break;
        }
        case 140: {
          m1Result = 162;
          break;
        }
        case 141: {
          m1Result = 8;
          break;
        }
        case 142: {
          m1Result = 15;
          break;
        }
        case 143: {
          m1Result = 65;
          break;
        }
        case 144: {
          m1Result = 99;
          break;
        }
        case 145: {
          m1Result = 0;
          break;
        }
        case 146: {
          m1Result = 2;
          break;
        }
        case 147: {
          m1Result = 191;
          break;
        }
        case 148: {
          m1Result = 109;
          break;
        }
        case 149: {
          m1Result = 68;
          break;
        }
        case 150: {
          m1Result = 122;
          break;
        }
        case 151: {
          m1Result = 28;
          break;
        }
        case 152: {
          m1Result = 230;
          break;
        }
        case 153: {
          m1Result = 215;
          break;
        }
        case 154: {
          m1Result = 119;
          break;
        }
        case 155: {
          m1Result = 206;
          break;
        }
        case 156: {
          m1Result = 138;
          break;
        }
        case 157: {
          m1Result = 211;
          break;
        }
        case 158: {
          m1Result = 202;
          break;
        }
        case 159: {
          m1Result = 46;
          break;
        }
        case 160: {
          m1Result = 207;
          break;
        }
        case 161: {
          m1Result = 40;
          break;
        }
        case 162: {
          m1Result = 220;
          break;
        }
        case 163: {
          m1Result = 169;
          break;
        }
        case 164: {
          m1Result = 108;
          break;
        }
        case 165: {
          m1Result = 124;
          break;
        }
        case 166: {
          m1Result = 17;
          break;
        }
        case 167: {
          m1Result = 176;
          break;
        }
        case 168: {
          m1Result = 128;
          break;
        }
        case 169: {
          m1Result = 253;
          break;
        }
        case 170: {
          m1Result = 173;
          break;
        }
        case 171: {
          m1Result = 97;
          break;
        }
        case 172: {
          m1Result = 13;
          break;
        }
        case 173: {
          m1Result = 95;
          break;
        }
        case 174: {
          m1Result = 42;
          break;
        }
        case 175: {
          m1Result = 221;
          break;
        }
        case 176: {
          m1Result = 158;
          break;
        }
        case 177: {
          m1Result = 50;
          break;
        }
        case 178: {
          m1Result = 110;
          break;
        }
        case 179: {
          m1Result = 146;
          break;
        }
        case 180: {
          m1Result = 232;
          break;
        }
        case 181: {
          m1Result = 21;
          break;
        }
        case 182: {
          m1Result = 217;
          break;
        }
        case 183: {
          m1Result = 69;
          break;
        }
        case 184: {
          m1Result = 80;
          break;
        }
        case 185: {
          m1Result = 153;
          break;
        }
        case 186: {
          m1Result = 190;
          break;
        }
        case 187: {
          m1Result = 11;
          break;
        }
        case 188: {
          m1Result = 240;
          break;
        }
        case 189: {
          m1Result = 145;
          break;
        }
        case 190: {
          m1Result = 239;
          break;
        }
        case 191: {
          m1Result = 70;
          break;
        }
        case 192: {
          m1Result = 186;
          break;
        }
        case 193: {
          m1Result = 107;
          break;
        }
        case 194: {
          m1Result = 198;
          break;
        }
        case 195: {
          m1Result = 160;
          break;
        }
        case 196: {
          m1Result = 9;
          break;
        }
        case 197: {
          m1Result = 59;
          break;
        }
        case 198: {
          m1Result = 47;
          break;
        }
        case 199: {
          m1Result = 22;
          break;
        }
        case 200: {
          m1Result = 93;
          break;
        }
        case 201: {
          m1Result = 244;
          break;
        }
        case 202: {
          m1Result = 196;
          break;
        }
        case 203: {
          m1Result = 197;
          break;
        }
        case 204: {
          m1Result = 45;
          break;
        }
        case 205: {
          m1Result = 136;
          break;
        }
        case 206: {
          m1Result = 31;
          break;
        }
        case 207: {
          m1Result = 210;
          break;
        }
        case 208: {
          m1Result = 231;
          break;
        }
        case 209: {
          m1Result = 250;
          break;
        }
        case 210: {
          m1Result = 167;
          break;
        }
        case 211: {
          m1Result = 252;
          break;
        }
        case 212: {
          m1Result = 1;
          break;
        }
        case 213: {
          m1Result = 113;
          break;
        }
        case 214: {
          m1Result = 181;
          break;
        }
        case 215: {
          m1Result = 156;
          break;
        }
        case 216: {
          m1Result = 237;
          break;
        }
        case 217: {
          m1Result = 83;
          break;
        }
        case 218: {
          m1Result = 118;
          break;
        }
        case 219: {
          m1Result = 141;
          break;
        }
        case 220: {
          m1Result = 129;
          break;
        }
        case 221: {
          m1Result = 255;
          break;
        }
        case 222: {
          m1Result = 52;
          break;
        }
        case 223: {
          m1Result = 91;
          break;
        }
        case 224: {
          m1Result = 185;
          break;
        }
        case 225: {
          m1Result = 148;
          break;
        }
        case 226: {
          m1Result = 61;
          break;
        }
        case 227: {
          m1Result = 3;
          break;
        }
        case 228: {
          m1Result = 79;
          break;
        }
        case 229: {
          m1Result = 254;
          break;
        }
        case 230: {
          m1Result = 37;
          break;
        }
        case 231: {
          m1Result = 18;
          break;
        }
        case 232: {
          m1Result = 123;
          break;
        }
        case 233: {
          m1Result = 212;
          break;
        }
        case 234: {
          m1Result = 164;
          break;
        }
        case 235: {
          m1Result = 241;
          break;
        }
        case 236: {
          m1Result = 127;
          break;
        }
        case 237: {
          m1Result = 205;
          break;
        }
        case 238: {
          m1Result = 179;
          break;
        }
        case 239: {
          m1Result = 132;
          break;
        }
        case 240: {
          m1Result = 94;
          break;
        }
        case 241: {
          m1Result = 183;
          break;
        }
        case 242: {
          m1Result = 48;
          break;
        }
        case 243: {
          m1Result = 147;
          break;
        }
        case 244: {
          m1Result = 222;
          break;
        }
        case 245: {
          m1Result = 115;
          break;
        }
        case 246: {
          m1Result = 166;
          break;
        }
        case 247: {
          m1Result = 236;
          break;
        }
        case 248: {
          m1Result = 36;
          break;
        }
        case 249: {
          m1Result = 76;
          break;
        }
        case 250: {
          m1Result = 12;
          break;
        }
        case 251: {
          m1Result = 144;
          break;
        }
        case 252: {
          m1Result = 19;
          break;
        }
        case 253: {
          m1Result = 89;
          break;
        }
        case 254: {
          m1Result = 74;
          break;
        }
        default: {
          m1Result = 53;
          break;
        }
      }

      int mask = m1Result;
      int mixed;
      // lo and hi come from the low byte and the second byte of seed ^ key, each minus the mask
      // and wrapped into 0..255. For example, a low byte of 10 with mask 23 gives lo = 10 - 23 +
      // 256 = 243.
      int lo = ((mixed = seed ^ key) & 0xff) - mask;
      if (lo < 0) {
        lo += 256;
      }

      int hi = ((mixed & 0xffff) >>> 8) - mask;
      if (hi < 0) {
        hi += 256;
      }

      // Even positions use lo and odd positions use hi. After each character, its key is rotated
      // right by 3 within 8 bits and XORed with the character just decoded, so each output depends
      // on every earlier one of the same parity. With lo = 1 the rotation gives 32 before the XOR.
      for (int i = 0; i < chars.length; i++) {
        int selector = i % 2;
        int position = i;
        char ch = chars[position];
        if (selector == 0) {
          chars[position] = (char) (ch ^ lo);
          // chars[i] already holds the decoded value at this point, and that value feeds the next
          // key.
          lo = ((lo >>> 3 | lo << 5) ^ chars[i]) & 0xff;
        } else {
          chars[position] = (char) (ch ^ hi);
          hi = ((hi >>> 3 | hi << 5) ^ chars[i]) & 0xff;
        }
      }

      // Interned before caching, so repeated lookups of a slot return one shared instance.
      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased at run time, so the original throwable is thrown as it is.
    // The RuntimeException return type only lets callers write throw rethrow(x); the method never
    // returns.
    throw (T) thrown;
  }
}
