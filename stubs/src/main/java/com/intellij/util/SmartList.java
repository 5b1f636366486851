// Stand-in for the host platform: SmartList.
package com.intellij.util;

public class SmartList {
}
