// Stand-in for the host platform: the open projects and the default project.
package com.intellij.openapi.project

open class ProjectManager {
  val openProjectList: MutableList<Project> = java.util.concurrent.CopyOnWriteArrayList()
  val openProjects: Array<Project> get() = openProjectList.toTypedArray()
  val defaultProject: Project = object : Project {}

  companion object {
    private val instance = ProjectManager()

    @JvmStatic
    fun getInstance(): ProjectManager = instance
  }
}
