// Stand-in for the host platform: system data sent with a feedback report.
package com.intellij.platform.feedback.dialog

interface SystemDataJsonSerializable {
  fun serializeToJson(): String
}
