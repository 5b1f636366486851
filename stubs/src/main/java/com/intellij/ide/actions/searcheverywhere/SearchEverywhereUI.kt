// Stand-in for the host platform: the Search Everywhere popup.
package com.intellij.ide.actions.searcheverywhere

import javax.swing.JPanel

class SearchEverywhereUI : JPanel()
