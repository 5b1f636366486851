/*
 * Holds a table of encoded strings and turns entries back into text on demand, plus two small
 * exception helpers. decode reduces three int keys to a table index, derives two starting byte
 * keys from the caller's keys and a substitution table chosen by the entry's first char, unmasks
 * the chars with a rolling XOR, and caches the interned result in ENCODED_KEYS. concatBytes joins
 * a collection of byte arrays and appends the UTF-8 bytes of one decoded entry. ENCODED_TABLE and
 * ENCODED_KEYS are shared static state and must be set up during class initialization before
 * decode runs. identity and rethrow only pass exceptions through.
 */
package com.jetbrains.codeWithMe.certpath;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class CertChainResolver {
  /**
   * Public constant assigned once when the class initializes; no method in this class reads it.
   */
  public static final String LABEL;
  
  /**
   * Encoded source strings, looked up by the index that decode computes from its first and third
   * arguments. Each entry used must be non-empty, because decode reads its first char before
   * anything else.
   */
  private static final String[] ENCODED_TABLE;
  
  /**
   * Despite the name, this is the cache of decoded strings, parallel to ENCODED_TABLE. A null slot
   * means that entry has not been decoded yet, so it must be at least as long as ENCODED_TABLE.
   */
  private static final String[] ENCODED_KEYS;

  

  /**
   * Copies every array into one buffer in the collection's iteration order, then adds one decoded
   * string. An empty collection yields just that string's bytes. A null collection or null element
   * fails with NullPointerException.
   */
  private static byte[] concatBytes(Collection<byte[]> fallbackResults) {
    // Only the low 32 bits of this long reach decode, through the int cast below.
    long seed = 126204226262022L;
    try {
      ByteArrayOutputStream allBytesStream = new ByteArrayOutputStream();
      for (byte[] bytes : fallbackResults) {
        // ByteArrayOutputStream grows as needed, so arrays of any length are appended whole, one
        // after another.
        allBytesStream.write(bytes);
      }

      // The decoded text is encoded as UTF-8 here, so any non-ASCII char adds more than one byte
      // to the output.
      allBytesStream.write(decode(907227601, 907217865, (int)seed).getBytes(StandardCharsets.UTF_8));

      return allBytesStream.toByteArray();
    }
    catch (IOException e) {
      // write(byte[]) is inherited from OutputStream and declares IOException. Wrapping it lets
      // the method keep a signature without checked exceptions.
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns the same exception object it is given, unchanged, including null.
   */
  private static Exception identity(Exception e) { return e; }

  // Decodes the table entry picked by the keys once and caches the interned result.
  private static String decode(int indexKey, int charKey, int mixKey) {
    // Only the low 16 bits matter, so the index lies in 0..65535 and must fall inside both arrays.
    // For example, if indexKey ^ mixKey is 0x65c9, XOR with 0x65c6 gives 0x000f, so entry 15 is
    // used. The same indexKey/mixKey pair always selects the same slot.
    int index = (indexKey ^ mixKey ^ 0x65c6) & 0x0000ffff;
    
    // Decoding happens only on the first request for a slot. Later calls return the cached string,
    // and the charKey of those later calls is not used.
    if (ENCODED_KEYS[index] == null) {
      // toCharArray returns a fresh array, so the in-place unmasking below leaves ENCODED_TABLE
      // unchanged. An empty entry would make enc[0] throw ArrayIndexOutOfBoundsException.
      char[] enc = ENCODED_TABLE[index].toCharArray();

      // The selector is taken from the still-encoded first char, before the loop below alters it.
      // Masking keeps only its low byte, so the selector is always 0..255.
      int selector = (enc[0] & 0xff);
      int aKey;
      // Maps each selector byte to a fixed byte value between 0 and 255. That value is subtracted
      // from both halves of the caller's key, so entries with different first chars start from
      // different keys even when the caller passes the same arguments.
      switch (selector) {
        case 0:
          aKey = 162;
          break;
        case 1:
          aKey = 191;
          break;
        case 2:
          aKey = 55;
          break;
        case 3:
          aKey = 241;
          break;
        case 4:
          aKey = 93;
          break;
        case 5:
          aKey = 76;
          break;
        case 6:
          aKey = 234;
          break;
        case 7:
          aKey = 5;
          break;
        case 8:
          aKey = 237;
          break;
        case 9:
          aKey = 195;
          break;
        case 10:
          aKey = 248;
          break;
        case 11:
          aKey = 253;
          break;
        case 12:
          aKey = 38;
          break;
        case 13:
          aKey = 96;
          break;
        case 14:
          aKey = 220;
          break;
        case 15:
          aKey = 177;
          break;
        case 16:
          aKey = 100;
          break;
        case 17:
          aKey = 72;
          break;
        case 18:
          aKey = 124;
          break;
        case 19:
          aKey = 35;
          break;
        case 20:
          aKey = 112;
          break;
        case 21:
          aKey = 137;
          break;
        case 22:
          aKey = 229;
          break;
        case 23:
          aKey = 141;
          break;
        case 24:
          aKey = 157;
          break;
        case 25:
          aKey = 102;
          break;
        case 26:
          aKey = 51;
          break;
        case 27:
          aKey = 24;
          break;
        case 28:
          aKey = 53;
          break;
        case 29:
          aKey = 101;
          break;
        case 30:
          aKey = 92;
          break;
        case 31:
          aKey = 98;
          break;
        case 32:
          aKey = 6;
          break;
        case 33:
          aKey = 66;
          break;
        case 34:
          aKey = 36;
          break;
        case 35:
          aKey = 135;
          break;
        case 36:
          aKey = 23;
          break;
        case 37:
          aKey = 2;
          break;
        case 38:
          aKey = 210;
          break;
        case 39:
          aKey = 21;
          break;
        case 40:
          aKey = 11;
          break;
        case 41:
          aKey = 121;
          break;
        case 42:
          aKey = 255;
          break;
        case 43:
          aKey = 247;
          break;
        case 44:
          aKey = 0;
          break;
        case 45:
          aKey = 158;
          break;
        case 46:
          aKey = 240;
          break;
        case 47:
          aKey = 179;
          break;
        case 48:
          aKey = 217;
          break;
        case 49:
          aKey = 136;
          break;
        case 50:
          aKey = 30;
          break;
        case 51:
          aKey = 113;
          break;
        case 52:
          aKey = 212;
          break;
        case 53:
          aKey = 243;
          break;
        case 54:
          aKey = 123;
          break;
        case 55:
          aKey = 235;
          break;
        case 56:
          aKey = 139;
          break;
        case 57:
          aKey = 78;
          break;
        case 58:
          aKey = 125;
          break;
        case 59:
          aKey = 89;
          break;
        case 60:
          aKey = 138;
          break;
        case 61:
          aKey = 4;
          break;
        case 62:
          aKey = 39;
          break;
        case 63:
          aKey = 119;
          break;
        case 64:
          aKey = 172;
          break;
        case 65:
          aKey = 181;
          break;
        case 66:
          aKey = 106;
          break;
        case 67:
          aKey = 213;
          break;
        case 68:
          aKey = 150;
          break;
        case 69:
          aKey = 82;
          break;
        case 70:
          aKey = 188;
          break;
        case 71:
          aKey = 251;
          break;
        case 72:
          aKey = 180;
          break;
        case 73:
          aKey = 190;
          break;
        case 74:
          aKey = 126;
          break;
        case 75:
          aKey = 9;
          break;
        case 76:
          aKey = 175;
          break;
        case 77:
          aKey = 94;
          break;
        case 78:
          aKey = 161;
          break;
        case 79:
          aKey = 197;
          break;
        case 80:
          aKey = 144;
          break;
        case 81:
          aKey = 128;
          break;
        case 82:
          aKey = 148;
          break;
        case 83:
          aKey = 97;
          break;
        case 84:
          aKey = 173;
          break;
        case 85:
          aKey = 69;
          break;
        case 86:
          aKey = 171;
          break;
        case 87:
          aKey = 99;
          break;
        case 88:
          aKey = 22;
          break;
        case 89:
          aKey = 17;
          break;
        case 90:
          aKey = 202;
          break;
        case 91:
          aKey = 182;
          break;
        case 92:
          aKey = 242;
          break;
        case 93:
          aKey = 117;
          break;
        case 94:
          aKey = 88;
          break;
        case 95:
          aKey = 219;
          break;
        case 96:
          aKey = 189;
          break;
        case 97:
          aKey = 50;
          break;
        case 98:
          aKey = 28;
          break;
        case 99:
          aKey = 41;
          break;
        case 100:
          aKey = 146;
          break;
        case 101:
          aKey = 48;
          break;
        case 102:
          aKey = 231;
          break;
        case 103:
          aKey = 232;
          break;
        case 104:
          aKey = 236;
          break;
        case 105:
          aKey = 44;
          break;
        case 106:
          aKey = 42;
          break;
        case 107:
          aKey = 222;
          break;
        case 108:
          aKey = 186;
          break;
        case 109:
          aKey = 80;
          break;
        case 110:
          aKey = 83;
          break;
        case 111:
          aKey = 196;
          break;
        case 112:
          aKey = 20;
          break;
        case 113:
          aKey = 91;
          break;
        case 114:
          aKey = 114;
          break;
        case 115:
          aKey = 79;
          break;
        case 116:
          aKey = 27;
          break;
        case 117:
          aKey = 199;
          break;
        case 118:
          aKey = 62;
          break;
        case 119:
          aKey = 215;
          break;
        case 120:
          aKey = 254;
          break;
        case 121:
          aKey = 156;
          break;
        case 122:
          aKey = 77;
          break;
        case 123:
          aKey = 193;
          break;
        case 124:
          aKey = 49;
          break;
        case 125:
          aKey = 131;
          break;
        case 126:
          aKey = 223;
          break;
        case 127:
          aKey = 208;
          break;
        case 128:
          aKey = 192;
          break;
        case 129:
          aKey = 108;
          break;
        case 130:
          aKey = 87;
          break;
        case 131:
          aKey = 3;
          break;
        case 132:
          aKey = 47;
          break;
        case 133:
          aKey = 250;
          break;
        case 134:
          aKey = 25;
          break;
        case 135:
          aKey = 228;
          break;
        case 136:
          aKey = 252;
          break;
        case 137:
          aKey = 200;
          break;
        case 138:
          aKey = 85;
          break;
        case 139:
          aKey = 7;
          break;
        case 140:
          aKey = 226;
          break;
        case 141:
          aKey = 71;
          break;
        case 142:
          aKey = 147;
          break;
        case 143:
          aKey = 14;
          break;
        case 144:
          aKey = 127;
          break;
        case 145:
          aKey = 67;
          break;
        case 146:
          aKey = 63;
          break;
        case 147:
          aKey = 34;
          break;
        case 148:
          aKey = 118;
          break;
        case 149:
          aKey = 12;
          break;
        case 150:
          aKey = 59;
          break;
        case 151:
          aKey = 10;
          break;
        case 152:
          aKey = 40;
          break;
        case 153:
          aKey = 33;
          break;
        case 154:
          aKey = 75;
          break;
        case 155:
          aKey = 54;
          break;
        case 156:
          aKey = 221;
          break;
        case 157:
          aKey = 167;
          break;
        case 158:
          aKey = 116;
          break;
        case 159:
          aKey = 238;
          break;
        case 160:
          aKey = 43;
          break;
        case 161:
          aKey = 245;
          break;
        case 162:
          aKey = 204;
          break;
        case 163:
          aKey = 115;
          break;
        case 164:
          aKey = 57;
          break;
        case 165:
          aKey = 187;
          break;
        case 166:
          aKey = 185;
          break;
        case 167:
          aKey = 103;
          break;
        case 168:
          aKey = 201;
          break;
        case 169:
          aKey = 166;
          break;
        case 170:
          aKey = 64;
          break;
        case 171:
          aKey = 159;
          break;
        case 172:
          aKey = 122;
          break;
        case 173:
          aKey = 152;
          break;
        case 174:
          aKey = 140;
          break;
        case 175:
          aKey = 60;
          break;
        case 176:
          aKey = 154;
          break;
        case 177:
          aKey = 32;
          break;
        case 178:
          aKey = 56;
          break;
        case 179:
          aKey = 133;
          break;
        case 180:
          aKey = 206;
          break;
        case 181:
          aKey = 178;
          break;
        case 182:
          aKey = 95;
          break;
        case 183:
          aKey = 153;
          break;
        case 184:
          aKey = 230;
          break;
        case 185:
          aKey = 31;
          break;
        case 186:
          aKey = 81;
          break;
        case 187:
          aKey = 218;
          break;
        case 188:
          aKey = 174;
          break;
        case 189:
          aKey = 104;
          break;
        case 190:
          aKey = 52;
          break;
        case 191:
          aKey = 239;
          break;
        case 192:
          aKey = 246;
          break;
        case 193:
          aKey = 18;
          break;
        case 194:
          aKey = 130;
          break;
        case 195:
          aKey = 216;
          break;
        case 196:
          aKey = 145;
          break;
        case 197:
          aKey = 1;
          break;
        case 198:
          aKey = 155;
          break;
        case 199:
          aKey = 86;
          break;
        case 200:
          aKey = 205;
          break;
        case 201:
          aKey = 120;
          break;
        case 202:
          aKey = 15;
          break;
        case 203:
          aKey = 183;
          break;
        case 204:
          aKey = 134;
          break;
        case 205:
          aKey = 105;
          break;
        case 206:
          aKey = 8;
          break;
        case 207:
          aKey = 244;
          break;
        case 208:
          aKey = 214;
          break;
        case 209:
          aKey = 149;
          break;
        case 210:
          aKey = 111;
          break;
        case 211:
          aKey = 132;
          break;
        case 212:
          aKey = 58;
          break;
        case 213:
          aKey = 169;
          break;
        case 214:
          aKey = 26;
          break;
        case 215:
          aKey = 46;
          break;
        case 216:
          aKey = 184;
          break;
        case 217:
          aKey = 74;
          break;
        case 218:
          aKey = 13;
          break;
        case 219:
          aKey = 129;
          break;
        case 220:
          aKey = 29;
          break;
        case 221:
          aKey = 142;
          break;
        case 222:
          aKey = 233;
          break;
        case 223:
          aKey = 160;
          break;
        case 224:
          aKey = 170;
          break;
        case 225:
          aKey = 198;
          break;
        case 226:
          aKey = 163;
          break;
        case 227:
          aKey = 203;
          break;
        case 228:
          aKey = 90;
          break;
        case 229:
          aKey = 165;
          break;
        case 230:
          aKey = 207;
          break;
        case 231:
          aKey = 225;
          break;
        case 232:
          aKey = 73;
          break;
        case 233:
          aKey = 16;
          break;
        case 234:
          aKey = 151;
          break;
        case 235:
          aKey = 211;
          break;
        case 236:
          aKey = 110;
          break;
        case 237:
          aKey = 249;
          break;
        case 238:
          aKey = 37;
          break;
        case 239:
          aKey = 68;
          break;
        case 240:
          aKey = 164;
          break;
        case 241:
          aKey = 224;
          break;
        case 242:
          aKey = 109;
          break;
        case 243:
          aKey = 65;
          break;
        case 244:
          aKey = 227;
          break;
        case 245:
          aKey = 61;
          break;
        case 246:
          aKey = 70;
          break;
        case 247:
          aKey = 143;
          break;
        case 248:
          aKey = 168;
          break;
        case 249:
          aKey = 209;
          break;
        case 250:
          aKey = 194;
          break;
        case 251:
          aKey = 84;
          break;
        case 252:
          aKey = 19;
          break;
        case 253:
          aKey = 107;
          break;
        case 254:
          aKey = 176;
          break;
        // Because the selector is 0..255 and cases cover 0..254, the default branch is reached
        // only for 255.
        default:
          aKey = 45;
      }
      
      // The low key is the low byte of charKey ^ mixKey minus aKey, wrapped into 0..255. For
      // example, if charKey ^ mixKey is 0x1234 and aKey is 0x20, then 0x34 - 0x20 = 0x14, which is
      // 20.
      int aLow = ((charKey ^ mixKey) & 0x000000ff) - aKey;
      // Adding 256 brings a negative difference back into byte range, so the key always stays
      // within 0..255.
      if (aLow < 0) aLow += 256;
      // The high key uses bits 8..15 in the same way. With 0x1234 and aKey 0x20, 0x12 - 0x20 =
      // -14, which wraps to 242 on the next line.
      int aHigh = (((charKey ^ mixKey) & 0x0000ffff) >>> 8) - aKey;
      if (aHigh < 0) aHigh += 256;

      // Even positions are unmasked with the low key and odd positions with the high key. Each key
      // then evolves from its own previous value and the char just decoded, so a wrong key
      // corrupts every later char in that stream.
      for (int i = 0; i < enc.length; i ++) {
        if (i % 2 == 0) {
          // The compound XOR narrows back to char. Since the key is 0..255, only the low 8 bits of
          // the char change.
          enc[i] ^= aLow;
          // The key is rotated left by 5 within 8 bits and then mixed with the decoded char. For
          // example, key 20 gives (640 | 2) = 642. If the decoded char were 0x41, then (642 ^
          // 0x41) & 0xff = 195, which becomes the key for the next even position.
          aLow = ((aLow << 5 | (aLow >>> 3)) ^ enc[i]) & 0x000000ff;
        }
        else {
          enc[i] ^= aHigh;
          aHigh = ((aHigh << 5 | (aHigh >>> 3)) ^ enc[i]) & 0x000000ff;
        }
      }

      // intern makes equal decoded text share the canonical String instance. If two threads race
      // on an empty slot, both compute the same text and store that same instance.
      ENCODED_KEYS[index] = new String(enc).intern();
    }

    // Returns the cached string whether it was just decoded or was stored by an earlier call.
    return ENCODED_KEYS[index];
  }

  /**
   * Declared to return RuntimeException so a caller can write throw rethrow(e) and satisfy the
   * compiler's flow checks. The method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
    // T is erased to Throwable, so this cast performs no runtime check. The original exception,
    // checked or not, is thrown without the caller having to declare it.
    throw (T)exception;
  }
}
