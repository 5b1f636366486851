/*
 * Builds a controller that keeps a task executor and a model object and does most of its work
 * through reflective calls, whose targets StringTable looks up from a numeric id and a long key.
 * The constructor XORs its key with fixed constants and splits the results into parts for the
 * superclass and for a ModelProxy, then calls a startup method reflectively. runStartupChecks
 * writes a fixed series of properties from ListEntry texts and a boolean gate. flushPendingEvents
 * picks a list and registers a listener, then sends the list while holding the client session's
 * monitor and attaches a callback that logs the outcome. Text constants are stored encoded and
 * decoded on demand into a cache.
 */
package com.intellij.ide.remote.session;

import com.intellij.jbaccount.ui.ButtonSpec;
import com.intellij.ide.remote.ClientContext;
import com.intellij.ide.remote.Component2;
import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.remote.session.ListEntry;
import com.intellij.ide.onboarding.ModelProxy;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

// Fields and methods are reached through ReflectionHelper by numeric ids at run time.
public class SessionProxy2
  extends BaseController
  implements HostItem {
  /**
   * Caller-supplied executor, assigned once in the constructor before the reflective startup call
   * runs.
   */
  @NotNull
  private final  Executor            taskExecutor;
  /**
   * Not final, so unlike taskExecutor it may be replaced after construction.
   */
  @NotNull
  private        ModelProxy          session;
  /**
   * Filled once by the static initializer with the nine parts it unpacks; decodeString reads an
   * entry by index and uses its first character to pick a shift.
   */
  private static final String[]      encodedStrings;
  
  /**
   * Cache the same length as encodedStrings; a null slot means that index has not been decoded
   * yet.
   */
  private static final String[] decodedStrings;
  
  /**
   * Each derived key is key XOR a constant, split into three parts: bits 32 and up, bits 16 to 31,
   * and bits 0 to 15. For example, a derived value 0x123456789ABC gives 0x1234, 0x5678 and 0x9ABC.
   */
  public SessionProxy2(@NotNull ClientContext context, @NotNull ClientSession2 clientSession,
                                      @NotNull long key, @NotNull Component2 component, @NotNull Executor taskExecutor,
                                      @NotNull ChannelProvider channelProvider) {
    // super must be the first statement, so the base split is written inline here; the low part is
    // cast to short, so 0x9ABC (39612) reaches the superclass as -25924.
    super((int) ((key ^ 0x414adeadbf33L) >>> 32), context, (int) ((key ^ 0x414adeadbf33L) << 32 >>> 48), clientSession, component, (short) ((key ^ 0x414adeadbf33L) << 48 >>> 48), channelProvider);
    long baseKey = key ^ 0x414adeadbf33L;
    int baseHigh = (int) (baseKey >>> 32);
    int baseMid = (int) (baseKey << 32 >>> 48);
    int baseLow = (int) (baseKey << 48 >>> 48);
    // These three parts go to the ModelProxy below, with the low part also narrowed to short.
    long proxyKey = key ^ 0x1371e831b405L;
    int proxyHigh = (int) (proxyKey >>> 32);
    int proxyMid = (int) (proxyKey << 32 >>> 48);
    int proxyLow = (int) (proxyKey << 48 >>> 48);
    // Passed as the only packed argument to the reflective startup call.
    long startupKey = key ^ 0x70d2913b086fL;
    // These checks run only after the superclass constructor has received the arguments, because
    // super must come first; throwBadArgument always throws and gets the parameter position,
    // counting context as 0 through channelProvider as 4, with key not counted.
    if (context == null)
      throwBadArgument(0);
    if (clientSession == null)
      throwBadArgument(1);
    if (component == null)
      throwBadArgument(2);
    if (taskExecutor == null)
      throwBadArgument(3);
    if (channelProvider == null)
      throwBadArgument(4);
    // Every Throwable, checked or not, leaves through rethrow, so reflective lookup and access
    // failures propagate without a throws clause.
    try {
      this.taskExecutor = taskExecutor;
      ModelProxy modelProxy = new ModelProxy(proxyHigh, component, proxyMid, (short) proxyLow, clientSession, context);
      // Writes the new model into a field found by id and key rather than by a plain assignment.
      StringTable.resolveField(4454157477057820135L, key).set(this, modelProxy);
      Object[] startupArgs = StringTable.pack(startupKey);
      Method startup = StringTable.resolveMethod(4454426238236420209L, key);
      try {
        // Runs while the constructor is still active, after taskExecutor and the model have been
        // stored, so the invoked method already sees both.
        startup.invoke(this, startupArgs);
        return;
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the outer catch sees the startup method's own
        // exception; every reflective call in this class follows this pattern.
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes properties in a fixed order: a reset to false, a text built from primaryText values, a
   * disable to false, a clear to "", an enable to true if the gate passes, and a text from
   * secondaryText values. Each write calls the same method id with a property, a value and
   * flagKey.
   */
  private void runStartupChecks(long key) {
    try {
      // Each sub-key is key XOR its own constant: flagKey goes with every property write,
      // sourceKey to the source getter and checkKey to the gate check.
      long flagKey = key ^ 0xe4a22f3011eL;
      long sourceKey = key ^ 0x6d48a0656f4L;
      long checkKey = key ^ 0x33d1c911316eL;
      // Property objects are read from static fields with get(null), whereas the list holder
      // further down is read from this.
      Object[] resetArgs = StringTable.pack(StringTable.resolveField(3886238140014280740L,
          key).get(null), Boolean.valueOf(false), flagKey);
      Method reset = StringTable.resolveMethod(3999276408209133761L, key);
      try {
        reset.invoke(this, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Read once and reused later as the gate's starting value.
      String token = BridgeSupport.token();
      Object firstProperty = StringTable.resolveField(3886156155390033264L, key).get(null);
      Object firstHolder = StringTable.resolveField(3764536918605733131L, key).get(this);
      Object[] firstSourceArgs = StringTable.pack(sourceKey);
      Method firstSourceGetter = StringTable.resolveMethod(3873063736305845970L, key);
      Object firstSource;
      try {
        // The source comes from the object held in an instance field, not from this.
        firstSource = firstSourceGetter.invoke(firstHolder, firstSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstConvertArgs = StringTable.pack(firstSource);
      Method firstConvert = StringTable.resolveMethod(3771988436061608990L, key);
      Object firstConverted;
      try {
        // Called with a null target, so the resolved method is static; its result is the receiver
        // for the mapping call.
        firstConverted = firstConvert.invoke(null, firstConvertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast fixes the functional type of the method reference so it can be packed as a plain
      // Object argument.
      Object[] firstMapArgs = StringTable.pack((Function<ListEntry, String>) ListEntry::primaryText);
      Method firstMap = StringTable.resolveMethod(3773751686007948264L, key);
      Object firstMapped;
      try {
        firstMapped = firstMap.invoke(firstConverted, firstMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The empty string is the only argument to this call on the mapped result, whose return
      // value is cast to String for the write below.
      Object[] firstJoinArgs = StringTable.pack("");
      Method firstJoin = StringTable.resolveMethod(3808756863096213435L, key);
      Object firstJoined;
      try {
        firstJoined = firstJoin.invoke(firstMapped, firstJoinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast throws ClassCastException if the previous call returned anything other than a
      // String or null.
      Object[] firstSetArgs = StringTable.pack(firstProperty, (String) firstJoined, flagKey);
      Method firstSetter = StringTable.resolveMethod(3999276408209133761L, key);
      try {
        firstSetter.invoke(this, firstSetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Forces this property to false before the gate, so a failed gate leaves it false.
      Object[] disableArgs = StringTable.pack(StringTable.resolveField(3886299433826297873L,
          key).get(null), Boolean.valueOf(false), flagKey);
      Method disable = StringTable.resolveMethod(3999276408209133761L, key);
      try {
        disable.invoke(this, disableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A break leaves this block, skipping the enable write while still running the secondaryText
      // write below; a false gate instead returns and skips both.
      enableStep:
      {
        try {
          // Clears the property that the secondaryText write later fills (same field id), so an
          // early return leaves it empty.
          Object[] clearArgs = StringTable.pack(StringTable.resolveField(3885786345293467665L,
              key).get(null), "", flagKey);
          Method clear = StringTable.resolveMethod(3999276408209133761L, key);
          try {
            clear.invoke(this, clearArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object enabled = token;
          // Only a non-negative key goes through the check: a null token breaks out here;
          // otherwise the check result replaces token as the gate value.
          if (key >= 0L) {
            if (enabled == null) {
              break enableStep;
            }
            Object[] checkArgs = StringTable.pack(checkKey);
            Method check = StringTable.resolveMethod(3778118571148988310L, key);
            try {
              enabled = check.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Unboxing the gate; false returns at once, so neither the enable nor the second text
          // write happens.
          if (!(Boolean) enabled) {
            return;
          }
        } catch (IllegalArgumentException illegalArgumentException) {
          // passThrough returns its argument unchanged, so the IllegalArgumentException is
          // rethrown as is and then reaches the outer rethrow.
          throw passThrough(illegalArgumentException);
        }
        try {
          // Same field id as the disable write above, so the flag ends up true only after a
          // passing gate.
          Object[] enableArgs = StringTable.pack(StringTable.resolveField(3886299433826297873L,
              key).get(null), Boolean.valueOf(true), flagKey);
          Method enable = StringTable.resolveMethod(3999276408209133761L, key);
          try {
            enable.invoke(this, enableArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException illegalArgumentException) {
          throw passThrough(illegalArgumentException);
        }
      }
      // Mirrors the primaryText pass but maps secondaryText and writes into the property cleared
      // inside the gate block.
      Object secondProperty = StringTable.resolveField(3885786345293467665L, key).get(null);
      Object secondHolder = StringTable.resolveField(3764536918605733131L, key).get(this);
      Object[] secondSourceArgs = StringTable.pack(sourceKey);
      Method secondSourceGetter = StringTable.resolveMethod(3873063736305845970L, key);
      Object secondSource;
      try {
        secondSource = secondSourceGetter.invoke(secondHolder, secondSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondConvertArgs = StringTable.pack(secondSource);
      Method secondConvert = StringTable.resolveMethod(3771988436061608990L, key);
      Object secondConverted;
      try {
        secondConverted = secondConvert.invoke(null, secondConvertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondMapArgs = StringTable.pack((Function<ListEntry, String>) ListEntry::secondaryText);
      Method secondMap = StringTable.resolveMethod(3773751686007948264L, key);
      Object secondMapped;
      try {
        secondMapped = secondMap.invoke(secondConverted, secondMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondJoinArgs = StringTable.pack("");
      Method secondJoin = StringTable.resolveMethod(3808756863096213435L, key);
      Object secondJoined;
      try {
        secondJoined = secondJoin.invoke(secondMapped, secondJoinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondSetArgs = StringTable.pack(secondProperty, (String) secondJoined, flagKey);
      Method secondSetter = StringTable.resolveMethod(3999276408209133761L, key);
      try {
        secondSetter.invoke(this, secondSetArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Picks a list from a flag, applies a second boolean state, registers a listener, and then under
   * the session lock sends the list and attaches a completion callback. All lookups use the fixed
   * key below and sub-keys XORed from it.
   */
  @Override
  public void flushPendingEvents() {
    try {
      // A constant key, not a parameter; every field and method id in this method is resolved
      // against it.
      long key = 47865453596525L;
      long flagKey = key ^ 0x4a03e99a1074L;
      long stateKey = key ^ 0x56f9c91297d2L;
      long registerKey = key ^ 0x256e5467f808L;
      long listKey = key ^ 0x7bab00100134L;
      List list;
      // Both paths through this labelled block assign list before leaving it, so the compiler
      // accepts its later use; the break skips the fallback factory.
      selectList:
      {
        try {
          Object[] flagArgs = StringTable.pack(flagKey,
              StringTable.resolveField(-3677017726574610126L, key).get(null));
          Method flagCheck = StringTable.resolveMethod(-3641663441821773243L, key);
          Object flag;
          try {
            flag = flagCheck.invoke(this, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if ((Boolean) flag) {
            // The string argument is decoded from constant expressions; (int) key passes only the
            // low 32 bits of the key.
            Object[] listArgs = StringTable.pack(decodeString(1956875100 + (char) -5206,
                -1956875100 - 32007, (int) key));
            Method listFactory = StringTable.resolveMethod(-3639817579984010966L, key);
            try {
              list = (List) listFactory.invoke(null, listArgs);
              break selectList;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException illegalArgumentException) {
          throw passThrough(illegalArgumentException);
        }
        // Reached when the flag is false: a no-argument static factory supplies the list.
        Object[] emptyListArgs = StringTable.pack();
        Method emptyListFactory = StringTable.resolveMethod(-3599691745786414410L, key);
        try {
          list = (List) emptyListFactory.invoke(null, emptyListArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Same check method as the flag above, with a different static field as its second argument.
      Object[] stateArgs = StringTable.pack(flagKey,
          StringTable.resolveField(-3676974025620303609L, key).get(null));
      Method stateCheck = StringTable.resolveMethod(-3641663441821773243L, key);
      Object state;
      try {
        state = stateCheck.invoke(this, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] applyArgs = StringTable.pack((Boolean) state, stateKey);
      Method apply = StringTable.resolveMethod(-3655394111776627645L, key);
      try {
        apply.invoke(null, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A static listener object and a freshly created one are registered together on this, with
      // registerKey.
      Object listener = StringTable.resolveField(-3650258342499795445L, key).get(null);
      Object[] factoryArgs = StringTable.pack();
      Method factory = StringTable.resolveMethod(-3661643465487220874L, key);
      Object created;
      try {
        created = factory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] registerArgs = StringTable.pack(listener, created, registerKey);
      Method register = StringTable.resolveMethod(-3560548984400172585L, key);
      try {
        register.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Locks the ClientSession2 held in an instance field; sending and attaching the callback
      // happen under one lock, so other code holding that monitor cannot run between them. The
      // cast fails with ClassCastException if the field holds another type.
      synchronized ((ClientSession2) StringTable.resolveField(-3663544956791659491L, key)
          .get(this)) {
        Object target = StringTable.resolveField(-3699421947952528226L, key).get(this);
        // Sends the list chosen in the labelled block above; the returned object receives the
        // callback.
        Object[] sendArgs = StringTable.pack(list, listKey);
        Method send = StringTable.resolveMethod(-3699327924857849492L, key);
        Object pending;
        try {
          pending = send.invoke(target, sendArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With a non-null token and a null error, the callback describes spec, logs it, writes a
        // result with a null value and returns. With a non-null token and an error, it logs a null
        // description, then the error description. With a null token, it goes straight to the
        // error step.
        Object[] callbackArgs = StringTable.pack((BiConsumer<ButtonSpec, Throwable>) (spec, error) -> {
          try {
            // The callback uses its own constant key for every lookup it makes, separate from the
            // enclosing method's key.
            long callbackKey = 72274115159698L;
            long logKey = callbackKey ^ 0x4f5d7fc9d1f7L;
            long resultKey = callbackKey ^ 0x2c9892e24f4bL;
            long errorKey = callbackKey ^ 0x35985e72991aL;
            String token = BridgeSupport.token();
            if (token != null) {
              if (error == null) {
                Object successProperty = StringTable.resolveField(-1970105674603259916L, callbackKey).get(null);
                Object[] describeArgs = StringTable.pack(spec);
                Method describe = StringTable.resolveMethod(-1969816458471535442L, callbackKey);
                Object description;
                try {
                  description = describe.invoke(null, describeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] successLogArgs = StringTable.pack(successProperty, description, logKey);
                Method successLog = StringTable.resolveMethod(-1771874382292123608L, callbackKey);
                try {
                  successLog.invoke(this, successLogArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] resultArgs = StringTable.pack(StringTable.resolveField(-1958241944296766565L,
                    callbackKey).get(null), resultKey, null);
                Method result = StringTable.resolveMethod(-1958573398245336239L, callbackKey);
                try {
                  result.invoke(this, resultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // token is unchanged since the outer test, so this is always true and the success
                // path always returns here.
                if (token != null) {
                  return;
                }
              }
              // Reached only with an error and a non-null token: the success property is logged
              // first with a description of null.
              Object emptyProperty = StringTable.resolveField(-1970105674603259916L, callbackKey).get(null);
              Object[] emptyDescribeArgs = StringTable.pack(null);
              Method emptyDescribe = StringTable.resolveMethod(-1969816458471535442L, callbackKey);
              Object emptyDescription;
              try {
                emptyDescription = emptyDescribe.invoke(null, emptyDescribeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] emptyLogArgs = StringTable.pack(emptyProperty, emptyDescription, logKey);
              Method emptyLog = StringTable.resolveMethod(-1771874382292123608L, callbackKey);
              try {
                emptyLog.invoke(this, emptyLogArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object errorProperty = StringTable.resolveField(-1958241944296766565L, callbackKey).get(null);
            // The error goes to a static describer together with errorKey, and the text is logged
            // on the property used for the success result write.
            Object[] describeErrorArgs = StringTable.pack(error, errorKey);
            Method describeError = StringTable.resolveMethod(-1958516595974724682L, callbackKey);
            Object errorDescription;
            try {
              errorDescription = describeError.invoke(null, describeErrorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] errorLogArgs = StringTable.pack(errorProperty, errorDescription, logKey);
            Method errorLog = StringTable.resolveMethod(-1771874382292123608L, callbackKey);
            try {
              errorLog.invoke(this, errorLogArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, StringTable.resolveField(-3699270557122272947L, key).get(this));
        Method whenDone = StringTable.resolveMethod(-3661619824342822031L, key);
        try {
          // The callback is attached to the object returned by send, while the session lock is
          // still held.
          whenDone.invoke(pending, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Always ends by throwing IllegalArgumentException with a message formatted from one pattern and
   * three arguments; only the first argument depends on index.
   */
  private static void throwBadArgument(int index) {
    long key = 100773968252920L;
    String token = BridgeSupport.token();
    String pattern = decodeString(-1150663530 - -(char) -3332, -1150663530 - -(char) -2899, (int) key);
    Object[] formatArgs = new Object[3];
    // When token is null, no case runs and formatArgs[0] stays null for the format call.
    if (token != null) {
      // Each case ends with a token test that is always true inside this branch, so no case falls
      // through; index 0 is not listed and is handled by default, like any other unlisted value.
      switch (index) {
        default:
          formatArgs[0] = decodeString(-1150663530 - -(char) -3333, -1150532460 + -(char) -5729, (int) key);
          if (token != null)
            break;
        case 1:
          formatArgs[0] = decodeString(-1150663530 - -(char) -3334, -1150532460 + -(char) -12400, (int) key);
          if (token != null)
            break;
        case 2:
          formatArgs[0] = decodeString(-1150663530 - -(char) -3327, -1150532460 + -(char) -12575, (int) key);
          if (token != null)
            break;
        case 3:
          formatArgs[0] = decodeString(-1150663530 - -(char) -3328, -1150663530 - -(char) -559, (int) key);
          if (token != null)
            break;
        case 4:
          formatArgs[0] = decodeString(-1150663530 - -(char) -3329, -1150532460 + -(char) -8399, (int) key);
          break;
      }
    }
    // The last two format arguments do not depend on index.
    formatArgs[1] = decodeString(-1150663530 - -(char) -3330, -1150663530 - -(char) -13441, (int) key);
    formatArgs[2] = decodeString(-1150663530 - -(char) -3323, -1150663530 - -(char) -6184, (int) key);
    String message = String.format(pattern, formatArgs);
    throw new IllegalArgumentException(message);
  }
  
  /**
   * Returns its argument unchanged so callers can write throw passThrough(e) and keep the original
   * exception.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
    return exception;
  }
  
  // Decodes a string constant on first use and caches it.
  private static String decodeString(int id, int salt, int key) {
    // Only the low 16 bits of id XOR key XOR a constant are kept; the result must fall in 0 to 8,
    // the length of both arrays, or the lookup throws ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0xffffb86b) & 0xFFFF;
    // Each index is decoded once; later calls return the cached string without touching
    // encodedStrings.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first character picks a shift from a fixed table; a low byte of 255
      // falls to default and gives shift 0.
      switch (chars[0] & 0xFF) {
        case 0: shift = 117; break; case 1: shift = 94; break; case 2: shift = 88; break; case 3: shift = 225; break; case 4: shift = 45; break; case 5: shift = 170; break; case 6: shift = 3; break; case 7: shift = 233; break;
        case 8: shift = 25; break; case 9: shift = 240; break; case 10: shift = 28; break; case 11: shift = 118; break; case 12: shift = 102; break; case 13: shift = 160; break; case 14: shift = 213; break; case 15: shift = 250; break;
        case 16: shift = 130; break; case 17: shift = 206; break; case 18: shift = 79; break; case 19: shift = 5; break; case 20: shift = 121; break; case 21: shift = 228; break; case 22: shift = 100; break; case 23: shift = 190; break;
        case 24: shift = 15; break; case 25: shift = 99; break; case 26: shift = 208; break; case 27: shift = 81; break; case 28: shift = 246; break; case 29: shift = 138; break; case 30: shift = 140; break; case 31: shift = 155; break;
        case 32: shift = 27; break; case 33: shift = 156; break; case 34: shift = 52; break; case 35: shift = 167; break; case 36: shift = 114; break; case 37: shift = 159; break; case 38: shift = 133; break; case 39: shift = 137; break;
        case 40: shift = 66; break; case 41: shift = 11; break; case 42: shift = 20; break; case 43: shift = 195; break; case 44: shift = 251; break; case 45: shift = 76; break; case 46: shift = 98; break; case 47: shift = 153; break;
        case 48: shift = 244; break; case 49: shift = 41; break; case 50: shift = 203; break; case 51: shift = 60; break; case 52: shift = 226; break; case 53: shift = 122; break; case 54: shift = 74; break; case 55: shift = 229; break;
        case 56: shift = 44; break; case 57: shift = 255; break; case 58: shift = 211; break; case 59: shift = 181; break; case 60: shift = 6; break; case 61: shift = 75; break; case 62: shift = 82; break; case 63: shift = 24; break;
        case 64: shift = 90; break; case 65: shift = 247; break; case 66: shift = 129; break; case 67: shift = 161; break; case 68: shift = 34; break; case 69: shift = 8; break; case 70: shift = 59; break; case 71: shift = 46; break;
        case 72: shift = 108; break; case 73: shift = 220; break; case 74: shift = 10; break; case 75: shift = 144; break; case 76: shift = 95; break; case 77: shift = 50; break; case 78: shift = 89; break; case 79: shift = 183; break;
        case 80: shift = 248; break; case 81: shift = 21; break; case 82: shift = 47; break; case 83: shift = 115; break; case 84: shift = 182; break; case 85: shift = 209; break; case 86: shift = 126; break; case 87: shift = 152; break;
        case 88: shift = 218; break; case 89: shift = 93; break; case 90: shift = 123; break; case 91: shift = 176; break; case 92: shift = 112; break; case 93: shift = 69; break; case 94: shift = 245; break; case 95: shift = 62; break;
        case 96: shift = 35; break; case 97: shift = 253; break; case 98: shift = 237; break; case 99: shift = 125; break; case 100: shift = 189; break; case 101: shift = 143; break; case 102: shift = 110; break; case 103: shift = 175; break;
        case 104: shift = 252; break; case 105: shift = 57; break; case 106: shift = 174; break; case 107: shift = 142; break; case 108: shift = 26; break; case 109: shift = 87; break; case 110: shift = 22; break; case 111: shift = 38; break;
        case 112: shift = 127; break; case 113: shift = 78; break; case 114: shift = 55; break; case 115: shift = 1; break; case 116: shift = 234; break; case 117: shift = 184; break; case 118: shift = 238; break; case 119: shift = 243; break;
        case 120: shift = 43; break; case 121: shift = 9; break; case 122: shift = 63; break; case 123: shift = 151; break; case 124: shift = 71; break; case 125: shift = 239; break; case 126: shift = 188; break; case 127: shift = 116; break;
        case 128: shift = 223; break; case 129: shift = 232; break; case 130: shift = 51; break; case 131: shift = 96; break; case 132: shift = 158; break; case 133: shift = 19; break; case 134: shift = 202; break; case 135: shift = 91; break;
        case 136: shift = 86; break; case 137: shift = 196; break; case 138: shift = 134; break; case 139: shift = 61; break; case 140: shift = 124; break; case 141: shift = 149; break; case 142: shift = 193; break; case 143: shift = 85; break;
        case 144: shift = 64; break; case 145: shift = 105; break; case 146: shift = 131; break; case 147: shift = 23; break; case 148: shift = 97; break; case 149: shift = 70; break; case 150: shift = 92; break; case 151: shift = 42; break;
        case 152: shift = 179; break; case 153: shift = 107; break; case 154: shift = 101; break; case 155: shift = 32; break; case 156: shift = 222; break; case 157: shift = 113; break; case 158: shift = 77; break; case 159: shift = 18; break;
        case 160: shift = 48; break; case 161: shift = 154; break; case 162: shift = 163; break; case 163: shift = 201; break; case 164: shift = 13; break; case 165: shift = 12; break; case 166: shift = 147; break; case 167: shift = 4; break;
        case 168: shift = 180; break; case 169: shift = 192; break; case 170: shift = 171; break; case 171: shift = 186; break; case 172: shift = 191; break; case 173: shift = 224; break; case 174: shift = 165; break; case 175: shift = 29; break;
        case 176: shift = 200; break; case 177: shift = 67; break; case 178: shift = 30; break; case 179: shift = 166; break; case 180: shift = 120; break; case 181: shift = 65; break; case 182: shift = 83; break; case 183: shift = 197; break;
        case 184: shift = 205; break; case 185: shift = 249; break; case 186: shift = 199; break; case 187: shift = 178; break; case 188: shift = 219; break; case 189: shift = 14; break; case 190: shift = 148; break; case 191: shift = 49; break;
        case 192: shift = 2; break; case 193: shift = 73; break; case 194: shift = 53; break; case 195: shift = 221; break; case 196: shift = 54; break; case 197: shift = 111; break; case 198: shift = 141; break; case 199: shift = 173; break;
        case 200: shift = 132; break; case 201: shift = 104; break; case 202: shift = 169; break; case 203: shift = 214; break; case 204: shift = 217; break; case 205: shift = 150; break; case 206: shift = 16; break; case 207: shift = 187; break;
        case 208: shift = 109; break; case 209: shift = 80; break; case 210: shift = 157; break; case 211: shift = 31; break; case 212: shift = 39; break; case 213: shift = 207; break; case 214: shift = 136; break; case 215: shift = 17; break;
        case 216: shift = 227; break; case 217: shift = 231; break; case 218: shift = 145; break; case 219: shift = 33; break; case 220: shift = 40; break; case 221: shift = 162; break; case 222: shift = 241; break; case 223: shift = 37; break;
        case 224: shift = 212; break; case 225: shift = 36; break; case 226: shift = 146; break; case 227: shift = 242; break; case 228: shift = 135; break; case 229: shift = 215; break; case 230: shift = 230; break; case 231: shift = 56; break;
        case 232: shift = 103; break; case 233: shift = 68; break; case 234: shift = 185; break; case 235: shift = 164; break; case 236: shift = 194; break; case 237: shift = 177; break; case 238: shift = 204; break; case 239: shift = 139; break;
        case 240: shift = 72; break; case 241: shift = 58; break; case 242: shift = 168; break; case 243: shift = 198; break; case 244: shift = 128; break; case 245: shift = 216; break; case 246: shift = 84; break; case 247: shift = 172; break;
        case 248: shift = 235; break; case 249: shift = 7; break; case 250: shift = 106; break; case 251: shift = 236; break; case 252: shift = 119; break; case 253: shift = 210; break; case 254: shift = 254; break;
        default: shift = 0; break;
      }
      // The starting keys come from the low byte and the second byte of salt XOR key, each minus
      // the shift and wrapped into 0 to 255: a byte of 16 with shift 20 gives -4, stored as 252.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xFF) - shift;
      if (evenKey < 0)
        evenKey += 256; 
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0)
        oddKey += 256; 
      // Even positions use one running key and odd positions the other; each key is updated from
      // the character just decoded, so each character depends on all earlier ones in its lane.
      // Position 0, which also supplied the shift selector, is decoded too.
      for (int position = 0; position < chars.length; position++) {
        if ((position % 2) == 0) {
          chars[position] = (char)(chars[position] ^ evenKey);
          // Rotates the 8-bit key right by 3 and then mixes in the decoded character; the mask
          // keeps it in 0 to 255. For example, key 1 becomes 32 before the XOR.
          evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[position];
          evenKey &= 255;
        } else {
          chars[position] = (char)(chars[position] ^ oddKey);
          oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[position];
          oddKey &= 255;
        } 
      } 
      // Interning makes equal decoded strings share one instance.
      decodedStrings[index] = (new String(chars)).intern();
    } 
    return decodedStrings[index];
  }

  /**
   * At call sites T is inferred as RuntimeException, so the compiler demands no throws clause; the
   * cast is erased, so the original throwable is thrown unchanged. The return type lets callers
   * write throw rethrow(x) so the compiler sees that the path ends.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  static {
      // Unpacks two packed blocks into the nine slots. Each block is split into parts: the first
      // part's length is preset, and every later part's length is the character right after the
      // previous part.
      String[] decoded = new String[9];
      int count = 0;
      String packed = "";
      int packedLength = ""
          .length();
      char partLength = '\u0011';
      // position starts at -1 and is incremented before each substring, which steps over the
      // length character: a first part of length 17 covers 0 to 16, its successor's length is read
      // at 17, and that part starts at 18.
      int position = -1;
      int seed = 38;
      boolean lastBlock = false;
      while (true) {
          position++;
          char[] chars = packed.substring(position, position + partLength).toCharArray();
          int index = 0;
          do {
              int mask;
              switch (index % 7) {
                  case 0:
                      mask = 40;
                      break;
                  case 1:
                      mask = 3;
                      break;
                  case 2:
                      mask = 67;
                      break;
                  case 3:
                      mask = 62;
                      break;
                  case 4:
                      mask = 24;
                      break;
                  case 5:
                      mask = 43;
                      break;
                  default:
                      mask = 89;
                      break;
              }
              // Each character is XORed with the block seed combined with a mask that repeats
              // every seven characters.
              chars[index] = (char) (chars[index] ^ (seed ^ mask));
              index++;
          } while (index < chars.length);
          decoded[count++] = new String(chars).intern();
          // While characters remain in the block, the next part's length is read from the current
          // position and the loop continues.
          if ((position += partLength) < packedLength) {
              partLength = packed.charAt(position);
              continue;
          }
          // lastBlock stops the loop after the second block, so exactly two blocks are read.
          if (lastBlock)
              break;
          // the second packed block uses another seed
          lastBlock = true;
          // For the second block, the packed text, preset part length and seed are all replaced,
          // and position returns to -1.
          packed = "";
          packedLength = ""
              .length();
          partLength = '\u0018';
          position = -1;
          seed = 88;
      }
      // Assigned only after both blocks are unpacked; the cache gets the same nine slots, all
      // null.
      encodedStrings = decoded;
      decodedStrings = new String[9];
  }
}
