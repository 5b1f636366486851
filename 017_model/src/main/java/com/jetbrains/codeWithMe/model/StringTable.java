package com.jetbrains.codeWithMe.model;

public class StringTable {
    private static final Object[] entries;

    private static final String[] decodedStrings;

    // Decodes the encoded entry selected by the key pair, caches it and returns its index
    private static int decodeString(long hashLong, long abc) {
        // The second key is placed both at bit 48 and up and in the low bits, so it changes the
        // index as well as the character shifts.
        long l = hashLong ^ ((abc << 48) | abc);
        // The top 18 bits select the entry; an index past either array's end throws
        // ArrayIndexOutOfBoundsException.
        int index = (int) (l >>> 46);
        if (decodedStrings[index] != null) return index;
        Object str = entries[index];
        // Null and non-String entries are never cached, so every call checks them again.
        if (!(str instanceof String)) return index;

        int stringLength = (int)(l >>> 42 & 0x3F);

        // Each 6-bit value is mapped to another value in 0..63; the default only catches 0x3f.
        switch (stringLength) {
            case 0x00:
                stringLength = 0x2c;break;
case 0x01:
                stringLength = 0x23;break;
case 0x02:
                stringLength = 0x9;break;
case 0x03:
                stringLength = 0x39;break;
case 0x04:
                stringLength = 0x3c;break;
case 0x05:
                stringLength = 0x3d;break;
case 0x06:
                stringLength = 0x2f;break;
case 0x07:
                stringLength = 0x38;break;
case 0x08:
                stringLength = 0x2e;break;
case 0x09:
                stringLength = 0x3f;break;
case 0x0a:
                stringLength = 0x1a;break;
case 0x0b:
                stringLength = 0x19;break;
case 0x0c:
                stringLength = 0x1;break;
case 0x0d:
                stringLength = 0x21;break;
case 0x0e:
                stringLength = 0x20;break;
case 0x0f:
                stringLength = 0x0;break;
case 0x10:
                stringLength = 0x24;break;
case 0x11:
                stringLength = 0x4;break;
case 0x12:
                stringLength = 0x2d;break;
case 0x13:
                stringLength = 0x18;break;
case 0x14:
                stringLength = 0x17;break;
case 0x15:
                stringLength = 0xc;break;
case 0x16:
                stringLength = 0x14;break;
case 0x17:
                stringLength = 0x31;break;
case 0x18:
                stringLength = 0x36;break;
case 0x19:
                stringLength = 0x27;break;
case 0x1a:
                stringLength = 0xb;break;
case 0x1b:
                stringLength = 0x16;break;
case 0x1c:
                stringLength = 0x37;break;
case 0x1d:
                stringLength = 0x3e;break;
case 0x1e:
                stringLength = 0x1e;break;
case 0x1f:
                stringLength = 0x2;break;
case 0x20:
                stringLength = 0x11;break;
case 0x21:
                stringLength = 0x25;break;
case 0x22:
                stringLength = 0x7;break;
case 0x23:
                stringLength = 0x1c;break;
case 0x24:
                stringLength = 0x5;break;
case 0x25:
                stringLength = 0x6;break;
case 0x26:
                stringLength = 0x3b;break;
case 0x27:
                stringLength = 0x2a;break;
case 0x28:
                stringLength = 0x13;break;
case 0x29:
                stringLength = 0x35;break;
case 0x2a:
                stringLength = 0x34;break;
case 0x2b:
                stringLength = 0x10;break;
case 0x2c:
                stringLength = 0x8;break;
case 0x2d:
                stringLength = 0x30;break;
case 0x2e:
                stringLength = 0x2b;break;
case 0x2f:
                stringLength = 0x3;break;
case 0x30:
                stringLength = 0x3a;break;
case 0x31:
                stringLength = 0x29;break;
case 0x32:
                stringLength = 0x26;break;
case 0x33:
                stringLength = 0x1b;break;
case 0x34:
                stringLength = 0x22;break;
case 0x35:
                stringLength = 0xa;break;
case 0x36:
                stringLength = 0xf;break;
case 0x37:
                stringLength = 0x33;break;
case 0x38:
                stringLength = 0x1f;break;
case 0x39:
                stringLength = 0x28;break;
case 0x3a:
                stringLength = 0x32;break;
case 0x3b:
                stringLength = 0x15;break;
case 0x3c:
                stringLength = 0xe;break;
case 0x3d:
                stringLength = 0x12;break;
case 0x3e:
                stringLength = 0xd;break;
default:
                stringLength = 0x1d;break;
        }

        int[] offsets = new int[6];
        for(int i = 0; i < offsets.length; i++) {
            // Each 7-bit group of the low 42 bits, minus the mapped value, wraps into 0..127. For
            // example, a group of 5 with a mapped value of 9 gives -4, which is stored as 124.
            int offset = (int)(l >>> (7 * (offsets.length - 1 - i)) & 0x7F) - (stringLength);
            offsets[i] = offset >= 0 ? offset : (offset + 0x80);
        }

        char[] charray =  ((String) str).toCharArray();
        for(int i = 0; i < charray.length; i++) {
            // The six shifts repeat every six characters.
            int offset = offsets[i % offsets.length];
            // A zero shift ends decoding here, so this character and all after it stay as stored.
            if (offset == 0) break;

            charray[i] ^= offset;
        }
        // Threads racing here may both decode, but each stores an equal string.
        decodedStrings[index] = new String(charray);
        return index;
    }

}
