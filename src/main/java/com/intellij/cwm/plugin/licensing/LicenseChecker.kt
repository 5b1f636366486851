package com.intellij.cwm.plugin.licensing

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.licensing.KeyValidator
import com.jetbrains.codeWithMe.licensing.CertificateChainBuilder
import com.jetbrains.codeWithMe.model.StringTable
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets.UTF_8
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import kotlin.math.abs

object LicenseChecker {
    private val SHIFT_TABLE = intArrayOf(
        126, 182, 140, 247, 186, 39, 0, 25, 114, 128, 18, 251, 172, 243, 98, 77,
        105, 119, 147, 67, 196, 72, 133, 45, 190, 30, 220, 63, 64, 89, 21, 24,
        84, 51, 173, 205, 11, 60, 43, 29, 19, 58, 95, 171, 59, 135, 214, 255,
        202, 103, 174, 234, 254, 239, 78, 101, 201, 44, 225, 112, 104, 57, 56, 181,
        224, 55, 160, 108, 237, 158, 5, 211, 121, 138, 197, 117, 41, 122, 212, 16,
        228, 81, 36, 125, 3, 73, 195, 191, 31, 2, 240, 100, 142, 218, 175, 131,
        80, 14, 37, 132, 116, 90, 15, 62, 92, 33, 70, 13, 94, 204, 48, 134,
        179, 9, 127, 65, 115, 252, 91, 169, 23, 170, 241, 235, 153, 69, 1, 106,
        215, 183, 74, 10, 66, 219, 249, 130, 47, 85, 111, 32, 79, 50, 120, 238,
        146, 176, 71, 230, 229, 129, 206, 145, 144, 232, 245, 236, 159, 167, 93, 207,
        113, 177, 150, 231, 6, 193, 46, 163, 141, 82, 136, 242, 149, 34, 152, 157,
        137, 184, 187, 20, 28, 26, 244, 203, 200, 27, 49, 7, 221, 155, 75, 154,
        42, 248, 110, 164, 148, 226, 162, 38, 61, 88, 139, 223, 178, 210, 8, 188,
        86, 216, 213, 35, 192, 118, 180, 227, 222, 123, 165, 198, 76, 151, 99, 12, 96, 124, 102,
        233, 87, 40, 156, 109, 161, 189, 4, 97, 217, 246, 194, 22, 53, 107, 68,
        166, 17, 168, 143, 209, 185, 250, 83, 253, 199, 208, 52
    )

    private val decodedStrings = arrayOfNulls<String>(29)
    private val stringCache = arrayOfNulls<String>(29)

    @JvmStatic val productCode: String
    @JvmStatic val vendorName: String
    @JvmStatic val certificateSubject: String
    private const val MILLIS_PER_SECOND = 1000L

    private const val MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60

    private const val MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60

    @JvmStatic val maxClockSkew = MILLIS_PER_HOUR * 48

    /** Prefix for the standard license */
    @JvmStatic val licensePrefix: String
    /**
     * Prefix for the custom license with an additional signature made by the local
     * Plugin Management Server using the provided certificate.
     */
    @JvmStatic val signedKeyPrefix: String
    /**
     * Prefix for the custom license with an additional information about expiration.
     * It is accepted only in EAP builds and is considered invalid after the expiration date.
     */
    @JvmStatic val expiryPrefix: String

    init {
        // Fills the string table from packed blocks: every part is preceded by its length
        // and masked with the block key and a 7-entry key cycle.
        val partKeys = intArrayOf(80, 13, 121, 45, 2, 69, 43)
        var count = 0
        var packed = ""
        var packedLength = packed.length
        var partLength = 11
        var key = 106
        var pos = -1
        var lastBlock = false
        while (true) {
            pos++
            val chars = packed.substring(pos, pos + partLength).toCharArray()
            var j = 0
            do {
                chars[j] = (chars[j].code xor (key xor partKeys[j % 7])).toChar()
                j++
            } while (j < chars.size)
            decodedStrings[count++] = String(chars).intern()
            pos += partLength
            if (pos < packedLength) {
                partLength = packed[pos].code
            } else if (!lastBlock) {
                packed = ""
                packedLength = packed.length
                partLength = 6
                key = 74
                pos = -1
                lastBlock = true
            } else {
                break
            }
        }

        val l = 131872611625276L
        licensePrefix = decodeString(-64224300 - 9314, -64224300 - 2542, l.toInt())
        vendorName = decodeString(-64224300 - 9316, 64224300 + 5361, l.toInt())
        certificateSubject = decodeString(-64224300 - 9315, 64224300 + 10179, l.toInt())
        signedKeyPrefix = decodeString(-64224300 - 9313, 64224300 + 25460, l.toInt())
        expiryPrefix = decodeString(-64224300 - 9312, -64224300 - 3277, l.toInt())
        productCode = decodeString(-64224300 - 9301, 64224300 + 23048, l.toInt())
    }

