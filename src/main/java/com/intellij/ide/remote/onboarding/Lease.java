/*
 * Decides which onboarding dialog to show for a client session, and builds onboarding and
 * configuration dialogs. Most calls go through reflective methods and fields that StringTable
 * looks up from a numeric id plus a per-call key. showDialog is the entry point: it gets a
 * RemoteSession and asks it for a readiness flag. That flag, the sign of the key and whether
 * ClientContext.current() returned null then choose a main, setup or info dialog, and a progress
 * flag is reported back to the session whether those steps finish or throw. Sub-keys come from
 * XORing the incoming key with constants, and text comes from decodeString, which expands and
 * caches entries of a string table built once in the static initializer.
 */
package com.intellij.ide.remote.onboarding;

import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.onboarding.ConfigDialog;
import com.intellij.ide.remote.Event;
import com.intellij.ide.remote.PluginStatus;
import com.intellij.ide.remote.RemoteSession;
import com.intellij.ide.eventLog.EventContext;
import com.intellij.ide.remote.session.ActionHandle;
import com.intellij.ide.remote.session.ItemGroup;
import com.intellij.ide.remote.session.RemoteEntity;
import com.intellij.ide.remote.session.RemoteSessionFactory;
import com.intellij.ide.remote.proxy.AbstractRemoteProxy;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.jbaccount.ui.ButtonSpec;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Lease implements ActionHandler {
  /**
   * Set to 800×540 only at the end of the static initializer, after both string sources have been
   * consumed.
   */
  private static final Dimension DEFAULT_SIZE;
  /**
   * Hands each runnable to SwingUtilities.invokeLater, so submitted work runs later on the Swing
   * event dispatch thread, never on the submitting thread.
   */
  private static final Executor uiExecutor;
  /**
   * Built in the constructor from an Executor read out of a reflectively resolved static field;
   * construction fails if that lookup or read fails.
   */
  private final RemoteSessionFactory dispatcher;
  /**
   * Twelve per-slot outputs of the static initializer's XOR pass; decodeString reads a slot from
   * here only the first time that slot is requested.
   */
  private static final String[] obfuscatedStrings;
  private static final String[] decodedStrings;

  // Decodes the packed string table, then sets up the remaining static fields.
  static {
    // Twelve slots, the same size as decodedStrings; count advances once per chunk across both
    // sources, so the two sources together must hold at most twelve chunks.
    String[] decoded = new String[12];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    // Each chunk is preceded by one char giving its length; the first length (33, the code of '!')
    // is supplied here, and position starts at -1 so the ++position in substring steps past the
    // prefix char.
    char chunkLength = '!';
    int position = -1;
    outer:
    while (true) {
      // The first source is processed with key 99; the second source switches to 49 further down.
      int xorKey = 99;
      String chunk = source.substring(++position, position + chunkLength);
      int mode = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          // Each character is XORed with xorKey ^ mask, where mask cycles through seven values by
          // index, so characters seven positions apart get the same XOR value.
          int mask = switch (index % 7) {
            case 0 -> 100;
            case 1 -> 48;
            case 2 -> 8;
            case 3 -> 106;
            case 4 -> 66;
            case 5 -> 97;
            default -> 3;
          };
          chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
          index++;
        } while (index < chars.length);
        // Interning makes equal values share one String instance, including those later copied
        // into decodedStrings.
        String value = new String(chars).intern();
        // mode -1 marks the first source and 0 the second; the default branch handles the first
        // source and the case 0 branch the second.
        switch (mode) {
          case 0:
            decoded[count++] = value;
            // Moves past the stored chunk; if data remains, the char there becomes the next
            // chunk's length and the next chunk is read.
            if ((position += chunkLength) < sourceLength) {
              chunkLength = source.charAt(position);
              break;
            }
            // All static finals are assigned here, and only once the second source is exhausted,
            // so each is written exactly once.
            obfuscatedStrings = decoded;
            decodedStrings = new String[12];
            DEFAULT_SIZE = new Dimension(800, 540);
            uiExecutor = (runnable) -> {
              SwingUtilities.invokeLater(runnable);
            };
            break outer;
          default:
            // Stores the chunk and, while the first source has data left, restarts the outer loop,
            // which resets the XOR key to 99 and mode to -1.
            decoded[count++] = value;
            if ((position += chunkLength) < sourceLength) {
              chunkLength = source.charAt(position);
              continue outer;
            }
            // First source exhausted: switches to the second source with an initial chunk length
            // of 22 and resets position, then leaves the switch for the second-pass setup below.
            source = "";
            sourceLength = ""
                .length();
            chunkLength = '\u0016';
            position = -1;
            break;
        }
        // Second-pass setup: key 49, first chunk read, and mode 0 so the next exhausted source
        // ends the initializer.
        xorKey = 49;
        chunk = source.substring(++position, position + chunkLength);
        mode = 0;
      }
    }
  }

  public Lease() {
    try {
      long key = 93001140193356L;
      // The field is read with get(null), so it is static; its value is cast to Executor and
      // passed to the RemoteSessionFactory constructor.
      dispatcher = new RemoteSessionFactory((Executor) StringTable.resolveField(-3830434209989762565L, key).get(null));
    } catch (Throwable throwable) {
      // Any failure, checked or not, is rethrown unchanged through sneakyThrow rather than
      // wrapped.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void showDialog(ClientSession2 clientSession, long key) {
    try {
      // Every sub-key is the incoming key XORed with its own constant, so the keys passed to
      // callees all change together with the caller's key.
      long sessionKey = key ^ 0x17c65d71df3bL;
      // Splits a key into the three parts an (int, int, short) parameter list takes: bits 32–63,
      // bits 16–31 and bits 0–15; for 0x1234ABCD5678 that gives 0x1234, 0xABCD and 0x5678, and
      // isDialogEnabled shows the reverse join.
      int sessionKeyHigh = (int) (sessionKey >>> 32);
      int sessionKeyMid = (int) (sessionKey << 32 >>> 48);
      int sessionKeyLow = (int) (sessionKey << 48 >>> 48);
      long stateKey = key ^ 0x110f446b7750L;
      long mainDialogKey = key ^ 0x56f9caf1bf03L;
      long enabledKey = key ^ 0x4d288744981cL;
      int enabledKeyHigh = (int) (enabledKey >>> 32);
      int enabledKeyMid = (int) (enabledKey << 32 >>> 48);
      int enabledKeyLow = (int) (enabledKey << 48 >>> 48);
      long progressKey = key ^ 0x430f7cd7eda9L;
      int progressKeyHigh = (int) (progressKey >>> 32);
      int progressKeyMid = (int) (progressKey << 32 >>> 48);
      int progressKeyLow = (int) (progressKey << 48 >>> 48);
      long fallbackKey = key ^ 0x3cd1ad29b53bL;
      long readyKey = key ^ 0x133f40d9eda6L;
      long setupDialogKey = key ^ 0x786f11072177L;
      long eventKey = key ^ 0x189b08cb25f5L;
      long notifyKey = key ^ 0x48213ac45c04L;
      int notifyKeyHigh = (int) (notifyKey >>> 32);
      int notifyKeyMid = (int) (notifyKey << 32 >>> 48);
      int notifyKeyLow = (int) (notifyKey << 48 >>> 48);
      long messageKey = key ^ 0xf10a9eea55dL;
      long infoDialogKey = key ^ 0x763803370a05L;
      // May be null; null versus non-null selects branches throughout this method.
      String context = ClientContext.current();
      Object[] sessionArgs = StringTable.pack(sessionKeyHigh, sessionKeyMid, (short) sessionKeyLow);
      Method sessionMethod = StringTable.resolveMethod(-6190037908902981324L, key);
      RemoteSession remoteSession;
      try {
        remoteSession = (RemoteSession) sessionMethod.invoke(null, sessionArgs);
      } catch (InvocationTargetException e) {
        // Reflection wraps the callee's exception in InvocationTargetException; rethrowing the
        // target lets the callee's own exception reach the outer handlers. Every reflective call
        // in this class repeats this pattern.
        throw e.getTargetException();
      }
      // Stays true unless the final key check finds a non-positive key; when false, the enabled
      // lookup after the block is skipped.
      boolean checkEnabled = true;
      try {
        // Each break dialogs ends dialog handling early but still falls through to the progress
        // report after the block.
        dialogs:
        {
          Object[] stateArgs = StringTable.pack(stateKey);
          Method stateMethod = StringTable.resolveMethod(-6195683293556447912L, key);
          boolean ready;
          try {
            ready = (Boolean) stateMethod.invoke(remoteSession, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Fast path for a positive key with non-null context: a ready session gets the main
          // dialog immediately.
          if (key > 0L && context != null) {
            if (ready) {
              // The (key, session) argument pair has the same shape as the parameters of
              // createDialog and createMainDialog.
              Object[] mainDialogArgs = StringTable.pack(mainDialogKey, clientSession);
              Method mainDialogMethod = StringTable.resolveMethod(-6205269356358068061L, key);
              DialogWrapper mainDialog;
              try {
                mainDialog = (DialogWrapper) mainDialogMethod.invoke(this, mainDialogArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              mainDialog.show();
              break dialogs;
            }
            // Not ready on the fast path: a static fallback check replaces the flag, and flow
            // continues to the checks below.
            Object[] fallbackArgs = StringTable.pack(fallbackKey);
            Method fallbackMethod = StringTable.resolveMethod(-6205508706461192490L, key);
            try {
              ready = (Boolean) fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object eventValue = clientSession;
          // Skipped only when context is non-null, the flag is true and the key is negative; in
          // that case eventValue keeps the session object.
          if (context == null || !ready || key >= 0L) {
            if (context == null || ready) {
              if (context != null) {
                // With non-null context, a second static check on the session recomputes the flag
                // before the setup decision.
                Object[] readyArgs = StringTable.pack(readyKey, clientSession);
                Method readyMethod = StringTable.resolveMethod(-6205175483672797997L, key);
                try {
                  ready = (Boolean) readyMethod.invoke(null, readyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // A false flag here shows a setup dialog built from (setupDialogKey, session) and
              // ends dialog handling.
              if (!ready) {
                Object[] setupDialogArgs = StringTable.pack(setupDialogKey, clientSession);
                Method setupDialogMethod = StringTable.resolveMethod(-6205114753243061145L, key);
                DialogWrapper setupDialog;
                try {
                  setupDialog = (DialogWrapper) setupDialogMethod.invoke(this, setupDialogArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                setupDialog.show();
                break dialogs;
              }
            }
            Object[] eventArgs = StringTable.pack(eventKey);
            Method eventMethod = StringTable.resolveMethod(-6152819912947202345L, key);
            try {
              eventValue = eventMethod.invoke(clientSession, eventArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Event event = (Event) eventValue;
          // Only a positive key reaches the enabled check and main dialog; zero or a negative key
          // clears checkEnabled instead.
          if (key > 0L) {
            if (context != null) {
              // Passes the split enabled key and the session, the same shape as isDialogEnabled's
              // parameters.
              Object[] enabledArgs = StringTable.pack(enabledKeyHigh, enabledKeyMid, (short) enabledKeyLow, clientSession);
              Method enabledMethod = StringTable.resolveMethod(-6205217205398838643L, key);
              boolean enabled;
              try {
                enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // When not enabled, a static check on the event and another split key decides
              // whether an info dialog with a session-supplied message appears before the main
              // dialog.
              if (!enabled) {
                Object[] notifyArgs = StringTable.pack(event, notifyKeyHigh, notifyKeyMid, (short) notifyKeyLow);
                Method notifyMethod = StringTable.resolveMethod(-6205406955228144036L, key);
                Boolean notify;
                try {
                  notify = (Boolean) notifyMethod.invoke(null, notifyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (notify) {
                  Object[] messageArgs = StringTable.pack(messageKey, event);
                  Method messageMethod = StringTable.resolveMethod(-6158926735612775745L, key);
                  String message;
                  try {
                    message = (String) messageMethod.invoke(clientSession, messageArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  new InfoDialog(infoDialogKey, message).show();
                }
              }
              // The main dialog is shown after the enabled check whatever its result, so the info
              // dialog, when shown, always comes first.
              Object[] mainDialogArgs = StringTable.pack(mainDialogKey, clientSession);
              Method mainDialogMethod = StringTable.resolveMethod(-6205269356358068061L, key);
              DialogWrapper mainDialog;
              try {
                mainDialog = (DialogWrapper) mainDialogMethod.invoke(this, mainDialogArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              mainDialog.show();
            }
          } else {
            checkEnabled = false;
          }
        }
      } catch (Throwable failure) {
        // Mirrors the normal-path report: recomputes the enabled flag, inverts it for a non-null
        // context, sends it to the session, then rethrows the original failure; if the report
        // itself throws, that exception replaces the original.
        Object[] enabledArgs = StringTable.pack(enabledKeyHigh, enabledKeyMid, (short) enabledKeyLow, clientSession);
        Method enabledMethod = StringTable.resolveMethod(-6205217205398838643L, key);
        boolean enabled;
        try {
          enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (context != null) {
          enabled = !enabled;
        }
        Object[] progressArgs = StringTable.pack(enabled, progressKeyHigh, progressKeyMid, (short) progressKeyLow);
        Method progressMethod = StringTable.resolveMethod(-6205368263978141590L, key);
        try {
          progressMethod.invoke(clientSession, progressArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw failure;
      }
      Object enabledValue;
      if (checkEnabled) {
        Object[] enabledArgs = StringTable.pack(enabledKeyHigh, enabledKeyMid, (short) enabledKeyLow, clientSession);
        Method enabledMethod = StringTable.resolveMethod(-6205217205398838643L, key);
        try {
          enabledValue = enabledMethod.invoke(null, enabledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // With checkEnabled false, no enabled lookup runs and the context value is used in its
        // place.
        enabledValue = context;
      }
      boolean enabled = (Boolean) enabledValue;
      // For example, an enabled lookup of true with a non-null context sends false to the progress
      // call; with a null context it sends true.
      if (context != null) {
        enabled = !enabled;
      }
      Object[] progressArgs = StringTable.pack(enabled, progressKeyHigh, progressKeyMid, (short) progressKeyLow);
      Method progressMethod = StringTable.resolveMethod(-6205368263978141590L, key);
      try {
        progressMethod.invoke(clientSession, progressArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds an OnboardingDialog2: a factory read from an instance field turns the session and a
   * source object obtained from the session into a RemoteEntity, which the dialog receives
   * together with the session and a split sub-key. A negative key returns the dialog as built.
   * Otherwise, a non-null context sizes it to 720×562 scaled pixels, while a null context passes
   * the scaled width to a static check and returns it unsized.
   */
  @NotNull
  private DialogWrapper createDialog(long key, ClientSession2 clientSession) {
    try {
      long sourceKey = key ^ 0x60f419cc0482L;
      long entityKey = key ^ 0x7c22d45ad6b3L;
      long dialogKey = key ^ 0x4fce0e4d780fL;
      int dialogKeyHigh = (int) (dialogKey >>> 32);
      int dialogKeyMid = (int) (dialogKey << 32 >>> 48);
      int dialogKeyLow = (int) (dialogKey << 48 >>> 48);
      // Read with get(this), so this is an instance field of the object.
      Object factory = StringTable.resolveField(-8604138477464147800L, key).get(this);
      Object[] sourceArgs = StringTable.pack(sourceKey);
      Method sourceMethod = StringTable.resolveMethod(-8364395566652577888L, key);
      Object source;
      try {
        source = sourceMethod.invoke(clientSession, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] entityArgs = StringTable.pack(clientSession, source, entityKey);
      Method entityMethod = StringTable.resolveMethod(-8605231997891874808L, key);
      RemoteEntity remoteEntity;
      try {
        remoteEntity = (RemoteEntity) entityMethod.invoke(factory, entityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String context = ClientContext.current();
      OnboardingDialog2 onboardingDialog2 = new OnboardingDialog2(remoteEntity, clientSession, dialogKeyHigh, dialogKeyMid, (short) dialogKeyLow);
      if (key < 0L) {
        return onboardingDialog2;
      }
      // JBUI.scale converts logical pixels to the current UI scale, so 720 becomes 1440 at a 2×
      // scale.
      int scale = JBUI.scale(720);
      if (context != null) {
        onboardingDialog2.setSize(scale, JBUI.scale(562));
        if (onboardingDialog2 != null) {
          return onboardingDialog2;
        }
        scale = 0;
      }
      // Reached only with a null context: the static check receives the scaled width and the
      // dialog is returned without a size set.
      Object[] checkArgs = StringTable.pack(scale);
      Method checkMethod = StringTable.resolveMethod(-8604262480171854571L, key);
      try {
        checkMethod.invoke(null, checkArgs);
        return onboardingDialog2;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Builds a ConfigDialog around an ActionHandle. For a non-negative key, a factory read from an
   * instance field turns the split key, the session and a list into the handle; only with a
   * non-null context does that list hold the session's event, when present, and one more session
   * value. The dialog is packed and then grown to at least a reflectively read Dimension. For a
   * positive key it is then either made modal (non-null context) or 1 is passed to a static check.
   */
  @NotNull
  private DialogWrapper createMainDialog(long key, ClientSession2 clientSession) {
    try {
      long eventKey = key ^ 0x4e62c23a9af6L;
      long extraKey = key ^ 0xb0abbf1a815L;
      long handleKey = key ^ 0x2c15437c8985L;
      int handleKeyHigh = (int) (handleKey >>> 32);
      int handleKeyMid = (int) (handleKey << 32 >>> 48);
      int handleKeyLow = (int) (handleKey << 48 >>> 48);
      long dialogKey = key ^ 0x2d73d575b4a0L;
      String context = ClientContext.current();
      // List order is the event first, when non-null, then the extra value, and the handle factory
      // receives it in that order.
      ArrayList<Object> arrayList = new ArrayList<Object>();
      Object[] eventArgs = StringTable.pack(eventKey);
      Method eventMethod = StringTable.resolveMethod(1558135634447874516L, key);
      Event event;
      try {
        event = (Event) eventMethod.invoke(clientSession, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the key is negative, no handle is built and handleValue keeps the context value.
      Object handleValue = context;
      if (key >= 0L) {
        if (context != null) {
          if (event != null) {
            Object[] addArgs = StringTable.pack(event);
            Method addMethod = StringTable.resolveMethod(1521924866302695734L, key);
            try {
              addMethod.invoke(arrayList, addArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] extraArgs = StringTable.pack(extraKey);
          Method extraMethod = StringTable.resolveMethod(1553765599946740840L, key);
          Object extra;
          try {
            extra = extraMethod.invoke(clientSession, extraArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addExtraArgs = StringTable.pack(extra);
          Method addExtraMethod = StringTable.resolveMethod(1566676223013694881L, key);
          try {
            addExtraMethod.invoke(arrayList, addExtraArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object factory = StringTable.resolveField(1649402900361524956L, key).get(this);
        // The split key parts are interleaved with the session and the list; keep this order when
        // changing the call.
        Object[] handleArgs = StringTable.pack(handleKeyHigh, handleKeyMid, clientSession, (short) handleKeyLow, arrayList);
        Method handleMethod = StringTable.resolveMethod(1648959046347627560L, key);
        try {
          handleValue = handleMethod.invoke(factory, handleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ActionHandle actionHandle = (ActionHandle) handleValue;
      ConfigDialog configDialog = new ConfigDialog(actionHandle, clientSession, dialogKey);
      configDialog.pack();
      Dimension dimension = configDialog.getSize();
      // Takes the larger of each packed and required dimension; for a packed 650×600 and a
      // required 800×540, the result is 800×600.
      configDialog.setSize(Math.max(dimension.width, ((Dimension) StringTable.resolveField(1648931029840988853L, key).get(null)).width), Math.max(dimension.height, ((Dimension) StringTable.resolveField(1648931029840988853L, key).get(null)).height));
      // Zero or a negative key returns the packed and resized dialog with neither modality set nor
      // the check run.
      if (key <= 0L) return configDialog;
      int modal = 1;
      if (context != null) {
        // modal is 1 here, so the dialog becomes modal before it is returned.
        configDialog.setModal(modal != 0);
        if (configDialog != null) {
          return configDialog;
        }
        modal = 1;
      }
      Object[] checkArgs = StringTable.pack(modal);
      Method checkMethod = StringTable.resolveMethod(1649349124573891425L, key);
      try {
        checkMethod.invoke(null, checkArgs);
        return configDialog;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Walks event, then plugin status, then button spec, then an enabled flag, each a reflective
   * call on the previous result, and returns that flag, inverted when the context is non-null.
   * Missing links give fixed answers: with a non-negative high part a null event returns true, and
   * with a positive low part and non-null context a null status returns true and a null spec
   * returns false.
   */
  private static boolean isDialogEnabled(int keyHigh, int keyMid, short keyLow, ClientSession2 clientSession) {
    try {
      // Rejoins the three parts: high 0x1234, mid 0xABCD and low (short) 0x5678 give
      // 0x1234ABCD5678; the <<48>>>48 on the short removes sign extension, so (short) 0x8001
      // contributes 0x8001, not a run of high one-bits.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long eventKey = key ^ 0x55b38f8fbde9L;
      long statusKey = key ^ 0x5d25bc92e039L;
      long specKey = key ^ 0x23dd14a8882eL;
      long enabledKey = key ^ 0x3b5203bc01b8L;
      int enabledKeyHigh = (int) (enabledKey >>> 32);
      int enabledKeyMid = (int) (enabledKey << 32 >>> 48);
      int enabledKeyLow = (int) (enabledKey << 48 >>> 48);
      String context = ClientContext.current();
      Object[] eventArgs = StringTable.pack(eventKey);
      Method eventMethod = StringTable.resolveMethod(3639057808731774667L, key);
      Event event;
      try {
        event = (Event) eventMethod.invoke(clientSession, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object statusValue = event;
      // A negative high part skips the status lookup, and statusValue keeps the event object.
      if (keyHigh >= 0) {
        if (event == null) return true;
        Object[] statusArgs = StringTable.pack(event, statusKey);
        Method statusMethod = StringTable.resolveMethod(3639608786632813082L, key);
        try {
          statusValue = statusMethod.invoke(clientSession, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      PluginStatus pluginStatus = (PluginStatus) statusValue;
      Object specValue = pluginStatus;
      // keyLow is a signed short, so raw values 0x8000–0xFFFF are negative and skip both this
      // lookup and the next.
      if (keyLow > 0) {
        if (context != null && specValue == null) return true;
        Object[] specArgs = StringTable.pack(specKey);
        Method specMethod = StringTable.resolveMethod(3609462655321176110L, key);
        try {
          specValue = specMethod.invoke(specValue, specArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ButtonSpec buttonSpec = (ButtonSpec) specValue;
      Object enabledValue = buttonSpec;
      if (keyLow > 0) {
        if (context != null && enabledValue == null) return false;
        Object[] enabledArgs = StringTable.pack(enabledKeyHigh, enabledKeyMid, (short) enabledKeyLow);
        Method enabledMethod = StringTable.resolveMethod(3609525360559138738L, key);
        try {
          enabledValue = enabledMethod.invoke(enabledValue, enabledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean enabled = (Boolean) enabledValue;
      // A null context returns the flag as read; a non-null context returns its inverse.
      if (context == null) {
        return enabled;
      }
      if (enabled) {
        return false;
      }
      return true;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Reports whether a button spec can be obtained for the session's event: true only when the
   * static spec lookup returns non-null. With a non-null context, a null session first triggers a
   * static call with 2, and for a positive key a null event returns false.
   */
  private static boolean checkReady(@NotNull long key, @NotNull ClientSession2 clientSession) {
    try {
      long eventKey = key ^ 0xba44812c853L;
      long specKey = key ^ 0x361753ab196eL;
      String context = ClientContext.current();
      if (context != null && clientSession == null) {
        // The argument 2 matches failWithMessage's numbering for a null argument.
        Object[] failArgs = StringTable.pack(2);
        Method failMethod = StringTable.resolveMethod(4919883030794623428L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] eventArgs = StringTable.pack(eventKey);
      Method eventMethod = StringTable.resolveMethod(5132654264812628849L, key);
      Event event;
      try {
        event = (Event) eventMethod.invoke(clientSession, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object specValue = event;
      if (key > 0L) {
        if (context != null && specValue == null) return false;
        // The spec lookup receives the sub-key, the event and the session, in that order.
        Object[] specArgs = StringTable.pack(specKey, specValue, clientSession);
        Method specMethod = StringTable.resolveMethod(4919548231685619426L, key);
        try {
          specValue = specMethod.invoke(null, specArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ButtonSpec buttonSpec = (ButtonSpec) specValue;
      if (buttonSpec != null) return true;
      return false;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Asks the user to confirm with a two-button message dialog and returns true only when the first
   * button was chosen. The message, the title and both button labels each come from the same
   * reflected static method, given a decodeString result, the three parts of one sub-key and an
   * empty argument array.
   */
  private static boolean confirmExit(Component component, long key) {
    try {
      long textKey = key ^ 0x5414e88b6a8L;
      int textKeyHigh = (int) (textKey >>> 32);
      int textKeyMid = (int) (textKey << 32 >>> 48);
      int textKeyLow = (int) (textKey << 48 >>> 48);
      String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
      // Each of the four lookups passes a different id and seed pair to decodeString, with the key
      // narrowed to its low 32 bits.
      Object[] messageArgs = StringTable.pack(Lease.decodeString(1318039920 + (char) -15803, 1318039920 + (char) -20327, (int) key), textKeyHigh, textKeyMid, (short) textKeyLow, new Object[]{});
      Method messageMethod = StringTable.resolveMethod(-3805103689121894744L, key);
      String message;
      try {
        message = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleArgs = StringTable.pack(Lease.decodeString(1318039920 + (char) -15804, 1318039920 + (char) -16329, (int) key), textKeyHigh, textKeyMid, (short) textKeyLow, new Object[0]);
      Method titleMethod = StringTable.resolveMethod(-3805103689121894744L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstButtonArgs = StringTable.pack(Lease.decodeString(1318039920 + (char) -15801, -1318039920 - 27871, (int) key), textKeyHigh, textKeyMid, (short) textKeyLow, new Object[0]);
      Method firstButtonMethod = StringTable.resolveMethod(-3805103689121894744L, key);
      String firstButton;
      try {
        firstButton = (String) firstButtonMethod.invoke(null, firstButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondButtonArgs = StringTable.pack(Lease.decodeString(1318039920 + (char) -15802, -1318039920 - 27881, (int) key), textKeyHigh, textKeyMid, (short) textKeyLow, new Object[0]);
      Method secondButtonMethod = StringTable.resolveMethod(-3805103689121894744L, key);
      String secondButton;
      try {
        secondButton = (String) secondButtonMethod.invoke(null, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // show gets no project and uses component as parent; the second label is the default, and
      // firstButton.equals gives false for any other result, including null.
      return firstButton.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{firstButton, secondButton}).defaultButton(secondButton).show(null, component));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns the EventContext that a reflected method yields for the item group when the group is
   * an AbstractRemoteProxy; with a non-null context, any other group type yields null without a
   * call.
   */
  @Nullable
  private static EventContext findEditorPanel(ItemGroup itemGroup, long key) {
    try {
      long panelKey = key ^ 0x3ff1f1b40fffL;
      String context = ClientContext.current();
      if (context != null && !(itemGroup instanceof AbstractRemoteProxy)) {
        return null;
      }
      AbstractRemoteProxy proxy = (AbstractRemoteProxy) itemGroup;
      Object[] panelArgs = StringTable.pack(panelKey);
      Method panelMethod = StringTable.resolveMethod(-2119382445443336755L, key);
      try {
        return (EventContext) panelMethod.invoke(proxy, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Builds the message for a null argument (kind 2) or a null result and throws it.
  private static void failWithMessage(int kind) {
    long key = 34630692611491L;
    String context = ClientContext.current();
    String format;
    // Kind 2 picks one format string and any other kind picks another; the same kind later chooses
    // between the two exception types.
    if (kind == 2) {
      format = Lease.decodeString(-371321310 - -1616, -371321310 - -11556, (int) key);
    } else {
      format = Lease.decodeString(-371321310 - -1617, 371321310 - 22899, (int) key);
    }
    // A null context sizes the argument array by kind; a non-null context uses three slots for
    // kind 2 and two otherwise. String.format ignores extra arguments but fails if a specifier has
    // none.
    int size;
    if (context == null) {
      size = kind;
    } else {
      size = kind == 2 ? 3 : 2;
    }
    Object[] objectArray = new Object[size];
    if (context != null) {
      if (kind == 2) {
        objectArray[0] = Lease.decodeString(-371321310 - -1614, -371321310 - -22346, (int) key);
      } else {
        objectArray[0] = Lease.decodeString(-371321310 - -1615, -371321310 - -12259, (int) key);
      }
    }
    // default and case 1 break only with a non-null context; with a null context execution falls
    // through, so slot 1 ends up holding the case 2 value.
    switch (kind) {
      default: {
        objectArray[1] = Lease.decodeString(-371321310 - -1629, 371321310 - 8270, (int) key);
        if (context != null) break;
      }
      case 1: {
        objectArray[1] = Lease.decodeString(-371321310 - -1628, 371321310 - 5243, (int) key);
        if (context != null) break;
      }
      case 2: {
        objectArray[1] = Lease.decodeString(-371321310 - -1627, 371321310 - 19491, (int) key);
      }
    }
    // Slot 2 is filled for kind 2 or a null context, matching the three-slot sizes chosen above.
    if (kind == 2 || context == null) {
      objectArray[2] = Lease.decodeString(-371321310 - -1626, 371321310 + 3784, (int) key);
    }
    String message = String.format(format, objectArray);
    // Kind 2 ends with IllegalArgumentException and any other kind with IllegalStateException,
    // both carrying the formatted message.
    throw kind == 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
  }

  // Returns the given exception unchanged.
  private static IllegalStateException propagate(IllegalStateException exception) {
    return exception;
  }

  private static String decodeString(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xffffb9d4) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] cArray = obfuscatedStrings[slot].toCharArray();
      // The low byte of the first char selects a shift from this table, and the default case
      // covers byte value 255.
      int shift = switch (cArray[0] & 0xFF) {
        case 0 -> 66;
        case 1 -> 3;
        case 2 -> 59;
        case 3 -> 177;
        case 4 -> 15;
        case 5 -> 197;
        case 6 -> 135;
        case 7 -> 119;
        case 8 -> 50;
        case 9 -> 43;
        case 10 -> 134;
        case 11 -> 223;
        case 12 -> 22;
        case 13 -> 40;
        case 14 -> 25;
        case 15 -> 62;
        case 16 -> 113;
        case 17 -> 166;
        case 18 -> 52;
        case 19 -> 54;
        case 20 -> 24;
        case 21 -> 111;
        case 22 -> 213;
        case 23 -> 152;
        case 24 -> 196;
        case 25 -> 186;
        case 26 -> 144;
        case 27 -> 156;
        case 28 -> 125;
        case 29 -> 164;
        case 30 -> 236;
        case 31 -> 170;
        case 32 -> 191;
        case 33 -> 208;
        case 34 -> 47;
        case 35 -> 17;
        case 36 -> 58;
        case 37 -> 209;
        case 38 -> 182;
        case 39 -> 180;
        case 40 -> 98;
        case 41 -> 147;
        case 42 -> 61;
        case 43 -> 224;
        case 44 -> 161;
        case 45 -> 110;
        case 46 -> 35;
        case 47 -> 250;
        case 48 -> 237;
        case 49 -> 215;
        case 50 -> 150;
        case 51 -> 70;
        case 52 -> 104;
        case 53 -> 190;
        case 54 -> 8;
        case 55 -> 116;
        case 56 -> 118;
        case 57 -> 80;
        case 58 -> 219;
        case 59 -> 10;
        case 60 -> 121;
        case 61 -> 140;
        case 62 -> 19;
        case 63 -> 162;
        case 64 -> 143;
        case 65 -> 46;
        case 66 -> 165;
        case 67 -> 77;
        case 68 -> 55;
        case 69 -> 211;
        case 70 -> 184;
        case 71 -> 173;
        case 72 -> 240;
        case 73 -> 23;
        case 74 -> 205;
        case 75 -> 44;
        case 76 -> 4;
        case 77 -> 34;
        case 78 -> 160;
        case 79 -> 97;
        case 80 -> 1;
        case 81 -> 204;
        case 82 -> 2;
        case 83 -> 28;
        case 84 -> 120;
        case 85 -> 226;
        case 86 -> 222;
        case 87 -> 149;
        case 88 -> 244;
        case 89 -> 198;
        case 90 -> 5;
        case 91 -> 200;
        case 92 -> 53;
        case 93 -> 158;
        case 94 -> 245;
        case 95 -> 199;
        case 96 -> 109;
        case 97 -> 167;
        case 98 -> 16;
        case 99 -> 29;
        case 100 -> 179;
        case 101 -> 60;
        case 102 -> 75;
        case 103 -> 74;
        case 104 -> 255;
        case 105 -> 11;
        case 106 -> 100;
        case 107 -> 159;
        case 108 -> 249;
        case 109 -> 89;
        case 110 -> 108;
        case 111 -> 252;
        case 112 -> 129;
        case 113 -> 171;
        case 114 -> 136;
        case 115 -> 137;
        case 116 -> 106;
        case 117 -> 91;
        case 118 -> 41;
        case 119 -> 117;
        case 120 -> 82;
        case 121 -> 212;
        case 122 -> 210;
        case 123 -> 153;
        case 124 -> 181;
        case 125 -> 71;
        case 126 -> 239;
        case 127 -> 84;
        case 128 -> 206;
        case 129 -> 38;
        case 130 -> 87;
        case 131 -> 0;
        case 132 -> 68;
        case 133 -> 99;
        case 134 -> 95;
        case 135 -> 14;
        case 136 -> 78;
        case 137 -> 122;
        case 138 -> 126;
        case 139 -> 31;
        case 140 -> 33;
        case 141 -> 115;
        case 142 -> 9;
        case 143 -> 105;
        case 144 -> 187;
        case 145 -> 123;
        case 146 -> 220;
        case 147 -> 232;
        case 148 -> 243;
        case 149 -> 107;
        case 150 -> 145;
        case 151 -> 169;
        case 152 -> 6;
        case 153 -> 101;
        case 154 -> 12;
        case 155 -> 238;
        case 156 -> 227;
        case 157 -> 20;
        case 158 -> 26;
        case 159 -> 13;
        case 160 -> 67;
        case 161 -> 175;
        case 162 -> 102;
        case 163 -> 154;
        case 164 -> 63;
        case 165 -> 168;
        case 166 -> 221;
        case 167 -> 131;
        case 168 -> 85;
        case 169 -> 217;
        case 170 -> 130;
        case 171 -> 203;
        case 172 -> 18;
        case 173 -> 114;
        case 174 -> 128;
        case 175 -> 45;
        case 176 -> 37;
        case 177 -> 132;
        case 178 -> 73;
        case 179 -> 241;
        case 180 -> 254;
        case 181 -> 93;
        case 182 -> 127;
        case 183 -> 247;
        case 184 -> 214;
        case 185 -> 57;
        case 186 -> 230;
        case 187 -> 51;
        case 188 -> 235;
        case 189 -> 155;
        case 190 -> 201;
        case 191 -> 148;
        case 192 -> 96;
        case 193 -> 64;
        case 194 -> 21;
        case 195 -> 32;
        case 196 -> 188;
        case 197 -> 216;
        case 198 -> 233;
        case 199 -> 172;
        case 200 -> 39;
        case 201 -> 90;
        case 202 -> 81;
        case 203 -> 76;
        case 204 -> 69;
        case 205 -> 30;
        case 206 -> 83;
        case 207 -> 112;
        case 208 -> 195;
        case 209 -> 94;
        case 210 -> 133;
        case 211 -> 27;
        case 212 -> 138;
        case 213 -> 242;
        case 214 -> 185;
        case 215 -> 183;
        case 216 -> 146;
        case 217 -> 88;
        case 218 -> 163;
        case 219 -> 202;
        case 220 -> 56;
        case 221 -> 174;
        case 222 -> 7;
        case 223 -> 248;
        case 224 -> 231;
        case 225 -> 193;
        case 226 -> 194;
        case 227 -> 65;
        case 228 -> 36;
        case 229 -> 178;
        case 230 -> 79;
        case 231 -> 207;
        case 232 -> 141;
        case 233 -> 246;
        case 234 -> 225;
        case 235 -> 142;
        case 236 -> 103;
        case 237 -> 234;
        case 238 -> 228;
        case 239 -> 176;
        case 240 -> 86;
        case 241 -> 218;
        case 242 -> 124;
        case 243 -> 251;
        case 244 -> 139;
        case 245 -> 229;
        case 246 -> 253;
        case 247 -> 42;
        case 248 -> 48;
        case 249 -> 92;
        case 250 -> 189;
        case 251 -> 49;
        case 252 -> 151;
        case 253 -> 157;
        case 254 -> 192;
        default -> 72;
      };
      int mixed;
      // The even and odd running keys are the low byte and the second byte of seed ^ key, each
      // minus the shift and wrapped into 0–255; for a byte of 16 and a shift of 66, 16 - 66 = -50
      // becomes 206.
      int evenKey = ((mixed = seed ^ key) & 0xFF) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Every char is processed, including the first one that chose the shift; even and odd
      // positions use separate running keys.
      for (int i = 0; i < cArray.length; ++i) {
        if (i % 2 == 0) {
          cArray[i] = (char) (cArray[i] ^ evenKey);
          // Rotates the 8-bit key right by 3 and XORs in the char just produced, so 1 becomes 32
          // before the XOR, and each output depends on all earlier chars of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[i]) & 0xFF;
          continue;
        }
        cArray[i] = (char) (cArray[i] ^ oddKey);
        oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[i]) & 0xFF;
      }
      // Stored interned, so repeated calls for one slot return the same instance without redoing
      // the work.
      decodedStrings[slot] = new String(cArray).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The cast to T is erased, so this rethrows the original object. Callers infer T as
   * RuntimeException, which lets checked exceptions escape without a throws clause. It never
   * returns; the return type only lets callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
