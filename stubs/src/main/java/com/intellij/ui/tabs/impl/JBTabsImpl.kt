// Stand-in for the host platform: editor tabs (a tab panel with a border thickness).
package com.intellij.ui.tabs.impl

import javax.swing.JPanel

open class JBTabsImpl : JPanel() {
  open val borderThickness: Int get() = 1
}

open class JBEditorTabs : JBTabsImpl()
