package com.intellij.client.form;

public class FormModel {
}
