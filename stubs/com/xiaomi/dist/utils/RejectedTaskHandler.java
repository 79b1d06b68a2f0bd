// Stand-in for the handoff SDK's rejection handler: a task the full pool refuses
// is logged and dropped.
package com.xiaomi.dist.utils;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Log.e("RejectedTaskHandler", null, "task %s rejected, queue holds %d", r, executor.getQueue().size());
    }
}
