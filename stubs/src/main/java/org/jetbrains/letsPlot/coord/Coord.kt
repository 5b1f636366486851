// Stand-in for the host platform: (plotting library) Cartesian coordinates with x limits.
package org.jetbrains.letsPlot.coord

import org.jetbrains.letsPlot.intern.OptionsMap

fun coordCartesian(xlim: Pair<Number?, Number?>? = null): OptionsMap =
  OptionsMap("coord", mapOf("name" to "cartesian", "xlim" to xlim?.let { listOf(it.first, it.second) }))
