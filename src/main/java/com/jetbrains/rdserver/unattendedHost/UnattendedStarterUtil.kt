/*
 * Prepares and starts an IDE host in unattended remote-development mode. premain settles a new-UI
 * preference from remote strings, a marker file in the config directory and the current
 * ExperimentalUI state, and records in needsToStoreNewUiInStart whether start must apply it again.
 * start then runs first-session setup, parses command-line options from
 * buildCommonRemoteModeCliOptions, passes port and STUN settings to UnattendedHostManager and
 * prints the direct link. Every message, file name and option name comes from decryptString, which
 * decodes entries of a table unpacked once in the init block and caches them.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSettings
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

public object UnattendedStarterUtil {
  /**
   * Holds the 29 packed entries built by init; decryptString expects the slot it picks here to be
   * non-null.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Cache that runs parallel to encryptedStrings; a null slot means that entry has not been
   * decoded yet, so each entry is decoded at most once.
   */
  private val decryptedStrings = arrayOfNulls<String>(29)

  // Start values for the per-string key, selected by the first character of an encrypted entry
  private val stringKeySeeds = intArrayOf(
    106, 10, 131, 67, 226, 37, 101, 190, 252, 146,
    200, 214, 150, 160, 197, 126, 203, 210, 82, 42,
    211, 11, 88, 206, 24, 48, 124, 52, 187, 186,
    19, 215, 115, 144, 162, 7, 17, 12, 78, 47,
    135, 89, 112, 99, 239, 110, 237, 192, 44, 29,
    235, 184, 107, 194, 94, 218, 91, 191, 95, 80,
    176, 68, 248, 223, 16, 166, 220, 40, 105, 50,
    224, 225, 108, 155, 202, 109, 127, 230, 158, 204,
    178, 195, 93, 102, 9, 117, 229, 87, 1, 122,
    39, 134, 4, 137, 170, 136, 65, 188, 114, 185,
    209, 53, 249, 103, 66, 244, 217, 193, 250, 198,
    104, 189, 138, 163, 171, 147, 98, 133, 234, 84,
    123, 71, 28, 161, 0, 128, 32, 54, 22, 60,
    212, 157, 139, 151, 247, 173, 25, 111, 23, 233,
    62, 221, 41, 238, 57, 75, 31, 51, 182, 222,
    183, 69, 227, 141, 14, 245, 76, 13, 85, 140,
    143, 228, 159, 77, 46, 196, 21, 121, 79, 207,
    35, 86, 180, 63, 6, 231, 246, 36, 33, 179,
    240, 81, 72, 15, 70, 100, 73, 169, 255, 152,
    219, 165, 167, 18, 243, 55, 83, 236, 216, 129,
    116, 242, 145, 149, 154, 174, 64, 175, 43, 208,
    118, 27, 168, 199, 34, 156, 153, 142, 74, 241,
    172, 59, 45, 90, 38, 201, 49, 125, 148, 58,
    181, 3, 8, 251, 119, 113, 254, 253, 177, 132,
    2, 205, 164, 56, 20, 213, 232, 130, 26, 120,
    92, 61, 97, 30, 96, 5)

  // Unpacks the encrypted string table from two length-prefixed blobs
  init {
    val table = arrayOfNulls<String>(29)
    var count = 0
    var blob = ""
    var blobLength = blob.length
    var chunkLength = 25
    var key = 36
    var pos = -1
    var secondBlob = false
    while (true) {
      // Pos starts at -1 and lands on the first character. For later chunks it skips the
      // length-prefix character read at the bottom of the loop, so a blob is laid out as a
      // fixed-size chunk followed by repeated pairs of one length character and a chunk of that
      // length.
      pos++
      val chars = blob.substring(pos, pos + chunkLength).toCharArray()
      for (k in chars.indices) {
        // The mask repeats every 7 characters within a chunk and is combined with the key for the
        // whole blob (36 for the first blob, 50 for the second).
        val mask = when (k % 7) {
          0 -> 54
          1 -> 70
          2 -> 85
          3 -> 30
          4 -> 28
          5 -> 111
          else -> 18
        }
        chars[k] = (chars[k].code xor (key xor mask)).toChar()
      }
      // The table has 29 slots, so the two blobs together must yield at most 29 chunks, or this
      // line throws ArrayIndexOutOfBoundsException.
      table[count++] = String(chars).intern()
      pos += chunkLength
      if (pos < blobLength) {
        chunkLength = blob[pos].code
        continue
      }
      // After the first blob runs out, the loop switches to the second blob with its own
      // first-chunk length and key; when the second blob runs out, the loop ends.
      if (secondBlob) {
        break
      }
      blob = ""
      blobLength = blob.length
      chunkLength = 4
      key = 50
      pos = -1
      secondBlob = true
    }
    encryptedStrings = table
  }

  private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)
  /**
   * Set only by premain and read by start, so premain must run first for start to apply the stored
   * UI choice.
   */
  internal var needsToStoreNewUiInStart = false

  internal fun premain() {
    val key = 63650909913288L
    val countersFromCurrentSession = UnattendedHostRemoteControlHandler.readRemoteStrings()
    // key.toInt() keeps the low 32 bits of the Long; decryptString XORs that Int with both the
    // selector and the salt.
    val result = StringTable.pack(decryptString(-505403876, -505412071, key.toInt()))

    // Resolves a method from its numeric id and calls it statically by reflection, with the packed
    // values as its arguments; the result is read as a nullable String.
    val upExp = StringTable.resolveMethod(272507251156173674L, key)
    val newUIEnabled = try {
      upExp.invoke(null, *result) as String?
    }
    catch (ite : InvocationTargetException) {
      // Unwraps the reflection wrapper so the caller sees the exception the invoked method
      // actually threw.
      throw ite.targetException
    }
    val newUIFromRemoteStrings = with(UnattendedHostManager) { newUIEnabled.toBooleanWithNumerics() }
    var newUiValue: Boolean? = newUIFromRemoteStrings
    // Without remote strings, a parsed value is only logged. Otherwise the marker file decides:
    // with remote strings, the value becomes whether the file exists. Without them, a missing file
    // forces true, and an existing file leaves the value null.
    if (countersFromCurrentSession == null && newUiValue != null) {
      logger.info(decryptString(-505403875, -505395755, key.toInt()) + newUiValue +
                  decryptString(-505403874, -505399764, key.toInt()))
    }
    else {
      val fileConfig = PathManager.getConfigDir().resolve(decryptString(-505403873, -505395697, key.toInt()))
      val useAsDefault = Files.exists(fileConfig)
      if (countersFromCurrentSession != null) {
        newUiValue = useAsDefault
      }
      else if (!useAsDefault) {
        logger.info(decryptString(-505403879, -505383085, key.toInt()))
        newUiValue = true
      }
    }

    if (countersFromCurrentSession != null) {
      // The flag is true exactly when newUiValue equals the current ExperimentalUI state.
      needsToStoreNewUiInStart = newUiValue == ExperimentalUI.isNewUI()
    }
    else if (newUiValue != null && newUiValue != ExperimentalUI.isNewUI()) {
      // The override is applied only when the chosen value differs from the current UI, and start
      // then repeats it on the EDT.
      NewUiValue.overrideNewUiForOneRemDevSession(newUiValue)
      needsToStoreNewUiInStart = true
    }

    UnattendedHostManager.getInstance().setUnattendedMode(true)
  }

  /**
   * Does nothing when remote strings exist. Otherwise it calls the same resolved method up to
   * three times with different value pairs, and the first call happens only when
   * shouldTrustAllProjects is set.
   */
  private fun setupInitialConfiguration() {
    val key = 42660215883335L
    val countersFromCurrentSession = UnattendedHostRemoteControlHandler.readRemoteStrings()
    logger.info(decryptString(-1694261099, -1694250878, key.toInt()))
    if(countersFromCurrentSession != null) {
      return
    }
    if(UnattendedHostManager.shouldTrustAllProjects) {
      val result = StringTable.pack(decryptString(-1694261100, -1694242454, key.toInt()),
                                                 decryptString(-1694261093, 1694251894, key.toInt()))

      val upExp = StringTable.resolveMethod(-8977634096657338143, key)
      try {
        upExp.invoke(null, *result)
      }
      catch (ite : InvocationTargetException) {
        throw ite.targetException
      }
    }

    val result = StringTable.pack(decryptString(-1694261094, -1694264020, key.toInt()),
                                               decryptString(-1694261095, 1694259039, key.toInt()))
    val upExp = StringTable.resolveMethod(-8977634096657338143, key)
    try {
      upExp.invoke(null, *result)
    }
    catch (ite : InvocationTargetException) {
      throw ite.targetException
    }

    val nextResult = StringTable.pack(decryptString(-1694261096, -1694243257, key.toInt()),
                                                   decryptString(-1694261089, -1694237388, key.toInt()))
    val nextUpExp = StringTable.resolveMethod(-8977634096657338143, key)
    try {
      nextUpExp.invoke(null, *nextResult)
    }
    catch (ite : InvocationTargetException) {
      throw ite.targetException
    }
  }

  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val parser = DefaultParser()
    val remoteModeSpecificOptions = buildCommonRemoteModeCliOptions()
    // With stopAtNonOption set to true, the first unrecognized token and every token after it go
    // into the remaining args instead of causing an error.
    val remoteDevArgs = parser.parse(remoteModeSpecificOptions, args.toTypedArray(), true)
    return remoteDevArgs.args
  }

  internal suspend fun start(defaultPort: PortSettings, args: List<String>, overrideOptionSet: Options? = null) {
    val key = 118603752947101L
    val countersFromCurrentSession = UnattendedHostRemoteControlHandler.readRemoteStrings()
    if(countersFromCurrentSession == null) {
      val isHeadless = application.isHeadlessEnvironment
      if(isHeadless) {
        IconManager.activate(null)
      }
      setupInitialConfiguration()

      CustomInstallPathHelper.checkPath()

      if (needsToStoreNewUiInStart) {
        withContext(Dispatchers.EDT.plus(ModalityState.any().asContextElement())) {
          NewUiValue.overrideNewUiForOneRemDevSession(ExperimentalUI.isNewUI())
        }
      }
    }

    val parser = DefaultParser()
    // The override option set is used only on a first session. When an override is given,
    // stopAtNonOption is false, so an unknown option makes parse throw.
    val options = (if (countersFromCurrentSession == null) overrideOptionSet else null) ?: buildCommonRemoteModeCliOptions()
    val remoteDevArgs = parser.parse(options, args.toTypedArray(), overrideOptionSet == null)

    val cwmHostPort = if (countersFromCurrentSession == null) {
      remoteDevArgs.getOptionValue('p')?.let {
        // A non-numeric value throws NumberFormatException and aborts start.
        Integer.parseInt(it)
      }
    }
    else {
      null
    }

    // For example, a 'p' value of "5990" gives FixedPort(5990); when the value is absent or remote
    // strings exist, defaultPort is used.
    val portSettings = if (cwmHostPort != null) {
      FixedPort(cwmHostPort)
    }
    else {
      defaultPort
    }

    val cwmHostStunServer = if (countersFromCurrentSession == null) {
      remoteDevArgs.getOptionValue('l')?.let {
        // Resolving the host name can throw UnknownHostException.
        InetAddress.getByName(it)
      }
    }
    else {
      null
    }

    //restore arguments to pass them to next IDE process
    val args = mutableListOf(decryptString(-1768940711, -1768926041, key.toInt()))
    // The list begins with one fixed entry followed by option/value pairs. The 'l' pair is kept
    // only on a first session, while the 'p' pair is kept whenever it was given, even though the
    // port setting ignores it when remote strings exist.
    if (countersFromCurrentSession == null) {
      remoteDevArgs.getOptionValue('l')?.let {
        args.addAll(listOf(decryptString(-1768940712, -1768930000, key.toInt()), it))
      }
    }
    remoteDevArgs.getOptionValue('p')?.let {
      args.addAll(listOf(decryptString(-1768940709, 1768934157, key.toInt()), it))
    }

    // Restarter relaunches the next IDE process with this rebuilt list, so the port and STUN
    // choices carry over.
    Restarter.setMainAppArgs(args)

    UnattendedHostManager.getInstance().initUnattendedMode(cwmHostStunServer, portSettings)

    // The !! throws NullPointerException if the manager has no direct link after
    // initUnattendedMode.
    val remoteDevUrl = UnattendedHostManager.getInstance().remoteDevDirectLink()!!
    println(decryptString(-1768940710, -1768918180, key.toInt()) + remoteDevUrl)
    logger.info(decryptString(-1768940707, 1768937135, key.toInt()) + remoteDevUrl)
  }

  /**
   * Builds two options that have only long names and take exactly one argument each; both start
   * and stripRemoteDevArguments parse with this set.
   */
  internal fun buildCommonRemoteModeCliOptions() : Options {
    val key = 24607103398208L
    val opt = Options()

    opt.addOption(Option.builder("")
                    .longOpt(decryptString(1235752834, 1235773954, key.toInt()))
                    .desc(decryptString(1235752835, -1235755771, key.toInt()))
                    .hasArg()
                    .argName(decryptString(1235752844, -1235779289, key.toInt()))
                    .build())

    opt.addOption(Option.builder("")
                    .longOpt(decryptString(1235752845, 1235763774, key.toInt()))
                    .desc(decryptString(1235752846, -1235763722, key.toInt()))
                    .hasArg()
                    .argName(decryptString(1235752847, -1235764197, key.toInt()))
                    .build())
    return opt
  }

  // Decrypts and caches an entry of the string table
  private fun decryptString(selector: Int, salt: Int, key: Int): String {
    // The slot is the low 16 bits of selector XOR key XOR 0x26d4. For example, if that XOR comes
    // to 0x00010005, the slot is 5.
    val slot = (selector xor key xor 0x26d4) and 0xffff
    var value = decryptedStrings[slot]
    if (value == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the entry's first character picks the seed, and the seed is subtracted
      // from both lane keys.
      val seed = stringKeySeeds[chars[0].code and 0xff]
      val mixed = salt xor key
      // The low byte of salt XOR key, minus the seed, wrapped into 0..255. For example, a low byte
      // of 10 and a seed of 20 give -10 + 256 = 246.
      var evenKey = (mixed and 0xff) - seed
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd lane uses the second byte of salt XOR key in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - seed
      if (oddKey < 0) {
        oddKey += 256
      }
      for (k in chars.indices) {
        if (k % 2 == 0) {
          chars[k] = (chars[k].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the just-decoded character, so each
          // character depends on the earlier characters in its own even or odd lane.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
        }
        else {
          chars[k] = (chars[k].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
        }
      }
      // The value is interned and stored in the cache, so later calls for the same slot return it
      // without decoding again.
      value = String(chars).intern()
      decryptedStrings[slot] = value
    }
    return value
  }

}
