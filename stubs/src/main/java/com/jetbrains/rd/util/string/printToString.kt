// Stand-in for the rd framework: a printable form of a model.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
