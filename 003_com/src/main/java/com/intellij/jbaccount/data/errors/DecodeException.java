package com.intellij.jbaccount.data.errors;

public class DecodeException extends RuntimeException {
}
