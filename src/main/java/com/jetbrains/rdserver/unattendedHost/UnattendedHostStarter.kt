/*
 * Starts an IDE host that keeps its UI, reads its launch arguments, starts unattended mode on a
 * chosen port and address, logs and prints the connection links, and then either opens a project
 * or postpones the welcome frame. openProjectIfNeeded passes the launch arguments to
 * processExternalCommandLine, and a non-zero exit code from that call schedules the application's
 * exit. Notes about SSH host, user and port values that were filled in automatically are collected
 * in one list and handed to prettyPrintLinks. All log and console texts come from a table in the
 * companion object, which decodeString decodes on first use and then caches by index.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.getCommandNameFromExtension
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.LinkRegistry
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSettings
import com.jetbrains.rdserver.ports.RemoteDefaults
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths

/**
 * Subclasses can override isLegacy, defaultPort and onConnectionInitialized to add a startup
 * warning, change the port used when -p is missing, and react to a successful start.
 */
open class UnattendedHostStarter : IdeStarter() {

  /**
   * Declared final, so no subclass can switch this host to headless mode.
   */
  final override val isHeadless: Boolean get() = false
  /**
   * When true, start logs a warning that wraps the command name taken from this starter's
   * extension.
   */
  protected open val isLegacy: Boolean get() = false

  override fun premain(args: List<String>) {
    // The unattended setup runs before the base class's premain, so it is already done when the
    // parent's work begins.
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    val stringSeed = 4050833330588L
    if (isLegacy) {
      logger.warn(decodeString(679204740 - 24516, -679204740 - -(-11240).toChar().code, stringSeed.toInt()) +
                  getCommandNameFromExtension(this) +
                  decodeString(679204740 - 24513, 679204740 - 23147, stringSeed.toInt()))
    }
    // Receives the same defaultPort and shared cliOptions that processExternalCommandLine uses
    // later.
    UnattendedStarterUtil.start(defaultPort, args, cliOptions)
    super.start(args)
  }

  override suspend fun openProjectIfNeeded(args: List<String>, app: Application, cs: CoroutineScope, publisher: AppLifecycleListener) {
    val stringSeed = 71982669821396L
    // The frame-created event is published inside a telemetry span, and the usage event is
    // launched on cs without waiting for it.
    span(decodeString(-982107510 - -(-26365).toChar().code, -982107510 - -30555, stringSeed.toInt())) {
      publisher.appFrameCreated(args)
    }
    cs.launch {
      LifecycleUsageTriggerCollector.onIdeStart()
    }
    // Passes a null current directory, so relative project paths are resolved by
    // ensureAbsolutePath against the process working directory.
    val result = processExternalCommandLine(args, null)
    val directLink = UnattendedHostManager.getInstance().remoteDevDirectLink()!!
    // Only a zero exit code counts as success here; the failure paths below return either code 3
    // or the help result.
    if (result.exitCode() == 0) {
      onConnectionInitialized(application.lifetime, directLink)
    }
    val message = result.message()
    if (message != null) {
      logger.info(message)
      println(message)
    }
    if (result.exitCode() != 0) {
      // The exit is posted to the event queue instead of running inline, after the message has
      // been logged and printed.
      application.invokeLater { application.exit(true, true, false) }
    }
  }

  /**
   * Used by processExternalCommandLine when -p is absent, and passed to
   * UnattendedStarterUtil.start.
   */
  open val defaultPort: PortSettings
    get() = RemoteDefaults.defaultPort

  override fun canProcessExternalCommandLine(): Boolean {
    // Always true, so the platform may route external command lines to this starter.
    return true
  }

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    // Joins the exception message and its stack trace into one text, prints it to stderr between
    // two framing lines, logs the exception by kind, and returns exit code 3 with that text.
    fun reportStartupException(e: Throwable): CliResult {
      val stringSeed = 133954786218804L
      val message = e.message
      val errorMessage = e.stackTraceToString()
      val problemMsg = decodeString(-948815730 - -(-17206).toChar().code, -948815730 - -20092, stringSeed.toInt()) + message +
                       decodeString(-948815730 - -(-17203).toChar().code, -948815730 - -25893, stringSeed.toInt()) + errorMessage
      System.err.println(decodeString(-948815730 - -(-17204).toChar().code, 948815730 - (-23698).toChar().code, stringSeed.toInt()))
      System.err.println(problemMsg)
      System.err.println(decodeString(-948815730 - -(-17201).toChar().code, 948815730 - (-14937).toChar().code, stringSeed.toInt()))
      logStartupException(e)
      return CliResult(3, problemMsg)
    }

