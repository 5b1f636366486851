package com.jetbrains.rdserver.actions.timestamps

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession

// The nodes a client has selected in its project view, for the project session that owns them.
class BackendProjectViewSelection(private val session: ClientProjectSession, private val nodes: List<AbstractTreeNode<*>>) {
  fun getNodes(session: ClientProjectSession): List<AbstractTreeNode<*>> =
    if (session.clientId == this.session.clientId && session.project == this.session.project) nodes else emptyList()
}
