// Stand-in for the host platform: the kind of a message balloon.
package com.intellij.openapi.ui

enum class MessageType { INFO, WARNING, ERROR }
