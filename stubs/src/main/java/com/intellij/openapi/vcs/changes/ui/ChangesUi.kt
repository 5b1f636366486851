// Stand-in for the host platform: the tree of the changes view (nodes, grouping, the builder of its model) and its content.
package com.intellij.openapi.vcs.changes.ui

import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.changes.Change
import com.intellij.openapi.vcs.changes.LocalChangeList
import com.intellij.openapi.vfs.VirtualFile
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel

/** A node of the changes tree, holding a change list, a change or a folder. */
open class ChangesBrowserNode<T>(userObject: T) : DefaultMutableTreeNode(userObject) {
  open val textPresentation: String get() = userObject.toString()
}

object ChangesTree {
  @JvmField val DEFAULT_GROUPING_KEYS: Collection<String> = listOf("directory", "module")
}

/** How the changes tree groups its nodes; listeners hear of a new grouping. */
class ChangesGroupingSupport(val project: Project, owner: Any, showConflictsNode: Boolean) {
  private val support = PropertyChangeSupport(owner)
  var groupingKeys: Set<String> = emptySet()
    private set

  val grouping: Set<String> get() = groupingKeys

  fun setGroupingKeysOrSkip(keys: Set<String>) {
    val old = groupingKeys
    groupingKeys = keys
    support.firePropertyChange("grouping", old, keys)
  }

  fun addPropertyChangeListener(listener: PropertyChangeListener) = support.addPropertyChangeListener(listener)
}

/** Builds the tree model: a node per change list with a node per change under it. */
class TreeModelBuilder(private val project: Project, private val grouping: Set<String>) {
  private val root = ChangesBrowserNode<Any>("root")

  fun setChangeLists(lists: List<LocalChangeList>, skipSingleDefaultChangeList: Boolean, changeDecorator: Any?): TreeModelBuilder = apply {
    for (list in lists) {
      val listNode = ChangesBrowserNode<Any>(list.name)
      list.changes.forEach { listNode.add(ChangesBrowserNode<Change>(it)) }
      root.add(listNode)
    }
  }

  fun setLocallyDeletedPaths(paths: List<String>): TreeModelBuilder = this
  fun setModifiedWithoutEditing(files: List<VirtualFile>): TreeModelBuilder = this
  fun setSwitchedFiles(files: Map<VirtualFile, String>): TreeModelBuilder = this
  fun setSwitchedRoots(roots: Map<VirtualFile, String>): TreeModelBuilder = this
  fun setLockedFolders(folders: List<VirtualFile>): TreeModelBuilder = this
  fun setLogicallyLockedFiles(files: Map<VirtualFile, String>): TreeModelBuilder = this
  fun setUnversioned(paths: List<String>): TreeModelBuilder = this

  fun build(): DefaultTreeModel = DefaultTreeModel(root)
}

/** A tab of the changes view. */
class Content(val displayName: String)

class ChangesViewContentManager {
  private val contents = LinkedHashMap<String, Content>()

  fun addContent(name: String, content: Content) {
    contents[name] = content
  }

  fun findContent(name: String): Content? = contents[name]

  companion object {
    private val managers = java.util.WeakHashMap<Project, ChangesViewContentManager>()

    @JvmStatic
    fun getInstance(project: Project): ChangesViewContentManager = synchronized(managers) { managers.getOrPut(project) { ChangesViewContentManager() } }
  }
}
