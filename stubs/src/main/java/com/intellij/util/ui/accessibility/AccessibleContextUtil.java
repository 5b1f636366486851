// Stand-in for the host platform: accessibility text helpers.
package com.intellij.util.ui.accessibility;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AccessibleContextUtil {
  public static String combineAccessibleStrings(String first, String separator, String second) {
    return Stream.of(first, second).filter(Objects::nonNull).filter(s -> !s.isEmpty()).collect(Collectors.joining(separator));
  }
}
