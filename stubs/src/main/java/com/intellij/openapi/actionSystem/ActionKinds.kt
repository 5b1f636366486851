// Stand-in for the host platform: plain action kinds and group constraints.
package com.intellij.openapi.actionSystem

enum class Anchor { FIRST, LAST, BEFORE, AFTER }

class Constraints(@JvmField val myAnchor: Anchor, @JvmField val myRelativeToActionId: String?) {
  companion object {
    @JvmField val LAST = Constraints(Anchor.LAST, null)
    @JvmField val FIRST = Constraints(Anchor.FIRST, null)
  }
}

class Separator : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}

  companion object { @JvmStatic fun getInstance(): Separator = Separator() }
}

open class EmptyAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}

