// Stand-in for the host platform: builders of question dialogs; headless, every question answers the default / "no".
package com.intellij.openapi.ui;

import java.awt.Component;

public abstract class MessageDialogBuilder {
  final String title;
  final String message;

  MessageDialogBuilder(String title, String message) {
    this.title = title;
    this.message = message;
  }

  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  public static final class YesNo extends MessageDialogBuilder {
    YesNo(String title, String message) {
      super(title, message);
    }

    public YesNo yesText(String text) {
      return this;
    }

    public YesNo noText(String text) {
      return this;
    }

    public boolean ask(Component parent) {
      Messages.shown.add(new String[]{title, message});
      return false;
    }
  }

  public static final class Message extends MessageDialogBuilder {
    private String[] buttons = new String[0];
    private String defaultButton;

    public Message(String title, String message) {
      super(title, message);
    }

    public Message buttons(String[] buttons) {
      this.buttons = buttons;
      return this;
    }

    public Message defaultButton(String button) {
      defaultButton = button;
      return this;
    }

    public String show(Object project, Component parent) {
      Messages.shown.add(new String[]{title, message});
      return defaultButton;
    }
  }
}
