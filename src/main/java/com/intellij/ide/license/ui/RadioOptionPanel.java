/*
 * Builds the Swing component for one license option: a title row, shown as a radio button or a
 * plain label with an optional icon beside it, and below it a content block. The content block
 * holds a header, a row with a license type and a license id, optional details, and an optional
 * separator and description. Chained setters store the title font, indent, context and the enabled
 * and visible flags, and createPanel then reads them through createOption. The panel, the radio
 * button, the icon, the separator and most texts come from methods that StringTable resolves at
 * run time from a numeric id and a composite long key. That key is threaded through every call,
 * and each call XORs it with its own constant.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.ClientContext;
import com.intellij.ide.onboarding.DialogSettings;
import com.intellij.ide.ui.laf.darcula.ui.DarculaRadioButtonUI;
import com.intellij.jbaccount.ui.ButtonSpec;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.ColorUtil;
import com.intellij.ui.TextIcon;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.dsl.builder.components.DslLabel;
import com.intellij.ui.dsl.builder.components.DslLabelType;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.StringTable;

import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.HTMLEditorKit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Configure an instance with the chained setters, each of which returns this, and then call
 * createPanel. No method resets a field to its default, so an instance reused for several options
 * keeps every earlier setting.
 */
class RadioOptionPanel {

    /**
     * Passed as the invoke target for every text lookup: title, icon text, header, type, id,
     * details and description. The panel, radio button, icon and separator lookups pass a null
     * target instead.
     */
    private final @NotNull DialogSettings settings;
    /**
     * Null leaves the title component with its default font. Only the title uses this font; header
     * and detail labels always get JBFont.medium.
     */
    private @Nullable Font titleFont;
    /**
     * Unscaled vertical gap between the title row and the content block, passed through JBUI.scale
     * at layout time. It is 4 by default and 16 after setIndent.
     */
    private int titleIndent = 4;
    /**
     * When null, the title text is the empty string and no description is fetched, whatever
     * visible says.
     */
    private @Nullable ClientContext context;
    /**
     * When true, createOption builds the title as a JRadioButton, indents the content under its
     * text and returns it. When false, it uses a JLabel, applies no indent and returns null.
     */
    private boolean enabled;
    /**
     * A description, and with it the separator, is fetched only when this is true and context is
     * non-null.
     */
    private boolean visible;
    /**
     * Filled once by the static initializer with 26 entries; decodeString reads it by index.
     */
    private static final String[] strings;
    /**
     * Same length as strings. Slot h is filled on the first decodeString call that maps to h, and
     * later calls return it unchanged.
     */
    private static final String[] cache;

    static {
        // Room for 26 parts. A 27th part would throw ArrayIndexOutOfBoundsException at the count++
        // store.
        String[] decoded = new String[26];
        int count = 0;
        String data = "";
        int length = data.length();
        // Only the first part of the first block has this fixed length. Every later part takes its
        // length from the char just before it.
        int partLength = 21;
        int xorKey = 81;
        // False while the first block is read. Set to true on the switch, so running out of the
        // second block ends the loop instead of switching again.
        boolean lastPart = false;
        // Starts at -1 so the increment at the top of the loop lands on index 0. For later parts,
        // that same increment steps over the length-prefix char.
        int offset = -1;
        // Each pass decodes one part, stores it, and then reads the next length, switches to the
        // second block, or stops.
        while (true) {
            offset++;
            char[] part = data.substring(offset, offset + partLength).toCharArray();
            // Each char is XORed with xorKey ^ mask, where mask is picked by j % 7 and restarts at
            // position 0 for every part. For example, with xorKey 81, positions 0 and 7 both use
            // 81 ^ 8 = 89, and position 1 uses 81 ^ 69 = 20.
            for (int j = 0; j < part.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 8;
                        break;
                    case 1:
                        mask = 69;
                        break;
                    case 2:
                        mask = 52;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 107;
                        break;
                    case 5:
                        mask = 18;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                part[j] = (char) (part[j] ^ (xorKey ^ mask));
            }
            // Interning makes the stored string the same instance as any equal string constant.
            decoded[count++] = new String(part).intern();
            // After this step, offset points at the char just past the part, which is read as the
            // next part's length when it lies inside the data.
            offset += partLength;
            if (offset < length) {
                // each further entry is prefixed by its length
                partLength = data.charAt(offset);
            } else if (lastPart) {
                break;
            } else {
                // the second block is encoded with another key
                data = "";
                length = data.length();
                // The second block restarts its own part sequence: a fixed first length of 19, and
                // offset -1 so its first part begins at index 0.
                partLength = 19;
                offset = -1;
                xorKey = 29;
                lastPart = true;
            }
        }
        // The cache is the same size as strings, so any index that is valid for one is valid for
        // the other.
        strings = decoded;
        cache = new String[26];
    }

