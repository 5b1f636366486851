package com.intellij.ide.services;

public interface HostState {
  boolean isReportable(long key);
  void showError(long key, com.intellij.ide.services.ClientContext context);
  void showErrorWithCause(long key, com.intellij.ide.services.ClientContext context, com.intellij.ide.remote2.IOFailure ioFailure);
  java.util.List buildReportLines(long key, com.intellij.ide.services.ClientContext context, com.intellij.jbaccount.ui.ButtonSpec buttonSpec);
  com.intellij.ide.services.LicenseRegistry handleReportChoice(com.intellij.ide.services.ClientContext context,                                             boolean showBuildExpired,                                             boolean showExpired,                                             long key);
  boolean askConfirmation(long key,                                  com.intellij.ide.services.ClientContext context,                                  boolean showBuildExpired,                                  boolean showExpired);
  void showBrowseDialog(com.intellij.ide.services.ClientContext context, boolean showBuildExpired, long key, boolean showExpired);
  String buildMessageText(long key, com.intellij.ide.services.ClientContext context, boolean showBuildExpired);
  String getActionLabel(com.intellij.ide.services.ClientContext context, boolean forceUpdate, long key);
  com.intellij.ide.services.onboarding.UrlProvider getSession(long key);
}
