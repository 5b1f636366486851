/*
 * Mirrors the project's IDE status bar into the client session's protocol StatusBarModel and sends
 * client clicks back to the real Swing widgets. When the service starts, on the UI thread, it
 * checks status bar permission, points the editor provider at the guest's selected editor,
 * publishes the existing widgets, and then follows widget additions, updates and removals. Custom
 * widgets become component models whose visibility and enabled state track the Swing component.
 * Other widgets become text, icon or multiple-value presentation models that are refreshed on
 * update. Subscriptions are tied to serviceLifetime, and statusBarModel is assigned before any
 * widget is published.
 */
package com.jetbrains.rdserver.status

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.openapi.wm.CustomStatusBarWidget
import com.intellij.openapi.wm.StatusBar
import com.intellij.openapi.wm.StatusBarListener
import com.intellij.openapi.wm.StatusBarWidget
import com.intellij.openapi.wm.WindowManager
import com.intellij.openapi.wm.impl.status.IdeStatusBarImpl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ide.model.CustomWidgetModel
import com.jetbrains.rd.ide.model.IconWidgetPresentationModel
import com.jetbrains.rd.ide.model.MouseEventModel
import com.jetbrains.rd.ide.model.MultipleTextValuesWidgetPresentationModel
import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.RectangleModel
import com.jetbrains.rd.ide.model.StatusBarModel
import com.jetbrains.rd.ide.model.TextWidgetPresentationModel
import com.jetbrains.rd.ide.model.WidgetModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import com.jetbrains.rd.ide.model.statusBarModel
import com.jetbrains.rd.platform.codeWithMe.toolWindow.fromModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.fileEditors.GuestFileEditorManager
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.ui.BackendClientComponentHost
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.event.HierarchyListener
import java.awt.event.MouseEvent
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/**
 * There is one instance per ClientProjectSession, and its listeners and subscriptions are scoped
 * to the serviceLifetime inherited from LifetimedService.
 */
class BackendStatusBarHost(private val session: ClientProjectSession) : LifetimedService() {
  init {
    // Setup runs on the UI thread because it reads and changes the Swing status bar and widget
    // components.
    serviceLifetime.launchOnUi {
      // Without status bar widget access nothing is published, statusBarModel stays unassigned and
      // no listener is registered, so the lateinit field is never read.
      if (!ClientPermissionManager.getInstance(session).hasStatusBarWidgetAccess()) return@launchOnUi
      // This is assigned before any widgetAdded call, because the listener and the initial replay
      // both write into its id2Widgets map.
      statusBarModel = session.protocolModel.statusBarModel
      // If the project has no status bar, setup stops here with the model assigned but empty.
      val statusBar = WindowManager.getInstance().getStatusBar(session.project) ?: return@launchOnUi
      if (statusBar is IdeStatusBarImpl) {
        val editorManager = GuestFileEditorManager.getInstance(session)
        // The status bar's editor lookup is redirected to the guest's selected editor, so
        // editor-dependent widgets describe what the guest sees; resetEditorProvider on
        // termination undoes this.
        statusBar.setEditorProvider { editorManager.selectedEditor }
        serviceLifetime.onTermination {
          statusBar.resetEditorProvider()
        }
      }
      val listener = object : StatusBarListener {
        override fun widgetAdded(widget: StatusBarWidget, anchor: String?) {
          // A widget with no resolvable component or a null anchor is skipped and never enters
          // id2Widgets, so later updates for it are ignored by updateWidget.
          val component = getWidgetComponent(widget, statusBar) ?: return
          val widgetModel = toProtocol(widget, anchor ?: return, component) ?: return
          // Entries are keyed by widget ID, so adding a widget with an ID already present replaces
          // the earlier model.
          statusBarModel.id2Widgets[widget.ID()] = widgetModel
        }

        override fun widgetUpdated(id: String) {
          // Updates for IDs the status bar no longer resolves are dropped.
          val widget = statusBar.getWidget(id) ?: return
          updateWidget(id, widget)
        }

        override fun widgetRemoved(id: String) {
          statusBarModel.id2Widgets.remove(id)
        }
      }
      // Widgets that existed before the service started are replayed through the same listener
      // before it is registered, so they are published too; a null allWidgets replays nothing.
      statusBar.allWidgets?.forEach {
        listener.widgetAdded(it, statusBar.getWidgetAnchor(it.ID()))
      }
      // The host is passed as the parent disposable, so the listener is detached when the service
      // is disposed.
      statusBar.addListener(listener, this@BackendStatusBarHost)
    }
  }

