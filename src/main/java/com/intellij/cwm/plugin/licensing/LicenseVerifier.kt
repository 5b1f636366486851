/*
 * Decides whether Code With Me licensing permits use by asking the licensing facade for a license
 * code for each known license id and accepting the first code that passes the check chosen by its
 * prefix. Every platform call goes indirectly through invokeResolved, which gets a method from
 * StringTable by a numeric id and key and rethrows that method's own exception. String constants
 * are stored masked: the init block unpacks them into encryptedStrings, and decrypt unmasks one on
 * first request and caches it in decryptedStrings.
 */
package com.intellij.cwm.plugin.licensing

import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.licensing.CertificateChainBuilder
import com.jetbrains.codeWithMe.licensing.KeyValidator
import com.jetbrains.codeWithMe.model.StringTable
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import kotlin.math.abs

object LicenseVerifier {
  fun isCodeWithMeEnabled(): Boolean {
    // The registry key name comes from decrypt, which folds these three numbers into a table index
    // and a pair of key bytes.
    return Registry.`is`(decrypt(-1713215970 - -8827, 1713215970 - 19356, 5538794622667L.toInt()))
  }

  fun getLicenseIds(): List<String> = LicenseService.getLicenseIds()

  fun getLicenseService(project: Project): LicenseService {
    return project.service<LicenseService>()
  }

  fun hasLicensedProduct(): Boolean {
    val key = 2078111096153L
    // Only whether some id yields a non-null code is checked, never its content; an empty id list
    // gives false.
    for (id in getLicenseIds()) {
      val facade = invokeResolved(-2338982987981798407L, key, null, StringTable.pack()) as LicensingFacade?
      val code = if (facade != null) {
        invokeResolved(-2338847456633059735L, key, facade, StringTable.pack(id)) as String?
      }
      else {
        null
      }
      if (code != null) {
        return true
      }
    }
    return false
  }

  fun checkLicense(): Boolean {
    val key = 96083927627859L
    for (id in getLicenseIds()) {
      // Any exception during lookup or checking counts as invalid for this id, so the loop moves
      // on to the next id instead of failing.
      val valid = runCatching {
        val facade = invokeResolved(-396292724100897037L, key, null, StringTable.pack()) as LicensingFacade?
          ?: return@runCatching false
        val code = invokeResolved(-396061535241067677L, key, facade, StringTable.pack(id)) as String?
          ?: return@runCatching false

        // Branches are tried in order, so a code matching an earlier prefix is never judged by a
        // later branch.
        when {
          code.startsWith(LicenseChecker.licensePrefix) -> {
            val licenseKey = code.substring(LicenseChecker.licensePrefix.length)
            runCatching {
              // The key is accepted when the resolved call on a KeyValidator built from it, given
              // the license id, returns false; an exception counts as rejection.
              !(invokeResolved(-396108438964655755L, key, KeyValidator(licenseKey), StringTable.pack(id)) as Boolean)
            }.getOrElse { false }
          }
          code.startsWith(LicenseChecker.signedKeyPrefix) -> {
            val signedData = code.substring(LicenseChecker.signedKeyPrefix.length)
            runCatching {
              // Fields are positional: license name, expiration value, product name, signature
              // algorithm, signature, signing certificate, then any intermediate certificates;
              // fewer than six fields or a non-numeric expiration throws and counts as invalid.
              val parts = signedData.split("")
              val decoder = invokeResolved(-394251751967944506L, key, null, StringTable.pack()) as Base64.Decoder
              val licenseName = parts[0]
              val expirationDate = parts[1].toLong()
              val productName = parts[2]
              val algorithm = parts[3]
              val licenseSignatureBytes = decoder.decode(parts[4].toByteArray(StandardCharsets.UTF_8))
              val signatureCertificateBytes = decoder.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
              val intermediateCertificates = ArrayList<ByteArray>()
              for (i in 6 until parts.size) {
                intermediateCertificates.add(decoder.decode(parts[i].toByteArray(StandardCharsets.UTF_8)))
              }
              val signature = invokeResolved(-394302099100496662L, key, null, StringTable.pack(algorithm)) as Signature
              // The chain builder is given the vendor name and certificate subject as UTF-8 bytes,
              // and its resolved result supplies the X509Certificate used below.
              val chainBuilder = CertificateChainBuilder(
                listOf(
                  LicenseChecker.vendorName.toByteArray(StandardCharsets.UTF_8),
                  LicenseChecker.certificateSubject.toByteArray(StandardCharsets.UTF_8)))
              val chain = invokeResolved(-394104133312684327L, key, chainBuilder,
                                         StringTable.pack(signatureCertificateBytes, intermediateCertificates, true))
              val cert = invokeResolved(-394150608427551223L, key, chain, StringTable.pack()) as X509Certificate
              // The signature object takes three resolved calls in order: first the certificate,
              // then the signed text bytes, then the decoded signature bytes, which returns the
              // Boolean result.
              invokeResolved(-394500377509180863L, key, signature, StringTable.pack(cert))
              // The signed text holds only the expiration value and product name, so the license
              // name is not covered by the signature and is instead required to equal the product
              // name.
              val signedText = expirationDate.toString() + "" + productName
              invokeResolved(-394619522485828378L, key, signature,
                             StringTable.pack(signedText.toByteArray(StandardCharsets.UTF_8)))
              val verified = invokeResolved(-394365337991201572L, key, signature,
                                            StringTable.pack(licenseSignatureBytes)) as Boolean
              if (verified && licenseName == productName) {
                // The stamp is only accepted within the allowed time distance from now
                val now = invokeResolved(-491549555371417244L, key, null, StringTable.pack()) as Long
                // The distance is absolute, so stamps ahead of or behind now both count; for
                // example now 1000 and stamp 400 give 600, accepted only if 600 is below
                // maxClockSkew.
                abs(now - expirationDate) < LicenseChecker.maxClockSkew
              }
              else {
                false
              }
            }.getOrElse { false }
          }
          // Only on EAP builds: the rest of the code is read as epoch milliseconds and accepted
          // while the current time is before it.
          code.startsWith(LicenseChecker.expiryPrefix) && ApplicationInfoImpl.getShadowInstance().isEAP -> {
            val expiry = code.substring(LicenseChecker.expiryPrefix.length)
            runCatching {
              Date().before(Date(expiry.toLong()))
            }.getOrElse { false }
          }
          else -> false
        }
      }.getOrElse { false }
      if (valid) {
        return true
      }
    }
    return false
  }

