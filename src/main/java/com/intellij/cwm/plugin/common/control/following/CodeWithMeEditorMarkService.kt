/*
 * Tracks this project's Code With Me following relationship as a State and marks the UI area where
 * that activity is shown, using StatePaneController. Changes to users, followers and the lead feed
 * checkState, which sets state and the active flag. While active, a 200 ms timer re-picks
 * markedComponent: the tool window in play, else the lead's editor tab area. Each pair of
 * component and state starts the pane controller. When the lead drops, a stopped state stays
 * marked for five seconds or until the component's ancestry changes or that user leaves.
 */
package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.plugin.common.users.CWMUserFocusHost
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ComponentUtil
import com.intellij.ui.tabs.impl.JBEditorTabs
import com.intellij.ui.tabs.impl.JBTabsImpl
import com.intellij.util.ui.JBUI
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.focus.UserFocusManager
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import javax.swing.JComponent
import javax.swing.Timer
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

@Service(Service.Level.PROJECT)
class CodeWithMeEditorMarkService(project: Project) {
  companion object {
    fun getInstance(project: Project): CodeWithMeEditorMarkService =
      project.service()
  }

  private val userFocusManager = UserFocusManager.getInstance(project)
  private val toolWindowManager = ToolWindowManager.getInstance(project)
  private val userManager = UserManager.getInstance(project)
  private val cwmUserFocusHost = CWMUserFocusHost.getInstance(project)
  private val fileEditorManager = FileEditorManager.getInstance(project) as FileEditorManagerImpl

  /**
   * Written by checkState and by the lead-drop branch; the stopped values survive checkState
   * unless it is called with clear.
   */
  private val state = Property(State.NONE)
  /**
   * Kept equal to state != NONE by checkState; its view starts and stops the polling timer.
   */
  private val active = Property(false)
  private var activeComponentUpdater: Timer? = null
  /**
   * Null whenever active is false, so no component stays marked.
   */
  private val markedComponent = Property<JComponent?>(null)
  private val statePaneController: StatePaneController

  init {
    // Recomputed on every user add or remove, but its view below reacts only when the value flips.
    val hasUsers = Property(false)
    val projectLifetime = project.lifetime
    userManager.users.advise(projectLifetime) {
      hasUsers.set(userManager.users.isNotEmpty())
    }
    val selectedUserProperty = Property<RdUserModel?>(null)
    // The thickness lambda falls back to JBUI.scale(1) when the current window's tabs are not a
    // JBTabsImpl.
    statePaneController = StatePaneController(
      userManager, state, { (fileEditorManager.splitters.currentWindow?.tabbedPane?.tabs as? JBTabsImpl)?.borderThickness ?: JBUI.scale(1)},
      selectedUserProperty
    )

    // All tracking lives in the lifetime that exists while users are present, so it is torn down
    // when the last user leaves.
    hasUsers.view(projectLifetime) { lifetime, added ->
      if (added) {
        userManager.followers.advise(lifetime) { checkState() }
        // Each lead change calls next(), which ends the previous marking lifetime, so at most one
        // stopped marking is alive at a time.
        val markingLifetimes = SequentialLifetimes(lifetime)
        userManager.lead.adviseWithPrev(lifetime) { prev, new ->
          val markingLifetime = markingLifetimes.next()
          val prevUser = prev.asNullable
          // The lead was dropped: keep the stopped state marked until the timeout or a change of the component
          if (new == null && prevUser != null && userManager.users.contains(prevUser)) {
            val component = markedComponent.value
            if (component != null) {
              val isFollower = userManager.followers.contains(prevUser)
              if (isFollower)
                state.value = State.FULL_SYNC_STOPPED
              else
                state.value = State.FOLLOWING_STOPPED
              selectedUserProperty.value = prevUser

              // Five seconds after the drop the marking ends; stopping the timer on termination
              // keeps it from firing again.
              val timer = Timer(5000) {
                markingLifetimes.terminateCurrent()
              }
              // Any ancestor event (the component shown, hidden or moved) ends the marking at
              // once.
              val hierarchyListener = object : AncestorListener {
                override fun ancestorAdded(event: AncestorEvent?) {
                  markingLifetimes.terminateCurrent()
                }

                override fun ancestorRemoved(event: AncestorEvent?) {
                  markingLifetimes.terminateCurrent()
                }

                override fun ancestorMoved(event: AncestorEvent?) {
                  markingLifetimes.terminateCurrent()
                }
              }
              component.addAncestorListener(hierarchyListener)
              // On end, checkState(true) replaces the stopped state with one derived from current
              // users.
              markingLifetime.onTermination {
                component.removeAncestorListener(hierarchyListener)
                timer.stop()
                checkState(true)
                selectedUserProperty.value = null
              }

              statePaneController.start(component, markingLifetime)
              timer.start()

              // Ends the marking early if the previous lead leaves the session.
              userManager.users.adviseAddRemove(markingLifetime) { addRemove, _, value ->
                if (addRemove == AddRemove.Remove && value == prevUser) {
                  markingLifetimes.terminateCurrent()
                }
              }
            } else {
              checkState(true)
            }
          } else {
            checkState(true)
          }
        }

        active.view(lifetime) { activeLifetime, active ->
          if (active) {
            // Re-picks the marked component roughly every 200 ms while active.
            activeComponentUpdater = Timer(200) {
              checkMarkedComponent()
              activeComponentUpdater?.start()
            }
            activeComponentUpdater?.start()

            // Runs when active turns false or the outer lifetime ends, clearing the marked
            // component.
            activeLifetime.onTerminationIfAlive {
              activeComponentUpdater?.stop()
              activeComponentUpdater = null
              markedComponent.value = null
            }
          }
          // A new component ends the previous component's lifetime, and with it any pane started
          // for that component.
          markedComponent.view(activeLifetime) { componentLifetime, component ->
            if (component != null) {
              state.view(componentLifetime) { stateLifetime, value ->
                when (value) {
                  // Stopped states are not started here; the lead-drop branch starts the pane for
                  // them itself.
                  State.FULL_SYNC, State.FOLLOWING, State.FOLLOWED_BY -> {
                    statePaneController.start(component, stateLifetime)
                  }
                  else -> {}
                }
              }
            }
          }
        }
      }
    }
  }

