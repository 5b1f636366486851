/*
 * Builds a DialogWrapper dialog whose title, center panel, south toolbar and closing steps come
 * from methods and fields that StringTable resolves from numeric ids and a per-method long key,
 * with arguments packed by StringTable.pack. Construction sets the title, stores the three
 * collaborators and then runs init through such a call; init and show register a listener and make
 * a call before the window appears. createSouthPanel replaces the stock button row with a
 * component from createToolbarComponent plus the right-hand buttons, and that component's
 * callbacks lead back to applyChanges and refreshModel. OK, cancel and apply each pack a derived
 * key and an exit code for a call on this. User-visible text comes from a 12-entry table that the
 * static initializer fills and decodeString decodes lazily.
 */
package com.intellij.ide.onboarding;

import com.intellij.openapi.ui.DialogWrapper;

import com.intellij.ide.eventLog.EventLogProxy;
import com.intellij.ide.remote.session.ActionHandle;
import com.intellij.ide.license.ui.DialogComponent;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every reflective call site starts from a hard-coded long key. Derived keys are made by XOR with
 * a constant, and where a callee takes a key in pieces it is split into a 32-bit high int, a
 * 16-bit middle int and a 16-bit low short.
 */
public class ConfigDialog extends DialogWrapper {
  /**
   * Assigned in the constructor before the reflective init call that ends construction, and not
   * reassigned afterwards.
   */
  private final ActionHandle group;
  private final ClientSession2 context;
  private final DialogSettings settings;
  /**
   * Raw entries produced by the static initializer, one per chunk; decodeString reads them by slot
   * and never writes them.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded text with the same 12 slots as encodedStrings; a null slot means that entry
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by decodeString.
  static {
    // Twelve slots; count advances once per stored chunk, so the two packed sources together must
    // hold at most twelve chunks.
    String[] table = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // The first chunk's length is fixed at 28, and each later length is read from the single char
    // that precedes its chunk. Because offset starts at -1, the first offset++ makes the first
    // chunk span [0, 28); the next length char sits at 28 and the next chunk starts at 29.
    char chunkLength = '\u001c';
    int offset = -1;
    // Each pass through nextChunk handles one chunk of the first source, with seed reset to 38; a
    // continue to this label skips the seed-22 setup further down.
    nextChunk: while (true) {
      int seed = 38;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // phase -1 sends finished chunks to the default branch below, which serves the first source;
      // phase 0 sends them to the branch that completes the table.
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int phaseCopy = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int ready;
        // The loop then alternates between a bounds check and the XOR of the char at position,
        // until position reaches the chunk length.
        if (charCount <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int currentLimit = limit;
            char[] bufferCopy = buffer;
            int maskCopy = mask;
            limit = currentLimit;
            // All chars of the chunk are transformed, so the chunk is interned and stored, and
            // offset moves past it to the next length char.
            if (currentLimit <= position) {
              String value = new String(buffer).intern();
              int limitCopy = limit;
              switch (currentPhase) {
                case 0:
                  table[count++] = value;
                  // After the last chunk of the second source, both arrays are published and the
                  // initializer ends.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = table;
                  decodedStrings = new String[12];
                  break nextChunk;
                default:
                  table[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue nextChunk;
                  }
                  // The first source is used up, so the second source takes over with its first
                  // chunk length fixed at 16 and offset reset; control then reaches the seed-22,
                  // phase-0 setup.
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              seed = 22;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              phase = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int keyValue = mask;
          char[] target = buffer;
          int index = position;
          while (true) {
            char[] targetCopy = target;
            int indexCopy = index;
            int keyCopy = keyValue;
            char original = target[index];
            int salt;
            // The salt cycles through seven values by position, and each char c becomes c ^ (seed
            // ^ salt). For example, position 3 with seed 38 uses salt 27, and 38 ^ 27 = 61, so
            // that char is XORed with 61; position 10 uses the same salt because 10 % 7 = 3.
            switch (position % 7) {
              case 0:
                salt = 54;
                break;
              case 1:
                salt = 80;
                break;
              case 2:
                salt = 115;
                break;
              case 3:
                salt = 27;
                break;
              case 4:
                salt = 108;
                break;
              case 5:
                salt = 46;
                break;
              default:
                salt = 95;
                break;
            }
            targetCopy[indexCopy] = (char) (original ^ (keyCopy ^ salt));
            position++;
            // mask holds the seed, which is nonzero for both sources, so this exits after one char
            // and goes back to the bounds check.
            if (mask != 0) {
              ready = 1;
              break;
            }
            keyValue = mask;
            target = buffer;
            index = mask;
          }
        }
      }
    }
  }

  /**
   * Public entry point. It derives the internal key by XOR and supplies, as the settings object, a
   * ReflectiveIdeProxy built from the same session and a second derived key.
   */
  public ConfigDialog(ActionHandle group, ClientSession2 context, long key) {
    this(key ^ 0x4415e1f75a6L, group, context, new ReflectiveIdeProxy(context, key ^ 0x26f8ee576794L));
  }

