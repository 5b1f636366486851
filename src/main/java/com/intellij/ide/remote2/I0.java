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

/** A licence client of one remote session: it reports the licence state of the product and its plug-ins. */
public abstract class I0 {
  protected final s product;
  protected final List<o> plugins;
  protected final IB accounts;
  protected final String serverUrl;
  protected final CompletableFuture<Project> project;
  protected final Function2<Project, Boolean, Unit> onLicenseState;
  protected final Function2<Project, LicensingFacade, Unit> onLicensingFacade;
  protected final File configDir;

  protected I0(s product, List<o> plugins, IB accounts, String serverUrl, CompletableFuture<Project> project,
               Function2<Project, Boolean, Unit> onLicenseState, Function2<Project, LicensingFacade, Unit> onLicensingFacade,
               File configDir) {
    this.product = product;
    this.plugins = plugins;
    this.accounts = accounts;
    this.serverUrl = serverUrl;
    this.project = project;
    this.onLicenseState = onLicenseState;
    this.onLicensingFacade = onLicensingFacade;
    this.configDir = configDir;
  }

  /** Reports the licence state; without a licence facade there is no licence. */
  public void report() {
    project.thenAccept(p -> {
      LicensingFacade facade = LicensingFacade.getInstance();
      if (facade != null) onLicensingFacade.invoke(p, facade);
      onLicenseState.invoke(p, facade != null && facade.getMetadata() != null);
    });
  }
}
