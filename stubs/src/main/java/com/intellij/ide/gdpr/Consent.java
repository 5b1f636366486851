// Stand-in for the host platform: Consent.
package com.intellij.ide.gdpr;

public class Consent {
}
