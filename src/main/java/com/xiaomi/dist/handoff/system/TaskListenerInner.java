/*
 * Package-internal callback delivering the current local handoff tasks for a given handoff id.
 */
package com.xiaomi.dist.handoff.system;

import com.xiaomi.dist.handoff.parcel.LocalHandoffTask;

interface TaskListenerInner {
    void onLocalHandoffTaskUpdate(int handoffId, LocalHandoffTask[] task);
}
