// Stand-in for the host platform: the lesson DSL; a lesson's content is built into a list of steps (tasks run later, at lesson time).
package training.dsl

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.vfs.VirtualFile
import java.awt.Component
import java.awt.KeyboardFocusManager
import java.awt.Rectangle
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.tree.TreePath

abstract class LearningDslBase {
  fun strong(text: String): String = "<strong>$text</strong>"
  fun code(text: String): String = "<code>$text</code>"
  fun action(actionId: String): String = "<action>$actionId</action>"
  fun icon(icon: Icon): String = "<icon/>"
}

/** A code sample with the caret place marked by <caret>. */
class LessonSample(val text: String, val startOffset: Int)

fun parseLessonSample(text: String): LessonSample {
  val offset = text.indexOf("<caret>")
  return if (offset < 0) LessonSample(text, 0) else LessonSample(text.replace("<caret>", ""), offset)
}

const val defaultRestoreDelay: Int = 500

/** The text without its mnemonic mark (a single '_' or '&'); a doubled '_' stands for one. */
fun dropMnemonic(text: String): String = text.replace("__", "\u0000").replace("_", "").replace("&", "").replace("\u0000", "_")

class LearningBalloonConfig(
  val side: Balloon.Position,
  val width: Int,
  val duplicateMessage: Boolean = true,
  val highlightingComponent: JComponent? = null,
  val cornerToPointerDistance: Int = -1,
)

/** One step of a lesson, in the order the content gives them. */
sealed class LessonStep {
  class Text(val text: String) : LessonStep()
  class Task(val content: TaskContext.() -> Unit) : LessonStep()
  class RuntimeTask(val content: TaskRuntimeContext.() -> Unit) : LessonStep()
  class Wait(val millis: Int) : LessonStep()
  class ActionTask(val actionId: String, val content: TaskContext.(String) -> String) : LessonStep()
  /** A task made by the framework's helpers (highlighting, breakpoints, SDK checks). */
  class HostTask(val description: String) : LessonStep()
}

class LessonContext : LearningDslBase() {
  val steps: MutableList<LessonStep> = mutableListOf()

  fun task(content: TaskContext.() -> Unit) {
    steps += LessonStep.Task(content)
  }

  fun prepareRuntimeTask(content: TaskRuntimeContext.() -> Unit) {
    steps += LessonStep.RuntimeTask(content)
  }

  fun text(text: String) {
    steps += LessonStep.Text(text)
  }

  fun waitBeforeContinue(millis: Int) {
    steps += LessonStep.Wait(millis)
  }

  fun actionTask(actionId: String, content: TaskContext.(String) -> String) {
    steps += LessonStep.ActionTask(actionId, content)
  }
}

/** What a running task sees: the project, the lesson's editor and file. */
open class TaskRuntimeContext(val project: Project, val editor: Editor, val virtualFile: VirtualFile) : LearningDslBase() {
  val focusOwner: Component? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  fun caret(text: String) {
    caret(editor.document.text.indexOf(text))
  }

  fun caret(offset: Int) {
    editor.caretModel.moveToOffset(offset)
  }

  fun setSample(sample: LessonSample, setCaret: Boolean = true) {
    editor.document.text = sample.text
    if (setCaret) caret(sample.startOffset)
  }

  fun taskInvokeLater(modalityState: ModalityState? = null, runnable: () -> Unit) {
    invokeLater(runnable)
  }
}

class DoneStepContext(project: Project, editor: Editor, virtualFile: VirtualFile) : TaskRuntimeContext(project, editor, virtualFile) {
  var isCompleted: Boolean = false
    private set

  fun completeStep() {
    isCompleted = true
  }
}

class HighlightingOptions {
  var usePulsation: Boolean = false
}

class HighlightTriggerParametersContext(val options: HighlightingOptions) {
  val componentFinders: MutableList<Pair<Class<*>, TaskRuntimeContext.(Component) -> Any?>> = mutableListOf()

  inline fun <reified T : Component> component(noinline finder: TaskRuntimeContext.(T) -> Boolean) {
    componentFinders += T::class.java to { c -> finder(c as T) }
  }

  inline fun <reified T : Component> componentPart(noinline rectangle: TaskRuntimeContext.(T) -> Rectangle?) {
    componentFinders += T::class.java to { c -> rectangle(c as T) }
  }

  fun listItem(checkList: TaskRuntimeContext.(item: Any) -> Boolean) {}

  fun treeItem(checkPath: TaskRuntimeContext.(tree: JTree, path: TreePath) -> Boolean) {}
}

/** A task's content: its texts, checks and restore rules. */
class TaskContext(val project: Project) : LearningDslBase() {
  val texts: MutableList<String> = mutableListOf()
  var rehighlightPreviousUi: Boolean = false
  var propagateHighlighting: Boolean = true

  fun text(text: String, balloon: LearningBalloonConfig? = null) {
    texts += text
  }

  fun type(text: String) {}
  fun addFutureStep(step: DoneStepContext.() -> Unit) {}
  fun timerCheck(delayMillis: Int = 200, checkState: TaskRuntimeContext.() -> Boolean) {}
  fun stateCheck(checkState: TaskRuntimeContext.() -> Boolean) {}
  fun before(preparation: TaskRuntimeContext.() -> Unit) {}
  fun restoreByUi(delayMillis: Int = 0, checkByTimer: Int? = null) {}
  fun restoreState(delayMillis: Int = 0, restoreRequired: TaskRuntimeContext.() -> Boolean) {}

  fun triggerAndBorderHighlight(): HighlightTriggerParametersContext = HighlightTriggerParametersContext(HighlightingOptions())

  fun triggerAndFullHighlight(options: HighlightingOptions.() -> Unit = {}): HighlightTriggerParametersContext =
    HighlightTriggerParametersContext(HighlightingOptions().apply(options))
}

fun TaskContext.proceedLink() {}

fun TaskContext.proposeRestoreForInvalidText(text: String) {}

fun TaskContext.waitSmartModeStep() {}

fun TaskContext.showBalloonOnHighlightingComponent(message: String, position: Balloon.Position = Balloon.Position.below,
                                                   chooser: (List<Component>) -> Component? = { it.firstOrNull() }) {
  texts += message
}

fun LessonContext.highlightButtonById(actionId: String) {
  steps += LessonStep.HostTask("highlight $actionId")
}

fun LessonContext.sdkConfigurationTasks() {
  steps += LessonStep.HostTask("configure SDK")
}

fun LessonContext.showInvalidDebugLayoutWarning() {
  steps += LessonStep.HostTask("debug layout warning")
}

fun LessonContext.highlightOldDebugActionsToolbar() {
  steps += LessonStep.HostTask("highlight debug toolbar")
}

object LessonUtil {
  val productName: String get() = "IDE"

  fun hideStandardToolwindows(project: Project) {}

  fun adjustPopupPosition(context: TaskRuntimeContext, popupId: String): java.awt.Point? = null

  fun restorePopupPosition(project: Project, popupId: String, savedLocation: java.awt.Point?) {}

  fun rawEnter(): String = "<raw_shortcut>Enter</raw_shortcut>"

  fun rawKeyStroke(keyCode: Int): String = "<raw_shortcut>${java.awt.event.KeyEvent.getKeyText(keyCode)}</raw_shortcut>"

  fun actionName(actionId: String): String = ActionManager.getInstance().getAction(actionId)?.templateText ?: actionId

  fun TaskContext.restoreIfModified(sample: LessonSample?) {}

  fun TaskContext.restoreIfModifiedOrMovedIncorrectly(possibleCaretArea: String? = null, sample: LessonSample? = null) {}
}
