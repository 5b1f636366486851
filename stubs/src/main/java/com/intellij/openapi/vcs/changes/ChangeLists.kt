// Stand-in for the host platform: changes, change lists and their manager (the lists of a project and who listens to them).
package com.intellij.openapi.vcs.changes

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile

/** A change of one file: its path before and after. */
class Change(val beforePath: String?, val afterPath: String?) {
  override fun toString(): String = afterPath ?: beforePath ?: ""
}

class LocalChangeList(val name: String, val changes: List<Change>)

interface ChangeListListener {
  fun changeListsChanged() {}
}

open class ChangeListAdapter : ChangeListListener

open class ChangeListManager {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<ChangeListListener>()

  fun addChangeListListener(listener: ChangeListListener, parent: Disposable) {
    listeners += listener
    Disposer.register(parent, Disposable { listeners -= listener })
  }

  protected fun fireChanged() = listeners.forEach { it.changeListsChanged() }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ChangeListManager = ChangeListManagerImpl.getInstanceImpl(project)
  }
}

/** The change lists of a project and the other kinds of changed files it tracks. */
class ChangeListManagerImpl : ChangeListManager() {
  @Volatile var changeLists: List<LocalChangeList> = emptyList()
    private set
  val deletedFiles: List<String> = emptyList()
  val modifiedWithoutEditing: List<VirtualFile> = emptyList()
  val switchedFilesMap: Map<VirtualFile, String> = emptyMap()
  val switchedRoots: Map<VirtualFile, String> = emptyMap()
  val lockedFolders: List<VirtualFile> = emptyList()
  val logicallyLockedFolders: Map<VirtualFile, String> = emptyMap()
  val unversionedFilesPaths: List<String> = emptyList()

  fun setChangeLists(lists: List<LocalChangeList>) {
    changeLists = lists
    fireChanged()
  }

  companion object {
    private val managers = java.util.WeakHashMap<Project, ChangeListManagerImpl>()

    @JvmStatic
    fun getInstanceImpl(project: Project): ChangeListManagerImpl = synchronized(managers) { managers.getOrPut(project) { ChangeListManagerImpl() } }
  }
}
