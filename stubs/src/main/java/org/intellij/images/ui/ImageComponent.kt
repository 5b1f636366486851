// Stand-in for the host platform: the component that shows an image.
package org.intellij.images.ui

import javax.swing.JComponent

class ImageComponent : JComponent()
