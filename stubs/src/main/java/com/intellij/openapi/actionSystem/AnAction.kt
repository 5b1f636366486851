// Stand-in for the host platform: actions, their events, presentations and data contexts.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project
import javax.swing.Icon

enum class ActionUpdateThread { BGT, EDT }

class Presentation(text: String? = null) {
  private val changes = java.beans.PropertyChangeSupport(this)
  private val clientProperties = java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.util.Key<*>, Any>()

  var text: String? = text
    set(value) {
      val old = field
      field = value
      changes.firePropertyChange(PROP_TEXT, old, value)
    }

  fun addPropertyChangeListener(listener: java.beans.PropertyChangeListener) = changes.addPropertyChangeListener(listener)

  fun getClientProperty(key: com.intellij.openapi.util.Key<*>): Any? = clientProperties[key]

  fun putClientProperty(key: com.intellij.openapi.util.Key<*>, value: Any?) {
    val old = if (value == null) clientProperties.remove(key) else clientProperties.put(key, value)
    changes.firePropertyChange(key.toString(), old, value)
  }

  companion object {
    const val PROP_TEXT: String = "text"
  }

  var description: String? = null
  var icon: Icon? = null
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  var isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible
    set(value) {
      isEnabled = value
      isVisible = value
    }

  fun clone(): Presentation = Presentation(text).also {
    it.description = description
    it.icon = icon
    it.isEnabled = isEnabled
    it.isVisible = isVisible
  }
}

abstract class AnAction(text: String? = null, description: String? = null, icon: Icon? = null) {
  val templatePresentation: Presentation = Presentation(text).also {
    it.description = description
    it.icon = icon
  }

  val templateText: String?
    get() = templatePresentation.text

  open fun update(e: AnActionEvent) {}

  /** The shortcuts that run this action while [component] has the focus. */
  var shortcutSet: ShortcutSet? = null
    private set

  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent?) {
    this.shortcutSet = shortcutSet
  }

  abstract fun actionPerformed(e: AnActionEvent)

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT
}

abstract class ActionGroup(text: String? = null, val isPopup: Boolean = false) : AnAction(text) {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  override fun actionPerformed(e: AnActionEvent) {}
}

open class DefaultActionGroup(text: String? = null, popup: Boolean = false) : ActionGroup(text, popup) {
  private val children = mutableListOf<AnAction>()

  constructor(vararg actions: AnAction) : this() {
    children += actions
  }

  private val constraints = java.util.IdentityHashMap<AnAction, Constraints>()

  fun add(action: AnAction) {
    children += action
  }

  fun add(action: AnAction, constraints: Constraints) {
    children += action
    this.constraints[action] = constraints
  }

  fun addAll(vararg actions: AnAction) {
    children += actions
  }

  fun removeAll() {
    children.clear()
    constraints.clear()
  }

  /** The constraints the child was added with ([Constraints.LAST] when none were given); null for a non-child. */
  fun getConstraints(action: AnAction): Constraints? =
    if (children.any { it === action }) constraints[action] ?: Constraints.LAST else null

  fun addAll(actions: Collection<AnAction>) {
    children += actions
  }

  fun remove(action: AnAction) {
    children -= action
  }

  val childActionsOrStubs: Array<AnAction>
    get() = children.toTypedArray()

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()
}

fun interface DataContext {
  fun getData(dataId: String): Any?

  @Suppress("UNCHECKED_CAST")
  fun <T> getData(key: DataKey<T>): T? = getData(key.name) as T?

  companion object {
    @JvmField val EMPTY_CONTEXT: DataContext = DataContext { null }
  }
}

class DataKey<T> private constructor(val name: String) {
  fun getData(dataContext: DataContext): T? = dataContext.getData(this)

  fun `is`(dataId: String): Boolean = name == dataId

  override fun toString() = name

  companion object {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, DataKey<*>>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> create(name: String): DataKey<T> = keys.getOrPut(name) { DataKey<T>(name) } as DataKey<T>
  }
}

// CommonDataKeys is declared in Java (CommonDataKeys.java) so that array keys take arrays of subtypes.

class AnActionEvent(
  val dataContext: DataContext,
  val presentation: Presentation,
  val place: String,
) {
  fun <T> getData(key: DataKey<T>): T? = dataContext.getData(key)

  var inputEvent: java.awt.event.InputEvent? = null

  val project: Project?
    get() = getData(CommonDataKeys.PROJECT)

  companion object {
    @JvmStatic
    fun createFromDataContext(place: String, presentation: Presentation?, dataContext: DataContext): AnActionEvent =
      AnActionEvent(dataContext, presentation ?: Presentation(), place)

    @JvmStatic
    fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                    event: java.awt.event.InputEvent?): AnActionEvent =
      AnActionEvent(dataContext, presentation ?: Presentation(), place).also { it.inputEvent = event }

    @JvmStatic
    fun createFromAnAction(action: AnAction, place: String, dataContext: DataContext): AnActionEvent =
      AnActionEvent(dataContext, action.templatePresentation.clone(), place)
  }
}
