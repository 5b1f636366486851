/*
 * Turns a Markdown table grid model into the Markdown plugin's table-size picker, writing the
 * hovered row and column into the model and firing its confirmation signal on selection.
 */
package com.intellij.cwm.guest.markdown

import com.jetbrains.rd.ide.model.MarkdownTableGridComponentModel
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import javax.swing.JComponent
import org.intellij.plugins.markdown.editor.tables.actions.InsertEmptyTableAction

class MarkdownTableGridComponentView : ViewBinder<MarkdownTableGridComponentModel> {
  /**
   * The confirm callback drops its row and column and only fires selectionConfirmed, so
   * coordinates reach the model solely through selectionChangedCallback.
   */
  @Suppress("UnstableApiUsage")
  override fun bind(viewModel: MarkdownTableGridComponentModel, lifetime: Lifetime): JComponent {
    // Grid size and cell size keep the component's defaults
    return InsertEmptyTableAction.TableGridComponent(
      selectedCallback = { _, _ -> viewModel.selectionConfirmed.fire() },
      selectionChangedCallback = { row, column ->
        viewModel.selectedRow.set(row)
        viewModel.selectedColumn.set(column)
      }
    )
  }
}
