package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its callers (ConfigDialog, ItemListPanel, LicenseItemPanel, RadioOptionPanel and others): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface DialogSettings {
  String resolveName(int keyHigh, int keyMiddle, com.intellij.ide.remote.ClientContext context, short keyLow);
  String getLabel(com.intellij.jbaccount.ui.ButtonSpec spec, long key);
  String getDisplayText(long key, com.intellij.jbaccount.ui.ButtonSpec spec);
  String getFormattedDate(int keyHigh, com.intellij.jbaccount.ui.ButtonSpec spec, int keyMiddle, short keyLow);
  String getTooltip(int keyHigh, int keyMiddle, com.intellij.jbaccount.ui.ButtonSpec spec, short keyLow);
  String getDescription(com.intellij.jbaccount.ui.ButtonSpec spec, long key);
  String formatValue(com.intellij.jbaccount.ui.ButtonSpec spec, long key, com.intellij.ide.remote.ClientContext context);
}
