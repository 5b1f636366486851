package com.intellij.ide.license.ui;

import com.intellij.ide.license.ClientContext;
import com.intellij.ide.license.FlowToken;
import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.onboarding.DialogSettings;
import com.intellij.ide.remote.session.ActionHandle;
import com.intellij.ide.remote.session.Context;
import com.intellij.ide.remote.session.ItemGroup;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ItemListPanel extends ListPanelBase<ActionHandle> implements ItemSelectionListener {
  private final @NotNull DialogSettings dispatcher;
  private final @NotNull DefaultListModel<ClientContext> listModel = new DefaultListModel<>();
  private final @NotNull ItemList list;
  private final @NotNull JPanel contentPanel;
  private final @NotNull Disposable disposable;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    String[] strings = new String[9];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char chunkLength = '"';
    int offset = -1;
    readChunks:
    while (true) {
      int seed = 47;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int charsSize = chars.length;
        int charsIdx = 0;
        do {
          int offsetInt;
          switch (charsIdx % 7) {
            case 0:
              offsetInt = 17;
              break;
            case 1:
              offsetInt = 87;
              break;
            case 2:
              offsetInt = 37;
              break;
            case 3:
              offsetInt = 32;
              break;
            case 4:
              offsetInt = 40;
              break;
            case 5:
              offsetInt = 8;
              break;
            default:
              offsetInt = 90;
              break;
          }
          chars[charsIdx] = (char) (chars[charsIdx] ^ (seed ^ offsetInt));
          charsIdx++;
        }
        while (charsIdx < charsSize);

        String decodedString = new String(chars).intern();
        switch (stage) {
          case 0:
            strings[count++] = decodedString;
            if ((offset += chunkLength) < dataLength) {
              chunkLength = data.charAt(offset);
              break;
            }
            break readChunks;
          default:
            strings[count++] = decodedString;
            if ((offset += chunkLength) < dataLength) {
              chunkLength = data.charAt(offset);
              continue readChunks;
            }
            data = "";
            dataLength = ""
              .length();
            chunkLength = '\u0006';
            offset = -1;
            break;
        }
        seed = 55;
        offset++;
        chunk = data.substring(offset, offset + chunkLength);
        stage = 0;
      }
    }
    encryptedStrings = strings;
    decryptedStrings = new String[9];
  }

  ItemListPanel(@NotNull ActionHandle actionHandler,
                @NotNull ClientSession2 session,
                int keyHigh,
                @NotNull DialogSettings dispatcher,
                int keyMiddle,
                short keyLow) throws IllegalAccessException {
    super((ChannelProvider) StringTable.resolveField(4799974744171317900L, combineKey(keyHigh, keyMiddle, keyLow)).get(null),
          (int) ((combineKey(keyHigh, keyMiddle, keyLow) ^ 0x1be3545e1126L) >>> 32),
          (int) ((combineKey(keyHigh, keyMiddle, keyLow) ^ 0x1be3545e1126L) << 32 >>> 48),
          actionHandler,
          (short) (int) ((combineKey(keyHigh, keyMiddle, keyLow) ^ 0x1be3545e1126L) << 48 >>> 48));
    try {
      // Members are resolved reflectively by key.
      long key = combineKey(keyHigh, keyMiddle, keyLow);
      long panelKey = key ^ 0x66c4d0419630L;
      long listKey = key ^ 0x6e2c264329e3L;
      long registerKey = key ^ 0x7b5507338f20L;
      long messageKey = key ^ 0x61a644693c1dL;
      int messageHigh = (int) (messageKey >>> 32);
      int messageMiddle = (int) (messageKey << 32 >>> 48);
      int messageLow = (int) (messageKey << 48 >>> 48);
      long scrollKey = key ^ 0x109fdbbd01a0L;
      long subscribeKey = key ^ 0x30dd0061f406L;

      Object[] panelArgs = StringTable.pack(panelKey);
      Method createPanel = StringTable.resolveMethod(4792042480205775211L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      contentPanel = panel;
      disposable = Disposer.newDisposable();
      this.dispatcher = dispatcher;
      list = new ItemList((DefaultListModel) StringTable.resolveField(4786807650821191814L, key).get(this), session, listKey);

      Object[] registerArgs = StringTable.pack(registerKey,
                                                        StringTable.resolveField(4786836137456344655L, key).get(this));
      Method register = StringTable.resolveMethod(4791918061790995344L, key);
      try {
        register.invoke(null, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((ItemList) StringTable.resolveField(4786836137456344655L, key).get(this))
        .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ((ItemList) StringTable.resolveField(4786836137456344655L, key).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext context = ((ItemList) StringTable.resolveField(4786836137456344655L, key)
        .get(this)).getAccessibleContext();
      Object[] messageArgs = StringTable.pack(decodeString(1148304270 - 8149, -1148304270 - -14949, (int) key),
                                                       messageHigh, messageMiddle, (short) messageLow, new Object[0]);
      Method message = StringTable.resolveMethod(4721156410866263069L, key);
      String accessibleName;
      try {
        accessibleName = (String) message.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      context.setAccessibleName(accessibleName);

      Object[] scrollArgs = StringTable.pack(scrollKey,
                                                      StringTable.resolveField(4786836137456344655L, key).get(this));
      Method createScrollPane = StringTable.resolveMethod(4802273614373495629L, key);
      JScrollPane jScrollPane;
      try {
        jScrollPane = (JScrollPane) createScrollPane.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      jScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane.setBorder(JBUI.Borders.compound(
        JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1),
        JBUI.Borders.emptyTop(4)
      ));

      ((JPanel) StringTable.resolveField(4787087086013958494L, key).get(this)).setBorder(JBUI.Borders.compound(
        JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0),
        JBUI.Borders.emptyRight(20)
      ));

      GroupLayout groupLayout = new GroupLayout(this);
      setLayout(groupLayout);

      GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);

      groupLayout.setHorizontalGroup(horizontalGroup);
      groupLayout.setVerticalGroup(verticalGroup);

      horizontalGroup
        .addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent((JPanel) StringTable.resolveField(4787087086013958494L, key).get(this));
      verticalGroup
        .addComponent(jScrollPane)
        .addComponent((JPanel) StringTable.resolveField(4787087086013958494L, key).get(this));

      ((ItemList) StringTable.resolveField(4786836137456344655L, key).get(this)).getSelectionModel()
        .addListSelectionListener(event -> {
          try {
            long listenerKey = 57820278232185L;
            Object[] selectionArgs = StringTable.pack(
              StringTable.resolveField(1590605573854203810L, listenerKey).get(null),
              (ClientContext) ((ItemList) StringTable.resolveField(1640239785979005666L, listenerKey)
                .get(this)).getSelectedValue(),
              listenerKey ^ 0x3a708a19231cL);
            Method handleSelection = StringTable.resolveMethod(1606999814847268122L, listenerKey);
            try {
              handleSelection.invoke(actionHandler, selectionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });

      Object[] itemsSubscription = StringTable.pack(
        subscribeKey,
        StringTable.resolveField(4807665027262386526L, key).get(null),
        (Consumer<List>) items -> {
          try {
            long itemsKey = 48096597423731L;
            long setItemsKey = itemsKey ^ 0x3f9f9b9fb0L;
            FlowToken[] guard = Attributes.getGuard();
            List newItems;
            if (guard != null || items != null) {
              newItems = items;
            } else {
              Object[] emptyArgs = StringTable.pack();
              Method emptyList = StringTable.resolveMethod(-5417900854996214578L, itemsKey);
              try {
                newItems = (List) emptyList.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] setItemsArgs = StringTable.pack(newItems, setItemsKey);
            Method setItems = StringTable.resolveMethod(-5417851450287526738L, itemsKey);
            try {
              setItems.invoke(this, setItemsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method subscribeItems = StringTable.resolveMethod(4820501608039601943L, key);
      try {
        subscribeItems.invoke(actionHandler, itemsSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] selectionSubscription = StringTable.pack(
        subscribeKey,
        StringTable.resolveField(4809835779381353231L, key).get(null),
        (Consumer<ClientContext>) item -> {
          try {
            long itemKey = 17845727895260L;
            long selectKey = itemKey ^ 0x2fb3a3ed45d5L;
            Object[] selectArgs = StringTable.pack((int) (selectKey >>> 32), (int) (selectKey << 32 >>> 48), item,
                                                            (short) (int) (selectKey << 48 >>> 48));
            Method selectItem = StringTable.resolveMethod(-7178659027020865832L, itemKey);
            try {
              selectItem.invoke(this, selectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method subscribeSelection = StringTable.resolveMethod(4820501608039601943L, key);
      try {
        subscribeSelection.invoke(actionHandler, selectionSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] detailsSubscription = StringTable.pack(
        subscribeKey,
        StringTable.resolveField(4809773449628569572L, key).get(null),
        (Consumer<Context>) group -> {
          try {
            long groupKey = 15424490708176L;
            Object[] detailsArgs = StringTable.pack(group, groupKey ^ 0x2a3097eb3214L);
            Method showDetails = StringTable.resolveMethod(2192133917159754157L, groupKey);
            try {
              showDetails.invoke(this, detailsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method subscribeDetails = StringTable.resolveMethod(4820501608039601943L, key);
      try {
        subscribeDetails.invoke(actionHandler, detailsSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static long combineKey(int high, int middle, short low) {
    return (long) high << 32 | (long) middle << 48 >>> 32 | (long) low << 48 >>> 48;
  }

  @Override
  void onSetup(long key) {

  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) StringTable.resolveField(-1611817178083036024L, 67626594790170L)
        .get(this));
      super.removeNotify();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void resetSelection(long key) {
    try {
      long resetKey = key ^ 0x1bcd99d3e52bL;
      ActionHandle actionHandler = (ActionHandle) StringTable.resolveField(4879952250497915887L, key).get(this);
      Object[] resetArgs = StringTable.pack(resetKey);
      Method reset = StringTable.resolveMethod(4851224155905469630L, key);
      try {
        reset.invoke(actionHandler, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void setItems(@NotNull List items, long key) {
    try {
      long selectedKey = key ^ 0x4a0aa1c0f6daL;
      long refreshKey = key ^ 0x1e0684cfbfceL;
      FlowToken[] guard = Attributes.getGuard();
      Object current;
      if (guard != null) {
        current = items;
      } else {
        ActionHandle actionHandler = (ActionHandle) StringTable.resolveField(3139660025361839044L, key).get(this);
        Object[] selectedArgs = StringTable.pack(selectedKey,
                                                          StringTable.resolveField(3146019701720756760L, key).get(null));
        Method selectedItem = StringTable.resolveMethod(3167067988378959351L, key);
        try {
          current = selectedItem.invoke(actionHandler, selectedArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ClientContext selected = (ClientContext) current;

      ((DefaultListModel) StringTable.resolveField(3132596975478690193L, key).get(this)).clear();
      ((DefaultListModel) StringTable.resolveField(3132596975478690193L, key).get(this)).addAll(items);
      Object itemList = StringTable.resolveField(3132625667734763352L, key).get(this);
      Object[] refreshArgs = StringTable.pack(refreshKey);
      Method refresh = StringTable.resolveMethod(3132765588731748846L, key);
      try {
        refresh.invoke(itemList, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // When false, the first row gets selected.
      boolean keepSelection;
      Object state = selected;
      if (key < 0L) {
        keepSelection = (Boolean) state;
      } else {
        boolean checkEmpty = state == null;
        if (!checkEmpty) {
          Object[] containsArgs = StringTable.pack(selected);
          Method contains = StringTable.resolveMethod(3118216872172895470L, key);
          try {
            keepSelection = (Boolean) contains.invoke(items, containsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (guard == null) {
            if (keepSelection) {
              ((ItemList) StringTable.resolveField(3132625667734763352L, key).get(this))
                .setSelectedValue(selected, true);
              return;
            }
            checkEmpty = true;
          }
        } else {
          keepSelection = false;
        }
        if (checkEmpty) {
          Object[] emptyArgs = StringTable.pack();
          Method isEmpty = StringTable.resolveMethod(2902508940491780464L, key);
          try {
            keepSelection = (Boolean) isEmpty.invoke(items, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (!keepSelection) {
        ((ItemList) StringTable.resolveField(3132625667734763352L, key).get(this)).setSelectedIndex(0);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void selectItem(int keyHigh, int keyMiddle, @Nullable ClientContext cx, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      if (null != cx) {
        ((ItemList) StringTable.resolveField(-2759784648741485166L, key).get(this))
          .setSelectedValue(cx, true);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void showDetails(@Nullable ItemGroup group, long key) {
    try {
      long attributesKey = key ^ 0x3bd603a08b36L;
      ((JPanel) StringTable.resolveField(3206344720579536718L, key).get(this)).removeAll();
      GroupLayout groupLayout = new GroupLayout((JPanel) StringTable.resolveField(3206344720579536718L, key)
        .get(this));
      ((JPanel) StringTable.resolveField(3206344720579536718L, key).get(this)).setLayout(groupLayout);
      FlowToken[] guard = Attributes.getGuard();
      GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();

      groupLayout.setHorizontalGroup(horizontalGroup);
      groupLayout.setVerticalGroup(verticalGroup);

      horizontalGroup.addGap(JBUI.scale(20));
      verticalGroup.addGap(JBUI.scale(20));
      if (guard != null) {
        return;
      }

      Object target = group;
      if (key >= 0L) {
        if (null != target) {
          Object[] attributesArgs = StringTable.pack(group, attributesKey,
                                                              StringTable.resolveField(3206513339105132684L, key).get(this),
                                                              StringTable.resolveField(3206480912337678678L, key).get(this));
          Method createAttributes = StringTable.resolveMethod(3192132122075528015L, key);
          Attributes attrs;
          try {
            attrs = (Attributes) createAttributes.invoke(null, attributesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          horizontalGroup.addComponent(attrs);
          verticalGroup.addComponent(attrs);
        }

        verticalGroup.addGap(JBUI.scale(8));
        ((JPanel) StringTable.resolveField(3206344720579536718L, key).get(this)).revalidate();
        target = StringTable.resolveField(3206344720579536718L, key).get(this);
      }
      ((JPanel) target).repaint();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static String decodeString(int slot, int salt, int seed) {
    int stringArrayIndex = (slot ^ seed ^ 0xffffdb6d) & 0xffff;
    if (decryptedStrings[stringArrayIndex] == null) {
      char[] intermediate = encryptedStrings[stringArrayIndex].toCharArray();
      int currentKey;
      switch (intermediate[0] & 0xff) {
        case 0:
          currentKey = 204;
          break;
        case 1:
          currentKey = 139;
          break;
        case 2:
          currentKey = 207;
          break;
        case 3:
          currentKey = 175;
          break;
        case 4:
          currentKey = 91;
          break;
        case 5:
          currentKey = 9;
          break;
        case 6:
          currentKey = 180;
          break;
        case 7:
          currentKey = 74;
          break;
        case 8:
          currentKey = 171;
          break;
        case 9:
          currentKey = 221;
          break;
        case 10:
          currentKey = 168;
          break;
        case 11:
          currentKey = 190;
          break;
        case 12:
          currentKey = 130;
          break;
        case 13:
          currentKey = 44;
          break;
        case 14:
          currentKey = 4;
          break;
        case 15:
          currentKey = 165;
          break;
        case 16:
          currentKey = 45;
          break;
        case 17:
          currentKey = 81;
          break;
        case 18:
          currentKey = 53;
          break;
        case 19:
          currentKey = 182;
          break;
        case 20:
          currentKey = 218;
          break;
        case 21:
          currentKey = 116;
          break;
        case 22:
          currentKey = 78;
          break;
        case 23:
          currentKey = 93;
          break;
        case 24:
          currentKey = 219;
          break;
        case 25:
          currentKey = 167;
          break;
        case 26:
          currentKey = 173;
          break;
        case 27:
          currentKey = 174;
          break;
        case 28:
          currentKey = 98;
          break;
        case 29:
          currentKey = 49;
          break;
        case 30:
          currentKey = 215;
          break;
        case 31:
          currentKey = 211;
          break;
        case 32:
          currentKey = 55;
          break;
        case 33:
          currentKey = 188;
          break;
        case 34:
          currentKey = 181;
          break;
        case 35:
          currentKey = 3;
          break;
        case 36:
          currentKey = 223;
          break;
        case 37:
          currentKey = 114;
          break;
        case 38:
          currentKey = 222;
          break;
        case 39:
          currentKey = 5;
          break;
        case 40:
          currentKey = 185;
          break;
        case 41:
          currentKey = 50;
          break;
        case 42:
          currentKey = 133;
          break;
        case 43:
          currentKey = 128;
          break;
        case 44:
          currentKey = 80;
          break;
        case 45:
          currentKey = 90;
          break;
        case 46:
          currentKey = 16;
          break;
        case 47:
          currentKey = 159;
          break;
        case 48:
          currentKey = 112;
          break;
        case 49:
          currentKey = 59;
          break;
        case 50:
          currentKey = 254;
          break;
        case 51:
          currentKey = 237;
          break;
        case 52:
          currentKey = 164;
          break;
        case 53:
          currentKey = 118;
          break;
        case 54:
          currentKey = 194;
          break;
        case 55:
          currentKey = 224;
          break;
        case 56:
          currentKey = 228;
          break;
        case 57:
          currentKey = 202;
          break;
        case 58:
          currentKey = 238;
          break;
        case 59:
          currentKey = 163;
          break;
        case 60:
          currentKey = 103;
          break;
        case 61:
          currentKey = 108;
          break;
        case 62:
          currentKey = 14;
          break;
        case 63:
          currentKey = 38;
          break;
        case 64:
          currentKey = 149;
          break;
        case 65:
          currentKey = 47;
          break;
        case 66:
          currentKey = 40;
          break;
        case 67:
          currentKey = 111;
          break;
        case 68:
          currentKey = 187;
          break;
        case 69:
          currentKey = 66;
          break;
        case 70:
          currentKey = 147;
          break;
        case 71:
          currentKey = 60;
          break;
        case 72:
          currentKey = 169;
          break;
        case 73:
          currentKey = 52;
          break;
        case 74:
          currentKey = 177;
          break;
        case 75:
          currentKey = 255;
          break;
        case 76:
          currentKey = 110;
          break;
        case 77:
          currentKey = 141;
          break;
        case 78:
          currentKey = 208;
          break;
        case 79:
          currentKey = 67;
          break;
        case 80:
          currentKey = 68;
          break;
        case 81:
          currentKey = 183;
          break;
        case 82:
          currentKey = 31;
          break;
        case 83:
          currentKey = 132;
          break;
        case 84:
          currentKey = 42;
          break;
        case 85:
          currentKey = 145;
          break;
        case 86:
          currentKey = 33;
          break;
        case 87:
          currentKey = 234;
          break;
        case 88:
          currentKey = 104;
          break;
        case 89:
          currentKey = 151;
          break;
        case 90:
          currentKey = 148;
          break;
        case 91:
          currentKey = 70;
          break;
        case 92:
          currentKey = 210;
          break;
        case 93:
          currentKey = 176;
          break;
        case 94:
          currentKey = 11;
          break;
        case 95:
          currentKey = 251;
          break;
        case 96:
          currentKey = 138;
          break;
        case 97:
          currentKey = 178;
          break;
        case 98:
          currentKey = 79;
          break;
        case 99:
          currentKey = 32;
          break;
        case 100:
          currentKey = 248;
          break;
        case 101:
          currentKey = 129;
          break;
        case 102:
          currentKey = 88;
          break;
        case 103:
          currentKey = 77;
          break;
        case 104:
          currentKey = 230;
          break;
        case 105:
          currentKey = 69;
          break;
        case 106:
          currentKey = 96;
          break;
        case 107:
          currentKey = 36;
          break;
        case 108:
          currentKey = 150;
          break;
        case 109:
          currentKey = 39;
          break;
        case 110:
          currentKey = 46;
          break;
        case 111:
          currentKey = 146;
          break;
        case 112:
          currentKey = 54;
          break;
        case 113:
          currentKey = 10;
          break;
        case 114:
          currentKey = 206;
          break;
        case 115:
          currentKey = 117;
          break;
        case 116:
          currentKey = 225;
          break;
        case 117:
          currentKey = 85;
          break;
        case 118:
          currentKey = 17;
          break;
        case 119:
          currentKey = 12;
          break;
        case 120:
          currentKey = 240;
          break;
        case 121:
          currentKey = 209;
          break;
        case 122:
          currentKey = 245;
          break;
        case 123:
          currentKey = 244;
          break;
        case 124:
          currentKey = 76;
          break;
        case 125:
          currentKey = 7;
          break;
        case 126:
          currentKey = 214;
          break;
        case 127:
          currentKey = 153;
          break;
        case 128:
          currentKey = 227;
          break;
        case 129:
          currentKey = 198;
          break;
        case 130:
          currentKey = 6;
          break;
        case 131:
          currentKey = 35;
          break;
        case 132:
          currentKey = 82;
          break;
        case 133:
          currentKey = 48;
          break;
        case 134:
          currentKey = 120;
          break;
        case 135:
          currentKey = 19;
          break;
        case 136:
          currentKey = 140;
          break;
        case 137:
          currentKey = 196;
          break;
        case 138:
          currentKey = 137;
          break;
        case 139:
          currentKey = 126;
          break;
        case 140:
          currentKey = 15;
          break;
        case 141:
          currentKey = 64;
          break;
        case 142:
          currentKey = 56;
          break;
        case 143:
          currentKey = 236;
          break;
        case 144:
          currentKey = 99;
          break;
        case 145:
          currentKey = 232;
          break;
        case 146:
          currentKey = 186;
          break;
        case 147:
          currentKey = 86;
          break;
        case 148:
          currentKey = 34;
          break;
        case 149:
          currentKey = 75;
          break;
        case 150:
          currentKey = 217;
          break;
        case 151:
          currentKey = 113;
          break;
        case 152:
          currentKey = 166;
          break;
        case 153:
          currentKey = 41;
          break;
        case 154:
          currentKey = 172;
          break;
        case 155:
          currentKey = 179;
          break;
        case 156:
          currentKey = 125;
          break;
        case 157:
          currentKey = 161;
          break;
        case 158:
          currentKey = 231;
          break;
        case 159:
          currentKey = 94;
          break;
        case 160:
          currentKey = 0;
          break;
        case 161:
          currentKey = 200;
          break;
        case 162:
          currentKey = 213;
          break;
        case 163:
          currentKey = 29;
          break;
        case 164:
          currentKey = 152;
          break;
        case 165:
          currentKey = 241;
          break;
        case 166:
          currentKey = 123;
          break;
        case 167:
          currentKey = 201;
          break;
        case 168:
          currentKey = 203;
          break;
        case 169:
          currentKey = 63;
          break;
        case 170:
          currentKey = 127;
          break;
        case 171:
          currentKey = 131;
          break;
        case 172:
          currentKey = 162;
          break;
        case 173:
          currentKey = 235;
          break;
        case 174:
          currentKey = 193;
          break;
        case 175:
          currentKey = 83;
          break;
        case 176:
          currentKey = 8;
          break;
        case 177:
          currentKey = 97;
          break;
        case 178:
          currentKey = 37;
          break;
        case 179:
          currentKey = 1;
          break;
        case 180:
          currentKey = 216;
          break;
        case 181:
          currentKey = 233;
          break;
        case 182:
          currentKey = 199;
          break;
        case 183:
          currentKey = 21;
          break;
        case 184:
          currentKey = 18;
          break;
        case 185:
          currentKey = 253;
          break;
        case 186:
          currentKey = 22;
          break;
        case 187:
          currentKey = 65;
          break;
        case 188:
          currentKey = 61;
          break;
        case 189:
          currentKey = 160;
          break;
        case 190:
          currentKey = 239;
          break;
        case 191:
          currentKey = 226;
          break;
        case 192:
          currentKey = 250;
          break;
        case 193:
          currentKey = 95;
          break;
        case 194:
          currentKey = 124;
          break;
        case 195:
          currentKey = 23;
          break;
        case 196:
          currentKey = 212;
          break;
        case 197:
          currentKey = 184;
          break;
        case 198:
          currentKey = 28;
          break;
        case 199:
          currentKey = 143;
          break;
        case 200:
          currentKey = 72;
          break;
        case 201:
          currentKey = 106;
          break;
        case 202:
          currentKey = 121;
          break;
        case 203:
          currentKey = 27;
          break;
        case 204:
          currentKey = 154;
          break;
        case 205:
          currentKey = 191;
          break;
        case 206:
          currentKey = 242;
          break;
        case 207:
          currentKey = 20;
          break;
        case 208:
          currentKey = 158;
          break;
        case 209:
          currentKey = 122;
          break;
        case 210:
          currentKey = 229;
          break;
        case 211:
          currentKey = 101;
          break;
        case 212:
          currentKey = 197;
          break;
        case 213:
          currentKey = 136;
          break;
        case 214:
          currentKey = 156;
          break;
        case 215:
          currentKey = 205;
          break;
        case 216:
          currentKey = 119;
          break;
        case 217:
          currentKey = 102;
          break;
        case 218:
          currentKey = 24;
          break;
        case 219:
          currentKey = 57;
          break;
        case 220:
          currentKey = 25;
          break;
        case 221:
          currentKey = 100;
          break;
        case 222:
          currentKey = 84;
          break;
        case 223:
          currentKey = 43;
          break;
        case 224:
          currentKey = 142;
          break;
        case 225:
          currentKey = 87;
          break;
        case 226:
          currentKey = 73;
          break;
        case 227:
          currentKey = 247;
          break;
        case 228:
          currentKey = 109;
          break;
        case 229:
          currentKey = 135;
          break;
        case 230:
          currentKey = 105;
          break;
        case 231:
          currentKey = 134;
          break;
        case 232:
          currentKey = 220;
          break;
        case 233:
          currentKey = 71;
          break;
        case 234:
          currentKey = 89;
          break;
        case 235:
          currentKey = 26;
          break;
        case 236:
          currentKey = 246;
          break;
        case 237:
          currentKey = 192;
          break;
        case 238:
          currentKey = 62;
          break;
        case 239:
          currentKey = 2;
          break;
        case 240:
          currentKey = 92;
          break;
        case 241:
          currentKey = 155;
          break;
        case 242:
          currentKey = 243;
          break;
        case 243:
          currentKey = 144;
          break;
        case 244:
          currentKey = 195;
          break;
        case 245:
          currentKey = 157;
          break;
        case 246:
          currentKey = 249;
          break;
        case 247:
          currentKey = 189;
          break;
        case 248:
          currentKey = 13;
          break;
        case 249:
          currentKey = 115;
          break;
        case 250:
          currentKey = 170;
          break;
        case 251:
          currentKey = 58;
          break;
        case 252:
          currentKey = 252;
          break;
        case 253:
          currentKey = 51;
          break;
        case 254:
          currentKey = 30;
          break;
        default:
          currentKey = 107;
          break;
      }

      int hashedKey = currentKey;
      int charValue = salt ^ seed;
      int evenKey = (charValue & 0xff) - hashedKey;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((charValue & 0xffff) >>> 8) - hashedKey;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int stringIndex = 0; stringIndex < intermediate.length; stringIndex++) {
        int parity = stringIndex % 2;
        int index = stringIndex;
        char achar = intermediate[index];
        if (parity == 0) {
          intermediate[index] = (char) (achar ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ intermediate[stringIndex]) & 0xff;
        } else {
          intermediate[index] = (char) (achar ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ intermediate[stringIndex]) & 0xff;
        }
      }

      decryptedStrings[stringArrayIndex] = new String(intermediate).intern();
    }

    return decryptedStrings[stringArrayIndex];
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
