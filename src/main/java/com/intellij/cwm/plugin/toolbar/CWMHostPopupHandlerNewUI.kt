package com.intellij.cwm.plugin.toolbar

import com.intellij.cwm.plugin.permissions.ClientPermissionModel
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import java.awt.Color
import javax.swing.Icon

/** Pieces of the host's session popup in the new UI: the permission choice and the colours of the link button. */
object CWMHostPopupHandlerNewUI {
  @JvmField val GREEN_BUTTON_BG: Color = Color(0x5FB865)
  @JvmField val GREEN_BUTTON_FG: Color = Color.WHITE

  /** How a permission is shown. */
  enum class Mode(val icon: Icon) {
    VIEW(AllIcons.CodeWithMe.CwmPermissionView), EDIT(AllIcons.CodeWithMe.CwmPermissionEdit), FULL(AllIcons.CodeWithMe.CwmPermissionFull)
  }

  fun toMode(permission: ClientPermissionModel): Mode = when (permission) {
    ClientPermissionModel.READ_ONLY -> Mode.VIEW
    ClientPermissionModel.EDIT_FILES -> Mode.EDIT
    ClientPermissionModel.FULL_ACCESS, ClientPermissionModel.CUSTOM -> Mode.FULL
  }

  /** The choice of what guests may do, read-only first. */
  @Suppress("UNUSED_PARAMETER")
  fun createPermissionsCombobox(event: AnActionEvent, project: Project): ComboBox<Any> =
    ComboBox<Any>(ClientPermissionModel.entries.toList())
}
