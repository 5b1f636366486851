package com.intellij.ide.license.ui;

public class AbstractBannerPanel<T> {
}
