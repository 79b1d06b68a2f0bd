package com.mi.globallauncher.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.mi.globallauncher.config.CommercialRemoteConfig;
import com.mi.globallauncher.manager.BranchInterface;
import com.mi.globallauncher.util.BranchSwitchController;

/**
 * The search guide: shown once, in the Branch regions, while remote config asks for it and Branch
 * search was never opened. Its links ("http://url1".."url3" in the texts) open the search
 * service's privacy pages, under the server named by the setting "branch_search_server_url".
 */
public class BranchSearchGuide {
    private static final String[] GUIDE_PAGES = {"", "privacy", "terms", "about"};

    public static boolean needToShowSearchGuide() {
        return BranchSwitchController.isIndiaRegion()
                && CommercialRemoteConfig.mInstance.getBoolean("show_branch_search_guide")
                && !BranchInterface.getCommercialPref().containKey("branch_search_guide_show_time")
                && !BranchInterface.getCommercialPref().isBranchHasBeenOpened();
    }

    /** Replaces the text's links by ones that open the guide pages. */
    public static void setTextLinkOpenWithWebView(Activity activity, TextView textView, boolean lightMode) {
        SpannableString text = new SpannableString(textView.getText());
        boolean single = text.getSpans(0, text.length(), URLSpan.class).length == 1;
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            URLSpan link = single
                    ? new SearchGuideSingleLinkSpan(span.getURL(), span.getURL(), activity, lightMode)
                    : new SearchGuideLinkSpan(span.getURL(), span.getURL(), activity, lightMode);
            text.setSpan(link, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    /** Opens guide page 1 (privacy), 2 (terms) or 3 (about); nothing when no server is set. */
    public static void _access$000(Activity activity, int page, boolean lightMode) {
        String server = Settings.Global.getString(activity.getContentResolver(), "branch_search_server_url");
        if (server == null || page < 1 || page >= GUIDE_PAGES.length) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(server + "/" + GUIDE_PAGES[page]));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            com.mi.globallauncher.util.CommercialLogger.d("no viewer for the guide page " + page);
        }
    }
}
