package com.intellij.ide.services;

public class Description {
}
