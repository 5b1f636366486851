package com.jetbrains.rdserver.actions

// Updates backend actions for the client; its class names the action-update log.
class BackendAsyncActionHost
