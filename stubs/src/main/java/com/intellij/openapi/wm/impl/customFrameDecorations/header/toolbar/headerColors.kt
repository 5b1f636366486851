// Stand-in for the host platform: the background of a main-toolbar button in a state.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color = if (state < 0) Color.GRAY.darker() else Color.GRAY
