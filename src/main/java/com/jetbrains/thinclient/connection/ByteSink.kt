/*
 * Declares a target that accepts raw byte arrays through one write call.
 */
package com.jetbrains.thinclient.connection

interface ByteSink {
    fun write(pin: ByteArray)
}
