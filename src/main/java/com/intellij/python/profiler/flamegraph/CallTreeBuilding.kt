/*
 * Turns per-function Python profiler statistics into call stacks for a call tree view. Stats are
 * first filtered to project files with positive time. Each stat becomes a stack of its callers and
 * its name, which is split into two-element pairs. The pairs are linked into a graph of frames and
 * walked depth-first back into full stacks. createProfileData feeds these stacks into a
 * DummyCallTreeBuilder and wraps a lazily built model together with the tabs. File lookups run on
 * the IO dispatcher and the graph steps on the Default dispatcher.
 */
package com.intellij.python.profiler.flamegraph

import com.intellij.openapi.application.readAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.profiler.DummyCallTreeBuilder
import com.intellij.profiler.ValueCallStackElement
import com.intellij.profiler.api.BaseCallStackElement
import com.intellij.profiler.api.CallTreeBuildingData
import com.intellij.profiler.api.LazyCallTreeModelProviderImpl
import com.intellij.profiler.api.ProfilerData
import com.intellij.profiler.api.TimeValueMetric
import com.intellij.profiler.model.NativeThread
import com.intellij.profiler.model.createRichCallTreeModel
import com.intellij.profiler.ui.NativeCallStackElementRenderer
import com.intellij.python.profiler.FunctionStat
import com.intellij.python.profiler.ProfilerTabInfo
import com.intellij.python.profiler.PythonProfilerBundle
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.ApiStatus
import org.jetbrains.annotations.TestOnly

/**
 * These names build the synthetic exec/module root pair for yappi data, and buildGraph uses them
 * to recognise that root; createCallStackEntry also puts MODULE_FRAME in front of any stack that
 * does not start with it.
 */
private const val EXEC_FRAME = "<built-in method builtins.exec>"
private const val MODULE_FRAME = "<module>"
/**
 * Given to the synthetic root entry only when no entry starts with the module frame.
 */
private val DEFAULT_THREAD = NativeThread("0", "MainThread")

/**
 * Collects stacks from the stats, adds them to one builder, and returns a single call tree next to
 * the given tabs.
 */
@ApiStatus.Internal
suspend fun createProfileData(
    functionStats: List<FunctionStat>,
    tabs: List<ProfilerTabInfo>,
    profiler: ProfilerType,
    project: Project
): ProfilerData {
    val builder = DummyCallTreeBuilder<BaseCallStackElement>()

    val callStackEntriesToAdd = generateCallStackEntries(functionStats, profiler, project)
    addEntriesToBuilder(builder, callStackEntriesToAdd)

    // An empty builder yields emptyTree, which is dropped here, so the result then holds only the
    // tabs.
    val callTreeDataTotal = createCallTreeBuildingData(builder).takeIf { it != CallTreeProfilerData.emptyTree }

    return CallTreeProfilerData(listOfNotNull(callTreeDataTotal), tabs)
}

@ApiStatus.Internal
suspend fun generateCallStackEntries(
    functionStats: List<FunctionStat>,
    profiler: ProfilerType,
    project: Project,
    useOwnTime: Boolean = false
): List<CallStackEntry> {
    // Filtering comes first, so regrouping and graph building only ever see project files with
    // positive time.
    val filteredStats = filterRelevantStats(functionStats, useOwnTime, project)
    return processStats(filteredStats, profiler, useOwnTime)
}

private suspend fun filterRelevantStats(
    functionStats: List<FunctionStat>,
    useOwnTime: Boolean,
    project: Project
): List<FunctionStat> = withContext(Dispatchers.IO) {
    // Each path is resolved inside a read action. A stat is kept only when its file exists
    // locally, lies in the project content, and has positive own or total time, chosen by
    // useOwnTime.
    functionStats.filter { stats ->
        val virtualFile = readAction { LocalFileSystem.getInstance().findFileByPath(stats.file) }
        ((virtualFile != null) && ProjectFileIndex.getInstance(project).isInContent(virtualFile)) && when {
            useOwnTime -> stats.ownTimeMs > 0
            else -> stats.totalTimeMs > 0
        }
    }
}

private fun transformYappiToCProfile(entries: List<CallStackEntry>): List<CallStackEntry> {
    val result = mutableListOf<CallStackEntry>()
    val rootEntry = createRootEntry(entries)
    // The root entry is added first so that buildGraph can hang frames whose caller is the module
    // frame beneath it.
    result.add(rootEntry)
    val rootElement = ValueCallStackElement<BaseCallStackElement>(MODULE_FRAME)
    processNode(entries, result, rootElement)
    return result
}

