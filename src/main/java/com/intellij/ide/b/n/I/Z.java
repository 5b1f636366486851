package com.intellij.ide.onboarding.I;

import com.intellij.ide.onboarding.Io;
import com.intellij.ide.remote.session.O;
import com.intellij.ide.remote.session.Q;
import com.intellij.ide.remote.session.m;
import com.intellij.ide.remote.session.v;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @param <T> model type shown by the panel
 */
abstract class Z<T extends v> extends S<T> {
  @NotNull
  private final JLabel o;
  private JComponent X_2;
  private static final String[] g;
  private static final String[] h;

  // Decrypts the string table used by c(int, int, int).
  static {
    String[] decoded = new String[17];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char partLength = '\u0005';
    int index = -1;
    outer:
    while (true) {
      int key = 35;
      index++;
      String part = data.substring(index, index + partLength);
      int phase = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int pos = 0;
        do {
          int mask;
          switch (pos % 7) {
            case 0:
              mask = 103;
              break;
            case 1:
              mask = 94;
              break;
            case 2:
              mask = 28;
              break;
            case 3:
              mask = 104;
              break;
            case 4:
              mask = 73;
              break;
            case 5:
              mask = 31;
              break;
            default:
              mask = 62;
              break;
          }
          chars[pos] = (char) (chars[pos] ^ (key ^ mask));
          pos++;
        }
        while (pos < chars.length);
        String value = new String(chars).intern();
        switch (phase) {
          case 0:
            decoded[count++] = value;
            if ((index += partLength) < dataLength) {
              partLength = data.charAt(index);
              break;
            }
            g = decoded;
            h = new String[17];
            break outer;
          default:
            decoded[count++] = value;
            if ((index += partLength) < dataLength) {
              partLength = data.charAt(index);
              continue outer;
            }
            data = "";
            dataLength = ""
              .length();
            partLength = '\u0006';
            index = -1;
            break;
        }
        key = 66;
        index++;
        part = data.substring(index, index + partLength);
        phase = 0;
      }
    }
  }

  Z(@NotNull long key, @NotNull v model) {
    this(model, (int) ((key ^ 0x2ed6ca04da96L) >>> 32), null, (int) ((key ^ 0x2ed6ca04da96L) << 32 >>> 48),
         (short) ((key ^ 0x2ed6ca04da96L) << 48 >>> 48));
  }

  /**
   * The long keys handed around select the members resolved reflectively through {@link x}.
   */
  Z(@NotNull v model, @NlsContexts.DialogTitle @Nullable int keyHigh, @NlsContexts.DialogTitle @Nullable String title,
    int keyMid, short keyLow) {
    super(model, ((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x21bcd0f66098L);
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long fontKey = key ^ 0x1d334ae787d0L;
    long insetKey = key ^ 0x237d4282455cL;
    int insetHigh = (int) (insetKey >>> 32);
    int insetMid = (int) (insetKey << 32 >>> 48);
    int insetLow = (int) (insetKey << 48 >>> 48);
    long visibilityKey = key ^ 0x62e6a2ef385L;
    try {
      setLayout(new BorderLayout());
      this.o = new JLabel(title);
      JLabel fontLabel = (JLabel) StringTable.resolveField(5119868094115657953L, key).get(this);
      Object[] fontArgs = StringTable.pack(fontKey);
      Method fontMethod = StringTable.resolveMethod(4684118566655631583L, key);
      JBFont font;
      try {
        font = (JBFont) fontMethod.invoke(null, fontArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      fontLabel.setFont(font);
      JLabel borderLabel = (JLabel) StringTable.resolveField(5119868094115657953L, key).get(this);
      Object[] insetArgs = StringTable.pack(insetHigh, insetMid, (short) insetLow);
      Method insetMethod = StringTable.resolveMethod(4744195676652081597L, key);
      int leftInset;
      try {
        leftInset = (Integer) insetMethod.invoke(this, insetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      borderLabel.setBorder(JBUI.Borders.empty(24, leftInset, 20, 0));
      Object[] visibilityArgs = StringTable.pack(false, visibilityKey);
      Method visibilityMethod = StringTable.resolveMethod(4617551201507699760L, key);
      try {
        visibilityMethod.invoke(this, visibilityArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  static JBFont I(long key) {
    return JBFont.regular().biggerOn(7.0f).asBold();
  }

  void I(boolean visible, long key) {
    try {
      JLabel label = (JLabel) StringTable.resolveField(-5437979135631668380L, key).get(this);
      label.setVisible(visible && ((JLabel) StringTable.resolveField(-5437979135631668380L, key).get(this)).getText() != null);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  final void n(long key) {
    try {
      long contentKey = key ^ 0x4f3a77524fa6L;
      int contentHigh = (int) (contentKey >>> 32);
      int contentMid = (int) (contentKey << 32 >>> 48);
      int contentLow = (int) (contentKey << 48 >>> 48);
      long bannerKey = key ^ 0x4bc780252b51L;
      int bannerHigh = (int) (bannerKey >>> 32);
      int bannerMid = (int) (bannerKey << 32 >>> 48);
      int bannerLow = (int) (bannerKey << 48 >>> 48);
      add((JLabel) StringTable.resolveField(7991714239975690500L, key).get(this),
          c(-1556456250 - -(char) -27562, 1556456250 - (char) -26206, (int) key));
      Object[] contentArgs = StringTable.pack(contentHigh, contentMid, (short) contentLow);
      Method contentMethod = StringTable.resolveMethod(7991690236985115149L, key);
      Object content;
      try {
        content = contentMethod.invoke(this, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      StringTable.resolveField(7992256200304740649L, key).set(this, content);
      add((JComponent) StringTable.resolveField(7992256200304740649L, key).get(this),
          c(-1556456250 - -(char) -27561, -1556456250 - -24964, (int) key));
      Object[] bannerArgs = StringTable.pack(bannerHigh, bannerMid, (short) bannerLow);
      Method bannerMethod = StringTable.resolveMethod(7991870335422921814L, key);
      JComponent bannerArea;
      try {
        bannerArea = (JComponent) bannerMethod.invoke(this, bannerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(bannerArea, c(-1556456250 - -(char) -27560, -1556456250 - -11546, (int) key));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  abstract JPanel I_3(int keyHigh, int keyMid, short keyLow);

  protected boolean b() {
    return false;
  }

  @NotNull
  private JComponent I_6(int keyHigh, int keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long panelKey = key ^ 0x655bb72f97d7L;
      long listenerKey = key ^ 0x3342670ff5e1L;
      Object[] panelArgs = StringTable.pack(panelKey);
      Method panelMethod = StringTable.resolveMethod(4857064717510852748L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Error messages
      Object errorSource = StringTable.resolveField(4855517975745059636L, key).get(this);
      Object[] errorArgs = StringTable.pack(listenerKey, StringTable.resolveField(4863768833514994052L, key).get(null), (Consumer<Q>) message -> {
        try {
          long lambdaKey = 76636476931310L;
          Object[] showArgs = StringTable.pack(message, panel, lambdaKey ^ 0x722add4126c6L,
                                  StringTable.resolveField(-98254310678379431L, lambdaKey).get(null),
                                  EditorNotificationPanel.Status.Error);
          Method showMethod = StringTable.resolveMethod(-547668275987471998L, lambdaKey);
          try {
            showMethod.invoke(this, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method errorSubscribeMethod = StringTable.resolveMethod(4828667161789093616L, key);
      try {
        errorSubscribeMethod.invoke(errorSource, errorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Informational messages
      Object infoSource = StringTable.resolveField(4855517975745059636L, key).get(this);
      Object[] infoArgs = StringTable.pack(listenerKey, StringTable.resolveField(4830221221530787620L, key).get(null), (Consumer<Q>) message -> {
        try {
          long lambdaKey = 74359761393661L;
          Object[] showArgs = StringTable.pack(message, panel, lambdaKey ^ 0x7438b7930dd5L,
                                  StringTable.resolveField(-3042710086558627350L, lambdaKey).get(null),
                                  EditorNotificationPanel.Status.Info);
          Method showMethod = StringTable.resolveMethod(-3209575009717187951L, lambdaKey);
          try {
            showMethod.invoke(this, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method infoSubscribeMethod = StringTable.resolveMethod(4828667161789093616L, key);
      try {
        infoSubscribeMethod.invoke(infoSource, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.setBorder(JBUI.Borders.empty(1));
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void I(@NlsSafe @Nullable Q message, @NotNull JPanel panel, @NotNull long key, @NotNull O topic,
                 @NotNull EditorNotificationPanel.Status status) {
    try {
      long insetKey = key ^ 0x4e70304ddcf3L;
      int insetHigh = (int) (insetKey >>> 32);
      int insetMid = (int) (insetKey << 32 >>> 48);
      int insetLow = (int) (insetKey << 48 >>> 48);
      long sizeKey = key ^ 0x7725300715dcL;
      panel.removeAll();

      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      Object[] noInsetArgs = StringTable.pack();
      Method noInsetMethod = StringTable.resolveMethod(-2404749990763490910L, key);
      boolean noInset;
      try {
        noInset = (Boolean) noInsetMethod.invoke(this, noInsetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int inset;
      if (noInset) {
        inset = 0;
      }
      else {
        Object[] insetArgs = StringTable.pack(insetHigh, insetMid, (short) insetLow);
        Method insetMethod = StringTable.resolveMethod(-2848058542260942830L, key);
        try {
          inset = (Integer) insetMethod.invoke(this, insetArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      int sideInset = inset;
      ((JComponent) StringTable.resolveField(-2404791893630355101L, key).get(this)).setBorder(JBUI.Borders.empty(0, sideInset));

      if (message != null) {
        int styleWidth;
        switch (((int[]) StringTable.resolveField(-2425330936159532142L, key).get(null))[((Io) StringTable.resolveField(-2847675252193437225L, key)
          .get(this)).ordinal()]) {
          case 1:
            styleWidth = 450;
            break;
          case 2:
            styleWidth = 320;
            break;
          default:
            throw new IncompatibleClassChangeError();
        }
        int bannerWidth;
        switch (((int[]) StringTable.resolveField(-2425330936159532142L, key).get(null))[((Io) StringTable.resolveField(-2847675252193437225L, key)
          .get(this)).ordinal()]) {
          case 1:
            bannerWidth = 660;
            break;
          case 2:
            bannerWidth = 480;
            break;
          default:
            throw new IncompatibleClassChangeError();
        }
        int scaledWidth = JBUI.scale(bannerWidth);

        Object[] textArgs = StringTable.pack();
        Method textMethod = StringTable.resolveMethod(-2404687163279055380L, key);
        String text;
        try {
          text = (String) textMethod.invoke(message, textArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String html = HtmlChunk.raw(text)
          .wrapWith(HtmlChunk.div(c(1933937850 - 19301, 1933937850 - 29199, (int) key) + styleWidth
                                  + c(1933937850 - 19304, 1933937850 - 3950, (int) key)))
          .wrapWith(HtmlChunk.html())
          .toString();
        InlineBanner banner = new d(this, html, status);

        Object[] actionsArgs = StringTable.pack();
        Method actionsMethod = StringTable.resolveMethod(-2404627726658545742L, key);
        m[] actions;
        try {
          actions = (m[]) actionsMethod.invoke(message, actionsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        for (m action : actions) {
          Object[] nameArgs = StringTable.pack();
          Method nameMethod = StringTable.resolveMethod(-2404503059967775788L, key);
          String name;
          try {
            name = (String) nameMethod.invoke(action, nameArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] runnableArgs = StringTable.pack();
          Method runnableMethod = StringTable.resolveMethod(-2404477882934539522L, key);
          Runnable runnable;
          try {
            runnable = (Runnable) runnableMethod.invoke(action, runnableArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          banner.addAction(name, runnable);
        }

        Object[] sizeArgs = StringTable.pack(sizeKey, banner);
        Method sizeMethod = StringTable.resolveMethod(-2847299268583081620L, key);
        try {
          sizeMethod.invoke(null, sizeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        banner.setCloseAction(() -> {
          try {
            long lambdaKey = 45393266096822L;
            long removeKey = lambdaKey ^ 0x27ae2ebc0dd3L;
            Object target = StringTable.resolveField(4100337115247583409L, lambdaKey).get(this);
            Object[] removeArgs = StringTable.pack(topic, null, removeKey);
            Method removeMethod = StringTable.resolveMethod(4071861060581338069L, lambdaKey);
            try {
              removeMethod.invoke(target, removeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        horizontalGroup.addComponent(banner, scaledWidth, scaledWidth, scaledWidth);
        verticalGroup.addComponent(banner);

        Object[] topInsetArgs = StringTable.pack();
        Method topInsetMethod = StringTable.resolveMethod(-2404362481841309343L, key);
        boolean topInset;
        try {
          topInset = (Boolean) topInsetMethod.invoke(this, topInsetArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (topInset) {
          // Shift the content below the banner area
          ((JComponent) StringTable.resolveField(-2404791893630355101L, key).get(this))
            .setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(panel.getHeight(), sideInset, 0, sideInset),
                                                          new Insets(0, 0, 0, 0))));
        }
      }
      revalidate();
      repaint();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes one entry of the encrypted string table and caches it.
  private static String c(int index, int seed, int keyPart) {
    int slot = (index ^ keyPart ^ 0xffff9b7e) & 0xffff;
    if (h[slot] == null) {
      char[] chars = g[slot].toCharArray();
      int stamp;
      switch (chars[0] & 0xff) {
        case 0:
          stamp = 109;
          break;
        case 1:
          stamp = 248;
          break;
        case 2:
          stamp = 14;
          break;
        case 3:
          stamp = 103;
          break;
        case 4:
          stamp = 36;
          break;
        case 5:
          stamp = 41;
          break;
        case 6:
          stamp = 5;
          break;
        case 7:
          stamp = 172;
          break;
        case 8:
          stamp = 170;
          break;
        case 9:
          stamp = 231;
          break;
        case 10:
          stamp = 81;
          break;
        case 11:
          stamp = 211;
          break;
        case 12:
          stamp = 35;
          break;
        case 13:
          stamp = 115;
          break;
        case 14:
          stamp = 11;
          break;
        case 15:
          stamp = 222;
          break;
        case 16:
          stamp = 79;
          break;
        case 17:
          stamp = 17;
          break;
        case 18:
          stamp = 50;
          break;
        case 19:
          stamp = 166;
          break;
        case 20:
          stamp = 242;
          break;
        case 21:
          stamp = 7;
          break;
        case 22:
          stamp = 173;
          break;
        case 23:
          stamp = 158;
          break;
        case 24:
          stamp = 47;
          break;
        case 25:
          stamp = 97;
          break;
        case 26:
          stamp = 27;
          break;
        case 27:
          stamp = 108;
          break;
        case 28:
          stamp = 107;
          break;
        case 29:
          stamp = 171;
          break;
        case 30:
          stamp = 236;
          break;
        case 31:
          stamp = 59;
          break;
        case 32:
          stamp = 106;
          break;
        case 33:
          stamp = 153;
          break;
        case 34:
          stamp = 55;
          break;
        case 35:
          stamp = 165;
          break;
        case 36:
          stamp = 110;
          break;
        case 37:
          stamp = 156;
          break;
        case 38:
          stamp = 224;
          break;
        case 39:
          stamp = 43;
          break;
        case 40:
          stamp = 102;
          break;
        case 41:
          stamp = 190;
          break;
        case 42:
          stamp = 229;
          break;
        case 43:
          stamp = 96;
          break;
        case 44:
          stamp = 88;
          break;
        case 45:
          stamp = 143;
          break;
        case 46:
          stamp = 155;
          break;
        case 47:
          stamp = 128;
          break;
        case 48:
          stamp = 69;
          break;
        case 49:
          stamp = 232;
          break;
        case 50:
          stamp = 178;
          break;
        case 51:
          stamp = 201;
          break;
        case 52:
          stamp = 247;
          break;
        case 53:
          stamp = 100;
          break;
        case 54:
          stamp = 60;
          break;
        case 55:
          stamp = 10;
          break;
        case 56:
          stamp = 131;
          break;
        case 57:
          stamp = 133;
          break;
        case 58:
          stamp = 176;
          break;
        case 59:
          stamp = 8;
          break;
        case 60:
          stamp = 237;
          break;
        case 61:
          stamp = 134;
          break;
        case 62:
          stamp = 6;
          break;
        case 63:
          stamp = 118;
          break;
        case 64:
          stamp = 139;
          break;
        case 65:
          stamp = 3;
          break;
        case 66:
          stamp = 78;
          break;
        case 67:
          stamp = 168;
          break;
        case 68:
          stamp = 62;
          break;
        case 69:
          stamp = 254;
          break;
        case 70:
          stamp = 125;
          break;
        case 71:
          stamp = 142;
          break;
        case 72:
          stamp = 215;
          break;
        case 73:
          stamp = 20;
          break;
        case 74:
          stamp = 196;
          break;
        case 75:
          stamp = 51;
          break;
        case 76:
          stamp = 92;
          break;
        case 77:
          stamp = 58;
          break;
        case 78:
          stamp = 169;
          break;
        case 79:
          stamp = 159;
          break;
        case 80:
          stamp = 160;
          break;
        case 81:
          stamp = 82;
          break;
        case 82:
          stamp = 114;
          break;
        case 83:
          stamp = 94;
          break;
        case 84:
          stamp = 167;
          break;
        case 85:
          stamp = 45;
          break;
        case 86:
          stamp = 214;
          break;
        case 87:
          stamp = 53;
          break;
        case 88:
          stamp = 210;
          break;
        case 89:
          stamp = 75;
          break;
        case 90:
          stamp = 157;
          break;
        case 91:
          stamp = 177;
          break;
        case 92:
          stamp = 250;
          break;
        case 93:
          stamp = 253;
          break;
        case 94:
          stamp = 197;
          break;
        case 95:
          stamp = 187;
          break;
        case 96:
          stamp = 144;
          break;
        case 97:
          stamp = 33;
          break;
        case 98:
          stamp = 37;
          break;
        case 99:
          stamp = 227;
          break;
        case 100:
          stamp = 219;
          break;
        case 101:
          stamp = 216;
          break;
        case 102:
          stamp = 95;
          break;
        case 103:
          stamp = 205;
          break;
        case 104:
          stamp = 99;
          break;
        case 105:
          stamp = 42;
          break;
        case 106:
          stamp = 136;
          break;
        case 107:
          stamp = 218;
          break;
        case 108:
          stamp = 2;
          break;
        case 109:
          stamp = 235;
          break;
        case 110:
          stamp = 130;
          break;
        case 111:
          stamp = 0;
          break;
        case 112:
          stamp = 44;
          break;
        case 113:
          stamp = 90;
          break;
        case 114:
          stamp = 230;
          break;
        case 115:
          stamp = 32;
          break;
        case 116:
          stamp = 146;
          break;
        case 117:
          stamp = 184;
          break;
        case 118:
          stamp = 63;
          break;
        case 119:
          stamp = 252;
          break;
        case 120:
          stamp = 161;
          break;
        case 121:
          stamp = 80;
          break;
        case 122:
          stamp = 244;
          break;
        case 123:
          stamp = 105;
          break;
        case 124:
          stamp = 23;
          break;
        case 125:
          stamp = 24;
          break;
        case 126:
          stamp = 83;
          break;
        case 127:
          stamp = 183;
          break;
        case 128:
          stamp = 213;
          break;
        case 129:
          stamp = 182;
          break;
        case 130:
          stamp = 243;
          break;
        case 131:
          stamp = 163;
          break;
        case 132:
          stamp = 223;
          break;
        case 133:
          stamp = 22;
          break;
        case 134:
          stamp = 1;
          break;
        case 135:
          stamp = 154;
          break;
        case 136:
          stamp = 228;
          break;
        case 137:
          stamp = 135;
          break;
        case 138:
          stamp = 93;
          break;
        case 139:
          stamp = 129;
          break;
        case 140:
          stamp = 116;
          break;
        case 141:
          stamp = 76;
          break;
        case 142:
          stamp = 138;
          break;
        case 143:
          stamp = 112;
          break;
        case 144:
          stamp = 200;
          break;
        case 145:
          stamp = 212;
          break;
        case 146:
          stamp = 246;
          break;
        case 147:
          stamp = 151;
          break;
        case 148:
          stamp = 120;
          break;
        case 149:
          stamp = 16;
          break;
        case 150:
          stamp = 31;
          break;
        case 151:
          stamp = 209;
          break;
        case 152:
          stamp = 195;
          break;
        case 153:
          stamp = 25;
          break;
        case 154:
          stamp = 29;
          break;
        case 155:
          stamp = 38;
          break;
        case 156:
          stamp = 191;
          break;
        case 157:
          stamp = 185;
          break;
        case 158:
          stamp = 72;
          break;
        case 159:
          stamp = 34;
          break;
        case 160:
          stamp = 46;
          break;
        case 161:
          stamp = 193;
          break;
        case 162:
          stamp = 245;
          break;
        case 163:
          stamp = 52;
          break;
        case 164:
          stamp = 28;
          break;
        case 165:
          stamp = 174;
          break;
        case 166:
          stamp = 117;
          break;
        case 167:
          stamp = 85;
          break;
        case 168:
          stamp = 124;
          break;
        case 169:
          stamp = 49;
          break;
        case 170:
          stamp = 61;
          break;
        case 171:
          stamp = 238;
          break;
        case 172:
          stamp = 104;
          break;
        case 173:
          stamp = 194;
          break;
        case 174:
          stamp = 67;
          break;
        case 175:
          stamp = 141;
          break;
        case 176:
          stamp = 89;
          break;
        case 177:
          stamp = 21;
          break;
        case 178:
          stamp = 221;
          break;
        case 179:
          stamp = 87;
          break;
        case 180:
          stamp = 40;
          break;
        case 181:
          stamp = 18;
          break;
        case 182:
          stamp = 180;
          break;
        case 183:
          stamp = 249;
          break;
        case 184:
          stamp = 126;
          break;
        case 185:
          stamp = 149;
          break;
        case 186:
          stamp = 208;
          break;
        case 187:
          stamp = 255;
          break;
        case 188:
          stamp = 119;
          break;
        case 189:
          stamp = 71;
          break;
        case 190:
          stamp = 113;
          break;
        case 191:
          stamp = 175;
          break;
        case 192:
          stamp = 74;
          break;
        case 193:
          stamp = 234;
          break;
        case 194:
          stamp = 179;
          break;
        case 195:
          stamp = 202;
          break;
        case 196:
          stamp = 39;
          break;
        case 197:
          stamp = 198;
          break;
        case 198:
          stamp = 77;
          break;
        case 199:
          stamp = 132;
          break;
        case 200:
          stamp = 145;
          break;
        case 201:
          stamp = 122;
          break;
        case 202:
          stamp = 70;
          break;
        case 203:
          stamp = 4;
          break;
        case 204:
          stamp = 206;
          break;
        case 205:
          stamp = 140;
          break;
        case 206:
          stamp = 241;
          break;
        case 207:
          stamp = 181;
          break;
        case 208:
          stamp = 65;
          break;
        case 209:
          stamp = 26;
          break;
        case 210:
          stamp = 9;
          break;
        case 211:
          stamp = 188;
          break;
        case 212:
          stamp = 192;
          break;
        case 213:
          stamp = 123;
          break;
        case 214:
          stamp = 207;
          break;
        case 215:
          stamp = 220;
          break;
        case 216:
          stamp = 204;
          break;
        case 217:
          stamp = 73;
          break;
        case 218:
          stamp = 164;
          break;
        case 219:
          stamp = 13;
          break;
        case 220:
          stamp = 19;
          break;
        case 221:
          stamp = 203;
          break;
        case 222:
          stamp = 15;
          break;
        case 223:
          stamp = 12;
          break;
        case 224:
          stamp = 225;
          break;
        case 225:
          stamp = 101;
          break;
        case 226:
          stamp = 127;
          break;
        case 227:
          stamp = 57;
          break;
        case 228:
          stamp = 30;
          break;
        case 229:
          stamp = 86;
          break;
        case 230:
          stamp = 239;
          break;
        case 231:
          stamp = 150;
          break;
        case 232:
          stamp = 98;
          break;
        case 233:
          stamp = 189;
          break;
        case 234:
          stamp = 152;
          break;
        case 235:
          stamp = 91;
          break;
        case 236:
          stamp = 84;
          break;
        case 237:
          stamp = 226;
          break;
        case 238:
          stamp = 54;
          break;
        case 239:
          stamp = 162;
          break;
        case 240:
          stamp = 186;
          break;
        case 241:
          stamp = 199;
          break;
        case 242:
          stamp = 137;
          break;
        case 243:
          stamp = 217;
          break;
        case 244:
          stamp = 56;
          break;
        case 245:
          stamp = 121;
          break;
        case 246:
          stamp = 64;
          break;
        case 247:
          stamp = 147;
          break;
        case 248:
          stamp = 68;
          break;
        case 249:
          stamp = 148;
          break;
        case 250:
          stamp = 111;
          break;
        case 251:
          stamp = 66;
          break;
        case 252:
          stamp = 240;
          break;
        case 253:
          stamp = 251;
          break;
        case 254:
          stamp = 48;
          break;
        default:
          stamp = 233;
          break;
      }

      int mixed = seed ^ keyPart;
      int currentLow = (mixed & 0xFF) - stamp;
      if (currentLow < 0) {
        currentLow += 256;
      }
      int currentHigh = ((mixed & 0xFFFF) >>> 8) - stamp;
      if (currentHigh < 0) {
        currentHigh += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ currentLow);
          currentLow = ((currentLow >>> 3 | currentLow << 5) ^ chars[i]) & 0xFF;
        }
        else {
          chars[i] = (char) (chars[i] ^ currentHigh);
          currentHigh = ((currentHigh >>> 3 | currentHigh << 5) ^ chars[i]) & 0xFF;
        }
      }

      h[slot] = new String(chars).intern();
    }
    return h[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
