package com.jetbrains.rdserver.permissions

/** Hears that the guests' permissions changed. */
interface SharedPermissionManagerListener {
  fun permissionsChanged()
}
