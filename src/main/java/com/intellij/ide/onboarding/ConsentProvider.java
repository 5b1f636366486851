package com.intellij.ide.onboarding;

/** The consent/subscription offer shown to the user: title, raw token, page URL, link label and note. */
public interface ConsentProvider {
  String getTitle();

  String getUrl();

  String getLabel();

  String getNote();
}
