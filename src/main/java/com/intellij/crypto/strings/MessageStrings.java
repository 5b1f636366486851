/*
 * Maps small integer keys to strings held as DES ciphertexts and decrypts each string on first
 * use. The static initializer decrypts two packed blobs of length-prefixed chunks with a
 * class-level key into cipherTexts. Each of those entries is itself a ciphertext that lookup later
 * decrypts with a key of its own. lookup packs its three key arguments into a long, XORs it with
 * the class key and a per-case constant, and decryptString turns the result into an array index
 * and a DES key. Decrypted strings go in decryptedCache, and Cipher objects are kept per thread in
 * threadCiphers.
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

public class MessageStrings {
  private static final long key;
  private static final String[] cipherTexts;
  private static final String[] decryptedCache;
  private static final Map threadCiphers = new HashMap(13);

  // Returns the string for the given lookup key; the first three arguments make up the decryption key.
  public static String lookup(int keyCode1, int keyCode2, short keyCode3, int lookupKey) {
    // keyCode1 fills bits 63–32, the low 16 bits of keyCode2 fill bits 31–16 and the low 16 bits
    // of keyCode3 fill bits 15–0. Example: 1, 0x12345, -1 gives 0x000000012345FFFF.
    long magic = (long)keyCode1 << 32;
    magic |= (long)keyCode2 << 48 >>> 32;
    magic |= (long)keyCode3 << 48 >>> 48;
    final long realKey = magic ^ key;

    try {
      // Only keys 1 and 4 through 11 have cases; any other key falls through to the exception
      // below.
      switch (lookupKey) {
        case 1:
          return decryptString(14529, 0x3bf8dcf9f5fddc69L ^ realKey);
        case 4:
          return decryptString(28786, 0x1596f6b7987b94dbL ^ realKey);
        case 5:
          return decryptString(2276, 0x330892488010ec4eL ^ realKey);
        case 6:
          return decryptString(22709, 0x382ab472866cbc1eL ^ realKey);
        case 7:
          return decryptString(4512, 0x3cdda03ba47af50cL ^ realKey);
        case 8:
          return decryptString(12551, 0x30d50d8216e955aaL ^ realKey);
        case 9:
          return decryptString(31770, 0x493d5fb7383b18b4L ^ realKey);
        case 10:
          return decryptString(23247, 0x1ae9a86c87883e60L ^ realKey);
        case 11:
          return decryptString(24420, 0x7d9f88eb4013bbc4L ^ realKey);
        default:
          break;
      }
    } catch (IllegalArgumentException t) {
      throw unwrapException(t);
    }
    // The message is a decrypted string followed by the key's decimal value.
    throw new IllegalArgumentException(decryptString(31866, 0x113e8015cb7318dbL ^ realKey) + lookupKey);
  }

  static {
    key = TableHashEntry.create(-6547376003733393211L, 3307649968201073428L, null).advance(236347178570413L);
    try {
      final long magic = key ^ 0x4cf5c0cc666dL;
      final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      final byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte)(magic >>> 56);
      for (int i = 1; i < 8; i++) {
        keyBytes[i] = (byte)((magic << i * 8) >>> 56);
      }

      cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)),
        new IvParameterSpec(new byte[8]));
      // index counts the slots filled across both blobs, and the ten slots must hold every chunk.
      int index = 0;
      final String[] cipherTexts1 = new String[10];
      String encryptedPart = "";

      // Each chunk after the first is preceded by a char holding its length.
      int encryptedPartLength = encryptedPart.length();
      // The first chunk is 16 chars long. Trace: subPartIndex goes from -1 to 0, chars [0,16) are
      // decrypted, the index moves to 16, the char there gives the next length n, then the index
      // goes to 17 and chars [17,17+n) are read.
      int subPartLength = '\u0010';
      int subPartIndex = -1;
      while (true) {
        subPartIndex++;
        // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the chars become the
        // ciphertext bytes one for one.
        cipherTexts1[index++] = decodeUtf8(cipher.doFinal(
          encryptedPart.substring(subPartIndex, subPartIndex + subPartLength).getBytes("ISO-8859-1"))).intern();
        if ((subPartIndex += subPartLength) >= encryptedPartLength) {
          break;
        }
        subPartLength = encryptedPart.charAt(subPartIndex);
      }

      // The same cipher is reused, since doFinal returns it to its initialized state.
      encryptedPart = "";

      int encryptedPartLength2 = encryptedPart.length();
      subPartLength = '\u0010';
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

      // The final fields are set only after both blobs decode, so any failure leaves the class
      // unloaded.
      cipherTexts = cipherTexts1;
      // Runs parallel to cipherTexts: slot i caches the decryption of cipherTexts[i].
      decryptedCache = new String[10];

    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static IllegalArgumentException unwrapException(IllegalArgumentException cause){
    return cause;
  }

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
   * The index is stringCode XOR the low 15 bits of key XOR 29435 and has to land in 0–9; otherwise
   * the array access throws and is rethrown.
   */
  private static String decryptString(int stringCode, long key) {
    try {
      stringCode ^= (int)(key & 0x7fffL);
      stringCode ^= 29435;
      // Each slot is decrypted at most once per run of successful checks and then served from the
      // cache.
      if (decryptedCache[stringCode] == null) {
        Object[] threadObjects = null;
        try {
          // Cipher objects hold state, so each thread id gets its own Cipher, factory and IV,
          // created on first use and never removed.
          Long currentThreadId = Thread.currentThread().getId();
          if ((threadObjects = (Object[])threadCiphers.get(currentThreadId)) == null) {
            Cipher threadCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory threadKeyFactory = SecretKeyFactory.getInstance("DES");
            IvParameterSpec dcipherSpec = new IvParameterSpec(new byte[8]);
            threadObjects = new Object[]{threadCipher, threadKeyFactory, dcipherSpec};
            threadCiphers.put(currentThreadId, threadObjects);
          }
        } catch (Exception ex) {
          // Failure to obtain a DES cipher or factory is wrapped in a RuntimeException with a
          // fixed message.
          throw new RuntimeException("com/intellij/I/b/W", ex);
        }

        // The full 64-bit value, not only the index bits, becomes the DES key, with the same
        // big-endian byte order as the initializer.
        final long magic = key;
        byte[] keyBytes = new byte[8];
        keyBytes[0] = (byte)(magic >>> 56);
        for (int i = 1; i < 8; i++){
          keyBytes[i] = (byte)((magic << i * 8) >>> 56);
        }

        final DESKeySpec keySpec = new DESKeySpec(keyBytes);
        final SecretKey secretKey = ((SecretKeyFactory)threadObjects[1]).generateSecret(keySpec);
        ((Cipher)threadObjects[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec)threadObjects[2]);
        // The stored entry is ciphertext re-encoded as ISO-8859-1 chars, so this recovers the
        // original bytes.
        final byte[] encrypted = cipherTexts[stringCode].getBytes("ISO-8859-1");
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
    throw (T) thrown;
  }
}