    val stringSeed = 114742045149550L
    val clp = DefaultParser()
    // A parse failure returns the help-and-error result instead of throwing.
    val parsedOptions = try {
      clp.parse(cliOptions, args.toTypedArray())
    }
    catch (e: ParseException) {
      return printHelpAndExitWithError(decodeString(1993836840 + 9741, 1993836840 + 11674, stringSeed.toInt()), cliOptions)
    }
    // This option alone ends processing with the help result, before any host setup runs.
    if (parsedOptions.hasOption(decodeString(1993836840 + 9740, -1993836840 - 30161, stringSeed.toInt()))) {
      return printHelpAndExitWithError(decodeString(1993836840 + 9747, 1993836840 + 13664, stringSeed.toInt()), cliOptions)
    }
    logger.info(decodeString(1993836840 + 9746, -1993836840 - 25445, stringSeed.toInt()))
    val unattendedHostManager = UnattendedHostManager.getInstance()
    // A present -p value is parsed with toInt outside any try, so a non-numeric value such as
    // "abc" throws instead of returning a CliResult; "-p 5990" gives FixedPort(5990).
    val port: PortSettings = when (val value = parsedOptions.getOptionValue('p')) {
      null -> defaultPort
      else -> FixedPort(value.toInt())
    }

    // Without -l the address is null, and initUnattendedMode receives it as null.
    val hostname = parsedOptions.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // Collects the notes for derived SSH values; prettyPrintLinks prints them along with the
    // links.
    val messages = mutableListOf<String>()

    //ssh-link options
    val sshLinkHostWithError = getSshLinkHost(parsedOptions)
    if (sshLinkHostWithError.error != null) messages.add(sshLinkHostWithError.error)
    val sshLinkUserWithError = getSshLinkUser(parsedOptions)
    if (sshLinkUserWithError.error != null) messages.add(sshLinkUserWithError.error)
    val sshPortStr = parsedOptions.getOptionValue(decodeString(1993836840 + 9745, -1993836840 - 5495, stringSeed.toInt()))

    // When the port option is missing, a note is logged and recorded and port 22 is used; a
    // present value is parsed with parseInt, which throws on non-numeric text.
    val sshPort = if (sshPortStr?.let { Integer.parseInt(it) } == null) {
      val msg = decodeString(1993836840 + 9744, -1993836840 - 16245, stringSeed.toInt())
      logger.trace(msg)
      messages.add(msg)
      22
    }
    else {
      parsedOptions.getOptionValue(decodeString(1993836840 + 9751, 1993836840 + 22505, stringSeed.toInt()))?.let {
        Integer.parseInt(it)
      }!!
    }
    // Positional argument 0 is not used as a project, so with args [cmd] the project counts as
    // absent, and [cmd, dir] makes dir the project.
    val projectNameAbsent = parsedOptions.hasOption(decodeString(1993836840 + 9750, -1993836840 - 20723, stringSeed.toInt())) ||
                            parsedOptions.args.size <= 1
    // More than three positional arguments makes check throw IllegalStateException, outside any
    // try here.
    check(parsedOptions.args.size <= 3) { decodeString(1993836840 + 9749, -1993836840 - 17885, stringSeed.toInt()) }
    // Both positional values are made absolute against the JVM working directory; a missing value
    // stays null.
    val projectName = parsedOptions.args.getOrNull(1).ensureAbsolutePath()
    val linkParams = parsedOptions.args.getOrNull(2).ensureAbsolutePath()

    // Any failure while starting unattended mode is turned by reportStartupException into exit
    // code 3.
    val details = try {
      unattendedHostManager.initUnattendedMode(hostname, port)
    }
    catch (e: Throwable) {
      return reportStartupException(e)
    }
    val pid = ProcessHandle.current().pid()

    // The process id goes to stdout as well as the log.
    println(decodeString(1993836840 + 9722, 1993836840 + 8550, stringSeed.toInt()) + pid)
    logger.info(decodeString(1993836840 + 9721, 1993836840 + 16210, stringSeed.toInt()) + pid)
    logger.info(decodeString(1993836840 + 9720, -1993836840 - 30423, stringSeed.toInt()) + details.address.second)
    // the join token grants access to the host, so its value is kept out of the log
    logger.info(decodeString(1993836840 + 9727, -1993836840 - 27246, stringSeed.toInt()) + "***")

