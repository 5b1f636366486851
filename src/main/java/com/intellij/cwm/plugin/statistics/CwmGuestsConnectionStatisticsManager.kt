/*
 * Reports a guest's connection and disconnection for one client project session to two places:
 * usage statistics through CodeWithMeLifecycleUsagesCollector and the session's lobby client.
 * onGuestConnected captures the wire, transport info, session id and lobby client into fields. It
 * then starts a background child coroutine that sends both reports and notifies
 * CwmSessionStatisticsManager. onGuestDisconnected reads those fields, so it must run after
 * onGuestConnected. Each report is wrapped in runCatching, so a failed report is logged as a
 * warning and the later steps still run. Log texts come from a lazily decoded table in the
 * companion object.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.lobby.LobbySessionClient
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.host.CwmHostSessionService
import com.intellij.cwm.plugin.licensing.CwmServices
import com.intellij.cwm.plugin.licensing.runWithRetries
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.jetbrains.codeWithMe.I.e
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.I.I.v
import com.jetbrains.rd.platform.codeWithMe.I.b.I.S
import com.jetbrains.rd.platform.codeWithMe.I.o
import com.jetbrains.rd.platform.codeWithMe.I.u
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.codeWithMe.util.getUserMoniker
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.b.p
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope

/**
 * There is one instance per client project session, and every lookup uses that session's project
 * and clientId.
 */