  // Calls a method resolved by the reflection helper and rethrows whatever the method itself threw
  private fun invokeResolved(methodId: Long, key: Long, receiver: Any?, args: Array<out Any?>): Any? {
    val method = StringTable.resolveMethod(methodId, key)
    try {
      return method.invoke(receiver, *args)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  // Looks up and lazily decodes one of the packed strings
  private fun decrypt(id: Int, seed: Int, salt: Int): String {
    // The 16-bit result must fall within the ten slots of the string arrays.
    val index = (id xor salt xor 0x4652) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first masked char picks a shift, which is subtracted from both key
      // bytes and wrapped into 0..255; for example, key byte 10 with shift 236 gives -226, then
      // 30.
      val shift = STRING_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys; after each use the key is rotated right
      // by 3 within a byte and XORed with the decoded char, so for example key 1 becomes 32 before
      // that XOR.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later calls for the same index skip decoding.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }

  // Splits a blob of length-prefixed chunks and unmasks each chunk into the target array
  private fun unpackStrings(blob: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
    // The first chunk length is passed in, and each later chunk is preceded by one char holding
    // its length; offset starts at -1 so the first increment lands on 0. Returns the next free
    // slot.
    var count = start
    var length = firstLength
    var offset = -1
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + length).toCharArray()
      var index = 0
      do {
        // Each char is unmasked with the given mask XOR a cycling value from CHUNK_MASKS.
        chars[index] = (chars[index].code xor (mask xor CHUNK_MASKS[index % 7])).toChar()
        index++
      }
      while (index < chars.size)
      target[count++] = String(chars).intern()
      offset += length
      if (offset >= blob.length) {
        return count
      }
      length = blob[offset].code
    }
  }

  private val CHUNK_MASKS = intArrayOf(50, 82, 69, 87, 56, 49, 26)

  /**
   * 256 entries, so any low byte of a char indexes it.
   */
  private val STRING_SHIFTS = intArrayOf(
    5, 236, 2, 71, 211, 144, 87, 189, 224, 150,
    33, 83, 135, 0, 160, 29, 129, 228, 240, 125,
    53, 109, 6, 137, 243, 191, 196, 132, 108, 235,
    7, 152, 50, 251, 85, 56, 146, 186, 171, 157,
    124, 81, 174, 227, 8, 28, 49, 64, 90, 122,
    162, 75, 104, 232, 127, 4, 112, 1, 199, 178,
    238, 248, 218, 155, 207, 39, 70, 168, 30, 19,
    223, 241, 201, 253, 148, 61, 237, 175, 24, 111,
    245, 60, 239, 105, 115, 210, 206, 169, 9, 130,
    131, 37, 229, 165, 95, 98, 106, 67, 15, 230,
    192, 88, 149, 140, 182, 13, 234, 59, 79, 110,
    119, 158, 121, 3, 16, 97, 11, 252, 145, 92,
    163, 142, 180, 77, 222, 10, 198, 89, 114, 120,
    102, 65, 136, 101, 226, 96, 166, 55, 147, 217,
    154, 153, 188, 57, 255, 176, 141, 193, 220, 48,
    126, 159, 181, 94, 156, 161, 12, 177, 221, 27,
    113, 41, 164, 46, 173, 250, 184, 82, 187, 22,
    215, 170, 35, 20, 209, 58, 72, 51, 38, 138,
    247, 225, 167, 254, 62, 14, 183, 233, 219, 32,
    73, 17, 242, 139, 25, 203, 42, 231, 36, 103,
    213, 86, 91, 200, 18, 84, 179, 44, 74, 107,
    123, 143, 31, 246, 205, 93, 66, 99, 216, 76,
    185, 117, 26, 23, 43, 190, 133, 194, 134, 202,
    80, 100, 208, 54, 118, 52, 116, 128, 197, 45,
    69, 68, 212, 21, 78, 244, 204, 151, 172, 249,
    34, 214, 47, 40, 63, 195)

  /**
   * Both arrays share indexes: encryptedStrings holds masked text and decryptedStrings the cached
   * decoded form.
   */
  private val encryptedStrings: Array<String?>
  private val decryptedStrings: Array<String?>

  init {
    val strings = arrayOfNulls<String>(10)
    val count = unpackStrings("", 24, 3, strings, 0)
    // The second blob continues filling at the slot count returned by the first call.
    unpackStrings("", 11, 83, strings, count)
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(10)
  }
}
