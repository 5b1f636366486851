/*
 * Checks whether a proposed forwarded port can be added next to the existing ones and returns null
 * when it can, or a PortForwardingResult describing the first problem found. validatePort picks
 * the check by configuration kind: global and per-client direct ports go to validateDirectPort,
 * per-client reversed ports to validateReversePort, and exposed ports to validateExposedPort. The
 * direct and reversed checks test the range, then duplicates, then cycles. Error and log texts
 * come from decodeString, which decodes strings from the packed table on first use and caches them
 * in a shared array.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

object ForwardedPortValidator {
  // Per-position masks used when unpacking the string table
  private val STRING_MASKS = intArrayOf(39, 41, 31, 120, 82, 109, 90)

  // Byte substitution used to derive the masks of a packed string from its first char
  private val STRING_OFFSETS = intArrayOf(
    124, 161, 220, 192, 5, 224, 40, 216, 54, 86,
    145, 213, 250, 7, 128, 195, 1, 61, 108, 106,
    113, 87, 174, 29, 188, 37, 84, 199, 15, 229,
    39, 136, 233, 138, 223, 254, 69, 210, 130, 171,
    49, 51, 102, 173, 36, 239, 217, 56, 235, 131,
    50, 244, 183, 90, 190, 24, 116, 139, 137, 247,
    63, 11, 240, 95, 64, 121, 141, 98, 35, 100,
    142, 114, 159, 107, 105, 66, 79, 26, 135, 85,
    246, 148, 191, 185, 147, 34, 166, 46, 20, 122,
    197, 65, 12, 149, 89, 193, 60, 68, 97, 83,
    162, 151, 228, 57, 218, 78, 33, 146, 120, 251,
    94, 157, 43, 38, 241, 111, 44, 165, 153, 133,
    154, 101, 169, 62, 209, 152, 243, 30, 167, 71,
    55, 88, 221, 158, 73, 194, 182, 10, 9, 140,
    237, 27, 204, 72, 19, 109, 144, 179, 201, 245,
    202, 53, 4, 123, 58, 211, 119, 77, 76, 175,
    117, 208, 81, 48, 18, 248, 225, 252, 127, 198,
    47, 196, 2, 212, 31, 0, 203, 41, 93, 163,
    231, 80, 143, 126, 45, 253, 172, 3, 96, 232,
    59, 227, 32, 6, 236, 207, 118, 28, 189, 156,
    17, 178, 230, 125, 82, 187, 186, 129, 52, 8,
    42, 92, 219, 112, 177, 115, 70, 184, 255, 16,
    200, 222, 214, 164, 25, 74, 238, 205, 14, 13,
    168, 75, 226, 22, 160, 234, 170, 180, 21, 150,
    215, 132, 155, 99, 176, 206, 110, 103, 249, 104,
    91, 134, 23, 181, 242, 67
  )

  /**
   * Eight slots filled once at object initialisation; the second call starts at the index the
   * first returned, so their chunks fill consecutive slots. decodeString decodes these entries
   * further.
   */
  private val encodedStrings: Array<String?> = arrayOfNulls<String>(8).also { table ->
    val next = unpackStrings("", 5, 49, table, 0)
    unpackStrings("", 67, 51, table, next)
  }

  /**
   * Cache that shares indexes with encodedStrings; a null slot means that string has not been
   * decoded yet.
   */
  private val decodedStrings = arrayOfNulls<String>(8)

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * Any configuration kind not matched by the four predicates throws IllegalStateException via
   * error, so new kinds must be added here.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val portForwardingConfiguration = port.configuration
    val portValidationError = when {
      portForwardingConfiguration.isGlobalForwardedPort() ||
      portForwardingConfiguration.isPerClientDirectForwardedPort() -> validateDirectPort(ports, port)

      portForwardingConfiguration.isPerClientReversedForwardedPort() -> validateReversePort(ports, port)

      portForwardingConfiguration.isExposedPort() -> validateExposedPort(port)

      else -> error(decodeString(1989168012, 1989162116, 1989175536) + portForwardingConfiguration::class.simpleName)
    }

    // The guard skips building the message when debug is off; on success the concatenated result
    // is the text null.
    if (logger.isDebugEnabled) {
      logger.debug(decodeString(1989168013, -1989151809, 1989175536) + portValidationError, null as Throwable?)
    }

    return portValidationError
  }

  /**
   * Every validator runs this first, so the duplicate and cycle checks only ever see in-range
   * numbers.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    if (portNumber !in PortForwardingConfiguration.validPortsRange) {
      return PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    }
    return null
  }

  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    // require throws IllegalArgumentException for other kinds; validatePort already routes only
    // matching kinds here.
    require(forwardedPort.configuration.isGlobalForwardedPort() || forwardedPort.configuration.isPerClientDirectForwardedPort()) {
      decodeString(-1417003029, -1416989911, -1417012079) + forwardedPort.configuration.javaClass.simpleName
    }

    val localPortNumber = forwardedPort.targetPortNumber
    validatePortInRange(localPortNumber)?.let {
      return it
    }

    // A non-empty filter result means the target number is already taken on the backend side,
    // which is reported before any cycle check.
    val isLocalPortForwardedAlready = with(ForwardedPortsFilter) { ports.filterBackendForwardedPorts(localPortNumber) }.isNotEmpty()
    if (isLocalPortForwardedAlready) {
      return PortForwardingResult.PortAlreadyForwarded(localPortNumber)
    }

    if (isBackendCyclicForwarding(ports, localPortNumber)) {
      return PortForwardingResult.CyclicForwardingError(localPortNumber)
    }

    return null
  }

  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isPerClientReversedForwardedPort()) {
      decodeString(347599348, -347572040, 347591311) + forwardedPort.configuration.javaClass.simpleName
    }

    val localPortNumber = forwardedPort.targetPortNumber
    validatePortInRange(localPortNumber)?.let {
      return it
    }

    // Mirror of the direct case, using the frontend-side filter instead.
    val isLocalPortForwardedAlready = with(ForwardedPortsFilter) { ports.filterFrontendForwardedPorts(localPortNumber) }.isNotEmpty()
    if (isLocalPortForwardedAlready) {
      return PortForwardingResult.PortAlreadyForwarded(localPortNumber)
    }

    if (isFrontendCyclicForwarding(ports, localPortNumber)) {
      return PortForwardingResult.CyclicForwardingError(localPortNumber)
    }

    return null
  }

  /**
   * Exposed ports get only the range check, with no duplicate or cycle test.
   */
  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isExposedPort()) {
      decodeString(-1298979444, 1298963029, -1298987276) + forwardedPort.configuration::class.simpleName
    }

    val localPortNumber = forwardedPort.targetPortNumber
    validatePortInRange(localPortNumber)?.let {
      return it
    }

    return null
  }

  private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    if (isBackendCyclicForwarding(ports, portNumber)) return true
    if (isFrontendCyclicForwarding(ports, portNumber)) return true
    return false
  }

  /**
   * The direct ports must have target equal to portNumber, the reversed ones counterpart equal to
   * portNumber, and the pair must match on both numbers, so a hit needs all four numbers equal to
   * portNumber. Example: direct 8080/8080 with reversed 8080/8080 gives true, while direct
   * 8080/9000 never matches.
   */
  private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    // Find the direct port with the specified portNumber as the targetPortNumber
    val directPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, portNumber) }
    // Either list being empty rules out a cycle, which avoids the nested loop.
    if (directPorts.isEmpty()) return false
    // Find the reversed ports with the specified portNumber as the counterpartPortNumber
    val reversedPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, portNumber) }
    if (reversedPorts.isEmpty()) return false
    // Check if there is a direct port with DIRECT -> REVERSED -> DIRECT cycle with the specified portNumber
    for (directPort in directPorts) {
      for (reversedPort in reversedPorts) {
        if (isPortsCauseCyclicForwarding(directPort, reversedPort)) {
          return true
        }
      }
    }
    return false
  }

  /**
   * Same as the backend check with target and counterpart roles swapped; a hit again needs all
   * four numbers equal to portNumber.
   */
  private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    // Find the direct port with the specified portNumber as the counterpartPortNumber
    val directPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, portNumber) }
    if (directPorts.isEmpty()) return false
    // Find the reversed ports with the specified portNumber as the targetPortNumber
    val reversedPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, portNumber) }
    if (reversedPorts.isEmpty()) return false
    // Check if there is a direct port with DIRECT -> REVERSED -> DIRECT cycle with the specified portNumber
    for (directPort in directPorts) {
      for (reversedPort in reversedPorts) {
        if (isPortsCauseCyclicForwarding(directPort, reversedPort)) {
          return true
        }
      }
    }
    return false
  }

  /**
   * Checks if b.targetPortNumber == a.targetPortNumber, and b.counterpartPortNumber == a.counterpartPortNumber
   */
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    // Both numbers must be exactly equal, so swapping the two arguments gives the same result.
    if (directPort.targetPortNumber != reversePort.targetPortNumber) return false
    if (directPort.counterpartPortNumber != reversePort.counterpartPortNumber) return false
    return true
  }

  // Unpacks consecutive chunks of the packed data; each chunk after the first is preceded by its length
  private fun unpackStrings(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
    // Each chunk is decoded by XORing every char with key xor STRING_MASKS[i % 7], where i
    // restarts at zero per chunk, then interned into table at index; the return value is the next
    // free index.
    var index = start
    var length = firstLength
    var offset = 0
    while (true) {
      val chars = data.substring(offset, offset + length).toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor STRING_MASKS[i % 7])).toChar()
      }
      table[index++] = String(chars).intern()
      offset += length
      // Reaching the end of data ends the loop, so the final chunk has no length char after it.
      if (offset >= data.length) return index
      // The char code itself is the next chunk's length; offset then moves past it.
      length = data[offset].code
      offset++
    }
  }

  // Decodes a packed string on first use and caches the result
  private fun decodeString(id: Int, key: Int, seed: Int): String {
    // Only the low 16 bits are kept, so the index depends on id xor seed alone; for example id xor
    // seed equal to 0x237f gives index 1.
    val index = (id xor seed xor 0x237e) and 0xffff
    // A cache hit returns the same interned instance without decoding again.
    decodedStrings[index]?.let { return it }

    // The !! throws NullPointerException if the slot was never filled.
    val chars = encodedStrings[index]!!.toCharArray()
    // STRING_OFFSETS has 256 entries, so any low byte of the first char is a valid index.
    val offset = STRING_OFFSETS[chars[0].code and 0xff]
    val mixed = key xor seed
    // Low byte of key xor seed minus the offset, wrapped into 0..255; for example 10 - 20 = -10
    // becomes 246.
    var evenMask = (mixed and 0xff) - offset
    if (evenMask < 0) {
      evenMask += 256
    }
    // Same derivation from the second byte of key xor seed.
    var oddMask = ((mixed and 0xffff) ushr 8) - offset
    if (oddMask < 0) {
      oddMask += 256
    }
    // Even and odd positions use separate masks; after each char its mask is rotated right by 3
    // within 8 bits and XORed with the just-decoded char, so each output depends on earlier
    // same-parity chars. Example: mask 1 rotates to 32 before the XOR.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenMask).toChar()
        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddMask).toChar()
        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Stored in the cache so every later call with the same index returns this string.
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
  }
}
