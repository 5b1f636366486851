package com.jetbrains.thinclient.connection

interface ThinClientExtension
