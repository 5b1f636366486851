/*
 * Collects the children of each ActionGroup held by a CompositeIdWrapperGroup into one flat list,
 * fetching every group's children concurrently in the caller's scope.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Non-group actions are skipped; awaitAll keeps the groups' order and rethrows the first failure.
 */
private suspend inline fun CoroutineScope.compositeIdWrapperGroupFlatList(receiver: CompositeIdWrapperGroup, session: SuspendingUpdateSession): List<AnAction> =
    receiver.actions
        .filterIsInstance<ActionGroup>()
        .map { async { session.childrenSuspend(it) } }
        .awaitAll()
        .flatten()
