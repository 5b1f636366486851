package com.intellij.ide.remote2;

import com.intellij.ide.onboarding.ConsentProvider;

/** A consent offer read once from a signed token: its values do not change. */
public final class Remote2StaticConsentProvider implements ConsentProvider {
  private final String title;
  private final String raw;
  private final String url;
  private final String label;
  private final String note;

  public Remote2StaticConsentProvider(String title, String raw, String url, String label, String note) {
    this.title = title;
    this.raw = raw;
    this.url = url;
    this.label = label;
    this.note = note;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getNote() {
    return note;
  }

  String getRaw() {
    return raw;
  }
}
