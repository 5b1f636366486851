package com.intellij.ide.b.d;

import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Iq
{
    @NotNull
    private final com.intellij.ide.b.D I;
    @NotNull
    private final Collection<com.intellij.ide.b.f<?>> n;
    @Nullable
    private volatile com.intellij.ide.b.f<?> b;
    final I0 this$0;
    private static final String[] a;
    private static final String[] c;

    static {
        // Decodes two packed runs of length-prefixed chunks into the string table
        String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0003';
        int position = -1;
        int key = 61;
        boolean secondRun = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 27;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 74;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 60;
                        break;
                    default:
                        mask = 29;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondRun) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\n';
            position = -1;
            key = 67;
            secondRun = true;
        }
        a = decoded;
        c = new String[14];
    }

    Iq(
        @NotNull int high, int middle, @NotNull I0 outer, short low, com.intellij.ide.b.D provider)
    {
        try {
            long networkTimeout = (long)high << 32 | (long)middle << 48 >>> 32 | (long)low << 48 >>> 48;

            long timeout = networkTimeout ^ 0x604a5d846b6fL;
            long clientContext = networkTimeout ^ 0x5b78b30e05c3L;
            long info = networkTimeout ^ 0xc23160eee89L;
            long bI = networkTimeout ^ 0x769989d863ceL;
            long buildInfo = networkTimeout ^ 0xa0628b6e70cL;
            long clientId = networkTimeout ^ 0x2566c2c9d587L;
            int hi_clientId = (int)(clientId >>> 32);
            int two_byte_lo_clientId = (int)((clientId<<32)>>>48);
            int lo_clientId = (int)((clientId<<48) >>> 48);
            long success = networkTimeout ^ 0x572b5d6923c0L;
            String[] state = I0.I_17();

            this$0 = outer;
            I = provider;

            Object[] handlerArgs = StringTable.pack(new bt(provider, outer, timeout), new bq(clientContext, outer, provider),
                    new bL(provider, info, outer), new bl(provider, bI));
            Method listMethod = StringTable.resolveMethod(-337866930537588353L, networkTimeout);
            List handlers;
            try {
                handlers = (List) listMethod.invoke(null, handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] settingsArgs = StringTable.pack(buildInfo);
            Method settingsMethod = StringTable.resolveMethod(-317643400212583798L, networkTimeout);
            Object settings;
            try {
                settings = settingsMethod.invoke(provider, settingsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] flagArgs = StringTable.pack(hi_clientId, two_byte_lo_clientId, (short) lo_clientId);
            Method flagMethod = StringTable.resolveMethod(-338247191964761341L, networkTimeout);
            boolean stopHandleFlag;
            try {
                stopHandleFlag = (Boolean) flagMethod.invoke(settings, flagArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            if (state != null) {
                if (!stopHandleFlag) {
                    // drops the bt handlers
                    Object[] streamArgs = StringTable.pack();
                    Method streamMethod = StringTable.resolveMethod(-338273730282540947L, networkTimeout);
                    Object stream;
                    try {
                        stream = streamMethod.invoke(handlers, streamArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] filterArgs = StringTable.pack((Predicate<com.intellij.ide.b.f>) Iq::b);
                    Method filterMethod = StringTable.resolveMethod(-335134330066410699L, networkTimeout);
                    Object filtered;
                    try {
                        filtered = filterMethod.invoke(stream, filterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] collectArgs = StringTable.pack();
                    Method collectMethod = StringTable.resolveMethod(-338108466162495402L, networkTimeout);
                    try {
                        handlers = (List) collectMethod.invoke(filtered, collectArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                Object[] moreSettingsArgs = StringTable.pack(buildInfo);
                Method moreSettingsMethod = StringTable.resolveMethod(-317643400212583798L, networkTimeout);
                Object moreSettings;
                try {
                    moreSettings = moreSettingsMethod.invoke(provider, moreSettingsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] successArgs = StringTable.pack(success);
                Method successMethod = StringTable.resolveMethod(-338140767403551875L, networkTimeout);
                try {
                    stopHandleFlag = (Boolean) successMethod.invoke(moreSettings, successArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            if (!stopHandleFlag)
            {
                // drops the bq handlers
                Object[] streamArgs = StringTable.pack();
                Method streamMethod = StringTable.resolveMethod(-338273730282540947L, networkTimeout);
                Object stream;
                try {
                    stream = streamMethod.invoke(handlers, streamArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] filterArgs = StringTable.pack((Predicate<com.intellij.ide.b.f>) Iq::I);
                Method filterMethod = StringTable.resolveMethod(-335134330066410699L, networkTimeout);
                Object filtered;
                try {
                    filtered = filterMethod.invoke(stream, filterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] collectArgs = StringTable.pack();
                Method collectMethod = StringTable.resolveMethod(-338108466162495402L, networkTimeout);
                try {
                    handlers = (List) collectMethod.invoke(filtered, collectArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            n = handlers;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    public com.intellij.ide.b.s I(long networkTimeout)
    {
        try {
            long key = networkTimeout ^ 0x4f2ffbfbe74fL;
            Object owner = StringTable.resolveField(-355811012523059718L, networkTimeout).get(this);
            Object[] args = StringTable.pack(key);
            Method method = StringTable.resolveMethod(-300399584044520759L, networkTimeout);
            try {
                return (com.intellij.ide.b.s) method.invoke(owner, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    public String b(long networkTimeout)
    {
        try {
            long histDep = networkTimeout ^ 0x173d53580750L;
            long nodeDepths = networkTimeout ^ 0x444c7ceb1c1dL;
            int nodeDepths_hi = (int)(nodeDepths >>> 32);
            int nodeDepths_mid = (int)((nodeDepths << 32) >>> 48);
            int nodeDepths_lo = (int)((nodeDepths << 48) >>> 48);

            Object[] args = StringTable.pack(histDep);
            Method method = StringTable.resolveMethod(-248318064545897908L, networkTimeout);
            Object target;
            try {
                target = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = StringTable.pack(nodeDepths_hi, nodeDepths_mid, (short) nodeDepths_lo);
            Method nameMethod = StringTable.resolveMethod(-247789692490015885L, networkTimeout);
            try {
                return (String) nameMethod.invoke(target, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    public String I_3(long networkTimeout)
    {
        try {
            long histDep = networkTimeout ^ 0x43167da4cbe6L;
            long nodeDepths = networkTimeout ^ 0x6ff77e386150L;

            Object[] args = StringTable.pack(histDep);
            Method method = StringTable.resolveMethod(3475538809738833658L, networkTimeout);
            Object target;
            try {
                target = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] titleArgs = StringTable.pack(nodeDepths);
            Method titleMethod = StringTable.resolveMethod(3472938351952817434L, networkTimeout);
            try {
                return (String) titleMethod.invoke(target, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    public Date I_4(long networkTimeout)
    {
        try {
            long histDep = networkTimeout ^ 0x1d782520c1c7L;
            int histDep_hi = (int)(histDep >>> 32);
            int histDep_mid = (int)((histDep << 32) >>> 48);
            int histDep_lo = (int)((histDep << 48) >>> 48);

            long nodeDepths = networkTimeout ^ 0x74b896d05dc7L;

            Object[] args = StringTable.pack(histDep_hi, histDep_mid, (short) histDep_lo);
            Method method = StringTable.resolveMethod(-6934144661966318680L, networkTimeout);
            Object target;
            try {
                target = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] dateArgs = StringTable.pack(nodeDepths);
            Method dateMethod = StringTable.resolveMethod(-6923100851642578309L, networkTimeout);
            try {
                return (Date) dateMethod.invoke(target, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    public com.intellij.ide.b.D I(int hi, int jointVisitTimeout, short lo) {
        try {
            long networkTimeout = (long)hi << 32 | (long)jointVisitTimeout << 48 >>> 32 | (long)lo << 48 >>> 48;
            return (com.intellij.ide.b.D) StringTable.resolveField(6785452187433480415L, networkTimeout).get(this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Nullable
    public com.intellij.I.U.d I_5(int jointVisitTimeout, int histDep, short nodeDepth) {
        try {
            long clientIds = (long)jointVisitTimeout << 32 | (long)histDep << 48 >>> 32 | (long)nodeDepth << 48 >>> 48;

            long path = clientIds ^ 0x7da3b4d46c9cL;
            String[] state = I0.I_17();

            Object[] args = StringTable.pack(path);
            Method method = StringTable.resolveMethod(593392893596841591L, clientIds);
            com.intellij.ide.b.f elemToCheck;
            try {
                elemToCheck = (com.intellij.ide.b.f) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // a negative depth passes the state array on as the argument list
            Object[] specArgs = state;
            if (histDep >= 0) {
                if (state != null && elemToCheck == null) {
                    return null;
                }
                specArgs = StringTable.pack();
            }
            Method specMethod = StringTable.resolveMethod(633930131193935163L, clientIds);
            try {
                return (com.intellij.I.U.d) specMethod.invoke(elemToCheck, specArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Nullable
    public com.intellij.ide.b.f I_6(long timeout)
    {
        try {
            return (com.intellij.ide.b.f) StringTable.resolveField(7247926920443516311L, timeout).get(this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void I(long timeout, @Nullable com.intellij.ide.b.f handler, boolean setup)
    {
        try {
            long timeOut = timeout ^ 0x564ed2350a6dL;
            long path = timeout ^ 0x79ca12f3d77bL;
            long nodeDepths = timeout ^ 0x560d81d0f9feL;
            long elem = timeout ^ 0x3e000a00e985L;
            long buildInfoProvider = timeout ^ 0x2f9614371697L;
            int buildInfoHi = (int)(buildInfoProvider >>> 32);
            int buildInvoProvider_mid = (int)((buildInfoProvider << 32) >>> 48);
            int buildInvoProvider_lo = (int)((buildInfoProvider << 48) >>> 48);
            long stopHandleFlag_timeout = timeout ^ 0x55915acd57bL;
            long stopHandleFlag_path = timeout ^ 0x55915acd57bL;
            String[] state = I0.I_17();

            com.intellij.ide.b.f previous = (com.intellij.ide.b.f) StringTable.resolveField(211942879004701682L, timeout).get(this);

            StringTable.resolveField(211942879004701682L, timeout).set(this, handler);

            // without a state every setup notifies the new handler, otherwise only u handlers are notified
            boolean notify = setup;
            if (state != null && setup) {
                if (timeout <= 0L) {
                    return;
                }
                notify = handler instanceof com.intellij.ide.b.u;
            }

            if (notify)
            {
                Object[] specArgs = StringTable.pack();
                Method specMethod = StringTable.resolveMethod(159146015249022914L, timeout);
                com.intellij.I.U.d spec;
                try {
                    spec = (com.intellij.I.U.d) specMethod.invoke(handler, specArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try
                {
                    com.intellij.ide.b.u extendedHandler = (com.intellij.ide.b.u) handler;
                    Object[] applyArgs = StringTable.pack(timeOut, spec);
                    Method applyMethod = StringTable.resolveMethod(211872344724746217L, timeout);
                    try {
                        applyMethod.invoke(extendedHandler, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                catch (D failure)
                {
                    Logger logger = (Logger) StringTable.resolveField(198596059500004990L, timeout).get(null);
                    String localString = failure.getMessage();
                    if (state != null) {
                        if (localString != null) {
                            localString = failure.getMessage();
                        } else {
                            localString = a(404219880 + 19675, 404219880 + 16621, (int)timeout);
                        }
                    }
                    logger.error(a(404219880 + 19674, -404219880 - 27690, (int)timeout) + localString, failure);

                    Object owner = StringTable.resolveField(212087623416092978L, timeout).get(this);
                    Object[] ownerArgs = StringTable.pack(path);
                    Method ownerMethod = StringTable.resolveMethod(161398756126167376L, timeout);
                    Object target;
                    try {
                        target = ownerMethod.invoke(owner, ownerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] descriptionArgs = StringTable.pack(nodeDepths);
                    Method descriptionMethod = StringTable.resolveMethod(154122092003269858L, timeout);
                    Object description;
                    try {
                        description = descriptionMethod.invoke(this, descriptionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] reportArgs = StringTable.pack(elem, description, failure);
                    Method reportMethod = StringTable.resolveMethod(211985413907769983L, timeout);
                    try {
                        reportMethod.invoke(target, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            if (state != null && timeout >= 0L && previous == handler) {
                return;
            }

            // releases the previous handler
            if (state == null) {
                if (previous instanceof be) {
                    bl releasedHandler = (bl) previous;
                    Object[] releaseArgs = StringTable.pack(stopHandleFlag_path, null);
                    Method releaseMethod = StringTable.resolveMethod(205697587673725253L, timeout);
                    try {
                        releaseMethod.invoke(releasedHandler, releaseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            }
            if (timeout < 0L) {
                if (previous instanceof be) {
                    bq releasedHandler = (bq) previous;
                    Object[] releaseArgs = StringTable.pack(stopHandleFlag_path, null);
                    Method releaseMethod = StringTable.resolveMethod(205697587673725253L, timeout);
                    try {
                        releaseMethod.invoke(releasedHandler, releaseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            }
            if (previous instanceof be) {
                be releasedHandler = (be) previous;
                Object[] releaseArgs = StringTable.pack(buildInfoHi, buildInvoProvider_mid, (short) buildInvoProvider_lo);
                Method releaseMethod = StringTable.resolveMethod(212171924674584515L, timeout);
                try {
                    releaseMethod.invoke(releasedHandler, releaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            if (previous instanceof bL) {
                bL releasedHandler = (bL) previous;
                Object[] releaseArgs = StringTable.pack(stopHandleFlag_timeout, null);
                Method releaseMethod = StringTable.resolveMethod(213949463015654264L, timeout);
                try {
                    releaseMethod.invoke(releasedHandler, releaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            if (previous instanceof bq) {
                bq releasedHandler = (bq) previous;
                Object[] releaseArgs = StringTable.pack(stopHandleFlag_path, null);
                Method releaseMethod = StringTable.resolveMethod(205697587673725253L, timeout);
                try {
                    releaseMethod.invoke(releasedHandler, releaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            if (timeout > 0L && previous instanceof bl) {
                bl releasedHandler = (bl) previous;
                Object[] releaseArgs = StringTable.pack(stopHandleFlag_path, null);
                Method releaseMethod = StringTable.resolveMethod(205697587673725253L, timeout);
                try {
                    releaseMethod.invoke(releasedHandler, releaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    public Collection I_7(int jointVisitTimeout , int clientId_mid, short clientId_lo)
    {
        try {
            long clientId = (long)jointVisitTimeout << 32 | (long)clientId_mid << 48 >>> 32 | (long)clientId_lo << 48 >>> 48 ;
            return (Collection) StringTable.resolveField(-9121448949043765148L, clientId).get(this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Looks up the first handler assignable to the given type
     *
     */
    public com.intellij.ide.b.f I(int jointVisitTimeout, int histDep, Class type, short nodeDepth) {
        try {
            long clientIds = (long)jointVisitTimeout << 32 | (long)histDep << 48 >>> 32 | (long)nodeDepth << 48 >>> 48;

            long path = clientIds ^ 0x578e8b20f60dL;
            int path_hi = (int)(path >>> 32);
            int path_mid = (int)((path << 32) >>> 48);
            int path_lo = (int)((path << 48) >>> 48);
            String[] state = I0.I_17();

            Object[] args = StringTable.pack(path_hi, path_mid, (short) path_lo);
            Method method = StringTable.resolveMethod(8600675396920522526L, clientIds);
            Object handlers;
            try {
                handlers = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = StringTable.pack();
            Method iteratorMethod = StringTable.resolveMethod(8618312933393894309L, clientIds);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(handlers, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            while (true)
            {
                Object[] hasNextArgs = StringTable.pack();
                Method hasNextMethod = StringTable.resolveMethod(8618736182905874299L, clientIds);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return null;
                }
                Object[] nextArgs = StringTable.pack();
                Method nextMethod = StringTable.resolveMethod(8618624877019024850L, clientIds);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                com.intellij.ide.b.f elemToCheck = (com.intellij.ide.b.f) next;
                Object found = type;
                if (nodeDepth < 0) {
                    // a negative depth hands back the requested type itself
                    return (com.intellij.ide.b.f) found;
                }
                if (state == null || type.isAssignableFrom(elemToCheck.getClass())) {
                    return (com.intellij.ide.b.f) type.cast(elemToCheck);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static boolean I(com.intellij.ide.b.f handler) {
        long networkTimeout = 35958911031057L;
        String[] state = I0.I_17();
        boolean matches = handler instanceof bq;
        if (state != null) {
            matches = !matches;
        }
        return matches;
    }

    private static boolean b(com.intellij.ide.b.f handler) {
        long networkTimeout = 115851861008146L;
        String[] state = I0.I_17();
        boolean matches = handler instanceof bt;
        if (state != null) {
            matches = !matches;
        }
        return matches;
    }

    private static String a(int key1, int decrypt_key2, int decrypt_key3) {
        int idxVal = 14217;
        int ki1 = key1 ^ decrypt_key3 ^ idxVal;
        String[] ds = Iq.c;
        int len_decrypted_index = ki1 & 0xFFFF;
        String s = ds[len_decrypted_index];
        if (s == null) {
          final char[] cs = a[len_decrypted_index].toCharArray();
          int sk; 
          switch (cs[0] & 0xFF) {
            case 0: 
              sk = 233; break;
            case 1: 
              sk = 180; break;
            case 2: 
              sk = 9; break;
            case 3: 
              sk = 170; break;
            case 4: 
              sk = 92; break;
            case 5: 
              sk = 26; break;
            case 6: 
              sk = 157; break;
            case 7: 
              sk = 111; break;
            case 8: 
              sk = 237; break;
            case 9: 
              sk = 5; break;
            case 10: 
              sk = 20; break;
            case 11: 
              sk = 84; break;
            case 12: 
              sk = 35; break;
            case 13: 
              sk = 73; break;
            case 14: 
              sk = 14; break;
            case 15: 
              sk = 74; break;
            case 16: 
              sk = 164; break;
            case 17: 
              sk = 27; break;
            case 18: 
              sk = 178; break;
            case 19: 
              sk = 17; break;
            case 20: 
              sk = 128; break;
            case 21: 
              sk = 58; break;
            case 22: 
              sk = 36; break;
            case 23: 
              sk = 195; break;
            case 24: 
              sk = 251; break;
            case 25: 
              sk = 154; break;
            case 26: 
              sk = 75; break;
            case 27: 
              sk = 69; break;
            case 28: 
              sk = 142; break;
            case 29: 
              sk = 183; break;
            case 30: 
              sk = 67; break;
            case 31: 
              sk = 208; break;
            case 32: 
              sk = 137; break;
            case 33: 
              sk = 78; break;
            case 34: 
              sk = 105; break;
            case 35: 
              sk = 114; break;
            case 36: 
              sk = 121; break;
            case 37: 
              sk = 214; break;
            case 38: 
              sk = 127; break;
            case 39: 
              sk = 198; break;
            case 40: 
              sk = 55; break;
            case 41: 
              sk = 21; break;
            case 42: 
              sk = 133; break;
            case 43: 
              sk = 54; break;
            case 44: 
              sk = 193; break;
            case 45: 
              sk = 203; break;
            case 46: 
              sk = 199; break;
            case 47: 
              sk = 24; break;
            case 48: 
              sk = 116; break;
            case 49: 
              sk = 236; break;
            case 50: 
              sk = 204; break;
            case 51: 
              sk = 79; break;
            case 52: 
              sk = 190; break;
            case 53: 
              sk = 186; break;
            case 54: 
              sk = 119; break;
            case 55: 
              sk = 38; break;
            case 56: 
              sk = 47; break;
            case 57: 
              sk = 231; break;
            case 58: 
              sk = 238; break;
            case 59: 
              sk = 132; break;
            case 60: 
              sk = 33; break;
            case 61: 
              sk = 192; break;
            case 62: 
              sk = 62; break;
            case 63: 
              sk = 166; break;
            case 64: 
              sk = 179; break;
            case 65: 
              sk = 207; break;
            case 66: 
              sk = 86; break;
            case 67: 
              sk = 120; break;
            case 68: 
              sk = 2; break;
            case 69: 
              sk = 51; break;
            case 70: 
              sk = 130; break;
            case 71: 
              sk = 144; break;
            case 72: 
              sk = 153; break;
            case 73: 
              sk = 64; break;
            case 74: 
              sk = 91; break;
            case 75: 
              sk = 155; break;
            case 76: 
              sk = 161; break;
            case 77: 
              sk = 107; break;
            case 78: 
              sk = 189; break;
            case 79: 
              sk = 244; break;
            case 80: 
              sk = 71; break;
            case 81: 
              sk = 129; break;
            case 82: 
              sk = 4; break;
            case 83: 
              sk = 57; break;
            case 84: 
              sk = 191; break;
            case 85: 
              sk = 52; break;
            case 86: 
              sk = 140; break;
            case 87: 
              sk = 218; break;
            case 88: 
              sk = 39; break;
            case 89: 
              sk = 126; break;
            case 90: 
              sk = 7; break;
            case 91: 
              sk = 226; break;
            case 92: 
              sk = 222; break;
            case 93: 
              sk = 31; break;
            case 94: 
              sk = 248; break;
            case 95: 
              sk = 60; break;
            case 96: 
              sk = 196; break;
            case 97: 
              sk = 151; break;
            case 98: 
              sk = 175; break;
            case 99: 
              sk = 184; break;
            case 100: 
              sk = 102; break;
            case 101: 
              sk = 56; break;
            case 102: 
              sk = 131; break;
            case 103: 
              sk = 181; break;
            case 104: 
              sk = 188; break;
            case 105: 
              sk = 94; break;
            case 106: 
              sk = 11; break;
            case 107: 
              sk = 81; break;
            case 108: 
              sk = 44; break;
            case 109: 
              sk = 68; break;
            case 110: 
              sk = 98; break;
            case 111: 
              sk = 0; break;
            case 112: 
              sk = 172; break;
            case 113: 
              sk = 37; break;
            case 114: 
              sk = 118; break;
            case 115: 
              sk = 53; break;
            case 116: 
              sk = 115; break;
            case 117: 
              sk = 32; break;
            case 118: 
              sk = 234; break;
            case 119: 
              sk = 80; break;
            case 120: 
              sk = 25; break;
            case 121: 
              sk = 156; break;
            case 122: 
              sk = 249; break;
            case 123: 
              sk = 99; break;
            case 124: 
              sk = 8; break;
            case 125: 
              sk = 168; break;
            case 126: 
              sk = 138; break;
            case 127: 
              sk = 220; break;
            case 128: 
              sk = 145; break;
            case 129: 
              sk = 174; break;
            case 130: 
              sk = 212; break;
            case 131: 
              sk = 167; break;
            case 132: 
              sk = 250; break;
            case 133: 
              sk = 72; break;
            case 134: 
              sk = 117; break;
            case 135: 
              sk = 227; break;
            case 136: 
              sk = 240; break;
            case 137: 
              sk = 124; break;
            case 138: 
              sk = 134; break;
            case 139: 
              sk = 43; break;
            case 140: 
              sk = 171; break;
            case 141: 
              sk = 29; break;
            case 142: 
              sk = 159; break;
            case 143: 
              sk = 65; break;
            case 144: 
              sk = 255; break;
            case 145: 
              sk = 50; break;
            case 146: 
              sk = 152; break;
            case 147: 
              sk = 252; break;
            case 148: 
              sk = 46; break;
            case 149: 
              sk = 113; break;
            case 150: 
              sk = 150; break;
            case 151: 
              sk = 49; break;
            case 152: 
              sk = 242; break;
            case 153: 
              sk = 209; break;
            case 154: 
              sk = 76; break;
            case 155: 
              sk = 200; break;
            case 156: 
              sk = 70; break;
            case 157: 
              sk = 223; break;
            case 158: 
              sk = 205; break;
            case 159: 
              sk = 101; break;
            case 160: 
              sk = 96; break;
            case 161: 
              sk = 201; break;
            case 162: 
              sk = 48; break;
            case 163: 
              sk = 230; break;
            case 164: 
              sk = 122; break;
            case 165: 
              sk = 215; break;
            case 166: 
              sk = 221; break;
            case 167: 
              sk = 187; break;
            case 168: 
              sk = 16; break;
            case 169: 
              sk = 182; break;
            case 170: 
              sk = 228; break;
            case 171: 
              sk = 135; break;
            case 172: 
              sk = 18; break;
            case 173: 
              sk = 40; break;
            case 174: 
              sk = 87; break;
            case 175: 
              sk = 123; break;
            case 176: 
              sk = 6; break;
            case 177: 
              sk = 206; break;
            case 178: 
              sk = 247; break;
            case 179: 
              sk = 85; break;
            case 180: 
              sk = 217; break;
            case 181: 
              sk = 245; break;
            case 182: 
              sk = 241; break;
            case 183: 
              sk = 97; break;
            case 184: 
              sk = 82; break;
            case 185: 
              sk = 213; break;
            case 186: 
              sk = 243; break;
            case 187: 
              sk = 194; break;
            case 188: 
              sk = 139; break;
            case 189: 
              sk = 211; break;
            case 190: 
              sk = 15; break;
            case 191: 
              sk = 197; break;
            case 192: 
              sk = 163; break;
            case 193: 
              sk = 202; break;
            case 194: 
              sk = 1; break;
            case 195: 
              sk = 12; break;
            case 196: 
              sk = 45; break;
            case 197: 
              sk = 165; break;
            case 198: 
              sk = 23; break;
            case 199: 
              sk = 148; break;
            case 200: 
              sk = 239; break;
            case 201: 
              sk = 246; break;
            case 202: 
              sk = 42; break;
            case 203: 
              sk = 59; break;
            case 204: 
              sk = 136; break;
            case 205: 
              sk = 66; break;
            case 206: 
              sk = 83; break;
            case 207: 
              sk = 41; break;
            case 208: 
              sk = 185; break;
            case 209: 
              sk = 143; break;
            case 210: 
              sk = 77; break;
            case 211: 
              sk = 149; break;
            case 212: 
              sk = 63; break;
            case 213: 
              sk = 162; break;
            case 214: 
              sk = 10; break;
            case 215: 
              sk = 173; break;
            case 216: 
              sk = 103; break;
            case 217: 
              sk = 158; break;
            case 218: 
              sk = 177; break;
            case 219: 
              sk = 229; break;
            case 220: 
              sk = 146; break;
            case 221: 
              sk = 30; break;
            case 222: 
              sk = 19; break;
            case 223: 
              sk = 104; break;
            case 224: 
              sk = 106; break;
            case 225: 
              sk = 112; break;
            case 226: 
              sk = 176; break;
            case 227: 
              sk = 254; break;
            case 228: 
              sk = 141; break;
            case 229: 
              sk = 90; break;
            case 230: 
              sk = 13; break;
            case 231: 
              sk = 216; break;
            case 232: 
              sk = 219; break;
            case 233: 
              sk = 253; break;
            case 234: 
              sk = 88; break;
            case 235: 
              sk = 89; break;
            case 236: 
              sk = 108; break;
            case 237: 
              sk = 22; break;
            case 238: 
              sk = 28; break;
            case 239: 
              sk = 232; break;
            case 240: 
              sk = 93; break;
            case 241: 
              sk = 235; break;
            case 242: 
              sk = 110; break;
            case 243: 
              sk = 225; break;
            case 244: 
              sk = 95; break;
            case 245: 
              sk = 169; break;
            case 246: 
              sk = 109; break;
            case 247: 
              sk = 160; break;
            case 248: 
              sk = 3; break;
            case 249: 
              sk = 125; break;
            case 250: 
              sk = 210; break;
            case 251: 
              sk = 147; break;
            case 252: 
              sk = 61; break;
            case 253: 
              sk = 34; break;
            case 254: 
              sk = 100; break;
            default:  
              sk = 224;
          }
          int ik = sk;
          int kt = decrypt_key2 ^ decrypt_key3;
          int k0 = (kt & 0xFF) - ik;
          if (k0 < 0)
          {
            k0 += 256;
          }
          int k1 = ((kt & 0xFFFF) >>> 8) - ik;
          if (k1 < 0)
          {
            k1 += 256;
          }
          int even = 0;
          while (even < cs.length)
          {
            if (even % 2 == 0)
            {
              cs[even] = (char)(cs[even] ^ k0);
              k0 = (k0 >>> 3 | k0 << 5 & 0xFF) ^ cs[even] & 0xFF;
            }
            else
            {
              cs[even] = (char)(cs[even] ^ k1);
              k1 = (k1 >>> 3 | k1 << 5 & 0xFF) ^ cs[even] & 0xFF;
            }
            even++;
          }
          Iq.c[len_decrypted_index] = new String(cs).intern();
        }
        return Iq.c[len_decrypted_index];
      }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
