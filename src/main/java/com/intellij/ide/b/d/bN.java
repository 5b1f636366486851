/*
 * Builds a per-target lookup from a collection held by the outer I0 object and answers queries
 * about each target from it. The constructor walks that collection and files each Iq entry in a
 * map, under a key the entry computes itself. Most public methods first fetch the entry for a
 * given s target from that map, then derive from it a T record, a boolean check, a collection, a
 * display string with a fallback taken from the target, or a confirm-and-apply step. Nearly every
 * field read and method call goes through StringTable.resolveField and resolveMethod with a
 * numeric id and the caller's long key, and InvocationTargetException is unwrapped so the called
 * method's own exception surfaces. Error-message strings come from the encoded table e, which
 * b(int, int, int) decodes lazily into the cache f.
 */
package com.intellij.ide.b.d;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Receives its enclosing I0 explicitly, passes it and a name to the bp constructor, and keeps it
 * in this$0. An instance is set up once, with a target, a config, a description and the entries
 * the enclosing I0 holds at that moment. Every method implementing V takes its key as an argument
 * or rebuilds it from parts; only b(boolean) and the static helpers use fixed keys.
 */
final class bN extends bp implements com.intellij.ide.onboarding.V {
    /**
     * Target given at construction; final, so it never changes after the constructor assigns it.
     */
    private final com.intellij.ide.b.s d;
    /**
     * Config object; the constructor rejects null by calling b(0), which never returns normally,
     * so this field is not null once construction succeeds.
     */
    @NotNull
    private final com.intellij.ide.onboarding.II U;
    /**
     * Description passed by the caller, stored as given.
     */
    private final com.intellij.ide.b.i W;
    /**
     * Starts empty. As a HashMap it keeps at most one Iq per s key, replaces the value when a key
     * repeats, and has no defined iteration order.
     */
    private final Map<com.intellij.ide.b.s, Iq> n = new HashMap<>();
    /**
     * Enclosing I0 instance. It is assigned only after the null check on config passes.
     */
    final I0 this$0;
    /**
     * Encoded strings, filled by the static initializer. Its indexes match those of f, and b(int,
     * int, int) reads from it.
     */
    private static final String[] e;
    /**
     * Decode cache for e, eight slots long. A null slot means that string has not been decoded
     * yet, and b(int, int, int) fills it on first use.
     */
    private static final String[] f;

    // Decodes the string table read by b(int, int, int).
    static {
        // Eight slots hold the strings from both sources. index advances once per decoded chunk
        // and keeps counting when the reader moves to the second source, so the second source's
        // strings follow the first's.
        String[] decoded = new String[8];
        int index = 0;
        // Each source is a run of chunks, each preceded by a character holding its length.
        // position walks from one length character to the next.
        String source = "";
        int length = ""
                .length();
        // Length of the first chunk, written as a char constant because the first chunk has no
        // length character before it.
        char chunkLength = '>';
        int position = -1;
        decode: while (true) {
            // Seed mixed into every character of the first source. The second source gets its own
            // seed in the switch below.
            int seed = 58;
            position++;
            String chunk = source.substring(position, position + chunkLength);
            // mode -1 marks the first source and 0 the second. The switch below tests it when a
            // chunk ends, to choose between switching to the next source and finishing the table.
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int previousMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int offset = 0;
                int limit = charCount;
                char[] buffer = chars;
                int xorSeed = seed;
                int checkDone;
                // A chunk longer than one character goes to the length check first, which sends it
                // to decoding because offset starts below the length. A one-character chunk goes
                // straight to decoding its only character, so both routes handle the first
                // character the same way.
                if (charCount <= 1) {
                    checkDone = 0;
                } else {
                    checkDone = 1;
                }
                while (true) {
                    if (checkDone != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedCopy = xorSeed;
                        limit = limitCopy;
                        // Once offset reaches the chunk length, every character has been XORed in
                        // place, so the buffer becomes an interned string.
                        if (limitCopy <= offset) {
                            String value = new String(buffer).intern();
                            int finalLimit = limit;
                            // In case 0, the second source, the last chunk installs the table in e
                            // and allocates the empty cache f. In the default case, the first
                            // source, the last chunk swaps in the second source and its own first
                            // length instead.
                            switch (currentMode) {
                                case 0:
                                    decoded[index++] = value;
                                    // The character right after this chunk is the next chunk's
                                    // length. If position is already past the end, this source is
                                    // used up.
                                    if ((position += chunkLength) < length) {
                                        chunkLength = source.charAt(position);
                                        break;
                                    }
                                    e = decoded;
                                    f = new String[8];
                                    break decode;
                                default:
                                    decoded[index++] = value;
                                    // Same end-of-source test as in case 0. The difference is that
                                    // here a further chunk restarts the outer loop through the
                                    // decode label, which resets the seed.
                                    if ((position += chunkLength) < length) {
                                        chunkLength = source.charAt(position);
                                        continue decode;
                                    }
                                    // Resets the reader for the second source: new text, a new
                                    // first length, and position -1 so that the increment below
                                    // lands on index 0.
                                    source = "";
                                    length = ""
                                            .length();
                                    chunkLength = '\u001a';
                                    position = -1;
                                    break;
                            }
                            // Seed for the second source. Together with mode 0, it makes the next
                            // exhaustion finish the table rather than switch again.
                            seed = 90;
                            position++;
                            chunk = source.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        checkDone = 0;
                        continue;
                    }
                    int seedValue = xorSeed;
                    char[] target = buffer;
                    int at = offset;
                    while (true) {
                        char[] output = target;
                        int slot = at;
                        int keyValue = seedValue;
                        char original = target[at];
                        int mask;
                        // The mask repeats with period seven over offset, and each character is
                        // XORed with seed ^ mask. So offset 7 reuses the mask of offset 0, offset
                        // 8 that of offset 1, and so on.
                        switch (offset % 7) {
                            case 0:
                                mask = 92;
                                break;
                            case 1:
                                mask = 102;
                                break;
                            case 2:
                                mask = 98;
                                break;
                            case 3:
                                mask = 84;
                                break;
                            case 4:
                                mask = 70;
                                break;
                            case 5:
                                mask = 68;
                                break;
                            default:
                                mask = 16;
                                break;
                        }
                        // XOR is its own inverse, so this restores the character in place inside
                        // the chunk's char array.
                        output[slot] = (char) (original ^ (keyValue ^ mask));
                        offset++;
                        // With the nonzero seeds used here, the loop stops after one character and
                        // goes back to the length check, so decoding proceeds one character per
                        // pass until offset reaches the chunk length.
                        if (xorSeed != 0) {
                            checkDone = 1;
                            break;
                        }
                        seedValue = xorSeed;
                        target = buffer;
                        at = xorSeed;
                    }
                }
            }
        }
    }

