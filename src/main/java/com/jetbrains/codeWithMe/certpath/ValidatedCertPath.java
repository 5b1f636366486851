package com.jetbrains.codeWithMe.certpath;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** A client certificate and the path that was built and validated for it. */
public final class ValidatedCertPath {
  private final X509Certificate clientCertificate;
  private final CertPath certPath;

  public ValidatedCertPath(X509Certificate clientCertificate, CertPath certPath) {
    this.clientCertificate = clientCertificate;
    this.certPath = certPath;
  }

  /** The switch of the alternative branches in CertChainResolver; 0 means the checks run as written. */
  static int flag() {
    return 0;
  }

  public X509Certificate getClientCertificate() {
    return clientCertificate;
  }

  public CertPath getCertPath() {
    return certPath;
  }
}
