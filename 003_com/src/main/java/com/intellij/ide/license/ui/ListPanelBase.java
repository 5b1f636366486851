package com.intellij.ide.license.ui;

public class ListPanelBase<T> {
}