private fun createRootEntry(entries: List<CallStackEntry>): CallStackEntry {
    // Example: entries [<module>, a] with 5 and [<module>, b] with 7 give a root value of 12.
    val firstNode = entries.filter { it.callStack.firstOrNull() == ValueCallStackElement<BaseCallStackElement>(MODULE_FRAME) }
    val newRootValue = firstNode.sumOf { it.value }
    val nativeThread = firstNode.firstOrNull()?.nativeThread ?: DEFAULT_THREAD

    return CallStackEntry(
        nativeThread = nativeThread,
        callStack = listOf(
            ValueCallStackElement(EXEC_FRAME),
            ValueCallStackElement(MODULE_FRAME)
        ),
        value = newRootValue
    )
}

private fun processNode(
    entries: List<CallStackEntry>,
    result: MutableList<CallStackEntry>,
    caller: ValueCallStackElement<*>,
    ancestors: Set<String> = setOf(caller.toString())
) {
    // Entries are matched on the text of their first element. Each match becomes a [caller,
    // callee] pair whose value comes from calculateNodeValue, not from the entry's own value.
    val nodesOfCurrent = findNodesByCaller(entries, caller)

    for (nodeOfCurrent in nodesOfCurrent) {
        val callee = nodeOfCurrent.callStack.last()
        val calleeValue = calculateNodeValue(entries, callee)

        val nativeThread = nodeOfCurrent.nativeThread

        val transformedEntry = CallStackEntry(
            nativeThread = nativeThread,
            callStack = listOf(caller, callee),
            value = calleeValue
        )
        result.add(transformedEntry)

        // ancestors holds the names on the current recursion path, so a chain such as a → b → a
        // stops instead of looping. A callee reached through different paths is still expanded
        // once per path.
        if (hasChildren(entries, callee) && callee.toString() !in ancestors) {
            processNode(entries, result, callee, ancestors + callee.toString())
        }
    }
}

// A node with outgoing calls takes the sum of those calls; a leaf shares its value among the callers that reach it.
private fun calculateNodeValue(entries: List<CallStackEntry>, callee: ValueCallStackElement<*>): Long {
    val fromCurrent = entries.filter { it.callStack.first().toString() == callee.toString() }

    return if (fromCurrent.any { it.callStack.size > 1 }) {
        fromCurrent.sumOf { it.value }
    }
    else {
        // The count includes the callee's own single-element entry as well as the pairs ending in
        // it, hence count - 1. Example: [f] 30 plus [a, f] and [b, f] gives count 3 and 30 / 2 =
        // 15. A count of 1 gives 0.
        val count = entries.count { it.callStack.last().toString() == callee.toString() }
        if (count > 1) fromCurrent.sumOf { it.value } / (count - 1) else 0
    }
}

/**
 * Matching uses toString, so elements with the same text count as the same frame.
 */
private fun findNodesByCaller(entries: List<CallStackEntry>, caller: ValueCallStackElement<*>): List<CallStackEntry> =
    entries.filter { it.callStack.first().toString() == caller.toString() }

/**
 * True only when the callee starts an entry of more than one element; single-element entries are
 * not children.
 */
private fun hasChildren(entries: List<CallStackEntry>, callee: ValueCallStackElement<*>): Boolean =
    entries.any { it.callStack.first().toString() == callee.toString() && it.callStack.size > 1 }

private suspend fun processStats(
    filteredStats: List<FunctionStat>,
    profiler: ProfilerType,
    useOwnTime: Boolean
): List<CallStackEntry> = withContext(Dispatchers.Default) {
    val callStackEntries = prepareCallStackEntries(filteredStats, profiler, useOwnTime)
    // cProfile stacks are split against their last element and yappi stacks against their first.
    // Only yappi output is then rebuilt under the module root.
    val regroupedEntries = getRegroupFunction(profiler)(callStackEntries)
    val processedEntries = if (profiler == ProfilerType.YAPPI) transformYappiToCProfile(regroupedEntries) else regroupedEntries
    // The pairs are linked into a frame graph and walked back into full stacks, so the returned
    // entries can be longer than two elements.
    val callGraph = buildGraph(processedEntries)
    buildCallStackEntries(callGraph)
}

private fun prepareCallStackEntries(
    functionStats: List<FunctionStat>,
    profiler: ProfilerType,
    useOwnTime: Boolean
): List<CallStackEntry> = functionStats.map { stats ->
    toCallStackEntry(stats, profiler, useOwnTime)
}

private fun toCallStackEntry(stats: FunctionStat, profiler: ProfilerType, useOwnTime: Boolean) = CallStackEntry(
    nativeThread = NativeThread(stats.threadId, stats.threadName),
    callStack = buildCallStack(stats, profiler),
    value = if (useOwnTime) stats.ownTimeMs else stats.totalTimeMs
)

