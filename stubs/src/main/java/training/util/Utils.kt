// Stand-in for the host platform: lesson utilities (end info, actions by id, the notification group, the learning tool window).
package training.util

import com.intellij.notification.NotificationGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow

class LessonEndInfo(val lessonPassed: Boolean, val currentTaskIndex: Int, val currentVisualIndex: Int)

fun getActionById(actionId: String): AnAction = ActionManager.getInstance().getAction(actionId) ?: error("No action with id $actionId")

val iftNotificationGroup: NotificationGroup = NotificationGroup("IDE Features Trainer")

private val toolWindows = java.util.WeakHashMap<Project, ToolWindow>()

fun learningToolWindow(project: Project): ToolWindow? = synchronized(toolWindows) { toolWindows.getOrPut(project) { com.intellij.openapi.wm.BasicToolWindow("Learn") } }
