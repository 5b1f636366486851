// Stand-in for the host platform: listener of the application's life cycle, published on its topic.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}
  fun appStarted() {}
  fun appClosing() {}
  fun appWillBeClosed(isRestart: Boolean) {}

  companion object {
    @JvmField val TOPIC: Topic<AppLifecycleListener> = Topic(AppLifecycleListener::class.java)
  }
}
