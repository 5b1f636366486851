// Stand-in for the host platform: (plotting library) plot themes.
package org.jetbrains.letsPlot.themes

import org.jetbrains.letsPlot.intern.OptionsMap

fun themeClassic(): OptionsMap = OptionsMap("theme", mapOf("name" to "classic"))

fun theme(panelGridMajorY: Any? = null, panelBackground: Any? = null, panelBorder: Any? = null, axisTextX: Any? = null): OptionsMap =
  OptionsMap("theme", mapOf("panel_grid_major_y" to panelGridMajorY, "panel_background" to panelBackground,
                            "panel_border" to panelBorder, "axis_text_x" to axisTextX))

fun elementRect(fill: Any? = null, color: Any? = null, size: Number? = null): Map<String, Any?> =
  mapOf("blank" to false, "fill" to fill, "color" to color, "size" to size)

fun elementText(color: Any? = null): Map<String, Any?> = mapOf("blank" to false, "color" to color)
