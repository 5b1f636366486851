package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderSpi;

/** A path builder made straight from its service provider, for one CertChainResolver. */
final class CertPathBuilderProvider extends CertPathBuilder {
  CertPathBuilderProvider(CertChainResolver owner, CertPathBuilderSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
