/*
 * Stores a bit string as a byte array whose first byte gives the number of unused low-order bits
 * in the last byte, and supports validation, hashing, equality, hex output and building related
 * values. Most operations reach fields and helper methods through StringTable by a numeric
 * identifier plus a key, call them by reflection, and unwrap InvocationTargetException so the
 * callee's own exception escapes. Exception messages come from decodeString, which reads the
 * STRINGS table filled by the static initializer. Hashing and equality both clear the unused bits
 * of the last byte before using it.
 */
package com.jetbrains.bits;

import com.jetbrains.codeWithMe.model.StringTable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Bit string whose first content byte holds the number of unused bits in the last byte.
 */
public abstract class BitString extends Primitive implements StringValue, BitStringSource {
	static final UniversalType FACTORY;
	private static final char[] EMPTY_CHARS;
	/**
	 * Byte 0 holds the unused-bit count and any later bytes hold the bits; the second constructor
	 * checks this layout when its flag is set.
	 */
	byte[] bytes;
	private static final String[] STRINGS;
	/**
	 * One slot per STRINGS index, filled the first time decodeString resolves that index; null
	 * means it has not been decoded yet.
	 */
	private static final String[] decodedCache;

	/* substitution table for the first character of an encoded string */
	private static final int[] SEEDS = {
		193, 76, 245, 167, 13, 40, 239, 127, 124, 52, 94, 50, 202, 184, 187, 250,
		117, 210, 140, 46, 246, 120, 220, 43, 237, 243, 253, 227, 44, 177, 229, 149,
		28, 55, 82, 85, 58, 53, 93, 79, 74, 241, 59, 170, 234, 143, 37, 188,
		129, 144, 24, 110, 34, 159, 98, 122, 211, 203, 161, 108, 65, 218, 69, 21,
		102, 89, 172, 254, 19, 165, 104, 83, 194, 191, 103, 150, 223, 63, 17, 115,
		155, 88, 118, 183, 255, 4, 141, 199, 130, 67, 192, 80, 209, 87, 204, 125,
		200, 75, 113, 233, 216, 2, 39, 121, 252, 54, 175, 8, 242, 224, 151, 181,
		215, 135, 18, 138, 186, 7, 166, 60, 190, 249, 49, 206, 225, 35, 145, 131,
		136, 152, 205, 232, 195, 158, 84, 214, 61, 38, 25, 114, 153, 207, 178, 33,
		163, 48, 101, 100, 57, 230, 221, 189, 90, 217, 14, 96, 3, 31, 9, 27,
		56, 212, 81, 119, 16, 15, 41, 45, 36, 133, 196, 66, 112, 12, 26, 247,
		238, 171, 180, 51, 105, 73, 47, 22, 169, 77, 139, 64, 185, 11, 30, 222,
		106, 240, 168, 226, 42, 179, 5, 128, 251, 91, 182, 228, 71, 157, 213, 156,
		111, 1, 134, 147, 235, 174, 116, 72, 236, 176, 20, 132, 219, 10, 29, 62,
		99, 248, 162, 164, 78, 70, 0, 97, 109, 208, 123, 92, 126, 146, 197, 86,
		201, 231, 173, 6, 244, 95, 137, 142, 32, 107, 148, 154, 23, 198, 160, 68
	};

