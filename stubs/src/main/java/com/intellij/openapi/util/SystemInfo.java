// Stand-in for the host platform: operating system flags.
package com.intellij.openapi.util;

public class SystemInfo extends SystemInfoRt {
}
