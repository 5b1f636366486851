package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableInfo

// The settings pages the backend offers, from the registered configurable providers.
class BackendConfigurablesStorage(private val project: Project?) {
  private val configurables: Map<String, Configurable> =
    BackendConfigurableProviders.providers.flatMap { it(project) }.associateBy { it.displayName }

  val configurablesInfos: List<ConfigurableInfo> = configurables.map { (id, c) -> ConfigurableInfo(id, c.displayName, null) }

  fun getConfigurable(id: String): Configurable? = configurables[id]
}

// Where settings pages come from; the host registers its providers here.
object BackendConfigurableProviders {
  val providers = java.util.concurrent.CopyOnWriteArrayList<(Project?) -> List<Configurable>>()
}

// The pages of one storage shown as one group.
class BackendConfigurableGroup(val storage: BackendConfigurablesStorage) {
  val configurables: List<Configurable> get() = storage.configurablesInfos.mapNotNull { storage.getConfigurable(it.id) }
}
