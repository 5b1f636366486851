// Stand-in for the host platform: YesNo.
package com.intellij.openapi.ui;

public class YesNo {
}
