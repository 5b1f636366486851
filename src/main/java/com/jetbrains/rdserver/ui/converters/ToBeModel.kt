package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import java.awt.Component
import java.awt.Container
import java.lang.reflect.ParameterizedType
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.text.JTextComponent

// The registered converter whose component type fits, nearest type first.
@Suppress("UNCHECKED_CAST")
private fun findConverter(component: Component): RdConverter<Component>? {
  var best: Pair<RdConverter<*>, Class<*>>? = null
  for (converter in RdConverter.EP_NAME.extensionList) {
    val type = converterType(converter.javaClass) ?: continue
    if (!type.isInstance(component)) continue
    if (best == null || best.second.isAssignableFrom(type)) best = converter to type
  }
  return best?.first as RdConverter<Component>?
}

private fun converterType(c: Class<*>): Class<*>? {
  for (type in c.genericInterfaces) {
    if (type is ParameterizedType && type.rawType == RdConverter::class.java) {
      return when (val arg = type.actualTypeArguments[0]) {
        is Class<*> -> arg
        is ParameterizedType -> arg.rawType as? Class<*>
        else -> null
      }
    }
  }
  return c.superclass?.let { converterType(it) }
}

// Converts a component: by its registered converter, else labels, text fields and containers plainly.
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  findConverter(this)?.let { return it.convert(this, trackOptions, lifetime) }
  val control = when (this) {
    is JLabel -> BeLabel(false).also { it.text.set(text) }
    is JTextComponent -> BeTextBox().also { it.text.set(text ?: "") }
    is Container -> BeGrid(components.map { it.toBeModel(trackOptions, lifetime) })
    else -> BeControl()
  }
  if (this is JComponent) ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(this, trackOptions, control, lifetime)
  return control
}
