package com.jetbrains.codeWithMe.config

import java.net.URI
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConnectionConfigsTest {
  @Test
  fun `connection info and client bundle are written and read back unchanged, URIs as strings`() {
    val info = ConnectionInfo(
      name = "host", primaryUri = URI("tcp://example.invalid:5990"), secondaryUri = URI("https://example.invalid/join"),
      capabilities = setOf(ComponentEntry("editor", "1")), entries = listOf(PluginEntry("markdown", "2.0")),
      port = 5990, proxy = ObfuscatedStrings("socks://proxy.invalid"),
    )
    val text = Json.encodeToString(ConnectionInfo.serializer(), info)
    assertTrue("\"primaryUri\":\"tcp://example.invalid:5990\"" in text, text)
    assertEquals(info, Json.decodeFromString(ConnectionInfo.serializer(), text))

    val bundle = Json.decodeFromString(ClientBundle.serializer(),
      """{"name":"client","version":"1.0","url":"u","clientUrl":"c","jreVersion":null,"jreUrl":null,"artifacts":[],"features":[]}""")
    assertEquals(bundle, Json.decodeFromString(ClientBundle.serializer(), Json.encodeToString(ClientBundle.serializer(), bundle)))
  }

  @Test
  fun `a config without its required endpoint is refused`() {
    assertThrows<SerializationException> {
      Json.decodeFromString(ConnectionConfig.serializer(), """{"title":"t","subtitle":"s","primary":{"url":"a"},"secondary":{"url":"b"}}""")
    }
  }
}
