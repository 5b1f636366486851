package com.intellij.ide.remote;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Follows links activated in the consent text. */
class LinkListener implements HyperlinkListener {
  final ConsentPanel panel;
  final JEditorPane editor;

  LinkListener(ConsentPanel panel, JEditorPane editor) {
    this.panel = panel;
    this.editor = editor;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    com.intellij.ui.BrowserHyperlinkListener.INSTANCE.hyperlinkUpdate(e);
  }
}
