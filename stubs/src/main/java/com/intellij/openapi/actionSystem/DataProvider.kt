// Stand-in for the host platform: a component's source of data for actions.
package com.intellij.openapi.actionSystem

fun interface DataProvider {
  fun getData(dataId: String): Any?
}
