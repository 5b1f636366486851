// Stand-in for the host platform: the running application, as a Kotlin function.
@file:JvmName("ApplicationUtil")
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

fun getApplication(): Application = ApplicationManager.getApplication()
