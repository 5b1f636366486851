// Stand-in for the host platform: data shown by a profiler view.
package com.intellij.profiler.api

interface ProfilerData