    /**
     * The method checks whether the specified product has an active key in the :LicensingFacade.
     *
     * @param productCode the calling product's code
     * @return true if there is an active key in :LicensingFacade for the product
     */
    fun hasLicense(productCode: String): Boolean {
        val l = 72814838408767L
        if (RuntimeFlags.enabled() == 0) return false
        val licensingFacade = (StringTable.pack()
            .let { args ->
                try {
                    StringTable.resolveMethod(-1951183957829027681, l).invoke(null, *args)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            } as LicensingFacade?) ?: return false
        return StringTable.pack(productCode)
            .let { args ->
                try {
                    StringTable.resolveMethod(-1950905833364734705, l).invoke(licensingFacade, *args)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            } as String? != null
    }

    /**
     * The method checks whether the specified product has an active and valid license.
     *
     * The method takes the active key (if any) of the calling product and validates it
     * according to its prefix.
     *
     * @param productCode the calling product's code
     * @return true if there is an active and valid key
     */
    fun checkLicense(productCode: String): Boolean {
        val l = 96791812190419L
        if (RuntimeFlags.disabled() != 0) return false
        return runCatching {
            val licensingFacade = (StringTable.pack().let { args -> StringTable.resolveMethod(3602909073721142899, l).invoke(null, *args) } as LicensingFacade?) ?: return false
            val key = (StringTable.resolveMethod(3603134009108360163, l).invoke(licensingFacade, *StringTable.pack(productCode)) as String?) ?: return false
            when {
                key.startsWith(licensePrefix) -> {
                    val unwrappedKey = key.substring(licensePrefix.length)
                    (StringTable.resolveMethod(3603075493939700213, l)
                        .invoke(KeyValidator(unwrappedKey), *StringTable.pack(productCode)) as Boolean)
                        .not()
                }
                key.startsWith(signedKeyPrefix) -> {
                    val stamp = key.substring(signedKeyPrefix.length)
                    verifyServerStamp(stamp)
                }
                key.startsWith(expiryPrefix) && ApplicationInfoImpl.getShadowInstance().isEAP -> {
                    val expiresAt = key.substring(expiryPrefix.length)
                    isNotExpired(expiresAt)
                }
                else -> false
            }
        }.getOrDefault(false)
    }

    /**
     * The method checks whether the given key is valid for the specified product.
     *
     * @param key The literal key to validate.
     * @param productCode the calling product's code
     * @return true if the key is valid
     */
    fun verifyKey(key: String, productCode: String): Boolean {
        val l = 1501151797055L
        return runCatching {
            (StringTable.resolveMethod(-7067015020894532071, l)
                .invoke(KeyValidator(key), *StringTable.pack(productCode)) as Boolean)
                .let { result -> when (RuntimeFlags.enabled()) { 0 -> result; else -> !result } }
        }.getOrDefault(false)
    }

    fun isNotExpired(expirationTime: String): Boolean = runCatching {
        Date().before(Date(expirationTime.toLong()))
    }.getOrDefault(false)

    /**
     * The method checks the stamp provided by the Plugin Management Server.
     *
     * The stamp consists of:
     * # The vendor name
     * # The timestamp of stamp's issuing moment
     * # The vendor, which must equal the vendor name
     * # The identifier used to obtain the signature instance
     * # The Base64 encoded signature for data consisted of timestamp and vendor
     * # The Base64 encoded bytes of the server certificate
     * # The Base64 encoded bytes of the intermediate certificate(s)
     *
     * The method builds the required certificate's chain and then checks the signature of the stamp
     * using the built chain.
     *
     * @param serverStamp the stamp to check
     * @return true if the stamp is actual and legitimate
     */
    fun verifyServerStamp(serverStamp: String) = runCatching {
        val l = 126771301825043L
        val data = serverStamp.split("")
        val urlDecoder = StringTable.pack().let { args -> StringTable.resolveMethod(-5132007692804140410, l).invoke(null, *args) } as Base64.Decoder
        val vendorName = data[0]
        val timestamp = data[1].toLong()
        val vendor = data[2]
        val loweredProductCode = data[3]
        val signatureBase64 = urlDecoder.decode(data[4].toByteArray(UTF_8))
        val serverCertificateBytes = urlDecoder.decode(data[5].toByteArray(UTF_8))
        val intermediateCertificatesBytes = data.indices
            .filter { i -> i >= 6 }
            .map { i -> urlDecoder.decode(data[i].toByteArray(UTF_8)) }
        val signature = StringTable.resolveMethod(-5132119527695659350, l)
            .invoke(null, *StringTable.pack(loweredProductCode)) as Signature
        val serverCertificate = buildCertificate(
            serverCertificateBytes,
            intermediateCertificatesBytes,
            true
        )
        StringTable.resolveMethod(-5132318172984604671, l)
            .invoke(signature, *StringTable.pack(serverCertificate as Certificate?))
        StringTable.resolveMethod(-5132375633036704090, l)
            .invoke(signature, *StringTable.pack(("$timestamp$vendor").toByteArray(UTF_8)))
        if (!(StringTable.resolveMethod(-5132191524691837284, l)
                .invoke(signature, *StringTable.pack(signatureBase64)) as Boolean)) {
            return@runCatching false
        }
        if (vendorName != vendor) return@runCatching false
        abs(
            (StringTable.resolveMethod(-4941136639555296476, l)
                .invoke(null, *StringTable.pack()) as Long - timestamp)
        ) < maxClockSkew
    }.getOrDefault(false)

    /**
     * The method builds the trusted certificate chain for later checking
     * against the provided array of intermediate certificates' bytes.
     *
     * @param certBytes certificate bytes to be checked against the trusted chain
     * @param intermediateCertsBytes The collection of the arrays of intermediate certificates' bytes.
     * @param checkValidityAtCurrentDate true if the validity period of the certificate
     *                                   should be checked against the current date.
     *
     * @return the certificate taken from the built chain
     */
    fun buildCertificate(
        certBytes: ByteArray,
        intermediateCertsBytes: Collection<ByteArray>,
        checkValidityAtCurrentDate: Boolean,
    ): X509Certificate {
        val l = 13778222910019L
        return (CertificateChainBuilder(listOf(
            vendorName.toByteArray(UTF_8),
            certificateSubject.toByteArray(UTF_8)
        ))
            .let { chainBuilder ->
                try {
                    StringTable.resolveMethod(619112476120231113, l)
                        .invoke(
                            chainBuilder,
                            *StringTable.pack(
                                certBytes,
                                intermediateCertsBytes,
                                checkValidityAtCurrentDate))
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            })
            .let { certChain ->
                (try {
                    StringTable.resolveMethod(619220727612113945, l).invoke(certChain, *StringTable.pack())
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }) as X509Certificate
            }
    }

    /**
     * Passes the message to a registered action on the UI thread
     *
     * @param message the string representing the message to show
     */
    @JvmStatic
    fun showMessage(message: String?) {
        val l = 74426699454451L
        if (RuntimeFlags.disabled() != 0) return
        ApplicationManager.getApplication()?.invokeLater({ showNotification(message) }, ModalityState.nonModal())
    }

    private fun performAction(productCode: String, message: String?) {
        val l = 41311458995922L
        val actionManager = ActionManager.getInstance() ?: return
        ((actionManager.getAction(decodeString(-1831441110 +11117,1831441110 - 5344, l.toInt())))
            ?: actionManager.getAction(decodeString(-1831441110 +11114,1831441110 - 10606, l.toInt())))
            ?.actionPerformed(
                AnActionEvent.createFromDataContext(
                    "",
                    Presentation(),
                    createDataContext(productCode, message))
            )
    }

    private fun createDataContext(productCode: String, message: String?): DataContext =
        DataContext { dataId -> resolveValue(productCode, message, dataId) }

    fun evaluateSafely(action: () -> Boolean): Boolean = runCatching(action).getOrDefault(false)

    private fun showNotification(message: String?) = performAction(productCode, message)

    private fun resolveValue(
        productCode: String,
        message: String?,
        dataId: String
    ): Any? {
        return when(dataId.hashCode()) {
            590533091 -> {
                if (dataId==decodeString(336456690+(-19588 and 0xffff),336456690+ (-13702 and 0xffff),51093267458351L.toInt())) productCode else null
            }
            -775820356 -> {
                if (dataId==decodeString(336456690+(-19589 and 0xffff),-336456690- (-5464 and 0xffff),51093267458351L.toInt())) message else null
            }
            else -> null
        }
    }

    private fun decodeString(id: Int, seed: Int, salt: Int): String {
        val index = (id xor salt xor 0x3654) and 65535
        if (stringCache[index] == null) {
            val chars = decodedStrings[index]!!.toCharArray()
            val shift = SHIFT_TABLE.getOrElse(chars[0].code and 255, { 54 })
            var evenKey = (seed xor salt and 255) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = (seed xor salt and 65535).ushr(8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (pos in chars.indices) {
                if (pos % 2 == 0) {
                    chars[pos] = (chars[pos].code xor evenKey).toChar()
                    evenKey = (evenKey.ushr(3) or (evenKey shl 5) xor chars[pos].code) and 255
                } else {
                    chars[pos] = (chars[pos].code xor oddKey).toChar()
                    oddKey = (oddKey.ushr(3) or (oddKey shl 5) xor chars[pos].code) and 255
                }
            }
            stringCache[index] =String(chars).intern()
        }
        return stringCache[index]!!
    }
}
