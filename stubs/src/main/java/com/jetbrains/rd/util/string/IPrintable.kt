// Stand-in for the rd framework: a value that can print itself.
package com.jetbrains.rd.util.string

interface IPrintable
