/*
 * Swing action that relays a breadcrumb context-menu click to the crumb action's actionExecute
 * call, scoped to the lifetime of the crumb's project.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.platform.util.getLifetime
import com.jetbrains.thinclient.editors.breadcrumbs.ThinClientBreadcrumbsCollector.RdCrumb

import java.awt.event.ActionEvent

import javax.swing.AbstractAction

internal class RdCrumbContextAction(
  private val action: CrumbAction,
  private val crumb: RdCrumb,
  name: String,
) : AbstractAction(name) {
  override fun actionPerformed(e: ActionEvent?) {
    // A null event is ignored. Otherwise the event's id, command and modifiers are sent, with the
    // third field fixed at 0.
    e?.let {
      action.actionExecute.start(crumb.project.getLifetime(),
                                    CrumbActionEvent(it.id, it.actionCommand, 0, it.modifiers))
    }
  }
}
