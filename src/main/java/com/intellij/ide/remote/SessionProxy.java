package com.intellij.ide.remote;

import com.intellij.ide.remote2.AccountSettings;
import com.intellij.ide.remote2.ConsentRequest;
import com.intellij.ide.remote2.RemoteRef;
import com.intellij.ide.remote2.RemoteSet;
import com.intellij.ide.onboarding.ConsentProvider;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.StringTable;
import com.jetbrains.crypto.loader.DescriptorEntry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionProxy implements Component2 {
    final Collection<Handler> handlers = new ArrayList<>();
    final Collection<Listener> listeners = new ArrayList<>();
    private final AccountSettings session;
    private RemoteObject target;
    private final ConsentRequest channel;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits the encoded blob into chunks and unmasks each chunk into the string table.
    static {
        String[] strings = new String[4];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        char chunkLength = '*';
        int position = -1;
        outer:
        while (true) {
            int mask = 4;
            position++;
            String chunk = blob.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int end = charCount;
                char[] buffer = chars;
                int currentMask = mask;
                int check;
                if (charCount <= 1) {
                    check = 0;
                } else {
                    check = 1;
                }
                while (true) {
                    if (check != 0) {
                        if (end <= index) {
                            String value = new String(buffer).intern();
                            switch (currentStage) {
                                case 0:
                                    strings[count++] = value;
                                    if ((position += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(position);
                                        break;
                                    }
                                    encodedStrings = strings;
                                    decodedStrings = new String[4];
                                    break outer;
                                default:
                                    strings[count++] = value;
                                    if ((position += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(position);
                                        continue outer;
                                    }
                                    blob = "";
                                    blobLength = ""
                                            .length();
                                    chunkLength = '\u001b';
                                    position = -1;
                                    break;
                            }
                            mask = 106;
                            position++;
                            chunk = blob.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        check = 0;
                        continue;
                    }
                    int charMask = currentMask;
                    char[] chars2 = buffer;
                    int charIndex = index;
                    while (true) {
                        char original = chars2[charIndex];
                        int step;
                        switch (index % 7) {
                            case 0:
                                step = 61;
                                break;
                            case 1:
                                step = 22;
                                break;
                            case 2:
                                step = 51;
                                break;
                            case 3:
                                step = 46;
                                break;
                            case 4:
                                step = 42;
                                break;
                            case 5:
                                step = 115;
                                break;
                            default:
                                step = 117;
                                break;
                        }
                        chars2[charIndex] = (char) (original ^ (charMask ^ step));
                        index++;
                        if (currentMask != 0) {
                            check = 1;
                            break;
                        }
                        charMask = currentMask;
                        chars2 = buffer;
                        charIndex = currentMask;
                    }
                }
            }
        }
    }

    public SessionProxy(AccountSettings session, ConsentRequest channel) {
        this.session = session;
        this.channel = channel;
    }

    @Override
    public @NotNull CompletableFuture invokeAsync(long key) {
        try {
            long derivedKey = key ^ 0x2cac81ac0976L;
            try {
                Object source = StringTable.resolveField(6616167736561086788L, key).get(this);
                Object[] args = StringTable.pack(derivedKey);
                Method invoke = StringTable.resolveMethod(6570113022736061127L, key);
                CompletableFuture completableFuture;
                try {
                    completableFuture = (CompletableFuture) invoke.invoke(source, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && completableFuture == null) {
                    args = StringTable.pack(0);
                    invoke = StringTable.resolveMethod(6616273151397070303L, key);
                    try {
                        invoke.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return completableFuture;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void initSession(int i1, int i2, short s, DescriptorEntry entry) {
        try {
            // Packs the three key parts into one reflection key.
            long key = ((long) i1) << 32 | ((long) i2) << 48 >>> 32 | ((long) s) << 48 >>> 48;
            long prepareKey = key ^ 0x22469ec0a6aL;
            long nameKey = key ^ 0x60979bf14fabL;
            long connectKey = key ^ 0x1f3272c5be33L;
            long startKey = key ^ 0x6beb0355aae0L;
            int flags = CardKind.flags();
            Object[] prepareArgs = StringTable.pack(prepareKey);
            Method prepare = StringTable.resolveMethod(-6595331031350776278L, key);
            try {
                prepare.invoke(this, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value = entry;
            String name;
            if (i1 >= 0 && flags != 0 && value == null) {
                name = null;
            } else {
                if (i1 >= 0) {
                    Object[] nameArgs = StringTable.pack(nameKey);
                    Method getName = StringTable.resolveMethod(-6591797644879345996L, key);
                    try {
                        value = getName.invoke(value, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                name = (String) value;
            }
            Object connector = StringTable.resolveField(-6594653952930853138L, key).get(this);
            Object connection = StringTable.resolveField(-6594538177780878024L, key).get(this);
            Object[] contextArgs = StringTable.pack();
            Method context = StringTable.resolveMethod(-6595258247136613302L, key);
            Object contextValue;
            try {
                contextValue = context.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] connectArgs = StringTable.pack(name, connection, connectKey, contextValue);
            Method connect = StringTable.resolveMethod(-6348424194590428700L, key);
            RemoteRef remoteRef;
            try {
                remoteRef = (RemoteRef) connect.invoke(connector, connectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SessionWrapper wrapper = new SessionWrapper(this, remoteRef);
            StringTable.resolveField(-6591758549005359104L, key).set(this, wrapper);
            Object currentWrapper = StringTable.resolveField(-6591758549005359104L, key).get(this);
            Object wrapperHandlers = StringTable.resolveField(-6594734085415201322L, key).get(currentWrapper);
            Object[] handlerArgs = StringTable.pack(StringTable.resolveField(-6595417855695170472L,
                    key).get(this));
            Method addHandlers = StringTable.resolveMethod(-6591704054275494087L, key);
            try {
                addHandlers.invoke(wrapperHandlers, handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object listenerWrapper = StringTable.resolveField(-6591758549005359104L, key).get(this);
            Object wrapperListeners = StringTable.resolveField(-6594790447660931662L, key).get(listenerWrapper);
            Object[] listenerArgs = StringTable.pack(StringTable.resolveField(-6595481903289745098L,
                    key).get(this));
            Method addListeners = StringTable.resolveMethod(-6591704054275494087L, key);
            try {
                addListeners.invoke(wrapperListeners, listenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object startWrapper = StringTable.resolveField(-6591758549005359104L, key).get(this);
            Object[] startArgs = StringTable.pack(startKey);
            Method start = StringTable.resolveMethod(-6591592969482148201L, key);
            try {
                start.invoke(startWrapper, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void runOnAppExecutor(boolean enabled, @Nullable long key, @Nullable String label) {
        try {
            Object[] prepareArgs = StringTable.pack(key ^ 0x14e560c9b188L);
            Method prepare = StringTable.resolveMethod(2277338856738805192L, key);
            try {
                prepare.invoke(this, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ExecutorService executor = AppExecutorUtil.getAppExecutorService();
            Object[] taskArgs = StringTable.pack((Runnable) () -> {
                try {
                    long taskKey = 5753632977196L;
                    long connectKey = taskKey ^ 0x600d54ff4ebeL;
                    Object sessionValue = StringTable.resolveField(-913616527975245369L, taskKey).get(this);
                    Object channelValue = StringTable.resolveField(-913591050240777711L, taskKey).get(this);
                    Object[] contextArgs = StringTable.pack();
                    Method context = StringTable.resolveMethod(-913716008856405149L, taskKey);
                    Object contextValue;
                    try {
                        contextValue = context.invoke(null, contextArgs);
                    } catch (InvocationTargetException inner) {
                        throw inner.getTargetException();
                    }
                    Object[] connectArgs = StringTable.pack(null, connectKey, channelValue, contextValue);
                    Method connect = StringTable.resolveMethod(-913473655548295215L, taskKey);
                    RemoteRef remoteRef;
                    try {
                        remoteRef = (RemoteRef) connect.invoke(sessionValue, connectArgs);
                    } catch (InvocationTargetException inner) {
                        throw inner.getTargetException();
                    }
                    Object[] awaitArgs = StringTable.pack(1000L, TimeUnit.MILLISECONDS);
                    Method await = StringTable.resolveMethod(-1121388130949868663L, taskKey);
                    Object result;
                    try {
                        result = await.invoke(remoteRef, awaitArgs);
                    } catch (InvocationTargetException inner) {
                        throw inner.getTargetException();
                    }
                    RemoteSet remoteSet = (RemoteSet) result;
                    SwingUtilities.invokeLater(() -> {
                        try {
                            long uiKey = 3037998584237L;
                            long proxyKey = uiKey ^ 0x124dc2814a32L;
                            long firstKey = uiKey ^ 0x57a3014b9d48L;
                            long secondKey = uiKey ^ 0x18d774303d7bL;
                            RemoteFieldProxy remoteFieldProxy1 = new RemoteFieldProxy(this, remoteSet, enabled, label, proxyKey);
                            Object proxyHandlers = StringTable.resolveField(-7794904112961379714L, uiKey).get(remoteFieldProxy1);
                            Object[] handlerArgs = StringTable.pack(StringTable.resolveField(-7795622998893173776L,
                                    uiKey).get(this));
                            Method addHandlers = StringTable.resolveMethod(-7841421855273117551L, uiKey);
                            try {
                                addHandlers.invoke(proxyHandlers, handlerArgs);
                            } catch (InvocationTargetException error) {
                                throw error.getTargetException();
                            }
                            Object proxyListeners = StringTable.resolveField(-7794986245010370022L, uiKey).get(remoteFieldProxy1);
                            Object[] listenerArgs = StringTable.pack(StringTable.resolveField(-7795704088917969250L,
                                    uiKey).get(this));
                            Method addListeners = StringTable.resolveMethod(-7841421855273117551L, uiKey);
                            try {
                                addListeners.invoke(proxyListeners, listenerArgs);
                            } catch (InvocationTargetException error) {
                                throw error.getTargetException();
                            }
                            Object[] firstArgs = StringTable.pack(firstKey);
                            Method first = StringTable.resolveMethod(-7841672582437650280L, uiKey);
                            try {
                                first.invoke(remoteFieldProxy1, firstArgs);
                            } catch (InvocationTargetException error) {
                                throw error.getTargetException();
                            }
                            Object[] secondArgs = StringTable.pack(secondKey);
                            Method second = StringTable.resolveMethod(-7841038173712848949L, uiKey);
                            try {
                                second.invoke(remoteFieldProxy1, secondArgs);
                            } catch (InvocationTargetException error) {
                                throw error.getTargetException();
                            }
                            StringTable.resolveField(-7841502738281521240L, uiKey).set(this, remoteFieldProxy1);
                        } catch (Throwable uiError) {
                            throw rethrow(uiError);
                        }
                    });
                } catch (Throwable taskError) {
                    throw rethrow(taskError);
                }
            });
            Method submit = StringTable.resolveMethod(2038509066014014552L, key);
            try {
                submit.invoke(executor, taskArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void dispose(long key) {
        try {
            long checkKey = key ^ 0x64dbddcd1162L;
            int i1 = (int) (checkKey >>> 32);
            int i2 = (int) ((checkKey << 32) >>> 48);
            int s = (int) ((checkKey << 48) >>> 48);
            long closeKey = key ^ 0xdc6809bcf26L;
            int guard = CardKind.guard();
            RemoteObject remote = (RemoteObject) StringTable.resolveField(-5841348339470687638L, key).get(this);
            if (guard == 0) {
                if (remote == null) {
                    return;
                }
                Object handlerOwner = StringTable.resolveField(-5841348339470687638L, key).get(this);
                Object ownerHandlers = StringTable.resolveField(-5903992138512293956L, key).get(handlerOwner);
                Object[] handlerArgs = StringTable.pack(StringTable.resolveField(-5903554718295564750L,
                        key).get(this));
                Method removeHandlers = StringTable.resolveMethod(-5841668944592167195L, key);
                try {
                    removeHandlers.invoke(ownerHandlers, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object listenerOwner = StringTable.resolveField(-5841348339470687638L, key).get(this);
                Object ownerListeners = StringTable.resolveField(-5904048536203563048L, key).get(listenerOwner);
                Object[] listenerArgs = StringTable.pack(StringTable.resolveField(-5903614365759059108L,
                        key).get(this));
                Method removeListeners = StringTable.resolveMethod(-5841668944592167195L, key);
                try {
                    removeListeners.invoke(ownerListeners, listenerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                remote = (RemoteObject) StringTable.resolveField(-5841348339470687638L, key).get(this);
            }
            if (key < 0L) {
                return;
            }
            if (guard == 0) {
                Object[] checkArgs = StringTable.pack(i1, i2, (short) s);
                Method check = StringTable.resolveMethod(-5841652695582807294L, key);
                boolean done;
                try {
                    done = (Boolean) check.invoke(remote, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (done) {
                    return;
                }
                remote = (RemoteObject) StringTable.resolveField(-5841348339470687638L, key).get(this);
            }
            Object[] closeArgs = StringTable.pack(closeKey);
            Method close = StringTable.resolveMethod(-5841540970753789010L, key);
            try {
                close.invoke(remote, closeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void fireAll(long key) {
        try {
            long derivedKey = key ^ 0x3441eeb9adecL;
            Object session = StringTable.resolveField(3636166059209513187L, key).get(this);
            Object[] args = StringTable.pack(derivedKey);
            Method notify = StringTable.resolveMethod(3636401675438129904L, key);
            try {
                notify.invoke(session, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((Collection) StringTable.resolveField(3635823887618982485L, key).get(this))
                    .forEach((Consumer<Listener>) listener -> {
                try {
                    long listenerKey = 12039257956069L;
                    Object[] stateArgs = StringTable.pack(listenerKey ^ 0x29ac38c89976L);
                    Method getState = StringTable.resolveMethod(-7176571114718218076L, listenerKey);
                    Object state;
                    try {
                        state = getState.invoke(this, stateArgs);
                    } catch (InvocationTargetException inner) {
                        throw inner.getTargetException();
                    }
                    Object[] listenerArgs = StringTable.pack(state);
                    Method onState = StringTable.resolveMethod(-7176668891259007689L, listenerKey);
                    try {
                        onState.invoke(listener, listenerArgs);
                    } catch (InvocationTargetException inner) {
                        throw inner.getTargetException();
                    }
                } catch (Throwable listenerError) {
                    throw rethrow(listenerError);
                }
            });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public CardKind resolveTarget(long key) {
        try {
            long derivedKey = key ^ 0x2eb55e3a9c0bL;
            try {
                Object[] args = StringTable.pack(derivedKey);
                Method getState = StringTable.resolveMethod(426739786151626198L, key);
                Object state;
                try {
                    state = getState.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] registerArgs = StringTable.pack();
                Method getRegister = StringTable.resolveMethod(432745339597386282L, key);
                String register;
                try {
                    register = (String) getRegister.invoke(state, registerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (register == null) {
                    return (CardKind) StringTable.resolveField(397354970090548107L, key).get(null);
                }
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
            return (CardKind) StringTable.resolveField(397415489872647795L, key).get(null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public @NotNull ConsentProvider getState(long key) {
        try {
            long derivedKey = key ^ 0x552866f94930L;
            try {
                Object request = StringTable.resolveField(-7357150840393534605L, key).get(this);
                Object[] args = StringTable.pack(derivedKey);
                Method getProvider = StringTable.resolveMethod(-7347027804169558598L, key);
                ConsentProvider consentProvider;
                try {
                    consentProvider = (ConsentProvider) getProvider.invoke(request, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && consentProvider == null) {
                    Object[] failArgs = StringTable.pack(1);
                    Method fail = StringTable.resolveMethod(-7356974505358145560L, key);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return consentProvider;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void addHandler(int i1, Handler handler, int i2, short s) {
        try {
            long key = ((long) i1) << 32 | ((long) i2) << 48 >>> 32 | ((long) s) << 48 >>> 48;
            Object collection = StringTable.resolveField(5887402472986588410L, key).get(this);
            Object[] args = StringTable.pack(handler);
            Method add = StringTable.resolveMethod(5923839066305582002L, key);
            try {
                add.invoke(collection, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void removeHandler(int i1, int i2, short s, Handler handler) {
        try {
            long key = ((long) i1) << 32 | ((long) i2) << 48 >>> 32 | ((long) s) << 48 >>> 48;
            Object collection = StringTable.resolveField(-8355553530694014651L, key).get(this);
            Object[] args = StringTable.pack(handler);
            Method remove = StringTable.resolveMethod(-8101245839988077494L, key);
            try {
                remove.invoke(collection, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void addListener(Listener listener, long key) {
        try {
            Object collection = StringTable.resolveField(-5058353595358754323L, key).get(this);
            Object[] args = StringTable.pack(listener);
            Method add = StringTable.resolveMethod(-5022479980746753077L, key);
            try {
                add.invoke(collection, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void removeListener(int i1, int i2, short s, Listener listener) {
        try {
            long key = ((long) i1) << 32 | ((long) i2) << 48 >>> 32 | ((long) s) << 48 >>> 48;
            Object collection = StringTable.resolveField(2322001748480479257L, key).get(this);
            Object[] args = StringTable.pack(listener);
            Method remove = StringTable.resolveMethod(2567220597461213304L, key);
            try {
                remove.invoke(collection, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static void fail(int kind) {
        long key = 137731072321176L;
        int guard = CardKind.guard();
        String format = decodeString(-61078620 - -23735, -61078620 - -30017, (int) key);
        Object[] args = new Object[2];
        args[0] = decodeString(-61078620 - -23734, 61078620 + 476, (int) key);
        if (guard == 0) {
            if (kind == 1) {
                args[1] = decodeString(-61078620 - -23732, -61078620 - -8155, (int) key);
            } else {
                args[1] = decodeString(-61078620 - -23733, -61078620 - -4687, (int) key);
            }
        }
        String message = String.format(format, args);
        throw new IllegalStateException(message);
    }

    private static IllegalStateException unwrap(IllegalStateException state) {return state;}

    private static String decodeString(int indexKey, int seedKey, int key) {
        int number = (indexKey ^ key ^ 0xffff86c3) & 0xffff;
        if (decodedStrings[number] == null) {
            char[] chars = encodedStrings[number].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 35;
                    break;
                case 1:
                    seed = 219;
                    break;
                case 2:
                    seed = 11;
                    break;
                case 3:
                    seed = 38;
                    break;
                case 4:
                    seed = 109;
                    break;
                case 5:
                    seed = 0;
                    break;
                case 6:
                    seed = 108;
                    break;
                case 7:
                    seed = 114;
                    break;
                case 8:
                    seed = 57;
                    break;
                case 9:
                    seed = 92;
                    break;
                case 10:
                    seed = 193;
                    break;
                case 11:
                    seed = 208;
                    break;
                case 12:
                    seed = 221;
                    break;
                case 13:
                    seed = 84;
                    break;
                case 14:
                    seed = 88;
                    break;
                case 15:
                    seed = 37;
                    break;
                case 16:
                    seed = 97;
                    break;
                case 17:
                    seed = 244;
                    break;
                case 18:
                    seed = 190;
                    break;
                case 19:
                    seed = 159;
                    break;
                case 20:
                    seed = 191;
                    break;
                case 21:
                    seed = 122;
                    break;
                case 22:
                    seed = 21;
                    break;
                case 23:
                    seed = 68;
                    break;
                case 24:
                    seed = 148;
                    break;
                case 25:
                    seed = 232;
                    break;
                case 26:
                    seed = 83;
                    break;
                case 27:
                    seed = 53;
                    break;
                case 28:
                    seed = 117;
                    break;
                case 29:
                    seed = 147;
                    break;
                case 30:
                    seed = 161;
                    break;
                case 31:
                    seed = 18;
                    break;
                case 32:
                    seed = 69;
                    break;
                case 33:
                    seed = 75;
                    break;
                case 34:
                    seed = 236;
                    break;
                case 35:
                    seed = 163;
                    break;
                case 36:
                    seed = 104;
                    break;
                case 37:
                    seed = 93;
                    break;
                case 38:
                    seed = 164;
                    break;
                case 39:
                    seed = 42;
                    break;
                case 40:
                    seed = 139;
                    break;
                case 41:
                    seed = 158;
                    break;
                case 42:
                    seed = 19;
                    break;
                case 43:
                    seed = 186;
                    break;
                case 44:
                    seed = 131;
                    break;
                case 45:
                    seed = 151;
                    break;
                case 46:
                    seed = 66;
                    break;
                case 47:
                    seed = 205;
                    break;
                case 48:
                    seed = 215;
                    break;
                case 49:
                    seed = 78;
                    break;
                case 50:
                    seed = 160;
                    break;
                case 51:
                    seed = 206;
                    break;
                case 52:
                    seed = 123;
                    break;
                case 53:
                    seed = 13;
                    break;
                case 54:
                    seed = 174;
                    break;
                case 55:
                    seed = 98;
                    break;
                case 56:
                    seed = 227;
                    break;
                case 57:
                    seed = 74;
                    break;
                case 58:
                    seed = 136;
                    break;
                case 59:
                    seed = 233;
                    break;
                case 60:
                    seed = 105;
                    break;
                case 61:
                    seed = 249;
                    break;
                case 62:
                    seed = 181;
                    break;
                case 63:
                    seed = 210;
                    break;
                case 64:
                    seed = 99;
                    break;
                case 65:
                    seed = 55;
                    break;
                case 66:
                    seed = 12;
                    break;
                case 67:
                    seed = 95;
                    break;
                case 68:
                    seed = 5;
                    break;
                case 69:
                    seed = 3;
                    break;
                case 70:
                    seed = 52;
                    break;
                case 71:
                    seed = 8;
                    break;
                case 72:
                    seed = 39;
                    break;
                case 73:
                    seed = 58;
                    break;
                case 74:
                    seed = 132;
                    break;
                case 75:
                    seed = 245;
                    break;
                case 76:
                    seed = 143;
                    break;
                case 77:
                    seed = 45;
                    break;
                case 78:
                    seed = 16;
                    break;
                case 79:
                    seed = 197;
                    break;
                case 80:
                    seed = 29;
                    break;
                case 81:
                    seed = 153;
                    break;
                case 82:
                    seed = 171;
                    break;
                case 83:
                    seed = 145;
                    break;
                case 84:
                    seed = 212;
                    break;
                case 85:
                    seed = 254;
                    break;
                case 86:
                    seed = 156;
                    break;
                case 87:
                    seed = 248;
                    break;
                case 88:
                    seed = 239;
                    break;
                case 89:
                    seed = 107;
                    break;
                case 90:
                    seed = 180;
                    break;
                case 91:
                    seed = 168;
                    break;
                case 92:
                    seed = 176;
                    break;
                case 93:
                    seed = 196;
                    break;
                case 94:
                    seed = 144;
                    break;
                case 95:
                    seed = 48;
                    break;
                case 96:
                    seed = 67;
                    break;
                case 97:
                    seed = 24;
                    break;
                case 98:
                    seed = 255;
                    break;
                case 99:
                    seed = 241;
                    break;
                case 100:
                    seed = 192;
                    break;
                case 101:
                    seed = 115;
                    break;
                case 102:
                    seed = 218;
                    break;
                case 103:
                    seed = 77;
                    break;
                case 104:
                    seed = 54;
                    break;
                case 105:
                    seed = 118;
                    break;
                case 106:
                    seed = 50;
                    break;
                case 107:
                    seed = 47;
                    break;
                case 108:
                    seed = 155;
                    break;
                case 109:
                    seed = 175;
                    break;
                case 110:
                    seed = 189;
                    break;
                case 111:
                    seed = 198;
                    break;
                case 112:
                    seed = 30;
                    break;
                case 113:
                    seed = 157;
                    break;
                case 114:
                    seed = 203;
                    break;
                case 115:
                    seed = 49;
                    break;
                case 116:
                    seed = 253;
                    break;
                case 117:
                    seed = 166;
                    break;
                case 118:
                    seed = 201;
                    break;
                case 119:
                    seed = 179;
                    break;
                case 120:
                    seed = 229;
                    break;
                case 121:
                    seed = 106;
                    break;
                case 122:
                    seed = 154;
                    break;
                case 123:
                    seed = 86;
                    break;
                case 124:
                    seed = 61;
                    break;
                case 125:
                    seed = 81;
                    break;
                case 126:
                    seed = 149;
                    break;
                case 127:
                    seed = 125;
                    break;
                case 128:
                    seed = 6;
                    break;
                case 129:
                    seed = 110;
                    break;
                case 130:
                    seed = 14;
                    break;
                case 131:
                    seed = 90;
                    break;
                case 132:
                    seed = 187;
                    break;
                case 133:
                    seed = 211;
                    break;
                case 134:
                    seed = 17;
                    break;
                case 135:
                    seed = 22;
                    break;
                case 136:
                    seed = 127;
                    break;
                case 137:
                    seed = 170;
                    break;
                case 138:
                    seed = 76;
                    break;
                case 139:
                    seed = 65;
                    break;
                case 140:
                    seed = 80;
                    break;
                case 141:
                    seed = 183;
                    break;
                case 142:
                    seed = 87;
                    break;
                case 143:
                    seed = 226;
                    break;
                case 144:
                    seed = 250;
                    break;
                case 145:
                    seed = 188;
                    break;
                case 146:
                    seed = 121;
                    break;
                case 147:
                    seed = 28;
                    break;
                case 148:
                    seed = 9;
                    break;
                case 149:
                    seed = 46;
                    break;
                case 150:
                    seed = 199;
                    break;
                case 151:
                    seed = 103;
                    break;
                case 152:
                    seed = 165;
                    break;
                case 153:
                    seed = 73;
                    break;
                case 154:
                    seed = 135;
                    break;
                case 155:
                    seed = 200;
                    break;
                case 156:
                    seed = 243;
                    break;
                case 157:
                    seed = 173;
                    break;
                case 158:
                    seed = 178;
                    break;
                case 159:
                    seed = 34;
                    break;
                case 160:
                    seed = 240;
                    break;
                case 161:
                    seed = 223;
                    break;
                case 162:
                    seed = 146;
                    break;
                case 163:
                    seed = 33;
                    break;
                case 164:
                    seed = 89;
                    break;
                case 165:
                    seed = 43;
                    break;
                case 166:
                    seed = 177;
                    break;
                case 167:
                    seed = 247;
                    break;
                case 168:
                    seed = 195;
                    break;
                case 169:
                    seed = 152;
                    break;
                case 170:
                    seed = 252;
                    break;
                case 171:
                    seed = 111;
                    break;
                case 172:
                    seed = 251;
                    break;
                case 173:
                    seed = 27;
                    break;
                case 174:
                    seed = 72;
                    break;
                case 175:
                    seed = 194;
                    break;
                case 176:
                    seed = 100;
                    break;
                case 177:
                    seed = 25;
                    break;
                case 178:
                    seed = 202;
                    break;
                case 179:
                    seed = 96;
                    break;
                case 180:
                    seed = 40;
                    break;
                case 181:
                    seed = 142;
                    break;
                case 182:
                    seed = 237;
                    break;
                case 183:
                    seed = 20;
                    break;
                case 184:
                    seed = 130;
                    break;
                case 185:
                    seed = 85;
                    break;
                case 186:
                    seed = 44;
                    break;
                case 187:
                    seed = 225;
                    break;
                case 188:
                    seed = 213;
                    break;
                case 189:
                    seed = 64;
                    break;
                case 190:
                    seed = 1;
                    break;
                case 191:
                    seed = 82;
                    break;
                case 192:
                    seed = 2;
                    break;
                case 193:
                    seed = 185;
                    break;
                case 194:
                    seed = 112;
                    break;
                case 195:
                    seed = 207;
                    break;
                case 196:
                    seed = 129;
                    break;
                case 197:
                    seed = 126;
                    break;
                case 198:
                    seed = 167;
                    break;
                case 199:
                    seed = 162;
                    break;
                case 200:
                    seed = 36;
                    break;
                case 201:
                    seed = 26;
                    break;
                case 202:
                    seed = 41;
                    break;
                case 203:
                    seed = 63;
                    break;
                case 204:
                    seed = 217;
                    break;
                case 205:
                    seed = 71;
                    break;
                case 206:
                    seed = 246;
                    break;
                case 207:
                    seed = 216;
                    break;
                case 208:
                    seed = 224;
                    break;
                case 209:
                    seed = 10;
                    break;
                case 210:
                    seed = 116;
                    break;
                case 211:
                    seed = 124;
                    break;
                case 212:
                    seed = 32;
                    break;
                case 213:
                    seed = 120;
                    break;
                case 214:
                    seed = 51;
                    break;
                case 215:
                    seed = 230;
                    break;
                case 216:
                    seed = 169;
                    break;
                case 217:
                    seed = 182;
                    break;
                case 218:
                    seed = 23;
                    break;
                case 219:
                    seed = 242;
                    break;
                case 220:
                    seed = 220;
                    break;
                case 221:
                    seed = 234;
                    break;
                case 222:
                    seed = 4;
                    break;
                case 223:
                    seed = 150;
                    break;
                case 224:
                    seed = 184;
                    break;
                case 225:
                    seed = 70;
                    break;
                case 226:
                    seed = 102;
                    break;
                case 227:
                    seed = 15;
                    break;
                case 228:
                    seed = 91;
                    break;
                case 229:
                    seed = 101;
                    break;
                case 230:
                    seed = 138;
                    break;
                case 231:
                    seed = 222;
                    break;
                case 232:
                    seed = 56;
                    break;
                case 233:
                    seed = 235;
                    break;
                case 234:
                    seed = 134;
                    break;
                case 235:
                    seed = 60;
                    break;
                case 236:
                    seed = 172;
                    break;
                case 237:
                    seed = 128;
                    break;
                case 238:
                    seed = 94;
                    break;
                case 239:
                    seed = 140;
                    break;
                case 240:
                    seed = 59;
                    break;
                case 241:
                    seed = 204;
                    break;
                case 242:
                    seed = 31;
                    break;
                case 243:
                    seed = 228;
                    break;
                case 244:
                    seed = 141;
                    break;
                case 245:
                    seed = 119;
                    break;
                case 246:
                    seed = 133;
                    break;
                case 247:
                    seed = 62;
                    break;
                case 248:
                    seed = 214;
                    break;
                case 249:
                    seed = 209;
                    break;
                case 250:
                    seed = 137;
                    break;
                case 251:
                    seed = 7;
                    break;
                case 252:
                    seed = 79;
                    break;
                case 253:
                    seed = 231;
                    break;
                case 254:
                    seed = 238;
                    break;
                default:
                    seed = 113;
                    break;
            }
            int mixed = seedKey ^ key;
            int x = (mixed & 0xff) - seed;
            if (x < 0) {
                x += 256;
            }
            int y = ((mixed & 0xffff) >>> 8) - seed;
            if (y < 0) {
                y += 256;
            }
            // Even and odd positions use separate rolling masks.
            for (int k = 0; k < chars.length; k++) {
                char c = chars[k];
                if (k % 2 == 0) {
                    chars[k] = (char) (c ^ x);
                    x = ((x >>> 3 | x << 5) ^ chars[k]) & 0xff;
                } else {
                    chars[k] = (char) (c ^ y);
                    y = ((y >>> 3 | y << 5) ^ chars[k]) & 0xff;
                }
            }
            decodedStrings[number] = new String(chars).intern();
        }
        return decodedStrings[number];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {throw (T) t;}
}
// com.intellij.ide.remote.SessionProxy
