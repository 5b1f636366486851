package com.intellij.ide.b.n;

import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

public final class IF {
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        // Two parts of length-prefixed chunks, each chunk XORed with a part key and a rotating mask
        String[] strings = new String[10];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0019';
        int position = -1;
        int key = 28;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 125;
                        break;
                    case 1:
                        mask = 79;
                        break;
                    case 2:
                        mask = 76;
                        break;
                    case 3:
                        mask = 46;
                        break;
                    case 4:
                        mask = 36;
                        break;
                    case 5:
                        mask = 55;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u000e';
            position = -1;
            key = 10;
            secondPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[10];
    }

    public static void sendMessage(V session, long id) {
        long lookupKey = id ^ 0x9ff76cdf1aL;
        long handlerKey = id ^ 0x58e61f41e7ffL;
        long packedKey = id ^ 0xfc7eeae8594L;
        int high = (int) (packedKey >>> 32);
        int middle = (int) (packedKey << 32 >>> 48);
        int low = (int) (packedKey << 48 >>> 48);
        Object[] lookupArgs = StringTable.pack(lookupKey);
        invoke(StringTable.resolveMethod(5554258292446023574L, id), null, lookupArgs);
        try {
            Object[] valueArgs = StringTable.pack(decodeString(-2130542850 - 5179, 2130542850 + 23767, (int) id));
            String value = (String) invoke(StringTable.resolveMethod(5684646296307046547L, id), null, valueArgs);
            // the handler type depends on whether the looked-up value is set
            Object handler;
            if (value != null) {
                handler = new IG();
            } else {
                handler = new y();
            }
            Object[] handlerArgs = StringTable.pack(session, handlerKey);
            invoke(StringTable.resolveMethod(5754457657206313625L, id), handler, handlerArgs);
        } finally {
            Object[] finishArgs = StringTable.pack(lookupKey);
            Object instance = invoke(StringTable.resolveMethod(5554258292446023574L, id), null, finishArgs);
            Object[] packedArgs = StringTable.pack(high, middle, (short) low);
            invoke(StringTable.resolveMethod(5554046642211343398L, id), instance, packedArgs);
        }
    }

    public static boolean anyFrameVisible(long id) {
        String guard = s.I();
        Window[] windows = Window.getWindows();
        int index = 0;
        while (index < windows.length) {
            if (guard == null) {
                break;
            }
            if (id < 0L) {
                // a negative id keeps looping on the same window
                continue;
            }
            Window window = windows[index];
            if (window instanceof Frame && window.isVisible()) {
                return true;
            }
            index++;
        }
        return false;
    }

    public static boolean isStartupComplete(long id) {
        String guard = s.I();
        CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
        if (id > 0L && guard != null) {
            if (isInitialStart == null) {
                return false;
            }
        }
        boolean completed = isInitialStart.isCompleted();
        if (guard == null) {
            return completed;
        }
        // true while the initial start is still pending
        return !completed;
    }

    public static boolean matchesSession(@NotNull com.intellij.ide.b.s context, @NotNull V session, long id) {
        long sessionKey = id ^ 0x713d9131dff0L;
        String guard = s.I();
        String expected = decodeString(-1537057890 - 5673, -1537057890 - 10082, (int) id);
        Object[] valueArgs = StringTable.pack(decodeString(-1537057890 - 5672, 1537057890 + 2428, (int) id));
        String actual = (String) invoke(StringTable.resolveMethod(7013423850033461028L, id), null, valueArgs);
        boolean matches = expected.equalsIgnoreCase(actual);
        if (guard == null) {
            return matches;
        }
        if (matches) {
            return true;
        }
        Object[] sessionArgs = StringTable.pack(context, session, sessionKey);
        return (Boolean) invoke(StringTable.resolveMethod(7002426584818092160L, id), null, sessionArgs);
    }

    public static boolean isSameSession(@NotNull com.intellij.ide.b.s context, @NotNull V session, long id) {
        long contextKey = id ^ 0x7525a3db324dL;
        long matchKey = id ^ 0x55ae56ee5120L;
        String guard = s.I();
        Object[] contextArgs = StringTable.pack(contextKey);
        com.intellij.ide.b.s sessionContext = (com.intellij.ide.b.s) invoke(
                StringTable.resolveMethod(-4817541680103878289L, id), session, contextArgs);
        boolean isContextMatch = context.equals(sessionContext);
        if (id > 0L && guard != null) {
            if (isContextMatch) {
                return false;
            }
            Object[] matchArgs = StringTable.pack(context, matchKey);
            isContextMatch = (Boolean) invoke(StringTable.resolveMethod(-4729711247262057400L, id), session, matchArgs);
        }
        if (guard == null) {
            return isContextMatch;
        }
        // true only when the session matches the context neither way
        return !isContextMatch;
    }

    public static boolean checkStatus(@NotNull long id, @NotNull com.intellij.ide.b.s context, @NotNull V session) {
        long contextKey = id ^ 0x2bcabecf44d1L;
        long packedKey = id ^ 0x50ce55d05d2bL;
        int high = (int) (packedKey >>> 32);
        int middle = (int) (packedKey << 32 >>> 48);
        int low = (int) (packedKey << 48 >>> 48);
        String guard = s.I();
        Object result = session;
        if (id > 0L) {
            Object[] contextArgs = StringTable.pack(context, contextKey);
            result = invoke(StringTable.resolveMethod(-7608257593378730254L, id), session, contextArgs);
        }
        com.intellij.ide.b.T status = (com.intellij.ide.b.T) result;
        Object value = status;
        if (id >= 0L) {
            if (guard != null && status == null) {
                return false;
            }
            Object[] packedArgs = StringTable.pack(high, middle, (short) low);
            value = invoke(StringTable.resolveMethod(-7566729382253754904L, id), status, packedArgs);
        }
        return (Boolean) value;
    }

    private static Object invoke(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }
    }

    private static String decodeString(int slotKey, int seedKey, int key) {
        int slot = (slotKey ^ key ^ 0x2644) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 120;
                    break;
                case 1:
                    offset = 150;
                    break;
                case 2:
                    offset = 20;
                    break;
                case 3:
                    offset = 228;
                    break;
                case 4:
                    offset = 84;
                    break;
                case 5:
                    offset = 144;
                    break;
                case 6:
                    offset = 96;
                    break;
                case 7:
                    offset = 4;
                    break;
                case 8:
                    offset = 188;
                    break;
                case 9:
                    offset = 182;
                    break;
                case 10:
                    offset = 128;
                    break;
                case 11:
                    offset = 127;
                    break;
                case 12:
                    offset = 221;
                    break;
                case 13:
                    offset = 117;
                    break;
                case 14:
                    offset = 123;
                    break;
                case 15:
                    offset = 1;
                    break;
                case 16:
                    offset = 166;
                    break;
                case 17:
                    offset = 114;
                    break;
                case 18:
                    offset = 122;
                    break;
                case 19:
                    offset = 49;
                    break;
                case 20:
                    offset = 135;
                    break;
                case 21:
                    offset = 175;
                    break;
                case 22:
                    offset = 241;
                    break;
                case 23:
                    offset = 158;
                    break;
                case 24:
                    offset = 151;
                    break;
                case 25:
                    offset = 82;
                    break;
                case 26:
                    offset = 53;
                    break;
                case 27:
                    offset = 31;
                    break;
                case 28:
                    offset = 93;
                    break;
                case 29:
                    offset = 107;
                    break;
                case 30:
                    offset = 162;
                    break;
                case 31:
                    offset = 170;
                    break;
                case 32:
                    offset = 95;
                    break;
                case 33:
                    offset = 215;
                    break;
                case 34:
                    offset = 207;
                    break;
                case 35:
                    offset = 72;
                    break;
                case 36:
                    offset = 30;
                    break;
                case 37:
                    offset = 116;
                    break;
                case 38:
                    offset = 50;
                    break;
                case 39:
                    offset = 199;
                    break;
                case 40:
                    offset = 43;
                    break;
                case 41:
                    offset = 8;
                    break;
                case 42:
                    offset = 106;
                    break;
                case 43:
                    offset = 172;
                    break;
                case 44:
                    offset = 86;
                    break;
                case 45:
                    offset = 186;
                    break;
                case 46:
                    offset = 204;
                    break;
                case 47:
                    offset = 194;
                    break;
                case 48:
                    offset = 54;
                    break;
                case 49:
                    offset = 250;
                    break;
                case 50:
                    offset = 248;
                    break;
                case 51:
                    offset = 147;
                    break;
                case 52:
                    offset = 33;
                    break;
                case 53:
                    offset = 67;
                    break;
                case 54:
                    offset = 36;
                    break;
                case 55:
                    offset = 124;
                    break;
                case 56:
                    offset = 161;
                    break;
                case 57:
                    offset = 176;
                    break;
                case 58:
                    offset = 238;
                    break;
                case 59:
                    offset = 111;
                    break;
                case 60:
                    offset = 209;
                    break;
                case 61:
                    offset = 60;
                    break;
                case 62:
                    offset = 16;
                    break;
                case 63:
                    offset = 19;
                    break;
                case 64:
                    offset = 198;
                    break;
                case 65:
                    offset = 213;
                    break;
                case 66:
                    offset = 231;
                    break;
                case 67:
                    offset = 193;
                    break;
                case 68:
                    offset = 137;
                    break;
                case 69:
                    offset = 245;
                    break;
                case 70:
                    offset = 142;
                    break;
                case 71:
                    offset = 21;
                    break;
                case 72:
                    offset = 208;
                    break;
                case 73:
                    offset = 26;
                    break;
                case 74:
                    offset = 34;
                    break;
                case 75:
                    offset = 139;
                    break;
                case 76:
                    offset = 184;
                    break;
                case 77:
                    offset = 9;
                    break;
                case 78:
                    offset = 87;
                    break;
                case 79:
                    offset = 237;
                    break;
                case 80:
                    offset = 187;
                    break;
                case 81:
                    offset = 164;
                    break;
                case 82:
                    offset = 212;
                    break;
                case 83:
                    offset = 40;
                    break;
                case 84:
                    offset = 3;
                    break;
                case 85:
                    offset = 110;
                    break;
                case 86:
                    offset = 154;
                    break;
                case 87:
                    offset = 233;
                    break;
                case 88:
                    offset = 94;
                    break;
                case 89:
                    offset = 32;
                    break;
                case 90:
                    offset = 132;
                    break;
                case 91:
                    offset = 134;
                    break;
                case 92:
                    offset = 179;
                    break;
                case 93:
                    offset = 174;
                    break;
                case 94:
                    offset = 22;
                    break;
                case 95:
                    offset = 177;
                    break;
                case 96:
                    offset = 153;
                    break;
                case 97:
                    offset = 80;
                    break;
                case 98:
                    offset = 126;
                    break;
                case 99:
                    offset = 15;
                    break;
                case 100:
                    offset = 0;
                    break;
                case 101:
                    offset = 77;
                    break;
                case 102:
                    offset = 129;
                    break;
                case 103:
                    offset = 218;
                    break;
                case 104:
                    offset = 56;
                    break;
                case 105:
                    offset = 85;
                    break;
                case 106:
                    offset = 61;
                    break;
                case 107:
                    offset = 167;
                    break;
                case 108:
                    offset = 138;
                    break;
                case 109:
                    offset = 219;
                    break;
                case 110:
                    offset = 79;
                    break;
                case 111:
                    offset = 92;
                    break;
                case 112:
                    offset = 159;
                    break;
                case 113:
                    offset = 235;
                    break;
                case 114:
                    offset = 239;
                    break;
                case 115:
                    offset = 104;
                    break;
                case 116:
                    offset = 69;
                    break;
                case 117:
                    offset = 130;
                    break;
                case 118:
                    offset = 197;
                    break;
                case 119:
                    offset = 23;
                    break;
                case 120:
                    offset = 108;
                    break;
                case 121:
                    offset = 74;
                    break;
                case 122:
                    offset = 148;
                    break;
                case 123:
                    offset = 183;
                    break;
                case 124:
                    offset = 121;
                    break;
                case 125:
                    offset = 58;
                    break;
                case 126:
                    offset = 2;
                    break;
                case 127:
                    offset = 196;
                    break;
                case 128:
                    offset = 52;
                    break;
                case 129:
                    offset = 35;
                    break;
                case 130:
                    offset = 251;
                    break;
                case 131:
                    offset = 98;
                    break;
                case 132:
                    offset = 247;
                    break;
                case 133:
                    offset = 152;
                    break;
                case 134:
                    offset = 115;
                    break;
                case 135:
                    offset = 169;
                    break;
                case 136:
                    offset = 225;
                    break;
                case 137:
                    offset = 244;
                    break;
                case 138:
                    offset = 13;
                    break;
                case 139:
                    offset = 232;
                    break;
                case 140:
                    offset = 29;
                    break;
                case 141:
                    offset = 100;
                    break;
                case 142:
                    offset = 119;
                    break;
                case 143:
                    offset = 163;
                    break;
                case 144:
                    offset = 181;
                    break;
                case 145:
                    offset = 203;
                    break;
                case 146:
                    offset = 37;
                    break;
                case 147:
                    offset = 149;
                    break;
                case 148:
                    offset = 11;
                    break;
                case 149:
                    offset = 236;
                    break;
                case 150:
                    offset = 229;
                    break;
                case 151:
                    offset = 136;
                    break;
                case 152:
                    offset = 217;
                    break;
                case 153:
                    offset = 230;
                    break;
                case 154:
                    offset = 189;
                    break;
                case 155:
                    offset = 28;
                    break;
                case 156:
                    offset = 216;
                    break;
                case 157:
                    offset = 109;
                    break;
                case 158:
                    offset = 12;
                    break;
                case 159:
                    offset = 38;
                    break;
                case 160:
                    offset = 157;
                    break;
                case 161:
                    offset = 171;
                    break;
                case 162:
                    offset = 214;
                    break;
                case 163:
                    offset = 254;
                    break;
                case 164:
                    offset = 205;
                    break;
                case 165:
                    offset = 51;
                    break;
                case 166:
                    offset = 178;
                    break;
                case 167:
                    offset = 252;
                    break;
                case 168:
                    offset = 65;
                    break;
                case 169:
                    offset = 211;
                    break;
                case 170:
                    offset = 7;
                    break;
                case 171:
                    offset = 146;
                    break;
                case 172:
                    offset = 206;
                    break;
                case 173:
                    offset = 70;
                    break;
                case 174:
                    offset = 73;
                    break;
                case 175:
                    offset = 103;
                    break;
                case 176:
                    offset = 210;
                    break;
                case 177:
                    offset = 246;
                    break;
                case 178:
                    offset = 63;
                    break;
                case 179:
                    offset = 156;
                    break;
                case 180:
                    offset = 39;
                    break;
                case 181:
                    offset = 224;
                    break;
                case 182:
                    offset = 81;
                    break;
                case 183:
                    offset = 102;
                    break;
                case 184:
                    offset = 243;
                    break;
                case 185:
                    offset = 240;
                    break;
                case 186:
                    offset = 180;
                    break;
                case 187:
                    offset = 90;
                    break;
                case 188:
                    offset = 44;
                    break;
                case 189:
                    offset = 133;
                    break;
                case 190:
                    offset = 99;
                    break;
                case 191:
                    offset = 226;
                    break;
                case 192:
                    offset = 249;
                    break;
                case 193:
                    offset = 10;
                    break;
                case 194:
                    offset = 227;
                    break;
                case 195:
                    offset = 201;
                    break;
                case 196:
                    offset = 202;
                    break;
                case 197:
                    offset = 42;
                    break;
                case 198:
                    offset = 45;
                    break;
                case 199:
                    offset = 141;
                    break;
                case 200:
                    offset = 25;
                    break;
                case 201:
                    offset = 185;
                    break;
                case 202:
                    offset = 48;
                    break;
                case 203:
                    offset = 255;
                    break;
                case 204:
                    offset = 64;
                    break;
                case 205:
                    offset = 173;
                    break;
                case 206:
                    offset = 112;
                    break;
                case 207:
                    offset = 5;
                    break;
                case 208:
                    offset = 168;
                    break;
                case 209:
                    offset = 165;
                    break;
                case 210:
                    offset = 160;
                    break;
                case 211:
                    offset = 155;
                    break;
                case 212:
                    offset = 6;
                    break;
                case 213:
                    offset = 59;
                    break;
                case 214:
                    offset = 62;
                    break;
                case 215:
                    offset = 242;
                    break;
                case 216:
                    offset = 101;
                    break;
                case 217:
                    offset = 75;
                    break;
                case 218:
                    offset = 27;
                    break;
                case 219:
                    offset = 89;
                    break;
                case 220:
                    offset = 143;
                    break;
                case 221:
                    offset = 222;
                    break;
                case 222:
                    offset = 190;
                    break;
                case 223:
                    offset = 234;
                    break;
                case 224:
                    offset = 145;
                    break;
                case 225:
                    offset = 105;
                    break;
                case 226:
                    offset = 191;
                    break;
                case 227:
                    offset = 97;
                    break;
                case 228:
                    offset = 140;
                    break;
                case 229:
                    offset = 71;
                    break;
                case 230:
                    offset = 18;
                    break;
                case 231:
                    offset = 220;
                    break;
                case 232:
                    offset = 57;
                    break;
                case 233:
                    offset = 113;
                    break;
                case 234:
                    offset = 78;
                    break;
                case 235:
                    offset = 41;
                    break;
                case 236:
                    offset = 17;
                    break;
                case 237:
                    offset = 83;
                    break;
                case 238:
                    offset = 55;
                    break;
                case 239:
                    offset = 223;
                    break;
                case 240:
                    offset = 200;
                    break;
                case 241:
                    offset = 195;
                    break;
                case 242:
                    offset = 88;
                    break;
                case 243:
                    offset = 253;
                    break;
                case 244:
                    offset = 131;
                    break;
                case 245:
                    offset = 125;
                    break;
                case 246:
                    offset = 68;
                    break;
                case 247:
                    offset = 47;
                    break;
                case 248:
                    offset = 14;
                    break;
                case 249:
                    offset = 24;
                    break;
                case 250:
                    offset = 66;
                    break;
                case 251:
                    offset = 91;
                    break;
                case 252:
                    offset = 118;
                    break;
                case 253:
                    offset = 46;
                    break;
                case 254:
                    offset = 192;
                    break;
                default:
                    offset = 76;
                    break;
            }

            int seed = seedKey ^ key;
            int evenKey = (seed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions use separate rolling keys fed by the decoded characters
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }

        return decodedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
