// Stand-in for the host platform: a splitter panel.
package com.intellij.ui;

import javax.swing.JPanel;

public class JBSplitter extends JPanel {
}
