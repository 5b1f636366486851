package com.jetbrains.rd.platform.codeWithMe.connection

/** The connection layer's session service; [ConnectionLog] logs under its name. */
class SessionService
