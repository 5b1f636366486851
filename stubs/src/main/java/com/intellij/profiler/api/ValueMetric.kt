// Stand-in for the host platform: the unit of the values in a call tree.
package com.intellij.profiler.api

interface ValueMetric

object TimeValueMetric : ValueMetric
