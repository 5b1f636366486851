package com.intellij.ide.remote.components;

import com.intellij.ide.remote.PanelHost;
import javax.swing.JPanel;

/** The footer of the consent panel, for the panel host. */
public class FooterPanel extends JPanel {
  final PanelHost host;

  public FooterPanel(long key, PanelHost host) {
    this.host = host;
  }
}
