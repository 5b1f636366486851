/*
 * Builds a Swing panel for entering a license server address and wires it to a LicenseAction: a
 * label and text field, two button rows split by a separator, all inside a LoadingDecorator. The
 * constructor creates most components through static or instance methods that StringTable resolves
 * at runtime from a numeric id and a key, then subscribes two consumers to the action; those
 * consumers store booleans and call refresh methods. updateLoading starts or stops the decorator
 * when the OR of three boolean fields changes, and updateButtonStates sets enabled states from two
 * boolean fields. startSearch and setFieldText set a guard field for the length of their work and
 * clear it afterwards, also on failure, so nested calls return early. UI strings come from a
 * static table decoded when the class loads, and decryptString caches each entry the first time it
 * is used.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.Flag;
import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.onboarding.LicenseServerModel;
import com.intellij.ide.remote.session.LicenseAction;
import com.intellij.ide.license.server.state.ServerState;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends Attributes<LicenseAction>; the superclass constructor receives the action and key ^
 * 0x60ebef1d9548. Members are mostly reached through StringTable.resolveField and resolveMethod by
 * numeric id and key rather than by name, so the compiler does not check those references.
 */
class LicenseServerPanel extends Attributes<LicenseAction> {
  @NotNull
  private final LicenseServerModel model = new LicenseServerModel();
  @NotNull
  private final JButton connectButton;
  @Nullable
  private final JButton cancelButton;
  @NotNull
  private final JButton removeButton;
  @NotNull
  private final JButton editButton;
  @NotNull
  private final JBTextField serverField;
  @NotNull
  private final JButton testButton;
  @NotNull
  private final LoadingDecorator loadingDecorator;
  private boolean updating;
  private boolean loading;
  private boolean connected;
  private boolean valid;
  private boolean busy;
  private boolean visible;
  private boolean enabled;
  /**
   * Filled once by the static initializer with the decoded chunks; decryptString reads entries
   * from it by a computed index.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazily filled cache the same size as the source table; a null slot means that entry has not
   * yet been decoded by decryptString.
   */
  private static final String[] decryptedStrings;

