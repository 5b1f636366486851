package com.intellij.ide.remote2;

/** The account manager handed to licence clients. */
public class IB {
}
