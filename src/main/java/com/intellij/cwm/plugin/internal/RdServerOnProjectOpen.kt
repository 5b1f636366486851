/*
 * Only the first project to open does any work. It gets three optional text values through
 * reflective StringTable calls and turns them into a port, a listen address and a file path. When
 * a port is present it starts TCP listening, and when a path is present it writes a session join
 * link from LocalHostStarter into that file. All literal text comes from decode, which reverses a
 * per-character XOR stream over entries in encodedStrings and caches results in decodedStrings.
 * Any failure in execute is caught and logged rather than propagated.
 */
package com.intellij.cwm.plugin.internal

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.cwm.plugin.session.LocalHostStarter
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.RdCoroutineHost
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import com.jetbrains.rdserver.connection.FixedPortSpec
import com.jetbrains.rdserver.connection.TcpListenerStarter
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.absolute
import kotlin.io.path.writeText

class RdServerOnProjectOpen : ProjectActivity {

    companion object {
        /**
         * Only the low 32 bits matter, since every use passes INIT_KEY.toInt(), which decode mixes
         * into both the slot index and the stream seed.
         */
        private const val INIT_KEY = 125908252302673L

        // Per-position masks applied to every packed segment of the string table
        private val SEGMENT_MASKS = intArrayOf(100, 98, 114, 110, 68, 50, 62)

        // Start value for the decoding stream, chosen by the first character of an entry
        private val SUBSTITUTION = intArrayOf(
            68, 17, 80, 196, 23, 40, 191, 103, 112, 205, 156, 181, 44, 18, 199, 114,
            210, 88, 234, 208, 53, 241, 104, 107, 214, 173, 129, 232, 45, 113, 144, 242,
            65, 148, 253, 49, 8, 215, 47, 221, 176, 227, 76, 195, 218, 96, 171, 154,
            37, 164, 32, 108, 75, 194, 135, 89, 244, 14, 204, 175, 246, 73, 172, 167,
            138, 100, 225, 247, 115, 249, 207, 163, 101, 22, 168, 150, 248, 231, 211, 87,
            120, 200, 58, 121, 137, 69, 122, 243, 202, 10, 192, 255, 222, 74, 34, 78,
            169, 60, 72, 97, 1, 240, 105, 134, 133, 59, 152, 127, 66, 64, 177, 84,
            166, 160, 30, 33, 230, 140, 238, 62, 153, 71, 56, 63, 21, 239, 178, 4,
            118, 12, 131, 79, 90, 217, 19, 193, 184, 39, 179, 155, 146, 86, 190, 220,
            183, 41, 213, 95, 117, 245, 224, 29, 143, 35, 123, 188, 106, 51, 185, 92,
            170, 254, 25, 206, 85, 209, 48, 91, 50, 54, 130, 132, 0, 94, 237, 77,
            187, 226, 15, 182, 102, 189, 119, 180, 116, 125, 159, 197, 2, 16, 36, 174,
            147, 26, 13, 186, 61, 3, 145, 250, 46, 223, 99, 203, 235, 228, 42, 149,
            162, 93, 157, 252, 7, 219, 5, 151, 161, 24, 233, 9, 6, 20, 128, 216,
            124, 109, 236, 229, 82, 55, 31, 158, 81, 57, 52, 165, 142, 111, 38, 43,
            251, 110, 198, 28, 141, 136, 11, 27, 126, 83, 67, 70, 98, 201, 212, 139
        )

        /**
         * Both calls fill one shared 40-slot table, and the second starts at the count the first
         * returned, so their segments occupy consecutive slots. This initializer must stay above
         * the public fields, because those call decode during class initialisation and decode
         * reads this array.
         */
        private val encodedStrings = arrayOfNulls<String>(40).also { table ->
            val count = unpackStrings("", 43, 85, table, 0)
            unpackStrings("", 28, 107, table, count)
        }
        /**
         * Indexed like encodedStrings. A filled slot lets decode return without repeating the XOR
         * pass.
         */
        private val decodedStrings = arrayOfNulls<String>(40)

        @JvmField
        val listenOnProjectOpenPortProperty = decode(-1286020051, -1286022840, INIT_KEY.toInt())
        @JvmField
        val listenOnInterfaceProperty = decode(-1286020050, 1286043188, INIT_KEY.toInt())
        private val createSessionJoinLinkFileOnProjectOpenProperty = decode(-1286020049, -1286024200, INIT_KEY.toInt())

        private val logger = Logger.getInstance(RdServerOnProjectOpen::class.java)
        /**
         * It lives in the companion, so it is shared by every project. The first execute call
         * flips it and later calls return at once, even if that first run failed afterwards.
         */
        private val initiatedListening = AtomicBoolean(false)

        // Splits a block of length-prefixed segments into the table, starting at the given slot
        private fun unpackStrings(packed: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var offset = 0
            var length = firstLength
            while (true) {
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (index in chars.indices) {
                    // The mask pattern restarts at index 0 in each segment because index counts
                    // within chars, not within packed.
                    chars[index] = (chars[index].code xor (mask xor SEGMENT_MASKS[index % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                offset += length
                // Reaching or passing the end stops the loop. A length char pointing beyond the
                // end would make substring throw.
                if (offset >= packed.length) {
                    return count
                }
                length = packed[offset].code
                offset++
            }
        }

        private fun decode(id: Int, seed: Int, key: Int): String {
            // The low 16 bits of id xor key xor the constant select the slot, which must land in
            // 0..39 or the array access throws.
            val index = (id xor key xor 0xfffff959.toInt()) and 0xffff
            // A cached slot is returned before seed is used, so a later call with a different seed
            // but the same slot gets the first result.
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            // The first encoded char's low byte picks a start offset, so entries sharing a seed
            // still begin their streams differently.
            val shift = SUBSTITUTION[chars[0].code and 0xff]
            val mixed = seed xor key
            // The even key comes from bits 0-7 of seed xor key and the odd key from bits 8-15.
            // Adding 256 on underflow keeps each in 0..255, so a byte of 10 with shift 30 gives
            // -20, corrected to 236.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor even).toChar()
                    // The key rotates right by 3 within 8 bits, then is XORed with the
                    // just-decoded char, so each output depends on all earlier chars of the same
                    // parity. For example, key 8 gives 257, and the next key is (1 xor c) and
                    // 0xff.
                    even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }
    }

    override suspend fun execute(project: Project) {
        // decode uses only key.toInt(), while resolveMethod receives the full long.
        val key = 52189099765213L
        try {
            // getAndSet is atomic, so two projects opening together cannot both pass this check.
            if (initiatedListening.getAndSet(true)) {
                return
            }

            // These setup steps run before either TCP starter below.
            Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
            RdCoroutineHost.init()

            InplaceRefactoring.setShowBalloonInHeadlessMode(true)

            val portArguments = StringTable.pack(decode(-952150908, -952157901, key.toInt()))
            val portValue = try {
                // The method is invoked with a null receiver, so it is static. Unwrapping
                // InvocationTargetException lets the outer catch log the real cause instead of the
                // reflection wrapper.
                StringTable.resolveMethod(-5784393592787306039L, key).invoke(null, *portArguments) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // A missing or non-numeric value yields null and skips listening entirely: "8080"
            // gives 8080, "abc" gives null.
            val port = portValue?.toIntOrNull()
            val interfaceArguments = StringTable.pack(decode(-952150907, 952171523, key.toInt()))
            val interfaceToListen = try {
                StringTable.resolveMethod(-5784393592787306039L, key).invoke(null, *interfaceArguments) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            val fileArguments = StringTable.pack(decode(-952150906, 952170503, key.toInt()))
            val fileValue = try {
                StringTable.resolveMethod(-5784393592787306039L, key).invoke(null, *fileArguments) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // A relative path is resolved against the process working directory.
            val fileToSaveUrl = fileValue?.let { Path.of(it).absolute() }

            // When both port and file are present this throws, and the outer catch logs it, so
            // nothing is started.
            if (port != null && fileToSaveUrl != null) {
                error(decode(-952150905, -952156543, key.toInt()))
            }

            if (port != null) {
                logger.info("${decode(-952150912, -952170880, key.toInt())}$port${decode(-952150911, -952162943, key.toInt())}$interfaceToListen")

                // Outside unattended mode LocalHostStarter handles the port; otherwise
                // TcpListenerStarter binds it on the project lifetime.
                if (!UnattendedHostManager.getInstance().isUnattendedMode()) {
                    val localHostServerStarter = LocalHostStarter.Companion.getInstance(project)

                    // This fallback address is used only when no interface value was supplied.
                    val ipAddres = interfaceToListen ?: decode(-952150900, 952151777, key.toInt())
                    localHostServerStarter.startTcp(ipAddres, port)
                } else {
                    logger.info("${decode(-952150910, 952156834, key.toInt())}$port${decode(-952150909, -952170718, key.toInt())}$interfaceToListen")
                    // A null address is passed through unchanged when no interface is set.
                    // getByName may perform a DNS lookup for a host name.
                    val tcpListeningAddress = interfaceToListen?.let { InetAddress.getByName(it) }
                    TcpListenerStarter.Companion.getInstance().startListening(
                        project.lifetime,
                        application.service<UnattendedHostManager>().connectionManager,
                        tcpListeningAddress,
                        FixedPortSpec(port),
                        true,
                        true
                    )
                }
            }

            // Without a file path the method ends after any listening has started.
            if (fileToSaveUrl == null) {
                return
            }
            logger.info("${decode(-952150899, 952159220, key.toInt())}$fileToSaveUrl")
            // An existing file is moved to a temp file in the same directory and then deleted, so
            // the target is absent before the new link is written.
            if (Files.exists(fileToSaveUrl)) {
                logger.info("$fileToSaveUrl${decode(-952150898, 952164697, key.toInt())}")
                val tmpFile = Files.createTempFile(fileToSaveUrl.parent, "", decode(-952150897, -952156315, key.toInt()))
                val absoluteTmpFile = tmpFile.absolute()
                Files.move(fileToSaveUrl, absoluteTmpFile)
                logger.info("${decode(-952150902, -952147057, key.toInt())}$fileToSaveUrl${decode(-952150901, 952140411, key.toInt())}$absoluteTmpFile")
                Files.delete(absoluteTmpFile)
                logger.info("${decode(-952150892, 952145545, key.toInt())}$absoluteTmpFile")
            }

            val settings = service<CodeWithMeSystemSettings>()
            // first suspends until the configuration leaves the Loading state.
            val lobbyConfiguration = settings.currentConfig
                .first { it !is LobbyServerConfiguration.Loading }

            when (lobbyConfiguration) {
                LobbyServerConfiguration.Disabled -> error(decode(-952150896, 952152713, key.toInt()))
                is LobbyServerConfiguration.Public -> {
                    // The stored URL is replaced, but lobbyUrl below still reads the configuration
                    // captured above, not a re-fetched one.
                    if (lobbyConfiguration.url.isEditable && lobbyConfiguration.url.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
                        logger.error(decode(-952150894, 952166288, key.toInt()))
                        service<CodeWithMeSystemSettings>().setLobbyUrlToPropertiesComponent(URL(decode(-952150882, -952167831, key.toInt())))
                    }

                    val lobbyUrl = lobbyConfiguration.url.serverURL
                    logger.info("${decode(-952150888, 952160115, key.toInt())}$lobbyUrl")
                    val resultFuture = LocalHostStarter.Companion.getInstance(project).joinLinkAsync()
                    // This blocks for up to one minute. A timeout throws TimeoutException, which
                    // the outer catch logs.
                    val sessionUrl = resultFuture.toCompletableFuture().get(1L, TimeUnit.MINUTES)

                    logger.info("${decode(-952150887, -952140295, key.toInt())}$sessionUrl${decode(-952150886, -952162529, key.toInt())}$fileToSaveUrl")
                    // writeText creates or overwrites the file, and the parent directory must
                    // already exist.
                    fileToSaveUrl.writeText(sessionUrl.toString())
                    logger.info("${decode(-952150876, -952147220, key.toInt())}$sessionUrl${decode(-952150875, 952144929, key.toInt())}$fileToSaveUrl")
                }
                is LobbyServerConfiguration.Enterprise -> error(decode(-952150895, -952145030, key.toInt()))
                LobbyServerConfiguration.Loading -> error(decode(-952150881, -952167258, key.toInt()))
            }
        } catch (t: Throwable) {
            // Every throwable ends here, including those raised by error() above, and is logged
            // with its message.
            val exception = t
            Logger.getInstance(javaClass).error("${decode(-952150874, 952153107, key.toInt())}${exception.message}", exception)
        }
    }
}
