/*
 * Holds a few BigInteger values and an int that a static initializer fills in when the class
 * loads, and offers static helpers that build random BigIntegers, test or reduce a value against a
 * modulus, and pick a random BigInteger between two bounds. Almost every step is a reflective
 * call: StringTable.resolveMethod turns a numeric id and a 64-bit key into a Method,
 * StringTable.pack builds its argument array, and the result is cast to the type the step expects.
 * Callers pass the key as an int, an int and a short, and each method rebuilds the long and XORs
 * it with fixed constants to get keys for nested calls. Error messages come from decodeString,
 * which lazily decodes strings that the static initializer unpacks, so the initializer must finish
 * before any message is built. Each method sends any Throwable through rethrow unchanged.
 */
package com.jetbrains.crypto.ec;

import com.intellij.ide.runtime.ArrayMarker;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

public final class CurveConstants {

    /**
     * Assigned once in the static initializer from the reflective call with index 0, before any
     * other static value except the string tables.
     */
    public static final BigInteger curveB;

    /**
     * Assigned in the static initializer from the same reflective call with index 1.
     */
    public static final BigInteger fieldPrime;

    /**
     * Assigned in the static initializer from the same reflective call with index 2.
     */
    public static final BigInteger curveOrder;

    /**
     * Assigned in the static initializer from the same reflective call with index 3; read by no
     * method shown here.
     */
    private static final BigInteger cofactor;

    /**
     * Parsed in the static initializer as a base-16 number from a decoded string, so a decoded
     * text that is not valid hex would make class loading fail with NumberFormatException.
     */
    private static final BigInteger generatorOrder;

    /**
     * The int returned by a reflective query on the value fetched with index 743, taken last in
     * the static initializer.
     */
    private static final int bitLength;

    /**
     * The eight strings unpacked by the static initializer; decodeString reads them by index, so
     * it must not run before this field is assigned.
     */
    private static final String[] encodedStrings;

    /**
     * Lazy cache parallel to encodedStrings: each slot stays null until decodeString first decodes
     * that index, then holds the interned result.
     */
    private static final String[] decodedStrings;

