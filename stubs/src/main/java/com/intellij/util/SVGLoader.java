// Stand-in for the host platform: loads SVG images; no SVG renderer is here, so nothing is loaded.
package com.intellij.util;

import java.awt.Image;
import java.io.InputStream;
import java.net.URL;

public class SVGLoader {
  public static Image load(URL url, float scale) {
    return null;
  }

  public static Image load(InputStream stream, float scale) {
    return null;
  }
}
