/*
 * Routes connection requests from a flow: a disconnect stops and forgets the running connection,
 * and a new URL either starts a connection or redirects the one already running. The single live
 * process is kept in the shared `lastConnection` holder. That holder is set only when
 * `ConnectionLauncher` reports the connection as ready, and it is cleared only by a disconnect.
 * Log texts are stored encoded in the companion. They are unpacked once by `init` and then decoded
 * per slot on first use by `decrypt`, which caches the result.
 */
package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.connection.ConnectionLauncher
import com.jetbrains.thinclient.connection.DownloadContext
import com.jetbrains.thinclient.connection.client.lifecycle.ClientLifecycle
import com.jetbrains.thinclient.connection.session.ConnectionFailure
import com.jetbrains.thinclient.connection.session.ConnectionReady
import com.jetbrains.thinclient.connection.session.ConnectionRequestData
import com.jetbrains.thinclient.connection.session.ConnectionSuccess
import com.jetbrains.thinclient.connection.session.VersionMismatch
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler.ConnectionProcess
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler.Disconnect
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler.NewConnection
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class ConnectionFlowCollector(
        private val lastConnection: Ref.ObjectRef<ConnectionProcess?>,
        private val handler: GatewayLinkHandler,
        private val scope: CoroutineScope,
) : FlowCollector<ConnectionRequest> {
    override suspend fun emit(value: ConnectionRequest) {
        // The Long is cut to its low 32 bits by `toInt()` before each `decrypt` call. There it is
        // XORed with the id to choose the slot and with the seed to build the keys.
        val stringKey = 103505547077832L
        when(value) {
            is Disconnect -> {
                GatewayLinkHandler.logger.info(decrypt(-1130216610 - 6975, 1130216610 - 4453, stringKey.toInt()))
                // `cancelAndJoin` suspends until the updater job has really finished, so the
                // holder is cleared only after the old connection has stopped. A disconnect when
                // nothing is running does nothing but log.
                lastConnection.element?.job?.cancelAndJoin()
                lastConnection.element = null
            }
            is NewConnection -> {
                val url = value.url
                val existing = lastConnection.element
                // Only one connection process exists at a time, so a second URL does not open a
                // second connection.
                if (existing == null) {
                    val requestData = ConnectionRequestData(handler.userName, url)
                    when(val infoCode = ConnectionLauncher.connect(requestData)) {
                        is ConnectionSuccess -> {
                            GatewayLinkHandler.logger.info(decrypt(-1130216610 - 6978, -1130216610 - 2568, stringKey.toInt()) +
                                    ClientLifecycle.getInstance().currentSession().awaitCompletion())
                            // The handler is closed in the success, failure and mismatch branches.
                            // Only the ready branch leaves it open, because that branch hands off
                            // to a background updater.
                            handler.close()
                        }
                        is ConnectionFailure -> {
                            GatewayLinkHandler.logger.error(decrypt(-1130216610 - 6979, -1130216610 - 16763, stringKey.toInt()) + url)
                            handler.close()
                        }
                        is VersionMismatch -> {
                            GatewayLinkHandler.logger.error(decrypt(-1130216610 - 6980, -1130216610 - 357, stringKey.toInt()) +
                                    infoCode.clientBuild() +
                                    decrypt(-1130216610 - 6981, -1130216610 - -6209, stringKey.toInt()) +
                                    infoCode.hostBuild())
                            handler.close()
                        }
                        is ConnectionReady -> {
                            GatewayLinkHandler.logger.info(decrypt(-1130216610 - 6982, -1130216610 - 14350, stringKey.toInt()))
                            val currentState = MutableStateFlow(DownloadContext(url))
                            // `launch` returns at once, so `emit` does not wait for the updater.
                            // Later requests find a non-null holder and take the redirect branch
                            // until a disconnect clears it.
                            lastConnection.element = ConnectionProcess(currentState, scope.launch {
                                connectionUpdater(handler, currentState, infoCode)
                            })
                        }
                    }
                } else {
                    GatewayLinkHandler.logger.info(decrypt(-1130216610 - 6976, -1130216610 - 8939, stringKey.toInt()) +
                            existing.urlFlow.value.currentUrl() +
                            decrypt(-1130216610 - 6977, 1130216610 - 11840, stringKey.toInt()) + url)
                    // The running updater received this same state flow at launch, so replacing
                    // the value is how a new URL reaches it without reconnecting.
                    existing.urlFlow.value = existing.urlFlow.value.withUrl(url)
                }
            }
        }
    }
    companion object {
        /**
         * Cycled by character index modulo 7 while unpacking; for example, index 8 uses the entry
         * at index 1.
         */
        private val CHUNK_MASKS = intArrayOf(119, 58, 52, 69, 54, 83, 127)

        /**
         * The table has 256 entries, indexed by the low byte of an encoded string's first
         * character, and gives the amount subtracted from both decode keys.
         */
        private val SHIFT_TABLE = intArrayOf(
                47, 177, 250, 223, 149, 15, 146, 227, 20, 35,
                221, 214, 142, 155, 8, 215, 99, 26, 240, 33,
                254, 78, 10, 69, 22, 128, 29, 60, 148, 207,
                84, 198, 4, 85, 11, 82, 125, 3, 61, 248,
                52, 193, 109, 79, 180, 182, 101, 119, 220, 160,
                94, 100, 235, 71, 93, 190, 118, 91, 80, 239,
                176, 253, 226, 50, 234, 23, 143, 58, 174, 211,
                72, 113, 238, 135, 139, 159, 237, 222, 136, 175,
                96, 202, 181, 31, 166, 229, 7, 103, 0, 170,
                150, 243, 53, 183, 185, 232, 130, 98, 151, 140,
                51, 141, 129, 66, 48, 199, 184, 161, 12, 158,
                191, 68, 132, 64, 124, 200, 153, 127, 147, 196,
                201, 236, 120, 81, 217, 179, 123, 102, 117, 169,
                188, 41, 49, 249, 13, 230, 2, 225, 121, 245,
                57, 76, 172, 6, 46, 54, 5, 154, 83, 216,
                133, 219, 106, 209, 122, 62, 90, 163, 213, 231,
                157, 18, 228, 162, 138, 55, 189, 255, 95, 73,
                108, 34, 37, 252, 111, 63, 126, 152, 247, 56,
                165, 203, 87, 212, 195, 205, 167, 116, 43, 92,
                40, 45, 194, 19, 144, 173, 218, 134, 251, 21,
                107, 97, 187, 112, 145, 44, 86, 28, 88, 115,
                208, 210, 1, 70, 36, 30, 114, 75, 74, 241,
                131, 27, 105, 42, 17, 89, 206, 32, 77, 246,
                9, 178, 16, 39, 156, 110, 171, 244, 233, 24,
                164, 197, 65, 67, 168, 104, 14, 186, 242, 137,
                59, 204, 38, 192, 25, 224,
        )

        /**
         * Both arrays have 9 slots. The encoded slots are filled once by `init`, and each decoded
         * slot stays null until `decrypt` first asks for it.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        // Splits the packed sources into length-prefixed chunks and unmasks each one
        init {
            val strings = arrayOfNulls<String>(9)
            var count = 0
            var source = ""
            var sourceLength = "".length
            // The first chunk's length is the code of ';', 59. After each chunk, the character at
            // the new offset gives the next length, and the `offset++` at the top of the loop
            // steps past that length character.
            var chunkLength = ';'.code
            var offset = -1
            var mask = 113
            var secondSource = false
            while (true) {
                offset++
                val chars = source.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    // Each character is XORed with the current mask XORed with one of the seven
                    // chunk masks, so the two sources differ only by their base mask.
                    chars[index] = (chars[index].code xor (mask xor CHUNK_MASKS[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < sourceLength) {
                    chunkLength = source[offset].code
                    continue
                }
                if (secondSource) {
                    break
                }
                source = ""
                sourceLength = "".length
                // The second source restarts with its own first length, the code of 'D' (68), and
                // base mask 96. The `secondSource` flag makes the loop end after that source
                // instead of switching again.
                chunkLength = 'D'.code
                offset = -1
                mask = 96
                secondSource = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(9)
        }

        // Decodes the string in the slot chosen by id and key, caching the result
        private fun decrypt(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits are kept, and the arrays hold 9 entries, so only id and key
            // pairs that land in 0..8 are usable.
            val slot = (id xor key xor 0xffff80d7.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                val shift = SHIFT_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                // Both keys wrap into 0..255. For example, a low byte of 10 with a shift of 47
                // gives -37, which becomes 219.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd key comes from the second byte of `seed xor key`, so one seed sets both
                // keys.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Within 8 bits this is a rotate right by 3, mixed with the just-decoded
                        // character. For example, a key of 1 becomes 32 before the XOR, so each
                        // output character feeds the key for the next character of the same
                        // parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching means the decode work runs once per slot, and later calls return the
                // interned string directly.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
