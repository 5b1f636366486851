package com.jetbrains.thinclient.sshAgentProxy

/** Where forwarded SSH keys come from: the local agent, or one key file. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** How long the user's consent to forward lasts. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }
