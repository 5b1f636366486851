/*
 * Records usage-statistics events by looking up every method and field it needs through
 * StringTable, using a fixed identifier combined with the caller's key. Most logging methods
 * follow one chain: a creation call on this instance with three key parts yields a builder, zero
 * or more add calls attach values under static fields, a build call with a derived key returns the
 * event data, and a final call on this instance logs it under a static event-id field. Keys arrive
 * either as one long or as an int, int and short packed into a long, and each step XORs that long
 * with its own constant. A static int array, set by the static initializer and by logFullEvent,
 * decides whether the record and buffer methods skip a missing target and how raiseError sizes its
 * message arguments. Each reflected call unwraps InvocationTargetException so the target's own
 * exception propagates, and sneakyThrow rethrows it unchecked.
 */
package com.intellij.ide.eventLog;

import com.intellij.ide.services.BaseRemoteService;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every call goes through reflection: methods and fields are resolved by
 * numeric keys, and each key is combined with the caller's key argument.
 */
public class EventLogProxy {

  private static final AtomicInteger idCounter;

  /**
   * Set once in the constructor from the Long returned by the first reflected static call; being
   * final, every later read sees that construction-time value.
   */
  private final long timestamp;
  /**
   * Set once in the constructor from the Integer returned by a method invoked on a static field's
   * value; protected so subclasses can read it.
   */
  protected final int groupId;

  /**
   * Volatile so a reference written by one thread is visible to others; EventRecord instances are
   * built in logFullEvent, which passes this proxy as their first constructor argument.
   */
  protected volatile EventRecord record;
  /**
   * Volatile for the same cross-thread visibility; createBuffer constructs EventBuffer instances
   * from this proxy and three key parts.
   */
  protected volatile EventBuffer buffer;

  /**
   * Shared by every instance and neither volatile nor synchronized; the static initializer sets it
   * to a two-element array, so it stays non-null until a setState call replaces it. The shown code
   * tests only whether it is null, never its contents.
   */
  private static int[] state;

  /**
   * Holds the 13 entries produced by the static initializer; decodeString indexes into it and
   * never modifies it.
   */
  private static final String[] strings;

  /**
   * Cache that runs parallel to strings: slot n holds the decoded, interned form of strings[n]
   * once decodeString has produced it.
   */
  private final static String[] stringCache;

  // Decodes the packed string tables; the second table uses a different key and chunk length.
  static {
    // Sized for the 13 entries the two packed tables hold together; count advances by one for each
    // decoded chunk.
    String[] decoded = new String[13];
    int[] initialState = new int[2];
    int count = 0;
    // The shared state becomes non-null before any instance exists, which turns on the null guards
    // in the record and buffer methods and the fixed argument sizing in raiseError.
    setState(initialState);
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '*';
    // Starts at -1 because the loop increments position before each substring, which also steps
    // past the length character that precedes every chunk after the first.
    int position = -1;
    int key = 110;
    boolean lastTable = false;
    while (true) {
      position++;
      // Copies the next chunk out so it can be transformed in place; its length is either the
      // starting value or the character read at the previous boundary.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by character index, so positions 0 and 7 share a
        // mask, and each mask is combined with the table's key before the XOR.
        switch (index % 7) {
          case 0: mask = 49; break;
          case 1: mask = 81; break;
          case 2: mask = 42; break;
          case 3: mask = 29; break;
          case 4: mask = 37; break;
          case 5: mask = 69; break;
          default: mask = 5; break;
        }
        // XOR is its own inverse, so applying key ^ mask a second time to a decoded char would
        // restore the packed one.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded strings share a single instance.
      decoded[count++] = new String(chars).intern();
      // Moves position onto the boundary character; while it is still inside the table, that
      // character gives the next chunk's length.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // Both tables have been consumed at this point; without this flag the loop would reload the
      // second table forever.
      if (lastTable) {
        break;
      }
      // Switches to the second table with new packed text, a new starting chunk length and a new
      // key, and resets position to -1 for the same pre-increment.
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0013';
      position = -1;
      key = 54;
      lastTable = true;
    }
    strings = decoded;
    // Same size as strings, so every decoded entry has a cache slot.
    stringCache = new String[13];
    idCounter = new AtomicInteger(0);
  }

