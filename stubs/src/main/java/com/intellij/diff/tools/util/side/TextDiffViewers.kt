// Stand-in for the host platform: one-sided and two-sided text diff viewers (their editors and current side).
package com.intellij.diff.tools.util.side

import com.intellij.openapi.editor.Editor

interface DiffViewer

enum class Side(val index: Int) { LEFT(0), RIGHT(1) }

open class OnesideTextDiffViewer(val editor: Editor) : DiffViewer

open class TwosideTextDiffViewer(private val editors: List<Editor>) : DiffViewer {
  var currentSide: Side = Side.RIGHT
  val currentEditor: Editor get() = editors[currentSide.index]
}
