package com.jetbrains.rdserver.projectView

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.lang.Language
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataMap
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.rdserver.Backend
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendProjectViewDataProviderTest {
  private class Dir(override val project: Project, val path: String) : PsiDirectory {
    override val textRange = TextRange(0, 0)
    override val text = ""
    override fun getVirtualFile() = VirtualFile(Path.of(path))
  }

  private class File(override val project: Project, override val name: String, val dir: Dir) : PsiFile {
    override val text = ""
    override val language = Language("TEXT")
    override val containingDirectory: PsiDirectory get() = dir
    override val containingFile: PsiFile get() = this
    override fun getVirtualFile() = VirtualFile(Path.of(dir.path, name))
  }

  private class Node(project: Project, value: PsiElement) : ProjectViewNode<PsiElement>(project, value)

  private fun dataFor(session: ClientProjectSession, vararg selected: PsiElement): DataMap {
    val snapshot = DataMap()
    snapshot.set(BackendDataKeys.PROJECT_SESSION, session)
    snapshot.set(BackendDataKeys.PROJECT_VIEW_SELECTION, BackendProjectViewSelection(session, selected.map { Node(session.project, it) }))
    val sink = DataMap()
    Backend.extension<BackendActionDataProvider>("backendActionDataProvider").dataSnapshot(sink, snapshot)
    return sink
  }

  @Test
  fun `a client's project-view selection gives the data of its files and directories`() {
    val session = Backend.projectSession("controller")
    val dir = Dir(session.project, "/p/src")
    val file = File(session.project, "a.txt", dir)
    val data = dataFor(session, file)

    assertEquals("/p/src/a.txt", data.get(CommonDataKeys.VIRTUAL_FILE)?.path)
    assertEquals(listOf(dir), data.get(LangDataKeys.IDE_VIEW)?.directories?.toList())
    assertEquals(dir, data.get(LangDataKeys.PASTE_TARGET_PSI_ELEMENT))
    assertEquals(listOf<PsiElement>(file), data.get(LangDataKeys.PSI_ELEMENT_ARRAY)?.toList())
    assertNotNull(data.get(PlatformDataKeys.COPY_PROVIDER))
    assertNotNull(data.get(PlatformDataKeys.DELETE_ELEMENT_PROVIDER))
  }

  @Test
  fun `a single selected node gives its module as the module context`() {
    val session = Backend.projectSession("controller")
    val dir = Dir(session.project, "/p/m")
    val module = Module("m", null)
    ModuleUtilCore.elementModules[dir] = module
    try {
      assertEquals(module, dataFor(session, dir).get(LangDataKeys.MODULE_CONTEXT))
    }
    finally {
      ModuleUtilCore.elementModules.remove(dir)
    }
  }

  @Test
  fun `a guest without write access gets no copy, cut, paste or delete`() {
    val session = Backend.projectSession("guest", ClientKind.GUEST)
    val data = dataFor(session, Dir(session.project, "/p"))

    assertNull(data.get(PlatformDataKeys.COPY_PROVIDER))
    assertNull(data.get(PlatformDataKeys.CUT_PROVIDER))
    assertNull(data.get(PlatformDataKeys.PASTE_PROVIDER))
    assertNull(data.get(PlatformDataKeys.DELETE_ELEMENT_PROVIDER))
    assertEquals("/p", data.get(CommonDataKeys.VIRTUAL_FILE)?.path)
  }
}