  /**
   * Takes an already derived key. The title is set first, then the fields are assigned, and the
   * reflective init call comes last.
   */
  ConfigDialog(long key, ActionHandle group, ClientSession2 context, DialogSettings settings) {
    // DialogWrapper(true) lets this dialog be the parent of dialogs opened from it.
    super(true);
    // Keys are split into int/int/short parts for the reflective calls.
    long titleKey = key ^ 0xd09203fa9b4L;
    // Example: a titleKey of 0x123456789ABC gives titleHigh 0x1234, titleMid 0x5678 and titleLow
    // 0x9ABC; createToolbarComponent shows the reverse assembly.
    int titleHigh = (int) (titleKey >>> 32);
    int titleMid = (int) (titleKey << 32 >>> 48);
    int titleLow = (int) (titleKey << 48 >>> 48);
    try {
      // The decoded text, the split key and an empty varargs array go to a static lookup whose
      // String result becomes the dialog title.
      Object[] titleArgs = StringTable.pack(decodeString(-539484120 - -(char) -27985, -539484120 - -(char) -25415,
          (int) key), titleHigh, titleMid, (short) titleLow, new Object[0]);
      Method titleMethod = StringTable.resolveMethod(-3157720349518630476L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the callee's own exception reaches the outer catch,
        // where rethrow$ passes it on unchanged; every call site below follows this pattern.
        throw e.getTargetException();
      }
      setTitle(title);
      this.group = group;
      this.context = context;
      this.settings = settings;
      // The cancel action starts disabled, and init also hides its button.
      getCancelAction().setEnabled(false);
      Object[] initArgs = StringTable.pack();
      Method initMethod = StringTable.resolveMethod(-2930795892373169832L, key);
      try {
        // Invoked on this as the final step, after the three fields are set, so anything this call
        // reaches sees them assigned.
        initMethod.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Every checked or unchecked failure leaves through rethrow$, so the constructor needs no
      // throws clause.
      throw rethrow$(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      long key = 20560218698610L;
      long listenerKey = key ^ 0x1987b76787a0L;
      // super.init() must come first, because DialogWrapper builds its panels, and the buttons
      // that getButton later finds, during init.
      super.init();
      Object target = StringTable.resolveField(3556783805285257955L, key).get(this);
      // Registers updateOKButtonText as a Consumer<Boolean> on the object read from an instance
      // field, together with a static field value and a derived key, so the OK text follows
      // whatever Boolean that object reports.
      Object[] args = StringTable.pack(listenerKey,
          StringTable.resolveField(3549512736630563190L, key).get(null), (Consumer<Boolean>) this::updateOKButtonText);
      Method method = StringTable.resolveMethod(3549951370714948785L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Hides the cancel button that the stock south panel created; the action itself stays
      // registered with the dialog.
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long key = 97945984660193L;
      // Before the window opens, a static call receives an instance field value and a derived key;
      // super.show() runs only if that call returns normally.
      Object[] args = StringTable.pack(StringTable.resolveField(8128493482619681960L, key)
          .get(this), key ^ 0x6a177a132f6eL);
      Method method = StringTable.resolveMethod(8129220957291013056L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // No border around the whole content pane; createSouthPanel sets the default border on the
    // button area alone.
    return null;
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 69186027852494L;
      // Packs a derived key and 1, DialogWrapper's cancel exit code, for a method invoked on this;
      // closeDialog takes arguments of that (long, int) shape.
      Object[] args = StringTable.pack(key ^ 0x83e02113924L, 1);
      Method method = StringTable.resolveMethod(1224058225014341081L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 118793609612060L;
      // Same route as doCancelAction, but with 0, DialogWrapper's OK exit code, and a different
      // method id.
      Object[] args = StringTable.pack(key ^ 0x5ad8686b20f6L, 0);
      Method method = StringTable.resolveMethod(661721960776328203L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  protected JPanel createSouthPanel(
    @NotNull List<? extends JButton> leftButtons,
    @NotNull List<? extends JButton> rightButtons,
    boolean hasHelpToolbar
  ) {
    try {
      long key = 69288743197201L;
      // Two keys are prepared: the toolbar key is split for the call on this, and the panel key
      // for the ToolbarPanel constructor.
      long toolbarKey = key ^ 0x23e7223dc576L;
      int toolbarHigh = (int) (toolbarKey >>> 32);
      int toolbarMid = (int) (toolbarKey << 32 >>> 48);
      int toolbarLow = (int) (toolbarKey << 48 >>> 48);
      long panelKey = key ^ 0x1776554eeff6L;
      int panelHigh = (int) (panelKey >>> 32);
      int panelMid = (int) (panelKey << 32 >>> 48);
      int panelLow = (int) (panelKey << 48 >>> 48);
      // flag gates several branches below; when it is non-null, the full rebuild of the button row
      // runs.
      String flag = DialogText.getText();
      List checkedButtons;
      checked: {
        checkRight: {
          IllegalArgumentException failure;
          try {
            checkedButtons = leftButtons;
            if (flag == null) {
              break checked;
            }
            // With a non-null flag, a null leftButtons calls the static reporter with 0, and then
            // rightButtons becomes the list to check.
            if (checkedButtons != null) {
              break checkRight;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException passed) {
              failure = passed;
              throw passThrough(failure);
            }
          }
          try {
            Object[] reportArgs = StringTable.pack(0);
            Method reportMethod = StringTable.resolveMethod(-2864449043262592975L, key);
            try {
              reportMethod.invoke(null, reportArgs);
              break checkRight;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        // Reached when flag is non-null, so the next null check tests rightButtons.
        checkedButtons = rightButtons;
      }
      try {
        if (checkedButtons == null) {
          // Codes 0, 1 and 2 tell apart the three null checks in this method. All three go to the
          // same static method id, which takes a single int, as throwFormattedError does.
          Object[] reportArgs = StringTable.pack(1);
          Method reportMethod = StringTable.resolveMethod(-2864449043262592975L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The stock panel is built first, so the buttons are created and registered with
      // DialogWrapper before this method rearranges them.
      JPanel southPanel = super.createSouthPanel(leftButtons, rightButtons, hasHelpToolbar);
      // The custom row holds the toolbar component, a 20-pixel gap, then the right-hand buttons in
      // list order.
      Box buttonGroup = Box.createHorizontalBox();
      Object[] toolbarArgs = StringTable.pack(toolbarHigh, toolbarMid, (short) toolbarLow);
      Method toolbarMethod = StringTable.resolveMethod(-2864426572764296096L, key);
      JComponent toolbarComponent;
      try {
        // The split toolbar key is passed as (int, int, short), matching createToolbarComponent's
        // parameters.
        toolbarComponent = (JComponent) toolbarMethod.invoke(this, toolbarArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttonGroup.add(toolbarComponent);
      buttonGroup.add(Box.createHorizontalStrut(20));
      Object[] iteratorArgs = StringTable.pack();
      Method iteratorMethod = StringTable.resolveMethod(-2641581980131703329L, key);
      Iterator iterator;
      try {
        // Iteration over rightButtons also runs through reflective iterator, hasNext and next
        // calls.
        iterator = (Iterator) iteratorMethod.invoke(rightButtons, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = StringTable.pack();
        Method hasNextMethod = StringTable.resolveMethod(-2643169499868066895L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = StringTable.pack();
          Method nextMethod = StringTable.resolveMethod(-2643063133197901544L, key);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JButton button = (JButton) next;
          try {
            // Adding a button to the box takes it out of the stock panel, because a Swing
            // component has only one parent; leftButtons are not moved here.
            buttonGroup.add(button);
            if (flag == null) {
              break;
            }
            if (flag != null) {
              continue;
            }
          } catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
        }
        // Once the iterator is exhausted, the stock contents are cleared. They are replaced by a
        // ToolbarPanel built from the split panel key and an instance field, plus the button box,
        // each placed under a decoded layout constraint.
        southPanel.removeAll();
        southPanel.add(new ToolbarPanel(panelHigh, panelMid, (short) panelLow,
            (ActionHandle) StringTable.resolveField(-2864551385028412544L, key)
            .get(this)), decodeString(-1964215020 - -18598, 1964215020 - 9778, (int) key));
        southPanel.add(buttonGroup, decodeString(-1964215020 - -18597, 1964215020 - (char) -31891, (int) key));
        // Gives the button area DialogWrapper's usual padding, since createContentPaneBorder
        // removed the border around the whole content pane.
        southPanel.setBorder(createDefaultBorder());
        break;
      }
      try {
        // The third null check, reported with code 2.
        if (southPanel == null) {
          Object[] reportArgs = StringTable.pack(2);
          Method reportMethod = StringTable.resolveMethod(-2864449043262592975L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return southPanel;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    try {
      long key = 10704207816590L;
      // Three instance field values and a derived key go to a static factory, and the JPanel it
      // returns becomes the dialog's center.
      Object[] args = StringTable.pack(StringTable.resolveField(2711209899327145503L, key)
          .get(this), StringTable.resolveField(2711559956217326023L, key).get(this),
          key ^ 0x3a53df490fe6L, StringTable.resolveField(2719098814670481020L, key).get(this));
      Method method = StringTable.resolveMethod(2719184598123135340L, key);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private JComponent createToolbarComponent(int keyHigh, int keyMid, short keyLow) {
    try {
      // Reverses the callers' split: high fills bits 32 to 63, mid bits 16 to 31 and low bits 0 to
      // 15. keyLow is sign-extended when widened, so << 48 >>> 48 keeps only its 16 bits; for
      // example, (short) 0x9ABC ends up as 0x9ABC rather than a negative long.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long headerKey = key ^ 0x2f6beea61a6aL;
      int headerHigh = (int) (headerKey >>> 32);
      int headerMid = (int) (headerKey << 32 >>> 48);
      int headerLow = (int) (headerKey << 48 >>> 48);
      long actionKey = key ^ 0x5479512c502eL;
      int actionHigh = (int) (actionKey >>> 32);
      int actionMid = (int) (actionKey << 32 >>> 48);
      int actionLow = (int) (actionKey << 48 >>> 48);
      // The factory receives the root pane, a false flag, the split header key and applyChanges as
      // a Runnable, so actions in the created component call back into this dialog.
      Object[] headerArgs = StringTable.pack(headerHigh, headerMid, false, getRootPane(), (short) headerLow,
          (Runnable) this::applyChanges);
      Method headerMethod = StringTable.resolveMethod(2113837101276872282L, key);
      DialogComponent created;
      try {
        created = (DialogComponent) headerMethod.invoke(null, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      DialogComponent component = created;
      // A second call on the component registers refreshModel as a Runnable along with the split
      // action key; the component is returned only after that call succeeds.
      Object[] actionArgs = StringTable.pack(actionHigh, (Runnable) this::refreshModel, actionMid, (short) actionLow);
      Method actionMethod = StringTable.resolveMethod(2113374088771423744L, key);
      try {
        actionMethod.invoke(component, actionArgs);
        return component;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Closes the dialog with exitCode after up to two gating checks. It returns without closing when
   * confirmation is refused.
   */
  private void closeDialog(long key, int exitCode) {
    try {
      long eventLogKey = key ^ 0x4626d4e2b877L;
      long stateKey = key ^ 0x5759c04df4f3L;
      long rootKey = key ^ 0x69dc13e3e18bL;
      long disposeKey = key ^ 0x274537f5fc2fL;
      long resetKey = key ^ 0x67fb27bb05f3L;
      int resetHigh = (int) (resetKey >>> 32);
      int resetMid = (int) (resetKey << 32 >>> 48);
      int resetLow = (int) (resetKey << 48 >>> 48);
      long notifyKey = key ^ 0x34fae619475eL;
      int notifyHigh = (int) (notifyKey >>> 32);
      int notifyMid = (int) (notifyKey << 32 >>> 48);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      String flag = DialogText.getText();
      Object[] eventLogArgs = StringTable.pack(eventLogKey);
      Method eventLogMethod = StringTable.resolveMethod(3060748745119181051L, key);
      EventLogProxy eventLog;
      String flagCopy;
      try {
        // eventLog is looked up once here; the reset step later calls the same static method id
        // again with the same key.
        eventLog = (EventLogProxy) eventLogMethod.invoke(null, eventLogArgs);
        flagCopy = flag;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      closing: {
        notifying: {
          IllegalArgumentException failure;
          resetting: {
            boolean confirmed;
            decided: {
              IllegalArgumentException pending;
              try {
                // First gate: a call on an instance field's object, with a static field value and
                // the state key, yields a Boolean. With a non-null flag, true jumps straight to
                // the reset step, while false falls through to a second check against the root
                // pane.
                Object state = StringTable.resolveField(3009557282035321467L, key).get(this);
                Object[] stateArgs = StringTable.pack(stateKey,
                    StringTable.resolveField(3015797008235690478L, key).get(null));
                Method stateMethod = StringTable.resolveMethod(3015919564268224478L, key);
                Object result;
                try {
                  result = stateMethod.invoke(state, stateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                confirmed = (Boolean) result;
                if (flagCopy == null) {
                  break decided;
                }
                if (confirmed) {
                  break resetting;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException passed) {
                  pending = passed;
                  throw passThrough(pending);
                }
              }
              try {
                Object[] rootArgs = StringTable.pack(getRootPane(), rootKey);
                Method rootMethod = StringTable.resolveMethod(3015997415410619234L, key);
                try {
                  // The root-pane check decides the outcome; if it returns false, the next step
                  // returns and the dialog stays open.
                  confirmed = (Boolean) rootMethod.invoke(null, rootArgs);
                  break decided;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                pending = e;
              }
              throw passThrough(pending);
            }
            if (!confirmed) {
              return;
            }
            try {
              // Runs only after confirmation: a call on eventLog keyed by disposeKey. A key of
              // zero or less then goes straight to close(exitCode) and skips the notify call;
              // otherwise a non-null flag jumps to the notify call.
              Object[] disposeArgs = StringTable.pack(disposeKey);
              Method disposeMethod = StringTable.resolveMethod(3010092099737049547L, key);
              try {
                disposeMethod.invoke(eventLog, disposeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (key <= 0L) {
                break closing;
              }
              if (flagCopy != null) {
                break notifying;
              }
            } catch (IllegalArgumentException e) {
              failure = e;
              throw passThrough(failure);
            }
          }
          try {
            // Reset step, reached when the first gate returned true. eventLog is fetched again and
            // called with the split reset key, then control moves on to the notify call.
            Object[] lookupArgs = StringTable.pack(eventLogKey);
            Method lookupMethod = StringTable.resolveMethod(3060748745119181051L, key);
            Object currentLog;
            try {
              currentLog = lookupMethod.invoke(null, lookupArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resetArgs = StringTable.pack(resetHigh, resetMid, (short) resetLow);
            Method resetMethod = StringTable.resolveMethod(3010014770824096852L, key);
            try {
              resetMethod.invoke(currentLog, resetArgs);
              break notifying;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        // The notify step: a static call receives the split notify key and an instance field value
        // before the dialog closes.
        Object[] notifyArgs = StringTable.pack(notifyHigh,
            StringTable.resolveField(3009910912339207587L, key).get(this), notifyMid, (short) notifyLow);
        Method notifyMethod = StringTable.resolveMethod(3015728752484145376L, key);
        try {
          notifyMethod.invoke(null, notifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Closes with the exit code the caller supplied; every path that does not return early ends
      // here.
      close(exitCode);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private void refreshModel() {
    try {
      long key = 113862625473095L;
      long agentKey = key ^ 0x177ac336a1daL;
      long valueKey = key ^ 0x371b5fbfd24dL;
      long updateKey = key ^ 0x4e6a38020e8aL;
      // Three derived keys feed three calls in order. An agent is fetched first, then a value is
      // computed from an instance field, and finally the agent receives a static constant and that
      // value.
      Object[] agentArgs = StringTable.pack(agentKey);
      Method agentMethod = StringTable.resolveMethod(3734794264225853782L, key);
      Object agent;
      try {
        agent = agentMethod.invoke(null, agentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object constant = StringTable.resolveField(3483579840767576850L, key).get(null);
      Object[] valueArgs = StringTable.pack(StringTable.resolveField(3488399904147231702L,
          key).get(this), valueKey);
      Method valueMethod = StringTable.resolveMethod(3492058213151771824L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = StringTable.pack(constant, value, updateKey);
      Method updateMethod = StringTable.resolveMethod(3491981657865286325L, key);
      try {
        updateMethod.invoke(agent, updateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private void applyChanges() {
    try {
      long key = 35142888257831L;
      // Runs as the Runnable handed to the header component. It packs a derived key and 0 for a
      // (long, int) method on this, using a different id from doOKAction's.
      Object[] args = StringTable.pack(key ^ 0x2924f5d2d2cdL, 0);
      Method method = StringTable.resolveMethod(-354206148026690000L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Called by the consumer registered in init. Unboxing hasMultipleActions means a null argument
   * throws NullPointerException, which rethrow$ passes on.
   */
  private void updateOKButtonText(Boolean hasMultipleActions) {
    try {
      long key = 5660508924546L;
      long firstKey = key ^ 0x5f6a0f78d64bL;
      int firstHigh = (int) (firstKey >>> 32);
      int firstMid = (int) (firstKey << 32 >>> 48);
      int firstLow = (int) (firstKey << 48 >>> 48);
      long secondKey = key ^ 0x58dfcd7b13dL;
      int secondHigh = (int) (secondKey >>> 32);
      int secondMid = (int) (secondKey << 32 >>> 48);
      int secondLow = (int) (secondKey << 48 >>> 48);
      String buttonText;
      chosen: {
        try {
          // When true, the text comes from a static formatter given a decoded string and the split
          // first key. When false, it comes from another static call given the split second key
          // and an instance field value.
          if (hasMultipleActions) {
            Object[] args = StringTable.pack(decodeString(-257945760 - 16949, 257945760 + 7815,
                (int) key), firstHigh, firstMid, (short) firstLow, new Object[0]);
            Method method = StringTable.resolveMethod(-6065552163538727349L, key);
            try {
              buttonText = (String) method.invoke(null, args);
              break chosen;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        Object[] args = StringTable.pack(secondHigh, secondMid, (short) secondLow,
            StringTable.resolveField(-6292256623282920245L, key).get(this));
        Method method = StringTable.resolveMethod(-6292352460305421378L, key);
        try {
          buttonText = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Updates the name of the OK action, which DialogWrapper shows on its button.
      setOKButtonText(buttonText);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Never returns normally: it builds a message from a decoded format and decoded arguments and
   * throws it. When flag is non-null, code 2 yields IllegalStateException with two arguments, and
   * any other code yields IllegalArgumentException with three.
   */
  private static void throwFormattedError(int code) {
    long key = 88994589489935L;
    String flag = DialogText.getText();
    String format;
    formatChosen: {
      try {
        // Code 2 and all other codes each use their own format entry.
        switch (code) {
          case 2:
            break;
          default:
            format = decodeString(-1427876580 - -(char) -30843, -1427876580 - -(char) -27073, (int) key);
            break formatChosen;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      format = decodeString(-1427876580 - -(char) -30844, 1427876580 - (char) -29967, (int) key);
    }
    int argCount;
    sizeChosen: {
      IllegalArgumentException failure;
      try {
        // With a non-null flag, argCount becomes 2 for code 2 and 3 otherwise, matching the number
        // of slots filled below.
        argCount = code;
        if (flag == null) {
          break sizeChosen;
        }
        switch (argCount) {
          case 2:
            argCount = 2;
            break sizeChosen;
          default:
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw passThrough(e);
        } catch (IllegalArgumentException passed) {
          failure = passed;
          throw passThrough(failure);
        }
      }
      try {
        argCount = 3;
        break sizeChosen;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    Object[] params;
    firstArg: {
      IllegalArgumentException failure;
      thirdCase: {
        IllegalArgumentException pending;
        rethrowFirst: {
          secondCase: {
            IllegalArgumentException earlier;
            firstFailed: {
              try {
                params = new Object[argCount];
                if (flag == null) {
                  break firstArg;
                }
                // For the first argument, code 1 and code 2 each pick their own entry, and every
                // other code picks a third one. For example, code 1 breaks to secondCase, stores
                // that entry in params[0] and leaves through firstArg.
                switch (code) {
                  case 1:
                    break secondCase;
                  case 2:
                    break thirdCase;
                  default:
                    break;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException passed) {
                  earlier = passed;
                  break firstFailed;
                }
              }
              try {
                try {
                  params[0] = decodeString(-1427876580 - -(char) -30841, 1427876580 - 16286, (int) key);
                  if (flag == null) {
                    break secondCase;
                  }
                  break firstArg;
                } catch (IllegalArgumentException e) {
                  earlier = e;
                }
              } catch (IllegalArgumentException e) {
                pending = e;
                break rethrowFirst;
              }
            }
            try {
              throw passThrough(earlier);
            } catch (IllegalArgumentException e) {
              pending = e;
              break rethrowFirst;
            }
          }
          try {
            try {
              params[0] = decodeString(-1427876580 - -(char) -30842, 1427876580 - 21083, (int) key);
              if (flag == null) {
                break thirdCase;
              }
              break firstArg;
            } catch (IllegalArgumentException e) {
              pending = e;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(pending);
        } catch (IllegalArgumentException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        params[0] = decodeString(-1427876580 - -(char) -30831, -1427876580 - -31408, (int) key);
        break firstArg;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    secondArg: {
      IllegalArgumentException failure;
      try {
        // For the second argument, code 2 takes one entry and every other code takes another.
        switch (code) {
          case 2:
            break;
          default:
            params[1] = decodeString(-1427876580 - -(char) -30832, -1427876580 - -20938, (int) key);
            if (flag == null) {
              break;
            }
            break secondArg;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw passThrough(e);
        } catch (IllegalArgumentException passed) {
          failure = passed;
          throw passThrough(failure);
        }
      }
      try {
        params[1] = decodeString(-1427876580 - -(char) -30829, 1427876580 - (char) -29125, (int) key);
        break secondArg;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw passThrough(failure);
    }
    try {
      // A third argument is filled only for codes other than 2, whose array has three slots.
      switch (code) {
        case 2:
          break;
        default:
          params[2] = decodeString(-1427876580 - -(char) -30830, 1427876580 - 13440, (int) key);
          break;
      }
    } catch (IllegalArgumentException e) {
      try {
        throw passThrough(e);
      } catch (IllegalArgumentException passed) {
        throw passThrough(passed);
      }
    }
    RuntimeException exception;
    created: {
      String message;
      try {
        // String.format fills the format's placeholders from params, and code is checked once more
        // to choose the exception type.
        message = String.format(format, params);
        switch (code) {
          case 2:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break created;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      exception = new IllegalStateException(message);
    }
    throw exception;
  }

  /**
   * Identity function: it returns the same instance, so each throw passThrough(e) rethrows e
   * unchanged, with its original stack trace.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int first, int second, int key) {
    // The slot indexes both 12-entry arrays, so callers must pick first so that (first ^ key ^
    // 0x67aa) & 0xffff falls in 0..11. After the first decode, every call that maps to the same
    // slot returns the same interned string.
    int slot = (first ^ key ^ 0x67aa) & 0xffff;
    if (ConfigDialog.decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first stored char selects a base value from this 256-way switch.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 176;
          break;
        case 1:
          shift = 242;
          break;
        case 2:
          shift = 153;
          break;
        case 3:
          shift = 53;
          break;
        case 4:
          shift = 253;
          break;
        case 5:
          shift = 96;
          break;
        case 6:
          shift = 65;
          break;
        case 7:
          shift = 120;
          break;
        case 8:
          shift = 95;
          break;
        case 9:
          shift = 129;
          break;
        case 10:
          shift = 227;
          break;
        case 11:
          shift = 196;
          break;
        case 12:
          shift = 39;
          break;
        case 13:
          shift = 93;
          break;
        case 14:
          shift = 56;
          break;
        case 15:
          shift = 60;
          break;
        case 16:
          shift = 27;
          break;
        case 17:
          shift = 221;
          break;
        case 18:
          shift = 162;
          break;
        case 19:
          shift = 250;
          break;
        case 20:
          shift = 249;
          break;
        case 21:
          shift = 12;
          break;
        case 22:
          shift = 14;
          break;
        case 23:
          shift = 62;
          break;
        case 24:
          shift = 165;
          break;
        case 25:
          shift = 255;
          break;
        case 26:
          shift = 97;
          break;
        case 27:
          shift = 44;
          break;
        case 28:
          shift = 225;
          break;
        case 29:
          shift = 30;
          break;
        case 30:
          shift = 218;
          break;
        case 31:
          shift = 234;
          break;
        case 32:
          shift = 88;
          break;
        case 33:
          shift = 203;
          break;
        case 34:
          shift = 15;
          break;
        case 35:
          shift = 114;
          break;
        case 36:
          shift = 222;
          break;
        case 37:
          shift = 78;
          break;
        case 38:
          shift = 192;
          break;
        case 39:
          shift = 229;
          break;
        case 40:
          shift = 17;
          break;
        case 41:
          shift = 72;
          break;
        case 42:
          shift = 224;
          break;
        case 43:
          shift = 232;
          break;
        case 44:
          shift = 181;
          break;
        case 45:
          shift = 244;
          break;
        case 46:
          shift = 69;
          break;
        case 47:
          shift = 171;
          break;
        case 48:
          shift = 105;
          break;
        case 49:
          shift = 188;
          break;
        case 50:
          shift = 113;
          break;
        case 51:
          shift = 48;
          break;
        case 52:
          shift = 5;
          break;
        case 53:
          shift = 4;
          break;
        case 54:
          shift = 212;
          break;
        case 55:
          shift = 123;
          break;
        case 56:
          shift = 170;
          break;
        case 57:
          shift = 40;
          break;
        case 58:
          shift = 124;
          break;
        case 59:
          shift = 19;
          break;
        case 60:
          shift = 13;
          break;
        case 61:
          shift = 245;
          break;
        case 62:
          shift = 206;
          break;
        case 63:
          shift = 41;
          break;
        case 64:
          shift = 43;
          break;
        case 65:
          shift = 150;
          break;
        case 66:
          shift = 35;
          break;
        case 67:
          shift = 42;
          break;
        case 68:
          shift = 215;
          break;
        case 69:
          shift = 20;
          break;
        case 70:
          shift = 239;
          break;
        case 71:
          shift = 178;
          break;
        case 72:
          shift = 11;
          break;
        case 73:
          shift = 200;
          break;
        case 74:
          shift = 8;
          break;
        case 75:
          shift = 102;
          break;
        case 76:
          shift = 22;
          break;
        case 77:
          shift = 195;
          break;
        case 78:
          shift = 110;
          break;
        case 79:
          shift = 136;
          break;
        case 80:
          shift = 130;
          break;
        case 81:
          shift = 37;
          break;
        case 82:
          shift = 166;
          break;
        case 83:
          shift = 158;
          break;
        case 84:
          shift = 210;
          break;
        case 85:
          shift = 205;
          break;
        case 86:
          shift = 161;
          break;
        case 87:
          shift = 207;
          break;
        case 88:
          shift = 90;
          break;
        case 89:
          shift = 230;
          break;
        case 90:
          shift = 214;
          break;
        case 91:
          shift = 236;
          break;
        case 92:
          shift = 121;
          break;
        case 93:
          shift = 127;
          break;
        case 94:
          shift = 154;
          break;
        case 95:
          shift = 251;
          break;
        case 96:
          shift = 187;
          break;
        case 97:
          shift = 193;
          break;
        case 98:
          shift = 61;
          break;
        case 99:
          shift = 235;
          break;
        case 100:
          shift = 233;
          break;
        case 101:
          shift = 94;
          break;
        case 102:
          shift = 191;
          break;
        case 103:
          shift = 185;
          break;
        case 104:
          shift = 59;
          break;
        case 105:
          shift = 54;
          break;
        case 106:
          shift = 157;
          break;
        case 107:
          shift = 155;
          break;
        case 108:
          shift = 216;
          break;
        case 109:
          shift = 10;
          break;
        case 110:
          shift = 169;
          break;
        case 111:
          shift = 118;
          break;
        case 112:
          shift = 91;
          break;
        case 113:
          shift = 143;
          break;
        case 114:
          shift = 204;
          break;
        case 115:
          shift = 106;
          break;
        case 116:
          shift = 101;
          break;
        case 117:
          shift = 75;
          break;
        case 118:
          shift = 50;
          break;
        case 119:
          shift = 202;
          break;
        case 120:
          shift = 77;
          break;
        case 121:
          shift = 246;
          break;
        case 122:
          shift = 177;
          break;
        case 123:
          shift = 156;
          break;
        case 124:
          shift = 89;
          break;
        case 125:
          shift = 217;
          break;
        case 126:
          shift = 87;
          break;
        case 127:
          shift = 247;
          break;
        case 128:
          shift = 147;
          break;
        case 129:
          shift = 131;
          break;
        case 130:
          shift = 107;
          break;
        case 131:
          shift = 86;
          break;
        case 132:
          shift = 85;
          break;
        case 133:
          shift = 151;
          break;
        case 134:
          shift = 152;
          break;
        case 135:
          shift = 252;
          break;
        case 136:
          shift = 24;
          break;
        case 137:
          shift = 80;
          break;
        case 138:
          shift = 164;
          break;
        case 139:
          shift = 140;
          break;
        case 140:
          shift = 197;
          break;
        case 141:
          shift = 128;
          break;
        case 142:
          shift = 138;
          break;
        case 143:
          shift = 132;
          break;
        case 144:
          shift = 71;
          break;
        case 145:
          shift = 7;
          break;
        case 146:
          shift = 57;
          break;
        case 147:
          shift = 167;
          break;
        case 148:
          shift = 119;
          break;
        case 149:
          shift = 109;
          break;
        case 150:
          shift = 104;
          break;
        case 151:
          shift = 211;
          break;
        case 152:
          shift = 241;
          break;
        case 153:
          shift = 139;
          break;
        case 154:
          shift = 38;
          break;
        case 155:
          shift = 243;
          break;
        case 156:
          shift = 160;
          break;
        case 157:
          shift = 84;
          break;
        case 158:
          shift = 219;
          break;
        case 159:
          shift = 141;
          break;
        case 160:
          shift = 0;
          break;
        case 161:
          shift = 28;
          break;
        case 162:
          shift = 135;
          break;
        case 163:
          shift = 213;
          break;
        case 164:
          shift = 238;
          break;
        case 165:
          shift = 209;
          break;
        case 166:
          shift = 16;
          break;
        case 167:
          shift = 21;
          break;
        case 168:
          shift = 26;
          break;
        case 169:
          shift = 31;
          break;
        case 170:
          shift = 198;
          break;
        case 171:
          shift = 9;
          break;
        case 172:
          shift = 159;
          break;
        case 173:
          shift = 23;
          break;
        case 174:
          shift = 79;
          break;
        case 175:
          shift = 58;
          break;
        case 176:
          shift = 172;
          break;
        case 177:
          shift = 52;
          break;
        case 178:
          shift = 112;
          break;
        case 179:
          shift = 248;
          break;
        case 180:
          shift = 98;
          break;
        case 181:
          shift = 174;
          break;
        case 182:
          shift = 168;
          break;
        case 183:
          shift = 228;
          break;
        case 184:
          shift = 3;
          break;
        case 185:
          shift = 70;
          break;
        case 186:
          shift = 6;
          break;
        case 187:
          shift = 149;
          break;
        case 188:
          shift = 201;
          break;
        case 189:
          shift = 183;
          break;
        case 190:
          shift = 64;
          break;
        case 191:
          shift = 190;
          break;
        case 192:
          shift = 74;
          break;
        case 193:
          shift = 34;
          break;
        case 194:
          shift = 1;
          break;
        case 195:
          shift = 18;
          break;
        case 196:
          shift = 81;
          break;
        case 197:
          shift = 2;
          break;
        case 198:
          shift = 182;
          break;
        case 199:
          shift = 144;
          break;
        case 200:
          shift = 163;
          break;
        case 201:
          shift = 184;
          break;
        case 202:
          shift = 146;
          break;
        case 203:
          shift = 32;
          break;
        case 204:
          shift = 108;
          break;
        case 205:
          shift = 111;
          break;
        case 206:
          shift = 237;
          break;
        case 207:
          shift = 63;
          break;
        case 208:
          shift = 180;
          break;
        case 209:
          shift = 73;
          break;
        case 210:
          shift = 68;
          break;
        case 211:
          shift = 240;
          break;
        case 212:
          shift = 33;
          break;
        case 213:
          shift = 47;
          break;
        case 214:
          shift = 254;
          break;
        case 215:
          shift = 125;
          break;
        case 216:
          shift = 116;
          break;
        case 217:
          shift = 179;
          break;
        case 218:
          shift = 99;
          break;
        case 219:
          shift = 186;
          break;
        case 220:
          shift = 115;
          break;
        case 221:
          shift = 189;
          break;
        case 222:
          shift = 25;
          break;
        case 223:
          shift = 126;
          break;
        case 224:
          shift = 76;
          break;
        case 225:
          shift = 137;
          break;
        case 226:
          shift = 220;
          break;
        case 227:
          shift = 29;
          break;
        case 228:
          shift = 208;
          break;
        case 229:
          shift = 148;
          break;
        case 230:
          shift = 46;
          break;
        case 231:
          shift = 55;
          break;
        case 232:
          shift = 92;
          break;
        case 233:
          shift = 134;
          break;
        case 234:
          shift = 117;
          break;
        case 235:
          shift = 175;
          break;
        case 236:
          shift = 194;
          break;
        case 237:
          shift = 51;
          break;
        case 238:
          shift = 199;
          break;
        case 239:
          shift = 223;
          break;
        case 240:
          shift = 145;
          break;
        case 241:
          shift = 122;
          break;
        case 242:
          shift = 231;
          break;
        case 243:
          shift = 133;
          break;
        case 244:
          shift = 45;
          break;
        case 245:
          shift = 82;
          break;
        case 246:
          shift = 103;
          break;
        case 247:
          shift = 49;
          break;
        case 248:
          shift = 100;
          break;
        case 249:
          shift = 142;
          break;
        case 250:
          shift = 83;
          break;
        case 251:
          shift = 66;
          break;
        case 252:
          shift = 67;
          break;
        case 253:
          shift = 36;
          break;
        case 254:
          shift = 173;
          break;
        default:
          shift = 226;
          break;
      }
      int base = shift;
      int mixed;
      // Two running keys come from second ^ key: its low byte minus base for even indexes and its
      // next byte minus base for odd ones, each wrapped into 0..255. Example: a low byte of 5 with
      // a base of 20 gives -15, and adding 256 yields 241.
      int evenKey = ((mixed = second ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each char is XORed with the key for its parity. That key is then rotated right by 3 within
      // 8 bits and mixed with the char just decoded. Example: key 0x10 rotates to 0x02, since 0x10
      // >>> 3 is 0x02 and 0x10 << 5 is 0x200, which the mask drops; a decoded char of 0x41 then
      // makes the next key 0x43.
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Interned and cached, so later calls for this slot skip the decode.
      ConfigDialog.decodedStrings[slot] = new String(chars).intern();
    }
    return ConfigDialog.decodedStrings[slot];
  }

  /**
   * Rethrows any Throwable without wrapping it. At each call site T is inferred as
   * RuntimeException, so checked exceptions need no throws clause. The method never returns; the
   * throw written before each call only satisfies the compiler's flow analysis.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
