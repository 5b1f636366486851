package com.intellij.ide.remote.onboarding.session;

public class CardVisitor<T> {
}
