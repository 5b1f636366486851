// Stand-in for the host platform: text-kind annotations.
package com.intellij.openapi.util

class NlsContexts {
  annotation class PopupContent
  annotation class Label
  annotation class Tooltip
  annotation class DialogTitle
  annotation class DetailedDescription
  annotation class NotificationContent
  annotation class NotificationTitle
}

annotation class NlsSafe
