// Stand-in for the host platform: a text field with extensions (icons) inside.
package com.intellij.ui.components.fields

import com.intellij.ui.components.JBTextField

open class ExtendableTextField(text: String? = null) : JBTextField(text)
