package com.intellij.ide.remote;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.remote.FlowGuard;
import com.intellij.ide.remote.components.FooterPanel;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.StringTable;
import com.jetbrains.crypto.loader.DescriptorEntry;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;

  private final PanelHost owner;
  private @Nullable final ConsentModel consentModel;
  private RemoteFieldProxy consentState;
  private ConsentView consentUi;
  private final String title;
  private final Runnable onDone;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded on demand by decodeString.
  static {
    String[] decoded = new String[38];
    int count = 0;
    String source = "";
    int sourceLength = ""
      .length();
    char chunkLength = '\r';
    int position = -1;
    chunks:
    while (true) {
      int seed = 114;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        int mode = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int salt = seed;
        int checking;
        if (charCount <= 1) {
          checking = 0;
        }
        else {
          checking = 1;
        }
        while (true) {
          if (checking != 0) {
            if (limit <= index) {
              String value = new String(buffer).intern();
              switch (mode) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[38];
                  LOG = Logger.getInstance(ConsentPanel.class);
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue chunks;
                  }
                  source = "";
                  sourceLength = ""
                    .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              seed = 56;
              position++;
              chunk = source.substring(position, position + chunkLength);
              pass = 0;
              break;
            }
            checking = 0;
            continue;
          }
          int xorSeed = salt;
          char[] target = buffer;
          int at = index;
          while (true) {
            char current = target[at];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 12;
                break;
              case 1:
                mask = 101;
                break;
              case 2:
                mask = 63;
                break;
              case 3:
                mask = 49;
                break;
              case 4:
                mask = 96;
                break;
              case 5:
                mask = 35;
                break;
              default:
                mask = 102;
                break;
            }
            target[at] = (char)(current ^ (xorSeed ^ mask));
            index++;
            if (salt != 0) {
              checking = 1;
              break;
            }
            xorSeed = salt;
            target = buffer;
            at = salt;
          }
        }
      }
    }
  }

  public ConsentPanel(
    @NotNull PanelHost owner, @NotNull long key, @NotNull Runnable onDone, @NotNull @NlsSafe Callback consentCallback, @NotNull @NlsSafe String title
  ) {
    super();
    long consentKey = key ^ 0x3fddd6be7b30L;
    long modelKey = key ^ 0x426f4b62dc19L;
    long listenerKey = key ^ 0x43e1b724c2bbL;
    int listenerHigh = (int)(listenerKey >>> 32);
    int listenerMid = (int)(listenerKey << 32 >>> 48);
    int listenerLow = (int)(listenerKey << 48 >>> 48);
    long buildKey = key ^ 0x417fe55da20bL;
    int flag = ConnectionState.getFlag();
    if (owner == null) throwError(2);
    if (onDone == null) throwError(3);
    if (title == null) throwError(4);
    try {
      this.title = title;
      this.owner = owner;
      this.onDone = onDone;
      Object source = consentCallback;
      Consent consent;
      resolved:
      {
        InvocationTargetException failure;
        if (key > 0L) {
          if (source == (Callback)StringTable.resolveField(-7800092121307782462L, key).get(null)) {
            consent = null;
            break resolved;
          }
          Object[] consentArgs = StringTable.pack(consentKey);
          Method getConsent = StringTable.resolveMethod(-8029698576155699551L, key);
          try {
            source = getConsent.invoke(null, consentArgs);
          }
          catch (InvocationTargetException e) {
            failure = e;
            throw failure.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException)null;
          }
          consent = (Consent)source;
          break resolved;
        }
        catch (InvocationTargetException e) {
          failure = e;
        }
        throw failure.getTargetException();
      }
      Consent resolvedConsent = consent;
      ConsentModel model;
      try {
        model = resolvedConsent != null ? new ConsentModel(resolvedConsent, modelKey) : null;
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      this.consentModel = model;
      Object state = StringTable.resolveField(-7791374332657201023L, key).get(this);
      Object[] listenerArgs = StringTable.pack(listenerHigh, new StateListener(this), listenerMid, (short)listenerLow);
      Method register = StringTable.resolveMethod(-8029527715154237235L, key);
      try {
        register.invoke(state, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = StringTable.pack(buildKey, consentCallback);
      Method build = StringTable.resolveMethod(-7800020547420894933L, key);
      try {
        build.invoke(this, buildArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBackground(JBColor.background());
      OwnerHandler handler = new OwnerHandler(this);
      try {
        Object[] handlerArgs = StringTable.pack(listenerHigh, handler, listenerMid, (short)listenerLow);
        Method registerOnOwner = StringTable.resolveMethod(-8029527715154237235L, key);
        try {
          registerOnOwner.invoke(owner, handlerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && FlowGuard.current() == null) {
          flag++;
          ConnectionState.setFlag(flag);
        }
        return;
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 19389911635465L;
      long checkKey = key ^ 0x40a8fc249086L;
      long stopKey = key ^ 0x20cb2d71f540L;
      long cancelKey = key ^ 0x20cb2d71f540L;
      int flag = ConnectionState.getFlag();
      RemoteFieldProxy state;
      cancel:
      {
        boolean active;
        checked:
        {
          stopped:
          {
            IllegalArgumentException failure;
            try {
              Object[] checkArgs = StringTable.pack(StringTable.resolveField(-7735204477797566643L,
                                                                                key).get(this), checkKey);
              Method check = StringTable.resolveMethod(-7735776274274709938L, key);
              try {
                active = (Boolean)check.invoke(null, checkArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flag == 0) {
                break checked;
              }
              if (!active) {
                break stopped;
              }
            }
            catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              }
              catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            try {
              Object target = StringTable.resolveField(-7735204477797566643L, key).get(this);
              Object[] stopArgs = StringTable.pack(stopKey);
              Method stop = StringTable.resolveMethod(-7735124125486563751L, key);
              try {
                stop.invoke(target, stopArgs);
                break stopped;
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (IllegalArgumentException e) {
              failure = e;
            }
            throw passThrough(failure);
          }
          try {
            state = (RemoteFieldProxy)StringTable.resolveField(-7735705495477684784L, key).get(this);
            if (flag == 0) {
              break cancel;
            }
            Object[] checkArgs = StringTable.pack(state, checkKey);
            Method check = StringTable.resolveMethod(-7735776274274709938L, key);
            try {
              active = (Boolean)check.invoke(null, checkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
        }
        try {
          if (!active) {
            return;
          }
          state = (RemoteFieldProxy)StringTable.resolveField(-7735705495477684784L, key).get(this);
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
      }
      Object[] cancelArgs = StringTable.pack(cancelKey);
      Method cancelMethod = StringTable.resolveMethod(-7728990193467485214L, key);
      RemoteFieldProxy target = state;
      try {
        cancelMethod.invoke(target, cancelArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void buildContent(long key, Callback callback) {
    try {
      long topKey = key ^ 0x635eeb4f5b99L;
      long titleKey = key ^ 0x17915fa0dbbcL;
      long listenKey = key ^ 0x27b1bfd488c9L;
      long firstCardKey = key ^ 0x5a6937b52eb5L;
      int firstCardHigh = (int)(firstCardKey >>> 32);
      int firstCardMid = (int)(firstCardKey << 32 >>> 48);
      int firstCardLow = (int)(firstCardKey << 48 >>> 48);
      long secondCardKey = key ^ 0x4bfc5eea26c7L;
      int secondCardHigh = (int)(secondCardKey >>> 32);
      int secondCardMid = (int)(secondCardKey << 32 >>> 48);
      int secondCardLow = (int)(secondCardKey << 48 >>> 48);
      long thirdCardKey = key ^ 0x37a3ca48ffc1L;
      long cardKey = key ^ 0x6708babbf1ebL;
      long switchKey = key ^ 0x29e527960b0L;
      int switchHigh = (int)(switchKey >>> 32);
      int switchMid = (int)(switchKey << 32 >>> 48);
      int switchLow = (int)(switchKey << 48 >>> 48);
      setLayout(new GridBagLayout());
      int marker = ConnectionState.getMarker();
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      int mode = marker;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.weightx = 1.0;
      gbc.insets = JBInsets.emptyInsets();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      Object[] topArgs = StringTable.pack(topKey);
      Method createTop = StringTable.resolveMethod(3591110180760067562L, key);
      JComponent top;
      try {
        top = (JComponent)createTop.invoke(this, topArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(top, gbc);
      gbc.fill = GridBagConstraints.NONE;
      Icon logo = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successIcon = AllIcons.General.SuccessLogin;
      JLabel picLabel = new JLabel();
      logoPlaced:
      {
        noLogo:
        {
          IllegalArgumentException failure;
          try {
            if (mode != 0) {
              break logoPlaced;
            }
            if (logo == null) {
              break noLogo;
            }
          }
          catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            }
            catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            gbc.gridy++;
            gbc.insets = JBUI.insetsBottom(24);
            picLabel.setIcon(logo);
            add(picLabel, gbc);
            break noLogo;
          }
          catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        gbc.gridy++;
        gbc.insets = JBInsets.emptyInsets();
      }
      Object[] titleArgs = StringTable.pack(titleKey,
                                                 StringTable.resolveField(3591292114496267605L, key).get(this));
      Method titleMethod = StringTable.resolveMethod(3591154146809919693L, key);
      String titleText;
      try {
        titleText = (String)titleMethod.invoke(callback, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String defaultTitle = titleText;
      JLabel summary = new JLabel(defaultTitle);
      summary.setFont(JBFont.h1());
      add(summary, gbc);
      Object state = StringTable.resolveField(3590559866449736330L, key).get(this);
      Object[] listenArgs = StringTable.pack((ConnectionStateListener)newState -> {
        try {
          long lambdaKey = 45841506238425L;
          Icon icon;
          try {
            icon = newState == (ConnectionState)StringTable.resolveField(-159335013973742023L, lambdaKey).get(null) ? successIcon
                                                                                                                    : logo;
          }
          catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
          String text;
          try {
            picLabel.setIcon(icon);
            text = newState == (ConnectionState)StringTable.resolveField(-159335013973742023L, lambdaKey).get(null)
                   ? IdeBundle.message(decodeString(-1320268110 - 17849, -1320268110 - 12355, (int)lambdaKey),
                                       new Object[]{(String)StringTable.resolveField(-182776220850984459L, lambdaKey)
                                         .get(this)}) : defaultTitle;
          }
          catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
          summary.setText(text);
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, listenKey);
      Method listen = StringTable.resolveMethod(3566841932900545857L, key);
      try {
        listen.invoke(state, listenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = StringTable.pack(firstCardHigh, firstCardMid, (short)firstCardLow);
      Method createFirst = StringTable.resolveMethod(3591207945158043150L, key);
      JComponent firstCard;
      try {
        firstCard = (JComponent)createFirst.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = StringTable.pack(secondCardHigh, secondCardMid, (short)secondCardLow);
      Method createSecond = StringTable.resolveMethod(3587487382820460013L, key);
      JComponent secondCard;
      try {
        secondCard = (JComponent)createSecond.invoke(this, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = StringTable.pack(thirdCardKey);
      Method createThird = StringTable.resolveMethod(3587409920473489495L, key);
      JComponent thirdCard;
      try {
        thirdCard = (JComponent)createThird.invoke(this, thirdArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardLayout layout = new CardLayout();
      JPanel cards = new JPanel(layout);
      switcherAdded:
      {
        addSwitcher:
        {
          int current;
          markerChecked:
          {
            showListenerAdded:
            {
              try {
                cards.setOpaque(false);
                cards.add(((ConnectionState)StringTable.resolveField(3560599130479566689L, key).get(null))
                            .name(), firstCard);
                cards.add(((ConnectionState)StringTable.resolveField(3560550146652496537L, key).get(null))
                            .name(), secondCard);
                cards.add(decodeString(-88996530 - 16653, -88996530 - 29833, (int)key), thirdCard);
                Object[] cardArgs = StringTable.pack(StringTable.resolveField(3590559866449736330L,
                                                                                 key).get(this), cardKey);
                Method cardMethod = StringTable.resolveMethod(3587660979544203340L, key);
                String card;
                try {
                  card = (String)cardMethod.invoke(callback, cardArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                layout.show(cards, card);
                current = mode;
                if (key <= 0L) {
                  break markerChecked;
                }
                if (current != 0) {
                  break showListenerAdded;
                }
                if (callback != (Callback)StringTable.resolveField(3646510218099582315L, key).get(null)) {
                  break addSwitcher;
                }
              }
              catch (IllegalArgumentException e) {
                throw passThrough(e);
              }
              Object showState = StringTable.resolveField(3590559866449736330L, key).get(this);
              Object[] showArgs = StringTable.pack(switchHigh, new ShowListener(this), switchMid, (short)switchLow);
              Method registerShow = StringTable.resolveMethod(3646264688000256710L, key);
              try {
                registerShow.invoke(showState, showArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            current = mode;
          }
          if (current == 0) {
            break switcherAdded;
          }
        }
        PanelSwitcher switcher = new PanelSwitcher(this, layout, cards);
        Object switchState = StringTable.resolveField(3590559866449736330L, key).get(this);
        Object[] switchArgs = StringTable.pack(switchHigh, switcher, switchMid, (short)switchLow);
        Method registerSwitch = StringTable.resolveMethod(3646264688000256710L, key);
        try {
          registerSwitch.invoke(switchState, switchArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object listenState = StringTable.resolveField(3590559866449736330L, key).get(this);
        Object[] switcherListenArgs = StringTable.pack(switcher, listenKey);
        Method listenSwitch = StringTable.resolveMethod(3566841932900545857L, key);
        try {
          listenSwitch.invoke(listenState, switcherListenArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      gbc.gridy++;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 1.0;
      add(cards, gbc);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createTopBar(long key) {
    try {
      long visibilityKey = key ^ 0x61c0b9363b29L;
      int visibilityHigh = (int)(visibilityKey >>> 32);
      int visibilityMid = (int)(visibilityKey << 32 >>> 48);
      int visibilityLow = (int)(visibilityKey << 48 >>> 48);
      Box box = Box.createHorizontalBox();
      box.setMinimumSize(new Dimension(0, 75));
      box.setPreferredSize(new Dimension(0, 75));
      box.setOpaque(false);
      ActionLink link = new ActionLink(IdeBundle.message(decodeString(301854210 + (char)-20009, 301854210 + (char)-27113,
                                                                      (int)key), new Object[0]), event -> {
        try {
          long lambdaKey = 129440116987840L;
          long checkKey = lambdaKey ^ 0x24b3ccde514fL;
          long stopKey = lambdaKey ^ 0x44d01d8b3489L;
          int flag = ConnectionState.getFlag();
          RemoteFieldProxy state;
          resolved:
          {
            IllegalArgumentException failure;
            try {
              state = (RemoteFieldProxy)StringTable.resolveField(6155335255474123801L, lambdaKey).get(this);
              if (flag == 0) {
                break resolved;
              }
              Object[] checkArgs = StringTable.pack(state, checkKey);
              Method check = StringTable.resolveMethod(6155405213597224839L, lambdaKey);
              boolean active;
              try {
                active = (Boolean)check.invoke(null, checkArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!active) {
                return;
              }
            }
            catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              }
              catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            try {
              state = (RemoteFieldProxy)StringTable.resolveField(6155335255474123801L, lambdaKey).get(this);
              break resolved;
            }
            catch (IllegalArgumentException e) {
              failure = e;
            }
            throw passThrough(failure);
          }
          Object[] stopArgs = StringTable.pack(stopKey);
          Method stop = StringTable.resolveMethod(6157678829430002219L, lambdaKey);
          RemoteFieldProxy target = state;
          try {
            stop.invoke(target, stopArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      link.setVisible(false);
      link.setBorder(JBUI.Borders.empty(12));
      link.setAlignmentX(0.0F);
      link.setAlignmentY(0.0F);
      Object state = StringTable.resolveField(7659875788477294867L, key).get(this);
      Object[] visibilityArgs = StringTable.pack(visibilityHigh, new LinkVisibilityListener(this, link), visibilityMid, (short)visibilityLow);
      Method register = StringTable.resolveMethod(7566963494097064287L, key);
      try {
        register.invoke(state, visibilityArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      box.add(link);
      return box;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createConsentPanel(int keyHigh, int keyMid, short keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      long buttonKey = key ^ 0x8d49215161dL;
      int buttonHigh = (int)(buttonKey >>> 32);
      int buttonMid = (int)(buttonKey << 32 >>> 48);
      int buttonLow = (int)(buttonKey << 48 >>> 48);
      long footerKey = key ^ 0x47b5a61ec21cL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBagConstraints gbc = new GridBagConstraints();
      int flag = ConnectionState.getFlag();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      int mode = flag;
      int stringIndex;
      placed:
      {
        strutAdded:
        {
          JPanel target;
          addStrut:
          {
            IllegalArgumentException failure;
            noModel:
            {
              IllegalArgumentException pending;
              rethrow:
              {
                try {
                  gbc.anchor = GridBagConstraints.CENTER;
                  gbc.weightx = 1.0;
                  gbc.insets = JBUI.insetsTop(22);
                  target = this;
                  if (mode == 0) {
                    break addStrut;
                  }
                  if ((ConsentModel)StringTable.resolveField(1661595280735063942L, key).get(target)
                      == null) {
                    break noModel;
                  }
                }
                catch (IllegalArgumentException e) {
                  try {
                    throw passThrough(e);
                  }
                  catch (IllegalArgumentException rethrown) {
                    pending = rethrown;
                    break rethrow;
                  }
                }
                try {
                  try {
                    panel.add((ConsentModel)StringTable.resolveField(1661595280735063942L, key)
                      .get(this), gbc);
                    stringIndex = mode;
                    if (keyMid > 0) {
                      if (stringIndex == 0) {
                        break noModel;
                      }
                      break strutAdded;
                    }
                    break placed;
                  }
                  catch (IllegalArgumentException e) {
                    pending = e;
                  }
                }
                catch (IllegalArgumentException e) {
                  failure = e;
                  throw passThrough(failure);
                }
              }
              try {
                throw passThrough(pending);
              }
              catch (IllegalArgumentException e) {
                failure = e;
                throw passThrough(failure);
              }
            }
            try {
              target = panel;
              break addStrut;
            }
            catch (IllegalArgumentException e) {
              failure = e;
            }
            throw passThrough(failure);
          }
          target.add(Box.createVerticalStrut(40), gbc);
        }
        gbc.gridy++;
        stringIndex = -1537451100 - 31008;
        gbc.insets = JBUI.insetsTop(26);
      }
      Object[] buttonArgs = StringTable.pack(IdeBundle.message(decodeString(stringIndex, -1537451100 + -(char)-20408,
                                                                                 (int)key), new Object[0]), (ActionListener)event -> {
        try {
          long lambdaKey = 132443618463921L;
          Object[] proceedArgs = StringTable.pack(lambdaKey ^ 0x12d66057cb18L);
          Method proceed = StringTable.resolveMethod(-3312625637904066281L, lambdaKey);
          try {
            proceed.invoke(this, proceedArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, buttonHigh, buttonMid, (short)buttonLow);
      Method createButton = StringTable.resolveMethod(1661518901322509317L, key);
      JButton button;
      try {
        button = (JButton)createButton.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setPreferredSize(new JBDimension(121, 38));
      button.setMinimumSize(new JBDimension(121, 38));
      panel.add(button, gbc);
      gbc.gridy++;
      gbc.weighty = 1.0;
      gbc.insets = JBInsets.emptyInsets();
      panel.add(Box.createGlue(), gbc);
      gbc.gridy++;
      gbc.weighty = 0.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = JBUI.insets(0, 20, 20, 0);
      FooterPanel footer = new FooterPanel(footerKey,
                                           (PanelHost)StringTable.resolveField(1662796728608789581L, key).get(this));
      footer.setOpaque(false);
      panel.add(footer, gbc);
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  void proceed(long key) {
    try {
      long acceptKey = key ^ 0x37f9191281bfL;
      int acceptHigh = (int)(acceptKey >>> 32);
      int acceptMid = (int)(acceptKey << 32 >>> 48);
      int acceptLow = (int)(acceptKey << 48 >>> 48);
      int marker = ConnectionState.getMarker();
      ConsentPanel target;
      run:
      {
        noModel:
        {
          IllegalArgumentException failure;
          try {
            target = this;
            if (marker != 0) {
              break run;
            }
            if ((ConsentModel)StringTable.resolveField(1808287804275999121L, key).get(target) == null) {
              break noModel;
            }
          }
          catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            }
            catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object model = StringTable.resolveField(1808287804275999121L, key).get(this);
            Object[] acceptArgs = StringTable.pack(acceptHigh, acceptMid, (short)acceptLow);
            Method accept = StringTable.resolveMethod(1809137290709726805L, key);
            try {
              accept.invoke(model, acceptArgs);
              break noModel;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        target = this;
      }
      ((Runnable)StringTable.resolveField(1809088619258656928L, key).get(target)).run();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createEditorPanel(long key) {
    try {
      long buttonKey = key ^ 0x748b06b7cf1bL;
      int buttonHigh = (int)(buttonKey >>> 32);
      int buttonMid = (int)(buttonKey << 32 >>> 48);
      int buttonLow = (int)(buttonKey << 48 >>> 48);
      long listenerKey = key ^ 0x353d98319f71L;
      int listenerHigh = (int)(listenerKey >>> 32);
      int listenerMid = (int)(listenerKey << 32 >>> 48);
      int listenerLow = (int)(listenerKey << 48 >>> 48);
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag gbc = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1.0d)
        .setDefaultInsets(JBInsets.emptyInsets());

      JEditorPane editor = new JEditorPane();
      editor.setEditable(false);
      editor.setContentType(decodeString(821677830 - (char)-27773, -821677830 - -(char)-31876, (int)key));
      editor.setOpaque(false);
      editor.addHyperlinkListener(new LinkListener(this, editor));
      editor.setAlignmentX(CENTER_ALIGNMENT);
      JBTextField nameField = new JBTextField();
      Object[] fieldArgs = StringTable.pack(nameField);
      Method setupField = StringTable.resolveMethod(-3600299390259577316L, key);
      try {
        setupField.invoke(null, fieldArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      nameField.setAlignmentX(CENTER_ALIGNMENT);
      nameField.getEmptyText()
        .setText(IdeBundle.message(decodeString(821677830 - (char)-27774, 821677830 - (char)-13954, (int)key),
                                   new Object[0]));
      nameField.setOpaque(false);
      nameField.addKeyListener(new FieldKeyListener(this, nameField));
      nameField.getDocument().addDocumentListener(new FieldDocumentListener(this, nameField));
      Object[] buttonArgs = StringTable.pack(IdeBundle.message(decodeString(821677830 - (char)-27775,
                                                                                 -821677830 - -23215, (int)key), new Object[0]), (ActionListener)event -> {
        try {
          long lambdaKey = 56328843615851L;
          Object[] saveArgs = StringTable.pack(lambdaKey ^ 0x4c7152687ee1L, nameField);
          Method save = StringTable.resolveMethod(-2531866767906287763L, lambdaKey);
          try {
            save.invoke(this, saveArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, buttonHigh, buttonMid, (short)buttonLow);
      Method createButton = StringTable.resolveMethod(-3600457492136577789L, key);
      JButton loginButton;
      try {
        loginButton = (JButton)createButton.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      loginButton.setPreferredSize(new JBDimension(121, 38));
      loginButton.setMinimumSize(new JBDimension(121, 38));

      Object modelState = StringTable.resolveField(-3596954919018803893L, key).get(this);
      Object[] modelArgs = StringTable.pack(listenerHigh, new ModelListener(this, editor, nameField, loginButton), listenerMid, (short)listenerLow);
      Method registerModel = StringTable.resolveMethod(-3649299115876633337L, key);
      try {
        registerModel.invoke(modelState, modelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object watchedState = StringTable.resolveField(-3596954919018803893L, key).get(this);
      Object[] watcherArgs = StringTable.pack(listenerHigh, new FieldWatcher(this, nameField), listenerMid, (short)listenerLow);
      Method registerWatcher = StringTable.resolveMethod(-3649299115876633337L, key);
      try {
        registerWatcher.invoke(watchedState, watcherArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.add(editor, gbc.nextLine().next().insets(20, 120, 0, 120));
      panel.add(nameField, gbc.nextLine().next().insets(22, 150, 0, 150));
      panel.add(loginButton, gbc.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
      panel.add(Box.createVerticalGlue(), gbc.nextLine().next().weighty(1.0d));

      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void saveText(long key, JTextComponent editor) {
    try {
      long checkKey = key ^ 0x2e402a31a605L;
      long propertyKey = key ^ 0x48d9cd47c68dL;
      long setKey = key ^ 0x890142f8043L;
      long serviceKey = key ^ 0xfbe30b03317L;
      long triggerKey = key ^ 0x104ae3de0b1bL;
      int flag = ConnectionState.getFlag();
      RemoteFieldProxy state;
      submit:
      {
        valid:
        {
          IllegalArgumentException failure;
          try {
            state = (RemoteFieldProxy)StringTable.resolveField(-6762666944327400621L, key).get(this);
            if (flag == 0) {
              break submit;
            }
            Object[] checkArgs = StringTable.pack(state, checkKey);
            Method check = StringTable.resolveMethod(-6762596164695803699L, key);
            boolean active;
            try {
              active = (Boolean)check.invoke(null, checkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (active) {
              break valid;
            }
          }
          catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            }
            catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] propertyArgs = StringTable.pack(editor, propertyKey,
                                                          IdeBundle.message(decodeString(-1188935970 + -(char)-4310, 1188935970 + (char)-5829, (int)key),
                                                                            new Object[0]));
            Method setProperty = StringTable.resolveMethod(-6762483184942350846L, key);
            try {
              setProperty.invoke(null, propertyArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        state = (RemoteFieldProxy)StringTable.resolveField(-6762666944327400621L, key).get(this);
      }
      Object[] setArgs = StringTable.pack(setKey, editor.getText().trim());
      Method set = StringTable.resolveMethod(-6762552099316472113L, key);
      RemoteFieldProxy target = state;
      try {
        set.invoke(target, setArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] serviceArgs = StringTable.pack(serviceKey);
      Method getService = StringTable.resolveMethod(-6838224155047910501L, key);
      Object service;
      try {
        service = getService.invoke(null, serviceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] triggerArgs = StringTable.pack(triggerKey);
      Method trigger = StringTable.resolveMethod(-6762312085205958272L, key);
      try {
        trigger.invoke(service, triggerArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void setNamedProperty(JComponent component, @Nls @Nullable long key, @Nls @Nullable String message) {
    try {
      int marker = ConnectionState.getMarker();
      String propertyName;
      String propertyValue;
      chosen:
      {
        try {
          propertyName = decodeString(1952943000 - (char)-1440, 1952943000 - (char)-28520, (int)key);
          propertyValue = message;
          if (marker != 0) {
            break chosen;
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        propertyValue = propertyValue != null ? decodeString(1952943000 - (char)-1439, -1952943000 - -(char)-10702, (int)key) : null;
      }
      component.putClientProperty(propertyName, propertyValue);
      component.putClientProperty(decodeString(1952943000 - (char)-1438, 1952811930 + (char)-2744, (int)key), message);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createHeaderPanel(int keyHigh, int keyMid, short keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      long progressKey = key ^ 0x58b82cc8519aL;
      long controlsKey = key ^ 0x58f765cc4e05L;
      int controlsHigh = (int)(controlsKey >>> 32);
      int controlsMid = (int)(controlsKey << 32 >>> 48);
      int controlsLow = (int)(controlsKey << 48 >>> 48);
      JPanel header = new JPanel(new GridBagLayout());
      header.setOpaque(false);
      GridBag gridBag = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1.0)
        .setDefaultWeightX(1, 0.0)
        .setDefaultWeightX(2, 1.0)
        .setDefaultWeightY(0.0);
      Object[] progressArgs = StringTable.pack(progressKey);
      Method createProgress = StringTable.resolveMethod(2261648453790427704L, key);
      JComponent info;
      try {
        info = (JComponent)createProgress.invoke(this, progressArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel description = new JLabel(IdeBundle.message(decodeString(-855362820 - -(char)-18430, -855362820 - -(char)-28545,
                                                                     (int)key), new Object[0]));
      description.setForeground((Color)StringTable.resolveField(2261540116220097128L, key).get(null));
      ActionLink infoLink = new ActionLink(IdeBundle.message(decodeString(-855362820 - -(char)-18429, 855362820 - 23517,
                                                                          (int)key), new Object[0]), event -> {
        try {
          long lambdaKey = 41082402628878L;
          ExecutorService executorService = AppExecutorUtil.getAppExecutorService();
          Object[] submitArgs = StringTable.pack((Runnable)() -> {
            try {
              long taskKey = 40929699904062L;
              long urlKey = taskKey ^ 0x78f83ac702e7L;
              try {
                Object[] urlArgs = StringTable.pack(urlKey);
                Method getUrl = StringTable.resolveMethod(4043532662959905914L, taskKey);
                String url;
                try {
                  url = (String)getUrl.invoke(null, urlArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                BrowserUtil.browse(url);
              }
              catch (IOException e) {
                ((Logger)StringTable.resolveField(4074410387150227327L, taskKey).get(null))
                  .error(decodeString(1338486840 - (char)-7385, 1338486840 - (char)-12429, (int)taskKey), e);
              }
            }
            catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
          Method submit = StringTable.resolveMethod(-1971679269729450831L, lambdaKey);
          try {
            submit.invoke(executorService, submitArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      ActionLink learnLink = new ActionLink(IdeBundle.message(decodeString(-855362820 - -(char)-18436, 855362820 - 23266,
                                                                           (int)key), new Object[0]),
                                            event -> BrowserUtil.browse(decodeString(1615699890 + (char)-20293, 1615699890 + (char)-28607,
                                                                                     (int)97030285403971L)));
      JLabel loading = new JLabel(IdeBundle.message(decodeString(-855362820 - -(char)-18435, -855362820 - -30905, (int)key),
                                                    new Object[0]), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      ActionLink cancelLink = new ActionLink(IdeBundle.message(decodeString(-855362820 - -(char)-18434, -855362820 - -29240,
                                                                            (int)key), new Object[0]), event -> {
        try {
          long lambdaKey = 104378573893846L;
          long checkKey = lambdaKey ^ 0xfe4eb3eb659L;
          long stopKey = lambdaKey ^ 0x6f873a6bd39fL;
          long serviceKey = lambdaKey ^ 0x2e1af1bf234bL;
          long resetKey = lambdaKey ^ 0x5f2747d1f7e7L;
          long finishKey = lambdaKey ^ 0x76a4da39ad31L;
          int marker = ConnectionState.getMarker();
          ConsentPanel target;
          finish:
          {
            stopped:
            {
              IllegalArgumentException failure;
              try {
                target = this;
                if (marker != 0) {
                  break finish;
                }
                Object[] checkArgs = StringTable.pack(StringTable.resolveField(-5586636384631303790L,
                                                                                  lambdaKey).get(target), checkKey);
                Method check = StringTable.resolveMethod(-5586065273197418351L, lambdaKey);
                boolean active;
                try {
                  active = (Boolean)check.invoke(null, checkArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!active) {
                  break stopped;
                }
              }
              catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                }
                catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  throw passThrough(failure);
                }
              }
              try {
                Object state = StringTable.resolveField(-5586636384631303790L, lambdaKey).get(this);
                Object[] stopArgs = StringTable.pack(stopKey);
                Method stop = StringTable.resolveMethod(-5586681411642091386L, lambdaKey);
                try {
                  stop.invoke(state, stopArgs);
                  break stopped;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (IllegalArgumentException e) {
                failure = e;
              }
              throw passThrough(failure);
            }
            Object[] serviceArgs = StringTable.pack(serviceKey);
            Method getService = StringTable.resolveMethod(-5672953366426111033L, lambdaKey);
            Object service;
            try {
              service = getService.invoke(null, serviceArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resetArgs = StringTable.pack(resetKey);
            Method reset = StringTable.resolveMethod(-5550733668541166774L, lambdaKey);
            try {
              reset.invoke(service, resetArgs);
              target = this;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object holder = StringTable.resolveField(-5585804206442467035L, lambdaKey).get(target);
          Object[] finishArgs = StringTable.pack(true, finishKey, null);
          Method finishMethod = StringTable.resolveMethod(-5677640190033842375L, lambdaKey);
          try {
            finishMethod.invoke(holder, finishArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Box controls = Box.createHorizontalBox();
      controls.add(loading);
      controls.add(Box.createHorizontalStrut(5));
      controls.add(cancelLink);
      controls.setVisible(false);
      Object state = StringTable.resolveField(2261195441179171903L, key).get(this);
      Object[] controlsArgs = StringTable.pack(controlsHigh, new BoxListener(this, controls), controlsMid, (short)controlsLow);
      Method register = StringTable.resolveMethod(2030973911431865459L, key);
      try {
        register.invoke(state, controlsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Box descriptionPanel = Box.createHorizontalBox();
      descriptionPanel.add(description);
      descriptionPanel.add(Box.createHorizontalStrut(5));
      descriptionPanel.add(infoLink);
      descriptionPanel.setBorder(JBUI.Borders.empty());
      header.add(Box.createHorizontalGlue(), gridBag.nextLine().next());
      header.add(info, gridBag.next().insets(JBUI.insetsTop(32)));
      header.add(Box.createHorizontalGlue(), gridBag.next());
      header.add(descriptionPanel, gridBag.nextLine().next().coverLine(3).insetTop(22));
      header.add(controls, gridBag.nextLine().next().coverLine(3).insetTop(25));
      header.add(Box.createVerticalGlue(), gridBag.nextLine().next().coverLine(3).weighty(1.0));
      header.add(learnLink, gridBag.nextLine().next().coverLine(3).insetBottom(16));
      return header;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static boolean checkState(ObservableState state, long key) {
    try {
      long checkKey = key ^ 0x97e8c03bb82L;
      int checkHigh = (int)(checkKey >>> 32);
      int checkMid = (int)(checkKey << 32 >>> 48);
      int checkLow = (int)(checkKey << 48 >>> 48);
      int flag = ConnectionState.getFlag();
      boolean result;
      absent:
      {
        ObservableState target;
        try {
          target = state;
          if (flag != 0) {
            if (target == null) {
              break absent;
            }
            target = state;
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        try {
          Object[] checkArgs = StringTable.pack(checkHigh, checkMid, (short)checkLow);
          Method check = StringTable.resolveMethod(292217719424270818L, key);
          ObservableState receiver = target;
          try {
            result = (Boolean)check.invoke(receiver, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flag == 0) {
            return result;
          }
          if (!result) {
            return true;
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
      }
      result = false;
      return result;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createListPanel(long key) {
    try {
      long buttonKey = key ^ 0x41f9d7824ff5L;
      int buttonHigh = (int)(buttonKey >>> 32);
      int buttonMid = (int)(buttonKey << 32 >>> 48);
      int buttonLow = (int)(buttonKey << 48 >>> 48);
      long loadKey = key ^ 0x7f1088b9ac5dL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());
      GridBag bag = new GridBag()
        .setDefaultWeightX(1.0)
        .setDefaultFill(GridBagConstraints.HORIZONTAL)
        .setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());

      Object[] buttonArgs = StringTable.pack(IdeBundle.message(decodeString(-506716620 - -(char)-25299,
                                                                                 -506716620 - -(char)-16218, (int)key), new Object[0]), (ActionListener)event -> {
        try {
          long lambdaKey = 112991572118954L;
          long selectKey = lambdaKey ^ 0x730951120ee8L;
          Object[] selectArgs = StringTable.pack(null, (int)(selectKey >>> 32), (int)(selectKey << 32 >>> 48),
                                                      event, (short)(int)(selectKey << 48 >>> 48));
          Method select = StringTable.resolveMethod(-3521875017147736306L, lambdaKey);
          try {
            select.invoke(this, selectArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, buttonHigh, buttonMid, (short)buttonLow);
      Method createButton = StringTable.resolveMethod(5685424606060197357L, key);
      JButton continueButton;
      try {
        continueButton = (JButton)createButton.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        continueButton.setPreferredSize(new JBDimension(230, 38));
        continueButton.setMinimumSize(new JBDimension(230, 38));
        panel.add(continueButton, bag.nextLine().next());
        Object[] loadArgs = StringTable.pack(loadKey, (Consumer<List>)list -> {
          try {
            long lambdaKey = 96616740861864L;
            long separatorKey = lambdaKey ^ 0x530b77fc4d63L;
            Object[] emptyArgs = StringTable.pack();
            Method isEmpty = StringTable.resolveMethod(-5319678193065660645L, lambdaKey);
            boolean empty;
            try {
              empty = (Boolean)isEmpty.invoke(list, emptyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!empty) {
              Object[] separatorArgs = StringTable.pack(separatorKey);
              Method createSeparator = StringTable.resolveMethod(-5403325200890028040L, lambdaKey);
              JComponent separator;
              try {
                separator = (JComponent)createSeparator.invoke(null, separatorArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              panel.add(separator, bag.nextLine().next().insets(5, 0, 5, 0));
              Box box = Box.createHorizontalBox();
              list.forEach((Consumer<Pair>)pair -> {
                try {
                  long itemKey = 66850681006909L;
                  long iconKey = itemKey ^ 0x573cf77789f8L;
                  int flag = ConnectionState.getFlag();
                  addButton:
                  {
                    IllegalArgumentException failure;
                    try {
                      if (flag == 0) {
                        return;
                      }
                      if (box.getComponentCount() <= 0) {
                        break addButton;
                      }
                    }
                    catch (IllegalArgumentException e) {
                      try {
                        throw passThrough(e);
                      }
                      catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                      }
                    }
                    try {
                      box.add(Box.createHorizontalGlue());
                      break addButton;
                    }
                    catch (IllegalArgumentException e) {
                      failure = e;
                    }
                    throw passThrough(failure);
                  }
                  Object[] iconArgs = StringTable.pack((DescriptorEntry)pair.first,
                                                            (Image)pair.second, iconKey);
                  Method createIcon = StringTable.resolveMethod(2992919253357353917L, itemKey);
                  JComponent iconButton;
                  try {
                    iconButton = (JComponent)createIcon.invoke(this, iconArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  box.add(iconButton);
                }
                catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              panel.add(box, bag.nextLine().next());
              revalidate();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        Method load = StringTable.resolveMethod(5685739072621296070L, key);
        try {
          load.invoke(this, loadArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && panel == null) {
          Object[] errorArgs = StringTable.pack(5);
          Method fail = StringTable.resolveMethod(5685672791598709831L, key);
          try {
            fail.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private JComponent createIconButton(DescriptorEntry descriptor, Image image, long key) {
    try {
      JButton button = new JButton();
      Icon icon;
      chosen:
      {
        try {
          if (image != null) {
            icon = new ImageIcon(image);
            break chosen;
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        icon = AllIcons.General.NotificationWarning;
      }
      button.setIcon(icon);
      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      button.setContentAreaFilled(false);
      button.setBorderPainted(false);
      button.addActionListener(event -> {
        try {
          long lambdaKey = 105777974036775L;
          long selectKey = lambdaKey ^ 0x75feed078a65L;
          Object[] selectArgs = StringTable.pack(descriptor, (int)(selectKey >>> 32), (int)(selectKey << 32 >>> 48),
                                                      event, (short)(int)(selectKey << 48 >>> 48));
          Method select = StringTable.resolveMethod(5445643200033430403L, lambdaKey);
          try {
            select.invoke(this, selectArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Dimension size = button.getPreferredSize();
      size.width = 30;
      button.setPreferredSize(size);
      return button;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void loadAsync(long key, Consumer consumer) {
    try {
      long startKey = key ^ 0x568814b6b9a4L;
      Object service = StringTable.resolveField(-2114924989751336456L, key).get(this);
      Object[] startArgs = StringTable.pack(startKey);
      Method start = StringTable.resolveMethod(-2109894393149184919L, key);
      Object started;
      try {
        started = start.invoke(service, startArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timeoutArgs = StringTable.pack(5000L, TimeUnit.MILLISECONDS);
      Method timeout = StringTable.resolveMethod(-2109797530093255724L, key);
      Object limited;
      try {
        limited = timeout.invoke(started, timeoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] recoverArgs = StringTable.pack((Function<Throwable, List>)error -> {
        try {
          long lambdaKey = 45388967909365L;
          Object[] emptyArgs = StringTable.pack();
          Method emptyList = StringTable.resolveMethod(1626733649412645422L, lambdaKey);
          try {
            return (List)emptyList.invoke(null, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method recover = StringTable.resolveMethod(-2109727835783758526L, key);
      Object recovered;
      try {
        recovered = recover.invoke(limited, recoverArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = StringTable.pack((Function<List, List>)list -> ContainerUtil.map(list,
                                                                                               entry -> withIcon((DescriptorEntry)entry)), AppExecutorUtil.getAppExecutorService());
      Method mapAsync = StringTable.resolveMethod(-2109722761542354875L, key);
      Object mapped;
      try {
        mapped = mapAsync.invoke(recovered, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] deliverArgs = StringTable.pack(consumer, EdtExecutorService.getInstance());
      Method deliver = StringTable.resolveMethod(-2144793168676084778L, key);
      try {
        deliver.invoke(mapped, deliverArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Image loadIcon(int keyHigh, int keyMid, DescriptorEntry descriptor, short keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      long darkKey = key ^ 0x15083d78d71fL;
      long lightKey = key ^ 0x25cc047383c6L;
      int marker = ConnectionState.getMarker();
      boolean underDarcula = UIUtil.isUnderDarcula();
      int mode = marker;
      String location;
      resolved:
      {
        try {
          if (underDarcula) {
            Object[] darkArgs = StringTable.pack(darkKey);
            Method darkLocation = StringTable.resolveMethod(2129802534389863781L, key);
            try {
              location = (String)darkLocation.invoke(descriptor, darkArgs);
              break resolved;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IOException e) {
          throw passThrough(e);
        }
        Object[] lightArgs = StringTable.pack(lightKey);
        Method lightLocation = StringTable.resolveMethod(2129912496094229534L, key);
        try {
          location = (String)lightLocation.invoke(descriptor, lightArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String url = location;
      try {
        String content;
        inline:
        {
          IOException failure;
          rethrow:
          {
            try {
              if (false) {
                throw (IOException)null;
              }
              content = url;
              int index = mode;
              if (keyMid > 0) {
                if (index != 0) {
                  break inline;
                }
                try {
                  if (false) {
                    throw (IOException)null;
                  }
                  index = -1099546230 - 22904;
                }
                catch (IOException e) {
                  failure = e;
                  break rethrow;
                }
              }
              try {
                if (false) {
                  throw (IOException)null;
                }
                if (content.equals(decodeString(index, -1099546230 + -(char)-25266, (int)key))) {
                  content = decodeString(-1099546230 - 22903, -1099546230 + -(char)-23837, (int)key);
                  break inline;
                }
              }
              catch (IOException e) {
                failure = e;
                break rethrow;
              }
            }
            catch (IOException e) {
              try {
                throw passThrough(e);
              }
              catch (IOException rethrown) {
                failure = rethrown;
                break rethrow;
              }
            }
            return SVGLoader.load(new URL(url), 1.0F);
          }
          throw passThrough(failure);
        }
        String svg = content;
        return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      catch (IOException e) {
        ((Logger)StringTable.resolveField(2129976115810493051L, key).get(null))
          .warn(decodeString(-1099546230 - 22906, -1099546230 + -(char)-28807, (int)key) + url, e);
      }
      catch (Exception e) {
        ((Logger)StringTable.resolveField(2129976115810493051L, key).get(null))
          .error(decodeString(-1099546230 - 22905, -1099546230 - 17240, (int)key), e);
      }
      return null;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void createPopupAction(DescriptorEntry descriptor, int keyHigh, int keyMid, ActionEvent event, short keyLow) {
    try {
      long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      long selectKey = key ^ 0x2b41e35b6547L;
      int selectHigh = (int)(selectKey >>> 32);
      int selectMid = (int)(selectKey << 32 >>> 48);
      int selectLow = (int)(selectKey << 48 >>> 48);
      long nameKey = key ^ 0x4bd678aa2aecL;
      long collectorKey = key ^ 0x653ec1f850dfL;
      long logKey = key ^ 0x24517190df9cL;
      int flag = ConnectionState.getFlag();
      Object target = StringTable.resolveField(-4472224446838848847L, key).get(this);
      Object[] selectArgs = StringTable.pack(selectHigh, selectMid, (short)selectLow, descriptor);
      Method select = StringTable.resolveMethod(-4511984885984328195L, key);
      int mode;
      try {
        select.invoke(target, selectArgs);
        mode = flag;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String name;
      named:
      {
        Object value;
        InvocationTargetException failure;
        cast:
        {
          query:
          {
            present:
            {
              IllegalArgumentException pending;
              try {
                value = descriptor;
                if (keyMid <= 0) {
                  break cast;
                }
                if (mode == 0) {
                  break query;
                }
                if (value != null) {
                  break present;
                }
              }
              catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                }
                catch (IllegalArgumentException rethrown) {
                  pending = rethrown;
                  throw passThrough(pending);
                }
              }
              try {
                name = decodeString(1214887830 - (char)-31960, -1214887830 - -(char)-29970, (int)key);
                break named;
              }
              catch (IllegalArgumentException e) {
                pending = e;
              }
              throw passThrough(pending);
            }
            value = descriptor;
          }
          Object[] nameArgs = StringTable.pack(nameKey);
          Method getName = StringTable.resolveMethod(-4485002803866065933L, key);
          Object receiver = value;
          try {
            value = getName.invoke(receiver, nameArgs);
          }
          catch (InvocationTargetException e) {
            failure = e;
            throw failure.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException)null;
          }
          name = (String)value;
          break named;
        }
        catch (InvocationTargetException e) {
          failure = e;
        }
        throw failure.getTargetException();
      }
      String text = name;
      Object[] collectorArgs = StringTable.pack(collectorKey);
      Method getCollector = StringTable.resolveMethod(-4408507417359826861L, key);
      Object collector;
      try {
        collector = getCollector.invoke(null, collectorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = StringTable.pack(StringTable.resolveField(-4472198564129761432L,
                                                                      key).get(null), logKey, StringTable.resolveField(-4472119612542413207L, key).get(null), text,
                                               FusInputEvent.from(event));
      Method logEvent = StringTable.resolveMethod(-4511958442356577892L, key);
      try {
        logEvent.invoke(collector, logArgs);
        return;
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
  private static JComponent createSeparator(long key) {
    try {
      int flag = ConnectionState.getFlag();
      SeparatorWithText separator = new SeparatorWithText();
      int mode = flag;
      SeparatorWithText result;
      int code;
      check:
      {
        IllegalArgumentException failure;
        try {
          separator.setCaption(IdeBundle.message(decodeString(-561634950 - -(char)-5012, 561634950 - (char)-5621, (int)key),
                                                 new Object[0]));
          result = separator;
          if (key < 0L) {
            return result;
          }
          code = 1;
          if (mode == 0) {
            break check;
          }
          result.setCaptionCentered(code != 0);
          separator.setFont(JBFont.regular());
          result = separator;
          if (result != null) {
            return result;
          }
        }
        catch (IllegalArgumentException e) {
          try {
            throw passThrough(e);
          }
          catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          code = 6;
          break check;
        }
        catch (IllegalArgumentException e) {
          failure = e;
        }
        throw passThrough(failure);
      }
      Object[] errorArgs = StringTable.pack(code);
      Method fail = StringTable.resolveMethod(-541894118598276390L, key);
      try {
        fail.invoke(null, errorArgs);
        return result;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void showPopup(@NotNull @Nls String errorMessage, @NotNull long key, @NotNull JComponent parentComponent) {
    try {
      try {
        if (key >= 0L && errorMessage == null) {
          Object[] errorArgs = StringTable.pack(7);
          Method fail = StringTable.resolveMethod(-5078380907570935003L, key);
          try {
            fail.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      try {
        if (key > 0L && parentComponent == null) {
          Object[] errorArgs = StringTable.pack(8);
          Method fail = StringTable.resolveMethod(-5078380907570935003L, key);
          try {
            fail.invoke(null, errorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      var infoPanel = new JPanel();
      infoPanel.add(new JLabel(errorMessage));
      infoPanel.setBackground(JBColor.background());
      infoPanel.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Object[] popupArgs = StringTable.pack(parentComponent, infoPanel);
      Method createPopup = StringTable.resolveMethod(-5079935982232682308L, key);
      Popup popup;
      try {
        popup = (Popup)createPopup.invoke(null, popupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Popup shownPopup = popup;
      shownPopup.show();
      new Alarm(this).addRequest(() -> shownPopup.hide(), 3000);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Popup createPopup(JComponent editor, JComponent panel) {
    var size = panel.getPreferredSize();
    var margin = 5;
    var x = (editor.getSize().width / 2) - (size.width / 2);
    var y = -size.height - margin;
    var location = new Point(x, y);
    SwingUtilities.convertPointToScreen(location, editor);
    return PopupFactory.getSharedInstance().getPopup(editor, panel, location.x, location.y);
  }

  private static Pair withIcon(DescriptorEntry descriptor) {
    try {
      long key = 133451525159266L;
      long iconKey = key ^ 0x5b30db4a6658L;
      Object[] iconArgs = StringTable.pack((int)(iconKey >>> 32), (int)(iconKey << 32 >>> 48), descriptor,
                                                (short)(int)(iconKey << 48 >>> 48));
      Method load = StringTable.resolveMethod(8923602006386576007L, key);
      Image image;
      try {
        image = (Image)load.invoke(null, iconArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new Pair(descriptor, image);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwError(int error) {
    try {
      long key = 36478810412715L;
      int flag = ConnectionState.getFlag();
      String format;
      chosen:
      {
        try {
          switch (error) {
            case 5:
            case 6:
              break;
            default:
              format = decodeString(-1653185910 - -16128, -1653185910 - -(char)-29550, (int)key);
              break chosen;
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        format = decodeString(-1653185910 - -16127, 1653185910 - 26006, (int)key);
      }
      int size;
      sized:
      {
        IllegalArgumentException failure;
        try {
          size = error;
          if (flag == 0) {
            break sized;
          }
          switch (size) {
            case 5:
            case 6:
              size = 2;
              break sized;
            default:
              break;
          }
        }
        catch (IllegalArgumentException e) {
          try {
            throw passThrough(e);
          }
          catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          size = 3;
          break sized;
        }
        catch (IllegalArgumentException e) {
          failure = e;
        }
        throw passThrough(failure);
      }
      Object[] params;
      filled:
      {
        IllegalArgumentException eightFailure;
        codeEight:
        {
          IllegalArgumentException sevenFailure;
          failedSeven:
          {
            codeSeven:
            {
              IllegalArgumentException fiveSixFailure;
              failedFiveSix:
              {
                codeFiveSix:
                {
                  IllegalArgumentException fourFailure;
                  failedFour:
                  {
                    codeFour:
                    {
                      IllegalArgumentException oneThreeFailure;
                      failedOneThree:
                      {
                        codeOneThree:
                        {
                          IllegalArgumentException defaultFailure;
                          failedDefault:
                          {
                            try {
                              params = new Object[size];
                              if (flag == 0) {
                                break filled;
                              }
                              switch (error) {
                                case 1:
                                case 3:
                                  break codeOneThree;
                                case 4:
                                  break codeFour;
                                case 5:
                                case 6:
                                  break codeFiveSix;
                                case 7:
                                  break codeSeven;
                                case 8:
                                  break codeEight;
                                default:
                                  break;
                              }
                            }
                            catch (IllegalArgumentException e) {
                              try {
                                throw passThrough(e);
                              }
                              catch (IllegalArgumentException rethrown) {
                                defaultFailure = rethrown;
                                break failedDefault;
                              }
                            }
                            try {
                              try {
                                params[0] = decodeString(-1653185910 - -16126,
                                                         -1653185910 - -(char)-30744, (int)key);
                                if (flag == 0) {
                                  break codeOneThree;
                                }
                                break filled;
                              }
                              catch (IllegalArgumentException e) {
                                defaultFailure = e;
                              }
                            }
                            catch (IllegalArgumentException e) {
                              oneThreeFailure = e;
                              break failedOneThree;
                            }
                          }
                          try {
                            throw passThrough(defaultFailure);
                          }
                          catch (IllegalArgumentException e) {
                            oneThreeFailure = e;
                            break failedOneThree;
                          }
                        }
                        try {
                          try {
                            params[0] = decodeString(-1653185910 - -16133, -1653185910 - -15237, (int)key);
                            if (flag == 0) {
                              break codeFour;
                            }
                            break filled;
                          }
                          catch (IllegalArgumentException e) {
                            oneThreeFailure = e;
                          }
                        }
                        catch (IllegalArgumentException e) {
                          fourFailure = e;
                          break failedFour;
                        }
                      }
                      try {
                        throw passThrough(oneThreeFailure);
                      }
                      catch (IllegalArgumentException e) {
                        fourFailure = e;
                        break failedFour;
                      }
                    }
                    try {
                      try {
                        params[0] = decodeString(-1653185910 - -16132, -1653185910 - -(char)-27803, (int)key);
                        if (flag == 0) {
                          break codeFiveSix;
                        }
                        break filled;
                      }
                      catch (IllegalArgumentException e) {
                        fourFailure = e;
                      }
                    }
                    catch (IllegalArgumentException e) {
                      fiveSixFailure = e;
                      break failedFiveSix;
                    }
                  }
                  try {
                    throw passThrough(fourFailure);
                  }
                  catch (IllegalArgumentException e) {
                    fiveSixFailure = e;
                    break failedFiveSix;
                  }
                }
                try {
                  try {
                    params[0] = decodeString(-1653185910 - -16131, -1653185910 - -(char)-32720, (int)key);
                    if (flag == 0) {
                      break codeSeven;
                    }
                    break filled;
                  }
                  catch (IllegalArgumentException e) {
                    fiveSixFailure = e;
                  }
                }
                catch (IllegalArgumentException e) {
                  sevenFailure = e;
                  break failedSeven;
                }
              }
              try {
                throw passThrough(fiveSixFailure);
              }
              catch (IllegalArgumentException e) {
                sevenFailure = e;
                break failedSeven;
              }
            }
            try {
              try {
                params[0] = decodeString(-1653185910 - -16130, -1653185910 - -11450, (int)key);
                if (flag == 0) {
                  break codeEight;
                }
                break filled;
              }
              catch (IllegalArgumentException e) {
                sevenFailure = e;
              }
            }
            catch (IllegalArgumentException e) {
              eightFailure = e;
              throw passThrough(eightFailure);
            }
          }
          try {
            throw passThrough(sevenFailure);
          }
          catch (IllegalArgumentException e) {
            eightFailure = e;
            throw passThrough(eightFailure);
          }
        }
        try {
          params[0] = decodeString(-1653185910 - -16169, -1653185910 - -10579, (int)key);
          break filled;
        }
        catch (IllegalArgumentException e) {
          eightFailure = e;
        }
        throw passThrough(eightFailure);
      }
      secondFilled:
      {
        IllegalArgumentException secondFailure;
        codeSix:
        {
          IllegalArgumentException secondPending;
          failedSecond:
          {
            try {
              switch (error) {
                case 5:
                  break;
                case 6:
                  break codeSix;
                default:
                  params[1] = decodeString(-1653185910 - -16168, 1653185910 - 16912, (int)key);
                  if (flag == 0) {
                    break;
                  }
                  break secondFilled;
              }
            }
            catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              }
              catch (IllegalArgumentException rethrown) {
                secondPending = rethrown;
                break failedSecond;
              }
            }
            try {
              try {
                params[1] = decodeString(-1653185910 - -16167, -1653185910 - -18765, (int)key);
                if (flag == 0) {
                  break codeSix;
                }
                break secondFilled;
              }
              catch (IllegalArgumentException e) {
                secondPending = e;
              }
            }
            catch (IllegalArgumentException e) {
              secondFailure = e;
              throw passThrough(secondFailure);
            }
          }
          try {
            throw passThrough(secondPending);
          }
          catch (IllegalArgumentException e) {
            secondFailure = e;
            throw passThrough(secondFailure);
          }
        }
        try {
          params[1] = decodeString(-1653185910 - -16166, -1653185910 - -10671, (int)key);
          break secondFilled;
        }
        catch (IllegalArgumentException e) {
          secondFailure = e;
        }
        throw passThrough(secondFailure);
      }
      thirdFilled:
      {
        IllegalArgumentException thirdFailure;
        codeSevenEight:
        {
          IllegalArgumentException thirdPending;
          failedThird:
          {
            try {
              switch (error) {
                case 5:
                case 6:
                  break;
                case 7:
                case 8:
                  break codeSevenEight;
                default:
                  params[2] = decodeString(-1653185910 - -16173, 1653185910 - 9837, (int)key);
                  if (flag == 0) {
                    break;
                  }
                  break thirdFilled;
              }
            }
            catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              }
              catch (IllegalArgumentException rethrown) {
                thirdPending = rethrown;
                break failedThird;
              }
            }
            try {
              try {
                if (flag == 0) {
                  break codeSevenEight;
                }
                break thirdFilled;
              }
              catch (IllegalArgumentException e) {
                thirdPending = e;
              }
            }
            catch (IllegalArgumentException e) {
              thirdFailure = e;
              throw passThrough(thirdFailure);
            }
          }
          try {
            throw passThrough(thirdPending);
          }
          catch (IllegalArgumentException e) {
            thirdFailure = e;
            throw passThrough(thirdFailure);
          }
        }
        try {
          params[2] = decodeString(-1653185910 - -16172, -1653185910 - -19324, (int)key);
          break thirdFilled;
        }
        catch (IllegalArgumentException e) {
          thirdFailure = e;
        }
        throw passThrough(thirdFailure);
      }
      RuntimeException exception;
      created:
      {
        String message;
        try {
          message = String.format(format, params);
          switch (error) {
            case 5:
            case 6:
              break;
            default:
              exception = new IllegalArgumentException(message);
              break created;
          }
        }
        catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        exception = new IllegalStateException(message);
      }
      throw exception;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes the table entry selected by the arguments and caches the result.
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xfffff738) & 0xffff;
    if (ConsentPanel.decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 87; break;
        case 1: shift = 195; break;
        case 2: shift = 193; break;
        case 3: shift = 129; break;
        case 4: shift = 111; break;
        case 5: shift = 32; break;
        case 6: shift = 112; break;
        case 7: shift = 247; break;
        case 8: shift = 38; break;
        case 9: shift = 223; break;
        case 10: shift = 16; break;
        case 11: shift = 102; break;
        case 12: shift = 120; break;
        case 13: shift = 174; break;
        case 14: shift = 236; break;
        case 15: shift = 235; break;
        case 16: shift = 17; break;
        case 17: shift = 34; break;
        case 18: shift = 15; break;
        case 19: shift = 5; break;
        case 20: shift = 138; break;
        case 21: shift = 140; break;
        case 22: shift = 141; break;
        case 23: shift = 255; break;
        case 24: shift = 253; break;
        case 25: shift = 250; break;
        case 26: shift = 3; break;
        case 27: shift = 61; break;
        case 28: shift = 249; break;
        case 29: shift = 207; break;
        case 30: shift = 69; break;
        case 31: shift = 125; break;
        case 32: shift = 205; break;
        case 33: shift = 196; break;
        case 34: shift = 161; break;
        case 35: shift = 62; break;
        case 36: shift = 164; break;
        case 37: shift = 162; break;
        case 38: shift = 56; break;
        case 39: shift = 220; break;
        case 40: shift = 53; break;
        case 41: shift = 94; break;
        case 42: shift = 29; break;
        case 43: shift = 51; break;
        case 44: shift = 218; break;
        case 45: shift = 115; break;
        case 46: shift = 24; break;
        case 47: shift = 46; break;
        case 48: shift = 198; break;
        case 49: shift = 78; break;
        case 50: shift = 73; break;
        case 51: shift = 213; break;
        case 52: shift = 158; break;
        case 53: shift = 28; break;
        case 54: shift = 40; break;
        case 55: shift = 96; break;
        case 56: shift = 124; break;
        case 57: shift = 237; break;
        case 58: shift = 67; break;
        case 59: shift = 30; break;
        case 60: shift = 82; break;
        case 61: shift = 88; break;
        case 62: shift = 143; break;
        case 63: shift = 26; break;
        case 64: shift = 209; break;
        case 65: shift = 200; break;
        case 66: shift = 159; break;
        case 67: shift = 243; break;
        case 68: shift = 123; break;
        case 69: shift = 185; break;
        case 70: shift = 144; break;
        case 71: shift = 230; break;
        case 72: shift = 216; break;
        case 73: shift = 110; break;
        case 74: shift = 187; break;
        case 75: shift = 63; break;
        case 76: shift = 99; break;
        case 77: shift = 172; break;
        case 78: shift = 21; break;
        case 79: shift = 25; break;
        case 80: shift = 191; break;
        case 81: shift = 79; break;
        case 82: shift = 57; break;
        case 83: shift = 98; break;
        case 84: shift = 192; break;
        case 85: shift = 100; break;
        case 86: shift = 50; break;
        case 87: shift = 251; break;
        case 88: shift = 156; break;
        case 89: shift = 215; break;
        case 90: shift = 90; break;
        case 91: shift = 20; break;
        case 92: shift = 118; break;
        case 93: shift = 142; break;
        case 94: shift = 152; break;
        case 95: shift = 165; break;
        case 96: shift = 219; break;
        case 97: shift = 175; break;
        case 98: shift = 224; break;
        case 99: shift = 149; break;
        case 100: shift = 225; break;
        case 101: shift = 188; break;
        case 102: shift = 71; break;
        case 103: shift = 105; break;
        case 104: shift = 160; break;
        case 105: shift = 214; break;
        case 106: shift = 233; break;
        case 107: shift = 202; break;
        case 108: shift = 130; break;
        case 109: shift = 60; break;
        case 110: shift = 31; break;
        case 111: shift = 45; break;
        case 112: shift = 89; break;
        case 113: shift = 206; break;
        case 114: shift = 157; break;
        case 115: shift = 108; break;
        case 116: shift = 211; break;
        case 117: shift = 91; break;
        case 118: shift = 242; break;
        case 119: shift = 41; break;
        case 120: shift = 163; break;
        case 121: shift = 221; break;
        case 122: shift = 204; break;
        case 123: shift = 183; break;
        case 124: shift = 186; break;
        case 125: shift = 109; break;
        case 126: shift = 48; break;
        case 127: shift = 113; break;
        case 128: shift = 10; break;
        case 129: shift = 234; break;
        case 130: shift = 107; break;
        case 131: shift = 106; break;
        case 132: shift = 4; break;
        case 133: shift = 6; break;
        case 134: shift = 228; break;
        case 135: shift = 148; break;
        case 136: shift = 226; break;
        case 137: shift = 135; break;
        case 138: shift = 58; break;
        case 139: shift = 19; break;
        case 140: shift = 9; break;
        case 141: shift = 12; break;
        case 142: shift = 178; break;
        case 143: shift = 104; break;
        case 144: shift = 217; break;
        case 145: shift = 147; break;
        case 146: shift = 212; break;
        case 147: shift = 203; break;
        case 148: shift = 52; break;
        case 149: shift = 27; break;
        case 150: shift = 248; break;
        case 151: shift = 201; break;
        case 152: shift = 210; break;
        case 153: shift = 97; break;
        case 154: shift = 121; break;
        case 155: shift = 2; break;
        case 156: shift = 55; break;
        case 157: shift = 167; break;
        case 158: shift = 182; break;
        case 159: shift = 128; break;
        case 160: shift = 190; break;
        case 161: shift = 81; break;
        case 162: shift = 122; break;
        case 163: shift = 37; break;
        case 164: shift = 145; break;
        case 165: shift = 84; break;
        case 166: shift = 173; break;
        case 167: shift = 244; break;
        case 168: shift = 43; break;
        case 169: shift = 169; break;
        case 170: shift = 208; break;
        case 171: shift = 119; break;
        case 172: shift = 44; break;
        case 173: shift = 54; break;
        case 174: shift = 64; break;
        case 175: shift = 85; break;
        case 176: shift = 239; break;
        case 177: shift = 133; break;
        case 178: shift = 23; break;
        case 179: shift = 168; break;
        case 180: shift = 14; break;
        case 181: shift = 146; break;
        case 182: shift = 181; break;
        case 183: shift = 103; break;
        case 184: shift = 36; break;
        case 185: shift = 75; break;
        case 186: shift = 49; break;
        case 187: shift = 74; break;
        case 188: shift = 101; break;
        case 189: shift = 136; break;
        case 190: shift = 222; break;
        case 191: shift = 177; break;
        case 192: shift = 35; break;
        case 193: shift = 241; break;
        case 194: shift = 150; break;
        case 195: shift = 131; break;
        case 196: shift = 65; break;
        case 197: shift = 8; break;
        case 198: shift = 66; break;
        case 199: shift = 11; break;
        case 200: shift = 231; break;
        case 201: shift = 246; break;
        case 202: shift = 70; break;
        case 203: shift = 252; break;
        case 204: shift = 114; break;
        case 205: shift = 155; break;
        case 206: shift = 18; break;
        case 207: shift = 127; break;
        case 208: shift = 47; break;
        case 209: shift = 42; break;
        case 210: shift = 137; break;
        case 211: shift = 197; break;
        case 212: shift = 80; break;
        case 213: shift = 254; break;
        case 214: shift = 72; break;
        case 215: shift = 83; break;
        case 216: shift = 59; break;
        case 217: shift = 134; break;
        case 218: shift = 180; break;
        case 219: shift = 245; break;
        case 220: shift = 0; break;
        case 221: shift = 77; break;
        case 222: shift = 232; break;
        case 223: shift = 227; break;
        case 224: shift = 126; break;
        case 225: shift = 92; break;
        case 226: shift = 199; break;
        case 227: shift = 13; break;
        case 228: shift = 179; break;
        case 229: shift = 93; break;
        case 230: shift = 86; break;
        case 231: shift = 76; break;
        case 232: shift = 189; break;
        case 233: shift = 171; break;
        case 234: shift = 153; break;
        case 235: shift = 238; break;
        case 236: shift = 229; break;
        case 237: shift = 154; break;
        case 238: shift = 170; break;
        case 239: shift = 68; break;
        case 240: shift = 116; break;
        case 241: shift = 184; break;
        case 242: shift = 176; break;
        case 243: shift = 7; break;
        case 244: shift = 240; break;
        case 245: shift = 166; break;
        case 246: shift = 39; break;
        case 247: shift = 1; break;
        case 248: shift = 22; break;
        case 249: shift = 132; break;
        case 250: shift = 33; break;
        case 251: shift = 151; break;
        case 252: shift = 117; break;
        case 253: shift = 95; break;
        case 254: shift = 194; break;
        default: shift = 139; break;
      }
      int base = shift;
      int mixed;
      int even = ((mixed = seed ^ key) & 0xff) - base;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - base;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        char current = chars[i];
        if (parity == 0) {
          chars[i] = (char)(current ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(current ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      ConsentPanel.decodedStrings[slot] = new String(chars).intern();
    }
    return ConsentPanel.decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
