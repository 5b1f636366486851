// Stand-in for the host platform: an action shown in a toolbar by its own component.
package com.intellij.openapi.actionSystem

import javax.swing.JComponent

interface CustomComponentAction {
  fun createCustomComponent(presentation: Presentation, place: String): JComponent
}
