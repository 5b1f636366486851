// Stand-in for the host platform: (plotting library) the tooltip of a layer.
package org.jetbrains.letsPlot.tooltips

class layerTooltips(private val options: Map<String, Any?> = emptyMap()) {
  fun anchor(value: String): layerTooltips = layerTooltips(options + ("anchor" to value))
  fun line(value: String): layerTooltips = layerTooltips(options + ("lines" to ((options["lines"] as List<*>? ?: emptyList<Any>()) + value)))
  fun format(field: String, format: String): layerTooltips =
    layerTooltips(options + ("formats" to ((options["formats"] as List<*>? ?: emptyList<Any>()) + mapOf("field" to field, "format" to format))))
  fun toSpec(): Map<String, Any?> = options
}
