/*
 * Shows license and expiry dialogs, builds report texts about dates and expiry, and opens update
 * URLs in the browser. Almost every step is a reflective call: a constant combined with a
 * caller-supplied key resolves a Method or field through StringTable, StringTable.pack builds the
 * argument array, and call invokes it. Any failure is rethrown unchanged through sneakyThrow. All
 * UI text comes from decrypt, which decodes entries of a static table that the class initializer
 * fills. The dialog methods, except showBrowseDialog, run on the event dispatch thread through
 * invokeAndWaitIfNeeded and wait, so the choice held in an array or Ref is ready when the code
 * after the lambda reads it.
 */
package com.intellij.ide.services.onboarding;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.services.ClientContext;
import com.intellij.ide.services.HostState;
import com.intellij.ide.services.LicenseRegistry;
import com.intellij.ide.remote2.CookieSource;
import com.intellij.ide.services.remote2.ExpiryKey;
import com.intellij.ide.services.remote2.FallbackSource;
import com.intellij.ide.remote2.IOFailure;
import com.intellij.ide.remote2.IdKey;
import com.intellij.ide.remote2.LicenseChecker;
import com.intellij.internal.statistic.eventLog.events.EventId;
import com.intellij.internal.statistic.eventLog.events.EventId3;
import com.intellij.jbaccount.ui.ButtonSpec;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * The only per-instance state is what the constructor stores through the resolved field; both
 * string arrays are static and shared by every instance.
 */
public class OuterHost implements HostState {

  protected UrlProvider view;

  // Encoded string table; entries are decoded on first use by decrypt().
  private static final String[] encryptedStrings;
  /**
   * Cache indexed like encryptedStrings: a slot stays null until decrypt first decodes that entry,
   * and after that the stored interned string is returned without decoding again.
   */
  private static final String[] decryptedStrings;

