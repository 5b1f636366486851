/*
 * Shows a toolbar panel of an icon, a status label and a host text label, all kept in step with an
 * action's Presentation through a property-change listener. Mouse events on the panel, and on the
 * child labels when the place matches, set rollover and pressed flags. A left-button release while
 * hovered runs the action through ActionUtil and then refreshes the owning toolbar. getPopState
 * turns those flags into a state that drives background painting: a rounded fill under the new UI,
 * ActionButtonLook otherwise. A companion object rebuilds string constants at runtime from packed
 * data and caches each after first use.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionButtonComponent.NORMAL
import com.intellij.openapi.actionSystem.ActionButtonComponent.POPPED
import com.intellij.openapi.actionSystem.ActionButtonComponent.PUSHED
import com.intellij.openapi.actionSystem.ActionButtonComponent.SELECTED
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

class HostLabelDropdown(private val action: AnAction, private val place: String, private val presentation: Presentation) : JPanel(), ActionButtonComponent {
  /**
   * Tracks whether hostLabel is currently a child, so updateShowState adds or removes it only on a
   * real change; getBackgroundColor also reads it to drop the hover fill while the label is
   * hidden.
   */
  private var _shouldShow : Boolean = true
  private val newUiBorders = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

  /**
   * Each child label forwards its own mouse events to the panel, because the labels cover the
   * panel and would otherwise absorb enter, exit and click events.
   */
  private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val hostLabel = object : JLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val statusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }

  /**
   * Used only by the old UI paint and updateUI paths; it is still null while the JPanel
   * constructor runs.
   */
  private val look = ActionButtonLook.SYSTEM_LOOK

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false

    border = BorderFactory.createEmptyBorder()
    // Under the new UI the empty border gets 3 pixels of top inset instead of none.
    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }
    background = JBColor.PanelBackground

    // Keyboard focus is allowed only when a screen reader is active, so SELECTED is only reachable
    // in that case.
    isFocusable = ScreenReader.isActive()
    // Enabling mouse events makes processMouseEvent receive them even though no MouseListener is
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    // Copies the current presentation values once at construction; the listener below only covers
    // later changes.
    presentation.text?.let { text = it }
    iconLabel.icon = presentation.icon
    val statusLabelUpdate = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?
    if (statusLabelUpdate != null) {
      val (kind, value) = statusLabelUpdate
      statusLabel.updateStatus(kind, value)
    }

    // The first three branches compare the changed property name with stored names and route the
    // new value to the text, tooltip or icon; a value of the wrong type is ignored.
    presentation.addPropertyChangeListener { change ->
      when {
        change.propertyName == decryptString(1151008440, 1151002989, 127765536144879L.toInt()) -> { (change.newValue as? String)?.let { text = it } }
        change.propertyName == decryptString(1151008441, 1151006145, 127765536144879L.toInt()) -> { tooltipText = change.newValue as? String }
        change.propertyName == decryptString(1151008446, 1150988943, 127765536144879L.toInt()) -> {
          (change.newValue as? Icon)?.let { iconLabel.icon = it }
        }
        // The status update is destructured into kind and value, the same way as the initial read
        // above.
        change.propertyName == UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
          (change.newValue as? StatusLabelUpdate)?.let {
            val (kind, value) = it
            statusLabel.updateStatus(kind, value)
          }
        }
      }
    }

    // Computed while both mouse flags are false, so it takes the named-colour branch unless the
    // panel already owns focus.
    background = getBackgroundColor()

    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  /**
   * The visible text lives in hostLabel; this property only delegates to it.
   */
  private var text: String
    get() {
      return hostLabel.text
    }
    set(value) {
      hostLabel.text = value
    }

  /**
   * Setting this routes through updateToolTipText, which may install a HelpTooltip instead of a
   * plain tooltip.
   */
  private var tooltipText: String?
    get() {
      return hostLabel.toolTipText
    }
    set(value) {
      updateToolTipText(value)
    }

  // Lets mouse events of the child labels drive this component's hover state, only for one specific place
  private fun fixHoveringOnMainToolbar(e: MouseEvent) {
    if (place == decryptString(1527111058, -1527104415, 127992793292490L.toInt())) {
      processMouseEvent(e)
    }
  }

  /**
   * Example: calling with false twice removes hostLabel on the first call and does nothing on the
   * second; a later true adds it back at the end of the row.
   */
  fun updateShowState(shouldShow: Boolean) {
    when {
      !shouldShow && _shouldShow.not() -> Unit
      !shouldShow && _shouldShow -> { remove(hostLabel) } // first part of if protects against duplicate remove and duplicate add
      shouldShow && _shouldShow.not() -> { add(hostLabel) }
      shouldShow && _shouldShow -> Unit
    }

    // Stored after the branch so each branch compares the new request with the previous state.
    _shouldShow = shouldShow
  }

  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
      return
    }
    look.paintBackground(g, this)
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // Painting is skipped entirely when the panel is neither hovered, pressed nor focused.
    val state = popState

    if (state == NORMAL) return

    val r = Rectangle(size)
    // A null colour, returned while hostLabel is hidden and hovered, also skips the fill.
    val bg = getBackgroundColor() ?: return

    // Draws on a copy of the Graphics so the rendering hints and colour do not leak to later
    // painting; the finally block always releases it.
    val g2d = g.create() as Graphics2D
    try {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

      val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float

      g2d.color = bg

      g2d.fill(RoundRectangle2D.Float(r.x.toFloat(), r.y.toFloat(), r.width.toFloat(), r.height.toFloat(), arc, arc))
    }
    finally {
      g2d.dispose()
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
      return
    }
    // called from the JPanel constructor before the look is assigned
    look?.updateUI()
  }

  /**
   * With help tooltips disabled a plain Swing tooltip is set; otherwise any earlier HelpTooltip is
   * disposed first so installs do not pile up, and a null or empty description leaves none.
   */
  private fun updateToolTipText(description: @Nls String?) {
    if (!UISettings.isIdeHelpTooltipEnabled()) {
      toolTipText = description
      return
    }

    HelpTooltip.dispose(this)

    if (description.isNullOrEmpty()) return

    HelpTooltip()
      .setDescription(description)
      .installOn(this)
  }

  private var myRollover = false
  private var myMouseDown = false

  /**
   * Returns true for meta-down or any button other than the left one; those presses and releases
   * are ignored, but enter and exit still update rollover.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown) {
      return true
    }
    if (e.button == MouseEvent.BUTTON1) {
      return false
    }

    return true
  }

  /**
   * The action first gets a final update for this event; it runs only if that check passes and the
   * panel is still enabled, then the click is recorded and the enclosing toolbar refreshes its
   * actions.
   */
  private fun performAction(e: MouseEvent) {
    val context = DataManager.getInstance().getDataContext(this)

    val event = AnActionEvent.createEvent(
      context, presentation, place, ActionUiKind.TOOLBAR, e
    )
    if (!ActionUtil.lastUpdateAndCheckDumb(action, event, false)) {
      return
    }
    if (!isEnabled) {
      return
    }
    // Hides any HelpTooltip via actionPerformed before the action runs.
    ActionUtil.performDumbAwareWithCallbacks(action, event) { actionPerformed(event) }
    if (event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }

    ActionToolbar.findToolbarBy(this)?.updateActionsImmediately()
  }

  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)

    // Events already consumed by a superclass listener do not change the flags.
    if (e.isConsumed) return

    val notPassed = checkSkipPressForEvent(e)
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (notPassed) return

        if (!isEnabled) return
        myMouseDown = true

        repaint()
      }
      MouseEvent.MOUSE_RELEASED -> {
        if (notPassed) return

        if (!isEnabled) return
        myMouseDown = false

        // Example: press inside, drag out, release: MOUSE_EXITED cleared myRollover, so the
        // release resets myMouseDown without running the action.
        if (myRollover) {
          performAction(e)
        }

        repaint()
      }
      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }
      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  override fun getPreferredSize(): Dimension {
    // Width follows the BoxLayout of the three labels, while height is fixed to the toolbar's
    // default minimum button height.
    return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  /**
   * Checked in priority order: hovered and pressed and enabled gives PUSHED, hovered and enabled
   * gives POPPED, focus gives SELECTED, anything else falls back to 0.
   */
  override fun getPopState(): Int {
    if (myRollover) {
      if (myMouseDown) {
        if (isEnabled) {
          return PUSHED
        }
      }
    }

    if (myRollover) {
      if (isEnabled) {
        return POPPED
      }
    }

    if (isFocusOwner) {
      return SELECTED
    }

    return 0
  }

  /**
   * Hover and press use the header background for the current state; every other state uses a
   * named theme colour with the foreground colour as fallback.
   */
  private fun getBackgroundColor(): Color? {
    return when (popState) {
      PUSHED, POPPED -> {
        if (!_shouldShow) null else getHeaderBackgroundColor(this, popState)
      }
      else ->
        JBColor.namedColor(decryptString(281387319, 281379476, 107786217857635L.toInt()), JBColor.foreground())
    }
  }

  companion object {
    /**
     * Masks cycle by character position; with mask 42, position 0 uses 42 xor 99 = 73, and
     * position 7 reuses the same entry.
     */
    private val STRING_MASKS = intArrayOf(99, 64, 127, 13, 50, 33, 36)
    private val encryptedStrings: Array<String?>
    /**
     * Caches each decoded string by index, so each entry is decoded at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(13)

    init {
      val strings = arrayOfNulls<String>(13)
      // The second call starts filling at the count returned by the first, so both packed blocks
      // share one 13-slot array.
      val count = unpackStrings("", 6, 42, strings, 0)
      unpackStrings("", 11, 92, strings, count)
      encryptedStrings = strings
    }

    // Each entry is prefixed by its length char, except the first one whose length is given
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (mask xor STRING_MASKS[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) return count
        // After each entry the next character holds the length of the following entry and is
        // skipped before reading it.
        length = blob[position].code
        position++
      }
    }

    // Decodes a stored string on first use and caches the result
    private fun decryptString(first: Int, second: Int, seed: Int): String {
      // The result is masked to 16 bits and then used directly as an index into the 13-slot
      // arrays.
      val index = (first xor seed xor -0x7ca3) and 0xffff
      decryptedStrings[index]?.let { return it }

      val chars = encryptedStrings[index]!!.toCharArray()
      // The first stored character's low byte picks a key from KEY_TABLE, with 33 used if the
      // index is outside the table.
      val tableKey = KEY_TABLE.getOrElse(chars[0].code and 0xff) { 33 }
      val mixed = second xor seed
      // Even and odd positions get separate keys from the low and high bytes of the mixed value;
      // example: low byte 10 and table key 30 give -20, wrapped to 236.
      var evenKey = (mixed and 0xff) - tableKey
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
      if (oddKey < 0) oddKey += 256

      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Each key rotates right by 3 bits within a byte and is mixed with the character just
          // decoded, so every output character depends on the ones before it at the same parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }

      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}

/**
 * Indexed by the low byte of an entry's first character in decryptString.
 */
private val KEY_TABLE =
  intArrayOf(136, 137, 168, 119, 211, 117, 166, 93, 97, 36, 135, 125, 158, 177, 221, 26, 210, 9, 82, 51, 161, 72, 231, 69, 24, 216, 122, 192, 252, 98, 0, 56, 173, 124, 75, 77, 104, 160, 230, 87, 217, 133, 23, 88, 199, 38, 41, 109, 18, 219, 178, 215, 209, 126, 147, 226, 175, 143, 57, 145, 208, 164, 237, 149, 148, 101, 170, 64, 162, 83, 86, 249, 47, 79, 229, 11, 184, 7, 106, 6, 12, 202, 174, 205, 171, 176, 89, 108, 245, 144, 66, 40, 71, 49, 255, 116, 233, 207, 62, 165, 200, 182, 169, 59, 42, 138, 99, 213, 46, 103, 156, 102, 73, 61, 91, 151, 140, 225, 128, 43, 68, 234, 150, 198, 105, 127, 19, 67, 96, 48, 39, 84, 121, 193, 34, 10, 27, 223, 163, 4, 1, 112, 16, 76, 250, 78, 141, 32, 107, 90, 179, 247, 153, 60, 129, 189, 242, 157, 248, 131, 195, 214, 185, 132, 194, 30, 201, 44, 240, 139, 17, 228, 115, 54, 227, 114, 196, 220, 159, 55, 74, 246, 50, 203, 110, 243, 218, 2, 95, 14, 120, 85, 167, 92, 25, 134, 212, 224, 238, 253, 222, 155, 146, 191, 181, 206, 180, 22, 186, 118, 183, 235, 251, 244, 152, 154, 142, 52, 80, 53, 15, 172, 197, 65, 8, 111, 204, 187, 81, 100, 37, 254, 28, 58, 70, 31, 5, 35, 29, 3, 94, 239, 190, 236, 21, 130, 63, 232, 113, 188, 241, 45, 123, 20, 13)
