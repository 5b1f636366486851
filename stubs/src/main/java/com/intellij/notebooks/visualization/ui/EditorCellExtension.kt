// Stand-in for the host platform: an extension of one notebook cell.
package com.intellij.notebooks.visualization.ui

interface EditorCellExtension
