/*
 * Formats a Date with a date pattern that the static initializer decrypts once, and returns the
 * formatted text parsed as an int. The initializer derives a long from TableHashEntry, XORs it
 * with a constant, spreads it into eight DES key bytes, decrypts the pattern with
 * DES/CBC/PKCS5Padding and decodes the bytes with a local UTF-8 routine. A static Provider array
 * is held here, reset to null during initialization and read or replaced through the accessors.
 * Any failure in the initializer is rethrown unchanged, so the class fails to load.
 */
package com.intellij.crypto.strings;

import com.intellij.ide.cipher.TableHashEntry;
import com.intellij.ide.cipher.Provider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFormatter {

  private static Provider[] providers;
  private static final long key;
  private static final String pattern;

  /**
   * Uses a new SimpleDateFormat per call with the US locale, then Integer.valueOf, so the
   * pattern's output must be digits within int range or a NumberFormatException results.
   */
  public static int formatDateCode(Date date, long magic) {
    long realKey = key ^ magic;

    return Integer.valueOf(new SimpleDateFormat(pattern, Locale.US).format(date));
  }

  /**
   * Stores the caller's array reference itself, so later changes to that array show through
   * getProviders.
   */
  public static void setProviders(Provider[] providers) {
    DateFormatter.providers = providers;
  }

  public static Provider[] getProviders() {
    return providers;
  }

  static {
    // Assigned first because every later key in the initializer is derived from it.
    key = TableHashEntry.create(6210533181341282460L, 3053277574702626930L, null).advance(264132549347989L);
    try {
      final String encryptedPattern = "";
      final long magic = key ^ 0x7750627e2dccL;
      setProviders(null);

      final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      // Splits magic big-endian: magic 0x0102030405060708 gives key bytes 01, 02, … 08.
      final byte[] keyBytes = new byte[8];
      keyBytes[0] = (byte)(magic >>> 56);
      for (int i = 1; i < 8; i++) {
        keyBytes[i] = (byte)((magic << i * 8) >>> 56);
      }
      cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)),
        new IvParameterSpec(new byte[8]));
      final byte[] encryptedBytes = encryptedPattern.getBytes("ISO-8859-1");
      final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
      // Interned because the result stays as a shared constant.
      pattern = decodeUtf8(decryptedBytes).intern();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Turns one-, two- and three-byte UTF-8 sequences into chars; bytes below 0xC0 map to the char
   * of the same value, and a three-byte lead is dropped unless two bytes follow. Example: C3 A9
   * gives (0x03 << 6) | 0x29 = 0xE9.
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
    // The char array is sized to the byte count, and length never exceeds it.
    return new String(chars, 0, length);
  }

  // Throws the given throwable unchanged, checked or not.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable leaves unwrapped, and the RuntimeException
    // return type lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
