/*
 * Turns Swing component state into properties of the remote UI model controls. It copies
 * visibility, enablement, focus and tooltip, and maps borders and insets to margins or titled
 * borders. It copies size constraints only in some conversion contexts, and moves text into label
 * or rich-text models along with its mnemonic index. It also sends synthetic clicks and tests
 * whether a component sits in a modal or settings-host window. A private string table, unpacked
 * once when the object loads and decoded lazily into a cache, supplies the literal used in
 * mnemonic handling.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.center
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext

import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent

import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

import org.jetbrains.annotations.Nls

object ComponentConverterUtil {
    /**
     * The values are copied once with set, so later changes to the Swing component are not carried
     * over by this call.
     */
    fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
        visible.set(component.getControlVisibility(invisibleState))
        enabled.set(component.isEnabled)
        focusable.set(component.isFocusable)
        tooltip.set(component.toolTipText)
    }

    /**
     * A component that is not visible maps to the caller's chosen state, Hidden by default. A
     * visible component maps to Visible whatever its parent's visibility.
     */
    fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility {
        return if (!isVisible) invisibleState else ControlVisibility.Visible
    }

    /**
     * True only when all four sides are zero. Negative sides count as non-empty.
     */
    @Suppress("SpellCheckingInspection")
    fun Insets.isEmpty(): Boolean {
        return left == 0 && top == 0 && right == 0 && bottom == 0
    }

    /**
     * Zero insets return the same control without adding a margin wrapper. JBInsets are converted
     * with BeUtil.descale, while plain Insets pass through as raw values.
     */
    fun BeControl.withMargin(insets: Insets): BeControl {
        if (insets.isEmpty()) return this
        val margin = if (insets is JBInsets) {
            BeMarginsBuilder.margin(
                BeUtil.descale(insets.left), BeUtil.descale(insets.top),
                BeUtil.descale(insets.right), BeUtil.descale(insets.bottom)
            )
        } else {
            BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
        }
        return withMargin(margin)
    }

    /**
     * Unlike withMargin, this never descales, even for JBInsets.
     */
    fun Insets.toBeMargin() = BeMarginsBuilder.margin(left, top, right, bottom)

    fun String.toBeLabel() = BeLabel(false).apply {
        text.set(this@toBeLabel)
    }

    /**
     * ActionToolbar and editor components always keep their border unconverted. A JTree skips it
     * only inside a scroll pane context. Any other component skips it only when it is invisible in
     * a tree grid context.
     */
    private fun Component.doNotConvertBorder(conversionContext: BeConversionContext) = when {
        this is ActionToolbar -> true
        this is EditorComponentImpl -> true
        this is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
        else -> !isVisible && conversionContext == BeConversionContext.TREE_GRID
    }

    /**
     * The checks run in a fixed order: the skip rule, then a null border, then the titled border,
     * then the named status-bar borders. Any remaining border has its insets for this component
     * turned into a margin.
     */
    fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
        if (component.doNotConvertBorder(conversionContext)) {
            return this
        }

        val border = component.border ?: return this
        if (border is IdeaTitledBorder) {
            // A titled border keeps its title, uses only the left inside inset, and turns its
            // outside insets into a margin without descaling.
            return withBorder(
                BeTitledBorder(
                    border.title,
                    border.insideInsets.left,
                    border.outsideInsets.toBeMargin()
                )
            )
        }

        if (border is NamedBorder) {
            // Status-bar widget borders, matched by theme border name, are dropped so that no
            // margin is added for them.
            if (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName()) return this
            if (border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) return this
        }

        val insets = border.getBorderInsets(component)
        return withMargin(insets)
    }

    /**
     * Only popup and tree grid contexts carry Swing size constraints over. Every other context
     * leaves the control's sizing to the client.
     */
    private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean = when (this) {
        BeConversionContext.POPUP -> true
        BeConversionContext.TREE_GRID -> true
        else -> false
    }

    /**
     * Only sizes set explicitly on the component are copied, and only when width and height are
     * both positive, so a preferred size of 100x0 is ignored. Preferred, maximum and minimum sizes
     * are applied in that order, each wrapping the previous result.
     */
    fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
        @Suppress("SpellCheckingInspection")
        fun Dimension.isNotEmpty() = width > 0 && height > 0

        if (!conversionContext.shouldConvertSizeConstraints()) return this

        var result = this
        if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
            result = result.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
        }
        if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
            result = result.withMaxSize(component.maximumSize.width, component.maximumSize.height)
        }
        if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
            result = result.withMinSize(component.minimumSize.width, component.minimumSize.height)
        }
        return result
    }

    internal fun BeAbstractText.setTextFrom(
        @Nls text: String?,
        currentForeground: Color? = null,
        mnemonicIndex: Int = -1
    ) {
        // Runs before the type check, so shortcutIndex can be updated even for a text type that
        // neither branch below handles.
        val processedText = processMnemonic(text, mnemonicIndex)

        when (this) {
            is BeRichText -> {
                // Rich text gets a foreground only when the colour is not a look-and-feel default
                // (see getCustomForeground).
                this.text.set(processedText.toRichText(currentForeground.getCustomForeground()))
            }
            is BeLabel -> {
                this.text.set(processedText)
            }
        }
    }

    /**
     * A null text is treated as empty. Text that starts with the decoded prefix, ignoring case, is
     * returned unchanged and leaves shortcutIndex untouched.
     */
    private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
        val originalText = text ?: ""

        if (originalText.startsWith(decodeString(-44254619, 44264193, 44250043), ignoreCase = true)) {
            return originalText
        }

        // A negative index means the caller has none, so the index is read from the text and the
        // mnemonic marker is stripped. A caller-supplied index keeps the text exactly as given.
        val finalIndex =
            if (mnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(originalText) else mnemonicIndex
        val finalText =
            if (mnemonicIndex < 0) UIUtil.removeMnemonic(originalText) else originalText

        shortcutIndex.set(finalIndex)
        return finalText
    }

    /**
     * Colours that implement UIResource come from look-and-feel defaults and become null, as does
     * a null input. Any other colour is returned as is.
     */
    internal fun Color?.getCustomForeground() = when (this) {
        is UIResource -> null
        else -> this
    }

    /**
     * Falls back to the dataId's string form when controlId is empty, and to an empty string when
     * dataId is unset too.
     */
    internal fun BeControl.getControlOrDataId(): String =
        controlId.value.ifEmpty {
            dataId.valueOrNull?.toString() ?: ""
        }

    /**
     * Clicks the left button at the centre of the given bounds, in the component's own
     * coordinates. With null bounds it clicks at (0,0). The event goes through IdeEventQueue so
     * that it is processed like real input.
     */
    internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
        val point = bounds?.center ?: Point()
        IdeEventQueue.getInstance().dispatchEvent(
            ClickListener.SyntheticClickEvent(
                this, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, point.x, point.y, clickCount, false, MouseEvent.BUTTON1
            )
        )
    }

    /**
     * A null component, or one not yet inside a window, counts as not modal. Otherwise the window
     * counts if it or any owner is a modal dialog, or if its root pane carries the settings-host
     * marker set to true.
     */
    internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
        if (component == null) return false
        val window = SwingUtilities.getWindowAncestor(component) ?: return false
        if (isWindowOrItsAncestorModal(window)) return true

        val rootPaneContainer = window as? RootPaneContainer ?: return false
        val rootPane = rootPaneContainer.rootPane ?: return false
        return rootPane.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    }

    /**
     * Follows the owner chain upward. It stops at the first modal dialog or at a window with no
     * owner, so a modeless dialog owned by a modal one still returns true.
     */
    internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
        if (window is Dialog && window.isModal) return true
        val parent = window.owner ?: return false
        return isWindowOrItsAncestorModal(parent)
    }

    /**
     * Unpacked once when the object is initialised. Its slots line up by index with
     * decodedStrings.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded values, filled on first use of each index. It must be at least as large as
     * the unpacked table.
     */
    private val decodedStrings = arrayOfNulls<String>(19)

    /**
     * The second batch starts at the index returned by the first, so both batches fill one
     * contiguous 19-slot array.
     */
    private fun unpackStrings(): Array<String?> {
        val strings = arrayOfNulls<String>(19)
        val count = unpackChunks("", 6, 101, strings, 0)
        unpackChunks("", 19, 60, strings, count)
        return strings
    }

    // Chunks after the first are each preceded by a char holding their length
    private fun unpackChunks(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
        // Returns the index after the last slot written, which lets a second call continue where
        // this one stopped.
        var count = start
        var chunkLength = firstLength
        var position = -1
        while (true) {
            // Skips the length char that precedes each chunk after the first. On the first pass it
            // moves from -1 to 0.
            position++
            val chars = packed.substring(position, position + chunkLength).toCharArray()
            for (i in chars.indices) {
                // The mask cycles with the char's position in its chunk modulo 7. It is combined
                // with the per-call key before being applied by XOR.
                val mask = when (i % 7) {
                    0 -> 48
                    1 -> 40
                    2 -> 13
                    3 -> 6
                    4 -> 79
                    5 -> 26
                    else -> 46
                }
                chars[i] = (chars[i].code xor (key xor mask)).toChar()
            }
            target[count++] = String(chars).intern()
            position += chunkLength
            if (position >= packed.length) return count
            chunkLength = packed[position].code
        }
    }

    // Decodes a stored string once and caches it
    private fun decodeString(id: Int, seed: Int, key: Int): String {
        // Only the low 16 bits of the combined values form the slot index, which must fall inside
        // the 19-slot tables.
        val index = (id xor key xor 0xffff89ce.toInt()) and 0xffff
        decodedStrings[index]?.let { return it }
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first stored char selects a shift from this table, and any value it
        // does not list maps to 11.
        val shift = when (chars[0].code and 0xff) {
            0 -> 13; 1 -> 80; 2 -> 10; 3 -> 252; 4 -> 7; 5 -> 220; 6 -> 223; 7 -> 173
            8 -> 161; 9 -> 3; 10 -> 102; 11 -> 15; 12 -> 56; 13 -> 160; 14 -> 205; 15 -> 67
            16 -> 133; 17 -> 222; 18 -> 168; 19 -> 57; 20 -> 123; 21 -> 177; 22 -> 235; 23 -> 197
            24 -> 187; 25 -> 60; 26 -> 121; 27 -> 66; 28 -> 230; 29 -> 68; 30 -> 162; 31 -> 1
            32 -> 183; 33 -> 29; 34 -> 181; 35 -> 151; 36 -> 250; 37 -> 242; 38 -> 33; 39 -> 188
            40 -> 164; 41 -> 23; 42 -> 8; 43 -> 104; 44 -> 73; 45 -> 199; 46 -> 106; 47 -> 155
            48 -> 249; 49 -> 217; 50 -> 122; 51 -> 191; 52 -> 77; 53 -> 180; 54 -> 40; 55 -> 157
            56 -> 98; 57 -> 48; 58 -> 89; 59 -> 255; 60 -> 238; 61 -> 101; 62 -> 219; 63 -> 179
            64 -> 64; 65 -> 6; 66 -> 134; 67 -> 184; 68 -> 103; 69 -> 95; 70 -> 163; 71 -> 59
            72 -> 114; 73 -> 113; 74 -> 190; 75 -> 209; 76 -> 132; 77 -> 186; 78 -> 243; 79 -> 91
            80 -> 30; 81 -> 54; 82 -> 108; 83 -> 74; 84 -> 137; 85 -> 224; 86 -> 96; 87 -> 166
            88 -> 16; 89 -> 107; 90 -> 84; 91 -> 99; 92 -> 159; 93 -> 31; 94 -> 254; 95 -> 70
            96 -> 138; 97 -> 251; 98 -> 240; 99 -> 189; 100 -> 214; 101 -> 5; 102 -> 165; 103 -> 71
            104 -> 118; 105 -> 47; 106 -> 126; 107 -> 145; 108 -> 14; 109 -> 244; 110 -> 97; 111 -> 17
            112 -> 85; 113 -> 120; 114 -> 239; 115 -> 109; 116 -> 53; 117 -> 41; 118 -> 37; 119 -> 248
            120 -> 110; 121 -> 149; 122 -> 22; 123 -> 72; 124 -> 76; 125 -> 200; 126 -> 18; 127 -> 215
            128 -> 36; 129 -> 38; 130 -> 253; 131 -> 141; 132 -> 32; 133 -> 232; 134 -> 128; 135 -> 127
            136 -> 247; 137 -> 46; 138 -> 172; 139 -> 144; 140 -> 61; 141 -> 158; 142 -> 62; 143 -> 19
            144 -> 194; 145 -> 136; 146 -> 195; 147 -> 225; 148 -> 129; 149 -> 21; 150 -> 143; 151 -> 156
            152 -> 150; 153 -> 52; 154 -> 228; 155 -> 175; 156 -> 58; 157 -> 246; 158 -> 4; 159 -> 90
            160 -> 79; 161 -> 83; 162 -> 201; 163 -> 24; 164 -> 94; 165 -> 174; 166 -> 50; 167 -> 112
            168 -> 218; 169 -> 221; 170 -> 27; 171 -> 35; 172 -> 42; 173 -> 202; 174 -> 213; 175 -> 237
            176 -> 92; 177 -> 196; 178 -> 185; 179 -> 55; 180 -> 125; 181 -> 212; 182 -> 131; 183 -> 169
            184 -> 241; 185 -> 204; 186 -> 229; 187 -> 119; 188 -> 153; 189 -> 167; 190 -> 206; 191 -> 26
            192 -> 210; 193 -> 216; 194 -> 93; 195 -> 88; 196 -> 154; 197 -> 147; 198 -> 78; 199 -> 140
            200 -> 192; 201 -> 87; 202 -> 25; 203 -> 105; 204 -> 135; 205 -> 148; 206 -> 176; 207 -> 211
            208 -> 139; 209 -> 124; 210 -> 226; 211 -> 34; 212 -> 170; 213 -> 65; 214 -> 0; 215 -> 178
            216 -> 236; 217 -> 51; 218 -> 116; 219 -> 207; 220 -> 69; 221 -> 20; 222 -> 9; 223 -> 100
            224 -> 111; 225 -> 198; 226 -> 182; 227 -> 81; 228 -> 152; 229 -> 208; 230 -> 63; 231 -> 49
            232 -> 245; 233 -> 44; 234 -> 171; 235 -> 227; 236 -> 231; 237 -> 117; 238 -> 45; 239 -> 39
            240 -> 130; 241 -> 234; 242 -> 28; 243 -> 12; 244 -> 233; 245 -> 75; 246 -> 142; 247 -> 2
            248 -> 203; 249 -> 146; 250 -> 115; 251 -> 86; 252 -> 193; 253 -> 82; 254 -> 43
            else -> 11
        }
        val mixed = seed xor key
        // The low byte of seed xor key, minus the shift, gives the key for even positions. A
        // negative difference is wrapped into 0..255, so a byte of 10 with shift 20 gives 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        // The second byte of seed xor key, minus the shift and wrapped the same way, gives the key
        // for odd positions.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor evenKey).toChar()
                // Each key is rotated right by 3 within 8 bits and then XORed with the char just
                // decoded. Every output char therefore depends on all earlier chars at the same
                // parity.
                evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (chars[i].code xor oddKey).toChar()
                oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
        }
        // Interned and cached, so later calls with the same index return the same instance without
        // decoding again.
        val decoded = String(chars).intern()
        decodedStrings[index] = decoded
        return decoded
    }
}
