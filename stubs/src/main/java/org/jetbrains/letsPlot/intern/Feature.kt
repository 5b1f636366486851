// Stand-in for the host platform: (plotting library) the parts of a plot and its spec.
package org.jetbrains.letsPlot.intern

import org.jetbrains.letsPlot.Plot

abstract class Feature {
  abstract val kind: String
  abstract fun toSpec(): Map<String, Any?>

  operator fun plus(other: Feature): FeatureList =
    FeatureList((if (this is FeatureList) features else listOf(this)) + (if (other is FeatureList) other.features else listOf(other)))
}

class FeatureList(val features: List<Feature>) : Feature() {
  override val kind: String = "list"
  override fun toSpec(): Map<String, Any?> = mapOf("features" to features.map { it.toSpec() })
}

open class OptionsMap(override val kind: String, val options: Map<String, Any?>) : Feature() {
  override fun toSpec(): Map<String, Any?> = options

  operator fun plus(other: OptionsMap): OptionsMap = OptionsMap(kind, options + other.options)
}

/** The plot as a spec: its layers, scales, coordinates and theme. */
fun Plot.toSpec(): MutableMap<String, Any> = mutableMapOf<String, Any>("kind" to "plot").also { spec ->
  for ((kind, group) in features.groupBy { it.kind }) {
    spec[kind] = if (kind == "layer" || kind == "scale") group.map { it.toSpec() } else group.map { it.toSpec() }.reduce { a, b -> a + b }
  }
}
