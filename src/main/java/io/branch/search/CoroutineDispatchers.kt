package io.branch.search

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The threads the SDK's work runs on. */
object CoroutineDispatchers {
    /** The scope of the SDK's network and database calls; one failure does not cancel the rest. */
    @JvmField
    val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val serial: Executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "BranchSerial").apply { isDaemon = true }
    }

    @JvmStatic
    fun scope(): CoroutineScope = ioScope

    /** One thread, so tasks posted to it run in order. */
    @JvmStatic
    fun getDispatcher(): Executor = serial

    @JvmStatic
    fun blockingContext(): CoroutineContext = Dispatchers.IO
}

/** The scope of the SDK's long-lived background flows. */
internal fun defaultScope(): CoroutineScope = CoroutineDispatchers.ioScope
