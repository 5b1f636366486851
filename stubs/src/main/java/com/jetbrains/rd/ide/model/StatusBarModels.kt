// Stand-in for the host platform: generated rd models of the client's status bar.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

class RectangleModel(val x: Int, val y: Int, val width: Int, val height: Int)
class MouseEventModel(val id: Int, val modifiers: Int, val x: Int, val y: Int, val clickCount: Int, val button: Int)

abstract class WidgetPresentationModel {
  val shortcutText: IProperty<String?> = Property(null)
  val tooltipText: IProperty<String?> = Property(null)
  val click: ISignal<MouseEventModel> = Signal()
}

class TextWidgetPresentationModel : WidgetPresentationModel() {
  val text: IProperty<String?> = Property(null)
  val alignment: IProperty<Float> = Property(0f)
}

class IconWidgetPresentationModel : WidgetPresentationModel() {
  val icon: IProperty<IconModel?> = Property(null)
}

class MultipleTextValuesWidgetPresentationModel : WidgetPresentationModel() {
  val selectedValue: IProperty<String?> = Property(null)
  val icon: IProperty<IconModel?> = Property(null)
  val showPopup: ISignal<RectangleModel?> = Signal()
}

abstract class WidgetModel(val anchor: String)
class PredefinedWidgetModel(val presentation: WidgetPresentationModel, anchor: String) : WidgetModel(anchor) {
  val updated: ISignal<Unit> = Signal()
}
class CustomWidgetModel(val control: BeControl, anchor: String) : WidgetModel(anchor) {
  val click: ISignal<RectangleModel?> = Signal()
}

class StatusBarModel {
  val id2Widgets: ViewableMap<String, WidgetModel> = ViewableMap()
}

val ProtocolModelRoot.statusBarModel: StatusBarModel
  get() = part(StatusBarModel::class.java) { StatusBarModel() }
