/*
 * Wraps an ItemGroup and forwards the group operations to delegates that are found by reflection
 * instead of being called directly. Each overridden ItemGroup method resolves an instance field
 * and a Method through StringTable, using a fixed 64-bit id together with the caller's seed. It
 * reads the delegate from that field, packs the arguments, invokes the method and unwraps
 * InvocationTargetException, so the callee's own throwable escapes unchecked through sneakyThrow.
 * A static key, cleared during class initialization, steers branches in currentActionEvent,
 * resolveNode and failWithMessage. The static initializer fills a four-entry encoded string table,
 * and decodeString decodes entries on first use and caches them.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.eventLog.BindingResult;
import com.intellij.ide.eventLog.EventContext;
import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.remote.session.BridgeSupport;
import com.intellij.ide.remote.session.Context;
import com.intellij.ide.remote.session.LicenseAction;
import com.intellij.ide.remote.session.ActionHandle;
import com.intellij.ide.remote.session.HostItem;
import com.intellij.ide.remote.session.ServiceHandle;
import com.intellij.ide.remote.session.GuestSession;
import com.intellij.ide.remote.session.ItemGroup;
import com.intellij.ide.remote.session.RemoteEntity;
import com.intellij.ide.remote.session.Result;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The type parameter M is the concrete wrapped group type. The proxy implements ItemGroup itself,
 * so it can be passed wherever a group is expected while its operations are routed to reflectively
 * chosen delegates.
 */
public abstract class AbstractRemoteProxy<M extends ItemGroup> implements ItemGroup {
    /**
     * Wrapped group supplied at construction and kept by subclasses. It is final, so it never
     * changes after construction, and no null check is made on it.
     */
    protected final M target;
    /**
     * A single static value shared by every proxy and every thread, with no synchronization around
     * reads or writes. The static initializer sets it to null, and whether it is null decides
     * which branches several methods take.
     */
    private static String key;
    /**
     * Four entries produced by the static initializer, read by index in decodeString, and never
     * written after initialization.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings with the same length of four; an entry stays null
     * until decodeString first fills it.
     */
    private static final String[] decodedStrings;

    /**
     * Stores the target as given; the class does nothing else at construction.
     */
    protected AbstractRemoteProxy(M target) {
        this.target = target;
    }

    /**
     * Returns the AWT event currently being dispatched, as an ActionEvent, or null. The null
     * return happens only when the key is null and the current event is not an ActionEvent.
     */
    protected @Nullable ActionEvent currentActionEvent(long seed) {
        String currentKey = getKey();
        // EventQueue.getCurrentEvent returns the event only when called on the event dispatch
        // thread; on any other thread it yields null.
        AWTEvent event = EventQueue.getCurrentEvent();
        if (currentKey == null && !(event instanceof ActionEvent)) {
            return null;
        }
        return (ActionEvent) event;
    }

