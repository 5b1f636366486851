// Stand-in for the host platform: a module (a name and a directory) and the project's module list.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class Module(val name: String, val moduleDir: VirtualFile?) {
  val moduleFilePath: String get() = (moduleDir?.path ?: name) + "/" + name + ".iml"
}

class ModuleManager private constructor() {
  private val myModules = java.util.concurrent.CopyOnWriteArrayList<Module>()

  val modules: Array<Module> get() = myModules.toTypedArray()

  fun addModule(module: Module) {
    myModules += module
  }

  fun removeModule(module: Module) {
    myModules -= module
  }

  companion object {
    private val managers = java.util.WeakHashMap<Project, ModuleManager>()
    @JvmStatic
    fun getInstance(project: Project): ModuleManager = synchronized(managers) { managers.getOrPut(project) { ModuleManager() } }
  }
}
