// Stand-in for the host platform: the licensing facade; there is no licence, so there is no facade.
package com.intellij.ui;

public class LicensingFacade {
  public String getMetadata() {
    return null;
  }

  public static LicensingFacade getInstance() {
    return null;
  }
}
