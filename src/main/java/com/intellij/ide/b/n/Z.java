package com.intellij.ide.b.n;

import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class Z implements ListCellRenderer {
    private final Map<String, Icon> n;
    private final V b;
    private boolean I;
    private static final String[] a;
    private static final String[] c;

    // Decodes the packed string table: first with seed 32, then a second table with seed 14.
    static {
        String[] decoded = new String[17];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        int seed = 32;
        boolean secondTable = false;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // the first character is always decoded
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 10;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 46;
                        break;
                    case 3:
                        mask = 84;
                        break;
                    case 4:
                        mask = 28;
                        break;
                    case 5:
                        mask = 34;
                        break;
                    default:
                        mask = 62;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (secondTable) {
                break;
            }
            encoded = "";
            encodedLength = "".length();
            chunkLength = '\u0011';
            position = -1;
            seed = 14;
            secondTable = true;
        }
        a = decoded;
        c = new String[17];
    }

    private static void I(long digest, Consumer consumer) {
        try {
            String token = s.I();
            loadNow: {
                if (digest >= 0L && token != null) {
                    if (!PluginManagerCore.arePluginsInitialized()) {
                        break loadNow;
                    }
                    Object[] pluginArgs = StringTable.pack(PluginManagerCore.getPlugins());
                    Method convertMethod = StringTable.resolveMethod(1962381101958257556L, digest);
                    Object plugins;
                    try {
                        plugins = convertMethod.invoke(null, pluginArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] consumerArgs = StringTable.pack(plugins);
                    Method acceptMethod = StringTable.resolveMethod(1998980511681303294L, digest);
                    try {
                        acceptMethod.invoke(consumer, consumerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (digest <= 0L || token != null) {
                    return;
                }
            }
            CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
            Object[] subscribeArgs = StringTable.pack(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
            Method subscribeMethod = StringTable.resolveMethod(1789379178017872191L, digest);
            try {
                subscribeMethod.invoke(enabledPluginRawList, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public Z(long digest, V model) {
        try {
            long loaderKey = digest ^ 0x2ef3d757e994L;
            n = new HashMap<>();
            StringTable.resolveField(-1061923679736153641L, digest).setBoolean(this, true);
            Object[] loaderArgs = StringTable.pack(loaderKey, (Consumer<List>) list -> {
                try {
                    long entryKey = 66015059180044L;
                    String token = s.I();
                    Object[] iteratorArgs = StringTable.pack();
                    Method iteratorMethod = StringTable.resolveMethod(-339401503093070398L, entryKey);
                    Iterator iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    do {
                        Object[] hasNextArgs = StringTable.pack();
                        Method hasNextMethod = StringTable.resolveMethod(-338737169394979924L, entryKey);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext) {
                            return;
                        }
                        Object[] nextArgs = StringTable.pack();
                        Method nextMethod = StringTable.resolveMethod(-338624173871677179L, entryKey);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
                        if (token != null && descriptor.getProductCode() == null) {
                            continue;
                        }
                        Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
                        Object logoIcons = StringTable.resolveField(-560459018354061804L, entryKey).get(this);
                        Object[] putArgs = StringTable.pack(descriptor.getProductCode(), icon);
                        Method putMethod = StringTable.resolveMethod(-339354145524557805L, entryKey);
                        try {
                            putMethod.invoke(logoIcons, putArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } while (token != null);
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            });
            Method loadMethod = StringTable.resolveMethod(-1062490827236835991L, digest);
            try {
                loadMethod.invoke(null, loaderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.b = model;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void I(int qd1, int qd2, short verify, boolean value) {
        try {
            StringTable.resolveField(-6496713074921149117L,
                    (long) qd1 << 32 | (long) qd2 << 48 >>> 32 | (long) verify << 48 >>> 48).setBoolean(this, value);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public Component I(JList jList, com.intellij.ide.b.s plugin, int index, int qd1, int qd2, short verify,
            boolean isSelected, boolean cellHasFocus) {
        try {
            // the three key parts form one long key
            long digest = (long) qd1 << 32 | (long) qd2 << 48 >>> 32 | (long) verify << 48 >>> 48;
            long statusKey = digest ^ 0x1f49caa2450cL;
            long descriptorKey = digest ^ 0x61b162982d1bL;
            long flagKey = digest ^ 0x793e758ca48dL;
            int flagHigh = (int) (flagKey >>> 32);
            int flagMid = (int) (flagKey << 32 >>> 48);
            int flagLow = (int) (flagKey << 48 >>> 48);
            long iconKey = digest ^ 0x4adb404084f7L;
            long titleKey = digest ^ 0x54589a9874L;
            long versionKey = digest ^ 0x57746c306327L;
            int versionHigh = (int) (versionKey >>> 32);
            int versionMid = (int) (versionKey << 32 >>> 48);
            int versionLow = (int) (versionKey << 48 >>> 48);
            long colorKey = digest ^ 0x475ab8bd85afL;
            int colorHigh = (int) (colorKey >>> 32);
            int colorMid = (int) (colorKey << 32 >>> 48);
            int colorLow = (int) (colorKey << 48 >>> 48);
            long selectionKey = digest ^ 0x614a3da7285cL;
            long captionKey = digest ^ 0x7d8690d0ea98L;
            int captionHigh = (int) (captionKey >>> 32);
            int captionMid = (int) (captionKey << 32 >>> 48);
            int captionLow = (int) (captionKey << 48 >>> 48);
            long headerKey = digest ^ 0x693a2c76c0a8L;
            JPanel cell = new JPanel(new BorderLayout());
            cell.setOpaque(false);
            String token = s.I();
            Color selectionForeground = UIUtil.getListForeground(isSelected, true);
            Object model = StringTable.resolveField(-7753905209715010855L, digest).get(this);
            Object[] statusArgs = StringTable.pack(plugin, statusKey);
            Method statusMethod = StringTable.resolveMethod(-7514468716477477073L, digest);
            com.intellij.ide.b.T status;
            try {
                status = (com.intellij.ide.b.T) statusMethod.invoke(model, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object state = status;
            com.intellij.I.U.d pluginState;
            if (verify > 0) {
                pluginState = (com.intellij.I.U.d) state;
            } else if (token != null && state == null) {
                pluginState = null;
            } else {
                Object[] stateArgs = StringTable.pack(descriptorKey);
                Method stateMethod = StringTable.resolveMethod(-7556440643493143269L, digest);
                try {
                    state = stateMethod.invoke(state, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                pluginState = (com.intellij.I.U.d) state;
            }
            boolean disabled;
            Object flag = pluginState;
            if (qd2 >= 0 && token != null && flag == null) {
                disabled = true;
            } else {
                if (qd2 >= 0) {
                    Object[] flagArgs = StringTable.pack(flagHigh, flagMid, (short) flagLow);
                    Method flagMethod = StringTable.resolveMethod(-7556232735676398969L, digest);
                    try {
                        flag = flagMethod.invoke(flag, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                disabled = (Boolean) flag;
            }
            Object[] iconArgs = StringTable.pack(iconKey, plugin, disabled);
            Method iconMethod = StringTable.resolveMethod(-7753813455804376907L, digest);
            Icon pluginIcon;
            try {
                pluginIcon = (Icon) iconMethod.invoke(this, iconArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel iconLabel = new JLabel(pluginIcon);
            iconLabel.setBorder(JBUI.Borders.empty(6, 10));
            cell.add(iconLabel, a(1865912520 - 2141, -1865912520 - 3128, (int) digest));
            Box nameContainer = new JBBox(1);
            nameContainer.add(Box.createVerticalGlue());
            nameContainer.setBorder(JBUI.Borders.emptyRight(10));
            Object titleModel = StringTable.resolveField(-7753905209715010855L, digest).get(this);
            Object[] titleArgs = StringTable.pack(titleKey, plugin);
            Method titleMethod = StringTable.resolveMethod(-7517044858921365610L, digest);
            String title;
            try {
                title = (String) titleMethod.invoke(titleModel, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel name = new JLabel(title);
            name.setFont(name.getFont().deriveFont(13.0F).deriveFont(1));
            name.setForeground(selectionForeground);
            nameContainer.add(name);
            nameContainer.add(Box.createVerticalStrut(JBUI.scale(3)));
            Object[] versionArgs = StringTable.pack(versionHigh, versionMid, (short) versionLow, plugin);
            Method versionMethod = StringTable.resolveMethod(-7753188096994384044L, digest);
            String versionText;
            try {
                versionText = (String) versionMethod.invoke(this, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel version = new JLabel(versionText);
            Color versionForeground;
            Object colorFlag = pluginState;
            if (verify < 0 && token != null && colorFlag == null) {
                versionForeground = selectionForeground;
            } else {
                if (verify < 0) {
                    Object[] colorFlagArgs = StringTable.pack(flagHigh, flagMid, (short) flagLow);
                    Method colorFlagMethod = StringTable.resolveMethod(-7556232735676398969L, digest);
                    try {
                        colorFlag = colorFlagMethod.invoke(colorFlag, colorFlagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                int highlight = ((Boolean) colorFlag).booleanValue() ? 1 : 0;
                if (token != null && highlight == 0) {
                    versionForeground = selectionForeground;
                } else {
                    if (token != null) {
                        highlight = isSelected ? 1 : 0;
                    }
                    if (qd1 >= 0 && highlight != 0) {
                        Object[] selectedColorArgs = StringTable.pack();
                        Method selectedColorMethod = StringTable.resolveMethod(-7753099274859252947L, digest);
                        try {
                            versionForeground = (JBColor) selectedColorMethod.invoke(null, selectedColorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else {
                        if (qd1 >= 0) {
                            highlight = colorHigh;
                        }
                        Object[] colorArgs = StringTable.pack(highlight, colorMid, (short) colorLow);
                        Method colorMethod = StringTable.resolveMethod(-7753078515007657267L, digest);
                        try {
                            versionForeground = (JBColor) colorMethod.invoke(null, colorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
            }
            version.setForeground(versionForeground);
            if (token != null) {
                if (!SystemInfo.isWindows) {
                    Font font = version.getFont();
                    version.setFont(font.deriveFont(font.getSize() - 1.0F));
                }
                nameContainer.add(version);
                nameContainer.add(Box.createVerticalGlue());
                cell.add(nameContainer, a(1865912520 - 2142, -1865912520 - 12561, (int) digest));
            }
            SelectablePanel selectable = SelectablePanel.wrap(cell);
            int topInset = StringTable.resolveField(-7753957743245501200L, digest).getBoolean(this) ? 1 : 0;
            if (verify < 0 && token != null) {
                if (topInset == 0) {
                    selectable.setOpaque(false);
                }
                topInset = isSelected ? 1 : 0;
            }
            if (token != null) {
                if (topInset != 0) {
                    selectable.setSelectionColor(UIUtil.getListBackground(isSelected, true));
                }
                selectable.setBackground(UIUtil.getListBackground());
                selectable.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
                topInset = 0;
            }
            JBInsets insets = JBUI.insets(topInset, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
            selectable.setSelectionInsets(insets);
            selectable.setBorder(JBUI.Borders.empty(insets));
            Component component = selectable;
            Component result;
            done: {
                int check;
                makeTransparent: {
                    describe: {
                        String guard;
                        secondHeader: {
                            recheck: {
                                recompute: {
                                    Object[] selectionArgs = StringTable.pack(plugin, selectionKey);
                                    Method selectionMethod = StringTable.resolveMethod(-7754052044039340305L, digest);
                                    try {
                                        check = ((Boolean) selectionMethod.invoke(this, selectionArgs)).booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (token == null) {
                                        break recheck;
                                    }
                                    if (check == 0) {
                                        break recompute;
                                    }
                                    firstHeader: {
                                        compare: {
                                            previous: {
                                                check = index;
                                                guard = token;
                                                if (qd1 < 0) {
                                                    break compare;
                                                }
                                                if (guard == null) {
                                                    break previous;
                                                }
                                                if (check == 0) {
                                                    break firstHeader;
                                                }
                                                Object[] previousArgs = StringTable.pack(
                                                        (com.intellij.ide.b.s) jList.getModel().getElementAt(index - 1),
                                                        selectionKey);
                                                Method previousMethod = StringTable.resolveMethod(-7754052044039340305L, digest);
                                                try {
                                                    check = ((Boolean) previousMethod.invoke(this, previousArgs))
                                                            .booleanValue() ? 1 : 0;
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            guard = token;
                                        }
                                        if (qd1 >= 0) {
                                            if (guard != null) {
                                                if (check == 0) {
                                                    break firstHeader;
                                                }
                                                break recompute;
                                            }
                                            break recheck;
                                        }
                                        break secondHeader;
                                    }
                                    Object[] captionArgs = StringTable.pack(a(1865912520 - 2143, -1865912520 - 22169, (int) digest),
                                            captionHigh, captionMid, (short) captionLow, new Object[0]);
                                    Method captionMethod = StringTable.resolveMethod(-7565494743862070632L, digest);
                                    Object caption;
                                    try {
                                        caption = captionMethod.invoke(null, captionArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] headerArgs = StringTable.pack(jList, selectable, caption, false, headerKey);
                                    Method headerMethod = StringTable.resolveMethod(-7752996135386576145L, digest);
                                    try {
                                        component = (JPanel) headerMethod.invoke(this, headerArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    break describe;
                                }
                                Object[] recomputeArgs = StringTable.pack(plugin, selectionKey);
                                Method recomputeMethod = StringTable.resolveMethod(-7754052044039340305L, digest);
                                try {
                                    check = ((Boolean) recomputeMethod.invoke(this, recomputeArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            guard = token;
                        }
                        if (guard == null) {
                            break makeTransparent;
                        }
                        if (check != 0) {
                            break describe;
                        }
                        check = index;
                        if (qd2 <= 0 || token == null) {
                            break makeTransparent;
                        }
                        if (check != 0) {
                            break describe;
                        }
                        Object[] captionArgs = StringTable.pack(a(1865912520 - 2144, -1865912520 - 7721, (int) digest),
                                captionHigh, captionMid, (short) captionLow, new Object[0]);
                        Method captionMethod = StringTable.resolveMethod(-7565494743862070632L, digest);
                        Object caption;
                        try {
                            caption = captionMethod.invoke(null, captionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] headerArgs = StringTable.pack(jList, selectable, caption, true, headerKey);
                        Method headerMethod = StringTable.resolveMethod(-7752996135386576145L, digest);
                        try {
                            component = (JPanel) headerMethod.invoke(this, headerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    result = component;
                    if (qd1 <= 0 || token == null) {
                        break done;
                    }
                    ((JPanel) result).getAccessibleContext()
                            .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(name.getText(),
                                    a(1865912520 - 2137, -1865912520 - -2605, (int) digest), version.getText()));
                    check = StringTable.resolveField(-7753957743245501200L, digest).getBoolean(this) ? 1 : 0;
                }
                if (check == 0) {
                    ((JPanel) component).setOpaque(false);
                }
                result = component;
            }
            if (qd2 >= 0 && com.intellij.ide.b.V.I() == null) {
                s.d("");
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    private JPanel I(JList jList, SelectablePanel cell, @Nls String title, boolean hideLine, long digest) {
        try {
            Box headerPanel = new JBBox(0);
            headerPanel.setOpaque(StringTable.resolveField(6110260692441406552L, digest).getBoolean(this));
            headerPanel.setBackground(jList.getBackground());
            GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
            separator.setCaption(title);
            separator.setHideLine(hideLine);
            separator.setCaptionCentered(false);
            headerPanel.add(separator);
            JPanel panel = new W(this, new BorderLayout());
            panel.add(cell, a(1128381630 - 29688, 1128381630 - (char) -26577, (int) digest));
            panel.add(headerPanel, a(1128381630 - 29689, -1128381630 - -27203, (int) digest));
            if (digest >= 0L && panel == null) {
                Object[] reportArgs = StringTable.pack(0);
                Method reportMethod = StringTable.resolveMethod(6111068294367925463L, digest);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private boolean I(com.intellij.ide.b.s plugin, long digest) {
        try {
            long currentKey = digest ^ 0x7695c4183080L;
            String token = s.I();
            Object model = StringTable.resolveField(-4883880012970329467L, digest).get(this);
            Object[] currentArgs = StringTable.pack(currentKey);
            Method currentMethod = StringTable.resolveMethod(-4617978602174671966L, digest);
            com.intellij.ide.b.s current;
            try {
                current = (com.intellij.ide.b.s) currentMethod.invoke(model, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean equal = plugin.equals(current);
            if (token != null) {
                equal = !equal;
            }
            return equal;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NlsContexts.Label
    private String I(int qd1, int qd2, short verify, com.intellij.ide.b.s plugin) {
        try {
            long digest = (long) qd1 << 32 | (long) qd2 << 48 >>> 32 | (long) verify << 48 >>> 48;
            long statusKey = digest ^ 0x483da692262bL;
            long descriptorKey = digest ^ 0x36c50ea84e3cL;
            long selectionKey = digest ^ 0x363e51974b7bL;
            long messageKey = digest ^ 0x2af2fce089bfL;
            int messageHigh = (int) (messageKey >>> 32);
            int messageMid = (int) (messageKey << 32 >>> 48);
            int messageLow = (int) (messageKey << 48 >>> 48);
            long flagKey = digest ^ 0x2e4a19bcc7aaL;
            int flagHigh = (int) (flagKey >>> 32);
            int flagMid = (int) (flagKey << 32 >>> 48);
            int flagLow = (int) (flagKey << 48 >>> 48);
            long dateKey = digest ^ 0x1378f63f374dL;
            String token = s.I();
            if (plugin == (com.intellij.ide.b.s) StringTable.resolveField(-823715619206890988L, digest).get(null)) {
                return " ";
            }
            Object model = StringTable.resolveField(-629431651854536194L, digest).get(this);
            Object[] statusArgs = StringTable.pack(plugin, statusKey);
            Method statusMethod = StringTable.resolveMethod(-824042250506638328L, digest);
            com.intellij.ide.b.T status;
            try {
                status = (com.intellij.ide.b.T) statusMethod.invoke(model, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object state = status;
            com.intellij.I.U.d pluginState;
            if (qd2 < 0) {
                pluginState = (com.intellij.I.U.d) state;
            } else if (token != null && state == null) {
                pluginState = null;
            } else {
                Object[] stateArgs = StringTable.pack(descriptorKey);
                Method stateMethod = StringTable.resolveMethod(-863153799362757060L, digest);
                try {
                    state = stateMethod.invoke(state, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                pluginState = (com.intellij.I.U.d) state;
            }
            Object value = pluginState;
            resolveDate: {
                String guard;
                checkFlag: {
                    afterNullCheck: {
                        hasState: {
                            guard = token;
                            if (qd1 <= 0) {
                                break checkFlag;
                            }
                            if (guard == null) {
                                break afterNullCheck;
                            }
                            if (value != null) {
                                break hasState;
                            }
                            Object[] selectionArgs = StringTable.pack(plugin, selectionKey);
                            Method selectionMethod = StringTable.resolveMethod(-629582781414580792L, digest);
                            boolean selected;
                            try {
                                selected = (Boolean) selectionMethod.invoke(this, selectionArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (selected) {
                                Object[] selectedArgs = StringTable.pack(a(50855160 - 4525, 50855160 - 29337, (int) digest),
                                        messageHigh, messageMid, (short) messageLow, new Object[0]);
                                Method selectedMethod = StringTable.resolveMethod(-853817055794409025L, digest);
                                try {
                                    return (String) selectedMethod.invoke(null, selectedArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            Object[] missingArgs = StringTable.pack(a(50855160 - 4532, -50855160 - -22301, (int) digest),
                                    messageHigh, messageMid, (short) messageLow, new Object[0]);
                            Method missingMethod = StringTable.resolveMethod(-853817055794409025L, digest);
                            try {
                                return (String) missingMethod.invoke(null, missingArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        value = pluginState;
                    }
                    if (qd1 < 0) {
                        break resolveDate;
                    }
                    guard = token;
                }
                if (guard != null) {
                    Object[] flagArgs = StringTable.pack(flagHigh, flagMid, (short) flagLow);
                    Method flagMethod = StringTable.resolveMethod(-863132944890011232L, digest);
                    boolean flagged;
                    try {
                        flagged = (Boolean) flagMethod.invoke(value, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flagged) {
                        Object[] flaggedArgs = StringTable.pack(a(50855160 - 4531, 50855160 - 4904, (int) digest),
                                messageHigh, messageMid, (short) messageLow, new Object[0]);
                        Method flaggedMethod = StringTable.resolveMethod(-853817055794409025L, digest);
                        try {
                            return (String) flaggedMethod.invoke(null, flaggedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    value = pluginState;
                }
                Object[] dateArgs = StringTable.pack(dateKey);
                Method dateMethod = StringTable.resolveMethod(-815392663034122296L, digest);
                try {
                    value = dateMethod.invoke(value, dateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Date date = (Date) value;
            Object text = date;
            if (verify <= 0) {
                if (text != null) {
                    int messageId = pluginState instanceof com.intellij.ide.remote2.IF ? 1 : 0;
                    if (qd2 <= 0 || messageId == 0) {
                        if (qd2 > 0) {
                            messageId = 50855160 - 4529;
                        }
                        Object[] dateTextArgs = StringTable.pack(a(messageId, 50855160 - 15406, (int) digest), messageHigh,
                                messageMid, (short) messageLow, new Object[]{});
                        Method dateTextMethod = StringTable.resolveMethod(-853817055794409025L, digest);
                        try {
                            return (String) dateTextMethod.invoke(null, dateTextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                Object[] fallbackArgs = StringTable.pack(a(50855160 - 4530, -50855160 - -11184, (int) digest), messageHigh,
                        messageMid, (short) messageLow, new Object[0]);
                Method fallbackMethod = StringTable.resolveMethod(-853817055794409025L, digest);
                try {
                    text = fallbackMethod.invoke(null, fallbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (String) text;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private Icon I(long digest, com.intellij.ide.b.s plugin, boolean disabled) {
        try {
            long knownKey = digest ^ 0x2b917de7acabL;
            long codeKey = digest ^ 0x6b28b52342a4L;
            String token = s.I();
            Icon icon;
            Object found = this;
            if (token == null) {
                icon = (Icon) found;
            } else {
                Object[] knownArgs = StringTable.pack(plugin, knownKey);
                Method knownMethod = StringTable.resolveMethod(1194395516618947096L, digest);
                boolean known;
                try {
                    known = (Boolean) knownMethod.invoke(found, knownArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (known) {
                    Object logoIcons = StringTable.resolveField(1194166824896718526L, digest).get(this);
                    Object[] codeArgs = StringTable.pack(codeKey);
                    Method codeMethod = StringTable.resolveMethod(1424931713726893806L, digest);
                    Object code;
                    try {
                        code = codeMethod.invoke(plugin, codeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] lookupArgs = StringTable.pack(code);
                    Method lookupMethod = StringTable.resolveMethod(1434762229227181458L, digest);
                    try {
                        found = lookupMethod.invoke(logoIcons, lookupArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    icon = (Icon) found;
                } else {
                    icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
                }
            }
            Object result = icon;
            if (digest > 0L && plugin
                    == (com.intellij.ide.b.s) StringTable.resolveField(1387547034378804676L, digest).get(null)) {
                result = AllIcons.Plugins.PluginLogo;
            }
            if (result == null) {
                return null;
            }
            if (disabled) {
                LayeredIcon layeredIcon = new LayeredIcon(2);
                layeredIcon.setIcon((Icon) result, 0, 0);
                layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
                result = layeredIcon;
            }
            return (Icon) result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    private static JBColor I(int qd1, int qd2, short verify) {
        try {
            long digest = (long) qd1 << 32 | (long) qd2 << 48 >>> 32 | (long) verify << 48 >>> 48;
            JBColor color = JBColor.namedColor(a(-678811530 - 6830, -678811530 - -19785, (int) digest),
                    new JBColor(new Color(13050413), DarculaColors.RED));
            if (color == null) {
                Object[] reportArgs = StringTable.pack(1);
                Method reportMethod = StringTable.resolveMethod(1281782467643609552L, digest);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return color;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static JBColor b() {
        return JBColor.PINK;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        try {
            long digest = 131808278765686L;
            long cellKey = digest ^ 0x50286e95f627L;
            Object[] cellArgs = StringTable.pack(list, (com.intellij.ide.b.s) value, index, (int) (cellKey >>> 32),
                    (int) (cellKey << 32 >>> 48), (short) (int) (cellKey << 48 >>> 48), isSelected, cellHasFocus);
            Method cellMethod = StringTable.resolveMethod(7032984935729667865L, digest);
            try {
                return (Component) cellMethod.invoke(this, cellArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void I(int errno) {
        long digest = 123816091712931L;
        String token = s.I();
        String errorTemplate = a(774492630 + 4542, 774492630 + 5340, (int) digest);
        Object[] formatArgs = new Object[2];
        formatArgs[0] = a(774492630 + 4545, -774492630 - -18036, (int) digest);
        if (token != null) {
            switch (errno) {
                case 1:
                    formatArgs[1] = a(774492630 + 4531, 774492630 - 11984, (int) digest);
                    break;
                default:
                    formatArgs[1] = a(774492630 + 4544, 774492630 - 4554, (int) digest);
                    break;
            }
        }
        throw new IllegalStateException(String.format(errorTemplate, formatArgs));
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String a(int id, int key, int seed) {
        int slot = (id ^ seed ^ 0x1e3a) & 0xffff;
        if (Z.c[slot] == null) {
            char[] charArray = a[slot].toCharArray();
            int mask;
            switch (charArray[0] & 0xff) {
                case 0:
                    mask = 241;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 162;
                    break;
                case 3:
                    mask = 146;
                    break;
                case 4:
                    mask = 21;
                    break;
                case 5:
                    mask = 11;
                    break;
                case 6:
                    mask = 14;
                    break;
                case 7:
                    mask = 172;
                    break;
                case 8:
                    mask = 37;
                    break;
                case 9:
                    mask = 205;
                    break;
                case 10:
                    mask = 188;
                    break;
                case 11:
                    mask = 7;
                    break;
                case 12:
                    mask = 103;
                    break;
                case 13:
                    mask = 254;
                    break;
                case 14:
                    mask = 130;
                    break;
                case 15:
                    mask = 201;
                    break;
                case 16:
                    mask = 190;
                    break;
                case 17:
                    mask = 29;
                    break;
                case 18:
                    mask = 215;
                    break;
                case 19:
                    mask = 249;
                    break;
                case 20:
                    mask = 229;
                    break;
                case 21:
                    mask = 52;
                    break;
                case 22:
                    mask = 70;
                    break;
                case 23:
                    mask = 112;
                    break;
                case 24:
                    mask = 0;
                    break;
                case 25:
                    mask = 178;
                    break;
                case 26:
                    mask = 198;
                    break;
                case 27:
                    mask = 218;
                    break;
                case 28:
                    mask = 23;
                    break;
                case 29:
                    mask = 24;
                    break;
                case 30:
                    mask = 32;
                    break;
                case 31:
                    mask = 101;
                    break;
                case 32:
                    mask = 90;
                    break;
                case 33:
                    mask = 193;
                    break;
                case 34:
                    mask = 194;
                    break;
                case 35:
                    mask = 68;
                    break;
                case 36:
                    mask = 141;
                    break;
                case 37:
                    mask = 128;
                    break;
                case 38:
                    mask = 216;
                    break;
                case 39:
                    mask = 187;
                    break;
                case 40:
                    mask = 169;
                    break;
                case 41:
                    mask = 183;
                    break;
                case 42:
                    mask = 15;
                    break;
                case 43:
                    mask = 10;
                    break;
                case 44:
                    mask = 120;
                    break;
                case 45:
                    mask = 8;
                    break;
                case 46:
                    mask = 140;
                    break;
                case 47:
                    mask = 17;
                    break;
                case 48:
                    mask = 57;
                    break;
                case 49:
                    mask = 246;
                    break;
                case 50:
                    mask = 25;
                    break;
                case 51:
                    mask = 131;
                    break;
                case 52:
                    mask = 135;
                    break;
                case 53:
                    mask = 27;
                    break;
                case 54:
                    mask = 185;
                    break;
                case 55:
                    mask = 49;
                    break;
                case 56:
                    mask = 76;
                    break;
                case 57:
                    mask = 204;
                    break;
                case 58:
                    mask = 143;
                    break;
                case 59:
                    mask = 106;
                    break;
                case 60:
                    mask = 182;
                    break;
                case 61:
                    mask = 113;
                    break;
                case 62:
                    mask = 243;
                    break;
                case 63:
                    mask = 83;
                    break;
                case 64:
                    mask = 1;
                    break;
                case 65:
                    mask = 191;
                    break;
                case 66:
                    mask = 122;
                    break;
                case 67:
                    mask = 233;
                    break;
                case 68:
                    mask = 46;
                    break;
                case 69:
                    mask = 92;
                    break;
                case 70:
                    mask = 160;
                    break;
                case 71:
                    mask = 158;
                    break;
                case 72:
                    mask = 89;
                    break;
                case 73:
                    mask = 197;
                    break;
                case 74:
                    mask = 195;
                    break;
                case 75:
                    mask = 228;
                    break;
                case 76:
                    mask = 4;
                    break;
                case 77:
                    mask = 151;
                    break;
                case 78:
                    mask = 129;
                    break;
                case 79:
                    mask = 93;
                    break;
                case 80:
                    mask = 63;
                    break;
                case 81:
                    mask = 163;
                    break;
                case 82:
                    mask = 234;
                    break;
                case 83:
                    mask = 237;
                    break;
                case 84:
                    mask = 5;
                    break;
                case 85:
                    mask = 210;
                    break;
                case 86:
                    mask = 28;
                    break;
                case 87:
                    mask = 94;
                    break;
                case 88:
                    mask = 253;
                    break;
                case 89:
                    mask = 164;
                    break;
                case 90:
                    mask = 252;
                    break;
                case 91:
                    mask = 51;
                    break;
                case 92:
                    mask = 244;
                    break;
                case 93:
                    mask = 48;
                    break;
                case 94:
                    mask = 55;
                    break;
                case 95:
                    mask = 231;
                    break;
                case 96:
                    mask = 192;
                    break;
                case 97:
                    mask = 44;
                    break;
                case 98:
                    mask = 121;
                    break;
                case 99:
                    mask = 111;
                    break;
                case 100:
                    mask = 136;
                    break;
                case 101:
                    mask = 60;
                    break;
                case 102:
                    mask = 132;
                    break;
                case 103:
                    mask = 18;
                    break;
                case 104:
                    mask = 13;
                    break;
                case 105:
                    mask = 157;
                    break;
                case 106:
                    mask = 230;
                    break;
                case 107:
                    mask = 133;
                    break;
                case 108:
                    mask = 248;
                    break;
                case 109:
                    mask = 67;
                    break;
                case 110:
                    mask = 50;
                    break;
                case 111:
                    mask = 38;
                    break;
                case 112:
                    mask = 142;
                    break;
                case 113:
                    mask = 179;
                    break;
                case 114:
                    mask = 72;
                    break;
                case 115:
                    mask = 119;
                    break;
                case 116:
                    mask = 214;
                    break;
                case 117:
                    mask = 219;
                    break;
                case 118:
                    mask = 65;
                    break;
                case 119:
                    mask = 247;
                    break;
                case 120:
                    mask = 2;
                    break;
                case 121:
                    mask = 145;
                    break;
                case 122:
                    mask = 118;
                    break;
                case 123:
                    mask = 85;
                    break;
                case 124:
                    mask = 110;
                    break;
                case 125:
                    mask = 16;
                    break;
                case 126:
                    mask = 174;
                    break;
                case 127:
                    mask = 41;
                    break;
                case 128:
                    mask = 79;
                    break;
                case 129:
                    mask = 88;
                    break;
                case 130:
                    mask = 127;
                    break;
                case 131:
                    mask = 159;
                    break;
                case 132:
                    mask = 232;
                    break;
                case 133:
                    mask = 167;
                    break;
                case 134:
                    mask = 236;
                    break;
                case 135:
                    mask = 91;
                    break;
                case 136:
                    mask = 100;
                    break;
                case 137:
                    mask = 86;
                    break;
                case 138:
                    mask = 173;
                    break;
                case 139:
                    mask = 19;
                    break;
                case 140:
                    mask = 144;
                    break;
                case 141:
                    mask = 250;
                    break;
                case 142:
                    mask = 227;
                    break;
                case 143:
                    mask = 213;
                    break;
                case 144:
                    mask = 33;
                    break;
                case 145:
                    mask = 180;
                    break;
                case 146:
                    mask = 147;
                    break;
                case 147:
                    mask = 96;
                    break;
                case 148:
                    mask = 34;
                    break;
                case 149:
                    mask = 75;
                    break;
                case 150:
                    mask = 117;
                    break;
                case 151:
                    mask = 82;
                    break;
                case 152:
                    mask = 152;
                    break;
                case 153:
                    mask = 235;
                    break;
                case 154:
                    mask = 61;
                    break;
                case 155:
                    mask = 166;
                    break;
                case 156:
                    mask = 223;
                    break;
                case 157:
                    mask = 217;
                    break;
                case 158:
                    mask = 168;
                    break;
                case 159:
                    mask = 238;
                    break;
                case 160:
                    mask = 47;
                    break;
                case 161:
                    mask = 69;
                    break;
                case 162:
                    mask = 3;
                    break;
                case 163:
                    mask = 212;
                    break;
                case 164:
                    mask = 186;
                    break;
                case 165:
                    mask = 98;
                    break;
                case 166:
                    mask = 108;
                    break;
                case 167:
                    mask = 102;
                    break;
                case 168:
                    mask = 9;
                    break;
                case 169:
                    mask = 59;
                    break;
                case 170:
                    mask = 177;
                    break;
                case 171:
                    mask = 45;
                    break;
                case 172:
                    mask = 126;
                    break;
                case 173:
                    mask = 125;
                    break;
                case 174:
                    mask = 43;
                    break;
                case 175:
                    mask = 116;
                    break;
                case 176:
                    mask = 53;
                    break;
                case 177:
                    mask = 123;
                    break;
                case 178:
                    mask = 109;
                    break;
                case 179:
                    mask = 251;
                    break;
                case 180:
                    mask = 156;
                    break;
                case 181:
                    mask = 95;
                    break;
                case 182:
                    mask = 224;
                    break;
                case 183:
                    mask = 242;
                    break;
                case 184:
                    mask = 114;
                    break;
                case 185:
                    mask = 148;
                    break;
                case 186:
                    mask = 54;
                    break;
                case 187:
                    mask = 35;
                    break;
                case 188:
                    mask = 12;
                    break;
                case 189:
                    mask = 62;
                    break;
                case 190:
                    mask = 81;
                    break;
                case 191:
                    mask = 176;
                    break;
                case 192:
                    mask = 97;
                    break;
                case 193:
                    mask = 40;
                    break;
                case 194:
                    mask = 207;
                    break;
                case 195:
                    mask = 77;
                    break;
                case 196:
                    mask = 80;
                    break;
                case 197:
                    mask = 175;
                    break;
                case 198:
                    mask = 165;
                    break;
                case 199:
                    mask = 255;
                    break;
                case 200:
                    mask = 66;
                    break;
                case 201:
                    mask = 99;
                    break;
                case 202:
                    mask = 74;
                    break;
                case 203:
                    mask = 203;
                    break;
                case 204:
                    mask = 139;
                    break;
                case 205:
                    mask = 199;
                    break;
                case 206:
                    mask = 149;
                    break;
                case 207:
                    mask = 181;
                    break;
                case 208:
                    mask = 209;
                    break;
                case 209:
                    mask = 64;
                    break;
                case 210:
                    mask = 71;
                    break;
                case 211:
                    mask = 239;
                    break;
                case 212:
                    mask = 206;
                    break;
                case 213:
                    mask = 78;
                    break;
                case 214:
                    mask = 189;
                    break;
                case 215:
                    mask = 26;
                    break;
                case 216:
                    mask = 20;
                    break;
                case 217:
                    mask = 105;
                    break;
                case 218:
                    mask = 170;
                    break;
                case 219:
                    mask = 84;
                    break;
                case 220:
                    mask = 6;
                    break;
                case 221:
                    mask = 225;
                    break;
                case 222:
                    mask = 155;
                    break;
                case 223:
                    mask = 138;
                    break;
                case 224:
                    mask = 221;
                    break;
                case 225:
                    mask = 58;
                    break;
                case 226:
                    mask = 202;
                    break;
                case 227:
                    mask = 211;
                    break;
                case 228:
                    mask = 200;
                    break;
                case 229:
                    mask = 115;
                    break;
                case 230:
                    mask = 240;
                    break;
                case 231:
                    mask = 150;
                    break;
                case 232:
                    mask = 56;
                    break;
                case 233:
                    mask = 39;
                    break;
                case 234:
                    mask = 226;
                    break;
                case 235:
                    mask = 222;
                    break;
                case 236:
                    mask = 154;
                    break;
                case 237:
                    mask = 137;
                    break;
                case 238:
                    mask = 87;
                    break;
                case 239:
                    mask = 171;
                    break;
                case 240:
                    mask = 208;
                    break;
                case 241:
                    mask = 153;
                    break;
                case 242:
                    mask = 196;
                    break;
                case 243:
                    mask = 36;
                    break;
                case 244:
                    mask = 245;
                    break;
                case 245:
                    mask = 31;
                    break;
                case 246:
                    mask = 104;
                    break;
                case 247:
                    mask = 22;
                    break;
                case 248:
                    mask = 73;
                    break;
                case 249:
                    mask = 220;
                    break;
                case 250:
                    mask = 134;
                    break;
                case 251:
                    mask = 184;
                    break;
                case 252:
                    mask = 30;
                    break;
                case 253:
                    mask = 124;
                    break;
                case 254:
                    mask = 42;
                    break;
                default:
                    mask = 161;
                    break;
            }
            int keyBase = key ^ seed;
            int lo = (keyBase & 0xff) - mask;
            if (lo < 0) {
                lo += 256;
            }
            int hi = ((keyBase & 0xffff) >>> 8) - mask;
            if (hi < 0) {
                hi += 256;
            }
            for (int index = 0; index < charArray.length; index++) {
                char ch = charArray[index];
                if (index % 2 == 0) {
                    charArray[index] = (char) (ch ^ lo);
                    lo = ((lo >>> 3 | lo << 5) ^ charArray[index]) & 0xff;
                } else {
                    charArray[index] = (char) (ch ^ hi);
                    hi = ((hi >>> 3 | hi << 5) ^ charArray[index]) & 0xff;
                }
            }
            Z.c[slot] = new String(charArray).intern();
        }
        return Z.c[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