    /**
     * Rebuilds the 64-bit key and calls a resolved static method whose arguments (long, int,
     * SecureRandom) have the same shape as randomBytes, then reads the returned bytes as an
     * unsigned big-endian magnitude.
     */
    public static BigInteger randomBigInteger(int keyHigh, int keyMid, short keyLow, int bitCount, SecureRandom random) {
        try {
            // Packs the parts into one long: keyHigh fills the upper 32 bits, the low 16 bits of
            // keyMid fill bits 16 to 31 and the low 16 bits of keyLow fill bits 0 to 15; for
            // example 1, 2 and 3 give 0x0000000100020003.
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // The nested call receives the key XORed with a per-method constant rather than the
            // key itself, so each call site derives its own key from the one it was given.
            Object[] arguments = StringTable.pack(key ^ 0x2754c01f079L, bitCount, random);
            Method method = StringTable.resolveMethod(2950141142456212482L, key);
            byte[] bytes;
            try {
                // Reflection wraps any exception the target throws in InvocationTargetException;
                // unwrapping it here lets callers see the original exception type, and the same
                // pattern recurs around every reflective call below.
                bytes = (byte[]) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Signum 1 makes the result non-negative even when the top bit of the first byte is
            // set; an empty array yields zero.
            return new BigInteger(1, bytes);
        } catch (Throwable throwable) {
            // The outer catch hands every Throwable, checked or not, to rethrow, which throws it
            // as it is instead of wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Allocates a byte array whose length comes from bitCount, fills it from the SecureRandom
     * through a resolved instance method that takes the array, and masks the leading byte so the
     * value cannot use more bits than bitCount on the rounding branch.
     */
    private static byte[] randomBytes(long key, int bitCount, SecureRandom random) throws IllegalArgumentException {
        try {
            // The branch below depends on both this flag and the sign of the key, so the byte
            // length differs between the two cases.
            boolean flag = RuntimeFlags.isPrimary();
            int length = bitCount;
            // With a non-negative key and the primary flag set, bitCount below 1 is rejected and
            // the length is rounded up to whole bytes; otherwise the divisor stays 1 and the
            // length equals bitCount.
            if (key >= 0L) {
                int divisor = 1;
                if (flag) {
                    if (length < divisor) {
                        throw unwrapException(new IllegalArgumentException(
                                decodeString(-562421370 - 31996, 562421370 + 26596, (int) key)));
                    }
                    // Adding 7 before dividing by 8 rounds up: bitCount 10 gives 17 / 8 = 2 bytes,
                    // 16 gives 23 / 8 = 2, and 1 gives 8 / 8 = 1.
                    length = bitCount + 7;
                    divisor = 8;
                }
                length /= divisor;
            }
            byte[] bytes = new byte[length];
            // The array is the only argument, so the resolved method writes into it in place and
            // its own return value is ignored.
            Object[] arguments = StringTable.pack(bytes);
            Method method = StringTable.resolveMethod(-2352025281269672369L, key);
            try {
                method.invoke(random, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Clear the bits above the requested bit count
            bytes[0] &= (byte) (255 >>> 8 * length - bitCount);
            // The mask in the previous statement is 255 shifted right by the surplus bits:
            // bitCount 10 in 2 bytes gives 255 >>> 6 = 3, keeping two bits in the first byte for
            // ten in all, while bitCount 16 gives a shift of 0 and leaves the byte untouched.
            return bytes;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Checks modulus and value through reflective queries, may replace the value with the result
     * of a two-argument reflective call on value and modulus, and then, unless an earlier boolean
     * query already returned true, converts both to int arrays of one shared bit count and returns
     * the Boolean from a resolved static call on the two arrays. Which checks run is chosen by the
     * signs of the three key parts and by RuntimeFlags.isSecondary().
     */
    public static boolean isQuadraticResidue(int keyHigh, int keyMid, BigInteger modulus, short keyLow, BigInteger value) {
        try {
            Object current = value;
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // Two derived keys: wordsKey goes to both int-array conversions and checkKey to the
            // final call, each being the rebuilt key XORed with its own constant.
            long wordsKey = key ^ 0x1e4bf75daf9cL;
            long checkKey = key ^ 0x268b57a381cbL;
            boolean flag = RuntimeFlags.isSecondary();
            // A boolean query on modulus with the argument 0; its result is stored as 1 or 0 in
            // bits so that later steps can reuse the same int variable.
            Object[] arguments = StringTable.pack(0);
            Method method = StringTable.resolveMethod(8899661506846063860L, key);
            int bits;
            try {
                bits = ((Boolean) method.invoke(modulus, arguments)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The nested labelled blocks serve as jump targets: leaving compare skips the modulus
            // checks, leaving reduce runs the replacement of current, leaving equality skips that
            // replacement and goes to the final boolean query, and leaving checked jumps straight
            // past it.
            checked: {
                equality: {
                    reduce: {
                        compare: {
                            boolean state = flag;
                            // On the path where keyLow is non-negative and the flag is clear, a
                            // false boolean query throws IllegalArgumentException, and bits is
                            // then overwritten by an int query on modulus.
                            if (keyLow >= 0) {
                                if (!state) {
                                    if (bits == 0) {
                                        throw unwrapException(new IllegalArgumentException(
                                                decodeString(-622975710 - 9324, 622975710 - 8820, (int) key)));
                                    }
                                    arguments = StringTable.pack();
                                    method = StringTable.resolveMethod(8985567605036404354L, key);
                                    try {
                                        bits = (Integer) method.invoke(modulus, arguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                // A negative keyMid leaves compare here, so the check that bits
                                // equals 1 and the query on value below are both skipped.
                                if (keyMid < 0) {
                                    break compare;
                                }
                                state = flag;
                            }
                            if (state) {
                                break compare;
                            }
                            // Only an int query result of exactly 1 passes; 0, 2 or any other
                            // value throws ArithmeticException with a decoded message.
                            if (bits != 1) {
                                throw new ArithmeticException(decodeString(-622975710 - 9323, 622975710 + 838, (int) key));
                            }
                            // With keyHigh positive and the flag clear, the same int query used on
                            // modulus is applied to value, and its result becomes bits.
                            Object probe = current;
                            if (keyHigh > 0) {
                                if (flag) {
                                    break equality;
                                }
                                arguments = StringTable.pack();
                                method = StringTable.resolveMethod(8985567605036404354L, key);
                                try {
                                    probe = method.invoke(probe, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            bits = (Integer) probe;
                        }
                        // With keyLow positive, a negative bits sends value to the replacement
                        // step; otherwise bits becomes a second int query on value for the size
                        // test below.
                        if (keyLow > 0) {
                            if (bits < 0) {
                                break reduce;
                            }
                            arguments = StringTable.pack();
                            method = StringTable.resolveMethod(8899700105932826171L, key);
                            try {
                                bits = (Integer) method.invoke(current, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // A keyMid of zero or below, or a set flag, skips the size test and the
                        // final boolean query and goes straight to the word conversion.
                        if (keyMid <= 0) {
                            break checked;
                        }
                        if (flag) {
                            break checked;
                        }
                        // The second int query is run on modulus as well so the two results can be
                        // compared.
                        arguments = StringTable.pack();
                        method = StringTable.resolveMethod(8899700105932826171L, key);
                        int modulusBits;
                        try {
                            modulusBits = (Integer) method.invoke(modulus, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Replacement runs only when value's result is strictly greater: 9 against
                        // 8 replaces, while 8 against 8 or 7 against 8 skips it.
                        if (bits > modulusBits) {
                            break reduce;
                        }
                        break equality;
                    }
                    // The replacement is a reflective call on current with modulus as its only
                    // argument; the BigInteger it returns is the value that every later step uses.
                    arguments = StringTable.pack(modulus);
                    method = StringTable.resolveMethod(8899471089523941555L, key);
                    try {
                        current = (BigInteger) method.invoke(current, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Both the replacement path and the skip path arrive here and run a boolean query
                // on current against the value of a resolved static field.
                Object target = current;
                arguments = StringTable.pack(StringTable.resolveField(8985720958012646927L, key).get(null));
                method = StringTable.resolveMethod(8899386585916336478L, key);
                try {
                    bits = ((Boolean) method.invoke(target, arguments)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With the flag clear, a true result ends the method with true and no array work;
            // otherwise bits becomes the second int query on modulus and serves as the bit count
            // for both conversions.
            if (!flag) {
                if (bits != 0) {
                    return true;
                }
                arguments = StringTable.pack();
                method = StringTable.resolveMethod(8899700105932826171L, key);
                try {
                    bits = (Integer) method.invoke(modulus, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int bitCount = bits;
            // Both conversions get the same bitCount and wordsKey, so the two calls differ only in
            // the BigInteger being converted.
            arguments = StringTable.pack(bitCount, wordsKey, modulus);
            method = StringTable.resolveMethod(8985780538697263019L, key);
            int[] modulusWords;
            try {
                modulusWords = (int[]) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = StringTable.pack(bitCount, wordsKey, current);
            method = StringTable.resolveMethod(8985780538697263019L, key);
            int[] valueWords;
            try {
                valueWords = (int[]) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The answer is the Boolean returned by this resolved static call on the modulus
            // words, the value words and checkKey.
            arguments = StringTable.pack(modulusWords, valueWords, checkKey);
            method = StringTable.resolveMethod(8985939511316146075L, key);
            try {
                return (Boolean) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes the key as a single long, checks modulus and value in the same order as
     * isQuadraticResidue, possibly replaces value through a two-argument reflective call, converts
     * both to int arrays, fills a buffer the size of the modulus array through a resolved call,
     * and builds the returned BigInteger from that buffer. A zero status from the buffer call
     * throws ArithmeticException, and RuntimeFlags.isSecondary() together with the sign of the key
     * chooses which steps run.
     */
    public static BigInteger reduceModulo(long key, BigInteger modulus, BigInteger value) {
        try {
            Object current = value;
            // Three derived keys, one each for the word conversions, the buffer call and the final
            // construction; each is the key XORed with its own constant.
            long wordsKey = key ^ 0x81584a42a57L;
            long inverseKey = key ^ 0x2d158e570a38L;
            long resultKey = key ^ 0x47118b2b836bL;
            // resultKey is split back into the int, int, short form used elsewhere:
            // 0x0000000100020003 gives high 1, mid 2 and low 3, the inverse of the packing in
            // randomBigInteger.
            int resultHigh = (int) (resultKey >>> 32);
            int resultMid = (int) (resultKey << 32 >>> 48);
            int resultLow = (int) (resultKey << 48 >>> 48);
            int flag = RuntimeFlags.isSecondary() ? 1 : 0;
            Object[] arguments = StringTable.pack(0);
            // Same pattern as isQuadraticResidue: a boolean query on modulus with argument 0,
            // stored as 1 or 0.
            Method method = StringTable.resolveMethod(-123034653161457345L, key);
            int bits;
            try {
                bits = ((Boolean) method.invoke(modulus, arguments)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The labelled blocks play the same roles as in isQuadraticResidue: leaving compare
            // skips the modulus checks, leaving reduce runs the replacement, leaving recompute
            // skips it, and leaving sized skips the bit-count query on modulus.
            sized: {
                recompute: {
                    reduce: {
                        compare: {
                            int state = flag;
                            // With a non-negative key and a clear flag, a false boolean query
                            // throws IllegalArgumentException, and otherwise bits becomes an int
                            // query on modulus.
                            if (key >= 0L && state == 0) {
                                if (bits == 0) {
                                    throw unwrapException(new IllegalArgumentException(decodeString(
                                            -1456974120 + -(char) -11936, -1456974120 + -(char) -20152, (int) key)));
                                }
                                arguments = StringTable.pack();
                                method = StringTable.resolveMethod(-470572837421561015L, key);
                                try {
                                    bits = (Integer) method.invoke(modulus, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            if (state != 0) {
                                break compare;
                            }
                            // As in isQuadraticResidue, only an int query result of exactly 1 lets
                            // the method go on; anything else throws ArithmeticException.
                            if (bits != 1) {
                                throw new ArithmeticException(decodeString(-1456974120 + -(char) -11939,
                                        1456974120 + (char) -29650, (int) key));
                            }
                            Object probe = current;
                            // For a non-negative key the same int query is applied to value; a set
                            // flag leaves compare via recompute and skips the replacement.
                            if (key >= 0L) {
                                if (flag != 0) {
                                    break recompute;
                                }
                                arguments = StringTable.pack();
                                method = StringTable.resolveMethod(-470572837421561015L, key);
                                try {
                                    probe = method.invoke(probe, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            bits = (Integer) probe;
                        }
                        // For a positive key, a negative result from value's query goes straight
                        // to replacement, and otherwise bits becomes a second int query on value.
                        if (key > 0L) {
                            if (bits < 0) {
                                break reduce;
                            }
                            arguments = StringTable.pack();
                            method = StringTable.resolveMethod(-123567198855207952L, key);
                            try {
                                bits = (Integer) method.invoke(current, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // A set flag leaves sized here, so bits is not refreshed from modulus and
                        // keeps whatever it held after the steps above.
                        if (flag != 0) {
                            break sized;
                        }
                        arguments = StringTable.pack();
                        method = StringTable.resolveMethod(-123567198855207952L, key);
                        int modulusBits;
                        try {
                            modulusBits = (Integer) method.invoke(modulus, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Replacement happens only when value's second query result is strictly
                        // greater than modulus's, for example 9 against 8; equal results skip it.
                        if (bits > modulusBits) {
                            break reduce;
                        }
                        break recompute;
                    }
                    // current takes the BigInteger returned by the reflective call on current with
                    // modulus; later conversions use this replaced value.
                    arguments = StringTable.pack(modulus);
                    method = StringTable.resolveMethod(-123194146824952456L, key);
                    try {
                        current = (BigInteger) method.invoke(current, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Both the replacement and the no-replacement paths end here, so on those paths
                // the bit count comes from modulus's second query rather than value's.
                arguments = StringTable.pack();
                method = StringTable.resolveMethod(-123567198855207952L, key);
                try {
                    bits = (Integer) method.invoke(modulus, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int bitCount = bits;
            // modulus and current are converted with the same bit count and wordsKey so that the
            // arrays passed on together come from matching parameters.
            arguments = StringTable.pack(bitCount, wordsKey, modulus);
            method = StringTable.resolveMethod(-470360538852711840L, key);
            int[] modulusWords;
            try {
                modulusWords = (int[]) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = StringTable.pack(bitCount, wordsKey, current);
            method = StringTable.resolveMethod(-470360538852711840L, key);
            int[] valueWords;
            try {
                valueWords = (int[]) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The buffer has exactly as many ints as the modulus array, so the final construction
            // can treat it as a number of the same width.
            int length = modulusWords.length;
            arguments = StringTable.pack(length);
            method = StringTable.resolveMethod(-468646549139717770L, key);
            int[] inverse;
            try {
                inverse = (int[]) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // resultLength starts at 0, which doubles as the failure status compared against
            // below.
            int resultLength = 0;
            int[] words = modulusWords;
            int high = flag;
            if (key > 0L) {
                if (high == 0) {
                    // For a positive key with a clear flag, the resolved static call receives the
                    // modulus words, inverseKey, the value words and the empty buffer, and returns
                    // an int status.
                    arguments = StringTable.pack(words, inverseKey, valueWords, inverse);
                    method = StringTable.resolveMethod(-468394452782391176L, key);
                    int status;
                    try {
                        status = (Integer) method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A status of 0 equals resultLength and throws ArithmeticException; any other
                    // status switches the result to the filled buffer with its full length.
                    if (resultLength == status) {
                        throw new ArithmeticException(decodeString(-1456974120 + -(char) -11938,
                                -1456974120 + -(char) -15264, (int) key));
                    }
                    resultLength = length;
                    words = inverse;
                }
                // For any positive key the high part becomes resultHigh, whatever the flag; with a
                // non-positive key, high keeps the flag value.
                high = resultHigh;
            }
            // When the buffer call was skipped, the construction receives length 0 and the modulus
            // words instead of the buffer.
            arguments = StringTable.pack(resultLength, words, high, resultMid, (short) resultLow);
            method = StringTable.resolveMethod(-468472307087336238L, key);
            BigInteger result;
            try {
                result = (BigInteger) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A positive key with a clear flag returns at once; otherwise ArrayMarker.mark is
            // called with an int array of length 1 when the key is positive, or of length equal to
            // the flag when it is not.
            int markerSize = flag;
            if (key > 0L) {
                if (markerSize == 0) {
                    return result;
                }
                markerSize = 1;
            }
            ArrayMarker.mark(new int[markerSize]);
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a BigInteger picked between lower and upper: equal bounds return lower, reversed
     * bounds throw on the checked path, a large lower bound shifts the problem by recursing on the
     * difference, and otherwise random candidates are drawn and tested, with a direct offset from
     * lower after 1000 rejections.
     */
    public static BigInteger sqrtModP(BigInteger lower, BigInteger upper, SecureRandom random, int keyHigh, int keyMid, short keyLow) {
        try {
            // The three key parts are packed into one key for the reflective lookups
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // XOR with 0 leaves the key unchanged, so the recursive call below gets exactly the
            // same three key parts as this call.
            long recursionKey = key ^ 0L;
            int recursionHigh = (int) (recursionKey >>> 32);
            int recursionMid = (int) (recursionKey << 32 >>> 48);
            int recursionLow = (int) (recursionKey << 48 >>> 48);
            // randomKey's three parts are passed to every call shaped like randomBigInteger, so
            // those calls rebuild randomKey rather than this method's key.
            long randomKey = key ^ 0x382597744055L;
            int randomHigh = (int) (randomKey >>> 32);
            int randomMid = (int) (randomKey << 32 >>> 48);
            int randomLow = (int) (randomKey << 48 >>> 48);
            int flag = RuntimeFlags.isPrimary() ? 1 : 0;
            // A resolved int-returning call on lower with upper as its argument; its sign picks
            // the path below.
            Object[] arguments = StringTable.pack(upper);
            Method method = StringTable.resolveMethod(8039857791628949280L, key);
            int comparison;
            try {
                comparison = (Integer) method.invoke(lower, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int lowerBits = comparison;
            int upperBits = flag;
            // With keyHigh non-negative and the primary flag set, a zero result returns lower, a
            // positive one throws IllegalArgumentException, and a negative one goes on with
            // lowerBits set from an int query on lower.
            if (keyHigh >= 0 && upperBits != 0) {
                if (lowerBits >= 0) {
                    if (comparison <= 0) {
                        return lower;
                    }
                    throw unwrapException(new IllegalArgumentException(
                            decodeString(84671220 + 6572, -84671220 - 16990, (int) key)));
                }
                arguments = StringTable.pack();
                method = StringTable.resolveMethod(8039011586967597609L, key);
                try {
                    lowerBits = (Integer) method.invoke(lower, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // When this block runs, upperBits becomes the same int query on upper if keyHigh is
            // non-negative; when keyHigh is negative it keeps the flag value.
            if (keyHigh < 0 || upperBits != 0) {
                if (keyHigh >= 0) {
                    arguments = StringTable.pack();
                    method = StringTable.resolveMethod(8039011586967597609L, key);
                    try {
                        upperBits = (Integer) method.invoke(upper, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Integer halving decides the path: with upperBits 11 the threshold is 5, so
                // lowerBits 6 takes the shifted path and 5 falls through to sampling.
                if (lowerBits > upperBits / 2) {
                    // Pick from the shifted range and move the result back
                    Object rangeStart = StringTable.resolveField(7541187306783332323L, key).get(null);
                    arguments = StringTable.pack(lower);
                    method = StringTable.resolveMethod(7541057152658792217L, key);
                    Object difference;
                    try {
                        difference = method.invoke(upper, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    arguments = StringTable.pack(rangeStart, difference, random, recursionHigh, recursionMid,
                            (short) recursionLow);
                    method = StringTable.resolveMethod(7541102702308640108L, key);
                    Object shifted;
                    try {
                        shifted = method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    arguments = StringTable.pack(lower);
                    method = StringTable.resolveMethod(8039102458228429890L, key);
                    try {
                        return (BigInteger) method.invoke(shifted, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // lowerBits is reset so that the attempt counter below starts at 0 whenever this
                // block ran.
                lowerBits = 0;
            }
            int attempt = lowerBits;
            search:
            while (true) {
                Object bitsOrDifference = null;
                boolean fallback;
                // Under 1000 attempts, the candidate bit count is the int query on upper; from
                // attempt 1000 on, fallback is set and no further candidates are drawn.
                if (attempt < 1000) {
                    arguments = StringTable.pack();
                    method = StringTable.resolveMethod(8039011586967597609L, key);
                    try {
                        bitsOrDifference = method.invoke(upper, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    fallback = false;
                } else {
                    fallback = true;
                }
                while (true) {
                    if (!fallback) {
                        int candidateBits = (Integer) bitsOrDifference;
                        // The arguments match randomBigInteger's parameters (int, int, short, int,
                        // SecureRandom), built from randomKey's parts and the bit count just
                        // fetched.
                        arguments = StringTable.pack(randomHigh, randomMid, (short) randomLow, candidateBits, random);
                        method = StringTable.resolveMethod(7541240921588717286L, key);
                        BigInteger candidate;
                        try {
                            candidate = (BigInteger) method.invoke(null, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Only when keyLow is non-negative and the flag is set is the candidate
                        // tested; it is returned when the comparison with lower is zero or above
                        // and the comparison with upper is zero or below, so both bounds count as
                        // inside.
                        if (keyLow >= 0 && flag != 0) {
                            arguments = StringTable.pack(lower);
                            method = StringTable.resolveMethod(8039857791628949280L, key);
                            int lowerComparison;
                            try {
                                lowerComparison = (Integer) method.invoke(candidate, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (lowerComparison >= 0) {
                                arguments = StringTable.pack(upper);
                                method = StringTable.resolveMethod(8039857791628949280L, key);
                                int upperComparison;
                                try {
                                    upperComparison = (Integer) method.invoke(candidate, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (upperComparison <= 0) {
                                    return candidate;
                                }
                            }
                            // Each rejected candidate raises attempt by one, and continuing search
                            // starts a fresh draw, which caps this loop at 1000 rejections before
                            // the fallback runs.
                            attempt++;
                        }
                        // With the flag clear, no candidate is ever tested and the fallback runs
                        // straight after the first draw.
                        if (flag == 0) {
                            fallback = true;
                            continue;
                        }
                        continue search;
                    }
                    // The fallback takes the same difference of upper and lower as the shifted
                    // path and asks for a random value with one bit fewer than its int query: a
                    // query result of 8 gives 7 bits.
                    arguments = StringTable.pack(lower);
                    method = StringTable.resolveMethod(7541057152658792217L, key);
                    try {
                        bitsOrDifference = method.invoke(upper, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (keyMid <= 0) {
                        fallback = false;
                        continue;
                    }
                    arguments = StringTable.pack();
                    method = StringTable.resolveMethod(8039011586967597609L, key);
                    int bits;
                    try {
                        bits = ((Integer) method.invoke(bitsOrDifference, arguments)).intValue() - 1;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    arguments = StringTable.pack(randomHigh, randomMid, (short) randomLow, bits, random);
                    method = StringTable.resolveMethod(7541240921588717286L, key);
                    Object offset;
                    try {
                        offset = method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The random offset is combined with lower and returned without any further
                    // comparison against upper.
                    arguments = StringTable.pack(lower);
                    method = StringTable.resolveMethod(8039102458228429890L, key);
                    try {
                        return (BigInteger) method.invoke(offset, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Runs once when the class loads: it unpacks the encoded strings, then fills every static
        // field in order through reflective calls, using one fixed key for all lookups.
        try {
            long key = 62386142444078L;
            String[] strings = new String[8];
            int count = 0;
            String packed = "";
            int packedLength = ""
                    .length();
            // Each group of packed text is a sequence of chunks, each preceded by one char giving
            // its length; for the first chunk that length is set here instead of being read from
            // the text.
            char chunkLength = '#';
            // offset starts at -1 because every loop pass first steps over the length char, which
            // places the first chunk at position 0.
            int offset = -1;
            int chunkKey = 123;
            boolean lastGroup = false;
            // Unpacks the two groups of encoded strings, each chunk prefixed by its length
            while (true) {
                offset++;
                char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
                int position = 0;
                do {
                    int mask;
                    // Each char is XORed with chunkKey combined with a mask that cycles through
                    // seven values by position; applying the same XOR twice gives back the
                    // original char.
                    switch (position % 7) {
                        case 0:
                            mask = 26;
                            break;
                        case 1:
                            mask = 21;
                            break;
                        case 2:
                            mask = 9;
                            break;
                        case 3:
                            mask = 15;
                            break;
                        case 4:
                            mask = 124;
                            break;
                        case 5:
                            mask = 27;
                            break;
                        default:
                            mask = 13;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ (chunkKey ^ mask));
                    position++;
                } while (position < chars.length);
                // The strings array holds eight entries, so the two groups together may hold at
                // most eight chunks, or the store throws ArrayIndexOutOfBoundsException.
                strings[count++] = new String(chars).intern();
                // After a chunk, offset points at the next length char; if it is still inside the
                // text, that char becomes the next chunk length.
                if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue;
                }
                // When the first group is used up, the second group is loaded with its own first
                // length and chunkKey; using up the second group ends the loop.
                if (lastGroup) {
                    break;
                }
                packed = "";
                packedLength = ""
                        .length();
                chunkLength = '\u001c';
                offset = -1;
                chunkKey = 27;
                lastGroup = true;
            }
            // Both string tables are assigned before the first decodeString call below, which
            // reads them.
            encodedStrings = strings;
            decodedStrings = new String[8];
            // The four BigInteger fields come from one resolved static method called with indices
            // 0 to 3 in turn, each result assigned before the next call.
            Object[] arguments = StringTable.pack(0L);
            Method method = StringTable.resolveMethod(-491556362602946328L, key);
            BigInteger value;
            try {
                value = (BigInteger) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            curveB = value;
            arguments = StringTable.pack(1L);
            method = StringTable.resolveMethod(-491556362602946328L, key);
            try {
                value = (BigInteger) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            fieldPrime = value;
            arguments = StringTable.pack(2L);
            method = StringTable.resolveMethod(-491556362602946328L, key);
            try {
                value = (BigInteger) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            curveOrder = value;
            arguments = StringTable.pack(3L);
            method = StringTable.resolveMethod(-491556362602946328L, key);
            try {
                value = (BigInteger) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            cofactor = value;
            generatorOrder = new BigInteger(decodeString(1742444580 - 5625, -1742444580 - 15731, (int) key), 16);
            // Index 743 goes to the same method; an int query on the returned object then gives
            // bitLength.
            arguments = StringTable.pack(743L);
            method = StringTable.resolveMethod(-491556362602946328L, key);
            Object boxed;
            try {
                boxed = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            arguments = StringTable.pack();
            method = StringTable.resolveMethod(-496447851251604315L, key);
            int intValue;
            try {
                intValue = (Integer) method.invoke(boxed, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            bitLength = intValue;
        } catch (Throwable throwable) {
            // Any failure here propagates unchanged out of the static initializer, so class
            // loading fails and later uses of the class fail too.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the decoded text of one encoded string chosen by code and context, decoding it on
     * the first request and returning the cached interned copy afterwards.
     */
    private static String decodeString(int code, int seed, int context) {
        // The index is the low 16 bits of code XOR context XOR 0x7802; for example code 0x7805
        // with context 0 gives 7, and any result outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        int index = (code ^ context ^ 0x7802) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first encoded char selects a base value from a fixed 256-entry
            // table.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 111;
                    break;
                case 1:
                    shift = 230;
                    break;
                case 2:
                    shift = 142;
                    break;
                case 3:
                    shift = 115;
                    break;
                case 4:
                    shift = 28;
                    break;
                case 5:
                    shift = 156;
                    break;
                case 6:
                    shift = 61;
                    break;
                case 7:
                    shift = 104;
                    break;
                case 8:
                    shift = 178;
                    break;
                case 9:
                    shift = 114;
                    break;
                case 10:
                    shift = 245;
                    break;
                case 11:
                    shift = 150;
                    break;
                case 12:
                    shift = 2;
                    break;
                case 13:
                    shift = 118;
                    break;
                case 14:
                    shift = 133;
                    break;
                case 15:
                    shift = 148;
                    break;
                case 16:
                    shift = 39;
                    break;
                case 17:
                    shift = 211;
                    break;
                case 18:
                    shift = 14;
                    break;
                case 19:
                    shift = 86;
                    break;
                case 20:
                    shift = 214;
                    break;
                case 21:
                    shift = 255;
                    break;
                case 22:
                    shift = 70;
                    break;
                case 23:
                    shift = 89;
                    break;
                case 24:
                    shift = 26;
                    break;
                case 25:
                    shift = 129;
                    break;
                case 26:
                    shift = 243;
                    break;
                case 27:
                    shift = 240;
                    break;
                case 28:
                    shift = 24;
                    break;
                case 29:
                    shift = 8;
                    break;
                case 30:
                    shift = 234;
                    break;
                case 31:
                    shift = 140;
                    break;
                case 32:
                    shift = 49;
                    break;
                case 33:
                    shift = 248;
                    break;
                case 34:
                    shift = 128;
                    break;
                case 35:
                    shift = 163;
                    break;
                case 36:
                    shift = 10;
                    break;
                case 37:
                    shift = 71;
                    break;
                case 38:
                    shift = 134;
                    break;
                case 39:
                    shift = 213;
                    break;
                case 40:
                    shift = 223;
                    break;
                case 41:
                    shift = 123;
                    break;
                case 42:
                    shift = 208;
                    break;
                case 43:
                    shift = 198;
                    break;
                case 44:
                    shift = 20;
                    break;
                case 45:
                    shift = 162;
                    break;
                case 46:
                    shift = 233;
                    break;
                case 47:
                    shift = 93;
                    break;
                case 48:
                    shift = 122;
                    break;
                case 49:
                    shift = 69;
                    break;
                case 50:
                    shift = 169;
                    break;
                case 51:
                    shift = 59;
                    break;
                case 52:
                    shift = 206;
                    break;
                case 53:
                    shift = 232;
                    break;
                case 54:
                    shift = 215;
                    break;
                case 55:
                    shift = 224;
                    break;
                case 56:
                    shift = 158;
                    break;
                case 57:
                    shift = 151;
                    break;
                case 58:
                    shift = 124;
                    break;
                case 59:
                    shift = 29;
                    break;
                case 60:
                    shift = 186;
                    break;
                case 61:
                    shift = 157;
                    break;
                case 62:
                    shift = 4;
                    break;
                case 63:
                    shift = 210;
                    break;
                case 64:
                    shift = 188;
                    break;
                case 65:
                    shift = 171;
                    break;
                case 66:
                    shift = 77;
                    break;
                case 67:
                    shift = 197;
                    break;
                case 68:
                    shift = 138;
                    break;
                case 69:
                    shift = 46;
                    break;
                case 70:
                    shift = 141;
                    break;
                case 71:
                    shift = 193;
                    break;
                case 72:
                    shift = 121;
                    break;
                case 73:
                    shift = 84;
                    break;
                case 74:
                    shift = 246;
                    break;
                case 75:
                    shift = 160;
                    break;
                case 76:
                    shift = 21;
                    break;
                case 77:
                    shift = 195;
                    break;
                case 78:
                    shift = 12;
                    break;
                case 79:
                    shift = 192;
                    break;
                case 80:
                    shift = 131;
                    break;
                case 81:
                    shift = 172;
                    break;
                case 82:
                    shift = 219;
                    break;
                case 83:
                    shift = 51;
                    break;
                case 84:
                    shift = 137;
                    break;
                case 85:
                    shift = 79;
                    break;
                case 86:
                    shift = 105;
                    break;
                case 87:
                    shift = 108;
                    break;
                case 88:
                    shift = 132;
                    break;
                case 89:
                    shift = 189;
                    break;
                case 90:
                    shift = 199;
                    break;
                case 91:
                    shift = 249;
                    break;
                case 92:
                    shift = 32;
                    break;
                case 93:
                    shift = 16;
                    break;
                case 94:
                    shift = 185;
                    break;
                case 95:
                    shift = 145;
                    break;
                case 96:
                    shift = 251;
                    break;
                case 97:
                    shift = 18;
                    break;
                case 98:
                    shift = 13;
                    break;
                case 99:
                    shift = 53;
                    break;
                case 100:
                    shift = 52;
                    break;
                case 101:
                    shift = 161;
                    break;
                case 102:
                    shift = 83;
                    break;
                case 103:
                    shift = 130;
                    break;
                case 104:
                    shift = 146;
                    break;
                case 105:
                    shift = 110;
                    break;
                case 106:
                    shift = 200;
                    break;
                case 107:
                    shift = 117;
                    break;
                case 108:
                    shift = 203;
                    break;
                case 109:
                    shift = 205;
                    break;
                case 110:
                    shift = 235;
                    break;
                case 111:
                    shift = 164;
                    break;
                case 112:
                    shift = 216;
                    break;
                case 113:
                    shift = 6;
                    break;
                case 114:
                    shift = 17;
                    break;
                case 115:
                    shift = 31;
                    break;
                case 116:
                    shift = 112;
                    break;
                case 117:
                    shift = 33;
                    break;
                case 118:
                    shift = 190;
                    break;
                case 119:
                    shift = 241;
                    break;
                case 120:
                    shift = 109;
                    break;
                case 121:
                    shift = 229;
                    break;
                case 122:
                    shift = 40;
                    break;
                case 123:
                    shift = 41;
                    break;
                case 124:
                    shift = 85;
                    break;
                case 125:
                    shift = 226;
                    break;
                case 126:
                    shift = 94;
                    break;
                case 127:
                    shift = 177;
                    break;
                case 128:
                    shift = 54;
                    break;
                case 129:
                    shift = 27;
                    break;
                case 130:
                    shift = 202;
                    break;
                case 131:
                    shift = 182;
                    break;
                case 132:
                    shift = 184;
                    break;
                case 133:
                    shift = 106;
                    break;
                case 134:
                    shift = 63;
                    break;
                case 135:
                    shift = 196;
                    break;
                case 136:
                    shift = 187;
                    break;
                case 137:
                    shift = 220;
                    break;
                case 138:
                    shift = 149;
                    break;
                case 139:
                    shift = 201;
                    break;
                case 140:
                    shift = 212;
                    break;
                case 141:
                    shift = 30;
                    break;
                case 142:
                    shift = 125;
                    break;
                case 143:
                    shift = 58;
                    break;
                case 144:
                    shift = 127;
                    break;
                case 145:
                    shift = 170;
                    break;
                case 146:
                    shift = 90;
                    break;
                case 147:
                    shift = 55;
                    break;
                case 148:
                    shift = 222;
                    break;
                case 149:
                    shift = 81;
                    break;
                case 150:
                    shift = 252;
                    break;
                case 151:
                    shift = 237;
                    break;
                case 152:
                    shift = 227;
                    break;
                case 153:
                    shift = 238;
                    break;
                case 154:
                    shift = 244;
                    break;
                case 155:
                    shift = 98;
                    break;
                case 156:
                    shift = 23;
                    break;
                case 157:
                    shift = 92;
                    break;
                case 158:
                    shift = 217;
                    break;
                case 159:
                    shift = 43;
                    break;
                case 160:
                    shift = 42;
                    break;
                case 161:
                    shift = 173;
                    break;
                case 162:
                    shift = 74;
                    break;
                case 163:
                    shift = 15;
                    break;
                case 164:
                    shift = 9;
                    break;
                case 165:
                    shift = 34;
                    break;
                case 166:
                    shift = 154;
                    break;
                case 167:
                    shift = 91;
                    break;
                case 168:
                    shift = 152;
                    break;
                case 169:
                    shift = 88;
                    break;
                case 170:
                    shift = 38;
                    break;
                case 171:
                    shift = 102;
                    break;
                case 172:
                    shift = 159;
                    break;
                case 173:
                    shift = 174;
                    break;
                case 174:
                    shift = 126;
                    break;
                case 175:
                    shift = 221;
                    break;
                case 176:
                    shift = 73;
                    break;
                case 177:
                    shift = 7;
                    break;
                case 178:
                    shift = 135;
                    break;
                case 179:
                    shift = 228;
                    break;
                case 180:
                    shift = 231;
                    break;
                case 181:
                    shift = 103;
                    break;
                case 182:
                    shift = 254;
                    break;
                case 183:
                    shift = 68;
                    break;
                case 184:
                    shift = 97;
                    break;
                case 185:
                    shift = 47;
                    break;
                case 186:
                    shift = 113;
                    break;
                case 187:
                    shift = 101;
                    break;
                case 188:
                    shift = 242;
                    break;
                case 189:
                    shift = 56;
                    break;
                case 190:
                    shift = 247;
                    break;
                case 191:
                    shift = 37;
                    break;
                case 192:
                    shift = 143;
                    break;
                case 193:
                    shift = 191;
                    break;
                case 194:
                    shift = 119;
                    break;
                case 195:
                    shift = 96;
                    break;
                case 196:
                    shift = 204;
                    break;
                case 197:
                    shift = 136;
                    break;
                case 198:
                    shift = 236;
                    break;
                case 199:
                    shift = 168;
                    break;
                case 200:
                    shift = 253;
                    break;
                case 201:
                    shift = 167;
                    break;
                case 202:
                    shift = 207;
                    break;
                case 203:
                    shift = 181;
                    break;
                case 204:
                    shift = 179;
                    break;
                case 205:
                    shift = 48;
                    break;
                case 206:
                    shift = 144;
                    break;
                case 207:
                    shift = 82;
                    break;
                case 208:
                    shift = 22;
                    break;
                case 209:
                    shift = 0;
                    break;
                case 210:
                    shift = 147;
                    break;
                case 211:
                    shift = 183;
                    break;
                case 212:
                    shift = 165;
                    break;
                case 213:
                    shift = 19;
                    break;
                case 214:
                    shift = 35;
                    break;
                case 215:
                    shift = 25;
                    break;
                case 216:
                    shift = 250;
                    break;
                case 217:
                    shift = 180;
                    break;
                case 218:
                    shift = 139;
                    break;
                case 219:
                    shift = 11;
                    break;
                case 220:
                    shift = 64;
                    break;
                case 221:
                    shift = 57;
                    break;
                case 222:
                    shift = 166;
                    break;
                case 223:
                    shift = 95;
                    break;
                case 224:
                    shift = 209;
                    break;
                case 225:
                    shift = 100;
                    break;
                case 226:
                    shift = 66;
                    break;
                case 227:
                    shift = 78;
                    break;
                case 228:
                    shift = 45;
                    break;
                case 229:
                    shift = 76;
                    break;
                case 230:
                    shift = 65;
                    break;
                case 231:
                    shift = 239;
                    break;
                case 232:
                    shift = 50;
                    break;
                case 233:
                    shift = 155;
                    break;
                case 234:
                    shift = 72;
                    break;
                case 235:
                    shift = 44;
                    break;
                case 236:
                    shift = 120;
                    break;
                case 237:
                    shift = 36;
                    break;
                case 238:
                    shift = 218;
                    break;
                case 239:
                    shift = 176;
                    break;
                case 240:
                    shift = 60;
                    break;
                case 241:
                    shift = 5;
                    break;
                case 242:
                    shift = 3;
                    break;
                case 243:
                    shift = 116;
                    break;
                case 244:
                    shift = 80;
                    break;
                case 245:
                    shift = 1;
                    break;
                case 246:
                    shift = 87;
                    break;
                case 247:
                    shift = 62;
                    break;
                case 248:
                    shift = 225;
                    break;
                case 249:
                    shift = 194;
                    break;
                case 250:
                    shift = 67;
                    break;
                case 251:
                    shift = 107;
                    break;
                case 252:
                    shift = 153;
                    break;
                case 253:
                    shift = 75;
                    break;
                case 254:
                    shift = 99;
                    break;
                default:
                    shift = 175;
                    break;
            }
            int base = shift;
            int combined;
            // The low byte of seed XOR context minus the base, wrapped into 0 to 255, seeds the
            // key for even positions: a low byte of 16 with base 28 gives 16 - 28 = -12, then 244.
            int evenKey = ((combined = seed ^ context) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The second byte of the same combination, wrapped the same way, seeds the key for odd
            // positions.
            int oddKey = ((combined & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions are decoded with separate keys, and each key changes after
            // every char it decodes, so each output char depends on all earlier chars of the same
            // parity.
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                char current = chars[i];
                if (parity == 0) {
                    chars[i] = (char) (current ^ evenKey);
                    // The key is rotated right by three within eight bits and then XORed with the
                    // decoded char: key 0x01 rotates to 0x20 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning means repeated requests for the same index return one shared String
            // instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Casting to the type variable is unchecked, so a checked Throwable leaves without a throws
     * clause; the declared RuntimeException return type lets callers write throw rethrow(t), and
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns its argument as it is; callers throw the result, so the exception propagates
     * unchanged.
     */
    private static IllegalArgumentException unwrapException(IllegalArgumentException exception) {
        return exception;
    }
}