    // Read after initUnattendedMode, which this code relies on to make the direct link non-null.
    val remoteDevHostUrl = unattendedHostManager.remoteDevDirectLink()!!
    logger.info(decodeString(1993836840 + 9726, 1993836840 + 21440, stringSeed.toInt()) + remoteDevHostUrl)
    val ideHome = PathManager.getHomePath()
    logger.info(decodeString(1993836840 + 9724, 1993836840 + 3434, stringSeed.toInt()) + ideHome)

    // With a project, the SSH link details combine the IDE home, the project path and the host,
    // port and user found above, and the resulting HTTP and gateway URLs are logged, registered
    // and printed.
    if (projectName != null) {
      logger.info(decodeString(1993836840 + 9731, -1993836840 - 23348, stringSeed.toInt()) + projectName)
      val sshLinkParams =
        SshLinkConnectionDetails(ideHome, projectName, sshLinkHostWithError.value, sshPort, sshLinkUserWithError.value)
      val remoteDevHttpUrl = RemoteDevProtocolUtil.createHttpUrl(sshLinkParams.toParams())
      logger.info(decodeString(1993836840 + 9730, 1993836840 + 22203, stringSeed.toInt()) + remoteDevHttpUrl)
      val remoteDevGatewayUrl = RemoteDevProtocolUtil.createGatewayUrl(sshLinkParams.toParams())
      logger.info(decodeString(1993836840 + 9729, -1993836840 - 2000, stringSeed.toInt()) + remoteDevGatewayUrl)
      LinkRegistry.getInstance().registerLinks(remoteDevHttpUrl, remoteDevGatewayUrl)
      prettyPrintLinks(remoteDevHostUrl, remoteDevHttpUrl, remoteDevGatewayUrl, messages)
    }
    else {
      logger.info(decodeString(1993836840 + 9728, -1993836840 - 5461, stringSeed.toInt()))
      // Without a project, only the direct link is printed, together with the collected notes.
      prettyPrintLinks(remoteDevHostUrl, null, null, messages)
    }
    // Covers the welcome-dialog lookup and the project opening, so any failure in either returns
    // exit code 3.
    try {
      // the value deciding whether the welcome dialog is shown is looked up reflectively
      val lookupArgs = StringTable.pack(decodeString(1993836840 + 9735, 1993836840 - 1060, stringSeed.toInt()))
      // The method is resolved from a numeric key and invoked statically with a null receiver.
      val lookupMethod = StringTable.resolveMethod(-8471708100031264052L, stringSeed)
      val lookupValue = try {
        lookupMethod.invoke(null, *lookupArgs) as String?
      }
      catch (e: InvocationTargetException) {
        // Unwrapping the reflective wrapper lets the real cause reach the outer catch and its log
        // message.
        throw e.targetException
      }
      // Only a converted value equal to true shows the dialog; a null lookup result leaves it
      // hidden.
      val showWelcomeDialog = with(UnattendedHostManager) { lookupValue.toBooleanWithNumerics() } == true
      if (showWelcomeDialog) {
        // invokeAndWait makes command-line handling wait until the dialog call has returned on the
        // UI thread.
        application.invokeAndWait {
          val dialogSeed = 62029898218333L
          MessagesService.getInstance().showMessageDialog(
            project = null,
            message = decodeString(1980467700 + (-11454).toChar().code, 1980467700 + (-11719).toChar().code, dialogSeed.toInt()),
            title = decodeString(1980467700 + (-11453).toChar().code, -1980467700 + -(-21038).toChar().code, dialogSeed.toInt()),
            options = arrayOf(decodeString(1980467700 + (-11455).toChar().code, 1980467700 + (-8103).toChar().code, dialogSeed.toInt())),
            icon = null,
            doNotAskOption = null
          )
        }
      }
      // If the project option was given, no project is opened even when a path was passed; the
      // welcome frame is postponed instead.
      if (projectNameAbsent || projectName == null) {
        application.invokeLater { LuxHostService.getInstance().postponeWelcomeFrameShowing() }
      }
      else {
        // Status renewal starts before the project is opened.
        UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()
        val project = unattendedHostManager.openProject(projectName)
        // The link parameters are stored on the project even when they are null.
        project.putUserData(UnattendedHostManager.UNATTENDED_HOST_PROJECT_LINK_KEY, linkParams)
        logger.info(decodeString(1993836840 + 9734, -1993836840 - 11479, stringSeed.toInt()) + projectName +
                    decodeString(1993836840 + 9733, 1993836840 + 9592, stringSeed.toInt()) + project.basePath)
      }
    }
    catch (e: Throwable) {
      return reportStartupException(e)
    }
    return CliResult.OK
  }

  /**
   * Empty hook called only after a zero exit code, with the application lifetime and the direct
   * link.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {
  }

  /**
   * An explicit option value wins and carries no note; otherwise the host comes from
   * getSshHostAddress, and the trace text about the derived value becomes the note.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val stringSeed = 85823241255821L
    cliResult.getOptionValue(decodeString(1204795440 - (-9666).toChar().code, -1204795440 - -(-10810).toChar().code, stringSeed.toInt()))?.let {
      return OptionWithError(it)
    }
    var hostname: String? = null
    var errorMsg: String? = null
    try {
      hostname = getSshHostAddress()
      errorMsg = decodeString(1204795440 - (-9667).toChar().code, -1204795440 - -(-16854).toChar().code, stringSeed.toInt()) + hostname +
                 decodeString(1204795440 - (-9668).toChar().code, -1204664370 + -(-6802).toChar().code, stringSeed.toInt())
      logger.trace(errorMsg)
    }
    catch (ex: IllegalStateException) {
      logger.warn(decodeString(1204795440 - (-9669).toChar().code, -1204664370 + -(-10012).toChar().code, stringSeed.toInt()) + ex.message)
    }
    catch (e: Throwable) {
      logger.error(decodeString(1204795440 - (-9670).toChar().code, -1204795440 - -(-18215).toChar().code, stringSeed.toInt()), e)
    }
    return OptionWithError(hostname ?: decodeString(1204795440 - (-9671).toChar().code, -1204795440 - -(-11223).toChar().code, stringSeed.toInt()), errorMsg)
  }

  /**
   * Works like getSshLinkHost: an explicit option value wins, otherwise getUserName supplies the
   * user, the trace text becomes the note, and any failure falls back to a fixed text with no
   * note.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val stringSeed = 55346259172421L
    cliResult.getOptionValue(decodeString(1310568930 + (-30642).toChar().code, 1310568930 + 25855, stringSeed.toInt()))?.let {
      return OptionWithError(it)
    }
    var userName: String? = null
    var errorMsg: String? = null
    try {
      userName = getUserName()
      errorMsg = decodeString(1310568930 + (-30641).toChar().code, 1310568930 + (-25373).toChar().code, stringSeed.toInt()) + userName +
                 decodeString(1310568930 + (-30640).toChar().code, -1310568930 + -(-31183).toChar().code, stringSeed.toInt())
      logger.trace(errorMsg)
    }
    catch (ex: IllegalStateException) {
      logger.warn(decodeString(1310568930 + (-30639).toChar().code, 1310568930 + 30463, stringSeed.toInt()) + ex.message)
    }
    catch (e: Throwable) {
      logger.error(decodeString(1310568930 + (-30638).toChar().code, 1310568930 + 26777, stringSeed.toInt()), e)
    }
    return OptionWithError(userName ?: decodeString(1310568930 + (-30637).toChar().code, 1310568930 + 25496, stringSeed.toInt()), errorMsg)
  }

  /**
   * Cancellation and control-flow exceptions are logged with a fixed message only, while every
   * other throwable is logged together with its stack trace.
   */
  private fun logStartupException(t: Throwable) {
    val stringSeed = 45728928087498L
    when (t) {
      is ProcessCanceledException -> logger.error(decodeString(411297660 - 19395, -411297660 - -14952, stringSeed.toInt()))
      is ControlFlowException -> logger.error(decodeString(411297660 - 19396, -411297660 - 2686, stringSeed.toInt()))
      else -> logger.error(decodeString(411297660 - 19413, -411297660 - 2255, stringSeed.toInt()), t)
    }
  }

  companion object {
    /**
     * Has 256 entries, one for each possible low byte of a stored string's first character;
     * decodeString takes from it the shift it subtracts from both keys.
     */
    private val stringKeyTable = intArrayOf(
      123, 69, 177, 32, 210, 174, 213, 66, 3, 138,
      6, 51, 141, 65, 17, 60, 202, 227, 88, 70,
      19, 251, 100, 224, 114, 104, 87, 165, 83, 155,
      1, 11, 28, 200, 248, 176, 254, 242, 71, 101,
      166, 14, 211, 37, 161, 173, 212, 115, 91, 164,
      149, 76, 209, 7, 151, 113, 170, 238, 122, 171,
      135, 222, 188, 240, 95, 158, 48, 23, 221, 106,
      5, 107, 136, 167, 24, 133, 163, 68, 102, 89,
      145, 54, 146, 27, 150, 120, 73, 94, 217, 64,
      207, 252, 190, 184, 203, 218, 109, 9, 201, 241,
      156, 108, 22, 63, 229, 214, 235, 175, 160, 55,
      226, 255, 130, 169, 12, 196, 216, 159, 85, 26,
      4, 187, 197, 10, 61, 118, 2, 25, 41, 53,
      236, 42, 199, 132, 237, 243, 182, 204, 245, 180,
      140, 208, 192, 31, 39, 220, 29, 116, 59, 191,
      97, 62, 215, 249, 34, 111, 134, 33, 181, 16,
      20, 35, 126, 99, 121, 162, 195, 127, 96, 98,
      58, 142, 79, 93, 239, 154, 38, 247, 244, 90,
      168, 67, 112, 152, 105, 47, 86, 80, 110, 153,
      40, 36, 0, 103, 84, 250, 125, 117, 157, 50,
      219, 124, 15, 78, 81, 18, 143, 119, 137, 230,
      147, 45, 128, 205, 46, 43, 198, 233, 139, 194,
      8, 246, 56, 185, 189, 193, 186, 44, 223, 232,
      231, 172, 30, 21, 253, 57, 228, 75, 131, 82,
      234, 129, 144, 206, 52, 13, 74, 92, 178, 77,
      72, 49, 225, 183, 148, 179
    )
    /**
     * Must stay declared above cliPrefix and canonicalCommandName, because those call decodeString
     * while the companion is being initialized.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * Cache with one slot per table entry; a slot stays null until its string is first decoded.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(59)

    /**
     * Decoded once, when the companion is initialized.
     */
    @JvmField
    val cliPrefix: String = decodeString(-726873530, -726880530, 64896228977698L.toInt())

    @JvmField
    val canonicalCommandName: String = decodeString(-726873531, -726874824, 64896228977698L.toInt())

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    /**
     * Built once and shared by start and processExternalCommandLine.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    private const val RENEW_TIMEOUT: Long = 300000L

    private fun String?.ensureAbsolutePath(): String? {
      // A null path passes through, so optional positional arguments stay null.
      if (this == null) return null
      return Paths.get(this).toAbsolutePath().toString()
    }

    // the string table is stored as length-prefixed chunks in two data blocks with their own keys
    private fun loadEncodedStrings(): Array<String?> {
      // Each chunk's length is stored in the character just before it, which pos++ skips; only the
      // first chunk of each block has a preset length, 4 or 43. After the second block ends the
      // table is returned, and more than 59 chunks would overflow the array.
      val table = arrayOfNulls<String>(59)
      var index = 0
      var data = ""
      var chunkLength = 4
      var key = 28
      var pos = -1
      var secondBlock = false
      while (true) {
        pos++
        val chunk = data.substring(pos, pos + chunkLength)
        table[index++] = decodeChunk(chunk, key)
        pos += chunkLength
        if (pos < data.length) {
          chunkLength = data[pos].code
          continue
        }
        if (secondBlock) return table
        data = ""
        chunkLength = '+'.code
        pos = -1
        key = 109
        secondBlock = true
      }
    }

    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        // The mask cycles by position; for example position 8 gives 8 % 7 = 1 and mask 61, and
        // with key 28 the character is XORed with 28 xor 61 = 33.
        val mask = when (i % 7) {
          0 -> 57
          1 -> 61
          2 -> 98
          3 -> 1
          4 -> 2
          5 -> 19
          else -> 103
        }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
      }
      // Interning makes equal decoded texts share one instance.
      return String(chars).intern()
    }

    private fun decodeString(id: Int, salt: Int, seed: Int): String {
      // The low 16 bits of id xor seed xor 0x265d pick the slot, and the result must lie between 0
      // and 58 or the array access throws.
      val index = (id xor seed xor 0x265d) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = stringKeyTable[chars[0].code and 0xff]
        val mixed = salt xor seed
        // Both keys come from one byte of salt xor seed minus the shift, wrapped back into 0..255;
        // for example a byte of 5 with a shift of 20 gives -15, which becomes 241.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Each key is rotated right by three bits within one byte and then mixed with the
            // character just decoded, so every character depends on all earlier ones at the same
            // parity; for example key 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Caches the decoded text, so later calls with the same index skip the work.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
