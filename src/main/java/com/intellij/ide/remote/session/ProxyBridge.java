/*
 * Builds a remote model proxy whose constructor wires a fixed chain of calls on itself, and adds
 * static helpers that ask a client session for a button spec or a description string. Each member
 * call goes through StringTable: an id plus a long key resolves a Method or Field,
 * StringTable.pack builds the argument array, and any InvocationTargetException is unwrapped so
 * the callee's own exception is what propagates through rethrow. The long key passed to the super
 * constructor and to each constructor lookup is packed from modelId, role and generation. In
 * several methods, BridgeSupport.getState() decides whether null checks and the longer branch run.
 * Messages for null-argument errors come from a table that the static initializer decodes once and
 * that decrypt caches per entry.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.remote.onboarding.session.RemoteModelProxy;
import com.intellij.ide.services.BaseRemoteService;
import com.intellij.ide.remote.ClientContext;
import com.intellij.ide.remote.PluginStatus;
import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.jbaccount.ui.ButtonSpec;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract, so only subclasses are built; their constructors must pass the three numeric values
 * that feed every reflective lookup below.
 */
public abstract class ProxyBridge extends RemoteModelProxy {
    /**
     * Assigned once in the constructor, before any reflective call, so the wired functions can
     * rely on it; the string-producing function also captures the constructor parameter of the
     * same name directly.
     */
    protected final ClientSession2 session;
    private boolean active;
    /**
     * Decoded entries produced by the static initializer; decrypt reads an entry and, where the
     * table calls for it, transforms it further.
     */
    private static final String[] encodedStrings5;
    /**
     * Lazily filled cache of decrypt results, the same length as encodedStrings5, so each slot is
     * transformed at most once and later calls return the interned string.
     */
    private static final String[] stringCache;

    // Decodes the two sections of the string table used by decrypt.
    static {
        // Holds up to eleven decoded chunks across both sections; count advances once per chunk
        // and is never reset, so the second section continues after the first.
        String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The first chunk length is a char constant; each later length is read from the data as
        // the character that follows the previous chunk.
        char chunkLength = '>';
        int offset = -1;
        // Per-section XOR base: the first section uses 127 and the second uses 70, each mixed with
        // a position-dependent mask below.
        int key = 127;
        boolean lastSection = false;
        // Runs until the second section is used up; the only exit is the break taken once
        // lastSection is set.
        while (true) {
            offset++;
            // offset was pre-incremented past the length character, so the chunk starts just after
            // it and spans chunkLength characters.
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Chooses one of seven masks by position within the chunk, so the mask repeats
                // every seven characters; characters at positions 0 and 7 both use 117.
                switch (index % 7) {
                    case 0:
                        mask = 117;
                        break;
                    case 1:
                        mask = 95;
                        break;
                    case 2:
                        mask = 83;
                        break;
                    case 3:
                        mask = 61;
                        break;
                    case 4:
                        mask = 33;
                        break;
                    case 5:
                        mask = 40;
                        break;
                    default:
                        mask = 109;
                        break;
                }
                // Each character is XORed with key ^ mask; for example, position 1 of the first
                // section uses 127 ^ 95 = 32.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded strings share one instance, which the decrypt cache
            // then keeps.
            decoded[count++] = new String(chars).intern();
            // Moves offset to the character just after this chunk; if the data has more, that
            // character is the next chunk length and the loop starts over.
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // When the end of the data is reached, the second pass ends the loop; the first pass
            // falls through and switches to the second section.
            if (lastSection) {
                break;
            }
            // Resets the reader for the second section: new data, a starting length of 13, offset
            // back to -1 and the second XOR base.
            data = "";
            dataLength = data.length();
            chunkLength = '\r';
            offset = -1;
            key = 70;
            lastSection = true;
        }
        // Publishing through final static fields at the end of the initializer makes both arrays
        // visible before any decrypt call.
        encodedStrings5 = decoded;
        stringCache = new String[11];
    }

