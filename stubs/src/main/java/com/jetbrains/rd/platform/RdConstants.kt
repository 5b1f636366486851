// Stand-in for the remote-dev platform: constants shared by the sides (characters a user name may not hold).
package com.jetbrains.rd.platform

object RdConstants {
  @JvmField val notAllowedNameCharactersRegex: Regex = Regex("[\\p{Cntrl}<>&\"]")
}
