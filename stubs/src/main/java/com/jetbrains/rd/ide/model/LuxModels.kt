// Stand-in for the host platform: generated rd models of client-drawn (Lux) windows.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.OptionalValueProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

data class LxPoint(val x: Double, val y: Double)
data class LxSize(val width: Int, val height: Int)
data class LxCursor(val type: Int)
data class LxGraphicsConfig(val x: Int, val y: Int, val width: Int, val height: Int, val scale: Double)

abstract class LxEvent
enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Wheel }
class LxMouseEvent(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int, val modifiers: Int) : LxEvent()
class LxKeyEvent(val id: Int, val keyCode: Int, val keyChar: Char, val modifiers: Int) : LxEvent()

data class LxLocalComponentId(val id: Int)
abstract class LxLocalComponent
class LxLocalBeControl(val control: BeControl) : LxLocalComponent()

// A handler slot the client calls.
class LxHandler<T> {
  @Volatile private var handler: ((T) -> Unit)? = null
  fun set(handler: (T) -> Unit) { this.handler = handler }
  fun call(value: T) { handler?.invoke(value) }
}

class LxPanel(val location: String) {
  val position = OptionalValueProperty<LxPoint>()
  val size = OptionalValueProperty<LxSize>()
  val preferredSize = OptionalValueProperty<LxSize>()
  val visible = OptionalValueProperty<Boolean>()
  val cursor = OptionalValueProperty<LxCursor>()
  val graphicsConfiguration = OptionalValueProperty<LxGraphicsConfig>()
  val events: ISignal<LxEvent> = Signal()
  val unprocessedKeyEvents: ISignal<LxKeyEvent> = Signal()
  val forceRepaint = LxHandler<Unit>()
  val localComponents = ViewableMap<LxLocalComponentId, LxLocalComponent>()
}
