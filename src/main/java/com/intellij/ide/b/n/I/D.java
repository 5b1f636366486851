package com.intellij.ide.onboarding.I;

import com.intellij.ide.b.V;
import com.intellij.ide.remote.C;
import com.intellij.ide.onboarding.Io;
import com.intellij.ide.remote.session.N;
import com.intellij.ide.remote.session.W;
import com.intellij.ui.components.JBPanel;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class D<T extends JBPanel<?>> extends X<N> {

    private final @NotNull T panel;

    private final @NotNull JComponent container;

    private final @Nullable JComponent card;

    private final @Nullable Consumer<W<C>> listener;

    private final boolean animated;

    private static final String[] encoded;

    private static final String[] decoded;

    // Unpacks the encrypted string table; entries are decrypted lazily by decode.
    static {
        String[] strings = new String[17];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\n';
        int offset = -1;
        int mask = 80;
        boolean lastBlock = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 3;
                        break;
                    case 1:
                        salt = 108;
                        break;
                    case 2:
                        salt = 15;
                        break;
                    case 3:
                        salt = 17;
                        break;
                    case 4:
                        salt = 113;
                        break;
                    case 5:
                        salt = 101;
                        break;
                    default:
                        salt = 87;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u0006';
            offset = -1;
            mask = 51;
            lastBlock = true;
        }
        encoded = strings;
        decoded = new String[17];
    }

    D(final @NotNull long key, final @NotNull Io provider, final @NotNull N owner, final @NotNull JBPanel panel, final @Nullable @NotNull JComponent container, final @Nullable JComponent card, final @Nullable Consumer listener, final boolean animated) {
        super(owner, key ^ 0x72c136b3e23dL);

        this.panel = (T) panel;
        this.container = container;
        this.card = card;
        this.listener = listener;
        this.animated = animated;
    }

    @NotNull
    JBPanel getPanel(final int keyHigh, final int keyMiddle, final short keyLow) {
        try {
            final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            // Fields and methods are resolved reflectively by their obfuscated ids.
            JBPanel result = (JBPanel) StringTable.resolveField(-2530338980202038318L, key).get(this);
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    void n(final long key) {
        try {
            final long consumerKey = key ^ 0x7885e72adeb0L;
            V[] state = X.I();
            CardLayout layout = new CardLayout();

            setLayout(layout);

            add(((C) StringTable.resolveField(7526325124371826298L, key).get(null)).name(), (JBPanel) StringTable.resolveField(7621574866640768757L, key).get(this));

            if (state == null && StringTable.resolveField(7621543343790193459L, key).getBoolean(this)) {

                JComponent component = (JComponent) StringTable.resolveField(7621777271972430228L, key).get(this);

                if (key > 0L) {
                    if (component != (JBPanel) StringTable.resolveField(7621574866640768757L, key).get(this)) {
                        add(((C) StringTable.resolveField(7526279851714853762L, key).get(null)).name(), (JComponent) StringTable.resolveField(7621777271972430228L, key).get(this));
                    }

                    if (key < 0L) {
                        return;
                    }

                    component = (JComponent) StringTable.resolveField(7621643151741498457L, key).get(this);
                }

                if (key >= 0L && component != null) {
                    add(decode(-1556456250 - -17329, -1556456250 - -9448, (int) key), (JComponent) StringTable.resolveField(7621643151741498457L, key).get(this));
                }

            }

            final N owner = (N) StringTable.resolveField(7508353903212884069L, key).get(this);

            Object[] args = StringTable.pack(consumerKey, StringTable.resolveField(7504292565122811289L, key).get(null), (Consumer<W>) visitor -> {
                try {
                    final long lambdaKey = 35548199636378L;
                    final long flagKey = lambdaKey ^ 0x4f5c19292fb0L;
                    final long parts = lambdaKey ^ 0x369b5750dff8L;
                    final int keyHigh = (int) (parts >>> 32);
                    final int keyMiddle = (int) (parts << 32 >>> 48);
                    final int keyLow = (int) (parts << 48 >>> 48);
                    final long kindKey = lambdaKey ^ 0x5c45d83a68e6L;
                    V[] lambdaState = X.I();

                    Object selected = visitor;
                    boolean handled = false;
                    if (lambdaState == null) {
                        Object[] flagArgs = StringTable.pack(flagKey);
                        Method flagMethod = StringTable.resolveMethod(-3485242115343801506L, lambdaKey);
                        boolean flag;
                        try {
                            flag = (Boolean) flagMethod.invoke(visitor, flagArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flag) {
                            Object[] showArgs;
                            if ((JComponent) StringTable.resolveField(-3585472279685000287L, lambdaKey).get(this) != null) {
                                showArgs = StringTable.pack(keyHigh, this, layout, decode(1244640720 + 20926, -1244640720 - 27939, (int) lambdaKey), keyMiddle, StringTable.resolveField(-3585472279685000287L, lambdaKey).get(this), (short) keyLow, StringTable.resolveField(-3585574833195197237L, lambdaKey).getBoolean(this));
                            } else {
                                String name = ((C) StringTable.resolveField(-3491781512682184318L, lambdaKey).get(null)).name();
                                JBPanel panel = (JBPanel) StringTable.resolveField(-3585685469500692211L, lambdaKey).get(this);
                                boolean show = StringTable.resolveField(-3585574833195197237L, lambdaKey).getBoolean(this);
                                showArgs = StringTable.pack(keyHigh, this, layout, name, keyMiddle, panel, (short) keyLow, show);
                            }
                            Method showMethod = StringTable.resolveMethod(-3588771306982083175L, lambdaKey);
                            try {
                                showMethod.invoke(null, showArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            handled = true;
                        } else {
                            Object[] kindArgs = StringTable.pack(kindKey);
                            Method kindMethod = StringTable.resolveMethod(-3485537880731822745L, lambdaKey);
                            try {
                                selected = kindMethod.invoke(visitor, kindArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }

                    if (!handled) {
                        C kind = (C) selected;
                        if (kind != null) {
                            switch (((int[]) StringTable.resolveField(-3588704974009675485L, lambdaKey).get(null))[kind.ordinal()]) {
                                case 1: {
                                    Object[] showArgs = StringTable.pack(keyHigh, this, layout, ((C) StringTable.resolveField(-3491781512682184318L, lambdaKey).get(null)).name(), keyMiddle, StringTable.resolveField(-3585685469500692211L, lambdaKey).get(this), (short) keyLow, StringTable.resolveField(-3585574833195197237L, lambdaKey).getBoolean(this));
                                    Method showMethod = StringTable.resolveMethod(-3588771306982083175L, lambdaKey);
                                    try {
                                        showMethod.invoke(null, showArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (lambdaState == null) {
                                        break;
                                    }
                                }
                                case 2: {
                                    Object[] showArgs;
                                    if (lambdaState == null && (JComponent) StringTable.resolveField(-3585518508116892052L, lambdaKey).get(this) != (JBPanel) StringTable.resolveField(-3585685469500692211L, lambdaKey).get(this)) {
                                        showArgs = StringTable.pack(keyHigh, this, layout, ((C) StringTable.resolveField(-3491727581023167366L, lambdaKey).get(null)).name(), keyMiddle, StringTable.resolveField(-3585518508116892052L, lambdaKey).get(this), (short) keyLow, StringTable.resolveField(-3585574833195197237L, lambdaKey).getBoolean(this));
                                    } else {
                                        String name = ((C) StringTable.resolveField(-3491781512682184318L, lambdaKey).get(null)).name();
                                        JBPanel panel = (JBPanel) StringTable.resolveField(-3585685469500692211L, lambdaKey).get(this);
                                        boolean show = StringTable.resolveField(-3585574833195197237L, lambdaKey).getBoolean(this);
                                        showArgs = StringTable.pack(keyHigh, this, layout, name, keyMiddle, panel, (short) keyLow, show);
                                    }
                                    Method showMethod = StringTable.resolveMethod(-3588771306982083175L, lambdaKey);
                                    try {
                                        showMethod.invoke(null, showArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }

                    Consumer consumer = (Consumer) StringTable.resolveField(-3588636388480848760L, lambdaKey).get(this);
                    if (lambdaState == null) {
                        if (consumer == null) {
                            return;
                        }
                        consumer = (Consumer) StringTable.resolveField(-3588636388480848760L, lambdaKey).get(this);
                    }
                    Object[] acceptArgs = StringTable.pack(visitor);
                    Method acceptMethod = StringTable.resolveMethod(-3691326853443189370L, lambdaKey);
                    try {
                        acceptMethod.invoke(consumer, acceptArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });

            Method method = StringTable.resolveMethod(7517515982012513697L, key);
            try {
                method.invoke(owner, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void show(@NotNull int keyHigh, @NotNull JComponent container, @NotNull CardLayout layout, @NotNull String name, int keyMiddle, @NotNull JComponent card, short keyLow, boolean show) {
        V[] state = X.I();
        if (keyLow <= 0) {
            return;
        }

        if (show) {
            layout.show(container, name);
            if (state == null) {
                return;
            }
        }
        container.removeAll();
        container.add(name, card);
        container.revalidate();
        container.repaint();
    }

    private static String decode(int id, int seed, int key) {

        int index = (id ^ key ^ 0xffffca15) & 0xffff;
        if (decoded[index] == null) {
            final char[] cs = encoded[index].toCharArray();
            int offset;
            switch (cs[0] & 0xff) {
                case 0:
                    offset = 136;
                    break;
                case 1:
                    offset = 59;
                    break;
                case 2:
                    offset = 254;
                    break;
                case 3:
                    offset = 165;
                    break;
                case 4:
                    offset = 184;
                    break;
                case 5:
                    offset = 11;
                    break;
                case 6:
                    offset = 66;
                    break;
                case 7:
                    offset = 92;
                    break;
                case 8:
                    offset = 199;
                    break;
                case 9:
                    offset = 78;
                    break;
                case 10:
                    offset = 39;
                    break;
                case 11:
                    offset = 142;
                    break;
                case 12:
                    offset = 200;
                    break;
                case 13:
                    offset = 42;
                    break;
                case 14:
                    offset = 231;
                    break;
                case 15:
                    offset = 81;
                    break;
                case 16:
                    offset = 174;
                    break;
                case 17:
                    offset = 29;
                    break;
                case 18:
                    offset = 14;
                    break;
                case 19:
                    offset = 186;
                    break;
                case 20:
                    offset = 49;
                    break;
                case 21:
                    offset = 44;
                    break;
                case 22:
                    offset = 232;
                    break;
                case 23:
                    offset = 106;
                    break;
                case 24:
                    offset = 170;
                    break;
                case 25:
                    offset = 118;
                    break;
                case 26:
                    offset = 112;
                    break;
                case 27:
                    offset = 237;
                    break;
                case 28:
                    offset = 221;
                    break;
                case 29:
                    offset = 149;
                    break;
                case 30:
                    offset = 133;
                    break;
                case 31:
                    offset = 56;
                    break;
                case 32:
                    offset = 13;
                    break;
                case 33:
                    offset = 212;
                    break;
                case 34:
                    offset = 108;
                    break;
                case 35:
                    offset = 138;
                    break;
                case 36:
                    offset = 103;
                    break;
                case 37:
                    offset = 77;
                    break;
                case 38:
                    offset = 123;
                    break;
                case 39:
                    offset = 228;
                    break;
                case 40:
                    offset = 148;
                    break;
                case 41:
                    offset = 215;
                    break;
                case 42:
                    offset = 67;
                    break;
                case 43:
                    offset = 141;
                    break;
                case 44:
                    offset = 70;
                    break;
                case 45:
                    offset = 145;
                    break;
                case 46:
                    offset = 252;
                    break;
                case 47:
                    offset = 54;
                    break;
                case 48:
                    offset = 201;
                    break;
                case 49:
                    offset = 73;
                    break;
                case 50:
                    offset = 255;
                    break;
                case 51:
                    offset = 34;
                    break;
                case 52:
                    offset = 97;
                    break;
                case 53:
                    offset = 74;
                    break;
                case 54:
                    offset = 82;
                    break;
                case 55:
                    offset = 194;
                    break;
                case 56:
                    offset = 162;
                    break;
                case 57:
                    offset = 190;
                    break;
                case 58:
                    offset = 57;
                    break;
                case 59:
                    offset = 156;
                    break;
                case 60:
                    offset = 83;
                    break;
                case 61:
                    offset = 8;
                    break;
                case 62:
                    offset = 218;
                    break;
                case 63:
                    offset = 137;
                    break;
                case 64:
                    offset = 101;
                    break;
                case 65:
                    offset = 233;
                    break;
                case 66:
                    offset = 151;
                    break;
                case 67:
                    offset = 157;
                    break;
                case 68:
                    offset = 33;
                    break;
                case 69:
                    offset = 155;
                    break;
                case 70:
                    offset = 65;
                    break;
                case 71:
                    offset = 55;
                    break;
                case 72:
                    offset = 126;
                    break;
                case 73:
                    offset = 204;
                    break;
                case 74:
                    offset = 69;
                    break;
                case 75:
                    offset = 75;
                    break;
                case 76:
                    offset = 124;
                    break;
                case 77:
                    offset = 209;
                    break;
                case 78:
                    offset = 23;
                    break;
                case 79:
                    offset = 206;
                    break;
                case 80:
                    offset = 87;
                    break;
                case 81:
                    offset = 224;
                    break;
                case 82:
                    offset = 22;
                    break;
                case 83:
                    offset = 99;
                    break;
                case 84:
                    offset = 193;
                    break;
                case 85:
                    offset = 176;
                    break;
                case 86:
                    offset = 246;
                    break;
                case 87:
                    offset = 234;
                    break;
                case 88:
                    offset = 139;
                    break;
                case 89:
                    offset = 3;
                    break;
                case 90:
                    offset = 166;
                    break;
                case 91:
                    offset = 71;
                    break;
                case 92:
                    offset = 84;
                    break;
                case 93:
                    offset = 102;
                    break;
                case 94:
                    offset = 104;
                    break;
                case 95:
                    offset = 187;
                    break;
                case 96:
                    offset = 115;
                    break;
                case 97:
                    offset = 9;
                    break;
                case 98:
                    offset = 135;
                    break;
                case 99:
                    offset = 203;
                    break;
                case 100:
                    offset = 129;
                    break;
                case 101:
                    offset = 16;
                    break;
                case 102:
                    offset = 227;
                    break;
                case 103:
                    offset = 130;
                    break;
                case 104:
                    offset = 248;
                    break;
                case 105:
                    offset = 114;
                    break;
                case 106:
                    offset = 153;
                    break;
                case 107:
                    offset = 21;
                    break;
                case 108:
                    offset = 6;
                    break;
                case 109:
                    offset = 88;
                    break;
                case 110:
                    offset = 116;
                    break;
                case 111:
                    offset = 147;
                    break;
                case 112:
                    offset = 183;
                    break;
                case 113:
                    offset = 85;
                    break;
                case 114:
                    offset = 45;
                    break;
                case 115:
                    offset = 51;
                    break;
                case 116:
                    offset = 179;
                    break;
                case 117:
                    offset = 119;
                    break;
                case 118:
                    offset = 182;
                    break;
                case 119:
                    offset = 17;
                    break;
                case 120:
                    offset = 253;
                    break;
                case 121:
                    offset = 7;
                    break;
                case 122:
                    offset = 38;
                    break;
                case 123:
                    offset = 60;
                    break;
                case 124:
                    offset = 128;
                    break;
                case 125:
                    offset = 125;
                    break;
                case 126:
                    offset = 105;
                    break;
                case 127:
                    offset = 207;
                    break;
                case 128:
                    offset = 93;
                    break;
                case 129:
                    offset = 95;
                    break;
                case 130:
                    offset = 10;
                    break;
                case 131:
                    offset = 217;
                    break;
                case 132:
                    offset = 150;
                    break;
                case 133:
                    offset = 15;
                    break;
                case 134:
                    offset = 159;
                    break;
                case 135:
                    offset = 53;
                    break;
                case 136:
                    offset = 160;
                    break;
                case 137:
                    offset = 245;
                    break;
                case 138:
                    offset = 91;
                    break;
                case 139:
                    offset = 36;
                    break;
                case 140:
                    offset = 4;
                    break;
                case 141:
                    offset = 98;
                    break;
                case 142:
                    offset = 1;
                    break;
                case 143:
                    offset = 58;
                    break;
                case 144:
                    offset = 173;
                    break;
                case 145:
                    offset = 30;
                    break;
                case 146:
                    offset = 5;
                    break;
                case 147:
                    offset = 61;
                    break;
                case 148:
                    offset = 72;
                    break;
                case 149:
                    offset = 205;
                    break;
                case 150:
                    offset = 177;
                    break;
                case 151:
                    offset = 191;
                    break;
                case 152:
                    offset = 43;
                    break;
                case 153:
                    offset = 208;
                    break;
                case 154:
                    offset = 240;
                    break;
                case 155:
                    offset = 236;
                    break;
                case 156:
                    offset = 211;
                    break;
                case 157:
                    offset = 86;
                    break;
                case 158:
                    offset = 0;
                    break;
                case 159:
                    offset = 132;
                    break;
                case 160:
                    offset = 242;
                    break;
                case 161:
                    offset = 213;
                    break;
                case 162:
                    offset = 188;
                    break;
                case 163:
                    offset = 214;
                    break;
                case 164:
                    offset = 230;
                    break;
                case 165:
                    offset = 225;
                    break;
                case 166:
                    offset = 117;
                    break;
                case 167:
                    offset = 19;
                    break;
                case 168:
                    offset = 244;
                    break;
                case 169:
                    offset = 94;
                    break;
                case 170:
                    offset = 189;
                    break;
                case 171:
                    offset = 144;
                    break;
                case 172:
                    offset = 235;
                    break;
                case 173:
                    offset = 247;
                    break;
                case 174:
                    offset = 226;
                    break;
                case 175:
                    offset = 110;
                    break;
                case 176:
                    offset = 169;
                    break;
                case 177:
                    offset = 195;
                    break;
                case 178:
                    offset = 241;
                    break;
                case 179:
                    offset = 198;
                    break;
                case 180:
                    offset = 25;
                    break;
                case 181:
                    offset = 68;
                    break;
                case 182:
                    offset = 40;
                    break;
                case 183:
                    offset = 168;
                    break;
                case 184:
                    offset = 196;
                    break;
                case 185:
                    offset = 180;
                    break;
                case 186:
                    offset = 12;
                    break;
                case 187:
                    offset = 127;
                    break;
                case 188:
                    offset = 152;
                    break;
                case 189:
                    offset = 90;
                    break;
                case 190:
                    offset = 120;
                    break;
                case 191:
                    offset = 76;
                    break;
                case 192:
                    offset = 172;
                    break;
                case 193:
                    offset = 164;
                    break;
                case 194:
                    offset = 62;
                    break;
                case 195:
                    offset = 223;
                    break;
                case 196:
                    offset = 146;
                    break;
                case 197:
                    offset = 47;
                    break;
                case 198:
                    offset = 79;
                    break;
                case 199:
                    offset = 96;
                    break;
                case 200:
                    offset = 63;
                    break;
                case 201:
                    offset = 48;
                    break;
                case 202:
                    offset = 251;
                    break;
                case 203:
                    offset = 20;
                    break;
                case 204:
                    offset = 131;
                    break;
                case 205:
                    offset = 50;
                    break;
                case 206:
                    offset = 143;
                    break;
                case 207:
                    offset = 100;
                    break;
                case 208:
                    offset = 80;
                    break;
                case 209:
                    offset = 202;
                    break;
                case 210:
                    offset = 18;
                    break;
                case 211:
                    offset = 243;
                    break;
                case 212:
                    offset = 28;
                    break;
                case 213:
                    offset = 171;
                    break;
                case 214:
                    offset = 163;
                    break;
                case 215:
                    offset = 113;
                    break;
                case 216:
                    offset = 238;
                    break;
                case 217:
                    offset = 210;
                    break;
                case 218:
                    offset = 158;
                    break;
                case 219:
                    offset = 41;
                    break;
                case 220:
                    offset = 161;
                    break;
                case 221:
                    offset = 31;
                    break;
                case 222:
                    offset = 32;
                    break;
                case 223:
                    offset = 220;
                    break;
                case 224:
                    offset = 167;
                    break;
                case 225:
                    offset = 197;
                    break;
                case 226:
                    offset = 35;
                    break;
                case 227:
                    offset = 222;
                    break;
                case 228:
                    offset = 64;
                    break;
                case 229:
                    offset = 192;
                    break;
                case 230:
                    offset = 37;
                    break;
                case 231:
                    offset = 121;
                    break;
                case 232:
                    offset = 178;
                    break;
                case 233:
                    offset = 216;
                    break;
                case 234:
                    offset = 181;
                    break;
                case 235:
                    offset = 249;
                    break;
                case 236:
                    offset = 52;
                    break;
                case 237:
                    offset = 2;
                    break;
                case 238:
                    offset = 239;
                    break;
                case 239:
                    offset = 24;
                    break;
                case 240:
                    offset = 27;
                    break;
                case 241:
                    offset = 109;
                    break;
                case 242:
                    offset = 154;
                    break;
                case 243:
                    offset = 219;
                    break;
                case 244:
                    offset = 229;
                    break;
                case 245:
                    offset = 26;
                    break;
                case 246:
                    offset = 89;
                    break;
                case 247:
                    offset = 140;
                    break;
                case 248:
                    offset = 175;
                    break;
                case 249:
                    offset = 134;
                    break;
                case 250:
                    offset = 111;
                    break;
                case 251:
                    offset = 46;
                    break;
                case 252:
                    offset = 107;
                    break;
                case 253:
                    offset = 185;
                    break;
                case 254:
                    offset = 250;
                    break;
                default:
                    offset = 122;
                    break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < cs.length; i++) {
                if (i % 2 == 0) {
                    cs[i] = (char) (cs[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[i]) & 0xff;
                } else {
                    cs[i] = (char) (cs[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[i]) & 0xff;
                }
            }
            decoded[index] = new String(cs)
                    .intern();
        }
        return decoded[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
