// Stand-in for the host platform: generated rd protocol models (plain holders).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

open class ActionTimestampModel

class Solution {
  val isLoaded: IProperty<Boolean> = Property(false)
}
