// Stand-in for the host platform: the rd id of a project (the same declaration as part-002's CommonModels.kt).
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)
