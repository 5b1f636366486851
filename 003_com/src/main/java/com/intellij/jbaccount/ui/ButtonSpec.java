package com.intellij.jbaccount.ui;

public class ButtonSpec {
}
