// Stand-in for the host platform: a point relative to a component.
package com.intellij.ui.awt

import java.awt.Component
import java.awt.Point

data class RelativePoint(val component: Component, val point: Point)
