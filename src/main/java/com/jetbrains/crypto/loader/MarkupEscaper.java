package com.jetbrains.crypto.loader;

import com.jetbrains.codeWithMe.model.StringTable;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Escapes and unescapes markup entities.
 * The entity name/code mappings are held by a delegate map.
 */
class MarkupEscaper {
    // Entity name/code pairs loaded into INSTANCE.
    private static final String[][] entityTable;

    // Further entity name/code pairs loaded into INSTANCE.
    private static final String[][] attributeTable;

    // Shared instance of MarkupEscaper.
    public static final MarkupEscaper INSTANCE;
    EntityMap delegate; // Delegate holding the entity mappings

    // Decrypted but still encoded string constants.
    private static final String[] strings;

    // Decoded strings, filled lazily by decode().
    private static final String[] decodeCache;

    static {
        try {
            long key = 124064899980621L;
            long tableKey = key ^ 0x7f553ecbcf57L;

            // Decrypt the packed string constants; each part is followed by the length of the next one.
            String[] decoded = new String[11];
            int count = 0;
            String packed = "";
            int packedLength = "".length();
            char partLength = '\u0002';
            int offset = -1;
            int salt = 83;
            boolean secondBlock = false;
            while (true) {
                offset++;
                char[] chars = packed.substring(offset, offset + partLength).toCharArray();
                int pos = 0;
                do {
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 21;
                            break;
                        case 1:
                            mask = 8;
                            break;
                        case 2:
                            mask = 81;
                            break;
                        case 3:
                            mask = 28;
                            break;
                        case 4:
                            mask = 18;
                            break;
                        case 5:
                            mask = 56;
                            break;
                        default:
                            mask = 85;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (salt ^ mask));
                    pos++;
                } while (pos < chars.length);
                decoded[count++] = new String(chars).intern();
                if ((offset += partLength) < packedLength) {
                    partLength = packed.charAt(offset);
                    continue;
                }
                if (secondBlock) {
                    break;
                }
                packed = "";
                packedLength = "".length();
                partLength = '\u0004';
                offset = -1;
                salt = 13;
                secondBlock = true;
            }
            strings = decoded;
            decodeCache = new String[11];

            entityTable = new String[][]{
                    {decode(474604470 + (char) -5813, -474604470 + -(char) -10721, (int) key), decode(474604470
                    + (char) -5812, 474604470 + (char) -23238, (int) key)},
                    {decode(474604470 + (char) -5811, 474604470 + (char) -9749, (int) key), decode(474604470 + (char) -5810, 474604470 + (char) -5266, (int) key)},
                    {decode(474604470 + (char) -5809, -474604470 + -(char) -25455, (int) key), decode(474604470 + (char) -5808, 474735540 - (char) -6754, (int) key)},
                    {decode(474604470 + (char) -5807, 474604470 + (char) -25241, (int) key), decode(474604470 + (char) -5806, 474604470 + (char) -4768, (int) key)}
            };

            attributeTable = new String[][]{
                    {decode(474604470 + (char) -5805, 474604470 + (char) -10432, (int) key), decode(474604470 + (char) -5804, -474604470 + -(char) -7154, (int) key)}
            };

            INSTANCE = new MarkupEscaper();

            // Load both entity tables into the shared instance.
            Object target = StringTable.resolveField(-2404988154405875690L, key).get(null);
            Object[] arguments = StringTable.pack(tableKey,
                    (String[][]) StringTable.resolveField(-2765614887857085467L, key).get(null));
            Method loadTable = StringTable.resolveMethod(-2767105461844103453L, key);
            try {
                loadTable.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object secondTarget = StringTable.resolveField(-2404988154405875690L, key).get(null);
            Object[] secondArguments = StringTable.pack(tableKey,
                    (String[][]) StringTable.resolveField(-2767177255015000718L, key).get(null));
            Method secondLoadTable = StringTable.resolveMethod(-2767105461844103453L, key);
            try {
                secondLoadTable.invoke(secondTarget, secondArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Constructs a `MarkupEscaper` instance and assigns a new entity map as its delegate.
     */
    MarkupEscaper() {
        try {
            long key = 76907927970767L;
            BasicEntityMap delegate = new BasicEntityMap();
            StringTable.resolveField(2818700805728825361L, key).set(this, delegate);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Adds every name/code pair of the given table through {@link #putEntity}.
     *
     * @param key   The call key.
     * @param table The array of entity name-code pairs to load.
     */
    public void loadTable(long key, String[][] table) {
        try {
            long entryKey = key ^ 0x6045e96a19ddL;
            int keyHigh = (int) (entryKey >>> 32);
            int keyMid = (int) (entryKey << 32 >>> 48);
            int keyLow = (int) (entryKey << 48 >>> 48);
            String[][] rows = table;
            int count = rows.length;
            int row = 0;
            while (row < count) {
                String[] entry = rows[row];
                Object[] arguments = StringTable.pack(keyHigh, keyMid, entry[0], (short) keyLow, Integer.parseInt(entry[1]));
                Method put = StringTable.resolveMethod(1641675854992817266L, key);
                try {
                    put.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                row++;
                if (key < 0L) {
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Adds an entity (name and corresponding code) to the delegate's mappings.
     *
     * @param keyHigh Upper part of the call key.
     * @param keyMid  Middle part of the call key.
     * @param name    The name of the entity.
     * @param keyLow  Lower part of the call key.
     * @param code    The code point of the entity.
     */
    public void putEntity(int keyHigh, int keyMid, String name, short keyLow, int code) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long mapKey = key ^ 0x77950c70106dL;
            Object map = StringTable.resolveField(1087095146090321945L, key).get(this);
            Object[] arguments = StringTable.pack(name, code, mapKey);
            Method add = StringTable.resolveMethod(1087334431397763960L, key);
            try {
                add.invoke(map, arguments);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Retrieves the name of an entity based on its code.
     *
     * @param key  The call key.
     * @param code The code point of the entity.
     * @return The name the delegate maps the code to.
     */
    public String entityName(long key, int code) {
        try {
            long mapKey = key ^ 0x731009e24303L;
            Object map = StringTable.resolveField(-7587904418231008835L, key).get(this);
            Object[] arguments = StringTable.pack(mapKey, code);
            Method lookup = StringTable.resolveMethod(-7587728789147569000L, key);
            try {
                return (String) lookup.invoke(map, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Retrieves the code of an entity based on its name.
     *
     * @param name The name of the entity.
     * @param key  The call key.
     * @return The code point the delegate maps the name to.
     */
    public int entityCode(String name, long key) {
        try {
            long mapKey = key ^ 0xd50a1a25a5eL;
            int keyHigh = (int) (mapKey >>> 32);
            int keyMid = (int) (mapKey << 32 >>> 48);
            int keyLow = (int) (mapKey << 48 >>> 48);
            Object map = StringTable.resolveField(-2883885670075465483L, key).get(this);
            Object[] arguments = StringTable.pack(keyHigh, keyMid, (short) keyLow, name);
            Method lookup = StringTable.resolveMethod(-2884242451737552885L, key);
            try {
                return (Integer) lookup.invoke(map, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Escapes a given string to its entity representation.
     *
     * @param keyHigh Upper part of the call key.
     * @param input   The string to escape.
     * @param keyMid  Middle part of the call key.
     * @param keyLow  Lower part of the call key.
     * @return The escaped string.
     */
    public String escape(int keyHigh, String input, int keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long writeKey = key ^ 0xcc8267a133dL;
            Object[] bufferArguments = StringTable.pack(input);
            Method newBuffer = StringTable.resolveMethod(4871391154407045263L, key);
            StringWriter writer;
            try {
                writer = (StringWriter) newBuffer.invoke(this, bufferArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] writeArguments = StringTable.pack(writeKey, writer, input);
                Method writeEscaped = StringTable.resolveMethod(4871439072663674713L, key);
                try {
                    writeEscaped.invoke(this, writeArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                // ignored: the output goes to an in-memory StringWriter
            }
            return writer.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes the escaped form of the input to the provided writer: known entities as "&name;",
     * other characters above 127 as numeric references.
     *
     * @param key    The call key.
     * @param writer The writer to output the escaped string.
     * @param input  The input string to escape.
     *
     * @throws IOException If an error occurs during writing.
     */
    public void writeEscaped(long key, Writer writer, String input) throws IOException {
        try {
            long lookupKey = key ^ 0x3682e099c616L;
            int start = RuntimeFlags.get();
            int l = input.length();
            int i = 0;
            while (i < l) {
                char c = input.charAt(i);
                Object[] lookupArguments = StringTable.pack(lookupKey, (int) c);
                Method lookup = StringTable.resolveMethod(5811444589778555868L, key);
                String entity;
                try {
                    entity = (String) lookup.invoke(this, lookupArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int state;
                next: {
                    advance: {
                        close: {
                            named: {
                                if (start != 0) {
                                    break close;
                                }
                                if (entity != null) {
                                    break named;
                                }
                                written: {
                                    ascii: {
                                        state = c;
                                        if (key <= 0L) {
                                            break written;
                                        }
                                        if (state <= 127) {
                                            break ascii;
                                        }
                                        writer.write(decode(-385345800 - -11584, -385345800 - -19383, (int) key));
                                        writer.write(Integer.toString(c, 10));
                                        writer.write(59);
                                        state = start;
                                        if (key <= 0L) {
                                            break next;
                                        }
                                        if (state == 0) {
                                            break advance;
                                        }
                                    }
                                    writer.write(c);
                                    state = start;
                                }
                                if (key >= 0L) {
                                    if (state != 0) {
                                        break named;
                                    }
                                    break advance;
                                }
                                break next;
                            }
                            writer.write(38);
                            writer.write(entity);
                        }
                        writer.write(59);
                    }
                    i++;
                    state = start;
                }
                if (state != 0) {
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Unescapes entity and character references in a string.
     * Strings without an ampersand are returned unchanged.
     *
     * @param input the String to be unescaped
     * @param key   the call key
     * @return unescaped String
     */
    public String unescape(String input, long key) {
        try {
            long writeKey = key ^ 0x556e0fff8e9aL;
            int firstAmpersand = input.indexOf(38);
            if (firstAmpersand < 0) {
                return input;
            }
            Object[] bufferArguments = StringTable.pack(input);
            Method newBuffer = StringTable.resolveMethod(-4469296818944804116L, key);
            StringWriter writer;
            try {
                writer = (StringWriter) newBuffer.invoke(this, bufferArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] writeArguments = StringTable.pack(writer, input, firstAmpersand, writeKey);
                Method unescapeInto = StringTable.resolveMethod(-4469730564820506488L, key);
                try {
                    unescapeInto.invoke(this, writeArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                // ignored: the output goes to an in-memory StringWriter
            }
            return writer.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Buffer sized to the input plus ten percent.
    private StringWriter newBuffer(String var1) {
        return new StringWriter((int) ((double) var1.length() + (double) var1.length() * 0.1));
    }

    /**
     * Copies the input up to pos unchanged, then writes the rest with entity and
     * numeric references resolved; unknown references are written back as they were.
     */
    private void unescapeInto(Writer writer, String input, int pos, long key) throws IOException {
        try {
            long lookupKey = key ^ 0x210ca19e989aL;
            int flag = RuntimeFlags.get();
            writer.write(input, 0, pos);
            int length = input.length();
            int index = pos;
            while (index < length) {
                char ch = input.charAt(index);
                int state;
                next: {
                    advance: {
                        copyChar: {
                            int start;
                            located: {
                                int step;
                                shift: {
                                    start = ch;
                                    if (key <= 0L) {
                                        break located;
                                    }
                                    step = 38;
                                    if (flag != 0) {
                                        break shift;
                                    }
                                    if (start == step) {
                                        start = index;
                                        step = 1;
                                        break shift;
                                    }
                                    break copyChar;
                                }
                                start += step;
                            }
                            int nameStart = start;
                            int semicolon = input.indexOf(59, nameStart);
                            int nextAmpersand;
                            found: {
                                nextAmpersand = semicolon;
                                int missing = flag;
                                if (key >= 0L) {
                                    if (missing != 0) {
                                        break found;
                                    }
                                    missing = -1;
                                }
                                // no terminating ';': copy the ampersand as is
                                if (nextAmpersand == missing) {
                                    writer.write(ch);
                                    state = flag;
                                    if (key < 0L) {
                                        break next;
                                    }
                                    if (state == 0) {
                                        break advance;
                                    }
                                }
                                nextAmpersand = input.indexOf(38, index + 1);
                            }
                            nested: {
                                int left;
                                int right;
                                compare: {
                                    left = nextAmpersand;
                                    right = -1;
                                    if (key <= 0L || flag != 0) {
                                        break compare;
                                    }
                                    if (left != right) {
                                        left = nextAmpersand;
                                        right = semicolon;
                                        break compare;
                                    }
                                    break nested;
                                }
                                // another ampersand before the ';': copy this one as is
                                if (left < right) {
                                    writer.write(ch);
                                    state = flag;
                                    if (key < 0L) {
                                        break next;
                                    }
                                    if (state == 0) {
                                        break advance;
                                    }
                                }
                            }
                            String entityContent = input.substring(nameStart, semicolon);
                            int code = -1;
                            int nameLength = entityContent.length();
                            int result;
                            int notFound;
                            compared: {
                                compareLength: {
                                    takeCode: {
                                        int value;
                                        takeValue: {
                                            lookupName: {
                                                parseNumber: {
                                                    result = nameLength;
                                                    if (flag != 0) {
                                                        break compareLength;
                                                    }
                                                    if (result > 0) {
                                                        value = entityContent.charAt(0);
                                                        if (flag == 0 && key > 0L) {
                                                            // '#' starts a numeric reference
                                                            if (value == 35) {
                                                                result = nameLength;
                                                                notFound = 1;
                                                                if (key >= 0L && flag == 0) {
                                                                    if (result > notFound) {
                                                                        break parseNumber;
                                                                    }
                                                                    break takeCode;
                                                                }
                                                                break compared;
                                                            }
                                                            break lookupName;
                                                        }
                                                        break takeValue;
                                                    }
                                                    break takeCode;
                                                }
                                                char marker = entityContent.charAt(1);
                                                parsed: {
                                                    try {
                                                        int checked;
                                                        checkRange: {
                                                            converted: {
                                                                int parsedValue;
                                                                decimalDone: {
                                                                    decimal: {
                                                                        parsedValue = marker;
                                                                        if (flag != 0) {
                                                                            break decimalDone;
                                                                        }
                                                                        // 'X' or 'x' marks a hexadecimal reference
                                                                        switch (parsedValue) {
                                                                            case 88:
                                                                            case 120:
                                                                                break;
                                                                            default:
                                                                                break decimal;
                                                                        }
                                                                        code = Integer.parseInt(entityContent.substring(2), 16);
                                                                        checked = flag;
                                                                        if (key < 0L) {
                                                                            break checkRange;
                                                                        }
                                                                        if (checked == 0) {
                                                                            break converted;
                                                                        }
                                                                    }
                                                                    parsedValue = Integer.parseInt(entityContent.substring(1), 10);
                                                                }
                                                                code = parsedValue;
                                                            }
                                                            checked = code;
                                                        }
                                                        limit: {
                                                            int max = flag;
                                                            if (key > 0L) {
                                                                if (max != 0) {
                                                                    break limit;
                                                                }
                                                                max = 65535;
                                                            }
                                                            if (checked <= max) {
                                                                break parsed;
                                                            }
                                                            checked = -1;
                                                        }
                                                        code = checked;
                                                    } catch (NumberFormatException e) {
                                                        code = -1;
                                                    }
                                                }
                                                value = flag;
                                                if (key < 0L) {
                                                    break takeValue;
                                                }
                                                if (value == 0) {
                                                    break takeCode;
                                                }
                                            }
                                            Object[] lookupArguments = StringTable.pack(entityContent, lookupKey);
                                            Method lookup = StringTable.resolveMethod(5720302755225981076L, key);
                                            try {
                                                value = (Integer) lookup.invoke(this, lookupArguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                        code = value;
                                    }
                                    result = code;
                                }
                                notFound = -1;
                            }
                            written: {
                                moved: {
                                    // Unknown entity: write it back unchanged
                                    if (result == notFound) {
                                        writer.write(38);
                                        writer.write(entityContent);
                                        writer.write(59);
                                        state = flag;
                                        if (key < 0L) {
                                            break written;
                                        }
                                        if (state == 0) {
                                            break moved;
                                        }
                                    }
                                    writer.write(code);
                                }
                                index = semicolon;
                                state = flag;
                            }
                            if (key < 0L) {
                                break next;
                            }
                            if (state == 0) {
                                break advance;
                            }
                        }
                        writer.write(ch);
                    }
                    index++;
                    state = flag;
                }
                if (state != 0) {
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes and caches the string constant selected by index and key.
    private static String decode(int index, int salt, int key) {
        int slot = (index ^ key ^ 0x104d) & 0xffff;
        if (decodeCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 177;
                    break;
                case 1:
                    shift = 202;
                    break;
                case 2:
                    shift = 247;
                    break;
                case 3:
                    shift = 98;
                    break;
                case 4:
                    shift = 43;
                    break;
                case 5:
                    shift = 0;
                    break;
                case 6:
                    shift = 68;
                    break;
                case 7:
                    shift = 108;
                    break;
                case 8:
                    shift = 5;
                    break;
                case 9:
                    shift = 53;
                    break;
                case 10:
                    shift = 93;
                    break;
                case 11:
                    shift = 125;
                    break;
                case 12:
                    shift = 90;
                    break;
                case 13:
                    shift = 141;
                    break;
                case 14:
                    shift = 70;
                    break;
                case 15:
                    shift = 4;
                    break;
                case 16:
                    shift = 134;
                    break;
                case 17:
                    shift = 218;
                    break;
                case 18:
                    shift = 188;
                    break;
                case 19:
                    shift = 162;
                    break;
                case 20:
                    shift = 196;
                    break;
                case 21:
                    shift = 17;
                    break;
                case 22:
                    shift = 118;
                    break;
                case 23:
                    shift = 233;
                    break;
                case 24:
                    shift = 21;
                    break;
                case 25:
                    shift = 47;
                    break;
                case 26:
                    shift = 137;
                    break;
                case 27:
                    shift = 19;
                    break;
                case 28:
                    shift = 55;
                    break;
                case 29:
                    shift = 52;
                    break;
                case 30:
                    shift = 176;
                    break;
                case 31:
                    shift = 240;
                    break;
                case 32:
                    shift = 57;
                    break;
                case 33:
                    shift = 51;
                    break;
                case 34:
                    shift = 9;
                    break;
                case 35:
                    shift = 81;
                    break;
                case 36:
                    shift = 155;
                    break;
                case 37:
                    shift = 163;
                    break;
                case 38:
                    shift = 216;
                    break;
                case 39:
                    shift = 40;
                    break;
                case 40:
                    shift = 189;
                    break;
                case 41:
                    shift = 46;
                    break;
                case 42:
                    shift = 112;
                    break;
                case 43:
                    shift = 148;
                    break;
                case 44:
                    shift = 22;
                    break;
                case 45:
                    shift = 80;
                    break;
                case 46:
                    shift = 171;
                    break;
                case 47:
                    shift = 89;
                    break;
                case 48:
                    shift = 249;
                    break;
                case 49:
                    shift = 200;
                    break;
                case 50:
                    shift = 199;
                    break;
                case 51:
                    shift = 161;
                    break;
                case 52:
                    shift = 128;
                    break;
                case 53:
                    shift = 194;
                    break;
                case 54:
                    shift = 190;
                    break;
                case 55:
                    shift = 109;
                    break;
                case 56:
                    shift = 41;
                    break;
                case 57:
                    shift = 231;
                    break;
                case 58:
                    shift = 158;
                    break;
                case 59:
                    shift = 191;
                    break;
                case 60:
                    shift = 248;
                    break;
                case 61:
                    shift = 250;
                    break;
                case 62:
                    shift = 119;
                    break;
                case 63:
                    shift = 56;
                    break;
                case 64:
                    shift = 76;
                    break;
                case 65:
                    shift = 45;
                    break;
                case 66:
                    shift = 129;
                    break;
                case 67:
                    shift = 186;
                    break;
                case 68:
                    shift = 66;
                    break;
                case 69:
                    shift = 44;
                    break;
                case 70:
                    shift = 159;
                    break;
                case 71:
                    shift = 167;
                    break;
                case 72:
                    shift = 151;
                    break;
                case 73:
                    shift = 32;
                    break;
                case 74:
                    shift = 136;
                    break;
                case 75:
                    shift = 217;
                    break;
                case 76:
                    shift = 215;
                    break;
                case 77:
                    shift = 33;
                    break;
                case 78:
                    shift = 183;
                    break;
                case 79:
                    shift = 244;
                    break;
                case 80:
                    shift = 50;
                    break;
                case 81:
                    shift = 221;
                    break;
                case 82:
                    shift = 102;
                    break;
                case 83:
                    shift = 64;
                    break;
                case 84:
                    shift = 96;
                    break;
                case 85:
                    shift = 107;
                    break;
                case 86:
                    shift = 172;
                    break;
                case 87:
                    shift = 94;
                    break;
                case 88:
                    shift = 254;
                    break;
                case 89:
                    shift = 213;
                    break;
                case 90:
                    shift = 212;
                    break;
                case 91:
                    shift = 103;
                    break;
                case 92:
                    shift = 1;
                    break;
                case 93:
                    shift = 178;
                    break;
                case 94:
                    shift = 75;
                    break;
                case 95:
                    shift = 173;
                    break;
                case 96:
                    shift = 85;
                    break;
                case 97:
                    shift = 122;
                    break;
                case 98:
                    shift = 239;
                    break;
                case 99:
                    shift = 197;
                    break;
                case 100:
                    shift = 210;
                    break;
                case 101:
                    shift = 29;
                    break;
                case 102:
                    shift = 203;
                    break;
                case 103:
                    shift = 142;
                    break;
                case 104:
                    shift = 6;
                    break;
                case 105:
                    shift = 48;
                    break;
                case 106:
                    shift = 18;
                    break;
                case 107:
                    shift = 3;
                    break;
                case 108:
                    shift = 193;
                    break;
                case 109:
                    shift = 225;
                    break;
                case 110:
                    shift = 111;
                    break;
                case 111:
                    shift = 147;
                    break;
                case 112:
                    shift = 206;
                    break;
                case 113:
                    shift = 220;
                    break;
                case 114:
                    shift = 184;
                    break;
                case 115:
                    shift = 169;
                    break;
                case 116:
                    shift = 65;
                    break;
                case 117:
                    shift = 60;
                    break;
                case 118:
                    shift = 242;
                    break;
                case 119:
                    shift = 74;
                    break;
                case 120:
                    shift = 23;
                    break;
                case 121:
                    shift = 207;
                    break;
                case 122:
                    shift = 59;
                    break;
                case 123:
                    shift = 63;
                    break;
                case 124:
                    shift = 61;
                    break;
                case 125:
                    shift = 20;
                    break;
                case 126:
                    shift = 8;
                    break;
                case 127:
                    shift = 246;
                    break;
                case 128:
                    shift = 26;
                    break;
                case 129:
                    shift = 180;
                    break;
                case 130:
                    shift = 185;
                    break;
                case 131:
                    shift = 121;
                    break;
                case 132:
                    shift = 42;
                    break;
                case 133:
                    shift = 84;
                    break;
                case 134:
                    shift = 234;
                    break;
                case 135:
                    shift = 124;
                    break;
                case 136:
                    shift = 211;
                    break;
                case 137:
                    shift = 31;
                    break;
                case 138:
                    shift = 131;
                    break;
                case 139:
                    shift = 95;
                    break;
                case 140:
                    shift = 117;
                    break;
                case 141:
                    shift = 182;
                    break;
                case 142:
                    shift = 110;
                    break;
                case 143:
                    shift = 223;
                    break;
                case 144:
                    shift = 153;
                    break;
                case 145:
                    shift = 140;
                    break;
                case 146:
                    shift = 114;
                    break;
                case 147:
                    shift = 251;
                    break;
                case 148:
                    shift = 86;
                    break;
                case 149:
                    shift = 253;
                    break;
                case 150:
                    shift = 241;
                    break;
                case 151:
                    shift = 224;
                    break;
                case 152:
                    shift = 30;
                    break;
                case 153:
                    shift = 35;
                    break;
                case 154:
                    shift = 132;
                    break;
                case 155:
                    shift = 192;
                    break;
                case 156:
                    shift = 73;
                    break;
                case 157:
                    shift = 133;
                    break;
                case 158:
                    shift = 38;
                    break;
                case 159:
                    shift = 255;
                    break;
                case 160:
                    shift = 34;
                    break;
                case 161:
                    shift = 49;
                    break;
                case 162:
                    shift = 222;
                    break;
                case 163:
                    shift = 16;
                    break;
                case 164:
                    shift = 2;
                    break;
                case 165:
                    shift = 58;
                    break;
                case 166:
                    shift = 160;
                    break;
                case 167:
                    shift = 226;
                    break;
                case 168:
                    shift = 150;
                    break;
                case 169:
                    shift = 97;
                    break;
                case 170:
                    shift = 36;
                    break;
                case 171:
                    shift = 157;
                    break;
                case 172:
                    shift = 54;
                    break;
                case 173:
                    shift = 99;
                    break;
                case 174:
                    shift = 87;
                    break;
                case 175:
                    shift = 209;
                    break;
                case 176:
                    shift = 238;
                    break;
                case 177:
                    shift = 79;
                    break;
                case 178:
                    shift = 82;
                    break;
                case 179:
                    shift = 15;
                    break;
                case 180:
                    shift = 208;
                    break;
                case 181:
                    shift = 237;
                    break;
                case 182:
                    shift = 149;
                    break;
                case 183:
                    shift = 164;
                    break;
                case 184:
                    shift = 229;
                    break;
                case 185:
                    shift = 204;
                    break;
                case 186:
                    shift = 37;
                    break;
                case 187:
                    shift = 166;
                    break;
                case 188:
                    shift = 143;
                    break;
                case 189:
                    shift = 227;
                    break;
                case 190:
                    shift = 165;
                    break;
                case 191:
                    shift = 187;
                    break;
                case 192:
                    shift = 105;
                    break;
                case 193:
                    shift = 72;
                    break;
                case 194:
                    shift = 156;
                    break;
                case 195:
                    shift = 91;
                    break;
                case 196:
                    shift = 11;
                    break;
                case 197:
                    shift = 126;
                    break;
                case 198:
                    shift = 69;
                    break;
                case 199:
                    shift = 135;
                    break;
                case 200:
                    shift = 88;
                    break;
                case 201:
                    shift = 13;
                    break;
                case 202:
                    shift = 67;
                    break;
                case 203:
                    shift = 201;
                    break;
                case 204:
                    shift = 78;
                    break;
                case 205:
                    shift = 214;
                    break;
                case 206:
                    shift = 195;
                    break;
                case 207:
                    shift = 101;
                    break;
                case 208:
                    shift = 144;
                    break;
                case 209:
                    shift = 100;
                    break;
                case 210:
                    shift = 10;
                    break;
                case 211:
                    shift = 25;
                    break;
                case 212:
                    shift = 154;
                    break;
                case 213:
                    shift = 115;
                    break;
                case 214:
                    shift = 230;
                    break;
                case 215:
                    shift = 62;
                    break;
                case 216:
                    shift = 138;
                    break;
                case 217:
                    shift = 168;
                    break;
                case 218:
                    shift = 113;
                    break;
                case 219:
                    shift = 24;
                    break;
                case 220:
                    shift = 181;
                    break;
                case 221:
                    shift = 243;
                    break;
                case 222:
                    shift = 252;
                    break;
                case 223:
                    shift = 139;
                    break;
                case 224:
                    shift = 205;
                    break;
                case 225:
                    shift = 235;
                    break;
                case 226:
                    shift = 175;
                    break;
                case 227:
                    shift = 120;
                    break;
                case 228:
                    shift = 7;
                    break;
                case 229:
                    shift = 170;
                    break;
                case 230:
                    shift = 116;
                    break;
                case 231:
                    shift = 83;
                    break;
                case 232:
                    shift = 228;
                    break;
                case 233:
                    shift = 71;
                    break;
                case 234:
                    shift = 27;
                    break;
                case 235:
                    shift = 123;
                    break;
                case 236:
                    shift = 198;
                    break;
                case 237:
                    shift = 236;
                    break;
                case 238:
                    shift = 146;
                    break;
                case 239:
                    shift = 104;
                    break;
                case 240:
                    shift = 152;
                    break;
                case 241:
                    shift = 145;
                    break;
                case 242:
                    shift = 245;
                    break;
                case 243:
                    shift = 92;
                    break;
                case 244:
                    shift = 130;
                    break;
                case 245:
                    shift = 14;
                    break;
                case 246:
                    shift = 219;
                    break;
                case 247:
                    shift = 127;
                    break;
                case 248:
                    shift = 179;
                    break;
                case 249:
                    shift = 28;
                    break;
                case 250:
                    shift = 232;
                    break;
                case 251:
                    shift = 77;
                    break;
                case 252:
                    shift = 39;
                    break;
                case 253:
                    shift = 12;
                    break;
                case 254:
                    shift = 106;
                    break;
                default:
                    shift = 174;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                char c = chars[i];
                if (parity == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decodeCache[slot] = new String(chars).intern();
        }
        return decodeCache[slot];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
