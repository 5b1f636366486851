// Stand-in for the host platform: a line border of given widths per side.
package com.intellij.ui.border

import java.awt.Color
import javax.swing.border.MatteBorder

class CustomLineBorder(color: Color, top: Int, left: Int, bottom: Int, right: Int) : MatteBorder(top, left, bottom, right, color)
