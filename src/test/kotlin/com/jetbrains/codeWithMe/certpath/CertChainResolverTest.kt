package com.jetbrains.codeWithMe.certpath

import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.Date
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.KeyUsage
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import com.intellij.cwm.testFramework.stoppedClass
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CertChainResolverTest {
  private fun keys(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()

  private fun certificate(subject: String, issuer: String, keys: KeyPair, signer: PrivateKey, ca: Boolean): X509Certificate {
    val now = System.currentTimeMillis()
    val builder = JcaX509v3CertificateBuilder(X500Name(issuer), BigInteger.valueOf(now), Date(now - 60_000), Date(now + 86_400_000),
                                              X500Name(subject), keys.public)
      .addExtension(Extension.basicConstraints, true, BasicConstraints(ca))
      .addExtension(Extension.keyUsage, true, KeyUsage(if (ca) KeyUsage.keyCertSign else KeyUsage.digitalSignature))
    return JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withECDSA").build(signer)))
  }

  @Test
  fun `a chain made with Bouncy Castle stops at the resolver's packed table before any check`() {
    val rootKeys = keys()
    val root = certificate("CN=Root", "CN=Root", rootKeys, rootKeys.private, true)
    val client = certificate("CN=client", "CN=Root", keys(), rootKeys.private, false)

    val error = assertThrows<ExceptionInInitializerError> {
      CertChainResolver(ByteArray(0), listOf(root.encoded), true).buildCertPath(client.encoded, emptyList(), false)
    }
    assertTrue(error.cause is StringIndexOutOfBoundsException, "${error.cause}")
    assertEquals(CertChainResolver::class.java.name, stoppedClass(error))
  }
}