  static {
    // Filled in order by the loop below; count is the next free slot, so the first decoded chunk
    // lands in slot 0 and later chunks follow it across both sources.
    String[] decoded = new String[40];
    int count = 0;
    // Each index of these three arrays describes one source: its text, the length of its first
    // chunk, and the key XORed into every char of that source.
    String[] sources = {"", ""};
    int[] firstLengths = {'<', '\u001c'};
    int[] partKeys = {87, 97};
    for (int part = 0; part < sources.length; part++) {
      String source = sources[part];
      int chunkLength = firstLengths[part];
      int position = 0;
      // Walks one source chunk by chunk. The first chunk's length comes from firstLengths, and
      // each later length is read from the char just before that chunk.
      while (true) {
        char[] chars = source.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int mask;
          // The mask repeats every 7 chars, so char i is XORed with partKeys[part] ^ mask(i % 7).
          // For part 0, char 0 uses 87 ^ 12 = 91, and char 7 uses that same value again.
          switch (index % 7) {
            case 0:
              mask = 12;
              break;
            case 1:
              mask = 24;
              break;
            case 2:
              mask = 80;
              break;
            case 3:
              mask = 91;
              break;
            case 4:
              mask = 64;
              break;
            case 5:
              mask = 80;
              break;
            default:
              mask = 33;
              break;
          }
          chars[index] = (char) (chars[index] ^ (partKeys[part] ^ mask));
          index++;
        } while (index < chars.length);
        // Interning makes equal decoded strings share one instance, and decrypt interns its
        // results the same way.
        decoded[count++] = new String(chars).intern();
        position += chunkLength;
        // Stops once the position passes the end of the source; otherwise the next char is taken
        // as the length prefix of the following chunk.
        if (position >= source.length()) {
          break;
        }
        // Each following chunk is prefixed by a char holding its length.
        chunkLength = source.charAt(position);
        position++;
      }
    }
    // Both arrays have 40 slots, and decrypt reads and writes them with the same slot number.
    encryptedStrings = decoded;
    decryptedStrings = new String[40];
  }

  /**
   * Stores provider into the instance field resolved from the constant and key. The key must be
   * one the resolver accepts, and any failure, checked or not, is rethrown unchanged through
   * sneakyThrow.
   */
  public OuterHost(UrlProvider provider, long key) {
    try {
      StringTable.resolveField(7416219415768940070L, key).set(this, provider);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public boolean isReportable(long key) {
    return false;
  }

  /**
   * Shows a modal error dialog on the event dispatch thread and blocks until it closes;
   * invokeAndWaitIfNeeded runs the lambda directly when the caller is already on that thread. Both
   * message and title come from the same resolved static method, which is given a decoded pattern,
   * the three parts of formatKey and an empty argument array.
   */
  @Override
  public void showError(long key, ClientContext context) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        long seed = 36509655619050L;
        // formatKey is split into three parts passed as separate arguments: bits 32 and up, bits
        // 16 to 31, and bits 0 to 15. For 0x123456789ABC that gives 0x1234, 0x5678 and 0x9ABC, and
        // the cast to short at the call turns 0x9ABC into -25924.
        long formatKey = seed ^ 0x7b7b6eeaa923L;
        int formatHigh = (int) (formatKey >>> 32);
        int formatMid = (int) (formatKey << 32 >>> 48);
        int formatLow = (int) (formatKey << 48 >>> 48);
        Frame rootFrame = JOptionPane.getRootFrame();
        String message = (String) call(null,
          StringTable.pack(decrypt(1861325070 + (char) -24401, -1861325070 + -(char) -6105, (int) seed),
                                formatHigh, formatMid, (short) formatLow, new Object[0]),
          StringTable.resolveMethod(-3117915493600693981L, seed));
        String title = (String) call(null,
          StringTable.pack(decrypt(1861325070 + (char) -24402, 1861325070 + (char) -11863, (int) seed),
                                formatHigh, formatMid, (short) formatLow, new Object[0]),
          StringTable.resolveMethod(-3117915493600693981L, seed));
        Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
      } catch (Throwable e) {
        // The lambda is a Runnable, which cannot declare checked exceptions, so failures from the
        // reflective calls are rethrown unchecked.
        throw sneakyThrow(e);
      }
    });
  }

  /**
   * Follows the same dialog flow as showError, with its own seed, pattern ids and resolved
   * formatter; the failure's details are read before the dialog is built.
   */
  @Override
  public void showErrorWithCause(long key, ClientContext context, IOFailure ioFailure) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        long seed = 8884964686295L;
        long formatKey = seed ^ 0x525b4ece851eL;
        int formatHigh = (int) (formatKey >>> 32);
        int formatMid = (int) (formatKey << 32 >>> 48);
        int formatLow = (int) (formatKey << 48 >>> 48);
        Throwable cause = ioFailure.getCause();
        // Prefers the message of the wrapped cause and falls back to the failure's own message
        // when there is no cause. The result can still be null if the chosen throwable carries no
        // message.
        final String reason = cause != null ? cause.getMessage() : ioFailure.getMessage();
        final Frame parentFrame = JOptionPane.getRootFrame();
        final String message = (String) call(null,
          StringTable.pack(decrypt(1322627370 + 27736, -1322627370 - 29300, (int) seed),
                                formatHigh, formatMid, (short) formatLow, new Object[]{}),
          StringTable.resolveMethod(-538222757719417570L, seed));
        final String title = (String) call(null,
          StringTable.pack(decrypt(1322627370 + 27737, 1322627370 + (char) -14549, (int) seed),
                                formatHigh, formatMid, (short) formatLow, new Object[0]),
          StringTable.resolveMethod(-538222757719417570L, seed));
        Messages.showMessageDialog(parentFrame,
                                   message,
                                   title,
                                   Messages.getErrorIcon());
      } catch (Throwable e) {
        throw sneakyThrow(e);
      }
    });
  }

  /**
   * Returns report lines for a spec along one of two paths. A CookieSource spec gets separate
   * lines: a match line from a lookup, an expiry status line and its note. Any other spec gets its
   * date summary, flag wording and note combined into one text, which is then turned into the
   * returned List.
   */
  @Override
  public List buildReportLines(long key, ClientContext context, ButtonSpec buttonSpec) {
    try {
      // Each key here is the incoming key XORed with its own constant, so a different key gives
      // different resolved members and arguments. Triples such as checkerHigh, checkerMid and
      // checkerLow are split the same way as formatKey in showError.
      long checkerKey = key ^ 0x73cd86e2f861L;
      int checkerHigh = (int) (checkerKey >>> 32);
      int checkerMid = (int) (checkerKey << 32 >>> 48);
      int checkerLow = (int) (checkerKey << 48 >>> 48);
      long contextKey = key ^ 0x7d26a42a38ccL;
      long tokenDateKey = key ^ 0x1b6b62652b41L;
      long idKeySeed = key ^ 0x3d4c59c1d719L;
      long lookupKey = key ^ 0x778d3922dfdaL;
      long formatKey = key ^ 0x2153c1991407L;
      int formatHigh = (int) (formatKey >>> 32);
      int formatMid = (int) (formatKey << 32 >>> 48);
      int formatLow = (int) (formatKey << 48 >>> 48);
      long dateKey = key ^ 0x18d9cb46aaf5L;
      long expiryKey = key ^ 0x3eb3952b23e1L;
      int expiryHigh = (int) (expiryKey >>> 32);
      int expiryMid = (int) (expiryKey << 32 >>> 48);
      int expiryLow = (int) (expiryKey << 48 >>> 48);
      long noteKey = key ^ 0x116aafaec8eeL;
      long firstFlagKey = key ^ 0x124d607b7345L;
      int firstFlagHigh = (int) (firstFlagKey >>> 32);
      int firstFlagMid = (int) (firstFlagKey << 32 >>> 48);
      int firstFlagLow = (int) (firstFlagKey << 48 >>> 48);
      long secondFlagKey = key ^ 0x29f0dbfd3127L;
      long undatedFlagKey = key ^ 0x5695c1675363L;
      int undatedFlagHigh = (int) (undatedFlagKey >>> 32);
      int undatedFlagMid = (int) (undatedFlagKey << 32 >>> 48);
      int undatedFlagLow = (int) (undatedFlagKey << 48 >>> 48);
      // Only the CookieSource path fills this list; the other path returns before touching it.
      ArrayList lines = new ArrayList<>();
      // Any spec that is not a CookieSource gets one combined text instead of separate lines.
      if (!(buttonSpec instanceof CookieSource)) {
        StringBuilder builder = new StringBuilder();
        // The date is read from the spec through a resolved method; a null date switches to the
        // undated branch below.
        Date date = (Date) call(buttonSpec, StringTable.pack(dateKey),
                                StringTable.resolveMethod(7572573045590438512L, key));
        if (date != null) {
          String summaryPattern = decrypt(-1048428930 + -(char) -20030, -1048428930 + -(char) -26859, (int) key);
          Object[] summaryArgs = new Object[1];
          // The date reaches the summary only after a resolved static method turns it into a
          // string, which becomes the single argument of summaryPattern.
          summaryArgs[0] = (String) call(null, StringTable.pack(date),
                                         StringTable.resolveMethod(7663783538066447043L, key));
          String summary = (String) call(null,
            StringTable.pack(summaryPattern, formatHigh, formatMid, (short) formatLow, summaryArgs),
            StringTable.resolveMethod(7610707648317344775L, key));
          // Unboxing the Boolean throws NullPointerException if the resolved method returns null;
          // that exception leaves through sneakyThrow like any other.
          boolean flag = (Boolean) call(buttonSpec,
            StringTable.pack(firstFlagHigh, firstFlagMid, (short) firstFlagLow),
            StringTable.resolveMethod(7570799215561130468L, key));
          // The first flag wins, then the second. Only when neither is set does the bare summary
          // go in, and even then not for a FallbackSource spec, which leaves the builder empty for
          // a dated spec.
          if (flag) {
            String pattern = decrypt(-1048428930 + -(char) -20029, -1048428930 - 20698, (int) key);
            Object[] patternArgs = {summary};
            builder.append((String) call(null,
              StringTable.pack(pattern, formatHigh, formatMid, (short) formatLow, patternArgs),
              StringTable.resolveMethod(7610707648317344775L, key)));
          } else {
            flag = (Boolean) call(buttonSpec, StringTable.pack(secondFlagKey),
                                  StringTable.resolveMethod(7570755882183520211L, key));
            if (flag) {
              String pattern = decrypt(-1048428930 + -(char) -20028, 1048428930 + 30912, (int) key);
              Object[] patternArgs = {summary};
              builder.append((String) call(null,
                StringTable.pack(pattern, formatHigh, formatMid, (short) formatLow, patternArgs),
                StringTable.resolveMethod(7610707648317344775L, key)));
            } else if (!(buttonSpec instanceof FallbackSource)) {
              builder.append(summary);
            }
          }
        } else {
          // Undated specs get a fixed text only when this flag is set; otherwise the builder stays
          // empty until the note.
          boolean flag = (Boolean) call(buttonSpec,
            StringTable.pack(undatedFlagHigh, undatedFlagMid, (short) undatedFlagLow),
            StringTable.resolveMethod(7571279606075435495L, key));
          if (flag) {
            builder.append((String) call(null,
              StringTable.pack(decrypt(-1048428930 + -(char) -20027, -1048428930 - 17995, (int) key),
                                    formatHigh, formatMid, (short) formatLow, new Object[0]),
              StringTable.resolveMethod(7610707648317344775L, key)));
          }
        }
        // The note follows any text built above; a null or empty note adds nothing.
        String note = (String) call(buttonSpec, StringTable.pack(noteKey),
                                    StringTable.resolveMethod(7579859354014791752L, key));
        if (note != null && !note.isEmpty()) {
          // The separator goes in only when earlier text exists, so a note on its own is not
          // preceded by it.
          boolean hasText = !builder.isEmpty();
          if (hasText) {
            builder.append(decrypt(-1048428930 + -(char) -20026, -1048428930 + -(char) -22189, (int) key));
          }
          builder.append(note);
          if (hasText && !note.endsWith("")) {
            builder.append("");
          }
        }
        // The combined text, possibly empty, is passed to a resolved static method, and its result
        // is returned as the List of lines.
        return (List) call(null, StringTable.pack((Object) builder.toString()),
                           StringTable.resolveMethod(7701038430791231113L, key));
      }

      CookieSource cookie = (CookieSource) buttonSpec;
      // The checker comes from the cookie itself, so both lookups below ask the source that
      // supplied this spec.
      LicenseChecker checker = (LicenseChecker) call(cookie,
        StringTable.pack(checkerHigh, checkerMid, (short) checkerLow),
        StringTable.resolveMethod(7619312554289620738L, key));
      Boolean expected = Boolean.TRUE;
      // The first lookup is keyed by an IdKey built from the service string read from the context
      // and the cookie's token date.
      String service = (String) call(context, StringTable.pack(contextKey),
                                     StringTable.resolveMethod(7615105203417134214L, key));
      Date tokenDate = (Date) call(cookie, StringTable.pack(tokenDateKey),
                                   StringTable.resolveMethod(7618020095156554446L, key));
      Object matched = call(checker, StringTable.pack(lookupKey, new IdKey(idKeySeed, service, tokenDate)),
                            StringTable.resolveMethod(7619498106902656062L, key));
      // Calling equals on Boolean.TRUE accepts only a true Boolean. A null or non-Boolean lookup
      // result adds no line and raises no NullPointerException.
      if (expected.equals(matched)) {
        Object line = call(null,
          StringTable.pack(decrypt(-1048428930 + -(char) -20033, 1048428930 + 16559, (int) key),
                                formatHigh, formatMid, (short) formatLow, new Object[0]),
          StringTable.resolveMethod(7610707648317344775L, key));
        ((Boolean) call(lines, StringTable.pack(line),
                        StringTable.resolveMethod(7614447817251235203L, key))).booleanValue();
      }

      // buildDate is read the same way as date on the other path and only decides whether the
      // expiry line is added.
      Date buildDate = (Date) call(buttonSpec, StringTable.pack(dateKey),
                                   StringTable.resolveMethod(7572573045590438512L, key));
      String service2 = (String) call(context, StringTable.pack(contextKey),
                                      StringTable.resolveMethod(7615105203417134214L, key));
      // The second lookup uses an ExpiryKey built from the service string and the three parts of
      // expiryKey, with the same lookup method and lookupKey as the first.
      Object expiry = call(checker,
        StringTable.pack(lookupKey, new ExpiryKey(service2, expiryHigh, expiryMid, (short) expiryLow)),
        StringTable.resolveMethod(7619498106902656062L, key));
      // A lookup result that is not a Date fails this cast with ClassCastException; null passes
      // through and skips the status line.
      Date expiryDate = (Date) expiry;
      // The status line needs both dates, so an unknown expiry or a spec without a date adds no
      // line.
      if (expiryDate != null && buildDate != null) {
        Date now = new Date();
        // The result of a resolved method, called on the current time with expiryDate as its
        // argument, selects which of the two status texts is added.
        boolean passed = (Boolean) call(now, StringTable.pack(expiryDate),
                                        StringTable.resolveMethod(7579733186707131686L, key));
        String status;
        if (passed) {
          status = (String) call(null,
            StringTable.pack(decrypt(-1048428930 + -(char) -20032, 1048428930 + (char) -31468, (int) key),
                                  formatHigh, formatMid, (short) formatLow, new Object[]{}),
            StringTable.resolveMethod(7610707648317344775L, key));
        } else {
          status = (String) call(null,
            StringTable.pack(decrypt(-1048428930 + -(char) -20031, 1048428930 + 20358, (int) key),
                                  formatHigh, formatMid, (short) formatLow, new Object[]{}),
            StringTable.resolveMethod(7610707648317344775L, key));
        }
        call(lines, StringTable.pack(status), StringTable.resolveMethod(7614447817251235203L, key));
      }
      String note = (String) call(buttonSpec, StringTable.pack(noteKey),
                                  StringTable.resolveMethod(7579859354014791752L, key));
      // StringUtil.isEmpty treats null and empty alike, so only a note with text becomes its own
      // line after the status line.
      if (!StringUtil.isEmpty(note)) {
        String line = note.endsWith("") ? note : note + "";
        call(lines, StringTable.pack(line), StringTable.resolveMethod(7614447817251235203L, key));
      }
      // The collected lines, possibly none, pass through one more resolved static method, whose
      // result is returned.
      return (List) call(null, StringTable.pack(lines), StringTable.resolveMethod(7679692572000549064L, key));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Asks the user how to handle an expiry and maps the pressed button to a LicenseRegistry value
   * read from a static resolved field. With renewal offered, button 0 returns one value and every
   * other button returns the default. Without renewal, button 1 also opens the update URL before
   * the default is returned.
   */
  @Override
  public LicenseRegistry handleReportChoice(ClientContext context,
                                            boolean showBuildExpired,
                                            boolean showExpired,
                                            long key) {
    try {
      long renewalKey = key ^ 0x3d61f01970eeL;
      long contextKey = key ^ 0x21fd49ff3e4bL;
      long buildUrlKey = key ^ 0x66464a2af81cL;
      long defaultUrlKey = key ^ 0x4452698cfb6bL;
      // One-element array so the lambda can hand back the pressed button. It starts at -1, which
      // matches none of the branches below.
      int[] userChoice = new int[]{-1};
      // Renewal is offered only for a plain expiry without a build expiry. Short-circuit
      // evaluation means the resolved check on this object runs only in that case: showExpired
      // true and showBuildExpired false with a true check give true, and any other flag pair gives
      // false without making the call.
      boolean isRenewable = showExpired && !showBuildExpired
                            && ((Boolean) call(this, StringTable.pack(renewalKey),
                                               StringTable.resolveMethod(8038352872809874454L, key))).booleanValue();
      String updateTarget;
      // The URL is resolved before the dialog and off the event dispatch thread, from the provider
      // held in the resolved field. A build expiry also passes in a value read from the context.
      if (showBuildExpired) {
        Object urls = StringTable.resolveField(7844308645056623633L, key).get(this);
        Object contextValue = call(context, StringTable.pack(contextKey),
                                   StringTable.resolveMethod(8009956561814106625L, key));
        updateTarget = (String) call(urls, StringTable.pack(contextValue, buildUrlKey),
                                     StringTable.resolveMethod(7844376179718992427L, key));
      } else {
        Object urls = StringTable.resolveField(7844308645056623633L, key).get(this);
        updateTarget = (String) call(urls, StringTable.pack(defaultUrlKey),
                                     StringTable.resolveMethod(7845043491450876784L, key));
      }
      // Blocks until the dialog closes, so userChoice[0] holds the exit code by the time the code
      // below reads it.
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long seed = 67023551057568L;
          long appNameKey = seed ^ 0x48516537bc61L;
          long formatKey = seed ^ 0x66badd14b269L;
          int formatHigh = (int) (formatKey >>> 32);
          int formatMid = (int) (formatKey << 32 >>> 48);
          int formatLow = (int) (formatKey << 48 >>> 48);
          long linkKey = seed ^ 0x5f6098d45b82L;
          long dialogKey = seed ^ 0x7b24e673dfd5L;
          // The app name comes from a resolved static method given the key, context and
          // showBuildExpired. Only the renewable message uses it, as its first argument.
          String appName = (String) call(null, StringTable.pack(appNameKey, context, showBuildExpired),
                                         StringTable.resolveMethod(-3731660733816752802L, seed));
          String titlePattern;
          // There are four title patterns, one for each combination of showBuildExpired and
          // showExpired.
          if (showBuildExpired) {
            if (showExpired) {
              titlePattern = decrypt(-586407180 - -2000, -586407180 - -15234, (int) seed);
            } else {
              titlePattern = decrypt(-586407180 - -2003, 586407180 - 12969, (int) seed);
            }
          } else if (showExpired) {
            titlePattern = decrypt(-586407180 - -2002, 586407180 - 22580, (int) seed);
          } else {
            titlePattern = decrypt(-586407180 - -2005, -586407180 - -18598, (int) seed);
          }
          String dialogTitle = (String) call(null,
            StringTable.pack(titlePattern, formatHigh, formatMid, (short) formatLow, new Object[]{}),
            StringTable.resolveMethod(-3463006835693294999L, seed));
          String dialogMessage;
          // Only the renewable message takes arguments: the app name and a link string read from
          // the provider through another resolved field.
          if (isRenewable) {
            String messagePattern = decrypt(-586407180 - -2011, 586407180 + 1625, (int) seed);
            Object[] messageArgs = new Object[2];
            messageArgs[0] = appName;
            Object urls = StringTable.resolveField(-3731920498977106696L, seed).get(this);
            messageArgs[1] = (String) call(urls, StringTable.pack(linkKey),
                                           StringTable.resolveMethod(-3731748720657312871L, seed));
            dialogMessage = (String) call(null,
              StringTable.pack(messagePattern, formatHigh, formatMid, (short) formatLow, messageArgs),
              StringTable.resolveMethod(-3463006835693294999L, seed));
          } else if (showExpired) {
            dialogMessage = (String) call(null,
              StringTable.pack(decrypt(-586407180 - -2010, -586407180 - -5760, (int) seed),
                                    formatHigh, formatMid, (short) formatLow, new Object[]{}),
              StringTable.resolveMethod(-3463006835693294999L, seed));
          } else {
            dialogMessage = (String) call(null,
              StringTable.pack(decrypt(-586407180 - -2045, 586407180 - 14731, (int) seed),
                                    formatHigh, formatMid, (short) formatLow, new Object[]{}),
              StringTable.resolveMethod(-3463006835693294999L, seed));
          }
          // There are two button labels, but which pair is used depends on isRenewable, and the
          // exit code is read differently below for the same reason.
          final String[] actionButtons = new String[2];
          if (isRenewable) {
            actionButtons[0] = (String) call(null,
              StringTable.pack(decrypt(-586407180 - -2044, -586407180 - -20067, (int) seed),
                                    formatHigh, formatMid, (short) formatLow, new Object[0]),
              StringTable.resolveMethod(-3463006835693294999L, seed));
            actionButtons[1] = (String) call(null,
              StringTable.pack(decrypt(-586407180 - -2047, -586407180 - -19699, (int) seed),
                                    formatHigh, formatMid, (short) formatLow, new Object[0]),
              StringTable.resolveMethod(-3463006835693294999L, seed));
          } else {
            actionButtons[0] = (String) call(null,
              StringTable.pack(decrypt(-586407180 - -2046, 586407180 + 3999, (int) seed),
                                    formatHigh, formatMid, (short) formatLow, new Object[0]),
              StringTable.resolveMethod(-3463006835693294999L, seed));
            actionButtons[1] = (String) call(null,
              StringTable.pack(decrypt(-586407180 - -2009, 586407180 - 5232, (int) seed),
                                    formatHigh, formatMid, (short) formatLow, new Object[0]),
              StringTable.resolveMethod(-3463006835693294999L, seed));
          }
          // Index 0 is the default option. The event is logged with all three flags before the
          // dialog is shown, so it is recorded even if showing fails.
          ErrorDialog dialog = new ErrorDialog(dialogKey,
                                               JOptionPane.getRootFrame(),
                                               dialogMessage,
                                               dialogTitle,
                                               actionButtons,
                                               0,
                                               Messages.getErrorIcon());
          ((EventId3) StringTable.resolveField(-3731512883885551503L, seed).get(null))
            .log(showBuildExpired, showExpired, isRenewable);
          // The dialog is shown through a resolved method, and its exit code is read as soon as
          // that call returns.
          call(dialog, StringTable.pack(), StringTable.resolveMethod(-3731395137282798247L, seed));
          userChoice[0] = dialog.getExitCode();
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });

      int choiceCode = userChoice[0];
      // In the renewable case, button 0 logs an event and returns its own registry value. Buttons
      // 1 and 2 each log their own event, any other code logs nothing, and all of them return the
      // same default as the non-renewable path.
      if (isRenewable) {
        if (choiceCode == 0) {
          ((EventId) StringTable.resolveField(7844972290514960051L, key).get(null)).log();
          return (LicenseRegistry) StringTable.resolveField(8053038051461891065L, key).get(null);
        }
        if (choiceCode == 1) {
          ((EventId) StringTable.resolveField(7841064490954479744L, key).get(null)).log();
        } else if (choiceCode == 2) {
          ((EventId) StringTable.resolveField(7841156860056878058L, key).get(null)).log();
        }
        return (LicenseRegistry) StringTable.resolveField(7844867148212263028L, key).get(null);
      }

      // Without renewal, button 1 opens the URL chosen before the dialog; any other code just
      // returns the default.
      if (choiceCode == 1) {
        BrowserUtil.browse(updateTarget);
      }

      return (LicenseRegistry) StringTable.resolveField(7844867148212263028L, key).get(null);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Shows a three-button dialog on the event dispatch thread and waits for it. Returns true only
   * for button 0. Button 1 opens a URL inside the lambda and then returns false, and every other
   * result also returns false.
   */
  @Override
  public boolean askConfirmation(long key,
                                 ClientContext context,
                                 boolean showBuildExpired,
                                 boolean showExpired) {
    // A Ref is used because the lambda cannot assign a local variable of the enclosing method; it
    // carries the chosen index out of the lambda.
    final Ref<Integer> userChoice = new Ref<>();
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        long seed = 48948926418115L;
        long appNameKey = seed ^ 0x5820889b7e02L;
        long formatKey = seed ^ 0x76cb30b8700aL;
        int formatHigh = (int) (formatKey >>> 32);
        int formatMid = (int) (formatKey << 32 >>> 48);
        int formatLow = (int) (formatKey << 48 >>> 48);
        long contextKey = seed ^ 0x2abe550b5cc1L;
        long buildUrlKey = seed ^ 0x643d6f929976L;
        int buildUrlHigh = (int) (buildUrlKey >>> 32);
        int buildUrlMid = (int) (buildUrlKey << 32 >>> 48);
        int buildUrlLow = (int) (buildUrlKey << 48 >>> 48);
        long defaultUrlKey = seed ^ 0x518c8f45e2dbL;
        String productName = (String) call(null, StringTable.pack(appNameKey, context, showBuildExpired),
                                           StringTable.resolveMethod(1032848395074074429L, seed));
        String titlePattern;
        // Titles vary over all four flag combinations, while the message below depends on
        // showExpired alone.
        if (showBuildExpired) {
          if (showExpired) {
            titlePattern = decrypt(815910750 - (char) -6473, 815779680 + (char) -13131, (int) seed);
          } else {
            titlePattern = decrypt(815910750 - (char) -6470, -815779680 + -(char) -14176, (int) seed);
          }
        } else if (showExpired) {
          titlePattern = decrypt(815910750 - (char) -6471, -815779680 + -(char) -5659, (int) seed);
        } else {
          titlePattern = decrypt(815910750 - (char) -6476, 815779680 + (char) -9575, (int) seed);
        }
        String dialogTitle = (String) call(null,
          StringTable.pack(titlePattern, formatHigh, formatMid, (short) formatLow, new Object[]{}),
          StringTable.resolveMethod(978404616455366666L, seed));
        String messagePattern;
        if (showExpired) {
          messagePattern = decrypt(815910750 - (char) -6477, 815910750 - (char) -4913, (int) seed);
        } else {
          messagePattern = decrypt(815910750 - (char) -6474, -815779680 + -(char) -1693, (int) seed);
        }
        String dialogMessage = (String) call(null,
          StringTable.pack(messagePattern, formatHigh, formatMid, (short) formatLow, new Object[]{}),
          StringTable.resolveMethod(978404616455366666L, seed));

        Frame frame = JOptionPane.getRootFrame();
        // Three labels with option 0 as the default; their order sets the meaning of the indices
        // checked at 513 and 534.
        String[] options = new String[3];
        options[0] = (String) call(null,
          StringTable.pack(decrypt(815910750 - (char) -6475, 815910750 - (char) -8998, (int) seed),
                                formatHigh, formatMid, (short) formatLow, new Object[0]),
          StringTable.resolveMethod(978404616455366666L, seed));
        options[1] = (String) call(null,
          StringTable.pack(decrypt(815910750 - (char) -6480, -815910750 - -(char) -9635, (int) seed),
                                formatHigh, formatMid, (short) formatLow, new Object[0]),
          StringTable.resolveMethod(978404616455366666L, seed));
        options[2] = (String) call(null,
          StringTable.pack(decrypt(815910750 - (char) -6481, 815779680 + (char) -4088, (int) seed),
                                formatHigh, formatMid, (short) formatLow, new Object[0]),
          StringTable.resolveMethod(978404616455366666L, seed));
        userChoice.set(Messages.showDialog(frame, dialogMessage, dialogTitle, options, 0, Messages.getErrorIcon()));
        // Only index 1 goes on to the URL lookup; returning here still leaves the chosen index in
        // userChoice for the result.
        if (userChoice.get() != 1) {
          return;
        }
        String url;
        if (showBuildExpired) {
          Object urls = StringTable.resolveField(1033187324476020379L, seed).get(this);
          Object contextValue = call(context, StringTable.pack(contextKey),
                                     StringTable.resolveMethod(982662468109684875L, seed));
          // This resolved method takes high, mid, the context value and then the low part as a
          // short. That order differs from the other methods, so pack must receive the arguments
          // exactly in this order.
          url = (String) call(urls, StringTable.pack(buildUrlHigh, buildUrlMid, contextValue, (short) buildUrlLow),
                              StringTable.resolveMethod(1032896335730008506L, seed));
        } else {
          Object urls = StringTable.resolveField(1033187324476020379L, seed).get(this);
          url = (String) call(urls, StringTable.pack(defaultUrlKey),
                              StringTable.resolveMethod(1032952756673710066L, seed));
        }
        // The browser is opened from inside the lambda, so the caller stays blocked until this
        // call returns.
        BrowserUtil.browse(url);
      } catch (Throwable e) {
        throw sneakyThrow(e);
      }
    });
    int choice = userChoice.get();
    return choice == 0;
  }

  /**
   * Unlike the other dialog methods, this one does not go through invokeAndWaitIfNeeded, so the
   * dialog runs on the calling thread. Button 0 opens the update URL; any other result returns
   * with no further action. The key is the third parameter here, not the first.
   */
  @Override
  public void showBrowseDialog(ClientContext context, boolean showBuildExpired, long key, boolean showExpired) {
    try {
      long appNameKey = key ^ 0xfa9ace93910L;
      long formatKey = key ^ 0x214214ca3718L;
      int formatHigh = (int) (formatKey >>> 32);
      int formatMid = (int) (formatKey << 32 >>> 48);
      int formatLow = (int) (formatKey << 48 >>> 48);
      long contextKey = key ^ 0x7d3771791bd3L;
      long buildUrlKey = key ^ 0x3a8c72acdd84L;
      long defaultUrlKey = key ^ 0x1898510adef3L;
      String productName = (String) call(null, StringTable.pack(appNameKey, context, showBuildExpired),
                                         StringTable.resolveMethod(5280256904496066607L, key));
      String titlePattern;
      if (showBuildExpired) {
        if (showExpired) {
          titlePattern = decrypt(349301550 + (char) -15238, 349301550 + (char) -16740, (int) key);
        } else {
          titlePattern = decrypt(349301550 + (char) -15237, -349301550 + -(char) -348, (int) key);
        }
      } else if (showExpired) {
        titlePattern = decrypt(349301550 + (char) -15236, 349432620 - (char) -2218, (int) key);
      } else {
        titlePattern = decrypt(349301550 + (char) -15235, 349301550 + (char) -19874, (int) key);
      }
      String title = (String) call(null,
        StringTable.pack(titlePattern, formatHigh, formatMid, (short) formatLow, new Object[]{}),
        StringTable.resolveMethod(5368759533220851480L, key));
      String messagePattern;
      // Message patterns also vary over all four flag combinations, unlike askConfirmation, where
      // only showExpired decides.
      if (showBuildExpired) {
        if (showExpired) {
          messagePattern = decrypt(349301550 + (char) -15234, -349301550 + -(char) -15107, (int) key);
        } else {
          messagePattern = decrypt(349301550 + (char) -15233, -349432620 - -(char) -4780, (int) key);
        }
      } else if (showExpired) {
        messagePattern = decrypt(349301550 + (char) -15232, -349301550 + -(char) -7966, (int) key);
      } else {
        messagePattern = decrypt(349301550 + (char) -15231, -349301550 + -(char) -26873, (int) key);
      }
      String message = (String) call(null,
        StringTable.pack(messagePattern, formatHigh, formatMid, (short) formatLow, new Object[]{}),
        StringTable.resolveMethod(5368759533220851480L, key));

      Frame rootFrame = JOptionPane.getRootFrame();
      String[] options = new String[2];
      options[0] = (String) call(null,
        StringTable.pack(decrypt(349301550 + (char) -15230, 349301550 + (char) -15809, (int) key),
                              formatHigh, formatMid, (short) formatLow, new Object[0]),
        StringTable.resolveMethod(5368759533220851480L, key));
      options[1] = (String) call(null,
        StringTable.pack(decrypt(349301550 + (char) -15229, -349301550 + -(char) -24757, (int) key),
                              formatHigh, formatMid, (short) formatLow, new Object[0]),
        StringTable.resolveMethod(5368759533220851480L, key));
      int btnIndex = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());

      // Here the first button opens the URL, whereas in askConfirmation the second one does.
      if (btnIndex != 0) {
        return;
      }

      String url;
      // The URL is chosen the same way as in handleReportChoice: with a build expiry, a context
      // value is passed along; otherwise the provider's default method is used.
      if (showBuildExpired) {
        Object urls = StringTable.resolveField(5279566682420285833L, key).get(this);
        Object contextValue = call(context, StringTable.pack(contextKey),
                                   StringTable.resolveMethod(5382164152317581209L, key));
        url = (String) call(urls, StringTable.pack(contextValue, buildUrlKey),
                            StringTable.resolveMethod(5279501175084390323L, key));
      } else {
        Object urls = StringTable.resolveField(5279566682420285833L, key).get(this);
        url = (String) call(urls, StringTable.pack(defaultUrlKey),
                            StringTable.resolveMethod(5280309723611879144L, key));
      }
      BrowserUtil.browse(url);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Without a build expiry, a single fixed text comes back and neither the renewal check nor the
   * name lookup runs. With a build expiry, the renewal check picks one of two patterns, each
   * filled with one argument: the name returned by a resolved method called with false as its last
   * argument.
   */
  @Override
  public String buildMessageText(long key, ClientContext context, boolean showBuildExpired) {
    try {
      long renewalKey = key ^ 0x3780c1386a18L;
      long appNameKey = key ^ 0x5982a54e067eL;
      long formatKey = key ^ 0x77691d6d0876L;
      int formatHigh = (int) (formatKey >>> 32);
      int formatMid = (int) (formatKey << 32 >>> 48);
      int formatLow = (int) (formatKey << 48 >>> 48);
      if (!showBuildExpired) {
        return (String) call(null,
          StringTable.pack(decrypt(494264970 - 20912, 494264970 - 22612, (int) key),
                                formatHigh, formatMid, (short) formatLow, new Object[0]),
          StringTable.resolveMethod(8498288591510294646L, key));
      }
      // The renewal check goes through a resolved method on this object, given a key derived from
      // the incoming one.
      boolean renewable = ((Boolean) call(this, StringTable.pack(renewalKey),
                                          StringTable.resolveMethod(8465638893339008736L, key))).booleanValue();
      String moreInfo;
      if (renewable) {
        moreInfo = decrypt(494264970 - 20910, 494264970 - 8943, (int) key);
      } else {
        moreInfo = decrypt(494264970 - 20909, -494264970 - 7071, (int) key);
      }
      Object[] moreInfoArgs = new Object[1];
      moreInfoArgs[0] = (String) call(null, StringTable.pack(appNameKey, context, false),
                                      StringTable.resolveMethod(8514454796792336193L, key));
      return (String) call(null,
        StringTable.pack(moreInfo, formatHigh, formatMid, (short) formatLow, moreInfoArgs),
        StringTable.resolveMethod(8498288591510294646L, key));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Uses a fixed English locale, so the text does not change with the user's default locale; the
   * LONG style writes the month out as a word.
   */
  private static String formatDate(Date date) {
    Locale locale = Locale.ENGLISH;
    return DateFormat.getDateInstance(DateFormat.LONG, locale).format(date);
  }

  /**
   * Returns a string from the provider held in the resolved field. With forceUpdate it returns the
   * variant that takes a context value, otherwise the default one, following the same selection as
   * handleReportChoice with forceUpdate in place of showBuildExpired.
   */
  @Override
  public String getActionLabel(ClientContext context, boolean forceUpdate, long key) {
    try {
      long contextKey = key ^ 0x18011d89d3d2L;
      long buildUrlKey = key ^ 0x5fba1e5c1585L;
      long defaultUrlKey = key ^ 0x7dae3dfa16f2L;
      if (forceUpdate) {
        Object urls = StringTable.resolveField(-9131702614749685368L, key).get(this);
        Object contextValue = call(context, StringTable.pack(contextKey),
                                   StringTable.resolveMethod(-9029667836170346600L, key));
        return (String) call(urls, StringTable.pack(contextValue, buildUrlKey),
                             StringTable.resolveMethod(-9131633808912064590L, key));
      }
      Object urls = StringTable.resolveField(-9131702614749685368L, key).get(this);
      return (String) call(urls, StringTable.pack(defaultUrlKey),
                           StringTable.resolveMethod(-9131601840828473623L, key));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public UrlProvider getSession(long key) {
    try {
      // Reads the field resolved from the constant and key and casts it to UrlProvider. A key the
      // resolver rejects, or a value of another type, ends in the exception thrown here.
      return (UrlProvider) StringTable.resolveField(2576002492880026482L, key).get(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns a product name. With useLicenseInfo it asks the context through a resolved method;
   * without it, it uses the installed product's full name. A null answer falls back to the context
   * call.
   */
  private static String getAppName(long key, ClientContext context, boolean useLicenseInfo) {
    try {
      long nameKey = key ^ 0xd0ef1bf9338L;
      int nameHigh = (int) (nameKey >>> 32);
      int nameMid = (int) (nameKey << 32 >>> 48);
      int nameLow = (int) (nameKey << 48 >>> 48);
      String appName;
      if (useLicenseInfo) {
        appName = (String) call(context, StringTable.pack(nameHigh, nameMid, (short) nameLow),
                                StringTable.resolveMethod(8334726762948039766L, key));
      } else {
        appName = ApplicationNamesInfo.getInstance().getFullProductName();
      }
      // With useLicenseInfo true, a null answer repeats the same context call, so the result is
      // whatever that second call returns, possibly null.
      if (appName != null) {
        return appName;
      }
      return (String) call(context, StringTable.pack(nameHigh, nameMid, (short) nameLow),
                           StringTable.resolveMethod(8334726762948039766L, key));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Invokes a method resolved by ReflectionHelper and unwraps the exception it throws.
  private static Object call(Object target, Object[] args, Method method) throws Throwable {
    try {
      // A null target is used for static methods. Unwrapping InvocationTargetException lets
      // callers see the exception the invoked method threw; IllegalAccessException and
      // IllegalArgumentException from invoke pass through as they are.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes and caches an entry of the string table.
  private static String decrypt(int id, int mask, int seed) {
    // Only the low 16 bits of id ^ seed ^ 0xffffe471 form the slot. For example, if id ^ seed
    // equals 0xffffe471 ^ 3, the constant cancels and the slot is 3.
    int slot = (id ^ seed ^ 0xffffe471) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first char picks a shift from a 256-entry table, so each entry carries
      // its own key adjustment. The first char is then decoded along with the rest.
      switch (chars[0] & 0xff) {
        case 0: shift = 7; break;
        case 1: shift = 69; break;
        case 2: shift = 43; break;
        case 3: shift = 64; break;
        case 4: shift = 160; break;
        case 5: shift = 143; break;
        case 6: shift = 91; break;
        case 7: shift = 252; break;
        case 8: shift = 18; break;
        case 9: shift = 39; break;
        case 10: shift = 239; break;
        case 11: shift = 51; break;
        case 12: shift = 100; break;
        case 13: shift = 228; break;
        case 14: shift = 42; break;
        case 15: shift = 181; break;
        case 16: shift = 158; break;
        case 17: shift = 98; break;
        case 18: shift = 215; break;
        case 19: shift = 88; break;
        case 20: shift = 40; break;
        case 21: shift = 19; break;
        case 22: shift = 163; break;
        case 23: shift = 17; break;
        case 24: shift = 46; break;
        case 25: shift = 173; break;
        case 26: shift = 54; break;
        case 27: shift = 144; break;
        case 28: shift = 186; break;
        case 29: shift = 141; break;
        case 30: shift = 6; break;
        case 31: shift = 111; break;
        case 32: shift = 32; break;
        case 33: shift = 150; break;
        case 34: shift = 234; break;
        case 35: shift = 14; break;
        case 36: shift = 184; break;
        case 37: shift = 176; break;
        case 38: shift = 232; break;
        case 39: shift = 49; break;
        case 40: shift = 109; break;
        case 41: shift = 33; break;
        case 42: shift = 101; break;
        case 43: shift = 213; break;
        case 44: shift = 147; break;
        case 45: shift = 231; break;
        case 46: shift = 10; break;
        case 47: shift = 166; break;
        case 48: shift = 205; break;
        case 49: shift = 227; break;
        case 50: shift = 142; break;
        case 51: shift = 207; break;
        case 52: shift = 177; break;
        case 53: shift = 223; break;
        case 54: shift = 254; break;
        case 55: shift = 74; break;
        case 56: shift = 3; break;
        case 57: shift = 53; break;
        case 58: shift = 63; break;
        case 59: shift = 72; break;
        case 60: shift = 187; break;
        case 61: shift = 86; break;
        case 62: shift = 75; break;
        case 63: shift = 210; break;
        case 64: shift = 188; break;
        case 65: shift = 209; break;
        case 66: shift = 27; break;
        case 67: shift = 116; break;
        case 68: shift = 65; break;
        case 69: shift = 249; break;
        case 70: shift = 183; break;
        case 71: shift = 79; break;
        case 72: shift = 31; break;
        case 73: shift = 60; break;
        case 74: shift = 89; break;
        case 75: shift = 246; break;
        case 76: shift = 4; break;
        case 77: shift = 189; break;
        case 78: shift = 236; break;
        case 79: shift = 117; break;
        case 80: shift = 29; break;
        case 81: shift = 233; break;
        case 82: shift = 24; break;
        case 83: shift = 214; break;
        case 84: shift = 221; break;
        case 85: shift = 178; break;
        case 86: shift = 48; break;
        case 87: shift = 126; break;
        case 88: shift = 170; break;
        case 89: shift = 219; break;
        case 90: shift = 5; break;
        case 91: shift = 199; break;
        case 92: shift = 28; break;
        case 93: shift = 191; break;
        case 94: shift = 137; break;
        case 95: shift = 132; break;
        case 96: shift = 242; break;
        case 97: shift = 196; break;
        case 98: shift = 238; break;
        case 99: shift = 11; break;
        case 100: shift = 121; break;
        case 101: shift = 52; break;
        case 102: shift = 155; break;
        case 103: shift = 156; break;
        case 104: shift = 220; break;
        case 105: shift = 61; break;
        case 106: shift = 45; break;
        case 107: shift = 77; break;
        case 108: shift = 171; break;
        case 109: shift = 240; break;
        case 110: shift = 119; break;
        case 111: shift = 212; break;
        case 112: shift = 99; break;
        case 113: shift = 148; break;
        case 114: shift = 169; break;
        case 115: shift = 38; break;
        case 116: shift = 174; break;
        case 117: shift = 71; break;
        case 118: shift = 180; break;
        case 119: shift = 9; break;
        case 120: shift = 90; break;
        case 121: shift = 201; break;
        case 122: shift = 66; break;
        case 123: shift = 1; break;
        case 124: shift = 130; break;
        case 125: shift = 131; break;
        case 126: shift = 145; break;
        case 127: shift = 58; break;
        case 128: shift = 13; break;
        case 129: shift = 107; break;
        case 130: shift = 190; break;
        case 131: shift = 159; break;
        case 132: shift = 93; break;
        case 133: shift = 245; break;
        case 134: shift = 211; break;
        case 135: shift = 87; break;
        case 136: shift = 34; break;
        case 137: shift = 192; break;
        case 138: shift = 50; break;
        case 139: shift = 125; break;
        case 140: shift = 84; break;
        case 141: shift = 62; break;
        case 142: shift = 241; break;
        case 143: shift = 44; break;
        case 144: shift = 35; break;
        case 145: shift = 76; break;
        case 146: shift = 202; break;
        case 147: shift = 194; break;
        case 148: shift = 12; break;
        case 149: shift = 248; break;
        case 150: shift = 226; break;
        case 151: shift = 82; break;
        case 152: shift = 124; break;
        case 153: shift = 247; break;
        case 154: shift = 97; break;
        case 155: shift = 114; break;
        case 156: shift = 208; break;
        case 157: shift = 149; break;
        case 158: shift = 115; break;
        case 159: shift = 230; break;
        case 160: shift = 94; break;
        case 161: shift = 78; break;
        case 162: shift = 179; break;
        case 163: shift = 182; break;
        case 164: shift = 157; break;
        case 165: shift = 136; break;
        case 166: shift = 133; break;
        case 167: shift = 165; break;
        case 168: shift = 161; break;
        case 169: shift = 222; break;
        case 170: shift = 96; break;
        case 171: shift = 224; break;
        case 172: shift = 153; break;
        case 173: shift = 237; break;
        case 174: shift = 15; break;
        case 175: shift = 167; break;
        case 176: shift = 16; break;
        case 177: shift = 85; break;
        case 178: shift = 106; break;
        case 179: shift = 251; break;
        case 180: shift = 55; break;
        case 181: shift = 195; break;
        case 182: shift = 41; break;
        case 183: shift = 139; break;
        case 184: shift = 216; break;
        case 185: shift = 175; break;
        case 186: shift = 103; break;
        case 187: shift = 127; break;
        case 188: shift = 20; break;
        case 189: shift = 21; break;
        case 190: shift = 198; break;
        case 191: shift = 218; break;
        case 192: shift = 255; break;
        case 193: shift = 203; break;
        case 194: shift = 152; break;
        case 195: shift = 22; break;
        case 196: shift = 193; break;
        case 197: shift = 154; break;
        case 198: shift = 57; break;
        case 199: shift = 113; break;
        case 200: shift = 95; break;
        case 201: shift = 56; break;
        case 202: shift = 0; break;
        case 203: shift = 243; break;
        case 204: shift = 235; break;
        case 205: shift = 122; break;
        case 206: shift = 197; break;
        case 207: shift = 23; break;
        case 208: shift = 140; break;
        case 209: shift = 92; break;
        case 210: shift = 185; break;
        case 211: shift = 70; break;
        case 212: shift = 59; break;
        case 213: shift = 68; break;
        case 214: shift = 151; break;
        case 215: shift = 25; break;
        case 216: shift = 129; break;
        case 217: shift = 204; break;
        case 218: shift = 81; break;
        case 219: shift = 105; break;
        case 220: shift = 67; break;
        case 221: shift = 217; break;
        case 222: shift = 134; break;
        case 223: shift = 206; break;
        case 224: shift = 2; break;
        case 225: shift = 36; break;
        case 226: shift = 253; break;
        case 227: shift = 47; break;
        case 228: shift = 164; break;
        case 229: shift = 229; break;
        case 230: shift = 135; break;
        case 231: shift = 112; break;
        case 232: shift = 162; break;
        case 233: shift = 128; break;
        case 234: shift = 200; break;
        case 235: shift = 83; break;
        case 236: shift = 138; break;
        case 237: shift = 168; break;
        case 238: shift = 118; break;
        case 239: shift = 73; break;
        case 240: shift = 172; break;
        case 241: shift = 104; break;
        case 242: shift = 8; break;
        case 243: shift = 102; break;
        case 244: shift = 80; break;
        case 245: shift = 37; break;
        case 246: shift = 250; break;
        case 247: shift = 120; break;
        case 248: shift = 26; break;
        case 249: shift = 123; break;
        case 250: shift = 225; break;
        case 251: shift = 30; break;
        case 252: shift = 244; break;
        case 253: shift = 110; break;
        case 254: shift = 108; break;
        default: shift = 146; break;
      }
      int mixed = mask ^ seed;
      // Two running keys come from mask ^ seed: the low byte for even positions and the next byte
      // for odd ones. Each is reduced by shift and wrapped into 0 to 255, so a low byte of 16 with
      // a shift of 40 gives -24, which wraps to 232.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // After each char, its key is rotated right by 3 within 8 bits and XORed with the newly
          // decoded char, so every output char depends on all earlier chars of the same parity.
          // For example, a key of 232 (11101000) rotates to 29 (00011101) before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Stores the interned result, so later calls for the same slot return it without decoding
      // again.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, and the erased cast performs no check,
    // so checked exceptions escape undeclared. The return type only lets callers write throw
    // sneakyThrow(e), so the compiler treats the catch block as ending there; the method never
    // returns normally.
    throw (T) thrown;
  }
}
