// Stand-in for the host platform: (plotting library) no sampling.
package org.jetbrains.letsPlot.sampling

val samplingNone: Any = "none"
