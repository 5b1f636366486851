/*
 * Decrypts on demand the strings selected by indexes 0 to 7, holding them as DES ciphertexts and
 * caching each result. The static initializer decrypts two packed blobs of length-prefixed chunks
 * into nine intermediate ciphertexts using a key derived from TableHashEntry. lookup combines its
 * three key arguments with that class key and a per-index constant. decryptString then takes an
 * array slot from the low bits of the result and uses all 64 bits as the DES key for that slot.
 * Per-thread Cipher objects live in threadCiphers, and decrypted results live in decryptedCache.
 */
package com.intellij.crypto.strings;

import com.intellij.ide.cipher.TableHashEntry;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ResourceStrings {
  private static final long key;
  private static final String[] cipherTexts;
  private static final String[] decryptedCache;
  private static final Map threadCiphers = new HashMap(13);

  // Returns the string for the given index; the other three arguments make up the decryption key.
  public static String lookup(int index, int keyHigh, int keyMiddle, short keyLow) {
    // keyHigh takes bits 63–32, the low 16 bits of keyMiddle take bits 31–16 and the low 16 bits
    // of keyLow take bits 15–0. Example: 2, 0x10001, 5 gives 0x0000000200010005.
    long magic = (long)keyHigh << 32;
    magic |= (long)keyMiddle << 48 >>> 32;
    magic |= (long)keyLow << 48 >>> 48;
    // realKey is shared by every case, so the three arguments must be the same for all indexes.
    final long realKey = magic ^ key;

    try {
      // Cases cover 0 through 7; any other index, including negatives, reaches the exception after
      // the switch.
      switch (index) {
        case 0:
          return decryptString(17418, 0x174c0550cb5bf57dL ^ realKey);
        case 1:
          return decryptString(13983, 0x2d26cc65744c07ebL ^ realKey);
        case 2:
          return decryptString(18983, 0x5e367df833497b54L ^ realKey);
        case 3:
          return decryptString(15968, 0x6e74e650c88f16L ^ realKey);
        case 4:
          return decryptString(20700, 0x6f0753f1ed2461aeL ^ realKey);
        case 5:
          return decryptString(31001, 0x3a755f1a12bbc86cL ^ realKey);
        case 6:
          return decryptString(31788, 0x29bd520134b5cd5dL ^ realKey);
        case 7:
          return decryptString(12685, 0x508c057a929e80fdL ^ realKey);
        default:
          break;
      }
    } catch (IllegalArgumentException t) {
      // The exception is passed on unchanged, since unwrapException returns its argument.
      throw unwrapException(t);
    }
    // The message is a decrypted string with the index appended in decimal.
    throw new IllegalArgumentException(decryptString(29987, 0x2b1606f104e1445cL ^ realKey) + index);
  }

  static {
    // Computed before anything else because both this initializer's key and every lookup key
    // depend on it.
    key = TableHashEntry.create(1366064167428854299L, 2911668824619499209L, null).advance(113831155056359L);
    try {
      final long magic = key ^ 0x11c5df061c6cL;
      final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      final byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte)(magic >>> 56);
      for (int i = 1; i < 8; i++) {
        keyBytes[i] = (byte)((magic << i * 8) >>> 56);
      }

      cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)),
        new IvParameterSpec(new byte[8]));
      // index runs across both blobs and must stay below nine, the size of cipherTexts1.
      int index = 0;
      final String[] cipherTexts1 = new String[9];
      String encryptedPart = "";

      // Each chunk after the first is preceded by a char holding its length.
      int encryptedPartLength = encryptedPart.length();
      // The first chunk here is 32 chars long, while later chunks read their length from the char
      // just before them. Example: after [0,32) the char at 32 gives n and the next chunk is
      // [33,33+n).
      int subPartLength = ' ';
      int subPartIndex = -1;
      while (true) {
        subPartIndex++;
        cipherTexts1[index++] = decodeUtf8(cipher.doFinal(
          encryptedPart.substring(subPartIndex, subPartIndex + subPartLength).getBytes("ISO-8859-1"))).intern();
        if ((subPartIndex += subPartLength) >= encryptedPartLength) {
          break;
        }
        subPartLength = encryptedPart.charAt(subPartIndex);
      }

      encryptedPart = "";

      int encryptedPartLength2 = encryptedPart.length();
      // The second blob starts with a 24-char chunk and follows the same layout.
      subPartLength = '\u0018';
      subPartIndex = -1;
      while (true) {
        subPartIndex++;
        cipherTexts1[index++] = decodeUtf8(cipher.doFinal(
          encryptedPart.substring(subPartIndex, subPartIndex + subPartLength).getBytes("ISO-8859-1"))).intern();
        if ((subPartIndex += subPartLength) >= encryptedPartLength2) {
          break;
        }
        subPartLength = encryptedPart.charAt(subPartIndex);
      }

      // Assigned only after both loops finish, so a failed decryption leaves these finals unset
      // and the class unloaded.
      cipherTexts = cipherTexts1;
      // One cache slot per ciphertext, filled lazily by decryptString.
      decryptedCache = new String[9];

    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Identity function, so callers rethrow the same IllegalArgumentException instance.
   */
  private static IllegalArgumentException unwrapException(IllegalArgumentException cause){
    return cause;
  }

  /**
   * Decodes one-byte values below 0xC0 as is, two-byte sequences with a lead below 0xE0, and
   * three-byte sequences only when two bytes remain. Example: E2 82 AC gives (0x2 << 12) | (0x02
   * << 6) | 0x2C = 0x20AC.
   */
  private static String decodeUtf8(byte[] bytes){
    char[] chars = new char[bytes.length];

    int length = 0;
    for (int i = 0; i < bytes.length; i++) {
      final int first = bytes[i] & 0x000000FF;
      if (first < 0xC0) {
        chars[length++] = (char)first;
      } else if (first < 0xE0) {
        chars[length++] = (char)(((char)(first & 0x1F)) << 6 | ((char)(bytes[++i] & 0x3F)));
      } else if (i < bytes.length - 2) {
        chars[length++] = (char)(((char)(first & 0xF)) << 12 | ((char)(bytes[++i] & 0x3F)) << 6 | ((char)(bytes[++i] & 0x3F)));
      }
    }
    return new String(chars, 0, length);
  }

  /**
   * The slot is stringCode XOR (key & 0x7fff) XOR 3383; any result outside 0–8 throws on the array
   * access, and that exception is rethrown as is.
   */
  private static String decryptString(int stringCode, long key) {
    try {
      stringCode ^= (int)(key & 0x7fffL);
      stringCode ^= 3383;
      if (decryptedCache[stringCode] == null) {
        Object[] threadObjects = null;
        try {
          // Keyed by the boxed thread id, so each thread reuses its own Cipher instead of sharing
          // one stateful instance.
          Long currentThreadId = Thread.currentThread().getId();
          if ((threadObjects = (Object[])threadCiphers.get(currentThreadId)) == null) {
            Cipher threadCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory threadKeyFactory = SecretKeyFactory.getInstance("DES");
            IvParameterSpec dcipherSpec = new IvParameterSpec(new byte[8]);
            threadObjects = new Object[]{threadCipher, threadKeyFactory, dcipherSpec};
            threadCiphers.put(currentThreadId, threadObjects);
          }
        } catch (Exception ex) {
          // Only the provider lookups can fail here, and they are wrapped with a fixed message.
          throw new RuntimeException("com/intellij/I/b/U", ex);
        }

        // All eight bytes of key go into the DES key, highest byte first.
        final long magic = key;
        byte[] keyBytes = new byte[8];
        keyBytes[0] = (byte)(magic >>> 56);
        for (int i = 1; i < 8; i++){
          keyBytes[i] = (byte)((magic << i * 8) >>> 56);
        }

        final DESKeySpec keySpec = new DESKeySpec(keyBytes);
        final SecretKey secretKey = ((SecretKeyFactory)threadObjects[1]).generateSecret(keySpec);
        ((Cipher)threadObjects[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec)threadObjects[2]);
        final byte[] encrypted = cipherTexts[stringCode].getBytes("ISO-8859-1");
        // Caching the result means later calls for the same slot skip key setup and decryption.
        decryptedCache[stringCode] = decodeUtf8(((Cipher)threadObjects[0]).doFinal(encrypted));
      }
      return decryptedCache[stringCode];
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Throws the given throwable unchanged, checked or not.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because T is erased, this throws the original throwable, checked or not, without wrapping.
    throw (T) thrown;
  }
}
