/*
 * Implements a backend-side `ToolWindowEx` for one frontend client session, backed by a
 * `BeToolWindow` model. Anchor, visibility, split mode and stripe title are read from the model.
 * Show, hide, activate and remove are forwarded to `BackendServerToolWindowManager` while the
 * session's client id is current. The optional factory sets the window up in `init` and creates
 * content lazily in `createContentIfNeeded`; both are skipped when
 * `BackendToolWindowHost.getFlags()` returns non-null. Many setters do nothing, and callbacks
 * given to show, hide and `setAvailable` are queued through `invokeLater`.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent
import kotlinx.coroutines.launch

/**
 * `lifetime` provides the coroutine scope for the factory's `manage` call, and `session` supplies
 * both the project and the client id that wraps every manager call.
 */
internal class BackendToolWindow(
  private val _id: String,

  /**
   * The Frontend client, on which this tool window was created
   */
  val session: ClientProjectSession,

  private val _model: BeToolWindow,

  /**
   * Factory that initializes the tool window and creates its content
   */
  private val toolWindowFactory: ToolWindowFactory?,

  private val lifetime: Lifetime
) : ToolWindowEx {
  /**
   * Root disposable: it owns the content manager, decides `isDisposed`, and cancels the `manage`
   * coroutine when it is disposed.
   */
  private val disposable: Disposable = Disposer.newDisposable()

  private val _contentManager = BackendContentManager(this)
  private val _decorator = BackendToolwindowHeaderDecorator(this)
  /**
   * Looked up again on each access rather than cached; the cast throws if the project's
   * `ToolWindowManager` is another type.
   */
  private val toolWindowManager: BackendServerToolWindowManager
    get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

  private var _available: Boolean = true
  private var _icon: Icon? = null
  /**
   * Cached conversion of `_icon`. It is cleared whenever the icon changes and rebuilt lazily in
   * `getIconModel`.
   */
  private var _iconModel: IconModel? = null
  /**
   * One-shot guards for `init` and `createContentIfNeeded`; they are only set while `getFlags()`
   * is null.
   */
  private var _initialized = false
  private var _contentCreated = false
  private var additionalGearActions: ActionGroup? = null

  /**
   * Tool window title bar actions
   */
  internal var titleActions: List<AnAction>? = null

  /**
   * `this.component` is `_contentManager.component`, so this block relies on `_contentManager`
   * being initialized above it, since property initializers and init blocks run in declaration
   * order.
   */
  init {
    Disposer.register(disposable, _contentManager)
    _decorator.add(this.component)
  }

  /**
   * 'West' tab action group
   */
  private val westActionGroup = DefaultActionGroup()

  /**
   * On the first call with null flags, the guard is set even if there is no factory, so later
   * calls return at once. With non-null flags, nothing is marked or run. Inside the client id,
   * availability is taken from `shouldBeAvailable` before `factory.init`. Then `manage` is
   * launched in the lifetime's scope, carrying the client id as context.
   */
  internal fun init() {
    val flags = BackendToolWindowHost.getFlags()
    if (flags == null) {
      if (_initialized) return
      _initialized = true
    }

    val factory = toolWindowFactory
    if (flags != null || factory == null) return
    ClientId.withClientId(session.clientId) {
      isAvailable = factory.shouldBeAvailable(project)
      factory.init(this)
      lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
        factory.manage(this@BackendToolWindow, toolWindowManager)
      }.cancelOnDispose(disposable)
    }
  }

  /**
   * Same guard pattern as `init`: the factory builds content at most once per window, and only
   * with null flags.
   */
  internal fun createContentIfNeeded() {
    val flags = BackendToolWindowHost.getFlags()
    if (flags == null) {
      if (_contentCreated) return
      _contentCreated = true
    }
    val factory = toolWindowFactory
    if (flags != null || factory == null) return
    ClientId.withClientId(session.clientId) {
      factory.createToolWindowContent(project, this)
    }
  }

  override fun getId(): String = _id
  override fun getDisposable(): Disposable = disposable

  override fun getProject(): Project = session.project
  override fun isDisposed(): Boolean = Disposer.isDisposed(disposable)
  override fun getComponent(): JComponent = _contentManager.component
  /**
   * Every access through this getter, including the `contentManager` property used by `getTitle`,
   * may trigger content creation first.
   */
  override fun getContentManager(): ContentManager {
    createContentIfNeeded()
    return _contentManager
  }

  /**
   * Returns the manager without creating content, and only once content exists or flags are
   * non-null.
   */
  override fun getContentManagerIfCreated(): ContentManager? =
    if (BackendToolWindowHost.getFlags() != null || _contentCreated) _contentManager else null

  override fun getDecorator(): InternalDecorator = _decorator
  override fun getDecoration(): ToolWindowEx.ToolWindowDecoration = ToolWindowEx.ToolWindowDecoration(_icon, additionalGearActions)
  override fun getAnchor(): ToolWindowAnchor = _model.position.toIdeaAnchor()
  override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {}
  override fun canCloseContents(): Boolean = _model.canCloseContents
  override fun isSplitMode(): Boolean = _model.sideTool
  override fun setSplitMode(split: Boolean, runnable: Runnable?) {}
  /**
   * Nothing is waited on; the callback is always already done.
   */
  override fun getReady(requestor: Any): ActionCallback {
    return ActionCallback.DONE
  }

  /**
   * A missing state value counts as Hidden, so the window reads as invisible until the model
   * reports a state.
   */
  override fun isVisible(): Boolean = _model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden

  /**
   * With non-null flags, visibility alone decides. Otherwise a hidden window is never active, and
   * a visible one is active only if the manager says so.
   */
  override fun isActive(): Boolean {
    val flags = BackendToolWindowHost.getFlags()
    val visible = isVisible
    if (flags != null) return visible
    if (!visible) return false
    return ClientId.withClientId(session.clientId) {
      toolWindowManager.isActiveToolWindow(id)
    }
  }

  /**
   * `forced` is not passed on; only the callback and the auto-focus flag reach the manager.
   */
  override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
    ClientId.withClientId(session.clientId) {
      toolWindowManager.activateToolWindow(id, runnable, autoFocusContents)
    }
  }

  /**
   * The callback is queued right after `showToolWindow` returns, not tied to any later completion.
   */
  override fun show(runnable: Runnable?) {
    ClientId.withClientId(session.clientId) {
      toolWindowManager.showToolWindow(id)
    }

    callLater(runnable)
  }

  override fun hide(runnable: Runnable?) {
    ClientId.withClientId(session.clientId) {
      toolWindowManager.hideToolWindow(id, false)
    }
    callLater(runnable)
  }

  override fun remove() {
    ClientId.withClientId(session.clientId) {
      toolWindowManager.unregisterToolWindow(id)
    }
  }

  override fun isAutoHide(): Boolean = false
  override fun setAutoHide(value: Boolean) {}
  override fun getType(): ToolWindowType = ToolWindowType.DOCKED
  override fun setType(type: ToolWindowType, runnable: Runnable?) {}
  override fun getInternalType(): ToolWindowType = ToolWindowType.DOCKED
  override fun getIcon(): Icon? = _icon
  /**
   * With non-null flags the cached model is dropped but `_icon` stays. Setting an equal icon keeps
   * the existing cache.
   */
  override fun setIcon(icon: Icon) {
    if (BackendToolWindowHost.getFlags() != null) {
      _iconModel = null
      return
    }
    if (icon == _icon) return
    _icon = icon
    _iconModel = null
  }

  /**
   * Example: after `setIcon(x)` the cache is null, so the first call converts `x`, and later calls
   * return that same model until a different icon is set. With non-null flags no conversion
   * happens and the result is always null.
   */
  fun getIconModel(): IconModel? {
    if (BackendToolWindowHost.getFlags() != null) return _iconModel
    if (_iconModel != null) return _iconModel
    if (_icon == null) return _iconModel
    _iconModel = _icon?.toModel()
    return _iconModel
  }

  /**
   * Uses the selected content's display name. Reaching it through `contentManager` can create
   * content as a side effect.
   */
  override fun getTitle(): String? {
    if (BackendToolWindowHost.getFlags() != null) return null
    return contentManager.selectedContent?.displayName
  }

  override fun setTitle(title: String?) {}
  override fun getStripeTitle(): String = _model.title.text.value
  /**
   * Reads `stripeTitle` on each `get`, so the supplier follows later changes to the model's title.
   */
  override fun getStripeTitleProvider(): Supplier<String> = Supplier { this@BackendToolWindow.stripeTitle }
  override fun setStripeTitle(title: String) {}
  override fun setStripeTitleProvider(title: Supplier<String>) {}
  override fun isAvailable(): Boolean = _available

  override fun setAvailable(value: Boolean) {
    setAvailable(value, null)
  }

  /**
   * The callback is queued on every path. Only a real change to false hides the window; a change
   * to true does not show it.
   */
  override fun setAvailable(value: Boolean, runnable: Runnable?) {
    if (BackendToolWindowHost.getFlags() != null) {
      callLater(runnable)
      return
    }
    if (_available == value) {
      callLater(runnable)
      return
    }
    _available = value

    if (!value) {
      toolWindowManager.hideToolWindow(id, false)
    }
    callLater(runnable)
  }

  override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {}
  override fun setDefaultContentUiType(type: ToolWindowContentUiType) {}
  override fun getContentUiType(): ToolWindowContentUiType = ToolWindowContentUiType.TABBED
  override fun installWatcher(contentManager: ContentManager) {
    ContentManagerWatcher.watchContentManager(this, contentManager)
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    _contentManager.addContentManagerListener(listener)
  }

  override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {}
  override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {}
  /**
   * Defaults to true when the manager has no host window for this id.
   */
  override fun isShowStripeButton(): Boolean =
    if (BackendToolWindowHost.getFlags() != null) true
    else toolWindowManager.getHostToolWindow(id)?.isShowStripeButton ?: true

  override fun setShowStripeButton(value: Boolean) {}
  override fun showContentPopup(inputEvent: InputEvent) {}
  override fun setTitleActions(actions: List<AnAction>) {
    this.titleActions = actions
  }

  override fun stretchWidth(value: Int) {}
  override fun stretchHeight(value: Int) {}

  override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
    this.additionalGearActions = additionalGearActions
  }

  internal fun getWestActionGroup(): DefaultActionGroup = westActionGroup

  /**
   * Replaces, rather than appends to, the actions shown in the west group.
   */
  override fun setTabActions(vararg actions: AnAction) {
    westActionGroup.removeAll()
    westActionGroup.addAll(*actions)
  }

  override fun setTabDoubleClickActions(actions: List<AnAction>) {}

  /**
   * A null callback is ignored; otherwise it is queued on the application's event queue.
   */
  private fun callLater(runnable: Runnable?) {
    if (runnable != null) {
      ApplicationManager.getApplication().invokeLater(runnable)
    }
  }
}
