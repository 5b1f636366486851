// Stand-in for the host platform: a run configuration.
package com.intellij.execution.configurations

abstract class RunConfigurationBase<T>(val name: String)
