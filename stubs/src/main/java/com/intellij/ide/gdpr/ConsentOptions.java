// Stand-in for the host platform: ConsentOptions.
package com.intellij.ide.gdpr;

public class ConsentOptions {
  public static Object condEAPFeedbackConsent() { return null; }
  public static java.util.List getInstance() { return null; }
}
