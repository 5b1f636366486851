// Stand-in for the host platform: text-kind annotations.
package com.intellij.openapi.util

class NlsContexts {
  @Target(AnnotationTarget.TYPE, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
  annotation class ConfigurableName
  annotation class PopupContent
  annotation class Label
  annotation class Tooltip
  annotation class DialogTitle
  annotation class DetailedDescription
  annotation class NotificationContent
  annotation class NotificationTitle
}

annotation class NlsSafe
