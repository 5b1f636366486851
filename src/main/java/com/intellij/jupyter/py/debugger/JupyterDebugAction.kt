package com.intellij.jupyter.py.debugger

import com.intellij.openapi.project.DumbAwareAction

/** Debugs the current notebook cell; lessons find it under its class name as action id. */
abstract class JupyterDebugAction : DumbAwareAction()
