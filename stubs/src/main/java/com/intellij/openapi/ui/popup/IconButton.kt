// Stand-in for the host platform: an icon button of a popup's title.
package com.intellij.openapi.ui.popup

import javax.swing.Icon

class IconButton(val tooltip: String, val icon: Icon, val hovered: Icon)
