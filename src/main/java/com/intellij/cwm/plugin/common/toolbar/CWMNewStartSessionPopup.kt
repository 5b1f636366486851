package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.control.getBackgroundColor
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.openapi.ui.popup.ListSeparator
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.BorderLayout
import java.awt.Color
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JSeparator

/**
 * The popup to start or join a pairing session from the toolbar: a middle pane (what a side puts there), the users,
 * and a bottom pane. It lives until it is closed.
 */
abstract class CWMNewStartSessionPopup(event: AnActionEvent) : JPanel(BorderLayout()) {
  private val definition = LifetimeDefinition()
  val lifetime: Lifetime get() = definition

  val userManager: UserManager = UserManager.getInstance(event.project ?: error("no project in the event"))

  /** Whether the session runs; follows the user manager. */
  val sessionEnabledProperty: AtomicBooleanProperty = AtomicBooleanProperty(userManager.sessionEnabled.value).also { property ->
    userManager.sessionEnabled.advise(lifetime) { property.set(it) }
  }

  /** The users of the session, one row each. */
  val myUserList: JComponent = JPanel().apply {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
    userManager.users.advise(lifetime) { _ ->
      removeAll()
      for (user in userManager.users) {
        val (state, icon) = getUserState(RdUserActionGroup(user, userManager.createUserActions(user).filterNotNull()))
        add(JLabel("${user.name} $state", icon, JLabel.LEADING).apply { foreground = user.getBackgroundColor() })
      }
      revalidate()
    }
  }

  open val companyName: String get() = ""

  abstract fun createMiddlePane(): JComponent

  abstract fun createBottomPane(): JComponent

  /** Called before the popup shows; false keeps it hidden. */
  open fun beforeShow(): Boolean = true

  /** What the row of a user says and shows: following, or nothing. */
  open fun getUserState(action: RdUserActionGroup): Pair<String, Icon?> {
    val text = if (userManager.lead.value == action.user) CodeWithMeCommonBundle.message("popup.user.followed") else ""
    return text to null
  }

  fun createSeparator(separator: ListSeparator, withTopGap: Boolean): JComponent = JPanel(BorderLayout()).apply {
    if (withTopGap) border = JBUI.Borders.empty(4)
    separator.text?.let { add(JLabel(it), BorderLayout.NORTH) }
    add(JSeparator(), BorderLayout.CENTER)
  }

  fun createRedButton(row: Row, text: String, action: () -> Unit): Cell<JButton> =
    row.button(text) { action() }.applyToComponent { foreground = Color(0xE55765) }

  /** Builds the panes and shows the popup, when [beforeShow] allows. */
  fun showPopup(): Boolean {
    if (!beforeShow()) return false
    add(createMiddlePane(), BorderLayout.NORTH)
    add(createBottomPane(), BorderLayout.CENTER)
    isVisible = true
    return true
  }

  fun pack(width: Boolean, height: Boolean) {
    if (width || height) size = preferredSize
  }

  fun close() {
    isVisible = false
    definition.terminate()
  }
}
