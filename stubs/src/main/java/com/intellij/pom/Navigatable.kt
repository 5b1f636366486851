// Stand-in for the host platform: something the IDE can navigate to.
package com.intellij.pom

interface Navigatable {
  fun navigate(requestFocus: Boolean)
  fun canNavigate(): Boolean
  fun canNavigateToSource(): Boolean = canNavigate()
}
