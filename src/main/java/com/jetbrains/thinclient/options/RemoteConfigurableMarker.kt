package com.jetbrains.thinclient.options

/** Marks settings pages whose content comes from the backend. */
interface RemoteConfigurableMarker
