// Stand-in for the host platform: a separator line in a popup list, with an optional text.
package com.intellij.openapi.ui.popup

class ListSeparator(val text: String? = null)
