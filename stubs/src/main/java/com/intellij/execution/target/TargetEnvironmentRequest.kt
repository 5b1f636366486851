// Stand-in for the host platform: a request for a run-target environment.
package com.intellij.execution.target

interface TargetEnvironmentRequest
