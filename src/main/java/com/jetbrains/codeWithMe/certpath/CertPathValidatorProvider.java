package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;

/** A path validator made straight from its service provider, for one CertChainResolver. */
final class CertPathValidatorProvider extends CertPathValidator {
  CertPathValidatorProvider(CertChainResolver owner, CertPathValidatorSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
