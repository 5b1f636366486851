package com.intellij.ide.remote;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.onboarding.ConsentProvider;
import com.intellij.ide.remote2.ConsentRequest;
import com.intellij.ide.remote2.RemoteListener;
import com.intellij.ide.remote2.RemoteRef;
import com.intellij.ide.remote.session.SessionContext;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Entry points for consent and session dialogs; the actual work is done by members
 * that are resolved reflectively from a lookup key.
 */
public final class ReflectiveBridge {
    /**
     * Entries produced by the static initializer, still enciphered, indexed 0 to 14 by
     * decodeString; each one is deciphered only when it is first looked up, and this array is
     * never changed after class initialization.
     */
    private static final String[] cipherStrings;
    /**
     * Parallel cache of 15 slots for deciphered text: a null slot means that entry has not been
     * decoded yet, and decodeString stores the interned plain string there on first use so later
     * lookups skip the work.
     */
    private static final String[] stringCache;

    static {
        // Fixed capacity of 15: every finished chunk is stored with count++, so the packed data
        // must hold at most 15 chunks in total across both blocks, or the store throws
        // ArrayIndexOutOfBoundsException during class initialization.
        String[] decoded = new String[15];
        int count = 0;
        // The packed data is a run of chunks, each one preceded by a single char giving its
        // length, while packedLength bounds the walk so that reading stops once the offset passes
        // the end.
        String packed = "";
        int packedLength = ""
                .length();
        // The length of the first chunk is given here rather than read from the data, because the
        // walk starts before any length char; 0x12 means the first chunk is 18 chars long.
        char chunkLength = '\u0012';
        // Starts at -1 so that the offset++ at the top of the loop lands on 0 for the first chunk;
        // for later chunks the same increment steps past the length char that sits between two
        // chunks.
        int offset = -1;
        outer:
        while (true) {
            // Seed for the first block, reset to 22 on every pass through the outer loop; the
            // second block uses 118 instead and never goes back to the top of the outer loop, so
            // it keeps that seed.
            int seed = 22;
            offset++;
            // Trace for the first block: offset goes from -1 to 0, giving substring(0, 18); after
            // the chunk is stored, offset becomes 18, the char at 18 gives the next length n, and
            // the next pass takes substring(19, 19 + n).
            String chunk = packed.substring(offset, offset + chunkLength);
            // -1 marks the first block; when that block runs out, the default branch switches to
            // the second block and sets stage 0, after which the case 0 branch ends the whole
            // decode with break outer.
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int position = 0;
                // Either start processes each char exactly once: a one-char chunk starts straight
                // in the XOR step, while a longer one starts with a bound test and then alternates
                // one XOR step with one test.
                boolean checkDone = chars.length > 1;
                while (true) {
                    if (checkDone) {
                        // The chunk is fully deciphered once position reaches its length, and only
                        // then is it turned into a String and stored.
                        if (chars.length <= position) {
                            // Interning makes equal table entries share one String instance.
                            String value = new String(chars).intern();
                            switch (stage) {
                                case 0:
                                    // In the second block, after storing the entry, a remaining
                                    // chunk only updates chunkLength and leaves the switch, so the
                                    // lines after the switch reload the next chunk with seed 118
                                    // instead of going back to the outer loop, which would reset
                                    // the seed to 22.
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // Second block exhausted: leaves all loops at once, so the two
                                    // final assignments of the initializer run.
                                    break outer;
                                default:
                                    // In the first block each finished chunk restarts the outer
                                    // loop, which resets seed to 22 and, through offset++, steps
                                    // past the length char to the next chunk.
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    // First block exhausted: switches to the second packed block
                                    // with its own length, a first chunk of 0x14 = 20 chars and
                                    // offset back at -1, then falls through to the reload below.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0014';
                                    offset = -1;
                                    break;
                            }
                            // Seed for every chunk of the second block; the offset++ here either
                            // steps past a length char or moves from -1 to 0 for the block's first
                            // chunk.
                            seed = 118;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            // Leaves only the character loop, so the loop above rebuilds chars
                            // from the new chunk and deciphers it with position back at 0.
                            break;
                        }
                        checkDone = false;
                        continue;
                    }
                    int mask;
                    // The mask repeats every 7 positions: positions 0 to 6 use 27, 50, 32, 85, 67,
                    // 7 and 48, and position 7 starts again at 27.
                    switch (position % 7) {
                        case 0:
                            mask = 27;
                            break;
                        case 1:
                            mask = 50;
                            break;
                        case 2:
                            mask = 32;
                            break;
                        case 3:
                            mask = 85;
                            break;
                        case 4:
                            mask = 67;
                            break;
                        case 5:
                            mask = 7;
                            break;
                        default:
                            mask = 48;
                            break;
                    }
                    // Each char is XORed with seed ^ mask; for example, in the first block at
                    // position 3 the seed 22 and mask 85 give 22 ^ 85 = 67, so that char is XORed
                    // with 67.
                    chars[position] = (char) (chars[position] ^ (seed ^ mask));
                    position++;
                    checkDone = true;
                }
            }
        }
        // Published only after the whole table is built, so decodeString never sees a partly
        // filled array once class initialization has finished.
        cipherStrings = decoded;
        stringCache = new String[15];
    }

    public static void applyConsent(long key, @NotNull @NlsSafe SessionContext sessionContext, @NotNull @NlsSafe String name) {
        try {
            // XOR with a fixed constant gives the callee its own key that still depends only on
            // the caller's key; the same key always yields the same derived value, and XOR with
            // the same constant gives back the original.
            long derivedKey = key ^ 0x59710d62df90L;
            try {
                // When name is null, a resolved static method is called with the index 0 for this
                // check site before the main call.
                if (name == null) {
                    Object[] arguments = StringTable.pack(0);
                    Method method = StringTable.resolveMethod(-3051030181761222559L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflection wrapper so that callers see the exception thrown
                        // by the called method itself, not InvocationTargetException.
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                // opt returns its argument unchanged, so an IllegalArgumentException raised by the
                // check is thrown again as the same object, with its original stack trace.
                throw opt(e);
            }
            // The array order must match the parameter list of the resolved method; the field is
            // read with get(null), so it is a static field, and it is read on each call rather
            // than cached.
            Object[] arguments = StringTable.pack(sessionContext, derivedKey,
                    StringTable.resolveField(-3055987188141616194L, key).get(null), name);
            Method method = StringTable.resolveMethod(-3056536207039656691L, key);
            try {
                method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally, so the throw keyword here only satisfies the
            // compiler; the Throwable it receives is thrown as it is, without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Looks up a Consent through a resolved method, has a resolved factory build a dialog from
     * name, a derived key and that consent, hides the splash and shows the dialog. If no consent
     * is found, it returns without showing anything.
     */
    public static void showConsentDialog(@NotNull @NlsSafe String name, long key) {
        try {
            // Two keys derived from one caller key: consentKey goes to the consent lookup and
            // dialogKey to the dialog factory, so each resolved callee receives a different value.
            long consentKey = key ^ 0x4f179cb1f818L;
            long dialogKey = key ^ 0xe7910e4540bL;
            try {
                if (name == null) {
                    // Index 1 identifies this check site in the call made when name is null.
                    Object[] arguments = StringTable.pack(1);
                    Method method = StringTable.resolveMethod(1406766109552721484L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            // The resolved static method takes only consentKey, and its result is cast to Consent,
            // so it must return a Consent or null.
            Object[] arguments = StringTable.pack(consentKey);
            Method method = StringTable.resolveMethod(1421087418673010057L, key);
            Consent consent;
            try {
                consent = (Consent) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = consent;
            // With a non-negative key, a null consent ends the call here, so no splash change and
            // no dialog happen when nothing is found.
            if (key >= 0L) {
                if (result == null) {
                    return;
                }
                // Argument order name, dialogKey, consent matches createConsentDialog's
                // parameters.
                Object[] dialogArguments = StringTable.pack(name, dialogKey, consent);
                Method dialogMethod = StringTable.resolveMethod(1421264542760451702L, key);
                try {
                    result = dialogMethod.invoke(null, dialogArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            DialogWrapper dialog = (DialogWrapper) result;
            // The splash is hidden first: show() on a modal DialogWrapper does not return until
            // the dialog closes, so hiding it afterwards would leave the splash up for the
            // dialog's whole lifetime.
            SplashManagerKt.hideSplash();
            dialog.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Makes two reflective calls in a fixed order: a resolved no-argument static method produces a
     * value, then a second resolved static method receives sessionContext, a derived key, callback
     * and that value. The second call needs the first one's result, so the two cannot be swapped.
     * Neither sessionContext nor callback is checked for null here.
     */
    public static void notifyListener(long key, SessionContext sessionContext, Callback callback) {
        try {
            long derivedKey = key ^ 0x14fdf006115aL;
            // An empty pack gives a zero-length argument array, which matches a method with no
            // parameters.
            Object[] arguments = StringTable.pack();
            Method method = StringTable.resolveMethod(1970667000571135888L, key);
            Object version;
            try {
                version = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The value from the first call goes last in the argument list.
            Object[] notifyArguments = StringTable.pack(sessionContext, derivedKey, callback, version);
            Method notifyMethod = StringTable.resolveMethod(1972379890463065031L, key);
            try {
                notifyMethod.invoke(null, notifyArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks name, asks a resolved factory for a dialog built from sessionContext, callback, name
     * and a derived key, hides the splash and shows the dialog. The argument order matches
     * createDialog's parameters.
     */
    public static void runWithCallback(SessionContext sessionContext, long key, @NotNull @NlsSafe Callback callback,
            @NotNull @NlsSafe String name) {
        try {
            long derivedKey = key ^ 0x6a01199e0f02L;
            try {
                if (name == null) {
                    // Index 2 identifies this check site.
                    Object[] arguments = StringTable.pack(2);
                    Method method = StringTable.resolveMethod(736559849952946161L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            Object[] arguments = StringTable.pack(sessionContext, callback, name, derivedKey);
            Method method = StringTable.resolveMethod(721896562593249926L, key);
            DialogWrapper dialog;
            try {
                // The result is cast to DialogWrapper, so the resolved method must return a
                // DialogWrapper; a null result would make dialog.show() throw
                // NullPointerException.
                dialog = (DialogWrapper) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Hidden before the modal show() for the same reason as in showConsentDialog.
            SplashManagerKt.hideSplash();
            dialog.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Follows the same two-step pattern as notifyListener: a no-argument resolved call yields a
     * value, which is passed last to a second resolved static method together with component2,
     * approved, a derived key and id. id is allowed to be null and is passed on as it is.
     */
    public static void configureView(Component2 component2, boolean approved, @Nullable String id, long key) {
        try {
            long derivedKey = key ^ 0x6470db4cd9c7L;
            Object[] arguments = StringTable.pack();
            Method method = StringTable.resolveMethod(-3054447599165421227L, key);
            Object version;
            try {
                version = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // approved is autoboxed to Boolean by the varargs pack call; the argument order must
            // match the resolved method's parameters.
            Object[] configureArguments = StringTable.pack(component2, approved, derivedKey, id, version);
            Method configureMethod = StringTable.resolveMethod(-3054689694723771791L, key);
            try {
                configureMethod.invoke(null, configureArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a dialog for component2, sets state on component2 through a resolved instance method
     * and then shows the dialog. Only note is checked for null; id is passed on even when it is
     * null.
     */
    public static void showDialog(Component2 component2, boolean approved, @Nullable long key,
            @Nullable @NotNull @NlsSafe String id, @NotNull @NlsSafe String note) {
        try {
            // dialogKey goes to the dialog factory and stateKey to the state setter, each derived
            // from key with its own constant.
            long dialogKey = key ^ 0x3e78e9f69239L;
            long stateKey = key ^ 0x742bb81d1058L;
            try {
                if (note == null) {
                    // Index 3 identifies the null check on note.
                    Object[] arguments = StringTable.pack(3);
                    Method method = StringTable.resolveMethod(891962244728594857L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            // The second argument is the current value of a resolved static field, read with
            // get(null) on every call.
            Object[] arguments = StringTable.pack(component2,
                    StringTable.resolveField(890873462951992237L, key).get(null), note, dialogKey);
            Method method = StringTable.resolveMethod(891281837763662579L, key);
            DialogWrapper dialog;
            try {
                dialog = (DialogWrapper) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The state call comes after the dialog is created and before show(), so component2
            // already holds approved and id when the dialog appears; show() on a modal dialog
            // blocks, so a state call made after it would only run once the dialog closed.
            Object[] stateArguments = StringTable.pack(approved, stateKey, id);
            Method stateMethod = StringTable.resolveMethod(891144121885495888L, key);
            try {
                // Invoked on component2 rather than null, so this is an instance method and
                // component2 must not be null here.
                stateMethod.invoke(component2, stateArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            dialog.show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Starts a request through a resolved instance method on sessionContext that returns a
     * RemoteRef, then passes a Supplier and the application's shared executor to a resolved static
     * method whose CompletableFuture is returned. The Supplier reads a RemoteListener from that
     * RemoteRef only when it is called, not when this method runs. str may be null, and nothing
     * here checks it.
     */
    public static CompletableFuture requestAsync(@Nullable String str, SessionContext sessionContext,
            ConsentRequest consentRequest, long key, Map map) {
        try {
            // The key passed to the callee is derived inline with its own constant.
            Object[] arguments = StringTable.pack(str, consentRequest, key ^ 0x26487de99122L, map);
            Method method = StringTable.resolveMethod(-8577979951660327179L, key);
            RemoteRef remote;
            try {
                remote = (RemoteRef) method.invoke(sessionContext, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The lambda captures remote, which is effectively final, so each future is tied to
            // the RemoteRef created in this call.
            Object[] supplyArguments = StringTable.pack((Supplier<RemoteListener>) () -> {
                try {
                    // A fixed key instead of the method's key, so the lookup inside the supplier
                    // does not depend on what the caller passed in.
                    long resultKey = 136080828469270L;
                    Object[] resultArguments = StringTable.pack();
                    Method resultMethod = StringTable.resolveMethod(1246836741589726198L, resultKey);
                    Object result;
                    try {
                        result = resultMethod.invoke(remote, resultArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (RemoteListener) result;
                } catch (Throwable thrown) {
                    // Exceptions from the supplier go through rethrow unchanged, so checked
                    // exceptions also escape Supplier.get() without being wrapped.
                    throw rethrow(thrown);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method supplyMethod = StringTable.resolveMethod(-8627940887766829799L, key);
            try {
                return (CompletableFuture) supplyMethod.invoke(null, supplyArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks str, then calls a resolved static method with sessionContext, a derived key,
     * consentRequest, true, null, str and map, and returns its future. chainRequest uses the same
     * seven-argument order but passes false and a value read from a listener in the fourth and
     * fifth places.
     */
    public static CompletableFuture requestAsyncWithKey(SessionContext sessionContext, long key,
            @NotNull @NlsSafe ConsentRequest consentRequest, @NotNull @NlsSafe String str, Map map) {
        try {
            long derivedKey = key ^ 0x1eda32c97a9dL;
            try {
                if (str == null) {
                    // Index 5 identifies this check site.
                    Object[] arguments = StringTable.pack(5);
                    Method method = StringTable.resolveMethod(-5756737338011935278L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            Object[] arguments = StringTable.pack(sessionContext, derivedKey, consentRequest, true, null, str, map);
            Method method = StringTable.resolveMethod(-5754431049456546823L, key);
            try {
                return (CompletableFuture) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a new future at once and does the work later on the Swing event thread. There it
     * builds a SessionComponent, installs a FutureCompletingCallback that holds the future, and
     * passes the component to a resolved dialog method. Nothing in this method completes the
     * future itself. An exception inside the invokeLater task is thrown on the event thread and
     * does not reach the caller of this method.
     */
    private static CompletableFuture invokeLaterFuture(SessionContext sessionContext, long key, ConsentRequest consentRequest,
            @Nullable boolean approved, @Nullable @NotNull @NlsSafe String id, @NotNull @NlsSafe String note,
            Map map) {
        try {
            try {
                // The null check on note runs only when key is non-negative; index 6 identifies
                // this site.
                if (key >= 0L && note == null) {
                    Object[] arguments = StringTable.pack(6);
                    Method method = StringTable.resolveMethod(-3853133779441064113L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            CompletableFuture future = new CompletableFuture<>();
            // SwingUtilities.invokeLater queues the task and returns at once, so the future below
            // is still incomplete when it is returned.
            SwingUtilities.invokeLater(() -> {
                try {
                    // A fixed key, so the lookups inside the task do not depend on the key the
                    // caller passed.
                    long lambdaKey = 11116590323602L;
                    long callbackKey = lambdaKey ^ 0x175683ac42d1L;
                    // Split into three parts: high is bits 32 to 63, middle bits 16 to 31 and low
                    // bits 0 to 15. For example, 0x123456789ABC splits into high 0x1234, middle
                    // 0x5678 and low 0x9ABC.
                    int callbackHigh = (int) (callbackKey >>> 32);
                    int callbackMiddle = (int) (callbackKey << 32 >>> 48);
                    // The low part is later cast to short, so values from 0x8000 up become
                    // negative; the receiver's reassembly masks off the sign extension with << 48
                    // >>> 48.
                    int callbackLow = (int) (callbackKey << 48 >>> 48);
                    long setterKey = lambdaKey ^ 0x51eb1f5d845bL;
                    int setterHigh = (int) (setterKey >>> 32);
                    int setterMiddle = (int) (setterKey << 32 >>> 48);
                    int setterLow = (int) (setterKey << 48 >>> 48);
                    long dialogKey = lambdaKey ^ 0x567dad9fda2dL;
                    // A new component is created for every call and on the event thread, so Swing
                    // objects inside it are built on that thread.
                    SessionComponent component = new SessionComponent(sessionContext, consentRequest);
                    // The key parts surround the callback in the order high, callback, middle,
                    // low; the callback is attached before the dialog call below, so the component
                    // already has it when the dialog is shown.
                    Object[] setterArguments = StringTable.pack(setterHigh,
                            new FutureCompletingCallback(callbackHigh, future, callbackMiddle, (short) callbackLow),
                            setterMiddle, (short) setterLow);
                    Method setterMethod = StringTable.resolveMethod(-2994487897380704723L, lambdaKey);
                    try {
                        setterMethod.invoke(component, setterArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Argument order component, approved, key, id, note matches showDialog's
                    // parameters.
                    Object[] dialogArguments = StringTable.pack(component, approved, dialogKey, id, note);
                    Method dialogMethod = StringTable.resolveMethod(-2994403484903509605L, lambdaKey);
                    try {
                        dialogMethod.invoke(null, dialogArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            return future;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NlsSafe
    private static String getVersionName2() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    /**
     * Decides whether a listener's result counts as valid. On the main path, where
     * ControlFlags.secondary() returns 0 and both the middle and high parts are positive, it reads
     * a ConsentProvider from remoteListener through a resolved method and a String from that
     * provider. A null listener, provider or string returns true; otherwise a resolved instance
     * method on the listener, called with derivedKey, returns the Boolean result.
     */
    private static boolean isValidResult(int keyHigh, int keyMiddle, RemoteListener remoteListener, short keyLow) {
        try {
            // Reassembles the lookup key from its three parts.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // The reassembly above undoes the caller's split: high 0x1234, middle 0x5678 and low
            // (short) 0x9ABC join back into 0x123456789ABC, with << 48 >>> 48 removing the sign
            // extension of the negative short.
            long derivedKey = key ^ 0x2c25060d28b8L;
            int flag = ControlFlags.secondary();
            Object value = remoteListener;
            if (flag == 0) {
                // A null listener counts as valid, so a missing listener never blocks the caller.
                if (value == null) {
                    return true;
                }
                Object[] arguments = StringTable.pack();
                Method method = StringTable.resolveMethod(3705980156062975140L, key);
                try {
                    value = method.invoke(remoteListener, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object target;
            evaluate:
            {
                describe:
                {
                    // Parts made by the callers' split are always in 0 to 65535 for the middle,
                    // because the shifts keep only 16 bits.
                    if (keyMiddle < 0) {
                        break describe;
                    }
                    if (flag == 0) {
                        if (value == null) {
                            return true;
                        }
                        target = remoteListener;
                        if (keyHigh <= 0) {
                            break evaluate;
                        }
                        Object[] arguments = StringTable.pack();
                        Method method = StringTable.resolveMethod(3705980156062975140L, key);
                        try {
                            value = method.invoke(target, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    ConsentProvider provider = (ConsentProvider) value;
                    Object[] arguments = StringTable.pack();
                    Method method = StringTable.resolveMethod(3683231953213671222L, key);
                    try {
                        value = method.invoke(provider, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                String text = (String) value;
                // A provider that yields no string also counts as valid, without the final check
                // being made.
                if (text == null) {
                    return true;
                }
                target = remoteListener;
                // Only derivedKey is passed to the last check; its Boolean result is unboxed
                // below, so a null return would throw NullPointerException.
                Object[] arguments = StringTable.pack(derivedKey);
                Method method = StringTable.resolveMethod(3706071736932075611L, key);
                try {
                    target = method.invoke(target, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean result = (Boolean) target;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Finds a Consent from the list that ConsentOptions returns for the EAP feedback condition. On
     * the path with a positive key and a nonzero ControlFlags.primary(), it gets an Iterator over
     * the list through a resolved method, returns null when a resolved Boolean check reports
     * false, and otherwise returns the element from a third resolved call.
     */
    @Nullable
    static Consent findFeedbackConsent(long key) {
        try {
            int flag = ControlFlags.primary();
            // Only the first element of the result returned by getConsents is used, and it is cast
            // to List.
            List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
                    .getFirst();
            Object[] arguments = StringTable.pack();
            Method method = StringTable.resolveMethod(-1512030931720047220L, key);
            Iterator iterator;
            try {
                // The resolved method is invoked on the list itself, and its result must be an
                // Iterator.
                iterator = (Iterator) method.invoke(consents, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result;
            lookup:
            {
                try {
                    result = iterator;
                    if (key > 0L) {
                        if (flag == 0) {
                            break lookup;
                        }
                        Object[] hasNextArguments = StringTable.pack();
                        Method hasNextMethod = StringTable.resolveMethod(-1512493041175839774L, key);
                        try {
                            result = hasNextMethod.invoke(result, hasNextArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    boolean hasNext = (Boolean) result;
                    // An empty answer gives null, which matches the @Nullable return and lets
                    // callers such as showConsentDialog stop without a dialog.
                    if (!hasNext) {
                        return null;
                    }
                } catch (IllegalArgumentException e) {
                    throw opt(e);
                }
                Object[] nextArguments = StringTable.pack();
                Method nextMethod = StringTable.resolveMethod(-1512386100464725685L, key);
                try {
                    // The element is read from the same iterator that was checked, so the check
                    // and the read apply to the same position.
                    result = nextMethod.invoke(iterator, nextArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (Consent) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks titlePrefix, builds a SessionComponent from sessionContext and the ConsentRequest
     * held in a resolved static field, and returns the DialogWrapper that a resolved factory
     * builds from that component, callback, titlePrefix and a derived key.
     */
    private static DialogWrapper createDialog(SessionContext sessionContext, Callback callback,
            @NotNull @NlsSafe String titlePrefix, long key) {
        try {
            long derivedKey = key ^ 0x7fd18a319b63L;
            try {
                if (titlePrefix == null) {
                    // Index 7 identifies this check site.
                    Object[] arguments = StringTable.pack(7);
                    Method method = StringTable.resolveMethod(376793043872557299L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            // The field value is cast to ConsentRequest, so the field must hold a ConsentRequest
            // or null; a new component is created on every call.
            Object[] arguments = StringTable.pack(new SessionComponent(sessionContext,
                    (ConsentRequest) StringTable.resolveField(411011516997578983L, key).get(null)), callback, titlePrefix,
                    derivedKey);
            Method method = StringTable.resolveMethod(361477309270465449L, key);
            try {
                return (DialogWrapper) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Splits a derived key into three parts and passes name, those parts and a Supplier of
     * CallbackDialog to a resolved wrapper, in the same order as wrapDialog's parameters. The
     * dialog is not built here; it is built only when the wrapper calls the Supplier.
     */
    private static DialogWrapper createWrapper(Component2 component2, Callback callback, @NotNull @NlsSafe String name,
            long key) {
        try {
            long derivedKey = key ^ 0x1269706e4d5eL;
            int keyHigh = (int) (derivedKey >>> 32);
            int keyMiddle = (int) (derivedKey << 32 >>> 48);
            int keyLow = (int) (derivedKey << 48 >>> 48);
            int flag = ControlFlags.primary();
            try {
                // The null check on name is made only when ControlFlags.primary() is nonzero;
                // index 8 identifies it.
                if (flag != 0 && name == null) {
                    Object[] arguments = StringTable.pack(8);
                    Method method = StringTable.resolveMethod(-7036350399947918448L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            Object[] arguments = StringTable.pack(name, keyHigh, keyMiddle, (short) keyLow,
                    (Supplier<DialogWrapper>) () -> new CallbackDialog(component2, callback, name,
                            0x2404c36deb59L ^ 0x2231a5e3b8d3L));
            Method method = StringTable.resolveMethod(-7033943230594154399L, key);
            try {
                return (DialogWrapper) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same pattern as createWrapper, but the Supplier builds a ConsentDialog from name, a fixed
     * key and consent; the resolved wrapper receives name and the three key parts in wrapDialog's
     * order.
     */
    private static DialogWrapper createConsentDialog(@NotNull @NlsSafe String name, long key, Consent consent) {
        try {
            long derivedKey = key ^ 0x16d5c6959489L;
            int keyHigh = (int) (derivedKey >>> 32);
            int keyMiddle = (int) (derivedKey << 32 >>> 48);
            int keyLow = (int) (derivedKey << 48 >>> 48);
            int flag = ControlFlags.primary();
            try {
                // Index 9 identifies this check site, which runs only with a nonzero primary flag.
                if (flag != 0 && name == null) {
                    Object[] arguments = StringTable.pack(9);
                    Method method = StringTable.resolveMethod(5156296306088929863L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            Object[] arguments = StringTable.pack(name, keyHigh, keyMiddle, (short) keyLow,
                    (Supplier<DialogWrapper>) () -> new ConsentDialog(name, 0x250eb7560ee0L ^ 0x103d25648d96L, consent));
            Method method = StringTable.resolveMethod(5167156383020734902L, key);
            try {
                return (DialogWrapper) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Joins the key back from three parts, checks name and the factory, gets the DialogWrapper
     * from the factory through a resolved no-argument method, and styles it: 600 by 500, theme
     * background, fixed size, a localized title containing name and a DialogWindowListener. It
     * returns the dialog without showing it; the public entry points call show() themselves.
     */
    private static DialogWrapper wrapDialog(@NotNull @NlsSafe String name, @NotNull int keyHigh, int keyMiddle,
            short keyLow, @NotNull Supplier dialogFactory) {
        try {
            // Reassembles the lookup key from its three parts.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // When this flag is 0 the factory is neither checked nor called.
            int flag = ControlFlags.primary();
            try {
                if (name == null) {
                    Object[] arguments = StringTable.pack(10);
                    Method method = StringTable.resolveMethod(-3240393816158273842L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw opt(e);
            }
            Object result = dialogFactory;
            if (flag != 0) {
                try {
                    if (result == null) {
                        // Index 11 goes to the same resolved check method that index 10 used for
                        // name, so the index alone tells the two checks apart.
                        Object[] arguments = StringTable.pack(11);
                        Method method = StringTable.resolveMethod(-3240393816158273842L, key);
                        try {
                            method.invoke(null, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw opt(e);
                }
                Object[] arguments = StringTable.pack();
                Method method = StringTable.resolveMethod(-3191027805484218118L, key);
                try {
                    // The resolved method is invoked on the Supplier itself, and its result must
                    // be a DialogWrapper.
                    result = method.invoke(dialogFactory, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            DialogWrapper dialog = (DialogWrapper) result;
            // setSize comes before setResizable(false), so the dialog keeps 600 by 500 pixels and
            // the user cannot change it.
            dialog.setSize(600, 500);
            // Both the content panel and the root pane get JBColor.background(), so no area of a
            // different color shows around the content.
            dialog.getContentPanel().setBackground(JBColor.background());
            dialog.getRootPane().setBackground(JBColor.background());
            dialog.setResizable(false);
            // The bundle key comes from the string table at an index that depends on the low bits
            // of key, and name is the single format argument of the message.
            dialog.setTitle(IdeBundle.message(decodeString(2087551890 + 25377, -2087551890 - 9294, (int) key),
                    new Object[]{name}));
            // The listener is attached to the dialog's window and is given the dialog itself.
            dialog.getWindow().addWindowListener(new DialogWindowListener(dialog));
            return dialog;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Invokes a resolved method on remoteRef with 30000 and TimeUnit.MILLISECONDS, a 30-second
     * duration, and casts the result to RemoteListener. It uses a fixed key, so its lookup does
     * not depend on any caller.
     */
    private static RemoteListener fetchResult(RemoteRef remoteRef) {
        try {
            long key = 2474499010857L;
            Object[] arguments = StringTable.pack(30000L, TimeUnit.MILLISECONDS);
            Method method = StringTable.resolveMethod(8103383190757528460L, key);
            Object result;
            try {
                result = method.invoke(remoteRef, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (RemoteListener) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the next future from a listener. With a nonzero primary flag, it asks a resolved
     * static method, which takes the same parameters as isValidResult, whether the listener is
     * valid. If it is, a value read from the listener is passed with false to the seven-argument
     * request call that requestAsyncWithKey also uses. Otherwise, and when the flag is 0, the
     * listener goes to a resolved static method whose future is returned.
     */
    private static CompletionStage chainRequest(SessionContext sessionContext, ConsentRequest consentRequest, String str,
            Map map, RemoteListener remoteListener) {
        try {
            long key = 125809965352472L;
            long validationKey = key ^ 0x4d56d9717497L;
            // The validation key is split into three parts that the callee joins back together, as
            // in isValidResult.
            int keyHigh = (int) (validationKey >>> 32);
            int keyMiddle = (int) (validationKey << 32 >>> 48);
            int keyLow = (int) (validationKey << 48 >>> 48);
            long requestKey = key ^ 0x27dc0dfe8d41L;
            int flag = ControlFlags.primary();
            RemoteListener listener = remoteListener;
            if (flag != 0) {
                try {
                    // Argument order high, middle, listener, low matches isValidResult's
                    // parameters.
                    Object[] arguments = StringTable.pack(keyHigh, keyMiddle, listener, (short) keyLow);
                    Method method = StringTable.resolveMethod(5186158598911437452L, key);
                    boolean valid;
                    try {
                        // The Boolean is unboxed, so the resolved method must not return null.
                        valid = (Boolean) method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (valid) {
                        Object[] valueArguments = StringTable.pack();
                        Method valueMethod = StringTable.resolveMethod(5185984018396614625L, key);
                        Object value;
                        try {
                            value = valueMethod.invoke(remoteListener, valueArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // false and value take the places where requestAsyncWithKey passes true
                        // and null.
                        Object[] requestArguments = StringTable.pack(sessionContext, requestKey, consentRequest, false,
                                value, str, map);
                        Method requestMethod = StringTable.resolveMethod(5185928458166729765L, key);
                        try {
                            return (CompletableFuture) requestMethod.invoke(null, requestArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw opt(e);
                }
                // Reached when validation fails, so the listener itself goes to the fallback call
                // below.
                listener = remoteListener;
            }
            Object[] arguments = StringTable.pack(listener);
            Method method = StringTable.resolveMethod(5172304717926876490L, key);
            try {
                return (CompletableFuture) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Always throws IllegalArgumentException with a message built by String.format from a
     * deciphered format string and three deciphered values. index picks the first value, where 11
     * differs from all others, and the third value, where 7 and 8 share one entry and 10 and 11
     * share another. The indices it tells apart are the small integers the null checks in this
     * class pass to their resolved methods.
     */
    private static void throwFormatted(int index) {
        long key = 31937233520984L;
        int flag = ControlFlags.primary();
        // (int) key keeps only the low 32 bits of the constant, and that truncated value takes
        // part in every table index computed below.
        String format = decodeString(-143259510 - 19288, 143259510 + 9253, (int) key);
        Object[] values = new Object[3];
        // When the primary flag is 0, values[0] and values[2] stay null and are passed to
        // String.format as null.
        if (flag != 0) {
            switch (index) {
                case 11:
                    values[0] = decodeString(-143259510 - 19290, -143259510 - 31314, (int) key);
                    break;
                default:
                    values[0] = decodeString(-143259510 - 19289, -143259510 - 30055, (int) key);
                    break;
            }
        }
        // The middle value is the same for every index.
        values[1] = decodeString(-143259510 - 19283, -143259510 - 3975, (int) key);
        if (flag != 0) {
            switch (index) {
                case 1:
                    values[2] = decodeString(-143259510 - 19285, -143259510 - 30146, (int) key);
                    break;
                case 2:
                    values[2] = decodeString(-143259510 - 19286, -143259510 - 23036, (int) key);
                    break;
                case 3:
                    values[2] = decodeString(-143259510 - 19279, 143259510 + 27487, (int) key);
                    break;
                case 4:
                    values[2] = decodeString(-143259510 - 19280, -143259510 - 31228, (int) key);
                    break;
                case 5:
                    values[2] = decodeString(-143259510 - 19281, -143259510 - 22966, (int) key);
                    break;
                case 6:
                    values[2] = decodeString(-143259510 - 19282, 143259510 + 8880, (int) key);
                    break;
                case 7:
                case 8:
                    values[2] = decodeString(-143259510 - 19275, -143259510 - 12674, (int) key);
                    break;
                case 9:
                    values[2] = decodeString(-143259510 - 19276, 143259510 + 15061, (int) key);
                    break;
                case 10:
                case 11:
                    values[2] = decodeString(-143259510 - 19277, -143259510 - 4826, (int) key);
                    break;
                default:
                    values[2] = decodeString(-143259510 - 19284, -143259510 - 26999, (int) key);
                    break;
            }
        }
        // The values are passed as an Object[], so they fill the format's placeholders in order.
        String message = String.format(format, values);
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns the same exception object unchanged, so a throw of its result keeps the original
     * type and stack trace.
     */
    private static IllegalArgumentException opt(IllegalArgumentException e) {
        return e;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int selector, int seed, int key) {
        // The slot is (selector ^ key ^ 0x346b) & 0xffff and must come out between 0 and 14, or
        // the array access throws ArrayIndexOutOfBoundsException; the same selector with a
        // different key lands in a different slot, so each selector must be used with the key
        // paired with it.
        int index = (selector ^ key ^ 0x346b) & 0xffff;
        // Each entry is deciphered once and later calls return the cached instance; the result
        // depends only on seed and key from the first call for that slot.
        if (stringCache[index] == null) {
            char[] chars = cipherStrings[index].toCharArray();
            int base;
            // Only the low byte of the first char picks the base: cases 0 to 254 each map to their
            // own value, and 255 falls to the default of 192.
            switch (chars[0] & 0xff) {
                case 0:
                    base = 151;
                    break;
                case 1:
                    base = 121;
                    break;
                case 2:
                    base = 237;
                    break;
                case 3:
                    base = 7;
                    break;
                case 4:
                    base = 185;
                    break;
                case 5:
                    base = 50;
                    break;
                case 6:
                    base = 252;
                    break;
                case 7:
                    base = 14;
                    break;
                case 8:
                    base = 153;
                    break;
                case 9:
                    base = 9;
                    break;
                case 10:
                    base = 209;
                    break;
                case 11:
                    base = 165;
                    break;
                case 12:
                    base = 122;
                    break;
                case 13:
                    base = 74;
                    break;
                case 14:
                    base = 21;
                    break;
                case 15:
                    base = 158;
                    break;
                case 16:
                    base = 181;
                    break;
                case 17:
                    base = 148;
                    break;
                case 18:
                    base = 242;
                    break;
                case 19:
                    base = 128;
                    break;
                case 20:
                    base = 52;
                    break;
                case 21:
                    base = 1;
                    break;
                case 22:
                    base = 91;
                    break;
                case 23:
                    base = 160;
                    break;
                case 24:
                    base = 198;
                    break;
                case 25:
                    base = 41;
                    break;
                case 26:
                    base = 171;
                    break;
                case 27:
                    base = 129;
                    break;
                case 28:
                    base = 99;
                    break;
                case 29:
                    base = 103;
                    break;
                case 30:
                    base = 155;
                    break;
                case 31:
                    base = 147;
                    break;
                case 32:
                    base = 64;
                    break;
                case 33:
                    base = 132;
                    break;
                case 34:
                    base = 94;
                    break;
                case 35:
                    base = 194;
                    break;
                case 36:
                    base = 212;
                    break;
                case 37:
                    base = 113;
                    break;
                case 38:
                    base = 188;
                    break;
                case 39:
                    base = 0;
                    break;
                case 40:
                    base = 95;
                    break;
                case 41:
                    base = 66;
                    break;
                case 42:
                    base = 17;
                    break;
                case 43:
                    base = 173;
                    break;
                case 44:
                    base = 235;
                    break;
                case 45:
                    base = 138;
                    break;
                case 46:
                    base = 55;
                    break;
                case 47:
                    base = 172;
                    break;
                case 48:
                    base = 80;
                    break;
                case 49:
                    base = 44;
                    break;
                case 50:
                    base = 255;
                    break;
                case 51:
                    base = 79;
                    break;
                case 52:
                    base = 126;
                    break;
                case 53:
                    base = 22;
                    break;
                case 54:
                    base = 90;
                    break;
                case 55:
                    base = 157;
                    break;
                case 56:
                    base = 249;
                    break;
                case 57:
                    base = 89;
                    break;
                case 58:
                    base = 227;
                    break;
                case 59:
                    base = 197;
                    break;
                case 60:
                    base = 170;
                    break;
                case 61:
                    base = 37;
                    break;
                case 62:
                    base = 11;
                    break;
                case 63:
                    base = 123;
                    break;
                case 64:
                    base = 104;
                    break;
                case 65:
                    base = 125;
                    break;
                case 66:
                    base = 116;
                    break;
                case 67:
                    base = 78;
                    break;
                case 68:
                    base = 58;
                    break;
                case 69:
                    base = 60;
                    break;
                case 70:
                    base = 195;
                    break;
                case 71:
                    base = 114;
                    break;
                case 72:
                    base = 234;
                    break;
                case 73:
                    base = 145;
                    break;
                case 74:
                    base = 200;
                    break;
                case 75:
                    base = 10;
                    break;
                case 76:
                    base = 12;
                    break;
                case 77:
                    base = 133;
                    break;
                case 78:
                    base = 57;
                    break;
                case 79:
                    base = 33;
                    break;
                case 80:
                    base = 98;
                    break;
                case 81:
                    base = 180;
                    break;
                case 82:
                    base = 88;
                    break;
                case 83:
                    base = 150;
                    break;
                case 84:
                    base = 207;
                    break;
                case 85:
                    base = 201;
                    break;
                case 86:
                    base = 196;
                    break;
                case 87:
                    base = 137;
                    break;
                case 88:
                    base = 124;
                    break;
                case 89:
                    base = 233;
                    break;
                case 90:
                    base = 31;
                    break;
                case 91:
                    base = 73;
                    break;
                case 92:
                    base = 246;
                    break;
                case 93:
                    base = 142;
                    break;
                case 94:
                    base = 84;
                    break;
                case 95:
                    base = 48;
                    break;
                case 96:
                    base = 16;
                    break;
                case 97:
                    base = 53;
                    break;
                case 98:
                    base = 152;
                    break;
                case 99:
                    base = 205;
                    break;
                case 100:
                    base = 168;
                    break;
                case 101:
                    base = 34;
                    break;
                case 102:
                    base = 101;
                    break;
                case 103:
                    base = 85;
                    break;
                case 104:
                    base = 251;
                    break;
                case 105:
                    base = 30;
                    break;
                case 106:
                    base = 254;
                    break;
                case 107:
                    base = 117;
                    break;
                case 108:
                    base = 154;
                    break;
                case 109:
                    base = 35;
                    break;
                case 110:
                    base = 210;
                    break;
                case 111:
                    base = 105;
                    break;
                case 112:
                    base = 106;
                    break;
                case 113:
                    base = 71;
                    break;
                case 114:
                    base = 178;
                    break;
                case 115:
                    base = 187;
                    break;
                case 116:
                    base = 182;
                    break;
                case 117:
                    base = 29;
                    break;
                case 118:
                    base = 193;
                    break;
                case 119:
                    base = 54;
                    break;
                case 120:
                    base = 219;
                    break;
                case 121:
                    base = 20;
                    break;
                case 122:
                    base = 135;
                    break;
                case 123:
                    base = 146;
                    break;
                case 124:
                    base = 189;
                    break;
                case 125:
                    base = 204;
                    break;
                case 126:
                    base = 8;
                    break;
                case 127:
                    base = 162;
                    break;
                case 128:
                    base = 216;
                    break;
                case 129:
                    base = 32;
                    break;
                case 130:
                    base = 229;
                    break;
                case 131:
                    base = 130;
                    break;
                case 132:
                    base = 215;
                    break;
                case 133:
                    base = 26;
                    break;
                case 134:
                    base = 161;
                    break;
                case 135:
                    base = 217;
                    break;
                case 136:
                    base = 68;
                    break;
                case 137:
                    base = 164;
                    break;
                case 138:
                    base = 143;
                    break;
                case 139:
                    base = 109;
                    break;
                case 140:
                    base = 118;
                    break;
                case 141:
                    base = 245;
                    break;
                case 142:
                    base = 70;
                    break;
                case 143:
                    base = 43;
                    break;
                case 144:
                    base = 238;
                    break;
                case 145:
                    base = 220;
                    break;
                case 146:
                    base = 23;
                    break;
                case 147:
                    base = 203;
                    break;
                case 148:
                    base = 5;
                    break;
                case 149:
                    base = 213;
                    break;
                case 150:
                    base = 222;
                    break;
                case 151:
                    base = 247;
                    break;
                case 152:
                    base = 243;
                    break;
                case 153:
                    base = 92;
                    break;
                case 154:
                    base = 3;
                    break;
                case 155:
                    base = 36;
                    break;
                case 156:
                    base = 127;
                    break;
                case 157:
                    base = 131;
                    break;
                case 158:
                    base = 107;
                    break;
                case 159:
                    base = 96;
                    break;
                case 160:
                    base = 191;
                    break;
                case 161:
                    base = 13;
                    break;
                case 162:
                    base = 45;
                    break;
                case 163:
                    base = 228;
                    break;
                case 164:
                    base = 163;
                    break;
                case 165:
                    base = 244;
                    break;
                case 166:
                    base = 211;
                    break;
                case 167:
                    base = 183;
                    break;
                case 168:
                    base = 56;
                    break;
                case 169:
                    base = 221;
                    break;
                case 170:
                    base = 63;
                    break;
                case 171:
                    base = 18;
                    break;
                case 172:
                    base = 214;
                    break;
                case 173:
                    base = 186;
                    break;
                case 174:
                    base = 110;
                    break;
                case 175:
                    base = 240;
                    break;
                case 176:
                    base = 27;
                    break;
                case 177:
                    base = 42;
                    break;
                case 178:
                    base = 97;
                    break;
                case 179:
                    base = 62;
                    break;
                case 180:
                    base = 82;
                    break;
                case 181:
                    base = 40;
                    break;
                case 182:
                    base = 134;
                    break;
                case 183:
                    base = 159;
                    break;
                case 184:
                    base = 83;
                    break;
                case 185:
                    base = 208;
                    break;
                case 186:
                    base = 15;
                    break;
                case 187:
                    base = 112;
                    break;
                case 188:
                    base = 4;
                    break;
                case 189:
                    base = 86;
                    break;
                case 190:
                    base = 38;
                    break;
                case 191:
                    base = 156;
                    break;
                case 192:
                    base = 119;
                    break;
                case 193:
                    base = 230;
                    break;
                case 194:
                    base = 46;
                    break;
                case 195:
                    base = 111;
                    break;
                case 196:
                    base = 231;
                    break;
                case 197:
                    base = 75;
                    break;
                case 198:
                    base = 47;
                    break;
                case 199:
                    base = 81;
                    break;
                case 200:
                    base = 25;
                    break;
                case 201:
                    base = 179;
                    break;
                case 202:
                    base = 167;
                    break;
                case 203:
                    base = 139;
                    break;
                case 204:
                    base = 224;
                    break;
                case 205:
                    base = 176;
                    break;
                case 206:
                    base = 202;
                    break;
                case 207:
                    base = 190;
                    break;
                case 208:
                    base = 250;
                    break;
                case 209:
                    base = 140;
                    break;
                case 210:
                    base = 232;
                    break;
                case 211:
                    base = 77;
                    break;
                case 212:
                    base = 218;
                    break;
                case 213:
                    base = 241;
                    break;
                case 214:
                    base = 199;
                    break;
                case 215:
                    base = 69;
                    break;
                case 216:
                    base = 67;
                    break;
                case 217:
                    base = 76;
                    break;
                case 218:
                    base = 166;
                    break;
                case 219:
                    base = 102;
                    break;
                case 220:
                    base = 87;
                    break;
                case 221:
                    base = 206;
                    break;
                case 222:
                    base = 223;
                    break;
                case 223:
                    base = 65;
                    break;
                case 224:
                    base = 253;
                    break;
                case 225:
                    base = 108;
                    break;
                case 226:
                    base = 236;
                    break;
                case 227:
                    base = 177;
                    break;
                case 228:
                    base = 225;
                    break;
                case 229:
                    base = 226;
                    break;
                case 230:
                    base = 248;
                    break;
                case 231:
                    base = 39;
                    break;
                case 232:
                    base = 19;
                    break;
                case 233:
                    base = 49;
                    break;
                case 234:
                    base = 141;
                    break;
                case 235:
                    base = 2;
                    break;
                case 236:
                    base = 175;
                    break;
                case 237:
                    base = 239;
                    break;
                case 238:
                    base = 169;
                    break;
                case 239:
                    base = 24;
                    break;
                case 240:
                    base = 51;
                    break;
                case 241:
                    base = 174;
                    break;
                case 242:
                    base = 100;
                    break;
                case 243:
                    base = 184;
                    break;
                case 244:
                    base = 59;
                    break;
                case 245:
                    base = 6;
                    break;
                case 246:
                    base = 72;
                    break;
                case 247:
                    base = 93;
                    break;
                case 248:
                    base = 120;
                    break;
                case 249:
                    base = 149;
                    break;
                case 250:
                    base = 61;
                    break;
                case 251:
                    base = 136;
                    break;
                case 252:
                    base = 115;
                    break;
                case 253:
                    base = 28;
                    break;
                case 254:
                    base = 144;
                    break;
                default:
                    base = 192;
                    break;
            }
            int mixed;
            // Both masks come from seed ^ key: the even mask uses bits 0 to 7 and the odd mask
            // bits 8 to 15, each minus base and wrapped into 0 to 255. For example, a low byte of
            // 10 with base 151 gives 10 - 151 = -141, which becomes 115 after adding 256.
            int evenMask = ((mixed = seed ^ key) & 0xff) - base;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - base;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even positions use one running mask and odd positions the other, so each mask
            // advances only every second char.
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenMask);
                    // Each mask is rotated right by 3 within 8 bits and then XORed with the char
                    // just deciphered; for example, 115 (01110011) rotates to 110 (01101110).
                    // Because the next mask depends on plain text already produced, the chars must
                    // be processed strictly in order.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned so that every caller of a slot receives the same instance.
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    /**
     * Throws any Throwable without wrapping: the cast to T has no effect at run time because of
     * type erasure, so checked exceptions pass through a method that does not declare them. The
     * RuntimeException return type only lets callers write throw rethrow(...), which keeps the
     * compiler's flow analysis satisfied.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
