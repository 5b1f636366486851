// Stand-in for the host platform: a document holding its text.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

class DocumentImpl(override var text: String) : Document
