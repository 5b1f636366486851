package com.intellij.cwm.guest.markdown

import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationImpl
import com.jetbrains.rd.ide.model.MarkdownTableGridComponentModel
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.event.MouseEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MarkdownTableGridComponentViewTest {
  @Test
  fun `the registered view binder moves the selection with the mouse and confirms on click`() {
    val app = Main.createApplication()
    @Suppress("UNCHECKED_CAST")
    val binder = app.extensions("com.intellij.viewBinder").single { it is MarkdownTableGridComponentView } as ViewBinder<MarkdownTableGridComponentModel>
    val model = MarkdownTableGridComponentModel()
    var confirmed = 0
    model.selectionConfirmed.advise(Lifetime.Eternal) { confirmed++ }

    val grid = binder.bind(model, Lifetime.Eternal)
    grid.dispatchEvent(MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0, 0, 50, 35, 0, false))
    assertEquals(2, model.selectedRow.value)
    assertEquals(3, model.selectedColumn.value)

    grid.dispatchEvent(MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, 50, 35, 1, false))
    assertEquals(1, confirmed)
    assertEquals(2, model.selectedRow.value)
  }
}
