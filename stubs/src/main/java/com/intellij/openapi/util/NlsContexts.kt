// Stand-in for the host platform: text-kind annotations.
package com.intellij.openapi.util

class NlsContexts {
  annotation class PopupContent
  annotation class Label
  annotation class Tooltip
  annotation class DialogTitle
}

annotation class NlsSafe
