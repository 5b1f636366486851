// Stand-in for the host platform: a language, possibly a dialect of a base language.
package com.intellij.lang

open class Language(val id: String, val baseLanguage: Language? = null) {
  override fun toString(): String = id
}
