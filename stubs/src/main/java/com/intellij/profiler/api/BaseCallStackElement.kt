// Stand-in for the host platform: one frame of a profiler call stack.
package com.intellij.profiler.api

abstract class BaseCallStackElement
