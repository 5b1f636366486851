// Stand-in for the rd UI DSL: links and buttons.
@file:JvmName("BeDslKt")
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

@Suppress("UNUSED_PARAMETER")
fun link(text: String, lifetime: Lifetime, onClick: () -> Unit): BeLink = BeLink(text, onClick)

@Suppress("UNUSED_PARAMETER")
fun button(text: String, lifetime: Lifetime, action: () -> Unit): BeButton = BeButton(text, action)
