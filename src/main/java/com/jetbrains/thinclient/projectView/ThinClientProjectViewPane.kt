/*
 * Shows a project tree whose data, id, title, icon, weight, popup actions and drag-and-drop switch
 * all come from the binding's model, as a pane of the standard project view. The data flows from
 * ThinClientTreeModel through an AsyncTreeModel into the JTree that createComponent builds once
 * and keeps in a cached scroll pane. Reloads, presentation refreshes and selection all run
 * visitors over the async model, and the paths they reach are fed back to
 * ThinClientTreeModel.refresh. treeProperty publishes the tree from creation until dispose, and
 * uiDataSnapshot exposes the selection and the copy/paste providers to actions.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.FileSelectInContext
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.OpenSourceUtil
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

import org.jetbrains.concurrency.Promise

@Suppress("UnstableApiUsage")
internal class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project) {
  /**
   * The tree displays asyncTreeModel, so visitors walk that wrapper to get the paths the tree
   * shows, while invalidation and refreshes go to treeModel underneath it.
   */
  private val treeModel = ThinClientTreeModel(binding)
  /**
   * Passing this as the parent ties the async model's lifetime to the pane's disposal.
   */
  private val asyncTreeModel = AsyncTreeModel(treeModel, true, this)

  val model: ThinClientTreeModel
    get() = treeModel

  /**
   * One instance serves both createSelectInTarget and the file branch of select, so both use the
   * same target.
   */
  val selectInTarget = ThinClientProjectViewSelectInTarget(this)

  /**
   * Set on the first createComponent call and reused on every later call.
   */
  private var panel: JComponent? = null

  /**
   * Null before createComponent and again after dispose, so listeners can tell whether a live tree
   * exists.
   */
  val treeProperty = Property<JTree?>(null)

  override fun getId(): String = binding.model.id
  override fun getWeight(): Int = binding.model.weight
  override fun getTitle(): String = binding.model.name
  /**
   * The generic project tool window icon is used when the model supplies none.
   */
  override fun getIcon(): Icon = binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

  /**
   * None of the base pane's layout and sorting options apply to this tree, so each is reported as
   * unsupported.
   */
  override fun supportsManualOrder(): Boolean = false
  override fun supportsAbbreviatePackageNames(): Boolean = false
  override fun supportsCompactDirectories(): Boolean = false
  override fun supportsFlattenModules(): Boolean = false
  override fun supportsHideEmptyMiddlePackages(): Boolean = false
  override fun supportsShowExcludedFiles(): Boolean = false
  override fun supportsShowLibraryContents(): Boolean = false
  override fun supportsShowModules(): Boolean = false
  override fun supportsFoldersAlwaysOnTop(): Boolean = false
  override fun supportsSortByType(): Boolean = false
  override fun supportsSortByTime(): Boolean = false

  override fun createComponent(): JComponent {
    // The tree and its listeners are built only once, and later calls just reuse them.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, asyncTreeModel)
      myTree.name = id + decodeString(815517540 - 39183, 815517540 - 36750, 118284214799459L.toInt())
      // The root is hidden, so its children appear as top-level rows with their own expand
      // handles.
      myTree.isRootVisible = false
      myTree.showsRootHandles = true
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      val projectTree = myTree
      // Returning false leaves the double-click unhandled when it misses every row, hits a row
      // without an AbstractTreeNode, or hits a node that cannot navigate.
      object : DoubleClickListener() {
        override fun onDoubleClick(event: MouseEvent): Boolean {
          val path = projectTree.getPathForLocation(event.x, event.y) ?: return false
          val node = TreeUtil.getLastUserObject(AbstractTreeNode::class.java, path) ?: return false
          if (!node.canNavigate()) return false
          node.navigate(true)
          return true
        }
      }.installOn(myTree)
      initTreeHandlers()

      // Registration targets myTree, so this has to come after the tree is created.
      enableDnD()
      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      // The tree is published only after every handler above is installed.
      treeProperty.set(myTree)
      myTree.addMouseListener(object : MouseAdapter() {
        // Right click selects the row under the cursor before the popup shows
        override fun mousePressed(e: MouseEvent) {
          if (!SwingUtilities.isRightMouseButton(e)) return
          val clickedTree = e.component as? JTree ?: return
          // Taking the closest path means a right-click past a row's text still picks that row,
          // and a row that is already selected keeps any multi-selection intact.
          val path = clickedTree.getClosestPathForLocation(e.x, e.y) ?: return
          if (!clickedTree.isPathSelected(path)) clickedTree.selectionPath = path
        }
      })
      ThinClientProjectViewPopupMenu(myTree, binding.model.popupActionGroup)
    }
    // On later calls the existing panel only gets its UI delegates reinstalled and is not rebuilt.
    if (panel == null) {
      panel = ScrollPaneFactory.createScrollPane(myTree)
    } else {
      SwingUtilities.updateComponentTreeUI(panel)
    }
    return panel!!
  }

  override fun dispose() {
    // Listeners of treeProperty see null before the base class disposes the tree.
    treeProperty.set(null)
    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape is enabled only while cutMarker has entries; it clears them and reloads the whole
    // tree.
    object : DumbAwareAction() {
      override fun getActionUpdateThread() = ActionUpdateThread.EDT
      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    // Enter opens every selected navigatable and requests focus, and does nothing when the context
    // has no navigatables.
    val enterHandler = object : DumbAwareAction() {
      override fun actionPerformed(e: AnActionEvent) {
        val navigatables = e.getData(CommonDataKeys.NAVIGATABLE_ARRAY) ?: return
        OpenSourceUtil.navigate(true, *navigatables)
      }
    }
    enterHandler.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)
    // A single provider object answers delete, copy, cut and paste.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider
    // Both properties are recomputed on each read, so they are read once here.
    val selectedNodes = this.selectedNodes
    val selectedVirtualFiles = this.selectedVirtualFiles
    // singleOrNull gives a value only when exactly one node or file is selected.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes
    sink[CommonDataKeys.VIRTUAL_FILE] = selectedVirtualFiles.singleOrNull()
    // An empty selection yields null rather than an empty array.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = if (selectedVirtualFiles.isEmpty()) null else selectedVirtualFiles
  }

  override fun enableDnD() {
    // Drag-and-drop stays off in a headless environment, when the model disables it, or when the
    // registry flag is false.
    if (application.isHeadlessEnvironment)
      return
    if (!binding.model.dndEnabled)
      return
    if (Registry.`is`(decodeString(208663440 - 32262, -208663440 + 55582, 52437464338353L.toInt()))) {
      val dndTarget = ThinClientDnDTarget(this)
      val dndSource = ThinClientDnDSource(this)
      DnDManager.getInstance().apply {
        registerSource(dndSource, myTree)
        registerTarget(dndTarget, myTree)
      }
    }
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * The restoreExpandedPaths flag is ignored, because the no-argument version always saves and
   * restores expansion.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  fun updateFromRoot(): ActionCallback {
    // REJECTED comes back until createComponent has built the tree.
    if (myTree == null) return ActionCallback.REJECTED
    saveExpandedPaths()
    // Invalidation sits between the save and the restore, so the rebuilt tree can re-expand the
    // paths that were open before.
    treeModel.invalidate()
    restoreExpandedPaths()
    // DONE is returned at once and does not wait for the async model to reload.
    return ActionCallback.DONE
  }

  fun updatePresentationsFromRoot() {
    if (myTree == null) return
    treeModel.runOrInvokeLater {
      val paths = mutableListOf<TreePath>()
      // With allowLoading false the walk visits only nodes that are already loaded and never
      // requests new children.
      asyncTreeModel.accept(
        TreeVisitor { path ->
          paths.add(path)
          TreeVisitor.Action.CONTINUE
        },
        false
      ).onSuccess {
        // Every visited path is refreshed with the structure flag false.
        treeModel.refresh(paths, false)
      }
    }
  }

  /**
   * Only the single path the visitor ends on is refreshed, and a null result refreshes nothing.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    treeModel.runOrInvokeLater {
      asyncTreeModel.accept(visitor, allowLoading).onSuccess {
        it?.let { treeModel.refresh(listOf(it), structure) }
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    val node = element as? ThinClientProjectViewNode
    if (node != null) {
      // A node with a null id ends the whole call, so the file branch below does not run for it.
      select(node.id ?: return, requestFocus)
    }
    // When both a node and a file are given, the node is selected first and then the file through
    // selectInTarget.
    if (file != null) {
      selectInTarget.selectIn(FileSelectInContext(myProject, file), requestFocus)
    }
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> =
    select(ThinClientTreeVisitor(binding.model, id), requestFocus)

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    // promiseMakeVisible expands the tree down to the visitor's target, and selection and focus
    // happen only when a path is found.
    return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess { path ->
      if (path != null) {
        TreeUtil.selectPath(tree, path)
        if (requestFocus) {
          tree.requestFocus()
        }
      }
    }
  }

  private val selectedNodes: Array<AbstractTreeNode<*>>
    get() {
      // The base implementation returns only the selected user objects that are AbstractTreeNode
      // instances.
      val selectedNodes = super.getSelectedNodes(AbstractTreeNode::class.java)
      return selectedNodes.toTypedArray()
    }

  private val selectedVirtualFiles: Array<VirtualFile>
    get() {
      // Nodes that are not ThinClientProjectViewNode, or that have no virtual file, are dropped,
      // so this array can be shorter than the selection.
      return selectedNodes.mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()
    }

  // Holds the class's protected string constants and decodes them on first use
  private companion object {
    /**
     * The mask for each character is chosen by its position modulo 7 and combined with the key of
     * its table.
     */
    private val CHUNK_MASKS = intArrayOf(94, 45, 30, 68, 23, 74, 114)

    private val BYTE_PERMUTATION = intArrayOf(
      60, 130, 81, 215, 28, 19, 107, 95, 214, 123, 165, 212, 9, 85, 213, 185,
      252, 21, 42, 183, 32, 199, 197, 41, 128, 184, 45, 24, 181, 219, 76, 70,
      90, 170, 180, 63, 190, 113, 29, 205, 149, 208, 147, 166, 61, 173, 33, 68,
      193, 71, 118, 159, 10, 169, 96, 141, 38, 250, 230, 218, 168, 204, 5, 106,
      176, 56, 88, 132, 144, 249, 48, 78, 4, 120, 116, 151, 139, 155, 59, 114,
      108, 195, 54, 137, 236, 104, 122, 125, 187, 162, 201, 18, 73, 80, 223, 51,
      2, 178, 142, 253, 248, 79, 86, 224, 97, 238, 189, 233, 209, 36, 40, 30,
      145, 153, 110, 129, 163, 34, 255, 72, 152, 245, 26, 182, 237, 217, 52, 67,
      74, 39, 3, 103, 164, 22, 220, 174, 93, 119, 11, 167, 161, 156, 160, 6,
      211, 37, 124, 0, 100, 216, 158, 242, 31, 64, 99, 44, 247, 77, 146, 105,
      69, 207, 136, 172, 57, 55, 221, 222, 98, 200, 16, 188, 66, 239, 121, 171,
      111, 115, 87, 244, 191, 47, 140, 101, 92, 14, 175, 49, 53, 84, 12, 15,
      133, 231, 143, 202, 127, 117, 206, 229, 58, 192, 148, 194, 135, 35, 210, 154,
      157, 46, 150, 251, 234, 43, 196, 91, 241, 89, 25, 226, 131, 177, 232, 109,
      1, 65, 82, 94, 62, 50, 23, 83, 243, 235, 8, 198, 186, 20, 203, 126,
      112, 27, 240, 179, 17, 225, 102, 13, 254, 138, 228, 7, 134, 227, 246, 75
    )

    /**
     * encodedStrings is filled once in init; decodedStrings starts empty and caches each slot
     * after its first decode.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(22)
      var count = 0
      // Each table is a sequence of chunks, every chunk preceded by its length character
      for ((data, firstLength, key) in listOf(Triple("", 7, 106), Triple("", 21, 41))) {
        var pos = -1
        var length = firstLength
        while (true) {
          // pos starts at -1 so the first chunk begins at 0 with no length character; for example,
          // with firstLength 7 the chunk spans 0 to 6, pos becomes 7, data[7] gives the next
          // length, and the increment skips past it.
          pos++
          strings[count++] = unscramble(data.substring(pos, pos + length), key)
          pos += length
          if (pos >= data.length) break
          length = data[pos].code
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(22)
    }

    private fun unscramble(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
      }
      // Interning makes equal decoded strings share one instance.
      return String(chars).intern()
    }

    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot must fall within 0 to 21, the size of both arrays.
      val slot = (index xor key xor 0x3a35) and 0xffff
      // A slot that has already been decoded returns its cached string without decoding again.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first character picks a shift from the permutation table.
      val shift = BYTE_PERMUTATION[chars[0].code and 0xff]
      val mixed = seed xor key
      // Two 8-bit keys come from the low and second bytes of seed xor key, each reduced by the
      // shift and wrapped into 0 to 255; for example, a low byte of 10 with a shift of 20 gives
      // -10, which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character, its key is rotated right by 3 within 8 bits and xored with the
          // decoded character, so each character depends on the one before it at the same parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // The result is stored so later calls for this slot return straight from the cache.
      decodedStrings[slot] = result
      return result
    }
  }
}
