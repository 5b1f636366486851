package com.jetbrains.rdserver.ui

import com.jetbrains.rdserver.Backend
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.ui.popup.BackendBePopupChooserBuilder
import javax.swing.JList
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class BackendBePopupChooserBuilderTest {
  @Test
  fun `without the client popup's texts the builder gives the plain popup holding the list`() {
    val list = JList(arrayOf("a", "b"))
    val builder = BackendBePopupChooserBuilder(Backend.session("client"), list)
    builder.setTitle("Choose").setResizable(true).setItemChosenCallback(Runnable { })

    val popup = builder.createPopup()

    assertFalse(popup is BackendBeAbstractPopup)
    assertEquals("Choose", popup.title)
    assertSame(list, popup.content.getComponent(0))
  }
}
