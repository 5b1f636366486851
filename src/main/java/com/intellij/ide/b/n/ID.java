package com.intellij.ide.b.n;

import com.intellij.ide.b.W.X;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ID extends DialogWrapper implements p {
  /**
   * Panel that createCenterPanel returns as the dialog body. The constructor registers it with the
   * dialog's Disposable, so it is disposed together with the dialog.
   */
  private final IZ myContentPanel;
  /**
   * Receiver of the OK outcome. It is also passed to the IZ panel at construction.
   */
  private final V myCallback;
  /**
   * Label shown next to the proxy link in the bottom row. Its text is set through I(String, long),
   * and the constructor colours it grey.
   */
  private final JLabel myMessageLabel;
  private boolean myModified;
  private boolean myConfirmed;
  /**
   * Encoded string entries filled once by the static initializer; decryptString reads them by
   * index.
   */
  private static final String[] NUMBER_STRINGS;
  /**
   * Decoded copies of NUMBER_STRINGS entries, filled on first use. A null slot means that entry
   * has not been decoded yet.
   */
  private static final String[] STRING_CACHE;

  /**
   * Builds the dialog with IDE-wide modality and no project. clientId seeds every derived key used
   * here, and the same clientId is passed with each StringTable lookup.
   */
  ID(long clientId, V myCallback) {
    super(null, true, IdeModalityType.IDE);
    // Each XOR with a fixed constant derives a separate key from clientId, so every callee
    // receives its own value rather than the raw id.
    long panelKey = clientId ^ 0x110dd9c7e407L;
    long okTextKey = clientId ^ 0x23435403746dL;
    // The key is cut into three parts: bits 32 and up, bits 16 to 31, and bits 0 to 15. For
    // 0x123456789ABC this gives high 0x1234, mid 0x5678 and low 0x9ABC.
    int okTextHigh = (int) (okTextKey >>> 32);
    int okTextMid = (int) (okTextKey << 32 >>> 48);
    int okTextLow = (int) (okTextKey << 48 >>> 48);
    long fallbackKey = clientId ^ 0x79a4a7ac131bL;
    int fallbackHigh = (int) (fallbackKey >>> 32);
    int fallbackMid = (int) (fallbackKey << 32 >>> 48);
    int fallbackLow = (int) (fallbackKey << 48 >>> 48);
    try {
      // These two boolean field writes must happen before the branch below, which reads the first
      // of them to choose the OK text.
      StringTable.resolveField(853464915923814752L, clientId).setBoolean(this, true);
      StringTable.resolveField(853693118448036291L, clientId).setBoolean(this, false);
      // The label is assigned before it is read back through a field handle on the next line and
      // greyed.
      this.myMessageLabel = new JLabel();
      ((JLabel) StringTable.resolveField(853604333067083162L, clientId).get(this)).setForeground(JBColor.GRAY);
      // A null result from s.I() forces the fallback branch for the OK text. Several other methods
      // also return early or take a different path when this value is null.
      String password = s.I();
      this.myCallback = myCallback;
      // `this` is handed to the panel as its p so the panel can call back into the dialog; the
      // panel is read back by field handle further down to give it a bottom border.
      this.myContentPanel = new IZ(panelKey, myCallback, this);
      ((IZ) StringTable.resolveField(853798848322491702L, clientId).get(this))
          .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String msg;
      // Decoded text plus the three parts of okTextKey go to a static method that produces the OK
      // label. When the condition fails, a different static method gets the key parts together
      // with the value of a field.
      if (password != null && StringTable.resolveField(853464915923814752L, clientId).getBoolean(this)) {
        Object[] args = StringTable.pack(decryptString(-1411099620 - 9513, -1411099620 - 11764, (int) clientId),
            okTextHigh, okTextMid, (short) okTextLow, new Object[0]);
        Method method = StringTable.resolveMethod(717383340844887149L, clientId);
        try {
          msg = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          // Unwraps the reflective wrapper so the callee's own exception reaches the outer catch,
          // and from there is rethrown unchanged.
          throw e.getTargetException();
        }
      } else {
        Object[] args = StringTable.pack(fallbackHigh, fallbackMid, (short) fallbackLow,
            StringTable.resolveField(853764416194141191L, clientId).get(this));
        Method method = StringTable.resolveMethod(759822938316409240L, clientId);
        try {
          msg = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      this.setOKButtonText(msg);
      // Disabled before init() so the dialog's escape and close paths cannot cancel through the
      // standard action.
      this.getCancelAction().setEnabled(false);
      this.init();
      // getButton only finds the cancel button after init() has built the button row, so hiding it
      // must follow init().
      this.getButton(this.getCancelAction()).setVisible(false);
      // Ties the panel's lifetime to the dialog's Disposable, so closing the dialog disposes the
      // panel as well.
      Disposer.register(this.getDisposable(), (IZ) StringTable.resolveField(853798848322491702L, clientId).get(this));
    } catch (Throwable t) {
      // rethrow lets checked exceptions from reflection leave the constructor without a throws
      // clause; the `throw` keyword only tells the compiler that this path ends here.
      throw rethrow(t);
    }
  }

  /**
   * Produces the proxy-settings link. Its text comes from a static method given decoded text and
   * the three parts of key ^ constant, and clicking the link runs openProxySettings.
   */
  private JComponent createHelpLink(long key) {
    try {
      long linkKey = key ^ 0x1e2da22cd987L;
      Object[] args = StringTable.pack(decryptString(1573626420 - 7964, -1573626420 - 6990, (int) key),
          (int) (linkKey >>> 32), (int) (linkKey << 32 >>> 48), (short) (int) (linkKey << 48 >>> 48), new Object[0]);
      Method method = StringTable.resolveMethod(-6620690342876806777L, key);
      String text;
      try {
        text = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new ActionLink(text, this::openProxySettings);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Forwards to an object held in a field. A method is invoked on that object with the caller's
   * context and a derived key, and its result is returned as an s.
   */
  s getState(com.intellij.ide.b.s context, long key) {
    try {
      long stateKey = key ^ 0x27bce0991965L;
      Object target = StringTable.resolveField(698735598181308253L, key).get(this);
      Object[] args = StringTable.pack(context, stateKey);
      Method method = StringTable.resolveMethod(698618539818579536L, key);
      try {
        return (s) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @Nullable
  public JComponent getPreferredFocusedComponent() {
    // Asks a panel held in a field for its focus target. When s.I() gives a value and the panel
    // returns null, DialogWrapper's default choice is used instead. When s.I() is null, the
    // panel's answer is returned even if it is null.
    try {
      long key = 65526954831955L;
      long focusKey = key ^ 0x246bf2c2d3b7L;
      String marker = s.I();
      Object panel = StringTable.resolveField(-5535470316054123071L, key).get(this);
      Object[] args = StringTable.pack(focusKey);
      Method method = StringTable.resolveMethod(-5535535415440987112L, key);
      JComponent component;
      try {
        component = (JComponent) method.invoke(panel, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (marker == null) {
        return component;
      }
      return component != null ? component : super.getPreferredFocusedComponent();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    try {
      // Returns the IZ panel read through a field handle; the key pair is fixed here because no
      // key is passed in.
      return (IZ) StringTable.resolveField(-5040073995409038111L, 65886307727731L).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // No outer border, because the constructor already gives the IZ panel a one-pixel bottom line
    // that separates it from the button row.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    JComponent var1 = super.createSouthPanel();
    // Puts the dialog's default border around the button row, since the content pane itself has
    // none.
    var1.setBorder(this.createDefaultBorder());
    return var1;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Runs after the default actions exist and turns off DialogWrapper's automatic size
    // adjustment.
    this.setAutoAdjustable(false);
  }

  @Override
  @NotNull
  protected ActionListener createCancelAction() {
    // The cancel listener is the method reference to onActionLink. A method reference is never
    // null, so the branch that follows is not entered.
    try {
      long key = 70073566612544L;
      ActionListener listener = this::onActionLink;
      if (listener == null) {
        Object[] args = StringTable.pack(0);
        Method method = StringTable.resolveMethod(-3513317940657056562L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return listener;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void doCancelAction(AWTEvent event) {
    try {
      long key = 5293494404930L;
      // When s.I() is null, cancel requests are ignored and the dialog stays open.
      String marker = s.I();
      if (marker == null) {
        return;
      }
      // 201 is WindowEvent.WINDOW_CLOSING
      if (event instanceof WindowEvent && event.getID() == 201) {
        Object[] args = StringTable.pack();
        Method method = StringTable.resolveMethod(-8917963212224593392L, key);
        try {
          method.invoke(this, args);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      super.doCancelAction(event);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      // The no-argument cancel does not call the superclass; it only invokes a method resolved by
      // key on this dialog.
      long key = 66715718872658L;
      Object[] args = StringTable.pack();
      Method method = StringTable.resolveMethod(7867014253339339520L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Handles OK in a fixed order: check validity, obtain a handle, act on it in one of two ways,
   * notify, finish, close the dialog. After the validity check passes, the result is always
   * reported to the callback, even when a step throws.
   */
  @Override
  protected void doOKAction() {
    try {
      long key = 52830175416736L;
      // Six keys are derived from the fixed base. Those passed as three parts are split into high,
      // mid and low exactly as in the constructor.
      long validationKey = key ^ 0x192b84b08c1L;
      long handleKey = key ^ 0x40f80db8423dL;
      long confirmedKey = key ^ 0x6125fee1ffb9L;
      int confirmedHigh = (int) (confirmedKey >>> 32);
      int confirmedMid = (int) (confirmedKey << 32 >>> 48);
      int confirmedLow = (int) (confirmedKey << 48 >>> 48);
      long plainKey = key ^ 0x219beeaf0665L;
      long notifyKey = key ^ 0x32243f43bd14L;
      int notifyHigh = (int) (notifyKey >>> 32);
      int notifyMid = (int) (notifyKey << 32 >>> 48);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      long finishKey = key ^ 0x4fa0147a18b3L;
      int finishHigh = (int) (finishKey >>> 32);
      int finishMid = (int) (finishKey << 32 >>> 48);
      int finishLow = (int) (finishKey << 48 >>> 48);
      long resultKey = key ^ 0x5b8e99429771L;
      int resultHigh = (int) (resultKey >>> 32);
      int resultMid = (int) (resultKey << 32 >>> 48);
      int resultLow = (int) (resultKey << 48 >>> 48);
      String marker = s.I();
      // The stored boolean is taken as valid without any further check. Otherwise, when s.I()
      // gives a value, a static method checks the content pane, and its Boolean result decides.
      boolean valid = StringTable.resolveField(-3252631572534849436L, key).getBoolean(this);
      if (marker != null && !valid) {
        Object[] args = StringTable.pack(validationKey, getContentPane());
        Method method = StringTable.resolveMethod(-3252291219369644048L, key);
        try {
          valid = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!valid) {
        // An invalid state leaves the dialog open, and nothing is reported to the callback,
        // because the try/finally has not been entered yet.
        return;
      }
      try {
        Object[] args = StringTable.pack(handleKey);
        Method method = StringTable.resolveMethod(-3444145292413775183L, key);
        X handle;
        try {
          // The X handle comes from a static method given handleKey. The following calls act on
          // this handle.
          handle = (X) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The same boolean field as above, read again, chooses between two methods on the handle.
        // A value of true (with s.I() non-null) selects the method that takes the split key.
        if (marker != null && StringTable.resolveField(-3252631572534849436L, key).getBoolean(this)) {
          Object[] confirmedArgs = StringTable.pack(confirmedHigh, confirmedMid, (short) confirmedLow);
          Method confirmedMethod = StringTable.resolveMethod(-3202131204241566178L, key);
          try {
            confirmedMethod.invoke(handle, confirmedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object[] plainArgs = StringTable.pack(plainKey);
          Method plainMethod = StringTable.resolveMethod(-3202068063183461503L, key);
          try {
            plainMethod.invoke(handle, plainArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Passes the callback field's value, together with the parts of notifyKey, to a static
        // method. The order of arguments in pack must match the resolved method's parameters.
        Object[] notifyArgs = StringTable.pack(notifyHigh, StringTable.resolveField(-3252329872702569213L, key).get(this), notifyMid, (short) notifyLow);
        Method notifyMethod = StringTable.resolveMethod(-3202055433621265750L, key);
        try {
          notifyMethod.invoke(null, notifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] finishArgs = StringTable.pack(finishHigh, finishMid, (short) finishLow);
        Method finishMethod = StringTable.resolveMethod(-3443934741552574207L, key);
        try {
          finishMethod.invoke(handle, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Closes the dialog with the OK exit code only after all handle calls have succeeded.
        super.doOKAction();
      } finally {
        // Runs whether the steps above succeed or throw, so the callback learns the outcome of
        // every OK press that passed validation.
        V callback = (V) StringTable.resolveField(-3252329872702569213L, key).get(this);
        boolean flag = StringTable.resolveField(-3252631572534849436L, key).getBoolean(this);
        if (marker != null) {
          // When s.I() gives a value, the reported flag is the inverse of the field: a field value
          // of true is reported as false.
          flag = !flag;
        }
        Object[] resultArgs = StringTable.pack(flag, resultHigh, resultMid, (short) resultLow);
        Method resultMethod = StringTable.resolveMethod(-3226262948535287118L, key);
        try {
          resultMethod.invoke(callback, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void I(long key) {
    try {
      long showKey = key ^ 0x48aa06c39bc4L;
      SplashManagerKt.hideSplashBeforeShow(this.getWindow());
      Object[] args = StringTable.pack(StringTable.resolveField(-4236149387313212696L, key).get(this), showKey);
      Method method = StringTable.resolveMethod(-4288858552754415766L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.show();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void I(int keyHigh, int keyMid, boolean state, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long refreshKey = key ^ 0x7c78f0d2baa7L;
      String marker = s.I();
      // The new state is always stored. The rest runs only when s.I() gives a value.
      StringTable.resolveField(-1593974569896826023L, key).setBoolean(this, state);
      if (marker == null) {
        return;
      }
      // A false state also sets a second boolean field to true. Nothing here clears that field
      // again, so once set it stays set.
      if (!state) {
        StringTable.resolveField(-1593746377519363078L, key).setBoolean(this, true);
      }
      // Invokes an instance method, resolved by key, with a derived key.
      Object[] args = StringTable.pack(refreshKey);
      Method method = StringTable.resolveMethod(-1594108106377684721L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Recomputes the OK button text from two boolean fields and the key, using the same pattern as
   * the constructor's choice of text.
   */
  private void refreshOkText(long key) {
    try {
      long labelKey = key ^ 0x5278fd7f2cf3L;
      int labelHigh = (int) (labelKey >>> 32);
      int labelMid = (int) (labelKey << 32 >>> 48);
      int labelLow = (int) (labelKey << 48 >>> 48);
      long fallbackKey = key ^ 0x89f0ed04b85L;
      int fallbackHigh = (int) (fallbackKey >>> 32);
      int fallbackMid = (int) (fallbackKey << 32 >>> 48);
      int fallbackLow = (int) (fallbackKey << 48 >>> 48);
      String marker = s.I();
      String text;
      if (marker != null && StringTable.resolveField(6000603306275738110L, key).getBoolean(this)) {
        // The second boolean field selects 1 or 0. That value becomes the first decryptString
        // argument when the key is negative, and otherwise decides which of two fixed arguments is
        // used.
        int slot = StringTable.resolveField(6000655515036037469L, key).getBoolean(this) ? 1 : 0;
        Object[] args;
        if (key < 0L) {
          args = StringTable.pack(decryptString(slot, -43515240 - 19789, (int) key), labelHigh, labelMid, (short) labelLow,
              new Object[0]);
        } else if (slot != 0) {
          args = StringTable.pack(decryptString(43515240 + 30983, 43515240 + 1572, (int) key), labelHigh, labelMid,
              (short) labelLow, new Object[0]);
        } else {
          args = StringTable.pack(decryptString(43515240 + 30982, -43515240 - 19789, (int) key), labelHigh, labelMid,
              (short) labelLow, new Object[0]);
        }
        Method method = StringTable.resolveMethod(5866740485299369203L, key);
        try {
          text = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // Fallback text comes from a static method that gets the parts of fallbackKey and the
        // value of a field.
        Object[] args = StringTable.pack(fallbackHigh, fallbackMid, (short) fallbackLow, StringTable.resolveField(6000869538544125081L, key).get(this));
        Method method = StringTable.resolveMethod(5914668682691694854L, key);
        try {
          text = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      this.setOKButtonText(text);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void I(@Nullable String message, long key) {
    try {
      String marker = s.I();
      // Sets the label held in a field. When s.I() gives a value, a null message becomes the empty
      // string; otherwise the message is passed through unchanged, null included.
      JLabel label = (JLabel) StringTable.resolveField(-7948610987707594766L, key).get(this);
      String text = message;
      if (marker != null) {
        text = text == null ? "" : message;
      }
      label.setText(text);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public JButton I() {
    return this.getButton(this.getOKAction());
  }

  @NotNull
  protected JPanel createSouthAdditionalPanel() {
    try {
      long key = 11117064660409L;
      long linkKey = key ^ 0x4e7e397b00f7L;
      String marker = s.I();
      JPanel panel = new JPanel(new FlowLayout());
      Object[] linkArgs = StringTable.pack(linkKey);
      Method linkMethod = StringTable.resolveMethod(-6429029754075711746L, key);
      JComponent link;
      try {
        link = (JComponent) linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(link);
      // 20 is the width of the gap in pixels. Only when s.I() is null does this value go to the
      // static method below.
      int code = 20;
      if (marker != null) {
        panel.add(Box.createHorizontalStrut(code));
        panel.add((JLabel) StringTable.resolveField(-6429469497615830905L, key).get(this));
        if (panel != null) {
          return panel;
        }
        code = 1;
      }
      Object[] args = StringTable.pack(code);
      Method method = StringTable.resolveMethod(-6429140987878408905L, key);
      try {
        method.invoke(null, args);
        return panel;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Cancel listener. It ignores the event and invokes a no-argument method resolved by key on this
   * dialog.
   */
  private void onActionLink(ActionEvent event) {
    try {
      long key = 133516375592048L;
      Object[] args = StringTable.pack();
      Method method = StringTable.resolveMethod(-8138151809683093214L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Click handler for the proxy link. It gets a target object from a static method, calls it with
   * a static field's value and a derived key, and then opens the IDE's HTTP proxy settings editor
   * over the content panel.
   */
  private void openProxySettings(ActionEvent event) {
    try {
      long key = 12395321704773L;
      long targetKey = key ^ 0x7bb274d1d2d8L;
      long callKey = key ^ 0x16c950f5e914L;
      Object[] args = StringTable.pack(targetKey);
      Method method = StringTable.resolveMethod(4672145211185316436L, key);
      Object target;
      try {
        target = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = StringTable.pack(StringTable.resolveField(4853268102954006544L, key).get(null), callKey);
      Method callMethod = StringTable.resolveMethod(4891916900153448458L, key);
      try {
        callMethod.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(this.getContentPanel());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Always throws an IllegalStateException built from encoded message parts.
  private static void reportNull(int index) {
    // Picks the second format argument by index: 1 selects one decoded text and any other value
    // selects another. When s.I() is null, args[1] stays null and String.format prints it as
    // "null".
    long key = 8797401641857L;
    String marker = s.I();
    String format = decryptString(1308602880 + 9170, -1308602880 - 10774, (int) key);
    Object[] args = new Object[2];
    args[0] = decryptString(1308602880 + 9171, 1308602880 + 13708, (int) key);
    if (marker != null) {
      if (index == 1) {
        args[1] = decryptString(1308602880 + 9169, 1308602880 - 11439, (int) key);
      } else {
        args[1] = decryptString(1308602880 + 9168, -1308602880 - -3087, (int) key);
      }
    }
    String message = String.format(format, args);
    throw new IllegalStateException(message);
  }

  // Decodes the packed string table read by decryptString.
  static {
    // Entries are stored as runs of characters, each preceded by a length character. The first
    // length is given directly, and each later length is read from the character right after the
    // previous run.
    String[] strings = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    int segmentLength = '\f';
    int offset = -1;
    // Each character is XORed with this block key and with one of seven masks chosen by position
    // modulo 7, so position 7 reuses the mask of position 0.
    int key = 96;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:
            mask = 37;
            break;
          case 1:
            mask = 104;
            break;
          case 2:
            mask = 66;
            break;
          case 3:
            mask = 101;
            break;
          case 4:
            mask = 74;
            break;
          case 5:
            mask = 62;
            break;
          default:
            mask = 27;
            break;
        }
        chars[position] = (char) (chars[position] ^ (key ^ mask));
        position++;
      } while (position < chars.length);
      strings[count++] = new String(chars).intern();
      offset += segmentLength;
      // While more packed data remains, the next length is read and the loop continues. At the end
      // of the first block the code switches once to a second block with its own key and starting
      // length, and lastBlock stops the loop after that block.
      if (offset < packedLength) {
        segmentLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      segmentLength = '\u0012';
      offset = -1;
      key = 2;
      lastBlock = true;
    }
    NUMBER_STRINGS = strings;
    // Has the same size as NUMBER_STRINGS, so an index that is valid in one array is valid in the
    // other.
    STRING_CACHE = new String[8];
  }

  // Decodes an entry of NUMBER_STRINGS once and caches the result.
  private static String decryptString(int slotKey, int charKey, int methodKey) {
    // slotKey ^ methodKey ^ 0x2657, kept to its low 16 bits, selects the entry. It must fall in
    // 0..7 for the eight-slot arrays; for example, if slotKey ^ methodKey is 0x2651, the index is
    // 6.
    int index = (slotKey ^ methodKey ^ 0x2657) & 0xffff;
    // Each entry is decoded at most once. Later calls return the interned string from the cache.
    if (STRING_CACHE[index] == null) {
      char[] chars = NUMBER_STRINGS[index].toCharArray();
      int shift;
      // The low byte of the entry's first character picks a value from 0 to 255, and that value is
      // subtracted from both starting keys below.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 32;
          break;
        case 1:
          shift = 249;
          break;
        case 2:
          shift = 116;
          break;
        case 3:
          shift = 43;
          break;
        case 4:
          shift = 151;
          break;
        case 5:
          shift = 143;
          break;
        case 6:
          shift = 31;
          break;
        case 7:
          shift = 248;
          break;
        case 8:
          shift = 92;
          break;
        case 9:
          shift = 1;
          break;
        case 10:
          shift = 129;
          break;
        case 11:
          shift = 173;
          break;
        case 12:
          shift = 182;
          break;
        case 13:
          shift = 177;
          break;
        case 14:
          shift = 87;
          break;
        case 15:
          shift = 78;
          break;
        case 16:
          shift = 6;
          break;
        case 17:
          shift = 64;
          break;
        case 18:
          shift = 254;
          break;
        case 19:
          shift = 82;
          break;
        case 20:
          shift = 203;
          break;
        case 21:
          shift = 100;
          break;
        case 22:
          shift = 214;
          break;
        case 23:
          shift = 101;
          break;
        case 24:
          shift = 19;
          break;
        case 25:
          shift = 62;
          break;
        case 26:
          shift = 2;
          break;
        case 27:
          shift = 34;
          break;
        case 28:
          shift = 252;
          break;
        case 29:
          shift = 212;
          break;
        case 30:
          shift = 217;
          break;
        case 31:
          shift = 56;
          break;
        case 32:
          shift = 28;
          break;
        case 33:
          shift = 45;
          break;
        case 34:
          shift = 55;
          break;
        case 35:
          shift = 149;
          break;
        case 36:
          shift = 250;
          break;
        case 37:
          shift = 114;
          break;
        case 38:
          shift = 94;
          break;
        case 39:
          shift = 171;
          break;
        case 40:
          shift = 51;
          break;
        case 41:
          shift = 227;
          break;
        case 42:
          shift = 23;
          break;
        case 43:
          shift = 145;
          break;
        case 44:
          shift = 126;
          break;
        case 45:
          shift = 174;
          break;
        case 46:
          shift = 246;
          break;
        case 47:
          shift = 121;
          break;
        case 48:
          shift = 148;
          break;
        case 49:
          shift = 53;
          break;
        case 50:
          shift = 230;
          break;
        case 51:
          shift = 216;
          break;
        case 52:
          shift = 195;
          break;
        case 53:
          shift = 215;
          break;
        case 54:
          shift = 107;
          break;
        case 55:
          shift = 157;
          break;
        case 56:
          shift = 161;
          break;
        case 57:
          shift = 86;
          break;
        case 58:
          shift = 14;
          break;
        case 59:
          shift = 46;
          break;
        case 60:
          shift = 225;
          break;
        case 61:
          shift = 95;
          break;
        case 62:
          shift = 196;
          break;
        case 63:
          shift = 90;
          break;
        case 64:
          shift = 190;
          break;
        case 65:
          shift = 165;
          break;
        case 66:
          shift = 71;
          break;
        case 67:
          shift = 146;
          break;
        case 68:
          shift = 38;
          break;
        case 69:
          shift = 233;
          break;
        case 70:
          shift = 123;
          break;
        case 71:
          shift = 131;
          break;
        case 72:
          shift = 35;
          break;
        case 73:
          shift = 9;
          break;
        case 74:
          shift = 109;
          break;
        case 75:
          shift = 27;
          break;
        case 76:
          shift = 144;
          break;
        case 77:
          shift = 189;
          break;
        case 78:
          shift = 152;
          break;
        case 79:
          shift = 239;
          break;
        case 80:
          shift = 108;
          break;
        case 81:
          shift = 122;
          break;
        case 82:
          shift = 89;
          break;
        case 83:
          shift = 44;
          break;
        case 84:
          shift = 222;
          break;
        case 85:
          shift = 205;
          break;
        case 86:
          shift = 163;
          break;
        case 87:
          shift = 120;
          break;
        case 88:
          shift = 202;
          break;
        case 89:
          shift = 140;
          break;
        case 90:
          shift = 15;
          break;
        case 91:
          shift = 10;
          break;
        case 92:
          shift = 12;
          break;
        case 93:
          shift = 244;
          break;
        case 94:
          shift = 219;
          break;
        case 95:
          shift = 181;
          break;
        case 96:
          shift = 13;
          break;
        case 97:
          shift = 179;
          break;
        case 98:
          shift = 191;
          break;
        case 99:
          shift = 211;
          break;
        case 100:
          shift = 235;
          break;
        case 101:
          shift = 127;
          break;
        case 102:
          shift = 69;
          break;
        case 103:
          shift = 221;
          break;
        case 104:
          shift = 218;
          break;
        case 105:
          shift = 105;
          break;
        case 106:
          shift = 153;
          break;
        case 107:
          shift = 7;
          break;
        case 108:
          shift = 213;
          break;
        case 109:
          shift = 74;
          break;
        case 110:
          shift = 128;
          break;
        case 111:
          shift = 11;
          break;
        case 112:
          shift = 66;
          break;
        case 113:
          shift = 91;
          break;
        case 114:
          shift = 97;
          break;
        case 115:
          shift = 199;
          break;
        case 116:
          shift = 183;
          break;
        case 117:
          shift = 237;
          break;
        case 118:
          shift = 25;
          break;
        case 119:
          shift = 198;
          break;
        case 120:
          shift = 242;
          break;
        case 121:
          shift = 200;
          break;
        case 122:
          shift = 20;
          break;
        case 123:
          shift = 24;
          break;
        case 124:
          shift = 232;
          break;
        case 125:
          shift = 223;
          break;
        case 126:
          shift = 54;
          break;
        case 127:
          shift = 185;
          break;
        case 128:
          shift = 228;
          break;
        case 129:
          shift = 238;
          break;
        case 130:
          shift = 130;
          break;
        case 131:
          shift = 98;
          break;
        case 132:
          shift = 103;
          break;
        case 133:
          shift = 134;
          break;
        case 134:
          shift = 67;
          break;
        case 135:
          shift = 188;
          break;
        case 136:
          shift = 61;
          break;
        case 137:
          shift = 137;
          break;
        case 138:
          shift = 84;
          break;
        case 139:
          shift = 70;
          break;
        case 140:
          shift = 99;
          break;
        case 141:
          shift = 22;
          break;
        case 142:
          shift = 117;
          break;
        case 143:
          shift = 33;
          break;
        case 144:
          shift = 194;
          break;
        case 145:
          shift = 110;
          break;
        case 146:
          shift = 175;
          break;
        case 147:
          shift = 16;
          break;
        case 148:
          shift = 104;
          break;
        case 149:
          shift = 209;
          break;
        case 150:
          shift = 29;
          break;
        case 151:
          shift = 39;
          break;
        case 152:
          shift = 172;
          break;
        case 153:
          shift = 170;
          break;
        case 154:
          shift = 234;
          break;
        case 155:
          shift = 115;
          break;
        case 156:
          shift = 133;
          break;
        case 157:
          shift = 52;
          break;
        case 158:
          shift = 197;
          break;
        case 159:
          shift = 167;
          break;
        case 160:
          shift = 113;
          break;
        case 161:
          shift = 142;
          break;
        case 162:
          shift = 160;
          break;
        case 163:
          shift = 49;
          break;
        case 164:
          shift = 81;
          break;
        case 165:
          shift = 168;
          break;
        case 166:
          shift = 136;
          break;
        case 167:
          shift = 73;
          break;
        case 168:
          shift = 65;
          break;
        case 169:
          shift = 26;
          break;
        case 170:
          shift = 192;
          break;
        case 171:
          shift = 0;
          break;
        case 172:
          shift = 240;
          break;
        case 173:
          shift = 4;
          break;
        case 174:
          shift = 159;
          break;
        case 175:
          shift = 138;
          break;
        case 176:
          shift = 253;
          break;
        case 177:
          shift = 201;
          break;
        case 178:
          shift = 3;
          break;
        case 179:
          shift = 229;
          break;
        case 180:
          shift = 207;
          break;
        case 181:
          shift = 79;
          break;
        case 182:
          shift = 150;
          break;
        case 183:
          shift = 75;
          break;
        case 184:
          shift = 204;
          break;
        case 185:
          shift = 17;
          break;
        case 186:
          shift = 83;
          break;
        case 187:
          shift = 251;
          break;
        case 188:
          shift = 118;
          break;
        case 189:
          shift = 164;
          break;
        case 190:
          shift = 187;
          break;
        case 191:
          shift = 58;
          break;
        case 192:
          shift = 93;
          break;
        case 193:
          shift = 186;
          break;
        case 194:
          shift = 243;
          break;
        case 195:
          shift = 245;
          break;
        case 196:
          shift = 72;
          break;
        case 197:
          shift = 141;
          break;
        case 198:
          shift = 210;
          break;
        case 199:
          shift = 60;
          break;
        case 200:
          shift = 236;
          break;
        case 201:
          shift = 59;
          break;
        case 202:
          shift = 106;
          break;
        case 203:
          shift = 111;
          break;
        case 204:
          shift = 206;
          break;
        case 205:
          shift = 255;
          break;
        case 206:
          shift = 119;
          break;
        case 207:
          shift = 224;
          break;
        case 208:
          shift = 42;
          break;
        case 209:
          shift = 176;
          break;
        case 210:
          shift = 102;
          break;
        case 211:
          shift = 63;
          break;
        case 212:
          shift = 112;
          break;
        case 213:
          shift = 180;
          break;
        case 214:
          shift = 21;
          break;
        case 215:
          shift = 36;
          break;
        case 216:
          shift = 158;
          break;
        case 217:
          shift = 18;
          break;
        case 218:
          shift = 132;
          break;
        case 219:
          shift = 135;
          break;
        case 220:
          shift = 162;
          break;
        case 221:
          shift = 40;
          break;
        case 222:
          shift = 241;
          break;
        case 223:
          shift = 41;
          break;
        case 224:
          shift = 50;
          break;
        case 225:
          shift = 57;
          break;
        case 226:
          shift = 247;
          break;
        case 227:
          shift = 178;
          break;
        case 228:
          shift = 147;
          break;
        case 229:
          shift = 208;
          break;
        case 230:
          shift = 220;
          break;
        case 231:
          shift = 139;
          break;
        case 232:
          shift = 48;
          break;
        case 233:
          shift = 124;
          break;
        case 234:
          shift = 76;
          break;
        case 235:
          shift = 193;
          break;
        case 236:
          shift = 156;
          break;
        case 237:
          shift = 125;
          break;
        case 238:
          shift = 96;
          break;
        case 239:
          shift = 166;
          break;
        case 240:
          shift = 169;
          break;
        case 241:
          shift = 80;
          break;
        case 242:
          shift = 155;
          break;
        case 243:
          shift = 226;
          break;
        case 244:
          shift = 5;
          break;
        case 245:
          shift = 77;
          break;
        case 246:
          shift = 85;
          break;
        case 247:
          shift = 8;
          break;
        case 248:
          shift = 47;
          break;
        case 249:
          shift = 37;
          break;
        case 250:
          shift = 68;
          break;
        case 251:
          shift = 184;
          break;
        case 252:
          shift = 231;
          break;
        case 253:
          shift = 88;
          break;
        case 254:
          shift = 154;
          break;
        default:
          shift = 30;
          break;
      }
      int mixed = charKey ^ methodKey;
      // Wraps into 0..255. A low byte of 16 with a value of 32 from the switch gives -16, which
      // becomes 240.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key starts from bits 8 to 15 of the mixed key, adjusted by the same value
      // and wrapped the same way.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // After each even-position character, the key is rotated right by 3 within eight bits
          // and XORed with the decoded character. A key of 1 rotates to 0x20 before the XOR, so
          // every decoded character changes how the next one is decoded.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interning makes repeated lookups return the same String instance as any equal literal.
      STRING_CACHE[index] = new String(chars).intern();
    }
    return STRING_CACHE[index];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets T be inferred as RuntimeException at each call site, so a checked
    // Throwable leaves the caller without a throws clause. The method never returns normally.
    throw (T) thrown;
  }
}
