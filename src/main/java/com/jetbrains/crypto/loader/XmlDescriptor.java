/*
 * Turns a list of DOM nodes into a read-only descriptor holding four text values and a list of
 * DescriptorEntry objects. parse walks the nodes, compares each element's tag name
 * case-insensitively against strings produced by decodeString, and hands matching elements to
 * static methods looked up through StringTable.resolveMethod; it then checks the required values
 * in a fixed order and throws an Exception whose message also comes from decodeString. The public
 * getters read instance fields through StringTable.resolveField with a caller-supplied key instead
 * of touching them directly. decodeString decodes lazily from a table filled by the static
 * initializer and caches each result, and the values from RuntimeFlags switch several branches.
 */
package com.jetbrains.crypto.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.StringTable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlDescriptor {

  /**
   * Assigned once by the constructor and never reassigned; the public getters reach fields only
   * through StringTable.resolveField, not by name.
   */
  private final String myName;
  private final String myKind;
  private final String myId;
  private final String myLocation;

  /**
   * Holds a read-only view made by Collections.unmodifiableList, so callers of the getter cannot
   * add or remove entries through it.
   */
  private final List<DescriptorEntry> myEntries;

  /**
   * Private, so parse is the only place in this class that creates instances.
   */
  private XmlDescriptor(String name, String kind, String id, String location, List<DescriptorEntry> entries) {
    myName = name;
    myKind = kind;
    myId = id;
    myLocation = location;
    myEntries = Collections.unmodifiableList(entries);
  }

  /**
   * An entry is added only when the primary flag is zero and key is positive; with key zero or
   * negative and the flag zero, every node is skipped and the list comes back empty. On the adding
   * path, non-element nodes and elements whose tag differs from the decoded name are passed over.
   */
  private static List<DescriptorEntry> parseEntries(long key, NodeList nodes) {
    int flag = RuntimeFlags.primaryFlag();
    final var list = new ArrayList<DescriptorEntry>();
    int i = 0;
    while (i < nodes.getLength()) {
      Node node = nodes.item(i);
      if (key > 0) {
        if (flag != 0) {
          break;
        }
        if (!(node instanceof Element)) {
          i++;
          continue;
        }
      } else if (flag == 0) {
        i++;
        continue;
      }
      final var element = (Element)node;
      if (key > 0 && !decodeString(956811000 - (char) -4773, 956811000 - (char) -1711, (int)key)
        .equalsIgnoreCase(element.getTagName())) {
        i++;
        continue;
      }
      // DOM getAttribute returns an empty string for an attribute that is absent, so an absent
      // attribute counts as enabled in the check below.
      String enabled = element.getAttribute(decodeString(956811000 - (char) -4772, -956679930 + -(char) -17069,
        (int)key));
      String commit;
      if (flag != 0 || enabled != null && key <= 0) {
        commit = enabled;
      } else if (enabled == null || enabled.isEmpty() || Boolean.parseBoolean(enabled)) {
        commit = element.getAttribute(decodeString(956811000 - (char) -4775, -956811000 - -(char) -6767,
          (int)key));
      } else {
        // explicitly disabled entries are skipped
        i++;
        continue;
      }
      String branch = element.getAttribute(decodeString(956811000 - (char) -4774, -956679930 + -(char) -436,
        (int)key));
      // a set runtime flag ends the scan after the first node
      if (flag != 0) {
        break;
      }
      // Both values come from getAttribute, which gives an empty string rather than null when the
      // attribute is absent, so this test rarely filters anything.
      if (commit != null && branch != null) {
        list.add(new DescriptorEntry(commit,
          element.getAttribute(decodeString(956811000 - (char) -4769, -956679930 + -(char) -2824, (int)key)),
          element.getAttribute(decodeString(956811000 - (char) -4768, 956811000 - (char) -8106, (int)key)),
          branch));
      }
      i++;
    }
    return list;
  }

  /**
   * Elements matching the first, second, third and fourth decoded tag names, taken with a positive
   * key, set name, kind, id and location, and one matching the fifth decoded name supplies entries
   * built from its child nodes. A repeated tag overwrites the earlier value, so the last
   * occurrence wins, and tags that match none are ignored.
   */
  public static XmlDescriptor parse(NodeList nl, long key) throws Exception {
    // Both derived keys are computed once per call by XOR with fixed constants; textKey travels
    // with single elements, entriesKey with the child node list.
    long textKey = key ^ 0x3b796c44e4ddL;
    long entriesKey = key ^ 0x544d8c6aa371L;
    String name = null;
    String kind = null;
    String id = null;
    String location = null;

    List<DescriptorEntry> entries = null;
    int flag = RuntimeFlags.primaryFlag();
    boolean skipNameCheck = false;
    Method method;
    int i = 0;
    while (i < nl.getLength()) {
      Node node = nl.item(i);
      // A nonzero primary flag ends the loop at the first node, before any value is set, and
      // records whether key was positive for the checks after the loop.
      if (flag != 0) {
        skipNameCheck = key > 0;
        break;
      }
      if (key < 0) {
        continue;
      }
      if (!(node instanceof Element)) {
        i++;
        continue;
      }
      final var element = (Element)node;
      final var tagName = element.getTagName();

      // Each decodeString result is cached, so repeated calls with the same arguments decode only
      // once.
      boolean matches = decodeString(-1251194220 - -12374, -1251194220 - 3687, (int)key).equalsIgnoreCase(tagName);
      if (matches) {
        // StringTable.pack bundles the key and the element as the argument array for the static
        // method resolved on the next line.
        Object[] args = StringTable.pack(textKey, element);
        method = StringTable.resolveMethod(8501525574588828300L, key);
        try {
          name = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          // The InvocationTargetException wrapper is removed, so the caller of parse sees the
          // exception the invoked method threw.
          throw sneakyThrow(e.getTargetException());
        }
        i++;
        continue;
      }
      matches = decodeString(-1251194220 - -12375, -1251194220 - 7540, (int)key).equalsIgnoreCase(tagName);
      if (matches) {
        Object[] args = StringTable.pack(textKey, element);
        method = StringTable.resolveMethod(8501525574588828300L, key);
        try {
          kind = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        }
        // With a positive key a kind match ends handling of this node; otherwise matches is
        // cleared and only the entries tag check below still runs.
        if (key > 0) {
          i++;
          continue;
        }
        matches = false;
      } else {
        matches = decodeString(-1251194220 - -12368, 1251194220 - 2683, (int)key).equalsIgnoreCase(tagName);
        if (key > 0) {
          if (matches) {
            Object[] args = StringTable.pack(textKey, element);
            method = StringTable.resolveMethod(8501525574588828300L, key);
            try {
              id = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw sneakyThrow(e.getTargetException());
            }
            i++;
            continue;
          }
          matches = decodeString(-1251194220 - -12369, 1251194220 - 3330, (int)key).equalsIgnoreCase(tagName);
        }
      }
      if (matches) {
        Object[] args = StringTable.pack(textKey, element);
        method = StringTable.resolveMethod(8501525574588828300L, key);
        try {
          location = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        }
        i++;
        continue;
      }
      if (decodeString(-1251194220 - -12370, 1251194220 - 10278, (int)key).equalsIgnoreCase(tagName)) {
        // The whole child NodeList is handed over, not the element itself, and the result is cast
        // unchecked to a list of DescriptorEntry.
        Object[] args = StringTable.pack(entriesKey, element.getChildNodes());
        method = StringTable.resolveMethod(8501599627850105592L, key);
        try {
          entries = (List<DescriptorEntry>) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw sneakyThrow(e.getTargetException());
        }
      }
      i++;
    }

    // the required values are checked in turn, each with its own message
    String value = skipNameCheck ? kind : name;
    // With a positive key and a zero flag the checks run name, kind, id, location, stopping at the
    // first null; for example, a present name with a missing kind throws the second message. When
    // the flag is nonzero every value is still null from the loop, so the call always ends at the
    // last check.
    if (key >= 0 && flag == 0) {
      if (name == null) {
        throw new Exception(decodeString(-1251194220 - -12371, 1251194220 - 11268, (int)key));
      }
      value = kind;
    }
    if (key > 0 && flag == 0) {
      if (value == null) {
        throw new Exception(decodeString(-1251194220 - -12364, 1251194220 - 6050, (int)key));
      }
      value = id;
    }
    if (flag == 0) {
      if (value == null) {
        throw new Exception(decodeString(-1251194220 - -12365, -1251194220 - -5074, (int)key));
      }
      value = location;
    }
    if (value == null) {
      throw new Exception(decodeString(-1251194220 - -12366, -1251194220 - -4891, (int)key));
    }
    return new XmlDescriptor(name, kind, id, location, entries);
  }

  /**
   * Reads only the first child node, so text split across several child nodes returns just the
   * first part. With the secondary flag set, a missing child gives null and the text is trimmed,
   * turning "  abc " into "abc"; with the flag clear the value is returned untrimmed.
   */
  private static String readElementText(long key, Element element) {
    int flag = RuntimeFlags.secondaryFlag();
    Node child = element.getFirstChild();
    String text = (flag != 0 && child == null) ? null : child.getNodeValue();
    if (flag == 0) {
      return text;
    }
    return text != null ? text.trim() : null;
  }

  /**
   * Builds a 64-bit key from three parts: keyHigh fills bits 32 to 63, the low 16 bits of keyMid
   * fill bits 16 to 31 and the 16 bits of keyLow fill bits 0 to 15. For example, 1, 2 and 3 give
   * 0x0000000100020003. Any Throwable from the lookup or the read is rethrown unchanged.
   */
  public String getLocation(int keyHigh, int keyMid, short keyLow) {
    try {
      return (String) StringTable.resolveField(1890342063765824349L,
        (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Reads the field that StringTable.resolveField maps to the fixed id and the given key, cast to
   * String; failures are rethrown unchanged.
   */
  public String getKind(long key) {
    try {
      return (String) StringTable.resolveField(-975543793088799154L, key).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Same pattern as getKind with another fixed id; a key that does not match may resolve to a
   * different field or fail in the cast.
   */
  public String getId(long key) {
    try {
      return (String) StringTable.resolveField(4376150710656590298L, key).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Same reflective read as the other single-key getters, using its own fixed id.
   */
  public String getName(long key) {
    try {
      return (String) StringTable.resolveField(5653096017098669085L, key).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Packs its three parts into one key exactly as getLocation does and returns a raw List, so
   * element types are not checked at compile time.
   */
  public List getEntries(int keyHigh, int keyMid, short keyLow) {
    try {
      return (List) StringTable.resolveField(6961644382029043177L,
        (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  private static Exception passThrough(Exception e) {return e;}

  static {
    // Holds fifteen slots, matching decodedStrings, so decodeString indices must fall between 0
    // and 14.
    String[] strings = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\b';
    int xorKey = 94;
    boolean lastBlock = false;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk and is combined with
        // the current block key before each character is XORed.
        switch (j % 7) {
          case 0:  mask = 99; break;
          case 1:  mask = 110; break;
          case 2:  mask = 92; break;
          case 3:  mask = 5; break;
          case 4:  mask = 108; break;
          case 5:  mask = 44; break;
          default: mask = 72;
        }
        chars[j] = (char)(chars[j] ^ (xorKey ^ mask));
        j++;
      } while (j < chars.length);
      // Chunks are stored in the order they are read, so a string's slot is fixed by its position
      // in the packed data.
      strings[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        // each chunk is prefixed by its length
        chunkLength = packed.charAt(pos);
        continue;
      }
      // After the first block, the loop resets its position and switches to a second block with
      // its own key and first chunk length, ending once that block is also consumed.
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '%';
      pos = -1;
      xorKey = 104;
      lastBlock = true;
    }
    encodedStrings = strings;
    // Starts empty; decodeString fills a slot the first time it is asked for it.
    decodedStrings = new String[15];
  }

  /**
   * idx picks the slot from key XOR obf XOR 0xBC8, kept to 16 bits, so callers must pass
   * combinations that land on 0 to 14. Concurrent first calls may both decode a slot; each
   * computes the same interned result.
   */
  private static String decodeString(int key, int seed, int obf) {
    int idx = (key ^ obf ^ 0xBC8) & 0xFFFF;
    if (decodedStrings[idx] == null) {
      char[] buf = encodedStrings[idx].toCharArray();
      int base;
      // The base is chosen by the low byte of the still-encoded first character; the default
      // covers the only remaining value, 255.
      switch (buf[0] & 0xFF) {
        case 0:  base = 241; break;
        case 1:  base = 205; break;
        case 2:  base = 139; break;
        case 3:  base = 221; break;
        case 4:  base = 233; break;
        case 5:  base = 10; break;
        case 6:  base = 65; break;
        case 7:  base = 231; break;
        case 8:  base = 0; break;
        case 9:  base = 18; break;
        case 10: base = 112; break;
        case 11: base = 58; break;
        case 12: base = 85; break;
        case 13: base = 150; break;
        case 14: base = 26; break;
        case 15: base = 180; break;
        case 16: base = 41; break;
        case 17: base = 159; break;
        case 18: base = 91; break;
        case 19: base = 202; break;
        case 20: base = 158; break;
        case 21: base = 248; break;
        case 22: base = 173; break;
        case 23: base = 31; break;
        case 24: base = 15; break;
        case 25: base = 110; break;
        case 26: base = 208; break;
        case 27: base = 88; break;
        case 28: base = 16; break;
        case 29: base = 80; break;
        case 30: base = 43; break;
        case 31: base = 194; break;
        case 32: base = 162; break;
        case 33: base = 138; break;
        case 34: base = 78; break;
        case 35: base = 84; break;
        case 36: base = 6; break;
        case 37: base = 143; break;
        case 38: base = 196; break;
        case 39: base = 63; break;
        case 40: base = 68; break;
        case 41: base = 153; break;
        case 42: base = 182; break;
        case 43: base = 186; break;
        case 44: base = 220; break;
        case 45: base = 204; break;
        case 46: base = 218; break;
        case 47: base = 40; break;
        case 48: base = 102; break;
        case 49: base = 107; break;
        case 50: base = 125; break;
        case 51: base = 120; break;
        case 52: base = 238; break;
        case 53: base = 54; break;
        case 54: base = 254; break;
        case 55: base = 49; break;
        case 56: base = 245; break;
        case 57: base = 195; break;
        case 58: base = 137; break;
        case 59: base = 39; break;
        case 60: base = 19; break;
        case 61: base = 165; break;
        case 62: base = 114; break;
        case 63: base = 56; break;
        case 64: base = 171; break;
        case 65: base = 27; break;
        case 66: base = 124; break;
        case 67: base = 50; break;
        case 68: base = 226; break;
        case 69: base = 45; break;
        case 70: base = 100; break;
        case 71: base = 98; break;
        case 72: base = 14; break;
        case 73: base = 37; break;
        case 74: base = 178; break;
        case 75: base = 47; break;
        case 76: base = 237; break;
        case 77: base = 130; break;
        case 78: base = 93; break;
        case 79: base = 3; break;
        case 80: base = 4; break;
        case 81: base = 170; break;
        case 82: base = 183; break;
        case 83: base = 83; break;
        case 84: base = 131; break;
        case 85: base = 104; break;
        case 86: base = 75; break;
        case 87: base = 60; break;
        case 88: base = 28; break;
        case 89: base = 184; break;
        case 90: base = 247; break;
        case 91: base = 252; break;
        case 92: base = 185; break;
        case 93: base = 148; break;
        case 94: base = 32; break;
        case 95: base = 79; break;
        case 96: base = 172; break;
        case 97: base = 82; break;
        case 98: base = 29; break;
        case 99: base = 76; break;
        case 100: base = 119; break;
        case 101: base = 168; break;
        case 102: base = 48; break;
        case 103: base = 230; break;
        case 104: base = 33; break;
        case 105: base = 161; break;
        case 106: base = 72; break;
        case 107: base = 42; break;
        case 108: base = 122; break;
        case 109: base = 140; break;
        case 110: base = 187; break;
        case 111: base = 200; break;
        case 112: base = 127; break;
        case 113: base = 95; break;
        case 114: base = 142; break;
        case 115: base = 214; break;
        case 116: base = 92; break;
        case 117: base = 118; break;
        case 118: base = 189; break;
        case 119: base = 240; break;
        case 120: base = 227; break;
        case 121: base = 169; break;
        case 122: base = 249; break;
        case 123: base = 203; break;
        case 124: base = 46; break;
        case 125: base = 66; break;
        case 126: base = 67; break;
        case 127: base = 96; break;
        case 128: base = 129; break;
        case 129: base = 201; break;
        case 130: base = 21; break;
        case 131: base = 190; break;
        case 132: base = 13; break;
        case 133: base = 239; break;
        case 134: base = 128; break;
        case 135: base = 1; break;
        case 136: base = 192; break;
        case 137: base = 213; break;
        case 138: base = 181; break;
        case 139: base = 126; break;
        case 140: base = 117; break;
        case 141: base = 25; break;
        case 142: base = 219; break;
        case 143: base = 188; break;
        case 144: base = 35; break;
        case 145: base = 69; break;
        case 146: base = 59; break;
        case 147: base = 38; break;
        case 148: base = 30; break;
        case 149: base = 209; break;
        case 150: base = 24; break;
        case 151: base = 223; break;
        case 152: base = 9; break;
        case 153: base = 113; break;
        case 154: base = 154; break;
        case 155: base = 51; break;
        case 156: base = 121; break;
        case 157: base = 228; break;
        case 158: base = 7; break;
        case 159: base = 77; break;
        case 160: base = 61; break;
        case 161: base = 133; break;
        case 162: base = 152; break;
        case 163: base = 151; break;
        case 164: base = 20; break;
        case 165: base = 146; break;
        case 166: base = 216; break;
        case 167: base = 103; break;
        case 168: base = 246; break;
        case 169: base = 99; break;
        case 170: base = 23; break;
        case 171: base = 2; break;
        case 172: base = 207; break;
        case 173: base = 123; break;
        case 174: base = 89; break;
        case 175: base = 36; break;
        case 176: base = 215; break;
        case 177: base = 234; break;
        case 178: base = 163; break;
        case 179: base = 109; break;
        case 180: base = 167; break;
        case 181: base = 156; break;
        case 182: base = 106; break;
        case 183: base = 17; break;
        case 184: base = 132; break;
        case 185: base = 53; break;
        case 186: base = 57; break;
        case 187: base = 116; break;
        case 188: base = 217; break;
        case 189: base = 62; break;
        case 190: base = 105; break;
        case 191: base = 11; break;
        case 192: base = 55; break;
        case 193: base = 5; break;
        case 194: base = 224; break;
        case 195: base = 86; break;
        case 196: base = 243; break;
        case 197: base = 242; break;
        case 198: base = 176; break;
        case 199: base = 236; break;
        case 200: base = 22; break;
        case 201: base = 145; break;
        case 202: base = 157; break;
        case 203: base = 44; break;
        case 204: base = 90; break;
        case 205: base = 111; break;
        case 206: base = 211; break;
        case 207: base = 229; break;
        case 208: base = 8; break;
        case 209: base = 144; break;
        case 210: base = 81; break;
        case 211: base = 250; break;
        case 212: base = 64; break;
        case 213: base = 251; break;
        case 214: base = 222; break;
        case 215: base = 73; break;
        case 216: base = 12; break;
        case 217: base = 179; break;
        case 218: base = 166; break;
        case 219: base = 244; break;
        case 220: base = 206; break;
        case 221: base = 147; break;
        case 222: base = 155; break;
        case 223: base = 164; break;
        case 224: base = 135; break;
        case 225: base = 149; break;
        case 226: base = 134; break;
        case 227: base = 160; break;
        case 228: base = 255; break;
        case 229: base = 136; break;
        case 230: base = 101; break;
        case 231: base = 253; break;
        case 232: base = 198; break;
        case 233: base = 174; break;
        case 234: base = 115; break;
        case 235: base = 210; break;
        case 236: base = 34; break;
        case 237: base = 232; break;
        case 238: base = 74; break;
        case 239: base = 212; break;
        case 240: base = 70; break;
        case 241: base = 71; break;
        case 242: base = 225; break;
        case 243: base = 87; break;
        case 244: base = 197; break;
        case 245: base = 235; break;
        case 246: base = 94; break;
        case 247: base = 97; break;
        case 248: base = 193; break;
        case 249: base = 191; break;
        case 250: base = 141; break;
        case 251: base = 108; break;
        case 252: base = 175; break;
        case 253: base = 199; break;
        case 254: base = 177; break;
        default: base = 52;
      }

      // The two starting keys are the low and second bytes of seed XOR obf, each minus base and
      // wrapped into 0 to 255; a low byte of 5 with base 10 gives -5 + 256 = 251.
      int kLo = ((seed ^ obf) & 0xFF) - base;
      if (kLo < 0) kLo += 256;
      int kHi = (((seed ^ obf) & 0xFFFF) >>> 8) - base;
      if (kHi < 0) kHi += 256;

      for (int i = 0; i < buf.length; i++) {
        // Even positions use kLo and odd positions kHi, so the two keys advance independently.
        int k = (i % 2 == 0) ? kLo : kHi;
        buf[i] = (char)(buf[i] ^ k);
        if (i % 2 == 0) {
          // Each key is rotated right by 3 within 8 bits and XORed with the character just
          // decoded, so later characters depend on earlier ones and decoding must run in order;
          // with kLo 16 and a decoded 65, the next kLo is ((2 | 512) ^ 65) & 255 = 67.
          kLo = ((kLo >>> 3) | (kLo << 5)) ^ buf[i];
          kLo &= 0xFF;
        } else {
          kHi = ((kHi >>> 3) | (kHi << 5)) ^ buf[i];
          kHi &= 0xFF;
        }
      }
      // The interned result is cached, so later calls for this slot return the same String without
      // decoding again.
      decodedStrings[idx] = new String(buf).intern();
    }
    return decodedStrings[idx];
  }

  /**
   * The cast to E is erased at runtime, so a checked Throwable leaves this method without being
   * declared or wrapped.
   */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

  /**
   * Filled once by the static initializer with one encoded string per slot.
   */
  private static final String[] encodedStrings;

  /**
   * Cache of decoded strings, indexed like encodedStrings.
   */
  private static final String[] decodedStrings;
}
