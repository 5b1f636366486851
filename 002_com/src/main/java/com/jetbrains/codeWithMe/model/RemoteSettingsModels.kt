package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

// The settings dialog shared with the client: one session per project (or none for the application).

data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

// What the client needs to list a settings page.
class ConfigurableInfo(val id: String, val displayName: String, val parentId: String?)

abstract class ConfigurableComponentContent
class BeControlConfigurableComponentContent(val control: BeControl) : ConfigurableComponentContent()
class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class ConfigurableComponent {
  val content: IProperty<ConfigurableComponentContent?> = Property(null)
}

class TopComponentControllerModel {
  val progress: IProperty<Boolean> = Property(false)
}

class TopComponentModel {
  val topComponentControllerModel: IProperty<TopComponentControllerModel?> = Property(null)
  val topComponent: IProperty<BeControl?> = Property(null)
}

class ConfigurableModel {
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

val IProtocol.remoteSettingsModel: RemoteSettingsModel
  get() = getOrCreateExtension(RemoteSettingsModel::class.java) { RemoteSettingsModel() }