  // Decodes the encrypted string table in chunks.
  static {
    // Holds up to 16 strings, and count is the next free slot, so the table data can supply at
    // most 16 chunks before the array index runs out.
    String[] strings = new String[16];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0018';
    int offset = -1;
    chunks: while (true) {
      // Chunks of the first data segment are processed with seed 8; once that segment is used up
      // the loop switches to a second segment processed with seed 114.
      int seed = 8;
      offset++;
      // On later rounds offset points at the length character, so incrementing it first makes the
      // substring begin right after it.
      String chunk = data.substring(offset, offset + chunkLength);
      // pass -1 selects the default branch of the switch below, which handles the first segment;
      // pass 0 selects the branch that ends the whole table.
      int pass = -1;
      while (true) {
        int mode = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int step = seed;
        int finished;
        // A one-character chunk starts straight in the transform step, while longer chunks start
        // in the check step, which finds position below limit and drops into the transform step;
        // either way each character from 0 to charCount - 1 is transformed once before the string
        // is built.
        if (charCount <= 1) {
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          if (finished != 0) {
            int end = limit;
            limit = end;
            // When position reaches the chunk length every character has been transformed, so the
            // buffer is interned and becomes the next table entry.
            if (end <= position) {
              String value = new String(buffer).intern();
              switch (mode) {
                case 0:
                  strings[count++] = value;
                  // Moves past the finished chunk; if data remains, the character there is the
                  // next chunk's length and the seed-114 setup below cuts that chunk. Otherwise
                  // the second segment is done, so both static arrays are assigned and the outer
                  // loop ends.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encryptedStrings = strings;
                  decryptedStrings = new String[16];
                  break chunks;
                default:
                  strings[count++] = value;
                  // Same advance for the first segment; while data remains the outer loop restarts
                  // with seed 8. When it runs out, data, dataLength, chunkLength and offset are
                  // reset to describe the second segment and control falls through to the seed-114
                  // setup.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0018';
                  offset = -1;
                  break;
              }
              // Shared setup for the next chunk of the second segment: seed 114, skip the length
              // character, cut the chunk and mark pass 0 so the next finished string takes the
              // ending branch.
              seed = 114;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            finished = 0;
            continue;
          }
          int xorSeed = step;
          char[] target = buffer;
          int slot = position;
          while (true) {
            char[] targetChars = target;
            int slotIndex = slot;
            int seedValue = xorSeed;
            char original = target[slot];
            int salt;
            // The salt cycles through seven values by position, so positions 0 and 7 use the same
            // salt. Each character is XORed with seed ^ salt; in the first segment at position 0
            // the mask is 8 ^ 111 = 103.
            switch (position % 7) {
              case 0:
                salt = 111;
                break;
              case 1:
                salt = 100;
                break;
              case 2:
                salt = 32;
                break;
              case 3:
                salt = 55;
                break;
              case 4:
                salt = 85;
                break;
              case 5:
                salt = 84;
                break;
              default:
                salt = 97;
                break;
            }
            targetChars[slotIndex] = (char) (original ^ (seedValue ^ salt));
            position++;
            // step holds the seed, which is 8 or 114 here and so nonzero, so each pass transforms
            // a single character and goes back to the length check; the branch that reloads
            // xorSeed, target and slot is not reached with these seeds.
            if (step != 0) {
              finished = 1;
              break;
            }
            xorSeed = step;
            target = buffer;
            slot = step;
          }
        }
      }
    }
  }

  LicenseServerPanel(@NotNull long key, @NotNull ChannelProvider channelProvider, @NotNull LicenseAction action, @NotNull Disposable disposable) {
    // The superclass gets the same derived value that is also kept as superKey on the next line.
    super(action, key ^ 0x60ebef1d9548L);
    long superKey = key ^ 0x60ebef1d9548L;
    long panelKey = key ^ 0xe23b6801a97L;
    long messageKey = key ^ 0x48ab15f688f1L;
    // The message key is split so it can be passed as int, int and short: bits 32 and up, bits 16
    // to 31, and bits 0 to 15. For messageKey 0x123456789ABC this gives 0x1234, 0x5678 and 0x9ABC;
    // notifyListener shows the reverse join.
    int messageHigh = (int) (messageKey >>> 32);
    int messageMid = (int) (messageKey << 32 >>> 48);
    int messageLow = (int) (messageKey << 48 >>> 48);
    long setupKey = key ^ 0x525856ac3bccL;
    long connectKey = key ^ 0x3819d6ce0d05L;
    long cancelKey = key ^ 0x1f60d426fddfL;
    long buttonKey = key ^ 0x345725b42090L;
    long testKey = key ^ 0x291404f660b3L;
    long rowKey = key ^ 0x6c4b65da1a6eL;
    long fieldKey = key ^ 0x20fcfb99cfbL;
    long stateKey = key ^ 0x19d051fe40eaL;
    long pairKey = key ^ 0x46fae9bd1ab7L;
    // The pair key is split the same way as the message key, for the second subscription near the
    // end of the constructor.
    int pairHigh = (int) (pairKey >>> 32);
    int pairMid = (int) (pairKey << 32 >>> 48);
    int pairLow = (int) (pairKey << 48 >>> 48);
    // Kept for the final step, where Flag.update runs only when this array is non-null and key is
    // positive.
    Flag[] flags = Attributes.getFlags();
    // Null arguments are reported before any component is built; reportNull throws
    // IllegalArgumentException, with index 0, 1 or 2 choosing the message parts it formats.
    if (channelProvider == null) {
      reportNull(0);
    }
    if (action == null) {
      reportNull(1);
    }
    if (disposable == null) {
      reportNull(2);
    }
    try {
      // The inner panel comes from a static factory given a GridBagLayout and panelKey; its layout
      // is replaced by a GroupLayout once the decorator has been set up.
      Object[] panelArgs = StringTable.pack(new GridBagLayout(), panelKey);
      Method panelFactory = StringTable.resolveMethod(-690967663638979432L, key);
      JBPanel createdPanel;
      try {
        // An exception thrown inside a reflectively invoked method arrives wrapped in
        // InvocationTargetException; getTargetException unwraps it so the outer catch passes on
        // the original exception through sneakyThrow. Every invoke in this file follows this
        // pattern.
        createdPanel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel panel = createdPanel;
      // A 1×1 grid lets the decorator's component, the only child added to this panel, take all of
      // its space.
      setLayout(new GridLayout(1, 1));
      // The decorator wraps the inner panel, is registered with disposable as its parent and uses
      // a 300 millisecond start delay before showing its loading state.
      loadingDecorator = new LoadingDecorator(panel, disposable, 300);
      // The decorator is read back through a field lookup by id before its loading text is set and
      // its component is added to this panel.
      LoadingDecorator decorator = (LoadingDecorator) StringTable.resolveField(-598007804583135417L, key)
          .get(this);
      // Every UI text below is fetched through the same method id: it packs a decoded table entry,
      // the three message key parts and an empty argument array, and the static method returns the
      // text. This first text becomes the decorator's loading text.
      Object[] loadingTextArgs = StringTable.pack(decryptString(-367913490 - 7003, 367913490 + 18302, (int) key),
          messageHigh, messageMid, (short) messageLow, new Object[0]);
      Method loadingTextMethod = StringTable.resolveMethod(-763144972950941455L, key);
      String loadingText;
      try {
        loadingText = (String) loadingTextMethod.invoke(null, loadingTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      decorator.setLoadingText(loadingText);
      add(((LoadingDecorator) StringTable.resolveField(-598007804583135417L, key).get(this))
          .getComponent());
      // The sequential groups are attached to the layout now and filled later; GroupLayout keeps
      // the group objects themselves, so components added to them afterwards still take part in
      // the layout.
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      // Text for the label to the left of the server field, fetched through the same text method.
      Object[] labelTextArgs = StringTable.pack(decryptString(-367913490 - 7004, -367913490 - 13550, (int) key),
          messageHigh, messageMid, (short) messageLow, new Object[0]);
      Method labelTextMethod = StringTable.resolveMethod(-763144972950941455L, key);
      String labelText;
      try {
        labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(labelText);
      this.serverField = new JBTextField(30);
      // A static setup method receives setupKey and the text field, which is read back from this
      // through a field lookup rather than by name.
      Object[] setupArgs = StringTable.pack(setupKey,
          StringTable.resolveField(-597945604461981988L, key).get(this));
      Method setupMethod = StringTable.resolveMethod(-690043481857779844L, key);
      try {
        setupMethod.invoke(null, setupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // StatusText's empty text is the hint drawn inside the field while it has no content.
      StatusText emptyText = ((JBTextField) StringTable.resolveField(-597945604461981988L, key).get(this))
          .getEmptyText();
      Object[] emptyTextArgs = StringTable.pack(decryptString(-367913490 - 7005, -367913490 - 10321, (int) key),
          messageHigh, messageMid, (short) messageLow, new Object[0]);
      Method emptyTextMethod = StringTable.resolveMethod(-763144972950941455L, key);
      String emptyTextValue;
      try {
        emptyTextValue = (String) emptyTextMethod.invoke(null, emptyTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      emptyText.setText(emptyTextValue);
      // setLabelFor links the label to the field, so the label's mnemonic moves focus to the field
      // and assistive technologies read the label as the field's name.
      label.setLabelFor((JBTextField) StringTable.resolveField(-597945604461981988L, key).get(this));
      Object[] connectTextArgs = StringTable.pack(decryptString(-367913490 - 7006, -367913490 - 26794, (int) key),
          messageHigh, messageMid, (short) messageLow, new Object[0]);
      Method connectTextMethod = StringTable.resolveMethod(-763144972950941455L, key);
      Object connectText;
      try {
        connectText = connectTextMethod.invoke(null, connectTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Before the connect button exists, a static method is called with the action as its only
      // argument.
      Object[] prepareArgs = StringTable.pack(action);
      Method prepareMethod = StringTable.resolveMethod(-687496435148672727L, key);
      try {
        prepareMethod.invoke(null, prepareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The connect button is built by an instance factory from its text, a Runnable that calls
      // action.connect() on each click, and connectKey.
      Object[] connectArgs = StringTable.pack(connectText, (Runnable) () -> action.connect(), connectKey);
      Method connectFactory = StringTable.resolveMethod(-698527908535054653L, key);
      JButton createdConnect;
      try {
        createdConnect = (JButton) connectFactory.invoke(this, connectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The button read back by id on the following line is disabled straight after creation, so
      // it can only become enabled through a later state update.
      connectButton = createdConnect;
      ((JButton) StringTable.resolveField(-597886736205557465L, key).get(this)).setEnabled(false);
      // The cancel factory is an instance method taking only cancelKey; its result may be null,
      // which matches the field's @Nullable.
      Object[] cancelArgs = StringTable.pack(cancelKey);
      Method cancelFactory = StringTable.resolveMethod(-699889840247478618L, key);
      JButton createdCancel;
      try {
        createdCancel = (JButton) cancelFactory.invoke(this, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      cancelButton = createdCancel;
      Object[] removeTextArgs = StringTable.pack(decryptString(-367913490 - 6999, 367913490 + 11120, (int) key),
          messageHigh, messageMid, (short) messageLow, new Object[0]);
      Method removeTextMethod = StringTable.resolveMethod(-763144972950941455L, key);
      Object removeText;
      try {
        removeText = removeTextMethod.invoke(null, removeTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Remove and edit share one static factory that takes buttonKey and a text; only the text
      // differs between the two calls.
      Object[] removeArgs = StringTable.pack(buttonKey, removeText);
      Method removeFactory = StringTable.resolveMethod(-692923572839615490L, key);
      JButton createdRemove;
      try {
        createdRemove = (JButton) removeFactory.invoke(null, removeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      removeButton = createdRemove;
      Object[] editTextArgs = StringTable.pack(decryptString(-367913490 - 7000, -367913490 - 6269, (int) key),
          messageHigh, messageMid, (short) messageLow, new Object[0]);
      Method editTextMethod = StringTable.resolveMethod(-763144972950941455L, key);
      Object editText;
      try {
        editText = editTextMethod.invoke(null, editTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] editArgs = StringTable.pack(buttonKey, editText);
      Method editFactory = StringTable.resolveMethod(-692923572839615490L, key);
      JButton createdEdit;
      try {
        createdEdit = (JButton) editFactory.invoke(null, editArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The button read back by id on the following line starts disabled; the same button gets a
      // click listener further down that calls a method on this panel.
      editButton = createdEdit;
      ((JButton) StringTable.resolveField(-597796276940613836L, key).get(this)).setEnabled(false);
      // The test button comes from a static factory given only testKey.
      Object[] testArgs = StringTable.pack(testKey);
      Method testFactory = StringTable.resolveMethod(-597776560508364491L, key);
      JButton createdTest;
      try {
        createdTest = (JButton) testFactory.invoke(null, testArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      testButton = createdTest;
      // Both rows are made by the same factory from rowKey and an empty component array, so they
      // start with no children here.
      Object[] topRowArgs = StringTable.pack(rowKey,
          new JComponent[]{});
      Method topRowFactory = StringTable.resolveMethod(-699723399128596024L, key);
      JComponent createdTopRow;
      try {
        createdTopRow = (JComponent) topRowFactory.invoke(null, topRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent topRow = createdTopRow;
      // Orientation 0 is SwingConstants.HORIZONTAL; the separator colour comes from the license
      // server part of the current theme.
      JSeparator separator = new JSeparator(0);
      separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      Object[] bottomRowArgs = StringTable.pack(rowKey,
          new JComponent[]{});
      Method bottomRowFactory = StringTable.resolveMethod(-699723399128596024L, key);
      JComponent bottomRow;
      try {
        bottomRow = (JComponent) bottomRowFactory.invoke(null, bottomRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // Horizontally the label is followed by a scaled 4 pixel gap and one leading-aligned
        // column holding the field, the top row, the separator and the bottom row, so everything
        // to the right of the label shares a left edge.
        horizontalGroup.addComponent(label).addGap(JBUI.scale(4))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent((JBTextField) StringTable.resolveField(-597945604461981988L, key)
            .get(this)).addComponent(topRow).addComponent(separator).addComponent(bottomRow));
        // Vertically the label and field share a baseline, then the top row, separator and bottom
        // row follow with scaled 8 pixel gaps. The sizes -1, -1, -2 are GroupLayout.DEFAULT_SIZE
        // for minimum and preferred and PREFERRED_SIZE for maximum, so none of these stretch
        // vertically.
        verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(label, -1, -1, -2)
            .addComponent((JBTextField) StringTable.resolveField(-597945604461981988L, key)
            .get(this), -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(topRow, -1, -1, -2)
            .addGap(JBUI.scale(8)).addComponent(separator, -1, -1, -2).addGap(JBUI.scale(8))
            .addComponent(bottomRow, -1, -1, -2);
        // Axis 0 is SwingConstants.HORIZONTAL, so the two rows and the separator all get the same
        // width, the largest of their preferred widths.
        layout.linkSize(0, new Component[]{topRow, separator, bottomRow});
        // An instance method receives fieldKey and the text field; after that the field's document
        // gets a ServerFieldListener bound to this panel, so edits reach the panel from then on.
        Object[] fieldArgs = StringTable.pack(fieldKey,
            StringTable.resolveField(-597945604461981988L, key).get(this));
        Method fieldMethod = StringTable.resolveMethod(-696186946944141087L, key);
        try {
          fieldMethod.invoke(this, fieldArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ((JBTextField) StringTable.resolveField(-597945604461981988L, key).get(this)).getDocument()
            .addDocumentListener(new ServerFieldListener(this));
        ((JButton) StringTable.resolveField(-597597297373493878L, key).get(this))
            .addActionListener(event -> {
          // The click handler uses its own fixed key, not the constructor's key, and calls a
          // method on action with a value derived from it; any failure leaves the handler
          // unchanged through sneakyThrow.
          try {
            long clickKey = 33469498473614L;
            Object[] clickArgs = StringTable.pack(clickKey ^ 0x6a3fa5a21ddfL);
            Method clickMethod = StringTable.resolveMethod(4548119267270020496L, clickKey);
            try {
              clickMethod.invoke(action, clickArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        ((JButton) StringTable.resolveField(-597796276940613836L, key).get(this))
            .addActionListener(event -> {
          // This handler calls a method on the panel itself, again with a fixed key of its own.
          try {
            long clickKey = 63112871194788L;
            Object[] clickArgs = StringTable.pack(clickKey ^ 0x546a31617c9dL);
            Method clickMethod = StringTable.resolveMethod(-5533390460130326870L, clickKey);
            try {
              clickMethod.invoke(this, clickArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        // The first subscription passes stateKey, a static field value and a Consumer<ServerState>
        // to a method on action; the consumer reads a server name, validates it, stores the
        // result, refreshes and then searches.
        Object[] stateArgs = StringTable.pack(stateKey,
            StringTable.resolveField(-718358730398515121L, key).get(null),
            (Consumer<ServerState>) state -> {
          try {
            @NotNull long lambdaKey = 95001057327637L;
            long nameKey = lambdaKey ^ 0x2a7645b3df69L;
            long validateKey = lambdaKey ^ 0x1a11df4a92f3L;
            long refreshKey = lambdaKey ^ 0x397c317d4d53L;
            long searchKey = lambdaKey ^ 0x7239968e390L;
            Flag[] lambdaFlags = Attributes.getFlags();
            // serverName starts as "" and stays "" when state is null or its name method returns
            // null, so the validator and the search call receive a String and not null.
            String serverName = "";
            Flag[] currentFlags = lambdaFlags;
            resolveName: {
              try {
                // A non-null flags array ends the consumer before it reads or changes anything.
                if (currentFlags != null) {
                  return;
                }
                if (state == null) {
                  break resolveName;
                }
              } catch (IllegalArgumentException e) {
                throw propagate(e);
              }
              Object[] nameArgs = StringTable.pack(nameKey);
              Method nameMethod = StringTable.resolveMethod(8660307666079736552L, lambdaKey);
              Object nameValue;
              try {
                nameValue = nameMethod.invoke(state, nameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              String name = (String) nameValue;
              try {
                if (currentFlags != null) {
                  return;
                }
                if (name != null) {
                  serverName = name;
                }
              } catch (IllegalArgumentException e) {
                throw propagate(e);
              }
            }
            // The validator is read from an instance field; its Boolean result is unboxed, so a
            // null result would throw NullPointerException.
            Object validator = StringTable.resolveField(8761960334698312613L, lambdaKey).get(this);
            Object[] validateArgs = StringTable.pack(validateKey, serverName);
            Method validateMethod = StringTable.resolveMethod(8762671918655999336L, lambdaKey);
            boolean accepted;
            try {
              accepted = (Boolean) validateMethod.invoke(validator, validateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The result is stored before the refresh method runs, so the refresh sees the new
            // value.
            StringTable.resolveField(8761985781921215788L, lambdaKey).setBoolean(this, accepted);
            Object[] refreshArgs = StringTable.pack(refreshKey);
            Method refreshMethod = StringTable.resolveMethod(8761781906130211089L, lambdaKey);
            try {
              refreshMethod.invoke(this, refreshArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Last, a method on this receives the server name and searchKey.
            Object[] searchArgs = StringTable.pack(serverName, searchKey);
            Method searchMethod = StringTable.resolveMethod(8762606589309775110L, lambdaKey);
            try {
              searchMethod.invoke(this, searchArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        // The subscription is registered only after the layout and all listeners exist, so a state
        // delivered during registration finds every component in place.
        Method stateMethod = StringTable.resolveMethod(-717772591804587013L, key);
        try {
          stateMethod.invoke(action, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The second subscription interleaves the split pair key with two static field values and
        // a Consumer<Pair> in the order the resolved method expects.
        Object[] pairArgs = StringTable.pack(pairHigh, pairMid,
            StringTable.resolveField(-719850206909266594L, key).get(null), (short) pairLow,
            StringTable.resolveField(-718358730398515121L, key).get(null),
            (Consumer<Pair>) pair -> {
          // The consumer turns each side of the pair into a boolean: a null ServerState gives
          // false, otherwise a method on that state decides. For example, a null first and an
          // active second store false and then true before the refresh.
          try {
            long lambdaKey = 43072012567058L;
            long activeKey = lambdaKey ^ 0x4824d0e4a038L;
            long refreshKey = lambdaKey ^ 0xedd70692a39L;
            Flag[] lambdaFlags = Attributes.getFlags();
            // Both sides are cast to ServerState, so a pair holding any other type throws
            // ClassCastException here.
            ServerState first = (ServerState) pair.first;
            ServerState second = (ServerState) pair.second;
            Flag[] currentFlags = lambdaFlags;
            boolean firstActive;
            firstDone: {
              firstInactive: {
                ServerState candidate;
                try {
                  candidate = first;
                  if (currentFlags == null) {
                    if (candidate == null) {
                      break firstInactive;
                    }
                    candidate = first;
                  }
                } catch (IllegalArgumentException e) {
                  throw propagate(e);
                }
                try {
                  Object[] activeArgs = StringTable.pack(activeKey);
                  Method activeMethod = StringTable.resolveMethod(4623483478476729558L, lambdaKey);
                  ServerState target = candidate;
                  try {
                    firstActive = (Boolean) activeMethod.invoke(target, activeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (currentFlags != null) {
                    break firstDone;
                  }
                  if (firstActive) {
                    firstActive = true;
                    break firstDone;
                  }
                } catch (IllegalArgumentException e) {
                  throw propagate(e);
                }
              }
              firstActive = false;
            }
            boolean secondActive;
            secondDone: {
              secondInactive: {
                ServerState candidate;
                try {
                  // The first result is stored before the second side is examined; both stores are
                  // complete before the refresh call.
                  StringTable.resolveField(4728095519138858173L, lambdaKey)
                      .setBoolean(this, firstActive);
                  candidate = second;
                  if (currentFlags == null) {
                    if (candidate == null) {
                      break secondInactive;
                    }
                    candidate = second;
                  }
                } catch (IllegalArgumentException e) {
                  throw propagate(e);
                }
                try {
                  Object[] activeArgs = StringTable.pack(activeKey);
                  Method activeMethod = StringTable.resolveMethod(4623483478476729558L, lambdaKey);
                  ServerState target = candidate;
                  try {
                    secondActive = (Boolean) activeMethod.invoke(target, activeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (currentFlags != null) {
                    break secondDone;
                  }
                  if (secondActive) {
                    secondActive = true;
                    break secondDone;
                  }
                } catch (IllegalArgumentException e) {
                  throw propagate(e);
                }
              }
              secondActive = false;
            }
            // The second result goes to its own boolean field, and then a refresh method on this
            // recomputes what depends on both.
            StringTable.resolveField(4728211441723223761L, lambdaKey).setBoolean(this, secondActive);
            Object[] refreshArgs = StringTable.pack(refreshKey);
            Method refreshMethod = StringTable.resolveMethod(4728063005120582999L, lambdaKey);
            try {
              refreshMethod.invoke(this, refreshArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        Method pairMethod = StringTable.resolveMethod(-690587332568375389L, key);
        try {
          pairMethod.invoke(action, pairArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Flag.update gets a fresh int[5] only when key is positive and flags is non-null.
        if (key > 0L && flags != null) {
          Flag.update(new int[5]);
        }
        return;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Marks a request as running, lets the panel react, then asks the action for a request object
   * and attaches a completion callback that clears the mark and refreshes again.
   */
  private void startRequest(long key) {
    try {
      long updateKey = key ^ 0x44fda14ea412L;
      long requestKey = key ^ 0x7b13a4652dfaL;
      // The flag is set before the update call so that the update already sees the request as
      // running.
      StringTable.resolveField(-3482983319805986381L, key).setBoolean(this, true);
      Object[] updateArgs = StringTable.pack(updateKey);
      Method updateMethod = StringTable.resolveMethod(-3479525078335005828L, key);
      try {
        updateMethod.invoke(this, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The action is read back from a field and asked, through a resolved method, for the object
      // the completion callback is attached to.
      LicenseAction action = (LicenseAction) StringTable.resolveField(-3573581402617457090L,
          key).get(this);
      Object[] requestArgs = StringTable.pack(requestKey);
      Method requestMethod = StringTable.resolveMethod(-3483202749851035153L, key);
      Object request;
      try {
        request = requestMethod.invoke(action, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The callback receives both a result and an error and ignores both, so the same reset of
      // the flag and the same refresh run whichever outcome it is called with.
      Object[] completionArgs = StringTable.pack((BiConsumer<Void, Throwable>) (result, error) -> {
        try {
          long lambdaKey = 47977684852953L;
          long refreshKey = lambdaKey ^ 0x253a0b788f2L;
          StringTable.resolveField(-2068924977492306605L, lambdaKey).setBoolean(this, false);
          Object[] refreshArgs = StringTable.pack(refreshKey);
          Method refreshMethod = StringTable.resolveMethod(-2065330551212050532L, lambdaKey);
          try {
            refreshMethod.invoke(this, refreshArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method completionMethod = StringTable.resolveMethod(-3497803457107232335L, key);
      try {
        completionMethod.invoke(request, completionArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Decides whether the loading overlay should show and changes the decorator only when that
   * decision differs from the stored one. For example, with the three inputs false, true and false
   * and a stored false, it stores true, notifies and starts loading; a second call with the same
   * inputs returns at the comparison.
   */
  private void updateLoading(long key) {
    try {
      long notifyKey = key ^ 0x46ea15505f6dL;
      Flag[] flags = Attributes.getFlags();
      boolean shouldLoad;
      decided: {
        anyActive: {
          IllegalArgumentException thirdFailure;
          IllegalArgumentException finalFailure;
          failedThird: {
            IllegalArgumentException secondFailure;
            failedSecond: {
              IllegalArgumentException firstFailure;
              failedFirst: {
                try {
                  // The three boolean fields are checked in turn and the first true one ends the
                  // search with shouldLoad true; a non-null flags array ends it with the value
                  // just read.
                  shouldLoad = StringTable.resolveField(7756499347328102020L, key).getBoolean(this);
                  if (flags != null) {
                    break decided;
                  }
                  if (shouldLoad) {
                    break anyActive;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw propagate(caught);
                  } catch (IllegalArgumentException rethrown) {
                    firstFailure = rethrown;
                    break failedFirst;
                  }
                }
                try {
                  try {
                    shouldLoad = StringTable.resolveField(7756594509654295784L, key).getBoolean(this);
                    if (flags != null) {
                      break decided;
                    }
                  } catch (IllegalArgumentException caught) {
                    firstFailure = caught;
                    break failedFirst;
                  }
                  if (shouldLoad) {
                    break anyActive;
                  }
                } catch (IllegalArgumentException caught) {
                  secondFailure = caught;
                  break failedSecond;
                }
                try {
                  try {
                    shouldLoad = StringTable.resolveField(7762993968821099937L, key).getBoolean(this);
                    if (flags != null) {
                      break decided;
                    }
                  } catch (IllegalArgumentException caught) {
                    thirdFailure = caught;
                    break failedThird;
                  }
                  if (shouldLoad) {
                    break anyActive;
                  }
                } catch (IllegalArgumentException caught) {
                  finalFailure = caught;
                  throw propagate(finalFailure);
                }
                // Reached only when all three fields are false, so no active state means no
                // loading overlay.
                shouldLoad = false;
                break decided;
              }
              try {
                throw propagate(firstFailure);
              } catch (IllegalArgumentException caught) {
                secondFailure = caught;
              }
            }
            try {
              throw propagate(secondFailure);
            } catch (IllegalArgumentException caught) {
              thirdFailure = caught;
            }
          }
          try {
            throw propagate(thirdFailure);
          } catch (IllegalArgumentException caught) {
            finalFailure = caught;
          }
          throw propagate(finalFailure);
        }
        shouldLoad = true;
      }
      boolean requested = shouldLoad;
      Object target;
      stop: {
        fetchDecorator: {
          boolean current;
          apply: {
            IllegalArgumentException firstFailure;
            IllegalArgumentException finalFailure;
            failed: {
              try {
                // The stored decision is read and compared with the new one; a non-null flags
                // array or a negative key skips straight to applying the stored value.
                current = StringTable.resolveField(7762559259406547627L, key).getBoolean(this);
                if (key < 0L || flags != null) {
                  break apply;
                }
                // Returning when nothing changed keeps repeated calls from restarting or stopping
                // the decorator again.
                if (current == requested) {
                  return;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw propagate(caught);
                } catch (IllegalArgumentException rethrown) {
                  firstFailure = rethrown;
                  break failed;
                }
              }
              try {
                try {
                  // The new decision is stored before the notify method runs, so notified code
                  // sees the updated value.
                  StringTable.resolveField(7762559259406547627L, key).setBoolean(this, requested);
                  target = this;
                  if (key <= 0L) {
                    break stop;
                  }
                  if (flags != null) {
                    break fetchDecorator;
                  }
                } catch (IllegalArgumentException caught) {
                  firstFailure = caught;
                  break failed;
                }
                Object[] notifyArgs = StringTable.pack(notifyKey);
                Method notifyMethod = StringTable.resolveMethod(7756999210057794351L, key);
                Object receiver = target;
                try {
                  notifyMethod.invoke(receiver, notifyArgs);
                  current = requested;
                  break apply;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException caught) {
                finalFailure = caught;
                throw propagate(finalFailure);
              }
            }
            try {
              throw propagate(firstFailure);
            } catch (IllegalArgumentException caught) {
              finalFailure = caught;
            }
            throw propagate(finalFailure);
          }
          IllegalArgumentException failure;
          try {
            // A true decision starts loading and returns; a false one falls through to read the
            // decorator field from this and stop it.
            if (current) {
              ((LoadingDecorator) StringTable.resolveField(7755277740694285140L, key).get(this))
                  .startLoading(false);
              if (flags == null) {
                return;
              }
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw propagate(caught);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw propagate(failure);
            }
          }
          try {
            target = this;
            break fetchDecorator;
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw propagate(failure);
        }
        // target is this panel here, so this field read yields the decorator that stopLoading is
        // called on.
        target = StringTable.resolveField(7755277740694285140L, key).get(target);
      }
      ((LoadingDecorator) target).stopLoading();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets enabled states from two boolean fields, called X and B here. With key not negative and
   * flags null, two buttons get X && !B, and the other buttons and the text field get !B. For
   * example, X true and B false enables everything, B true disables everything, and X false with B
   * false disables only those two buttons.
   */
  private void updateButtonStates(long key) {
    try {
      Flag[] flags = Attributes.getFlags();
      JButton primaryButton;
      boolean primaryEnabled;
      primaryDecided: {
        primaryDisabled: {
          Flag[] currentFlags;
          IllegalArgumentException failure;
          primaryCheck: {
            primaryInvert: {
              IllegalArgumentException innerFailure;
              try {
                // The first button needs X to be true; if it is, B is read and the button is
                // enabled only when B is false.
                primaryButton = (JButton) StringTable.resolveField(3804869684137169497L, key).get(this);
                primaryEnabled = StringTable.resolveField(3804392530038143103L, key).getBoolean(this);
                currentFlags = flags;
                if (key < 0L) {
                  break primaryCheck;
                }
                if (currentFlags != null) {
                  break primaryInvert;
                }
                if (!primaryEnabled) {
                  break primaryDisabled;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw propagate(caught);
                } catch (IllegalArgumentException rethrown) {
                  innerFailure = rethrown;
                  throw propagate(innerFailure);
                }
              }
              try {
                primaryEnabled = StringTable.resolveField(3807618039043122630L, key).getBoolean(this);
                break primaryInvert;
              } catch (IllegalArgumentException caught) {
                innerFailure = caught;
              }
              throw propagate(innerFailure);
            }
            try {
              currentFlags = flags;
            } catch (IllegalArgumentException caught) {
              failure = caught;
              throw propagate(failure);
            }
          }
          try {
            if (currentFlags != null) {
              break primaryDecided;
            }
            if (primaryEnabled) {
              break primaryDisabled;
            }
            primaryEnabled = true;
            break primaryDecided;
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw propagate(failure);
        }
        primaryEnabled = false;
      }
      JButton secondaryButton;
      boolean secondaryEnabled;
      try {
        // The second button and every later control except the dependent button follow !B alone.
        primaryButton.setEnabled(primaryEnabled);
        secondaryButton = (JButton) StringTable.resolveField(3804017295613429492L, key).get(this);
        secondaryEnabled = StringTable.resolveField(3807618039043122630L, key).getBoolean(this);
        if (flags == null) {
          secondaryEnabled = !secondaryEnabled;
        }
      } catch (IllegalArgumentException caught) {
        throw propagate(caught);
      }
      Object source;
      IllegalArgumentException fieldFailure;
      fieldResolved: {
        useThis: {
          optionalDone: {
            IllegalArgumentException failure;
            IllegalArgumentException lastFailure;
            optionalFailed: {
              try {
                secondaryButton.setEnabled(secondaryEnabled);
                source = this;
                if (key < 0L) {
                  break fieldResolved;
                }
                if (flags != null) {
                  break useThis;
                }
                // The third button is read back and skipped when null, so a missing button is not
                // touched.
                if ((JButton) StringTable.resolveField(3804070541730933635L, key).get(source) == null) {
                  break optionalDone;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw propagate(caught);
                } catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  break optionalFailed;
                }
              }
              JButton optionalButton;
              boolean optionalEnabled;
              try {
                try {
                  optionalButton = (JButton) StringTable.resolveField(3804070541730933635L, key)
                      .get(this);
                  optionalEnabled = StringTable.resolveField(3807618039043122630L, key).getBoolean(this);
                  if (flags == null) {
                    optionalEnabled = !optionalEnabled;
                  }
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                  break optionalFailed;
                }
              } catch (IllegalArgumentException caught) {
                lastFailure = caught;
                throw propagate(lastFailure);
              }
              optionalButton.setEnabled(optionalEnabled);
              break optionalDone;
            }
            try {
              throw propagate(failure);
            } catch (IllegalArgumentException caught) {
              lastFailure = caught;
            }
            throw propagate(lastFailure);
          }
          source = this;
        }
        try {
          // The text field is read back by field id and gets the same !B rule.
          source = StringTable.resolveField(3804932950691368354L, key).get(source);
        } catch (IllegalArgumentException caught) {
          fieldFailure = caught;
          throw propagate(fieldFailure);
        }
      }
      JBTextField textField;
      boolean fieldEnabled;
      try {
        textField = (JBTextField) source;
        fieldEnabled = StringTable.resolveField(3807618039043122630L, key).getBoolean(this);
        if (flags == null) {
          fieldEnabled = !fieldEnabled;
        }
      } catch (IllegalArgumentException caught) {
        fieldFailure = caught;
        throw propagate(fieldFailure);
      }
      JButton dependentButton;
      boolean dependentEnabled;
      dependentDecided: {
        dependentDisabled: {
          Flag[] currentFlags;
          IllegalArgumentException failure;
          dependentCheck: {
            dependentInvert: {
              IllegalArgumentException innerFailure;
              try {
                textField.setEnabled(fieldEnabled);
                // The dependent button uses the same X && !B rule as the first button.
                dependentButton = (JButton) StringTable.resolveField(3803939197997126730L, key)
                    .get(this);
                dependentEnabled = StringTable.resolveField(3804392530038143103L, key).getBoolean(this);
                currentFlags = flags;
                if (key < 0L) {
                  break dependentCheck;
                }
                if (currentFlags != null) {
                  break dependentInvert;
                }
                if (!dependentEnabled) {
                  break dependentDisabled;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw propagate(caught);
                } catch (IllegalArgumentException rethrown) {
                  innerFailure = rethrown;
                  throw propagate(innerFailure);
                }
              }
              try {
                dependentEnabled = StringTable.resolveField(3807618039043122630L, key).getBoolean(this);
                break dependentInvert;
              } catch (IllegalArgumentException caught) {
                innerFailure = caught;
              }
              throw propagate(innerFailure);
            }
            try {
              currentFlags = flags;
            } catch (IllegalArgumentException caught) {
              failure = caught;
              throw propagate(failure);
            }
          }
          try {
            if (currentFlags != null) {
              break dependentDecided;
            }
            if (dependentEnabled) {
              break dependentDisabled;
            }
            dependentEnabled = true;
            break dependentDecided;
          } catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw propagate(failure);
        }
        dependentEnabled = false;
      }
      JButton visibleButton;
      boolean visibleEnabled;
      try {
        dependentButton.setEnabled(dependentEnabled);
        visibleButton = (JButton) StringTable.resolveField(3804251754865016353L, key).get(this);
        visibleEnabled = StringTable.resolveField(3807618039043122630L, key).getBoolean(this);
        if (flags == null) {
          visibleEnabled = !visibleEnabled;
        }
      } catch (IllegalArgumentException caught) {
        throw propagate(caught);
      }
      // The last button gets !B and is also made visible on every call, whatever the booleans
      // hold.
      visibleButton.setEnabled(visibleEnabled);
      ((JButton) StringTable.resolveField(3804251754865016353L, key).get(this)).setVisible(true);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Hands a server name to a search method on the action unless a guard field or a second blocking
   * field is set. The guard is set for the whole search and cleared afterwards, on success and on
   * failure, so a call made while a search is running returns at once.
   */
  private void startSearch(@NotNull long key, @NotNull String serverName) {
    try {
      long requestKey = key ^ 0x57367b9a709aL;
      Flag[] flags = Attributes.getFlags();
      try {
        // A null serverName is reported with index 3 through a resolved static method before any
        // other work.
        if (serverName == null) {
          Object[] reportArgs = StringTable.pack(3);
          Method reportMethod = StringTable.resolveMethod(4931950204235378582L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
      LicenseServerPanel owner;
      release: {
        boolean blocked;
        checked: {
          IllegalArgumentException failure;
          failed: {
            IllegalArgumentException earlyFailure;
            try {
              // A set guard means a search is already running further up the stack, so this call
              // returns without doing anything.
              blocked = StringTable.resolveField(4931896243319327307L, key).getBoolean(this);
              if (flags != null) {
                break checked;
              }
              try {
                if (!blocked) {
                  try {
                    if (key >= 0L) {
                      owner = this;
                      if (flags == null) {
                        // With the guard clear, a second boolean field is read; if it is true the
                        // method also returns without searching.
                        blocked = StringTable.resolveField(4931530646003542209L, key)
                            .getBoolean(owner);
                        break checked;
                      }
                      break release;
                    }
                    return;
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                    break failed;
                  }
                }
                return;
              } catch (IllegalArgumentException caught) {
                earlyFailure = caught;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw propagate(caught);
              } catch (IllegalArgumentException rethrown) {
                earlyFailure = rethrown;
              }
            }
            try {
              throw propagate(earlyFailure);
            } catch (IllegalArgumentException caught) {
              failure = caught;
            }
          }
          throw propagate(failure);
        }
        if (blocked) {
          return;
        }
        // The guard is set before the search starts, so anything the search triggers that calls
        // back in returns early.
        StringTable.resolveField(4931896243319327307L, key).setBoolean(this, true);
        try {
          LicenseAction action = (LicenseAction) StringTable.resolveField(5020988541552352760L,
              key).get(this);
          // The search receives a static field value, a name produced from serverName by a static
          // method, and requestKey.
          Object target = StringTable.resolveField(5026206017281356680L, key).get(null);
          Object[] nameArgs = StringTable.pack(serverName);
          Method nameMethod = StringTable.resolveMethod(5027378607648255427L, key);
          Object name;
          try {
            name = nameMethod.invoke(null, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] searchArgs = StringTable.pack(target, name, requestKey);
          Method searchMethod = StringTable.resolveMethod(5029210817935201948L, key);
          try {
            searchMethod.invoke(action, searchArgs);
            owner = this;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          // On failure the guard is cleared before rethrowing, so one failing search does not
          // block every later one.
          StringTable.resolveField(4931896243319327307L, key).setBoolean(this, false);
          throw e;
        }
      }
      // On the normal path the guard is cleared once the search call has returned.
      StringTable.resolveField(4931896243319327307L, key).setBoolean(owner, false);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets the text field's content under the same guard pattern as startSearch, with its own guard
   * field and blocking field. A null text is reported with index 4 when key is not negative.
   */
  private void setFieldText(@NotNull String text, long key) {
    try {
      Flag[] flags = Attributes.getFlags();
      try {
        if (key >= 0L && text == null) {
          Object[] reportArgs = StringTable.pack(4);
          Method reportMethod = StringTable.resolveMethod(-7346560661392608788L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
      LicenseServerPanel owner;
      release: {
        boolean blocked;
        checked: {
          IllegalArgumentException failure;
          failed: {
            IllegalArgumentException earlyFailure;
            try {
              // A set guard means a text update is already in progress, so the nested call returns
              // without touching the field.
              blocked = StringTable.resolveField(-7346962627320957253L, key).getBoolean(this);
              if (flags != null) {
                break checked;
              }
              try {
                if (!blocked) {
                  try {
                    if (key >= 0L) {
                      owner = this;
                      if (flags == null) {
                        blocked = StringTable.resolveField(-7346614450475428815L, key)
                            .getBoolean(owner);
                        break checked;
                      }
                      break release;
                    }
                    return;
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                    break failed;
                  }
                }
                return;
              } catch (IllegalArgumentException caught) {
                earlyFailure = caught;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw propagate(caught);
              } catch (IllegalArgumentException rethrown) {
                earlyFailure = rethrown;
              }
            }
            try {
              throw propagate(earlyFailure);
            } catch (IllegalArgumentException caught) {
              failure = caught;
            }
          }
          throw propagate(failure);
        }
        if (blocked) {
          return;
        }
        // The guard stays set while setText runs; Swing calls document listeners on the thread
        // making the change, so any call into this method from those listeners returns early.
        StringTable.resolveField(-7346962627320957253L, key).setBoolean(this, true);
        try {
          ((JBTextField) StringTable.resolveField(-7345678836971412639L, key).get(this)).setText(text);
          owner = this;
        } catch (Throwable e) {
          // On failure the guard is cleared before rethrowing, so later text updates are not
          // blocked.
          StringTable.resolveField(-7346962627320957253L, key).setBoolean(this, false);
          throw e;
        }
      }
      // On the normal path the guard is cleared after the text has been set.
      StringTable.resolveField(-7346962627320957253L, key).setBoolean(owner, false);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Overrides the superclass hook with an empty body, so updates delivered through it change
   * nothing in this panel.
   */
  @Override
  void onUpdate(long key) {}

  /**
   * Rebuilds a key from three parts and calls a method on the stored action with a value derived
   * from it.
   */
  void notifyListener(int high, int mid, short low) {
    try {
      // Joins the parts as high into bits 32 and up, mid into bits 16 to 31 and low into bits 0 to
      // 15; the shifts drop sign extension. For high 0x1234, mid 0x5678 and low (short) 0x9ABC the
      // key is 0x123456789ABC even though that short is negative.
      long key = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
      long notifyKey = key ^ 0xb592d98454dL;
      LicenseAction action = (LicenseAction) StringTable.resolveField(-6057497566270639175L,
          key).get(this);
      Object[] notifyArgs = StringTable.pack(notifyKey);
      Method notifyMethod = StringTable.resolveMethod(-6183770453898237095L, key);
      try {
        notifyMethod.invoke(action, notifyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds and throws the exception for a null @NotNull argument.
  private static void reportNull(int index) {
    // Fills a format string with three parts chosen by index and throws IllegalArgumentException
    // with the result. arguments[0] depends on index, with separate texts for 1 to 4 and a default
    // for every other value, 0 included; arguments[1] is the same for every index; arguments[2]
    // has its own texts for 3 and 4 and a default for the rest.
    long key = 28251341373288L;
    Flag[] flags = Attributes.getFlags();
    String format;
    Object[] arguments;
    parameterChosen: {
      IllegalArgumentException case4Failure;
      beforeCase4: {
        IllegalArgumentException case3Failure;
        failedCase3: {
          beforeCase3: {
            IllegalArgumentException case2Failure;
            failedCase2: {
              beforeCase2: {
                IllegalArgumentException case1Failure;
                failedCase1: {
                  beforeCase1: {
                    IllegalArgumentException defaultFailure;
                    failedDefault: {
                      try {
                        // The format and the three-slot argument array are prepared first, then
                        // the switch jumps to the block that fills arguments[0] for this index.
                        format = decryptString(-953534250 - -30959, -953534250 - -(char) -28172, (int) key);
                        arguments = new Object[3];
                        if (flags != null) {
                          break parameterChosen;
                        }
                        switch (index) {
                          case 1:
                            break beforeCase1;
                          case 2:
                            break beforeCase2;
                          case 3:
                            break beforeCase3;
                          case 4:
                            break beforeCase4;
                          default:
                            break;
                        }
                      } catch (IllegalArgumentException caught) {
                        try {
                          throw propagate(caught);
                        } catch (IllegalArgumentException rethrown) {
                          defaultFailure = rethrown;
                          break failedDefault;
                        }
                      }
                      // Default branch, taken for index 0 and any index outside 1 to 4.
                      try {
                        try {
                          arguments[0] = decryptString(-953534250 - -30958, 953534250 - (char) -31529, (int) key);
                          if (flags != null) {
                            break beforeCase1;
                          }
                          break parameterChosen;
                        } catch (IllegalArgumentException caught) {
                          defaultFailure = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        case1Failure = caught;
                        break failedCase1;
                      }
                    }
                    try {
                      throw propagate(defaultFailure);
                    } catch (IllegalArgumentException caught) {
                      case1Failure = caught;
                      break failedCase1;
                    }
                  }
                  // Branch for index 1.
                  try {
                    try {
                      arguments[0] = decryptString(-953534250 - -30965, 953534250 - (char) -31238, (int) key);
                      if (flags != null) {
                        break beforeCase2;
                      }
                      break parameterChosen;
                    } catch (IllegalArgumentException caught) {
                      case1Failure = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    case2Failure = caught;
                    break failedCase2;
                  }
                }
                try {
                  throw propagate(case1Failure);
                } catch (IllegalArgumentException caught) {
                  case2Failure = caught;
                  break failedCase2;
                }
              }
              // Branch for index 2.
              try {
                try {
                  arguments[0] = decryptString(-953534250 - -30964, -953534250 - -(char) -28542, (int) key);
                  if (flags != null) {
                    break beforeCase3;
                  }
                  break parameterChosen;
                } catch (IllegalArgumentException caught) {
                  case2Failure = caught;
                }
              } catch (IllegalArgumentException caught) {
                case3Failure = caught;
                break failedCase3;
              }
            }
            try {
              throw propagate(case2Failure);
            } catch (IllegalArgumentException caught) {
              case3Failure = caught;
              break failedCase3;
            }
          }
          // Branch for index 3.
          try {
            try {
              arguments[0] = decryptString(-953534250 - -30963, -953534250 - -(char) -14906, (int) key);
              if (flags != null) {
                break beforeCase4;
              }
              break parameterChosen;
            } catch (IllegalArgumentException caught) {
              case3Failure = caught;
            }
          } catch (IllegalArgumentException caught) {
            case4Failure = caught;
            throw propagate(case4Failure);
          }
        }
        try {
          throw propagate(case3Failure);
        } catch (IllegalArgumentException caught) {
          case4Failure = caught;
          throw propagate(case4Failure);
        }
      }
      // Branch for index 4.
      try {
        arguments[0] = decryptString(-953534250 - -30962, 953534250 - (char) -26767, (int) key);
        break parameterChosen;
      } catch (IllegalArgumentException caught) {
        case4Failure = caught;
      }
      throw propagate(case4Failure);
    }
    methodChosen: {
      IllegalArgumentException methodCase4Failure;
      beforeMethodCase4: {
        IllegalArgumentException methodCase3Failure;
        failedMethodCase3: {
          beforeMethodCase3: {
            IllegalArgumentException methodDefaultFailure;
            failedMethodDefault: {
              try {
                // arguments[1] is filled before the second switch, so every index gets the same
                // middle part.
                arguments[1] = decryptString(-953534250 - -30969, -953534250 - -(char) -26469, (int) key);
                if (flags != null) {
                  break methodChosen;
                }
                switch (index) {
                  case 3:
                    break beforeMethodCase3;
                  case 4:
                    break beforeMethodCase4;
                  default:
                    break;
                }
              } catch (IllegalArgumentException caught) {
                try {
                  throw propagate(caught);
                } catch (IllegalArgumentException rethrown) {
                  methodDefaultFailure = rethrown;
                  break failedMethodDefault;
                }
              }
              try {
                try {
                  // Default third part, used for every index other than 3 and 4.
                  arguments[2] = decryptString(-953534250 - -30968, -953534250 - -20058, (int) key);
                  if (flags != null) {
                    break beforeMethodCase3;
                  }
                  break methodChosen;
                } catch (IllegalArgumentException caught) {
                  methodDefaultFailure = caught;
                }
              } catch (IllegalArgumentException caught) {
                methodCase3Failure = caught;
                break failedMethodCase3;
              }
            }
            try {
              throw propagate(methodDefaultFailure);
            } catch (IllegalArgumentException caught) {
              methodCase3Failure = caught;
              break failedMethodCase3;
            }
          }
          try {
            try {
              // Third part for index 3.
              arguments[2] = decryptString(-953534250 - -30967, -953534250 - -(char) -31246, (int) key);
              if (flags != null) {
                break beforeMethodCase4;
              }
              break methodChosen;
            } catch (IllegalArgumentException caught) {
              methodCase3Failure = caught;
            }
          } catch (IllegalArgumentException caught) {
            methodCase4Failure = caught;
            throw propagate(methodCase4Failure);
          }
        }
        try {
          throw propagate(methodCase3Failure);
        } catch (IllegalArgumentException caught) {
          methodCase4Failure = caught;
          throw propagate(methodCase4Failure);
        }
      }
      try {
        // Third part for index 4.
        arguments[2] = decryptString(-953534250 - -30966, 953534250 - (char) -31356, (int) key);
        break methodChosen;
      } catch (IllegalArgumentException caught) {
        methodCase4Failure = caught;
      }
      throw propagate(methodCase4Failure);
    }
    // String.format places the three parts into the format, and the method ends by throwing
    // instead of returning.
    String message = String.format(format, arguments);
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns its argument unchanged; callers write throw propagate(e), so the exception that leaves
   * is the one that was caught.
   */
  private static IllegalArgumentException propagate(IllegalArgumentException e) {
    return e;
  }

  // Decrypts and caches an entry of the string table.
  private static String decryptString(int id, int salt, int seed) {
    // The index mixes id, seed and 0xeab and keeps 16 bits, but only values below 16 fit the
    // tables. For example, id 0xea0 with seed 0 gives 0xea0 ^ 0xeab = 11.
    int index = (id ^ seed ^ 0xeab) & 0xffff;
    // Each entry is decoded once; later calls with the same index return the cached string.
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the first stored character picks shift from a 256-entry table; bytes 0 to
      // 254 are listed and 255 takes the default.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 144;
          break;
        case 1:
          shift = 151;
          break;
        case 2:
          shift = 165;
          break;
        case 3:
          shift = 80;
          break;
        case 4:
          shift = 74;
          break;
        case 5:
          shift = 154;
          break;
        case 6:
          shift = 95;
          break;
        case 7:
          shift = 166;
          break;
        case 8:
          shift = 75;
          break;
        case 9:
          shift = 110;
          break;
        case 10:
          shift = 24;
          break;
        case 11:
          shift = 76;
          break;
        case 12:
          shift = 115;
          break;
        case 13:
          shift = 86;
          break;
        case 14:
          shift = 239;
          break;
        case 15:
          shift = 0;
          break;
        case 16:
          shift = 149;
          break;
        case 17:
          shift = 55;
          break;
        case 18:
          shift = 247;
          break;
        case 19:
          shift = 107;
          break;
        case 20:
          shift = 101;
          break;
        case 21:
          shift = 215;
          break;
        case 22:
          shift = 164;
          break;
        case 23:
          shift = 34;
          break;
        case 24:
          shift = 64;
          break;
        case 25:
          shift = 42;
          break;
        case 26:
          shift = 177;
          break;
        case 27:
          shift = 126;
          break;
        case 28:
          shift = 43;
          break;
        case 29:
          shift = 129;
          break;
        case 30:
          shift = 254;
          break;
        case 31:
          shift = 16;
          break;
        case 32:
          shift = 150;
          break;
        case 33:
          shift = 72;
          break;
        case 34:
          shift = 219;
          break;
        case 35:
          shift = 203;
          break;
        case 36:
          shift = 87;
          break;
        case 37:
          shift = 27;
          break;
        case 38:
          shift = 51;
          break;
        case 39:
          shift = 69;
          break;
        case 40:
          shift = 236;
          break;
        case 41:
          shift = 41;
          break;
        case 42:
          shift = 178;
          break;
        case 43:
          shift = 191;
          break;
        case 44:
          shift = 161;
          break;
        case 45:
          shift = 197;
          break;
        case 46:
          shift = 243;
          break;
        case 47:
          shift = 32;
          break;
        case 48:
          shift = 237;
          break;
        case 49:
          shift = 170;
          break;
        case 50:
          shift = 234;
          break;
        case 51:
          shift = 187;
          break;
        case 52:
          shift = 31;
          break;
        case 53:
          shift = 127;
          break;
        case 54:
          shift = 138;
          break;
        case 55:
          shift = 59;
          break;
        case 56:
          shift = 36;
          break;
        case 57:
          shift = 108;
          break;
        case 58:
          shift = 98;
          break;
        case 59:
          shift = 114;
          break;
        case 60:
          shift = 135;
          break;
        case 61:
          shift = 100;
          break;
        case 62:
          shift = 242;
          break;
        case 63:
          shift = 202;
          break;
        case 64:
          shift = 120;
          break;
        case 65:
          shift = 94;
          break;
        case 66:
          shift = 125;
          break;
        case 67:
          shift = 89;
          break;
        case 68:
          shift = 179;
          break;
        case 69:
          shift = 194;
          break;
        case 70:
          shift = 249;
          break;
        case 71:
          shift = 136;
          break;
        case 72:
          shift = 182;
          break;
        case 73:
          shift = 102;
          break;
        case 74:
          shift = 50;
          break;
        case 75:
          shift = 207;
          break;
        case 76:
          shift = 103;
          break;
        case 77:
          shift = 131;
          break;
        case 78:
          shift = 244;
          break;
        case 79:
          shift = 159;
          break;
        case 80:
          shift = 221;
          break;
        case 81:
          shift = 47;
          break;
        case 82:
          shift = 65;
          break;
        case 83:
          shift = 3;
          break;
        case 84:
          shift = 132;
          break;
        case 85:
          shift = 58;
          break;
        case 86:
          shift = 248;
          break;
        case 87:
          shift = 222;
          break;
        case 88:
          shift = 66;
          break;
        case 89:
          shift = 99;
          break;
        case 90:
          shift = 33;
          break;
        case 91:
          shift = 212;
          break;
        case 92:
          shift = 214;
          break;
        case 93:
          shift = 104;
          break;
        case 94:
          shift = 208;
          break;
        case 95:
          shift = 2;
          break;
        case 96:
          shift = 171;
          break;
        case 97:
          shift = 163;
          break;
        case 98:
          shift = 173;
          break;
        case 99:
          shift = 20;
          break;
        case 100:
          shift = 7;
          break;
        case 101:
          shift = 130;
          break;
        case 102:
          shift = 8;
          break;
        case 103:
          shift = 29;
          break;
        case 104:
          shift = 223;
          break;
        case 105:
          shift = 192;
          break;
        case 106:
          shift = 250;
          break;
        case 107:
          shift = 145;
          break;
        case 108:
          shift = 181;
          break;
        case 109:
          shift = 157;
          break;
        case 110:
          shift = 204;
          break;
        case 111:
          shift = 39;
          break;
        case 112:
          shift = 168;
          break;
        case 113:
          shift = 1;
          break;
        case 114:
          shift = 111;
          break;
        case 115:
          shift = 253;
          break;
        case 116:
          shift = 13;
          break;
        case 117:
          shift = 68;
          break;
        case 118:
          shift = 109;
          break;
        case 119:
          shift = 56;
          break;
        case 120:
          shift = 148;
          break;
        case 121:
          shift = 90;
          break;
        case 122:
          shift = 155;
          break;
        case 123:
          shift = 240;
          break;
        case 124:
          shift = 255;
          break;
        case 125:
          shift = 230;
          break;
        case 126:
          shift = 200;
          break;
        case 127:
          shift = 5;
          break;
        case 128:
          shift = 23;
          break;
        case 129:
          shift = 116;
          break;
        case 130:
          shift = 106;
          break;
        case 131:
          shift = 93;
          break;
        case 132:
          shift = 91;
          break;
        case 133:
          shift = 232;
          break;
        case 134:
          shift = 199;
          break;
        case 135:
          shift = 54;
          break;
        case 136:
          shift = 211;
          break;
        case 137:
          shift = 180;
          break;
        case 138:
          shift = 201;
          break;
        case 139:
          shift = 26;
          break;
        case 140:
          shift = 252;
          break;
        case 141:
          shift = 15;
          break;
        case 142:
          shift = 238;
          break;
        case 143:
          shift = 220;
          break;
        case 144:
          shift = 147;
          break;
        case 145:
          shift = 246;
          break;
        case 146:
          shift = 217;
          break;
        case 147:
          shift = 190;
          break;
        case 148:
          shift = 9;
          break;
        case 149:
          shift = 121;
          break;
        case 150:
          shift = 139;
          break;
        case 151:
          shift = 49;
          break;
        case 152:
          shift = 227;
          break;
        case 153:
          shift = 183;
          break;
        case 154:
          shift = 133;
          break;
        case 155:
          shift = 245;
          break;
        case 156:
          shift = 158;
          break;
        case 157:
          shift = 153;
          break;
        case 158:
          shift = 46;
          break;
        case 159:
          shift = 134;
          break;
        case 160:
          shift = 233;
          break;
        case 161:
          shift = 198;
          break;
        case 162:
          shift = 88;
          break;
        case 163:
          shift = 184;
          break;
        case 164:
          shift = 112;
          break;
        case 165:
          shift = 105;
          break;
        case 166:
          shift = 167;
          break;
        case 167:
          shift = 235;
          break;
        case 168:
          shift = 205;
          break;
        case 169:
          shift = 63;
          break;
        case 170:
          shift = 61;
          break;
        case 171:
          shift = 97;
          break;
        case 172:
          shift = 82;
          break;
        case 173:
          shift = 176;
          break;
        case 174:
          shift = 38;
          break;
        case 175:
          shift = 113;
          break;
        case 176:
          shift = 21;
          break;
        case 177:
          shift = 83;
          break;
        case 178:
          shift = 146;
          break;
        case 179:
          shift = 174;
          break;
        case 180:
          shift = 52;
          break;
        case 181:
          shift = 169;
          break;
        case 182:
          shift = 70;
          break;
        case 183:
          shift = 78;
          break;
        case 184:
          shift = 209;
          break;
        case 185:
          shift = 142;
          break;
        case 186:
          shift = 62;
          break;
        case 187:
          shift = 188;
          break;
        case 188:
          shift = 210;
          break;
        case 189:
          shift = 241;
          break;
        case 190:
          shift = 28;
          break;
        case 191:
          shift = 218;
          break;
        case 192:
          shift = 231;
          break;
        case 193:
          shift = 228;
          break;
        case 194:
          shift = 140;
          break;
        case 195:
          shift = 40;
          break;
        case 196:
          shift = 141;
          break;
        case 197:
          shift = 92;
          break;
        case 198:
          shift = 251;
          break;
        case 199:
          shift = 216;
          break;
        case 200:
          shift = 225;
          break;
        case 201:
          shift = 14;
          break;
        case 202:
          shift = 85;
          break;
        case 203:
          shift = 19;
          break;
        case 204:
          shift = 53;
          break;
        case 205:
          shift = 30;
          break;
        case 206:
          shift = 57;
          break;
        case 207:
          shift = 206;
          break;
        case 208:
          shift = 17;
          break;
        case 209:
          shift = 122;
          break;
        case 210:
          shift = 48;
          break;
        case 211:
          shift = 229;
          break;
        case 212:
          shift = 137;
          break;
        case 213:
          shift = 25;
          break;
        case 214:
          shift = 117;
          break;
        case 215:
          shift = 123;
          break;
        case 216:
          shift = 35;
          break;
        case 217:
          shift = 79;
          break;
        case 218:
          shift = 195;
          break;
        case 219:
          shift = 162;
          break;
        case 220:
          shift = 119;
          break;
        case 221:
          shift = 160;
          break;
        case 222:
          shift = 118;
          break;
        case 223:
          shift = 37;
          break;
        case 224:
          shift = 4;
          break;
        case 225:
          shift = 152;
          break;
        case 226:
          shift = 22;
          break;
        case 227:
          shift = 81;
          break;
        case 228:
          shift = 71;
          break;
        case 229:
          shift = 193;
          break;
        case 230:
          shift = 172;
          break;
        case 231:
          shift = 224;
          break;
        case 232:
          shift = 6;
          break;
        case 233:
          shift = 128;
          break;
        case 234:
          shift = 185;
          break;
        case 235:
          shift = 12;
          break;
        case 236:
          shift = 18;
          break;
        case 237:
          shift = 186;
          break;
        case 238:
          shift = 124;
          break;
        case 239:
          shift = 77;
          break;
        case 240:
          shift = 67;
          break;
        case 241:
          shift = 96;
          break;
        case 242:
          shift = 10;
          break;
        case 243:
          shift = 11;
          break;
        case 244:
          shift = 196;
          break;
        case 245:
          shift = 143;
          break;
        case 246:
          shift = 226;
          break;
        case 247:
          shift = 44;
          break;
        case 248:
          shift = 175;
          break;
        case 249:
          shift = 45;
          break;
        case 250:
          shift = 213;
          break;
        case 251:
          shift = 189;
          break;
        case 252:
          shift = 60;
          break;
        case 253:
          shift = 73;
          break;
        case 254:
          shift = 156;
          break;
        default:
          shift = 84;
          break;
      }
      int offset = shift;
      int mixed;
      // evenKey is the low byte of salt ^ seed minus shift, wrapped into 0 to 255, and oddKey does
      // the same with the next byte. For salt ^ seed = 0x1234 and shift 64, evenKey is 0x34 - 64 =
      // -12, so 244, and oddKey is 0x12 - 64 = -46, so 210.
      int evenKey = ((mixed = salt ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions use oddKey. After each character the key is
      // rotated right by three bits within a byte and XORed with the character just produced, so
      // each output depends on all earlier characters of the same parity; a key of 1 rotates to 32
      // before that XOR.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int slot = position;
        char current = chars[slot];
        if (parity == 0) {
          chars[slot] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[slot] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The decoded string is interned and cached in the slot that was checked above.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At each call site T is inferred as RuntimeException, so the unchecked cast lets checked
    // exceptions pass without a throws clause; the RuntimeException return type lets callers write
    // throw sneakyThrow(x) so the compiler knows that path ends.
    throw (T) thrown;
  }
}
