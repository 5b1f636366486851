package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.JComponent

/** A remote page with a local page as its child: both are modified, applied and reset together. */
internal class ThinClientCompositeConfigurableWrapper(
  private val remote: ThinClientRemoteConfigurable,
  private val local: Configurable,
) : HierarchicalConfigurable {
  private val children = mutableListOf(local)

  override fun getDisplayName(): String = remote.getDisplayName()
  override fun getParentId(): String? = remote.getParentId()

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { if (configurable != null) children += configurable }

  override fun createComponent(): JComponent? = remote.createComponent()
  override fun isModified(): Boolean = remote.isModified() || children.any { it.isModified() }

  override fun apply() {
    remote.apply()
    children.forEach { it.apply() }
  }

  override fun reset() {
    remote.reset()
    children.forEach { it.reset() }
  }

  override fun disposeUIResources() {
    remote.disposeUIResources()
    children.forEach { it.disposeUIResources() }
  }
}
