/*
 * Connects an AWT Window to a remote LxPanel model in both directions. Model properties (position,
 * size, events, visibility, graphics configuration) are applied to the window, and window changes
 * go back to the model through sendPositionToClientIfNeeded, sendSizeToClientIfNeeded and
 * setVisible. Painting and drawing state go through a graphics adapter that bindTo obtains from a
 * LuxHostConnection; it lives only as long as both this adapter's lifetime and the connection's
 * lifetime, and isBound reports whether it exists. A per-instance reenterLock keeps a change from
 * echoing back to the side it came from. The companion-wide bypassChecks flag sends most methods
 * into a separate branch that skips these guards.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.fromModel
import com.jetbrains.rdserver.unattendedHost.UnattendedHostEventHelper
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import kotlin.reflect.KMutableProperty0
import sun.awt.AWTAccessor

/**
 * Construction passes `this` to LuxHostService.register and captures it in the model
 * subscriptions, so overridable members such as receiveSize can run before a subclass's own
 * initializers have finished.
 */
@Suppress("LeakingThis")
abstract class LuxComponentAdapter protected constructor(
  outerLifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window
) {
  protected val logger: Logger = Logger.getInstance(LuxComponentAdapter::class.java)
  /**
   * A second logger whose category is a constant prefix plus this class name. Its trace output is
   * full stack traces, so it can be enabled separately from the ordinary trace messages.
   */
  protected val paranoidLogger: Logger = Logger.getInstance(
    decodeString(206959530 + (-14403 and 0xffff), 206959530 + (-5625 and 0xffff), 75178900551409L.toInt()) +
    LuxComponentAdapter::class.java.name)

  /**
   * True between notifyLayoutStarts and notifyLayoutFinish. While it is set, repaint does nothing
   * and runOrQueueAfterLayout defers its work instead of running it.
   */
  private var isInLayout: Boolean = false
  /**
   * Holds work deferred during layout. notifyLayoutFinish runs it in insertion order and then
   * clears it.
   */
  private val afterLayoutActions = ArrayList<() -> Unit>()

  // Guards against re-entrant updates between the model and the window
  private var reenterLock: Boolean = false

  /**
   * Nested in the outer lifetime, so ending either one ends every model subscription, the host
   * registration and the focus tracking, and triggers dispose.
   */
  val lifetime: LifetimeDefinition = outerLifetime.createNested()
  /**
   * Holds the lifetime created by bindTo, which intersects this adapter's lifetime with the
   * connection's. The bracket's closing action sets it back to null, and unbind terminates it.
   */
  private var bindingLifetime: LifetimeDefinition? = null

  val disposable: Disposable = lifetime.createNestedDisposable()
  /**
   * The registration is tied to `lifetime`, so the host service's entry for this adapter ends when
   * the adapter does.
   */
  val luxId = LuxHostService.getInstance().register(lifetime, this)

  /**
   * Non-null only while a binding lifetime is alive. Its presence alone defines isBound.
   */
  private var graphicsAdapter: LuxGraphicsAdapter? = null
  /**
   * Holds the last MOUSE_PRESSED event produced by receiveEvent. It is passed to the converter
   * with drag events so a drag can be related to the press that started it.
   */
  private var lastMousePressedEvent: MouseEvent? = null

  init {
    // In checking mode the instance is traced, and paranoidLogger records the creating stack. In
    // bypass mode the stack is traced instead and the ActionTimestamp counter is bumped by one.
    if (shouldRunChecks()) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(206959530 + (-14405 and 0xffff), 206959530 + (-18717 and 0xffff), 75178900551409L.toInt()) + this)
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
    }
    else if (logger.isTraceEnabled) {
      logger.trace(Throwable())
      ActionTimestamp.setCounter(ActionTimestamp.getCounter() + 1)
    }

    // Makes dispose, and therefore restoreFocus, run however the lifetime ends, including when
    // only the outer lifetime is terminated.
    lifetime.onTermination {
      dispose()
    }

    // An incoming client position is taken as relative to the content pane and applied to the
    // window by receivePosition. It is ignored in bypass mode.
    model.position.advise(lifetime) { point ->
      if (bypassChecks) return@advise

      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-2109178440 - (-469 and 0xffff), 2109309510 - (-32032 and 0xffff), 92820647490099L.toInt()) + point +
                     decodeString(-2109178440 - (-505 and 0xffff), 2109309510 - (-5014 and 0xffff), 92820647490099L.toInt()) + model.location)
      }
      receivePosition(point.x.toInt(), point.y.toInt())
    }

    // Client sizes are applied to the content pane and window only in checking mode. receiveSize
    // itself drops zero, negative and unchanged sizes.
    model.size.advise(lifetime) { size ->
      if (!shouldRunChecks()) return@advise

      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1124449530 - 26971, 1124449530 + 19268, 62063401899031L.toInt()) + size +
                     decodeString(-1124449530 - 26993, 1124449530 + 30462, 62063401899031L.toInt()) + model.location)
      }
      receiveSize(size.width, size.height)
    }

    // Each client input event is converted to AWT and dispatched by receiveEvent.
    model.events.advise(lifetime) { event ->
      if (bypassChecks) return@advise

      if (logger.isTraceEnabled) {
        logger.trace(decodeString(1641258540 + (-12670 and 0xffff), -1641258540 - (-8795 and 0xffff), 98786901467411L.toInt()) + event +
                     decodeString(1641258540 + (-12699 and 0xffff), -1641258540 - (-9512 and 0xffff), 98786901467411L.toInt()) + model.location)
      }
      receiveEvent(event)
    }

    // Client visibility is applied to the window unless reenterLock shows that this adapter itself
    // is pushing visibility to the model.
    model.visible.advise(lifetime) { v ->
      if (!shouldRunChecks()) return@advise

      if (logger.isTraceEnabled) {
        logger.trace(decodeString(1204795440 - (-10308 and 0xffff), -1204795440 + (-15506 and 0xffff), 126326668340694L.toInt()) + v +
                     decodeString(1204795440 - (-10276 and 0xffff), -1204795440 + (-15767 and 0xffff), 126326668340694L.toInt()) + model.location)
      }
      receiveVisibilityChange(v)
    }

    // Runs even in bypass mode. setGraphicsConfiguration itself returns early when bypassing or
    // unbound.
    model.graphicsConfiguration.advise(lifetime) { lxGraphicsConfig ->
      setGraphicsConfiguration(lxGraphicsConfig.fromModel())
    }

    // `set` installs the one handler for forced repaints, replacing any earlier one. The repaint
    // happens only in checking mode.
    model.forceRepaint.set { _ ->
      if (shouldRunChecks()) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1523557680 + 24302, -1523557680 - 32349, 38683246840254L.toInt()))
        }
        repaint()
      }
    }

    // Causes a repaint on every keyboard focus owner change for as long as the lifetime lasts.
    trackInputLocation()
  }

  companion object {
    /**
     * Static, so setting it changes the behaviour of every adapter at once. Most methods read it
     * into a local at entry and branch on that copy.
     */
    private var bypassChecks: Boolean = false
    /**
     * Shared by all adapters, so local component ids keep increasing across instances rather than
     * restarting per window.
     */
    private var localComponentCounter: Int = 0
    private lateinit var decodedStrings: Array<String?>
    private lateinit var decodeCache: Array<String?>

    /**
     * Fills decodedStrings from length-prefixed chunks. Each chunk's characters are XORed with the
     * block key combined with a mask that repeats every seven positions, and each result is
     * interned. Two blocks are processed, the second with a different key, and then the loop ends.
     */
    init {
      // Holds 52 slots, so every slot computed in decodeString must fall below 52.
      val strings = arrayOfNulls<String>(52)
      var count = 0
      var data = ""
      var dataLength = "".length
      // Class initialization leaves checking mode on. Bypass is active only after an explicit
      // setBypassChecks(true).
      setBypassChecks(false)
      var chunkLength = '\r'.code
      var offset = -1
      var key = 84
      var lastBlock = false
      while (true) {
        // Moves past the length character that precedes each chunk. The first chunk's length is
        // the initial chunkLength instead.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask cycles through seven values by position within the chunk, so equal plaintext
          // characters seven positions apart use the same mask.
          val mask = when (index % 7) {
            0 -> 86
            1 -> 50
            2 -> 67
            3 -> 97
            4 -> 36
            5 -> 80
            else -> 41
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        // After the chunk, offset points at the next length character if any data remains.
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        // Once the first block is used up, the state resets for the second block with a new key.
        // After the second block, the loop exits.
        if (lastBlock) break
        data = ""
        dataLength = "".length
        chunkLength = '\r'.code
        offset = -1
        key = 78
        lastBlock = true
      }
      decodedStrings = strings
      // Filled lazily by decodeString, one slot at a time, in parallel with decodedStrings.
      decodeCache = arrayOfNulls(52)
    }

    @JvmStatic
    fun setBypassChecks(v: Boolean) {
      bypassChecks = v
    }

    @JvmStatic
    fun isBypassChecks(): Boolean = bypassChecks

    @JvmStatic
    fun shouldRunChecks(): Boolean = !bypassChecks

    // Decodes an obfuscated string constant and caches the result
    private fun decodeString(
      index: Int,
      salt: Int,
      key: Int,
    ): String {
      // The low 16 bits of index, key and a fixed constant XORed together select the slot in both
      // arrays. Call sites in one method share a key and vary only index.
      val slot = (index xor key xor 0xffffcd92.toInt()) and 0xffff
      // Each slot is decoded at most once. Later calls return the cached interned string.
      if (decodeCache[slot] == null) {
        val cs = decodedStrings[slot]!!.toCharArray()
        // The starting offset comes from a fixed 256-entry substitution on the low byte of the
        // stored string's first character.
        val offset = when (cs[0].code and 0xff) {
          0 -> 121
          1 -> 221
          2 -> 164
          3 -> 199
          4 -> 89
          5 -> 148
          6 -> 184
          7 -> 230
          8 -> 16
          9 -> 223
          10 -> 37
          11 -> 154
          12 -> 192
          13 -> 169
          14 -> 123
          15 -> 203
          16 -> 99
          17 -> 92
          18 -> 52
          19 -> 251
          20 -> 105
          21 -> 232
          22 -> 71
          23 -> 91
          24 -> 171
          25 -> 131
          26 -> 139
          27 -> 198
          28 -> 7
          29 -> 141
          30 -> 100
          31 -> 35
          32 -> 225
          33 -> 194
          34 -> 175
          35 -> 157
          36 -> 50
          37 -> 249
          38 -> 227
          39 -> 69
          40 -> 155
          41 -> 163
          42 -> 119
          43 -> 132
          44 -> 179
          45 -> 62
          46 -> 21
          47 -> 65
          48 -> 125
          49 -> 162
          50 -> 22
          51 -> 212
          52 -> 142
          53 -> 97
          54 -> 197
          55 -> 195
          56 -> 83
          57 -> 2
          58 -> 208
          59 -> 135
          60 -> 122
          61 -> 15
          62 -> 43
          63 -> 64
          64 -> 93
          65 -> 166
          66 -> 191
          67 -> 253
          68 -> 200
          69 -> 254
          70 -> 51
          71 -> 48
          72 -> 158
          73 -> 110
          74 -> 238
          75 -> 246
          76 -> 186
          77 -> 8
          78 -> 30
          79 -> 98
          80 -> 129
          81 -> 81
          82 -> 190
          83 -> 34
          84 -> 140
          85 -> 239
          86 -> 233
          87 -> 102
          88 -> 28
          89 -> 213
          90 -> 214
          91 -> 3
          92 -> 106
          93 -> 209
          94 -> 57
          95 -> 49
          96 -> 224
          97 -> 31
          98 -> 234
          99 -> 1
          100 -> 255
          101 -> 12
          102 -> 236
          103 -> 112
          104 -> 143
          105 -> 243
          106 -> 201
          107 -> 196
          108 -> 66
          109 -> 20
          110 -> 67
          111 -> 120
          112 -> 24
          113 -> 74
          114 -> 18
          115 -> 128
          116 -> 167
          117 -> 47
          118 -> 134
          119 -> 46
          120 -> 193
          121 -> 76
          122 -> 216
          123 -> 44
          124 -> 10
          125 -> 72
          126 -> 14
          127 -> 39
          128 -> 96
          129 -> 6
          130 -> 27
          131 -> 26
          132 -> 138
          133 -> 25
          134 -> 73
          135 -> 204
          136 -> 117
          137 -> 13
          138 -> 177
          139 -> 78
          140 -> 109
          141 -> 118
          142 -> 0
          143 -> 173
          144 -> 205
          145 -> 38
          146 -> 94
          147 -> 156
          148 -> 151
          149 -> 244
          150 -> 170
          151 -> 182
          152 -> 211
          153 -> 29
          154 -> 63
          155 -> 115
          156 -> 250
          157 -> 124
          158 -> 174
          159 -> 226
          160 -> 152
          161 -> 126
          162 -> 82
          163 -> 103
          164 -> 245
          165 -> 33
          166 -> 127
          167 -> 54
          168 -> 68
          169 -> 53
          170 -> 187
          171 -> 219
          172 -> 108
          173 -> 153
          174 -> 85
          175 -> 113
          176 -> 161
          177 -> 172
          178 -> 160
          179 -> 61
          180 -> 202
          181 -> 231
          182 -> 215
          183 -> 146
          184 -> 80
          185 -> 107
          186 -> 137
          187 -> 218
          188 -> 104
          189 -> 41
          190 -> 75
          191 -> 133
          192 -> 58
          193 -> 55
          194 -> 5
          195 -> 176
          196 -> 42
          197 -> 147
          198 -> 79
          199 -> 248
          200 -> 188
          201 -> 101
          202 -> 222
          203 -> 4
          204 -> 116
          205 -> 150
          206 -> 86
          207 -> 159
          208 -> 217
          209 -> 40
          210 -> 45
          211 -> 220
          212 -> 181
          213 -> 145
          214 -> 242
          215 -> 165
          216 -> 247
          217 -> 235
          218 -> 90
          219 -> 237
          220 -> 36
          221 -> 207
          222 -> 136
          223 -> 183
          224 -> 17
          225 -> 59
          226 -> 185
          227 -> 189
          228 -> 229
          229 -> 206
          230 -> 168
          231 -> 114
          232 -> 88
          233 -> 56
          234 -> 178
          235 -> 9
          236 -> 240
          237 -> 130
          238 -> 228
          239 -> 84
          240 -> 19
          241 -> 252
          242 -> 32
          243 -> 149
          244 -> 241
          245 -> 95
          246 -> 60
          247 -> 180
          248 -> 77
          249 -> 210
          250 -> 144
          251 -> 11
          252 -> 111
          253 -> 87
          254 -> 23
          else -> 70
        }
        // The even and odd starting keys are the low and high bytes of salt xor key, each minus
        // offset and wrapped into 0..255. For example, a low byte of 10 with offset 20 gives -10,
        // which becomes 246.
        val mixed = salt xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys. After each character, its key is
        // rotated right by three bits within a byte (0x01 becomes 0x20) and XORed with the decoded
        // character, so each output depends on every earlier character of the same parity.
        for (i in cs.indices) {
          if (i % 2 == 0) {
            cs[i] = (cs[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor cs[i].code) and 0xff
          }
          else {
            cs[i] = (cs[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor cs[i].code) and 0xff
          }
        }
        decodeCache[slot] = String(cs).intern()
      }
      return decodeCache[slot]!!
    }
  }

  /**
   * In checking mode, a window that is not a RootPaneContainer falls back to the window itself. In
   * bypass mode the hard cast throws ClassCastException for such a window.
   */
  protected val contentPane: Container
    get() = (if (shouldRunChecks()) (this.window as? RootPaneContainer) else (this.window as RootPaneContainer))?.contentPane
            ?: this.window

  val isBound: Boolean
    get() = graphicsAdapter != null

  /**
   * Null while unbound and always null in bypass mode, which makes receiveEvent drop every event.
   */
  val session: ClientAppSession?
    get() {
      if (bypassChecks) return null
      return graphicsAdapter?.connection?.session
    }

  /**
   * In checking mode it does nothing while reenterLock is held, so visibility that setVisible is
   * writing to the model is not applied back to the window. The lock is released on both normal
   * and exceptional exit. The window is repainted only when it becomes visible while bound.
   */
  private fun receiveVisibilityChange(v: Boolean) {
    val bypass = bypassChecks
    val property: KMutableProperty0<Boolean> = this::reenterLock
    if (!bypass) {
      if (property.get()) return
      property.set(true)
    }
    try {
      window.isVisible = v
      if (bypass) return
      if (v && isBound) {
        window.repaint()
      }
    }
    catch (e: Throwable) {
      property.set(false)
      throw e
    }
    property.set(false)
  }

  /**
   * The default runs the action and reports false. Overrides decide, through the return value,
   * whether a key event is passed back to the client on unprocessedKeyEvents.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  /**
   * Converts a client event into an AWT event and dispatches it to the window. A key event that
   * the override of runWithKeyEventCatching flags is fired back on model.unprocessedKeyEvents.
   * Without a session, the event is logged as an error and dropped.
   */
  private fun receiveEvent(event: LxEvent) {
    val runChecks = shouldRunChecks()
    val session = if (runChecks) this.session else null
    if (session == null) {
      logger.error(decodeString(-1531552950 + (-15164 and 0xffff), -1531552950 + (-9320 and 0xffff), 9725337464212L.toInt()) + event +
                   decodeString(-1531552950 + (-15163 and 0xffff), -1531552950 + (-17582 and 0xffff), 9725337464212L.toInt()) + this)
      return
    }

    val isKeyEvent = runWithKeyEventCatching {
      // Only drag events receive the remembered press. Every other event is converted with a null
      // previous event.
      val dragged = if (bypassChecks) {
        ((event as LxMouseEvent).type == LxMouseEventType.Dragged)
      }
      else {
        (event is LxMouseEvent && event.type == LxMouseEventType.Dragged)
      }

      // Converts and dispatches under the session's client id, so code that checks ClientId during
      // dispatch sees the remote client, not the local one.
      val awtEvent: AWTEvent? = ClientId.withClientId(session.clientId) {
        val lastEvent = if (dragged) lastMousePressedEvent else null
        UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window, lastEvent)
      }

      // Remembers the press so the following drags can refer to it. Events that convert to
      // anything else leave the stored press unchanged.
      val isMousePressed = !bypassChecks && awtEvent?.id == MouseEvent.MOUSE_PRESSED

      if (isMousePressed) {
        lastMousePressedEvent = awtEvent as MouseEvent
      }
    }

    // Only LxKeyEvents are reported as unprocessed, and only when the action returned true.
    if (runChecks) {
      if (!isKeyEvent) return
      if (event is LxKeyEvent) {
        model.unprocessedKeyEvents.fire(event)
      }
    }
    else if (isKeyEvent) {
      model.unprocessedKeyEvents.fire(event as LxKeyEvent)
    }
  }

  /**
   * Converts x, y from content-pane coordinates to window coordinates and moves the window there.
   * For example, with the content pane 22 pixels below the window's top edge, (100, 100) becomes
   * (100, 122). When the window is showing and already at that point, nothing happens.
   */
  private fun receivePosition(x: Int, y: Int) {
    val bypass = bypassChecks
    val pointOnScreen = SwingUtilities.convertPoint(contentPane, x, y, window)
    if (bypass) {
      if (window.isShowing) return
    }
    else if (window.isShowing && window.location == pointOnScreen) return

    // The lock stops a position change caused by sendPositionToClientIfNeeded from being applied
    // back to the window.
    val property: KMutableProperty0<Boolean> = this::reenterLock
    if (!bypass) {
      if (property.get()) return
      property.set(true)
    }
    try {
      window.location = pointOnScreen
      if (bypass) return
      // A move of a showing window is announced by dispatching COMPONENT_MOVED through
      // IdeEventQueue, so component listeners learn of it, and then the window is repainted.
      if (window.isShowing) {
        val event = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
        IdeEventQueue.getInstance().dispatchEvent(event)
        window.repaint()
      }
    }
    catch (e: Throwable) {
      property.set(false)
      throw e
    }
    property.set(false)
  }

  /**
   * Resizes the content pane and window to the client's size by setting both preferred sizes and
   * packing. Zero, negative and unchanged sizes are ignored in checking mode. For example, 0 by
   * 300 is dropped, and 800 by 600 is dropped if the content pane is already 800 by 600.
   */
  protected open fun receiveSize(width: Int, height: Int) {
    val bypass = bypassChecks
    val newSize = Dimension(width, height)
    if (bypass) {
      if (width != 0) return
    }
    else if (width <= 0 || height <= 0 || contentPane.size == newSize) return

    val property: KMutableProperty0<Boolean> = this::reenterLock
    if (!bypass) {
      if (property.get()) return
      property.set(true)
    }
    try {
      contentPane.preferredSize = newSize
      window.preferredSize = newSize
      contentPane.revalidate()
      window.pack()
      if (bypass) return
      if (window.isVisible) {
        window.repaint()
      }
    }
    catch (e: Throwable) {
      property.set(false)
      throw e
    }
    property.set(false)
  }

  /**
   * Publishes the content pane's screen location to model.position, holding the lock so the
   * resulting position notification does not move the window back. A hidden window is skipped in
   * checking mode. The finally block releases the lock on that early return too.
   */
  fun sendPositionToClientIfNeeded() {
    val property: KMutableProperty0<Boolean> = this::reenterLock
    val runChecks = shouldRunChecks()
    if (runChecks) {
      if (property.get()) return
      property.set(true)
    }
    try {
      val source: Container = if (runChecks) {
        if (!window.isShowing) return
        contentPane
      }
      else {
        window
      }
      val newPoint = source.locationOnScreen.toLx()

      if (runChecks) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1263121590 - 24304, 1263121590 - (-20370 and 0xffff), 13085502249055L.toInt()) + model.position.valueOrNull +
                       decodeString(1263121590 - 24309, -1263121590 + (-27418 and 0xffff), 13085502249055L.toInt()) + newPoint +
                       decodeString(1263121590 - 24310, 1263121590 - 19865, 13085502249055L.toInt()) + model.location)
        }
        if (paranoidLogger.isTraceEnabled) {
          paranoidLogger.trace(Throwable())
        }
      }
      else if (logger.isTraceEnabled) {
        logger.trace(Throwable())
      }

      model.position.set(newPoint)
    }
    finally {
      property.set(false)
    }
  }

  /**
   * Publishes the content size to model.preferredSize when it differs from model.size.
   * initialSize, if given, replaces the content pane's size. For example, with model.size 800 by
   * 600, a current size of 800 by 600 returns early, while 800 by 601 is published. In bypass mode
   * it always revalidates and publishes.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    val guard = bypassChecks
    val property: KMutableProperty0<Boolean> = this::reenterLock
    if (!guard) {
      if (property.get()) return
      property.set(true)
    }
    try {
      val dimension = model.size.valueOrNull
      val currentSize = if (!guard && initialSize != null) initialSize else contentPane.size
      val sizeChanged = guard || dimension == null ||
                        dimension.width != currentSize.width || dimension.height != currentSize.height

      if (guard) {
        window.revalidate()
      }
      else {
        if (!sizeChanged) return
        if (window.isShowing) window.revalidate()
      }

      if (!guard) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-1441901070 - 11062, -1441901070 + 1589, 68862652573472L.toInt()) + model.preferredSize.valueOrNull +
                       decodeString(-1441901070 - 11061, -1441901070 - 15571, 68862652573472L.toInt()) + currentSize.toLx() +
                       decodeString(-1441901070 - 11088, 1441901070 + 5825, 68862652573472L.toInt()) + model.location)
        }
        if (paranoidLogger.isTraceEnabled) {
          paranoidLogger.trace(Throwable())
        }
      }
      else if (logger.isTraceEnabled) {
        logger.trace(Throwable())
      }

      model.preferredSize.set(currentSize.toLx())
    }
    finally {
      property.set(false)
    }
  }

  /**
   * A hook with no behaviour here, for subclasses that need to correct the window size.
   */
  open fun adjustWindowSizeIfNeeded() = Unit

  /**
   * Binds the adapter to a host connection. In checking mode a second bind while already bound is
   * warned about and ignored, and a showing window first sends its position and size. The graphics
   * adapter is created inside a lifetime that ends with either this adapter or the connection.
   * When that lifetime ends, the adapter is disposed and both fields are cleared, so isBound
   * becomes false.
   */
  fun bindTo(connection: LuxHostConnection) {
    val guard = bypassChecks
    if (!guard) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-142210950 - (-5763 and 0xffff), -142210950 - (-22489 and 0xffff), 28312566682493L.toInt()) + this +
                     decodeString(-142210950 - (-5762 and 0xffff), 142210950 + (-30519 and 0xffff), 28312566682493L.toInt()) + connection)
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
    }
    else if (logger.isTraceEnabled) {
      logger.trace(Throwable())
    }

    if (!guard) {
      if (isBound) {
        logger.warn(decodeString(-142210950 - (-5761 and 0xffff), -142210950 - (-23795 and 0xffff), 28312566682493L.toInt()))
        return
      }
      if (window.isShowing) {
        sendPositionToClientIfNeeded()
        sendSizeToClientIfNeeded(window.size)
      }
    }
    else if (isBound) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }

    // Intersection: the combined lifetime ends as soon as either this adapter's lifetime or the
    // connection's lifetime ends.
    val combinedLifetime = LifetimeDefinition(lifetime.intersect(connection.lifetime))
    combinedLifetime.bracketIfAlive({
      graphicsAdapter = connection.bindAdapter(combinedLifetime, this, model)
      LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(combinedLifetime, this)
    }, {
      if (shouldRunChecks()) {
        graphicsAdapter?.dispose()
      }
      graphicsAdapter = null
      bindingLifetime = null
    })
    bindingLifetime = combinedLifetime

    // Must follow the bracket, because setGraphicsConfiguration does nothing without a graphics
    // adapter.
    guessInitialGraphicsConfiguration()
    repaint()
  }

  /**
   * Ends the current binding by terminating bindingLifetime, which runs the bracket's closing
   * action from bindTo. In checking mode, calling it while unbound only logs a warning.
   */
  fun unbind() {
    val guard = bypassChecks
    if (guard) {
      if (!logger.isTraceEnabled) {
        logger.warn(decodeString(-130938930 + (-7191 and 0xffff), -130938930 + (-15041 and 0xffff), 54069474174515L.toInt()))
        return
      }
    }
    else {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-130938930 + (-7194 and 0xffff), -130938930 + (-24733 and 0xffff), 54069474174515L.toInt()) + this)
      }
      if (!isBound) {
        logger.warn(decodeString(-130938930 + (-7191 and 0xffff), -130938930 + (-15041 and 0xffff), 54069474174515L.toInt()))
        return
      }
    }

    bindingLifetime?.terminate()
  }

  /**
   * The result joins the class name, a bound or unbound label, luxId and the window's class name.
   */
  override fun toString(): String {
    val isBound = if (this.isBound) {
      decodeString(-1686346620 - (-22854 and 0xffff), -1686346620 - (-12590 and 0xffff), 9364715106431L.toInt())
    }
    else {
      decodeString(-1686346620 - (-22849 and 0xffff), 1686346620 + 32659, 9364715106431L.toInt())
    }
    return javaClass.simpleName + "" + isBound +
           decodeString(-1686346620 - (-22848 and 0xffff), -1686346620 - 28146, 9364715106431L.toInt()) + luxId +
           decodeString(-1686346620 - (-22851 and 0xffff), -1686346620 - (-23186 and 0xffff), 9364715106431L.toInt()) +
           window.javaClass.simpleName + ""
  }

  /**
   * Returns the adapter's back buffer, or a 1×1 image when unbound or bypassing, so callers always
   * get a drawable image.
   */
  fun getImageProxy(): Image {
    val guard = bypassChecks
    if (guard) return createMockBuffer()

    return this.graphicsAdapter?.backBuffer ?: createMockBuffer()
  }

  fun getGraphicsConfiguration() = this.window.graphicsConfiguration

  fun getColorModel(): ColorModel = this.window.graphicsConfiguration.colorModel

  /**
   * Falls back to the graphics of a 1×1 image when unbound, so drawing calls never receive null.
   */
  fun getGraphics(): Graphics2D {
    val guard = bypassChecks
    if (guard) return createMockBuffer().createGraphics()

    return this.graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()
  }

  /**
   * Returns null when unbound or in bypass mode.
   */
  fun getFontMetrics(font: Font): FontMetrics? {
    val guard = bypassChecks
    return if (guard) null else this.graphicsAdapter?.getFontMetrics(font)
  }

  /**
   * This setter and the two after it forward drawing state to the graphics adapter. They do
   * nothing while unbound or bypassing.
   */
  fun setForeground(c: Color) {
    val guard = bypassChecks
    if (guard) return
    this.graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    val guard = bypassChecks
    if (guard) return
    this.graphicsAdapter?.setBackground(c)
  }

  fun setFont(f: Font) {
    val guard = bypassChecks
    if (guard) return
    this.graphicsAdapter?.setFont(f)
  }

  /**
   * Reached directly and from the lifetime's termination callback. In checking mode it terminates
   * the lifetime, which ends the binding and all subscriptions. In both modes it then moves focus
   * out of the window.
   */
  fun dispose() {
    val guard = bypassChecks
    val trace = logger.isTraceEnabled

    if (!guard) {
      if (trace) logger.trace(decodeString(1886097300 - (-11965 and 0xffff), 1886097300 - (-7004 and 0xffff), 84011969246169L.toInt()) + this)
      lifetime.terminate()
    }

    restoreFocus()
  }

  /**
   * If this window, or a component whose pathToRoot includes it, holds focus, IdeFocusManager is
   * asked to move focus to its default target, so focus does not stay inside a window that is
   * going away. In bypass mode, the window itself is the component checked.
   */
  private fun restoreFocus() {
    val guard = bypassChecks
    val focusManager = IdeFocusManager.getGlobalInstance()
    val focusedComponent: Component? = if (guard) {
      this.window
    }
    else {
      if (this.window.isFocusOwner) {
        focusManager.requestDefaultFocus(false)
        return
      }
      focusManager.focusOwner
    }
    if (focusedComponent?.pathToRoot()?.any { it == this.window } == true) {
      focusManager.requestDefaultFocus(false)
    }
  }

  /**
   * Looks up the screen configuration for the window's bounds at its current location and applies
   * it through setGraphicsConfiguration.
   */
  private fun guessInitialGraphicsConfiguration() {
    val bounds = window.bounds
    bounds.location = locationOnScreen
    val env = IdeGraphicsEnvironment.getInstance()
    val gc = env.findGraphicsConfigurationFor(bounds)
    setGraphicsConfiguration(gc)
  }

  /**
   * Applies a new LuxGraphicsConfiguration to both the window and the graphics adapter, then
   * repaints. Other configuration types and the window's current one are ignored. Component has no
   * public setter for this, so the JDK's AWTAccessor is used. The result is false on every path.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    val bypass = bypassChecks
    if (bypass) return false
    val graphicsAdapter = this.graphicsAdapter ?: return false
    if (gc !is LuxGraphicsConfiguration || gc == window.graphicsConfiguration) return false

    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-364112460 - (-27439 and 0xffff), -364112460 - (-28321 and 0xffff), 111308736580973L.toInt()) + this +
                   decodeString(-364112460 - (-27438 and 0xffff), -364112460 - 8002, 111308736580973L.toInt()) + gc)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    graphicsAdapter.setGraphicsConfiguration(gc)
    if (window.isVisible) window.repaint()
    repaint()
    return false
  }

  /**
   * Showing an unbound window first asks the host service to bind it. A call is skipped when the
   * window and the model already agree. The window is updated first and the model second, under
   * the lock, so receiveVisibilityChange does not apply the same value back. If the lock is
   * already held, the call came from the model side and the model is not written.
   */
  fun setVisible(v: Boolean) {
    val bypass = bypassChecks
    if (!bypass) {
      if (v && !isBound) {
        LuxHostService.getInstance().bindIfPossible(this)
      }
      if (v == window.isVisible && v == model.visible.valueOrDefault(false)) return

      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1642176030 - 22058, -1642176030 - 15427, 112585619916340L.toInt()) + model.visible.valueOrNull +
                     decodeString(-1642176030 - 22073, -1642176030 - 10711, 112585619916340L.toInt()) + v +
                     decodeString(-1642176030 - 22060, 1642176030 + 17341, 112585619916340L.toInt()) + model.location)
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
    }
    else {
      if (v == window.isVisible) return
      if (logger.isTraceEnabled) {
        logger.trace(Throwable())
      }
    }

    window.isVisible = v

    val property: KMutableProperty0<Boolean> = this::reenterLock
    if (bypass) {
      if (property.get()) this.repaint()
      return
    }
    if (!property.get()) {
      property.set(true)
      try {
        model.visible.set(v)
      }
      finally {
        property.set(false)
      }
    }

    if (v) {
      this.repaint()
    }
  }

  /**
   * Reports success at once when the requested child already owns focus. Otherwise it delegates to
   * IdeKeyboardFocusManagerPeer, with this window as the heavyweight container. In bypass mode it
   * returns only whether the child already owns focus.
   */
  fun requestFocus(
    lightweightChild: Component,
    temporary: Boolean,
    focusedWindowChangeAllowed: Boolean,
    time: Long,
    cause: FocusEvent.Cause,
  ): Boolean {
    val bypass = bypassChecks
    val currentManager = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val currentOwner = currentManager.focusOwner
    val asked = currentOwner == lightweightChild

    return if (bypass) {
      asked
    }
    else {
      if (asked) true
      else
        IdeKeyboardFocusManagerPeer.deliverFocus(currentOwner, lightweightChild, this.window, temporary, focusedWindowChangeAllowed, time, cause)
    }
  }

  fun flush() {
    val bypass = bypassChecks
    if (!bypass) {
      graphicsAdapter?.flush()
    }
  }

  /**
   * Paints the whole window into fresh graphics from the adapter, then flushes so the collected
   * operations reach the client. It does nothing during layout or while unbound. In bypass mode it
   * paints with null graphics, and only during layout.
   */
  fun repaint() {
    val bypass = bypassChecks
    if (bypass) {
      if (!isInLayout) return
      paint(null)
      return
    }

    if (isInLayout) return
    if (!isBound) return

    paint(this.graphicsAdapter?.createGraphics())
    this.graphicsAdapter?.flush()
  }

  private fun trackInputLocation() {
    // The listener ignores its argument, so every focus owner change causes a full repaint, even
    // when focus moves to or from a component outside this window.
    trackFocusedComponentInWindow(window, lifetime, Consumer<Component?> { repaint() })
  }

  /**
   * While the lifetime lasts, reports every focus owner change as the new owner if it lies inside
   * the window, or as null otherwise. Registration is tied to the lifetime, and when it ends the
   * listener receives one final null.
   */
  private fun trackFocusedComponentInWindow(
    window: Window,
    lifetime: Lifetime,
    listener: Consumer<Component?>,
  ) {
    val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    // Reports the focus owner while it lies inside the window
    val kfmListener = PropertyChangeListener { event ->
      if (event.propertyName == "focusOwner") {
        val focusOwner = kfm.focusOwner
        listener.accept(if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, window)) focusOwner else null)
      }
    }
    lifetime.bracketIfAlive({
      kfm.addPropertyChangeListener(kfmListener)
    }, {
      kfm.removePropertyChangeListener(kfmListener)
      listener.accept(null)
    })
  }

  /**
   * Sends the cursor of the component under the mouse, as given by IdeMouseInfoPeer, to the model.
   * The default cursor is sent when there is no such component or in bypass mode.
   */
  fun updateCursor() {
    val bypass = bypassChecks

    val cursor = ((if (bypass.not()) IdeMouseInfoPeer.getComponentUnderCursor() else null)?.cursor ?: Cursor.getDefaultCursor())

    model.cursor.set(cursor.toLx())
  }

  val minimumSize
    get() = window.size

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  /**
   * Uses window.location rather than Component.getLocationOnScreen, so it works even when the
   * window is not showing. getLocationOnScreen throws in that case.
   */
  val locationOnScreen
    get() = window.location

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  /**
   * The flag is cleared before the queued actions run, so an action that calls
   * runOrQueueAfterLayout runs at once instead of adding to the list being iterated. The list is
   * cleared afterwards and a visible window is repainted. In bypass mode only the first action
   * runs, and the list is kept.
   */
  fun notifyLayoutFinish() {
    val bypass = bypassChecks

    isInLayout = false
    run {
      for (action in afterLayoutActions) {
        action()
        if (bypass) return@run
      }
      afterLayoutActions.clear()
    }
    if (bypass || window.isVisible) window.repaint()
  }

  /**
   * Runs the action now, or during layout queues it for notifyLayoutFinish. In bypass mode the
   * action is dropped.
   */
  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    val bypass = bypassChecks
    if (bypass) return
    if (isInLayout) {
      afterLayoutActions.add(runnable)
      return
    }
    runnable()
  }

  /**
   * Asks the graphics adapter for its count of collected drawing operations. Returns 0 when
   * unbound or bypassing.
   */
  fun drawOperationsCollected(): Int {
    val bypass = bypassChecks
    if (bypass) return 0
    val graphicsAdapter = this.graphicsAdapter ?: return 0
    return graphicsAdapter.drawOperationsCollected()
  }

  /**
   * Returns null when nothing was cleared because the adapter is missing or checks are bypassed.
   */
  fun clearDrawOperations(): Unit? {
    val bypass = bypassChecks
    if (bypass) return null
    return this.graphicsAdapter?.clear()
  }

  /**
   * Takes the next id from the shared counter and registers the component in model.localComponents
   * under that id for the given lifetime. The id is returned whether or not tracing is enabled.
   */
  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val id = LxLocalComponentId(localComponentCounter++)
    val bypass = bypassChecks
    model.localComponents.addUnique(lifetime, id, localComponentModel)

    if ((bypass || logger.isTraceEnabled.not())) return id
    logger.trace(decodeString(-154400460 + 9750, -154400460 + 11210, 107365746860796L.toInt()) + localComponentModel.javaClass.name +
                 decodeString(-154400460 + 9751, 154400460 - 29844, 107365746860796L.toInt()) + id +
                 decodeString(-154400460 + 9791, -154400460 + 20655, 107365746860796L.toInt()) + this)
    return id
  }

  /**
   * A 1×1 RGB image compatible with the window's current graphics configuration.
   */
  private fun createMockBuffer(): BufferedImage =
    ImageUtil.createImage(getGraphicsConfiguration(), 1, 1, BufferedImage.TYPE_INT_RGB)

}
