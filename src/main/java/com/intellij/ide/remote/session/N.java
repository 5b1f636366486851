package com.intellij.ide.remote.session;

/** The owner of a card-switching onboarding page: it sends the card events. */
public class N {
}
