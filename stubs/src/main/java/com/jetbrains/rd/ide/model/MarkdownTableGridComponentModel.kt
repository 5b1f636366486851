// Stand-in for the protocol model: the grid that picks the size of a new Markdown table (selected cell, confirmation).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

class MarkdownTableGridComponentModel {
  val selectedRow: Property<Int> = Property(0)
  val selectedColumn: Property<Int> = Property(0)
  val selectionConfirmed: Signal<Unit> = Signal()
}
