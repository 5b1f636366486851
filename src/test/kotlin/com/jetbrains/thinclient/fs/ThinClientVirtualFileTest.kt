package com.jetbrains.thinclient.fs

import com.intellij.platform.kernel.frontend.split.ClientCausalityRequestInterceptor
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.thinclient.assertStopsAtStringTable
import fleet.rpc.core.RpcMessage
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test

class ThinClientVirtualFileTest {
  @Test
  fun `a remote file and the RPC causality interceptor stop at their string tables`() {
    assertStopsAtStringTable(ThinClientVirtualFile::class.java.name) { ThinClientVirtualFileSystem { ByteArray(0) }.findOrCreate(RdFileId(1), null) }
    assertStopsAtStringTable(ClientCausalityRequestInterceptor::class.java.name) {
      runBlocking { ClientCausalityRequestInterceptor.interceptCallRequest(RpcMessage.CallRequest("1", "s", "m")) }
    }
  }
}
