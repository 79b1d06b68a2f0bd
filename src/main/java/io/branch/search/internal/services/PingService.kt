/*
 * The query travels in the job's persistable extras, so it survives until the job runs. onStartJob
 * hands the query, the params and the service to a PingTask on the IO scope and returns true,
 * which leaves the call to jobFinished to that task. A stop cancels the coroutine and asks for a
 * reschedule.
 */
package io.branch.search.internal.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import io.branch.search.BranchSearchInternal
import io.branch.search.CoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A job that pings the server with a query string, rescheduled while the ping fails. */
class PingService : JobService() {
    private var running: Job? = null

    override fun onStartJob(params: JobParameters): Boolean {
        val search = BranchSearchInternal.getInstance() ?: return false
        // A missing extra becomes an empty query.
        val query = params.extras.getString(EXTRA_QUERY) ?: ""
        running = CoroutineDispatchers.ioScope.launch { PingTask(this@PingService, search, query, params).run() }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // true asks the scheduler to run the ping again later.
        running?.cancel()
        return true
    }

    companion object {
        const val JOB_ID = 0x6272_0001
        const val EXTRA_QUERY = "query"

        @JvmStatic
        fun schedule(context: Context, query: String) {
            val extras = PersistableBundle().apply { putString(EXTRA_QUERY, query) }
            // Scheduling under the same id replaces any pending ping, so only the latest query is
            // sent.
            context.getSystemService(JobScheduler::class.java)!!.schedule(
                JobInfo.Builder(JOB_ID, ComponentName(context, PingService::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setExtras(extras)
                    .build()
            )
        }
    }
}
