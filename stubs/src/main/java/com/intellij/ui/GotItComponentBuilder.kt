// Stand-in for the host platform: builds a "got it" balloon from a text with links; headless, the links are kept to be clicked.
package com.intellij.ui

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonBuilder

interface GotItTextBuilder {
  fun link(text: String, action: () -> Unit): String
}

class GotItComponentBuilder(textSupplier: GotItTextBuilder.() -> String) {
  val links: MutableMap<String, () -> Unit> = LinkedHashMap()
  val text: String = object : GotItTextBuilder {
    override fun link(text: String, action: () -> Unit): String {
      links[text] = action
      return "<a href=\"$text\">$text</a>"
    }
  }.textSupplier()
  var header: String? = null
    private set
  var showButton: Boolean = true
    private set

  fun withHeader(header: String): GotItComponentBuilder = apply { this.header = header }

  fun showButton(show: Boolean): GotItComponentBuilder = apply { showButton = show }

  fun build(project: Project, configure: BalloonBuilder.() -> Unit): Balloon =
    BalloonBuilder(text, null).apply(configure).createBalloon()
}
