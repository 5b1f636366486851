package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxGraphicsConfig
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.Rectangle

// The client's screen as a graphics configuration of the backend.
fun LxGraphicsConfig.fromModel(): LuxGraphicsConfiguration = LuxGraphicsConfiguration(Rectangle(x, y, width, height), scale)

fun isHeadless(): Boolean = GraphicsEnvironment.isHeadless()
