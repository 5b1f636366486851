// Stand-in for the host platform: fixes unresolved names of a suggestion by adding imports.
package com.intellij.ml.inline.completion.features.autoimport

import com.intellij.codeInspection.ProblemDescriptor

interface ImportFixer

interface InspectionBasedImportFixer : ImportFixer {
  fun areFixableByAutoImport(problems: List<ProblemDescriptor>): Boolean
}
