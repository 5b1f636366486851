package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusKind
import javax.swing.JLabel

/** Shows the unattended host's status: the text, with a warning icon unless all is well. */
open class StatusLabel : JLabel() {
  fun updateStatus(kind: StatusKind, value: String) {
    text = value
    icon = if (kind == StatusKind.Ok) null else AllIcons.General.Warning
  }
}
