// Stand-in for the host platform: something that answers data ids (a component's data).
package com.intellij.openapi.actionSystem

fun interface DataProvider {
  fun getData(dataId: String): Any?
}
