// Stand-in for the annotations library: marks a string that holds code of the given language.
package org.intellij.lang.annotations;

public @interface Language {
  String value();
}
