package com.intellij.ide.license.ui;

public interface ItemSelectionListener {
}
