package com.intellij.ide.remote;

import com.intellij.ide.gdpr.Consent;
import javax.swing.JPanel;

/** The part of the consent panel that shows one consent. */
public class ConsentModel extends JPanel {
  final Consent consent;

  public ConsentModel(Consent consent, long key) {
    this.consent = consent;
  }
}
