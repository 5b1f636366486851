// Stand-in for the host platform: scale helpers (the stand-in UI is not scaled).
package com.jetbrains.rd.ui.bedsl.util

object BeUtil {
  @JvmStatic fun descale(value: Int): Int = value
}
