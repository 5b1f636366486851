/*
 * Runs a remote onboarding flow in which most steps are reflective calls. Each step resolves a
 * Method from StringTable by a numeric id and a long key, invokes it with arguments built by
 * StringTable.pack, and casts the result. execute is the entry point: it builds a proxy dialog and
 * a base service, may show a modal OnboardingDialog, hands its result to a DialogSection through
 * Function and Consumer lambdas, may show a MessageWindow, and on most paths ends with one
 * repeated call on the proxy dialog. Text comes from a table filled once in the static initializer
 * and decoded per entry on first use. Every failure is rethrown unchanged through sneakyThrow.
 */
package com.intellij.ide.onboarding;

import com.intellij.ide.services.BaseRemoteService;
import com.intellij.ide.services.ClientContext;
import com.intellij.ide.services.PluginStatus;
import com.intellij.ide.eventLog.DialogState;
import com.intellij.jbaccount.ui.ButtonSpec;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Implements ActionHandler through execute; the static helpers share the two string arrays and the
 * call and decodeString utilities.
 */
@java.lang.Deprecated(since = "2024.3", forRemoval = true)
public class RemoteDialogs implements ActionHandler {
  /**
   * Raw entries produced by the static initializer, twelve slots; decodeString indexes it by a
   * slot derived from an id and a key, so that slot must fall in 0..11.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Per-slot cache of decoded text with the same length as ENCODED_STRINGS; a null entry means not
   * decoded yet, and decodeString fills it on first use.
   */
  private static final String[] DECODED_STRINGS;

  // Decodes the string table in two passes
  static {
    // count advances once per chunk across both passes, so the two data strings together must hold
    // at most twelve chunks to fit this array.
    final String[] decoded = new String[12];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk; after each chunk, the next length is read from the char that
    // follows it in data.
    char chunkLength = '\u0015';
    // Starts at -1 because the loop pre-increments position before reading, so the first chunk
    // begins at index 0.
    int position = -1;
    // Key for the first pass; the second pass switches to 75.
    int xorKey = 45;
    boolean secondPass = false;
    while (true) {
      position++;
      // Copies chunkLength chars from position; the copy is transformed in place and never written
      // back to data.
      final char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        final int mask;
        // The mask cycles with period 7 over the index within the chunk, not the position in data,
        // so every chunk restarts at mask 29.
        switch (index % 7) {
          case 0: mask = 29; break;
          case 1: mask = 106; break;
          case 2: mask = 85; break;
          case 3: mask = 50; break;
          case 4: mask = 10; break;
          case 5: mask = 113; break;
          default: mask = 87; break;
        }
        // XOR is its own inverse, so one step serves both directions; for example index 8 picks
        // mask 106 (8 % 7 = 1), and with xorKey 45 the char is XORed with 45 ^ 106 = 71.
        chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interning lets equal texts share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk, so position now points at the char holding the next chunk's length,
      // which the next pre-increment steps over.
      position += chunkLength;
      // Data left: read the next length and stay in the current pass.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Leaves after the second pass; otherwise the state below is reset for it.
      if (secondPass) {
        break;
      }
      // All cursor state is reset, with position back at -1 for the same pre-increment reason as
      // before.
      data = "";
      dataLength = "".length();
      chunkLength = '\u0013';
      position = -1;
      xorKey = 75;
      secondPass = true;
    }
    // The transformed chunks become the table that decodeString works from; the cache starts with
    // every slot null.
    ENCODED_STRINGS = decoded;
    DECODED_STRINGS = new String[12];
  }

