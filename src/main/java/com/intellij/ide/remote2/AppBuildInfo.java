/*
 * Supplies build information and a validation filter for the IDE's BuildInfoProvider service,
 * doing most of its work through methods looked up at run time by a numeric id and a key.
 * createBuildInfo wraps its arguments in a LeafNode with the build date masked. The two date
 * getters fetch an ApplicationInfoEx through resolved calls and turn its Calendar values into Date
 * objects. createValidator returns a Filter that sorts an incoming object by type and either
 * returns a boolean or throws. Message text comes from decryptString, which decodes entries that
 * the static initializer places in encodedStrings and caches the results in stringCache.
 */
package com.intellij.ide.remote2;

import com.intellij.data.entries.RestrictedEntry;
import com.intellij.ide.services.BuildInfoProvider;
import com.intellij.ide.services.Filter;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public abstract class AppBuildInfo implements BuildInfoProvider {

  /**
   * Holds the strings produced by the static initializer, still encoded; decryptString decodes
   * them. Its index lines up with stringCache, so both arrays must keep the same length.
   */
  private static final String[] encodedStrings;

  /**
   * Holds decoded, interned strings, filled lazily by decryptString; a null slot means that index
   * has not been decoded yet.
   */
  private static final String[] stringCache;

  /**
   * Maps a build counter onto a fixed numeric range, with two decimal digits reserved below it.
   * For example, 5 gives 2_000_000 + 500 = 2_000_500. The int arithmetic wraps silently once
   * spaceBuildNumber * 100 passes Integer.MAX_VALUE minus 2_000_000.
   */
  public static int toBuildNumber(int spaceBuildNumber) {
    return 2_000_000 + spaceBuildNumber * 100;
  }

  @Override
  public LeafNode createBuildInfo(String appName, long appId, String appEdition, String fullVersion, int buildNumber, String majorVersion, String minorVersion, String patchVersion, long buildDateInMillis) {
    // XORs the date with a fixed constant, so applying the same XOR again gives back the original
    // millis. The masked value goes in as the fourth LeafNode argument, between appEdition and
    // fullVersion, and not in the order of this method's parameters.
    long resolveNonces = buildDateInMillis ^ 0x5ca52a59304bL;
    return new LeafNode(appName, appId, appEdition, resolveNonces, fullVersion, buildNumber, majorVersion, minorVersion, patchVersion);
  }

  /**
   * Returns the platform's shadow ApplicationInfoImpl instance, exposed through the
   * ApplicationInfoEx interface.
   */
  protected static ApplicationInfoEx getApplicationInfo() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  @NotNull
  @Override
  public Date getMajorReleaseBuildDate(long build) {
    try {
      try {
        // The build value is used as the lookup key for each resolved call, so every id here must
        // match that key. The first call takes no target and no arguments and yields the
        // application info.
        ApplicationInfoEx applicationInfo = (ApplicationInfoEx)invokeResolved(-4546647688822632428L, build, null, StringTable.pack());
        Calendar majorReleaseBuildDate = applicationInfo.getMajorReleaseBuildDate();
        // Passes the major-release Calendar as the call target, and the resolved method turns it
        // into a Date.
        Date buildDate = (Date)invokeResolved(-4559674480751068868L, build, majorReleaseBuildDate, StringTable.pack());
        // Only for a non-negative build whose date came back null: runs one more resolved call
        // with the single argument 0 and ignores its result. If that call does not throw, null is
        // returned.
        if (build >= 0L && buildDate == null) {
          invokeResolved(-4546394554996357612L, build, null, StringTable.pack(0));
        }

        return buildDate;
      } catch (IllegalStateException e) {
        // passThrough hands back the same exception, so this rethrows it unchanged. The outer
        // catch then rethrows it again through sneakyThrow.
        throw passThrough(e);
      }
    } catch (Throwable t) {
      // Rethrows any Throwable, checked ones included, without wrapping, so callers see the
      // original exception type.
      throw sneakyThrow(t);
    }
  }

  @Override
  public Date getBuildTime(long c) {
    try {
      // Uses the parameter c as the lookup key. The first resolved call supplies the application
      // info; its build-time Calendar becomes an Instant.
      ApplicationInfoEx ai = (ApplicationInfoEx)invokeResolved(-831136938378894204L, c, null, StringTable.pack());
      Instant date = ai.getBuildTime().toInstant();
      // Hands the Instant to a resolved call with no target, and that call builds the returned
      // Date.
      return (Date)invokeResolved(-831038534519163437L, c, null, StringTable.pack(date));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Filter createValidator() {
    return ((incoming) -> {
      try {
        // All keys below come from this one seed, each XORed with its own constant. seed is also
        // the lookup key for every resolved call in the lambda, and (int) seed is the third
        // argument to decryptString.
        long seed = 52893282705310L;
        long j = seed ^ 0x6a54d2b4e357L;
        // Splits a value of up to 48 bits into three 16-bit parts: bits 32 and up, bits 16 to 31,
        // and bits 0 to 15. For example, 0x1234_5678_9ABC splits into 0x1234, 0x5678 and 0x9ABC.
        // These parts are passed to resolved calls as int, int and short.
        int jHigh = (int)(j >>> 32);
        int jMid = (int)(j << 32 >>> 48);
        int jLow = (int)(j << 48 >>> 48);
        long key = seed ^ 0x38ca95cf0f31L;
        int keyHigh = (int)(key >>> 32);
        int keyMid = (int)(key << 32 >>> 48);
        int keyLow = (int)(key << 48 >>> 48);
        long key2 = seed ^ 0x55ef4f608265L;
        long key3 = seed ^ 0x3621b707cf9cL;
        long key4 = seed ^ 0x3c8a2a0f288aL;
        long key5 = seed ^ 0x5bec9b666f42L;
        long key6 = seed ^ 0x6eec37e8ad42L;
        int key6High = (int)(key6 >>> 32);
        int key6Mid = (int)(key6 << 32 >>> 48);
        int key6Low = (int)(key6 << 48 >>> 48);
        long key7 = seed ^ 0x28769c0ecabaL;
        long key8 = seed ^ 0x6d3f5420707L;
        int key8High = (int)(key8 >>> 32);
        int key8Mid = (int)(key8 << 32 >>> 48);
        int key8Low = (int)(key8 << 48 >>> 48);
        long key9 = seed ^ 0x3cedf8e4f525L;
        long key10 = seed ^ 0x1f4a854fab95L;
        long key11 = seed ^ 0x53ded86b5da5L;
        long key12 = seed ^ 0x617fcd5cbf49L;
        int key12High = (int)(key12 >>> 32);
        int key12Mid = (int)(key12 << 32 >>> 48);
        int key12Low = (int)(key12 << 48 >>> 48);
        // Whether flags is null decides everything that follows. A null incoming object yields
        // false in both cases: directly here when flags is present, and through the failed
        // instanceof test below when it is absent.
        String[] flags = GhostShip.determineNightmare();
        if (flags != null && incoming == null) {
          return false;
        }

        boolean val = incoming instanceof RestrictedEntry;
        // without flags only the restricted-entry check applies
        if (flags == null) {
          return val;
        }

        // When flags are present, a RestrictedEntry is refused with a PolicyException. Its message
        // is a decoded format string passed through the same resolved formatter used for the other
        // failures.
        if (val) {
          Object[] messageArgs = StringTable.pack(decryptString(760468140 + 9235, 760468140 - 2799, (int)seed), jHigh, jMid, (short)jLow, new Object[0]);
          String sickSadWorld = (String)invokeResolved(-7003412639076304041L, seed, null, messageArgs);
          throw new PolicyException(sickSadWorld);
        }

        if (incoming instanceof PropertyHolder) {
          PropertyHolder holder = (PropertyHolder)incoming;
          // A resolved call builds a LicenseChecker from the holder. A second call obtains an
          // owner object from this filter, and a third reads from the owner the text that
          // TextCondition must match.
          LicenseChecker checker = (LicenseChecker)invokeResolved(-6994803387133423534L, seed, holder, StringTable.pack(keyHigh, keyMid, (short)keyLow));
          Object owner = invokeResolved(-6989904467332001821L, seed, this, StringTable.pack(key2));
          String expected = (String)invokeResolved(-6990146474629282858L, seed, owner, StringTable.pack(key3));
          val = Boolean.TRUE.equals(invokeResolved(-6994743126671998098L, seed, checker, StringTable.pack(key4, new TextCondition(expected))));
          // The holder fails when the checker does not confirm a match for the expected text, or
          // when the resolved call returns null, since only Boolean.TRUE counts.
          if (!val) {
            Object[] messageArgs = StringTable.pack(decryptString(760468140 + 9234, 760468140 + 10036, (int)seed), jHigh, jMid, (short)jLow, new Object[0]);
            throw new ValidationFailedException((String)invokeResolved(-7003412639076304041L, seed, null, messageArgs));
          }

          // Reads a static field resolved by id and passes it, with an empty Class array, to a
          // resolved factory that returns a Function. That Function converts the value the checker
          // extracts with ValueExtractor.
          Object[] functionArgs = StringTable.pack(null, new Class[]{}, StringTable.resolveField(-7167497435785437215L, seed).get(null));
          Function function = (Function)invokeResolved(-7129936852942369301L, seed, null, functionArgs);
          Object extracted = invokeResolved(-6994743126671998098L, seed, checker, StringTable.pack(key4, new ValueExtractor()));
          Object converted = invokeResolved(-7060893093184416194L, seed, function, StringTable.pack(extracted));
          // Wraps the converted value in a new checker. Here the logic is reversed: the holder is
          // rejected when ExtractedValueCondition holds.
          LicenseChecker derivedChecker = new LicenseChecker(key5, converted);
          val = Boolean.TRUE.equals(invokeResolved(-6994743126671998098L, seed, derivedChecker, StringTable.pack(key4, new ExtractedValueCondition())));
          if (val) {
            Object[] messageArgs = StringTable.pack(decryptString(760468140 + 9233, 760468140 + 6853, (int)seed), jHigh, jMid, (short)jLow, new Object[0]);
            throw new ValidationFailedException((String)invokeResolved(-7003412639076304041L, seed, null, messageArgs));
          }

          val = Boolean.TRUE.equals(invokeResolved(-6994743126671998098L, seed, checker, StringTable.pack(key4, new ValueFilter())));
          if (val && (Boolean)invokeResolved(-6994713031029519544L, seed, incoming, StringTable.pack(key6High, key6Mid, (short)key6Low))) {
            throw new DeniedException();
          }
        }

        if (incoming instanceof LeafNode) {
          LeafNode leaf = (LeafNode)incoming;
          // The name check runs only when the resolved test on the leaf returns true. The leaf's
          // name is read and then normalised through a resolved call on a NameToken.
          if ((Boolean)invokeResolved(-7053620683962662479L, seed, leaf, StringTable.pack(key7))) {
            String name = (String)invokeResolved(-7039310361942653115L, seed, leaf, StringTable.pack(key8High, key8Mid, (short)key8Low));
            name = (String)invokeResolved(-7140453417172682458L, seed, new NameToken(name), StringTable.pack(key9));
            boolean matches = false;
            // A null name leaves matches false, so it fails the same way as a wrong name. The
            // expected name comes from the owner value through a static resolved call.
            if (name != null) {
              Object owner = invokeResolved(-6989904467332001821L, seed, this, StringTable.pack(key2));
              Object ownerValue = invokeResolved(-6990146474629282858L, seed, owner, StringTable.pack(key3));
              String expectedName = (String)invokeResolved(-7042674967362461921L, seed, null, StringTable.pack(key10, ownerValue));
              matches = name.equals(expectedName);
            }

            if (!matches) {
              Object[] messageArgs = StringTable.pack(decryptString(760468140 + 9232, 760468140 - 11158, (int)seed), jHigh, jMid, (short)jLow, new Object[0]);
              throw new ValidationFailedException((String)invokeResolved(-7003412639076304041L, seed, null, messageArgs));
            }
          }
        }

        // Final gate for any object that got this far: if the resolved predicate is false the
        // object is accepted, otherwise it leads to one of the exceptions below.
        val = (Boolean)invokeResolved(-6994713031029519544L, seed, incoming, StringTable.pack(key6High, key6Mid, (short)key6Low));
        if (!val) {
          return true;
        }

        // A TypedHolder is denied outright. Any other type gets a Date from a resolved call, and
        // that Date travels in the thrown DateBoundRequest with the three 16-bit parts of key12.
        if (incoming instanceof TypedHolder) {
          throw new DeniedException();
        }

        Date buildDate = (Date)invokeResolved(-7041549441329773280L, seed, incoming, StringTable.pack(key11));
        throw new DateBoundRequest(key12High, key12Mid, (short)key12Low, buildDate);
      } catch (Throwable t) {
        // Rethrows the validator's own exceptions, and anything the resolved calls throw, without
        // wrapping, because the Filter lambda cannot declare checked exceptions.
        throw sneakyThrow(t);
      }
    });
  }

  private static void throwIllegalState(int line) {
    long key = 140301051164688L;
    // Builds the message by using one decoded string as the String.format pattern and two more
    // decoded strings as its arguments, all decoded with the same key.
    String message = String.format(decryptString(1649384880 + (char)-3195, 1649384880 + (char)-1885, (int)key), decryptString(1649384880 + (char)-3196, -1649515950 - -(char)-4367, (int)key), decryptString(1649384880 + (char)-3193, 1649515950 - (char)-10906, (int)key));
    throw new IllegalStateException(message);
  }

  private static Exception passThrough(Exception e) {
    // Returns its argument unchanged; callers write throw passThrough(e) so the original exception
    // object is the one thrown.
    return e;
  }

  // Resolves a method by its id and invokes it, rethrowing whatever the invoked method threw
  private static Object invokeResolved(long methodId, long key, Object target, Object[] args) throws Throwable {
    // The key must be the one paired with methodId; the lookup is delegated to StringTable. A null
    // target means the resolved method is called as a static method.
    Method method = StringTable.resolveMethod(methodId, key);
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwraps the reflective wrapper. Other reflection failures, such as access or argument
      // errors, propagate without being unwrapped.
      throw e.getTargetException();
    }
  }

  private static String decryptString(int v, int size, int part) {
    // Only the low 16 bits of v ^ part ^ 0x6921 form the index, so the result must fall inside the
    // length of encodedStrings or the lookup throws ArrayIndexOutOfBoundsException. The second
    // parameter does not affect the index; it supplies the decoding keys below.
    int index = (v ^ part ^ 0x6921) & 0xffff;
    // Each index is decoded once and served from the cache afterwards, so the size and part passed
    // on later calls for the same index have no effect.
    if (stringCache[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int char0 = -1;
      // Looks up a value between 0 and 255 in the table, using the low byte of the first encoded
      // character, and both starting keys are offset by it. An empty encoded string fails here on
      // chars[0].
      switch (chars[0] & 255) {
        case 0:
          char0 = 74;
          break;
        case 1:
          char0 = 168;
          break;
        case 2:
          char0 = 67;
          break;
        case 3:
          char0 = 219;
          break;
        case 4:
          char0 = 34;
          break;
        case 5:
          char0 = 203;
          break;
        case 6:
          char0 = 145;
          break;
        case 7:
          char0 = 101;
          break;
        case 8:
          char0 = 102;
          break;
        case 9:
          char0 = 178;
          break;
        case 10:
          char0 = 236;
          break;
        case 11:
          char0 = 98;
          break;
        case 12:
          char0 = 89;
          break;
        case 13:
          char0 = 87;
          break;
        case 14:
          char0 = 117;
          break;
        case 15:
          char0 = 185;
          break;
        case 16:
          char0 = 249;
          break;
        case 17:
          char0 = 90;
          break;
        case 18:
          char0 = 26;
          break;
        case 19:
          char0 = 120;
          break;
        case 20:
          char0 = 77;
          break;
        case 21:
          char0 = 174;
          break;
        case 22:
          char0 = 12;
          break;
        case 23:
          char0 = 135;
          break;
        case 24:
          char0 = 23;
          break;
        case 25:
          char0 = 240;
          break;
        case 26:
          char0 = 247;
          break;
        case 27:
          char0 = 53;
          break;
        case 28:
          char0 = 166;
          break;
        case 29:
          char0 = 30;
          break;
        case 30:
          char0 = 128;
          break;
        case 31:
          char0 = 57;
          break;
        case 32:
          char0 = 144;
          break;
        case 33:
          char0 = 41;
          break;
        case 34:
          char0 = 209;
          break;
        case 35:
          char0 = 227;
          break;
        case 36:
          char0 = 92;
          break;
        case 37:
          char0 = 31;
          break;
        case 38:
          char0 = 50;
          break;
        case 39:
          char0 = 115;
          break;
        case 40:
          char0 = 220;
          break;
        case 41:
          char0 = 86;
          break;
        case 42:
          char0 = 134;
          break;
        case 43:
          char0 = 109;
          break;
        case 44:
          char0 = 114;
          break;
        case 45:
          char0 = 95;
          break;
        case 46:
          char0 = 226;
          break;
        case 47:
          char0 = 62;
          break;
        case 48:
          char0 = 211;
          break;
        case 49:
          char0 = 191;
          break;
        case 50:
          char0 = 123;
          break;
        case 51:
          char0 = 3;
          break;
        case 52:
          char0 = 8;
          break;
        case 53:
          char0 = 108;
          break;
        case 54:
          char0 = 197;
          break;
        case 55:
          char0 = 158;
          break;
        case 56:
          char0 = 18;
          break;
        case 57:
          char0 = 129;
          break;
        case 58:
          char0 = 245;
          break;
        case 59:
          char0 = 75;
          break;
        case 60:
          char0 = 96;
          break;
        case 61:
          char0 = 188;
          break;
        case 62:
          char0 = 151;
          break;
        case 63:
          char0 = 192;
          break;
        case 64:
          char0 = 61;
          break;
        case 65:
          char0 = 149;
          break;
        case 66:
          char0 = 9;
          break;
        case 67:
          char0 = 88;
          break;
        case 68:
          char0 = 36;
          break;
        case 69:
          char0 = 33;
          break;
        case 70:
          char0 = 2;
          break;
        case 71:
          char0 = 122;
          break;
        case 72:
          char0 = 190;
          break;
        case 73:
          char0 = 201;
          break;
        case 74:
          char0 = 183;
          break;
        case 75:
          char0 = 214;
          break;
        case 76:
          char0 = 70;
          break;
        case 77:
          char0 = 119;
          break;
        case 78:
          char0 = 47;
          break;
        case 79:
          char0 = 186;
          break;
        case 80:
          char0 = 187;
          break;
        case 81:
          char0 = 6;
          break;
        case 82:
          char0 = 19;
          break;
        case 83:
          char0 = 146;
          break;
        case 84:
          char0 = 230;
          break;
        case 85:
          char0 = 94;
          break;
        case 86:
          char0 = 162;
          break;
        case 87:
          char0 = 105;
          break;
        case 88:
          char0 = 176;
          break;
        case 89:
          char0 = 250;
          break;
        case 90:
          char0 = 142;
          break;
        case 91:
          char0 = 27;
          break;
        case 92:
          char0 = 5;
          break;
        case 93:
          char0 = 91;
          break;
        case 94:
          char0 = 60;
          break;
        case 95:
          char0 = 104;
          break;
        case 96:
          char0 = 127;
          break;
        case 97:
          char0 = 157;
          break;
        case 98:
          char0 = 179;
          break;
        case 99:
          char0 = 141;
          break;
        case 100:
          char0 = 103;
          break;
        case 101:
          char0 = 79;
          break;
        case 102:
          char0 = 69;
          break;
        case 103:
          char0 = 1;
          break;
        case 104:
          char0 = 71;
          break;
        case 105:
          char0 = 140;
          break;
        case 106:
          char0 = 235;
          break;
        case 107:
          char0 = 107;
          break;
        case 108:
          char0 = 132;
          break;
        case 109:
          char0 = 148;
          break;
        case 110:
          char0 = 65;
          break;
        case 111:
          char0 = 11;
          break;
        case 112:
          char0 = 46;
          break;
        case 113:
          char0 = 194;
          break;
        case 114:
          char0 = 138;
          break;
        case 115:
          char0 = 184;
          break;
        case 116:
          char0 = 99;
          break;
        case 117:
          char0 = 137;
          break;
        case 118:
          char0 = 198;
          break;
        case 119:
          char0 = 238;
          break;
        case 120:
          char0 = 154;
          break;
        case 121:
          char0 = 195;
          break;
        case 122:
          char0 = 85;
          break;
        case 123:
          char0 = 156;
          break;
        case 124:
          char0 = 252;
          break;
        case 125:
          char0 = 172;
          break;
        case 126:
          char0 = 228;
          break;
        case 127:
          char0 = 126;
          break;
        case 128:
          char0 = 35;
          break;
        case 129:
          char0 = 10;
          break;
        case 130:
          char0 = 133;
          break;
        case 131:
          char0 = 239;
          break;
        case 132:
          char0 = 130;
          break;
        case 133:
          char0 = 139;
          break;
        case 134:
          char0 = 97;
          break;
        case 135:
          char0 = 196;
          break;
        case 136:
          char0 = 237;
          break;
        case 137:
          char0 = 246;
          break;
        case 138:
          char0 = 66;
          break;
        case 139:
          char0 = 225;
          break;
        case 140:
          char0 = 16;
          break;
        case 141:
          char0 = 218;
          break;
        case 142:
          char0 = 44;
          break;
        case 143:
          char0 = 83;
          break;
        case 144:
          char0 = 58;
          break;
        case 145:
          char0 = 253;
          break;
        case 146:
          char0 = 210;
          break;
        case 147:
          char0 = 113;
          break;
        case 148:
          char0 = 51;
          break;
        case 149:
          char0 = 0;
          break;
        case 150:
          char0 = 100;
          break;
        case 151:
          char0 = 68;
          break;
        case 152:
          char0 = 59;
          break;
        case 153:
          char0 = 243;
          break;
        case 154:
          char0 = 205;
          break;
        case 155:
          char0 = 215;
          break;
        case 156:
          char0 = 39;
          break;
        case 157:
          char0 = 136;
          break;
        case 158:
          char0 = 175;
          break;
        case 159:
          char0 = 159;
          break;
        case 160:
          char0 = 231;
          break;
        case 161:
          char0 = 255;
          break;
        case 162:
          char0 = 163;
          break;
        case 163:
          char0 = 155;
          break;
        case 164:
          char0 = 20;
          break;
        case 165:
          char0 = 7;
          break;
        case 166:
          char0 = 29;
          break;
        case 167:
          char0 = 152;
          break;
        case 168:
          char0 = 193;
          break;
        case 169:
          char0 = 121;
          break;
        case 170:
          char0 = 181;
          break;
        case 171:
          char0 = 72;
          break;
        case 172:
          char0 = 82;
          break;
        case 173:
          char0 = 254;
          break;
        case 174:
          char0 = 42;
          break;
        case 175:
          char0 = 116;
          break;
        case 176:
          char0 = 49;
          break;
        case 177:
          char0 = 150;
          break;
        case 178:
          char0 = 221;
          break;
        case 179:
          char0 = 164;
          break;
        case 180:
          char0 = 244;
          break;
        case 181:
          char0 = 217;
          break;
        case 182:
          char0 = 242;
          break;
        case 183:
          char0 = 147;
          break;
        case 184:
          char0 = 17;
          break;
        case 185:
          char0 = 124;
          break;
        case 186:
          char0 = 131;
          break;
        case 187:
          char0 = 111;
          break;
        case 188:
          char0 = 112;
          break;
        case 189:
          char0 = 80;
          break;
        case 190:
          char0 = 13;
          break;
        case 191:
          char0 = 54;
          break;
        case 192:
          char0 = 37;
          break;
        case 193:
          char0 = 63;
          break;
        case 194:
          char0 = 43;
          break;
        case 195:
          char0 = 180;
          break;
        case 196:
          char0 = 76;
          break;
        case 197:
          char0 = 234;
          break;
        case 198:
          char0 = 48;
          break;
        case 199:
          char0 = 153;
          break;
        case 200:
          char0 = 110;
          break;
        case 201:
          char0 = 93;
          break;
        case 202:
          char0 = 206;
          break;
        case 203:
          char0 = 64;
          break;
        case 204:
          char0 = 125;
          break;
        case 205:
          char0 = 173;
          break;
        case 206:
          char0 = 233;
          break;
        case 207:
          char0 = 25;
          break;
        case 208:
          char0 = 14;
          break;
        case 209:
          char0 = 216;
          break;
        case 210:
          char0 = 202;
          break;
        case 211:
          char0 = 171;
          break;
        case 212:
          char0 = 45;
          break;
        case 213:
          char0 = 232;
          break;
        case 214:
          char0 = 189;
          break;
        case 215:
          char0 = 38;
          break;
        case 216:
          char0 = 40;
          break;
        case 217:
          char0 = 106;
          break;
        case 218:
          char0 = 73;
          break;
        case 219:
          char0 = 212;
          break;
        case 220:
          char0 = 81;
          break;
        case 221:
          char0 = 213;
          break;
        case 222:
          char0 = 56;
          break;
        case 223:
          char0 = 177;
          break;
        case 224:
          char0 = 170;
          break;
        case 225:
          char0 = 207;
          break;
        case 226:
          char0 = 22;
          break;
        case 227:
          char0 = 160;
          break;
        case 228:
          char0 = 208;
          break;
        case 229:
          char0 = 28;
          break;
        case 230:
          char0 = 21;
          break;
        case 231:
          char0 = 165;
          break;
        case 232:
          char0 = 52;
          break;
        case 233:
          char0 = 182;
          break;
        case 234:
          char0 = 200;
          break;
        case 235:
          char0 = 24;
          break;
        case 236:
          char0 = 229;
          break;
        case 237:
          char0 = 118;
          break;
        case 238:
          char0 = 248;
          break;
        case 239:
          char0 = 15;
          break;
        case 240:
          char0 = 143;
          break;
        case 241:
          char0 = 78;
          break;
        case 242:
          char0 = 204;
          break;
        case 243:
          char0 = 55;
          break;
        case 244:
          char0 = 167;
          break;
        case 245:
          char0 = 32;
          break;
        case 246:
          char0 = 241;
          break;
        case 247:
          char0 = 251;
          break;
        case 248:
          char0 = 4;
          break;
        case 249:
          char0 = 223;
          break;
        case 250:
          char0 = 84;
          break;
        case 251:
          char0 = 224;
          break;
        case 252:
          char0 = 161;
          break;
        case 253:
          char0 = 222;
          break;
        case 254:
          char0 = 199;
          break;
        default:
          char0 = 169;
      }

      int key2 = char0;
      int k = size ^ part;
      // Takes the low byte of size ^ part minus the table value, wrapped into 0..255. For example,
      // a low byte of 16 and a table value of 74 give 16 - 74 = -58, then -58 + 256 = 198.
      int key1 = (k & 255) - key2;
      if (key1 < 0) {
        key1 += 256;
      }

      // Uses the second byte of size ^ part in the same way to make the key for odd positions.
      int key = ((k & 0xffff) >>> 8) - key2;
      if (key < 0) {
        key += 256;
      }

      // Even and odd positions each carry their own running key. After each character the key is
      // rotated left by 5 bits within a byte and XORed with the character just decoded. For
      // example, 198 rotates to 216, and after decoding 65 the key becomes 216 ^ 65 = 153. Because
      // each key depends on the decoded text so far, a string can only be decoded in order from
      // its first character.
      for (int i = 0; i < chars.length; ++i) {
        k = i % 2;
        int i0 = i;
        if (k == 0) {
          chars[i0] = (char)(chars[i0] ^ key1);
          key1 = (key1 << 5 | key1 >>> 3) ^ chars[i];
          key1 &= 255;
        } else {
          chars[i0] = (char)(chars[i0] ^ key);
          key = (key << 5 | key >>> 3) ^ chars[i];
          key &= 255;
        }
      }

      // Interning makes repeated lookups of the same index return one shared String instance.
      stringCache[index] = new String(chars).intern();
    }

    return stringCache[index];
  }

  /**
   * The unchecked cast to T lets a checked Throwable leave a method that does not declare it. The
   * method never returns normally; its RuntimeException return type only lets callers write throw
   * sneakyThrow(t) as a statement the compiler accepts.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }

  static {
    // Fills exactly seven slots across both blocks; any more parts would overflow this array. The
    // order in which parts are decoded is the index decryptString later uses.
    String[] decoded = new String[7];
    int count = 0;
    String data = "";
    int len = "".length();
    char partLength = '\u001f';
    int i0 = -1;
    int key1 = 112;
    boolean lastBlock = false;
    while (true) {
      // The pre-increment moves i0 to the first character of the part, and the end index is
      // computed from that new value. Starting from -1 with length 31, this reads characters 0 to
      // 30, then i0 + 31 = 31 points at the character that gives the next part's length.
      char[] ca = data.substring(++i0, i0 + partLength).toCharArray();
      int i1 = 0;
      // the first character is always decoded, even for an empty part
      do {
        // The mask is key1 XORed with a value chosen by position modulo 7. For example, index 9
        // gives 9 % 7 = 2, so that character is XORed with key1 ^ 107.
        ca[i1] = (char)(ca[i1] ^ (key1 ^ (i1 % 7 == 0 ? 108 : (i1 % 7 == 1 ? 16 : (i1 % 7 == 2 ? 107 : (i1 % 7 == 3 ? 123 : (i1 % 7 == 4 ? 71 : (i1 % 7 == 5 ? 102 : 122))))))));
        i1++;
      } while (ca.length > i1);

      decoded[count++] = new String(ca).intern();
      i0 += partLength;
      // More data remains, so the character at i0 is read as the length of the next part.
      if (i0 < len) {
        partLength = data.charAt(i0);
        continue;
      }

      // The loop ends only after the second block is used up; the first time through, it switches
      // to that block.
      if (lastBlock) {
        break;
      }

      // the second block of encoded strings uses another key
      data = "";
      len = "".length();
      // Resets the decoding state for the second block: a new first-part length, i0 back to -1 so
      // the pre-increment starts at index 0, and a new key1.
      partLength = '\u0017';
      i0 = -1;
      key1 = 10;
      lastBlock = true;
    }

    // Publishes the decoded parts. The cache is given the same length of seven, so each encoded
    // index has a matching cache slot.
    encodedStrings = decoded;
    stringCache = new String[7];
  }
}
