// Stand-in for the host platform: a component that holds an action.
package com.intellij.openapi.actionSystem

interface AnActionHolder {
  val action: AnAction
}
