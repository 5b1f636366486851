/*
 * Publishes this host's RemoteSettingsSession into the protocol's remote settings model and wires
 * the session's requests to local Configurable objects. When a client session opens a configurable
 * model, the host creates that configurable's Swing component and routes apply, reset and modified
 * checks to it, with each call made under the local client id. The component is sent to the client
 * through a direct-transfer control. bind does one refresh on the EDT and then subscribes to
 * dynamic plugin events, and requestRefresh merges repeated refresh requests into one run. A
 * session is replaced only after the old one reports canBeDisposed. Components are cached by
 * configurable identity until a session-wide apply or cancel disposes them. Log and message
 * strings are decoded on demand by the two top-level helpers.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities

/**
 * Every subscription, data provider and coroutine started here is bound to lifetime. project may
 * be null, in which case the session key carries a null project id.
 */
class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  val session: ClientAppSession
) {
  /**
   * Identifies this host's entry in model.remoteSettingsSessions. Refreshes read and replace only
   * this slot.
   */
  val key: RemoteSettingsSessionKey = RemoteSettingsSessionKey(project?.rdProjectId)

  /**
   * The model is looked up through the session protocol on every access rather than stored.
   */
  val model: RemoteSettingsModel
    get() = session.protocol.remoteSettingsModel

  /**
   * Set by the first requestRefresh call and cleared when the launched refresh starts. Any number
   * of calls before that point therefore produce a single refresh.
   */
  private val isRefreshRequested = AtomicBoolean(false)

  /**
   * The map compares keys by reference, so two configurables that are equal by equals still get
   * separate components. A null value is stored when no component could be created, and the next
   * call with createIfNeeded tries to create one again.
   */
  private val initializedConfigurables = IdentityHashMap<Configurable, JComponent?>()

  /**
   * While the guard flag is set, only the cached value is returned, which may be null, and nothing
   * is created. Otherwise a missing component is created and cached only when createIfNeeded is
   * true. For example, a first call with false returns null and leaves the cache empty.
   */
  fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    val component = initializedConfigurables[configurable]

    if (isGuardActive()) return component

    if (component == null && createIfNeeded) {
      val newComponent = ConfigurableCardPanel.createConfigurableComponent(configurable)
      initializedConfigurables[configurable] = newComponent
      return newComponent
    }

    return component
  }

  /**
   * Calls disposeUIResources on each cached configurable before clearing the map, so the next
   * getComponent builds a fresh component. It runs after a session-wide apply or cancel.
   */
  private fun disposeComponents() {
    initializedConfigurables.keys.forEach { it.disposeUIResources() }
    initializedConfigurables.clear()
  }

  /**
   * Inside the coroutine, the initial refresh finishes on the EDT before the plugin listener is
   * subscribed. The listener connection is disposed with a disposable nested in lifetime.
   */
  fun bind(): Job = lifetime.coroutineScope.launch {
    withContext(Dispatchers.EDT) {
      refreshRemoteSettingsModel()
    }

    ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable()).subscribe(
        DynamicPluginListener.TOPIC, DynamicPluginListenerImpl(this@BackendRemoteSettingsHost)
    )
  }

  /**
   * compareAndSet lets only the first pending caller launch work. The flag is reset at the start
   * of the coroutine, so a request that arrives while a refresh runs schedules one more.
   */
  fun requestRefresh() {
    if (!isRefreshRequested.compareAndSet(false, true)) {
      return
    }

    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Four cases. If there is no session, a new one is published. If the old session has
   * canBeDisposed set, it is replaced. If it is not yet planned for disposal, it is marked and the
   * host waits. If it is already planned, only a trace is written. A session is therefore never
   * overwritten before its client allows it.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val oldModelSession = model.remoteSettingsSessions[key]
    if (oldModelSession == null) {
      LOG.trace(decoded(701008427, -701026031, 38052709234156L.toInt()))
      model.remoteSettingsSessions[key] = createNewSession()
    } else if (oldModelSession.canBeDisposed.value) {
      LOG.trace(decoded(701008428, -701035549, 38052709234156L.toInt()))
      model.remoteSettingsSessions[key] = createNewSession()
    } else if (!oldModelSession.plannedToDispose.value) {
      LOG.trace(decoded(701008429, 701010944, 38052709234156L.toInt()))
      oldModelSession.plannedToDispose.set(true)
      // new session will be published when dispose would be completed
      oldModelSession.canBeDisposed.advise(lifetime) { canDispose ->
        LOG.trace(decoded(64696190, -64697907, 89189226172585L.toInt()) + canDispose)
        // Once canBeDisposed turns true, requestRefresh runs the refresh again, which now takes
        // the canBeDisposed branch and publishes the replacement.
        if (canDispose) {
          LOG.trace(decoded(64696185, -64706922, 89189226172585L.toInt()))
          requestRefresh()
        }
      }
    } else {
      LOG.trace(decoded(701008430, -701020723, 38052709234156L.toInt()))
    }
  }

  /**
   * Runs on the Default dispatcher. A session that is not the controller gets an empty session
   * with no configurables and none of the wiring below.
   */
  suspend fun createNewSession(): RemoteSettingsSession = withContext(Dispatchers.Default) {
    if (!session.isController) {
      return@withContext RemoteSettingsSession(emptyList())
    }

    val configurables = BackendConfigurablesStorage(project)
    val newModelSession = RemoteSettingsSession(configurables.configurablesInfos)

    // Collects every configurable whose model the client opened. The apply and cancel handlers
    // read this set and clear it, and the model view adds to it.
    val probablyChangedConfigurables = mutableSetOf<UnnamedConfigurable>()

    val group = BackendConfigurableGroup(configurables)
    val rootGroupConfigurableGroups = listOf(group)
    val mySettings = MySettings(newModelSession, this@BackendRemoteSettingsHost, probablyChangedConfigurables, rootGroupConfigurableGroups)

    // expose the backend settings through the data context of this panel
    val dataContextPanel = JPanel()
    // The provider is registered only if lifetime is still alive and is removed when it
    // terminates. It answers Settings.KEY with mySettings and null for any other id.
    lifetime.bracketIfAlive({
      DataManager.registerDataProvider(dataContextPanel) { dataId ->
        if (Settings.KEY.`is`(dataId)) mySettings
        else null
      }
    }, {
      DataManager.removeDataProvider(dataContextPanel)
    })


    // Order matters: modified configurables are applied before the set is cleared and the
    // components are disposed.
    newModelSession.apply.advise(lifetime) {
      applyChangesIfNeed(probablyChangedConfigurables)
      probablyChangedConfigurables.clear()
      disposeComponents()
    }
    // Cancel drops the collected configurables and components without calling apply on any of
    // them.
    newModelSession.cancel.advise(lifetime) {
      probablyChangedConfigurables.clear()
      disposeComponents()
    }

    val spotlightsManager = BackendSpotlightsManager(project, listOf(group), newModelSession, lifetime, lifetime.coroutineScope)

    // Each configurable model gets its own lifetime. An id the storage cannot resolve gets an
    // error label instead of wiring, and is not added to the change set.
    newModelSession.configurablesModels.view(lifetime) { configurableModelLifetime, configurableId, configurableModel ->
      val configurable = configurables.getConfigurable(configurableId)
      if (configurable == null) {
        showConfigurableNotFoundError(configurableId, configurableModel, configurableModelLifetime)
        return@view
      }

      probablyChangedConfigurables.add(configurable)
      initConfigurableModel(configurableModel, configurable, configurableModelLifetime, spotlightsManager, dataContextPanel)
    }

    LOG.trace(SessionStrings.decoded(1321927793, -1321931568, 91406815928053L.toInt()))

    newModelSession
  }

  /**
   * The component is created eagerly, before content is requested. Every call into the
   * configurable is wrapped in ClientId.localId so it runs as the local client.
   */
  private fun initConfigurableModel(
    configurableModel: ConfigurableModel,
    configurable: Configurable,
    configurableModelLifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent
  ) {
    val configurableComponent = ClientId.withExplicitClientId(ClientId.localId) {
      getComponent(configurable, true)
    }

    // Only ConfigurationException is caught and shown to the user. Any other throwable escapes the
    // handler.
    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      } catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }
    configurableModel.reset.advise(configurableModelLifetime) {
      ClientId.withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }
    // Works as a request and reply: the client fires checkIsModified, and the answer comes back
    // through the isModified property.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val modified = ClientId.withExplicitClientId(ClientId.localId) {
        configurable.isModified
      }
      configurableModel.isModified.set(modified)
    }

    // Each non-null content component model gets its own lifetime, and the cached configurable
    // component is reused for it.
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { contentLifetime, componentModel ->
      createComponent(componentModel, configurable, configurableComponent, contentLifetime, spotlightsManager, dataContextPanel)
    }

    // A top component is wired only when the configurable provides one.
    val topComponentProvider = configurable.asTopComponentProvider()
    if (topComponentProvider != null) {
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { topLifetime, componentModel ->
        createComponent(componentModel, topComponentProvider, topLifetime)
      }
    }
  }

  /**
   * Logs the missing id as an error. It then fills every non-null content component that appears
   * for this model with a label showing the same message.
   */
  private fun showConfigurableNotFoundError(
    configurableId: String,
    configurableModel: ConfigurableModel,
    lifetime: Lifetime,
  ) {
    val message = SplitBackendBundle.message(decoded(-847889213, -847896620, 151171744527L.toInt()), configurableId)
    LOG.error(message)

    configurableModel.contentComponent.advise(lifetime) {
      it?.apply {
        content.set(BeControlConfigurableComponentContent(message.label()))
      }
    }
  }

  /**
   * A null Swing component produces empty content. Otherwise the spotlight painter is installed,
   * the component is wrapped for transfer, and its dialog window, if there is one, is flagged.
   */
  private fun createComponent(
    target: ConfigurableComponent,
    configurable: Configurable,
    configurableComponent: JComponent?,
    lifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent
  ) {
    if (configurableComponent == null) {
      target.content.set(EmptyConfigurableComponentContent())
      return
    }

    spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)

    val beControl = createDirectTransferComponent(
      lifetime,
      session,
      configurableComponent,
      rdComponent = dataContextPanel,
    )

    // mark the hosting dialog as a settings host window
    SwingUtilities.getWindowAncestor(configurableComponent)?.let {
      (it as? JDialog)?.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
    }

    // Content is published last, after the painter and the window property are in place.
    target.content.set(BeControlConfigurableComponentContent(beControl))
  }

  private fun createComponent(
    target: TopComponentModel,
    topComponentProvider: Configurable.TopComponentProvider,
    lifetime: Lifetime,
  ) {
    // The controller model is attached to the target before the provider is asked for its center
    // component, and the same model is handed to that component's controller.
    val model = TopComponentControllerModel()

    target.topComponentControllerModel.set(model)

    val component = topComponentProvider.getCenterComponent(BackendTopComponentController(model, lifetime, this))
    val beControl = createDirectTransferComponent(
      lifetime,
      session,
      component,
    )

    target.topComponent.set(beControl)
  }

  /**
   * Works in two passes: it queries isModified on every collected configurable, then applies only
   * those reported as modified. It then logs timing and error counts. For example, with 3
   * collected, 1 modified and 1 throwing from isModified, it applies 1, and count is 3, applied is
   * 1, totalErrors is 1.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    // the time source is resolved reflectively on every call
    fun currentTime(): Long {
      val arguments = StringTable.pack()
      val method = StringTable.resolveMethod(-4642783419616483368L, 132216179244783L)
      return try {
        method.invoke(null, *arguments) as Long
      } catch (ite: InvocationTargetException) {
        throw ite.targetException
      }
    }

    val start = currentTime()

    var totalErrors = 0
    var totalApplyErrors = 0

    val configurablesToApply = buildList {
      probablyChangedConfigurables.forEach {
        val isModified = try {
          ClientId.withExplicitClientId(ClientId.localId) {
            it.isModified
          }
        }
        catch (t: Throwable) {
          // A failing isModified is counted and treated as unmodified, so that configurable is
          // skipped in the apply pass.
          totalErrors++
          LOG.error(t)
          false
        }

        if (isModified) {
          add(it)
        }
      }
    }

    val afterIsModified = currentTime()
    configurablesToApply.forEach {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          it.apply()
        }
      } catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, it)
      } catch (t: Throwable) {
        totalApplyErrors++
        LOG.error(t)
      }
    }

    val afterApply = currentTime()

    // Both figures are differences between values returned by the reflectively resolved method.
    val tIsModified = afterIsModified - start
    val tApply = afterApply - afterIsModified
    val count = probablyChangedConfigurables.count()
    val applied = configurablesToApply.count()

    val salt = 132216179244783L.toInt()
    // The statistics line interleaves decoded labels with six numbers: the two elapsed figures,
    // the collected count, the applied count and both error counts.
    val stat = buildString {
      append(decoded(93995297, 93994008, salt))
      append(tIsModified)

      append(decoded(93995296, -94009711, salt))
      append(tApply)

      append(decoded(93995303, -93986845, salt))
      append(count)

      append(decoded(93995302, 93985573, salt))
      append(applied)

      append(decoded(93995301, 94007343, salt))
      append(totalErrors)

      append(decoded(93995300, 93991173, salt))
      append(totalApplyErrors)
    }

    // For example, tIsModified = 50 and tApply = 1200 exceeds the second limit, so the prefixed
    // line is logged as a warning. With 50 and 900, it goes to trace.
    if (tIsModified > 100 || tApply > 1000) {
      LOG.warn(decoded(93995323, -93991288, salt) + stat)
    }
    else {
      LOG.trace(stat)
    }
  }

  /**
   * For a Configurable, the header names its display name and the project comes from
   * SettingsTreeView.prepareProject. Otherwise a generic header is used and the project falls back
   * to the first project session, which may be null.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val htmlBuilder = HtmlBuilder()
    val customProject = if (configurable is Configurable) {
      htmlBuilder.append(SplitBackendBundle.message(decoded(544575826, -544600190, 3289400372871L.toInt()), configurable.displayName)).br()
      SettingsTreeView.prepareProject(null, configurable)
    } else {
      htmlBuilder.append(SplitBackendBundle.message(decoded(544575825, -544579534, 3289400372871L.toInt()))).br()
      null
    }
    val message = htmlBuilder.append(e.messageHtml).wrapWith(HtmlChunk.html()).toString()

    Messages.showMessageDialog(customProject ?: session.projectSessions.firstOrNull()?.project, message, e.title, Messages.getErrorIcon())
  }

  // Encoded strings used while creating a new session; decoded on first use
  private object SessionStrings {
    /**
     * Holds 256 entries, indexed by the low byte of an encoded string's first char.
     */
    private val SEEDS = intArrayOf(
      69, 126, 19, 178, 148, 112, 119, 244, 222, 0, 32, 62, 59, 79, 253, 211,
      1, 107, 17, 18, 206, 70, 64, 137, 115, 213, 42, 65, 121, 85, 195, 31,
      12, 111, 9, 139, 204, 34, 226, 95, 127, 54, 231, 106, 154, 221, 225, 162,
      194, 153, 4, 14, 229, 246, 6, 228, 74, 41, 149, 82, 159, 20, 197, 241,
      66, 114, 233, 72, 254, 183, 212, 46, 140, 201, 97, 134, 98, 175, 240, 247,
      108, 60, 136, 7, 184, 210, 125, 182, 186, 251, 128, 146, 100, 177, 105, 73,
      133, 171, 50, 223, 68, 131, 190, 168, 152, 242, 130, 96, 157, 196, 91, 109,
      92, 255, 192, 22, 123, 3, 52, 202, 75, 252, 88, 165, 47, 181, 145, 173,
      144, 167, 199, 29, 193, 147, 205, 237, 48, 45, 248, 216, 169, 236, 245, 188,
      5, 36, 51, 129, 120, 116, 87, 16, 93, 155, 150, 207, 163, 56, 13, 230,
      217, 250, 8, 61, 164, 110, 238, 103, 185, 142, 81, 218, 132, 35, 43, 57,
      104, 118, 198, 33, 39, 63, 239, 78, 166, 94, 227, 191, 102, 179, 28, 189,
      90, 37, 141, 232, 200, 76, 71, 135, 180, 53, 83, 187, 26, 203, 77, 161,
      99, 234, 80, 151, 143, 174, 224, 215, 209, 243, 117, 38, 214, 86, 101, 235,
      249, 170, 30, 15, 27, 67, 208, 58, 220, 172, 10, 122, 23, 156, 40, 11,
      55, 124, 84, 89, 158, 21, 24, 2, 219, 44, 25, 49, 113, 176, 138, 160
    )

    /**
     * Cycled by character position in unpackStrings, so it has to keep exactly seven entries.
     */
    private val MASKS = intArrayOf(19, 11, 33, 1, 66, 11, 77)

    /**
     * Holds two slots, and decoded indices must stay within them.
     */
    private val strings = arrayOfNulls<String>(2)

    init {
      unpackStrings(strings, 0, "", 29, 114, MASKS)
    }

    /**
     * A cache parallel to strings: a filled slot means that index has already been decoded.
     */
    private val decodedStrings = arrayOfNulls<String>(2)

    /**
     * Passes this object's own slot mask and tables, so its indices do not mix with those of the
     * companion object.
     */
    fun decoded(slotKey: Int, cipherKey: Int, salt: Int): String =
      decryptString(slotKey, cipherKey, salt, 0x1a84, SEEDS, strings, decodedStrings)
  }

  companion object {
    private val STRING_SEEDS = intArrayOf(
      207, 95, 213, 13, 169, 66, 193, 106, 212, 152, 232, 58, 38, 130, 73, 59,
      136, 54, 153, 50, 78, 89, 45, 60, 98, 77, 110, 14, 31, 57, 125, 39,
      166, 180, 4, 248, 255, 225, 145, 119, 32, 196, 237, 143, 27, 231, 114, 109,
      6, 161, 174, 142, 104, 91, 226, 68, 218, 168, 234, 85, 70, 247, 252, 216,
      84, 150, 184, 141, 228, 219, 72, 155, 111, 163, 206, 79, 75, 120, 217, 227,
      108, 201, 9, 11, 177, 90, 105, 97, 10, 62, 188, 100, 93, 12, 203, 190,
      19, 56, 223, 2, 189, 144, 47, 154, 253, 162, 211, 128, 17, 205, 146, 26,
      71, 208, 230, 94, 198, 88, 148, 103, 121, 83, 167, 18, 200, 182, 140, 209,
      138, 199, 112, 30, 183, 117, 240, 132, 122, 99, 7, 107, 185, 1, 87, 23,
      25, 176, 221, 102, 64, 158, 165, 159, 215, 243, 233, 151, 197, 137, 24, 241,
      61, 139, 92, 16, 202, 129, 187, 238, 220, 53, 251, 29, 3, 65, 224, 43,
      172, 33, 34, 82, 116, 192, 250, 42, 242, 67, 171, 44, 37, 113, 86, 131,
      123, 35, 181, 160, 157, 63, 74, 28, 133, 41, 178, 80, 191, 69, 249, 194,
      36, 40, 244, 46, 210, 195, 229, 126, 0, 147, 179, 21, 15, 164, 22, 20,
      76, 214, 246, 127, 96, 5, 222, 245, 156, 55, 49, 52, 101, 186, 254, 135,
      204, 175, 8, 235, 118, 239, 81, 173, 170, 115, 51, 48, 149, 134, 124, 236
    )

    private val STRING_MASKS = intArrayOf(26, 27, 126, 31, 67, 100, 119)

    /**
     * Twenty-nine slots, filled by the two unpack calls in init.
     */
    private val strings = arrayOfNulls<String>(29)

    /**
     * The second call starts at the count returned by the first, so its segments follow the first
     * batch with no gap.
     */
    init {
      val count = unpackStrings(strings, 0, "", 8, 16, STRING_MASKS)
      unpackStrings(strings, count, "", 11, 21, STRING_MASKS)
    }

    private val decodedStrings = arrayOfNulls<String>(29)

    private fun decoded(slotKey: Int, cipherKey: Int, salt: Int): String =
      decryptString(slotKey, cipherKey, salt, 0xffffffc4.toInt(), STRING_SEEDS, strings, decodedStrings)

    /**
     * It is declared after strings, the init block and decodedStrings, so those arrays are ready
     * when this initializer calls decoded.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create(
      decoded(-1822439130, 1822437943, 10146535192312L.toInt())
    )

    val LOG: Logger = Logger.getInstance(BackendRemoteSettingsHost::class.java)

    /**
     * A single static flag shared by every host. While it is set, getComponent returns cached
     * components without creating new ones.
     */
    private var guardActive = false

    @JvmStatic
    fun setGuardActive(value: Boolean) { guardActive = value }

    @JvmStatic
    fun isGuardActive(): Boolean = guardActive

    /**
     * The logical negation of isGuardActive, exposed as a property.
     */
    @JvmStatic
    val isUnguarded: Boolean
      get() = !isGuardActive()
  }
}