  /**
   * The component that IdeStatusBarImpl holds for the widget ID comes first, then a
   * CustomStatusBarWidget's own component; otherwise the result is null and widgetAdded skips the
   * widget.
   */
  private fun getWidgetComponent(widget: StatusBarWidget, statusBar: StatusBar) = (if (statusBar is IdeStatusBarImpl) {
    statusBar.getWidgetComponent(widget.ID())
  } else null)
                                                                                  ?: if (widget is CustomStatusBarWidget) widget.component else null

  /**
   * Custom widgets are not refreshed here, because the listeners installed in
   * customStatusBarWidgetToProtocol keep their models current. Only PredefinedWidgetModel entries
   * get their presentation copied and the updated signal fired for the client.
   */
  private fun updateWidget(widgetId: String, widget: StatusBarWidget) {
    if (widget is CustomStatusBarWidget) return

    val widgetModel = statusBarModel.id2Widgets[widgetId]
    if (widgetModel !is PredefinedWidgetModel) return
    updateFrom(widgetModel.presentation, widget.presentation)
    widgetModel.updated.fire(Unit)
  }

  /**
   * Custom widgets become component models. Other widgets need a presentation of a supported kind;
   * otherwise the result is null and the widget is not published.
   */
  private fun toProtocol(statusBarWidget: StatusBarWidget, anchor: String, widgetComponent: JComponent): WidgetModel? =
    if (statusBarWidget is com.intellij.openapi.wm.CustomStatusBarWidget)
      customStatusBarWidgetToProtocol(anchor, widgetComponent)
    else statusBarWidget.presentation?.let { widgetPresentation ->
      toProtocol(widgetPresentation, widgetComponent)?.let { widgetPresentationModel ->
        PredefinedWidgetModel(widgetPresentationModel, anchor)
      }
    }

  private fun customStatusBarWidgetToProtocol(anchor: String, widgetComponent: JComponent): WidgetModel {
    // The Swing component is converted into a protocol model that lives as long as
    // serviceLifetime, using tracking options built from the application session.
    val widget = widgetComponent.toBeModel(TrackOptions(session.appSession), serviceLifetime)
    val widgetModel = CustomWidgetModel(widget, anchor)
    // The initial visible and enabled values are copied once, and the listeners below keep them
    // current; an invisible component is reported as Collapsed.
    widget.visible.set(if (widgetComponent.isVisible) ControlVisibility.Visible else ControlVisibility.Collapsed)
    widget.enabled.set(widgetComponent.isEnabled)
    // A click from the client on this widget is replayed as a synthetic mouse sequence on the real
    // component.
    widgetModel.click.advise(serviceLifetime) { click(widgetComponent, it) }
    // The property name comes from the string table, and the same value is used to add and to
    // remove the listener so the two calls match.
    val enabledProperty = decryptString(1737726060 - 25323, 1737726060 - 33340, 128095661915594L.toInt())
    val enabledListener = PropertyChangeListener { widget.enabled.set(widgetComponent.isEnabled) }
    // Hierarchy events fire when the component's parent or showing state changes, and each one
    // re-reads isVisible.
    val visibleListener = HierarchyListener { widget.visible.set(if (widgetComponent.isVisible) ControlVisibility.Visible else ControlVisibility.Collapsed) }
    widgetComponent.addPropertyChangeListener(enabledProperty, enabledListener)
    widgetComponent.addHierarchyListener(visibleListener)
    // Removing both listeners at termination keeps them from writing into a model whose lifetime
    // has ended.
    serviceLifetime.onTermination {
      widgetComponent.removePropertyChangeListener(enabledProperty, enabledListener)
      widgetComponent.removeHierarchyListener(visibleListener)
    }
    return widgetModel
  }

