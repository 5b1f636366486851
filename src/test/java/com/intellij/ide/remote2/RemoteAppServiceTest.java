package com.intellij.ide.remote2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.cwm.testFramework.StringTableStopsKt;
import com.intellij.ide.services.BaseRemoteService;
import com.intellij.idea.Main;
import org.junit.jupiter.api.Test;

/**
 * The remote application service is registered in the descriptor; BaseRemoteService.getInstance() (ProxyBridge's guard)
 * asks the application for it, which stops at its empty table.
 */
class RemoteAppServiceTest {
  @Test
  void serviceFromTheDescriptorStopsAtItsEmptyTable() {
    Main.createApplication();
    ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class, BaseRemoteService::getInstance);
    assertInstanceOf(StringIndexOutOfBoundsException.class, error.getCause());
    assertEquals("com.intellij.ide.remote2.RemoteAppService", StringTableStopsKt.stoppedClass(error));
  }
}
