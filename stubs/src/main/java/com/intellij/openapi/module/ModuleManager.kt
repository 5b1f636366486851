// Stand-in for the host platform: modules of a project, kept as a project service.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import java.util.concurrent.CopyOnWriteArrayList

class ModuleManager {
  val modules = CopyOnWriteArrayList<Module>()
  /** Which module each element belongs to (the stand-in's own map). */
  val elementModules = java.util.concurrent.ConcurrentHashMap<PsiElement, Module>()

  companion object {
    @JvmStatic fun getInstance(project: Project): ModuleManager = project.getService(ModuleManager::class.java)
  }
}

class ModuleGrouper private constructor(private val project: Project) {
  val allModules: List<Module> get() = ModuleManager.getInstance(project).modules

  companion object {
    @JvmStatic fun instanceFor(project: Project): ModuleGrouper = ModuleGrouper(project)
  }
}

object ModuleUtilCore {
  @JvmStatic fun findModuleForPsiElement(element: PsiElement): Module? =
    element.project?.let { ModuleManager.getInstance(it).elementModules[element] }
}
