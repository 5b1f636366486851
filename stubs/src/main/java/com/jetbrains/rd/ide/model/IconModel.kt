// Stand-in for the host platform: generated rd model of an icon.
package com.jetbrains.rd.ide.model

class IconModel(val width: Int, val height: Int, val name: String)
