// Stand-in for the host platform: asks each data provider in turn.
package com.intellij.openapi.actionSystem

object CompositeDataProvider {
  @JvmStatic
  fun compose(first: DataProvider, second: DataProvider): DataProvider = DataProvider { id -> first.getData(id) ?: second.getData(id) }
}
