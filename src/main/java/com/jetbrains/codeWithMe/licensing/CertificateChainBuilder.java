package com.jetbrains.codeWithMe.licensing;

import java.util.ArrayList;
import java.util.List;

/** Holds the trusted roots a certificate chain is built against (the building is called through the reflective table). */
public final class CertificateChainBuilder {
  private final List<byte[]> trustedRoots;

  public CertificateChainBuilder(List<byte[]> trustedRoots) {
    this.trustedRoots = new ArrayList<>(trustedRoots);
  }
}
