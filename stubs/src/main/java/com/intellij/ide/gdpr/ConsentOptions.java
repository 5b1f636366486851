// Stand-in for the host platform: the user's consents (none are known here).
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;
import java.util.List;
import java.util.function.Predicate;

public class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> false;
  }

  /** The consents that pass the condition, and whether the user must still be asked. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> condition) {
    return new Pair<>(List.of(), Boolean.FALSE);
  }
}
