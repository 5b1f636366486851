// Stand-in for the host platform: grouping of a project's modules and the module of an element.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

class ModuleGrouper private constructor(private val project: Project) {
  val allModules: List<Module> get() = ModuleManager.getInstance(project).modules.toList()

  companion object {
    @JvmStatic fun instanceFor(project: Project): ModuleGrouper = ModuleGrouper(project)
  }
}

object ModuleUtilCore {
  /** Which module each element belongs to (the stand-in's own map). */
  val elementModules = java.util.concurrent.ConcurrentHashMap<PsiElement, Module>()

  @JvmStatic fun findModuleForPsiElement(element: PsiElement): Module? = elementModules[element]
}
