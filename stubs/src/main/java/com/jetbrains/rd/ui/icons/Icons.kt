// Stand-in for the host platform: icons as rd models.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

fun Icon.toModel(): IconModel = IconModel(iconWidth, iconHeight, toString())
