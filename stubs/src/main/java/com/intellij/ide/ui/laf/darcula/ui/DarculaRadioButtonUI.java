// Stand-in for the host platform: the radio button look; gives where the button's text starts.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;
import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicRadioButtonUI;

public class DarculaRadioButtonUI extends BasicRadioButtonUI {
  public Rectangle getTextRect(AbstractButton button) {
    int iconWidth = getDefaultIcon() == null ? 0 : getDefaultIcon().getIconWidth();
    return new Rectangle(iconWidth + button.getIconTextGap(), 0, button.getWidth(), button.getHeight());
  }
}
