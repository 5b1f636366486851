// Stand-in for the host platform: cancels a job when a disposable goes.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.Job

fun Job.cancelOnDispose(disposable: Disposable): Job = also { job -> Disposer.register(disposable) { job.cancel() } }