class CwmGuestsConnectionStatisticsManager(
  private val projectSession: ClientProjectSession,
  private val coroutineScope: CoroutineScope,
) : LifetimedService() {

  /**
   * Set only in onGuestConnected. onGuestDisconnected dereferences it with !!, so calling
   * disconnect first throws.
   */
  private var wire: o? = null
  /**
   * Captured at connect time. reportGuestConnectedFus and reportGuestDisconnectedLobby both read
   * it later from coroutines.
   */
  var lastTransportInfo: S? = null
  private var sessionId: String? = null

  private var sessionClient: LobbySessionClient? = null

  /**
   * The start point for the reported connection duration.
   */
  private var guestConnectedTimestamp: Long = 0L
  /**
   * Seeds the timestamp at construction so a disconnect that arrives before the connect coroutine
   * resets it still gets a duration.
   */
  init {
    guestConnectedTimestamp = System.currentTimeMillis()
  }

  fun onGuestConnected() {
    val connectionManager = CwmHostSessionService.getInstance(projectSession.project).connectionManager()
    val codeWithMeSession = CwmServices.getInstance(projectSession.project)
    sessionId = codeWithMeSession.sharedCwmSessionId
    // Looks up this client's wire through the connection manager using the session's clientId. Its
    // state later chooses the disconnect reason.
    wire = connectionManager.I().I(projectSession.clientId).I().I()
    lastTransportInfo = wire?.I()
    sessionClient = codeWithMeSession.sessionClientHolder?.provider()?.client()
    // A missing lobby client is logged only outside source runs. Both lobby reports later return
    // early without sending anything.
    if (sessionClient == null && !PluginManagerCore.isRunningFromSources()) {
      logger.error(decryptString(1269235208, -1269205805, 52614618590176L.toInt()))
    }
    // Order matters: the statistics report runs first, then the lobby report. After both finish,
    // the timestamp is reset and the session statistics are told that a guest connected.
    coroutineScope.launchChildBackground {
      reportGuestConnectedFus()
      reportGuestConnectedLobby(connectionManager)
      // Reset after the reports finish, so the duration is measured from that point, not from when
      // onGuestConnected was called.
      guestConnectedTimestamp = System.currentTimeMillis()
      projectSession.project.service<CwmSessionStatisticsManager>().guestConnected()
    }
  }

  fun onGuestDisconnected() {
    val connectionManager = CwmHostSessionService.getInstance(projectSession.project).connectionManager()
    // Throws if onGuestConnected never ran for this session.
    val wireValue = wire!!
    val connectionState = wireValue.I().value
    // The reason is one of two table strings: one when the wire's current state is a u, the other
    // for any other state.
    val disconnectReason = when (connectionState) {
      is u -> decryptString(-1026392649, 1026392796, 56121311242334L.toInt())
      else -> decryptString(-1026392656, 1026415974, 56121311242334L.toInt())
    }
    // Example: a reset timestamp of 1000 and a current time of 151000 give 150000 ms.
    val clientConnectionDurationInMillis = System.currentTimeMillis() - guestConnectedTimestamp
    val currentGuests = projectSession.project.service<CwmSessionStatisticsManager>().currentGuestsCount
    val user = FollowMeManager.getInstance(projectSession.project).getUser(projectSession.clientId)
    // Without a session id, the method logs an error and returns. Neither report is sent and
    // guestDisconnected is not called.
    val sessionId = sessionId ?: run {
      logger.error(decryptString(-1026392655, 1026397329, 56121311242334L.toInt()))
      return
    }
    // All values are captured before launching, so the coroutine uses the state as it was at
    // disconnect time. The lobby report is sent before the statistics report, the reverse of the
    // connect order.
    coroutineScope.launchChildBackground {
      reportGuestDisconnectedLobby(connectionManager, clientConnectionDurationInMillis, disconnectReason)
      reportGuestDisconnectedFus(clientConnectionDurationInMillis, currentGuests, user, sessionId)
      projectSession.project.service<CwmSessionStatisticsManager>().guestDisconnected()
    }
  }

  private suspend fun reportGuestDisconnectedLobby(
    connectionManager: p,
    clientConnectionDurationInMillis: Long,
    disconnectReason: String
  ) {
    // Any exception becomes a warning that includes its message. A null lastTransportInfo is
    // logged as an error instead.
    runCatching {
      lastTransportInfo?.let { transportInfo ->
        val transport = connectionManager.I(transportInfo)
        // The moniker and user subject are only available when the stored wire is a v. Otherwise
        // both are passed as null.
        val user = wire as? v
        val connectionInfo = user?.I()
        val moniker = connectionInfo?.let { getUserMoniker(it) }
        val userSubject = connectionInfo?.Z()
        onClientDisconnectedLobby(transportInfo.I(), transport.I(), clientConnectionDurationInMillis, moniker, disconnectReason, userSubject)
      } ?: run {
        logger.error(decryptString(-1565467368, 1565473720, 136995006351604L.toInt()))
      }
    }.getOrElse { e -> logger.warn(decryptString(-1565467367, -1565462165, 136995006351604L.toInt()) + e.message, e) }
  }

  private suspend fun reportGuestConnectedLobby(connectionManager: p) {
    runCatching {
      val connectionInfo = connectionManager.I().I(projectSession.clientId).I().I()
      // The `return` leaves the whole method, because runCatching's lambda is inline. No lobby
      // call is made.
      val transportInfo = connectionInfo.I()?: run {
        logger.error(decryptString(-2022924518, 2022915353, 101238946188025L.toInt()))
        return
      }
      // Same cast as in the disconnect path: a wire that is not a v gives a null moniker and a
      // null subject.
      val user = connectionInfo as? v

      val userConnectionInfo = user?.I()
      val moniker = userConnectionInfo?.let { getUserMoniker(it) }
      val userSubject = userConnectionInfo?.Z()
      val transport = connectionManager.I(transportInfo)

      onClientConnectedLobby(transportInfo.I(), transport.I(), moniker, userSubject)
    }.getOrElse { e -> logger.warn(decryptString(-2022924519, 2022911985, 101238946188025L.toInt()) + e.message, e) }
  }

  /**
   * The guest count is the number of GUEST sessions on the project when this runs, and it may
   * include this guest.
   */
  private fun reportGuestConnectedFus() {
    runCatching {
      val guestsNumber = ClientSessionsManager.getProjectSessions(projectSession.project, ClientKind.GUEST).size
      val permissions = CwmSharedPermissionManager.getInstance(projectSession.project).getClientPermissionModel(projectSession)
      // A null session id or a null lastTransportInfo throws inside runCatching and ends up as the
      // warning below.
      val sharedCwmSessionId = CwmServices.getInstance(projectSession.project).sharedCwmSessionId!!
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
        sharedCwmSessionId,
        projectSession.clientId,
        guestsNumber,
        permissions.toStatisticsData(),
        lastTransportInfo!!.I(),
        UnattendedHostManager.getInstance().isUnattendedMode()
      )
    }.getOrElse {
      logger.warn(decryptString(359337512, -359358502, 96765972536270L.toInt()) + it.message, it)
    }
  }

  private fun reportGuestDisconnectedFus(
    clientConnectionDurationInMillis: Long,
    currentGuests: Int,
    user: RdUserModel,
    sessionId: String
  ) {
    runCatching {
      // Integer division truncates to whole minutes: 150000 ms / 1000 = 150 s, and 150 s / 60 = 2
      // minutes.
      val clientSessionDuration = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
        sessionId,
        ClientId(user.userId.clientIdValue),
        currentGuests,
        clientSessionDuration
      )
    }.getOrElse {
      logger.warn(decryptString(-1119141800, -1119128340, 117977337501119L.toInt()) + it.message, it)
    }
  }

  private suspend fun onClientConnectedLobby(
    transportType: e,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    // Returns quietly when the lobby client was never resolved. The error is logged only outside
    // source runs.
    sessionClient ?: run {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decryptString(-1117712455, 1117684497, 65394054355549L.toInt()))
      }
      return
    }
    // The call is delegated to CwmServices.runWithRetries with arguments 2.0 and 3. The !! depends
    // on the null check just above.
    CwmServices.runWithRetries(2.0, 3) {
      sessionClient!!.onClientConnected(transportType, clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
    }
  }

  private suspend fun onClientDisconnectedLobby(
    transportType: e,
    clientAnonymizedInstallId: String,
    clientConnectionDurationInMillis: Long,
    disconnectedClientMoniker: String?,
    disconnectReason: String,
    disconnectedUserSubject: String?
  ) {
    // Same guard as the connect path, so a missing lobby client drops the disconnect report.
    sessionClient ?: run {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decryptString(-822917443, -822919221, 35454132097880L.toInt()))
      }
      return
    }
    // The argument order here differs from onClientDisconnectedLobby's own parameter order: the
    // duration and reason come before the install id.
    CwmServices.runWithRetries(2.0, 3) {
      sessionClient!!.onClientDisconnected(transportType, clientConnectionDurationInMillis, disconnectReason, clientAnonymizedInstallId, disconnectedClientMoniker, disconnectedUserSubject)
    }
  }

  companion object {
    // Per-character mask used when unpacking the string table
    private val ENTRY_MASK = intArrayOf(53, 45, 19, 24, 113, 97, 86)

    // Substitution table selected by the first character of an encoded string
    private val SUBSTITUTION = intArrayOf(
      228, 151, 65, 209, 184, 101, 126, 180, 20, 46, 110, 128, 61, 241, 139, 38,
      73, 253, 59, 77, 29, 216, 230, 238, 107, 60, 239, 231, 143, 226, 183, 223,
      234, 149, 244, 97, 12, 162, 125, 206, 144, 227, 204, 157, 178, 198, 203, 218,
      127, 34, 181, 252, 116, 113, 11, 134, 76, 43, 187, 36, 27, 172, 42, 182,
      9, 251, 213, 94, 54, 66, 192, 39, 6, 2, 81, 30, 242, 140, 141, 104,
      64, 246, 148, 87, 7, 202, 191, 98, 225, 50, 142, 121, 71, 160, 67, 33,
      243, 146, 109, 118, 14, 15, 147, 96, 166, 153, 69, 185, 93, 207, 154, 193,
      175, 31, 41, 152, 236, 58, 44, 89, 23, 83, 250, 106, 37, 168, 208, 254,
      221, 99, 10, 49, 186, 163, 90, 92, 108, 164, 95, 237, 211, 150, 115, 199,
      200, 55, 233, 135, 188, 120, 132, 25, 32, 129, 105, 249, 21, 22, 212, 145,
      124, 63, 24, 138, 68, 51, 161, 0, 102, 194, 167, 57, 40, 210, 112, 28,
      247, 131, 232, 196, 255, 19, 219, 159, 88, 195, 62, 222, 137, 229, 13, 177,
      111, 53, 156, 26, 245, 171, 165, 240, 224, 133, 214, 201, 18, 220, 197, 117,
      79, 170, 91, 75, 72, 235, 52, 217, 35, 158, 179, 169, 130, 45, 4, 17,
      173, 174, 74, 3, 205, 176, 122, 84, 136, 85, 123, 16, 5, 100, 248, 189,
      70, 1, 78, 8, 119, 48, 86, 114, 155, 47, 82, 80, 56, 190, 103, 215
    )

    /**
     * Filled once when the companion is initialized. decryptString indexes it by slot.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * A cache parallel to encryptedStrings, so each slot is decoded at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(17)

    @JvmStatic
    private val logger = Logger.getInstance(CwmGuestsConnectionStatisticsManager::class.java)

    // Splits two packed blocks of length-prefixed entries; the first entry of each block has a fixed length
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      for ((packed, firstLength, key) in listOf(Triple("", 14, 45), Triple("", 71, 109))) {
        var length = firstLength
        var position = 0
        while (true) {
          val chars = packed.substring(position, position + length).toCharArray()
          for (index in chars.indices) {
            // Each character is XORed with the block key combined with ENTRY_MASK, which repeats
            // every seven characters.
            chars[index] = (chars[index].code xor (key xor ENTRY_MASK[index % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= packed.length) break
          // After each entry, the next character gives the following entry's length and is
          // skipped.
          length = packed[position].code
          position++
        }
      }
      return strings
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(selector: Int, keyBits: Int, seed: Int): String {
      // The slot comes from the three arguments XORed with a constant, keeping the low 16 bits. It
      // must fall within the 17-entry tables.
      val slot = (selector xor seed xor 0x55ea) and 0xffff
      // A cache hit returns at once, skipping both the decoding and the table lookup.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored character picks an offset from SUBSTITUTION. That offset
      // adjusts both starting keys.
      val offset = SUBSTITUTION[chars[0].code and 0xff]
      val key = keyBits xor seed
      // The low byte of the key minus the offset, wrapped into 0..255. For example, 10 − 20 = −10
      // becomes 246.
      var evenKey = (key and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      // The second byte of the key gives the starting key for odd positions, wrapped the same way.
      var oddKey = ((key and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      // Even and odd positions each use their own running key. Every decoded character feeds the
      // next key for its parity.
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and then mixes in the decoded character. For example,
          // a key of 1 rotates to 32, and 32 is then XORed with the character.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        } else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      // The result is interned and stored in the cache before it is returned.
      return String(chars).intern().also { decryptedStrings[slot] = it }
    }
  }

}