  private fun toProtocol(widgetPresentation: StatusBarWidget.WidgetPresentation,
                         widgetComponent: JComponent): WidgetPresentationModel? {
    // MultipleTextValues is tested before Text and Icon, so a presentation implementing several
    // interfaces takes the first match. updateFrom uses the same order, which keeps its casts
    // valid, and any other kind yields null.
    val widgetPresentationModel = when (widgetPresentation) {
      is StatusBarWidget.MultipleTextValuesPresentation ->
        MultipleTextValuesWidgetPresentationModel().also {
          // showPopup replays a click inside the bounds the client sends, so the widget opens its
          // popup from that position.
          it.showPopup.advise(serviceLifetime) { bounds -> click(widgetComponent, bounds) }
        }
      is StatusBarWidget.TextPresentation -> TextWidgetPresentationModel()
      is StatusBarWidget.IconPresentation -> IconWidgetPresentationModel()
      else -> null
    }
    widgetPresentationModel?.run {
      // Each client mouse event is rebuilt as an AWT event on the component and passed to the
      // presentation's click consumer; when there is no consumer the click is dropped.
      click.advise(serviceLifetime) { widgetPresentation.clickConsumer?.consume(fromProtocol(it, widgetComponent)) }
      // The new model gets the current presentation values before it is returned and published.
      updateFrom(this, widgetPresentation)
    }
    return widgetPresentationModel
  }

  /**
   * The cast assumes the model was created from a presentation of the same kind, which holds
   * because the branch order matches toProtocol; other kinds leave the model unchanged.
   */
  private fun updateFrom(widgetPresentationModel: WidgetPresentationModel, widgetPresentation: StatusBarWidget.WidgetPresentation) {
    when (widgetPresentation) {
      is StatusBarWidget.MultipleTextValuesPresentation -> updateFrom(widgetPresentationModel as MultipleTextValuesWidgetPresentationModel, widgetPresentation)
      is StatusBarWidget.TextPresentation -> updateFrom(widgetPresentationModel as TextWidgetPresentationModel, widgetPresentation)
      is StatusBarWidget.IconPresentation -> updateFrom(widgetPresentationModel as IconWidgetPresentationModel, widgetPresentation)
    }
  }

  private fun updateFrom(model: MultipleTextValuesWidgetPresentationModel,
                         widgetPresentation: StatusBarWidget.MultipleTextValuesPresentation) {
    model.shortcutText.set(widgetPresentation.shortcutText)
    model.tooltipText.set(widgetPresentation.tooltipText)
    model.selectedValue.set(widgetPresentation.selectedValue)
    // A null icon sets the model's icon to null.
    model.icon.set(widgetPresentation.icon?.toModel())
  }

  private fun updateFrom(model: TextWidgetPresentationModel, widgetPresentation: StatusBarWidget.TextPresentation) {
    model.shortcutText.set(widgetPresentation.shortcutText)
    model.tooltipText.set(widgetPresentation.tooltipText)
    model.text.set(widgetPresentation.text)
    model.alignment.set(widgetPresentation.alignment)
  }

  private fun updateFrom(model: IconWidgetPresentationModel, widgetPresentation: StatusBarWidget.IconPresentation) {
    model.shortcutText.set(widgetPresentation.shortcutText)
    model.tooltipText.set(widgetPresentation.tooltipText)
    model.icon.set(widgetPresentation.icon?.toModel())
  }

  /**
   * The click runs while the component is given the client's screen bounds, when the client sends
   * them, so popups placed relative to the component appear where the client draws the widget.
   */
  private fun click(component: JComponent, bounds: RectangleModel?) {
    BackendClientComponentHost.getInstance().withScreenBounds(component, bounds?.fromModel()) { click(component) }
  }

  /**
   * This dispatches enter, press, release and click in that order, with button 1, a click count of
   * 1 and coordinates (0, 0), so listeners that react to any one stage are triggered.
   */
  private fun click(component: JComponent) {
    val eventQueue = IdeEventQueue.getInstance()
    arrayOf(
      MouseEvent.MOUSE_ENTERED,
      MouseEvent.MOUSE_PRESSED,
      MouseEvent.MOUSE_RELEASED,
      MouseEvent.MOUSE_CLICKED
    )
      .forEach { eventQueue.dispatchEvent(MouseEvent(component, it, System.currentTimeMillis(), 0, 0, 0, 1, false, MouseEvent.BUTTON1)) }
  }