  /**
   * Captures two values through reflection during construction. A long from a no-argument static
   * call becomes timestamp, and an int from a method invoked on a static field's value becomes
   * groupId. Both lookups use the fixed key below rather than a caller-supplied one. Any failure,
   * including the target method's own exception, is rethrown unchecked, so construction either
   * sets both fields or throws.
   */
  EventLogProxy() {
    try {
      long key = 48080962367823L;
      Object[] args = StringTable.pack();
      Method method = StringTable.resolveMethod(-5750579329534482312L, key);
      long now;
      try {
        now = (Long) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflection wrapper so callers see the exception the target method itself
        // threw; every reflected call in this class repeats this step.
        throw e.getTargetException();
      }
      timestamp = now;
      // Passing null to Field.get reads a static field; the value read becomes the receiver of the
      // next call.
      Object target = StringTable.resolveField(-5498915419058082746L, key).get(null);
      args = StringTable.pack();
      method = StringTable.resolveMethod(-5499011715768458453L, key);
      int id;
      try {
        id = (Integer) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      groupId = id;
    }
    catch (Throwable throwable) {
      // Rethrows any throwable, checked or not, without wrapping it; the outer throw is there only
      // because sneakyThrow is declared to return a RuntimeException.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Passes a Runnable that calls varargEventId.log(data) to a static method resolved with l1,
   * together with l1 XORed with a constant. Whether and when the Runnable runs is up to that
   * method. The lambda holds a reference to the list, so changes made to the list before it runs
   * are seen by the log call.
   */
  protected void logEvent(final VarargEventId varargEventId, final List data, long l1) {
    try {
      // The first argument is l1 with a key constant XORed in, the same derivation every method
      // applies before passing a key down.
      Object[] args = StringTable.pack(l1 ^ 0x250450969a6eL, (Runnable) () -> varargEventId.log(data));
      Method method = StringTable.resolveMethod(8894819848837104611L, l1);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds an EventCreator chain and returns its result. The int, int and short are first packed
   * into one long key. Two add calls then run with the same key parts. The first, on a fresh
   * EventCreator, adds a static field's value paired with an int field of this. The second, on the
   * returned builder, adds a static EventField paired with the time elapsed since a long field of
   * this. When n2 is positive and the chain returns null, an error call with code 0 follows; with
   * n2 zero or negative, a null result is returned as it is.
   */
  @NotNull
  protected EventCreator createEvent(int i, int n1, short n2) {
    try {
      // Packs the key: i fills bits 32 to 63, the low 16 bits of n1 fill bits 16 to 31, and the
      // low 16 bits of n2 fill bits 0 to 15. For i = 1, n1 = 2 and n2 = 3 the result is
      // 0x0000000100020003. The shifts by 48 discard sign extension, so n1 = -1 contributes only
      // 0xFFFF.
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      long addKey = l1 ^ 0x329a4d0f80c3L;
      // Splits the derived key back into three parts: bits 32 to 63 as an int, bits 16 to 31 as a
      // value from 0 to 65535, and bits 0 to 15, later narrowed to a short. For 0x0000000100020003
      // these are 1, 2 and 3; a low part of 0x8000 or more becomes a negative short.
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      try {
        EventCreator creator = new EventCreator();
        // One field is read statically and the other from this instance; the int is boxed so it
        // fits the Object[] argument list.
        Object[] args = StringTable.pack(addHigh, addMid, StringTable.resolveField(393838621313720188L, l1).get(null),
                                              Integer.valueOf(StringTable.resolveField(393936876208858740L, l1).getInt(this)),
                                              (short) addLow);
        Method method = StringTable.resolveMethod(394055119149516634L, l1);
        Object builder;
        try {
          builder = method.invoke(creator, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Each step reads its own field and method under distinct identifiers; the add method is
        // resolved twice under the same identifier, so both add calls reach one method.
        EventField field = (EventField) StringTable.resolveField(393894585884575222L, l1).get(null);
        Object[] clockArgs = StringTable.pack();
        Method clock = StringTable.resolveMethod(497878577149779617L, l1);
        long now;
        try {
          now = (Long) clock.invoke(null, clockArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The clock value minus a long read from this gives an elapsed amount; if the stored value
        // is larger than the clock, the difference is negative.
        args = StringTable.pack(addHigh, addMid, field,
                                     Long.valueOf(now - StringTable.resolveField(393007592375402456L, l1).getLong(this)),
                                     (short) addLow);
        method = StringTable.resolveMethod(394055119149516634L, l1);
        EventCreator result;
        try {
          result = (EventCreator) method.invoke(builder, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The check runs only for positive n2, so the low key part also decides whether a null
        // chain result counts as an error.
        if (n2 > 0 && result == null) {
          Object[] errorArgs = StringTable.pack(0);
          Method raise = StringTable.resolveMethod(393061381368844387L, l1);
          try {
            raise.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
      catch (IllegalStateException illegalStateException) {
        // passThrough returns its argument, so this rethrows the same IllegalStateException, which
        // then passes unchanged through the outer Throwable handler.
        throw passThrough(illegalStateException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Packs the three parts into a key and passes that key, XORed with a constant, to one static
   * method resolved with it; nothing is built or returned here.
   */
  public void logSimpleEvent(int i, int n1, short n2) {
    try {
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      Object[] args = StringTable.pack(l1 ^ 0x507f7444b620L);
      Method method = StringTable.resolveMethod(-3748882058572242249L, l1);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Logs an event carrying three boolean values. The key parts are interleaved with the flags as
   * i, n1 and n2 and are packed as in createEvent. A creation call on this returns a builder, and
   * each flag is added under its own static field through the same add method. A build call then
   * turns the builder into a List, and a final call on this logs that list under a static event-id
   * field with a derived key. The flags are added in the order b1, b2, b3.
   */
  public void logFlagsEvent(final boolean b1, int i, final boolean b2, int n1, final boolean b3, short n2) {
    try {
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      // Each chain step gets its own derived key: createKey for the creation call, addKey shared
      // by every add call, and buildKey and logKey passed whole to the last two calls.
      long createKey = l1 ^ 0x47a8772c82c9L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x75323a23020aL;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x443fca467b12L;
      long logKey = l1 ^ 0x11564f66ffdfL;
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(-8665998078789621265L, l1);
      Object builder;
      try {
        // The creation method is invoked on this, so it must be declared by this class's type
        // hierarchy; its result becomes the receiver of the first add.
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-8665544875667709535L, l1).get(null),
                                   Boolean.valueOf(b1), (short) addLow);
      method = StringTable.resolveMethod(-8665294416976001645L, l1);
      try {
        // Each add returns the builder to use next, so builder is reassigned after every call
        // instead of being assumed to stay the same object.
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-8665612873777806863L, l1).get(null),
                                   Boolean.valueOf(b2), (short) addLow);
      method = StringTable.resolveMethod(-8665294416976001645L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-8665916125933747966L, l1).get(null),
                                   Boolean.valueOf(b3), (short) addLow);
      method = StringTable.resolveMethod(-8665294416976001645L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(-8665800920804417894L, l1);
      List eventData;
      try {
        // The build result is cast to List here; any other type fails with ClassCastException
        // before anything is logged.
        eventData = (List) method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The event-id field is read only at this point, after the data has been built.
      args = StringTable.pack(StringTable.resolveField(-8665840838862003358L, l1).get(null), eventData, logKey);
      method = StringTable.resolveMethod(-8666203311125487738L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Runs the same chain as logFlagsEvent with two boolean values, but the caller supplies an
   * already packed key as l1, so there is no packing step. b1 is added before b2, each under its
   * own static field, and the built List is logged on this with the event id read at the end.
   */
  public void logTwoFlagsEvent(long l1, boolean b1, boolean b2) {
    try {
      // XOR with a per-method constant means that different methods derive different key parts
      // from the same l1.
      long createKey = l1 ^ 0x5cdb08c91ef0L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x6e4145c69e33L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x5f4cb5a3e72bL;
      long logKey = l1 ^ 0xa25308363e6L;
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(1983039426605053398L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(1982640619234454544L, l1).get(null),
                                   Boolean.valueOf(b1), (short) addLow);
      method = StringTable.resolveMethod(1983743070958377386L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(1982607202809748803L, l1).get(null),
                                   Boolean.valueOf(b2), (short) addLow);
      method = StringTable.resolveMethod(1983743070958377386L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(1983264485381931683L, l1);
      List eventData;
      try {
        eventData = (List) method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(StringTable.resolveField(1981682692366252317L, l1).get(null), eventData, logKey);
      method = StringTable.resolveMethod(1982267124385088447L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Adds b1 and then b2 and logs the built data on this. Unlike logTwoFlagsEvent, the event id is
   * read before the builder is created, and the build result is kept as an Object. No List cast
   * can fail here; any type check happens in the log call.
   */
  public void logTimedFlagEvent(boolean b1, long l1, boolean b2) {
    try {
      long createKey = l1 ^ 0x7c9be35134eL;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x3553f33a938dL;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x45e035fea95L;
      long logKey = l1 ^ 0x5137867f6e58L;
      // Read first, so a failure to resolve the event id aborts before any builder is created.
      Object eventId = StringTable.resolveField(1602981720840102061L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(1601998099450919016L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(1602846124077505136L, l1).get(null),
                                   Boolean.valueOf(b1), (short) addLow);
      method = StringTable.resolveMethod(1601575861623051284L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(1602905551743805394L, l1).get(null),
                                   Boolean.valueOf(b2), (short) addLow);
      method = StringTable.resolveMethod(1601575861623051284L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(1602053966163250973L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(1602215356604386817L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Packs i, n1 and n2 into a key, adds the single flag b1 under a static field, builds a List and
   * logs it on this under a static event id.
   */
  public void logBoolEvent(int i, int n1, short n2, boolean b1) {
    try {
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      long createKey = l1 ^ 0x5cff234fd3c5L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x6e656e405306L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x5f689e252a1eL;
      long logKey = l1 ^ 0xa011b05aed3L;
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(-2976830982731745053L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-2976360866699677523L, l1).get(null),
                                   Boolean.valueOf(b1), (short) addLow);
      method = StringTable.resolveMethod(-2976127338647186273L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(-2976605925314375786L, l1);
      List eventData;
      try {
        eventData = (List) method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(StringTable.resolveField(-2974857939452572347L, l1).get(null), eventData, logKey);
      method = StringTable.resolveMethod(-2974788811152798070L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Logs a BindingResult together with an optional EventContext. A null result is rejected before
   * any builder is created, by invoking an error method with code 1. result is then added first
   * and eventContext second, each under its own static field; a null eventContext is passed to its
   * add call as it is.
   */
  public void logParamsContextEvent(@NotNull BindingResult result, @Nullable long l1, @Nullable EventContext eventContext) {
    try {
      long createKey = l1 ^ 0x42f0a7391b4eL;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x706aea369b8dL;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x41671a53e295L;
      long logKey = l1 ^ 0x140e9f736658L;
      try {
        // Checking here makes a null result fail before any reflected work on the builder starts.
        if (result == null) {
          Object[] errorArgs = StringTable.pack(1);
          Method raise = StringTable.resolveMethod(2178103736001563437L, l1);
          try {
            raise.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalStateException illegalStateException) {
        // Only IllegalStateException is caught here and rethrown unchanged; any other exception
        // from the error call goes straight to the outer handler.
        throw passThrough(illegalStateException);
      }
      Object eventId = StringTable.resolveField(2179522043862382698L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(2178394157080604776L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(2179568157963640714L, l1).get(null),
                                   result, (short) addLow);
      method = StringTable.resolveMethod(2177971987168484372L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(2178998054346875960L, l1).get(null),
                                   eventContext, (short) addLow);
      method = StringTable.resolveMethod(2177971987168484372L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(2178588424014300957L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(2178743149472024065L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Logs only a BindingResult. A null result triggers the error call with code 2. Otherwise result
   * is added under one static field, and the data is built and logged on this under an event id
   * read before the builder is created.
   */
  public void logParamsEvent(@NotNull final BindingResult result, long l1) {
    try {
      long createKey = l1 ^ 0x31492ccaafc7L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x3d361c52f04L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x32de91a0561cL;
      long logKey = l1 ^ 0x67b71480d2d1L;
      try {
        if (result == null) {
          Object[] errorArgs = StringTable.pack(2);
          Method raise = StringTable.resolveMethod(-6146465200034758748L, l1);
          try {
            raise.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
      Object eventId = StringTable.resolveField(-6145576334374865965L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(-6146773265510513439L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-6145704813500863741L, l1).get(null),
                                   result, (short) addLow);
      method = StringTable.resolveMethod(-6147195503883949923L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(-6146686608699214956L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(-6146005153013353848L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Runs the same chain as logParamsContextEvent, but eventContext comes before the key in the
   * parameter list and a null result raises code 3. result is still added before eventContext.
   */
  public void logContextEvent(@NotNull BindingResult result, @Nullable EventContext eventContext, long l1) {
    try {
      long createKey = l1 ^ 0x522f3da3b5bL;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x37b8bed5bb98L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x6b54eb0c280L;
      long logKey = l1 ^ 0x53dccb90464dL;
      try {
        if (result == null) {
          Object[] errorArgs = StringTable.pack(3);
          Method raise = StringTable.resolveMethod(4480916825310243640L, l1);
          try {
            raise.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
      Object eventId = StringTable.resolveField(4479673810124642242L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(4480644177913204861L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(4479434987356028831L, l1).get(null),
                                   result, (short) addLow);
      method = StringTable.resolveMethod(4480221991345781761L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(4478861705987736621L, l1).get(null),
                                   eventContext, (short) addLow);
      method = StringTable.resolveMethod(4480221991345781761L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(4480696195945441032L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(4479169078383846932L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Logs an input event, an event context and a BindingResult. Only result is checked for null,
   * raising code 4; event and eventContext go to their add calls as given. The three values are
   * added in the order event, eventContext, result, all through the same add method and key parts,
   * each under its own static field.
   */
  public void logInputEvent(@Nullable final FusInputEvent event, @Nullable long l1, @Nullable @NotNull EventContext eventContext, @NotNull BindingResult result) {
    try {
      long createKey = l1 ^ 0x288aac1ce033L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x1a10e11360f0L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x2b1d117619e8L;
      long logKey = l1 ^ 0x7e7494569d25L;
      try {
        if (result == null) {
          Object[] errorArgs = StringTable.pack(4);
          Method raise = StringTable.resolveMethod(-1925491473911451568L, l1);
          try {
            raise.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
      Object eventId = StringTable.resolveField(-1923785684879526352L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(-1925746737050907883L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-1923819422243754827L, l1).get(null),
                                   event, (short) addLow);
      method = StringTable.resolveMethod(-1926168992598710423L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-1927486397078757563L, l1).get(null),
                                   eventContext, (short) addLow);
      method = StringTable.resolveMethod(-1926168992598710423L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-1926964723785849609L, l1).get(null),
                                   result, (short) addLow);
      method = StringTable.resolveMethod(-1926168992598710423L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(-1925696918193472416L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(-1927231523896066692L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Invokes a method on the EventRecord held in a reflected instance field, passing a derived key.
   * While the shared state is non-null, a null record makes the method return without doing
   * anything. When the state is null, the null check is skipped.
   */
  public void flushRecord(long l1) {
    try {
      long flushKey = l1 ^ 0x6d82433138cbL;
      int[] currentState = getState();
      EventRecord ctx = (EventRecord) StringTable.resolveField(5033304497305979785L, l1).get(this);
      if (currentState != null) {
        if (ctx == null) {
          return;
        }
        // Reads the field again just before use, so the receiver is whatever the field holds at
        // this second read.
        ctx = (EventRecord) StringTable.resolveField(5033304497305979785L, l1).get(this);
      }
      Object[] args = StringTable.pack(flushKey);
      Method method = StringTable.resolveMethod(5033491344859853104L, l1);
      try {
        method.invoke(ctx, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Logs an event carrying a BindingResult, an EventContext, a string and an input event, and for
   * a non-negative key also stores a new EventRecord. A null result raises code 5. When l1 >= 0, a
   * null eventContext raises code 6; an EventRecord built from this proxy, three key parts and all
   * four values is then stored in a reflected field, and a builder is created on this. For a
   * negative key no record is stored, and the add calls are invoked on eventContext itself. After
   * logging, the shared state is updated from BaseRemoteService.
   */
  public void logFullEvent(@NotNull BindingResult result,
                           @NotNull final long l1,
                           @NotNull @Nullable EventContext eventContext,
                           @Nullable String data,
                           @Nullable FusInputEvent event
                           ) {
    try {
      long recordKey = l1 ^ 0xa6814997bcfL;
      int recordHigh = (int) (recordKey >>> 32);
      int recordMid = (int) (recordKey << 32 >>> 48);
      int recordLow = (int) (recordKey << 48 >>> 48);
      long createKey = l1 ^ 0x1d5db8861b48L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x2fc7f5899b8bL;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x1eca05ece293L;
      long logKey = l1 ^ 0x4ba380cc665eL;
      getState();
      try {
        if (result == null) {
          Object[] errorArgs = StringTable.pack(5);
          Method raise = StringTable.resolveMethod(2178742092823268139L, l1);
          try {
            raise.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
      // For a negative l1 the block below is skipped, and eventContext itself receives the first
      // add call, so it must then be an object the add method accepts.
      Object builder = eventContext;
      // The non-negative test includes zero, so the record path also runs for a zero key.
      if (l1 >= 0L) {
        try {
          if (builder == null) {
            Object[] errorArgs = StringTable.pack(6);
            Method raise = StringTable.resolveMethod(2178742092823268139L, l1);
            try {
              raise.invoke(null, errorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalStateException illegalStateException) {
          throw passThrough(illegalStateException);
        }
        EventRecord eventRecord = new EventRecord(this, recordHigh, recordMid, result, (short) recordLow, eventContext, data, event);
        // The record is stored before the builder is created, so it stays in place even if a later
        // step in the chain throws.
        StringTable.resolveField(2177160118968963174L, l1).set(this, eventRecord);
        Object[] createArgs = StringTable.pack(createHigh, createMid, (short) createLow);
        Method createMethod = StringTable.resolveMethod(2179014740874653806L, l1);
        try {
          builder = createMethod.invoke(this, createArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Values are added in the order eventContext, data, event, result; all four add calls share
      // one method identifier and one set of key parts.
      Object[] args = StringTable.pack(addHigh, addMid, StringTable.resolveField(2178339803775624254L, l1).get(null),
                                            eventContext, (short) addLow);
      Method method = StringTable.resolveMethod(2179718402951797778L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(2177120959881695798L, l1).get(null),
                                   data, (short) addLow);
      method = StringTable.resolveMethod(2179718402951797778L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(2176942565376595918L, l1).get(null),
                                   event, (short) addLow);
      method = StringTable.resolveMethod(2179718402951797778L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(2177840184867151756L, l1).get(null),
                                   result, (short) addLow);
      method = StringTable.resolveMethod(2179718402951797778L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(2179101256354203419L, l1);
      List eventData;
      try {
        eventData = (List) method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        args = StringTable.pack(StringTable.resolveField(2177263586662673877L, l1).get(null), eventData, logKey);
        method = StringTable.resolveMethod(2178102799603566087L, l1);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Reads the state held by BaseRemoteService only after logging succeeds; a failure earlier
        // in the chain leaves this class's state unchanged.
        int[] remoteState = BaseRemoteService.getState();
        // For positive l1, a non-null remote state leaves the local state as it was, and a null
        // one is replaced by a new one-element array. For l1 of zero or below, the remote state is
        // copied as it is, including null. For example, l1 = 5 with no remote state stores new
        // int[1], while l1 = 0 with no remote state stores null, which turns off the guards in
        // flushRecord and the buffer methods.
        if (l1 > 0L) {
          if (remoteState != null) {
            return;
          }
          remoteState = new int[1];
        }
        setState(remoteState);
      }
      catch (IllegalStateException illegalStateException) {
        throw passThrough(illegalStateException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Tells the stored EventRecord to clear itself and then drops it. The clear call takes b and a
   * derived key, in that order, and runs only when the shared state is non-null and the record
   * field is set. Every call that gets past the reflection steps then sets the field to null, so a
   * second call finds nothing to clear.
   */
  public void clearRecord(long l1, boolean b) {
    try {
      long clearKey = l1 ^ 0x47bde30b3bc6L;
      int[] currentState = getState();
      if (currentState != null
          && (EventRecord) StringTable.resolveField(-5292993683093161765L, l1).get(this) != null) {
        // The field is read again for the call, so the receiver is whatever it held after the null
        // check.
        Object current = StringTable.resolveField(-5292993683093161765L, l1).get(this);
        Object[] args = StringTable.pack(b, clearKey);
        Method method = StringTable.resolveMethod(-5293830072584077043L, l1);
        try {
          method.invoke(current, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      StringTable.resolveField(-5292993683093161765L, l1).set(this, null);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Invokes a method with a derived key on the EventBuffer held in a reflected field. The guard
   * works as in flushRecord: with a non-null shared state a missing buffer makes the call do
   * nothing, and with a null state the buffer is used without a check.
   */
  public void resetBuffer(long l1) {
    try {
      long resetKey = l1 ^ 0x3867b5e6dadbL;
      int[] currentState = getState();
      EventBuffer buff = (EventBuffer) StringTable.resolveField(379787555742424118L, l1).get(this);
      if (currentState != null) {
        if (buff == null) {
          return;
        }
        buff = (EventBuffer) StringTable.resolveField(379787555742424118L, l1).get(this);
      }
      Object[] args = StringTable.pack(resetKey);
      Method method = StringTable.resolveMethod(379751189994313418L, l1);
      try {
        method.invoke(buff, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Works like resetBuffer, but passes the flag b ahead of its derived key to a different method
   * of the buffer.
   */
  public void flushBufferFlag(boolean b, long l1) {
    try {
      long flagKey = l1 ^ 0x245fab351109L;
      int[] currentState = getState();
      EventBuffer buff = (EventBuffer) StringTable.resolveField(6566251169777205843L, l1).get(this);
      if (currentState != null) {
        if (buff == null) {
          return;
        }
        buff = (EventBuffer) StringTable.resolveField(6566251169777205843L, l1).get(this);
      }
      Object[] args = StringTable.pack(b, flagKey);
      Method method = StringTable.resolveMethod(6566425920147203118L, l1);
      try {
        method.invoke(buff, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Another buffer call guarded like resetBuffer; it passes only a derived key, with its own XOR
   * constant and method identifier.
   */
  public void logDataEvent(long l1) {
    try {
      long dataKey = l1 ^ 0x772fce7fdfe0L;
      int[] currentState = getState();
      EventBuffer buff = (EventBuffer) StringTable.resolveField(-6233715494486757362L, l1).get(this);
      if (currentState != null) {
        if (buff == null) {
          return;
        }
        buff = (EventBuffer) StringTable.resolveField(-6233715494486757362L, l1).get(this);
      }
      Object[] args = StringTable.pack(dataKey);
      Method method = StringTable.resolveMethod(-6233638368748275502L, l1);
      try {
        method.invoke(buff, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds a new EventBuffer from this proxy and the three parts of a derived key, and stores it
   * in a reflected field. Any previous buffer is replaced without being cleared; clearBuffer is
   * the method that invokes a clear call before dropping one. No state check is made here.
   */
  public void createBuffer(long l1) {
    try {
      long bufferKey = l1 ^ 0x146572ba072aL;
      // The key is split as in createEvent: bits 32 to 63, bits 16 to 31 and bits 0 to 15, the
      // last narrowed to a short.
      EventBuffer buff = new EventBuffer(this, (int)(bufferKey >>> 32), (int)(bufferKey << 32 >>> 48), (short)(int)(bufferKey << 48 >>> 48));
      StringTable.resolveField(-1835488593956241420L, l1).set(this, buff);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Mirrors clearRecord for the buffer field. The clear call runs only when the shared state is
   * non-null and a buffer is present, and the field is set to null afterwards either way. The
   * derived key comes before b, the reverse of clearRecord's argument order.
   */
  public void clearBuffer(long l1, boolean b) {
    try {
      long clearKey = l1 ^ 0x50c9b35857aeL;
      int[] currentState = getState();
      if (currentState != null
          && (EventBuffer) StringTable.resolveField(-2246421380699129440L, l1).get(this) != null) {
        Object buff = StringTable.resolveField(-2246421380699129440L, l1).get(this);
        Object[] args = StringTable.pack(clearKey, b);
        Method method = StringTable.resolveMethod(-2246682713037109337L, l1);
        try {
          method.invoke(buff, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      StringTable.resolveField(-2246421380699129440L, l1).set(this, null);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Logs an event with no values of its own. The packed key drives a creation call on this, a
   * build call on the resulting builder and the log call, and the event id is read before the
   * builder is created.
   */
  public void logGroupEvent(int i, int n1, short n2) {
    try {
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      long createKey = l1 ^ 0x7deffbb7298fL;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long buildKey = l1 ^ 0x7e7846ddd054L;
      long logKey = l1 ^ 0x2b11c3fd5499L;
      Object eventId = StringTable.resolveField(3238998603133487608L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(3240914903008887465L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(3241142293417735644L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(3241831172549293248L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Same value-less chain as logGroupEvent, but the caller passes the packed key directly.
   */
  public void logSizeEvent(long l1) {
    try {
      long createKey = l1 ^ 0x3d51ebf9d053L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long buildKey = l1 ^ 0x3ec656932988L;
      long logKey = l1 ^ 0x6bafd3b3ad45L;
      Object eventId = StringTable.resolveField(-3085040987159878508L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(-3087698782942151819L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(-3087612267997017088L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(-3089173607594046180L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Adds b1 and then a DialogState to a builder created on this, then builds and logs. The second
   * add's result is cast to EventCreator before the build call, so the chain must return that type
   * at this point. The event id is read between the adds and the build.
   */
  public void logDetailsEvent(boolean b1, DialogState dialogState, int i, int n1, short n2) {
    try {
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      long createKey = l1 ^ 0x438c35541fc0L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x7116785b9f03L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x401b883ee61bL;
      long logKey = l1 ^ 0x15720d1e62d6L;
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(1924502196703884518L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(1924383928654118056L, l1).get(null),
                                   Boolean.valueOf(b1), (short) addLow);
      method = StringTable.resolveMethod(1925205858501843098L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(1923824684806933361L, l1).get(null),
                                   dialogState, (short) addLow);
      method = StringTable.resolveMethod(1925205858501843098L, l1);
      EventCreator creator;
      try {
        creator = (EventCreator) method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = StringTable.resolveField(1923800186916953007L, l1).get(null);
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(1924699354682852243L, l1);
      Object eventData;
      try {
        eventData = method.invoke(creator, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(1923725495345971855L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Extends logDetailsEvent by adding an EventContext third, and takes the packed key directly.
   * dialogState and eventContext may be null and go to their add calls unchanged; the result of
   * the last add is cast to EventCreator before building.
   */
  public void logDetailsContextEvent(long l1,
                                            boolean b1,
                                            @Nullable DialogState dialogState,
                                            @Nullable EventContext eventContext) {
    try {
      long createKey = l1 ^ 0x466af13c9281L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x74f0bc331242L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x45fd4c566b5aL;
      long logKey = l1 ^ 0x1094c976ef97L;
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(-7497313140014122585L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-7496860491079306775L, l1).get(null),
                                   Boolean.valueOf(b1), (short) addLow);
      method = StringTable.resolveMethod(-7496609495382469157L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-7497427139438639568L, l1).get(null),
                                   dialogState, (short) addLow);
      method = StringTable.resolveMethod(-7496609495382469157L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-7497825195041133065L, l1).get(null),
                                   eventContext, (short) addLow);
      method = StringTable.resolveMethod(-7496609495382469157L, l1);
      EventCreator creator;
      try {
        creator = (EventCreator) method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = StringTable.resolveField(-7497908777064313109L, l1).get(null);
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(-7497118735239278894L, l1);
      Object eventData;
      try {
        eventData = method.invoke(creator, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(-7497517272838369330L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Another value-less chain like logGroupEvent, with its own constants and identifiers.
   */
  public void logNamedEvent(int i, int n1, short n2) {
    try {
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      long createKey = l1 ^ 0x6b9d836faba3L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long buildKey = l1 ^ 0x680a3e055278L;
      long logKey = l1 ^ 0x3d63bb25d6b5L;
      Object eventId = StringTable.resolveField(-5845789819467121251L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(-5848455607106551675L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(-5848258590452729872L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(-5849795257343002900L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Value-less chain like logGroupEvent, packing i, n1 and n2 first and using its own constants
   * and identifiers.
   */
  public void logCountEvent(int i, int n1, short n2) {
    try {
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      long createKey = l1 ^ 0x1af2f8ed2ae4L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long buildKey = l1 ^ 0x19654587d33fL;
      long logKey = l1 ^ 0x4c0cc0a757f2L;
      Object eventId = StringTable.resolveField(3429809332464333887L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(3427641685713568194L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(3427730400220460727L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(3428975838392793003L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Value-less chain that takes the packed key directly, like logSizeEvent.
   */
  public void logPlainEvent(long l1) {
    try {
      long createKey = l1 ^ 0x6da2c2682587L;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long buildKey = l1 ^ 0x6e357f02dc5cL;
      long logKey = l1 ^ 0x3b5cfa225891L;
      Object eventId = StringTable.resolveField(2376251243157829788L, l1).get(null);
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(2373989244663385761L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(2374182000710367700L, l1);
      Object eventData;
      try {
        eventData = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(eventId, eventData, logKey);
      method = StringTable.resolveMethod(2374905583981148360L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Adds a single EventGroup to a builder created on this, builds a List and logs it; the event-id
   * field is read only at the log step.
   */
  public void logGroupedEvent(long l1, EventGroup group) {
    try {
      long createKey = l1 ^ 0x3336579dc46eL;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x1ac1a9244adL;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x30a1eaf73db5L;
      long logKey = l1 ^ 0x65c86fd7b978L;
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(-4531953595775996088L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(-4534644416537971583L, l1).get(null),
                                   group, (short) addLow);
      method = StringTable.resolveMethod(-4532375782335904972L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(-4531862127261886403L, l1);
      List eventData;
      try {
        eventData = (List) method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(StringTable.resolveField(-4534577837413158110L, l1).get(null), eventData, logKey);
      method = StringTable.resolveMethod(-4531744242418296543L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Packs i, n1 and n2 into a key, with eventContext placed between n1 and n2 in the parameter
   * list, adds eventContext under one static field, and logs the built List.
   */
  public void logContextualEvent(@Nullable int i, int n1, @Nullable EventContext eventContext, short n2) {
    try {
      long l1 = (long)i << 32 | (long)n1 << 48 >>> 32 | (long)n2 << 48 >>> 48;
      long createKey = l1 ^ 0x24d615ba592aL;
      int createHigh = (int) (createKey >>> 32);
      int createMid = (int) (createKey << 32 >>> 48);
      int createLow = (int) (createKey << 48 >>> 48);
      long addKey = l1 ^ 0x164c58b5d9e9L;
      int addHigh = (int) (addKey >>> 32);
      int addMid = (int) (addKey << 32 >>> 48);
      int addLow = (int) (addKey << 48 >>> 48);
      long buildKey = l1 ^ 0x2741a8d0a0f1L;
      long logKey = l1 ^ 0x72282df0243cL;
      Object[] args = StringTable.pack(createHigh, createMid, (short) createLow);
      Method method = StringTable.resolveMethod(6656130957345567244L, l1);
      Object builder;
      try {
        builder = method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(addHigh, addMid, StringTable.resolveField(6654417034104776284L, l1).get(null),
                                   eventContext, (short) addLow);
      method = StringTable.resolveMethod(6655708770790710896L, l1);
      try {
        builder = method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(buildKey);
      method = StringTable.resolveMethod(6656180094666917241L, l1);
      List eventData;
      try {
        eventData = (List) method.invoke(builder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = StringTable.pack(StringTable.resolveField(6653302852032292421L, l1).get(null), eventData, logKey);
      method = StringTable.resolveMethod(6654092086450308197L, l1);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds and throws an exception for a numeric code. Codes 1 to 6 share one message pattern and
   * produce an IllegalArgumentException; any other code gets a second pattern and an
   * IllegalStateException. The pattern and each argument come from decodeString with a fixed key,
   * and String.format fills in the pattern. Every path ends in a throw, so the method never
   * returns normally.
   */
  private static void raiseError(int pnum) {
    // Narrowed to int at each decodeString call, so only its low 32 bits take part in the index
    // and key derivation.
    long key = 40598084110962L;
    int[] currentState = getState();
    String pattern;
    switch (pnum) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        pattern = decodeString(2053211550 + 29362, 2053211550 + 30637, (int) key);
        break;
      default:
        pattern = decodeString(2053211550 + 29363, 2053211550 + 8969, (int) key);
        break;
    }

    // While the shared state is non-null, the array gets three slots for codes 1 to 6 and two for
    // any other code; with a null state the code itself is used as the length.
    int length = pnum;
    if (currentState != null) {
      switch (pnum) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          length = 3;
          break;
        default:
          length = 2;
          break;
      }
    }

    Object[] args = new Object[length];

    // The first argument is chosen by group: codes 1, 4 and 5 share one entry, 2 and 3 share
    // another, 6 has a third and any other code a fourth. With a null state no first argument is
    // written.
    if (currentState != null) {
      switch (pnum) {
        case 1:
        case 4:
        case 5:
          args[0] = decodeString(2053211550 + 29364, 2053211550 + 16148, (int) key);
          break;
        case 2:
        case 3:
          args[0] = decodeString(2053211550 + 29367, 2053211550 + 29575, (int) key);
          break;
        case 6:
          args[0] = decodeString(2053211550 + 29366, 2053211550 + 269, (int) key);
          break;
        default:
          args[0] = decodeString(2053211550 + 29365, -2053211550 - 14797, (int) key);
          break;
      }
    }

    // Without a state the branches below fall through, so the last assignment wins.
    switch (pnum) {
      default:
        args[1] = decodeString(2053211550 + 29369, -2053211550 - 28376, (int) key);
        if (currentState != null) {
          break;
        }
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        args[1] = decodeString(2053211550 + 29368, -2053211550 - 4523, (int) key);
        break;
    }

    // With a non-null state each case writes its own third argument and stops. Codes 1, 2, 3 and 4
    // each get a distinct entry, 5 and 6 share one, and other codes write none, which matches
    // their two-slot array.
    switch (pnum) {
      default:
        if (currentState != null) {
          break;
        }
      case 1:
        args[2] = decodeString(2053211550 + 29371, 2053211550 + 20343, (int) key);
        if (currentState != null) {
          break;
        }
      case 2:
        args[2] = decodeString(2053211550 + 29370, 2053211550 + 19103, (int) key);
        if (currentState != null) {
          break;
        }
      case 3:
        args[2] = decodeString(2053211550 + 29373, -2053211550 - 2753, (int) key);
        if (currentState != null) {
          break;
        }
      case 4:
        args[2] = decodeString(2053211550 + 29372, -2053211550 - 12332, (int) key);
        if (currentState != null) {
          break;
        }
      case 5:
      case 6:
        args[2] = decodeString(2053211550 + 29375, -2053211550 - 12648, (int) key);
        break;
    }

    // Worked case with a non-null state and code 3: the array has three slots, args[0] comes from
    // the entry shared by codes 2 and 3, args[1] from the entry for codes 1 to 6, and args[2] from
    // the code 3 entry. The formatted message is then thrown as an IllegalArgumentException.
    String message = String.format(pattern, args);
    RuntimeException error;
    switch (pnum) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        error = new IllegalArgumentException(message);
        break;
      default:
        error = new IllegalStateException(message);
        break;
    }
    throw error;
  }

  /**
   * Plain static assignment without synchronization; the array reference itself is stored and
   * shared by every instance.
   */
  public static void setState(int[] pnum) { state = pnum; }

  /**
   * Returns the stored reference itself, so a caller can change the contents of the shared array.
   */
  public static int[] getState() { return state; }

  /**
   * Identity function: throw passThrough(e) rethrows e unchanged.
   */
  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  // Decodes and caches an entry of the string table; the key bytes evolve with each decoded char.
  private static String decodeString(int i, int j, int k) {
    // The index is the low 16 bits of i ^ k ^ 0x3223, so the caller's first two arguments together
    // choose the table entry; the result must be below 13 to address strings and stringCache.
    int idx = ((i ^ k ^ 0x3223) & 0xffff);
    // Without synchronization two threads may both decode the same entry; both produce equal
    // strings, and interning makes them one instance.
    if (stringCache[idx] == null) {
      char[] str = strings[idx].toCharArray();
      int val;
      // The low byte of the entry's first packed char selects a substitution value from a fixed
      // 256-entry table, so the starting keys depend on the entry itself.
      switch (str[0] & 0xff) {
        case 0: val = 174; break;
        case 1: val = 122; break;
        case 2: val = 184; break;
        case 3: val = 90; break;
        case 4: val = 223; break;
        case 5: val = 66; break;
        case 6: val = 28; break;
        case 7: val = 178; break;
        case 8: val = 255; break;
        case 9: val = 34; break;
        case 10: val = 182; break;
        case 11: val = 155; break;
        case 12: val = 68; break;
        case 13: val = 111; break;
        case 14: val = 198; break;
        case 15: val = 203; break;
        case 16: val = 251; break;
        case 17: val = 61; break;
        case 18: val = 21; break;
        case 19: val = 228; break;
        case 20: val = 9; break;
        case 21: val = 247; break;
        case 22: val = 168; break;
        case 23: val = 250; break;
        case 24: val = 170; break;
        case 25: val = 222; break;
        case 26: val = 108; break;
        case 27: val = 2; break;
        case 28: val = 102; break;
        case 29: val = 225; break;
        case 30: val = 235; break;
        case 31: val = 64; break;
        case 32: val = 161; break;
        case 33: val = 52; break;
        case 34: val = 124; break;
        case 35: val = 229; break;
        case 36: val = 189; break;
        case 37: val = 94; break;
        case 38: val = 24; break;
        case 39: val = 32; break;
        case 40: val = 191; break;
        case 41: val = 115; break;
        case 42: val = 107; break;
        case 43: val = 101; break;
        case 44: val = 125; break;
        case 45: val = 243; break;
        case 46: val = 241; break;
        case 47: val = 105; break;
        case 48: val = 1; break;
        case 49: val = 187; break;
        case 50: val = 192; break;
        case 51: val = 167; break;
        case 52: val = 114; break;
        case 53: val = 133; break;
        case 54: val = 242; break;
        case 55: val = 193; break;
        case 56: val = 3; break;
        case 57: val = 249; break;
        case 58: val = 8; break;
        case 59: val = 186; break;
        case 60: val = 109; break;
        case 61: val = 11; break;
        case 62: val = 22; break;
        case 63: val = 14; break;
        case 64: val = 67; break;
        case 65: val = 205; break;
        case 66: val = 231; break;
        case 67: val = 149; break;
        case 68: val = 158; break;
        case 69: val = 119; break;
        case 70: val = 38; break;
        case 71: val = 93; break;
        case 72: val = 110; break;
        case 73: val = 210; break;
        case 74: val = 57; break;
        case 75: val = 143; break;
        case 76: val = 7; break;
        case 77: val = 5; break;
        case 78: val = 123; break;
        case 79: val = 164; break;
        case 80: val = 65; break;
        case 81: val = 31; break;
        case 82: val = 121; break;
        case 83: val = 238; break;
        case 84: val = 169; break;
        case 85: val = 41; break;
        case 86: val = 30; break;
        case 87: val = 141; break;
        case 88: val = 148; break;
        case 89: val = 159; break;
        case 90: val = 12; break;
        case 91: val = 106; break;
        case 92: val = 16; break;
        case 93: val = 25; break;
        case 94: val = 43; break;
        case 95: val = 211; break;
        case 96: val = 166; break;
        case 97: val = 88; break;
        case 98: val = 144; break;
        case 99: val = 48; break;
        case 100: val = 240; break;
        case 101: val = 234; break;
        case 102: val = 86; break;
        case 103: val = 42; break;
        case 104: val = 27; break;
        case 105: val = 147; break;
        case 106: val = 6; break;
        case 107: val = 100; break;
        case 108: val = 33; break;
        case 109: val = 212; break;
        case 110: val = 49; break;
        case 111: val = 63; break;
        case 112: val = 44; break;
        case 113: val = 177; break;
        case 114: val = 45; break;
        case 115: val = 73; break;
        case 116: val = 0; break;
        case 117: val = 175; break;
        case 118: val = 84; break;
        case 119: val = 19; break;
        case 120: val = 130; break;
        case 121: val = 15; break;
        case 122: val = 103; break;
        case 123: val = 221; break;
        case 124: val = 200; break;
        case 125: val = 171; break;
        case 126: val = 237; break;
        case 127: val = 183; break;
        case 128: val = 181; break;
        case 129: val = 140; break;
        case 130: val = 236; break;
        case 131: val = 173; break;
        case 132: val = 195; break;
        case 133: val = 232; break;
        case 134: val = 51; break;
        case 135: val = 226; break;
        case 136: val = 10; break;
        case 137: val = 162; break;
        case 138: val = 77; break;
        case 139: val = 160; break;
        case 140: val = 62; break;
        case 141: val = 13; break;
        case 142: val = 142; break;
        case 143: val = 98; break;
        case 144: val = 39; break;
        case 145: val = 4; break;
        case 146: val = 196; break;
        case 147: val = 227; break;
        case 148: val = 23; break;
        case 149: val = 145; break;
        case 150: val = 179; break;
        case 151: val = 99; break;
        case 152: val = 252; break;
        case 153: val = 59; break;
        case 154: val = 137; break;
        case 155: val = 87; break;
        case 156: val = 46; break;
        case 157: val = 55; break;
        case 158: val = 134; break;
        case 159: val = 91; break;
        case 160: val = 230; break;
        case 161: val = 76; break;
        case 162: val = 117; break;
        case 163: val = 215; break;
        case 164: val = 165; break;
        case 165: val = 104; break;
        case 166: val = 72; break;
        case 167: val = 95; break;
        case 168: val = 54; break;
        case 169: val = 60; break;
        case 170: val = 188; break;
        case 171: val = 214; break;
        case 172: val = 136; break;
        case 173: val = 83; break;
        case 174: val = 254; break;
        case 175: val = 96; break;
        case 176: val = 135; break;
        case 177: val = 56; break;
        case 178: val = 116; break;
        case 179: val = 97; break;
        case 180: val = 248; break;
        case 181: val = 69; break;
        case 182: val = 220; break;
        case 183: val = 139; break;
        case 184: val = 190; break;
        case 185: val = 74; break;
        case 186: val = 199; break;
        case 187: val = 127; break;
        case 188: val = 172; break;
        case 189: val = 80; break;
        case 190: val = 208; break;
        case 191: val = 180; break;
        case 192: val = 75; break;
        case 193: val = 206; break;
        case 194: val = 82; break;
        case 195: val = 209; break;
        case 196: val = 185; break;
        case 197: val = 129; break;
        case 198: val = 194; break;
        case 199: val = 26; break;
        case 200: val = 239; break;
        case 201: val = 36; break;
        case 202: val = 197; break;
        case 203: val = 151; break;
        case 204: val = 218; break;
        case 205: val = 219; break;
        case 206: val = 163; break;
        case 207: val = 70; break;
        case 208: val = 216; break;
        case 209: val = 79; break;
        case 210: val = 18; break;
        case 211: val = 50; break;
        case 212: val = 146; break;
        case 213: val = 29; break;
        case 214: val = 20; break;
        case 215: val = 37; break;
        case 216: val = 213; break;
        case 217: val = 152; break;
        case 218: val = 154; break;
        case 219: val = 92; break;
        case 220: val = 128; break;
        case 221: val = 118; break;
        case 222: val = 120; break;
        case 223: val = 245; break;
        case 224: val = 246; break;
        case 225: val = 47; break;
        case 226: val = 40; break;
        case 227: val = 112; break;
        case 228: val = 132; break;
        case 229: val = 150; break;
        case 230: val = 71; break;
        case 231: val = 78; break;
        case 232: val = 202; break;
        case 233: val = 138; break;
        case 234: val = 217; break;
        case 235: val = 204; break;
        case 236: val = 253; break;
        case 237: val = 85; break;
        case 238: val = 153; break;
        case 239: val = 176; break;
        case 240: val = 131; break;
        case 241: val = 224; break;
        case 242: val = 207; break;
        case 243: val = 89; break;
        case 244: val = 81; break;
        case 245: val = 233; break;
        case 246: val = 17; break;
        case 247: val = 126; break;
        case 248: val = 35; break;
        case 249: val = 53; break;
        case 250: val = 58; break;
        case 251: val = 201; break;
        case 252: val = 157; break;
        case 253: val = 156; break;
        case 254: val = 244; break;
        default: val = 113; break;
      }
      // j ^ k supplies the two starting key bytes: its low byte for even positions and its second
      // byte for odd positions, each reduced by val modulo 256. For a low byte of 10 and val 20,
      // evenKey becomes 10 - 20 + 256 = 246.
      int mix = j ^ k;
      int evenKey = (mix & 0xff) - val;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((mix & 0xffff) >>> 8) - val;
      if (oddKey < 0) oddKey += 256;
      // Even and odd positions use separate keys that evolve independently. After each char, its
      // key is rotated right by three bits within a byte and XORed with the decoded char, so for
      // key 1 and decoded char 0 the next key is 32.
      for (int n = 0; n < str.length; n++) {
        if (n % 2 == 0) {
          str[n] = (char)(str[n] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ str[n]) & 0xff;
        } else {
          str[n] = (char)(str[n] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ str[n]) & 0xff;
        }
      }
      // Interned and stored, so later calls with the same index return the cached instance.
      stringCache[idx] = new String(str).intern();
    }
    return stringCache[idx];
  }

  /**
   * Throws its argument as it is: the unchecked cast to T is erased, so checked exceptions can
   * leave methods that do not declare them. The RuntimeException return type only lets callers
   * write throw sneakyThrow(t), so that statement counts as the end of the path.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
