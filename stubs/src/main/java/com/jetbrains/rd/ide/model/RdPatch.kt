// Stand-in for the host platform: generated rd model of a patch.
package com.jetbrains.rd.ide.model

class RdPatch(val name: String)
