/*
 * Shows an onboarding dialog whose center is an OnboardingContent wrapped in a
 * NotificationsOverlay, with no south button row and no content-pane border. Most calls go through
 * StringTable: a Method or Field is resolved from a numeric id plus a long key, arguments are
 * packed with StringTable.pack, and InvocationTargetException is unwrapped so the callee's own
 * exception comes out. rethrow then passes any throwable on unchecked. Long keys are split into an
 * int high half and two 16-bit parts, and some methods join them back, so callers must pass
 * matching keys. The constructor must assign session and support before init(), because init
 * builds the center panel, and that panel reads support back through a resolved field.
 */
package com.intellij.ide.onboarding;

import com.intellij.ide.remote.session.ErrorReportSupport;
import com.intellij.ide.eventLog.EventLogProxy;
import com.intellij.ide.ui.LafManager;
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.ui.OnboardingBackgroundImageProvider;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeScreenUIManager;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.NotificationsOverlay;
import com.intellij.ui.PlainInlineBanner;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.border.Border;

import org.jetbrains.annotations.Nullable;

/**
 * A DialogWrapper subclass whose constructor, cancel paths, error banners and static helpers all
 * route through reflectively resolved members and the shared key-splitting scheme described above.
 */
class OnboardingDialog extends DialogWrapper {
  /**
   * The client session passed to the constructor. The constructor reads it back through a resolved
   * field before building support.
   */
  private final ClientSession2 session;
  /**
   * Built once in the constructor, before init(). createCenterPanel hands it to OnboardingContent
   * and registers a message callback on it, so it must be non-null by the time init runs.
   */
  private final ErrorReportSupport support;
  /**
   * Table filled by the static initializer. decrypt reads from it by a computed slot; its size is
   * the five entries allocated there.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings. A null entry means the slot has not been decoded yet;
   * decrypt fills it on first use and returns the cached value afterwards.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encrypted string table used by decrypt().
  static {
    // Receives each decoded chunk in order. count is the next free index, so more than five chunks
    // would overflow the array.
    String[] decoded = new String[5];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // A char doubles as an int length here: it sets how many chars the next substring takes, and
    // it is later reloaded from the packed text itself.
    char chunkLength = '"';
    int offset = -1;
    // The outer loop walks the packed text one chunk at a time. Each chunk is preceded by a length
    // char, so offset is advanced past that char before the substring is taken.
    outer:
    while (true) {
      int seed = 94;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // stage -1 marks the first packed text. After it is used up, the code switches to a second
      // packed text with a different seed and sets stage 0, whose branch publishes the arrays and
      // leaves the loop.
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int done;
        // A chunk of zero or one char skips the XOR pass and goes straight to the finishing check.
        if (charCount <= 1) {
          done = 0;
        }
        else {
          done = 1;
        }
        while (true) {
          if (done != 0) {
            if (limit <= position) {
              String value = new String(buffer).intern();
              // Both branches store the finished chunk, then read the next length char if text
              // remains. The stage-0 branch publishes decoded into encryptedStrings once its text
              // is used up; the default branch moves on to the second packed text.
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  encryptedStrings = decoded;
                  decryptedStrings = new String[5];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '&';
                  offset = -1;
                  break;
              }
              seed = 74;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            done = 0;
            continue;
          }
          // Each char is XORed with the seed XORed with a salt picked by position % 7, so the salt
          // sequence repeats every seven chars. For example, position 8 gives 8 % 7 = 1 and uses
          // the case-1 salt.
          int mixKey = key;
          char[] target = buffer;
          int slot = position;
          while (true) {
            char original = target[slot];
            int salt;
            switch (position % 7) {
              case 0:
                salt = 127;
                break;
              case 1:
                salt = 103;
                break;
              case 2:
                salt = 57;
                break;
              case 3:
                salt = 105;
                break;
              case 4:
                salt = 45;
                break;
              case 5:
                salt = 119;
                break;
              default:
                salt = 104;
                break;
            }
            target[slot] = (char) (original ^ (mixKey ^ salt));
            position++;
            // A non-zero key ends this pass after one char, and control returns to the outer
            // check. The seeds set above are non-zero, so each char is handled by one round of the
            // surrounding loop.
            if (key != 0) {
              done = 1;
              break;
            }
            mixKey = key;
            target = buffer;
            slot = key;
          }
        }
      }
    }
  }

  /**
   * $key is split into three values for ErrorReportSupport. For an example key 0x1234ABCD5678, the
   * >>> 32 gives 0x1234 as $lineNo, << 32 >>> 48 keeps bits 16..31 as 0xABCD for $eventType, and
   * << 48 >>> 48 keeps the low 16 bits as 0x5678 for $msgNo.
   */
  protected OnboardingDialog(ClientSession2 session, long $key) {
    // The true argument is DialogWrapper's canBeParent flag, so other dialogs may use this one as
    // their parent.
    super(true);

    long $key1 = $key ^ 0x13b3a0b6abc5L;
    long $key2 = $key ^ 0x403228afde1aL;
    int $lineNo = (int) ($key2 >>> 32);
    int $eventType = (int) ($key2 << 32 >>> 48);
    int $msgNo = (int) ($key2 << 48 >>> 48);

    try {
      // Must come before the resolved field read below, which reads session back from this
      // instance.
      this.session = session;

      ClientSession2 session2 = (ClientSession2) StringTable.resolveField(4312380168067974767L, $key).get(this);
      Object[] $args = StringTable.pack($key1);
      // A static method, resolved by id and invoked with a null receiver, supplies the event-log
      // object passed to ErrorReportSupport.
      Method method = StringTable.resolveMethod(4164601849121946441L, $key);
      EventLogProxy eventLog;
      try {
        eventLog = (EventLogProxy) method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        // Throwing the target exception instead of the wrapper means callers see the callee's real
        // failure. The outer catch then sends it through rethrow.
        throw e.getTargetException();
      }
      // The lambda is a callback that invokes a resolved no-argument method on this dialog. $msgNo
      // is narrowed to short to match the constructor's parameter. Any throwable inside the lambda
      // is rethrown unchecked, so it fits a functional interface that declares no checked
      // exceptions.
      this.support = new ErrorReportSupport($lineNo, session2, eventLog, () -> {
        try {
          long $lambdaKey = 135000653684319L;
          Object[] $args2 = StringTable.pack();
          Method method1 = StringTable.resolveMethod(-2459621570636337291L, $lambdaKey);
          try {
            method1.invoke(this, $args2);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, $eventType, (short) $msgNo);

      // DialogWrapper.init() builds the UI and calls createCenterPanel. It comes last because that
      // panel reads support.
      this.init();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void show() {
    try {
      long $key = 40331699061735L;
      long $key1 = $key ^ 0x110c51286d2eL;
      Object[] $args = StringTable.pack((int) ($key1 >>> 32),
                                                  StringTable.resolveField(-9194132708763025968L, $key).get(this),
                                                  (int) ($key1 << 32 >>> 48),
                                                  (short) (int) ($key1 << 48 >>> 48));
      Method method = StringTable.resolveMethod(-9194489196042957558L, $key);
      try {
        method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // super.show() comes after the resolved call, so that call has finished before the dialog
      // appears.
      super.show();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Picks the dark or light onboarding background for the current theme, applies it to this
   * dialog, then invokes a resolved no-argument method on this.
   */
  void applyBackground(long $key) {
    try {
      String name = DialogText.text();
      OnboardingBackgroundImageProvider imageProvider = OnboardingBackgroundImageProvider.getInstance();
      UIThemeLookAndFeelInfo info = LafManager.getInstance().getCurrentUIThemeLookAndFeel();
      boolean dark;
      // The forced-dark branch is taken only when the key is positive, DialogText.text() is
      // non-null and there is no current UI theme. In every other case the theme's isDark()
      // decides.
      if ($key > 0L && name != null && info == null) {
        dark = true;
      }
      else {
        dark = info.isDark();
      }
      // The provider supplies both the image choice and its installation on the dialog.
      imageProvider.setBackgroundImageToDialog(this, imageProvider.getImage(dark));
      Object[] $args = StringTable.pack();
      Method method = StringTable.resolveMethod(-3279776542067145966L, $key);
      try {
        method.invoke(this, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected @Nullable JComponent createCenterPanel() {
    try {
      // The fixed key is XORed with a constant, and the result is split into the three values
      // passed when the callback is registered. A second XOR gives the key handed to
      // OnboardingContent.
      long $keyOuter = 28142681970918L;
      long $key1 = $keyOuter ^ 0x6c6b12e0eb87L;
      int $lineNo = (int) ($key1 >>> 32);
      int $eventType = (int) ($key1 << 32 >>> 48);
      int $msgNo = (int) ($key1 << 48 >>> 48);
      long $key = $keyOuter ^ 0x653a7502e3b1L;

      NotificationsOverlay overlay = new NotificationsOverlay();
      // Reads the support field reflectively rather than through this.support. This relies on the
      // constructor having assigned it before init().
      Object supportObject = StringTable.resolveField(-2637949044666053110L, $keyOuter).get(this);
      // The callback packs its int, int, overlay, short, String arguments in the same order as
      // showError's parameters, and invokes the resolved method on this dialog.
      Object[] $args1 = StringTable.pack($lineNo, (Consumer<String>) (
        message) -> {
        try {
          long $lambdaKey = 69974811545897L;
          long $lambdaKey1 = $lambdaKey ^ 0x4114d6e62476L;
          Object[] $args2 = StringTable.pack((int) ($lambdaKey1 >>> 32), (int) ($lambdaKey1 << 32 >>> 48),
                                                       overlay, (short) (int) ($lambdaKey1 << 48 >>> 48), message);
          Method method1 = StringTable.resolveMethod(1344907387365335815L, $lambdaKey);
          try {
            method1.invoke(this, $args2);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, $eventType, (short) $msgNo);
      Method method = StringTable.resolveMethod(-2637909249218983026L, $keyOuter);
      try {
        // Registers the callback by invoking the resolved method on the support object, with the
        // callback in the middle of the packed arguments.
        method.invoke(supportObject, $args1);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The overlay wraps the content, so banners added to it appear over the onboarding panel.
      return overlay.wrapComponent(new OnboardingContent($key,
                                                         (ErrorReportSupport) StringTable.resolveField(
                                                           -2637949044666053110L, $keyOuter).get(this)));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void doCancelAction(AWTEvent e) {
    try {
      long $keyOuter = 111893655273822L;
      long $key = $keyOuter ^ 0x455fdb38af9L;
      long $key1 = $keyOuter ^ 0x71c6fa3c1923L;
      long $key2 = $keyOuter ^ 0xe46a707078fL;
      int $lineNo = (int) ($key2 >>> 32);
      int $eventType = (int) ($key2 << 32 >>> 48);
      int $msgNo = (int) ($key2 << 48 >>> 48);

      String name = DialogText.text();
      if (name == null) {
        return;
      }
      // Only the window close button, which arrives as WINDOW_CLOSING, triggers the confirmation.
      // Escape and other cancel events fall through to super.doCancelAction(e).
      if (e instanceof WindowEvent && e.getID() == WindowEvent.WINDOW_CLOSING) {
        Object[] $args = StringTable.pack($key, getContentPane());
        Method method = StringTable.resolveMethod(4818647706484521136L, $keyOuter);
        boolean accept;
        try {
          // The resolved static call's Boolean result is unboxed, so a null return would fail here
          // with NullPointerException.
          accept = (Boolean) method.invoke(null, $args);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // A false answer returns without closing, so the dialog stays open.
        if (!accept) {
          return;
        }
        // Passes the resolved field value together with $key1 to a static method, then invokes
        // another method on the same field object with true and the three split key parts.
        Object[] $args1 = StringTable.pack(StringTable.resolveField(4818465026940272489L, $keyOuter).get(this),
                                                     $key1);
        Method method1 = StringTable.resolveMethod(4818636631304417822L, $keyOuter);
        try {
          method1.invoke(null, $args1);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object eventLog = StringTable.resolveField(4818465026940272489L, $keyOuter).get(this);
        Object[] $args2 = StringTable.pack(true, $lineNo, $eventType, (short) $msgNo);
        Method method2 = StringTable.resolveMethod(4883123798951940684L, $keyOuter);
        try {
          method2.invoke(eventLog, $args2);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // Closes with exit code 3 directly instead of calling super.doCancelAction, so
        // DialogWrapper's own cancel handling is skipped on this path.
        this.close(3);
        return;
      }
      super.doCancelAction(e);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long $keyOuter = 76163005715972L;
      Object[] $args3 = StringTable.pack(StringTable.resolveField(-7672866127116031949L,
                                                                          $keyOuter).get(this),
                                                   $keyOuter ^ 0x5147ab49ce79L);
      Method method = StringTable.resolveMethod(-7672694516266015420L, $keyOuter);
      try {
        method.invoke(null, $args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The standard cancel runs after that call returns. If the call throws, the exception goes
      // through rethrow and the dialog is not cancelled.
      super.doCancelAction();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the Context produced by a resolved method on the support field, using the three values
   * split from $key ^ constant. The cast throws ClassCastException if the callee returns another
   * type.
   */
  public Context getContext(long $key) {
    try {
      long $key1 = $key ^ 0x32a4018ebbcL;
      int $lineNo = (int) ($key1 >>> 32);
      int $eventType = (int) ($key1 << 32 >>> 48);
      int $msgNo = (int) ($key1 << 48 >>> 48);

      Object support1 = StringTable.resolveField(-3736500067604080309L, $key).get(this);
      Object[] $args4 = StringTable.pack($lineNo, $eventType, (short) $msgNo);
      Method method = StringTable.resolveMethod(-3736317159456952645L, $key);
      try {
        return (Context) method.invoke(support1, $args4);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds a yes/no dialog whose message, title, no-text and yes-text each come from the same
   * resolved static method. Each call gets a different decoded string and the same split key
   * parts. The dialog is shown over parent.
   */
  private static boolean confirm(long $key, Component parent) {
    try {
      long $key1 = $key ^ 0x3bde47c7b76eL;
      int $lineNo = (int) ($key1 >>> 32);
      int $eventType = (int) ($key1 << 32 >>> 48);
      int $msgNo = (int) ($key1 << 48 >>> 48);

      String name = DialogText.text();
      String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
      // The constant arithmetic yields the index and seed for decrypt. Only the low 16 bits of
      // (int) $key affect the slot, because decrypt masks with 0xffff.
      Object[] $args = StringTable.pack(decrypt(-1205844000 - -(char) -27367, -1205844000 - -15146,
                                                          (int) $key), $lineNo, $eventType, (short) $msgNo,
                                                  new Object[]{});
      Method method = StringTable.resolveMethod(-3821391394668056722L, $key);
      String message;
      try {
        message = (String) method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      $args = StringTable.pack(decrypt(-1205844000 - -(char) -27368, -1205844000 - -15398,
                                                 (int) $key), $lineNo, $eventType, (short) $msgNo, new Object[0]);
      method = StringTable.resolveMethod(-3821391394668056722L, $key);
      String title;
      try {
        title = (String) method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      MessageDialogBuilder.YesNo yesNoBuilder = MessageDialogBuilder.yesNo(title, message);
      $args = StringTable.pack(decrypt(-1205844000 - -(char) -27365, 1205844000 - 23263,
                                                 (int) $key), $lineNo, $eventType, (short) $msgNo, new Object[0]);
      method = StringTable.resolveMethod(-3821391394668056722L, $key);
      String noText;
      try {
        noText = (String) method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      yesNoBuilder = yesNoBuilder.noText(noText);
      $args = StringTable.pack(decrypt(-1205844000 - -(char) -27366, 1205844000 - 25576,
                                                 (int) $key), $lineNo, $eventType, (short) $msgNo, new Object[0]);
      method = StringTable.resolveMethod(-3821391394668056722L, $key);
      String yesText;
      try {
        yesText = (String) method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ask(parent) blocks until the user answers and returns true for the yes button.
      boolean yes = yesNoBuilder.yesText(yesText).ask(parent);
      // When DialogText.text() is non-null the answer is inverted before it is returned, so
      // doCancelAction's accept check sees the negated choice.
      if (name != null) {
        yes = !yes;
      }
      return yes;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * The first, second and fourth parameters are rejoined into one long key. For example, 0x1234,
   * 0xABCD and 0x5678 give 0x1234 << 32 | 0xABCD << 16 | 0x5678 = 0x1234ABCD5678. Shifting the
   * short left by 48 and back drops its sign extension.
   */
  private void showError(int $lineNo, @NlsSafe int $eventType, NotificationsOverlay overlay,
                         short $msgNo, @NlsSafe String text) {
    try {
      long $key = (long) $lineNo << 32 | (long) $eventType << 48 >>> 32 | (long) $msgNo << 48 >>> 48;
      long $key1 = $key ^ 0x24ff6ec84996L;
      int $lineNo1 = (int) ($key1 >>> 32);
      int $eventType1 = (int) ($key1 << 32 >>> 48);
      int $msgNo1 = (int) ($key1 << 48 >>> 48);

      String name = DialogText.text();
      // Clears earlier notifications, so only the latest error banner is shown.
      overlay.clearNotifications();

      InlineBanner banner;
      // The two labeled blocks choose the banner and decide whether it gets a close action.
      closeAction:
      {
        plainBanner:
        {
          // When this dialog has a background image, it starts with a PlainInlineBanner on the
          // welcome-screen background. A $lineNo of 0 or less keeps it without a close action. A
          // non-null DialogText.text() keeps it and adds the close action. Otherwise it falls
          // through and is replaced by an ordinary InlineBanner.
          if (OnboardingBackgroundImageProvider.getInstance().hasBackgroundImage(this)) {
            banner = new PlainInlineBanner(text, EditorNotificationPanel.Status.Error);
            banner.setBackground(WelcomeScreenUIManager.getMainAssociatedComponentBackground());
            if ($lineNo <= 0) {
              break closeAction;
            }
            if (name != null) {
              break plainBanner;
            }
          }
          banner = new InlineBanner(text, EditorNotificationPanel.Status.Error);
        }
        // The lambda needs an effectively final copy, because banner is assigned on more than one
        // path.
        final InlineBanner closableBanner = banner;
        // Closing the banner removes only that banner from the overlay.
        banner.setCloseAction(() -> overlay.removeNotification(closableBanner));
      }

      // The action label is another decoded string, formatted by the resolved static method with
      // the values split from $key1.
      Object[] $args = StringTable.pack(
        decrypt(-1859227950 - -(char) -19661, 1859227950 - (char) -6085, (int) $key),
        $lineNo1, $eventType1, (short) $msgNo1, new Object[0]);
      Method method = StringTable.resolveMethod(3751410411700523414L, $key);
      String action;
      try {
        action = (String) method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The action invokes a resolved no-argument method on this dialog. Its failures are rethrown
      // unchecked.
      banner.addAction(action, () -> {
        try {
          long $lambdaKey = 26495597081065L;
          Object[] $args1 = StringTable.pack();
          Method method1 = StringTable.resolveMethod(-978466503689895741L, $lambdaKey);
          try {
            method1.invoke(this, $args1);
            return;
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });

      // Added last, after the label and the action are set, so the banner is complete when it
      // appears.
      overlay.addNotification(banner);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected JComponent createSouthPanel() {
    return null;
  }

  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  /**
   * Rejoins the key from its three parts in the same way as showError, then derives further split
   * keys by XOR. It asks the session for an object, asks that object for a boolean, gets a log
   * object from a static method, and passes the boolean to a method on that log.
   */
  private static void setup(int $lineNo, ClientSession2 session, int $eventType, short $msgNo) {
    try {
      long $key = (long) $lineNo << 32 | (long) $eventType << 48 >>> 32 | (long) $msgNo << 48 >>> 48;
      long $key1 = $key ^ 0x1443fda3f7cbL;
      int $lineNo1 = (int) ($key1 >>> 32);
      int $eventType1 = (int) ($key1 << 32 >>> 48);
      int $msgNo1 = (int) ($key1 << 48 >>> 48);

      long $key2 = $key ^ 0x7eeedefb418L;
      int $lineNo2 = (int) ($key2 >>> 32);
      int $eventType2 = (int) ($key2 << 32 >>> 48);
      int $msgNo2 = (int) ($key2 << 48 >>> 48);

      long $key3 = $key ^ 0x455653de7d54L;
      long $key4 = $key ^ 0x459b787f3a9aL;
      int $lineNo3 = (int) ($key4 >>> 32);
      int $eventType3 = (int) ($key4 << 32 >>> 48);
      int $msgNo3 = (int) ($key4 << 48 >>> 48);

      Object[] $args = StringTable.pack($lineNo1, $eventType1, (short) $msgNo1);
      Method method = StringTable.resolveMethod(-1215498882496139059L, $key);
      Object session1;
      try {
        session1 = method.invoke(session, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      $args = StringTable.pack($lineNo2, $eventType2, (short) $msgNo2);
      method = StringTable.resolveMethod(-1174047731155198699L, $key);
      boolean flag;
      try {
        // The Boolean is unboxed, so a null result would throw here, and the log call below would
        // never run.
        flag = (Boolean) method.invoke(session1, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      $args = StringTable.pack($key3);
      method = StringTable.resolveMethod(-1199376193461031464L, $key);
      Object log;
      try {
        log = method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      $args = StringTable.pack($lineNo3, $eventType3, (short) $msgNo3, flag);
      method = StringTable.resolveMethod(-1348413734339042551L, $key);
      try {
        method.invoke(log, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Works like setup, but also resolves a second object from the session through a static call. It
   * then passes the derived key, the boolean, that object and a null fourth argument to a method
   * on the log object.
   */
  private static void prepare(ClientSession2 session, long $key) {
    try {
      long $key1 = $key ^ 0x35e367bc417fL;
      int $lineNo = (int) ($key1 >>> 32);
      int $eventType = (int) ($key1 << 32 >>> 48);
      int $msgNo = (int) ($key1 << 48 >>> 48);

      long $key5 = $key ^ 0x264e77f002acL;
      int $lineNo1 = (int) ($key5 >>> 32);
      int $eventType1 = (int) ($key5 << 32 >>> 48);
      int $msgNo1 = (int) ($key5 << 48 >>> 48);

      long $key2 = $key ^ 0x64f6c9c1cbe0L;
      long $key3 = $key ^ 0x3d074f462bd5L;
      long $key4 = $key ^ 0x7eae3013cd6aL;

      Object[] $args = StringTable.pack($lineNo, $eventType, (short) $msgNo);
      Method method = StringTable.resolveMethod(6455223507963954809L, $key);
      Object session1;
      try {
        session1 = method.invoke(session, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      $args = StringTable.pack($lineNo1, $eventType1, (short) $msgNo1);
      method = StringTable.resolveMethod(6413355046837922721L, $key);
      boolean flag;
      try {
        flag = (Boolean) method.invoke(session1, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      $args = StringTable.pack($key2);
      method = StringTable.resolveMethod(6480350098322512748L, $key);
      Object log;
      try {
        log = method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Receives the original session, not the object returned by the first call.
      $args = StringTable.pack(session, $key3);
      method = StringTable.resolveMethod(6537149629672408729L, $key);
      Object session2;
      try {
        session2 = method.invoke(null, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      $args = StringTable.pack($key4, flag, session2, null);
      method = StringTable.resolveMethod(6628602566543208432L, $key);
      try {
        method.invoke(log, $args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Lazily decodes and caches an entry of the encrypted string table.
  private static String decrypt(int index, int seed, int key) {
    // The slot is 16 bits after masking. It must fall within the five-entry arrays, or the array
    // access throws ArrayIndexOutOfBoundsException.
    int slot = (index ^ key ^ 0x175e) & 0xffff;
    if (OnboardingDialog.decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The low byte of the entry's first char selects a base value from the table. The base then
      // offsets both running keys.
      switch (chars[0] & 0xff) {
        case 0: shift = 3; break;
        case 1: shift = 243; break;
        case 2: shift = 236; break;
        case 3: shift = 161; break;
        case 4: shift = 175; break;
        case 5: shift = 66; break;
        case 6: shift = 63; break;
        case 7: shift = 86; break;
        case 8: shift = 111; break;
        case 9: shift = 178; break;
        case 10: shift = 244; break;
        case 11: shift = 16; break;
        case 12: shift = 156; break;
        case 13: shift = 144; break;
        case 14: shift = 250; break;
        case 15: shift = 242; break;
        case 16: shift = 21; break;
        case 17: shift = 81; break;
        case 18: shift = 44; break;
        case 19: shift = 196; break;
        case 20: shift = 123; break;
        case 21: shift = 104; break;
        case 22: shift = 82; break;
        case 23: shift = 54; break;
        case 24: shift = 205; break;
        case 25: shift = 94; break;
        case 26: shift = 119; break;
        case 27: shift = 179; break;
        case 28: shift = 186; break;
        case 29: shift = 218; break;
        case 30: shift = 128; break;
        case 31: shift = 122; break;
        case 32: shift = 126; break;
        case 33: shift = 38; break;
        case 34: shift = 62; break;
        case 35: shift = 193; break;
        case 36: shift = 83; break;
        case 37: shift = 7; break;
        case 38: shift = 135; break;
        case 39: shift = 6; break;
        case 40: shift = 125; break;
        case 41: shift = 88; break;
        case 42: shift = 167; break;
        case 43: shift = 114; break;
        case 44: shift = 137; break;
        case 45: shift = 18; break;
        case 46: shift = 171; break;
        case 47: shift = 217; break;
        case 48: shift = 32; break;
        case 49: shift = 91; break;
        case 50: shift = 192; break;
        case 51: shift = 112; break;
        case 52: shift = 19; break;
        case 53: shift = 60; break;
        case 54: shift = 164; break;
        case 55: shift = 65; break;
        case 56: shift = 153; break;
        case 57: shift = 103; break;
        case 58: shift = 75; break;
        case 59: shift = 31; break;
        case 60: shift = 149; break;
        case 61: shift = 221; break;
        case 62: shift = 8; break;
        case 63: shift = 203; break;
        case 64: shift = 181; break;
        case 65: shift = 140; break;
        case 66: shift = 154; break;
        case 67: shift = 79; break;
        case 68: shift = 101; break;
        case 69: shift = 108; break;
        case 70: shift = 0; break;
        case 71: shift = 152; break;
        case 72: shift = 55; break;
        case 73: shift = 220; break;
        case 74: shift = 142; break;
        case 75: shift = 12; break;
        case 76: shift = 24; break;
        case 77: shift = 183; break;
        case 78: shift = 90; break;
        case 79: shift = 198; break;
        case 80: shift = 22; break;
        case 81: shift = 51; break;
        case 82: shift = 107; break;
        case 83: shift = 212; break;
        case 84: shift = 15; break;
        case 85: shift = 52; break;
        case 86: shift = 165; break;
        case 87: shift = 33; break;
        case 88: shift = 106; break;
        case 89: shift = 233; break;
        case 90: shift = 85; break;
        case 91: shift = 25; break;
        case 92: shift = 11; break;
        case 93: shift = 190; break;
        case 94: shift = 168; break;
        case 95: shift = 95; break;
        case 96: shift = 239; break;
        case 97: shift = 64; break;
        case 98: shift = 120; break;
        case 99: shift = 151; break;
        case 100: shift = 69; break;
        case 101: shift = 20; break;
        case 102: shift = 138; break;
        case 103: shift = 102; break;
        case 104: shift = 159; break;
        case 105: shift = 180; break;
        case 106: shift = 202; break;
        case 107: shift = 61; break;
        case 108: shift = 249; break;
        case 109: shift = 157; break;
        case 110: shift = 105; break;
        case 111: shift = 145; break;
        case 112: shift = 235; break;
        case 113: shift = 141; break;
        case 114: shift = 41; break;
        case 115: shift = 34; break;
        case 116: shift = 1; break;
        case 117: shift = 93; break;
        case 118: shift = 29; break;
        case 119: shift = 110; break;
        case 120: shift = 216; break;
        case 121: shift = 177; break;
        case 122: shift = 47; break;
        case 123: shift = 133; break;
        case 124: shift = 162; break;
        case 125: shift = 70; break;
        case 126: shift = 17; break;
        case 127: shift = 116; break;
        case 128: shift = 77; break;
        case 129: shift = 97; break;
        case 130: shift = 200; break;
        case 131: shift = 234; break;
        case 132: shift = 204; break;
        case 133: shift = 72; break;
        case 134: shift = 241; break;
        case 135: shift = 219; break;
        case 136: shift = 26; break;
        case 137: shift = 209; break;
        case 138: shift = 43; break;
        case 139: shift = 100; break;
        case 140: shift = 201; break;
        case 141: shift = 39; break;
        case 142: shift = 23; break;
        case 143: shift = 172; break;
        case 144: shift = 78; break;
        case 145: shift = 194; break;
        case 146: shift = 146; break;
        case 147: shift = 210; break;
        case 148: shift = 84; break;
        case 149: shift = 225; break;
        case 150: shift = 5; break;
        case 151: shift = 245; break;
        case 152: shift = 76; break;
        case 153: shift = 255; break;
        case 154: shift = 124; break;
        case 155: shift = 230; break;
        case 156: shift = 10; break;
        case 157: shift = 129; break;
        case 158: shift = 213; break;
        case 159: shift = 228; break;
        case 160: shift = 57; break;
        case 161: shift = 48; break;
        case 162: shift = 197; break;
        case 163: shift = 176; break;
        case 164: shift = 131; break;
        case 165: shift = 49; break;
        case 166: shift = 50; break;
        case 167: shift = 223; break;
        case 168: shift = 208; break;
        case 169: shift = 132; break;
        case 170: shift = 35; break;
        case 171: shift = 89; break;
        case 172: shift = 9; break;
        case 173: shift = 182; break;
        case 174: shift = 238; break;
        case 175: shift = 134; break;
        case 176: shift = 27; break;
        case 177: shift = 160; break;
        case 178: shift = 227; break;
        case 179: shift = 150; break;
        case 180: shift = 46; break;
        case 181: shift = 188; break;
        case 182: shift = 252; break;
        case 183: shift = 232; break;
        case 184: shift = 121; break;
        case 185: shift = 253; break;
        case 186: shift = 4; break;
        case 187: shift = 158; break;
        case 188: shift = 229; break;
        case 189: shift = 155; break;
        case 190: shift = 199; break;
        case 191: shift = 189; break;
        case 192: shift = 143; break;
        case 193: shift = 226; break;
        case 194: shift = 53; break;
        case 195: shift = 231; break;
        case 196: shift = 45; break;
        case 197: shift = 163; break;
        case 198: shift = 109; break;
        case 199: shift = 87; break;
        case 200: shift = 96; break;
        case 201: shift = 28; break;
        case 202: shift = 80; break;
        case 203: shift = 173; break;
        case 204: shift = 56; break;
        case 205: shift = 246; break;
        case 206: shift = 211; break;
        case 207: shift = 169; break;
        case 208: shift = 139; break;
        case 209: shift = 68; break;
        case 210: shift = 251; break;
        case 211: shift = 222; break;
        case 212: shift = 191; break;
        case 213: shift = 136; break;
        case 214: shift = 147; break;
        case 215: shift = 115; break;
        case 216: shift = 92; break;
        case 217: shift = 206; break;
        case 218: shift = 36; break;
        case 219: shift = 174; break;
        case 220: shift = 254; break;
        case 221: shift = 14; break;
        case 222: shift = 58; break;
        case 223: shift = 240; break;
        case 224: shift = 98; break;
        case 225: shift = 30; break;
        case 226: shift = 117; break;
        case 227: shift = 2; break;
        case 228: shift = 207; break;
        case 229: shift = 71; break;
        case 230: shift = 99; break;
        case 231: shift = 215; break;
        case 232: shift = 67; break;
        case 233: shift = 166; break;
        case 234: shift = 214; break;
        case 235: shift = 59; break;
        case 236: shift = 40; break;
        case 237: shift = 248; break;
        case 238: shift = 130; break;
        case 239: shift = 13; break;
        case 240: shift = 73; break;
        case 241: shift = 42; break;
        case 242: shift = 148; break;
        case 243: shift = 195; break;
        case 244: shift = 37; break;
        case 245: shift = 247; break;
        case 246: shift = 118; break;
        case 247: shift = 187; break;
        case 248: shift = 224; break;
        case 249: shift = 237; break;
        case 250: shift = 113; break;
        case 251: shift = 170; break;
        case 252: shift = 127; break;
        case 253: shift = 74; break;
        case 254: shift = 184; break;
        default: shift = 185; break;
      }
      int base = shift;
      int mixed;
      // Splits seed ^ key into its low and second bytes and subtracts the base modulo 256. For
      // example, mixed 0x1234 with base 0x40 gives an even key of 0x34 − 0x40 + 256 = 244 and an
      // odd key of 0x12 − 0x40 + 256 = 210.
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Chars at even and odd indexes use separate running keys. After each XOR, that key is
      // rotated right by three bits within a byte (0x01 becomes 0x20) and XORed with the decoded
      // char, so each output depends on all earlier chars of the same parity.
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        char c = chars[i];
        if (parity == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Stores the interned result, so later calls for the same slot return it directly.
      OnboardingDialog.decryptedStrings[slot] = new String(chars).intern();
    }
    return OnboardingDialog.decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