	/* unpacks the length-prefixed chunks of two packed literals into the string table */
	static {
		long key = 0x58dac57ed51L ^ 0x2d8082b3890cL;
		int[] charKeys = { 15, 51, 13, 95, 102, 12, 101 };
		String[] table = new String[8];
		int count = 0;
		boolean second = false;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0015';
		int mask = 44;
		int pos = -1;
		// Each pass XORs one chunk with mask ^ charKeys[index % 7] and interns it into the table,
		// and the char after the chunk gives the next chunk's length. When the first literal runs
		// out, the loop restarts once on the second literal with its own mask and first length.
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (mask ^ charKeys[index % 7]));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (second) break;
			second = true;
			packed = "";
			packedLength = packed.length();
			chunkLength = '0';
			pos = -1;
			mask = 79;
		}
		STRINGS = table;
		decodedCache = new String[8];
		FACTORY = new BitStringType(key, BitString.class, 3);
		EMPTY_CHARS = new char[] { };
	}

	/**
	 * The first two arguments and the mask are XORed together to pick a STRINGS index, so each
	 * call site's argument pair names one message.
	 */
	private static final String decodeString (int a0, int a1, int mask) {
		int key = (a0 ^ mask ^ 0x76a3) & 0xFFFF;
		if (BitString.decodedCache[key] != null) return BitString.decodedCache[key];
		char[] chars = STRINGS[key].toCharArray();
		// SEEDS is indexed by the low byte of the first character, so any char value maps into the
		// 256-entry table.
		int seed = SEEDS[chars[0] & 0xFF];
		// Two running values start from the low and high bytes of a1 ^ mask, each reduced by the
		// seed mod 256; for example a low byte of 10 with seed 200 gives 10 - 200 + 256 = 66.
		int sum0 = (a1 ^ mask) & 0xFF; sum0 -= seed; if (sum0 < 0) sum0 += 256;
		int sum1 = ((a1 ^ mask) & 0xFFFF) >>> 8; sum1 -= seed; if (sum1 < 0) sum1 += 256;
		for (int i = 0; i < chars.length; i++) {
			// Even positions use sum0 and odd positions use sum1. After each XOR the value is
			// rotated within 8 bits, XORed with the new character and masked back to a byte.
			if (i % 2 == 0) { chars[i] ^= sum0; sum0 = ((sum0 << 5) | (sum0 >>> 3)); sum0 ^= chars[i]; sum0 &= 0xFF; }
			else { chars[i] ^= sum1; sum1 = ((sum1 << 5) | (sum1 >>> 3)); sum1 ^= chars[i]; sum1 &= 0xFF; }
		}
		BitString.decodedCache[key] = new String(chars).intern();
		return BitString.decodedCache[key];
	}

	BitString(int initialBitLength, int offsetInBits, short reorderingFromOwnerKey, byte[] initialBytes, int keySeed) {
		try {
			// Packs three values into one long: initialBitLength in bits 32 to 63, the low 16 bits
			// of offsetInBits in bits 16 to 31, and the short in bits 0 to 15. For example 1, 2, 3
			// gives 0x0000000100020003.
			long key = (long) initialBitLength << 32 | (long) offsetInBits << 48 >>> 32 | (long) reorderingFromOwnerKey << 48 >>> 48;
			long argumentKey = key ^ 0x1edef21b2cdbL;
			// Null input fails first, an empty array is accepted only with keySeed 0, and keySeed
			// must lie in 0 to 7.
			if (initialBytes == null) throw new NullPointerException(decodeString(-283111200 - 29385, 283111200 + (char) -31878, (int) key));
			if (initialBytes.length == 0 && keySeed != 0) throw new IllegalArgumentException(decodeString(-283111200 - 29386, 283111200 + 24491, (int) key));
			if (keySeed > 7 || keySeed < 0) throw new IllegalArgumentException(decodeString(-283111200 - 29387, -283111200 + -(char) -29656, (int) key));
			Object[] arguments = StringTable.pack(initialBytes, argumentKey, (byte) keySeed);
			Method method = StringTable.resolveMethod(-1415800615154829039L, key);
			try { bytes = (byte[]) method.invoke(null, arguments); }
			catch (InvocationTargetException e) { throw e.getTargetException(); }
		} catch (Throwable t) {
			// Any failure, including a checked one from the reflective call, leaves unchanged.
			throw sneakyThrow(t);
		}
	}

	BitString(int lengthInBits, byte[] externalBytesToBeCopied, int keySeedWhichTheGlobeWillForgetAsItChangesName, boolean TRUE, short reorderingFromOwnerKey) {
		// Uses the same 32/16/16 packing as the first constructor.
		long key = (long) lengthInBits << 32 | (long) keySeedWhichTheGlobeWillForgetAsItChangesName << 48 >>> 32 | (long) reorderingFromOwnerKey << 48 >>> 48;
		if (TRUE) {
			if (null == externalBytesToBeCopied) throw new NullPointerException(decodeString(-2012579850 - -(char) -20620, -2012448780 + -(char) -1844, (int) key));
			if (externalBytesToBeCopied.length < 1) throw new IllegalArgumentException(decodeString(-2012579850 - -(char) -20617, -2012579850 - -(char) -30486, (int) key));
			final int nBits = externalBytesToBeCopied [0] & 0xFF;
			// A nonzero unused-bit count needs at least one content byte after byte 0, and the
			// count may not exceed 7.
			if (nBits > 0) {
				if (externalBytesToBeCopied.length < 2) throw new IllegalArgumentException(decodeString(-2012579850 - -(char) -20618, 2012579850 - (char) -18968, (int) key));
				if (nBits > 7) throw new IllegalArgumentException(decodeString(-2012579850 - -(char) -20615, -2012579850 - -(char) -10022, (int) key));
			}
		}
		// The array is kept as given, not copied, so later changes by the caller show through.
		bytes = externalBytesToBeCopied;
	}

	@Override
	public String toHexString(long longZero) throws IllegalAccessException {
		try {
			long argumentKey = longZero ^ 0x4a63f3149495L;
			long exceptionKey = longZero ^ 0x52b99e160e52L;
			final byte[] bytes;
			try {
				Object[] arguments = StringTable.pack(argumentKey);
				Method method = StringTable.resolveMethod(5409186937810305101L, longZero);
				try { bytes = (byte[]) method.invoke(this, arguments); }
				catch (InvocationTargetException e) { throw e.getTargetException(); }
			} catch (IOException e) {
				// An IOException from the byte fetch is wrapped with a message prefix plus the
				// original message; other failures pass through sneakyThrow.
				throw new EncodingException(decodeString(1060094160 - (char) -30859, -1060094160 - -27067, (int) longZero) + e.getMessage(), e, exceptionKey);
			}
			// Capacity is one char for '#' plus two per byte.
			final StringBuffer output = new StringBuffer (1 + (bytes.length << 1)); output.append ('#');
			// The high nibble is written before the low one, each looked up in a 16-entry char
			// table. Shifting the sign-extended int with >>> and masking still gives 15 for byte
			// -1.
			for (int i = 0; i != bytes.length; i++) { int elem = bytes[i]; output.append (((char[]) StringTable.resolveField(5409309730558826529L, longZero).get(null))[(elem >>> 0x04) & 0x0F]);
				output.append (((char[]) StringTable.resolveField(5409309730558826529L, longZero).get(null))[elem & 0x0F]); }
			return output.toString();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public String toString() {
		try {
			long key = 18860770854708L;
			Object[] arguments = StringTable.pack(key ^ 0x317562a348cbL);
			Method method = StringTable.resolveMethod(277794755213271264L, key);
			try { return (String) method.invoke(this, arguments); }
			catch (InvocationTargetException e) { throw e.getTargetException(); }
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public int hashCode() {
		try {
			long key = 105544667750313L;
			long argumentKey = key ^ 0x45afb6f3c544L;
			final byte[] bytes = (byte[]) StringTable.resolveField(-2646341097039773146L, key).get(this);
			// Arrays shorter than two bytes all hash to 1.
			if (bytes.length < 2) return 1;
			int hashBits = bytes [0] & 0xFF;
			int mhl = bytes.length - 1;
			// Shift binds tighter than &, so this clears the hashBits unused low bits; with 3
			// unused bits the mask 255 << 3 keeps the top five bits.
			byte lsb = (byte) (bytes[mhl] & 255 << hashBits);
			Object[] arguments = StringTable.pack(bytes, argumentKey, 0, mhl);
			Method method = StringTable.resolveMethod(-2646406754124055660L, key);
			int hashBytes;
			try { hashBytes = (Integer) method.invoke(null, arguments); }
			catch (InvocationTargetException e) { throw e.getTargetException(); }
			// The helper's result over the leading bytes is scaled by 257 and XORed with the
			// masked last byte, which is sign-extended.
			return hashBytes * 257 ^ lsb;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	boolean bitsEqual(Primitive other, long longZero) {
		try {
			if (!(other instanceof BitString)) return false;
			final BitString that = (BitString) other;
			final byte[] myBytes = (byte[]) StringTable.resolveField(-7705278656675836815L, longZero).get(this);
			final byte[] itsBytes = (byte[]) StringTable.resolveField(-7705278656675836815L, longZero).get(that);
			final int lm1 = myBytes.length - 1;
			// Arrays of different lengths are never equal.
			if (itsBytes.length != lm1 + 1) return false;
			if (lm1 == 0) return true;
			// Every byte before the last, including the unused-bit count, must match exactly.
			for (int i = 0; i < lm1; i++) if (myBytes[i] != itsBytes[i]) return false;
			int expectedBits = myBytes[0] & 0xFF;
			// Keeps only the used high bits of the last byte, for example 0xF8 when three bits are
			// unused.
			int keepMask = (0xFF << expectedBits) & 0xFF;
			return (myBytes[lm1] & keepMask) == ((itsBytes[lm1] & keepMask));
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	Primitive deriveFlipped(final int offset, final int key, final short TRUE) {
		try {
			// Packs its arguments with the same 32/16/16 layout as the constructors before
			// resolving the field.
			long packedKey = (long) offset << 32 | (long) key << 48 >>> 32 | (long) TRUE << 48 >>> 48;
			return new DerBitString ((byte[]) StringTable.resolveField(4596015385038792360L, packedKey).get(this), false, packedKey ^ 0x77227a841c6bL);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	Primitive deriveInverted(long longZero) {
		try {
			return new DlBitString ((byte[]) StringTable.resolveField(-3713654142239746794L, longZero).get(this), longZero ^ 0x443d5d63c6e9L, false);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/* rethrows any throwable unchanged without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
