package com.jetbrains.rdserver.build

// Sends the build tool window's events to the client; its class names the build log.
class BuildHost
