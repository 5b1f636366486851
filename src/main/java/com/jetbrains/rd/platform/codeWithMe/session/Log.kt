package com.jetbrains.rd.platform.codeWithMe.session

import com.intellij.openapi.diagnostic.Logger

internal val logger: Logger = Logger.getInstance("#com.jetbrains.rd.platform.codeWithMe.session")
