/*
 * Overlays a status pane onto the root layered pane of a given component and, while following or
 * in full sync, a border drawn in the lead user's color. The `state` property selects one of five
 * pane instances. `start` watches both the layered pane and the state. For each state it adds that
 * pane's view, keeps it fed with the user data it shows, and re-places it at the component's
 * bottom-right corner on every resize or move. When a state's lifetime ends, its view and listener
 * are removed; the border strips are removed when the lead's lifetime ends.
 */
package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.plugin.common.control.getBackgroundColor
import com.intellij.cwm.plugin.common.toolbar.startFullSync
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.ui.awt.RelativeRectangle
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import java.awt.Graphics
import java.awt.Rectangle
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import javax.swing.JComponent
import javax.swing.JLayeredPane

class StatePaneController(
  val userManager: UserManager,
  val state: IProperty<State>,
  val getTabThickness: () -> Int,
  private val userForResume: IProperty<RdUserModel?>
) {

  private val statePane = Property<StatePane?>(null)
  /**
   * Holds the root layered pane that the overlays go into; a new value ends the previous layer
   * lifetime, which removes everything added to the old pane.
   */
  private val layeredPane = Property<JLayeredPane?>(null)

  /**
   * Resume only acts if the remembered user is still in `userManager.users`, so a user who has
   * since left is ignored.
   */
  private val followingStoppedPane = FollowingStoppedPane {
    if (userManager.users.contains(it)) userManager.startFollowing(it)
  }

  private val fullSyncStoppedPane = FullSyncStoppedPane {
    if (userManager.users.contains(it)) userManager.startFullSync(it)
  }

  private val followingPane = FollowingPane({ userManager.stopFollowingOrSync() })

  /**
   * The four strips frame the component; their bounds come from `updateBorderBounds` and their
   * color from the current lead.
   */
  private val top: JComponent = createBorderLine()
  private val bottom: JComponent = createBorderLine()
  private val left: JComponent = createBorderLine()
  private val right: JComponent = createBorderLine()

  private val fullSyncPane = FullSyncPane { userManager.stopFollowingOrSync() }

  private val followedByPane = FollowedByPane()

  /**
   * Scaled to the screen; used both as the strip width and as the inset in `getBounds`.
   */
  private val thickness = JBUI.scale(3)

  /**
   * Fills the whole strip with `background`, which is set from the lead's color before the strip
   * is added.
   */
  private fun createBorderLine(): JComponent = object : JComponent() {
    override fun paintComponent(g: Graphics) {
      g.color = background
      g.fillRect(0, 0, width, height)
    }
  }

  fun start(component: JComponent, lifetime: Lifetime) {
    // Null when the component is not inside a root pane, and then the view below adds nothing.
    if (layeredPane.value != UIUtil.getRootPane(component)?.layeredPane) {
      layeredPane.set(UIUtil.getRootPane(component)?.layeredPane)
    }

    state.view(lifetime) { stateLifetime, state ->
      statePane.set(
        when (state) {
          State.FOLLOWING_STOPPED -> followingStoppedPane
          State.FULL_SYNC_STOPPED -> fullSyncStoppedPane
          State.FULL_SYNC -> fullSyncPane
          State.FOLLOWING -> followingPane
          State.FOLLOWED_BY -> followedByPane
          else -> null
        })
    }

    // `layerLifetime` ends when the layered pane changes, which also ends every nested state and
    // lead lifetime below it.
    layeredPane.view(lifetime) { layerLifetime, layeredPane ->
      if (layeredPane == null) return@view
      state.view(layerLifetime) { stateLifetime, state ->
        val pane = when (state) {
          State.FOLLOWING_STOPPED -> followingStoppedPane
          State.FULL_SYNC_STOPPED -> fullSyncStoppedPane
          State.FULL_SYNC -> fullSyncPane
          State.FOLLOWING -> followingPane
          State.FOLLOWED_BY -> followedByPane
          else -> null
        } ?: return@view

        // Captured once so the listener and the terminator refer to the same view.
        val paneView = pane.view
        val listener = object : ComponentAdapter() {
          override fun componentResized(e: ComponentEvent) {
            updatePaneBounds(component, layeredPane, paneView)
            updateBorderBounds(component, layeredPane)
          }

          override fun componentMoved(e: ComponentEvent) {
            updatePaneBounds(component, layeredPane, paneView)
            updateBorderBounds(component, layeredPane)
          }
        }
        // The first block runs now; the second runs when `stateLifetime` ends, that is, on a state
        // change or a layered pane change.
        stateLifetime.bracket({
                                // layers for the border lines and the state view, counted up from 12
                                var zindex = 12
                                if (state == State.FULL_SYNC || state == State.FOLLOWING) {
                                  // Each lead change ends the previous `leadLifetime`, removing
                                  // the strips, then re-adds them in the new lead's color; a null
                                  // lead leaves no border.
                                  userManager.lead.view(stateLifetime) { leadLifetime, lead ->
                                    if (lead == null) return@view

                                    top.background = lead.getBackgroundColor()
                                    bottom.background = lead.getBackgroundColor()
                                    left.background = lead.getBackgroundColor()
                                    right.background = lead.getBackgroundColor()

                                    layeredPane.add(top, Integer(zindex))
                                    // Post-increment puts top and bottom both on layer 12, left on
                                    // 13 and right on 14, leaving `zindex` at 15. Because `zindex`
                                    // is a captured var, a later lead change adds the strips at
                                    // whatever value it holds then.
                                    layeredPane.add(bottom, Integer(zindex++))
                                    layeredPane.add(left, Integer(zindex++))
                                    layeredPane.add(right, Integer(zindex++))
                                    updateBorderBounds(component, layeredPane)
                                    leadLifetime.onTermination {
                                      layeredPane.remove(top)
                                      layeredPane.remove(bottom)
                                      layeredPane.remove(left)
                                      layeredPane.remove(right)
                                    }
                                  }

                                }
                                // Layer 15 if the strips were added above, otherwise 12, so the
                                // pane sits over the border.
                                layeredPane.add(paneView, Integer(zindex++))
                                // Each handler copies the latest user data into the pane and
                                // re-places it, since the pane's preferred size can change with
                                // its content.
                                when (pane) {
                                  is FollowingPane -> userManager.lead.advise(stateLifetime) {
                                    pane.user = userManager.lead.value
                                    updatePaneBounds(component, layeredPane, paneView)
                                  }
                                  is FollowedByPane -> userManager.followers.advise(stateLifetime) {
                                    pane.followers = userManager.followers
                                    updatePaneBounds(component, layeredPane, paneView)
                                  }
                                  is FollowingStoppedPane -> userForResume.advise(stateLifetime) {
                                    pane.user = it
                                    updatePaneBounds(component, layeredPane, paneView)
                                  }
                                  is FullSyncStoppedPane -> userForResume.advise(stateLifetime) {
                                    pane.user = it
                                    updatePaneBounds(component, layeredPane, paneView)
                                  }
                                }
                                // Added last and removed in the terminator, so no listener
                                // outlives its state.
                                component.addComponentListener(listener)
                              }) {
          component.removeComponentListener(listener)
          layeredPane.remove(paneView)
          layeredPane.repaint()
        }
      }
    }
  }

  /**
   * Converts the component's rectangle to layered pane coordinates, then shrinks it by `thickness`
   * so strips placed at its far edge stay inside the component. For example, a component at
   * (100,50) sized 800x600 gives (100,50,797,597).
   */
  private fun getBounds(component: JComponent, layeredPane: JLayeredPane): Rectangle {
    val componentBounds = RelativeRectangle(component).getRectangleOn(layeredPane)
    componentBounds.width -= thickness
    componentBounds.height -= thickness
    return componentBounds
  }

  /**
   * Anchors the view's bottom-right corner to the component's. With maxX 897, thickness 3 and a
   * preferred width of 200, x is 700 and the view ends at 900.
   */
  internal fun updatePaneBounds(component: JComponent, layeredPane: JLayeredPane, view: JComponent) {
    val componentBounds = getBounds(component, layeredPane)
    val size = view.preferredSize
    view.bounds = Rectangle((componentBounds.maxX - size.getWidth() + thickness).toInt(),
                            (componentBounds.maxY - size.getHeight() + thickness).toInt(),
                            size.getWidth().toInt(), size.getHeight().toInt())
  }

  /**
   * Using the shrunken rectangle, in that example the right strip starts at x 897 and the bottom
   * strip at y 647, each 3 wide, ending exactly at the component's edges.
   */
  internal fun updateBorderBounds(component: JComponent, layeredPane: JLayeredPane) {
    val componentBounds = getBounds(component, layeredPane)
    top.setBounds(componentBounds.x, componentBounds.y, componentBounds.width, thickness)
    bottom.setBounds(componentBounds.x, componentBounds.y + componentBounds.height, componentBounds.width, thickness)
    left.setBounds(componentBounds.x, componentBounds.y, thickness, componentBounds.height)
    right.setBounds(componentBounds.x + componentBounds.width, componentBounds.y, thickness, componentBounds.height)
  }
}
