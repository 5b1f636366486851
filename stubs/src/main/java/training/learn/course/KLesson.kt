// Stand-in for the host platform: a lesson of a course module.
package training.learn.course

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import training.dsl.LessonContext
import training.lang.LangSupport
import training.util.LessonEndInfo

class IftModule(val name: String, val primaryLanguage: LangSupport?)

class LessonProperties(val canStartInDumbMode: Boolean = false, val openFileAtStart: Boolean = true)

abstract class KLesson(val id: String, val name: String) {
  lateinit var module: IftModule

  abstract val lessonContent: LessonContext.() -> Unit
  open val properties: LessonProperties = LessonProperties()

  open fun beforeCaretApplied(editor: Editor) {}
  open fun prepare(project: Project) {}
  open fun onLessonEnd(project: Project, lessonEndInfo: LessonEndInfo) {}

  /** The lesson's steps, as the framework builds them before the lesson starts. */
  fun buildContent(): LessonContext = LessonContext().apply(lessonContent)
}
