/*
 * Runs a caller's coroutine action, first opening a license session with the host when the host
 * session's I() returns true and otherwise running the action directly. runSession builds a
 * product descriptor, plugin descriptors and a license manager through methods looked up in
 * StringTable by numeric id and seed. It then opens the session inside a lifetime bracket whose
 * closing step releases it. createLicenseClient builds the client object the license manager asks
 * for, and decodeString supplies log text from a table that unpackStrings fills when the object is
 * initialised.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.b.U.o
import com.intellij.ide.remote2.I0
import com.intellij.ide.remote2.IB
import com.intellij.ide.remote2.IN
import com.intellij.ide.remote2.IQ
import com.intellij.ide.remote2.IT
import com.intellij.ide.b.s
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.b.L
import com.jetbrains.rd.platform.codeWithMe.b.S
import com.jetbrains.rd.platform.codeWithMe.b.d
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.certificates.CertificateIdentity
import com.jetbrains.thinclient.connection.errors.MissingProductException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.Function as JavaFunction
import kotlin.coroutines.coroutineContext

object ClientLauncher {
    /**
     * Filled once when the object is initialised; decodeString reads it by index, so both arrays
     * need the same 13 slots.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Lazy cache for decodeString: a slot is decoded on first request and reused on every later
     * call.
     */
    private val decodedStrings = arrayOfNulls<String>(13)

    private val LOG = Logger.getInstance(ClientLauncher::class.java)

    // Per-first-character key table used by decodeString.
    private val DECODE_TABLE = intArrayOf(
        90, 240, 244, 136, 102, 8, 61, 81, 237, 161,
        230, 68, 183, 113, 28, 110, 48, 231, 14, 154,
        62, 103, 221, 243, 37, 124, 147, 13, 250, 23,
        156, 246, 190, 105, 18, 229, 131, 235, 162, 242,
        203, 77, 170, 19, 189, 63, 87, 17, 101, 125,
        33, 120, 177, 182, 44, 51, 232, 146, 29, 66,
        193, 137, 176, 54, 20, 32, 225, 127, 138, 49,
        204, 155, 200, 151, 2, 91, 152, 3, 132, 198,
        142, 241, 195, 52, 83, 149, 249, 4, 233, 239,
        47, 172, 253, 0, 159, 117, 39, 184, 251, 80,
        163, 234, 210, 107, 133, 126, 24, 55, 74, 27,
        42, 21, 248, 206, 219, 57, 108, 98, 199, 45,
        202, 69, 95, 214, 86, 247, 227, 150, 130, 84,
        145, 140, 7, 118, 75, 188, 9, 67, 211, 60,
        41, 109, 71, 185, 92, 187, 50, 212, 31, 119,
        245, 10, 128, 236, 97, 122, 171, 180, 216, 139,
        238, 58, 6, 255, 175, 181, 35, 43, 178, 141,
        96, 148, 201, 213, 254, 173, 99, 209, 5, 123,
        224, 218, 217, 174, 106, 79, 158, 168, 196, 25,
        208, 164, 191, 89, 93, 16, 223, 11, 111, 64,
        116, 65, 76, 220, 179, 115, 38, 205, 226, 157,
        121, 15, 85, 134, 144, 46, 34, 135, 252, 192,
        56, 143, 169, 36, 40, 112, 222, 94, 82, 70,
        22, 167, 26, 215, 53, 59, 153, 104, 100, 73,
        165, 114, 186, 78, 1, 197, 228, 207, 160, 88,
        12, 194, 72, 166, 129, 30
    )

    /**
     * On the session path this call never returns normally, because runSession ends in
     * awaitCancellation; it finishes only through cancellation or an exception.
     */
    suspend fun runConnected(
        connection: ActionRunner,
        action: suspend CoroutineScope.() -> Unit
    ) {
        // The host session's I() flag alone decides whether a license session is opened around the
        // action.
        if (connection.hostSession().I()) {
            runSession(connection = connection, action = action)
        } else {
            coroutineScope {
                action()
            }
        }
    }

    private suspend fun runSession(
        connection: ActionRunner,
        action: suspend CoroutineScope.() -> Unit
    ) {
        // This seed is passed to every StringTable lookup and packed argument in this method, so
        // it and the xor constants must be changed together.
        val seed = 58584101246504L
        val hostSession = connection.hostSession()
        val productInfo = connection.productInfo()
        // Calls below are resolved reflectively by id.
        val descriptorArgs = StringTable.pack(productInfo.W(), seed xor 0x1b23b13d687cL)
        val descriptorMethod = StringTable.resolveMethod(6188542520972141751L, seed)
        // A null receiver means a static method is invoked; unwrapping InvocationTargetException
        // lets the callee's own exception reach the caller instead of the reflection wrapper, and
        // every reflective call below repeats this.
        val productDescriptor = try {
            descriptorMethod.invoke(null, *descriptorArgs) as s?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // A missing descriptor stops the launch before any plugin or license work, reporting the
        // product info it was looked up for.
        if (productDescriptor == null) {
            throw MissingProductException(productInfo)
        }
        val protocol = connection.protocol()
        // Plugins are collected before the session opens; each enabled check is deferred inside a
        // Producer, so the host is only asked when the check runs.
        val plugins = collectPlugins(protocol, productInfo)
        val managerArgs = StringTable.pack(seed xor 0x3ff30d5e3e5bL)
        val managerMethod = StringTable.resolveMethod(6191089381639250905L, seed)
        val licenseManager = try {
            managerMethod.invoke(null, *managerArgs) as IN
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // Captured up front so the closing step passes this id even though the opening step reads
        // d() again.
        val sessionId = connection.hostSession().d()
        @Suppress("UNCHECKED_CAST")
        val key = StringTable.resolveField(6191007481431605901L, seed).get(null) as Key<String>
        // The definition owns the bracket below; terminating it in the finally block is what
        // triggers the closing step.
        val definition = LifetimeDefinition()
        try {
            // The first block runs now, and the second is registered to run when the lifetime is
            // terminated.
            definition.lifetime.bracketOrThrow({
                val openSeed = 105978502012143L
                val openKey = openSeed xor 0x6cd9d7771b98L
                // The key is split into a high int, a middle 16 bits and a low 16 bits; for a key
                // of 0x123456789ABC this gives 0x1234, 0x5678 and 0x9ABC.
                val keyHigh = (openKey ushr 32).toInt()
                val keyMiddle = (openKey shl 32 ushr 48).toInt()
                val keyLow = (openKey shl 48 ushr 48).toInt()
                // The message lambda, and so the decoding, only runs when debug logging is
                // enabled.
                LOG.debug { decodeString(183976749, -183963833, openSeed.toInt()) }
                application.putUserData(key, connection.hostSession().d())
                val hostSessionId = hostSession.d()
                // Handed to the open call as a java.util.function.Function; its String argument is
                // ignored, and each call resolves the JBA manager and reads the host certificate
                // afresh to build a new client.
                val createClient = { _: String ->
                    val clientSeed = 21244292965427L
                    val jbaArgs = StringTable.pack(clientSeed xor 0x63b0bb534b0eL)
                    val jbaMethod = StringTable.resolveMethod(2849910186464796348L, clientSeed)
                    val jbaManager = try {
                        jbaMethod.invoke(licenseManager, *jbaArgs) as IB
                    } catch (e: InvocationTargetException) {
                        throw e.targetException
                    }
                    val certificate = connection.hostCertificate()
                    val identifier: ASN1ObjectIdentifier = d.b.b()
                    val idArgs = StringTable.pack()
                    val idMethod = StringTable.resolveMethod(2880894138170304752L, clientSeed)
                    val oid = try {
                        // The OID text obtained here selects which extension is read from the host
                        // certificate and passed on as the flsUrl argument.
                        idMethod.invoke(identifier, *idArgs) as String
                    } catch (e: InvocationTargetException) {
                        throw e.targetException
                    }
                    createLicenseClient(
                        protocol,
                        productInfo,
                        productDescriptor,
                        plugins,
                        jbaManager,
                        CertificateIdentity.readExtension(certificate, oid)
                    )
                }
                // The argument order, with the key parts interleaved around the function, must
                // match the parameters of the method resolved on the next line.
                val openArgs = StringTable.pack(hostSessionId, keyHigh, JavaFunction<String, I0>(createClient), keyMiddle, keyLow.toShort())
                val openMethod = StringTable.resolveMethod(6856121315274370056L, openSeed)
                try {
                    openMethod.invoke(licenseManager, *openArgs) as I0
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            }, {
                val closeSeed = 85517628644452L
                val closeKey = closeSeed xor 0x3a7c2380759cL
                // The closing call splits its own key the same way as the opening step but has no
                // function argument.
                val closeArgs = StringTable.pack(
                    sessionId,
                    (closeKey ushr 32).toInt(),
                    (closeKey shl 32 ushr 48).toInt(),
                    (closeKey shl 48 ushr 48).toInt().toShort()
                )
                val closeMethod = StringTable.resolveMethod(-6940437813625544690L, closeSeed)
                try {
                    closeMethod.invoke(licenseManager, *closeArgs)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                // Runs only after the close call returns; if that call throws, the user-data key
                // stays set.
                application.removeUserData(key)
            })

            // The action runs inside the IO block with the caller's context restored, so it sees
            // the caller's dispatcher and elements.
            val callerContext = coroutineContext
            withContext(Dispatchers.IO) {
                withContext(callerContext) {
                    action()
                }
            }
            // Holds the session open after the action returns; cancellation leaves through the
            // finally block, which terminates the lifetime and runs the closing step.
            awaitCancellation()
        } finally {
            definition.terminate()
        }
    }

    /**
     * Returns one of two client types: IT when any product plugin matches an id read reflectively,
     * otherwise IQ.
     */
    private fun createLicenseClient(
        protocol: IProtocol,
        productInfo: S,
        platformProductDescriptor: s,
        plugins: List<o>,
        jbaManager: IB,
        flsUrl: String
    ): I0 {
        val seed = 77770945850801L
        val callKey = seed xor 0x5a5a7b89c4dcL
        val keyHigh = (callKey ushr 32).toInt()
        val keyMiddle = (callKey shl 32 ushr 48).toInt()
        val keyLow = (callKey shl 48 ushr 48).toInt()
        // Rejection fires when licensed is false, or when it is true and the host's checkLicense
        // answers false; the short-circuit means the blocking host query is made only in the
        // second case.
        val onLicenseState: (Project, Boolean) -> Unit = { _, licensed ->
            if (!licensed || !runBlockingCancellable {
                    protocol.codeWithMeUnattendedHostControlModel.checkLicense.sync(Unit)
                }) {
                LicenseFailureHandler.onLicenseRejected()
            }
        }
        // Turns the facade into a string through a reflectively resolved method and pushes it into
        // the host model's licensingFacadeJson property.
        val onLicensingFacade: (Project, LicensingFacade) -> Unit = { _, facade ->
            val facadeSeed = 104674558143017L
            val facadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
            val jsonArgs = StringTable.pack()
            val jsonMethod = StringTable.resolveMethod(-1593591663992485373L, facadeSeed)
            val json = try {
                jsonMethod.invoke(facade, *jsonArgs) as String
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            facadeJson.set(json)
        }
        val configDir = PathManager.getOriginalConfigDir().toFile()
        // Already completed, so consumers get the default project without waiting.
        val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
        // An empty plugin list skips the search and falls through to IQ.
        if (productInfo.I().isNotEmpty()) {
            // The holder and expected id are resolved again for each plugin; firstOrNull stops at
            // the first match, and a null expected id only matches a plugin whose I() is also
            // null.
            val matchingPlugin = productInfo.I().firstOrNull { plugin: L ->
                val holder = StringTable.resolveField(-1262999698100695724L, seed).get(null)
                val idArgs = StringTable.pack(seed xor 0x4081efcdbdb3L)
                val idMethod = StringTable.resolveMethod(-1382195580686585351L, seed)
                val expectedId = try {
                    idMethod.invoke(holder, *idArgs) as String?
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                plugin.I() == expectedId
            }
            if (matchingPlugin != null) {
                // Only this variant gets the split key parts, computed the same way as in
                // runSession but from this method's seed.
                return IT(
                    platformProductDescriptor,
                    productInfo.b(),
                    productInfo.b(),
                    plugins,
                    jbaManager,
                    flsUrl,
                    defaultProject,
                    onLicenseState,
                    onLicensingFacade,
                    keyHigh,
                    keyMiddle,
                    keyLow.toShort(),
                    configDir
                )
            }
        }
        // This variant gets a single long derived from the seed instead of the split key.
        return IQ(
            platformProductDescriptor,
            productInfo.I(),
            productInfo.b(),
            seed xor 0x7a5127f8af3eL,
            productInfo.b(),
            productInfo.I(),
            plugins,
            jbaManager,
            flsUrl,
            defaultProject,
            onLicenseState,
            onLicensingFacade,
            configDir
        )
    }

    /**
     * Maps each plugin, in order, to a descriptor built by a static method resolved from
     * StringTable; the result has the same count as productInfo.I().
     */
    private fun collectPlugins(protocol: IProtocol, productInfo: S): List<o> {
        val seed = 79649338619577L
        val plugins = productInfo.I().map { plugin: L ->
            LOG.debug { decodeString(-829888131, -829899293, seed.toInt()) + plugin.n() }
            // The PluginId comes from U(), and its idString is what the enabled check sends to the
            // host.
            val pluginId = PluginId.getId(plugin.U())
            val descriptorArgs = arrayOf<Any?>(
                plugin.n(),
                pluginId,
                plugin.I(),
                plugin.b(),
                plugin.d(),
                plugin.b(),
                Producer {
                    // Blocks the calling thread until the host answers, each time the Producer is
                    // invoked.
                    runBlockingCancellable {
                        protocol.codeWithMeUnattendedHostControlModel.isPluginEnabled.sync(pluginId.idString)
                    }
                }
            )
            val descriptorMethod = StringTable.resolveMethod(-760229950073712029L, seed)
            try {
                descriptorMethod.invoke(null, *descriptorArgs) as o
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        // Logs the number of descriptors built, which always equals the number of plugins.
        LOG.debug { decodeString(-829888129, 829890044, seed.toInt()) + plugins.size }
        return plugins
    }

    // Encoded string table: two packed blocks of segments, each segment prefixed by its length.
    private fun unpackStrings(): Array<String?> {
        val blocks = arrayOf("", "")
        val firstLengths = intArrayOf('/'.code, '\u000b'.code)
        val blockKeys = intArrayOf(47, 79)
        val masks = intArrayOf(1, 125, 100, 116, 53, 3, 104)
        val result = arrayOfNulls<String>(13)
        var count = 0
        for (block in blocks.indices) {
            val packed = blocks[block]
            // The first segment's length comes from firstLengths; each later length is read from
            // the character right after the previous segment.
            var segmentLength = firstLengths[block]
            var position = -1
            while (true) {
                // Starting at -1 makes the first segment begin at 0; later increments step over
                // the length character.
                position++
                val chars = packed.substring(position, position + segmentLength).toCharArray()
                for (index in chars.indices) {
                    // Each character is xored with the block key xor masks[index % 7]; for block 0
                    // at index 8 the mask is 125, giving 47 xor 125 = 82.
                    chars[index] = (chars[index].code xor (blockKeys[block] xor masks[index % 7])).toChar()
                }
                // count runs across both blocks, so results fill the 13 slots in order.
                result[count++] = String(chars).intern()
                position += segmentLength
                // The block ends when the position reaches or passes its length, so no length
                // character follows the last segment.
                if (position >= packed.length) {
                    break
                }
                segmentLength = packed[position].code
            }
        }
        return result
    }

    private fun decodeString(id: Int, salt: Int, seed: Int): String {
        // Only the low 16 bits of id xor seed xor 0x1fc5 are kept, and callers must supply values
        // that land inside the 13-slot table.
        val index = (id xor seed xor 0x1fc5) and 0xffff
        if (decodedStrings[index] == null) {
            val chars = encodedStrings[index]!!.toCharArray()
            // The shift is chosen by the low byte of the encoded text's first character.
            val shift = DECODE_TABLE[chars[0].code and 0xff]
            val mixed = salt xor seed
            // Subtracting the shift can go negative and is wrapped back into 0..255; a low byte of
            // 10 with shift 90 gives -80, then 176.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // The odd-position key uses the second byte of salt xor seed with the same shift and
            // wrap.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    // The key is rotated right by three within eight bits and xored with the
                    // decoded character; key 176 and decoded 'A' (65) give 22 xor 65 = 87.
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Interned and cached, so repeated calls for the same index return the same instance.
            decodedStrings[index] = String(chars).intern()
        }
        return decodedStrings[index]!!
    }
}
