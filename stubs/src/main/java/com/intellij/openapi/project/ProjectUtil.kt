// Stand-in for the host platform: the directory of a module.
package com.intellij.openapi.project

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile

object ProjectUtil {
  @JvmStatic
  fun guessModuleDir(module: Module): VirtualFile? = module.moduleDir
}
