/*
 * Keeps the server's list of forwarded ports and lets callers add, remove and query them on the
 * event dispatch thread. tryCreatePort builds a ForwardedPortImpl and checks it with
 * ForwardedPortValidator against a copy of the current list. It appends the port only when the
 * validator returns no error. createPort turns that same result into either a returned port or a
 * thrown exception. removePort marks a port invalid before dropping it, and the getPorts overloads
 * read the same reactive list that observers reach through forwardedPorts. Log and error texts
 * come from a table in the companion object, which decrypt resolves by slot and caches.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl

/**
 * Abstract, so subclasses supply the rest of the PortForwardingManager contract. Every add and
 * remove here goes through the private list, so subscribers to forwardedPorts see each change this
 * class makes.
 */
abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
    /**
     * Reactive flag read by isPortForwardingEnabled. While it is false, tryCreatePort fails at its
     * require check with IllegalArgumentException instead of returning an error result.
     */
    val portForwardingEnabled = Property(false)
    /**
     * Backing list in insertion order. It is private, so only the methods of this class add to it
     * or remove from it.
     */
    private val mutableForwardedPortsList: ViewableList<ForwardedPortImpl> = ViewableList()

    /**
     * Returns the backing list itself, not a copy, so subscribers see later changes. The
     * ForwardedPortsFilter helpers run against this view.
     */
    internal val forwardedPorts: IViewableList<ForwardedPortImpl>
        get() = mutableForwardedPortsList

    /**
     * Throwing wrapper over tryCreatePort. On Success it returns the port. On PortAlreadyForwarded
     * it looks up the existing port, with the frontend filter for per-client reversed
     * configurations and the backend filter otherwise, and throws PortAlreadyForwardedException
     * carrying that port. Any other error becomes an IllegalStateException through error().
     */
    @Deprecated("Please use tryCreatePort() method instead.")
    protected fun createPort(
        portNumber: Int,
        labels: Set<String>,
        configuration: PortConfiguration,
        presentation: PortPresentation,
    ): ForwardedPort {
        // The precondition checks inside tryCreatePort throw rather than return, so they escape
        // this wrapper unchanged.
        val result = tryCreatePort(portNumber, labels, configuration, presentation)
        return when (result) {
            is PortForwardingResult.Success -> result.port
            else -> when (result as PortForwardingResult.Error) {
                is PortForwardingResult.PortAlreadyForwarded -> {
                    val ports = if (configuration.isPerClientReversedForwardedPort()) {
                        with(ForwardedPortsFilter) { forwardedPorts.filterFrontendForwardedPorts(portNumber) }
                    } else {
                        with(ForwardedPortsFilter) { forwardedPorts.filterBackendForwardedPorts(portNumber) }
                    }
                    // single() throws if the filter finds no matching port or more than one,
                    // replacing the intended exception.
                    throw PortAlreadyForwardedException(result.message, ports.single())
                }

                else -> error(result.message)
            }
        }
    }

    /**
     * Requires the event dispatch thread and enabled forwarding, and both checks throw. Validator
     * errors are returned as they are and leave the list untouched. Only a port that passes is
     * logged, appended and wrapped in Success.
     */
    protected fun tryCreatePort(
        portNumber: Int,
        labels: Set<String>,
        configuration: PortConfiguration,
        presentation: PortPresentation,
    ): PortForwardingResult {
        // Long literal cut to its low 32 bits by toInt. It is passed to every decrypt call in this
        // method, and decrypt mixes it into the slot and key it computes.
        val seed = 107853294164710L.toInt()
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()

        // The port object is built before validation, so a rejected port is discarded and never
        // reaches the list or its subscribers.
        val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

        // toList hands the validator a copy taken at this moment, not the live list.
        val result = ForwardedPortValidator.validatePort(mutableForwardedPortsList.toList(), port)
        if (result is PortForwardingResult.Error) {
            return result
        }

        // Runs after validation, so a configuration type with no moniker still fails here through
        // error() even when the validator accepted it.
        val moniker = configuration.getMoniker()
        // The log entry holds the port number, the configuration's simple class name, the moniker
        // and the labels.
        logger.info(
            decrypt(-1924588172, 1924574234, seed) + portNumber +
                decrypt(-1924588165, 1924580859, seed) + port.configuration::class.java.simpleName +
                decrypt(-1924588166, -1924563496, seed) + moniker +
                decrypt(-1924588167, -1924565797, seed) + labels
        )
        // Adding fires the list's change event for anyone subscribed through forwardedPorts.
        mutableForwardedPortsList.add(port)

        return PortForwardingResult.Success(port)
    }

    /**
     * Reads the property's current value, and unlike the other public members it has no thread
     * annotation or check.
     */
    override fun isPortForwardingEnabled() = portForwardingEnabled.value

    @RequiresEdt
    override fun removePort(port: ForwardedPort): Boolean {
        val seed = 26920814845127L.toInt()
        logger.info(decrypt(-40150178, -40152748, seed) + port.targetPortNumber)
        return if (mutableForwardedPortsList.contains(port)) {
            (port as ForwardedPortImpl).setValid(false)
            mutableForwardedPortsList.remove(port)
        } else {
            logger.debug { decrypt(-40150177, 40163245, seed) + port.targetPortNumber + decrypt(-40150180, 40154906, seed) }
            false
        }
    }

    @RequiresEdt
    override fun getPorts(label: String): List<ForwardedPort> {
        val result = mutableListOf<ForwardedPortImpl>()
        for (forwardedPort in mutableForwardedPortsList) {
            if (forwardedPort.labels.contains(label)) {
                result.add(forwardedPort)
            }
        }
        return result
    }

    @RequiresEdt
    override fun getPorts(): List<ForwardedPort> = mutableForwardedPortsList.toList()

    @RequiresEdt
    @Deprecated("Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
    override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
        return with(ForwardedPortsFilter) { forwardedPorts.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT,
            hostPortNumber,
        ) }
    }

    private fun assertPortForwardingEnabled() {
        // require throws IllegalArgumentException, with its message taken from the string table.
        require(isPortForwardingEnabled()) { decrypt(-19885994, -19858692, 117119443326931L.toInt()) }
    }

    /**
     * Gives the exposed URL for UrlExposure and the type's string form for TcpForwarding. Any
     * other configuration class fails with IllegalStateException naming that class.
     */
    private fun PortConfiguration.getMoniker(): String {
        return when (this) {
            is PortConfiguration.UrlExposure -> exposedUrl
            is PortConfiguration.TcpForwarding -> type.toString()
            else -> error(decrypt(365510678, 365504955, 65949588326290L.toInt()) + this::class.java)
        }
    }

    /**
     * First checks that the target number lies in validPortsRange, then branches on configuration
     * kind and the isPerClient flag. Global ports are checked only when isPerClient is false. Both
     * per-client implementation classes also check their preferred port number. Exposed ports skip
     * further checks, and any combination matching no branch fails through error().
     */
    private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
        val seed = 140160427125982L.toInt()
        PortForwardingConfiguration.validPortsRange.let { range ->
            check(port.targetPortNumber in range) {
                decrypt(-1535628455, -1535618609, seed) + port.targetPortNumber + decrypt(-1535628456, -1535619970, seed)
            }
        }
        val configuration = port.configuration
        // Branch order matters: a global configuration passed with isPerClient true skips this
        // branch and reaches the later ones, ending in error() unless it also counts as exposed or
        // per-client.
        if (configuration.isGlobalForwardedPort() && !isPerClient) {
            assertPortNotForwarded(port.targetPortNumber)
        } else if (configuration is PerClientTcpForwardingConfigurationImpl && isPerClient) {
            assertPortNumber(configuration.attributes.preferredPortNumber)
            assertPortNotForwarded(port.targetPortNumber)
        } else if (configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient) {
            assertPortNumber(configuration.attributes.preferredPortNumber)
            assertPortNotForwarded(port.targetPortNumber)
        } else if (configuration.isExposedPort()) {
            // Skip
        } else {
            error(decrypt(-1535628449, -1535620704, seed) + configuration.javaClass.name)
        }
    }

    /**
     * check throws IllegalStateException, whose message includes the rejected number.
     */
    private fun assertPortNumber(portNumber: Int) {
        PortForwardingConfiguration.validPortsRange.let { range ->
            check(portNumber in range) { decrypt(1839621139, -1839613690, 97046625657747L.toInt()) + portNumber }
        }
    }

    /**
     * Same range test as assertPortNumber, but the message includes both the range and the number.
     */
    private fun assertPortNumberInRange(portNumber: Int) {
        val seed = 56005626139747L.toInt()
        PortForwardingConfiguration.validPortsRange.let { range ->
            check(portNumber in range) {
                decrypt(-747383840, 747383898, seed) + PortForwardingConfiguration.validPortsRange +
                    decrypt(-747383839, -747378995, seed) + portNumber
            }
        }
    }

    /**
     * Counts only backend-forwarded ports with this number and reports the first match in the
     * thrown exception.
     */
    private fun assertPortNotForwarded(portNumber: Int) {
        val seed = 117856513003896L.toInt()
        val ports = with(ForwardedPortsFilter) { forwardedPorts.filterBackendForwardedPorts(portNumber) }
        if (ports.isNotEmpty()) {
            throw PortAlreadyForwardedException(
                decrypt(-1684547851, -1684550214, seed) + portNumber + decrypt(-1684547852, 1684545821, seed),
                ports.first(),
            )
        }
    }

    /**
     * Holds the shared string table, its lookup cache and the class logger, all set up once when
     * the companion object is initialized.
     */
    companion object {
        /**
         * Filled by the init loop, one entry per decoded chunk, with room for 27 entries.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache parallel to encryptedStrings and the same size, filled lazily by decrypt so each
         * slot is decoded at most once.
         */
        private val decryptedStrings: Array<String?>
        private val logger: Logger

        // Unpacks the encoded string table read by decrypt().
        init {
            // Holds each chunk after decoding, in order of appearance across both blocks.
            val strings = arrayOfNulls<String>(27)
            var count = 0
            var packed = ""
            var packedLength = "".length
            var chunkLength = 6
            var offset = -1
            var mask = 117
            var secondBlock = false
            while (true) {
                // offset starts at -1 and later stops on a length character, so this increment
                // moves onto the first character of the next chunk.
                offset++
                val chars = packed.substring(offset, offset + chunkLength).toCharArray()
                var position = 0
                do {
                    // The value XORed in cycles with a period of seven positions.
                    val shift = when (position % 7) {
                        0 -> 23
                        1 -> 105
                        2 -> 17
                        3 -> 117
                        4 -> 14
                        5 -> 72
                        else -> 100
                    }
                    // Each character is XORed with the block mask combined with the position
                    // value, which undoes the same XOR applied when the data was packed.
                    chars[position] = (chars[position].code xor (mask xor shift)).toChar()
                    position++
                } while (position < chars.size)
                // Interned, so equal texts share one String instance.
                strings[count++] = String(chars).intern()
                offset += chunkLength
                // When data remains, the character just past the chunk holds the next chunk's
                // length.
                if (offset < packedLength) {
                    chunkLength = packed[offset].code
                    continue
                }
                // The second block is the last, so finishing it ends the loop.
                if (secondBlock) {
                    break
                }
                // Resets the reader for the second block, which has its own data, first chunk
                // length and mask.
                packed = ""
                packedLength = "".length
                chunkLength = 22
                offset = -1
                mask = 86
                secondBlock = true
            }
            // The decode cache is allocated with the same size as the table, so every valid slot
            // has a cache cell.
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(27)
            logger = Logger.getInstance(PortForwardingManagerImpl::class.java)
        }

        // Decodes an entry of the string table and caches the result.
        private fun decrypt(selector: Int, key: Int, seed: Int): String {
            // The slot is the low 16 bits of selector XOR seed XOR a constant. It must fall within
            // the table's 27 entries, or array indexing throws.
            val slot = (selector xor seed xor 0x4795) and 0xffff
            val cached = decryptedStrings[slot]
            if (cached != null) {
                return cached
            }
            // !! assumes the init loop filled this slot.
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The low byte of the first stored character picks a base value from the fixed
            // 256-entry table that follows.
            val base = when (chars[0].code and 0xff) {
                0 -> 137
                1 -> 104
                2 -> 47
                3 -> 127
                4 -> 138
                5 -> 57
                6 -> 22
                7 -> 224
                8 -> 129
                9 -> 81
                10 -> 215
                11 -> 60
                12 -> 135
                13 -> 208
                14 -> 43
                15 -> 99
                16 -> 58
                17 -> 112
                18 -> 201
                19 -> 29
                20 -> 162
                21 -> 24
                22 -> 209
                23 -> 105
                24 -> 171
                25 -> 247
                26 -> 32
                27 -> 236
                28 -> 181
                29 -> 59
                30 -> 128
                31 -> 147
                32 -> 67
                33 -> 78
                34 -> 253
                35 -> 106
                36 -> 9
                37 -> 228
                38 -> 125
                39 -> 65
                40 -> 239
                41 -> 175
                42 -> 54
                43 -> 0
                44 -> 97
                45 -> 109
                46 -> 115
                47 -> 238
                48 -> 30
                49 -> 148
                50 -> 199
                51 -> 46
                52 -> 91
                53 -> 31
                54 -> 12
                55 -> 38
                56 -> 84
                57 -> 34
                58 -> 66
                59 -> 2
                60 -> 223
                61 -> 40
                62 -> 39
                63 -> 103
                64 -> 180
                65 -> 21
                66 -> 6
                67 -> 195
                68 -> 242
                69 -> 122
                70 -> 107
                71 -> 194
                72 -> 143
                73 -> 110
                74 -> 4
                75 -> 207
                76 -> 212
                77 -> 17
                78 -> 155
                79 -> 88
                80 -> 190
                81 -> 130
                82 -> 173
                83 -> 16
                84 -> 160
                85 -> 89
                86 -> 101
                87 -> 69
                88 -> 183
                89 -> 132
                90 -> 61
                91 -> 77
                92 -> 124
                93 -> 82
                94 -> 33
                95 -> 250
                96 -> 75
                97 -> 188
                98 -> 193
                99 -> 166
                100 -> 114
                101 -> 177
                102 -> 146
                103 -> 76
                104 -> 95
                105 -> 96
                106 -> 102
                107 -> 10
                108 -> 234
                109 -> 13
                110 -> 159
                111 -> 218
                112 -> 79
                113 -> 151
                114 -> 156
                115 -> 26
                116 -> 100
                117 -> 231
                118 -> 157
                119 -> 248
                120 -> 174
                121 -> 154
                122 -> 225
                123 -> 23
                124 -> 8
                125 -> 196
                126 -> 198
                127 -> 25
                128 -> 164
                129 -> 197
                130 -> 64
                131 -> 50
                132 -> 216
                133 -> 144
                134 -> 119
                135 -> 204
                136 -> 230
                137 -> 63
                138 -> 36
                139 -> 139
                140 -> 165
                141 -> 80
                142 -> 152
                143 -> 48
                144 -> 111
                145 -> 182
                146 -> 206
                147 -> 15
                148 -> 7
                149 -> 72
                150 -> 11
                151 -> 184
                152 -> 90
                153 -> 5
                154 -> 121
                155 -> 3
                156 -> 142
                157 -> 245
                158 -> 53
                159 -> 83
                160 -> 116
                161 -> 55
                162 -> 252
                163 -> 140
                164 -> 92
                165 -> 68
                166 -> 241
                167 -> 186
                168 -> 187
                169 -> 246
                170 -> 249
                171 -> 113
                172 -> 240
                173 -> 71
                174 -> 170
                175 -> 191
                176 -> 141
                177 -> 19
                178 -> 169
                179 -> 243
                180 -> 108
                181 -> 98
                182 -> 161
                183 -> 172
                184 -> 210
                185 -> 163
                186 -> 62
                187 -> 251
                188 -> 14
                189 -> 45
                190 -> 74
                191 -> 126
                192 -> 235
                193 -> 167
                194 -> 168
                195 -> 51
                196 -> 44
                197 -> 28
                198 -> 73
                199 -> 42
                200 -> 226
                201 -> 136
                202 -> 56
                203 -> 222
                204 -> 214
                205 -> 117
                206 -> 178
                207 -> 213
                208 -> 185
                209 -> 20
                210 -> 27
                211 -> 221
                212 -> 133
                213 -> 1
                214 -> 192
                215 -> 244
                216 -> 255
                217 -> 217
                218 -> 93
                219 -> 35
                220 -> 200
                221 -> 120
                222 -> 254
                223 -> 233
                224 -> 85
                225 -> 134
                226 -> 153
                227 -> 219
                228 -> 123
                229 -> 37
                230 -> 70
                231 -> 205
                232 -> 220
                233 -> 149
                234 -> 131
                235 -> 118
                236 -> 232
                237 -> 179
                238 -> 176
                239 -> 150
                240 -> 145
                241 -> 86
                242 -> 41
                243 -> 52
                244 -> 94
                245 -> 87
                246 -> 18
                247 -> 189
                248 -> 202
                249 -> 49
                250 -> 211
                251 -> 158
                252 -> 203
                253 -> 229
                254 -> 237
                else -> 227
            }
            // The low byte and the next byte of key XOR seed, each minus the base and wrapped into
            // 0..255, seed the even and odd keys. For example, a byte of 10 with a base of 30
            // gives -20, which wraps to 236.
            val mixed = key xor seed
            var evenKey = (mixed and 0xff) - base
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - base
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate rolling keys. After each character its key is
            // rotated right by three bits within eight bits and XORed with the decoded character,
            // so each output depends on all earlier characters of the same parity.
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Interned and cached, so later calls for the same slot return at the check above
            // without decoding again.
            val decrypted = String(chars).intern()
            decryptedStrings[slot] = decrypted
            return decrypted
        }
    }
}
