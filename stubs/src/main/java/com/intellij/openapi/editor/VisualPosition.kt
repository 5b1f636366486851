// Stand-in for the host platform: a line and column on screen.
package com.intellij.openapi.editor

data class VisualPosition(val line: Int, val column: Int)
