/*
 * Sends the quiet-mode request from a background thread for each profile of the device user other
 * than the calling one. Afterwards it posts a UserQuietModeChangeMessage on the event bus from the
 * main thread so listeners can redraw. The footer is held weakly, so a footer that is already gone
 * skips the requests but not the message.
 */
package com.miui.home.launcher.allapps;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import com.miui.home.launcher.common.messages.UserQuietModeChangeMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.lang.ref.WeakReference;

/**
 * Pauses (quiet mode on) or resumes the work profiles of this user, off the main thread, then
 * tells the drawer that the quiet mode changed.
 */
public class SetQuietModeEnabledAsyncTask extends AsyncTask<Void, Void, Void> {
    private final boolean mEnable;
    private final WeakReference<WorkFooterContainer> mFooter;

    public SetQuietModeEnabledAsyncTask(boolean enable, WeakReference<WorkFooterContainer> footer) {
        mEnable = enable;
        mFooter = footer;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        WorkFooterContainer footer = mFooter.get();
        if (footer == null) {
            return null;
        }
        UserManager userManager = (UserManager) footer.getContext().getSystemService(Context.USER_SERVICE);
        for (UserHandle profile : userManager.getUserProfiles()) {
            // The calling user itself is skipped; only its other profiles are paused or resumed.
            if (!Process.myUserHandle().equals(profile)) {
                userManager.requestQuietModeEnabled(mEnable, profile);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        AsyncTaskExecutorHelper.getEventBus().post(new UserQuietModeChangeMessage());
    }
}
