// Stand-in for the host platform: a settings editor page.
package com.intellij.openapi.options

abstract class SettingsEditor<T>
