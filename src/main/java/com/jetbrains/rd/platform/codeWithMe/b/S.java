package com.jetbrains.rd.platform.codeWithMe.b;

import java.util.List;

/** Product information sent by the host: product key, plug-ins, product code. */
public final class S {
  private final String productKey;
  private final List<L> plugins;
  private final String code;

  public S(String productKey, List<L> plugins, String code) {
    this.productKey = productKey;
    this.plugins = plugins;
    this.code = code;
  }

  public String W() {
    return productKey;
  }

  public List<L> I() {
    return plugins;
  }

  public String b() {
    return code;
  }
}
