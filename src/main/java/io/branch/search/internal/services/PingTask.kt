/*
 * Pings a URL for a scheduled job, then tells the service the job finished, asking for a
 * reschedule when the ping fails or throws.
 */
package io.branch.search.internal.services

import android.app.job.JobParameters
import io.branch.search.BranchSearchInternal

internal class PingTask(
        private val service: PingService,
        private val context: BranchSearchInternal,
        private val url: String,
        private val params: JobParameters
) {

    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun run() = try  {

        val pingResponse = context.searchModule.ping(url)
        val needsRescheduling = !pingResponse.isSuccess()

        // reschedules the job only if the ping failed
        service.jobFinished(params, needsRescheduling)

    } catch (e: Exception) {
        // retry on any failure
        service.jobFinished(params, true)
    }
}
