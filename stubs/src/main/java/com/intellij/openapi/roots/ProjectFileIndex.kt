// Stand-in for the host platform: the project's content is everything under its base directory.
package com.intellij.openapi.roots

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Paths

class ProjectFileIndex private constructor(private val project: Project) {
  fun isInContent(file: VirtualFile): Boolean {
    val base = project.basePath ?: return false
    return file.toNioPath().toAbsolutePath().normalize().startsWith(Paths.get(base).toAbsolutePath().normalize())
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ProjectFileIndex = ProjectFileIndex(project)
  }
}