/** Splits length-prefixed, XOR-masked segments of [packed] into [target] starting at [start]; returns the next free slot. */
private fun unpackStrings(target: Array<String?>, start: Int, packed: String, firstLength: Int, mask: Int, masks: IntArray): Int {
  // After each segment, the char at the current offset gives the length of the next segment. The
  // loop pre-increments offset past that char. For example, with firstLength 8, chars 0 to 7 form
  // the first segment, and the char at offset 8 sets the next length. Each char is XORed with mask
  // xor masks[j % 7].
  var count = start
  var length = firstLength
  var offset = -1
  while (true) {
    offset++
    val chars = packed.substring(offset, offset + length).toCharArray()
    var j = 0
    do {
      chars[j] = (chars[j].code xor (mask xor masks[j % 7])).toChar()
      j++
    } while (j < chars.size)
    target[count++] = String(chars).intern()
    offset += length
    if (offset >= packed.length) return count
    length = packed[offset].code
  }
}

/** Decodes the entry selected by [slotKey] and [salt], caching the result in [cache]. */
private fun decryptString(
  slotKey: Int,
  cipherKey: Int,
  salt: Int,
  slotMask: Int,
  seeds: IntArray,
  strings: Array<String?>,
  cache: Array<String?>
): String {
  // The slot index is the low 16 bits of slotKey xor salt xor slotMask, and it must fall within
  // both arrays.
  val index = (slotKey xor salt xor slotMask) and 0xffff
  if (cache[index] == null) {
    val chars = strings[index]!!.toCharArray()
    // The seed is chosen by the low byte of the entry's first char.
    val seed = seeds[chars[0].code and 0xff]
    val mixed = cipherKey xor salt
    // The even-position and odd-position keys come from the low and second bytes of cipherKey xor
    // salt minus the seed, wrapped into 0 to 255. For example, a byte of 10 with a seed of 20
    // gives -10 + 256 = 246.
    var evenKey = (mixed and 0xff) - seed
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - seed
    if (oddKey < 0) oddKey += 256
    // Each key is rotated right by 3 within 8 bits and XORed with the char it just decoded. Every
    // decoded char therefore changes the key for the next char of the same parity.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      } else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    // The decoded string is interned and cached, so later calls for the same index skip decoding.
    cache[index] = String(chars).intern()
  }
  return cache[index]!!
}
