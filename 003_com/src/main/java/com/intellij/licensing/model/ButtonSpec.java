package com.intellij.licensing.model;

public class ButtonSpec {
}
