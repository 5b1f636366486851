package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

// The settings dialog shared with the client: one session per project (or none for the application).

data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

// A child page, as a link on its parent's default page.
class ConfigurableChild(val id: String, val displayName: String)

// What the client needs to list a settings page.
class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val parentId: String?,
  val children: List<Any>? = null,
  val description: String? = null,
  val isTopComponentProvider: Boolean = false,
  val weight: Int = 0,
  val projectId: RdProjectId? = null,
)

abstract class ConfigurableComponentContent
class BeControlConfigurableComponentContent(val control: BeControl) : ConfigurableComponentContent() {
  val beControl: BeControl get() = control
}
class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class ConfigurableComponent {
  val content: OptProperty<ConfigurableComponentContent> = OptProperty()
}

class TopComponentControllerModel {
  val progress: IProperty<Boolean> = Property(false)
  val showProgress: IProperty<Boolean> get() = progress
  val showProject: IProperty<Boolean> = Property(false)
  val topLeftComponent: IProperty<BeControl?> = Property(null)
}

class TopComponentModel {
  val topComponentControllerModel: IOptProperty<TopComponentControllerModel> = OptProperty()
  val topComponent: IOptProperty<BeControl> = OptProperty()
}

class ConfigurableModel(val id: String = "") {
  val apply: ISignal<Unit> = Signal()
  val reset: ISignal<Unit> = Signal()
  val checkIsModified: ISignal<Unit> = Signal()
  val isModified: IProperty<Boolean> = Property(false)
  val contentComponent: IProperty<ConfigurableComponent?> = Property(null)
  val topComponentModel: IProperty<TopComponentModel?> = Property(null)
}

class RemoteSettingsSession(val configurables: List<ConfigurableInfo>) {
  val canBeDisposed: IProperty<Boolean> = Property(false)
  val plannedToDispose: IProperty<Boolean> = Property(false)
  val apply: ISignal<Unit> = Signal()
  val cancel: ISignal<Unit> = Signal()
  val configurablesModels: ViewableMap<String, ConfigurableModel> = ViewableMap()
}

class RemoteSettingsModel {
  val remoteSettingsSessions: ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession> = ViewableMap()
}

private val remoteSettingsModels = java.util.WeakHashMap<IProtocol, RemoteSettingsModel>()

val IProtocol.remoteSettingsModel: RemoteSettingsModel
  get() = synchronized(remoteSettingsModels) { remoteSettingsModels.getOrPut(this) { RemoteSettingsModel() } }
