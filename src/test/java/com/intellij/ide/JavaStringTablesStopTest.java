package com.intellij.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.cwm.testFramework.StringTableStopsKt;
import com.intellij.ide.b.n.IF;
import com.intellij.ide.eventLog.EventLogProxy;
import com.intellij.ide.onboarding.ConfigDialog;
import com.intellij.ide.remote.onboarding.Lease;
import com.intellij.ide.services.onboarding.OuterHost;
import com.intellij.jbaccount.JbaAccountReflector;
import com.jetbrains.bits.DerBitString;
import com.jetbrains.crypto.ec.CurveConstants;
import com.jetbrains.crypto.loader.XmlDescriptor;
import java.security.SecureRandom;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The Java jobs of 003_com keep their texts in packed tables whose data is the empty literal in this checkout:
 * the first use of each class stops in its static initialiser, and stays so. Each class is touched once here.
 */
class JavaStringTablesStopTest {
  private static void stopsAtTable(String owner, Executable use) {
    ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class, use);
    assertInstanceOf(StringIndexOutOfBoundsException.class, error.getCause());
    assertEquals(owner, StringTableStopsKt.stoppedClass(error));
  }

  private static void classesStopAtTable(List<String> names) {
    for (String name : names) {
      stopsAtTable(name, () -> Class.forName(name));
    }
  }

  @Test
  void licenceScreens() {
    classesStopAtTable(List.of("com.intellij.ide.license.ui.ItemListPanel", "com.intellij.ide.license.ui.LicenseItemPanel",
                               "com.intellij.ide.license.ui.RadioOptionPanel", "com.intellij.ide.license.ui.RoleSelectionPanel",
                               "com.intellij.ide.license.ui.LicenseServerPanel"));
  }

  @Test
  void onboardingDialogsAndPages() {
    stopsAtTable("com.intellij.ide.onboarding.ConfigDialog", () -> new ConfigDialog(null, null, 1L));
    classesStopAtTable(List.of("com.intellij.ide.onboarding.OnboardingDialog", "com.intellij.ide.onboarding.RemoteDialogs",
                               "com.intellij.ide.onboarding.NotificationBridge", "com.intellij.ide.onboarding.ReflectiveIdeProxy",
                               "com.intellij.ide.onboarding.I.D", "com.intellij.ide.onboarding.I.Z"));
  }

  @Test
  void productModelDialogAndRenderer() {
    stopsAtTable("com.intellij.ide.b.n.IF", () -> IF.anyFrameVisible(1L));
    classesStopAtTable(List.of("com.intellij.ide.b.d.Iq", "com.intellij.ide.b.d.bN", "com.intellij.ide.b.n.ID", "com.intellij.ide.b.n.Z"));
  }

  @Test
  void remoteSessionConsentAndErrorReports() {
    stopsAtTable("com.intellij.ide.remote.onboarding.Lease", Lease::new);
    stopsAtTable("com.intellij.ide.services.onboarding.OuterHost", () -> new OuterHost(null, 1L));
    classesStopAtTable(List.of("com.intellij.ide.remote.ConsentPanel", "com.intellij.ide.remote.ReflectiveBridge",
                               "com.intellij.ide.remote.SessionProxy", "com.intellij.ide.remote.onboarding.session.RemoteModelImpl",
                               "com.intellij.ide.remote.proxy.AbstractRemoteProxy", "com.intellij.ide.remote.session.ErrorReportSupport",
                               "com.intellij.ide.remote.session.ProxyBridge", "com.intellij.ide.remote.session.SessionContext",
                               "com.intellij.ide.remote.session.SessionProxy2", "com.intellij.ide.remote.session.SubscriptionTipsController"));
  }

  @Test
  void licenceActivationBuildInfoAndStoredEntries() {
    classesStopAtTable(List.of("com.intellij.ide.remote2.LicenseActivator", "com.intellij.ide.remote2.AppBuildInfo",
                               "com.intellij.ide.remote2.PersistentFileEntry", "com.intellij.ide.remote2.RemoteConfig",
                               "com.intellij.ide.remote2.JsonWalker"));
  }

  @Test
  void eventLogMachineIdAndAccountBridge() {
    stopsAtTable("com.intellij.ide.eventLog.EventLogProxy", EventLogProxy::getState);
    stopsAtTable("com.intellij.jbaccount.JbaAccountReflector", () -> JbaAccountReflector.notifyAuthStateChanged(1L, null));
    classesStopAtTable(List.of("com.intellij.ide.machine.identity.MachineIdentity"));
  }

  @Test
  void bitsCurveAndMarkup() {
    stopsAtTable("com.jetbrains.bits.BitString", () -> new DerBitString(new byte[]{0}, true, 1L));
    stopsAtTable("com.jetbrains.crypto.ec.CurveConstants",
                 () -> CurveConstants.randomBigInteger(0, 0, (short) 1, 8, new SecureRandom()));
    stopsAtTable("com.jetbrains.crypto.loader.XmlDescriptor",
                 () -> XmlDescriptor.parse(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().getChildNodes(), 1L));
    classesStopAtTable(List.of("com.jetbrains.crypto.loader.MarkupEscaper"));
  }
}
