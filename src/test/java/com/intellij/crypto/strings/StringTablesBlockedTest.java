package com.intellij.crypto.strings;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

/** The string classes keep their text in packed data that is empty in this checkout: they stop at class initialisation. */
class StringTablesBlockedTest {
  @Test
  void eachTableStopsAtItsEmptyData() {
    for (String name : new String[]{"DateFormatter", "MessageStrings", "ResourceStrings"}) {
      assertThrows(ExceptionInInitializerError.class,
                   () -> Class.forName("com.intellij.crypto.strings." + name, true, getClass().getClassLoader()), name);
    }
  }
}
