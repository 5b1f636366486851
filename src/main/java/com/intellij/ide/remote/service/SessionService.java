package com.intellij.ide.remote.service;

/** The session service the error-report support talks to. */
public interface SessionService {
}
