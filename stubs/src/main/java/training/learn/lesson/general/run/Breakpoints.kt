// Stand-in for the host platform: the lesson helpers for breakpoints.
package training.learn.lesson.general.run

import com.intellij.openapi.editor.LogicalPosition
import training.dsl.LessonContext
import training.dsl.LessonSample
import training.dsl.LessonStep
import training.dsl.TaskContext

fun LessonContext.clearBreakpoints() {
  steps += LessonStep.HostTask("clear breakpoints")
}

fun LessonContext.toggleBreakpointTask(sample: LessonSample?, logicalPosition: () -> LogicalPosition, checkLine: Boolean = true,
                                       highlightLineRange: (() -> IntRange)? = null, textContent: TaskContext.() -> Unit) {
  steps += LessonStep.Task(textContent)
}
