package com.jetbrains.thinclient.connection.certificates

import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String
import java.security.cert.X509Certificate

object CertificateIdentity {
  /** The text value of the extension [oid] of [certificate]. */
  fun readExtension(certificate: X509Certificate, oid: String): String {
    val wrapped = certificate.getExtensionValue(oid) ?: throw IllegalArgumentException("certificate has no extension $oid")
    val value = ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(wrapped).octets)
    return (value as? ASN1String)?.string ?: throw IllegalArgumentException("extension $oid is not text")
  }
}