  /**
   * Id, modifiers, coordinates, click count and button come from the client. The timestamp is the
   * local current time, and popupTrigger is always false.
   */
  private fun fromProtocol(model: MouseEventModel, component: JComponent) =
    MouseEvent(component, model.id, System.currentTimeMillis(), model.modifiers, model.x, model.y, model.clickCount, false, model.button)

  /**
   * Reading this before the assignment in the init block throws, which is why every use sits
   * behind the permission check.
   */
  private lateinit var statusBarModel: StatusBarModel

  companion object {
    /**
     * Both arrays have eight slots, and decryptString caches its decoded entry in stringCache at
     * the same index it reads from stringTable.
     */
    private val stringTable = arrayOfNulls<String>(8)
    private val stringCache = arrayOfNulls<String>(8)

    /**
     * The two calls fill consecutive slots, and the second starts at the index the first one
     * returns.
     */
    init {
      var count = 0
      count = unpackStrings("", 7, 64, count)
      unpackStrings("", 6, 72, count)
    }

    // Splits the length-prefixed chunks of the packed data into the string table, removing their first XOR layer
    private fun unpackStrings(data: String, firstLength: Int, key: Int, startIndex: Int): Int {
      // The first chunk's length is firstLength. After each chunk, the code of the next character
      // gives the next chunk's length. Each character is XORed with key XOR a mask that cycles
      // through seven values by its position in the chunk, and the return value is the next free
      // table index.
      var index = startIndex
      var position = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          val mask = when (i % 7) {
            0 -> 10
            1 -> 67
            2 -> 46
            3 -> 24
            4 -> 41
            5 -> 4
            else -> 59
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
        }
        stringTable[index++] = String(chars).intern()
        position += length
        // Unpacking ends once the position reaches the end of the data; otherwise the next
        // character is read as the length of the following chunk.
        if (position >= data.length) return index
        length = data[position].code
        position++
      }
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(first: Int, second: Int, salt: Int): String {
      // The index comes from first, salt and a constant, masked to 16 bits, and must land in the
      // eight-slot table; second plays no part in choosing it.
      val index = (first xor salt xor 0xffffc849.toInt()) and 0xffff
      // Each entry is decoded once, and later calls return the same interned string.
      stringCache[index]?.let { return it }
      val chars = stringTable[index]!!.toCharArray()
      // The offset is looked up from the low byte of the entry's first character.
      val offset = when (chars[0].code and 0xff) {
        0 -> 53; 1 -> 145; 2 -> 113; 3 -> 115; 4 -> 116; 5 -> 15; 6 -> 169; 7 -> 235
        8 -> 57; 9 -> 246; 10 -> 1; 11 -> 173; 12 -> 244; 13 -> 13; 14 -> 207; 15 -> 136
        16 -> 122; 17 -> 194; 18 -> 229; 19 -> 79; 20 -> 177; 21 -> 240; 22 -> 234; 23 -> 38
        24 -> 158; 25 -> 120; 26 -> 225; 27 -> 143; 28 -> 159; 29 -> 107; 30 -> 130; 31 -> 25
        32 -> 23; 33 -> 66; 34 -> 74; 35 -> 206; 36 -> 99; 37 -> 181; 38 -> 171; 39 -> 214
        40 -> 119; 41 -> 231; 42 -> 89; 43 -> 70; 44 -> 236; 45 -> 215; 46 -> 91; 47 -> 165
        48 -> 16; 49 -> 48; 50 -> 84; 51 -> 29; 52 -> 200; 53 -> 176; 54 -> 198; 55 -> 85
        56 -> 100; 57 -> 185; 58 -> 179; 59 -> 202; 60 -> 224; 61 -> 255; 62 -> 118; 63 -> 201
        64 -> 245; 65 -> 252; 66 -> 147; 67 -> 35; 68 -> 186; 69 -> 88; 70 -> 43; 71 -> 114
        72 -> 131; 73 -> 183; 74 -> 45; 75 -> 192; 76 -> 41; 77 -> 182; 78 -> 163; 79 -> 153
        80 -> 251; 81 -> 227; 82 -> 220; 83 -> 233; 84 -> 54; 85 -> 161; 86 -> 22; 87 -> 28
        88 -> 51; 89 -> 80; 90 -> 18; 91 -> 90; 92 -> 238; 93 -> 101; 94 -> 149; 95 -> 170
        96 -> 10; 97 -> 109; 98 -> 228; 99 -> 216; 100 -> 65; 101 -> 127; 102 -> 124; 103 -> 75
        104 -> 105; 105 -> 44; 106 -> 34; 107 -> 213; 108 -> 232; 109 -> 203; 110 -> 6; 111 -> 128
        112 -> 19; 113 -> 76; 114 -> 68; 115 -> 190; 116 -> 175; 117 -> 49; 118 -> 196; 119 -> 4
        120 -> 111; 121 -> 138; 122 -> 8; 123 -> 47; 124 -> 102; 125 -> 39; 126 -> 27; 127 -> 93
        128 -> 226; 129 -> 174; 130 -> 208; 131 -> 106; 132 -> 254; 133 -> 237; 134 -> 195; 135 -> 58
        136 -> 189; 137 -> 21; 138 -> 5; 139 -> 123; 140 -> 219; 141 -> 30; 142 -> 205; 143 -> 97
        144 -> 209; 145 -> 129; 146 -> 20; 147 -> 222; 148 -> 87; 149 -> 211; 150 -> 157; 151 -> 164
        152 -> 17; 153 -> 121; 154 -> 239; 155 -> 133; 156 -> 217; 157 -> 154; 158 -> 250; 159 -> 63
        160 -> 77; 161 -> 7; 162 -> 117; 163 -> 142; 164 -> 243; 165 -> 42; 166 -> 112; 167 -> 241
        168 -> 230; 169 -> 193; 170 -> 62; 171 -> 188; 172 -> 221; 173 -> 26; 174 -> 69; 175 -> 152
        176 -> 191; 177 -> 40; 178 -> 156; 179 -> 86; 180 -> 166; 181 -> 31; 182 -> 72; 183 -> 103
        184 -> 82; 185 -> 96; 186 -> 83; 187 -> 56; 188 -> 14; 189 -> 92; 190 -> 187; 191 -> 95
        192 -> 37; 193 -> 155; 194 -> 46; 195 -> 223; 196 -> 180; 197 -> 132; 198 -> 178; 199 -> 78
        200 -> 71; 201 -> 64; 202 -> 160; 203 -> 32; 204 -> 3; 205 -> 184; 206 -> 212; 207 -> 134
        208 -> 125; 209 -> 210; 210 -> 67; 211 -> 168; 212 -> 104; 213 -> 140; 214 -> 242; 215 -> 11
        216 -> 55; 217 -> 52; 218 -> 247; 219 -> 204; 220 -> 249; 221 -> 151; 222 -> 2; 223 -> 162
        224 -> 94; 225 -> 137; 226 -> 146; 227 -> 110; 228 -> 12; 229 -> 144; 230 -> 108; 231 -> 139
        232 -> 24; 233 -> 0; 234 -> 253; 235 -> 141; 236 -> 36; 237 -> 98; 238 -> 218; 239 -> 199
        240 -> 248; 241 -> 148; 242 -> 50; 243 -> 81; 244 -> 172; 245 -> 135; 246 -> 197; 247 -> 33
        248 -> 9; 249 -> 167; 250 -> 59; 251 -> 61; 252 -> 60; 253 -> 150; 254 -> 126
        else -> 73
      }
      // Two running keys come from second XOR salt: the low byte for even positions and the next
      // byte for odd ones, each reduced by offset and wrapped into 0..255. For example, a low byte
      // of 10 with an offset of 30 gives 10 - 30 + 256 = 236.
      val combined = second xor salt
      var evenKey = (combined and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((combined and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character, its key is rotated right by 3 bits within a byte and XORed with
          // the decoded character. Each character therefore depends on the earlier ones of the
          // same parity, so decoding has to proceed left to right.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      stringCache[index] = result
      return result
    }
  }
}
