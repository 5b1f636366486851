package com.jetbrains.thinclient.starter

/** The thin client's starter: connects to the host of the link given on the command line. */
class ThinClientStarter : ThinClientStarterBase()
