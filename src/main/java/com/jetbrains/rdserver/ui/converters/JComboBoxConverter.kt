/*
 * Converts a Swing JComboBox into a backend UI control and keeps the two in step for the given
 * lifetime. convert picks an editable or non-editable control from isEditable, then adds the
 * enabled state, default property tracking, a client property mapped to validation states, and an
 * optional empty border. Both branches build their items by passing each model element through the
 * combo box's own cell renderer, via convertItems, and converting the rendered component with
 * toBeModel. When the selection changes on the control side, it is written back to the Swing
 * selectedIndex between the beforeModelChange and afterModelChange callbacks. String constants
 * come from a companion table that init unpacks once; each entry is then decoded on first use.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T : Any?> : RdConverter<JComboBox<T>> {
    override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        // isEditable is read only once, so changing it later does not swap the kind of control
        // built here.
        val result: BeControlWithValidationOnProperty = if (component.isEditable) getEditable(component, lifetime, trackOptions) else getNonEditable(component, lifetime, trackOptions)

        result.enabled.set(component.isEnabled)

        ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, result, lifetime)

        ComponentPropertiesTrackerUtil.trackComponentNamedProperty(
            component,
            decryptString(-321645780 - 28659, 321645780 + 19669, 78756493645406L.toInt()),
            trackOptions,
            lifetime
        ) {
            // Any other non-null value matches no branch and leaves the previous validation result
            // in place.
            when (it) {
                decryptString(883018590 + 26385, 883018590 + 27811, 28884538115852L.toInt()) -> result.validationResult.set(ValidationResult(ValidationStates.validationError))
                decryptString(883018590 + 26370, -883018590 - 43688, 28884538115852L.toInt()) -> result.validationResult.set(ValidationResult(ValidationStates.validationWarning))
                null -> result.validationResult.set(ValidationResult(ValidationStates.validationPassed))
            }
        }

        // Only the Boolean true adds the empty border; null or any other value returns the control
        // unwrapped.
        if (component.getClientProperty(decryptString(-321645780 - 28654, -321645780 - 30159, 78756493645406L.toInt())) == true)
            return result.withBorder(BeEmptyBorder())

        return result
    }

    private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
        // Each item is rendered into a throwaway JList at its own index, not selected and not
        // focused. It is converted with fresh options that keep only the session and pass false,
        // while the editor component below uses the caller's options.
        val model = convertItems(component) { item, index -> component.renderer.getListCellRendererComponent(JList(), item, index, false, false).toBeModel(TrackOptions(trackOptions.session, false), lifetime) }
        val editorControl = component.editor.run { this.editorComponent.toBeModel(trackOptions, lifetime) }
        // Index changes from the control are applied without checking modelChangeTrack, and no
        // list listener is attached, so the values stay as they were at conversion time.
        return BeEditorComboBox(
            editorControl
        ).apply { values.addAll(model); validationStyle.set(ValidationStyle.Border); selectedIndex.change.advise(lifetime) { trackOptions.beforeModelChange?.invoke(); component.selectedIndex = it; trackOptions.afterModelChange?.invoke()}  }
    }

    private fun getNonEditable(
        component: JComboBox<T>,
        lifetime: Lifetime,
        trackOptions: TrackOptions
    ): BeComboBox {
        // This is a local function so that the list listener can run exactly the same conversion
        // again.
        fun convertNonEditableItems() = convertItems(component) { item: T, index: Int -> component.renderer.getListCellRendererComponent(JList(), item, index, false, false).toBeModel(TrackOptions(trackOptions.session, false), lifetime) }

        // This mutable list is shared by the control and the listener, and the selection
        // callback's indexOf searches it.
        val model = convertNonEditableItems().toMutableList()

        // The initial selection falls back in steps. With three items and selectedIndex -1,
        // getOrNull gives null and the first item is used. With an empty model, the renderer is
        // asked to draw null at index 0.
        return combobox(
            lifetime,
            model,
            model.getOrNull(component.selectedIndex) ?: model.firstOrNull() ?: run {
                val rendererComponent = component.renderer.getListCellRendererComponent(JList(), null, 0, false, false)
                rendererComponent.toBeModel(trackOptions, lifetime)
            },
            "",
            {
                if (trackOptions.modelChangeTrack) {
                    trackOptions.beforeModelChange?.invoke()
                    (trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: component).selectedIndex = model.indexOf(it)
                    trackOptions.afterModelChange?.invoke()
                }
            },
            { it }
        ).also { control ->
            if (trackOptions.componentChangeTrack) {
                // Every event kind triggers a full rebuild, so the interval carried by the event
                // is ignored.
                val dataListener = object : ListDataListener {
                    // Rebuilds the items of the combo box after the Swing model changed
                    private fun refresh() {
                        // The shared list is refilled in place before the control values, so
                        // indexOf in the selection callback already sees the new items.
                        model.clear()
                        model.addAll(convertNonEditableItems())
                        control.values.clear()
                        control.values.addAll(model)
                    }

                    override fun intervalAdded(e: ListDataEvent?) = refresh()

                    override fun intervalRemoved(e: ListDataEvent?) = refresh()

                    override fun contentsChanged(e: ListDataEvent?) = refresh()
                }
                // The listener is attached only if the lifetime is still alive, and it is removed
                // when the lifetime ends.
                lifetime.bracketIfAlive({
                    component.model.addListDataListener(dataListener)
                }, {
                    component.model.removeListDataListener(dataListener)
                })
            }
        }
    }

    /**
     * Elements are converted in model order, so the result has one entry per index and is empty
     * for an empty model.
     */
    private fun <R> convertItems(
        component: JComboBox<T>,
        itemConverter: (item: T, index: Int) -> R
    ): List<R> = ArrayList<R>().apply {
        for (i in 0 until component.model.size) {
            this.add(itemConverter(component.model.getElementAt(i), i))
        }
    }

    companion object {
        // Byte substitution used to derive the per-string key
        private val SUBSTITUTION = intArrayOf(
            233, 12, 32, 191, 90, 83, 161, 158, 101, 235,
            34, 79, 180, 69, 16, 198, 166, 200, 116, 148,
            15, 111, 72, 146, 67, 177, 211, 97, 237, 63,
            107, 86, 228, 203, 220, 61, 84, 124, 208, 201,
            110, 29, 240, 112, 76, 102, 88, 197, 23, 3,
            18, 24, 106, 160, 156, 193, 49, 250, 108, 115,
            117, 104, 131, 205, 70, 169, 21, 238, 224, 98,
            229, 210, 222, 176, 185, 232, 251, 230, 71, 242,
            52, 244, 137, 143, 144, 10, 54, 186, 80, 55,
            123, 173, 48, 120, 82, 38, 183, 190, 252, 17,
            109, 163, 11, 153, 255, 51, 68, 41, 141, 59,
            37, 170, 165, 192, 212, 249, 94, 26, 246, 58,
            31, 56, 114, 22, 171, 155, 236, 175, 39, 35,
            46, 66, 14, 187, 77, 57, 195, 154, 30, 243,
            47, 95, 9, 162, 50, 179, 135, 214, 113, 234,
            96, 129, 75, 33, 43, 89, 150, 182, 223, 7,
            145, 93, 44, 225, 130, 6, 142, 227, 36, 136,
            134, 64, 253, 74, 239, 241, 194, 28, 174, 92,
            159, 188, 4, 73, 78, 213, 140, 53, 151, 19,
            5, 139, 121, 204, 100, 105, 81, 0, 20, 196,
            128, 60, 189, 152, 133, 172, 122, 199, 103, 40,
            219, 65, 45, 202, 2, 125, 247, 127, 216, 231,
            42, 132, 147, 119, 184, 248, 226, 218, 181, 149,
            27, 167, 207, 164, 206, 8, 254, 25, 217, 91,
            62, 1, 126, 221, 13, 215, 178, 99, 245, 157,
            87, 168, 118, 85, 209, 138
        )

        // Per-position mask applied while unpacking the string table
        private val UNPACK_MASK = intArrayOf(83, 58, 39, 30, 70, 77, 79)

        /**
         * Holds the unpacked but still encoded entries, filled once by init.
         */
        private val encodedStrings: Array<String?>
        /**
         * Caches each decoded string by slot; every slot is null until its first use.
         */
        private val decodedStrings: Array<String?>

        init {
            // Strings are packed in two segments: data, length of the first entry and segment key
            val strings = arrayOfNulls<String>(11)
            // Runs across both segments, giving each entry the next of the eleven slots.
            var count = 0
            val segments = arrayOf(Triple("", 9, 68), Triple("", 2, 60))
            // Only the first entry's length is given; each later entry is preceded by one
            // character that holds its length.
            for ((data, firstLength, segmentKey) in segments) {
                var length = firstLength
                var position = 0
                while (true) {
                    val chars = data.substring(position, position + length).toCharArray()
                    for (j in chars.indices) {
                        // The mask index restarts at 0 for every entry, because j counts from the
                        // start of that entry.
                        chars[j] = (chars[j].code xor (segmentKey xor UNPACK_MASK[j % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    position += length
                    // Reaching the end of the data ends the segment, so no length character is
                    // read past it.
                    if (position >= data.length) break
                    length = data[position].code
                    position++
                }
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(11)
        }

        // Decodes a string of the table on first use and caches it
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // Only the low 16 bits are kept. For example, if index xor key equals 0x7565, the slot
            // is 1.
            val slot = (index xor key xor 0x7564) and 0xffff
            decodedStrings[slot]?.let { return it }
            val chars = encodedStrings[slot]!!.toCharArray()
            // The first encoded character, through the substitution table, gives an offset that
            // both key streams subtract.
            val offset = SUBSTITUTION[chars[0].code and 0xff]
            val mixed = seed xor key
            // The low byte of seed xor key gives the even-position key and the next byte the odd
            // one. A negative result wraps, so a byte of 10 with offset 30 becomes 236.
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and mixed with the character
                    // just decoded, so key 1 becomes 32 before the xor. Even and odd positions
                    // form two separate chains.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // The decoded value is interned and cached, so later calls with the same slot return
            // it at once.
            val decoded = String(chars).intern()
            decodedStrings[slot] = decoded
            return decoded
        }
    }
}
