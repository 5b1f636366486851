package com.intellij.python

import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.nio.file.Path
import kotlin.reflect.jvm.isAccessible

/** The application that the launcher makes from META-INF/plugin.xml, and what it registers. */
object Host {
  val app: ApplicationImpl
    get() = (runCatching { ApplicationManager.getApplication() }.getOrNull() as? ApplicationImpl)?.takeIf { !it.isDisposed }
            ?: Main.createApplication()

  /** The classes registered under the extension tag (in the com.intellij namespace). */
  fun extensionClasses(tag: String): List<String> = app.extensionSpecs("com.intellij.$tag").mapNotNull { it.implementation }

  /** The one extension registered under the tag, as the application makes it. */
  fun <T> extension(tag: String): T = app.extensions("com.intellij.$tag").single() as T

  /** Each class registered under the tag, made with [args] the way its owner does (a kit, a notebook). */
  fun <T> createExtensions(tag: String, vararg args: Any): List<T> = extensionClasses(tag).map { name ->
    val constructor = Class.forName(name).kotlin.constructors.single { c -> c.parameters.count { !it.isOptional } == args.size }
    constructor.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    constructor.callBy(constructor.parameters.take(args.size).zip(args).toMap()) as T
  }

  /** A project opened on a new folder, as the IDE opens one. */
  fun openProject(dir: Path = Files.createTempDirectory("project")): Project {
    app
    return ProjectManager.getInstance().openProject(dir)
  }
}
