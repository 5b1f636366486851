// Stand-in for the host platform: in-place renaming (whether its balloon shows without a screen).
package com.intellij.refactoring.rename.inplace

object InplaceRefactoring {
  @JvmStatic var showBalloonInHeadlessMode: Boolean = false
    private set

  @JvmStatic
  fun setShowBalloonInHeadlessMode(show: Boolean) {
    showBalloonInHeadlessMode = show
  }
}
