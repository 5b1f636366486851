// Stand-in for the Markdown parser library: the GitHub-flavoured Markdown flavour.
package org.intellij.markdown.flavours.gfm

class GFMFlavourDescriptor
