package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.ide.ui.UISettings
import com.intellij.jupyter.py.ift.getLearningModulePath
import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.python.Host
import com.intellij.python.featuresTrainer.ift.PythonLessonsUtil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import training.dsl.LessonStep
import training.dsl.TaskContext
import training.dsl.TaskRuntimeContext
import training.lang.LangSupport
import training.learn.course.IftModule
import training.learn.course.KLesson
import training.util.LessonEndInfo
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.SwingUtilities

class JupyterOnboardingTourLessonTest {
  @TempDir
  lateinit var dir: Path

  private val language = object : LangSupport {
    override val contentRootDirectoryName = "NotebookLearningProject"
    override fun copyLearningProjectFiles(projectDirectory: File): Boolean {
      Files.createDirectories(projectDirectory.toPath().resolve("dataspell_demo/data"))
      Files.writeString(projectDirectory.toPath().resolve("dataspell_demo/data/libraries_by_python_version.csv"), "library,total_count\n")
      return true
    }
    override fun getSdkForProject(project: Project, selectedSdk: Sdk?): Sdk? = null
    override fun applyProjectSdk(sdk: Sdk, project: Project) {}
  }

  private fun attachDemo(project: Project): Module {
    val demo = VirtualFile(getLearningModulePath(language))
    return Module("dataspell_demo", demo).also { ModuleManager.getInstance(project).addModule(it) }
  }

  private fun event(notification: Notification) =
    AnActionEvent.createFromDataContext("Notification", null) { id -> if (id == NotificationAction.NOTIFICATION_KEY.name) notification else null }

  @Test
  fun `the lesson prepares its project in a scratch directory, builds its steps, and puts the UI settings back at its end`() {
    System.setProperty("ift.learning.projects.path", dir.toString())
    val lesson = Host.extension<KLesson>("learningLesson") as JupyterOnboardingTourLesson
    lesson.module = IftModule("notebooks", language)
    val project = Host.openProject(dir)
    val root = dir.resolve("NotebookLearningProject")
    Files.createDirectories(root.resolve("old"))
    attachDemo(project)

    lesson.prepare(project)
    assertEquals(0, ModuleManager.getInstance(project).modules.size)
    assertFalse(Files.exists(root.resolve("old")))
    assertTrue(Files.exists(root.resolve("dataspell_demo/data/libraries_by_python_version.csv")))

    val settings = UISettings.getInstance()
    settings.hideToolStripes = true
    settings.showNewMainToolbar = false
    val steps = lesson.buildContent().steps
    val notebook = VirtualFile(root.resolve("dataspell_demo/my_analysis.ipynb"))
    val runtime = TaskRuntimeContext(project, EditorImpl(DocumentImpl(""), project), notebook)
    val texts = steps.flatMap { step ->
      when (step) {
        is LessonStep.Text -> listOf(step.text)
        is LessonStep.Task -> TaskContext(project).apply(step.content).texts
        is LessonStep.ActionTask -> TaskContext(project).let { listOf(step.content(it, step.actionId)) + it.texts }
        is LessonStep.RuntimeTask -> emptyList<String>().also { step.content(runtime) }
        else -> emptyList()
      }
    }
    assertEquals(listOf("jupyter.onboarding.change.ui.settings", "jupyter.onboarding.intro"), texts.filter { "change.ui" in it || ".intro" in it }.take(2))
    assertTrue("jupyter.onboarding.install.pandas" in texts && "jupyter.onboarding.install.matplotlib" in texts)
    assertEquals(listOf("jupyter.onboarding.congratulations", "jupyter.onboarding.cleaunup.informer"), texts.takeLast(2))
    assertEquals(false to true, settings.hideToolStripes to settings.showNewMainToolbar)
    assertEquals("my_analysis.ipynb", lesson.notebookName)
    assertTrue(runtime.editor.document.text.startsWith("#%%\nimport pandas as pd"))

    attachDemo(project)
    FileEditorManager.getInstance(project).openFile(notebook, true)
    lesson.onLessonEnd(project, LessonEndInfo(true, 41, 30))
    SwingUtilities.invokeAndWait {}
    assertEquals(true to false, settings.hideToolStripes to settings.showNewMainToolbar)
    assertEquals("none", project.getUserData(PythonLessonsUtil.ONBOARDING_FEEDBACK_DATA)!!.usedInterpreter)
    assertFalse((FileEditorManager.getInstance(project).allEditors.single() as TextEditor).editor.document.isWritable)

    val notification = Notification.shown.last()
    assertEquals("jupyter.onboarding.cleanup.notification.title", notification.title)
    notification.actions.single().actionPerformed(event(notification))
    assertEquals(0, ModuleManager.getInstance(project).modules.size)
    assertTrue(notification.isExpired)

    attachDemo(project)
    val link = LearningDirectoryDetachNotificationAction("detach", lesson, project)
    link.actionPerformed(event(Notification("g", "t", "c", com.intellij.notification.NotificationType.INFORMATION)))
    assertEquals(0, ModuleManager.getInstance(project).modules.size)
  }
}
