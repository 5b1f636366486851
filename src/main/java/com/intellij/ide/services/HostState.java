package com.intellij.ide.services;

/** Project type of the obfuscated code, written from its callers (OuterHost, RemoteAppService): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface HostState {
  boolean isReportable(long key);
  void showError(long key, ClientContext context);
  void showErrorWithCause(long key, ClientContext context, com.intellij.ide.remote2.IOFailure ioFailure);
  java.util.List buildReportLines(long key, ClientContext context, com.intellij.jbaccount.ui.ButtonSpec buttonSpec);
  LicenseRegistry handleReportChoice(ClientContext context, boolean showBuildExpired, boolean showExpired, long key);
  boolean askConfirmation(long key, ClientContext context, boolean showBuildExpired, boolean showExpired);
  void showBrowseDialog(ClientContext context, boolean showBuildExpired, long key, boolean showExpired);
  String buildMessageText(long key, ClientContext context, boolean showBuildExpired);
  String getActionLabel(ClientContext context, boolean forceUpdate, long key);
  com.intellij.ide.services.onboarding.UrlProvider getSession(long key);
}
