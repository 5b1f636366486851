package com.intellij.ide.remote;

public class ServiceException extends RuntimeException {
}
