/*
 * The job launches its work on the IO coroutine scope and returns true, which keeps the job alive
 * until jobFinished. It reports failure so the scheduler can retry it. A stop from the system
 * cancels the coroutine and asks for a reschedule. start schedules it under a fixed id, so
 * starting it again replaces a pending run.
 */
package io.branch.search.internal.rawsqlite

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import io.branch.search.BranchSearchInternal
import io.branch.search.CoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A job run after a locale change (or whenever started): it closes the downloaded databases that
 * sit idle, so the next query opens them afresh.
 */
class BundleUpdateService : JobService() {
    private var running: Job? = null

    override fun onStartJob(params: JobParameters): Boolean {
        // With no SDK instance, false tells the scheduler there is no work in progress.
        val search = BranchSearchInternal.getInstance() ?: return false
        running = CoroutineDispatchers.ioScope.launch {
            // failed is true only when closing threw; the exception is logged through the SDK
            // first.
            val failed = try {
                search.localInterface.database().rawDatabases.closeIdleDatabases()
                false
            } catch (e: Exception) {
                search.logException("BundleUpdateService", e)
                true
            }
            // A true second argument asks the scheduler to run the job again under its backoff
            // policy.
            jobFinished(params, failed)
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        running?.cancel()
        // true asks for a reschedule after the coroutine is cancelled.
        return true
    }

    companion object {
        /**
         * Distinct from PingService's id, so each job replaces only its own pending run.
         */
        const val JOB_ID = 0x6272_0002

        @JvmStatic
        fun start(search: BranchSearchInternal) {
            val context = search.context
            context.getSystemService(JobScheduler::class.java)!!.schedule(
                JobInfo.Builder(JOB_ID, ComponentName(context, BundleUpdateService::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build()
            )
        }
    }
}