    /**
     * Fills the lookup map from the entries of the outer object. The caller's key is handed
     * unchanged to every field and method resolution. A key derived from it by XOR is what each
     * entry receives when it computes its own map key.
     */
    bN(I0 outer, @NotNull com.intellij.ide.b.s target, com.intellij.ide.onboarding.II config,
            @NlsContexts.DetailedDescription com.intellij.ide.b.i description, String name, long key) {
        super(outer, name);
        // XOR with a fixed constant is reversible: applying the same constant to entryKey gives
        // back key.
        long entryKey = key ^ 0x76f12dd6f09L;
        // The array from I0.I_17() is read once per call. Here it only feeds the do-while
        // condition.
        String[] flags = I0.I_17();
        // A null config is rejected before any field is written. b(0) ends by throwing, so the
        // assignments below are never reached in that case.
        if (config == null) {
            b(0);
        }
        this$0 = outer;
        try {
            d = target;
            U = config;
            W = description;
            // Reads a field of the outer I0 through the resolved field handle and asks it for an
            // iterator with a no-argument call. The result is cast to Iterator, so the call must
            // return one.
            Object participants = com.jetbrains.codeWithMe.model.StringTable.resolveField(-7720855473489477581L, key).get(outer);
            Object[] noArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7711528570822849933L, key);
            Iterator iterator;
            try {
                // InvocationTargetException only wraps what the invoked method threw. Unwrapping
                // it lets the invoked method's exception reach the outer catch and leave unchanged
                // through rethrow$. Every reflective call below follows the same pattern.
                iterator = (Iterator) iteratorMethod.invoke(participants, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            do {
                Object[] hasNextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                Method hasNextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7710864153307593699L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The constructor returns as soon as the iterator reports no further element, so
                // an empty collection leaves the map empty.
                if (!hasNext) {
                    return;
                }
                Object[] nextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                Method nextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7710753388577182028L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Each element must be an Iq. Anything else fails the cast with
                // ClassCastException, which the outer catch passes on.
                Iq entry = (Iq) next;
                // The map field is read again from this on every pass rather than kept in a local
                // before the loop.
                Object map = com.jetbrains.codeWithMe.model.StringTable.resolveField(-7779044469772641241L, key).get(this);
                Object[] keyArgs = com.jetbrains.codeWithMe.model.StringTable.pack(entryKey);
                Method keyMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7722305175705581035L, key);
                Object mapKey;
                try {
                    // The entry computes its own map key from entryKey. Two entries yielding equal
                    // keys compete for one slot, and with HashMap semantics the one stored later
                    // replaces the earlier.
                    mapKey = keyMethod.invoke(entry, keyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] putArgs = com.jetbrains.codeWithMe.model.StringTable.pack(mapKey, entry);
                Method putMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7711483569415080030L, key);
                try {
                    // The value returned by the put call is ignored, so nothing notices when an
                    // earlier entry is displaced.
                    putMethod.invoke(map, putArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (flags != null);
        } catch (Throwable undeclared) {
            // A Throwable such as the one from getTargetException cannot be thrown from this
            // constructor without declaring it. rethrow$ throws it unchecked, and the throw
            // keyword only satisfies the compiler.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Returns a target s. The three parts are rebuilt into one 64-bit key. A field of this is read
     * first and returned when it is present. Only when it is null, and I0.I_17() gave a non-null
     * array, is a lookup method on this invoked with a derived key.
     */
    @Override
    public com.intellij.ide.b.s b(int keyHigh, int keyMid, short keyLow) {
        try {
            // Rebuilds the key. keyHigh fills bits 63 to 32, the low 16 bits of keyMid fill bits
            // 31 to 16, and the low 16 bits of keyLow fill bits 15 to 0. For example, keyHigh 1,
            // keyMid 2 and keyLow 3 give 0x0000000100020003. The shift left by 48 followed by the
            // unsigned shift right removes any sign extension from keyMid and keyLow.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // lookupKey differs from key, so the lookup method receives a value other than the one
            // used to resolve it.
            long lookupKey = key ^ 0x6e37319edef5L;
            String[] flags = I0.I_17();
            com.intellij.ide.b.s target = (com.intellij.ide.b.s) com.jetbrains.codeWithMe.model.StringTable.resolveField(5890812098069557569L, key)
                    .get(this);
            String[] flagsCopy = flags;
            com.intellij.ide.b.s result;
            try {
                result = target;
                // With a null array from I0.I_17(), the field value is returned as is, even when
                // it is null. Otherwise a null value falls through to the lookup below.
                if (flagsCopy == null) {
                    return result;
                }
                if (result != null) {
                    return target;
                }
            } catch (IllegalArgumentException e) {
                // a(e) returns e itself, so this rethrows the same IllegalArgumentException.
                throw a(e);
            }
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.StringTable.pack(lookupKey);
            Method lookupMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(5890766634790516531L, key);
            try {
                // The lookup result is cast to s and returned without a null check.
                result = (com.intellij.ide.b.s) lookupMethod.invoke(this, lookupArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @Override
    @NotNull
    public com.intellij.ide.onboarding.II I_3(long key) {
        try {
            try {
                com.intellij.ide.onboarding.II config = (com.intellij.ide.onboarding.II) com.jetbrains.codeWithMe.model.StringTable.resolveField(2004600217901273905L,
                        key).get(this);
                // The null report runs only for a positive key. With a key of 0 or below, a null
                // value is returned without any report.
                if (key > 0L && config == null) {
                    // 1 is the index value passed to the static report call. In b(int), indexes 1
                    // and 2 lead to an IllegalStateException with a two-argument message.
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.StringTable.pack(1);
                    Method reportMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(2008067230400405075L, key);
                    try {
                        // The receiver is null, so the resolved method must be static.
                        // Method.invoke on an instance method with a null receiver throws
                        // NullPointerException instead.
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return config;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Returns null for every key; the key is not used.
     */
    @Override
    public com.intellij.ide.b.s I_4(long key) {
        return null;
    }

    /**
     * Reads a field of this, takes a no-argument result from it, and hands that result to a static
     * one-argument method. Whatever that static method returns is cast to Collection and given to
     * the caller. Both calls are resolved by id with the caller's key.
     */
    @Override
    public Collection I_5(long key) {
        try {
            Object map = com.jetbrains.codeWithMe.model.StringTable.resolveField(-4767041997268961804L, key).get(this);
            Object[] noArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
            Method valuesMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-4758113260016823367L, key);
            Object values;
            try {
                // The value read from the field is used only as the receiver of this call and is
                // not kept.
                values = valuesMethod.invoke(map, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] copyArgs = com.jetbrains.codeWithMe.model.StringTable.pack(values);
            Method copyMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-4827187583152929682L, key);
            try {
                // The static call runs with a null receiver. A ClassCastException here would mean
                // the resolved method returned something other than a Collection.
                return (Collection) copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Builds a T for a target when the map holds an entry for it, and returns null otherwise. Four
     * keys are derived from the single key by XOR with constants. One goes to the element call,
     * one is split into three parts for the second call, one goes to the boolean check, and one is
     * stored in the T.
     */
    @Override
    public com.intellij.ide.b.T I_6(com.intellij.ide.b.s target, long key) {
        try {
            // Each derived key is key ^ constant, so the same caller key always yields the same
            // four values.
            long elementKey = key ^ 0x73985934b672L;
            long capsKey = key ^ 0x36a586bacf02L;
            int capsHigh = (int) (capsKey >>> 32);
            // key << 32 >>> 48 keeps bits 31 to 16. For example, a capsKey of 0x0000000100020003
            // splits into capsHigh 1, capsMid 2 and capsLow 3, which recombine as in b(int, int,
            // short).
            int capsMid = (int) (capsKey << 32 >>> 48);
            int capsLow = (int) (capsKey << 48 >>> 48);
            long checkKey = key ^ 0x39971463672fL;
            long statusKey = key ^ 0x470bb2b68a93L;
            Object map = com.jetbrains.codeWithMe.model.StringTable.resolveField(-3248399965336347961L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.StringTable.pack(target);
            Method getMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3309555048511892375L, key);
            Object found;
            try {
                // The map is queried with the target itself. A target with no entry yields null
                // here.
                found = getMethod.invoke(map, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iq entry = (Iq) found;
            try {
                // With no entry, the method returns null instead of a T, so callers must handle
                // null.
                if (entry != null) {
                    Object[] elementArgs = com.jetbrains.codeWithMe.model.StringTable.pack(elementKey);
                    Method elementMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3255493904883749735L, key);
                    com.intellij.ide.b.f element;
                    try {
                        // The entry's element comes first; it becomes the second constructor
                        // argument of the T.
                        element = (com.intellij.ide.b.f) elementMethod.invoke(entry, elementArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] capsArgs = com.jetbrains.codeWithMe.model.StringTable.pack(capsHigh, capsMid, (short) capsLow);
                    Method capsMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3257533232905947889L, key);
                    Object caps;
                    try {
                        // This call's result serves only as the receiver of the boolean check
                        // below and is not kept after that.
                        caps = capsMethod.invoke(entry, capsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.StringTable.pack(checkKey);
                    Method checkMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3257675966582163582L, key);
                    boolean flag;
                    try {
                        flag = (Boolean) checkMethod.invoke(caps, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The third constructor argument is fixed to true and the fourth is the check
                    // result; statusKey goes in last.
                    return new com.intellij.ide.b.T(target, element, true, flag, statusKey);
                }
                return null;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Checks a target's entry. The entry is looked up in the map, and a resolved boolean method on
     * it is called with a key split into three parts. When the key is positive, I0.I_17() gives a
     * non-null array and the map has no entry, the answer is false without any reflective call.
     */
    @Override
    public boolean I_7(com.intellij.ide.b.s target, long key) {
        try {
            // checkKey is split the same way callers split keys, so the callee can rebuild it with
            // the formula used in b(int, int, short).
            long checkKey = key ^ 0x7576a8f1d4b3L;
            int checkHigh = (int) (checkKey >>> 32);
            int checkMid = (int) (checkKey << 32 >>> 48);
            int checkLow = (int) (checkKey << 48 >>> 48);
            String[] flags = I0.I_17();
            Object map = com.jetbrains.codeWithMe.model.StringTable.resolveField(-1416815921756609414L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.StringTable.pack(target);
            Method getMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-1391839702856684844L, key);
            Object found;
            try {
                found = getMethod.invoke(map, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iq entry = (Iq) found;
            String[] flagsCopy = flags;
            Iq receiver;
            Object[] checkArgs;
            boolean result;
            IllegalArgumentException failure;
            prepared: {
                try {
                    receiver = entry;
                    checkArgs = flagsCopy;
                    // The checks on the entry run only for a positive key.
                    if (key <= 0L) {
                        break prepared;
                    }
                    if (checkArgs != null) {
                        // No entry on this path means false immediately; the reflective call is
                        // never made on a null receiver here.
                        if (receiver == null) {
                            result = false;
                            return result;
                        }
                        receiver = entry;
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                try {
                    // The cast to short keeps the low 16 bits, which is all the rebuilding formula
                    // reads.
                    checkArgs = com.jetbrains.codeWithMe.model.StringTable.pack(checkHigh, checkMid, (short) checkLow);
                } catch (IllegalArgumentException e) {
                    failure = e;
                    throw a(failure);
                }
            }
            try {
                Method checkMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-1407372869108870075L, key);
                Iq receiverCopy = receiver;
                Object[] checkArgsCopy = checkArgs;
                try {
                    result = (Boolean) checkMethod.invoke(receiverCopy, checkArgsCopy);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With a null array from I0.I_17(), the call's result is returned directly.
                // Otherwise the two branches below return the same value.
                if (flagsCopy == null) {
                    return result;
                }
                if (!result) {
                    result = false;
                    return result;
                }
                return true;
            } catch (IllegalArgumentException e) {
                failure = e;
            }
            throw a(failure);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @Override
    @NotNull
    public Collection I(int keyHigh, int keyMid, short keyLow, com.intellij.ide.b.s target) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // entriesKey is split into three parts for the call on the entry. The rebuilt key
            // itself is used only for resolving.
            long entriesKey = key ^ 0x7a7771293065L;
            int entriesHigh = (int) (entriesKey >>> 32);
            int entriesMid = (int) (entriesKey << 32 >>> 48);
            int entriesLow = (int) (entriesKey << 48 >>> 48);
            String[] flags = I0.I_17();
            Object map = com.jetbrains.codeWithMe.model.StringTable.resolveField(-5691139598888847063L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.StringTable.pack(target);
            Method getMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-5621540208454961273L, key);
            Object found;
            try {
                found = getMethod.invoke(map, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iq holder = (Iq) found;
            String[] flagsCopy = flags;
            Collection result;
            collected: {
                Iq receiver;
                Object[] entriesArgs;
                withArgs: {
                    present: {
                        try {
                            receiver = holder;
                            entriesArgs = flagsCopy;
                            // The paths here depend on the sign of keyMid alone, not on the
                            // rebuilt key. A positive keyMid enables the no-entry fallback below.
                            if (keyMid <= 0) {
                                break withArgs;
                            }
                            if (entriesArgs == null) {
                                break present;
                            }
                            // An entry is present, so the call below uses it as the receiver.
                            if (receiver != null) {
                                receiver = holder;
                                break present;
                            }
                        } catch (IllegalArgumentException e) {
                            throw a(e);
                        }
                        Object[] noArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                        Method emptyMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-5632560966079167128L, key);
                        try {
                            // The fallback result is cast to List, so the static method must
                            // return one. Its result is used in place of asking an entry.
                            result = (List) emptyMethod.invoke(null, noArgs);
                            break collected;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    entriesArgs = com.jetbrains.codeWithMe.model.StringTable.pack(entriesHigh, entriesMid, (short) entriesLow);
                }
                Method entriesMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-5678034943139483274L, key);
                Iq receiverCopy = receiver;
                Object[] entriesArgsCopy = entriesArgs;
                try {
                    // The entry's result is cast to Collection. It is returned as the callee gives
                    // it; nothing here checks its contents or makes a copy.
                    result = (Collection) entriesMethod.invoke(receiverCopy, entriesArgsCopy);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                // A null result is reported only when keyMid is zero or positive. In b(int), index
                // 2 produces an IllegalStateException, whose second message argument differs from
                // the one for index 1 used in I_3.
                if (keyMid >= 0 && result == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.StringTable.pack(2);
                    Method reportMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-5691417029693934455L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Returns a string for a target. When the map has an entry, a first call on the entry with a
     * three-part key yields an object, and a second call on that object with labelKey yields the
     * label. When there is no entry, or the label is null, a method on the target itself supplies
     * the string. So the entry's label takes precedence and the target provides the fallback.
     */
    @Override
    public String I(long key, com.intellij.ide.b.s target) {
        try {
            // Three derived keys: two are split into parts for the calls that take three parts,
            // and labelKey is passed whole.
            long versionKey = key ^ 0x29b81482127aL;
            int versionHigh = (int) (versionKey >>> 32);
            int versionMid = (int) (versionKey << 32 >>> 48);
            int versionLow = (int) (versionKey << 48 >>> 48);
            long labelKey = key ^ 0x3a75a396e914L;
            long nameKey = key ^ 0x5e3781d6efdcL;
            int nameHigh = (int) (nameKey >>> 32);
            int nameMid = (int) (nameKey << 32 >>> 48);
            int nameLow = (int) (nameKey << 48 >>> 48);
            // label starts null, so a target with no entry flows to the fallback at the end.
            String label = null;
            String[] flags = I0.I_17();
            Object map = com.jetbrains.codeWithMe.model.StringTable.resolveField(1122313766646876095L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.StringTable.pack(target);
            Method getMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1110707036814952721L, key);
            Object found;
            try {
                found = getMethod.invoke(map, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iq entry = (Iq) found;
            String[] flagsCopy = flags;
            resolved: {
                Iq receiver;
                Object[] versionArgs;
                withArgs: {
                    try {
                        receiver = entry;
                        versionArgs = flagsCopy;
                        // The entry checks run only for a positive key.
                        if (key <= 0L) {
                            break withArgs;
                        }
                        if (versionArgs != null) {
                            // No entry: both calls are skipped and label stays null.
                            if (receiver == null) {
                                break resolved;
                            }
                            receiver = entry;
                        }
                    } catch (IllegalArgumentException e) {
                        throw a(e);
                    }
                    versionArgs = com.jetbrains.codeWithMe.model.StringTable.pack(versionHigh, versionMid, (short) versionLow);
                }
                Method versionMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1131236752584124535L, key);
                Iq receiverCopy = receiver;
                Object[] versionArgsCopy = versionArgs;
                Object version;
                try {
                    version = versionMethod.invoke(receiverCopy, versionArgsCopy);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] labelArgs = com.jetbrains.codeWithMe.model.StringTable.pack(labelKey);
                Method labelMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1133848399892733818L, key);
                try {
                    // The second call's result is cast to String. A null here is allowed and sends
                    // control to the fallback.
                    label = (String) labelMethod.invoke(version, labelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String result;
            try {
                result = label;
                // With a null array from I0.I_17(), label is returned as is, null included.
                // Otherwise a non-null label is returned and a null one falls through.
                if (flagsCopy == null) {
                    return result;
                }
                if (result != null) {
                    return label;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            Object[] nameArgs = com.jetbrains.codeWithMe.model.StringTable.pack(nameHigh, nameMid, (short) nameLow);
            Method nameMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1103020090277554354L, key);
            try {
                // Fallback: the target is the receiver here, not the entry, so this works when the
                // map holds nothing for it. For example, an entry whose label call returns null
                // also ends up here.
                result = (String) nameMethod.invoke(target, nameArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Runs a confirm-and-apply step for a target and returns a T. When the map holds an entry, a y
     * object is obtained from the owner field of this, using the entry and the element. Only when
     * that object reports confirmation is the element applied to the entry, followed by an update
     * and then a refresh on the owner. On each path that reaches the end, the T comes from a
     * method of this called with the target and statusKey.
     */
    @Override
    public com.intellij.ide.b.T I(com.intellij.ide.b.s target, long key, com.intellij.ide.b.f element) {
        try {
            // Six keys are derived from the one argument by XOR with constants, one for each
            // resolved call that takes a key.
            long showKey = key ^ 0x48545b1bd815L;
            long confirmedKey = key ^ 0x1ff2070d769dL;
            long applyKey = key ^ 0x7302d751d08bL;
            long updateKey = key ^ 0x286fe1094c78L;
            long refreshKey = key ^ 0x3853f8e2ff9fL;
            long statusKey = key ^ 0x37546adc009cL;
            String[] flags = I0.I_17();
            Object map = com.jetbrains.codeWithMe.model.StringTable.resolveField(-3281037094970959269L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.StringTable.pack(target);
            Method getMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3274628873328454411L, key);
            Object found;
            try {
                found = getMethod.invoke(map, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iq entry = (Iq) found;
            String[] flagsCopy = flags;
            bN self;
            Object[] statusArgs;
            ready: {
                viaSelf: {
                    skipped: {
                        try {
                            // No entry: nothing is shown or applied, and control goes straight to
                            // the status call.
                            if (entry == null) {
                                break skipped;
                            }
                            self = this;
                            statusArgs = flagsCopy;
                            // For a key of 0 or below, the dialog steps are skipped.
                            if (key <= 0L) {
                                break ready;
                            }
                            // A null array from I0.I_17() also skips the dialog steps and goes to
                            // the status call.
                            if (statusArgs == null) {
                                break viaSelf;
                            }
                        } catch (IllegalArgumentException e) {
                            throw a(e);
                        }
                        // The owner field is read by the same id before each call on it, so each
                        // call sees the field's current value.
                        Object owner = com.jetbrains.codeWithMe.model.StringTable.resolveField(-3281008158855856106L, key).get(self);
                        // The entry and element go first, then showKey, and the fourth argument is
                        // null.
                        Object[] showArgs = com.jetbrains.codeWithMe.model.StringTable.pack(entry, element, showKey, null);
                        Method showMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3289387432341173894L, key);
                        y dialog;
                        try {
                            dialog = (y) showMethod.invoke(owner, showArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            Object[] confirmedArgs = com.jetbrains.codeWithMe.model.StringTable.pack(confirmedKey);
                            Method confirmedMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3261623304283766699L, key);
                            boolean confirmed;
                            try {
                                confirmed = (Boolean) confirmedMethod.invoke(dialog, confirmedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Only a confirmed answer changes state. Declining skips apply, update
                            // and refresh, but a status T is still returned.
                            if (confirmed) {
                                Object[] applyArgs = com.jetbrains.codeWithMe.model.StringTable.pack(applyKey, element, true);
                                Method applyMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3284597992048677916L, key);
                                try {
                                    // Applying comes before the owner's update and refresh, so
                                    // those two run after the element has been applied to the
                                    // entry. The third argument is fixed to true.
                                    applyMethod.invoke(entry, applyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object ownerRef = com.jetbrains.codeWithMe.model.StringTable.resolveField(-3281008158855856106L, key).get(this);
                                Object[] updateArgs = com.jetbrains.codeWithMe.model.StringTable.pack(true, updateKey, null);
                                Method updateMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3266980708611726741L, key);
                                try {
                                    // The update receives true, updateKey and null. The refresh
                                    // follows with its own key, so the order is apply, update,
                                    // refresh.
                                    updateMethod.invoke(ownerRef, updateArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object ownerAgain = com.jetbrains.codeWithMe.model.StringTable.resolveField(-3281008158855856106L, key).get(this);
                                Object[] refreshArgs = com.jetbrains.codeWithMe.model.StringTable.pack(refreshKey);
                                Method refreshMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3290117287552299474L, key);
                                try {
                                    refreshMethod.invoke(ownerAgain, refreshArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            throw a(e);
                        }
                    }
                    self = this;
                }
                // The status call takes the target and statusKey, whatever happened with the
                // dialog.
                statusArgs = com.jetbrains.codeWithMe.model.StringTable.pack(target, statusKey);
            }
            Method statusMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3281269627062335312L, key);
            bN selfRef = self;
            Object[] statusArgsCopy = statusArgs;
            try {
                // The T comes from a method of this, so the caller gets one computed by that
                // method even when nothing was applied.
                return (com.intellij.ide.b.T) statusMethod.invoke(selfRef, statusArgsCopy);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Runs two passes over the target's elements and then a refresh. The path described is the one
     * with a positive key and a non-null array from I0.I_17(). The first pass calls a preparation
     * method on each element and ignores any failure. The second pass resets each element, reads
     * its node and checks it; the first element whose check returns false is attached through a
     * method of this, and the pass stops. A refresh on a field of this then runs, both on normal
     * exit and when an exception leaves the passes.
     */
    @Override
    public void I(com.intellij.ide.b.s target, long key) {
        try {
            // Each derived key belongs to one call: entries, prepare, reset, check, attach and
            // refresh. Three of them are split into parts for callees that take three parts.
            long entriesKey = key ^ 0x58eab9452049L;
            int entriesHigh = (int) (entriesKey >>> 32);
            int entriesMid = (int) (entriesKey << 32 >>> 48);
            int entriesLow = (int) (entriesKey << 48 >>> 48);
            long prepareKey = key ^ 0x3661c52dcbbfL;
            int prepareHigh = (int) (prepareKey >>> 32);
            int prepareMid = (int) (prepareKey << 32 >>> 48);
            int prepareLow = (int) (prepareKey << 48 >>> 48);
            long resetKey = key ^ 0x650d87115bd3L;
            long checkKey = key ^ 0x615c2ec5a226L;
            int checkHigh = (int) (checkKey >>> 32);
            int checkMid = (int) (checkKey << 32 >>> 48);
            int checkLow = (int) (checkKey << 48 >>> 48);
            long attachKey = key ^ 0x307ffb37433bL;
            long refreshKey = key ^ 0x82c03d5bca4L;
            String[] flags = I0.I_17();
            // The target comes fourth, after the three key parts, matching the parameter shape of
            // I(int, int, short, s). The result is used as a Collection.
            Object[] entriesArgs = com.jetbrains.codeWithMe.model.StringTable.pack(entriesHigh, entriesMid, (short) entriesLow, target);
            Method entriesMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7976728436990531028L, key);
            Collection entries;
            String[] flagsCopy;
            try {
                entries = (Collection) entriesMethod.invoke(this, entriesArgs);
                flagsCopy = flags;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            done: {
                try {
                    Object[] noArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                    Method iteratorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7945738562277347964L, key);
                    Object iterator;
                    try {
                        // Iterator for the first pass. The second pass asks the collection for a
                        // new iterator instead of reusing this one.
                        iterator = (Iterator) iteratorMethod.invoke(entries, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    while (true) {
                        Object iteratorRef = iterator;
                        Object[] hasNextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                        Method hasNextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7945875900495183526L, key);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iteratorRef, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object current = null;
                        int state;
                        // state 0 means an element is ready for the first pass. state 1 means the
                        // first pass has run out and the second pass should start.
                        if (hasNext) {
                            Object iteratorCopy = iterator;
                            Object[] nextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                            Method nextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7945769509546316813L, key);
                            try {
                                current = nextMethod.invoke(iteratorCopy, nextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            state = 0;
                        } else {
                            state = 1;
                        }
                        while (true) {
                            Object pending = null;
                            int phase;
                            prepared: {
                                if (state == 0) {
                                    com.intellij.ide.b.f element = (com.intellij.ide.b.f) current;
                                    skipped: {
                                        try {
                                            // The preparation call takes its key in three parts
                                            // and is made on the element itself.
                                            Object[] prepareArgs = com.jetbrains.codeWithMe.model.StringTable.pack(prepareHigh, prepareMid, (short) prepareLow);
                                            Method prepareMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7967753874310928264L,
                                                    key);
                                            try {
                                                prepareMethod.invoke(element, prepareArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } catch (Throwable e) {
                                            break skipped;
                                        }
                                        pending = flagsCopy;
                                        if (key < 0L) {
                                            phase = 1;
                                            break prepared;
                                        }
                                        if (pending == null) {
                                            phase = 0;
                                            break prepared;
                                        }
                                    }
                                    // On the path described, both a successful and a failed
                                    // preparation arrive here. Breaking out returns to the outer
                                    // loop, which fetches the next element for the first pass.
                                    if (flagsCopy == null) {
                                        state = 1;
                                        continue;
                                    }
                                    break;
                                }
                                // The second pass begins: a new iterator from the same collection
                                // starts again at its first element.
                                Object[] restartArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                                Method restartMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7945738562277347964L, key);
                                try {
                                    current = (Iterator) restartMethod.invoke(entries, restartArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (key <= 0L) {
                                    state = 0;
                                    continue;
                                }
                                iterator = current;
                                phase = 0;
                            }
                            while (true) {
                                InvocationTargetException invocationFailure;
                                // phase 1 means pending holds the latest hasNext answer. phase 0
                                // means that answer must be fetched first, by the poll further
                                // below.
                                if (phase != 0) {
                                    boolean pendingHasNext;
                                    try {
                                        if (false) {
                                            throw (InvocationTargetException) null;
                                        }
                                        pendingHasNext = (Boolean) pending;
                                    } catch (InvocationTargetException e) {
                                        invocationFailure = e;
                                        throw invocationFailure.getTargetException();
                                    }
                                    // When no elements remain, the second pass ends without
                                    // attaching anything and control goes to the refresh.
                                    if (pendingHasNext) {
                                        Object iteratorCopy = iterator;
                                        Object[] nextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                                        Method nextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7945769509546316813L, key);
                                        Object next;
                                        try {
                                            next = nextMethod.invoke(iteratorCopy, nextArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        com.intellij.ide.b.f element = (com.intellij.ide.b.f) next;
                                        Object[] resetArgs = com.jetbrains.codeWithMe.model.StringTable.pack(resetKey);
                                        Method resetMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7963726366276294728L, key);
                                        try {
                                            // The reset runs before the node is read, so the node
                                            // check sees the element after its reset.
                                            resetMethod.invoke(element, resetArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] nodeArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                                        Method nodeMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7960916049913664398L, key);
                                        com.intellij.I.U.d node;
                                        try {
                                            node = (com.intellij.I.U.d) nodeMethod.invoke(element, nodeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Throwable failure;
                                        failed: {
                                            nextEntry: {
                                                Throwable error;
                                                errored: {
                                                    com.intellij.I.U.d nodeRef;
                                                    Object[] checkArgs;
                                                    checking: {
                                                        withArgs: {
                                                            nodeReady: {
                                                                Throwable cause;
                                                                try {
                                                                    if (flagsCopy == null) {
                                                                        return;
                                                                    }
                                                                    try {
                                                                        nodeRef = node;
                                                                        checkArgs = flagsCopy;
                                                                        if (key > 0L) {
                                                                            if (checkArgs != null) {
                                                                                // A null node skips the element and moves on to the
                                                                                // next one.
                                                                                if (nodeRef != null) {
                                                                                    break nodeReady;
                                                                                }
                                                                                break nextEntry;
                                                                            }
                                                                            break withArgs;
                                                                        }
                                                                        break checking;
                                                                    } catch (Throwable e) {
                                                                        cause = e;
                                                                    }
                                                                } catch (Throwable e) {
                                                                    try {
                                                                        throw a(e);
                                                                    } catch (Throwable rethrown) {
                                                                        cause = rethrown;
                                                                    }
                                                                }
                                                                throw a(cause);
                                                            }
                                                            nodeRef = node;
                                                        }
                                                        try {
                                                            checkArgs = com.jetbrains.codeWithMe.model.StringTable.pack(checkHigh, checkMid, (short) checkLow);
                                                        } catch (Throwable e) {
                                                            error = e;
                                                            break errored;
                                                        }
                                                    }
                                                    try {
                                                        Method checkMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7959612893209721812L,
                                                                key);
                                                        com.intellij.I.U.d nodeCopy = nodeRef;
                                                        Object[] checkArgsCopy = checkArgs;
                                                        boolean checked;
                                                        try {
                                                            // The check runs on the node with a three-part key
                                                            // and returns a boolean that decides whether this
                                                            // element is picked.
                                                            checked = (Boolean) checkMethod.invoke(nodeCopy, checkArgsCopy);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        // A false check picks this element. It is attached
                                                        // through a method of this, with the target,
                                                        // attachKey and the element.
                                                        if (!checked) {
                                                            try {
                                                                Object[] attachArgs = com.jetbrains.codeWithMe.model.StringTable.pack(target,
                                                                        attachKey, element);
                                                                Method attachMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7976658337245779288L,
                                                                        key);
                                                                try {
                                                                    attachMethod.invoke(this, attachArgs);
                                                                } catch (InvocationTargetException e) {
                                                                    throw e.getTargetException();
                                                                }
                                                                // After one attach, the break leaves the second
                                                                // pass, so on this path at most one element is
                                                                // attached per call.
                                                                if (key > 0L) {
                                                                    if (flagsCopy == null) {
                                                                        break nextEntry;
                                                                    }
                                                                    break;
                                                                }
                                                                return;
                                                            } catch (Throwable e) {
                                                                failure = e;
                                                                break failed;
                                                            }
                                                        }
                                                        // A true check leaves the element alone, and the
                                                        // loop polls for the next one.
                                                        break nextEntry;
                                                    } catch (Throwable e) {
                                                        error = e;
                                                    }
                                                }
                                                try {
                                                    throw a(error);
                                                } catch (Throwable e) {
                                                    failure = e;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                if (flagsCopy == null) {
                                                    break;
                                                }
                                                // Resets phase, so the next turn polls hasNext
                                                // before it reads another element.
                                                phase = 0;
                                                continue;
                                            } catch (Throwable e) {
                                                failure = e;
                                            }
                                        }
                                        throw a(failure);
                                    }
                                    break;
                                }
                                Object iteratorCopy = iterator;
                                Object[] pollArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                                Method pollMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7945875900495183526L, key);
                                try {
                                    // The hasNext answer is stored in pending, and phase 1 tells
                                    // the loop to act on it.
                                    pending = pollMethod.invoke(iteratorCopy, pollArgs);
                                    phase = 1;
                                    continue;
                                } catch (InvocationTargetException e) {
                                    invocationFailure = e;
                                }
                                throw invocationFailure.getTargetException();
                            }
                            break done;
                        }
                    }
                } catch (Throwable e) {
                    // The same refresh as on normal exit runs before the exception is rethrown, so
                    // a failure in either pass still refreshes the field.
                    Object model = com.jetbrains.codeWithMe.model.StringTable.resolveField(-7976802887335787731L, key).get(this);
                    Object[] refreshArgs = com.jetbrains.codeWithMe.model.StringTable.pack(refreshKey);
                    Method refreshMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7967967536901419755L, key);
                    try {
                        refreshMethod.invoke(model, refreshArgs);
                    } catch (InvocationTargetException refreshFailure) {
                        throw refreshFailure.getTargetException();
                    }
                    throw e;
                }
            }
            // Normal exit: the refresh with refreshKey runs once, after both passes.
            Object model = com.jetbrains.codeWithMe.model.StringTable.resolveField(-7976802887335787731L, key).get(this);
            Object[] refreshArgs = com.jetbrains.codeWithMe.model.StringTable.pack(refreshKey);
            Method refreshMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7967967536901419755L, key);
            try {
                refreshMethod.invoke(model, refreshArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Hands the toggle to the application's shared ExecutorService from AppExecutorUtil. A
     * Runnable that calls b(enabled) is the only argument to a method resolved on that service.
     * Nothing here waits for b(enabled) to run or finish.
     */
    @Override
    public void I(boolean enabled, int keyHigh, int keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            // The lambda captures enabled but not the key, because b(boolean) uses its own fixed
            // key.
            Object[] executeArgs = com.jetbrains.codeWithMe.model.StringTable.pack((Runnable) () -> b(enabled));
            Method executeMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(5151131683064506222L, key);
            try {
                executeMethod.invoke(appExecutorService, executeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    private void b(boolean enabled) {
        try {
            // A fixed key instead of a parameter, because the method is reached from a Runnable
            // that carries only enabled.
            long key = 77000093398453L;
            long lockKey = key ^ 0x3620db97c11dL;
            int lockHigh = (int) (lockKey >>> 32);
            int lockMid = (int) (lockKey << 32 >>> 48);
            int lockLow = (int) (lockKey << 48 >>> 48);
            long acquireKey = key ^ 0x40bc0a5a2905L;
            long enabledKey = key ^ 0x46b181b7a24fL;
            long filterKey = key ^ 0x61bcd5766a0cL;
            long applyKey = key ^ 0x2a628467f037L;
            long fallbackKey = key ^ 0x2a96bcb66bdbL;
            long releaseKey = key ^ 0x5e0381ba2c9aL;
            String[] flags = I0.I_17();
            Object owner = com.jetbrains.codeWithMe.model.StringTable.resolveField(-863620591779699102L, key).get(this);
            Object[] lockArgs = com.jetbrains.codeWithMe.model.StringTable.pack(lockHigh, lockMid, (short) lockLow);
            Method lockMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-851364436286181105L, key);
            Object lock;
            try {
                // The lock object comes from the owner through a three-part key. The acquire call
                // on it runs before any of the toggle work.
                lock = lockMethod.invoke(owner, lockArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] acquireArgs = com.jetbrains.codeWithMe.model.StringTable.pack(acquireKey);
            Method acquireMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-851416657437420140L, key);
            String[] flagsCopy;
            try {
                acquireMethod.invoke(lock, acquireArgs);
                flagsCopy = flags;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            I0 target;
            bN self;
            completed: {
                Throwable failure;
                failed: {
                    boolean result;
                    evaluated: {
                        proceed: {
                            IllegalArgumentException error;
                            try {
                                result = enabled;
                                if (flagsCopy == null) {
                                    break evaluated;
                                }
                                try {
                                    // enabled true takes the short path: one call on the owner
                                    // with enabledKey.
                                    if (result) {
                                        Object ownerRef = com.jetbrains.codeWithMe.model.StringTable.resolveField(-863620591779699102L, key)
                                                .get(this);
                                        Object[] enabledArgs = com.jetbrains.codeWithMe.model.StringTable.pack(enabledKey);
                                        Method enabledMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-809673850804984628L, key);
                                        try {
                                            enabledMethod.invoke(ownerRef, enabledArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (flagsCopy != null) {
                                            return;
                                        }
                                    }
                                    break proceed;
                                } catch (IllegalArgumentException e) {
                                    error = e;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw a(e);
                                } catch (IllegalArgumentException rethrown) {
                                    error = rethrown;
                                }
                            }
                            throw a(error);
                        }
                        try {
                            try {
                                // The field read by this id is cast to I0 here, so it is the same
                                // owner used for the lock and the enabled call.
                                target = (I0) com.jetbrains.codeWithMe.model.StringTable.resolveField(-863620591779699102L, key).get(this);
                                self = this;
                                if (flagsCopy == null) {
                                    break completed;
                                }
                                Object ownerRef = com.jetbrains.codeWithMe.model.StringTable.resolveField(-863620591779699102L, key).get(self);
                                Object[] filterArgs = com.jetbrains.codeWithMe.model.StringTable.pack(false, filterKey,
                                        (Predicate<com.intellij.I.U.d>) bN::I);
                                Method filterMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-802463675253537761L, key);
                                Object filtered;
                                try {
                                    filtered = filterMethod.invoke(ownerRef, filterArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] applyArgs = com.jetbrains.codeWithMe.model.StringTable.pack(filtered, applyKey);
                                Method applyMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-848766852764672583L, key);
                                I0 targetCopy = target;
                                try {
                                    // The apply result decides whether the fallback runs; false
                                    // triggers it.
                                    result = (Boolean) applyMethod.invoke(targetCopy, applyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException e) {
                                throw a(e);
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    try {
                        try {
                            // The fallback on the owner runs only when the apply call returned
                            // false.
                            if (!result) {
                                Object ownerRef = com.jetbrains.codeWithMe.model.StringTable.resolveField(-863620591779699102L, key).get(this);
                                Object[] fallbackArgs = com.jetbrains.codeWithMe.model.StringTable.pack(fallbackKey);
                                Method fallbackMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-810489442058404473L, key);
                                try {
                                    fallbackMethod.invoke(ownerRef, fallbackArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            throw a(e);
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    target = (I0) com.jetbrains.codeWithMe.model.StringTable.resolveField(-863620591779699102L, key).get(this);
                    self = this;
                    break completed;
                }
                // Failure path: the release call runs before the stored Throwable is rethrown, so
                // the failure still reaches the caller of b(boolean).
                Object ownerRef = com.jetbrains.codeWithMe.model.StringTable.resolveField(-863620591779699102L, key).get(this);
                // The release gets a second field of this, read by its own id, together with
                // releaseKey. The receiver is the owner.
                Object[] releaseArgs = com.jetbrains.codeWithMe.model.StringTable.pack(com.jetbrains.codeWithMe.model.StringTable.resolveField(-863944064756924174L,
                        key).get(this), releaseKey);
                Method releaseMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-802314130275875315L, key);
                try {
                    releaseMethod.invoke(ownerRef, releaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw failure;
            }
            // Normal path: the same release call with the same field of this and releaseKey, made
            // on the owner read as target.
            Object[] releaseArgs = com.jetbrains.codeWithMe.model.StringTable.pack(com.jetbrains.codeWithMe.model.StringTable.resolveField(-863944064756924174L,
                    key).get(self), releaseKey);
            Method releaseMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-802314130275875315L, key);
            I0 targetCopy = target;
            try {
                releaseMethod.invoke(targetCopy, releaseArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Predicate that b(boolean) passes to the owner's filter. With a non-null array from
     * I0.I_17(), a node that is not an IF passes with true, and an IF is cast and passes only when
     * a resolved boolean method on it returns true. For example, a null node is not an instance of
     * IF, so it passes as true on that path.
     */
    private static boolean I(com.intellij.I.U.d node) {
        try {
            long key = 38859167496892L;
            long checkKey = key ^ 0x3b3a2b82af98L;
            String[] flags = I0.I_17();
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            checked: {
                boolean result;
                try {
                    // instanceof is false for null, so a null node never reaches the cast below.
                    result = node instanceof IF;
                    // With a null array from I0.I_17(), the instanceof result itself is returned,
                    // so only IF nodes pass on that path.
                    if (flags == null) {
                        return result;
                    }
                    if (!result) {
                        result = true;
                        return result;
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        throw a(e);
                    } catch (IllegalArgumentException inner) {
                        failure = inner;
                        break checked;
                    }
                }
                try {
                    try {
                        IF leaf = (IF) node;
                        Object[] checkArgs = com.jetbrains.codeWithMe.model.StringTable.pack(checkKey);
                        Method checkMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-342675921406090093L, key);
                        try {
                            // The check on the IF takes checkKey whole, unlike the three-part keys
                            // used elsewhere.
                            result = (Boolean) checkMethod.invoke(leaf, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flags == null) {
                            return result;
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        break checked;
                    }
                    if (result) {
                        result = true;
                        return result;
                    }
                    return false;
                } catch (IllegalArgumentException e) {
                    rethrown = e;
                    throw a(rethrown);
                }
            }
            try {
                throw a(failure);
            } catch (IllegalArgumentException e) {
                rethrown = e;
            }
            throw a(rethrown);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Reports a null argument or return value.
    private static void b(int index) {
        try {
            long key = 135594516398180L;
            String[] flags = I0.I_17();
            String format;
            formatChosen: {
                try {
                    // Index 0 selects one message format; indexes 1 and 2 share another.
                    switch (index) {
                        case 1:
                        case 2:
                            break;
                        default:
                            format = b(-1896058620 + -(char) -22096, -1896058620 + -(char) -4032, (int) key);
                            break formatChosen;
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                format = b(-1896058620 + -(char) -22097, 1896058620 + (char) -12984, (int) key);
            }
            int argCount;
            countChosen: {
                IllegalArgumentException failure;
                try {
                    argCount = index;
                    if (flags == null) {
                        break countChosen;
                    }
                    // Number of message arguments: two for indexes 1 and 2, three for any other
                    // index.
                    switch (argCount) {
                        case 1:
                        case 2:
                            argCount = 2;
                            break countChosen;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        throw a(e);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    argCount = 3;
                    break countChosen;
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
                throw a(failure);
            }
            Object[] args;
            argsFilled: {
                IllegalArgumentException failure;
                reportFirst: {
                    IllegalArgumentException pending;
                    firstFailed: {
                        try {
                            args = new Object[argCount];
                            if (flags == null) {
                                break argsFilled;
                            }
                            // First message argument: indexes 1 and 2 share one string, and any
                            // other index gets a different one.
                            switch (index) {
                                case 1:
                                case 2:
                                    break reportFirst;
                                default:
                                    break;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw a(e);
                            } catch (IllegalArgumentException rethrown) {
                                pending = rethrown;
                                break firstFailed;
                            }
                        }
                        try {
                            try {
                                args[0] = b(-1896058620 + -(char) -22098, -1896058620 + -(char) -5119, (int) key);
                                if (flags == null) {
                                    break reportFirst;
                                }
                                break argsFilled;
                            } catch (IllegalArgumentException e) {
                                pending = e;
                            }
                        } catch (IllegalArgumentException e) {
                            failure = e;
                            throw a(failure);
                        }
                    }
                    try {
                        throw a(pending);
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        throw a(failure);
                    }
                }
                try {
                    args[0] = b(-1896058620 + -(char) -22099, 1896058620 + 31645, (int) key);
                    break argsFilled;
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
                throw a(failure);
            }
            secondFilled: {
                IllegalArgumentException failure;
                reportSecond: {
                    IllegalArgumentException pending;
                    secondFailed: {
                        try {
                            // Second message argument: index 1, index 2 and any other index each
                            // take their own string.
                            switch (index) {
                                case 1:
                                    break;
                                case 2:
                                    break reportSecond;
                                default:
                                    args[1] = b(-1896058620 + -(char) -22092, 1896058620 + (char) -21660, (int) key);
                                    if (flags == null) {
                                        break;
                                    }
                                    break secondFilled;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw a(e);
                            } catch (IllegalArgumentException rethrown) {
                                pending = rethrown;
                                break secondFailed;
                            }
                        }
                        try {
                            try {
                                args[1] = b(-1896058620 + -(char) -22093, -1896058620 + -(char) -8602, (int) key);
                                if (flags == null) {
                                    break reportSecond;
                                }
                                break secondFilled;
                            } catch (IllegalArgumentException e) {
                                pending = e;
                            }
                        } catch (IllegalArgumentException e) {
                            failure = e;
                            throw a(failure);
                        }
                    }
                    try {
                        throw a(pending);
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        throw a(failure);
                    }
                }
                try {
                    args[1] = b(-1896058620 + -(char) -22094, 1896058620 + (char) -25754, (int) key);
                    break secondFilled;
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
                throw a(failure);
            }
            try {
                // Only the three-argument case fills the third slot.
                switch (index) {
                    case 1:
                    case 2:
                        break;
                    default:
                        args[2] = b(-1896058620 + -(char) -22095, 1896058620 + (char) -26118, (int) key);
                        break;
                }
            } catch (IllegalArgumentException e) {
                try {
                    throw a(e);
                } catch (IllegalArgumentException rethrown) {
                    throw a(rethrown);
                }
            }
            RuntimeException error;
            errorBuilt: {
                String message;
                try {
                    // String.format ignores extra arguments, but a format that refers to more
                    // arguments than supplied throws MissingFormatArgumentException.
                    message = String.format(format, args);
                    // Index 0 becomes an IllegalArgumentException, as for the null config in the
                    // constructor. Indexes 1 and 2 become an IllegalStateException, as for a null
                    // result from a @NotNull method.
                    switch (index) {
                        case 1:
                        case 2:
                            break;
                        default:
                            error = new IllegalArgumentException(message);
                            break errorBuilt;
                    }
                } catch (IllegalArgumentException e) {
                    throw a(e);
                }
                error = new IllegalStateException(message);
            }
            // Every path ends by throwing, so callers use this method only for its exception.
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Identity: returns its argument unchanged, so throw a(e) rethrows e itself with its stack
     * trace intact.
     */
    private static Throwable a(Throwable e) {
        return e;
    }

    /**
     * Returns the string for one slot of e. It decodes the string on the first request and returns
     * the cached copy from f afterwards. The slot is id ^ key ^ 0x730, cut to 16 bits, and it must
     * fall within the eight entries. mask ^ key supplies two 8-bit keys, one for even and one for
     * odd character positions.
     */
    private static String b(int id, int mask, int key) {
        // & 0xffff keeps the slot non-negative, so an out-of-range result surfaces as
        // ArrayIndexOutOfBoundsException on a large index rather than on a negative one.
        int slot = (id ^ key ^ 0x730) & 0xffff;
        // Decoding happens once per slot. Later calls return the same interned String without
        // touching e.
        if (f[slot] == null) {
            char[] chars = e[slot].toCharArray();
            int shift;
            // The low byte of the first encoded character picks an offset from the table below.
            // Equal first bytes therefore always give the same offset.
            switch (chars[0] & 0xff) {
                case 0: {
                    shift = 151;
                    break;
                }
                case 1: {
                    shift = 50;
                    break;
                }
                case 2: {
                    shift = 199;
                    break;
                }
                case 3: {
                    shift = 128;
                    break;
                }
                case 4: {
                    shift = 18;
                    break;
                }
                case 5: {
                    shift = 163;
                    break;
                }
                case 6: {
                    shift = 57;
                    break;
                }
                case 7: {
                    shift = 118;
                    break;
                }
                case 8: {
                    shift = 175;
                    break;
                }
                case 9: {
                    shift = 96;
                    break;
                }
                case 10: {
                    shift = 150;
                    break;
                }
                case 11: {
                    shift = 84;
                    break;
                }
                case 12: {
                    shift = 39;
                    break;
                }
                case 13: {
                    shift = 68;
                    break;
                }
                case 14: {
                    shift = 145;
                    break;
                }
                case 15: {
                    shift = 168;
                    break;
                }
                case 16: {
                    shift = 103;
                    break;
                }
                case 17: {
                    shift = 47;
                    break;
                }
                case 18: {
                    shift = 55;
                    break;
                }
                case 19: {
                    shift = 93;
                    break;
                }
                case 20: {
                    shift = 8;
                    break;
                }
                case 21: {
                    shift = 222;
                    break;
                }
                case 22: {
                    shift = 41;
                    break;
                }
                case 23: {
                    shift = 235;
                    break;
                }
                case 24: {
                    shift = 169;
                    break;
                }
                case 25: {
                    shift = 212;
                    break;
                }
                case 26: {
                    shift = 3;
                    break;
                }
                case 27: {
                    shift = 183;
                    break;
                }
                case 28: {
                    shift = 131;
                    break;
                }
                case 29: {
                    shift = 28;
                    break;
                }
                case 30: {
                    shift = 10;
                    break;
                }
                case 31: {
                    shift = 98;
                    break;
                }
                case 32: {
                    shift = 44;
                    break;
                }
                case 33: {
                    shift = 59;
                    break;
                }
                case 34: {
                    shift = 64;
                    break;
                }
                case 35: {
                    shift = 238;
                    break;
                }
                case 36: {
                    shift = 94;
                    break;
                }
                case 37: {
                    shift = 153;
                    break;
                }
                case 38: {
                    shift = 78;
                    break;
                }
                case 39: {
                    shift = 148;
                    break;
                }
                case 40: {
                    shift = 192;
                    break;
                }
                case 41: {
                    shift = 97;
                    break;
                }
                case 42: {
                    shift = 21;
                    break;
                }
                case 43: {
                    shift = 117;
                    break;
                }
                case 44: {
                    shift = 74;
                    break;
                }
                case 45: {
                    shift = 208;
                    break;
                }
                case 46: {
                    shift = 51;
                    break;
                }
                case 47: {
                    shift = 204;
                    break;
                }
                case 48: {
                    shift = 231;
                    break;
                }
                case 49: {
                    shift = 176;
                    break;
                }
                case 50: {
                    shift = 45;
                    break;
                }
                case 51: {
                    shift = 17;
                    break;
                }
                case 52: {
                    shift = 197;
                    break;
                }
                case 53: {
                    shift = 167;
                    break;
                }
                case 54: {
                    shift = 171;
                    break;
                }
                case 55: {
                    shift = 129;
                    break;
                }
                case 56: {
                    shift = 108;
                    break;
                }
                case 57: {
                    shift = 152;
                    break;
                }
                case 58: {
                    shift = 213;
                    break;
                }
                case 59: {
                    shift = 127;
                    break;
                }
                case 60: {
                    shift = 53;
                    break;
                }
                case 61: {
                    shift = 173;
                    break;
                }
                case 62: {
                    shift = 6;
                    break;
                }
                case 63: {
                    shift = 215;
                    break;
                }
                case 64: {
                    shift = 14;
                    break;
                }
                case 65: {
                    shift = 107;
                    break;
                }
                case 66: {
                    shift = 20;
                    break;
                }
                case 67: {
                    shift = 132;
                    break;
                }
                case 68: {
                    shift = 156;
                    break;
                }
                case 69: {
                    shift = 146;
                    break;
                }
                case 70: {
                    shift = 80;
                    break;
                }
                case 71: {
                    shift = 60;
                    break;
                }
                case 72: {
                    shift = 172;
                    break;
                }
                case 73: {
                    shift = 159;
                    break;
                }
                case 74: {
                    shift = 88;
                    break;
                }
                case 75: {
                    shift = 58;
                    break;
                }
                case 76: {
                    shift = 101;
                    break;
                }
                case 77: {
                    shift = 174;
                    break;
                }
                case 78: {
                    shift = 91;
                    break;
                }
                case 79: {
                    shift = 195;
                    break;
                }
                case 80: {
                    shift = 16;
                    break;
                }
                case 81: {
                    shift = 12;
                    break;
                }
                case 82: {
                    shift = 137;
                    break;
                }
                case 83: {
                    shift = 225;
                    break;
                }
                case 84: {
                    shift = 42;
                    break;
                }
                case 85: {
                    shift = 211;
                    break;
                }
                case 86: {
                    shift = 184;
                    break;
                }
                case 87: {
                    shift = 104;
                    break;
                }
                case 88: {
                    shift = 157;
                    break;
                }
                case 89: {
                    shift = 126;
                    break;
                }
                case 90: {
                    shift = 113;
                    break;
                }
                case 91: {
                    shift = 203;
                    break;
                }
                case 92: {
                    shift = 40;
                    break;
                }
                case 93: {
                    shift = 25;
                    break;
                }
                case 94: {
                    shift = 160;
                    break;
                }
                case 95: {
                    shift = 73;
                    break;
                }
                case 96: {
                    shift = 218;
                    break;
                }
                case 97: {
                    shift = 105;
                    break;
                }
                case 98: {
                    shift = 139;
                    break;
                }
                case 99: {
                    shift = 136;
                    break;
                }
                case 100: {
                    shift = 87;
                    break;
                }
                case 101: {
                    shift = 216;
                    break;
                }
                case 102: {
                    shift = 140;
                    break;
                }
                case 103: {
                    shift = 162;
                    break;
                }
                case 104: {
                    shift = 2;
                    break;
                }
                case 105: {
                    shift = 30;
                    break;
                }
                case 106: {
                    shift = 5;
                    break;
                }
                case 107: {
                    shift = 241;
                    break;
                }
                case 108: {
                    shift = 181;
                    break;
                }
                case 109: {
                    shift = 170;
                    break;
                }
                case 110: {
                    shift = 119;
                    break;
                }
                case 111: {
                    shift = 112;
                    break;
                }
                case 112: {
                    shift = 65;
                    break;
                }
                case 113: {
                    shift = 4;
                    break;
                }
                case 114: {
                    shift = 13;
                    break;
                }
                case 115: {
                    shift = 245;
                    break;
                }
                case 116: {
                    shift = 86;
                    break;
                }
                case 117: {
                    shift = 19;
                    break;
                }
                case 118: {
                    shift = 243;
                    break;
                }
                case 119: {
                    shift = 15;
                    break;
                }
                case 120: {
                    shift = 102;
                    break;
                }
                case 121: {
                    shift = 26;
                    break;
                }
                case 122: {
                    shift = 109;
                    break;
                }
                case 123: {
                    shift = 188;
                    break;
                }
                case 124: {
                    shift = 99;
                    break;
                }
                case 125: {
                    shift = 141;
                    break;
                }
                case 126: {
                    shift = 221;
                    break;
                }
                case 127: {
                    shift = 7;
                    break;
                }
                case 128: {
                    shift = 187;
                    break;
                }
                case 129: {
                    shift = 36;
                    break;
                }
                case 130: {
                    shift = 49;
                    break;
                }
                case 131: {
                    shift = 239;
                    break;
                }
                case 132: {
                    shift = 114;
                    break;
                }
                case 133: {
                    shift = 232;
                    break;
                }
                case 134: {
                    shift = 226;
                    break;
                }
                case 135: {
                    shift = 240;
                    break;
                }
                case 136: {
                    shift = 32;
                    break;
                }
                case 137: {
                    shift = 244;
                    break;
                }
                case 138: {
                    shift = 130;
                    break;
                }
                case 139: {
                    shift = 250;
                    break;
                }
                case 140: {
                    shift = 43;
                    break;
                }
                case 141: {
                    shift = 138;
                    break;
                }
                case 142: {
                    shift = 254;
                    break;
                }
                case 143: {
                    shift = 79;
                    break;
                }
                case 144: {
                    shift = 252;
                    break;
                }
                case 145: {
                    shift = 9;
                    break;
                }
                case 146: {
                    shift = 224;
                    break;
                }
                case 147: {
                    shift = 142;
                    break;
                }
                case 148: {
                    shift = 11;
                    break;
                }
                case 149: {
                    shift = 209;
                    break;
                }
                case 150: {
                    shift = 246;
                    break;
                }
                case 151: {
                    shift = 95;
                    break;
                }
                case 152: {
                    shift = 234;
                    break;
                }
                case 153: {
                    shift = 193;
                    break;
                }
                case 154: {
                    shift = 121;
                    break;
                }
                case 155: {
                    shift = 82;
                    break;
                }
                case 156: {
                    shift = 219;
                    break;
                }
                case 157: {
                    shift = 155;
                    break;
                }
                case 158: {
                    shift = 111;
                    break;
                }
                case 159: {
                    shift = 189;
                    break;
                }
                case 160: {
                    shift = 227;
                    break;
                }
                case 161: {
                    shift = 122;
                    break;
                }
                case 162: {
                    shift = 120;
                    break;
                }
                case 163: {
                    shift = 249;
                    break;
                }
                case 164: {
                    shift = 125;
                    break;
                }
                case 165: {
                    shift = 158;
                    break;
                }
                case 166: {
                    shift = 179;
                    break;
                }
                case 167: {
                    shift = 165;
                    break;
                }
                case 168: {
                    shift = 247;
                    break;
                }
                case 169: {
                    shift = 27;
                    break;
                }
                case 170: {
                    shift = 217;
                    break;
                }
                case 171: {
                    shift = 223;
                    break;
                }
                case 172: {
                    shift = 135;
                    break;
                }
                case 173: {
                    shift = 236;
                    break;
                }
                case 174: {
                    shift = 81;
                    break;
                }
                case 175: {
                    shift = 210;
                    break;
                }
                case 176: {
                    shift = 191;
                    break;
                }
                case 177: {
                    shift = 115;
                    break;
                }
                case 178: {
                    shift = 233;
                    break;
                }
                case 179: {
                    shift = 190;
                    break;
                }
                case 180: {
                    shift = 205;
                    break;
                }
                case 181: {
                    shift = 253;
                    break;
                }
                case 182: {
                    shift = 54;
                    break;
                }
                case 183: {
                    shift = 63;
                    break;
                }
                case 184: {
                    shift = 76;
                    break;
                }
                case 185: {
                    shift = 144;
                    break;
                }
                case 186: {
                    shift = 34;
                    break;
                }
                case 187: {
                    shift = 92;
                    break;
                }
                case 188: {
                    shift = 38;
                    break;
                }
                case 189: {
                    shift = 52;
                    break;
                }
                case 190: {
                    shift = 237;
                    break;
                }
                case 191: {
                    shift = 33;
                    break;
                }
                case 192: {
                    shift = 207;
                    break;
                }
                case 193: {
                    shift = 242;
                    break;
                }
                case 194: {
                    shift = 198;
                    break;
                }
                case 195: {
                    shift = 23;
                    break;
                }
                case 196: {
                    shift = 22;
                    break;
                }
                case 197: {
                    shift = 71;
                    break;
                }
                case 198: {
                    shift = 230;
                    break;
                }
                case 199: {
                    shift = 67;
                    break;
                }
                case 200: {
                    shift = 124;
                    break;
                }
                case 201: {
                    shift = 69;
                    break;
                }
                case 202: {
                    shift = 228;
                    break;
                }
                case 203: {
                    shift = 106;
                    break;
                }
                case 204: {
                    shift = 201;
                    break;
                }
                case 205: {
                    shift = 1;
                    break;
                }
                case 206: {
                    shift = 66;
                    break;
                }
                case 207: {
                    shift = 72;
                    break;
                }
                case 208: {
                    shift = 178;
                    break;
                }
                case 209: {
                    shift = 220;
                    break;
                }
                case 210: {
                    shift = 29;
                    break;
                }
                case 211: {
                    shift = 182;
                    break;
                }
                case 212: {
                    shift = 56;
                    break;
                }
                case 213: {
                    shift = 229;
                    break;
                }
                case 214: {
                    shift = 206;
                    break;
                }
                case 215: {
                    shift = 90;
                    break;
                }
                case 216: {
                    shift = 147;
                    break;
                }
                case 217: {
                    shift = 31;
                    break;
                }
                case 218: {
                    shift = 214;
                    break;
                }
                case 219: {
                    shift = 251;
                    break;
                }
                case 220: {
                    shift = 0;
                    break;
                }
                case 221: {
                    shift = 83;
                    break;
                }
                case 222: {
                    shift = 161;
                    break;
                }
                case 223: {
                    shift = 24;
                    break;
                }
                case 224: {
                    shift = 123;
                    break;
                }
                case 225: {
                    shift = 100;
                    break;
                }
                case 226: {
                    shift = 116;
                    break;
                }
                case 227: {
                    shift = 77;
                    break;
                }
                case 228: {
                    shift = 48;
                    break;
                }
                case 229: {
                    shift = 166;
                    break;
                }
                case 230: {
                    shift = 248;
                    break;
                }
                case 231: {
                    shift = 154;
                    break;
                }
                case 232: {
                    shift = 164;
                    break;
                }
                case 233: {
                    shift = 143;
                    break;
                }
                case 234: {
                    shift = 61;
                    break;
                }
                case 235: {
                    shift = 89;
                    break;
                }
                case 236: {
                    shift = 194;
                    break;
                }
                case 237: {
                    shift = 62;
                    break;
                }
                case 238: {
                    shift = 35;
                    break;
                }
                case 239: {
                    shift = 202;
                    break;
                }
                case 240: {
                    shift = 255;
                    break;
                }
                case 241: {
                    shift = 196;
                    break;
                }
                case 242: {
                    shift = 70;
                    break;
                }
                case 243: {
                    shift = 149;
                    break;
                }
                case 244: {
                    shift = 200;
                    break;
                }
                case 245: {
                    shift = 110;
                    break;
                }
                case 246: {
                    shift = 186;
                    break;
                }
                case 247: {
                    shift = 180;
                    break;
                }
                case 248: {
                    shift = 133;
                    break;
                }
                case 249: {
                    shift = 75;
                    break;
                }
                case 250: {
                    shift = 46;
                    break;
                }
                case 251: {
                    shift = 185;
                    break;
                }
                case 252: {
                    shift = 134;
                    break;
                }
                case 253: {
                    shift = 37;
                    break;
                }
                case 254: {
                    shift = 177;
                    break;
                }
                // The default covers the one low-byte value not listed, 255, so every possible
                // byte has an offset.
                default: {
                    shift = 85;
                    break;
                }
            }
            int offset = shift;
            int combined;
            // Even key: the low byte of mask ^ key minus the offset, wrapped into 0 to 255. For
            // example, with mask ^ key = 0x1234 and an offset of 0x40, 0x34 - 0x40 = -12 becomes
            // 244.
            int evenKey = ((combined = mask ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Odd key: the second byte of mask ^ key minus the offset, wrapped the same way. With
            // the same numbers, 0x12 - 0x40 = -46 becomes 210.
            int oddKey = ((combined & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd ones use oddKey, and each key changes only at its
            // own positions, so the two chains run independently.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    // After each character, the key is rotated right by three within eight bits
                    // and XORed with the decoded character, so each character depends on those
                    // before it at the same parity. For example, 244 (11110100) rotates to 158
                    // (10011110); the XOR with the character then follows, masked to 0 to 255.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    // The odd chain uses the same rotation, fed by the decoded odd-position
                    // characters only.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interning makes repeated requests, and equal strings elsewhere, share one instance;
            // the cache stores that instance.
            f[slot] = new String(chars).intern();
        }
        return f[slot];
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time and the Throwable
        // is thrown as is. The declared RuntimeException is never produced; callers write throw
        // rethrow$(x) only so the compiler sees the statement end.
        throw (T) thrown;
    }
}
