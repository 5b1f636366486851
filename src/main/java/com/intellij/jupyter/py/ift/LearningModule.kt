package com.intellij.jupyter.py.ift

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import training.lang.LangSupport
import training.project.ProjectUtils
import java.nio.file.Path

/** The demo directory that the notebook lessons attach as a module. */
private const val LEARNING_MODULE_DIRECTORY = "dataspell_demo"

/** Where the notebook lessons' module lives: the demo directory inside the language's learning project. */
fun getLearningModulePath(langSupport: LangSupport): Path =
  ProjectUtils.getLearningProjectsPath().resolve(langSupport.contentRootDirectoryName).resolve(LEARNING_MODULE_DIRECTORY)

/** Makes a lesson file's editor read-only, so the finished demo stays as the lesson left it. */
fun setEditorWithLearningFileAsRO(fileEditor: FileEditor) {
  (fileEditor as? TextEditor)?.editor?.document?.setReadOnly(true)
}
