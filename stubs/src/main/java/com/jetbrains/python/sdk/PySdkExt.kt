// Stand-in for the host platform: the project's Python SDK, kept in the project's user data.
package com.jetbrains.python.sdk

import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.util.Key

private val PYTHON_SDK = Key.create<Sdk>("python.sdk")

var Project.pythonSdk: Sdk?
  @JvmName("pythonSdkOf")
  get() = getUserData(PYTHON_SDK)
  @JvmName("setPythonSdkOf")
  set(value) = putUserData(PYTHON_SDK, value)

fun Project.getPythonSdk(): Sdk? = pythonSdk
