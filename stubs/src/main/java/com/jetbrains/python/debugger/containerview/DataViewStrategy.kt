// Stand-in for the host platform: how the data viewer shows a type of value (and what it runs first).
package com.jetbrains.python.debugger.containerview

class DataViewStrategy(val typeName: String, val initExecuteString: String?) {
  companion object {
    private val strategies = listOf(
      DataViewStrategy("ndarray", null),
      DataViewStrategy("DataFrame", "import pandas"),
      DataViewStrategy("Series", "import pandas"),
    )

    /** The strategy of a value type, or null when the viewer cannot show it. */
    @JvmStatic
    fun forType(type: String?): DataViewStrategy? = strategies.find { it.typeName == type }
  }
}

enum class TextFieldCommandSource { SLICING, FORMATTING }
