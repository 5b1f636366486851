package com.intellij.ide.remote2;

import com.intellij.ide.b.U.o;
import com.intellij.ide.b.s;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A licence client for a product that ships as a plug-in of the host. */
public final class IT extends I0 {
  public IT(s product, String productCode, String productName, List<o> plugins, IB accounts, String serverUrl,
            CompletableFuture<Project> project, Function2<Project, Boolean, Unit> onLicenseState,
            Function2<Project, LicensingFacade, Unit> onLicensingFacade, int keyHigh, int keyMiddle, short keyLow, File configDir) {
    super(product, plugins, accounts, serverUrl, project, onLicenseState, onLicensingFacade, configDir);
  }
}
