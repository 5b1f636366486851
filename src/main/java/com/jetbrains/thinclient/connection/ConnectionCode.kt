package com.jetbrains.thinclient.connection

/** How a guest's connection ended; the id is the exit code of the guest process. */
enum class ConnectionCode(val id: Int) {
  DISCONNECTED(10),
  EXITING(11),
  CONNECTION_DECLINED(12),
  USER_KICKED(13),
  GUEST_LIMIT_REACHED(14),
  OTHER_CONTROLLER_LAUNCHED(15),
  NO_RETRIES_LEFT(16),
  SESSION_NOT_FOUND(17),
  CONNECTION_DECLINED_MANUALLY(18),
  CONNECTION_DECLINED_BY_TIMEOUT(19),
  KICKED_BY_HOST(20),
  DISCONNECTED_BY_HOST(21),
  HOST_EXITING(22),
  CONN_ERROR(23),
  UNKNOWN_ERROR(24);

  companion object {
    fun of(id: Int): ConnectionCode = entries.firstOrNull { it.id == id } ?: UNKNOWN_ERROR
  }
}
