// Stand-in for the host platform: a run configuration with its own settings.
package com.intellij.execution.configuration

import com.intellij.execution.configurations.RunConfigurationBase

abstract class AbstractRunConfiguration(name: String) : RunConfigurationBase<Any>(name)
