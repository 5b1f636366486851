/*
 * Turns a new-item popup panel into a backend UI model by walking its Swing children depth-first,
 * converting each to a Be model and searching the flattened result for the first text box and the
 * first tree grid. Enter in the text box and double-click in the grid both call the panel's
 * applyAction with null. With fewer than two grid entries only the text box, or else a label, is
 * returned; otherwise the two are stacked with up/down selection keys. The companion keeps a small
 * string table that is unpacked in its initializer and decoded lazily per entry.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

@Suppress("UnstableApiUsage")
class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
    override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        // Only JComponent children are followed; other child components are dropped. The result is
        // a lazy sequence, so each of the two searches below walks and converts the tree again.
        val rows = TreeTraverse.descendantsDfs<JComponent>(component) { parent ->
            parent.components.mapNotNull { it as? JComponent }.asSequence()
        }
            .flatMap { it.toBeModel(trackOptions, lifetime).descendants() }
        val textBox = rows.filterIsInstance(BeTextBox::class.java).firstOrNull()
        // The inner border style is set only when a text box exists.
        textBox?.validationStyle?.set(ValidationStyle.InnerBorder)
        val treeGrid = rows.filterIsInstance(BeTreeGrid::class.java).firstOrNull()

        // control is null when the panel yields no text box, which decides the returns below.
        val control = textBox?.let {
            it.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
                component.applyAction.consume(null)
            }
        }

        // A list with fewer than two entries is not shown
        if (treeGrid == null || treeGrid.fakeRoot.children.isEmpty() || treeGrid.fakeRoot.children.size == 1) {
            // The label's text is a bundle message whose key comes from the string table.
            return control
                ?: label(SplitBackendBundle.message(decode(207352740 + 28568, 207352740 + 15074, 90499463259042L.toInt())))
        }
        // A grid with two or more entries but no text box is returned bare, without double-click
        // or key handling.
        if (control == null) return treeGrid

        treeGrid.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
        // The lines are captured once here, so the shortcut handlers cycle over this fixed list.
        val lines = treeGrid.descendantsOfType(BeTreeGridLine::class.java).toList()

        // Up and down in the text box move the selection through the list, wrapping around at the ends
        control.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
            // With no selected line the key does nothing. With three lines and index 0 selected,
            // Up selects index 2.
            val selectedIndex = lines.indexOfFirst { it.isSelected.value }
            if (selectedIndex < 0) return@withCustomShortcut
            lines[selectedIndex].isSelected.value = false
            val newIndex = if (selectedIndex == 0) lines.size - 1 else selectedIndex - 1
            lines[newIndex].isSelected.value = true
        }
            .withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
                // With three lines and index 2 selected, Down selects index 0.
                val selectedIndex = lines.indexOfFirst { it.isSelected.value }
                if (selectedIndex < 0) return@withCustomShortcut
                lines[selectedIndex].isSelected.value = false
                val newIndex = if (selectedIndex == lines.size - 1) 0 else selectedIndex + 1
                lines[newIndex].isSelected.value = true
            }
        // Double-click on the list has the same effect as Enter in the text box.
        val listBehaviorWrapper = treeGrid.withDoubleClick(lifetime) {
            component.applyAction.consume(null)
        }

        // The text box row sits above the list row.
        return verticalGrid {
            row { control }
            row { listBehaviorWrapper }
        }
    }

    private companion object {
        /**
         * Entry j % 7 is XORed with the call's key, so the mask repeats every seven characters of
         * a chunk.
         */
        private val CHUNK_MASKS = intArrayOf(45, 108, 23, 8, 25, 77, 78)

        /**
         * Holds 256 entries, so any low byte of a character can index it.
         */
        private val KEY_SHIFTS = intArrayOf(
            84, 224, 210, 200, 93, 141, 249, 139, 153, 30,
            72, 195, 54, 175, 20, 5, 244, 240, 199, 43,
            216, 79, 208, 35, 16, 212, 163, 113, 231, 253,
            60, 32, 28, 250, 167, 158, 77, 68, 205, 146,
            18, 162, 96, 78, 254, 192, 9, 83, 148, 130,
            37, 136, 112, 189, 137, 222, 131, 198, 159, 2,
            171, 197, 211, 180, 101, 26, 147, 92, 135, 4,
            19, 71, 132, 230, 228, 105, 151, 109, 245, 140,
            225, 6, 221, 111, 183, 42, 133, 7, 255, 207,
            154, 239, 241, 220, 134, 235, 177, 97, 82, 123,
            118, 185, 55, 25, 39, 1, 242, 117, 206, 87,
            234, 45, 217, 85, 73, 74, 90, 100, 94, 8,
            246, 187, 88, 86, 202, 149, 17, 57, 238, 99,
            3, 191, 63, 47, 11, 127, 169, 59, 201, 121,
            70, 226, 110, 168, 13, 108, 186, 76, 62, 203,
            27, 106, 152, 233, 237, 67, 119, 56, 243, 89,
            49, 65, 247, 81, 252, 31, 0, 251, 14, 114,
            24, 128, 40, 69, 219, 21, 174, 179, 95, 91,
            103, 142, 98, 80, 64, 248, 209, 48, 218, 156,
            181, 157, 227, 173, 145, 58, 144, 204, 166, 115,
            182, 38, 41, 66, 12, 223, 104, 125, 61, 150,
            10, 160, 178, 193, 122, 184, 107, 29, 155, 46,
            176, 143, 44, 129, 50, 23, 161, 229, 53, 214,
            138, 34, 188, 51, 194, 215, 165, 15, 102, 116,
            124, 52, 126, 75, 190, 196, 232, 213, 170, 22,
            236, 164, 36, 33, 120, 172
        )

        /**
         * Both arrays have 11 slots sharing one index, the first holding packed text and the
         * second caching decoded results.
         */
        private val encryptedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(11)
            // The first call returns the next free slot, so the second call appends after it.
            val count = unpackChunks("", 9, 89, strings, 0)
            unpackChunks("", 2, 38, strings, count)
            encryptedStrings = strings
            decodedStrings = arrayOfNulls(11)
        }

        // Splits length-prefixed chunks out of the data and unmasks each one
        private fun unpackChunks(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            var index = start
            var length = firstLength
            var position = 0
            while (true) {
                // Chunk lengths after the first are read from the single character in front of
                // each chunk.
                val chars = data.substring(position, position + length).toCharArray()
                for (j in chars.indices) {
                    // The mask index restarts at zero for every chunk.
                    chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
                }
                target[index++] = String(chars).intern()
                position += length
                if (position >= data.length) return index
                length = data[position].code
                position++
            }
        }

        // Decodes an entry of the string table once and caches the result
        private fun decode(id: Int, seed: Int, salt: Int): String {
            // The low 16 bits of id xor salt xor 0x409a must fall in 0..10, or the array access
            // throws.
            val index = (id xor salt xor 0x409a) and 0xffff
            decodedStrings[index]?.let { return it }
            // The !! throws if that slot was never filled.
            val chars = encryptedStrings[index]!!.toCharArray()
            // The first packed character picks the shift from KEY_SHIFTS.
            val shift = KEY_SHIFTS[chars[0].code and 0xff]
            val mixed = seed xor salt
            // Even positions use the low byte of seed xor salt and odd positions the next byte,
            // each minus the shift and wrapped into 0..255; a low byte of 16 with shift 84 gives
            // 188.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and then XORed with the decoded
                    // character, so characters must be decoded in order. For example, 188 rotates
                    // to 151.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // The interned result is stored, so later calls for this index return the same
            // instance without decoding.
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }
    }
}
