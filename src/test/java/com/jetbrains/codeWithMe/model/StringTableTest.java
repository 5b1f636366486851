package com.jetbrains.codeWithMe.model;

import com.intellij.cwm.testFramework.StringTableStopsKt;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The reflective resolver fills its table from packed data that is empty here, so its first use stops there. */
class StringTableTest {
  @Test
  void resolveStopsAtTheEmptyPackedData() {
    ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class, () -> StringTable.resolveMethod(0L, 0L));
    assertInstanceOf(StringIndexOutOfBoundsException.class, e.getCause());
    assertEquals(StringTable.class.getName(), StringTableStopsKt.stoppedClass(e));
  }
}
