// Stand-in for the host platform: a build number such as RD-253.1.
package com.intellij.openapi.util;

public class BuildNumber {
  private final String productCode;
  private final int baseline;
  private final int build;

  public BuildNumber(String productCode, int baseline, int build) {
    this.productCode = productCode;
    this.baseline = baseline;
    this.build = build;
  }

  public String getProductCode() {
    return productCode;
  }

  public String asStringWithoutProductCodeAndSnapshot() {
    return baseline + "." + build;
  }
}
