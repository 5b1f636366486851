package com.jetbrains.thinclient.connection.errors

import com.jetbrains.rd.platform.codeWithMe.b.S

class MissingProductException(val productInfo: S) : RuntimeException("no product descriptor for " + productInfo.W())
