package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.license.BaseRemoteService;
import com.intellij.ide.license.ClientContext;
import com.intellij.ide.remote2.AssetRecord;
import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.onboarding.ConsentProvider;
import com.intellij.ide.onboarding.DialogSettings;
import com.intellij.ide.remote.session.CardVisitor;
import com.intellij.ide.remote.session.LicenseAction;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseItemPanel extends LicensePanelBase<LicenseAction> {
  @NotNull private final DialogSettings identity;
  private static final String[] encrypted;
  private static final String[] decrypted;

  // Decodes the packed string table; entries are decrypted lazily by decryptString
  static {
    String[] table = new String[38];
    int count = 0;
    String data = "";
    int length = ""
      .length();
    char chunkLength = '\u0006';
    int pos = -1;
    block1:
    while (true) {
      int salt = 106;
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentSalt = salt;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int saltCopy = currentSalt;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int limitValue = limit;
              switch (currentMode) {
                case 0:
                  table[count++] = decoded;
                  if ((pos += chunkLength) < length) {
                    chunkLength = data.charAt(pos);
                    break;
                  }
                  encrypted = table;
                  decrypted = new String[38];
                  break block1;
                default:
                  table[count++] = decoded;
                  if ((pos += chunkLength) < length) {
                    chunkLength = data.charAt(pos);
                    continue block1;
                  }
                  data = "";
                  length = ""
                    .length();
                  chunkLength = '\n';
                  pos = -1;
                  break;
              }
              salt = 121;
              pos++;
              chunk = data.substring(pos, pos + chunkLength);
              mode = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int saltValue = currentSalt;
          char[] target = buffer;
          int targetIndex = index;
          while (true) {
            char[] out = target;
            int outIndex = targetIndex;
            int outSalt = saltValue;
            char ch = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 6;
                break;
              case 1:
                mask = 89;
                break;
              case 2:
                mask = 17;
                break;
              case 3:
                mask = 69;
                break;
              case 4:
                mask = 113;
                break;
              case 5:
                mask = 50;
                break;
              default:
                mask = 71;
                break;
            }
            out[outIndex] = (char) (ch ^ (outSalt ^ mask));
            index++;
            if (currentSalt != 0) {
              decoding = 1;
              break;
            }
            saltValue = currentSalt;
            target = buffer;
            targetIndex = currentSalt;
          }
        }
      }
    }
  }

  private static int smallGap() {
    return 8;
  }

  LicenseItemPanel(
    @NotNull ChannelProvider action,
    @NotNull int key,
    @NotNull LicenseAction identity,
    int consentConfirmed,
    short state,
    @NotNull DialogSettings key_) {
    super(identity, checkArguments(action, key, identity, consentConfirmed, state, key_) ^ 0x38ef6529d193L);
    long combined = (long) key << 32 | (long) consentConfirmed << 48 >>> 32 | (long) state << 48 >>> 48;
    long borderKey = combined ^ 0x1a0df25de187L;
    long listenerKey = combined ^ 0x17d948061c03L;
    int listenerHigh = (int) (listenerKey >>> 32);
    int listenerMid = (int) (listenerKey << 32 >>> 48);
    int listenerLow = (int) (listenerKey << 48 >>> 48);
    try {
      setLayout(new BorderLayout());
      this.identity = key_;
      Object[] args = StringTable.pack(borderKey);
      Method method = StringTable.resolveMethod(-1083087620693093980L, combined);
      Border border;
      try {
        border = (Border) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBorder(border);
      Object[] listenerArgs = StringTable.pack(listenerHigh, listenerMid,
        StringTable.resolveField(-1102272929167116181L, combined).get(null), (short) listenerLow,
        StringTable.resolveField(-1096529309980143697L, combined).get(null), (Consumer<Pair>) pair -> {
          try {
            long seed = 109480535027164L;
            long borderSeed = seed ^ 0x3a58d5917ed7L;
            long checkSeed = seed ^ 0xc9ac0808ff6L;
            long linkRowSeed = seed ^ 0x13a1d780371cL;
            long contentSeed = seed ^ 0xe706a5a3052L;
            long recordsSeed = seed ^ 0x1f830193c8a0L;
            long consentRowSeed = seed ^ 0x4bf9aa9cf09bL;
            long radioRowSeed = seed ^ 0x6b1879dcabbcL;
            long radioListSeed = seed ^ 0x6f4544b49135L;
            BaseRemoteService[] flags = ServiceRegistry.services();
            Object[] borderArgs = StringTable.pack(borderSeed);
            Method borderMethod = StringTable.resolveMethod(8045744338539089652L, seed);
            Border newBorder;
            try {
              newBorder = (Border) borderMethod.invoke(this, borderArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            setBorder(newBorder);
            BaseRemoteService[] localFlags = flags;
            CardVisitor first = (CardVisitor) pair.getFirst();
            ClientContext second = (ClientContext) pair.getSecond();
            Object result;
            block1: {
              IllegalArgumentException e1;
              block2: {
                block3: {
                  IllegalArgumentException e2;
                  block4: {
                    IllegalArgumentException e3;
                    block5: {
                      IllegalArgumentException e4;
                      block6: {
                        try {
                          if (localFlags != null) {
                            break block3;
                          }
                          if (first == null) {
                            break block4;
                          }
                        } catch (IllegalArgumentException e5) {
                          try {
                            throw passThrough(e5);
                          } catch (IllegalArgumentException e6) {
                            e4 = e6;
                            break block6;
                          }
                        }
                        try {
                          try {
                            result = first;
                            if (localFlags != null) {
                              break block1;
                            }
                          } catch (IllegalArgumentException e5) {
                            e4 = e5;
                            break block6;
                          }
                          Object[] checkArgs = StringTable.pack(checkSeed);
                          Method checkMethod = StringTable.resolveMethod(8063603891177653016L, seed);
                          Object target = result;
                          boolean loading;
                          try {
                            loading = (Boolean) checkMethod.invoke(target, checkArgs);
                          } catch (InvocationTargetException e5) {
                            throw e5.getTargetException();
                          }
                          if (loading) {
                            break block4;
                          }
                          break block2;
                        } catch (IllegalArgumentException e5) {
                          e3 = e5;
                          break block5;
                        }
                      }
                      try {
                        throw passThrough(e4);
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                      }
                    }
                    try {
                      throw passThrough(e3);
                    } catch (IllegalArgumentException e4) {
                      e2 = e4;
                      throw passThrough(e2);
                    }
                  }
                  try {
                    Object[] rowArgs = StringTable.pack(first, linkRowSeed);
                    Method rowMethod = StringTable.resolveMethod(8045950044848247346L, seed);
                    Object row;
                    try {
                      row = rowMethod.invoke(null, rowArgs);
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    Object[] contentArgs = StringTable.pack(contentSeed, row);
                    Method contentMethod = StringTable.resolveMethod(8045833498161589309L, seed);
                    try {
                      contentMethod.invoke(this, contentArgs);
                      break block3;
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                  } catch (IllegalArgumentException e3) {
                    e2 = e3;
                  }
                  throw passThrough(e2);
                }
                try {
                  if (localFlags == null) {
                    return;
                  }
                } catch (IllegalArgumentException e2) {
                  e1 = e2;
                  throw passThrough(e1);
                }
              }
              try {
                Object[] recordsArgs = StringTable.pack(recordsSeed);
                Method recordsMethod = StringTable.resolveMethod(8063310326929978657L, seed);
                try {
                  result = recordsMethod.invoke(first, recordsArgs);
                  break block1;
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              } catch (IllegalArgumentException e2) {
                e1 = e2;
              }
              throw passThrough(e1);
            }
            List records = (List) result;
            List checked;
            try {
              checked = records;
              if (localFlags == null) {
                if (checked == null) {
                  return;
                }
                checked = records;
              }
            } catch (IllegalArgumentException e1) {
              throw passThrough(e1);
            }
            int count;
            block7: {
              IllegalArgumentException e1;
              block8: {
                IllegalArgumentException e2;
                block9: {
                  try {
                    Object[] emptyArgs = StringTable.pack();
                    Method emptyMethod = StringTable.resolveMethod(7807131324976674159L, seed);
                    List target = checked;
                    try {
                      count = ((Boolean) emptyMethod.invoke(target, emptyArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    if (localFlags != null) {
                      break block7;
                    }
                    if (count == 0) {
                      break block8;
                    }
                  } catch (IllegalArgumentException e3) {
                    try {
                      throw passThrough(e3);
                    } catch (IllegalArgumentException e4) {
                      e2 = e4;
                      break block9;
                    }
                  }
                  try {
                    try {
                      Object[] consentArgs = StringTable.pack(consentRowSeed);
                      Method consentMethod = StringTable.resolveMethod(8046059131009346648L, seed);
                      Object row;
                      try {
                        row = consentMethod.invoke(this, consentArgs);
                      } catch (InvocationTargetException e3) {
                        throw e3.getTargetException();
                      }
                      Object[] contentArgs = StringTable.pack(contentSeed, row);
                      Method contentMethod = StringTable.resolveMethod(8045833498161589309L, seed);
                      try {
                        contentMethod.invoke(this, contentArgs);
                      } catch (InvocationTargetException e3) {
                        throw e3.getTargetException();
                      }
                      if (localFlags != null) {
                        break block8;
                      }
                      return;
                    } catch (IllegalArgumentException e3) {
                      e2 = e3;
                    }
                  } catch (IllegalArgumentException e3) {
                    e1 = e3;
                    throw passThrough(e1);
                  }
                }
                try {
                  throw passThrough(e2);
                } catch (IllegalArgumentException e3) {
                  e1 = e3;
                  throw passThrough(e1);
                }
              }
              try {
                Object[] sizeArgs = StringTable.pack();
                Method sizeMethod = StringTable.resolveMethod(7795166892913484956L, seed);
                try {
                  count = (Integer) sizeMethod.invoke(records, sizeArgs);
                  break block7;
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              } catch (IllegalArgumentException e2) {
                e1 = e2;
              }
              throw passThrough(e1);
            }
            IllegalArgumentException e1;
            try {
              if (count == 1) {
                Object[] getArgs = StringTable.pack(0);
                Method getMethod = StringTable.resolveMethod(7794941042183707132L, seed);
                Object record;
                try {
                  record = getMethod.invoke(records, getArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                Object[] rowArgs = StringTable.pack((AssetRecord) record, second, radioRowSeed);
                Method rowMethod = StringTable.resolveMethod(8046017734383917554L, seed);
                Object row;
                try {
                  row = rowMethod.invoke(this, rowArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                Object[] contentArgs = StringTable.pack(contentSeed, row);
                Method contentMethod = StringTable.resolveMethod(8045833498161589309L, seed);
                try {
                  contentMethod.invoke(this, contentArgs);
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
                if (localFlags == null) {
                  return;
                }
              }
            } catch (IllegalArgumentException e2) {
              try {
                throw passThrough(e2);
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                throw passThrough(e1);
              }
            }
            try {
              Object[] listArgs = StringTable.pack(radioListSeed, records, second);
              Method listMethod = StringTable.resolveMethod(8046195554882364418L, seed);
              Object list;
              try {
                list = listMethod.invoke(this, listArgs);
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
              Object[] contentArgs = StringTable.pack(contentSeed, list);
              Method contentMethod = StringTable.resolveMethod(8045833498161589309L, seed);
              try {
                contentMethod.invoke(this, contentArgs);
                return;
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
            throw passThrough(e1);
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
      Method registerMethod = StringTable.resolveMethod(-1090192882425685737L, combined);
      try {
        registerMethod.invoke(identity, listenerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Null checks and key assembly that have to run before the superclass constructor
  private static long checkArguments(
    ChannelProvider action,
    int key,
    LicenseAction identity,
    int consentConfirmed,
    short state,
    DialogSettings key_) {
    long combined = (long) key << 32 | (long) consentConfirmed << 48 >>> 32 | (long) state << 48 >>> 48;
    if (action == null) {
      throwError(0);
    }
    if (identity == null) {
      throwError(1);
    }
    if (key_ == null) {
      throwError(2);
    }
    return combined;
  }

  @NotNull
  private Border createInsetsBorder(long size) {
    try {
      long insetsKey = size ^ 0x2e1db73b9a81L;
      try {
        Object[] args = StringTable.pack(insetsKey);
        Method method = StringTable.resolveMethod(1257477504954651199L, size);
        JBInsets insets;
        try {
          insets = (JBInsets) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Border border = JBUI.Borders.empty(insets);
        if (size > 0L && border == null) {
          Object[] errorArgs = StringTable.pack(3);
          Method errorMethod = StringTable.resolveMethod(1259064707778100895L, size);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return border;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private JBInsets createInsets(long padding) {
    try {
      long gapKey = padding ^ 0xe3eb23b8f51L;
      int gapHigh = (int) (gapKey >>> 32);
      int gapMid = (int) (gapKey << 32 >>> 48);
      int gapLow = (int) (gapKey << 48 >>> 48);
      Object[] args = StringTable.pack();
      Method method = StringTable.resolveMethod(-8368538314090041794L, padding);
      int topGap;
      try {
        topGap = (Integer) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int top = JBUI.scale(topGap);
      Object[] leftArgs = StringTable.pack(gapHigh, gapMid, (short) gapLow);
      Method leftMethod = StringTable.resolveMethod(-8368838647999145040L, padding);
      int left;
      try {
        left = (Integer) leftMethod.invoke(this, leftArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] rightArgs = StringTable.pack(gapHigh, gapMid, (short) gapLow);
      Method rightMethod = StringTable.resolveMethod(-8368838647999145040L, padding);
      int right;
      try {
        right = (Integer) rightMethod.invoke(this, rightArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBInsets(top, left, 0, right);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private Border createBorder(int keyHigh, int keyMid, short keyLow) {
    try {
      long combined = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long widthKey = combined ^ 0x2cd96a107e9cL;
      Object[] args = StringTable.pack((int) (widthKey >>> 32), (int) (widthKey << 32 >>> 48),
        (short) (int) (widthKey << 48 >>> 48));
      Method method = StringTable.resolveMethod(8797442609033816701L, combined);
      int width;
      try {
        width = (Integer) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] offsetArgs = StringTable.pack();
      Method offsetMethod = StringTable.resolveMethod(8804646895512884504L, combined);
      int sidePadding;
      try {
        sidePadding = width - ((Integer) offsetMethod.invoke(null, offsetArgs)).intValue();
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        JBEmptyBorder border = JBUI.Borders.empty(4, sidePadding, 8, sidePadding);
        if (keyLow >= 0 && border == null) {
          Object[] errorArgs = StringTable.pack(4);
          Method errorMethod = StringTable.resolveMethod(8805966998464386515L, combined);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return border;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static int largeGap() {
    return 16;
  }

  @Override
  void refresh(long policy) {
  }

  private void setContent(@NotNull long key, @NotNull JComponent content) {
    try {
      try {
        if (key < 0L) {
          return;
        }
        if (content == null) {
          Object[] args = StringTable.pack(5);
          Method method = StringTable.resolveMethod(6916452085790896154L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      removeAll();
      add(content, decryptString(104593860 + 31184, 104593860 + 25035, (int) key));
      revalidate();
      repaint();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private static JComponent createLinkRow(CardVisitor visitor, long key) {
    try {
      long panelKey = key ^ 0x2d1ed0298c24L;
      long borderKey = key ^ 0x678919833167L;
      long textKey = key ^ 0x2a7c44012609L;
      int textHigh = (int) (textKey >>> 32);
      int textMid = (int) (textKey << 32 >>> 48);
      int textLow = (int) (textKey << 48 >>> 48);
      long linkKey = key ^ 0x2b0c40d6203aL;
      Object[] args = StringTable.pack(panelKey);
      Method method = StringTable.resolveMethod(6382879288401025919L, key);
      JBPanel created;
      try {
        created = (JBPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel panel = created;
      Object[] borderArgs = StringTable.pack(borderKey);
      Method borderMethod = StringTable.resolveMethod(6392369384155828926L, key);
      JBEmptyBorder border;
      try {
        border = (JBEmptyBorder) borderMethod.invoke(null, borderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.setBorder(border);
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      Object[] textArgs = StringTable.pack(decryptString(-1142537190 - -12481, 1142537190 + 13674, (int) key), textHigh,
        textMid, (short) textLow, new Object[0]);
      Method textMethod = StringTable.resolveMethod(6597950921858481673L, key);
      String text;
      try {
        text = (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(text);
      label.setIcon(AnimatedIcon.Default.INSTANCE);
      Object[] linkTextArgs = StringTable.pack(decryptString(-1142537190 - -12478, -1142537190 - -8901, (int) key), textHigh,
        textMid, (short) textLow, new Object[0]);
      Method linkTextMethod = StringTable.resolveMethod(6597950921858481673L, key);
      Object linkText;
      try {
        linkText = linkTextMethod.invoke(null, linkTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = StringTable.pack(linkText, linkKey, (ActionListener) event -> {
        try {
          long seed = 8218320577657L;
          long retryKey = seed ^ 0x1918a530a32dL;
          Object[] retryArgs = StringTable.pack((int) (retryKey >>> 32), (int) (retryKey << 32 >>> 48),
            (short) (int) (retryKey << 48 >>> 48));
          Method retryMethod = StringTable.resolveMethod(2738595113178034639L, seed);
          try {
            retryMethod.invoke(visitor, retryArgs);
            return;
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method linkMethod = StringTable.resolveMethod(6383902077382547246L, key);
      ActionLink link;
      try {
        link = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        horizontalGroup.addComponent(label).addGap(JBUI.scale(16)).addComponent(link).addGap(0, 0, 32767);
        verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label)
          .addComponent(link)).addGap(0, 0, 32767);
        if (key >= 0L && panel == null) {
          Object[] errorArgs = StringTable.pack(6);
          Method errorMethod = StringTable.resolveMethod(6391225072304617300L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private static JBEmptyBorder createPanelBorder(long key) {
    try {
      try {
        JBEmptyBorder border = JBUI.Borders.empty(15, 0, 18, 0);
        if (key >= 0L && border == null) {
          Object[] args = StringTable.pack(7);
          Method method = StringTable.resolveMethod(7626097056776078899L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return border;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private JComponent createConsentRow(long option) {
    try {
      long visitorKey = option ^ 0x49e0a43b425eL;
      long consentKey = option ^ 0x547aab0f383bL;
      long nameKey = option ^ 0x3a0f5594aa17L;
      int nameHigh = (int) (nameKey >>> 32);
      int nameMid = (int) (nameKey << 32 >>> 48);
      int nameLow = (int) (nameKey << 48 >>> 48);
      long textKey = option ^ 0x7224391de18eL;
      int textHigh = (int) (textKey >>> 32);
      int textMid = (int) (textKey << 32 >>> 48);
      int textLow = (int) (textKey << 48 >>> 48);
      long goToKey = option ^ 0xed8095f49efL;
      long styleKey = option ^ 0x15e38d01eb40L;
      long registerKey = option ^ 0x3880e352f584L;
      long cancelKey = option ^ 0x25eff8cd94a0L;
      long skipKey = option ^ 0x297f555fe771L;
      long buttonsKey = option ^ 0x56c449317311L;
      long pairKey = option ^ 0x6d0d0d1ca19eL;
      BaseRemoteService[] flags = ServiceRegistry.services();
      LicenseAction licenseAction = (LicenseAction) StringTable.resolveField(-6983302077173463232L, option).get(this);
      Object[] args = StringTable.pack(visitorKey, StringTable.resolveField(-6954619883523971916L, option).get(null));
      Method method = StringTable.resolveMethod(-6955901552893818509L, option);
      Object value;
      try {
        value = method.invoke(licenseAction, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardVisitor visitor = (CardVisitor) value;
      BaseRemoteService[] localFlags = flags;
      ConsentProvider consent;
      block1: {
        Object current;
        block2: {
          block3: {
            IllegalArgumentException e;
            try {
              current = visitor;
              if (localFlags != null) {
                break block2;
              }
              if (current != null) {
                break block3;
              }
            } catch (IllegalArgumentException e1) {
              try {
                throw passThrough(e1);
              } catch (IllegalArgumentException e2) {
                e = e2;
                throw passThrough(e);
              }
            }
            try {
              consent = null;
              break block1;
            } catch (IllegalArgumentException e1) {
              e = e1;
            }
            throw passThrough(e);
          }
          Object[] consentArgs = StringTable.pack(consentKey);
          Method consentMethod = StringTable.resolveMethod(-6954144977610177094L, option);
          try {
            current = consentMethod.invoke(visitor, consentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        consent = (ConsentProvider) current;
      }
      ConsentProvider currentConsent = consent;
      String name;
      block4: {
        ConsentProvider target;
        Object[] nameArgs;
        block5: {
          block6: {
            block7: {
              IllegalArgumentException e;
              try {
                target = currentConsent;
                nameArgs = localFlags;
                if (option < 0L) {
                  break block5;
                }
                if (nameArgs != null) {
                  break block6;
                }
                if (target != null) {
                  break block7;
                }
              } catch (IllegalArgumentException e1) {
                try {
                  throw passThrough(e1);
                } catch (IllegalArgumentException e2) {
                  e = e2;
                  throw passThrough(e);
                }
              }
              try {
                name = null;
                break block4;
              } catch (IllegalArgumentException e1) {
                e = e1;
              }
              throw passThrough(e);
            }
            target = currentConsent;
          }
          nameArgs = StringTable.pack(nameHigh, nameMid, (short) nameLow);
        }
        Method nameMethod = StringTable.resolveMethod(-7162032070928393002L, option);
        ConsentProvider receiver = target;
        Object[] receiverArgs = nameArgs;
        try {
          name = (String) nameMethod.invoke(receiver, receiverArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String consentName = name;
      Object[] textArgs = StringTable.pack(decryptString(-956679930 - -31320, -956679930 - -(char) -16946,
        (int) option), textHigh, textMid, (short) textLow, new Object[]{});
      Method textMethod = StringTable.resolveMethod(-7199011427870754418L, option);
      String text;
      try {
        text = (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel consentLabel = new JLabel(text);
      Object[] goToTextArgs = StringTable.pack(decryptString(-956679930 - -31315, -956679930 - -(char) -17894,
        (int) option), textHigh, textMid, (short) textLow, new Object[0]);
      Method goToTextMethod = StringTable.resolveMethod(-7199011427870754418L, option);
      Object goToText;
      try {
        goToText = goToTextMethod.invoke(null, goToTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] goToArgs = StringTable.pack(goToKey, goToText);
      Method goToMethod = StringTable.resolveMethod(-6981416006278374783L, option);
      JButton created;
      try {
        created = (JButton) goToMethod.invoke(null, goToArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JButton goTo = created;
      goTo.setHorizontalTextPosition(2);
      goTo.setIcon(AllIcons.Ide.External_link_arrow);
      goTo.addActionListener(event -> {
        try {
          long seed = 6380708726769L;
          long openKey = seed ^ 0x29112c9600b6L;
          LicenseAction currentAction = (LicenseAction) StringTable.resolveField(-8817909098876101130L, seed).get(this);
          Object[] openArgs = StringTable.pack(openKey);
          Method openMethod = StringTable.resolveMethod(-8824936075426478239L, seed);
          try {
            openMethod.invoke(currentAction, openArgs);
            return;
          } catch (InvocationTargetException e3) {
            throw e3.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Object[] styleArgs = StringTable.pack(goTo, styleKey);
      Method styleMethod = StringTable.resolveMethod(-6978126717045509360L, option);
      try {
        styleMethod.invoke(this, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] registerArgs = StringTable.pack(registerKey, goTo);
      Method registerMethod = StringTable.resolveMethod(-6977871161425522274L, option);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent[] elements = new JComponent[3];
      elements[0] = goTo;
      Object[] cancelArgs = StringTable.pack(cancelKey);
      Method cancelMethod = StringTable.resolveMethod(-6974308455854141479L, option);
      JButton cancel;
      try {
        cancel = (JButton) cancelMethod.invoke(this, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      elements[1] = cancel;
      Object[] skipArgs = StringTable.pack(skipKey);
      Method skipMethod = StringTable.resolveMethod(-6974509230276765094L, option);
      JComponent skip;
      try {
        skip = (JComponent) skipMethod.invoke(this, skipArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      elements[2] = skip;
      Object[] buttonsArgs = StringTable.pack(buttonsKey, elements);
      Method buttonsMethod = StringTable.resolveMethod(-6974615904541595465L, option);
      Object buttonsPanel;
      try {
        buttonsPanel = buttonsMethod.invoke(null, buttonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] pairArgs = StringTable.pack(consentLabel, buttonsPanel, pairKey);
      Method pairMethod = StringTable.resolveMethod(-6974394342845234078L, option);
      try {
        return (JComponent) pairMethod.invoke(null, pairArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private JComponent createRadioRow(@NotNull AssetRecord record, @Nullable ClientContext action, long fields) {
    try {
      long optionKey = fields ^ 0x472b0bcf3e83L;
      long contextKey = fields ^ 0xdf9155b1feaL;
      long rowKey = fields ^ 0x55abc64d8226L;
      int rowHigh = (int) (rowKey >>> 32);
      int rowMid = (int) (rowKey << 32 >>> 48);
      int rowLow = (int) (rowKey << 48 >>> 48);
      long selectKey = fields ^ 0x527469f72e88L;
      long cancelKey = fields ^ 0x50e2b8dcf87L;
      long skipKey = fields ^ 0x99e861fbc56L;
      long buttonsKey = fields ^ 0x76259a712836L;
      long pairKey = fields ^ 0x4decde5cfab9L;
      try {
        if (record == null) {
          Object[] args = StringTable.pack(8);
          Method method = StringTable.resolveMethod(-4318307801914545164L, fields);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      RadioOptionPanel panel = new RadioOptionPanel(optionKey,
        (DialogSettings) StringTable.resolveField(-4318075797056298139L, fields).get(this));
      Object[] contextArgs = StringTable.pack(contextKey, action);
      Method contextMethod = StringTable.resolveMethod(-4318427819362425008L, fields);
      RadioOptionPanel configured;
      try {
        configured = (RadioOptionPanel) contextMethod.invoke(panel, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      RadioOptionPanel option = configured;
      JBBox buttons = JBBox.createHorizontalBox();
      Object[] rowArgs = StringTable.pack(rowHigh, record, rowMid, (short) rowLow);
      Method rowMethod = StringTable.resolveMethod(-4316753427001358824L, fields);
      JComponent row;
      try {
        row = (JComponent) rowMethod.invoke(option, rowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons.add(row);
      buttons.add(Box.createHorizontalGlue());
      JComponent[] elements = new JComponent[3];
      Object[] selectArgs = StringTable.pack((Supplier<AssetRecord>) () -> record, selectKey);
      Method selectMethod = StringTable.resolveMethod(-4318026524203911429L, fields);
      JButton select;
      try {
        select = (JButton) selectMethod.invoke(this, selectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      elements[0] = select;
      Object[] cancelArgs = StringTable.pack(cancelKey);
      Method cancelMethod = StringTable.resolveMethod(-4318556729604320002L, fields);
      JButton cancel;
      try {
        cancel = (JButton) cancelMethod.invoke(this, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      elements[1] = cancel;
      Object[] skipArgs = StringTable.pack(skipKey);
      Method skipMethod = StringTable.resolveMethod(-4318195374940765827L, fields);
      JComponent skip;
      try {
        skip = (JComponent) skipMethod.invoke(this, skipArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      elements[2] = skip;
      Object[] buttonsArgs = StringTable.pack(buttonsKey, elements);
      Method buttonsMethod = StringTable.resolveMethod(-4318372426506144880L, fields);
      Object buttonsPanel;
      try {
        buttonsPanel = buttonsMethod.invoke(null, buttonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] pairArgs = StringTable.pack(buttons, buttonsPanel, pairKey);
      Method pairMethod = StringTable.resolveMethod(-4318149751943520443L, fields);
      try {
        return (JComponent) pairMethod.invoke(null, pairArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private JComponent createRadioList(@NotNull long key, @NotNull @Nullable List list, @Nullable ClientContext action) {
    try {
      long optionKey = key ^ 0x437636a7040aL;
      long contextKey = key ^ 0x9a428332563L;
      long initKey = key ^ 0x6d967fce2360L;
      long panelKey = key ^ 0x51fa431d2a0dL;
      long radioKey = key ^ 0x6abfe7a44f1eL;
      long selectKey = key ^ 0x5629549f1401L;
      long cancelKey = key ^ 0x15316e5f50eL;
      long skipKey = key ^ 0xdc3bb7786dfL;
      long buttonsKey = key ^ 0x7278a71912bfL;
      long scrollKey = key ^ 0x27a148e1bd9dL;
      long scrollPanelKey = key ^ 0x6c9d5820b013L;
      int scrollHigh = (int) (scrollPanelKey >>> 32);
      int scrollMid = (int) (scrollPanelKey << 32 >>> 48);
      int scrollLow = (int) (scrollPanelKey << 48 >>> 48);
      long pairKey = key ^ 0x49b1e334c030L;
      BaseRemoteService[] flags = ServiceRegistry.services();
      try {
        if (list == null) {
          Object[] args = StringTable.pack(9);
          Method method = StringTable.resolveMethod(-100401132244971139L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      RadioOptionPanel option = new RadioOptionPanel(optionKey,
        (DialogSettings) StringTable.resolveField(-100740906355303956L, key).get(this));
      Object[] contextArgs = StringTable.pack(contextKey, action);
      Method contextMethod = StringTable.resolveMethod(-101092835614990887L, key);
      Object configured;
      try {
        configured = contextMethod.invoke(option, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] initArgs = StringTable.pack(initKey);
      Method initMethod = StringTable.resolveMethod(-100569822486329759L, key);
      RadioOptionPanel initialized;
      try {
        initialized = (RadioOptionPanel) initMethod.invoke(configured, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      RadioOptionPanel panel = initialized;
      Object[] panelArgs = StringTable.pack(panelKey);
      Method panelMethod = StringTable.resolveMethod(-90645931067441834L, key);
      JBPanel created;
      try {
        created = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel buttons = created;
      GroupLayout layout = new GroupLayout(buttons);
      buttons.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      ButtonGroup group = new ButtonGroup();
      AtomicReference<AssetRecord> reference = new AtomicReference<>();
      int index = 0;
      while (true) {
        int current = index;
        Object[] sizeArgs = StringTable.pack();
        Method sizeMethod = StringTable.resolveMethod(-209257161798519383L, key);
        int size;
        try {
          size = (Integer) sizeMethod.invoke(list, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int done;
        if (current < size) {
          done = 0;
        } else {
          done = 1;
        }
        while (true) {
          int count;
          block2: {
            if (done == 0) {
              Object[] getArgs = StringTable.pack(index);
              Method getMethod = StringTable.resolveMethod(-209313129374578487L, key);
              Object item;
              try {
                item = getMethod.invoke(list, getArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              AssetRecord record = (AssetRecord) item;
              Object[] gapArgs = StringTable.pack();
              Method gapMethod = StringTable.resolveMethod(-100489034258054374L, key);
              int gap;
              try {
                gap = (Integer) gapMethod.invoke(null, gapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              verticalGroup.addGap(JBUI.scale(gap));
              Object[] radioArgs = StringTable.pack(record, layout, horizontalGroup, verticalGroup, radioKey);
              Method radioMethod = StringTable.resolveMethod(-101186247560046099L, key);
              Object radio;
              try {
                radio = radioMethod.invoke(panel, radioArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] wrapArgs = StringTable.pack(radio);
              Method wrapMethod = StringTable.resolveMethod(-97782241662420488L, key);
              Object wrapped;
              try {
                wrapped = wrapMethod.invoke(null, wrapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              JRadioButton button = (JRadioButton) wrapped;
              BaseRemoteService[] localFlags;
              block3: {
                block4: {
                  IllegalArgumentException e;
                  IllegalArgumentException e1;
                  block5: {
                    try {
                      group.add(button);
                      localFlags = flags;
                      if (key < 0L) {
                        break block3;
                      }
                      if (localFlags != null) {
                        break block4;
                      }
                      count = index;
                      if (flags != null) {
                        break block2;
                      }
                    } catch (IllegalArgumentException e2) {
                      try {
                        throw passThrough(e2);
                      } catch (IllegalArgumentException e3) {
                        e = e3;
                        break block5;
                      }
                    }
                    block6: {
                      try {
                        try {
                          if (count != 0) {
                            break block6;
                          }
                        } catch (IllegalArgumentException e2) {
                          e = e2;
                          break block5;
                        }
                        button.setSelected(true);
                        Object[] setArgs = StringTable.pack(record);
                        Method setMethod = StringTable.resolveMethod(-105087630406901488L, key);
                        try {
                          setMethod.invoke(reference, setArgs);
                        } catch (InvocationTargetException e2) {
                          throw e2.getTargetException();
                        }
                      } catch (IllegalArgumentException e2) {
                        e1 = e2;
                        throw passThrough(e1);
                      }
                    }
                    button.addActionListener(event -> {
                      try {
                        long seed = 14518427839331L;
                        Object[] storeArgs = StringTable.pack(record);
                        Method storeMethod = StringTable.resolveMethod(-1657141353095219558L, seed);
                        try {
                          storeMethod.invoke(reference, storeArgs);
                          return;
                        } catch (InvocationTargetException e4) {
                          throw e4.getTargetException();
                        }
                      } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                      }
                    });
                    Object[] gapAfterArgs = StringTable.pack();
                    Method gapAfterMethod = StringTable.resolveMethod(-100489034258054374L, key);
                    int gapAfter;
                    try {
                      gapAfter = (Integer) gapAfterMethod.invoke(null, gapAfterArgs);
                    } catch (InvocationTargetException e2) {
                      throw e2.getTargetException();
                    }
                    verticalGroup.addGap(JBUI.scale(gapAfter));
                    index++;
                    break block4;
                  }
                  try {
                    throw passThrough(e);
                  } catch (IllegalArgumentException e2) {
                    e1 = e2;
                  }
                  throw passThrough(e1);
                }
                localFlags = flags;
              }
              if (localFlags != null) {
                done = 1;
                continue;
              }
              break;
            }
            if (key <= 0L) {
              done = 0;
              continue;
            }
            count = 3;
          }
          JComponent[] elements = new JComponent[count];
          Object[] wrapArgs = StringTable.pack(reference);
          Method wrapMethod = StringTable.resolveMethod(-97782241662420488L, key);
          try {
            wrapMethod.invoke(null, wrapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] selectArgs = StringTable.pack((Supplier<AssetRecord>) () -> reference.get(), selectKey);
          Method selectMethod = StringTable.resolveMethod(-100682708388918158L, key);
          JButton select;
          try {
            select = (JButton) selectMethod.invoke(this, selectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          elements[0] = select;
          Object[] cancelArgs = StringTable.pack(cancelKey);
          Method cancelMethod = StringTable.resolveMethod(-101221221900226953L, key);
          JButton cancel;
          try {
            cancel = (JButton) cancelMethod.invoke(this, cancelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          elements[1] = cancel;
          Object[] skipArgs = StringTable.pack(skipKey);
          Method skipMethod = StringTable.resolveMethod(-100288163615605772L, key);
          JComponent skip;
          try {
            skip = (JComponent) skipMethod.invoke(this, skipArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          elements[2] = skip;
          Object[] buttonsArgs = StringTable.pack(buttonsKey, elements);
          Method buttonsMethod = StringTable.resolveMethod(-100473968017127143L, key);
          JComponent buttonsPanel;
          try {
            buttonsPanel = (JComponent) buttonsMethod.invoke(null, buttonsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JComponent buttonsRow = buttonsPanel;
          Object[] scrollArgs = StringTable.pack(scrollKey, buttons);
          Method scrollMethod = StringTable.resolveMethod(-101281143392166032L, key);
          Object scrollPane;
          try {
            scrollPane = scrollMethod.invoke(null, scrollArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] scrollPanelArgs = StringTable.pack(scrollPane, buttonsRow, scrollHigh, scrollMid, (short) scrollLow);
          Method scrollPanelMethod = StringTable.resolveMethod(-99855181354474740L, key);
          Object content;
          try {
            content = scrollPanelMethod.invoke(this, scrollPanelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pairArgs = StringTable.pack(content, buttonsRow, pairKey);
          Method pairMethod = StringTable.resolveMethod(-100242540046899764L, key);
          try {
            return (JComponent) pairMethod.invoke(null, pairArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private JComponent createScrollPanel(@NotNull JScrollPane scrollPane, @NotNull JComponent contentPanel, int keyHigh, int keyMid, short keyLow) {
    try {
      long combined = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long panelKey = combined ^ 0x3d671b3d9a1eL;
      long separatorKey = combined ^ 0x5f1a5944a1eL;
      int separatorHigh = (int) (separatorKey >>> 32);
      int separatorMid = (int) (separatorKey << 32 >>> 48);
      int separatorLow = (int) (separatorKey << 48 >>> 48);
      long borderKey = combined ^ 0x357aa61534bdL;
      int borderHigh = (int) (borderKey >>> 32);
      int borderMid = (int) (borderKey << 32 >>> 48);
      int borderLow = (int) (borderKey << 48 >>> 48);
      long insetsKey = combined ^ 0x3980c9055ff1L;
      long viewportKey = combined ^ 0x7896acf11414L;
      BaseRemoteService[] flags = ServiceRegistry.services();
      Object current;
      block1: {
        block2: {
          IllegalArgumentException e;
          try {
            current = scrollPane;
            if (flags != null) {
              break block1;
            }
            if (current != null) {
              break block2;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw passThrough(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw passThrough(e);
            }
          }
          try {
            Object[] args = StringTable.pack(10);
            Method method = StringTable.resolveMethod(5658809415816274286L, combined);
            try {
              method.invoke(null, args);
              break block2;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        current = contentPanel;
      }
      InvocationTargetException e;
      block3: {
        try {
          if (keyMid <= 0) {
            break block3;
          }
          if (current == null) {
            Object[] args = StringTable.pack(11);
            Method method = StringTable.resolveMethod(5658809415816274286L, combined);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          }
        } catch (IllegalArgumentException e1) {
          throw passThrough(e1);
        }
        Object[] args = StringTable.pack(panelKey);
        Method method = StringTable.resolveMethod(5669638979440561477L, combined);
        try {
          current = method.invoke(null, args);
        } catch (InvocationTargetException e1) {
          e = e1;
          throw e.getTargetException();
        }
      }
      JBPanel created;
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        created = (JBPanel) current;
      } catch (InvocationTargetException e1) {
        e = e1;
        throw e.getTargetException();
      }
      JBPanel panel = created;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      JScrollBar vsb = scrollPane.getVerticalScrollBar();
      Object[] args = StringTable.pack(vsb.isVisible(), separatorHigh, separatorMid, (short) separatorLow);
      Method method = StringTable.resolveMethod(5660093343179711319L, combined);
      JSeparator separator;
      try {
        separator = (JSeparator) method.invoke(null, args);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      JSeparator topSeparator = separator;
      Object[] bottomArgs = StringTable.pack(vsb.isVisible(), separatorHigh, separatorMid, (short) separatorLow);
      Method bottomMethod = StringTable.resolveMethod(5660093343179711319L, combined);
      JSeparator bottom;
      try {
        bottom = (JSeparator) bottomMethod.invoke(null, bottomArgs);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      JSeparator bottomSeparator = bottom;
      int bw = JBUI.scale(1);
      Object[] heightArgs = StringTable.pack();
      Method heightMethod = StringTable.resolveMethod(5669166755286903630L, combined);
      int height;
      try {
        height = (Integer) heightMethod.invoke(null, heightArgs);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      Object[] offsetArgs = StringTable.pack();
      Method offsetMethod = StringTable.resolveMethod(5659214231646155529L, combined);
      int offset;
      try {
        offset = (Integer) offsetMethod.invoke(null, offsetArgs);
      } catch (InvocationTargetException e1) {
        throw e1.getTargetException();
      }
      JBEmptyBorder secondBorder = JBUI.Borders.emptyTop(height - offset);
      Border firstBorder;
      block4: {
        Object value;
        InvocationTargetException e1;
        block5: {
          try {
            value = vsb;
            if (keyLow <= 0) {
              break block5;
            }
            if (((JScrollBar) value).isVisible()) {
              Object[] borderArgs = StringTable.pack(borderHigh, borderMid, (short) borderLow);
              Method borderMethod = StringTable.resolveMethod(5660232323214167366L, combined);
              try {
                firstBorder = (Border) borderMethod.invoke(this, borderArgs);
                break block4;
              } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
              }
            }
          } catch (IllegalArgumentException e2) {
            throw passThrough(e2);
          }
          Object[] insetsArgs = StringTable.pack(insetsKey);
          Method insetsMethod = StringTable.resolveMethod(5660525558034837458L, combined);
          try {
            value = insetsMethod.invoke(this, insetsArgs);
          } catch (InvocationTargetException e2) {
            e1 = e2;
            throw e1.getTargetException();
          }
        }
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          firstBorder = (Border) value;
          break block4;
        } catch (InvocationTargetException e2) {
          e1 = e2;
        }
        throw e1.getTargetException();
      }
      JBEmptyBorder viewportBorder;
      try {
        setBorder(firstBorder);
        viewportBorder = vsb.isVisible() ? secondBorder : null;
      } catch (IllegalArgumentException e1) {
        throw passThrough(e1);
      }
      JBEmptyBorder paneBorder;
      block6: {
        int visible;
        Object value;
        InvocationTargetException e1;
        block7: {
          try {
            Object[] viewportArgs = StringTable.pack(viewportKey, scrollPane, viewportBorder);
            Method viewportMethod = StringTable.resolveMethod(5660449901804229979L, combined);
            try {
              viewportMethod.invoke(null, viewportArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
            visible = vsb.isVisible() ? 1 : 0;
            value = flags;
            if (keyMid <= 0) {
              break block7;
            }
            if (value == null) {
              if (visible == 0) {
                paneBorder = null;
                break block6;
              }
              visible = 0;
            }
          } catch (IllegalArgumentException e2) {
            throw passThrough(e2);
          }
          Object[] gapArgs = StringTable.pack();
          Method gapMethod = StringTable.resolveMethod(5660275729940586917L, combined);
          try {
            value = gapMethod.invoke(null, gapArgs);
          } catch (InvocationTargetException e2) {
            e1 = e2;
            throw e1.getTargetException();
          }
        }
        int gap;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          gap = (Integer) value;
        } catch (InvocationTargetException e2) {
          e1 = e2;
          throw e1.getTargetException();
        }
        paneBorder = JBUI.Borders.empty(visible, gap);
      }
      JBEmptyBorder contentBorder;
      block8: {
        int visible;
        Object value;
        InvocationTargetException e1;
        block9: {
          try {
            scrollPane.setBorder(paneBorder);
            visible = vsb.isVisible() ? 1 : 0;
            value = flags;
            if (keyHigh < 0) {
              break block9;
            }
            if (value == null) {
              if (visible == 0) {
                contentBorder = null;
                break block8;
              }
              visible = 0;
            }
          } catch (IllegalArgumentException e2) {
            throw passThrough(e2);
          }
          Object[] gapArgs = StringTable.pack();
          Method gapMethod = StringTable.resolveMethod(5660275729940586917L, combined);
          try {
            value = gapMethod.invoke(null, gapArgs);
          } catch (InvocationTargetException e2) {
            e1 = e2;
            throw e1.getTargetException();
          }
        }
        int gap;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          gap = (Integer) value;
        } catch (InvocationTargetException e2) {
          e1 = e2;
          throw e1.getTargetException();
        }
        contentBorder = JBUI.Borders.empty(visible, gap);
      }
      try {
        contentPanel.setBorder(contentBorder);
        vsb.addComponentListener(new LicenseOwnerListener(this, topSeparator, bottomSeparator, scrollPane, secondBorder, contentPanel));
        horizontalGroup.addComponent(topSeparator).addComponent(scrollPane, -1, -1, 32767).addComponent(bottomSeparator);
        verticalGroup.addComponent(topSeparator, bw, bw, bw).addComponent(scrollPane)
          .addComponent(bottomSeparator, bw, bw, bw);
        if (keyLow > 0 && panel == null) {
          Object[] errorArgs = StringTable.pack(12);
          Method errorMethod = StringTable.resolveMethod(5658809415816274286L, combined);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException e1) {
        throw passThrough(e1);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static void setViewportBorder(@NotNull long key, @NotNull @Nullable JScrollPane scrollPane, @Nullable Border border) {
    try {
      BaseRemoteService[] flags = ServiceRegistry.services();
      Component view;
      block1: {
        block2: {
          IllegalArgumentException e;
          try {
            view = scrollPane;
            if (flags != null) {
              break block1;
            }
            if (view != null) {
              break block2;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw passThrough(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw passThrough(e);
            }
          }
          try {
            Object[] args = StringTable.pack(13);
            Method method = StringTable.resolveMethod(6529192207489725818L, key);
            try {
              method.invoke(null, args);
              break block2;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        view = scrollPane.getViewport().getView();
      }
      Component viewCopy = view;
      Component target;
      block3: {
        IllegalArgumentException e;
        try {
          target = viewCopy;
          if (flags != null) {
            break block3;
          }
          if (!(target instanceof JComponent)) {
            return;
          }
        } catch (IllegalArgumentException e1) {
          try {
            throw passThrough(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          target = viewCopy;
          break block3;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw passThrough(e);
      }
      ((JComponent) target).setBorder(border);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  static JSeparator createSeparator(boolean count, int keyHigh, int keyMid, short keyLow) {
    try {
      long combined = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      BaseRemoteService[] flags = ServiceRegistry.services();
      JSeparator separator = new JSeparator(0);
      separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
      BaseRemoteService[] localFlags = flags;
      JSeparator s;
      int code;
      block1: {
        IllegalArgumentException e;
        try {
          separator.setVisible(count);
          s = separator;
          code = 1;
          if (localFlags != null) {
            break block1;
          }
          s.setOpaque(code != 0);
          s = separator;
          if (s != null) {
            return s;
          }
        } catch (IllegalArgumentException e1) {
          try {
            throw passThrough(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          code = 14;
          break block1;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw passThrough(e);
      }
      Object[] args = StringTable.pack(code);
      Method method = StringTable.resolveMethod(330492163874433904L, combined);
      try {
        method.invoke(null, args);
        return s;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private static JComponent createPairPanel(@NotNull JComponent top, @NotNull JComponent bottom, long key) {
    try {
      long panelKey = key ^ 0x184ba029ea3dL;
      BaseRemoteService[] flags = ServiceRegistry.services();
      Object current;
      block1: {
        block2: {
          IllegalArgumentException e;
          try {
            current = top;
            if (flags != null) {
              break block1;
            }
            if (current != null) {
              break block2;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw passThrough(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw passThrough(e);
            }
          }
          try {
            Object[] args = StringTable.pack(15);
            Method method = StringTable.resolveMethod(4515707458580713805L, key);
            try {
              method.invoke(null, args);
              break block2;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        current = bottom;
      }
      InvocationTargetException e;
      block3: {
        try {
          if (key < 0L) {
            break block3;
          }
          if (current == null) {
            Object[] args = StringTable.pack(16);
            Method method = StringTable.resolveMethod(4515707458580713805L, key);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          }
        } catch (IllegalArgumentException e1) {
          throw passThrough(e1);
        }
        Object[] args = StringTable.pack(panelKey);
        Method method = StringTable.resolveMethod(4507469566403100006L, key);
        try {
          current = method.invoke(null, args);
        } catch (InvocationTargetException e1) {
          e = e1;
          throw e.getTargetException();
        }
      }
      JBPanel created;
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        created = (JBPanel) current;
      } catch (InvocationTargetException e1) {
        e = e1;
        throw e.getTargetException();
      }
      JBPanel panel = created;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      block4: {
        IllegalArgumentException e1;
        try {
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);
          horizontalGroup.addComponent(top).addComponent(bottom);
          if (key > 0L) {
            verticalGroup.addComponent(top, -1, -1, -2).addGap(JBUI.scale(16))
              .addComponent(bottom, -1, -1, -2);
            if (flags != null) {
              break block4;
            }
          }
          if (key <= 0L || top instanceof JScrollPane) {
            break block4;
          }
        } catch (IllegalArgumentException e2) {
          try {
            throw passThrough(e2);
          } catch (IllegalArgumentException e3) {
            e1 = e3;
            throw passThrough(e1);
          }
        }
        try {
          verticalGroup.addGap(0, 0, 32767);
          break block4;
        } catch (IllegalArgumentException e2) {
          e1 = e2;
        }
        throw passThrough(e1);
      }
      try {
        if (key >= 0L && panel == null) {
          Object[] args = StringTable.pack(17);
          Method method = StringTable.resolveMethod(4515707458580713805L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException e1) {
        throw passThrough(e1);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private JButton createButton(@NotNull Supplier supplier, long size) {
    try {
      long textKey = size ^ 0xb183aa9421L;
      int textHigh = (int) (textKey >>> 32);
      int textMid = (int) (textKey << 32 >>> 48);
      int textLow = (int) (textKey << 48 >>> 48);
      long buttonKey = size ^ 0x7003409211d5L;
      long styleKey = size ^ 0x4a1559e5802bL;
      try {
        if (supplier == null) {
          Object[] args = StringTable.pack(18);
          Method method = StringTable.resolveMethod(-1541889571667393156L, size);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] textArgs = StringTable.pack(decryptString(2085454770 + 17221, -2085454770 - 11191, (int) size), textHigh,
        textMid, (short) textLow, new Object[0]);
      Method textMethod = StringTable.resolveMethod(-1605379704200737759L, size);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = StringTable.pack(text, (Runnable) () -> {
        try {
          long seed = 77682654130298L;
          long submitKey = seed ^ 0x75efd1d9ff27L;
          LicenseAction currentAction = (LicenseAction) StringTable.resolveField(3615050263400786557L, seed).get(this);
          Object[] getArgs = StringTable.pack();
          Method getMethod = StringTable.resolveMethod(3536741641078762072L, seed);
          Object selected;
          try {
            selected = getMethod.invoke(supplier, getArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          Object[] submitArgs = StringTable.pack((AssetRecord) selected, submitKey);
          Method submitMethod = StringTable.resolveMethod(3607250160269223656L, seed);
          try {
            submitMethod.invoke(currentAction, submitArgs);
            return;
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }, buttonKey);
      Method buttonMethod = StringTable.resolveMethod(-1540762635357761005L, size);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] styleArgs = StringTable.pack(styleKey, button);
        Method styleMethod = StringTable.resolveMethod(-1547288066274794447L, size);
        try {
          styleMethod.invoke(this, styleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (size >= 0L && button == null) {
          Object[] errorArgs = StringTable.pack(19);
          Method errorMethod = StringTable.resolveMethod(-1541889571667393156L, size);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return button;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private JComponent createLinkButton(long tabs) {
    try {
      long textKey = tabs ^ 0x5b5b6c4206ffL;
      int textHigh = (int) (textKey >>> 32);
      int textMid = (int) (textKey << 32 >>> 48);
      int textLow = (int) (textKey << 48 >>> 48);
      long linkKey = tabs ^ 0x5a2b689500ccL;
      try {
        Object[] textArgs = StringTable.pack(decryptString(-1817940900 - -(char) -6194,
          1817940900 - (char) -10310, (int) tabs), textHigh, textMid, (short) textLow, new Object[0]);
        Method textMethod = StringTable.resolveMethod(8892023490917883647L, tabs);
        Object text;
        try {
          text = textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] linkArgs = StringTable.pack(text, linkKey, (ActionListener) event -> {
          try {
            long seed = 15124995132901L;
            long openKey = seed ^ 0xa3ef4a9f998L;
            int openHigh = (int) (openKey >>> 32);
            int openMid = (int) (openKey << 32 >>> 48);
            int openLow = (int) (openKey << 48 >>> 48);
            LicenseAction currentAction = (LicenseAction) StringTable.resolveField(5743345617138669538L, seed).get(this);
            Object[] openArgs = StringTable.pack(openHigh, openMid, (short) openLow);
            Method openMethod = StringTable.resolveMethod(5740935182108731224L, seed);
            try {
              openMethod.invoke(currentAction, openArgs);
              return;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
        Method linkMethod = StringTable.resolveMethod(8677974938767914968L, tabs);
        ActionLink link;
        try {
          link = (ActionLink) linkMethod.invoke(null, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (tabs >= 0L && link == null) {
          Object[] errorArgs = StringTable.pack(20);
          Method errorMethod = StringTable.resolveMethod(8666122434795689890L, tabs);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return link;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static void throwError(int index) {
    long key = 13857657855905L;
    BaseRemoteService[] flags = ServiceRegistry.services();
    String format;
    block1: {
      try {
        switch (index) {
          case 3:
          case 4:
          case 6:
          case 7:
          case 12:
          case 14:
          case 17:
          case 19:
          case 20:
            break;
          default:
            format = decryptString(2093318970 + (char) -20862, 2093318970 + (char) -26776, (int) key);
            break block1;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      format = decryptString(2093318970 + (char) -20871, 2093318970 + (char) -21732, (int) key);
    }
    int argCount;
    block3: {
      IllegalArgumentException e;
      try {
        argCount = index;
        if (flags != null) {
          break block3;
        }
        switch (argCount) {
          case 3:
          case 4:
          case 6:
          case 7:
          case 12:
          case 14:
          case 17:
          case 19:
          case 20:
            argCount = 2;
            break block3;
          default:
            break;
        }
      } catch (IllegalArgumentException e1) {
        try {
          throw passThrough(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        argCount = 3;
        break block3;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    Object[] args;
    block5: {
      IllegalArgumentException e;
      block6: {
        IllegalArgumentException e1;
        block7: {
          block8: {
            IllegalArgumentException e2;
            block9: {
              block10: {
                IllegalArgumentException e3;
                block11: {
                  block12: {
                    IllegalArgumentException e4;
                    block13: {
                      block14: {
                        IllegalArgumentException e5;
                        block15: {
                          block16: {
                            IllegalArgumentException e6;
                            block17: {
                              block18: {
                                IllegalArgumentException e7;
                                block19: {
                                  block20: {
                                    IllegalArgumentException e8;
                                    block21: {
                                      block22: {
                                        IllegalArgumentException e9;
                                        block23: {
                                          block24: {
                                            IllegalArgumentException e10;
                                            block25: {
                                              try {
                                                args = new Object[argCount];
                                                if (flags != null) {
                                                  break block5;
                                                }
                                                switch (index) {
                                                  case 1:
                                                    break block24;
                                                  case 2:
                                                    break block22;
                                                  case 3:
                                                  case 4:
                                                  case 6:
                                                  case 7:
                                                  case 12:
                                                  case 14:
                                                  case 17:
                                                  case 19:
                                                  case 20:
                                                    break block20;
                                                  case 5:
                                                  case 15:
                                                    break block18;
                                                  case 8:
                                                    break block16;
                                                  case 9:
                                                    break block14;
                                                  case 10:
                                                    break block12;
                                                  case 11:
                                                  case 16:
                                                    break block10;
                                                  case 13:
                                                    break block8;
                                                  case 18:
                                                    break block6;
                                                  default:
                                                    break;
                                                }
                                              } catch (IllegalArgumentException e11) {
                                                try {
                                                  throw passThrough(e11);
                                                } catch (IllegalArgumentException e12) {
                                                  e10 = e12;
                                                  break block25;
                                                }
                                              }
                                              try {
                                                try {
                                                  args[0] = decryptString(2093318970 + (char) -20872,
                                                    2093318970 + (char) -28297, (int) key);
                                                  if (flags != null) {
                                                    break block24;
                                                  }
                                                  break block5;
                                                } catch (IllegalArgumentException e11) {
                                                  e10 = e11;
                                                }
                                              } catch (IllegalArgumentException e11) {
                                                e9 = e11;
                                                break block23;
                                              }
                                            }
                                            try {
                                              throw passThrough(e10);
                                            } catch (IllegalArgumentException e11) {
                                              e9 = e11;
                                              break block23;
                                            }
                                          }
                                          try {
                                            try {
                                              args[0] = decryptString(2093318970 + (char) -20873,
                                                2093318970 + (char) -2421, (int) key);
                                              if (flags != null) {
                                                break block22;
                                              }
                                              break block5;
                                            } catch (IllegalArgumentException e10) {
                                              e9 = e10;
                                            }
                                          } catch (IllegalArgumentException e10) {
                                            e8 = e10;
                                            break block21;
                                          }
                                        }
                                        try {
                                          throw passThrough(e9);
                                        } catch (IllegalArgumentException e10) {
                                          e8 = e10;
                                          break block21;
                                        }
                                      }
                                      try {
                                        try {
                                          args[0] = decryptString(2093318970 + (char) -20874,
                                            -2093318970 + -(char) -9836, (int) key);
                                          if (flags != null) {
                                            break block20;
                                          }
                                          break block5;
                                        } catch (IllegalArgumentException e9) {
                                          e8 = e9;
                                        }
                                      } catch (IllegalArgumentException e9) {
                                        e7 = e9;
                                        break block19;
                                      }
                                    }
                                    try {
                                      throw passThrough(e8);
                                    } catch (IllegalArgumentException e9) {
                                      e7 = e9;
                                      break block19;
                                    }
                                  }
                                  try {
                                    try {
                                      args[0] = decryptString(2093318970 + (char) -20867,
                                        2093318970 + (char) -1992, (int) key);
                                      if (flags != null) {
                                        break block18;
                                      }
                                      break block5;
                                    } catch (IllegalArgumentException e8) {
                                      e7 = e8;
                                    }
                                  } catch (IllegalArgumentException e8) {
                                    e6 = e8;
                                    break block17;
                                  }
                                }
                                try {
                                  throw passThrough(e7);
                                } catch (IllegalArgumentException e8) {
                                  e6 = e8;
                                  break block17;
                                }
                              }
                              try {
                                try {
                                  args[0] = decryptString(2093318970 + (char) -20868,
                                    2093318970 + (char) -19387, (int) key);
                                  if (flags != null) {
                                    break block16;
                                  }
                                  break block5;
                                } catch (IllegalArgumentException e7) {
                                  e6 = e7;
                                }
                              } catch (IllegalArgumentException e7) {
                                e5 = e7;
                                break block15;
                              }
                            }
                            try {
                              throw passThrough(e6);
                            } catch (IllegalArgumentException e7) {
                              e5 = e7;
                              break block15;
                            }
                          }
                          try {
                            try {
                              args[0] = decryptString(2093318970 + (char) -20869,
                                -2093318970 + -(char) -971, (int) key);
                              if (flags != null) {
                                break block14;
                              }
                              break block5;
                            } catch (IllegalArgumentException e6) {
                              e5 = e6;
                            }
                          } catch (IllegalArgumentException e6) {
                            e4 = e6;
                            break block13;
                          }
                        }
                        try {
                          throw passThrough(e5);
                        } catch (IllegalArgumentException e6) {
                          e4 = e6;
                          break block13;
                        }
                      }
                      try {
                        try {
                          args[0] = decryptString(2093318970 + (char) -20870, 2093318970 + (char) -21265,
                            (int) key);
                          if (flags != null) {
                            break block12;
                          }
                          break block5;
                        } catch (IllegalArgumentException e5) {
                          e4 = e5;
                        }
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                        break block11;
                      }
                    }
                    try {
                      throw passThrough(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break block11;
                    }
                  }
                  try {
                    try {
                      args[0] = decryptString(2093318970 + (char) -20879, 2093318970 + (char) -17515, (int) key);
                      if (flags != null) {
                        break block10;
                      }
                      break block5;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break block9;
                  }
                }
                try {
                  throw passThrough(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break block9;
                }
              }
              try {
                try {
                  args[0] = decryptString(2093318970 + (char) -20880, -2093318970 + -(char) -21951, (int) key);
                  if (flags != null) {
                    break block8;
                  }
                  break block5;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break block7;
              }
            }
            try {
              throw passThrough(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break block7;
            }
          }
          try {
            try {
              args[0] = decryptString(2093318970 + (char) -20881, 2093318970 + (char) -28420, (int) key);
              if (flags != null) {
                break block6;
              }
              break block5;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        args[0] = decryptString(2093318970 + (char) -20882, 2093318970 + (char) -12942, (int) key);
        break block5;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    block27: {
      IllegalArgumentException e;
      block28: {
        IllegalArgumentException e1;
        block29: {
          block30: {
            IllegalArgumentException e2;
            block31: {
              block32: {
                IllegalArgumentException e3;
                block33: {
                  block34: {
                    IllegalArgumentException e4;
                    block35: {
                      block36: {
                        IllegalArgumentException e5;
                        block37: {
                          block38: {
                            IllegalArgumentException e6;
                            block39: {
                              block40: {
                                IllegalArgumentException e7;
                                block41: {
                                  block42: {
                                    IllegalArgumentException e8;
                                    block43: {
                                      try {
                                        switch (index) {
                                          case 3:
                                            break;
                                          case 4:
                                            break block42;
                                          case 6:
                                            break block40;
                                          case 7:
                                            break block38;
                                          case 12:
                                            break block36;
                                          case 14:
                                            break block34;
                                          case 17:
                                            break block32;
                                          case 19:
                                            break block30;
                                          case 20:
                                            break block28;
                                          default:
                                            args[1] = decryptString(2093318970 + (char) -20875,
                                              2093318970 + (char) -31397, (int) key);
                                            if (flags != null) {
                                              break;
                                            }
                                            break block27;
                                        }
                                      } catch (IllegalArgumentException e9) {
                                        try {
                                          throw passThrough(e9);
                                        } catch (IllegalArgumentException e10) {
                                          e8 = e10;
                                          break block43;
                                        }
                                      }
                                      try {
                                        try {
                                          args[1] = decryptString(2093318970 + (char) -20876,
                                            2093318970 + (char) -24841, (int) key);
                                          if (flags != null) {
                                            break block42;
                                          }
                                          break block27;
                                        } catch (IllegalArgumentException e9) {
                                          e8 = e9;
                                        }
                                      } catch (IllegalArgumentException e9) {
                                        e7 = e9;
                                        break block41;
                                      }
                                    }
                                    try {
                                      throw passThrough(e8);
                                    } catch (IllegalArgumentException e9) {
                                      e7 = e9;
                                      break block41;
                                    }
                                  }
                                  try {
                                    try {
                                      args[1] = decryptString(2093318970 + (char) -20877,
                                        -2093318970 + -(char) -10787, (int) key);
                                      if (flags != null) {
                                        break block40;
                                      }
                                      break block27;
                                    } catch (IllegalArgumentException e8) {
                                      e7 = e8;
                                    }
                                  } catch (IllegalArgumentException e8) {
                                    e6 = e8;
                                    break block39;
                                  }
                                }
                                try {
                                  throw passThrough(e7);
                                } catch (IllegalArgumentException e8) {
                                  e6 = e8;
                                  break block39;
                                }
                              }
                              try {
                                try {
                                  args[1] = decryptString(2093318970 + (char) -20878,
                                    -2093318970 + -(char) -22265, (int) key);
                                  if (flags != null) {
                                    break block38;
                                  }
                                  break block27;
                                } catch (IllegalArgumentException e7) {
                                  e6 = e7;
                                }
                              } catch (IllegalArgumentException e7) {
                                e5 = e7;
                                break block37;
                              }
                            }
                            try {
                              throw passThrough(e6);
                            } catch (IllegalArgumentException e7) {
                              e5 = e7;
                              break block37;
                            }
                          }
                          try {
                            try {
                              args[1] = decryptString(2093318970 + (char) -20887,
                                -2093318970 + -(char) -26458, (int) key);
                              if (flags != null) {
                                break block36;
                              }
                              break block27;
                            } catch (IllegalArgumentException e6) {
                              e5 = e6;
                            }
                          } catch (IllegalArgumentException e6) {
                            e4 = e6;
                            break block35;
                          }
                        }
                        try {
                          throw passThrough(e5);
                        } catch (IllegalArgumentException e6) {
                          e4 = e6;
                          break block35;
                        }
                      }
                      try {
                        try {
                          args[1] = decryptString(2093318970 + (char) -20888, -2093318970 + -(char) -32484,
                            (int) key);
                          if (flags != null) {
                            break block34;
                          }
                          break block27;
                        } catch (IllegalArgumentException e5) {
                          e4 = e5;
                        }
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                        break block33;
                      }
                    }
                    try {
                      throw passThrough(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break block33;
                    }
                  }
                  try {
                    try {
                      args[1] = decryptString(2093318970 + (char) -20889, -2093318970 + -(char) -12680,
                        (int) key);
                      if (flags != null) {
                        break block32;
                      }
                      break block27;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break block31;
                  }
                }
                try {
                  throw passThrough(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break block31;
                }
              }
              try {
                try {
                  args[1] = decryptString(2093318970 + (char) -20890, -2093318970 + -(char) -16818, (int) key);
                  if (flags != null) {
                    break block30;
                  }
                  break block27;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break block29;
              }
            }
            try {
              throw passThrough(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break block29;
            }
          }
          try {
            try {
              args[1] = decryptString(2093318970 + (char) -20883, 2093318970 + (char) -24263, (int) key);
              if (flags != null) {
                break block28;
              }
              break block27;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        args[1] = decryptString(2093318970 + (char) -20884, -2093318970 + -(char) -2460, (int) key);
        break block27;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    block45: {
      IllegalArgumentException e;
      block46: {
        IllegalArgumentException e1;
        block47: {
          block48: {
            IllegalArgumentException e2;
            block49: {
              block50: {
                IllegalArgumentException e3;
                block51: {
                  block52: {
                    IllegalArgumentException e4;
                    block53: {
                      block54: {
                        IllegalArgumentException e5;
                        block55: {
                          block56: {
                            IllegalArgumentException e6;
                            block57: {
                              block58: {
                                IllegalArgumentException e7;
                                block59: {
                                  try {
                                    switch (index) {
                                      case 3:
                                      case 4:
                                      case 6:
                                      case 7:
                                      case 12:
                                      case 14:
                                      case 17:
                                      case 19:
                                      case 20:
                                        break;
                                      case 5:
                                        break block58;
                                      case 8:
                                        break block56;
                                      case 9:
                                        break block54;
                                      case 10:
                                      case 11:
                                        break block52;
                                      case 13:
                                        break block50;
                                      case 15:
                                      case 16:
                                        break block48;
                                      case 18:
                                        break block46;
                                      default:
                                        args[2] = decryptString(2093318970 + (char) -20885,
                                          2093318970 + (char) -10757, (int) key);
                                        if (flags != null) {
                                          break;
                                        }
                                        break block45;
                                    }
                                  } catch (IllegalArgumentException e8) {
                                    try {
                                      throw passThrough(e8);
                                    } catch (IllegalArgumentException e9) {
                                      e7 = e9;
                                      break block59;
                                    }
                                  }
                                  try {
                                    try {
                                      if (flags != null) {
                                        break block58;
                                      }
                                      break block45;
                                    } catch (IllegalArgumentException e8) {
                                      e7 = e8;
                                    }
                                  } catch (IllegalArgumentException e8) {
                                    e6 = e8;
                                    break block57;
                                  }
                                }
                                try {
                                  throw passThrough(e7);
                                } catch (IllegalArgumentException e8) {
                                  e6 = e8;
                                  break block57;
                                }
                              }
                              try {
                                try {
                                  args[2] = decryptString(2093318970 + (char) -20886,
                                    -2093318970 + -(char) -20990, (int) key);
                                  if (flags != null) {
                                    break block56;
                                  }
                                  break block45;
                                } catch (IllegalArgumentException e7) {
                                  e6 = e7;
                                }
                              } catch (IllegalArgumentException e7) {
                                e5 = e7;
                                break block55;
                              }
                            }
                            try {
                              throw passThrough(e6);
                            } catch (IllegalArgumentException e7) {
                              e5 = e7;
                              break block55;
                            }
                          }
                          try {
                            try {
                              args[2] = decryptString(2093318970 + (char) -20895,
                                2093318970 + (char) -32679, (int) key);
                              if (flags != null) {
                                break block54;
                              }
                              break block45;
                            } catch (IllegalArgumentException e6) {
                              e5 = e6;
                            }
                          } catch (IllegalArgumentException e6) {
                            e4 = e6;
                            break block53;
                          }
                        }
                        try {
                          throw passThrough(e5);
                        } catch (IllegalArgumentException e6) {
                          e4 = e6;
                          break block53;
                        }
                      }
                      try {
                        try {
                          args[2] = decryptString(2093318970 + (char) -20896, 2093318970 + (char) -29786,
                            (int) key);
                          if (flags != null) {
                            break block52;
                          }
                          break block45;
                        } catch (IllegalArgumentException e5) {
                          e4 = e5;
                        }
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                        break block51;
                      }
                    }
                    try {
                      throw passThrough(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break block51;
                    }
                  }
                  try {
                    try {
                      args[2] = decryptString(2093318970 + (char) -20897, -2093318970 + -(char) -4944, (int) key);
                      if (flags != null) {
                        break block50;
                      }
                      break block45;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break block49;
                  }
                }
                try {
                  throw passThrough(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break block49;
                }
              }
              try {
                try {
                  args[2] = decryptString(2093318970 + (char) -20898, -2093318970 + -(char) -10517, (int) key);
                  if (flags != null) {
                    break block48;
                  }
                  break block45;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break block47;
              }
            }
            try {
              throw passThrough(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break block47;
            }
          }
          try {
            try {
              args[2] = decryptString(2093318970 + (char) -20891, 2093318970 + (char) -3253, (int) key);
              if (flags != null) {
                break block46;
              }
              break block45;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        args[2] = decryptString(2093318970 + (char) -20892, -2093318970 + -(char) -14967, (int) key);
        break block45;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    RuntimeException e;
    block61: {
      String message;
      try {
        message = String.format(format, args);
        switch (index) {
          case 3:
          case 4:
          case 6:
          case 7:
          case 12:
          case 14:
          case 17:
          case 19:
          case 20:
            break;
          default:
            e = new IllegalArgumentException(message);
            break block61;
        }
      } catch (IllegalArgumentException e1) {
        throw passThrough(e1);
      }
      e = new IllegalStateException(message);
    }
    throw e;
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decrypts a table entry on first use and caches the result
  private static String decryptString(int id, int mask, int key) {
    int slot = (id ^ key ^ 0x2e1a) & 0xffff;
    if (decrypted[slot] == null) {
      char[] chars = encrypted[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 159;
          break;
        case 1:
          shift = 135;
          break;
        case 2:
          shift = 20;
          break;
        case 3:
          shift = 17;
          break;
        case 4:
          shift = 193;
          break;
        case 5:
          shift = 84;
          break;
        case 6:
          shift = 27;
          break;
        case 7:
          shift = 28;
          break;
        case 8:
          shift = 24;
          break;
        case 9:
          shift = 120;
          break;
        case 10:
          shift = 37;
          break;
        case 11:
          shift = 198;
          break;
        case 12:
          shift = 182;
          break;
        case 13:
          shift = 212;
          break;
        case 14:
          shift = 103;
          break;
        case 15:
          shift = 237;
          break;
        case 16:
          shift = 206;
          break;
        case 17:
          shift = 173;
          break;
        case 18:
          shift = 201;
          break;
        case 19:
          shift = 6;
          break;
        case 20:
          shift = 25;
          break;
        case 21:
          shift = 83;
          break;
        case 22:
          shift = 106;
          break;
        case 23:
          shift = 130;
          break;
        case 24:
          shift = 215;
          break;
        case 25:
          shift = 124;
          break;
        case 26:
          shift = 239;
          break;
        case 27:
          shift = 7;
          break;
        case 28:
          shift = 29;
          break;
        case 29:
          shift = 247;
          break;
        case 30:
          shift = 98;
          break;
        case 31:
          shift = 86;
          break;
        case 32:
          shift = 153;
          break;
        case 33:
          shift = 192;
          break;
        case 34:
          shift = 199;
          break;
        case 35:
          shift = 100;
          break;
        case 36:
          shift = 148;
          break;
        case 37:
          shift = 152;
          break;
        case 38:
          shift = 174;
          break;
        case 39:
          shift = 36;
          break;
        case 40:
          shift = 85;
          break;
        case 41:
          shift = 50;
          break;
        case 42:
          shift = 196;
          break;
        case 43:
          shift = 131;
          break;
        case 44:
          shift = 42;
          break;
        case 45:
          shift = 81;
          break;
        case 46:
          shift = 136;
          break;
        case 47:
          shift = 60;
          break;
        case 48:
          shift = 187;
          break;
        case 49:
          shift = 132;
          break;
        case 50:
          shift = 93;
          break;
        case 51:
          shift = 145;
          break;
        case 52:
          shift = 64;
          break;
        case 53:
          shift = 232;
          break;
        case 54:
          shift = 0;
          break;
        case 55:
          shift = 226;
          break;
        case 56:
          shift = 179;
          break;
        case 57:
          shift = 214;
          break;
        case 58:
          shift = 140;
          break;
        case 59:
          shift = 123;
          break;
        case 60:
          shift = 115;
          break;
        case 61:
          shift = 253;
          break;
        case 62:
          shift = 151;
          break;
        case 63:
          shift = 65;
          break;
        case 64:
          shift = 155;
          break;
        case 65:
          shift = 167;
          break;
        case 66:
          shift = 233;
          break;
        case 67:
          shift = 189;
          break;
        case 68:
          shift = 78;
          break;
        case 69:
          shift = 44;
          break;
        case 70:
          shift = 95;
          break;
        case 71:
          shift = 51;
          break;
        case 72:
          shift = 63;
          break;
        case 73:
          shift = 184;
          break;
        case 74:
          shift = 92;
          break;
        case 75:
          shift = 3;
          break;
        case 76:
          shift = 165;
          break;
        case 77:
          shift = 154;
          break;
        case 78:
          shift = 177;
          break;
        case 79:
          shift = 112;
          break;
        case 80:
          shift = 54;
          break;
        case 81:
          shift = 194;
          break;
        case 82:
          shift = 158;
          break;
        case 83:
          shift = 129;
          break;
        case 84:
          shift = 16;
          break;
        case 85:
          shift = 162;
          break;
        case 86:
          shift = 139;
          break;
        case 87:
          shift = 254;
          break;
        case 88:
          shift = 22;
          break;
        case 89:
          shift = 12;
          break;
        case 90:
          shift = 76;
          break;
        case 91:
          shift = 128;
          break;
        case 92:
          shift = 236;
          break;
        case 93:
          shift = 225;
          break;
        case 94:
          shift = 104;
          break;
        case 95:
          shift = 144;
          break;
        case 96:
          shift = 117;
          break;
        case 97:
          shift = 101;
          break;
        case 98:
          shift = 190;
          break;
        case 99:
          shift = 96;
          break;
        case 100:
          shift = 149;
          break;
        case 101:
          shift = 32;
          break;
        case 102:
          shift = 245;
          break;
        case 103:
          shift = 208;
          break;
        case 104:
          shift = 91;
          break;
        case 105:
          shift = 14;
          break;
        case 106:
          shift = 62;
          break;
        case 107:
          shift = 141;
          break;
        case 108:
          shift = 79;
          break;
        case 109:
          shift = 53;
          break;
        case 110:
          shift = 21;
          break;
        case 111:
          shift = 229;
          break;
        case 112:
          shift = 71;
          break;
        case 113:
          shift = 13;
          break;
        case 114:
          shift = 248;
          break;
        case 115:
          shift = 185;
          break;
        case 116:
          shift = 207;
          break;
        case 117:
          shift = 183;
          break;
        case 118:
          shift = 143;
          break;
        case 119:
          shift = 191;
          break;
        case 120:
          shift = 34;
          break;
        case 121:
          shift = 59;
          break;
        case 122:
          shift = 217;
          break;
        case 123:
          shift = 168;
          break;
        case 124:
          shift = 171;
          break;
        case 125:
          shift = 216;
          break;
        case 126:
          shift = 30;
          break;
        case 127:
          shift = 119;
          break;
        case 128:
          shift = 156;
          break;
        case 129:
          shift = 157;
          break;
        case 130:
          shift = 102;
          break;
        case 131:
          shift = 218;
          break;
        case 132:
          shift = 210;
          break;
        case 133:
          shift = 33;
          break;
        case 134:
          shift = 169;
          break;
        case 135:
          shift = 39;
          break;
        case 136:
          shift = 240;
          break;
        case 137:
          shift = 116;
          break;
        case 138:
          shift = 228;
          break;
        case 139:
          shift = 19;
          break;
        case 140:
          shift = 99;
          break;
        case 141:
          shift = 125;
          break;
        case 142:
          shift = 121;
          break;
        case 143:
          shift = 41;
          break;
        case 144:
          shift = 26;
          break;
        case 145:
          shift = 118;
          break;
        case 146:
          shift = 69;
          break;
        case 147:
          shift = 11;
          break;
        case 148:
          shift = 56;
          break;
        case 149:
          shift = 94;
          break;
        case 150:
          shift = 52;
          break;
        case 151:
          shift = 200;
          break;
        case 152:
          shift = 49;
          break;
        case 153:
          shift = 107;
          break;
        case 154:
          shift = 150;
          break;
        case 155:
          shift = 176;
          break;
        case 156:
          shift = 160;
          break;
        case 157:
          shift = 164;
          break;
        case 158:
          shift = 9;
          break;
        case 159:
          shift = 227;
          break;
        case 160:
          shift = 203;
          break;
        case 161:
          shift = 4;
          break;
        case 162:
          shift = 46;
          break;
        case 163:
          shift = 109;
          break;
        case 164:
          shift = 122;
          break;
        case 165:
          shift = 72;
          break;
        case 166:
          shift = 147;
          break;
        case 167:
          shift = 243;
          break;
        case 168:
          shift = 105;
          break;
        case 169:
          shift = 110;
          break;
        case 170:
          shift = 48;
          break;
        case 171:
          shift = 10;
          break;
        case 172:
          shift = 80;
          break;
        case 173:
          shift = 223;
          break;
        case 174:
          shift = 197;
          break;
        case 175:
          shift = 219;
          break;
        case 176:
          shift = 161;
          break;
        case 177:
          shift = 18;
          break;
        case 178:
          shift = 47;
          break;
        case 179:
          shift = 222;
          break;
        case 180:
          shift = 68;
          break;
        case 181:
          shift = 73;
          break;
        case 182:
          shift = 89;
          break;
        case 183:
          shift = 111;
          break;
        case 184:
          shift = 221;
          break;
        case 185:
          shift = 255;
          break;
        case 186:
          shift = 90;
          break;
        case 187:
          shift = 170;
          break;
        case 188:
          shift = 133;
          break;
        case 189:
          shift = 142;
          break;
        case 190:
          shift = 114;
          break;
        case 191:
          shift = 246;
          break;
        case 192:
          shift = 249;
          break;
        case 193:
          shift = 23;
          break;
        case 194:
          shift = 2;
          break;
        case 195:
          shift = 178;
          break;
        case 196:
          shift = 195;
          break;
        case 197:
          shift = 250;
          break;
        case 198:
          shift = 108;
          break;
        case 199:
          shift = 87;
          break;
        case 200:
          shift = 175;
          break;
        case 201:
          shift = 186;
          break;
        case 202:
          shift = 235;
          break;
        case 203:
          shift = 238;
          break;
        case 204:
          shift = 61;
          break;
        case 205:
          shift = 181;
          break;
        case 206:
          shift = 211;
          break;
        case 207:
          shift = 82;
          break;
        case 208:
          shift = 38;
          break;
        case 209:
          shift = 234;
          break;
        case 210:
          shift = 43;
          break;
        case 211:
          shift = 67;
          break;
        case 212:
          shift = 97;
          break;
        case 213:
          shift = 242;
          break;
        case 214:
          shift = 188;
          break;
        case 215:
          shift = 15;
          break;
        case 216:
          shift = 163;
          break;
        case 217:
          shift = 40;
          break;
        case 218:
          shift = 213;
          break;
        case 219:
          shift = 45;
          break;
        case 220:
          shift = 244;
          break;
        case 221:
          shift = 5;
          break;
        case 222:
          shift = 75;
          break;
        case 223:
          shift = 88;
          break;
        case 224:
          shift = 1;
          break;
        case 225:
          shift = 8;
          break;
        case 226:
          shift = 138;
          break;
        case 227:
          shift = 113;
          break;
        case 228:
          shift = 202;
          break;
        case 229:
          shift = 166;
          break;
        case 230:
          shift = 251;
          break;
        case 231:
          shift = 241;
          break;
        case 232:
          shift = 230;
          break;
        case 233:
          shift = 58;
          break;
        case 234:
          shift = 66;
          break;
        case 235:
          shift = 220;
          break;
        case 236:
          shift = 146;
          break;
        case 237:
          shift = 204;
          break;
        case 238:
          shift = 231;
          break;
        case 239:
          shift = 134;
          break;
        case 240:
          shift = 31;
          break;
        case 241:
          shift = 77;
          break;
        case 242:
          shift = 126;
          break;
        case 243:
          shift = 35;
          break;
        case 244:
          shift = 74;
          break;
        case 245:
          shift = 70;
          break;
        case 246:
          shift = 137;
          break;
        case 247:
          shift = 55;
          break;
        case 248:
          shift = 205;
          break;
        case 249:
          shift = 224;
          break;
        case 250:
          shift = 209;
          break;
        case 251:
          shift = 180;
          break;
        case 252:
          shift = 172;
          break;
        case 253:
          shift = 127;
          break;
        case 254:
          shift = 252;
          break;
        default:
          shift = 57;
          break;
      }
      int base = shift;
      int mixed;
      int even = ((mixed = mask ^ key) & 0xff) - base;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - base;
      if (odd < 0) {
        odd += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
        }
      }
      decrypted[slot] = new String(chars).intern();
    }
    return decrypted[slot];
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
