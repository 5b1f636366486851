package com.intellij.ide.remote.service;

public class SessionService {
}
