package com.intellij.ide.remote2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.intellij.ide.onboarding.ConsentProvider;
import com.jetbrains.codeWithMe.model.StringTable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteConfig {
  private static final ClaimKey<String> TITLE_KEY;
  private static final ClaimKey<String> USER_KEY;
  private static final ClaimKey<String> TOKEN_KEY;
  private static final ClaimKey<Number> TIMEOUT_KEY;
  private static final ClaimKey<String> PATH_KEY;
  private static final ClaimKey<String> PORT_KEY;
  private static final ClaimKey<String> SECRET_KEY;
  private static final ClaimKey<String> REGION_KEY;

  private final long myTimeoutMillis;
  @NotNull
  private final Map<String, String> myProperties;
  private final String myTitle;
  private final String myName;
  private final String myUrl;
  private final String myLabel;
  private final long myMaxAgeSeconds;

  private static final String[] ENCRYPTED_STRINGS;
  private static final String[] DECRYPTED_STRINGS;

  // Unpacks the encrypted string table and creates the claim keys from it.
  static {
    try {
      long key = 7193164287628L;
      String[] strings = new String[18];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\r';
      int offset = -1;
      int chunkKey = 29;
      boolean lastTable = false;
      while (true) {
        offset++;
        char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
        int pos = 0;
        do {
          int mask;
          switch (pos % 7) {
            case 0: mask = 98; break;
            case 1: mask = 14; break;
            case 2: mask = 3; break;
            case 3: mask = 65; break;
            case 4: mask = 70; break;
            case 5: mask = 51; break;
            default: mask = 59; break;
          }
          chars[pos] = (char)(chars[pos] ^ (chunkKey ^ mask));
          pos++;
        }
        while (pos < chars.length);
        strings[count++] = new String(chars).intern();
        if ((offset += chunkLength) < packedLength) {
          chunkLength = packed.charAt(offset);
          continue;
        }
        if (lastTable) {
          break;
        }
        // the second table uses another chunk length and key
        packed = "";
        packedLength = "".length();
        chunkLength = '\u000e';
        offset = -1;
        chunkKey = 87;
        lastTable = true;
      }
      ENCRYPTED_STRINGS = strings;
      DECRYPTED_STRINGS = new String[18];
      TITLE_KEY = (ClaimKey)invoke(StringTable.pack(decrypt(-905955840 - -(char) -29276, -905955840 - -(char) -22643, (int) key), String.class),
                                   StringTable.resolveMethod(-8076809454768557605L, key), null);
      USER_KEY = (ClaimKey)invoke(StringTable.pack(decrypt(-905955840 - -(char) -29277, 905955840 - 29409, (int) key), String.class),
                                  StringTable.resolveMethod(-8076809454768557605L, key), null);
      TOKEN_KEY = (ClaimKey)invoke(StringTable.pack(decrypt(-905955840 - -(char) -29278, 905955840 - 31309, (int) key), String.class),
                                   StringTable.resolveMethod(-8076809454768557605L, key), null);
      TIMEOUT_KEY = (ClaimKey)invoke(StringTable.pack(decrypt(-905955840 - -(char) -29279, 905955840 - 28893, (int) key), Number.class),
                                     StringTable.resolveMethod(-8076809454768557605L, key), null);
      PATH_KEY = (ClaimKey)invoke(StringTable.pack(decrypt(-905955840 - -(char) -29280, -905955840 - -19738, (int) key), String.class),
                                  StringTable.resolveMethod(-8076809454768557605L, key), null);
      PORT_KEY = (ClaimKey)invoke(StringTable.pack(decrypt(-905955840 - -(char) -29265, 905955840 - (char) -25407, (int) key), String.class),
                                  StringTable.resolveMethod(-8076809454768557605L, key), null);
      SECRET_KEY = (ClaimKey)invoke(StringTable.pack(decrypt(-905955840 - -(char) -29266, 905955840 - (char) -26140, (int) key), String.class),
                                    StringTable.resolveMethod(-8076809454768557605L, key), null);
      REGION_KEY = (ClaimKey)invoke(StringTable.pack(decrypt(-905955840 - -(char) -29267, 905955840 - (char) -20736, (int) key), String.class),
                                    StringTable.resolveMethod(-8076809454768557605L, key), null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  RemoteConfig(long accumulationVariant,
               int encryptedDataValue,
               @Nullable
               int fetchedData,
               short yetArgsAreUnwriten,
               String title,
               @Nullable
               String note,
               String url,
               String label,
               String name,
               long maxAgeSeconds) {
    this(accumulationVariant, title == null ? Collections.emptyMap()
                                            : Map.of(decrypt(1813222380 + (char) -14784, -1813222380 + -(char) -28300,
                                                             (int) packKey(encryptedDataValue, fetchedData, yetArgsAreUnwriten)),
                                                     title),
         packKey(encryptedDataValue, fetchedData, yetArgsAreUnwriten) ^ 0x3be57a6118afL, note, url, label, name,
         maxAgeSeconds);
  }

  RemoteConfig(@NotNull long maxAgeSeconds, @NotNull Map properties) {
    this(0L, Map.copyOf(properties), maxAgeSeconds ^ 0x5b40f06780dL, null, null, null, null, 3600L);
  }

  private RemoteConfig(
    long accumulationVariant,
    @NotNull Map properties,
    @Nullable long fetchedData,
    @Nullable
    String title,
    String note,
    String url,
    String label,
    long timeoutMillis) {
    this.myTimeoutMillis = Math.max(accumulationVariant, 0L);
    this.myProperties = (Map)properties;
    this.myTitle = title;
    this.myName = note;
    this.myUrl = url;
    this.myLabel = label;
    this.myMaxAgeSeconds = timeoutMillis;
  }

  public boolean isBlank(int token, int beanInfo, short name) {
    try {
      long key = packKey(token, beanInfo, name);
      String[] flags = ControlFlags.current();
      if (flags != null) {
        Object value = StringTable.resolveField(7185572045751066570L, key).get(this);
        if ((Boolean)invoke(StringTable.pack(), StringTable.resolveMethod(6931657856291094224L, key), value)) {
          return false;
        }
      }
      String current = (String)StringTable.resolveField(7186039292754761738L, key).get(this);
      if (name > 0 && flags != null) {
        if (current != null) {
          return false;
        }
        current = (String)StringTable.resolveField(7180442584354711665L, key).get(this);
      }
      if (name >= 0) {
        if (flags != null) {
          if (current != null) {
            return false;
          }
          current = (String)StringTable.resolveField(7180525382816361922L, key).get(this);
        }
        if (token < 0) {
          return current == null;
        }
      }
      if (flags != null) {
        if (current != null) {
          return false;
        }
        current = (String)StringTable.resolveField(7180620831128420996L, key).get(this);
      }
      return current == null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public Map getProperties(long rowIn) {
    try {
      return (Map)StringTable.resolveField(-1821089255004202296L, rowIn).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getOwnerName(long locale) {
    try {
      Object value = StringTable.resolveField(1569039690319620532L, locale).get(this);
      return (String)invoke(StringTable.pack(decrypt(-140113830 + -(char) -20936, 140113830 + (char) -7834, (int) locale)),
                            StringTable.resolveMethod(1605270726727290940L, locale), value);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  public String getLabel(long variableName) {
    try {
      return (String)StringTable.resolveField(4003041436305902654L, variableName).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getTitle(long version) {
    try {
      return (String)StringTable.resolveField(628649393934009198L, version).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getUrl(long key) {
    try {
      return (String)StringTable.resolveField(-4460505924886311811L, key).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getNote(int noteRes, int runtimeVal, short copyNum) {
    try {
      return (String)StringTable.resolveField(-5201947076924549396L, packKey(noteRes, runtimeVal, copyNum)).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public long getTimeoutMillis(long rightUnitIn) {
    try {
      return StringTable.resolveField(9045971958021155109L, rightUnitIn).getLong(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public long getAgeNanos(long expressionVariant) {
    try {
      TimeUnit unit = TimeUnit.NANOSECONDS;
      long now = (Long)invoke(StringTable.pack(), StringTable.resolveMethod(-5920792806488503747L, expressionVariant), null);
      return (Long)invoke(StringTable.pack(now - StringTable.resolveField(-5884595394703410503L, expressionVariant).getLong(this)),
                          StringTable.resolveMethod(-5920503162990748819L, expressionVariant), unit);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  public ConsentProvider getSession(long accumulationVariant) {
    try {
      return (ConsentProvider)invoke(StringTable.pack(StringTable.resolveField(-6681975739615061769L, accumulationVariant).get(this),
                                         accumulationVariant ^ 0x6ae012a7c1e3L),
                                     StringTable.resolveMethod(-6676217897258641790L, accumulationVariant), null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  public static ConsentProvider parse(String raw, long subscriptionVariant) {
    long claimsKey = subscriptionVariant ^ 0x39ee641649a4L;
    int high = (int)(claimsKey >>> 32);
    int middle = (int)(claimsKey << 32 >>> 48);
    int low = (int)(claimsKey << 48 >>> 48);
    long readKey = subscriptionVariant ^ 0x6435dec13f6bL;
    String[] flags = ControlFlags.current();
    try {
      String token = raw;
      if (flags != null) {
        if (token == null) {
          return null;
        }
        token = raw;
      }
      String[] parts = token.split(decrypt(-120191190 + -(char) -9751, -120191190 + -(char) -9969, (int) subscriptionVariant));
      if (parts.length != 3) {
        return null;
      }
      // the middle part holds the encoded claims
      Object decoder = invoke(StringTable.pack(), StringTable.resolveMethod(7003312291555879243L, subscriptionVariant), null);
      byte[] payload = (byte[])invoke(StringTable.pack(parts[1].getBytes(StandardCharsets.UTF_8)),
                                      StringTable.resolveMethod(7003101501331834780L, subscriptionVariant), decoder);
      ClaimSet claims = (ClaimSet)invoke(StringTable.pack(high, middle, (short) low, new String(payload, StandardCharsets.UTF_8)),
                                         StringTable.resolveMethod(7003272981252073572L, subscriptionVariant), null);
      String title = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(7108512617918566284L, subscriptionVariant).get(null)),
                                    StringTable.resolveMethod(7003420276129475600L, subscriptionVariant), claims);
      String note = title;
      if (flags != null) {
        if (note == null) {
          return null;
        }
        note = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(7108784431497020837L, subscriptionVariant).get(null)),
                              StringTable.resolveMethod(7003420276129475600L, subscriptionVariant), claims);
      }
      String url = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(7108688701594356225L, subscriptionVariant).get(null)),
                                  StringTable.resolveMethod(7003420276129475600L, subscriptionVariant), claims);
      String label = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(7108882339205609275L, subscriptionVariant).get(null)),
                                    StringTable.resolveMethod(7003420276129475600L, subscriptionVariant), claims);
      return new Remote2StaticConsentProvider(title, raw, url, label, note);
    }
    catch (Throwable e) {
      return null;
    }
  }

  public RemoteConfig withOverrides(String name, String url, Number timeoutMillis, long maxAgeSeconds) {
    try {
      long ownerKey = maxAgeSeconds ^ 0x380ec6644883L;
      long encryptedId = maxAgeSeconds ^ 0xa815dd5488cL;
      int encryptedDataValue = (int)(encryptedId >>> 32);
      int fetchedData = (int)(encryptedId << 32 >>> 48);
      short yetArgsAreUnwriten = (short)(encryptedId << 48 >>> 48);
      long unexpectedVariant;
      if (name != null) {
        unexpectedVariant = (Long)invoke(StringTable.pack(), StringTable.resolveMethod(6828884449664071981L, maxAgeSeconds), null);
      }
      else {
        unexpectedVariant = StringTable.resolveField(6720984575393614249L, maxAgeSeconds).getLong(this);
      }
      String owner;
      if (name != null) {
        owner = name;
      }
      else {
        owner = (String)invoke(StringTable.pack(ownerKey), StringTable.resolveMethod(6838830735846399577L, maxAgeSeconds), this);
      }

      String discount = (String)StringTable.resolveField(6720732227887736567L, maxAgeSeconds).get(this);
      String actualDate = url != null ? url : (String)StringTable.resolveField(6727015063219984012L, maxAgeSeconds).get(this);
      String originalDate = (String)StringTable.resolveField(6727110351400260415L, maxAgeSeconds).get(this);
      String itemType = (String)StringTable.resolveField(6727135851917032569L, maxAgeSeconds).get(this);
      long maxAgeSeconds1 = timeoutMillis != null ? timeoutMillis.longValue()
                                                  : StringTable.resolveField(6727213133717686775L, maxAgeSeconds).getLong(this);
      return new RemoteConfig(unexpectedVariant, encryptedDataValue, fetchedData, yetArgsAreUnwriten, owner, discount,
                              actualDate, originalDate, itemType, maxAgeSeconds1);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static RemoteConfig copyWith(RemoteConfig sample, long accumulationVariant, String url) {
    try {
      long claimsKey = accumulationVariant ^ 0x2ce98d1d2bf2L;
      int encryptedDataValue = (int)(claimsKey >>> 32);
      int fetchedData = (int)(claimsKey << 32 >>> 48);
      short yetArgsAreUnwriten = (short)(claimsKey << 48 >>> 48);
      long readKey = accumulationVariant ^ 0x713237ca5d3dL;
      long timeout = accumulationVariant ^ 0x73ca201f5db5L;
      ClaimSet claims = (ClaimSet)invoke(StringTable.pack(encryptedDataValue, fetchedData, yetArgsAreUnwriten, url),
                                         StringTable.resolveMethod(245035701103856178L, accumulationVariant), null);
      String name = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(67379496761518170L, accumulationVariant).get(null)),
                                   StringTable.resolveMethod(245218191058161222L, accumulationVariant), claims);
      String overrideUrl = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(67276672330610282L, accumulationVariant).get(null)),
                                          StringTable.resolveMethod(245218191058161222L, accumulationVariant), claims);
      Object maxAge = invoke(StringTable.pack(readKey, StringTable.resolveField(67539865013754290L, accumulationVariant).get(null)),
                             StringTable.resolveMethod(245218191058161222L, accumulationVariant), claims);
      return (RemoteConfig)invoke(StringTable.pack(name, overrideUrl, (Number)maxAge, timeout),
                                  StringTable.resolveMethod(67467242894801165L, accumulationVariant), sample);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static RemoteConfig create(String note, long url, String label, String title) {
    try {
      long claimsKey = url ^ 0x5f4a1d60d0d5L;
      int encryptedDataValue = (int)(claimsKey >>> 32);
      int fetchedData = (int)(claimsKey << 32 >>> 48);
      short yetArgsAreUnwriten = (short)(claimsKey << 48 >>> 48);
      long readKey = url ^ 0x291a7b7a61aL;
      long configKey = url ^ 0xae8edb7ee1eL;
      int configHigh = (int)(configKey >>> 32);
      int configMiddle = (int)(configKey << 32 >>> 48);
      short configLow = (short)(configKey << 48 >>> 48);
      long timeoutMillis = (Long)invoke(StringTable.pack(), StringTable.resolveMethod(-551952292743946305L, url), null);
      String[] flags = ControlFlags.current();
      ClaimSet claims = (ClaimSet)invoke(StringTable.pack(encryptedDataValue, fetchedData, yetArgsAreUnwriten, note),
                                         StringTable.resolveMethod(-557891033549475563L, url), null);
      String originalData = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(-303972187040083075L, url).get(null)),
                                           StringTable.resolveMethod(-558372657221749407L, url), claims);
      String originalDataUrl = originalData;
      if (flags != null) {
        if (originalDataUrl == null) {
          return null;
        }
        originalDataUrl = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(-303869393680315059L, url).get(null)),
                                         StringTable.resolveMethod(-558372657221749407L, url), claims);
      }
      Object maxAge = originalDataUrl;
      if (flags != null) {
        if (maxAge == null) {
          return null;
        }
        maxAge = invoke(StringTable.pack(readKey, StringTable.resolveField(-303851663206161771L, url).get(null)),
                        StringTable.resolveMethod(-558372657221749407L, url), claims);
      }
      Number maxAgeNumber = (Number)maxAge;
      String originalDateUrl = (String)invoke(StringTable.pack(readKey, StringTable.resolveField(-303111556496398596L, url).get(null)),
                                              StringTable.resolveMethod(-558372657221749407L, url), claims);
      long maxAgeSeconds = maxAgeNumber != null ? maxAgeNumber.longValue() : 3600L;
      return new RemoteConfig(timeoutMillis, configHigh, configMiddle, configLow, originalData, originalDateUrl,
                              originalDataUrl, label, title, maxAgeSeconds);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    try {
      long key = 30440092076575L;
      String owner = (String)invoke(StringTable.pack(key ^ 0x2b2095451d17L), StringTable.resolveMethod(827672205143083981L, key), this);
      return owner + "" + (String)StringTable.resolveField(635224650051613539L, key).get(this) + ""
             + (String)StringTable.resolveField(634791636681655064L, key).get(this) + ""
             + (String)StringTable.resolveField(634844920119658155L, key).get(this) + ""
             + (String)StringTable.resolveField(634872599761807853L, key).get(this) + ""
             + StringTable.resolveField(634954348798188643L, key).getLong(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean equals(Object o) {
    try {
      long key = 84051598866876L;
      String[] flags = ControlFlags.current();
      Object candidate = this;
      if (flags != null) {
        if (candidate == o) {
          return true;
        }
        candidate = o;
      }
      if (candidate == null) {
        return false;
      }
      Object same = getClass();
      if (flags != null) {
        if (same != o.getClass()) {
          return false;
        }
        same = o;
      }
      RemoteConfig other = (RemoteConfig)same;
      long created = StringTable.resolveField(8893650778013953984L, key).getLong(this);
      long otherCreated = StringTable.resolveField(8893650778013953984L, key).getLong(other);
      int result = created < otherCreated ? -1 : created == otherCreated ? 0 : 1;
      if (flags == null) {
        return (result & 1) != 0;
      }
      if (result != 0) {
        return false;
      }
      if (!((Map)StringTable.resolveField(8895213682958075648L, key).get(this)).equals((Map)StringTable.resolveField(8895213682958075648L, key).get(other))) {
        return false;
      }
      if (!(Boolean)invoke(StringTable.pack(StringTable.resolveField(8895614950139265216L, key).get(this), StringTable.resolveField(8895614950139265216L, key).get(other)),
                           StringTable.resolveMethod(8656587717120474430L, key), null)) {
        return false;
      }
      if (!(Boolean)invoke(StringTable.pack(StringTable.resolveField(8893602660920193211L, key).get(this), StringTable.resolveField(8893602660920193211L, key).get(other)),
                           StringTable.resolveMethod(8656587717120474430L, key), null)) {
        return false;
      }
      if (!(Boolean)invoke(StringTable.pack(StringTable.resolveField(8893549102724347144L, key).get(this), StringTable.resolveField(8893549102724347144L, key).get(other)),
                           StringTable.resolveMethod(8656587717120474430L, key), null)) {
        return false;
      }
      return (Boolean)invoke(StringTable.pack(StringTable.resolveField(8893714925721950798L, key).get(this), StringTable.resolveField(8893714925721950798L, key).get(other)),
                             StringTable.resolveMethod(8656587717120474430L, key), null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public int hashCode() {
    try {
      long key = 106084105297628L;
      return (Integer)invoke(StringTable.pack(new Object[]{}), StringTable.resolveMethod(-7201645763510365704L, key), null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Combines the three key parts into one long key.
  private static long packKey(int high, int middle, short low) {
    return (long) high << 32 | (long) middle << 48 >>> 32 | (long) low << 48 >>> 48;
  }

  // Calls a reflectively resolved method and rethrows what the method itself threw.
  private static Object invoke(Object[] args, Method method, Object target) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decrypt(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x4d2b) & 0xffff;
    if (DECRYPTED_STRINGS[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 195; break;
        case 1: shift = 238; break;
        case 2: shift = 206; break;
        case 3: shift = 218; break;
        case 4: shift = 239; break;
        case 5: shift = 251; break;
        case 6: shift = 160; break;
        case 7: shift = 168; break;
        case 8: shift = 80; break;
        case 9: shift = 30; break;
        case 10: shift = 9; break;
        case 11: shift = 159; break;
        case 12: shift = 106; break;
        case 13: shift = 157; break;
        case 14: shift = 72; break;
        case 15: shift = 204; break;
        case 16: shift = 243; break;
        case 17: shift = 187; break;
        case 18: shift = 197; break;
        case 19: shift = 181; break;
        case 20: shift = 10; break;
        case 21: shift = 12; break;
        case 22: shift = 174; break;
        case 23: shift = 16; break;
        case 24: shift = 61; break;
        case 25: shift = 22; break;
        case 26: shift = 137; break;
        case 27: shift = 135; break;
        case 28: shift = 34; break;
        case 29: shift = 235; break;
        case 30: shift = 117; break;
        case 31: shift = 107; break;
        case 32: shift = 82; break;
        case 33: shift = 114; break;
        case 34: shift = 169; break;
        case 35: shift = 249; break;
        case 36: shift = 184; break;
        case 37: shift = 65; break;
        case 38: shift = 132; break;
        case 39: shift = 225; break;
        case 40: shift = 55; break;
        case 41: shift = 124; break;
        case 42: shift = 182; break;
        case 43: shift = 18; break;
        case 44: shift = 151; break;
        case 45: shift = 1; break;
        case 46: shift = 191; break;
        case 47: shift = 60; break;
        case 48: shift = 200; break;
        case 49: shift = 50; break;
        case 50: shift = 19; break;
        case 51: shift = 216; break;
        case 52: shift = 70; break;
        case 53: shift = 139; break;
        case 54: shift = 185; break;
        case 55: shift = 24; break;
        case 56: shift = 108; break;
        case 57: shift = 20; break;
        case 58: shift = 46; break;
        case 59: shift = 26; break;
        case 60: shift = 190; break;
        case 61: shift = 54; break;
        case 62: shift = 52; break;
        case 63: shift = 120; break;
        case 64: shift = 222; break;
        case 65: shift = 100; break;
        case 66: shift = 98; break;
        case 67: shift = 125; break;
        case 68: shift = 246; break;
        case 69: shift = 172; break;
        case 70: shift = 144; break;
        case 71: shift = 68; break;
        case 72: shift = 2; break;
        case 73: shift = 148; break;
        case 74: shift = 75; break;
        case 75: shift = 254; break;
        case 76: shift = 205; break;
        case 77: shift = 219; break;
        case 78: shift = 109; break;
        case 79: shift = 221; break;
        case 80: shift = 101; break;
        case 81: shift = 38; break;
        case 82: shift = 33; break;
        case 83: shift = 43; break;
        case 84: shift = 37; break;
        case 85: shift = 78; break;
        case 86: shift = 17; break;
        case 87: shift = 179; break;
        case 88: shift = 116; break;
        case 89: shift = 13; break;
        case 90: shift = 192; break;
        case 91: shift = 210; break;
        case 92: shift = 163; break;
        case 93: shift = 76; break;
        case 94: shift = 223; break;
        case 95: shift = 28; break;
        case 96: shift = 41; break;
        case 97: shift = 247; break;
        case 98: shift = 113; break;
        case 99: shift = 97; break;
        case 100: shift = 140; break;
        case 101: shift = 244; break;
        case 102: shift = 64; break;
        case 103: shift = 186; break;
        case 104: shift = 5; break;
        case 105: shift = 39; break;
        case 106: shift = 7; break;
        case 107: shift = 67; break;
        case 108: shift = 212; break;
        case 109: shift = 245; break;
        case 110: shift = 167; break;
        case 111: shift = 36; break;
        case 112: shift = 229; break;
        case 113: shift = 128; break;
        case 114: shift = 236; break;
        case 115: shift = 196; break;
        case 116: shift = 175; break;
        case 117: shift = 177; break;
        case 118: shift = 86; break;
        case 119: shift = 164; break;
        case 120: shift = 146; break;
        case 121: shift = 79; break;
        case 122: shift = 35; break;
        case 123: shift = 89; break;
        case 124: shift = 71; break;
        case 125: shift = 127; break;
        case 126: shift = 158; break;
        case 127: shift = 115; break;
        case 128: shift = 230; break;
        case 129: shift = 105; break;
        case 130: shift = 57; break;
        case 131: shift = 237; break;
        case 132: shift = 63; break;
        case 133: shift = 226; break;
        case 134: shift = 123; break;
        case 135: shift = 209; break;
        case 136: shift = 93; break;
        case 137: shift = 59; break;
        case 138: shift = 201; break;
        case 139: shift = 202; break;
        case 140: shift = 150; break;
        case 141: shift = 85; break;
        case 142: shift = 183; break;
        case 143: shift = 162; break;
        case 144: shift = 189; break;
        case 145: shift = 133; break;
        case 146: shift = 153; break;
        case 147: shift = 58; break;
        case 148: shift = 188; break;
        case 149: shift = 15; break;
        case 150: shift = 27; break;
        case 151: shift = 126; break;
        case 152: shift = 74; break;
        case 153: shift = 154; break;
        case 154: shift = 233; break;
        case 155: shift = 94; break;
        case 156: shift = 66; break;
        case 157: shift = 170; break;
        case 158: shift = 194; break;
        case 159: shift = 180; break;
        case 160: shift = 53; break;
        case 161: shift = 122; break;
        case 162: shift = 77; break;
        case 163: shift = 121; break;
        case 164: shift = 47; break;
        case 165: shift = 29; break;
        case 166: shift = 208; break;
        case 167: shift = 240; break;
        case 168: shift = 234; break;
        case 169: shift = 84; break;
        case 170: shift = 248; break;
        case 171: shift = 171; break;
        case 172: shift = 178; break;
        case 173: shift = 250; break;
        case 174: shift = 40; break;
        case 175: shift = 90; break;
        case 176: shift = 81; break;
        case 177: shift = 203; break;
        case 178: shift = 32; break;
        case 179: shift = 155; break;
        case 180: shift = 149; break;
        case 181: shift = 102; break;
        case 182: shift = 4; break;
        case 183: shift = 0; break;
        case 184: shift = 73; break;
        case 185: shift = 23; break;
        case 186: shift = 217; break;
        case 187: shift = 199; break;
        case 188: shift = 143; break;
        case 189: shift = 3; break;
        case 190: shift = 152; break;
        case 191: shift = 14; break;
        case 192: shift = 95; break;
        case 193: shift = 166; break;
        case 194: shift = 161; break;
        case 195: shift = 147; break;
        case 196: shift = 51; break;
        case 197: shift = 31; break;
        case 198: shift = 173; break;
        case 199: shift = 214; break;
        case 200: shift = 49; break;
        case 201: shift = 176; break;
        case 202: shift = 227; break;
        case 203: shift = 145; break;
        case 204: shift = 232; break;
        case 205: shift = 253; break;
        case 206: shift = 131; break;
        case 207: shift = 118; break;
        case 208: shift = 48; break;
        case 209: shift = 165; break;
        case 210: shift = 42; break;
        case 211: shift = 112; break;
        case 212: shift = 138; break;
        case 213: shift = 252; break;
        case 214: shift = 224; break;
        case 215: shift = 193; break;
        case 216: shift = 242; break;
        case 217: shift = 130; break;
        case 218: shift = 87; break;
        case 219: shift = 69; break;
        case 220: shift = 198; break;
        case 221: shift = 220; break;
        case 222: shift = 111; break;
        case 223: shift = 213; break;
        case 224: shift = 96; break;
        case 225: shift = 104; break;
        case 226: shift = 119; break;
        case 227: shift = 45; break;
        case 228: shift = 25; break;
        case 229: shift = 231; break;
        case 230: shift = 228; break;
        case 231: shift = 110; break;
        case 232: shift = 99; break;
        case 233: shift = 141; break;
        case 234: shift = 56; break;
        case 235: shift = 215; break;
        case 236: shift = 44; break;
        case 237: shift = 21; break;
        case 238: shift = 211; break;
        case 239: shift = 142; break;
        case 240: shift = 134; break;
        case 241: shift = 11; break;
        case 242: shift = 241; break;
        case 243: shift = 255; break;
        case 244: shift = 8; break;
        case 245: shift = 62; break;
        case 246: shift = 103; break;
        case 247: shift = 92; break;
        case 248: shift = 207; break;
        case 249: shift = 129; break;
        case 250: shift = 156; break;
        case 251: shift = 136; break;
        case 252: shift = 6; break;
        case 253: shift = 83; break;
        case 254: shift = 88; break;
        default: shift = 91; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECRYPTED_STRINGS[slot] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[slot];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
