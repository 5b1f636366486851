// Stand-in for the host platform: DarculaRadioButtonUI.
package com.intellij.ide.ui.laf.darcula.ui;

public class DarculaRadioButtonUI {
}
