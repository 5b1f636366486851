/*
 * Holds one shared extension point handle for ThinClientExtension implementations, created once.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.extensions.ExtensionPointName

object ExtensionPointHolder {
    val extensionPoint = ExtensionPointName.create<ThinClientExtension>("")
}
