/*
 * Holds the connection widget's settings: two ping-delay properties and three connection-timeout
 * properties, each loaded from `componentState` and written back to it on change. It also
 * publishes ping and wire-state text for display, and applies an artificial latency to the current
 * client's wire session while the widget service is enabled. Field initializers run first. They
 * create the properties and hook the wire registry. The init block then loads stored values,
 * subscribes the write-backs, starts the UI delay processor and links the enabled flag. Callers
 * may also start a periodic re-apply loop and listen for enable or disable messages on the message
 * bus.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.config.timeouts.ConnectionTimeouts
import com.jetbrains.rd.platform.codeWithMe.counters.ConnectingState
import com.jetbrains.rd.platform.codeWithMe.registry.ClientWireRegistry
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionPropertyFactory
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigDurationStateProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigurationWidgetState
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import com.jetbrains.rd.util.reactive.flowInto
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * The abstract members are invoked from this base class's constructor, both in field initializers
 * and in init, so overrides must work before the subclass's own fields are initialized.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(protected val lifetime: Lifetime, private val project: Project) {

  companion object {
    // Strings of this class are kept encrypted; the table is unpacked at class load and entries are decoded on first use
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Per-index cache of results from `decryptString`. It has the same 27 slots as the table built
     * by `decodeStringTable`.
     */
    private val decryptedStrings = arrayOfNulls<String>(27)

    private val logger = Logger.getInstance(Companion::class.java)

    /**
     * `DurationUnit.entries` runs from nanoseconds up to days, so this list holds milliseconds,
     * seconds, minutes, hours and days, in that order.
     */
    val durationUnitValues: List<DurationUnit> = DurationUnit.entries.filter {
      it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS
    }

    /**
     * This 256-entry table is indexed by the low byte of a stored string's first char. It gives
     * the shift that `decryptString` subtracts from both of its keys.
     */
    private val stringKeys = intArrayOf(
      156, 85, 8, 107, 45, 98, 198, 148, 37, 51, 89, 186, 151, 121, 36, 129,
      25, 201, 254, 174, 196, 88, 117, 130, 189, 77, 28, 114, 19, 13, 220, 26,
      91, 221, 162, 65, 2, 74, 194, 225, 240, 7, 160, 209, 66, 1, 147, 163,
      171, 248, 153, 81, 176, 82, 62, 131, 115, 101, 249, 229, 187, 142, 46, 213,
      29, 12, 123, 177, 39, 43, 10, 76, 90, 75, 4, 215, 5, 164, 183, 244,
      18, 154, 138, 167, 205, 149, 212, 113, 224, 119, 111, 247, 53, 83, 218, 219,
      99, 207, 86, 134, 251, 22, 20, 23, 24, 137, 234, 150, 139, 35, 57, 211,
      94, 185, 68, 143, 106, 188, 208, 237, 135, 60, 178, 236, 203, 73, 159, 41,
      242, 100, 200, 245, 105, 33, 152, 15, 169, 127, 170, 9, 11, 55, 158, 58,
      80, 120, 118, 193, 132, 103, 157, 64, 136, 59, 69, 92, 161, 191, 44, 253,
      70, 72, 128, 155, 112, 145, 168, 226, 231, 21, 40, 93, 30, 190, 42, 181,
      180, 96, 47, 255, 246, 71, 165, 146, 31, 172, 166, 54, 144, 222, 195, 104,
      78, 52, 0, 14, 122, 216, 239, 173, 214, 141, 109, 95, 125, 235, 84, 250,
      97, 252, 3, 56, 204, 202, 16, 126, 32, 124, 50, 199, 206, 228, 232, 210,
      49, 192, 87, 223, 179, 184, 197, 227, 140, 67, 34, 116, 27, 243, 110, 230,
      79, 48, 238, 6, 38, 217, 102, 233, 17, 133, 61, 182, 175, 108, 241, 63
    )

    // Each blob holds chunks; every chunk after the first is preceded by a char giving its length
    private fun decodeStringTable(): Array<String?> {
      // `count` keeps running across both blobs, so the second blob's chunks fill the slots after
      // the first blob's.
      val table = arrayOfNulls<String>(27)
      val mask = intArrayOf(73, 58, 97, 17, 76, 101, 48)
      var count = 0
      // Each triple holds the blob, the length of its first chunk and the key passed to
      // `xorDecode`.
      for ((data, firstLength, key) in listOf(Triple("", 8, 20), Triple("", 13, 101))) {
        var length = firstLength
        var position = 0
        while (true) {
          table[count++] = xorDecode(data.substring(position, position + length), key, mask)
          position += length
          if (position >= data.length) break
          // The length char is read by its code: a char with code 5 means the next chunk is the 5
          // chars after it.
          length = data[position].code
          position++
        }
      }
      return table
    }

    /**
     * Each char is XORed with `key xor mask[index % 7]`, so the mask repeats every 7 chars. For
     * example, index 8 uses `mask[1]`. The result is interned.
     */
    private fun xorDecode(text: String, key: Int, mask: IntArray): String {
      val chars = text.toCharArray()
      var index = 0
      do {
        chars[index] = (chars[index].code xor (key xor mask[index % 7])).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    /**
     * The slot index is the low 16 bits of `id xor seed xor 0xfffffff1`. The even-position and
     * odd-position keys come from the low byte and the second byte of `key xor seed`, each minus
     * the table shift and wrapped into 0..255. For example, a low byte of 5 with a shift of 10
     * gives -5, which becomes 251.
     */
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      val index = (id xor seed xor 0xfffffff1.toInt()) and 0xffff
      // A cached slot returns at once, so each slot is decoded at most once.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = stringKeys[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each char, the key is rotated right by 3 bits within one byte and XORed with the
          // char just decoded, so every output depends on the chars before it.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }

  /**
   * Persisted value and unit for each of the five duration settings. They are read once during
   * init and rewritten on every change.
   */
  abstract val componentState: ConnectionConfigurationWidgetState

  abstract fun getUiPings(project: Project): IPropertyView<Int>
  abstract fun getDirectPings(project: Project): IPropertyView<Int>
  abstract fun getWireStorage(): ClientWireRegistry

  /**
   * Starts from the service's current flag. Later changes are written back to the service by
   * `enabledChanged`.
   */
  val enabledProperty: IProperty<Boolean> = Property(service<ConnectionConfigurationWidgetService>().isEnabled)

  /**
   * Ping values are formatted by `delayPresentation` and follow `lifetime`.
   */
  val pingsDirectProperty: IProperty<String> = Property("").apply {
    getDirectPings(project).flowInto(lifetime, this) { presentation ->
      delayPresentation(presentation)
    }
  }

  val pingUiProperty: IProperty<String> = Property("").apply {
    getUiPings(project).flowInto(lifetime, this) { presentation ->
      delayPresentation(presentation)
    }
  }

  /**
   * Half of the configured direct delay. This is the value handed to latency controllers.
   */
  private val delayPingDirectOneSideProperty: IProperty<Duration> = Property(Duration.ZERO)

  /**
   * Entries that do not convert to a `Duration` are ignored, so the current one-side delay keeps
   * its previous value.
   */
  val delayPingDirectProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime,
    decryptString(222556860 + 8001, -222556860 - 11883, 43576515620361L.toInt()),
    unit = DurationUnit.MILLISECONDS
  ) { entry ->
    entry.toKotlinDurationOrNull()?.let { onDirectPingDelayChanged(it) }
  }
  /**
   * The UI delay goes to the delay processor, not to the wire.
   */
  val delayPingUiProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime,
    decryptString(222556860 + 8002, 222556860 + 4078, 43576515620361L.toInt()),
    unit = DurationUnit.MILLISECONDS
  ) { entry ->
    entry.toKotlinDurationOrNull()?.let { onUiPingDelayChanged(it) }
  }

  /**
   * Combined with `connectionConfigProperties` in `allConfigProperties` so that reset covers both
   * groups.
   */
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    delayPingDirectProperty,
    delayPingUiProperty
  )

  val transportSpeedStateProperty: IProperty<String> = Property("")

  /**
   * If the current client cannot be registered, an error is logged and `return@apply` skips every
   * wire subscription below. The text then stays at the initial state.
   */
  val wireConnectionStateProperty: IProperty<String> = Property(ConnectingState.INITIAL.toString()).apply {
    val wireStorage = getWireStorage()
    val currentEntry = wireStorage.register(ClientSessionsUtil.getCurrentSession(application).clientId)
    if (currentEntry == null) {
      logger.error(decryptString(222556860 + 8003, 222556860 + 30867, 43576515620361L.toInt()))
      return@apply
    }
    currentEntry.protocol().wire().connectionState().flowInto(lifetime, this) { state -> state.toString() }
    // Each entry returned by `allEntries()` at this point gets a handler. On every connect, that
    // handler reapplies the current one-side delay if the widget is enabled.
    wireStorage.allEntries().forEach { entry ->
      entry.protocol().wire().connected.advise(lifetime) { connected ->
        // once a wire connects, push the current one-side delay to its session
        if (connected && service<ConnectionConfigurationWidgetService>().isEnabled) {
          entry.protocol().wire().latencySession()?.latencyController()?.setDelay(delayPingDirectOneSideProperty.value)
        }
      }
    }
  }

  /**
   * Although this is lazy, the array below reads it during construction. Each accepted change
   * overwrites the shared value in `ConnectionTimeouts`.
   */
  private val connectionIdleTimeoutProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionTimeouts.connectionIdleTimeout) { entry ->
      entry.toKotlinDurationOrNull()?.let { ConnectionTimeouts.connectionIdleTimeout = it }
    }
  }
  private val pingsIntervalProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionTimeouts.pingsInterval) { entry ->
      entry.toKotlinDurationOrNull()?.let { ConnectionTimeouts.pingsInterval = it }
    }
  }
  private val transportLifetimeTerminationDelayProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, ConnectionTimeouts.transportLifetimeTerminationDelay) { entry ->
      entry.toKotlinDurationOrNull()?.let { ConnectionTimeouts.transportLifetimeTerminationDelay = it }
    }
  }

  /**
   * The default set of timeout properties. Subclasses may return a different set by overriding
   * `connectionConfigProperties`.
   */
  private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty
  )

  /**
   * Runs in `lifetime`'s coroutine scope and is started in init.
   */
  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

  open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _connectionConfigProperties

  /**
   * Recomputed on each access, so it reflects any override of `connectionConfigProperties`.
   */
  private val allConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _pingDelayProperties + connectionConfigProperties

  /**
   * Stored values are applied before the write-back subscriptions are added, so the subscriptions
   * start from the persisted state.
   */
  init {
    applyValuesFromState()
    subscribeStateOnPropertiesChange()

    uiThreadDelayProcessor.launchUiDelaysProcessor()

    enabledProperty.adviseNotNull(lifetime) { enabled ->
      enabledChanged(enabled)
    }

    delayPingDirectOneSideProperty.advise(lifetime) { delay ->
      updateWireStats(delay)
    }
  }

  /**
   * Messages on the topic set `enabledProperty`, whose handler then stores the flag in the
   * service. The subscription ends with the given lifetime.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    val messageBus = application.messageBus
    messageBus.subscribe(lifetime, ConnectionConfigurationWidgetInternalListener.TOPIC, object : ConnectionConfigurationWidgetInternalListener {
      private val traceMessage = xorDecode("", 115, intArrayOf(59, 31, 110, 87, 112, 75, 44))

      override fun onStateChanged(state: Boolean) {
        if (logger.isTraceEnabled) {
          logger.trace("$traceMessage$state")
        }
        enabledProperty.set(state)
      }
    })
  }

  /**
   * Every 500 ms while the coroutine is active, this schedules a UI-thread re-apply of the current
   * one-side delay. The loop does not wait for the UI task to finish.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          updateWireStats(delayPingDirectOneSideProperty.value)
        }
        delay(500L)
      }
    }
  }

  /**
   * Only properties that differ from their defaults are reset, including any that subclasses add.
   */
  open fun resetConfiguration() {
    allConfigProperties.forEach {
      if (!it.isDefault) it.reset()
    }
  }

  /**
   * Each property writes its value and unit into the matching `componentState` field.
   */
  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime, componentState.transportLifetimeTerminationDelay)
  }

  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  /**
   * For example, 200 ms configured gives 100 ms for each side.
   */
  private fun onDirectPingDelayChanged(delay: Duration) {
    // each side gets half of the configured direct ping delay
    delayPingDirectOneSideProperty.set(delay / 2)
  }

  /**
   * The UI delay is passed through whole, not halved.
   */
  private fun onUiPingDelayChanged(delay: Duration) {
    uiThreadDelayProcessor.setDelay(delay)
  }

  // region -- helpers
  private fun delayPresentation(valueMs: Int): String {
    val seed = 24213038560483L.toInt()
    return if (valueMs >= 1000) String.format(decryptString(1987021200 + 33161, -1987021200 - 43037, seed), valueMs / 1000.0).padStart(5) +
                                decryptString(1987021200 + 33167, 1987021200 + 56177, seed)
    else valueMs.toString().padStart(4) + decryptString(1987021200 + 33160, -1987021200 - 49980, seed)
  }

  /**
   * The stored long becomes the property's text, and the unit is copied unchanged.
   */
  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(
    lifetime: Lifetime,
    stateProperty: ConnectionConfigDurationStateProperty
  ) {
    // Text that is not a valid long is stored as 0.
    subscribeOnChange(lifetime) { durationEntry ->
      stateProperty.value = durationEntry.value.toLongOrNull() ?: 0L
      stateProperty.unit = durationEntry.unit
    }
  }

  private fun enabledChanged(enabled: Boolean) {
    service<ConnectionConfigurationWidgetService>().isEnabled = enabled
  }

  /**
   * Nothing is set when the current client has no wire session (this is logged) or when the widget
   * is disabled.
   */
  private fun updateWireStats(delay: Duration) {
    val wireSession = getWireStorage().findSession(ClientSessionsUtil.getCurrentSession(application).clientId)
    if (wireSession == null) {
      logger.info(decryptString(22937250 - 60778, 22937250 - 55135, 26216457498321L.toInt()))
      return
    }
    if (service<ConnectionConfigurationWidgetService>().isEnabled) {
      wireSession.latencyController().setDelay(delay)
    }
  }
  // endregion -- helpers
}