private fun buildCallStack(stats: FunctionStat, profiler: ProfilerType): List<ValueCallStackElement<*>> {
    // Callers come in listed order, followed by the function name. Example: callers [a, b] with f
    // give [a, b, f] for cProfile and [f, b, a] for yappi.
    val callStack = (stats.callers.map { ValueCallStackElement<BaseCallStackElement>(it) } + ValueCallStackElement(stats.name))

    return when (profiler) {
        ProfilerType.CPROFILE -> callStack
        ProfilerType.YAPPI -> callStack.reversed()
    }
}

private fun getRegroupFunction(profiler: ProfilerType): (List<CallStackEntry>) -> List<CallStackEntry> = when (profiler) {
    ProfilerType.CPROFILE -> ::regroupToLast
    ProfilerType.YAPPI -> ::regroupToFirst
}

private fun addEntriesToBuilder(builder: DummyCallTreeBuilder<BaseCallStackElement>, entries: List<CallStackEntry>) {
    for (entry in entries) {
        builder.addStack(entry.nativeThread, entry.callStack, entry.value)
    }
}

private fun createCallTreeBuildingData(
    builder: DummyCallTreeBuilder<BaseCallStackElement>,
    useOwnTime: Boolean = false
): CallTreeBuildingData {
    if (builder.isEmpty) return CallTreeProfilerData.emptyTree

    // createProfileData relies on the default, so that path always gets the total-time title.
    val profilingType = PythonProfilerBundle.message(if (useOwnTime) "profiler.type.cpu" else "profiler.type.total")

    return CallTreeBuildingData(
        title = profilingType,
        renderer = object : NativeCallStackElementRenderer() {},
        valueMetric = TimeValueMetric,
        modelProvider = LazyCallTreeModelProviderImpl(
            modelProviderFun = { builder.buildCallTree().mapValues { createRichCallTreeModel(it.value) } }
        )
    )
}

private fun regroup(
    entries: List<CallStackEntry>,
    getAnchorElement: (List<ValueCallStackElement<*>>) -> ValueCallStackElement<*>,
    getRemainingElements: (List<ValueCallStackElement<*>>) -> List<ValueCallStackElement<*>>,
    combineElements: (ValueCallStackElement<*>, ValueCallStackElement<*>) -> List<ValueCallStackElement<*>>
): List<CallStackEntry> = entries.flatMap { entry ->
    val nativeThread = entry.nativeThread
    val callStack = entry.callStack
    val value = entry.value

    // Every element other than the anchor is paired with it and gets an equal integer share.
    // Example: regroupToLast on [a, b, f] with 10 gives [a, f] 5 and [b, f] 5; a value of 7 gives
    // 3 each.
    if (callStack.size > 1) {
        val anchorElement = getAnchorElement(callStack)
        val remainingElements = getRemainingElements(callStack)

        remainingElements.map { element ->
            CallStackEntry(
                nativeThread = nativeThread,
                callStack = combineElements(element, anchorElement),
                value = value / (callStack.size - 1),
                isRegrouped = true
            )
        }
    }
    else {
        // Single-element stacks pass through unchanged and keep their isRegrouped flag.
        listOf(CallStackEntry(nativeThread, callStack, value, entry.isRegrouped))
    }
}

/**
 * Pairs come out as [anchor, other], with the first element as anchor.
 */
internal fun regroupToFirst(entries: List<CallStackEntry>): List<CallStackEntry> = regroup(
    entries = entries,
    getAnchorElement = { it.first() },
    getRemainingElements = { it.drop(1) },
    combineElements = { element, anchor -> listOf(anchor, element) }
)

/**
 * Pairs come out as [other, anchor], with the last element as anchor.
 */
internal fun regroupToLast(entries: List<CallStackEntry>): List<CallStackEntry> = regroup(
    entries = entries,
    getAnchorElement = { it.last() },
    getRemainingElements = { it.dropLast(1) },
    combineElements = { element, anchor -> listOf(element, anchor) }
)

/**
 * For a single-element stack, call and caller are the same element.
 */
private fun createFrames(entries: List<CallStackEntry>): List<FrameEntry> = entries.map { entry ->
    FrameEntry(
        nativeThread = entry.nativeThread,
        call = entry.callStack.last(),
        caller = entry.callStack.first(),
        value = entry.value
    )
}

// Maps each frame to the frames it calls; frames without a known caller become keys with no incoming edge.
private fun buildGraph(processedEntries: List<CallStackEntry>): Map<FrameEntry, MutableList<FrameEntry>> {
    val frames = createFrames(processedEntries)
    val graph = mutableMapOf<FrameEntry, MutableList<FrameEntry>>()

    // A graph holding only the synthetic root is returned as that one childless key.
    if (frames.size == 1 && frames.firstOrNull()?.isSingleRootFrame() == true) {
        graph[frames.first()] = mutableListOf()
        return graph
    }

    for (frame in frames) {
        // find returns the first frame with the same call text, so when several frames share a
        // call name, children attach only to the earliest one. Example: given frames <module>→a
        // and a→b, the second is listed under the first.
        val caller = frames.find { it.call.toString() == frame.caller.toString() }
        val effectiveFrame = caller ?: frame
        graph.computeIfAbsent(effectiveFrame) { mutableListOf() }
        if (caller != null) {
            graph[effectiveFrame]?.add(frame)
        }
    }
    return graph
}

