/*
 * Builds a centered Swing panel for a guest session, with an info area stacked above a column of
 * role buttons and one extra button. createContentPanel sets up the root GroupLayout and gets both
 * child components through reflective calls on this. Each child builder registers a callback on
 * the session object, which it reads reflectively from a field, and each callback rebuilds its own
 * panel whenever it fires. Strings used by the callbacks come from two static tables: the static
 * initializer fills encodedStrings, and decodeString fills decodedStrings lazily. Checked
 * exceptions from reflection are unwrapped and rethrown unchecked through rethrow.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.BaseRemoteService;
import com.intellij.ide.remote.session.GuestSession;
import com.intellij.ide.remote.session.RoleItem;
import com.jetbrains.codeWithMe.model.StringTable;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class RoleSelectionPanel extends AbstractBannerPanel<GuestSession> {
  /**
   * Chunk strings produced by the static initializer, up to 10 entries, indexed in the same way as
   * decodedStrings.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: an entry stays null until decodeString first decodes
   * that index, and later calls return the cached interned string.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table in two blocks, each chunk xor-ed with a position mask.
  static {
    // After each chunk, the length of the next chunk is read from the packed char at the new
    // position. Because position is incremented before each substring, that length char is
    // skipped. When a block is exhausted, the loop either switches to the second block's key and
    // starting length or, if it is already in the second block, stops.
    String[] strings = new String[10];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    int chunkLength = '\u0015';
    int position = -1;
    int key = 38;
    boolean secondBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int n = 0;
      do {
        int mask;
        // Each char is xored with the block key combined with one of seven masks, chosen by the
        // char's offset within its chunk modulo 7.
        switch (n % 7) {
          case 0: mask = 117; break;
          case 1: mask = 101; break;
          case 2: mask = 36; break;
          case 3: mask = 106; break;
          case 4: mask = 43; break;
          case 5: mask = 48; break;
          default: mask = 70; break;
        }
        chars[n] = (char) (chars[n] ^ (key ^ mask));
        n++;
      } while (n < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondBlock)
        break;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0012';
      position = -1;
      key = 96;
      secondBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[10];
  }

  /**
   * The unchecked cast lets any Throwable, including a checked one, escape without a throws
   * clause. Callers write throw rethrow(...) so that the compiler sees a terminating statement,
   * and the declared RuntimeException result is never actually produced.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T)thrown; }
  /**
   * Returns its argument unchanged, so throw unwrap(e) rethrows the same IllegalArgumentException.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException e) { return e; }
  /**
   * The superclass receives the seed xored with a fixed constant, and the session passes through
   * unchanged.
   */
  RoleSelectionPanel(@NotNull long seed, @NotNull GuestSession session) {
    super((seed) ^ 0x6f0b9d62acefL, session);
  }
  
  @Override
  protected boolean isBannerEnabled() {
    return true;
  }
  
  @Override
  @NotNull
  JPanel createContentPanel(int line1, int line2, short line3) {
    try {
      // the three parts form the key for the reflective calls below
      long seed = (long)line1 << 32 | (long)line2 << 48 >>> 32 | (long)line3 << 48 >>> 48;
      // Each reflective call gets its own key, derived by xoring the combined seed with a distinct
      // constant and passed in the packed argument list.
      long JBpanel = (seed) ^ 0x61a64058f320L;
      long createInfoPanel = (seed) ^ 0x31f5f1069e63L;
      long createRoleListPanel = (seed) ^ 0x1dfc83eee6b0L;
      // The root panel comes from a static reflective call, because the receiver is null.
      JBPanel rootPanel = ((JBPanel)StringTable.resolveMethod(2850996669093651579L, seed).invoke(null, StringTable.pack(JBpanel)));
      // The same GroupLayout instance must be both installed on rootPanel and used to build the
      // groups, because GroupLayout only lays out the container it was created for.
      final GroupLayout layout = new GroupLayout(rootPanel);
      rootPanel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      // The info component is created before the role list. Both must exist before the groups
      // below reference them.
      JComponent infoPanel = (JComponent)StringTable.resolveMethod(2861069840703123429L, seed).invoke(this, StringTable.pack(createInfoPanel));
      JComponent roleListPanel = (JComponent)StringTable.resolveMethod(2861180213441347233L, seed).invoke(this, StringTable.pack(createRoleListPanel));
      try {
        // The flexible gaps on each side (0 to Short.MAX_VALUE) absorb the extra width and keep
        // the column centered, and the CENTER parallel group centers the two children on each
        // other.
        horizontalGroup
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(infoPanel)
                        .addComponent(roleListPanel)
                )
                .addGap(0, 0, Short.MAX_VALUE);
        // Flexible gaps above and below center the stack vertically. Fixed scaled gaps of 40
        // between the two children and 14 under the role list stay constant as the panel resizes.
        verticalGroup
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(infoPanel)
                .addGap(JBUI.scale(40))
                .addComponent(roleListPanel)
                .addGap(JBUI.scale(14))
                .addGap(0, 0, Short.MAX_VALUE);
        return rootPanel;
      } 
      catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    }
    catch (InvocationTargetException e) {
      // The reflective wrapper is removed, so callers see the exception thrown by the invoked
      // method itself.
      throw rethrow(e.getTargetException());
    }
    catch (Throwable thrown) {
      // Any other Throwable, checked or not, propagates unchanged.
      throw rethrow(thrown);
    }
  }
  
  @Override
  int getRowCount(int line1, int line2, short line3) {
    // Always reports zero rows, whatever the arguments.
    return 0;
  }
  
  @NotNull
  private JComponent createInfoPanel(long seed) {
    try {
      // These two keys are used only in this method: one for creating the panel, one for the
      // registration call below.
      long JBpanel = (seed) ^ 0x5053b15e6d43L;
      long field = (seed) ^ 0x64a617e0f75L;
      JBPanel panel = ((JBPanel)StringTable.resolveMethod(-5047418454477325800L, seed).invoke(null, StringTable.pack(JBpanel)));
      try {
        // the callback rebuilds the panel whenever a new product text arrives
        StringTable.resolveMethod(-5073610389930267548L, seed).invoke((GuestSession)StringTable.resolveField(-5046715664102907488L, seed).get(this), StringTable.pack(field, StringTable.resolveField(-5047004449232003148L, seed).get(null), (Consumer<String>) text -> {
            try {
              // labelSeed is split into three parts in the reverse of the packing in
              // createContentPanel: high 32 bits, bits 16 to 31, and bits 0 to 15. For example,
              // 0x0000000100020003 gives 1, 2 and 3.
              long callbackSeed = 104393637727323L;
              long labelSeed = callbackSeed ^ 0x4bdf656f092L;
              int line1 = (int)(labelSeed >>> 32);
              int line2 = (int)(labelSeed << 32 >>> 48);
              int line3 = (int)(labelSeed << 48 >>> 48);
              // The result is checked below. A non-null value ends the callback there, after the
              // panel has been cleared and given empty groups but before revalidation.
              BaseRemoteService[] scope = Attributes.getServices();
              // Clearing first and installing a fresh layout keeps repeated callbacks from
              // stacking earlier labels on top of new ones.
              panel.removeAll();
              GroupLayout layout = new GroupLayout(panel);
              panel.setLayout(layout);
              // A CENTER parallel group places each label horizontally centered in a single
              // column.
              GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
              GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
              content: {
                try {
                  layout.setHorizontalGroup(horizontalGroup);
                  layout.setVerticalGroup(verticalGroup);
                  // A null text skips building labels but still reaches revalidate and repaint, so
                  // the panel is shown empty.
                  if (scope != null) return; if (text == null)
                    break content;
                }
                catch (IllegalArgumentException e) {
                  throw unwrap(e);
                }
                // The application icon is loaded at size 48 in the scale context of this panel.
                JLabel iconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
                JLabel productTextLabel = new JLabel(text);
                // The third label's text comes from a static reflective call. Its arguments are a
                // string from decodeString (two constant expressions plus the low 32 bits of
                // callbackSeed as the salt), the three parts of labelSeed and an empty varargs
                // array.
                JLabel rightSideTextLabel = new JLabel((String)StringTable.resolveMethod(-8283369144938518382L, callbackSeed).invoke(null, StringTable.pack(decodeString(-162657870 - -9016, -162657870 - -29906, (int) callbackSeed), line1, line2, (short) line3, new Object[0])));

                // Only the product text is emphasized: the regular font enlarged through
                // biggerOn(17f) and made bold.
                productTextLabel.setFont(JBFont.regular().biggerOn(17f).asBold());

                horizontalGroup
                        .addComponent(iconLabel)
                        .addComponent(productTextLabel)
                        .addComponent(rightSideTextLabel);
                // Scaled gaps of 8, 14 and 6 separate the top edge, the icon, the product text and
                // the right-side text.
                verticalGroup
                        .addGap(JBUI.scale(8))
                        .addComponent(iconLabel)
                        .addGap(JBUI.scale(14))
                        .addComponent(productTextLabel)
                        .addGap(JBUI.scale(6))
                        .addComponent(rightSideTextLabel);
              }
              // The children are swapped while the panel may already be showing, so revalidate is
              // needed to recompute the layout and repaint to show the result.
              panel.revalidate();
              panel.repaint();
            }
            catch (InvocationTargetException e) {
              throw rethrow(e.getTargetException());
            }
            catch (Throwable thrown) {
              throw rethrow(thrown);
            } 
        }));
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
  
      // The panel is returned right after registration and is empty until the first callback fills
      // it.
      return panel;
    }
    catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    } 
  }
  
  @NotNull
  private JComponent createRoleListPanel(long seed) {
    try {
      // Same pattern as the info panel, with its own pair of keys for creating the panel and
      // registering the callback.
      long JBpanel = (seed) ^ 0x7c5ac3b61590L;
      long field = (seed) ^ 0x2a43139677a6L;
      JBPanel panel = ((JBPanel)StringTable.resolveMethod(-4530379740484681013L, seed).invoke(null, StringTable.pack(JBpanel)));
      try {
        // the callback rebuilds the panel with one button per offered role
        StringTable.resolveMethod(-4519988732114119497L, seed).invoke((GuestSession)StringTable.resolveField(-4529113936890996365L, seed).get(this), StringTable.pack(field, StringTable.resolveField(-4523829304091524998L, seed).get(null), (Consumer<List>) roles -> {
            try {
              long callbackSeed = 119247928527595L;
              long string = (callbackSeed) ^ 0x23c08439be56L;
              long string1 = (callbackSeed) ^ 0xc9370497df1L;
              long string2 = (callbackSeed) ^ 0x5d990281c6aaL;
              long button = (callbackSeed) ^ 0x51fcd990fcecL;
              long button1 = (callbackSeed) ^ 0x7c9fb7c3e228L;
              // seed2 is split into three parts, which are passed later to the reflective call
              // that creates the button placed after the role buttons.
              long seed2 = (callbackSeed) ^ 0x268d7f6791edL;
              int line1 = (int)(seed2 >>> 32);
              int line2 = (int)(seed2 << 32 >>> 48);
              int line3 = (int)(seed2 << 48 >>> 48);
              // A non-null result makes the callback return before any role buttons are built.
              BaseRemoteService[] scope = Attributes.getServices();
              
              // Rebuilding from an empty panel keeps earlier role buttons from accumulating across
              // callbacks.
              panel.removeAll();
              GroupLayout layout = new GroupLayout(panel);
              panel.setLayout(layout);
              GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
              GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
              layout.setHorizontalGroup(horizontalGroup);
              layout.setVerticalGroup(verticalGroup);
              // Collects the role buttons in the same order as the roles, so their widths can be
              // linked after the loop.
              List<JButton> list = new ArrayList<>();
              roleList: {
                try {
                  if (scope != null)
                    return; 
                  // A null list skips the buttons and the extra button, but still reaches linkSize
                  // and revalidation with an empty button list.
                  if (roles == null) {
                    break roleList;
                  }
                } 
                catch (IllegalArgumentException e) {
                  throw unwrap(e);
                } 
                // The loop bound comes from a no-argument reflective call on roles, cast to
                // Integer, and it is evaluated again on every iteration.
                for (int i = 0; i < (Integer)StringTable.resolveMethod(-8423155050767744085L, callbackSeed).invoke(roles, StringTable.pack()); i++) {
                  // Element i is fetched reflectively. If it is not a RoleItem, the
                  // ClassCastException propagates through the catch of Throwable.
                  RoleItem role = (RoleItem)StringTable.resolveMethod(-8423351489829470517L, callbackSeed).invoke(roles, StringTable.pack(i));
                  String roleName = (String)StringTable.resolveMethod(-8609323545868254336L, callbackSeed).invoke(role, StringTable.pack(string));
                  String roleDescription = (String)StringTable.resolveMethod(-8609677119261753363L, callbackSeed).invoke(role, StringTable.pack(string1));
                  // Static reflective call on the role; its result is discarded.
                  StringTable.resolveMethod(-8599910246134591494L, callbackSeed).invoke(null, StringTable.pack(role));
                  // activate is wrapped in a Supplier, so it runs only when the button's handler
                  // calls the supplier, not while the button is being built.
                  JButton againButton = (JButton)StringTable.resolveMethod(-8609710969078450782L, callbackSeed).invoke(null, StringTable.pack(roleName, roleDescription, string2, (Supplier<CompletionStage>)(() -> role.activate())));

                  try {
                    // only the first role button gets the extra setup
                    if (i == 0) {
                      // Two reflective calls on this, each taking the first button and one of the
                      // keys button and button1.
                      StringTable.resolveMethod(-8609489785661692740L, callbackSeed).invoke(this, StringTable.pack(againButton, button));
                      StringTable.resolveMethod(-8609234072870648270L, callbackSeed).invoke(this, StringTable.pack(button1, againButton));
                    } 
                    // Every button, including the first, is appended to the list that is linked
                    // below.
                    StringTable.resolveMethod(-8426873631128621292L, callbackSeed).invoke(list, StringTable.pack(againButton));
                  } 
                  catch (IllegalArgumentException e) {
                    throw unwrap(e);
                  } 
                  // Preferred and maximum sizes are the same scaled values (286 by 46). Minimum
                  // size -1 means the default size, so a button never grows past its preferred
                  // size.
                  int width = JBUI.scale(286);

                  int height = JBUI.scale(46);
                  try {
                    horizontalGroup.addComponent(againButton, -1, width, width);
                    verticalGroup.addComponent(againButton, -1, height, height);
                    // The 6-pixel gap goes only between buttons, never after the last one. For
                    // example, with three roles, gaps follow buttons 0 and 1 only.
                    if (i < (Integer)StringTable.resolveMethod(-8423155050767744085L, callbackSeed).invoke(roles, StringTable.pack()) - 1)
                      verticalGroup.addGap(JBUI.scale(6)); 
                  } 
                  catch (IllegalArgumentException e) {
                    throw unwrap(e);
                  } 
                } 
                // A scaled 24-pixel gap separates the last role button from the extra button built
                // from seed2's three parts, and 8 pixels follow it.
                verticalGroup.addGap(JBUI.scale(24));
                JButton pushJButton = (JButton)StringTable.resolveMethod(-8609603068858196991L, callbackSeed).invoke(null, StringTable.pack(line1, line2, (short) line3));
                try {
                  horizontalGroup.addComponent(pushJButton);
                  verticalGroup.addComponent(pushJButton);
                  verticalGroup.addGap(JBUI.scale(8));
                } 
                catch (IllegalArgumentException e) {
                  throw unwrap(e);
                } 
              }
              // Axis 0 is horizontal, so every role button gets the same width. The extra button
              // is not in the list and keeps its own width.
              layout.linkSize(0, (Component[])StringTable.resolveMethod(-8603182780593653887L, callbackSeed).invoke(list, StringTable.pack(new JButton[0])));

              // Revalidate and repaint are needed because the children were replaced while the
              // panel may be showing.
              panel.revalidate();
              panel.repaint();
            } 
            catch (InvocationTargetException e) {
              throw rethrow(e.getTargetException());
            }
            catch (Throwable thrown) {
              throw rethrow(thrown);
            } 
        }));
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
  
      // Returned empty, like the info panel, and filled only when the callback runs.
      return panel;
    }
    catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  // Decodes and caches an entry of the string table.
  private static String decodeString(int id, int key, int salt) {
                    // The low 16 bits of id xor salt xor a constant select the entry. The result
                    // must fall within 0 to 9 to fit the 10-entry tables.
                    int index = (id ^ salt ^ 0xFFFFA0B1) & 0xFFFF;
                    // Each index is decoded at most once per cached result, and later calls return
                    // the cached interned string.
                    if (decodedStrings[index] == null) {
                    char[] chars = encodedStrings[index].toCharArray(); int k;
                    // A per-string offset k is selected by the low 8 bits of the first encoded
                    // char, through a fixed table covering all 256 values.
                    switch (chars[0] & 0xFF) {
                        case 0: k = 214; break;
                        case 1: k = 32; break;
                        case 2: k = 254; break;
                        case 3: k = 161; break;
                        case 4: k = 54; break;
                        case 5: k = 130; break;
                        case 6: k = 27; break;
                        case 7: k = 174; break;
                        case 8: k = 87; break;
                        case 9: k = 237; break;
                        case 10: k = 28; break;
                        case 11: k = 180; break;
                        case 12: k = 101; break;
                        case 13: k = 124; break;
                        case 14: k = 76; break;
                        case 15: k = 244; break;
                        case 16: k = 234; break;
                        case 17: k = 203; break;
                        case 18: k = 10; break;
                        case 19: k = 227; break;
                        case 20: k = 213; break;
                        case 21: k = 179; break;
                        case 22: k = 61; break;
                        case 23: k = 233; break;
                        case 24: k = 133; break;
                        case 25: k = 191; break;
                        case 26: k = 246; break;
                        case 27: k = 22; break;
                        case 28: k = 90; break;
                        case 29: k = 77; break;
                        case 30: k = 56; break;
                        case 31: k = 16; break;
                        case 32: k = 37; break;
                        case 33: k = 99; break;
                        case 34: k = 118; break;
                        case 35: k = 34; break;
                        case 36: k = 105; break;
                        case 37: k = 151; break;
                        case 38: k = 183; break;
                        case 39: k = 157; break;
                        case 40: k = 69; break;
                        case 41: k = 247; break;
                        case 42: k = 249; break;
                        case 43: k = 49; break;
                        case 44: k = 29; break;
                        case 45: k = 15; break;
                        case 46: k = 135; break;
                        case 47: k = 73; break;
                        case 48: k = 184; break;
                        case 49: k = 153; break;
                        case 50: k = 18; break;
                        case 51: k = 129; break;
                        case 52: k = 142; break;
                        case 53: k = 79; break;
                        case 54: k = 111; break;
                        case 55: k = 139; break;
                        case 56: k = 250; break;
                        case 57: k = 216; break;
                        case 58: k = 223; break;
                        case 59: k = 159; break;
                        case 60: k = 235; break;
                        case 61: k = 205; break;
                        case 62: k = 175; break;
                        case 63: k = 59; break;
                        case 64: k = 220; break;
                        case 65: k = 251; break;
                        case 66: k = 209; break;
                        case 67: k = 80; break;
                        case 68: k = 6; break;
                        case 69: k = 120; break;
                        case 70: k = 182; break;
                        case 71: k = 242; break;
                        case 72: k = 146; break;
                        case 73: k = 91; break;
                        case 74: k = 164; break;
                        case 75: k = 229; break;
                        case 76: k = 231; break;
                        case 77: k = 26; break;
                        case 78: k = 95; break;
                        case 79: k = 60; break;
                        case 80: k = 114; break;
                        case 81: k = 71; break;
                        case 82: k = 30; break;
                        case 83: k = 45; break;
                        case 84: k = 23; break;
                        case 85: k = 5; break;
                        case 86: k = 83; break;
                        case 87: k = 127; break;
                        case 88: k = 190; break;
                        case 89: k = 43; break;
                        case 90: k = 58; break;
                        case 91: k = 66; break;
                        case 92: k = 241; break;
                        case 93: k = 119; break;
                        case 94: k = 239; break;
                        case 95: k = 63; break;
                        case 96: k = 93; break;
                        case 97: k = 228; break;
                        case 98: k = 108; break;
                        case 99: k = 4; break;
                        case 100: k = 94; break;
                        case 101: k = 117; break;
                        case 102: k = 97; break;
                        case 103: k = 238; break;
                        case 104: k = 92; break;
                        case 105: k = 35; break;
                        case 106: k = 55; break;
                        case 107: k = 240; break;
                        case 108: k = 197; break;
                        case 109: k = 226; break;
                        case 110: k = 193; break;
                        case 111: k = 150; break;
                        case 112: k = 136; break;
                        case 113: k = 52; break;
                        case 114: k = 245; break;
                        case 115: k = 38; break;
                        case 116: k = 163; break;
                        case 117: k = 72; break;
                        case 118: k = 50; break;
                        case 119: k = 122; break;
                        case 120: k = 8; break;
                        case 121: k = 13; break;
                        case 122: k = 106; break;
                        case 123: k = 212; break;
                        case 124: k = 211; break;
                        case 125: k = 155; break;
                        case 126: k = 113; break;
                        case 127: k = 201; break;
                        case 128: k = 12; break;
                        case 129: k = 224; break;
                        case 130: k = 68; break;
                        case 131: k = 70; break;
                        case 132: k = 168; break;
                        case 133: k = 152; break;
                        case 134: k = 2; break;
                        case 135: k = 121; break;
                        case 136: k = 147; break;
                        case 137: k = 40; break;
                        case 138: k = 21; break;
                        case 139: k = 82; break;
                        case 140: k = 167; break;
                        case 141: k = 141; break;
                        case 142: k = 14; break;
                        case 143: k = 173; break;
                        case 144: k = 170; break;
                        case 145: k = 132; break;
                        case 146: k = 9; break;
                        case 147: k = 221; break;
                        case 148: k = 156; break;
                        case 149: k = 125; break;
                        case 150: k = 116; break;
                        case 151: k = 192; break;
                        case 152: k = 188; break;
                        case 153: k = 102; break;
                        case 154: k = 75; break;
                        case 155: k = 196; break;
                        case 156: k = 178; break;
                        case 157: k = 1; break;
                        case 158: k = 210; break;
                        case 159: k = 194; break;
                        case 160: k = 131; break;
                        case 161: k = 74; break;
                        case 162: k = 128; break;
                        case 163: k = 176; break;
                        case 164: k = 36; break;
                        case 165: k = 208; break;
                        case 166: k = 162; break;
                        case 167: k = 158; break;
                        case 168: k = 103; break;
                        case 169: k = 11; break;
                        case 170: k = 17; break;
                        case 171: k = 140; break;
                        case 172: k = 123; break;
                        case 173: k = 31; break;
                        case 174: k = 0; break;
                        case 175: k = 126; break;
                        case 176: k = 252; break;
                        case 177: k = 7; break;
                        case 178: k = 187; break;
                        case 179: k = 207; break;
                        case 180: k = 186; break;
                        case 181: k = 149; break;
                        case 182: k = 134; break;
                        case 183: k = 110; break;
                        case 184: k = 98; break;
                        case 185: k = 96; break;
                        case 186: k = 137; break;
                        case 187: k = 171; break;
                        case 188: k = 89; break;
                        case 189: k = 200; break;
                        case 190: k = 189; break;
                        case 191: k = 112; break;
                        case 192: k = 39; break;
                        case 193: k = 33; break;
                        case 194: k = 86; break;
                        case 195: k = 206; break;
                        case 196: k = 225; break;
                        case 197: k = 218; break;
                        case 198: k = 67; break;
                        case 199: k = 215; break;
                        case 200: k = 172; break;
                        case 201: k = 24; break;
                        case 202: k = 109; break;
                        case 203: k = 41; break;
                        case 204: k = 20; break;
                        case 205: k = 78; break;
                        case 206: k = 144; break;
                        case 207: k = 166; break;
                        case 208: k = 53; break;
                        case 209: k = 195; break;
                        case 210: k = 198; break;
                        case 211: k = 62; break;
                        case 212: k = 25; break;
                        case 213: k = 230; break;
                        case 214: k = 65; break;
                        case 215: k = 160; break;
                        case 216: k = 232; break;
                        case 217: k = 185; break;
                        case 218: k = 199; break;
                        case 219: k = 3; break;
                        case 220: k = 177; break;
                        case 221: k = 100; break;
                        case 222: k = 84; break;
                        case 223: k = 217; break;
                        case 224: k = 204; break;
                        case 225: k = 181; break;
                        case 226: k = 107; break;
                        case 227: k = 44; break;
                        case 228: k = 143; break;
                        case 229: k = 115; break;
                        case 230: k = 81; break;
                        case 231: k = 248; break;
                        case 232: k = 47; break;
                        case 233: k = 57; break;
                        case 234: k = 138; break;
                        case 235: k = 46; break;
                        case 236: k = 253; break;
                        case 237: k = 104; break;
                        case 238: k = 243; break;
                        case 239: k = 51; break;
                        case 240: k = 222; break;
                        case 241: k = 88; break;
                        case 242: k = 219; break;
                        case 243: k = 145; break;
                        case 244: k = 169; break;
                        case 245: k = 148; break;
                        case 246: k = 165; break;
                        case 247: k = 42; break;
                        case 248: k = 85; break;
                        case 249: k = 48; break;
                        case 250: k = 64; break;
                        case 251: k = 236; break;
                        case 252: k = 202; break;
                        case 253: k = 19; break;
                        case 254: k = 255; break;
                        default: k = 154; break;
                    }
                    // Two starting keys come from key xor salt: the low byte for even positions
                    // and the second byte for odd positions, each reduced by k modulo 256. For
                    // example, a low byte of 16 with k of 20 gives -4, which becomes 252.
                    int mix = key ^ salt;
                    int evenKey = (mix & 0xFF) - k;
                    if (evenKey < 0) evenKey += 256;
                    int oddKey = ((mix & 0xFFFF) >>> 8) - k;
                    if (oddKey < 0) oddKey += 256;
                    // Even and odd positions form two separate streams. After each char, that
                    // stream's key is rotated right by 3 within 8 bits and xored with the char
                    // just decoded, so every key depends on the earlier output of its stream. For
                    // example, a key of 1 rotates to 32 before the xor.
                    for (int n = 0; n < chars.length; n++) {
                        if (n % 2 == 0) {
                            chars[n] = (char) (chars[n] ^ evenKey);
                            evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xFF;
                        } else {
                            chars[n] = (char) (chars[n] ^ oddKey);
                            oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xFF;
                        }
                    }
                    // The interned result is stored so that later calls with the same index skip
                    // decoding.
                    decodedStrings[index] = new String(chars).intern();
                    }
            return decodedStrings[index];
    }
}
