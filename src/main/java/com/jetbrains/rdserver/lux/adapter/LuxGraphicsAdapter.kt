package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.image.BufferedImage

// Paints a window into a back buffer and counts the draw operations until the next flush sends them.
class LuxGraphicsAdapter(val connection: LuxHostConnection, width: Int, height: Int) {
  var backBuffer: Image? = BufferedImage(maxOf(width, 1), maxOf(height, 1), BufferedImage.TYPE_INT_ARGB)
    private set
  private var color: Color = Color.BLACK
  private var background: Color = Color.WHITE
  private var font: Font? = null
  private var operations = 0
  var flushCount: Int = 0
    private set
  var graphicsConfiguration: GraphicsConfiguration? = null
    private set

  fun createGraphics(): Graphics2D {
    operations++
    val g = (backBuffer as BufferedImage).createGraphics()
    g.color = color
    g.background = background
    font?.let { g.font = it }
    return g
  }

  fun getFontMetrics(font: Font): FontMetrics? = (backBuffer as? BufferedImage)?.createGraphics()?.getFontMetrics(font)
  fun setColor(c: Color) { color = c }
  fun setBackground(c: Color) { background = c }
  fun setFont(f: Font) { font = f }
  fun setGraphicsConfiguration(gc: GraphicsConfiguration) { graphicsConfiguration = gc }
  fun drawOperationsCollected(): Int = operations
  fun clear() { operations = 0 }

  fun flush() {
    flushCount++
    operations = 0
  }

  fun dispose() {
    backBuffer = null
  }
}
