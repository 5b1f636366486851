// Stand-in for the host platform: the label of an editor tab.
package com.intellij.ui.tabs.impl

import javax.swing.JComponent

class TabInfo(val text: String)

class TabLabel(val info: TabInfo) : JComponent()
