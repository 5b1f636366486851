// Stand-in for the host platform: an editor with its Swing component.
package com.intellij.openapi.editor.ex

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.VisualPosition
import java.awt.Point
import javax.swing.JComponent

interface EditorEx : Editor {
  val contentComponent: JComponent
  fun visualPositionToXY(position: VisualPosition): Point
}
