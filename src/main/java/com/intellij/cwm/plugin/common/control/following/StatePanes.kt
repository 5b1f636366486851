package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.control.getBackgroundColor
import com.jetbrains.codeWithMe.model.RdUserModel
import java.awt.FlowLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

/** The small pane put on the corner of a marked component. */
abstract class StatePane {
  protected val label = JLabel()
  val view: JComponent = JPanel(FlowLayout(FlowLayout.RIGHT, 4, 2)).apply { add(label) }

  protected fun show(user: RdUserModel?, key: String) {
    label.text = user?.let { CodeWithMeCommonBundle.message(key, it.name) } ?: ""
    view.background = user?.getBackgroundColor()
  }

  protected fun button(key: String, onClick: () -> Unit) {
    view.add(JButton(CodeWithMeCommonBundle.message(key)).apply { addActionListener { onClick() } })
  }
}

/** Following a user; the button stops it. */
class FollowingPane(onStop: () -> Unit) : StatePane() {
  init { button("state.pane.stop", onStop) }
  var user: RdUserModel? = null
    set(value) { field = value; show(value, "state.pane.following") }
}

/** In full sync with the lead; the button stops it. */
class FullSyncPane(onStop: () -> Unit) : StatePane() {
  init { button("state.pane.stop", onStop) }
}

/** Followed by other users. */
class FollowedByPane : StatePane() {
  var followers: List<RdUserModel> = emptyList()
    set(value) {
      field = value.toList()
      label.text = CodeWithMeCommonBundle.message("state.pane.followed.by", field.joinToString { it.name })
    }
}

/** Following just stopped; the button follows the same user again. */
class FollowingStoppedPane(onResume: (RdUserModel) -> Unit) : StatePane() {
  init { button("state.pane.resume") { user?.let(onResume) } }
  var user: RdUserModel? = null
    set(value) { field = value; show(value, "state.pane.following.stopped") }
}

/** Full sync just stopped; the button starts it again with the same user. */
class FullSyncStoppedPane(onResume: (RdUserModel) -> Unit) : StatePane() {
  init { button("state.pane.resume") { user?.let(onResume) } }
  var user: RdUserModel? = null
    set(value) { field = value; show(value, "state.pane.full.sync.stopped") }
}