    /**
     * Only settings is stored. The other fields keep their defaults: no font, indent 4, no
     * context, and enabled and visible both false.
     */
    RadioOptionPanel(long key, @NotNull DialogSettings settings) {
        this.settings = settings;
    }

    /**
     * A null context is accepted. It empties the title text and suppresses the description in
     * createOption.
     */
    RadioOptionPanel setBinding(long key, @Nullable ClientContext context) {
        this.context = context;
        return this;
    }

    /**
     * Applied only to the title component, and only when createOption runs after this call.
     */
    RadioOptionPanel setFont(long key, @NotNull Font font) {
        this.titleFont = font;
        return this;
    }

    /**
     * Replaces the default 4 with a fixed 16. Calling it again changes nothing.
     */
    RadioOptionPanel setIndent(long key) {
        this.titleIndent = 16;
        return this;
    }

    /**
     * Once set, the flag stays true. No method in this class clears it.
     */
    @NotNull
    RadioOptionPanel setEnabled(long key) {
        this.enabled = true;
        return this;
    }

    /**
     * Turns on the description, but createOption still skips it while context is null.
     */
    @NotNull
    RadioOptionPanel setVisible(long key) {
        this.visible = true;
        return this;
    }

    /**
     * Reassembles the key from its parts. For example, keyHigh 1, keyMid 2 and keyLow 3 give
     * 0x0000000100020003. The shift pair on keyMid keeps only its low 16 bits in bits 16 to 31, so
     * 0x12345 contributes 0x2345. Widening keyLow sign-extends it, but the shift pair drops that
     * extension, so (short) -1 contributes 0xFFFF and no higher bits.
     */
    @NotNull
    JComponent createPanel(int keyHigh, @NotNull ButtonSpec spec, int keyMid, short keyLow) {
        // the three parts make up the call-site key
        long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        // The resolved method's result is cast to JBPanel, so any other return type throws
        // ClassCastException here. With a null target, Method.invoke works only for a static
        // method.
        JBPanel<?> panel = (JBPanel<?>) invoke(5049282813636265465L, key, null,
                StringTable.pack(key ^ 0xcb83892a2L));

        // A GroupLayout is bound to the container passed to its constructor. This is why it is
        // created for the panel and then installed on that same panel.
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Both top-level groups are empty until createOption appends to them. The leading parallel
        // group gives the title row and the content block one left edge, and the sequential group
        // stacks them top to bottom.
        GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(hGroup);
        layout.setVerticalGroup(vGroup);

        // The radio button returned by createOption is dropped here. Callers of createPanel get
        // only the panel.
        createOption(spec, layout, hGroup, vGroup, key ^ 0x3b491c81f7b1L);

        return panel;
    }

    /**
     * The Darcula branch returns the x of the text rectangle, measured from the button's left
     * edge. createOption then passes that value through JBUI.scale before using it as a gap.
     */
    private static int getTextIndent(@NotNull JRadioButton radio) {
        ButtonUI ui = radio.getUI();
        // without the Darcula UI the text position is not known, so a fixed indent is used
        if (!(ui instanceof DarculaRadioButtonUI)) {
            // A fixed unscaled width that createOption later scales like the Darcula value.
            return 28;
        }
        return ((DarculaRadioButtonUI) ui).getTextRect(radio).x;
    }