private fun FrameEntry.isSingleRootFrame(): Boolean = this.call.toString() == MODULE_FRAME &&
                                                      this.caller.toString() == EXEC_FRAME

private fun findRootNodes(graph: Map<FrameEntry, List<FrameEntry>>): Set<FrameEntry> {
    val allNodes = graph.keys.toSet()
    val childNodes = graph.values.flatten().toSet()
    // Roots are keys that are never listed as a child. Frames that appear only as children are not
    // keys and are reached through their parents.
    return allNodes - childNodes
}

private fun buildCallStackEntries(graph: Map<FrameEntry, List<FrameEntry>>): List<CallStackEntry> {
    val result = mutableListOf<CallStackEntry>()
    // Shared across all roots, so each frame's surplus is emitted at most once, even when the
    // frame is reached along several paths.
    val separatedFrames = mutableListOf<FrameEntry>()
    val rootNodes = findRootNodes(graph)
    for (root in rootNodes) {
        dfs(graph, result, separatedFrames, mutableListOf(root), root.value)
    }
    return result
}

// Emits one entry per leaf path; a frame's own time beyond its children's total is emitted once as a separate entry.
private fun dfs(
    graph: Map<FrameEntry, List<FrameEntry>>,
    result: MutableList<CallStackEntry>,
    separatedFrames: MutableList<FrameEntry>,
    path: MutableList<FrameEntry>,
    accumulatedValue: Long
) {
    val currentFrame = path.last()
    val children = graph[currentFrame] ?: emptyList()
    val totalChildValue = children.sumOf { it.value }

    // At a leaf the emitted value is accumulatedValue, which callers pass as the leaf frame's own
    // value.
    if (children.isEmpty()) {
        result.add(createCallStackEntry(path, accumulatedValue))
        return
    }

    for (child in children) {
        // Example: A with 10 and leaf children B 4 and C 3. The first pass emits [A] 3, then [A,
        // B] 4. A is now recorded, so C takes the else branch and emits [A, C] 3, for a total of
        // 10. A frame whose value does not exceed its children's total emits nothing itself.
        if (currentFrame.value > totalChildValue && !separatedFrames.contains(currentFrame)) {
            result.add(createCallStackEntry(path, currentFrame.value - totalChildValue))
            separatedFrames.add(currentFrame)

            // A fresh copy is passed here, so path stays unchanged for the next child.
            dfs(graph, result, separatedFrames, (path + child).toMutableList(), child.value)
        }
        else {
            // path is shared: adding the child before the call and removing it afterwards keeps
            // path equal to the current route for the following siblings.
            path.add(child)
            dfs(graph, result, separatedFrames, path, child.value)
            path.removeAt(path.lastIndex)
        }
    }
}

private fun createCallStackEntry(path: List<FrameEntry>, value: Long): CallStackEntry {
    val callStack = path.map { it.call }.toMutableList()
    val firstCall = callStack.firstOrNull()

    // Every stack ends up rooted at the module frame. The yappi root frame's call already is that
    // frame, so nothing is added for it.
    if (firstCall?.toString() != MODULE_FRAME) {
        callStack.add(0, ValueCallStackElement(MODULE_FRAME))
    }

    return CallStackEntry(
        nativeThread = path.first().nativeThread,
        callStack = callStack,
        value = value,
        isRegrouped = path.size > 1
    )
}

/**
 * This variant matches files against an explicit list instead of the project index, with no read
 * action or dispatcher switch.
 */
@TestOnly
@ApiStatus.Internal
suspend fun generateCallStackEntries(
    functionStats: List<FunctionStat>,
    profiler: ProfilerType,
    fileNames: List<Path>,
    useOwnTime: Boolean = false
): List<CallStackEntry> {
    val filteredStats = filterRelevantStats(functionStats, fileNames, useOwnTime)
    return processStats(filteredStats, profiler, useOwnTime)
}

@TestOnly
private fun filterRelevantStats(functionStats: List<FunctionStat>, fileNames: List<Path>, useOwnTime: Boolean): List<FunctionStat> =
    functionStats.filter { stats ->
        when {
            // Matching uses Path equality on the paths as written, without resolving or
            // normalising them.
            useOwnTime -> stats.ownTimeMs > 0 && fileNames.contains(Paths.get(stats.file))
            else -> stats.totalTimeMs > 0 && fileNames.contains(Paths.get(stats.file))
        }
    }
