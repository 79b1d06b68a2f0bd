package com.mi.globallauncher.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mi.globallauncher.branchInterface.IBranchSearchResultUtils;
import com.mi.globallauncher.view.ReversibleTagGroup;

import io.branch.search.BranchLinkResult;

/**
 * Opens the remote search results and handles taps on the auto-suggest tags.
 */
class BranchSearchResultUtils implements IBranchSearchResultUtils {
    private static final BranchSearchResultUtils sInstance = new BranchSearchResultUtils();

    static IBranchSearchResultUtils getInstance() {
        return sInstance;
    }

    /**
     * Opens the link's deep link in its app; without one, or when no app takes it, the
     * destination app is started.
     */
    @Override
    public void setRemoteBranchClick(Context context, BranchLinkResult linkResult) {
        String pkg = linkResult.getDestinationPackageName();
        if (!TextUtils.isEmpty(linkResult.link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkResult.link));
            intent.setPackage(pkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // falls back to the app itself
            }
        }
        Intent launch = pkg == null ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    /**
     * A tapped tag becomes the query; the suggestions that query brings are not shown again.
     */
    static void handleAutoSuggestTagClick(ReversibleTagGroup.OnTagClickListener listener, String tag) {
        BranchInterface.branchSearchIns().setNeedToShowSearchSuggestion(false);
        listener.onTagClick(tag);
    }
}
