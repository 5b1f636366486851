package com.intellij.crypto.strings;

import com.intellij.cwm.testFramework.StringTableStopsKt;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The string classes keep their text in packed data that is empty in this checkout: each stops in its own class
 * initialisation, where the key-table stand-in refuses.
 */
class StringTablesBlockedTest {
  @Test
  void eachTableStopsAtItsEmptyData() {
    for (String name : new String[]{"DateFormatter", "MessageStrings", "ResourceStrings"}) {
      ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class,
          () -> Class.forName("com.intellij.crypto.strings." + name, true, getClass().getClassLoader()), name);
      assertEquals("com.intellij.crypto.strings." + name, StringTableStopsKt.stoppedClass(error, UnsupportedOperationException.class),
                   name);
    }
  }
}
