package com.intellij.ide.remote2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.cwm.testFramework.StringTableStopsKt;
import com.intellij.ide.services.BaseRemoteService;
import com.intellij.idea.Main;
import com.intellij.openapi.application.ApplicationImpl;
import org.junit.jupiter.api.Test;

/** The remote application service is registered in the descriptor; asking the application for it stops at its empty table. */
class RemoteAppServiceTest {
  @Test
  void serviceFromTheDescriptorStopsAtItsEmptyTable() {
    ApplicationImpl app = Main.createApplication();
    ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class, () -> app.getService(BaseRemoteService.class));
    assertInstanceOf(StringIndexOutOfBoundsException.class, error.getCause());
    assertEquals("com.intellij.ide.remote2.RemoteAppService", StringTableStopsKt.stoppedClass(error));
  }
}
