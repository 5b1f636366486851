// Stand-in for the host platform: a node of the project view.
package com.intellij.ide.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

abstract class ProjectViewNode<T : Any>(project: Project, value: T?) : AbstractTreeNode<T>(project, value) {
  open val virtualFile: VirtualFile? get() = null
}
