// Stand-in for the host platform: the bridge distributed tests sync protocol events through.
package com.intellij.remoteDev.tests

interface DistributedTestBridge {
  suspend fun syncProtocolEvents()
}