    /**
     * Creates every component of one option, then adds each one to both the horizontal and
     * vertical groups, because GroupLayout refuses to lay out a component that appears on only one
     * axis. Every lookup gets its own key, made by XORing the incoming key with a distinct
     * constant. Some of these keys are passed whole and some are split into parts first.
     */
    @Nullable JRadioButton createOption(@NotNull ButtonSpec spec,
                                         @NotNull GroupLayout layout,
                                         @NotNull GroupLayout.ParallelGroup hGroup,
                                         @NotNull GroupLayout.SequentialGroup vGroup,
                                         long key) {
        long titleKey = key ^ 0x572d83d321b3L;
        // Splits the key into bits 32 to 63, bits 16 to 31 and bits 0 to 15, which reverses the
        // packing done in createPanel. For example, 0x0000000100020003 gives 1, 2 and 3. The other
        // split keys below follow the same pattern.
        int titleHigh = (int) (titleKey >>> 32);
        int titleMid = (int) (titleKey << 32 >>> 48);
        int titleLow = (int) (titleKey << 48 >>> 48);
        long radioKey = key ^ 0x2aa970933134L;
        long iconTextKey = key ^ 0x4a49f58d50b6L;
        long iconKey = key ^ 0x68f5a3b7c2eL;
        long headerKey = key ^ 0x212f41e1ed1aL;
        long typeKey = key ^ 0x6e59cfde7b6cL;
        int typeHigh = (int) (typeKey >>> 32);
        int typeMid = (int) (typeKey << 32 >>> 48);
        int typeLow = (int) (typeKey << 48 >>> 48);
        long licenseIdKey = key ^ 0x74bc309fd557L;
        long detailsKey = key ^ 0x6b57cfe07b0aL;
        int detailsHigh = (int) (detailsKey >>> 32);
        int detailsMid = (int) (detailsKey << 32 >>> 48);
        int detailsLow = (int) (detailsKey << 48 >>> 48);
        long descriptionKey = key ^ 0x1b1a5c68093bL;
        long separatorKey = key ^ 0x3d31a10b513L;
        int separatorHigh = (int) (separatorKey >>> 32);
        int separatorMid = (int) (separatorKey << 32 >>> 48);
        int separatorLow = (int) (separatorKey << 48 >>> 48);
        long descriptionPaneKey = key ^ 0x1107ad30d7b0L;
        int descriptionHigh = (int) (descriptionPaneKey >>> 32);
        int descriptionMid = (int) (descriptionPaneKey << 32 >>> 48);
        int descriptionLow = (int) (descriptionPaneKey << 48 >>> 48);

        String title;
        // The title lookup needs the context as an argument. Without a context the title stays the
        // empty string, but a title component is still built.
        if (context != null) {
            title = (String) invoke(-5660803975266593674L, key, settings,
                    StringTable.pack(titleHigh, titleMid, context, (short) titleLow));
        } else {
            title = "";
        }

        // Stays null unless enabled is set. That null later selects a JLabel title, a zero text
        // indent and a null return value.
        JRadioButton radio = null;
        if (enabled) {
            radio = (JRadioButton) invoke(-5646705066044236493L, key, null, StringTable.pack(title, radioKey));
        }
        // Whichever component is chosen here is the one added to both axes below, so it must not
        // be swapped afterwards.
        JComponent titleComponent = radio == null ? new JLabel(title) : radio;

        if (titleFont != null)
            titleComponent.setFont(titleFont);

        // Always created and always added to the layout. When there is no icon text, the title row
        // still ends with the 8-pixel gap and an empty label.
        JLabel iconLabel = new JLabel();
        String iconText = (String) invoke(-5656666575337944748L, key, settings,
                StringTable.pack(spec, iconTextKey));
        // A null icon text leaves the label without an icon, and no icon lookup is made.
        if (iconText != null) {
            TextIcon icon = (TextIcon) invoke(-5660731340552671090L, key, null,
                    StringTable.pack(iconKey, iconText));
            iconLabel.setIcon(icon);
        }

        // The header is not checked for null here. It always gets a label and is always the first
        // line of the content block.
        String header = (String) invoke(-5231522320054302868L, key, settings,
                StringTable.pack(headerKey, spec));
        JComponent headerComponent = createTitleLabel(header);

        String licenseType = (String) invoke(-5231958981065655677L, key, settings,
                StringTable.pack(typeHigh, spec, typeMid, (short) typeLow));
        // A null type gives no label. The layout code then also skips the 12-pixel gap that
        // follows it.
        JComponent licenseTypeComponent = licenseType != null ? createTitleLabel(licenseType) : null;

        String licenseId = (String) invoke(-5232047760888448342L, key, settings,
                StringTable.pack(spec, licenseIdKey));
        JComponent licenseIdComponent = null;
        if (licenseId != null) {
            licenseIdComponent = createTitleLabel(licenseId);
            // This runs after createTitleLabel has set the details color, so the id label ends up
            // in the license id color instead.
            licenseIdComponent.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseIdColor());
        }

        String licenseDetails = (String) invoke(-5231778601188959176L, key, settings,
                StringTable.pack(detailsHigh, detailsMid, spec, (short) detailsLow));
        // Optional line under the type and id row. When it is null, neither axis gets a component
        // for it.
        JComponent licenseDetailsComponent = licenseDetails != null ? createTitleLabel(licenseDetails) : null;

        String description = null;
        // Both conditions are checked before the lookup, so no description call is made when
        // either one fails.
        if (visible && context != null) {
            description = (String) invoke(-5231884302520417755L, key, settings,
                    StringTable.pack(spec, descriptionKey, context));
        }

