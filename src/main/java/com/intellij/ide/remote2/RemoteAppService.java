/*
 * Exposes a BaseRemoteService whose work runs through reflection: most methods turn a long key, or
 * an int, int, short triple packed into one, into a field or method handle with the fully
 * qualified StringTable helper's resolveField and resolveMethod, build arguments with pack,
 * invoke, and rethrow the target exception so callers see the underlying throwable. The
 * constructor creates the concurrent model cache and four component objects from a ClientContext.
 * The lookup methods read a collection held by a field: findService and findController use only
 * its first value, and collectAsync processes every value. Static state is a 13-entry encoded
 * string table that decodeString decodes on demand and throwUsageError uses to build messages.
 */
package com.intellij.ide.remote2;

import com.intellij.ide.services.BaseRemoteService;
import com.intellij.ide.services.BuildInfoProvider;
import com.intellij.ide.services.ClientContext;
import com.intellij.ide.services.Description;
import com.intellij.ide.services.HostState;
import com.intellij.ide.services.PluginStatus;
import com.intellij.ide.activation.impl.RemoteConfig;
import com.intellij.ide.onboarding.ApplicationRunnable;
import com.intellij.ide.onboarding.ErrorReporter;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * State is four component references set once in the constructor plus a concurrent model cache;
 * methods reach state through handles resolved from numeric ids and a key rather than by direct
 * field access, so the id and key passed decide which member is read.
 */
public class RemoteAppService extends BaseRemoteService {

    /**
     * Created as the last step of static initialisation from a decoded table entry, so it exists
     * only once both string arrays have been assigned.
     */
    public static final Key<String> DATA_KEY;
    /**
     * Set near the end of the constructor from a RemoteConfig built on the location string; stays
     * null when construction returns early on a null loadStrings result.
     */
    private ErrorReporter provider;
    /**
     * Assigned a DefaultRemoteView built from the settled ClientContext; null on the early-return
     * path.
     */
    private BuildInfoProvider controller;
    /**
     * Built from the same ClientContext as the controller, right after it; null on the
     * early-return path.
     */
    private PluginStatus pluginStatus;
    /**
     * Built around a fresh RemoteTransport with the split parts of key7, independent of the
     * context; null on the early-return path.
     */
    private AccountSettings connector;
    /**
     * ConcurrentHashMap permits no null keys or values and allows concurrent reads and writes
     * without external locking; it is created before any step that can return early, so the final
     * field is assigned on every path.
     */
    private final ConcurrentMap<String, StringTable> modelCache;
    /**
     * Thirteen strings produced by the static block's XOR pass; decodeString copies an entry with
     * toCharArray before working on it, so entries here are never altered.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings with the same 13 slots; a null slot means not yet
     * decoded, and a filled slot is returned as is on every later call.
     */
    private static final String[] decodedStrings;

    // Fills the encoded string table and creates the data key.
    static {
        // Two passes share the loops below: the first uses seed 110 and the default branch, the
        // second seed 11 and case 0. Each chunk after the first of a pass takes its length from
        // the character just before it in the source, so pos always lands on a length character
        // before being moved past it.
        long key = 125897658347126L;
        // Receives each finished chunk in order through index++; with 13 slots, more than 13
        // chunks across both passes would end in ArrayIndexOutOfBoundsException.
        String[] table = new String[13];
        int index = 0;
        String source = "";
        int sourceLength = "".length();
        // Length of the first pass's first chunk; later lengths are read from the source itself.
        char step = 5;
        // Starts one before the first character because every chunk read increments pos first.
        int pos = -1;
        outer:
        while (true) {
            // XOR seed for the first pass; the second pass switches to 11. Character j is XORed
            // with seed ^ mask, so with seed 110 character 0 uses 110 ^ 33 = 79 and character 1
            // uses 110 ^ 107 = 5.
            int seed = 110;
            pos++;
            // The chunk spans step characters starting at pos; a length character that runs past
            // the end of the source would make substring throw.
            String chunk = source.substring(pos, pos + step);
            // -1 selects the default branch below, meaning the first pass; it becomes 0 once the
            // first source is used up, selecting case 0 for the second pass.
            int state = -1;
            while (true) {
                int mode = state;
                int mode2 = state;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int j = 0;
                int end = charCount;
                char[] chars1 = chars;
                int seed2 = seed;
                int flag;
                // flag 1 means test whether every character is done, flag 0 means transform the
                // next one. A one-character chunk starts in transform mode so its character is
                // XORed before the end test; longer chunks test first, which passes through
                // harmlessly since j starts at 0 and end is positive.
                if (charCount <= 1) {
                    flag = 0;
                } else {
                    flag = 1;
                }
                while (true) {
                    if (flag != 0) {
                        int end2 = end;
                        char[] chars2 = chars1;
                        int seed3 = seed2;
                        end = end2;
                        // Every character has been transformed once; the chunk is interned so
                        // equal results share one String instance, then stored.
                        if (end2 <= j) {
                            String text = new String(chars1).intern();
                            int end3 = end;
                            switch (mode) {
                                case 0:
                                    // Second pass: store the chunk, then read the next length
                                    // character if any source remains. When the source is
                                    // exhausted the table is published, the 13-slot cache
                                    // allocated and DATA_KEY built, in that order, because
                                    // decodeString reads both arrays.
                                    table[index++] = text;
                                    if ((pos += step) < sourceLength) {
                                        step = source.charAt(pos);
                                        break;
                                    }
                                    encodedStrings = table;
                                    decodedStrings = new String[13];
                                    // The two int arguments are compile-time constants; the long
                                    // key is narrowed to its low 32 bits as the salt.
                                    DATA_KEY = Key.create(decodeString(718001460 - 20089, 718001460 - 3883, (int) key));
                                    break outer;
                                default:
                                    // First pass: same store step, but continue outer restarts the
                                    // chunk read with seed 110 and state -1.
                                    table[index++] = text;
                                    if ((pos += step) < sourceLength) {
                                        step = source.charAt(pos);
                                        continue outer;
                                    }
                                    // First source exhausted: load the second source, reset the
                                    // first chunk length to 7 and pos to -1, then fall out of the
                                    // switch into the second-pass setup below.
                                    source = "";
                                    sourceLength = "".length();
                                    step = 7;
                                    pos = -1;
                                    break;
                            }
                            // Reached whenever the second pass needs a chunk, either after case 0
                            // stored one with source left or after the default branch switched
                            // sources. Seed 11 gives character 0 the key 11 ^ 33 = 42; state 0
                            // makes the next round take case 0, and the break leaves only the
                            // character loop.
                            seed = 11;
                            pos++;
                            chunk = source.substring(pos, pos + step);
                            state = 0;
                            break;
                        }
                        flag = 0;
                        continue;
                    }
                    // Transform step: one character per entry, then control returns to the end
                    // test.
                    int end4 = seed2;
                    char[] chars3 = chars1;
                    int idx = j;
                    while (true) {
                        char[] chars4 = chars3;
                        int idx2 = idx;
                        int seedVal = end4;
                        char ch = chars3[idx];
                        int mask;
                        // Seven masks cycle by j % 7, so characters 0 and 7 share mask 33 and
                        // characters 1 and 8 share 107.
                        switch (j % 7) {
                            case 0:
                                mask = 33;
                                break;
                            case 1:
                                mask = 107;
                                break;
                            case 2:
                                mask = 20;
                                break;
                            case 3:
                                mask = 7;
                                break;
                            case 4:
                                mask = 17;
                                break;
                            case 5:
                                mask = 56;
                                break;
                            default:
                                mask = 102;
                                break;
                        }
                        // XOR in place, then advance j; with a nonzero seed, and both seeds here
                        // are nonzero, flag goes back to 1 so the end test runs after each
                        // character.
                        chars4[idx2] = (char) (ch ^ (seedVal ^ mask));
                        j++;
                        if (seed2 != 0) {
                            flag = 1;
                            break;
                        }
                        end4 = seed2;
                        chars3 = chars1;
                        idx = seed2;
                    }
                }
            }
        }
    }