  /**
   * Runs the whole flow for one session. Every derived key below is the caller's key XORed with a
   * fixed constant, so one long feeds every reflective call. The path taken depends on whether
   * DialogSection.flowMarker() is null, on the sign of key, and on boolean results of the resolved
   * calls.
   */
  @Override
  public void execute(final ClientSession2 clientSession, final long key) {
    try {
      // These keys are only passed on to callees; for example, key 0 leaves serviceKey equal to
      // the constant 0x17c65d71df3b.
      final long serviceKey = key ^ 0x17c65d71df3bL;
      final long dialogKey = key ^ 0x7e663dc2ea67L;
      final long readyKey = key ^ 0x110f446b7750L;
      final long closeKey = key ^ 0x5324310c6d33L;
      final long fallbackKey = key ^ 0x3cd1ad29b53bL;
      final long modalDialogKey = key ^ 0xbf2f6fb6a6eL;
      final long showKey = key ^ 0x2a83a0e17a82L;
      final long permissionKey = key ^ 0x2513d197f2cL;
      final long resultKey = key ^ 0x66bbdae964dfL;
      final long contextKey = key ^ 0x189b08cb25f5L;
      final long statusKey = key ^ 0x48213ac45c04L;
      final long titleKey = key ^ 0xf10a9eea55dL;
      final long messageKey = key ^ 0x763803370a05L;
      // Read once; its nullness chooses between the two shapes of the flow below.
      final String marker = DialogSection.flowMarker();
      // Splits serviceKey into three packed arguments: the top 32 bits, the middle 16 bits (shift
      // left 32, then unsigned right 48), and the low 16 bits as a short; createDialog and
      // applyConfig rebuild a long from the same three parts.
      final BaseRemoteService baseRemoteService = (BaseRemoteService)call(-6190037908902981324L, key, null, StringTable.pack(
        (int)(serviceKey >>> 32), (int)(serviceKey << 32 >>> 48), (short)(serviceKey << 48 >>> 48)));
      // Built before any branch because the closeKey call on it ends every path except the early
      // returns after the onboarding dialog.
      final ProxySettingsDialog proxyDialog = (ProxySettingsDialog)call(-6216052547152006661L, key, null, StringTable.pack(
        clientSession, (int)(dialogKey >>> 32), (int)(dialogKey << 32 >>> 48), (short)(dialogKey << 48 >>> 48)));

      // With the marker present, a true result from the service ends the flow right after the
      // closeKey call.
      boolean serviceReady = (Boolean)call(-6195683293556447912L, key, baseRemoteService, StringTable.pack(readyKey));
      if (marker != null) {
        if (serviceReady) {
          call(-6215969160892994349L, key, proxyDialog, StringTable.pack(closeKey));
          return;
        }
        // Otherwise readiness is replaced by a second check, made statically with a null target.
        serviceReady = (Boolean)call(-6205508706461192490L, key, null, StringTable.pack(fallbackKey));
      }

      // Stays the marker only when the onboarding dialog ran with a negative key
      Object context = marker;
      // The modal onboarding dialog runs only on the ready path.
      if (serviceReady) {
        // Created with modalDialogKey, then shown with showKey; the permission check runs only
        // after the show call returns.
        final OnboardingDialog onboardingDialog = (OnboardingDialog)call(-6215882394917989428L, key, null,
                                                                         StringTable.pack(clientSession, modalDialogKey));
        call(-6215846719432926467L, key, onboardingDialog, StringTable.pack(showKey));
        final boolean permitted = (Boolean)call(-6215808743580650001L, key, null, StringTable.pack(permissionKey, clientSession));

        // Starts as the dialog itself and is replaced by the result call (resultKey) on the
        // branches below.
        Object result = onboardingDialog;
        if (marker == null) {
          result = call(-6215683576029397399L, key, onboardingDialog, StringTable.pack(resultKey));
        }
        else {
          // With the marker present, a permitted session returns here without the closeKey call.
          if (permitted) {
            return;
          }
          // Only for a positive key: exit code 3 from the dialog returns without the closeKey
          // call; any other code fetches the result.
          if (key > 0L) {
            if (onboardingDialog.getExitCode() == 3) {
              return;
            }
            result = call(-6215683576029397399L, key, onboardingDialog, StringTable.pack(resultKey));
          }
        }
        final OnboardingResult onboardingResult = (OnboardingResult)result;

        // For a non-negative key with the marker, a non-null result is handed to the section that
        // proxyDialog builds for the session's context; the closeKey call follows whether or not a
        // result was present.
        if (key >= 0L && marker != null) {
          if (onboardingResult != null) {
            final Object chainContext = call(-6152819912947202345L, key, clientSession, StringTable.pack(contextKey));
            final Object optionalContext = call(-6243146465286700771L, key, null, StringTable.pack(chainContext));
            // The Function maps each client context to a DialogSection through a call on
            // proxyDialog, using its own fixed lambdaKey rather than the outer key.
            final Object section = call(-6243072053490639125L, key, optionalContext, StringTable.pack(
              (Function<ClientContext, DialogSection>)currentContext -> {
                try {
                  final long lambdaKey = 67473021104905L;
                  return (DialogSection)call(8200869192609954541L, lambdaKey, proxyDialog,
                                             StringTable.pack(currentContext, lambdaKey ^ 0x618514f279c6L));
                }
                catch (Throwable thrown) {
                  // A Function cannot declare checked exceptions, so sneakyThrow rethrows whatever
                  // the reflective call raised unchanged.
                  throw sneakyThrow(thrown);
                }
              }));
            // The Consumer passes onboardingResult, captured from the enclosing scope, to the
            // section it receives.
            call(-6243016558625914744L, key, section, StringTable.pack((Consumer<DialogSection>)dialogSection -> {
              try {
                final long lambdaKey = 135160731296116L;
                call(7183936721532783116L, lambdaKey, dialogSection, StringTable.pack(onboardingResult, lambdaKey ^ 0xbc05ee30062L));
              }
              catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }));
          }
          call(-6215969160892994349L, key, proxyDialog, StringTable.pack(closeKey));
          return;
        }
      }
      // Fetches the session's ClientContext with contextKey for the message decision below.
      if (!serviceReady || key >= 0L) {
        context = call(-6152819912947202345L, key, clientSession, StringTable.pack(contextKey));
      }
      final ClientContext clientContext = (ClientContext)context;

      // Same permission call as above. With the marker present, the message shows only when this
      // check is false and the status call on the context returns true; without the marker, a true
      // check shows it.
      boolean showMessage = (Boolean)call(-6215808743580650001L, key, null, StringTable.pack(permissionKey, clientSession));
      if (marker != null) {
        showMessage = !showMessage && (Boolean)call(-6205406955228144036L, key, null, StringTable.pack(
          clientContext, (int)(statusKey >>> 32), (int)(statusKey << 32 >>> 48), (short)(statusKey << 48 >>> 48)));
      }
      if (showMessage) {
        // Title text comes from a call on the session with titleKey and the context; MessageWindow
        // receives messageKey alongside it.
        final String productTitle = (String)call(-6158926735612775745L, key, clientSession, StringTable.pack(titleKey, clientContext));
        new MessageWindow(messageKey, productTitle).show();
      }
      call(-6215969160892994349L, key, proxyDialog, StringTable.pack(closeKey));
    }
    catch (Throwable t) {
      // sneakyThrow never returns normally; the throw keyword only lets the method end without
      // falling through.
      throw sneakyThrow(t);
    }
  }

