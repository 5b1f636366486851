// Stand-in for the host platform: (plotting library) y-axis limits.
package org.jetbrains.letsPlot.scale

import org.jetbrains.letsPlot.intern.OptionsMap

fun ylim(limits: Pair<Number?, Number?>): OptionsMap = OptionsMap("scale", mapOf("aesthetic" to "y", "limits" to listOf(limits.first, limits.second)))
