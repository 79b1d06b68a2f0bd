/*
 * Background task that asks by broadcast for progress from each package in val$allServers that has
 * no running process with exactly that name. Packages that have no entry in the processor's server
 * map are skipped. The others are queried with their mapped string list. It does nothing when the
 * processor has no context.
 */
package com.miui.home.launcher.progress;

import android.app.ActivityManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ApplicationProgressProcessor$2 extends AsyncTask<Void, Void, Void> {

    final /* synthetic */ ApplicationProgressProcessor this$0;

    final /* synthetic */ ArrayList val$allServers;

    ApplicationProgressProcessor$2(ApplicationProgressProcessor this$0, ArrayList arrayList) {
        this.this$0 = this$0;
        this.val$allServers = arrayList;
    }

    @Override
    protected Void doInBackground(Void... nul) {
        if (ApplicationProgressProcessor.getContext(this.this$0) == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppList = ((ActivityManager) ApplicationProgressProcessor.getContext(this.this$0).getSystemService("activity")).getRunningAppProcesses();
        // Entries are removed from this copy, not from val$allServers, which the loop below still
        // iterates.
        ArrayList applicationsToQuery = new ArrayList(this.val$allServers);
        // Only servers without a running process need to be queried
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
            Iterator it = this.val$allServers.iterator();
            while (it.hasNext()) {
                String packageName = (String) it.next();
                // Exact name match, so a process whose name adds a suffix to the package name does
                // not count as running.
                if (processInfo.processName.equals(packageName)) {
                    applicationsToQuery.remove(packageName);
                    break;
                }
            }
        }
        Iterator it2 = applicationsToQuery.iterator();
        while (it2.hasNext()) {
            String applicationName = (String) it2.next();
            // The mapped list is turned into a String[] for the broadcast query.
            if (ApplicationProgressProcessor.getServerMap(this.this$0).get(applicationName) != null) {
                ProgressManager.getManager(ApplicationProgressProcessor.getContext(this.this$0)).queryProgressByBroadcast(ApplicationProgressProcessor.getContext(this.this$0), applicationName, (String[]) ((ArrayList) ApplicationProgressProcessor.getServerMap(this.this$0).get(applicationName)).toArray(new String[0]));
            }
        }
        return null;
    }
}
