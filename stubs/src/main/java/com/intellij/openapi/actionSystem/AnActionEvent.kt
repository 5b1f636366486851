// Stand-in for the host platform: the event an action gets (its data context and presentation).
package com.intellij.openapi.actionSystem

class AnActionEvent(val dataContext: DataContext, val place: String = "", val presentation: Presentation = Presentation()) {
  fun <T> getData(key: DataKey<T>): T? = key.getData(dataContext)
}
