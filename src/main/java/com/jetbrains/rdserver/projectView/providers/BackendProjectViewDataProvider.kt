/*
 * Publishes action data for a project view selection made on a client: dataSnapshot reads the
 * client project session and the selection from the snapshot, then fills the sink with an IDE
 * view, clipboard and delete providers, and lazily computed navigatables, files, PSI elements and
 * module data. Each lazy value re-resolves the selection through dataSnapshotNodes, which keeps
 * only ProjectViewNode instances. The result then goes through dataSnapshotPsiItems, which maps
 * each node to a file system item. Both return null rather than an empty list, so keys stay unset
 * when nothing usable is selected. Providers are published only when the session has file write
 * access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleGrouper
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView

import javax.swing.JPanel

internal class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // Without a session or a selection nothing is put in the sink.
    val session = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val selectionData = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return

    val project = session.project
    val dummyComponent = JPanel()
    // The delegator needs a Swing component, so a fresh unattached panel is passed. The selection
    // comes from the overridden getSelectedElements, not from that panel.
    val projectViewDelegator = object : CopyPasteDelegator(project, dummyComponent) {
      override fun getSelectedElements(): Array<PsiElement> =
        dataSnapshotPsiItems(selectionData, session)?.toTypedArray<PsiElement>() ?: PsiElement.EMPTY_ARRAY
    }

    sink[LangDataKeys.IDE_VIEW] = BackendIdeView {
      dataSnapshotPsiItems(selectionData, session)
    }

    // Copy is gated by write access just like cut, paste and delete, so a client without that
    // access gets none of the four providers.
    sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions(session) { projectViewDelegator.copyProvider }
    sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions(session) { projectViewDelegator.cutProvider }
    sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions(session) { projectViewDelegator.pasteProvider }
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions(session) {
      BackendProjectViewDeleteElementProvider
    }

    // Lazy entries are computed only when a consumer asks for the key, and each one resolves the
    // nodes again from selectionData at that moment.
    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
      dataSnapshotNodes(selectionData, session)?.toTypedArray()
    }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE_ARRAY) {
      // Items keep selection order, one per node that resolved to a file system item; a node
      // holding a class contributes its containing file.
      dataSnapshotPsiItems(selectionData, session)?.map { it.virtualFile }?.toTypedArray()
    }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
      dataSnapshotPsiItems(selectionData, session)?.firstOrNull()?.virtualFile
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
      // Uses the raw node values rather than file system items, so a node holding a class yields
      // the class itself, not its file.
      dataSnapshotNodes(selectionData, session)?.mapNotNull { it.value as? PsiElement }?.toTypedArray()
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT) {
      dataSnapshotNodes(selectionData, session)?.firstNotNullOfOrNull { it.value as? PsiElement }
    }
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      val items = dataSnapshotPsiItems(selectionData, session) ?: return@lazy null
      // A selected directory wins even if files come first, so a selection of [A.kt, src] yields
      // src.
      items.filterIsInstance<PsiDirectory>().firstOrNull()?.let { return@lazy it }
      // fall back to the directory containing the first selected file
      for (item in items) {
        (item as? PsiFile)?.containingDirectory?.let { return@lazy it }
      }
      null
    }
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      // Items with no module are skipped, so a selection spanning m1 and no module yields m1,
      // while one spanning m1 and m2 yields null.
      dataSnapshotPsiItems(selectionData, session)
        ?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }
        ?.distinct()
        ?.singleOrNull()
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      // Only a selection of exactly one node yields a context.
      val node = dataSnapshotNodes(selectionData, session)?.singleOrNull() ?: return@lazy null
      moduleContext(session.project, node.value)
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // Null node values are dropped, and an empty selection passes an empty array.
      val nodes = dataSnapshotNodes(selectionData, session)?.mapNotNull { it.value }?.toTypedArray() ?: emptyArray()
      moduleContexts(session.project, nodes).toTypedArray()
    }
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      // Lists every project module regardless of the selection, each as a group built from its
      // module file path.
      ModuleGrouper.instanceFor(session.project).allModules.map { ModuleGroup(listOf(it.moduleFilePath)) }.toTypedArray()
    }
  }

  /**
   * The getter is not invoked when write access is denied.
   */
  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T): T? =
    if (!ClientPermissionManager.getInstance(session).hasFileWriteAccess()) null else getter()

  private fun dataSnapshotNodes(
    selectionData: BackendProjectViewSelection, session: ClientProjectSession
  ): List<ProjectViewNode<*>>? =
    selectionData.getNodes(session).filterIsInstance<ProjectViewNode<*>>().ifEmpty { null }

  private fun dataSnapshotPsiItems(
    selectionData: BackendProjectViewSelection, session: ClientProjectSession
  ): List<PsiFileSystemItem>? {
    val nodes = dataSnapshotNodes(selectionData, session) ?: return null
    return nodes.mapNotNull { findPsiFileSystemItem(it) }.ifEmpty { null }
  }

  /**
   * Resolution order: the node value itself if it is a file system item, then the file containing
   * a PSI value, then, for a project view node with no PSI value, the item for its virtual file.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    (node.value as? PsiFileSystemItem)?.let { return it }
    val psiElement = node.value as? PsiElement
    if (psiElement == null) {
      val projectViewNode = node as? ProjectViewNode<*>
      val virtualFile = projectViewNode?.virtualFile
      if (projectViewNode != null && virtualFile != null) {
        return PsiUtilCore.findFileSystemItem(projectViewNode.project, virtualFile)
      }
      return null
    }
    // A null containingFile stays null through the cast, so mapNotNull in dataSnapshotPsiItems
    // drops that node.
    return psiElement.containingFile as PsiFileSystemItem?
  }
}