  private fun checkMarkedComponent() {
    val toolWindowComponent = getToolWindowComponent()
    // A tool window component takes priority over the editor area.
    markedComponent.value = toolWindowComponent ?: getEditorComponent()
  }

  private fun getEditorComponent(): JComponent? {
    val selectedEditor = fileEditorManager.selectedEditor ?: return null
    val selectedTextEditor = (selectedEditor as? TextEditor)?.editor

    // In FOLLOWED_BY or a stopped state the local selected text editor is used; otherwise it is
    // the selected one if it is the lead's, else the first open text editor that is.
    val leadEditor = when {
      isSelectedEditorActive() -> selectedTextEditor
      selectedTextEditor != null -> {
        if (cwmUserFocusHost.isLeadEditor(selectedTextEditor)) selectedTextEditor
        else fileEditorManager.allEditors.filterIsInstance<TextEditor>().map { it.editor }.firstOrNull { cwmUserFocusHost.isLeadEditor(it) }
      }
      else -> null
    } ?: return null

    return if (leadEditor is EditorEx) {
      // The marked area is the parent of the JBEditorTabs holding the editor's scroll pane.
      ComponentUtil.getParentOfType(JBEditorTabs::class.java, leadEditor.scrollPane)?.parent as? JComponent
    } else null
  }

  private fun isSelectedEditorActive(): Boolean {
    return when (state.value) {
      State.FOLLOWED_BY, State.FOLLOWING_STOPPED, State.FULL_SYNC_STOPPED -> true
      else -> false
    }
  }

  private fun getToolWindowComponent(): JComponent? {
    // Following or full sync uses the lead's active tool window; the other listed states use the
    // local one.
    return when (state.value) {
      State.FULL_SYNC, State.FOLLOWING -> cwmUserFocusHost.leadActiveToolWindowId
      State.FOLLOWED_BY, State.FOLLOWING_STOPPED, State.FULL_SYNC_STOPPED -> userFocusManager.currentActiveToolWindowId
      else -> null
    }?.let { id ->
      val toolWindow = toolWindowManager.getToolWindow(id) ?: return null

      // A hidden tool window is shown only in FOLLOWING or FULL_SYNC, inside
      // CodeWithMeToolWindowCookie.autoOpen.
      if (!toolWindow.isVisible) {
        if (state.value == State.FOLLOWING) {
          CodeWithMeToolWindowCookie.autoOpen {
            toolWindow.show()
          }
        }

        if (state.value == State.FULL_SYNC) {
          CodeWithMeToolWindowCookie.autoOpen {
            toolWindow.show()
          }
        }
      }

      toolWindow.component.parent as? InternalDecoratorImpl
    }
  }

  /**
   * Stopped states stick unless clear is true. For example, users present with lead L in full sync
   * gives FULL_SYNC; with no lead but followers, FOLLOWED_BY; with no users, NONE.
   */
  private fun checkState(clear: Boolean = false) {
    if (state.value != State.FOLLOWING_STOPPED && state.value != State.FULL_SYNC_STOPPED || clear) {
      state.value = when {
        userManager.users.count() <= 0 -> State.NONE
        else -> userManager.lead.value?.let { lead ->
          if (userManager.isFullSyncWith(lead)) State.FULL_SYNC else State.FOLLOWING
        } ?: if (userManager.followers.isEmpty()) State.NONE else State.FOLLOWED_BY
      }

      active.value = state.value != State.NONE
    }
  }
}
