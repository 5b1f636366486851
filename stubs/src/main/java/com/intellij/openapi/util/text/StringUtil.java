// Stand-in for the host platform: string helpers.
package com.intellij.openapi.util.text;

public class StringUtil {
  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  public static boolean isEmptyOrSpaces(String s) {
    return s == null || s.isBlank();
  }

  public static String stripHtml(String html, String breaks) {
    return html.replaceAll("(?i)<br\\s*/?>", breaks).replaceAll("<[^>]*>", "");
  }

  /** Cuts text to maxLength characters, with an ellipsis before the last suffixLength ones. */
  public static String shortenTextWithEllipsis(String text, int maxLength, int suffixLength) {
    if (text.length() <= maxLength) return text;
    int prefixLength = maxLength - suffixLength - 1;
    return text.substring(0, prefixLength) + "\u2026" + text.substring(text.length() - suffixLength);
  }
}
