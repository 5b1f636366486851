package com.jetbrains.rd.platform.codeWithMe.b;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** Certificate extensions the client reads from the host's certificate. */
public final class d {
  private d() {
  }

  /** The extension that names the licence server; none is configured until one is set. */
  public static final class b {
    private static volatile ASN1ObjectIdentifier id;

    private b() {
    }

    public static void set(ASN1ObjectIdentifier value) {
      id = value;
    }

    public static ASN1ObjectIdentifier b() {
      if (id == null) throw new IllegalStateException("no licence-server certificate extension configured");
      return id;
    }
  }
}
