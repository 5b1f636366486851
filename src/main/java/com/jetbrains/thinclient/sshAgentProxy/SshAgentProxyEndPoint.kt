/*
 * Answers SSH agent requests that arrive from the remote side through the session's protocol
 * model: identity listings and sign requests are served by a locally opened agent connection. When
 * an app session starts, both handlers are registered on a background scheduler, and the model's
 * enabled flag follows the forwarding setting through a settings listener. For each request,
 * configureConnectionWithUserNotification returns null when forwarding is off, reuses stored
 * parameters that pass isConnectionParametersValid, or else asks the user in a modal dialog.
 * createConnectionFromParams then opens either the connector supplied by SshConnectionService or
 * an isolated agent holding one key file. Failures are logged, shown as notifications and answered
 * with an empty identity list or a failure sign result instead of an error.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.mode.RemoteDevModeService
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope is used here only to construct the authorization dialog; all other work runs
 * on the scheduler created per session.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  companion object {
    /**
     * Filled once during companion initialization, before any decode call; decode reads its slots
     * by index and fails on an empty one.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * Per-slot cache with the same 43 slots as encodedStrings; a slot stays null until decode
     * first resolves it.
     */
    private val decodedStrings = arrayOfNulls<String>(43)

    private val notificationGroupId: String = decode(1993191372, 1993186037, 22271707203233L.toInt())
    private val unknownError: String = decode(1993191375, -1993179481, 22271707203233L.toInt())

    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    /**
     * Builds the table of encoded strings. The data is split into chunks, each prefixed by its length,
     * and stored in two parts that are masked with different values.
     */
    private fun loadEncodedStrings(): Array<String?> {
      val chunkKeys = intArrayOf(73, 62, 26, 21, 85, 59, 87)
      val strings = arrayOfNulls<String>(43)
      var count = 0
      var data = ""
      var chunkLength = 14
      var position = -1
      var mask = 72
      var lastPart = false
      while (true) {
        // position starts at -1 so the first increment lands on 0; afterwards it sits on a length
        // character, and the increment steps past it to the chunk text.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          // The per-character key is the current mask XORed with chunkKeys at i modulo 7, so the
          // key pattern repeats every seven characters of a chunk.
          chars[i] = (chars[i].code xor (mask xor chunkKeys[i % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < data.length) {
          // The character right after a chunk gives, by its code, the length of the next chunk.
          chunkLength = data[position].code
          continue
        }
        // The first part resets to the second one with a different mask; only after the second
        // part is exhausted is the table returned.
        if (lastPart) {
          return strings
        }
        data = ""
        chunkLength = 14
        position = -1
        mask = 125
        lastPart = true
      }
    }

    /**
     * Decodes the string whose slot is derived from [index] and [key]; results are cached per slot.
     */
    private fun decode(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept as the slot, so the result must fall within 0 to 42 or the
      // array access throws.
      val slot = (index xor key xor 0xffffe944.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      // The non-null assertion throws if the slot was never filled by loadEncodedStrings.
      val chars = encodedStrings[slot]!!.toCharArray()
      val shiftTable = intArrayOf(
        2, 131, 111, 175, 223, 199, 23, 174, 252, 143, 230, 189, 74, 157, 190, 235,
        229, 12, 188, 208, 109, 141, 86, 179, 103, 73, 52, 118, 150, 21, 81, 94,
        110, 98, 216, 129, 137, 29, 222, 117, 115, 96, 32, 158, 155, 152, 132, 203,
        123, 128, 11, 142, 19, 239, 172, 195, 241, 205, 107, 51, 22, 244, 161, 44,
        233, 218, 108, 254, 136, 144, 234, 187, 84, 26, 253, 114, 41, 92, 121, 39,
        40, 99, 249, 169, 126, 75, 63, 255, 35, 248, 209, 177, 214, 160, 18, 133,
        247, 171, 54, 193, 48, 181, 79, 83, 191, 77, 170, 180, 176, 57, 225, 162,
        250, 104, 164, 9, 0, 148, 213, 112, 127, 204, 238, 154, 43, 25, 116, 93,
        42, 232, 10, 194, 130, 156, 47, 33, 227, 91, 66, 196, 149, 122, 20, 90,
        4, 30, 36, 151, 3, 37, 206, 201, 56, 138, 7, 211, 200, 210, 76, 97,
        167, 45, 165, 16, 31, 17, 59, 34, 106, 197, 147, 242, 220, 240, 69, 62,
        145, 184, 198, 64, 134, 159, 50, 58, 168, 237, 70, 61, 146, 182, 72, 113,
        88, 65, 139, 82, 246, 153, 8, 140, 100, 68, 226, 85, 221, 14, 202, 185,
        231, 105, 219, 251, 5, 60, 124, 78, 224, 186, 95, 163, 217, 119, 13, 53,
        38, 236, 243, 101, 228, 87, 135, 1, 183, 27, 215, 245, 166, 49, 24, 102,
        120, 192, 67, 80, 89, 15, 71, 28, 125, 212, 207, 55, 6, 46, 178, 173)
      // The low byte of the first encoded character picks an entry from the 256-entry table; that
      // entry is subtracted from both starting masks.
      val shift = shiftTable[chars[0].code and 0xff]
      val mixed = seed xor key
      // The low byte of seed XOR key, minus shift, wrapped into 0..255; for example, a low byte of
      // 16 with shift 40 gives -24, then 232.
      var evenMask = (mixed and 0xff) - shift
      if (evenMask < 0) {
        evenMask += 256
      }
      // The odd-position mask is built the same way from the second byte of seed XOR key.
      var oddMask = ((mixed and 0xffff) ushr 8) - shift
      if (oddMask < 0) {
        oddMask += 256
      }
      // Even and odd positions use separate running masks, so each decoded character depends on
      // every earlier character of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenMask).toChar()
          // Rotates the 8-bit mask right by three and mixes in the decoded character; for example,
          // a mask of 1 becomes 32 before the XOR.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls for the same slot return the cached string without decoding again.
      decodedStrings[slot] = decoded
      return decoded
    }
  }


  /**
   * Built on first use by a SpecifiedKey request and then shared by all later requests; the MSYS
   * agent directory is resolved only when the connector calls the lambda.
   */
  private val getIsolatedAgentConnector by lazy {
    val hook = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(hook) { MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile() }
  }

  /**
   * Returns an [SshAgentConnection] over the connector provided by [SshConnectionService], or null if none is available.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    // The 64-bit literal is cut to its low 32 bits and used as the key for every decode in this
    // method; the other methods follow the same pattern.
    val stringKey = 69857328602936L.toInt()

    val connectorFactory = SshConnectionService.getInstance().agentProxyConnectorFactory

    // When the factory yields a connector, it is wrapped in an AgentProxy and the log comment is
    // only traced.
    connectorFactory.get()?.let { (connector, logComment) ->
      if (logger.isTraceEnabled) {
        logger.trace(decode(314472061, -314468891, stringKey) + logComment)
      }
      return SshAgentConnectionOverProxy(AgentProxy(connector))
    }

    // No connector is available
    if (logger.isDebugEnabled) {
      logger.debug(decode(314472062, 314443680, stringKey))
    }
    // With no connector, the user is told and null is returned, which the request handlers turn
    // into an empty or failed answer.
    notify(PlatformFrontendSplitBundle.message(decode(314472063, 314442049, stringKey)), NotificationType.INFORMATION)
    return null
  }

  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    // The scheduler and the settings subscription below are both bound to the session lifetime, so
    // they end with the session.
    val dispatcher = createBackgroundScheduler(lifetime, javaClass.name)
    val model = getProtocol(session).sshAgentProxyModel
    // Request handlers are installed before the enabled flag is first published.
    initCallbacks(model, dispatcher)

    model.enabled.set(SshAgentForwardingSettings.getInstance().forwardingEnabled)

    // The nested disposable disconnects this bus connection when the lifetime terminates.
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun settingsChanged() {
          model.enabled.set(SshAgentForwardingSettings.getInstance().forwardingEnabled)
        }
      })
  }

  private fun initCallbacks(model: SshAgentProxyModel, dispatcher: IScheduler) {
    // Runs on the background scheduler, so invokeAndWait during connection setup blocks this
    // thread rather than the UI thread.
    model.requestIdentities.set(null, dispatcher) { lt, arg ->
      val stringKey = 100953283187259L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decode(-76891294, -76894270, stringKey))
      }
      // A null connection, whether forwarding is off, the dialog was declined or no agent is
      // reachable, yields an empty identity list.
      val connection = configureConnectionWithUserNotification(decode(-76891295, 76885216, stringKey), arg.requesterProcess)
                       ?: return@set RdTask.fromResult(emptyList())
      try {
        RdTask.fromResult(connection.requestIdentities(arg))
      }
      catch (t: Throwable) {
        val errorText = PlatformFrontendSplitBundle.message(decode(-76891296, 76900502, stringKey),
                                                            t.message ?: decode(-76891283, 76904947, stringKey))
        notify(errorText, NotificationType.WARNING)
        logger.warn(decode(-76891297, 76878801, stringKey), t)
        RdTask.fromResult(emptyList())
      }
    }

    model.signRequest.set(null, dispatcher) { lt, arg ->
      val stringKey = 117003901476010L.toInt()
      if (logger.isTraceEnabled) {
        // The whole request argument is appended to the trace output.
        logger.trace(decode(-402393651, -402399385, stringKey) + arg)
      }
      val connection = configureConnectionWithUserNotification(decode(-402393654, -402399499, stringKey), arg.requesterProcess)
                       ?: return@set RdTask.fromResult(FailureSignRequestResult())
      try {
        val result = connection.sign(arg)
        if (logger.isTraceEnabled) {
          logger.trace(decode(-402393653, -402392002, stringKey))
        }
        RdTask.fromResult(result)
      }
      catch (t: Throwable) {
        val errorText = PlatformFrontendSplitBundle.message(decode(-402393656, -402417003, stringKey),
                                                            t.message ?: decode(-402393604, 402405218, stringKey))
        notify(errorText, NotificationType.WARNING)
        logger.warn(decode(-402393655, 402421857, stringKey), t)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  private fun configureConnectionWithUserNotification(operationComment: String,
                                                      requesterProcess: SshRequesterProcessInfo?): SshAgentConnection? {
    val stringKey = 60202548540572L.toInt()

    val instance = SshAgentForwardingSettings.getInstance()
    // The persisted setting is checked on every request, not the model flag, so turning forwarding
    // off takes effect immediately.
    if (!instance.forwardingEnabled) {
      if (logger.isTraceEnabled) {
        logger.trace(decode(8052191, 8044153, stringKey))
      }
      return null
    }

    var accepted = false
    val remoteDevMode = RemoteDevModeService.getInstance().getCurrentMode()
    if (remoteDevMode == null && logger.isTraceEnabled) {
      logger.trace(decode(8052176, -8036260, stringKey))
    }

    // Starts from the state of the last accepted dialog, so the dialog opens with the previous
    // choices; the dialog writes into this object.
    val dialogAuthState = instance.lastDialogAuthState ?: AuthDialogState()

    // Stored parameters that still validate skip the dialog entirely.
    instance.connectionParams?.let { params ->
      if (isConnectionParametersValid(params)) {
        if (logger.isTraceEnabled) {
          logger.trace(decode(8052177, -8045982, stringKey) + params)
        }
        return createConnectionFromParams(params)
      }
    }

    if (logger.isTraceEnabled) {
      logger.trace(decode(8052178, -8033398, stringKey))
    }
    // Show modal dialog
    application.invokeAndWait {
      // Without requester process info the lambda returns before showing anything, so accepted
      // stays false and the method returns null.
      val dialog = SshAuthRequestDialog(coroutineScope, dialogAuthState, requesterProcess ?: return@invokeAndWait)
      val exitCode = dialog.show()
      // a zero exit code means the dialog was accepted
      accepted = exitCode == DialogBuilder.OK_EXIT_CODE
      if (accepted) {
        // Changes are copied into dialogAuthState only on OK, so cancelling leaves it untouched.
        dialog.applyChangesToState()
      }
    }

    if (!accepted) {
      if (logger.isDebugEnabled) {
        logger.debug("$operationComment${decode(8052179, -8046823, stringKey)}")
      }
      return null
    }

    // The dialog was accepted: remember the chosen state
    instance.lastDialogAuthState = dialogAuthState

    when (dialogAuthState.accessType) {
      ProvideAccessType.AllowForSession -> {
        // Only AllowForSession keeps the chosen parameters, in currentSessionParams.
        instance.currentSessionParams = dialogAuthState.connectionParams
      }
      ProvideAccessType.AllowForThisRequest -> {
        // [connectionParams] are not saved anywhere
        if (logger.isTraceEnabled) {
          logger.trace(decode(8052180, -8045368, stringKey))
        }
      }
    }

    // Either access type builds the connection from the parameters just chosen in the dialog.
    return createConnectionFromParams(dialogAuthState.connectionParams)
  }

  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val stringKey = 13760581255411L.toInt()

    when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        // LocalAgent returns here, with its own error notification; only SpecifiedKey reaches the
        // isolated connector below.
        return try {
          getSshAgentConnection()
        }
        catch (t: Throwable) {
          logger.warn(decode(493955514, -493968765, stringKey), t)
          val errorText = PlatformFrontendSplitBundle.message(decode(493955513, -493974510, stringKey),
                                                              t.message ?: decode(493955512, 493971890, stringKey))
          notify(errorText, NotificationType.INFORMATION)
          null
        }
      }
      ForwardingType.SpecifiedKey -> {
        // Proceed further
      }
    }

    return try {
      // Keys are cleared first because the connector is shared, so it holds only the key of the
      // current request.
      getIsolatedAgentConnector.clearKeys()
      getIsolatedAgentConnector.addSshKey(File(connectionParams.resolvedKeyPath))
      // Each call wraps the same shared connector in a new AgentProxy.
      SshAgentConnectionOverProxy(AgentProxy(getIsolatedAgentConnector))
    }
    catch (t: Throwable) {
      logger.warn(decode(493955495, 493951480, stringKey), t)
      val errorText = PlatformFrontendSplitBundle.message(decode(493955494, -493967170, stringKey),
                                                          t.message ?: decode(493955493, -493950149, stringKey))
      notify(errorText, NotificationType.INFORMATION)
      null
    }
  }


  private fun notify(@NlsContexts.NotificationContent content: String, notificationType: NotificationType) {
    val stringKey = 38116074937798L.toInt()
    // The group id and title come from decode; a null project shows the notification at
    // application level.
    Notification(decode(1759818897, 1759833365, stringKey),
                 PlatformFrontendSplitBundle.message(decode(1759818902, 1759829643, stringKey)),
                 content, notificationType)
      .notify(null)
  }


  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val stringKey = 47918668969165L.toInt()

    if (logger.isTraceEnabled) {
      logger.trace(decode(281157020, -281152705, stringKey) + connectionParams)
    }

    // Only SpecifiedKey parameters are checked; LocalAgent parameters always pass.
    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      // An explicit file path wins unless it is null or blank, in which case the autodetected path
      // is used; a path of spaces falls back to autodetection.
      val autodetectedKeyPath = connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath
      if (autodetectedKeyPath.isNullOrBlank()) {
        if (logger.isTraceEnabled) {
          logger.trace(decode(281157023, 281169349, stringKey) + connectionParams)
        }
        return false
      }

      val notExists = Path.of(autodetectedKeyPath)
        .notExists()
      // A key file that no longer exists makes the stored parameters invalid, so the caller shows
      // the dialog again.
      if (notExists) {
        if (logger.isTraceEnabled) {
          logger.trace(decode(281157009, 281151324, stringKey) + autodetectedKeyPath)
        }
        return false
      }
    }

    if (logger.isTraceEnabled) {
      logger.trace(decode(281157008, 281156803, stringKey))
    }

    return true
  }
}
