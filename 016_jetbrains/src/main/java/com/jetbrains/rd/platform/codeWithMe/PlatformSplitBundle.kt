package com.jetbrains.rd.platform.codeWithMe

import com.intellij.DynamicBundle

/** Messages of the split (remote development) platform. */
object PlatformSplitBundle : DynamicBundle("messages.PlatformSplitBundle")
