// Stand-in for the host platform: (plotting library) bar and text layers.
package org.jetbrains.letsPlot.geom

import org.jetbrains.letsPlot.intern.Feature
import org.jetbrains.letsPlot.tooltips.layerTooltips

class BarMapping {
  var x: Any? = null
  var y: Any? = null
}

class geomBar(
  val data: Map<*, *>? = null,
  val sampling: Any? = null,
  val color: Any? = null,
  val fill: Any? = null,
  val width: Number? = null,
  val tooltips: layerTooltips? = null,
  mapping: BarMapping.() -> Unit = {},
) : Feature() {
  private val aes = BarMapping().apply(mapping)
  override val kind: String = "layer"
  override fun toSpec(): Map<String, Any?> = mapOf(
    "geom" to "bar", "data" to data, "mapping" to mapOf("x" to aes.x, "y" to aes.y), "color" to color, "fill" to fill,
    "width" to width, "tooltips" to tooltips?.toSpec())
}

class geomText(
  val x: Number? = null,
  val y: Number? = null,
  val label: String? = null,
  val color: Any? = null,
  val size: Number? = null,
  val family: String? = null,
  val hjust: Any? = null,
  val vjust: Any? = null,
) : Feature() {
  override val kind: String = "layer"
  override fun toSpec(): Map<String, Any?> = mapOf(
    "geom" to "text", "x" to x, "y" to y, "label" to label, "color" to color, "size" to size, "family" to family, "hjust" to hjust, "vjust" to vjust)
}