  /**
   * Produces a boolean through three Function steps starting from the session's current context:
   * context to PluginStatus, status to ButtonSpec, and spec to Boolean. Each call's result becomes
   * the target of the next call, and the last call receives Boolean false as its argument.
   */
  private static boolean checkPermission(final long key, final ClientSession2 clientSession) {
    try {
      final Object currentContext = call(-3048716279343187461L, key, clientSession, StringTable.pack(key ^ 0x1aca35d25ad9L));
      final Object optionalContext = call(-2992675971972153807L, key, null, StringTable.pack(currentContext));
      final Object status = call(-2994852682287750713L, key, optionalContext, StringTable.pack(
        (Function<ClientContext, PluginStatus>)context -> {
          try {
            final long lambdaKey = 81166513703658L;
            return (PluginStatus)call(-8427272157199658092L, lambdaKey, clientSession,
                                      StringTable.pack(context, lambdaKey ^ 0x7152a8a259b7L));
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }));
      final Object buttonSpec = call(-2994852682287750713L, key, status, StringTable.pack(
        (Function<PluginStatus, ButtonSpec>)pluginStatus -> {
          try {
            final long lambdaKey = 11620783331705L;
            return (ButtonSpec)call(-7491161707224870349L, lambdaKey, pluginStatus, StringTable.pack(lambdaKey ^ 0x4ce9a1062233L));
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }));
      final Object permitted = call(-2994852682287750713L, key, buttonSpec, StringTable.pack(
        (Function<ButtonSpec, Boolean>)spec -> {
          try {
            final long lambdaKey = 44375412736766L;
            final long checkKey = lambdaKey ^ 0x76acee0db022L;
            // Inside the last step the marker inverts the spec check, so a true check becomes
            // false when flowMarker() is non-null.
            final String marker = DialogSection.flowMarker();
            boolean result = (Boolean)call(-8967280599956613592L, lambdaKey, spec, StringTable.pack(
              (int)(checkKey >>> 32), (int)(checkKey << 32 >>> 48), (short)(checkKey << 48 >>> 48)));
            if (marker != null) {
              result = !result;
            }
            return result;
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }));
      return (Boolean)call(-2957661678583698028L, key, permitted, StringTable.pack(Boolean.valueOf(false)));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the onboarding dialog with a key derived from the caller's key, makes it modal and
   * fixed-size, and widens it to at least 670 pixels while keeping the packed height; for example,
   * packed 600x400 becomes 670x400 and 720x400 stays as it is.
   */
  private static OnboardingDialog createModalDialog(final ClientSession2 clientSession, final long key) {
    final OnboardingDialog dialog = new OnboardingDialog(clientSession, key ^ 0x4038be60f94eL);
    // pack must run before getSize so that the width compared below is the packed one.
    dialog.pack();
    final Dimension size = dialog.getSize();
    dialog.setSize(Math.max(size.width, 670), size.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  @NotNull
  private static ProxySettingsDialog createDialog(final ClientSession2 clientSession, final int keyHigh, final int keyMiddle, final short keyLow) {
    try {
      // Inverse of the split in execute: keyHigh fills the top 32 bits, keyMiddle lands in bits
      // 16..31 (shift left 48, then unsigned right 32), and keyLow fills the low 16 bits. The
      // shift pairs drop sign extension, so negative parts fill only their own 16 bits; for
      // example, parts 1, 2, 3 give 0x0000000100020003.
      final long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      final long dialogKey = key ^ 0x2fe7086549bbL;
      final long messageKey = key ^ 0xca45c663dd6L;
      final ProxySettingsDialog proxyDialog = new ProxySettingsDialog(dialogKey, clientSession);
      proxyDialog.setModal(true);
      // The decoded entry, the three messageKey parts and an empty argument array go to the call
      // that returns the title text.
      final String title = (String)call(4634071800134952406L, key, null, StringTable.pack(
        decodeString(1551737730 + (char) -8798, -1551868800 - -(char) -17333, (int) key),
        (int)(messageKey >>> 32), (int)(messageKey << 32 >>> 48), (short)(messageKey << 48 >>> 48), new Object[0]));
      proxyDialog.setTitle(title);
      proxyDialog.pack();
      final Dimension preferredSize = proxyDialog.getPreferredSize();
      final String marker = DialogSection.flowMarker();
      // Raises the preferred size to at least 800x540 scaled by JBUI.scale; at scale 2, a
      // preferred 700x600 becomes 1600x1080.
      preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
      preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
      if (keyHigh < 0) {
        return proxyDialog;
      }
      // Without the marker the dialog keeps its packed size; only the width is passed on.
      if (marker == null) {
        call(4890102219500725992L, key, null, StringTable.pack(preferredSize.width));
        return proxyDialog;
      }
      // JBDimension applies scaling itself, so the raw 800 and 540 match the scaled floor used
      // above.
      proxyDialog.setSize(preferredSize.width, preferredSize.height);
      proxyDialog.getWindow().setMinimumSize(new JBDimension(800, 540));
      return proxyDialog;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nls
  @NotNull
  static String buildProductTitle(final int keyHigh, final int keyMiddle, final short keyLow, final ClientSession2 clientSession) {
    try {
      final long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      final long contextKey = key ^ 0x30be9ac09532L;
      final long messageKey = key ^ 0x5ae7f3af6776L;
      // messageKey parts are computed once because both message calls below take them.
      final int messageKeyHigh = (int)(messageKey >>> 32);
      final int messageKeyMiddle = (int)(messageKey << 32 >>> 48);
      final int messageKeyLow = (int)(messageKey << 48 >>> 48);
      final String marker = DialogSection.flowMarker();
      final Object currentContext = call(1899361011989657104L, key, clientSession, StringTable.pack(contextKey));
      final Object optionalContext = call(1845573679104291290L, key, null, StringTable.pack(currentContext));
      final Object mappedName = call(1845085166784884268L, key, optionalContext, StringTable.pack(
        (Function<ClientContext, String>)context -> {
          try {
            final long lambdaKey = 121334201562532L;
            return (String)call(-5450659483445564317L, lambdaKey, clientSession,
                                StringTable.pack(lambdaKey ^ 0x49c76656bb81L, context));
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }));
      String version = (String)call(1836791159979237992L, key, mappedName, StringTable.pack(
        (Supplier<String>)() -> ApplicationInfoImpl.getShadowInstance().getVersionName()));

      // isEmptyOrSpaces treats null, empty and whitespace-only text alike.
      final boolean versionMissing = StringUtil.isEmptyOrSpaces(version);
      if (marker != null) {
        // With the marker present, blank text uses a fixed decoded entry, which is returned
        // unformatted when keyMiddle is not positive.
        if (versionMissing) {
          String title = decodeString(-206042040 - 12483, 206042040 + (char) -31163, (int) key);
          if (keyMiddle <= 0) {
            return title;
          }
          title = (String)call(1941000846183219062L, key, null, StringTable.pack(
            title, messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[0]));
          if (title == null) {
            call(1836752096619789384L, key, null, StringTable.pack(1));
          }
          return title;
        }
        // Non-blank text is returned as is when keyMiddle is not positive and the marker is
        // present.
        if (keyMiddle <= 0) {
          return version;
        }
      }

      // The length check shares its slots with the string lookup that follows
      int stringId = marker == null ? (versionMissing ? 1 : 0) : version.length();
      int stringSeed = 25;
      if (keyMiddle > 0) {
        // Only with the marker does stringId hold the text length; text longer than 25 chars keeps
        // its first 24 and gets a decoded suffix appended, so a 30-char string keeps chars 0 to
        // 23.
        if (stringId > stringSeed) {
          version = version.substring(0, 24) + decodeString(-206042040 - 12482, 206042040 + 17799, (int) key);
        }
        // A positive keyMiddle switches to a fixed id and seed for the template entry.
        stringId = -206042040 - 12481;
        stringSeed = 206042040 + 12641;
      }
      String title = decodeString(stringId, stringSeed, (int) key);
      // A negative keyMiddle returns the decoded template unformatted.
      if (keyMiddle < 0) {
        return title;
      }
      if (marker == null) {
        call(1836752096619789384L, key, null, StringTable.pack(1));
        return title;
      }
      // The text is the single format argument passed along with the messageKey parts.
      title = (String)call(1941000846183219062L, key, null, StringTable.pack(
        title, messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[]{version}));
      if (title == null) {
        call(1836752096619789384L, key, null, StringTable.pack(2));
      }
      return title;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Asks a two-button question through MessageDialogBuilder. The message, title, yes label and no
   * label each come from a decoded entry passed through the same resolved call with the messageKey
   * parts. Returns true only when show returns a value equal to the yes label.
   */
  private static boolean confirmExit(final long key, final Component parent) {
    try {
      final long messageKey = key ^ 0x6bd13c7aa5a8L;
      final int messageKeyHigh = (int)(messageKey >>> 32);
      final int messageKeyMiddle = (int)(messageKey << 32 >>> 48);
      final int messageKeyLow = (int)(messageKey << 48 >>> 48);
      final String productName = ApplicationNamesInfo.getInstance().getFullProductName();

      final String message = (String)call(-2868264326942261848L, key, null, StringTable.pack(
        decodeString(1013040030 + 21952, 1013040030 + (char) -20653, (int) key),
        messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[0]));
      final String title = (String)call(-2868264326942261848L, key, null, StringTable.pack(
        decodeString(1013040030 + 21953, -1013040030 + -(char) -18286, (int) key),
        messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[]{}));
      final String yesOption = (String)call(-2868264326942261848L, key, null, StringTable.pack(
        decodeString(1013040030 + 21950, -1013040030 - 24982, (int) key),
        messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[0]));
      final String noOption = (String)call(-2868264326942261848L, key, null, StringTable.pack(
        decodeString(1013040030 + 21951, 1013040030 + 22294, (int) key),
        messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[0]));

      // Calling equals on yesOption keeps a null return from show from throwing; the no label is
      // listed first among the buttons.
      return yesOption.equals(
        new MessageDialogBuilder.Message(title, message).
          buttons(new String[]{noOption, yesOption}).
          show(null, parent)
      );
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Classifies the session into one of several DialogState values, each read from a static field
   * resolved by id. It walks the context, then the plugin status, then the button spec, returning
   * early when a stage yields null or a check is true. The sign of key and the marker decide which
   * of these checks run.
   */
  static DialogState findDialogResult(final ClientSession2 clientSession, final long key) {
    try {
      final long contextKey = key ^ 0x19136661fd25L;
      final long statusKey = key ^ 0x1185557ca0f5L;
      final long activeKey = key ^ 0x34dc09f294d9L;
      final long buttonKey = key ^ 0x6f7dfd46c8e2L;
      final long buttonCheckKey = key ^ 0x4054aeec6823L;
      final long buttonFallbackKey = key ^ 0x7be9156a2a41L;
      final String marker = DialogSection.flowMarker();
      final ClientContext currentContext = (ClientContext)call(8236181479235771911L, key, clientSession, StringTable.pack(contextKey));

      Object status = currentContext;
      // For a non-negative key, a null context gives the first state; otherwise the status is
      // looked up for that context with statusKey.
      if (key >= 0L) {
        if (currentContext == null) {
          // resolveField yields a static field, so get(null) reads it without an instance.
          return (DialogState)StringTable.resolveField(8172611303927563029L, key).get(null);
        }
        status = call(8236573856875014870L, key, clientSession, StringTable.pack(currentContext, statusKey));
      }
      final PluginStatus pluginStatus = (PluginStatus)status;
      if (key >= 0L && marker != null && pluginStatus == null) {
        return (DialogState)StringTable.resolveField(8172611303927563029L, key).get(null);
      }
      // With the marker present, a true active check on the status wins over every button check.
      if (marker != null && (Boolean)call(8274034212647426599L, key, pluginStatus, StringTable.pack(activeKey))) {
        return (DialogState)StringTable.resolveField(8172685799248267502L, key).get(null);
      }

      final ButtonSpec buttonSpec = (ButtonSpec)call(8276261008391715042L, key, pluginStatus, StringTable.pack(buttonKey));
      Object buttonState = buttonSpec;
      if (key >= 0L) {
        if (marker != null && buttonSpec == null) {
          return (DialogState)StringTable.resolveField(8172611303927563029L, key).get(null);
        }
        // Only for a non-negative key does the button check run on the spec with the
        // buttonCheckKey parts; its boolean result drives the remaining choice.
        buttonState = call(8247977540548090498L, key, buttonSpec, StringTable.pack(
          (int)(buttonCheckKey >>> 32), (int)(buttonCheckKey << 32 >>> 48), (short)(buttonCheckKey << 48 >>> 48)));
      }
      boolean buttonFlag = (Boolean)buttonState;
      // With the marker present, a true flag returns its own state; a false flag is replaced by a
      // second check on the spec, which then chooses between the last two states.
      if (marker != null) {
        if (buttonFlag) {
          return (DialogState)StringTable.resolveField(8172702030771656263L, key).get(null);
        }
        buttonFlag = (Boolean)call(8248035151433987253L, key, buttonSpec, StringTable.pack(buttonFallbackKey));
      }
      if (buttonFlag) {
        return (DialogState)StringTable.resolveField(8172837635126001789L, key).get(null);
      }
      return (DialogState)StringTable.resolveField(8172780358995647918L, key).get(null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Gathers three booleans (a settings flag, whether the session has a context, and a state flag
   * inverted when the marker is present) and passes them with the syncKey parts to a call on a
   * statically resolved target.
   */
  static void syncSettings(final ClientSession2 clientSession, final long key) {
    try {
      final long settingsKey = key ^ 0x12e2719f448dL;
      final long flagKey = key ^ 0x14f61d3075eL;
      final long contextKey = key ^ 0x3153f04d302L;
      final long stateKey = key ^ 0x467d46cfe1e1L;
      final long targetKey = key ^ 0x43f7dfe2ce12L;
      final long syncKey = key ^ 0x586da020d8d0L;
      final String marker = DialogSection.flowMarker();
      final Object settings = call(6658475933601776523L, key, clientSession, StringTable.pack(
        (int)(settingsKey >>> 32), (int)(settingsKey << 32 >>> 48), (short)(settingsKey << 48 >>> 48)));
      final boolean settingsFlag = (Boolean)call(6697687650341006931L, key, settings, StringTable.pack(
        (int)(flagKey >>> 32), (int)(flagKey << 32 >>> 48), (short)(flagKey << 48 >>> 48)));
      // Only whether the context is null matters here.
      final boolean hasContext = (ClientContext)call(6659646741523656736L, key, clientSession, StringTable.pack(contextKey)) != null;
      final Object state = call(6657543882285407644L, key, clientSession, StringTable.pack(stateKey));
      boolean stateFlag = (Boolean)call(6695417449641498125L, key, state, StringTable.pack());
      if (marker != null) {
        stateFlag = !stateFlag;
      }
      final Object target = call(6637447224111226526L, key, null, StringTable.pack(targetKey));
      // Booleans and key parts alternate in this argument list, so the order must match the
      // resolved method's parameters.
      call(6867179159325694158L, key, target, StringTable.pack(
        settingsFlag, (int)(syncKey >>> 32), hasContext, (int)(syncKey << 32 >>> 48), stateFlag, (short)(syncKey << 48 >>> 48)));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rebuilds the long key as createDialog does, then reads a settings flag, resolves a target
   * statically, and derives a value from the session. Flag, value and the applyKey parts go to one
   * call on the target.
   */
  static void applyConfig(final int keyHigh, final ClientSession2 clientSession, final int keyMiddle, final short keyLow) {
    try {
      final long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      final long settingsKey = key ^ 0x23c99c8675b6L;
      final long flagKey = key ^ 0x30648cca3665L;
      final long targetKey = key ^ 0x72dc32fbff29L;
      final long valueKey = key ^ 0x2b2db47c1f1cL;
      final long applyKey = key ^ 0x6d620f4174e2L;
      final Object settings = call(7880342492314038960L, key, clientSession, StringTable.pack(
        (int)(settingsKey >>> 32), (int)(settingsKey << 32 >>> 48), (short)(settingsKey << 48 >>> 48)));
      final boolean settingsFlag = (Boolean)call(7911072222020738920L, key, settings, StringTable.pack(
        (int)(flagKey >>> 32), (int)(flagKey << 32 >>> 48), (short)(flagKey << 48 >>> 48)));
      final Object target = call(7865468848010719141L, key, null, StringTable.pack(targetKey));
      final Object value = call(7958292482314826320L, key, null, StringTable.pack(clientSession, valueKey));
      call(7958383568011660134L, key, target, StringTable.pack(
        settingsFlag, value, (int)(applyKey >>> 32), (int)(applyKey << 32 >>> 48), (short)(applyKey << 48 >>> 48)));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Always throws IllegalStateException with a decoded format string filled from two decoded
   * arguments. The second argument is set only when the marker is present: ids 1 and 2 share one
   * entry and any other id uses another. Without the marker it stays null.
   */
  private static void failWithMessage(final int errorId) {
    // Fixed key, so the decoded texts here do not depend on any caller.
    final long key = 72118263162275L;
    final String marker = DialogSection.flowMarker();
    final String format = decodeString(-1467328650 - -(char) -29158, -1467328650 - -(char) -24859, (int) key);
    final Object[] formatArgs = new Object[2];
    formatArgs[0] = decodeString(-1467328650 - -(char) -29157, 1467328650 - 23306, (int) key);
    if (marker != null) {
      switch (errorId) {
        case 1:
        case 2:
          formatArgs[1] = decodeString(-1467328650 - -(char) -29155, 1467328650 - (char) -29289, (int) key);
          break;
        default:
          formatArgs[1] = decodeString(-1467328650 - -(char) -29156, -1467328650 - -15475, (int) key);
          break;
      }
    }
    throw new IllegalStateException(String.format(format, formatArgs));
  }

  // Resolves a method by its id and invokes it, rethrowing what the callee threw
  private static Object call(final long methodId, final long key, final Object target, final Object[] arguments) throws Throwable {
    // Method.invoke wraps exceptions thrown by the callee in InvocationTargetException; unwrapping
    // them lets callers see the original. Resolution and access failures propagate without
    // unwrapping.
    final Method method = StringTable.resolveMethod(methodId, key);
    try {
      // A null target suits static methods; the packed arguments must match the parameter list,
      // which is why keys travel as int, int and short parts.
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table once and caches it
  private static String decodeString(final int id, final int seed, final int key) {
    // The slot is the low 16 bits of id ^ key ^ 0xffffc03b; callers pair id and key so that it
    // lands within the twelve entries.
    final int slot = (id ^ key ^ 0xffffc03b) & 0xffff;
    if (DECODED_STRINGS[slot] == null) {
      final char[] chars = ENCODED_STRINGS[slot].toCharArray();
      final int shift;
      // The low byte of the first encoded char selects the shift from this table, so entries
      // sharing that byte share a shift.
      switch (chars[0] & 0xff) {
        case 0: shift = 95; break;
        case 1: shift = 21; break;
        case 2: shift = 250; break;
        case 3: shift = 219; break;
        case 4: shift = 18; break;
        case 5: shift = 33; break;
        case 6: shift = 201; break;
        case 7: shift = 43; break;
        case 8: shift = 77; break;
        case 9: shift = 69; break;
        case 10: shift = 74; break;
        case 11: shift = 207; break;
        case 12: shift = 159; break;
        case 13: shift = 179; break;
        case 14: shift = 89; break;
        case 15: shift = 213; break;
        case 16: shift = 252; break;
        case 17: shift = 65; break;
        case 18: shift = 15; break;
        case 19: shift = 92; break;
        case 20: shift = 40; break;
        case 21: shift = 26; break;
        case 22: shift = 4; break;
        case 23: shift = 75; break;
        case 24: shift = 206; break;
        case 25: shift = 182; break;
        case 26: shift = 56; break;
        case 27: shift = 122; break;
        case 28: shift = 109; break;
        case 29: shift = 126; break;
        case 30: shift = 152; break;
        case 31: shift = 13; break;
        case 32: shift = 5; break;
        case 33: shift = 35; break;
        case 34: shift = 124; break;
        case 35: shift = 55; break;
        case 36: shift = 118; break;
        case 37: shift = 47; break;
        case 38: shift = 111; break;
        case 39: shift = 2; break;
        case 40: shift = 157; break;
        case 41: shift = 212; break;
        case 42: shift = 156; break;
        case 43: shift = 112; break;
        case 44: shift = 163; break;
        case 45: shift = 229; break;
        case 46: shift = 226; break;
        case 47: shift = 255; break;
        case 48: shift = 0; break;
        case 49: shift = 53; break;
        case 50: shift = 79; break;
        case 51: shift = 30; break;
        case 52: shift = 161; break;
        case 53: shift = 203; break;
        case 54: shift = 125; break;
        case 55: shift = 194; break;
        case 56: shift = 183; break;
        case 57: shift = 114; break;
        case 58: shift = 181; break;
        case 59: shift = 108; break;
        case 60: shift = 176; break;
        case 61: shift = 62; break;
        case 62: shift = 216; break;
        case 63: shift = 155; break;
        case 64: shift = 151; break;
        case 65: shift = 145; break;
        case 66: shift = 247; break;
        case 67: shift = 167; break;
        case 68: shift = 71; break;
        case 69: shift = 63; break;
        case 70: shift = 8; break;
        case 71: shift = 211; break;
        case 72: shift = 170; break;
        case 73: shift = 144; break;
        case 74: shift = 120; break;
        case 75: shift = 80; break;
        case 76: shift = 174; break;
        case 77: shift = 142; break;
        case 78: shift = 102; break;
        case 79: shift = 164; break;
        case 80: shift = 64; break;
        case 81: shift = 225; break;
        case 82: shift = 25; break;
        case 83: shift = 105; break;
        case 84: shift = 49; break;
        case 85: shift = 76; break;
        case 86: shift = 241; break;
        case 87: shift = 175; break;
        case 88: shift = 32; break;
        case 89: shift = 237; break;
        case 90: shift = 234; break;
        case 91: shift = 52; break;
        case 92: shift = 66; break;
        case 93: shift = 41; break;
        case 94: shift = 190; break;
        case 95: shift = 192; break;
        case 96: shift = 188; break;
        case 97: shift = 244; break;
        case 98: shift = 119; break;
        case 99: shift = 51; break;
        case 100: shift = 150; break;
        case 101: shift = 20; break;
        case 102: shift = 171; break;
        case 103: shift = 140; break;
        case 104: shift = 50; break;
        case 105: shift = 57; break;
        case 106: shift = 220; break;
        case 107: shift = 70; break;
        case 108: shift = 38; break;
        case 109: shift = 146; break;
        case 110: shift = 128; break;
        case 111: shift = 22; break;
        case 112: shift = 214; break;
        case 113: shift = 37; break;
        case 114: shift = 123; break;
        case 115: shift = 149; break;
        case 116: shift = 36; break;
        case 117: shift = 177; break;
        case 118: shift = 137; break;
        case 119: shift = 60; break;
        case 120: shift = 138; break;
        case 121: shift = 169; break;
        case 122: shift = 54; break;
        case 123: shift = 224; break;
        case 124: shift = 31; break;
        case 125: shift = 148; break;
        case 126: shift = 94; break;
        case 127: shift = 202; break;
        case 128: shift = 84; break;
        case 129: shift = 131; break;
        case 130: shift = 110; break;
        case 131: shift = 239; break;
        case 132: shift = 200; break;
        case 133: shift = 243; break;
        case 134: shift = 254; break;
        case 135: shift = 221; break;
        case 136: shift = 10; break;
        case 137: shift = 204; break;
        case 138: shift = 46; break;
        case 139: shift = 27; break;
        case 140: shift = 98; break;
        case 141: shift = 127; break;
        case 142: shift = 129; break;
        case 143: shift = 193; break;
        case 144: shift = 132; break;
        case 145: shift = 116; break;
        case 146: shift = 72; break;
        case 147: shift = 113; break;
        case 148: shift = 24; break;
        case 149: shift = 48; break;
        case 150: shift = 231; break;
        case 151: shift = 117; break;
        case 152: shift = 217; break;
        case 153: shift = 245; break;
        case 154: shift = 81; break;
        case 155: shift = 16; break;
        case 156: shift = 198; break;
        case 157: shift = 141; break;
        case 158: shift = 44; break;
        case 159: shift = 86; break;
        case 160: shift = 165; break;
        case 161: shift = 153; break;
        case 162: shift = 168; break;
        case 163: shift = 19; break;
        case 164: shift = 223; break;
        case 165: shift = 210; break;
        case 166: shift = 135; break;
        case 167: shift = 172; break;
        case 168: shift = 90; break;
        case 169: shift = 215; break;
        case 170: shift = 14; break;
        case 171: shift = 130; break;
        case 172: shift = 139; break;
        case 173: shift = 134; break;
        case 174: shift = 246; break;
        case 175: shift = 87; break;
        case 176: shift = 228; break;
        case 177: shift = 158; break;
        case 178: shift = 162; break;
        case 179: shift = 185; break;
        case 180: shift = 205; break;
        case 181: shift = 34; break;
        case 182: shift = 232; break;
        case 183: shift = 39; break;
        case 184: shift = 96; break;
        case 185: shift = 248; break;
        case 186: shift = 42; break;
        case 187: shift = 233; break;
        case 188: shift = 101; break;
        case 189: shift = 154; break;
        case 190: shift = 195; break;
        case 191: shift = 106; break;
        case 192: shift = 115; break;
        case 193: shift = 173; break;
        case 194: shift = 11; break;
        case 195: shift = 107; break;
        case 196: shift = 104; break;
        case 197: shift = 97; break;
        case 198: shift = 6; break;
        case 199: shift = 3; break;
        case 200: shift = 100; break;
        case 201: shift = 166; break;
        case 202: shift = 253; break;
        case 203: shift = 249; break;
        case 204: shift = 208; break;
        case 205: shift = 61; break;
        case 206: shift = 59; break;
        case 207: shift = 238; break;
        case 208: shift = 235; break;
        case 209: shift = 184; break;
        case 210: shift = 147; break;
        case 211: shift = 197; break;
        case 212: shift = 180; break;
        case 213: shift = 251; break;
        case 214: shift = 7; break;
        case 215: shift = 240; break;
        case 216: shift = 209; break;
        case 217: shift = 199; break;
        case 218: shift = 189; break;
        case 219: shift = 17; break;
        case 220: shift = 68; break;
        case 221: shift = 160; break;
        case 222: shift = 227; break;
        case 223: shift = 218; break;
        case 224: shift = 82; break;
        case 225: shift = 103; break;
        case 226: shift = 222; break;
        case 227: shift = 23; break;
        case 228: shift = 143; break;
        case 229: shift = 121; break;
        case 230: shift = 85; break;
        case 231: shift = 242; break;
        case 232: shift = 91; break;
        case 233: shift = 187; break;
        case 234: shift = 73; break;
        case 235: shift = 9; break;
        case 236: shift = 99; break;
        case 237: shift = 186; break;
        case 238: shift = 230; break;
        case 239: shift = 29; break;
        case 240: shift = 133; break;
        case 241: shift = 136; break;
        case 242: shift = 78; break;
        case 243: shift = 45; break;
        case 244: shift = 1; break;
        case 245: shift = 88; break;
        case 246: shift = 83; break;
        case 247: shift = 196; break;
        case 248: shift = 178; break;
        case 249: shift = 67; break;
        case 250: shift = 236; break;
        case 251: shift = 191; break;
        case 252: shift = 93; break;
        case 253: shift = 28; break;
        case 254: shift = 58; break;
        default: shift = 12; break;
      }
      // Two running keys start from the low and next-higher bytes of seed ^ key, each minus shift
      // and wrapped into 0..255; for example, byte 10 with shift 21 gives 10 - 21 + 256 = 245.
      final int mixedSeed = seed ^ key;
      int evenKey = (mixedSeed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixedSeed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        // Even and odd positions use separate keys, so each char depends only on earlier chars of
        // the same parity.
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          // Rotates the 8-bit key right by 3, then mixes in the char just produced; for example,
          // 245 rotates to 190 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Stored interned, so later calls for this slot return the cached text without decoding
      // again.
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  /**
   * Throws any Throwable without declaring it: T is inferred as RuntimeException at each call
   * site, so checked exceptions pass unchecked. The method never returns, and the RuntimeException
   * return type lets callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T)thrown;
  }
}
