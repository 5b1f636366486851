package com.jetbrains.thinclient.unattendedHost.controlCenter

/** A new state for the status label: its kind and the text to show. */
data class StatusLabelUpdate(val kind: StatusKind, val value: String)

enum class StatusKind { Ok, Warning, Error }
