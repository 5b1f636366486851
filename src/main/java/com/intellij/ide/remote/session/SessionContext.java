package com.intellij.ide.remote.session;

import com.intellij.ide.Prefs;
import com.intellij.ide.services.BaseRemoteService;
import com.intellij.ide.remote2.ConsentRequest;
import com.intellij.ide.remote2.RemoteConfig;
import com.intellij.ide.remote2.RemoteListener;
import com.intellij.ide.remote2.RemoteRef;
import com.intellij.ide.remote2.RemoteSet;
import com.intellij.ide.remote2.RemoteTransport;
import com.intellij.ide.onboarding.ConsentProvider;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.StringTable;
import com.jetbrains.crypto.loader.XmlDescriptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionContext {
    private static final Charset charset;
    private static final byte[] key;
    private final @NotNull RemoteTransport owner;
    private final @NotNull Map<@NotNull String, @NotNull String> properties;
    @NotNull
    private volatile ConsentProvider session;
    private static final String[] strings;
    private static final String[] internedStrings;

    // Unpacks the encoded string table, then sets up the charset and the byte key
    static {
        try {
            long seed = 69195597617647L;
            String[] decoded = new String[25];
            int count = 0;
            String packed = "";
            int packedLength = ""
                    .length();
            char chunkLength = '\u0007';
            int offset = -1;
            outer:
            while (true) {
                int mask = 36;
                offset++;
                String chunk = packed.substring(offset, offset + chunkLength);
                int phase = -1;
                while (true) {
                    char[] chars = chunk.toCharArray();
                    int index = 0;
                    do {
                        int rotating;
                        switch (index % 7) {
                            case 0:
                                rotating = 63;
                                break;
                            case 1:
                                rotating = 75;
                                break;
                            case 2:
                                rotating = 31;
                                break;
                            case 3:
                                rotating = 39;
                                break;
                            case 4:
                                rotating = 73;
                                break;
                            case 5:
                                rotating = 110;
                                break;
                            default:
                                rotating = 59;
                                break;
                        }
                        chars[index] = (char) (chars[index] ^ (mask ^ rotating));
                        index++;
                    } while (index < chars.length);
                    String value = new String(chars).intern();
                    switch (phase) {
                        case 0:
                            decoded[count++] = value;
                            if ((offset += chunkLength) < packedLength) {
                                chunkLength = packed.charAt(offset);
                                break;
                            }
                            strings = decoded;
                            internedStrings = new String[25];
                            charset = StandardCharsets.UTF_8;
                            key = decodeString(620485380 - 12323, 620485380 - 7289, (int) seed)
                                    .getBytes((Charset) StringTable.resolveField(1938745073405730111L, seed).get(null));
                            break outer;
                        default:
                            decoded[count++] = value;
                            if ((offset += chunkLength) < packedLength) {
                                chunkLength = packed.charAt(offset);
                                continue outer;
                            }
                            packed = "";
                            packedLength = ""
                                    .length();
                            chunkLength = '\u0019';
                            offset = -1;
                            break;
                    }
                    mask = 11;
                    offset++;
                    chunk = packed.substring(offset, offset + chunkLength);
                    phase = 0;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public SessionContext(@NotNull RemoteTransport owner, int key, int shift, short tag) {
        try {
            long seed = (long) key << 32 | (long) shift << 48 >>> 32 | (long) tag << 48 >>> 48;
            long loadSeed = seed ^ 0x2684803d39beL;
            int loadHigh = (int) (loadSeed >>> 32);
            int loadMid = (int) (loadSeed << 32 >>> 48);
            int loadLow = (int) (loadSeed << 48 >>> 48);
            long bindSeed = seed ^ 0xd6b4d6c385dL;
            if (owner == null) {
                failWithMessage(0);
            }
            Object initialSession = StringTable.resolveField(-5520117171439487995L, seed).get(null);
            StringTable.resolveField(-5520634813696145781L, seed).set(this, initialSession);
            this.owner = owner;
            Object[] loadArgs = StringTable.pack(loadHigh, loadMid, (short) loadLow);
            Method loadMethod = StringTable.resolveMethod(-5513723578661179882L, seed);
            Object loaded;
            try {
                loaded = loadMethod.invoke(null, loadArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] bindArgs = StringTable.pack(loaded, bindSeed);
            Method bindMethod = StringTable.resolveMethod(-5519939603823556068L, seed);
            try {
                bindMethod.invoke(this, bindArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BuildNumber buildNumber = ApplicationInfoImpl.getShadowInstance().getBuild();
            Object[] mapArgs = StringTable.pack(decodeString(1784911260 - (char) -28100, 1784911260 - 15004, (int) seed), buildNumber.getProductCode(), decodeString(1784911260 - (char) -28101, 1784911260 - 21714, (int) seed), buildNumber.asStringWithoutProductCodeAndSnapshot());
            Method mapMethod = StringTable.resolveMethod(-5513801882651355140L, seed);
            Map map;
            try {
                map = (Map) mapMethod.invoke(null, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            properties = map;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static ConsentProvider loadSession(int seedHigh, int seedMid, short seedLow) {
        try {
            long seed = (long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48;
            long nameSeed = seed ^ 0x3946c1689ec9L;
            int nameHigh = (int) (nameSeed >>> 32);
            int nameMid = (int) (nameSeed << 32 >>> 48);
            int nameLow = (int) (nameSeed << 48 >>> 48);
            long parseSeed = seed ^ 0x3421ed74e9bdL;
            long defaultNameSeed = seed ^ 0x531f85b9b50cL;
            long defaultExtraSeed = seed ^ 0x1b174f04e16dL;
            long createSeed = seed ^ 0x13093dde9895L;
            String[] tokens = OuterHost.getTokens();
            Object[] nameArgs = StringTable.pack(nameHigh, nameMid, (short) nameLow);
            Method nameMethod = StringTable.resolveMethod(-8446680419610808552L, seed);
            String name;
            try {
                name = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ConsentProvider provider;
            resolve:
            {
                String resolvedName = name;
                Object extra = tokens;
                create:
                {
                    loadExtra:
                    {
                        loadName:
                        {
                            if (seedMid < 0) {
                                break create;
                            }
                            if (extra == null) {
                                break loadExtra;
                            }
                            if (resolvedName == null) {
                                break loadName;
                            }
                            Object[] parseArgs = StringTable.pack(name, parseSeed);
                            Method parseMethod = StringTable.resolveMethod(-8428748454287098148L, seed);
                            ConsentProvider parsed;
                            try {
                                parsed = (ConsentProvider) parseMethod.invoke(null, parseArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            provider = parsed;
                            if (seedHigh < 0 || tokens == null) {
                                break resolve;
                            }
                            if (provider == null) {
                                break loadName;
                            }
                            if (parsed != null) {
                                return parsed;
                            }
                            Object[] failArgs = StringTable.pack(1);
                            Method failMethod = StringTable.resolveMethod(-8440813495554085398L, seed);
                            try {
                                failMethod.invoke(null, failArgs);
                                return parsed;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        Object[] defaultNameArgs = StringTable.pack(defaultNameSeed);
                        Method defaultNameMethod = StringTable.resolveMethod(-8446713714784333856L, seed);
                        try {
                            resolvedName = (String) defaultNameMethod.invoke(null, defaultNameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] defaultExtraArgs = StringTable.pack(defaultExtraSeed);
                    Method defaultExtraMethod = StringTable.resolveMethod(-8446553966458981054L, seed);
                    try {
                        extra = defaultExtraMethod.invoke(null, defaultExtraArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] createArgs = StringTable.pack(resolvedName, createSeed, extra);
                Method createMethod = StringTable.resolveMethod(-8446617280449694716L, seed);
                try {
                    provider = (ConsentProvider) createMethod.invoke(null, createArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                if (seedHigh > 0 && provider == null) {
                    Object[] failArgs = StringTable.pack(2);
                    Method failMethod = StringTable.resolveMethod(-8440813495554085398L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return provider;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public RemoteTransport getOwner(long seed) {
        try {
            try {
                RemoteTransport result = (RemoteTransport) StringTable.resolveField(-5207991531402096055L, seed).get(this);
                if (seed > 0L && result == null) {
                    Object[] failArgs = StringTable.pack(3);
                    Method failMethod = StringTable.resolveMethod(-5207537913863548787L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean hasValue(int seedHigh, int seedMid, short seedLow) {
        try {
            long seed = (long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48;
            try {
                Object holder = StringTable.resolveField(6474079803367451697L, seed).get(this);
                Object[] valueArgs = StringTable.pack();
                Method valueMethod = StringTable.resolveMethod(6576234588778934120L, seed);
                try {
                    return (String) valueMethod.invoke(holder, valueArgs) != null;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public ConsentProvider getSession(long seed) {
        try {
            try {
                ConsentProvider result = (ConsentProvider) StringTable.resolveField(-3341134595963034552L, seed).get(this);
                if (seed >= 0L && result == null) {
                    Object[] failArgs = StringTable.pack(4);
                    Method failMethod = StringTable.resolveMethod(-3341329560309877097L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void bindSession(@NotNull ConsentProvider provider, long seed) {
        try {
            long dataSeed = seed ^ 0x79669923912dL;
            int dataHigh = (int) (dataSeed >>> 32);
            int dataMid = (int) (dataSeed << 32 >>> 48);
            int dataLow = (int) (dataSeed << 48 >>> 48);
            long applySeed = seed ^ 0x7180aeffcddcL;
            String[] tokens = OuterHost.getTokens();
            ConsentProvider current;
            store:
            {
                current = provider;
                if (tokens == null) {
                    break store;
                }
                if (current == null) {
                    Object[] failArgs = StringTable.pack(5);
                    Method failMethod = StringTable.resolveMethod(-8412971257494115319L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                StringTable.resolveField(-8412778487885021482L, seed).set(this, provider);
                current = provider;
            }
            Object[] dataArgs = StringTable.pack(dataHigh, current, dataMid, (short) dataLow);
            Method dataMethod = StringTable.resolveMethod(-8419535419836840579L, seed);
            JBAccountInfoService.JBAData data;
            try {
                data = (JBAccountInfoService.JBAData) dataMethod.invoke(null, dataArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] applyArgs = StringTable.pack(applySeed, data);
            Method applyMethod = StringTable.resolveMethod(-8419562249833480959L, seed);
            try {
                applyMethod.invoke(null, applyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public CompletableFuture fetchListAsync(long seed) {
        try {
            try {
                Object[] asyncArgs = StringTable.pack((Supplier<List>) () -> {
                    try {
                        long listSeed = 69836515763783L;
                        long sourceSeed = listSeed ^ 0x4779f4a7413cL;
                        long querySeed = listSeed ^ 0x70bf248d823bL;
                        int queryHigh = (int) (querySeed >>> 32);
                        int queryMid = (int) (querySeed << 32 >>> 48);
                        int queryLow = (int) (querySeed << 48 >>> 48);
                        try {
                            Object[] sourceArgs = StringTable.pack(sourceSeed);
                            Method sourceMethod = StringTable.resolveMethod(-1923749451272599192L, listSeed);
                            Object source;
                            try {
                                source = sourceMethod.invoke(null, sourceArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] queryArgs = StringTable.pack(queryHigh, queryMid, (short) queryLow);
                            Method queryMethod = StringTable.resolveMethod(-1923680900886411058L, listSeed);
                            try {
                                return (List) queryMethod.invoke(source, queryArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable e) {
                            Object[] emptyArgs = StringTable.pack();
                            Method emptyMethod = StringTable.resolveMethod(-1792072693695933540L, listSeed);
                            try {
                                return (List) emptyMethod.invoke(null, emptyArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }, AppExecutorUtil.getAppExecutorService());
                Method asyncMethod = StringTable.resolveMethod(5876700555566853332L, seed);
                CompletableFuture future;
                try {
                    future = (CompletableFuture) asyncMethod.invoke(null, asyncArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (seed > 0L && future == null) {
                    Object[] failArgs = StringTable.pack(6);
                    Method failMethod = StringTable.resolveMethod(6039380125032461542L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return future;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public RemoteRef fetchAccountAsync(long seed) {
        try {
            long idSeed = seed ^ 0x5a7e2a62d458L;
            int idHigh = (int) (idSeed >>> 32);
            int idMid = (int) (idSeed << 32 >>> 48);
            int idLow = (int) (idSeed << 48 >>> 48);
            long waitSeed = seed ^ 0x64a5f27e51c5L;
            Object account = StringTable.resolveField(3795954778031325508L, seed).get(this);
            Object[] idArgs = StringTable.pack(idHigh, idMid, (short) idLow);
            Method idMethod = StringTable.resolveMethod(3795858832236892309L, seed);
            String accountId;
            try {
                accountId = (String) idMethod.invoke(account, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object pending;
            request:
            {
                pending = accountId;
                if (seed < 0L) {
                    break request;
                }
                if (pending == null) {
                    Object[] emptyArgs = StringTable.pack(null);
                    Method emptyMethod = StringTable.resolveMethod(3959763555645825622L, seed);
                    RemoteRef empty;
                    try {
                        empty = (RemoteRef) emptyMethod.invoke(null, emptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (empty != null) {
                        return empty;
                    }
                    Object[] failArgs = StringTable.pack(7);
                    Method failMethod = StringTable.resolveMethod(3795726881377768347L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                        return empty;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] asyncArgs = StringTable.pack((Supplier<RemoteRef>) () -> {
                    try {
                        long fetchSeed = 112939978244438L;
                        long clientSeed = fetchSeed ^ 0xc3af7aeb623L;
                        long requestSeed = fetchSeed ^ 0x46be84fc926eL;
                        try {
                            Object service = StringTable.resolveField(-4441274282785085523L, fetchSeed).get(this);
                            Object[] clientArgs = StringTable.pack(clientSeed);
                            Method clientMethod = StringTable.resolveMethod(-4441346887831713691L, fetchSeed);
                            Object client;
                            try {
                                client = clientMethod.invoke(null, clientArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] fetchArgs = StringTable.pack(client, accountId, requestSeed);
                            Method fetchMethod = StringTable.resolveMethod(-4442420271973238815L, fetchSeed);
                            try {
                                return (RemoteRef) fetchMethod.invoke(service, fetchArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable e) {
                            Object[] fallbackArgs = StringTable.pack(null);
                            Method fallbackMethod = StringTable.resolveMethod(-4611177461468146524L, fetchSeed);
                            try {
                                return (RemoteRef) fallbackMethod.invoke(null, fallbackArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }, AppExecutorUtil.getAppExecutorService());
                Method asyncMethod = StringTable.resolveMethod(3959558258025712553L, seed);
                try {
                    pending = asyncMethod.invoke(null, asyncArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            CompletableFuture future = (CompletableFuture) pending;
            try {
                Object[] waitArgs = StringTable.pack(future, waitSeed, (Supplier<String>) () -> null);
                Method waitMethod = StringTable.resolveMethod(3796081458144509173L, seed);
                RemoteRef result;
                try {
                    result = (RemoteRef) waitMethod.invoke(null, waitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (seed >= 0L && result == null) {
                    Object[] failArgs = StringTable.pack(8);
                    Method failMethod = StringTable.resolveMethod(3795726881377768347L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public RemoteRef createSession(@Nullable String text, @NotNull ConsentRequest request, long seed, Map map) {
        try {
            long waitSeed = seed ^ 0xad5f3177e57L;
            try {
                if (request == null) {
                    Object[] failArgs = StringTable.pack(9);
                    Method failMethod = StringTable.resolveMethod(1963374879499975689L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            Object[] asyncArgs = StringTable.pack((Supplier<RemoteSet>) () -> {
                try {
                    long createSeed = 93680188925546L;
                    long descriptorSeed = createSeed ^ 0x2dce7e738111L;
                    long contextSeed = createSeed ^ 0x3fbe8a84511fL;
                    long firstSeed = createSeed ^ 0x328a5066cf9L;
                    long secondSeed = createSeed ^ 0x1400998f1e31L;
                    long thirdSeed = createSeed ^ 0x75f02281388eL;
                    int thirdHigh = (int) (thirdSeed >>> 32);
                    int thirdMid = (int) (thirdSeed << 32 >>> 48);
                    int thirdLow = (int) (thirdSeed << 48 >>> 48);
                    long fourthSeed = createSeed ^ 0x7d4181edd0fcL;
                    long headersSeed = createSeed ^ 0x106d3da7a11cL;
                    long startSeed = createSeed ^ 0x21cccecbdd75L;
                    long launchSeed = createSeed ^ 0x4f062ed4ad0eL;
                    int launchHigh = (int) (launchSeed >>> 32);
                    int launchMid = (int) (launchSeed << 32 >>> 48);
                    int launchLow = (int) (launchSeed << 48 >>> 48);
                    long errorSeed = createSeed ^ 0x4a518c94ec9eL;
                    long resultSeed = createSeed ^ 0x1cbc0c492cfeL;
                    try {
                        Object[] descriptorArgs = StringTable.pack(descriptorSeed);
                        Method descriptorMethod = StringTable.resolveMethod(2693173083537115461L, createSeed);
                        XmlDescriptor descriptor;
                        try {
                            descriptor = (XmlDescriptor) descriptorMethod.invoke(null, descriptorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object starter = StringTable.resolveField(2693538601944121489L, createSeed).get(this);
                        Object[] contextArgs = StringTable.pack(contextSeed);
                        Method contextMethod = StringTable.resolveMethod(2693461596166680409L, createSeed);
                        Object context;
                        try {
                            context = contextMethod.invoke(null, contextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] firstArgs = StringTable.pack(firstSeed);
                        Method firstMethod = StringTable.resolveMethod(2693682140737729027L, createSeed);
                        Object first;
                        try {
                            first = firstMethod.invoke(descriptor, firstArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] secondArgs = StringTable.pack(secondSeed);
                        Method secondMethod = StringTable.resolveMethod(2693642229192660086L, createSeed);
                        Object second;
                        try {
                            second = secondMethod.invoke(descriptor, secondArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] thirdArgs = StringTable.pack(thirdHigh, thirdMid, (short) thirdLow);
                        Method thirdMethod = StringTable.resolveMethod(2694916739563306944L, createSeed);
                        Object third;
                        try {
                            third = thirdMethod.invoke(descriptor, thirdArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] fourthArgs = StringTable.pack(fourthSeed);
                        Method fourthMethod = StringTable.resolveMethod(2694860731976499622L, createSeed);
                        Object fourth;
                        try {
                            fourth = fourthMethod.invoke(descriptor, fourthArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Consumer consumer = (Consumer<RemoteConfig>) this::onEvent;
                        Object[] headersArgs = StringTable.pack(map, headersSeed);
                        Method headersMethod = StringTable.resolveMethod(2695087857084002161L, createSeed);
                        Object headers;
                        try {
                            headers = headersMethod.invoke(this, headersArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] startArgs = StringTable.pack(context, first, second, startSeed, third, true, fourth, text, consumer,
                                request, headers);
                        Method startMethod = StringTable.resolveMethod(2695025890256106953L, createSeed);
                        RemoteSet created;
                        try {
                            created = (RemoteSet) startMethod.invoke(starter, startArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] launchArgs = StringTable.pack(launchHigh, launchMid, (short) launchLow);
                        Method launchMethod = StringTable.resolveMethod(2695157504759539774L, createSeed);
                        try {
                            launchMethod.invoke(created, launchArgs);
                            return created;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable e) {
                        Object[] errorArgs = StringTable.pack(errorSeed, e);
                        Method errorMethod = StringTable.resolveMethod(2693334211579542975L, createSeed);
                        RemoteListener listener;
                        try {
                            listener = (RemoteListener) errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                        return new RemoteSet<>(resultSeed, listener, null);
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method asyncMethod = StringTable.resolveMethod(1828816804852491323L, seed);
            CompletableFuture future;
            try {
                future = (CompletableFuture) asyncMethod.invoke(null, asyncArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] waitArgs = StringTable.pack(future, waitSeed, (Supplier<RemoteListener>) RemoteListener::createDefault);
                Method waitMethod = StringTable.resolveMethod(1962458420800869223L, seed);
                Object listener;
                try {
                    listener = waitMethod.invoke(null, waitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] mapArgs = StringTable.pack(listener, (Function<RemoteListener, RemoteListener>) result -> {
                    try {
                        long mapSeed = 113846242236389L;
                        long convertSeed = mapSeed ^ 0x6c80a629030aL;
                        Object[] convertArgs = StringTable.pack((int) (convertSeed >>> 32),
                                (Function<RemoteConfig, ConsentProvider>) config -> {
                            try {
                                long configSeed = 60609132851628L;
                                long providerSeed = configSeed ^ 0x33b343a7d027L;
                                String[] tokens = OuterHost.getTokens();
                                RemoteConfig current;
                                try {
                                    current = config;
                                    if (tokens != null) {
                                        if (current == null) {
                                            return null;
                                        }
                                        current = config;
                                    }
                                } catch (IllegalArgumentException e) {
                                    throw unwrap(e);
                                }
                                Object[] providerArgs = StringTable.pack(providerSeed);
                                Method providerMethod = StringTable.resolveMethod(8268348987560425411L, configSeed);
                                try {
                                    return (ConsentProvider) providerMethod.invoke(current, providerArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable t) {
                                throw sneakyThrow(t);
                            }
                        }, (int) (convertSeed << 32 >>> 48), (short) (int) (convertSeed << 48 >>> 48));
                        Method convertMethod = StringTable.resolveMethod(-3104960564681868402L, mapSeed);
                        try {
                            return (RemoteListener) convertMethod.invoke(result, convertArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                Method mapMethod = StringTable.resolveMethod(1825960347641034516L, seed);
                RemoteRef ref;
                try {
                    ref = (RemoteRef) mapMethod.invoke(null, mapArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (seed > 0L && ref == null) {
                    Object[] failArgs = StringTable.pack(10);
                    Method failMethod = StringTable.resolveMethod(1963374879499975689L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return ref;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public RemoteRef createFlow(@Nullable String text, @NotNull long seed, @NotNull ConsentRequest request, Map map) {
        try {
            long waitSeed = seed ^ 0x3df8a4b6cf62L;
            try {
                if (request == null) {
                    Object[] failArgs = StringTable.pack(11);
                    Method failMethod = StringTable.resolveMethod(-4856275115915224147L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            Object[] asyncArgs = StringTable.pack((Supplier<RemoteSet>) () -> {
                try {
                    long createSeed = 48036634616899L;
                    long descriptorSeed = createSeed ^ 0x534d869b4338L;
                    long contextSeed = createSeed ^ 0x413d726c9336L;
                    long firstSeed = createSeed ^ 0x7dab5deeaed0L;
                    long secondSeed = createSeed ^ 0x6a836167dc18L;
                    long thirdSeed = createSeed ^ 0xb73da69faa7L;
                    int thirdHigh = (int) (thirdSeed >>> 32);
                    int thirdMid = (int) (thirdSeed << 32 >>> 48);
                    int thirdLow = (int) (thirdSeed << 48 >>> 48);
                    long fourthSeed = createSeed ^ 0x3c2790512d5L;
                    long headersSeed = createSeed ^ 0x6eeec54f6335L;
                    long startSeed = createSeed ^ 0x5f4f36231f5cL;
                    long convertSeed = createSeed ^ 0xb0ee9648daeL;
                    long errorSeed = createSeed ^ 0x34d2747c2eb7L;
                    long resultSeed = createSeed ^ 0x623ff4a1eed7L;
                    try {
                        Object[] descriptorArgs = StringTable.pack(descriptorSeed);
                        Method descriptorMethod = StringTable.resolveMethod(-1780773269428286612L, createSeed);
                        XmlDescriptor descriptor;
                        try {
                            descriptor = (XmlDescriptor) descriptorMethod.invoke(null, descriptorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object starter = StringTable.resolveField(-1781136726152559944L, createSeed).get(this);
                        Object[] contextArgs = StringTable.pack(contextSeed);
                        Method contextMethod = StringTable.resolveMethod(-1781059789027857040L, createSeed);
                        Object context;
                        try {
                            context = contextMethod.invoke(null, contextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] firstArgs = StringTable.pack(firstSeed);
                        Method firstMethod = StringTable.resolveMethod(-1780998687056154582L, createSeed);
                        Object first;
                        try {
                            first = firstMethod.invoke(descriptor, firstArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] secondArgs = StringTable.pack(secondSeed);
                        Method secondMethod = StringTable.resolveMethod(-1780958328601586081L, createSeed);
                        Object second;
                        try {
                            second = secondMethod.invoke(descriptor, secondArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] thirdArgs = StringTable.pack(thirdHigh, thirdMid, (short) thirdLow);
                        Method thirdMethod = StringTable.resolveMethod(-1779138469889278487L, createSeed);
                        Object third;
                        try {
                            third = thirdMethod.invoke(descriptor, thirdArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] fourthArgs = StringTable.pack(fourthSeed);
                        Method fourthMethod = StringTable.resolveMethod(-1779081225349954673L, createSeed);
                        Object fourth;
                        try {
                            fourth = fourthMethod.invoke(descriptor, fourthArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Consumer consumer = (Consumer<RemoteConfig>) this::onEvent;
                        Object[] headersArgs = StringTable.pack(map, headersSeed);
                        Method headersMethod = StringTable.resolveMethod(-1779028902470144680L, createSeed);
                        Object headers;
                        try {
                            headers = headersMethod.invoke(this, headersArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] startArgs = StringTable.pack(context, first, second, startSeed, third, false, fourth, text, consumer,
                                request, headers);
                        Method startMethod = StringTable.resolveMethod(-1778964427583064096L, createSeed);
                        Object started;
                        try {
                            started = startMethod.invoke(starter, startArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] convertArgs = StringTable.pack((Function<RemoteConfig, ConsentProvider>) config -> {
                            try {
                                long configSeed = 68778538302723L;
                                long providerSeed = configSeed ^ 0x3a212a255c88L;
                                String[] tokens = OuterHost.getTokens();
                                RemoteConfig current;
                                try {
                                    current = config;
                                    if (tokens != null) {
                                        if (current == null) {
                                            return null;
                                        }
                                        current = config;
                                    }
                                } catch (IllegalArgumentException e) {
                                    throw unwrap(e);
                                }
                                Object[] providerArgs = StringTable.pack(providerSeed);
                                Method providerMethod = StringTable.resolveMethod(-139582954639885460L, configSeed);
                                try {
                                    return (ConsentProvider) providerMethod.invoke(current, providerArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable t) {
                                throw sneakyThrow(t);
                            }
                        }, convertSeed);
                        Method convertMethod = StringTable.resolveMethod(-1779470455331179471L, createSeed);
                        try {
                            return (RemoteSet) convertMethod.invoke(started, convertArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable e) {
                        Object[] errorArgs = StringTable.pack(errorSeed, e);
                        Method errorMethod = StringTable.resolveMethod(-1780650620257943658L, createSeed);
                        RemoteListener listener;
                        try {
                            listener = (RemoteListener) errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                        return new RemoteSet<>(resultSeed, listener, null);
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method asyncMethod = StringTable.resolveMethod(-4700342122900372577L, seed);
            CompletableFuture future;
            try {
                future = (CompletableFuture) asyncMethod.invoke(null, asyncArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] waitArgs = StringTable.pack(future, (Supplier<RemoteSet>) () -> {
                    try {
                        long defaultSeed = 106876451507758L;
                        long listenerSeed = defaultSeed ^ 0x28bb8ec644baL;
                        Object[] defaultArgs = StringTable.pack();
                        Method defaultMethod = StringTable.resolveMethod(5561825763023400141L, defaultSeed);
                        RemoteListener listener;
                        try {
                            listener = (RemoteListener) defaultMethod.invoke(null, defaultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return new RemoteSet<>(listenerSeed, listener, null);
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }, waitSeed);
                Method waitMethod = StringTable.resolveMethod(-4700671667905207500L, seed);
                RemoteRef ref;
                try {
                    ref = (RemoteRef) waitMethod.invoke(null, waitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (seed >= 0L && ref == null) {
                    Object[] failArgs = StringTable.pack(12);
                    Method failMethod = StringTable.resolveMethod(-4856275115915224147L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return ref;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void onEvent(RemoteConfig config) {
        try {
            long seed = 90360328296464L;
            long providerSeed = seed ^ 0x56824d37b99bL;
            long saveSeed = seed ^ 0x685eb6fa2448L;
            try {
                if (config != null) {
                    Object[] providerArgs = StringTable.pack(providerSeed);
                    Method providerMethod = StringTable.resolveMethod(1946529935211339391L, seed);
                    Object provider;
                    try {
                        provider = providerMethod.invoke(config, providerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] saveArgs = StringTable.pack(provider, saveSeed);
                    Method saveMethod = StringTable.resolveMethod(1946418547962482938L, seed);
                    try {
                        saveMethod.invoke(this, saveArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void saveSession(ConsentProvider provider, long seed) {
        try {
            long bindSeed = seed ^ 0x4bf2c94fb46eL;
            long secondSeed = seed ^ 0x59d2a67aee70L;
            long thirdSeed = seed ^ 0x2fc71cbcdfa4L;
            int thirdHigh = (int) (thirdSeed >>> 32);
            int thirdMid = (int) (thirdSeed << 32 >>> 48);
            int thirdLow = (int) (thirdSeed << 48 >>> 48);
            long storeSeed = seed ^ 0x12251ef1dc6dL;
            int storeHigh = (int) (storeSeed >>> 32);
            int storeMid = (int) (storeSeed << 32 >>> 48);
            int storeLow = (int) (storeSeed << 48 >>> 48);
            long enabledSeed = seed ^ 0x1491306679b3L;
            long serviceSeed = seed ^ 0x53bd28d481bL;
            int serviceHigh = (int) (serviceSeed >>> 32);
            int serviceMid = (int) (serviceSeed << 32 >>> 48);
            int serviceLow = (int) (serviceSeed << 48 >>> 48);
            long notifySeed = seed ^ 0xdf726141006L;
            String[] tokens = OuterHost.getTokens();
            ConsentProvider current;
            bind:
            {
                current = provider;
                if (tokens == null) {
                    break bind;
                }
                if (current == null) {
                    return;
                }
                Object[] bindArgs = StringTable.pack(provider, bindSeed);
                Method bindMethod = StringTable.resolveMethod(4563970188455642671L, seed);
                try {
                    bindMethod.invoke(this, bindArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                current = provider;
            }
            Object[] firstArgs = StringTable.pack();
            Method firstMethod = StringTable.resolveMethod(4452497319533627873L, seed);
            Object first;
            try {
                first = firstMethod.invoke(current, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = StringTable.pack(secondSeed);
            Method secondMethod = StringTable.resolveMethod(4451375400133272812L, seed);
            Object second;
            try {
                second = secondMethod.invoke(provider, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdArgs = StringTable.pack(thirdHigh, thirdMid, (short) thirdLow);
            Method thirdMethod = StringTable.resolveMethod(4562688233051020137L, seed);
            Object third;
            try {
                third = thirdMethod.invoke(provider, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] storeArgs = StringTable.pack(first, second, storeHigh, storeMid, third, (short) storeLow);
            Method storeMethod = StringTable.resolveMethod(4564038718332180091L, seed);
            try {
                storeMethod.invoke(null, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] enabledArgs = StringTable.pack(enabledSeed);
            Method enabledMethod = StringTable.resolveMethod(4564089725502590460L, seed);
            boolean enabled;
            try {
                enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (enabled) {
                Object[] serviceArgs = StringTable.pack(serviceHigh, serviceMid, (short) serviceLow);
                Method serviceMethod = StringTable.resolveMethod(4411420613564843540L, seed);
                BaseRemoteService service;
                try {
                    service = (BaseRemoteService) serviceMethod.invoke(null, serviceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BaseRemoteService target;
                Object[] notifyArgs;
                prepare:
                {
                    try {
                        target = service;
                        notifyArgs = tokens;
                        if (seed <= 0L) {
                            break prepare;
                        }
                        if (notifyArgs != null) {
                            if (target == null) {
                                return;
                            }
                            target = service;
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }
                    notifyArgs = StringTable.pack(notifySeed);
                }
                Method notifyMethod = StringTable.resolveMethod(4453517314585010615L, seed);
                try {
                    notifyMethod.invoke(target, notifyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void clearPreferences(long seed) {
        try {
            long idSeed = seed ^ 0x4b953e1a7e18L;
            int idHigh = (int) (idSeed >>> 32);
            int idMid = (int) (idSeed << 32 >>> 48);
            int idLow = (int) (idSeed << 48 >>> 48);
            long resetSeed = seed ^ 0x2fa0ebe915d2L;
            long firstKeySeed = seed ^ 0x5fba3e44abf0L;
            long secondKeySeed = seed ^ 0xacb98bb74a9L;
            long thirdKeySeed = seed ^ 0x32e0aca8a49eL;
            int thirdKeyHigh = (int) (thirdKeySeed >>> 32);
            int thirdKeyMid = (int) (thirdKeySeed << 32 >>> 48);
            int thirdKeyLow = (int) (thirdKeySeed << 48 >>> 48);
            long removeSeed = seed ^ 0x47d04c82d87aL;
            int removeHigh = (int) (removeSeed >>> 32);
            int removeMid = (int) (removeSeed << 32 >>> 48);
            int removeLow = (int) (removeSeed << 48 >>> 48);
            Object account = StringTable.resolveField(-6994687078609343740L, seed).get(this);
            Object[] idArgs = StringTable.pack(idHigh, idMid, (short) idLow);
            Method idMethod = StringTable.resolveMethod(-6994784476102722859L, seed);
            String accountId;
            try {
                accountId = (String) idMethod.invoke(account, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resetArgs = StringTable.pack(StringTable.resolveField(-6995294846699857526L,
                    seed).get(null), resetSeed);
            Method resetMethod = StringTable.resolveMethod(-6995745094838409325L, seed);
            try {
                resetMethod.invoke(this, resetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstKeyArgs = StringTable.pack(firstKeySeed);
            Method firstKeyMethod = StringTable.resolveMethod(-6992720614020006175L, seed);
            String firstKey;
            try {
                firstKey = (String) firstKeyMethod.invoke(null, firstKeyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(firstKey);
            Object[] secondKeyArgs = StringTable.pack(secondKeySeed);
            Method secondKeyMethod = StringTable.resolveMethod(-6992815168738172655L, seed);
            String secondKey;
            try {
                secondKey = (String) secondKeyMethod.invoke(null, secondKeyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(secondKey);
            Object[] thirdKeyArgs = StringTable.pack(thirdKeyHigh, thirdKeyMid, (short) thirdKeyLow);
            Method thirdKeyMethod = StringTable.resolveMethod(-6992596968526480259L, seed);
            String thirdKey;
            try {
                thirdKey = (String) thirdKeyMethod.invoke(null, thirdKeyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(thirdKey);
            Object store = StringTable.resolveField(-6994279303872169185L, seed).get(this);
            Object[] removeArgs = StringTable.pack(accountId, removeHigh, removeMid, (short) removeLow);
            Method removeMethod = StringTable.resolveMethod(-6992623932338477388L, seed);
            try {
                removeMethod.invoke(store, removeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    private static String readPref(long seed) {
        try {
            long keySeed = seed ^ 0x5d9b3bbad594L;
            long decryptSeed = seed ^ 0x3e48573e2948L;
            int decryptHigh = (int) (decryptSeed >>> 32);
            int decryptMid = (int) (decryptSeed << 32 >>> 48);
            int decryptLow = (int) (decryptSeed << 48 >>> 48);
            Object[] keyArgs = StringTable.pack(keySeed);
            Method keyMethod = StringTable.resolveMethod(4596434657949794348L, seed);
            String prefKey;
            try {
                prefKey = (String) keyMethod.invoke(null, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] decryptArgs = StringTable.pack(decryptHigh, decryptMid, (short) decryptLow, Prefs.get(prefKey, null));
            Method decryptMethod = StringTable.resolveMethod(4596647387286841627L, seed);
            try {
                return (String) decryptMethod.invoke(null, decryptArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    private static String readPrefValue(long seed) {
        try {
            long keySeed = seed ^ 0x40e257f85eacL;
            long decryptSeed = seed ^ 0x76409d837d29L;
            int decryptHigh = (int) (decryptSeed >>> 32);
            int decryptMid = (int) (decryptSeed << 32 >>> 48);
            int decryptLow = (int) (decryptSeed << 48 >>> 48);
            Object[] keyArgs = StringTable.pack(keySeed);
            Method keyMethod = StringTable.resolveMethod(7757664758122531773L, seed);
            String prefKey;
            try {
                prefKey = (String) keyMethod.invoke(null, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] decryptArgs = StringTable.pack(decryptHigh, decryptMid, (short) decryptLow, Prefs.get(prefKey, null));
            Method decryptMethod = StringTable.resolveMethod(7758534996809809274L, seed);
            try {
                return (String) decryptMethod.invoke(null, decryptArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    private static String readStoredValue(int seedHigh, int seedMid, short seedLow) {
        try {
            long seed = (long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48;
            long keySeed = seed ^ 0xfe94b782e66L;
            int keyHigh = (int) (keySeed >>> 32);
            int keyMid = (int) (keySeed << 32 >>> 48);
            int keyLow = (int) (keySeed << 48 >>> 48);
            long decryptSeed = seed ^ 0x541113ef028dL;
            int decryptHigh = (int) (decryptSeed >>> 32);
            int decryptMid = (int) (decryptSeed << 32 >>> 48);
            int decryptLow = (int) (decryptSeed << 48 >>> 48);
            Object[] keyArgs = StringTable.pack(keyHigh, keyMid, (short) keyLow);
            Method keyMethod = StringTable.resolveMethod(1444937580466534021L, seed);
            String prefKey;
            try {
                prefKey = (String) keyMethod.invoke(null, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] decryptArgs = StringTable.pack(decryptHigh, decryptMid, (short) decryptLow, Prefs.get(prefKey, null));
            Method decryptMethod = StringTable.resolveMethod(1445646858509910750L, seed);
            try {
                return (String) decryptMethod.invoke(null, decryptArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void storePreference(String firstValue, String secondValue, int seedHigh, int seedMid, String thirdValue, short seedLow) {
        try {
            long seed = (long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48;
            long firstKeySeed = seed ^ 0x29cd0213d621L;
            long encryptSeed = seed ^ 0x6f731fbf58c8L;
            long secondKeySeed = seed ^ 0x7cbca4ec0978L;
            long thirdKeySeed = seed ^ 0x449790ffd94fL;
            int thirdKeyHigh = (int) (thirdKeySeed >>> 32);
            int thirdKeyMid = (int) (thirdKeySeed << 32 >>> 48);
            int thirdKeyLow = (int) (thirdKeySeed << 48 >>> 48);
            String[] tokens = OuterHost.getTokens();
            Object[] firstKeyArgs = StringTable.pack(firstKeySeed);
            Method firstKeyMethod = StringTable.resolveMethod(-2079066735744498896L, seed);
            String firstKey;
            try {
                firstKey = (String) firstKeyMethod.invoke(null, firstKeyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstEncryptArgs = StringTable.pack(encryptSeed, firstValue);
            Method firstEncryptMethod = StringTable.resolveMethod(-2078747666800228361L, seed);
            String firstEncrypted;
            try {
                firstEncrypted = (String) firstEncryptMethod.invoke(null, firstEncryptArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.put(firstKey, firstEncrypted);
            String pending;
            String[] checked;
            resolveThird:
            {
                chooseThird:
                {
                    putSecond:
                    {
                        pending = secondValue;
                        checked = tokens;
                        if (seedMid < 0) {
                            break resolveThird;
                        }
                        if (checked == null) {
                            break chooseThird;
                        }
                        if (pending == null) {
                            break putSecond;
                        }
                        Object[] secondKeyArgs = StringTable.pack(secondKeySeed);
                        Method secondKeyMethod = StringTable.resolveMethod(-2078989775373427520L, seed);
                        String secondKey;
                        try {
                            secondKey = (String) secondKeyMethod.invoke(null, secondKeyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] secondEncryptArgs = StringTable.pack(encryptSeed, secondValue);
                        Method secondEncryptMethod = StringTable.resolveMethod(-2078747666800228361L, seed);
                        String secondEncrypted;
                        try {
                            secondEncrypted = (String) secondEncryptMethod.invoke(null, secondEncryptArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Prefs.put(secondKey, secondEncrypted);
                    }
                    pending = thirdValue;
                }
                checked = tokens;
            }
            removeKey:
            {
                lookupKey:
                {
                    if (checked == null) {
                        break removeKey;
                    }
                    if (pending == null) {
                        break lookupKey;
                    }
                    Object[] thirdKeyArgs = StringTable.pack(thirdKeyHigh, thirdKeyMid, (short) thirdKeyLow);
                    Method thirdKeyMethod = StringTable.resolveMethod(-2079475090393267796L, seed);
                    String thirdKey;
                    try {
                        thirdKey = (String) thirdKeyMethod.invoke(null, thirdKeyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] thirdEncryptArgs = StringTable.pack(encryptSeed, thirdValue);
                    Method thirdEncryptMethod = StringTable.resolveMethod(-2078747666800228361L, seed);
                    String thirdEncrypted;
                    try {
                        thirdEncrypted = (String) thirdEncryptMethod.invoke(null, thirdEncryptArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Prefs.put(thirdKey, thirdEncrypted);
                    if (tokens != null) {
                        return;
                    }
                }
                Object[] thirdKeyArgs = StringTable.pack(thirdKeyHigh, thirdKeyMid, (short) thirdKeyLow);
                Method thirdKeyMethod = StringTable.resolveMethod(-2079475090393267796L, seed);
                try {
                    pending = (String) thirdKeyMethod.invoke(null, thirdKeyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Prefs.remove(pending);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String decodeName(long seed) {
        return decodeString(-224260770 - -30655, 224260770 - (char) -11857, (int) seed);
    }

    private static String decodeText(long seed) {
        return decodeString(1415424930 - 20829, 1415424930 - 19654, (int) seed);
    }

    private static String decodeTag(int seedHigh, int seedMid, short seedLow) {
        return decodeString(1615699890 + (char) -5437, -1615699890 + -(char) -2648,
                (int) ((long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48));
    }

    private static String encryptString(long seed, String value) {
        try {
            long xorSeed = seed ^ 0x1696676ace1L;
            String[] tokens = OuterHost.getTokens();
            try {
                String result = value;
                if (tokens == null) {
                    return result;
                }
                if (result == null) {
                    return null;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            try {
                Object[] encoderArgs = StringTable.pack();
                Method encoderMethod = StringTable.resolveMethod(-4903615779861046028L, seed);
                Object encoder;
                try {
                    encoder = encoderMethod.invoke(null, encoderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] xorArgs = StringTable.pack(value.getBytes((Charset) StringTable.resolveField(-4902810757578179539L,
                        seed).get(null)), xorSeed);
                Method xorMethod = StringTable.resolveMethod(-4903153816236232629L, seed);
                byte[] masked;
                try {
                    masked = (byte[]) xorMethod.invoke(null, xorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] encodeArgs = StringTable.pack(masked);
                Method encodeMethod = StringTable.resolveMethod(-4903791457166685638L, seed);
                byte[] encoded;
                try {
                    encoded = (byte[]) encodeMethod.invoke(encoder, encodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return new String(encoded,
                        (Charset) StringTable.resolveField(-4902810757578179539L, seed).get(null));
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static String decryptString(int seedHigh, int seedMid, short seedLow, String value) {
        try {
            long seed = (long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48;
            long xorSeed = seed ^ 0x7175b1a1018dL;
            String[] tokens = OuterHost.getTokens();
            try {
                String result = value;
                if (tokens == null) {
                    return result;
                }
                if (result == null) {
                    return null;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            try {
                Object[] decoderArgs = StringTable.pack();
                Method decoderMethod = StringTable.resolveMethod(1676806116389551364L, seed);
                Object decoder;
                try {
                    decoder = decoderMethod.invoke(null, decoderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] decodeArgs = StringTable.pack(value.getBytes((Charset) StringTable.resolveField(1628552141398413633L,
                        seed).get(null)));
                Method decodeMethod = StringTable.resolveMethod(1497828132278825573L, seed);
                byte[] decoded;
                try {
                    decoded = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] xorArgs = StringTable.pack(decoded, xorSeed);
                Method xorMethod = StringTable.resolveMethod(1628068350136737063L, seed);
                byte[] plain;
                try {
                    plain = (byte[]) xorMethod.invoke(null, xorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return new String(plain, (Charset) StringTable.resolveField(1628552141398413633L, seed).get(null));
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static byte[] xorBytes(byte[] data, long seed) {
        try {
            byte[] xorKey = (byte[]) StringTable.resolveField(1659649312106502193L, seed).get(null);
            String[] tokens = OuterHost.getTokens();
            int index = 0;
            outer:
            while (index < data.length) {
                do {
                    try {
                        if (seed >= 0L) {
                            if (tokens == null) {
                                return data;
                            }
                            data[index] ^= xorKey[index % xorKey.length];
                            index++;
                        }
                        if (tokens != null) {
                            continue outer;
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }
                } while (seed <= 0L);
                break;
            }
            return data;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private Map mergeMaps(Map extra, long seed) {
        try {
            String[] tokens = OuterHost.getTokens();
            Map result;
            done:
            {
                merge:
                {
                    result = extra;
                    if (seed < 0L || tokens == null) {
                        break done;
                    }
                    Object[] isEmptyArgs = StringTable.pack();
                    Method isEmptyMethod = StringTable.resolveMethod(-8776854641810646832L, seed);
                    boolean isEmpty;
                    try {
                        isEmpty = (Boolean) isEmptyMethod.invoke(result, isEmptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!isEmpty) {
                        break merge;
                    }
                    result = (Map) StringTable.resolveField(-8900346578144207517L, seed).get(this);
                    break done;
                }
                HashMap merged = new HashMap<>(extra);
                try {
                    Object[] putAllArgs = StringTable.pack(StringTable.resolveField(-8900346578144207517L,
                            seed).get(this));
                    Method putAllMethod = StringTable.resolveMethod(-8901263457263235144L, seed);
                    try {
                        putAllMethod.invoke(merged, putAllArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] wrapArgs = StringTable.pack(merged);
                    Method wrapMethod = StringTable.resolveMethod(-8742520980864388732L, seed);
                    Map wrapped;
                    try {
                        wrapped = (Map) wrapMethod.invoke(null, wrapArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (seed >= 0L && wrapped == null) {
                        Object[] failArgs = StringTable.pack(14);
                        Method failMethod = StringTable.resolveMethod(-8899346048593894583L, seed);
                        try {
                            failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return wrapped;
                } catch (IllegalArgumentException e) {
                    throw unwrap(e);
                }
            }
            try {
                if (seed >= 0L && result == null) {
                    Object[] failArgs = StringTable.pack(13);
                    Method failMethod = StringTable.resolveMethod(-8899346048593894583L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Builds the message for a failed null check and throws it
    private static void failWithMessage(int code) {
        long seed = 16546532390982L;
        String[] tokens = OuterHost.getTokens();
        String format;
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
            case 14:
                format = decodeString(1976666670 - (char) -16668, -1976666670 - -(char) -16987, (int) seed);
                break;
            default:
                format = decodeString(1976666670 - (char) -16669, -1976666670 - -(char) -21197, (int) seed);
                break;
        }
        int size;
        if (tokens == null) {
            size = code;
        } else {
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 10:
                case 12:
                case 13:
                case 14:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] formatArgs = new Object[size];
        if (tokens != null) {
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 10:
                case 12:
                case 13:
                case 14:
                    formatArgs[0] = decodeString(1976666670 - (char) -16662, 1976666670 - (char) -12678, (int) seed);
                    break;
                case 5:
                    formatArgs[0] = decodeString(1976666670 - (char) -16665, -1976666670 - -(char) -24339, (int) seed);
                    break;
                case 9:
                case 11:
                    formatArgs[0] = decodeString(1976666670 - (char) -16664, 1976666670 - (char) -13139, (int) seed);
                    break;
                default:
                    formatArgs[0] = decodeString(1976666670 - (char) -16663, -1976666670 - -(char) -14987,
                            (int) seed);
                    break;
            }
        }
        switch (code) {
            default:
                formatArgs[1] = decodeString(1976666670 - (char) -16659, 1976666670 - (char) -5872, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 1:
            case 2:
                formatArgs[1] = decodeString(1976666670 - (char) -16658, 1976666670 - (char) -17869, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 3:
                formatArgs[1] = decodeString(1976666670 - (char) -16661, 1976666670 - (char) -25835, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 4:
                formatArgs[1] = decodeString(1976666670 - (char) -16660, 1976666670 - (char) -5878, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 6:
                formatArgs[1] = decodeString(1976666670 - (char) -16687, 1976666670 - (char) -4861, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 7:
            case 8:
                formatArgs[1] = decodeString(1976666670 - (char) -16686, 1976666670 - (char) -28741, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 10:
                formatArgs[1] = decodeString(1976666670 - (char) -16689, -1976666670 - -(char) -24027, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 12:
                formatArgs[1] = decodeString(1976666670 - (char) -16688, 1976666670 - (char) -15383, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 13:
            case 14:
                formatArgs[1] = decodeString(1976666670 - (char) -16683, -1976666670 - -(char) -18484, (int) seed);
        }
        switch (code) {
            default:
                formatArgs[2] = decodeString(1976666670 - (char) -16682, -1976666670 - -(char) -29799, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
            case 14:
                if (tokens != null) {
                    break;
                }
            case 5:
                formatArgs[2] = decodeString(1976666670 - (char) -16685, -1976666670 - -(char) -3194, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 9:
                formatArgs[2] = decodeString(1976666670 - (char) -16684, 1976535600 + (char) -717, (int) seed);
                if (tokens != null) {
                    break;
                }
            case 11:
                formatArgs[2] = decodeString(1976666670 - (char) -16679, 1976666670 - (char) -26331, (int) seed);
        }
        String message = String.format(format, formatArgs);
        RuntimeException exception;
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
            case 14:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }

    // Decodes one entry of the string table and caches the interned result
    private static String decodeString(int slotSeed, int keySeed, int seed) {
        int slot = (slotSeed ^ seed ^ 0xffffb30b) & 0xffff;
        if (internedStrings[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 209;
                    break;
                case 1:
                    shift = 56;
                    break;
                case 2:
                    shift = 135;
                    break;
                case 3:
                    shift = 238;
                    break;
                case 4:
                    shift = 59;
                    break;
                case 5:
                    shift = 186;
                    break;
                case 6:
                    shift = 165;
                    break;
                case 7:
                    shift = 154;
                    break;
                case 8:
                    shift = 81;
                    break;
                case 9:
                    shift = 231;
                    break;
                case 10:
                    shift = 31;
                    break;
                case 11:
                    shift = 60;
                    break;
                case 12:
                    shift = 140;
                    break;
                case 13:
                    shift = 86;
                    break;
                case 14:
                    shift = 136;
                    break;
                case 15:
                    shift = 64;
                    break;
                case 16:
                    shift = 203;
                    break;
                case 17:
                    shift = 132;
                    break;
                case 18:
                    shift = 62;
                    break;
                case 19:
                    shift = 93;
                    break;
                case 20:
                    shift = 146;
                    break;
                case 21:
                    shift = 3;
                    break;
                case 22:
                    shift = 110;
                    break;
                case 23:
                    shift = 92;
                    break;
                case 24:
                    shift = 178;
                    break;
                case 25:
                    shift = 148;
                    break;
                case 26:
                    shift = 113;
                    break;
                case 27:
                    shift = 172;
                    break;
                case 28:
                    shift = 208;
                    break;
                case 29:
                    shift = 222;
                    break;
                case 30:
                    shift = 147;
                    break;
                case 31:
                    shift = 97;
                    break;
                case 32:
                    shift = 34;
                    break;
                case 33:
                    shift = 65;
                    break;
                case 34:
                    shift = 70;
                    break;
                case 35:
                    shift = 99;
                    break;
                case 36:
                    shift = 116;
                    break;
                case 37:
                    shift = 232;
                    break;
                case 38:
                    shift = 21;
                    break;
                case 39:
                    shift = 215;
                    break;
                case 40:
                    shift = 49;
                    break;
                case 41:
                    shift = 217;
                    break;
                case 42:
                    shift = 53;
                    break;
                case 43:
                    shift = 239;
                    break;
                case 44:
                    shift = 83;
                    break;
                case 45:
                    shift = 131;
                    break;
                case 46:
                    shift = 170;
                    break;
                case 47:
                    shift = 42;
                    break;
                case 48:
                    shift = 210;
                    break;
                case 49:
                    shift = 23;
                    break;
                case 50:
                    shift = 9;
                    break;
                case 51:
                    shift = 109;
                    break;
                case 52:
                    shift = 198;
                    break;
                case 53:
                    shift = 84;
                    break;
                case 54:
                    shift = 233;
                    break;
                case 55:
                    shift = 249;
                    break;
                case 56:
                    shift = 0;
                    break;
                case 57:
                    shift = 153;
                    break;
                case 58:
                    shift = 63;
                    break;
                case 59:
                    shift = 227;
                    break;
                case 60:
                    shift = 192;
                    break;
                case 61:
                    shift = 149;
                    break;
                case 62:
                    shift = 179;
                    break;
                case 63:
                    shift = 91;
                    break;
                case 64:
                    shift = 194;
                    break;
                case 65:
                    shift = 41;
                    break;
                case 66:
                    shift = 176;
                    break;
                case 67:
                    shift = 61;
                    break;
                case 68:
                    shift = 75;
                    break;
                case 69:
                    shift = 54;
                    break;
                case 70:
                    shift = 27;
                    break;
                case 71:
                    shift = 118;
                    break;
                case 72:
                    shift = 80;
                    break;
                case 73:
                    shift = 10;
                    break;
                case 74:
                    shift = 120;
                    break;
                case 75:
                    shift = 177;
                    break;
                case 76:
                    shift = 190;
                    break;
                case 77:
                    shift = 29;
                    break;
                case 78:
                    shift = 187;
                    break;
                case 79:
                    shift = 46;
                    break;
                case 80:
                    shift = 225;
                    break;
                case 81:
                    shift = 236;
                    break;
                case 82:
                    shift = 197;
                    break;
                case 83:
                    shift = 108;
                    break;
                case 84:
                    shift = 206;
                    break;
                case 85:
                    shift = 221;
                    break;
                case 86:
                    shift = 199;
                    break;
                case 87:
                    shift = 138;
                    break;
                case 88:
                    shift = 126;
                    break;
                case 89:
                    shift = 50;
                    break;
                case 90:
                    shift = 79;
                    break;
                case 91:
                    shift = 14;
                    break;
                case 92:
                    shift = 240;
                    break;
                case 93:
                    shift = 230;
                    break;
                case 94:
                    shift = 6;
                    break;
                case 95:
                    shift = 180;
                    break;
                case 96:
                    shift = 254;
                    break;
                case 97:
                    shift = 133;
                    break;
                case 98:
                    shift = 36;
                    break;
                case 99:
                    shift = 174;
                    break;
                case 100:
                    shift = 102;
                    break;
                case 101:
                    shift = 223;
                    break;
                case 102:
                    shift = 2;
                    break;
                case 103:
                    shift = 105;
                    break;
                case 104:
                    shift = 244;
                    break;
                case 105:
                    shift = 164;
                    break;
                case 106:
                    shift = 4;
                    break;
                case 107:
                    shift = 47;
                    break;
                case 108:
                    shift = 44;
                    break;
                case 109:
                    shift = 7;
                    break;
                case 110:
                    shift = 142;
                    break;
                case 111:
                    shift = 242;
                    break;
                case 112:
                    shift = 35;
                    break;
                case 113:
                    shift = 224;
                    break;
                case 114:
                    shift = 152;
                    break;
                case 115:
                    shift = 144;
                    break;
                case 116:
                    shift = 76;
                    break;
                case 117:
                    shift = 207;
                    break;
                case 118:
                    shift = 25;
                    break;
                case 119:
                    shift = 73;
                    break;
                case 120:
                    shift = 74;
                    break;
                case 121:
                    shift = 85;
                    break;
                case 122:
                    shift = 195;
                    break;
                case 123:
                    shift = 245;
                    break;
                case 124:
                    shift = 235;
                    break;
                case 125:
                    shift = 30;
                    break;
                case 126:
                    shift = 188;
                    break;
                case 127:
                    shift = 19;
                    break;
                case 128:
                    shift = 127;
                    break;
                case 129:
                    shift = 24;
                    break;
                case 130:
                    shift = 196;
                    break;
                case 131:
                    shift = 214;
                    break;
                case 132:
                    shift = 16;
                    break;
                case 133:
                    shift = 1;
                    break;
                case 134:
                    shift = 90;
                    break;
                case 135:
                    shift = 184;
                    break;
                case 136:
                    shift = 17;
                    break;
                case 137:
                    shift = 26;
                    break;
                case 138:
                    shift = 134;
                    break;
                case 139:
                    shift = 5;
                    break;
                case 140:
                    shift = 218;
                    break;
                case 141:
                    shift = 77;
                    break;
                case 142:
                    shift = 255;
                    break;
                case 143:
                    shift = 220;
                    break;
                case 144:
                    shift = 98;
                    break;
                case 145:
                    shift = 20;
                    break;
                case 146:
                    shift = 150;
                    break;
                case 147:
                    shift = 175;
                    break;
                case 148:
                    shift = 111;
                    break;
                case 149:
                    shift = 68;
                    break;
                case 150:
                    shift = 161;
                    break;
                case 151:
                    shift = 87;
                    break;
                case 152:
                    shift = 155;
                    break;
                case 153:
                    shift = 163;
                    break;
                case 154:
                    shift = 69;
                    break;
                case 155:
                    shift = 229;
                    break;
                case 156:
                    shift = 15;
                    break;
                case 157:
                    shift = 122;
                    break;
                case 158:
                    shift = 94;
                    break;
                case 159:
                    shift = 22;
                    break;
                case 160:
                    shift = 103;
                    break;
                case 161:
                    shift = 246;
                    break;
                case 162:
                    shift = 48;
                    break;
                case 163:
                    shift = 219;
                    break;
                case 164:
                    shift = 160;
                    break;
                case 165:
                    shift = 137;
                    break;
                case 166:
                    shift = 43;
                    break;
                case 167:
                    shift = 106;
                    break;
                case 168:
                    shift = 168;
                    break;
                case 169:
                    shift = 117;
                    break;
                case 170:
                    shift = 96;
                    break;
                case 171:
                    shift = 216;
                    break;
                case 172:
                    shift = 107;
                    break;
                case 173:
                    shift = 82;
                    break;
                case 174:
                    shift = 193;
                    break;
                case 175:
                    shift = 100;
                    break;
                case 176:
                    shift = 52;
                    break;
                case 177:
                    shift = 250;
                    break;
                case 178:
                    shift = 145;
                    break;
                case 179:
                    shift = 204;
                    break;
                case 180:
                    shift = 32;
                    break;
                case 181:
                    shift = 37;
                    break;
                case 182:
                    shift = 205;
                    break;
                case 183:
                    shift = 157;
                    break;
                case 184:
                    shift = 166;
                    break;
                case 185:
                    shift = 58;
                    break;
                case 186:
                    shift = 8;
                    break;
                case 187:
                    shift = 88;
                    break;
                case 188:
                    shift = 169;
                    break;
                case 189:
                    shift = 124;
                    break;
                case 190:
                    shift = 171;
                    break;
                case 191:
                    shift = 33;
                    break;
                case 192:
                    shift = 104;
                    break;
                case 193:
                    shift = 129;
                    break;
                case 194:
                    shift = 11;
                    break;
                case 195:
                    shift = 226;
                    break;
                case 196:
                    shift = 39;
                    break;
                case 197:
                    shift = 119;
                    break;
                case 198:
                    shift = 38;
                    break;
                case 199:
                    shift = 167;
                    break;
                case 200:
                    shift = 191;
                    break;
                case 201:
                    shift = 201;
                    break;
                case 202:
                    shift = 156;
                    break;
                case 203:
                    shift = 200;
                    break;
                case 204:
                    shift = 251;
                    break;
                case 205:
                    shift = 211;
                    break;
                case 206:
                    shift = 241;
                    break;
                case 207:
                    shift = 181;
                    break;
                case 208:
                    shift = 173;
                    break;
                case 209:
                    shift = 130;
                    break;
                case 210:
                    shift = 114;
                    break;
                case 211:
                    shift = 67;
                    break;
                case 212:
                    shift = 243;
                    break;
                case 213:
                    shift = 252;
                    break;
                case 214:
                    shift = 143;
                    break;
                case 215:
                    shift = 253;
                    break;
                case 216:
                    shift = 78;
                    break;
                case 217:
                    shift = 158;
                    break;
                case 218:
                    shift = 18;
                    break;
                case 219:
                    shift = 202;
                    break;
                case 220:
                    shift = 95;
                    break;
                case 221:
                    shift = 121;
                    break;
                case 222:
                    shift = 71;
                    break;
                case 223:
                    shift = 72;
                    break;
                case 224:
                    shift = 141;
                    break;
                case 225:
                    shift = 115;
                    break;
                case 226:
                    shift = 248;
                    break;
                case 227:
                    shift = 51;
                    break;
                case 228:
                    shift = 45;
                    break;
                case 229:
                    shift = 185;
                    break;
                case 230:
                    shift = 237;
                    break;
                case 231:
                    shift = 182;
                    break;
                case 232:
                    shift = 139;
                    break;
                case 233:
                    shift = 40;
                    break;
                case 234:
                    shift = 183;
                    break;
                case 235:
                    shift = 212;
                    break;
                case 236:
                    shift = 159;
                    break;
                case 237:
                    shift = 57;
                    break;
                case 238:
                    shift = 28;
                    break;
                case 239:
                    shift = 128;
                    break;
                case 240:
                    shift = 89;
                    break;
                case 241:
                    shift = 13;
                    break;
                case 242:
                    shift = 12;
                    break;
                case 243:
                    shift = 112;
                    break;
                case 244:
                    shift = 162;
                    break;
                case 245:
                    shift = 213;
                    break;
                case 246:
                    shift = 247;
                    break;
                case 247:
                    shift = 66;
                    break;
                case 248:
                    shift = 228;
                    break;
                case 249:
                    shift = 125;
                    break;
                case 250:
                    shift = 151;
                    break;
                case 251:
                    shift = 123;
                    break;
                case 252:
                    shift = 189;
                    break;
                case 253:
                    shift = 55;
                    break;
                case 254:
                    shift = 101;
                    break;
                default:
                    shift = 234;
                    break;
            }
            int base = shift;
            int combined;
            int evenKey = ((combined = keySeed ^ seed) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            internedStrings[slot] = new String(chars).intern();
        }
        return internedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
