// Stand-in for the host platform: a Python template language and the packages it runs on.
package com.intellij.template.lang.core.templateLanguages

open class PythonTemplateLanguage(val name: String, val requiredPackages: List<String>)
