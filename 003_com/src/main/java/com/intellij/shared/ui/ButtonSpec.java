package com.intellij.shared.ui;

public class ButtonSpec {
}
