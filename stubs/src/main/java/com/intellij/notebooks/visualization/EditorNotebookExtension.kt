// Stand-in for the host platform: an extension of a notebook editor.
package com.intellij.notebooks.visualization

interface EditorNotebookExtension
