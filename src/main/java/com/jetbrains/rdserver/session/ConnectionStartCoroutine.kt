package com.jetbrains.rdserver.session

import com.jetbrains.rd.platform.codeWithMe.I.b.I.S
import com.jetbrains.rd.platform.codeWithMe.I.n.I.W
import kotlinx.coroutines.CoroutineScope

// Coroutine body that obtains the session's handler and awaits its result.
internal fun connectionStartCoroutine(session: S): suspend CoroutineScope.() -> W = {
    session.I().n()
}
