package com.intellij.ide.license.ui;

public class ItemList {
  public ItemList(Object a0, Object a1, long a2) { }
  public Object getAccessibleContext() { return null; }
  public Object getSelectedValue() { return null; }
  public Object getSelectionModel() { return null; }
  public Object setExpandableItemsEnabled(boolean a0) { return null; }
  public Object setSelectedIndex(int a0) { return null; }
  public Object setSelectedValue(Object a0, boolean a1) { return null; }
  public Object setSelectionMode(int a0) { return null; }
}
