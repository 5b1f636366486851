// Stand-in for the host platform: settings pages placed in a tree by their parent id, with a weight.
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.Configurable

interface HierarchicalConfigurable : Configurable {
  fun getParentId(): String?
  fun addChild(configurable: Configurable?): HierarchicalConfigurable
}

interface Weighted {
  fun getWeight(): Int
}
