// Stand-in for the host platform: an action group whose children the backend keeps up to date.
package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.openapi.actionSystem.DefaultActionGroup

open class LiveActionGroup : DefaultActionGroup()