        JSeparator separator = null;
        JComponent descriptionComponent = null;
        // The separator and description component are built together. Whenever description is
        // non-null both exist, and the layout code below relies on that when it adds them.
        if (description != null) {
            separator = (JSeparator) invoke(-5656038676081976230L, key, null,
                    StringTable.pack(true, separatorHigh, separatorMid, (short) separatorLow));
            // The key is passed split into three parts, and createDescription packs them back into
            // one long.
            descriptionComponent = createDescription(description, descriptionHigh, descriptionMid,
                    (short) descriptionLow);
        }

        // Zero when there is no radio button. A Darcula text rectangle starting at x = 0 also
        // gives zero, and both cases take the unindented branch below.
        int textIndent = radio == null ? 0 : getTextIndent(radio);

        // A leading-aligned group, so the header, the type and id row, the details, the separator
        // and the description all share the content's left edge.
        GroupLayout.ParallelGroup contentHGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        contentHGroup.addComponent(headerComponent);
        // Places the type, a 12-pixel gap and the id side by side. The group is added even when
        // both are absent, as an empty sequential group.
        GroupLayout.SequentialGroup rowHGroup = layout.createSequentialGroup();
        if (licenseTypeComponent != null) rowHGroup.addComponent(licenseTypeComponent).addGap(JBUI.scale(12));
        if (licenseIdComponent != null) rowHGroup.addComponent(licenseIdComponent);
        contentHGroup.addGroup(rowHGroup);
        if (licenseDetailsComponent != null) contentHGroup.addComponent(licenseDetailsComponent);
        if (description != null) {
            contentHGroup.addGap(JBUI.scale(16));
            // Minimum and preferred width 0 with an unbounded maximum, so the separator takes the
            // width of the widest sibling instead of widening the block.
            contentHGroup.addComponent(separator, 0, 0, Integer.MAX_VALUE);
            contentHGroup.addGap(JBUI.scale(16));
            contentHGroup.addComponent(descriptionComponent);
        }

        // First horizontal row: the title, an 8-pixel gap, then the icon label.
        hGroup.addGroup(layout.createSequentialGroup().addComponent(titleComponent).addGap(JBUI.scale(8))
                .addComponent(iconLabel));
        if (textIndent != 0) {
            // align the content with the radio button text
            hGroup.addGroup(layout.createSequentialGroup().addGap(JBUI.scale(textIndent)).addGroup(contentHGroup));
        } else {
            // With no indent, the content starts at the same left edge as the title.
            hGroup.addGroup(contentHGroup);
        }

        // Mirrors the horizontal content group in the same order, so every component placed
        // horizontally also has a vertical position.
        GroupLayout.SequentialGroup contentVGroup = layout.createSequentialGroup();
        contentVGroup.addComponent(headerComponent);
        // Baseline alignment keeps the type and id text on one line even if the two labels differ
        // in height.
        GroupLayout.ParallelGroup rowVGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        if (licenseTypeComponent != null) rowVGroup.addComponent(licenseTypeComponent);
        if (licenseIdComponent != null) rowVGroup.addComponent(licenseIdComponent);
        contentVGroup.addGroup(rowVGroup);
        if (licenseDetailsComponent != null) contentVGroup.addComponent(licenseDetailsComponent);
        if (description != null) {
            contentVGroup.addGap(JBUI.scale(16));
            // Height is between 0 and one scaled pixel, so the separator never takes up more than
            // a thin line vertically.
            contentVGroup.addComponent(separator, 0, 0, JBUI.scale(1));
            contentVGroup.addGap(JBUI.scale(16));
            contentVGroup.addComponent(descriptionComponent);
        }

