// Stand-in for the host platform: Element.
package com.intellij.openapi.util.text;

public class Element {
}
