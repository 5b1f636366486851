/*
 * Derives a machine identifier string and a virtual-machine verdict from host data. Most calls go
 * reflectively through methods and fields that StringTable resolves from a numeric id plus the
 * caller's key. buildMachineId turns the anonymized machine id for a salt into a string and
 * prefixes one of two table strings, chosen by a reflected boolean check. isVirtualMachine splits
 * its key into three parts for a reflected call that yields a pair of hardware strings, then tests
 * that pair against table-supplied lists and prefixes. Every literal comes from decodeString,
 * whose table the static initializer fills, so each one depends on the low 32 bits of the key
 * passed down.
 */
package com.intellij.ide.machine.identity;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.StringTable;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class MachineIdentity {

  /**
   * Assigned last in the static initializer, after both string tables exist.
   */
  private static final Logger LOG;

  /**
   * Returns a table prefix followed by either a string derived from the anonymized machine id or a
   * table fallback string. Any throwable, checked or not, escapes unwrapped through rethrow.
   */
  static String buildMachineId(long key, final String salt) {
    try {
      // Derived before the salt check but used only for the flag call further down.
      long flagKey = key ^ 0x131f9f0e8557L;
      // An empty salt is rejected with a table message. A null salt instead throws
      // NullPointerException here, which the outer catch passes on unchanged.
      if (salt.isEmpty()) {
        throw new IllegalArgumentException(decodeString(381622126, 381625603, (int)key));
      }
      String machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(salt);

      String mac;
      // A null anonymized id is not an error: it swaps in a fixed table string in place of the
      // derived one.
      if (machineId == null) {
        mac = decodeString(381622127, -381618782, (int)key);
      } else {
        // The id's UTF-8 bytes become the single argument of a reflected static call. The
        // no-argument reflected method on its result then produces the string.
        Object[] hashArgs = StringTable.pack(machineId.getBytes(StandardCharsets.UTF_8));
        Method handler = StringTable.resolveMethod(1131905615032187006L, key);
        Object hash;
        try {
          hash = handler.invoke(null, hashArgs);
        } catch (InvocationTargetException e) {
          // Unwrapping InvocationTargetException lets callers see the invoked method's own
          // exception rather than the reflection wrapper. Every reflected call in this class
          // repeats the pattern.
          throw e.getTargetException();
        }
        Object[] noArgs = StringTable.pack();
        Method toStringHandler = StringTable.resolveMethod(917624376162879112L, key);
        try {
          mac = (String) toStringHandler.invoke(hash, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] flagArgs = StringTable.pack(flagKey);
      Method flagHandler = StringTable.resolveMethod(1131869864759871777L, key);
      boolean flag;
      try {
        flag = (Boolean) flagHandler.invoke(null, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only the reflected check of flagKey decides which of the two prefixes is prepended. The
      // body after the prefix is the same either way.
      if (flag) {
        mac = decodeString(381622124, -381620058, (int)key) + mac;
      } else { mac = decodeString(381622125, 381616906, (int)key) + mac; }

      return mac;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns false when no identifier pair is available. Otherwise it returns true on the first
   * matching rule: exact membership of either string in a table list, then prefix and substring
   * combinations.
   */
  private static boolean isVirtualMachine(long key) {
    try {
      // Splits the 48-bit result into three parts. For example, 0x123456789ABC yields _pid 0x1234,
      // _gid 0x5678 and _uid 0x9ABC. These are bits 32 to 63, 16 to 31 and 0 to 15 respectively.
      long _ids = (key ^ 0x7131516840ccL);
      int _pid = (int) (_ids >>> 32);
      int _gid = (int) (_ids << 32 >>> 48);
      int _uid = (int) (_ids << 48 >>> 48);
      Object[] pairArgs = StringTable.pack(_pid, _gid, (short)_uid);
      Method flowHandler = StringTable.resolveMethod(-8438633112362490783L, key);
      Pair idPair;
      try {
        idPair = (Pair) flowHandler.invoke(null, pairArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A null pair means the identifiers could not be read, and that counts as not virtual.
      if (idPair == null) {
        return false;
      }
      String hardwareId = (String) idPair.first;
      String moduleId = (String) idPair.second;

      // Six table strings are handed to a reflected static method. Its result is then queried with
      // hardwareId through a reflected instance method returning Boolean.
      Object[] listArgs = StringTable.pack(decodeString(-1984851395, -1984830410, (int)key), decodeString(-1984851396, 1984827843, (int)key), decodeString(-1984851393, 1984843052, (int)key), decodeString(-1984851394, 1984842159, (int)key), decodeString(-1984851407, 1984833878, (int)key), decodeString(-1984851408, -1984854546, (int)key));
      flowHandler = StringTable.resolveMethod(-8438745936515688538L, key);
      Object hashStr;
      try {
        hashStr = flowHandler.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] containsArgs = StringTable.pack(hardwareId);
      Method rndHandler = StringTable.resolveMethod(-8457634948398047992L, key);
      boolean found;
      try {
        found = (Boolean) rndHandler.invoke(hashStr, containsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (found) return true;

      // A second group of four strings is built by a different reflected method. It is checked
      // against moduleId with the same membership method id as before.
      listArgs = StringTable.pack(decodeString(-1984851405, 1984831603, (int)key), decodeString(-1984851406, 1984839612, (int)key), decodeString(-1984851403, -1984831006, (int)key), decodeString(-1984851404, 1984844760, (int)key));
      flowHandler = StringTable.resolveMethod(-8530464444025607251L, key);
      try {
        hashStr = flowHandler.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      containsArgs = StringTable.pack(moduleId);
      rndHandler = StringTable.resolveMethod(-8457634948398047992L, key);
      try {
        found = (Boolean) rndHandler.invoke(hashStr, containsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (found) return true;

      // Here both strings must match their own prefixes. A hardwareId match alone is not enough.
      if (hardwareId.startsWith(decodeString(-1984851401, -1984850371, (int)key)) && moduleId.startsWith(decodeString(-1984851402, -1984853062, (int)key))) {
        return true;
      }

      // For this hardwareId prefix, either a moduleId prefix or a moduleId substring is
      // sufficient.
      if (hardwareId.startsWith(decodeString(-1984851415, 1984838942, (int)key))) {
        if (moduleId.startsWith(decodeString(-1984851416, 1984840235, (int)key))) { return true; }
        if (moduleId.contains(decodeString(-1984851413, -1984848924, (int)key))) { return true; }
      }

      // The last rule looks at moduleId alone, whatever hardwareId is.
      return moduleId.startsWith(decodeString(-1984851414, -1984828295, (int)key));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reassembles the value split by isVirtualMachine and dispatches on the current OS to one of
   * three reflected readers. Any failure inside the dispatch yields null.
   */
  private static Pair readHardwareIds(int x, int y, short z) {
    try {
      // Inverse of the split: x fills bits 32 to 63, and the low 16 bits of y and z fill bits 16
      // to 31 and 0 to 15. The shift pair on z discards the sign extension of a negative short.
      // For example, x 0x1234, y 0x5678 and z 0x9ABC rebuild 0x123456789ABC.
      long _ids = (long)x << 32;
      _ids|= (long)y << 48 >>> 32;
      _ids|= (long)z << 48 >>> 48;

      // Three separately derived keys, each passed only to the reader of its own branch.
      long machineIdP = (_ids ^ 0xdbb4bcf7f67L);
      long bootTimeP = (_ids ^ 0x730242fb5e40L);
      long hostUuidP = (_ids ^ 0x35d9cb5fe94bL);
      // Anything thrown inside, including a reader's unwrapped exception, is logged at debug level
      // through a reflected Logger field and turned into null. Only a failure of that logging step
      // reaches the outer catch.
      try {
          // the field is a switch map from OS.CURRENT to the platform-specific reader
          switch (((int[]) StringTable.resolveField(-3877966961534614098L, _ids).get(null))[OS.CURRENT.ordinal()]) {
              // Cases 1 to 3 each invoke a different reflected static reader. Any other mapped
              // value falls to default and returns null.
              case 1: {
                  Object[] readerArgs = StringTable.pack(machineIdP);
                  Method handler = StringTable.resolveMethod(-3877928318119411715L, _ids);
                  try {
                      return (Pair) handler.invoke(null, readerArgs);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }
              }
              case 2: {
                  Object[] readerArgs = StringTable.pack(bootTimeP);
                  Method handler = StringTable.resolveMethod(-3881760297057331933L, _ids);
                  try {
                      return (Pair) handler.invoke(null, readerArgs);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }
              }
              case 3: {
                  Object[] readerArgs = StringTable.pack(hostUuidP);
                  Method handler = StringTable.resolveMethod(-3881743268631296398L, _ids);
                  try {
                      return (Pair) handler.invoke(null, readerArgs);
                  } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                  }
              }
              default:
                  return null;
          }
      } catch (Throwable throwable) {
          ((Logger)(StringTable.resolveField(-3881633617001002957L, _ids).get(null))).debug(throwable);
          return null;
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
    
    /**
     * Queries WMI and takes two properties from the first result row only. It returns null when no
     * rows come back or when either value is not a String.
     */
    private static Pair readWmiIds(long key) throws Exception {
        String system = decodeString(-1827230330, 1827237173, (int)key);
    
        // Flag 2 is COINIT_APARTMENTTHREADED. The return code is not inspected, so a thread that
        // was already initialized still proceeds to the query.
        Ole32.INSTANCE.CoInitializeEx(null, 2);
        // The constructor taking a class name alone queries JNA's default namespace. The
        // properties to fetch come from the WmiProperty type.
        WbemcliUtil.WmiQuery<WmiProperty> query = new WbemcliUtil.WmiQuery<>(system, WmiProperty.class);
        // Waits up to 2000 milliseconds for the query result.
        WbemcliUtil.WmiResult<WmiProperty> queryResult = query.execute(2000);
        
        if (queryResult.getResultCount() <= 0) { 
            return null; 
        }

            // The property keys are read from reflected static fields and cast to WmiProperty. Row
            // index 0 is the only row consulted.
            Object hardSerialNumber = queryResult.getValue((WmiProperty)(StringTable.resolveField(-5384348749108334563L, key).get(null)), 0);
            Object name = queryResult.getValue((WmiProperty)(StringTable.resolveField(-5384314613513085467L, key).get(null)), 0);
            if (!(hardSerialNumber instanceof String)) { 
                return null; 
            }  
                String serialNumberStr = (String)hardSerialNumber;
 
            if (!(name instanceof String)) { 
                return null; 
            }    
                String nameStr = (String)name;
            return new Pair(serialNumberStr, nameStr);
    }
    
    /**
     * Looks up one IOKit service by a table name and reads two byte-array properties from it. It
     * returns null if the service or either property is absent.
     */
    private static Pair readMacIds(long key) {
        IOKit.IOService service = IOKitUtil.getMatchingService(decodeString(-1709011808, 1708997926, (int)key));
        if (service == null) {return null;}
        byte[] sn = service.getByteArrayProperty(decodeString(-1709011805, 1709002607, (int)key));
        // Native.toString stops at the first NUL byte, so a trailing terminator in the property
        // does not reach the result.
        String serialNumberStr = ((sn != null) ? Native.toString(sn, StandardCharsets.UTF_8) : null); 
        
        byte[] name = service.getByteArrayProperty(decodeString(-1709011806, 1709010765, (int)key));
        String nameStr = ((name != null) ? Native.toString(name, StandardCharsets.UTF_8) : null);
        
        // Released before the null checks, so a found service is released even when a property was
        // missing.
        service.release();
        
        if (serialNumberStr == null || nameStr == null) {return null;}          
        return new Pair(serialNumberStr, nameStr);
    }
    
    /**
     * Reads two files from one table directory and trims surrounding whitespace, such as a
     * trailing newline. A missing or unreadable file propagates its IOException rather than
     * returning null.
     */
    private static Pair readLinuxIds(long key) throws Exception {
        Path metadataFile = Path.of(decodeString(327564198, 327556079, (int)key));
        String serialNumber = (Files.readString(metadataFile.resolve(decodeString(327564199, -327561417, (int)key)))).trim();
        String name = (Files.readString(metadataFile.resolve(decodeString(327564196, -327565101, (int)key)))).trim();
        return new Pair(serialNumber, name);
    }    
    
    /**
     * Encoded table entries, filled once by the static initializer.
     */
    private static final String[]strings;
    /**
     * Decoded counterparts indexed like strings. An entry stays null until decodeString first asks
     * for it.
     */
    private static final String[]stringCache;

    // Lazily decrypts the string at the table index derived from the arguments and caches it.
    private static String decodeString(int _encI, int _synI, final int _c) {
        // The index must land in 0 to 26 for the 27-entry table. For example, if _encI ^ _c equals
        // 6684, then _pos is 0.
        final int _pos = ((_encI^_c)^6684)&0xFFFF;
        if (stringCache[_pos] == null) {
            final char[]chars = strings[_pos].toCharArray();
            final int mask;
            // The mask comes from a fixed lookup on the low byte of the still-encoded first char.
            // Byte 0 gives 11, and any value above 254 gives 73.
            switch (chars[0]&0xFF) { case 0:mask=11;break;case 1:mask=44;break;case 2:mask=43;break;case 3:mask=147;break;case 4:mask=29;break;case 5:mask=152; break;case 6:mask=83;break;case 7:mask=206;break;case 8:mask=67;break;case 9:mask=137;break;case 10:mask=114;break;case 11:mask=55;break;case 12:mask=31;break;case 13:mask=17; break;case 14:mask=108;break;case 15:mask=202;break;case 16:mask=250;break;case 17:mask=104;break;case 18:mask=134;break;case 19:mask=121;break;case 20:mask=1; break;case 21:mask=220;break;case 22:mask=236;break;case 23:mask=131;break;case 24:mask=187;break;case 25:mask=229;break;case 26:mask=253;break;case 27:mask=127; break;case 28:mask=133;break;case 29:mask=188;break;case 30:mask=71;break;case 31:mask=86;break;case 32:mask=167;break;case 33:mask=90;break;case 34:mask=128; break;case 35:mask=153;break;case 36:mask=122;break;case 37:mask=45;break;case 38:mask=60;break;case 39:mask=87;break;case 40:mask=141;break;case 41:mask=111; break;case 42:mask=34;break;case 43:mask=219;break;case 44:mask=18;break;case 45:mask=77;break;case 46:mask=148;break;case 47:mask=209;break;case 48:mask=105; break;case 49:mask=186;break;case 50:mask=23;break;case 51:mask=39;break;case 52:mask=255;break;case 53:mask=80;break;case 54:mask=248;break;case 55:mask=214; break;case 56:mask=212;break;case 57:mask=126;break;case 58:mask=218;break;case 59:mask=79;break;case 60:mask=222;break;case 61:mask=145;break;case 62:mask=195; break;case 63:mask=243;break;case 64:mask=135;break;case 65:mask=99;break;case 66:mask=144;break;case 67:mask=182;break;case 68:mask=94;break;case 69:mask=64; break;case 70:mask=227;break;case 71:mask=84;break;case 72:mask=51;break;case 73:mask=192;break;case 74:mask=244;break;case 75:mask=173;break;case 76:mask=48; break;case 77:mask=95;break;case 78:mask=129;break;case 79:mask=13;break;case 80:mask=251;break;case 81:mask=181;break;case 82:mask=245;break;case 83:mask=242; break;case 84:mask=184;break;case 85:mask=62;break;case 86:mask=247;break;case 87:mask=228;break;case 88:mask=166;break;case 89:mask=169;break;case 90:mask=215; break;case 91:mask=54;break;case 92:mask=22;break;case 93:mask=154;break;case 94:mask=101;break;case 95:mask=69;break;case 96:mask=106;break;case 97:mask=174; break;case 98:mask=78;break;case 99:mask=109;break;case 100:mask=98;break;case 101:mask=120;break;case 102:mask=216;break;case 103:mask=46;break;case 104:mask=217; break;case 105:mask=207;break;case 106:mask=6;break;case 107:mask=200;break;case 108:mask=208;break;case 109:mask=27;break;case 110:mask=162;break;case 111:mask=63; break;case 112:mask=230;break;case 113:mask=41;break;case 114:mask=35;break;case 115:mask=88;break;case 116:mask=246;break;case 117:mask=249;break;case 118:mask=92; break;case 119:mask=28;break;case 120:mask=232;break;case 121:mask=50;break;case 122:mask=172;break;case 123:mask=225;break;case 124:mask=252;break;case 125:mask=7; break;case 126:mask=89;break;case 127:mask=151;break;case 128:mask=168;break;case 129:mask=33;break;case 130:mask=143;break;case 131:mask=21;break;case 132:mask=81; break;case 133:mask=76;break;case 134:mask=3;break;case 135:mask=5;break;case 136:mask=179;break;case 137:mask=180;break;case 138:mask=82;break;case 139:mask=149; break;case 140:mask=20;break;case 141:mask=96;break;case 142:mask=118;break;case 143:mask=183;break;case 144:mask=140;break;case 145:mask=124;break;case 146:mask=139; break;case 147:mask=211;break;case 148:mask=85;break;case 149:mask=238;break;case 150:mask=24;break;case 151:mask=125;break;case 152:mask=0;break;case 153:mask=72; break;case 154:mask=30;break;case 155:mask=66;break;case 156:mask=203;break;case 157:mask=19;break;case 158:mask=138;break;case 159:mask=26;break;case 160:mask=123; break;case 161:mask=10;break;case 162:mask=163;break;case 163:mask=224;break;case 164:mask=93;break;case 165:mask=156;break;case 166:mask=58;break;case 167:mask=191; break;case 168:mask=65;break;case 169:mask=234;break;case 170:mask=157;break;case 171:mask=221;break;case 172:mask=110;break;case 173:mask=164;break;case 174:mask=113; break;case 175:mask=142;break;case 176:mask=198;break;case 177:mask=240;break;case 178:mask=155;break;case 179:mask=185;break;case 180:mask=171;break;case 181:mask=15; break;case 182:mask=36;break;case 183:mask=70;break;case 184:mask=103;break;case 185:mask=37;break;case 186:mask=189;break;case 187:mask=159;break;case 188:mask=201; break;case 189:mask=213;break;case 190:mask=241;break;case 191:mask=38;break;case 192:mask=196;break;case 193:mask=170;break;case 194:mask=194;break;case 195:mask=102; break;case 196:mask=197;break;case 197:mask=160;break;case 198:mask=117;break;case 199:mask=150;break;case 200:mask=56;break;case 201:mask=254;break;case 202:mask=59; break;case 203:mask=75;break;case 204:mask=233;break;case 205:mask=14;break;case 206:mask=193;break;case 207:mask=68;break;case 208:mask=119;break;case 209:mask=146; break;case 210:mask=239;break;case 211:mask=199;break;case 212:mask=61;break;case 213:mask=52;break;case 214:mask=12;break;case 215:mask=116;break;case 216:mask=42; break;case 217:mask=16;break;case 218:mask=190;break;case 219:mask=165;break;case 220:mask=100;break;case 221:mask=91;break;case 222:mask=161;break;case 223:mask=205; break;case 224:mask=223;break;case 225:mask=40;break;case 226:mask=158;break;case 227:mask=231;break;case 228:mask=8;break;case 229:mask=47;break;case 230:mask=32; break;case 231:mask=25;break;case 232:mask=176;break;case 233:mask=74;break;case 234:mask=136;break;case 235:mask=53;break;case 236:mask=132;break;case 237:mask=237; break;case 238:mask=57;break;case 239:mask=4;break;case 240:mask=177;break;case 241:mask=178;break;case 242:mask=49;break;case 243:mask=175;break;case 244:mask=204; break;case 245:mask=226;break;case 246:mask=2;break;case 247:mask=210;break;case 248:mask=97;break;case 249:mask=130;break;case 250:mask=9;break;case 251:mask=107; break;case 252:mask=112;break;case 253:mask=235;break;case 254:mask=115;break;default:mask=73;break;}
            final int keys = _synI^_c;
            // Each starting key byte is a byte of _synI ^ _c minus mask, wrapped into 0 to 255. A
            // low byte of 16 with mask 32 gives -16, which becomes 240.
            int k1b = (keys&0xFF)-mask;
            if (k1b < 0) {k1b+=0x100;}
            int k2 = ((keys&0xFFFF)>>>8)-mask;
            if (k2 < 0) {k2+=0x100;}
            
            for (int i = 0; i < chars.length; i++) {
                // Even positions use k1b and odd positions use k2. After each char is decoded, its
                // key becomes that decoded char XOR the key byte rotated right by 3 bits, kept to
                // 8 bits. Each char therefore depends on every earlier char of the same parity.
                if (i%2 == 0) {chars[i] ^= k1b;k1b=((chars[i]^((k1b>>>3)|(k1b<<5)))&0xFF);}else{chars[i]^=k2;k2=((chars[i]^((k2>>>3)|(k2<<5)))&0xFF);}
            }
            // Interned and cached, so later calls with the same index return the same instance
            // without decoding again.
            stringCache[_pos] = new String(chars).intern();
        }
        return stringCache[_pos];
    }

    // Fills the encrypted string table from two length-prefixed blocks.
    static {
        // Each block is a run of segments. The length of every segment after the first is stored
        // in the char just before it. Each segment is XOR-decoded and appended to decoded.
        String[] decoded = new String[27];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Length of the first segment of the first block. Later lengths are read from the data
        // itself.
        char segmentLength = '\u0019';
        // Starts at -1 so the increment at the top of the loop makes the first segment begin at 0.
        // Later increments skip past the length char.
        int position = -1;
        int xorKey = 97;
        boolean lastBlock = false;
        while (true) {
            position++;
            // A length that runs past the end of data makes substring throw. This fails class
            // initialization.
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int salt;
                // Seven salts repeat by position within the segment. In the first block, index 0
                // XORs with 97 ^ 28, which is 125.
                switch (index % 7) {
                    case 0: salt = 28; break;
                    case 1: salt = 119; break;
                    case 2: salt = 71; break;
                    case 3: salt = 19; break;
                    case 4: salt = 112; break;
                    case 5: salt = 63; break;
                    default: salt = 96; break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ salt));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            // After a segment of 25 chars, position 25 holds the next length and the next segment
            // starts at 26.
            position += segmentLength;
            if (position < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            // The loop ends only after the second block's data is used up.
            if (lastBlock) {
                break;
            }
            // The second block starts with segment length 10 and key 127, so index 0 there XORs
            // with 127 ^ 28, which is 99.
            data = "";
            dataLength = data.length();
            segmentLength = '\n';
            position = -1;
            xorKey = 127;
            lastBlock = true;
        }
        strings = decoded;
        // Same size as decoded, so any index valid for strings is also valid for the cache.
        stringCache = new String[27];
        LOG = Logger.getInstance(MachineIdentity.class);
    }

    /**
     * The unchecked cast lets any throwable leave without wrapping, because T is inferred as an
     * unchecked type at each call site. The RuntimeException return type lets callers write throw
     * rethrow(t) to satisfy flow analysis, though the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		throw (T) x;
	}
}
