package com.jetbrains.rd.platform.codeWithMe.lux.util

// Sets a declared field of this object (searching its class and superclasses) by name.
fun Any.setField(name: String, value: Any?) {
  var type: Class<*>? = javaClass
  while (type != null) {
    val field = type.declaredFields.firstOrNull { it.name == name }
    if (field != null) {
      field.isAccessible = true
      field.set(this, value)
      return
    }
    type = type.superclass
  }
  throw NoSuchFieldException(name)
}
