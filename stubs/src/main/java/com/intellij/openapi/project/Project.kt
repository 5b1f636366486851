// Stand-in for the host platform: a project (a folder opened in the IDE), its manager, and the
// activities that the descriptor registers to run after a project opens.
package com.intellij.openapi.project

import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.Disposer
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking

class ProjectImpl(private val base: Path?, app: ApplicationImpl) :
  ComponentManagerImpl(app.descriptor.projectServices, app.descriptor.projectListeners), Project {
  override fun getName(): String = base?.fileName?.toString() ?: "Default"
  override fun getBasePath(): String? = base?.toString()
  override fun getLocationHash(): String = getName() + Integer.toHexString(getBasePath().hashCode())
  override fun isOpen(): Boolean = !isDisposed() && ProjectManager.getInstance().openProjects.contains(this)
  override fun isDefault(): Boolean = base == null
  override fun toString() = "Project(${getName()})"
}

@com.intellij.openapi.components.Service
open class ProjectManager {
  private val open = CopyOnWriteArrayList<Project>()
  val openProjects: Array<Project>
    get() = open.toTypedArray()

  val defaultProject: Project by lazy { ProjectImpl(null, ApplicationManager.getApplication() as ApplicationImpl) }

  /** Opens the folder [path] as a project and runs the registered post-startup activities on it. */
  fun openProject(path: Path): Project {
    val app = ApplicationManager.getApplication() as ApplicationImpl
    val project = ProjectImpl(path, app)
    Disposer.register(app, project)
    open += project
    runBlocking {
      for (activity in app.extensions(POST_STARTUP_ACTIVITY)) {
        (activity as ProjectActivity).execute(project)
      }
    }
    return project
  }

  fun closeProject(project: Project): Boolean {
    open -= project
    Disposer.dispose(project)
    return true
  }

  companion object {
    const val POST_STARTUP_ACTIVITY: String = "com.intellij.postStartupActivity"

    @JvmStatic
    fun getInstance(): ProjectManager = ApplicationManager.getApplication().getService(ProjectManager::class.java)
  }
}

/** Marks actions and extensions that may run while indexes are built. */
interface DumbAware