    /**
     * Gets a ChannelProvider by invoking a reflectively resolved method on a delegate read from an
     * instance field. The seed is forwarded unchanged, and the result may be checked afterwards
     * depending on the sign of the seed.
     */
    @NotNull
    @Override
    public ChannelProvider invokeIo(long seed) {
        try {
            // XOR with zero leaves the seed unchanged, so the callee receives exactly the caller's
            // value.
            long callSeed = seed ^ 0L;
            try {
                // The field id and the seed together choose which field of this proxy is read, and
                // that field's current value becomes the receiver of the call.
                Object delegate = StringTable.resolveField(-4766558088559269714L, seed).get(this);
                Object[] arguments = StringTable.pack(callSeed);
                Method method = StringTable.resolveMethod(-5023850143330060255L, seed);
                ChannelProvider provider;
                try {
                    // Any exception thrown inside the callee arrives wrapped in
                    // InvocationTargetException, which the next catch unwraps.
                    provider = (ChannelProvider) method.invoke(delegate, arguments);
                } catch (InvocationTargetException e) {
                    // Rethrowing the target exception means callers see the delegate's original
                    // throwable, not the reflection wrapper.
                    throw e.getTargetException();
                }
                // The null check runs only for a positive seed. A zero or negative seed returns a
                // null provider without calling anything further.
                if (seed > 0L && provider == null) {
                    // The static method is resolved by its own id and receives the single argument
                    // 0. If it returns normally, the null provider is still returned.
                    Object[] failArguments = StringTable.pack(0);
                    Method failMethod = StringTable.resolveMethod(-4776688165612988932L, seed);
                    try {
                        failMethod.invoke(null, failArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return provider;
            } catch (IllegalStateException e) {
                throw checkState(e);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw statement only satisfies the compiler; the
            // original throwable propagates even when it is a checked exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds a 64-bit seed from three parts and asks a method on this proxy for a
     * ChannelProvider. It maps that provider's ordinal through a static int table and returns one
     * of two static BindingResult values. A table value of 1 picks the first value and 2 picks the
     * second.
     */
    protected @NotNull BindingResult resolveHandler(int keyHigh, int keyMid, short keyLow) {
        try {
            // keyHigh fills bits 32 to 63, the low 16 bits of keyMid fill bits 16 to 31, and the
            // low 16 bits of keyLow fill bits 0 to 15. For example, keyHigh 1, keyMid 2 and keyLow
            // 3 give 0x0000000100020003, and a keyLow of -1 contributes only 0xFFFF because the
            // shifts drop its sign bits.
            long seed = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // Unlike the forwarding methods, this one changes the seed passed to the callee by
            // XORing it with a fixed constant.
            long callSeed = seed ^ 0x210da8c44c04L;
            BindingResult bindingResult;
            try {
                // Static int table read from a field and indexed by enum ordinal. An ordinal
                // beyond its length throws ArrayIndexOutOfBoundsException.
                int[] ordinalMap = (int[]) StringTable.resolveField(-1027380078811066052L, seed).get(null);
                Object[] arguments = StringTable.pack(callSeed);
                Method method = StringTable.resolveMethod(-1027247641492063546L, seed);
                ChannelProvider provider;
                try {
                    // The method is invoked on this proxy itself rather than on a delegate read
                    // from a field.
                    provider = (ChannelProvider) method.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null provider throws NullPointerException at ordinal(), which leaves through
                // the outer catch and sneakyThrow.
                switch (ordinalMap[provider.ordinal()]) {
                    case 1:
                        bindingResult = (BindingResult) StringTable.resolveField(-620500266414469612L, seed).get(null);
                        break;
                    case 2:
                        bindingResult = (BindingResult) StringTable.resolveField(-587346022135100269L, seed).get(null);
                        break;
                    default:
                        // Any table value other than 1 or 2, including 0, ends in
                        // IncompatibleClassChangeError rather than a null result.
                        throw new IncompatibleClassChangeError();
                }
            } catch (IllegalStateException e) {
                throw checkState(e);
            }

            // This check uses the sign of keyMid alone, not the whole seed. When it runs on a null
            // result, the static method resolved here receives the argument 1.
            if (keyMid > 0 && bindingResult == null) {
                Object[] failArguments = StringTable.pack(1);
                Method failMethod = StringTable.resolveMethod(-1030785113919120904L, seed);
                try {
                    failMethod.invoke(null, failArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // Reached with a null result only when keyMid is zero or negative, or when the static
            // call above returned normally.
            return bindingResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes a changed seed and the value of an instance field to a static method resolved by id,
     * and returns that method's EventContext.
     */
    public @Nullable EventContext resolveContext(long seed) {
        try {
            // Argument order is the seed XORed with a constant first, then the field value read
            // from this proxy.
            Object[] arguments = StringTable.pack(seed ^ 0x4905a3716fdfL, StringTable.resolveField(-1446047163532919143L, seed).get(this));
            Method method = StringTable.resolveMethod(-1447276356491714988L, seed);
            try {
                return (EventContext) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Chooses an EventContext for a group from its runtime type. Some types map straight to static
     * constants. Others are resolved by asking the group for a child and passing that child to a
     * second static method. The key and the sign of the seed decide which type tests run at all.
     */
    protected static @Nullable EventContext resolveNode(@Nullable long seed, @Nullable ItemGroup group) {
        try {
            // Seed handed to the child lookup, changed by a constant.
            long callSeed = seed ^ 0x47eadae35f33L;
            // Seed handed to the nested static call; XOR with zero leaves it equal to the input.
            long nestedSeed = seed ^ 0L;
            String currentKey = getKey();
            // instanceof is false for a null group, so a null group matches none of the type tests
            // below.
            boolean matches = group instanceof LicenseAction;
            // With a null key, a LicenseAction group returns its constant at once, whatever the
            // sign of the seed.
            if (currentKey == null) {
                if (matches) {
                    return (EventContext) StringTable.resolveField(-9066619322519573824L, seed).get(null);
                }
                // For a seed of zero or below, matches keeps this HostItem result and carries it
                // into the branch logic after the block.
                matches = group instanceof HostItem;
                // Only a positive seed checks HostItem, ServiceHandle and GuestSession for direct
                // constants, in that order. For example, with a null key, a seed of 5 and a
                // GuestSession group, the fourth constant is returned.
                if (seed > 0L) {
                    if (matches) {
                        return (EventContext) StringTable.resolveField(-9066490917782348473L, seed).get(null);
                    }
                    matches = group instanceof ServiceHandle;
                    if (matches) {
                        return (EventContext) StringTable.resolveField(-9066588480563160154L, seed).get(null);
                    }
                    matches = group instanceof GuestSession;
                    if (matches) {
                        return (EventContext) StringTable.resolveField(-9038907174841923565L, seed).get(null);
                    }
                    // With a positive seed, matches ends up holding the RemoteEntity test, which
                    // selects the child lookup below.
                    matches = group instanceof RemoteEntity;
                }
            }

            // The remaining kinds are resolved through a child group selected by a static argument
            long argumentKey;
            // When a key is set, only a LicenseAction group continues, and it uses the same
            // argument id as the Context branch; every other group yields null.
            if (currentKey != null) {
                if (!matches) {
                    return null;
                }
                argumentKey = -9029822450514927596L;
            } else if (seed >= 0L && matches) {
                argumentKey = -9050928189033724733L;
            } else {
                // The ActionHandle test runs only for a non-negative seed. For a negative seed,
                // matches still holds the HostItem result, so HostItem groups pick the third
                // argument id.
                if (seed >= 0L) {
                    matches = group instanceof ActionHandle;
                }
                if (matches) {
                    argumentKey = -9060781823204028646L;
                } else if (seed <= 0L) {
                    return (EventContext) group;
                } else if (group instanceof Context) {
                    argumentKey = -9029822450514927596L;
                } else {
                    return null;
                }
            }

            // The second argument is a static field value chosen by argumentKey; the first is the
            // seed changed by a constant.
            Object[] arguments = StringTable.pack(callSeed, StringTable.resolveField(argumentKey, seed).get(null));
            Method method = StringTable.resolveMethod(-9071759904947760098L, seed);
            Object child;
            try {
                // The resolved method is called on the group as receiver, and its result becomes
                // the child used next.
                child = method.invoke(group, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The child is cast to ItemGroup, so a result of another type throws
            // ClassCastException here.
            Object[] nestedArguments = StringTable.pack(nestedSeed, (ItemGroup) child);
            Method nestedMethod = StringTable.resolveMethod(-8920095015941951093L, seed);
            try {
                // The final EventContext comes from a static method taking the unchanged seed and
                // the child.
                return (EventContext) nestedMethod.invoke(null, nestedArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards the support object, the value and the unchanged seed to a delegate read from an
     * instance field, and returns nothing.
     */
    @Override
    public void invokeVoid(BridgeSupport support, Object value, long seed) {
        try {
            long callSeed = seed ^ 0L;
            // Each operation resolves its own field id, so different operations may reach
            // different delegate objects on the same proxy.
            Object delegate = StringTable.resolveField(3710678325535401481L, seed).get(this);
            Object[] arguments = StringTable.pack(support, value, callSeed);
            Method method = StringTable.resolveMethod(3841869144308721158L, seed);
            try {
                method.invoke(delegate, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards the unchanged seed and the support object to a delegate and returns the callee's
     * result as a plain Object.
     */
    @Override
    public Object invokeObject(long seed, BridgeSupport support) {
        try {
            long callSeed = seed ^ 0L;
            Object delegate = StringTable.resolveField(-2665404016179376523L, seed).get(this);
            Object[] arguments = StringTable.pack(callSeed, support);
            Method method = StringTable.resolveMethod(-2510222959581967571L, seed);
            try {
                return method.invoke(delegate, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards the seed, both support objects and the function to a delegate, keeping the
     * parameter order, and casts the callee's result to Result.
     */
    @Override
    public Result invokeWithFunction(long seed, BridgeSupport from, BridgeSupport to, Function function) {
        try {
            long callSeed = seed ^ 0L;
            Object delegate = StringTable.resolveField(9047374697136400633L, seed).get(this);
            Object[] arguments = StringTable.pack(callSeed, from, to, function);
            Method method = StringTable.resolveMethod(9074129162942432044L, seed);
            try {
                return (Result) method.invoke(delegate, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same forwarding pattern with three support objects and a BiFunction; a callee returning a
     * non-Result value throws ClassCastException at the cast.
     */
    @Override
    public Result invokeWithBiFunction(long seed, BridgeSupport first, BridgeSupport second, BridgeSupport third, BiFunction function) {
        try {
            long callSeed = seed ^ 0L;
            Object delegate = StringTable.resolveField(-8890509172243639831L, seed).get(this);
            Object[] arguments = StringTable.pack(callSeed, first, second, third, function);
            Method method = StringTable.resolveMethod(-8863767191010688858L, seed);
            try {
                return (Result) method.invoke(delegate, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards the seed, the support object and the consumer to a delegate resolved by its own
     * field and method ids.
     */
    @Override
    public Result invokeWithConsumer(long seed, BridgeSupport support, Consumer consumer) {
        try {
            long callSeed = seed ^ 0L;
            Object delegate = StringTable.resolveField(-5707750039286913602L, seed).get(this);
            Object[] arguments = StringTable.pack(callSeed, support, consumer);
            Method method = StringTable.resolveMethod(-5268107168446962927L, seed);
            try {
                return (Result) method.invoke(delegate, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the seed from three parts, splits it again the same way and forwards the parts with
     * the other arguments, so the callee gets a normalized copy of the split seed.
     */
    @Override
    public Result invokeWithConsumerPair(int keyHigh, int keyMid, BridgeSupport first, short keyLow, BridgeSupport second, Consumer consumer) {
        try {
            // Same bit layout as in resolveHandler: keyHigh in the top 32 bits, then the low 16
            // bits of keyMid and of keyLow.
            long seed = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long callSeed = seed ^ 0L;
            // The three shifts recover bits 32 to 63, bits 16 to 31 and bits 0 to 15. A keyMid of
            // -1 comes back as 65535, because only its low 16 bits survived the rebuild.
            int callHigh = (int) (callSeed >>> 32);
            int callMid = (int) (callSeed << 32 >>> 48);
            int callLow = (int) (callSeed << 48 >>> 48);
            Object delegate = StringTable.resolveField(-1543432033540784157L, seed).get(this);
            // The low part goes back as a short, so a keyLow of -1 that became 65535 is passed on
            // as -1 again.
            Object[] arguments = StringTable.pack(callHigh, callMid, first, (short) callLow, second, consumer);
            Method method = StringTable.resolveMethod(-1378721059932633836L, seed);
            try {
                return (Result) method.invoke(delegate, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always ends by throwing an IllegalStateException whose message is built from strings in the
     * encoded table. The reason value decides which string fills the second format argument.
     */
    private static void failWithMessage(int reason) {
        // A fixed seed used for every lookup in this method; the int cast keeps only its low 32
        // bits.
        long seed = 78734510804514L;
        String currentKey = getKey();
        // The first two arguments are written as arithmetic, but decodeString sees only their
        // resulting int values.
        String format = decodeString(829673100 - 14555, -829673100 - -13662, (int) seed);
        Object[] arguments = new Object[2];
        arguments[0] = decodeString(829673100 - 14556, 829673100 - 16810, (int) seed);
        // When a key is set, the second format argument stays null, and String.format receives
        // that null.
        if (currentKey == null) {
            // A reason of 1 selects one table entry, and any other value selects the other.
            switch (reason) {
                case 1:
                    arguments[1] = decodeString(829673100 - 14554, 829673100 - 8129, (int) seed);
                    break;
                default:
                    arguments[1] = decodeString(829673100 - 14553, 829673100 - 13602, (int) seed);
                    break;
            }
        }

        throw new IllegalStateException(String.format(format, arguments));
    }

    /**
     * Replaces the key for every proxy in the process at once, since the field is static.
     */
    public static void setKey(String key) {
        AbstractRemoteProxy.key = key;
    }

    public static String getKey() {
        return key;
    }

    /**
     * Returns its argument unchanged, which lets the catch blocks write throw checkState(e).
     */
    private static IllegalStateException checkState(IllegalStateException exception) {
        return exception;
    }

    /**
     * Returns the table string chosen by first and third, decoding it on first request and caching
     * it for later calls. The cache is keyed by index only, so later calls with the same index but
     * different second or third values get the string decoded first.
     */
    private static String decodeString(int first, int second, int third) {
        // Only the low 16 bits of the mixed value form the index, and it must fall below four or
        // the array access throws.
        int index = (first ^ third ^ 0xffffdb93) & '\uffff';
        // Checking and filling the cache are not synchronized. Concurrent first calls may both
        // decode, and the last write wins.
        if (decodedStrings[index] == null) {
            // An empty entry would make chars[0] below throw ArrayIndexOutOfBoundsException.
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            // the first character selects the offset subtracted from both keys
            switch(chars[0] & 255) {
                case 0:
                    offset = 10;
                    break;
                case 1:
                    offset = 175;
                    break;
                case 2:
                    offset = 118;
                    break;
                case 3:
                    offset = 90;
                    break;
                case 4:
                    offset = 145;
                    break;
                case 5:
                    offset = 91;
                    break;
                case 6:
                    offset = 223;
                    break;
                case 7:
                    offset = 52;
                    break;
                case 8:
                    offset = 92;
                    break;
                case 9:
                    offset = 230;
                    break;
                case 10:
                    offset = 243;
                    break;
                case 11:
                    offset = 108;
                    break;
                case 12:
                    offset = 26;
                    break;
                case 13:
                    offset = 27;
                    break;
                case 14:
                    offset = 176;
                    break;
                case 15:
                    offset = 189;
                    break;
                case 16:
                    offset = 16;
                    break;
                case 17:
                    offset = 159;
                    break;
                case 18:
                    offset = 80;
                    break;
                case 19:
                    offset = 95;
                    break;
                case 20:
                    offset = 219;
                    break;
                case 21:
                    offset = 36;
                    break;
                case 22:
                    offset = 77;
                    break;
                case 23:
                    offset = 93;
                    break;
                case 24:
                    offset = 141;
                    break;
                case 25:
                    offset = 146;
                    break;
                case 26:
                    offset = 98;
                    break;
                case 27:
                    offset = 195;
                    break;
                case 28:
                    offset = 136;
                    break;
                case 29:
                    offset = 190;
                    break;
                case 30:
                    offset = 12;
                    break;
                case 31:
                    offset = 143;
                    break;
                case 32:
                    offset = 172;
                    break;
                case 33:
                    offset = 200;
                    break;
                case 34:
                    offset = 250;
                    break;
                case 35:
                    offset = 170;
                    break;
                case 36:
                    offset = 74;
                    break;
                case 37:
                    offset = 208;
                    break;
                case 38:
                    offset = 120;
                    break;
                case 39:
                    offset = 156;
                    break;
                case 40:
                    offset = 99;
                    break;
                case 41:
                    offset = 123;
                    break;
                case 42:
                    offset = 6;
                    break;
                case 43:
                    offset = 2;
                    break;
                case 44:
                    offset = 206;
                    break;
                case 45:
                    offset = 126;
                    break;
                case 46:
                    offset = 25;
                    break;
                case 47:
                    offset = 244;
                    break;
                case 48:
                    offset = 251;
                    break;
                case 49:
                    offset = 248;
                    break;
                case 50:
                    offset = 110;
                    break;
                case 51:
                    offset = 112;
                    break;
                case 52:
                    offset = 20;
                    break;
                case 53:
                    offset = 148;
                    break;
                case 54:
                    offset = 179;
                    break;
                case 55:
                    offset = 46;
                    break;
                case 56:
                    offset = 213;
                    break;
                case 57:
                    offset = 75;
                    break;
                case 58:
                    offset = 103;
                    break;
                case 59:
                    offset = 245;
                    break;
                case 60:
                    offset = 167;
                    break;
                case 61:
                    offset = 22;
                    break;
                case 62:
                    offset = 19;
                    break;
                case 63:
                    offset = 253;
                    break;
                case 64:
                    offset = 42;
                    break;
                case 65:
                    offset = 116;
                    break;
                case 66:
                    offset = 196;
                    break;
                case 67:
                    offset = 76;
                    break;
                case 68:
                    offset = 0;
                    break;
                case 69:
                    offset = 62;
                    break;
                case 70:
                    offset = 41;
                    break;
                case 71:
                    offset = 138;
                    break;
                case 72:
                    offset = 255;
                    break;
                case 73:
                    offset = 240;
                    break;
                case 74:
                    offset = 67;
                    break;
                case 75:
                    offset = 220;
                    break;
                case 76:
                    offset = 89;
                    break;
                case 77:
                    offset = 63;
                    break;
                case 78:
                    offset = 60;
                    break;
                case 79:
                    offset = 109;
                    break;
                case 80:
                    offset = 165;
                    break;
                case 81:
                    offset = 180;
                    break;
                case 82:
                    offset = 51;
                    break;
                case 83:
                    offset = 7;
                    break;
                case 84:
                    offset = 61;
                    break;
                case 85:
                    offset = 202;
                    break;
                case 86:
                    offset = 32;
                    break;
                case 87:
                    offset = 236;
                    break;
                case 88:
                    offset = 29;
                    break;
                case 89:
                    offset = 218;
                    break;
                case 90:
                    offset = 8;
                    break;
                case 91:
                    offset = 14;
                    break;
                case 92:
                    offset = 166;
                    break;
                case 93:
                    offset = 222;
                    break;
                case 94:
                    offset = 201;
                    break;
                case 95:
                    offset = 117;
                    break;
                case 96:
                    offset = 160;
                    break;
                case 97:
                    offset = 149;
                    break;
                case 98:
                    offset = 115;
                    break;
                case 99:
                    offset = 158;
                    break;
                case 100:
                    offset = 119;
                    break;
                case 101:
                    offset = 171;
                    break;
                case 102:
                    offset = 71;
                    break;
                case 103:
                    offset = 56;
                    break;
                case 104:
                    offset = 225;
                    break;
                case 105:
                    offset = 65;
                    break;
                case 106:
                    offset = 53;
                    break;
                case 107:
                    offset = 191;
                    break;
                case 108:
                    offset = 198;
                    break;
                case 109:
                    offset = 157;
                    break;
                case 110:
                    offset = 49;
                    break;
                case 111:
                    offset = 169;
                    break;
                case 112:
                    offset = 122;
                    break;
                case 113:
                    offset = 54;
                    break;
                case 114:
                    offset = 72;
                    break;
                case 115:
                    offset = 228;
                    break;
                case 116:
                    offset = 194;
                    break;
                case 117:
                    offset = 215;
                    break;
                case 118:
                    offset = 142;
                    break;
                case 119:
                    offset = 111;
                    break;
                case 120:
                    offset = 48;
                    break;
                case 121:
                    offset = 11;
                    break;
                case 122:
                    offset = 58;
                    break;
                case 123:
                    offset = 132;
                    break;
                case 124:
                    offset = 124;
                    break;
                case 125:
                    offset = 183;
                    break;
                case 126:
                    offset = 44;
                    break;
                case 127:
                    offset = 181;
                    break;
                case 128:
                    offset = 139;
                    break;
                case 129:
                    offset = 102;
                    break;
                case 130:
                    offset = 174;
                    break;
                case 131:
                    offset = 152;
                    break;
                case 132:
                    offset = 59;
                    break;
                case 133:
                    offset = 131;
                    break;
                case 134:
                    offset = 235;
                    break;
                case 135:
                    offset = 83;
                    break;
                case 136:
                    offset = 210;
                    break;
                case 137:
                    offset = 85;
                    break;
                case 138:
                    offset = 15;
                    break;
                case 139:
                    offset = 94;
                    break;
                case 140:
                    offset = 101;
                    break;
                case 141:
                    offset = 192;
                    break;
                case 142:
                    offset = 184;
                    break;
                case 143:
                    offset = 129;
                    break;
                case 144:
                    offset = 221;
                    break;
                case 145:
                    offset = 233;
                    break;
                case 146:
                    offset = 204;
                    break;
                case 147:
                    offset = 203;
                    break;
                case 148:
                    offset = 173;
                    break;
                case 149:
                    offset = 30;
                    break;
                case 150:
                    offset = 125;
                    break;
                case 151:
                    offset = 137;
                    break;
                case 152:
                    offset = 23;
                    break;
                case 153:
                    offset = 57;
                    break;
                case 154:
                    offset = 39;
                    break;
                case 155:
                    offset = 212;
                    break;
                case 156:
                    offset = 254;
                    break;
                case 157:
                    offset = 33;
                    break;
                case 158:
                    offset = 113;
                    break;
                case 159:
                    offset = 207;
                    break;
                case 160:
                    offset = 177;
                    break;
                case 161:
                    offset = 45;
                    break;
                case 162:
                    offset = 31;
                    break;
                case 163:
                    offset = 69;
                    break;
                case 164:
                    offset = 43;
                    break;
                case 165:
                    offset = 237;
                    break;
                case 166:
                    offset = 231;
                    break;
                case 167:
                    offset = 187;
                    break;
                case 168:
                    offset = 100;
                    break;
                case 169:
                    offset = 9;
                    break;
                case 170:
                    offset = 37;
                    break;
                case 171:
                    offset = 241;
                    break;
                case 172:
                    offset = 107;
                    break;
                case 173:
                    offset = 66;
                    break;
                case 174:
                    offset = 211;
                    break;
                case 175:
                    offset = 21;
                    break;
                case 176:
                    offset = 182;
                    break;
                case 177:
                    offset = 105;
                    break;
                case 178:
                    offset = 238;
                    break;
                case 179:
                    offset = 73;
                    break;
                case 180:
                    offset = 185;
                    break;
                case 181:
                    offset = 188;
                    break;
                case 182:
                    offset = 121;
                    break;
                case 183:
                    offset = 234;
                    break;
                case 184:
                    offset = 162;
                    break;
                case 185:
                    offset = 5;
                    break;
                case 186:
                    offset = 232;
                    break;
                case 187:
                    offset = 114;
                    break;
                case 188:
                    offset = 154;
                    break;
                case 189:
                    offset = 17;
                    break;
                case 190:
                    offset = 81;
                    break;
                case 191:
                    offset = 209;
                    break;
                case 192:
                    offset = 135;
                    break;
                case 193:
                    offset = 193;
                    break;
                case 194:
                    offset = 246;
                    break;
                case 195:
                    offset = 161;
                    break;
                case 196:
                    offset = 252;
                    break;
                case 197:
                    offset = 1;
                    break;
                case 198:
                    offset = 227;
                    break;
                case 199:
                    offset = 35;
                    break;
                case 200:
                    offset = 87;
                    break;
                case 201:
                    offset = 153;
                    break;
                case 202:
                    offset = 168;
                    break;
                case 203:
                    offset = 214;
                    break;
                case 204:
                    offset = 163;
                    break;
                case 205:
                    offset = 199;
                    break;
                case 206:
                    offset = 133;
                    break;
                case 207:
                    offset = 50;
                    break;
                case 208:
                    offset = 127;
                    break;
                case 209:
                    offset = 205;
                    break;
                case 210:
                    offset = 224;
                    break;
                case 211:
                    offset = 150;
                    break;
                case 212:
                    offset = 239;
                    break;
                case 213:
                    offset = 130;
                    break;
                case 214:
                    offset = 47;
                    break;
                case 215:
                    offset = 18;
                    break;
                case 216:
                    offset = 24;
                    break;
                case 217:
                    offset = 28;
                    break;
                case 218:
                    offset = 249;
                    break;
                case 219:
                    offset = 140;
                    break;
                case 220:
                    offset = 86;
                    break;
                case 221:
                    offset = 82;
                    break;
                case 222:
                    offset = 34;
                    break;
                case 223:
                    offset = 186;
                    break;
                case 224:
                    offset = 217;
                    break;
                case 225:
                    offset = 164;
                    break;
                case 226:
                    offset = 144;
                    break;
                case 227:
                    offset = 147;
                    break;
                case 228:
                    offset = 97;
                    break;
                case 229:
                    offset = 84;
                    break;
                case 230:
                    offset = 88;
                    break;
                case 231:
                    offset = 247;
                    break;
                case 232:
                    offset = 242;
                    break;
                case 233:
                    offset = 68;
                    break;
                case 234:
                    offset = 70;
                    break;
                case 235:
                    offset = 13;
                    break;
                case 236:
                    offset = 151;
                    break;
                case 237:
                    offset = 216;
                    break;
                case 238:
                    offset = 128;
                    break;
                case 239:
                    offset = 3;
                    break;
                case 240:
                    offset = 55;
                    break;
                case 241:
                    offset = 38;
                    break;
                case 242:
                    offset = 4;
                    break;
                case 243:
                    offset = 40;
                    break;
                case 244:
                    offset = 134;
                    break;
                case 245:
                    offset = 226;
                    break;
                case 246:
                    offset = 96;
                    break;
                case 247:
                    offset = 178;
                    break;
                case 248:
                    offset = 104;
                    break;
                case 249:
                    offset = 64;
                    break;
                case 250:
                    offset = 106;
                    break;
                case 251:
                    offset = 197;
                    break;
                case 252:
                    offset = 78;
                    break;
                case 253:
                    offset = 79;
                    break;
                case 254:
                    offset = 155;
                    break;
                default:
                    offset = 229;
            }

            // Both rolling keys start from the same mixed int: its low byte seeds the even
            // positions and its next byte seeds the odd ones.
            int mix = second ^ third;
            int evenKey = mix & 255;
            // Masking to 16 bits and shifting right by 8 keeps bits 8 to 15, so the result lies
            // between 0 and 255.
            int oddKey = (mix & '\uffff') >>> 8;
            // Subtracting the offset can go negative. Adding 256 below wraps it back into 0 to
            // 255; for example, a key of 10 with offset 175 gives -165, which becomes 91.
            evenKey -= offset;
            oddKey -= offset;
            if (evenKey < 0) {
                evenKey += 256;
            }

            if (oddKey < 0) {
                oddKey += 256;
            }

            // even and odd positions use separate rolling keys
            for(int position = 0; position < chars.length; ++position) {
                if (position % 2 == 0) {
                    chars[position] = (char)(chars[position] ^ evenKey);
                    // The next key is the decoded character XORed with the old key rotated right
                    // by 3 within eight bits, then masked to a byte. For example, key 1 rotates to
                    // 32, and a decoded 'A' (65) then gives 97.
                    evenKey = (chars[position] ^ (evenKey >>> 3 | evenKey << 5)) & 255;
                } else {
                    chars[position] = (char)(chars[position] ^ oddKey);
                    oddKey = (chars[position] ^ (oddKey >>> 3 | oddKey << 5)) & 255;
                }
            }

            // Interning makes repeated decodes of the same text share one String instance.
            decodedStrings[index] = (new String(chars)).intern();
        }

        return decodedStrings[index];
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler allows throwing a
     * checked exception without declaring it. The cast is erased at runtime, so the original
     * throwable propagates untouched.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Unpacks the encoded string table; every chunk after the first is preceded by its length
        String[] decoded = new String[4];
        // Next free slot in the four-entry result array; one more chunk than the array holds would
        // throw ArrayIndexOutOfBoundsException.
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '*';
        int position = -1;
        // Clears the shared key before any proxy method can run, so keyed branches start from the
        // null state.
        setKey(null);
        outer:
        while (true) {
            // Base XOR key for the chunks of the first data region; the second region switches to
            // a different base further down.
            int chunkKey = 34;
            position++;
            // Each chunk starts one character after the position of its length character.
            String chunk = data.substring(position, position + chunkLength);
            // Stage -1 marks the first data region and 0 the second. The stage decides whether
            // running out of data moves on or stops.
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    // The extra mask cycles through seven fixed values by position within the
                    // chunk, and combines with the region's base key.
                    switch (index % 7) {
                        case 0:
                            mask = 46;
                            break;
                        case 1:
                            mask = 79;
                            break;
                        case 2:
                            mask = 66;
                            break;
                        case 3:
                            mask = 72;
                            break;
                        case 4:
                            mask = 104;
                            break;
                        case 5:
                            mask = 70;
                            break;
                        default:
                            mask = 15;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
                    index++;
                } while (index < chars.length);
                String plain = new String(chars).intern();
                // Both stages store the decoded chunk and read the next length character; they
                // differ only in what happens once the current region is exhausted.
                switch (stage) {
                    case 0:
                        decoded[count++] = plain;
                        // A length character that lies within the data starts another chunk in the
                        // same region.
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        // Exhausting the second region ends the loop entirely.
                        break outer;
                    default:
                        decoded[count++] = plain;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            // Continuing outer restarts with the first region's base key for the
                            // next chunk.
                            continue outer;
                        }
                        // Once the first region is exhausted, the data, its length, the chunk
                        // length and the position are reset so the inner loop continues with the
                        // second region.
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\t';
                        position = -1;
                        break;
                }
                // Chunks of the second region use this base key instead of the first region's.
                chunkKey = 70;
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        // Published only after every chunk has been stored, so decodeString never sees a partly
        // filled table.
        encodedStrings = decoded;
        // The cache starts empty with the same length as the encoded table, so each index is
        // decoded at most once unless threads race on it.
        decodedStrings = new String[4];
    }
}
