// Stand-in for the host platform: marks texts of actions shown to the user.
package com.intellij.openapi.util

class NlsActions {
  @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
  annotation class ActionText
}
