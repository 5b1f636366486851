package com.jetbrains.rdserver

/** The settings of the user on the host side: the name shown to the guests. */
object BackendUserSettings {
  @JvmStatic
  var hostUserName: String = System.getProperty("user.name") ?: "Host"
}
