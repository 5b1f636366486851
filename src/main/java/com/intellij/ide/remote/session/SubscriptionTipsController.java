/*
 * Holds the tip state for one remote peer in a shared session and sends it over the session
 * channel. The constructor checks the remote peer against a peer from the session and asks the
 * session whether that peer is authorized. It then builds a SessionStore, collects a SharingOption
 * list, passes each option's key with false to a holder read from a field, reads showTips, and
 * runs a final update step. setFlag and isTipDismissed write and read per-key Boolean values.
 * refreshTips gathers the keys whose value is true, sends a command, and reports the result in a
 * completion callback. Many calls go through StringTable ids plus a long key, and message text
 * comes from decryptString.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.remote.ClientContext;
import com.intellij.ide.remote.component.Component;
import com.intellij.ide.remote.Component2;
import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.remote.session.SessionStore;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.protocol.util.CommandResult;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public class SubscriptionTipsController extends BaseController implements ServiceHandle {
  /**
   * Assigned last in the static initializer, after both string tables are unmasked.
   */
  private static final Logger LOG;

  /**
   * True when the remote peer equals, by equals, the peer that the session returned in the
   * constructor; fixed for the life of the object.
   */
  private final boolean isSamePeer;
  /**
   * Unboxed from the Boolean returned by the session's check, so a null result there throws
   * NullPointerException while constructing.
   */
  private final boolean isAuthorized;

  @NotNull
  private final Executor executor;

  @NotNull
  private SessionStore storage;
  @NotNull
  private final ApplicationInfoEx appInfo;

  /**
   * LinkedHashMap keeps keys in insertion order, so any walk over its entries follows the order in
   * which keys were added.
   */
  private final Map<String, Boolean> tipStates = new LinkedHashMap<>();
  /**
   * Assigned once from a reflective call on this that takes the peer, the session and a derived
   * key, the same parameters collectTips declares.
   */
  private final List<SharingOption> tips;

  /**
   * Unboxed from a static reflective call made in the constructor; a null result would throw
   * there.
   */
  private final boolean showTips;

  /**
   * Holds the 21 unmasked table entries that decryptString indexes by its computed id.
   */
  private static final String[] encodedStrings;

  /**
   * Lazy cache parallel to encodedStrings: a slot stays null until decryptString first decodes
   * that id, and later calls return the cached, interned string.
   */
  private static final String[] decodedStrings;

  static {
    // Both tables write into this one array through count, so together they may yield at most 21
    // segments, or the store throws ArrayIndexOutOfBoundsException.
    String[] strings = new String[21];
    int count = 0;

    // first table, segments masked with 126
    String table = "";
    // The walk treats the table as length-prefixed segments: a length char, then that many masked
    // chars, repeated to the end of the table.
    int tableLength = "".length();
    int segmentLength = '5';
    // Starting at -1 lets the pre-increment below land on index 0 for the first segment, whose
    // length comes from the constant above rather than from the table.
    int offset = -1;
    while (true) {
      // ++offset steps past the length char, so the substring covers only the segment's masked
      // body.
      String decoded = unmaskSegment(table.substring(++offset, offset + segmentLength), 126);
      strings[count++] = decoded;
      // After the advance, offset points at the next segment's length char; reaching tableLength
      // ends the walk.
      if ((offset += segmentLength) >= tableLength) {
        break;
      }
      // The char value itself is the next length, for example a char with code 12 means the next
      // segment has 12 chars.
      segmentLength = table.charAt(offset);
    }

    // second table, segments masked with 1
    table = "";
    // Second walk, same segment layout, with mask 1; count continues from where the first table
    // stopped, so its entries follow the first table's in encodedStrings.
    tableLength = "".length();
    segmentLength = '\u0015';
    offset = -1;
    while (true) {
      String decoded = unmaskSegment(table.substring(++offset, offset + segmentLength), 1);
      strings[count++] = decoded;
      if ((offset += segmentLength) >= tableLength) {
        break;
      }
      segmentLength = table.charAt(offset);
    }

    encodedStrings = strings;
    // Same size as encodedStrings, so each id decryptString computes is a slot in both arrays.
    decodedStrings = new String[21];
    LOG = Logger.getInstance(SubscriptionTipsController.class);
  }

  /**
   * The key packs three parts that BaseController takes separately. Each derived key below is this
   * key XORed with a constant, so every reflective lookup here depends on the same incoming key.
   */
  SubscriptionTipsController(@NotNull ClientContext remotePeer,
                             @NotNull ClientSession2 session,
                             @NotNull Component2 remoteComponent,
                             @NotNull Executor executor,
                             @NotNull ApplicationInfoEx appInfo,
                             long key,
                             @NotNull ChannelProvider channelProvider) {
    // Splits the XORed key into bits 63..32 as an int, bits 31..16 as an int, and bits 15..0 as a
    // short. For 0x0000_1234_5678_9ABC the parts are 0x1234, 0x5678 and (short) 0x9ABC; setFlag
    // and isFeatureEnabled rebuild a long the same way.
    super((int) ((key ^ 0x5c6148d50460L) >>> 32),
          remotePeer,
          (int) ((key ^ 0x5c6148d50460L) << 32 >>> 48),
          session,
          remoteComponent,
          (short) ((key ^ 0x5c6148d50460L) << 48 >>> 48),
          channelProvider);
    // Derived key for the SessionStore, split into the same three parts in the call below.
    long storageKey = key ^ 0xe5a7e490f56L;
    try {
      Object[] ownPeerArgs = StringTable.pack(key ^ 0x5d436c040bcaL);
      Method ownPeerGetter = StringTable.resolveMethod(-8889103755847784216L, key);
      // The resolved getter is called on the session; its result is compared with the remote peer
      // on the next line.
      ClientContext ownPeer = (ClientContext) invoke(ownPeerGetter, session, ownPeerArgs);
      // Calls equals on remotePeer, so remotePeer must be non-null, while the session's peer may
      // be null and just yields false.
      isSamePeer = remotePeer.equals(ownPeer);
      Object[] authorizedArgs = StringTable.pack(remotePeer, key ^ 0x7dc8993168a7L);
      Method authorizedCheck = StringTable.resolveMethod(-8657157870454225457L, key);
      isAuthorized = (Boolean) invoke(authorizedCheck, session, authorizedArgs);
      this.executor = executor;
      // The store gets the split storage key, the component, the session and the remote peer; it
      // is written through a resolved field below rather than by a plain assignment.
      SessionStore store = new SessionStore((int) (storageKey >>> 32), remoteComponent, (int) (storageKey << 32 >>> 48),
                                            (short) (storageKey << 48 >>> 48), session, remotePeer);
      StringTable.resolveField(-8651834064226979745L, key).set(this, store);
      this.appInfo = appInfo;
      // The tips list is fetched before the loop below, which reads a list back through a field
      // and passes each option's key with false to a holder, so a value exists for every collected
      // option before any flag is set.
      Object[] tipsArgs = StringTable.pack(remotePeer, session, key ^ 0x16524da78d6fL);
      Method tipsCollector = StringTable.resolveMethod(-8652468441804055413L, key);
      tips = (List<SharingOption>) invoke(tipsCollector, this, tipsArgs);
      ((List<SharingOption>) StringTable.resolveField(-8652110358673023320L, key).get(this))
        .forEach((Consumer<SharingOption>) option -> {
          try {
            // The lambda uses its own fixed key for its lookups rather than the constructor's key.
            long lambdaKey = 106165300044240L;
            Object holder = StringTable.resolveField(2556397379562555157L, lambdaKey).get(this);
            Object[] keyArgs = StringTable.pack();
            Method keyGetter = StringTable.resolveMethod(2569488016671789550L, lambdaKey);
            Object optionKey = invoke(keyGetter, option, keyArgs);
            // Each option starts with false, so isTipDismissed returns false for it until setFlag
            // stores true.
            Object[] putArgs = StringTable.pack(optionKey, Boolean.valueOf(false));
            Method put = StringTable.resolveMethod(2348068340270498767L, lambdaKey);
            invoke(put, holder, putArgs);
          }
          catch (Throwable thrown) {
            // Consumer.accept cannot declare checked exceptions, so sneakyThrow rethrows whatever
            // the reflective call threw without wrapping it.
            throw sneakyThrow(thrown);
          }
        });
      // Called with a null target, so the resolved method must be static.
      Object[] showTipsArgs = StringTable.pack(remotePeer, session, key ^ 0x595b5eeee677L);
      Method showTipsCheck = StringTable.resolveMethod(-8696666471910730876L, key);
      showTips = (Boolean) invoke(showTipsCheck, null, showTipsArgs);
      // Runs last, after tips, the holder values and showTips are set, so an update step that
      // reads them sees their final values; its single long argument matches updateTipState's
      // parameter.
      Object[] updateArgs = StringTable.pack(key ^ 0x1d5198d38808L);
      Method update = StringTable.resolveMethod(-8652502496485694204L, key);
      invoke(update, this, updateArgs);
    }
    catch (Throwable thrown) {
      // Any failure, checked or not, leaves the constructor as the original throwable.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Public entry point that looks up ApplicationInfoEx from the running application and XORs the
   * key before delegating, so callers pass a key in the form this constructor expects, not the
   * inner one.
   */
  public SubscriptionTipsController(@NotNull ClientContext remotePeer,
                                    @NotNull ClientSession2 session,
                                    @NotNull Component2 remoteComponent,
                                    @NotNull Executor executor,
                                    @NotNull ChannelProvider channelProvider,
                                    long key) {
    this(remotePeer, session, remoteComponent, executor, resolveAppInfo(), key ^ 0x7fb5cd882b91L, channelProvider);
  }

  /**
   * Commits three values with one commit method and the same state key: a value computed from a
   * field of this, then a flag value, then an enabled value. The last two read the same boolean
   * field, and the marker chooses how each is encoded.
   */
  private void updateTipState(long key) {
    try {
      long stateKey = key ^ 0x7ee2bd633a2aL;
      // A non-null marker switches both the flag encoding and the enabled fallback below.
      String marker = BridgeSupport.getMarker();
      Object sharedTarget = StringTable.resolveField(1095685194926781429L, key).get(null);
      Object[] localArgs = StringTable.pack(StringTable.resolveField(1145491183821297312L, key).get(this));
      Method localCheck = StringTable.resolveMethod(1086129114306125129L, key);
      // The check is static (null target) and receives the value read from a field of this.
      Object localValue = invoke(localCheck, null, localArgs);
      Object[] commitArgs = StringTable.pack(sharedTarget, localValue, stateKey);
      Method commit = StringTable.resolveMethod(915418320838585333L, key);
      invoke(commit, this, commitArgs);

      BridgeSupport flagTarget = (BridgeSupport) StringTable.resolveField(1087567957225345058L, key).get(null);
      boolean flag = StringTable.resolveField(1146067897985911814L, key).getBoolean(this);
      Integer flagValue;
      // With a marker, a true flag is sent as 30 and a false flag as null. Without one, it is 1 or
      // 0, so false, null and true map to distinct values.
      if (marker != null) {
        flagValue = flag ? 30 : null;
      }
      else {
        flagValue = flag ? 1 : 0;
      }
      Object[] flagArgs = StringTable.pack(flagTarget, flagValue, stateKey);
      Method flagCommit = StringTable.resolveMethod(915418320838585333L, key);
      invoke(flagCommit, this, flagArgs);

      BridgeSupport enabledTarget = (BridgeSupport) StringTable.resolveField(1095323795498397717L, key).get(null);
      boolean enabled = StringTable.resolveField(1146067897985911814L, key).getBoolean(this);
      // Only with a marker, and only when the first field is false, is a second field consulted.
      // Without a marker, enabled equals the flag read above.
      if (marker != null && !enabled) {
        enabled = StringTable.resolveField(1145739518737329798L, key).getBoolean(this);
      }
      Object[] enabledArgs = StringTable.pack(enabledTarget, Boolean.valueOf(enabled), stateKey);
      Method enabledCommit = StringTable.resolveMethod(915418320838585333L, key);
      invoke(enabledCommit, this, enabledArgs);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a visitor and stops with an error if its check fails. It then collects the keys whose
   * value is true, updates state, and sends one of two commands under a lock on the session. The
   * returned stage is the one from the handler attached to the command future, so it completes
   * after the callback has run.
   */
  @Override
  public CompletionStage<Void> refreshTips() {
    try {
      // Fixed key for this method; each derived key below is it XORed with a constant and is
      // passed to the call that needs it.
      long key = 100657113505217L;
      long visitorKey = key ^ 0x3a076dbf42d8L;
      long checkKey = key ^ 0x3484a3987febL;
      long stateKey = key ^ 0x556ad042aaa4L;
      long componentKey = key ^ 0x279d628b38bdL;
      long sharedKey = key ^ 0x6445fa785a8dL;
      long featuresKey = key ^ 0x11dacac13085L;
      Object[] visitorArgs = StringTable.pack(visitorKey,
                                                   StringTable.resolveField(-6951391334548901318L, key).get(null));
      Method visitorFactory = StringTable.resolveMethod(-6928147697106255639L, key);
      // The factory is called on this with the visitor key and a static value read through a
      // resolved field.
      CardVisitor visitor = (CardVisitor) invoke(visitorFactory, this, visitorArgs);
      Object[] checkArgs = StringTable.pack(checkKey);
      Method check = StringTable.resolveMethod(-6919053937458613499L, key);
      // Unboxed, so a null result from the check throws NullPointerException before any command is
      // sent.
      boolean rejected = (Boolean) invoke(check, visitor, checkArgs);
      if (rejected) {
        // The message comes from decryptString. It is logged as an error and then thrown, so no
        // command is sent and no stage is returned.
        String message = decryptString(259911810 + (char) -4906, -259911810 + -(char) -22618, (int) key);
        ((Logger) StringTable.resolveField(-6959376243643062568L, key).get(null)).error(message);
        throw new IllegalStateException(message);
      }

      // keys of the enabled entries of the tip map
      Object tipMap = StringTable.resolveField(-6959434861042894076L, key).get(this);
      Object[] entriesArgs = StringTable.pack();
      Method entriesGetter = StringTable.resolveMethod(-7169088921179752878L, key);
      Object entries = invoke(entriesGetter, tipMap, entriesArgs);
      Object[] streamArgs = StringTable.pack();
      Method streamFactory = StringTable.resolveMethod(-6917638871727392950L, key);
      Object stream = invoke(streamFactory, entries, streamArgs);
      // The predicate casts the accessor result to Boolean and then unboxes it as the boolean
      // return value, so an entry whose value is null throws NullPointerException during the
      // stream walk.
      Object[] filterArgs = StringTable.pack((Predicate<Map.Entry>) entry -> {
        try {
          long predicateKey = 76283266095959L;
          Object[] valueArgs = StringTable.pack();
          Method valueGetter = StringTable.resolveMethod(6491044679075632038L, predicateKey);
          Object value = invoke(valueGetter, entry, valueArgs);
          return (Boolean) value;
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method filter = StringTable.resolveMethod(-7174399801052560381L, key);
      Object filtered = invoke(filter, stream, filterArgs);
      // The mapper casts each entry's key to String; a non-String key throws ClassCastException
      // when the stream is collected.
      Object[] mapArgs = StringTable.pack((Function<Map.Entry, String>) entry -> {
        try {
          long functionKey = 83046936630019L;
          Object[] entryKeyArgs = StringTable.pack();
          Method entryKeyGetter = StringTable.resolveMethod(5928507226643074815L, functionKey);
          Object entryKey = invoke(entryKeyGetter, entry, entryKeyArgs);
          return (String) entryKey;
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method mapping = StringTable.resolveMethod(-6917980116805342510L, key);
      Object mapped = invoke(mapping, filtered, mapArgs);
      Object[] collectArgs = StringTable.pack();
      Method collecting = StringTable.resolveMethod(-7171709339157235872L, key);
      // Raw List of the selected keys; it is only sent when the visitor's component is not the
      // shared one.
      List features = (List) invoke(collecting, mapped, collectArgs);

      // The state update runs before the command is sent, with a value from a static factory and
      // the state key derived above.
      Object stateTarget = StringTable.resolveField(-6918692980542804825L, key).get(null);
      Object[] stateValueArgs = StringTable.pack();
      Method stateValueFactory = StringTable.resolveMethod(-6952631281605300774L, key);
      Object stateValue = invoke(stateValueFactory, null, stateValueArgs);
      Object[] updateArgs = StringTable.pack(stateTarget, stateValue, stateKey);
      Method update = StringTable.resolveMethod(-7189412325691589765L, key);
      invoke(update, this, updateArgs);
      Object[] componentArgs = StringTable.pack(componentKey);
      Method componentGetter = StringTable.resolveMethod(-6918766961677662916L, key);
      Object visitorComponent = invoke(componentGetter, visitor, componentArgs);
      // Reference comparison (==), not equals: only the very instance held in the static field
      // counts as shared.
      boolean isShared = visitorComponent == (Component) StringTable.resolveField(-6930537425441902119L, key).get(null);

      CompletableFuture future;
      // Sending the command and attaching the handler happen under a lock on the session object,
      // so concurrent refreshes on the same session do this one at a time. The callback itself
      // runs later, outside the lock.
      synchronized ((ClientSession2) StringTable.resolveField(-6952421749373323599L, key).get(this)) {
        CompletableFuture commandFuture;
        // In the shared case the command carries only its key and not the features list; otherwise
        // the selected keys are sent.
        if (isShared) {
          Object channel = StringTable.resolveField(-6960115191752005415L, key).get(this);
          Object[] sharedArgs = StringTable.pack(sharedKey);
          Method sharedCommand = StringTable.resolveMethod(-6948683122852823791L, key);
          commandFuture = (CompletableFuture) invoke(sharedCommand, channel, sharedArgs);
        }
        else {
          Object channel = StringTable.resolveField(-6960115191752005415L, key).get(this);
          Object[] featuresArgs = StringTable.pack(featuresKey, features);
          Method featuresCommand = StringTable.resolveMethod(-6949441879146674855L, key);
          commandFuture = (CompletableFuture) invoke(featuresCommand, channel, featuresArgs);
        }
        // Callback for the command future. With a marker, success reports the converted result and
        // then resets a target with a null value; failure reports a converted null. When there is
        // no marker, or after a failure, the trailing block reports the converted error. The
        // second argument to the handle method is read from a field of this.
        Object[] handleArgs = StringTable.pack((BiFunction<CommandResult, Throwable, Void>) (result, error) -> {
          try {
            long callbackKey = 54091585423457L;
            long reportKey = callbackKey ^ 0x3fd4f2803f04L;
            long resetKey = callbackKey ^ 0x5c111faba1b8L;
            long errorKey = callbackKey ^ 0x4511d33b77e9L;
            String marker = BridgeSupport.getMarker();
            // The success path returns early, so a successful call with a marker never reaches the
            // error report below.
            if (marker != null) {
              if (error == null) {
                Object resultTarget = StringTable.resolveField(746392311164008711L, callbackKey).get(null);
                Object[] convertArgs = StringTable.pack(result);
                Method convert = StringTable.resolveMethod(746118521416573533L, callbackKey);
                Object converted = invoke(convert, null, convertArgs);
                Object[] reportArgs = StringTable.pack(resultTarget, converted, reportKey);
                Method report = StringTable.resolveMethod(691998716559945435L, callbackKey);
                invoke(report, this, reportArgs);
                Object[] resetArgs = StringTable.pack(StringTable.resolveField(730038174786661736L, callbackKey).get(null),
                                                           resetKey, null);
                Method reset = StringTable.resolveMethod(730374060114408866L, callbackKey);
                invoke(reset, this, resetArgs);
                return null;
              }
              // A failure with a marker still reports a value (the conversion of null) before
              // falling through to the error report.
              Object resultTarget = StringTable.resolveField(746392311164008711L, callbackKey).get(null);
              Object[] convertArgs = StringTable.pack(null);
              Method convert = StringTable.resolveMethod(746118521416573533L, callbackKey);
              Object converted = invoke(convert, null, convertArgs);
              Object[] reportArgs = StringTable.pack(resultTarget, converted, reportKey);
              Method report = StringTable.resolveMethod(691998716559945435L, callbackKey);
              invoke(report, this, reportArgs);
            }
            Object errorTarget = StringTable.resolveField(730038174786661736L, callbackKey).get(null);
            Object[] errorArgs = StringTable.pack(error, errorKey);
            Method errorConvert = StringTable.resolveMethod(730290133520207173L, callbackKey);
            Object convertedError = invoke(errorConvert, null, errorArgs);
            Object[] errorReportArgs = StringTable.pack(errorTarget, convertedError, reportKey);
            Method errorReport = StringTable.resolveMethod(691998716559945435L, callbackKey);
            invoke(errorReport, this, errorReportArgs);
            return null;
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, StringTable.resolveField(-6959232130865207631L, key).get(this));
        Method handle = StringTable.resolveMethod(-6953361518534795497L, key);
        // The stage from the handler completes with the callback's null result, or exceptionally
        // if the callback throws.
        future = (CompletableFuture) invoke(handle, commandFuture, handleArgs);
      }
      return future;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds the long key from its three parts and stores the flag's Boolean under the given name
   * in an object read from a field.
   */
  @Override
  public void setFlag(String flag, boolean enabled, int keyHigh, int keyMiddle, short keyLow) {
    try {
      // Each part is masked to its place: bits 63..32 from keyHigh, bits 31..16 from the low 16
      // bits of keyMiddle, and bits 15..0 from keyLow. For keyHigh 1, keyMiddle 2 and keyLow
      // (short) -1, the key is 0x0000_0001_0002_FFFF; the shifts stop the sign extension of keyLow
      // from spreading upward.
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object target = StringTable.resolveField(7139135493551916924L, key).get(this);
      Object[] putArgs = StringTable.pack(flag, Boolean.valueOf(enabled));
      Method put = StringTable.resolveMethod(6989423345463804838L, key);
      invoke(put, target, putArgs);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Looks up the tip key in an object read from a field and reports whether the stored value is
   * exactly Boolean.TRUE.
   */
  @Override
  public boolean isTipDismissed(String tipKey, long key) {
    try {
      // Comparing with TRUE.equals makes a missing key (null), FALSE or a non-Boolean value all
      // give false, with no unboxing failure.
      Boolean expected = Boolean.TRUE;
      Object target = StringTable.resolveField(7407711650789819042L, key).get(this);
      Object[] getArgs = StringTable.pack(tipKey);
      Method get = StringTable.resolveMethod(7289109639444734803L, key);
      Object value = invoke(get, target, getArgs);
      return expected.equals(value);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a boolean field of this, located with a key rebuilt from the three parts exactly as in
   * setFlag.
   */
  @Override
  public boolean isFeatureEnabled(int keyHigh, int keyMiddle, short keyLow) {
    try {
      return StringTable.resolveField(7963144969845427933L,
                                    (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48)
        .getBoolean(this);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a subscription option whose text includes the peer's name, and a default option.
   * Depending on two boolean fields, the marker and the sign of key, it returns an empty list, a
   * list with both options, or a list filled from ApplicationInfoEx: the subscription option only
   * when subscription tips are available, then the default option.
   */
  @NotNull
  private List collectTips(@NotNull ClientContext remotePeer, @NotNull ClientSession2 session, long key) {
    try {
      long nameKey = key ^ 0x5c9a8086060dL;
      long messageKey = key ^ 0x214848cc74e1L;
      // Splits the message key into the same three parts as BaseController's key; the low part is
      // cast to short where it is passed.
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMiddle = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      String marker = BridgeSupport.getMarker();

      String subscriptionKey = decryptString(-1221965610 - -(char) -38, 1221834540 + (char) -1265, (int) key);
      String subscriptionMessageKey = decryptString(-1221965610 - -(char) -35, 1221965610 - (char) -3614, (int) key);
      // A one-slot parameter array, so the message factory gets the peer name as its only format
      // argument.
      Object[] messageParams = new Object[1];
      Object[] nameArgs = StringTable.pack(nameKey, remotePeer);
      Method nameGetter = StringTable.resolveMethod(709118246582505967L, key);
      // The name is fetched from the session for the remote peer before any branch, so both
      // options exist on every path below.
      String peerName = (String) invoke(nameGetter, session, nameArgs);
      messageParams[0] = peerName;
      Object[] subscriptionMessageArgs = StringTable.pack(subscriptionMessageKey, messageKeyHigh, messageKeyMiddle,
                                                               (short) messageKeyLow, messageParams);
      Method subscriptionMessageFactory = StringTable.resolveMethod(682482620798905569L, key);
      String subscriptionText = (String) invoke(subscriptionMessageFactory, null, subscriptionMessageArgs);
      SharingOption subscriptionOption = new SharingOption(subscriptionKey, subscriptionText);

      String defaultKey = decryptString(-1221965610 - -(char) -36, 1221834540 + (char) -6181, (int) key);
      // The default message gets an empty parameter array.
      Object[] defaultMessageArgs = StringTable.pack(
        decryptString(-1221965610 - -(char) -33, -1221834540 + -(char) -8361, (int) key),
        messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[0]);
      Method defaultMessageFactory = StringTable.resolveMethod(682482620798905569L, key);
      String defaultText = (String) invoke(defaultMessageFactory, null, defaultMessageArgs);
      SharingOption defaultOption = new SharingOption(defaultKey, defaultText);

      // The first field decides the path. With a marker and the first field false, the second
      // field takes over, and a positive key with both false returns an empty list right away.
      boolean enabled = StringTable.resolveField(756795698331634017L, key).getBoolean(this);
      boolean recheck = false;
      if (marker != null) {
        if (enabled) {
          recheck = true;
        }
        else {
          enabled = StringTable.resolveField(757017081337293793L, key).getBoolean(this);
          if (key > 0L) {
            if (!enabled) {
              Object[] emptyListArgs = StringTable.pack();
              Method emptyListFactory = StringTable.resolveMethod(670477667531652595L, key);
              return (List) invoke(emptyListFactory, null, emptyListArgs);
            }
            recheck = true;
          }
        }
      }

      Object appInfoHolder;
      // Without a marker, recheck stays false, so a false first field returns the two-option list
      // and a true one goes on to the ApplicationInfoEx checks.
      if (recheck && key <= 0L) {
        appInfoHolder = this;
      }
      else {
        if (recheck) {
          // Re-reads the first field after the marker branch, so with a marker and a positive key
          // the final choice still follows that field.
          enabled = StringTable.resolveField(756795698331634017L, key).getBoolean(this);
        }
        if (!enabled) {
          Object[] pairArgs = StringTable.pack(subscriptionOption, defaultOption);
          Method pairFactory = StringTable.resolveMethod(756832701220830810L, key);
          return (List) invoke(pairFactory, null, pairArgs);
        }
        appInfoHolder = StringTable.resolveField(757154319485768763L, key).get(this);
      }

      Object subscriptionFormId = ((ApplicationInfoEx) appInfoHolder).getSubscriptionFormId();
      // A null subscription form id with a non-negative key returns the empty list from the
      // factory.
      if (key < 0L || subscriptionFormId == null) {
        if (key >= 0L) {
          Object[] emptyListArgs = StringTable.pack();
          Method emptyListFactory = StringTable.resolveMethod(670477667531652595L, key);
          subscriptionFormId = invoke(emptyListFactory, null, emptyListArgs);
        }
        return (List) subscriptionFormId;
      }

      ArrayList list = new ArrayList<>();
      // Read from the ApplicationInfoEx field even when only the list-building branch uses it.
      boolean areSubscriptionTipsAvailable = ((ApplicationInfoEx) StringTable.resolveField(757154319485768763L, key)
        .get(this)).areSubscriptionTipsAvailable();
      // Without a marker, or with a negative key, nothing is added and the new, empty ArrayList is
      // returned.
      if (key >= 0L && marker != null) {
        if (areSubscriptionTipsAvailable) {
          Object[] addArgs = StringTable.pack(subscriptionOption);
          Method add = StringTable.resolveMethod(670460105180267877L, key);
          invoke(add, list, addArgs);
        }
        Object[] addArgs = StringTable.pack(defaultOption);
        Method add = StringTable.resolveMethod(670460105180267877L, key);
        ((Boolean) invoke(add, list, addArgs)).booleanValue();
      }
      return list;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Prefers the running application's ApplicationInfo. If there is no application and a marker is
   * set, it falls back to the shadow instance; with neither, the result is null.
   */
  private static ApplicationInfoEx resolveAppInfo() {
    String marker = BridgeSupport.getMarker();
    ApplicationInfo info = null;
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    if (marker != null && info == null) {
      info = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx) info;
  }

  /**
   * Invokes the method and rethrows the exception thrown by the invoked method itself.
   */
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      // Unwrapping means callers, and sneakyThrow after them, see the invoked method's own
      // exception. IllegalAccessException and argument errors from Method.invoke itself are not
      // wrapped and pass through unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * Removes the position dependent mask from one segment of the string table.
   */
  private static String unmaskSegment(String segment, int mask) {
    // The segment must be non-empty: the do-while reads chars[0] before checking the length, so an
    // empty segment throws ArrayIndexOutOfBoundsException.
    char[] chars = segment.toCharArray();
    int pos = 0;
    do {
      int key;
      // The per-position key repeats every 7 chars, so position 9 uses the same key as position 2.
      switch (pos % 7) {
        case 0:
          key = 62;
          break;
        case 1:
          key = 17;
          break;
        case 2:
          key = 76;
          break;
        case 3:
          key = 94;
          break;
        case 4:
          key = 123;
          break;
        case 5:
          key = 7;
          break;
        default:
          key = 7;
          break;
      }
      // XOR with (mask ^ key) is its own inverse, so applying it once restores each char. Only
      // bits set in the mask or key change.
      chars[pos] = (char) (chars[pos] ^ (mask ^ key));
      pos++;
    }
    while (pos < chars.length);
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }

  /**
   * Decodes the string at the index derived from the keys and caches it.
   */
  private static String decryptString(int keyA, int keyB, int mask) {
    // Only the low 16 bits of keyA ^ mask ^ 0x4099 remain, and the result must be below 21 to
    // index the tables. For example, if keyA ^ mask equals 0x4099 ^ 5, the id is 5.
    int id = (keyA ^ mask ^ 0x4099) & 0xFFFF;
    // Decodes at most once per id; later calls skip straight to the cached value.
    if (decodedStrings[id] == null) {
      char[] data = encodedStrings[id].toCharArray();

      // Uses the low byte of the still-encoded first char, read before the loop below changes
      // data[0], to pick a substitute value from the switch.
      int key = (int) data[0] & 0xFF;
      // Each low byte 0 through 254 has its own case and 255 takes the default, so every possible
      // byte gets a value from 0 to 255.
      switch (key) {
        case 0:
          key = 220;
          break;
        case 1:
          key = 18;
          break;
        case 2:
          key = 159;
          break;
        case 3:
          key = 176;
          break;
        case 4:
          key = 206;
          break;
        case 5:
          key = 128;
          break;
        case 6:
          key = 102;
          break;
        case 7:
          key = 249;
          break;
        case 8:
          key = 231;
          break;
        case 9:
          key = 141;
          break;
        case 10:
          key = 126;
          break;
        case 11:
          key = 133;
          break;
        case 12:
          key = 75;
          break;
        case 13:
          key = 106;
          break;
        case 14:
          key = 107;
          break;
        case 15:
          key = 250;
          break;
        case 16:
          key = 62;
          break;
        case 17:
          key = 186;
          break;
        case 18:
          key = 223;
          break;
        case 19:
          key = 53;
          break;
        case 20:
          key = 114;
          break;
        case 21:
          key = 47;
          break;
        case 22:
          key = 104;
          break;
        case 23:
          key = 241;
          break;
        case 24:
          key = 25;
          break;
        case 25:
          key = 235;
          break;
        case 26:
          key = 60;
          break;
        case 27:
          key = 51;
          break;
        case 28:
          key = 98;
          break;
        case 29:
          key = 49;
          break;
        case 30:
          key = 9;
          break;
        case 31:
          key = 90;
          break;
        case 32:
          key = 165;
          break;
        case 33:
          key = 123;
          break;
        case 34:
          key = 252;
          break;
        case 35:
          key = 152;
          break;
        case 36:
          key = 208;
          break;
        case 37:
          key = 169;
          break;
        case 38:
          key = 96;
          break;
        case 39:
          key = 233;
          break;
        case 40:
          key = 136;
          break;
        case 41:
          key = 236;
          break;
        case 42:
          key = 117;
          break;
        case 43:
          key = 78;
          break;
        case 44:
          key = 57;
          break;
        case 45:
          key = 61;
          break;
        case 46:
          key = 182;
          break;
        case 47:
          key = 120;
          break;
        case 48:
          key = 198;
          break;
        case 49:
          key = 42;
          break;
        case 50:
          key = 181;
          break;
        case 51:
          key = 234;
          break;
        case 52:
          key = 82;
          break;
        case 53:
          key = 180;
          break;
        case 54:
          key = 224;
          break;
        case 55:
          key = 155;
          break;
        case 56:
          key = 101;
          break;
        case 57:
          key = 26;
          break;
        case 58:
          key = 166;
          break;
        case 59:
          key = 203;
          break;
        case 60:
          key = 74;
          break;
        case 61:
          key = 184;
          break;
        case 62:
          key = 254;
          break;
        case 63:
          key = 95;
          break;
        case 64:
          key = 119;
          break;
        case 65:
          key = 13;
          break;
        case 66:
          key = 39;
          break;
        case 67:
          key = 48;
          break;
        case 68:
          key = 33;
          break;
        case 69:
          key = 116;
          break;
        case 70:
          key = 173;
          break;
        case 71:
          key = 253;
          break;
        case 72:
          key = 118;
          break;
        case 73:
          key = 170;
          break;
        case 74:
          key = 19;
          break;
        case 75:
          key = 45;
          break;
        case 76:
          key = 59;
          break;
        case 77:
          key = 167;
          break;
        case 78:
          key = 158;
          break;
        case 79:
          key = 195;
          break;
        case 80:
          key = 237;
          break;
        case 81:
          key = 188;
          break;
        case 82:
          key = 1;
          break;
        case 83:
          key = 148;
          break;
        case 84:
          key = 109;
          break;
        case 85:
          key = 65;
          break;
        case 86:
          key = 216;
          break;
        case 87:
          key = 83;
          break;
        case 88:
          key = 54;
          break;
        case 89:
          key = 91;
          break;
        case 90:
          key = 4;
          break;
        case 91:
          key = 239;
          break;
        case 92:
          key = 15;
          break;
        case 93:
          key = 99;
          break;
        case 94:
          key = 179;
          break;
        case 95:
          key = 138;
          break;
        case 96:
          key = 251;
          break;
        case 97:
          key = 129;
          break;
        case 98:
          key = 55;
          break;
        case 99:
          key = 225;
          break;
        case 100:
          key = 124;
          break;
        case 101:
          key = 52;
          break;
        case 102:
          key = 29;
          break;
        case 103:
          key = 28;
          break;
        case 104:
          key = 113;
          break;
        case 105:
          key = 86;
          break;
        case 106:
          key = 10;
          break;
        case 107:
          key = 35;
          break;
        case 108:
          key = 8;
          break;
        case 109:
          key = 204;
          break;
        case 110:
          key = 143;
          break;
        case 111:
          key = 69;
          break;
        case 112:
          key = 145;
          break;
        case 113:
          key = 67;
          break;
        case 114:
          key = 248;
          break;
        case 115:
          key = 12;
          break;
        case 116:
          key = 44;
          break;
        case 117:
          key = 174;
          break;
        case 118:
          key = 64;
          break;
        case 119:
          key = 142;
          break;
        case 120:
          key = 209;
          break;
        case 121:
          key = 230;
          break;
        case 122:
          key = 210;
          break;
        case 123:
          key = 175;
          break;
        case 124:
          key = 87;
          break;
        case 125:
          key = 229;
          break;
        case 126:
          key = 22;
          break;
        case 127:
          key = 68;
          break;
        case 128:
          key = 183;
          break;
        case 129:
          key = 32;
          break;
        case 130:
          key = 139;
          break;
        case 131:
          key = 211;
          break;
        case 132:
          key = 31;
          break;
        case 133:
          key = 111;
          break;
        case 134:
          key = 189;
          break;
        case 135:
          key = 17;
          break;
        case 136:
          key = 94;
          break;
        case 137:
          key = 140;
          break;
        case 138:
          key = 199;
          break;
        case 139:
          key = 34;
          break;
        case 140:
          key = 79;
          break;
        case 141:
          key = 5;
          break;
        case 142:
          key = 244;
          break;
        case 143:
          key = 125;
          break;
        case 144:
          key = 217;
          break;
        case 145:
          key = 161;
          break;
        case 146:
          key = 56;
          break;
        case 147:
          key = 172;
          break;
        case 148:
          key = 178;
          break;
        case 149:
          key = 23;
          break;
        case 150:
          key = 213;
          break;
        case 151:
          key = 192;
          break;
        case 152:
          key = 89;
          break;
        case 153:
          key = 66;
          break;
        case 154:
          key = 58;
          break;
        case 155:
          key = 146;
          break;
        case 156:
          key = 30;
          break;
        case 157:
          key = 187;
          break;
        case 158:
          key = 135;
          break;
        case 159:
          key = 127;
          break;
        case 160:
          key = 200;
          break;
        case 161:
          key = 41;
          break;
        case 162:
          key = 247;
          break;
        case 163:
          key = 100;
          break;
        case 164:
          key = 202;
          break;
        case 165:
          key = 27;
          break;
        case 166:
          key = 3;
          break;
        case 167:
          key = 149;
          break;
        case 168:
          key = 2;
          break;
        case 169:
          key = 11;
          break;
        case 170:
          key = 232;
          break;
        case 171:
          key = 16;
          break;
        case 172:
          key = 7;
          break;
        case 173:
          key = 222;
          break;
        case 174:
          key = 36;
          break;
        case 175:
          key = 131;
          break;
        case 176:
          key = 212;
          break;
        case 177:
          key = 103;
          break;
        case 178:
          key = 151;
          break;
        case 179:
          key = 228;
          break;
        case 180:
          key = 21;
          break;
        case 181:
          key = 190;
          break;
        case 182:
          key = 81;
          break;
        case 183:
          key = 134;
          break;
        case 184:
          key = 108;
          break;
        case 185:
          key = 80;
          break;
        case 186:
          key = 219;
          break;
        case 187:
          key = 153;
          break;
        case 188:
          key = 24;
          break;
        case 189:
          key = 85;
          break;
        case 190:
          key = 97;
          break;
        case 191:
          key = 157;
          break;
        case 192:
          key = 84;
          break;
        case 193:
          key = 193;
          break;
        case 194:
          key = 92;
          break;
        case 195:
          key = 137;
          break;
        case 196:
          key = 37;
          break;
        case 197:
          key = 191;
          break;
        case 198:
          key = 20;
          break;
        case 199:
          key = 147;
          break;
        case 200:
          key = 72;
          break;
        case 201:
          key = 185;
          break;
        case 202:
          key = 88;
          break;
        case 203:
          key = 0;
          break;
        case 204:
          key = 122;
          break;
        case 205:
          key = 160;
          break;
        case 206:
          key = 238;
          break;
        case 207:
          key = 50;
          break;
        case 208:
          key = 196;
          break;
        case 209:
          key = 201;
          break;
        case 210:
          key = 105;
          break;
        case 211:
          key = 63;
          break;
        case 212:
          key = 214;
          break;
        case 213:
          key = 177;
          break;
        case 214:
          key = 227;
          break;
        case 215:
          key = 144;
          break;
        case 216:
          key = 14;
          break;
        case 217:
          key = 132;
          break;
        case 218:
          key = 226;
          break;
        case 219:
          key = 93;
          break;
        case 220:
          key = 130;
          break;
        case 221:
          key = 150;
          break;
        case 222:
          key = 205;
          break;
        case 223:
          key = 164;
          break;
        case 224:
          key = 110;
          break;
        case 225:
          key = 76;
          break;
        case 226:
          key = 215;
          break;
        case 227:
          key = 77;
          break;
        case 228:
          key = 43;
          break;
        case 229:
          key = 171;
          break;
        case 230:
          key = 70;
          break;
        case 231:
          key = 112;
          break;
        case 232:
          key = 243;
          break;
        case 233:
          key = 38;
          break;
        case 234:
          key = 156;
          break;
        case 235:
          key = 218;
          break;
        case 236:
          key = 121;
          break;
        case 237:
          key = 246;
          break;
        case 238:
          key = 168;
          break;
        case 239:
          key = 71;
          break;
        case 240:
          key = 221;
          break;
        case 241:
          key = 115;
          break;
        case 242:
          key = 162;
          break;
        case 243:
          key = 73;
          break;
        case 244:
          key = 40;
          break;
        case 245:
          key = 255;
          break;
        case 246:
          key = 163;
          break;
        case 247:
          key = 6;
          break;
        case 248:
          key = 207;
          break;
        case 249:
          key = 242;
          break;
        case 250:
          key = 197;
          break;
        case 251:
          key = 240;
          break;
        case 252:
          key = 46;
          break;
        case 253:
          key = 154;
          break;
        case 254:
          key = 245;
          break;
        default:
          key = 194;
          break;
      }

      // The two low bytes of keyB ^ mask seed separate pads for even and odd positions.
      int seedLow = (keyB ^ mask) & 0xFF;
      int seedHigh = ((keyB ^ mask) >>> 8) & 0xFF;

      // Subtraction wrapped into 0..255. A seed of 10 and a key of 20 give 10 - 20 + 256 = 246.
      // Both operands are 0..255, so one addition of 256 is enough.
      int ivLow = (seedLow - key < 0) ? (seedLow - key + 256) : (seedLow - key);
      int ivHigh = (seedHigh - key < 0) ? (seedHigh - key + 256) : (seedHigh - key);

      // Even positions use the low pad and odd positions the high pad. Each char has its low byte
      // XORed with its pad byte, and its high byte is left as it is.
      for (int i = 0; i < data.length; ++i) {
        if ((i % 2) == 0) {
          data[i] ^= ivLow;
          // The next pad is the current one rotated right by three bits within a byte, then XORed
          // with the char just decoded and masked to 8 bits. For example, 0x01 rotates to 0x20.
          // Because each step feeds on the decoded char, chars must be processed in order from
          // index 0.
          ivLow = ((ivLow >>> 3 | ivLow << 5) ^ data[i]) & 0xFF;
        }
        else {
          data[i] ^= ivHigh;
          ivHigh = ((ivHigh >>> 3 | ivHigh << 5) ^ data[i]) & 0xFF;
        }
      }

      // Interned and cached, so every later call with this id returns the same instance.
      decodedStrings[id] = new String(data).intern();
    }

    return decodedStrings[id];
  }

  /**
   * The unchecked cast to T lets a checked Throwable be thrown without being declared or wrapped.
   * The RuntimeException return type only lets callers write throw sneakyThrow(t); the method
   * never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
