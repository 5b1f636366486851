package com.intellij.client.ui;

public class ButtonSpec {
}
