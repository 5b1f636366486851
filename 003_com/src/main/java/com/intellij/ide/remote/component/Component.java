package com.intellij.ide.remote.component;

public class Component {
}