    /**
     * Every derived key is the base key XORed with a fixed constant. Keys that travel as three
     * arguments are split into the high 32 bits, bits 16 to 31 and the low 16 bits, the same
     * layout createModel, findModel, findService and getDisplayName rebuild from an int, an int
     * and a short.
     */
    public RemoteAppService() {
        super();
        long key = 11696674396371L;
        long key1 = key ^ 0x771c012f32d9L;
        long key2 = key ^ 0x373c2f355f11L;
        long key3 = key ^ 0x58968f6e6609L;
        long key4 = key ^ 0x7309ee64b92aL;
        // Split example: for k = 0x0000000100020003, k >>> 32 gives 1, k << 32 >>> 48 gives 2 and
        // k << 48 >>> 48 gives 3. The low part is narrowed to short when packed, so 0xFFFF travels
        // as -1 and is restored to 0xFFFF by a receiver that masks it back.
        int locationHigh = (int) (key4 >>> 32);
        int locationMid = (int) (key4 << 32 >>> 48);
        int locationLow = (int) (key4 << 48 >>> 48);
        long key5 = key ^ 0x1ab560c2bbd7L;
        int configHigh = (int) (key5 >>> 32);
        int configMid = (int) (key5 << 32 >>> 48);
        int configLow = (int) (key5 << 48 >>> 48);
        long key6 = key ^ 0xc065fd73cadL;
        long key7 = key ^ 0x764acd83e8b8L;
        int connectorHigh = (int) (key7 >>> 32);
        int connectorMid = (int) (key7 << 32 >>> 48);
        int connectorLow = (int) (key7 << 48 >>> 48);
        try {
            // Assigned before the first reflective step so the final field is set on every path,
            // including the early return when loadStrings yields null.
            modelCache = new ConcurrentHashMap<>();
            CodeWithMeBootstrap bootstrap = new CodeWithMeBootstrap();
            // Written with a null receiver, so the bootstrap object goes into a static field
            // shared by all instances and is replaced each time an instance is constructed.
            com.jetbrains.codeWithMe.model.StringTable.resolveField(6431207197514061469L, key).set(null, bootstrap);
            // Only tested for null: a null result ends construction early, after the cache and
            // bootstrap steps but before any component field is set.
            String[] flags = StringTable.loadStrings();
            // The platform's lowercase product name is packed with key1 for a static method
            // resolved by id; its result is the ClientContext the components are built from.
            Object[] initArgs = com.jetbrains.codeWithMe.model.StringTable.pack(key1, ApplicationNamesInfo.getInstance().getLowercaseProductName());
            Method initMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(6418479790139859091L, key);
            ClientContext result;
            String[] flagsCopy;
            try {
                // A failure inside the invoked method arrives as InvocationTargetException;
                // rethrowing its target lets callers see the real exception, and the outer catch
                // passes it on through rethrow even if it is checked.
                result = (ClientContext) initMethod.invoke(null, initArgs);
                flagsCopy = flags;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ClientContext context = result;
            resolved:
            {
                try {
                    if (flagsCopy == null)
                        return;
                    // A non-null context from the call is used directly; a null one is replaced by
                    // the value of a static field read with a null receiver.
                    if (context != null)
                        break resolved;
                } catch (IllegalStateException exc) {
                    throw unwrap(exc);
                }
                context = (ClientContext) com.jetbrains.codeWithMe.model.StringTable.resolveField(6418544346202950707L, key).get(null);
            }
            // Both components receive the same context, so they are built only after it is
            // settled; their keys differ only by their XOR constants.
            this.controller = new DefaultRemoteView(key2, context);
            this.pluginStatus = new PluginStatus(key3, context);
            ClientContext target = context;
            // The three parts of key4 are packed as int, int, short for a method invoked on the
            // context itself, which yields the location string.
            Object[] locationArgs = com.jetbrains.codeWithMe.model.StringTable.pack(locationHigh, locationMid, (short) locationLow);
            Method locationMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(6465088599836507716L, key);
            String location;
            try {
                location = (String) locationMethod.invoke(target, locationArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The location must already exist here: it goes into RemoteConfig with the split parts
            // of key5, and the reporter also receives key6 whole.
            this.provider = new ErrorReporter(new RemoteConfig(location, configHigh, configMid, (short) configLow), key6);
            this.connector = new AccountSettings(new RemoteTransport(), connectorHigh, connectorMid, (short) connectorLow);
            // Sets a boolean instance field to true as the very last step, so it is set only when
            // construction reaches the end without throwing.
            com.jetbrains.codeWithMe.model.StringTable.resolveField(6464103486602937567L, key).setBoolean(this, true);
        } catch (Throwable e) {
            // Any throwable, checked ones included, leaves the constructor unchanged rather than
            // wrapped.
            throw rethrow(e);
        }
    }

    /**
     * Reads an instance field by id with j as key and casts it to AccountSettings; a field holding
     * another type fails with ClassCastException, and a null value is returned as null.
     */
    public AccountSettings getConnector(long j) {
        try {
            return (AccountSettings) com.jetbrains.codeWithMe.model.StringTable.resolveField(7997548305731239878L, j).get(this);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * synchronized on the class, so concurrent callers run the check, any construction and the
     * type test one at a time. key2 and the split parts of key3 and key4 feed the three static
     * methods resolved below.
     */
    public static synchronized RemoteAppService getInstance(long key) {
        try {
            long key2 = key ^ 0x66416703248L;
            long key3 = key ^ 0x35f0e2e71c30L;
            int implHigh = (int) (key3 >>> 32);
            int implMid = (int) (key3 << 32 >>> 48);
            int implLow = (int) (key3 << 48 >>> 48);
            long key4 = key ^ 0x4facd7836084L;
            int wrapHigh = (int) (key4 >>> 32);
            int wrapMid = (int) (key4 << 32 >>> 48);
            int wrapLow = (int) (key4 << 48 >>> 48);
            String[] flags = StringTable.loadStrings();
            BaseRemoteService service;
            created:
            {
                try {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.StringTable.pack(key2);
                    Method checkMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(7616674021889123329L, key);
                    boolean redirect;
                    try {
                        // When this static check returns true, the instance comes from another
                        // static method and no RemoteAppService is built here; unboxing a null
                        // Boolean result would throw NullPointerException.
                        redirect = (Boolean) checkMethod.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (redirect) {
                        Object[] implArgs = com.jetbrains.codeWithMe.model.StringTable.pack(implHigh, implMid, (short) implLow);
                        Method implMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(7571592657029567039L, key);
                        try {
                            service = (BaseRemoteService) implMethod.invoke(null, implArgs);
                            break created;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalStateException exc) {
                    throw unwrap(exc);
                }
                // Otherwise a fresh RemoteAppService is built, running the full constructor, and
                // passed with key4's parts to a static method whose result is taken as the
                // service.
                Object[] wrapArgs = com.jetbrains.codeWithMe.model.StringTable.pack(wrapHigh, wrapMid, (short) wrapLow, new RemoteAppService());
                Method wrapMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(7616580003398979080L, key);
                try {
                    service = (BaseRemoteService) wrapMethod.invoke(null, wrapArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            BaseRemoteService result = service;
            BaseRemoteService impl;
            checked:
            {
                IllegalStateException failure;
                try {
                    // With loadStrings non-null, a service of another class yields null instead of
                    // an exception; with it null, the cast below runs without that test and a
                    // service of another type ends in ClassCastException.
                    impl = result;
                    if (flags == null)
                        break checked;
                    if (!(impl instanceof RemoteAppService))
                        return null;
                } catch (IllegalStateException exc) {
                    try {
                        throw unwrap(exc);
                    } catch (IllegalStateException exc2) {
                        failure = exc2;
                        throw unwrap(failure);
                    }
                }
                try {
                    impl = result;
                    break checked;
                } catch (IllegalStateException exc) {
                    failure = exc;
                }
                throw unwrap(failure);
            }
            return (RemoteAppService) impl;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public StringTable createModel(String str, int i, Function function, int j, short s) {
        try {
            // Packs three numbers into one long: i fills the high 32 bits, only the low 16 bits of
            // j land in bits 16 to 31, and s is masked to 16 bits at the bottom. Example: i = 1, j
            // = 2, s = -1 gives 0x000000010002FFFF, because (long) s << 48 >>> 48 drops the sign
            // extension.
            long key = (long) i << 32 | (long) j << 48 >>> 32 | (long) s << 48 >>> 48;
            // Fetches an instance field's object and invokes a method on it with the name and the
            // function; the result is cast to the local StringTable type and a null result passes
            // through.
            Object cache = com.jetbrains.codeWithMe.model.StringTable.resolveField(5100823829865029119L, key).get(this);
            Object[] loadArgs = com.jetbrains.codeWithMe.model.StringTable.pack(str, function);
            Method loadMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(5095505178071797753L, key);
            try {
                return (StringTable) loadMethod.invoke(cache, loadArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same shape as createModel but takes the long key ready-made and passes only the name.
     */
    public StringTable lookupModel(String str, long j) {
        try {
            Object cache = com.jetbrains.codeWithMe.model.StringTable.resolveField(5173744834679266554L, j).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.StringTable.pack(str);
            Method lookupMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(5165646370962895314L, j);
            try {
                return (StringTable) lookupMethod.invoke(cache, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public StringTable findModel(String str, int i, int j, short s) {
        try {
            // Same packing as createModel; key2 is that key XORed with a constant and is used only
            // for the follow-up call on a found model.
            long key = (long) i << 32 | (long) j << 48 >>> 32 | (long) s << 48 >>> 48;
            long key2 = key ^ 0x4962b6aba77cL;
            String[] flags = StringTable.loadStrings();
            Object cache = com.jetbrains.codeWithMe.model.StringTable.resolveField(-1709468732963458192L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.StringTable.pack(str);
            Method lookupMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-1713046890882469298L, key);
            StringTable stringTable;
            try {
                stringTable = (StringTable) lookupMethod.invoke(cache, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A null lookup result is returned at once without the follow-up call; when
            // loadStrings yields null the found model is returned untouched; otherwise one more
            // method is invoked on the model with key2 before it is returned.
            found:
            {
                IllegalStateException failure;
                try {
                    String[] flagsCopy = flags;
                    Object model = stringTable;
                    if (flagsCopy == null)
                        break found;
                    if (model == null)
                        return stringTable;
                } catch (IllegalStateException exc) {
                    try {
                        throw unwrap(exc);
                    } catch (IllegalStateException exc2) {
                        failure = exc2;
                        throw unwrap(failure);
                    }
                }
                try {
                    Object[] touchArgs = com.jetbrains.codeWithMe.model.StringTable.pack(key2);
                    Method touchMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-1712833348756671957L, key);
                    try {
                        touchMethod.invoke(stringTable, touchArgs);
                        return stringTable;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalStateException exc) {
                    failure = exc;
                }
                throw unwrap(failure);
            }
            return stringTable;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override // com.intellij.ide.services.BaseRemoteService
    @NotNull
    public Iterable getPendingItems(long key) {
        try {
            try {
                Object[] listArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                // The list comes from a no-argument static method and is returned directly as the
                // Iterable, without copying.
                Method listMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(5431937339656912863L, key);
                List list;
                try {
                    list = (List) listMethod.invoke(null, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                List<StringTable> models = list;
                // The null check runs only for non-negative keys: a null list triggers a static
                // call with code 0, the same small-integer codes, 0 to 7, that the other checks
                // here pass; a negative key lets a null list through.
                if (key >= 0) {
                    if (models == null) {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.StringTable.pack(0);
                        Method errorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(5457074088729595554L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                return models;
            } catch (IllegalStateException exc) {
                throw unwrap(exc);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override // com.intellij.ide.services.BaseRemoteService
    public boolean isIdle(long key) {
        try {
            String[] flags = StringTable.loadStrings();
            try {
                // Invokes a no-argument boolean method on a field's object; a null Boolean would
                // fail on unboxing.
                Object cache = com.jetbrains.codeWithMe.model.StringTable.resolveField(-1168480012289673986L, key).get(this);
                Object[] checkArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                Method checkMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-1174118576242972038L, key);
                boolean result;
                try {
                    result = (Boolean) checkMethod.invoke(cache, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean empty = result;
                // The answer is inverted when loadStrings is non-null, so true from the invoked
                // method is returned as false.
                if (flags != null) {
                    empty = !empty;
                }
                return empty;
            } catch (IllegalStateException exc) {
                throw unwrap(exc);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Empty override: every argument is ignored and nothing is thrown, whatever the key or stop
     * flag.
     */
    @Override // com.intellij.ide.services.BaseRemoteService
    public void onStatusChanged(@Nullable String str, @Nullable String str2, long key, boolean stop) {
    }

    @Override // com.intellij.ide.services.BaseRemoteService
    public void setListener(@NotNull long key, @NotNull Description logger) {
        try {
            try {
                // Validation only: with a non-negative key a null logger triggers a static call
                // with code 1; nothing is stored or invoked otherwise, and a negative key skips
                // even the check.
                if (key >= 0) {
                    if (logger == null) {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.StringTable.pack(1);
                        Method errorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(2534966641452197431L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
            } catch (IllegalStateException exc) {
                throw unwrap(exc);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override // com.intellij.ide.services.BaseRemoteService
    public HostState createDelegate(long key) {
        try {
            // The value of an instance field, read by id, becomes the single argument of a method
            // invoked on this instance; the HostState it returns is handed back unchanged.
            Object[] bridgeArgs = com.jetbrains.codeWithMe.model.StringTable.pack(com.jetbrains.codeWithMe.model.StringTable.resolveField(-3030320452514121214L, key).get(this));
            Method bridgeMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-3030261494714962938L, key);
            try {
                return (HostState) bridgeMethod.invoke(this, bridgeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Builds a new RemoteBridge around this service and the given reporter on each call; nothing
     * is cached.
     */
    private HostState createBridge(ErrorReporter reporter) {
        return new RemoteBridge(this, reporter);
    }

    @Override // com.intellij.ide.services.BaseRemoteService
    @NotNull
    public PluginStatus findService(int i, int j, short s) {
        try {
            // key2 equals key because it is XORed with 0, so the stage call receives i, the low 16
            // bits of j, and s. Example: i = 5, j = -1, s = -2 give key 0x00000005FFFFFFFE,
            // stageHigh 5, stageMid 65535 and stageLow 65534, which the short cast turns back into
            // -2.
            long key = (long) i << 32 | (long) j << 48 >>> 32 | (long) s << 48 >>> 48;
            long key2 = key ^ 0L;
            int stageHigh = (int) (key2 >>> 32);
            int stageMid = (int) (key2 << 32 >>> 48);
            int stageLow = (int) (key2 << 48 >>> 48);
            String[] flags = StringTable.loadStrings();
            // A field's object yields a values collection and then an iterator; only the first
            // value is ever used.
            Object cache = com.jetbrains.codeWithMe.model.StringTable.resolveField(1373827285914716198L, key).get(this);
            Object[] valuesArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
            Method valuesMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1373954753395999599L, key);
            Object values;
            try {
                values = valuesMethod.invoke(cache, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1436427749927907280L, key);
            Iterator iterator;
            String[] flagsCopy;
            try {
                iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                flagsCopy = flags;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            found:
            {
                empty:
                {
                    IllegalStateException failure;
                    try {
                        current = iterator;
                        Object[] candidates = flagsCopy;
                        // When s is positive and loadStrings is non-null, the hasNext call gets a
                        // fresh empty argument array.
                        if (s > 0) {
                            if (candidates == null)
                                break found;
                            candidates = com.jetbrains.codeWithMe.model.StringTable.pack();
                        }
                        Method hasNextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1436283767777346318L, key);
                        Object target = current;
                        Object[] hasNextArgs = candidates;
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(target, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // An empty collection goes to the fallback below; otherwise next()
                        // supplies the first model and the search stops there, so later values are
                        // never examined.
                        if (!hasNext)
                            break empty;
                    } catch (IllegalStateException exc) {
                        try {
                            throw unwrap(exc);
                        } catch (IllegalStateException exc2) {
                            failure = exc2;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                        Method nextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1436317566149470631L, key);
                        try {
                            current = nextMethod.invoke(iterator, nextArgs);
                            break found;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException exc) {
                        failure = exc;
                    }
                    throw unwrap(failure);
                }
                try {
                    PluginStatus fallback = (PluginStatus) com.jetbrains.codeWithMe.model.StringTable.resolveField(1374059338980422033L, key).get(this);
                    // A null fallback is reported with code 3 only when i is positive; for i of 0
                    // or below the null is returned.
                    if (i > 0 && fallback == null) {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.StringTable.pack(3);
                        Method errorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1373902452429952520L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return fallback;
                } catch (IllegalStateException exc) {
                    throw unwrap(exc);
                }
            }
            // The first model's stage method receives the split key and returns the PluginStatus
            // handed back to the caller.
            StringTable model = (StringTable) current;
            try {
                Object[] stageArgs = com.jetbrains.codeWithMe.model.StringTable.pack(stageHigh, stageMid, (short) stageLow);
                Method stageMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1423568035975177640L, key);
                PluginStatus status;
                try {
                    status = (PluginStatus) stageMethod.invoke(model, stageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null stage result is reported with code 2 only when j is positive; both
                // reports go to the same static method, resolved by one id and told apart by the
                // code.
                if (j > 0 && status == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.StringTable.pack(2);
                    Method errorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(1373902452429952520L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return status;
            } catch (IllegalStateException exc) {
                throw unwrap(exc);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override // com.intellij.ide.services.BaseRemoteService
    public String getDisplayName(int i, int j, short s) {
        try {
            // Walks a three-step chain, a method on this with key2, a method on its result with
            // key3, then a method on that with key4's split parts, and appends a decoded table
            // entry to the name; a null name is concatenated as the text null.
            long key = (long) i << 32 | (long) j << 48 >>> 32 | (long) s << 48 >>> 48;
            long key2 = key ^ 0x743fd5c084ceL;
            long key3 = key ^ 0x2f94032092eaL;
            long key4 = key ^ 0x33cad7686ee8L;
            int nameHigh = (int) (key4 >>> 32);
            int nameMid = (int) (key4 << 32 >>> 48);
            int nameLow = (int) (key4 << 48 >>> 48);
            Object[] ownerArgs = com.jetbrains.codeWithMe.model.StringTable.pack(key2);
            Method ownerMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-8156000486508146640L, key);
            Object owner;
            try {
                owner = ownerMethod.invoke(this, ownerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] infoArgs = com.jetbrains.codeWithMe.model.StringTable.pack(key3);
            Method infoMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-8182578107316527252L, key);
            Object info;
            try {
                info = infoMethod.invoke(owner, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = com.jetbrains.codeWithMe.model.StringTable.pack(nameHigh, nameMid, (short) nameLow);
            Method nameMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-8179984908116924026L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(info, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The suffix's index and decode key come from compile-time constants and the low 32
            // bits of key, so equal keys give the same suffix, decoded once and then served from
            // the cache.
            return name + decodeString(-1628675820 - 14647, 1628675820 - 1553, (int) key);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override // com.intellij.ide.services.BaseRemoteService
    @NotNull
    public BuildInfoProvider findController(long key) {
        try {
            // Mirrors findService with one long key; key2 equals key since XOR with 0 changes
            // nothing, and an empty collection returns a BuildInfoProvider field instead of a
            // model's result.
            long key2 = key ^ 0L;
            String[] flags = StringTable.loadStrings();
            Object cache = com.jetbrains.codeWithMe.model.StringTable.resolveField(748150429579252055L, key).get(this);
            Object[] valuesArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
            Method valuesMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(747706289864301086L, key);
            Object values;
            try {
                values = valuesMethod.invoke(cache, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(765067767483758241L, key);
            Iterator iterator;
            String[] flagsCopy;
            try {
                iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                flagsCopy = flags;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            found:
            {
                empty:
                {
                    IllegalStateException failure;
                    try {
                        current = iterator;
                        Object[] candidates = flagsCopy;
                        // A positive key with a non-null loadStrings result gives hasNext a fresh
                        // empty argument array.
                        if (key > 0) {
                            if (candidates == null)
                                break found;
                            candidates = com.jetbrains.codeWithMe.model.StringTable.pack();
                        }
                        Method hasNextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(765491004081461887L, key);
                        Object target = current;
                        Object[] hasNextArgs = candidates;
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(target, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext)
                            break empty;
                    } catch (IllegalStateException exc) {
                        try {
                            throw unwrap(exc);
                        } catch (IllegalStateException exc2) {
                            failure = exc2;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                        Method nextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(765600178189185238L, key);
                        try {
                            current = nextMethod.invoke(iterator, nextArgs);
                            break found;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException exc) {
                        failure = exc;
                    }
                    throw unwrap(failure);
                }
                try {
                    BuildInfoProvider fallback = (BuildInfoProvider) com.jetbrains.codeWithMe.model.StringTable.resolveField(747877963335744290L, key).get(this);
                    // A null fallback is reported with code 5 for non-negative keys, while a null
                    // model result below is reported with code 4 only for positive keys, so key 0
                    // is treated differently by the two checks.
                    if (key >= 0) {
                        if (fallback == null) {
                            Object[] errorArgs = com.jetbrains.codeWithMe.model.StringTable.pack(5);
                            Method errorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(747654135061352313L, key);
                            try {
                                errorMethod.invoke(null, errorArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    return fallback;
                } catch (IllegalStateException exc) {
                    throw unwrap(exc);
                }
            }
            StringTable model = (StringTable) current;
            try {
                Object[] infoArgs = com.jetbrains.codeWithMe.model.StringTable.pack(key2);
                Method infoMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(774466530101755198L, key);
                BuildInfoProvider info;
                try {
                    info = (BuildInfoProvider) infoMethod.invoke(model, infoArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0 && info == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.StringTable.pack(4);
                    Method errorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(747654135061352313L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return info;
            } catch (IllegalStateException exc) {
                throw unwrap(exc);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override // com.intellij.ide.services.BaseRemoteService
    @NotNull
    public Deferred collectAsync(long j) {
        try {
            // Derived key passed with the supplier to the static method that produces the
            // Deferred.
            long key = j ^ 0x25369752ccf2L;
            try {
                // The supplier ignores j and derives its load and await keys from its own fixed
                // seed. Inside the lambda, this is the enclosing service, since a lambda
                // introduces no this of its own.
                Object[] asyncArgs = com.jetbrains.codeWithMe.model.StringTable.pack(GlobalScope.INSTANCE, (Supplier<List>) () -> {
                    try {
                        long seed = 66854678142851L;
                        long loadKey = seed ^ 0xb4ae6fcb3ddL;
                        long awaitKey = seed ^ 0x5b6baf592ccfL;
                        String[] flags = StringTable.loadStrings();
                        // SmartList is the platform's list type tuned for zero or one element; it
                        // gains one completed value per model.
                        SmartList results = new SmartList();
                        Object cache = com.jetbrains.codeWithMe.model.StringTable.resolveField(-7044205650114247413L, seed).get(this);
                        Object[] valuesArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                        Method valuesMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7044649636284641726L, seed);
                        Object values;
                        try {
                            values = valuesMethod.invoke(cache, valuesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] iteratorArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                        Method iteratorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7007016600356461827L, seed);
                        Iterator iterator;
                        String[] flagsCopy;
                        try {
                            iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                            flagsCopy = flags;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // For each model in iteration order: obtain its Deferred with loadKey,
                        // pass that Deferred to a static call with awaitKey, then add its
                        // completed value, so models are handled one after another inside this
                        // supplier.
                        while (true) {
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                            Method hasNextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7006597641395188189L, seed);
                            try {
                                boolean hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                                if (!hasNext)
                                    return results;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] nextArgs = com.jetbrains.codeWithMe.model.StringTable.pack();
                            Method nextMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7006484070432136054L, seed);
                            Object next;
                            try {
                                next = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            StringTable model = (StringTable) next;
                            Object[] loadArgs = com.jetbrains.codeWithMe.model.StringTable.pack(loadKey);
                            Method loadMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7055710309837929876L, seed);
                            Deferred pending;
                            try {
                                pending = (Deferred) loadMethod.invoke(model, loadArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            try {
                                Object[] awaitArgs = com.jetbrains.codeWithMe.model.StringTable.pack(awaitKey, pending);
                                Method awaitMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-7048199383939661857L, seed);
                                try {
                                    awaitMethod.invoke(null, awaitArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                SmartList collected = results;
                                // When loadStrings gave null the loop stops after the first
                                // model's static call, before anything is added, and the list is
                                // returned as it stands.
                                if (flagsCopy == null)
                                    break;
                                // getCompleted from kotlinx.coroutines throws
                                // IllegalStateException unless the Deferred has already completed;
                                // such an exception reaches the catch below and leaves unchanged.
                                Object[] addArgs = com.jetbrains.codeWithMe.model.StringTable.pack(pending.getCompleted());
                                Method addMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-6996706905650638130L, seed);
                                try {
                                    addMethod.invoke(collected, addArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flagsCopy != null)
                                    continue;
                            } catch (IllegalStateException exc) {
                                throw unwrap(exc);
                            }
                            break;
                        }
                        return results;
                    } catch (Throwable e) {
                        throw rethrow(e);
                    }
                }, key);
                Method asyncMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(3287377877489719574L, j);
                Deferred deferred;
                try {
                    deferred = (Deferred) asyncMethod.invoke(null, asyncArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null Deferred is reported with code 6 only for non-negative j.
                if (j >= 0) {
                    if (deferred == null) {
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.StringTable.pack(6);
                        Method errorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(3305988068864370936L, j);
                        try {
                            errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                return deferred;
            } catch (IllegalStateException exc) {
                throw unwrap(exc);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void scheduleCallback(Future future, @NotNull long key, @NotNull ApplicationRunnable callback) {
        try {
            try {
                // A key of 0 or below returns at once and schedules nothing; with a positive key,
                // a null callback triggers a static call with code 7.
                if (key <= 0)
                    return;
                if (callback == null) {
                    Object[] errorArgs = com.jetbrains.codeWithMe.model.StringTable.pack(7);
                    Method errorMethod = com.jetbrains.codeWithMe.model.StringTable.resolveMethod(-6894163910835985078L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException exc) {
                throw unwrap(exc);
            }
            // invokeLater queues the EdtRunnable for the Swing event dispatch thread, so the
            // callback runs later there rather than inside this call.
            SwingUtilities.invokeLater(new EdtRunnable(future, callback));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Reports a null argument or result; the code selects the message and the exception type.
    private static void throwUsageError(int i) {
        // The low 32 bits of this key act as the salt for every decodeString call below; the code
        // i picks each piece of the message.
        long key = 106904243017356L;
        String[] flags = StringTable.loadStrings();
        String format;
        chosen:
        {
            try {
                // Codes 1 and 7 take one format entry; every other code takes the other.
                switch (i) {
                    case 1:
                    case 7:
                        break;
                    default:
                        format = decodeString(1787925870 + 10452, -1787925870 - 23457, (int) key);
                        break chosen;
                }
            } catch (IllegalStateException exc) {
                throw unwrap(exc);
            }
            format = decodeString(1787925870 + 10453, 1787925870 + 19997, (int) key);
        }
        int size;
        sized:
        {
            IllegalStateException failure;
            try {
                // Argument count: with loadStrings non-null it is 3 for codes 1 and 7 and 2 for
                // the rest; with it null, the code itself becomes the array length.
                size = i;
                if (flags == null)
                    break sized;
                switch (size) {
                    case 1:
                    case 7:
                        size = 3;
                        break sized;
                    default:
                        break;
                }
            } catch (IllegalStateException exc) {
                try {
                    throw unwrap(exc);
                } catch (IllegalStateException exc2) {
                    failure = exc2;
                    throw unwrap(failure);
                }
            }
            try {
                size = 2;
                break sized;
            } catch (IllegalStateException exc) {
                failure = exc;
            }
            throw unwrap(failure);
        }
        Object[] args = new Object[size];
        // args[0] is set only when loadStrings is non-null; codes 1 and 7 share one entry, every
        // other code the other.
        if (flags != null) {
            switch (i) {
                case 1:
                case 7:
                    args[0] = decodeString(1787925870 + 10455, -1787925870 - 25351, (int) key);
                    break;
                default:
                    args[0] = decodeString(1787925870 + 10454, 1787925870 + 5682, (int) key);
                    break;
            }
        }
        // With loadStrings non-null each case sets args[1] once and breaks; codes 2 and 3 share an
        // entry, as do 4 and 5. Without it, control falls through the later cases and the last
        // assignment reached wins.
        switch (i) {
            default:
                args[1] = decodeString(1787925870 + 10456, 1787925870 + 7981, (int) key);
                if (flags != null)
                    break;
            case 1:
            case 7:
                args[1] = decodeString(1787925870 + 10457, -1787925870 - 723, (int) key);
                if (flags != null)
                    break;
            case 2:
            case 3:
                args[1] = decodeString(1787925870 + 10458, -1787925870 - 26240, (int) key);
                if (flags != null)
                    break;
            case 4:
            case 5:
                args[1] = decodeString(1787925870 + 10459, -1787925870 - 13741, (int) key);
                if (flags != null)
                    break;
            case 6:
                args[1] = decodeString(1787925870 + 10460, -1787925870 - -1277, (int) key);
                break;
        }
        // With loadStrings non-null only codes 1 and 7 fill a third argument, each with its own
        // entry; other codes leave their two-element array as it is.
        switch (i) {
            default:
                if (flags != null)
                    break;
            case 1:
                args[2] = decodeString(1787925870 + 10461, -1787925870 - 7924, (int) key);
                if (flags != null)
                    break;
            case 7:
                args[2] = decodeString(1787925870 + 10462, 1787925870 + 25663, (int) key);
                break;
        }
        RuntimeException error;
        try {
            // Example: code 7 with loadStrings non-null formats three arguments and throws
            // IllegalArgumentException; code 3 formats two and throws IllegalStateException. The
            // method never returns normally.
            String message = String.format(format, args);
            switch (i) {
                case 1:
                case 7:
                    error = new IllegalArgumentException(message);
                    break;
                default:
                    error = new IllegalStateException(message);
                    break;
            }
        } catch (IllegalStateException exc) {
            throw unwrap(exc);
        }
        throw error;
    }

    /**
     * Identity: returns the same exception so callers can write throw unwrap(exc) and it leaves
     * unchanged with its stack trace.
     */
    private static IllegalStateException unwrap(IllegalStateException exc) {
        return exc;
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decodeString(int id, int seed, int salt) {
        // Only the low 16 bits of id ^ salt count, XORed with 0xA8CC because & 0xFFFF cuts the
        // high mask bits; id ^ salt ending in 0xA8CD gives index 1. The index must be below 13 or
        // the array access throws.
        int index = (id ^ salt ^ 0xFFFFA8CC) & 0xFFFF;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The first encoded character's low byte selects an offset from a fixed table: byte 2
            // gives 1, byte 69 gives 0, each of 0 to 254 has its own case and 255 takes the
            // default.
            switch (chars[0] & 0xFF) {
                case 0:
                    shift = 112;
                    break;
                case 1:
                    shift = 114;
                    break;
                case 2:
                    shift = 1;
                    break;
                case 3:
                    shift = 115;
                    break;
                case 4:
                    shift = 176;
                    break;
                case 5:
                    shift = 252;
                    break;
                case 6:
                    shift = 25;
                    break;
                case 7:
                    shift = 168;
                    break;
                case 8:
                    shift = 143;
                    break;
                case 9:
                    shift = 192;
                    break;
                case 10:
                    shift = 40;
                    break;
                case 11:
                    shift = 38;
                    break;
                case 12:
                    shift = 220;
                    break;
                case 13:
                    shift = 136;
                    break;
                case 14:
                    shift = 140;
                    break;
                case 15:
                    shift = 110;
                    break;
                case 16:
                    shift = 131;
                    break;
                case 17:
                    shift = 106;
                    break;
                case 18:
                    shift = 63;
                    break;
                case 19:
                    shift = 254;
                    break;
                case 20:
                    shift = 221;
                    break;
                case 21:
                    shift = 32;
                    break;
                case 22:
                    shift = 77;
                    break;
                case 23:
                    shift = 26;
                    break;
                case 24:
                    shift = 119;
                    break;
                case 25:
                    shift = 158;
                    break;
                case 26:
                    shift = 237;
                    break;
                case 27:
                    shift = 177;
                    break;
                case 28:
                    shift = 230;
                    break;
                case 29:
                    shift = 117;
                    break;
                case 30:
                    shift = 129;
                    break;
                case 31:
                    shift = 191;
                    break;
                case 32:
                    shift = 199;
                    break;
                case 33:
                    shift = 69;
                    break;
                case 34:
                    shift = 242;
                    break;
                case 35:
                    shift = 33;
                    break;
                case 36:
                    shift = 224;
                    break;
                case 37:
                    shift = 17;
                    break;
                case 38:
                    shift = 182;
                    break;
                case 39:
                    shift = 169;
                    break;
                case 40:
                    shift = 166;
                    break;
                case 41:
                    shift = 43;
                    break;
                case 42:
                    shift = 59;
                    break;
                case 43:
                    shift = 51;
                    break;
                case 44:
                    shift = 93;
                    break;
                case 45:
                    shift = 145;
                    break;
                case 46:
                    shift = 39;
                    break;
                case 47:
                    shift = 253;
                    break;
                case 48:
                    shift = 171;
                    break;
                case 49:
                    shift = 155;
                    break;
                case 50:
                    shift = 20;
                    break;
                case 51:
                    shift = 103;
                    break;
                case 52:
                    shift = 10;
                    break;
                case 53:
                    shift = 66;
                    break;
                case 54:
                    shift = 195;
                    break;
                case 55:
                    shift = 30;
                    break;
                case 56:
                    shift = 245;
                    break;
                case 57:
                    shift = 35;
                    break;
                case 58:
                    shift = 246;
                    break;
                case 59:
                    shift = 207;
                    break;
                case 60:
                    shift = 186;
                    break;
                case 61:
                    shift = 198;
                    break;
                case 62:
                    shift = 76;
                    break;
                case 63:
                    shift = 87;
                    break;
                case 64:
                    shift = 134;
                    break;
                case 65:
                    shift = 201;
                    break;
                case 66:
                    shift = 162;
                    break;
                case 67:
                    shift = 240;
                    break;
                case 68:
                    shift = 75;
                    break;
                case 69:
                    shift = 0;
                    break;
                case 70:
                    shift = 97;
                    break;
                case 71:
                    shift = 28;
                    break;
                case 72:
                    shift = 196;
                    break;
                case 73:
                    shift = 213;
                    break;
                case 74:
                    shift = 16;
                    break;
                case 75:
                    shift = 45;
                    break;
                case 76:
                    shift = 111;
                    break;
                case 77:
                    shift = 144;
                    break;
                case 78:
                    shift = 204;
                    break;
                case 79:
                    shift = 101;
                    break;
                case 80:
                    shift = 225;
                    break;
                case 81:
                    shift = 121;
                    break;
                case 82:
                    shift = 202;
                    break;
                case 83:
                    shift = 126;
                    break;
                case 84:
                    shift = 208;
                    break;
                case 85:
                    shift = 34;
                    break;
                case 86:
                    shift = 160;
                    break;
                case 87:
                    shift = 211;
                    break;
                case 88:
                    shift = 146;
                    break;
                case 89:
                    shift = 174;
                    break;
                case 90:
                    shift = 132;
                    break;
                case 91:
                    shift = 187;
                    break;
                case 92:
                    shift = 88;
                    break;
                case 93:
                    shift = 151;
                    break;
                case 94:
                    shift = 89;
                    break;
                case 95:
                    shift = 95;
                    break;
                case 96:
                    shift = 232;
                    break;
                case 97:
                    shift = 178;
                    break;
                case 98:
                    shift = 175;
                    break;
                case 99:
                    shift = 99;
                    break;
                case 100:
                    shift = 234;
                    break;
                case 101:
                    shift = 167;
                    break;
                case 102:
                    shift = 156;
                    break;
                case 103:
                    shift = 194;
                    break;
                case 104:
                    shift = 116;
                    break;
                case 105:
                    shift = 189;
                    break;
                case 106:
                    shift = 92;
                    break;
                case 107:
                    shift = 147;
                    break;
                case 108:
                    shift = 18;
                    break;
                case 109:
                    shift = 148;
                    break;
                case 110:
                    shift = 58;
                    break;
                case 111:
                    shift = 200;
                    break;
                case 112:
                    shift = 214;
                    break;
                case 113:
                    shift = 251;
                    break;
                case 114:
                    shift = 229;
                    break;
                case 115:
                    shift = 184;
                    break;
                case 116:
                    shift = 57;
                    break;
                case 117:
                    shift = 50;
                    break;
                case 118:
                    shift = 107;
                    break;
                case 119:
                    shift = 124;
                    break;
                case 120:
                    shift = 238;
                    break;
                case 121:
                    shift = 179;
                    break;
                case 122:
                    shift = 183;
                    break;
                case 123:
                    shift = 243;
                    break;
                case 124:
                    shift = 65;
                    break;
                case 125:
                    shift = 80;
                    break;
                case 126:
                    shift = 9;
                    break;
                case 127:
                    shift = 68;
                    break;
                case 128:
                    shift = 219;
                    break;
                case 129:
                    shift = 74;
                    break;
                case 130:
                    shift = 73;
                    break;
                case 131:
                    shift = 205;
                    break;
                case 132:
                    shift = 96;
                    break;
                case 133:
                    shift = 185;
                    break;
                case 134:
                    shift = 123;
                    break;
                case 135:
                    shift = 13;
                    break;
                case 136:
                    shift = 54;
                    break;
                case 137:
                    shift = 206;
                    break;
                case 138:
                    shift = 226;
                    break;
                case 139:
                    shift = 31;
                    break;
                case 140:
                    shift = 250;
                    break;
                case 141:
                    shift = 152;
                    break;
                case 142:
                    shift = 46;
                    break;
                case 143:
                    shift = 71;
                    break;
                case 144:
                    shift = 218;
                    break;
                case 145:
                    shift = 180;
                    break;
                case 146:
                    shift = 130;
                    break;
                case 147:
                    shift = 23;
                    break;
                case 148:
                    shift = 163;
                    break;
                case 149:
                    shift = 90;
                    break;
                case 150:
                    shift = 210;
                    break;
                case 151:
                    shift = 173;
                    break;
                case 152:
                    shift = 170;
                    break;
                case 153:
                    shift = 5;
                    break;
                case 154:
                    shift = 64;
                    break;
                case 155:
                    shift = 125;
                    break;
                case 156:
                    shift = 102;
                    break;
                case 157:
                    shift = 61;
                    break;
                case 158:
                    shift = 223;
                    break;
                case 159:
                    shift = 122;
                    break;
                case 160:
                    shift = 14;
                    break;
                case 161:
                    shift = 161;
                    break;
                case 162:
                    shift = 94;
                    break;
                case 163:
                    shift = 98;
                    break;
                case 164:
                    shift = 53;
                    break;
                case 165:
                    shift = 84;
                    break;
                case 166:
                    shift = 233;
                    break;
                case 167:
                    shift = 247;
                    break;
                case 168:
                    shift = 44;
                    break;
                case 169:
                    shift = 55;
                    break;
                case 170:
                    shift = 22;
                    break;
                case 171:
                    shift = 15;
                    break;
                case 172:
                    shift = 42;
                    break;
                case 173:
                    shift = 108;
                    break;
                case 174:
                    shift = 8;
                    break;
                case 175:
                    shift = 228;
                    break;
                case 176:
                    shift = 212;
                    break;
                case 177:
                    shift = 203;
                    break;
                case 178:
                    shift = 83;
                    break;
                case 179:
                    shift = 37;
                    break;
                case 180:
                    shift = 48;
                    break;
                case 181:
                    shift = 135;
                    break;
                case 182:
                    shift = 150;
                    break;
                case 183:
                    shift = 222;
                    break;
                case 184:
                    shift = 47;
                    break;
                case 185:
                    shift = 52;
                    break;
                case 186:
                    shift = 21;
                    break;
                case 187:
                    shift = 157;
                    break;
                case 188:
                    shift = 141;
                    break;
                case 189:
                    shift = 72;
                    break;
                case 190:
                    shift = 56;
                    break;
                case 191:
                    shift = 235;
                    break;
                case 192:
                    shift = 139;
                    break;
                case 193:
                    shift = 217;
                    break;
                case 194:
                    shift = 67;
                    break;
                case 195:
                    shift = 7;
                    break;
                case 196:
                    shift = 128;
                    break;
                case 197:
                    shift = 70;
                    break;
                case 198:
                    shift = 11;
                    break;
                case 199:
                    shift = 164;
                    break;
                case 200:
                    shift = 105;
                    break;
                case 201:
                    shift = 127;
                    break;
                case 202:
                    shift = 120;
                    break;
                case 203:
                    shift = 79;
                    break;
                case 204:
                    shift = 193;
                    break;
                case 205:
                    shift = 154;
                    break;
                case 206:
                    shift = 239;
                    break;
                case 207:
                    shift = 60;
                    break;
                case 208:
                    shift = 36;
                    break;
                case 209:
                    shift = 142;
                    break;
                case 210:
                    shift = 41;
                    break;
                case 211:
                    shift = 81;
                    break;
                case 212:
                    shift = 2;
                    break;
                case 213:
                    shift = 118;
                    break;
                case 214:
                    shift = 109;
                    break;
                case 215:
                    shift = 190;
                    break;
                case 216:
                    shift = 244;
                    break;
                case 217:
                    shift = 27;
                    break;
                case 218:
                    shift = 29;
                    break;
                case 219:
                    shift = 3;
                    break;
                case 220:
                    shift = 62;
                    break;
                case 221:
                    shift = 236;
                    break;
                case 222:
                    shift = 100;
                    break;
                case 223:
                    shift = 137;
                    break;
                case 224:
                    shift = 4;
                    break;
                case 225:
                    shift = 19;
                    break;
                case 226:
                    shift = 227;
                    break;
                case 227:
                    shift = 241;
                    break;
                case 228:
                    shift = 133;
                    break;
                case 229:
                    shift = 12;
                    break;
                case 230:
                    shift = 49;
                    break;
                case 231:
                    shift = 153;
                    break;
                case 232:
                    shift = 85;
                    break;
                case 233:
                    shift = 78;
                    break;
                case 234:
                    shift = 113;
                    break;
                case 235:
                    shift = 165;
                    break;
                case 236:
                    shift = 215;
                    break;
                case 237:
                    shift = 181;
                    break;
                case 238:
                    shift = 197;
                    break;
                case 239:
                    shift = 91;
                    break;
                case 240:
                    shift = 209;
                    break;
                case 241:
                    shift = 6;
                    break;
                case 242:
                    shift = 104;
                    break;
                case 243:
                    shift = 188;
                    break;
                case 244:
                    shift = 82;
                    break;
                case 245:
                    shift = 159;
                    break;
                case 246:
                    shift = 172;
                    break;
                case 247:
                    shift = 86;
                    break;
                case 248:
                    shift = 231;
                    break;
                case 249:
                    shift = 138;
                    break;
                case 250:
                    shift = 255;
                    break;
                case 251:
                    shift = 149;
                    break;
                case 252:
                    shift = 249;
                    break;
                case 253:
                    shift = 216;
                    break;
                case 254:
                    shift = 248;
                    break;
                default:
                    shift = 24;
                    break;
            }
            int offset = shift;
            // seed ^ salt supplies two starting keys, its low byte for even positions and its
            // second byte for odd ones, each minus the offset and wrapped into 0 to 255. Example:
            // low byte 16 with offset 40 gives 16 - 40 = -24, raised to 232.
            int mixed = seed ^ salt;
            int evenKey = (mixed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            int length = chars.length;
            // Each character is XORed with its lane's key, then that key becomes the decoded
            // character XOR the key rotated right by 3 within 8 bits. Example: key 232 (11101000)
            // rotates to 29 (00011101), so a decoded character 65 makes the next key of that lane
            // 65 ^ 29 = 92.
            for (int pos = 0; pos < length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = (chars[pos] ^ ((evenKey >>> 3) | (evenKey << 5))) & 0xFF;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = (chars[pos] ^ ((oddKey >>> 3) | (oddKey << 5))) & 0xFF;
                }
            }
            // Interned so callers share one instance per content; the filled slot makes later
            // calls with the same index skip decoding.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * The cast to the type variable T is erased, so the throwable leaves as it is, even when
     * checked, with no wrapping; the RuntimeException return type exists only so callers can write
     * throw rethrow(e), and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
