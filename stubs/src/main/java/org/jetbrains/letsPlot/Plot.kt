// Stand-in for the host platform: (plotting library) a plot is a list of features that builds a spec map.
package org.jetbrains.letsPlot

import org.jetbrains.letsPlot.intern.Feature
import org.jetbrains.letsPlot.intern.FeatureList

class Plot(val features: List<Feature>) {
  operator fun plus(other: Feature): Plot = Plot(features + if (other is FeatureList) other.features else listOf(other))
}

fun letsPlot(): Plot = Plot(emptyList())
