package com.intellij.ide.remote.onboarding;

import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.remote.session.RemoteEntity;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The onboarding dialog shown for a remote entity. */
public class OnboardingDialog2 extends DialogWrapper {
  final RemoteEntity entity;
  final ClientSession2 session;

  public OnboardingDialog2(RemoteEntity entity, ClientSession2 session, int high, int mid, short low) {
    super(null, true);
    this.entity = entity;
    this.session = session;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