        // The title and icon are centered against each other. They are followed by the titleIndent
        // gap and then the content. For example, the default indent gives JBUI.scale(4), and after
        // setIndent the gap is JBUI.scale(16).
        vGroup
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(titleComponent).addComponent(iconLabel))
                .addGap(JBUI.scale(titleIndent)).addGroup(contentVGroup);

        return radio;
    }

    /**
     * Every secondary line uses this medium font and details color. A caller may recolor the label
     * afterwards, as the license id does.
     */
    private static @NotNull JComponent createTitleLabel(@NotNull @NlsSafe String text) {
        JLabel title = new JLabel(text);
        title.setFont(JBFont.medium());
        title.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor());
        return title;
    }

    /**
     * Packs the three parts into a long, as createPanel does. Only its low 32 bits, via (int) key,
     * reach decodeString as the verifier.
     */
    private static @NotNull JComponent createDescription(@NlsSafe String text, int keyHigh, int keyMid, short keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        HTMLEditorKit editorKit = new HTMLEditorKitBuilder().build();
        // Each of these two rules is a stylesheet string produced by decodeString. Its first
        // argument selects the table slot, and the second argument and the key supply the per-char
        // XOR values.
        editorKit.getStyleSheet().addRule(decodeString(1648729530 + (char) -13502, 1648729530 + (char) -15618, (int) key));
        editorKit.getStyleSheet().addRule(decodeString(1648729530 + (char) -13501, 1648729530 + (char) -24582, (int) key));
        // The editor kit is installed before setText because JEditorPane.setEditorKit replaces the
        // document and would discard any text set earlier.
        JEditorPane editor = new DslLabel(DslLabelType.LABEL);
        editor.setFont(JBFont.medium());
        editor.setEditorKit(editorKit);
        // Hyperlinks in the description are handled by BrowserHyperlinkListener when activated.
        editor.addHyperlinkListener(BrowserHyperlinkListener.INSTANCE);
        // The text is inserted as raw HTML with no escaping and wrapped in a div. The div gets one
        // attribute: its name comes from decodeString and its value is the hex form of the license
        // details color.
        HtmlChunk.Element descriptionHtml = HtmlChunk.raw(text).wrapWith(HtmlChunk.div())
                .attr(decodeString(1648729530 + (char) -13500, -1648729530 + -(char) -14445, (int) key),
                        "" + ColorUtil.toHex(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor()));
        HtmlBuilder builder = new HtmlBuilder();
        builder.append(descriptionHtml);
        editor.setText(builder.toString());
        // getText returns the pane's whole HTML document. StringUtil.stripHtml replaces its markup
        // with spaces, and the resulting plain text is stored under a client property whose key
        // comes from decodeString.
        editor.putClientProperty(decodeString(1648729530 + (char) -13499, -1648729530 + -(char) -16124, (int) key),
                StringUtil.stripHtml(editor.getText(), " "));
        return editor;
    }

    // Resolves the method for the given id and rethrows whatever the invoked method throws.
    private static Object invoke(long id, long key, Object target, Object[] args) {
        // Every Throwable, whether from method lookup, access checks or the unwrapped exception of
        // the invoked method, reaches the outer catch and is rethrown unchanged.
        try {
            // The method is resolved again on every call from the id and the key. Nothing is
            // cached in this class.
            Method method = StringTable.resolveMethod(id, key);
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwrapping means callers see the invoked method's own exception rather than the
                // reflection wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends, so no return value is needed.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased at run time, so no check happens and the original throwable
     * propagates as is. Because T is inferred as RuntimeException at the call site, checked
     * exceptions escape without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the table entry selected by x, decoded with two 8-bit XOR chains seeded from y.
     * verifier takes part in both the index and the seed. The result is cached by index alone.
     */
    @SuppressWarnings("ReassignedVariable")
    private static String decodeString(int x, int y, int verifier) {
        // Only the low 16 bits count, and the result must be between 0 and 25 or the array access
        // throws. For example, x = 3275 with verifier 0 gives h = 0.
        int h = (x ^ verifier ^ 3275) & 0xffff;
        // After the first call for an index, later calls return the cached string even if y or
        // verifier differ. The first call therefore fixes the result for that index.
        if (RadioOptionPanel.cache[h] == null) {
            char[] charArray = strings[h].toCharArray();
            final int initialC;
            // The low byte of the entry's first char selects a seed offset from a 256-value table:
            // cases 0 to 254, with 255 handled by the default branch.
            switch (charArray[0] & 0xFF) {
                case 0:
                    initialC = 201;
                    break;
                case 1:
                    initialC = 41;
                    break;
                case 2:
                    initialC = 26;
                    break;
                case 3:
                    initialC = 112;
                    break;
                case 4:
                    initialC = 213;
                    break;
                case 5:
                    initialC = 40;
                    break;
                case 6:
                    initialC = 68;
                    break;
                case 7:
                    initialC = 84;
                    break;
                case 8:
                    initialC = 222;
                    break;
                case 9:
                    initialC = 6;
                    break;
                case 10:
                    initialC = 52;
                    break;
                case 11:
                    initialC = 54;
                    break;
                case 12:
                    initialC = 107;
                    break;
                case 13:
                    initialC = 24;
                    break;
                case 14:
                    initialC = 64;
                    break;
                case 15:
                    initialC = 15;
                    break;
                case 16:
                    initialC = 28;
                    break;
                case 17:
                    initialC = 96;
                    break;
                case 18:
                    initialC = 49;
                    break;
                case 19:
                    initialC = 62;
                    break;
                case 20:
                    initialC = 121;
                    break;
                case 21:
                    initialC = 227;
                    break;
                case 22:
                    initialC = 72;
                    break;
                case 23:
                    initialC = 209;
                    break;
                case 24:
                    initialC = 12;
                    break;
                case 25:
                    initialC = 247;
                    break;
                case 26:
                    initialC = 90;
                    break;
                case 27:
                    initialC = 135;
                    break;
                case 28:
                    initialC = 153;
                    break;
                case 29:
                    initialC = 53;
                    break;
                case 30:
                    initialC = 146;
                    break;
                case 31:
                    initialC = 122;
                    break;
                case 32:
                    initialC = 214;
                    break;
                case 33:
                    initialC = 172;
                    break;
                case 34:
                    initialC = 97;
                    break;
                case 35:
                    initialC = 237;
                    break;
                case 36:
                    initialC = 92;
                    break;
                case 37:
                    initialC = 16;
                    break;
                case 38:
                    initialC = 59;
                    break;
                case 39:
                    initialC = 11;
                    break;
                case 40:
                    initialC = 43;
                    break;
                case 41:
                    initialC = 129;
                    break;
                case 42:
                    initialC = 255;
                    break;
                case 43:
                    initialC = 219;
                    break;
                case 44:
                    initialC = 3;
                    break;
                case 45:
                    initialC = 76;
                    break;
                case 46:
                    initialC = 192;
                    break;
                case 47:
                    initialC = 138;
                    break;
                case 48:
                    initialC = 19;
                    break;
                case 49:
                    initialC = 89;
                    break;
                case 50:
                    initialC = 233;
                    break;
                case 51:
                    initialC = 147;
                    break;
                case 52:
                    initialC = 65;
                    break;
                case 53:
                    initialC = 94;
                    break;
                case 54:
                    initialC = 87;
                    break;
                case 55:
                    initialC = 47;
                    break;
                case 56:
                    initialC = 136;
                    break;
                case 57:
                    initialC = 193;
                    break;
                case 58:
                    initialC = 245;
                    break;
                case 59:
                    initialC = 226;
                    break;
                case 60:
                    initialC = 55;
                    break;
                case 61:
                    initialC = 132;
                    break;
                case 62:
                    initialC = 42;
                    break;
                case 63:
                    initialC = 8;
                    break;
                case 64:
                    initialC = 236;
                    break;
                case 65:
                    initialC = 85;
                    break;
                case 66:
                    initialC = 127;
                    break;
                case 67:
                    initialC = 174;
                    break;
                case 68:
                    initialC = 120;
                    break;
                case 69:
                    initialC = 205;
                    break;
                case 70:
                    initialC = 32;
                    break;
                case 71:
                    initialC = 210;
                    break;
                case 72:
                    initialC = 242;
                    break;
                case 73:
                    initialC = 239;
                    break;
                case 74:
                    initialC = 10;
                    break;
                case 75:
                    initialC = 231;
                    break;
                case 76:
                    initialC = 109;
                    break;
                case 77:
                    initialC = 243;
                    break;
                case 78:
                    initialC = 66;
                    break;
                case 79:
                    initialC = 235;
                    break;
                case 80:
                    initialC = 225;
                    break;
                case 81:
                    initialC = 168;
                    break;
                case 82:
                    initialC = 163;
                    break;
                case 83:
                    initialC = 182;
                    break;
                case 84:
                    initialC = 4;
                    break;
                case 85:
                    initialC = 208;
                    break;
                case 86:
                    initialC = 159;
                    break;
                case 87:
                    initialC = 155;
                    break;
                case 88:
                    initialC = 29;
                    break;
                case 89:
                    initialC = 80;
                    break;
                case 90:
                    initialC = 220;
                    break;
                case 91:
                    initialC = 166;
                    break;
                case 92:
                    initialC = 7;
                    break;
                case 93:
                    initialC = 99;
                    break;
                case 94:
                    initialC = 221;
                    break;
                case 95:
                    initialC = 77;
                    break;
                case 96:
                    initialC = 252;
                    break;
                case 97:
                    initialC = 249;
                    break;
                case 98:
                    initialC = 83;
                    break;
                case 99:
                    initialC = 36;
                    break;
                case 100:
                    initialC = 105;
                    break;
                case 101:
                    initialC = 145;
                    break;
                case 102:
                    initialC = 18;
                    break;
                case 103:
                    initialC = 218;
                    break;
                case 104:
                    initialC = 104;
                    break;
                case 105:
                    initialC = 46;
                    break;
                case 106:
                    initialC = 196;
                    break;
                case 107:
                    initialC = 232;
                    break;
                case 108:
                    initialC = 34;
                    break;
                case 109:
                    initialC = 148;
                    break;
                case 110:
                    initialC = 246;
                    break;
                case 111:
                    initialC = 200;
                    break;
                case 112:
                    initialC = 30;
                    break;
                case 113:
                    initialC = 125;
                    break;
                case 114:
                    initialC = 212;
                    break;
                case 115:
                    initialC = 177;
                    break;
                case 116:
                    initialC = 37;
                    break;
                case 117:
                    initialC = 101;
                    break;
                case 118:
                    initialC = 75;
                    break;
                case 119:
                    initialC = 31;
                    break;
                case 120:
                    initialC = 86;
                    break;
                case 121:
                    initialC = 71;
                    break;
                case 122:
                    initialC = 238;
                    break;
                case 123:
                    initialC = 111;
                    break;
                case 124:
                    initialC = 98;
                    break;
                case 125:
                    initialC = 187;
                    break;
                case 126:
                    initialC = 162;
                    break;
                case 127:
                    initialC = 180;
                    break;
                case 128:
                    initialC = 160;
                    break;
                case 129:
                    initialC = 0;
                    break;
                case 130:
                    initialC = 103;
                    break;
                case 131:
                    initialC = 39;
                    break;
                case 132:
                    initialC = 1;
                    break;
                case 133:
                    initialC = 106;
                    break;
                case 134:
                    initialC = 67;
                    break;
                case 135:
                    initialC = 154;
                    break;
                case 136:
                    initialC = 45;
                    break;
                case 137:
                    initialC = 50;
                    break;
                case 138:
                    initialC = 181;
                    break;
                case 139:
                    initialC = 13;
                    break;
                case 140:
                    initialC = 234;
                    break;
                case 141:
                    initialC = 141;
                    break;
                case 142:
                    initialC = 44;
                    break;
                case 143:
                    initialC = 113;
                    break;
                case 144:
                    initialC = 194;
                    break;
                case 145:
                    initialC = 228;
                    break;
                case 146:
                    initialC = 151;
                    break;
                case 147:
                    initialC = 134;
                    break;
                case 148:
                    initialC = 9;
                    break;
                case 149:
                    initialC = 250;
                    break;
                case 150:
                    initialC = 149;
                    break;
                case 151:
                    initialC = 254;
                    break;
                case 152:
                    initialC = 143;
                    break;
                case 153:
                    initialC = 251;
                    break;
                case 154:
                    initialC = 183;
                    break;
                case 155:
                    initialC = 69;
                    break;
                case 156:
                    initialC = 22;
                    break;
                case 157:
                    initialC = 203;
                    break;
                case 158:
                    initialC = 17;
                    break;
                case 159:
                    initialC = 248;
                    break;
                case 160:
                    initialC = 20;
                    break;
                case 161:
                    initialC = 191;
                    break;
                case 162:
                    initialC = 114;
                    break;
                case 163:
                    initialC = 176;
                    break;
                case 164:
                    initialC = 93;
                    break;
                case 165:
                    initialC = 82;
                    break;
                case 166:
                    initialC = 173;
                    break;
                case 167:
                    initialC = 5;
                    break;
                case 168:
                    initialC = 63;
                    break;
                case 169:
                    initialC = 126;
                    break;
                case 170:
                    initialC = 211;
                    break;
                case 171:
                    initialC = 128;
                    break;
                case 172:
                    initialC = 240;
                    break;
                case 173:
                    initialC = 179;
                    break;
                case 174:
                    initialC = 102;
                    break;
                case 175:
                    initialC = 108;
                    break;
                case 176:
                    initialC = 118;
                    break;
                case 177:
                    initialC = 60;
                    break;
                case 178:
                    initialC = 189;
                    break;
                case 179:
                    initialC = 23;
                    break;
                case 180:
                    initialC = 25;
                    break;
                case 181:
                    initialC = 241;
                    break;
                case 182:
                    initialC = 169;
                    break;
                case 183:
                    initialC = 204;
                    break;
                case 184:
                    initialC = 21;
                    break;
                case 185:
                    initialC = 115;
                    break;
                case 186:
                    initialC = 27;
                    break;
                case 187:
                    initialC = 73;
                    break;
                case 188:
                    initialC = 133;
                    break;
                case 189:
                    initialC = 56;
                    break;
                case 190:
                    initialC = 152;
                    break;
                case 191:
                    initialC = 207;
                    break;
                case 192:
                    initialC = 199;
                    break;
                case 193:
                    initialC = 188;
                    break;
                case 194:
                    initialC = 167;
                    break;
                case 195:
                    initialC = 202;
                    break;
                case 196:
                    initialC = 110;
                    break;
                case 197:
                    initialC = 230;
                    break;
                case 198:
                    initialC = 48;
                    break;
                case 199:
                    initialC = 35;
                    break;
                case 200:
                    initialC = 150;
                    break;
                case 201:
                    initialC = 175;
                    break;
                case 202:
                    initialC = 119;
                    break;
                case 203:
                    initialC = 100;
                    break;
                case 204:
                    initialC = 217;
                    break;
                case 205:
                    initialC = 190;
                    break;
                case 206:
                    initialC = 38;
                    break;
                case 207:
                    initialC = 158;
                    break;
                case 208:
                    initialC = 224;
                    break;
                case 209:
                    initialC = 91;
                    break;
                case 210:
                    initialC = 131;
                    break;
                case 211:
                    initialC = 95;
                    break;
                case 212:
                    initialC = 14;
                    break;
                case 213:
                    initialC = 116;
                    break;
                case 214:
                    initialC = 216;
                    break;
                case 215:
                    initialC = 137;
                    break;
                case 216:
                    initialC = 186;
                    break;
                case 217:
                    initialC = 88;
                    break;
                case 218:
                    initialC = 253;
                    break;
                case 219:
                    initialC = 195;
                    break;
                case 220:
                    initialC = 157;
                    break;
                case 221:
                    initialC = 206;
                    break;
                case 222:
                    initialC = 58;
                    break;
                case 223:
                    initialC = 244;
                    break;
                case 224:
                    initialC = 51;
                    break;
                case 225:
                    initialC = 74;
                    break;
                case 226:
                    initialC = 2;
                    break;
                case 227:
                    initialC = 161;
                    break;
                case 228:
                    initialC = 78;
                    break;
                case 229:
                    initialC = 140;
                    break;
                case 230:
                    initialC = 139;
                    break;
                case 231:
                    initialC = 117;
                    break;
                case 232:
                    initialC = 184;
                    break;
                case 233:
                    initialC = 124;
                    break;
                case 234:
                    initialC = 229;
                    break;
                case 235:
                    initialC = 215;
                    break;
                case 236:
                    initialC = 198;
                    break;
                case 237:
                    initialC = 33;
                    break;
                case 238:
                    initialC = 61;
                    break;
                case 239:
                    initialC = 164;
                    break;
                case 240:
                    initialC = 57;
                    break;
                case 241:
                    initialC = 144;
                    break;
                case 242:
                    initialC = 197;
                    break;
                case 243:
                    initialC = 81;
                    break;
                case 244:
                    initialC = 223;
                    break;
                case 245:
                    initialC = 171;
                    break;
                case 246:
                    initialC = 123;
                    break;
                case 247:
                    initialC = 156;
                    break;
                case 248:
                    initialC = 185;
                    break;
                case 249:
                    initialC = 70;
                    break;
                case 250:
                    initialC = 165;
                    break;
                case 251:
                    initialC = 79;
                    break;
                case 252:
                    initialC = 130;
                    break;
                case 253:
                    initialC = 170;
                    break;
                case 254:
                    initialC = 142;
                    break;
                default:
                    initialC = 178;
                    break;
            }
            // Bits 0 to 7 of this value seed the even-position chain, and bits 8 to 15 seed the
            // odd-position chain.
            int off = y ^ verifier;
            // Subtraction wraps modulo 256. For example, a low byte of 10 with initialC 30 gives
            // -20, which becomes 236.
            int off0 = (off & 0xFF) - initialC;
            if (off0 < 0) {
                off0 += 256;
            }
            // Same wrap for bits 8 to 15, so both seeds always lie between 0 and 255.
            int off1 = ((off & 0xFFFF) >>> 8) - initialC;
            if (off1 < 0) {
                off1 += 256;
            }

            // Even and odd positions use two independent chains. Each char is XORed with its
            // chain's current byte, and only the low byte changes because the chain value never
            // exceeds 255.
            for (int cIndex = 0; cIndex < charArray.length; cIndex++) {
                if ((cIndex % 2) == 0) {
                    charArray[cIndex] = (char) (charArray[cIndex] ^ off0);
                    // The next chain value is the current byte rotated right by 3 within 8 bits,
                    // XORed with the char just decoded. For example, 0x81 rotates to 0x30 before
                    // that XOR.
                    off0 = ((off0 >>> 3 | off0 << 5) ^ charArray[cIndex]) & 0xFF;
                } else {
                    charArray[cIndex] = (char) (charArray[cIndex] ^ off1);
                    off1 = ((off1 >>> 3 | off1 << 5) ^ charArray[cIndex]) & 0xFF;
                }
            }
            // The decoded string is interned and stored so that later calls for index h skip
            // decoding.
            RadioOptionPanel.cache[h] = new String(charArray).intern();
        }
        // Always read from the cache, so the first call and later calls return the same instance.
        return RadioOptionPanel.cache[h];
    }
}
