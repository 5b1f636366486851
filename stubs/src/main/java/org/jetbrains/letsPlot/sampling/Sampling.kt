// Stand-in for the plotting library: no sampling.
package org.jetbrains.letsPlot.sampling

val samplingNone: Any = "none"
