/*
 * Guards mod command execution for guest clients of a remote session: before interactive or batch
 * execution it checks whether the calling client's app session is a guest. If it is, it walks the
 * command tree to decide whether every leaf command is permitted, and otherwise hands a prebuilt
 * error command to the base executor instead. The interactive and batch checks differ only for
 * ModChooseMember and ModShowConflicts, which interactively depend on a registry flag. The
 * companion object fills a string table once at class initialization and decodes entries lazily,
 * supplying the message key and the registry key.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModChooseMember
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

class RemoteModCommandExecutor : ModCommandExecutorImpl() {
    /**
     * Built once per executor instance; its text comes from SplitBackendBundle under a key
     * produced by decodeString.
     */
    private val commandIsNotAvailable =
        ModCommand.error(SplitBackendBundle.message(decodeString(-288091860 - 27540, 288091860 + 31405, 27788150299408L.toInt())))

    /**
     * A getter, so the registry flag is re-read on every check and a change takes effect on the
     * next command.
     */
    private val canShowDialog: Boolean
        get() = Registry.`is`(decodeString(-860736690 - 31710, -860736690 - 17652, 18055181748730L.toInt()))

    override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
        // Non-guest clients skip the tree check entirely; for guests a rejected command is
        // replaced whole, so no part of a rejected composite runs.
        if (isGuest(editor) && !isAvailableForInteractive(command)) {
            super.executeInteractively(context, commandIsNotAvailable, editor)
            return
        }
        super.executeInteractively(context, command, editor)
    }

    private fun isAvailableForInteractive(command: ModCommand): Boolean {
        // Composites recurse through all, so one disallowed leaf anywhere rejects the whole tree,
        // and an empty composite counts as allowed. With no else branch this when must cover every
        // ModCommand subtype, so a new subtype has to be listed here before the code compiles.
        return when (command) {
            is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }
            is ModUpdateSystemOptions -> false
            is ModChooseMember -> canShowDialog
            is ModShowConflicts -> canShowDialog
            is ModChooseAction -> true
            is ModCopyToClipboard, is ModOpenUrl, is ModCreateFile, is ModDeleteFile, is ModDisplayMessage, is ModHighlight, is ModNavigate,
            is ModNothing, is ModStartRename, is ModStartTemplate, is ModUpdateFileText, is ModUpdateReferences -> true
        }
    }

    override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
        // Batch execution has no editor, so the guest check falls back to the current ClientId.
        if (isGuest() && !isAvailableForBatch(command)) {
            return super.executeInBatch(context, commandIsNotAvailable)
        }
        return super.executeInBatch(context, command)
    }

    private fun isAvailableForBatch(command: ModCommand): Boolean {
        // Same shape as the interactive check, but choosing members and showing conflicts are
        // always allowed; only ModUpdateSystemOptions, alone or nested, is rejected.
        return when (command) {
            is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }
            is ModUpdateSystemOptions -> false
            is ModChooseMember -> true
            is ModShowConflicts -> true
            is ModChooseAction -> true
            is ModCopyToClipboard, is ModOpenUrl, is ModCreateFile, is ModDeleteFile, is ModDisplayMessage, is ModHighlight, is ModNavigate,
            is ModNothing, is ModStartRename, is ModStartTemplate, is ModUpdateFileText, is ModUpdateReferences -> true
        }
    }

    private fun isGuest(editor: Editor? = null): Boolean {
        // The editor's owning client takes precedence, so an editor that belongs to a guest is
        // judged as a guest even when the current ClientId is the host's.
        val currentClientId = editor?.let { ClientEditorManager.getClientId(it) }
        val guardClientId = currentClientId ?: ClientId.current
        val appSession = ClientSessionsManager.getAppSession(guardClientId)
        // A missing session counts as not a guest, so commands from that client are not filtered.
        return appSession?.isGuest == true
    }

    private companion object {
        /**
         * Cycled by character position in unpackStrings: character i is XORed with key xor
         * KEY_MASKS[i % 7].
         */
        private val KEY_MASKS = intArrayOf(77, 56, 119, 112, 19, 50, 49)

        // Starting key offset, picked by the first character of an encoded string
        private val SEED_TABLE = intArrayOf(
            27, 192, 42, 129, 150, 122, 103, 76, 12, 146, 217, 23, 121, 102, 84, 61,
            159, 80, 154, 62, 165, 189, 143, 46, 2, 233, 164, 17, 7, 112, 226, 69,
            63, 157, 117, 118, 120, 11, 153, 28, 73, 52, 82, 123, 50, 16, 8, 75,
            99, 66, 161, 104, 229, 145, 139, 49, 255, 221, 58, 208, 247, 235, 5, 54,
            21, 243, 191, 174, 136, 95, 31, 68, 148, 134, 114, 203, 110, 170, 162, 254,
            227, 47, 206, 18, 237, 215, 92, 225, 36, 9, 166, 77, 98, 199, 116, 177,
            71, 26, 124, 100, 220, 106, 252, 195, 155, 202, 183, 81, 32, 185, 94, 242,
            188, 184, 24, 43, 213, 218, 201, 67, 72, 89, 64, 44, 212, 181, 101, 15,
            182, 228, 113, 22, 93, 209, 149, 194, 119, 83, 48, 0, 51, 78, 1, 250,
            126, 234, 210, 109, 96, 239, 38, 53, 79, 108, 196, 131, 151, 88, 142, 179,
            25, 70, 130, 41, 19, 178, 34, 3, 60, 253, 133, 105, 144, 176, 251, 135,
            222, 37, 29, 232, 246, 204, 200, 125, 236, 137, 57, 152, 14, 85, 147, 87,
            238, 168, 39, 241, 223, 140, 240, 186, 207, 6, 90, 127, 86, 173, 167, 197,
            45, 33, 35, 216, 115, 169, 91, 111, 13, 230, 65, 190, 198, 40, 160, 141,
            175, 219, 10, 128, 20, 30, 211, 138, 55, 244, 107, 214, 59, 172, 74, 205,
            180, 193, 132, 156, 249, 245, 224, 231, 163, 97, 171, 158, 187, 56, 248, 4
        )

        /**
         * Parallel arrays of 11 slots indexed by decodeString's computed index; decodedStrings
         * caches results lazily.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(11)
            // The second call starts writing at the index where the first one stopped, so both
            // batches land in one table.
            val count = unpackStrings("", 26, 41, strings, 0)
            unpackStrings("", 19, 33, strings, count)
            encodedStrings = strings
            decodedStrings = arrayOfNulls(11)
        }

        // Splits length-prefixed chunks out of the data and unmasks each of them
        private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            // After the first chunk, each chunk is preceded by one char whose code is its length;
            // for example, a first length of 3 moves offset to 3, reads the next length from
            // data[3], then continues from offset 4. The method returns the next free slot in
            // target.
            var count = start
            var length = firstLength
            var offset = 0
            while (true) {
                val chars = data.substring(offset, offset + length).toCharArray()
                var i = 0
                do {
                    chars[i] = (chars[i].code xor (key xor KEY_MASKS[i % 7])).toChar()
                    i++
                } while (i < chars.size)
                target[count++] = String(chars).intern()
                offset += length
                // Stops once the consumed chunks reach the end of data.
                if (offset >= data.length) {
                    return count
                }
                length = data[offset].code
                offset++
            }
        }

        private fun decodeString(id: Int, seed: Int, salt: Int): String {
            // Only id and salt choose the slot; the result is masked to 16 bits and is not
            // bounds-checked beyond the array access itself.
            val index = (id xor salt xor 0x7e88) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The first encoded char selects a starting offset, which is subtracted from each
                // byte of seed xor salt and wrapped into 0..255; for example, a low byte of 10
                // with start 27 gives -17, then 239.
                val start = SEED_TABLE[chars[0].code and 0xff]
                val mixed = seed xor salt
                var evenKey = (mixed and 0xff) - start
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - start
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        // Even and odd positions keep separate keys; after each char its key is
                        // rotated right by 3 within 8 bits and XORed with the decoded char, so
                        // every output depends on all earlier chars of the same parity.
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching means each slot is decoded at most once in the usual case and later
                // calls return the stored string.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
