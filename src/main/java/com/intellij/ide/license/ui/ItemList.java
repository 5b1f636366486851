package com.intellij.ide.license.ui;

import com.intellij.ide.license.ClientContext;
import com.intellij.ide.onboarding.ClientSession2;
import javax.swing.DefaultListModel;
import javax.swing.JList;

/** The list of licence items of a client session. */
public class ItemList extends JList<ClientContext> {
  final ClientSession2 session;
  private boolean expandableItems = true;

  public ItemList(DefaultListModel<ClientContext> model, ClientSession2 session, long key) {
    super(model);
    this.session = session;
  }

  public void setExpandableItemsEnabled(boolean enabled) {
    expandableItems = enabled;
  }
}
