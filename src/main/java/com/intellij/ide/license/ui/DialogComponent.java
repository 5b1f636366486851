package com.intellij.ide.license.ui;

import javax.swing.JPanel;

/** The header component of the configuration dialog. */
public class DialogComponent extends JPanel {
}
