package com.intellij.ide.remote2;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.Strings;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import com.intellij.jbaccount.ui.ButtonSpec;
import com.intellij.ide.services.ClientContext;
import com.intellij.ide.services.AssetNotFoundException;
import com.jetbrains.codeWithMe.model.StringTable;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersistentFileEntry implements FileRecord {
    private static final Logger LOG;
    private final @NotNull ClientContext owner;
    private final Date created;
    private final Date modified;
    private final String comment;
    private final String path;
    private final String label;
    private static final String[] ENCODED;
    private static final String[] DECODED;

    // Builds the encoded string table from two packed blocks and sets up the logger
    static {
        final long key = 73470716129925L;
        final String[] decoded = new String[20];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u0004';
        int position = -1;
        outer:
        while (true) {
            int xorBase = 53;
            position++;
            String part = data.substring(position, position + partLength);
            int block = -1;
            while (true) {
                final char[] chars = part.toCharArray();
                int index = 0;
                do {
                    final int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 48;
                            break;
                        case 1:
                            mask = 88;
                            break;
                        case 2:
                            mask = 32;
                            break;
                        case 3:
                            mask = 85;
                            break;
                        case 4:
                            mask = 38;
                            break;
                        case 5:
                            mask = 76;
                            break;
                        default:
                            mask = 79;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (xorBase ^ mask));
                    index++;
                } while (index < chars.length);
                final String value = new String(chars).intern();
                if (block == 0) {
                    decoded[count++] = value;
                    if ((position += partLength) < dataLength) {
                        partLength = data.charAt(position);
                    } else {
                        break outer;
                    }
                } else {
                    decoded[count++] = value;
                    if ((position += partLength) < dataLength) {
                        partLength = data.charAt(position);
                        continue outer;
                    }
                    data = "";
                    dataLength = "".length();
                    partLength = '\u0017';
                    position = -1;
                }
                xorBase = 20;
                position++;
                part = data.substring(position, position + partLength);
                block = 0;
            }
        }
        ENCODED = decoded;
        DECODED = new String[20];
        LOG = Logger.getInstance(decode(-1005569040 - 4439, -1005569040 - 12552, (int) key));
    }

    public PersistentFileEntry(
        final @NotNull ClientContext owner, final Date created, final Date modified, final @Nullable String comment,
        final @NonNls String path, final @NonNls long n, final @NonNls String label) {
        super();
        if (owner == null) {
            throwError(0);
        }
        this.owner = owner;
        this.path = path;
        this.label = label;
        this.created = created;
        this.modified = modified;
        this.comment = comment;
    }

    @Override
    public boolean exists2(final long key) {
        try {
            return new File((String) StringTable.resolveField(6667197517161878696L, key).get(this)).exists();
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean delete(final long key) {
        try {
            return FileUtil.delete(new File((String) StringTable.resolveField(7775900252226839495L, key).get(this)));
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void write(final int keyHigh, final int keyMiddle, final short keyLow, final ButtonSpec spec) throws IOFailure {
        try {
            final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            final long nameKey = key ^ 0x2af1815b95e4L;
            final int nameHigh = (int) (nameKey >>> 32);
            final int nameMiddle = (int) (nameKey << 32 >>> 48);
            final int nameLow = (int) (nameKey << 48 >>> 48);
            final long writeKey = key ^ 0x1358ada37eb6L;
            final long serializeKey = key ^ 0x64d080b45824L;
            final long propertyKey = key ^ 0x10c9326554c7L;
            final String[] pool = StringPool.loadStrings();
            try {
                try (final OutputStream stream = new BufferedOutputStream(new FileOutputStream((String) StringTable.resolveField(5897616594900605430L, key).get(this)))) {
                    // two-byte header
                    stream.write(255);
                    stream.write(255);
                    boolean matches = spec instanceof BuildInfo;
                    if (pool != null) {
                        if (matches) {
                            final BuildInfo info = (BuildInfo) spec;
                            final Object[] nameArgs = StringTable.pack(nameHigh, nameMiddle, (short) nameLow);
                            final Method nameMethod = StringTable.resolveMethod(5989698211365827109L, key);
                            final String name;
                            try {
                                name = (String) nameMethod.invoke(info, nameArgs);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            final Object[] writeArgs = StringTable.pack(stream,
                                    decode(-1804047480 - -24405, 1804047480 - 16252, (int) key) + name, writeKey);
                            final Method writeMethod = StringTable.resolveMethod(5897729077132002905L, key);
                            try {
                                writeMethod.invoke(null, writeArgs);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (pool != null) {
                                return;
                            }
                        }
                        matches = spec instanceof AssetRecord;
                    }
                    if (keyLow >= 0 && pool != null) {
                        if (matches) {
                            final Object[] prefixArgs = StringTable.pack(stream,
                                    decode(-1804047480 - -24404, 1804047480 - (char) -31369, (int) key), writeKey);
                            final Method prefixMethod = StringTable.resolveMethod(5897729077132002905L, key);
                            try {
                                prefixMethod.invoke(null, prefixArgs);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            final Object[] encoderArgs = StringTable.pack();
                            final Method encoderMethod = StringTable.resolveMethod(5891134406727775943L, key);
                            final Object encoder;
                            try {
                                encoder = encoderMethod.invoke(null, encoderArgs);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            final Object[] serializeArgs = StringTable.pack((AssetRecord) spec, serializeKey);
                            final Method serializeMethod = StringTable.resolveMethod(5897780671235733685L, key);
                            final byte[] bytes;
                            try {
                                bytes = (byte[]) serializeMethod.invoke(null, serializeArgs);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            final Object[] encodeArgs = StringTable.pack(bytes);
                            final Method encodeMethod = StringTable.resolveMethod(5897542534848609254L, key);
                            final Object encodedText;
                            try {
                                encodedText = encodeMethod.invoke(encoder, encodeArgs);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            final Object[] writeArgs = StringTable.pack(stream, encodedText, writeKey);
                            final Method writeMethod = StringTable.resolveMethod(5897729077132002905L, key);
                            try {
                                writeMethod.invoke(null, writeArgs);
                            } catch (final InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (pool != null) {
                                return;
                            }
                        }
                        matches = spec instanceof PropertyHolder;
                    }
                    if (matches) {
                        final Object[] prefixArgs = StringTable.pack(stream,
                                decode(-1804047480 - -24407, -1804047480 - -21144, (int) key), writeKey);
                        final Method prefixMethod = StringTable.resolveMethod(5897729077132002905L, key);
                        try {
                            prefixMethod.invoke(null, prefixArgs);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        final Object[] propertyArgs = StringTable.pack(propertyKey);
                        final Method propertyMethod = StringTable.resolveMethod(5997969094168824615L, key);
                        final Object properties;
                        try {
                            properties = propertyMethod.invoke(spec, propertyArgs);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        final Object[] writeArgs = StringTable.pack(stream, properties, writeKey);
                        final Method writeMethod = StringTable.resolveMethod(5897729077132002905L, key);
                        try {
                            writeMethod.invoke(null, writeArgs);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                return;
            } catch (final Throwable e) {
                final Logger logger = (Logger) StringTable.resolveField(5898164049369312023L, key).get(null);
                final String message = e.getMessage();
                logger.info(decode(-1804047480 - -24406, 1804047480 - 26343, (int) key) + message);
                throw new WrappedException(this, e);
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private static byte[] serialize(final AssetRecord record, final long key) throws IOException {
        try {
            final long idKey = key ^ 0x1130de9544c5L;
            final long labelKey = key ^ 0x28efaff5ee10L;
            final long assetKey = key ^ 0x59895af14727L;
            final int assetHigh = (int) (assetKey >>> 32);
            final int assetMiddle = (int) (assetKey << 32 >>> 48);
            final int assetLow = (int) (assetKey << 48 >>> 48);
            final String[] pool = StringPool.loadStrings();
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (final DataOutputStream stream = new DataOutputStream(bytes)) {
                final Object[] idArgs = StringTable.pack(idKey);
                final Method idMethod = StringTable.resolveMethod(817661158612159197L, key);
                final String id;
                try {
                    id = (String) idMethod.invoke(record, idArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                stream.writeUTF(id);
                final Object[] labelArgs = StringTable.pack(labelKey);
                final Method labelMethod = StringTable.resolveMethod(817584955122773571L, key);
                final String labelValue;
                try {
                    labelValue = (String) labelMethod.invoke(record, labelArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String labelText = labelValue;
                if (pool != null) {
                    labelText = labelText != null ? labelValue : "";
                }
                stream.writeUTF(labelText);
                final Object[] assetArgs = StringTable.pack(assetHigh, assetMiddle, (short) assetLow);
                final Method assetMethod = StringTable.resolveMethod(817767274097155080L, key);
                final Object asset;
                try {
                    asset = assetMethod.invoke(record, assetArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] assetTextArgs = StringTable.pack();
                final Method assetTextMethod = StringTable.resolveMethod(719751220153852790L, key);
                final String assetValue;
                try {
                    assetValue = (String) assetTextMethod.invoke(asset, assetTextArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String assetText = assetValue;
                if (pool != null) {
                    assetText = assetText != null ? assetValue : "";
                }
                stream.writeUTF(assetText);
            }
            return bytes.toByteArray();
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private @Nullable ButtonSpec parseLocator(final String locator, final long key) {
        try {
            final long recordKey = key ^ 0x1f6415875472L;
            final int recordHigh = (int) (recordKey >>> 32);
            final int recordMiddle = (int) (recordKey << 32 >>> 48);
            final int recordLow = (int) (recordKey << 48 >>> 48);
            final long sessionKey = key ^ 0x5153a28b076cL;
            final String[] pool = StringPool.loadStrings();
            boolean startsWith = locator.startsWith(decode(-736613400 - -7413, -736613400 - 10958, (int) key));
            if (pool != null) {
                if (startsWith) {
                    final Object[] arguments = StringTable.pack(recordHigh,
                            locator.substring(decode(-736613400 - -7413, -736613400 - 10958, (int) key).length()), recordMiddle,
                            StringTable.resolveField(-3180161312762867549L, key).get(this),
                            StringTable.resolveField(-3183435293485217980L, key).get(this), (short) recordLow);
                    final Method method = StringTable.resolveMethod(-3183348966620847789L, key);
                    try {
                        return (AssetRecord) method.invoke(this, arguments);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                startsWith = locator.startsWith(decode(-736613400 - -7412, -736613400 - -718, (int) key));
            }
            if (startsWith) {
                final Object[] arguments = StringTable.pack(
                        locator.substring(decode(-736613400 - -7412, -736613400 - -718, (int) key).length()),
                        StringTable.resolveField(-3180161312762867549L, key).get(this), sessionKey,
                        StringTable.resolveField(-3183435293485217980L, key).get(this));
                final Method method = StringTable.resolveMethod(-3183315077929452030L, key);
                try {
                    return (EncryptedSession) method.invoke(this, arguments);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return null;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    // Writes each char as two bytes, low byte first
    private static void writeString(final OutputStream stream, final String text, final long key) throws IOException {
        final String[] pool = StringPool.loadStrings();
        for (int index = 0; index < text.length(); ++index) {
            final char character = text.charAt(index);
            final byte lowByte = (byte) (character & 255);
            final byte highByte = (byte) (character >> 8 & 255);
            stream.write(lowByte);
            stream.write(highByte);
            if (pool == null) {
                break;
            }
        }
    }

    @Override
    public @Nullable ButtonSpec read(final long key) {
        try {
            final long readKey = key ^ 0x7eb51e2b1a8L;
            final long parseKey = key ^ 0x3f4c7375243bL;
            try {
                final Object[] readArgs = StringTable.pack(readKey);
                final Method readMethod = StringTable.resolveMethod(-584278243396060357L, key);
                final Object content;
                try {
                    content = readMethod.invoke(this, readArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] parseArgs = StringTable.pack(content, parseKey);
                final Method parseMethod = StringTable.resolveMethod(-583610160434542474L, key);
                try {
                    return (ButtonSpec) parseMethod.invoke(this, parseArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (final FileNotFoundException e) {
                // no stored file
            } catch (final Throwable e) {
                ((Logger) StringTable.resolveField(-583944347096543960L, key).get(null)).info(e.getMessage());
            }
            return null;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public @Nullable BuildInfo readValue(final long key) {
        try {
            final long readKey = key ^ 0x55174dd3dad8L;
            final long parseKey = key ^ 0x53c2d1a2bc6bL;
            final long resolveKey = key ^ 0x14c6739681a5L;
            final long convertKey = key ^ 0x4e3aed1a31beL;
            final String[] pool = StringPool.loadStrings();
            try {
                final Object[] readArgs = StringTable.pack(readKey);
                final Method readMethod = StringTable.resolveMethod(-7163985707502792629L, key);
                final Object content;
                try {
                    content = readMethod.invoke(this, readArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] parseArgs = StringTable.pack(content, parseKey);
                final Method parseMethod = StringTable.resolveMethod(-7164090543584570484L, key);
                try {
                    return (BuildInfo) parseMethod.invoke(null, parseArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (final IOException e) {
                final Object[] resolveArgs = StringTable.pack(resolveKey,
                        StringTable.resolveField(-7163879940313989434L, key).get(this));
                final Method resolveMethod = StringTable.resolveMethod(-7163937264507295654L, key);
                String location;
                try {
                    location = (String) resolveMethod.invoke(null, resolveArgs);
                } catch (final InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (pool != null && location == null) {
                    final Object[] environmentArgs = StringTable.pack(resolveKey,
                            EnvironmentUtil.getValue(decode(-1151581020 - 15632, 1151581020 + 2004, (int) key)));
                    final Method environmentMethod = StringTable.resolveMethod(-7163937264507295654L, key);
                    try {
                        location = (String) environmentMethod.invoke(null, environmentArgs);
                    } catch (final InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (key <= 0L) {
                        final Object raw = location;
                        return (BuildInfo) raw;
                    }
                    if (location == null) {
                        final Object[] fallbackArgs = StringTable.pack(decode(-1151581020 - 15631, 1151581020 + 12010,
                                (int) key), null);
                        final Method fallbackMethod = StringTable.resolveMethod(-7057469451396542727L, key);
                        final Object fallback;
                        try {
                            fallback = fallbackMethod.invoke(null, fallbackArgs);
                        } catch (final InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        final Object[] fallbackResolveArgs = StringTable.pack(resolveKey, fallback);
                        final Method fallbackResolveMethod = StringTable.resolveMethod(-7163937264507295654L, key);
                        try {
                            location = (String) fallbackResolveMethod.invoke(null, fallbackResolveArgs);
                        } catch (final InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                }
                final Object[] convertArgs = StringTable.pack(location, convertKey);
                final Method convertMethod = StringTable.resolveMethod(-7163160066147544309L, key);
                try {
                    return (BuildInfo) convertMethod.invoke(null, convertArgs);
                } catch (final InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (final Throwable e) {
                return null;
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private static @Nullable String normalize(final long key, String value) {
        final String[] pool = StringPool.loadStrings();
        if (key >= 0L && pool != null) {
            if (value == null) {
                return null;
            }
            value = Strings.toLowerCase(value.strip());
        }
        if (pool == null) {
            return value;
        }
        if (value.startsWith(decode(-926271690 - -20233, 926271690 - (char) -16311, (int) key))) {
            return value;
        }
        if (!value.startsWith(decode(-926271690 - -20232, 926271690 - (char) -28789, (int) key))) {
            return null;
        }
        return value;
    }

    private static @Nullable BuildInfo readKeyed(final String text, final long key) {
        try {
            final long parseKey = key ^ 0x1df83cb88dd5L;
            final String[] pool = StringPool.loadStrings();
            final StringTokenizer tokenizer = new StringTokenizer(text,
                    decode(1795134720 - (char) -9971, -1795003650 + -(char) -4676, (int) key));
            if (pool != null) {
                final Object[] hasMoreArgs = StringTable.pack();
                final Method hasMoreMethod = StringTable.resolveMethod(2374194916270578602L, key);
                final boolean hasMore;
                try {
                    hasMore = (Boolean) hasMoreMethod.invoke(tokenizer, hasMoreArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasMore) {
                    return null;
                }
            }
            final Object[] nextArgs = StringTable.pack();
            final Method nextMethod = StringTable.resolveMethod(2374294960684285606L, key);
            final String token;
            try {
                token = (String) nextMethod.invoke(tokenizer, nextArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key >= 0L && pool != null && token == null) {
                return null;
            }
            int offset = 1795134720 - (char) -9970;
            if (key > 0L) {
                final String prefix = decode(offset, 1795134720 - (char) -1656, (int) key);
                if (pool != null && !token.startsWith(prefix)) {
                    return null;
                }
                offset = prefix.length();
            }
            final Object[] parseArgs = StringTable.pack(token.substring(offset), parseKey);
            final Method parseMethod = StringTable.resolveMethod(2376779229797920608L, key);
            try {
                return (BuildInfo) parseMethod.invoke(null, parseArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private String readString(final long key) throws IOException {
        try {
            final String[] pool = StringPool.loadStrings();
            try (final InputStream stream = new BufferedInputStream(new FileInputStream((String) StringTable.resolveField(5062162046436875272L, key).get(this)))) {
                // skip the two-byte header
                stream.read();
                stream.read();
                final StringBuilder buffer = new StringBuilder();
                while (true) {
                    final int low = stream.read();
                    if (low == -1) {
                        break;
                    }
                    final int high = stream.read();
                    if (key > 0L && pool != null) {
                        if (high == -1) {
                            break;
                        }
                        buffer.append((char) ((high << 8) + low));
                    }
                    if (pool == null) {
                        break;
                    }
                }
                return buffer.toString();
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private EncryptedSession createEntry(final String value, final Date createdDate, final long key, final Date modifiedDate) {
        try {
            final long ownerKey = key ^ 0x62af133887a4L;
            final long sessionKey = key ^ 0x7e5eb96f7357L;
            final long detailKey = key ^ 0x5ed305399d80L;
            final String[] pool = StringPool.loadStrings();
            try {
                final Object context = StringTable.resolveField(-3120189624093828807L, key).get(this);
                final Object[] arguments = StringTable.pack(ownerKey);
                final Method method = StringTable.resolveMethod(-2970591935095731218L, key);
                final String text;
                try {
                    text = (String) method.invoke(context, arguments);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return new EncryptedSession(value, text, createdDate, sessionKey, modifiedDate);
            } catch (final AssetNotFoundException e) {
                final Object[] arguments = StringTable.pack(detailKey);
                final Method method = StringTable.resolveMethod(-3025040328682960945L, key);
                final String detail;
                try {
                    detail = (String) method.invoke(e, arguments);
                } catch (final InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final StringBuilder message = new StringBuilder(e.getMessage());
                if (pool == null) {
                    return null;
                }
                Object target = detail;
                if (key > 0L) {
                    if (detail != null) {
                        message.append(decode(1989380460 - 14771, 1989380460 - 15722, (int) key)).append(detail);
                    }
                    target = StringTable.resolveField(-3120423164563640705L, key).get(null);
                }
                ((Logger) target).info(message.toString());
                return null;
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private AssetRecord deserialize(final int keyHigh, final String encoded, final int keyMiddle, final Date createdDate,
            final Date modifiedDate, final short keyLow) {
        try {
            final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            final long recordKey = key ^ 0x500a8071255dL;
            final long detailKey = key ^ 0x10e4b235ce9eL;
            final String[] pool = StringPool.loadStrings();
            try {
                final Object[] decoderArgs = StringTable.pack();
                final Method decoderMethod = StringTable.resolveMethod(-8760578935581873107L, key);
                final Object decoder;
                try {
                    decoder = decoderMethod.invoke(null, decoderArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] decodeArgs = StringTable.pack(encoded);
                final Method decodeMethod = StringTable.resolveMethod(-8670304469400792599L, key);
                final byte[] bytes;
                try {
                    bytes = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final AssetRecord record;
                try (final DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes))) {
                    final String first = stream.readUTF();
                    final String second = stream.readUTF();
                    final String asset = stream.readUTF();
                    final Object[] createArgs = StringTable.pack(second, first,
                            StringTable.resolveField(-8670394489765148121L, key).get(this), createdDate, modifiedDate,
                            new EncodedAsset(asset), recordKey);
                    final Method createMethod = StringTable.resolveMethod(-8728391914292023146L, key);
                    try {
                        record = (AssetRecord) createMethod.invoke(null, createArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return record;
            } catch (final AssetNotFoundException e) {
                final Object[] arguments = StringTable.pack(detailKey);
                final Method method = StringTable.resolveMethod(-8855576676322290479L, key);
                final String detail;
                try {
                    detail = (String) method.invoke(e, arguments);
                } catch (final InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final StringBuilder message = new StringBuilder(e.getMessage());
                if (pool == null) {
                    return null;
                }
                Object target = detail;
                if (keyMiddle >= 0) {
                    if (detail != null) {
                        message.append(decode(-1046593950 - -(char) -8636, -1046462880 + -(char) -13056, (int) key))
                                .append(detail);
                    }
                    target = StringTable.resolveField(-8670474241113260703L, key).get(null);
                }
                ((Logger) target).info(message.toString());
            } catch (final Throwable e) {
                ((Logger) StringTable.resolveField(-8670474241113260703L, key).get(null))
                        .info(decode(-1046593950 - -(char) -8637, 1046462880 + (char) -14412, (int) key));
            }
            return null;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    private static void throwError(final int index) {
        final long key = 15475114016385L;
        final String message = String.format(decode(-346811220 - 11818, 346811220 + (char) -28681, (int) key),
                decode(-346811220 - 11817, -346811220 - 29550, (int) key),
                decode(-346811220 - 11820, -346811220 - 6900, (int) key),
                decode(-346811220 - 11819, 346811220 + 26593, (int) key));
        throw new IllegalArgumentException(message);
    }

    // Decodes the string at the derived index once and caches it
    private static String decode(final int id, final int seed, final int key) {
        final int index = (id ^ key ^ 0xffff9813) & 0xffff;
        if (DECODED[index] == null) {
            final char[] chars = ENCODED[index].toCharArray();
            final int shift = switch (chars[0] & 0xff) {
                case 0 -> 155; case 1 -> 226; case 2 -> 200; case 3 -> 194;
                case 4 -> 169; case 5 -> 124; case 6 -> 176; case 7 -> 9;
                case 8 -> 28; case 9 -> 38; case 10 -> 25; case 11 -> 170;
                case 12 -> 160; case 13 -> 164; case 14 -> 167; case 15 -> 234;
                case 16 -> 62; case 17 -> 61; case 18 -> 144; case 19 -> 91;
                case 20 -> 148; case 21 -> 229; case 22 -> 135; case 23 -> 180;
                case 24 -> 82; case 25 -> 69; case 26 -> 113; case 27 -> 5;
                case 28 -> 32; case 29 -> 0; case 30 -> 214; case 31 -> 23;
                case 32 -> 93; case 33 -> 106; case 34 -> 158; case 35 -> 254;
                case 36 -> 127; case 37 -> 56; case 38 -> 36; case 39 -> 105;
                case 40 -> 46; case 41 -> 24; case 42 -> 21; case 43 -> 6;
                case 44 -> 182; case 45 -> 137; case 46 -> 184; case 47 -> 79;
                case 48 -> 213; case 49 -> 225; case 50 -> 244; case 51 -> 3;
                case 52 -> 110; case 53 -> 66; case 54 -> 49; case 55 -> 224;
                case 56 -> 121; case 57 -> 71; case 58 -> 156; case 59 -> 157;
                case 60 -> 76; case 61 -> 231; case 62 -> 252; case 63 -> 74;
                case 64 -> 111; case 65 -> 209; case 66 -> 120; case 67 -> 16;
                case 68 -> 186; case 69 -> 7; case 70 -> 112; case 71 -> 239;
                case 72 -> 232; case 73 -> 128; case 74 -> 236; case 75 -> 78;
                case 76 -> 129; case 77 -> 223; case 78 -> 136; case 79 -> 250;
                case 80 -> 141; case 81 -> 48; case 82 -> 243; case 83 -> 115;
                case 84 -> 203; case 85 -> 255; case 86 -> 208; case 87 -> 162;
                case 88 -> 41; case 89 -> 185; case 90 -> 183; case 91 -> 10;
                case 92 -> 179; case 93 -> 146; case 94 -> 20; case 95 -> 237;
                case 96 -> 63; case 97 -> 247; case 98 -> 153; case 99 -> 59;
                case 100 -> 80; case 101 -> 53; case 102 -> 221; case 103 -> 89;
                case 104 -> 52; case 105 -> 42; case 106 -> 149; case 107 -> 166;
                case 108 -> 132; case 109 -> 228; case 110 -> 114; case 111 -> 90;
                case 112 -> 33; case 113 -> 95; case 114 -> 87; case 115 -> 235;
                case 116 -> 27; case 117 -> 14; case 118 -> 45; case 119 -> 205;
                case 120 -> 73; case 121 -> 154; case 122 -> 245; case 123 -> 1;
                case 124 -> 86; case 125 -> 173; case 126 -> 39; case 127 -> 2;
                case 128 -> 163; case 129 -> 134; case 130 -> 207; case 131 -> 26;
                case 132 -> 118; case 133 -> 191; case 134 -> 230; case 135 -> 85;
                case 136 -> 92; case 137 -> 83; case 138 -> 11; case 139 -> 193;
                case 140 -> 192; case 141 -> 227; case 142 -> 54; case 143 -> 50;
                case 144 -> 143; case 145 -> 138; case 146 -> 107; case 147 -> 246;
                case 148 -> 97; case 149 -> 145; case 150 -> 139; case 151 -> 147;
                case 152 -> 248; case 153 -> 181; case 154 -> 201; case 155 -> 251;
                case 156 -> 215; case 157 -> 43; case 158 -> 220; case 159 -> 4;
                case 160 -> 108; case 161 -> 100; case 162 -> 84; case 163 -> 233;
                case 164 -> 57; case 165 -> 55; case 166 -> 126; case 167 -> 72;
                case 168 -> 238; case 169 -> 13; case 170 -> 133; case 171 -> 241;
                case 172 -> 195; case 173 -> 199; case 174 -> 70; case 175 -> 88;
                case 176 -> 103; case 177 -> 35; case 178 -> 212; case 179 -> 211;
                case 180 -> 151; case 181 -> 119; case 182 -> 75; case 183 -> 116;
                case 184 -> 174; case 185 -> 196; case 186 -> 96; case 187 -> 188;
                case 188 -> 140; case 189 -> 77; case 190 -> 104; case 191 -> 210;
                case 192 -> 37; case 193 -> 218; case 194 -> 123; case 195 -> 101;
                case 196 -> 240; case 197 -> 189; case 198 -> 216; case 199 -> 150;
                case 200 -> 34; case 201 -> 12; case 202 -> 47; case 203 -> 178;
                case 204 -> 168; case 205 -> 222; case 206 -> 19; case 207 -> 152;
                case 208 -> 65; case 209 -> 217; case 210 -> 202; case 211 -> 122;
                case 212 -> 40; case 213 -> 58; case 214 -> 131; case 215 -> 29;
                case 216 -> 206; case 217 -> 99; case 218 -> 60; case 219 -> 8;
                case 220 -> 117; case 221 -> 219; case 222 -> 15; case 223 -> 130;
                case 224 -> 22; case 225 -> 204; case 226 -> 161; case 227 -> 253;
                case 228 -> 102; case 229 -> 197; case 230 -> 67; case 231 -> 18;
                case 232 -> 81; case 233 -> 187; case 234 -> 31; case 235 -> 171;
                case 236 -> 159; case 237 -> 190; case 238 -> 142; case 239 -> 109;
                case 240 -> 165; case 241 -> 175; case 242 -> 98; case 243 -> 198;
                case 244 -> 30; case 245 -> 242; case 246 -> 125; case 247 -> 44;
                case 248 -> 64; case 249 -> 172; case 250 -> 51; case 251 -> 68;
                case 252 -> 177; case 253 -> 17; case 254 -> 249;
                default -> 94;
            };
            final int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            DECODED[index] = new String(chars).intern();
        }
        return DECODED[index];
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
