package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/** A certificate store made straight from its service provider, for one CertChainResolver. */
final class CollectionCertStoreProvider extends CertStore {
  CollectionCertStoreProvider(CertChainResolver owner, CertStoreSpi spi, Provider provider, String type,
                              CertStoreParameters params) {
    super(spi, provider, type, params);
  }
}
