/*
 * Collects the initial text and caret state of a client's text controls into one patch and then
 * schedules markup recovery for them. getEditorStates opens an accumulating session on the
 * session's patch engine, asks each document synchronizer and editor synchronizer to send its
 * initial state into that session, and returns the patch the session gathered. It closes any patch
 * session left active, whether the call succeeded or failed. Afterwards it queues work on the
 * application thread to recover markup for the affected documents and editors. Every log and
 * assertion message is read through decryptString, which decodes entries of a table that
 * unpackStrings fills when the file is loaded.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Filled once, when the file is loaded; decryptString reads entries from it by index and expects
 * each one it asks for to be non-null.
 */
private val encryptedStrings: Array<String?> = unpackStrings()
/**
 * Cache with the same 17 slots as the table above; a null slot means that entry has not been
 * decoded yet.
 */
private val decryptedStrings: Array<String?> = arrayOfNulls(17)

internal val LOG: Logger = Logger.getInstance(BackendEditorHost::class.java)

/**
 * Returns after queuing markup recovery, not after it runs, so callers must not assume markup is
 * restored when the patch arrives.
 */
internal suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
    val key = 135542204165431L
    // Callers must pass at least one id; with assertions disabled an empty list simply yields the
    // patch of an empty session.
    assert(ids.isNotEmpty()) { decryptString(1626234447, 1626234333, key.toInt()) }
    LOG.warn(decryptString(1626234446, 1626210830, key.toInt()) + session.clientId +
        decryptString(1626234445, -1626240003, key.toInt()) + ids)

    val patch: RdPatch
    try {
        val backendEditorHost = BackendEditorHost.getInstance(session)
        val engine = session.getEngine()
        val sessionName = decryptString(1626234444, -1626240618, key.toInt())
        // Reports a patch session that was already open before this call, but goes on anyway.
        if (engine.hasActivePatch) {
            Logger.getInstance(PatchEngine::class.java).error(decryptString(1626234442, -1626226904, key.toInt()))
        }
        // The outer try exists only to drain sessions left open when anything inside, including
        // the reflective calls, throws.
        val collected = try {
            engine.openAccumulatingSession(false, sessionName).use { token ->
                val lookupArguments = StringTable.pack()
                // Resolves a static method by numeric id and invokes it with a null receiver; the
                // result becomes the receiver of the next resolved method.
                val lookupMethod: Method = StringTable.resolveMethod(8044657545447516179L, key)
                val lookup = try {
                    lookupMethod.invoke(null, *lookupArguments)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                val classArguments = StringTable.pack()
                val classMethod: Method = StringTable.resolveMethod(7960912213709410322L, key)
                val loggerClass = try {
                    // The second resolved method must return a Class, otherwise the cast throws
                    // and the session is drained by the catch below.
                    classMethod.invoke(lookup, *classArguments) as Class<*>
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                // This logger only records failures of the per-id loop; runCatching keeps those
                // failures from escaping, so the patch is still returned.
                val logger = Logger.getInstance(loggerClass)
                runCatching {
                    // the change scope is resolved before any initial state is sent
                    token.session.changeScope
                    // A failure on one id stops the loop, and ids after it send nothing, although
                    // the states already sent stay in the patch.
                    for (id in ids) {
                        // Ids whose document has no synchronizer in this session are skipped
                        // entirely, including their caret state.
                        val synchronizer = id.documentId.toSynchronizerOrNull(session)
                        if (synchronizer == null) continue
                        synchronizer.sendInitialTextChange()

                        // Caret state is sent only after the document text, so the patch lists
                        // text before carets for each id.
                        val editorSynchronizer = backendEditorHost.tryGetSynchronizer(id)
                        if (editorSynchronizer == null) continue
                        editorSynchronizer.sendInitialCaretState()
                    }
                }.getOrLogException(logger)
                // Read before use closes the token, so it holds everything accumulated inside the
                // session.
                token.session.patch
            }
        } catch (e: Throwable) {
            if (engine.hasActivePatch) {
                Logger.getInstance(PatchEngine::class.java).error(decryptString(1626234438, 1626237939, key.toInt()))
                // Closes sessions one at a time until the engine reports none active, since more
                // than one may be open.
                while (engine.hasActivePatch) {
                    engine.closeCurrentSession(decryptString(1626234437, -1626242648, key.toInt()) + sessionName)
                }
            }
            throw e
        }
        // Same drain as in the failure path, for the case where closing the token still left a
        // session open.
        if (engine.hasActivePatch) {
            Logger.getInstance(PatchEngine::class.java).error(decryptString(1626234440, -1626212638, key.toInt()))
            while (engine.hasActivePatch) {
                engine.closeCurrentSession(decryptString(1626234439, 1626236596, key.toInt()) + sessionName)
            }
        }

        // Runs later on the application thread, outside the patch session, so nothing it does goes
        // into the returned patch.
        application.invokeLater {
            // The session may be disposed before this runs; in that case no markup is recovered.
            if (session.isDisposed) return@invokeLater
            // Sets keep repeated ids, or several ids sharing one document or editor, from
            // recovering the same markup more than once.
            val documents = hashSetOf<Document>()
            val editors = hashSetOf<Editor>()
            for (id in ids) {
                val synchronizer = id.documentId.toSynchronizerOrNull(session)
                if (synchronizer == null) continue
                documents.add(synchronizer.document)

                val editorSynchronizer = backendEditorHost.tryGetSynchronizer(id)
                if (editorSynchronizer == null) continue
                editors.add(editorSynchronizer.editor)
            }

            val backendMarkupHost = BackendMarkupHost.getInstance(session)
            for (document in documents) {
                // A document can belong to several project sessions, so recovery is requested from
                // the contributor of each project; a missing contributor is skipped.
                for (projectSession in session.getProjectSessions()) {
                    backendMarkupHost.getContributor(document = document, project = projectSession.project)
                        ?.recoverMarkupState()
                }
            }

            // Editor-level contributors are recovered after all document-level ones.
            for (editor in editors) {
                backendMarkupHost.getContributor(editor)?.recoverMarkupState()
            }
        }
        patch = collected
    } catch (e: Throwable) {
        // Logs on any failure, including failures from the drain, and rethrows so the caller still
        // sees the exception.
        LOG.warn(decryptString(1626234435, 1626233072, key.toInt()))
        throw e
    }
    LOG.warn(decryptString(1626234436, 1626217643, key.toInt()))
    return patch
}

// Builds the encrypted string table from two packed chunks.
private fun unpackStrings(): Array<String?> {
    // Size must match decryptedStrings; the second chunk continues filling from the count the
    // first chunk returns.
    val strings = arrayOfNulls<String>(17)
    var count = unpackChunk("", 27, 67, strings, 0)
    count = unpackChunk("", 13, 3, strings, count)
    return strings
}

// Each segment of a chunk is XOR-masked; every segment after the first is preceded by its length.
private fun unpackChunk(packed: String, firstLength: Int, chunkKey: Int, target: Array<String?>, start: Int): Int {
    // Returns the next free slot in target, so several chunks can fill one array in turn.
    var count = start
    var offset = 0
    var length = firstLength
    while (true) {
        // The segment's characters are decoded in place on a copy; the do-while assumes each
        // segment holds at least one character.
        val chars = packed.substring(offset, offset + length).toCharArray()
        var position = 0
        do {
            // Masks cycle with period seven, for example position 8 gives 8 % 7 = 1 and mask 42,
            // so that character is XORed with chunkKey xor 42.
            val mask = when (position % 7) {
                0 -> 111
                1 -> 42
                2 -> 28
                3 -> 45
                4 -> 13
                5 -> 20
                else -> 15
            }
            chars[position] = (chars[position].code xor (chunkKey xor mask)).toChar()
            position++
        } while (position < chars.size)
        // Interning lets equal decoded entries share one instance.
        target[count++] = String(chars).intern()
        offset += length
        // The loop ends exactly when the consumed segments reach the end of the packed string.
        if (offset >= packed.length) return count
        // The character after a segment holds the next segment's length as its code; that prefix
        // character is skipped and is not part of the next entry.
        length = packed[offset].code
        offset++
    }
}

// Decrypts and caches an entry of the string table.
private fun decryptString(id: Int, salt: Int, key: Int): String {
    // Only the low 16 bits are kept, so index is never negative; it must still fall below 17 to
    // address a slot.
    val index = (id xor key xor 0x3378) and 0xffff
    // Each entry is decoded at most once per slot that stays filled; later calls return the cached
    // string.
    if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the entry's first character picks a shift from a fixed 256-way table;
        // any value above 254 falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
            0 -> 210
            1 -> 189
            2 -> 83
            3 -> 64
            4 -> 133
            5 -> 131
            6 -> 6
            7 -> 44
            8 -> 127
            9 -> 103
            10 -> 250
            11 -> 77
            12 -> 96
            13 -> 187
            14 -> 208
            15 -> 230
            16 -> 74
            17 -> 223
            18 -> 163
            19 -> 43
            20 -> 201
            21 -> 193
            22 -> 135
            23 -> 206
            24 -> 129
            25 -> 195
            26 -> 86
            27 -> 169
            28 -> 146
            29 -> 48
            30 -> 126
            31 -> 138
            32 -> 49
            33 -> 89
            34 -> 87
            35 -> 60
            36 -> 33
            37 -> 141
            38 -> 22
            39 -> 17
            40 -> 35
            41 -> 114
            42 -> 20
            43 -> 119
            44 -> 242
            45 -> 15
            46 -> 214
            47 -> 128
            48 -> 186
            49 -> 157
            50 -> 98
            51 -> 180
            52 -> 14
            53 -> 30
            54 -> 233
            55 -> 45
            56 -> 109
            57 -> 229
            58 -> 107
            59 -> 120
            60 -> 9
            61 -> 63
            62 -> 161
            63 -> 183
            64 -> 185
            65 -> 95
            66 -> 32
            67 -> 29
            68 -> 61
            69 -> 110
            70 -> 5
            71 -> 78
            72 -> 118
            73 -> 235
            74 -> 246
            75 -> 194
            76 -> 220
            77 -> 227
            78 -> 217
            79 -> 170
            80 -> 68
            81 -> 13
            82 -> 190
            83 -> 225
            84 -> 158
            85 -> 221
            86 -> 111
            87 -> 23
            88 -> 159
            89 -> 209
            90 -> 204
            91 -> 197
            92 -> 231
            93 -> 102
            94 -> 37
            95 -> 75
            96 -> 2
            97 -> 121
            98 -> 178
            99 -> 168
            100 -> 56
            101 -> 51
            102 -> 101
            103 -> 181
            104 -> 99
            105 -> 147
            106 -> 236
            107 -> 125
            108 -> 113
            109 -> 151
            110 -> 202
            111 -> 164
            112 -> 104
            113 -> 25
            114 -> 19
            115 -> 34
            116 -> 81
            117 -> 39
            118 -> 173
            119 -> 226
            120 -> 122
            121 -> 84
            122 -> 55
            123 -> 0
            124 -> 69
            125 -> 46
            126 -> 182
            127 -> 91
            128 -> 67
            129 -> 4
            130 -> 11
            131 -> 198
            132 -> 156
            133 -> 205
            134 -> 31
            135 -> 42
            136 -> 124
            137 -> 152
            138 -> 234
            139 -> 90
            140 -> 148
            141 -> 41
            142 -> 105
            143 -> 211
            144 -> 71
            145 -> 252
            146 -> 239
            147 -> 249
            148 -> 192
            149 -> 216
            150 -> 188
            151 -> 59
            152 -> 66
            153 -> 10
            154 -> 155
            155 -> 240
            156 -> 212
            157 -> 215
            158 -> 244
            159 -> 224
            160 -> 40
            161 -> 139
            162 -> 140
            163 -> 7
            164 -> 57
            165 -> 165
            166 -> 117
            167 -> 36
            168 -> 76
            169 -> 219
            170 -> 248
            171 -> 97
            172 -> 106
            173 -> 115
            174 -> 80
            175 -> 62
            176 -> 238
            177 -> 245
            178 -> 191
            179 -> 8
            180 -> 167
            181 -> 154
            182 -> 166
            183 -> 199
            184 -> 1
            185 -> 92
            186 -> 26
            187 -> 255
            188 -> 18
            189 -> 184
            190 -> 213
            191 -> 112
            192 -> 241
            193 -> 123
            194 -> 177
            195 -> 134
            196 -> 254
            197 -> 21
            198 -> 251
            199 -> 132
            200 -> 82
            201 -> 222
            202 -> 94
            203 -> 218
            204 -> 174
            205 -> 150
            206 -> 243
            207 -> 136
            208 -> 73
            209 -> 142
            210 -> 28
            211 -> 3
            212 -> 145
            213 -> 27
            214 -> 93
            215 -> 179
            216 -> 144
            217 -> 53
            218 -> 58
            219 -> 228
            220 -> 247
            221 -> 54
            222 -> 149
            223 -> 175
            224 -> 232
            225 -> 52
            226 -> 200
            227 -> 253
            228 -> 38
            229 -> 47
            230 -> 143
            231 -> 88
            232 -> 12
            233 -> 207
            234 -> 85
            235 -> 50
            236 -> 72
            237 -> 65
            238 -> 24
            239 -> 108
            240 -> 162
            241 -> 100
            242 -> 172
            243 -> 160
            244 -> 79
            245 -> 196
            246 -> 130
            247 -> 171
            248 -> 70
            249 -> 203
            250 -> 16
            251 -> 116
            252 -> 153
            253 -> 137
            254 -> 237
            else -> 176
        }
        // Even positions take their starting key from the low byte of salt xor key and odd
        // positions from the second byte, each reduced by the shift.
        val mixed = salt xor key
        // Subtraction is taken modulo 256, for example a low byte of 10 with shift 210 gives -200,
        // which becomes 56.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even and odd positions are decoded as two independent streams, each with its own running
        // key.
        for (position in chars.indices) {
            if (position % 2 == 0) {
                chars[position] = (chars[position].code xor evenKey).toChar()
                // Rotates the 8-bit key right by three and mixes in the character just decoded,
                // for example key 9 becomes (1 or 288) and 0xff = 33 before the XOR; each decoded
                // character changes the key for the next one in its stream.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
            } else {
                chars[position] = (chars[position].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
            }
        }
        // The cached value is interned, so repeated calls return the same instance.
        decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
}
