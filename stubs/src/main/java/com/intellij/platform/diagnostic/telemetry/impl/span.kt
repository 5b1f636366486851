// Stand-in for the host platform: a telemetry span (runs the block).
package com.intellij.platform.diagnostic.telemetry.impl

inline fun <T> span(name: String, block: () -> T): T = block()
