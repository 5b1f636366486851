package com.jetbrains.b.I;

/** One sign-in provider of the account service: name, code, authorization and token addresses. */
public class q {
}