    protected ProxyBridge(@NotNull final int modelId, @NotNull final ClientContext clientContext,
                          @NotNull final ClientSession2 session, final int role,
                          final short generation, @NotNull final ChannelProvider channelProvider) {
        // The super constructor must run first, so the packed key is computed inline here and
        // again below. modelId fills bits 32 to 63, the low 16 bits of role fill bits 16 to 31,
        // and the low 16 bits of generation fill bits 0 to 15. For example, modelId 1, role 2 and
        // generation 3 pack to 0x0000000100020003 before the XOR.
        super(((long) modelId << 32 | (long) role << 48 >>> 32 | (long) generation << 48 >>> 48) ^ 0x72d2c8fcd2fbL,
                channelProvider);
        // The three leading numeric parameters together form the key for the reflective lookups.
        long key = (long) modelId << 32 | (long) role << 48 >>> 32 | (long) generation << 48 >>> 48;
        // Each derived key is the packed key XORed with its own constant; the same key is reused
        // whenever the same resolved method is called again below.
        long addKey = key ^ 0x61dafa2d359bL;
        long putKey = key ^ 0x21f1706ab27L;
        long combineKey = key ^ 0x695afe511cc7L;
        long subscribeKey = key ^ 0x7cd73d52890L;
        long mapKey = key ^ 0x4303e6ede5d7L;

        // The result is discarded here; the state is read again wherever a decision depends on it.
        BridgeSupport.getState();
        // These checks run only after super(...) has already received channelProvider; a null
        // argument throws IllegalArgumentException, built by $$$reportNull$$$0 with index 0, 1 or
        // 2.
        if (clientContext == null) {
            $$$reportNull$$$0(0);
        }
        if (session == null) {
            $$$reportNull$$$0(1);
        }
        if (channelProvider == null) {
            $$$reportNull$$$0(2);
        }
        // Every failure in the wiring chain, including the target's exception unwrapped from
        // InvocationTargetException, leaves through rethrow without being wrapped.
        try {
            this.session = session;
            // The first two calls use the same resolved method and addKey, each with a different
            // static field value and a null middle argument.
            Object[] args = StringTable.pack(StringTable.resolveField(-7060905267581109941L, key).get(null), addKey, null);
            Method method = StringTable.resolveMethod(-7061095982942789247L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                // Throwing the target exception rather than the InvocationTargetException keeps
                // the callee's own exception type for callers.
                throw e.getTargetException();
            }
            args = StringTable.pack(StringTable.resolveField(-7058501505064758753L, key).get(null), addKey, null);
            method = StringTable.resolveMethod(-7061095982942789247L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // This method resolves from the same id as the calls at the two later putKey sites;
            // here it gets a static field value and a null second argument.
            args = StringTable.pack(StringTable.resolveField(-7027497692758572459L, key).get(null), null, putKey);
            method = StringTable.resolveMethod(-7081553204024804616L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Passes combineKey, three static field values and a two-argument function; two of
            // those fields are the same ones used in the first two calls.
            args = StringTable.pack(combineKey,
                    StringTable.resolveField(-7057519453619346187L, key).get(null),
                    StringTable.resolveField(-7058501505064758753L, key).get(null),
                    StringTable.resolveField(-7060905267581109941L, key).get(null),
                    (BiFunction<ChannelEvent, ChannelEvent, ChannelEvent>) (current, incoming) -> {
                        // The combining function returns incoming whenever the state is null,
                        // without touching the instance flag; otherwise it records whether
                        // incoming was non-null.
                        try {
                            long callKey = 123193177523980L;
                            String state = BridgeSupport.getState();
                            if (state == null) {
                                return incoming;
                            }
                            // A non-null incoming value wins and sets the boolean instance field
                            // to true.
                            if (incoming != null) {
                                StringTable.resolveField(-4271945301602876504L, callKey).setBoolean(this, true);
                                return incoming;
                            }
                            // A null incoming value keeps current and clears the flag, so the flag
                            // shows which side the last combine chose.
                            StringTable.resolveField(-4271945301602876504L, callKey).setBoolean(this, false);
                            return current;
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    });
            // Resolved with the constructor key; the function above supplies its own key through
            // its callKey constant.
            method = StringTable.resolveMethod(-6992417124297144990L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Registers a consumer on the same static field that was first in the combine call
            // above.
            args = StringTable.pack(subscribeKey,
                    StringTable.resolveField(-7057519453619346187L, key).get(null), (Consumer<ChannelEvent>) event -> {
                        try {
                            long callKey = 42017331411030L;
                            long statusKey = callKey ^ 0x4b15de0b518fL;
                            // Only a null event does any work; a non-null event returns at once.
                            if (event != null) {
                                return;
                            }
                            BridgeSupport status;
                            // A boolean instance field picks one of two static BridgeSupport
                            // values to pass on; the field id differs from the one the combining
                            // function sets, so they cannot be assumed to be the same field.
                            if (StringTable.resolveField(-293483447311729422L, callKey).getBoolean(this)) {
                                status = (BridgeSupport) StringTable.resolveField(-426000424877499041L, callKey).get(null);
                            } else {
                                status = (BridgeSupport) StringTable.resolveField(-423619253750958581L, callKey).get(null);
                            }
                            // The chosen value goes to an instance method with statusKey and a
                            // null third argument.
                            Object[] callArgs = StringTable.pack(status, statusKey, null);
                            Method callee = StringTable.resolveMethod(-426196741811370603L, callKey);
                            try {
                                callee.invoke(this, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    });
            // This method resolves from the same id as the later call at the CardVisitor consumer,
            // and both pass subscribeKey, a static field value and a consumer.
            method = StringTable.resolveMethod(-7037191703344783874L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Uses mapKey with two static field values and this::wrap, so wrap runs with each
            // ClientContext this resolved method hands it; the second field is the same one that
            // later receives the clientContext constructor argument.
            args = StringTable.pack(mapKey,
                    StringTable.resolveField(-7027715409142485724L, key).get(null),
                    StringTable.resolveField(-7059929697064050335L, key).get(null),
                    (Function<ClientContext, CardVisitor>) this::wrap);
            method = StringTable.resolveMethod(-7056416205486397409L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Same method and putKey as the earlier call, now with a different static field value,
            // the one the button-to-Runnable mapping below reads from.
            args = StringTable.pack(StringTable.resolveField(-7061245000725087126L, key).get(null), null, putKey);
            method = StringTable.resolveMethod(-7081553204024804616L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Registers a consumer on the field that the wrap mapping targets, so it receives the
            // CardVisitor values wrap produces.
            args = StringTable.pack(subscribeKey,
                    StringTable.resolveField(-7027715409142485724L, key).get(null), (Consumer<CardVisitor>) visitor -> {
                        try {
                            long callKey = 90739895708626L;
                            long checkKey = callKey ^ 0x3d8faba6c9f8L;
                            long valueKey = callKey ^ 0x2e966ab58eaeL;
                            long storeKey = callKey ^ 0x5c61d87c1cb7L;
                            String state = BridgeSupport.getState();
                            // Starts from the visitor itself; with a null state it is never
                            // replaced, so a non-null visitor alone leads to the store call below.
                            Object value = visitor;
                            // With a non-null state, a boolean query on the visitor can end the
                            // consumer early, and otherwise a second call on the visitor supplies
                            // the value to test.
                            if (state != null) {
                                Object[] callArgs = StringTable.pack(checkKey);
                                Method callee = StringTable.resolveMethod(3020116623236023574L, callKey);
                                boolean done;
                                try {
                                    done = (Boolean) callee.invoke(visitor, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // A true result returns before any store, so nothing is written
                                // for that visitor.
                                if (done) {
                                    return;
                                }
                                callArgs = StringTable.pack(valueKey);
                                callee = StringTable.resolveMethod(3019825247302988591L, callKey);
                                try {
                                    value = callee.invoke(visitor, callArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            try {
                                // A null value skips the store; any non-null value leads to one
                                // instance call with a static field, a null and storeKey.
                                if (value != null) {
                                    Object[] callArgs = StringTable.pack(
                                            StringTable.resolveField(2995233963888184314L, callKey).get(null), null, storeKey);
                                    Method callee = StringTable.resolveMethod(3037988697051549032L, callKey);
                                    try {
                                        callee.invoke(this, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                            } catch (IllegalArgumentException e) {
                                // unwrap returns the same exception, so it then reaches the outer
                                // catch and leaves through rethrow.
                                throw unwrap(e);
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    });
            method = StringTable.resolveMethod(-7037191703344783874L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps values from the field set earlier with a null argument into the field named
            // first, turning each ButtonSpec into a Runnable.
            args = StringTable.pack(mapKey,
                    StringTable.resolveField(-6933486185979858182L, key).get(null),
                    StringTable.resolveField(-7061245000725087126L, key).get(null),
                    (Function<ButtonSpec, Runnable>) spec -> {
                        try {
                            // A null spec maps to a null Runnable. A non-null spec maps to a
                            // Runnable that, when run, invokes one instance method with a derived
                            // key; the spec itself is not passed.
                            return spec != null ? () -> {
                                try {
                                    long callKey = 120285664872096L;
                                    Object[] callArgs = StringTable.pack(callKey ^ 0xfa79c1aa29aL);
                                    Method callee = StringTable.resolveMethod(-8855312287212994800L, callKey);
                                    try {
                                        callee.invoke(this, callArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Throwable throwable) {
                                    throw rethrow(throwable);
                                }
                            } : null;
                        } catch (IllegalArgumentException e) {
                            throw unwrap(e);
                        }
                    });
            method = StringTable.resolveMethod(-7056416205486397409L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Stores the clientContext constructor argument into the field that both the wrap
            // mapping and the string mapping read.
            args = StringTable.pack(StringTable.resolveField(-7059929697064050335L, key).get(null), clientContext, putKey);
            method = StringTable.resolveMethod(-7081553204024804616L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps each ClientContext from that field to a String, stored in the field named
            // first.
            args = StringTable.pack(mapKey,
                    StringTable.resolveField(-7057015586955528111L, key).get(null),
                    StringTable.resolveField(-7059929697064050335L, key).get(null),
                    (Function<ClientContext, String>) context -> {
                        try {
                            long callKey = 104993246380874L;
                            // Calls a static method with the derived key, the context and the
                            // captured session.
                            Object[] callArgs = StringTable.pack(callKey ^ 0xe281cfa56afL, context, session);
                            Method callee = StringTable.resolveMethod(-9155311666474333920L, callKey);
                            try {
                                return (String) callee.invoke(null, callArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    });
            method = StringTable.resolveMethod(-7056416205486397409L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Runs after all wiring succeeds; it writes a state value only when BaseRemoteService
            // has no instance.
            if (BaseRemoteService.getInstance() == null) {
                BridgeSupport.setState("");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the CardVisitor used by the constructor's mapping: one static call turns the context
     * and an instance field value into an intermediate object, and a second static call converts
     * that object into the visitor.
     */
    protected final CardVisitor<ButtonSpec> wrap(@NotNull final ClientContext context) {
        try {
            long key = 7699460379006L;
            long contextKey = key ^ 0xaa526a88eceL;
            String state = BridgeSupport.getState();
            // The context is checked only when the state is non-null; index 3 goes to the null
            // reporter through a reflective static call.
            if (state != null && context == null) {
                Object[] args = StringTable.pack(3);
                Method method = StringTable.resolveMethod(-3259143120248445472L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // contextKey is this method's fixed key XORed with a constant, and the third argument
            // is read from an instance field on this.
            Object[] args = StringTable.pack(contextKey, context,
                    StringTable.resolveField(-3225890366859216370L, key).get(this));
            Method method = StringTable.resolveMethod(-3177989104872314558L, key);
            Object card;
            try {
                card = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The intermediate result is passed on alone, without a key.
            args = StringTable.pack(card);
            method = StringTable.resolveMethod(-3223019440858055870L, key);
            try {
                return (CardVisitor) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * With a non-null state, asks the session for entries for the context, runs them through a
     * static call, maps each PluginStatus to a ButtonSpec, and returns the result of a final call
     * with one null argument. The version argument is both the lookup key and the source of
     * contextKey.
     */
    @Nullable
    public static ButtonSpec resolve(@NotNull final long version, @NotNull ClientContext clientContext,
                                     @NotNull ClientSession2 clientSession2) {
        try {
            // For example, a version of 0 gives contextKey 0x352528a48cedL, since XOR with zero
            // keeps the constant.
            long contextKey = version ^ 0x352528a48cedL;
            String state = BridgeSupport.getState();
            // Unlike the session check, this null check runs whatever the state and reports index
            // 4.
            if (clientContext == null) {
                Object[] args = StringTable.pack(4);
                Method method = StringTable.resolveMethod(6632456709464288046L, version);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object result = clientSession2;
            // Everything below runs only with a non-null state; index 5 reports a null session
            // first.
            if (state != null) {
                if (result == null) {
                    Object[] args = StringTable.pack(5);
                    Method method = StringTable.resolveMethod(6632456709464288046L, version);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The call goes to the session with the context and contextKey, in that order.
                Object[] args = StringTable.pack(clientContext, contextKey);
                Method method = StringTable.resolveMethod(6797643678062331598L, version);
                Object entries;
                try {
                    entries = method.invoke(clientSession2, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A static call turns the entries into the object that the mapping function is
                // applied to.
                args = StringTable.pack(entries);
                method = StringTable.resolveMethod(6742951277693187541L, version);
                Object stream;
                try {
                    stream = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Each PluginStatus gets a ButtonSpec by calling a method on that status with a
                // fixed derived key.
                args = StringTable.pack((Function<PluginStatus, ButtonSpec>) status -> {
                    try {
                        long callKey = 123313697871793L;
                        Object[] callArgs = StringTable.pack(callKey ^ 0x365f3887ecfbL);
                        Method callee = StringTable.resolveMethod(6251689711238880507L, callKey);
                        try {
                            return (ButtonSpec) callee.invoke(status, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                });
                method = StringTable.resolveMethod(6743016893507398179L, version);
                Object mapped;
                try {
                    mapped = method.invoke(stream, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = StringTable.pack(null);
                method = StringTable.resolveMethod(6705966663211165296L, version);
                try {
                    result = method.invoke(mapped, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The cast is unchecked until now, so the last reflective result must be a ButtonSpec
            // or null.
            return (ButtonSpec) result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the String from one method call on the session, with a key derived from version and
     * the context.
     */
    protected static String describe(long version, @NotNull ClientContext clientContext, @NotNull ClientSession2 session) {
        try {
            long contextKey = version ^ 0x76c88e70dbc0L;
            String state = BridgeSupport.getState();
            // Only a non-null state checks the session, using index 6; index 6 shares its first
            // message argument with index 5.
            if (state != null && session == null) {
                Object[] args = StringTable.pack(6);
                Method method = StringTable.resolveMethod(-2999849471775678085L, version);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The key comes first and the context second here, the reverse of the order used in
            // resolve.
            Object[] args = StringTable.pack(contextKey, clientContext);
            Method method = StringTable.resolveMethod(-3163109016297894878L, version);
            try {
                return (String) method.invoke(session, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads a static target field, gets a spec from an instance method, converts it with a static
     * call, stores the converted value into the target, and then stores null through the second
     * field. Both stores use the same method and storeKey.
     */
    private void register(long version) {
        try {
            long specKey = version ^ 0x34ace88fb23L;
            long storeKey = version ^ 0x6c277375135fL;
            // Read before any call, so the target is the field value as it was on entry.
            Object target = StringTable.resolveField(2738439441339536732L, version).get(null);
            Object[] args = StringTable.pack(specKey,
                    StringTable.resolveField(2772252736986842130L, version).get(null));
            Method method = StringTable.resolveMethod(2747617083112896786L, version);
            Object spec;
            try {
                spec = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The reflective result is cast to ButtonSpec before it is packed, so a value of
            // another type fails here.
            args = StringTable.pack((ButtonSpec) spec);
            method = StringTable.resolveMethod(2738730787639315974L, version);
            Object value;
            try {
                value = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Writes the converted value into the target field through the store method.
            args = StringTable.pack(target, value, storeKey);
            method = StringTable.resolveMethod(2720502761746711168L, version);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A second store with a null value goes to the field that was passed as the
            // spec-lookup argument.
            args = StringTable.pack(StringTable.resolveField(2772252736986842130L, version).get(null), null, storeKey);
            method = StringTable.resolveMethod(2720502761746711168L, version);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Always throws IllegalArgumentException, formatted from a decrypted pattern and three
     * arguments picked by index. Indices 0 to 2 come from the constructor, 3 from wrap, 4 and 5
     * from resolve, and 6 from describe.
     */
    private static void $$$reportNull$$$0(int index) {
        long key = 29810407800272L;
        String state = BridgeSupport.getState();
        // The format string does not depend on index or state; only the arguments do.
        String format = decrypt(-960218820 - -6935, -960218820 - -7969, (int) key);
        // Slots 0 and 2 are filled only with a non-null state and stay null otherwise, so
        // String.format renders them as null.
        Object[] arguments = new Object[3];
        // Index pairs 3 and 4, and 5 and 6, share a first argument; 0 falls to the default.
        if (state != null) {
            switch (index) {
                case 1:
                    arguments[0] = decrypt(-960218820 - -6933, 960218820 - 15100, (int) key);
                    break;
                case 2:
                    arguments[0] = decrypt(-960218820 - -6932, -960218820 - 14116, (int) key);
                    break;
                case 3:
                case 4:
                    arguments[0] = decrypt(-960218820 - -6939, 960218820 - 1304, (int) key);
                    break;
                case 5:
                case 6:
                    arguments[0] = decrypt(-960218820 - -6938, 960218820 - 16097, (int) key);
                    break;
                default:
                    arguments[0] = decrypt(-960218820 - -6934, -960218820 - 3185, (int) key);
                    break;
            }
        }
        // The middle argument is the same for every index and is set regardless of state.
        arguments[1] = decrypt(-960218820 - -6937, 960218820 - 12933, (int) key);
        // The third argument groups 4 with 5, unlike the first; 0, 1 and 2 all use the default.
        if (state != null) {
            switch (index) {
                case 3:
                    arguments[2] = decrypt(-960218820 - -6943, -960218820 - 11116, (int) key);
                    break;
                case 4:
                case 5:
                    arguments[2] = decrypt(-960218820 - -6942, -960218820 - -8330, (int) key);
                    break;
                case 6:
                    arguments[2] = decrypt(-960218820 - -6941, 960218820 + 14384, (int) key);
                    break;
                default:
                    arguments[2] = decrypt(-960218820 - -6936, 960218820 - 2575, (int) key);
                    break;
            }
        }
        // Thrown in place of a return, so every caller's null branch ends here.
        throw new IllegalArgumentException(String.format(format, arguments));
    }

    /**
     * Returns its argument unchanged; callers throw the result so the exception continues to the
     * outer catch.
     */
    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }

    /**
     * Returns the cached string for a slot if present; otherwise it transforms the matching
     * encodedStrings5 entry with two rolling byte keys taken from key ^ seed and stores the
     * result.
     */
    private static String decrypt(int id, int key, int seed) {
        // The slot comes from id, seed and a constant, masked to 16 bits.
        int index = (id ^ seed ^ 0x2983) & 0xffff;
        // Only the first call for a slot does the work; a cached null is treated as not yet
        // computed.
        if (stringCache[index] == null) {
            char[] chars = encodedStrings5[index].toCharArray();
            int offset;
            // The low byte of the first stored character picks an offset from a 256-entry table;
            // 255 is the default case.
            switch (chars[0] & 0xff) {
                case 0: offset = 177; break;
                case 1: offset = 14; break;
                case 2: offset = 159; break;
                case 3: offset = 1; break;
                case 4: offset = 228; break;
                case 5: offset = 206; break;
                case 6: offset = 181; break;
                case 7: offset = 78; break;
                case 8: offset = 163; break;
                case 9: offset = 51; break;
                case 10: offset = 67; break;
                case 11: offset = 23; break;
                case 12: offset = 207; break;
                case 13: offset = 52; break;
                case 14: offset = 178; break;
                case 15: offset = 243; break;
                case 16: offset = 87; break;
                case 17: offset = 198; break;
                case 18: offset = 234; break;
                case 19: offset = 251; break;
                case 20: offset = 230; break;
                case 21: offset = 104; break;
                case 22: offset = 236; break;
                case 23: offset = 179; break;
                case 24: offset = 68; break;
                case 25: offset = 216; break;
                case 26: offset = 220; break;
                case 27: offset = 133; break;
                case 28: offset = 95; break;
                case 29: offset = 192; break;
                case 30: offset = 57; break;
                case 31: offset = 215; break;
                case 32: offset = 103; break;
                case 33: offset = 41; break;
                case 34: offset = 50; break;
                case 35: offset = 252; break;
                case 36: offset = 40; break;
                case 37: offset = 58; break;
                case 38: offset = 102; break;
                case 39: offset = 164; break;
                case 40: offset = 200; break;
                case 41: offset = 224; break;
                case 42: offset = 17; break;
                case 43: offset = 172; break;
                case 44: offset = 168; break;
                case 45: offset = 106; break;
                case 46: offset = 46; break;
                case 47: offset = 231; break;
                case 48: offset = 2; break;
                case 49: offset = 113; break;
                case 50: offset = 127; break;
                case 51: offset = 187; break;
                case 52: offset = 27; break;
                case 53: offset = 183; break;
                case 54: offset = 218; break;
                case 55: offset = 131; break;
                case 56: offset = 219; break;
                case 57: offset = 124; break;
                case 58: offset = 86; break;
                case 59: offset = 111; break;
                case 60: offset = 9; break;
                case 61: offset = 32; break;
                case 62: offset = 0; break;
                case 63: offset = 174; break;
                case 64: offset = 212; break;
                case 65: offset = 205; break;
                case 66: offset = 105; break;
                case 67: offset = 153; break;
                case 68: offset = 255; break;
                case 69: offset = 160; break;
                case 70: offset = 226; break;
                case 71: offset = 247; break;
                case 72: offset = 29; break;
                case 73: offset = 3; break;
                case 74: offset = 122; break;
                case 75: offset = 39; break;
                case 76: offset = 44; break;
                case 77: offset = 118; break;
                case 78: offset = 245; break;
                case 79: offset = 33; break;
                case 80: offset = 150; break;
                case 81: offset = 49; break;
                case 82: offset = 149; break;
                case 83: offset = 100; break;
                case 84: offset = 189; break;
                case 85: offset = 19; break;
                case 86: offset = 10; break;
                case 87: offset = 146; break;
                case 88: offset = 140; break;
                case 89: offset = 22; break;
                case 90: offset = 129; break;
                case 91: offset = 190; break;
                case 92: offset = 43; break;
                case 93: offset = 47; break;
                case 94: offset = 239; break;
                case 95: offset = 18; break;
                case 96: offset = 162; break;
                case 97: offset = 253; break;
                case 98: offset = 30; break;
                case 99: offset = 202; break;
                case 100: offset = 74; break;
                case 101: offset = 123; break;
                case 102: offset = 128; break;
                case 103: offset = 132; break;
                case 104: offset = 83; break;
                case 105: offset = 81; break;
                case 106: offset = 92; break;
                case 107: offset = 213; break;
                case 108: offset = 12; break;
                case 109: offset = 13; break;
                case 110: offset = 55; break;
                case 111: offset = 34; break;
                case 112: offset = 114; break;
                case 113: offset = 6; break;
                case 114: offset = 101; break;
                case 115: offset = 227; break;
                case 116: offset = 154; break;
                case 117: offset = 176; break;
                case 118: offset = 121; break;
                case 119: offset = 4; break;
                case 120: offset = 21; break;
                case 121: offset = 197; break;
                case 122: offset = 119; break;
                case 123: offset = 59; break;
                case 124: offset = 5; break;
                case 125: offset = 196; break;
                case 126: offset = 173; break;
                case 127: offset = 182; break;
                case 128: offset = 186; break;
                case 129: offset = 61; break;
                case 130: offset = 93; break;
                case 131: offset = 241; break;
                case 132: offset = 148; break;
                case 133: offset = 161; break;
                case 134: offset = 70; break;
                case 135: offset = 35; break;
                case 136: offset = 98; break;
                case 137: offset = 143; break;
                case 138: offset = 82; break;
                case 139: offset = 204; break;
                case 140: offset = 191; break;
                case 141: offset = 80; break;
                case 142: offset = 28; break;
                case 143: offset = 11; break;
                case 144: offset = 157; break;
                case 145: offset = 145; break;
                case 146: offset = 152; break;
                case 147: offset = 166; break;
                case 148: offset = 73; break;
                case 149: offset = 15; break;
                case 150: offset = 246; break;
                case 151: offset = 138; break;
                case 152: offset = 134; break;
                case 153: offset = 171; break;
                case 154: offset = 240; break;
                case 155: offset = 31; break;
                case 156: offset = 56; break;
                case 157: offset = 90; break;
                case 158: offset = 63; break;
                case 159: offset = 210; break;
                case 160: offset = 147; break;
                case 161: offset = 71; break;
                case 162: offset = 237; break;
                case 163: offset = 24; break;
                case 164: offset = 249; break;
                case 165: offset = 156; break;
                case 166: offset = 248; break;
                case 167: offset = 155; break;
                case 168: offset = 36; break;
                case 169: offset = 180; break;
                case 170: offset = 94; break;
                case 171: offset = 115; break;
                case 172: offset = 45; break;
                case 173: offset = 37; break;
                case 174: offset = 53; break;
                case 175: offset = 7; break;
                case 176: offset = 60; break;
                case 177: offset = 233; break;
                case 178: offset = 250; break;
                case 179: offset = 175; break;
                case 180: offset = 225; break;
                case 181: offset = 221; break;
                case 182: offset = 64; break;
                case 183: offset = 208; break;
                case 184: offset = 96; break;
                case 185: offset = 141; break;
                case 186: offset = 117; break;
                case 187: offset = 169; break;
                case 188: offset = 194; break;
                case 189: offset = 126; break;
                case 190: offset = 97; break;
                case 191: offset = 76; break;
                case 192: offset = 136; break;
                case 193: offset = 170; break;
                case 194: offset = 109; break;
                case 195: offset = 110; break;
                case 196: offset = 91; break;
                case 197: offset = 209; break;
                case 198: offset = 242; break;
                case 199: offset = 195; break;
                case 200: offset = 201; break;
                case 201: offset = 112; break;
                case 202: offset = 188; break;
                case 203: offset = 25; break;
                case 204: offset = 203; break;
                case 205: offset = 211; break;
                case 206: offset = 199; break;
                case 207: offset = 84; break;
                case 208: offset = 193; break;
                case 209: offset = 89; break;
                case 210: offset = 217; break;
                case 211: offset = 16; break;
                case 212: offset = 135; break;
                case 213: offset = 238; break;
                case 214: offset = 232; break;
                case 215: offset = 137; break;
                case 216: offset = 72; break;
                case 217: offset = 167; break;
                case 218: offset = 65; break;
                case 219: offset = 130; break;
                case 220: offset = 26; break;
                case 221: offset = 8; break;
                case 222: offset = 214; break;
                case 223: offset = 108; break;
                case 224: offset = 79; break;
                case 225: offset = 75; break;
                case 226: offset = 142; break;
                case 227: offset = 165; break;
                case 228: offset = 69; break;
                case 229: offset = 229; break;
                case 230: offset = 66; break;
                case 231: offset = 184; break;
                case 232: offset = 38; break;
                case 233: offset = 244; break;
                case 234: offset = 125; break;
                case 235: offset = 116; break;
                case 236: offset = 42; break;
                case 237: offset = 223; break;
                case 238: offset = 48; break;
                case 239: offset = 77; break;
                case 240: offset = 120; break;
                case 241: offset = 185; break;
                case 242: offset = 151; break;
                case 243: offset = 144; break;
                case 244: offset = 99; break;
                case 245: offset = 254; break;
                case 246: offset = 85; break;
                case 247: offset = 107; break;
                case 248: offset = 222; break;
                case 249: offset = 20; break;
                case 250: offset = 158; break;
                case 251: offset = 62; break;
                case 252: offset = 235; break;
                case 253: offset = 139; break;
                case 254: offset = 88; break;
                default: offset = 54; break;
            }
            // The low byte of key ^ seed seeds the even positions and the next byte seeds the odd
            // ones.
            int mixed = key ^ seed;
            // Subtracting the offset can go negative, and adding 256 wraps it back into 0 to 255;
            // for example, a low byte of 16 with an offset of 20 gives -4, then 252.
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The mask keeps bits 0 to 15, and >>> 8 moves bits 8 to 15 down; for example, 0x1234
            // yields 0x12, which is 18.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Every character, the first one included, is transformed; even and odd positions each
            // advance their own key.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // The next key rotates the 8-bit key right by 3 and XORs in the character just
                    // produced; for example, 0b00000001 rotates to 0b00100000 before the XOR. Each
                    // output therefore depends on all earlier outputs at the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned before caching, so repeated lookups return the same instance.
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at each call site, so a checked exception can pass through without a
        // throws clause. The method never returns normally, and its RuntimeException return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
