// Stand-in for the host platform: titled and named borders.
package com.intellij.ui.border

import java.awt.Insets
import javax.swing.border.EmptyBorder

open class IdeaTitledBorder(val title: String?, val insideInsets: Insets, val outsideInsets: Insets) :
  EmptyBorder(outsideInsets.top + insideInsets.top, outsideInsets.left + insideInsets.left,
              outsideInsets.bottom + insideInsets.bottom, outsideInsets.right + insideInsets.right)

open class NamedBorder(val name: String, insets: Insets) : EmptyBorder(insets)
